/*
 * Stores match alerts from JSON shaped as an array of objects, where each key is an event id
 * mapping to an array of alert items. The constructor fixes the language from the "co" preference.
 * parse walks every section and key and hands each array to parseEvents, which builds and inserts
 * one Alert per item. A failing group clears the overall result but does not stop the other
 * groups, so stored alerts can be partial when parse returns false.
 */
package com.prirotia.tfutboltv.old.service;

import android.preference.PreferenceManager;

import com.prirotia.tfutboltv.a.Alert;
import com.prirotia.tfutboltv.a.ScheduleDatabase;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventListParser {

    private static final String TAG = EventListParser.class.getSimpleName();

    private String json;
    private ScheduleDatabase repository;
    /**
     * This value is read once in the constructor and stamped onto every alert. A later preference
     * change does not affect a parser that already exists.
     */
    private String language;

    public EventListParser(String json, ScheduleDatabase repository) {
        this.json = json;
        this.repository = repository;
        // The country the listings were asked for ("co", as TvScheduleDownloader sends it); getAlerts
        // reads the rows back by it.
        this.language = PreferenceManager.getDefaultSharedPreferences(emlService.instance).getString("co", "EN");
    }

    /**
     * Stops at the first item that fails and returns false. Items before it are already inserted.
     */
    private boolean parseEvents(JSONArray matchAlerts, String eventId) {

        try {

            for (int k = 0; k < matchAlerts.length(); k++) {

                Alert alert = new Alert();

                JSONObject matchAlert = matchAlerts.getJSONObject(k);

                // The section key is the event id. A non-numeric key throws before any alert from
                // that group is stored.
                alert.setEventId(Integer.valueOf(eventId));
                alert.setLanguage(language);

                alert.setTime(matchAlert.getInt("d"));
                alert.setChannelIds(matchAlert.getString("ci"));
                alert.setChannelNames(matchAlert.getString("cn"));
                alert.setChannelTypes(matchAlert.getString("ct"));
                alert.setImage(matchAlert.getString("i"));

                // For the optional keys, an absent key means the matching setter is never called,
                // so the Alert keeps its own default for that field.
                if(matchAlert.has("r")) {
                    alert.setRound(Integer.valueOf(matchAlert.getInt("r")));
                }

                if(matchAlert.has("l")) {
                    // Once "l" is present, "g" becomes required. Without it getInt throws, and
                    // that item and every later item in the group are dropped.
                    alert.setLeague(Integer.valueOf(matchAlert.getInt("l")),
                            Integer.valueOf(matchAlert.getInt("g")));
                }

                if(matchAlert.has("h")) {
                    alert.setHomeTeamId(Integer.valueOf(matchAlert.getInt("h")));
                }

                if(matchAlert.has("a")) {
                    alert.setAwayTeamId(Integer.valueOf(matchAlert.getInt("a")));
                }

                // Unlike the optional ids above, these three names are required. A record lacking
                // any of them fails the rest of its group.
                alert.setLeagueName(matchAlert.getString("ln"));
                alert.setHomeName(matchAlert.getString("hn"));
                alert.setAwayName(matchAlert.getString("an"));

                repository.insertAlert(alert);

            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    public boolean parse() {
        boolean result = false;

        boolean success = true;

        try {
            JSONArray sections = new JSONArray(json);

            for (int i = 0; i <= sections.length() - 1; i += 1) {

                JSONObject section = sections.getJSONObject(i);

                Iterator<String> keys = section.keys();
                while (keys.hasNext()){
                    String eventId = keys.next();
                    // A failed group is remembered in success, but the remaining keys and sections
                    // are still parsed.
                    boolean parsed = parseEvents(section.getJSONArray(eventId), eventId);

                    if (!parsed) {
                        success = false;
                    }

                }
            }

            result = success;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
