package com.alrira.bo;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;

/** One agenda session with its details, counts and schedule flags. */
public class Agenda_BO implements Serializable {

	private String pkNewsAndEventsId, title, summary, endTime, startTime, iconURL, location, formatedDate, sessionStatus, levelName, trackName, commentCount, agendaSponsors, colorCode, sessionTypes, sessionLevels, sesisonAudience, sesisonCategories, sesisonTags, allColorCodes, date, time, speaker, moderator, websiteUrl, sponsorHeaderText, agendaSponsorsWithType, duration;
	private boolean addedSchedule, addedtoScheduleQueue, addedToFav, canAddToSchedule, liked, canRemoveFromSchedule, liveCommentsApproved;
	private int likeCount, attendeeCount, maxAttendees, surveyCount, presentationsCount, videosCount, abstractsCount, attendingCount, speakersCount, sponsorsCount;
	private transient JSONArray trackList, sessionSponsorsList;
	private ArrayList<AgendaSpeaker_BO> speakersList;

	public String getPkNewsAndEventsId() {
		return pkNewsAndEventsId;
	}
	public void setPkNewsAndEventsId(String pkNewsAndEventsId) {
		this.pkNewsAndEventsId = pkNewsAndEventsId;
	}
	public boolean isAddedSchedule() {
		return addedSchedule;
	}
	public void setAddedSchedule(boolean addedSchedule) {
		this.addedSchedule = addedSchedule;
	}
	public boolean isAddedtoScheduleQueue() {
		return addedtoScheduleQueue;
	}
	public void setAddedtoScheduleQueue(boolean addedtoScheduleQueue) {
		this.addedtoScheduleQueue = addedtoScheduleQueue;
	}
	public boolean isAddedToFav() {
		return addedToFav;
	}
	public void setAddedToFav(boolean addedToFav) {
		this.addedToFav = addedToFav;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isCanAddToSchedule() {
		return canAddToSchedule;
	}
	public void setCanAddToSchedule(boolean canAddToSchedule) {
		this.canAddToSchedule = canAddToSchedule;
	}
	public boolean isLiked() {
		return liked;
	}
	public void setLiked(boolean liked) {
		this.liked = liked;
	}
	public int getLikeCount() {
		return likeCount;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getIconURL() {
		return iconURL;
	}
	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getFormatedDate() {
		return formatedDate;
	}
	public void setFormatedDate(String formatedDate) {
		this.formatedDate = formatedDate;
	}
	public String getSessionStatus() {
		return sessionStatus;
	}
	public void setSessionStatus(String sessionStatus) {
		this.sessionStatus = sessionStatus;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public String getTrackName() {
		return trackName;
	}
	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}
	public boolean isCanRemoveFromSchedule() {
		return canRemoveFromSchedule;
	}
	public void setCanRemoveFromSchedule(boolean canRemoveFromSchedule) {
		this.canRemoveFromSchedule = canRemoveFromSchedule;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public void setAgendaSponsors(String agendaSponsors) {
		this.agendaSponsors = agendaSponsors;
	}
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	public String getSessionTypes() {
		return sessionTypes;
	}
	public void setSessionTypes(String sessionTypes) {
		this.sessionTypes = sessionTypes;
	}
	public String getSessionLevels() {
		return sessionLevels;
	}
	public void setSessionLevels(String sessionLevels) {
		this.sessionLevels = sessionLevels;
	}
	public String getSesisonAudience() {
		return sesisonAudience;
	}
	public void setSesisonAudience(String sesisonAudience) {
		this.sesisonAudience = sesisonAudience;
	}
	public String getSesisonCategories() {
		return sesisonCategories;
	}
	public void setSesisonCategories(String sesisonCategories) {
		this.sesisonCategories = sesisonCategories;
	}
	public String getSesisonTags() {
		return sesisonTags;
	}
	public void setSesisonTags(String sesisonTags) {
		this.sesisonTags = sesisonTags;
	}
	public void setAllColorCodes(String allColorCodes) {
		this.allColorCodes = allColorCodes;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setAttendeeCount(int attendeeCount) {
		this.attendeeCount = attendeeCount;
	}
	public void setMaxAttendees(int maxAttendees) {
		this.maxAttendees = maxAttendees;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getSpeaker() {
		return speaker;
	}
	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}
	public String getModerator() {
		return moderator;
	}
	public void setModerator(String moderator) {
		this.moderator = moderator;
	}
	public JSONArray getTrackList() {
		return trackList;
	}
	public void setTrackList(JSONArray trackList) {
		this.trackList = trackList;
	}
	public String getWebsiteUrl() {
		return websiteUrl;
	}
	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}
	public ArrayList<AgendaSpeaker_BO> getSpeakersList() {
		return speakersList;
	}
	public void setSpeakersList(ArrayList<AgendaSpeaker_BO> speakersList) {
		this.speakersList = speakersList;
	}
	public int getSurveyCount() {
		return surveyCount;
	}
	public void setSurveyCount(int surveyCount) {
		this.surveyCount = surveyCount;
	}
	public int getPresentationsCount() {
		return presentationsCount;
	}
	public void setPresentationsCount(int presentationsCount) {
		this.presentationsCount = presentationsCount;
	}
	public int getVideosCount() {
		return videosCount;
	}
	public void setVideosCount(int videosCount) {
		this.videosCount = videosCount;
	}
	public int getAbstractsCount() {
		return abstractsCount;
	}
	public void setAbstractsCount(int abstractsCount) {
		this.abstractsCount = abstractsCount;
	}
	public JSONArray getSessionSponsorsList() {
		return sessionSponsorsList;
	}
	public void setSessionSponsorsList(JSONArray sessionSponsorsList) {
		this.sessionSponsorsList = sessionSponsorsList;
	}
	public String getSponsorHeaderText() {
		return sponsorHeaderText;
	}
	public void setSponsorHeaderText(String sponsorHeaderText) {
		this.sponsorHeaderText = sponsorHeaderText;
	}
	public boolean isLiveCommentsApproved() {
		return liveCommentsApproved;
	}
	public void setLiveCommentsApproved(boolean liveCommentsApproved) {
		this.liveCommentsApproved = liveCommentsApproved;
	}
	public void setAgendaSponsorsWithType(String agendaSponsorsWithType) {
		this.agendaSponsorsWithType = agendaSponsorsWithType;
	}
	public void setAttendingCount(int attendingCount) {
		this.attendingCount = attendingCount;
	}
	public void setSpeakersCount(int speakersCount) {
		this.speakersCount = speakersCount;
	}
	public void setSponsorsCount(int sponsorsCount) {
		this.sponsorsCount = sponsorsCount;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
}
