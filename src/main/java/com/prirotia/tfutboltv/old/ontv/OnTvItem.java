/*
 * Holds one row of a match list, where the view type is fixed at construction (default 1) and
 * every other field starts blank through reset. Setters store league and team names together with
 * a normalized copy for search, turn a Unix timestamp into date and time text, and map a
 * two-letter country code to a flag resource. parseChannels must run after setChannelNames and
 * setChannelIds: it pairs the comma-separated names and ids into up to five icon codes, a display
 * list and a newline list of channels without an icon.
 */
package com.prirotia.tfutboltv.old.ontv;

import android.content.Context;
import android.text.format.DateUtils;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

import java.util.Locale;

public class OnTvItem {

    private String title, dateText, countryCode, league, homeTeam, awayTeam, time,
            channelNames, channelIds, channelList, image, competition, missingChannels;

    // Normalized title for search filtering
    private String normalizedLeague, normalizedHome, normalizedAway;

    private Integer viewType, logoResId, leagueId, awayTeamId, homeTeamId, sourceId;
    private int rowIndex;
    /**
     * Five fixed slots, one per channel position; -1 means no icon was found for that slot.
     */
    private int[] channelCodes = new int[5];

    // Timestamp of this item
    private int timestamp, flagResId;

    public OnTvItem() {
        reset(1);
    }

    public OnTvItem(int viewType) {
        reset(viewType);
    }

    /**
     * Strings start as "" and not null, so getters give empty text and parseChannels can split
     * them; the Integer ids stay null to mean absent.
     */
    private void reset(int viewType) {
        this.viewType = viewType;
        this.title = "";
        this.countryCode = "";
        this.league = "";
        this.homeTeam = "";
        this.awayTeam = "";
        this.channelNames = "";
        this.competition = "";
        this.image = "";
        this.channelIds = "";
        this.time = "";
        this.dateText = "";
        this.missingChannels = "";

        // Normalized for proper search filtering
        this.normalizedLeague = "";
        this.normalizedHome = "";
        this.normalizedAway = "";
        this.channelList = "";

        this.rowIndex = 0;
        this.timestamp = 0;
        this.flagResId = 0;

        // No channel icons, ids are null
        for (int i = 0; i < 5; i++) {
            channelCodes[i] = -1;
        }
        this.leagueId = null;
        this.sourceId = null;
        this.homeTeamId = null;
        this.awayTeamId = null;
    }

    public String getNormalizedLeague() {
        return normalizedLeague;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }


    public void setTime(int unixTime, Context context, boolean showDateInTitle) {
        this.timestamp = unixTime;

        // The cast to long comes before the multiply because an int times 1000 overflows for any
        // current timestamp.
        long milis = (long) unixTime * 1000L;
        if (showDateInTitle) {
            this.dateText = AppUtils.formatDateSlashless(milis, context) + " - " + DateUtils.formatDateTime(context, milis, DateUtils.FORMAT_SHOW_WEEKDAY);
        } else {
            // The window is 6 days in milliseconds (6*24*60*60*1000 = 518,400,000), passed to
            // AppUtils.formatRelativeDay.
            this.dateText = AppUtils.formatRelativeDay(milis, context, 6 * 24 * 60 * 60 * 1000l);
        }
        this.time = DateUtils.formatDateTime(context, milis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT)
                .toLowerCase(Locale.UK);

        // Pad a leading zero if there is no am/pm and the char at index 1 is :
        if (!this.time.contains("m") && this.time.substring(1, 2).equals(":")) {
            this.time = "0" + this.time;
        }
    }

    public void setLogoResId(Integer resId) {
        this.logoResId = resId;
    }

    public void setIds(Integer league_id, Integer source_id) {
        this.leagueId = league_id;
        this.sourceId = source_id;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;

        // Only two-letter codes look up a flag; any other length keeps the previous flagResId,
        // which is 0 after reset.
        if (this.countryCode.length() == 2) {
            // We need only the 2 letter code
            this.flagResId = AppUtils.getCountryFlagIcon(countryCode);
            // The unknown-flag drawable is stored as 0, so callers can test for 0 to mean no flag.
            if (this.flagResId == R.drawable.flag_unknown) {
                this.flagResId = 0;
            }
        }
    }

    /**
     * index must be 0 to 4, because the array has exactly five slots.
     */
    public int getChannelCode(int index) {
        return this.channelCodes[index];
    }

    public String getNormalizedHome() {
        return normalizedHome;
    }

    public void setHomeTeamId(Integer teamId) {
        this.homeTeamId = teamId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNormalizedAway() {
        return normalizedAway;
    }

    public void setAwayTeamId(Integer teamId) {
        this.awayTeamId = teamId;
    }

    public void setLeagueName(String league) {
        this.league = league;
        // The normalized copy is set in the same call so search matching stays in step with the
        // shown name.
        this.normalizedLeague = AppUtils.normalizeForSearch(league);
    }

    public Integer getLogoResId() {
        return logoResId;
    }

    public void setHomeTeam(String team) {
        this.homeTeam = team;
        this.normalizedHome = AppUtils.normalizeForSearch(team);
    }

    public String getLeagueName() {
        return league;
    }

    public void setAwayTeam(String team) {
        this.awayTeam = team;
        this.normalizedAway = AppUtils.normalizeForSearch(team);
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setChannelNames(String channelNames) {
        this.channelNames = channelNames;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getTimeText() {
        return time;
    }

    public String getDateText() {
        return dateText;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public Integer getHomeTeamId() {
        return homeTeamId;
    }

    public Integer getViewType() {
        return viewType;
    }

    public Integer getAwayTeamId() {
        return awayTeamId;
    }

    public String getChannelList() {
        return channelList;
    }

    /**
     * Call to parse channel IDs and names
     */
    public void parseChannels() {
        // this will be populated with missing channels
        String[] channels = channelNames.split(",");
        String[] ids = channelIds.split(",");

        // The outputs are cleared first so a repeated call does not append to results from an
        // earlier parse.
        this.missingChannels = "";
        this.channelList = "";

        for (int i = 0; i < 5; i++) {
            channelCodes[i] = -1;
        }

        // Names and ids are paired by position. A sixth channel, fewer ids than names or a
        // non-numeric id throws, and the catch stops parsing while keeping the channels done so
        // far. Empty input splits into [""], and Integer.valueOf("") throws at once, so everything
        // stays empty.
        try {
            int index = 0;
            for (String ch : channels) {
                // Find image for channel ID
                channelCodes[index] = AppUtils.getChannelIcon(Integer.valueOf(ids[index]));
                // Each name is followed by ", ", which the trim and substring after the loop
                // remove from the end.
                channelList = channelList + channels[index] + ", ";

                if (channelCodes[index] == -1) {
                    missingChannels += channels[index] + "\n";
                }
                index++;
            }
        } catch (Exception e) {
        }
        this.missingChannels = this.missingChannels.trim();
        this.channelList = this.channelList.trim();
        // Example: "A, B, " trims to "A, B,", then dropping the last character gives "A, B".
        if (this.channelList.length() > 0) {
            this.channelList = this.channelList
                    .substring(0, this.channelList.length() - 1);
        }
    }

    public String getMissingChannels() {
        return this.missingChannels;
    }
}
