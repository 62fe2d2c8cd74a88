package com.alrira.bo;

/** One data point of a company profile. */
public class CompanyDataPoint_BO {

	private String name, data, id;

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
