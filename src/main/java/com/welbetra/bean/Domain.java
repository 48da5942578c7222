package com.welbetra.bean;

/**
 * One row of the domain table: a saved domain and its row id.
 */
public class Domain {

	private int id;
	private String url;

	public String getUrl() {
		return url;
	}

	public Domain(int id, String url) {
		super();
		this.id = id;
		this.url = url;
	}

}
