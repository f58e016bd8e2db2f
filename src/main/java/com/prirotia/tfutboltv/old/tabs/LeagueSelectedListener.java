/*
 * Reacts to picks in the league spinner. It saves the chosen league id and starts a new table
 * fetch through the fragment.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.view.View;
import android.widget.AdapterView;

public class LeagueSelectedListener implements AdapterView.OnItemSelectedListener {
    final TablesFragment fragment;

    public LeagueSelectedListener(TablesFragment tablesFragment) {
        this.fragment = tablesFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adap, View view, int position, long id) {
        // The position indexes leagueIds, so that array must match the spinner entries in order.
        // Picking the current league again does nothing.
        if (this.fragment.leagueId != this.fragment.leagueIds[position]) {
            this.fragment.leagueId = this.fragment.leagueIds[position];
            // The league is saved under "llr". commit() writes synchronously on the calling
            // thread.
            this.fragment.prefs.edit().putInt("llr", this.fragment.leagueId).commit();
            this.fragment.fetchTables(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adap) {
    }
}
