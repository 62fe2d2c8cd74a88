/*
 * Loads a conference or session survey from the server, builds its question form through
 * SurveyMethods, and passes the Next and Previous taps to SurveyMethods along with the shared
 * question list and answer maps. The caller must set the static fields cmgFrom, title, sessionId,
 * sessiontitle and surveyId before starting the activity, because onCreate reads them to pick the
 * theme, the header texts, the endpoint and the survey to request. onCreate looks up the views
 * first, then sets texts and listeners, and loads the survey last, so the response handlers fill
 * views that already exist. When cmgFrom is "login" and the server returns a positive retVal, the
 * survey is marked done in shared preferences and the user is sent on to interests, a notification
 * target, a default screen or the home screen.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.bo.SurveyQues_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SurveyMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONObject;

public class SurveyQuestions extends BaseActivityForNoMenu {

	/**
	 * Questions from the latest response. Each handler clears this list and may then replace it,
	 * and every button tap passes the same list to SurveyMethods.
	 */
	private ArrayList<SurveyQues_BO> mQuestions = new ArrayList<SurveyQues_BO>();
	/**
	 * Answer maps keyed by integer, passed to both nextQuestion and previousQuestions so answers
	 * carry across moves within this activity.
	 */
	private List<Map<Integer, SurveyData>> SurysDataList = new ArrayList<Map<Integer, SurveyData>>();
	boolean canAddtoList = false;
	private Button submit, cancel;
	private TextView title__, descTxt, readMore, readMoreDesclimer,
			session_titleTxt;
	private TextView seek_title, disclaimerTextView;
	private ProgressBar progressBar;
	/**
	 * Static launch parameters. "login" hides the header and makes Back do nothing,
	 * "sessionsurvey" selects the session endpoint, and any other value selects the conference
	 * survey; title holds the description HTML.
	 */
	public static String cmgFrom = "", title, sessionId,
			sessiontitle = "";
	/**
	 * Used in the conference request URL and in the preference key. The session response
	 * overwrites it, so later taps send the session survey's id.
	 */
	public static int surveyId;
	private String lay_Name;
	public static final boolean touchEVent = true;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The theme has to be applied before setContentView. In login mode the default theme
			// is kept.
			if (!cmgFrom.equalsIgnoreCase("login")) {
				setTheme(R.style.appAlertdialogTheme);
			}
			setContentView(R.layout.surveyquestions);
			// Forces full-screen size whatever theme was chosen above.
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// initUI must come first because every later step uses the views it finds. loadSurveys
			// runs last.
			initUI();
			setTitle();
			setDesc();
			CancelActions();
			submitSurvey();
			loadSurveys();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// In login mode Back does nothing at all. Otherwise state is reset and Survey is started;
		// super is never called, so this activity is not finished here.
		if (!cmgFrom.equalsIgnoreCase("login")) {
			stopSpeaker();
			mQuestions.clear();
			if (SurveyMethods.formLayout != null)
				SurveyMethods.formLayout.invalidate();
			// cmgFrom is static, so it is cleared here to stop its value carrying into the next
			// launch.
			cmgFrom = "";
			startActivity(new Intent(SurveyQuestions.this, Survey.class));
		}
	}

	private void loadSurveys() {
		// With no network only an alert is shown, and both buttons stay hidden because nothing is
		// loaded.
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			if (cmgFrom.equals("sessionsurvey")) {
				callGetConferenceSessionSurvey();
			} else {
				callGetConferenceSurvey();
			}
		} else {
			Utils.showNetworkOfFAlert(SurveyQuestions.this);
		}
	}

	private void submitSurvey() {
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Forward moves set this flag to true; the Previous handler sets it to false.
				SurveyMethods.isPrevious = true;
				SurveyMethods.nextQuestion(SurveyQuestions.this, mQuestions,
						submit, SurysDataList, progressBar, canAddtoList,
						cancel, seek_title, cmgFrom, surveyId, sessionId);
			}
		});
	}

	private void CancelActions() {
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Previous clears precsurveyData, then calls nextQuestion and previousQuestions in
				// that order with the same shared lists.
				SurveyMethods.isPrevious = false;
				SurveyMethods.precsurveyData = null;
				SurveyMethods.nextQuestion(SurveyQuestions.this, mQuestions,
						submit, SurysDataList, progressBar, canAddtoList,
						cancel, seek_title, cmgFrom, surveyId, sessionId);
				SurveyMethods.previousQuestions(SurveyQuestions.this,
						SurysDataList, mQuestions, seek_title, cancel, submit);
			}
		});
	}

	private void setDesc() {
		// A blank title leaves descTxt untouched. The read-more check runs only after the text is
		// set and visible, so it measures the real content.
		if (title.trim().length() > 0) {
			descTxt.setText(Utils.convertHTMLDescriptions(title));
			descTxt.setMovementMethod(LinkMovementMethod.getInstance());
			descTxt.setVisibility(View.VISIBLE);
			Utils.checkAndDisplayReadMore(this, readMore, descTxt);
		}
		// Display name of the tab with id 7. If it contains "eval" under the default locale,
		// evaluation wording is used; for example "Session Evaluations" gives session_eval. This
		// setTitle(String) is the Activity window title, not the header.
		String dpName = Utils.getTabDPNameById(7);
		if (cmgFrom.equals("sessionsurvey")) {
			if (dpName != null
					&& dpName.toLowerCase(Locale.getDefault()).contains("eval"))
				setTitle(StringsModel.getStrings().optString(StringsModel.session_eval));
			else
				setTitle(StringsModel.getStrings().optString(StringsModel.session_survey));
		} else {
			if (dpName != null
					&& dpName.toLowerCase(Locale.getDefault()).contains("eval"))
				setTitle(StringsModel.getStrings().optString(StringsModel.conf_eval));
			else
				setTitle(StringsModel.getStrings().optString(StringsModel.conf_survey));

		}
	}

	private void setTitle() {
		// Picks the eval/survey string pair for the header based on cmgFrom. setHeaderTitle then
		// chooses one string from the pair.
		switch (cmgFrom) {
		case "login":
			setHeaderTitle(
					StringsModel.getStrings().optString(
							StringsModel.tab_eval),
					StringsModel.getStrings().optString(
							StringsModel.tab_survey));
			break;
		case "sessionsurvey":
			setHeaderTitle(StringsModel.getStrings().optString(StringsModel.session_eval),
					StringsModel.getStrings().optString(StringsModel.session_survey));
			break;

		default:
			setHeaderTitle(StringsModel.getStrings().optString(StringsModel.conf_eval),
					StringsModel.getStrings().optString(StringsModel.conf_survey));
			break;
		}
	}

	/**
	 * evalTitle is shown when the tab name contains "eval", surveyTitle otherwise.
	 */
	private void setHeaderTitle(String evalTitle, String surveyTitle) {
		// Same tab-7 "eval" test as setDesc, applied to the header view.
		String dpname = Utils.getTabDPNameById(7);
		if (dpname != null
				&& dpname.toLowerCase(Locale.getDefault()).contains("eval"))
			title__.setText(evalTitle);
		else
			title__.setText(surveyTitle);
		// The session title line appears only when sessiontitle is not blank.
		if (sessiontitle.trim().length() > 0) {
			session_titleTxt.setText(Utils.convertHTMLTEXT(sessiontitle));
			session_titleTxt.setVisibility(View.VISIBLE);
			session_titleTxt.setTypeface(StaticData.typeface_bold);
		}
	}

	private void initUI() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Progress starts at 1 so the first question shows as step one. Once questions load, the
		// max is set to their count; with 4 questions it reads 1 of 4.
		progressBar.setProgress(1);
		seek_title = (TextView) findViewById(R.id.seek_title);

		findViewById(R.id.closeView).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Hides the keyboard first, using listContainer's window token, but only
						// while an input method is accepting text.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm.isAcceptingText()) {
							LinearLayout myLinearLayout = (LinearLayout) findViewById(R.id.listContainer);
							imm.hideSoftInputFromWindow(
									myLinearLayout.getWindowToken(), 0);
						}

						// Close finishes the activity directly and skips the reset and the Survey
						// navigation in onBackPressed.
						finish();
					}
				});

		disclaimerTextView = (TextView) findViewById(R.id.disclaimerText);
		title__ = (TextView) findViewById(R.id.jujamatitle);
		descTxt = (TextView) findViewById(R.id.title);
		readMore = (TextView) findViewById(R.id.read_more);
		readMoreDesclimer = (TextView) findViewById(R.id.read_more_desclimer);
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setBackgroundResource(R.drawable.blue_button);
		cancel.setTextColor(ContextCompat.getColor(SurveyQuestions.this,
				R.color.smallbutton_textcolor));
		cancel.setText(StringsModel.getStrings().optString(StringsModel.prev_btn));
		cancel.setTypeface(StaticData.typeface_bold);
		// Both buttons stay hidden until a response supplies questions.
		cancel.setVisibility(View.GONE);
		submit = (Button) findViewById(R.id.submit);
		submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
		submit.setTypeface(StaticData.typeface_bold);
		submit.setVisibility(View.GONE);
		if (cmgFrom.equalsIgnoreCase("login")) {
			findViewById(R.id.header).setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
		}
		session_titleTxt = (TextView) findViewById(R.id.sessiontitle);
		// Resets the static survey indexes in SurveyMethods on every launch, so a new survey
		// starts at its first question.
		SurveyMethods.Previous_Survey_Index = 1;
		SurveyMethods.survey_Index = 1;
	}

	private void callGetConferenceSurvey() {
		Utils.showProgessBar(SurveyQuestions.this, true);
		// GET request built from the logged-in user's conference id and the static surveyId.
		RESTServiceCall.callGETMethod(SurveyQuestions.this,
				"Survey/GetConferenceSurvey"
						+ "?conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId() + "&surveyId=" + surveyId,
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorText, JSONObject json) {
						try {
							mQuestions.clear();
							int retVal = 0;
							String disclaimerText = "";
							// The progress indicator is dismissed before any branch, so every
							// outcome hides it.
							Utils.showProgessBar(SurveyQuestions.this, false);
							if (errorText != null
									&& errorText.trim().length() > 0) {
								Utils.showAlertDialog(SurveyQuestions.this,
										errorText);
							} else {
								JSONObject jdata = json
										.optJSONObject("ResultData");
								if (jdata != null) {
									disclaimerText = jdata
											.optString("DisclaimerText");
									retVal = jdata.optInt("retVal");
									// The list is parsed only when a Data array is present;
									// otherwise it stays empty.
									if (jdata.optJSONArray("Data") != null) {
										mQuestions = SurveyMethods
												.pareseQuestions(jdata);
									}
								}
							}
							// A positive retVal means the survey cannot be shown. In login mode it
							// is treated as done; otherwise an already-taken alert appears.
							if (retVal > 0) {
								if (cmgFrom.equalsIgnoreCase("login")) {

									stopSpeaker();
									mQuestions.clear();
									if (SurveyMethods.formLayout != null)
										SurveyMethods.formLayout
												.invalidate();
									cmgFrom = "";
									// Records completion under a key formed from surveyId and the
									// user id. commit writes synchronously before navigation
									// begins.
									getSharedPreferences(
											"postlogin_survey_prefs",
											MODE_PRIVATE)
											.edit()
											.putBoolean(
													surveyId
															+ UservaluesModel
																	.getLoginUserValues()
																	.getUserId(),
													true).commit();
									// Launch extras are forwarded unchanged to whichever screen
									// comes next.
									String strMessage = getIntent()
											.getStringExtra("launchFor");
									String entityId = getIntent()
											.getStringExtra("EntityId");
									String entityType = getIntent()
											.getStringExtra("EntityType");
									String pollURL = getIntent()
											.getStringExtra("PollURL");
									String isPoll = getIntent().getStringExtra(
											"IsPoll");
									// Routing order: ManageInterests when interest matching is on
									// and the user's interests are not updated; else the
									// notification target when launchFor is not blank; else the
									// default nav screen unless it is blank or "NA"; else
									// HomeScreen.
									if (UservaluesModel.getAppSettings() != null
											&& UservaluesModel.getAppSettings()
													.isInterestsMatching()
											&& !UservaluesModel
													.getLoginUserValues()
													.IsUserInterestsUpdated()) {
										ManageInterests.cmgFrom = "login";
										Intent intent = new Intent(
												SurveyQuestions.this,
												ManageInterests.class);
										intent.putExtra("launchFor", strMessage);
										intent.putExtra("EntityId", entityId);
										intent.putExtra("EntityType",
												entityType);
										intent.putExtra("PollURL", pollURL);
										intent.putExtra("IsPoll", isPoll);
										startActivity(intent);
									} else if (strMessage != null
											&& strMessage.trim().length() > 0) {
										Utils.handleNotificationClick(
												SurveyQuestions.this,
												strMessage, entityId,
												entityType, "", isPoll,
												pollURL, true);
									} else {
										if (UservaluesModel.getAppSettings() != null
												&& UservaluesModel
														.getAppSettings()
														.getDefaultNavScreen()
														.trim().length() > 0
												&& !UservaluesModel
														.getAppSettings()
														.getDefaultNavScreen()
														.trim()
														.equalsIgnoreCase("NA")) {

											Utils.CURRENT_MENU = UservaluesModel
													.getMenuByTitle(UservaluesModel
															.getAppSettings()
															.getDefaultNavScreen());
											Utils.launchDefNavScreen(SurveyQuestions.this);

										} else {
											startActivity(new Intent(
													SurveyQuestions.this,
													HomeScreen.class));
										}

									}
									// Every login route ends by finishing this activity.
									finish();
								} else {
									Utils.showAlertDialog(
											SurveyQuestions.this,
											StringsModel
													.getValue(StringsModel.alert_survey_already_taken));
								}
							} else {
								// retVal is zero or negative here, so any parsed questions are
								// shown.
								if (mQuestions.size() > 0) {
									submit.setVisibility(View.VISIBLE);
									// With one question the button reads Submit and Previous stays
									// hidden; with more it reads Next.
									if (mQuestions.size() == 1) {
										submit.setText(StringsModel
												.getValue(StringsModel.submit_btn));
										cancel.setVisibility(View.GONE);
									} else {

										submit.setText(StringsModel
												.getValue(StringsModel.next_btn));
									}
									if (disclaimerText != null
											&& disclaimerText.trim().length() > 0) {
										disclaimerTextView
												.setText(Utils
														.convertHTMLTEXT(disclaimerText));
										disclaimerTextView
												.setVisibility(View.VISIBLE);

										Utils.checkAndDisplayReadMore(
												SurveyQuestions.this,
												readMoreDesclimer,
												disclaimerTextView);
									}
									SurveyMethods.createDynamicForm(
											SurveyQuestions.this, null,
											seek_title, mQuestions);
									// The progress bar max matches the question count, the scale
									// the shared nextQuestion steps through.
									progressBar.setMax(mQuestions.size());
								} else {
									// In login mode an empty survey goes straight to HomeScreen
									// and does not set the completion flag.
									if (cmgFrom.equals("login")) {
										startActivity(new Intent(
												SurveyQuestions.this,
												HomeScreen.class));
										finish();
									} else {
										Utils.showAlertDialog(
												SurveyQuestions.this,
												StringsModel.getStrings()
														.optString(
																StringsModel.no_data_found));
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * The request goes through SurveyMethods using sessionId. This activity does not toggle the
	 * progress indicator here.
	 */
	private void callGetConferenceSessionSurvey() {
		SurveyMethods.callGetConferenceSessionSurvey(SurveyQuestions.this,
				sessionId, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorText, JSONObject json) {
						try {
							mQuestions.clear();
							int retVal = 0;
							String disclaimerText = "";
							if (errorText != null
									&& errorText.trim().length() > 0) {
								Utils.showAlertDialog(SurveyQuestions.this,
										errorText);
							} else {
								JSONObject jdata = json
										.optJSONObject("ResultData");
								if (jdata != null) {
									// Unlike the conference path, questions are parsed whenever
									// ResultData exists, whether or not Data is present.
									retVal = jdata.optInt("retVal", 0);
									disclaimerText = jdata
											.optString("DisclaimerText");
									surveyId = jdata.optInt("surveyId");
									mQuestions = SurveyMethods
											.pareseQuestions(jdata);
								}
							}
							// Only a retVal of exactly 0 shows questions. Any other value,
							// including a negative one, shows the already-taken toast.
							if (retVal == 0) {
								if (mQuestions.size() > 0) {
									submit.setVisibility(View.VISIBLE);
									if (mQuestions.size() == 1) {
										submit.setText(StringsModel
												.getValue(StringsModel.submit_btn));
										cancel.setVisibility(View.GONE);
									} else {

										submit.setText(StringsModel
												.getValue(StringsModel.next_btn));
									}
									if (disclaimerText != null
											&& disclaimerText.trim().length() > 0) {
										disclaimerTextView
												.setText(Utils
														.convertHTMLTEXT(disclaimerText));
										// The disclaimer is cut to readmore_maxline_count lines
										// and followed by "..." and the read-more label.
										Utils.makeTextViewResizable(
												disclaimerTextView,
												getResources()
														.getInteger(
																R.integer.readmore_maxline_count),
												"..."
														+ StringsModel
																.getValue(StringsModel.read_more),
												true, true);
										disclaimerTextView
												.setVisibility(View.VISIBLE);
									}
									SurveyMethods.createDynamicForm(
											SurveyQuestions.this, null,
											seek_title, mQuestions);
									progressBar.setMax(mQuestions.size());
								} else {
									// When there are no questions, the alert's positive button
									// runs onBackPressed, which returns to Survey unless in login
									// mode.
									MyAlertUtils.showInfoAlert(
											SurveyQuestions.this,
											StringsModel.getStrings()
													.optString(
															StringsModel.no_data_found),
											new MyAlertListener() {

												@Override
												public void posBtnClicked() {
													SurveyQuestions.this.onBackPressed();

												}

												@Override
												public void negBtnClicked() {
												}
											});
								}
							} else {
								Utils.showToast(SurveyQuestions.this,
										StringsModel
												.getStrings()
												.optString(
														StringsModel.alert_eval_already_taken));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void stopSpeaker() {

	}

}
