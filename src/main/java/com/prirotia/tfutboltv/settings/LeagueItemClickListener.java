/*
 * Handles taps on a whole league row in FavoriteLeagues. It toggles the same favourite and
 * bookmark records that the checkbox listener does, then redraws the list.
 */
package com.prirotia.tfutboltv.settings;

import android.view.View;
import android.widget.AdapterView;

import com.prirotia.tfutboltv.a.Favorite;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;

class LeagueItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteLeagues activity;

	LeagueItemClickListener(FavoriteLeagues activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the activity's items list, which is the same list the adapter is built
		// on; the adapter disables header rows, so clicks arrive only for league rows.
		LeagueItem item = activity.items.get( position );
		ScheduleDatabase db = emlService.getMatchStore();

		if (item.isSelected()) {
			item.setSelected( 0 );
			db.deleteFavorite( item.getLeagueId(), item.getSportId() );
			db.deleteBookmarks( false, item.getTitle(), -1 );
		} else {
			item.setSelected( 1 );
			Favorite fav = new Favorite();
			fav.setIds( item.getLeagueId(), item.getSportId() );
			fav.setTitle( item.getName() );
			fav.setLocation( item.getCode() );
			// The shared counter is incremented first, so the new favourite's priority is one
			// above the highest priority seen.
			FavoriteLeagues.displayOrder++;
			fav.setPriority( FavoriteLeagues.displayOrder );
			db.insertFavorite( fav );
			db.saveBookmark( 0, item.getTitle(), -1, false, true, item.getLeagueId(), AppUtils.getCountryFlagIcon( item.getCode() ) );
		}
		// Redrawing updates the checkbox in the tapped row.
		activity.adapter.notifyDataSetChanged();
	}
}
