/*
 * Holds one conversation message with sender and receiver ids, photo references, status and flags,
 * as mutable fields with plain accessors and no checks. The ids are ints that start at 0, the
 * flags are booleans that start at false, and every String starts at null.
 */
package com.alrira.bo;

public class Conversation_BO {
	
	private String message, dateTimeSent, status, senderPhotoGUID, ReceiverPhotoGUID, senderPhotoText, receiverPhotoText;
	private int messageId, senderPersonId, toPersonId;
	private boolean isMessageDeleted, isActive;
	public int getMessageId() {
		return messageId;
	}
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	public int getSenderPersonId() {
		return senderPersonId;
	}
	public void setSenderPersonId(int senderPersonId) {
		this.senderPersonId = senderPersonId;
	}
	
	/**
	 * subject is declared between methods; Java accepts that, and it behaves like the other
	 * fields.
	 */
	private String subject;
	public String getSubject() {
		return subject;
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
	public String getDateTimeSent() {
		return dateTimeSent;
	}
	public void setDateTimeSent(String dateTimeSent) {
		this.dateTimeSent = dateTimeSent;
	}
	/**
	 * The boolean accessors follow the isX/setX pattern, so JavaBeans introspection reports
	 * properties named messageDeleted and active. The parameters shadow the fields, which is why
	 * the setters use this.
	 */
	public boolean isMessageDeleted() {
		return isMessageDeleted;
	}
	public void setMessageDeleted(boolean isMessageDeleted) {
		this.isMessageDeleted = isMessageDeleted;
	}
	public int getToPersonId() {
		return toPersonId;
	}
	public void setToPersonId(int toPersonId) {
		this.toPersonId = toPersonId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public boolean isActive() {
		return isActive;
	}
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	public String getSenderPhotoGUID() {
		return senderPhotoGUID;
	}
	public void setSenderPhotoGUID(String senderPhotoGUID) {
		this.senderPhotoGUID = senderPhotoGUID;
	}
	public String getReceiverPhotoGUID() {
		return ReceiverPhotoGUID;
	}
	/**
	 * ReceiverPhotoGUID is capitalised, unlike the other fields, so the parameter
	 * receiverPhotoGUID is a different name and the assignment needs no this.
	 */
	public void setReceiverPhotoGUID(String receiverPhotoGUID) {
		ReceiverPhotoGUID = receiverPhotoGUID;
	}
	public String getSenderPhotoText() {
		return senderPhotoText;
	}
	public void setSenderPhotoText(String senderPhotoText) {
		this.senderPhotoText = senderPhotoText;
	}
	public String getReceiverPhotoText() {
		return receiverPhotoText;
	}
	public void setReceiverPhotoText(String receiverPhotoText) {
		this.receiverPhotoText = receiverPhotoText;
	}
}
