/*
 * Stand-in for the app's server: every download of old/service/emlService and of the screens
 * (matches, TV listings, leagues, other sports, news sources and their RSS feeds, match events and
 * videos, teams and team venues, fixtures tables, images). A JDK HTTP server on 127.0.0.1 that
 * answers from the files in stubs/data, computed per request in the format the app's parsers read.
 * Requests are told apart by asking the app's own URL builders at run time (AppUtils,
 * emlService.fullUrl) and comparing path and query prefixes; no route is spelled here. Start it
 * from the class loader that runs the app (the Robolectric test or launcher), so that
 * emlService.fullUrl is the value the service set.
 */
package com.prirotia.tfutboltv.stub;

import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class AppServer {

	/** The setting the app's HTTP client and image loader read. */
	public static final String SERVER_PROPERTY = "tfutboltv.server";
	/** Optional setting: the data folder, stubs/data by default. */
	public static final String DATA_PROPERTY = "tfutboltv.data";

	private static final String JSON = "application/json; charset=utf-8";
	private static final String SEPARATOR = "|elin|";

	private static HttpServer server;
	private static ExecutorService executor;
	private static File dataDir;
	private static String base;

	private AppServer() {
	}

	/** Starts with the data in stubs/data (or the folder named by tfutboltv.data). */
	public static synchronized String start() {
		return start(new File(System.getProperty(DATA_PROPERTY, "stubs/data")));
	}

	/**
	 * Starts on a free port of 127.0.0.1, sets tfutboltv.server and returns the base
	 * "http://127.0.0.1:PORT". A second call returns the running server's base.
	 */
	public static synchronized String start(File data) {
		if (server != null)
			return base;
		try {
			dataDir = data;
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			executor = Executors.newFixedThreadPool(4, runnable -> {
				Thread thread = new Thread(runnable, "AppServer");
				thread.setDaemon(true);
				return thread;
			});
			server.setExecutor(executor);
			server.createContext("/", AppServer::handle);
			server.start();
			base = "http://127.0.0.1:" + server.getAddress().getPort();
			System.setProperty(SERVER_PROPERTY, base);
			return base;
		} catch (IOException e) {
			server = null;
			throw new UncheckedIOException(e);
		}
	}

	/** Stops the server and clears tfutboltv.server. */
	public static synchronized void stop() {
		if (server == null)
			return;
		server.stop(0);
		executor.shutdownNow();
		if (base.equals(System.getProperty(SERVER_PROPERTY)))
			System.clearProperty(SERVER_PROPERTY);
		server = null;
		executor = null;
		base = null;
	}

	/** The running server's base, or null. */
	public static synchronized String getBaseUrl() {
		return base;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String target = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
		String type = JSON;
		byte[] body;
		try {
			Object reply = answer(target);
			if (reply instanceof byte[]) {
				type = "image/png";
				body = (byte[]) reply;
			} else {
				String text = (String) reply;
				if (text.startsWith("<?xml"))
					type = "application/rss+xml; charset=utf-8";
				body = text.getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			body = "[]".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
		exchange.close();
	}

	/**
	 * The app's routes are built afresh for each request (emlService.fullUrl exists only once the
	 * service is created); the longest matching prefix wins. Paths the server owns (/feed/,
	 * /img/) come after them.
	 */
	private static Object answer(String target) throws Exception {
		String route = null;
		String rest = "";
		int longest = 0;
		for (String[] candidate : routes()) {
			if (target.startsWith(candidate[1]) && candidate[1].length() > longest) {
				route = candidate[0];
				rest = target.substring(candidate[1].length());
				longest = candidate[1].length();
			}
		}
		if (route == null) {
			if (target.startsWith("/feed/"))
				return feed(leadingInt(target.substring(6)));
			if (target.startsWith("/img/"))
				return png(target);
			return "[]";
		}
		Map<String, String> query = params(target);
		switch (route) {
			case "matches":
				return matches(query);
			case "tv":
				return tv(query);
			case "leagues":
				return leagues(query.getOrDefault("l", "EN"));
			case "sports":
				return sports(language(rest));
			case "sources":
				return sources();
			case "events":
				return events(leadingInt(rest));
			case "videos":
				return videos(leadingInt(rest));
			case "teams":
				return teams(language(rest));
			case "venue":
				return venue(language(rest), leadingInt(query.getOrDefault("t", "0")));
			case "tables":
				return tables(query);
			default:
				return png(target);
		}
	}

	private static List<String[]> routes() {
		List<String[]> routes = new ArrayList<String[]>();
		route(routes, "matches", AppUtils.buildBaseUrl() + "matches" + AppUtils.buildSegmentH());
		route(routes, "tv", AppUtils.buildBaseUrl() + "on_tv" + AppUtils.buildSegmentH());
		route(routes, "leagues", AppUtils.buildEndpointI());
		route(routes, "sports", AppUtils.buildEndpointG());
		route(routes, "sources", AppUtils.buildEndpointH());
		route(routes, "events", AppUtils.buildEndpointD());
		route(routes, "videos", AppUtils.buildEndpointE());
		route(routes, "teams", AppUtils.buildEndpointJ());
		route(routes, "venue", AppUtils.buildPathWithSegment(""));
		route(routes, "shield", AppUtils.buildEndpointC());
		route(routes, "thumbnail", AppUtils.buildEndpointF());
		route(routes, "tables", emlService.fullUrl);
		return routes;
	}

	private static void route(List<String[]> routes, String name, String url) {
		String prefix = pathAndQuery(url);
		if (prefix.length() > 1)
			routes.add(new String[] { name, prefix });
	}

	/** Path and query of a URL the app built, the part the client keeps when it rewrites the host. */
	static String pathAndQuery(String url) {
		if (url == null || url.length() == 0)
			return "";
		try {
			URI uri = new URI(url);
			String path = uri.getRawPath() == null ? "" : uri.getRawPath();
			return uri.getRawQuery() == null ? path : path + "?" + uri.getRawQuery();
		} catch (URISyntaxException e) {
			int scheme = url.indexOf("://");
			int path = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
			return path < 0 ? "" : url.substring(path);
		}
	}

	/** name=value pairs of the request; a later pair wins over an earlier one. */
	private static Map<String, String> params(String target) {
		Map<String, String> query = new HashMap<String, String>();
		for (String part : target.split("[?&]")) {
			int eq = part.indexOf('=');
			if (eq > 0)
				query.put(part.substring(0, eq), part.substring(eq + 1));
		}
		return query;
	}

	/** The language code the app appends to a route, up to the next parameter. */
	private static String language(String rest) {
		String code = rest.split("[?&]", 2)[0];
		return code.length() == 0 ? "EN" : code;
	}

	private static int leadingInt(String text) {
		int end = 0;
		if (text.startsWith("-"))
			end = 1;
		while (end < text.length() && Character.isDigit(text.charAt(end)))
			end++;
		try {
			return Integer.parseInt(text.substring(0, end));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Set<Integer> ids(String list) {
		Set<Integer> ids = new HashSet<Integer>();
		if (list != null)
			for (String id : list.split(","))
				if (id.trim().length() > 0)
					ids.add(leadingInt(id.trim()));
		return ids;
	}

	// ---- data ----

	private static Object data(String name) throws IOException, JSONException {
		String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
		return new JSONTokener(text).nextValue();
	}

	/** A text of the data: a plain value, or an object by language (falls back to its first). */
	private static String text(Object value, String lang) {
		if (value instanceof JSONObject) {
			JSONObject byLanguage = (JSONObject) value;
			if (byLanguage.has(lang))
				return byLanguage.optString(lang);
			return byLanguage.length() == 0 ? "" : byLanguage.optString(byLanguage.keys().next());
		}
		return value == null || value == JSONObject.NULL ? "" : value.toString();
	}

	private static Map<Integer, JSONObject> byId(JSONArray list, String key) {
		Map<Integer, JSONObject> map = new HashMap<Integer, JSONObject>();
		for (int i = 0; i < list.length(); i++)
			map.put(list.optJSONObject(i).optInt(key), list.optJSONObject(i));
		return map;
	}

	private static Map<Integer, JSONObject> teamsById() throws Exception {
		return byId((JSONArray) data("teams.json"), "i");
	}

	private static Map<Integer, JSONObject> leaguesById() throws Exception {
		return byId((JSONArray) data("leagues.json"), "i");
	}

	private static String leagueName(Map<Integer, JSONObject> leagues, int id, String lang) {
		JSONObject league = leagues.get(id);
		return league == null ? "" : text(league.opt("n"), lang);
	}

	/** A team is a team id of teams.json or an object {i, n}. */
	private static int teamId(Object team) {
		return team instanceof JSONObject ? ((JSONObject) team).optInt("i") : team instanceof Number ? ((Number) team).intValue() : 0;
	}

	private static String teamName(Map<Integer, JSONObject> teams, Object team, String lang) {
		JSONObject known = team instanceof JSONObject ? (JSONObject) team : teams.get(teamId(team));
		return known == null ? "" : text(known.opt("n"), lang);
	}

	// ---- time ----

	private static long now() {
		return Instant.now().getEpochSecond();
	}

	private static long startOfDay(int days) {
		return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	/** Unix seconds of an entry: "day" (-1, 0, 1, ...) with "time" (HH:mm), or "in" minutes from now kept inside that day. */
	private static long when(JSONObject entry) {
		int day = entry.optInt("day", 0);
		if (entry.has("in")) {
			long time = now() + entry.optLong("in") * 60;
			return entry.has("day") ? Math.max(startOfDay(day) + 30, Math.min(startOfDay(day + 1) - 60, time)) : time;
		}
		return LocalDate.now().plusDays(day).atTime(LocalTime.parse(entry.optString("time", "12:00")))
				.atZone(ZoneId.systemDefault()).toEpochSecond();
	}

	/** When play began: as when(), but "in" is not kept inside its day, so state, minute and score follow the data at any hour. */
	private static long start(JSONObject match) {
		return match.has("in") ? now() + match.optLong("in") * 60 : when(match);
	}

	/** Minute of play: -1 before kick-off, 1-45, 45 at half time (46-60 min after kick-off), 46-90, 91 once finished. */
	private static int playMinute(long kickoff) {
		long elapsed = (now() - kickoff) / 60;
		if (elapsed < 0)
			return -1;
		if (elapsed >= 110)
			return 91;
		if (elapsed < 45)
			return (int) elapsed + 1;
		if (elapsed < 60)
			return 45;
		return (int) Math.min(90, elapsed - 14);
	}

	private static boolean halfTime(long kickoff) {
		long elapsed = (now() - kickoff) / 60;
		return elapsed >= 45 && elapsed < 60;
	}

	/** Goals of one side (ht 1 home, 0 away) up to a minute of play. */
	private static int goals(JSONArray events, int home, int minute) {
		int goals = 0;
		for (int i = 0; events != null && i < events.length(); i++) {
			JSONObject event = events.optJSONObject(i);
			if (event.optInt("t") == 0 && event.optInt("ht") == home && event.optInt("m") <= minute)
				goals++;
		}
		return goals;
	}

	// ---- answers ----

	/** Results: the matches of the favourite leagues (fl) and followed teams (ft), one group per league and round. */
	private static String matches(Map<String, String> query) throws Exception {
		String lang = query.getOrDefault("l", "EN");
		Set<Integer> favoriteLeagues = ids(query.get("fl"));
		Set<Integer> followedTeams = ids(query.get("ft"));
		JSONObject data = (JSONObject) data("matches.json");
		Map<Integer, JSONObject> teams = teamsById();
		Map<Integer, JSONObject> leagues = leaguesById();

		JSONObject groups = new JSONObject();
		JSONArray matches = data.getJSONArray("matches");
		for (int i = 0; i < matches.length(); i++) {
			JSONObject match = matches.getJSONObject(i);
			int league = match.getInt("league");
			int home = teamId(match.opt("home"));
			int away = teamId(match.opt("away"));
			if (!favoriteLeagues.contains(league) && !followedTeams.contains(home) && !followedTeams.contains(away))
				continue;
			int round = match.optInt("round");
			String header = league + "_" + match.optInt("sport", 1) + "#" + leagueName(leagues, league, lang) + "#"
					+ text(data.opt("rounds"), lang) + round;
			if (!groups.has(header))
				groups.put(header, new JSONArray());

			long kickoff = when(match);
			long start = start(match);
			int minute = playMinute(start);
			JSONArray events = match.optJSONArray("events");
			JSONObject row = new JSONObject();
			row.put("3", match.getInt("id"));
			row.put("ko", kickoff);
			row.put("1", goals(events, 1, minute));
			row.put("2", goals(events, 0, minute));
			row.put("r", round);
			row.put("cr", match.optInt("cr", round));
			row.put("m", minute < 0 ? "" : minute > 90 ? "FT" : halfTime(start) ? "HT" : minute + "'");
			row.put("iso", match.optString("iso"));
			row.put("o_h", teamName(teams, match.opt("home"), lang));
			row.put("o_v", teamName(teams, match.opt("away"), lang));
			// the text of the time box: empty before kick-off (the app shows the kick-off time), else as "m"
			row.put("st", row.getString("m"));
			row.put("h", home);
			row.put("w", away);
			if (minute >= 45) {
				row.put("f", goals(events, 1, 45));
				row.put("s", goals(events, 0, 45));
			}
			// "on": the match is being played; "5": it is finished; "gi": its scorers, "name,minute,side##..." (side 1 home)
			if (minute >= 0 && minute <= 90)
				row.put("on", 1);
			if (minute > 90)
				row.put("5", 1);
			StringBuilder scorers = new StringBuilder();
			for (int e = 0; events != null && e < events.length(); e++) {
				JSONObject event = events.getJSONObject(e);
				if (event.optInt("t") == 0 && event.optInt("m") <= minute)
					scorers.append(scorers.length() == 0 ? "" : "##").append(event.getString("p1")).append(',')
							.append(event.getInt("m")).append(',').append(event.optInt("ht") == 1 ? 1 : 2);
			}
			if (scorers.length() > 0)
				row.put("gi", scorers.toString());
			groups.getJSONArray(header).put(row);
		}
		groups.put("count", groups.length());
		JSONObject stats = new JSONObject();
		stats.put("fv", 0);
		stats.put("fe", 0);
		stats.put("pv", 0);
		stats.put("pe", 0);
		stats.put("dv", 0);
		JSONObject section = new JSONObject();
		section.put("i", stats);
		section.put("d", groups);
		return new JSONArray().put(section).toString();
	}

	/** Up to max channels of an entry: ids, names and types as comma lists. */
	private static void channels(JSONArray list, int max, JSONObject row) throws JSONException {
		StringBuilder ids = new StringBuilder();
		StringBuilder names = new StringBuilder();
		StringBuilder types = new StringBuilder();
		for (int i = 0; i < list.length() && i < max; i++) {
			String comma = i == 0 ? "" : ",";
			ids.append(comma).append(list.getJSONArray(i).getInt(0));
			names.append(comma).append(list.getJSONArray(i).getString(1));
			types.append(comma).append("tv");
		}
		row.put("ci", ids.toString());
		row.put("cn", names.toString());
		row.put("ct", types.toString());
	}

	/** TV listings of the country co from today on, names in the language l, one group per event id (the match id where there is one). */
	private static String tv(Map<String, String> query) throws Exception {
		String lang = query.getOrDefault("l", "EN");
		String country = query.getOrDefault("co", "EN");
		Map<Integer, JSONObject> teams = teamsById();
		Map<Integer, JSONObject> leagues = leaguesById();
		Map<Integer, JSONObject> matches = byId(((JSONObject) data("matches.json")).getJSONArray("matches"), "id");
		JSONArray listings = ((JSONObject) data("tv.json")).getJSONArray("listings");
		JSONObject groups = new JSONObject();
		for (int i = 0; i < listings.length(); i++) {
			JSONObject listing = listings.getJSONObject(i);
			JSONArray list = listing.getJSONObject("ch").optJSONArray(country);
			JSONObject event = listing.has("match") ? matches.get(listing.getInt("match")) : listing;
			if (list == null || list.length() == 0 || event == null)
				continue;
			long time = when(event);
			if (time < startOfDay(0))
				continue;
			int id = event.optInt("id");
			JSONObject row = new JSONObject();
			row.put("d", time);
			channels(list, 5, row);
			row.put("i", String.valueOf(id));
			if (event.has("round"))
				row.put("r", event.getInt("round"));
			if (event.has("league")) {
				row.put("l", event.getInt("league"));
				row.put("g", event.optInt("sport", 1));
			}
			if (teamId(event.opt("home")) != 0)
				row.put("h", teamId(event.opt("home")));
			if (teamId(event.opt("away")) != 0)
				row.put("a", teamId(event.opt("away")));
			row.put("ln", event.has("league") ? leagueName(leagues, event.getInt("league"), lang) : text(event.opt("competition"), lang));
			row.put("hn", teamName(teams, event.opt("home"), lang));
			row.put("an", teamName(teams, event.opt("away"), lang));
			groups.put(String.valueOf(id), new JSONArray().put(row));
		}
		return groups.length() == 0 ? "[]" : new JSONArray().put(groups).toString();
	}

	/** The leagues catalogue, names in the language l. */
	private static String leagues(String lang) throws Exception {
		JSONArray leagues = (JSONArray) data("leagues.json");
		JSONArray answer = new JSONArray();
		for (int i = 0; i < leagues.length(); i++) {
			JSONObject league = leagues.getJSONObject(i);
			JSONObject row = new JSONObject();
			row.put("i", league.getInt("i"));
			row.put("gi", league.getInt("gi"));
			row.put("n", text(league.opt("n"), lang));
			row.put("sn", text(league.opt("sn"), lang));
			row.put("c", league.getString("c"));
			row.put("g", league.getInt("g"));
			answer.put(row);
		}
		return answer.toString();
	}

	/** Other sports on TV from today on, one group per sport id, texts in the language asked for. */
	private static String sports(String lang) throws Exception {
		JSONArray fixtures = ((JSONObject) data("sports.json")).getJSONArray("fixtures");
		JSONObject groups = new JSONObject();
		for (int i = 0; i < fixtures.length(); i++) {
			JSONObject fixture = fixtures.getJSONObject(i);
			long time = when(fixture);
			if (time < startOfDay(0))
				continue;
			String sport = String.valueOf(fixture.getInt("sport"));
			JSONObject row = new JSONObject();
			row.put("s", time);
			row.put("d", fixture.optInt("dur", 120));
			row.put("td", text(fixture.opt("td"), lang));
			row.put("tt", text(fixture.opt("tt"), lang));
			channels(fixture.getJSONArray("ch"), 4, row);
			row.put("i", sport);
			if (!groups.has(sport))
				groups.put(sport, new JSONArray());
			groups.getJSONArray(sport).put(row);
		}
		return groups.length() == 0 ? "[]" : new JSONArray().put(groups).toString();
	}

	/** The news sources; each feed URL is a path of this server. */
	private static String sources() throws Exception {
		JSONArray sources = ((JSONObject) data("news.json")).getJSONArray("sources");
		JSONArray answer = new JSONArray();
		for (int i = 0; i < sources.length(); i++) {
			JSONObject source = sources.getJSONObject(i);
			JSONObject row = new JSONObject();
			row.put("i", source.getInt("i"));
			row.put("c", source.getString("c"));
			row.put("s", source.getString("s"));
			row.put("u", base + "/feed/" + source.getInt("i"));
			row.put("t", source.getString("t"));
			answer.put(row);
		}
		return answer.toString();
	}

	private static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** One source's items as RSS, published hours before now, each image a PNG of this server. */
	private static String feed(int id) throws Exception {
		JSONArray sources = ((JSONObject) data("news.json")).getJSONArray("sources");
		JSONObject source = byId(sources, "i").get(id);
		if (source == null)
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel></channel></rss>";
		DateTimeFormatter rfc822 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>")
				.append(xml(source.getString("s") + " - " + source.getString("t"))).append("</title>")
				.append("<media:thumbnail url=\"").append(base).append("/img/feed-").append(id).append(".png\"/>");
		JSONArray items = source.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String image = base + "/img/feed-" + id + "-" + (i + 1) + ".png";
			String mode = item.optString("image", "none");
			String description = item.optString("description");
			if (mode.equals("description"))
				description = "<img src='" + image + "' /> " + description;
			rss.append("<item><title>").append(xml(item.getString("title"))).append("</title>")
					.append("<link>").append(xml(item.getString("link"))).append("</link>")
					.append("<pubDate>").append(ZonedDateTime.now(ZoneOffset.UTC).minusHours(item.optInt("ago")).format(rfc822)).append("</pubDate>")
					.append("<description>").append(xml(description)).append("</description>");
			if (mode.equals("thumbnail"))
				rss.append("<media:thumbnail url=\"").append(xml(image)).append("\" width=\"16\" height=\"16\"/>");
			if (mode.equals("enclosure"))
				rss.append("<enclosure url=\"").append(xml(image)).append("\" type=\"image/png\" length=\"100\"/>");
			rss.append("</item>");
		}
		return rss.append("</channel></rss>").toString();
	}

	/** A match's events up to its minute of play; "count":0 when there are none. */
	private static String events(int matchId) throws Exception {
		JSONObject match = byId(((JSONObject) data("matches.json")).getJSONArray("matches"), "id").get(matchId);
		JSONArray answer = new JSONArray();
		if (match != null) {
			int minute = playMinute(start(match));
			JSONArray events = match.optJSONArray("events");
			for (int i = 0; events != null && i < events.length(); i++) {
				JSONObject event = events.getJSONObject(i);
				if (event.optInt("m") > minute)
					continue;
				JSONObject row = new JSONObject();
				row.put("t", event.getInt("t"));
				row.put("ht", event.getInt("ht"));
				row.put("m", String.valueOf(event.getInt("m")));
				row.put("p1", event.getString("p1"));
				row.put("p2", event.optString("p2"));
				row.put("a", event.optString("a"));
				row.put("ip", event.optInt("ip"));
				row.put("io", event.optInt("io"));
				answer.put(row);
			}
		}
		return answer.length() == 0 ? "{\"count\":0}" : answer.toString();
	}

	/** A match's videos, added minutes before now; "count":0 when there are none. */
	private static String videos(int matchId) throws Exception {
		JSONArray videos = ((JSONObject) data("videos.json")).optJSONArray(String.valueOf(matchId));
		if (videos == null || videos.length() == 0)
			return "{\"count\":0}";
		JSONArray answer = new JSONArray();
		for (int i = 0; i < videos.length(); i++) {
			JSONObject video = videos.getJSONObject(i);
			JSONObject row = new JSONObject();
			row.put("d", video.getInt("d"));
			row.put("s", video.optInt("s", 1));
			row.put("a", now() - video.optLong("ago") * 60);
			row.put("i", base + "/img/video-" + video.getString("r") + ".png");
			row.put("t", video.getString("t"));
			row.put("r", video.getString("r"));
			row.put("u", video.getString("u"));
			row.put("c", i + 1);
			answer.put(row);
		}
		return answer.toString();
	}

	/** The team list, names in the language asked for. */
	private static String teams(String lang) throws Exception {
		JSONArray teams = (JSONArray) data("teams.json");
		JSONArray answer = new JSONArray();
		for (int i = 0; i < teams.length(); i++) {
			JSONObject team = teams.getJSONObject(i);
			JSONObject row = new JSONObject();
			row.put("i", String.valueOf(team.getInt("i")));
			row.put("n", text(team.opt("n"), lang));
			row.put("c", team.getString("c"));
			row.put("g", String.valueOf(team.optInt("g")));
			row.put("im", team.optInt("im"));
			answer.put(row);
		}
		return answer.toString();
	}

	/** A team's venue, or null for a team without one. */
	private static String venue(String lang, int teamId) throws Exception {
		JSONObject team = teamsById().get(teamId);
		JSONObject venue = team == null ? null : team.optJSONObject("venue");
		if (venue == null)
			return "null";
		JSONObject row = new JSONObject();
		for (String key : new String[] { "co", "vc", "vn", "vs", "vv" })
			if (venue.has(key))
				row.put(key, text(venue.opt(key), lang));
		return new JSONArray().put(row).toString();
	}

	/**
	 * Fixtures tables of league liga in lang (eng/spa), at round (none or 0: the last played; -1:
	 * the last) of the season starting in year ar (none or 0000: the running one): standings up to
	 * that round, round count, years, the round's matches and the leagues, joined by |elin|. An
	 * unknown league or year gets an empty answer.
	 */
	private static String tables(Map<String, String> query) throws Exception {
		int leagueId = leadingInt(query.getOrDefault("liga", "4"));
		String lang = query.getOrDefault("lang", "eng");
		JSONArray leagues = ((JSONObject) data("tables.json")).getJSONArray("leagues");
		JSONObject league = byId(leagues, "id").get(leagueId);
		if (league == null)
			return "";
		LocalDate today = LocalDate.now();
		int running = today.getMonthValue() >= 7 ? today.getYear() : today.getYear() - 1;
		JSONArray seasons = league.getJSONArray("seasons");
		int year = leadingInt(query.getOrDefault("ar", "0"));
		JSONObject season = null;
		JSONArray years = new JSONArray();
		for (int i = 0; i < seasons.length(); i++) {
			int y = running + seasons.getJSONObject(i).getInt("y");
			years.put(new JSONObject().put("y", String.valueOf(y)));
			if (y == year || year == 0 && seasons.getJSONObject(i).getInt("y") == 0)
				season = seasons.getJSONObject(i);
		}
		if (season == null)
			return "";
		year = running + season.getInt("y");

		JSONArray rounds = season.getJSONArray("rounds");
		int played = 0;
		while (played < rounds.length() && rounds.getJSONArray(played).getJSONArray(0).length() >= 4)
			played++;
		int round = leadingInt(query.getOrDefault("round", "0"));
		if (round == -1)
			round = rounds.length();
		if (round <= 0)
			round = Math.max(1, played);
		round = Math.min(round, rounds.length());

		// standings up to the round
		JSONObject names = league.getJSONObject("teams");
		Map<String, int[]> table = new HashMap<String, int[]>();
		List<String> order = new ArrayList<String>();
		for (java.util.Iterator<String> keys = names.keys(); keys.hasNext();) {
			String key = keys.next();
			order.add(key);
			table.put(key, new int[6]); // played, won, drawn, lost, for, against
		}
		for (int r = 0; r < round; r++) {
			JSONArray games = rounds.getJSONArray(r);
			for (int i = 0; i < games.length(); i++) {
				JSONArray game = games.getJSONArray(i);
				if (game.length() < 4)
					continue;
				int[] home = table.get(String.valueOf(game.getInt(0)));
				int[] away = table.get(String.valueOf(game.getInt(1)));
				int hs = game.getInt(2);
				int as = game.getInt(3);
				home[0]++;
				away[0]++;
				home[hs > as ? 1 : hs == as ? 2 : 3]++;
				away[as > hs ? 1 : hs == as ? 2 : 3]++;
				home[4] += hs;
				home[5] += as;
				away[4] += as;
				away[5] += hs;
			}
		}
		order.sort((a, b) -> {
			int[] x = table.get(a);
			int[] y = table.get(b);
			int points = (y[1] * 3 + y[2]) - (x[1] * 3 + x[2]);
			if (points != 0)
				return points;
			int diff = (y[4] - y[5]) - (x[4] - x[5]);
			return diff != 0 ? diff : y[4] != x[4] ? y[4] - x[4] : names.optString(a).compareTo(names.optString(b));
		});
		JSONArray standings = new JSONArray();
		for (int i = 0; i < order.size(); i++) {
			int[] t = table.get(order.get(i));
			JSONObject row = new JSONObject();
			row.put("n", String.valueOf(i + 1));
			row.put("tt", names.getString(order.get(i)));
			row.put("ti", order.get(i));
			row.put("pj", String.valueOf(t[0]));
			row.put("g", String.valueOf(t[1]));
			row.put("e", String.valueOf(t[2]));
			row.put("p", String.valueOf(t[3]));
			row.put("gf", String.valueOf(t[4]));
			row.put("gc", String.valueOf(t[5]));
			row.put("mm", String.valueOf(t[4] - t[5]));
			row.put("ps", String.valueOf(t[1] * 3 + t[2]));
			if (i == 0) {
				row.put("y", String.valueOf(year));
				row.put("rr", String.valueOf(round));
			}
			standings.put(row);
		}

		// the round's matches, a week apart from round 1
		Object start = season.opt("start");
		LocalDate first = start instanceof Number ? today.plusDays(((Number) start).intValue()) : LocalDate.parse(String.valueOf(start));
		long date = first.plusWeeks(round - 1).atTime(LocalTime.parse(season.optString("time", "16:00")))
				.atZone(ZoneId.systemDefault()).toEpochSecond();
		JSONArray matches = new JSONArray();
		JSONArray games = rounds.getJSONArray(round - 1);
		for (int i = 0; i < games.length(); i++) {
			JSONArray game = games.getJSONArray(i);
			JSONObject row = new JSONObject();
			row.put("hi", String.valueOf(game.getInt(0)));
			row.put("ai", String.valueOf(game.getInt(1)));
			row.put("hs", game.length() >= 4 ? String.valueOf(game.getInt(2)) : "");
			row.put("as", game.length() >= 4 ? String.valueOf(game.getInt(3)) : "");
			row.put("unix", date);
			row.put("hr", "");
			row.put("ht", "");
			row.put("ho", "");
			matches.put(row);
		}

		JSONArray choices = new JSONArray();
		for (int i = 0; i < leagues.length(); i++) {
			JSONObject choice = new JSONObject();
			choice.put("ll", text(leagues.getJSONObject(i).opt("ll"), lang));
			choice.put("id", String.valueOf(leagues.getJSONObject(i).getInt("id")));
			if (leagues.getJSONObject(i).getInt("id") == leagueId)
				choice.put("eml", 1);
			choices.put(choice);
		}
		return standings + SEPARATOR + rounds.length() + SEPARATOR + years + SEPARATOR + matches + SEPARATOR + choices;
	}

	// ---- images ----

	/** A 16x16 PNG of one solid colour, the colour taken from the request path. */
	static byte[] png(String key) throws IOException {
		int hash = key.hashCode();
		int red = 40 + Math.floorMod(hash, 180);
		int green = 40 + Math.floorMod(hash >> 8, 180);
		int blue = 40 + Math.floorMod(hash >> 16, 180);
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		for (int y = 0; y < 16; y++) {
			pixels.write(0);
			for (int x = 0; x < 16; x++) {
				pixels.write(red);
				pixels.write(green);
				pixels.write(blue);
			}
		}
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
			deflater.write(pixels.toByteArray());
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 137, 80, 78, 71, 13, 10, 26, 10 });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0 });
		chunk(png, "IDAT", compressed.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		DataOutputStream out = new DataOutputStream(png);
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
