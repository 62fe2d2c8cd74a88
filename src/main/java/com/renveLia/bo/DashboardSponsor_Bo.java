package com.renveLia.bo;

/** One dashboard sponsor banner: image URL and website URL. */
public class DashboardSponsor_Bo {

	private String imgURL, websiteURL;

	public String getImgURL() {
		return imgURL;
	}
	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}
	public String getWebsiteURL() {
		return websiteURL;
	}
	public void setWebsiteURL(String websiteURL) {
		this.websiteURL = websiteURL;
	}
}
