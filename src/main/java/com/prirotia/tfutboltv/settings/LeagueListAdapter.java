/*
 * Renders LeagueItem rows of two kinds: country headers with a flag and a name, and league rows
 * with a checkbox, an optional logo and a name. getItemViewType returns sortOrder, so the list
 * recycles headers only into headers and league rows only into league rows, and getView can reuse
 * a holder without checking its kind. Header rows are disabled, and one CheckBoxClickListener
 * serves every checkbox, finding its item through the checkbox tag.
 */
package com.prirotia.tfutboltv.settings;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;

import java.util.ArrayList;

public class LeagueListAdapter extends ArrayAdapter {
	private Context context;
	private ArrayList items;
	private static final String TAG = LeagueListAdapter.class.getSimpleName();

	public LeagueListAdapter(Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public int getViewTypeCount() {
		// Two types to match the sortOrder values 0 and 1; getItemViewType must stay within 0..1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return ((LeagueItem) items.get(position)).getSortOrder();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = null;
		LeagueItem item = (LeagueItem) items.get(position);

		LeagueViewHolder holder;
		if (view == null) {
			LayoutInflater inflator = ((Activity) context).getLayoutInflater();
			holder = new LeagueViewHolder();
			// Header layouts have no checkbox, so checkBox stays null in a header's holder.
			if (item.getSortOrder() == 1) {
				row = inflator.inflate(
						R.layout.settings_favorite_leagues_listview_item_header,
						parent, false);
				holder.logoView = (ImageView) row
						.findViewById(R.id.competition_item_flag);
			} else {
				row = inflator.inflate(
						R.layout.settings_favorite_leagues_listview_item_row,
						parent, false);
				holder.checkBox = (CheckBox) row
						.findViewById(R.id.competition_league_select);
				holder.logoView = (ImageView) row
						.findViewById(R.id.competition_league_logo);
				holder.checkBox.setOnClickListener(checkBoxClickListener);
			}
			holder.nameView = (TextView) row
					.findViewById(R.id.competition_league_name);
			holder.mainLayout = (RelativeLayout) row
					.findViewById(R.id.competition_rl_main);

			// The holder is kept on the row so a recycled row skips the view lookups.
			row.setTag(holder);
		} else {
			holder = (LeagueViewHolder) view.getTag();
			row = view;
		}

		if (item.getSortOrder() == 1) {
			holder.logoView.setImageResource(item.getFlagResId());
		} else {
			if (item.isSelected()) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			// The checkbox is tagged again on each bind because a recycled checkbox may have shown
			// another league.
			holder.checkBox.setTag(item);
			// Rows with no logo hide the image view, and the next bind shows it again if a logo
			// exists.
			if (item.getLogoResId() == null) {
				holder.logoView.setVisibility(View.GONE);
			} else {
				holder.logoView.setVisibility(View.VISIBLE);
				holder.logoView.setImageResource(item.getLogoResId());
			}
		}

		holder.nameView.setText(item.getName());
		return row;
	}

	@Override
	public boolean isEnabled(int position) {
		LeagueItem item = (LeagueItem) items.get(position);

		// Returning false for headers stops them from taking item clicks; areAllItemsEnabled
		// returns false so the list checks this per row.
		if (item.getSortOrder() == 1) {
			return false;
		}
		return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return items == null ? true : items.isEmpty();
	}

	/**
	 * Created once per adapter, so all rows share one listener.
	 */
	View.OnClickListener checkBoxClickListener = new CheckBoxClickListener(this);
}
