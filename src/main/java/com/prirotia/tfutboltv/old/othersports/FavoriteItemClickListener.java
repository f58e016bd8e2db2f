/*
 * Toggles a sport's favorite flag when its list row is tapped: it finds the sport by position in
 * the fragment's favorites list, saves the new flag to the match store, then redraws the list.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.view.View;
import android.widget.AdapterView;

import com.prirotia.tfutboltv.old.service.emlService;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	FavoriteItemClickListener(SetFavoriteSports fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SportItem sport = (SportItem) fragment.favorites.get(position);
		boolean selected = sport.isSelected() ? false : true;
		emlService.getMatchStore().setSportEnabled(sport.getId(), selected);
		sport.setSelected(selected);
		// The redraw makes getView re-check each box from isSelected.
		fragment.adapter.notifyDataSetChanged();
	}

	final SetFavoriteSports fragment;
}
