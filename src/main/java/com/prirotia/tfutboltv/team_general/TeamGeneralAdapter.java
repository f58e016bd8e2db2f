/*
 * Shows a list of GeneralItem objects as disabled rows with a title and a value. getView reuses
 * recycled rows through a ViewHolder kept in the view tag. A row whose order is 0 is treated as
 * the country field: it gets a flag icon, and a localized country name looked up from the value.
 */
package com.prirotia.tfutboltv.team_general;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Country;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;

import java.util.ArrayList;

public class TeamGeneralAdapter extends ArrayAdapter {
	
	private static final String TAG = TeamGeneralAdapter.class.getSimpleName(); 
	private Context context;
	private ArrayList items;
	
	public TeamGeneralAdapter(Context context, int res, ArrayList items) {
		super(context, res, items);
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Any exception from the lookup is swallowed, so a null list, an out-of-range index or a
	 * non-GeneralItem element all yield null instead of throwing.
	 */
	public GeneralItem getItemAt(int index) {
		GeneralItem item = null;
		try {
			item = (GeneralItem) items.get(index);	
		}
		catch(Exception e) {
			
		}
		return item;
	}

	/**
	 * Every row is reported as disabled, so rows are display-only and cannot be selected.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows rather than failing.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public int getItemViewType(int position) {
		// Each row's view type is the item's own type, while getViewTypeCount reports a single
		// type, 0. VenueParser creates every item with type 0.
		return ((GeneralItem)items.get(position)).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder vh;
		GeneralItem item = (GeneralItem) items.get(position);
		// Row views are inflated and looked up only when there is no recycled view to reuse. Later
		// calls read the cached holder from the tag.
		if(view == null) {
			final LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			vh = new ViewHolder();
			view = inflater.inflate(R.layout.team_details_general_row, parent, false);
			vh.titleView = (TextView) view.findViewById(R.id.team_details_general_row_text);
			vh.valueView = (TextView) view.findViewById(R.id.team_details_general_row_value);
			vh.flagView = (ImageView) view.findViewById(R.id.team_details_general_row_country_flag);
			view.setTag(vh);
		}
		else {
			vh = (ViewHolder) view.getTag();
		}
		
		vh.titleView.setText(item.getName());
		
		// VenueParser gives order 0 only to the "co" field, which is why order alone selects the
		// country layout.
		if(item.getOrder() == 0) {
			// country
			int flagResId = AppUtils.getCountryFlagIcon(item.getValue());
			// The flag is shown only when the value maps to a known flag. The displayed text then
			// prefers the store's country name for the current language and falls back to the raw
			// value.
			if(flagResId!=R.drawable.flag_unknown){
				vh.flagView.setVisibility(View.VISIBLE);
				vh.flagView.setImageResource(flagResId);
				Country country = emlService.getMatchStore().findCountry(item.getValue(), context.getString(R.string.current_language));
				if(country!=null){
					vh.valueView.setText(country.getName());
				}
				else{
					vh.valueView.setText(item.getValue());
				}
				
			}
			else{
				// The flag is hidden explicitly because a recycled row may still show a flag from
				// an earlier country row.
				vh.flagView.setVisibility(View.GONE);
				vh.valueView.setText(item.getValue());
			}
		}
		else {
			vh.valueView.setText(item.getValue());
			vh.flagView.setVisibility(View.GONE);
		}
		
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return (items == null) ? true : items.isEmpty();
	}
	
}
