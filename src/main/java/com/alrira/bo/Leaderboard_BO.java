package com.alrira.bo;

/** One person on the leaderboard. */
public class Leaderboard_BO {

	private String photoGUID, photoguidText, personName, jobTitle, companyName, points, rank, personid, email, participationTypeName, pkParticipationId;

	public String getPhotoGUID() {
		return photoGUID;
	}
	public void setPhotoGUID(String photoGUID) {
		this.photoGUID = photoGUID;
	}
	public String getPhotoguidText() {
		return photoguidText;
	}
	public void setPhotoguidText(String photoguidText) {
		this.photoguidText = photoguidText;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getPersonid() {
		return personid;
	}
	public void setPersonid(String personid) {
		this.personid = personid;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setParticipationTypeName(String participationTypeName) {
		this.participationTypeName = participationTypeName;
	}
	public void setPkParticipationId(String pkParticipationId) {
		this.pkParticipationId = pkParticipationId;
	}
}
