package com.alrira.bo;

/** One invitation (participant) of a meeting. */
public class MeetingInvitationBO {

	private String participantId, mInvitationId, meetingId, meetingCategory, photoGuid, status, participantName, organizerId, companyName, jTitle, email, photoGuidText, meetingNotifyStatus;

	public String getParticipantId() {
		return participantId;
	}
	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}
	public void setmInvitationId(String mInvitationId) {
		this.mInvitationId = mInvitationId;
	}
	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}
	public void setMeetingCategory(String meetingCategory) {
		this.meetingCategory = meetingCategory;
	}
	public String getPhotoGuid() {
		return photoGuid;
	}
	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getParticipantName() {
		return participantName;
	}
	public void setParticipantName(String participantName) {
		this.participantName = participantName;
	}
	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getjTitle() {
		return jTitle;
	}
	public void setjTitle(String jTitle) {
		this.jTitle = jTitle;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhotoGuidText() {
		return photoGuidText;
	}
	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
	}
	public String getMeetingNotifyStatus() {
		return meetingNotifyStatus;
	}
	public void setMeetingNotifyStatus(String meetingNotifyStatus) {
		this.meetingNotifyStatus = meetingNotifyStatus;
	}
}
