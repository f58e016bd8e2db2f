package com.prirotia.tfutboltv.a;

/**
 * A TV listing: one row of the alerts table. The event id is the match id the listing belongs
 * to. The channel ids, names and types are comma lists. Ids are null when the listing has none.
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
	private String leagueName;
	private int time;
	private String channelIds;
	private String channelNames;
	private String channelTypes;
	private String image;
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

	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}

	public String getLeagueName() {
		return leagueName;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getTime() {
		return time;
	}

	public void setChannelIds(String channelIds) {
		this.channelIds = channelIds;
	}

	public String getChannelIds() {
		return channelIds;
	}

	public void setChannelNames(String channelNames) {
		this.channelNames = channelNames;
	}

	public String getChannelNames() {
		return channelNames;
	}

	public void setChannelTypes(String channelTypes) {
		this.channelTypes = channelTypes;
	}

	public String getChannelTypes() {
		return channelTypes;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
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
