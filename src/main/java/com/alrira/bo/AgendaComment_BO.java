package com.alrira.bo;

/** One comment on a session or speaker. */
public class AgendaComment_BO {

	private String id, personName, message, liked, pKCompanyId, photoGuidText, photoGuid, personId, postedDate;
	private int likedCount, commentCount;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getLikedCount() {
		return likedCount;
	}
	public void setLikedCount(int likedCount) {
		this.likedCount = likedCount;
	}
	public String getLiked() {
		return liked;
	}
	public void setLiked(String liked) {
		this.liked = liked;
	}
	public String getpKCompanyId() {
		return pKCompanyId;
	}
	public void setpKCompanyId(String pKCompanyId) {
		this.pKCompanyId = pKCompanyId;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public String getPhotoGuidText() {
		return photoGuidText;
	}
	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
	}
	public String getPhotoGuid() {
		return photoGuid;
	}
	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getPostedDate() {
		return postedDate;
	}
	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}
}
