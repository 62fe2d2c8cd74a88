package com.alrira.bo;

/** One comment on a post, content item or group discussion. */
public class Comments_BO {

	private String personLogo, comment, commentId, personName, personId, photoGuidText, date, companyName;

	public String getPersonLogo() {
		return personLogo;
	}
	public void setPersonLogo(String personLogo) {
		this.personLogo = personLogo;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getPhotoGuidText() {
		return photoGuidText;
	}
	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
