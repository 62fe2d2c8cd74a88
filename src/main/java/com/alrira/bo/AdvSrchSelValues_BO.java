package com.alrira.bo;

import java.util.ArrayList;

/** The advanced search selections of the people lists. Text values start as "", so a fresh instance never returns null for them. */
public class AdvSrchSelValues_BO {

	private String advPersonName = "", advCompanyName = "", advKeyword = "", partiTypeId = "", filterOptId = "", country = "", tagId = "", subConfId = "", filtertyppe = "", hashtagnema = "", segment = "", industry = "", region = "", practiceId = "", practice = "";
	private ArrayList<String> classficType, interestIds;

	public String getAdvPersonName() {
		return advPersonName;
	}
	public void setAdvPersonName(String advPersonName) {
		this.advPersonName = advPersonName;
	}
	public String getAdvCompanyName() {
		return advCompanyName;
	}
	public void setAdvCompanyName(String advCompanyName) {
		this.advCompanyName = advCompanyName;
	}
	public String getAdvKeyword() {
		return advKeyword;
	}
	public void setAdvKeyword(String advKeyword) {
		this.advKeyword = advKeyword;
	}
	public String getPartiTypeId() {
		return partiTypeId;
	}
	public void setPartiTypeId(String partiTypeId) {
		this.partiTypeId = partiTypeId;
	}
	public ArrayList<String> getClassficType() {
		return classficType;
	}
	public void setClassficType(ArrayList<String> classficType) {
		this.classficType = classficType;
	}
	public String getFilterOptId() {
		return filterOptId;
	}
	public void setFilterOptId(String filterOptId) {
		this.filterOptId = filterOptId;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public ArrayList<String> getInterestIds() {
		return interestIds;
	}
	public void setInterestIds(ArrayList<String> interestIds) {
		this.interestIds = interestIds;
	}
	public String getTagId() {
		return tagId;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public String getSubConfId() {
		return subConfId;
	}
	public void setSubConfId(String subConfId) {
		this.subConfId = subConfId;
	}
	public String getFiltertyppe() {
		return filtertyppe;
	}
	public void setFiltertyppe(String filtertyppe) {
		this.filtertyppe = filtertyppe;
	}
	public String getHashtagnema() {
		return hashtagnema;
	}
	public void setHashtagnema(String hashtagnema) {
		this.hashtagnema = hashtagnema;
	}
	public String getSegment() {
		return segment;
	}
	public void setSegment(String segment) {
		this.segment = segment;
	}
	public String getIndustry() {
		return industry;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getPracticeId() {
		return practiceId;
	}
	public void setPracticeId(String practiceId) {
		this.practiceId = practiceId;
	}
	public String getPractice() {
		return practice;
	}
	public void setPractice(String practice) {
		this.practice = practice;
	}
}
