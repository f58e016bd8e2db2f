/*
 * Holds parallel type, icon and title arrays for the pager's tabs, sized by count and filled once
 * in the constructor, so each getter is a plain array lookup.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.content.Context;

import com.prirotia.tfutboltv.R;

/**
 * Fixed tab list. count is 1, so there is one tab: type 0, icon 0, titled from
 * tab_fixtures_tables.
 */
public class TabModel {
    private int count = 1;
    Context context;
    private String[] titles;
    private int[] icons;
    private int[] types;

    public TabModel(Context c) {
        this.context = c;
        initTabs();
    }

    private void initTabs() {
        this.types = new int[this.count];
        this.icons = new int[this.count];
        this.titles = new String[this.count];
        this.types[0] = 0;
        this.icons[0] = 0;
        this.titles[0] = this.context.getString(R.string.tab_fixtures_tables);
    }

    public int getCount() {
        return this.count;
    }

    /**
     * position must be below count, here only 0; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getType(int position) {
        return this.types[position];
    }

    public String getTitle(int position) {
        return this.titles[position];
    }

    public int getIcon(int position) {
        return this.icons[position];
    }
}
