/*
 * Holds the values chosen in an advanced program search: member, location, keyword and host text,
 * plus a category id.
 */
package com.alrira.bo;

public class ProgramAdvSrchSelValues_BO {
	private String advMember = "";
	private String advLocation = "";
	private String advKeyword = "";
	private String advHost = "";
	/**
	 * The text fields start as "" and the category as "0", so a fresh instance returns no null
	 * until a setter receives one.
	 */
	private String selCategoryId = "0";

	public String getAdvMember() {
		return advMember;
	}

	public void setAdvMember(String advMember) {
		this.advMember = advMember;
	}

	public String getAdvLocation() {
		return advLocation;
	}

	public void setAdvLocation(String advLocation) {
		this.advLocation = advLocation;
	}

	public String getAdvKeyword() {
		return advKeyword;
	}

	public void setAdvKeyword(String advKeyword) {
		this.advKeyword = advKeyword;
	}

	public String getAdvHost() {
		return advHost;
	}

	public void setAdvHost(String advHost) {
		this.advHost = advHost;
	}

	public String getSelCategoryId() {
		return selCategoryId;
	}

	public void setSelCategoryId(String selCategoryId) {
		this.selCategoryId = selCategoryId;
	}

}
