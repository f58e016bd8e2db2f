/*
 * Holds one team offered for selection, built from parsed JSON together with a normalized copy of
 * its name that the search filter matches against. It keeps a reference to its activity so it can
 * build its shield image URL.
 */
package com.prirotia.tfutboltv.teams;

import com.prirotia.tfutboltv.old.AppUtils;

class FavoriteTeam {
    private int id;
    private int group;
    private int type;
    private String country;
    private String name;
    private String searchName;
    final SearchFavoriteTeams activity;

    private boolean hasImage;

    FavoriteTeam(SearchFavoriteTeams searchfavoriteteams, int id, String name, boolean hasImage, String country, int group, int type) {
        activity = searchfavoriteteams;
        this.id = id;
        this.group = group;
        this.type = type;
        this.name = name;
        this.hasImage = hasImage;
        this.country = country;
        // The search key is computed once here, so TeamFilter compares each query with this
        // normalized copy rather than with the display name.
        searchName = AppUtils.normalizeForSearch(name);
    }

    public int getGroup()
    {
        return group;
    }

    public int getType()
    {
        return type;
    }

    public String getCountry()
    {
        return country;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getSearchName()
    {
        return searchName;
    }

    public boolean hasImage()
    {
        return hasImage;
    }

    public String getShieldUrl()
    {
        // Appends the numeric id to the activity's image base URL, so id 42 gives the base URL
        // followed by "42". imageBaseUrl must already be set in onCreate before this is called.
        return activity.imageBaseUrl + id;
    }

}
