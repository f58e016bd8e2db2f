/*
 * Moves the results pager to whichever action bar tab is chosen and records that position as the
 * fragment's current tab. It reads and writes ResultsFragment's package-private fields directly,
 * so it must share its package.
 */
package com.prirotia.tfutboltv.results;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;

class TabSelectionListener implements ActionBar.TabListener {
	
	final ResultsFragment fragment;
	
	TabSelectionListener(ResultsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(final Tab tab, final FragmentTransaction transaction) {
		// While the fragment is hidden, tab events from the shared action bar leave its pager
		// untouched; otherwise the options menu is rebuilt for the new tab.
		if (!fragment.hidden) {
			fragment.viewPager.setCurrentItem(tab.getPosition());
			fragment.currentTab = tab.getPosition();
			fragment.getSherlockActivity().supportInvalidateOptionsMenu();
		}
	}

	@Override
	public void onTabUnselected(final Tab tab, final FragmentTransaction transaction) {}

	@Override
	public void onTabReselected(final Tab tab, final FragmentTransaction transaction) {}

}
