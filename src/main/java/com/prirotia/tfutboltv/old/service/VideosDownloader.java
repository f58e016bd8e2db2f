/*
 * Started by emlService.downloadVideos2 with the channel index carried by message 1359. The reply
 * holds the channel in arg1 and the outcome in arg2: 0 with the body in the bundle under "vs", or
 * 1 without a bundle when the status code is non-zero.
 */
package com.prirotia.tfutboltv.old.service;

import android.os.Bundle;
import android.os.Message;

import com.prirotia.tfutboltv.info.MatchVideosFragment;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;

/**
 * Fetches videos for one channel on a worker thread and replies to MatchVideosFragment with code 1371.
 */
class VideosDownloader implements Runnable {
  
  final emlService service;
  private final int channel;

  VideosDownloader(emlService eml_service, int i) {
    this.service = eml_service;
    this.channel = i;
  }

  @Override
  public void run() {
    String stringBuilder;
    Bundle bundle;
    HttpClient client = new HttpClient();
    // The channel number is appended straight to the endpoint as the last part of the URL.
    String eep = AppUtils.buildEndpointE() + channel;
    stringBuilder = client.get(eep);
    // As in the other downloaders, status 0 from HttpClient means success.
    if (client.getStatusCode() == 0) {
      bundle = new Bundle();
      bundle.putString("vs", stringBuilder);
      Message message =
        Message.obtain(MatchVideosFragment.handler,
                       1371);
      message.setData(bundle);
      message.arg1 = channel;
      message.arg2 = 0;
      MatchVideosFragment.handler.sendMessage(message);
    } else {
      Message message =
        Message.obtain(MatchVideosFragment.handler,
                       1371);
      message.arg1 = channel;
      message.arg2 = 1;
      MatchVideosFragment.handler.sendMessage(message);
    }
  }
}
