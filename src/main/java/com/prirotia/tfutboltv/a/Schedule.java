package com.prirotia.tfutboltv.a;

/**
 * A team row of the schedules table: id, name, country code of its flag, and the group and type
 * flags.
 */
public class Schedule {

	private int id;
	private String name;
	private int type;
	private int group;
	private String country;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getGroup() {
		return group;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return country;
	}
}
