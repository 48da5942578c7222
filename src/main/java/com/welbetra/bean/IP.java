package com.welbetra.bean;

/**
 * Holds an IP address, where it is registered, the details and the operator as plain strings.
 */
public class IP {

	private String ip;
	private String att;
	private String detailed;
	private String operators;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getAtt() {
		return att;
	}

	public void setAtt(String att) {
		this.att = att;
	}

	public String getDetailed() {
		return detailed;
	}

	public void setDetailed(String detailed) {
		this.detailed = detailed;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

}
