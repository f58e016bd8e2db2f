/*
 * Shows the search results. It keeps the full team list and a filtered list. The filtered list
 * starts as the same object, and TeamFilter replaces it on each search. Counting, row views and
 * removal by position all use the filtered list, while getSourceIndex maps a filtered position
 * back to the full list by team id. Rows are built with a view holder and load a shield image or a
 * default drawable, plus a country flag.
 */
package com.prirotia.tfutboltv.teams;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.images.ImageLoader;

import java.util.ArrayList;

public class SearchTeamAdapter extends ArrayAdapter {
    private static final String TAG = SearchTeamAdapter.class.getSimpleName();
    private ImageLoader imageLoader;
    Context context;
    ArrayList teams;
    /**
     * Points at the same list as teams until a non-empty query publishes a separate list of
     * matches.
     */
    ArrayList filteredTeams;

    public SearchTeamAdapter(Context context, int resource, ArrayList teams) {
        super(context, resource, teams);
        this.context = context;
        this.teams = teams;
        filteredTeams = teams;
        imageLoader = new ImageLoader(context, R.drawable.old_escudo_ttv, 2);
    }

    /**
     * Looks up the filtered team's id in the full list. For example, if filtered position 0 holds
     * id 9 and id 9 is at full index 4, the method returns 4.
     */
    public int getSourceIndex(int i) {
        int k = ((FavoriteTeam)filteredTeams.get(i)).getId();
        int size = teams.size();
        for(int j = 0; j < size; j++) {
            if(((FavoriteTeam)teams.get(j)).getId() == k) {
                k = j;
                break;
            }
        }
        // Falls back to the team id when the team is not in the full list
        return k;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Removes only from the filtered list. While no filter is active, that list is the adapter's
     * full list.
     */
    public void removeAt(int i) {
        filteredTeams.remove(i);
    }

    @Override
    public void clear() {
        // super.clear empties the list passed to the constructor, which is also teams. Then the
        // image cache is cleared.
        super.clear();
        if(imageLoader != null)
            imageLoader.clearCache();
    }

    @Override
    public int getCount() {
        return filteredTeams.size();
    }

    @Override
    public Filter getFilter() {
        // A new TeamFilter is made on each call. It reads teams and writes filteredTeams on this
        // adapter.
        return new TeamFilter(this);
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        SearchRowHolder searchrowholder;
        // A new row is inflated only when no recycled view is given. Otherwise the holder stored
        // in the view's tag is reused.
        if(view == null) {
            LayoutInflater layoutinflater = ((Activity)context).getLayoutInflater();
            searchrowholder = new SearchRowHolder();
            view = layoutinflater.inflate(R.layout.search_team_row, viewgroup, false);
            searchrowholder.nameView = (TextView)view.findViewById(R.id.searchfavorite_team_name);
            searchrowholder.flagView = (ImageView)view.findViewById(R.id.searchfavorite_country_flag);
            searchrowholder.shieldView = (ImageView)view.findViewById(R.id.searchfavorite_team_shield);
            view.setTag(searchrowholder);
        } else {

            searchrowholder = (SearchRowHolder)view.getTag();
        }

        searchrowholder.nameView.setText(((FavoriteTeam)filteredTeams.get(i)).getName());
        // A team without an image gets the default shield drawable, so a recycled row never keeps
        // the previous team's image.
        if(((FavoriteTeam)filteredTeams.get(i)).hasImage()) {
            imageLoader.displayImage(((FavoriteTeam)filteredTeams.get(i)).getShieldUrl(), searchrowholder.shieldView);
        } else {
            searchrowholder.shieldView.setImageResource(R.drawable.old_escudo_ttv);
        }
        int flagResId = AppUtils.getCountryFlagIcon(((FavoriteTeam)filteredTeams.get(i)).getCountry());
        // An unknown country clears the flag and logs the country and team name.
        if(flagResId == R.drawable.flag_unknown) {
            searchrowholder.flagView.setImageDrawable(null);
            Log.d(TAG, "eml: flag: " + ((FavoriteTeam)filteredTeams.get(i)).getCountry() + " / " + ((FavoriteTeam)filteredTeams.get(i)).getName());
        } else {

            searchrowholder.flagView.setImageResource(flagResId);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return filteredTeams.isEmpty();
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

}
