/*
 * Builds a request URL from the fragment's league, the saved language and, unless withoutRound is
 * set, the current round and year, then fetches it with HttpClient and passes the result back
 * through static fields and handlers. The body lands in TablesFragment.instance.pendingData, or an
 * empty string when the status code is not 0, and message 501 goes to the TablesFragment handler
 * in both cases.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.os.Message;
import android.preference.PreferenceManager;

import com.prirotia.tfutboltv.old.net.HttpClient;
import com.prirotia.tfutboltv.old.service.emlService;

class DataFetcher implements Runnable {
    final TablesFragment fragment;
    // when set, only league and language are requested, without round and year
    private final boolean withoutRound;

    DataFetcher(TablesFragment fragment, boolean withoutRound) {
        this.fragment = fragment;
        this.withoutRound = withoutRound;
    }

    @Override
    public void run() {
        String fullDataUrlTmp;
        HttpClient httpc = new HttpClient();
        // The "co" preference defaults to "EN"; only "ES" maps to spa, and every other value, "EN"
        // included, becomes eng.
        String lang = PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).getString("co", "EN");
        if (lang.equals("ES")) {
            lang = "spa";
        } else {
            lang = "eng";
        }
        StringBuilder sb = new StringBuilder(String.valueOf(emlService.fullUrl)).append("&liga=").append(this.fragment.leagueId).append("&lang=");
        String leagueUrl = sb.append(lang).toString();
        if (this.withoutRound) {
            fullDataUrlTmp = leagueUrl;
        } else {
            StringBuilder roundUrl = new StringBuilder(String.valueOf(leagueUrl)).append("&round=").append(this.fragment.currentRound).append("&ar=");
            // A year of 0 is sent as the literal 0000, e.g. league 12, round 3, year 0 ends the
            // URL with &liga=12&lang=eng&round=3&ar=0000.
            Object yearParam = this.fragment.year == 0 ? "0000" : Integer.valueOf(this.fragment.year);
            fullDataUrlTmp = roundUrl.append(yearParam).toString();
        }
        // From here the variable holds the response body, not the URL.
        fullDataUrlTmp = httpc.get(fullDataUrlTmp);
        if (httpc.getStatusCode() == 0) {
            TablesFragment.instance.pendingData = fullDataUrlTmp;
        } else {
            TablesFragment.instance.pendingData = "";
            // The pager's handler shows the no-internet toast on the main thread and hides the spinner.
            EmlPagerFragment.handler.sendMessage(Message.obtain(EmlPagerFragment.handler, 1511));
        }
        // pendingData is assigned before this message is sent, so the handler reading it sees this
        // run's result.
        TablesFragment.handler.sendMessage(Message.obtain(TablesFragment.handler, 501));
    }
}
