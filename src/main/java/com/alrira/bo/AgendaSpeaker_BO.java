package com.alrira.bo;

import java.io.Serializable;

/** One speaker or attendee of a session. */
public class AgendaSpeaker_BO implements Serializable {

	private String type, pKPersonId, personName, companyName, fKNewsAndEventsId, photoGuid, role, pKCompanyId, jobTitle, commentCount, photoGuidText;
	private int rating;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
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
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setfKNewsAndEventsId(String fKNewsAndEventsId) {
		this.fKNewsAndEventsId = fKNewsAndEventsId;
	}
	public String getPhotoGuid() {
		return photoGuid;
	}
	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}
	public int getRating() {
		return rating;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}
	public void setRole(String role) {
		this.role = role;
	}
	public String getpKCompanyId() {
		return pKCompanyId;
	}
	public void setpKCompanyId(String pKCompanyId) {
		this.pKCompanyId = pKCompanyId;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public String getPhotoGuidText() {
		return photoGuidText;
	}
	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
	}
}
