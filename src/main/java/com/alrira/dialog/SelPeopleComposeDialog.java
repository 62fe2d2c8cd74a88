/*
 * Shows a full-screen dialog where the user picks message recipients from a paged, server-filtered
 * list of people, then hands the picks to a PeopleSelectListener. onCreate wires up the search
 * box, the A–Z index and the buttons, then calls getPeopleForComposeMessage, whose response
 * callback fills the static mPeoples list and rebinds PeopleViewadapter. onScroll asks for the
 * next window when the list reaches its end. Row taps go to addOrRemovePerson (multi-select,
 * capped by app settings) or to clearAndAddPerson (single-select when the maximum is 1); both edit
 * mSelPeople. Search, letter and clear actions reset the window to 0..15 first, so the list is
 * rebuilt rather than appended to.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the list's scroll listener, so onScroll drives infinite paging of the people
 * list.
 */
public class SelPeopleComposeDialog extends AppCompatDialog implements
		AbsListView.OnScrollListener {
	public String companyId;
	/**
	 * Static, so one list is shared by every instance of this dialog and outlives it.
	 * getPeopleForComposeMessage clears it whenever the window is back at 0..15.
	 */
	static ArrayList<People_BO> mPeoples = new ArrayList<People_BO>();
	private Context context;
	private Button done;
	/**
	 * The people chosen so far. It is seeded from the constructor argument, edited by the row
	 * handlers and passed to the listener by the Add button.
	 */
	private ArrayList<People_BO> mSelPeople = new ArrayList<People_BO>();
	private ListView list1;
	/**
	 * The row to scroll to after a load. A page load sets it to the first row of the new page, and
	 * a letter change resets it to 0.
	 */
	int list1Position = 0;
	private EditText adv;
	private LinearLayout indexLayout;
	/**
	 * Start and end of the requested result window, sent as startIndex and endIndex. The pair 0
	 * and 15 marks a fresh query, and getPeopleForComposeMessage clears mPeoples when it sees it.
	 */
	private int firstindex = 0;
	private int lastindex = 15;
	private ImageView search_close;
	private TextView title;
	/**
	 * Cleared when a request starts and set again when its response has been handled, so onScroll
	 * cannot fire a second page request while one is pending.
	 */
	private boolean scrollList = false;
	/**
	 * Total number of matches reported by the server, taken from the TotalCount of the last row
	 * parsed. onScroll compares it with lastindex to decide whether more pages exist.
	 */
	private int totalcount = 0;
	private String cmgfrm = "", BaseComingFrom = "";
	private PeopleViewadapter peopleViewadapter;
	private String advSearchCmpnyName = "";
	private String advSearchPersonName = "";
	private String advSearchKeyword = "";
	/**
	 * These filters hold either the literal "All" or a real value. getPeopleForComposeMessage
	 * turns "All", or the localized "all" string, into an empty query parameter.
	 */
	private String partici = "All";
	private String advAlphabet = "All";
	private String advCountry = "All";
	private String filterOption = "0";
	private ArrayList<String> alphabetList = new ArrayList<>();
	/**
	 * When true, cancelling finishes the hosting Activity instead of only dismissing the dialog.
	 * This needs context to be an Activity.
	 */
	private boolean finishAcitivtyOnCancel;
	private PeopleSelectListener listener;

	/**
	 * Copies the caller's current selection into mSelPeople, so those people show as already
	 * checked when the list renders.
	 */
	public SelPeopleComposeDialog(Context context, String cmgfrm, String sourcecompanyId, ArrayList<People_BO> peoplesModel,
								  boolean finishAcitivtyOnCancel, PeopleSelectListener listener) {
		super(context, R.style.appAlertdialogTheme);
		this.context = context;
		this.cmgfrm = cmgfrm;
		mSelPeople.clear();
		this.mSelPeople.addAll(peoplesModel);
		this.listener = listener;
		this.companyId = sourcecompanyId;
		this.finishAcitivtyOnCancel = finishAcitivtyOnCancel;
	}

	/**
	 * Builds the UI inside a single try block. An exception at any step is printed and the rest of
	 * the setup is skipped.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.spinnerlistview2);
			getWindow().setLayout(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.nodataTextView))
					.setText(StringsModel.getStrings().optString(
							StringsModel.nodatafound));
			title = (TextView) findViewById(R.id.jujamatitle);
			title.setText(StringsModel.getStrings().optString(
					StringsModel.select_people_title));
			findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
			adv = (EditText) findViewById(R.id.searchkeyword);
			// The hint mentions keyword search only when the configuration enables it. The keyword
			// is sent on every request either way.
			if (ConfPrefData.hasKeywordSearch(context)) {
				adv.setHint(StringsModel.getStrings().optString(
						StringsModel.hint_search_by_name_company_keyword));
			} else {
				adv.setHint(StringsModel.getStrings().optString(
						StringsModel.hint_search_by_name_company));
			}
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId,
											  KeyEvent event) {


					InputMethodManager mgr = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden on every editor action, even for events that are then
					// ignored.
					mgr.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					// A hardware Enter key sends both a down and an up event. Only ACTION_DOWN
					// runs the search; other actions are consumed with true, so one key press
					// gives one request.
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					// IME_FLAG_NO_ENTER_ACTION is compared as an action id here, next to the real
					// SEARCH and NULL actions.
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_NULL
							|| actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
						mPeoples.clear();
						firstindex = 0;
						lastindex = 15;

						advSearchCmpnyName = "";
						advSearchPersonName = "";
						// A typed search replaces the name, company, participation, filter and
						// country criteria. The A–Z letter in advAlphabet is not reset, so the
						// keyword search runs inside the chosen letter.
						advSearchKeyword = adv.getEditableText().toString();
						filterOption = "0";
						partici = "All";
						advCountry = "All";


						if (NetworkCheck.CheckNetwork(context)) {

							getPeopleForComposeMessage();

						} else {
							Utils.showNetworkOfFAlert(context);
						}
						return true;
					}
					return false;

				}

			});
			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					// While the box has non-blank text, the arrow drawable is swapped for the
					// close icon. The close button's own setText("") comes back through here to
					// restore the arrow.
					if (s.toString().trim().length() > 0) {

						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
								0);
						search_close.setVisibility(View.VISIBLE);

					} else {

						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);

					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager mgr = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");

					// mPeoples is not cleared here: resetting the window to 0..15 makes
					// getPeopleForComposeMessage clear it before the request.
					firstindex = 0;
					lastindex = 15;

					advSearchCmpnyName = "";
					advSearchPersonName = "";
					// The text was just set to "", so this sets the keyword to the empty string,
					// which means no keyword filter.
					advSearchKeyword = adv.getEditableText().toString();
					partici = "All";
					filterOption = "0";
					advCountry = "All";


					if (NetworkCheck.CheckNetwork(context)) {

						getPeopleForComposeMessage();

					} else {
						Utils.showNetworkOfFAlert(context);
					}
				}
			});

			// Restores the close icon and the text when a keyword is already set at the time the
			// view is built.
			if (advSearchKeyword.length() > 0) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSearchKeyword.trim());
			}

			list1 = (ListView) findViewById(R.id.list1);
			list1.setOnScrollListener(this);
			list1.setCacheColorHint(Color.TRANSPARENT);
			list1.setTextFilterEnabled(true);

			list1.setDivider(new ColorDrawable(context.getResources().getColor(
					R.color.gray)));
			list1.setDividerHeight(context.getResources()
					.getDimensionPixelSize(R.dimen.divider_height));
			list1.setBackgroundColor(context.getResources().getColor(
					R.color.fullwhite));
			list1.setVerticalScrollBarEnabled(false);
			// The first page is requested before the Add button and the index bar below are
			// created. The response arrives later, on the callback.
			if (NetworkCheck.CheckNetwork(context)) {
				getPeopleForComposeMessage();
			} else {
				Utils.showNetworkOfFAlert(context);
			}
			done = (Button) findViewById(R.id.doneButton);
			done.setText(StringsModel.getValue(StringsModel.add_btn));
			done.setTypeface(StaticData.typeface_bold);

			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Add does nothing but show an alert while nothing is selected. With a
					// selection it hands mSelPeople itself to the listener and then dismisses.
					if (mSelPeople.size() > 0) {
						if (listener != null) {
							listener.onSelected(mSelPeople);
						}
						dismiss();
					}
					else{
						Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alert_select_people));
					}
				}
			});


			indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
			// The letter list has to be built before displayIndex draws it.
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);

			Button clearAll = (Button) findViewById(R.id.clearallButton);
			clearAll.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			clearAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			CustomFont customFont = new CustomFont();
			customFont.overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {

			e.printStackTrace();
		}

	}


	/**
	 * Rebuilds the whole index bar on each call, so it can be called again after a letter change
	 * to move the highlight.
	 */
	private void displayIndex() {

		indexLayout.removeAllViews();
		for (int i = 0; i < alphabetList.size(); i++) {
			final String index = alphabetList.get(i);
			TextView textView = (TextView) getLayoutInflater().inflate(
					R.layout.side_index_item, indexLayout, false);
			textView.setTypeface(StaticData.typeface_bold);
			textView.setText(index);
			// The ternary binds to the whole && expression. When advAlphabet is exactly "All", the
			// entry whose text equals the localized "all" string is highlighted; otherwise the
			// entry matching advAlphabet ignoring case is. For example, advAlphabet "C" turns the
			// "C" entry blue.
			if ((advAlphabet.trim().length() > 0
					&& advAlphabet.equals("All") ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index)
					: advAlphabet.equalsIgnoreCase(index))) {
				textView.setTextColor(context.getResources().getColor(
						R.color.blue));
			} else {
				textView.setTextColor(context.getResources().getColor(
						R.color.darkgray));
			}
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// This compares references. After an entry has been picked, advAlphabet holds
					// that same String object, so tapping the same entry again sends no new
					// request.
					if (advAlphabet != index) {

						if (NetworkCheck.CheckNetwork(context)) {
							advAlphabet = index;
							// A letter change restarts paging and scrolling from the top, and
							// redraws the bar before the request so the highlight moves at once.
							firstindex = 0;
							lastindex = 15;
							list1Position = 0;
							displayIndex();
							getPeopleForComposeMessage();
						} else {
							Utils.showNetworkOfFAlert(context);
						}
					}

				}
			});
			indexLayout.addView(textView);
		}
	}

	/**
	 * Produces 27 entries: the localized "all" string first, then the letters A to Z as
	 * one-character strings.
	 */
	private void getIndexList() {
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		for (int i = 0; i < ("ABCDEFGHIJKLMNOPQRSTUVWXYZ").length(); i++) {
			String index = String.valueOf(("ABCDEFGHIJKLMNOPQRSTUVWXYZ")
					.charAt(i));
			alphabetList.add(index);
		}
	}

	/**
	 * Hides the keyboard of whichever view has focus before closing, then either finishes the
	 * Activity or dismisses, depending on finishAcitivtyOnCancel.
	 */
	public void onBackPressed() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager m = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		if (finishAcitivtyOnCancel) {
			((Activity) context).finish();
		} else {
			dismiss();
		}

	}

	/**
	 * Sends one GET for the current window and filters. The asynchronous callback appends the
	 * parsed rows to mPeoples, updates the empty-state views, binds or refreshes the adapter and
	 * re-arms scrollList. Context must be an Activity, because of the casts used for the load-more
	 * indicator.
	 */
	void getPeopleForComposeMessage() {
		scrollList = false;
		Utils.progressLoadMore((Activity) context, true);

		// Only a fresh query (window 0..15) discards the old rows. A later page keeps them, so the
		// new rows are appended.
		if (firstindex == 0 && lastindex == 15) {
			mPeoples.clear();
		}
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
				.getFkConferenceId());
		builder.appendQueryParameter("personName", advSearchPersonName);
		builder.appendQueryParameter("companyName", advSearchCmpnyName);
		builder.appendQueryParameter("participationType", partici);
		builder.appendQueryParameter("filterBy", filterOption);
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		builder.appendQueryParameter("orderby", "LastName,FirstName");
		builder.appendQueryParameter("contextParam", "");
		builder.appendQueryParameter("subConferenceId", "0");
		builder.appendQueryParameter("keyword", advSearchKeyword);
		// An empty company id is sent as "0".
		if (companyId.length() > 0) {
			builder.appendQueryParameter("companyId", companyId);
		} else {
			builder.appendQueryParameter("companyId", "0");
		}
		// The localized "all" entry from the index bar and the initial literal "All" both mean no
		// letter filter, sent as an empty alphabet.
		if (advAlphabet.equalsIgnoreCase("All")
				|| advAlphabet.equalsIgnoreCase(StringsModel.getStrings()
				.optString(StringsModel.all))) {
			builder.appendQueryParameter("alphabet", "");
		} else {
			builder.appendQueryParameter("alphabet", advAlphabet);
		}

		if (advCountry.equalsIgnoreCase("All")
				|| advCountry.equalsIgnoreCase(StringsModel.getStrings()
				.optString(StringsModel.all))) {
			builder.appendQueryParameter("Country", "");
		} else {
			builder.appendQueryParameter("Country", advCountry);
		}

		// The query string from Uri.Builder starts with "?", so appending it to the relative path
		// gives a complete query URL.
		RESTServiceCall.callGETMethod(context,
				"Message/GetPeopleForComposeMessage" + builder.toString(),
				null, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error,
										   JSONObject responseObj) {

						// When the call reports an error, an alert is shown and no rows are added.
						// The view updates after the parse still run, so the progress indicator is
						// hidden and scrollList is re-armed.
						if (error != null && error.trim().length() > 0) {
							Utils.showAlertDialog(context, error);
						} else {

							// Rows are read only when the whole path ResultData.Data.Table exists.
							// Any missing level leaves mPeoples unchanged.
							if (responseObj != null
									&& responseObj.optJSONObject("ResultData") != null
									&& responseObj.optJSONObject("ResultData")
									.optJSONObject("Data") != null
									&& responseObj.optJSONObject("ResultData")
									.optJSONObject("Data")
									.optJSONArray("Table") != null) {
								JSONArray jaData = responseObj.optJSONObject(
										"ResultData").optJSONObject("Data")
										.optJSONArray("Table");
								for (int i = 0; i < jaData.length(); i++) {
									JSONObject empObj = jaData.optJSONObject(i);
									People_BO people = new People_BO();
									people.setPersonName(empObj
											.optString("PersonName"));
									people.setCompanyName(empObj
											.optString("CompanyName"));
									people.setPersonId(empObj.optString(
											"PKPersonId").trim());
									people.setPhotoGUIDText(empObj
											.optString("PhotoGuidText"));
									people.setParticipationId(empObj
											.optString("PKParticipationId"));
									// Spaces in the photo address are replaced with %20 so Picasso
									// gets a loadable URL.
									people.setPhotoGuid(empObj.optString(
											"PhotoGuid").replaceAll(" ", "%20")
											.toString());
									// Any positive CanSendMessage counts as allowed. A missing key
									// reads as 0, which means not allowed.
									if (empObj.optInt("CanSendMessage") > 0) {
										people.setCanSendMessage(true);
									} else {
										people.setCanSendMessage(false);
									}
									// A blank or missing SentAlready is stored as "No", so getView
									// can call equalsIgnoreCase on it without a null check.
									if (empObj.optString("SentAlready").trim()
											.length() > 0) {
										people.setSentAlready(empObj
												.optString("SentAlready"));
									} else {
										people.setSentAlready("No");
									}
									people.setJobTitle(empObj
											.optString("JobTitle"));
									people.setAllowMessage(empObj.optInt("AllowMessage"));
									mPeoples.add(people);
									// Each row carries the same grand total, so taking the last
									// row's value is enough. An empty page leaves the previous
									// total in place.
									totalcount = empObj.optInt("TotalCount");
								}
							}
						}

						Utils.progressLoadMore((Activity) context, false);
						findViewById(R.id.searchlayout).setVisibility(
								View.VISIBLE);
						indexLayout.setVisibility(View.VISIBLE);
						// For an empty result, a query with any active filter shows "no people
						// found" and keeps the search bar. With no filter at all, the search bar
						// and index bar are hidden, because there is nothing to search in.
						if (mPeoples.size() == 0) {
							findViewById(R.id.nodataLayout).setVisibility(
									View.VISIBLE);
							if (advSearchCmpnyName.trim().length() > 0
									|| advSearchKeyword.trim().length() > 0
									|| !(advAlphabet.equalsIgnoreCase("All")
									|| advAlphabet.equalsIgnoreCase(StringsModel.getStrings()
									.optString(StringsModel.all)))
									|| advSearchPersonName.trim().length() > 0
									|| !partici.equalsIgnoreCase("All")
									|| !filterOption.equals("0")
									|| !advCountry
									.equalsIgnoreCase("All")) {
								((TextView) findViewById(R.id.nodataTextView))
										.setText(StringsModel.getStrings()
												.optString(
														StringsModel.no_people_found));
							} else {

								findViewById(R.id.searchlayout)
										.setVisibility(View.GONE);
								indexLayout.setVisibility(View.GONE);

								((TextView) findViewById(R.id.nodataTextView))
										.setText(StringsModel.getStrings()
												.optString(
														StringsModel.thr_no_people_found));

							}

							list1.setVisibility(View.GONE);
						} else {
							findViewById(R.id.nodataLayout).setVisibility(
									View.GONE);
							list1.setVisibility(View.VISIBLE);
							// The adapter reads mPeoples directly, so a refresh is enough once it
							// exists. It is created and attached only on the first non-empty
							// result.
							if (peopleViewadapter != null) {
								peopleViewadapter.notifyDataSetChanged();
							} else {
								peopleViewadapter = new PeopleViewadapter(
										context);
								list1.setAdapter(peopleViewadapter);
							}

							// Keeps the viewport at the first row of the page just loaded, for
							// example row 16 after the second page, as long as that row exists.
							if (list1.getAdapter().getCount() > list1Position) {
								list1.setSelection(list1Position);
							}
						}

						// Set last, so onScroll can only start the next page after this response
						// has been fully handled.
						scrollList = true;
					}
				});
	}

	/**
	 * Renders mPeoples rows. Whether a check box or a radio button shows depends on whether the
	 * app settings limit messages to one person, and the checked state is read from mSelPeople.
	 */
	class PeopleViewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * Holder fields are stored per row through setTag. This field only keeps the holder of the
		 * most recently built row.
		 */
		ViewHolder holder;

		public PeopleViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);

		}

		public int getCount() {
			return mPeoples.size();
		}

		/**
		 * Returns the position rather than a People_BO; callers look rows up in mPeoples
		 * themselves.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView text;
			TextView companyname;
			TextView jobTitle;
			CheckBox checkBox;
			RadioButton radioButton;
			ImageView icon;
			TextView nophoto_label;
			TextView helpnote;
		}

		public View getView(final int position, View convertView,
							ViewGroup parent) {

			// A new row is inflated on every call, convertView is not reused. Each row's widgets,
			// listeners and state are therefore set up from scratch.
			convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.listname);
			holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
			holder.companyname = (TextView) convertView.findViewById(R.id.companyName);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton1);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.helpnote = (TextView) convertView.findViewById(R.id.helpnote);
			holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.nophoto_label.setTypeface(StaticData.typeface_bold);
			holder.helpnote.setTextColor(context.getResources().getColor(R.color.green));
			holder.companyname.setTextColor(context.getResources().getColor(R.color.black));
			holder.companyname.setTypeface(StaticData.typeface_regular);
			holder.helpnote.setTypeface(StaticData.typeface_regular);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);
			convertView.setTag(holder);

			// A blank photo address shows a label with the PhotoGuidText instead. Picasso falls
			// back to the nophoto drawable while loading and on error.
			if (mPeoples.get(position).getPhotoGuid().trim().length() > 0) {
				Picasso.with(context)
						.load(mPeoples.get(position).getPhotoGuid())
						.placeholder(R.drawable.nophoto)
						.error(R.drawable.nophoto).into(holder.icon);
				holder.icon.setVisibility(View.VISIBLE);
				holder.nophoto_label.setVisibility(View.GONE);
			} else {
				holder.icon.setVisibility(View.GONE);
				holder.nophoto_label.setVisibility(View.VISIBLE);
				holder.nophoto_label.setText(mPeoples.get(position).getPhotoGUIDText());
				Utils.setBackgroundColor(holder.nophoto_label);
			}

			// The logged-in user's own row is marked with the localized "you" suffix and has no
			// selection controls. The selection methods refuse this id as well.
			if (mPeoples.get(position).getPersonId().trim()
					.equals(UservaluesModel.getLoginUserValues().getUserId().toString().trim())) {
				holder.text.setText(mPeoples.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ") ");
				holder.checkBox.setVisibility(View.GONE);
				holder.radioButton.setVisibility(View.GONE);
				holder.helpnote.setVisibility(View.GONE);
			} else {
				// People who may be messaged get a radio button when the settings limit messages
				// to one person, and a check box otherwise. A "yes" in SentAlready, ignoring case,
				// adds a green note.
				if (mPeoples.get(position).isCanSendMessage()) {
					holder.text.setText(mPeoples.get(position).getPersonName());
					if (UservaluesModel.getAppSettings() != null
							&& UservaluesModel.getAppSettings()
							.getMaxMessagesAllowed() == 1) {

						holder.radioButton.setVisibility(View.VISIBLE);
						holder.checkBox.setVisibility(View.GONE);

					} else {
						holder.radioButton.setVisibility(View.GONE);
						holder.checkBox.setVisibility(View.VISIBLE);
					}

					if (mPeoples.get(position).getSentAlready().equalsIgnoreCase("yes")) {

						holder.helpnote.setText(StringsModel
								.getStrings()
								.optString(StringsModel.message_already_sent));
						holder.helpnote.setTextColor(context.getResources().getColor(R.color.green));
						holder.helpnote.setVisibility(View.VISIBLE);
					} else {
						holder.helpnote.setVisibility(View.GONE);
					}

				} else {
					holder.text.setText(mPeoples.get(position).getPersonName());
					// For people who may not be messaged, the special build type still shows
					// selection controls; selecting them later shows its own alert. Every other
					// build hides the controls and shows a red note.
					if(BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
						if (UservaluesModel.getAppSettings() != null
								&& UservaluesModel.getAppSettings()
								.getMaxMessagesAllowed() == 1) {

							holder.radioButton.setVisibility(View.VISIBLE);
							holder.checkBox.setVisibility(View.GONE);

						} else {
							holder.radioButton.setVisibility(View.GONE);
							holder.checkBox.setVisibility(View.VISIBLE);
						}
					} else{
						holder.checkBox.setVisibility(View.GONE);
						holder.radioButton.setVisibility(View.GONE);
						holder.helpnote.setText(StringsModel.getStrings().optString(StringsModel.alertCannotSendMessage_attendee));
						holder.helpnote.setTextColor(context.getResources().getColor(R.color.redcolor));
						holder.helpnote.setVisibility(View.VISIBLE);
					}
				}

			}

			// In single-select mode, the radio is drawn on or off by swapping its drawable, so its
			// look follows mSelPeople and not the widget's own checked state.
			if (UservaluesModel.getAppSettings() != null
					&& UservaluesModel.getAppSettings().getMaxMessagesAllowed() == 1) {

				if (isAlreadyAdded(mPeoples.get(position).getPersonId())) {
					holder.radioButton
							.setButtonDrawable(R.drawable.btn_radio_on);
				} else {
					holder.radioButton
							.setButtonDrawable(R.drawable.btn_radio_off);
				}
			} else {
				holder.checkBox.setChecked(isAlreadyAdded(mPeoples.get(
						position).getPersonId()));
			}

			holder.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (NetworkCheck.CheckNetwork(context)) {

						// Tapping the name opens that person's details rather than toggling the
						// selection.
						PeopleMethods.callPersonDetails(context,
								mPeoples.get(position).getPersonId(), "0", 30,
								null);

					} else {
						Utils.showToast(
								context,
								StringsModel.getStrings().optString(
										StringsModel.network_alert_message));
					}
				}
			});

			if (mPeoples.get(position).getCompanyName() != null
					&& mPeoples.get(position).getCompanyName().trim().length() > 0) {
				holder.companyname.setText(mPeoples.get(position)
						.getCompanyName());
				holder.companyname.setVisibility(View.VISIBLE);
			} else {
				holder.companyname.setVisibility(View.GONE);
			}

			if (mPeoples.get(position).getJobTitle() != null
					&& mPeoples.get(position).getJobTitle().trim().length() > 0) {
				holder.jobTitle.setText(mPeoples.get(position).getJobTitle());
				holder.jobTitle.setVisibility(View.VISIBLE);
			} else {
				holder.jobTitle.setVisibility(View.GONE);
			}

			// The click has already toggled the box itself. The result of addOrRemovePerson then
			// overwrites it, so a refused add leaves the box unchecked.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					((CheckBox) v.findViewById(R.id.check))
							.setChecked(addOrRemovePerson(position));

				}
			});

			holder.radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					clearAndAddPerson(position);
				}
			});

			// A tap on the row follows the same rules as its controls. In single-select mode the
			// radio lookup only proceeds when the row has that view; otherwise the check box is
			// set from the toggle result.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (UservaluesModel.getAppSettings() != null
							&& UservaluesModel.getAppSettings()
							.getMaxMessagesAllowed() == 1) {

						if (((RadioButton) v.findViewById(R.id.radioButton1)) != null)
						{
							clearAndAddPerson(position);
						}
					} else {
						((CheckBox) v.findViewById(R.id.check))
								.setChecked(addOrRemovePerson(position));
					}
				}
			});

			return convertView;
		}

	}

	/**
	 * Single-select: replaces the whole selection with this person and refreshes the list so the
	 * previous radio turns off. Tapping oneself or the person already chosen does nothing.
	 */
	void clearAndAddPerson(int position) {

		if (!mPeoples.get(position).getPersonId().trim()
				.equals(UservaluesModel.getLoginUserValues().getUserId().toString().trim())
				&& !isAlreadyAdded(mPeoples.get(position).getPersonId())) {


				if (mPeoples.get(position).isCanSendMessage()) {
					mSelPeople.clear();
					mSelPeople.add(mPeoples.get(position));

					peopleViewadapter.notifyDataSetChanged();

				} else {
					// A person who may not be messaged is never added. The special build type
					// explains why with an alert chosen by the person's participation id; other
					// builds stay silent.
					if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
						if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(
								mPeoples.get(position).getParticipationId())) {
							Utils.showAlertDialog(context,
									UservaluesModel.getAppSettings().getMsgRestrictAlert());
						} else {
							Utils.showAlertDialog(context,
									UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert());
						}
					}
				}

		}

	}

	/**
	 * Toggles a person in mSelPeople for multi-select and returns the resulting checked state.
	 * True means the person is now selected; false means removed, refused or oneself.
	 */
	boolean addOrRemovePerson(int index) {

		if (!mPeoples.get(index).getPersonId().trim()
				.equals(UservaluesModel.getLoginUserValues().getUserId().toString().trim())) {
			if (!isAlreadyAdded(mPeoples.get(index).getPersonId())) {


					if (mPeoples.get(index).isCanSendMessage()) {

						// A maximum of 0 or below means no cap, so the person is added at once.
						if (UservaluesModel.getAppSettings().getMaxMessagesAllowed() > 0) {

							// In restrict mode only people with AllowMessage 0 count toward the
							// remaining quota, and a negative remainder means unlimited. For
							// example, with 2 remaining and two such people already chosen,
							// restrictCount is 2, which is not less than 2. Adding a third
							// AllowMessage-0 person is then refused, but a person with
							// AllowMessage 1 is still added.
							if (UservaluesModel.getAppSettings().isRestrictMsg()) {

								int restrictCount = 0;
								for (People_BO people : mSelPeople) {

									if (people.getAllowMessage() == 0) {
										restrictCount++;
									}
								}

								if (UservaluesModel.getAppSettings()
										.getRemainMessages() < 0) {
									mSelPeople.add(mPeoples.get(index));
									return true;
								} else {

									if (restrictCount < UservaluesModel.getAppSettings()
											.getRemainMessages()
											|| mPeoples.get(index).getAllowMessage() == 1) {
										mSelPeople.add(mPeoples.get(index));
										return true;
									} else {

										// The alert depends on the remainder: 0 shows the
										// limit-reached text, 1 the singular text, anything larger
										// the plural text, with the count filled in.
										if (UservaluesModel.getAppSettings()
												.getRemainMessages() == 0) {
											Utils.showAlertDialog(context,
													StringsModel.getValue(StringsModel.alert_message_limit_reached));
										} else if (UservaluesModel.getAppSettings()
												.getRemainMessages() == 1) {
											Utils.showAlertDialog(
													context,
													String.format(StringsModel
																	.getStrings()
																	.optString(
																			StringsModel.alert_maximum_person_message),
															UservaluesModel.getAppSettings()
																	.getRemainMessages()));
										} else {
											Utils.showAlertDialog(
													context,
													String.format(StringsModel
																	.getStrings()
																	.optString(
																			StringsModel.alert_maximum_persons_message),
															UservaluesModel.getAppSettings()
																	.getRemainMessages()));
										}
										return false;
									}
								}

							} else {

								// Without restrict mode the cap applies to the whole selection.
								// With a maximum of 3 and three people chosen, the fourth is
								// refused and the alert shows 3.
								if (mSelPeople.size() < UservaluesModel.getAppSettings()
										.getMaxMessagesAllowed()) {
									mSelPeople.add(mPeoples.get(index));
									return true;
								} else {
									Utils.showAlertDialog(
											context,
											String.format(StringsModel
															.getStrings()
															.optString(
																	StringsModel.alert_maximum_persons_a_message),
													UservaluesModel.getAppSettings()
															.getMaxMessagesAllowed()));
									return false;
								}
							}


						} else {

							mSelPeople.add(mPeoples.get(index));

							return true;
						}
					} else {
						// Only the special build type alerts and returns false here. Other builds
						// reach the final return false without showing anything.
						if (BuildConfig.BUILDTYPE  == BuildType.CNSSummit) {
							if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(
									mPeoples.get(index).getParticipationId())) {
								Utils.showAlertDialog(context,
										UservaluesModel.getAppSettings().getMsgRestrictAlert());
							} else {
								Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues()
										.getCNSBasicMessageAlert());
							}
							return false;
						}
					}

			} else {
				// The person is already selected, so this tap deselects them. Their index is found
				// by id, because the People_BO objects in mSelPeople may be different instances
				// from those in mPeoples.
				int temp = indexOfPersonId(mPeoples.get(index).getPersonId());
				if (temp >= 0) {
					mSelPeople.remove(temp);
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Matches person ids ignoring case, with a linear scan of the selection.
	 */
	boolean isAlreadyAdded(String pId) {

		for (int i = 0; i < mSelPeople.size(); i++) {
			if (mSelPeople.get(i).getPersonId().equalsIgnoreCase(pId)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the position of the first selected person whose id matches ignoring case, or -1 when
	 * there is none.
	 */
	int indexOfPersonId(String pId) {
		for (int i = 0; i < mSelPeople.size(); i++) {
			if (mSelPeople.get(i).getPersonId().equalsIgnoreCase(pId)) {
				return i;
			}
		}

		return -1;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

		// Fires when the last row is visible. The adapter stays null until the first non-empty
		// result, so nothing is requested before then.
		if (view.getAdapter() != null
				&& ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {

			// A new page is requested only when the loaded row count equals lastindex, more
			// matches exist and no request is pending. For example, with 15 rows loaded and a
			// total of 40, the window becomes 16..30, list1Position becomes 16, and the next page
			// is appended.
			if (lastindex == totalItemCount) {
				if (totalcount > lastindex && scrollList) {

					if (NetworkCheck.CheckNetwork(context)) {
						firstindex = lastindex + 1;
						lastindex = lastindex + 15;
						list1Position = firstindex;
						getPeopleForComposeMessage();
					} else {
						Utils.showNetworkOfFAlert(context);
					}
				}
			}
		}

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
