/*
 * Receives the 501 "teams loaded" message posted by LoadTeamsTask. It shows the list and closes
 * the loading dialog, and it ignores every other message.
 */
package com.prirotia.tfutboltv.teams;

import android.os.Handler;
import android.os.Message;

final  class SearchHandler extends Handler {

    public SearchHandler() {

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 501:
                // Depends on SearchFavoriteTeams.instance still being set, because the list is
                // built before the dialog is dismissed.
                SearchFavoriteTeams.instance.showTeams();
                SearchFavoriteTeams.instance.progressDialog.dismiss();
                break;

        }
    }
}
