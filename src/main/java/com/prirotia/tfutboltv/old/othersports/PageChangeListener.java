/*
 * Keeps the action bar tab, the sliding-menu touch mode and the page content in step when the user
 * swipes the pager.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final OtherSportsFragment fragment;

    PageChangeListener(OtherSportsFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onPageSelected(int position)
    {
      // Nothing is updated while the fragment is hidden.
      if (!this.fragment.hidden)
      {
        this.fragment.getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(position);
        this.fragment.updateTouchMode();
        this.fragment.pagerAdapter.refreshPage(position);
      }
    }
}
