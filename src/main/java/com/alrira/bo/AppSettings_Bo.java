/*
 * Holds the app-wide settings: colors, banner images, the default screen, feature on/off flags,
 * meeting and message limits, section titles, alert texts and social media links. Most members are
 * plain get/set pairs that store and return values unchanged. A few getters work out their result
 * instead. The meeting and message restriction alerts swap the text "na" for a localized string in
 * one build type. Three string getters return "" for null. The date format getter writes a default
 * pattern into its field the first time it finds it missing. Every field starts at the Java
 * default (null, false or 0) until a setter runs, so callers must fill the object before reading
 * it.
 */
package com.alrira.bo;

import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;

import java.util.ArrayList;

import alrira.com.BuildConfig;

/**
 * A mutable settings bean with no constructor logic, no validation and no synchronization. Whoever
 * builds it owns the values, and a reader sees only what was last set. Two getters read their
 * field without a null check, so the meeting and message restriction alerts must be set before
 * anything asks for them.
 */
public class AppSettings_Bo {

	/**
	 * Stored exactly as given. getDefaultNavScreen and getHashTagsForSharing return "" when their
	 * field is null, so callers can compare those two without null checks. The color and banner
	 * getters return null until set.
	 */
	private String selectedColor, unselectedColor, appbanner,gridBanner,
			defaultNavScreen, hashTagsForSharing,presentationAccessCode;
	/**
	 * Each flag is false until its setter is called, so a feature reads as off for any setting
	 * that was never filled in. Some setters keep an "Is" prefix, such as setIsLikesEnabled and
	 * setIsGeofenceEnabled, while their getters drop it. Others, such as setAgendaTracksEnabled,
	 * drop it on both sides. Code that binds by name must use the exact spellings below.
	 */
	private boolean canDisplaySessionIcons, isInterestsMatching, isGeofenceEnabled, isLikesEnabled, isSpeakerRatingEnabled,
			addToPersonalScheduleEnabled, isPollingPasscodeEnabled,displayCompanies,
			messagesEnabled,canUploadVideo,canUploadDocument,canCheckTermsAndConds, canSendTermsAndCondsEmail,presentationsEnabled,isAgendaTracksEnabled,
			meetingsEnabled, productsEnabled,followEnabled,socialfeedEnabled,galleryEnabled,socialMediaSharing,surveysEnabled,
			favoritesEnabled,footerSponsorEnabled,profilesEnabled, sessionsEnabled,isBottomtabEnabled,isHappeningNowEnabled,
			displyCounts, displyAtGlace,displyWhoIsAttend,hasInteractiveFloorPlan,hasSeparateCompanyClassDropdowns, hasSeparateInterestDropdowns, displySponsorFullView,notesEnabled,
			isSubConfEnabled,displayShoppingGameScannedCount, displayShoppingLeaderboard,displayExhibitorLogos,displaySponsorLogos,canUploadPictures, canCompaniesExporttoExcel,canPeopleExporttoExcel, isDownloadVcard,
			restrictMsg,restrictMeeting,displayAttendeePhoneNumber,displayAttendeeEmailAddress, hasIntrestCount,hasClassificationCount, hasPersonDataPointsCount, hasCompanyDataPointsCount
			, isLaunchJams ,displayParticipationTypes, usersCanEditCompanyProfile,displayMeetingStartTimeDropdown,displayNoShowOptioninMeetings
			, displayAroundMeDistanceInKM;
	/**
	 * All four default to 0 and accept any int, including negatives. Nothing here keeps
	 * remainMeetings at or below maxMeetingsAllowed, or remainMessages at or below
	 * maxMessagesAllowed. Any such rule must be enforced by the code that sets them.
	 */
	private int maxMeetingsAllowed, maxMessagesAllowed, remainMessages, remainMeetings;

	/**
	 * The field name starts with a capital letter. Its accessors are isAlreadyTakenPostSurvey and
	 * setAlreadyTakenPostSurvey, which do not follow the field's spelling.
	 */
	private boolean IsAlreadyTakenPostSurvey;

