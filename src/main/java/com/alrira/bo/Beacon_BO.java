package com.alrira.bo;

/** One beacon message shown when the user comes near a beacon. */
public class Beacon_BO {

	private String type, title, description, imagePath;

	public String getType() {
		return type;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public String getImagePath() {
		return imagePath;
	}
}
