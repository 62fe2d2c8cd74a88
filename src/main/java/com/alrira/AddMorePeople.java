/*
 * Lets the user pick extra people for a meeting from a paged, searchable server list and hands the
 * chosen person ids back to the calling screen. Search criteria come from the keyword box, the A–Z
 * index strip and the advanced search dialog. Each change resets the page window to 0..15 and
 * calls getPersonDetailsForRequestMeeting, which fetches a page and appends rows to the parallel
 * mPeople and mAvailability lists that feed Viewadapter. onScroll asks for more pages while the
 * server total exceeds the loaded window. Selections live in the static mSelected map and are
 * toggled through isPersonAdded. The static comingfrom value picks the endpoint, the selection
 * limit and how the result is returned.
 */
package com.alrira;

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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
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
import android.widget.TextView.OnEditorActionListener;

import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddMorePeople extends BaseActivityForNoMenu implements OnScrollListener {
	/**
	 * Person id to checked state, shared by every instance because it is static. Each loaded row
	 * gets a false entry if its id is new, so earlier choices survive paging and new searches;
	 * onBackPressed empties it.
	 */
	public static HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
	private ListView lv;
	/**
	 * Read but never assigned in this class; a row whose person id matches it (ignoring case)
	 * shows the organizer label and no checkbox.
	 */
	public static String organizerId;

	private ImageView search_close;
	private EditText adv;
	private LinearLayout indexLayout;
	private Viewadapter viewadapter;
	/**
	 * Rows shown by the adapter. Each row is paired by index with mAvailability, so both are
	 * appended together in the response handler and cleared together in clearAll.
	 */
	private ArrayList<People_BO> mPeople = new ArrayList<People_BO>();
	private ArrayList<String> mAvailability = new ArrayList<String>();
	/**
	 * Paging window sent to the server as startIndex and endIndex. The pair 0 and 15 marks a
	 * first-page request, which makes getPersonDetailsForRequestMeeting drop the current rows
	 * before loading.
	 */
	private int firstindex = 0;
	private int lastindex = 15;
	/**
	 * Selected index letter. The literal "All" and the localized all label both mean no letter
	 * filter.
	 */
	private String advAlphabet = "All";
	/**
	 * False while a request is in flight and set true when its response is handled, so onScroll
	 * does not start a second load-more at the same time.
	 */
	private boolean scrollList = false;
	/**
	 * Grows by one on each request; a response carrying an older number is discarded so that
	 * results of a superseded search are not appended.
	 */
	private int requestSeq = 0;
	/**
	 * Meeting context read, never assigned, in this class: meetingDate and slotTime are sent with
	 * the non-after-hours query, and a row whose id equals InviteId is shown without a checkbox.
	 */
	public static String meetingDate, slotTime, InviteId;
	static String conferenceId;
	/**
	 * Ids of people already invited; when not null, matching rows (ignoring case) get the
	 * existing-participant label instead of a checkbox.
	 */
	public static ArrayList<String> alreadySent;
	/**
	 * Caller tag that selects the endpoint, the selection limit and whether the add button returns
	 * a result. The empty default matches none of the compared values.
	 */
	public static String comingfrom = "";
	/**
	 * Total matching people reported by the server, compared with lastindex in onScroll to decide
	 * whether another page exists.
	 */
	static int check_propertyCount;
	private Button addToInviteList;
	private ArrayList<String> alphabetList = new ArrayList<String>();

	private AdvSrchSelValues_BO advSrchSelValues;

	/**
	 * Puts every advanced search field back to its "no filter" value, creating the holder first
	 * when needed. The empty-result check in the response handler compares against these same
	 * values ("All", "0", empty strings, no interest ids) to choose which message to show.
	 */
	public void loadAdvSrchDefaultParams() {
		if (advSrchSelValues == null) {
			advSrchSelValues = new AdvSrchSelValues_BO();
		}
		advSrchSelValues.setAdvPersonName("");
		advSrchSelValues.setAdvCompanyName("");
		advSrchSelValues.setAdvKeyword("");
		advSrchSelValues.setPartiTypeId("All");
		advSrchSelValues.setFilterOptId("0");
		advSrchSelValues.setCountry("All");
		ArrayList<String> interestIds = new ArrayList<String>();
		advSrchSelValues.setInterestIds(interestIds);
		advSrchSelValues.setTagId("-1");
		advSrchSelValues.setSubConfId("0");
		advSrchSelValues.setSegment("");
		advSrchSelValues.setIndustry("");
		advSrchSelValues.setRegion("");
		advSrchSelValues.setPractice("");
		advSrchSelValues.setPracticeId("");
	}

	/**
	 * Opens the advanced search dialog on the current criteria and, when it completes, reloads
	 * from the first page. A null result from the dialog means reset to defaults; otherwise the
	 * returned object replaces the criteria, and its keyword is copied back into the search box so
	 * both stay in step.
	 */
	void showAdvSearch() {
		if (advSrchSelValues == null) {
			loadAdvSrchDefaultParams();
		}
		AdvancedSearchDialog dialog =
				new AdvancedSearchDialog(AddMorePeople.this, "people_addmore", advSrchSelValues, new AdvSearchListener() {
					@Override
					public void onComplete(AdvSrchSelValues_BO data) {
						if (data == null) {
							loadAdvSrchDefaultParams();
						} else {
							advSrchSelValues = data;
						}
						adv.setText(advSrchSelValues.getAdvKeyword());
						firstindex = 0;
						lastindex = 15;
						if (NetworkCheck.CheckNetwork(AddMorePeople.this)) {
							getPersonDetailsForRequestMeeting(true);
						} else {
							Utils.showNetworkOfFAlert(AddMorePeople.this);
						}
					}
				}
				);
		dialog.show();
	}

	@Override
	public void onCreate(Bundle icicle) {
		// The view setup below runs inside one try block, so an exception at any step is printed
		// and the remaining setup is skipped.
		super.onCreate(icicle);
		DeviceOreoSetting.changeOreoOrentation(this);
		try {
			setContentView(R.layout.quickmeetingsetup);

			Window window = getWindow();
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			findViewById(R.id.header).setVisibility(View.VISIBLE);
			TextView title = (TextView) findViewById(R.id.jujamatitle);
			title.setText(StringsModel.getValue(StringsModel.add_more_people_title));
			// Clears the dialog's static attendee filter so a filter left from another screen does
			// not carry over into this search.
			AdvancedSearchDialog.mFilterAttendeeId = null;
			AdvancedSearchDialog.mFilterAttendeeName = null;
			findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing with the X returns 1011 to the caller, while the back arrow finishes
					// without setting a result and the cancel button goes through onBackPressed,
					// which returns RESULT_CANCELED.
					setResult(1011);
					finish();
				}
			});
			findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
			findViewById(R.id.backButton_dialog).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});


			TextView nodataTextView = findViewById(R.id.nodataTextView);
			nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

			TextView advsearchView = findViewById(R.id.advsearchView);
			advsearchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			advsearchView.setVisibility(View.VISIBLE);

			advsearchView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showAdvSearch();
				}
			});

			findViewById(R.id.meeting_type_lay).setVisibility(View.GONE);
			findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
			adv.setTypeface(StaticData.typeface_italic);
			// The search action on the soft keyboard is what submits the keyword; typing alone
			// only toggles the clear icon through the TextWatcher below.
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					InputMethodManager imm = (InputMethodManager) AddMorePeople.this.getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					boolean handled = false;
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						if (advSrchSelValues == null) {
							loadAdvSrchDefaultParams();
						}
						firstindex = 0;
						lastindex = 15;
						// The typed text becomes the keyword of the existing criteria, so the
						// advanced filters and the index letter stay in effect for this search.
						advSrchSelValues.setAdvKeyword(adv.getEditableText().toString());
						if (NetworkCheck.CheckNetwork(AddMorePeople.this)) {
							getPersonDetailsForRequestMeeting(true);
						} else {
							Utils.showNetworkOfFAlert(AddMorePeople.this);
						}
						handled = true;
					}
					return handled;
				}
			});
			adv.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					// A non-blank box hides the arrow drawable and shows the clear button; a blank
					// one does the reverse. search_close is assigned further down, before any text
					// change can fire this.
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}
			});


			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) AddMorePeople.this.getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");

					// The box is always emptied, but a reload happens only when a non-blank
					// keyword had been applied, so clearing text that was never searched costs no
					// request.
					if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
						if (advSrchSelValues == null) {
							loadAdvSrchDefaultParams();
						}
						advSrchSelValues.setAdvKeyword("");
						firstindex = 0;
						lastindex = 15;
						if (NetworkCheck.CheckNetwork(AddMorePeople.this)) {
							getPersonDetailsForRequestMeeting(true);
						} else {
							Utils.showNetworkOfFAlert(AddMorePeople.this);
						}
					}
				}
			});

			if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSrchSelValues.getAdvKeyword().trim());
			}


			lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setOnScrollListener(this);
			lv.setDrawSelectorOnTop(true);
			lv.setTextFilterEnabled(true);
			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
			lv.setVerticalScrollBarEnabled(false);

			// On a fresh instance the list is empty, so the first page is requested and the
			// adapter is attached in the response handler; otherwise the adapter is bound to rows
			// already loaded.
			if (mPeople.size() == 0)
				getPersonDetailsForRequestMeeting(true);
			else {
				viewadapter = new Viewadapter(this);
				lv.setAdapter(viewadapter);
			}

			indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
			// The index list must be filled before displayIndex, which renders one view per entry.
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);
			Button cancel = findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			addToInviteList = (Button) findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.add_btn));

			addToInviteList.setTypeface(StaticData.typeface_bold);
			addToInviteList.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The button acts only when at least one person is checked. The ids of checked
					// people are joined with a trailing comma, for example ids 12 and 45 give
					// "12,45,", and sent back under the "people" extra.
					if (mSelected.containsValue(true)) {
						StringBuffer selection = new StringBuffer();
						for (String id : mSelected.keySet()) {
							if (mSelected.get(id) == true) {
								selection.append(id);
								selection.append(",");
							}
						}

						if (selection.toString().trim().length() > 0) {
							// The whole map, including unchecked entries, is copied into the
							// static selection of the dialog the user came from, chosen by
							// comingfrom.
							if (comingfrom.equals("Afterhours")) {
								AfterEventHoursDialog.Selected_people.putAll(mSelected);
							} else {
								RequestMeetingDialog.Selected_people.putAll(mSelected);
							}
							clearAll();
							firstindex = 0;
							lastindex = 15;
							// Only these four caller tags get a result and a finish; for any other
							// tag the rows are cleared and the screen stays open.
							if (comingfrom.equals("Requestmeeting") ||
									comingfrom.equals("Afterhours") || comingfrom.equals("MeetingDetails")
									|| comingfrom.equals("AfterHoursMeetingDetails")) {
								Intent intent = new Intent();
								intent.putExtra("people", selection.toString());
								setResult(RESULT_OK, intent);
								finish();
							}
						} else {
							clearAll();
							firstindex = 0;
							lastindex = 15;
							Intent intent = new Intent();
							intent.putExtra("people", "");
							setResult(RESULT_OK, intent);
							finish();
						}
					} else {
						Utils.showAlertDialog(AddMorePeople.this, StringsModel.getStrings().optString(StringsModel.alert_select_people));
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the index strip from alphabetList, highlighting the active entry in blue. When
	 * advAlphabet holds the literal "All", the entry equal to the localized all label is
	 * highlighted; otherwise the entry matching advAlphabet ignoring case is. Tapping another
	 * entry re-renders the strip and reloads from the first page, but only when the network check
	 * passes.
	 */
	private void displayIndex() {
		indexLayout.removeAllViews();

		TextView textView;
		final List<String> indexList = alphabetList;
		for (int i = 0; i < indexList.size(); i++) {
			final String index = indexList.get(i);
			textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item, indexLayout, false);
			textView.setTypeface(StaticData.typeface_bold);
			textView.setText(index);
			if ((advAlphabet.trim().length() > 0 && advAlphabet.equals("All")) ?
					StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(index) : advAlphabet.equalsIgnoreCase(index)) {
				textView.setTextColor(getResources().getColor(R.color.blue));
			} else {
				textView.setTextColor(getResources().getColor(R.color.darkgray));
			}
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (advAlphabet != index) {
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							advAlphabet = index;
							firstindex = 0;
							lastindex = 15;
							displayIndex();
							getPersonDetailsForRequestMeeting(true);
						} else {
							Utils.showNetworkOfFAlert(AddMorePeople.this);
						}
					}
				}
			});
			indexLayout.addView(textView);
		}
	}

	/**
	 * Produces 27 entries: the localized all label first, then one entry per letter A to Z.
	 */
	private void getIndexList() {
		String alphas = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		for (int i = 0; i < alphas.length(); i++) {
			String index = String.valueOf(alphas.charAt(i));
			alphabetList.add(index);
		}
	}

	/**
	 * Resets the keyword box, the advanced criteria and the index letter together, then reloads
	 * the first page.
	 */
	void clearSearchCriteria() {
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);
		adv.setText("");
		firstindex = 0;
		lastindex = 15;
		loadAdvSrchDefaultParams();
		advAlphabet = "All";
		displayIndex();
		if (NetworkCheck.CheckNetwork(this)) {
			getPersonDetailsForRequestMeeting(true);
		} else {
			Utils.showNetworkOfFAlert(AddMorePeople.this);
		}
	}

	/**
	 * Flips the selection of the row at position and returns its new checked state, or false when
	 * the change is refused. People who cannot receive requests are forced to unchecked with an
	 * alert. Checking counts the people already checked against the app's maximum: with a maximum
	 * of 5, ordinary callers may check while fewer than 4 are checked (at most 4), and
	 * meeting-details callers while fewer than 5. After-hours callers and a maximum of 0 or less
	 * have no limit.
	 */
	boolean isPersonAdded(int position) {

		if (mPeople.get(position).getCanReceiveMeetingRequest().equals("false")) {
			// In the CNSSummit build, a person who is not a premium user gets that build's own
			// alert text instead of the generic one.
			if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeople.get(position).getParticipationId())) {
				Utils.showAlertDialog(this, UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
			} else {
				Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
			}

			mSelected.put(mPeople.get(position).getPersonId(), false);
			return false;
		}

		// The row's id must already be in mSelected; the response handler adds every loaded id
		// before any row can be clicked.
		if (mSelected.get(mPeople.get(position).getPersonId()).equals(false)) {
			if (comingfrom.equals("Afterhours") ||
					comingfrom.equals("AfterHoursMeetingDetails")) {
				mSelected.put(mPeople.get(position).getPersonId(), true);
				return true;
			} else {
				if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0) {
					int counter = 0;
					for (boolean b : mSelected.values()) {
						if (b)
							counter++;
					}
					// An alert quoting the maximum is shown and the state is left unchanged when
					// the limit is reached.
					if (comingfrom.contains("MeetingDetails") ? (counter < UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) : counter < (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() - 1)) {
						mSelected.put(mPeople.get(position).getPersonId(), true);
						return true;
					} else {
						Utils.showAlertDialog(this, String.format(StringsModel.getStrings().optString(StringsModel.alert_maximum_persons_a_meeting), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()));
						return false;
					}
				} else {
					mSelected.put(mPeople.get(position).getPersonId(), true);
					return true;
				}
			}
		} else {
			mSelected.put(mPeople.get(position).getPersonId(), false);
			return false;
		}
	}

	/**
	 * Fetches one page for the current criteria and window and appends it to the list. showDialog
	 * picks the full progress bar for new searches or the load-more indicator for paging. The
	 * request number taken here lets the callback drop stale responses, and scrollList stays false
	 * until the response is handled so paging waits.
	 */
	void getPersonDetailsForRequestMeeting(boolean showDialog) {
		scrollList = false;
		final int seq = ++requestSeq;
		if (showDialog)
			Utils.showProgessBar(AddMorePeople.this, true);
		else
			Utils.progressLoadMore(AddMorePeople.this, true);
		// A first-page request empties the rows now, so the list is rebuilt rather than appended
		// to.
		if (firstindex == 0 && lastindex == 15) {
			clearAll();
		}
		if (advSrchSelValues == null) {
			loadAdvSrchDefaultParams();
		}


		// The builder has no scheme or path, so its string is just the query part starting with
		// "?", which is appended to the relative endpoint path below.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

		builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
		builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
		builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
		builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
		builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));


		String url;
		// After-hours callers use the virtual-meeting endpoint with a smaller query, without date,
		// slot, letter, country or interest filters.
		if (comingfrom.equals("Afterhours") ||
				comingfrom.equals("AfterHoursMeetingDetails")) {
			builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
			url = "Meeting/AddMore_GetAllPeople_VirtualMeeting" + builder.toString();
		} else {
			builder.appendQueryParameter("personid", UservaluesModel.getLoginUserValues().getUserId());
			builder.appendQueryParameter("meetingDate", meetingDate);
			builder.appendQueryParameter("slotTime", slotTime);
			builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
			builder.appendQueryParameter("subConferenceId", advSrchSelValues.getSubConfId());
			// Both the literal "All" and the localized all label are sent as an empty alphabet,
			// which stands for no letter filter; country is handled the same way.
			if (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
				builder.appendQueryParameter("alphabet", "");
			} else {
				builder.appendQueryParameter("alphabet", advAlphabet);
			}
			if (advSrchSelValues.getCountry().equalsIgnoreCase("All") || advSrchSelValues.getCountry().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
				builder.appendQueryParameter("country", "");
			} else {
				builder.appendQueryParameter("country", advSrchSelValues.getCountry());
			}
			// Interest ids are joined with commas and no trailing comma, so ids "4" and "9" give
			// "4,9", and no ids give an empty value.
			String seltectedInterests = "";
			for (int i = 0; i < advSrchSelValues.getInterestIds().size(); i++) {
				if (i == 0) {
					seltectedInterests = advSrchSelValues.getInterestIds().get(i);
				} else {
					seltectedInterests = seltectedInterests + "," + (advSrchSelValues.getInterestIds().get(i));
				}
			}
			builder.appendQueryParameter("profileInterests", seltectedInterests);
			// Industry, segment, region and practice filters are added only for this one
			// conference id.
			if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
				builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
				builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
				builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
				builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
			}
			url = "Meeting/GetAllPersonDetailsForRequestMeeting" + builder.toString();
		}

		RESTServiceCall.callGETMethod(AddMorePeople.this, url, null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject json) {
				// A response superseded by a newer request is dropped.
				if (seq != requestSeq) {
					if (!showDialog)
						Utils.progressLoadMore(AddMorePeople.this, false);
					return;
				}
				// A non-empty result string is shown as an alert and no rows are added, but the
				// rest of the handler still runs, so progress is hidden and the empty state
				// refreshed.
				if (result != null && result.trim().length() > 0) {
					Utils.showAlertDialog(AddMorePeople.this, result);
				} else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
					if (comingfrom.equals("Afterhours") ||
							comingfrom.equals("AfterHoursMeetingDetails")) {
						// The total count is read from ResultData for after-hours callers but from
						// every row's TotalCount otherwise, so there the last row read decides the
						// value.
						check_propertyCount = json.optJSONObject("ResultData").optInt("totalCount");
					}
					JSONArray members = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
					if (members != null) {
						for (int i = 0; i < members.length(); i++) {
							JSONObject jsonobject = members.optJSONObject(i);
							People_BO people;
							if (jsonobject != null) {
								if (!comingfrom.equals("Afterhours") &&
										!comingfrom.equals("AfterHoursMeetingDetails")) {
									check_propertyCount = jsonobject.optInt("TotalCount");
								}
								people = new People_BO();
								people.setPersonName(jsonobject.optString("PersonName").trim());
								people.setCompanyName(jsonobject.optString("CompanyName").trim());
								people.setJobTitle(jsonobject.optString("JobTitle").trim());
								people.setPhotoGUIDText(jsonobject.optString("PhotoGUIDText"));
								people.setParticipationId(jsonobject.optString("PKParticipationid"));
								String pkPersonId = jsonobject.optString("PKPersonId").trim();
								people.setPersonId(pkPersonId);
								// Spaces in the photo address are percent-encoded so the image
								// loader can use it as a URL.
								people.setPhotoGuid(jsonobject.optString("PhotoGuid").trim().replaceAll(" ", "%20"));
								people.setCanReceiveMeetingRequest(jsonobject.optString("CanReceiveMeetingRequest"));
								mPeople.add(people);
								// Availability is stored at the same index as the person just
								// added, keeping both lists aligned for getView.
								mAvailability.add(jsonobject.optString("STATUS"));
								// Only new ids get a false entry, so a person checked earlier
								// stays checked when they show up again in another page or search.
								if (!mSelected.containsKey(pkPersonId.toString())) {
									mSelected.put(pkPersonId.toString(), false);
								}
							}
						}
					}
				}
				if (showDialog)
					Utils.showProgessBar(AddMorePeople.this, false);
				else
					Utils.progressLoadMore(AddMorePeople.this, false);
				// Once the adapter is attached it is only notified; the first response creates it
				// and attaches it to the list.
				if (viewadapter != null && lv.getAdapter() != null) {
					viewadapter.notifyDataSetChanged();
				} else {
					viewadapter = new Viewadapter(AddMorePeople.this);
					lv.setAdapter(viewadapter);
				}
				if (mPeople.size() == 0) {
					findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
					String allLabel = StringsModel.getStrings().optString(StringsModel.all);
					// An empty list gets the "no search results" text if any criterion differs
					// from its default value, and the general "no people" text otherwise.
					if (advSrchSelValues.getAdvPersonName().trim().length() > 0 || !(advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(allLabel))
							|| !(advSrchSelValues.getCountry().equalsIgnoreCase("All") || advSrchSelValues.getCountry().equalsIgnoreCase(allLabel))
							|| advSrchSelValues.getAdvKeyword().trim().length() > 0 || advSrchSelValues.getAdvCompanyName().trim().length() > 0 ||
							!advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All") || !advSrchSelValues.getFilterOptId().equals("0") || !advSrchSelValues.getSubConfId().equals("0")
							|| advSrchSelValues.getInterestIds().size() > 0 || advSrchSelValues.getIndustry().trim().length() > 0) {
						((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.srch_no_people_found));
					} else {
						((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
					}
				} else {
					findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				}
				// Paging is allowed again only after the response has been fully applied.
				scrollList = true;
			}
		});
	}

	@Override
	public void onBackPressed() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
		// Backing out discards every selection, including ones from earlier pages, before
		// returning RESULT_CANCELED.
		mSelected.clear();
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearAll();
	}


	/**
	 * Empties both row lists together so their indexes stay paired; mSelected is left as is.
	 */
	void clearAll() {
		mPeople.clear();
		mAvailability.clear();
	}

	/**
	 * Renders mPeople rows with a photo or initials, name, company, job title, status label and
	 * checkbox. A fresh row view is inflated on each call, and getItem and getItemId both return
	 * the position.
	 */
	private class Viewadapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mPeople.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView text;
			TextView jobTitle;
			TextView statusTxt;
			CheckBox checkbox;
			TextView number;
			ImageView icon;
			TextView nophoto_label;
		}

		ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			convertView = mInflater.inflate(R.layout.addmorelistview, null);

			holder = new ViewHolder();

			holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
			holder.text = (TextView) convertView.findViewById(R.id.viewedname);
			holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
			holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
			holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
			holder.statusTxt = (TextView) convertView.findViewById(R.id.statusText);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);

			holder.text.setTypeface(StaticData.typeface_bold);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.statusTxt.setTypeface(StaticData.typeface_regular);
			holder.jobTitle.setTypeface(StaticData.typeface_italic);
			convertView.setTag(holder);

			try {
				People_BO people = mPeople.get(position);
				// With no photo, the initials text from the server is shown on a colored
				// background instead of the image.
				if (people.getPhotoGuid().trim().length() > 0) {
					Picasso.with(AddMorePeople.this).load(people.getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);
					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);

				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(people.getPhotoGUIDText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}
				// The logged-in user's own row gets a "you" suffix and can never be checked.
				if (people.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
					holder.checkbox.setVisibility(View.GONE);
					holder.text.setText(people.getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
					holder.statusTxt.setVisibility(View.GONE);
				} else {
					holder.text.setText(people.getPersonName());
					// Status labels are tried in this order and the first match wins: already
					// invited, the invitee held in InviteId, organizer, cannot receive requests
					// (except in the CNSSummit build), not available. Each of these hides the
					// checkbox; only rows matching none of them can be selected.
					if (alreadySent != null && isInAleadySentList(people.getPersonId())) {
						holder.checkbox.setVisibility(View.GONE);
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.existing_parti));
						holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.existing_part_color));
						holder.statusTxt.setVisibility(View.VISIBLE);
					} else if (people.getPersonId().equals(InviteId)) {
						holder.checkbox.setVisibility(View.GONE);
						if (comingfrom.equalsIgnoreCase("MeetingDetails") ||
								comingfrom.equalsIgnoreCase("AfterHoursMeetingDetails")) {
							holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.existing_parti));
							holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.existing_part_color));
						} else {
							holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alrdy_selected));
							holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.existing_part_color));
						}
						holder.statusTxt.setVisibility(View.VISIBLE);
					} else if (organizerId != null && people.getPersonId().equalsIgnoreCase(organizerId)) {
						holder.checkbox.setVisibility(View.GONE);
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.organizer));
						holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.host_color));
						holder.statusTxt.setVisibility(View.VISIBLE);
					} else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && people.getCanReceiveMeetingRequest().equalsIgnoreCase("false")) {
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee));
						holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.cannotsend_color));
						holder.statusTxt.setVisibility(View.VISIBLE);
						holder.checkbox.setVisibility(View.GONE);
					} else if (mAvailability.get(position).equalsIgnoreCase("NotAvailable")) {
						holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.not_avail));
						holder.statusTxt.setTextColor(ContextCompat.getColor(AddMorePeople.this, R.color.redcolor));
						holder.statusTxt.setVisibility(View.VISIBLE);
						holder.checkbox.setVisibility(View.GONE);
					} else {
						holder.statusTxt.setVisibility(View.GONE);
						holder.checkbox.setVisibility(View.VISIBLE);
					}
				}
				if (people.getCompanyName() != null && people.getCompanyName().trim().length() > 0) {
					holder.number.setText(people.getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);
				}
				if (people.getJobTitle() != null && people.getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(people.getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}

				// The checked look comes from swapping the button drawable, driven by mSelected
				// rather than the CheckBox's own checked state.
				if (mSelected.get(people.getPersonId()).equals(true)) {
					holder.checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
				} else {
					holder.checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				}

				// The checkbox itself always toggles through isPersonAdded, and its drawable is
				// set from the returned state, so a refused change stays unchecked.
				holder.checkbox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
						if (checkBox != null) {
							boolean flag = isPersonAdded(position);
							if (flag) {
								checkBox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
							} else {
								checkBox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
							}
						}
					}
				});

				// Tapping anywhere on the row toggles too, but only while the checkbox is visible,
				// so rows with a status label ignore taps.
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
						if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
							boolean flag = isPersonAdded(position);
							if (flag) {
								checkBox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
							} else {
								checkBox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
							}
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Linear search of alreadySent ignoring case; the caller checks alreadySent for null
		 * first.
		 */
		boolean isInAleadySentList(String pId) {
			boolean flag = false;
			for (int i = 0; i < alreadySent.size(); i++) {
				if (alreadySent.get(i).equalsIgnoreCase(pId)) {
					flag = true;
					break;
				}
			}
			return flag;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// Loads the next page only when the last loaded row is visible, the row count equals
		// lastindex, the server total is greater than lastindex, and no request is in flight. For
		// example, with 15 rows loaded, lastindex 15 and a total of 40, the window moves to 16..30
		// and the load-more indicator is used.
		if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= (totalItemCount)) && lastindex == totalItemCount) {
			if (check_propertyCount > lastindex) {
				if (scrollList) {
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						firstindex = lastindex + 1;
						lastindex = lastindex + 15;
						getPersonDetailsForRequestMeeting(false);
					} else {
						Utils.showNetworkOfFAlert(getApplicationContext());
					}
				}
			}
		}
	}
}
