/*
 * Background service that owns the schedule database and a static handler through which every
 * download and parse is scheduled. Each step is a handler message: the method checks the network,
 * the database lock flag or a busy flag, and reposts its own code after a delay when it must wait.
 * Otherwise it starts one worker Runnable on a new thread, and the workers write to the database
 * or to gamesState and tvState and answer the screens' static handlers. Games and TV data go in
 * two steps, download then parse, joined by follow-up codes. onCreate must run first, since it
 * sets the static instance, the page lists and the URLs.
 */
package com.prirotia.tfutboltv.old.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.prirotia.tfutboltv.match_details.EML_Match_Details;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.OnTvFragment;
import com.prirotia.tfutboltv.old.ontv.OnTvLoader;
import com.prirotia.tfutboltv.old.othersports.OtherSportsFragment;
import com.prirotia.tfutboltv.old.rss.RssTabsFragment;
import com.prirotia.tfutboltv.results.ResultsFragment;
import com.prirotia.tfutboltv.results_fragments.MatchListBuilder;
import com.prirotia.tfutboltv.settings.FavoriteLeagues;

import java.util.ArrayList;
import java.util.List;

public class emlService extends Service {
  
  /**
   * Time of the last idle check that found the main screen present; the 531 check measures
   * idleness from it.
   */
  Long lastActive;
  public static String baseUrl = "";
  public static String fullUrl = "";
  public static  String debugParam = "";
  public static List gamesList = new ArrayList(3);
  /**
   * One list per results page, index 0 to 2, added in onCreate; showResults fills the list for its
   * page.
   */
  public static List eventsList = new ArrayList(3);
  /**
   * Set in onCreate and cleared in onDestroy; the handler and the workers reach the service
   * through it.
   */
  public static emlService instance = null;
  public static Handler handler = new EmlHandler();
  /**
   * The fragments are joined in a fixed order in onCreate to form baseUrl.
   */
  private String urlSegmentK = "lin/e";
  private String urlSegmentL = "l/";
  private String urlSegmentM = "tbo";
  private String urlSegmentN = "eFu";
  private String urlSegmentO = "el";
  private String urlSegmentP = "om/T";
  private String urlSegmentQ = "v.c";
  private String urlSegmentR = "ol-t";
  private String urlSegmentS = "utb";
  private String urlSegmentT = "id-f";
  /**
   * busy flag plus body, statusCode and contentLength of the last match-list download. The flag is
   * shared by downloadGames, GamesDownloader, updateAllGames and GamesUpdater; tvState does the
   * same for the TV listing.
   */
  final ServiceState gamesState = new ServiceState(this);
  final ServiceState tvState = new ServiceState(this);
  private String urlSegmentW = "myE";
  private String urlSegmentX = "and";
  private String urlSegmentY = "N/js";
  private String urlSegmentZ = "ro";
  /**
   * Field initialisers run in textual order, so only fragments declared above this line have
   * values here.
   */
  private final String gamesUrlSuffix = 
    urlSegmentW + urlSegmentK + "ml_JSO" + urlSegmentY + 
    "on_getTables" + ".php?datum";
  private final int channelCount = 5;
  private String[] channelNames = new String[channelCount];
  private int[] channelCounts = new int[channelCount];
  /**
   * Each counter counts repeated retries of one request and resets to zero only when its worker
   * starts.
   */
  int channelRetryCount = 0;
  int otherSportsRetryCount = 0;
  int leaguesRetryCount = 0;
  private boolean ready;
  com.prirotia.tfutboltv.a.ScheduleDatabase database;
  
  // Returns the database of the running service
  public static com.prirotia.tfutboltv.a.ScheduleDatabase getMatchStore() {
    // Throws NullPointerException while no service is running, since instance is then null.
    return instance.database;
  }
  
