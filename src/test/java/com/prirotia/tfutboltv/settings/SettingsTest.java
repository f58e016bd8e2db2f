/*
 * Drives Settings, reached through the sliding menu's settings button. The tests cover country
 * flags stored under "co", picking favourite leagues in the FavoriteLeagues screen, and the about,
 * mail, share and rate intents. leaveSettings exits through the first menu row and runs only the
 * messages that are already due. Tests can therefore see whether emlService was asked for 1333 and
 * whether "lrts" was reset, which depends on whether anything changed while Settings was open.
 */
package com.prirotia.tfutboltv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.prirotia.tfutboltv.AppHarness;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Bookmark;
import com.prirotia.tfutboltv.a.Favorite;
import com.prirotia.tfutboltv.a.League;
import com.prirotia.tfutboltv.a.Match;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.service.emlService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private EMLSlidingMenuSwitcher activity;

	@After
	public void stop() {
		AppHarness.finish();
	}

	private View openSettings(boolean online) {
		activity = AppHarness.launch(online);
		activity.findViewById(R.id.sliding_settings_button).performClick();
		AppHarness.idle(300);
		// Returns the root view of SettingsFragment's static instance, which must exist once the
		// idle has passed.
		return SettingsFragment.instance.getView();
	}

	/** Leaves Settings through the menu's first row (On TV) and runs only what is due now. */
	private void leaveSettings() {
		ListView menu = menu();
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		// idle() runs only the messages due now, so a delayed 1333 stays queued and hasMessages
		// can still find it afterwards.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView menu() {
		return activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
	}

	private static int image(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static boolean hasBookmark(ScheduleDatabase db, String text) {
		// A bookmark counts only if its text matches and it is marked as a favourite league, so a
		// plain bookmark with the same text does not.
		for (Object b : db.getBookmarks())
			if (((Bookmark) b).getText().equals(text) && ((Bookmark) b).isFavoriteLeague())
				return true;
		return false;
	}

	@Test
	public void flagsStoreTheCountrySwapTheMenuAndLeavingReloads() {
		// Opened offline, so changing the country downloads nothing while these assertions run.
		View root = openSettings(false);
		ListView menu = menu();
		String[] tags = { "ES", "IT", "EN" };
		int[] flags = { R.id.settings_country_es, R.id.settings_country_it, R.id.settings_country_gb };
		for (int i = 0; i < 3; i++) {
			root.findViewById(flags[i]).performClick();
			assertEquals(tags[i], PreferenceManager.getDefaultSharedPreferences(activity).getString("co", null));
			// Choosing ES gives the menu 6 rows, while IT and EN give 5.
			assertEquals(tags[i].equals("ES") ? 6 : 5, menu.getAdapter().getCount());
		}
		// Only the chosen country keeps its full-colour flag; the other two switch to their grey
		// drawables.
		assertEquals(R.drawable.flag_gb, image(root, R.id.settings_country_gb));
		assertEquals(R.drawable.flag_es_grey, image(root, R.id.settings_country_es));
		assertEquals(R.drawable.flag_it_grey, image(root, R.id.settings_country_it));
		// back to the starting country: leaving asks for nothing (the reload resets "lrts")
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("lrts", 1).commit();
		leaveSettings();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getLong("lrts", 0));

		activity.findViewById(R.id.sliding_settings_button).performClick();
		AppHarness.idle(300);
		// Switching to ES adds the other-sports row. All 6 rows are built with getView so the
		// check does not depend on what is on screen.
		root.findViewById(R.id.settings_country_es).performClick();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < 6; i++)
			AppHarness.texts(menu.getAdapter().getView(i, null, menu), texts);
		assertTrue(texts.toString(), texts.contains(activity.getString(R.string.slidemenu_title_other_sports)));
		leaveSettings();
		// Leaving with a real change resets "lrts" to 0 and queues 1333 for the service.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getLong("lrts", 1));
		assertTrue(emlService.handler.hasMessages(1333));
	}

	@Test
	public void favouriteLeaguesDownloadedListedByCountryAndTicked() {
		View root = openSettings(true);
		ScheduleDatabase db = emlService.getMatchStore();
		// Stored stages and league bookmarks are removed before the screen opens, so it shows the
		// downloading toast and fetches the leagues.
		db.deleteStage(-1, 0);
		db.deleteBookmarks(true, null, -1);
		root.findViewById(R.id.settings_add_favorite_leagues).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FavoriteLeagues.class.getName(), intent.getComponent().getClassName());
		ActivityController<FavoriteLeagues> screen = Robolectric.buildActivity(FavoriteLeagues.class, intent).setup();
		ListView list = (ListView) screen.get().findViewById(R.id.competition_add_fav_listview);
		assertEquals(activity.getString(R.string.settings_favorite_leagues_downloading_leagues), ShadowToast.getTextOfLatestToast());

		// 1315 -> LeaguesDownloader: stages and the favourites' bookmarks stored, then 501 fills the list
		assertTrue(AppHarness.until(() -> list.getAdapter().getCount() == 20, 8000));
		// Stage 19, 1 is stored with its phase and location. Its bookmark exists after the
		// download, while LaLiga 2 has none.
		League cl = db.findStage(19, 1);
		assertEquals("Group stage", cl.getPhase());
		assertEquals("II", cl.getLocation());
		assertTrue(hasBookmark(db, "Champions League"));
		assertFalse(hasBookmark(db, "LaLiga 2"));
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < 20; i++)
			AppHarness.texts(list.getAdapter().getView(i, null, list), texts);
		int spain = texts.indexOf("Spain");
		// A country header is followed directly by its leagues, in this case Spain, LaLiga and
		// LaLiga 2.
		assertEquals(List.of("Spain", "LaLiga", "LaLiga 2"), texts.subList(spain, spain + 3));
		assertTrue(texts.contains("Champions League - Group stage"));

		// tick LaLiga 2 (checkbox): a favourite after all others, with its bookmark
		int row = texts.indexOf("LaLiga 2");
		// The checkbox belongs to a row view built just for this call. Clicking it still acts on
		// that row's league, as the bookmark and favourite checks show.
		CheckBox tick = list.getAdapter().getView(row, null, list).findViewById(R.id.competition_league_select);
		tick.performClick();
		assertTrue(hasBookmark(db, "LaLiga 2"));
		// Wrapping the id list in commas means ",5," only matches the whole id 5, never 15 or 50.
		assertTrue(("," + db.getFavoriteIds() + ",").contains(",5,"));
		Object last = db.getFavorites().get(db.getFavorites().size() - 1);
		// The newly ticked league is appended after all existing favourites.
		assertEquals(5, ((Favorite) last).getLeagueId());
		// untick Champions League (row tap): favourite and bookmark gone
		row = texts.indexOf("Champions League - Group stage");
		// A row tap with a null view works because the list's click handling only needs the
		// position.
		list.performItemClick(null, row, 0);
		assertFalse(("," + db.getFavoriteIds() + ",").contains(",19,"));
		assertFalse(hasBookmark(db, "Champions League"));

		// back closes the screen with an OK result
		screen.get().onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
		screen.pause().stop().destroy();
		leaveSettings();
		// The queued 1333 leads to a download. The wait succeeds once any stored match up to
		// tomorrow belongs to league 5.
		assertTrue(emlService.handler.hasMessages(1333));
		// Results then asks for LaLiga 2 and stores its matches
		assertTrue(AppHarness.until(() -> {
			for (Object m : db.getMatchesForDate("<= DATE('now', '+1 day', 'localtime')", false, false))
				if (((Match) m).getLeagueId() == 5)
					return true;
			return false;
		}, 8000));
	}

	@Test
	public void aboutMailShareAndRate() {
		View root = openSettings(false);
		root.findViewById(R.id.settings_information).performClick();
		android.app.AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		// The about dialog's negative button starts a chooser. Its EXTRA_INTENT carries a SENDTO
		// intent with a mailto URI.
		assertEquals(activity.getString(R.string.old_about_text), shadowOf(about).getMessage());
		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
		assertEquals("mailto", sendTo.getData().getScheme());

		root.findViewById(R.id.settings_send_mail).performClick();
		// The send-mail button must produce the same mailto URI as the about dialog.
		assertEquals(sendTo.getData(), ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getData());

		root.findViewById(R.id.settings_share_app).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Both the share text and the rate URI carry the app's package name.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));

		root.findViewById(R.id.settings_rate_us).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().endsWith(activity.getPackageName()));
	}
}
