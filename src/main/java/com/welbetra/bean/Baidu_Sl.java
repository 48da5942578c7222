/*
 * Pairs a domain with its sl value as two strings. The class declares no constructor, so both
 * values are set only through the setters.
 */
package com.welbetra.bean;

public class Baidu_Sl {

	private String domain;
	private String sl;
	
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

}
