/*
 * Defines three fixed result tabs, each with a type equal to its position, a title loaded from
 * string resources and an icon of 0. getTabCount returns 3, matching the array lengths set in
 * initTabs; positions outside 0 to 2 throw from the array getters.
 */
package com.prirotia.tfutboltv.results;

import android.content.Context;

import com.prirotia.tfutboltv.R;

public class ResultsTabs {

	private int[] tabTypes;
	private String[] tabTitles;
	private int[] tabIcons;
	Context context;
	
	public ResultsTabs(final Context context) {
		this.context = context;
		initTabs();
	}
	
	private void initTabs() {
		tabTypes = new int[3];
		tabIcons = new int[3];
		tabTitles = new String[3];
		
		tabTypes[0] = 0; 
		tabIcons[0] = 0;
		tabTitles[0] = context.getString(R.string.tab_results_today);
		tabTypes[1] = 1;
		tabIcons[1] = 0;
		tabTitles[1] = context.getString(R.string.tab_results_tomorrow);
		tabTypes[2] = 2;
		tabIcons[2] = 0;
		tabTitles[2] = context.getString(R.string.tab_results_yesterday);
	}
	
	public int getTabCount() {
		return 3;
	}
	
	public int getTabType(final int position) {
		return tabTypes[position];
	}
	
	public String getTabTitle(final int position) {
		return tabTitles[position];
	}
	
	public int getTabIcon(final int position) {
		return tabIcons[position];
	}	
}
