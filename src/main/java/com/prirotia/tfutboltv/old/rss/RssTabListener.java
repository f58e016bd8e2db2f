/*
 * Links action bar tab taps to the pager. Selecting a tab while the tabs fragment is shown stores
 * its position, moves the pager there and asks for the options menu to be rebuilt; reselect and
 * unselect do nothing.
 */
package com.prirotia.tfutboltv.old.rss;

class RssTabListener implements com.actionbarsherlock.app.ActionBar.TabListener {

	final RssTabsFragment fragment;

	RssTabListener(RssTabsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabReselected(com.actionbarsherlock.app.ActionBar.Tab tab,
			android.support.v4.app.FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(com.actionbarsherlock.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
		if (!fragment.hidden) {
			fragment.selectedTab = tab.getPosition();
			// When the page actually changes, RssPageChangeListener then stores the language and
			// refreshes that page.
			fragment.pager.setCurrentItem(fragment.selectedTab);
			fragment.getSherlockActivity().supportInvalidateOptionsMenu();
		}
	}

	@Override
	public void onTabUnselected(com.actionbarsherlock.app.ActionBar.Tab tab,
			android.support.v4.app.FragmentTransaction ft) {

	}
}
