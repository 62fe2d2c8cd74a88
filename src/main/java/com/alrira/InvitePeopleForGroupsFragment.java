/*
 * Shows a paged, searchable list of attendees who can be invited to a group, lets the user tick
 * people up to a server-given limit, and posts the chosen ids to the server. Every search path
 * (name box, advanced search dialog, alphabet index, clear) resets the paging window and calls
 * callGetAllPeopleForInvite, whose callback fills mPoeples and rebuilds the adapter. onScroll
 * moves the window forward to append the next page. Ticks live in the static mSelected map keyed
 * by person id: the adapter reads it to draw checkboxes and isPersonAddedorRemoved changes it.
 * newInstance must run before the view is built, because it sets the static groupId that both
 * server requests send.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.GroupMemberBO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.BaseFragment;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 Description - Invite people to a group from attendee list
 **/

public class InvitePeopleForGroupsFragment extends BaseFragment implements OnScrollListener {
	private ListView lv;
	private Viewadapter viewadapter;
	private TextView noDatatextView;
	private LinearLayout noDataLayout,indexLayout;
	private Button addToInviteList;
	/**
	 * Rows loaded so far, in server order; the first page of a search replaces them and later
	 * pages are appended.
	 */
	private ArrayList<GroupMemberBO> mPoeples = new ArrayList<GroupMemberBO>();
	private EditText adv;
	static String userId,conferenceId,companyId;
	private ImageView search_close;
	private AdvSrchSelValues_BO advSrchSelValues;
	/**
	 * Static, so ticks are shared by every instance of this fragment; clearAll empties it when a
	 * view is created and after a successful invite. Every loaded person id is put here as false
	 * before it can be ticked.
	 */
	static HashMap<String, Boolean>    mSelected = new HashMap<String, Boolean>();
	int exception=0;
	/**
	 * Requested index window sent as startIndex and endIndex; 0 and 15 mark a fresh search, and
	 * the callback checks for this pair to decide whether to replace or append rows.
	 */
	private int firstindex=0,lastindex=15;
	/**
	 * Selected index letter; either "All" or the text of the tapped index entry, which may be the
	 * localized label for all.
	 */
	private String advAlphabet="All";
	/**
	 * Total record count reported by the server on the last parsed row; paging stops once
	 * lastindex reaches it.
	 */
	static int check_propertyCount;
	/**
	 * Row to scroll back to after the adapter is rebuilt on the next page load.
	 */
	private int listPosition=0;
	/**
	 * Paging guard: false while a list request is in flight, so onScroll cannot start a second
	 * one.
	 */
	private boolean scrollList = false;
	/**
	 * Maximum number of ticked people, taken from the last parsed row of the most recent response.
	 */
	int restrictedCount=0;
	private ArrayList<String> alphabetList = new ArrayList<String>();
	/**
	 * Static, so it holds the id from the latest newInstance call for all instances.
	 */
	public static String groupId;
	/**
	 * Chooses where cancel and a successful invite lead: back or to group details when true,
	 * otherwise finishing the host activity when it has a dialogContainer view.
	 */
	public static boolean isDetails = true;

	public static InvitePeopleForGroupsFragment newInstance(String groupIdl) {
		groupId = groupIdl;
		return new InvitePeopleForGroupsFragment();
	}
	/**
	 * Writes the default filter set; the empty-state test in callGetAllPeopleForInvite compares
	 * against these same defaults ("All", "0") to tell an unfiltered search from a filtered one.
	 */
	private void loadAdvSrchDefaultParams(){
		if(advSrchSelValues == null){
			advSrchSelValues = new AdvSrchSelValues_BO();
		}
		advSrchSelValues.setAdvPersonName("");
		advSrchSelValues.setAdvCompanyName("");
		advSrchSelValues.setAdvKeyword("");
		advSrchSelValues.setPartiTypeId("All");
		advSrchSelValues.setFilterOptId("0");
		advSrchSelValues.setCountry("All");
		advSrchSelValues.setInterestIds(new ArrayList<>());
		advSrchSelValues.setTagId("-1");
		advSrchSelValues.setSubConfId("0");
		advSrchSelValues.setSegment("");
		advSrchSelValues.setIndustry("");
		advSrchSelValues.setRegion("");
		advSrchSelValues.setPractice("");
		advSrchSelValues.setPracticeId("");
	}

