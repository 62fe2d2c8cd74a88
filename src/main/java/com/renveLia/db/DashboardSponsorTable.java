/*
 * Maps the DashboardSponsorTable table, which pairs a sponsor image URL with a website in
 * KEY_WEBSITEE. It returns the rows whose CONFERERNCE_ID equals Utils.confId_customApp, in no set
 * order.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "DashboardSponsorTable")
public class DashboardSponsorTable extends TruncatableModel {

	@Column(name = "KEY_IMAGEURL")
	public String  KEY_IMAGEURL="";
	
	@Column(name = "KEY_WEBSITEE")
	public String KEY_WEBSITEE = "";
	
	public static List<DashboardSponsorTable> getAllDashboardSponsorTables(){
		return  new Select().all().from(DashboardSponsorTable.class).where("DashboardSponsorTable.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}
	
	
}