	/**
	 * Plain text values kept as given. meetingRestrictAlert and msgRestrictAlert must not be null
	 * when read, because their getters call equalsIgnoreCase on the field directly.
	 * postLoginSurveyId reads as "" when null, and dateFormat reads as a default pattern when null
	 * or empty.
	 */
	private String companyClassifTitle,attendeeInterestsTitle,meetingRestrictAlert,msgRestrictAlert,leadRetrievalDisabledMessage, gamificationDisabledMessage
	,dashboardType,postLoginSurveyId,dateFormat;


	/**
	 * Kept as a raw string; nothing here parses or checks it as a time value.
	 */
	private String _homeScreens_sponcer_banner_time;
	/**
	 * Held by reference and null until set. The getter hands back the same list object, so a
	 * caller that adds or removes items changes what every later reader of this settings object
	 * sees.
	 */
	private ArrayList<Socialmedia_BO> socialmediaLinks;


	public String get_homeScreens_sponcer_banner_time() {
		return _homeScreens_sponcer_banner_time;
	}

	public void set_homeScreens_sponcer_banner_time(String _homeScreens_sponcer_banner_time) {
		this._homeScreens_sponcer_banner_time = _homeScreens_sponcer_banner_time;
	}
	
	

	public String getAppbanner() {
		return appbanner;
	}

	public void setAppbanner(String appbanner) {
		this.appbanner = appbanner;
	}

	public String getGridBanner() {
		return gridBanner;
	}

	public void setGridBanner(String gridBanner) {
		this.gridBanner = gridBanner;
	}

	public boolean isDisplayCompanies() {
		return displayCompanies;
	}

	public void setDisplayCompanies(boolean displayCompanies) {
		this.displayCompanies = displayCompanies;
	}

	/**
	 * Returns the stored alert, except in one case. When the stored text is "na" in any letter
	 * case and the build type is CNSSummit, it returns the localized string for
	 * alertCannotSendMeeting instead. For example, "NA" in a CNSSummit build yields the localized
	 * text, "NA" in any other build comes back as "NA", and "Limit reached" comes back unchanged
	 * everywhere. The field is never modified by this call.
	 */
	public String getMeetingRestrictAlert() {
		// This dereference throws NullPointerException if setMeetingRestrictAlert was never called
		// or was given null.
		if(meetingRestrictAlert.equalsIgnoreCase("na")) {
			// Only this build type replaces the "na" text. Other builds fall through and return
			// the raw "na" value.
			if(BuildConfig.BUILDTYPE == BuildType.CNSSummit){
				return StringsModel.getValue(StringsModel.alertCannotSendMeeting);
			}
		}
		return meetingRestrictAlert;
	}

	public void setMeetingRestrictAlert(String meetingRestrictAlert) {
		this.meetingRestrictAlert = meetingRestrictAlert;
	}

	/**
	 * Works like getMeetingRestrictAlert, but for messages. A stored "na" (any case) in a
	 * CNSSummit build becomes the localized alertCannotSendMessage string, and every other
	 * combination returns the stored text as is. A null field throws NullPointerException at the
	 * comparison below.
	 */
	public String getMsgRestrictAlert() {
		if(msgRestrictAlert.equalsIgnoreCase("na")) {
			if(BuildConfig.BUILDTYPE == BuildType.CNSSummit){
				return StringsModel.getValue(StringsModel.alertCannotSendMessage);
			}
		}
		return msgRestrictAlert;
	}

	public void setMsgRestrictAlert(String msgRestrictAlert) {
		this.msgRestrictAlert = msgRestrictAlert;
	}

	public String getCompanyClassifTitle() {
		return companyClassifTitle;
	}

	public void setCompanyClassifTitle(String companyClassifTitle) {
		this.companyClassifTitle = companyClassifTitle;
	}

	public boolean isPresentationsEnabled() {
		return presentationsEnabled;
	}

