/*
 * Robolectric tests for the Results section, which is the screen the app shows at launch. It is a
 * ViewPager of three day pages, read through the static ResultsFragment.instance, plus a static
 * progress bar and an options menu. start launches online, waits for page 0 to show a league
 * header, and then fills a MenuBuilder through onCreatePanelMenu, so that select can fire real
 * menu items by id. The tests check what the pages list after menu toggles, service messages,
 * edits to the store and a result returned from LeaguePriority. One test drives emlService
 * directly, without the activity, and reads the ScheduleDatabase it fills.
 */
package com.prirotia.tfutboltv.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.mobeta.android.dslv.DragSortListView;
import com.prirotia.tfutboltv.AppHarness;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Follow;
import com.prirotia.tfutboltv.a.Match;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.results_fragments.LeaguePriority;
import com.prirotia.tfutboltv.stub.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	private EMLSlidingMenuSwitcher activity;
	/**
	 * Filled by start. select looks items up here, so select cannot be used before start.
	 */
	private MenuBuilder menu;

	@After
	public void stop() {
		AppHarness.finish();
	}

	/** Started as a user starts the app (it opens on Results), with its options menu. */
	private void start() {
		activity = AppHarness.launch(true);
		assertTrue(AppHarness.until(() -> page(0).contains("LALIGA"), 8000));
		menu = new MenuBuilder(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
	}

	private void select(int id) {
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
		// Gives the rebuilt pages time to bind before the caller reads them.
		AppHarness.idle(600);
	}

	private static List<String> page(int index) {
		List<String> texts = new ArrayList<String>();
		AppHarness.texts(ResultsFragment.instance.pagerAdapter.getFragment(index).getView(), texts);
		return texts;
	}

	private String timer() {
		return ((TextView) activity.findViewById(R.id.fragment_results_timer)).getText().toString();
	}

	private static boolean spinning() {
		// progressBar is a static field, so no fragment instance is needed to read it.
		return ResultsFragment.progressBar.getVisibility() == View.VISIBLE;
	}

	@Test
	public void downloadThroughTheServiceStoresTheMatchesAndBuildsThePages() {
		// The device is online and the service runs with no activity. Message 1333 goes straight
		// to the service handler.
		AppHarness.device(true);
		AppHarness.service();
		emlService.handler.sendEmptyMessage(1333);
		ScheduleDatabase db = emlService.getMatchStore();
		// eventsList holds one list per page. The loop at the end requires all three lists to be
		// non-empty.
		assertTrue(AppHarness.until(() -> ((List) emlService.eventsList.get(2)).size() > 0, 8000));
		assertEquals("LaLiga", db.getStageTitle(13, 1, " - "));
		Match live = null;
		// Today's matches are scanned for id 9003. If it is absent, live stays null and the next
		// assertion throws.
		for (Object match : db.getMatchesForDate("= DATE('now', 'localtime') ", false, false))
			if (((Match) match).getId() == 9003)
				live = (Match) match;
		assertEquals(1, live.getStatus());
		assertFalse(live.isTimeConfirmed());
		assertEquals(105, live.getAwayTeamId());
		assertTrue(live.getScorers().startsWith("Robert Lewandowski,12,1"));
		// The SQL fragment '-1 day' selects yesterday's matches, and the first of them must have a
		// confirmed time.
		Match finished = (Match) db.getMatchesForDate("= DATE('now', 'localtime', '-1 day') ", false, true).get(0);
		assertTrue(finished.isTimeConfirmed());
		for (int i = 0; i < 3; i++)
			assertTrue(((List) emlService.eventsList.get(i)).size() > 0);
	}

	@Test
	public void eachPageShowsItsDayARowOpensItsScorersAndRefreshReloads() {
		start();
		// Page 0 is today and has no Chelsea, which appears on pages 1 and 2. Page 2 shows
		// full-time scores.
		assertTrue(page(0).containsAll(List.of("PREMIER LEAGUE", "FC Barcelona", "Atlético de Madrid", "Arsenal")));
		assertFalse(page(0).contains("Chelsea"));
		assertTrue(page(1).containsAll(List.of("LALIGA", "Villarreal CF", "Chelsea")));
		assertTrue(page(2).containsAll(List.of("FT", "Manchester City", "3", "Chelsea")));

		ListView list = (ListView) ResultsFragment.instance.pagerAdapter.getFragment(0).getView().findViewById(android.R.id.list);
		View row = null;
		// Rows with no home-team view, such as league headers, are skipped. The last row whose
		// home team reads FC Barcelona is kept.
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(R.id.mainscreen_home_team) != null && "FC Barcelona"
					.equals(((TextView) list.getChildAt(i).findViewById(R.id.mainscreen_home_team)).getText().toString()))
				row = list.getChildAt(i);
		List<String> texts = new ArrayList<String>();
		AppHarness.texts(row, texts);
		assertFalse(texts.toString().contains("Robert Lewandowski"));
		// The scorers appear only after the row's toggle expands it.
		row.findViewById(R.id.expandable_toggle_button).performClick();
		texts.clear();
		AppHarness.texts(row, texts);
		assertTrue(texts.toString().contains("Robert Lewandowski"));

		// the stored matches go; the page shows what is stored until a refresh downloads again
		emlService.getMatchStore().deleteMatch(-1L);
		// Message 1319 rebuilds the pages from the emptied store without downloading, so page 0
		// shows the no-games text.
		Message rebuild = Message.obtain(emlService.handler, 1319);
		emlService.handler.sendMessage(rebuild);
		AppHarness.idle(500);
		assertTrue(page(0).contains(activity.getString(R.string.information_no_games_this_day)));
		// The refresh item is fired directly, not through select, so that spinning() is read
		// before the download ends.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.results_menu_refresh));
		assertTrue(spinning());
		assertTrue(AppHarness.until(() -> !spinning() && page(0).contains("FC Barcelona"), 8000));
	}

	@Test
	public void withALiveMatchTheAutomaticUpdateCountsDownAndRefreshes() {
		start();
		// With a live match, the timer text starts with 5. After 30 s of looper time it starts
		// with 2. After 26 s more, 56 s in all, a refresh is running, and once it ends the
		// countdown starts again at 5.
		select(R.id.results_menu_automatic_update);
		assertEquals(View.VISIBLE, ResultsFragment.instance.nextUpdateLayout.getVisibility());
		assertTrue(timer().startsWith("5"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(timer().startsWith("2"));
		assertFalse(spinning());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
		assertTrue(spinning());
		assertTrue(AppHarness.until(() -> !spinning(), 8000));
		assertTrue(timer().startsWith("5"));

		// with no live match the refresh waits for the next kick-off; turning it off cancels it
		ScheduleDatabase db = emlService.getMatchStore();
		// The first of today's matches is reused. All matches are deleted, then this one is stored
		// again inside a transaction as not started (status 0), kicking off 600 s from now.
		Match next = (Match) db.getMatchesForDate("= DATE('now', 'localtime') ", false, false).get(0);
		db.deleteMatch(-1L);
		next.setStatus(0);
		next.setTimestamp((int) (System.currentTimeMillis() / 1000) + 600);
		db.beginTransaction();
		db.insertMatch(next);
		db.endTransaction();
		// Three selections toggle the option: off, then on again, and off. With no live match, the
		// second selection queues message 131313 for the kick-off, and the third removes it.
		select(R.id.results_menu_automatic_update);
		select(R.id.results_menu_automatic_update);
		assertTrue(ResultsFragment.updateHandler.hasMessages(131313));
		select(R.id.results_menu_automatic_update);
		assertFalse(ResultsFragment.updateHandler.hasMessages(131313));
	}

	@Test
	public void favouritesGetTheirBlockOnTopAndTheOngoingFilterKeepsLiveMatches() {
		start();
		// Team 102 is followed. The first use-favourites selection leaves no FAVOURITES block, and
		// the second puts that header on top with FC Barcelona as page 0's third text.
		Follow barcelona = new Follow();
		barcelona.setId(102);
		emlService.getMatchStore().insertFollow(barcelona);
		select(R.id.results_menu_use_favorites);
		assertEquals("LALIGA", page(0).get(0));
		assertFalse(page(0).contains("FAVOURITES"));
		select(R.id.results_menu_use_favorites);
		assertEquals(List.of("FAVOURITES", "FC Barcelona"), List.of(page(0).get(0), page(0).get(2)));

		// The ongoing filter keeps the live FC Barcelona match and drops the Premier League block
		// and Arsenal. Selecting it again brings them back.
		select(R.id.results_menu_ongoing_matches);
		assertTrue(page(0).contains("FC Barcelona"));
		assertFalse(page(0).contains("PREMIER LEAGUE") || page(0).contains("Arsenal"));
		select(R.id.results_menu_ongoing_matches);
		assertTrue(page(0).containsAll(List.of("FC Barcelona", "PREMIER LEAGUE", "Arsenal")));
	}

	@Test
	public void aReorderInLeaguePriorityReordersTheLeagueBlocks() {
		start();
		// In the default order LALIGA comes above PREMIER LEAGUE. The reorder must swap them on
		// both page 0 and page 2.
		assertTrue(page(0).indexOf("LALIGA") < page(0).indexOf("PREMIER LEAGUE"));
		select(R.id.results_menu_league_priority);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// LeaguePriority is built from the intent the activity started for a result. It lists 8
		// leagues with the Spanish flag first, and moveItem(1, 0) lifts the second league to the
		// top.
		ActivityController<LeaguePriority> priority = Robolectric.buildActivity(LeaguePriority.class, started.intent).setup();
		DragSortListView list = (DragSortListView) priority.get().findViewById(R.id.league_priority_listview);
		assertEquals(8, list.getAdapter().getCount());
		ImageView flag = (ImageView) list.getChildAt(0).findViewById(R.id.preferences_item_flag);
		assertEquals(R.drawable.flag_es, shadowOf(flag.getDrawable()).getCreatedFromResId());
		list.moveItem(1, 0);
		MenuBuilder close = new MenuBuilder(priority.get());
		priority.get().onCreateOptionsMenu(close);
		// The first options item closes the screen with RESULT_OK. The result is then delivered by
		// hand with the same intent, which makes the pages rebuild in the new order.
		close.performItemAction(close.getItem(0), 0);
		assertTrue(priority.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(priority.get()).getResultCode());
		priority.pause().stop().destroy();
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		AppHarness.idle(600);
		assertTrue(page(0).indexOf("PREMIER LEAGUE") < page(0).indexOf("LALIGA"));
		assertTrue(page(2).indexOf("PREMIER LEAGUE") < page(2).indexOf("LALIGA"));
	}

	@Test
	public void helpOpensAndATapOrBackClosesIt() {
		start();
		select(R.id.menu_id_help);
		PopupWindow help = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		// The first child of the help content is the image, and a tap on it dismisses the popup.
		ImageView image = (ImageView) ((ViewGroup) help.getContentView()).getChildAt(0);
		assertEquals(R.drawable.help_results_en, shadowOf(image.getDrawable()).getCreatedFromResId());
		image.performClick();
		assertFalse(help.isShowing());

		select(R.id.menu_id_help);
		help = shadowOf(activity.getApplication()).getLatestPopupWindow();
		View content = help.getContentView();
		// The content is laid out and focused so that the BACK key event reaches it. BACK must
		// dismiss the popup as well.
		content.layout(0, 0, 480, 800);
		content.requestFocus();
		content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(help.isShowing());
	}

	@Test
	public void offlineRefreshShowsTheToastAndTheSpinnerGoes() {
		start();
		String noInternet = activity.getString(R.string.error_no_internet);
		// Offline, refresh shows the no-internet toast and leaves no spinner running.
		AppHarness.device(false);
		select(R.id.results_menu_refresh);
		assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
		assertFalse(spinning());

		// a network, but the server does not answer: the download comes back empty (1511)
		ShadowToast.reset();
		AppHarness.device(true);
		// The server is stopped but its address stays in the property, so the request gets no
		// answer. Once the spinner stops, the same toast shows.
		String base = AppServer.getBaseUrl();
		AppServer.stop();
		System.setProperty(AppServer.SERVER_PROPERTY, base);
		select(R.id.results_menu_refresh);
		assertTrue(AppHarness.until(() -> !spinning(), 8000));
		assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
		// Cleared so later tests use the default server address.
		System.clearProperty(AppServer.SERVER_PROPERTY);
	}
}
