/*
 * Describes one entry of the tool list: a title, a summary text and an icon. The three-argument
 * constructor stores its Drawable parameter in iv_icon, and getters and setters expose each field.
 */
package com.welbetra.bean;

import android.graphics.drawable.Drawable;

/**
 * 栏目<br>
 * 放置工具类型
 */
public class Column {

	private String title;
	private String summar;
	/**
	 * Holds a Drawable reference, so toString prints the drawable object's own text, not image
	 * data.
	 */
	private Drawable iv_icon;
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummar() {
		return summar;
	}
	public void setSummar(String summar) {
		this.summar = summar;
	}
	public Drawable getIv_icon() {
		return iv_icon;
	}
	public void setIv_icon(Drawable iv_icon) {
		this.iv_icon = iv_icon;
	}
	
	@Override
	public String toString() {
		return "Column [title=" + title + ", summar=" + summar + ", iv_icon="
				+ iv_icon + "]";
	}
	public Column(String title, String summar,Drawable src) {
		super();
		this.title = title;
		this.summar = summar;
		this.iv_icon = src;
	}
	public Column() {
		super();
	}

	
	
}
