/*
 * Carries one displayable entry as mutable String fields with plain accessors, plus a toString
 * that joins some of the fields with commas. No field is validated or derived from another, and
 * all start as null.
 */
package com.alrira.bo;

public class Card_Bo {
    private String eId;
    private String eType;
    private String subject;
    private String message;
    private String personName;
    private String companyName;
    private String photoGuid;
    private String dateTimeSent;
    private String slotTime;
    private String displyDate;
    private String displyType;
    private String trackLogID;

    public String getTrackLogID() {
        return trackLogID;
    }

    public void setTrackLogID(String trackLogID) {
        this.trackLogID = trackLogID;
    }

    public String getTrackLogType() {
        return trackLogType;
    }

    public void setTrackLogType(String trackLogType) {
        this.trackLogType = trackLogType;
    }

    /**
     * trackLogType and photoGUIDText are declared after the first accessors; field order in the
     * class body does not matter in Java.
     */
    private String trackLogType;
    private String photoGUIDText;

    public String geteId() {
        return eId;
    }

    public void seteId(String eId) {
        this.eId = eId;
    }

    public String geteType() {
        return eType;
    }

    public void seteType(String eType) {
        this.eType = eType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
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

    public String getDateTimeSent() {
        return dateTimeSent;
    }

    public void setDateTimeSent(String dateTimeSent) {
        this.dateTimeSent = dateTimeSent;
    }

    public String getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    public String getDisplyDate() {
        return displyDate;
    }

    public void setDisplyDate(String displyDate) {
        this.displyDate = displyDate;
    }

    public String getDisplyType() {
        return displyType;
    }

    public void setDisplyType(String displyType) {
        this.displyType = displyType;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        this.photoGUIDText = photoGUIDText;
    }

    @Override
    public String toString() {
        // Joins nine fields in a fixed order: eId, eType, subject, message, personName,
        // companyName, displyDate, trackLogID, trackLogType. photoGuid, dateTimeSent, slotTime,
        // displyType and photoGUIDText are left out. String concatenation turns a null field into
        // the text null, so with only eId "12" set the result is
        // 12,null,null,null,null,null,null,null,null. Values are inserted without quoting, so a
        // comma inside a message adds an extra separator when the text is split again.
        return eId + "," + eType + "," + subject + "," + message + "," + personName + "," + companyName + "," + displyDate + "," + trackLogID + "," + trackLogType;
    }
}
