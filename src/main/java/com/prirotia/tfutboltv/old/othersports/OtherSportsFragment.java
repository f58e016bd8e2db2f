/*
 * Hosts a pager of sport schedule lists with matching action bar tabs, and drives their refreshes
 * through the static handler. setupPager builds the tabs, adapter, pager and bar tabs. It then
 * reads the "lros" preference to choose between asking the service for a download (message 1311)
 * and only reloading the lists from the store (message 501). While the store is locked, loadData
 * reschedules itself through message 11111 for up to 31 tries. UpdateHandler reaches this fragment
 * through the static instance and reads its tabs, pagerAdapter and refreshing fields, so those
 * must be set up before its messages are handled.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AdBanner;
import com.prirotia.tfutboltv.old.service.emlService;

public class OtherSportsFragment extends SherlockFragment {
	private static final String TAG = OtherSportsFragment.class.getSimpleName();
	SportsTabs tabs;
	SportsPagerAdapter pagerAdapter;
	ViewPager viewPager;
	/**
	 * Always reset to 0 in setupPager; it is used to reselect the bar tab in setupTabs and
	 * onHiddenChanged.
	 */
	int selectedTab;
	private View rootView;
	boolean hidden = false;
	/**
	 * Counts consecutive attempts that found the store locked; sending a request resets it.
	 */
	private int retryCount = 0;
	/**
	 * Set by loadData and cleared by UpdateHandler on message 501 or 1511; the refresh menu item
	 * is ignored while it is true.
	 */
	boolean refreshing = false;
	/**
	 * Set in onCreateView and cleared in onDestroy; UpdateHandler drops every message while it is
	 * null.
	 */
	public static OtherSportsFragment instance;
	/**
	 * Static and shared: SportsListFragment posts its own retry message 11111 to it too.
	 */
	public static Handler handler = new UpdateHandler();
	private ActionBar.TabListener tabListener = new TabSelectionListener(this);

	/**
	 * Shows the spinner, then asks the service handler for data after delay ms if the store is
	 * free. Otherwise it posts 11111, which calls loadData(1) after 313 ms. Calls 1 to 31 on a
	 * locked store schedule a retry, and the 32nd schedules none.
	 */
	final void loadData(int delay) {
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);

		refreshing = true;

		ScheduleDatabase database = emlService.getMatchStore();
		if (!database.isLocked()) {
			Message getMessage = Message.obtain(emlService.handler, 1311);
			emlService.handler.sendMessageDelayed(getMessage, delay);

			retryCount = 0;
		} else if (++retryCount <= 31) {
			Message retryMessage = Message.obtain(handler, 11111);
			handler.sendMessageDelayed(retryMessage, 313L);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private void setupPager() {
		tabs = new SportsTabs(getActivity().getApplicationContext());

		selectedTab = 0;

		pagerAdapter = new SportsPagerAdapter(this.getChildFragmentManager(), tabs);

		viewPager = (ViewPager) this.rootView.findViewById(R.id.pager);
		// A limit equal to the tab count keeps every page retained when off screen, since
		// UpdateHandler refreshes the page of every tab, not just the visible one.
		viewPager.setOffscreenPageLimit(tabs.getTabCount());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(selectedTab);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		new AdBanner(this.rootView);

		// Runs after the pager is set because updateTouchMode reads the pager's current item.
		setupTabs();

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		long lastUpdate = preferences.getLong("lros", 0L);
		// 28,800,000 ms is 8 hours, so data saved more than 8 hours ago counts as stale.
		long staleBefore = System.currentTimeMillis() - 28800000L;

		// On the stale path, a download is requested after 713 ms and 501 is posted with arg1 313,
		// which reloads the lists but leaves the spinner on. On the fresh path, arg1 0 reloads the
		// lists after 191 ms and hides the spinner.
		if (lastUpdate < staleBefore) {
			loadData(713);
			Message refreshMessage = Message.obtain(handler, 501);
			refreshMessage.arg1 = 313;
			handler.sendMessageDelayed(refreshMessage, 313L);
		} else {
			Message refreshMessage = Message.obtain(handler, 501);
			refreshMessage.arg1 = 0;
			handler.sendMessageDelayed(refreshMessage, 191L);
		}
	}

	private void setupTabs() {
		ActionBar bar = getSherlockActivity().getSupportActionBar();
		bar.removeAllTabs();

		bar.setDisplayShowTitleEnabled(true);
		bar.setTitle("   ");

		for (int i = 0; i < tabs.getTabCount(); i++) {
			// A nonzero icon is shown on the tab; otherwise the tab shows its title.
			if (tabs.getIcon(i) != 0) {
				bar.addTab(
					bar.newTab()
						.setIcon(tabs.getIcon(i))
						.setTabListener(this.tabListener));
			} else {
				bar.addTab(
					bar.newTab()
						.setText(tabs.getTitle(i))
						.setTabListener(this.tabListener));
			}
		}
		bar.setSelectedNavigationItem(selectedTab);

		updateTouchMode();
	}

	/**
	 * Reads the pager's current page, so viewPager must exist before this is called.
	 */
	public void updateTouchMode() {
		if (viewPager.getCurrentItem() == 0) {
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(1);
		} else {
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(0);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 313 is the request code used to start SetFavoriteSports, and the lists reload whatever
		// the result code is.
		if (requestCode == 313) {
			Message refreshMessage = Message.obtain(handler, 501);
			refreshMessage.arg1 = 0;
			handler.sendMessage(refreshMessage);
		}

		super .onActivityResult(requestCode, resultCode, data);
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_otros_deportes, menu);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.eml_viewpager_other_sports, container, false);

		// UpdateHandler ignores the delayed messages that setupPager posts unless this is set.
		instance = this;

		setHasOptionsMenu(true);

		setupPager();

		return rootView;
	}

	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	/**
	 * When shown again, reconciles the shared action bar with this fragment's tabs. For example, a
	 * bar holding 5 tabs against 3 here has tabs 4 and 3 removed, and tabs 0 to 2 retitled and
	 * rewired to this listener.
	 */
	public void onHiddenChanged(boolean hidden) {
		this.hidden = hidden;

		if (!hidden) {
			int i;
			ActionBar bar = getSherlockActivity().getSupportActionBar();

			bar.setTitle("   ");
			bar.setDisplayShowTitleEnabled(true);

			// Walks backwards so that a removal does not shift tabs that are still to be checked.
			for (i = bar.getTabCount() - 1; i >= 0; i--) {
				if (i > tabs.getTabCount() - 1) {
					bar.removeTabAt(i);
				}
			}

			for (i = 0; i < tabs.getTabCount(); i++) {
				try {
					bar.getTabAt(i).setText(tabs.getTitle(i));
					bar.getTabAt(i).setTabListener(this.tabListener);
				} catch (IndexOutOfBoundsException e) {
					bar.addTab(
						bar.newTab()
							.setText(tabs.getTitle(i))
							.setTabListener(this.tabListener));
				}
			}
			bar.setSelectedNavigationItem(selectedTab);
			viewPager.invalidate();
		}

		super .onHiddenChanged(hidden);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch (item.getItemId()) {
			case R.id.menu_other_sports_refresh:
				// The 1 ms delay requests data almost at once; a second tap while a refresh is
				// pending does nothing.
				if (!refreshing) loadData(1);
				break;
			case R.id.menu_other_sports_settings: {
				Intent favSetIntent = new Intent(getActivity(), SetFavoriteSports.class);
				// With the zero transition below, the settings screen opens without animation.
				favSetIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivityForResult(favSetIntent, 313);

				getActivity().overridePendingTransition(0, 0);

				break;
			}
			default:
				consumed = super .onOptionsItemSelected(item);
				break;
		}

		return consumed;
	}
}