  private final IBinder binder = new LocalBinder(this);

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    database = new com.prirotia.tfutboltv.a.ScheduleDatabase(this);
    for (int index = 0; index < 3; ++index) {
      eventsList.add(new ArrayList());
    }
    for (int index = 0; index < 3; ++index) {
      gamesList.add(new ArrayList());
    }
    // In debug mode every URL that includes debugParam gets "&nc".
    if (AppUtils.debugMode) {
      debugParam = "&nc";
      database.refreshBookmarkIcons();
    }
    baseUrl = "https://" + urlSegmentX + urlSegmentZ +
      urlSegmentT + urlSegmentS + urlSegmentR + urlSegmentQ +
      urlSegmentP + urlSegmentO + urlSegmentN + urlSegmentM +
      urlSegmentL;
    fullUrl = baseUrl + gamesUrlSuffix;
    lastActive = System.currentTimeMillis();
    ready = false;
    // Starts the once-a-minute idle check handled as 531 in EmlHandler.
    Message message = 
      Message.obtain(handler, 531);
    handler.sendMessageDelayed(message, 60000L);
  }

  ArrayList fetchList(int tabType, String countryCode) {
    ArrayList items = null;
    OnTvLoader loader =
      new OnTvLoader(this, database);
    // Only tabType 0 to 2 load anything; any other value, or a null result, gives an empty list,
    // so the return is never null.
    switch (tabType) {
      case 0:
        items = loader.loadItems(0, countryCode);
        break;
      case 1:
        items = loader.loadItems(1, countryCode);
        break;
      case 2:
        items = loader.loadItems(2, countryCode);
        break;
    }
    if (items == null) {
      items = new ArrayList();
    }
    return items;
  }

  void showResults(int page, ArrayList matches) {
    MatchListBuilder builder =
      new MatchListBuilder(this, database);
    // Page 0 passes 0, page 1 passes 2 and page 2 passes 1 as the first argument; any other page
    // builds nothing.
    switch (page) {
      case 0:
        builder.loadMatches(0, 1, matches);
        return;
      case 1:
        builder.loadMatches(2, 1, matches);
        return;
      case 2:
        builder.loadMatches(1, 1, matches);
        return;
    }
  }

  void startNotifier(int tabType, boolean notify) {
    // Wait briefly for the database lock to be released
    for(int index=0; index < 11; index++) {
      try {
        if (!database.isLocked())
          break;
        Thread.sleep(111L);
      }
      catch (Exception exception)
      {}
    }
 		new Thread(new StatusNotifier(this, tabType, notify)).start();
  }

  // Downloads the match list
  void downloadGames(boolean ongoing) {
    if (AppUtils.debugMode)
      Log.d("emlService", "eml: downloadGames() - ongoing: " +
          (ongoing ? "true" : "false"));
    // The same code is reposted: after 91 ms while a download is in flight, or after 999 ms when
    // offline. For example, an ongoing call made while busy comes back as 1335 after 91 ms.
    if (gamesState.busy) {
      if (ongoing) {
        Message message = 
          Message.obtain(handler, 1335);
        handler.sendMessageDelayed(message, 91L);
        return;
      }
      Message message = 
        Message.obtain(handler, 1333);
      handler.sendMessageDelayed(message, 91L);
      return;
    }
    if (!AppUtils.isNetworkConnected(this)) {
      if (ongoing) {
        Message message = 
          Message.obtain(handler, 1335);
        handler.sendMessageDelayed(message, 999L);
        return;
      }
      Message message = 
        Message.obtain(handler, 1333);
      handler.sendMessageDelayed(message, 999L);
      return;
    }
    new Thread(new GamesDownloader(this,
        ongoing)).start();
  }
  
  // Parses the downloaded match list into the database
  final void updateAllGames() {
    if (AppUtils.debugMode)
      Log.d("emlService", "eml: updateAllGames()");
    // The busy case needs no repost, because GamesDownloader posts 1337 or 1339 itself once it
    // clears the flag. A locked database reposts 1337 after 91 ms.
    if (gamesState.busy)
      return;
    if (database.isLocked()) {
      handler.sendMessageDelayed(Message.obtain(handler, 1337), 91L);
      return;
    }
    if (ResultsFragment.instance != null) {}
    // A body under 90 characters or a non-zero status counts as no data, and the results screen
    // gets code 1511 after 399 ms.
    if (gamesState.body != null && gamesState.body.length() >= 90 && gamesState.statusCode == 0) {
      // The flag is set before the thread starts, so a 1337 or 1339 arriving meanwhile returns at
      // once.
      gamesState.busy = true;
      new Thread(new GamesUpdater(this, true)).start();
    } else if (1 != 0) {
      Handler resultsHandler = 
        ResultsFragment.updateHandler;
      if (resultsHandler != null) {
        resultsHandler.sendMessageDelayed(
          Message.obtain(resultsHandler, 1511), 399L);
      }
    }
  }

  /**
   * Retries every 131 ms while locked, keeping the index in arg1. page must be 0 to 2 to index
   * eventsList.
   */
  void refreshResultsPage(int page) {
    if (database.isLocked()) {
      Message message = 
        Message.obtain(handler, 1319);
      message.arg1 = page;
      handler.sendMessageDelayed(message, 131L);
    } else {
      showResults(page, (ArrayList) eventsList.get(page));
      try {
        Handler pageHandler = 
          ResultsFragment.getPageHandler(page);
        if (pageHandler != null)
          pageHandler.sendMessage(Message.obtain(pageHandler, 1331));
      } catch (Exception e) {
      }
    }
  }

  void downloadChannels(boolean z) {
    if (AppUtils.isNetworkConnected(this)) {
      if (database.isLocked()) {
        Message message = Message
            .obtain(handler, 1313);
        // arg1 is 0 for z true and 1 for false; EmlHandler decodes it back.
        if (z) {
          message.arg1 = 0;
        } else {
          message.arg1 = 1;
        }
        channelRetryCount++;
        // After 31 locked retries (about 3.4 s) it stops silently. channelRetryCount resets only when a
        // download starts; offline is reported to the news tabs with 1511.
        if (channelRetryCount <= 31) {
          handler.sendMessageDelayed(message, 111L);
        }
      } else {
        channelRetryCount = 0;
        // Whether the news tabs are told is fixed here, when the thread starts.
        boolean notifyTabs = RssTabsFragment.instance == null ? false : true;
        new Thread(new ScheduleDownloader(
            this, notifyTabs)).start();
      }
    } else {
      // RssMessageHandler drops it while the news tabs do not exist.
      RssTabsFragment.messageHandler.sendEmptyMessage(1511);
    }
  }

  // Download Other Sports and Competitions File from the Web
  final void refreshOtherSports() {
    // Offline sends 1511 at once with no retry. A locked database retries every 111 ms, up to 31
    // times.
    if (!AppUtils.isNetworkConnected(this)) {
      Message message = 
        Message.obtain(OtherSportsFragment.handler, 1511);
      OtherSportsFragment.handler.sendMessage(message);
    } else if (database.isLocked()) {
      Message message = 
        Message.obtain(handler, 1311);
      otherSportsRetryCount++;
      if (otherSportsRetryCount <= 31) {
        handler.sendMessageDelayed(message, 111L);
      }
    } else {
      otherSportsRetryCount = 0;
      new Thread(new OtherSportsDownloader(
              this)).start();
    }
  }

  void downloadEvents(int matchId) {
    if (AppUtils.debugMode)
      Log.d("emlService", "eml: downloadEvents()");
    if (!AppUtils.isNetworkConnected(this)) {
      Message message = Message.obtain(EML_Match_Details.handler,
          1511);
      // arg1 names the request that failed (1373 for events) so the details screen can tell it
      // apart; the 1511 arrives after 75 ms.
      message.arg1 = 1373;
      EML_Match_Details.handler.sendMessageDelayed(
          message, 75L);
    } else {
        new Thread(new EventsDownloader(
                this, matchId)).start();
    }
  }

  void updateTvSchedule(boolean refreshOnly) {
    if (AppUtils.debugMode) {
      Log.d("emlService", "eml: updateTVSchedule(): " +
          (refreshOnly ? "true" : "false"));
    }
    if (!tvState.busy) {
      // With refreshOnly false, only a body of at least 63 characters with status 0 goes on. Otherwise a
      // visible TV progress bar gets code 501, arg1 1. With refreshOnly true that check is skipped.
      if (!refreshOnly) {
        if (tvState.body != null && tvState.body.length() >= 63 && tvState.statusCode == 0) {
          // busy is set only on this path; with refreshOnly true the updater starts without
          // setting it.
          tvState.busy = true;
        } else {
          if (OnTvFragment.current != null) {
            if (OnTvFragment.progressBar != null) {
              if (OnTvFragment.progressBar.getVisibility() == View.VISIBLE) {
                Message message =
                  Message.obtain(OnTvFragment.handler, 501);
                message.arg1 = 1;
                OnTvFragment.handler.sendMessage(message);
              }
            }
          }
          return;
        }
      }
      new Thread(new TvScheduleUpdater(this, refreshOnly)).start();
    }
  }

  // Download League Data from web for all leagues and write to database
  final void downloadLeagues() {
    if (!AppUtils.isNetworkConnected(this)) {
      // The comparison uses the count before the increment, so counts 0 to 7 repost; this gives 8
      // offline retries 511 ms apart, and the ninth call sees 8 and stops.
      if (leaguesRetryCount++ <= 7) {
        Message message = Message.obtain(handler,
            1315);
        handler.sendMessageDelayed(message, 511L);
      }
    } else {
     
    	if (database.isLocked()) {
        Message message = Message.obtain(handler,
            1315);
        leaguesRetryCount++;
        // The counter is shared with the offline branch, so offline attempts use up part of the 31
        // locked retries spaced 313 ms apart.
        if (leaguesRetryCount <= 31) {
          handler.sendMessageDelayed(message, 313L);
        }
      } else {
            boolean leaguesVisible = FavoriteLeagues.instance == null ? false : true;
            leaguesRetryCount = 0;
            new Thread(new LeaguesDownloader(
                this, leaguesVisible)).start();
      }
    }
  }

  final void downloadVideos(int id) {
	if (AppUtils.debugMode)
      Log.d("emlService", "eml: downloadVideos()");
	if (!AppUtils.isNetworkConnected(this)) {
      Message message = Message.obtain(EML_Match_Details.handler,
          1511);
      // arg1 1359 marks the failed request as videos.
      message.arg1 = 1359;
      EML_Match_Details.handler.sendMessageDelayed(
          message, 75L);
    } else {
        new Thread(new VideosDownloader(this,
                id)).start();
    }
  }

  final void downloadTvSchedule() {
    if (AppUtils.debugMode)
      Log.d("emlService", "eml: downloadTVSchedule()");
    // Ignored while tvState.busy is set. Offline only notifies a visible TV progress bar with
    // code 1511.
    if (!tvState.busy) {
      if (!AppUtils.isNetworkConnected(this)) {
        if (OnTvFragment.current != null) {
          if (OnTvFragment.progressBar != null) {
            if (OnTvFragment.progressBar.getVisibility() == View.VISIBLE) {
              Message message = 
            		  Message.obtain(OnTvFragment.handler, 1511);
              OnTvFragment.handler.sendMessage(message);
            }
          }
        }
        return;
      }
        new Thread(new TvScheduleDownloader(this)).start();
    }
  }

  public String getChannelName(int index) {
    String name = "";
    try {
      // An index outside 0 to 4 throws and is caught, so the name is then "".
      name = channelNames[index];
    } catch (Exception e) {
    }
    return name;
  }

  @Override
  public IBinder onBind(Intent arg0) {
    return binder;
  }

  @Override
  public void onDestroy() {
    instance = null;
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    // START_STICKY: the system may recreate the service after killing it.
    return START_STICKY;
  }

}
