/*
 * Builds the tab types, icons and titles once in the constructor, reading the titles from string
 * resources; the getters then look them up by tab index.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.content.Context;

import com.prirotia.tfutboltv.R;

/**
 * Two fixed tabs: type 0 is favorites and type 1 is all sports, and both use icon 0.
 */
public class SportsTabs {
	
	public SportsTabs(Context context) {
		this.context = context;
		// tabCount is already 2 here because field initializers run before the constructor body.
		loadTabs();
	}
	
	private void loadTabs() {
		
		tabTypes = new int[tabCount];
		tabIcons = new int[tabCount];
		tabTitles = new String[tabCount];			

		tabTypes[0] = 0;
		tabIcons[0] = 0;
		tabTitles[0] = context.getString(R.string.tab_other_sports_favorites);

		tabTypes[1] = 1;
		tabIcons[1] = 0;
		tabTitles[1] = context.getString(R.string.tab_other_sports_no_filter);
	}
	
	public int getTabCount() {
		return tabCount;
	}

	public int indexOfType(int type) {
		for (int i=0; i < tabTypes.length; i++) {
			if (tabTypes[i] == type)
				return i;
		}
		// An unknown type falls back to the first tab instead of failing.
		return 0;
	}
	
	public int getTabType(int index) {
		return tabTypes[index];
	}
	
	public String getTitle(int index) {
		return tabTitles[index];
	}
	
	public int getIcon(int index) {
		return tabIcons[index];
	}
		
	private int[] tabTypes;
	private int[] tabIcons;
	private String[] tabTitles;
	private int tabCount = 2;
	Context context;
}
