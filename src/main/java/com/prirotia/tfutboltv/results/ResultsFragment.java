/*
 * Shows match results as a ViewPager of MatchesFragment pages, kept in step with the action bar
 * tabs through TabSelectionListener and PageChangeListener. Refreshes are requested by posting
 * message codes to emlService.handler, with the progress bar marking a request in flight. When
 * auto-update (stored as "rapm" in the default preferences) is on, a CustomChronometer counts down
 * while live matches exist; otherwise a delayed 131313 message on the static updateHandler is
 * timed for the next match. The static instance and progressBar are set in onCreateView and
 * cleared in onDestroy, and onCreateView must set instance and read the preferences before
 * initViews runs.
 */
package com.prirotia.tfutboltv.results;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AdBanner;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.CustomChronometer;
import com.prirotia.tfutboltv.old.HelpPopup;
import com.prirotia.tfutboltv.old.OnChronometerTickListener;
import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.results_fragments.LeaguePriority;
import com.prirotia.tfutboltv.results_fragments.MatchesFragment;

public class ResultsFragment extends SherlockFragment {
	
	private static final String TAG = ResultsFragment.class.getSimpleName();
	
	/**
	 * Static callers such as getPageHandler must expect null before onCreateView and after
	 * onDestroy.
	 */
	public static ResultsFragment instance = null;
	public static Handler updateHandler = new ResultsHandler();
	/**
	 * refresh treats a visible bar as a request already under way and sends nothing new until it
	 * is hidden again.
	 */
	public static ProgressBar progressBar = null;
	
	private View rootView;
	ResultsPagerAdapter pagerAdapter;
	ViewPager viewPager;
	private ResultsTabs tabs;
	int currentTab;
	private CustomChronometer timer;
	LinearLayout nextUpdateLayout;
	/**
	 * Reflects whether the first page shows only ongoing matches; initViews resets it and the
	 * ongoing menu item flips it.
	 */
	private boolean showingOngoing;
	/**
	 * Mirrors onHiddenChanged so TabSelectionListener can ignore tab events while the fragment is
	 * hidden.
	 */
	boolean hidden = false;
	
	private boolean autoUpdate = false;
	private boolean useFavorites = true;
	private long lastUpdate = 0L;
	
	OnChronometerTickListener timerListener = new ChronometerListener(this);
	private ActionBar.TabListener tabListener = new TabSelectionListener(this);
	
	public ResultsFragment() {}
	
	/**
	 * Returns null when no fragment instance exists or the adapter has no fragment at that
	 * position; otherwise returns that page's own handler.
	 */
	public static Handler getPageHandler (int position) {
		Handler handler;
		if (instance == null) {
			handler = null;
		}
		else {
			MatchesFragment matchesFragment = (MatchesFragment) (instance.pagerAdapter.getFragment(position));
			handler = (matchesFragment == null) ? null : matchesFragment.getHandler();
		}
		return handler;
	}

	private void initViews() {
		showingOngoing = false;
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.indeterminate_circle);
		
		nextUpdateLayout = (LinearLayout) rootView.findViewById(R.id.fragment_results_next_update);
		timer = (CustomChronometer) rootView.findViewById(R.id.fragment_results_timer);
		timer.setMode(0);
		timer.setOnChronometerTickListener(timerListener);
		
		// Goes through instance, so onCreateView must assign it before calling initViews.
		if (autoUpdate) {
			instance.nextUpdateLayout.setVisibility(View.VISIBLE);
		}
		else {
			instance.nextUpdateLayout.setVisibility(View.GONE);
		}
		
		tabs = new ResultsTabs(getActivity().getApplicationContext());
		currentTab = 0;
		
