package com.alrira.bo;

/** One live comment or question on a session. */
public class LiveComment_BO {

	private String id, personId, personName, isQuestion, imageUrl, message, postedText, photoGuidText, postedAt;

	public void setId(String id) {
		this.id = id;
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
	public String getIsQuestion() {
		return isQuestion;
	}
	public void setIsQuestion(String isQuestion) {
		this.isQuestion = isQuestion;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPostedText(String postedText) {
		this.postedText = postedText;
	}
	public String getPhotoGuidText() {
		return photoGuidText;
	}
	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
	}
	public String getPostedAt() {
		return postedAt;
	}
	public void setPostedAt(String postedAt) {
		this.postedAt = postedAt;
	}
}
