package com.prirotia.tfutboltv.a;

/**
 * An Other sports listing: one row of the fixtures table. The stage is the league or tournament,
 * the first team the teams text, the second team the channel ids and the broadcasters the
 * channel names (comma lists), the host team the channel types and the location the image.
 */
public class Fixture {

	private Integer sportId;
	private int icon;
	private Integer time;
	private Integer duration;
	private String language;
	private String stage;
	private String firstTeam;
	private String secondTeam;
	private String location;
	private String broadcasters;
	private String hostTeam;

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

	public void setFirstTeam(String firstTeam) {
		this.firstTeam = firstTeam;
	}

	public String getFirstTeam() {
		return firstTeam;
	}

	public void setSecondTeam(String secondTeam) {
		this.secondTeam = secondTeam;
	}

	public String getSecondTeam() {
		return secondTeam;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setBroadcasters(String broadcasters) {
		this.broadcasters = broadcasters;
	}

	public String getBroadcasters() {
		return broadcasters;
	}

	public void setHostTeam(String hostTeam) {
		this.hostTeam = hostTeam;
	}

	public String getHostTeam() {
		return hostTeam;
	}
}
