package com.alrira.bo;

/** The content of one received push alert. */
public class Push_alert_BO {

	private String data, videoId, statusId, youtubeId, videoType, entityId, entityType, confId, alertTitle, alertValue, type, isPoll, pollURL;
	private ChatPeopleBO chatPpl;

	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public ChatPeopleBO getChatPpl() {
		return chatPpl;
	}
	public void setChatPpl(ChatPeopleBO chatPpl) {
		this.chatPpl = chatPpl;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}
	public void setYoutubeId(String youtubeId) {
		this.youtubeId = youtubeId;
	}
	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
	public String getEntityId() {
		return entityId;
	}
	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}
	public String getEntityType() {
		return entityType;
	}
	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
	public String getConfId() {
		return confId;
	}
	public void setConfId(String confId) {
		this.confId = confId;
	}
	public void setAlertTitle(String alertTitle) {
		this.alertTitle = alertTitle;
	}
	public String getAlertValue() {
		return alertValue;
	}
	public void setAlertValue(String alertValue) {
		this.alertValue = alertValue;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIsPoll() {
		return isPoll;
	}
	public void setIsPoll(String isPoll) {
		this.isPoll = isPoll;
	}
	public String getPollURL() {
		return pollURL;
	}
	public void setPollURL(String pollURL) {
		this.pollURL = pollURL;
	}
}
