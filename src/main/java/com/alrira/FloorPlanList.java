package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the conference's floor plans. With none it shows a no-data message, with exactly one it
 * opens that plan directly, and with several it lists them.
 */
public class FloorPlanList extends BaseActivity {
	/**
	 * mTitle and mUrlPaths are parallel lists: the same index holds a plan's title and its URL
	 * path. They are static, so every instance and the adapter share them.
	 */
	static ArrayList<String> mTitle = new ArrayList<String>();
	static ArrayList<String> mUrlPaths = new ArrayList<String>();

	private ListView lv;
	private String fpTitle;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);
			
			((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			
			lv = (ListView) findViewById(android.R.id.list);
			// The request is only made when a network is present. The title is set either way.
			if(NetworkCheck.CheckNetwork(getApplicationContext())){
				// Calling GetAllFloorPlans web service  
				callGetAllFloorPlans();
			}else{
				Utils.showNetworkOfFAlert(FloorPlanList.this);
			}
			// The display name of tab 8, when present, overrides the default floor plan title.
			String TabName = Utils.getTabDPNameById(8);
			if(TabName!=null)
				fpTitle = TabName;
			else
				fpTitle = StringsModel.getStrings().optString(StringsModel.floorplan_title);
			
			setTitle(fpTitle);
			new TrackDetails(FloorPlanList.this, "FloorplanList");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Calling GetAllFloorPlans web service
	private void callGetAllFloorPlans() {
		Utils.showProgessBar(FloorPlanList.this, true);
		String url = "FloorPlan/GetAllFloorPlans?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
		RESTServiceCall.callGETMethod(FloorPlanList.this, url, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errormsg, JSONObject object) {
				if (errormsg != null) {
					Utils.showProgessBar(FloorPlanList.this, false);
					Utils.showAlertDialog(FloorPlanList.this, errormsg);
				} else {
					Utils.showProgessBar(FloorPlanList.this, false);
					// Clearing first keeps a repeated call from appending duplicates.
					mTitle.clear();
					mUrlPaths.clear();
					JSONObject optResultData = object.optJSONObject("ResultData");
					if (optResultData != null) {
						if (optResultData.optJSONObject("Data") != null) {
							JSONArray jArray = optResultData.optJSONObject("Data").optJSONArray("FloorPlan");
							if (jArray != null) {
								for (int i = 0; i < jArray.length(); i++) {
									// Entries that are not objects are skipped for both lists
									// together, so the indexes stay aligned. Missing fields become
									// empty strings through optString.
									if (jArray.optJSONObject(i) != null) {
										mTitle.add(jArray.optJSONObject(i).optString("Title"));
										mUrlPaths.add(jArray.optJSONObject(i).optString("UrlPath"));
									}
								}
							}
						}
					}
					if(mTitle.size() == 1 ){
						String url = mUrlPaths.get(0).toString().trim();
						// The extension check ignores case: "MAP.PDF" counts as a PDF.
						if(url.toLowerCase(Locale.getDefault()).endsWith(".pdf"))
						{
							Utils.openPDFDocuments(FloorPlanList.this, mTitle.get(0).trim(), url, true, true, false, null, true, false);
						}
						else
						{
							// FloorPlan reads these static fields in its onCreate, so they must be
							// set before startActivity. issingle is true because this list
							// finishes itself and FloorPlan becomes the back target.
							FloorPlan.pdf = Utils.getExtnBasedCustomUrl(url);
							FloorPlan.am_count = 0;
							FloorPlan.headerString =fpTitle;
							FloorPlan.issingle = true;
							FloorPlan.isShowHome = false;
							Intent i = new Intent(FloorPlanList.this, FloorPlan.class);
							startActivity(i);
							finish(); 
						}
					} else if (mTitle.size() > 1) {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						lv.setAdapter(new MyScheduleViewadapter(FloorPlanList.this));
					}else{
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.initial_no_floorplan));
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The shared lists are cleared only if the helper reports that it handled the back press.
		if (Utils.onBackPressedFromFirstLevelScreens(FloorPlanList.this)) {
			mTitle.clear();
			mUrlPaths.clear();
		}
	}

	/**
	 * Reads the static lists directly, so the row count follows whatever they hold when the list
	 * redraws.
	 */
	public class MyScheduleViewadapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyScheduleViewadapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * The number of items in the list is determined by the number of
		 * floor plan titles.
		 * 
		 */
		public int getCount() {
			return mTitle.size();
		}

		/**
		 * Since the data comes from an array, just returning the index is
		 * sufficent to get at the data. If we were using a more complex data
		 * structure, we would return whatever object represents one row in the
		 * list.
		 * 
		 */
		public Object getItem(int position) {
			// The position is returned boxed as an Integer, not a plan object.
			return position;
		}

		/**
		 * Use the array index as a unique id.
		 * 
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Make a view to hold each row.
		 * 
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		ViewHolder holder;

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.

			// When convertView is not null, we can reuse it directly, there is no need
			// to re-inflate it. We only inflate a new View when the convertView supplied
			// by ListView is null.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.listrow, null);

				// Creates a ViewHolder and store references to the children views we
				// want to bind data to.
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.dashtext = (TextView) convertView.findViewById(R.id.dashtext);
				// These views are hidden once per inflation. Reused rows keep that state.
				holder.dashtext.setVisibility(View.GONE);
				holder.number = (TextView) convertView.findViewById(R.id.listcount);
				holder.number.setVisibility(View.GONE);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.GONE);
				holder.text.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {

				holder.text.setText(mTitle.get(position));

				// disable ellipsis
				holder.text.setSingleLine(false);
				// Bind the data efficiently with the holder.
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// A row with exactly this title, ignoring case, opens the search screen
						// with both search fields reset instead of following a URL.
						if (mTitle.get(position).equalsIgnoreCase("Search BoothNumbers/Exhibitors")) {
							FloorPlanSearch.companySearch = "";
							FloorPlanSearch.boothSearch = "";
							startActivity(new Intent(FloorPlanList.this, FloorPlanSearch.class));
						} else {
							String url = mUrlPaths.get(position).toString().trim();
							if(url.toLowerCase(Locale.getDefault()).endsWith(".pdf"))
							{
								Utils.openPDFDocuments(FloorPlanList.this, mTitle.get(position).trim(), url, false, true, false, null, false, true);
							}
							else
							{
								FloorPlan.pdf = Utils.getExtnBasedCustomUrl(url);
								FloorPlan.am_count = 0;
								FloorPlan.headerString = mTitle.get(position).trim();
								// Opened from a list of several, the plan shows as a dialog and
								// this screen stays open, so back returns here.
								FloorPlan.issingle = false;
								FloorPlan.isShowHome = true;
								Intent i = new Intent(FloorPlanList.this, FloorPlan.class).putExtra("showDialog", true);
								startActivity(i);  
							}
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		class ViewHolder {
			TextView text;
			TextView dashtext;
			TextView number;
			ImageView icon;
			RelativeLayout rLayout;
		}
	}
}
