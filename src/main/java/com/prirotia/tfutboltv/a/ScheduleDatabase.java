/*
 * Stores and serves the app's sports data in one SQLite file: leagues (stages), favorite leagues
 * with priorities, followed teams, matches, alerts, fixtures, TV channels, sports, countries and
 * search bookmarks. On a new install onCreate creates every table and index and seeds favorites,
 * countries and sports. onUpgrade adds tables for older files and always reseeds countries and
 * sports. Many methods share the cached handles readDb and writeDb, opening them lazily on first
 * use; onCreate and onUpgrade point both at the database being built so the seeding and bookmark
 * methods they call write into it. Read methods turn cursor rows into model objects column by
 * column, and beginTransaction and endTransaction bracket a batch of writes using the
 * transactionStarted and locked flags.
 */
package com.prirotia.tfutboltv.a;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each model field maps to one fixed column, set by the insert methods. Every read, update and
 * query that touches the same data has to use that same column name, or the values come back
 * swapped or missing.
 */
@SuppressLint("NewApi")
public class ScheduleDatabase extends SQLiteOpenHelper {

	/**
	 * Log tag used by the debug query logging in getSchedules.
	 */
	private static final String tag = ScheduleDatabase.class.getSimpleName();

	/**
	 * Read only to resolve R.string.current_language, in getSchedules and
	 * addFavoriteLeagueBookmarks.
	 */
	private Context context;

	/**
	 * Cached handles, null until a method first needs one. Write methods fill writeDb through
	 * getWritableDatabase and read methods fill readDb through getReadableDatabase. Later calls
	 * reuse whatever is cached.
	 */
	SQLiteDatabase readDb = null;
	SQLiteDatabase writeDb = null;

	/**
	 * True from a successful beginTransaction until endTransaction. beginTransaction refuses to
	 * start a second one while it is set, and deleteMatch checks it before opening a handle.
	 */
	boolean transactionStarted = false;
	/**
	 * Set by setLocked and by the transaction pair. Inside this class only beginTransaction reads
	 * it and refuses while it is true; other callers can query it through isLocked.
	 */
	boolean locked = false;

	/**
	 * Schema version 4. SQLiteOpenHelper calls onCreate for a missing file and onUpgrade with the
	 * stored version (1, 2 or 3) for an older one.
	 */
	public ScheduleDatabase(Context context) {
		super(context, "eml_elin.db", null,
				4);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables must exist before the seed methods insert into them, and before createIndices,
		// whose statements each name a table.
		createTableStages(db);
		createTableChannels(db);
		createTableAlerts(db);
		createTableLeagueNames(db);
		createTableSchedules(db);
		createTableFollows(db);
		createTableFavorites(db);
		createTableSports(db);
		createTableFixtures(db);
		createTableCountries(db);
		createTableMatches(db);
		createTableBookmarks(db);
		createIndices(db);

		// Both handles must point at db before seeding. The insert methods open a handle only when
		// writeDb is null, and SQLiteOpenHelper rejects a nested getWritableDatabase call while it
		// is still running onCreate.
		writeDb = db;
		readDb = db;

		// Each seed method writes a different table, so their order does not matter.
		seedPriorities();
		seedCountries();
		seedSports();
	}

	// Default favorite leagues with their display priority
	private void seedPriorities() {
		// All eight rows use sport id 1 with distinct league ids, so none collides on the (league,
		// sport) primary key. getFavorites and getMatchesForDate sort ascending by this priority,
		// so league 13 at priority 1 lists first and league 214 at 131 last.
		Favorite favorite = new Favorite();
		favorite.setIds(13, 1);
		favorite.setPriority(1);
		insertFavorite(favorite);

		Favorite favorite2 = new Favorite();
		favorite2.setIds(4, 1);
		favorite2.setPriority(11);
		insertFavorite(favorite2);

		Favorite favorite3 = new Favorite();
		favorite3.setIds(1, 1);
		favorite3.setPriority(31);
		insertFavorite(favorite3);

		Favorite favorite4 = new Favorite();
		favorite4.setIds(7, 1);
		favorite4.setPriority(51);
		insertFavorite(favorite4);

		Favorite favorite5 = new Favorite();
		favorite5.setIds(26, 1);
		favorite5.setPriority(71);
		insertFavorite(favorite5);

		Favorite favorite6 = new Favorite();
		favorite6.setIds(19, 1);
		favorite6.setPriority(91);
		insertFavorite(favorite6);

		Favorite favorite7 = new Favorite();
		favorite7.setIds(23, 1);
		favorite7.setPriority(113);
		insertFavorite(favorite7);

		Favorite favorite8 = new Favorite();
		favorite8.setIds(214, 1);
		favorite8.setPriority(131);
		insertFavorite(favorite8);
	}


	/**
	 * One Country object is reused. Each insertCountry call copies the current id, language and
	 * name into fresh ContentValues before the next setter runs, so changing the object between
	 * calls does not alter rows already written. Each code gets one EN row and one ES row, which
	 * matches the (code, language) primary key. A repeat run on a filled table would fail every
	 * insert, so onUpgrade empties the table first.
	 */
	private void seedCountries() {
		Country country = new Country();
		country.setId("BR");
		country.setLanguage("EN");
		country.setName("Brazil");
		insertCountry(country);
		// Setting the name before the language is harmless, because the insert reads both fields
		// only when it is called.
		country.setName("Brasil");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("ES");
		country.setLanguage("EN");
		country.setName("Spain");
		insertCountry(country);
		country.setName("España");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("EN");
		country.setLanguage("EN");
		country.setName("England");
		insertCountry(country);
		country.setName("Inglaterra");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("AU");
		country.setLanguage("EN");
		country.setName("Australia");
		insertCountry(country);
		country.setName("Australia");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("SQ");
		country.setLanguage("EN");
		country.setName("Scotland");
		insertCountry(country);
		country.setName("Escocia");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("DE");
		country.setLanguage("EN");
		country.setName("Germany");
		insertCountry(country);
		country.setName("Alemania");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("PT");
		country.setLanguage("EN");
		country.setName("Portugal");
		insertCountry(country);
		country.setName("Portugal");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("IT");
		country.setLanguage("EN");
		country.setName("Italy");
		insertCountry(country);
		country.setName("Italia");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("FR");
		country.setLanguage("EN");
		country.setName("France");
		insertCountry(country);
		country.setName("Francia");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("MX");
		country.setLanguage("EN");
		country.setName("Mexico");
		insertCountry(country);
		country.setName("México");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("SE");
		country.setLanguage("EN");
		country.setName("Sweden");
		insertCountry(country);
		country.setName("Suecia");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("II");
		country.setLanguage("EN");
		country.setName("International");
		insertCountry(country);
		country.setName("Internacional");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("NL");
		country.setLanguage("EN");
		country.setName("Netherlands");
		insertCountry(country);
		country.setName("Países Bajos");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("US");
		country.setLanguage("EN");
		country.setName("USA");
		insertCountry(country);
		country.setName("Estados Unidos");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("CL");
		country.setLanguage("EN");
		country.setName("Chile");
		insertCountry(country);
		country.setName("Chile");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("CO");
		country.setLanguage("EN");
		country.setName("Colombia");
		insertCountry(country);
		country.setName("Colombia");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("RU");
		country.setLanguage("EN");
		country.setName("Russia");
		insertCountry(country);
		country.setName("Rusia");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("AT");
		country.setLanguage("EN");
		country.setName("Austria");
		insertCountry(country);
		country.setName("Austria");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("GR");
		country.setLanguage("EN");
		country.setName("Greece");
		insertCountry(country);
		country.setName("Grecia");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("TR");
		country.setLanguage("EN");
		country.setName("Turkey");
		insertCountry(country);
		country.setName("Turquía");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("UA");
		country.setLanguage("EN");
		country.setName("Ukraine");
		insertCountry(country);
		country.setName("Ucrania");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("BE");
		country.setLanguage("EN");
		country.setName("Belgium");
		insertCountry(country);
		country.setName("Bélgica");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("CH");
		country.setLanguage("EN");
		country.setName("Switzerland");
		insertCountry(country);
		country.setName("Suiza");
		country.setLanguage("ES");
		insertCountry(country);

		country.setId("CZ");
		country.setLanguage("EN");
		country.setName("Czech Republic");
		insertCountry(country);
		country.setName("República Checa");
		country.setLanguage("ES");
		insertCountry(country);

	}

