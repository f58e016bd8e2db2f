/*
 * Reacts to the end of an "online" filter run started by MatchHandler. With no live matches it
 * shows the no-ongoing-matches text; otherwise it hides the empty text.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.view.View;
import android.widget.Filter;

import com.prirotia.tfutboltv.R;

class OnlineFilterListener implements Filter.FilterListener {
	final MatchHandler handler;
	private final MatchesFragment fragment;

	OnlineFilterListener(MatchHandler handler, MatchesFragment fragment) {
		this.handler = handler;
		this.fragment = fragment;
	}

	@Override
	public void onFilterComplete(int count) {
		if (count == 0) {
			fragment.emptyText.setText(R.string.information_no_ongoing_matches);
			fragment.emptyText.setVisibility(View.VISIBLE);
		} else {
			fragment.emptyText.setVisibility(View.GONE);
		}
	}
}
