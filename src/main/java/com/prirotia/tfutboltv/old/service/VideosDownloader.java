package com.prirotia.tfutboltv.old.service;

import android.os.Bundle;
import android.os.Message;

import com.prirotia.tfutboltv.info.MatchVideosFragment;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;

/**
 * Fetches videos for one id on a worker thread and replies to MatchVideosFragment with code 1371.
 */
class VideosDownloader implements Runnable {
  
  final emlService service;
  private final int id;

  VideosDownloader(emlService eml_service, int id) {
    this.service = eml_service;
    this.id = id;
  }

  @Override
  public void run() {
    String videosData;
    Bundle bundle;
    HttpClient client = new HttpClient();
    String url = AppUtils.buildEndpointE() + id;
    videosData = client.get(url);
    // Status 0 counts as success: the body goes under key "vs" with arg2 0. Otherwise arg2 is 1
    // and no bundle is set. arg1 always echoes the id.
    if (client.getStatusCode() == 0) {
      bundle = new Bundle();
      bundle.putString("vs", videosData);
      Message message =
        Message.obtain(MatchVideosFragment.handler,
                       1371);
      message.setData(bundle);
      message.arg1 = id;
      message.arg2 = 0;
      MatchVideosFragment.handler.sendMessage(message);
    } else {
      Message message =
        Message.obtain(MatchVideosFragment.handler,
                       1371);
      message.arg1 = id;
      message.arg2 = 1;
      MatchVideosFragment.handler.sendMessage(message);
    }
  }
}
