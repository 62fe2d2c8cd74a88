/*
 * Adds the session held in the static agenda_BO to the login user's schedule, or removes it,
 * depending on the static status string that callers set before starting the activity. An add
 * first asks for calendar permission when a calendar or reminder is wanted. It then asks the
 * server whether the session time clashes with the user's other commitments and shows a
 * confirmation alert for each kind of clash. Only after that does it post the add or remove
 * request. The server's reply decides between a waitlist confirmation, an info alert, a calendar
 * write or a plain toast, and most paths end in setResult and finish, so the caller reads the
 * outcome from the result extras.
 */
package com.alrira;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AddorRemoveSchedule extends BaseActivityForNoMenu {

	/**
	 * Session being added or removed; it must be set before the activity starts, because every
	 * request dereferences it.
	 */
	public static Agenda_BO agenda_BO;
	/**
	 * Equal to "Addtoschedule" (ignoring case) selects the add path; any other value is posted as
	 * a removal. It is sent to the server as-is and can be overwritten with "AddtoscheduleQueue"
	 * mid-flow, and being static it keeps that value for the next launch unless the caller resets
	 * it.
	 */
	public static String status="";
	/**
	 * Either this or isAddToCalender being true triggers the permission request on Marshmallow and
	 * later; both are cleared if the permission is denied.
	 */
	public static boolean isAddReminder=false;
	/**
	 * Only this flag decides whether a successful add also writes the session into the device
	 * calendar.
	 */
	public static boolean isAddToCalender=false;
	/**
	 * Selects which tracking event name is logged after a successful add; null is treated as an
	 * empty string.
	 */
	public static String cmgfrm="";

	/**
	 * Request code matched in onRequestPermissionsResult to resume the add once the user answers
	 * the permission prompt.
	 */
	private final int PERMI_CAL_ADDSCHEDULE = 121;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate because a window feature must be requested before any
		// content is set on the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			
			new TrackDetails(this, "AddorRemoveSchedule");
			
			// Permission is only requested when an add will actually touch the calendar; removals
			// and plain adds go straight on.
			if(status.equalsIgnoreCase("Addtoschedule")&& Utils.hasMarshmallow()&&(isAddToCalender || isAddReminder)) {
				checkCalendarPermissionEnabled();
			} else {
				callAddToSchedule();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds go through the availability check first, while removals post directly; both require a
	 * network connection, otherwise only the offline alert is shown.
	 */
	void callAddToSchedule() {
		if(status.equalsIgnoreCase("Addtoschedule")) {
			if(NetworkCheck.CheckNetwork(this)) {
				callCheckPersonAvailableToUpdateAvailability();
			} else {
				Utils.showNetworkOfFAlert(this);
			}
		} else {
			if(NetworkCheck.CheckNetwork(this))
				callAddOrRemoveSession(false);
			else
				Utils.showNetworkOfFAlert(this);
		}
	}

	/**
	 * isUpdate reaches the server only when status is exactly "Addtoschedule"; the waitlist retry
	 * with "AddtoscheduleQueue" omits it.
	 */
	private void callAddOrRemoveSession(boolean isUpdate){
		try {
			Utils.showProgessBar(this, true);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("newsandEventsId", agenda_BO.getPkNewsAndEventsId());
			jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jsonObject.put("status", status);

			// Language settings are stored per conference; English maps to language id "0", and
			// any other language sends its stored id, defaulting to "0".
			SharedPreferences  localization_pref = getSharedPreferences("localization_pref"+UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
			if(localization_pref.getString("language_name", "").equalsIgnoreCase("English"))
				jsonObject.put("languageId", "0");
			else
				jsonObject.put("languageId", localization_pref.getString("language_id", "0"));

			if(status.equalsIgnoreCase("Addtoschedule"))
				jsonObject.put("isUpdate", isUpdate);

			RESTServiceCall.callPostMethod(this, "Agenda/AddOrRemoveSession", jsonObject, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String resultStr, JSONObject jsonObject) {
					// A non-empty resultStr is treated as an error text and shown in a dialog, and
					// the JSON is then ignored.
					if (resultStr != null && resultStr.trim().length() > 0) {
						Utils.showProgessBar(AddorRemoveSchedule.this, false);
						Utils.showAlertDialog(AddorRemoveSchedule.this,resultStr);
					} else if (jsonObject != null) {
						try{
							Utils.showProgessBar(AddorRemoveSchedule.this, false);
							JSONObject resultData = jsonObject.optJSONObject("ResultData");
							if(resultData!=null){
								final String displayMessage= resultData.optString("DisplayMessage");
								String gmMessage = resultData.optString("GamificationMessage");				

								// Uses contains rather than equalsIgnoreCase, so the
								// "AddtoscheduleQueue" retry is handled by the same add branch.
								if(status.contains("Addtoschedule")) {
									// Count -9999 asks the user to confirm; accepting re-posts
									// with status "AddtoscheduleQueue", and declining closes with
									// RESULT_CANCELED.
									if(resultData.optInt("count")==-9999){

										// Without a DisplayMessage, the text before the first "~"
										// in ResultMessage is shown, so "Full~extra" yields
										// "Full".
										String message = displayMessage.trim().length()>0 ? displayMessage : resultData.optString("ResultMessage").substring(0, resultData.optString("ResultMessage").indexOf("~"));

										MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this, message, null, null, 0, new MyAlertListener() {
											@Override
											public void posBtnClicked() {
												if(NetworkCheck.CheckNetwork(AddorRemoveSchedule.this)){
													status = "AddtoscheduleQueue";
													callAddOrRemoveSession(false);
												} else {
													Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
												}
											}

											@Override
											public void negBtnClicked() {
												setResult(Activity.RESULT_CANCELED);
												finish();
											}
										});
									} else if(resultData.optInt("count")==-8888){

										// Count -8888 only informs the user; dismissing the alert
										// closes with RESULT_CANCELED.
										MyAlertUtils.showInfoAlert(AddorRemoveSchedule.this,displayMessage,new MyAlertListener() {

											@Override
											public void posBtnClicked() {
												setResult(Activity.RESULT_CANCELED);
												finish();
											}

											@Override
											public void negBtnClicked() {
											}
										});
									} else if(resultData.optString("ResultMessage").toLowerCase().contains("success")){
										// Flags that schedule data changed, then logs a tracking
										// event whose name depends on where the user came from.
										MyActivity.hasDataChange = true;
										if(AddorRemoveSchedule.cmgfrm==null)
											AddorRemoveSchedule.cmgfrm = "";
										if(AddorRemoveSchedule.cmgfrm.equalsIgnoreCase("peopledescription"))
											TrackMobileUserMethods.callInsertTrackViewer(AddorRemoveSchedule.this,agenda_BO.getPkNewsAndEventsId(),"AddedToPersonalScheduleFromSpeakerTab","Insert",null);
										else if(AddorRemoveSchedule.cmgfrm.equalsIgnoreCase("abstracts"))
											TrackMobileUserMethods.callInsertTrackViewer(AddorRemoveSchedule.this,agenda_BO.getPkNewsAndEventsId(),"AddedToPersonalScheduleFromAbstractTab","Insert",null);
										else
											TrackMobileUserMethods.callInsertTrackViewer(AddorRemoveSchedule.this,agenda_BO.getPkNewsAndEventsId(),"AddedToPersonalScheduleFromAgendaTab","Insert",null);

										// The reminder duration defaults to "10" when no
										// preference has been saved.
										if(isAddToCalender) {
											SharedPreferences  reminder_pref = getSharedPreferences("reminder_pref", Context.MODE_PRIVATE);
											String reminder_duration = reminder_pref.getString("reminder_duration", "10");		
											addEventTocalendarAndSetReminder(reminder_duration,displayMessage);
										} else {
											Utils.showToast(AddorRemoveSchedule.this, displayMessage);
											// Returns the launching intent with one flag set,
											// telling the caller whether the session went onto the
											// schedule or the waitlist.
											Intent intent = getIntent();
											if(status.equalsIgnoreCase("AddtoscheduleQueue"))
												intent.putExtra("AddtoscheduleQueue", true);
											else
												intent.putExtra("Addtoschedule", true);
											setResult(Activity.RESULT_OK, intent);						
											finish();
										}
									} else{
										// Any other reply is shown as a toast and still closes
										// with RESULT_OK, but without the add flags.
										Utils.showToast(AddorRemoveSchedule.this,displayMessage);
										setResult(Activity.RESULT_OK);
										finish();
									}
								} else{
									// On a successful removal the calendar entry is deleted as
									// well, and that helper finishes the activity.
									if(resultData.optString("ResultMessage").toLowerCase().contains("success")){
										removeEventFromCalendar(displayMessage);
										MyActivity.hasDataChange = true;
									} else{
										Utils.showToast(AddorRemoveSchedule.this,displayMessage);
										setResult(Activity.RESULT_OK);
										finish();
									}
								}


								// The gamification alert is shown after whichever branch ran
								// above, whenever the server supplied one.
								if(gmMessage!=null && gmMessage.length()>0){
									Utils.showGamificationAlert(AddorRemoveSchedule.this, gmMessage);
								}
							}

						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Maps four known English server messages to localized strings; the capacity message is
	 * matched by prefix, and any other text is returned unchanged.
	 */
	String localizeReturnString(String txt) {
		String str = txt; 
		if(txt.trim().startsWith("Session capacity is full"))
			str = StringsModel.getStrings().optString(StringsModel.alert_session_capacity_full);	
		else if(txt.trim().equalsIgnoreCase("Added to schedule successfully.")) 
			str = StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_success);	
		else if(txt.trim().equalsIgnoreCase("Added to schedule(waitlist) successfully.")) 
			str = StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_waitlist_success);	
		else if(txt.trim().equalsIgnoreCase("Removed from schedule successfully.")) 
			str = StringsModel.getStrings().optString(StringsModel.alert_removed_from_schedule_success);	

		return str;
	}


	/**
	 * Checks whether the login user is available during the session time,
	 * sending the session date, login person id, conference id, start time and end time
	 */
	private void callCheckPersonAvailableToUpdateAvailability(){
		try {
			Utils.showProgessBar(this, true);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jsonObject.put("date", agenda_BO.getDate());
			jsonObject.put("startTime", agenda_BO.getStartTime());	
			String endTime = agenda_BO.getEndTime();
			// A leading minus is stripped from the end time, so " -10:30" is sent as "10:30".
			endTime = endTime.trim().startsWith("-") ? endTime.trim().substring(1) : endTime;
			jsonObject.put("endTime", endTime.trim());		

			RESTServiceCall.callPostMethod(this, "Agenda/CheckPersonAvailableToUpdateAvailability", jsonObject, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String resultStr, JSONObject jsonObject) {
					if (resultStr != null && resultStr.trim().length() > 0) {
						Utils.showProgessBar(AddorRemoveSchedule.this, false);
						Utils.showAlertDialog(AddorRemoveSchedule.this,resultStr);
					} else if (jsonObject != null) {
						try{
							Utils.showProgessBar(AddorRemoveSchedule.this, false);
							JSONObject resultObj=jsonObject.optJSONObject("ResultData");
							if( resultObj !=null){

								// "Confirmed" means the slot clashes with a confirmed meeting and
								// "Session" means it clashes with another session; either way,
								// accepting posts the add and declining cancels.
								if(resultObj.optString("ResultMessage").equalsIgnoreCase("Confirmed")) {
									MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this, 
											StringsModel.getStrings().optString(StringsModel.alertForAddSessionWhenHaveConfirmedMeeting),
											null, null, 0, new MyAlertListener() {

												@Override
												public void posBtnClicked() {
													if(NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
														callAddOrRemoveSession(false);
													else
														Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
												}

												@Override
												public void negBtnClicked() {
													setResult(Activity.RESULT_CANCELED);
													finish();
												}
											});
								} else if(resultObj.optString("ResultMessage").equalsIgnoreCase("Session")) {
									MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this, 
											StringsModel.getStrings().optString(StringsModel.alertForAddSessionWhenHaveSession),
											null, null, 0, new MyAlertListener() {

												@Override
												public void posBtnClicked() {
													if(NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
														callAddOrRemoveSession(false);
													else
														Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
												}

												@Override
												public void negBtnClicked() {
													setResult(Activity.RESULT_CANCELED);
													finish();
												}
											});
								} else if(resultObj.optString("ResultMessage").trim().length()>0) {
									// Uses the server's DisplayMessage when it is present and
									// non-blank; otherwise the localized text is used, with its
									// literal backslash-n sequences turned into real line breaks.
									String message = !resultObj.isNull("DisplayMessage")&&resultObj.optString("DisplayMessage").trim().length()>0
											? resultObj.optString("DisplayMessage").trim() : StringsModel.getStrings().optString(StringsModel.alertForAddSessionToBlockTimeSlot).replaceAll("\\\\n", "\\\n");

									MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this, message, null, null, 0, new MyAlertListener() {

										@Override
										public void posBtnClicked() {
											if(NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
												callAddOrRemoveSession(false);
											else
												Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
										}

										@Override
										public void negBtnClicked() {
											// Declining here does not cancel; it posts the add
											// with isUpdate true, whereas accepting sends false.
											if(NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
												callAddOrRemoveSession(true);
											else
												Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
										}
									});
								} else {
									// An empty ResultMessage means no clash, so the add is posted
									// without asking the user.
									if(NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
										callAddOrRemoveSession(false);
									else
										Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
								}							
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	/**
	 * Writes the session into the calendar, then closes with RESULT_OK and a fresh intent carrying
	 * the add flag and whether a reminder was set.
	 */
	private void addEventTocalendarAndSetReminder(String reminder_duration,String displayMessage) {
		AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(this,agenda_BO.getPkNewsAndEventsId(),"Agenda",false);

		Date sessionDate= null;
		try {
			SimpleDateFormat sessionDateFormat = new SimpleDateFormat("MM/dd/yyyy");
			// The date must match MM/dd/yyyy; if parsing fails, sessionDate stays null and is
			// passed on as null.
			sessionDate = sessionDateFormat.parse(agenda_BO.getDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		boolean isReminder = addOrRemoveCalUtils.addOrUpdateToCalenderAndReminder(agenda_BO.getStartTime(), agenda_BO.getEndTime(), sessionDate,
				agenda_BO.getTitle(), agenda_BO.getSummary(), agenda_BO.getLocation());

		Utils.showToast(AddorRemoveSchedule.this, displayMessage);
		Intent intent = new Intent();
		if(status.equalsIgnoreCase("AddtoscheduleQueue"))
			intent.putExtra("AddtoscheduleQueue", true);
		else
			intent.putExtra("Addtoschedule", true);
		intent.putExtra("isReminderAdded", isReminder);			
		setResult(Activity.RESULT_OK,  intent);						
		finish();	
	}

	/**
	 * Deletes the session's calendar entry and returns every add and reminder flag as false, with
	 * an empty calendarId.
	 */
	void removeEventFromCalendar(String msg) {
		AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(this,agenda_BO.getPkNewsAndEventsId(),"Agenda",false);
		addOrRemoveCalUtils.removeFromCalendar();

		Intent intent = new Intent();
		intent.putExtra("calendarId","");
		intent.putExtra("isReminderAdded", false);	
		intent.putExtra("AddtoscheduleQueue", false);
		intent.putExtra("Addtoschedule", false);
		Utils.showToast(AddorRemoveSchedule.this,msg);
		setResult(Activity.RESULT_OK,  intent);						
		finish();		
	}
	
	void checkCalendarPermissionEnabled() {

		try {
			// Only WRITE_CALENDAR is checked, but both calendar permissions are requested; the
			// answer arrives in onRequestPermissionsResult.
			if (ContextCompat.checkSelfPermission(getApplicationContext(),
					Manifest.permission.WRITE_CALENDAR)
					!= (PackageManager.PERMISSION_GRANTED)) {
				ActivityCompat.requestPermissions(AddorRemoveSchedule.this,
						new String[]{
								Manifest.permission.WRITE_CALENDAR,
								Manifest.permission.READ_CALENDAR}
						, PERMI_CAL_ADDSCHEDULE);
			} else {
				callAddToSchedule();
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case PERMI_CAL_ADDSCHEDULE: {
				// Only the first result, WRITE_CALENDAR, is inspected; a denial still lets the add
				// proceed, but with the calendar and reminder flags cleared.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callAddToSchedule();
				} else {
					isAddToCalender = false;
					isAddReminder = false;
					callAddToSchedule();
				}
				return;
			}
		}
	}
}
