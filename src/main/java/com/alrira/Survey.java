/*
 * Shows a paged list of surveys for the logged-in user's conference, fetched from the
 * Survey/GetAllSurveysByConferenceId_Mobile endpoint 15 rows at a time. onCreate builds the filter
 * choices and the list, then calls the fetch method. The type filter dialog, the advanced search
 * dialog and onScroll each change shared fields (search criteria, the firstIndex/lastIndex window,
 * scrollList) and then call that same fetch method. Each response appends Survey_BO rows to
 * mSurveys, which the inner adapter reads directly. Tapping an eligible row sets static fields on
 * SurveyQuestions and starts it; back navigation depends on the static isFromGamification flag.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.bo.Agenda_BO;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Survey_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as its own list scroll listener, so paging is driven from onScroll below.
 */
public class Survey extends BaseActivity implements AbsListView.OnScrollListener {

	/**
	 * Created on the first response that yields rows; later responses only notify it.
	 */
	SurveyViewadapter viewadapter;
	/**
	 * Single backing list shared by the fetch callback and the adapter. Pages are appended in
	 * order, and the list is cleared only when page one is requested.
	 */
	private ArrayList<Survey_BO> mSurveys = new ArrayList<Survey_BO>();
	private ListView lv;
	/**
	 * Kept so the filter dialog can show or hide the search item. It is null until the options
	 * menu has been created.
	 */
	private Menu menu;

