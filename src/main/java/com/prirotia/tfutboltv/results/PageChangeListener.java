/*
 * The counterpart of TabSelectionListener: when a page is selected while the fragment is visible,
 * selects the matching action bar tab, updates the swipe lock and refreshes that page.
 */
package com.prirotia.tfutboltv.results;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

final ResultsFragment fragment;

	PageChangeListener(final ResultsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(final int position) {
		if (!fragment.hidden) {
			fragment.getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(position);
			fragment.updateSwipeLock();
			fragment.pagerAdapter.refreshPage(position);
		}
	}
}
