/*
 * Shows a progress-free background sync step for the teams screen: it downloads a JSON team list,
 * stores a schedule record for each team the store already follows, and reports the outcome to the
 * shared static handler on TeamsFragment. It runs on its own thread started by
 * TeamsFragment.startUpdateIfNeeded and talks back only through message codes, never touching
 * views directly.
 */
package com.prirotia.tfutboltv.teams;

import android.os.Message;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Schedule;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;
import com.prirotia.tfutboltv.old.service.emlService;

import org.json.JSONArray;
import org.json.JSONObject;

/*package*/ class FetchTeamsTask implements Runnable {

    /**
     * Held but not read in run, which reaches the screen through the static TeamsFragment.instance
     * and handler instead.
     */
    final TeamsFragment fragment;

    FetchTeamsTask(final TeamsFragment frag){
        fragment = frag;
    }

    @Override
    public void run() {
        final HttpClient client = new HttpClient();
        // The URL is the endpoint, then the localized language string, then the service's debug
        // parameter, concatenated with no separators.
        final String syncResponse = client.get(AppUtils.buildEndpointJ()
                + TeamsFragment.instance.getString(R.string.current_language)
                + emlService.debugParam);
        // Any status other than 0 skips parsing and sends its own failure code.
        if (client.getStatusCode() == 0) {
            final ScheduleDatabase db =  emlService.getMatchStore();
            try {
                final JSONArray json = new JSONArray(syncResponse);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject team = json.getJSONObject(i);
                    // Ids arrive as strings; a non-numeric value throws NumberFormatException,
                    // which the catch below turns into the parse-failure message.
                    final int teamId = Integer.valueOf(team.getString("i"));
                    // Teams not already followed are ignored, so the download only fills schedules
                    // for existing follows.
                    if (db.hasFollow(teamId)) {
                        final Schedule schedule = new Schedule();
                        schedule.setId(teamId);
                        schedule.setName(team.getString("n"));
                        schedule.setCountry(team.getString("c"));
                        // Group and type both come from "g": "1" gives 1, any other number such as
                        // "2" gives 0.
                        schedule.setGroup(Integer.valueOf(team.getString("g")) == 1 ? 1 : 0);
                        schedule.setType(Integer.valueOf(team.getString("g")) == 1 ? 1 : 0);
                        db.insertSchedule(schedule);
                    }
                }

                // The success message is only sent after every row is processed; one bad row
                // aborts the whole batch into the catch.
                final Message message = Message.obtain(TeamsFragment.handler, 11115);
                message.arg1 = 1;
                TeamsFragment.handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                TeamsFragment.handler.sendMessage(Message.obtain(TeamsFragment.handler, 11113));
            }
        } else {
            TeamsFragment.handler.sendMessage(Message.obtain(TeamsFragment.handler, 11111));
        }
    }
}
