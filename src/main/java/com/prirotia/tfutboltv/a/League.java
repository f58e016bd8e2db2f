package com.prirotia.tfutboltv.a;

/**
 * A league stage: one row of the stages table, keyed by id and sport id. The phase is the
 * subtitle shown after the name, and the location is the country code of its flag.
 */
public class League {

	private int id;
	private int sportId;
	private String name;
	private String phase;
	private String location;
	/**
	 * NOT NULL in the table and set by no parser, so it starts at 0.
	 */
	private int favoriteLeague = 0;

	public void setIds(int id, int sportId) {
		this.id = id;
		this.sportId = sportId;
	}

	public int getId() {
		return id;
	}

	public int getSportId() {
		return sportId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Name and phase joined by the separator, or the name alone when the phase is empty, as
	 * ScheduleDatabase.getStageTitle builds it.
	 */
	public String getName(String separator) {
		if (separator.length() > 0 && phase.length() > 0) {
			return name + separator + phase;
		}
		return name;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getPhase() {
		return phase;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setFavoriteLeague(int favoriteLeague) {
		this.favoriteLeague = favoriteLeague;
	}

	public int getFavoriteLeague() {
		return favoriteLeague;
	}
}
