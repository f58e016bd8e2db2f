package com.prirotia.tfutboltv.a;

/**
 * A TV listing: one row of the alerts table. The event id is the match id the listing belongs
 * to. The text columns carry the listing's texts: description the league name, status the
 * channel ids, homeScore the channel names, awayScore the channel types (comma lists) and
 * matchTime the image. Ids are null when the listing has none.
 */
public class Alert {

	private String language;
	private Integer eventId;
	private Integer leagueId;
	private Integer leagueSportId;
	private Integer homeTeamId;
	private Integer awayTeamId;
	private String homeName;
	private String awayName;
	private String description;
	private int time;
	private String status;
	private String homeScore;
	private String awayScore;
	private String matchTime;
	/**
	 * Set from the stage of the league when there is one; it starts as "" because the row reads
	 * it as its country code.
	 */
	private String location = "";
	private Integer round;
	private int rowIndex;

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	public Integer getEventId() {
		return eventId;
	}

	public void setLeague(Integer leagueId, Integer leagueSportId) {
		this.leagueId = leagueId;
		this.leagueSportId = leagueSportId;
	}

	public Integer getLeagueId() {
		return leagueId;
	}

	public Integer getLeagueSportId() {
		return leagueSportId;
	}

	public void setHomeTeamId(Integer homeTeamId) {
		this.homeTeamId = homeTeamId;
	}

	public Integer getHomeTeamId() {
		return homeTeamId;
	}

	public void setAwayTeamId(Integer awayTeamId) {
		this.awayTeamId = awayTeamId;
	}

	public Integer getAwayTeamId() {
		return awayTeamId;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public String getHomeName() {
		return homeName;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getAwayName() {
		return awayName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getTime() {
		return time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public void setAwayScore(String awayScore) {
		this.awayScore = awayScore;
	}

	public String getAwayScore() {
		return awayScore;
	}

	public void setMatchTime(String matchTime) {
		this.matchTime = matchTime;
	}

	public String getMatchTime() {
		return matchTime;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setRound(Integer round) {
		this.round = round;
	}

	public int getRowIndex() {
		return rowIndex;
	}
}
