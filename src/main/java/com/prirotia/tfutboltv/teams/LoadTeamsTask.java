/*
 * Runs on a background thread and downloads the team list. On success it hands the JSON to the
 * activity through the static instance and message 501 to the activity's handler. On failure it
 * shows an error and closes the activity on the UI thread.
 */
package com.prirotia.tfutboltv.teams;

import android.os.Message;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;
import com.prirotia.tfutboltv.old.service.emlService;

final class LoadTeamsTask implements Runnable {

    final SearchFavoriteTeams activity;

    LoadTeamsTask(SearchFavoriteTeams searchfavoriteteams) {
        activity = searchfavoriteteams;
    }

    @Override
    public void run() {
        HttpClient httpClient = new HttpClient();
        // The URL is the endpoint, then the current language string, then the service's debug
        // parameter.
        String json = httpClient.get( AppUtils.buildEndpointJ() + SearchFavoriteTeams.instance.getString(R.string.current_language) + emlService.debugParam);

        // The code treats a status of 0 as success, and any other value takes the error branch.
        if(httpClient.getStatusCode() == 0)
        {
            // The response is stored before 501 is sent, so the handler finds it in jsonResponse
            // when showTeams parses it.
            SearchFavoriteTeams.instance.jsonResponse = json;
            SearchFavoriteTeams.handler.sendMessage(Message.obtain(SearchFavoriteTeams.handler, 501));
        }
        else
        {
            // Toasts can only be shown from the UI thread
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            });
        }
    }
}
