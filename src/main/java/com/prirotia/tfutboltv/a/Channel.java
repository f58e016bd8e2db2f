package com.prirotia.tfutboltv.a;

/**
 * A news source: its alternate name is the source, its name the feed, its logo the feed URL and
 * its country the language of the tab that lists it.
 */
public class Channel {

	private int id;
	private String alternateName;
	private String name;
	private String logo;
	private String country;
	private boolean favorite;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setAlternateName(String alternateName) {
		this.alternateName = alternateName;
	}

	public String getAlternateName() {
		return alternateName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLogo() {
		return logo;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return country;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isFavorite() {
		return favorite;
	}
}
