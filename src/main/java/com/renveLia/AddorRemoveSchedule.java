/*
 * A UI-less activity that carries out a schedule or calendar change chosen through static fields
 * set by the caller: status, session and the two flags. "Addtoschedule" saves a MySchedule row and
 * can also create a calendar event with a reminder. "SetRemainder" adds the event and reminder
 * only when isAddReminder is true, and cancels otherwise. "RemoveRaminder" deletes the event's
 * reminders and the event. Any other status removes the session from the schedule and from the
 * calendar. On Marshmallow and later, the calendar paths first ask for calendar permission, and
 * callAfterPermissionGranted repeats the same dispatch once the permission is available.
 */
package com.renveLia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.alrira.model.StringsModel;
import com.renveLia.bo.Reminder_BO;
import com.renveLia.db.AgendaInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.DeviceCalenderInfo;
import com.renveLia.db.MySchedule;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddorRemoveSchedule extends Activity {
	/**
	 * Compared case-insensitively against "Addtoschedule", "SetRemainder" and "RemoveRaminder";
	 * any other value takes the remove-from-schedule path.
	 */
	public static String status = "";
	public static AgendaInfo session = null;
	public static DeviceCalenderInfo deviceCalenderInfo = null;
	/**
	 * Must match one of the reminder labels that CalendarUtils.addReminder understands.
	 */
	public static String reminderDuration = "1 hour before";
	public static boolean isAddToCalender = false;
	public static boolean isAddReminder = false;
	/**
	 * Request code matched again in onRequestPermissionsResult.
	 */
	private final int PERMI_CAL_ADDSCHEDULE = 0x79;
	public static String cmgfrm = "";
	DatabaseHandler dbHandler;
	String TYPE_AGENDA="Agenda";

	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dbHandler = new DatabaseHandler(this,null);
			if (status.equalsIgnoreCase("Addtoschedule")) {
				// Permission is requested only when calendar work is asked for; a plain schedule
				// add goes straight to callAddtoSchedule.
				if (Utils.hasMarshmallow() && (isAddToCalender || isAddReminder)) {
					checkCalendarPermissionEnabled();
				} else {
					callAddtoSchedule();
				}
				
			} else if(status.equalsIgnoreCase("SetRemainder") && isAddReminder){
				if (Utils.hasMarshmallow()) {
					checkCalendarPermissionEnabled();
				} else {
					addEventTocalendarAndSetReminder(reminderDuration,
							StringsModel.getStrings().optString(StringsModel.alert_added_to_remainder));
				}
			}else if(status.equalsIgnoreCase("RemoveRaminder")) {

				if (Utils.hasMarshmallow()) {
					checkCalendarPermissionEnabled();
				} else {
					removeReminder();
				}
			}else if(status.equalsIgnoreCase("SetRemainder")) {
				setResult(RESULT_CANCELED);
				finish();
			}else{
				try {
					// The schedule row is removed before the calendar event; any exception in
					// either step cancels with a toast.
					MySchedule.removeMyschedule(MySchedule.class, session.KEY_SESSIONID);
					removeEventFromCalendar(StringsModel.getStrings()
							.optString(StringsModel.alert_removed_from_schedule_success));
				} catch (Exception e) {
					Utils.showToast(AddorRemoveSchedule.this,
							"Error while removing event.try again later.");
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.showToast(this, "Error in retrieving. ");
		}
	}

	void callAddtoSchedule() {
			MySchedule mySessionInfo = new MySchedule();
			mySessionInfo.KEY_MY_SESSIONID = session.KEY_SESSIONID;
			// By the check below, save() returns -1 when the row could not be stored.
			Long idTable = mySessionInfo.save();
			if (idTable == -1) {
				Utils.showToast(AddorRemoveSchedule.this,
						"Error while adding event.Please try again.");
				setResult(RESULT_CANCELED);
				finish();
			} else {
				if (isAddToCalender) {
					addEventTocalendarAndSetReminder(reminderDuration,
							StringsModel.getStrings().optString(
									StringsModel.alert_added_to_schedule_success));
				} else {
					Utils.showToast(AddorRemoveSchedule.this, StringsModel.getStrings().optString(
							StringsModel.alert_added_to_schedule_success));
					setResult(RESULT_OK);
					finish();
				}
			}
	}

	private void addEventTocalendarAndSetReminder(String reminderTime, String messageToShow) {

		long startTime_date=0;
		long endTime_date=0;
		Date date;
		try {
			// Parsed with the default locale. DateFormat.parse reads from the start of the string
			// and ignores trailing text, so only a leading "MMM dd, yyyy" date is needed.
			date = new SimpleDateFormat("MMM dd, yyyy").parse(session.KEY_SERVER_DATE);
			String endTime="";
			Date endtime_Date;
			String starTime = session.KEY_SERVER_DATE;
			// With a dash in the server date, the text before it supplies the start. Otherwise the
			// start comes from KEY_STARTTIME and the end text from KEY_ENDTIME, with null becoming
			// "".
			if (starTime.contains("-")) {
				endTime=starTime.substring(starTime.indexOf("-")+1);
				endtime_Date = CalendarUtils.AFterAddingTheTime(date,
						starTime.substring(0, starTime.indexOf("-")));
			} else {
				endtime_Date = CalendarUtils.AFterAddingTheTime(date, session.KEY_STARTTIME);
				endTime=Utils.checkNUll(session.KEY_ENDTIME)?"":session.KEY_ENDTIME;
			}

			startTime_date = endtime_Date.getTime();
			// The end is moved off the start only when the end text has more than one character,
			// and it is then always taken from KEY_ENDTIME.
			if (endTime.trim().length() > 1) {
				endtime_Date=CalendarUtils.AFterAddingTheTime(date, session.KEY_ENDTIME);
			}
			endTime_date=endtime_Date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			Utils.showToast(AddorRemoveSchedule.this,
					"Error while adding event.Please try again.");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		// An event id already stored for this session is reused while the event still exists in
		// the calendar. A missing event, or any exception such as Long.valueOf on a non-numeric
		// id, leads to a new event being created.
		long eventId = -1;
		try {
			String calendarId = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA,
					Utils.confId_customApp, "");
			if (!CalendarUtils.isEventPresentInCalendar(getContentResolver(), calendarId, this)) {
				eventId = CalendarUtils.pushAppointmentsToCalender(getContentResolver(), session.KEY_TITLE, "",
						session.KEY_LOCATION, startTime_date, endTime_date);
			} else {
				eventId = Long.valueOf(calendarId);
			}

		} catch (Exception e) {
			eventId = CalendarUtils.pushAppointmentsToCalender(getContentResolver(), session.KEY_TITLE, "",
					session.KEY_LOCATION, startTime_date, endTime_date);
		}
		if (eventId > 0) {
			boolean isReminderAdded = false;
			// A reminder is attached only when isAddReminder is set; an empty label falls back to
			// "10 minutes before".
			if (isAddReminder && reminderTime != null) {
				if (reminderTime.equals("1 hour before")) {
				} else if (reminderTime.equals("2 hours before")) {
				}
				isReminderAdded = CalendarUtils.addReminder(getContentResolver(),
						reminderTime.trim().length() > 0 ? reminderTime : "10 minutes before", String.valueOf(eventId));
			}
			
			// Updates the existing database mapping or inserts a new one. The toast appears only
			// if the write succeeded, but RESULT_OK is returned either way.
			String calendarId = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA,
					Utils.confId_customApp, "");
			if(calendarId.trim().length() > 0 && !calendarId.equals("0")){
				int rowupdated = dbHandler.updateDeviceCalendarByEventId(
						String.valueOf(eventId), session.KEY_SESSIONID, TYPE_AGENDA,
						Utils.confId_customApp);
				if (rowupdated > 0)
					Utils.showToast(AddorRemoveSchedule.this, messageToShow);
			}else{
				long deviceCalId=dbHandler.insertDeviceCalendar(String.valueOf(eventId), session.KEY_SESSIONID, 
						Utils.confId_customApp,TYPE_AGENDA,"");
				if (deviceCalId > 0) {
					Utils.showToast(AddorRemoveSchedule.this, messageToShow);
				}
			}
			// The caller receives the event id and whether a reminder was added, so it can update
			// its own state.
			Intent i=new Intent();
			i.putExtra("calendarId", String.valueOf(eventId));
			i.putExtra("isReminderAdded", isReminderAdded);
			setResult(RESULT_OK,i);
			finish();

		} else{
			// Event creation failed, yet the success message and RESULT_OK are still returned,
			// without extras.
			Utils.showToast(AddorRemoveSchedule.this, messageToShow);
			setResult(RESULT_OK);
			finish();
		}

	}
		
		/**
		 * Reminders are deleted before the event. The database mapping is removed only when the
		 * calendar delete reports a row, though the caller is always told the id is now empty.
		 */
		void removeEventFromCalendar(String showMessage){
			String calendarId=dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA, Utils.confId_customApp, "");
			if (calendarId.trim().length() > 0 && !calendarId.equals("0")) {
				ArrayList<Reminder_BO> reminderList = CalendarUtils.getCalendarEventReminders(getContentResolver(), calendarId);
				if (reminderList.size()>0) {
					CalendarUtils.deleteAllReminderOfEvent(getContentResolver(), calendarId);
				}
				int deletedRow=CalendarUtils.deleteEventFromCalendar(getContentResolver(),Long.parseLong(calendarId));
				if (deletedRow>0) {
					dbHandler.deleteDeviceCalendarByEventId(calendarId, session.KEY_SESSIONID, TYPE_AGENDA, Utils.confId_customApp);
				}
				Intent i=new Intent();
				i.putExtra("calendarId", "");
				i.putExtra("isReminderAdded", false);
				Utils.showToast(AddorRemoveSchedule.this, showMessage);
				setResult(RESULT_OK,i);
				finish();
			}else {
				Utils.showToast(AddorRemoveSchedule.this, showMessage);
				setResult(RESULT_OK);
				finish();
			}
		}

		/**
		 * The result arrives asynchronously in onRequestPermissionsResult; if the check throws,
		 * the exception is only logged and the activity stays open.
		 */
		void checkCalendarPermissionEnabled() {
			try {
				if (ContextCompat.checkSelfPermission(getApplicationContext(),
						Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(AddorRemoveSchedule.this,
							new String[]{Manifest.permission.WRITE_CALENDAR,
									Manifest.permission.READ_CALENDAR}, PERMI_CAL_ADDSCHEDULE);
				} else {
					callAfterPermissionGranted();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Handles only the three permission-gated statuses; any other status does nothing here.
		 */
		void callAfterPermissionGranted() {
			if (status.equalsIgnoreCase("Addtoschedule")) {
				callAddtoSchedule();
			} else if (status.equalsIgnoreCase("SetRemainder") && isAddReminder) {
				addEventTocalendarAndSetReminder(reminderDuration,
						StringsModel.getStrings().optString(StringsModel.alert_added_to_remainder));
			} else if (status.equalsIgnoreCase("RemoveRaminder")) {
				removeReminder();
			}
		}

		/**
		 * Removes the whole calendar event, not just its reminders. Unlike
		 * removeEventFromCalendar, it first checks that the event still exists before deleting it.
		 */
		void removeReminder() {
			String calendarId = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA,
					Utils.confId_customApp, "");
			if (calendarId.trim().length() > 0 && !calendarId.equals("0")) {
				ArrayList<Reminder_BO> reminderList = CalendarUtils.getCalendarEventReminders(getContentResolver(),
						calendarId);
				if (reminderList.size() > 0) {
					CalendarUtils.deleteAllReminderOfEvent(getContentResolver(), calendarId);
				}
				boolean isEventPresent = CalendarUtils.isEventPresentInCalendar(getContentResolver(), calendarId,
						this);
				if (isEventPresent) {
					int deletedRow = CalendarUtils.deleteEventFromCalendar(getContentResolver(),
							Long.parseLong(calendarId));
					if (deletedRow > 0) {
						dbHandler.deleteDeviceCalendarByEventId(calendarId,
								session.KEY_SESSIONID, TYPE_AGENDA, Utils.confId_customApp);
					}
				}
				Intent i = new Intent();
				i.putExtra("calendarId", "");
				i.putExtra("isReminderAdded", false);
				Utils.showToast(AddorRemoveSchedule.this, "Reminder removed successfully.");
				setResult(RESULT_OK, i);
				finish();
			} else {
				Utils.showToast(AddorRemoveSchedule.this, "Reminder removed successfully.");
				setResult(RESULT_OK);
				finish();
			}

		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions,
				int[] grantResults) {
			if (requestCode == PERMI_CAL_ADDSCHEDULE) {
				// Only the first result is checked, which is WRITE_CALENDAR because it comes first
				// in the requested array.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callAfterPermissionGranted();
				} else {
					// On denial, both static flags are cleared and stay false for later launches
					// unless the caller sets them again. Addtoschedule then still saves the
					// schedule row without touching the calendar, and the other modes cancel.
					isAddToCalender = false;
					isAddReminder = false;
					if (status.equalsIgnoreCase("Addtoschedule")) {
						callAddtoSchedule();
					} else {
						setResult(RESULT_CANCELED);
						finish();
					}
				}
		}
	}
}
