/*
 * Closes the league priority screen when its close menu item is tapped, returning the RESULT_OK
 * result that LeaguePriority.onCreate set beforehand.
 */
package com.prirotia.tfutboltv.results_fragments;

import com.actionbarsherlock.view.MenuItem;

class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
	final LeaguePriority activity;

	CloseMenuListener(LeaguePriority activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.finish();
		return false;
	}
}
