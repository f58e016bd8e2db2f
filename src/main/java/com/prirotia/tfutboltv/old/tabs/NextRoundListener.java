/*
 * Handles the next-round button of TablesFragment: advances the round or year only when the round
 * spinner is enabled and has entries, then always fetches with showTour false.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.view.View;

class NextRoundListener implements View.OnClickListener {
    final TablesFragment fragment;

    NextRoundListener(TablesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.roundSpinner != null && fragment.roundSpinner.isEnabled() && fragment.roundSpinner.getAdapter() != null)
            if (!fragment.roundSpinner.getAdapter().isEmpty()) fragment.selectNextRound();

        fragment.fetchTables(false);
    }
}
