/*
 * Fetches one meeting's history from the Meeting/GetMeetingHistory endpoint and lists each entry's
 * description with its date. onCreate builds the screen and starts the fetch only when a network
 * is available, otherwise showing a network alert. The response callback refills the static
 * description and date lists together, then sets a fresh Historyadapter that reads them by
 * position, and shows a no-data message when nothing was added.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * meetingId and category are set by the caller before launch. Rows are kept in static lists that
 * outlive this instance; each fetch and onBackPressed clear them.
 */
public class ViewHistory extends BaseActivityForNoMenu {
	TextView headerTitleTextView;
	private ListView lv;
	/**
	 * messagesfrom and date each get one element per parsed row, so equal indexes belong to the
	 * same history entry.
	 */
	static ArrayList<String>  messagesfrom=new ArrayList<String>();
	static ArrayList<String>  comment=new ArrayList<String>();
	static ArrayList<String>  date=new ArrayList<String>();
	public static String meetingId;
	public static String category;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		try{
			setContentView(R.layout.viewhistory);

			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			headerTitleTextView=(TextView)findViewById(R.id.jujamatitle);
			headerTitleTextView.setText(StringsModel.getStrings().optString(StringsModel.meeting_history_title));
			lv=(ListView)findViewById(android.R.id.list);
			new TrackDetails(ViewHistory.this,"MeetingHistory");

			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onBackPressed();
				}
			});


			// The list is set to a transparent cache colour hint and to draw no selection over its
			// rows.
			lv =(ListView)findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setSelected(false);
			lv.setDrawSelectorOnTop(false);
			// With no network the list gets no adapter and the no-data layout stays hidden.
			if(NetworkCheck.CheckNetwork(getApplicationContext())){
				getMeetingHistory();
			}else{
				Utils.showNetworkOfFAlert(this);
			}

			CustomFont  sample=new  CustomFont();
			sample.overrideFonts(findViewById(android.R.id.content));
		}catch(Exception ee){
			ee.printStackTrace();
		}

	}




	/**
	 * The adapter holds no data of its own, so the row count follows messagesfrom.size() at every
	 * call.
	 */
	public class Historyadapter extends BaseAdapter{

		private LayoutInflater mInflater;
		ViewHolder holder;
		public Historyadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return messagesfrom.size();
		}

		@Override
		public Object getItem(int position) {
			// The position itself stands in for a row object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			 
			// Rows are inflated once and reused; the ViewHolder stored in the tag saves the
			// lookups and typeface setup on reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.historyview, null);
				holder =  new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.inviteename);
				holder.time = (TextView) convertView.findViewById(R.id.timeslotactual);
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.time.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} 
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			try{
				// Descriptions pass through Utils.convertHTMLTEXT; dates were already localized
				// when parsed.
				holder.text.setText(Utils.convertHTMLTEXT(messagesfrom.get(position)));
				holder.time.setText(date.get(position));
			}catch(Exception ee){
				ee.printStackTrace();
			}
			
			return convertView;



		}

		class ViewHolder {
			TextView text;
			TextView time;
			ImageView icon;
			RelativeLayout rLayout;
		}






	}

	@Override
	public void onBackPressed() {
		// The lists are static, so clearing them here keeps the next opening from showing stale
		// rows.
		messagesfrom.clear();
		comment.clear();
		date.clear();
		finish();
	}

	void getMeetingHistory(){
		Utils.showProgessBar(ViewHistory.this, true);
		// A builder with only query parameters renders as
		// "?conferenceId=...&meetingId=...&type=...", which is appended to the endpoint path.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("meetingId",	meetingId);
		builder.appendQueryParameter("type",		category);
		RESTServiceCall.callGETMethod(this, "Meeting/GetMeetingHistory" + builder.toString(), null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String errorMessage, JSONObject returnedObject) {
						try{
							// Clearing first keeps repeat fetches from duplicating rows, and
							// leaves the list empty when the server returns an error.
							messagesfrom.clear();
							comment.clear();
							date.clear();
							if(errorMessage!=null && errorMessage.trim().length()>0){
								Utils.showAlertDialog(ViewHistory.this,  errorMessage);
							}else{
								// Rows come from ResultData.Data.Table; any missing level leaves
								// the lists empty, and null array elements are skipped.
								if(returnedObject!=null && returnedObject.optJSONObject("ResultData")!=null && returnedObject.optJSONObject("ResultData").optJSONObject("Data")!=null){
									JSONArray historyRows=returnedObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
									if(historyRows!=null){
										for(int i = 0; i<historyRows.length(); i++){
											if(historyRows.optJSONObject(i)!=null){
												messagesfrom.add(historyRows.optJSONObject(i).optString("Description"));
												date.add(Utils.getLocalizedMonth(historyRows.optJSONObject(i).optString("DisplayHistoryDate")));
											}
										}
									}
								}
							}
						}catch(Exception ee){
							Utils.showToast(ViewHistory.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
						}finally{
							// This runs after success, server error and parse failure alike, so
							// the progress bar is always hidden and an empty result always shows
							// the no-data message.
							Utils.showProgessBar(ViewHistory.this, false);
							lv.setAdapter(new Historyadapter(ViewHistory.this));
							if (messagesfrom.size() == 0) {
								findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

								TextView textView = (TextView) findViewById(R.id.nodataTextView);
								textView.setText(StringsModel.getStrings().optString(StringsModel.no_history_found));

							}
						}
					}
				});
	}
}
