/*
 * Serves the team details pages to the ViewPager from a TabConfig, with one page per tab. It
 * builds the fragment for a page from the tab's type and keeps each instantiated fragment in an
 * array sized to the tab count. notifyPageSelected uses that array to tell the current page it was
 * chosen. destroyItem is overridden with an empty body, so pages are never removed once they are
 * made.
 */
package com.prirotia.tfutboltv.team_details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.team_general.TeamDetailsFragment;

public class TeamPagerAdapter extends FragmentStatePagerAdapter {
    private PageFragment[] fragments;
    private TabConfig tabConfig;

    public TeamPagerAdapter(FragmentManager fragmentmanager, TabConfig tabconfig) {
        super(fragmentmanager);
        tabConfig = tabconfig;
        fragments = new PageFragment[tabConfig.getTabCount()];
    }

    public void notifyPageSelected(int i)
    {
        // The slot stays null until instantiateItem has run for that position, so an early
        // page-selected callback is skipped.
        if(fragments[i] != null)
            fragments[i].onSelected();
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
    }

    @Override
    public int getCount()
    {
        return tabConfig.getTabCount();
    }

    @Override
    public Fragment getItem(int i)
    {
        TeamDetailsFragment pagefragment = null;
        switch (tabConfig.getTabType(i)) {
        case 0:
            pagefragment = new TeamDetailsFragment();
            // The tab type is passed as the page index, and with the single tab both are 0. Any
            // other type returns null.
            pagefragment.init(R.layout.team_details_general_information, tabConfig.getTabType(i));
            break;
        default:
            break;
        }
        return pagefragment;
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return tabConfig.getTabTitle(i);
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // The first call creates the fragment through the state adapter and caches it, and later
        // calls return the cached one. The cast needs every page to be a PageFragment.
        return ((fragments[i] != null) ? fragments[i] : (fragments[i] = (PageFragment)super.instantiateItem(viewgroup, i)));
    }
}
