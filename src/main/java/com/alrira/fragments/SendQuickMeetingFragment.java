/*
 * Builds and sends a meeting request from one organizer to a preselected group of attendees, as a
 * form with five wheel pickers and free-text subject, description and suggested-location fields.
 * The choices form a chain: date, then an optional duration and start hour, then time slot, then
 * meeting point; each choice clears the later ones and their cached lists, so they are fetched
 * again for the new inputs. Invite checks the form, fetches each attendee's status and shows it in
 * a dialog, narrows the static id list to available people, checks for clashing meetings, and then
 * posts either a group request or bulk one-to-one requests. Setup state comes in through static
 * fields filled by newInstance and read by later network calls. After a successful send it resets
 * static fields on QuickMeetingSetupDialog and navigates away.
 */
package com.alrira.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.WheelPicker.OnWheelChangeListener;
import com.alrira.CustomFont;
import com.alrira.MyMeetingsActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.People_BO;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state is held in fields set on the main thread by widget listeners and network callbacks;
 * the five is*PickVisible flags mirror which wheel the user has opened, and at most one is set
 * after any field click.
 */
public class SendQuickMeetingFragment extends BaseFragment{
	/**
	 * Static meeting mode chosen before the fragment is built; checkHasAlreadyMeeting tests
	 * groupmeeting first, so if both are true only the group request is sent.
	 */
	public static boolean one2onemeeting,groupmeeting;
	private Button inviteMeeting,cancel;
	private EditText durationText,dateText,timeslotText,stHoursText,locText,subject,description,suggestLocation;
	private TextView inviteename;
	/**
	 * isAllCustomDurations turns on the duration step and makes a duration a precondition for time
	 * slots and meeting points; isSuggestLocation is true when the chosen meeting point id is
	 * "SuggestedLocation".
	 */
	private boolean isAllCustomDurations=false,isDatePickVisible=false,isTimePickVisible=false,isDurationPickVisible=false,isLocPickVisible=false,isStHoursPickVisible=false,isSuggestLocation=false;
	/**
	 * Each selected_* value is the server value behind the picked wheel row, or "" when nothing is
	 * picked; the form's validation checks their lengths.
	 */
	private String selected_date="",selected_meetingType="",selected_time="",selected_duration="",selected_stHours="";
	/**
	 * Recipient count shown in the header, set by newInstance.
	 */
	public static int count;
	/**
	 * Comma-separated person ids; a single id without a comma is sent to the time-slot lookup, and
	 * the attendee dialog overwrites it with only the available ids before sending.
	 */
	public static String people;
	/**
	 * Recipient selection map handed back to QuickMeetingSetupDialog when the header is tapped.
	 */
	public static HashMap<String,Boolean> Selected_people=new HashMap<String,Boolean>();
	/**
	 * mAvailConfDates and mAvailDisplyDates are parallel: the wheel shows the display list, and
	 * the same index picks the value sent to the server.
	 */
	private ArrayList<String> mAvailConfDates=new ArrayList<String>(),mAvailDisplyDates=new ArrayList<String>(),mAvailabletimes=new ArrayList<String>();
	private ArrayList<String> mAvailableduration=new ArrayList<String>();
	/**
	 * Three parallel lists for meeting points: ids are sent, raw names decide localisation, and
	 * display names fill the wheel.
	 */
	private ArrayList<String> mAvailabletypes=new ArrayList<String>(),mAvailabletypeDisplayNames=new ArrayList<String>(),mAvailableIds=new ArrayList<String>();
	/**
	 * Parallel lists for start hours: names fill the wheel, values are sent with the time-slot
	 * request.
	 */
	private ArrayList<String> mStartHoursNames=new ArrayList<String>(),mStartHoursValues=new ArrayList<String>();
	/**
	 * Attendees with their request status, filled by callGetSelectedAttendeeStatus and read by
	 * both the dialog's adapter and its send button.
	 */
	private ArrayList<People_BO> mSelPeoples=new ArrayList<People_BO>();
	private WheelPicker durationPicker,dateWPicker,timeWPicker,locPicker,stHoursPicker;


	/**
	 * Stores every argument in static fields rather than in the fragment's arguments, so the
	 * values are shared by all instances and must be set by this call before the view is created.
	 */
	public static SendQuickMeetingFragment newInstance(HashMap<String,Boolean> selected,String ids,int count1,boolean groupmeeting1,boolean one2onemeeting1) {
		count=count1;
		groupmeeting=groupmeeting1;
		one2onemeeting=one2onemeeting1;
		people=ids;
		Selected_people=selected;
		return new SendQuickMeetingFragment();
	}  	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Widgets are wired in a fixed order: pickers and listeners first, then the
		// suggested-location field, and only then the hint reset, because that reset hides the
		// suggested-location field. Any exception stops the remaining wiring but the inflated view
		// is still returned.
		View view=inflater.inflate(R.layout.requestmeeting, container, false);

		try {

			// Custom durations are on only when the login value is present and parses as true with
			// Boolean.valueOf; any other string such as "yes" leaves them off.
			if(UservaluesModel.getLoginUserValues().getAllowCustomDuration()!=null && Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowCustomDuration()))
				isAllCustomDurations=true;

			inviteename=(TextView)view.findViewById(R.id.inviteename);
			inviteename.setTypeface(StaticData.typeface_bold);
			inviteename.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
			// Header reads as the count followed by a localised label, for example 3 recipients
			// shows "3 " plus that label.
			inviteename.setText(count+" "+StringsModel.getStrings().optString(StringsModel.recipints_selected));
			view.findViewById(R.id.morePeopleTxt).setVisibility(View.GONE);
			view.findViewById(R.id.addPeopleView).setVisibility(View.GONE);
			dateText=(EditText)view.findViewById(R.id.dateText);
			timeslotText=(EditText)view.findViewById(R.id.timeText);
			locText=(EditText)view.findViewById(R.id.locationText);
			durationText=(EditText)view.findViewById(R.id.durationText);
			stHoursText=(EditText)view.findViewById(R.id.select_sthours);
			dateText.setTypeface(StaticData.typeface_regular);
			timeslotText.setTypeface(StaticData.typeface_regular);
			locText.setTypeface(StaticData.typeface_regular);
			durationText.setTypeface(StaticData.typeface_regular);
			stHoursText.setTypeface(StaticData.typeface_regular);

