package com.prirotia.tfutboltv;

import android.app.SearchManager;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prirotia.tfutboltv.old.OnTvFragment;
import com.prirotia.tfutboltv.old.service.LocalBinder;
import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.results.ResultsFragment;
import com.slidingmenu.stub.SlidingMenu;

/**
 * The launcher activity: the sections in content_frame, the sliding menu (SlidingMenuFragment) in
 * menu_frame. It opens on Results, whose download EmlServiceConnection asks for once the service
 * is bound; MainMessageHandler switches the sections (13713).
 */
public class EMLSlidingMenuSwitcher extends SherlockFragmentActivity {

	/** Where TablesFragment.loadTables(null) reads stored table data from. */
	public interface DataStore {
		String getData(int index);
	}

	/** Closes the sliding menu, so the section just switched to shows. */
	class MenuHelper {
		void update() {
			slidingMenu.showContent();
		}
	}

	public static EMLSlidingMenuSwitcher instance = null;
	// one slot per section id of SlidingMenuItem: 0 on TV, 1 results, 2 other sports, 3 news,
	// 4 fixtures, 5 teams, 6 settings
	public static Fragment[] fragments = new Fragment[7];
	public static SlidingMenu slidingMenu;
	public static Handler handler = new MainMessageHandler();
	public static emlService service;
	public static DataStore dataStore;

	Fragment currentFragment;
	int currentFragmentIndex;
	SlidingMenuFragment menuFragment;
	int searchArg1;
	int searchTab;
	LocalBinder serviceBinder;
	ServiceConnection serviceConnection = new EmlServiceConnection(this);
	InterstitialAd interstitial;
	private final MenuHelper menuHelper = new MenuHelper();

	public static int getCurrentFragmentIndex() {
		return instance.currentFragmentIndex;
	}

	MenuHelper getMenuHelper() {
		return menuHelper;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The section fragments show their loading state in the action bar.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		instance = this;

		FrameLayout content = new FrameLayout(this);
		content.setId(R.id.content_frame);
		FrameLayout menu = new FrameLayout(this);
		menu.setId(R.id.menu_frame);
		slidingMenu = new SlidingMenu(this, content, menu);
		setContentView(slidingMenu.getView());
		setSupportProgressBarIndeterminateVisibility(false);

		// The first section is Results (id 1, tag "f4"), set up as MainMessageHandler does, so
		// the first 13713 has a current fragment to hide.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setIcon(R.drawable.old_small_football);
		currentFragmentIndex = 1;
		fragments[1] = new ResultsFragment();
		currentFragment = fragments[1];
		menuFragment = new SlidingMenuFragment();
		getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.menu_frame, menuFragment)
			.add(R.id.content_frame, currentFragment, "f4")
			.commit();

		handler.post(new ServiceStarter(this));

		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new InterstitialAdListener(this));
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home icon opens and closes the sliding menu.
		if (item.getItemId() == android.R.id.home) {
			slidingMenu.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A chosen search suggestion (res/xml/searchable.xml) ends in the bookmark id; a typed text
		// is saved as a bookmark that is neither a team nor a league. It filters the On TV tab that
		// the search item stored with 13717.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			Message msg = Message.obtain(OnTvFragment.handler, 13719);
			msg.arg1 = searchTab;
			msg.arg2 = intent.getData() != null ? Integer.parseInt(intent.getData().getLastPathSegment())
					: (int) emlService.getMatchStore().saveBookmark(0, intent.getStringExtra(SearchManager.QUERY), -1, false, false, 0, R.drawable.abs__ic_search);
			OnTvFragment.handler.sendMessage(msg);
		}
	}

	@Override
	public void onDestroy() {
		unbindService(serviceConnection);
		// The section fragments belong to this activity; a new one starts with empty slots.
		fragments = new Fragment[7];
		instance = null;
		super.onDestroy();
	}
}
