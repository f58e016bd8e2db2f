/*
 * Runnable that refreshes one entry of emlService.gamesList and then tells the on-screen fragment
 * about it. run looks up the "co" preference (default "EN"), replaces the entry at index with
 * service.fetchList's result, and posts message 1357 to OnTvFragment.handler only while
 * OnTvFragment.current is set.
 */
package com.prirotia.tfutboltv.old.service;

import android.os.Message;
import android.preference.PreferenceManager;

import com.prirotia.tfutboltv.old.OnTvFragment;

class StatusNotifier implements Runnable {

    final emlService service;
    private final int index;
    /**
     * This flag is forwarded to the handler unchanged and is not otherwise used here.
     */
    private final boolean notify;

    StatusNotifier(emlService service, int index, boolean notify) {
        this.service = service;
        this.index = index;
        this.notify = notify;
    }

    @Override
    public void run() {
        // reload the status list for the stored country code
        String countryCode = PreferenceManager.getDefaultSharedPreferences(emlService.instance).getString("co", "EN");
        // set replaces the entry at index in place rather than adding a new one.
        emlService.gamesList.set(index, service.fetchList(index, countryCode));

        // tell the UI handler, if the screen is shown
        if (OnTvFragment.current != null) {
            Message msg = Message.obtain(OnTvFragment.handler, 1357);
            msg.arg1 = index;
            // Message arguments are ints, so the boolean is sent as 1 or 0.
            msg.arg2 = notify ? 1 : 0;
            OnTvFragment.handler.sendMessage(msg);
        }

    }
}
