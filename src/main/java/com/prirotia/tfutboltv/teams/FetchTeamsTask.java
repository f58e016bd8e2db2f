/*
 * Downloads a JSON array of teams on a background thread and stores a Schedule row only for
 * entries whose id the match store already follows. It reports back by posting a message to
 * TeamsFragment.handler, and the outcome picks the message: 11111 when the HTTP status code is
 * nonzero, 11113 when parsing or storing throws, and 11115 with arg1 set to 1 when the loop
 * completes.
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

    final TeamsFragment fragment;

    FetchTeamsTask(final TeamsFragment frag){
        fragment = frag;
    }

    @Override
    public void run() {
        final HttpClient client = new HttpClient();
        // The URL is the endpoint plus the current_language string plus emlService.debugParam,
        // read through the static TeamsFragment.instance rather than the stored fragment.
        final String syncResponse = client.get(AppUtils.buildEndpointJ()
                + TeamsFragment.instance.getString(R.string.current_language)
                + emlService.debugParam);
        if (client.getStatusCode() == 0) {
            final ScheduleDatabase db =  emlService.getMatchStore();
            try {
                final JSONArray json = new JSONArray(syncResponse);
                for (int ff = 0; ff < json.length(); ff++) {
                    JSONObject ff_obj = json.getJSONObject(ff);
                    final int typeId = Integer.valueOf(ff_obj.getString("i"));
                    if (db.hasFollow(typeId)) {
                        final Schedule schedule = new Schedule();
                        schedule.setId(typeId);
                        schedule.setName(ff_obj.getString("n"));
                        schedule.setCountry(ff_obj.getString("c"));
                        // Group and type get the same value: 1 when key "g" parses to 1, otherwise
                        // 0, so a "g" of "3" gives 0; a non-numeric value throws and lands in the
                        // catch.
                        schedule.setGroup(Integer.valueOf(ff_obj.getString("g")) == 1 ? 1 : 0);
                        schedule.setType(Integer.valueOf(ff_obj.getString("g")) == 1 ? 1 : 0);
                        db.insertSchedule(schedule);
                    }
                }

                final Message m = Message.obtain(TeamsFragment.handler, 11115);
                m.arg1 = 1;
                TeamsFragment.handler.sendMessage(m);
            } catch (Exception e) {
                e.printStackTrace();
                TeamsFragment.handler.sendMessage(Message.obtain(TeamsFragment.handler, 11113));
            }
        } else {
            TeamsFragment.handler.sendMessage(Message.obtain(TeamsFragment.handler, 11111));
        }
    }
}
