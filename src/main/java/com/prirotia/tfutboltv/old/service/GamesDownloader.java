package com.prirotia.tfutboltv.old.service;

import android.os.Message;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;

class GamesDownloader implements Runnable {
  
  final emlService service;
  private final boolean ongoing;

  GamesDownloader(emlService eml_service, boolean ongoing) {
    this.service = eml_service;
    this.ongoing = ongoing;
  }

  @Override
  public void run() {
    // Marks a download in flight so downloadGames re-posts and updateAllGames returns until the
    // result fields are filled.
    service.gamesState.busy = true;
    // Results show only matches whose stage has a title, so a database without the leagues
    // catalogue gets it first.
    if (service.database.getStages(false, 0, null).isEmpty())
      new LeaguesDownloader(service, false).run();
    HttpClient client = new HttpClient();
    String url =
      AppUtils.buildBaseUrl() +
      "matches" +
      AppUtils.buildSegmentH() +
      emlService.debugParam +
      "&l=" +
      service.getString(
      R.string.current_language) +
      (ongoing ? "&ong" : "") +
      "&ft=" +
      service.database.getFollowIds() +
      "&fl=" +
      service.database.getFavoriteIds();
    service.gamesState.body = client.get(url);
    service.gamesState.statusCode = client.getStatusCode();
    service.gamesState.contentLength = client.getContentLength();
    // Cleared only after body, statusCode and contentLength are written; the follow-up message then triggers
    // parsing.
    service.gamesState.busy = false;
    // Both codes lead to updateAllGames.
    if (ongoing)
      emlService.handler.sendMessage(Message.obtain(emlService.handler,
                                                    1339));
    else
      emlService.handler.sendMessage(Message.obtain(emlService.handler,
                                                    1337));
  }
}
