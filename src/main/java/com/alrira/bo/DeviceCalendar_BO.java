package com.alrira.bo;

/** A device calendar event id stored for a session or meeting. */
public class DeviceCalendar_BO {

	private String calendarId, calendarType, eventId, eventType, conferencId;

	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}
	public void setCalendarType(String calendarType) {
		this.calendarType = calendarType;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	public void setConferencId(String conferencId) {
		this.conferencId = conferencId;
	}
}
