package com.alrira.bo;

/** One survey, optionally tied to a session. */
public class Survey_BO {

	private String id, title, fromDate, toDate, todayDate, description, questions, type, surveyTaken, displayDate, status;
	private Agenda_BO agendaBo;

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
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	public void setTodayDate(String todayDate) {
		this.todayDate = todayDate;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setQuestions(String questions) {
		this.questions = questions;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSurveyTaken() {
		return surveyTaken;
	}
	public void setSurveyTaken(String surveyTaken) {
		this.surveyTaken = surveyTaken;
	}
	public String getDisplayDate() {
		return displayDate;
	}
	public void setDisplayDate(String displayDate) {
		this.displayDate = displayDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Agenda_BO getAgendaBo() {
		return agendaBo;
	}
	public void setAgendaBo(Agenda_BO agendaBo) {
		this.agendaBo = agendaBo;
	}
}
