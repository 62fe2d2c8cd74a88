package com.alrira.bo;

import android.graphics.Bitmap;

/** The profile of a company as the company details screens show and edit it. */
public class CompanyProfile_BO {

	private String addressLine1, addressLine2, addressLine3, city, zipcode, pkCompanyId, state, country, profile, logoGuid, phoneNumber, fax, emailId, website, keywords, blog, twitter, linkedIn, facebook, classificationIds, companyName, boothNumber, viewMAP, dataPointsDisplay, companyClassifications, prospect, companyType, classificationName, phoneExtention, strategy, highlights, upcomingMilestones, myspace, isActive, fKBoothNumberId, dataPointsInformation;
	private Bitmap companyIMage;
	private boolean liked;

	public String getAddressLine1() {
		return addressLine1;
	}
	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}
	public String getAddressLine2() {
		return addressLine2;
	}
	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}
	public String getAddressLine3() {
		return addressLine3;
	}
	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	public String getPkCompanyId() {
		return pkCompanyId;
	}
	public void setPkCompanyId(String pkCompanyId) {
		this.pkCompanyId = pkCompanyId;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getProfile() {
		return profile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	public String getLogoGuid() {
		return logoGuid;
	}
	public void setLogoGuid(String logoGuid) {
		this.logoGuid = logoGuid;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getBlog() {
		return blog;
	}
	public void setBlog(String blog) {
		this.blog = blog;
	}
	public String getTwitter() {
		return twitter;
	}
	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}
	public String getLinkedIn() {
		return linkedIn;
	}
	public void setLinkedIn(String linkedIn) {
		this.linkedIn = linkedIn;
	}
	public String getFacebook() {
		return facebook;
	}
	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}
	public String getClassificationIds() {
		return classificationIds;
	}
	public void setClassificationIds(String classificationIds) {
		this.classificationIds = classificationIds;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getBoothNumber() {
		return boothNumber;
	}
	public void setBoothNumber(String boothNumber) {
		this.boothNumber = boothNumber;
	}
	public String getViewMAP() {
		return viewMAP;
	}
	public void setViewMAP(String viewMAP) {
		this.viewMAP = viewMAP;
	}
	public Bitmap getCompanyIMage() {
		return companyIMage;
	}
	public void setCompanyIMage(Bitmap companyIMage) {
		this.companyIMage = companyIMage;
	}
	public String getDataPointsDisplay() {
		return dataPointsDisplay;
	}
	public void setDataPointsDisplay(String dataPointsDisplay) {
		this.dataPointsDisplay = dataPointsDisplay;
	}
	public String getCompanyClassifications() {
		return companyClassifications;
	}
	public void setCompanyClassifications(String companyClassifications) {
		this.companyClassifications = companyClassifications;
	}
	public String getProspect() {
		return prospect;
	}
	public void setProspect(String prospect) {
		this.prospect = prospect;
	}
	public boolean isLiked() {
		return liked;
	}
	public void setLiked(boolean liked) {
		this.liked = liked;
	}
	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}
	public void setClassificationName(String classificationName) {
		this.classificationName = classificationName;
	}
	public void setPhoneExtention(String phoneExtention) {
		this.phoneExtention = phoneExtention;
	}
	public void setStrategy(String strategy) {
		this.strategy = strategy;
	}
	public void setHighlights(String highlights) {
		this.highlights = highlights;
	}
	public void setUpcomingMilestones(String upcomingMilestones) {
		this.upcomingMilestones = upcomingMilestones;
	}
	public void setMyspace(String myspace) {
		this.myspace = myspace;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public void setfKBoothNumberId(String fKBoothNumberId) {
		this.fKBoothNumberId = fKBoothNumberId;
	}
	public void setDataPointsInformation(String dataPointsInformation) {
		this.dataPointsInformation = dataPointsInformation;
	}
}
