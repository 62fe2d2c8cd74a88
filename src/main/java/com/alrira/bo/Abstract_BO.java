package com.alrira.bo;

/** One abstract of the abstracts list and its details. */
public class Abstract_BO {

	private String title, startTime, endTime, author, trackName, grpName, abstractNumber, presentationNumber, posterBoardNumber, abstractText, abstractType, id, creationMoment, agendaCount, company, keywords;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getTrackName() {
		return trackName;
	}
	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}
	public String getGrpName() {
		return grpName;
	}
	public void setGrpName(String grpName) {
		this.grpName = grpName;
	}
	public String getAbstractNumber() {
		return abstractNumber;
	}
	public void setAbstractNumber(String abstractNumber) {
		this.abstractNumber = abstractNumber;
	}
	public String getPresentationNumber() {
		return presentationNumber;
	}
	public void setPresentationNumber(String presentationNumber) {
		this.presentationNumber = presentationNumber;
	}
	public String getPosterBoardNumber() {
		return posterBoardNumber;
	}
	public void setPosterBoardNumber(String posterBoardNumber) {
		this.posterBoardNumber = posterBoardNumber;
	}
	public String getAbstractText() {
		return abstractText;
	}
	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}
	public String getAbstractType() {
		return abstractType;
	}
	public void setAbstractType(String abstractType) {
		this.abstractType = abstractType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setCreationMoment(String creationMoment) {
		this.creationMoment = creationMoment;
	}
	public void setAgendaCount(String agendaCount) {
		this.agendaCount = agendaCount;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
