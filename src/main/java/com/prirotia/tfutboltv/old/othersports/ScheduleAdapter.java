/*
 * Shows a schedule of SportEvent items as a list that mixes date header rows (view type 0) with
 * event rows (any other type). Each row keeps a ScheduleViewHolder as its tag. The two kinds
 * inflate different layouts and fill different holder fields, and a getViewTypeCount of 2 lets the
 * list reuse a row only at a position of its own type. Header rows are disabled so they cannot be
 * selected, and event rows alternate two background colors.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;

import java.util.ArrayList;

public class ScheduleAdapter extends ArrayAdapter {

	Context context;
	
	public ScheduleAdapter(Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.items = items;
		this.context = context;
		
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public int getItemViewType(int position) {
		return ((SportEvent) items.get(position)).getViewType();
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Type 0 is a header row, so it is not clickable; every other type is.
		return ((SportEvent) items.get(position)).getViewType() == 0 ? false : true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ScheduleViewHolder holder;
		SportEvent event = (SportEvent) items.get(position);
		if (v == null) {
		    // The context must be an Activity, or this cast throws ClassCastException.
		    LayoutInflater vi = ((Activity) context).getLayoutInflater();
		    holder = new ScheduleViewHolder(this);
	        // Four slots, matching the four channel icons a SportEvent can hold.
	        holder.channelImages = new ImageView[4];
	        
		    if (((SportEvent) items.get(position)).getViewType() == 0) {
		    	/* -- header row -- */
		    	v = vi.inflate(R.layout.old_othersports_header, parent, false);
		    	holder.headerText = (TextView) v.findViewById(R.id.os_header_txt);
		    }
		    else {
		        /* -- ordinary row -- */
		    	v = vi.inflate(R.layout.old_othersports_row, parent, false);
		    	holder.leagueText = (TextView) v.findViewById(R.id.os_league);
		    	holder.timeText = (TextView) v.findViewById(R.id.os_time);
		    	holder.teamsText = (TextView) v.findViewById(R.id.os_teams);
		    	holder.sportImage = (ImageView) v.findViewById(R.id.os_sport);
		    	holder.rowLayout = (TableLayout) v.findViewById(R.id.rowid);
		    	holder.channelImages[0] = (ImageView) v.findViewById(R.id.channel_img1);
		    	holder.channelImages[1] = (ImageView) v.findViewById(R.id.channel_img2);
		    	holder.channelImages[2] = (ImageView) v.findViewById(R.id.channel_img3);
		    	holder.channelImages[3] = (ImageView) v.findViewById(R.id.channel_img4);
		    	holder.channelsText = (TextView) v.findViewById(R.id.channels_text);
		    }
		    v.setTag(holder);
		}
		else {
			// The list reuses rows per view type, so the reused holder has the fields that were
			// filled for this position's type.
			holder = (ScheduleViewHolder) v.getTag();
		}
		if (((SportEvent) items.get(position)).getViewType() == 0) {
			holder.headerText.setText(event.getDateText());	
		}
		else {
	        holder.time = event.getTime();
	    	holder.leagueText.setText(event.getLeague());
	    	holder.timeText.setText(event.getTimeText());
	    	holder.teamsText.setText(event.getTeams());
	    	holder.sportImage.setImageResource(event.getIconRes());
	    	holder.channelsText.setText(event.getUnavailableChannels());
	        // An icon of -1 marks a slot with no icon, so that image is hidden with GONE and takes
	        // no space; otherwise it is shown with the event's icon.
	        for (int i=0; i < 4; i++) {
	        	if (event.getChannelIcon(i) == -1) {
	        		holder.channelImages[i].setVisibility(View.GONE);
	        	} else {
	        		holder.channelImages[i].setVisibility(View.VISIBLE);
	        		holder.channelImages[i].setImageResource(event.getChannelIcon(i));
	        	}
	        }
		    // Parity counts header rows too, so position 3 gets the second color even when it is
		    // the first event after a header.
		    if ((position % 2) == 0) {
				holder.rowLayout.setBackgroundColor(Color.parseColor("#33115522"));
		    } else {
				holder.rowLayout.setBackgroundColor(Color.parseColor("#22113311"));
		    }
			
		}
		return v;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}
	
	private ArrayList items;
	private static final String logTag = ScheduleAdapter.class.getSimpleName();
}
