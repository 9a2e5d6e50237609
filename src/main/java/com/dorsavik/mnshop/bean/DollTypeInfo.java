/*
 * Wraps a list of DollTypeItemInfo and exposes the private list field through getDollTypes and
 * setDollTypes.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class DollTypeInfo {

	private List<DollTypeItemInfo> list;

	public List<DollTypeItemInfo> getDollTypes() {
		return list;
	}

	public void setDollTypes(List<DollTypeItemInfo> list) {
		this.list = list;
	}
}
