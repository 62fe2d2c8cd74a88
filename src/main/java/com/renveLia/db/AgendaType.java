/*
 * Maps the AgendaType table of session tracks, each with a name, image URL and colour code. It
 * lists all rows, or one row per track name, for the conference in Utils.confId_customApp.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "AgendaType")
public class AgendaType extends TruncatableModel {

	@Column(name = "KEY_SESSIONID")
	public String KEY_SESSIONID = "";
	
	/**
	 * The Java field SUBCONFID is stored in column AGENDATYPEONE, so SQL text must name
	 * AGENDATYPEONE, as getAllDistrintTracks does.
	 */
	@Column(name = "AGENDATYPEONE")
	public String SUBCONFID = "";
	
	@Column(name = "AGENDATYPETWO")
	public String AGENDATYPETWO = "";
	
	@Column(name = "AGENDATYPETHREE")
	public String AGENDATYPETHREE = "";
	
	@Column(name = "KEY_AT_TRACKNAME")
	public String KEY_AT_TRACKNAME = "";
	
	@Column(name = "KEY_AT_IMAGEURL")
	public String KEY_AT_IMAGEURL = "";
	@Column(name = "KEY_AT_COLORCODE")
	public String KEY_AT_COLORCODE = "";	


	public static List<AgendaType> getAll(){
		return  new Select().all().from(AgendaType.class).where("AgendaType.CONFERERNCE_ID = ?",Utils.confId_customApp).execute();
	}
	
	

	
	public static List<AgendaType> getAllTracks(){
		return  new Select().all().distinct().from(AgendaType.class).groupBy("KEY_AT_TRACKNAME").where("AgendaType.CONFERERNCE_ID = ?",Utils.confId_customApp).execute();
	}
	

	public static List<AgendaType> getAll(Class c){
		return  new Select().from(c).where("AgendaType.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}
	
	/**
	 * Appends the text from Utils.getSubConCheck for column AGENDATYPEONE to the where clause. It
	 * then groups by track name so each track appears once, in ascending row id.
	 */
	public static List<AgendaType> getAllDistrintTracks(){
		return  new Select().distinct().from(AgendaType.class).where("AgendaType.CONFERERNCE_ID = ? "+Utils.getSubConCheck("AgendaType.AGENDATYPEONE"),Utils.confId_customApp).groupBy("AgendaType.KEY_AT_TRACKNAME").orderBy("AgendaType.id COLLATE NOCASE ASC").execute();
	}

	/**
	 * Yields the track name followed by a comma, for example "Keynote,".
	 */
	@Override
	public String toString() {
		return KEY_AT_TRACKNAME+",";
	}
	
	
}
