/*
 * Binds SportItem rows (name, icon and favorite checkbox) into a list, reusing inflated rows
 * through a FavoriteViewHolder kept as the row's tag. Each checkbox gets one
 * FavoriteCheckClickListener when its row is inflated. On every bind it is re-tagged with the
 * current SportItem, which is how that listener finds the sport to toggle. Every row is enabled.
 */
package com.prirotia.tfutboltv.old.othersports;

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

public class FavoriteSportsAdapter extends ArrayAdapter {

	private Context context;
	
	public FavoriteSportsAdapter(Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.context = context;
		this.items = items;
	}
	
	public boolean areAllItemsEnabled() {
		return true;
	}
	
	public int getCount() {
		// A null list counts as zero rows, matching isEmpty.
		return (items==null) ? 0 : items.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		return ((SportItem) items.get(position)).getType();
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		FavoriteViewHolder holder;
		SportItem sport = (SportItem) items.get(position);
		if (v == null) {
		    // The context must be an Activity; any other Context makes this cast throw
		    // ClassCastException.
		    LayoutInflater vi = ((Activity) context).getLayoutInflater();
		    holder = new FavoriteViewHolder();
		        /* -- ordinary row -- */
		    v = vi.inflate(R.layout.set_favorite_other_sport_item_row, parent, false);
		    holder.checkBox = (CheckBox) v.findViewById(R.id.set_favorite_os_sport_select);
		    holder.icon = (ImageView) v.findViewById(R.id.set_favorite_os_sport_image);
		    holder.title = (TextView) v.findViewById(R.id.set_favorite_os_sport_name);
		    holder.rowLayout = (RelativeLayout) v.findViewById(R.id.set_favorite_os_rl_main);
		    // The listener is attached only on inflation, because it reads its sport from the
		    // checkbox tag and so needs no change when the row is reused.
		    holder.checkBox.setOnClickListener(new FavoriteCheckClickListener(this));
		    v.setTag(holder);
		}
		else {
			holder = (FavoriteViewHolder) v.getTag();
		}
	    holder.title.setText(sport.getName());
	    holder.checkBox.setChecked(sport.isSelected());
	    holder.checkBox.setTag(sport);
	    holder.icon.setImageResource(sport.getIcon());
		return v;
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	@Override
	public boolean isEmpty() {
		return items == null ? true : items.isEmpty();
	}
	
	private ArrayList items;
	private static final String logTag = FavoriteSportsAdapter.class.getSimpleName();
}
