/*
 * Toggles a league's favourite state when its checkbox is tapped, writes the change to the
 * schedule database and redraws the adapter's list.
 */
package com.prirotia.tfutboltv.settings;

import android.view.View;

import com.prirotia.tfutboltv.a.Favorite;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;

class CheckBoxClickListener implements View.OnClickListener {
	final LeagueListAdapter adapter;

	CheckBoxClickListener(LeagueListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// LeagueListAdapter sets each checkbox's tag to its LeagueItem on every bind, so the tag
		// is the league currently shown in that row.
		LeagueItem item = (LeagueItem) view.getTag();
		ScheduleDatabase db = emlService.getMatchStore();

		if (item.isSelected()) {
			item.setSelected( 0 );
			db.deleteFavorite( item.getLeagueId(), item.getSportId() );
			// Unselecting removes both the favourite record and the bookmark keyed by the league
			// title.
			db.deleteBookmarks( false, item.getTitle(), -1 );
		} else {
			item.setSelected( 1 );
			Favorite fav = new Favorite();
			fav.setIds( item.getLeagueId(), item.getSportId() );
			fav.setTitle( item.getName() );
			fav.setLocation( item.getCode() );
			// The shared counter is incremented before it is used, so with displayOrder at 4 the
			// new favourite gets priority 5.
			FavoriteLeagues.displayOrder++;
			fav.setPriority( FavoriteLeagues.displayOrder );
			db.insertFavorite( fav );
			db.saveBookmark( 0, item.getTitle(), -1, false, true, item.getLeagueId(), AppUtils.getCountryFlagIcon( item.getCode() ) );
		}
		adapter.notifyDataSetChanged();
	}
}
