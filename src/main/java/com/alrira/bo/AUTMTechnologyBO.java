/*
 * Holds one technology record as plain String properties: its title, description, owning
 * organization and link, benefits, applications, several page URLs and a company key. It is a
 * JavaBean with a public no-argument constructor and a getter and setter per field, and it
 * implements Serializable so instances can be written out through Java serialization. The setters
 * store whatever they receive without checks.
 */
package com.alrira.bo;

import java.io.Serializable;

public class AUTMTechnologyBO implements Serializable {
	private String id;
	private String title;
	private String description;
	private String organization;
	private String organizationLink;
	private String techBenefits;
	private String techApps;
	private String techGTPLink;
	private String techPageUrl;
	/**
	 * The accessors are named gettTOUrl and settTOUrl, so bean introspection reports the property
	 * as tTOUrl, matching the field; renaming either accessor changes the property name that
	 * bean-based tools see.
	 */
	private String tTOUrl;	
	/**
	 * The company key is kept as a String, not a number, so callers convert it themselves when
	 * they need a numeric id.
	 */
	private String fkCompanyId;
	
	/**
	 * Bean tools need this no-argument constructor; it leaves every field null until a setter is
	 * called.
	 */
	public AUTMTechnologyBO() {
		super();
	}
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
	public String getOrganizationLink() {
		return organizationLink;
	}
	public void setOrganizationLink(String organizationLink) {
		this.organizationLink = organizationLink;
	}
	public String getTechBenefits() {
		return techBenefits;
	}
	public void setTechBenefits(String techBenefits) {
		this.techBenefits = techBenefits;
	}
	public String getTechApps() {
		return techApps;
	}
	public void setTechApps(String techApps) {
		this.techApps = techApps;
	}
	public String getTechGTPLink() {
		return techGTPLink;
	}
	public void setTechGTPLink(String techGTPLink) {
		this.techGTPLink = techGTPLink;
	}
	public String getTechPageUrl() {
		return techPageUrl;
	}
	public void setTechPageUrl(String techPageUrl) {
		this.techPageUrl = techPageUrl;
	}
	public String gettTOUrl() {
		return tTOUrl;
	}
	public void settTOUrl(String tTOUrl) {
		this.tTOUrl = tTOUrl;
	}
	public String getFkCompanyId() {
		return fkCompanyId;
	}
	public void setFkCompanyId(String fkCompanyId) {
		this.fkCompanyId = fkCompanyId;
	}		
}
