/*
 * Maps the AgendaSpeakersInfo table, which links a session (KEY_SESSIONID) to a person
 * (KEY_PERSONID), and queries it for the conference in Utils.confId_customApp. Besides returning
 * the link rows, it serves as the join table for listing the speakers and attendees who take part
 * in any session of that conference.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "AgendaSpeakersInfo")
public class AgendaSpeakersInfo extends TruncatableModel {

	@Column(name = "KEY_SESSIONID")
	public String KEY_SESSIONID = "";
	
	@Column(name = "AGENDASPEAKERSINFOONE")
	public String AGENDASPEAKERSINFOONE = "";

	
	@Column(name = "AGENDASPEAKERSINFOTWO")
	public String AGENDASPEAKERSINFOTWO = "";
	
	@Column(name = "AGENDASPEAKERSINFOTHREE")
	public String AGENDASPEAKERSINFOTHREE = "";

	@Column(name = "KEY_DP_ORDER")
	public String KEY_DP_ORDER = "";

	@Column(name = "KEY_PERSONID")
	public String KEY_PERSONID = "";
	
	@Column(name = "KEY_PERSONTYPE")
	public String KEY_PERSONTYPE = "";


	public static List<AgendaSpeakersInfo> getAll(){
		return  new Select().all().from(AgendaSpeakersInfo.class).where("AgendaSpeakersInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}

	
	public static List<AgendaSpeakersInfo> getAll(Class c){
		return  new Select().from(c).where("AgendaSpeakersInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}	

	
	/**
	 * Returns the link rows of one session. The string argument is matched against KEY_SESSIONID,
	 * so a session with three people yields three rows.
	 */
	public static List<AgendaSpeakersInfo> getSpeakersBySessionId(Class c,String personId){
		return  new Select().from(AgendaSpeakersInfo.class).where("KEY_SESSIONID = ? AND AgendaSpeakersInfo.CONFERERNCE_ID = ?",personId,Utils.confId_customApp).execute();
	}	

	
	/**
	 * The inner join keeps only speakers with at least one link row in this conference. Grouping
	 * by KEY_NAME collapses a person who speaks at three sessions into one row. ActiveAndroid
	 * places WHERE before GROUP BY in the SQL whatever order the builder calls come in.
	 */
	public static List<SpeakersInfo> getSpeakers(){
	     return new Select().from(SpeakersInfo.class).innerJoin(AgendaSpeakersInfo.class).on("AgendaSpeakersInfo.KEY_PERSONID=SpeakersInfo.KEY_PERSONID").groupBy("SpeakersInfo.KEY_NAME").where("AgendaSpeakersInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}
	
	
	public static List<AttendeesInfo> getAttendees(){
	     return new Select().from(AttendeesInfo.class).innerJoin(AgendaSpeakersInfo.class).on("AgendaSpeakersInfo.KEY_PERSONID=AttendeesInfo.KEY_PERSONID").groupBy("AttendeesInfo.KEY_NAME").where("AgendaSpeakersInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}	

	
}
