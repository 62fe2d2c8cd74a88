/*
 * Shows a paged list of conference people and lets the user tick several of them to send a
 * business-card request. Each GET fetch is filtered by the name box, the advanced-search values
 * and the side letter index. Its rows are appended to mpeople, and each new person id goes into
 * the static mSelected map as unticked. The adapter draws checkboxes from that map, and
 * isPersonAddedorRemoved changes it within a limit the server supplies. Scrolling to the end moves
 * the firstindex/lastindex window on by 15 and fetches more, while any new search resets the
 * window to 0..15, which also tells the result handler to drop the old rows. The send button joins
 * the ticked ids with "~", posts them, and on a success message opens the business-card screen.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.RequestedPeople_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestBusineesCard extends BaseActivityForNoMenu implements AbsListView.OnScrollListener {
	/**
	 * Tick state keyed by person id, true when ticked. Because it is static it outlives a single
	 * activity instance, so it is emptied on back, on home and after a successful send.
	 */
	static HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
	/**
	 * Total record count reported by the most recently parsed row. onScroll only asks for another
	 * page while this exceeds lastindex.
	 */
	static int check_propertyCount;
	private ListView lv;
	private ArrayList<RequestedPeople_BO> mpeople = new ArrayList<RequestedPeople_BO>();
	private Button addToInviteList;
	/**
	 * Paging window sent as startIndex and endIndex. The pair 0 and 15 marks a first page, and the
	 * result handler clears mpeople only when both hold exactly those values.
	 */
	private int firstindex = 0, lastindex = 15;
	private LinearLayout indexLayout;
	private EditText adv;
	private ImageView search_close;
	/**
	 * Letter chosen in the side index. Either "All" or the localized all label means no letter
	 * filter is sent.
	 */
	private String advAlphabet="All";
	/**
	 * Becomes true once a fetch has succeeded, so onScroll cannot start paging before any data has
	 * arrived.
	 */
	private boolean scrollList = false;
	private ArrayList<String> alphabetList = new ArrayList<String>();
	private Viewadapter viewadapter;
	private AdvSrchSelValues_BO advSrchSelValues;
	/**
	 * Highest number of people that may be ticked at once. It is overwritten by RestrictedCount
	 * from each fetched row.
	 */
	private int restrictedCount=10;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.backButton) {
			onBackPressed();
			return true;
		} else if (itemId == R.id.homeButton) {
			// Home empties the list and the selection before leaving. Notifying the adapter keeps
			// it from drawing rows from the emptied list.
			clearAll();
			if (viewadapter != null) {
				viewadapter.notifyDataSetChanged();
			}
			startActivity(new Intent(this, HomeScreen.class));
			return true;
		} else if (itemId == R.id.searchButton) {
			showAdvSearch();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Resets every advanced-search field to its no-filter value, creating the holder first if
	 * needed. The "All", "0" and "" values set here are exactly what the empty-result check later
	 * compares against to decide whether any filter is active.
	 */
	private void loadAdvSrchDefaultParams()
	{
		if(advSrchSelValues==null)
		{
			advSrchSelValues=new AdvSrchSelValues_BO();
		}

		advSrchSelValues.setAdvPersonName("");
		advSrchSelValues.setAdvCompanyName("");
		advSrchSelValues.setAdvKeyword("");
		advSrchSelValues.setPartiTypeId("All");
		advSrchSelValues.setFilterOptId("0");
		advSrchSelValues.setCountry("All");
		advSrchSelValues.setInterestIds(new ArrayList<String>());
		advSrchSelValues.setTagId("-1");
		advSrchSelValues.setSubConfId("0");
		advSrchSelValues.setSegment("");
		advSrchSelValues.setIndustry("");
		advSrchSelValues.setRegion("");
		advSrchSelValues.setPractice("");
		advSrchSelValues.setPracticeId("");
	}

	/**
	 * ShowAdv Search
	 */
	void showAdvSearch() {

		// Defaults are loaded first so the dialog is always handed a non-null values object.
		if(advSrchSelValues==null)
		{
			loadAdvSrchDefaultParams();
		}

		// The dialog edits the search values. On completion a null result restores the defaults
		// and any other result replaces advSrchSelValues. The name box is then synced and the
		// first page is fetched again.
		AdvancedSearchDialog advSearchDialog = new AdvancedSearchDialog(this, "people_businesscard_request",advSrchSelValues,new AdvSearchListener() {
			@Override
			public void onComplete(AdvSrchSelValues_BO advSrchSelValues_BO) {
				if(advSrchSelValues_BO==null)
				{
					loadAdvSrchDefaultParams();
				}else{
					advSrchSelValues=advSrchSelValues_BO;
				}
				adv.setText(advSrchSelValues.getAdvPersonName());
				firstindex = 0;
				lastindex = 15;
				if (NetworkCheck.CheckNetwork(RequestBusineesCard.this)) {
					callGetAllPeopleForBusinessCardRequest(true);
				} else {
					Utils.showNetworkOfFAlert(RequestBusineesCard.this);
				}
			}
		});
		advSearchDialog.show();

	}

	/**
	 * Sets up the header, search box, list, letter index and buttons. The whole setup runs inside
	 * one try block, so an exception is only printed.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.addmorepeople);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			findViewById(R.id.header).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.jujamatitle))
			.setText(StringsModel.getStrings().optString(
					StringsModel.select_people_title));

			// Resets the dialog's static attendee filter fields before this screen runs any
			// search.
			AdvancedSearchDialog.mFilterAttendeeId=null;
			AdvancedSearchDialog.mFilterAttendeeName=null;

			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});

			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(
					StringsModel.hint_enter_person_name));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// The keyboard is hidden on any editor action, but only the search action
					// stores the typed name and refetches from the first page. Returning false
					// leaves the default editor handling in place.
					InputMethodManager imn = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imn.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						firstindex = 0;
						lastindex = 15;

						if(advSrchSelValues==null)
						{
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());

						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callGetAllPeopleForBusinessCardRequest(true);
						} else {
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}

					}
					return false;
				}
			});
			adv.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Non-blank text swaps the arrow drawable for the clear icon. Blank text
					// restores the arrow and hides the clear icon.
					if ((s.toString().trim().length() > 0)) {

						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}

				}
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}
				public void afterTextChanged(Editable s) {
				}
			});

			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					InputMethodManager imn = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imn.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow,0);
					search_close.setVisibility(View.GONE);
					adv.setText("");

					// A refetch happens only when a name filter was actually applied. Clearing a
					// box with no stored name just resets the view.
					if (advSrchSelValues!=null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
						firstindex = 0;
						lastindex = 15;

						if(advSrchSelValues==null)
						{
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvPersonName("");

						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callGetAllPeopleForBusinessCardRequest(true);
						} else {
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}
					}

				}
			});
			// When a name filter is already stored, the box shows it with the clear icon instead
			// of the arrow.
			if (advSrchSelValues!=null && (advSrchSelValues.getAdvPersonName().trim().length() > 0)) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSrchSelValues.getAdvPersonName().trim());
			}

			lv = (ListView) findViewById(android.R.id.list);
			lv.setOnScrollListener(this);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setDivider(new ColorDrawable(getResources().getColor(
					R.color.gray)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(
					R.dimen.divider_height));
			lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
			lv.setVerticalScrollBarEnabled(false);

			// Fetches the first page when there are no rows yet; otherwise binds an adapter over
			// the rows already held.
			if (mpeople.size() == 0) {
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					callGetAllPeopleForBusinessCardRequest(true);
				} else {
					Utils.showNetworkOfFAlert(RequestBusineesCard.this);
				}
			} else {
				lv.setAdapter(new Viewadapter(RequestBusineesCard.this));
			}

			TextView advSearch = (TextView) findViewById(R.id.advsearchView);
			advSearch.setText(StringsModel
					.getValue(StringsModel.adv_srch_title));
			advSearch.setVisibility(View.VISIBLE);
			advSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAdvSearch();
				}
			});

			// The index has to be built (the localized all label plus A to Z) before it is drawn.
			indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);
			Button cancel = (Button) findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(
					StringsModel.cancel_btn));
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onBackPressed();
				}
			});

			addToInviteList = (Button) findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(
					StringsModel.send_btn));
			addToInviteList.setTypeface(StaticData.typeface_bold);
			addToInviteList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ticked ids are each followed by "~" in map iteration order. For example,
					// ticked ids 12 and 40 give "12~40~", and the trailing "~" is cut off below to
					// send "12~40".
					String selectedPersons = "";
					if (mSelected.size() > 0) {
						for (String key : mSelected.keySet()) {
							if (mSelected.get(key)) {
								selectedPersons = selectedPersons + key + "~";
							}
						}
					}

					// containsValue(true) guards the substring call. With nothing ticked the
					// string holds no "~", and lastIndexOf would return -1.
					if (mSelected.containsValue(true)) {
						selectedPersons = selectedPersons.substring(0,
								selectedPersons.lastIndexOf("~"));
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callManageBusinessCardRequest(selectedPersons);
						}
						else
						{
							Utils.showNetworkOfFAlert(getApplicationContext());
						}
					} else {
						Utils.showToast(
								RequestBusineesCard.this,
								StringsModel.getStrings().optString(
										StringsModel.alert_select_people));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the side index from alphabetList and colours the current entry blue and the rest
	 * dark gray. When advAlphabet is "All", the entry equal to the localized all label is the one
	 * highlighted. Tapping another entry stores it, resets paging, redraws the highlight and
	 * fetches the first page. This only happens when a network is present, so the highlight never
	 * moves without a fetch.
	 */
	private void displayIndex() {

		indexLayout.removeAllViews();
		TextView textView;
		final ArrayList<String> indexList=alphabetList;
		for (int i = 0; i < indexList.size(); i++) {
			final String index = indexList.get(i);
			textView = (TextView) getLayoutInflater().inflate(	R.layout.side_index_item, indexLayout, false);
			textView.setTypeface(StaticData.typeface_bold);
			textView.setText(index);
			if((advAlphabet.trim().length() > 0 && advAlphabet.equals("All") ?
					StringsModel.getStrings().optString(	StringsModel.all).equalsIgnoreCase(index) :
						advAlphabet.equalsIgnoreCase(index))){
				textView.setTextColor(getResources().getColor(R.color.blue));
			}else{
				textView.setTextColor(getResources().getColor(R.color.darkgray));
			}
			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if(advAlphabet!=index)
					{
						if(NetworkCheck.CheckNetwork(getApplicationContext()))
						{
							advAlphabet=index;
							firstindex=0;
							lastindex=15;
							displayIndex();
							callGetAllPeopleForBusinessCardRequest(true);
						}else{
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}
					}
				}
			});
			indexLayout.addView(textView);
		}
	}

	/**
	 * Builds 27 entries: the localized all label first, then the single letters A through Z.
	 */
	private void getIndexList() {
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
			alphabetList.add(String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)));
		}
	}

	/**
	 * Puts the name, advanced values, letter and paging back to their defaults, redraws the index
	 * and fetches the first page.
	 */
	void clearSearchCriteria() {
		loadAdvSrchDefaultParams();
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow,0);
		search_close.setVisibility(View.GONE);
		adv.setText("");
		firstindex = 0;
		lastindex = 15;
		advAlphabet="All";
		displayIndex();
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			callGetAllPeopleForBusinessCardRequest(true);
		} else {
			Utils.showNetworkOfFAlert(RequestBusineesCard.this);
		}
	}

	/**
	 * showDialog true shows the full progress bar used for new searches. false shows the load-more
	 * indicator used when onScroll pages. The same flag picks which indicator the callback hides
	 * on both the error and success paths.
	 */
	private void callGetAllPeopleForBusinessCardRequest(final boolean showDialog) {

		if (showDialog) {
			Utils.showProgessBar(RequestBusineesCard.this, true);
		} else {
			Utils.progressLoadMore(this, true);
		}

		// A letter is sent only when a specific one is chosen: for example "C" gives alphabet=C,
		// while "All" or the localized all label sends an empty value.
		String sortingAlphabet = "";
		if (!advAlphabet.equalsIgnoreCase("All") && !advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
			sortingAlphabet = advAlphabet;

		if(advSrchSelValues==null)
		{
			loadAdvSrchDefaultParams();
		}

		// A builder with no scheme or path renders only the encoded "?key=value&..." query string,
		// which is appended to the endpoint path.
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.appendQueryParameter("conferenceId", UservaluesModel
				.getLoginUserValues().getFkConferenceId());
		uriBuilder.appendQueryParameter("personId", UservaluesModel
				.getLoginUserValues().getUserId());
		uriBuilder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
		uriBuilder.appendQueryParameter("companyName",advSrchSelValues.getAdvCompanyName());
		// For example, the first page sends 0 and 15, and after one scroll step it sends 16 and
		// 30.
		uriBuilder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		uriBuilder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		uriBuilder.appendQueryParameter("orderby", "LastName,FirstName");
		uriBuilder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
		uriBuilder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
		uriBuilder.appendQueryParameter("alphabet", sortingAlphabet);
		// This conference also filters by industry, segment, region and practice
		if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014"))
		{
			uriBuilder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
			uriBuilder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
			uriBuilder.appendQueryParameter("regions", advSrchSelValues.getRegion());
			uriBuilder.appendQueryParameter("practices", advSrchSelValues.getPractice());
		}

		RESTServiceCall.callGETMethod(RequestBusineesCard.this,"BusinessCard/GetAllPeopleForBusinessCardRequest"+uriBuilder.toString(),null, new AsyncJsonDoneListener() {


			@Override
			public void resultJson(String msg, JSONObject json) {
				// A non-null msg means the call failed. The indicator is hidden, the message
				// shown, and the current list left unchanged.
				if (msg != null) {
					if (showDialog) {
						Utils.showProgessBar(RequestBusineesCard.this, false);
					} else {
						Utils.progressLoadMore(RequestBusineesCard.this, false);
					}
					Utils.showAlertDialog(RequestBusineesCard.this, msg);
				} else {
					// The window 0..15 means a new search, so the old rows are discarded. Any
					// other window appends the rows to those already shown.
					if (firstindex == 0 && lastindex == 15) {
						mpeople.clear();
					}
					if (showDialog) {
						Utils.showProgessBar(RequestBusineesCard.this, false);
					} else {
						Utils.progressLoadMore(RequestBusineesCard.this, false);
					}

					RequestedPeople_BO peoplebo;
					JSONObject result_obj = json.optJSONObject("ResultData");

					if (result_obj!=null && result_obj.optJSONObject("Data")!=null)
					{
						JSONObject data=result_obj.optJSONObject("Data");
						JSONArray peopleList=data.optJSONArray("Table");
						if(peopleList!=null)
						{
							for (int i = 0; i < peopleList.length(); i++) {
								JSONObject peopleObject=peopleList.optJSONObject(i);
								if (peopleObject!=null) {
									peoplebo = new RequestedPeople_BO();

									// TotalRecords and RestrictedCount are read from every row, so
									// the values from the last row in the array win.
									check_propertyCount =peopleObject.optInt("TotalRecords");
									peoplebo.setpKPersonId(peopleObject.optString("PKPersonId"));
									peoplebo.setPersonName(peopleObject.optString("PersonName"));
									peoplebo.setPhotoGUID(peopleObject.optString("PhotoGUID"));
									peoplebo.setCompanyName(peopleObject.optString("CompanyName"));
									peoplebo.setJobTitle(peopleObject.optString("JobTitle"));
									peoplebo.setReceivedCount(peopleObject.optString("ReceivedCount"));
									peoplebo.setPhotoGuidText(peopleObject.optString("PhotoGuidText"));
									restrictedCount=peopleObject.optInt("RestrictedCount");
									// Only ids not seen before are added as unticked, so ticks
									// made before paging or re-searching keep their state.
									if(!mSelected.containsKey(peopleObject.optString("PKPersonId")))
									{
										mSelected.put(peopleObject.optString("PKPersonId"), false);
									}

									mpeople.add(peoplebo);
								}
							}
						}
					}

					// The adapter is created on the first result only. Later results just notify
					// it, because it reads mpeople directly.
					if(viewadapter==null)
					{
						viewadapter=new Viewadapter(RequestBusineesCard.this);
						lv.setAdapter(viewadapter);
					}else{
						viewadapter.notifyDataSetChanged();
					}

					if(mpeople.size()==0)
					{
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

						// When every filter is at its default, the message for no people at all is
						// shown; any active filter shows the no-match message instead.
						if (advSrchSelValues.getAdvCompanyName().trim().length() <= 0
								&& (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
								&& advSrchSelValues.getAdvPersonName().trim().length() <= 0
								&& advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All")
								&& advSrchSelValues.getFilterOptId().equals("0")) {
							// For Unsearch Criteria
							((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
						}else{
							((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(	StringsModel.no_people_found));
						}

					}else{
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
					// Allows onScroll to request further pages from now on.
					scrollList=true;
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Leaving drops the rows and the static selection, so the next visit starts with nothing
		// ticked.
		clearAll();
		mSelected.clear();
		finish();
	}

	/**
	 * Empties the rows and the selection and returns the paging window to the first page.
	 */
	void clearAll() {
		mpeople.clear();
		mSelected.clear();
		firstindex = 0;
		lastindex = 15;
	}

	/**
	 * Toggles the tick for the row at position and returns its new state. Positions past the end
	 * of the list and the logged-in user's own row return false and change nothing. An unticked
	 * person becomes ticked only while fewer than restrictedCount are ticked; for example, with a
	 * limit of 10 and 10 already ticked, a toast shows the limit and false is returned. A ticked
	 * person becomes unticked and false is returned.
	 */
	boolean isPersonAddedorRemoved(int position) {
		try {
			if (mpeople.size() > position && !mpeople.get(position).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()))
			{
				if (mSelected.get(mpeople.get(position).getpKPersonId()).equals(false)) {
					int count=0;
					for(boolean temp : mSelected.values())
					{
						if(temp){
							count++;
						}
					}
					if(count<restrictedCount) {
						mSelected.put(mpeople.get(position).getpKPersonId(),true);
						return true;
					}else{
						Utils.showToast(RequestBusineesCard.this,
								String.format(StringsModel.getStrings().optString(StringsModel.alert_businesscard_request_limit),restrictedCount));
						return false;
					}}
				else {
					mSelected.put(mpeople.get(position).getpKPersonId(), false);
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Posts the sender id, the conference id parsed from its string form into an integer, and the
	 * "~"-joined receiver ids. The progress bar is shown before the request is built.
	 */
	private void callManageBusinessCardRequest(String selectedJson) {

		try {


			Utils.showProgessBar(this, true);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("SenderId", UservaluesModel
					.getLoginUserValues().getUserId());
			jsonObject.put("conferenceId", Integer.valueOf(UservaluesModel
					.getLoginUserValues().getFkConferenceId()));
			jsonObject.put("ReceiverIds", selectedJson);

			RESTServiceCall.callPostMethod(RequestBusineesCard.this,"BusinessCard/ManageBusinessCardRequest", jsonObject, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String message, JSONObject json) {
					// A non-null message means the call failed; it is shown in a dialog after the
					// progress bar is hidden.
					if (message != null) {
						Utils.showProgessBar(
								RequestBusineesCard.this,
								false);
						Utils.showAlertDialog(RequestBusineesCard.this,
								message);
					} else {


						Utils.showProgessBar(RequestBusineesCard.this, false);
						// Records the sent request with TrackDetails before the response body is
						// examined.
						new TrackDetails(RequestBusineesCard.this,"Businesscard request sent");
						JSONObject resultData=json.optJSONObject("ResultData");
						// Success is detected by "success" appearing anywhere in ResultMessage,
						// ignoring case. A different non-empty ResultMessage shows DisplayMessage
						// in a dialog. A missing or empty one shows a generic error toast.
						if(resultData!=null && resultData.optString("ResultMessage").length()>0)
						{
							if (json.optJSONObject("ResultData")
									.optString("ResultMessage").toLowerCase().contains("success")) {

								Utils.showToast(
										RequestBusineesCard.this,
										json.optJSONObject(
												"ResultData")
												.optString(
														"DisplayMessage"));
								// On success the notification list is refreshed when online, and
								// the selection is cleared. The business-card screen then opens on
								// tab 2 and this screen closes.
								if(NetworkCheck.CheckNetwork(RequestBusineesCard.this)){
									LoginMethods.callGetNotificationList(RequestBusineesCard.this,null);
								}
								clearAll();
								BusinesscardActivity.selTab=2;
								startActivity(new Intent(RequestBusineesCard.this,BusinesscardActivity.class));
								finish();
							}else{
								Utils.showAlertDialog(RequestBusineesCard.this,
										json.optJSONObject("ResultData").optString("DisplayMessage"));
							}
						}else{
							Utils.showToast(
									RequestBusineesCard.this,
									StringsModel.getStrings().optString(
											StringsModel.alert_vcard_request_error));
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the next page only when all of these hold: the last row is visible, the list holds
	 * exactly lastindex rows, more records exist than lastindex, and a first fetch has completed.
	 * While a page is loading, lastindex has already grown past the row count, so the same scroll
	 * cannot start a second request. For example, with 15 rows and TotalRecords 40, the window
	 * becomes 16..30 and the fetch uses the load-more indicator.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (view.getAdapter() != null
				&& ((firstVisibleItem + visibleItemCount) >= totalItemCount)
				&& lastindex == totalItemCount
				&& check_propertyCount > lastindex &&scrollList) {
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				firstindex = lastindex + 1;
				lastindex = lastindex + 15;
				callGetAllPeopleForBusinessCardRequest(false);
			} else {
				Utils.showNetworkOfFAlert(RequestBusineesCard.this);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Adapter over mpeople. getItem and getItemId both return the position itself, and rows are
	 * read from mpeople directly.
	 */
	private class Viewadapter extends BaseAdapter {

		private LayoutInflater mInflater;
		ViewHolder holder;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mpeople.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row inflates the layout and caches its views, with their fixed typefaces and
			// colours, in a ViewHolder stored as the view's tag. A recycled row just reads that
			// tag back.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrowwithcheckbox,null);

				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.number = (TextView) convertView.findViewById(R.id.companyName);
				holder.next = (TextView) convertView.findViewById(R.id.helpnote);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
				holder.noPhotoLabel = (TextView) convertView.findViewById(R.id.nophoto_label);

				holder.text.setTypeface(StaticData.typeface_bold);
				holder.noPhotoLabel.setTypeface(StaticData.typeface_bold);
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.next.setTypeface(StaticData.typeface_regular);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);

				holder.number.setTextColor(ContextCompat.getColor(RequestBusineesCard.this, R.color.slate));
				holder.jobTitle.setTextColor(ContextCompat.getColor(RequestBusineesCard.this, R.color.slate));
				Utils.setBackgroundColor(holder.noPhotoLabel);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			try {
				// The checkbox is not held in the ViewHolder, so it is looked up on every bind.
				final CheckBox checkbox = (CheckBox) convertView
						.findViewById(R.id.check);

				holder.text.setText(mpeople.get(position).getPersonName());

				// Company and job title are shown only when non-blank; otherwise the view is
				// hidden so it takes no space.
				if(mpeople.get(position).getCompanyName()!=null && mpeople.get(position).getCompanyName().trim().length() > 0)
				{
					holder.number.setText(mpeople.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				}else{
					holder.number.setVisibility(View.GONE);
				}

				if(mpeople.get(position).getJobTitle()!=null && mpeople.get(position).getJobTitle().trim().length() > 0)
				{
					holder.jobTitle.setText(mpeople.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				}else{
					holder.jobTitle.setVisibility(View.GONE);
				}

				// With a photo value present, Picasso loads it and shows nophoto while loading or
				// on failure. Without one, the image is hidden and the PhotoGuidText label is
				// shown instead.
				if(mpeople.get(position).getPhotoGUID().trim().length() > 0)
				{
					Picasso.with(RequestBusineesCard.this).load(mpeople.get(position).getPhotoGUID()).
					placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);
					holder.noPhotoLabel.setVisibility(View.GONE);
					holder.icon.setVisibility(View.VISIBLE);
				}else{
					holder.icon.setVisibility(View.GONE);
					holder.noPhotoLabel.setText(mpeople.get(position).getPhotoGuidText());
					holder.noPhotoLabel.setVisibility(View.VISIBLE);
				}
					
				// The user's own row gets no checkbox and a "you" suffix. Every other row gets a
				// checkbox, plus a green already-requested note when ReceivedCount is non-empty
				// and not "0".
				if(mpeople.get(position).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mpeople.get(position).getPersonName()+" ("+ StringsModel.getStrings().optString(StringsModel.you)+")");
					holder.next.setVisibility(View.GONE);
				}else{
					if(mpeople.get(position).getReceivedCount()!=null && mpeople.get(position).getReceivedCount().trim().length()>0  && !mpeople.get(position).getReceivedCount().equals("0")){
						checkbox.setVisibility(View.VISIBLE);
						holder.next.setText(StringsModel.getStrings().optString(StringsModel.alert_vcard_already_requested));
						holder.next.setTextColor(getResources().getColor(R.color.green));
						holder.next.setVisibility(View.VISIBLE);
					}else{
						checkbox.setVisibility(View.VISIBLE);
						holder.next.setVisibility(View.GONE);
					}
				}

				// The checkbox drawable mirrors mSelected for this id. An empty map means nothing
				// is ticked.
				if (mSelected.size() > 0) {

					if (mSelected.get(mpeople.get(position).getpKPersonId())
							.equals(true)) {
						checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
					} else {
						checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
					}
				} else {
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				}

				// Both the checkbox and the whole row toggle through isPersonAddedorRemoved and
				// redraw from its result. The listeners are set again on every bind, so a recycled
				// row acts on its current position.
				checkbox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isPersonAddedorRemoved(position))
							checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
						else
							checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
					}
				});

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {

							CheckBox checkbox = (CheckBox) v.findViewById(R.id.check);
							if (checkbox != null) {
								if (isPersonAddedorRemoved(position))
									checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
								else
									checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Holds the row's text and image views so recycled rows skip repeated lookups.
		 */
		class ViewHolder {
			TextView text, number, next, jobTitle, noPhotoLabel;
			ImageView icon;
		}
	}
}
