package com.prirotia.tfutboltv.old.service;

import android.os.Bundle;
import android.os.Message;

import com.prirotia.tfutboltv.events.MatchEventsFragment;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;

/**
 * Fetches match events for one match off the main thread and replies to MatchEventsFragment with
 * code 1375.
 */
class EventsDownloader implements Runnable {
  
  final emlService service;
  private final int matchId;

  EventsDownloader(emlService eml_service, int matchId) {
    this.service = eml_service;
    this.matchId = matchId;
  }

  @Override
  public void run() {
    String eventsData;
    Bundle bundle;
    HttpClient client = new HttpClient();
    String url = AppUtils.buildEndpointD() + matchId;
    eventsData = client.get(url);
    // Status 0 counts as success: the body goes under key "e" with arg2 0. Otherwise arg2 is 1 and
    // no bundle is set. arg1 always echoes the match id.
    if (client.getStatusCode() == 0) {
      bundle = new Bundle();
      bundle.putString("e", eventsData);
      Message message =
        Message.obtain(MatchEventsFragment.handler,
                       1375);
      message.setData(bundle);
      message.arg1 = matchId;
      message.arg2 = 0;
      MatchEventsFragment.handler.sendMessage(message);
    } else {
      Message message =
        Message.obtain(MatchEventsFragment.handler,
                       1375);
      message.arg1 = matchId;
      message.arg2 = 1;
      MatchEventsFragment.handler.sendMessage(message);
    }
  }
}
