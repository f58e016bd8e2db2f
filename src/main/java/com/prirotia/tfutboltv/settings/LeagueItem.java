/*
 * Row model for the favourite leagues list, used both for country headers (sortOrder 1) and for
 * league rows (sortOrder 0). Headers use the name and the flag resource; league rows use the ids,
 * title, code, selection flag and optional logo.
 */
package com.prirotia.tfutboltv.settings;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

public class LeagueItem {

	private int flagResId;
	private String title;
	private String name;
	private String code;
	private int leagueId;
	private int sportId;
	private int selected;
	private int sortOrder;
	/**
	 * Null when AppUtils gives no logo for the league, and the adapter then hides the logo view.
	 */
	private Integer logoResId;

	public LeagueItem() {
		this.flagResId = R.drawable.flag_unknown;
		// title stays null until setTitle is called; name and code start empty.
		this.name = "";
		this.code = "";
		this.leagueId = 0;
		this.sportId = 0;
		this.selected = 0;
		this.sortOrder = 0;
		this.logoResId = null;
	}

	public String getTitle() {
		return title;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	/**
	 * Setting the ids also looks up the logo, so the logo always follows the league id.
	 */
	public void setLeague(int leagueId, int sportId) {
		this.leagueId = leagueId;
		this.sportId = sportId;
		this.logoResId = AppUtils.getLeagueLogo(leagueId);
	}

	public void setTitle(String title) {
		this.title = title;

	}

	public String getCode() {
		return code;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setFlagResId(int flagResId) {
		this.flagResId = flagResId;

	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		// Any nonzero value counts as selected.
		return selected == 0 ? false : true;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public int getFlagResId() {
		return flagResId;
	}

	public int getLeagueId() {
		return leagueId;
	}

	public int getSportId() {
		return sportId;
	}

	public Integer getLogoResId() {
		return logoResId;
	}
}
