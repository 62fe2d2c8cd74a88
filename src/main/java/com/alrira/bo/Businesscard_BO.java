/*
 * Holds one business card record as plain mutable fields, each with a getter and a setter, and no
 * logic beyond storing and returning values. Every field is a String, including the ids, COUNT and
 * the creation and revision moments, so callers must parse any numeric or date value. Fields start
 * as null, and setters accept any value, including null or empty, without checks.
 */
package com.alrira.bo;

public class Businesscard_BO {
    /**
     * Most fields start with a capital letter, so setters can assign them without this. The
     * lower-case parameter, such as businessCardId, is a different name in case-sensitive Java.
     */
    private String BusinessCardId;
    private String CardTitle;
    private String ConferenceId;
    private String PersonId;
    private String FirstName;
    private String LastName;
    private String JobTitle;
    private String CompanyName;
    private String Photo;
    private String Address;
    private String PrimaryEmail;
    private String SecondaryEmail;
    private String Website;
    private String LinkedIn;
    private String Facebook;
    private String Twitter;
    private String OfficePhone;
    private String MobilePhone;
    /**
     * CreationMoment and RevisionMoment are kept as text exactly as set. Nothing here orders them,
     * and comparing them as Strings compares characters, not times.
     */
    private String CreationMoment;
    private String RevisionMoment;
    /**
     * COUNT is a String, so a caller reading it as a number must parse it. An empty or non-numeric
     * value fails at that parse, not here.
     */
    private String COUNT;
    private String ReceivedCardId;
    private String ReceiverId;
    private String Notes;
    private String qrCodeUrl;
    private String photoText;


    /**
     * Lables is declared after its accessors; Java allows fields anywhere in the class body, so
     * this order has no effect.
     */
    public String getLables() {
        return Lables;
    }

    public void setLables(String lables) {
        Lables = lables;
    }

    private String Lables;

    public String getBusinessCardId() {
        return BusinessCardId;
    }

    public void setBusinessCardId(String businessCardId) {
        BusinessCardId = businessCardId;
    }

    public String getCardTitle() {
        return CardTitle;
    }

    public void setCardTitle(String cardTitle) {
        CardTitle = cardTitle;
    }

    public String getPersonId() {
        return PersonId;
    }

    public void setPersonId(String personId) {
        PersonId = personId;
    }

    public String getConferenceId() {
        return ConferenceId;
    }

    public void setConferenceId(String conferenceId) {
        ConferenceId = conferenceId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getOfficePhone() {
        return OfficePhone;
    }

    public void setOfficePhone(String officePhone) {
        OfficePhone = officePhone;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getLinkedIn() {
        return LinkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        LinkedIn = linkedIn;
    }

    public String getFacebook() {
        return Facebook;
    }

    public void setFacebook(String facebook) {
        Facebook = facebook;
    }

    public String getTwitter() {
        return Twitter;
    }

    public void setTwitter(String twitter) {
        Twitter = twitter;
    }

    public String getCreationMoment() {
        return CreationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        CreationMoment = creationMoment;
    }

    public String getRevisionMoment() {
        return RevisionMoment;
    }

    public void setRevisionMoment(String revisionMoment) {
        RevisionMoment = revisionMoment;
    }

    public String getCOUNT() {
        return COUNT;
    }

    /**
     * The parameter has the same name as the field, so this.COUNT is required. A bare COUNT =
     * COUNT would assign the parameter to itself and leave the field unchanged.
     */
    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public String getReceivedCardId() {
        return ReceivedCardId;
    }

    public void setReceivedCardId(String receivedCardId) {
        ReceivedCardId = receivedCardId;
    }

    public String getReceiverId() {
        return ReceiverId;
    }

    public void setReceiverId(String receiverId) {
        ReceiverId = receiverId;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    /**
     * This setter shadows its field the same way setCOUNT does; without this. the field qrCodeUrl
     * would stay unchanged.
     */
    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getPhotoText() {
        return photoText;
    }

    /**
     * Also needs this. because photoText names both the parameter and the field. photoText is kept
     * apart from Photo, and neither setter changes the other.
     */
    public void setPhotoText(String photoText) {
        this.photoText = photoText;
    }

}
