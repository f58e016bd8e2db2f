/*
 * Describes the pager's tabs as parallel arrays of type, argument and title, all indexed by tab
 * position. It holds a single fixtures-and-tables tab.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.content.Context;

import com.prirotia.tfutboltv.R;

public class TabModel {
    /**
     * Sets the length of all three arrays, so every getter accepts only position 0.
     */
    private int count = 1;
    Context context;
    private String[] titles;
    private int[] tabArgs;
    private int[] types;

    public TabModel(Context c) {
        this.context = c;
        initTabs();
    }

    private void initTabs() {
        this.types = new int[this.count];
        this.tabArgs = new int[this.count];
        this.titles = new String[this.count];
        // Type 0 is the type that TabsPagerAdapter.getItem turns into a TablesFragment.
        this.types[0] = 0;
        this.tabArgs[0] = 0;
        this.titles[0] = this.context.getString(R.string.tab_fixtures_tables);
    }

    public int getCount() {
        return this.count;
    }

    public int getType(int position) {
        return this.types[position];
    }

    public String getTitle(int position) {
        return this.titles[position];
    }

    public int getArg(int position) {
        return this.tabArgs[position];
    }
}
