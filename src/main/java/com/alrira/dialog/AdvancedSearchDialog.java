/*
 * Collects search criteria in a full-screen dialog with two lists: the left one shows filter
 * categories held in mTypes and drawn by TypesAdapter, and the right one shows the choices of the
 * highlighted category through TypesValuesAdapter, PracticesAdapter, ProfileInterestsAdapter or
 * ClassificationsAdapter. Edits and row clicks write into the dialog's own copy of
 * AdvSrchSelValues_BO, which the Search button hands to AdvSearchListener.onComplete, while Clear
 * All hands it null. Option lists come from server calls and are kept in static fields, so later
 * dialogs reuse them until clearStaticData runs. The comingFrom string and app settings decide
 * which categories appear, and fetch callbacks drop a category whose list comes back empty. The
 * static SEARCHTYPE, set by a category click, tells the search box which list to filter.
 */
package com.alrira.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.bo.SubConfBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SupportMethods;
import com.alrira.endpoints.TagsMethods;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ClassifictionsAsyncDoneListener;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

import static android.content.Context.INPUT_METHOD_SERVICE;
import static android.util.TypedValue.COMPLEX_UNIT_PX;

/**
 * Instance state (mTypes, mValues, selType, selValue, selValues) belongs to one dialog, while the
 * fetched option lists are static and outlive it. mValues often points straight at one of those
 * static lists, so changing mValues in place would change the cache.
 */
public class AdvancedSearchDialog extends AppCompatDialog {

	private Context context;
	/**
	 * Working copy of the criteria. The text watchers, the value rows and the checkbox rows all
	 * write into it, and TypesAdapter reads it to decide which categories show a marker.
	 */
	private AdvSrchSelValues_BO selValues;
	private TypesAdapter typesAdapter;
	private TypesValuesAdapter valuesAdapter;
	private PracticesAdapter practicesAdapter;
	private ProfileInterestsAdapter profielInterestAdapter;
	private ClassificationsAdapter classificationAdapter;
	private ListView typeList, valuesList;
	/**
	 * Text of the chosen row in the right list. The value adapters compare it case-insensitively
	 * with each row of mValues to draw the radio; for practices it holds an id rather than a name.
	 */
	private String selValue;
	private AdvSearchListener listener;
	private EditText keywordEdit;
	private EditText personNameEdit;
	private EditText companyNameEdit;
	/**
	 * Codes stored in SEARCHTYPE. Each code picks the list and adapter that advanceSearchFn,
	 * emptyStringSearch and the clear icon act on; any other value, including 0, matches none of
	 * their cases, so typing in the search box then leaves the list as it is.
	 */
	public static final int SEARCHTYPE_FTI_INDUSTRY=100;
	public static final int SEARCHTYPE_FTI_SEGMENT=200;
	public static final int SEARCHTYPE_FTI_REGION=300;
	public static final int SEARCHTYPE_FTI_PRACTICES=400;
	public static final int COUNTRY = 1000;
	public static final int FILTERADDRESS = 2000;
	public static final int ADVINTERSTS = 3000;
	public static final int ADVPARTICIPATION = 4000;
	public static final int ORGCLASSIFICNS = 5000;
	public static final int JAMS_ADV = 6000;
	/**
	 * Static, so it is shared by every dialog instance. A category click resets it to 0 and then
	 * sets the code for that category.
	 */
	public static int SEARCHTYPE = 0;
	public static final String COMINGFROM_SOCIALFEED="SOCIALFEED";
	private ImageView adv_search_close;
	private EditText adv_searchkey;
	/**
	 * Label of the single classification category. It is recomputed in onCreate and compared with
	 * mTypes entries by text, so it must equal the string loadTypes adds.
	 */
	private static String orgClassifTitle = "";

	/**
	 * Parallel lists: the name at index i is shown and the id at the same index is stored in
	 * selValues. The attendee filter and the organization filter both fill these same two lists.
	 */
	public static ArrayList<String> mFilterAttendeeId;
	public static ArrayList<String> mFilterAttendeeName;

	/**
	 * Interest list used as the search source, plus the same items grouped by name when separate
	 * interest dropdowns are on; each inner list's first item supplies its category label. After a
	 * grouped category is clicked, mProfileInterests_BOs points at that group.
	 */
	private static ArrayList<ProfileInterests_BO> mProfileInterests_BOs;
	private static ArrayList<ArrayList<ProfileInterests_BO>> mSubProfileInterests_BOs;
	/**
	 * Classifications follow the same pattern as interests, grouped by group name, and
	 * mClassifications likewise points at the clicked group in grouped mode.
	 */
	private static ArrayList<Classification_BO> mClassifications;
	private static ArrayList<ArrayList<Classification_BO>> mSubClassifications;
	/**
	 * Public copy of the social feed hashtag list, cleared and refilled each time the topics
	 * response arrives.
	 */
	public static ArrayList<String> filter_by_adv_list_main = new ArrayList<>();
	/**
	 * Sub-conference names and ids, built on the first click of that category. clearStaticData
	 * empties them instead of nulling them because the click handler tests their size.
	 */
	private  static ArrayList<String> mSubConfList = new ArrayList<>();
	private  static ArrayList<String> mSubConfIds = new ArrayList<>();
	/**
	 * Name/value pairs for the FTI lists; initializeFTILists puts an "All" row with an empty value
	 * at index 0 of each.
	 */
	private static ArrayList<String> mIndustryNames=new ArrayList<>();
	private static ArrayList<String> mIndustryValues=new ArrayList<>();
	private static ArrayList<String> mSegmentNames=new ArrayList<>();
	private static ArrayList<String> mSegmentValues=new ArrayList<>();
	private static ArrayList<String> mRegionNames=new ArrayList<>();
	private static ArrayList<String> mRegionValues=new ArrayList<>();
	/**
	 * Three practice lists indexed together: display name, id and type, where "main" marks a
	 * heading row and "sub" a selectable row.
	 */
	private static ArrayList<String> mPracticeNames=new ArrayList<>();
	private static ArrayList<String> mPracticeIds=new ArrayList<>();
	private static ArrayList<String> mPracticeTypes=new ArrayList<>();

	/**
	 * Copies the caller's criteria so that changes made here reach the caller only through the
	 * listener. When selValues is null no copy is made and this.selValues stays null.
	 */
	public AdvancedSearchDialog(Context context, String comingfrom, AdvSrchSelValues_BO selValues, AdvSearchListener listener) {
		super(context);
		this.context = context;
		this.comingFrom = comingfrom;
		this.selValues = selValues;
		if(selValues!=null){
			this.selValues = new AdvSrchSelValues_BO();
			this.selValues.setAdvPersonName(selValues.getAdvPersonName());
			this.selValues.setAdvCompanyName(selValues.getAdvCompanyName());
			this.selValues.setAdvKeyword(selValues.getAdvKeyword());
			this.selValues.setPartiTypeId(selValues.getPartiTypeId());
			// The list fields get new ArrayLists because the checkbox rows add and remove ids in
			// place; sharing the caller's list would change it before Search is pressed.
			this.selValues.setClassficType(selValues.getClassficType() != null ? new ArrayList<String>(selValues.getClassficType()) : null);
			this.selValues.setFilterOptId(selValues.getFilterOptId());
			this.selValues.setCountry(selValues.getCountry());
			this.selValues.setInterestIds(selValues.getInterestIds() != null ? new ArrayList<String>(selValues.getInterestIds()) : null);
			this.selValues.setTagId(selValues.getTagId());
			this.selValues.setSubConfId(selValues.getSubConfId());
			this.selValues.setFiltertyppe(selValues.getFiltertyppe());
			this.selValues.setHashtagnema(selValues.getHashtagnema());
			this.selValues.setSegment(selValues.getSegment());
			this.selValues.setIndustry(selValues.getIndustry());
			this.selValues.setRegion(selValues.getRegion());
			this.selValues.setPracticeId(selValues.getPracticeId());
			this.selValues.setPractice(selValues.getPractice());
		}
		this.listener = listener;

	}

	/**
	 * Drops the cached option lists so the next dialog fetches them again; the == null checks in
	 * onCreate then trigger fresh requests.
	 */
	public static void clearStaticData() {
		mParticipationNames = null;
		mParticipationIds = null;
		mFilterAttendeeId = null;
		mFilterAttendeeName = null;
		mProfileInterests_BOs = null;
		mSubProfileInterests_BOs = null;
		mTagsIds = null;
		mTagsList = null;
		mSubConfIds.clear();
		mSubConfList.clear();
		mCountry_names = null;
		mClassifications = null;
		mSubClassifications = null;
		// The FTI lists are emptied rather than nulled because the FTI code tests their size, not
		// null.
		clearFTIlists();
	}

	private static ArrayList<String> mParticipationNames;
	private static ArrayList<String> mParticipationIds;
	private static ArrayList<String> mTagsIds;
	private static ArrayList<String> mTagsList;
	private static ArrayList<String> mCountry_names;
	/**
	 * mTypes holds category labels in display order and is edited as fetches succeed or fail.
	 * mValues is the string list the right pane currently draws.
	 */
	private ArrayList<String> mTypes = new ArrayList<>();
	private ArrayList<String> mValues = new ArrayList<>();
	private View basicSrchLayout;
	private LinearLayout advValuesListlay;
	/**
	 * Built lazily the first time their social feed category is clicked, and kept for this dialog
	 * only.
	 */
	ArrayList<String> filter_by_adv_list_tags = new ArrayList<String>();
	ArrayList<String> filter_by_adv_list = new ArrayList<String>();
	private String comingFrom;
	/**
	 * Label of the highlighted category. Category and value clicks compare it with label strings
	 * to decide what a click means.
	 */
	private String selType = StringsModel.getValue(StringsModel.basic_srch);
	/**
	 * Set by loadTypes when the interest or classification category is offered, and read by
	 * onCreate to decide whether to fetch those lists.
	 */
	private boolean isInterestsEnabled = false;
	private boolean isclassificationsEnabled = false;
	/**
	 * The lists the interest and classification adapters draw. Their filters replace them with
	 * results, and category clicks reset them to the full list.
	 */
	private ArrayList<ProfileInterests_BO> mProfileInterests_filter_BOs_ = new ArrayList<>();
	private ArrayList<Classification_BO> mclassifications_filter_BOs_ = new ArrayList<>();

