/*
 * Stores fixtures from JSON shaped as an array of objects, where each key is a sport id mapping to
 * an array of fixture items. parse walks every section and every key and passes each item array
 * with its key to parseItems. parseItems builds one Fixture per item and inserts it. A failing
 * group marks the overall result false, but the other groups are still parsed, so a false result
 * can leave earlier and later groups stored.
 */
package com.prirotia.tfutboltv.old.service;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Fixture;
import com.prirotia.tfutboltv.a.ScheduleDatabase;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompetitionParser {

    private static final String TAG = CompetitionParser.class.getSimpleName();

    private String json;
    private ScheduleDatabase repository;

    public CompetitionParser(String json, ScheduleDatabase repository) {
        this.json = json;
        this.repository = repository;
    }

    /**
     * Returns false at the first item that fails. Items before it have already been inserted.
     */
    private boolean parseItems(JSONArray competitionItems, String sportId) {

        try {

            for (int k = 0; k < competitionItems.length(); k++) {

                Fixture competition = new Fixture();

                JSONObject competitionItem = competitionItems.getJSONObject(k);

                // The group key becomes the sport id. A non-numeric key throws before the first
                // item, so nothing from that group is stored.
                competition.setSportId(Integer.valueOf(sportId));
                // The language the download asked for; getFixtures lists only this language's rows.
                competition.setLanguage(emlService.instance.getString(R.string.current_language));

                // A missing key makes getInt or getString throw, which ends the group with false.
                competition.setTime(Integer.valueOf(competitionItem.getInt("s")));
                competition.setDuration(Integer.valueOf(competitionItem.getInt("d")));
                competition.setTeams(competitionItem.getString("td"));
                competition.setStage(competitionItem.getString("tt"));
                competition.setChannelIds(competitionItem.getString("ci"));
                competition.setChannelNames(competitionItem.getString("cn"));
                competition.setChannelTypes(competitionItem.getString("ct"));
                competition.setImage(competitionItem.getString("i"));

                repository.insertFixture(competition);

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
                    String sportId = keys.next();
                    // For example, with keys "1" and "x", the fixtures under "1" are stored and
                    // "x" fails at valueOf. The loop continues, and parse returns false.
                    boolean parsed = parseItems(section.getJSONArray(sportId), sportId);

                    if (!parsed) {
                        success = false;
                    }

                }
            }

            // This line is reached only when every element is an object whose values are arrays.
            // Any other shape jumps to the catch, and result stays false.
            result = success;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
