/*
 * Serializable pair of a doll type code and its display name, read and written through getters and
 * setters.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

public class DollTypeItemInfo implements Serializable {

	private String dollType;
	private String name;

	public DollTypeItemInfo() {
	}

	/**
	 * Stores dollType and name; color is ignored.
	 */
	public DollTypeItemInfo(String dollType, String name, String color) {
		super();
		this.dollType = dollType;
		this.name = name;
	}

	public String getDollType() {
		return dollType;
	}

	public String getTypeName() {
		return name;
	}

	public void setDollType(String dollType) {
		this.dollType = dollType;
	}

	/**
	 * Writes the name field; the accessor pair is named TypeName while the field is called name.
	 */
	public void setTypeName(String name) {
		this.name = name;
	}
}
