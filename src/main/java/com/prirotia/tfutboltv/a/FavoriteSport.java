package com.prirotia.tfutboltv.a;

/**
 * A sport of the Other sports section in one language; enabled sports make up the favorites tab.
 */
public class FavoriteSport {

	private Integer id;
	private String name;
	private boolean enabled;
	private String language;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}
}
