package com.renveLia.bo;

/** One offline exhibitor company. */
public class Company {

	private String cId, cName, cLogo, cAddress, cWebsite, cBoothNo, phoneNumber, email, description;
	private int id;

	public String getcId() {
		return cId;
	}
	public void setcId(String cId) {
		this.cId = cId;
	}
	public String getcName() {
		return cName;
	}
	public void setcName(String cName) {
		this.cName = cName;
	}
	public String getcLogo() {
		return cLogo;
	}
	public void setcLogo(String cLogo) {
		this.cLogo = cLogo;
	}
	public String getcAddress() {
		return cAddress;
	}
	public void setcAddress(String cAddress) {
		this.cAddress = cAddress;
	}
	public String getcWebsite() {
		return cWebsite;
	}
	public void setcWebsite(String cWebsite) {
		this.cWebsite = cWebsite;
	}
	public String getcBoothNo() {
		return cBoothNo;
	}
	public void setcBoothNo(String cBoothNo) {
		this.cBoothNo = cBoothNo;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
}
