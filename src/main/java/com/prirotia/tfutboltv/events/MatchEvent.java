/*
 * Holds one row of the match events list. It stores a type code that selects the row layout, the
 * card kind, and the text for minute, players and assist; for the title row it also holds league
 * and team names with flag and logo drawables. init sets every string to empty and the flag to the
 * unknown-flag drawable, so the adapter can call length() and setText without null checks unless a
 * setter stores null. Instances are mutable and are filled by setters after construction.
 */
package com.prirotia.tfutboltv.events;

import com.prirotia.tfutboltv.R;

public class MatchEvent {
    private String assist;
    /**
     * Raw feed event code for card, goal and substitution rows, and -1 for the title row.
     */
    private int cardType;
    private int flagResource;
    private int gameId;
    private String homeTeam;
    private boolean home;
    private int leagueId;
    private String leagueName;
    /**
     * An Integer so that null can mean no logo, which makes the adapter clear the image.
     */
    private Integer logoResource;
    private String minute;
    private boolean ownGoal;
    private boolean penalty;
    private String player;
    private String playerOut;
    /**
     * Row code that EventsAdapter also uses as its view type.
     */
    private int type;
    private String visitorTeam;

    public MatchEvent(int type, int cardType) {
        init(type, cardType);
    }

    private void init(int type, int cardType) {
        this.minute = "";
        this.player = "";
        this.playerOut = "";
        this.assist = "";
        this.visitorTeam = "";
        this.homeTeam = "";
        this.leagueName = "";
        this.leagueId = 0;
        this.gameId = 0;
        this.flagResource = R.drawable.flag_unknown;
        this.logoResource = null;
        this.type = type;
        this.cardType = cardType;
        this.home = false;
        this.penalty = false;
        this.ownGoal = false;
    }

    public String getAssist() {
        return this.assist;
    }

    public int getCardType() {
        return this.cardType;
    }

    public int getFlagResource() {
        return this.flagResource;
    }

    public int getGameId() {
        return this.gameId;
    }

    public String getHomeTeam() {
        return this.homeTeam;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public Integer getLogoResource() {
        return this.logoResource;
    }

    public String getMinute() {
        return this.minute;
    }

    public String getPlayer() {
        return this.player;
    }

    public String getPlayerOut() {
        return this.playerOut;
    }

    public int getType() {
        return this.type;
    }

    public String getVisitorTeam() {
        return this.visitorTeam;
    }

    public boolean isOwnGoal() {
        return this.ownGoal;
    }

    public boolean isPenalty() {
        return this.penalty;
    }

    public void setAssist(String assist) {
        this.assist = assist;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setFlagResource(int flagResource) {
        this.flagResource = flagResource;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    /**
     * parseEvents passes this pair to findStage to look up the league for the title row.
     */
    public void setLeagueAndGameIds(int leagueId, int gameId) {
        this.leagueId = leagueId;
        this.gameId = gameId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLogoResource(Integer logoResource) {
        this.logoResource = logoResource;
    }

    /**
     * Formats a minute for display: "23" becomes "23'" and stoppage time "45+2" becomes "45'+2".
     * An empty string gives just "'", and null throws a NullPointerException.
     */
    public void setMinute(String minute) {
        if (minute.contains("+"))
            this.minute = minute.replace("+", "'+");
        else
            this.minute = (minute + "'");
    }

    public void setOwnGoal(boolean ownGoal) {
        this.ownGoal = ownGoal;
    }

    public void setPenalty(boolean penalty) {
        this.penalty = penalty;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPlayerOut(String playerOut) {
        this.playerOut = playerOut;
    }

    public void setVisitorTeam(String visitorTeam) {
        this.visitorTeam = visitorTeam;
    }
}
