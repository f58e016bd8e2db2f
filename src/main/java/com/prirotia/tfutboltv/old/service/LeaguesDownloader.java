/*
 * Downloads the league catalogue in the current language and replaces the stored stages with it
 * under the database's lock flag. A non-zero status leaves the database untouched and sends
 * nothing. GamesDownloader runs it inline with notify false. downloadLeagues starts it on a
 * thread, with notify true only when the favourite-leagues screen exists.
 */
package com.prirotia.tfutboltv.old.service;

import android.os.Message;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.League;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;
import com.prirotia.tfutboltv.settings.FavoriteLeagues;

import org.json.JSONArray;
import org.json.JSONObject;

class LeaguesDownloader implements Runnable {
  
  final emlService service;
  private final boolean notify;

  LeaguesDownloader(emlService eml_service, boolean notify) {
    this.service = eml_service;
    this.notify = notify;
  }

  @Override
  public void run() {
    HttpClient client = new HttpClient();
    String fullPath = AppUtils.buildEndpointI() + "&l=" + emlService.instance.getString(R.string.current_language);
    String response = client.get(fullPath);
    if (client.getStatusCode() == 0) {
      // Wait briefly for the database lock to be released
      for (int i = 0; i < 17; i++) {
        // Waits at most 17 × 111 ms (about 1.9 s); the lock is then taken whether or not it was
        // released.
        try {
          if (!service.database.isLocked())
            break;
          Thread.sleep(111L);
        } catch (Exception e) {
        }
      }

      // Saving leagues in the database
      service.database.setLocked(true);
      // Stages are cleared before parsing, so after a JSON error the leagues read so far stay
      // stored and the later ones are absent.
      service.database.deleteStage(-1L, 0);
      try {

        JSONArray mJSONArray = new JSONArray(response);
        JSONObject mJSONObject;
        League league;
        for (int i = 0; i < mJSONArray.length(); i++) {
          mJSONObject = mJSONArray.getJSONObject(i);
          league = new League();
          // The five keys read are required; org.json throws on a missing key, which ends the loop.
          league.setIds(mJSONObject.getInt("i"), mJSONObject.getInt("g"));
          league.setName(mJSONObject.getString("n"));
          league.setPhase(mJSONObject.getString("sn"));
          league.setLocation(mJSONObject.getString("c"));
          service.database.insertStage(league);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Runs even after a parse error, and the lock is released only after it.
      service.database.addFavoriteLeagueBookmarks();
      service.database.setLocked(false);

      if (notify) {
        // Message for the Schedule Favorite Leagues List
        Message doneMsg = Message.obtain(FavoriteLeagues.handler, 501);
        FavoriteLeagues.handler.sendMessage(doneMsg);
      }
    }
  }
}