	/**
	 * These strings are both category labels in mTypes and the JSON keys read from the response in
	 * callPersonFilter_FTI.
	 */
	private String FTI_INDUSTRY = "Industry";
	private String FTI_SEGMENTS = "Segments";
	private String FTI_REGIONS = "Regions";
	private String FTI_PRACTICES = "Practices";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The whole setup sits in one try block; an exception anywhere is printed and leaves the
		// later steps undone.
		try {
			setContentView(R.layout.adv_srch_layout);
			// Stretches the window to the full screen after the content view is set.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// The social feed variant also makes the "search" label the initial highlighted
			// category, matching the first label loadTypes adds for it.
			if(comingFrom.equals(COMINGFROM_SOCIALFEED)){
				((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.srch_feed));
				selType = StringsModel.getValue(StringsModel.search);
			}else{
				((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
			}

			// The settings title is used unless it is null, blank or "NA"; then the localized
			// default classification label applies.
			if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getCompanyClassifTitle() != null
					&& UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length()>0
					&& !UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA"))
				orgClassifTitle = UservaluesModel.getAppSettings().getCompanyClassifTitle();
			else{
				orgClassifTitle = StringsModel.getValue(StringsModel.adv_classification);
			}

			personNameEdit = (EditText) findViewById(R.id.personNameEdit);
			personNameEdit.setHint(StringsModel.getStrings().optString(
					StringsModel.name));
			personNameEdit.setTextSize(COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
			// Person name is not offered when the search is over companies or exhibitors.
			if(comingFrom.contains("company") || comingFrom.contains("exhibitors")){
				personNameEdit.setVisibility(View.GONE);
			}

			companyNameEdit = (EditText) findViewById(R.id.companyNameEdit);

			// The search box filters the right list; its listeners are attached here, before any
			// category is picked.
			adv_searchkey = (EditText) findViewById(R.id.adv_searchkey);
			adv_search_close = (ImageView) findViewById(R.id.adv_search_close);
			searchProperties();
			advsearchcloseProperties();
			advValuesListlay = (LinearLayout) findViewById(R.id.advValuesListlay);

			companyNameEdit.setHint(StringsModel.getStrings().optString(
					StringsModel.adv_organization));
			companyNameEdit.setTextSize(COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
			if(comingFrom.equalsIgnoreCase("people_org_meeting")){
				companyNameEdit.setVisibility(View.GONE);
			}

			keywordEdit = (EditText) findViewById(R.id.keywordEdit);
			// Keyword is hidden for business cards and group invites, and otherwise only when
			// keyword search is off and the caller is neither prospects nor the social feed.
			if (comingFrom.contains("people_businesscard") || comingFrom.equalsIgnoreCase("people_group_invite")
					|| (!ConfPrefData.hasKeywordSearch(context) && !comingFrom.contains("prospects") && !comingFrom.contains(COMINGFROM_SOCIALFEED))) {
				keywordEdit.setVisibility(View.GONE);
			}

			keywordEdit.setHint(StringsModel.getStrings().optString(
					StringsModel.adv_keyword));
			keywordEdit.setTextSize(COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

			// Restores the previous criteria into the fields. The text watchers are attached only
			// afterwards, so these setText calls do not run them while typesAdapter is still null.
			if (selValues != null) {
				personNameEdit.setText(selValues.getAdvPersonName());
				companyNameEdit.setText(selValues.getAdvCompanyName());
				keywordEdit.setText(selValues.getAdvKeyword());
			}

			personNameEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Each watcher copies the text into selValues and redraws the category list so
					// the basic search marker follows the fields.
					selValues.setAdvPersonName(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			companyNameEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvCompanyName(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			keywordEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvKeyword(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			basicSrchLayout = findViewById(R.id.basicLayout);
			if(comingFrom.contains("prospects")){
				personNameEdit.setVisibility(View.GONE);
				companyNameEdit.setVisibility(View.GONE);
			}
			// Load Types
			loadTypes();

			// loadTypes has already run: it hides fields and may create practicesAdapter, and the
			// prefetch checks below test mTypes.contains, so it must come before them.
			typeList = (ListView) findViewById(R.id.advTypeList);
			valuesList = (ListView) findViewById(R.id.advValuesList);

			typesAdapter = new TypesAdapter();
			typeList.setAdapter(typesAdapter);
			// Created now but attached to valuesList only when a category is clicked.
			valuesAdapter = new TypesValuesAdapter();

			findViewById(R.id.closeView).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Closing hides the keyboard and dismisses without calling the
							// listener, so the caller keeps its old criteria.
							InputMethodManager imm = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
							if(getWindow().getCurrentFocus() != null) {
								imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),0);
							}
							dismiss();
						}
					});

			Button searchBtn = (Button) findViewById(R.id.search);
			searchBtn.setText(StringsModel
                    .getValue(StringsModel.search_btn));
			searchBtn.setTypeface(StaticData.typeface_bold);
			searchBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no listener the button does nothing, not even dismiss.
					if (listener != null) {
						InputMethodManager imm = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
						if(getWindow().getCurrentFocus() != null) {
							imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),0);
						}
						listener.onComplete(selValues);
						dismiss();
					}
				}
			});

			// Cancel Button
			Button cancelBtn = (Button) findViewById(R.id.cancel);
			cancelBtn.setText(StringsModel
                    .getValue(StringsModel.clear_all_btn));
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						InputMethodManager imm = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
						if(getWindow().getCurrentFocus() != null) {
							imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),0);
						}
						// null tells the caller to drop all criteria.
						listener.onComplete(null);
						dismiss();
					}
				}
			});

			// Prefetches only lists whose category is offered and which are not cached yet.
			// Offline, one alert is shown and each list is fetched on its category's first click
			// instead.
			if (NetworkCheck.CheckNetwork(context)) {

				if (mParticipationNames == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_participation_type))){
					callGetParticipationTypes();
				}

				if (mCountry_names == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_country))){
					callGetAllCountries();
				}

				// Company and exhibitor searches use classifications and organization filters;
				// every other caller uses attendee filters, interests and the FTI lists.
				if(!comingFrom.contains("company") && !comingFrom.contains("exhibitors")){
					if (mFilterAttendeeId == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_fltr_attendees)))
						callGetFilterByOptions();
					// An interest list cached as empty means the server has none, so the category
					// is removed rather than fetched again.
					if (mProfileInterests_BOs == null && isInterestsEnabled){
						callProfileIntrests();
					}else if(mProfileInterests_BOs != null && mProfileInterests_BOs.size()==0 &&
							mTypes.contains(StringsModel.getValue(StringsModel.adv_interests))){
						mTypes.remove(StringsModel.getValue(StringsModel.adv_interests));
						typesAdapter.notifyDataSetChanged();
					}

					// The empty type loads the FTI lists without showing any of them, since ""
					// matches none of the type names checked in the callback.
					if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014") && (mIndustryNames.size()==0  || mSegmentNames.size()==0  || mRegionNames.size()==0 || mPracticeNames.size()==0))
						callPersonFilter_FTI("");

				}else{
					// In grouped mode the fetch runs whenever no groups are cached; in flat mode
					// only when the flat list is empty and loadTypes enabled classifications.
					if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()
							? (mSubClassifications == null || mSubClassifications.size() == 0)
							: ((mClassifications == null || mClassifications.size() == 0) && isclassificationsEnabled)){
						callClassifications();
					}

					if (mFilterAttendeeId == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_filter_organizations))){
						callGetFilterByOptionsOrgs();
					}

				}

				// The tag category is only added for prospects callers in loadTypes.
				if (mTagsList == null && mTypes.contains(StringsModel.getValue(StringsModel.adv_filter_by_tag)))
					callGetTags();

			} else {
				Utils.showNetworkOfFAlert(context);
			}

			CustomFont customFont = new CustomFont();
			// Applies CustomFont's font override from the dialog's content root down.
			customFont.overrideFonts(findViewById(android.R.id.content));

		}catch (Exception ex){
			ex.printStackTrace();
		}

	}

	/**
	 * Clear icon: setText("") runs the text watcher, which restores the full list through
	 * emptyStringSearch, and the filter call then reruns the current adapter's filter with an
	 * empty constraint.
	 */
	private void advsearchcloseProperties() {
		adv_search_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeKeypad();
				adv_searchkey.setText("");
				enableArrow();
				switch (SEARCHTYPE) {
					case SEARCHTYPE_FTI_INDUSTRY:
						valuesAdapter.getFilter().filter("");
						break;
					case SEARCHTYPE_FTI_SEGMENT:
						valuesAdapter.getFilter().filter("");
						break;
					case SEARCHTYPE_FTI_REGION:
						valuesAdapter.getFilter().filter("");
						break;
					case SEARCHTYPE_FTI_PRACTICES:
						practicesAdapter.getFilter().filter("");
						break;
					case COUNTRY:
						valuesAdapter.getFilter().filter("");
						break;
					case FILTERADDRESS:
						valuesAdapter.getFilter().filter("");
						break;
					case ADVPARTICIPATION:
						valuesAdapter.getFilter().filter("");
						break;
					case ADVINTERSTS:
						profielInterestAdapter.getFilter().filter("");
						break;
					case ORGCLASSIFICNS:
						classificationAdapter.getFilter().filter("");
						break;
					case JAMS_ADV:
						valuesAdapter.getFilter().filter("");
						break;
				}

			}
		});
	}

	/**
	 * The keyboard's search key only hides the keyboard; the list is filtered on every text change
	 * instead.
	 */
	private void searchProperties() {
		adv_searchkey.setTypeface(StaticData.typeface_italic);
		// IME_ACTION_SEARCH shows a search key on the keyboard.
		adv_searchkey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		adv_searchkey.setSingleLine(true);
		adv_searchkey
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {

						closeKeypad();
						// Returning false lets the EditText's default editor action handling still
						// run.
						return false;
					}
				});
		adv_searchkey.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count){
				// Whitespace-only text counts as empty, so "  " restores the full list instead of
				// filtering for spaces.
				if(s.toString().trim().length()>0){
					disableArrow();
					advanceSearchFn(s.toString());
				}else{
					emptyStringSearch();
				}
			}

		});

	}

	/**
	 * Restores the full list for the current search type. String lists are swapped in and redrawn
	 * at once, while interests and classifications go through their filters with an empty
	 * constraint, which publish the full list asynchronously.
	 */
	private void emptyStringSearch() {
		switch (SEARCHTYPE) {
			case SEARCHTYPE_FTI_INDUSTRY:
				mValues = mIndustryNames;
				valuesAdapter.notifyDataSetChanged();
				break;
			case SEARCHTYPE_FTI_SEGMENT:
				mValues = mSegmentNames;
				valuesAdapter.notifyDataSetChanged();
				break;
			case SEARCHTYPE_FTI_REGION:
				mValues = mRegionNames;
				valuesAdapter.notifyDataSetChanged();
				break;
			case  SEARCHTYPE_FTI_PRACTICES:
				// PracticesAdapter rows are keyed by practice id, so the full list here is the id
				// list, not the names.
				mValues = mPracticeIds;
				practicesAdapter.notifyDataSetChanged();
				break;
			case COUNTRY:
				mValues = mCountry_names;
				valuesAdapter.notifyDataSetChanged();
				break;
			case FILTERADDRESS:
				mValues = mFilterAttendeeName;
				valuesAdapter.notifyDataSetChanged();
				break;
			case ADVPARTICIPATION:
				mValues = mParticipationNames;
				valuesAdapter.notifyDataSetChanged();
				break;
			case ADVINTERSTS:
				profielInterestAdapter.getFilter().filter("");

				break;
			case ORGCLASSIFICNS:
				classificationAdapter.getFilter().filter("");

				break;
			case JAMS_ADV:
				mValues = filter_by_adv_list;
				valuesAdapter.notifyDataSetChanged();
				break;

		}
		// Whatever the type, the keyboard is hidden and the arrow drawable comes back.
		closeKeypad();
		enableArrow();
	}

	/**
	 * Sends the text to the filter of the adapter the current search type uses; each filter builds
	 * its result from the full cached list, not from the last result.
	 */
	private void advanceSearchFn(String s) {
		switch (SEARCHTYPE) {
			case SEARCHTYPE_FTI_INDUSTRY:
				valuesAdapter.getFilter().filter(s);
				break;
			case SEARCHTYPE_FTI_SEGMENT:
				valuesAdapter.getFilter().filter(s);
				break;
			case SEARCHTYPE_FTI_REGION:
				valuesAdapter.getFilter().filter(s);
				break;
			case SEARCHTYPE_FTI_PRACTICES:
				practicesAdapter.getFilter().filter(s);
				break;
			case COUNTRY:
				valuesAdapter.getFilter().filter(s);
				break;
			case FILTERADDRESS:
				valuesAdapter.getFilter().filter(s);
				break;
			case ADVPARTICIPATION:
				valuesAdapter.getFilter().filter(s);
				break;
			case ADVINTERSTS:
				profielInterestAdapter.getFilter().filter(s.toLowerCase());
				break;
			case ORGCLASSIFICNS:
				classificationAdapter.getFilter().filter(s.toLowerCase());
				valuesAdapter.getFilter().filter(s);
				break;
			case JAMS_ADV:
				valuesAdapter.getFilter().filter(s);
				break;

		}
	}

	/**
	 * While text is present the arrow drawable is removed and the clear icon shown; enableArrow
	 * reverses both.
	 */
	private void disableArrow() {
		adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0,
				0, 0, 0);
		adv_search_close.setVisibility(View.VISIBLE);
	}

	private void enableArrow() {
		adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0,
				0, R.drawable.arrow, 0);
		adv_search_close.setVisibility(View.GONE);
	}

	private void closeKeypad() {

		// Does nothing if called before onCreate has found the search box.
		if (context != null && adv_searchkey != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(adv_searchkey.getWindowToken(),
					0);
		}
	}

	/**
	 * Rebuilds mTypes from scratch in display order, always starting with a plain text search
	 * category; later fetch callbacks may remove or add entries.
	 */
	private void loadTypes() {

		mTypes.clear();

		switch (comingFrom){
			case COMINGFROM_SOCIALFEED:
				mTypes.add(StringsModel.getValue(StringsModel.search));
				mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by));
				String topicString = StringsModel.getValue(StringsModel.socialfeed_adv_topics);
				// If the topics string is empty the fixed label "Topics" is used; the click
				// handlers and TypesAdapter test both spellings.
				topicString =topicString.length()>0?StringsModel.getValue(StringsModel.socialfeed_adv_topics):"Topics";
				mTypes.add(topicString);
				// Social feed searches use only the keyword field.
				personNameEdit.setVisibility(View.GONE);
				companyNameEdit.setVisibility(View.GONE);
				break;

			default:

				mTypes.add(StringsModel.getValue(StringsModel.basic_srch));

				// Prospects callers get only the tag filter beyond basic search.
				if (comingFrom.contains("prospects")) {
					mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by_tag));
				} else {

					if (UservaluesModel.getAppSettings()
							.isDisplayParticipationTypes())
						mTypes.add(StringsModel
								.getValue(StringsModel.adv_participation_type));

						// The if above controls only the participation add; this check stands on
						// its own, and any conference id other than "3014" gets the attendee or
						// organization filter.
						if(!UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014"))
							mTypes.add(StringsModel
								.getValue(comingFrom.contains("people") ? StringsModel.adv_fltr_attendees
										: StringsModel.adv_filter_organizations));

					if ((comingFrom.contains("company") || comingFrom.contains("exhibitors")) && UservaluesModel.getAppSettings().isHasClassificationCount()){
						isclassificationsEnabled = true;

						// In grouped mode one category is added per cached group, named by its
						// first item and skipping names already present. If nothing is cached yet,
						// callClassifications adds them when its response arrives.
						if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){

							if(mSubClassifications != null){
								for(int i=0;i<mSubClassifications.size();i++){
									if(!mTypes.contains(mSubClassifications.get(i).get(0).getGrpName()))
										mTypes.add(mSubClassifications.get(i).get(0).getGrpName());
								}
							}

						}else{
							mTypes.add(orgClassifTitle);
						}
					}


					if (!comingFrom.contains("people_businesscard") && !comingFrom.equalsIgnoreCase("people_group_invite"))
						mTypes.add(StringsModel.getValue(StringsModel.adv_country));
					if (comingFrom.contains("people") && UservaluesModel.getAppSettings().isHasIntrestCount()
							&& !comingFrom.contains("people_businesscard") && !comingFrom.equalsIgnoreCase("people_group_invite")) {

						isInterestsEnabled = true;

						// Interests follow the same grouped or single-category rule as
						// classifications.
						if(UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()){

							if(mSubProfileInterests_BOs != null){
								for(int i=0;i<mSubProfileInterests_BOs.size();i++){
									if(!mTypes.contains(mSubProfileInterests_BOs.get(i).get(0).getName()))
										mTypes.add(mSubProfileInterests_BOs.get(i).get(0).getName());
								}
							}

						}else{
							mTypes.add(StringsModel.getValue(StringsModel.adv_interests));
						}

					}

					// Offered only when sub-conferences are enabled and at least one profile
					// sub-conference exists.
					if (comingFrom.contains("people") && !comingFrom.contains("people_businesscard")
							&& UservaluesModel.getAppSettings().isSubConfEnabled()
							&& SubConfBo.getSubConfListByType("PROFILE").size() > 0)
						mTypes.add(StringsModel
								.getValue(StringsModel.adv_filter_conference));

					if (comingFrom.contains("people") && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")){
						mTypes.add(FTI_SEGMENTS);
						mTypes.add(FTI_INDUSTRY);
						mTypes.add(FTI_REGIONS);
						mTypes.add(FTI_PRACTICES);
						// practicesAdapter is created only in this branch, so code that uses it
						// must run only for these FTI categories.
						practicesAdapter = new PracticesAdapter();
					}

				}

				break;

		}
	}

	/**
	 * Handles a category click in the social feed. The right list is reset to valuesAdapter and
	 * the search box hidden; only the topics category shows it again.
	 */
	private void socialfeedadvTypefns(int i) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
		if(getWindow().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
		}
		valuesList.setAdapter(valuesAdapter);
		adv_searchkey.setVisibility(View.GONE);
		if(mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) || mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.search))){
			basicSrchLayout.setVisibility(View.VISIBLE);
			personNameEdit.setVisibility(View.GONE);
			companyNameEdit.setVisibility(View.GONE);
			advValuesListlay.setVisibility(View.GONE);
		}else if(mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))){
			basicSrchLayout.setVisibility(View.GONE);
			advValuesListlay.setVisibility(View.VISIBLE);
			// Built once per dialog: all, most recent and shares, plus documents, video and photos
			// when the settings allow that kind of upload.
			if(filter_by_adv_list_tags.size() ==0){
				filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.all));
				filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_most_recent));
				filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_shares));
				if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument())
					filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_documents));

				if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo())
					filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_video));

				if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures())
					filter_by_adv_list_tags.add(StringsModel.getValue(StringsModel.tab_photos));
			}
			mValues = filter_by_adv_list_tags;
			String defaltname = "";
			// The stored filter type picks the highlighted row, and getPositionByname returns 0
			// when it is missing, so the first row (all) is highlighted. Example: stored "Shares"
			// in [all, recent, Shares] highlights index 2.
			defaltname = selValues.getFiltertyppe()!=null?selValues.getFiltertyppe():"";
			selValue = filter_by_adv_list_tags.get(getPositionByname(defaltname,filter_by_adv_list_tags));
			typesAdapter.notifyDataSetChanged();
			valuesAdapter.notifyDataSetChanged();
		}else if(mTypes.get(i).equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics)) || mTypes.get(i).equalsIgnoreCase("Topics")){
			adv_searchkey.setVisibility(View.VISIBLE);
			adv_searchkey.setHint(StringsModel.getValue(StringsModel.socialfeed_adv_topics).length()>0?StringsModel.getValue(StringsModel.socialfeed_adv_topics):"Topics");
			// Hashtags are fetched once per dialog; until the response arrives the right list
			// keeps its previous contents.
			if(filter_by_adv_list.size() ==0){
				String url = "Jams/GetAllSocialFeedHashTags?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&personId="+UservaluesModel.getLoginUserValues().getUserId();
				RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String message, JSONObject json) {
						// Walks ResultData, Data and Table with a null check at each level, so a
						// missing level gives null instead of an exception.
						JSONArray table = json == null || json.optJSONObject("ResultData") == null || json.optJSONObject("ResultData").optJSONObject("Data") == null ? null : json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
						// The all row is prepended only when hashtags exist, so an empty response
						// leaves the list empty and selValue unchanged.
						if(table !=null && table.length()>0){
							filter_by_adv_list.add(StringsModel.getValue(StringsModel.all));
							for(int j=0;j<table.length();j++){
								JSONObject tablevalue = table.optJSONObject(j);
								filter_by_adv_list.add(tablevalue.optString("HashTags"));
							}
						}
						filter_by_adv_list_main.clear();
						filter_by_adv_list_main.addAll(filter_by_adv_list);
						mValues = filter_by_adv_list;
						if(mValues != null  && mValues.size()>0){
							String defaltname = "";
							defaltname = selValues.getHashtagnema()!=null?selValues.getHashtagnema():"";
							selValue = filter_by_adv_list.get(getPositionByname(defaltname,filter_by_adv_list));
							typesAdapter.notifyDataSetChanged();
							valuesAdapter.notifyDataSetChanged();
						}else{
							typesAdapter.notifyDataSetChanged();
							valuesAdapter.notifyDataSetChanged();
						}
					}
				});
			}else{
				mValues = filter_by_adv_list;
				String defaltname = "";
				defaltname = selValues.getHashtagnema()!=null?selValues.getHashtagnema():"";
				selValue = filter_by_adv_list.get(getPositionByname(defaltname,filter_by_adv_list));
				typesAdapter.notifyDataSetChanged();
				valuesAdapter.notifyDataSetChanged();
			}
			basicSrchLayout.setVisibility(View.GONE);
			advValuesListlay.setVisibility(View.VISIBLE);

		}
	}

	private boolean hasInterestSelected(String name) {

		// Finds the group whose first item's name equals the label, ignoring case, and reports
		// whether any of its interest ids is selected; it stops at the first matching group.
		for(int i=0;i<mSubProfileInterests_BOs.size();i++){
			if(name.equalsIgnoreCase(mSubProfileInterests_BOs.get(i).get(0).getName())){
				for(int j=0;j<mSubProfileInterests_BOs.get(i).size();j++){
					if(selValues.getInterestIds().contains(mSubProfileInterests_BOs.get(i).get(j).getInterestId()))
						return true;
				}
				break;
			}
		}


		return false;
	}

	/**
	 * Same test over classification groups, matched by group name and checked against the selected
	 * classification ids.
	 */
	private boolean hasClassiSelected(String name) {

		for(int i=0;i<mSubClassifications.size();i++){
			if(name.equalsIgnoreCase(mSubClassifications.get(i).get(0).getGrpName())){
				for(int j=0;j<mSubClassifications.get(i).size();j++){
					if(selValues.getClassficType().contains(mSubClassifications.get(i).get(j).getId()))
						return true;
				}
				break;
			}
		}

		return false;
	}

	/**
	 * Returns the index of the group whose first item carries this name, or -1 when none does.
	 */
	private int getInterestPosByName(String name) {

		for(int i=0;i<mSubProfileInterests_BOs.size();i++){
			if(name.equalsIgnoreCase(mSubProfileInterests_BOs.get(i).get(0).getName()))
				return i;
		}

		return -1;
	}

	private int getClassiPosByName(String name) {
		for(int i=0;i<mSubClassifications.size();i++){
			if(name.equalsIgnoreCase(mSubClassifications.get(i).get(0).getGrpName()))
				return i;
		}

		return -1;
	}


	/**
	 * Shows participation names and highlights the name of the stored id; getPositionById falls
	 * back to 0, the seeded all row. Example: ids [All, 3, 7] with stored id "7" highlight
	 * names[2].
	 */
	private void loadPartiData() {
		mValues = mParticipationNames;
		selValue = mParticipationNames.get(getPositionById(
				selValues.getPartiTypeId(), mParticipationIds));
		valuesAdapter.notifyDataSetChanged();
	}

	/**
	 * Compares names exactly and returns the first index holding that name; a missing name gives
	 * 0, the first row.
	 */
	private int getPositionByname (String name, ArrayList<String> list){
		for (String s : list) {
			if (s.equals(name)) {
				return list.indexOf(s);
			}
		}
		return 0;
	}
	private void loadfiltrOptData() {
		mValues = mFilterAttendeeName;
		// These lists have no seeded all row, so an empty list has no index 0; the guard skips the
		// highlight then.
		if(mFilterAttendeeName.size()>0){
			selValue = mFilterAttendeeName.get(getPositionById(
					selValues.getFilterOptId(), mFilterAttendeeId));
		}
		valuesAdapter.notifyDataSetChanged();
	}

	private void loadTags() {
		mValues = mTagsList;
		// Index 0 is the seeded all row with id "-1", which the fallback of getPositionById
		// selects.
		selValue = mTagsList.get(getPositionById(
				selValues.getTagId(), mTagsIds));
		valuesAdapter.notifyDataSetChanged();
	}

	private void loadIndustries() {
		mValues = mIndustryNames;
		// The all row at index 0 has an empty value, so a stored empty industry highlights it.
		// Segments and regions below work the same way.
		selValue = mIndustryNames.get(getPositionById(
				selValues.getIndustry(), mIndustryValues));
		valuesAdapter.notifyDataSetChanged();
	}

	private void loadSegments() {
		mValues = mSegmentNames;
		selValue = mSegmentNames.get(getPositionById(
				selValues.getSegment(), mSegmentValues));
		valuesAdapter.notifyDataSetChanged();
	}
	private void loadRegions() {
		mValues = mRegionNames;
		selValue = mRegionNames.get(getPositionById(
				selValues.getRegion(), mRegionValues));
		valuesAdapter.notifyDataSetChanged();
	}
	/**
	 * Practice rows are keyed by id, so mValues and selValue both hold ids; this is the one load
	 * that also swaps the right list to practicesAdapter.
	 */
	private void loadPractices() {
		mValues = mPracticeIds;
		selValue = mPracticeIds.get(getPositionById(
				selValues.getPracticeId(), mPracticeIds));
		practicesAdapter.notifyDataSetChanged();
		valuesList.setAdapter(practicesAdapter);
	}

	private void loadInterests() {
		// The adapter adds and removes ids in this list in place, so it must exist first. A new
		// adapter each time recomputes its separators from the current
		// mProfileInterests_filter_BOs_.
		if(selValues.getInterestIds() == null)
			selValues.setInterestIds(new ArrayList<String>());
		profielInterestAdapter = new ProfileInterestsAdapter();
		valuesList.setAdapter(profielInterestAdapter);
	}

	private void loadClassifications() {
		// Same reasoning as loadInterests, for the selected classification ids.
		if(selValues.getClassficType() == null)
			selValues.setClassficType(new ArrayList<String>());
		classificationAdapter = new ClassificationsAdapter();
		valuesList.setAdapter(classificationAdapter);
	}

	/**
	 * Case-insensitive search for id; returns 0 when absent, and callers then use the first row.
	 */
	private int getPositionById(String id,
								ArrayList<String> list) {
		for (int i = 0; i < list.size(); i++) {
			if (id.equalsIgnoreCase(list.get(i)))
				return i;
		}
		return 0;
	}

	/**
	 * Rebuilds the participation lists with an all row (id "All") at index 0, then appends the
	 * server's ids and names in order.
	 */
	private void callGetParticipationTypes() {

		if (mParticipationNames != null) {
			mParticipationNames.clear();
			mParticipationIds.clear();
		} else {
			mParticipationNames = new ArrayList<String>();
			mParticipationIds = new ArrayList<String>();
		}

		mParticipationNames.add(StringsModel.getStrings().optString(StringsModel.all));
		mParticipationIds.add("All");
		PeopleMethods.callGetParticipationTypes(context,
				new AsyncDoneListListner() {

					@Override
					public void onCompleted(ArrayList<String> responseIds,
											ArrayList<String> responseNames) {
						mParticipationIds.addAll(responseIds);
						mParticipationNames.addAll(responseNames);
						// More than one entry means the server added at least one type beyond all;
						// otherwise the category is removed. An error leaves the lists holding
						// only the all row.
						if (mParticipationIds.size() > 1)
							loadPartiData();
						else {
							mTypes.remove(StringsModel
									.getValue(StringsModel.adv_participation_type));
							typesAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(String errorMsg) {
					}
				});
	}

	/**
	 * The callback replaces mCountry_names with the response list, so the cleared list is
	 * discarded. No all row is seeded, and selValue is the stored country string itself.
	 */
	private void callGetAllCountries() {

		if (mCountry_names != null) {
			mCountry_names.clear();
		} else {
			mCountry_names = new ArrayList<String>();
		}

		SupportMethods.callGetAllCountries(context, true,
				new AsyncDoneListListner() {

					@Override
					public void onCompleted(ArrayList<String> responseIds,
											ArrayList<String> responseNames) {
						mCountry_names = responseNames;

						if (mCountry_names.size() > 0) {
							mValues = mCountry_names;
							selValue =  selValues.getCountry();
							valuesAdapter.notifyDataSetChanged();
						} else {
							mTypes.remove(StringsModel
									.getValue(StringsModel.adv_country));
							typesAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(String errorMsg) {
					}
				});
	}

	/**
	 * Attendee filter options have no seeded row; an empty response removes the category.
	 */
	private void callGetFilterByOptions() {

		if (mFilterAttendeeName != null) {
			mFilterAttendeeName.clear();
			mFilterAttendeeId.clear();
		} else {
			mFilterAttendeeName = new ArrayList<String>();
			mFilterAttendeeId = new ArrayList<String>();
		}

		GroupMethods.callGetFilterByOptions(context,
				new AsyncDoneListListner() {

					@Override
					public void onCompleted(ArrayList<String> responseIds,
											ArrayList<String> responseNames) {
						mFilterAttendeeId.addAll(responseIds);
						mFilterAttendeeName.addAll(responseNames);

						if (mFilterAttendeeId.size() > 0) {
							loadfiltrOptData();
						} else {
							mTypes.remove(StringsModel
									.getValue(StringsModel.adv_fltr_attendees));
							typesAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(String errorMsg) {
					}
				});
	}

	/**
	 * Fetches organization filter options as Name/Value pairs from ResultData.Data into the same
	 * static lists the attendee filter uses. Parsing and display share one try block, so a
	 * malformed entry stops the loop, is printed, and skips the display step.
	 */
	void callGetFilterByOptionsOrgs(){

		if (mFilterAttendeeName != null) {
			mFilterAttendeeName.clear();
			mFilterAttendeeId.clear();
		} else {
			mFilterAttendeeName = new ArrayList<String>();
			mFilterAttendeeId = new ArrayList<String>();
		}

		String url = "Company/GetFilterByOptions?conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId();

		RESTServiceCall.callGETMethod(context,url, null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String message, JSONObject json) {

				try{
					if(json !=null && json.optJSONObject("ResultData") !=null) {
						JSONArray result =  json.optJSONObject("ResultData").optJSONArray("Data");
						if(result !=null ){
							for (int i = 0; i < result.length(); i++) {
								mFilterAttendeeName.add(((JSONObject) result.get(i)).optString("Name"));
								mFilterAttendeeId.add(((JSONObject) result.get(i)).optString("Value"));
							}
						}

					}

					if (mFilterAttendeeId.size() > 0) {
						loadfiltrOptData();
					}else {
						mTypes.remove(StringsModel.getValue(StringsModel.adv_filter_organizations));
						typesAdapter.notifyDataSetChanged();
					}

				}catch (Exception e){
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Which static list is prepared depends on the grouped-dropdown setting, and the callback
	 * reads that setting again to decide which list to fill.
	 */
	void callClassifications(){

		if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
			if (mSubClassifications != null) {
				mSubClassifications.clear();
			} else {
				mSubClassifications = new ArrayList<ArrayList<Classification_BO>>();
			}
		}else{
			if (mClassifications != null) {
				mClassifications.clear();
			} else {
				mClassifications = new ArrayList<Classification_BO>();
			}
		}

		CompanyMethods.callGetCompanyClassifications(
				context, "",
				new ClassifictionsAsyncDoneListener() {

					@Override
					public void onComplete(
							ArrayList<Classification_BO> classificationbos,
							ArrayList<ArrayList<Classification_BO>> subClassifications) {
						if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
							mSubClassifications.addAll(subClassifications);
						}else{
							mClassifications.addAll(classificationbos);
							// In flat mode the filter list points at the full list, so the adapter
							// shows everything until a search replaces it.
							mclassifications_filter_BOs_ = mClassifications;
						}

						if (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()
								? mSubClassifications.size() > 0
								: mClassifications.size() > 0) {

							if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
								// Grouped mode swaps the single title category for one category
								// per group name.
								mTypes.remove(orgClassifTitle);

								if(mSubClassifications.size() > 0){
									for(int i=0;i<mSubClassifications.size();i++){
										if(!mTypes.contains(mSubClassifications.get(i).get(0).getGrpName()))
											mTypes.add(mSubClassifications.get(i).get(0).getGrpName());
									}
								}

								typesAdapter.notifyDataSetChanged();

							}else{
								loadClassifications();
							}

						} else {
							// No classifications at all: the category is removed.
							mTypes.remove(orgClassifTitle);
							typesAdapter.notifyDataSetChanged();
						}
					}
				});

	}

	/**
	 * Seeds an all row with id "-1"; loadTags runs on every response because that row means the
	 * list is never empty.
	 */
	void callGetTags() {

		if (mTagsList != null) {
			mTagsList.clear();
			mTagsIds.clear();
		} else {
			mTagsList = new ArrayList<String>();
			mTagsIds = new ArrayList<String>();
		}

		mTagsList.add(StringsModel.getStrings().optString(StringsModel.all));
		mTagsIds.add("-1");

		TagsMethods.callGetAllFavTagsByPersonId(context,
				new AsyncDoneListListner() {

					@Override
					public void onCompleted(ArrayList<String> responseIds,
											ArrayList<String> responseNames) {

						mTagsIds.addAll(responseIds);
						mTagsList.addAll(responseNames);
						loadTags();
					}

					@Override
					public void onError(String errorMsg) {
					}
				});

	}

	/**
	 * Caches the server's interests; in grouped mode it also builds mSubProfileInterests_BOs and
	 * swaps the single interest category for one category per group.
	 */
	void callProfileIntrests() {
		PeopleMethods.GetProfileIntrests_Search(context,
				new ProfileIntrestsAsyncDoneListener() {

					@Override
					public void onComplete(
							ArrayList<ProfileInterests_BO> interest_bos) {
						mProfileInterests_BOs = interest_bos;
						mProfileInterests_filter_BOs_ = mProfileInterests_BOs;

						if(UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()){

							mSubProfileInterests_BOs = new ArrayList<ArrayList<ProfileInterests_BO>>();

							if(mProfileInterests_BOs.size() > 0){

								// Group names are collected in first-seen order, then each group
								// takes every interest whose name matches ignoring case. Example:
								// names [Sports, Music, Sports] give groups [[Sports, Sports],
								// [Music]].
								ArrayList<String> filterValues = new ArrayList<>();
								for(int i=0;i<mProfileInterests_BOs.size();i++){
									if(!filterValues.contains(mProfileInterests_BOs.get(i).getName()))
										filterValues.add(mProfileInterests_BOs.get(i).getName());
								}

								for(int i=0;i<filterValues.size();i++){
									ArrayList<ProfileInterests_BO> subInterests = new ArrayList<>();
									for(int j=0;j<interest_bos.size();j++){
										if(interest_bos.get(j).getName().equalsIgnoreCase(filterValues.get(i))){
											subInterests.add(interest_bos.get(j));
										}
									}
									if(subInterests.size() > 0){
										mSubProfileInterests_BOs.add(subInterests);
									}
								}
							}


							mTypes.remove(StringsModel.getValue(StringsModel.adv_interests));

							if(mSubProfileInterests_BOs.size() > 0){
								for(int i=0;i<mSubProfileInterests_BOs.size();i++){
									if(!mTypes.contains(mSubProfileInterests_BOs.get(i).get(0).getName()))
										mTypes.add(mSubProfileInterests_BOs.get(i).get(0).getName());
								}
							}

							typesAdapter.notifyDataSetChanged();

						}else{

							if (mProfileInterests_BOs.size() > 0) {
								loadInterests();
							} else {
								mTypes.remove(StringsModel
										.getValue(StringsModel.adv_interests));
								typesAdapter.notifyDataSetChanged();
							}
						}
					}
				});
	}

	/**
	 * Fetches all four FTI lists in one call, then loads the one named by type. context must be an
	 * Activity for the progress bar casts. On an error message or missing data the lists keep
	 * their old contents.
	 */
	void callPersonFilter_FTI(final String type) {
		Utils.showProgessBar((Activity)context,true);
		String url="People/GetPersonFilter_FTI?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();

		RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String message, JSONObject json) {
				Utils.showProgessBar((Activity)context,false);
				if (message == null && json != null) {

					if (json.optJSONObject("ResultData") != null
							&& json.optJSONObject("ResultData").optJSONObject(
							"Data") != null) {

						JSONObject data = json.optJSONObject("ResultData")
								.optJSONObject("Data");

						JSONArray industriesArray = data.optJSONArray(FTI_INDUSTRY);
						JSONArray segmentsArray = data.optJSONArray(FTI_SEGMENTS);
						JSONArray regionsArray = data.optJSONArray(FTI_REGIONS);
						JSONArray practicesArray = data.optJSONArray(FTI_PRACTICES);

						// Rebuilding starts from the all rows, so repeated calls do not duplicate
						// entries.
						initializeFTILists();

						// Each list with no data has its category removed from mTypes.
						if (industriesArray != null && industriesArray.length() > 0 ) {
							for(int i=0;i<industriesArray.length();i++){
								mIndustryNames.add(industriesArray.optJSONObject(i).optString("Name"));
								mIndustryValues.add(industriesArray.optJSONObject(i).optString("Value"));
							}
						}else
							mTypes.remove(FTI_INDUSTRY);

						if (segmentsArray != null && segmentsArray.length() > 0 ) {
							for(int i=0;i<segmentsArray.length();i++){
								mSegmentNames.add(segmentsArray.optJSONObject(i).optString("Name"));
								mSegmentValues.add(segmentsArray.optJSONObject(i).optString("Value"));
							}
						}else
							mTypes.remove(FTI_SEGMENTS);

						if (regionsArray != null && regionsArray.length() > 0 ) {
							for(int i=0;i<regionsArray.length();i++){
								mRegionNames.add(regionsArray.optJSONObject(i).optString("Name"));
								mRegionValues.add(regionsArray.optJSONObject(i).optString("Value"));
							}
						}else
							mTypes.remove(FTI_REGIONS);

						if (practicesArray != null && practicesArray.length() > 0 ) {
							for(int i=0;i<practicesArray.length();i++){
								mPracticeNames.add(practicesArray.optJSONObject(i).optString("PracticeName"));
								mPracticeIds.add(practicesArray.optJSONObject(i).optString("Id"));
								mPracticeTypes.add(practicesArray.optJSONObject(i).optString("PracticeType"));
							}
						}else
							mTypes.remove(FTI_PRACTICES);


						// Type names are compared ignoring case; a type matching none of them only
						// refreshes the category list.
						if(type.equalsIgnoreCase(FTI_INDUSTRY))
							loadIndustries();
						else if(type.equalsIgnoreCase(FTI_SEGMENTS))
							loadSegments();
						else if(type.equalsIgnoreCase(FTI_REGIONS))
							loadRegions();
						else if(type.equalsIgnoreCase(FTI_PRACTICES))
							loadPractices();

						typesAdapter.notifyDataSetChanged();


					}

				}
			}
		});

	}

	/**
	 * Each list gets an all row with an empty value; the practice all row is typed "Sub" so it can
	 * be chosen like any sub row.
	 */
	void initializeFTILists(){
		clearFTIlists();
		mIndustryNames.add("All");
		mIndustryValues.add("");

		mSegmentNames.add("All");
		mSegmentValues.add("");

		mRegionNames.add("All");
		mRegionValues.add("");

		mPracticeNames.add("All");
		mPracticeTypes.add("Sub");
		mPracticeIds.add("");
	}

	/**
	 * Static so that clearStaticData can call it.
	 */
	static void clearFTIlists(){
		mIndustryNames.clear();
		mIndustryValues.clear();
		mSegmentNames.clear();
		mSegmentValues.clear();
		mRegionNames.clear();
		mRegionValues.clear();
		mPracticeNames.clear();
		mPracticeIds.clear();
		mPracticeTypes.clear();
	}

	/**
	 * Checkbox list of classifications for company and exhibitor searches. It draws
	 * mclassifications_filter_BOs_, ticks ids found in selValues.getClassficType(), and in flat
	 * mode shows the group name above the first item of each group.
	 */
	class ClassificationsAdapter extends BaseAdapter implements Filterable {

		private ViewHolder holder;
		private ClassificationsFilter persionsFilter = new ClassificationsFilter();
		private String separatorValue = "";
		private ArrayList<Integer> mSeparator = new ArrayList<Integer>();

		private LayoutInflater mInflater;

		public ClassificationsAdapter() {
			mInflater = LayoutInflater.from(context);
			// Separators come from the filter list as it is now, so every caller sets
			// mclassifications_filter_BOs_ before creating the adapter.
			setSeparatororgclassifications(mSeparator, separatorValue);
		}
		@Override
		public int getCount() {
			return mclassifications_filter_BOs_.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			if (v == null) {
				v = mInflater.inflate(R.layout.srch_interests_row, null);
				holder = new ViewHolder();
				holder.separator = (TextView) v.findViewById(R.id.separator);
				holder.interest = (TextView) v.findViewById(R.id.interest);
				holder.interest.setSingleLine(false);
				holder.separator.setTextSize(COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				holder.interest.setTextSize(COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				holder.checkBox = (CheckBox) v.findViewById(R.id.check);
				holder.separator.setTypeface(StaticData.typeface_bold);
				holder.separator.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
				holder.interest.setTypeface(StaticData.typeface_regular);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			try {

				final Classification_BO classificationBo = mclassifications_filter_BOs_.get(position);

				holder.interest.setText(classificationBo.getName());

				if(!UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){

					// mSeparator is indexed like the filter list: 0 hides the header and 1 shows
					// the group name.
					if (Integer.parseInt(mSeparator.get(position).toString()) == 0)
						holder.separator.setVisibility(View.GONE);
					else {
						holder.separator.setText(classificationBo.getGrpName());
						holder.separator.setVisibility(View.VISIBLE);
					}

				}else{
					holder.separator.setVisibility(View.GONE);
				}


				// The tick is reset on every bind because rows are reused for other items.
				if (selValues.getClassficType().contains(classificationBo.getId()))
					holder.checkBox.setChecked(true);
				else
					holder.checkBox.setChecked(false);

				// The checkbox and the whole row both toggle the id. For the checkbox, v is the
				// CheckBox and findViewById returns it by its own id; for the row it finds the
				// child checkbox. The category list is redrawn so its marker follows.
				holder.checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if(selValues.getClassficType().contains(classificationBo.getId())){
							int selIndex = selValues.getClassficType().indexOf(classificationBo.getId());
							// indexOf finds the first copy of the id, and only that copy is
							// removed.
							if(selIndex>= 0){
								selValues.getClassficType().remove(selIndex);
								((CheckBox)v.findViewById(R.id.check)).setChecked(false);
							}
						}else{
							selValues.getClassficType().add(classificationBo.getId());
							((CheckBox)v.findViewById(R.id.check)).setChecked(true);
						}

						typesAdapter.notifyDataSetChanged();
					}
				});

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(selValues.getClassficType().contains(classificationBo.getId())){
							int selIndex = selValues.getClassficType().indexOf(classificationBo.getId());
							if(selIndex>= 0){
								selValues.getClassficType().remove(selIndex);
								((CheckBox)v.findViewById(R.id.check)).setChecked(false);
							}
						}else{
							selValues.getClassficType().add(classificationBo.getId());
							((CheckBox)v.findViewById(R.id.check)).setChecked(true);
						}
						typesAdapter.notifyDataSetChanged();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return v;
		}

		class ViewHolder {
			CheckBox checkBox;
			TextView interest;
			TextView separator;
		}

		@Override
		public Filter getFilter() {
			return this.persionsFilter;
		}

		/**
		 * A non-empty constraint keeps items whose name or group name contains it, ignoring case,
		 * always searching the full mClassifications; an empty constraint restores that list.
		 */
		class ClassificationsFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				if (filterString.length() > 0) {
					// In grouped mode mClassifications points at the clicked group, so only that
					// group is searched.
					final List<Classification_BO> list = mClassifications;
					int count = list.size();
					final ArrayList<Classification_BO> nlist = new ArrayList<Classification_BO>(
							count);
					Classification_BO filterableString;
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i);
						if (filterableString.getName().toLowerCase()
								.contains(filterString) || filterableString.getGrpName().toLowerCase().contains(filterString)
								) {
							nlist.add(filterableString);
						}
					}

					results.values = nlist;
					results.count = nlist.size();
				} else {
					results.values = mClassifications;
					results.count = mClassifications.size();
				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Positions change after filtering, so separators are rebuilt for the new list
				// before redrawing.
				mclassifications_filter_BOs_ = (ArrayList<Classification_BO>) results.values;
				mSeparator = new ArrayList<Integer>();
				setSeparatororgclassifications(mSeparator, separatorValue);
				notifyDataSetChanged();

			}

		}

	}

	/**
	 * Checkbox list of profile interests, built like the classification list: rows show the
	 * interest text, headers show the group name, and ticks follow selValues.getInterestIds().
	 */
	class ProfileInterestsAdapter extends BaseAdapter implements Filterable{

		private ViewHolder holder;
		private ProfileInterestsFilter persionsFilter = new ProfileInterestsFilter();
		private String separatorValue = "";
		private ArrayList<Integer> mSeparator = new ArrayList<Integer>();

		private LayoutInflater mInflater;

		public ProfileInterestsAdapter() {
			mInflater = LayoutInflater.from(context);
			setSeperatorProfileIntersts(mSeparator, separatorValue);
		}
		@Override
		public int getCount() {
			return mProfileInterests_filter_BOs_.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			if (v == null) {
				v = mInflater.inflate(R.layout.srch_interests_row, null);
				holder = new ViewHolder();
				holder.separator = (TextView) v.findViewById(R.id.separator);
				holder.interest = (TextView) v.findViewById(R.id.interest);
				holder.interest.setSingleLine(false);
				holder.separator.setTextSize(COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				holder.interest.setTextSize(COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				holder.checkBox = (CheckBox) v.findViewById(R.id.check);
				holder.separator.setTypeface(StaticData.typeface_bold);
				holder.separator.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
				holder.interest.setTypeface(StaticData.typeface_regular);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			try {

				final ProfileInterests_BO profileInterests_BO = mProfileInterests_filter_BOs_.get(position);

				holder.interest.setText(profileInterests_BO.getInterest());

				if(!UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()){
					if (Integer.parseInt(mSeparator.get(position).toString()) == 0)
						holder.separator.setVisibility(View.GONE);
					else {
						holder.separator.setText(profileInterests_BO.getName());
						holder.separator.setVisibility(View.VISIBLE);
					}
				}else{
					holder.separator.setVisibility(View.GONE);
				}

				// The tick is reset on every bind because rows are reused for other items.
				if (selValues.getInterestIds().contains(profileInterests_BO.getInterestId()))
					holder.checkBox.setChecked(true);
				else
					holder.checkBox.setChecked(false);

				// Same toggle as the classification rows, on interest ids; both the checkbox and
				// the row run it.
				holder.checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(selValues.getInterestIds().contains(profileInterests_BO.getInterestId())){
							int selIndex = selValues.getInterestIds().indexOf(profileInterests_BO.getInterestId());
							if(selIndex>= 0){
								selValues.getInterestIds().remove(selIndex);
								((CheckBox)v.findViewById(R.id.check)).setChecked(false);
							}
						}else{
							selValues.getInterestIds().add(profileInterests_BO.getInterestId());
							((CheckBox)v.findViewById(R.id.check)).setChecked(true);
						}

						typesAdapter.notifyDataSetChanged();

					}
				});

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(selValues.getInterestIds().contains(profileInterests_BO.getInterestId())){
							int selIndex = selValues.getInterestIds().indexOf(profileInterests_BO.getInterestId());
							if(selIndex>= 0){
								selValues.getInterestIds().remove(selIndex);
								((CheckBox)v.findViewById(R.id.check)).setChecked(false);
							}
						}else{
							selValues.getInterestIds().add(profileInterests_BO.getInterestId());
							((CheckBox)v.findViewById(R.id.check)).setChecked(true);
						}
						typesAdapter.notifyDataSetChanged();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return v;
		}

		class ViewHolder {
			CheckBox checkBox;
			TextView interest;
			TextView separator;
		}

		@Override
		public Filter getFilter() {
			return this.persionsFilter;
		}

		/**
		 * Same matching as the classification filter, on interest text and group name, over
		 * mProfileInterests_BOs.
		 */
		class ProfileInterestsFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				if (filterString.length() > 0) {
					final List<ProfileInterests_BO> list = mProfileInterests_BOs;
					int count = list.size();
					final ArrayList<ProfileInterests_BO> nlist = new ArrayList<ProfileInterests_BO>(
							count);
					ProfileInterests_BO filterableString;
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i);
						if (filterableString.getInterest().toLowerCase()
								.contains(filterString) || filterableString.getName().toLowerCase().contains(filterString)
								) {
							nlist.add(filterableString);
						}
					}

					results.values = nlist;
					results.count = nlist.size();
				} else {
					results.values = mProfileInterests_BOs;
					results.count = mProfileInterests_BOs.size();
				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
										  FilterResults results) {
				// Separators are rebuilt because filtering changes which row starts each group.
				mProfileInterests_filter_BOs_ = (ArrayList<ProfileInterests_BO>) results.values;
				mSeparator = new ArrayList<Integer>();
				setSeperatorProfileIntersts(mSeparator, separatorValue);
				notifyDataSetChanged();

			}

		}

	}

	/**
	 * Marks each row 1 when its group name differs, ignoring case, from the row before and 0
	 * otherwise; the first row is compared with separatorCompareValue. Example: groups [A, a, B]
	 * give [1, 0, 1]. In grouped mode the list stays empty, and getView never reads it then.
	 */
	private void setSeparatororgclassifications(ArrayList<Integer> separator,
											   String separatorCompareValue) {


		if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns()){
			return;
		}

		for (final Classification_BO classificationbo : mclassifications_filter_BOs_) {
			if (separatorCompareValue
					.equalsIgnoreCase(classificationbo.getGrpName())) {
				separatorCompareValue = classificationbo.getGrpName();
				separator.add(0);
			} else {
				separatorCompareValue = classificationbo.getGrpName();
				separator.add(1);
			}
		}

	}

	/**
	 * Same rule over interest group names, for the interest list.
	 */
	private void setSeperatorProfileIntersts(ArrayList<Integer> separator,
			String separatorCompareValue) {


		if(UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns()){
			return;
		}

		for (final ProfileInterests_BO interest : mProfileInterests_filter_BOs_) {
			if (separatorCompareValue
					.equalsIgnoreCase(interest.getName())) {
				separatorCompareValue = interest.getName();
				separator.add(0);
			} else {
				separatorCompareValue = interest.getName();
				separator.add(1);
			}
		}

	}

        /* ------TypesAdapter---------- */
	private class TypesAdapter extends BaseAdapter {

		/**
		 * Category list: draws mTypes, highlights selType, and shows a marker on each category
		 * whose criteria differ from their defaults; a row click selects that category and loads
		 * its choices.
		 */
		ViewHolder holder;
		LayoutInflater mInflater;

		public TypesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View v, ViewGroup parent) {

			if (v == null) {
				v = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				// // set font Size /////
				holder.name = (TextView) v.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.name.setMaxLines(2);
				holder.rb = (ImageView) v.findViewById(R.id.imageView);
				holder.rb.setBackgroundResource(R.drawable.srch_sel);
				holder.name.setTypeface(StaticData.typeface_bold);
				holder.name.setTextSize(COMPLEX_UNIT_PX,context.getResources()
						.getDimensionPixelSize(R.dimen.text_size_h5));
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			try {
				// Only the shown text is replaced by the settings title; mTypes keeps the original
				// label so clicks still match it.
				if(mTypes.get(position).equals(StringsModel.getValue(StringsModel.adv_interests)) &&
												UservaluesModel.getAppSettings() != null &&
												UservaluesModel.getAppSettings().getAttendeeInterestsTitle() != null &&
												UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length()>0 &&
												!UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA")){
					holder.name.setText(UservaluesModel.getAppSettings().getAttendeeInterestsTitle());

				}else{
					holder.name.setText(mTypes.get(position));
				}


				// Highlight follows selType, compared ignoring case.
				if (selType.equalsIgnoreCase(mTypes.get(position))) {
					v.setBackgroundColor(ContextCompat
							.getColor(context, R.color.type_selected));
				} else {
					v.setBackgroundColor(ContextCompat
							.getColor(context, R.color.app_back_color));
				}
				// Social feed marker: a filter type other than all, a non-empty keyword, or a
				// topic other than all.
				if(comingFrom.equals(COMINGFROM_SOCIALFEED)) {
					if((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by)) && (selValues.getFiltertyppe() != null && selValues.getFiltertyppe().length() > 0 && !selValues.getFiltertyppe().equalsIgnoreCase("all")))
							|| (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.search)) && (selValues.getAdvKeyword().length() > 0))
							|| ((mTypes.get(position).equalsIgnoreCase("Topics") || mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics))) && (selValues.getHashtagnema()!= null && selValues.getHashtagnema().length()>0 && !selValues.getHashtagnema().equalsIgnoreCase("all")))){
						holder.rb.setVisibility(View.VISIBLE);
					}else{
						holder.rb.setVisibility(View.INVISIBLE);
					}
				}else{
					// && binds tighter than ||, so each label test pairs only with its own value
					// test. Defaults count as unset: "All" participation and country, tag "-1",
					// sub-conference and filter option "0", empty FTI strings; classifications and
					// interests count once any id in the matching group is selected.
					if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))  &&
								(selValues.getAdvPersonName().length()>0 || selValues.getAdvCompanyName().length()>0 || selValues.getAdvKeyword().length()>0)
							|| mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_participation_type)) &&
							(!selValues.getPartiTypeId().equalsIgnoreCase("All")  && selValues.getPartiTypeId().length()>0)
							|| ((selValues.getClassficType() != null) && (selValues.getClassficType().size()>0) && (UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns() ? hasClassiSelected(mTypes.get(position)) : (mTypes.get(position).equalsIgnoreCase(orgClassifTitle))))
							|| mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag)) &&
							(!selValues.getTagId().equalsIgnoreCase("-1") && selValues.getTagId().length()>0)
							|| mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_country)) &&
							(!selValues.getCountry().equalsIgnoreCase("All") && selValues.getCountry().length()>0)
							|| mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference)) &&
							(!selValues.getSubConfId().equalsIgnoreCase("0") && selValues.getSubConfId().length()>0)
							|| ((selValues.getInterestIds() != null) && (selValues.getInterestIds().size()>0) && (UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns() ? hasInterestSelected(mTypes.get(position)) : mTypes.get(position).equalsIgnoreCase(
							StringsModel
									.getValue(StringsModel.adv_interests))))
							|| mTypes.get(position)
							.equalsIgnoreCase(
									StringsModel
											.getValue(comingFrom
													.contains("people") ? StringsModel.adv_fltr_attendees
											: StringsModel.adv_filter_organizations))
							&& (!selValues.getFilterOptId().equalsIgnoreCase(
							"0") && selValues.getFilterOptId().length()>0)
							|| (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")  &&  mTypes.get(position).equalsIgnoreCase(FTI_INDUSTRY) && selValues.getIndustry().length()>0)
							|| (mTypes.get(position).equalsIgnoreCase(FTI_SEGMENTS) && selValues.getSegment().length()>0)
							|| (mTypes.get(position).equalsIgnoreCase(FTI_REGIONS) && selValues.getRegion().length()>0)
							|| (mTypes.get(position).equalsIgnoreCase(FTI_PRACTICES) && selValues.getPractice().length()>0)
					){
						holder.rb.setVisibility(View.VISIBLE);
					}else{
						holder.rb.setVisibility(View.INVISIBLE);
					}
				}


				// A click resets SEARCHTYPE, highlights this category and clears the search box
				// before loading. Clearing the text runs emptyStringSearch, which with SEARCHTYPE
				// 0 only hides the keyboard and restores the arrow.
				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						SEARCHTYPE = 0;
						selType = mTypes.get(position);
						typesAdapter.notifyDataSetChanged();
						adv_searchkey.setText("");
						switch (comingFrom){
							case COMINGFROM_SOCIALFEED:
								SEARCHTYPE = JAMS_ADV;
								socialfeedadvTypefns(position);
								break;
							default:
								if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) || mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.search))){
									basicSrchLayout.setVisibility(View.VISIBLE);
									advValuesListlay.setVisibility(View.GONE);
								}else{
									basicSrchLayout.setVisibility(View.GONE);
									advValuesListlay.setVisibility(View.VISIBLE);
									InputMethodManager imm = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
									if(getWindow().getCurrentFocus() != null) {
										imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
									}
									// Each click starts from valuesAdapter; loadInterests,
									// loadClassifications and loadPractices swap in their own
									// adapter afterwards.
									valuesList.setAdapter(valuesAdapter);
									if (mTypes.get(position).equalsIgnoreCase(
											StringsModel
													.getValue(StringsModel.adv_participation_type))) {

										SEARCHTYPE = ADVPARTICIPATION;
										adv_searchkey.setHint(StringsModel
                                                .getValue(StringsModel.adv_participation_type));
										// Each branch shows cached data when present, otherwise
										// fetches it, or shows the network alert when offline; the
										// fetch callback then loads the list itself.
										if (mParticipationNames != null
												&& mParticipationNames.size() > 0) {
											loadPartiData();
										}  else {
											if (NetworkCheck
													.CheckNetwork(context)) {
												callGetParticipationTypes();
											} else {
												Utils.showNetworkOfFAlert(context);
											}
										}
									}  else if (mTypes.get(position)
                                            .equalsIgnoreCase(
                                                    StringsModel
                                                            .getValue(StringsModel.adv_country))) {
										SEARCHTYPE = COUNTRY;
										adv_searchkey.setHint(StringsModel
                                                .getValue(StringsModel.adv_country));
										if (mCountry_names != null
												&& mCountry_names.size() > 0) {
											mValues = mCountry_names;
											selValue = selValues.getCountry();
											valuesAdapter
													.notifyDataSetChanged();
										} else {
											if (NetworkCheck
													.CheckNetwork(context)) {
												callGetAllCountries();
											} else {
												Utils.showNetworkOfFAlert(context);
											}
										}
									} else if (mTypes

											.get(position)
											.equalsIgnoreCase(
													StringsModel
															.getValue(StringsModel.adv_fltr_attendees))
											|| mTypes
											.get(position)
											.equalsIgnoreCase(
													StringsModel
															.getValue(StringsModel.adv_filter_organizations))) {
										SEARCHTYPE = FILTERADDRESS;
										if (mTypes
												.get(position)
												.equalsIgnoreCase(
														StringsModel
																.getValue(StringsModel.adv_fltr_attendees)))
											adv_searchkey
													.setHint(StringsModel
															.getValue(StringsModel.
																	adv_fltr_attendees));

										if (mTypes
												.get(position)
												.equalsIgnoreCase(
														StringsModel
																.getValue(StringsModel.adv_filter_organizations)))
											adv_searchkey
													.setHint(StringsModel
															.getValue(StringsModel.
																	adv_filter_organizations));

										// When the cache is empty, the label decides which of the
										// two fetches fills the shared lists.
										if (mFilterAttendeeName != null
												&& mFilterAttendeeName.size() > 0) {
											loadfiltrOptData();
										} else {
											if (NetworkCheck
													.CheckNetwork(context)) {
												if (mTypes
														.get(position)
														.equalsIgnoreCase(
																StringsModel
																		.getValue(StringsModel.adv_filter_organizations)))
													callGetFilterByOptionsOrgs();
												else
													callGetFilterByOptions();
											} else {
												Utils.showNetworkOfFAlert(context);
											}
										}
									} else if (mTypes
											.get(position)
											.equalsIgnoreCase(
													orgClassifTitle)) {
										SEARCHTYPE = ORGCLASSIFICNS;
										adv_searchkey
												.setHint(orgClassifTitle);

										// Resetting the filter list drops a search left over from
										// an earlier visit to this category.
										mclassifications_filter_BOs_ = mClassifications;

										if (mClassifications != null
												&& mClassifications.size() > 0) {
											loadClassifications();
										} else {
											if (NetworkCheck
													.CheckNetwork(context)) {
												callClassifications();
											} else {
												Utils.showNetworkOfFAlert(context);
											}
										}

									}  else if (mTypes
											.get(position)
											.equalsIgnoreCase(
													StringsModel
															.getValue(

																	StringsModel.adv_filter_by_tag))) {

										// SEARCHTYPE stays 0 for tags and for sub-conferences, so
										// the search box does not filter these two lists.
										adv_searchkey
												.setHint(StringsModel
														.getValue(StringsModel.adv_filter_by_tag));

										if (mTagsList != null
												&& mTagsList.size() > 0) {
											loadTags();
										} else {
											if (NetworkCheck
													.CheckNetwork(context)) {
												callGetTags();
											} else {
												Utils.showNetworkOfFAlert(context);
											}
										}
									} else if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {

										// The FTI lists are fetched together, so one empty list
										// triggers a call that refills all four. Practices test
										// mPracticeTypes, which runs parallel to the other
										// practice lists.
										if (mTypes.get(position).equalsIgnoreCase(FTI_INDUSTRY)) {
											SEARCHTYPE = SEARCHTYPE_FTI_INDUSTRY;
											adv_searchkey.setHint(FTI_INDUSTRY);
											if (mIndustryNames.size() > 0)
												loadIndustries();
											else {
												if (NetworkCheck.CheckNetwork(context))
													callPersonFilter_FTI(mTypes.get(position));
												else
													Utils.showNetworkOfFAlert(context);
											}

										}else if (mTypes.get(position).equalsIgnoreCase(FTI_SEGMENTS)) {
											SEARCHTYPE = SEARCHTYPE_FTI_SEGMENT;
											adv_searchkey.setHint(FTI_SEGMENTS);
											if (mSegmentNames.size() > 0)
												loadSegments();
											else {
												if (NetworkCheck.CheckNetwork(context))
													callPersonFilter_FTI(mTypes.get(position));
												else
													Utils.showNetworkOfFAlert(context);
											}

										}else if (mTypes.get(position).equalsIgnoreCase(FTI_REGIONS)) {
											SEARCHTYPE = SEARCHTYPE_FTI_REGION;
											adv_searchkey.setHint(FTI_REGIONS);
											if (mRegionNames.size() > 0)
												loadRegions();
											else {
												if (NetworkCheck.CheckNetwork(context))
													callPersonFilter_FTI(mTypes.get(position));
												else
													Utils.showNetworkOfFAlert(context);
											}

										}else if (mTypes.get(position).equalsIgnoreCase(FTI_PRACTICES)) {
											SEARCHTYPE = SEARCHTYPE_FTI_PRACTICES;
											adv_searchkey.setHint(FTI_PRACTICES);
											if (mPracticeTypes.size() > 0)
												loadPractices();
											else {
												if (NetworkCheck.CheckNetwork(context))
													callPersonFilter_FTI(mTypes.get(position));
												else
													Utils.showNetworkOfFAlert(context);
											}
										}

									} else if (mTypes.get(position).equalsIgnoreCase(
											StringsModel
													.getValue((StringsModel.adv_interests)))) {

										SEARCHTYPE = ADVINTERSTS;
										mProfileInterests_filter_BOs_ = mProfileInterests_BOs;
										adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_interests));

										if (mProfileInterests_BOs != null
												&& mProfileInterests_BOs.size() > 0) {
											loadInterests();
										} else {
											if (NetworkCheck
													.CheckNetwork(context)) {
												callProfileIntrests();
											} else {
												Utils.showNetworkOfFAlert(context);
											}
										}
									} else if (mTypes.get(position)
                                            .equalsIgnoreCase(
                                                    StringsModel
                                                            .getValue(StringsModel.adv_filter_conference))) {

										adv_searchkey.setHint(StringsModel.getValue(StringsModel.adv_filter_conference));

										// Built once from profile sub-conferences. An all row with
										// id "0" goes first only when more than one exists, and
										// with no sub-conference list at all the only row is all.
										if(mSubConfList == null || mSubConfList.size() <=0) {

											ArrayList<SubConfBo> profileSubConf = (ArrayList<SubConfBo>) SubConfBo.getSubConfListByType("PROFILE");

											if (profileSubConf != null) {
												for (SubConfBo subConfBo : profileSubConf) {
													mSubConfList.add(subConfBo.getName());
													mSubConfIds.add(subConfBo.getSubConfId());
												}

												if (profileSubConf.size() > 1) {
													mSubConfList.add(0, StringsModel.getValue(StringsModel.all));
													mSubConfIds.add(0, "0");
												}

											}else{
												mSubConfList.add(StringsModel.getValue(StringsModel.all));
												mSubConfIds.add("0");
											}

										}

										mValues = mSubConfList;
										selValue = mSubConfList.get(getPositionById(selValues.getSubConfId(), mSubConfIds));
										valuesAdapter.notifyDataSetChanged();


									} else if (comingFrom.contains("company") || comingFrom.contains("exhibitors")){
										// Grouped classifications: mClassifications is pointed at
										// the clicked group, so the list and its filter then cover
										// only that group.
										if(UservaluesModel.getAppSettings().isHasSeparateCompanyClassDropdowns() && (mSubClassifications != null && mSubClassifications.size() > 0)){

											mClassifications = mSubClassifications.get(getClassiPosByName(mTypes.get(position)));
											SEARCHTYPE = ORGCLASSIFICNS;
											adv_searchkey.setHint(mTypes.get(position));
											mclassifications_filter_BOs_ = mClassifications;
											loadClassifications();
										}
									}else{


										// Grouped interests: mProfileInterests_BOs is pointed at
										// the clicked group in the same way.
										if(UservaluesModel.getAppSettings().isHasSeparateInterestDropdowns() && (mSubProfileInterests_BOs != null && mSubProfileInterests_BOs.size() > 0)){

											mProfileInterests_BOs = mSubProfileInterests_BOs.get(getInterestPosByName(mTypes.get(position)));
											SEARCHTYPE = ADVINTERSTS;
											mProfileInterests_filter_BOs_ = mProfileInterests_BOs;
											adv_searchkey.setHint(mTypes.get(position));
											loadInterests();
										}

									}

								}
								break;
						}
					}

				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}

		private class ViewHolder {
			TextView name;
			ImageView rb;
		}

	}

        /* ---TypesValuesAdapter------ */
	private class TypesValuesAdapter extends BaseAdapter implements Filterable{

		/**
		 * Radio list over mValues: the row equal to selValue shows the radio on, and a click
		 * stores the row's choice into selValues according to selType.
		 */
		ViewHolder holder;
		LayoutInflater mInflater;
		private TypesValuesFilter typesFilter = new TypesValuesFilter();

		public TypesValuesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View v, ViewGroup parent) {

			if (v == null) {
				v = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				// // set font Size /////
				holder.name = (TextView) v.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) v.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);
				holder.name.setTextSize(COMPLEX_UNIT_PX,context.getResources()
						.getDimensionPixelSize(R.dimen.text_size_h5));
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			try {

				// selValue is compared ignoring case, so it may differ in case from the row text.
				if (selValue.equalsIgnoreCase(mValues.get(position))) {
					holder.name.setTextColor(context.getResources().getColor(R.color.blue));
					holder.rb.setImageResource(R.drawable.radio_on);
				} else {
					holder.name.setTextColor(context.getResources().getColor(R.color.black));
					holder.rb.setImageResource(R.drawable.radio_off);
				}
				holder.name.setText(mValues.get(position));

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						switch (comingFrom)
						{
							case COMINGFROM_SOCIALFEED:
								// In the social feed the row text itself is stored, as the hashtag
								// or the filter type depending on selType.
								selValue = mValues.get(position);
								if(selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.socialfeed_adv_topics)) || selType.equalsIgnoreCase("Topics"))
									selValues.setHashtagnema(selValue);
								else if(selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by)))
									selValues.setFiltertyppe(selValue);
								valuesAdapter.notifyDataSetChanged();
								typesAdapter.notifyDataSetChanged();
								break;

							default:
								if (selType.equalsIgnoreCase(StringsModel
										.getValue(StringsModel.adv_participation_type))) {
									selValue = mValues.get(position);
									try {
										// The chosen name is looked up in the full list to find
										// its id. A name missing from mParticipationNames gives index -1, get
										// throws, and the catch leaves the stored id unchanged.
										// Duplicate names resolve to the first id.
										int selPos = mParticipationNames.indexOf(selValue);
										selValues.setPartiTypeId(mParticipationIds.get(selPos));
									} catch (Exception e) {

									}
								} else if (selType.equalsIgnoreCase(StringsModel
										.getValue(StringsModel.adv_country))) {
									// Countries are stored by name; there are no country ids.
									selValue = mValues.get(position);
									selValues.setCountry(mValues.get(position));
								} else if (selType.equalsIgnoreCase(StringsModel
										.getValue(StringsModel.adv_fltr_attendees))
										|| selType
										.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_organizations))) {
									selValue = mValues.get(position);
									// Like participation, the name is mapped back to its id
									// through the full lists, so positions in a filtered mValues
									// do not matter.
									try {
										int selPos = mFilterAttendeeName
												.indexOf(selValue);

										selValues.setFilterOptId(mFilterAttendeeId
												.get(selPos));
									} catch (Exception e) {

									}
								} else if (selType.equalsIgnoreCase(StringsModel
										.getValue(StringsModel.adv_filter_conference))) {
									// Position indexes the full lists directly; that holds because
									// no search type filters these two lists, so mValues is the
									// full list here.
									selValue = mSubConfList.get(position);
									selValues.setSubConfId(mSubConfIds
											.get(position));
								} else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by_tag))) {
									selValue = mTagsList.get(position);
									selValues.setTagId(
											mTagsIds.get(position));
								} else if (selType.equalsIgnoreCase(FTI_INDUSTRY)) {
									// The value comes from the name's index in the full list.
									// Example: names [All, Energy, Retail] and values ["", "12",
									// "15"]; clicking Retail when a search shows only it (position
									// 0) gives index 2 and stores "15".
									selValue = mValues.get(position);
									selValues.setIndustry(
											mIndustryValues.get(mIndustryNames.indexOf(mValues.get(position))));
								} else if (selType.equalsIgnoreCase(FTI_SEGMENTS)) {
									selValue = mValues.get(position);
									selValues.setSegment(
											mSegmentValues.get(mSegmentNames.indexOf(mValues.get(position))));
								} else if (selType.equalsIgnoreCase(FTI_REGIONS)) {
									selValue = mValues.get(position);
									selValues.setRegion(
											mRegionValues.get(mRegionNames.indexOf(mValues.get(position))));
								}

								valuesAdapter.notifyDataSetChanged();
								typesAdapter.notifyDataSetChanged();

								break;
						}

					}

				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}

		@Override
		public Filter getFilter() {
			return this.typesFilter;
		}


		class TypesValuesFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				// The source list is chosen by SEARCHTYPE before matching.
				// Every search therefore starts from the full cached list, not from the last
				// result: going from "indu" back to "ind" widens the list again. Matching is a
				// case-insensitive substring test. Search types not listed here match against
				// mValues as it is.
				if (filterString.length() > 0) {
					ArrayList<String> source = mValues;
					switch (SEARCHTYPE){
						case JAMS_ADV:
							source =filter_by_adv_list;
							break;
						case ADVPARTICIPATION:
							source =mParticipationNames;
							break;
						case FILTERADDRESS:
							source =mFilterAttendeeName;
							break;
						case COUNTRY:
							source =mCountry_names;
							break;
						case SEARCHTYPE_FTI_INDUSTRY:
							source =mIndustryNames;
							break;
						case SEARCHTYPE_FTI_SEGMENT:
							source =mSegmentNames;
							break;
						case SEARCHTYPE_FTI_REGION:
							source =mRegionNames;
							break;
					}
					final List<String> list = source;
					int count = list.size();
					final ArrayList<String> nlist = new ArrayList<String>(
							count);
					String filterableString;
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i);
						if (filterableString.toLowerCase().contains(filterString)) {
							nlist.add(filterableString);
						}
					}
					results.values = nlist;
					results.count = nlist.size();
				} else {

					// An empty constraint restores the full cached list for the current search
					// type.
					switch (SEARCHTYPE){
						case JAMS_ADV:
							results.values = filter_by_adv_list;
							results.count = filter_by_adv_list.size();
							break;
						case ADVPARTICIPATION:
							results.values = mParticipationNames;
							results.count = mParticipationNames.size();
							break;
						case FILTERADDRESS:
							results.values = mFilterAttendeeName;
							results.count = mFilterAttendeeName.size();
							break;
						case COUNTRY:
							results.values = mCountry_names;
							results.count = mCountry_names.size();
							break;
						case SEARCHTYPE_FTI_INDUSTRY:
							results.values = mIndustryNames;
							results.count = mIndustryNames.size();
							break;
						case SEARCHTYPE_FTI_SEGMENT:
							results.values = mSegmentNames;
							results.count = mSegmentNames.size();
							break;
						case SEARCHTYPE_FTI_REGION:
							results.values = mRegionNames;
							results.count = mRegionNames.size();
							break;
					}

				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
										  FilterResults results) {
				// mValues now points at the result; a non-empty search yields a new list, so the
				// static caches are not modified.
				mValues = (ArrayList<String>) results.values;
				notifyDataSetChanged();

			}

		}

	}


	/**
	 * Radio list of practices keyed by id: names and types are found through the id's index in
	 * mPracticeIds. "main" rows are headings without a radio that ignore clicks; "sub" rows can be
	 * chosen, storing both id and name.
	 */
	private class PracticesAdapter extends BaseAdapter implements Filterable{

		ViewHolder holder;
		LayoutInflater mInflater;
		private TypesValuesFilter typesFilter = new TypesValuesFilter();

		public PracticesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View v, ViewGroup parent) {

			if (v == null) {
				v = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				// // set font Size /////
				holder.layout = (RelativeLayout) v
						.findViewById(R.id.type_row);
				holder.name = (TextView) v.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) v.findViewById(R.id.imageView);
				holder.name.setTextSize(COMPLEX_UNIT_PX,context.getResources()
						.getDimensionPixelSize(R.dimen.text_size_h5));
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			try {

				// Headings get even padding and the unselected colour; sub rows get double
				// vertical padding on white.
				int padding = context.getResources().getDimensionPixelSize(
						R.dimen.padding);
				int paddingDouble = context.getResources().getDimensionPixelSize(
						R.dimen.padding_double);
				holder.name.setText(mPracticeNames.get(mPracticeIds.indexOf((mValues.get(position)))));
				if (mPracticeTypes.get(mPracticeIds.indexOf((mValues.get(position)))).equalsIgnoreCase("main")) {

					holder.rb.setVisibility(View.GONE);
					holder.name.setTypeface(StaticData.typeface_bold);
					holder.layout.setPadding(padding, padding, padding, padding);
					holder.layout.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
					holder.name.setTextColor(context.getResources().getColor(R.color.fullwhite));

				} else {

					holder.layout.setPadding(padding, paddingDouble, padding, paddingDouble);
					holder.layout.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
					holder.rb.setVisibility(View.VISIBLE);
					holder.name.setTypeface(StaticData.typeface_regular);

					// selValue holds a practice id here, compared with the row's id.
					if (selValue.equalsIgnoreCase(mValues.get(position))) {
						holder.name.setTextColor(context.getResources().getColor(R.color.blue));
						holder.rb.setImageResource(R.drawable.radio_on);
					} else {
						holder.name.setTextColor(context.getResources().getColor(R.color.black));
						holder.rb.setImageResource(R.drawable.radio_off);
					}

				}

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Only sub rows change the selection; clicks on headings do nothing.
						if (mPracticeTypes.get(mPracticeIds.indexOf((mValues.get(position)))).equalsIgnoreCase("sub")) {
							selValue = mValues.get(position);
							selValues.setPracticeId(mPracticeIds.get(mPracticeIds.indexOf((mValues.get(position)))));
							selValues.setPractice(mPracticeNames.get(mPracticeIds.indexOf((mValues.get(position)))));
							practicesAdapter.notifyDataSetChanged();
							typesAdapter.notifyDataSetChanged();
						}
					}

				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}

		class ViewHolder {
			RelativeLayout layout;
			TextView name;
			ImageView rb;
		}

		@Override
		public Filter getFilter() {
			return this.typesFilter;
		}


		/**
		 * Keeps ids of sub practices whose name contains the text, ignoring case, so headings
		 * disappear during a search; an empty text restores every id. It walks the three parallel
		 * lists by the same index.
		 */
		class TypesValuesFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				if (filterString.length() > 0) {
					final List<String> list = mPracticeIds;
					int count = list.size();
					final ArrayList<String> nlist = new ArrayList<String>(
							count);
					String filterableString;
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i);
						if (mPracticeNames.get(i).toLowerCase().contains(filterString) && mPracticeTypes.get(i).equalsIgnoreCase("sub")) {
							nlist.add(filterableString);
						}
					}
					results.values = nlist;
					results.count = nlist.size();
				} else {
					results.values = mPracticeIds;
					results.count = mPracticeIds.size();
				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
										  FilterResults results) {
				mValues = (ArrayList<String>) results.values;
				notifyDataSetChanged();

			}

		}

	}

}
