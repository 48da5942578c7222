/*
 * Holds one domain's registration record as seven strings: icpno, site name, webhome, organizers
 * with their type, and exadate. It is filled either through the seven-argument constructor or
 * through the no-argument constructor and setters. toString prints every field.
 */
package com.welbetra.bean;

public class BeiAn {

	private String domain;
	private String icpno;
	private String sitenm;
	private String webhome;
	private String organizers;
	private String organizers_type;
	/**
	 * Kept as text; nothing here parses or checks it as a date.
	 */
	private String exadate;
	
	/**
	 * All seven parameters are Strings, so argument order is the only guard. sitenm is third,
	 * after domain and icpno, even though its accessors appear first below.
	 */
	public BeiAn(String domain, String icpno, String sitenm, String webhome,
			String organizers, String organizers_type, String exadate) {
		super();
		this.domain = domain;
		this.icpno = icpno;
		this.sitenm = sitenm;
		this.webhome = webhome;
		this.organizers = organizers;
		this.organizers_type = organizers_type;
		this.exadate = exadate;
	}

	public String getSitenm() {
		return sitenm;
	}

	public void setSitenm(String sitenm) {
		this.sitenm = sitenm;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getIcpno() {
		return icpno;
	}

	public void setIcpno(String icpno) {
		this.icpno = icpno;
	}

	public String getWebhome() {
		return webhome;
	}

	public void setWebhome(String webhome) {
		this.webhome = webhome;
	}

	public String getOrganizers() {
		return organizers;
	}

	public void setOrganizers(String organizers) {
		this.organizers = organizers;
	}

	public String getOrganizers_type() {
		return organizers_type;
	}

	public void setOrganizers_type(String organizers_type) {
		this.organizers_type = organizers_type;
	}

	public String getExadate() {
		return exadate;
	}

	public void setExadate(String exadate) {
		this.exadate = exadate;
	}

	/**
	 * Leaves all seven fields null until their setters are called.
	 */
	public BeiAn() {
		super();
	}

	@Override
	public String toString() {
		// Prints every field in constructor order, with null fields shown as null.
		return "BeiAn [domain=" + domain + ", icpno=" + icpno + ", sitenm="
				+ sitenm + ", webhome=" + webhome + ", organizers="
				+ organizers + ", organizers_type=" + organizers_type
				+ ", exadate=" + exadate + "]";
	}
	
	
	
	
}
