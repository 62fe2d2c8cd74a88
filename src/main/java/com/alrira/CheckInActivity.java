/*
 * Shows the conference check-in dashboard: attendee and session counts with progress bars, plus a
 * two-row menu that opens the attendee and session check-in screens. onCreate builds the views and
 * the menu once. onResume fetches fresh counts from the server each time the screen returns, but
 * only while a user is logged in. The network callback writes straight into the count views and
 * progress bars that initUI looked up, so initUI must run before any response can arrive. The rows
 * in items and icons are matched by index, and ViewAdapter reads both lists when it binds each
 * row.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CheckInActivity extends BaseActivity {
	private TextView attendeeCount;
	private TextView checkinAttendeeCount;
	private TextView sessionCount;
	private TextView checkinSessionCount;
	private ProgressBar progressBar, progressBar2;

	/**
	 * Row labels and their icon resources, kept as parallel lists: index i of each describes row
	 * i.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private ArrayList<Integer> icons = new ArrayList<Integer>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
		menudrawerSupport.intializeMenudrawer(CheckInActivity.this, R.layout.checkin_layout);

		// The title of the current menu entry wins; the localized check-in title is used only when
		// there is no menu entry or it has no display name.
		if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getDpName() != null) {
			setTitle(Utils.CURRENT_MENU.getDpName());
		} else {
			setTitle(StringsModel.getValue(StringsModel.checkin_title));
		}

		// initUI assigns listView, so it must run before setAdapter below or that call would hit a
		// null field.
		initUI();
		loadListItems();
		ViewAdapter adapter = new ViewAdapter();
		listView.setAdapter(adapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// callGetCheckInCounts reads the login user's ids without a null check, so this guard is
		// what keeps a logged-out resume from failing.
		if (UservaluesModel.getLoginUserValues() != null) {
			callGetCheckInCounts();
		}
	}


	/**
	 * Requests the check-in counts for the logged-in person and conference and copies them into
	 * the four count views and both bars. With no network it shows an alert and changes nothing.
	 */
	void callGetCheckInCounts() {

		if (NetworkCheck.CheckNetwork(CheckInActivity.this)) {

			String url = "People/GetCheckInCounts?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();

			RESTServiceCall.callGETMethod(CheckInActivity.this, url, null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject jsonObject) {

					// Counts are applied only when error is null and ResultData.Data is present. In
					// any other case the views keep their previous values.
					if (error == null && jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
						JSONObject checkInCounts = jsonObject.optJSONObject("ResultData").optJSONObject("Data");

						checkinAttendeeCount.setText(checkInCounts.optInt("PeopleCheckInCount") + "");
						attendeeCount.setText(checkInCounts.optInt("PeopleCount") + "");

						checkinSessionCount.setText(checkInCounts.optInt("SessionCheckInCount") + "");
						sessionCount.setText(checkInCounts.optInt("SessionCount") + "");

						// The zero check avoids dividing by zero; with no registered people the
						// bar keeps whatever progress it had before.
						if (checkInCounts.optInt("PeopleCount") != 0) {
							int checkedin = checkInCounts.optInt("PeopleCheckInCount");
							int registered = checkInCounts.optInt("PeopleCount");
							// Integer percentage that truncates: 37 checked in out of 120 gives
							// 3700 / 120 = 30.
							int percentage = (checkedin * 100) / registered;
							progressBar.setProgress(percentage);
						}
						if (checkInCounts.optInt("SessionCount") != 0) {
							progressBar2.setProgress((checkInCounts.optInt("SessionCheckInCount") * 100) / checkInCounts.optInt("SessionCount"));
						}
					}

				}
			});

		} else {

			Utils.showNetworkOfFAlert(CheckInActivity.this);

		}

	}


	void loadListItems() {
		// Clearing first keeps a repeated call from adding the two rows a second time.
		items.clear();
		icons.clear();
		items.add("Attendees");
		icons.add(R.drawable.strip_people);
		items.add("Sessions");
		icons.add(R.drawable.strip_agenda);
	}

	void initUI() {
		listView = (ListView) findViewById(R.id.list);

		TextView reg_label = (TextView) findViewById(R.id.reg_label);
		// Falls back to the English literal when the localized string is empty.
		reg_label.setText(StringsModel.getValue(StringsModel.registered).length() > 0 ? StringsModel.getValue(StringsModel.registered) : "Registered");

		TextView checked_label = (TextView) findViewById(R.id.checkin_label);
		checked_label.setText(StringsModel.getValue(StringsModel.checked_in).length() > 0 ? StringsModel.getValue(StringsModel.checked_in): "Checked In");

		((TextView) findViewById(R.id.confnameText)).setTypeface(StaticData.typeface_bold);
		if (UservaluesModel.getLoginUserValues() != null) {
			((TextView) findViewById(R.id.confnameText)).setText(UservaluesModel.getLoginUserValues().getConfDisplayName());

			((TextView) findViewById(R.id.date)).setText(MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(
					UservaluesModel.getLoginUserValues().getStartDate(),
					"MM/dd/yyyy HH:mm:ss aa"));
		}
		checkinAttendeeCount = (TextView) findViewById(R.id.checkin_count);
		checkinSessionCount = (TextView) findViewById(R.id.checkin_count_session);
		attendeeCount = (TextView) findViewById(R.id.reg_count);
		sessionCount = (TextView) findViewById(R.id.reg_count_session);

		checkinAttendeeCount.setTypeface(StaticData.typeface_bold);
		checkinSessionCount.setTypeface(StaticData.typeface_bold);
		attendeeCount.setTypeface(StaticData.typeface_bold);
		sessionCount.setTypeface(StaticData.typeface_bold);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar_session);

		progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progressbar_horz));
		// SRC_IN keeps the drawable's shape and paints it entirely in the configured top color.
		// Both bars get the same tint.
		progressBar.getProgressDrawable().setColorFilter(Color.parseColor(ConfPrefData.getTopColor(CheckInActivity.this)), PorterDuff.Mode.SRC_IN);


		progressBar2.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progressbar_horz));
		progressBar2.getProgressDrawable().setColorFilter(Color.parseColor(ConfPrefData.getTopColor(CheckInActivity.this)), PorterDuff.Mode.SRC_IN);

	}

	/**
	 * Adapter over items and icons. Every row inflates R.layout.listrow and opens a different
	 * screen depending on its label.
	 */
	public class ViewAdapter extends BaseAdapter {
		ViewHolder holder;
		private LayoutInflater mInflater;

		public ViewAdapter() {
			mInflater = LayoutInflater.from(CheckInActivity.this);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			// Returns the position itself, not the label; nothing here reads it back as a row
			// object.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their ViewHolder in the view tag, so the lookups and the bold
			// typeface are applied only when a row is first inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);

				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.icon.setImageResource(icons.get(position));
				holder.text.setText(items.get(position));

				// The listener is attached again on every bind because a recycled row may now
				// stand at a different position.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Routing goes by label text, compared without case, so renaming a label
						// in loadListItems also means changing it here.
						if (items.get(position).equalsIgnoreCase("Attendees")) {
							// Resets the shared static agendaBo before launching, so a value left
							// there by an earlier launch is not picked up by the status screen.
							CheckInStatusActivity.agendaBo = null;
							startActivity(new Intent(CheckInActivity.this, CheckInStatusActivity.class));

						} else if (items.get(position).equalsIgnoreCase("Sessions")) {
							startActivity(new Intent(CheckInActivity.this, CheckInSessionsActivity.class));
						}
					}
				});
			} catch (Exception e) {
				// Any exception during binding is only printed, and the row is still returned as
				// far as it was filled.
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView text;
			ImageView icon;
		}
	}


	@Override
	public void onBackPressed() {

		Utils.onBackPressedFromFirstLevelScreens(CheckInActivity.this);

	}

}
