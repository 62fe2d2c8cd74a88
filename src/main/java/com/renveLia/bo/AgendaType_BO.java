/*
 * Plain data holder for an agenda type, keeping its id, name, image URL and color code as strings
 * with no parsing or checks.
 */
package com.renveLia.bo;

public class AgendaType_BO {
	/**
	 * Every field stays null until its setter is called.
	 */
	private String PKNewsAndEventsId;
	private String Name;
	private String ImageURL;
	private String ColorCode;
	
	public String getPKNewsAndEventsId() {
		return PKNewsAndEventsId;
	}
	public void setPKNewsAndEventsId(String PKNewsAndEventsId) {
		this.PKNewsAndEventsId = PKNewsAndEventsId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getImageURL() {
		return ImageURL;
	}
	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}
	public String getColorCode() {
		return ColorCode;
	}
	public void setColorCode(String colorCode) {
		ColorCode = colorCode;
	}

}
