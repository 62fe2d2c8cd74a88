package com.alrira.bo;

/** One challenge with its dates and points. */
public class Challenge_BO {

	private String id, title, fromDate, toDate, description, questions, totalPoints, todayDate, displayFromDate, displayToDate, challengeStatus, points;
	private boolean active;
	private int challengeTaken;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFromDate() {
		return fromDate;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public String getToDate() {
		return toDate;
	}
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public void setQuestions(String questions) {
		this.questions = questions;
	}
	public String getTotalPoints() {
		return totalPoints;
	}
	public void setTotalPoints(String totalPoints) {
		this.totalPoints = totalPoints;
	}
	public String getTodayDate() {
		return todayDate;
	}
	public void setTodayDate(String todayDate) {
		this.todayDate = todayDate;
	}
	public String getDisplayFromDate() {
		return displayFromDate;
	}
	public void setDisplayFromDate(String displayFromDate) {
		this.displayFromDate = displayFromDate;
	}
	public String getDisplayToDate() {
		return displayToDate;
	}
	public void setDisplayToDate(String displayToDate) {
		this.displayToDate = displayToDate;
	}
	public int getChallengeTaken() {
		return challengeTaken;
	}
	public void setChallengeTaken(int challengeTaken) {
		this.challengeTaken = challengeTaken;
	}
	public String getChallengeStatus() {
		return challengeStatus;
	}
	public void setChallengeStatus(String challengeStatus) {
		this.challengeStatus = challengeStatus;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
}
