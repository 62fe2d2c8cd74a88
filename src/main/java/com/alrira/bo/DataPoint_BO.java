package com.alrira.bo;

/** One profile data point of a person. */
public class DataPoint_BO {

	private String name, dataPointType, data, tags, groupName, description;
	private int id, orderBy, groupId;
	private boolean active;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDataPointType() {
		return dataPointType;
	}
	public void setDataPointType(String dataPointType) {
		this.dataPointType = dataPointType;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
}
