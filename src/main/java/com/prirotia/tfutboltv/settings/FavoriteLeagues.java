/*
 * Activity listing leagues grouped under country header rows, with each league's checked state
 * taken from the stored favourites. Row taps go to LeagueItemClickListener, which toggles
 * favourites in the database and redraws through the shared adapter. The static displayOrder
 * counter is reset in onCreate, raised from stored priorities while the items load, and then
 * incremented by the click listeners for each new favourite.
 */
package com.prirotia.tfutboltv.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Country;
import com.prirotia.tfutboltv.a.Favorite;
import com.prirotia.tfutboltv.a.League;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;

import java.util.ArrayList;
import java.util.List;

public class FavoriteLeagues extends SherlockActivity
{
	ArrayList<LeagueItem> items;
	LeagueListAdapter adapter;
	
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static FavoriteLeagues instance;
	public static final String TAG = FavoriteLeagues.class.getSimpleName();
	
	/**
	 * Highest favourite priority seen; both click listeners pre-increment it before giving a new
	 * favourite its priority.
	 */
	public static int displayOrder=0;
	public static Handler handler = new FavoriteLeaguesHandler();

	
	ListView listView;
	
	AdapterView.OnItemClickListener itemClickListener = new LeagueItemClickListener( this );

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.settings_favorite_leagues_add_favorite );
		setTitle( "" );
		instance = this;
		// Set here, since finish hands the result over before onDestroy runs.
		setResult( RESULT_OK, new Intent() );
		
		// Reset before loadLeagueItems, which raises it again from the stored favourite
		// priorities.
		displayOrder = 0;
		listView = (ListView) findViewById( R.id.competition_add_fav_listview );
		listView.setOnItemClickListener( itemClickListener );
		
		items = loadLeagueItems();
		adapter = new LeagueListAdapter( this, 0, items ); 
		listView.setAdapter( adapter );
	}
	

	/**
	 * Keeps the order the database returns the stages in and inserts a header whenever the
	 * location differs from the previous league's location, so a country's leagues must be
	 * adjacent to share one header.
	 */
	final ArrayList<LeagueItem> loadLeagueItems()
	{
		ArrayList<LeagueItem> items = new ArrayList<LeagueItem>();
		
		String lastCode = "";
		String locale = getString( R.string.current_language );
		ScheduleDatabase db = emlService.getMatchStore();
		List<League> list = db.getStages( false, 3, locale );
		List<Favorite> favorites = db.getFavorites();
		
		// With no stages stored, message 1315 goes to the service handler after 913 ms and a toast
		// is shown; the returned list is then empty.
		if (list.size() == 0) {
			Message msg = Message.obtain( emlService.handler, 1315 );
			emlService.handler.sendMessageDelayed( msg, 913 );
			Toast.makeText( this, R.string.settings_favorite_leagues_downloading_leagues, Toast.LENGTH_LONG ).show();
		}
		
		for (int j=0; j<list.size(); j++)
		{
			LeagueItem item;
			League league = list.get( j );
			
			item = new LeagueItem();
			item.setLeague( league.getId(), league.getSportId() );
			item.setTitle( league.getName() );
			item.setName( league.getName( " - ") );
			item.setCode( league.getLocation() );
			
			// A league is marked selected when a stored favourite matches both its league id and
			// its sport id; the break ends the scan at the first match.
			for (int i=0; i<favorites.size(); i++) {
				Favorite fav = favorites.get( i );
				if (	(item.getLeagueId() == fav.getLeagueId()) &&
						(item.getSportId() == fav.getSportId())		) {
					item.setSelected( 1 );
					break;
				}
				// Favourites scanned before a match raise displayOrder; for example, stored
				// priorities 2 and 5 scanned in turn leave it at 5.
				if (fav.getPriority()> displayOrder) {
					displayOrder = fav.getPriority();
				}
			}
			
			// a header row precedes the first league of each country
			if ( ! lastCode.equals( league.getLocation() )) {
				// A header has sortOrder 1, which the adapter uses as its view type and to disable
				// the row; a country not found in the database gets an empty name.
				LeagueItem header = new LeagueItem();
				
				Country country = db.findCountry( league.getLocation(), locale );
				if (country != null) {
					header.setName( country.getName() );
				} else {
					header.setName( "" );
				}
				header.setFlagResId( AppUtils.getCountryFlagIcon( league.getLocation() ) );
				header.setSortOrder( 1 );
				items.add( header );
				lastCode = league.getLocation();
			}
			items.add( item );
		}
		
		return items;
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Only one menu item is added, so getItem(0) is that close item.
	    menu.add( getString(R.string.menu_close_activity) )
	        .setIcon(R.drawable.close_activity)
	        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);	    
	    menu.getItem(0).setOnMenuItemClickListener(new CloseMenuItemListener(this));

	    return true;
	}
	
	
	@Override
	public void onDestroy()
	{
		instance = null;
		if (adapter != null) {
			// ArrayAdapter.clear empties the items list that this activity shares with the
			// adapter.
			adapter.clear();
		}
		super.onDestroy();
	}
}
