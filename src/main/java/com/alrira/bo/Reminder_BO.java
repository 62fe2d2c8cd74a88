package com.alrira.bo;

/** One reminder of a device calendar event. */
public class Reminder_BO {

	private String _id, event_id, minutes, method;

	public void set_id(String _id) {
		this._id = _id;
	}
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
	public void setMethod(String method) {
		this.method = method;
	}
}
