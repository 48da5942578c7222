/*
 * Holds a site profile as fourteen String fields, with a getter and setter for each. The fields
 * can be filled all at once through the long constructor, or one at a time after the no-argument
 * constructor. toString prints every field. Ranks, scores and speeds stay as text, so any numeric
 * use must parse them.
 */
package com.welbetra.bean;

public class Alexa {

	private String domain;
	private String sitenm;
	private String webmaster;
	private String email;
	private String entry_date;
	private String country;
	private String lange;
	/**
	 * Stored exactly as given; no unit or numeric format is enforced.
	 */
	private String  accesss_speed;

	public String getAccesss_speed() {
		return accesss_speed;
	}

	public void setAccesss_speed(String accesss_speed) {
		this.accesss_speed = accesss_speed;
	}

	/**
	 * Every parameter is a String, so swapping two arguments still compiles and silently stores
	 * values under the wrong field. Keep callers in this exact order: domain through
	 * accesss_speed, then speed_score, backlinks, contact_tel, country_rank, global_rank and
	 * trends.
	 */
	public Alexa(String domain, String sitenm, String webmaster, String email,
			String entry_date, String country, String lange,
			String accesss_speed, String speed_score, String backlinks,
			String contact_tel, String country_rank, String global_rank,
			String trends) {
		super();
		this.domain = domain;
		this.sitenm = sitenm;
		this.webmaster = webmaster;
		this.email = email;
		this.entry_date = entry_date;
		this.country = country;
		this.lange = lange;
		this.accesss_speed = accesss_speed;
		this.speed_score = speed_score;
		this.backlinks = backlinks;
		this.contact_tel = contact_tel;
		this.country_rank = country_rank;
		this.global_rank = global_rank;
		this.trends = trends;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getSitenm() {
		return sitenm;
	}

	public void setSitenm(String sitenm) {
		this.sitenm = sitenm;
	}

	public String getWebmaster() {
		return webmaster;
	}

	public void setWebmaster(String webmaster) {
		this.webmaster = webmaster;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEntry_date() {
		return entry_date;
	}

	public void setEntry_date(String entry_date) {
		this.entry_date = entry_date;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getLange() {
		return lange;
	}

	public void setLange(String lange) {
		this.lange = lange;
	}

	public String getSpeed_score() {
		return speed_score;
	}

	public void setSpeed_score(String speed_score) {
		this.speed_score = speed_score;
	}

	public String getBacklinks() {
		return backlinks;
	}

	public void setBacklinks(String backlinks) {
		this.backlinks = backlinks;
	}

	public String getContact_tel() {
		return contact_tel;
	}

	public void setContact_tel(String contact_tel) {
		this.contact_tel = contact_tel;
	}

	public String getCountry_rank() {
		return country_rank;
	}

	public void setCountry_rank(String country_rank) {
		this.country_rank = country_rank;
	}

	public String getGlobal_rank() {
		return global_rank;
	}

	public void setGlobal_rank(String global_rank) {
		this.global_rank = global_rank;
	}

	public String getTrends() {
		return trends;
	}

	public void setTrends(String trends) {
		this.trends = trends;
	}

	/**
	 * These six fields are declared after the accessors, which has no effect in Java. The
	 * constructor still assigns them and toString still prints them.
	 */
	private String speed_score;
	private String backlinks;
	private String contact_tel;
	/**
	 * Country and global ranks are plain strings, so comparing them as text would order a value
	 * like 10 before 9.
	 */
	private String country_rank;
	private String global_rank;
	private String trends;

	/**
	 * Leaves all fourteen fields null until their setters are called.
	 */
	public Alexa() {
		super();
	}

	@Override
	public String toString() {
		// Lists the fields in constructor order, with null fields printed as the text null.
		return "Alexa [domain=" + domain + ", sitenm=" + sitenm
				+ ", webmaster=" + webmaster + ", email=" + email
				+ ", entry_date=" + entry_date + ", country=" + country
				+ ", lange=" + lange + ", accesss_speed=" + accesss_speed
				+ ", speed_score=" + speed_score + ", backlinks=" + backlinks
				+ ", contact_tel=" + contact_tel + ", country_rank="
				+ country_rank + ", global_rank=" + global_rank + ", trends=" + trends
				+ "]";
	}

	
	
}
