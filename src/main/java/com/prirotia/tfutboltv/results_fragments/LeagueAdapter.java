/*
 * Shows LeagueItem rows for the drag-sorted league priority list, using one layout for every row,
 * with a flag and a name. Count and emptiness read the list given to the constructor and treat
 * null as empty. Every row reports itself disabled, so taps on rows are not handled as item
 * clicks. getView keeps a LeagueViewHolder in each row's tag, so id lookups happen only when a row
 * is first inflated and recycled rows are just rebound.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;

import java.util.ArrayList;

public class LeagueAdapter extends ArrayAdapter {
	private static final String TAG = LeagueAdapter.class.getSimpleName();

	private Context context;
	private ArrayList items;

	public LeagueAdapter(Context context, int textViewResourceId, ArrayList items) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public boolean isEmpty() {
		return items == null ? true : items.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getItemViewType(int position) {
		// LeaguePriority sets type 0 on each item it builds, the only value valid with a view type
		// count of one.
		return ((LeagueItem) items.get(position)).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		LeagueItem item = (LeagueItem) items.get(position);

		LeagueViewHolder holder = null;
		if (convertView == null) {
			// This cast requires the context to be an Activity; LeaguePriority passes itself.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			holder = new LeagueViewHolder();
			row = inflater.inflate(R.layout.results_league_priority_listview_item, parent, false);
			holder.title = (TextView) row.findViewById(R.id.preferences_item_text);
			holder.flag = (ImageView) row.findViewById(R.id.preferences_item_flag);
			holder.dragHandle = (ImageView) row.findViewById(R.id.drag_handle);
			holder.container = (RelativeLayout) row.findViewById(R.id.preferences_rl_main);
			row.setTag(holder);
		} else {
			holder = (LeagueViewHolder) convertView.getTag();
			row = convertView;
		}

		holder.flag.setImageResource(item.getFlagResource());
		holder.title.setText(item.getName());

		return row;
	}
}
