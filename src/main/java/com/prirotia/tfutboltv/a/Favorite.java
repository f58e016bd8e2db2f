package com.prirotia.tfutboltv.a;

/**
 * A favorite league: one row of the favorites table, keyed by league id and sport id. The
 * priority orders the favorites; getFavorites fills location and title from the stage.
 */
public class Favorite {

	private int leagueId;
	private int sportId;
	private int priority;
	private String location;
	private String title;

	public void setIds(int leagueId, int sportId) {
		this.leagueId = leagueId;
		this.sportId = sportId;
	}

	public int getLeagueId() {
		return leagueId;
	}

	public int getSportId() {
		return sportId;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
