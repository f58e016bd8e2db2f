/*
 * Closes the owning SetFavoriteSports screen when its menu item is clicked, returning false so the
 * click is not marked consumed.
 */
package com.prirotia.tfutboltv.old.othersports;

import com.actionbarsherlock.view.MenuItem;

class MenuFinishListener implements MenuItem.OnMenuItemClickListener {
	
	MenuFinishListener(SetFavoriteSports owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		owner.finish();
		return false;
	}

	final SetFavoriteSports owner;
}
