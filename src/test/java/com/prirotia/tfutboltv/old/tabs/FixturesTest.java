/*
 * Exercises the Fixtures section: open picks the fourth menu row and waits until
 * TablesFragment.instance has a view whose list has an adapter. The tests then drive the league,
 * round and year spinners and the previous and next buttons, checking the rebuilt rows together
 * with each spinner's selection. after detects a reload by the identity of the first element of
 * the static TablesFragment.tableRows list, which the fragment replaces with new objects. The
 * second test points the server property at a port that refuses connections and checks that a
 * failed pull-to-refresh keeps the old tables.
 */
package com.prirotia.tfutboltv.old.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.prirotia.tfutboltv.AppHarness;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.stub.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FixturesTest {

	private View root;

	@After
	public void stop() {
		AppHarness.finish();
	}

	/** Menu → Fixtures, until the first tables are shown. */
	private void open() {
		EMLSlidingMenuSwitcher activity = AppHarness.launch(true);
		ListView menu = ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		// Position 3 is the Fixtures row. The id passed is 0 because only the position is needed.
		menu.performItemClick(menu.getChildAt(3), 3, 0);
		// Each step of the chain may still be null while the fragment switch is pending, so they
		// are checked in order inside one condition.
		assertTrue(AppHarness.until(() -> TablesFragment.instance != null && TablesFragment.instance.getView() != null
				&& ((ListView) TablesFragment.instance.getView().findViewById(R.id.emlListView)).getAdapter() != null, 10000));
		root = TablesFragment.instance.getView();
	}

	/** The texts of every row of the tables list, and the chosen league, round and year. */
	private List<String> shown() {
		List<String> texts = new ArrayList<String>();
		ListView list = (ListView) root.findViewById(R.id.emlListView);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			AppHarness.texts(adapter.getView(i, null, list), texts);
		for (int id : new int[] { R.id.league_spinner, R.id.round_spinner, R.id.year_spinner })
			texts.add(String.valueOf(((Spinner) root.findViewById(id)).getSelectedItem()));
		return texts;
	}

	/** Runs a user's choice, waits for the tables that answer it and checks what they show. */
	private void after(Runnable choice, String... expected) {
		// A precondition is that tableRows is not empty, or get(0) throws. Keeping the first
		// object means only a freshly built list ends the wait; a list equal in content does not
		// count.
		Object before = TablesFragment.tableRows.get(0);
		choice.run();
		// The result of the wait is not asserted. If it times out, shows() fails with the full
		// list of texts as its message.
		AppHarness.until(() -> !TablesFragment.tableRows.isEmpty() && TablesFragment.tableRows.get(0) != before, 10000);
		AppHarness.idle(200);
		shows(expected);
	}

	private void shows(String... expected) {
		// shown() is built twice, once for the failure message and once for the check.
		assertTrue(shown().toString(), shown().containsAll(List.of(expected)));
	}

	private Runnable select(int spinner, int position) {
		return () -> ((Spinner) root.findViewById(spinner)).setSelection(position);
	}

	private Runnable click(int button) {
		return () -> root.findViewById(button).performClick();
	}

	@Test
	public void tablesFollowTheChosenLeagueRoundYearAndPrevNext() {
		open();
		// The season starts in July. For example, in March the year is the current year minus 1,
		// so the running season is "(Y-1)/Y" and the last one is "(Y-2)/(Y-1)". From July on, the
		// year is the current one.
		int year = LocalDate.now().getMonthValue() >= 7 ? LocalDate.now().getYear() : LocalDate.now().getYear() - 1;
		String running = year + "/" + (year + 1);
		String last = (year - 1) + "/" + year;
		// the default league (4), its last played round, the round's matches and the standings
		shows("Liverpool - Arsenal", "2 - 2", "Chelsea - Manchester City", "0 - 1", "1.", "Arsenal", "8",
				"Premier League", "Round 4", running);
		after(select(R.id.league_spinner, 1), "FC Barcelona - Real Madrid", "2 - 1", "LaLiga", "Round 4");
		after(select(R.id.round_spinner, 1), "FC Barcelona - Sevilla FC", "4 - 1", "Round 2", running);
		after(click(R.id.btnOnPrevClick), "Real Madrid - FC Barcelona", "3 - 2", "Round 1", running);
		// before round 1 comes the last round of the year before, after the last round round 1 of the next
		after(click(R.id.btnOnPrevClick), "Valencia CF - FC Barcelona", "0 - 3", "Round 6", last);
		after(click(R.id.btnOnNextClick), "Real Madrid - FC Barcelona", "3 - 2", "Round 1", running);
		after(select(R.id.year_spinner, 1), "Real Madrid - FC Barcelona", "1 - 1", "Round 1", last);
		// no year before the oldest one
		assertFalse(root.findViewById(R.id.btnOnPrevClick).isEnabled());
		// The stored "llr" value after this sequence of choices must be 13.
		assertEquals(13, TablesFragment.instance.prefs.getInt("llr", 0));
	}

	@Test
	public void aFailedDownloadSaysSoAndKeepsTheTables() {
		open();
		int rows = TablesFragment.tableRows.size();
		// The new server value refuses connections, so the refresh that follows fails.
		System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:1");
		// a pull on the list
		View list = root.findViewById(R.id.emlListView);
		// The pull is a press at y 5 and a release at y 900, 300 ms later: a downward drag of 895
		// px that the list handles as a pull to refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10, 900, 0));
		assertTrue(AppHarness.until(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// After the failure, pendingData is left empty and the row count is unchanged, so the
		// tables already shown are kept.
		assertEquals("", TablesFragment.instance.pendingData);
		assertEquals(rows, TablesFragment.tableRows.size());
		assertTrue(shown().contains("Liverpool - Arsenal"));
		System.setProperty(AppServer.SERVER_PROPERTY, AppServer.getBaseUrl());
	}
}
