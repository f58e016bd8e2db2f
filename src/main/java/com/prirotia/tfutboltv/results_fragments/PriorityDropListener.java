/*
 * Moves a dragged league to its drop position, then writes every row's index back to the database
 * as its priority.
 */
package com.prirotia.tfutboltv.results_fragments;

import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.mobeta.android.dslv.DragSortListView;

class PriorityDropListener implements DragSortListView.DropListener {
	final LeaguePriority activity;

	PriorityDropListener(LeaguePriority activity) {
		this.activity = activity;
	}

	@Override
	public void drop(int from, int to) {
		LeagueItem item = (LeagueItem) activity.adapter.getItem(from);

		activity.adapter.notifyDataSetChanged();
		activity.adapter.remove(item);
		activity.adapter.insert(item, to);

		ScheduleDatabase db = new ScheduleDatabase(activity.getApplicationContext());
		int count = activity.adapter.getCount();
		// Priorities always come out as 0 to count-1 in display order. Dropping A from 0 to 2 in
		// A, B, C gives B=0, C=1, A=2.
		for (int i = 0; i < count; i++) {
			db.updateFavoritePriority(((LeagueItem) activity.adapter.getItem(i)).getLeagueId(),
					((LeagueItem) activity.adapter.getItem(i)).getSportId(), i);
		}
		db.close();
	}
}
