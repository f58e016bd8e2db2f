/*
 * Filters MatchAdapter rows. A constraint equal to "all" restores the full list, and any other
 * constraint keeps only items whose isLive is true. Each pass starts from allItems, so switching
 * modes never narrows an already filtered list. publishResults swaps visibleItems and notifies the
 * list to redraw.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.widget.Filter;

import java.util.ArrayList;

class MatchFilter extends Filter {
	final MatchAdapter adapter;

	MatchFilter(MatchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		// Android runs performFiltering on a worker thread, so this field is written off the UI
		// thread.
		adapter.filterMode = constraint.toString();

		if (!constraint.equals("all")) {
			ArrayList ongoingMatches = new ArrayList();
			for (int i = 0; i < adapter.allItems.size(); i++) {
				if (((MatchItem) adapter.allItems.get(i)).isLive()) {
					ongoingMatches.add(adapter.allItems.get(i));
				}
			}
			results.count = ongoingMatches.size();
			results.values = ongoingMatches;
		} else {
			results.count = adapter.allItems.size();
			results.values = adapter.allItems;
		}

		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.visibleItems = (ArrayList) results.values;
		adapter.notifyDataSetChanged();
	}
}
