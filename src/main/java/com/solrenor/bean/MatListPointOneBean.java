/*
 * Serializable group of detail entries under one material name, with isDefined and canDeleted flag
 * strings. Its three constructors take no values, a name plus a list, or a name, isDefined and a
 * list. canDeleted is set only through its setter.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class MatListPointOneBean implements Serializable {

	private String matName;
	private String isDefined;
	private String canDeleted;
	public String getIsDefined() {
		return isDefined;
	}

	public void setIsDefined(String isDefined) {
		this.isDefined = isDefined;
	}

	public String getCanDeleted() {
		return canDeleted;
	}

	public void setCanDeleted(String canDeleted) {
		this.canDeleted = canDeleted;
	}

	private List<DetailListPointOneBean> detailList;

	public MatListPointOneBean() {
		super();
	}

	/**
	 * Leaves isDefined and canDeleted null and stores the list by reference.
	 */
	public MatListPointOneBean(String matName,
			List<DetailListPointOneBean> detailList) {
		super();
		this.matName = matName;
		this.detailList = detailList;
	}

	public MatListPointOneBean(String matName,String isDefined,
			List<DetailListPointOneBean> detailList) {
		super();
		this.matName = matName;
		this.isDefined =isDefined;
		this.detailList = detailList;
	}
	
	public String getMatName() {
		return matName;
	}

	public void setMatName(String matName) {
		this.matName = matName;
	}

	public List<DetailListPointOneBean> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<DetailListPointOneBean> detailList) {
		this.detailList = detailList;
	}

	/**
	 * Prints only matName and detailList; the two flag strings are not shown.
	 */
	@Override
	public String toString() {
		return "MatListPointOneBean [matName=" + matName + ", detailList="
				+ detailList + "]";
	}

}
