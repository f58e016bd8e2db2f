/*
 * Runnable that starts emlService from the activity of the fragment currently in
 * MatchEventsFragment.instance, not from the fragment it was given.
 */
package com.prirotia.tfutboltv.events;

import android.content.Intent;

import com.prirotia.tfutboltv.old.service.emlService;

class ServiceStarter implements Runnable {
    final MatchEventsFragment fragment;

    ServiceStarter(MatchEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(MatchEventsFragment.instance.getActivity(), emlService.class);
        MatchEventsFragment.instance.getActivity().startService(intent);
    }
}
