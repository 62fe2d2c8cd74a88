package com.renveLia.bo;

/** One offline agenda session of the personal schedule, read from the local database. */
public class Session {

	private String pkNewsAndEventsId, location, startTime, endTime, summary, newsDate, title, date, agendaSponsors, trackName, trackImage, colorCode, isLink, time;

	public void setPkNewsAndEventsId(String pkNewsAndEventsId) {
		this.pkNewsAndEventsId = pkNewsAndEventsId;
	}
	public void setLocation(String location) {
		this.location = location;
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
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setAgendaSponsors(String agendaSponsors) {
		this.agendaSponsors = agendaSponsors;
	}
	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}
	public void setTrackImage(String trackImage) {
		this.trackImage = trackImage;
	}
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	public void setIsLink(String isLink) {
		this.isLink = isLink;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