		pagerAdapter = new ResultsPagerAdapter(getChildFragmentManager(), tabs);

		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		// A limit equal to the tab count keeps every page alive while off-screen.
		viewPager.setOffscreenPageLimit(tabs.getTabCount());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentTab);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
		setupTabs();
		new AdBanner(rootView);
	}
	
	/**
	 * Clears and rebuilds all action bar tabs, using the icon when getTabIcon is nonzero and the
	 * title text otherwise.
	 */
	private void setupTabs() {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		actionBar.removeAllTabs();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("   ");
		
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (tabs.getTabIcon(i) != 0)
				actionBar.addTab(actionBar.newTab().setIcon(tabs.getTabIcon(i)).setTabListener(tabListener));
			else {
				actionBar.addTab(actionBar.newTab().setText(tabs.getTabTitle(i)).setTabListener(tabListener));
			}
		}
		actionBar.setSelectedNavigationItem(currentTab);
		// Runs after the selected tab is set so the sliding menu's touch mode matches the current
		// page.
		updateSwipeLock();
	}
	
	final void refresh() {
		// Any running countdown is stopped first; each branch below restarts it only when a new
		// countdown is wanted.
		timer.stop();
		if (!AppUtils.isNetworkConnected(getActivity())) {
			Toast.makeText(instance.getActivity(), instance.getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
			if (autoUpdate && emlService.getMatchStore().hasLiveMatches())  {
				// Without a network and with auto-update and live matches, the countdown is
				// retried after 15 s.
				timer.setBase(SystemClock.elapsedRealtime()+15*1000);
				timer.start();
			}
		}
		else {
			// The visibility check means repeated taps during a request send only one 1333
			// message, posted 75 ms later.
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
				Message msg = Message.obtain(emlService.handler, 1333);
				emlService.handler.sendMessageDelayed(msg, 75);
				if (autoUpdate) {
					if (!emlService.getMatchStore().hasLiveMatches()) { 
						nextUpdateLayout.setVisibility(View.GONE);
						// Milliseconds until the next match; when zero or negative nothing is
						// scheduled. Example: 10 minutes ahead gives 600000 + 9000 = 609000 ms
						// delay.
						long duration = emlService.getMatchStore().getNextMatchTime() - System.currentTimeMillis();
						if (duration > 0) {
							Message m = Message.obtain(instance.updateHandler, 131313);
							instance.updateHandler.sendMessageDelayed(m, (duration + 9*1000));
						}
						nextUpdateLayout.setVisibility(View.GONE);
					}
					else {
						// With live matches the chronometer counts down 55 s and timerListener
						// receives its ticks.
						timer.setBase(SystemClock.elapsedRealtime()+55*1000);
						timer.start();
					}
				}
				
			}
		}
	}
	
	/**
	 * Sets touch mode 1 on the first page and 0 on every other page.
	 */
	public void updateSwipeLock() {
		if (viewPager.getCurrentItem() == 0) {
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(1);
		}
		else {
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(0);
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 313 is the request code used when starting LeaguePriority; on return three 1319 messages
		// with arg1 0, 1 and 2 are posted after 5, 10 and 15 ms.
		if (requestCode == 313) {
			for (int i = 0; i < 3; i++) {
				Message m = Message.obtain(emlService.handler, 1319);
				m.arg1 = i;
				emlService.handler.sendMessageDelayed(m, (i*5+5));
			}
		}
	}
	
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.results_menu, menu);
        // Check states come from the fields read from preferences in onCreateView.
        menu.findItem(R.id.results_menu_use_favorites).setChecked(useFavorites);
        menu.findItem(R.id.results_menu_automatic_update).setChecked(autoUpdate);
        super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.eml_viewpager_results, container, false);
		
		instance = this;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// "ruf" defaults to true and "rapm" to false; autoUpdate must be loaded before initViews
		// because it decides nextUpdateLayout visibility.
		useFavorites = sp.getBoolean("ruf", true);
		autoUpdate = sp.getBoolean("rapm", false);
		
		initViews();
		setHasOptionsMenu(true);
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		// Clearing the statics stops getPageHandler and other static users from reaching a
		// destroyed fragment.
		instance = null;
		progressBar = null;
		super.onDestroy();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		this.hidden = hidden;
		if (!hidden) {
			ActionBar actionBar = getSherlockActivity().getSupportActionBar();
			actionBar.setTitle("   ");
			actionBar.setDisplayShowTitleEnabled(true);
			
			// Walking from the end lets removals happen without shifting the indices still to be
			// checked, e.g. 5 bar tabs against 3 here removes index 4 then 3.
			for (int i = actionBar.getTabCount() - 1; i >= 0; i--) {
				if (i > (tabs.getTabCount()-1)) {
					actionBar.removeTabAt(i);
				}
			}
			
			for (int i = 0; i < tabs.getTabCount(); i++) {
				// getTabAt throwing IndexOutOfBoundsException means the bar has fewer tabs than
				// needed, so the catch appends one; all tabs get text here, even those setupTabs
				// gave icons.
				try {
					actionBar.getTabAt(i).setText(tabs.getTabTitle(i));
					actionBar.getTabAt(i).setTabListener(tabListener);
				} catch (IndexOutOfBoundsException e) {
					actionBar.addTab(actionBar.newTab().setText(tabs.getTabTitle(i)).setTabListener(tabListener));
				}
			}
			actionBar.setSelectedNavigationItem(currentTab);
			viewPager.invalidate();
		}
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_id_help:
			(new HelpPopup(1, getActivity())).show();
			break;
		case R.id.results_menu_use_favorites:
			// The check state is flipped here by hand and then copied into useFavorites.
			if (item.isChecked()) {
				item.setChecked(false);
			}
			else {
				item.setChecked(true);
			}
			useFavorites = item.isChecked();
			// Same three-message 1319 burst as onActivityResult, then the choice is saved under
			// "ruf".
			for (int i = 0; i < 3; i++) {
				Message m = Message.obtain(emlService.handler, 1319);
				m.arg1 = i;
				emlService.handler.sendMessageDelayed(m, (i*5+5));
			}
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("ruf", useFavorites).commit();
			break;
		case R.id.results_menu_ongoing_matches:
			int whatId;
			// Turning the filter on also jumps to tab 0 and sends 10103; turning it off sends
			// 10105.
			if (showingOngoing) {
				item.setIcon(R.drawable.ongoing_matches_not_selected);
				whatId = 10105;
				showingOngoing = false;
			}
			else {
				item.setIcon(R.drawable.ongoing_matches_selected);
				showingOngoing = true;
				currentTab = 0;
				ResultsFragment.instance.viewPager.setCurrentItem(currentTab);
				whatId = 10103;
			}
			// the first page switches between all and ongoing matches
			Handler handler = getPageHandler(0);
			handler.sendMessage(Message.obtain(handler, whatId));
			break;
		case R.id.results_menu_league_priority:
			Intent intent = new Intent(getActivity(), LeaguePriority.class);
			// Calling overridePendingTransition(0, 0) around the start suppresses the activity
			// transition animation.
			getActivity().overridePendingTransition(0, 0);
			startActivityForResult(intent, 313);
			getActivity().overridePendingTransition(0, 0);
			break;
		case R.id.results_menu_automatic_update:
			if (item.isChecked()) {
				item.setChecked(false);
			}
			else {
				item.setChecked(true);
			}
			autoUpdate = item.isChecked();
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("rapm", autoUpdate).commit();
			// Mirrors the scheduling in refresh, but with live matches it also shows
			// nextUpdateLayout while counting down.
			if (autoUpdate) {
				if (!emlService.getMatchStore().hasLiveMatches()) {
					nextUpdateLayout.setVisibility(View.GONE);
					long duration = emlService.getMatchStore().getNextMatchTime() - System.currentTimeMillis();
					if (duration > 0) {
						Message m = Message.obtain(instance.updateHandler, 131313);
						instance.updateHandler.sendMessageDelayed(m, (duration + 9*1000));
					}
					nextUpdateLayout.setVisibility(View.GONE);
				}
				else {
					instance.nextUpdateLayout.setVisibility(View.VISIBLE);
					timer.setBase(SystemClock.elapsedRealtime()+55*1000);
					timer.start();	
				}
			}
			else {
				// Turning auto-update off stops the countdown and drops any pending 131313 message
				// so no timed refresh fires.
				timer.stop();
				updateHandler.removeMessages(131313);
				instance.nextUpdateLayout.setVisibility(View.GONE);
			}
			
			break;
		case R.id.results_menu_refresh:
			refresh();
			// Returns true at once, without passing the item to super.
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (autoUpdate) {
			// On resume the delay is 18 s past the next match time, e.g. 10 minutes ahead gives
			// 618000 ms.
			if (!emlService.getMatchStore().hasLiveMatches()) {
				nextUpdateLayout.setVisibility(View.GONE);
				long duration = emlService.getMatchStore().getNextMatchTime() - System.currentTimeMillis();
				if (duration > 0) {
					Message m = Message.obtain(updateHandler, 131313);
					updateHandler.sendMessageDelayed(m, (duration + 9*1000 + 9*1000));
				}
			}
			else {
				timer.start(SystemClock.elapsedRealtime()+55*1000);	
			}
		}
	}
}
