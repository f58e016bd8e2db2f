package com.prirotia.tfutboltv.old.service;

import android.util.Log;

import com.prirotia.tfutboltv.old.AppUtils;

/**
 * Rebuilds the stored alert list from the schedule JSON held in tvState.body, then asks for three
 * status refreshes. With refreshOnly set, only the refreshes run.
 */
class TvScheduleUpdater implements Runnable {

    final emlService service;
    private final boolean refreshOnly;

    TvScheduleUpdater(emlService service, boolean refreshOnly) {
        this.service = service;
        this.refreshOnly = refreshOnly;
    }

    @Override
    public void run() {
        if (!refreshOnly) {
            // wait for the store to become available, at most 17 tries
            int attempts = 0;
            boolean begun = false;
            while (true) {
                try {
                    // At most 17 attempts, 111 ms apart, so about 1.9 s (17 × 111 = 1887 ms) at
                    // most. An exception, including an interrupted sleep, also counts as an
                    // attempt.
                    if (attempts >= 17 || (begun = service.database.beginTransaction())) {
                        break;
                    }
                    Thread.sleep(111);
                } catch (Exception e) {

                }
                attempts++;
            }

            // Old alerts are cleared first, so the parse replaces the list instead of adding to
            // it.
            service.database.clearAlerts();
            new EventListParser(service.tvState.body, service.database).parse();
            // Only a transaction begun here is ended, so another writer's lock is left alone.
            if (begun) {
                service.database.endTransaction();
            }
            if (AppUtils.debugMode) Log.d("emlService", "eml: sending message, update tv schedule");
            service.tvState.busy = false;
        }

        // send message to UI
        service.startNotifier(1, !refreshOnly);
        service.startNotifier(0, !refreshOnly);
        service.startNotifier(2, !refreshOnly);
    }
}
