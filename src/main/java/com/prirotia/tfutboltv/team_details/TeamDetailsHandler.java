/*
 * Reacts to message 1511 while a Team_Details instance exists. It first tells MatchVideosFragment
 * with message 10001, then adds one to the failure counter kept on that instance. On the 1st, 7th
 * and 15th failure it shows a no-internet toast, and on the 10th it schedules nothing. In every
 * other case it may schedule a delayed retry through emlService. The counter belongs to the
 * Team_Details instance, so it carries over between messages for as long as that instance lives.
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
        android.os.Message retryMessage;
        // A message that arrives while no instance is set is dropped, because the counter and the
        // toast context both live on the instance.
        if (Team_Details.instance == null) return;

        // Only 1511 is handled, and every other message code is ignored.
        switch (message.what) {
            case 1511:
                MatchVideosFragment.handler.sendMessage(Message.obtain(MatchVideosFragment.handler, 10001));
                Team_Details details = Team_Details.instance;

                int failures;
                boolean noRetry;
                // For example, a third 1511 raises the count from 2 to 3, shows no toast and goes
                // on to the retry check. Counts of 11 and above also schedule retries, since only
                // 10 sets noRetry.
                failures = details.retryCount + 1;
                details.retryCount  = failures;
                noRetry = false;
                switch (failures) {
                    case 1:
                    case 7:
                    case 15:
                        Toast.makeText(Team_Details.instance, Team_Details.instance.getString(com.prirotia.tfutboltv.R.string.error_no_internet), Toast.LENGTH_LONG).show();
                        break;
                    case 10:
                        // No further retry is scheduled on the tenth failure
                        noRetry = true;
                        break;
                }
                if (!noRetry) {
                    // A retry is scheduled only for arg1 1359 with a nonzero teamId. Both messages
                    // go out 15 s later: 10003 to MatchVideosFragment, and 1359 carrying the team id to
                    // emlService.
                    if (message.arg1 == 1359) {
                        if (Team_Details.teamId != 0) {
                            MatchVideosFragment.handler.sendMessageDelayed(Message.obtain(MatchVideosFragment.handler, 10003), 15000L);
                            retryMessage = Message.obtain(emlService.handler, 1359);
                            retryMessage.arg1 = Team_Details.teamId;
                            emlService.handler.sendMessageDelayed(retryMessage, 15000L);
                        }
                    }
                }
                break;

        }
    }
}
