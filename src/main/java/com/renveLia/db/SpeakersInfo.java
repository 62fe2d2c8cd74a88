/*
 * ActiveAndroid model for speaker rows, with each row tagged by the conference id inherited from
 * TruncatableModel. The static queries mostly filter on Utils.confId_customApp so that only the
 * current conference's speakers come back. getAllimageUrls builds on getAll to collect image
 * links.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.ArrayList;
import java.util.List;

@Table(name = "SpeakersInfo")
public class SpeakersInfo extends TruncatableModel {

	@Column(name = "KEY_PERSONID")
	public String KEY_PERSONID = "";
	/**
	 * The FULL_IMG_URL field is stored in the SPEAKERSINFOONE column, so raw SQL must use that
	 * column name; getAllimageUrls reads it.
	 */
	@Column(name = "SPEAKERSINFOONE")
	public String FULL_IMG_URL = "";
	@Column(name = "SPEAKERSINFOTWO")
	public String SPEAKERSINFOTWO = "";
	@Column(name = "SPEAKERSINFOTHREE")
	public String SPEAKERSINFOTHREE = "";
	@Column(name = "KEY_COMPANYID")
	public String KEY_COMPANYID = "";
	@Column(name = "KEY_PHONE")
	public String KEY_PHONE = "";
	@Column(name = "KEY_EMAIL")
	public String KEY_EMAIL = "";
	@Column(name = "KEY_FIRSTNAME")
	public String KEY_FIRSTNAME = "";
	@Column(name = "KEY_LASTNAME")
	public String KEY_LASTNAME = "";
	@Column(name = "KEY_NAME")
	public String KEY_NAME = "";
	@Column(name = "KEY_JOBTITLE")
	public String KEY_JOBTITLE = "";
	@Column(name = "KEY_COMPANYNAME")
	public String KEY_COMPANYNAME = "";
	@Column(name = "KEY_ADDRESS")
	public String KEY_ADDRESS = "";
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
	
	public SpeakersInfo() {
		super();
	}

	/**
	 * Sorts by KEY_LASTNAME using SQLite's default binary collation, so upper case comes first:
	 * "Zhu" is placed before "adams".
	 */
	public static List<SpeakersInfo> getAll() {
		return new Select().all().from(SpeakersInfo.class)
				.orderBy("KEY_LASTNAME")
				.where("SpeakersInfo.CONFERERNCE_ID = ?", Utils.confId_customApp)
				.execute();
	}

	/**
	 * Uses the same conference filter as getAll() but sorts case-insensitively. The where clause
	 * names the SpeakersInfo table directly, so tableClass must produce a query in which that
	 * table name resolves.
	 */
	public static List<SpeakersInfo> getAll(Class tableClass) {
		
		return new Select().from(tableClass)
				.orderBy("KEY_LASTNAME COLLATE NOCASE ASC")
				.where("SpeakersInfo.CONFERERNCE_ID = ?" , Utils.confId_customApp)
				.execute();
	}
	
	/**
	 * Walks getAll() in last-name order and keeps only non-null, non-empty FULL_IMG_URL values.
	 * Duplicates are kept, and an empty table gives an empty list.
	 */
	public static ArrayList<String> getAllimageUrls() {
		 ArrayList<String> imageUrls = new ArrayList<String>();
		 List<SpeakersInfo> Speakers = SpeakersInfo.getAll();
		 for (int i = 0; i < Speakers.size(); i++) {
			 SpeakersInfo item = Speakers.get(i);
			 if(item.FULL_IMG_URL != null && item.FULL_IMG_URL.length() > 0 )
			 imageUrls.add(item.FULL_IMG_URL);
		 }
        return imageUrls;
	}
	
	/**
	 * Matches on KEY_PERSONID alone with no conference filter, so rows from any stored conference
	 * can be returned.
	 */
	public static List<SpeakersInfo> getSpeakersBySessionId(Class tableClass,String KEY_PERSONID) {
		
		return new Select().from(tableClass)
				.where("SpeakersInfo.KEY_PERSONID = ?",KEY_PERSONID).execute();
	}
	
	public static List<SpeakersInfo> getSpeakersBySessionsearch(Class tableClass,String searchkey) {
		
		// Wrapping the key in % matches it anywhere in the text; any % or _ inside searchkey also
		// acts as an SQL wildcard.
		String likePattern = "%" + searchkey + "%";
		return new Select()
		.from(tableClass)
		.where("SpeakersInfo.CONFERERNCE_ID = ? AND ( SpeakersInfo.KEY_FIRSTNAME LIKE ? OR SpeakersInfo.KEY_COMPANYNAME LIKE ? OR SpeakersInfo.KEY_DESC LIKE ? )"
				,Utils.confId_customApp, likePattern, likePattern, likePattern)
				.groupBy("SpeakersInfo.KEY_FIRSTNAME").execute();
	}




}
