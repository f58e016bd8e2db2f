package com.prirotia.tfutboltv.team_details;

import android.support.v4.view.ViewPager;

/**
 * Attached to the pager in setupPager. It holds the activity so it can reach its adapter.
 */
final  class TeamPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final  Team_Details details;

    TeamPageChangeListener(Team_Details team_details) {
        details = team_details;
    }

    // Keeps the action bar tab and the page fragment in sync with the selected page
    @Override
    public void onPageSelected(int i) {
        // Reads the static instance, so it must only fire while the activity is alive.
        com.actionbarsherlock.app.ActionBar actionbar = Team_Details.instance.getSupportActionBar();
        actionbar.setSelectedNavigationItem(i);
        details.pagerAdapter.notifyPageSelected(i);
    }
}
