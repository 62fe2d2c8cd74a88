package com.alrira.bo;

import java.io.Serializable;

/** One video or content item with its counts and poster. */
public class Videos_BO implements Serializable {

	private String viewsCount, videoId, videoTitle, description, thumbnailImage, isYoutubeVideo, youtubeId, companyName, personName, date, personId, duration, videoPath, type, category, companyId, postedDate, pKNewsAndEventsId, agendaTitle;
	private int likeCount, commentCount, pKStatusID, viewersCount, loginUserCommentsCount;
	private boolean liked;

	public String getViewsCount() {
		return viewsCount;
	}
	public void setViewsCount(String viewsCount) {
		this.viewsCount = viewsCount;
	}
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public String getVideoTitle() {
		return videoTitle;
	}
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getThumbnailImage() {
		return thumbnailImage;
	}
	public void setThumbnailImage(String thumbnailImage) {
		this.thumbnailImage = thumbnailImage;
	}
	public String getIsYoutubeVideo() {
		return isYoutubeVideo;
	}
	public void setIsYoutubeVideo(String isYoutubeVideo) {
		this.isYoutubeVideo = isYoutubeVideo;
	}
	public String getYoutubeId() {
		return youtubeId;
	}
	public void setYoutubeId(String youtubeId) {
		this.youtubeId = youtubeId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getLikeCount() {
		return likeCount;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public int getpKStatusID() {
		return pKStatusID;
	}
	public void setpKStatusID(int pKStatusID) {
		this.pKStatusID = pKStatusID;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public boolean isLiked() {
		return liked;
	}
	public void setLiked(boolean liked) {
		this.liked = liked;
	}
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public int getViewersCount() {
		return viewersCount;
	}
	public void setViewersCount(int viewersCount) {
		this.viewersCount = viewersCount;
	}
	public int getLoginUserCommentsCount() {
		return loginUserCommentsCount;
	}
	public void setLoginUserCommentsCount(int loginUserCommentsCount) {
		this.loginUserCommentsCount = loginUserCommentsCount;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getPostedDate() {
		return postedDate;
	}
	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}
	public void setpKNewsAndEventsId(String pKNewsAndEventsId) {
		this.pKNewsAndEventsId = pKNewsAndEventsId;
	}
	public void setAgendaTitle(String agendaTitle) {
		this.agendaTitle = agendaTitle;
	}
}
