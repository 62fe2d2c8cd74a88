/*
 * Maps the DataUpdatesTable table, one row per named table holding its last-update value and an
 * updated flag as text. It reads and updates those rows for the conference in
 * Utils.confId_customApp.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "DataUpdatesTable")
public class DataUpdatesTable extends TruncatableModel {

	@Column(name = "KEY_TAB_NAME")
	public String  KEY_TAB_NAME="";
	
	/**
	 * The Java field DataUpdatesTable holds column DATAUPDATESTABLEONE and shares the class's
	 * name.
	 */
	@Column(name = "DATAUPDATESTABLEONE")
	public String DataUpdatesTable = "";
	
	@Column(name = "DATAUPDATESTABLETWO")
	public String DATAUPDATESTABLETWO = "";
	
	@Column(name = "DATAUPDATESTABLETHREE")
	public String DATAUPDATESTABLETHREE = "";

	@Column(name = "KEY_LAST_UPDATE")
	public String KEY_LAST_UPDATE = "";

	@Column(name = "KEY_IS_UPDATED")
	public String KEY_IS_UPDATED = "";
	
	
	public static List<DataUpdatesTable> getAll(String tableName){
		return  new Select().from(DataUpdatesTable.class).where("KEY_TAB_NAME = ? AND DataUpdatesTable.CONFERERNCE_ID = ?",tableName,Utils.confId_customApp).execute();
	}
	
	public static List<DataUpdatesTable> getAll(){
		return  new Select().all().from(DataUpdatesTable.class).where("DataUpdatesTable.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}
	
	/**
	 * Updates only existing rows whose KEY_TAB_NAME and conference match, copying table's
	 * KEY_LAST_UPDATE and KEY_IS_UPDATED. When no such row exists nothing is written, so a new
	 * table name needs a saved row first.
	 */
	public static void UpdateData(DataUpdatesTable table){
		 new Update(DataUpdatesTable.class).set("KEY_TAB_NAME = ?,KEY_LAST_UPDATE = ?,KEY_IS_UPDATED = ? ",table.KEY_TAB_NAME,table.KEY_LAST_UPDATE,table.KEY_IS_UPDATED).where("KEY_TAB_NAME = ? AND DataUpdatesTable.CONFERERNCE_ID = ?",table.KEY_TAB_NAME,Utils.confId_customApp).execute();
	}
	
}
