package com.alrira.bo;

/** One group of the groups list. */
public class Groups_BO {

	private String ownerID, groupType, groupName, logo, ownerName, description, displyCreatedDate, memeberCount, groupID, status, personStatus, groupPrivacyId, createdDate, editedBy;
	private boolean autoJoin;
	private int discussionsCount;

	public String getOwnerID() {
		return ownerID;
	}
	public void setOwnerID(String ownerID) {
		this.ownerID = ownerID;
	}
	public String getGroupType() {
		return groupType;
	}
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDisplyCreatedDate() {
		return displyCreatedDate;
	}
	public void setDisplyCreatedDate(String displyCreatedDate) {
		this.displyCreatedDate = displyCreatedDate;
	}
	public String getMemeberCount() {
		return memeberCount;
	}
	public void setMemeberCount(String memeberCount) {
		this.memeberCount = memeberCount;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPersonStatus() {
		return personStatus;
	}
	public void setPersonStatus(String personStatus) {
		this.personStatus = personStatus;
	}
	public boolean isAutoJoin() {
		return autoJoin;
	}
	public void setAutoJoin(boolean autoJoin) {
		this.autoJoin = autoJoin;
	}
	public String getGroupPrivacyId() {
		return groupPrivacyId;
	}
	public void setGroupPrivacyId(String groupPrivacyId) {
		this.groupPrivacyId = groupPrivacyId;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public int getDiscussionsCount() {
		return discussionsCount;
	}
	public void setDiscussionsCount(int discussionsCount) {
		this.discussionsCount = discussionsCount;
	}
	public String getEditedBy() {
		return editedBy;
	}
	public void setEditedBy(String editedBy) {
		this.editedBy = editedBy;
	}
}
