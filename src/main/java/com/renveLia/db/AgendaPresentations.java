/*
 * Maps the AgendaPresentations table of presentation files, each row tied to a session by
 * KEY_SESSIONID. It reads the table through ActiveAndroid Select queries that keep only rows whose
 * CONFERERNCE_ID equals Utils.confId_customApp. Every column field starts as an empty string, so a
 * row saved without setting a field stores "" rather than null.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "AgendaPresentations")
public class AgendaPresentations extends TruncatableModel {

	@Column(name = "KEY_SESSIONID")
	public String KEY_SESSIONID = "";
	
	@Column(name = "KEY_FILE_NAME")
	public String KEY_FILE_NAME = "";

	
	@Column(name = "AGENDAPRESENTATIONSONE")
	public String AGENDAPRESENTATIONSONE = "";
	
	@Column(name = "AGENDAPRESENTATIONSTWO")
	public String AGENDAPRESENTATIONSTWO = "";
	
	
	@Column(name = "AGENDAPRESENTATIONSTHREE")
	public String AGENDAPRESENTATIONSTHREE = "";
	
	
	@Column(name = "KEY_FILE_PATH")
	public String KEY_FILE_PATH = "";

	
	public static List<AgendaPresentations> getAll(){
		return  new Select().all().from(AgendaPresentations.class).where("AgendaPresentations.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}

	
	public static List<AgendaPresentations> getAll(Class c){
		return  new Select().from(c).where("AgendaPresentations.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}
		
	
	/**
	 * Returns the presentations whose KEY_SESSIONID equals the string argument, within the current
	 * conference. The argument is bound as a query parameter, not pasted into the SQL text.
	 */
	public static List<AgendaPresentations> getPresentationsBySessionId(Class c,String personId){
		return  new Select().from(AgendaPresentations.class).where("KEY_SESSIONID = ? AND AgendaPresentations.CONFERERNCE_ID = ?",personId,Utils.confId_customApp).execute();
	}	

	
}
