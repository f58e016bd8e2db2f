/*
 * Defines the three On TV tabs as parallel arrays of ids, titles and icons, filled once from the
 * context's string resources. Each id equals its position, and every icon is 0, so the tabs show
 * text. indexOfTab maps an id back to a position and falls back to 0 for an unknown id; for
 * example, 2 gives 2 and 7 gives 0.
 */
package com.prirotia.tfutboltv.old;

import android.content.Context;

import com.prirotia.tfutboltv.R;

/**
 * Setter y Getter de los tabs.
 */
public class OnTvTabConfig {

	private int[] tabIds;
	private String[] titles;
	private int[] tabIcons;
	
	Context context;

	public OnTvTabConfig(Context ctx) {
		context = ctx;
		initTabs();
	}

	private void initTabs() {

		tabIds = new int[3];
		tabIcons = new int[3];
		titles = new String[3];

		tabIds[0] = 0;
		tabIcons[0] = 0;
		titles[0] = context.getString(R.string.TAB_TITLE_ONTV_FAVORITE_LEAGUES);
		
		tabIds[1] = 1;
		tabIcons[1] = 0;
		titles[1] = context.getString(R.string.TAB_TITLE_ONTV_FAVORITE_TEAMS);
		
		tabIds[2] = 2;
		tabIcons[2] = 0;
		titles[2] = context.getString(R.string.TAB_TITLE_ONTV_ALL_NO_FILTER);

	}

	public int getCount() {
		return tabIds.length;
	}

	public int indexOfTab(int anyTabId) {
		for (int i = 0; i < tabIds.length; i++) {
			if (tabIds[i] == anyTabId) {
				return i;
			}
		}
		return 0;
	}

	public int getTabId(int position) {
		return tabIds[position];
	}

	public String getTitle(int position) {
		return titles[position];
	}

	public int getIcon(int position) {
		return tabIcons[position];
	}

}
