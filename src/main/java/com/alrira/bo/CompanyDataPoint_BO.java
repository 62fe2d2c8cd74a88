package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

/** One data point of a company profile, in the server's form of the person data points (Id, Name, data). */
public class CompanyDataPoint_BO {

	@SerializedName("Name")
	private String name;
	private String data;
	@SerializedName("Id")
	private String id;

	public String getName() {
		return name;
	}
	public String getData() {
		return data;
	}
	public String getId() {
		return id;
	}
}
