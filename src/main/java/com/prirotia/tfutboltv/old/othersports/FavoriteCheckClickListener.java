/*
 * Toggles a sport's favorite flag on checkbox click, in both the bound SportItem and the shared
 * match store.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.view.View;

import com.prirotia.tfutboltv.old.service.emlService;

class FavoriteCheckClickListener implements View.OnClickListener {

	FavoriteCheckClickListener(FavoriteSportsAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		// getView re-tags the checkbox on each bind, so a recycled row toggles its current sport.
		SportItem sport = (SportItem) view.getTag();
		boolean selected = sport.isSelected() ? false : true;
		sport.setSelected(selected);
		emlService.getMatchStore().setSportEnabled(sport.getId(), selected);
	}

	final FavoriteSportsAdapter owner;
}
