package com.prirotia.tfutboltv.results_fragments;

import com.prirotia.tfutboltv.R;

/**
 * One row of the league priority list. flagResource defaults to the unknown flag, and sportId and
 * leagueId are passed back when priorities are saved.
 */
public class LeagueItem {
	private static final String TAG = LeagueItem.class.getSimpleName();

	private String name = "";
	/**
	 * Must stay 0 while LeagueAdapter declares one view type.
	 */
	private int type = 0;
	private int flagResource = R.drawable.flag_unknown;
	private int sportId = 0;
	private int leagueId = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setFlagResource(int resource) {
		this.flagResource = resource;
	}

	public int getFlagResource() {
		return flagResource;
	}

	public void setSportId(int sportId) {
		this.sportId = sportId;
	}

	public int getSportId() {
		return sportId;
	}

	public void setLeagueId(int leagueId) {
		this.leagueId = leagueId;
	}

	public int getLeagueId() {
		return leagueId;
	}
}
