/*
 * Maps the CrashInfoTable table of crash text and its date, both stored as strings; getAll returns
 * every row with no conference filter.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "CrashInfoTable")
public class CrashInfoTable extends TruncatableModel {

	@Column(name = "CRASHINFOTEST")
	public String  CRASHINFOTEST="";
	
	@Column(name = "CRASHINFO")
	public String CRASHINFO = "";
	
	@Column(name = "CRASHINFODATE")
	public String CRASHINFODATE = "";

	
	public static List<CrashInfoTable> getAll(){
	     return new Select().all().from(CrashInfoTable.class).execute();
	}	

	
}
