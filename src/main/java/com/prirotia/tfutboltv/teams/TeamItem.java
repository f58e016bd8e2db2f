/*
 * Holds one row's display data, where setting the country also resolves the flag drawable shown
 * beside the team name.
 */
package com.prirotia.tfutboltv.teams;

import android.util.Log;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

/**
 * Row model for one followed team. teamId carries the schedule id, which clicks and removals
 * use as the key for the follow and schedule records.
 */
public class TeamItem {

    /**
     * Stays the unknown flag until setCountry finds a match.
     */
    private int flagResId = R.drawable.flag_unknown;
    private String teamName = "";
    private String country = "";
    private int teamId = 0;
    /**
     * Defaults to 1 and keeps that value unless setRank is called.
     */
    private int rank = 1;
    private int type = 0;
    private int id  =0;

    public int getRank()
    {
        return rank;
    }

    public void setRank(int r)
    {
        this.rank = r;
    }

    public void setCountry (String country) {

        // The flag is looked up from the country string on every call, so the last country set
        // decides the icon.
        this.flagResId = AppUtils.getCountryFlagIcon(country);


        // An unmatched country only logs; the row still shows with the unknown flag and keeps the
        // country text.
        if (flagResId == R.drawable.flag_unknown)
            Log.d("xxx", "eml: flag NOT found: " + country);

        this.country = country;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setTeamName (String teamName) {
        this.teamName = teamName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamId (int teamId) {
        this.teamId = teamId;
    }

    public int getId() {
        return id;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public int getTeamId () {
        return teamId;
    }

}
