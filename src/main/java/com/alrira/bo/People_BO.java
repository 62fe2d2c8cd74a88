package com.alrira.bo;

/** One person of the people lists, with the flags the lists and dialogs read. */
public class People_BO {

	private String personId, personName, jobTitle, companyName, photoGuid, photoGUIDText, participationId, sentAlready, email, originalPhoto, checkedInDisplayDate, canReceiveMeetingRequest, profileInterests, phone, badges, companyId, messageRestrictAlert, meetingRestrictAlert, firstName, address, website, personalProfile, type, status, updatedDate, canRequestMeetingParticipationSetting;
	private boolean canSendMessage, checkedIn, mobileUser, prospect, follow, liked, canSendMeeting;
	private int allowMessage, rating, isPatron, requestedCount, receivedCount, confirmedCount, likeCount;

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
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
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
	public String getParticipationId() {
		return participationId;
	}
	public void setParticipationId(String participationId) {
		this.participationId = participationId;
	}
	public boolean isCanSendMessage() {
		return canSendMessage;
	}
	public void setCanSendMessage(boolean canSendMessage) {
		this.canSendMessage = canSendMessage;
	}
	public String getSentAlready() {
		return sentAlready;
	}
	public void setSentAlready(String sentAlready) {
		this.sentAlready = sentAlready;
	}
	public int getAllowMessage() {
		return allowMessage;
	}
	public void setAllowMessage(int allowMessage) {
		this.allowMessage = allowMessage;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setOriginalPhoto(String originalPhoto) {
		this.originalPhoto = originalPhoto;
	}
	public boolean isCheckedIn() {
		return checkedIn;
	}
	public void setCheckedIn(boolean checkedIn) {
		this.checkedIn = checkedIn;
	}
	public String getCheckedInDisplayDate() {
		return checkedInDisplayDate;
	}
	public void setCheckedInDisplayDate(String checkedInDisplayDate) {
		this.checkedInDisplayDate = checkedInDisplayDate;
	}
	public String getCanReceiveMeetingRequest() {
		return canReceiveMeetingRequest;
	}
	public void setCanReceiveMeetingRequest(String canReceiveMeetingRequest) {
		this.canReceiveMeetingRequest = canReceiveMeetingRequest;
	}
	public String getProfileInterests() {
		return profileInterests;
	}
	public void setProfileInterests(String profileInterests) {
		this.profileInterests = profileInterests;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public boolean isMobileUser() {
		return mobileUser;
	}
	public void setMobileUser(boolean mobileUser) {
		this.mobileUser = mobileUser;
	}
	public String getBadges() {
		return badges;
	}
	public void setBadges(String badges) {
		this.badges = badges;
	}
	public int getRating() {
		return rating;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public int getIsPatron() {
		return isPatron;
	}
	public void setIsPatron(int isPatron) {
		this.isPatron = isPatron;
	}
	public boolean isProspect() {
		return prospect;
	}
	public void setProspect(boolean prospect) {
		this.prospect = prospect;
	}
	public boolean isFollow() {
		return follow;
	}
	public void setFollow(boolean follow) {
		this.follow = follow;
	}
	public String getMessageRestrictAlert() {
		return messageRestrictAlert;
	}
	public void setMessageRestrictAlert(String messageRestrictAlert) {
		this.messageRestrictAlert = messageRestrictAlert;
	}
	public String getMeetingRestrictAlert() {
		return meetingRestrictAlert;
	}
	public void setMeetingRestrictAlert(String meetingRestrictAlert) {
		this.meetingRestrictAlert = meetingRestrictAlert;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public int getRequestedCount() {
		return requestedCount;
	}
	public void setRequestedCount(int requestedCount) {
		this.requestedCount = requestedCount;
	}
	public int getReceivedCount() {
		return receivedCount;
	}
	public void setReceivedCount(int receivedCount) {
		this.receivedCount = receivedCount;
	}
	public int getConfirmedCount() {
		return confirmedCount;
	}
	public void setConfirmedCount(int confirmedCount) {
		this.confirmedCount = confirmedCount;
	}
	public void setLiked(boolean liked) {
		this.liked = liked;
	}
	public void setCanSendMeeting(boolean canSendMeeting) {
		this.canSendMeeting = canSendMeeting;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getPersonalProfile() {
		return personalProfile;
	}
	public void setPersonalProfile(String personalProfile) {
		this.personalProfile = personalProfile;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUpdatedDate() {
		return updatedDate;
	}
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	public String getCanRequestMeetingParticipationSetting() {
		return canRequestMeetingParticipationSetting;
	}
	public void setCanRequestMeetingParticipationSetting(String canRequestMeetingParticipationSetting) {
		this.canRequestMeetingParticipationSetting = canRequestMeetingParticipationSetting;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
}
