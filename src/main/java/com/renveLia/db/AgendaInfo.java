/*
 * ActiveAndroid model for agenda sessions, plus static queries that list sessions by date, track,
 * speaker, personal schedule or abstract, and collect distinct dates for filter lists. Most
 * queries keep only the conference in Utils.confId_customApp and append the extra condition that
 * Utils.getSubConCheck builds for the AGENDAONE column. Join queries reach AgendaType, MySchedule,
 * AgendaSpeakersInfo and AgendaAbstractsInfo through KEY_SESSIONID.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.renveLia.Utils;

import java.util.ArrayList;
import java.util.List;

@Table(name = "AgendaInfo")
public class AgendaInfo extends TruncatableModel {

	/**
	 * The Java field is SUBCONFID but the stored column is AGENDAONE, the column every
	 * getSubConCheck call refers to.
	 */
	@Column(name = "AGENDAONE")
	public String SUBCONFID="";
	@Column(name = "AGENDATWO")
	public String AGENDATWO="";
	@Column(name = "AGENDATHREE")
	public String AGENDATHREE="";
	@Column(name = "KEY_SESSIONID")
	public String KEY_SESSIONID="";
	@Column(name = "KEY_SESSIONTAG")
	public String KEY_SESSIONTAG="";
	@Column(name = "KEY_LOCATION")
	public String KEY_LOCATION="";
	@Column(name = "KEY_STARTTIME")
	public String KEY_STARTTIME="";
	@Column(name = "KEY_ENDTIME")
	public String KEY_ENDTIME="";
	@Column(name = "KEY_DESC")
	public String KEY_DESC="";
	@Column(name = "KEY_TRACKNAME")
	public String KEY_TRACKNAME="";
	@Column(name = "KEY_TRACKIMAGE")
	public String KEY_TRACKIMAGE="";
	@Column(name = "KEY_TITLE")
	public String KEY_TITLE="";
	@Column(name = "KEY_DATE")
	public String KEY_DATE="";
	@Column(name = "KEY_SERVER_DATE")
	public String KEY_SERVER_DATE="";
	@Column(name = "KEY_NEWSDATE")
	public String KEY_NEWSDATE="";
	@Column(name = "KEY_AGENDASPONSORS")
	public String KEY_AGENDASPONSORS="";
	@Column(name = "KEY_AGENDA_COLORCODE")
	public String KEY_AGENDA_COLORCODE="";
	@Column(name = "KEY_ISLINK")
	public String KEY_ISLINK="";
	
	@Column(name = "LEVELS")
	public String LEVELS="";
	@Column(name = "AGENDATYPES")
	public String AGENDATYPES="";
	@Column(name = "CATEGORIES")
	public String CATEGORIES="";
	@Column(name = "AUDIENCE")
	public String AUDIENCE="";
	
    public static List<AgendaInfo> getAll() {
        return new Select().all().from(AgendaInfo.class).where("AgendaInfo.CONFERERNCE_ID = ? "+Utils.getSubConCheck("AgendaInfo.AGENDAONE"), Utils.confId_customApp).execute();
    }
    
    public static List<AgendaInfo> getAll(Class table,String date) {
    	
        // Exact match on KEY_DATE, so the argument must use the same text format as the stored
        // dates.
        return new Select().from(table).where("KEY_DATE = ? AND AgendaInfo.CONFERERNCE_ID = ? "+Utils.getSubConCheck("AgendaInfo.AGENDAONE"), date,Utils.confId_customApp).execute();
    }
    
    public static List<AgendaInfo> getAllTracks(Class table,String track) {
        // There is no distinct here, so a session joined to several AgendaType rows with this
        // track name comes back once per matching row.
        return new Select().from(table).innerJoin(AgendaType.class).on("AgendaInfo.KEY_SESSIONID=AgendaType.KEY_SESSIONID")
        		.where("AgendaType.KEY_AT_TRACKNAME = ? AND AgendaInfo.CONFERERNCE_ID = ? "+Utils.getSubConCheck("AgendaInfo.AGENDAONE"), track,Utils.confId_customApp)
        		.orderBy("AgendaInfo.id COLLATE NOCASE ASC").execute();
    }
    
    public static List<AgendaInfo> getAllTracksFilter(Class table,String track) {
        return new Select().distinct().from(table).innerJoin(AgendaType.class).on("AgendaInfo.KEY_SESSIONID=AgendaType.KEY_SESSIONID")
        		.where("AgendaInfo.CONFERERNCE_ID = ? "+Utils.getSubConCheck("AgendaInfo.AGENDAONE"), Utils.confId_customApp).orderBy("AgendaInfo.id COLLATE NOCASE ASC").execute();
    }
    
    public static List<AgendaInfo> getAllMysessions(Class table,String track) {
        // Keeps only sessions whose KEY_SESSIONID appears in MySchedule as KEY_MY_SESSIONID, with
        // duplicates removed.
        return new Select().distinct().from(table).innerJoin(MySchedule.class).on("AgendaInfo.KEY_SESSIONID=MySchedule.KEY_MY_SESSIONID")
        		.where("AgendaInfo.CONFERERNCE_ID = ? "+Utils.getSubConCheck("AgendaInfo.AGENDAONE"), Utils.confId_customApp).execute();
    }
    
    public static List<AgendaInfo> getAllAgendaSpeakers(String personId,boolean isAgendaByDate) {
        // The sub-conference condition is appended only when isAgendaByDate is true; otherwise the
        // speaker's sessions from the whole conference are returned.
        return new Select().distinct().from(AgendaInfo.class).innerJoin(AgendaSpeakersInfo.class).on("AgendaInfo.KEY_SESSIONID=AgendaSpeakersInfo.KEY_SESSIONID")
        		.where("AgendaSpeakersInfo.KEY_PERSONID = ? AND AgendaInfo.CONFERERNCE_ID = ? "+(isAgendaByDate?Utils.getSubConCheck("AgendaInfo.AGENDAONE"):""), personId,Utils.confId_customApp).orderBy("AgendaInfo.id COLLATE NOCASE ASC").execute();
    }
    
    public static ArrayList<String> getAllDates(Class table) {
    	// "All" is added first, so the list always starts with it and is never empty, even when no
    	// session matches.
    	ArrayList<String> arr = new ArrayList<String>();
    	arr.add("All");
        List<AgendaInfo> list = new Select().from(table).where("AgendaInfo.CONFERERNCE_ID = ?" +Utils.getSubConCheck("AgendaInfo.AGENDAONE"), Utils.confId_customApp).execute();
        for (int i = 0; i < list.size(); i++) {
			AgendaInfo agendaInfo = list.get(i);
			String date = agendaInfo.KEY_DATE;
			// The linear contains check keeps only the first occurrence in query order: dates d1,
			// d1, d2 give All, d1, d2, and a date equal to "All" is not added a second time.
			if(!arr.contains(date))
				arr.add(date);
		}
        
        return arr;
    }
    
    public static ArrayList<String> getAllMAINDates(Class table) {
    	ArrayList<String> arr = new ArrayList<String>();
    	arr.add("All");
        List<AgendaInfo> list = new Select().from(table).where("AgendaInfo.CONFERERNCE_ID = ? " +Utils.getSubConCheck("AgendaInfo.AGENDAONE"), Utils.confId_customApp).execute();
        for (int i = 0; i < list.size(); i++) {
			AgendaInfo agendaInfo = list.get(i);
			// Same steps as getAllDates, but reading KEY_NEWSDATE instead of KEY_DATE.
			String date = agendaInfo.KEY_NEWSDATE;	// grouped by date
			if(!arr.contains(date))
				arr.add(date);
		}
        
        return arr;
    }

	public static List<AgendaInfo> getAll(Class table) {
    	
        return new Select().from(table).where("AgendaInfo.CONFERERNCE_ID = ? "+Utils.getSubConCheck("AgendaInfo.AGENDAONE"), Utils.confId_customApp).execute();
    }
	
	public static List<AgendaInfo> getAllSessions(Class table,String ABSTRACTSID) {
		
		 // The "A." prefix matches the alias AgendaInfo has in the raw query below.
		 String subConCheck =  Utils.getSubConCheck("A."+"AGENDAONE");
		 
		 // Sessions linked to the given abstract id, without duplicates, ordered by AgendaInfo row
		 // id so they come back in insertion order.
		 return SQLiteUtils.rawQuery(AgendaInfo.class,
		 "SELECT Distinct A.* FROM AgendaInfo A inner join AgendaAbstractsInfo B on A.KEY_SESSIONID = B.KEY_SESSIONID Where B.KEY_ABSTRACTID = ?"+" AND " +
		 " B.CONFERERNCE_ID = ? "+subConCheck +" ORDER BY A.rowid ",new String[] { ABSTRACTSID, Utils.confId_customApp});
	}
	
	public static List<AbstractsInfo> getabstracts(Class<AbstractsInfo> table,String SESSIONID) {
		
		 // The join also requires equal CONFERERNCE_ID on both sides, so link rows pair only with
		 // abstracts of the same conference.
		 return SQLiteUtils.rawQuery(table,
		 "SELECT Distinct A.* FROM AbstractsInfo A inner join AgendaAbstractsInfo B on A.KEY_ABSTRACTSID = B.KEY_ABSTRACTID and A.CONFERERNCE_ID=B.CONFERERNCE_ID Where B.KEY_SESSIONID = ?"+" AND " +
		 " B.CONFERERNCE_ID = ? ",new String[] { SESSIONID, Utils.confId_customApp});
	}
	
	
}
