/*
 * Robolectric tests of the match details screen: each test starts the app through AppHarness, taps
 * a team's row on a results day page, and builds EML_Match_Details from the intent that tap
 * started. The single field details holds that screen's controller. close tears the screen down
 * and clears the field, and stop runs close after every test, before AppHarness.finish, so a test
 * that opens a second screen must call close first. tab and list reach the pager's fragments by
 * their tag, so they work only while details is set. download skips the screen and swaps the
 * events or videos fragment's static handler to catch what emlService sends back.
 */
package com.prirotia.tfutboltv.match_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.prirotia.tfutboltv.AppHarness;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.events.MatchEventsFragment;
import com.prirotia.tfutboltv.info.MatchVideosFragment;
import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.results.ResultsFragment;
import com.prirotia.tfutboltv.results.ResultsPageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailsTest {

	/**
	 * Controller of the screen built by open; close pauses, stops and destroys it, and it is null
	 * when no screen is open.
	 */
	private ActivityController<EML_Match_Details> details;

	@After
	public void stop() {
		// Runs before AppHarness.finish so that any open details screen is paused, stopped and
		// destroyed first.
		close();
		AppHarness.finish();
	}

	private void close() {
		// Does nothing when no screen is open, so a test may call close itself and stop may still
		// call it afterwards.
		if (details != null)
			details.pause().stop().destroy();
		details = null;
	}

	/**
	 * A null root, such as a day page that is not built yet, gives an empty list, so callers that
	 * poll for a text simply keep waiting.
	 */
	private static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		if (root != null)
			AppHarness.texts(root, texts);
		return texts;
	}

	/**
	 * Scans ResultsFragment's child fragments, skips null entries and matches getPosition; returns
	 * null when that day page is not created, which texts turns into an empty list.
	 */
	private static View page(int position) {
		for (Fragment page : ResultsFragment.instance.getChildFragmentManager().getFragments())
			if (page != null && ((ResultsPageFragment) page).getPosition() == position)
				return page.getView();
		return null;
	}

	/** Taps the results row of the home team on a day page; the details screen opens with its intent. */
	private EML_Match_Details open(int position, String home) {
		// Waits up to 8000 ms for the home team's row, because the list has no children until the
		// page has loaded.
		assertTrue(AppHarness.until(() -> texts(page(position)).contains(home), 8000));
		ListView list = (ListView) page(position).findViewById(android.R.id.list);
		// Only on-screen children are scanned, and the adapter position is the first visible
		// position plus the child index: with first visible 3, child 2 is clicked as position 5.
		// Every child holding home is clicked, not just the first.
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(home))
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
		// the screen starts a while after the tap: the reply to the tap's own videos request comes before it
		AppHarness.idle(300);
		// The tap only records the started activity, and the screen is built here from that same
		// intent.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		details = Robolectric.buildActivity(EML_Match_Details.class, intent).setup();
		return details.get();
	}

	private View tab(int i) {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so tab i
		// is found through the fragment manager; this throws NullPointerException if that page was
		// never created.
		return details.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
	}

	private ListView list(int tab) {
		return (ListView) tab(tab).findViewById(android.R.id.list);
	}

	private static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	/** Sends code with arg1 to the service and returns the message the download sends to the tab's handler. */
	private static Message download(int code, int arg1, boolean videos) {
		// Each message is copied with Message.obtain because the looper recycles it after
		// handleMessage returns.
		List<Message> got = new ArrayList<Message>();
		Handler catcher = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				got.add(Message.obtain(message));
			}
		};
		// The real handler is kept and put back in finally, even when the wait fails, so later
		// tests see it again.
		Handler kept = videos ? MatchVideosFragment.handler : MatchEventsFragment.handler;
		if (videos)
			MatchVideosFragment.handler = catcher;
		else
			MatchEventsFragment.handler = catcher;
		try {
			// The message is bound to emlService.handler, with the match id in arg1 and 0 in arg2.
			emlService.handler.sendMessage(Message.obtain(emlService.handler, code, arg1, 0));
			assertTrue(AppHarness.until(() -> got.size() > 0, 8000));
		} finally {
			if (videos)
				MatchVideosFragment.handler = kept;
			else
				MatchEventsFragment.handler = kept;
		}
		// Only the first reply is returned; any later replies stay unused in got.
		return got.get(0);
	}

	@Test
	public void eventsAndVideosDownloadThroughTheService() {
		// No activity is started: the device is online and the service runs, so only the service's
		// handler is tested.
		AppHarness.device(true);
		AppHarness.service();
		// Code 1373 for match 9001 is answered with 1375 and the same arg1, with the events JSON
		// under the key "e".
		Message events = download(1373, 9001, false);
		assertEquals(1375, events.what);
		assertEquals(9001, events.arg1);
		assertTrue(events.getData().getString("e").contains("\"p1\":\"Kylian Mbappé\""));
		// Match 9004 gets a JSON whose count is 0 instead of a list of events.
		assertEquals("{\"count\":0}", download(1373, 9004, false).getData().getString("e"));
		// Videos are asked for with 1359 and answered with 1371, with the list under the key "vs".
		Message videos = download(1359, 9001, true);
		assertEquals(1371, videos.what);
		assertTrue(videos.getData().getString("vs").contains("Real Madrid 2-0 Sevilla: highlights"));
	}

	@Test
	public void eventsOfAFinishedALiveAndAnUpcomingMatchShow() {
		AppHarness.launch(true);
		// Day page 2 holds the finished match.
		open(2, "Real Madrid");
		assertTrue(AppHarness.until(() -> texts(tab(0)).contains("Kylian Mbappé"), 8000));
		assertTrue(texts(tab(0)).containsAll(List.of("LaLiga", "Real Madrid", "Sevilla FC", "23'", "Vinícius Júnior",
				"Assist: Jude Bellingham", "Nemanja Gudelj", "Arda Güler", "Luka Modrić", "Penalty")));
		close();

		// live: events up to the minute of play, asked for again every 90 s
		open(0, "FC Barcelona");
		assertTrue(AppHarness.until(() -> texts(tab(0)).contains("Raphinha"), 8000));
		assertFalse(texts(tab(0)).contains("Koke"));
		// For the live match, the videos tab shows its empty text.
		assertTrue(shown(tab(1).findViewById(R.id.fragment_match_details_nothing_to_show)));
		// a reply with no events shows the empty text, and the next refresh's events hide it again
		Bundle none = new Bundle();
		none.putString("e", "{\"count\":0}");
		// The reply is posted straight to the events fragment's handler for the shown match's id,
		// just as the service posts its replies.
		Message empty = Message.obtain(MatchEventsFragment.handler, 1375, EML_Match_Details.matchId, 0);
		empty.setData(none);
		empty.sendToTarget();
		// Runs the posted message before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(tab(0).findViewById(R.id.fragment_match_details_nothing_to_show)));
		// The adapter is kept to detect the refresh: the wait below ends only when a different
		// adapter is set.
		ListAdapter first = list(0).getAdapter();
		// Advancing the main looper by 90 s fires the scheduled refresh.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
		assertTrue(AppHarness.until(() -> list(0).getAdapter() != first, 8000));
		assertTrue(texts(tab(0)).contains("Raphinha"));
		assertFalse(shown(tab(0).findViewById(R.id.fragment_match_details_nothing_to_show)));
		close();

		// Day page 1 holds the upcoming match: the events tab must show its empty text and hide
		// the spinner.
		open(1, "Atlético de Madrid");
		assertTrue(AppHarness.until(() -> shown(tab(0).findViewById(R.id.fragment_match_details_nothing_to_show)), 8000));
		assertFalse(shown(tab(0).findViewById(R.id.indeterminate_circle)));
	}

	@Test
	public void videosShowAndTheDisclaimerWatchShareAndViewSwitchAct() {
		AppHarness.launch(true);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// With vsa at 9, the video watched next is the tenth.
		prefs.edit().putInt("vsa", 9).commit();
		EML_Match_Details activity = open(2, "Real Madrid");
		// Switches to the videos tab through the action bar navigation.
		activity.getSupportActionBar().setSelectedNavigationItem(1);
		assertTrue(AppHarness.until(() -> texts(tab(1)).contains("Real Madrid 2-0 Sevilla: highlights"), 8000));
		assertTrue(texts(tab(1)).containsAll(List.of("03:05", "Added 25 minutes ago", "00:48", "Added 5 hours ago")));
		assertFalse(shown(tab(1).findViewById(R.id.indeterminate_circle)));

		// a tap shows the disclaimer; "don't show again" and watch open the video
		list(1).performItemClick(list(1).getChildAt(0), 0, 0);
		PopupWindow disclaimer = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(disclaimer.isShowing());
		// Ticking "don't show again" stores vsd as false, which is checked below.
		disclaimer.getContentView().findViewById(R.id.videos_disclaimer_dont_show_again).performClick();
		disclaimer.getContentView().findViewById(R.id.videos_disclaimer_watch_video).performClick();
		assertFalse(disclaimer.isShowing());
		Intent watch = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		// The watch intent's data ends with the first row's video id.
		assertTrue(watch.getDataString().endsWith("/x8rm9001a"));
		assertFalse(prefs.getBoolean("vsd", true));
		// back from the tenth watched video, the interstitial is asked for (the stand-in shows nothing)
		shadowOf(activity).receiveResult(watch, Activity.RESULT_CANCELED, null);
		// Pausing and resuming lets the screen handle the returned result; vsa then reads 10.
		details.pause().resume();
		assertEquals(10, prefs.getInt("vsa", 0));
		// With vsd false, the second row opens its video at once, without the disclaimer.
		list(1).performItemClick(list(1).getChildAt(1), 1, 0);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/x8rm9001b"));

		// the row's menu shares the video
		list(1).getChildAt(0).findViewById(R.id.videos_row_menu_button).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.videos_popup_item_share));
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("Real Madrid 2-0 Sevilla: highlights\nhttp://www.dailymotion.com/video/x8rm9001a"));

		// the options menu switches to compact rows and back
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) list(1).getChildAt(0)).getOrientation());
		// The options menu is filled and prepared through the activity's own panel callbacks, and
		// its items are then passed to onMenuItemSelected.
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.videos_menu_view_compact));
		assertTrue(AppHarness.until(() -> ((LinearLayout) list(1).getChildAt(0)).getOrientation() == LinearLayout.HORIZONTAL, 3000));
		// The compact choice is stored as vsvm = true.
		assertTrue(prefs.getBoolean("vsvm", false));
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.videos_menu_view_expanded));
		assertTrue(AppHarness.until(() -> ((LinearLayout) list(1).getChildAt(0)).getOrientation() == LinearLayout.VERTICAL, 3000));

		// the menu's disclaimer: cancel shows the disclaimer again before the next video
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.videos_menu_disclaimer));
		disclaimer = shadowOf(activity.getApplication()).getLatestPopupWindow();
		disclaimer.getContentView().findViewById(R.id.videos_disclaimer_cancel).performClick();
		assertFalse(disclaimer.isShowing());
		// Cancel sets vsd back to true, so the next tap shows a new disclaimer popup.
		assertTrue(prefs.getBoolean("vsd", false));
		list(1).performItemClick(list(1).getChildAt(0), 0, 0);
		assertNotSame(disclaimer, shadowOf(activity.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void offlineTheRetriesEndInAToast() {
		AppHarness.launch(true);
		ShadowToast.reset();
		// The device goes offline only after the launch, so only the screen's own requests fail.
		AppHarness.device(false);
		EML_Match_Details activity = open(0, "FC Barcelona");
		AppHarness.idle(300);
		assertEquals(activity.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
		assertFalse(shown(tab(0).findViewById(R.id.indeterminate_circle)));
		// By now the first failure has happened and shown one toast.
		assertEquals(1, activity.retryCount);
		// a retry every 15 s until the tenth failure; the seventh toasts again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
		// 180 s covers the nine retries after the first failure, since 9 × 15 s = 135 s; the count
		// then stays at 10, and the seventh failure's toast makes 2 in all.
		assertEquals(10, activity.retryCount);
		assertFalse(shown(tab(0).findViewById(R.id.indeterminate_circle)));
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