	/**
	 * Advanced search criteria. An empty string, or 0 for the track id, means the criterion is
	 * unset; the no-data message checks exactly these values.
	 */
	private String advSearchDate = "";
	private String advSearchTitle = "";
	private String advSearchLocation = "";
	private String advSearchSpeaker = "";
	private String advSearchKeyword = "";
	private String advSearchModerator = "";
	private int advSearchTrackId = 0;
	/**
	 * The label shown here is the current filter state; the fetch and the no-data message read it
	 * back to decide the request type and the wording.
	 */
	private TextView ftValueView;
	/**
	 * Always three entries, with "All" at index 0, then the conference and session labels in
	 * either survey or evaluation wording.
	 */
	private ArrayList<String> surveyTypes = new ArrayList<String>();
	/**
	 * 1-based, inclusive row window for the next request. The pair 1..15 marks a first-page
	 * request, which clears the list.
	 */
	private int firstIndex = 1;
	private int lastIndex = 15;
	/**
	 * Server-reported total number of matching rows, taken from the rows themselves; onScroll
	 * compares it with lastIndex.
	 */
	private  int totalCount = 0;
	/**
	 * False while a request is in flight, so onScroll cannot start a second page request before
	 * the callback finishes.
	 */
	private boolean scrollList = false;
    public static boolean isFromGamification = false;
    private String menuDpName;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		this.menu = menu;
		// The search item is visible by default because the initial filter is "All".
		menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_search).setTitle(StringsModel.getStrings().optString(StringsModel.adv_srch_title)).setVisible(true);
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.backButton:
			onBackPressed();
			return true;
		case R.id.searchButton:
			showAdvSearchDialog();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.my_notes_layout);
          
            // The display name of tab id 7 is used as the title when present. Its text also
            // decides between survey and evaluation wording here and in the no-data message.
            menuDpName = Utils.getTabDPNameById(7);
            if(menuDpName !=null){
                setTitle(menuDpName);
            }else{
                setTitle(StringsModel.getStrings().optString(StringsModel.surveys_title));
            }
			
            String strNoDataFound = StringsModel.getStrings().optString(StringsModel.nodatafound) ;

                ((TextView) findViewById(R.id.nodataTextView)).setText(strNoDataFound);

			findViewById(R.id.actionslayout).setVisibility(View.GONE);
			new TrackDetails(this, "Survey");
			((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getStrings().optString(StringsModel.filter).toUpperCase(Locale.getDefault()));
			((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_survey, 0);
			ftValueView = (TextView) findViewById(R.id.ft_value);
			ftValueView.setTypeface(StaticData.typeface_bold);

			surveyTypes.add(StringsModel.getValue(StringsModel.all));

            // Substring test: any tab name containing "eval" in any case switches the filter
            // labels to the evaluation strings.
            if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("eval")) {
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_conf_eval));
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_session_eval));
            } else {
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_conf_survey));
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_session_survey));
            }

            lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.app_back_color)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setDrawSelectorOnTop(true);
			lv.setSelector(android.R.color.transparent);
			lv.setOnScrollListener(this);

			// The initial filter is "All", so the first fetch requests type "All".
			String currentFilter = surveyTypes.get(0);
			ftValueView.setText(currentFilter);
			// The first page is fetched only when the network check passes; otherwise an alert is
			// shown and the list stays empty.
			if (NetworkCheck.CheckNetwork(this)) {
				callGetAllSurveysByConferenceId_Mobile(true);
			} else {
				Utils.showNetworkOfFAlert(this);
			}
			// Picking a type writes its label into ftValueView and toggles the search button:
			// hidden for conference types, shown for "All" and session types. clearSearchCriteria
			// then wipes the criteria and reloads page one.
			findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new TypesDialog(Survey.this, ftValueView.getText().toString(),
							surveyTypes, new TypesDialog.SelTypeListener() {

								@Override
								public void selectedPos(int pos) {
									ftValueView.setText(surveyTypes.get(pos));
									if (surveyTypes.get(pos).equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {
										menu.findItem(R.id.searchButton).setVisible(true);
									} else if (surveyTypes.get(pos).equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_conf_survey))
                                            || surveyTypes.get(pos).equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_conf_eval))){
										menu.findItem(R.id.searchButton).setVisible(false);
                                    }
									else if (surveyTypes.get(pos).equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_session_survey)) || surveyTypes.get(pos).equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_session_eval))) {
										menu.findItem(R.id.searchButton).setVisible(true);
									}
									clearSearchCriteria();
								}
							}).show();
				}
			});

		} catch (Exception e) {
			// Any failure during setup is only printed, and the activity stays open in a partial
			// state.
			e.printStackTrace();
		}
	}

	/**
	 * Pre-fills the dialog with the current criteria, so a repeated search edits the previous one
	 * instead of starting empty.
	 */
	void showAdvSearchDialog() {
		PresentationAdvSearchBO advSearchBO = new PresentationAdvSearchBO();
		advSearchBO.setTitle(advSearchTitle);
		advSearchBO.setLocation(advSearchLocation);
		advSearchBO.setKeyword(advSearchKeyword);
		advSearchBO.setSpeaker(advSearchSpeaker);
		advSearchBO.setModerator(advSearchModerator);
		advSearchBO.setDate(advSearchDate);
		advSearchBO.setTrackid(advSearchTrackId);
		new PresentationAdvSearchDialog(Survey.this, advSearchBO, new PresentaionAdvSearchListener() {

			@Override
			public void onSearchDone(PresentationAdvSearchBO advSearchBO) {
				advSearchTitle = advSearchBO.getTitle();
				advSearchLocation = advSearchBO.getLocation();
				advSearchKeyword = advSearchBO.getKeyword();
				advSearchSpeaker = advSearchBO.getSpeaker();
				advSearchModerator = advSearchBO.getModerator();
				advSearchDate = advSearchBO.getDate();
				advSearchTrackId = advSearchBO.getTrackid();
				// Resetting the window to 1..15 makes the fetch clear the old rows before loading
				// the new results.
				firstIndex = 1;
				lastIndex = 15;
				
				if (NetworkCheck.CheckNetwork(Survey.this)) {
					callGetAllSurveysByConferenceId_Mobile(true);
				} else {
					Utils.showNetworkOfFAlert(Survey.this);
				}
			}
		}).show();
	}

	void callGetAllSurveysByConferenceId_Mobile(final boolean showDialog) {
		// Blocks onScroll from paging until this request's callback sets it back to true.
		scrollList = false;
		// A full-screen progress indicator is used for fresh loads, and a smaller load-more
		// indicator is used for later pages; the callback hides whichever one was shown.
		if (showDialog) {
			Utils.showProgessBar(this, true);
		} else {
			Utils.progressLoadMore(this, true);
		}
		String resultURL = "Survey/GetAllSurveysByConferenceId_Mobile";
		String type = "";
		// Maps the displayed label to the server's type value. A label that matches none of the
		// known strings leaves type empty.
		if (ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {
			type = "All";
		} else if (ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_conf_survey))
                || ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_conf_eval))) {
			type = "General";

		} else if (ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_session_survey)) || ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.tab_session_eval))) {
			type = "Session";
		}

		// The search dialog gives MM/dd/yyyy; the service expects yyyy-MM-dd. On parse failure the raw value is sent.
		String requestDate = advSearchDate;
		try {
			if (advSearchDate.trim().length() > 0) {
				Date d = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(advSearchDate);
				requestDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
			}
		} catch (Exception e1) {}
		
		// Clearing before the request removes stale rows from screen at once, not only when the
		// response arrives.
		if (firstIndex == 1 && lastIndex == 15) {
			mSurveys.clear();
			if (viewadapter != null) {
				viewadapter.notifyDataSetChanged();
			}
		}
		
		// The builder holds only query parameters, so toString gives a "?key=value&..." string
		// with percent-encoded values, which is appended directly to the relative path.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("date", requestDate);
		builder.appendQueryParameter("trackId", String.valueOf(advSearchTrackId)); 
		builder.appendQueryParameter("title", advSearchTitle);
		builder.appendQueryParameter("location", advSearchLocation);
		builder.appendQueryParameter("speaker", advSearchSpeaker);
		builder.appendQueryParameter("keyword", advSearchKeyword);
		builder.appendQueryParameter("moderator", advSearchModerator);
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("type", type);
		// For example, the second page sends startIndex=16 and endIndex=30.
		builder.appendQueryParameter("startIndex", String.valueOf(firstIndex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastIndex));
		
		RESTServiceCall.callGETMethod(this, resultURL + builder.toString(), null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error, JSONObject outputResultJson) {

				if (showDialog) {
					Utils.showProgessBar(Survey.this, false);
				} else {
					Utils.progressLoadMore(Survey.this, false);
				}

				// On error a toast appears unless the message is blank. The code below still runs,
				// so the list and the no-data view are refreshed either way.
				if (error != null) {
					if (error.trim().length() > 0) {
						Utils.showToast(Survey.this, error);
					}
				} else {
					if (outputResultJson != null) {
						if (outputResultJson.optJSONObject("ResultData") != null) {
							JSONObject mResultData_JO = outputResultJson.optJSONObject("ResultData");
							if (mResultData_JO.optJSONObject("Data") != null) {
								if (mResultData_JO.optJSONObject("Data").optJSONArray("SessionSurveys") != null) {
									JSONArray data_JA = mResultData_JO.optJSONObject("Data").optJSONArray("SessionSurveys");
									for (int i = 0; i < data_JA.length(); i++) {
										JSONObject SessionSurveys_JO = data_JA.optJSONObject(i);
										if (SessionSurveys_JO != null) {
											// Overwritten for every row, so the value from the
											// last row in the response is the one kept.
											totalCount = SessionSurveys_JO.optInt("Totalcount");
											Survey_BO survey_BO = new Survey_BO();

											survey_BO.setId(SessionSurveys_JO.optString("SurveyId"));
											survey_BO.setTitle(SessionSurveys_JO.optString("SurveyTitle"));
											// A JSON null date becomes an empty string instead of
											// being formatted.
											survey_BO.setFromDate(SessionSurveys_JO.isNull("FromDate") ? "" : MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(SessionSurveys_JO.optString("FromDate")));
											survey_BO.setToDate(SessionSurveys_JO.isNull("ToDate") ? "" : MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(SessionSurveys_JO.optString("ToDate")));
											survey_BO.setTodayDate(SessionSurveys_JO.isNull("TodayDate") ? "" : MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(SessionSurveys_JO.optString("TodayDate")));
											survey_BO.setDescription(SessionSurveys_JO.optString("Summary"));
											survey_BO.setQuestions(SessionSurveys_JO.optString("Questions"));
											survey_BO.setType(SessionSurveys_JO.optString("Type"));
											survey_BO.setSurveyTaken(SessionSurveys_JO.optString("ISSurveyTaken"));
											survey_BO.setDisplayDate(SessionSurveys_JO.optString("DisplayToDate"));
											survey_BO.setStatus(SessionSurveys_JO.optString("SurveyStatus"));

											// Agenda details are attached only when the row has a
											// positive session id and its type is exactly "Session
											// Survey", ignoring case; all other rows carry a null
											// agenda.
											if (SessionSurveys_JO.optInt("PKNewsAndEventsId") > 0 && SessionSurveys_JO.optString("Type").equalsIgnoreCase("Session Survey")) {
												Agenda_BO agenda_BO = new Agenda_BO();
												agenda_BO.setPkNewsAndEventsId(SessionSurveys_JO.optString("PKNewsAndEventsId"));
												agenda_BO.setTitle(SessionSurveys_JO.optString("Title"));
												agenda_BO.setSummary(SessionSurveys_JO.optString("Summary"));
												// When the value contains "T", only the part after
												// the first "T" is formatted as a time; otherwise
												// the raw string is stored.
												agenda_BO.setStartTime((SessionSurveys_JO.optString("StartTime").contains("T")) ? MyDateUtils.changeTimeFormat(SessionSurveys_JO.optString("StartTime").split("T")[1]) : SessionSurveys_JO.optString("StartTime"));
												agenda_BO.setEndTime((SessionSurveys_JO.optString("EndTime").contains("T")) ? MyDateUtils.changeTimeFormat(SessionSurveys_JO.optString("EndTime").split("T")[1]) : SessionSurveys_JO.optString("EndTime"));
												agenda_BO.setLocation(SessionSurveys_JO.optString("Location"));
												agenda_BO.setFormatedDate(SessionSurveys_JO.optString("NewsDate"));
												agenda_BO.setDate(SessionSurveys_JO.optString("Date"));
												agenda_BO.setSpeaker(SessionSurveys_JO.optString("Speakers"));
												agenda_BO.setModerator(SessionSurveys_JO.optString("Moderators"));

												survey_BO.setAgendaBo(agenda_BO);
											} else {
												survey_BO.setAgendaBo(null);
											}

											mSurveys.add(survey_BO);
										}
									}
								}
							}
						}
					}
				}

				// The adapter is created lazily here. It never exists before the first non-empty
				// result, and later pages reuse it.
				if (mSurveys.size() > 0) {
					findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					if (viewadapter != null) {
						viewadapter.notifyDataSetChanged();
					} else {
						viewadapter = new SurveyViewadapter(Survey.this);
						lv.setAdapter(viewadapter);
					}

				} else {
					findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

					// When any search criterion is set, the generic no-data text is shown.
					// Otherwise the message depends on the filter: a survey or evaluation hint for
					// "All", and a formatted hint naming the type for the other filters.
					if (advSearchDate.trim().length() > 0 || advSearchTrackId != 0 || advSearchTitle.trim().length() > 0 || advSearchLocation.trim().length() > 0 || advSearchSpeaker.trim().length() > 0 || advSearchKeyword.trim().length() > 0 || advSearchModerator.trim().length() > 0) {

						((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

					} else {
						if (ftValueView.getText().toString().equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {
                            if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("eval")) {
                                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.alert_check_back_eval));
                            } else {
                                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.alert_check_back_survey));
                            }
                        } else {
							((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), ftValueView.getText().toString()));
						}
					}
				}
				
				// A load-more page that brought no rows restores the previous range so it can be
				// requested again.
				if (firstIndex > 1 && mSurveys.size() < firstIndex) {
					// For example, a request for rows 16..30 that leaves 15 rows gives lastIndex
					// 15 and firstIndex 1. onScroll's check that totalItemCount equals lastIndex
					// can then pass again.
					lastIndex = firstIndex - 1;
					firstIndex = lastIndex - 14;
				}
				// Paging is enabled again only after the whole response has been handled,
				// including the rollback above.
				scrollList = true;
			}
		});
	}

	/**
	 * Binds mSurveys rows into the shared companylist row layout, reusing views through a
	 * ViewHolder stored in each row's tag.
	 */
	public class SurveyViewadapter extends BaseAdapter {

		String separatorValue = "";
		ArrayList<Integer> mSeparator = new ArrayList<Integer>();

		private LayoutInflater mInflater;

		public SurveyViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			
			// Reads the activity's list directly, so the count changes as soon as the fetch
			// callback adds or clears rows.
			return mSurveys.size();
		}

		/**
		 * Returns the position itself rather than the row object.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A single holder field is reassigned on every getView call; it is used only within that
		 * call.
		 */
		ViewHolder holder;

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.companylist, null);
				holder = new ViewHolder();
				// The row layout's image is hidden because survey rows have no picture.
				convertView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);

				holder.number = (TextView) convertView.findViewById(R.id.jobtitle);
				holder.number.setVisibility(View.VISIBLE);

				holder.type = (TextView) convertView.findViewById(R.id.viewednameandstate);
				holder.status = (TextView) convertView.findViewById(R.id.viewednext);
				holder.arrowicon = (ImageView) convertView.findViewById(R.id.arrowicon);

				holder.text.setTypeface(StaticData.typeface_bold);
				holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size));
				holder.number.setTypeface(StaticData.typeface_regular);

				holder.type.setTextColor(ContextCompat.getColor(Survey.this, R.color.black));
				holder.type.setTypeface(StaticData.typeface_italic);
				holder.status.setTypeface(StaticData.typeface_regular);
				holder.status.setTextColor(ContextCompat.getColor(Survey.this, R.color.redcolor));
				holder.status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				final Survey_BO survey_BO = mSurveys.get(position);

				// Session rows hide the type line and show the survey title, which the agenda
				// entry's title replaces just below.
				if (survey_BO.getType().equalsIgnoreCase("Session Survey")) {
					holder.type.setVisibility(View.GONE);
					holder.text.setText(Utils.convertHTMLTEXT(survey_BO.getTitle()));
				} else {
					holder.type.setVisibility(View.VISIBLE);
					holder.text.setText(Utils.convertHTMLTEXT(survey_BO.getTitle()));
					// Builds an HTML fragment of the "ends" label and the display date, and
					// renders it through convertHTMLTEXT.
					holder.type.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.ends) + ": </b>" + survey_BO.getDisplayDate()));
				}

				if (survey_BO.getType().equalsIgnoreCase("Session Survey") && survey_BO.getAgendaBo() != null && survey_BO.getAgendaBo().getTitle().trim().length() > 0) {
					holder.text.setText(Utils.convertHTMLTEXT(survey_BO.getAgendaBo().getTitle()));
				}

				// The second line shows the server's raw type string, unlocalized.
				holder.number.setText(survey_BO.getType());

				// A blank status means the survey is still open, so the arrow is shown. Otherwise
				// the status text replaces the arrow, and for non-session rows it also blocks the
				// tap below.
				if (survey_BO.getStatus().trim().length() == 0) {
					holder.status.setVisibility(View.GONE);
					holder.arrowicon.setVisibility(View.VISIBLE);

				} else {
					holder.status.setText(survey_BO.getStatus());
					holder.status.setVisibility(View.VISIBLE);
					holder.arrowicon.setVisibility(View.GONE);
				}

				// The listener is rebound on every bind, so a recycled view always opens the row
				// it currently shows.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							if (survey_BO.getType().equalsIgnoreCase("Session Survey")) {
								// A session survey opens only when ISSurveyTaken parses to 0. A
								// non-numeric value throws, and the catch below turns the tap into
								// a no-op.
								if (Integer.parseInt(survey_BO.getSurveyTaken()) == 0) {
									SurveyQuestions.title = survey_BO.getTitle();
									// SurveyQuestions reads these static fields, so they must all
									// be set before startActivity.
									SurveyQuestions.surveyId = Integer.parseInt(survey_BO.getId());
									SurveyQuestions.sessionId = survey_BO.getAgendaBo().getPkNewsAndEventsId();
									SurveyQuestions.cmgFrom = "sessionsurvey";
									SurveyQuestions.sessiontitle = survey_BO.getAgendaBo().getTitle();
									startActivity(new Intent(Survey.this, SurveyQuestions.class));
								}
							} else {
								if (survey_BO.getStatus().trim().length() == 0) {
									// For general surveys, the description goes into title and the
									// survey title goes into sessiontitle, the reverse of the
									// session case.
									SurveyQuestions.title = survey_BO.getDescription();
									SurveyQuestions.sessiontitle = survey_BO.getTitle();
									SurveyQuestions.surveyId = Integer.parseInt(survey_BO.getId());
									SurveyQuestions.cmgFrom = "";
									startActivity(new Intent(Survey.this, SurveyQuestions.class));
								}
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

		class ViewHolder {
			TextView text;
			TextView number;
			TextView type;
			TextView status;
			RelativeLayout rLayout;
			TextView separator;
			ImageView arrowicon;
		}

	}

	/**
	 * Input that is blank or the literal "anyType{}" yields a single space. Otherwise a yyyy-MM-dd
	 * value is reformatted as "MMM dd, yyyy" and passed to getLocalizedMonth. A parse failure is
	 * thrown to the caller.
	 */
	String changeDateToUSFormat(String date) throws Exception {
		String stringDate = " ";
		if (!date.toString().trim().equals("") && !date.toString().trim().equals("anyType{}")) {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			Date newDate = fmt.parse(date.trim());
			SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd, yyyy");
			stringDate = fmtOut.format(newDate);
		}

		return Utils.getLocalizedMonth(stringDate);
	}

	@Override
	public void onBackPressed() {
        // When opened from gamification, back returns there. Online it requests the person's
        // gamification report; offline it opens the gamification screen with CLEAR_TOP. This
        // screen finishes in both cases.
        if(isFromGamification){
            if(NetworkCheck.CheckNetwork(getApplicationContext())) {
                GamificationMethods.callGetGamificationReportByPerson(Survey.this);
            }else{
                Intent i = new Intent(Survey.this, InAppGamificationActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

            finish();
        }else{
            Utils.onBackPressedFromFirstLevelScreens(this);
        }
	}

	/**
	 * Resets every criterion to its unset value and the window to 1..15, then reloads page one
	 * with the full progress indicator.
	 */
	void clearSearchCriteria() {
		mSurveys.clear();
		firstIndex = 1;
		lastIndex = 15;
		advSearchTitle = "";
		advSearchDate = "";
		advSearchTrackId = 0;
		advSearchLocation = "";
		advSearchSpeaker = "";
		advSearchKeyword = "";
		advSearchModerator = "";
		if (NetworkCheck.CheckNetwork(this)) {
			callGetAllSurveysByConferenceId_Mobile(true);
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}
	
	// Loads the next page of 15 when the end of a full page is reached and the server reports more.
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Worked example: 15 rows are loaded, lastIndex is 15 and totalCount is 40. Reaching the
		// bottom requests 16..30, then 31..45. After that, 40 rows never equal lastIndex 45, so
		// paging stops.
		if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
			// totalItemCount equals lastIndex only when every page so far came back full, and
			// scrollList stops repeated requests while one is pending.
			if (totalItemCount == lastIndex && totalCount > lastIndex && scrollList) {
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					firstIndex = lastIndex + 1;
					lastIndex = lastIndex + 15;
					callGetAllSurveysByConferenceId_Mobile(false);
				} else {
					Utils.showNetworkOfFAlert(this);
				}
			}
		}

	}

	/**
	 * Intentionally empty; paging relies only on onScroll positions.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
