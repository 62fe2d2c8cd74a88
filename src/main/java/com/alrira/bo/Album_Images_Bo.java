package com.alrira.bo;

/** One photo of an album, with thumbnail and original URLs. */
public class Album_Images_Bo {

	private String thumbnail, original, imageId, albumId, caption, personId, companyId, personName, companyName, location, geoLocation, postedOn;

	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getOriginal() {
		return original;
	}
	public void setOriginal(String original) {
		this.original = original;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setGeoLocation(String geoLocation) {
		this.geoLocation = geoLocation;
	}
	public void setPostedOn(String postedOn) {
		this.postedOn = postedOn;
	}
}
