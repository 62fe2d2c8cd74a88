/*
 * Holds a set of feature switches, display options, two colour strings, two limits and an access
 * code as a plain mutable object. Each value has one getter and one setter that store and return
 * it as given, with no validation or defaults beyond Java's own. Booleans start false, the two
 * limits start at zero and the strings start null, so an instance read before it is filled reports
 * every feature as off.
 */
package com.renveLia.bo;

public class AppSettings_Bo {
	/**
	 * Colours are kept as raw strings; nothing here checks or parses their format.
	 */
	private String selectedColor;
	private String unselectedColor;
    
    /**
     * Feature switches: each one is false until its setter runs.
     */
    private boolean profilesEnabled;
    private boolean sessionsEnabled;
    private boolean favoritesEnabled;
    private boolean presentationsEnabled;
    private boolean productsEnabled;
    private boolean meetingsEnabled;
    private boolean messagesEnabled;
    private boolean footerSponsorEnabled;
    private boolean addToPersonalScheduleEnabled;
    /**
     * The two limits take any int, including zero or a negative value; nothing here enforces a
     * range.
     */
    private int maxMessagesAllowed;
    private int maxMeetingsAllowed;
    /**
     * The displyCounts, displyAtGlace, displyWhoIsAttend and displySponsorFullView spellings carry
     * into their accessor names, so callers must use the same spellings.
     */
    private boolean displyCounts;
	private boolean displyAtGlace;
	private boolean displyWhoIsAttend;
    private boolean hasInteractiveFloorPlan;
    private boolean displySponsorFullView;
    private boolean notesEnabled;
    private boolean followEnabled;
    private boolean socialMediaSharing;
    /**
     * These four fields keep an is prefix in the field name, and their getters reuse that name
     * without adding a second prefix, so isAgendaTracksEnabled() reads the field
     * isAgendaTracksEnabled.
     */
    private boolean isAgendaTracksEnabled;
    private boolean isHappeningNowEnabled;
    private boolean isSpeakerRatingEnabled;
    private boolean isBottomtabEnabled;
    private boolean surveysEnabled;
    private boolean socialfeedEnabled;
    private boolean galleryEnabled;
    private boolean canUploadVideo;
    private boolean canUploadDocument;
    private boolean canCheckTermsAndConds;
    private boolean canSendTermsAndCondsEmail;
    /**
     * Stored as given and null until set.
     */
    private String presentationAccessCode;

    public boolean isPresentationsEnabled() {
        return presentationsEnabled;
    }

    public void setPresentationsEnabled(boolean presentationsEnabled) {
        this.presentationsEnabled = presentationsEnabled;
    }

    public boolean isAgendaTracksEnabled() {
        return isAgendaTracksEnabled;
    }

    /**
     * The setter drops the is prefix even though the field keeps it.
     */
    public void setAgendaTracksEnabled(boolean agendaTracksEnabled) {
        this.isAgendaTracksEnabled = agendaTracksEnabled;
    }

    public boolean isHappeningNowEnabled() {
        return isHappeningNowEnabled;
    }

    public void setHappeningNowEnabled(boolean happeningNowEnabled) {
        this.isHappeningNowEnabled = happeningNowEnabled;
    }

    public boolean isBottomtabEnabled() {
        return isBottomtabEnabled;
    }

    public void setBottomtabEnabled(boolean bottomtabEnabled) {
        isBottomtabEnabled = bottomtabEnabled;
    }
    /**
     * Returns zero when the limit was never set.
     */
    public int getMaxMeetingsAllowed() {
        return maxMeetingsAllowed;
    }

    /**
     * Stores the value unchanged; the parameter name differs from the field, but both refer to the
     * same limit.
     */
    public void setMaxMeetingsAllowed(int max_meetings_allowed) {
        this.maxMeetingsAllowed = max_meetings_allowed;
    }

    public int getMaxMessagesAllowed() {
        return maxMessagesAllowed;
    }

    public void setMaxMessagesAllowed(int max_messages_allowed) {
        maxMessagesAllowed = max_messages_allowed;
    }

    /**
     * Returns null when no colour was set.
     */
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

    /**
     * The base_ prefix on this and the next several setter parameters is only a parameter name;
     * each setter writes the field without it.
     */
    public void setAddToPersonalScheduleEnabled(boolean base_addToPersonalScheduleEnabled) {
        this.addToPersonalScheduleEnabled = base_addToPersonalScheduleEnabled;
    }

    public boolean isMessagesEnabled() {
        return messagesEnabled;
    }

    public void setMessagesEnabled(boolean base_messagesEnabled) {
        this.messagesEnabled = base_messagesEnabled;
    }

    public boolean isMeetingsEnabled() {
        return meetingsEnabled;
    }

    public void setMeetingsEnabled(boolean base_meetingsEnabled) {
        this.meetingsEnabled = base_meetingsEnabled;
    }

    public boolean isProductsEnabled() {
        return productsEnabled;
    }

    public void setProductsEnabled(boolean base_productsEnabled) {
        this.productsEnabled = base_productsEnabled;
    }

    public boolean isFavoritesEnabled() {
        return favoritesEnabled;
    }

    public void setFavoritesEnabled(boolean base_favoritesEnabled) {
        this.favoritesEnabled = base_favoritesEnabled;
    }

    public boolean isFooterSponsorEnabled() {
        return footerSponsorEnabled;
    }

    public void setFooterSponsorEnabled(boolean base_footerSponsorEnabled) {
        this.footerSponsorEnabled = base_footerSponsorEnabled;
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

	/**
	 * The getter adds is to a field that already starts with has, giving
	 * isHasInteractiveFloorPlan.
	 */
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
    /**
     * Unlike its neighbours this flag has no Enabled suffix, so its accessors are
     * isSocialMediaSharing and setSocialMediaSharing.
     */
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

    /**
     * Returned exactly as stored; no masking happens here.
     */
    public String getPresentationAccessCode() {
        return presentationAccessCode;
    }

    public void setPresentationAccessCode(String presentationAccessCode) {
        this.presentationAccessCode = presentationAccessCode;
    }

    /**
     * The four canX flags likewise gain an is prefix on read, such as isCanUploadVideo.
     */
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

    public boolean isCanCheckTermsAndConds() {
        return canCheckTermsAndConds;
    }

    public void setCanCheckTermsAndConds(boolean canCheckTermsAndConds) {
        this.canCheckTermsAndConds = canCheckTermsAndConds;
    }

    public boolean isSpeakerRatingEnabled() {
        return isSpeakerRatingEnabled;
    }

    /**
     * This is the only setter that keeps the Is prefix, so the pair is setIsSpeakerRatingEnabled
     * and isSpeakerRatingEnabled.
     */
    public void setIsSpeakerRatingEnabled(boolean isSpeakerRatingEnabled) {
        this.isSpeakerRatingEnabled = isSpeakerRatingEnabled;
    }

    public boolean isCanSendTermsAndCondsEmail() {
        return canSendTermsAndCondsEmail;
    }

    /**
     * Last of the switches; like the rest it is stored exactly as passed.
     */
    public void setCanSendTermsAndCondsEmail(boolean canSendTermsAndCondsEmail) {
        this.canSendTermsAndCondsEmail = canSendTermsAndCondsEmail;
    }
}
