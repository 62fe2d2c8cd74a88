package com.alrira.bo;

/** One profile setting: key, value and display name. */
public class ProfileSettingsBO {

	private int id, allowEdit;
	private String keyname, value, displayName, restrictMessageType;

	public void setId(int id) {
		this.id = id;
	}
	public String getKeyname() {
		return keyname;
	}
	public void setKeyname(String keyname) {
		this.keyname = keyname;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setAllowEdit(int allowEdit) {
		this.allowEdit = allowEdit;
	}
	public String getRestrictMessageType() {
		return restrictMessageType;
	}
	public void setRestrictMessageType(String restrictMessageType) {
		this.restrictMessageType = restrictMessageType;
	}
}
