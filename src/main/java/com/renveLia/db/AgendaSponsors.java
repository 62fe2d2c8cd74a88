/*
 * Maps the AgendaSponsors table, where each row ties a sponsor's name, logo, website and address
 * to one agenda item through KEY_AGENDAID. It reads the rows for the conference in
 * Utils.confId_customApp.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "AgendaSponsors")
public class AgendaSponsors extends TruncatableModel {

	
	@Column(name = "AGENDASPONSORSONE")
	public String  AGENDASPONSORSONE="";
	
	@Column(name = "AGENDASPONSORSTWO")
	public String  AGENDASPONSORSTWO="";
	
	@Column(name = "AGENDASPONSORSTHREE")
	public String  AGENDASPONSORSTHREE = "";


	@Column(name = "KEY_NAME")
	public String KEY_NAME = "";
	
	@Column(name = "KEY_SUBCONFID")
	public String KEY_SUBCONFID = "";
	
	@Column(name = "KEY_DESCRIPTION")
	public String KEY_DESCRIPTION = "";

	@Column(name = "KEY_DISPLAYORDER")
	public String KEY_DISPLAYORDER = "";

	@Column(name = "KEY_COMPANYID")
	public String KEY_COMPANYID = "";
	
	@Column(name = "KEY_WEBSITE")
	public String KEY_WEBSITE = "";
	
	@Column(name = "KEY_LOGO")
	public String KEY_LOGO = "";
	
	
	@Column(name = "KEY_ADDRESS")
	public String KEY_ADDRESS = "";
	
	@Column(name = "KEY_SPONSORNAME")
	public String KEY_SPONSORNAME = "";
	
	
	@Column(name = "KEY_SPONCERID")
	public String KEY_SPONCERID = "";
	
	/**
	 * Holds the agenda item's session id; getAgendaSponsors joins it to AgendaInfo.KEY_SESSIONID.
	 */
	@Column(name = "KEY_AGENDAID")
	public String KEY_AGENDAID = "";

	@Column(name = "KEY_AGENDATITLE")
	public String KEY_AGENDATITLE = "";
	
	public static List<AgendaSponsors> getAll(){
		return  new Select().all().from(AgendaSponsors.class).where("AgendaSponsors.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}

	
	/**
	 * Returns the sponsors of one agenda item by matching the argument against KEY_AGENDAID. The
	 * inner join drops rows with no AgendaInfo session of that id, and an id shared by two
	 * AgendaInfo rows yields each sponsor twice. Results come in ascending row id.
	 */
	public static List<AgendaSponsors> getAgendaSponsors(String personId){
		return  new Select().from(AgendaSponsors.class).innerJoin(AgendaInfo.class).on("AgendaInfo.KEY_SESSIONID=AgendaSponsors.KEY_AGENDAID").where("AgendaSponsors.KEY_AGENDAID = ? AND AgendaSponsors.CONFERERNCE_ID = ?",personId,Utils.confId_customApp).orderBy("AgendaSponsors.id COLLATE NOCASE ASC").execute();
	}
	
}
