package com.prirotia.tfutboltv.old.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.prirotia.tfutboltv.old.AdBanner;
import com.prirotia.tfutboltv.old.service.emlService;

import java.util.List;

/**
 * Hosts the tab pager. The action bar tabs mirror the TabModel pages and are kept in step both
 * ways through PagerTabListener and PagerPageListener.
 */
public class EmlPagerFragment extends SherlockFragment {

	private static final String TAG = EmlPagerFragment.class.getSimpleName();

	/**
	 * Set in onCreateView and cleared in onDestroy. PagerMessageHandler reaches the fragment only
	 * through this field and ignores messages while it is null.
	 */
	public static EmlPagerFragment instance;
	public static Handler handler = new PagerMessageHandler();

	private ActionBar.TabListener tabListener = new PagerTabListener(this);
	private TabModel tabSource;
	private View rootView;
	private int pageCount = 0;

	boolean loading = false;
	boolean hidden = false;

	ViewPager pager;

	int selectedTab;
	TabsPagerAdapter pagerAdapter;

	public EmlPagerFragment() {
		// Empty constructor required for fragment subclasses
	}

	private void initPager() {
		// The main tab model
		tabSource = new TabModel(getActivity().getApplicationContext());
		selectedTab = 0;
		// The adapter that brings together the pager and the tab model
		pagerAdapter = new TabsPagerAdapter(this.getChildFragmentManager(),
				tabSource);
		// The main ViewPager
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		// Keeps every page alive off screen, so switching tabs does not recreate the page
		// fragments.
		pager.setOffscreenPageLimit(tabSource.getCount());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PagerPageListener(this));

		List storedChannels = emlService.getMatchStore().getChannels(false,
				"ES");
		// With no stored channels, show the progress spinner and send message 1313 to the service 133
		// ms later. PagerMessageHandler hides the spinner on 501 or 1511.
		if (storedChannels == null || storedChannels.isEmpty()) {
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(
					true);
			Message message = Message.obtain(emlService.handler, 1313);
			message.arg1 = 0;
			emlService.handler.sendMessageDelayed(message, 133);
		}

		// Ad Banner for fragments
		new AdBanner(rootView);
		// Must run after the pager has its adapter, since updateTouchMode reads the pager's
		// current item.
		setupTabs();
	}

	private void setupTabs() {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();

		// Clears tabs left by an earlier view, so a recreated view does not add them twice.
		actionBar.removeAllTabs();

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("   ");

		for (int i = 0; i < tabSource.getCount(); i++) {
			// A nonzero icon is used as the tab icon; zero gives a text tab with the title.
			if (tabSource.getIcon(i) != 0) {
				actionBar.addTab(actionBar.newTab()
						.setIcon(tabSource.getIcon(i))
						.setTabListener(tabListener));
			} else {
				actionBar.addTab(actionBar.newTab()
						.setText(tabSource.getTitle(i))
						.setTabListener(tabListener));
			}
		}
		actionBar.setSelectedNavigationItem(selectedTab);
		updateTouchMode();
	}

	public void updateTouchMode() {
		if (pager.getCurrentItem() == 0) {
			// first page: the drawer menu reacts to swipes on the whole screen
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(1);
		} else {
			// other pages: the drawer menu only reacts to swipes at the margin
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root View for this layout.
		rootView = inflater
				.inflate(R.layout.eml_viewpager_rss, container, false);
		// refresh and the handlers look the fragment up here, so it is published before initPager
		// runs.
		instance = this;

		// Any menu items for this fragment come from this fragment, not its
		// parent Activity
		setHasOptionsMenu(true);

		initPager();
		return rootView;
	}

	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Stored first because both listeners ignore events while hidden. Tab changes made while
		// this fragment is hidden then leave its pager alone.
		this.hidden = hidden;
		if (!hidden) {
			ActionBar actionBar = getSherlockActivity().getSupportActionBar();

			actionBar.setTitle("   ");
			actionBar.setDisplayShowTitleEnabled(true);

			// remove extra tabs
			for (int i = actionBar.getTabCount() - 1; i >= 0; i--) {
				if (i > tabSource.getCount() - 1)
					actionBar.removeTabAt(i);
			}

			for (int i = 0; i < tabSource.getCount(); i++) {
				// A position with no tab yet throws and is appended in the catch, so the bar ends
				// with a tab for each model entry.
				try {
					actionBar.getTabAt(i).setText(tabSource.getTitle(i));
					actionBar.getTabAt(i).setTabListener(tabListener);
				} catch (IndexOutOfBoundsException e) {
					actionBar.addTab(actionBar.newTab()
							.setText(tabSource.getTitle(i))
							.setTabListener(tabListener));
				}
			}
			// hidden is already false here, so this also moves the pager through PagerTabListener.
			actionBar.setSelectedNavigationItem(selectedTab);

			pager.invalidate();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.menu_other_sports_refresh:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d(TAG, "eml: onSaveInstanceState()");
	}
}
