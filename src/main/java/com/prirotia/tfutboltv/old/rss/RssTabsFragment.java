/*
 * Hosts the RSS pages in a ViewPager with one action bar tab per entry of RssTabs, opening on the
 * page for the language stored under "rst". initPager builds the adapter, pager and tabs; when the
 * service already has Spanish channels it sends message 11111 to the static messageHandler after
 * 133 ms with the current page in arg1, and otherwise sends message 1313 to the service handler
 * and shows the progress indicator. The static instance and messageHandler let code outside the
 * fragment reach it, and onHiddenChanged rebuilds the action bar tabs whenever the fragment is
 * shown again.
 */
package com.prirotia.tfutboltv.old.rss;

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
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Channel;
import com.prirotia.tfutboltv.old.AdBanner;
import com.prirotia.tfutboltv.old.service.emlService;

import java.util.List;

public class RssTabsFragment extends SherlockFragment {

	@SuppressWarnings("unused")
	private static final String TAG = RssTabsFragment.class.getSimpleName();

	private View rootView;
	/**
	 * Set in onCreateView and cleared in onDestroy.
	 */
	public static RssTabsFragment instance = null;

	public static Handler messageHandler = new RssMessageHandler();

	RssPagerAdapter pagerAdapter;
	ViewPager pager;

	RssTabs tabs;

	int selectedTab;

	boolean loadingFlag = false;
	boolean hidden = false;

	private ActionBar.TabListener tabListener = new RssTabListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu,
			com.actionbarsherlock.view.MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.eml_viewpager_rss, container, false);

		instance = this;

		setHasOptionsMenu(true);

		initPager();

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		// The refresh item is consumed without further action.
		case R.id.menu_other_sports_refresh:
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onDestroy() {
		instance = null;
		// Sends the service the same message 1313 with arg1 0 that initPager sends when no
		// channels are loaded.
		Message msg = Message.obtain(emlService.handler, 1313);
		msg.arg1 = 0;
		emlService.handler.sendMessage(msg);
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		this.hidden = hidden;
		if (!hidden) {
			ActionBar actionbar = getSherlockActivity().getSupportActionBar();
			actionbar.setTitle("   ");
			actionbar.setDisplayShowTitleEnabled(true);
			// Action bar tabs beyond the count in tabs are removed from the end; for example, with
			// 5 bar tabs and 2 entries, indexes 4, 3 and 2 go.
			for (int i = actionbar.getTabCount() - 1; i >= 0; i--) {
				if (i > (tabs.getTabCount() - 1)) {
					actionbar.removeTabAt(i);
				}
			}
			for (int i = 0; i < tabs.getTabCount(); i++) {
				try {
					actionbar.getTabAt(i).setText(tabs.getTitle(i));
					actionbar.getTabAt(i).setTabListener(tabListener);
				} catch (IndexOutOfBoundsException e) {
					// A tab index missing from the bar throws, and the missing tab is added;
					// relabelled tabs get text, not icons.
					actionbar.addTab(actionbar.newTab().setText(tabs.getTitle(i)).setTabListener(tabListener));
				}
			}
			actionbar.setSelectedNavigationItem(selectedTab);
			pager.invalidate();
		}
		super.onHiddenChanged(hidden);
	}

	public void updateSlidingMenuMode() {
		if (pager.getCurrentItem() == 0) {
			// The first page uses sliding menu touch mode 1 and all others mode 0.
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(1);
		} else {
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(0);
		}
	}

	private void initPager() {
		tabs = new RssTabs(getActivity().getApplicationContext());

		selectedTab = 0;

		pagerAdapter = new RssPagerAdapter(getChildFragmentManager(), tabs);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		// The offscreen limit equals the tab count, so every page stays alive.
		pager.setOffscreenPageLimit(tabs.getTabCount());
		pager.setAdapter(pagerAdapter);

		Message msg = null;

		pager.setOnPageChangeListener(new RssPageChangeListener(this));

		// Only the Spanish channel list is checked to decide whether channels have been loaded.
		List<Channel> channels = emlService.getMatchStore().getChannels(false, "ES");
		if (channels == null || channels.isEmpty()) {
			// No channels yet: ask the service to load them
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(Boolean.TRUE);
			Message serviceMsg = Message.obtain(emlService.handler, 1313);
			serviceMsg.arg1 = 0;
			emlService.handler.sendMessageDelayed(serviceMsg, 133L);
		} else {
			// Channels available: reload the current tab's feed once the pager is ready
			msg = Message.obtain(messageHandler, 11111);
		}

		new AdBanner(rootView);

		// buildTabs selects tab 0; the language preference then chooses page 1 for "ES", otherwise
		// page 0.
		buildTabs(selectedTab);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String lang = prefs.getString("rst", "EN");
		if (lang.equals("ES")) {
			pager.setCurrentItem(1);
		} else {
			pager.setCurrentItem(0);
		}
		updateSlidingMenuMode();
		if (msg != null) {
			// arg1 is filled only after the page is chosen, so the delayed reload targets the page
			// actually shown.
			msg.arg1 = pager.getCurrentItem();
			messageHandler.sendMessageDelayed(msg, 133L);
		}
	}

	private void buildTabs(int selectedIndex) {
		ActionBar actionbar = getSherlockActivity().getSupportActionBar();

		actionbar.removeAllTabs();
		actionbar.setTitle("   ");
		actionbar.setDisplayShowTitleEnabled(true);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			// A tab shows its icon when the icon resource is not 0, otherwise its title.
			if (tabs.getIcon(i) != 0) {
				actionbar.addTab(actionbar.newTab().setIcon(tabs.getIcon(i)).setTabListener(tabListener));
			} else {
				actionbar.addTab(actionbar.newTab().setText(tabs.getTitle(i)).setTabListener(tabListener));
			}
		}
		actionbar.setSelectedNavigationItem(selectedIndex);
		pager.setCurrentItem(selectedIndex);
	}

}
