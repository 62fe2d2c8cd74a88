/*
 * Lets the user add or remove a device-calendar reminder for one agenda item. The item's details
 * arrive through the static fields, which must be set before launch. onCreate works out the
 * calendar event id and whether that event already has reminders, then shows either a removal
 * confirmation or a list of reminder offsets. Picking an offset either attaches a reminder to the
 * known event, or creates the event from mDate/mTime and records its id in the database. Outcomes
 * finish through goBacktoPrevScreen, which returns RESULT_OK only when the calendar was changed.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.listener.MyAlertListener;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.bo.Reminder_BO;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

public class AddOrRemoveReminder extends Activity{
	public static String mSubject;
	public static String mDesc;
	public static String mId;
	public static String mDate;
	public static String mTime;
	public static String mLocation;
	/**
	 * Both "0" and "" mean no calendar event is known; onCreate and the list click handler test
	 * for both.
	 */
	public static String calendarId="0";
	DatabaseHandler dbHandler;
	/**
	 * Static, so it keeps its value across launches; it decides whether onCreate shows the remove
	 * confirmation or the offset list.
	 */
	static boolean isReminderAdded;
	/**
	 * These labels are passed unchanged to CalendarUtils.addReminder, so their exact text is what
	 * defines each reminder offset.
	 */
	private ArrayList<String> mReminders=new ArrayList<String>();
	String TYPE_AGENDA="Agenda";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadRemindersdata();
		dbHandler=new DatabaseHandler(getApplicationContext(), null);
		// When the caller already supplied an event id, the stored isReminderAdded is used as is,
		// with no calendar or database lookup.
		if (!calendarId.trim().equals("") && !calendarId.equals("0")) {
			showAlerttForReminderAddorRemove();	
		}else {
			// No known calendar event yet: look up the one stored for this session
			calendarId=dbHandler.getCalendarIdByEventId(mId, TYPE_AGENDA, Utils.confId_customApp, "");
			if (!calendarId.trim().equals("") && !calendarId.trim().equals("0")) {
				// The stored id may point to an event that no longer exists in the device
				// calendar, so it is checked against every current event id first.
				ArrayList<String> listOfAllCalendarEvevntId=CalendarUtils.getAllEventIdsFromCalendar(getContentResolver());
				if (listOfAllCalendarEvevntId.contains(calendarId)) {
					ArrayList<Reminder_BO> reminderList = CalendarUtils.getCalendarEventReminders(getContentResolver(), calendarId);
					// The flag follows whether the event currently has any reminders.
					if (reminderList.size()>0) {
						isReminderAdded=true;
					}else {
						isReminderAdded=false;
					}
				}else {
					// Clearing the id makes a later list pick create a new event instead of adding
					// a reminder to a missing one.
					calendarId="";
					isReminderAdded=false;
				}
				
			}
			showAlerttForReminderAddorRemove();	
		}
			
		
		
	}
	
	/**
	 * List order fixes the positions the adapter and the click handler use, so both must read the
	 * same list.
	 */
	void loadRemindersdata(){
		mReminders.add("5 minutes before");
		mReminders.add("10 minutes before");
		mReminders.add("15 minutes before");
		mReminders.add("30 minutes before");
		mReminders.add("45 minutes before");
		mReminders.add("1 hour before");
		mReminders.add("2 hours before");
	}
	
	void showAlerttForReminderAddorRemove(){
		if(isReminderAdded){
			MyAlertUtils.showConfirmationAlert(this, "Do you want remove the Reminder from device calendar?", null, null,
					0, new MyAlertListener() {
				
				@Override
				public void posBtnClicked() {
					// The return value is the number of reminder rows deleted; only the reminders
					// are removed, and the event itself stays in the calendar.
					int rowDeletd=CalendarUtils.deleteAllReminderOfEvent(getContentResolver(), calendarId);
					
					if (rowDeletd>0) {
						isReminderAdded=false;
						Utils.showToast(AddOrRemoveReminder.this, "Reminder deleted successfully.");
						goBacktoPrevScreen(true);
					}else {
						Utils.showToast(AddOrRemoveReminder.this, "There might be some problem in deleting the reminder.");
						goBacktoPrevScreen(false);
					}
				}
				
				@Override
				public void negBtnClicked() {
					goBacktoPrevScreen(false);
				}
			});
		}else {
			showAlertForReminder(calendarId);
		}
	}
	
	/**
	 * event_id is captured when the dialog is built, but the click handler decides its branch from
	 * the current static calendarId.
	 */
	void showAlertForReminder(final String event_id){
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Set reminder in device calendar");
		dialog.setContentView(R.layout.alertdialoglist_offline);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				goBacktoPrevScreen(false);
			}
		});
				ListView mylist = (ListView) dialog.findViewById(R.id.listView1);
				ReminderViewadapter reminaderAdapter = new ReminderViewadapter(this);
				mylist.setAdapter(reminaderAdapter);
				mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapter, View v,
							int position, long duration) {
						dialog.dismiss();
						// No event yet, so one is created first and gets the chosen reminder.
						if (calendarId.trim().equals("0") || calendarId.trim().equals("")) {
							addEventTocalendarAndSetReminder(mReminders.get(position));
						}else {
							isReminderAdded=CalendarUtils.addReminder(getContentResolver(), mReminders.get(position), event_id);
							if (isReminderAdded) {
								Utils.showToast(AddOrRemoveReminder.this, "Reminder Added successfully.");
								goBacktoPrevScreen(true);
							}else {
								Utils.showToast(AddOrRemoveReminder.this, "There might be some problem in adding the reminder.");
								goBacktoPrevScreen(false);
							}
						}
					}

				});
				// The full-width layout params are applied after show(); the dialog's window
				// attributes are copied first, so only the width changes.
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(dialog.getWindow().getAttributes());
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				dialog.show();
				dialog.getWindow().setAttributes(lp);
	}
	
	/**
	 * Builds start and end times from mDate ("MMM dd, yyyy", default locale) and mTime. For an
	 * mTime of "A-B", the start comes from A and the end from B; without a dash the end equals the
	 * start.
	 */
	private void addEventTocalendarAndSetReminder(String reminderTime){
		long startTime_date=0;
		long endTime_date=0;
		Date date;
		try {
			date = new SimpleDateFormat("MMM dd, yyyy",Locale.getDefault()).parse(AddOrRemoveReminder.mDate);
			// mTime is either a single time or "start-end"
			String endTime="";
			Date endtime_Date;
			// Despite its name, endtime_Date first holds the start time; it is only replaced by
			// the end time further down.
			if (AddOrRemoveReminder.mTime.contains("-")) {
				endTime=AddOrRemoveReminder.mTime.substring(AddOrRemoveReminder.mTime.indexOf("-")+1);
				endtime_Date=CalendarUtils.AFterAddingTheTime(date, AddOrRemoveReminder.mTime.substring(0, AddOrRemoveReminder.mTime.indexOf("-")));
			}else {
				endtime_Date=CalendarUtils.AFterAddingTheTime(date, AddOrRemoveReminder.mTime.trim());
			}
			
			startTime_date=endtime_Date.getTime();
			// An end part of one character or less is ignored, which leaves a zero-length event.
			if (endTime.trim().length()>1) {
				endtime_Date=CalendarUtils.AFterAddingTheTime(date, endTime);
			}
			endTime_date=endtime_Date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			goBacktoPrevScreen(false);
			return;
		}
		
		long eventId=CalendarUtils.pushAppointmentsToCalender(getContentResolver(), AddOrRemoveReminder.mSubject, AddOrRemoveReminder.mDesc, AddOrRemoveReminder.mLocation, startTime_date, endTime_date);
		// A positive id means the event row was created; the static calendarId is updated so later
		// launches see it.
		if (eventId>0) {
			calendarId=String.valueOf(eventId);
			 isReminderAdded=CalendarUtils.addReminder(getContentResolver(), reminderTime, String.valueOf(eventId));
			 DatabaseHandler dbHandler=new DatabaseHandler(getApplicationContext(), null);
			 // This local calendarId shadows the static field and holds the id saved in the
			 // database, which decides between updating the row and inserting one.
			 String calendarId=dbHandler.getCalendarIdByEventId(AddOrRemoveReminder.mId, TYPE_AGENDA, Utils.confId_customApp, "");
			  if(calendarId.trim().length()>0 && !calendarId.equals("0")){
				  int rowupdated=dbHandler.updateDeviceCalendarByEventId(String.valueOf(eventId), AddOrRemoveReminder.mId, TYPE_AGENDA, Utils.confId_customApp);
				  if(rowupdated>0){
					  Utils.showToast(AddOrRemoveReminder.this, "Reminder Added successfully.");
					  goBacktoPrevScreen(true);
					  return;
				  }
			  }else{
				 long deviceCalId=dbHandler.insertDeviceCalendar(String.valueOf(eventId), AddOrRemoveReminder.mId, Utils.confId_customApp,TYPE_AGENDA,"");
				 if(deviceCalId>0){
					 Utils.showToast(AddOrRemoveReminder.this, "Reminder Added successfully.");
					  goBacktoPrevScreen(true);
					  return;
				 }
				  }
			

		}
		// Reached when event creation failed or the database write affected no row; in the second
		// case the event and reminder may already exist although RESULT_CANCELED is returned.
		goBacktoPrevScreen(false);
	}
	
	
	/**
	 * Each row shows one label from mReminders; getItem returns only the position, so clicks read
	 * the label from mReminders directly.
	 */
	private class ReminderViewadapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * A single holder field is reused, reassigned on every getView call from the new or
		 * recycled row.
		 */
		ViewHolder holder;

		public ReminderViewadapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mReminders.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row gets its ViewHolder stored as the tag, with both icons hidden; recycled
			// rows reuse the tag instead of calling findViewById again.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow_offline, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.GONE);
				holder.icon1 = (ImageView) convertView.findViewById(R.id.icon);
				holder.icon1.setVisibility(View.INVISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setTypeface(Typeface.DEFAULT_BOLD);
			holder.text.setText(mReminders.get(position));
			return convertView;
		}

		class ViewHolder {
			TextView text;
			ImageView icon;
			ImageView icon1;
		}

	}
	
	/**
	 * The result code tells the caller whether the device calendar changed; the activity always
	 * closes.
	 */
	void goBacktoPrevScreen(boolean isAddedOrRemovedFromCal){
		if (isAddedOrRemovedFromCal){
			setResult(RESULT_OK);
		}else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
	
	@Override
	public void onBackPressed() {
		goBacktoPrevScreen(false);
	}
}
