/*
 * Closes the favorite-leagues activity from its action-bar close item; returning false leaves the
 * click unconsumed for further menu handling.
 */
package com.prirotia.tfutboltv.settings;

import com.actionbarsherlock.view.MenuItem;

class CloseMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final FavoriteLeagues activity;

	CloseMenuItemListener(FavoriteLeagues activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.finish();
		return false;
	}
}
