package com.welbetra.bean;

/**
 * Holds a website, its backlink count and the update time as plain strings.
 */
public class Fl {

	private String website;
	private String backlink;
	private String update;

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getBacklink() {
		return backlink;
	}

	public void setBacklink(String backlink) {
		this.backlink = backlink;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

}
