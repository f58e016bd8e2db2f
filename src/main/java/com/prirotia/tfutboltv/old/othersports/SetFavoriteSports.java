/*
 * Lists the sports from the match store for the language code in the "co" preference (default
 * "EN"), each marked with its enabled flag. The list is copied into SportItem rows for
 * FavoriteSportsAdapter, clicks go to FavoriteItemClickListener, and the single menu item closes
 * the screen through MenuFinishListener. The result is fixed at creation, so the calling fragment
 * reloads its lists however the screen is left.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.FavoriteSport;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.service.emlService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetFavoriteSports extends SherlockActivity {
	private ListView listView;
	public static final String TAG = SetFavoriteSports.class.getSimpleName();
	FavoriteSportsAdapter adapter;
	/**
	 * Raw list of SportItem rows; the adapter is built over this same list.
	 */
	ArrayList favorites;

	AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);

	/**
	 * Copies each store sport into a SportItem, taking its name, its id unboxed with intValue, and
	 * its enabled flag as the selected state, in the store's order.
	 */
	private ArrayList loadFavorites() {
		ArrayList favoriteSportsList = new ArrayList();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		ScheduleDatabase matchStore = emlService.getMatchStore();
		String code = preferences.getString("co", "EN");
		List sports = matchStore.getSports(code);
		Iterator iter = sports.iterator();

		while (iter.hasNext()) {
			FavoriteSport sport = (FavoriteSport) iter.next();
			SportItem sportItem = new SportItem();

			sportItem.setName(sport.getName());
			sportItem.setId(sport.getId().intValue());
			sportItem.setSelected(sport.isEnabled());

			favoriteSportsList.add(sportItem);
		}

		return favoriteSportsList;
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.set_favorite_other_sport);

		setTitle("");
		// Set here, since finish hands the result over before onDestroy runs. The caller reloads
		// on request code 313 and does not check the result code.
		setResult(RESULT_OK, new Intent());

		listView = (ListView) findViewById(R.id.set_favorite_os_add_fav_listview);
		listView.setOnItemClickListener(itemClickListener);

		favorites = loadFavorites();

		adapter = new FavoriteSportsAdapter(this, 0, favorites);

		listView.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The close item is item 0 because it is the only item added.
		menu.add(getString(R.string.menu_close_activity)).setIcon(R.drawable.close_activity).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.getItem(0).setOnMenuItemClickListener(new MenuFinishListener(this));

		return true;
	}


	@Override
	public void onDestroy() {
		// The adapter is cleared only if onCreate got as far as creating it.
		if (adapter != null) adapter.clear();
		super.onDestroy();
	}
}
