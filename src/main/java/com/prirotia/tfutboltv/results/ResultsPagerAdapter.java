/*
 * Supplies the results pages and keeps each instantiated page in an array indexed by position,
 * which getFragment, refreshPage and ResultsFragment.getPageHandler read. instantiateItem returns
 * the cached page when present and otherwise stores what the superclass creates; destroyItem does
 * nothing, so cached entries are never cleared. Entries stay null until a page is first
 * instantiated.
 */
package com.prirotia.tfutboltv.results;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.results_fragments.MatchesFragment;

public class ResultsPagerAdapter extends FragmentStatePagerAdapter {

	private ResultsTabs tabs;
	private ResultsPageFragment[] fragments;
	
	public ResultsPagerAdapter(final FragmentManager fm, final ResultsTabs tabs) {
		super(fm);
		this.tabs = tabs;
		fragments = new ResultsPageFragment[tabs.getTabCount()];
	}
	
	public Fragment getFragment(final int position) {
		return fragments[position];
	}
	
	public void refreshPage(final int position) {
		if (fragments[position] != null) {
			fragments[position].refresh();
		}
	}
	
	public void destroyItem(final ViewGroup container, final int position, final Object object) {}
	
	@Override
	public int getCount() {
		return tabs.getTabCount();
	}
	
	@Override
	public Fragment getItem(final int position) {
		Fragment fragment = null;
		
		switch (tabs.getTabType(position)) {
		case 0:
			fragment = new MatchesFragment();
			((MatchesFragment) fragment).setArgs(R.layout.fragment_results, tabs.getTabType(position));
			break;
		case 1:
			fragment = new MatchesFragment();
			((MatchesFragment) fragment).setArgs(R.layout.fragment_results, tabs.getTabType(position));
			break;
		case 2:
			fragment = new MatchesFragment();
			((MatchesFragment) fragment).setArgs(R.layout.fragment_results, tabs.getTabType(position));
			break;
		}
			
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(final int position) {
		return tabs.getTabTitle(position);
	}
	
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		ResultsPageFragment fragment;
		if (fragments[position] != null) {
			fragment = fragments[position];
		}
		else {
			// The cast relies on getItem's pages being ResultsPageFragment instances.
			fragments[position] = (ResultsPageFragment) super.instantiateItem(container, position);
			fragment = fragments[position];
		}
		
		return fragment;
	}
}
