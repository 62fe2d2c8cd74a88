package com.renveLia.bo;

/** An offline note on a person, session or company. */
public class Note {

	private String note, personId, createdAt, type, name;

	public String getNote() {
		return note;
	}
	public String getPersonId() {
		return personId;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public String getType() {
		return type;
	}
	public String getName() {
		return name;
	}
}
