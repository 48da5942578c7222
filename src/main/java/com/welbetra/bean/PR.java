/*
 * Holds a domain and its pr value as strings. The one-argument constructor sets only pr, so domain
 * stays null until setDomain is called, and toString prints only pr.
 */
package com.welbetra.bean;

public class PR {

	private String domain;
	private String pr;
	
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getPr() {
		return pr;
	}

	public void setPr(String pr) {
		this.pr = pr;
	}

	public PR(String pr) {
		super();
		this.pr = pr;
	}

	public PR() {
		super();
	}

	@Override
	public String toString() {
		return "PR [pr=" + pr + "]";
	}
	
	
	
}
