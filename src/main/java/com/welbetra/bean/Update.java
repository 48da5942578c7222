/*
 * Holds version, ur and summary as strings. They are set together through the three-argument
 * constructor or one at a time through the setters, and the no-argument constructor leaves all
 * three null.
 */
package com.welbetra.bean;

public class Update {

	private String version;
	private String ur;
	private String summary;

	public Update() {
	}

	public Update(String version, String ur, String summary) {
		this.version = version;
		this.ur = ur;
		this.summary = summary;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUr() {
		return ur;
	}

	public void setUr(String ur) {
		this.ur = ur;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
