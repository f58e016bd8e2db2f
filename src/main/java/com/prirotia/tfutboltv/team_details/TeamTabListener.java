/*
 * Connects action bar tabs to the Team_Details pager. TeamPageChangeListener handles the other
 * direction, so together they keep pager and tabs in step.
 */
package com.prirotia.tfutboltv.team_details;

final class TeamTabListener implements com.actionbarsherlock.app.ActionBar.TabListener {

    final  Team_Details details;

    TeamTabListener(Team_Details team_details) {
        details = team_details;
    }

    @Override
    public void onTabReselected(com.actionbarsherlock.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction fragmenttransaction) {
    }

    @Override
    public void onTabSelected(com.actionbarsherlock.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction fragmenttransaction) {
        // Moves the pager to the tab's position and stores it in selectedTab. Rebuilding the
        // options menu lets it reflect the newly selected tab.
        details.pager.setCurrentItem(tab.getPosition());
        details.selectedTab = tab.getPosition();
        details.supportInvalidateOptionsMenu();
    }

    @Override
    public void onTabUnselected(com.actionbarsherlock.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction fragmenttransaction) {
    }
}
