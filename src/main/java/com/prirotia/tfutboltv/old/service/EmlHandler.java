/*
 * Routes the service's message codes to emlService.instance methods on the handler's thread. Where
 * a code carries a page, an id or a retry flag, it passes arg1 along. Code 531 is a once-a-minute
 * idle check that reposts itself until it stops the service. Every case reads emlService.instance,
 * so it must be set when a message arrives.
 */
package com.prirotia.tfutboltv.old.service;

import android.os.Handler;
import android.os.Message;

import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;

class EmlHandler extends Handler {
  
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      // Without an EMLSlidingMenuSwitcher instance, the service stops once more than 1020000 ms
      // (17 minutes) have passed since lastActive, and no further check is posted; otherwise the
      // check is reposted for 60 s later. With an instance present, lastActive is renewed and the
      // check is reposted.
      case 531:
        if (EMLSlidingMenuSwitcher.instance == null) {
          if (System.currentTimeMillis() - emlService.instance.lastActive > 1020000L) {
            emlService.instance.stopSelf();
            break;
          }
          Message nextMessage = Message.obtain(emlService.handler, 531);
          emlService.handler.sendMessageDelayed(nextMessage, 60000L);
          break;
        }
        emlService.instance.lastActive = System.currentTimeMillis();
        Message nextMessage = Message.obtain(emlService.handler, 531);
        emlService.handler.sendMessageDelayed(nextMessage, 60000L);
        break;
      case 1311:
        emlService.instance.refreshOtherSports();
        break;
      case 1313:
        // arg1 0 maps to true and any other value to false, matching how downloadChannels encodes its
        // retry.
        emlService.instance.downloadChannels(message.arg1 != 0 ? false : true);
        break;
      case 1315:
        emlService.instance.downloadLeagues();
        break;
      case 1319:
        emlService.instance.refreshResultsPage(message.arg1);
        break;
      case 1333:
        emlService.instance.downloadGames(false);
        break;
      case 1335:
        emlService.instance.downloadGames(true);
        break;
      // GamesDownloader posts 1337 after a plain download and 1339 after an ongoing one; both
      // parse the stored body the same way.
      case 1337:
      case 1339:
        emlService.instance.updateAllGames();
        break;
      case 1351:
        emlService.instance.downloadTvSchedule();
        break;
      case 1353:
        emlService.instance.updateTvSchedule(false);
        break;
      case 1355:
        emlService.instance.updateTvSchedule(true);
        break;
      case 1359:
        emlService.instance.downloadVideos(message.arg1);
        break;
      case 1373:
        emlService.instance.downloadEvents(message.arg1);
        break;
    }
  }
}
