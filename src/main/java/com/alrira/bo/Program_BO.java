/*
 * Maps one program record read from JSON by Gson. Each field's SerializedName fixes the JSON key
 * Gson reads into it, so renaming a Java field leaves parsing intact, while changing an annotation
 * changes which key is read. Gson reads and writes fields directly, not through accessors, so
 * accessor names have no effect on parsing. Only memberStatus and invitationId have setters; every
 * other field is filled during deserialization. Dates, times, counts and amounts are kept as
 * strings, three yes/no values arrive as booleans, and IsMember, IsHost, IsSpeaker and
 * IsMaxReached are ints.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Program_BO
{
	@SerializedName("Id")
	private String programId;
	
	@SerializedName("ProgramCategoryId")
	private String programCategoryId;
	
	@SerializedName("Description")
	private String description;
	
	@SerializedName("StartDate")
	private String startDate;
	
	@SerializedName("EndDate")
	private String endDate;
	
	/**
	 * Capitalised field names here and on RSVP, PayOnline, PStartDate, PEndDate and IsMaxReached
	 * do not affect parsing, because the annotation supplies the key.
	 */
	@SerializedName("IsPublic")
	private boolean IsPublic;
	
	@SerializedName("Location")
	private String location;
	
	@SerializedName("PStartDate")
	private String PStartDate;
	
	@SerializedName("PEndDate")
	private String PEndDate;
	
	@SerializedName("FKNewsandEventsId")
	private String fKNewsandEventsId;
	
	@SerializedName("CategoryName")
	private String categoryName;
	
	@SerializedName("RSVP")
	private boolean RSVP;
	
	@SerializedName("PaymentType")
	private String paymentType;
	
	@SerializedName("PayOnline")
	private boolean PayOnline;
	
	@SerializedName("SurveyId")
	private String surveyId;
	
	@SerializedName("SurveyTitle")
	private String surveyTitle;
	
	@SerializedName("MemberStatus")
	private String memberStatus;
	
	/**
	 * An int rather than a boolean, so callers test it against a number; if the key is missing,
	 * Gson leaves the default 0.
	 */
	@SerializedName("IsMember")
	private int isMember;
	
	@SerializedName("PaymentStatus")
	private String paymentStatus;
	
	@SerializedName("MemberId")
	private String memberId;
	
	@SerializedName("InvitationId")
	private String invitationId;
	
	@SerializedName("PaymentTypeId")
	private String paymentTypeId;
	
	@SerializedName("PaymentNotes")
	private String paymentNotes;
	
	@SerializedName("PaymentOption")
	private String paymentOption;
	
	/**
	 * Like IsMember, read as an int, with 0 when the key is absent; the IsSpeaker field below
	 * works the same way.
	 */
	@SerializedName("IsHost")
	private int isHost;
	
	@SerializedName("IsSpeaker")
	private int isSpeaker;
	
	@SerializedName("CommentCount")
	private String commentCount;
	
	/**
	 * The JSON key Hosts is read into hostsCount as a String; Members and Speakers below map to
	 * membersCount and speakerCount in the same way.
	 */
	@SerializedName("Hosts")
	private String hostsCount;
	
	@SerializedName("Members")
	private String membersCount;
	
	@SerializedName("Speakers")
	private String speakerCount;
	
	@SerializedName("HostNames")
	private String hostNames;
	
	@SerializedName("MemberNames")
	private String memberNames;
	
	@SerializedName("PaymentTypeNames")
	private String paymentTypeNames;
	
	@SerializedName("Amount")
	private String amount;
	
	@SerializedName("MaxGuests")
	private String maxGuests;
	
	@SerializedName("LiveDate")
	private String liveDate;
	
	@SerializedName("EndListingDate")
	private String endListingDate;
	
	@SerializedName("StartTime")
	private String startTime;
	
	@SerializedName("EndTime")
	private String endTime;
	
	@SerializedName("SignupEndDate")
	private String signupEndDate;
	
	@SerializedName("MembersJoined")
	private String membersJoined;
	
	@SerializedName("DisplayOrder")
	private String displayOrder;
	
	/**
	 * Read as an int and returned unconverted by isMaxReached(), so callers compare it to a
	 * number, for example 1 against 0.
	 */
	@SerializedName("IsMaxReached")
	private int IsMaxReached;
	
	@SerializedName("DisplayProgramDate")
	private String displayProgramDate;
	
	@SerializedName("MemberInvitationId")
	private String memberInvitationId;
	
	public String getProgramId() {
		return programId;
	}

	public String getProgramCategoryId() {
		return programCategoryId;
	}

	public String getDescription() {
		return description;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	/**
	 * Returns the IsPublic field parsed from the JSON key of the same name, false if that key was
	 * absent.
	 */
	public boolean isPublic() {
		return IsPublic;
	}

	public String getLocation() {
		return location;
	}

	public String getPStartDate() {
		return PStartDate;
	}

	public String getPEndDate() {
		return PEndDate;
	}

	public String getfKNewsandEventsId() {
		return fKNewsandEventsId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public boolean isRSVP() {
		return RSVP;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public boolean isPayOnline() {
		return PayOnline;
	}

	public String getSurveyId() {
		return surveyId;
	}

	public String getSurveyTitle() {
		return surveyTitle;
	}

	public String getMemberStatus() {
		return memberStatus;
	}

	/**
	 * One of the two setters in the class, letting the status change locally after Gson has filled
	 * the object.
	 */
	public void setMemberStatus(String memberStatus) {
		this.memberStatus = memberStatus;
	}

	public int getIsMember() {
		return isMember;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getInvitationId() {
		return invitationId;
	}

	/**
	 * The other setter; it replaces the invitation id parsed from JSON.
	 */
	public void setInvitationId(String invitationId) {
		this.invitationId = invitationId;
	}

	public String getPaymentTypeId() {
		return paymentTypeId;
	}

	public String getPaymentNotes() {
		return paymentNotes;
	}

	public String getPaymentOption() {
		return paymentOption;
	}

	public int getIsHost() {
		return isHost;
	}

	public int getIsSpeaker() {
		return isSpeaker;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getHostsCount() {
		return hostsCount;
	}

	public String getMembersCount() {
		return membersCount;
	}

	public String getSpeakerCount() {
		return speakerCount;
	}

	public String getHostNames() {
		return hostNames;
	}

	public String getMemberNames() {
		return memberNames;
	}

	public String getPaymentTypeNames() {
		return paymentTypeNames;
	}

	public String getAmount() {
		return amount;
	}

	public String getMaxGuests() {
		return maxGuests;
	}

	public String getLiveDate() {
		return liveDate;
	}

	public String getEndListingDate() {
		return endListingDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getSignupEndDate() {
		return signupEndDate;
	}

	public String getMembersJoined() {
		return membersJoined;
	}

	public String getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * Despite the is-prefix, this returns the raw int, not a boolean.
	 */
	public int isMaxReached() {
		return IsMaxReached;
	}

	public String getDisplayProgramDate() {
		return displayProgramDate;
	}

	public String getMemberInvitationId() {
		return memberInvitationId;
	}	
	
	
}
