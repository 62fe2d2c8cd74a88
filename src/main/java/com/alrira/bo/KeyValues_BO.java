package com.alrira.bo;

/** A key with its value, such as a footer sponsor image and its website link. */
public class KeyValues_BO {

	private String key, value;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
