/*
 * Maps the AttendeesInfo table of people, keyed by KEY_PERSONID, with contact, company, image and
 * social-profile fields, and queries it for the conference in Utils.confId_customApp. Callers can
 * list everyone sorted by last name, fetch a person by id, run a substring search, or list the
 * people of one exhibiting company through a join on KEY_COMPANYID.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "AttendeesInfo")
public class AttendeesInfo extends TruncatableModel {

	@Column(name = "KEY_PERSONID")
	public String KEY_PERSONID = "";

	@Column(name = "ATTENDEESINFOONE")
	public String ATTENDEESINFOONE = "";

	@Column(name = "ATTENDEESINFOTWO")
	public String  ATTENDEESINFOTWO = "";
	
	@Column(name = "ATTENDEESINFOTHREE")
	public String  ATTENDEESINFOTHREE = "";
	
	
	@Column(name = "KEY_COMPANYID")
	public String KEY_COMPANYID = "";

	@Column(name = "KEY_EMAIL")
	public String KEY_EMAIL= "";

	@Column(name = "KEY_PHONE")
	public String KEY_PHONE = "";
	
	@Column(name = "KEY_FIRSTNAME")
	public String KEY_FIRSTNAME = "";
	
	@Column(name = "KEY_LASTNAME")
	public String KEY_LASTNAME= "";

	@Column(name = "KEY_NAME")
	public String KEY_NAME= "";
	
	@Column(name = "KEY_JOBTITLE")
	public String  KEY_JOBTITLE= "";

	@Column(name = "KEY_COMPANYNAME")
	public String  KEY_COMPANYNAME= "";

	@Column(name = "KEY_ADDRESS")
	public String  KEY_ADDRESS= "";
	
	@Column(name = "KEY_TYPE")
	public String KEY_TYPE = "";
	
	@Column(name = "KEY_IMAGEURL")
	public String KEY_IMAGEURL = "";
	
	@Column(name = "KEY_DESC")
	public String KEY_DESC = "";
	
	@Column(name = "PHOTOGUIDTEXT")
	public String PHOTOGUIDTEXT = "";
	
	@Column(name = "LINKEDIN")
	public String LINKEDIN = "";
	
	@Column(name = "FACEBOOK")
	public String FACEBOOK = "";
	
	@Column(name = "TWITTER")
	public String TWITTER = "";
	
	@Column(name = "BLOG")
	public String BLOG = "";
	
	/**
	 * Sorts by KEY_LASTNAME with SQLite's default binary collation, so case matters: "Zane" comes
	 * before "adams". getAll(Class), by contrast, uses NOCASE.
	 */
	public static List<AttendeesInfo> getAll(){
		return  new Select().all().from(AttendeesInfo.class).orderBy("KEY_LASTNAME").where("AttendeesInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}	

	
	public static List<AttendeesInfo> getAll(Class c){
		return  new Select().from(c).where("AttendeesInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).orderBy("KEY_LASTNAME COLLATE NOCASE ASC").execute();
	}		
	
	/**
	 * Matches the string argument against KEY_PERSONID and returns an empty list when no such
	 * person exists in this conference.
	 */
	public static List<AttendeesInfo> getSpeakersBySessionId(Class c,String speakerName){
		return  new Select().from(c).where("KEY_PERSONID = ? AND AttendeesInfo.CONFERERNCE_ID = ?",speakerName,Utils.confId_customApp).execute();
	}
	
	public static List<AttendeesInfo> getSpeakersBySessionsearch(Class c,String searchText){
		// Wraps the text in % wildcards so LIKE matches it anywhere: "ann" becomes "%ann%" and
		// matches the first name "Joanna". SQLite's LIKE ignores ASCII case, and a % or _ in the
		// search text also acts as a wildcard.
		String pattern = "%"+searchText+"%";
		return  new Select().from(c).where("AttendeesInfo.CONFERERNCE_ID = ? AND ( AttendeesInfo.KEY_FIRSTNAME LIKE ? OR AttendeesInfo.KEY_COMPANYNAME LIKE ? OR AttendeesInfo.KEY_DESC LIKE ? )",Utils.confId_customApp,pattern,pattern,pattern).execute();
	}	
	
	
	public static List<AttendeesInfo> getAttendees(String companyID){
	     // The inner join keeps an attendee only when an ExhibitorsInfo row has the same
	     // KEY_COMPANYID, and repeats the attendee once per such row. Results come in ascending
	     // row id.
	     return new Select().from(AttendeesInfo.class).innerJoin(ExhibitorsInfo.class).on("ExhibitorsInfo.KEY_COMPANYID=AttendeesInfo.KEY_COMPANYID").where("AttendeesInfo.KEY_COMPANYID = ? AND AttendeesInfo.CONFERERNCE_ID = ?",companyID,Utils.confId_customApp).orderBy("AttendeesInfo.id COLLATE NOCASE ASC").execute();
	}


	
}
