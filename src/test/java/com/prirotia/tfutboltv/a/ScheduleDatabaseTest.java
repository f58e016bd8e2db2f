/*
 * Checks ScheduleDatabase round trips under Robolectric: each test writes model objects through
 * insert methods and reads them back through the queries the app lists with. The tests cover
 * favourite leagues and their stage titles, followed teams, search bookmarks, results with their
 * scores and live state, and TV listings by tab and language. The shared now, in epoch seconds,
 * ties stored times to today's date and to the next kick-off. Each test gets a new
 * ScheduleDatabase from open.
 */
package com.prirotia.tfutboltv.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirotia.tfutboltv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleDatabaseTest {

	private ScheduleDatabase db;
	/**
	 * Seconds, as Match timestamps and Alert times are stored; getNextMatchTime answers in
	 * milliseconds, so that test multiplies by 1000.
	 */
	private final int now = (int) (System.currentTimeMillis() / 1000);

	@Before
	public void open() {
		db = new ScheduleDatabase(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds a stage with sport id 1; its name and phase make titles such as "Liga - Final", and
	 * its location is what a TV listing of that league reads back.
	 */
	private League stage(int id, String name, String phase, String location) {
		League league = new League();
		league.setIds(id, 1);
		league.setName(name);
		league.setPhase(phase);
		league.setLocation(location);
		return league;
	}

	@Test
	public void favouriteLeagueIsStoredWithItsStageAndPriority() {
		db.insertStage(stage(500, "Liga", "Final", "ES"));
		Favorite favorite = new Favorite();
		favorite.setIds(500, 1);
		favorite.setPriority(200);
		assertTrue(db.insertFavorite(favorite) != -1);
		// A second insert with the same league and sport ids gives -1, so a league is a favourite
		// at most once.
		assertEquals(-1, db.insertFavorite(favorite));

		List favorites = db.getFavorites();
		// Reads the last entry, where priority 200 places it; once the priority is set to 0 below,
		// the same league comes first.
		Favorite last = (Favorite) favorites.get(favorites.size() - 1);
		assertEquals(500, last.getLeagueId());
		assertEquals(200, last.getPriority());
		assertEquals("Liga - Final", last.getTitle());
		// Wrapping the id list in commas makes ",500," match the whole id only, never 1500 or
		// 5001.
		assertTrue(("," + db.getFavoriteIds() + ",").contains(",500,"));
		assertEquals("Liga - Final", db.getStageTitle(500, 1, " - "));
		// Stages are found by league and sport together, so the same league id with sport 2 finds
		// nothing.
		assertNull(db.findStage(500, 2));

		// The update returns the number of changed rows, one here.
		assertEquals(1, db.updateFavoritePriority(500, 1, 0));
		assertEquals(500, ((Favorite) db.getFavorites().get(0)).getLeagueId());
		db.deleteFavorite(500, 1);
		assertFalse(("," + db.getFavoriteIds() + ",").contains(",500,"));
	}

	@Test
	public void followedTeamIsListedByNameAndCountry() {
		Schedule schedule = new Schedule();
		schedule.setId(77);
		schedule.setName("Zaragoza");
		schedule.setCountry("ES");
		schedule.setGroup(1);
		schedule.setType(1);
		db.insertSchedule(schedule);
		Schedule other = new Schedule();
		other.setId(78);
		other.setName("Arsenal");
		other.setCountry("EN");
		// Team 78 is stored but not followed, so the lists below must leave it out.
		db.insertSchedule(other);
		Follow follow = new Follow();
		follow.setId(77);
		db.insertFollow(follow);

		List followed = db.getSchedules(true, 1);
		assertEquals(1, followed.size());
		// by country: the country's name in the app's language only, so the team is listed once
		assertEquals(1, db.getSchedules(true, 3).size());
		Schedule read = (Schedule) followed.get(0);
		assertEquals("Zaragoza", read.getName());
		assertEquals("ES", read.getCountry());
		assertEquals(1, read.getGroup());
		assertTrue(db.hasFollow(77));
		assertFalse(db.hasFollow(78));
		// With one followed team the id list is the bare id, with no comma.
		assertEquals("77", db.getFollowIds());
	}

	@Test
	public void bookmarkIsSavedOnceAndFoundBySearch() {
		long id = db.saveBookmark(0, "Zaragoza", -1, true, false, 77, R.drawable.favorite_team_icon);
		// Saving the same text in another case returns the first id, so bookmarks match text
		// without case; the icon 0 given here does not replace the stored icon, as the check below
		// shows.
		assertEquals(id, db.saveBookmark(0, "ZARAGOZA", -1, true, false, 77, 0));
		Bookmark bookmark = db.findBookmark((int) id);
		assertEquals("Zaragoza", bookmark.getText());
		assertTrue(bookmark.isFavoriteTeam());
		assertFalse(bookmark.isFavoriteLeague());
		assertEquals(77, bookmark.getLeagueId());
		assertEquals(R.drawable.favorite_team_icon, bookmark.getIcon());
		// A time in seconds would be far below 10^12, so this checks that the updated time is in
		// milliseconds.
		assertTrue(bookmark.getUpdatedTime() > 1000000000000L);

		// "ago" sits inside "Zaragoza", so the search matches part of the text; the row carries
		// the suggestion column suggest_text_1.
		android.database.Cursor cursor = db.searchBookmarks(0, "ago");
		assertTrue(cursor.moveToFirst());
		assertEquals("Zaragoza", cursor.getString(cursor.getColumnIndex("suggest_text_1")));
		cursor.close();
		// Deleting by the lower-case text removes the bookmark saved as "Zaragoza".
		db.deleteBookmarks(false, "zaragoza", -1);
		assertNull(db.findBookmark((int) id));
	}

	@Test
	public void matchKeepsAllItsValuesAndIsUpdated() {
		Match match = new Match();
		match.setId(9001);
		match.setLeague(13, 1);
		match.setType(2);
		match.setSubType(3);
		match.setHomeTeamId(77);
		match.setAwayTeamId(78);
		match.setHomeScore(2);
		match.setAwayScore(1);
		match.setHomeHalfTimeScore(1);
		match.setAwayHalfTimeScore(0);
		match.setHomeExtraTimeScore(0);
		match.setAwayExtraTimeScore(1);
		match.setHomePenaltyScore(3);
		match.setAwayPenaltyScore(4);
		match.setScorers("Pérez 12'");
		match.setMinute("61");
		match.setTimeText("2T");
		match.setStatus(1);
		match.setCountryCode("ES");
		match.setTimestamp(now);
		match.setHomeName("Zaragoza");
		match.setTitle("LaLiga");
		match.setAwayName("Arsenal");
		match.setNeutralGround(1);
		match.setTimeConfirmed(1);
		db.beginTransaction();
		// insertMatch returns the match id it stored, 9001.
		assertEquals(9001, db.insertMatch(match));
		db.endTransaction();
		// Status 1 is a live match.
		assertTrue(db.hasLiveMatches());

		// The date condition is a SQL fragment; DATE('now','localtime') picks today, the day now
		// falls on.
		Match read = (Match) db.getMatchesForDate("= DATE('now','localtime')", false, false).get(0);
		assertEquals(9001, read.getId());
		assertEquals(13, read.getLeagueId());
		assertEquals(1, read.getLeagueSportId());
		assertEquals(2, read.getType());
		assertEquals(77, read.getHomeTeamId());
		assertEquals(78, read.getAwayTeamId());
		assertEquals(Integer.valueOf(2), read.getHomeScore());
		assertEquals(Integer.valueOf(1), read.getAwayScore());
		assertEquals(Integer.valueOf(1), read.getHomeHalfTimeScore());
		assertEquals(Integer.valueOf(0), read.getAwayHalfTimeScore());
		assertEquals(Integer.valueOf(1), read.getAwayExtraTimeScore());
		assertEquals(Integer.valueOf(3), read.getHomePenaltyScore());
		assertEquals(Integer.valueOf(4), read.getAwayPenaltyScore());
		assertEquals("Pérez 12'", read.getScorers());
		assertEquals("61", read.getMinute());
		assertEquals("2T", read.getTimeText());
		assertEquals(1, read.getStatus());
		assertEquals("ES", read.getCountryCode());
		assertEquals(now, read.getTimestamp());
		assertEquals("Zaragoza", read.getHomeName());
		assertEquals("LaLiga", read.getTitle());
		assertEquals("Arsenal", read.getAwayName());
		assertTrue(read.isNeutralGround());
		assertTrue(read.isTimeConfirmed());
		// False because no team is followed in this test.
		assertFalse(read.isFavoriteTeam());

		match.setStatus(2);
		match.setHomeScore(3);
		// Status 2 leaves no live match, and the update changes one row.
		assertEquals(1, db.updateMatch(match));
		read = (Match) db.getMatchesForDate("= DATE('now','localtime')", false, false).get(0);
		assertEquals(Integer.valueOf(3), read.getHomeScore());
		assertFalse(db.hasLiveMatches());

		// the next kick-off is the earliest of the matches still to start
		match.setStatus(0);
		match.setTimestamp(now + 7200);
		db.updateMatch(match);
		match.setId(9002);
		// Both matches now have status 0: 9001 starts at now+7200 and 9002 at now+3600, so the
		// earliest is now+3600; the long 1000L keeps (now+3600)*1000 from overflowing an int.
		match.setTimestamp(now + 3600);
		db.beginTransaction();
		db.insertMatch(match);
		db.endTransaction();
		assertEquals((now + 3600) * 1000L, db.getNextMatchTime());
	}

	@Test
	public void tvListingKeepsItsChannelsAndLeagueAndGoesToItsTab() {
		// The stage carries location "ES" and an empty phase.
		db.insertStage(stage(13, "LaLiga", "", "ES"));
		Alert alert = new Alert();
		alert.setLanguage("EN");
		alert.setEventId(9001);
		alert.setLeague(13, 1);
		alert.setHomeName("Zaragoza");
		alert.setAwayName("Arsenal");
		alert.setLeagueName("LaLiga");
		alert.setTime(now + 3600);
		alert.setChannelIds("101,102");
		alert.setChannelNames("Canal A,Canal B");
		alert.setChannelTypes("1,0");
		alert.setImage("img");
		assertTrue(db.insertAlert(alert) != -1);
		// Listings are found by event id and language together.
		assertTrue(db.hasAlert(9001, "EN"));

		List favouriteLeagues = db.getAlerts(0, "EN");
		assertEquals(1, favouriteLeagues.size());
		// Only tab 0 in language EN lists this listing; tab 2 and language ES give none.
		assertEquals(0, db.getAlerts(2, "EN").size());
		assertEquals(0, db.getAlerts(0, "ES").size());
		Alert read = (Alert) favouriteLeagues.get(0);
		assertEquals(Integer.valueOf(9001), read.getEventId());
		assertEquals(Integer.valueOf(13), read.getLeagueId());
		assertEquals(now + 3600, read.getTime());
		assertEquals("Zaragoza", read.getHomeName());
		assertEquals("Arsenal", read.getAwayName());
		assertEquals("LaLiga", read.getLeagueName());
		assertEquals("101,102", read.getChannelIds());
		assertEquals("Canal A,Canal B", read.getChannelNames());
		assertEquals("1,0", read.getChannelTypes());
		assertEquals("img", read.getImage());
		// The alert never had a location set, so "ES" comes from stage 13.
		assertEquals("ES", read.getLocation());
		// The home team id was never set, so it reads back as null.
		assertNull(read.getHomeTeamId());
	}
}
