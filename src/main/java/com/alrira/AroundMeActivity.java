package com.alrira;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.adapter.AroundMeListAdapter;
import com.alrira.bo.AroundMeBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.MyLocationUtils;
import com.alrira.utils.Utils;
import com.renveLia.MyLocation;

import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Around me, the step before the places list of the online or the offline app
 * (AroundMeOptionsList): lists the event's categories from the server, takes the attendee's
 * location, and opens the places of the category tapped near it.
 */
public class AroundMeActivity extends BaseAppCompatActivity implements AroundMeListAdapter.AroundMeItemClickListener {
	/** Set by the menu entry that opens this screen: its title, and whether it is the offline app's. */
	public static String title;
	public static boolean offline;

	private volatile Location location;
	private RecyclerView recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MenudrawerSupport().intializeNoMenu(this, R.layout.fragment_recyclerview);
		setTitle(title);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

		Utils.showProgessBar(this, true);
		if (offline) {
			com.renveLia.endpoints.RESTServiceCall.callGETMethod(this, "Support/GetAroundMeCategories?conferenceId=" + com.renveLia.Utils.confId_customApp, null, new com.renveLia.endpoints.AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject json) {
					showCategories(error, json);
				}
			});
		} else {
			RESTServiceCall.callGETMethod(this, "Support/GetAroundMeCategories?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject json) {
					showCategories(error, json);
				}
			});
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			locate();
		else
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MyLocationUtils.MY_PERMISSIONS_REQUEST_MAPS);
	}

	private void showCategories(String error, JSONObject json) {
		Utils.showProgessBar(this, false);
		JSONObject data = json != null && json.optJSONObject("ResultData") != null ? json.optJSONObject("ResultData").optJSONObject("Data") : null;
		JSONArray list = data != null ? data.optJSONArray("AroundMeList") : null;
		if (error != null || list == null) {
			Utils.showAlertDialog(this, error != null ? error : StringsModel.getValue(StringsModel.no_data_found));
			return;
		}
		List<AroundMeBO> categories = new Gson().fromJson(list.toString(), new TypeToken<List<AroundMeBO>>() {
		}.getType());
		recyclerView.setAdapter(new AroundMeListAdapter(categories, this, this));
	}

	/** The attendee's location, kept for the category tapped. */
	private void locate() {
		new MyLocation().getLocation(this, new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location l) {
				location = l;
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			locate();
		else
			Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Override
	public void onClickItem(AroundMeBO category) {
		Location here = location;
		if (here == null) {
			Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_not_get_location));
			return;
		}
		if (offline) {
			com.renveLia.AroundMeOptionsList.latitude = here.getLatitude();
			com.renveLia.AroundMeOptionsList.longitude = here.getLongitude();
			com.renveLia.AroundMeOptionsList.selectedCategory = category.getDisplayName();
			com.renveLia.AroundMeOptionsList.selectedCategoryDisplay = category.getDisplayName();
		} else {
			AroundMeOptionsList.latitude = here.getLatitude();
			AroundMeOptionsList.longitude = here.getLongitude();
			AroundMeOptionsList.selectedCategory = category.getDisplayName();
			AroundMeOptionsList.selectedCategoryDisplay = category.getDisplayName();
		}
		startActivity(new Intent(this, offline ? com.renveLia.AroundMeOptionsList.class : AroundMeOptionsList.class));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
