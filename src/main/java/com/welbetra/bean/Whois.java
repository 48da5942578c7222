/*
 * Holds one whois lookup result as twelve String fields, with a getter and setter for each.
 * WhoisListAdapter reads every getter to fill a row, and uses getDomain to build the URL its
 * button opens. Instances are filled through the twelve-argument constructor or through the
 * no-argument constructor and setters. toString prints all twelve fields.
 */
package com.welbetra.bean;

public class Whois {
	
	private String domain;
	private String registrar;
	private String contact_email;
	private String referral_url;
	private String sponsoring_registrar;
	private String whois_server;
	private String name_server;
	private String dom_status;
	/**
	 * The three dom_ dates and upddate are plain strings, so no format or ordering between them is
	 * enforced.
	 */
	private String dom_insdate;
	private String dom_upddate;
	private String dom_expdate;
	/**
	 * Shown by WhoisListAdapter as the most recent cache time, distinct from dom_upddate, the
	 * domain's last update.
	 */
	private String upddate;
	
	
	@Override
	public String toString() {
		// Lists the fields in declaration order, with null fields shown as null.
		return "Whois [domain=" + domain + ", registrar=" + registrar
				+ ", contact_email=" + contact_email + ", referral_url="
				+ referral_url + ", sponsoring_registrar="
				+ sponsoring_registrar + ", whois_server=" + whois_server
				+ ", name_server=" + name_server + ", dom_status=" + dom_status
				+ ", dom_insdate=" + dom_insdate + ", dom_upddate="
				+ dom_upddate + ", dom_expdate=" + dom_expdate + ", upddate="
				+ upddate + "]";
	}

	/**
	 * All twelve parameters are Strings in the same order as the field declarations. Swapping any
	 * two still compiles but stores the values under the wrong labels.
	 */
	public Whois(String domain, String registrar, String contact_email,
			String referral_url, String sponsoring_registrar,
			String whois_server, String name_server, String dom_status,
			String dom_insdate, String dom_upddate, String dom_expdate,
			String upddate) {
		super();
		this.domain = domain;
		this.registrar = registrar;
		this.contact_email = contact_email;
		this.referral_url = referral_url;
		this.sponsoring_registrar = sponsoring_registrar;
		this.whois_server = whois_server;
		this.name_server = name_server;
		this.dom_status = dom_status;
		this.dom_insdate = dom_insdate;
		this.dom_upddate = dom_upddate;
		this.dom_expdate = dom_expdate;
		this.upddate = upddate;
	}

	/**
	 * Leaves all twelve fields null; an adapter row built from such an instance would show null
	 * after every label.
	 */
	public Whois() {
		super();
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getRegistrar() {
		return registrar;
	}

	public void setRegistrar(String registrar) {
		this.registrar = registrar;
	}

	public String getContact_email() {
		return contact_email;
	}

	public void setContact_email(String contact_email) {
		this.contact_email = contact_email;
	}

	public String getReferral_url() {
		return referral_url;
	}

	public void setReferral_url(String referral_url) {
		this.referral_url = referral_url;
	}

	public String getSponsoring_registrar() {
		return sponsoring_registrar;
	}

	public void setSponsoring_registrar(String sponsoring_registrar) {
		this.sponsoring_registrar = sponsoring_registrar;
	}

	public String getWhois_server() {
		return whois_server;
	}

	public void setWhois_server(String whois_server) {
		this.whois_server = whois_server;
	}

	public String getName_server() {
		return name_server;
	}

	public void setName_server(String name_server) {
		this.name_server = name_server;
	}

	public String getDom_status() {
		return dom_status;
	}

	public void setDom_status(String dom_status) {
		this.dom_status = dom_status;
	}

	public String getDom_insdate() {
		return dom_insdate;
	}

	public void setDom_insdate(String dom_insdate) {
		this.dom_insdate = dom_insdate;
	}

	public String getDom_upddate() {
		return dom_upddate;
	}

	public void setDom_upddate(String dom_upddate) {
		this.dom_upddate = dom_upddate;
	}

	public String getDom_expdate() {
		return dom_expdate;
	}

	public void setDom_expdate(String dom_expdate) {
		this.dom_expdate = dom_expdate;
	}

	public String getUpddate() {
		return upddate;
	}

	public void setUpddate(String upddate) {
		this.upddate = upddate;
	}

	
	
}
