/*
 * Carries the values chosen in an advanced agenda search: free-text title, location, keyword and
 * speaker, plus selected track, type, level, audience, category, filter and sub-conference ids,
 * all as Strings. Every field starts non-null, so the getters return "" or "0" rather than null
 * until a setter stores something else. The setters take any value, null included, without checks.
 */
package com.alrira.bo;

public class AgendaAdvSrchSelValues_BO {

	/**
	 * The text fields and the five selection ids default to an empty string, so a fresh object
	 * reads as having nothing entered or selected.
	 */
	private String advTitle="";
	private String advLocation="";
	private String advKeyword="";
	private String advSpeaker="";
	private String selTrackId="";
	private String selTypeId="";
	private String selLevelId="";
	private String selAudienceId="";
	private String selCategoryId="";
	/**
	 * Unlike the other selection ids, the filter id defaults to "0" rather than "", so a code
	 * reading the two must treat "0" here as the unset value.
	 */
	private String selFilterbyId="0";
	/**
	 * The sub-conference id also starts at "0", not "".
	 */
	private String subConfId = "0";
	
	public String getAdvTitle() {
		return advTitle;
	}
	public void setAdvTitle(String advTitle) {
		this.advTitle = advTitle;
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
	public String getAdvSpeaker() {
		return advSpeaker;
	}
	public void setAdvSpeaker(String advSpeaker) {
		this.advSpeaker = advSpeaker;
	}
	public String getSelTrackId() {
		return selTrackId;
	}
	public void setSelTrackId(String selTrackId) {
		this.selTrackId = selTrackId;
	}
	public String getSelTypeId() {
		return selTypeId;
	}
	public void setSelTypeId(String selTypeId) {
		this.selTypeId = selTypeId;
	}
	public String getSelLevelId() {
		return selLevelId;
	}
	public void setSelLevelId(String selLevelId) {
		this.selLevelId = selLevelId;
	}
	public String getSelAudienceId() {
		return selAudienceId;
	}
	public void setSelAudienceId(String selAudienceId) {
		this.selAudienceId = selAudienceId;
	}
	public String getSelCategoryId() {
		return selCategoryId;
	}
	public void setSelCategoryId(String selCategoryId) {
		this.selCategoryId = selCategoryId;
	}
	public String getSelFilterbyId() {
		return selFilterbyId;
	}
	public void setSelFilterbyId(String selFilterbyId) {
		this.selFilterbyId = selFilterbyId;
	}
	/**
	 * @return the subConfId
	 */
	public String getSubConfId() {
		return subConfId;
	}
	/**
	 * @param subConfId the subConfId to set
	 */
	public void setSubConfId(String subConfId) {
		this.subConfId = subConfId;
	}
		
}
