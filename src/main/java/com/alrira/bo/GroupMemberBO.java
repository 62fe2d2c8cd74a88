package com.alrira.bo;

/** One member (or invitee) of a group. */
public class GroupMemberBO {

	private String personId, personName, photoId, companyName, personStatus, jobTitle, photoGuidText;

	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getPhotoId() {
		return photoId;
	}
	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getPersonStatus() {
		return personStatus;
	}
	public void setPersonStatus(String personStatus) {
		this.personStatus = personStatus;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getPhotoGuidText() {
		return photoGuidText;
	}
	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
	}
}
