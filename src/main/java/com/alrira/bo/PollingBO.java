/*
 * Mutable holder for one poll record, with every value kept as a String, including counts, yes/no
 * flags, dates, times and links. Each field has a getter and setter pair that stores and returns
 * the value exactly as given, with no parsing, trimming or validation. A field never set reads
 * back as null. Instances share no state, so any conversions, such as turning questionsCount into
 * a number, are left to the callers.
 */
package com.alrira.bo;

public class PollingBO {

	/**
	 * Spelled pollinID, and its accessors use the same spelling, so property-name mapping sees
	 * "pollinID", not "pollingID".
	 */
	private String pollinID;
	private String pollTitle;
	private String conferenceID;
	private String pollingType;
	/**
	 * Kept beside pollingType as a separate value; setting one never updates the other.
	 */
	private String pollingTypeDisplay;
	private String timeZone;

	private String standardName;
	private String pollingSubTypeDisplay;
	/**
	 * Dates and times in this class are unparsed strings, so their format is whatever the producer
	 * sent.
	 */
	private String fromDate;
	private String toDate;
	/**
	 * A flag held as text rather than boolean, so callers must compare string values; null means
	 * it was never set.
	 */
	private String isActive;
	private String isPublished;
	/**
	 * Counts are strings too; doing arithmetic on them needs parsing, which throws
	 * NumberFormatException on empty or non-numeric text.
	 */
	private String questionsCount;
	private String personResponses;
	private String canDisplay;

	private String responseCount;
	private String entityID;
	private String entityTitle;
	private String entitySummary;
	private String entityDate;
	private String startTime;
	private String endTime;
	/**
	 * Links are stored as given and are not checked to be well-formed URLs.
	 */
	private String viewLink;
	private String historyLink;
	private String resultsLink;

	public String getPollinID() {
		return pollinID;
	}

	public void setPollinID(String pollinID) {
		this.pollinID = pollinID;
	}

	public String getPollTitle() {
		return pollTitle;
	}

	public void setPollTitle(String pollTitle) {
		this.pollTitle = pollTitle;
	}

	public String getConferenceID() {
		return conferenceID;
	}

	public void setConferenceID(String conferenceID) {
		this.conferenceID = conferenceID;
	}

	public String getPollingType() {
		return pollingType;
	}

	public void setPollingType(String pollingType) {
		this.pollingType = pollingType;
	}

	public String getPollingTypeDisplay() {
		return pollingTypeDisplay;
	}

	public void setPollingTypeDisplay(String pollingTypeDisplay) {
		this.pollingTypeDisplay = pollingTypeDisplay;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getStandardName() {
		return standardName;
	}

	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}

	public String getPollingSubTypeDisplay() {
		return pollingSubTypeDisplay;
	}

	public void setPollingSubTypeDisplay(String pollingSubTypeDisplay) {
		this.pollingSubTypeDisplay = pollingSubTypeDisplay;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	/**
	 * The field name isActive yields the accessor pair getIsActive and setIsActive, so reflective
	 * mappers see property "isActive".
	 */
	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getIsPublished() {
		return isPublished;
	}

	public void setIsPublished(String isPublished) {
		this.isPublished = isPublished;
	}

	public String getQuestionsCount() {
		return questionsCount;
	}

	public void setQuestionsCount(String questionsCount) {
		this.questionsCount = questionsCount;
	}

	public String getPersonResponses() {
		return personResponses;
	}

	public void setPersonResponses(String personResponses) {
		this.personResponses = personResponses;
	}

	public String getCanDisplay() {
		return canDisplay;
	}

	public void setCanDisplay(String canDisplay) {
		this.canDisplay = canDisplay;
	}

	public String getResponseCount() {
		return responseCount;
	}

	public void setResponseCount(String responseCount) {
		this.responseCount = responseCount;
	}

	public String getEntityID() {
		return entityID;
	}

	public void setEntityID(String entityID) {
		this.entityID = entityID;
	}

	public String getEntityTitle() {
		return entityTitle;
	}

	public void setEntityTitle(String entityTitle) {
		this.entityTitle = entityTitle;
	}

	public String getEntitySummary() {
		return entitySummary;
	}

	public void setEntitySummary(String entitySummary) {
		this.entitySummary = entitySummary;
	}

	public String getEntityDate() {
		return entityDate;
	}

	public void setEntityDate(String entityDate) {
		this.entityDate = entityDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getViewLink() {
		return viewLink;
	}

	public void setViewLink(String viewLink) {
		this.viewLink = viewLink;
	}

	public String getHistoryLink() {
		return historyLink;
	}

	public void setHistoryLink(String historyLink) {
		this.historyLink = historyLink;
	}

	public String getResultsLink() {
		return resultsLink;
	}

	public void setResultsLink(String resultsLink) {
		this.resultsLink = resultsLink;
	}

}
