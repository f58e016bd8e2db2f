/*
 * Moves EmlPagerFragment's pager to the tab the user picks and records it in selectedTab, which
 * setupTabs and onHiddenChanged later reselect.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

class PagerTabListener implements ActionBar.TabListener {

	final EmlPagerFragment fragment;

	PagerTabListener(EmlPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabReselected(com.actionbarsherlock.app.ActionBar.Tab tab,
			FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(com.actionbarsherlock.app.ActionBar.Tab tab,
			FragmentTransaction ft) {
		// Ignored while the fragment is hidden, leaving the pager and selectedTab unchanged.
		if (!fragment.hidden) {
			fragment.pager.setCurrentItem(tab.getPosition());
			fragment.selectedTab = tab.getPosition();
			// Rebuilds the options menu so it can match the page now shown.
			fragment.getSherlockActivity().supportInvalidateOptionsMenu();
		}
	}

	@Override
	public void onTabUnselected(com.actionbarsherlock.app.ActionBar.Tab tab,
			FragmentTransaction ft) {
	}
}
