/*
 * Robolectric tests of the On TV section, which is opened from the sliding menu. openOnTv first
 * stores team 101 as followed and a Real Madrid bookmark, launches the app through AppHarness and
 * taps the menu's first row. It then keeps the native action menu found in the window, so that
 * select can pass its items to onMenuItemSelected. A download counts as done once the preference
 * lrts has grown past a given time and OnTvFragment's static progress bar is gone. rows reads each
 * tab through OnTvFragment.current's pager adapter, and suggestions and typeSearch do by hand the
 * system's part of searching.
 */
package com.prirotia.tfutboltv.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.prirotia.tfutboltv.AppHarness;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Alert;
import com.prirotia.tfutboltv.a.Follow;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.ontv.OnTvItem;
import com.prirotia.tfutboltv.old.service.emlService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnTvTest {

	private EMLSlidingMenuSwitcher activity;
	/**
	 * Filled by openOnTv; select and the search tests need openOnTv to have run first.
	 */
	private android.view.Menu menu;
	/**
	 * Default preferences; the tests read and write lrts, co and otasd here.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@After
	public void stop() {
		AppHarness.finish();
	}

	/** Starts the app (with Real Madrid, team 101, followed) and opens On TV from the menu. */
	private void openOnTv(boolean online) {
		// The follow and the bookmark are written before the launch, so the app starts with team
		// 101 followed, which the followed-team search test needs.
		ScheduleDatabase db = new ScheduleDatabase(RuntimeEnvironment.getApplication());
		Follow follow = new Follow();
		follow.setId(101);
		db.insertFollow(follow);
		db.saveBookmark(0, "Real Madrid", -1, true, false, 101, R.drawable.favorite_team_icon);
		activity = AppHarness.launch(online);
		ListView menu = activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
		// Row 0 of the sliding menu opens On TV; the 500 ms idle lets the section build before its
		// menu is searched.
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		AppHarness.idle(500);
		this.menu = nativeMenu(activity.getWindow().getDecorView());
	}

	/** An item of the section's options menu, as the action bar hands it on. */
	private void select(int id) {
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}

	/**
	 * Depth-first search for the first ActionMenuView under view; returns null if there is none,
	 * and select would then throw.
	 */
	private static android.view.Menu nativeMenu(View view) {
		if (view instanceof android.widget.ActionMenuView)
			return ((android.widget.ActionMenuView) view).getMenu();
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				android.view.Menu m = nativeMenu(((android.view.ViewGroup) view).getChildAt(i));
				if (m != null)
					return m;
			}
		return null;
	}

	private boolean downloaded(long after) {
		// lrts must be strictly greater than after, so passing the value read just before a
		// request waits for a newer download; with 0, any stored time will do.
		return prefs.getLong("lrts", 0) > after && OnTvFragment.progressBar.getVisibility() == View.GONE;
	}

	private static ListView list(int tab) {
		// Throws if the tab's fragment or view is not created yet.
		return OnTvFragment.current.pagerAdapter.getFragment(tab).getView().findViewById(android.R.id.list);
	}

	/** The texts of every row of a tab's list (or its "nothing on TV" text). */
	private static List<String> rows(int tab) {
		List<String> out = new ArrayList<String>();
		ListView list = list(tab);
		// Each row is built fresh with getView(i, null, list), so rows off screen are read as
		// well, day headers included.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			AppHarness.texts(list.getAdapter().getView(i, null, list), out);
		// An empty adapter falls back to the whole tab's texts, which hold its empty text.
		if (out.isEmpty())
			AppHarness.texts(OnTvFragment.current.pagerAdapter.getFragment(tab).getView(), out);
		return out;
	}

	@Test
	public void downloadThroughTheServiceStoresTheCountrysListingsAndRefreshesTheTabs() {
		// lrts is set to the current time with country ES, and the first tab is still empty before
		// the service is asked.
		prefs.edit().putString("co", "ES").putLong("lrts", System.currentTimeMillis()).commit();
		openOnTv(true);
		assertEquals("[Nothing on TV]", rows(0).toString());
		long before = prefs.getLong("lrts", 0);
		// Message 1351 starts the download; because before is the lrts read just above, only a
		// newer download ends the wait.
		emlService.handler.sendEmptyMessage(1351);
		assertTrue(AppHarness.until(() -> downloaded(before), 8000));

		// Rows are stored under the country ES, and the EN set stays empty.
		List<Alert> stored = emlService.getMatchStore().getAlerts(0, "ES");
		Alert row = stored.get(0);
		assertEquals("ES", row.getLanguage());
		assertEquals("LaLiga", row.getLeagueName());
		// Channel ids and names are stored as comma-separated lists in matching order.
		assertEquals("1161,9901", row.getChannelIds());
		assertEquals("LaLiga TV,Canal Local", row.getChannelNames());
		assertEquals(9003, row.getEventId().intValue());
		assertTrue(emlService.getMatchStore().getAlerts(0, "EN").isEmpty());
		// 1357 refreshed each tab from the stored rows
		assertTrue(rows(0).toString(), rows(0).containsAll(List.of("FC Barcelona - Atlético de Madrid", "LaLiga", "Canal Local")));
		assertTrue(rows(1).contains("Real Madrid - Valencia CF"));
		assertTrue(rows(2).containsAll(List.of("Real Zaragoza - Sporting de Gijón", "LaLiga Hypermotion TV")));
	}

	@Test
	public void tabsShowTheirRowsRefreshReloadsAndTheDateToggleChangesTheHeaders() {
		openOnTv(true);
		assertTrue(AppHarness.until(() -> downloaded(0), 8000));
		List<String> tab0 = rows(0);
		assertTrue(tab0.toString(), tab0.containsAll(List.of("FC Barcelona - Atlético de Madrid", "LaLiga", "LaLiga Stream",
				"Arsenal - Liverpool", "Premier League", "Amazon Prime Video", "Juventus - Inter")));
		// Ajax - PSV is listed only in tab 2.
		assertFalse(tab0.contains("Ajax - PSV"));
		// A header reading "tomorrow" splits the days in tab 0.
		assertTrue(tab0.contains(activity.getString(R.string.tomorrow)));
		// Position 1 is the first match row after the header at 0; only its first channel icon is
		// shown.
		View first = list(0).getAdapter().getView(1, null, list(0));
		assertEquals(View.VISIBLE, first.findViewById(R.id.on_tv_row_channel_img1).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.on_tv_row_channel_img2).getVisibility());
		assertTrue(rows(1).containsAll(List.of("Real Madrid - Valencia CF")));
		assertFalse(rows(1).contains("Arsenal - Liverpool"));
		assertTrue(rows(2).containsAll(List.of("Real Zaragoza - Sporting de Gijón", "Ajax - PSV", "International friendly")));

		long before = prefs.getLong("lrts", 0);
		// Stored alerts are cleared first, so the rows after the refresh must come from the new
		// download.
		emlService.getMatchStore().clearAlerts();
		select(R.id.menu_on_tv_refresh);
		// Refresh shows the spinner at once.
		assertEquals(View.VISIBLE, OnTvFragment.progressBar.getVisibility());
		assertTrue(AppHarness.until(() -> downloaded(before), 8000));
		assertEquals(tab0, rows(0));

		// Row 0 is a header; with otasd on it becomes "<something> - <header>", which the check
		// below tests with endsWith.
		String header = rows(0).get(0);
		select(R.id.menu_on_tv_always_show_date_in_title);
		assertTrue(AppHarness.until(() -> !rows(0).get(0).equals(header), 5000));
		assertTrue(rows(0).get(0), rows(0).get(0).endsWith(" - " + header));
		assertTrue(prefs.getBoolean("otasd", false));
	}

	@Test
	public void offlineOpeningSaysSoAndStopsTheSpinner() {
		openOnTv(false);
		// The 1000 ms idle lets the failed request reach its toast.
		AppHarness.idle(1000);
		assertEquals(View.GONE, OnTvFragment.progressBar.getVisibility());
		assertEquals(activity.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The system's part that Robolectric leaves out: the manifest's searchable info for the search
	 * box, and the suggestions its filter would query (only for a window shown on screen) for text.
	 */
	private Cursor suggestions(OnTvFragment f, String text) throws Exception {
		// GET_META_DATA loads the manifest meta-data that getActivityMetaData parses into the
		// searchable info.
		ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
		// Called by reflection with a null receiver, as a static method.
		Method meta = SearchableInfo.class.getMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class);
		SearchableInfo searchable = (SearchableInfo) meta.invoke(null, activity, info, 0);
		f.searchView.setSearchableInfo(searchable);
		Uri uri = new Uri.Builder().scheme("content").authority(searchable.getSuggestAuthority()).appendPath("search_suggest_query").build();
		return activity.getContentResolver().query(uri, null, searchable.getSuggestSelection(), new String[] { text }, null);
	}

	/** Types text in the open search box and presses the search key; the system hands the search intent back. */
	private void typeSearch(OnTvFragment f, String text) {
		AutoCompleteTextView query = f.searchView.findViewById(R.id.abs__search_src_text);
		query.setText(text);
		// The search key makes the search view start a search intent; Robolectric only records it,
		// so it is delivered back to the same activity through onNewIntent.
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shadowOf(activity).getNextStartedActivity());
		AppHarness.idle(500);
	}

	@Test
	public void aTypedTextNarrowsTheTabEachTimeIsSuggestedAfterAndClosingRestoresIt() throws Exception {
		openOnTv(true);
		assertTrue(AppHarness.until(() -> downloaded(0), 8000));
		List<String> all = rows(0);
		OnTvFragment f = OnTvFragment.current;
		// No suggestion matches "arse" yet; after "arsenal" is searched, one does, so each
		// submitted query is stored as a suggestion.
		assertEquals(0, suggestions(f, "arse").getCount());
		select(R.id.menu_on_tv_search);
		// Expanding the action view opens the search box whose text field typeSearch writes to.
		menu.findItem(R.id.menu_on_tv_search).expandActionView();
		typeSearch(f, "arsenal");
		assertTrue(rows(0).toString(), rows(0).contains("Arsenal - Liverpool") && !rows(0).contains("Juventus - Inter"));
		typeSearch(f, "juve");
		assertTrue(rows(0).toString(), rows(0).contains("Juventus - Inter") && !rows(0).contains("Arsenal - Liverpool"));
		assertEquals(1, suggestions(f, "arse").getCount());

		// Close clears the search and brings back every row.
		f.searchView.findViewById(R.id.abs__search_close_btn).performClick();
		AppHarness.idle(500);
		assertEquals(all, rows(0));
	}

	@Test
	public void searchingAFollowedTeamNarrowsTheTabAndClosingRestoresIt() throws Exception {
		openOnTv(true);
		assertTrue(AppHarness.until(() -> downloaded(0), 8000));
		List<String> all = rows(0);
		OnTvFragment f = OnTvFragment.current;
		Cursor suggestions = suggestions(f, "madr");
		// One suggestion for "madr": the followed Real Madrid.
		assertEquals(1, suggestions.getCount());

		select(R.id.menu_on_tv_search);
		menu.findItem(R.id.menu_on_tv_search).expandActionView();
		// The cursor is handed to the adapter by hand, and item 0 is clicked as if it were chosen
		// from the drop-down.
		f.searchView.getSuggestionsAdapter().changeCursor(suggestions);
		AutoCompleteTextView query = f.searchView.findViewById(R.id.abs__search_src_text);
		query.getOnItemClickListener().onItemClick(null, null, 0, 0);
		Intent chosen = shadowOf(activity).getNextStartedActivity();
		InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, chosen);
		AppHarness.idle(500);
		List<String> found = rows(0);
		assertTrue(found.toString(), found.contains("Real Madrid - Valencia CF") && !found.contains("Arsenal - Liverpool"));
		assertEquals(2, list(0).getAdapter().getCount());
		// The chosen suggestion fills the search box with the team name.
		assertEquals("Real Madrid", f.searchView.getQuery().toString());

		f.searchView.findViewById(R.id.abs__search_close_btn).performClick();
		AppHarness.idle(500);
		assertEquals(all, rows(0));
	}

	@Test
	public void rowPopupSharesAndAddsToTheCalendar() {
		openOnTv(true);
		assertTrue(AppHarness.until(() -> downloaded(0), 8000));
		View row = list(1).getAdapter().getView(1, null, list(1));
		// the popup button stays inside a 320-pixel row
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		row.layout(0, 0, 320, row.getMeasuredHeight());
		assertTrue(row.findViewById(R.id.on_tv_row_popup_button).getRight() <= 320);
		row.findViewById(R.id.on_tv_row_popup_button).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Share opens a chooser whose EXTRA_INTENT carries the text.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.on_tv_popup_item_share));
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Real Madrid - Valencia CF") && text.contains("LaLiga") && text.contains("LaLiga Stream"));
		row.findViewById(R.id.on_tv_row_popup_button).performClick();
		popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.on_tv_popup_item_add_calendar));
		Intent event = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		// The title joins the teams and the league with "\n / ".
		assertEquals("Real Madrid - Valencia CF\n / LaLiga", event.getStringExtra("title"));
		// The timestamp is in seconds and the intent's times are in ms; endTime is 7,200,000 ms,
		// two hours, after beginTime.
		long begin = ((OnTvItem) list(1).getAdapter().getItem(1)).getTimestamp() * 1000L;
		assertEquals(begin, event.getLongExtra("beginTime", 0));
		assertEquals(begin + 7200000L, event.getLongExtra("endTime", 0));
	}
}
