package com.alrira.bo;

/** One company row of the exhibitors list. */
public class Company_BO {

	private String address, companyId, companyName, prospect, imageUrl, boothNumber, viewMAP, desc, website;
	private boolean like;
	private int likeCount;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getProspect() {
		return prospect;
	}
	public void setProspect(String prospect) {
		this.prospect = prospect;
	}
	public boolean isLike() {
		return like;
	}
	public void setLike(boolean like) {
		this.like = like;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getBoothNumber() {
		return boothNumber;
	}
	public void setBoothNumber(String boothNumber) {
		this.boothNumber = boothNumber;
	}
	public String getViewMAP() {
		return viewMAP;
	}
	public void setViewMAP(String viewMAP) {
		this.viewMAP = viewMAP;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getLikeCount() {
		return likeCount;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
}
