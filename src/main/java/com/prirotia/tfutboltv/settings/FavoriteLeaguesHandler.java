/*
 * Rebuilds the favorite-leagues list on message 501 by reloading items, creating a fresh adapter
 * and binding it. Messages with other codes, or arriving while no FavoriteLeagues instance exists,
 * are dropped.
 */
package com.prirotia.tfutboltv.settings;

import android.os.Handler;
import android.os.Message;

class FavoriteLeaguesHandler extends Handler {
	@Override
	public void handleMessage( Message msg ) {
		if (FavoriteLeagues.instance != null) {
			switch (msg.what) {
			case 501:
				FavoriteLeagues.instance.items = FavoriteLeagues.instance.loadLeagueItems();
				FavoriteLeagues.instance.adapter = new LeagueListAdapter( FavoriteLeagues.instance, 0, FavoriteLeagues.instance.items );
				FavoriteLeagues.instance.listView.setAdapter( FavoriteLeagues.instance.adapter);
				break;
			}
		}
	}
}
