/*
 * Caches one schedule row's views so getView can rebind without lookups; a header row fills only
 * headerText, an event row fills the rest, and time holds the event's start in milliseconds.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class ScheduleViewHolder {
	public TextView headerText;
	public TextView leagueText;
	public TextView timeText;
	public TextView teamsText;
	public ImageView sportImage;
	public ImageView[] channelImages;
	public TableLayout rowLayout;
	public TextView channelsText;
	public long time;
	final ScheduleAdapter adapter;

	public ScheduleViewHolder(ScheduleAdapter adapter) {
		this.adapter = adapter;
	}
}
