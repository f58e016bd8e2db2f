/*
 * Keeps the action bar tab in step with swipes on EmlPagerFragment's pager.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.support.v4.view.ViewPager;

class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final EmlPagerFragment fragment;

    PagerPageListener(EmlPagerFragment fragment) {
        this.fragment = fragment;
    }

    // called with the position of the newly selected page
    @Override
    public void onPageSelected(int position) {
        // Skipped while the fragment is hidden; onHiddenChanged reselects selectedTab when it is
        // shown again.
        if (!fragment.hidden) {
            fragment.getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(position);

            fragment.updateTouchMode();
            // Runs after the tab and touch mode are updated, passing the newly selected position
            // to the adapter.
            fragment.pagerAdapter.refreshPage(position);
        }
    }
}
