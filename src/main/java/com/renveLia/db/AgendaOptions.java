/*
 * ActiveAndroid model for named agenda options, each with a display name, an internal name and a
 * URL, read back per conference.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "AgendaOptions")
public class AgendaOptions extends TruncatableModel
{

	@Column(name = "AGENDAOPTIONSONE")
	public String AGENDAOPTIONSONE = "";
	@Column(name = "AGENDAOPTIONSTWO")
	public String AGENDAOPTIONSTWO = "";
	@Column(name = "AGENDAOPTIONSTHREE")
	public String AGENDAOPTIONSTHREE = "";
	@Column(name = "OPTIONDISPLAYNAME")
	public String OPTIONDISPLAYNAME = "";
	@Column(name = "OPTIONNAME")
	public String OPTIONNAME = "";
	@Column(name = "OPTIONURL")
	public String OPTIONURL = "";

	public static List<AgendaOptions> getAll()
	{

		// Returns every option row whose CONFERERNCE_ID equals Utils.confId_customApp, in the
		// order the database returns them.
		return new Select().all().from(AgendaOptions.class).where("AgendaOptions.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
	}
}
