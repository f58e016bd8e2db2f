/*
 * Supplies one feed fragment per RssTabs entry. It keeps each fragment it instantiates in an array
 * indexed by pager position, so getFragment and refreshFragment can reach pages later.
 */
package com.prirotia.tfutboltv.old.rss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class RssPagerAdapter extends FragmentStatePagerAdapter {
	private RssTabs tabs;
	private RssFragment[] fragments;

	public RssPagerAdapter(FragmentManager fm, RssTabs tabs) {
		super(fm);
		this.tabs = tabs;
		fragments = new RssFragment[tabs.getTabCount()];
	}

	/**
	 * Returns null for a position not yet instantiated.
	 */
	public Fragment getFragment(int position) {
		return fragments[position];
	}

	public void refreshFragment(int position) {
		if (fragments[position] != null) {
			fragments[position].refresh();
		}
	}

	@Override
	public Fragment getItem(int position) {
		RssFragment fragment = null;

		// Types 0 and 1 give feed categories 0 and 1; any other type yields null.
		switch (tabs.getType(position)) {
		case 0:
			fragment = new RssFeedFragment();
			fragment.setCategory(0);
			break;
		case 1:
			fragment = new RssFeedFragment();
			fragment.setCategory(1);
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return tabs.getTabCount();
	}

	/**
	 * Left empty, so cached fragments are never dropped from the array or removed by this adapter.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (fragments[position] != null) {
			return fragments[position];
		} else {
			fragments[position] = (RssFragment) super.instantiateItem(container, position);
			return fragments[position];
		}
	}
}
