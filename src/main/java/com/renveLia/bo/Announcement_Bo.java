package com.renveLia.bo;

/** One offline announcement. */
public class Announcement_Bo {

	private String id, title, desc, createdAt;

	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
