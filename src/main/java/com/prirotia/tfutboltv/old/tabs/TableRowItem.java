/*
 * Holds one standings row or one match, with every text field starting as an empty string so
 * callers can test length() or display it without a null check. The type field tells
 * TableRowAdapter which layout to use: loadTableTitles turns the item into a type 1 header filled
 * with localized column titles, while setDate turns a seconds timestamp into the date text shown
 * for matches.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.content.Context;
import android.text.format.DateUtils;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

import java.util.Calendar;
import java.util.Locale;

public class TableRowItem {
    private Context context;
    private String draws;
    private String halfTime;
    private String matchStatus;
    private int homeTeamId;
    private String played;
    private String teams;
    private String position;
    private String wins;
    private String losses;
    private String goalsFor;
    private String goalsAgainst;
    private String goalDiff;
    private String points;
    private String team;
    private String score;
    private String scores;
    private int teamId;
    private int initialized;
    private int awayTeamId;
    private Calendar calendar;
    private String date;
    /**
     * As TableRowAdapter reads it: 0 standings row, 1 header, 2 colored standings row, 3 match, 4
     * colored match.
     */
    private int type;
    /**
     * Read by the adapter for types 2 and 4; only the constructor assigns it, so it stays
     * 0x44227711.
     */
    private int color;

    /**
     * The context is kept for resource strings and date formatting, used by setDate and
     * loadTableTitles.
     */
    public TableRowItem(Context c) {
        this.context = c;
        this.position = "";
        this.team = "";
        this.played = "";
        this.wins = "";
        this.draws = "";
        this.losses = "";
        this.goalsFor = "";
        this.goalsAgainst = "";
        this.goalDiff = "";
        this.points = "";
        this.score = "";
        this.halfTime = "";
        this.matchStatus = "";
        this.calendar = Calendar.getInstance();
        this.teams = "";
        this.scores = "";
        this.date = "";
        this.type = 0;
        // -1 marks homeTeamId and awayTeamId as not set.
        this.homeTeamId = -1;
        this.awayTeamId = -1;
        this.color = 0x44227711;
    }

    public String getPosition() {
        return this.position;
    }

    public void setAwayTeamId(int value) {
        this.awayTeamId = value;
    }

    public String getHalfTime() {
        return this.halfTime;
    }

    public void setHalfTime(String value) {
        this.halfTime = value;
    }

    public String getTeam() {
        return this.team;
    }

    public void setHomeTeamId(int value) {
        this.homeTeamId = value;
    }

    public void setMatchStatus(String value) {
        this.matchStatus = value;
    }

    public String getPlayed() {
        return this.played;
    }

    public void setTeamId(int value) {
        this.teamId = value;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String value) {
        this.score = value;
    }

    public String getWins() {
        return this.wins;
    }

    // timestamp is in seconds; the time is only shown when it is not 00:00, 01:00 or 02:00
    public void setDate(int timestamp) {
        String timeStr;
        // The cast to long comes before the multiplication; in int arithmetic a timestamp such as
        // 1,700,000,000 times 1000 would overflow.
        long timeMs = ((long) timestamp) * 1000;
        // Lowercased with Locale.US so the case change does not depend on the device locale.
        timeStr = DateUtils.formatDateTime(this.context, timeMs, 2561).toLowerCase(Locale.US);
        if (timeStr.equals("00:00") || timeStr.equals("01:00") || timeStr.equals("02:00")) {
            this.date = AppUtils.formatDateWithPattern(timeMs, "yyyy-MM-dd");
        } else {
            // Example: a formatted time of 18:30 gives the yyyy-MM-dd date followed by " (18:30)".
            this.date = new StringBuilder(String.valueOf(AppUtils.formatDateWithPattern(timeMs, "yyyy-MM-dd"))).append(" (").append(timeStr).append(")").toString();
        }
    }

    public void setTeams(String value) {
        this.teams = value;
    }

    public String getDraws() {
        return this.draws;
    }

    public void setType(int value) {
        this.type = value;
    }

    public void setScores(String value) {
        this.scores = value;
    }

    public String getLosses() {
        return this.losses;
    }

    public void setPosition(String num) {
        this.position = num;
    }

    public void setTeam(String name) {
        this.team = name;
    }

    public String getScores() {
        return this.scores;
    }

    public void setPlayed(String pj) {
        this.played = pj;
    }

    public String getPoints() {
        return this.points;
    }

    public void setWins(String value) {
        this.wins = value;
    }

    public int getType() {
        return this.type;
    }

    public void setDraws(String value) {
        this.draws = value;
    }

    public int getColor() {
        return this.color;
    }

    public void setLosses(String value) {
        this.losses = value;
    }

    public String getTeams() {
        return this.teams;
    }

    public void setGoalsFor(String gf) {
        this.goalsFor = gf;
    }

    public void setGoalsAgainst(String gc) {
        this.goalsAgainst = gc;
    }

    public String getDate() {
        return this.date;
    }

    public void setGoalDiff(String value) {
        this.goalDiff = value;
    }

    /**
     * Overwrites every column with its localized title, including the goal columns the adapter
     * does not show, and sets type 1 so the row is drawn with the title layout; initialized is set
     * to 1 only here.
     */
    public void loadTableTitles() {
        this.position = this.context.getResources().getString(R.string.old_tab_title_pos);
        this.team = this.context.getResources().getString(R.string.old_tab_title_equipo);
        this.played = this.context.getResources().getString(R.string.old_tab_title_pj);
        this.wins = this.context.getResources().getString(R.string.old_tab_title_g);
        this.draws = this.context.getResources().getString(R.string.old_tab_title_e);
        this.losses = this.context.getResources().getString(R.string.old_tab_title_p);
        this.goalsFor = this.context.getResources().getString(R.string.old_tab_title_gf);
        this.goalsAgainst = this.context.getResources().getString(R.string.old_tab_title_gc);
        this.goalDiff = this.context.getResources().getString(R.string.old_tab_title_mm);
        this.points = this.context.getResources().getString(R.string.old_tab_title_points);
        this.type = 1;
        this.initialized = 1;
    }

    public void setPoints(String pts) {
        this.points = pts;
    }
}
