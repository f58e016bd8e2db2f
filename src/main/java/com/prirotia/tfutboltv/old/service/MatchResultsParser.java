/*
 * Loads match results from JSON shaped as an array of sections. In each section, key "i" holds a
 * stats object and key "d" holds an object of header to match array. Every other key is skipped.
 * parseAll routes "i" to parseStats, which fills the five stats fields. It routes each header
 * under "d" to parseMatches, which decodes the header into a title and league pair, builds one
 * Match per element, and inserts or updates it while counting the rows in matchCount. parse always
 * runs parseAll in insert mode.
 */
package com.prirotia.tfutboltv.old.service;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Match;
import com.prirotia.tfutboltv.a.ScheduleDatabase;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchResultsParser {

    private static final String TAG = MatchResultsParser.class.getSimpleName();
    private String json;
    private ScheduleDatabase repository;
    /**
     * Running total across all groups. It goes up by one per successful insert, or by
     * updateMatch's return value in update mode. It is never reset, so a second parse adds onto
     * the first.
     */
    private int matchCount;
    private int fixtureVotes = 0;
    private int fixtureExtra = 0;
    private int pointsValue = 0;
    private int pointsExtra = 0;
    private int dayValue = 0;

    public MatchResultsParser(String json, ScheduleDatabase repository){
        this.json = json;
        this.repository = repository;
    }

    private boolean parseMatches(JSONArray competitionMatches, String header, boolean update) {
        String titleDetails = "";
        // Header layout is league#title#subtitle. For example, "8_2#Premier#Round 5" gives the
        // title "Premier - Round 5" and the league pair 8 and 2.
        String[] headerRaw = header.split("#");

        try {
            titleDetails = headerRaw[1] + (headerRaw[2].length() > 0 ? " - "  + headerRaw[2] : "");
        } catch (ArrayIndexOutOfBoundsException e) {
            // split drops trailing empty strings, so "8_2#Premier#" leaves two parts. Index 2
            // throws, and the title becomes just "Premier". A header with no '#' throws again
            // here, and the exception is caught only by parseAll.
            titleDetails = headerRaw[1];
        }

        // The league part must hold two numeric pieces joined by '_'. Anything else throws inside
        // the loop and makes this method return false.
        String[] leagueIds = headerRaw[0].split("_");

        try
        {
            for(int i = 0; i < competitionMatches.length(); i++){

                Match match = new Match();

                JSONObject competitionMatch = competitionMatches.getJSONObject(i);

                match.setId(competitionMatch.getInt("3"));
                match.setTimestamp(competitionMatch.getInt("ko"));
                // Every match in a group gets the same league pair and the same title, both taken
                // from the header.
                match.setLeague(Integer.valueOf(leagueIds[0]) , Integer.valueOf(leagueIds[1]));
                match.setHomeScore(competitionMatch.getInt("1"));
                match.setAwayScore(competitionMatch.getInt("2"));
                match.setType(competitionMatch.getInt("r"));
                match.setSubType(Integer.valueOf(competitionMatch.getInt("cr")));
                match.setMinute(competitionMatch.getString("m"));
                match.setCountryCode(competitionMatch.getString("iso"));
                match.setTitle(titleDetails);
                match.setHomeName(competitionMatch.getString("o_h"));
                match.setAwayName(competitionMatch.getString("o_v"));

                // Only when the current-language resource is "ES" are the statuses HT, FT and
                // Postp. replaced by localized strings. Any other status, or any other language,
                // keeps the raw "st" text.
                if(emlService.instance.getString(R.string.current_language).equals("ES")) {
                    String status = competitionMatch.getString("st");
                    if(status.equals("HT")){
                        match.setTimeText(emlService.instance.getString(R.string.halftime));
                    } else if(status.equals("FT")){
                        match.setTimeText(emlService.instance.getString(R.string.fulltime));
                    } else if(status.equals("Postp.")){
                        match.setTimeText(emlService.instance.getString(R.string.postponed));
                    } else {
                        match.setTimeText(competitionMatch.getString("st"));
                    }
                } else {
                    match.setTimeText(competitionMatch.getString("st"));
                }

                // "on" and "5" act as presence flags: only the key's presence is checked, and its
                // value is ignored.
                if(competitionMatch.has("on"))
                    match.setStatus(1);

                if(competitionMatch.has("5"))
                    match.setTimeConfirmed(1);

                if(competitionMatch.has("gi"))
                    match.setScorers(competitionMatch.getString("gi"));

                // Each paired block is triggered by its first key, but its second key ("s", "w",
                // "t" or "e") is then required. If the second key is missing, getInt throws and
                // the rest of the group is dropped.
                if(competitionMatch.has("f")) {
                    match.setHomeHalfTimeScore(Integer.valueOf(competitionMatch.getInt("f")));
                    match.setAwayHalfTimeScore(Integer.valueOf(competitionMatch.getInt("s")));
                }

                if(competitionMatch.has("h")) {
                    match.setHomeTeamId(Integer.valueOf(competitionMatch.getInt("h")));
                    match.setAwayTeamId(Integer.valueOf(competitionMatch.getInt("w")));
                }

                if(competitionMatch.has("o")) {
                    match.setHomeExtraTimeScore(Integer.valueOf(competitionMatch.getInt("o")));
                    match.setAwayExtraTimeScore(Integer.valueOf(competitionMatch.getInt("t")));
                }

                if(competitionMatch.has("p")) {
                    match.setHomePenaltyScore(Integer.valueOf(competitionMatch.getInt("p")));
                    match.setAwayPenaltyScore(Integer.valueOf(competitionMatch.getInt("e")));
                }

                if (update) {
                   matchCount += repository.updateMatch(match);
                } else {
                    // Only an insert returning more than zero is counted.
                    if(repository.insertMatch(match) > 0)
                        matchCount++;
                }
            }


            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Assigns the fields one by one, so if a later key is missing, the earlier fields keep their
     * new values while the method returns false.
     */
    private boolean parseStats(JSONObject stats) {
        try {
            this.fixtureVotes = stats.getInt("fv");
            this.fixtureExtra = stats.getInt("fe");
            this.pointsValue = stats.getInt("pv");
            this.pointsExtra = stats.getInt("pe");
            this.dayValue = stats.getInt("dv");
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }


    private boolean parseAll(boolean forceUpdate)
    {
        boolean result = false;

        boolean success = true;
        try
        {
            JSONArray sections = new JSONArray(json);

            for (int i = 0; i < sections.length(); i++) {

                JSONObject section = sections.getJSONObject(i);

                Iterator<String> keys = section.keys();

                while (keys.hasNext()) {
                    String key = keys.next();

                    // Key "i" falls through to parseStats below. Key "d" is handled here. Any
                    // other key is skipped by the continue.
                    if (!key.equals("i")) {

                        if(key.equals("d")) {

                            JSONObject matchGroups = section.getJSONObject(key);

                            Iterator<String> headers = matchGroups.keys();
                            while (headers.hasNext()) {
                                String header = headers.next();
                                // Reaching the "count" entry ends this group loop, so any header
                                // iterated after it is not parsed.
                                if (header.equals("count")) {
                                    break;
                                }
                                JSONArray groupMatches = matchGroups.getJSONArray(header);
                                if (!parseMatches(groupMatches, header, forceUpdate)) {
                                    success = false;
                                    // A failed group stops the remaining headers of this object,
                                    // but other keys and sections still run.
                                    break;
                                }
                            }

                        }
                        continue;
                    }

                    JSONObject stats = section.getJSONObject(key);
                    if (!parseStats(stats)) {
                        success = false;
                        // Failed stats abandon the remaining keys of this section only. The outer
                        // loop moves on to the next section.
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Structural errors, such as "d" not being an object, a header value not being an
            // array, or a header without '#', land here and return false.
            return result;
        }

        result = success;
        return result;
    }

    public boolean parse() {
        return parseAll(false);
    }
}
