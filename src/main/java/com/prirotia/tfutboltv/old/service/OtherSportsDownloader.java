/*
 * Downloads the other-sports competition file in the current language and replaces the stored
 * fixtures with the parsed result. It always reports to OtherSportsFragment with code 501: arg1 is
 * 0 on success and 1 when the status is non-zero or parsing fails. Only a successful parse saves
 * the current time under "lros".
 */
package com.prirotia.tfutboltv.old.service;

import android.content.SharedPreferences;
import android.os.Message;
import android.preference.PreferenceManager;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;
import com.prirotia.tfutboltv.old.othersports.OtherSportsFragment;

class OtherSportsDownloader implements Runnable {
  
  final emlService service;

  OtherSportsDownloader(emlService eml_service) {
    this.service = eml_service;
  }

  @Override
  public void run() {
    CompetitionParser parser;
    Message message;
    HttpClient client = new HttpClient();
    message = Message.obtain(OtherSportsFragment.handler, 501);
    String url = AppUtils.buildEndpointG() + emlService.instance.getString(R.string.current_language);
    String response = client.get(url);
    if (client.getStatusCode() == 0) {
      parser = new CompetitionParser(response, service.database);
      // Wait briefly for the database lock to be released
      for (int i = 0; i < 11; i++) {
        // Waits at most 11 × 111 ms (about 1.2 s); the lock is then taken regardless.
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
      // Fixtures are cleared before parse runs, so a failed parse reports arg1 1 after the earlier
      // fixtures are already removed.
      service.database.clearFixtures();
      if (parser.parse()) {
        // Remember when other sports were last refreshed
        SharedPreferences defaultSharedPreference = PreferenceManager.getDefaultSharedPreferences(emlService.instance);
        SharedPreferences.Editor editor = defaultSharedPreference.edit();
        editor.putLong("lros", System.currentTimeMillis());
        editor.commit();
        message.arg1 = 0;
      } else {
        message.arg1 = 1;
      }
      service.database.setLocked(false);
    } else {
      message.arg1 = 1;
    }
    OtherSportsFragment.handler.sendMessage(message);
  }
}