	public void setPresentationsEnabled(boolean presentationsEnabled) {
		this.presentationsEnabled = presentationsEnabled;
	}

	public boolean isAgendaTracksEnabled() {
		return isAgendaTracksEnabled;
	}

	public void setAgendaTracksEnabled(boolean isAgendaTracksEnabled) {
		this.isAgendaTracksEnabled = isAgendaTracksEnabled;
	}

	public boolean isHappeningNowEnabled() {
		return isHappeningNowEnabled;
	}

	public void setHappeningNowEnabled(boolean isHappeningNowEnabled) {
		this.isHappeningNowEnabled = isHappeningNowEnabled;
	}

	public boolean isBottomtabEnabled() {
		return isBottomtabEnabled;
	}

	public void setBottomtabEnabled(boolean isBottomtabEnabled) {
		this.isBottomtabEnabled = isBottomtabEnabled;
	}

	/**
	 * Returns whatever was last set, or 0 if never set. No special meaning for 0 is applied here.
	 */
	public int getMaxMeetingsAllowed() {
		return maxMeetingsAllowed;
	}

	public void setMaxMeetingsAllowed(int maxMeetingsAllowed) {
		this.maxMeetingsAllowed = maxMeetingsAllowed;
	}

	public int getMaxMessagesAllowed() {
		return maxMessagesAllowed;
	}

	public void setMaxMessagesAllowed(int maxMessagesAllowed) {
		this.maxMessagesAllowed = maxMessagesAllowed;
	}

	public String getSelectedColor() {
		return selectedColor;
	}

	public void setSelectedColor(String selectedColor) {
		this.selectedColor = selectedColor;
	}

	public String getUnselectedColor() {
		return unselectedColor;
	}

	public void setUnselectedColor(String unselectedColor) {
		this.unselectedColor = unselectedColor;
	}

	public boolean isAddToPersonalScheduleEnabled() {
		return addToPersonalScheduleEnabled;
	}

	public void setAddToPersonalScheduleEnabled(boolean addToPersonalScheduleEnabled) {
		this.addToPersonalScheduleEnabled = addToPersonalScheduleEnabled;
	}

	public boolean isMessagesEnabled() {
		return messagesEnabled;
	}

	public void setMessagesEnabled(boolean messagesEnabled) {
		this.messagesEnabled = messagesEnabled;
	}

	public boolean isMeetingsEnabled() {
		return meetingsEnabled;
	}

	public void setMeetingsEnabled(boolean meetingsEnabled) {
		this.meetingsEnabled = meetingsEnabled;
	}

	public boolean isProductsEnabled() {
		return productsEnabled;
	}

	public void setProductsEnabled(boolean productsEnabled) {
		this.productsEnabled = productsEnabled;
	}

	public boolean isFavoritesEnabled() {
		return favoritesEnabled;
	}

	public void setFavoritesEnabled(boolean favoritesEnabled) {
		this.favoritesEnabled = favoritesEnabled;
	}

	public boolean isFooterSponsorEnabled() {
		return footerSponsorEnabled;
	}

	public void setFooterSponsorEnabled(boolean footerSponsorEnabled) {
		this.footerSponsorEnabled = footerSponsorEnabled;
	}

	public boolean isProfilesEnabled() {
		return profilesEnabled;
	}

	public void setProfilesEnabled(boolean profilesEnabled) {
		this.profilesEnabled = profilesEnabled;
	}

	public boolean isSessionsEnabled() {
		return sessionsEnabled;
	}

	public void setSessionsEnabled(boolean sessionsEnabled) {
		this.sessionsEnabled = sessionsEnabled;
	}

	public boolean isDisplyCounts() {
		return displyCounts;
	}

	public void setDisplyCounts(boolean displyCounts) {
		this.displyCounts = displyCounts;
	}

	public boolean isDisplyAtGlace() {
		return displyAtGlace;
	}

	public void setDisplyAtGlace(boolean displyAtGlace) {
		this.displyAtGlace = displyAtGlace;
	}

