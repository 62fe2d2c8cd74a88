/*
 * ActiveAndroid model for sponsor rows, scoped per conference through the inherited CONFERERNCE_ID
 * column, with static queries for the current conference.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "Sponsors")
public class Sponsors extends TruncatableModel {
	/**
	 * SUBCONFID lives in the SPONSORSONE column, and getAll(Class) filters on that column name.
	 */
	@Column(name = "SPONSORSONE")
	public String SUBCONFID;
	@Column(name = "sponsor_Id")
	public String sponsor_Id;
	@Column(name = "SPONSORSTWO")
	public String SPONSORSTWO;
	@Column(name = "SPONSORSTHREE")
	public String SPONSORSTHREE;
	@Column(name = "sponsors_Type")
	public String sponsors_Type;
	@Column(name = "sponsors_Company_Id")
	public String sponsors_Company_Id;
	@Column(name = "sponsors_Address")
	public String sponsors_Address;
	@Column(name = "sponsors_Name")
	public String sponsors_Name;
	@Column(name = "sponsor_Img_Url")
	public String sponsor_Img_Url;
	@Column(name = "sponsor_Website")
	public String sponsor_Website;
	@Column(name = "sponsor_Des")
	public String sponsor_Des;
	@Column(name = "sponsor_Display_Order")
	public String sponsor_Display_Order;

	public Sponsors() {
		super();
	}

	public static List<Sponsors> getAll() {
		return new Select().all().from(Sponsors.class)
				.where("Sponsors.CONFERERNCE_ID = ?", Utils.confId_customApp)
				.execute();
	}

	/**
	 * The text returned by Utils.getSubConCheck for Sponsors.SPONSORSONE is appended directly
	 * after the bound id. It must therefore be valid SQL that continues the where clause, and it
	 * takes no bind arguments of its own.
	 */
	public static List<Sponsors> getAll(Class tableClass) {
		return new Select().from(tableClass)
				.where("Sponsors.CONFERERNCE_ID = ? "+ Utils.getSubConCheck("Sponsors.SPONSORSONE"), Utils.confId_customApp)
				.execute();
	}
	
	/**
	 * Matches keyPersonId against AgendaSponsors.KEY_SPONCERID through an inner join. A sponsor
	 * linked by two AgendaSponsors rows comes back twice, and one with no link does not come back.
	 */
	public static List<Sponsors> getSponcerFromAgendaSponcer(String keyPersonId) {
		return new Select().from(Sponsors.class).innerJoin(AgendaSponsors.class)
				.on("AgendaSponsors.KEY_SPONCERID=Sponsors.sponsor_Id")
				.where("AgendaSponsors.KEY_SPONCERID = ? AND Sponsors.CONFERERNCE_ID = ?", keyPersonId,Utils.confId_customApp)
				.execute();
	}
}
