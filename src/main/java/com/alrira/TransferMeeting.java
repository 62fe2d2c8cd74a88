/*
 * Shows a full-screen list of people the logged-in user can transfer a meeting to, and sends the
 * transfer. onCreate fetches candidates with getPersonsToTransferMeeting only when the static
 * mPeopleList is empty; otherwise it rebinds the list it already holds. The fetch fills
 * mPeopleList, mSelected and mPersonIds_check, which Viewadapter reads to draw each row and
 * updates when a row is tapped. The transfer button joins the ids marked true in mSelected and
 * posts them with transferMeetingRequest; on success goBackAfterTransfer clears the static state
 * and navigates away. meetingId and host must be set before the screen opens, because both
 * requests and every row bind read them.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferMeeting extends BaseActivityForNoMenu {
	/**
	 * Static, so it outlives this activity instance; a non-empty list makes onCreate reuse it
	 * instead of fetching again.
	 */
	public static ArrayList<People_BO> mPeopleList=  new ArrayList<People_BO>();
	/**
	 * Read only in goBackAfterTransfer: 0 allows a return to Agenda when isFromMySchedule is set;
	 * any other value always goes to MyMeetingsActivity.
	 */
	public static int cmgfrom;
	/**
	 * Ids of people already in the meeting, taken from ParticipantIds; their rows hide the
	 * checkbox and show a host or already-invited label.
	 */
	public static ArrayList<String> mPersonIds_check = new ArrayList<String>();
	/**
	 * Person id to checked state. Fetched people are added as false only when no entry exists, so
	 * a choice survives a refetch unless the map has been cleared.
	 */
	public static HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
	private Button addToInviteList;
	private ListView lv;
	static Viewadapter viewadapter;

	/**
	 * Consumed by goBackAfterTransfer, which resets it to false before opening Agenda.
	 */
	public static boolean isFromMySchedule=false;
	int exception = 0;
	static String conferenceId;
	static String comingfrom="";
	/**
	 * Rebuilt on each transfer tap and sent as participantIds.
	 */
	private String selectedIDs="";
	/**
	 * meetingId goes into the fetch URL and the transfer body; host is trimmed and compared with
	 * person ids to mark the host row, so it must not be null when rows bind.
	 */
	public static String meetingId,host;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try{
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.addmorepeople);
			// Makes the window fill the screen in both directions.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			findViewById(R.id.header).setVisibility(View.VISIBLE);
			findViewById(R.id.searchlayout).setVisibility(View.GONE);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.transfer_meeting_title));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Clearing the statics before finishing makes the next opening fetch a fresh
					// list.
					mPeopleList.clear();
					mPersonIds_check.clear();
					mSelected.clear();
					finish();
				}
			});
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setTextFilterEnabled(true);
			// The list is empty on a first visit or after any clear, so only then is the server
			// queried.
			if(mPeopleList.size()==0){
				if(NetworkCheck.CheckNetwork(getApplicationContext())){

					getPersonsToTransferMeeting();

				}else{
					Utils.showNetworkOfFAlert(this);
				}

			}else{
				lv.setAdapter(new Viewadapter(getApplicationContext()));
			}
			Button cancel = (Button) findViewById(R.id.cancel);

			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onBackPressed();
				}
			});
			addToInviteList = (Button) findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.transfer_btn));
			addToInviteList.setTypeface(StaticData.typeface_bold);
			addToInviteList.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Reset first so repeated taps do not append to the previous list.
					selectedIDs="";

					// Order follows HashMap iteration, not list order. Example:
					// {"12":true,"7":false,"30":true} can give "12,30," and, after the trailing
					// comma is removed, "12,30".
					for(String key : mSelected.keySet())
					{
						if(mSelected.get(key))
						{
							selectedIDs=selectedIDs+key+",";
						}
					}

					// When nothing is true the string is still empty and has no comma to strip, so
					// the alert path is taken instead.
					if (mSelected.containsValue(true)) {
						// drop the trailing comma
						selectedIDs=selectedIDs.substring(0,selectedIDs.lastIndexOf(","));
						if(NetworkCheck.CheckNetwork(getApplicationContext())){
							transferMeetingRequest();
						}else{
							Utils.showNetworkOfFAlert(TransferMeeting.this);
						}

					} else {
						Utils.showAlertDialog(TransferMeeting.this,StringsModel.getValue(StringsModel.alert_select_people));
					}
				}


			});



		}catch(Exception e){e.printStackTrace();}
	}

	//API call for TransferMeetingRequest
	void transferMeetingRequest(){
		// Each outcome hides this again, either at the start of the callback or in the catch.
		Utils.showProgessBar(this, true);
		try{
			JSONObject param=new JSONObject();
			// Conference and requester ids come from the logged-in user; participantIds is the
			// comma-joined selection.
			param.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			param.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			param.put("participantIds", selectedIDs);
			param.put("meetingId",meetingId);
			RESTServiceCall.callPostMethod(TransferMeeting.this,"Meeting/TransferMeetingRequest", param, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String result,JSONObject json) {
					Utils.showProgessBar(TransferMeeting.this, false);
					// A non-blank result string is shown as the error text; only otherwise is the
					// JSON ResultData inspected.
					if(result!=null&&result.trim().length()>0) {
						Utils.showAlertDialog(TransferMeeting.this,result);
					}else if(json!=null && json.optJSONObject("ResultData")!=null){
						// Success is a case-insensitive "success" substring in ResultMessage;
						// anything else shows DisplayMessage as an alert and the screen stays
						// open.
						if(json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
							Utils.showToast(TransferMeeting.this,json.optJSONObject("ResultData").optString("DisplayMessage"));
							new  TrackDetails(TransferMeeting.this,"MeetingTransferred");
							Utils.showToast(TransferMeeting.this, StringsModel.getValue(StringsModel.alert_meeting_transfer_success));
							// The meeting's calendar entry is removed before navigating away.
							new AddOrRemoveCalUtils(TransferMeeting.this,meetingId,"Meeting",false).removeFromCalendar();
							goBackAfterTransfer();
						}else
							Utils.showAlertDialog(TransferMeeting.this,json.optJSONObject("ResultData").optString("DisplayMessage"));
					}
				}
			});
		}catch (Exception e){
			Utils.showProgessBar(this, false);
			Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}

	}
	/**
	 * Clears all three static collections, then routes: cmgfrom 0 with isFromMySchedule goes to
	 * Agenda, every other case clears MyMeetingsActivity values and opens it; both use CLEAR_TOP
	 * and this activity finishes.
	 */
	private void goBackAfterTransfer(){
		mSelected.clear();
		mPersonIds_check.clear();
		mPeopleList.clear();
		if (cmgfrom == 0) {
			if(TransferMeeting.isFromMySchedule){
				TransferMeeting.isFromMySchedule=false;
				startActivity(new Intent(TransferMeeting.this, Agenda.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}else{
				MyMeetingsActivity.clearAllvalues();
				startActivity(new Intent(getApplicationContext(), MyMeetingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}

		}else{
			MyMeetingsActivity.clearAllvalues();
			startActivity(new Intent(getApplicationContext(), MyMeetingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		finish();
	}
	//API call for GetPersonsToTransferMeeting
	void getPersonsToTransferMeeting(){

		Utils.showProgessBar(this, true);
		// The list and participant ids are reset before the request, but mSelected is kept, so
		// earlier checks persist.
		mPeopleList.clear();
		mPersonIds_check.clear();
		RESTServiceCall.callGETMethod(TransferMeeting.this, "Meeting/GetPersonsToTransferMeeting?personId="+ UservaluesModel.getLoginUserValues().getUserId()+"&companyId="+UservaluesModel.getLoginUserValues().getFkCompanyId()+"&meetingId="+meetingId, null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject json) {
				Utils.showProgessBar(TransferMeeting.this, false);
				// Same error handling as the transfer: non-blank text is shown, and the JSON is
				// used only when ResultData.Data exists; otherwise the list stays empty and
				// nodataLayout is left as it was.
				if(result!=null&&result.trim().length()>0) {

					Utils.showAlertDialog(TransferMeeting.this,result);

				}else if(json!=null&&json.optJSONObject("ResultData")!=null
						&& json.optJSONObject("ResultData").optJSONObject("Data")!=null){

					JSONArray personArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CompanyPersons");
					JSONArray participantArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ParticipantIds");
					if (personArray!=null)
						for (int i = 0; i < personArray.length(); i++) {

							JSONObject personObj = personArray.optJSONObject(i);
							if (personObj != null) {
                                People_BO bo = new People_BO();
								bo.setPersonName(personObj.optString("PersonName").trim());
								bo.setCompanyName(personObj.optString("CompanyName").trim());
								bo.setPersonId(personObj.optString("PKPersonId"));
								bo.setPhotoGuid(personObj.optString("PhotoGuid"));
								bo.setJobTitle(personObj.optString("JobTitle"));
								bo.setPhotoGUIDText(personObj.optString("PhotoGuidText"));
								bo.setParticipationId(personObj.optString("PKParticipationId"));
								bo.setStatus(personObj.optString("STATUS"));
								// New ids start unchecked; an existing entry keeps its value.
								if(!mSelected.containsKey(bo.getPersonId()))
									mSelected.put(bo.getPersonId(),false);
								// A missing or blank flag defaults to "true", so only an explicit
								// non-true value blocks selection.
								if(personObj.optString("CanReceiveMeetingRequest").trim().length() > 0)
									bo.setCanReceiveMeetingRequest(personObj.optString("CanReceiveMeetingRequest"));
								else
									bo.setCanReceiveMeetingRequest("true");
								mPeopleList.add(bo);
							}
						}

					if(participantArray!=null)
						for (int i = 0; i < participantArray.length(); i++) {
							JSONObject participantObj = participantArray.optJSONObject(i);

							if (participantObj != null) {
								// Personids is a comma-separated id string. "5,9" replaces the
								// whole list with a new mutable list ["5","9"]; "5" is appended to
								// the current list.
								String json_ids = participantObj.optString("Personids");
								if(!json_ids.equals("") && json_ids.trim().length()>0)
								{		if(json_ids.contains(",")){
									List<String> items = Arrays.asList(json_ids.split(","));
									mPersonIds_check = new ArrayList<String>(items);
								}else{
									mPersonIds_check.add(json_ids);
								}

								}

							}
						}
					Utils.showProgessBar(TransferMeeting.this, false);
					// Bound only after both arrays are processed, so rows see the final
					// participant ids; nodataLayout follows the list size.
					viewadapter=new Viewadapter(TransferMeeting.this);
					lv.setAdapter(viewadapter);
					if(mPeopleList.size()==0) {
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
					}else{
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Clears the static state so the next opening fetches again, and finishes without calling
		// the superclass.
		mPeopleList.clear();
		mPersonIds_check.clear();
		mSelected.clear();
		finish();

	}
	/**
	 * Reads the activity's static collections directly; getItem and getItemId both return the
	 * position.
	 */
	private class Viewadapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Viewadapter(Context context) {

			super();
			mInflater = LayoutInflater.from(TransferMeeting.this);
		}

		public int getCount() {
			return mPeopleList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		/**
		 * One holder field reused across calls and reassigned on every bind.
		 */
		ViewHolder holder = null;

		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated without a parent; the radio button is hidden so that only the checkbox
				// acts as the selector.
				convertView = mInflater.inflate(R.layout.addmorelistview, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);
				holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
				holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
				holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
				holder.statusTxt=(TextView) convertView.findViewById(R.id.statusText);
				holder.jobTitle=(TextView) convertView.findViewById(R.id.jobTitle);
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.nophoto_label.setTypeface(StaticData.typeface_bold);
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.statusTxt.setTypeface(StaticData.typeface_regular);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);
				convertView.findViewById(R.id.radioButton1).setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// The checkbox is looked up on every bind instead of being cached in the holder.
				final CheckBox checkbox = (CheckBox)convertView.findViewById( R.id.checkBox1 );
				holder.text.setText(mPeopleList.get(position).getPersonName());
				// A non-blank photo address loads through Picasso with nophoto as placeholder and
				// error image; otherwise the text label is shown with a background colour.
				if (mPeopleList.get(position).getPhotoGuid().trim().length() > 0) {

					Picasso.with(TransferMeeting.this).load(mPeopleList.get(position).getPhotoGuid())
							.placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);

					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);

				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mPeopleList.get(position).getPhotoGUIDText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}
				if (mPeopleList.get(position).getCompanyName().length() > 0) {
					holder.number.setText(mPeopleList.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);

				}
				if (mPeopleList.get(position).getJobTitle().length() > 0) {
					holder.jobTitle.setText(mPeopleList.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}
				// Defaults are reset on each bind because recycled rows keep the previous person's
				// visibility.
				checkbox.setVisibility(View.VISIBLE);
				holder.statusTxt.setVisibility(View.GONE);
				// Row precedence: the current user shows "(you)"; an existing participant shows
				// host or already invited; then a blocked receiver (checked outside CNSSummit
				// builds), the host, a confirmed status, and finally a selectable checkbox.
				if(mPeopleList.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mPeopleList.get(position).getPersonName()+" ("+StringsModel.getStrings().optString(StringsModel.you)+")");
				}else if(mPersonIds_check.contains(mPeopleList.get(position).getPersonId()))
				{
					checkbox.setVisibility(View.GONE);
					if(host.trim().equals(mPeopleList.get(position).getPersonId())){
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.meeting_host));
						holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this,R.color.host_color));


					}else {
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.already_invited));
						holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this,R.color.existing_part_color));
					}
					holder.statusTxt.setVisibility(View.VISIBLE);
				}
				else

				//Invsible select person when cannotReceiveMeetingRequest is false


				//Never check the indicator for CNS Summit
				if (BuildConfig.BUILDTYPE!= BuildType.CNSSummit &&!mPeopleList.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("true"))
				{
					// This branch also needs a mPersonIds_check miss; in CNSSummit builds it is
					// skipped, so such people keep a checkbox and a tap is refused in
					// isAddorRemovePeople.
					checkbox.setVisibility(View.GONE);
					holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this,R.color.cannotsend_color));
					// Alert message if call flag false
					holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee));
					holder.statusTxt.setVisibility(View.VISIBLE);
				}
				else if (host.trim().equals(mPeopleList.get(position).getPersonId())) {
					// The host is not selectable even when not listed in mPersonIds_check.
					checkbox.setVisibility(View.GONE);
					holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.meeting_host));
					holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this,R.color.host_color));
					holder.statusTxt.setVisibility(View.VISIBLE);

				}

				else if (mPeopleList.get(position).getStatus().equalsIgnoreCase("confirmed") )
				{
					// A status equal to "confirmed" in any case hides the checkbox and shows a
					// confirmed label.
					checkbox.setVisibility(View.GONE);
			   // Got Text from labels
					holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.confirmed));
					holder.statusTxt.setTextColor(ContextCompat.getColor(TransferMeeting.this,R.color.confim_color));
					holder.statusTxt.setVisibility(View.VISIBLE);

				}else{
					checkbox.setVisibility(View.VISIBLE);

				}

				// The drawable reflects mSelected rather than the CheckBox's own checked state.
				if(mSelected.size()>0&&mSelected.get(mPeopleList.get(position).getPersonId()).equals(true)) {
					checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
				}
				else{
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				}
				// Listeners are rebound on each bind with the current position, so a recycled view
				// toggles the person it now shows.
				checkbox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Hidden checkboxes ignore taps; the row click below applies the same
						// toggle to the whole row.
						if(checkbox.getVisibility()==View.VISIBLE) {
							if(isAddorRemovePeople(position)){
								checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
							}
							else{
								checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
							}
						}
					}
				});
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if(checkbox.getVisibility()==View.VISIBLE) {
							if(isAddorRemovePeople(position)){
								checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
							}
							else{
								checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
							}
						}
					}
				});
			}catch (Exception e){e.printStackTrace();}
			return convertView;
		}
		/**
		 * Returns the new selected state. Exactly "false" shows an alert (a CNS basic alert for
		 * non-premium participants in CNSSummit builds) and forces false; "true" in any case
		 * toggles the entry. Any other value, such as "FALSE", returns false and leaves mSelected
		 * unchanged.
		 */
		boolean isAddorRemovePeople(int position){
			if (mPeopleList.get(position).getCanReceiveMeetingRequest().equals("false")){
				if(BuildConfig.BUILDTYPE== BuildType.CNSSummit&&!UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeopleList.get(position).getParticipationId()))
					Utils.showAlertDialog(TransferMeeting.this,UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
				else
					Utils.showAlertDialog(TransferMeeting.this,StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
				mSelected.put(mPeopleList.get(position).getPersonId(),false);
				return false;
			}else if (mPeopleList.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("true")){



				if(mSelected.get(mPeopleList.get(position).getPersonId()).equals(false)){
					mSelected.put(mPeopleList.get(position).getPersonId(),true);
					return true;
				}

				else{
					mSelected.put(mPeopleList.get(position).getPersonId(),false);
					return false;
				}

			}

			return false;
		}
		/**
		 * Caches the row's child views so that recycled rows skip findViewById.
		 */
		class ViewHolder {
			TextView text,number,nophoto_label,statusTxt,jobTitle;
			ImageView statusicon;
			ImageView icon;
			RelativeLayout rLayout;
		}
	}

}
