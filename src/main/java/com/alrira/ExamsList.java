/*
 * Lists the logged-in user's exams for the current conference and lets the user start an exam or
 * view its results. onCreate sets up the screen and, when NetworkCheck reports a connection,
 * requests the exam list. The response is parsed into mData, and the adapter reads every row from
 * it by position. Tapping a row compares the server's start, end and today dates to choose between
 * an alert, a start prompt or a toast. Starting an exam or viewing results passes data through
 * static fields of ExamPaper or ExamResult, which must be set before the matching startActivity
 * call.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.bo.ExamResultBO;
import com.alrira.bo.ExamsListBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamsList extends BaseActivity {

	/**
	 * Exam rows in server response order. Adapter positions and every click handler index into
	 * this list, so a row's position always refers to the same entry here.
	 */
	private ArrayList<ExamsListBO> mData = new ArrayList<ExamsListBO>();
	/**
	 * Assigned in onCreate after the list request has been sent; the response callback later sets
	 * its adapter.
	 */
	private ListView lv;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Of the h_menu items this code touches, search and home are hidden; the back button is
		// handled below.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// The toolbar back button goes through onBackPressed, so it behaves the same as the device
		// back key.
		if (itemId == R.id.backButton) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// All setup steps share one try block. An exception from any step skips the steps after it
		// and is only printed.
		try {

			MenudrawerSupport drawer = new MenudrawerSupport();
			drawer.intializeMenudrawer(this,
					R.layout.surveyhome);

			// The header is hidden only when the layout contains one, which avoids a
			// NullPointerException on layouts without it.
			if (findViewById(R.id.header) != null) {
				findViewById(R.id.header).setVisibility(
						View.GONE);
			}
			TextView noDataTxtView = (TextView) findViewById(R.id.nodataTextView);
			noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

			// The TrackDetails instance is not kept; only constructing it with the screen name
			// matters here.
			new TrackDetails(this, "TestsList");

			// Without a connection an alert is shown instead, and mData stays empty because
			// nothing in this class retries the request.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {

				getExamListData();

			} else {

				Utils.showNetworkOfFAlert(this);

			}

			// Uses the configured display name for tab id 30. When that is null, the localized
			// exams title is used instead.
			String title = Utils.getTabDPNameById(30);

			if (title != null) {
				setTitle(title);

			} else {
				setTitle(StringsModel.getStrings().optString(
						StringsModel.exams_title));
			}

			findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);

			// The list uses transparent dividers of divider_height, a bottom padding of the same
			// size, a gray background and no visible selection highlight.
			lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setPadding(0, 0, 0,
					getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setDivider(new ColorDrawable(getResources().getColor(
					R.color.transp)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(
					R.dimen.divider_height));
			lv.setBackgroundColor(getResources().getColor(R.color.gray));
			lv.setSelector(android.R.color.transparent);
			lv.setDrawSelectorOnTop(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the progress bar and GETs the exam list for the user and conference. The callback
	 * parses ResultData.Data.Exams, appends one ExamsListBO per entry to mData, and then shows
	 * either the list or the no-exams message.
	 */
	private void getExamListData() {
		Utils.showProgessBar(this, true);
		RESTServiceCall.callGETMethod(this, "Exam/GetExamsList?personId="
				+ UservaluesModel.getLoginUserValues().getUserId()
				+ "&conferenceId="
				+ UservaluesModel.getLoginUserValues().getFkConferenceId(),
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String error, JSONObject json) {
						// The progress bar is hidden first, so it goes away whatever the outcome
						// of the response.
						Utils.showProgessBar(ExamsList.this, false);
						try {
							// A non-blank error string takes priority and is shown as an alert;
							// the JSON is not examined in that case.
							if (error != null && error.trim().length() > 0) {
								Utils.showAlertDialog(ExamsList.this, error);
							} else if (json != null) {

								JSONObject mJson = json
										.optJSONObject("ResultData");
								if (mJson != null) {
									// getJSONObject throws JSONException when Data is missing or
									// is not an object. The catch below then only prints it, and
									// neither the list nor the no-data message is updated.
									if (mJson.optString("Data") != null) {
										JSONObject json1 = mJson
												.getJSONObject("Data");
										JSONArray resultdataArray = json1
												.getJSONArray("Exams");

										for (int i = 0; i < resultdataArray
												.length(); i++) {

											if (resultdataArray
													.getJSONObject(i) != null) {
												ExamsListBO bo = new ExamsListBO();
												JSONObject TestsObject = resultdataArray
														.getJSONObject(i);
												// Id is read as a string and then parsed, so both 5
												// and "5" give 5, and a blank or missing Id gives 0.
												// A value such as "5.0" throws
												// NumberFormatException, which ends the parse at
												// that entry and leaves the adapter unset.
												if (TestsObject.optString("Id") != null
														&& TestsObject.optString(
																"Id").trim()
																.length() > 0) {
													bo.setId(Integer.parseInt(TestsObject
															.optString("Id")
															.trim()));
												} else {
													bo.setId(0);
												}

												// Text fields are trimmed, and a missing key yields
												// an empty string rather than null, so later calls
												// such as getDescription().trim() have a string to
												// work on.
												bo.setTitle(TestsObject
														.optString("Title")
														.trim());

												bo.setStartDate(TestsObject
														.optString("StartDate")
														.trim());
												bo.setEndDate(TestsObject
														.optString("EndDate")
														.trim());
												bo.setDisplayStartDate(TestsObject
														.optString(
																"DisplayStartDate")
														.trim());
												bo.setDisplayEndDate(TestsObject
														.optString(
																"DisplayEndDate")
														.trim());

												bo.setDescription(TestsObject
														.optString(
																"Description")
														.trim());

												bo.setLogo(TestsObject
														.optString("Logo")
														.trim());
												// Boolean.valueOf gives true only for "true",
												// ignoring case. "1", "yes" or a missing key all
												// give false.
												if (TestsObject
														.optString("IsActive") != null) {
													bo.setActive((Boolean.valueOf(TestsObject
															.optString(
																	"IsActive")
															.trim())));
												} else {
													bo.setActive(false);
												}
												// ExamTaken, Questions and Duration follow the same
												// rule as Id: a blank value gives 0, and a
												// non-integer value throws.
												if (TestsObject
														.optString("ExamTaken") != null
														&& TestsObject.optString(
																"ExamTaken").trim()
																.length() > 0) {
													bo.setExamsTaken(Integer.parseInt(TestsObject
															.optString(
																	"ExamTaken")
															.trim()));
												} else {
													bo.setExamsTaken(0);
												}
												if (TestsObject
														.optString("Questions") != null
														&& TestsObject.optString(
																"Questions")
																.trim().length() > 0) {
													bo.setQuestions(Integer.parseInt(TestsObject
															.optString(
																	"Questions")
															.trim()));
												} else {
													bo.setQuestions(0);
												}
												// TodayDate comes from the server. The row click
												// compares against it rather than the device clock.
												bo.setTodayDate(TestsObject
														.optString("TodayDate")
														.trim());

												if (TestsObject
														.optString("CanDisplayAllQuestions") != null) {
													bo.setCandisplayAllQuestions((Boolean.valueOf(TestsObject
															.optString(
																	"CanDisplayAllQuestions")
															.trim())));
												} else {
													bo.setCandisplayAllQuestions(false);
												}
												if (TestsObject
														.optString("Duration") != null
														&& TestsObject.optString(
																"Duration").trim()
																.length() > 0) {
													bo.setDuration(Integer.parseInt(TestsObject
															.optString(
																	"Duration")
															.trim()));
												} else {
													bo.setDuration(0);
												}
												mData.add(bo);

											}

										}

									}
									// This block runs only when ResultData is present. With no
									// rows parsed, the no-data layout shows the alert_no_exams
									// text in place of the list.
									if (mData.size() > 0) {
										findViewById(R.id.nodataLayout)
												.setVisibility(View.GONE);
										// The adapter holds no copy of the rows; it reads mData
										// directly on every call.
										lv.setAdapter(new MyScheduleViewadapter(
												ExamsList.this));
									} else {

										findViewById(R.id.nodataLayout)
												.setVisibility(View.VISIBLE);
										TextView noDataTxtView = (TextView) findViewById(R.id.nodataTextView);
										noDataTxtView.setText(StringsModel
												.getStrings()
												.optString(
														StringsModel.alert_no_exams));

									}

								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				});
	}

	/**
	 * GETs the results for the exam at position. Summary values come from ExamResults and
	 * per-question entries from QuestionAnswers. Both are copied into static fields of ExamResult,
	 * and then that screen is started.
	 */
	private void finishExamTask(final int position) {
		Utils.showProgessBar(this, true);

		RESTServiceCall.callGETMethod(
				this,
				"Exam/GetExamResults?examId="
						+ mData.get(position).getId()
						+ "&personId="
						+ UservaluesModel.getLoginUserValues().getUserId()
						+ "&conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId(), null,
				new AsyncJsonDoneListener() {
					// The summary values live in the listener's own fields; each call creates a
					// new listener, so values from one request never carry over to another. If
					// ExamResults is empty, the strings stay null and the ints stay 0.
					String examdate;
					int maxMarks, score;
					String title, maxQuestions, correctAnswers,
							attempedQuestions;
					String percentageOfMarks;
					ArrayList<ExamResultBO> examResults = new ArrayList<ExamResultBO>();

					@Override
					public void resultJson(String error, JSONObject json) {
						Utils.showProgessBar(ExamsList.this, false);
						try {
							if (error != null && error.trim().length() > 0) {
								Utils.showAlertDialog(ExamsList.this, error);
							} else if (json != null) {

								JSONObject mJson = json
										.optJSONObject("ResultData");
								if (mJson != null) {
									if (mJson.optString("Data") != null) {
										JSONObject json1 = mJson
												.getJSONObject("Data");
										JSONArray resultdataArray = json1
												.getJSONArray("ExamResults");


										// Each entry overwrites the summary fields, so with
										// several entries only the last one is used. For example,
										// with two results the second result's score is shown.
										for (int i = 0; i < resultdataArray
												.length(); i++) {

											if (resultdataArray
													.getJSONObject(i) != null) {
												JSONObject TestsObject = resultdataArray
														.getJSONObject(i);

												examdate = TestsObject
														.optString("ExamDate");
												maxQuestions = TestsObject
														.optString(
																"MaxQuestions")
														.trim();
												correctAnswers = TestsObject
														.optString(
																"CorrectAnswers")
														.trim();
												attempedQuestions = TestsObject
														.optString(
																"AttempedQuestions")
														.trim();
												// Score and MaxMarks are read with optInt, so a
												// missing or non-numeric value gives 0. The other
												// summary values are kept as strings.
												score = TestsObject
														.optInt("Score");
												title = TestsObject.optString(
														"Title").trim();
												maxMarks = TestsObject
														.optInt("MaxMarks");
												percentageOfMarks = TestsObject.optString("ResultPercentage");

											}

										}

										// QuestionAnswers is required. If it is missing,
										// JSONException is thrown and caught, and ExamResult is
										// not started.
										JSONArray QuestionAnswersArray = json1
												.getJSONArray("QuestionAnswers");

										for (int i = 0; i < QuestionAnswersArray
												.length(); i++) {

											JSONObject ja = QuestionAnswersArray
													.getJSONObject(i);

											ExamResultBO userQuestionAnswerBo = new ExamResultBO();
											userQuestionAnswerBo.setQuestion(ja
													.optString("Question"));
											userQuestionAnswerBo
													.setSelectedAnswer(ja
															.optString("SelectedAnswer"));
											userQuestionAnswerBo
													.setCorrectAnswer(ja.optString("CorrectAnswer"));
											// The answer counts as correct only when IsCorrect
											// trims to "yes" in any case. A missing key defaults
											// to "NO", and "true" also counts as incorrect.
											if (ja.optString("IsCorrect", "NO").trim().equalsIgnoreCase("yes")) {
												userQuestionAnswerBo
														.setCorrect(true);
											} else {
												userQuestionAnswerBo
														.setCorrect(false);
											}

											examResults
													.add(userQuestionAnswerBo);

										}
									}
									// The results reach ExamResult through static fields rather
									// than Intent extras, so all of them are assigned before
									// startActivity.
									ExamResult.examResults = examResults;
									ExamResult.testNametxt = title;
									ExamResult.totalQuestionstxt = maxQuestions;
									ExamResult.attemptedtxt = attempedQuestions;
									ExamResult.correcttxt = correctAnswers;
									ExamResult.maxmarkstxt = maxMarks;
									ExamResult.marksObtainedtxt = score;
									ExamResult.datetxt = examdate;
									// The logo comes from the tapped list row, not from the
									// results response.
									ExamResult.logo = mData.get(position)
											.getLogo();
									ExamResult.percentageOfMarks = percentageOfMarks;
									Intent I = new Intent(ExamsList.this,
											ExamResult.class);
									startActivity(I);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Builds one row per entry in mData. getItem and getItemId both return the position itself,
	 * since the click handlers look rows up in mData by that index.
	 */
	public class MyScheduleViewadapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * A single holder field shared by all getView calls. It is reassigned from the inflated or
		 * recycled row each time before use.
		 */
		ViewHolder holder;

		public MyScheduleViewadapter(Context context) {

			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Rows are inflated and styled once and tagged with their holder. Recycled rows skip
			// that work, so everything that differs per exam is set again after this branch on
			// every call.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.companylist, null);

				holder = new ViewHolder();
				holder.addedToSchedule = (ImageView) convertView
						.findViewById(R.id.viewedimage);
				holder.arrowicon = (ImageView) convertView
						.findViewById(R.id.arrowicon);
				// The viewed-image icon is always hidden in this list.
				holder.addedToSchedule.setVisibility(View.GONE);
				holder.text = (TextView) convertView
						.findViewById(R.id.viewedname);
				holder.text.setTextColor(ContextCompat.getColor(
						ExamsList.this, R.color.fullblack));
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.text.setLinkTextColor(ContextCompat.getColor(
						ExamsList.this, R.color.blue));
				holder.number = (TextView) convertView
						.findViewById(R.id.viewednameandstate);
				holder.number.setTextColor(ContextCompat.getColor(
						ExamsList.this, R.color.fullblack));
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.number.setLinkTextColor(ContextCompat.getColor(
						ExamsList.this, R.color.blue));
				holder.viewResults = (TextView) convertView
						.findViewById(R.id.likeCount);
				holder.viewResults
						.setTextColor(ContextCompat.getColor(ExamsList.this, R.color.agendaglance_headercolor));
				holder.viewResults.setTypeface(StaticData.typeface_regular);
				holder.viewResults
						.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.text_size), 0);
				// The size is applied in pixel units straight from the dimension, so no further
				// scaling by the text-size setting is applied.
				holder.viewResults.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size));

				holder.viewResults.setText(StringsModel
						.getValue(StringsModel.view_results));
				holder.type = (TextView) convertView
						.findViewById(R.id.viewednext);
				holder.type.setTextColor(ContextCompat.getColor(ExamsList.this,
						R.color.slate));
				holder.type.setPadding(0, 5, 0, 0);
				holder.type.setTypeface(StaticData.typeface_regular);
				convertView.findViewById(R.id.listrow).setBackgroundColor(
						ContextCompat.getColor(ExamsList.this,
								R.color.fullwhite));
				convertView.setTag(holder);

			} else {
				// Get the ViewHolder back to get fast access to the TextView.
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				holder.text.setText(Utils.convertHTMLTEXT(mData.get(position)
						.getTitle()));

				// The description line is hidden when it is blank. Parsing always stores a string
				// here, never null.
				if (mData.get(position).getDescription().trim().length() > 0) {
					holder.number.setText(Utils.convertHTMLTEXT(mData.get(
							position).getDescription()));
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);
				}

				// An exam with a non-zero ExamTaken count shows the view-results link instead of
				// the arrow icon.
				if (mData.get(position).getExamsTaken() != 0) {
					holder.viewResults.setVisibility(View.VISIBLE);
					holder.arrowicon.setVisibility(View.GONE);
				} else {
					holder.viewResults.setVisibility(View.GONE);
					holder.arrowicon.setVisibility(View.VISIBLE);
				}

				// Builds an HTML line with bold opens-from and ends-on labels, each followed by
				// the server's display date.
				holder.type.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(
						StringsModel.opens_from)
						+ "</b> "
						+ mData.get(position)
						.getDisplayStartDate() + "  <b>" + StringsModel.getStrings().optString(
						StringsModel.ends_on) + "</b> "+ mData.get(position).getDisplayEndDate()));

				// A new listener is attached on every bind, so a recycled row always captures its
				// current position.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Dates are parsed as yyyy-MM-dd from the start of each string, so any
						// trailing time text is ignored. A value that cannot be parsed raises
						// ParseException, and the tap then does nothing.
						SimpleDateFormat fmt = new SimpleDateFormat(
								"yyyy-MM-dd");
						try {
							Date mStartDate = fmt.parse(mData.get(position)
									.getStartDate());
							Date mEndDate = fmt.parse(mData.get(position)
									.getEndDate());
							Date mTodayDateDate = fmt.parse(mData.get(position)
									.getTodayDate());

							// A start date after today gives the not-yet-open alert. A start and
							// end both before today give the closed alert. A start on or before
							// today with an end on or after today is open. A start equal to today
							// with an end before today matches no branch, so nothing happens.
							if (mStartDate.compareTo(mTodayDateDate) == 1) {

								Utils.showAlertDialog(
										ExamsList.this,
										StringsModel.getStrings().optString(
												StringsModel.opens_from)
												+ " "
												+ mData.get(position)
														.getDisplayStartDate());

							} else if (mStartDate.compareTo(mTodayDateDate) == -1
									&& (mEndDate
											.compareTo(mTodayDateDate) == -1)) {
								Utils.showAlertDialog(
										ExamsList.this,
										StringsModel.getStrings()
												.optString(
														StringsModel.exam_closed));

							} else if ((mStartDate.compareTo(mTodayDateDate) == -1 || (mStartDate
									.compareTo(mTodayDateDate) == 0))
									&& (mEndDate.compareTo(mTodayDateDate) == 1 || (mEndDate
											.compareTo(mTodayDateDate) == 0))) {
								// An exam can be started only while ExamTaken is 0. Otherwise a
								// toast explains that it has already been taken.
								if (mData.get(position).getExamsTaken() == 0) {
									MyAlertUtils
											.showConfirmationAlert(
													ExamsList.this,
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.prompt_start_exam),
													null, null,
													0,
													new MyAlertListener() {

														@Override
														public void posBtnClicked() {
															// The exam's details reach ExamPaper through static
															// fields, which are all assigned before the activity
															// is started.
															ExamPaper.subjectString = mData
																	.get(position)
																	.getTitle();
															ExamPaper.desc = mData
																	.get(position)
																	.getDescription();
															ExamPaper.timeLeft = mData
																	.get(position)
																	.getDuration();
															ExamPaper.canDisplayAllQuestions = mData
																	.get(position)
																	.isCandisplayAllQuestions();
															ExamPaper.examId = mData
																	.get(position)
																	.getId();
															ExamPaper.totalNumberofQuestions = mData
																	.get(position)
																	.getQuestions();
															ExamPaper.logo = mData
																	.get(position)
																	.getLogo();
															Intent I = new Intent(
																	ExamsList.this,
																	ExamPaper.class);
															startActivity(I);
														}

														// Declining the prompt leaves the screen as it is.
														@Override
														public void negBtnClicked() {

														}
													});
								} else {
									Utils.showToast(
											ExamsList.this,
											StringsModel
													.getValue(StringsModel.prompt_exam_takest_again_start_exam));
								}
							}

						} catch (ParseException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				// Viewing results needs a connection; without one, only a toast is shown.
				holder.viewResults.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (NetworkCheck
								.CheckNetwork(getApplicationContext())) {
							finishExamTask(position);
						} else {
							Utils.showToast(
									ExamsList.this,
									StringsModel.getStrings().optString(
											StringsModel.network_alert_message));
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Holds the row views looked up once when a row is inflated, so that recycled rows skip
		 * the findViewById calls.
		 */
		class ViewHolder {
			ImageView addedToSchedule, arrowicon;
			TextView separator;
			RelativeLayout rLayout;
			TextView text, number, type, viewResults;
		}
	}

	@Override
	public void onBackPressed() {
		// Hands back navigation to the shared first-level handling instead of calling super, so
		// the activity is not simply finished here.
		Utils.onBackPressedFromFirstLevelScreens(ExamsList.this);

	}

}