			dateWPicker= (WheelPicker)view.findViewById(R.id.dateWheel);
			timeWPicker= (WheelPicker)view.findViewById(R.id.timeWheel);
			locPicker= (WheelPicker)view.findViewById(R.id.locationWheel);
			durationPicker= (WheelPicker)view.findViewById(R.id.durationWheel);
			stHoursPicker= (WheelPicker)view.findViewById(R.id.sthours_picker);
			// Styling is applied to every wheel before its listener is attached, so the first
			// selection event already sees the final look.
			setWheelSpinnerProperties(dateWPicker);
			setWheelSpinnerProperties(durationPicker);
			setWheelSpinnerProperties(timeWPicker);
			setWheelSpinnerProperties(locPicker);
			setWheelSpinnerProperties(stHoursPicker);
			dateWPickerListner();
			durationWPickerListner();
			timeWPickerListner();
			locWPickerListner();
			stHoursWPickerListner();

			suggestLocation=(EditText)view.findViewById(R.id.suggestlocationfield);
			suggestLocation.setHint(StringsModel.getStrings().optString(StringsModel.hint_suggest_loc));
			suggestLocation.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			suggestLocation.setSingleLine(true);
			suggestLocation.setTypeface(StaticData.typeface_regular);
			// Puts every text field back to its hint and clears all selections and cached
			// time-slot and meeting-point lists, which starts the form at the first step.
			loadDefaultSpinnerHInts();

			subject=(EditText)view.findViewById(R.id.subject);
			subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
			subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			subject.setSingleLine(true);
			description=(EditText)view.findViewById(R.id.description);
			description.setHint(StringsModel.getStrings().optString(StringsModel.desc));
			description.setImeOptions(EditorInfo.IME_ACTION_DONE);

