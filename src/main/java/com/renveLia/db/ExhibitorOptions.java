/*
 * Maps the ExhibitorOptions table of named options, each with a display name and a URL, and
 * returns the rows for the conference in Utils.confId_customApp.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "ExhibitorOptions")
public class ExhibitorOptions extends TruncatableModel {

	
	@Column(name = "EXHIBITOROPTIONSONE")
	public String  EXHIBITOROPTIONSONE= "";
	
	@Column(name = "EXHIBITOROPTIONSTWO")
	public String  EXHIBITOROPTIONSTWO="";
	
	
	@Column(name = "EXHIBITOROPTIONSTHREE")
	public String  EXHIBITOROPTIONSTHREE="";


	
	@Column(name = "OPTIONDISPLAYNAME")
	public String OPTIONDISPLAYNAME = "";
	
	@Column(name = "OPTIONNAME")
	public String  OPTIONNAME = "";
		
	@Column(name = "OPTIONURL")
	public String OPTIONURL= "";


	/**
	 * Rows come back in whatever order SQLite yields them, since no ordering is set.
	 */
	public static List<ExhibitorOptions> getAll(){
		return  new Select().all().from(ExhibitorOptions.class).where("ExhibitorOptions.CONFERERNCE_ID = ?",Utils.confId_customApp).execute();
	}
	
}
