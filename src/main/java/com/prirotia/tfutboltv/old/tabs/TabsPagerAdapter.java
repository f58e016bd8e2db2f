/*
 * A ViewPager adapter whose page count and page kinds come from TabModel. Each page is created
 * once, kept in pages by position, and never destroyed, so refreshPage can reach it later.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    private TabModel tabs;
    private RefreshListFragment[] pages;

    public TabsPagerAdapter(FragmentManager fm, TabModel model) {
        super(fm);
        tabs = model;
        // One slot per tab; entries stay null until that page is first instantiated.
        pages = new RefreshListFragment[tabs.getCount()];
    }

    public void refreshPage(int position) {
        // Calling this before the page exists does nothing.
        if (pages[position] != null) {
            pages[position].refresh();
        }
    }

    // pages are cached in the array and never destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return tabs.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        RefreshListFragment page = null;
        // Only tab type 0 has a page class, and it becomes a TablesFragment.
        switch (tabs.getType(position)) {
            case 0:
                page = new TablesFragment();
                page.setTabIndex(0);
                break;
        }
        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached page is returned without calling super, so the fragment manager does not add it
        // again.
        if (pages[position] != null) {
            return pages[position];
        }
        // The first call goes through FragmentStatePagerAdapter, which calls getItem, and the
        // result is cached.
        pages[position] = (RefreshListFragment) super.instantiateItem(container, position);
        return pages[position];
    }
}
