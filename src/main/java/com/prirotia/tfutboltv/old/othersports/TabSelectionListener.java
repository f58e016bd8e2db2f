/*
 * Moves the other-sports pager to a tapped action bar tab and records it as selectedTab, which
 * setupTabs and onHiddenChanged select again later.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

class TabSelectionListener implements ActionBar.TabListener
{
    final OtherSportsFragment fragment;

    TabSelectionListener(OtherSportsFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
    {
      // While hidden, the pager, selectedTab and options menu are left unchanged.
      if (!this.fragment.hidden)
      {
        this.fragment.viewPager.setCurrentItem(tab.getPosition());
        this.fragment.selectedTab = tab.getPosition();
        this.fragment.getSherlockActivity().supportInvalidateOptionsMenu();
      }
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
    {
    }

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
    {
    }
}
