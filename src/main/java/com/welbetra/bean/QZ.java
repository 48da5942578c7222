package com.welbetra.bean;

/**
 * Holds the combined rankings of one domain (alexa, google, baidu, qz, pr) as plain strings.
 */
public class QZ {

	private String alexa;
	private String google;
	private String baidu;
	private String qz;
	private String pr;

	public String getAlexa() {
		return alexa;
	}

	public void setAlexa(String alexa) {
		this.alexa = alexa;
	}

	public String getGoogle() {
		return google;
	}

	public void setGoogle(String google) {
		this.google = google;
	}

	public String getBaidu() {
		return baidu;
	}

	public void setBaidu(String baidu) {
		this.baidu = baidu;
	}

	public String getQz() {
		return qz;
	}

	public void setQz(String qz) {
		this.qz = qz;
	}

	public String getPr() {
		return pr;
	}

	public void setPr(String pr) {
		this.pr = pr;
	}

}
