/*
 * Shows the logged-in user's polls, or votes when isVote is set, as a searchable list loaded from
 * a REST endpoint and reloaded every 15 seconds. onCreate sets up the search box, the passcode
 * panel and the title, then calls callPollList. Each response refills the static pollingList, and
 * searchinPolls or getPositionsize rebuild positions, the list of pollingList indices that the
 * adapter shows. After each handled response, callSendMsgDelay queues the next reload on
 * refreshHandler, which fetches only while the screen is resumed and stops queuing once onDestroy
 * has run. Tapping a row opens its view link unless the user is that poll's speaker or the poll is
 * not open, and a passcode unlock posts to the server and fetches again on success.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.PollingBO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollingActivity extends BaseActivity{

	private ListView lv;
	/**
	 * Shared through a static field: cleared at the start of each fetch response, on back and on
	 * home.
	 */
	public static ArrayList<PollingBO> pollingList = new ArrayList<PollingBO>();
	/**
	 * isWentDetailsPage is set when a row opens its web view and is read in onResume to fetch
	 * again; isVote picks vote or poll mode for the query, the button text, the help text and the
	 * title.
	 */
	public static boolean isWentDetailsPage, isVote;
	/**
	 * comingFrom values "SPEAKER" and "AGENDASPEAKER" change the row-tap self-vote check and where
	 * back goes; speakerId is compared to the user id in those cases.
	 */
	public static String comingFrom = "", speakerId;
	private EditText searchEditText,passcodeEdit;
	private ImageView searchClose;
	private String searchString = "";
	/**
	 * Indices into pollingList of the rows shown; the adapter keeps this same list object, so
	 * rebuilding it in place changes what the adapter reports.
	 */
	private ArrayList<Integer> positions = new ArrayList<Integer>();
	/**
	 * True between onResume and onPause; the refresh handler fetches only while it is true.
	 */
	private boolean isLiveResumeState = false;
	private boolean isDestroyedState = false;
	/**
	 * Message code for the periodic reload, sent with a delay of 15000 ms.
	 */
	private final static int REFRESH_COMMENTS = 0;
	private final static long REFRESH_INTERVAL = 15000;
	/**
	 * Inflates the shared menu and hides its search and home items.
	 */
	public boolean onCreateOptionsMenu(Menu mMenu)
	{    
		getMenuInflater().inflate(R.menu.h_menu, mMenu);
		mMenu.findItem(R.id.searchButton).setVisible(false);
		mMenu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		int ID = item.getItemId();

		// Back goes through onBackPressed so the list clearing and comingFrom routing apply; home
		// clears the list and comingFrom first.
		if (ID == R.id.backButton) {
			onBackPressed();
			return true;
		} else if (ID == R.id.homeButton) {
			pollingList.clear();
			comingFrom="";
			startActivity(new Intent(getApplicationContext(), HomeScreen.class));
			return true;
		} 
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is only printed, so a failure leaves the screen partly set
		// up.
		try {
			new MenudrawerSupport().intializeMenudrawer(this,
					R.layout.pollinglayout);

			new TrackDetails(this, "Polls");

			((TextView) findViewById(R.id.nodataTextView)).setText(
					StringsModel.getStrings().optString(StringsModel.nodatafound));
			lv = (ListView) findViewById(android.R.id.list);
			lv.setSmoothScrollbarEnabled(true);
			lv.requestLayout();
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setSelector(android.R.color.transparent);

			searchClose = (ImageView) findViewById(R.id.searchclose);
			searchEditText = (EditText) findViewById(R.id.searchkeyword);
			searchEditText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
			searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			searchEditText.setTypeface(StaticData.typeface_italic);

			// Every text change filters the list again; while the trimmed text is non-empty the
			// close icon shows, otherwise the arrow drawable returns.
			searchEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (s.toString().trim().length() > 0) {
						searchClose.setVisibility(ImageView.VISIBLE);
						searchEditText.setCompoundDrawablesWithIntrinsicBounds(
								0, 0, 0, 0);
					} else {
						searchClose.setVisibility(ImageView.GONE);
						searchEditText.setCompoundDrawablesWithIntrinsicBounds(
								0, 0, R.drawable.arrow, 0);
					}
					searchinPolls();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// The keyboard is hidden for any editor action, but only these action ids
					// trigger a search and are consumed.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							searchEditText.getWindowToken(), 0);
					if (actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION
							|| actionId == EditorInfo.IME_NULL
							|| actionId == EditorInfo.IME_ACTION_SEARCH) {
						searchinPolls();
						return true;
					}
					return false;
				}
			});

			searchClose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							searchEditText.getWindowToken(), 0);
					searchEditText
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.whoview, 0,
							0, 0);
					searchClose.setVisibility(ImageView.GONE);
					// Clearing the text also fires the text watcher, which runs searchinPolls and
					// sets the arrow drawable.
					searchEditText.setText("");
					searchinPolls();
				}
			});

			// In poll mode the no-data text switches to the no-polls string; in vote mode it keeps
			// the generic no-data text.
			if (findViewById(R.id.nodataTextView) != null && !isVote) {
				((TextView) findViewById(R.id.nodataTextView))
				.setText(StringsModel.getStrings().optString(StringsModel.thr_no_polls));
			}

			// The passcode panel is made visible only when the app settings enable polling
			// passcodes.
			if (UservaluesModel.getAppSettings().isPollingPasscodeEnabled()) {
				findViewById(R.id.polling_passcode_layout).setVisibility(View.VISIBLE);
			}

			passcodeEdit = (EditText)findViewById(R.id.passcode);
			passcodeEdit.setTypeface(StaticData.typeface_italic);
			passcodeEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_passcode));
			// AllCaps upper-cases letters as they are typed, so the passcode is sent upper-cased.
			passcodeEdit.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

			Button verifyPasscode = (Button) findViewById(R.id.verify_passcode);
			verifyPasscode.setTypeface(StaticData.typeface_bold);

			Drawable verifyBackground = ContextCompat.getDrawable(PollingActivity.this, R.drawable.unlock_passcode_button);

			// The button is tinted with the configured top color; if parsing that color string
			// throws, a fixed fallback color is used.
			try {
				verifyBackground.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(PollingActivity.this)), PorterDuff.Mode.MULTIPLY);
			} catch (Exception ex) {
				verifyBackground.setColorFilter(Color.parseColor("#0d53a8"), PorterDuff.Mode.MULTIPLY);
			}

			// setBackground needs API 16; older devices use the deprecated setBackgroundDrawable.
			if (Utils.hasJellyBean()) {
				verifyPasscode.setBackground(verifyBackground);
			} else {
				verifyPasscode.setBackgroundDrawable(verifyBackground);
			}

			TextView helpText = (TextView)findViewById(R.id.help_text);

			// Vote mode uses fixed English texts; poll mode uses the localized strings.
			if (isVote) {
				verifyPasscode.setText("UNLOCK VOTE");
				helpText.setText("Enter passcode for locked vote:");
			} else {
				verifyPasscode.setText(StringsModel.getStrings().optString(StringsModel.unlock_polls));
				helpText.setText(StringsModel.getStrings().optString(StringsModel.passcode_text));
			}

			verifyPasscode.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(passcodeEdit.getWindowToken(), 0);

					// A blank passcode shows an alert and sends no request.
					if (passcodeEdit.getText().toString().trim().length() > 0) {
						callUnlockPolls(passcodeEdit.getText().toString().trim());
					} else {
						Utils.showAlertDialog(PollingActivity.this, 
								StringsModel.getStrings().optString(StringsModel.alert_passcode));
					}
				}
			});

			// Tapping the right-hand drawable of the help text opens the help screen
			helpText.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View r, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// Index 2 of getCompoundDrawables is the right-hand drawable; with none
						// set, touches fall through.
						if (((TextView)findViewById(R.id.help_text)).getCompoundDrawables() != null && ((TextView)findViewById(R.id.help_text)).getCompoundDrawables()[2] != null) {
							int x = (int) event.getX();
							int y = (int) event.getY();
							Rect bounds = ((TextView)findViewById(R.id.help_text)).getCompoundDrawables()[2].getBounds();

							// The hit box is the drawable's width from the right edge, widened by
							// 15 px on every side. With a view 500 px wide and a 40 px drawable,
							// a touch at x 445 or beyond counts.
							if (x >= (r.getWidth() - bounds.width() - 15) && x <= (r.getWidth() - r.getPaddingRight() + 15) && y >= (r.getPaddingTop() - 15) && y <= (r.getHeight() - r.getPaddingBottom() + 15)) {
								startActivity(new Intent(getApplicationContext(), AlriraHelpAlert.class));
								return true;
							}
						}
					}
					// Returning false lets other touch handling run for touches outside the hit
					// box.
					return false;
				}
			});

			// Vote mode titles the screen with the current menu's name and poll mode with the name
			// of tab 22; each falls back to a default when the name is null.
			if (isVote) {
				String title = Utils.CURRENT_MENU.getDpName();

				if (title != null) {
					setTitle(title);
				} else {
					setTitle("Vote");
				}
			} else {
				String s = Utils.getTabDPNameById(22);

				if (s != null) {
					setTitle(s);
				} else {
					setTitle(StringsModel.getStrings().optString(StringsModel.polls_title));
				}
			}

			// First fetch; later reloads come from refreshHandler, onResume and a successful
			// unlock.
			callPollList();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets positions to every index of pollingList and returns the count; with 3 polls positions
	 * becomes [0, 1, 2] and 3 is returned.
	 */
	public int getPositionsize() {
		positions.clear();

		for (int i = 0; i < pollingList.size(); i++) {
			positions.add(i);
		}

		return positions.size();
	}

	/**
	 * Filters by a case-insensitive substring match on entity title or poll title, using the
	 * default locale; a blank query shows all rows.
	 */
	void searchinPolls() {
		positions.clear();
		searchString = searchEditText.getText().toString().trim()
				.toLowerCase(Locale.getDefault());
		if (searchString.length() == 0) {
			getPositionsize();
		} else {

			for (int i = 0; i < pollingList.size(); i++) {
				PollingBO bo = pollingList.get(i);
				// Example: the query " Keynote " becomes "keynote" and matches a poll whose entity
				// title is "Opening Keynote".
				if (bo.getEntityTitle().toLowerCase(Locale.getDefault())
						.contains(searchString)
						|| bo.getPollTitle()
						.toLowerCase(Locale.getDefault())
						.contains(searchString)) {
					positions.add(i);
				}
			}

		}
		// No match hides the list and shows the no-data layout; otherwise a new adapter is set on
		// each search.
		if (positions.size() == 0) {
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		} else {
			lv.setAdapter(new PollingListAdapter(PollingActivity.this,
					pollingList, positions));
			findViewById(R.id.nodataLayout).setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * Maps a list row to a poll through itemPositions: with itemPositions [1, 4], row 0 shows
	 * pollingList item 1 and row 1 shows item 4.
	 */
	private class PollingListAdapter extends BaseAdapter {

		private ArrayList<PollingBO> polList;
		private Context context;
		private ArrayList<Integer> itemPositions = new ArrayList<Integer>();

		public PollingListAdapter(Context context,
				ArrayList<PollingBO> polList, ArrayList<Integer> arrayList) {
			this.context = context;
			this.polList = polList;
			this.itemPositions = arrayList;
		}

		@Override
		public int getCount() {
			return itemPositions.size();
		}

		@Override
		public Object getItem(int position) {
			return polList.get(itemPositions.get(position));
		}

		@Override
		public long getItemId(int position) {
			// The id is the row index, not the poll's server id.
			return position;
		}

		@Override
public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is built only to be replaced by the tag when convertView is recycled;
			// views are looked up once per inflated row.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.pollinglistitem, null);
				holder.separator = (TextView) convertView
						.findViewById(R.id.separator);
				holder.title = (TextView) convertView
						.findViewById(R.id.pollingTitle);
				holder.title.setTypeface(StaticData.typeface_regular);
				holder.arrow = (ImageView) convertView
						.findViewById(R.id.arrowView);
				// The separator is hidden once at inflation, so it stays hidden when the row is
				// reused.
				holder.separator.setVisibility(TextView.GONE);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final PollingBO pollingBO=polList.get(itemPositions.get(position));

			// "conference specific" polls show only the poll title; others show "entity title -
			// poll title"; both pass through HTML conversion.
			if (pollingBO.getPollingTypeDisplay().equalsIgnoreCase("conference specific")) {
				holder.title.setText(Utils.convertHTMLTEXT(pollingBO.getPollTitle()));
			} else {
				holder.title.setText(Utils.convertHTMLTEXT(pollingBO.getEntityTitle() + " - " + pollingBO.getPollTitle()));
			}
			
			// The listener is set again on each bind so a recycled row acts on the poll it now
			// shows.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Speaker mode blocks the tap when the logged-in user is the speaker in
					// speakerId; otherwise a speaker-type poll blocks it when the user is that
					// poll's entity. Either case shows an alert and returns.
					if (comingFrom.equalsIgnoreCase("SPEAKER") || comingFrom.equalsIgnoreCase("AGENDASPEAKER")) {
						if (UservaluesModel.getLoginUserValues().getUserId().trim().equalsIgnoreCase(speakerId)) {
							Utils.showAlertDialog(PollingActivity.this, 
									StringsModel.getStrings().optString(StringsModel.pollsame));
							return;
						}
					} else {
						if (pollingBO.getPollingTypeDisplay().toLowerCase(Locale.getDefault()).contains("speaker")) {
							if (UservaluesModel.getLoginUserValues().getUserId().trim().equalsIgnoreCase(pollingBO.getEntityID())) {
								Utils.showAlertDialog(PollingActivity.this, 
										StringsModel.getStrings().optString(StringsModel.pollsame));
								return;
							}
						}
					}

					// The poll opens only when CanDisplay, trimmed and case-insensitive, is none
					// of the three closed states; otherwise the tap does nothing.
					if (!pollingBO.getCanDisplay().trim().equalsIgnoreCase("Not Opened") && !pollingBO.getCanDisplay().trim().equalsIgnoreCase("Not Published") && !pollingBO.getCanDisplay().trim().equalsIgnoreCase("Expired")) {
						String pollTitle = pollingBO.getPollingTypeDisplay().equalsIgnoreCase("conference specific") ? pollingBO.getPollTitle() : pollingBO.getEntityTitle() + " - " + pollingBO.getPollTitle();

						// Tells onResume to fetch again when the user comes back from the web
						// view.
						isWentDetailsPage = true;

						Utils.callPollsWebView(pollingBO.getViewLink(), pollTitle, PollingActivity.this);
					}
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView title, separator;
			ImageView arrow;
		}


	}



	// Fetches the full polls list for the logged-in user
	private void callMobile_GetAllPollsByPersonId(){
		// The progress bar is hidden first in the callback, before any parsing.
		Utils.showProgessBar(PollingActivity.this, true);
		RESTServiceCall.callGETMethod(PollingActivity.this,
				"Polling/Mobile_GetAllPollsByPersonId?conferenceId="
						+ UservaluesModel.getLoginUserValues().getFkConferenceId()
						+ "&personId="
						+ UservaluesModel.getLoginUserValues().getUserId()
						+ "&tabName=" + (isVote?"vote":"poll"), null, new AsyncJsonDoneListener(){
			// The list is cleared before parsing, so a non-empty result string leaves it empty and
			// is shown as an alert instead.
			public void resultJson(String result, org.json.JSONObject json) {
				try {
					Utils.showProgessBar(PollingActivity.this, false);
					pollingList.clear();
					if(result != null && result.trim().length()>0){
						Utils.showAlertDialog(PollingActivity.this, result);
					}
					else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
						JSONObject polllist = json.optJSONObject("ResultData").optJSONObject("Data");
						JSONArray pollArray = polllist.optJSONArray("Table");

						if (pollArray != null && pollArray.length() > 0) {							
							for (int k = 0; k < pollArray.length(); k++) {
								JSONObject rObj=pollArray.optJSONObject(k);
								if (rObj != null) {
									PollingBO obj=new PollingBO();

									// optString yields an empty string for any missing key, so
									// every field is non-null.
									obj.setPollinID(rObj.optString("Id"));
									obj.setPollTitle(rObj.optString("Title"));
									obj.setConferenceID(rObj.optString("ConferenceId"));
									obj.setPollingType(rObj.optString("PollingType"));
									obj.setPollingTypeDisplay(rObj.optString("PollingTypeDisplay"));
									obj.setTimeZone(rObj.optString("TimeZone"));
									obj.setStandardName(rObj.optString("StandardName"));
									obj.setPollingSubTypeDisplay(rObj.optString("PollingSubTypeDisplay"));
									obj.setFromDate(rObj.optString("FromDate"));
									obj.setToDate(rObj.optString("ToDate"));
									obj.setIsActive(rObj.optString("IsActive"));
									obj.setIsPublished(rObj.optString("IsPublished"));
									obj.setQuestionsCount(rObj.optString("QuestionsCount"));
									obj.setPersonResponses(rObj.optString("PersonResponses"));
									obj.setResponseCount(rObj.optString("ResponseCount"));
									obj.setCanDisplay(rObj.optString("CanDisplay"));
									obj.setEntityID(rObj.optString("EntityId"));
									obj.setEntityDate(rObj.optString("EntityDate"));
									obj.setEntitySummary(rObj.optString("EntitySummary"));
									obj.setEntityTitle(rObj.optString("EntityTitle"));
									obj.setStartTime(rObj.optString("StartTime"));
									obj.setEndTime(rObj.optString("EndTime"));
									obj.setViewLink(rObj.optString("ViewLink"));
									obj.setHistoryLink(rObj.optString("HistoryLink"));
									obj.setResultsLink(rObj.optString("ResultsLink"));

									pollingList.add(obj);
								}
							}
						}

					}	
					// An active search is reapplied so the reloaded list keeps the user's filter.
					if (searchString.trim().length() > 0) {
						searchinPolls();
					} else {
						getPositionsize();
						if (positions.size() == 0) {
							findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

							if (!isVote) {
								((TextView) findViewById(R.id.nodataTextView))
								.setText(StringsModel.getStrings().optString(StringsModel.thr_no_polls));
							}

							lv.setVisibility(View.GONE);
						} else {
							lv.setAdapter(new PollingListAdapter(
									PollingActivity.this, pollingList,
									positions));
							findViewById(R.id.nodataLayout).setVisibility(
									View.GONE);
							lv.setVisibility(View.VISIBLE);
						}
					}
					// Queues the next reload after each handled response, including one that
					// showed an error alert.
					callSendMsgDelay();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Removing pending messages first keeps at most one reload queued; nothing is queued once
	 * onDestroy has run. The delay is 15000 ms.
	 */
	void callSendMsgDelay() {
		if (isDestroyedState) {
			return;
		}
		Message msg = new Message();
		msg.what = REFRESH_COMMENTS;
		refreshHandler.removeMessages(msg.what);
		refreshHandler.sendMessageDelayed(msg, REFRESH_INTERVAL);
	}

	// Reloads the polls periodically while the screen is resumed
	private Handler refreshHandler = new Handler() {
		// While resumed the handler fetches, and that fetch's callback queues the next message;
		// while paused it fetches nothing and just queues again.
		public void handleMessage(Message msg) {
			if (msg.what == REFRESH_COMMENTS) {
				if (isLiveResumeState) {
					if (NetworkCheck.CheckNetwork(PollingActivity.this)) {
						callMobile_GetAllPollsByPersonId();
					}
				} else {
					callSendMsgDelay();
				}
			}
			super.handleMessage(msg);
		}
	};

	void callPollList() {
		// Without a network connection an alert is shown and no request is made.
		if (NetworkCheck.CheckNetwork(PollingActivity.this)) {
			callMobile_GetAllPollsByPersonId();
		} else {
			Utils.showNetworkOfFAlert(PollingActivity.this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLiveResumeState = true;
		// A fetch on resume happens only after returning from a poll's web view; other resumes
		// rely on the periodic reload.
		if (isWentDetailsPage) {
			isWentDetailsPage = false;
			if (NetworkCheck.CheckNetwork(PollingActivity.this)) {
				callPollList();
			} else {
				Utils.showNetworkOfFAlert(PollingActivity.this);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler keeps running while paused but skips fetching until onResume sets the flag
		// again.
		isLiveResumeState = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag stops callSendMsgDelay from queuing, and the pending reload is removed.
		isDestroyedState = true;
		refreshHandler.removeMessages(REFRESH_COMMENTS);
	}

	/**
	 * Posts the user id, conference id and passcode to the unlock endpoint and reacts to the
	 * status and text in ResultMessage.
	 */
	void callUnlockPolls(String passCode) {
		try {
			Utils.showProgessBar(PollingActivity.this, true);

			JSONObject jData = new JSONObject();
			jData.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
			jData.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jData.put("AccessCode", passCode);

			RESTServiceCall.callPostMethod(PollingActivity.this, "Polling/UnlockPolls", jData, new AsyncJsonDoneListener() {
				public void resultJson(String result, org.json.JSONObject json) {

					// A non-empty result string is shown as an alert; the JSON branch hides the
					// progress bar itself.
					if(result != null && result.trim().length()>0){
						Utils.showProgessBar(PollingActivity.this, false);
						Utils.showAlertDialog(PollingActivity.this, result);
					} else if (json != null){
						try {
							Utils.showProgessBar(PollingActivity.this, false);
							JSONObject rData = json.optJSONObject("ResultData");
							if(rData != null){    

								// Result message has the form "<status>~<text>"
								String msg = rData.optString("ResultMessage");
								if (msg.length() > 0) {
									// A message without "~" shows nothing.
									if (msg.contains("~")) {
										// Status "1" shows a toast and fetches again. Example:
										// "1~Polls with passcode ABC have been unlocked." shows
										// the localized unlocked template filled with the quoted
										// passcode; any other success text is shown as is.
										if (msg.split("~")[0].equalsIgnoreCase("1")) {
											if (msg.split("~")[1].startsWith("Polls with passcode") && msg.split("~")[1].endsWith("have been unlocked.")) {
												Utils.showToast(PollingActivity.this, String.format(StringsModel.getStrings().optString(StringsModel.alert_poll_with_passcode_unlocked), "\"" + passCode + "\""));
											} else {
												Utils.showToast(PollingActivity.this, msg.split("~")[1]);
											}

											callPollList();

										} else if (msg.split("~")[1].equalsIgnoreCase("Invalid passcode.")) {
											Utils.showAlertDialog(PollingActivity.this, 
													StringsModel.getStrings().optString(StringsModel.alert_invalid_passcode));
										} else if (msg.split("~")[1].equalsIgnoreCase("Polls with this passcode is already unlocked by you, please wait for polls to start.")) {
											Utils.showAlertDialog(PollingActivity.this, 
													StringsModel.getStrings().optString(StringsModel.alert_poll_already_unlocked));

											callPollList();
										} else if (msg.split("~")[1].startsWith("Polls with passcode") && msg.split("~")[1].endsWith("have been unlocked.")) {
											Utils.showAlertDialog(PollingActivity.this, 
													String.format(StringsModel.getStrings().optString(StringsModel.alert_poll_with_passcode_unlocked), "\"" + passCode + "\""));

											callPollList();
										} else  {
											Utils.showAlertDialog(PollingActivity.this, msg.split("~")[1]);
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	@Override
	public void onBackPressed() {

		// The shared list is cleared before leaving so the next visit starts empty.
		pollingList.clear();
		// Speaker mode returns to People, agenda-speaker mode to AgendaDetailsDialog, and any
		// other mode finishes only when the shared first-level back handler returns true.
		if (comingFrom.equalsIgnoreCase("SPEAKER")) {
			startActivity(new Intent(this, People.class));
			finish();
		} else if (comingFrom.equalsIgnoreCase("AGENDASPEAKER")) {
			startActivity(new Intent(this, AgendaDetailsDialog.class));
			finish();
		} else {
			if (Utils.onBackPressedFromFirstLevelScreens(this)) {
				finish();
			}
		}
	}



}
