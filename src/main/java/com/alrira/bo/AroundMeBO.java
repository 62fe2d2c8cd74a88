package com.alrira.bo;

/** One category of the around-me list. */
public class AroundMeBO {

	private String displayName, iconUrl;

	public String getDisplayName() {
		return displayName;
	}
	public String getIconUrl() {
		return iconUrl;
	}
}
