package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds exhibitors on the floor plans by organization name and booth number (the last search is
 * kept in companySearch and boothSearch). A row opens its booth on the map, else the company.
 */
public class FloorPlanSearch extends BaseActivityForNoMenu {
	public static String companySearch = "", boothSearch = "";
	private final ArrayList<String> names = new ArrayList<>(), ids = new ArrayList<>(), maps = new ArrayList<>();
	private ArrayAdapter<String> adapter;
	private TextView noData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.floorplan_search);
		setTitle(StringsModel.getValue(StringsModel.search));
		final EditText company = (EditText) findViewById(R.id.companySearch);
		final EditText booth = (EditText) findViewById(R.id.boothSearch);
		company.setHint(StringsModel.getValue(StringsModel.company_name));
		booth.setHint(StringsModel.getValue(StringsModel.booth_number));
		company.setText(companySearch);
		booth.setText(boothSearch);
		noData = (TextView) findViewById(R.id.nodataTextView);
		noData.setText(StringsModel.getValue(StringsModel.nodatafound));
		ListView list = (ListView) findViewById(android.R.id.list);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (maps.get(position).trim().length() > 0) {
					FloorPlan.pdf = Utils.getExtnBasedCustomUrl(maps.get(position).trim());
					FloorPlan.am_count = 0;
					FloorPlan.headerString = names.get(position);
					startActivity(new Intent(FloorPlanSearch.this, FloorPlan.class));
				} else if (NetworkCheck.CheckNetwork(FloorPlanSearch.this)) {
					CompanyMethods.callCompanyDetails(FloorPlanSearch.this, ids.get(position), 0, "");
				} else {
					Utils.showNetworkOfFAlert(FloorPlanSearch.this);
				}
			}
		});
		findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				companySearch = company.getText().toString().trim();
				boothSearch = booth.getText().toString().trim();
				if (NetworkCheck.CheckNetwork(FloorPlanSearch.this))
					search();
				else
					Utils.showNetworkOfFAlert(FloorPlanSearch.this);
			}
		});
		((TextView) findViewById(R.id.searchBtn)).setText(StringsModel.getValue(StringsModel.search_btn));
	}

	private void search() {
		Utils.showProgessBar(this, true);
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("companyName", companySearch);
		builder.appendQueryParameter("boothNumber", boothSearch);
		builder.appendQueryParameter("isExhibitors", "true");
		builder.appendQueryParameter("startIndex", "0");
		builder.appendQueryParameter("endIndex", "1000");
		builder.appendQueryParameter("orderBy", "BoothNumber");
		RESTServiceCall.callGETMethod(this, "Company/GetAllCompanies" + builder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject result) {
				Utils.showProgessBar(FloorPlanSearch.this, false);
				names.clear();
				ids.clear();
				maps.clear();
				if (error != null) {
					Utils.showAlertDialog(FloorPlanSearch.this, error);
				} else if (result != null && result.optJSONObject("ResultData") != null
						&& result.optJSONObject("ResultData").optJSONObject("Data") != null) {
					JSONArray array = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CompanyList");
					for (int i = 0; array != null && i < array.length(); i++) {
						JSONObject o = array.optJSONObject(i);
						if (o == null)
							continue;
						String booth = o.optString("BoothNumber").trim();
						names.add(o.optString("CompanyName") + (booth.length() > 0 ? " (" + booth + ")" : ""));
						ids.add(o.optString("PKCompanyId"));
						maps.add(o.optString("ViewMAP"));
					}
				}
				adapter.notifyDataSetChanged();
				noData.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}
}
