package com.renveLia.bo;

/** Links a session (or company) id to a person id, with its type and display order. */
public class AgendaSpeaker {

	private String agendaId, speakerId, dpOrder, type;

	public String getAgendaId() {
		return agendaId;
	}
	public String getSpeakerId() {
		return speakerId;
	}
	public String getDpOrder() {
		return dpOrder;
	}
	public String getType() {
		return type;
	}
}
