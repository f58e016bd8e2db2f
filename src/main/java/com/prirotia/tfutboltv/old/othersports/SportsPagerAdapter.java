/*
 * Supplies the pages of the sports ViewPager, one per tab in SportsTabs. Each page's fragment is
 * cached in an array by position the first time it is instantiated, and later instantiateItem
 * calls return the cached one. destroyItem does nothing, so pages are never removed and the cache
 * stays valid. refreshPage asks a cached page to reload.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class SportsPagerAdapter extends FragmentStatePagerAdapter {
	
	public SportsPagerAdapter(FragmentManager fm, SportsTabs tabs) {
		super(fm);
		this.tabs = tabs;
		fragments = new RefreshableListFragment[tabs.getTabCount()];
	}
	
	public Fragment getFragment(int position) {
		return fragments[position];
	}
	
	public void refreshPage(int position) {
		if (fragments[position] != null)
			fragments[position].reload();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return tabs.getTabCount();
	}

	@Override
	public Fragment getItem(int position) {
		SportsListFragment newFragment = null;
		
		// Tab types 0 and 1 each build a SportsListFragment whose filter equals the type.
		switch (tabs.getTabType(position)) {
			case 0:
				newFragment = new SportsListFragment();
				newFragment.setFilter(0);
				break;
			case 1:
				newFragment = new SportsListFragment();
				newFragment.setFilter(1);
				break;
		}	
		return newFragment;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (fragments[position] != null)
			return fragments[position];

		fragments[position] = (RefreshableListFragment) super.instantiateItem(container, position);
		return fragments[position];
	}
	
	private RefreshableListFragment[] fragments;
	private SportsTabs tabs;
}
