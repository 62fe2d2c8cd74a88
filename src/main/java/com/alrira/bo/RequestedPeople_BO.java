/*
 * Holds one person entry with identifier, name, photo identifier and photo text, company, job
 * title, a received count, a business card count and a business card id, all as Strings. Setters
 * store what they are given, getters return it unchanged, and every field is null until set.
 */
package com.alrira.bo;

public class RequestedPeople_BO {
	/**
	 * Both counts are text, so a caller must parse them and allow for null or non-numeric values.
	 */
	private String pKPersonId, personName, photoGUID, companyName, jobTitle, receivedCount, businessCardsCount, businessCardId, photoGuidText;

	public String getpKPersonId() {
		return pKPersonId;
	}

	public void setpKPersonId(String pKPersonId) {
		this.pKPersonId = pKPersonId;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getPhotoGUID() {
		return photoGUID;
	}

	public void setPhotoGUID(String photoGUID) {
		this.photoGUID = photoGUID;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getReceivedCount() {
		return receivedCount;
	}

	public void setReceivedCount(String receivedCount) {
		this.receivedCount = receivedCount;
	}

	public String getBusinessCardsCount() {
		return businessCardsCount;
	}

	public void setBusinessCardsCount(String businessCardsCount) {
		this.businessCardsCount = businessCardsCount;
	}

	public String getBusinessCardId() {
		return businessCardId;
	}

	public void setBusinessCardId(String businessCardId) {
		this.businessCardId = businessCardId;
	}

	public String getPhotoGuidText() {
		return photoGuidText;
	}

	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
	}
}
