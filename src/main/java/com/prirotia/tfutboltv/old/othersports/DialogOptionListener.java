/*
 * Handles a choice from an event's options dialog, passing it to the owner's list fragment with
 * the row position and view stored at construction.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.content.DialogInterface;
import android.view.View;

class DialogOptionListener implements DialogInterface.OnClickListener {

	private final int position;
	private final View view;
	
	DialogOptionListener(final EventItemClickListener owner, int position, View view) {
		this.owner = owner;
		this.position = position;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Option 0 shares the event by position, option 1 adds it to the calendar using the row's
		// ScheduleViewHolder tag, and any other index does nothing.
		switch (which) {
			case 0:
				owner.listFragment.shareEvent(position);
				break;
			case 1:
				owner.listFragment.addToCalendar((ScheduleViewHolder) view.getTag());
				break;
		}
	}

	final EventItemClickListener owner;
}
