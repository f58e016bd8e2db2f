/*
 * Downloads the TV listing for the country saved under "co" (default "EN") in the current
 * language. While tvState.busy is set, it stores the body, status and length in tvState. It then
 * posts 1353, which runs updateTvSchedule(false) to check and parse that body.
 */
package com.prirotia.tfutboltv.old.service;

import android.os.Message;
import android.preference.PreferenceManager;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;

class TvScheduleDownloader implements Runnable {
  
  final emlService service;

  TvScheduleDownloader(emlService eml_service) {
    this.service = eml_service;
  }

  @Override
  public void run() {
    service.tvState.busy = true;
    HttpClient httpClient = new HttpClient();
    String countryCode = PreferenceManager.
    		getDefaultSharedPreferences(emlService.instance).getString("co", "EN");
    String url = 
    		AppUtils.buildBaseUrl() + 
    		"on_tv" + 
    		AppUtils.buildSegmentH() + 
    		emlService.debugParam + 
    		"&l=" + 
    		service.getString(R.string.current_language) + 
    		emlService.debugParam + 
    		"&co=" + 
    		countryCode;
    service.tvState.body = httpClient.get(url);
    service.tvState.statusCode = httpClient.getStatusCode();
    service.tvState.contentLength = httpClient.getContentLength();
    service.tvState.busy = false;
    emlService.handler.sendMessage(
      Message.obtain(emlService.handler, 1353));
  }
}
