/*
 * Holds one person's profile as a mutable bean: name, company and job, contact numbers, address
 * parts, social links, photo identifiers, meeting and messaging flags, request counts, interests
 * and badges. Every value except the liked and speaker flags is kept as a String, including counts
 * and yes/no style flags, so callers parse or compare them themselves. Setters store whatever they
 * are given without checks. Getters hand back the stored value unchanged, except the
 * person-interests getter, which turns null into an empty string. Instances share no state and
 * need no call order.
 */
package com.alrira.bo;

public class Profile_BO {
	/**
	 * Each String field starts as null and stays null until its setter runs. requestedCount,
	 * receivedCount and confirmedCount are numbers held as text, so arithmetic on them needs a
	 * parse that copes with null or non-numeric input.
	 */
	private String firstname, lastname, pkPersonId, personName, personalProfile, fkCompanyId, 
	jobTitle, address, phone, cellPhone, email,phoneExtention,
	website, fax, linkedIn, facebook, twitter, blog, photoGuid, pkParticipationId, participationName, tableName,
	appointmentTrack, personalInterest, companyName, 
	canSendMeetingRequest, canReceiveMeetingRequest, sendMeeting, sendMessage, prospect,
	addressLine1, addressLine2, addressLine3,
	city, state, country, keywords,
	followStatus, profileInterestTypes, personDataPoints, zipCode, personInterests,
	requestedCount, receivedCount, confirmedCount, photoGuidText, messageRestrictAlert, meetingRestrictAlert, profileInterests,badges;
	/**
	 * Both flags default to false when never set, unlike the String fields, whose default is null.
	 */
	private boolean isLiked, isSpeaker;
	
	public String getFirstname() {
		return firstname;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public String getLastname() {
		return lastname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public String getPkPersonId() {
		return pkPersonId;
	}
	public void setPkPersonId(String pkPersonId) {
		this.pkPersonId = pkPersonId;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getPersonalProfile() {
		return personalProfile;
	}
	public void setPersonalProfile(String personalProfile) {
		this.personalProfile = personalProfile;
	}
	public String getFkCompanyId() {
		return fkCompanyId;
	}
	public void setFkCompanyId(String fkCompanyId) {
		this.fkCompanyId = fkCompanyId;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getPhoneExtention() {
		return phoneExtention;
	}
	public void setPhoneExtention(String phoneExtention) {
		this.phoneExtention = phoneExtention;
	}
	public String getLinkedIn() {
		return linkedIn;
	}
	public void setLinkedIn(String linkedIn) {
		this.linkedIn = linkedIn;
	}
	public String getFacebook() {
		return facebook;
	}
	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}
	public String getTwitter() {
		return twitter;
	}
	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}
	public String getBlog() {
		return blog;
	}
	public void setBlog(String blog) {
		this.blog = blog;
	}
	public String getPhotoGuid() {
		return photoGuid;
	}
	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}
	public String getPkParticipationId() {
		return pkParticipationId;
	}
	public void setPkParticipationId(String pkParticipationId) {
		this.pkParticipationId = pkParticipationId;
	}
	public String getParticipationName() {
		return participationName;
	}
	public void setParticipationName(String participationName) {
		this.participationName = participationName;
	}
	public String getCellPhone() {
		return cellPhone;
	}
	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getAppointmentTrack() {
		return appointmentTrack;
	}
	public void setAppointmentTrack(String appointmentTrack) {
		this.appointmentTrack = appointmentTrack;
	}
	public String getPersonalInterest() {
		return personalInterest;
	}
	public void setPersonalInterest(String personalInterest) {
		this.personalInterest = personalInterest;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	/**
	 * Held as text rather than boolean, so a caller must compare it against whatever value the
	 * data source supplies; null if never set. The same holds for the receive, send and prospect
	 * flags below.
	 */
	public String getCanSendMeetingRequest() {
		return canSendMeetingRequest;
	}
	public void setCanSendMeetingRequest(String canSendMeetingRequest) {
		this.canSendMeetingRequest = canSendMeetingRequest;
	}
	public String getCanReceiveMeetingRequest() {
		return canReceiveMeetingRequest;
	}
	public void setCanReceiveMeetingRequest(String canReceiveMeetingRequest) {
		this.canReceiveMeetingRequest = canReceiveMeetingRequest;
	}
	public String getSendMeeting() {
		return sendMeeting;
	}
	public void setSendMeeting(String sendMeeting) {
		this.sendMeeting = sendMeeting;
	}
	public String getSendMessage() {
		return sendMessage;
	}
	public void setSendMessage(String sendMessage) {
		this.sendMessage = sendMessage;
	}
	public String getProspect() {
		return prospect;
	}
	public void setProspect(String prospect) {
		this.prospect = prospect;
	}
	/**
	 * Returns the count as text; for example "3" must be parsed to 3 before it can be added to or
	 * compared numerically.
	 */
	public String getRequestedCount() {
		return requestedCount;
	}
	public void setRequestedCount(String requestedCount) {
		this.requestedCount = requestedCount;
	}
	public String getReceivedCount() {
		return receivedCount;
	}
	public void setReceivedCount(String receivedCount) {
		this.receivedCount = receivedCount;
	}
	public String getConfirmedCount() {
		return confirmedCount;
	}
	public void setConfirmedCount(String confirmedCount) {
		this.confirmedCount = confirmedCount;
	}
	public String getAddressLine1() {
		return addressLine1;
	}
	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}
	public String getAddressLine2() {
		return addressLine2;
	}
	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}
	public String getAddressLine3() {
		return addressLine3;
	}
	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getFollowStatus() {
		return followStatus;
	}
	public void setFollowStatus(String followStatus) {
		this.followStatus = followStatus;
	}
	/**
	 * Kept apart from profileInterestTypes and personInterests; setting one does not touch the
	 * others.
	 */
	public String getProfileInterests() {
		return profileInterests;
	}
	public void setProfileInterests(String profileInterests) {
		this.profileInterests = profileInterests;
	}
	public String getProfileInterestTypes() {
		return profileInterestTypes;
	}
	public void setProfileInterestTypes(String profileInterestTypes) {
		this.profileInterestTypes = profileInterestTypes;
	}
	public String getPersonDataPoints() {
		return personDataPoints;
	}
	public void setPersonDataPoints(String personDataPoints) {
		this.personDataPoints = personDataPoints;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	/**
	 * Under JavaBeans naming, isLiked() and setLiked() describe a boolean property called liked,
	 * not isLiked, for any introspection-based tool.
	 */
	public boolean isLiked() {
		return isLiked;
	}
	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}
	/**
	 * Returns "" instead of null, so callers can split, append or measure the value without a null
	 * check; never set or set to null gives "". The accessor name ends in New and differs from the
	 * field name, so bean tools see a property named personInterestsNew.
	 */
	public String getPersonInterestsNew() {
		return personInterests !=null? personInterests :"";
	}
	/**
	 * A null argument is stored as null and only replaced with "" when read through the getter
	 * above.
	 */
	public void setPersonInterestsNew(String personInterests) {
		this.personInterests = personInterests;
	}
	/**
	 * Separate from photoGuid; the two are set and read independently.
	 */
	public String getPhotoGuidText() {
		return photoGuidText;
	}
	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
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
	/**
	 * Like the liked flag, this pair describes a boolean bean property named speaker.
	 */
	public boolean isSpeaker() {
		return isSpeaker;
	}
	public void setSpeaker(boolean isSpeaker) {
		this.isSpeaker = isSpeaker;
	}
	public String getBadges() {
		return badges;
	}
	public void setBadges(String badges) {
		this.badges = badges;
	}
}
