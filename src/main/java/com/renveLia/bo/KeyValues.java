package com.renveLia.bo;

/** One offline key/value row (MISC data): key, title, values, type and sub-conference. */
public class KeyValues {

	private String key, title, values, type, subConferenceId;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getValues() {
		return values;
	}
	public void setValues(String values) {
		this.values = values;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSubConferenceId() {
		return subConferenceId;
	}
	public void setSubConferenceId(String subConferenceId) {
		this.subConferenceId = subConferenceId;
	}
}
