/*
 * Robolectric tests for the News section, opened from the sliding menu. Each test launches the
 * activity through AppHarness, clicks menu row 2, and then reads the RssTabsFragment pager, whose
 * pages are RssFeedFragment instances that each hold a source spinner and a grid of items. The
 * helpers feed, page and sources all go through the static RssTabsFragment.instance, so they work
 * only after open has shown the section. One test replaces the static
 * RssTabsFragment.messageHandler with a recording wrapper, so the handler found at construction is
 * kept and put back after every test.
 */
package com.prirotia.tfutboltv.old.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.prirotia.tfutboltv.AppHarness;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.TextViewEx;
import com.prirotia.tfutboltv.a.Channel;
import com.prirotia.tfutboltv.old.service.emlService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private EMLSlidingMenuSwitcher activity;
	/**
	 * Captured when the test instance is built, before any test swaps the static handler. stop
	 * restores it so that a recording handler does not carry over into later tests.
	 */
	private final Handler original = RssTabsFragment.messageHandler;

	@After
	public void stop() {
		RssTabsFragment.messageHandler = original;
		AppHarness.finish();
	}

	/** From the start (no sources stored), News from the menu. */
	private void open(boolean online) {
		activity = AppHarness.launch(online);
		// Toasts raised during launch are cleared, so the offline test reads only the toast that
		// News raises.
		ShadowToast.reset();
		ListView menu = activity.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
		// Position 2 of the menu list is the News entry. performItemClick runs the menu's own item
		// listener.
		menu.performItemClick(menu.getChildAt(2), 2, menu.getItemIdAtPosition(2));
		AppHarness.idle(300);
	}

	/** Opens News online and waits for the shown page's items. */
	private void open() {
		open(true);
		// Returns only when the first page lists a known headline, so callers start with the feed
		// items already bound.
		assertTrue(AppHarness.until(() -> page(0).contains("Barcelona and Atlético trade goals in title clash"), 8000));
	}

	private static RssFeedFragment feed(int index) {
		return (RssFeedFragment) RssTabsFragment.instance.pagerAdapter.getFragment(index);
	}

	private static List<String> page(int index) {
		List<String> texts = new ArrayList<String>();
		// A fresh list on each call keeps repeated polls from piling up texts from earlier reads.
		AppHarness.texts(feed(index).getView().findViewById(R.id.rss_gridView), texts);
		return texts;
	}

	private static Spinner sources(int index) {
		return (Spinner) feed(index).getView().findViewById(R.id.rss_spinner);
	}

	@Test
	public void firstStartDownloadsTheSourcesAndBothTabsShowThemWithTheFirstFeed() {
		List<Integer> results = new ArrayList<Integer>();
		// Wraps the real handler. Each message is recorded, as arg1 for message 501 and -1 for any
		// other, and then passed on, so the app behaves as before while the test sees what
		// arrived.
		RssTabsFragment.messageHandler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				results.add(msg.what == 501 ? msg.arg1 : -1);
				original.handleMessage(msg);
			}
		};
		open();
		// 1313 -> ScheduleDownloader -> channels table -> 501 (arg1 0) -> the spinners and the shown feed
		assertEquals(List.of(0), results);
		// The first English channel read back from the store shows the id and URL that the
		// download saved.
		Channel bbc = (Channel) emlService.getMatchStore().getChannels(false, "EN").get(0);
		assertTrue(bbc.getId() == 11 && bbc.getUrl().endsWith("/feed/11"));
		assertEquals(List.of("BBC Sport - Football", "The Guardian - Football"), List.of(sources(0).getItemAtPosition(0), sources(0).getItemAtPosition(1)));
		assertTrue(page(0).containsAll(List.of("Arsenal name unchanged side for Liverpool visit", "Haaland double sinks Chelsea")));

		// Page 1 is the tab for the second language, and its spinner lists different sources.
		RssTabsFragment.instance.pager.setCurrentItem(1);
		assertTrue(AppHarness.until(() -> page(1).contains("El Zaragoza gana el derbi en El Molinón"), 8000));
		assertEquals(List.of("AS - Fútbol", "Marca - Fútbol"), List.of(sources(1).getItemAtPosition(0), sources(1).getItemAtPosition(1)));

		// another source: saved for its language and shown
		RssTabsFragment.instance.pager.setCurrentItem(0);
		// Choosing index 1 loads that source's feed. The index is stored under rlfr plus the
		// language code, so here rlfrEN becomes 1.
		sources(0).setSelection(1);
		assertTrue(AppHarness.until(() -> page(0).contains("Mbappé penalty settles it for Real Madrid"), 8000));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("rlfrEN", 0));

		// a download that ends after the feed is gone is dropped
		Handler late = feed(0).downloadHandler;
		// The download handler is taken before the fragment is removed. The message sent after
		// removal reaches a feed with no tabs fragment, and the test passes as long as handling it
		// throws nothing.
		activity.getSupportFragmentManager().beginTransaction().remove(RssTabsFragment.instance).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		late.sendEmptyMessage(11113);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openedOfflineItSaysSoAndTheSpinnerStops() {
		// open(false) launches with no network, so the toast and the hidden spinner come from the
		// offline path.
		open(false);
		// The window's progress indicator belongs to the platform, so it is found by the framework
		// id progress_circular, not through the app's R.
		View spinner = activity.getWindow().getDecorView().findViewById(activity.getResources().getIdentifier("progress_circular", "id", "android"));
		assertEquals(View.GONE, spinner.getVisibility());
		assertEquals(activity.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
		// the other language's tab, with no sources stored, stays empty
		RssTabsFragment.instance.pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, feed(1).progressBar.getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void thePopupShowsTheJustifiedTextAndViewOpensTheLink() {
		open();
		GridView grid = feed(0).gridView;
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		TextViewEx text = (TextViewEx) content.findViewById(R.id.rss_popup_feed_description);
		assertTrue(text.getText().toString().startsWith("Robert Lewandowski and Antoine Griezmann") && text.getText().length() == 203);

		// drawn line by line: each wrapped line's last word ends at the right padding
		text.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// A width of 100 with an unspecified height forces the description to wrap into several
		// lines inside a known box.
		text.layout(0, 0, 100, text.getMeasuredHeight());
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 600, Bitmap.Config.ARGB_8888));
		text.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		int lines = 0;
		// When the y value changes between consecutive drawn words, the earlier word ends a line.
		// Its right edge, x plus its measured width, must equal 100 minus the right padding,
		// within 0.01. The last event has no successor, so the final line is never checked.
		for (int i = 0; i + 1 < drawn.getTextHistoryCount(); i++) {
			ShadowCanvas.TextHistoryEvent word = drawn.getDrawnTextEvent(i);
			if (word.y != drawn.getDrawnTextEvent(i + 1).y && ++lines > 0)
				assertEquals(100 - text.getPaddingRight(), word.x + word.paint.measureText(word.text), 0.01);
		}
		assertTrue(lines > 1);
		// a paragraph indented with spaces is drawn once, word for word
		String words = text.getText().toString();
		// Four leading spaces must not add or repeat words: joining every drawn fragment with
		// single spaces gives back the original string.
		text.setText("    " + words);
		canvas = new Canvas(Bitmap.createBitmap(100, 600, Bitmap.Config.ARGB_8888));
		text.draw(canvas);
		drawn = shadowOf(canvas);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++)
			all.append(drawn.getDrawnTextEvent(i).text).append(' ');
		assertEquals(words, all.toString().trim());

		// Pressing View dismisses the popup and starts a VIEW intent for the item's link, in a new
		// task that keeps no history and no recents entry.
		content.findViewById(R.id.rss_popup_view_feed).performClick();
		assertFalse(popup.isShowing());
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/en/bbc/football/1", view.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, view.getFlags());
	}
}
