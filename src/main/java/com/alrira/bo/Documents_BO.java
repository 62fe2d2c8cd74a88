/*
 * Describes one document entry as mutable fields with plain accessors: its person and company,
 * title, date, path, name and size, status id, and like, comment and view counts. Nothing is
 * computed or validated here; callers set and read each value directly.
 */
package com.alrira.bo;

public class Documents_BO {

	private String docId;
	private String docCompanyId;
	private String docPersonId;
	private String docPersonName;
	private String docCompanyName;
	private String Title;
	private String Date;
	/**
	 * ViewsCount is a String while likeCount and commentCount are ints. View counts must be parsed
	 * before any arithmetic and can hold non-numeric text, whereas the int counts start at 0.
	 */
	private String ViewsCount;
	private String path;
	private String pdfName;
	/**
	 * size is a String, stored as given with no unit or parsing.
	 */
	private String size;
	private int pKStatusID;
	private int likeCount;
	private int commentCount;
	/**
	 * isLiked starts false. Its accessors are isLiked and setLiked, and setLiked's parameter
	 * shadows the field, so the setter uses this.
	 */
	private boolean isLiked;
	
	
	public boolean isLiked() {
		return isLiked;
	}
	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}
	public int getLikeCount() {
		return likeCount;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public String getPdfName() {
		return pdfName;
	}
	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getDocPersonName() {
		return docPersonName;
	}
	public void setDocPersonName(String docPersonName) {
		this.docPersonName = docPersonName;
	}
	public String getDocCompanyName() {
		return docCompanyName;
	}
	public void setDocCompanyName(String docCompanyName) {
		this.docCompanyName = docCompanyName;
	}
	public String getDocPersonId() {
		return docPersonId;
	}
	public void setDocPersonId(String docPersonId) {
		this.docPersonId = docPersonId;
	}
	public String getDocCompanyId() {
		return docCompanyId;
	}
	public void setDocCompanyId(String docCompanyId) {
		this.docCompanyId = docCompanyId;
	}
	public String getDocId() {
		return docId;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public String getViewsCount() {
		return ViewsCount;
	}
	public void setViewsCount(String viewsCount) {
		ViewsCount = viewsCount;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public int getpKStatusID() {
		return pKStatusID;
	}
	public void setpKStatusID(int pKStatusID) {
		this.pKStatusID = pKStatusID;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
}
