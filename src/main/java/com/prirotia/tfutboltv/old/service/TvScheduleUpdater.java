package com.prirotia.tfutboltv.old.service;

import android.util.Log;

import com.prirotia.tfutboltv.old.AppUtils;

/**
 * Rebuilds the stored alert list from the schedule JSON held in tvState.body, then asks for three
 * status refreshes. With skipDelay set, only the refreshes run.
 */
class TvScheduleUpdater implements Runnable {

    final emlService service;
    private final boolean skipDelay;

    TvScheduleUpdater(emlService service, boolean skipDelay) {
        this.service = service;
        this.skipDelay = skipDelay;
    }

    @Override
    public void run() {
        if (!skipDelay) {
            // wait for the store to become available, at most 17 tries
            int k = 0;
            boolean begun = false;
            while (true) {
                try {
                    // At most 17 attempts, 111 ms apart, so about 1.9 s (17 × 111 = 1887 ms) at
                    // most. An exception, including an interrupted sleep, also counts as an
                    // attempt.
                    if (k >= 17 || (begun = service.database.beginTransaction())) {
                        break;
                    }
                    Thread.sleep(111);
                } catch (Exception e) {

                }
                k++;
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
        service.startNotifier(1, !skipDelay);
        service.startNotifier(0, !skipDelay);
        service.startNotifier(2, !skipDelay);
    }
}
