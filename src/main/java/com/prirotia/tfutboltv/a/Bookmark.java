/*
 * Plain holder of one bookmark's fields, each set and read through its own accessor pair, with no
 * checks or logic of its own.
 */
package com.prirotia.tfutboltv.a;

/**
 * A search bookmark of the On TV search. A league bookmark holds the league id and a team
 * bookmark the team id, both in leagueId.
 */
public class Bookmark {

	/**
	 * Boxed, so it stays null until setId is called, and unboxing it before then throws.
	 */
	private Integer id;
	/**
	 * Also boxed, so it is null until set, unlike the primitive fields below.
	 */
	private Integer sportId;
	private String text;
	private boolean favoriteTeam;
	private boolean favoriteLeague;
	private int icon;
	/**
	 * A primitive, so a bookmark never given a league or team id reads 0 here.
	 */
	private int leagueId;
	private long updatedTime;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setSportId(Integer sportId) {
		this.sportId = sportId;
	}

	public Integer getSportId() {
		return sportId;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setFavoriteTeam(boolean favoriteTeam) {
		this.favoriteTeam = favoriteTeam;
	}

	public boolean isFavoriteTeam() {
		return favoriteTeam;
	}

	public void setFavoriteLeague(boolean favoriteLeague) {
		this.favoriteLeague = favoriteLeague;
	}

	public boolean isFavoriteLeague() {
		return favoriteLeague;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getIcon() {
		return icon;
	}

	public void setLeagueId(int leagueId) {
		this.leagueId = leagueId;
	}

	public int getLeagueId() {
		return leagueId;
	}

	public void setUpdatedTime(long updatedTime) {
		this.updatedTime = updatedTime;
	}

	public long getUpdatedTime() {
		return updatedTime;
	}
}
