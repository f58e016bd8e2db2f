/*
 * Robolectric tests of the Other sports section: the service's download on its own, then the
 * section opened from the sliding menu's third row with country ES, where tab 0 shows the
 * favourite sports and tab 1 the others. The static OtherSportsFragment.handler is saved when each
 * test object is made and put back in stop, because one test replaces it to catch the service's
 * replies. select fills a menu through the activity's callbacks, page and tab read each
 * SportsListFragment, and reloads compares the second events entry before and after to know that
 * the list was rebuilt.
 */
package com.prirotia.tfutboltv.old.othersports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.prirotia.tfutboltv.AppHarness;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Fixture;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.service.emlService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherSportsTest {

	/**
	 * Row titles used to tell the tennis rows, in tab 0, from the handball rows, in tab 1.
	 */
	private static final String TENNIS = "Carlos Alcaraz - Jannik Sinner", HANDBALL = "Barça - Fraikin Granollers";
	private EMLSlidingMenuSwitcher activity;
	/**
	 * Read when the test instance is made, before any test swaps the handler.
	 */
	private final Handler original = OtherSportsFragment.handler;

	@After
	public void stop() {
		OtherSportsFragment.handler = original;
		AppHarness.finish();
	}

	/** From the start with co=ES, Other sports from the menu; waits for the first tab's rows. */
	private void open() {
		// co is set to ES before the launch.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("co", "ES").commit();
		activity = AppHarness.launch(true);
		ListView menu = activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
		// Position 2 of the sliding menu opens Other sports, and the item id is taken from the
		// list itself.
		menu.performItemClick(menu.getChildAt(2), 2, menu.getItemIdAtPosition(2));
		AppHarness.idle(300);
		assertTrue(AppHarness.until(() -> tab(0).contains(TENNIS), 8000));
	}

	private void select(int id) {
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}

	private static SportsListFragment page(int index) {
		return (SportsListFragment) OtherSportsFragment.instance.pagerAdapter.getFragment(index);
	}

	private static List<String> tab(int index) {
		List<String> texts = new ArrayList<String>();
		AppHarness.texts(page(index).getView(), texts);
		return texts;
	}

	/** A finger down at the top of the list, moved down and lifted. */
	private static void pull(ListView list) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == MotionEvent.ACTION_DOWN ? 5 : 400, 0));
	}

	/** Clears the stored fixtures, reloads and waits for the list built anew. */
	private static void reloads(Runnable reload) {
		// The wait ends only when index 1 holds a different object than before, which a list built
		// anew gives; events must already have at least two entries.
		Object before = page(0).events.get(1);
		// The store is cleared first, so the new rows must come from a fresh download.
		emlService.getMatchStore().clearFixtures();
		reload.run();
		assertTrue(AppHarness.until(() -> page(0).events.size() > 1 && page(0).events.get(1) != before, 8000));
		assertTrue(tab(0).contains(TENNIS));
	}

	@Test
	public void downloadThroughTheServiceStoresTheFixturesAndAnswers() {
		AppHarness.device(true);
		AppHarness.service();
		List<String> got = new ArrayList<String>();
		// Records each reply as "what/arg1".
		OtherSportsFragment.handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				got.add(msg.what + "/" + msg.arg1);
			}
		};
		// 1311 asks for the fixtures; the download ends with one reply, 501 with arg1 0.
		emlService.handler.sendEmptyMessage(1311);
		assertTrue(AppHarness.until(() -> got.equals(List.of("501/0")), 8000));
		ScheduleDatabase db = emlService.getMatchStore();
		// With true, the store returns the two tennis fixtures, stored under language EN although
		// the country is ES; with false, it returns the handball one first.
		List<Fixture> tennis = db.getFixtures(true, "EN", "ES");
		assertEquals(2, tennis.size());
		Fixture f = tennis.get(0);
		assertEquals(List.of(3, "EN", "Madrid Masters", TENNIS, "1082,9920", "Teledeporte,Movistar Deportes"),
				List.of(f.getSportId(), f.getLanguage(), f.getStage(), f.getTeams(), f.getChannelIds(), f.getChannelNames()));
		assertEquals(HANDBALL, ((Fixture) db.getFixtures(false, "EN", "ES").get(0)).getTeams());

		// offline: 1511 at once, the stored fixtures stay
		AppHarness.device(false);
		emlService.handler.sendEmptyMessage(1311);
		// Offline, the second reply is 1511 within 3000 ms.
		assertTrue(AppHarness.until(() -> got.equals(List.of("501/0", "1511/0")), 3000));
		assertEquals(2, db.getFixtures(true, "EN", "ES").size());
	}

	@Test
	public void fromTheStartBothTabsShowTheirRowsAndRefreshAndPullReload() {
		open();
		// a channel with an icon shows the icon, one without its name
		assertTrue(tab(0).containsAll(List.of("Madrid Masters", "Paula Badosa - Iga Swiatek", "Movistar Deportes")));
		assertFalse(tab(0).contains("Teledeporte") || tab(0).contains(HANDBALL));
		assertTrue(tab(1).containsAll(List.of("ASOBAL League", HANDBALL, "LaLiga+")));
		assertFalse(tab(1).contains(TENNIS));

		// Once through the menu's refresh, once by a pull on the first tab's list.
		reloads(() -> select(R.id.menu_other_sports_refresh));
		reloads(() -> pull((ListView) page(0).getView().findViewById(R.id.emlListView)));
	}

	@Test
	public void theRowDialogSharesAndAddsToTheCalendar() {
		open();
		ListView list = (ListView) page(0).getView().findViewById(R.id.emlListView);
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Item 0 of the row's dialog shares; item 1, below, adds the event to the calendar.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text lists the teams, the stage and "Channels: " with the names joined by ",
		// ".
		assertTrue(chooser.getAction().equals(Intent.ACTION_CHOOSER) && text.contains(TENNIS + "\nMadrid Masters\nChannels: Teledeporte, Movistar Deportes"));

		list.performItemClick(list.getChildAt(1), 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent event = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		// Other sports events last one hour, 3,600,000 ms, where On TV uses two hours.
		assertEquals(3600000L, event.getLongExtra("endTime", 0) - event.getLongExtra("beginTime", 0));
		assertTrue(event.getStringExtra("title").startsWith(TENNIS));
	}

	@Test
	public void untickingASportInFavouriteSportsMovesItsRowsOutOfTheFavourites() {
		open();
		select(R.id.menu_other_sports_settings);
		// The settings item starts SetFavoriteSports for a result, and that screen is built here
		// from the same intent.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		ActivityController<SetFavoriteSports> screen = Robolectric.buildActivity(SetFavoriteSports.class, started.intent).setup();
		ListView sports = (ListView) screen.get().findViewById(R.id.set_favorite_os_add_fav_listview);
		int tennis = 0;
		// Finds the adapter position of the sport named "Tenis".
		while (!((SportItem) sports.getAdapter().getItem(tennis)).getName().equals("Tenis"))
			tennis++;
		// The click unticks tennis.
		sports.performItemClick(null, tennis, tennis);
		MenuBuilder close = new MenuBuilder(screen.get());
		screen.get().onCreateOptionsMenu(close);
		// The first options item closes the screen and sets RESULT_OK.
		close.performItemAction(close.getItem(0), 0);
		assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
		screen.pause().stop().destroy();
		// The result is handed back to the section by hand; tennis rows then move to tab 1, and
		// tab 0 shows its no-games text.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		AppHarness.idle(500);
		assertFalse(tab(0).contains(TENNIS));
		assertTrue(tab(0).contains(activity.getString(R.string.other_sports_no_games_found)));
		assertTrue(tab(1).containsAll(List.of(TENNIS, HANDBALL)));
	}
}
