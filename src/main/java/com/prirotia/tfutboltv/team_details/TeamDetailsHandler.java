/*
 * Handles failure messages for the team details screen, which are sent with code 1511. Each
 * failure first sends 10001 to MatchVideosFragment and then raises the failure count kept in
 * Team_Details.retryCount. The count decides whether a "no internet" toast is shown and whether a
 * new load is queued. A queued load sends 10003 to MatchVideosFragment and 1359 with the team id
 * to emlService, both after 15 seconds. Messages that arrive after the activity has cleared its
 * static instance are dropped.
 */
package com.prirotia.tfutboltv.team_details;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.info.MatchVideosFragment;
import com.prirotia.tfutboltv.old.service.emlService;

final class TeamDetailsHandler extends Handler {

    public TeamDetailsHandler() {

    }

    @Override
    public void handleMessage(Message message) {
        android.os.Message message1;
        // Team_Details.instance is set in onCreate and cleared in onDestroy, so late or delayed
        // messages stop here once the screen is gone.
        if (Team_Details.instance == null) return;

        switch (message.what) {
            case 1511:
                MatchVideosFragment.handler.sendMessage(Message.obtain(MatchVideosFragment.handler, 10001));
                Team_Details team_details = Team_Details.instance;

                int i;
                boolean flag;
                // setupPager resets the counter to 0, so the first failure after opening the
                // screen makes i equal to 1.
                i = team_details.retryCount + 1;
                team_details.retryCount  = i;
                flag = false;
                switch (i) {
                    case 1:
                    case 7:
                    case 15:
                        // The toast is shown only on the 1st, 7th and 15th failure, and a duration
                        // of 1 is Toast.LENGTH_LONG.
                        Toast.makeText(Team_Details.instance, Team_Details.instance.getString(com.prirotia.tfutboltv.R.string.error_no_internet), 1).show();
                        break;
                    case 10:
                        // No further retry is scheduled on the tenth failure
                        flag = true;
                        break;
                }
                if (!flag) {
                    // A retry is scheduled only for arg1 1359 with a nonzero teamId. Both messages
                    // go out 15 s later: 10003 to MatchVideosFragment, and 1359 carrying the team id to
                    // emlService.
                    if (message.arg1 == 1359) {
                        int j = Team_Details.teamId;
                        if (j != 0) {
                            MatchVideosFragment.handler.sendMessageDelayed(Message.obtain(MatchVideosFragment.handler, 10003), 15000L);
                            message1 = Message.obtain(emlService.handler, 1359);
                            message1.arg1 = Team_Details.teamId;
                            emlService.handler.sendMessageDelayed(message1, 15000L);
                        }
                    }
                }
                break;

        }
    }
}
