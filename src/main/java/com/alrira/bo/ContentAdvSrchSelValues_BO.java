/*
 * Holds the values chosen for an advanced content search: four text criteria, a single category id
 * and content type, and lists of content types, category ids and category names. It only stores
 * and returns them. The int fields start at 0, and the Strings and lists start at null until set.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class ContentAdvSrchSelValues_BO {
	private String advTitle, advPersonName, advCompanyName, advKeyword;
	/**
	 * categoryId and contentType are independent of the catIds and contentTypes lists; setting one
	 * never updates the other.
	 */
	private int categoryId;
	private int contentType;
	private ArrayList<String> contentTypes;
	private ArrayList<String> catNames;

	
	
	public String getAdvTitle() {
		return advTitle;
	}
	public void setAdvTitle(String advTitle) {
		this.advTitle = advTitle;
	}
	public String getAdvPersonName() {
		return advPersonName;
	}
	public void setAdvPersonName(String advPersonName) {
		this.advPersonName = advPersonName;
	}
	public String getAdvCompanyName() {
		return advCompanyName;
	}
	public void setAdvCompanyName(String advCompanyName) {
		this.advCompanyName = advCompanyName;
	}
	public String getAdvKeyword() {
		return advKeyword;
	}
	public void setAdvKeyword(String advKeyword) {
		this.advKeyword = advKeyword;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public int getContentType() {
		return contentType;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public ArrayList<String> getContentTypes() {
		return contentTypes;
	}
	public void setContentTypes(ArrayList<String> contentTypes) {
		this.contentTypes = contentTypes;
	}
	public ArrayList<Integer> getCatIds() {
		return catIds;
	}
	public void setCatIds(ArrayList<Integer> catIds) {
		this.catIds = catIds;
	}
	public ArrayList<String> getCatNames() {
		return catNames;
	}
	public void setCatNames(ArrayList<String> catNames) {
		this.catNames = catNames;
	}
	/**
	 * Nothing ties catIds to catNames, so their sizes and order can differ.
	 */
	private ArrayList<Integer> catIds;

}
