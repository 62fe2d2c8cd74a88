package com.alrira.bo;

/** One entry of the personal schedule: a session, personal agenda item or meeting. */
public class AgendaMySchedules_BO {

	private String eventTitle, formatedDate, slotTime, location, description, meetingId, meetingCategory, meetingDate, subject, meetingInvitationId, requestType, organizerName, organizerId, boothNumberId, meetingType, participants, languageId, trackName;
	private int canRemoveFromSchedule, adminAgendaId;
	private boolean groupMeeting;

	public String getEventTitle() {
		return eventTitle;
	}
	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}
	public String getFormatedDate() {
		return formatedDate;
	}
	public void setFormatedDate(String formatedDate) {
		this.formatedDate = formatedDate;
	}
	public String getSlotTime() {
		return slotTime;
	}
	public void setSlotTime(String slotTime) {
		this.slotTime = slotTime;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getMeetingId() {
		return meetingId;
	}
	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}
	public String getMeetingCategory() {
		return meetingCategory;
	}
	public void setMeetingCategory(String meetingCategory) {
		this.meetingCategory = meetingCategory;
	}
	public int getCanRemoveFromSchedule() {
		return canRemoveFromSchedule;
	}
	public void setCanRemoveFromSchedule(int canRemoveFromSchedule) {
		this.canRemoveFromSchedule = canRemoveFromSchedule;
	}
	public String getMeetingDate() {
		return meetingDate;
	}
	public void setMeetingDate(String meetingDate) {
		this.meetingDate = meetingDate;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getMeetingInvitationId() {
		return meetingInvitationId;
	}
	public void setMeetingInvitationId(String meetingInvitationId) {
		this.meetingInvitationId = meetingInvitationId;
	}
	public String getRequestType() {
		return requestType;
	}
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
	public void setOrganizerName(String organizerName) {
		this.organizerName = organizerName;
	}
	public String getOrganizerId() {
		return organizerId;
	}
	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}
	public void setBoothNumberId(String boothNumberId) {
		this.boothNumberId = boothNumberId;
	}
	public void setMeetingType(String meetingType) {
		this.meetingType = meetingType;
	}
	public boolean isGroupMeeting() {
		return groupMeeting;
	}
	public void setGroupMeeting(boolean groupMeeting) {
		this.groupMeeting = groupMeeting;
	}
	public void setParticipants(String participants) {
		this.participants = participants;
	}
	public int getAdminAgendaId() {
		return adminAgendaId;
	}
	public void setAdminAgendaId(int adminAgendaId) {
		this.adminAgendaId = adminAgendaId;
	}
	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}
	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}
}
