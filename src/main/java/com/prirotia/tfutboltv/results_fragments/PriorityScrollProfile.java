/*
 * Sets the auto-scroll speed while dragging in the league priority list. Up to a ratio of 0.8 the
 * speed is 10 times the ratio; above that it is the row count divided by 2.913, so 0.5 gives 5.0
 * and 0.9 with 30 rows gives about 10.3.
 */
package com.prirotia.tfutboltv.results_fragments;

import com.mobeta.android.dslv.DragSortListView;

class PriorityScrollProfile implements DragSortListView.DragScrollProfile {
	final LeaguePriority activity;

	PriorityScrollProfile(LeaguePriority activity) {
		this.activity = activity;
	}

	@Override
	public float getSpeed(float ratio, long duration) {
		return ratio > 0.8f ? activity.adapter.getCount() / 2.913f : 10.0f * ratio;
	}
}
