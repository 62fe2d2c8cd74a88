/*
 * Read-only committee record filled by Gson from the JSON keys in @SerializedName; there are no
 * setters.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Committe_BO {
	
	@SerializedName("Id")
	private String id;
	
	@SerializedName("CommitteName")
	private String committeName;
	
	/**
	 * status is a boolean and both counts are ints, so missing or null keys leave false and 0
	 * rather than null.
	 */
	@SerializedName("Status")
	private boolean status;
	
	@SerializedName("Description")
	private String Description;
	
	@SerializedName("Badge")
	private String Badge;
	
	/**
	 * DisplayOrder stays a String, so sorting on it sorts by text: "10" comes before "9".
	 */
	@SerializedName("DisplayOrder")
	private String DisplayOrder;
	
	@SerializedName("MembersCount")
	private int MembersCount;
	
	@SerializedName("RolesCount")
	private int RolesCount;

	
	public String getId() {
		return id;
	}

	public String getCommitteName() {
		return committeName;
	}

	public boolean isStatus() {
		return status;
	}

	public String getDescription() {
		return Description;
	}

	public String getBadge() {
		return Badge;
	}

	public String getDisplayOrder() {
		return DisplayOrder;
	}

	public int getMembersCount() {
		return MembersCount;
	}

	public int getRolesCount() {
		return RolesCount;
	}
	
}
