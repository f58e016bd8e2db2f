/*
 * Reacts to picks in the round spinner. It turns the zero-based position into a round number and
 * fetches the tables again.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.view.View;
import android.widget.AdapterView;

public class RoundSelectedListener implements AdapterView.OnItemSelectedListener {
    final TablesFragment fragment;

    public RoundSelectedListener(TablesFragment tablesFragment) {
        this.fragment = tablesFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adap, View view, int position, long id) {
        // Spinner positions start at 0 and rounds at 1, so position 2 means round 3.
        if (this.fragment.currentRound != position + 1) {
            this.fragment.currentRound = position + 1;
            this.fragment.fetchTables(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adap) {
    }
}