	public boolean isDisplyWhoIsAttend() {
		return displyWhoIsAttend;
	}

	public void setDisplyWhoIsAttend(boolean displyWhoIsAttend) {
		this.displyWhoIsAttend = displyWhoIsAttend;
	}

	public boolean isHasInteractiveFloorPlan() {
		return hasInteractiveFloorPlan;
	}

	public void setHasInteractiveFloorPlan(boolean hasInteractiveFloorPlan) {
		this.hasInteractiveFloorPlan = hasInteractiveFloorPlan;
	}

	public boolean isDisplySponsorFullView() {
		return displySponsorFullView;
	}

	public void setDisplySponsorFullView(boolean displySponsorFullView) {
		this.displySponsorFullView = displySponsorFullView;
	}

	public boolean isNotesEnabled() {
		return notesEnabled;
	}

	public void setNotesEnabled(boolean notesEnabled) {
		this.notesEnabled = notesEnabled;
	}

	public boolean isFollowEnabled() {
		return followEnabled;
	}

	public void setFollowEnabled(boolean followEnabled) {
		this.followEnabled = followEnabled;
	}

	public boolean isSocialMediaSharing() {
		return socialMediaSharing;
	}

	public void setSocialMediaSharing(boolean socialMediaSharing) {
		this.socialMediaSharing = socialMediaSharing;
	}

	public boolean isSurveysEnabled() {
		return surveysEnabled;
	}

	public void setSurveysEnabled(boolean surveysEnabled) {
		this.surveysEnabled = surveysEnabled;
	}

	public boolean isSocialfeedEnabled() {
		return socialfeedEnabled;
	}

	public void setSocialfeedEnabled(boolean socialfeedEnabled) {
		this.socialfeedEnabled = socialfeedEnabled;
	}

	public boolean isGalleryEnabled() {
		return galleryEnabled;
	}

	public void setGalleryEnabled(boolean galleryEnabled) {
		this.galleryEnabled = galleryEnabled;
	}

	public String getPresentationAccessCode() {
		return presentationAccessCode;
	}

	public void setPresentationAccessCode(String presentationAccessCode) {
		this.presentationAccessCode = presentationAccessCode;
	}

	public boolean isCanUploadVideo() {
		return canUploadVideo;
	}

	public void setCanUploadVideo(boolean canUploadVideo) {
		this.canUploadVideo = canUploadVideo;
	}

	public boolean isCanUploadDocument() {
		return canUploadDocument;
	}

	public void setCanUploadDocument(boolean canUploadDocument) {
		this.canUploadDocument = canUploadDocument;
	}

	public boolean isSpeakerRatingEnabled() {
		return isSpeakerRatingEnabled;
	}

	/**
	 * The setter is named setIsSpeakerRatingEnabled, but the getter is isSpeakerRatingEnabled.
	 */
	public void setIsSpeakerRatingEnabled(boolean isSpeakerRatingEnabled) {
		this.isSpeakerRatingEnabled = isSpeakerRatingEnabled;
	}

	public boolean isCanCheckTermsAndConds() {
		return canCheckTermsAndConds;
	}

	public void setCanCheckTermsAndConds(boolean canCheckTermsAndConds) {
		this.canCheckTermsAndConds = canCheckTermsAndConds;
	}

	public boolean isCanSendTermsAndCondsEmail() {
		return canSendTermsAndCondsEmail;
	}

	public void setCanSendTermsAndCondsEmail(boolean canSendTermsAndCondsEmail) {
		this.canSendTermsAndCondsEmail = canSendTermsAndCondsEmail;
	}

	public boolean isLikesEnabled() {
		return isLikesEnabled;
	}

	public void setIsLikesEnabled(boolean isLikesEnabled) {
		this.isLikesEnabled = isLikesEnabled;
	}

	public boolean isGeofenceEnabled() {
		return isGeofenceEnabled;
	}

	public void setIsGeofenceEnabled(boolean isGeofenceEnabled) {
		this.isGeofenceEnabled = isGeofenceEnabled;
	}

