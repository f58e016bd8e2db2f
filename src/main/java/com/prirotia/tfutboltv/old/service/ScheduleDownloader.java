/*
 * Downloads the channel list and replaces the stored channels with the parsed result under the
 * lock flag. When notify is set, it reports to RssTabsFragment with 501: arg1 is 0 if parsed and 1
 * if not, and arg2 is always 0. A non-zero status changes nothing and sends nothing.
 */
package com.prirotia.tfutboltv.old.service;

import android.os.Message;

import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;
import com.prirotia.tfutboltv.old.rss.RssTabsFragment;

class ScheduleDownloader implements Runnable {
  
  final emlService service;
  private final boolean notify;

  ScheduleDownloader(emlService eml_service, boolean notify) {
    this.service = eml_service;
    this.notify = notify;
  }

  @Override
  public void run() {
    ChannelListParser parser;
    HttpClient client = new HttpClient();
    String channelListJson =
      client.get(AppUtils.buildEndpointH());
    if (client.getStatusCode() == 0) {
      // Wait briefly for the database lock to be released
      for (
        int i = 0; i < 11; i++) {
        // Waits up to 11 × 111 ms (about 1.2 s), then takes the lock regardless.
        try {
          if (service.database.isLocked() == true) {
            Thread.sleep(111L);
          } else {
            break;
          }
        } catch (Exception e) {
        }
      }
      service.database.setLocked(true);
      service.database.deleteChannels(false);
      parser =
        new ChannelListParser(channelListJson, service.database);
      boolean parsed = parser.parse();
      service.database.setLocked(false);
      if (this.notify) {
        Message message =
          Message.obtain(RssTabsFragment.messageHandler,
                         501);
        if (parsed) {
          message.arg1 = 0;
        } else {
          message.arg1 = 1;
        }
        message.arg2 = 0;
        // notify was decided when downloadChannels started this thread, so the instance is checked
        // again right before sending.
        if (RssTabsFragment.instance != null) {
          RssTabsFragment.messageHandler.sendMessage(message);
        }
      }
    }
  }
}