	/**
	 * Opens the advanced search dialog with the current filters; a null result resets all filters
	 * to defaults, any other result replaces them, and either way the name box is synced and the
	 * list reloads from index 0.
	 */
	void showAdvSearch(){
		if(advSrchSelValues == null){
			loadAdvSrchDefaultParams();
		}
		new AdvancedSearchDialog(getActivity(),"people_group_invite",advSrchSelValues, new AdvSearchListener(){
			@Override
			public void onComplete(AdvSrchSelValues_BO result){
				if(result == null){
					loadAdvSrchDefaultParams();
				}else{
					advSrchSelValues = result;
				}

				adv.setText(advSrchSelValues.getAdvPersonName());
				firstindex=0;lastindex=15;
				if(NetworkCheck.CheckNetwork(getActivity())){
					callGetAllPeopleForInvite(true);
				}else{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		}).show(); 
	}

	@SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// All setup below is in one try block, so an exception part way through leaves the
		// remaining views unconfigured but still returns the inflated layout.
		View rootView = inflater.inflate(R.layout.quickmeetingsetup, container, false);


		try{
			// Drops rows, ticks and paging left in the static and instance state so the screen
			// starts from a fresh first page.
			clearAll();
			// Resets two static fields of AdvancedSearchDialog before the dialog can be opened
			// from this screen.
			AdvancedSearchDialog.mFilterAttendeeId=null;
			AdvancedSearchDialog.mFilterAttendeeName=null;

			noDatatextView = (TextView) rootView.findViewById(R.id.nodataTextView);
			noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			
			noDataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);
			final TextView adv_srch = (TextView)rootView.findViewById(R.id.advsearchView);
			adv_srch.setText(StringsModel.getValue(StringsModel.adv_srch_title));


			adv_srch.setVisibility(View.VISIBLE);
			adv_srch.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showAdvSearch();

				}
			});

			rootView.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
			adv=(EditText)rootView.findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setTypeface(StaticData.typeface_italic);

			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					if (actionId == EditorInfo.IME_ACTION_SEARCH){
						firstindex=0;lastindex=15;
						if(advSrchSelValues == null){
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());
						if(NetworkCheck.CheckNetwork(getActivity())){
							callGetAllPeopleForInvite(true);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
					return false;
				}
			});

			adv.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.toString().trim().length()>0){
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					}else{
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				}
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});;

			search_close=(ImageView)rootView.findViewById(R.id.searchclose);
			search_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");
					
					if(advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length()>0){
						firstindex=0;lastindex=15;
						if(advSrchSelValues == null){
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvPersonName("");
						if(NetworkCheck.CheckNetwork(getActivity())){
							callGetAllPeopleForInvite(true);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				}
			});

			// Restores the name box from filters kept on this instance, as when the view is
			// rebuilt while the fragment instance survives.
			if(advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length()>0){
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSrchSelValues.getAdvPersonName().trim());
			}

			rootView.findViewById(R.id.meeting_type_lay).setVisibility(View.GONE);

			lv = (ListView) rootView.findViewById(android.R.id.list);
			lv.setOnScrollListener(this);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setVerticalScrollBarEnabled(false);	
			lv.setVerticalScrollBarEnabled(false);
			// With no rows held, the first page is fetched; otherwise an adapter is attached over
			// the rows already held.
			if(mPoeples.size()==0){
				if(NetworkCheck.CheckNetwork(getActivity())){
					callGetAllPeopleForInvite(true);
				}else{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}else{
				lv.setAdapter(new Viewadapter(getActivity()));
			}
			indexLayout=(LinearLayout)rootView.findViewById(R.id.indexLayout);
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);

			Button groupCancel=(Button)rootView.findViewById(R.id.cancel);
			groupCancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			groupCancel.setTypeface(StaticData.typeface_regular);
			
			groupCancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Leaves the screen: pops the back stack when opened from details, otherwise
					// finishes the activity only if it hosts a dialogContainer view.
					if(isDetails){
						getFragmentManager().popBackStack();
					}else{
						if(getActivity().findViewById(R.id.dialogContainer)!=null){
							getActivity().finish();
						}
					}
				}
			});

			addToInviteList=(Button)rootView.findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.send_invitation_btn));
			addToInviteList.setTypeface(StaticData.typeface_bold);
			
			addToInviteList.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Joins every ticked id with a tilde; for ticked ids 7 and 9 the loop builds
					// "7~9~" and the substring below cuts the final tilde to give "7~9". HashMap
					// order is undefined, so id order in the string can vary.
					String personIds = "";

					if(mSelected.size() > 0){
						for (String key : mSelected.keySet()) {
							if(mSelected.get(key).equals(true)){
								personIds+= key+"~";
							}
						}
					}
					// containsValue(true) guarantees at least one tilde, so lastIndexOf never
					// returns -1 inside this branch.
					if(mSelected.containsValue(true)){
						if(NetworkCheck.CheckNetwork(getActivity())){
							String finalConcatenatingValues= personIds.substring(0,personIds.lastIndexOf("~"));
			                   
							callInvitePeople(finalConcatenatingValues);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}else{
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
						
					}
				}
			});

		}catch(Exception e){
			e.printStackTrace();
		}
		return rootView;
	}

	/**
	 * Rebuilds the side index from alphabetList, coloring the active entry blue and the rest gray,
	 * and wiring each entry to reload the list filtered by its letter.
	 */
	private void displayIndex(){
		indexLayout.removeAllViews();
		for (int i = 0; i < alphabetList.size(); i++) {
			final String index=alphabetList.get(i);
			TextView textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.side_index_item, indexLayout, false);
			textView.setTypeface(StaticData.typeface_bold);
			textView.setText(index);
			
			// The ternary binds after the &&: while advAlphabet is "All" the entry matching the
			// localized all label is highlighted, otherwise the entry equal to advAlphabet
			// ignoring case.
			if(advAlphabet.trim().length()>0 && advAlphabet.equals("All")?(StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index)):advAlphabet.equalsIgnoreCase(index)){
				textView.setTextColor(getResources().getColor(R.color.blue));
				
			}else{
				textView.setTextColor(getResources().getColor(R.color.darkgray));
			}

			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap on an entry resets the window and saved scroll position, redraws the
					// index so the highlight moves, then reloads; with no network the letter is
					// left unchanged.
					if(advAlphabet!=index){
						if(NetworkCheck.CheckNetwork(getActivity())){
							advAlphabet=index;
							firstindex=0;lastindex=15;
							listPosition=0;
							displayIndex();
							callGetAllPeopleForInvite(true);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				}
			});
			indexLayout.addView(textView);
		}
	}

	/**
	 * Fills the index with the localized all label followed by the 26 letters A to Z, giving 27
	 * entries.
	 */
	private void getIndexList() {    

		alphabetList.clear();
		
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		for (int i=0;i<"ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();i++){
			String index = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));

			alphabetList.add(index);
		}
	}

	/**
	 * Resets name box, letter, filters and paging to defaults, then reloads the first page.
	 */
	void clearSearchCriteria(){
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);adv.setText("");
		firstindex=0;lastindex=15;
		advAlphabet="All";
		displayIndex();loadAdvSrchDefaultParams();
		if(NetworkCheck.CheckNetwork(getActivity())){
			callGetAllPeopleForInvite(true);
		}else{
			Utils.showNetworkOfFAlert(getActivity());
		}
	}

	/**
	 * Fetches one window of invitable people with the current filters; showDialg is true for a
	 * fresh search (full-screen progress) and false for a scroll page (load-more indicator).
	 */
	private void callGetAllPeopleForInvite(boolean showDialg){
		// Blocks further paging until this request's callback runs.
		scrollList =false;
		if(showDialg){
			Utils.showProgessBar(getActivity(), true);
		}else{
			Utils.progressLoadMore(getActivity(), true);
		}
		
		// Both the fixed "All" and the localized all label mean no letter filter, so either sends
		// an empty alphabet.
		String letterFilter = advAlphabet.equalsIgnoreCase("All")||advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))?"":advAlphabet;

		if(advSrchSelValues == null){
			loadAdvSrchDefaultParams();
		}
		
		Uri.Builder params = new Uri.Builder();
		params.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		params.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		params.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
		params.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
		params.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
		params.appendQueryParameter("GroupID", groupId);
		params.appendQueryParameter("startIndex", String.valueOf(firstindex));
		params.appendQueryParameter("endIndex", String.valueOf(lastindex));
		params.appendQueryParameter("orderby", "LastName,FirstName");
		params.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
		params.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
		params.appendQueryParameter("alphabet", letterFilter);
		params.appendQueryParameter("subConferenceId", advSrchSelValues.getSubConfId());

		// conference 3014 has extra search filters
		if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")){
			params.appendQueryParameter("industry", advSrchSelValues.getIndustry());
			params.appendQueryParameter("sigments", advSrchSelValues.getSegment());
			params.appendQueryParameter("regions", advSrchSelValues.getRegion());
			params.appendQueryParameter("practices", advSrchSelValues.getPractice());
		}

		RESTServiceCall.callGETMethod(getActivity(),"Group/GetAllPeopleForInvite"+params.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject responseObj) {
				// The callback can arrive after the fragment is detached; with no activity there
				// is nothing to update.
				if(getActivity()==null){
					return;
				}
				if(showDialg){
					Utils.showProgessBar(getActivity(), false);
				}else{
					Utils.progressLoadMore(getActivity(), false);
				}
				if(error!=null){
					// A failed scroll page sets lastindex to firstindex - 1, the previous end;
					// e.g. a failed 16..30 request restores 15, so the next scroll to the end
					// retries the same page. A failed fresh search leaves scrollList false.
					if(!showDialg){
						lastindex=firstindex-1;
						scrollList =true;
					}
					Utils.showAlertDialog(getActivity(), error);
				}else{
					// The pair 0 and 15 only occurs for a fresh search, so its results replace the
					// old rows instead of being appended.
					if(firstindex==0&&lastindex==15){
						clearPeolpesAllValues();
					}
					final JSONObject resultObj = responseObj.optJSONObject("ResultData");

					if(resultObj!=null&&resultObj.optJSONObject("Data") != null){
						final JSONArray resultData = resultObj.optJSONObject("Data").optJSONArray("People");
						
						// Parse each person into a GroupMemberBO
						if(resultData != null){
							for (int i = 0; i < resultData.length(); i++) {
								JSONObject attnObj = resultData.optJSONObject(i);
								if(attnObj!=null){
									GroupMemberBO grpMemBO = new GroupMemberBO();
									// Total and restricted counts are overwritten by every row, so
									// the values from the last row in the page are kept.
									check_propertyCount=attnObj.optInt("TotalRecords");
									restrictedCount = attnObj.optInt("RestrictedCount");

									grpMemBO.setPersonId(attnObj.optString("PKPersonId"));
									grpMemBO.setPersonName(attnObj.optString("PersonName"));
									grpMemBO.setPhotoId(attnObj.optString("PhotoGUID").trim());
									grpMemBO.setCompanyName(attnObj.optString("CompanyName"));
									grpMemBO.setPersonStatus(attnObj.optString("PersonStatus"));
									grpMemBO.setJobTitle(attnObj.optString("JobTitle"));		
									grpMemBO.setPhotoGuidText(attnObj.optString("PhotoGuidText"));
									// Keeps an earlier tick for a person seen again, and registers
									// new people as unticked so the adapter can read their state.
									if(!mSelected.containsKey(grpMemBO.getPersonId())){
										mSelected.put(grpMemBO.getPersonId(), false);
									}
									mPoeples.add(grpMemBO);
								}
							}
						}
					}
					// A new adapter is attached even for an appended page, which resets the list
					// scroll; the setSelection below moves back to listPosition.
					viewadapter = new Viewadapter(getActivity());
					lv.setAdapter(viewadapter);

					if (lv.getAdapter().getCount() > listPosition) {
						lv.setSelection(listPosition);
					}

					adv.setVisibility(View.VISIBLE);
					
					indexLayout.setVisibility(View.VISIBLE);
					
					// With no rows, an entirely default filter hides the search box and index and
					// shows the general no-people message, while any active filter shows the
					// filtered no-results message instead.
					if(mPoeples.size()== 0){
						noDataLayout.setVisibility(View.VISIBLE);
						if(advSrchSelValues.getAdvPersonName().trim().length()<= 0 && (advAlphabet.equalsIgnoreCase("All")||advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
								&& advSrchSelValues.getAdvCompanyName().trim().length()<= 0
								&& (advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All"))
								&& advSrchSelValues.getFilterOptId().equals("0") 
								&& advSrchSelValues.getSubConfId().equals("0")){
							adv.setVisibility(View.GONE);
							indexLayout.setVisibility(View.GONE);
							noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
						}else{
							noDatatextView.setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
						}
					}else{
						noDataLayout.setVisibility(View.GONE);
					}
					// Re-enables paging only after a successful response.
					scrollList =true;
				}
			}
		});
	}

	/**
	 * Empties rows and ticks and resets the window to the fresh-search pair.
	 */
	void clearAll(){
		clearPeolpesAllValues();
		mSelected.clear();
		firstindex=0;lastindex=15;
	}

	void clearPeolpesAllValues(){
		mPoeples.clear();
	}	
	
	/**
	 * Toggles the tick for the row at position and returns whether it is now ticked. Only rows for
	 * other people with an empty status change; a tick is added only while fewer than
	 * restrictedCount people are ticked, e.g. with a limit of 5 and 5 ticked a sixth tap shows the
	 * limit toast and returns false. Out-of-range positions and exceptions also return false.
	 */
	boolean isPersonAddedorRemoved(int position){

		try{
			if(mPoeples.size()>position){
					if(!(mPoeples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) && mPoeples.get(position).getPersonStatus().equals("")){
						if(mSelected.get(mPoeples.get(position).getPersonId()).equals(false)){
							int checkCount = 0;
							Iterator it = mSelected.values().iterator();
							while (it.hasNext()) {
								boolean selected = (Boolean) it.next();
								if(selected){
									checkCount ++;
								}
							}
							if(checkCount < restrictedCount){
								mSelected.put(mPoeples.get(position).getPersonId(), true);
								return true;
							}else{
								Utils.showToast(getActivity(), String.format(StringsModel.getStrings().optString(StringsModel.groupinvitationmorethanRestricetedCount),restrictedCount));
								
							}
						}else{
							mSelected.put(mPoeples.get(position).getPersonId(), false);	
							return false;
						}
					}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;

	}
	/**
	 * Posts the tilde-joined ids with the conference and group id; success is detected by
	 * "success" appearing anywhere in ResultMessage, ignoring case.
	 */
	private void callInvitePeople(String personsStr){
		try{
			Utils.showProgessBar(getActivity(), true);
			JSONObject invitation= new JSONObject();
			invitation.put("PersonIDs",personsStr);
			invitation.put("ConferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
			invitation.put("GroupId",groupId);
		
			RESTServiceCall.callPostMethod(getActivity(),"Group/InvitePeople", invitation, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject response) {
					if(error!=null){
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), error);
					}else{
						Utils.showProgessBar(getActivity(), false);
						// A missing ResultData hides the progress bar and shows nothing else.
						final JSONObject resultData = response != null ? response.optJSONObject("ResultData") : null;
						if(resultData!=null){
							final String resultMessage = resultData.optString("ResultMessage");
							final String disMsg = resultData.optString("DisplayMessage");
							if(resultMessage.toLowerCase().contains("success")){
								// On success the action is tracked, the server's message is
								// toasted and ticks are cleared before navigating; isDetails picks
								// group details (cleared to top) or finishing the host activity.
								new TrackDetails(getActivity(), "InvitePeopleForGroups");
								Utils.showToast(getActivity(), resultData.optString("DisplayMessage"));
								clearAll();
								if(isDetails){
									startActivity(new Intent(getActivity(),GroupDetails.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
								}else{
									if(getActivity().findViewById(R.id.dialogContainer)!=null){
										getActivity().finish();
									}
								}
							}else{
								Utils.showAlertDialog(getActivity(), disMsg);
							}	
						}
					}
				}
			});

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Draws one row per entry in mPoeples, reading mSelected for checkbox state and routing taps
	 * on the row or its checkbox through isPersonAddedorRemoved.
	 */
	private class Viewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public int getCount() {
			return mPoeples.size();
		}
		/**
		 * Returns the position itself rather than the person; callers use mPoeples directly.
		 */
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is not reused, so no views carry
			// over from another row.
			convertView = mInflater.inflate(R.layout.addmorelistview, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.viewedname);
			holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
			holder.number=(TextView) convertView.findViewById(R.id.viewednameandstate);
			holder.next=(TextView) convertView.findViewById(R.id.viewednext);	
			holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
			holder.statusTxt = (TextView) convertView.findViewById(R.id.statusText);
			holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.nophoto_label.setTypeface(StaticData.typeface_bold);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.statusTxt.setTypeface(StaticData.typeface_regular);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);
			convertView.setTag(holder);
			try{

				final CheckBox checkbox = (CheckBox)convertView.findViewById(R.id.checkBox1); 


				holder.text.setText(mPoeples.get(position).getPersonName());
				if(mPoeples.get(position).getCompanyName() != null && mPoeples.get(position).getCompanyName().trim().length() > 0){
					holder.number.setText(mPoeples.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				}else{
					holder.number.setVisibility(View.GONE);
				}

				if(mPoeples.get(position).getJobTitle() != null && mPoeples.get(position).getJobTitle().trim().length() > 0){
					holder.jobTitle.setText(mPoeples.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				}else{
					holder.jobTitle.setVisibility(View.GONE);
				}

				// A non-blank photo id is loaded by Picasso with the nophoto drawable as
				// placeholder and on error; a blank one shows the text label with a background
				// color set by Utils.
				if(mPoeples.get(position).getPhotoId().trim().length() > 0){ // photo available, otherwise show initials label
					Picasso.with(getActivity())
					.load(mPoeples.get(position).getPhotoId())
					.placeholder(R.drawable.nophoto)
					.error(R.drawable.nophoto)
					.into(holder.icon);
					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mPoeples.get(position).getPhotoGuidText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}
				// The logged-in user's row shows "(you)" and no checkbox; other rows with any
				// status show a colored status label instead of a checkbox, and only rows with an
				// empty status can be ticked.
				if(mPoeples.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mPoeples.get(position).getPersonName()+" ("+StringsModel.getStrings().optString(StringsModel.you)+")");

				}else{
					if(!mPoeples.get(position).getPersonStatus().equals("")){
						checkbox.setVisibility(View.GONE);
						if(mPoeples.get(position).getPersonStatus().equals("Invited")){
							holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.invited));
							holder.statusTxt.setTextColor(Color.parseColor("#FF9A00"));
						}else if(mPoeples.get(position).getPersonStatus().equals("Declined")){
							holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.declined));
							holder.statusTxt.setTextColor(getResources().getColor(R.color.redcolor));
						}else if(mPoeples.get(position).getPersonStatus().equals("Pending")){
							holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.pending));
							holder.statusTxt.setTextColor(Color.rgb(209, 13, 210));
						}else if(mPoeples.get(position).getPersonStatus().equals("Approved")){
							holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.joined));
							holder.statusTxt.setTextColor(Color.rgb(74, 170, 78));
						}
						holder.statusTxt.setVisibility(View.VISIBLE);
					}else{
						holder.statusTxt.setVisibility(View.GONE);
						checkbox.setVisibility(View.VISIBLE);
					}
				}

				// The drawable, not the checked state, shows the tick, so it must be set from
				// mSelected on every bind.
				if(mSelected.size()>0 && mSelected.get(mPoeples.get(position).getPersonId()).equals(true)){
					checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
				}else{
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				}

				// Both the checkbox and the whole row toggle the same person; the drawable follows
				// the returned state, so a refused tick stays off.
				checkbox.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {

						if(isPersonAddedorRemoved(position)){
							checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
						}else{
							checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
						}
					}
				});

				convertView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						try{
							CheckBox cb = (CheckBox)v.findViewById(R.id.checkBox1);
							if(cb!=null){
								if(isPersonAddedorRemoved(position)){
									checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
								}else{
									checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
								}
							}
						}catch(Exception ex){
							ex.printStackTrace();
						}
					}
				});
				
			}catch(Exception e){
				e.printStackTrace();
			}
			return convertView;
		}
		class ViewHolder {
			TextView text,nophoto_label;
			TextView number;
			TextView jobTitle;
			TextView statusTxt;
			TextView next;
			ImageView icon;
		}
		ViewHolder holder;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if(view.getAdapter()!= null ){	
			if( (firstVisibleItem + visibleItemCount) >= totalItemCount){
				if(lastindex==totalItemCount){
					if(check_propertyCount>lastindex&&scrollList){
						if(NetworkCheck.CheckNetwork(getActivity())){
							firstindex=lastindex+1;lastindex=lastindex+15;
							listPosition=firstindex-2;
							callGetAllPeopleForInvite(false);
						}else{
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				}
			}
		}

	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	} 
}
