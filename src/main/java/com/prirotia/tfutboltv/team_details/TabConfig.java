/*
 * Holds a single-tab configuration as parallel arrays indexed by tab position. The constructor
 * fills slot 0 with type 0, id 0 and a title read from a string resource, and the getters read
 * those arrays by index.
 */
package com.prirotia.tfutboltv.team_details;

import android.content.Context;

import com.prirotia.tfutboltv.R;

public class TabConfig {
    private int tabIds[];
    private String tabTitles[];
    private int tabTypes[];
    Context context;

    public TabConfig(Context context) {
        this.context = context;
        loadTabs();
    }

    private void loadTabs() {
        tabTypes = new int[1];
        tabIds = new int[1];
        tabTitles = new String[1];
        tabTypes[0] = 0;
        tabIds[0] = 0;
        tabTitles[0] = context.getString(R.string.TAB_TITLE_TEAM_DETAILS_INFO);
    }

    /**
     * Fixed at 1 to match the one-element arrays, so any index other than 0 passed to the getters
     * throws ArrayIndexOutOfBoundsException.
     */
    public int getTabCount() {
        return 1;
    }

    public int getTabType(int i) {
        return tabTypes[i];
    }

    public String getTabTitle(int i) {
        return tabTitles[i];
    }
}
