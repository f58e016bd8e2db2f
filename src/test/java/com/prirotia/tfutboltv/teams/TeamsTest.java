/*
 * Robolectric tests for the Teams section (menu position 4) and the team details screen it opens.
 * Teams are followed through the SearchFavoriteTeams activity and removed by touching a row's
 * remove control. The details activity is built from the intent that a row tap starts. rows
 * flattens each list row into its texts, plus a flag entry when a flag view is visible, so
 * assertions compare plain string lists. To control when downloads end, one test points
 * AppServer.SERVER_PROPERTY at a local ServerSocket: download holds the next request that is not a
 * shield request, and answer replies with the body fetched from AppServer, or with a 500 when
 * given null.
 */
package com.prirotia.tfutboltv.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prirotia.tfutboltv.AppHarness;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Follow;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.stub.AppServer;
import com.prirotia.tfutboltv.team_details.Team_Details;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

	/**
	 * Flag entries as rows writes them: "flag " plus the drawable id.
	 */
	private static final String ES = "flag " + R.drawable.flag_es, EN = "flag " + R.drawable.flag_en;
	private EMLSlidingMenuSwitcher activity;

	@After
	public void stop() {
		AppHarness.finish();
	}

	/** Menu → a section (4 Teams). */
	private void section(int position) {
		ListView menu = ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		// The menu row is clicked with id 0, and the looper is drained so the section's fragment
		// is in place when this returns.
		menu.performItemClick(menu.getChildAt(position), position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, 0);
		AppHarness.idle(300);
	}

	/** Name, flag resource and the rest of each shown row of a list. */
	private static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built from the adapter with no convert view, so every item counts,
			// including items not on screen.
			View row = list.getAdapter().getView(i, null, list);
			AppHarness.texts(row, texts);
			// Each list kind uses one of these two flag ids. Only a visible flag view adds an
			// entry.
			for (int id : new int[] { R.id.teams_listview_row_country_flag, R.id.team_details_general_row_country_flag })
				if (row.findViewById(id) != null && row.findViewById(id).getVisibility() == View.VISIBLE)
					texts.add("flag " + shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId());
		}
		return texts;
	}

	private static ActivityController<Team_Details> details(Intent intent) {
		ActivityController<Team_Details> details = Robolectric.buildActivity(Team_Details.class, intent).setup();
		// The result of until is not checked. A screen still loading after 10000 shows up in the
		// caller's later assertions.
		AppHarness.until(() -> !details.get().findViewById(R.id.indeterminate_circle).isShown(), 10000);
		return details;
	}

	/** The next request on server other than a shield's (those are answered); path gets its target. */
	private static Socket download(ServerSocket server, String[] path) throws IOException {
		for (;;) {
			Socket socket = server.accept();
			// The request line is split on spaces, so element 1 is the target: "GET /x HTTP/1.1"
			// gives /x.
			path[0] = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine().split(" ")[1];
			// A target that is a suffix of the shield URL for team 102 is answered at once, and
			// the loop accepts the next connection. Any other request is returned unanswered.
			if (!(AppUtils.buildEndpointC() + 102).endsWith(path[0]))
				return socket;
			answer(socket, path[0]);
		}
	}

	/** Answers a held request from the stand-in, or with a server error when path is null. */
	private static void answer(Socket socket, String path) throws IOException {
		// For a path, the body is read from AppServer's base URL plus that path. For null, the
		// body is empty.
		byte[] body = path == null ? new byte[0] : new URL(AppServer.getBaseUrl() + path).openStream().readAllBytes();
		// Connection: close and an exact Content-Length let the client read the whole body and
		// finish. The socket is closed after the body.
		socket.getOutputStream().write(((path == null ? "HTTP/1.1 500 Error" : "HTTP/1.1 200 OK") + "\r\nConnection: close"
				+ "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes());
		socket.getOutputStream().write(body);
		socket.close();
	}

	@Test
	public void addTwoTeamsRemoveOneAndSeeTheOthersVenue() throws IOException {
		activity = AppHarness.launch(true);
		section(4);
		AppHarness.idle(300);
		View root = TeamsFragment.instance.getView();
		ListView list = (ListView) root.findViewById(android.R.id.list);
		assertTrue(root.findViewById(R.id.fragment_teams_no_teams_found).isShown());

		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, TeamsFragment.instance.addTeamItem);
		ActivityController<SearchFavoriteTeams> search = Robolectric.buildActivity(SearchFavoriteTeams.class,
				shadowOf(activity).getNextStartedActivity()).setup();
		assertTrue(AppHarness.until(() -> search.get().adapter != null, 10000));
		ListView found = (ListView) search.get().findViewById(R.id.searchListView);
		tap(found, rows(found).indexOf("Liverpool"));
		search.get().searchBox.setText("BARC");
		// Typing BARC must narrow the results to a single row, which is then tapped to follow it.
		assertTrue(AppHarness.until(() -> found.getAdapter().getCount() == 1, 5000));
		tap(found, 0);
		search.pause().stop().destroy();

		// FC Barcelona is listed before Liverpool, although Liverpool was added first.
		assertEquals(List.of("FC Barcelona", "Remove", ES, "Liverpool", "Remove", EN), rows(list));
		ImageView shield = (ImageView) list.getChildAt(0).findViewById(R.id.teams_listview_row_shield);
		// The shield starts as old_escudo_ttv and is replaced once downloaded. Its tag holds the
		// URL it was loaded from.
		assertTrue(AppHarness.until(() -> shadowOf(shield.getDrawable()).getCreatedFromResId() != R.drawable.old_escudo_ttv, 5000));
		assertEquals(AppUtils.buildEndpointC() + 102, shield.getTag());

		// the remove control of Liverpool's row
		View remove = list.getChildAt(1).findViewById(R.id.click_remove);
		int[] at = new int[2], origin = new int[2];
		remove.getLocationOnScreen(at);
		list.getLocationOnScreen(origin);
		// A DOWN and then an UP land 5 px inside the remove control. The screen coordinates are
		// moved into list space by the list's origin, so the list's own touch handling performs
		// the removal.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 50, action, at[0] + 5, at[1] + 5, 0);
			event.offsetLocation(-origin[0], -origin[1]);
			list.dispatchTouchEvent(event);
		}
		AppHarness.idle(1000);
		assertEquals(List.of("FC Barcelona", "Remove", ES), rows(list));
		// Only one schedule is left in the store after the removal.
		assertEquals(1, emlService.getMatchStore().getSchedules(true, 1).size());

		tap(list, 0);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<Team_Details> details = details(intent);
		View page = details.get().findViewById(R.id.fragment_team_details_team_name).getRootView();
		List<String> shown = new ArrayList<String>();
		AppHarness.texts(page.findViewById(R.id.fragment_team_details_team_name), shown);
		shown.addAll(rows((ListView) page.findViewById(android.R.id.list)));
		// The details page shows the team name and then label and value rows. The Country row also
		// carries the Spanish flag.
		assertEquals(List.of("FC Barcelona", "Country", "Spain", ES, "City", "Barcelona", "Venue",
				"Estadi Olímpic Lluís Companys", "Surface", "Grass", "Capacity", "55926"), shown);
		// the page's view built again (detached, attached) loads and lists the venue again
		ListView venue = (ListView) page.findViewById(android.R.id.list);
		ListAdapter first = venue.getAdapter();
		FragmentManager fragments = details.get().getSupportFragmentManager();
		Fragment general = fragments.getFragments().get(0);
		// Detaching and attaching the first fragment destroys and rebuilds its view. A new adapter
		// instance proves the venue was loaded again, and its rows must match the first load.
		fragments.beginTransaction().detach(general).commit();
		fragments.executePendingTransactions();
		fragments.beginTransaction().attach(general).commit();
		fragments.executePendingTransactions();
		assertTrue(AppHarness.until(() -> venue.getAdapter() != first, 10000));
		assertEquals(shown.subList(1, shown.size()), rows(venue));
		details.pause().stop().destroy();
		// a team without a venue
		details = details(new Intent(intent).putExtra("ttt", 304).putExtra("ttn", "Chelsea"));
		assertTrue(details.get().findViewById(R.id.fragment_team_details_nothing_to_show).isShown());
		details.pause().stop().destroy();
		// turned while the venue downloads (downloads held here): the old screen's late answer, a
		// server error, leaves the new screen loading until its own answer shows the venue
		try (ServerSocket held = new ServerSocket(0, 9, InetAddress.getLoopbackAddress())) {
			// The 10000 ms timeout makes accept throw instead of hanging if no request arrives.
			held.setSoTimeout(10000);
			System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:" + held.getLocalPort());
			details = Robolectric.buildActivity(Team_Details.class, intent).setup();
			String[] path = new String[1];
			Socket old = download(held, path);
			// The first screen's request is held while the activity is recreated, and then it gets
			// a 500. The new screen must keep its loading circle until its own request is answered
			// normally.
			details.recreate();
			answer(old, null);
			AppHarness.idle(500);
			View turned = details.get().findViewById(R.id.fragment_team_details_team_name).getRootView();
			assertTrue(turned.findViewById(R.id.indeterminate_circle).isShown());
			answer(download(held, path), path[0]);
			assertTrue(AppHarness.until(() -> !turned.findViewById(R.id.indeterminate_circle).isShown(), 10000));
			assertEquals(shown.subList(1, shown.size()), rows((ListView) turned.findViewById(android.R.id.list)));
			details.pause().stop().destroy();
		}
		// Points the app back at AppServer's address for the rest of the test.
		System.setProperty(AppServer.SERVER_PROPERTY, AppServer.getBaseUrl());

		// leaving the section after the changes asks the service for new results and TV listings
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("lrts", 5).commit();
		section(1);
		assertTrue(emlService.handler.hasMessages(1333));
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getLong("lrts", 5));
	}

	@Test
	public void followedTeamsWithoutRowsAreFetchedWithARetryAfterAFailure() {
		activity = AppHarness.launch(true);
		Follow follow = new Follow();
		follow.setId(302);
		emlService.getMatchStore().insertFollow(follow);
		System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:1");
		section(4);
		View retry = TeamsFragment.instance.getView().findViewById(R.id.fragment_teams_update_try_again);
		assertTrue(AppHarness.until(retry::isShown, 10000));
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

		System.setProperty(AppServer.SERVER_PROPERTY, AppServer.getBaseUrl());
		// Once the address is restored, retry fetches the team. The list then shows only Liverpool
		// and the retry view is hidden.
		retry.performClick();
		ListView list = (ListView) TeamsFragment.instance.getView().findViewById(android.R.id.list);
		assertTrue(AppHarness.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
		assertEquals(List.of("Liverpool", "Remove", EN), rows(list));
		assertTrue(!retry.isShown());
	}
}
