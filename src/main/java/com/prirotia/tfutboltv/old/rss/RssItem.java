/*
 * Holds one feed entry: title, description, date, image URL and link, each starting as an empty
 * string and set only through its setter. The view type starts at 0.
 */
package com.prirotia.tfutboltv.old.rss;

public class RssItem {
	@SuppressWarnings("unused")
	private String source;
	/**
	 * There is no setter, so getViewType always returns 0.
	 */
	private int viewType;
	private String title = "";
	private String description = "";
	private String date = "";
	private String imageUrl = "";
	private String link = "";
	@SuppressWarnings("unused")
	private int sortOrder = 1;
	
	public RssItem() {
		this.viewType = 0;
		this.source = "";
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public String getDate() {
		return date;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getLink() {
		return link;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public int getViewType() {
		return viewType;
	}
}