	private void seedSports() {
		// The same object is reused for every row, as in seedCountries. The sports table's key is
		// (_id, language), so each id takes exactly one ES row and one EN row.
		FavoriteSport favoriteSport = new FavoriteSport();
		// Every sport seeded from here until the switch to true is stored as disabled.
		favoriteSport.setEnabled(false);
		favoriteSport.setId(Integer.valueOf(8));
		favoriteSport.setName("Voleibol");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Volleyball");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(7));
		favoriteSport.setName("Boxeo");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Boxing");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(9));
		favoriteSport.setName("Fútbol Americano");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("American Football");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(10));
		favoriteSport.setName("Béisbol");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Baseball");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(6));
		favoriteSport.setName("Ciclismo");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Cycling");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(5));
		favoriteSport.setName("Balonmano");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Handball");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(4));
		favoriteSport.setName("Golf");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Golf");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(2));
		favoriteSport.setName("Motociclismo");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Motorcycle");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(1));
		favoriteSport.setName("Fútbol 7/Sala");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Football 7");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(14));
		favoriteSport.setName("Automovilismo");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Auto racing");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(15));
		favoriteSport.setName("Rugby");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Rugby");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		// Only the last two ids, 3 and 0, are seeded as enabled. getFixtures uses this flag to
		// split fixtures between its two lists.
		favoriteSport.setEnabled(true);
		favoriteSport.setId(Integer.valueOf(3));
		favoriteSport.setName("Tenis");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Tennis");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);

		favoriteSport.setId(Integer.valueOf(0));
		favoriteSport.setName("Baloncesto");
		favoriteSport.setLanguage("ES");
		insertSport(favoriteSport);