			// Returning false lets the EditText still take focus and show the keyboard; the
			// listener only hides any open wheel first.
			suggestLocation.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(v.getId() ==R.id.suggestlocationfield){
						closeAllPickers();
					}
					return false;
				}
			});

			description.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(v.getId() ==R.id.description){
						closeAllPickers();
						// Stops the scrolling parent from stealing the gesture while the finger
						// scrolls inside this multi-line field, and hands control back on
						// ACTION_UP.
						v.getParent().requestDisallowInterceptTouchEvent(true);
						switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
						}
					}
					return false;
				}
			});
			subject.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(v.getId() ==R.id.subject){
						closeAllPickers();
						v.getParent().requestDisallowInterceptTouchEvent(true);
						switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
						}
					}
					return false;
				}
			});
			subject.setTypeface(StaticData.typeface_regular);
			description.setTypeface(StaticData.typeface_regular);

			// Without custom durations the duration field and wheel are removed and time slots are
			// requested with a duration of "0"; the start-hour field is made visible only when
			// custom durations and the app's start-time setting are both on.
			if(!isAllCustomDurations) {
				durationText.setVisibility(View.GONE);
				durationPicker.setVisibility(View.GONE);
			}
			else {
				if(UservaluesModel.getAppSettings().isDisplayMeetingStartTimeDropdown()){
					stHoursText.setVisibility(View.VISIBLE);
				}
			}

			inviteename.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With more than one back-stack entry the previous screen is the recipient
					// list, so popping returns to it; otherwise the selection screen is relaunched
					// with the current recipients and mode copied into its statics.
					if(getFragmentManager().getBackStackEntryCount()>1){
						getFragmentManager().popBackStack();
					}else{
						QuickMeetingSetupDialog.mSelected=Selected_people;
						QuickMeetingSetupDialog.one2onemeeting=one2onemeeting;
						QuickMeetingSetupDialog.groupmeeting=groupmeeting;
						QuickMeetingSetupDialog.cmgfrm="sendquickmeeting";
						startActivity(new Intent(getActivity(), QuickMeetingSetupDialog.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					}
				}
			});
			cancel=(Button)view.findViewById(R.id.cancel);
			cancel.setTypeface(StaticData.typeface_regular);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});

			// Every field click follows the same pattern: hide the keyboard, toggle this wheel,
			// fetch its data lazily if its list is empty, then hide the other four wheels and
			// clear their flags.
			dateText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					InputMethodManager imm1 = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(subject.getWindowToken(), 0);
					imm1.hideSoftInputFromWindow(description.getWindowToken(), 0);

					if(isDatePickVisible)
						dateWPicker.setVisibility(View.GONE);
					else{
						// An empty date list means dates were never loaded or came back empty, so
						// a tap fetches them; the callback shows the wheel and selects the first
						// date.
						if(mAvailConfDates.size()==0){
							if(NetworkCheck.CheckNetwork(getActivity()))
								getMeetingDates();
							else
								Utils.showNetworkOfFAlert(getActivity());
						}else{
							dateWPicker.setVisibility(View.VISIBLE);
							dateWPicker.setData(mAvailDisplyDates);
						}
					}
					// The flag flips even when data is still loading, so it reflects what the user
					// asked for; the fetch callback resets it to false if nothing came back.
					isDatePickVisible=!isDatePickVisible;
					durationPicker.setVisibility(View.GONE);
					timeWPicker.setVisibility(View.GONE);
					locPicker.setVisibility(View.GONE);
					stHoursPicker.setVisibility(View.GONE);

					isDurationPickVisible=false;isTimePickVisible=false;isLocPickVisible=false;isStHoursPickVisible=false;
				}
			});
			durationText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm1 = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(subject.getWindowToken(), 0);
					imm1.hideSoftInputFromWindow(description.getWindowToken(), 0);
					
					if(isDurationPickVisible)
						durationPicker.setVisibility(View.GONE);
					else{
						// Duration needs a date first; the early return leaves all wheels and
						// flags as they were.
						if(selected_date.length()==0){
							Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
							return;
						}else if(mAvailableduration.size()==0){
							if(NetworkCheck.CheckNetwork(getActivity()))
								getConferenceCustomMeetingDurations();
							else
								Utils.showNetworkOfFAlert(getActivity());
						}else{
							durationPicker.setVisibility(View.VISIBLE);
							durationPicker.setData(mAvailableduration);
						}
					}
					isDurationPickVisible=!isDurationPickVisible;
					dateWPicker.setVisibility(View.GONE);
					timeWPicker.setVisibility(View.GONE);
					locPicker.setVisibility(View.GONE);
					stHoursPicker.setVisibility(View.GONE);

					isDatePickVisible=false;isTimePickVisible=false;isLocPickVisible=false;isStHoursPickVisible=false;
				}
			});
			stHoursText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm1 = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(subject.getWindowToken(), 0);
					imm1.hideSoftInputFromWindow(description.getWindowToken(), 0);

					if(isStHoursPickVisible)
						stHoursPicker.setVisibility(View.GONE);
					else{
						// Start hours are cached after the first successful load; a date change
						// does not clear them, unlike time slots.
						if(mStartHoursValues.size()==0){
							if(NetworkCheck.CheckNetwork(getActivity()))
								callMeetingStHours();
							else
								Utils.showNetworkOfFAlert(getActivity());
						}else{
							stHoursPicker.setVisibility(View.VISIBLE);
							stHoursPicker.setData(mStartHoursNames);
						}
					}
					isStHoursPickVisible=!isStHoursPickVisible;
					dateWPicker.setVisibility(View.GONE);
					timeWPicker.setVisibility(View.GONE);
					locPicker.setVisibility(View.GONE);
					durationPicker.setVisibility(View.GONE);

					isDatePickVisible=false;isTimePickVisible=false;isLocPickVisible=false;isDurationPickVisible=false;
				}
			});			
			timeslotText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					InputMethodManager imm1 = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(subject.getWindowToken(), 0);
					imm1.hideSoftInputFromWindow(description.getWindowToken(), 0);
					
					if(isTimePickVisible)
						timeWPicker.setVisibility(View.GONE);
					else{
						// Time slots need a date, and with custom durations also a duration; for
						// example with custom durations on, a date picked and no duration, the
						// duration hint is shown and nothing is fetched.
						if(selected_date.length()==0){
							Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
							return;
						}
						else if(isAllCustomDurations && selected_duration.length()==0){
							Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
							return;
						}
						else if(mAvailabletimes.size()==0 ){
							// Without custom durations the slot request sends "0" as duration and
							// "" as start hour; with them it sends the picked duration and the
							// start hour, which may still be "".
							if(NetworkCheck.CheckNetwork(getActivity()))
								if(isAllCustomDurations)
									getTimeSlotsForMeetingBlast(selected_duration,selected_stHours);
								else
									getTimeSlotsForMeetingBlast("0","");
							else
								Utils.showNetworkOfFAlert(getActivity());
						}
						else{
							timeWPicker.setVisibility(View.VISIBLE);
							timeWPicker.setData(mAvailabletimes);
						}
					}
					isTimePickVisible=!isTimePickVisible;
					dateWPicker.setVisibility(View.GONE);
					durationPicker.setVisibility(View.GONE);
					locPicker.setVisibility(View.GONE);
					stHoursPicker.setVisibility(View.GONE);

					isDatePickVisible=false;isDurationPickVisible=false;isLocPickVisible=false;isStHoursPickVisible=false;
				}
			});			
			locText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					InputMethodManager imm1 = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(subject.getWindowToken(), 0);
					imm1.hideSoftInputFromWindow(description.getWindowToken(), 0);
					
					// Meeting points depend on date and time, so every earlier step is checked
					// before the wheel can toggle; when an alert is shown, no flag or wheel
					// changes.
					if(selected_date.length()==0){
						Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
					}
					else if(isAllCustomDurations && selected_duration.length()==0){
						Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
					}
					else if(selected_time.length()==0 ){
						Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_timeslot));
					}else{
						if(isLocPickVisible)
							locPicker.setVisibility(View.GONE);
						else{
							if(mAvailabletypeDisplayNames.size()==0){
								if(NetworkCheck.CheckNetwork(getActivity()))
									getMeetingType();
								else
									Utils.showNetworkOfFAlert(getActivity());
							}else{
								locPicker.setVisibility(View.VISIBLE);
								locPicker.setData(mAvailabletypeDisplayNames);
							}
						}
						isLocPickVisible=!isLocPickVisible;
						dateWPicker.setVisibility(View.GONE);
						timeWPicker.setVisibility(View.GONE);
						durationPicker.setVisibility(View.GONE);
						stHoursPicker.setVisibility(View.GONE);

						isDatePickVisible=false;isTimePickVisible=false;isDurationPickVisible=false;isStHoursPickVisible=false;
					}
				}
			});

			inviteMeeting=(Button)view.findViewById(R.id.invite);
			inviteMeeting.setText(StringsModel.getStrings().optString(StringsModel.invite_btn));
			inviteMeeting.setTypeface(StaticData.typeface_bold);
			inviteMeeting.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// a suggested location must be typed in when that meeting point is chosen
					boolean canShowFilledRights= 	((isSuggestLocation && suggestLocation.getText().toString().trim().length()>0)
							|| (!isSuggestLocation)) ? true:false; 
					// Date, time and meeting point must be picked and the subject must have
					// non-blank text; for example a chosen "SuggestedLocation" with a suggestion
					// of only spaces trims to length 0 and shows the fill-all-fields alert instead
					// of the attendee check.
					if(selected_date.length()>0 && selected_time.length()>0 && selected_meetingType.length()>0  && !subject.getEditableText().toString().trim().equals("") && canShowFilledRights)
						callGetSelectedAttendeeStatus();
					else
						Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_fill_all_req_fileds));
				}
			});
		}catch(Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	
	/**
	 * Called when a text field is touched so that no wheel stays open over the keyboard.
	 */
	void closeAllPickers(){
		dateWPicker.setVisibility(View.GONE);
		timeWPicker.setVisibility(View.GONE);
		durationPicker.setVisibility(View.GONE);
		locPicker.setVisibility(View.GONE);
		stHoursPicker.setVisibility(View.GONE);
		
		isDatePickVisible=false;isDurationPickVisible=false;isTimePickVisible=false;isLocPickVisible=false;isStHoursPickVisible=false;
	}
	
	/**
	 * Gives all five wheels the same non-cyclic, curved look with a visible indicator; sizes are
	 * read from dimension resources and the item spacing is 25dp converted to pixels.
	 */
	private void setWheelSpinnerProperties(WheelPicker picker){
		picker.setCurtain(true);
		picker.setCyclic(false);
		picker.setAtmospheric(true);
		picker.setCurved(true);
		picker.setTypeface(StaticData.typeface_regular);
		picker.setIndicator(true);
		picker.setItemTextColor(Color.GRAY);
		picker.setCurtainColor(Color.TRANSPARENT);
		picker.setIndicatorColor(Color.BLACK);
		picker.setItemAlign(getResources().getDimensionPixelOffset(R.dimen.padding_double));
		picker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
		picker.setItemSpace((int) Utils.convertDpToPixel(25,getActivity()));
	}

	/**
	 * Only onWheelSelected matters for each wheel; scroll callbacks are left empty.
	 */
	private void dateWPickerListner(){
		dateWPicker.setOnWheelChangeListener(new OnWheelChangeListener() {
			@Override public void onWheelScrolled(int scroll) {}
			@Override public void onWheelSelected(int position) {
				dateSelected(position);				
			}
			@Override public void onWheelScrollStateChanged(int scrollState) {}
		});
	}

	private void durationWPickerListner(){
		durationPicker.setOnWheelChangeListener(new OnWheelChangeListener() {
			@Override public void onWheelScrolled(int scroll) {}
			@Override public void onWheelSelected(int position) {
				durationSelected(position);				
			}
			@Override public void onWheelScrollStateChanged(int scrollState) {}
		});
	}

	private void timeWPickerListner(){
		timeWPicker.setOnWheelChangeListener(new OnWheelChangeListener() {
			@Override public void onWheelScrolled(int scroll) {}
			@Override public void onWheelSelected(int position) {
				timeSelected(position);				
			}
			@Override public void onWheelScrollStateChanged(int scrollState) {}
		});
	}

	private void locWPickerListner(){
		locPicker.setOnWheelChangeListener(new OnWheelChangeListener() {
			@Override public void onWheelScrolled(int scroll) {}
			@Override public void onWheelSelected(int position) {
				locSelected(position);				
			}
			@Override public void onWheelScrollStateChanged(int scrollState) {}
		});
	}

	private void stHoursWPickerListner(){
		stHoursPicker.setOnWheelChangeListener(new OnWheelChangeListener() {
			@Override public void onWheelScrolled(int scroll) {}
			@Override public void onWheelSelected(int position) {
				stHoursSelected(position);				
			}
			@Override public void onWheelScrollStateChanged(int scrollState) {}
		});
	}

	/**
	 * Indexes both date lists with the same position, then clears the time slot and meeting point
	 * because both depend on the date; unlike the other handlers it does not check the position
	 * against the list size.
	 */
	void dateSelected(int position){
		selected_date=mAvailConfDates.get(position);
		dateText.setText(mAvailDisplyDates.get(position));
		loadDefaultForTimeSlots();		
	}
	
	/**
	 * The size check ignores a selection event whose position is past the current list, which can
	 * happen when the wheel's data is replaced.
	 */
	void durationSelected(int position){
		if(mAvailableduration.size()>position){
			selected_duration=mAvailableduration.get(position);
			durationText.setText(selected_duration);
			loadDefaultForTimeSlots();
		}
	}
	
	/**
	 * Stores the value but shows the name for the same row, then forces time slots to be fetched
	 * again since they depend on the start hour.
	 */
	void stHoursSelected(int position){
		if(mStartHoursValues.size()>position){
			selected_stHours=mStartHoursValues.get(position);
			stHoursText.setText(mStartHoursNames.get(position));
			loadDefaultForTimeSlots();
		}
	}

	/**
	 * A new time invalidates meeting points, which are fetched per date and time, so only the
	 * location step is reset.
	 */
	void timeSelected(int position){
		if(mAvailabletimes.size()>position){
			selected_time=mAvailabletimes.get(position);
			timeslotText.setText(selected_time);
			loadDafultFOrLocation();
		}		
	}

	/**
	 * Picking the meeting point whose id is "SuggestedLocation" shows the free-text field, and the
	 * invite check then requires text in it; any other id hides the field and drops that
	 * requirement.
	 */
	void locSelected(int position){
		selected_meetingType=mAvailableIds.get(position);
		locText.setText(mAvailabletypeDisplayNames.get(position));		
		if(selected_meetingType.equals("SuggestedLocation")){
			isSuggestLocation=true;
			suggestLocation.setVisibility(View.VISIBLE);
		}	
		else{
			isSuggestLocation=false;
			suggestLocation.setVisibility(View.GONE);
		}
	}

	/**
	 * Resets the date and then cascades through duration and start hour, each of which resets time
	 * slots and location again; the repeated resets are harmless because they only clear state.
	 */
	void loadDefaultSpinnerHInts(){
		dateText.setText(null);
		dateText.setHint(StringsModel.getValue(StringsModel.hint_select_date));
		selected_date="";		
		loadDurationSpinnerHInts();
		loadstHoursSpinnerHInts();
	}

	void loadDurationSpinnerHInts(){
		durationText.setText(null);
		durationText.setHint(StringsModel.getValue(StringsModel.hint_select_duration));
		selected_duration="";		
		loadDefaultForTimeSlots();
	}

	void loadstHoursSpinnerHInts(){
		stHoursText.setText(null);
		stHoursText.setHint(StringsModel.getValue(StringsModel.meeting_hour_starts));
		selected_stHours="";		
		loadDefaultForTimeSlots();
	}

	/**
	 * Clearing the cached slots makes the next tap on the time field request them again for the
	 * current date, duration and start hour.
	 */
	void loadDefaultForTimeSlots(){
		timeslotText.setText(null);
		timeslotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot));
		selected_time="";
		mAvailabletimes.clear();
		loadDafultFOrLocation();
	}

	/**
	 * Clears the three meeting-point lists together so they stay the same length, and hides the
	 * suggested-location field because no meeting point is chosen.
	 */
	void loadDafultFOrLocation(){
		locText.setText(null);
		locText.setHint(StringsModel.getValue(StringsModel.hint_select_location));
		selected_meetingType="";
		mAvailabletypes.clear();
		mAvailabletypeDisplayNames.clear();
		mAvailableIds.clear();
		suggestLocation.setVisibility(View.GONE);
	}

	/**
	 * Dates are requested for the current recipient ids and the logged-in user; the callback
	 * rebuilds both date lists from scratch.
	 */
	void getMeetingDates(){
		MeetingMethods.GetMeetingDates(getActivity(), people, UservaluesModel.getLoginUserValues().getUserId(),new AsyncDoneVarArgListner(){
			@Override
			public void onCompleted(ArrayList<String> ...json) {
				selected_date="";
				mAvailConfDates.clear();
				mAvailDisplyDates.clear();
				// The first list holds display dates and the second the values sent to the server;
				// with fewer than two lists both stay empty and the no-dates branch runs.
				if(json.length>1){
					mAvailDisplyDates.addAll(json[0]);
					mAvailConfDates.addAll(json[1]);
				}
				if(mAvailConfDates.size()>0){
					dateWPicker.setVisibility(View.VISIBLE);
					dateWPicker.setData(mAvailDisplyDates);
					// Auto-selects the first date so the field is never left blank once dates are
					// shown, which also resets the later steps.
					dateSelected(0);
				}else{
					// Uses the localised message when it is non-empty, otherwise a fixed English
					// fallback.
					Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail).length()>0 ? StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail):"Meeting dates are not available.");
					dateWPicker.setVisibility(View.GONE);
					selected_date="";
					isDatePickVisible=false;	
				}
			}
			@Override
			public void onError(String error) {
				Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			}
		});
	}

	/**
	 * Durations are fetched for the user's conference only, not per date, so the cached list
	 * survives date changes.
	 */
	void getConferenceCustomMeetingDurations(){
		Utils.showProgessBar(getActivity(),true);
		mAvailableduration.clear();
		// Builds the query string by hand; for conference id 42 the path is
		// "Meeting/GetConferenceCustomMeetingDurations?conferenceId=42".
		String url="Meeting/GetConferenceCustomMeetingDurations"+"?"+"conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();
		RESTServiceCall.callGETMethod(getActivity(), url,null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject json) {
				// A non-empty result string carries an error and is shown as an alert; the list
				// then stays empty, so the no-durations alert below also appears.
				if(result!=null && result.trim().length()>0)
					Utils.showAlertDialog(getActivity(), result);
				else{
					if(json!=null && json.optJSONObject("ResultData")!=null && json.optJSONObject("ResultData").optJSONObject("Data")!=null){
						JSONArray jsonArray=json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
						if(jsonArray!=null){
							for(int i=0;i<jsonArray.length();i++){
								mAvailableduration.add(jsonArray.optJSONObject(i).optString("Value"));
							}
						}
					}
				}

				Utils.showProgessBar(getActivity(),false);
				// The progress bar is hidden before either branch, so both success and failure
				// release it.
				if(mAvailableduration.size()>0){
					durationPicker.setVisibility(View.VISIBLE);
					durationPicker.setData(mAvailableduration);
					durationSelected(0);
				}else{
					Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_durations_avail));
					durationPicker.setVisibility(View.GONE);
					selected_duration="";
					isDurationPickVisible=false;
				}

			}
		});
	}

	/**
	 * Clears all three meeting-point lists before the request so the callback appends into empty,
	 * aligned lists.
	 */
	void getMeetingType(){
		Utils.showProgessBar(getActivity(),true);
		try{
			mAvailabletypes.clear();
			mAvailabletypeDisplayNames.clear();
			mAvailableIds.clear();
			// Meeting points are requested for the chosen date and time with the request kind
			// "Request", the same kind used by the clash check.
			MeetingMethods.callGetMeetingType(getActivity(),selected_date,selected_time,"Request", new AsyncDoneListListner() {
				@Override
				public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
					Utils.showProgessBar(getActivity(),false);
					mAvailableIds.addAll(ids);
					mAvailabletypes.addAll(names);
					// Two known names are swapped for localised labels and the rest are shown as
					// received; for example names ["Suggest Location", "Room B"] display as the
					// localised suggest label and "Room B".
					for(String name:names){
						if(name.equalsIgnoreCase("Suggest Location"))
							mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.suggest_location));
						else if(name.equalsIgnoreCase("Assign me a location"))
							mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.assign_location));
						else
							mAvailabletypeDisplayNames.add(name);
					}

					if(mAvailabletypes.size()==0){
						Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_meetingtypes_avail));
						locPicker.setVisibility(View.GONE);
						isLocPickVisible=false;
					}else{
						// Selecting row 0 fills the field text and sets isSuggestLocation from
						// that row's id.
						isSuggestLocation=false;
						locSelected(0);
						// When the only meeting point is the suggested one, the wheel is skipped
						// and the text field is shown directly, since there is nothing to choose.
						if(mAvailabletypes.size()==1 && mAvailableIds.get(0).toString().equals("SuggestedLocation")){
							isSuggestLocation=true;
							selected_meetingType=mAvailableIds.get(0);
							locPicker.setVisibility(View.GONE);
							isLocPickVisible=false;
							suggestLocation.setVisibility(View.VISIBLE);
						}else{
							locPicker.setVisibility(View.VISIBLE);
							locPicker.setData(mAvailabletypeDisplayNames);
						}
					}
				}
				@Override
				public void onError(String error) {
					isLocPickVisible=false;
					Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
				}
			});
		}
		catch (Exception e){
			Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));}
	}

	/**
	 * Requests slots for the chosen date, duration and start hour, clearing the current time first
	 * so a stale slot cannot survive a failed or empty reply.
	 */
	void getTimeSlotsForMeetingBlast(String duration, String stHours){
		// Skips the request when the stored date still contains the word "Select".
		if(!selected_date.toString().contains("Select")){
			selected_time="";
			mAvailabletimes.clear();
			// The attendee id is sent only for a single recipient; when people contains a comma an
			// empty string is sent instead, for example "12,18" sends "" and "12" sends "12".
			MeetingMethods.callMobile_GetTimeSlotsForMeetingBlast(getActivity(),selected_date,people.contains(",") ? "":people, duration, stHours, new AsyncDoneListListner() {
				@Override
				public void onCompleted(ArrayList<String> times, ArrayList<String> bextTimes) {
					mAvailabletimes.addAll(times);
					if(mAvailabletimes.size()>0){
						timeWPicker.setVisibility(View.VISIBLE);
						timeWPicker.setData(mAvailabletimes);
						timeSelected(0);
					}
					else{						
						Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
						timeWPicker.setVisibility(View.GONE);
						selected_time="";
						isTimePickVisible=false;
					}
				}

				@Override
				public void onError(String error) {
					Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
				}
			});  
		}  		
	}

	/**
	 * Asks the server whether the organizer already has a meeting at the chosen date and time; a
	 * non-empty response needs confirmation before sending, an empty one sends straight away.
	 */
	void checkHasAlreadyMeeting(){
		MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(),selected_date,selected_time,"Request",new AsyncDoneListener() {
			@Override
			public void onComplete(String response) {
				if(response.trim().length()>0)
					MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.alertForSendMeetingIfAlreadySession),null, null, 0, new MyAlertListener() {
						@Override
						public void posBtnClicked() {
							// Group mode wins when both mode flags are set, and when neither is
							// set the confirmation does nothing.
							if(NetworkCheck.CheckNetwork(getActivity())){
								if(groupmeeting)
									sendNewMeetingRequest();						
								else if(one2onemeeting)
									sendNewBulkOnetoOneMeetingRequest();
							}else{
								Utils.showNetworkOfFAlert(getActivity());
							}
						}

						@Override
						public void negBtnClicked() {	
						}
					});	
				else{
					if(NetworkCheck.CheckNetwork(getActivity())){
						if(groupmeeting)
							sendNewMeetingRequest();						
						else if(one2onemeeting)
							sendNewBulkOnetoOneMeetingRequest();
					}
					else
						Utils.showNetworkOfFAlert(getActivity());
				}
			}
		});

	}

	/**
	 * Posts one group request carrying every id in people, which by now holds only the attendees
	 * marked available in the status dialog.
	 */
	void sendNewMeetingRequest(){
		try{
			// Unlike the bulk one-to-one request, the suggested text is sent here without
			// trimming.
			String suggestLoc=selected_meetingType.equals("SuggestedLocation") ? suggestLocation.getEditableText().toString() : "";
			JSONObject inputValues=new JSONObject();
			inputValues.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
			inputValues.put("participantIds",people);
			inputValues.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			inputValues.put("meetingDate",selected_date);
			inputValues.put("slotTime",selected_time.toString());
			inputValues.put("subject",subject.getText().toString().trim());
			inputValues.put("description",description.getText().toString().trim());
			inputValues.put("preferredMeetinPoint",selected_meetingType);
			// isGroupMeeting is fixed to true and meetingTypeId to 0 for this request.
			inputValues.put("isGroupMeeting",true);
			inputValues.put("meetingTypeId",0);
			inputValues.put("suggestedLocation",suggestLoc);
			MeetingMethods.callSendNewMeetingRequest(getActivity(), inputValues, new MeetingRequestDoneListener() {

				@Override
				public void onComplete(final String strRes, final String gameData, boolean fromClassRoom, boolean showMessage, boolean isGreaterThanLimit, boolean isIncreasedLimit, String message) {
					// Success is any response containing "success" in any case; otherwise the
					// server message is shown first, and afterMeetingSend after the alert then
					// finds no success and does nothing.
					if(strRes.toLowerCase().contains("success")){
						Utils.showToast(getActivity(), message);
						afterMeetingSend(strRes, gameData);
					}else
						MyAlertUtils.showInfoAlert(getActivity(), message, new MyAlertListener() {
							@Override
							public void posBtnClicked() {
								afterMeetingSend(strRes, gameData);
							}

							@Override
							public void negBtnClicked() {}
						});

				}
			});

		}catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Runs the post-send steps only for a successful result: clear the suggestion, record a
	 * "MeetingRequested" event and reset QuickMeetingSetupDialog's mode flags and origin to
	 * "meetings".
	 */
	void afterMeetingSend(String result, final String gameData){
		if(result.toLowerCase(Locale.getDefault()).contains("success")){
			suggestLocation.setText("");
			new TrackDetails(getActivity(),"MeetingRequested");
			QuickMeetingSetupDialog.one2onemeeting=false;
			QuickMeetingSetupDialog.groupmeeting=false;
			QuickMeetingSetupDialog.cmgfrm="meetings";

			// When the flow started from the meetings screen and meeting restrictions are on, a
			// restriction check decides the destination; any other case, or no network, goes
			// straight to navigateBackAfterSendMeeting.
			if(QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("meetings") && UservaluesModel.getAppSettings().isRestrictMeeting()
			){
				if(NetworkCheck.CheckNetwork(getActivity())){
					
					LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(),"Meeting", "0","0", 
							new AsyncDoneListener() {
		                      @Override
		                      public void onComplete(String response) {
		                           // A non-empty restriction response opens the meetings screen
		                           // directly with CLEAR_TOP and shows any gamification text; an
		                           // empty one takes the normal back navigation.
		                           if(response.trim().length() > 0){
		                        	   
		                        	    final Intent intent = new Intent(getActivity(), MyMeetingsActivity.class);
		         						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		         						startActivity(intent);
		         						
		         						if(gameData!=null && gameData.trim().length()>0)
												Utils.showGamificationAlert(getActivity(), gameData);
		                           }else{
		                        	   
		                        	   navigateBackAfterSendMeeting(gameData);
		                        	   
		                           }
		                      }
		                 });					
				}
				else
					navigateBackAfterSendMeeting(gameData);
			}
			else
				navigateBackAfterSendMeeting(gameData);
		}
	}

	/**
	 * Posts bulk one-to-one requests, one per id in people, to the V2 endpoint, and reads the
	 * result itself instead of going through MeetingMethods.
	 */
	void sendNewBulkOnetoOneMeetingRequest(){
		try{
			String suggestLoc=selected_meetingType.equals("SuggestedLocation") ? suggestLocation.getEditableText().toString().trim() : "";

			JSONObject inputValues=new JSONObject();

			// Conference and organizer ids are sent as integers here; a non-numeric id makes
			// Integer.valueOf throw, which lands in the catch below, shows the retrieval error and
			// hides the progress bar.
			inputValues.put("conferenceId",Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
			inputValues.put("organizerId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
			inputValues.put("participantIds",people);
			inputValues.put("meetingDate",selected_date);
			inputValues.put("slotTime",selected_time.toString());
			inputValues.put("subject",subject.getText().toString().trim());
			inputValues.put("description",description.getText().toString().trim());
			inputValues.put("preferredMeetinPoint",selected_meetingType);
			inputValues.put("meetingTypeId",0);
			inputValues.put("suggestedLocation",suggestLoc);
			Utils.showProgessBar(getActivity(), true);
			RESTServiceCall.callPostMethod(getActivity(),"Meeting/SendNewBulkOnetoOneMeetingRequest_V2",inputValues,new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String result, JSONObject json) {
					Utils.showProgessBar(getActivity(), false);
					// A non-empty result string is an error shown as an alert; otherwise
					// ResultData holds ResultMessage for the success test, DisplayMessage for the
					// user and GamificationMessage for the reward popup.
					if(result!=null && result.trim().length()>0)
						Utils.showAlertDialog(getActivity(), result);
					else if(json!= null && json.optJSONObject("ResultData")!=null){
						final String gameData=json.optJSONObject("ResultData").optString("GamificationMessage");
						// Success is detected by "success" in ResultMessage in any case; anything
						// else shows DisplayMessage and leaves the form in place for another try.
						if(json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")){
							Utils.showToast(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
							// Same destination rules as afterMeetingSend: with a meetings origin,
							// restrictions on and a network, the restriction check decides between
							// the meetings screen and the normal back navigation.
							if(QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("meetings") && UservaluesModel.getAppSettings().isRestrictMeeting())
							{
								if(NetworkCheck.CheckNetwork(getActivity())){
									
									LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(),"Meeting", "0","0", 
											new AsyncDoneListener() {
				                                @Override
				                                public void onComplete(String response) {
				                                     if(response.trim().length() > 0){
				                                    	 
				                                    	final Intent intent = new Intent(getActivity(), MyMeetingsActivity.class);
					                  					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					                  					startActivity(intent);					                  					
					                  					if(gameData!=null && gameData.trim().length()>0)
				      												Utils.showGamificationAlert(getActivity(), gameData);
				                                     }else{
				                                    	 
				                                    	 navigateBackAfterSendMeeting(gameData);
				                                    	 
				                                     }
				                                }
				                           });				
								}
								else
									navigateBackAfterSendMeeting(gameData);
							}
							else
								navigateBackAfterSendMeeting(gameData);
							
							// The request is recorded after navigation has started, whereas the
							// group path records it before.
							new TrackDetails(getActivity(),"MeetingRequested");
						}
						else{
							Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
						}
					}
				}
			});
		}catch (Exception e) {
			Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			e.printStackTrace();
			Utils.showProgessBar(getActivity(), false);
		}
	}
	
	/**
	 * From the meetings screen this opens its "Requested" tab with CLEAR_TOP; in every case the
	 * host activity is finished, and any gamification text is then shown.
	 */
	void navigateBackAfterSendMeeting(String gameData){
		if(QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("meetings")){
			MyMeetingsActivity.selectedType="Requested";
			final Intent intent = new Intent(getActivity(), MyMeetingsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);			
			startActivity(intent);
		}
		getActivity().finish();
		if(gameData!=null && gameData.trim().length()>0)
			Utils.showGamificationAlert(getActivity(), gameData);
	}
	
	/**
	 * Fetches each recipient's request status for the chosen date and slot, so the organizer can
	 * see who can receive the invite before anything is sent.
	 */
	void callGetSelectedAttendeeStatus(){
		try{
			if(NetworkCheck.CheckNetwork(getActivity())){
				Utils.showProgessBar(getActivity(),true);
				mSelPeoples.clear();
				// A builder with only query parameters turns into a
				// "?conferenceId=...&personIds=...&date=...&slotTime=..." string with each value
				// encoded, which is appended to the endpoint path.
				Uri.Builder uri=new Uri.Builder();
				uri.appendQueryParameter("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
				uri.appendQueryParameter("personIds", people);
				uri.appendQueryParameter("date",selected_date);
				uri.appendQueryParameter("slotTime",selected_time);
				// The result string is shown as a toast when non-empty; the parsed list then stays
				// empty, so the no-attendee alert follows.
				RESTServiceCall.callGETMethod(getActivity(),"Meeting/MeetingBlast_GetSelectedAttendeeStatus"+uri.toString(),null, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject json) {
						if(result!=null && result.trim().length()>0)	
							Utils.showToast(getActivity(), result);
						else if(json!=null && json.optJSONObject("ResultData")!=null && json.optJSONObject("ResultData").optJSONObject("Data")!=null){
							JSONArray jsonArray=json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
							if(jsonArray!=null){
								for(int i=0;i<jsonArray.length();i++){
									JSONObject object=jsonArray.optJSONObject(i);
									if(object!=null){
										People_BO bo=new People_BO();
										bo.setCompanyName(object.optString("CompanyName").trim());
										bo.setPersonName(object.optString("PersonName").trim());
										bo.setPhotoGuid(object.optString("PhotoGuid").trim());
										bo.setPersonId(object.optString("PKPersonId").trim());
										bo.setJobTitle(object.optString("JobTitle").trim());
										bo.setPhotoGUIDText(object.optString("PhotoGuidText").trim());
										// The row's STATUS text is stored as the person's request
										// status, and both the dialog's colors and the send filter
										// read it.
										bo.setCanReceiveMeetingRequest(object.optString("STATUS").trim());
										mSelPeoples.add(bo);
									}
								}
							}
						}
						// Hides the progress bar on every path through the callback before showing
						// the dialog or the no-attendee alert.
						Utils.showProgessBar(getActivity(),false);
						if(mSelPeoples.size()>0)
							showPeopleAvailDialog();
						else
							Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.thr_r_no_attenndee_found));
					}
				});
			}
			else
				Utils.showNetworkOfFAlert(getActivity());
		}catch (Exception e) { e.printStackTrace();}
	}
	
	/**
	 * Reuses the recipient-selection layout as a full-screen status list, hiding its search,
	 * check, index and meeting-type areas and adding a note that highlighted people cannot receive
	 * the request.
	 */
	void showPeopleAvailDialog(){
		final Dialog dialog=new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.quickmeetingsetup);
		dialog.findViewById(R.id.header).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.checkLayout).setVisibility(View.GONE);
		dialog.findViewById(R.id.searchlayout).setVisibility(View.GONE);
		dialog.findViewById(R.id.selectMeetingType).setVisibility(View.GONE);
		dialog.findViewById(R.id.indexLayout).setVisibility(View.GONE);
		((TextView)dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.tab_attendees));
		TextView hintText=(TextView)dialog.findViewById(R.id.hint_text);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
		hintText.setVisibility(View.VISIBLE);		
		hintText.setText(Html.fromHtml("<i>"+"<b>"+StringsModel.getValue(StringsModel.note_colon)+" </b>"+StringsModel.getValue(StringsModel.alert_cannot_send_request_to_highligted_persons)+"</i>"));
		Button cancel=(Button)dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {dialog.dismiss();}
		});
		dialog.findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}

		});
		Button send=(Button)dialog.findViewById(R.id.addtoinvitelist);
		send.setText(StringsModel.getStrings().optString(StringsModel.send_btn));
		send.setTypeface(StaticData.typeface_bold);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a comma-joined id list of available attendees only; for statuses [12
				// available, 15 NotAvailable, 18 Available] it yields "12,18," and then "12,18".
				String ids="";
				for(int i=0;i<mSelPeoples.size();i++){
					if(mSelPeoples.get(i).getCanReceiveMeetingRequest().equalsIgnoreCase("available"))
						ids=ids+mSelPeoples.get(i).getPersonId()+",";
				}
				// Drops the trailing comma left by the loop so the server gets a clean list.
				if(ids.endsWith(","))
					ids=ids.substring(0, ids.length()-1);
				if(ids.length()>0){
					// Overwrites the static recipient list with the filtered ids, so the clash
					// check and the send that follow use only the available people.
					people=ids;
					if(NetworkCheck.CheckNetwork(getActivity()))
					{
						dialog.dismiss();
						checkHasAlreadyMeeting();
					}
					else
						Utils.showNetworkOfFAlert(getActivity());
				}else
					Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_attendees_to_send_meeting_request));				
			}
		});
		// The adapter reads mSelPeoples directly, so the list matches the attendees loaded just
		// before this dialog opened.
		ListView lv=(ListView)dialog.findViewById(android.R.id.list);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setTextFilterEnabled(true);
		lv.setDrawSelectorOnTop(true);
		lv.setVerticalScrollBarEnabled(false);
		lv.setAdapter(new PeopleStatueAdapter(getActivity()));
		// Copies the window's current attributes and widens them to fill the screen; fonts are
		// overridden before the attributes are applied and the dialog is shown.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.getWindow().setAttributes(lp);
		dialog.show();
	}

	/**
	 * Loads the start-hour choices into both parallel lists; an error leaves them empty, so the
	 * next tap on the field requests them again.
	 */
	void callMeetingStHours(){
		mStartHoursValues.clear();
		mStartHoursNames.clear();
		
		MeetingMethods.GetMeetingHourStarts(getActivity(), new AsyncDoneListListner() {
			
			@Override
			public void onError(String error) {
				
			}
			
			@Override
			public void onCompleted(ArrayList<String> values,ArrayList<String> names) {
				mStartHoursNames.addAll(names);
				mStartHoursValues.addAll(values);
				// The first start hour is selected at once, which also clears any time slot and
				// meeting point already chosen.
				if(mStartHoursValues.size()>0){
					stHoursPicker.setVisibility(View.VISIBLE);
					stHoursPicker.setData(mStartHoursNames);
					stHoursSelected(0);
				}
				else{						
					Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_sthours_avail));
					stHoursPicker.setVisibility(View.GONE);
					selected_stHours="";
					isStHoursPickVisible=false;
				}
			}
		});
	}
	
	/**
	 * List adapter over mSelPeoples for the status dialog; one row per attendee with photo or
	 * initials, name, company, job title and a colored status line.
	 */
	private class PeopleStatueAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;

		public PeopleStatueAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mSelPeoples.size();
		}

		class ViewHolder {
			TextView nophoto_label,text, number,statusTxt,jobTitle;
			ImageView icon;
		}

		/**
		 * Returns the position itself; nothing in this dialog reads items through the adapter.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are inflated once and their views cached in a ViewHolder on the row tag; recycled
		 * rows take the cached holder and get every field set again, so no value leaks from a
		 * previous attendee.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view=convertView;
			if (view == null) {
				view = mInflater.inflate(R.layout.addmorelistview, null);
				holder = new ViewHolder();
				holder.nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
				holder.text =  (TextView) view.findViewById(R.id.viewedname);
				holder.number = (TextView) view.findViewById(R.id.viewednameandstate);
				holder.icon =  (ImageView) view.findViewById(R.id.viewedimage);
				holder.statusTxt= (TextView) view.findViewById(R.id.statusText);
				holder.jobTitle =  (TextView) view.findViewById(R.id.jobTitle);
				view.findViewById(R.id.checkBox1).setVisibility(View.GONE);
				view.findViewById(R.id.radioButton1).setVisibility(View.GONE);
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.nophoto_label.setTypeface(StaticData.typeface_bold);
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.statusTxt.setTypeface(StaticData.typeface_regular);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);
				holder.statusTxt.setVisibility(View.VISIBLE);
				view.setTag(holder);
			} else
				holder = (ViewHolder) view.getTag();
			
			try{

				// A non-blank photo value is loaded with Picasso into the image, using the
				// no-photo drawable while loading and on failure; otherwise the initials label is
				// shown with a background color set by Utils.
				if (mSelPeoples.get(position).getPhotoGuid().trim().length() > 0) {					
					Picasso.with(getActivity())
							.load(mSelPeoples.get(position).getPhotoGuid())											
							.placeholder(R.drawable.nophoto)
							.error(R.drawable.nophoto)
							.into(holder.icon);
					
					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				} else {
					
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mSelPeoples.get(position).getPhotoGUIDText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}
					holder.text.setText(mSelPeoples.get(position).getPersonName());
					
					if(mSelPeoples.get(position).getCompanyName()!=null && mSelPeoples.get(position).getCompanyName().trim().length()>0){
						holder.number.setText(mSelPeoples.get(position).getCompanyName());
						holder.number.setVisibility(View.VISIBLE);					
					}else
						holder.number.setVisibility(View.GONE);


					if(mSelPeoples.get(position).getJobTitle()!=null && mSelPeoples.get(position).getJobTitle().trim().length()>0){
						holder.jobTitle.setText(mSelPeoples.get(position).getJobTitle());
						holder.jobTitle.setVisibility(View.VISIBLE);					
					}else
						holder.jobTitle.setVisibility(View.GONE);


					// Available attendees get a green status and a black name, all others a red
					// status and a red name, matching the dialog's note about highlighted people.
					if(mSelPeoples.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("available")){						
						holder.statusTxt.setTextColor(getResources().getColor(R.color.green));
						holder.text.setTextColor(getResources().getColor(R.color.black));
					}else{
						holder.statusTxt.setTextColor(getResources().getColor(R.color.redcolor));
						holder.text.setTextColor(getResources().getColor(R.color.redcolor));
					}					

					// "Available" and both spellings of not available map to localised words; any
					// other status is shown as received after the localised status label.
					if(mSelPeoples.get(position).getCanReceiveMeetingRequest().trim().equalsIgnoreCase("Available"))  
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.status)+": "+StringsModel.getStrings().optString(StringsModel.available));
					else if(mSelPeoples.get(position).getCanReceiveMeetingRequest().trim().equalsIgnoreCase("Not Available") || mSelPeoples.get(position).getCanReceiveMeetingRequest().trim().equalsIgnoreCase("NotAvailable"))
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.status)+": "+StringsModel.getStrings().optString(StringsModel.not_avail));
					else
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.status)+": "+mSelPeoples.get(position).getCanReceiveMeetingRequest());


			}catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
	}
}
