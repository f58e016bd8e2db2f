/*
 * Parses the match list that GamesDownloader stored in gamesState into the database inside a
 * transaction, then rebuilds the three results pages. updateAllGames sets gamesState.busy before
 * starting this thread.
 */
package com.prirotia.tfutboltv.old.service;

import android.os.Handler;
import android.os.Message;

import com.prirotia.tfutboltv.results.ResultsFragment;

import java.util.ArrayList;

class GamesUpdater implements Runnable {
  
  final emlService service;
  private final boolean notifyUi;

  GamesUpdater(emlService eml_service, boolean notifyUi) {
    this.service = eml_service;
    this.notifyUi = notifyUi;
  }

  @Override
  public void run() {
    // Tries up to 17 times, 111 ms apart (about 1.9 s), to begin a transaction; parsing goes ahead
    // even if none began.
    for(int i=0; i<17; i++) {
      try {
        if (service.database.beginTransaction()==true)
          break;
        Thread.sleep(111L);
      } catch (Exception e) {
      }
    }
    service.database.deleteMatch(-1L);
    new MatchResultsParser(service.gamesState.body, 
         service.database).parse();
    try {
      service.database.endTransaction();
    } catch (Exception e) {
    }
    // Pages 0 to 2 are rebuilt into eventsList. With notifyUi set, each page handler that exists
    // gets 1331 after 399 ms.
    for (int index=0; index < 3; ++index) {
      service.showResults(index,
          (ArrayList) emlService.eventsList.get(index));
      if (notifyUi) {
        Handler handler = ResultsFragment.getPageHandler(index);
        if (handler != null)
          handler.sendMessageDelayed(
        		  Message.obtain(handler, 1331), 399L);
      }
    }
    // Releases the flag updateAllGames set before starting this thread.
    service.gamesState.busy = false;
  }
  
 }
