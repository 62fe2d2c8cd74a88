package com.alrira.Jamsdependices;

/** One tag suggestion (person, session, company or floor plan) for a status post. */
public class Item {

	private String personID, name, image, tagType, type, companyName, additionalInfo;

	public Item() {
	}
	public Item(String personID, String name, String image, String tagType, String type, String companyName, String additionalInfo) {
		this.personID = personID;
		this.name = name;
		this.image = image;
		this.tagType = tagType;
		this.type = type;
		this.companyName = companyName;
		this.additionalInfo = additionalInfo;
	}
	public String getPersonID() {
		return personID;
	}
	public String getName() {
		return name;
	}
	public String getImage() {
		return image;
	}
	public String getTagType() {
		return tagType;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getAdditionalInfo() {
		return additionalInfo;
	}
}
