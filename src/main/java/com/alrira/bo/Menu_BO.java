/*
 * Holds one menu entry's id, display order, title, display name and icon URL as plain fields read
 * and written through accessors; the two int fields read 0 until set.
 */
package com.alrira.bo;

public class Menu_BO {

    /**
     * dpOrder is only stored here; any sorting by it happens in the caller.
     */
    private int menuId, dpOrder;
    private String title, dpName, iconURL;

    public Menu_BO() {

    }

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

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

}
