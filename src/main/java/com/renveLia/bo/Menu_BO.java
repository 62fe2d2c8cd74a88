/*
 * Plain data holder for one menu entry: id, display name, title, icon URL, display order and two
 * footer icon values, each stored and returned as given.
 */
package com.renveLia.bo;

public class Menu_BO {
	private String mId;// Menu Id
	private String dpName;
	private String title;
	private String iconURL;
	/**
	 * The ordering and icon fields are ints that default to zero until they are set.
	 */
	private int dpOrder;
	private int footerSelIcon;
	private int footerUnSelIcon;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDpName() {
		return dpName;
	}

	public void setDpName(String dpName) {
		this.dpName = dpName;
	}

	public int getDpOrder() {
		return dpOrder;
	}

	public void setDpOrder(int dpOrder) {
		this.dpOrder = dpOrder;
	}

	public int getFooterSelIcon() {
		return footerSelIcon;
	}

	public void setFooterSelIcon(int footerSelIcon) {
		this.footerSelIcon = footerSelIcon;
	}

	public int getFooterUnSelIcon() {
		return footerUnSelIcon;
	}

	public void setFooterUnSelIcon(int footerUnSelIcon) {
		this.footerUnSelIcon = footerUnSelIcon;
	}

	public String getIconURL() {
		return iconURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	/**
	 * Accessors for mId keep the field's lowercase m, giving getmId and setmId.
	 */
	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

}
