/*
 * Pager listener of RssTabsFragment. While the fragment is visible, a page change updates
 * selectedTab and the action bar tab, stores the page's language, sets the sliding menu touch mode
 * and refreshes the new page.
 */
package com.prirotia.tfutboltv.old.rss;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

class RssPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final RssTabsFragment fragment;

	RssPageChangeListener(RssTabsFragment fragment) {
		this.fragment = fragment;
	}

	// Keeps the action bar tab and the stored feed language in sync with the pager
	@Override
	public void onPageSelected(int position) {
		if (!fragment.hidden) {
			fragment.selectedTab = position;
			fragment.getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(position);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
			// Page 1 is stored as ES and any other page as EN under "rst"; initPager reads this to
			// choose the start page.
			if (position == 1) {
				prefs.edit().putString("rst", "ES").commit();
			} else {
				prefs.edit().putString("rst", "EN").commit();
			}
			fragment.updateSlidingMenuMode();
			fragment.pagerAdapter.refreshFragment(position);
		}
	}
}