	public boolean isInterestsMatching() {
		return isInterestsMatching;
	}

	/**
	 * The method name is spelled with a lowercase "is" after "set", so callers must use
	 * setisInterestsMatching exactly.
	 */
	public void setisInterestsMatching(boolean isInterestsMatching) {
		this.isInterestsMatching = isInterestsMatching;
	}

	/**
	 * A null field comes back as "", while an explicitly set empty string is returned as "" as
	 * well. Callers therefore cannot tell "never set" from "set to empty".
	 */
	public String getDefaultNavScreen() {
		return (defaultNavScreen != null) ? defaultNavScreen : "";
	}

	public void setDefaultNavScreen(String defaultNavScreen) {
		this.defaultNavScreen = defaultNavScreen;
	}

	public boolean isCanDisplaySessionIcons() {
		return canDisplaySessionIcons;
	}

	public void setCanDisplaySessionIcons(boolean canDisplaySessionIcons) {
		this.canDisplaySessionIcons = canDisplaySessionIcons;
	}

	public boolean isPollingPasscodeEnabled() {
		return isPollingPasscodeEnabled;
	}

	public void setPollingPasscodeEnabled(boolean isPollingPasscodeEnabled) {
		this.isPollingPasscodeEnabled = isPollingPasscodeEnabled;
	}

	/**
	 * Returns "" instead of null, so the result can be appended to shared text directly. The field
	 * itself is left null.
	 */
	public String getHashTagsForSharing() {
		return (hashTagsForSharing != null) ? hashTagsForSharing : "";
	}

	public void setHashTagsForSharing(String hashTagsForSharing) {
		this.hashTagsForSharing = hashTagsForSharing;
	}

	public boolean isSubConfEnabled() {
		return isSubConfEnabled;
	}

	public void setIsSubConfEnabled(boolean isSubConfEnabled) {
		this.isSubConfEnabled = isSubConfEnabled;
	}

	public boolean isDisplayShoppingGameScannedCount() {
		return displayShoppingGameScannedCount;
	}

	public void setDisplayShoppingGameScannedCount(boolean displayShoppingGameScannedCount) {
		this.displayShoppingGameScannedCount = displayShoppingGameScannedCount;
	}

	public boolean isDisplayShoppingLeaderboard() {
		return displayShoppingLeaderboard;
	}

	public void setDisplayShoppingLeaderboard(boolean displayShoppingLeaderboard) {
		this.displayShoppingLeaderboard = displayShoppingLeaderboard;
	}

	public boolean isDisplaySponsorLogos() {
		return displaySponsorLogos;
	}

	public void setDisplaySponsorLogos(boolean displaySponsorLogos) {
		this.displaySponsorLogos = displaySponsorLogos;
	}

	public boolean isCanUploadPictures() {
		return canUploadPictures;
	}

	public void setCanUploadPictures(boolean canUploadPictures) {
		this.canUploadPictures = canUploadPictures;
	}

	public boolean isDisplayExhibitorLogos() {
		return displayExhibitorLogos;
	}

	public void setDisplayExhibitorLogos(boolean displayExhibitorLogos) {
		this.displayExhibitorLogos = displayExhibitorLogos;
	}

	/**
	 * Returns the stored remaining count, 0 until set. Nothing here decrements it when a meeting
	 * is booked; the caller must update it through the setter.
	 */
	public int getRemainMeetings() {
		return remainMeetings;
	}

	public void setRemainMeetings(int remainMeetings) {
		this.remainMeetings = remainMeetings;
	}

	/**
	 * Like getRemainMeetings, this is a stored count only, with no link to getMaxMessagesAllowed.
	 */
	public int getRemainMessages() {
		return remainMessages;
	}

	public void setRemainMessages(int remainMessages) {
		this.remainMessages = remainMessages;
	}

	public boolean isRestrictMsg() {
		return restrictMsg;
	}

	public void setRestrictMsg(boolean restrictMsg) {
		this.restrictMsg = restrictMsg;
	}

