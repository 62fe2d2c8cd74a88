/*
 * Hands an agenda item to AddorRemoveSchedule through that class's static fields, marked to add to
 * calendar and reminder. It then starts that activity for a result with the caller's request code.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.AddorRemoveSchedule;
import com.alrira.bo.Agenda_BO;

/**
 * 
 * Opens AddorRemoveSchedule to add the given agenda item to the schedule
 * 
 */


public class AddToScheduleDialog {
	private Context context;
	Agenda_BO agenda_BO;
	int requrestCode;
	String cmgfrm;
    
	public AddToScheduleDialog(Context context,Agenda_BO agenda_BO,int requrestCode,String cmgfrm) {
		this.context = context;
		this.agenda_BO=agenda_BO;
		this.requrestCode=requrestCode;
		this.cmgfrm=cmgfrm;
	}


/**
 * The static fields are assigned before the intent starts. The context must be an Activity, or the
 * cast throws ClassCastException.
 */
public void call()
	{
	AddorRemoveSchedule.agenda_BO=agenda_BO;
	AddorRemoveSchedule.status="Addtoschedule";
	AddorRemoveSchedule.cmgfrm=cmgfrm;
	AddorRemoveSchedule.isAddToCalender=true;
	AddorRemoveSchedule.isAddReminder=true;
	Intent intent=new Intent(context, AddorRemoveSchedule.class);
	((Activity)context).startActivityForResult(intent, requrestCode);
}
}
