/*
 * Read-only question record that Gson fills from the JSON keys named in @SerializedName. There are
 * no setters, so values change only through deserialization.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class CircleQuestion_BO {
	
	@SerializedName("Id")
	private String id;

	@SerializedName("PersonId")
	private String personId;

	@SerializedName("Question")
	private String question;

	@SerializedName("PhotoGuid")
	private String photoGuid;

	@SerializedName("PersonName")
	private String personName;
	
	@SerializedName("PostedDate")
	private String postedDate;

	@SerializedName("PhotoGuidText")
	private String photoGUIDText;

	@SerializedName("CompanyName")
	private String companyName;

	/**
	 * The company id comes from the key FKCompanyId, whereas CircleAnswer_BO reads PKCompanyId, so
	 * the two getCompanyId methods depend on different JSON keys.
	 */
	@SerializedName("FKCompanyId")
	private String companyId;
	
	/**
	 * An int, so a response without TotalAnswers, or with it null, yields 0 rather than null.
	 */
	@SerializedName("TotalAnswers")
	private int totalAnswers;

	public String getId() {
		return id;
	}

	public String getPersonId() {
		return personId;
	}

	public String getQuestion() {
		return question;
	}

	public String getPhotoGuid() {
		return photoGuid;
	}

	public String getPersonName() {
		return personName;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public int getTotalAnswers() {
		return totalAnswers;
	}

	public String getPhotoGUIDText() {
		return photoGUIDText;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyId() {
		return companyId;
	}

}