	public boolean isRestrictMeeting() {
		return restrictMeeting;
	}

	public void setRestrictMeeting(boolean restrictMeeting) {
		this.restrictMeeting = restrictMeeting;
	}

	public boolean isDisplayAttendeePhoneNumber() {
		return displayAttendeePhoneNumber;
	}

	public void setDisplayAttendeePhoneNumber(boolean displayAttendeePhoneNumber) {
		this.displayAttendeePhoneNumber = displayAttendeePhoneNumber;
	}

	public boolean isDisplayAttendeeEmailAddress() {
		return displayAttendeeEmailAddress;
	}

	public void setDisplayAttendeeEmailAddress(boolean displayAttendeeEmailAddress) {
		this.displayAttendeeEmailAddress = displayAttendeeEmailAddress;
	}
	/**
	 * isLaunchJams is also the field name; the getter and setter keep that spelling without the
	 * prefix on the setter.
	 */
	public boolean isLaunchJams() {
		return isLaunchJams;
	}

	public void setLaunchJams(boolean isLaunchJams) {
		this.isLaunchJams = isLaunchJams;
	}

	public String getLeadRetrievalDisabledMessage() {
		return leadRetrievalDisabledMessage;
	}

	public void setLeadRetrievalDisabledMessage(String leadRetrievalDisabledMessage) {
		this.leadRetrievalDisabledMessage = leadRetrievalDisabledMessage;
	}

	public String getGamificationDisabledMessage() {
		return gamificationDisabledMessage;
	}

	public void setGamificationDisabledMessage(String gamificationDisabledMessage) {
		this.gamificationDisabledMessage = gamificationDisabledMessage;
	}

	public String getDashboardType() {
		return dashboardType;
	}

	public void setDashboardType(String dashboardType) {
		this.dashboardType = dashboardType;
	}

	public boolean isHasSeparateInterestDropdowns() {
		return hasSeparateInterestDropdowns;
	}

	public void setHasSeparateInterestDropdowns(boolean hasSeparateInterestDropdowns) {
		this.hasSeparateInterestDropdowns = hasSeparateInterestDropdowns;
	}

	/**
	 * Returns "" when no survey id was set, so callers can test with isEmpty() instead of a null
	 * check.
	 */
	public String getPostLoginSurveyId() {
		return (postLoginSurveyId != null) ? postLoginSurveyId : "";
	}

	public void setPostLoginSurveyId(String postLoginSurveyId) {
		this.postLoginSurveyId = postLoginSurveyId;
	}

	public boolean isHasSeparateCompanyClassDropdowns() {
		return hasSeparateCompanyClassDropdowns;
	}

	public void setHasSeparateCompanyClassDropdowns(boolean hasSeparateCompanyClassDropdowns) {
		this.hasSeparateCompanyClassDropdowns = hasSeparateCompanyClassDropdowns;
	}

