/*
 * Reacts to the end of an "all" filter run started by MatchHandler. With zero matching rows it
 * sets the fragment's empty text to the no-games message and shows it; otherwise it hides that
 * text.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.view.View;
import android.widget.Filter;

import com.prirotia.tfutboltv.R;

class AllFilterListener implements Filter.FilterListener {
	final MatchHandler handler;

	private final MatchesFragment fragment;

	AllFilterListener(MatchHandler handler, MatchesFragment fragment) {
		this.handler = handler;
		this.fragment = fragment;
	}

	@Override
	public void onFilterComplete(int count) {
		if (count == 0) {
			fragment.emptyText.setText(R.string.information_no_games_this_day);
			fragment.emptyText.setVisibility(View.VISIBLE);
		} else {
			fragment.emptyText.setVisibility(View.GONE);
		}
	}
}
