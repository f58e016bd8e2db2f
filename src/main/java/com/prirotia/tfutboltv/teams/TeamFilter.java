/*
 * Filters the adapter's full team list by a normalized substring match against each team's search
 * name. An empty query returns the full list itself. The results are published back into the
 * adapter's filtered list, and then the list view is refreshed.
 */
package com.prirotia.tfutboltv.teams;

import android.widget.Filter;

import com.prirotia.tfutboltv.old.AppUtils;

import java.util.ArrayList;

class TeamFilter extends Filter {

    final SearchTeamAdapter adapter;

    TeamFilter(SearchTeamAdapter searchteamadapter) {
        adapter = searchteamadapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charsequence) {
        FilterResults filterresults = new FilterResults();
        // An empty query returns the very same list object, so filteredTeams and teams become one
        // list again.
        if(charsequence.length() != 0) {
            ArrayList matches = new ArrayList();
            // The query goes through the same normalization as FavoriteTeam's searchName, so the
            // contains check compares like with like.
            charsequence = AppUtils.normalizeForSearch(charsequence.toString());
            for(int i = 0; i < adapter.teams.size(); i++) {
                if(((FavoriteTeam)adapter.teams.get(i)).getSearchName().contains(charsequence))
                    matches.add(adapter.teams.get(i));
            }

            filterresults.count = matches.size();
            filterresults.values = matches;
        } else {
            filterresults.count = adapter.teams.size();
            filterresults.values = adapter.teams;
        }

        return filterresults;
    }

    @Override
    protected void publishResults(CharSequence charsequence, FilterResults filterresults) {
        // Replaces the filtered list that counting, row views and removal by position all read.
        adapter.filteredTeams = (ArrayList)filterresults.values;
        adapter.notifyDataSetChanged();
    }
}