	/**
	 * This getter has a side effect. If the field is null or has length 0, it stores "MMM dd,
	 * yyyy" into the field and returns that. Later reads then skip the branch and return the same
	 * stored value. If setDateFormat is later given null or "", the next read puts the default
	 * back. Any other non-empty value is returned untouched, whatever its contents.
	 */
	public String getDateFormat() {
		// The null check must come before length(), or a never-set format would throw
		// NullPointerException.
		if (dateFormat == null || dateFormat.length() == 0) {
			dateFormat = "MMM dd, yyyy";
		}
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * Returns the live list, or null if none was set. Callers should check for null before
	 * iterating.
	 */
	public ArrayList<Socialmedia_BO> getSocialmediaLinks() {
		return socialmediaLinks;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show up here too.
	 */
	public void setSocialmediaLinks(ArrayList<Socialmedia_BO> socialmediaLinks) {
		this.socialmediaLinks = socialmediaLinks;
	}

	public boolean isCanCompaniesExporttoExcel() {
		return canCompaniesExporttoExcel;
	}

	public void setCanCompaniesExporttoExcel(boolean canCompaniesExporttoExcel) {
		this.canCompaniesExporttoExcel = canCompaniesExporttoExcel;
	}

	public boolean isCanPeopleExporttoExcel() {
		return canPeopleExporttoExcel;
	}

	public void setCanPeopleExporttoExcel(boolean canPeopleExporttoExcel) {
		this.canPeopleExporttoExcel = canPeopleExporttoExcel;
	}

	public boolean isDownloadVcard() {
		return isDownloadVcard;
	}

	public void setDownloadVcard(boolean isDownloadVcard) {
		this.isDownloadVcard = isDownloadVcard;
	}

	public boolean isHasIntrestCount() {
		return hasIntrestCount;
	}

	public void setHasIntrestCount(boolean hasIntrestCount) {
		this.hasIntrestCount = hasIntrestCount;
	}

	public boolean isHasClassificationCount() {
		return hasClassificationCount;
	}

	public void setHasClassificationCount(boolean hasClassificationCount) {
		this.hasClassificationCount = hasClassificationCount;
	}

	public boolean isHasPersonDataPointsCount() {
		return hasPersonDataPointsCount;
	}

	public void setHasPersonDataPointsCount(boolean hasPersonDataPointsCount) {
		this.hasPersonDataPointsCount = hasPersonDataPointsCount;
	}

	/**
	 * Reads the capitalized IsAlreadyTakenPostSurvey field, which is false until
	 * setAlreadyTakenPostSurvey is called.
	 */
	public boolean isAlreadyTakenPostSurvey() {
		return IsAlreadyTakenPostSurvey;
	}

	/**
	 * The parameter name differs from the field's, so the field is assigned without "this.".
	 */
	public void setAlreadyTakenPostSurvey(boolean alreadyTakenPostSurvey) {
		IsAlreadyTakenPostSurvey = alreadyTakenPostSurvey;
	}

	public boolean isHasCompanyDataPointsCount() {
		return hasCompanyDataPointsCount;
	}

	public void setHasCompanyDataPointsCount(boolean hasCompanyDataPointsCount) {
		this.hasCompanyDataPointsCount = hasCompanyDataPointsCount;
	}

	public String getAttendeeInterestsTitle() {
		return attendeeInterestsTitle;
	}

	public void setAttendeeInterestsTitle(String attendeeInterestsTitle) {
		this.attendeeInterestsTitle = attendeeInterestsTitle;
	}

	public boolean isDisplayParticipationTypes() {
		return displayParticipationTypes;
	}

	public void setDisplayParticipationTypes(boolean displayParticipationTypes) {
		this.displayParticipationTypes = displayParticipationTypes;
	}

	public boolean isUsersCanEditCompanyProfile() {
		return usersCanEditCompanyProfile;
	}

	public void setUsersCanEditCompanyProfile(boolean usersCanEditCompanyProfile) {
		this.usersCanEditCompanyProfile = usersCanEditCompanyProfile;
	}

	public boolean isDisplayMeetingStartTimeDropdown() {
		return displayMeetingStartTimeDropdown;
	}

	public void setDisplayMeetingStartTimeDropdown(
			boolean displayMeetingStartTimeDropdown) {
		this.displayMeetingStartTimeDropdown = displayMeetingStartTimeDropdown;
	}

	public boolean isDisplayNoShowOptioninMeetings() {
		return displayNoShowOptioninMeetings;
	}

	public void setDisplayNoShowOptioninMeetings(boolean displayNoShowOptioninMeetings) {
		this.displayNoShowOptioninMeetings = displayNoShowOptioninMeetings;
	}

	/**
	 * Declared here rather than in the block of flags above, but it behaves like them: false until
	 * its setter is called.
	 */
	private boolean hasIntrestEditableCount;

	public boolean isHasIntrestEditableCount() {
		return hasIntrestEditableCount;
	}

	public void setHasIntrestEditableCount(boolean hasIntrestEditableCount) {
		this.hasIntrestEditableCount = hasIntrestEditableCount;
	}

}
