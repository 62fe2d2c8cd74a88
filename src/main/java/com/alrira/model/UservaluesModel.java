/*
 * Static cache, shared across the whole process, for the login user, app settings, menus and
 * sponsor lists; the private constructor blocks instantiation. The setters store the caller's
 * references without copying, so every reader shares the same list objects. The Context overload
 * of getLoginUserValues loads the login user lazily through DatabaseHandler, while the no-argument
 * overload only returns what is cached and can give null. clearAllUserValues resets every field
 * except loginUserValues, which only clearLoginvalues drops, together with a call to
 * deleteLoginUserData.
 */
package com.alrira.model;

import android.content.Context;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.db.DatabaseHandler;

import java.util.ArrayList;

public class UservaluesModel {
	private static LoginUserValues loginUserValues;
	private static AppSettings_Bo appSettings;
	private static ArrayList<Menu_BO> menuItems,footerItems;
	private static ArrayList<String> sponsorImageUrls;
	private static ArrayList<KeyValues_BO> dbSponsors;
	private static ArrayList<KeyValues_BO> footerSponsors;
	private static ArrayList<KeyValues_BO> socialFeedSponsors;
	
	/**
	 * Leaves loginUserValues intact; call clearLoginvalues to reset it.
	 */
	public static void clearAllUserValues() {
		appSettings=null;
		menuItems=null;
		footerItems=null;
		sponsorImageUrls=null;
		dbSponsors=null;
		footerSponsors=null;
		socialFeedSponsors=null;
	}

	public static void setLoginUserValues(LoginUserValues loginUserValues) {
		UservaluesModel.loginUserValues = loginUserValues;
	}

	public static AppSettings_Bo getAppSettings() {
		return appSettings;
	}

	public static void setAppSettings(AppSettings_Bo appSettings) {
		UservaluesModel.appSettings = appSettings;
	}

	public static ArrayList<Menu_BO> getMenuItems() {
		return menuItems;
	}

	public static void setMenuItems(ArrayList<Menu_BO> menuItems) {
		UservaluesModel.menuItems = menuItems;
	}

	public static ArrayList<Menu_BO> getFooterItems() {
		return footerItems;
	}

	public static void setFooterItems(ArrayList<Menu_BO> footerItems) {
		UservaluesModel.footerItems = footerItems;
	}

	public static ArrayList<String> getSponsorImageUrls() {
		return sponsorImageUrls;
	}

	public static void setSponsorImageUrls(ArrayList<String> sponsorImageUrls) {
		UservaluesModel.sponsorImageUrls = sponsorImageUrls;
	}

	public static ArrayList<KeyValues_BO> getDbSponsors() {
		return dbSponsors;
	}

	public static void setDbSponsors(ArrayList<KeyValues_BO> dbSponsors) {
		UservaluesModel.dbSponsors = dbSponsors;
	}

	public static ArrayList<KeyValues_BO> getFooterSponsors() {
		return footerSponsors;
	}

	public static void setFooterSponsors(ArrayList<KeyValues_BO> footerSponsors) {
		UservaluesModel.footerSponsors = footerSponsors;
	}

	public static ArrayList<KeyValues_BO> getSocialFeedSponsors() {
		return socialFeedSponsors;
	}

	public static void setSocialFeedSponsors(ArrayList<KeyValues_BO> socialFeedSponsors) {
		UservaluesModel.socialFeedSponsors = socialFeedSponsors;
	}

	private UservaluesModel() {
	}

	/**
	 * On a cache miss this opens a DatabaseHandler and caches whatever it returns; a null result
	 * is simply looked up again on the next call.
	 */
	public static LoginUserValues getLoginUserValues(Context c) {
		if (loginUserValues == null) {
			DatabaseHandler dbHandler = new DatabaseHandler(c, null);
			loginUserValues = dbHandler.getLoginUserValues();
		}
		return loginUserValues;
	}
	public static LoginUserValues getLoginUserValues() {
		return loginUserValues;
	}
	/**
	 * Clears the cache before calling deleteLoginUserData, so a later getLoginUserValues(Context)
	 * reads from the database again.
	 */
	public static void clearLoginvalues(Context c) {
		loginUserValues = null;
		DatabaseHandler dbHandler = new DatabaseHandler(c, null);
		dbHandler.deleteLoginUserData();
	}
	
	/**
	 * Returns null when the menus are unset or no title matches ignoring case; otherwise the first
	 * match wins, e.g. "home" finds an entry titled "Home".
	 */
	public static Menu_BO getMenuByTitle(String menuName) {
		
		if(menuItems == null) {
			return null;
		}
		
		for(Menu_BO m : menuItems) {
			if(m.getTitle().equalsIgnoreCase(menuName)) {
				return m;
			}
		}
			
		return null;
		
	}
	
}
