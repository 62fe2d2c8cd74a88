package com.renveLia;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.alrira.NetworkCheck;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.utils.LaunchWithKeyName;

import alrira.com.R;

/**
 * The offline app's page viewer: shows pdf (a link, a file or, for am_count 10, markup) under
 * sptitle in a FloorPlanFragment. The static fields are set by the caller before launch; with the
 * "showDialog" extra it opens full window with its own header, otherwise inside the menu drawer.
 * isRefresh offers a refresh of the misc data stored under keyName.
 */
public class FloorPlan extends BaseActivity {
	public static int am_count;
	public static String pdf;
	public static String sptitle;
	public static String keyName;
	public static KeyValues floorplan;
	public static boolean isRefresh;
	public static boolean isBack;
	public static boolean isFromPresentationList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			if (getIntent().getBooleanExtra("showDialog", false)) {
				setContentView(R.layout.floorplan);
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				findViewById(R.id.header).setVisibility(View.VISIBLE);
				findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
			} else {
				Utils.createMenuView(this, R.layout.floorplan);
			}
			String title = sptitle;
			if (title == null || title.trim().length() == 0) {
				if (am_count == 2)
					title = StringsModel.getStrings().optString(StringsModel.twitter_no_colon);
				else if (am_count == 3)
					title = StringsModel.getStrings().optString(StringsModel.facebook_no_colon);
				else if (am_count == 12)
					title = StringsModel.getStrings().optString(StringsModel.sponsor_website_title);
				else
					title = StringsModel.getStrings().optString(StringsModel.floorplan_title);
			}
			setTitle(com.alrira.utils.Utils.convertHTMLTEXT(title));
			FragmentManager fm = getFragmentManager();
			if (fm.findFragmentByTag("FloorplanFragmentTAG") == null) {
				fm.beginTransaction().add(R.id.dialogContainer, FloorPlanFragment.newInstance(am_count, pdf, title), "FloorplanFragmentTAG").commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.backButton).setVisible(isBack);
		menu.findItem(R.id.refreshButton).setVisible(isRefresh);
		menu.findItem(R.id.imageButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.backButton:
				onBackPressed();
				break;
			case R.id.homeButton:
				startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			case R.id.refreshButton:
				if (NetworkCheck.CheckNetwork(this))
					callRefresh();
				else
					Utils.showNoNetworkDialog(this);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Downloads the misc data for keyName again. One entry is reopened; several open their list.
	 */
	private void callRefresh() {
		OfflineMethods.callGetMiscData(this, keyName, new AsyncDoneListener() {
			@Override
			public void onComplete() {
				if (new DatabaseHandler(FloorPlan.this, null).getFloorplansList(keyName).size() == 1) {
					new LaunchWithKeyName(keyName, sptitle, FloorPlan.this, true, true);
				} else {
					Class<?> list = "Presentation files".equalsIgnoreCase(keyName) ? PresentationsListActivity.class : FloorPlanList.class;
					startActivity(new Intent(FloorPlan.this, list).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					finish();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isBack = false;
		isFromPresentationList = false;
	}
}
