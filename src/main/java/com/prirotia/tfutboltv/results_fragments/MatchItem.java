/*
 * Holds the data for one row of the results list, either a header or a match, and the constructor
 * gives every field a neutral default so a row can be built up by setters. Three calls read other
 * fields, so their order matters: setLeague reads viewType to decide whether to load a league
 * logo, setTimeText formats the time field when given "PEN" or an empty string, and parseScorers
 * falls back to the score fields when its input cannot be parsed. Scores are boxed Integers so
 * that null can mean unknown, while ids default to -1 and strings to the empty string.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.content.Context;
import android.text.format.DateUtils;

import com.prirotia.tfutboltv.old.AppUtils;

import java.util.Locale;

/**
 * One row of the results list. Headers and matches share this type and are told apart by viewType.
 * Date header rows use dateText and weekdayText; league header rows use countryCode and
 * competition.
 */
public class MatchItem {
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    // 0: league header, 1: date header, 2: match with result data, 3: match without result data, 4: match under a date header
    private int viewType;

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    private int homeTeamId;

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(int awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    private int awayTeamId;

    public int getLeagueId() {
        return leagueId;
    }

    private int leagueId;

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    private String awayTeam;

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    private String homeTeam;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    private String countryCode;

    public int getLeagueSportId() {
        return leagueSportId;
    }

    private int leagueSportId;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Seconds since the epoch; setTimeText multiplies it by 1000 to get the milliseconds DateUtils
     * expects, so setTime must come before setTimeText.
     */
    private int time;

    public String getCompetition() {
        return competition;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    private String competition;

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    private String dateText;

    public String getHomeMinutes() {
        return homeMinutes;
    }

    private String homeMinutes;

    public String getAwayMinutes() {
        return awayMinutes;
    }

    private String awayMinutes;

    public String getHomeScorers() {
        return homeScorers;
    }

    private String homeScorers;

    public String getAwayScorers() {
        return awayScorers;
    }

    private String awayScorers;

    public boolean isLive() {
        return live;
    }

    /**
     * Takes a status code rather than a flag: 0 means not live and any other value, negative
     * included, means live; MatchListBuilder passes 1 to mark a header live.
     */
    public void setLive(int live) {
        if (live==0)
            this.live = false;
        else
            this.live = true;
    }

    private boolean live;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * MatchListBuilder fills this from the match's time-confirmed flag, and a header becomes
     * finished as soon as any of its rows is.
     */
    private boolean finished;

    public Integer getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(Integer homeScore) {
        this.homeScore = homeScore;
    }

    /**
     * Null means no result is known. The builder picks view type 3 when the full-time scores and the
     * home extra-time and penalty scores are all null.
     */
    private Integer homeScore;

    public Integer getHomeHalfTimeScore() {
        return homeHalfTimeScore;
    }

    public void setHomeHalfTimeScore(Integer homeHalfTimeScore) {
        this.homeHalfTimeScore = homeHalfTimeScore;
    }

    private Integer homeHalfTimeScore;
    public Integer getLeagueLogo() {
        return leagueLogo;
    }

    /**
     * Null means no logo; there is no setter, so only setLeague and reset write it.
     */
    private Integer leagueLogo;

    public Integer getHomeExtraTimeScore() {
        return homeExtraTimeScore;
    }

    private Integer homeExtraTimeScore;
    public Integer getHomePenaltyScore() {
        return homePenaltyScore;
    }

    public void setHomePenaltyScore(Integer homePenaltyScore) {
        this.homePenaltyScore = homePenaltyScore;
    }

    public void setHomeExtraTimeScore(Integer homeExtraTimeScore) {
        this.homeExtraTimeScore = homeExtraTimeScore;
    }

    private Integer homePenaltyScore;

    public boolean hasAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    private boolean alert;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    private int matchId;

    public String getWeekdayText() {
        return weekdayText;
    }

    public void setWeekdayText(String weekdayText) {
        this.weekdayText = weekdayText;
    }

    private String weekdayText;

    /**
     * Rows start as view type 3, a match without result data, so a caller that never sets viewType
     * gets a plain match row.
     */
    public MatchItem() {
        reset(3);
    }

    /**
     * Only the constructor calls it. Strings start empty rather than null, so getters return ""
     * until a setter stores something else; ids start at -1 while matchId starts at 0.
     */
    private void reset(int viewType) {
        homeTeamId = -1;
        awayTeamId = -1;
        leagueId = -1;
        leagueSportId = -1;
        matchId = 0;
        this.viewType= viewType;
        live = false;
        homeScore = null;
        homeHalfTimeScore = null;
        homePenaltyScore = null;
        homeExtraTimeScore = null;
        awayHalfTimeScore = null;
        awayScore=null;
        awayPenaltyScore= null;
        awayExtraTimeScore=null;
        leagueLogo = null;
        competition = "";
        homeTeam = "";
        awayTeam = "";
        round = "";
        timeText = "";
        countryCode = "";
        dateText = "";
        weekdayText = "";
        minute = "";
        homeScorers = "";
        awayScorers = "";
        homeMinutes = "";
        awayMinutes = "";
        finished = false;
        alert = false;
        dataLoaded = false;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    private boolean dataLoaded;
    /**
     * For a league header (0) or a match under a date header (4), the logo is looked up by the
     * first argument. viewType must therefore be set before this call. Other types keep leagueLogo
     * null.
     */
    public void setLeague(int leagueId, int leagueSportId) {
        this.leagueId=leagueId;
        this.leagueSportId=leagueSportId;
        if (viewType==0||viewType==4) {
            this.leagueLogo = AppUtils.getLeagueLogo(this.leagueId);
        }
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    private String minute;

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText, Context context) {
        // Only "PEN" and the empty string are replaced by the formatted kickoff time; any other
        // text, such as a minute or a status, is stored as given. Because equals is called on the
        // argument, a null timeText throws.
        if (timeText.equals("PEN")||timeText.equals("")) {
            this.timeText = DateUtils.formatDateTime(context, this.time * 1000L, DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_NO_NOON| DateUtils.FORMAT_NO_MIDNIGHT);
            // Lower-casing and putting a line break before each 'p' or 'a' moves a 12-hour marker
            // onto its own line: "9:05 PM" becomes "9:05 \npm". The replace also hits any other a
            // or p in the formatted text.
            this.timeText = this.timeText.toLowerCase(Locale.US).replace("p", "\np").replace("a", "\na");
            // Only a 24-hour result lacks an 'm', and a single-digit hour leaves ':' at index 1,
            // so "9:05" is padded to "09:05" while "21:05" is kept. The check reads index 1, so
            // the formatted text needs at least two characters.
            if (!this.timeText.contains("m") && this.timeText.substring(1, 2).equals(":"))
                this.timeText = "0" + this.timeText;
        }
        else
            this.timeText=timeText;
    }

    private String timeText;

    private String round;

    /**
     * Expects events separated by "##", each holding a comma-separated name, minute and side; side
     * "1" goes to the home columns and any other value to the away ones. For "Ann,12,1##Bo,40,2"
     * the result is home "Ann" at "12'" and away "Bo" at "40'". Entries are joined with newlines
     * and trimmed, which drops the trailing newline.
     */
    public void parseScorers(String scorers) {
        String homeScorers = "";
        String homeMinutes = "";
        String awayScorers = "";
        String awayMinutes = "";
        // Text builds up in locals and is copied to the fields only after the whole loop succeeds,
        // so input that fails part way leaves the earlier scorer text untouched.
        try {
            String[] eventList = scorers.split("##");
            for (String anEventList : eventList) {
                String[] splits = anEventList.split(",");
                if (splits[2].equals("1")) {
                    homeScorers += splits[0] + "\n";
                    homeMinutes += splits[1] + "\'\n";
                } else {
                    awayScorers += splits[0] + "\n";
                    awayMinutes += splits[1] + "\'\n";
                }
            }
            this.homeScorers = homeScorers.trim();
            this.homeMinutes = homeMinutes.trim();
            this.awayScorers = awayScorers.trim();
            this.awayMinutes = awayMinutes.trim();
            this.dataLoaded = true;
        }
        catch (Exception e)
        {
            // Null, empty or short input lands here, and homeScore and awayScore must be set
            // because they are unboxed. Without scorers, the data still counts as loaded when the
            // full-time score is 0-0. && binds tighter than ||, so awayExtraTimeScore is checked
            // only when homeExtraTimeScore is non-null.
            if (this.homeScore==0&&this.awayScore==0&&(this.homeExtraTimeScore==null||this.homeExtraTimeScore==0&&this.awayExtraTimeScore==0))
                this.dataLoaded = true;
            else
                this.dataLoaded = false;
        }
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(Integer awayScore) {
        this.awayScore = awayScore;
    }

    public Integer getAwayHalfTimeScore() {
        return awayHalfTimeScore;
    }

    public void setAwayHalfTimeScore(Integer awayHalfTimeScore) {
        this.awayHalfTimeScore = awayHalfTimeScore;
    }

    private Integer awayScore;
    private Integer awayHalfTimeScore;

    public Integer getAwayPenaltyScore() {
        return awayPenaltyScore;
    }

    public void setAwayPenaltyScore(Integer awayPenaltyScore) {
        this.awayPenaltyScore = awayPenaltyScore;
    }

    public Integer getAwayExtraTimeScore() {
        return awayExtraTimeScore;
    }

    public void setAwayExtraTimeScore(Integer awayExtraTimeScore) {
        this.awayExtraTimeScore = awayExtraTimeScore;
    }

    private Integer awayExtraTimeScore;
    private Integer awayPenaltyScore;

}
