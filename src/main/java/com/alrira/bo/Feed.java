package com.alrira.bo;

/** One blog entry read from an Atom or RSS feed. */
public class Feed {

	private String published, title, link, authorName;

	public String getPublished() {
		return published;
	}
	public void setPublished(String published) {
		this.published = published;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
}
