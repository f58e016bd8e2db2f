/*
 * Retry button listener that reruns startUpdateIfNeeded through the static TeamsFragment.instance.
 */
package com.prirotia.tfutboltv.teams;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final TeamsFragment fragment;

    RetryClickListener(final TeamsFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        TeamsFragment.instance.startUpdateIfNeeded();
    }

}
