/*
 * Supplies one list fragment per configured tab to the ViewPager and keeps each in an array
 * indexed by position, sized once from the tab count. instantiateItem returns the cached fragment,
 * or creates one through the base class and stores it. destroyItem does nothing, so a created page
 * stays in the array and getFragment keeps returning it. Before a page's first instantiation,
 * getFragment returns null. getItem builds an OnTvListFragment with the same layout and the tab id
 * for ids 0 to 2, and returns null for any other id.
 */
package com.prirotia.tfutboltv.old;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.ontv.OnTvListFragment;

/**
 * Adapter para el ViewPager con tabs.
 */
public class OnTvPagerAdapter extends FragmentStatePagerAdapter {

	private OnTvTabConfig tabConfig;

	private OnTvTabFragment[] fragments;

	public OnTvPagerAdapter(FragmentManager fm, OnTvTabConfig tabConfig) {
		super(fm);
		this.tabConfig = tabConfig;
		fragments = new OnTvTabFragment[tabConfig.getCount()];
	}

	public Fragment getFragment(int position) {
		return fragments[position];
	}

	public void notifyPageSelected(int position) {
		// Pages not yet instantiated are skipped.
		if (fragments[position] != null) {
			fragments[position].onPageSelected();
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment;
		if (fragments[position] != null) {
			fragment = fragments[position];
		} else {
			fragments[position] = (OnTvTabFragment) super.instantiateItem(container, position);
			fragment = fragments[position];
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return tabConfig.getCount();
	}

	@Override
	public Fragment getItem(int position) {

		OnTvTabFragment fragment = null;

		switch (tabConfig.getTabId(position)) {
		case 0:
			fragment = new OnTvListFragment();
			fragment.setup(R.layout.fragment_on_tv, tabConfig.getTabId(position));
			break;
		case 1:
			fragment = new OnTvListFragment();
			fragment.setup(R.layout.fragment_on_tv, tabConfig.getTabId(position));
			break;
		case 2:
			fragment = new OnTvListFragment();
			fragment.setup(R.layout.fragment_on_tv, tabConfig.getTabId(position));
			break;
		}
		return fragment;

	}

}