		favoriteSport.setName("Basketball");
		favoriteSport.setLanguage("EN");
		insertSport(favoriteSport);
	}

	/**
	 * Returns the number of rows changed. That is 0 when no favorite exists for the (leagueId,
	 * sportId) pair, and at most 1 because the pair is the table's primary key.
	 */
	public int updateFavoritePriority(int leagueId, int sportId, int priority) {
		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}
		ContentValues favoriteUpdate = new ContentValues();
		favoriteUpdate.put("a1533342", priority);
		return writeDb.update("elin_354865653", favoriteUpdate,
				"_id = ? AND a1533332 = ?",
				new String[] { String.valueOf(leagueId),
						String.valueOf(sportId) });
	}

	/**
	 * Overwrites every stored column except _id with the object's current values, and returns 0 if
	 * no row has that id. refreshBookmarkIcons relies on this to store a new icon while copying
	 * the other fields back unchanged.
	 */
	public int updateBookmark(Bookmark bookmark) {
		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}
		ContentValues bookmarkUpdate = new ContentValues();
		bookmarkUpdate.put("a5788931", bookmark.getText());
		bookmarkUpdate.put("a5517931", bookmark.getSportId());
		bookmarkUpdate.put("a5789931", bookmark.getUpdatedTime());
		bookmarkUpdate.put("a5797931", bookmark.getLeagueId());
		bookmarkUpdate.put("a5791931", bookmark.getIcon());
		bookmarkUpdate.put("a5787931", bookmark.isFavoriteTeam() ? 1 : 0);
		bookmarkUpdate.put("a5777931", bookmark.isFavoriteLeague() ? 1 : 0);
		return writeDb.update("elin_351931353", bookmarkUpdate,
				"_id=?",
				new String[] { String.valueOf(bookmark.getId()) });
	}

	/**
	 * Returns the id of the bookmark that was created or touched. Trace: with bookmarkId -1, sport
	 * 0 and text "liga", an existing row "Liga" with id 7 matches regardless of case. Its time is
	 * updated and 7 is returned, and the other arguments are ignored. With no match a new row is
	 * inserted, and the result is its new id, or -1 if the insert fails.
	 */
	public long saveBookmark(int sportId, String bookmarkText, int bookmarkId,
			boolean isFavoriteTeam, boolean isFavoriteLeague, int leagueId,
			int flagIcon) {
		long retval = bookmarkId;

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		// Reuse an existing bookmark with the same text
		if (bookmarkId == -1) {
			if (readDb == null) {
				readDb = getReadableDatabase();
			}
			Cursor cursor = readDb
					.rawQuery(
							"SELECT _id FROM elin_351931353 WHERE a5517931=? AND a5788931=? COLLATE NOCASE",
							new String[] { String.valueOf(sportId),
									bookmarkText });

			if (cursor.getCount() > 0) {
				// A count above zero with a failed moveToFirst returns -1 without inserting
				// anything.
				if (!cursor.moveToFirst()) {
					cursor.close();
					return retval;
				}
				// When several rows share the text, only the first row the cursor returns is
				// reused.
				retval = cursor.getInt(cursor.getColumnIndex("_id"));
			}
			cursor.close();
		}

		// When the caller passes an id, no lookup happens and only that row's time is refreshed.
		// If no row has that id, the update changes nothing and the id is still returned.
		if (retval == -1) {
			ContentValues bookmarkInsert = new ContentValues();
			bookmarkInsert.put("a5517931", sportId);
			bookmarkInsert.put("a5788931", bookmarkText);
			bookmarkInsert.put("a5787931",
					isFavoriteTeam ? 1 : 0);
			bookmarkInsert.put("a5777931",
					isFavoriteLeague ? 1 : 0);
			bookmarkInsert.put("a5797931", leagueId);
			bookmarkInsert.put("a5791931", flagIcon);
			// Milliseconds since the epoch. searchBookmarks orders by this column, newest first.
			bookmarkInsert.put("a5789931",
					System.currentTimeMillis());
			retval = writeDb.insert("elin_351931353", null, bookmarkInsert);
		} else {
			ContentValues bookmarkUpdate = new ContentValues();
			bookmarkUpdate
					.put("a5789931", System.currentTimeMillis());
			writeDb.update("elin_351931353", bookmarkUpdate, "_id=?",
					new String[] { String.valueOf(retval) });
		}
		return retval;
	}

	/**
	 * Updates every language row of the sport, because only _id is matched. For a seeded sport it
	 * returns 2, one for the EN row and one for the ES row.
	 */
	public long setSportEnabled(int sportId, boolean enabled) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		ContentValues sportUpdate = new ContentValues();
		sportUpdate.put("a1335534", enabled ? 1 : 0);
		return writeDb.update("elin_351167653", sportUpdate, "_id=?",
				new String[] { String.valueOf(sportId) });
	}

	/**
	 * The stage table's key is (_id, sport id), so one league id can appear once per sport. A
	 * duplicate pair, or a null in any of these NOT NULL columns, makes insert return -1.
	 */
	public long insertStage(League league) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		ContentValues leagueInsert = new ContentValues();
		leagueInsert.put("_id", league.getId());
		leagueInsert.put("a1332531", league.getSportId());
		leagueInsert.put("a1332534", league.getName());
		leagueInsert.put("a1332634", league.getPhase());
		leagueInsert.put("a1867942", league.getFavoriteLeague());
		leagueInsert.put("a1345345", league.getLocation());
		return writeDb.insert("elin_354867653", null, leagueInsert);
	}

	/**
	 * Returns -1 if the (league, sport) pair is already a favorite, because the pair is the
	 * primary key.
	 */
	public long insertFavorite(Favorite favorite) {
		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		ContentValues favoriteInsert = new ContentValues();
		favoriteInsert.put("_id", favorite.getLeagueId());
		favoriteInsert.put("a1533332", favorite.getSportId());
		favoriteInsert.put("a1533342", favorite.getPriority());
		return writeDb.insert("elin_354865653", null, favoriteInsert);
	}

	/**
	 * Unlike the other insert methods, this one does not open writeDb itself. A handle must
	 * already be cached, as it is after beginTransaction or any earlier write.
	 */
	public long insertMatch(Match match) {

		long retval;
		ContentValues matchInsert;

		matchInsert = new ContentValues();
		matchInsert.put("_id", match.getId());
		matchInsert.put("a5788931", match.getLeagueId());
		matchInsert.put("a5782931", match.getLeagueSportId());
		matchInsert.put("a5894451", match.getType());
		matchInsert.put("a5394451", match.getSubType());
		matchInsert.put("a5735431", match.getHomeTeamId());
		matchInsert.put("a5479861", match.getHomeScore());
		matchInsert.put("a5905451", match.getHomeHalfTimeScore());
		matchInsert.put("a5346781", match.getHomeExtraTimeScore());
		matchInsert.put("a5883461", match.getHomePenaltyScore());
		matchInsert.put("a5346671", match.getAwayTeamId());
		matchInsert.put("a5765681", match.getAwayScore());
		matchInsert.put("a5695061", match.getAwayHalfTimeScore());
		matchInsert.put("a5647391", match.getAwayExtraTimeScore());
		matchInsert.put("a5467541", match.getAwayPenaltyScore());
		matchInsert.put("a5647771", match.getScorers());
		matchInsert.put("a5647811", match.getMinute());
		matchInsert.put("a5647831", match.getTimeText());
		matchInsert.put("a5647801", match.getStatus());
		matchInsert.put("a5633331", match.getCountryCode());
		matchInsert.put("a5879641", match.getTimestamp());
		matchInsert.put("a5633351", match.getHomeName());
		matchInsert.put("a5633371", match.getTitle());
		matchInsert.put("a5633391", match.getAwayName());
		matchInsert.put("a5647991", match.isNeutralGround() ? 1 : 0);
		matchInsert.put("a5647791", match.isTimeConfirmed() ? 1 : 0);

		// Stays -1 when insertOrThrow throws. That happens on a duplicate match _id or on a null
		// in a NOT NULL column such as the scorers or title column. Only the score columns accept
		// null.
		retval = -1;

		try {
			retval = writeDb.insertOrThrow("elin_355111353", null, matchInsert);
		} catch (Exception ce) {
			ce.printStackTrace();
		}
		return retval;
	}

	/**
	 * The alert table generates its own _id, so it accepts duplicate alerts. hasAlert can check
	 * the event id and language before inserting.
	 */
	public long insertAlert(Alert alert) {
		ContentValues alertInsert;

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		alertInsert = new ContentValues();
		alertInsert.put("a1867772", alert.getLanguage());
		alertInsert.put("a1867742", alert.getEventId());
		alertInsert.put("a1867942", alert.getLeagueId());
		alertInsert.put("a1867352", alert.getLeagueSportId());
		alertInsert.put("a1867562", alert.getHomeTeamId());
		alertInsert.put("a1867572", alert.getAwayTeamId());
		alertInsert.put("a1867642", alert.getHomeName());
		alertInsert.put("a1997742", alert.getAwayName());
		alertInsert.put("a1867842", alert.getLeagueName());
		alertInsert.put("a1868542", alert.getTime());
		alertInsert.put("a1869542", alert.getChannelIds());
		alertInsert.put("a1877542", alert.getChannelNames());
		alertInsert.put("a1887542", alert.getChannelTypes());
		alertInsert.put("a1897542", alert.getImage());
		
		long retval;			
						
		try {
			retval = writeDb.insertOrThrow("elin_354867353", null, alertInsert);
		} catch (Exception ce) {		
			ce.printStackTrace();
			retval = -1;			
		}
		return retval;
		
	}

	/**
	 * Fixture rows get generated ids, so nothing here rejects duplicates; clearFixtures empties
	 * the whole table.
	 */
	public long insertFixture(Fixture fixture) {

		ContentValues fixtureInsert;
		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}
		fixtureInsert = new ContentValues();
		fixtureInsert.put("a1867844", fixture.getSportId());
		fixtureInsert.put("a1067111", fixture.getLanguage());
		fixtureInsert.put("a1997743", fixture.getStage());
		fixtureInsert.put("a1067643", fixture.getTeams());
		fixtureInsert.put("a1168545", fixture.getTime());
		fixtureInsert.put("a1269546", fixture.getChannelIds());
		fixtureInsert.put("a1477547", fixture.getImage());
		fixtureInsert.put("a1687549", fixture.getChannelNames());
		fixtureInsert.put("a1797541", fixture.getChannelTypes());
		long retval;
		
		try {
			retval = writeDb.insertOrThrow("elin_351817353", null, fixtureInsert);
		} catch (Exception ce) {			
			ce.printStackTrace();
			retval = -1;			
		}
		return retval;
	}

	/**
	 * The key is _id alone and the language is not part of it. Inserting the same channel id for a
	 * second language fails and returns -1.
	 */
	public long insertChannel(Channel channel) {		
		ContentValues channelInsert;
		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}
		channelInsert = new ContentValues();
		channelInsert.put("_id", channel.getId());
		channelInsert.put("a1535534", channel.getSource());
		channelInsert.put("a1331534", channel.getName());
		channelInsert.put("a1335534", channel.getUrl());
		channelInsert.put("a1112334", channel.getLanguage());
		channelInsert.put("a1535531", channel.isFavorite() ? 1 : 0);
		long retval;
		
		try {
			retval = writeDb.insertOrThrow("elin_351111353", null, channelInsert);
		} catch (Exception ce) {			
			ce.printStackTrace();
			retval = -1;			
		}

		return retval;
	}

	/**
	 * Schedule ids are the rowid, so a successful insert returns schedule.getId(), and a duplicate
	 * id returns -1.
	 */
	public long insertSchedule(Schedule schedule) {

		ContentValues scheduleInsert;

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		scheduleInsert = new ContentValues();
		scheduleInsert.put("_id", schedule.getId());
		scheduleInsert.put("a1917773", schedule.getName());
		scheduleInsert.put("a1917973", schedule.getType());
		scheduleInsert.put("a1917373", schedule.getGroup());
		scheduleInsert.put("a1917573", schedule.getCountry());
		return writeDb.insert("elin_354767653", null, scheduleInsert);
	}

	/**
	 * The follows table holds only team ids. Following team 42 returns 42, and following it again
	 * returns -1.
	 */
	public long insertFollow(Follow follow) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		ContentValues followInsert = new ContentValues();
		followInsert.put("_id", follow.getId());
		return writeDb.insert("elin_354967653", null, followInsert);
	}

	/**
	 * Rows are keyed by (id, language); a repeated pair returns -1.
	 */
	public long insertSport(FavoriteSport favoriteSport) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		ContentValues sportInsert = new ContentValues();
		sportInsert.put("_id", favoriteSport.getId());
		sportInsert.put("a1331534", favoriteSport.getName());
		sportInsert.put("a1335534", favoriteSport.isEnabled() ? 1 : 0);
		sportInsert.put("a1112334", favoriteSport.getLanguage());
		return writeDb.insert("elin_351167653", null, sportInsert);
	}

	/**
	 * Opens a handle through getReadableDatabase on each call instead of the cache. Returns null
	 * when no row matches the (code, language) pair.
	 */
	public Country findCountry(String countryId, String language) {
		Country country = null;
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT * FROM elin_351331353 WHERE _id = ? AND a335234 = ?",
				new String[] { countryId, language });

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				country = new Country();
				country.setId(cursor.getString(cursor
						.getColumnIndex("_id")));
				country.setLanguage(cursor.getString(cursor
						.getColumnIndex("a335234")));
				country.setName(cursor.getString(cursor
						.getColumnIndex("a334234")));
				cursor.close();
			} else {
				cursor.close();
				country = null;
			}
		}
		return country;
	}

	/**
	 * Matches on both league id and sport id, because the same league id can be stored under
	 * several sports. Returns null when there is no such row.
	 */
	public League findStage(long leagueId, int sportId) {
		League league = null;

		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor = readDb.rawQuery("SELECT * FROM elin_354867653 WHERE _id = ? AND a1332531 = ?",
				new String[] { String.valueOf(leagueId),
						String.valueOf(sportId) });

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				league = new League();
				league.setIds(cursor.getInt(cursor.getColumnIndex("_id")),
						cursor.getInt(cursor.getColumnIndex("a1332531")));
				league.setName(cursor.getString(cursor.getColumnIndex("a1332534")));
				league.setPhase(cursor.getString(cursor.getColumnIndex("a1332634")));
				league.setFavoriteLeague(cursor.getInt(cursor
						.getColumnIndex("a1867942")));
				league.setLocation(cursor.getString(cursor
						.getColumnIndex("a1345345")));
			}
			cursor.close();
		}
		return league;
	}

	/**
	 * Returns the stage name, joined to its phase by separator when both are non-empty, or null
	 * when the stage is not stored.
	 */
	public String getStageTitle(int leagueId, int sportId, String separator) {

		String title;
		title = null;
		SQLiteDatabase db = null;

		// A cached writable handle is preferred, since it can read as well. A new readable handle
		// is opened only when neither is cached, and it is then cached.
		if (writeDb != null) {
			db = writeDb;
		} else if (readDb != null) {
			db = readDb;
		} else {
			db = getReadableDatabase();
			readDb = db;
		}

		Cursor cursor = db.rawQuery("SELECT * FROM elin_354867653 WHERE _id = ? AND a1332531 = ?",
				new String[] { String.valueOf(leagueId),
						String.valueOf(sportId) });

		if (cursor != null) {
			if (!cursor.moveToFirst()) {
				cursor.close();
				return null;
			}
			String phase = cursor.getString(cursor
					.getColumnIndex("a1332634"));

			// Example: name "Cup", separator " - " and phase "Final" give "Cup - Final". An empty
			// separator or an empty phase gives just "Cup".
			if (separator.length() > 0 && phase.length() > 0) {
				title = cursor
						.getString(cursor.getColumnIndex("a1332534"))
						+ separator + phase;
			} else {
				title = cursor.getString(cursor
						.getColumnIndex("a1332534"));
			}
			cursor.close();
		}
		return title;
	}

	/**
	 * Returns the country id whether or not the insert succeeded. insert yields -1 on a duplicate
	 * (code, language) pair, and that result is dropped.
	 */
	public String insertCountry(Country country) {

		ContentValues countryInsert;

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		countryInsert = new ContentValues();
		countryInsert.put("_id", country.getId());
		countryInsert.put("a335234", country.getLanguage());
		countryInsert.put("a334234", country.getName());
		writeDb.insert("elin_351331353", null, countryInsert);

		return country.getId();
	}

	/**
	 * language is compared with the column that insertSport fills from getLanguage(), so it has
	 * to be a language code such as "EN" or "ES". Returns null if the query throws and an empty
	 * list when nothing matches.
	 */
	public List getSports(String language) {
		List sports = new ArrayList();

		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor;

		try {
			cursor = readDb.rawQuery("SELECT * FROM elin_351167653 WHERE a1112334=? ORDER BY a1331534 COLLATE NOCASE",
					new String[] { language });
		} catch (Exception ce) {
			ce.printStackTrace();
			return null;
		}
		// Rows come sorted by name, ignoring case. A sport counts as enabled only when its stored
		// flag is exactly 1.
		if (cursor.moveToFirst()) {
			do {
				FavoriteSport favoriteSport = new FavoriteSport();
				favoriteSport.setId(Integer.valueOf(cursor.getInt(cursor
						.getColumnIndex("_id"))));
				favoriteSport.setName(cursor.getString(cursor
						.getColumnIndex("a1331534")));
				favoriteSport.setEnabled(cursor.getInt(cursor.getColumnIndex("a1335534")) == 1);
				favoriteSport.setLanguage(cursor.getString(cursor
						.getColumnIndex("a1112334")));
				sports.add(favoriteSport);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return sports;
	}

	/**
	 * dateClause is pasted into the SQL right after DATE(a5879641, 'unixepoch', 'localtime'), so
	 * it must be a full comparison, for example "= DATE('now','localtime')". The match time column
	 * holds seconds since the epoch. Returns null if the query throws.
	 */
	public List getMatchesForDate(String dateClause, boolean favoritesOnly,
			boolean newestFirst) {
		List matches = new ArrayList();
		String query;

		// With favoritesOnly set, only matches where either team is followed are kept. Otherwise
		// the first UNION part takes matches whose league and sport form a favorite pair, with
		// that favorite's priority. The second part adds followed-team matches outside favorite
		// leagues with priority 99999, which sorts them after any favorite with a lower value.
		if (favoritesOnly) {
			query = "SELECT DISTINCT m.* FROM elin_355111353 m,elin_354967653 tf WHERE DATE(a5879641, 'unixepoch', 'localtime') "
					+ dateClause + " AND (tf._id = m.a5735431 OR tf._id = m.a5346671)";
			// newestFirst lists the newest date first, grouped by league and title. Otherwise rows run
			// strictly by time.
			query += newestFirst ? " ORDER BY DATE(m.a5879641, 'unixepoch', 'localtime') DESC,m.a5788931,m.a5782931,m.a5633371 COLLATE NOCASE"
					: " ORDER BY m.a5879641,m.a5633371 COLLATE NOCASE,m.a5788931,m.a5782931";
		} else {
			// Matches of favorite leagues, plus matches of followed teams in other leagues
			query = "SELECT DISTINCT m.*,tf._id AS favTeam,l.a1533342 AS lPriority FROM elin_355111353 m,elin_354865653 l LEFT JOIN elin_354967653 tf ON a5735431 =  tf._id OR a5346671 =  tf._id WHERE   DATE(a5879641, 'unixepoch', 'localtime') "
					+ dateClause
					+ " AND a5788931 = l._id AND a5782931 = l.a1533332 UNION SELECT DISTINCT m.*,tf._id AS favTeam,99999 AS lPriority FROM elin_355111353 m,elin_354967653 tf WHERE   DATE(a5879641, 'unixepoch', 'localtime') "
					+ dateClause
					+ " AND (a5735431=tf._id OR a5346671=tf._id) AND a5788931 NOT IN (SELECT _id FROM elin_354865653 WHERE _id=a5788931 AND a5782931=a1533332) ORDER BY lPriority,a5788931,a5782931,a5879641,a5633371";
		}
		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor;
		try {
			// No arguments are bound, because dateClause is already part of the query text.
			cursor = readDb.rawQuery(query, null);
		} catch (Exception ce) {
			return null;
		}

		if (cursor.moveToFirst()) {
			do {
				Match match = new Match();
				match.setLeague(cursor.getInt(cursor.getColumnIndex("a5788931")),
						cursor.getInt(cursor
								.getColumnIndex("a5782931")));
				match.setHomeTeamId(cursor.getInt(cursor.getColumnIndex("a5735431")));
				match.setAwayTeamId(cursor.getInt(cursor.getColumnIndex("a5346671")));
				match.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				match.setTimestamp(cursor.getInt(cursor.getColumnIndex("a5879641")));
				match.setType(cursor.getInt(cursor.getColumnIndex("a5894451")));
				match.setNeutralGround(cursor
						.getInt(cursor.getColumnIndex("a5647991")));
				match.setCountryCode(cursor.getString(cursor
						.getColumnIndex("a5633331")));
				match.setTimeConfirmed(cursor
						.getInt(cursor.getColumnIndex("a5647791")));
				match.setScorers(cursor.getString(cursor
						.getColumnIndex("a5647771")));
				match.setHomeName(cursor.getString(cursor.getColumnIndex("a5633351")));
				match.setTitle(cursor.getString(cursor.getColumnIndex("a5633371")));
				match.setAwayName(cursor
						.getString(cursor.getColumnIndex("a5633391")));
				match.setMinute(cursor.getString(cursor.getColumnIndex("a5647811")));
				match.setTimeText(cursor.getString(cursor
						.getColumnIndex("a5647831")));
				match.setStatus(cursor.getInt(cursor.getColumnIndex("a5647801")));

				// The check order matters here. The favoritesOnly query has no favTeam column, and
				// the short-circuit skips the lookup. In the other query favTeam is non-null only
				// when the LEFT JOIN found a followed team.
				if (favoritesOnly || !cursor.isNull(cursor.getColumnIndex("favTeam"))) {
					match.setFavoriteTeam(true);
				}

				// The home column decides whether both the home and away values are read. An away
				// score stored with a null home score stays unset on the Match.
				if (!cursor.isNull(cursor
						.getColumnIndex("a5479861"))) {
					match.setHomeScore(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5479861"))));
					match.setAwayScore(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5765681"))));
				}

				if (!cursor.isNull(cursor.getColumnIndex("a5905451"))) {
					match.setHomeHalfTimeScore(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5905451"))));
					match.setAwayHalfTimeScore(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5695061"))));
				}

				if (!cursor.isNull(cursor.getColumnIndex("a5346781"))) {
					match.setHomeExtraTimeScore(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5346781"))));
					match.setAwayExtraTimeScore(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5647391"))));
				}

				if (!cursor.isNull(cursor.getColumnIndex("a5883461"))) {
					match.setHomePenaltyScore(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5883461"))));
					match.setAwayPenaltyScore(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5467541"))));
				}

				matches.add(match);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return matches;
	}

	/**
	 * sortBy 1 sorts by name, 3 by country name (in the app's language) then name, and any other
	 * value by _id.
	 * favoritesOnly applies only to 1 and 3; the default branch returns every schedule. Opens a
	 * new readable handle instead of using the cached one.
	 */
	public List getSchedules(boolean favoritesOnly, int sortBy) {
		List schedules = new ArrayList();

		String query = "SELECT * FROM elin_354767653";
		String[] args = null;

		switch (sortBy) {
		case 1:
			query = "SELECT t.* FROM elin_354767653 t ";

			if (favoritesOnly) {
				query += " WHERE  t._id IN (SELECT _id FROM elin_354967653 WHERE _id = t._id)";
			}
			query += " ORDER BY a1917773 COLLATE NOCASE ";
			break;

		case 3:
			// This is an inner join, so a schedule with no country row in the current language is
			// left out of sort 3.
			query = "SELECT t.* FROM elin_354767653 t, elin_351331353 c";
			query += " WHERE t.a1917573 = c._id AND c.a335234 = ?";
			// The country filter uses the app's language string resource, not a parameter of this
			// method.
			args = new String[] { context.getString(R.string.current_language) };

			if (favoritesOnly) {
				query += " AND t._id IN (SELECT _id FROM elin_354967653 WHERE _id = t._id)";
			}
			query += " ORDER BY c.a334234 COLLATE NOCASE,a1917773 COLLATE NOCASE ";
			break;
		default:
			query += " ORDER BY _id";
			break;
		}

		// In debug mode the final SQL is logged before it runs.
		if (AppUtils.debugMode) {
			Log.d(tag, "eml: query: " + query);
		}

		Cursor cursor = getReadableDatabase().rawQuery(query, args);

		if (cursor.moveToFirst()) {
			do {
				Schedule schedule = new Schedule();
				schedule.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				schedule.setCountry(cursor.getString(cursor
						.getColumnIndex("a1917573")));
				schedule.setName(cursor.getString(cursor
						.getColumnIndex("a1917773")));
				schedule.setType(cursor.getInt(cursor
						.getColumnIndex("a1917973")));
				schedule.setGroup(cursor.getInt(cursor
						.getColumnIndex("a1917373")));

				schedules.add(schedule);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return schedules;
	}

	/**
	 * sortBy 2 orders by name then phase, 3 orders by country name in languagePref then name and
	 * phase, and any other value orders by id and sport. favoritesOnly and languagePref take
	 * effect only for 3.
	 */
	public List getStages(boolean favoritesOnly, int sortBy, String languagePref) {

		List leagues = new ArrayList();

		String query = "SELECT * FROM elin_354867653";
		String[] args = null;

		switch (sortBy) {
		case 2:
			query += " ORDER BY a1332534 COLLATE NOCASE,a1332634";
			break;
		case 3:
			query = "SELECT l.* FROM elin_354867653 l, elin_351331353 c";
			query += " WHERE l.a1345345=c._id";
			query += "   AND c.a335234=?";
			args = new String[] { languagePref };
			if (favoritesOnly) {
				// A stage counts as a favorite only if both its league id and its sport id match a
				// favorites row.
				query += " AND l._id IN (SELECT _id FROM elin_354865653 WHERE _id=l._id AND a1533332 = l.a1332531)";
			}
			query += " ORDER BY c.a334234 COLLATE NOCASE,a1332534 COLLATE NOCASE,a1332634";
			break;
		default:
			query += " ORDER BY _id,a1332531";
			break;
		}

		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor = readDb.rawQuery(query, args);
		if (cursor.moveToFirst()) {
			do {
				League league = new League();
				league.setIds(cursor.getInt(cursor.getColumnIndex("_id")),
						cursor.getInt(cursor.getColumnIndex("a1332531")));
				league.setName(cursor.getString(cursor.getColumnIndex("a1332534")));
				league.setPhase(cursor.getString(cursor.getColumnIndex("a1332634")));
				league.setFavoriteLeague(cursor.getInt(cursor.getColumnIndex("a1867942")));
				league.setLocation(cursor.getString(cursor.getColumnIndex("a1345345")));
				leagues.add(league);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return leagues;
	}

	/**
	 * language is compared with the column that insertChannel fills from getLanguage(). Any
	 * nonzero flag reads as favorite. Returns null if the query throws.
	 */
	public List getChannels(boolean favorites, String language) {
		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		List channels = new ArrayList();
		String query = favorites
				? "SELECT * FROM elin_351111353 WHERE a1535531=1 AND  a1112334=? ORDER BY a1112334,a1535534 COLLATE NOCASE,a1331534 COLLATE NOCASE"
				: "SELECT * FROM elin_351111353 WHERE a1112334=? ORDER BY a1112334,a1535534 COLLATE NOCASE,a1331534 COLLATE NOCASE";
		Cursor cursor;

		try {
			cursor = readDb.rawQuery(query, new String[] { language });
		} catch (Exception ce) {
			return null;
		}

		if (cursor.moveToFirst()) {
			do {
				Channel channel = new Channel();
				channel.setId(cursor.getInt(cursor
						.getColumnIndex("_id")));
				channel.setSource(cursor.getString(cursor
						.getColumnIndex("a1535534")));
				channel.setName(cursor.getString(cursor
						.getColumnIndex("a1331534")));
				channel.setUrl(cursor.getString(cursor
						.getColumnIndex("a1335534")));
				channel.setLanguage(cursor.getString(cursor
						.getColumnIndex("a1112334")));
				channel.setFavorite(cursor.getInt(cursor
						.getColumnIndex("a1535531")) != 0);
				channels.add(channel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return channels;
	}

	public List getFixtures(boolean favoritesOnly, String fixtureLanguage, String sportLanguage) {
		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		List fixtures = new ArrayList();
		// Fixtures from three hours ago onwards, of enabled or disabled sports
		String query = favoritesOnly
				? "SELECT * FROM elin_351817353 o,elin_351167653 vs WHERE o.a1867844 = vs._id AND vs.a1335534=1 AND vs.a1112334=? AND o.a1067111=? AND DATETIME(o.a1168545, 'unixepoch', 'localtime') >= DATETIME('now', '-3 hours', 'localtime') ORDER BY o.a1168545,a1997743"
				: "SELECT * FROM elin_351817353 o,elin_351167653 vs WHERE o.a1867844 = vs._id AND vs.a1335534=0 AND vs.a1112334=? AND o.a1067111=? AND DATETIME(o.a1168545, 'unixepoch', 'localtime') >= DATETIME('now', '-3 hours', 'localtime') ORDER BY o.a1168545,a1997743";
		Cursor cursor;
		try {
			// Placeholders bind in order: sportLanguage to vs.a1112334, then fixtureLanguage to o.a1067111.
			cursor = readDb.rawQuery(query, new String[] { sportLanguage, fixtureLanguage });
		} catch (Exception ce) {
			return null;
		}
		if (cursor.moveToFirst()) {
			do {
				Fixture fixture = new Fixture();
				fixture.setSportId(Integer.valueOf(cursor.getInt(cursor
						.getColumnIndex("a1867844"))));
				// A fixture whose sport has no icon, shown by -1, is skipped entirely. For it,
				// only the sport id is read before the row is dropped.
				int icon = AppUtils.getSportIcon(fixture.getSportId().intValue());
				if (icon != -1) {
					fixture.setIcon(icon);
					fixture.setTime(Integer.valueOf(cursor.getInt(cursor
							.getColumnIndex("a1168545"))));
					fixture.setLanguage(cursor.getString(cursor
							.getColumnIndex("a1067111")));
					fixture.setTeams(cursor.getString(cursor
							.getColumnIndex("a1067643")));
					fixture.setStage(cursor.getString(cursor
							.getColumnIndex("a1997743")));
					fixture.setChannelIds(cursor.getString(cursor
							.getColumnIndex("a1269546")));
					fixture.setImage(cursor.getString(cursor
							.getColumnIndex("a1477547")));
					fixture.setChannelNames(cursor.getString(cursor
							.getColumnIndex("a1687549")));
					fixture.setChannelTypes(cursor.getString(cursor
							.getColumnIndex("a1797541")));
					fixtures.add(fixture);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return fixtures;
	}

	/**
	 * An id of -1 empties the sports table. Any other id deletes that sport in every language,
	 * since only _id is matched.
	 */
	public void deleteSport(long id) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		if (id != -1) {
			writeDb.delete("elin_351167653", "_id = ?",
					new String[] { String.valueOf(id) });
		} else {
			writeDb.execSQL("DELETE FROM elin_351167653");
		}
	}

	public void setLocked(boolean lock) {
		locked = lock;
	}

	/**
	 * The three conditions are independent and can all apply in one call. bookmarkText is matched,
	 * ignoring case, against the column that saveBookmark fills with the bookmark text.
	 */
	public void deleteBookmarks(boolean deleteAll, String bookmarkText,
			int bookmarkId) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		if (deleteAll) {
			writeDb.execSQL("DELETE FROM elin_351931353");
		}
		if (bookmarkText != null) {
			writeDb.delete("elin_351931353", "a5788931=? COLLATE NOCASE",
					new String[] { bookmarkText });
		}
		if (bookmarkId != -1) {
			writeDb.delete("elin_351931353", "_id=?",
					new String[] { String.valueOf(bookmarkId) });
		}
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * True when the team id is present in the follows table.
	 */
	public boolean hasFollow(int teamId) {

		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		boolean rc = false;
		Cursor cursor = readDb.rawQuery("SELECT 1 FROM elin_354967653 WHERE _id = ?",
				new String[] { String.valueOf(teamId) });

		if (cursor.getCount() > 0) {
			rc = true;
		}
		cursor.close();

		return rc;
	}

	/**
	 * eventId is compared with the column that insertAlert fills from getEventId(), and language
	 * with the one filled from getLanguage().
	 */
	public boolean hasAlert(int eventId, String language) {

		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		boolean rc = false;
		Cursor cursor = readDb.rawQuery("SELECT 1 FROM elin_354867353 WHERE a1867742 = ? AND a1867772 = ?",
				new String[] { String.valueOf(eventId), language });
		if (cursor.getCount() > 0) {
			rc = true;
		}
		cursor.close();
		return rc;
	}

	/**
	 * Rewrites scores, names, title, scorers, minute, time text, status, time and the two flags.
	 * League, sport, type, subtype, team ids and country code keep their inserted values. Returns
	 * 0 when no match has that id.
	 */
	public int updateMatch(Match match) {
		ContentValues updateMatch;

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		updateMatch = new ContentValues();
		updateMatch.put("a5479861", match.getHomeScore());
		updateMatch.put("a5905451", match.getHomeHalfTimeScore());
		updateMatch.put("a5346781", match.getHomeExtraTimeScore());
		updateMatch.put("a5883461", match.getHomePenaltyScore());
		updateMatch.put("a5765681", match.getAwayScore());
		updateMatch.put("a5695061", match.getAwayHalfTimeScore());
		updateMatch.put("a5647391", match.getAwayExtraTimeScore());
		updateMatch.put("a5467541", match.getAwayPenaltyScore());
		updateMatch.put("a5633351", match.getHomeName());
		updateMatch.put("a5633371", match.getTitle());
		updateMatch.put("a5633391", match.getAwayName());
		updateMatch.put("a5647771", match.getScorers());
		updateMatch.put("a5647811", match.getMinute());
		updateMatch.put("a5647831", match.getTimeText());
		updateMatch.put("a5647801", match.getStatus());
		updateMatch.put("a5879641", match.getTimestamp());
		updateMatch.put("a5647991", match.isNeutralGround() ? 1 : 0);
		updateMatch.put("a5647791", match.isTimeConfirmed() ? 1 : 0);
		return writeDb.update("elin_355111353", updateMatch, "_id = ?",
				new String[] { String.valueOf(match.getId()) });
	}

	/**
	 * Returns null when no bookmark has the id. The two flags read as true only when stored as
	 * exactly 1.
	 */
	public Bookmark findBookmark(int bookmarkId) {

		Bookmark bookmark = null;

		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor = readDb.rawQuery("SELECT * FROM elin_351931353 WHERE _id=?",
				new String[] { String.valueOf(bookmarkId) });

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				bookmark = new Bookmark();
				bookmark.setId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
				bookmark.setSportId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5517931"))));
				bookmark.setIcon(cursor.getInt(cursor.getColumnIndex("a5791931")));
				bookmark.setLeagueId(cursor.getInt(cursor.getColumnIndex("a5797931")));
				bookmark.setUpdatedTime(cursor.getLong(cursor.getColumnIndex("a5789931")));
				bookmark.setText(cursor.getString(cursor.getColumnIndex("a5788931")));
				bookmark.setFavoriteTeam(cursor.getInt(cursor.getColumnIndex("a5787931")) == 1);
				bookmark.setFavoriteLeague(cursor.getInt(cursor.getColumnIndex("a5777931")) == 1);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return bookmark;
	}

	/**
	 * listType 0 lists alerts in favorite leagues, 1 those with a followed team, and 2 the rest; any
	 * other value returns null. language is bound to the language column a1867772. All three keep
	 * only alerts dated today or later, by local date.
	 */
	public List getAlerts(int listType, String language) {
		String query;
		List alerts = new ArrayList();

		switch (listType) {
		case 0:
			query = "SELECT * FROM elin_354867353 o,elin_354865653 l WHERE o.a1867942 = l._id AND o.a1867352 = l.a1533332 AND o.a1867772 = ? AND DATE(o.a1868542, 'unixepoch', 'localtime') >= DATE('now', 'localtime') ORDER BY o.a1868542,o.a1867942,o.a1867352";
			break;

		case 1:
			query = "SELECT * FROM elin_354867353 o,elin_354967653 t WHERE (o.a1867562 = t._id OR o.a1867572 = t._id) AND o.a1867772 = ? AND DATE(o.a1868542, 'unixepoch', 'localtime') >= DATE('now', 'localtime') ORDER BY o.a1868542,o.a1867942,o.a1867352";
			break;

		case 2:
			// Alerts involving neither followed teams nor favorite leagues
			query = "SELECT * FROM elin_354867353 o WHERE a1867772 = ?  AND ((a1867562 IS NOT NULL  AND a1867562 NOT IN (SELECT _id FROM elin_354967653)) OR a1867562 IS NULL)  AND ((a1867572 IS NOT NULL  AND a1867572 NOT IN (SELECT _id FROM elin_354967653)) OR a1867572 IS NULL)  AND ((a1867942 IS NOT NULL  AND a1867942 NOT IN (SELECT _id FROM elin_354865653 WHERE _id = o.a1867942 AND a1533332 = o.a1867352)) OR a1867942 IS NULL) AND DATE(a1868542, 'unixepoch', 'localtime') >= DATE('now', 'localtime')"
					+ " ORDER BY a1868542,a1867642 COLLATE NOCASE,a1997742 COLLATE NOCASE";
			break;
		default:
			return null;
		}
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor;

		try {
			cursor = db.rawQuery(query, new String[] { language });
		} catch (Exception ce) {
			return null;
		}
		// Sort 0 takes the default branch of getStages, so every stored stage is loaded and the
		// language argument has no effect there. The list supplies each alert's league location.
		List stages = getStages(false, 0, language);

		if (cursor.moveToFirst()) {
			do {
				Alert alert = new Alert();
				alert.setEventId(Integer.valueOf(cursor
						.getInt(cursor.getColumnIndex("a1867742"))));
				alert.setTime(cursor.getInt(cursor
						.getColumnIndex("a1868542")));
				alert.setLanguage(cursor.getString(cursor
						.getColumnIndex("a1867772")));
				alert.setChannelIds(cursor.getString(cursor
						.getColumnIndex("a1869542")));
				alert.setChannelNames(cursor.getString(cursor
						.getColumnIndex("a1877542")));
				alert.setChannelTypes(cursor.getString(cursor
						.getColumnIndex("a1887542")));
				alert.setImage(cursor.getString(cursor
						.getColumnIndex("a1897542")));
				alert.setHomeName(cursor.getString(cursor
						.getColumnIndex("a1867642")));
				alert.setAwayName(cursor.getString(cursor
						.getColumnIndex("a1997742")));
				alert.setLeagueName(cursor.getString(cursor
						.getColumnIndex("a1867842")));

				if (!cursor.isNull(cursor.getColumnIndex("a1867562"))) {
					alert.setHomeTeamId(Integer.valueOf(cursor.getInt(cursor
							.getColumnIndex("a1867562"))));
				}
				if (!cursor.isNull(cursor
						.getColumnIndex("a1867572"))) {
					alert.setAwayTeamId(Integer.valueOf(cursor.getInt(cursor
							.getColumnIndex("a1867572"))));
				}
				if (!cursor.isNull(cursor
						.getColumnIndex("a1867942"))) {
					alert.setLeague(
							Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a1867942"))),
							Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a1867352"))));

					boolean leagueFound = false;

					// Linear search for the stage with the alert's league id and sport id. Work
					// grows with alerts times stages, and an alert whose league is not stored
					// keeps no location.
					Iterator iterator = stages.iterator();
					League sportsleague = null;
					do {
						if (!iterator.hasNext()) {
							break;
						}
						sportsleague = (League) iterator.next();
						if (sportsleague.getId() != alert.getLeagueId().intValue() ||
								alert.getLeagueSportId().intValue() != sportsleague.getSportId()) {
							continue;
						}
						leagueFound = true;
						break;
					} while (true);

					if (leagueFound) {
						alert.setLocation(sportsleague.getLocation());
					}
				}

				alerts.add(alert);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return alerts;
	}

	/**
	 * Reads every bookmark and writes each one back with a recomputed icon, even when the icon is
	 * unchanged. Inside onUpgrade it runs on the database being upgraded, because both cached
	 * handles point at it.
	 */
	public void refreshBookmarkIcons() {
		List bookmarks = getBookmarks();

		for (Iterator iterator = bookmarks.iterator(); iterator.hasNext();) {
			Bookmark bookmark = (Bookmark) iterator.next();

			if (bookmark.isFavoriteLeague()) {
				// The league is looked up under sport id 1 only. If it is not found there, the
				// bookmark gets the search icon instead of a country flag.
				League league = findStage(bookmark.getLeagueId(), 1);
				if (league == null) {
					bookmark.setIcon(R.drawable.abs__ic_search);
				} else {
					bookmark.setIcon(AppUtils.getCountryFlagIcon(league.getLocation()));
				}
				updateBookmark(bookmark);
			} else if (bookmark.isFavoriteTeam()) {
				bookmark.setIcon(R.drawable.favorite_team_icon);
				updateBookmark(bookmark);
			} else {
				bookmark.setIcon(R.drawable.abs__ic_search);
				updateBookmark(bookmark);
			}
		}

	}

	/**
	 * An id of -1 removes every followed team, and any other value removes just that team.
	 */
	public void deleteFollow(long teamId) {

		if (writeDb == null) {
			writeDb = getWritableDatabase(); 
		}

		if (teamId != -1) {
			writeDb.delete("elin_354967653", "_id=?",
					new String[] { String.valueOf(teamId) });
		} else {
			writeDb.execSQL("DELETE FROM elin_354967653");
		}
	}

	/**
	 * An id of -1 empties the stage table, and sportId is then ignored. Otherwise only the (id,
	 * sport) row is removed.
	 */
	public void deleteStage(long id, int sportId) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		if (id != -1) {
			writeDb.delete("elin_354867653", "_id = ? AND a1332531 = ?", new String[] {
							String.valueOf(id), String.valueOf(sportId) });
		} else {
			writeDb.execSQL("DELETE FROM elin_354867653");
		}
	}

	/**
	 * With false, only channels whose favorite flag is 0 are deleted, and favorites are kept.
	 */
	public void deleteChannels(boolean allChannelsSelected) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		if (allChannelsSelected) {
			writeDb.execSQL("DELETE FROM elin_351111353");
		} else {
			writeDb.execSQL("DELETE FROM elin_351111353 WHERE a1535531=0");  
		}
	}

	/**
	 * The column aliases use the SearchManager suggestion names. The text matches anywhere, not
	 * only at the start, and a % or _ in text acts as a LIKE wildcard. Results come
	 * newest first. The caller must close the returned cursor.
	 */
	public Cursor searchBookmarks(int sportId, String text) {
		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		return readDb.rawQuery(
				"SELECT  _id,a5788931 as suggest_text_1,a5791931 as suggest_icon_1,_id as suggest_intent_data_id FROM elin_351931353 WHERE a5517931=? AND a5788931 LIKE ? ORDER BY a5789931 DESC",
						new String[] { String.valueOf(sportId), "%" + text + "%" });
	}

	public void addFavoriteLeagueBookmarks() {
		int lastLeague = 0;
		// Loads favorite stages for the app language, ordered by country name, then stage name,
		// then phase.
		List leagues = getStages(true, 3, context.getString(R.string.current_language));

		for (Iterator iterator = leagues.iterator(); iterator.hasNext();) {

			League league = (League) iterator.next();

			// A stage whose id equals the previous row's id is skipped. Repeats that are not
			// adjacent are still handled again, and the bookmark search below stops them from
			// being added twice.
			if (lastLeague != league.getId()) {
				lastLeague = league.getId();
				// searchBookmarks matches the name anywhere in a bookmark's text. An existing
				// bookmark containing the league name, such as "Cup Final" for "Cup", therefore
				// blocks the new one.
				Cursor cursor = searchBookmarks(0, league.getName());
				boolean insertBookmark;

				if (cursor == null) {
					insertBookmark = true;
				} else {
					insertBookmark = cursor.getCount() <= 0;
					cursor.close();
				}

				if (insertBookmark) {
					// Saved under sport 0 as a favorite-league bookmark, with the league's country
					// flag as its icon.
					saveBookmark(0, league.getName(), -1, false, true, league.getId(), 
							AppUtils.getCountryFlagIcon(league.getLocation()));
				}
			}
		}
		return;
	}

	public void deleteMatch(long id) {

		// During a transaction, beginTransaction has already filled writeDb, so no new handle is
		// opened here.
		if (!transactionStarted && writeDb == null) {
			writeDb = getWritableDatabase();
		}

		// An id of -1 deletes every stored match.
		if (id != -1) {
			writeDb.delete("elin_355111353", "_id = ?",
					new String[] { String.valueOf(id) });
		} else {
			writeDb.execSQL("DELETE FROM elin_355111353");
		}
	}

	public void deleteFavorite(long leagueId, int sportId) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		// Turns on write-ahead logging on API 11 and above before deleting, as beginTransaction
		// also does.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			writeDb.enableWriteAheadLogging();
		}

		// A leagueId of -1 removes all favorites, whatever sportId is.
		if (leagueId != -1) {
			writeDb.delete("elin_354865653", "_id = ? AND a1533332 = ?", new String[] {
							String.valueOf(leagueId), String.valueOf(sportId) });
		} else {
			writeDb.execSQL("DELETE FROM elin_354865653");
		}
	}

	/**
	 * Deletes by schedule id; -1 empties the schedules table.
	 */
	public void deleteSchedule(long teamId) {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		if (teamId != -1) {
			writeDb.delete("elin_354767653", "_id = ?",
					new String[] { String.valueOf(teamId) });
		} else {
			writeDb.execSQL("DELETE FROM elin_354767653");
		}
	}

	/**
	 * Returns false without doing anything if a transaction is already open or the lock is held.
	 * On success, endTransaction must follow to clear both flags.
	 */
	public boolean beginTransaction() {

		if (transactionStarted || locked) {
			return false; 
		}

		setLocked(true);
		transactionStarted = true;

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		// Below API 11 no SQL transaction is opened, and only the flags are set, so the writes in
		// between apply one at a time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			writeDb.enableWriteAheadLogging();
			writeDb.beginTransactionNonExclusive();
		}

		return true;
	}

	/**
	 * Clears both flags first. On API 11 and above it then marks the transaction successful and
	 * ends it, so the writes are always committed and this class never rolls them back. It needs
	 * writeDb, which beginTransaction has set.
	 */
	public void endTransaction() {

		transactionStarted = false;
		setLocked(false);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			writeDb.setTransactionSuccessful();
			writeDb.endTransaction();
		}
	}

	/**
	 * Lists favorites joined to their stage rows, lowest priority first. A favorite with no
	 * matching (league, sport) stage is left out. Returns null if the query throws.
	 */
	public List getFavorites() {

		List favorites = new ArrayList();

		SQLiteDatabase readableDatabase = getReadableDatabase();
		Cursor cursor;
		try {
			cursor = readableDatabase.rawQuery("SELECT *  FROM elin_354865653 lf,elin_354867653 l WHERE lf._id = l._id AND lf.a1533332 = l.a1332531 ORDER BY lf.a1533342",
					null);

		} catch (Exception ce) {
			return null;
		}

		if (cursor.moveToFirst()) {
			do {
				Favorite favorite = new Favorite();
				favorite.setIds(
						cursor.getInt(cursor.getColumnIndex("_id")),
						cursor.getInt(cursor.getColumnIndex("a1533332")));
				favorite.setPriority(cursor.getInt(cursor.getColumnIndex("a1533342")));
				favorite.setLocation(cursor.getString(cursor.getColumnIndex("a1345345")));
				String phase = cursor.getString(cursor.getColumnIndex("a1332634"));

				// The title is "name - phase", or the name alone when the phase is empty.
				phase = phase.length() > 0 
						? (cursor.getString(cursor.getColumnIndex("a1332534")) + " - " + phase)
								: cursor.getString(cursor.getColumnIndex("a1332534"));

						favorite.setTitle(phase);
						favorites.add(favorite);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return favorites;
	}

	/**
	 * Returns the distinct favorite league ids as a comma list. Ids 4 and 13 build ",4,13", and
	 * dropping the first character gives "4,13". An empty table returns "", and a failed query
	 * returns null.
	 */
	public String getFavoriteIds() {
		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor;
		String ids = "";

		try {
			cursor = readDb.rawQuery("SELECT DISTINCT _id FROM elin_354865653", null);
		} catch (Exception ce) {
			return null;
		}

		if (cursor.moveToFirst()) {
			do {
				ids += ("," + cursor.getInt(cursor.getColumnIndex("_id")));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return ids.length() == 0 ? "" : ids.substring(1);
	}

	/**
	 * Builds the followed team ids the same way as getFavoriteIds, for example "42,57", or "" when
	 * none are followed.
	 */
	public String getFollowIds() {
		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor;
		String ids = "";

		try {
			cursor = readDb.rawQuery("SELECT * FROM elin_354967653", null);
		} catch (Exception ce) {
			return null;
		}
		if (cursor.moveToFirst()) {
			do {
				ids += ("," + cursor.getInt(cursor.getColumnIndex("_id")));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return ids.length() == 0 ? "" : ids.substring(1);
	}

	/**
	 * Removes every alert in all languages.
	 */
	public void clearAlerts() {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		writeDb.execSQL("DELETE FROM elin_354867353");
	}

	/**
	 * Removes every fixture in all languages.
	 */
	public void clearFixtures() {

		if (writeDb == null) {
			writeDb = getWritableDatabase();
		}

		writeDb.execSQL("DELETE FROM elin_351817353");
	}

	/**
	 * Returns every bookmark in whatever order SQLite yields them, with the flags true only when
	 * stored as 1.
	 */
	public List getBookmarks() {
		List bookmarks = new ArrayList();
		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor = readDb.rawQuery("SELECT * FROM elin_351931353", null);
		if (cursor.moveToFirst()) {
			do {
				Bookmark bookmark = new Bookmark();
				bookmark.setId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
				bookmark.setIcon(cursor.getInt(cursor.getColumnIndex("a5791931")));
				bookmark.setUpdatedTime(cursor.getLong(cursor.getColumnIndex("a5789931")));
				bookmark.setLeagueId(cursor.getInt(cursor.getColumnIndex("a5797931")));

				bookmark.setSportId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("a5517931"))));
				bookmark.setFavoriteTeam(cursor.getInt(cursor.getColumnIndex("a5787931")) == 1);
				bookmark.setFavoriteLeague(cursor.getInt(cursor.getColumnIndex("a5777931")) == 1);
				bookmark.setText(cursor.getString(cursor.getColumnIndex("a5788931")));

				bookmarks.add(bookmark);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return bookmarks;
	}

	/**
	 * Current time is taken in seconds to match the stored match times. With now at 100000, the
	 * window for unscored status-0 matches is from 56800 to 100000, because 60*60*12 is 43200. Any
	 * status-1 match counts regardless of time.
	 */
	public boolean hasLiveMatches() {
		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		// Live matches, or matches started in the last 12 hours without a score yet
		String query = "SELECT " + 
				(AppUtils.debugMode.booleanValue() ? "*" : "1" ) + 
				" FROM elin_355111353" + 
				" WHERE a5647801=1" + 
				" OR (a5647801=0 AND " + 
				"a5879641<" + (System.currentTimeMillis()/1000) + 
				" AND a5879641>" + ((System.currentTimeMillis()/1000)-(60*60*12)) + 
				" AND a5479861 IS NULL) LIMIT 1";

		// No parameters are bound, since both bounds are written into the query text.
		Cursor cursor = readDb.rawQuery(query, new String[] {});

		// Debug mode only changes the selected columns and positions the cursor. The returned
		// result is the same.
		if (AppUtils.debugMode && cursor.getCount() > 0) {
			cursor.moveToFirst();
		}

		boolean rc = cursor.getCount() > 0;
		cursor.close();
		return rc;
	}

	/**
	 * Returns the earliest stored time of a match with status 0 in milliseconds, computed as a
	 * long through 1000L, or 0 when no match has status 0.
	 */
	public long getNextMatchTime() {

		if (readDb == null) {
			readDb = getReadableDatabase();
		}

		Cursor cursor = readDb.rawQuery("SELECT a5879641 FROM elin_355111353 WHERE a5647801=0 ORDER BY a5879641 LIMIT 1",
				new String[0]);  

		long rc;

		if (cursor.getCount() == 0) {
			cursor.close();
			rc = 0L;
		} else {
			cursor.moveToFirst();
			// The stored time is in seconds, so a value of 1000 gives 1000000 milliseconds.
			// Matches with status 0 whose time is already past are included too.
			rc = cursor.getInt(cursor.getColumnIndex("a5879641")) * 1000L;
			cursor.close();
		}
		return rc;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Both handles are pointed at db so that refreshBookmarkIcons, addFavoriteLeagueBookmarks
		// and the seed methods write into the database being upgraded.
		writeDb = db;
		readDb = db;

		// The bookmarks table must exist before addFavoriteLeagueBookmarks inserts into it.
		if (oldVersion == 1) {
			createTableSchedules(db);
			createTableBookmarks(db);
			this.addFavoriteLeagueBookmarks();
		}

		// Only one of these branches runs per call, since oldVersion has a single value.
		if (oldVersion == 2) {
			createTableSchedules(db);
			this.refreshBookmarkIcons();
		}

		if (oldVersion == 3) {
			createTableSchedules(db);
			this.refreshBookmarkIcons();
		}

		// IF NOT EXISTS lets this run on every upgrade without failing once the index exists.
		db.execSQL("CREATE INDEX IF NOT EXISTS i71 ON elin_351931353 (a5517931);");

		// Emptying the table first lets seedCountries insert without hitting the (code, language)
		// key.
		db.execSQL("DELETE FROM elin_351331353");
		seedCountries();

		// Deleting all sports and reseeding resets every enabled flag to the seeded defaults, in
		// which only ids 3 and 0 are enabled.
		this.deleteSport(-1);
		seedSports();
	}

	private void createTableCountries(SQLiteDatabase db) {
		// The key is (code, language), so a country code has at most one name per language.
		db.execSQL("CREATE TABLE elin_351331353(_id CHAR(2) ,a335234 CHAR(2) NOT NULL,a334234 VARCHAR NOT NULL, PRIMARY KEY (_id,a335234))");
	}

	private void createTableSports(SQLiteDatabase db) {
		// The key is (id, language). The flag column holds 1 for enabled and 0 for disabled.
		db.execSQL("CREATE TABLE elin_351167653(_id INTEGER NOT NULL,a1112334 CHAR(2) NOT NULL,a1331534 TEXT NOT NULL,a1335534 INT NOT NULL, PRIMARY KEY (_id,a1112334))");
	}

	private void createTableFavorites(SQLiteDatabase db) {
		// The key is (league id, sport id). The third column is the priority used for ordering.
		db.execSQL("CREATE TABLE elin_354865653(_id INTEGER NOT NULL,a1533332 SMALLINT NOT NULL,a1533342 SMALLINT NOT NULL, PRIMARY KEY (_id,a1533332))");
	}

	private void createTableSchedules(SQLiteDatabase db) {
		// The id is the rowid, so insertSchedule returns it on success.
		db.execSQL("CREATE TABLE elin_354767653(_id INTEGER PRIMARY KEY,a1917773 TEXT NOT NULL,a1917373 TINYINT NOT NULL,a1917973 TINYINT NOT NULL,a1917573 TEXT NOT NULL)");
	}

	private void createTableStages(SQLiteDatabase db) {
		// The key is (id, sport id). Every column is NOT NULL, so a stage needs a name, phase and
		// location string.
		db.execSQL("CREATE TABLE elin_354867653(_id INTEGER NOT NULL,a1332531 SMALLINT NOT NULL,a1332534 TEXT NOT NULL,a1332634 TEXT NOT NULL,a1345345 CHAR(2) NOT NULL,a1867942 TINYINT NOT NULL, PRIMARY KEY (_id,a1332531))");
	}

	private void createTableLeagueNames(SQLiteDatabase db) {
		// The id is the rowid. The language column is indexed by createIndices.
		db.execSQL("CREATE TABLE elin_354167653(_id INTEGER PRIMARY KEY,a1332531 INTEGER NOT NULL,a1332634 TINYINT NOT NULL,a1112334 TEXT NOT NULL,a1332534 TEXT NOT NULL)");
	}

	private void createTableChannels(SQLiteDatabase db) {
		// The key is the channel id alone, so one id holds one language.
		db.execSQL("CREATE TABLE elin_351111353(_id INTEGER NOT NULL,a1112334 CHAR(2) NOT NULL,a1331534 VARCHAR NOT NULL,a1335534 VARCHAR NOT NULL,a1535534 VARCHAR NOT NULL,a1535531 TINYINT NOT NULL, PRIMARY KEY (_id))");
	}

	private void createTableFollows(SQLiteDatabase db) {
		// One column: the ids of followed teams.
		db.execSQL("CREATE TABLE elin_354967653(_id INTEGER PRIMARY KEY)");
	}

	private void createTableFixtures(SQLiteDatabase db) {
		// Ids are generated, and every other column accepts null.
		db.execSQL("CREATE TABLE elin_351817353(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,a1067111 CHAR(2),a1067643 VARCHAR,a1997743 VARCHAR,a1168545 INTEGER,a1867844 INTEGER,a1269546 VARCHAR,a1477547 VARCHAR,a1687549 VARCHAR,a1797541 VARCHAR)");
	}

	private void createTableMatches(SQLiteDatabase db) {

		// Only the eight score columns accept null. getMatchesForDate and hasLiveMatches treat a
		// null home score as no score yet.
		db.execSQL("CREATE TABLE elin_355111353(_id INTEGER PRIMARY KEY,a5894451 TINYINT NOT NULL,a5394451 TINYINT NOT NULL,a5879641 INTEGER NOT NULL,a5735431 INTEGER NOT NULL,a5479861 TINYINT NULL,a5905451 TINYINT NULL,a5346781 TINYINT NULL,a5883461 TINYINT NULL,a5346671 INTEGER NOT NULL,a5765681 TINYINT NULL,a5695061 TINYINT NULL,a5647391 TINYINT NULL,a5467541 TINYINT NULL,a5788931 INTEGER NOT NULL,a5782931 INTEGER NOT NULL,a5633331 CHAR(2) NOT NULL,a5647771 VARCHAR NOT NULL,a5633351 VARCHAR NOT NULL,a5633371 VARCHAR NOT NULL,a5633391 VARCHAR NOT NULL,a5647991 TINYINT NOT NULL,a5647791 TINYINT NOT NULL,a5647811 TINYINT NOT NULL,a5647831 TINYINT NOT NULL,a5647801 TINYINT NOT NULL)");
	}

	private void createTableAlerts(SQLiteDatabase db) {
		// Ids are generated. Team and league columns may be null, and getAlerts list type 2
		// handles those nulls explicitly.
		db.execSQL("CREATE TABLE elin_354867353(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,a1867772 CHAR(2),a1867742 INTEGER,a1867942 INTEGER,a1867352 INTEGER,a1867562 INTEGER,a1867572 INTEGER,a1867642 VARCHAR,a1997742 VARCHAR,a1867842 VARCHAR,a1868542 INTEGER,a1869542 VARCHAR,a1877542 VARCHAR,a1887542 VARCHAR,a1897542 VARCHAR)");

	}

	private void createTableBookmarks(SQLiteDatabase db) {
		// Ids are generated. The icon and league columns accept null, and the time column holds
		// milliseconds.
		db.execSQL("CREATE TABLE elin_351931353(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,a5517931 TINYINT NOT NULL,a5788931 VARCHAR NOT NULL,a5787931 TINYINT NOT NULL,a5777931 TINYINT NOT NULL,a5791931 INTEGER NULL,a5797931 INTEGER NULL,a5789931 INT NOT NULL)");
	}

	private void createIndices(SQLiteDatabase db) {
		// These indexes cover the columns the queries above filter and sort on: channel language
		// and favorite flag, match league, time and status, bookmark sport, alert event, language,
		// league pair and time, and fixture sport, time and language.
		db.execSQL("CREATE INDEX i1 ON elin_351111353 (a1112334);");

		db.execSQL("CREATE INDEX i2 ON elin_351111353 (a1535531);");

		db.execSQL("CREATE INDEX i3 ON elin_355111353 (a5788931);");

		db.execSQL("CREATE INDEX i4 ON elin_355111353 (a5879641);");

		db.execSQL("CREATE INDEX i5 ON elin_355111353 (a5647801);");

		db.execSQL("CREATE INDEX i6 ON elin_354167653 (a1112334);");

		db.execSQL("CREATE INDEX i7 ON elin_351931353 (a5517931);");

		db.execSQL("CREATE INDEX i8 ON elin_354867353 (a1867742);");

		db.execSQL("CREATE INDEX i9 ON elin_354867353 (a1867772);");

		db.execSQL("CREATE INDEX i10 ON elin_354867353 (a1867942,a1867352);");

		db.execSQL("CREATE INDEX i11 ON elin_354867353 (a1868542);");

		db.execSQL("CREATE INDEX i12 ON elin_351817353 (a1867844);");

		db.execSQL("CREATE INDEX i13 ON elin_351817353 (a1168545);");

		db.execSQL("CREATE INDEX i14 ON elin_351817353 (a1067111);");
	}

}
