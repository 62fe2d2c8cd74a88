/*
 * Mutable holder for one social feed entry, filled field by field through setters and read back
 * through matching getters. No setter validates, converts or derives anything, so every field
 * keeps its Java default (null for strings and JSON, false for booleans, 0 for ints) until it is
 * set. Counts, dates, sizes and several flags are held as plain text, so any parsing is left to
 * the code that reads them. The JSON fields hold whatever object the caller passed in, with no
 * copy.
 */
package com.alrira.bo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialFeedBO {
	
	/**
	 * Separate from the update-kind flags below, so an entry can be a sponsor entry and also carry
	 * any one of those flags.
	 */
	private boolean isSponsor;
	private String duration;
	/**
	 * postedDate, date and maxDate are kept as raw strings; nothing here parses or compares them,
	 * so ordering by date must be done by the reader.
	 */
	private String postedDate;
	private String recentComment;
	private String message;
	private String date;
	private String personId;
	private String statusId;
	private String albumId;
	private String albumName;
	/**
	 * Each update kind has its own independent boolean; nothing keeps them mutually exclusive, so
	 * several can be true at once, or none, and callers must choose an order in which to test
	 * them.
	 */
	private boolean isStatusUpdate;
	private boolean  isBlogUpdate;
	private boolean isProfilePicUpdate;
	private boolean isDocUpdate;
	private boolean isVideoUpdate;
	private boolean isPhotoUpdate;
	/**
	 * The id fields are free-form strings with no format check; an id is set only when the code
	 * filling the entry calls its setter.
	 */
	private String docId;
	private String videoId;
	private String blogId;
	private String photoGuid;
	private String imageId;
	/**
	 * personName is stored separately from firstName and lastName and is never built from them, so
	 * changing either part leaves personName unchanged.
	 */
	private String personName;
	private String firstName;
	private String lastName;
	private String companyName;
	private String companyId;
	private String role;
	/**
	 * liked is text while likeCount is an int; setting one never updates the other, so code that
	 * toggles a like must change both.
	 */
	private String liked;
	private int likeCount;
	/**
	 * All hash tags share one string; any splitting into separate tags is done by the caller.
	 */
	private String hashTags;
	private String pdffilename;
	/**
	 * followcount and filesize are strings, so a value such as "12" must be parsed before any
	 * arithmetic.
	 */
	private String followcount;
	private String path;
	/**
	 * Kept as a string rather than a boolean, so readers compare its text; youVideoID and
	 * videoPath are stored independently of it.
	 */
	private String isyoutubevideo;
	private String youVideoID;
	private String videoPath;
	private String videoTitle;
	private String thumbnailImage;
	private String thumbnailPath;
	private String originalPath;
	private String filesize;
	/**
	 * messageCount, noofComments and likeCount are ints that read as 0 until set, so 0 cannot tell
	 * "no comments" apart from "never filled".
	 */
	private int messageCount;
	private String photoGUIDText;
	private String pollPath;
	private String maxDate;
	/**
	 * Stored by reference: later changes to the JSONObject by whoever built it show up through
	 * getMsgDetails.
	 */
	private JSONObject msgDetails;
    private int noofComments;
    /**
     * Same reference rule as msgDetails; the array is neither copied nor checked for shape.
     */
    private JSONArray profileList;
    private String websiteURL;
    
	public String getIsyoutubevideo() {
		return isyoutubevideo;
	}

	public void setIsyoutubevideo(String isyoutubevideo) {
		this.isyoutubevideo = isyoutubevideo;
	}


	public String getPhotoGUIDText() {
		return photoGUIDText;
	}

	public void setPhotoGUIDText(String photoGUIDText) {
		this.photoGUIDText = photoGUIDText;
	}

	/**
	 * Returns the stored object itself, so a caller that modifies it changes this entry's data
	 * too.
	 */
	public JSONObject getMsgDetails() {
		return msgDetails;
	}

	public void setMsgDetails(JSONObject msgDetails) {
		this.msgDetails = msgDetails;
	}



	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * The boolean getters use the is- prefix while their setters drop it, e.g. isStatusUpdate()
	 * pairs with setStatusUpdate(boolean).
	 */
	public boolean isStatusUpdate() {
		return isStatusUpdate;
	}

	public void setStatusUpdate(boolean isStatusUpdate) {
		this.isStatusUpdate = isStatusUpdate;
	}

	public boolean isBlogUpdate() {
		return isBlogUpdate;
	}

	public void setBlogUpdate(boolean isBlogUpdate) {
		this.isBlogUpdate = isBlogUpdate;
	}

	public boolean isProfilePicUpdate() {
		return isProfilePicUpdate;
	}

	public void setProfilePicUpdate(boolean isProfilePicUpdate) {
		this.isProfilePicUpdate = isProfilePicUpdate;
	}

	public boolean isDocUpdate() {
		return isDocUpdate;
	}

	public void setDocUpdate(boolean isDocUpdate) {
		this.isDocUpdate = isDocUpdate;
	}

	public boolean isVideoUpdate() {
		return isVideoUpdate;
	}

	public void setVideoUpdate(boolean isVideoUpdate) {
		this.isVideoUpdate = isVideoUpdate;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getBlogId() {
		return blogId;
	}

	public void setBlogId(String blogId) {
		this.blogId = blogId;
	}

	public boolean isPhotoUpdate() {
		return isPhotoUpdate;
	}

	public void setPhotoUpdate(boolean isPhotoUpdate) {
		this.isPhotoUpdate = isPhotoUpdate;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getPdffilename() {
		return pdffilename;
	}

	public void setPdffilename(String pdffilename) {
		this.pdffilename = pdffilename;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public String getYouVideoID() {
		return youVideoID;
	}

	public void setYouVideoID(String youVideoID) {
		this.youVideoID = youVideoID;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getThumbnailImage() {
		return thumbnailImage;
	}

	public void setThumbnailImage(String thumbnailImage) {
		this.thumbnailImage = thumbnailImage;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getFollowcount() {
		return followcount;
	}

	public void setFollowcount(String followcount) {
		this.followcount = followcount;
	}

	public String getMaxDate() {
		return maxDate;
	}

	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}

	public String getPhotoGuid() {
		return photoGuid;
	}

	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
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

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getLiked() {
		return liked;
	}

	public void setLiked(String liked) {
		this.liked = liked;
	}

	public String getHashTags() {
		return hashTags;
	}

	public void setHashTags(String hashTags) {
		this.hashTags = hashTags;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}

	public String getRecentComment() {
		return recentComment;
	}

	public void setRecentComment(String recentComment) {
		this.recentComment = recentComment;
	}

	public String getPollPath() {
		return pollPath;
	}

	public void setPollPath(String pollPath) {
		this.pollPath = pollPath;
	}

	public JSONArray getProfileList() {
		return profileList;
	}

	public void setProfileList(JSONArray profileList) {
		this.profileList = profileList;
	}

	public int getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public boolean isSponsor() {
		return isSponsor;
	}

	public void setSponsor(boolean isSponsor) {
		this.isSponsor = isSponsor;
	}

	public String getWebsiteURL() {
		return websiteURL;
	}

	public void setWebsiteURL(String websiteURL) {
		this.websiteURL = websiteURL;
	}

	public int getNoofComments() {
		return noofComments;
	}

	public void setNoofComments(int noofComments) {
		this.noofComments = noofComments;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	
}
