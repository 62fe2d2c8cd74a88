package com.renveLia.bo;

/** One offline person (speaker or attendee), read from the local database. */
public class People_BO {

	private int id;
	private String personId, name, firstName, lastName, jobTitle, companyName, address, type, imgurl, description, companyId;

	public void setId(int id) {
		this.id = id;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
}
