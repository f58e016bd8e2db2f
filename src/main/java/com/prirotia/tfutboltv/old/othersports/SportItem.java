/*
 * A selectable sport in the favorites list: its name, id, selection flag, view type and icon
 * resource.
 */
package com.prirotia.tfutboltv.old.othersports;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

public class SportItem {

	public SportItem() {
		name = "";
		id = 0;
		selected = false;
		type = 0;
		icon = R.drawable.old_sport_basket;
	}
	
	public Integer getIcon() {
		return icon;
	}
	
	/**
	 * Setting the id also replaces the icon with the one AppUtils maps to that sport id, so an
	 * item keeps the default icon only until setId is called.
	 */
	public void setId(int id) {
		this.id = id;
		this.icon = AppUtils.getSportIcon(id);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public int getType() {
		return type;
	}
	
	private String name;
	private int id;
	private Integer icon;
	private int type;
	boolean selected;
}
