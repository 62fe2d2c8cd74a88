/*
 * Serializable holder for one technology listing, with an id, a title, and text fields for
 * description, organization, focus area, industry, development status, geography, partnering,
 * related technologies, contact details and creation date. Every field is a String stored exactly
 * as given, with no validation. No serialVersionUID is declared, so Java computes one from the
 * class shape, and adding or removing a field makes objects serialized earlier fail to read back.
 */
package com.alrira.bo;

import java.io.Serializable;

public class TechnologyBO implements Serializable {
private String id;
private String title;

public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getTitle() {
	return title;
}
public void setTitle(String title) {
	this.title = title;
}

private String description;
private String organization;
/**
 * The capitalized fields are assigned without this. because each setter's parameter differs in
 * case; for example setFocusedArea(focusedArea) writes FocusedArea.
 */
private String FocusedArea;
private String RelatedIndustry;
private String DevelopmentStatus;
private String GeographyFocus;
private String ExistingPartneringDetails;
private String RelatedTechnologies;
private String ContactName;
/**
 * Email and Phone are stored as given, with no format check.
 */
private String Email;
private String Phone;
/**
 * Kept as raw text; nothing here parses it into a date.
 */
private String CreatedDate;
public String getDescription() {
	return description;
}
public void setDescription(String description) {
	this.description = description;
}
public String getOrganization() {
	return organization;
}
public void setOrganization(String organization) {
	this.organization = organization;
}
public String getFocusedArea() {
	return FocusedArea;
}
public void setFocusedArea(String focusedArea) {
	FocusedArea = focusedArea;
}
public String getRelatedIndustry() {
	return RelatedIndustry;
}
public void setRelatedIndustry(String relatedIndustry) {
	RelatedIndustry = relatedIndustry;
}
public String getDevelopmentStatus() {
	return DevelopmentStatus;
}
public void setDevelopmentStatus(String developmentStatus) {
	DevelopmentStatus = developmentStatus;
}
public String getGeographyFocus() {
	return GeographyFocus;
}
public void setGeographyFocus(String geographyFocus) {
	GeographyFocus = geographyFocus;
}
public String getExistingPartneringDetails() {
	return ExistingPartneringDetails;
}
public void setExistingPartneringDetails(String existingPartneringDetails) {
	ExistingPartneringDetails = existingPartneringDetails;
}
public String getRelatedTechnologies() {
	return RelatedTechnologies;
}
public void setRelatedTechnologies(String relatedTechnologies) {
	RelatedTechnologies = relatedTechnologies;
}
public String getContactName() {
	return ContactName;
}
public void setContactName(String contactName) {
	ContactName = contactName;
}
public String getEmail() {
	return Email;
}
public void setEmail(String email) {
	Email = email;
}
public String getPhone() {
	return Phone;
}
public void setPhone(String phone) {
	Phone = phone;
}
public String getCreatedDate() {
	return CreatedDate;
}
public void setCreatedDate(String createdDate) {
	CreatedDate = createdDate;
}

}
