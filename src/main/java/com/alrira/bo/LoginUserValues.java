/*
 * Holds the profile, conference settings and feature switches that Gson fills from a login
 * response, with each field bound to a JSON key by its @SerializedName annotation. Most feature
 * switches arrive as text rather than booleans, so callers compare strings, while the few boolean
 * fields read false when their key is absent. Many fields have only a getter here, so their values
 * come from the parsed JSON, and a handful of setters let the app overwrite selected values after
 * parsing. The premium-user checks split the CNSPremiumIds text into a cached list on first use
 * and test membership against it.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class LoginUserValues {

    /**
     * Gson matches the annotation string, not the field name, so renaming the field is harmless
     * but editing the key string breaks the mapping for that value.
     */
    @SerializedName("UserId")
    private String userId;

    /**
     * Filled from the key SPLASH; getSplashURL and setSplashURL read and replace this value.
     */
    @SerializedName("SPLASH")
    private String splashURL;

    @SerializedName("UserRole")
    private String userRole;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("PhotoGuid")
    private String userImageUrl;

    /**
     * Bound to the OffsetValue key and kept as raw text, so any conversion into an offset happens
     * in the caller.
     */
    @SerializedName("OffsetValue")
    private String timeZone;

    @SerializedName("FKConferenceId")
    private String fkConferenceId;

    @SerializedName("ConfWebsite")
    private String confWebsite;

    @SerializedName("PersonWebsite")
    private String personWebsite;

    @SerializedName("ShowProfiles")
    private String showProfiles;

    @SerializedName("ShowMeetings")
    private String showMeetings;

    @SerializedName("ShowProspects")
    private String showProspects;

    @SerializedName("ConfCount")
    private String confCount;

    /**
     * Boolean fields like this one stay false when the response omits the key, because Gson leaves
     * unmatched fields at their Java default.
     */
    @SerializedName("CanUploadDocument")
    private boolean canUploadDocument;

    @SerializedName("CanUploadVideo")
    private boolean canUploadVideo;

    @SerializedName("Name")
    private String name;

    @SerializedName("ParticipationName")
    private String participationName;

    @SerializedName("Email")
    private String email;

    @SerializedName("FKCompanyId")
    private String fkCompanyId;

    @SerializedName("FKClientId")
    private String fkClientId;

    @SerializedName("JobTitle")
    private String jobTitle;

    @SerializedName("ConfEmail")
    private String confEmail;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("IsUserAgreed")
    private boolean isUserAgreed;

    /**
     * The field name starts with a capital, and its getter is IsUserInterestsUpdated() rather than
     * the usual is or get form.
     */
    @SerializedName("IsUserInterestsUpdated")
    private boolean IsUserInterestsUpdated;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("Interest")
    private String interest;

    @SerializedName("MeetingStartDate")
    private String meetingStartDate;

    @SerializedName("CanRequestMeeting")
    private String canRequestMeeting;

    /**
     * This participation id is what isCNSPremiumUser() looks up in the premium id list.
     */
    @SerializedName("PKParticipationId")
    private String pkParticipationId;

    @SerializedName("PhotoGuidText")
    private String photoGuidText;

    @SerializedName("CompanyName")
    private String companyName;

    @SerializedName("AllowAfterHours")
    private String allowAfterHours;

    @SerializedName("AllowCustomDuration")
    private String allowCustomDuration;

    @SerializedName("ConferenceDisplayName")
    private String confeDisplayName;

    @SerializedName("DashboardLogo")
    private String dashBoardLogo;

    @SerializedName("ConferenceLogo")
    private String confLogo;

    @SerializedName("IsModeratedGroup")
    private String isModeratedGroup;

    @SerializedName("IsTestimonialsAvailable")
    private String isTestimonialsAvailable;

    @SerializedName("IsResearchDataAvailable")
    private String isResearchDataAvailable;

    @SerializedName("IsTravelPlanAvailable")
    private String isTravelPlanAvailable;

    @SerializedName("IsSurveysAvailable")
    private String isSurveysAvailable;

    @SerializedName("IsDinnersAvailable")
    private String isDinnersAvailable;

    @SerializedName("IsGISBrowserAvailable")
    private String isGISBrowserAvailable;

    @SerializedName("IsLicensingCenterAvailable")
    private String isLicensingCenterAvailable;

    @SerializedName("ServerDateTime")
    private String serverDateTime;

    /**
     * Capitalised field; setPhone assigns it without this because the parameter name differs in
     * case.
     */
    @SerializedName("Phone")
    private String Phone;

    @SerializedName("CanSendMessage")
    private String CanSendMessage;

    @SerializedName("IsLivecommentsApproved")
    private String isLivecommentsApproved;

    @SerializedName("SuperReturnIds")
    private String superReturnIds;

    @SerializedName("EnableInternalMessaging")
    private String enableInternalMessaging;

    @SerializedName("ConferenceName")
    private String conferenceName;

    @SerializedName("MeetingPoint")
    private String meetingPoint;

    @SerializedName("SuggestedLocation")
    private String suggestedLocation;

    /**
     * The key string must match the server's spelling exactly as written here, or Gson leaves this
     * field null.
     */
    @SerializedName("IsSplashAvaiable")
    private String IsSplashAvailable;

    /**
     * Defaults to false when absent; setProfileHidden lets the app change it after parsing.
     */
    @SerializedName("IsProfileHidden")
    private boolean isProfileHidden;

    @SerializedName("ProfileHiddenRestrictedAlert")
    private String profileHiddenRestrictedAlert;

    @SerializedName("ShowMessages")
    private String showMessages;

    @SerializedName("MeetingModule")
    private String meetingModule;

    @SerializedName("ShowCommunityBoard")
    private String showCommunityBoard;

    @SerializedName("ShowRecentActivity")
    private String showRecentActivity;

    @SerializedName("ShowSearch")
    private String showSearch;

    @SerializedName("IsCommunity")
    private String isCommunity;

    @SerializedName("CanDisplayCounts")
    private String CanDisplayCounts;

    @SerializedName("CNSMeetingAlert")
    private String CNSMeetingAlert;

    @SerializedName("CNSMessageAlert")
    private String CNSMessageAlert;

    @SerializedName("CNSBasicMeetingAlert")
    private String CNSBasicMeetingAlert;

    @SerializedName("CNSBasicMessageAlert")
    private String CNSBasicMessageAlert;

    /**
     * Raw comma-separated id text from the server; the premium checks read it through
     * getCNSpremiumIdsList, not directly.
     */
    @SerializedName("CNSPremiumIds")
    private String CNSPremiumIds;

    /**
     * Cache derived from CNSPremiumIds, null until getCNSpremiumIdsList first runs with premium
     * ids present; once built it is reused, so the text is split at most once per object.
     */
    private ArrayList<String> CNSpremiumIdsList;

    @SerializedName("FloorPlanUrl")
    private String floorPlanUrl;

    @SerializedName("Tables")
    private String tables;

    @SerializedName("PrivateRoom")
    private String privateRoom;

    @SerializedName("SponsorRoom")
    private String sponsorRoom;

    @SerializedName("Non_SponsorRoom")
    private String non_SponsorRoom;

    @SerializedName("Semi_PrivateRoom")
    private String semi_PrivateRoom;

    public String getCanDisplayCounts() {
        return CanDisplayCounts;
    }

    public String getCNSMeetingAlert() {
        return CNSMeetingAlert;
    }

    public String getCNSMessageAlert() {
        return CNSMessageAlert;
    }

    public String getCNSBasicMeetingAlert() {
        return CNSBasicMeetingAlert;
    }

    public String getCNSBasicMessageAlert() {
        return CNSBasicMessageAlert;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getConfLogo() {
        return confLogo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFkConferenceId() {
        return fkConferenceId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFkCompanyId() {
        return fkCompanyId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getCanRequestMeeting() {
        return canRequestMeeting;
    }

    public void setCanRequestMeeting(String canRequestMeeting) {
        this.canRequestMeeting = canRequestMeeting;
    }

    public String getPkParticipationId() {
        return pkParticipationId;
    }

    public String getMeetingStartDate() {
        return meetingStartDate;
    }

    public void setMeetingStartDate(String meetingStartDate) {
        this.meetingStartDate = meetingStartDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAllowAfterHours() {
        return allowAfterHours;
    }

    public String getAllowCustomDuration() {
        return allowCustomDuration;
    }

    public String getConfEmail() {
        return confEmail;
    }

    public String getFkClientId() {
        return fkClientId;
    }

    public String getIsModeratedGroup() {
        return isModeratedGroup;
    }

    public String getServerDateTime() {
        return serverDateTime;
    }

    public void setServerDateTime(String serverDateTime) {
        this.serverDateTime = serverDateTime;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCanSendMessage() {
        return CanSendMessage;
    }

    public void setCanSendMessage(String canSendMessage) {
        CanSendMessage = canSendMessage;
    }

    public String getIsLivecommentsApproved() {
        return isLivecommentsApproved;
    }

    public boolean isCanUploadDocument() {
        return canUploadDocument;
    }

    public boolean isCanUploadVideo() {
        return canUploadVideo;
    }

    public String getIsSplashAvailable() {
        return IsSplashAvailable;
    }

    public String getSplashURL() {
        return splashURL;
    }

    public void setSplashURL(String splashURL) {
        this.splashURL = splashURL;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Follows the is prefix of its field; by contrast, getIsProfileHidden uses a get prefix for a
     * boolean, so callers must use each exact name.
     */
    public boolean isUserAgreed() {
        return isUserAgreed;
    }

    public boolean IsUserInterestsUpdated() {
        return IsUserInterestsUpdated;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public String getConfDisplayName() {
        return confeDisplayName;
    }

    public String getDashBoardLogo() {
        return dashBoardLogo;
    }

    public void setConfLogo(String pConfLogo) {
        this.confLogo = pConfLogo;
    }

    public String getSuperReturnIds() {
        return superReturnIds;
    }

    public boolean getIsProfileHidden() {
        return isProfileHidden;
    }

    public String getProfileHiddenRestrictedAlert() {
        return profileHiddenRestrictedAlert;
    }

    /**
     * Lets code after parsing override the hidden state that came from IsProfileHidden.
     */
    public void setProfileHidden(boolean pIsProfileHidden) {
        this.isProfileHidden = pIsProfileHidden;
    }

    // Lazily splits the comma-separated premium ids; null when none were sent
    private ArrayList<String> getCNSpremiumIdsList() {
        // The null check on the cache skips re-splitting, and the null check on CNSPremiumIds
        // keeps the result null when the key was missing. The split does not trim, so "12,34"
        // gives ["12","34"] but "12, 34" gives ["12"," 34"], and " 34" will not match "34".
        if (CNSpremiumIdsList == null && CNSPremiumIds != null) {
            // Copies into an ArrayList because Arrays.asList returns a fixed-size view over the
            // split array.
            CNSpremiumIdsList = new ArrayList<>(Arrays.asList(CNSPremiumIds.split(",")));
        }
        return CNSpremiumIdsList;
    }

    public boolean isCNSPremiumUser() {
        // Premium when this user's own participation id is one of the split ids: ids "7,9" with
        // PKParticipationId "9" give true. A missing CNSPremiumIds or a null participation id
        // gives false, since split never yields null elements.
        if (getCNSpremiumIdsList() != null && getCNSpremiumIdsList().contains(getPkParticipationId())) {
            return true;
        }
        return false;
    }

    public boolean isCNSPremiumUser(String pParticipantId) {

        // Same test for any participant's id; the match is exact, case-sensitive string equality,
        // so "09" does not match "9".
        if (getCNSpremiumIdsList() != null && getCNSpremiumIdsList().contains(pParticipantId)) {
            return true;
        }
        return false;
    }
}
