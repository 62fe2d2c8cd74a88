/*
 * Maps the DeviceCalenderInfo table, which stores a calendar id and calendar type against an event
 * identified by KEY_EVENTID, KEY_EVENTTYPE and KEY_CONFERENCEID. Callers can look that id up,
 * change it, or delete rows by it.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "DeviceCalenderInfo")
public class DeviceCalenderInfo extends TruncatableModel {

	@Column(name = "KEY_CALENDARID")
	public String KEY_CALENDARID = "";
	
	@Column(name = "DEVICECALENDERINFOONE")
	public String DEVICECALENDERINFOONE = "";
	
	@Column(name = "DEVICECALENDERINFOTWO")
	public String DEVICECALENDERINFOTWO = "";
	

	@Column(name = "DEVICECALENDERINFOTHREE")
	public String DEVICECALENDERINFOTHREE = "";


	@Column(name = "KEY_EVENTID")
	public String KEY_EVENTID = "";

	
	@Column(name = "KEY_CONFERENCEID")
	public String KEY_CONFERENCEID = "";

	@Column(name = "KEY_EVENTTYPE")
	public String KEY_EVENTTYPE = "";

	
	@Column(name = "KEY_CALENDARTYPE")
	public String KEY_CALENDARTYPE = "";
	
	public static List<DeviceCalenderInfo> getAll(){
		return  new Select().all().from(DeviceCalenderInfo.class).where("DeviceCalenderInfo.CONFERERNCE_ID = ?",Utils.confId_customApp).execute();
	}

	
	/**
	 * All four arguments must match, and the row must belong to Utils.confId_customApp. An empty
	 * list means no calendar id is stored for that event.
	 */
	public static List<DeviceCalenderInfo> getCalendarIdByEventId(String eventId,String eventtype,String conferenceid,String calendartype){
		return  new Select().from(DeviceCalenderInfo.class).where("KEY_EVENTID = ? AND KEY_EVENTTYPE = ? AND KEY_CONFERENCEID = ? AND KEY_CALENDARTYPE = ? AND DeviceCalenderInfo.CONFERERNCE_ID = ?",eventId,eventtype,conferenceid,calendartype,Utils.confId_customApp).execute();
	}
	
	/**
	 * Writes info.KEY_CALENDARID into rows selected by the chained where calls on event id,
	 * conference id and event type, so info must carry those values. No row is inserted when none
	 * match.
	 */
	public static void UpdateCalenderID(DeviceCalenderInfo info){
		 new Update(DeviceCalenderInfo.class).set("KEY_CALENDARID = ? ",info.KEY_CALENDARID).where("KEY_EVENTID = ? AND DeviceCalenderInfo.CONFERERNCE_ID = ?",info.KEY_EVENTID,Utils.confId_customApp).where("KEY_CONFERENCEID = ?",info.KEY_CONFERENCEID).where("KEY_EVENTTYPE = ?",info.KEY_EVENTTYPE).execute();
	}
	
	/**
	 * Deletes by KEY_CALENDARID alone, with no conference filter, so matching rows of every
	 * conference are removed.
	 */
	public static void DeleteContent(String id){
		 new Delete().from(DeviceCalenderInfo.class).where("KEY_CALENDARID = ?",id).execute();
	}
	
}
