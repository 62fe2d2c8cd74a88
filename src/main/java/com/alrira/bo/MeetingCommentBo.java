package com.alrira.bo;

/** One comment on a meeting. */
public class MeetingCommentBo {

	private String comment, date;

	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
