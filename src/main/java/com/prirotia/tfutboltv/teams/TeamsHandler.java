/*
 * Turns FetchTeamsTask's result messages into changes on the current TeamsFragment, showing a
 * toast and the retry button on failure or rebuilding the list on success.
 */
package com.prirotia.tfutboltv.teams;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;

class TeamsHandler extends Handler {

    TeamsHandler(){

    }

    @Override
    public void handleMessage(final Message message) {
        // Messages that arrive after the fragment was destroyed are dropped.
        if (TeamsFragment.instance != null) {
            switch (message.what) {
                // Both 11111, a nonzero HTTP status, and 11113, a failed parse or store, disable
                // adding teams, close the progress dialog and show the retry button; only the
                // toast text differs.
                case 11111:
                    Toast.makeText(TeamsFragment.instance.getActivity(), TeamsFragment.instance.getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
                    TeamsFragment.instance.addTeamItem.setEnabled(false);
                    TeamsFragment.instance.progressDialog.cancel();
                    TeamsFragment.instance.retryButton.setVisibility(View.VISIBLE);
                    break;

                case 11113:
                    Toast.makeText(TeamsFragment.instance.getActivity(), TeamsFragment.instance.getString(R.string.error_downloading_json), Toast.LENGTH_SHORT).show();
                    TeamsFragment.instance.addTeamItem.setEnabled(false);
                    TeamsFragment.instance.progressDialog.cancel();
                    TeamsFragment.instance.retryButton.setVisibility(View.VISIBLE);
                    break;

                case 11115:
                    TeamsFragment.instance.refreshList();
                    // An arg1 of 0 marks the change for other screens; FetchTeamsTask sends 1, so
                    // its fetch does not set needsRefresh.
                    if (message.arg1 == 0) {
                        TeamsFragment.instance.needsRefresh = true;
                    }
                    TeamsFragment.instance.addTeamItem.setEnabled(true);
                    TeamsFragment.instance.retryButton.setVisibility(View.GONE);
                    // The dialog is null when this fragment never opened one for a fetch.
                    if (TeamsFragment.instance.progressDialog != null) {
                        TeamsFragment.instance.progressDialog.cancel();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
