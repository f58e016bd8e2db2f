/*
 * Shows the user's favorite leagues in a drag-sortable list so they can be reordered. onCreate
 * builds LeagueItem rows from ScheduleDatabase favorites and binds them to the list through
 * LeagueAdapter. PriorityDropListener reads the package-visible adapter field to save each new
 * order. The drop listener and scroll profile are created during field initialization with this
 * activity, so they exist before onCreate attaches them.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Favorite;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class LeaguePriority extends SherlockActivity {
	public final static String TAG = LeaguePriority.class.getSimpleName();

	private TextView emptyText;
	/**
	 * Package-private so PriorityDropListener can reorder its rows and read them back.
	 */
	LeagueAdapter adapter;
	private DragSortListView listView;
	private ArrayList leagues;
	private DragSortListView.DropListener dropListener = new PriorityDropListener(this);
	private DragSortListView.DragScrollProfile scrollProfile =
			new PriorityScrollProfile(this);

	/**
	 * Reads the rows in the order the database returns them. It also toggles the empty-state text,
	 * so emptyText must be found before this runs.
	 */
	private ArrayList loadLeagues() {

		ArrayList result = new ArrayList();

		ScheduleDatabase db = new ScheduleDatabase(this);

		List<Favorite> favorites = db.getFavorites();
		for (Favorite favorite : favorites) {
			LeagueItem league = new LeagueItem();
			league.setLeagueId(favorite.getLeagueId());
			league.setSportId(favorite.getSportId());
			league.setType(0);
			// The flag comes from the favorite's location, which replaces LeagueItem's default
			// flag.
			league.setFlagResource(AppUtils.getCountryFlagIcon(favorite.getLocation()));
			league.setName(favorite.getTitle());
			result.add(league);
		}

		db.close();

		if (result != null && result.size() != 0) {
			emptyText.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.VISIBLE);
		}

		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results_league_priority_listview);
		setTitle("");
		// Set here, since finish hands the result over before onDestroy runs.
		setResult(RESULT_OK, new Intent());

		emptyText = (TextView) findViewById(R.id.mainscreen_league_priority_no_leagues_text);

		listView = (DragSortListView) findViewById(R.id.league_priority_listview);
		listView.setDragEnabled(true);
		listView.setDropListener(dropListener);
		listView.setDragScrollProfile(scrollProfile);

		leagues = loadLeagues();
		adapter = new LeagueAdapter(this, 0, leagues);
		listView.setAdapter(adapter);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(getString(R.string.menu_close_activity)).setIcon(R.drawable.close_activity)
		.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Index 0 is the item added just above, since it is the only menu entry.
		menu.getItem(0).setOnMenuItemClickListener(new CloseMenuListener(this));

		return true;
	}


	@Override
	public void onDestroy() {
		if (adapter != null) {
			// Clears the rows so the adapter drops its references when the activity is destroyed.
			adapter.clear();
		}

		super.onDestroy();
	}

}
