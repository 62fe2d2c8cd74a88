package com.alrira.bo;

/** One conversation of the messages inbox. */
public class MessagesBO {

	private String messageId, subject, message, status, formatedDate, personId, personName, companyName, photoGuid, photoGUIDText, isLastConversationSenderId;
	private int unreadCount;

	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getFormatedDate() {
		return formatedDate;
	}
	public void setFormatedDate(String formatedDate) {
		this.formatedDate = formatedDate;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public int getUnreadCount() {
		return unreadCount;
	}
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
	public String getPhotoGuid() {
		return photoGuid;
	}
	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}
	public String getPhotoGUIDText() {
		return photoGUIDText;
	}
	public void setPhotoGUIDText(String photoGUIDText) {
		this.photoGUIDText = photoGUIDText;
	}
	public String getIsLastConversationSenderId() {
		return isLastConversationSenderId;
	}
	public void setIsLastConversationSenderId(String isLastConversationSenderId) {
		this.isLastConversationSenderId = isLastConversationSenderId;
	}
}
