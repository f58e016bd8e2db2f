/*
 * Holds one Other sports listing as plain fields, each set and read on its own; no setter checks
 * or converts its value.
 */
package com.prirotia.tfutboltv.a;

/**
 * An Other sports listing: one row of the fixtures table. The stage is the league or tournament
 * and the teams a text; the channel ids, names and types are comma lists.
 */
public class Fixture {

	private Integer sportId;
	private int icon;
	/**
	 * Boxed, so unlike the icon, time and duration stay null until set, and a caller unboxing
	 * getTime must allow for that.
	 */
	private Integer time;
	private Integer duration;
	private String language;
	private String stage;
	private String teams;
	/**
	 * Channel ids, names and types are three separate strings; nothing here checks that their
	 * comma lists have the same length.
	 */
	private String channelIds;
	private String image;
	private String channelNames;
	private String channelTypes;

	public void setSportId(Integer sportId) {
		this.sportId = sportId;
	}

	public Integer getSportId() {
		return sportId;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getIcon() {
		return icon;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public Integer getTime() {
		return time;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getStage() {
		return stage;
	}

	public void setTeams(String teams) {
		this.teams = teams;
	}

	public String getTeams() {
		return teams;
	}

	public void setChannelIds(String channelIds) {
		this.channelIds = channelIds;
	}

	public String getChannelIds() {
		return channelIds;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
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
}
