/*
 * Describes the two feed tabs, giving for each position a type, a title read from string resources
 * through the given context, and icon 0. initTabs runs in the constructor, so every lookup can
 * index the arrays straight away.
 */
package com.prirotia.tfutboltv.old.rss;

import android.content.Context;

import com.prirotia.tfutboltv.R;

public class RssTabs {
	private int[] tabTypes;
	private String[] tabTitles;
	private int[] tabIcons;
	/**
	 * Sizes the arrays, but initTabs fills only positions 0 and 1; raising it leaves the extra
	 * positions with type 0, icon 0 and a null title.
	 */
	private int tabCount = 2;
	Context context;

	public RssTabs(Context context) {
		this.context = context;
		this.initTabs();
	}

	private void initTabs() {
		tabTypes = new int[tabCount];
		tabIcons = new int[tabCount];
		tabTitles = new String[tabCount];

		tabTypes[0] = 0;
		tabIcons[0] = 0;
		tabTitles[0] = context.getString(R.string.tab_rss_english_feeds);

		tabTypes[1] = 1;
		tabIcons[1] = 0;
		tabTitles[1] = context.getString(R.string.tab_rss_spanish_feeds);
	}

	public int getTabCount() {
		return tabCount;
	}

	/**
	 * Returns the first position whose type matches, or 0 when none does. For example, type 1
	 * gives 1, and type 5 falls back to 0.
	 */
	public int indexOfType(int type) {
		for (int i = 0; i < tabTypes.length; i++)
			if (tabTypes[i] == type) return i;
		return 0;
	}

	public int getType(int position) {
		return tabTypes[position];
	}

	public String getTitle(int position) {
		return tabTitles[position];
	}

	public int getIcon(int position) {
		return tabIcons[position];
	}
}
