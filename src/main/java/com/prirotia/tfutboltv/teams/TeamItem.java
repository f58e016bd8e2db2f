/*
 * Plain holder for one row of the teams list, filled from a Schedule in
 * TeamsFragment.buildTeamList; the Schedule id is kept as sortOrder and later serves as the team
 * id for the details screen and for removal.
 */
package com.prirotia.tfutboltv.teams;

import android.util.Log;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

public class TeamItem {

    /**
     * Defaults that hold until setters run: the unknown flag, empty names and rank 1.
     */
    private int flagResId = R.drawable.flag_unknown;
    private String countryName = "";
    private String flagName = "";
    private int sortOrder = 0;
    private int rank = 1;
    private int visible = 0;
    private int id  =0;

    public int getRank()
    {
        return rank;
    }

    public void setRank(int r)
    {
        this.rank = r;
    }

    public void setFlagName (String s) {

        // Resolves the flag drawable from the country string and logs when the lookup falls back
        // to flag_unknown; the raw string is kept as well.
        this.flagResId = AppUtils.getCountryFlagIcon(s);


        if (flagResId == R.drawable.flag_unknown)
            Log.d("xxx", "eml: flag NOT found: " + s);

        this.flagName = s;
    }

    public int getVisible()
    {
        return visible;
    }

    public void setVisible(int v)
    {
        this.visible = v;
    }

    public void setCountryName (String s) {
        countryName = s;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setSortOrder (int so) {
        sortOrder = so;
    }

    public int getId() {
        return id;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public int getSortOrder () {
        return sortOrder;
    }

}
