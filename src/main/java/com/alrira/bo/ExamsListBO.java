package com.alrira.bo;

/** One exam of the exams list. */
public class ExamsListBO {

	private int id, examsTaken, questions, duration;
	private String title, startDate, endDate, displayStartDate, displayEndDate, description, logo, todayDate;
	private boolean active, candisplayAllQuestions;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getDisplayStartDate() {
		return displayStartDate;
	}
	public void setDisplayStartDate(String displayStartDate) {
		this.displayStartDate = displayStartDate;
	}
	public String getDisplayEndDate() {
		return displayEndDate;
	}
	public void setDisplayEndDate(String displayEndDate) {
		this.displayEndDate = displayEndDate;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public int getExamsTaken() {
		return examsTaken;
	}
	public void setExamsTaken(int examsTaken) {
		this.examsTaken = examsTaken;
	}
	public int getQuestions() {
		return questions;
	}
	public void setQuestions(int questions) {
		this.questions = questions;
	}
	public String getTodayDate() {
		return todayDate;
	}
	public void setTodayDate(String todayDate) {
		this.todayDate = todayDate;
	}
	public boolean isCandisplayAllQuestions() {
		return candisplayAllQuestions;
	}
	public void setCandisplayAllQuestions(boolean candisplayAllQuestions) {
		this.candisplayAllQuestions = candisplayAllQuestions;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
}
