package com.alrira.bo;

/** One document of a speaker for a session. */
public class SpeakerDocuments_BO {

	private String id, title, filePath, pKNewsAndEventsId, agendaTitle;

	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setpKNewsAndEventsId(String pKNewsAndEventsId) {
		this.pKNewsAndEventsId = pKNewsAndEventsId;
	}
	public void setAgendaTitle(String agendaTitle) {
		this.agendaTitle = agendaTitle;
	}
}
