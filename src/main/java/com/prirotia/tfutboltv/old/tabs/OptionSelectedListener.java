/*
 * Reacts to picks in the year spinner. When the year changes, it stores it on the fragment and
 * fetches the tables again.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.view.View;
import android.widget.AdapterView;

public class OptionSelectedListener implements AdapterView.OnItemSelectedListener {
    final TablesFragment fragment;

    public OptionSelectedListener(TablesFragment tablesFragment) {
        this.fragment = tablesFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adap, View view, int position, long id) {
        // The position indexes years, so that array must match the spinner entries. Reselecting
        // the same year skips the fetch.
        if (this.fragment.year != this.fragment.years[position]) {
            this.fragment.year = this.fragment.years[position];
            this.fragment.fetchTables(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adap) {
    }
}
