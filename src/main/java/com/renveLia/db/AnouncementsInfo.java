/*
 * Maps the AnouncementsInfo table of announcements, each with an id, title, description and
 * creation time stored as text. getAll returns the rows for the conference in
 * Utils.confId_customApp in whatever order SQLite yields them, since no ordering is set.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "AnouncementsInfo")
public class AnouncementsInfo extends TruncatableModel {

	@Column(name = "KEY_ANNOUNCEMENT_ID")
	public String KEY_ANNOUNCEMENT_ID = "";
	
	
	@Column(name = "ANOUNCEMENTSINFOONE")
	public String ANOUNCEMENTSINFOONE = "";

	@Column(name = "ANOUNCEMENTSINFOTWO")
	public String ANOUNCEMENTSINFOTWO = "";
	
	@Column(name = "ANOUNCEMENTSINFOTHREE")
	public String  ANOUNCEMENTSINFOTHREE = "";

	@Column(name = "KEY_TITLE")
	public String KEY_TITLE = "";

	@Column(name = "KEY_DESC")
	public String KEY_DESC = "";

	/**
	 * Kept as a string, so SQL comparisons on it are textual.
	 */
	@Column(name = "KEY_CREATED_AT")
	public String KEY_CREATED_AT = "";
	
	public static List<AnouncementsInfo> getAll(){
		return  new Select().all().from(AnouncementsInfo.class).where("AnouncementsInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}
	
	
}
