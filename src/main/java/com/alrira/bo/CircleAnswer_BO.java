/*
 * Read-only answer record filled by Gson from JSON. Gson sets each field by reflection from the
 * key in its @SerializedName, and the class exposes only getters.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class CircleAnswer_BO {
	

	@SerializedName("Id")
	private String id;


	@SerializedName("PKPersonId")
	private String pKPersonId;


	@SerializedName("PhotoGuid")
	private String photoGuid;


	@SerializedName("Answer")
	private String answer;

	@SerializedName("PersonName")
	private String personName;

	/**
	 * The JSON key PostedOn lands in postedDate, and PKPersonId and PKCompanyId land in pKPersonId
	 * and companyId. A key missing from the JSON leaves its field null.
	 */
	@SerializedName("PostedOn")
	private String postedDate;

	@SerializedName("PhotoGuidText")
	private String photoGUIDText;

	@SerializedName("CompanyName")
	private String companyName;

	@SerializedName("PKCompanyId")
	private String companyId;

	public String getId() {
		return id;
	}


	public String getpKPersonId() {
		return pKPersonId;
	}


	public String getPhotoGuid() {
		return photoGuid;
	}

	public String getAnswer() {
		return answer;
	}

	public String getPersonName() {
		return personName;
	}



	public String getPostedDate() {
		return postedDate;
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
