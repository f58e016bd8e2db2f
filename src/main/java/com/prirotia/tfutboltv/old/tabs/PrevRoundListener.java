/*
 * Handles the previous-round button of TablesFragment: steps the round or year back only when the
 * round spinner is enabled and has entries, then always fetches with showTour false.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.view.View;

class PrevRoundListener implements View.OnClickListener {
    final TablesFragment fragment;

    PrevRoundListener(TablesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.roundSpinner != null && fragment.roundSpinner.isEnabled() && fragment.roundSpinner.getAdapter() != null)
            if (!fragment.roundSpinner.getAdapter().isEmpty()) fragment.selectPreviousRound();

        fragment.fetchTables(false);
    }
}
