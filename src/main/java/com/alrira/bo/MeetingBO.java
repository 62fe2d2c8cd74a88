/*
 * Carries one meeting's display data between the code that builds it and the screens that show it,
 * as plain fields with matching getters and setters and no parsing of its own. Every field stays
 * at its Java default until a setter runs: null for text and the invitations list, false for the
 * group flag and 0 for duration. getEventTitle is the one method with logic, building a default
 * title from the name and organisation when none was set and then keeping it.
 */
package com.alrira.bo;

import java.util.ArrayList;

/**
 * This class provides the Bean methods for meetings representation
 */

public class MeetingBO {

    /**
     * Dates and times are held as text in several forms (date, convertedDate, displayMeetingDate,
     * dsplyTimeLabel), each set separately; nothing in this class keeps them consistent with one
     * another.
     */
    private String name, orgName, imgUrl, photoTxt, dsplyTimeLabel,
            convertedDate, meetingId, organizerId;
    private String date;
    private String slot, organizerName,
            organizerCompanyName;
    private String category;
    private String prefferdMeetingPoint;
    private String subject;
    private String desc;
    /**
     * Primitive, so it reads false until setIsgroupmeeting is called.
     */
    private boolean isgroupmeeting;
    private String location;
    private String meetingNoteId;
    private String boothNumber;
    private String personProfile;
    private String companyProfile;
    private String invitationId;
    /**
     * Counts are stored as text, so any arithmetic on them needs parsing by the caller.
     */
    private String participantsCount, commentsCount;
    /**
     * The setter stores the given list itself, so later changes to that list show through
     * getInvitationsList.
     */
    private ArrayList<MeetingInvitationBO> invitationsList;
    private String eventTitle;
    /**
     * Kept separate from status: each has its own getter and setter, and this class never keeps
     * the two in step.
     */
    private String mStatus;
    private String displayMeetingDate;
    /**
     * Primitive int with no unit stated in this class; it is 0 until setDuration runs.
     */
    private int duration;
    private String status;
    private String meetingInvitationId_detail;

    public String getParticipants_detail() {
        return participants_detail;
    }

    public void setParticipants_detail(String participants_detail) {
        this.participants_detail = participants_detail;
    }

    /**
     * Declared below its accessors; field order has no effect on behaviour.
     */
    private String participants_detail;
    private String ParticipantId_detail;

    public String getPersonProfile() {
        return personProfile;
    }

    public void setPersonProfile(String personProfile) {
        this.personProfile = personProfile;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public MeetingBO() {

    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        this.name = pName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String pImgUrl) {
        this.imgUrl = pImgUrl;
    }

    public String getPhotoTxt() {
        return photoTxt;
    }

    public void setPhotoTxt(String pPhotoTxt) {
        this.photoTxt = pPhotoTxt;
    }

    public String getDsplyTimeLabel() {
        return dsplyTimeLabel;
    }

    public void setDsplyTimeLabel(String pDsplyTimeLabel) {
        this.dsplyTimeLabel = pDsplyTimeLabel;
    }

    public String getConvertedDate() {
        return convertedDate;
    }

    public void setConvertedDate(String pConvertedDate) {
        this.convertedDate = pConvertedDate;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String pMeetingId) {
        this.meetingId = pMeetingId;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(String pOrganizerId) {
        this.organizerId = pOrganizerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String pSubject) {
        this.subject = pSubject;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String pDesc) {
        this.desc = pDesc;
    }

    public boolean isIsgroupmeeting() {
        return isgroupmeeting;
    }

    public void setIsgroupmeeting(boolean pIsgroupmeeting) {
        this.isgroupmeeting = pIsgroupmeeting;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerCompanyName() {
        return organizerCompanyName;
    }

    public void setOrganizerCompanyName(String organizerCompanyName) {
        this.organizerCompanyName = organizerCompanyName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPrefferdMeetingPoint() {
        return prefferdMeetingPoint;
    }

    public void setPrefferdMeetingPoint(String prefferdMeetingPoint) {
        this.prefferdMeetingPoint = prefferdMeetingPoint;
    }

    public String getMeetingNoteId() {
        return meetingNoteId;
    }

    public void setMeetingNoteId(String meetingNoteId) {
        this.meetingNoteId = meetingNoteId;
    }

    public ArrayList<MeetingInvitationBO> getInvitationsList() {
        return invitationsList;
    }

    public void setInvitationsList(ArrayList<MeetingInvitationBO> invitationsList) {
        this.invitationsList = invitationsList;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getMeetingInvitationId_detail() {
        return meetingInvitationId_detail;
    }

    public void setMeetingInvitationId_detail(String meetingInvitationId_detail) {
        this.meetingInvitationId_detail = meetingInvitationId_detail;
    }

    public String getParticipantId_detail() {
        return ParticipantId_detail;
    }

    public void setParticipantId_detail(String participantId_detail) {
        ParticipantId_detail = participantId_detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParticipantsCount() {
        return participantsCount;
    }

    public void setParticipantsCount(String pParticipantsCount) {
        this.participantsCount = pParticipantsCount;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(String pCommentsCount) {
        this.commentsCount = pCommentsCount;
    }

    public String getEventTitle() {

        // A null or empty title is replaced by a built one and stored, so name "A" and orgName "B"
        // give "You have confirmed meeting with A (B)". A null name or orgName is joined as the
        // text null. Because the built title is cached, later setName or setOrgName calls do not
        // change it.
        if (eventTitle == null || eventTitle.length() == 0) {
            eventTitle = "You have confirmed meeting with " + getName() + " (" + getOrgName() + ")";
        }
        return eventTitle;
    }

    /**
     * Setting null or an empty string makes the next getEventTitle call rebuild the default from
     * the current name and organisation.
     */
    public void setEventTitle(String pEventTitle) {
        this.eventTitle = pEventTitle;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getDisplayMeetingDate() {
        return displayMeetingDate;
    }

    public void setDisplayMeetingDate(String displayMeetingDate) {
        this.displayMeetingDate = displayMeetingDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int pDuration) {
        this.duration = pDuration;
    }

}
