/*
 * Shows the logged-in user's push alerts in a list and lets the user mark them read, one at a time
 * or from an edit mode. onCreate sets up the screen and, when online, calls
 * callGetUserPushNotificationList, which refills the shared alerts list from the server response
 * and creates or refreshes the adapter. Tapping an unread row posts a status update, sets that row
 * to "R" locally and opens ShowAlertDesc; tapping any other row opens it directly. In edit mode,
 * taps toggle ids in selIds, and the menu's read actions go through callUpdateStatus, which leaves
 * edit mode and reloads the list. The options menu is rebuilt through invalidateOptionsMenu
 * whenever isInEditMode, selIds or alerts change.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.AlertBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowAlerts extends BaseActivity {
	private ListView lv;
	/**
	 * The adapter keeps a reference to this same list object, so the reload clears and refills it
	 * in place; assigning a new list here would leave the adapter showing the old one.
	 */
	public ArrayList<AlertBO> alerts = new ArrayList<AlertBO>();
	private AlertsAdapter viewadapter;
	/**
	 * Static, so the value outlives this activity instance; it is reset to "" when the screen
	 * finishes after a "pushAlerts" launch.
	 */
	private static String comingFrom ="";
	/**
	 * Holds the ids of the rows selected in edit mode; only true values are ever stored, and
	 * deselecting removes the key, so its size is the number of selected rows and decides which
	 * read action the menu offers.
	 */
	Map<Long, Boolean> selIds = new HashMap<Long, Boolean>();
	/**
	 * Index of the last row tapped outside edit mode; the status-update callback uses it to find
	 * the alert to mark read and open.
	 */
	private int clickedposition=0;
	private boolean isInEditMode = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.h_menu_alerts, menu);
		if(isInEditMode){
			menu.findItem(R.id.cancelItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.cancel)).setIcon(R.drawable.splash_skip);
			// With nothing selected, only Read All is offered, falling back to the literal "Read
			// All" when the localized string is empty; once a row is selected it switches to Mark
			// as read.
			if(selIds.size()==0){
				menu.findItem(R.id.readAllItem).setVisible(true).setTitle((StringsModel.getValue(StringsModel.read_all).length()>0)?StringsModel.getValue(StringsModel.read_all):"Read All");
				menu.findItem(R.id.readItem).setVisible(false).setTitle(StringsModel.getValue(StringsModel.mark_as_read));
			}else{
				menu.findItem(R.id.readAllItem).setVisible(false);
				menu.findItem(R.id.readItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.mark_as_read));
			}
			menu.findItem(R.id.editItem).setVisible(false);
		}else{
			menu.findItem(R.id.cancelItem).setVisible(false);
			menu.findItem(R.id.readAllItem).setVisible(false);
			menu.findItem(R.id.readItem).setVisible(false).setTitle(StringsModel.getValue(StringsModel.mark_as_read));
			// Edit is hidden on an empty list, because there would be nothing to select.
			if(alerts.size()>0){
				menu.findItem(R.id.editItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.edit));
			}else{
				menu.findItem(R.id.editItem).setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.cancelItem:
			// Cancel goes through onBackPressed, which leaves edit mode rather than closing the
			// screen while editing.
			onBackPressed();
			return true;
		case R.id.editItem:
			isInEditMode = true;
			invalidateOptionsMenu();
			// Redraws every row so the arrow icons turn into checkboxes.
			viewadapter.notifyDataSetInvalidated();
			return true;
		case R.id.readAllItem:
			// An empty id string together with the "All" status marks every alert read.
			callUpdateStatus("", "All");
			return true;
		case R.id.readItem:
			if(selIds.size()>0){
				// Joins the selected ids with commas: keys 5 and 9 first give "5,9," and the
				// trailing comma is then dropped to give "5,9". The order follows HashMap
				// iteration, and the size check above guarantees there is a character to delete.
				StringBuffer strBuffer=new StringBuffer();
				for(Long id: selIds.keySet())
					strBuffer.append(id+",");
				strBuffer.deleteCharAt(strBuffer.length()-1);
				callUpdateStatus(strBuffer.toString(), "");
			}
			return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * This method clears the selection and brings the screen back to normal mode
	 */
	void clearEditMode(){
		// The selection is cleared before the menu and rows are redrawn, so both show the normal
		// mode with no checkboxes left on.
		selIds.clear();
		isInEditMode= false;
		invalidateOptionsMenu();
		viewadapter.notifyDataSetChanged();
	}

	/**
	 * This method is used to update status of the push alerts in server.
	 * @param altIds => comma separated alert ids as a string, or empty if it is for all records
	 * @param status => "All" for the read all operation, otherwise empty
	 */
	void callUpdateStatus(String altIds, String status){
		// The status update runs only when online. Its callback ignores the result string, leaves
		// edit mode and then reloads the list, checking the network again because it may have
		// dropped meanwhile.
		if(NetworkCheck.CheckNetwork(getApplicationContext())){
			PushAlertMethonds.callUpdateUserPushNotificationStatus(this, altIds,status ,new AsyncDoneListener() {

				@Override
				public void onComplete(String result) {
					//Clear edit mode
					clearEditMode();

					// CALL LIST API TO UPDATE 
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						callGetUserPushNotificationList();
					} else {
						Utils.showNetworkOfFAlert(ShowAlerts.this);
					}	
				}
			});
		}else{
			Utils.showNetworkOfFAlert(this);
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
			menudrawerSupport.intializeMenudrawer(this, R.layout.presentations_lay);
			findViewById(R.id.searchlayout).setVisibility(View.GONE);
			findViewById(R.id.typeLayout).setVisibility(View.GONE);
			// Tab id 11 supplies both the tracked tab name and the title; when no tab name is
			// found, the localized alerts title is used for both.
			String tabName = Utils.getTabDPNameById(11);
			if (tabName != null) {
				TrackDetails.tabName = tabName;
				Utils.CURRENT_MENU = Utils.checkTabExistsById(11);
			}else{
				TrackDetails.tabName=StringsModel.getStrings().optString(StringsModel.alerts_title);
			}
			// May be null when the extra is absent; onBackPressed checks for that.
			comingFrom = getIntent().getStringExtra("launchFor");
			if(tabName != null){
				setTitle(tabName);
			}else{
				setTitle(StringsModel.getStrings().optString(StringsModel.alerts_title));
			}

			((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			lv = (ListView) this.findViewById(R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);

			// The list is only requested when online; otherwise the screen keeps the no-data setup
			// from the layout.
			if(NetworkCheck.CheckNetwork(getApplicationContext())){
				callGetUserPushNotificationList();
			}else{
				Utils.showNetworkOfFAlert(this);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void onBackPressed() {
		if(isInEditMode){
			clearEditMode();
		}else{
			// A launch marked "pushAlerts" simply finishes back to the caller; any other launch
			// uses the shared back handling for first-level screens.
			if(comingFrom!=null && comingFrom.equalsIgnoreCase("pushAlerts")){
				comingFrom="";
				finish();
			}else{
				Utils.onBackPressedFromFirstLevelScreens(ShowAlerts.this);
			}
		}
	}

	private void callGetUserPushNotificationList() {
		Utils.showProgessBar(this, true);

		// Query built from the logged-in user's conference id and user id.
		String methodName = "PushAlert/GetUserPushNotificationList?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&"
				+ "personId=" + UservaluesModel.getLoginUserValues().getUserId();

		RESTServiceCall.callGETMethod(this, methodName,null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errorMsg, JSONObject jObjRes) {
				try{

					Utils.showProgessBar(ShowAlerts.this, false);
					// Clearing before checking the error means a failed or empty response leaves
					// an empty list and shows the no-data panel.
					alerts.clear();

					if(errorMsg != null && errorMsg.trim().length() > 0){
						Utils.showAlertDialog(ShowAlerts.this, errorMsg);
					}else{

						// The entries are read from ResultData.Data.PushNotificationList; if any
						// level is missing, the list stays empty.
						if(jObjRes != null && jObjRes.optJSONObject("ResultData") != null && jObjRes.optJSONObject("ResultData")
								.optJSONObject("Data") != null){

							JSONArray jArr = jObjRes.optJSONObject("ResultData")
									.optJSONObject("Data").optJSONArray("PushNotificationList");

							if(jArr != null && jArr.length() > 0){

								for(int i = 0; i < jArr.length(); i++){
									JSONObject jsonObject = jArr.optJSONObject(i);
									if(jsonObject != null){
										AlertBO alert = new AlertBO();	
										// A missing Id becomes -1, so several such alerts would
										// share one key in selIds.
										alert.setId(jsonObject.optLong("Id", -1));
										alert.setTitle(jsonObject.optString("Title"));
										alert.setStatus(jsonObject.optString("Status"));
										alert.setDescription(jsonObject.optString("Description"));
										// The display date is passed through
										// Utils.getLocalizedMonth before it is stored.
										alert.setAnnounceDate(Utils.getLocalizedMonth(jsonObject.optString("DisplayMomentNew")));
										alert.setAlertType(jsonObject.optString("AlertType"));
										alert.setValue(jsonObject.optString("Value"));
										alerts.add(alert);
									}
								}
							}
						}
					}
					if (alerts.size()> 0) {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						// The adapter is created once and then only notified, since it already
						// reads the refilled shared list.
						if(viewadapter != null && lv.getAdapter()!=null){
							viewadapter.notifyDataSetChanged();
						}else{
							viewadapter = new AlertsAdapter(ShowAlerts.this, alerts);
							lv.setAdapter(viewadapter);
						}
					} else {
						if(viewadapter != null){
							viewadapter.notifyDataSetChanged();
						}
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_no_alert_this_time));
					}
					// Rebuilds the menu so the Edit item follows the new list size.
					invalidateOptionsMenu();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Posts personId and pushNotificationId for one alert. On success it marks the alert at
	 * clickedposition as "R", redraws the rows and opens the detail screen, handing the alert over
	 * through the static ShowAlertDesc.alertBO.
	 */
	void callUpdateUserPushNotificationStatus(Long alertId){
		try{
			Utils.showProgessBar(this, true);
			JSONObject paramJson = new JSONObject();
			paramJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			paramJson.put("pushNotificationId", alertId);
			RESTServiceCall.callPostMethod(ShowAlerts.this, "PushAlert/UpdateUserPushNotificationStatus", paramJson, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject jObjRes) {
					if(errorMsg != null &&errorMsg.trim().length() > 0){
						Utils.showProgessBar(ShowAlerts.this, false);
						Utils.showAlertDialog(ShowAlerts.this, errorMsg);
					}else if(jObjRes != null){
						try{
							Utils.showProgessBar(ShowAlerts.this, false);
							alerts.get(clickedposition).setStatus("R");
							viewadapter.notifyDataSetChanged();
							ShowAlertDesc.alertBO=alerts.get(clickedposition);
							startActivity(new Intent(ShowAlerts.this, ShowAlertDesc.class));
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Binds each alert to a row and attaches the tap and long-press handlers that drive selection
	 * and opening.
	 */
	private class AlertsAdapter extends BaseAdapter {
		private ArrayList<AlertBO> alerts = null;
		private LayoutInflater mInflater;

		public AlertsAdapter(ShowAlerts activity, ArrayList<AlertBO> items) {
			mInflater = LayoutInflater.from(activity);
			// Holds the activity's list itself, so changes made by the activity show after
			// notifyDataSetChanged.
			this.alerts = items;
		}

		@Override
		public int getCount() {
			return alerts.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read straight from alerts by position, not through getItem or getItemId.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		private ViewHolder holder = null;

		/**
		 * Sets up the row view displaying each alert's data.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A row layout is inflated and styled only when no recycled view is given; its views
			// are cached in the tag and reused on later binds.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.alertslist, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.title);
				holder.postedOn = (TextView) convertView.findViewById(R.id.postedOn);
				holder.desc = (TextView) convertView
						.findViewById(R.id.description);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.icon.setVisibility(View.GONE);
				holder.arrow = (ImageView) convertView.findViewById(R.id.icon);
				holder.postedOn.setTypeface(StaticData.typeface_italic);
				holder.desc.setTypeface(StaticData.typeface_regular);
				holder.desc.setTextColor(ContextCompat
						.getColor(ShowAlerts.this, R.color.black));
				holder.postedOn.setTextColor(ContextCompat.getColor(
						ShowAlerts.this, R.color.black));
				holder.title.setAutoLinkMask(Linkify.WEB_URLS);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.title.setText(alerts.get(position).getTitle());
			holder.postedOn.setText(alerts.get(position).getAnnounceDate());
			// An empty description hides the description view; otherwise its HTML is converted for
			// display.
			if (alerts.get(position).getDescription().length() > 0) {
				holder.desc.setText(Utils.convertHTMLDescriptions(alerts
						.get(position).getDescription()));
				holder.desc.setVisibility(View.VISIBLE);
			} else {
				holder.desc.setVisibility(View.GONE);
			}
			// Rows with status "U" get a bold title, and a tap on them sends the status update
			// before opening.
			if(alerts.get(position).getStatus().equalsIgnoreCase("U")){
				holder.title.setTypeface(StaticData.typeface_bold);
			}else{
				holder.title.setTypeface(StaticData.typeface_regular);
			}

			// The listeners are set again on every bind because a recycled view may now show a
			// different position.
			convertView.setOnClickListener(new View.OnClickListener(){
				
				public void onClick(View v) {
					if (isInEditMode) {
						// Toggles the row: a selected id is removed, any other id is added with
						// true.
						if(selIds.containsKey(alerts.get(position).getId()) 
								&& selIds.get(alerts.get(position).getId())){
							selIds.remove(alerts.get(position).getId());
						}else {
							selIds.put(alerts.get(position).getId(), true);
						}
						viewadapter.notifyDataSetChanged();
						invalidateOptionsMenu();
					} else {
						clickedposition=position;
						if(alerts.get(position).getStatus().equalsIgnoreCase("U")){
							if(NetworkCheck.CheckNetwork(getApplicationContext())){
								callUpdateUserPushNotificationStatus(alerts.get(position).getId());
							}else{
								Utils.showNetworkOfFAlert(ShowAlerts.this);
							}
						}else{
							ShowAlertDesc.alertBO=alerts.get(position);
							startActivity(new Intent(ShowAlerts.this, ShowAlertDesc.class));
						}
					}
				}
			});

			// Long-press enters edit mode with this row already selected; returning true consumes
			// the event.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				public boolean onLongClick(View v) {
					isInEditMode = true;
					invalidateOptionsMenu();
					selIds.put(alerts.get(position).getId(), true);
					viewadapter.notifyDataSetChanged();
					return true;
				}
			});

			// In edit mode the arrow view shows a checked or unchecked box for each row; otherwise
			// it shows the plain arrow.
			if (isInEditMode) {
				if (selIds.containsKey(alerts.get(position).getId()) && selIds.get(alerts.get(position).getId()))
					holder.arrow.setImageResource(R.drawable.checkbox_on_jams);
				else
					holder.arrow.setImageResource(R.drawable.checkbox_off_jams);
			} else {
				holder.arrow.setImageResource(R.drawable.arrow);
			}
			return convertView;
		}

		class ViewHolder {
			TextView desc, postedOn, title;
			ImageView icon, arrow;
		}
	}
	
	/**
	 * ACTION_VIEW intents with a data string that Utils.canOverrideIntent accepts are shown inside
	 * FloorPlan through its static fields. Every other intent goes to the normal start. The inner
	 * call has no ACTION_VIEW action, so it takes the normal path and does not loop back here.
	 */
	@Override
	public void startActivity(Intent intent) {
		if(TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString()!=null
        		&& Utils.canOverrideIntent(intent.getDataString())){
			FloorPlan.am_count = 11;
        	FloorPlan.headerString=StringsModel.getValue(StringsModel.alert_detail_title);
    		FloorPlan.pdf=Utils.getExtnBasedCustomUrl(intent.getDataString());
    		FloorPlan.isShowHome = true;
    		this.startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
		}else
			super.startActivity(intent);
	}
}
