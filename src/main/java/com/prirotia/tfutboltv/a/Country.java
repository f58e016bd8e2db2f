package com.prirotia.tfutboltv.a;

/**
 * A country name in one language: one row of the countries table, keyed by id and language.
 */
public class Country {

	private String id;
	private String language;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
