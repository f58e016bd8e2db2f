/*
 * Narrows the adapter's full list to matching games and keeps each date header only if at least
 * one game under it matches. The constraint picks the mode: "#l#" plus a number matches the league
 * id, "#t#" plus a number matches the home or away team id, and any other text is normalized and
 * matched as a substring of the home team, away team or league name. performFiltering reads only
 * adapter.allItems, and publishResults swaps the result into adapter.items and redraws the list.
 */
package com.prirotia.tfutboltv.old.ontv;

import android.widget.Filter;

import com.prirotia.tfutboltv.old.AppUtils;

import java.util.ArrayList;

/**
 * Filter class for list in OnTv section
 */
class OnTvFilter extends Filter {

    final OnTvAdapter adapter;

    OnTvFilter(OnTvAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new Filter.FilterResults();
        // An empty constraint returns allItems itself, so items and allItems again point to the
        // same list.
        if (constraint.length() == 0) {
            results.count = adapter.allItems.size();
            results.values = adapter.allItems;
        } else {

            ArrayList filteredItems = new ArrayList();

            // We have a special constraint on league filtering
            if (constraint.toString().startsWith("#l#")) {

                // Parses the text after the three-character prefix, for example "#l#42" gives 42;
                // a suffix that is not a number makes valueOf throw NumberFormatException.
                Integer filterId = Integer.valueOf(constraint.toString()
                        .substring(3));
                // Holds the latest header seen and adds it just before the first matching game
                // under it, then clears it so it is added once. Example: [H1, g(league 5),
                // g(league 7), H2, g(league 7)] with "#l#7" gives [H1, g7, H2, g7], and a header
                // with no matching game is dropped.
                OnTvItem header = null;
                for (int i = 0; i < adapter.allItems.size(); i++) {

                    if (((OnTvItem) adapter.allItems.get(i)).getViewType() != 0) {
                        Integer leagueId = ((OnTvItem) adapter.allItems
                                .get(i)).getLeagueId();
                        if (leagueId != null && leagueId.equals(filterId)) {
                            // Add the header (pending add)
                            if (header != null) {
                                filteredItems.add(header);
                                header = null;
                            }
                            filteredItems.add(adapter.allItems.get(i));
                        }
                    } else {
                        // Header
                        header = (OnTvItem) adapter.allItems.get(i);
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;
                return results;
            }

            // We have a special constraint on team filtering
            if (constraint.toString().startsWith("#t#")) {

                Integer filterId = Integer.valueOf(constraint.toString()
                        .substring(3));
                OnTvItem header = null;
                for (int i = 0; i < adapter.allItems.size(); i++) {

                    if (((OnTvItem) adapter.allItems.get(i)).getViewType() != 0) {
                        Integer homeTeamId = ((OnTvItem) adapter.allItems
                                .get(i)).getHomeTeamId();
                        Integer awayTeamId = ((OnTvItem) adapter.allItems
                                .get(i)).getAwayTeamId();
                        // The else-if adds a game once even when both team ids equal the filter
                        // id.
                        if (homeTeamId != null && homeTeamId.equals(filterId)) {
                            if (header != null) {
                                filteredItems.add(header);
                                header = null;
                            }
                            // Home team matches
                            filteredItems.add(adapter.allItems.get(i));
                        } else if (awayTeamId != null
                                && awayTeamId.equals(filterId)) {
                            if (header != null) {
                                filteredItems.add(header);
                                header = null;
                            }
                            // Away team matches
                            filteredItems.add(adapter.allItems.get(i));
                        }
                    } else {
                        // Header
                        header = (OnTvItem) adapter.allItems.get(i);
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;
                return results;
            }

            // The constraint is normalized the same way as the item's normalized names, so case
            // and accent differences do not block a match.
            String constraintString = AppUtils
                    .normalizeForSearch(constraint.toString());
            OnTvItem header = null;
            for (int i = 0; i < adapter.allItems.size(); i++) {
                if (((OnTvItem) adapter.allItems.get(i)).getViewType() != 0) {
                    // Home, away and league are tried in that order, and the first match adds the
                    // game, so each game appears at most once.
                    if (((OnTvItem) adapter.allItems.get(i)).getNormalizedHome()
                            .contains(constraintString)) {
                        if (header != null) {
                            filteredItems.add(header);
                            header = null;
                        }
                        filteredItems.add(adapter.allItems.get(i));
                    } else if (((OnTvItem) adapter.allItems.get(i))
                            .getNormalizedAway().contains(constraintString)) {
                        if (header != null) {
                            filteredItems.add(header);
                            header = null;
                        }
                        filteredItems.add(adapter.allItems.get(i));
                    } else if (((OnTvItem) adapter.allItems.get(i))
                            .getNormalizedLeague().contains(constraintString)) {
                        if (header != null) {
                            filteredItems.add(header);
                            header = null;
                        }
                        filteredItems.add(adapter.allItems.get(i));
                    }
                } else {
                    // Header
                    header = (OnTvItem) adapter.allItems.get(i);
                }
            }
            results.count = filteredItems.size();
            results.values = filteredItems;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only items is replaced, so every later filter starts again from the unchanged allItems.
        adapter.items = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
