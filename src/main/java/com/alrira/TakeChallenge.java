/*
 * Runs a challenge quiz one question per screen. It fetches the challenge's questions from the
 * server and shows each one as radio buttons or check boxes. The chosen option ids are gathered
 * into an XML string, which is posted once the last question is submitted. onCreate reads the
 * title, description and challenge id from the launching intent and starts the fetch, whose
 * callback fills mQuestions and shows the first question through bindQuestions. The submit handler
 * reads the shown views back, appends to selOptions, and then either binds the next question or
 * sends the answers, so quePosition and selOptions carry the quiz's progress between these steps.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrira.bo.SurveyQues_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeChallenge extends BaseActivityForNoMenu {

	/**
	 * Shared Next/Submit button; it stays hidden until the first question is bound, and its label
	 * switches to Submit on the last question.
	 */
	private Button submit;
	/**
	 * One-based number of the question on screen, set by bindQuestions; being one past the shown
	 * index, it is also the index of the next question, and it equals mQuestions.size() only on
	 * the last one.
	 */
	private int quePosition;
	private LinearLayout listContainer;
	private TextView queNumberText;
	private ProgressBar progressBar;
	/**
	 * Questions in server order; cleared and refilled by each details response and indexed by
	 * bindQuestions.
	 */
	private ArrayList<SurveyQues_BO> mQuestions = new ArrayList<SurveyQues_BO>();
	/**
	 * Accumulated Option XML elements for every answered question so far; empty until a submit tap
	 * finds a selection.
	 */
	private String selOptions = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.surveyquestions);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// All setup, including the fetch and the submit handler, runs only when the launching
		// intent has extras, so callManageChallengeResponseByUser can rely on getExtras() being
		// non-null.
		if (getIntent().getExtras() != null) {
			((TextView) findViewById(R.id.jujamatitle)).setText(getIntent()
					.getExtras().getString("title", ""));

			TextView titleTxtView = (TextView) findViewById(R.id.sessiontitle);
			titleTxtView.setVisibility(View.VISIBLE);
			titleTxtView.setText(getIntent().getExtras().getString("title", ""));

			// The variable is reused, and the description goes into the separate title view.
			titleTxtView = (TextView) findViewById(R.id.title);
			titleTxtView.setVisibility(View.VISIBLE);
			titleTxtView.setText(getIntent().getExtras().getString("desc", ""));
			listContainer = findViewById(R.id.listContainer);
			queNumberText = findViewById(R.id.seek_title);
			progressBar = findViewById(R.id.progressBar);
			// Without a connection no questions are loaded, so submit stays hidden and only cancel
			// and close do anything.
			if (NetworkCheck.CheckNetwork(TakeChallenge.this)) {
				callGetChallengeDetailsById(getIntent().getExtras().getString(
						"id", ""));
			} else {
				Utils.showNetworkOfFAlert(TakeChallenge.this);
			}

			Button cancelBt = (Button) findViewById(R.id.cancel);
			cancelBt.setText(StringsModel.getStrings().optString(
					StringsModel.cancel_btn));
			cancelBt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			findViewById(R.id.closeView).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});

			submit = (Button) findViewById(R.id.submit);
			submit.setText(StringsModel.getStrings().optString(
					StringsModel.submit_btn));
			submit.setTypeface(StaticData.typeface_bold);
			submit.setVisibility(View.GONE);
			submit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Append the selected options of the shown question as XML;
					// the question TextView's id is the question id
					int qId = 0;
					String prevOptions = selOptions;
					// Children are matched by class name: the question TextView comes first and
					// sets qId for the option views after it, while divider Views match none of
					// the branches and are skipped.
					for (int i = 0; i < listContainer.getChildCount(); i++) {
						if (listContainer.getChildAt(i).getClass().toString()
								.contains("android.widget.TextView")) {
							qId = listContainer.getChildAt(i).getId();
						} else if (listContainer.getChildAt(i).getClass()
								.toString()
								.contains("android.widget.RadioGroup")) {
							RadioGroup group = (RadioGroup) listContainer
									.getChildAt(i);
							// -1 means no button in the group is checked, so an unanswered radio
							// question adds nothing; otherwise the checked id is the option id
							// that bindQuestions gave the button.
							if (group.getCheckedRadioButtonId() != -1) {
								// selOptions keeps earlier questions' choices. Each tap adds the
								// shown question's choices to it, and the whole string is wrapped
								// and sent after the last question, whose choices are then removed
								// again so a repeated submit does not add them twice.
								selOptions += "<Option PersonId=\""
										+ UservaluesModel.getLoginUserValues()
												.getUserId()
										+ "\" ChallengeQuestionId=\""
										+ qId
										+ "\" ChallengeOptionId=\""
										+ group.getCheckedRadioButtonId()
										+ "\" />";
							}
						} else if (listContainer.getChildAt(i).getClass()
								.toString()
								.contains("android.widget.CheckBox")) {
							// Each check box is a direct child of the container, so every ticked
							// box adds its own element, e.g. three ticked boxes give three
							// elements with the same qId.
							CheckBox group = (CheckBox) listContainer
									.getChildAt(i);

							if (group.isChecked()) {
								selOptions += "<Option PersonId=\""
										+ UservaluesModel.getLoginUserValues()
												.getUserId()
										+ "\" ChallengeQuestionId=\""
										+ qId
										+ "\" ChallengeOptionId=\""
										+ group.getId() + "\" />";
							}
						}
					}
					// True only while the last question is shown, e.g. with 4 questions
					// quePosition is 4 on the fourth; otherwise quePosition is already the index
					// of the next question.
					if (quePosition == mQuestions.size()) {
						if (NetworkCheck.CheckNetwork(TakeChallenge.this)) {
							callManageChallengeResponseByUser();
						} else {
							Utils.showNetworkOfFAlert(TakeChallenge.this);
						}
						// callManageChallengeResponseByUser builds its XML synchronously before
						// this restore, so the request still carries the last question's choices.
						selOptions = prevOptions;
					} else {
						bindQuestions(quePosition);
					}
				}
			});
		}
	}

	/**
	 * Fetches the challenge for the logged-in user's conference and person id, then fills
	 * mQuestions and shows the first question; the callback hides the progress indicator before
	 * checking the outcome.
	 */
	void callGetChallengeDetailsById(String sessionId) {
		Utils.showProgessBar(TakeChallenge.this, true);
		RESTServiceCall
				.callGETMethod(
						TakeChallenge.this,
						"Challenge/GetChallengeDetailsById?challengeId="
								+ sessionId
								+ "&conferenceId="
								+ UservaluesModel.getLoginUserValues()
										.getFkConferenceId()
								+ "&personId="
								+ UservaluesModel.getLoginUserValues()
										.getUserId(),
						null, new AsyncJsonDoneListener() {

							@Override
							public void resultJson(String error_warning,
									JSONObject result) {
								Utils.showProgessBar(TakeChallenge.this, false);
								mQuestions.clear();
								// A non-null warning takes precedence over the result, and a blank
								// warning is ignored without any message.
								if (error_warning != null) {
									if (error_warning.trim().length() > 0) {
										Utils.showAlertDialog(
												TakeChallenge.this,
												error_warning);
									}
								} else if (result != null
										&& result.optJSONObject("ResultData") != null) {
									// A positive retVal means this person already took the
									// challenge, so no questions are loaded.
									if (result
											.optJSONObject("ResultData")
											.optInt("retVal") > 0) {
										Utils.showAlertDialog(
												TakeChallenge.this,
												StringsModel
														.getValue(StringsModel.alert_chanllenge_already_taken));
									} else {
										if (result.optJSONObject("ResultData")
												.optJSONArray("Data") != null) {
											JSONArray array = result
													.optJSONObject(
															"ResultData")
													.optJSONArray("Data");
											for (int i = 0; i < array.length(); i++) {
												JSONObject jsonObject = array
														.optJSONObject(i);
												if (jsonObject != null) {
													SurveyQues_BO item = new SurveyQues_BO();
													item.setqId(jsonObject
															.optString("QuestionId"));
													item.setQues(jsonObject
															.optString("Question"));
													item.setAnsType(jsonObject
															.optString("AnswerType"));
													if (jsonObject
															.optJSONArray("QuestionOptions") != null) {
														// optids and optns are filled together and skip the
														// same null entries, so index i in both refers to
														// the same option.
														ArrayList<String> optids = new ArrayList<String>();
														ArrayList<String> optns = new ArrayList<String>();
														for (int j = 0; j < jsonObject
																.optJSONArray(
																		"QuestionOptions")
																.length(); j++) {
															JSONObject jsonObject2 = jsonObject
																	.optJSONArray(
																			"QuestionOptions")
																	.optJSONObject(
																			j);
															if (jsonObject2 != null) {
																optids.add(jsonObject2
																		.optString("OptionId"));
																optns.add(jsonObject2
																		.optString("OptionText"));
															}
														}
														item.setOptIds(optids);
														item.setOptns(optns);
													}
													mQuestions.add(item);
												}
											}
										}
										// Zero questions, whether Data was missing or empty, end
										// in a no-data alert and leave submit hidden.
										if (mQuestions.size() == 0) {
											Utils.showAlertDialog(
													TakeChallenge.this,
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.no_data_found));
										} else {
											progressBar.setMax(mQuestions
													.size());
											progressBar
													.setVisibility(View.VISIBLE);
											bindQuestions(0);
										}
									}
								}
							}
						});
	}

	/**
	 * Shows the question at the zero-based position, replacing whatever the container held, and
	 * updates the counter, progress bar and button label; NewApi is suppressed for
	 * setLayoutDirection, which needs API level 17.
	 */
	@SuppressLint("NewApi")
	void bindQuestions(int position) {
		// Example: position 2 of 5 questions gives quePosition 3, progress 3 of 5 and the Next
		// label; position 4 gives 5, which equals the size and switches the label to Submit.
		quePosition = position + 1;
		listContainer.removeAllViews();
		progressBar.setProgress(quePosition);
		ArrayList<Integer> values = new ArrayList<Integer>();
		values.add(quePosition);
		values.add(mQuestions.size());
		// The localized pattern receives the current number and the total as its two format
		// arguments.
		queNumberText.setText(String.format(
				StringsModel.getValue(StringsModel.question_number_of_total),
				values.toArray()));

		TextView text = new TextView(TakeChallenge.this);
		text.setText(mQuestions.get(position).getQues());
		text.setTextColor(Color.BLACK);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.text_size));
		// The question id must parse as an int, and it becomes the view id that the submit handler
		// reads back as ChallengeQuestionId.
		text.setId(Integer.parseInt(mQuestions.get(position).getqId()));
		text.setTypeface(StaticData.typeface_bold);
		listContainer.addView(text);

		if (mQuestions.size() == quePosition) {
			submit.setText(StringsModel.getValue(StringsModel.submit_btn));
		} else {
			submit.setText(StringsModel.getValue(StringsModel.next_btn));
		}
		submit.setVisibility(View.VISIBLE);

		// Shared layout for the thin divider views drawn between options, with a small top margin.
		LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.divider_height));
		lp.setMargins(0,
				getResources().getDimensionPixelSize(R.dimen.padding_small), 0,
				0);
		// Other answer types, or a question with no options, show only the question text, and
		// submitting such a question adds nothing to selOptions.
		if (mQuestions.get(position).getAnsType()
				.equalsIgnoreCase("RadioButton")
				&& mQuestions.get(position).getOptns().size() > 0) {
			RadioGroup group = new RadioGroup(this);
			for (int i = 0; i < mQuestions.get(position).getOptns().size(); i++) {
				RadioButton button = new RadioButton(this);
				button.setText(Utils.convertHTMLTEXT(mQuestions.get(position)
						.getOptns().get(i)));
				button.setTextColor(ContextCompat.getColor(this, R.color.black));
				button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				// Right-to-left direction moves the button mark to the other side of its text.
				button.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
				button.setTypeface(StaticData.typeface_regular);
				// The button id is the option id, so the group's checked id is the value sent to
				// the server; a non-numeric id throws here.
				button.setId(Integer.parseInt(mQuestions.get(position)
						.getOptIds().get(i)));
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimensionPixelSize(R.dimen.text_size));
				LayoutParams lp1 = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp1.setMargins(
						getResources().getDimensionPixelSize(R.dimen.padding),
						getResources().getDimensionPixelSize(
								R.dimen.padding_small), 0, 0);
				button.setLayoutParams(lp1);
				// Dividers go inside the group, so the submit loop sees one RadioGroup child for
				// the whole question.
				if (i != 0) {
					View divier = new View(this);
					divier.setLayoutParams(lp);
					divier.setBackgroundColor(ContextCompat.getColor(this,
							R.color.app_back_color));
					group.addView(divier);
				}
				group.addView(button);
			}
			listContainer.addView(group);
		} else if (mQuestions.get(position).getAnsType()
				.equalsIgnoreCase("CheckBox")
				&& mQuestions.get(position).getOptns().size() > 0) {

			for (int i = 0; i < mQuestions.get(position).getOptns().size(); i++) {
				CheckBox button = new CheckBox(this);
				button.setText(Utils.convertHTMLTEXT(mQuestions.get(position)
						.getOptns().get(i)));
				button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				button.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
				button.setTextColor(ContextCompat.getColor(this, R.color.black));
				button.setTypeface(StaticData.typeface_regular);
				button.setId(Integer.parseInt(mQuestions.get(position)
						.getOptIds().get(i)));
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimensionPixelSize(R.dimen.text_size));
				LayoutParams lp1 = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp1.setMargins(
						getResources().getDimensionPixelSize(R.dimen.padding),
						getResources().getDimensionPixelSize(
								R.dimen.padding_small), 0, 0);
				button.setLayoutParams(lp1);
				if (i != 0) {
					View divier = new View(this);
					divier.setLayoutParams(lp);
					divier.setBackgroundColor(ContextCompat.getColor(this,
							R.color.app_back_color));
					// Check boxes and their dividers sit directly in the container, where the
					// submit loop reads each box and skips the dividers.
					listContainer.addView(divier);
				}
				listContainer.addView(button);
			}
		}

	}

	/**
	 * Posts the collected answers wrapped in Challenge and Options elements, together with the
	 * challenge id from the intent and the user id.
	 */
	void callManageChallengeResponseByUser() {
		try {
			JSONObject object = new JSONObject();
			// With no selections at all, the Options element is sent empty.
			object.put("responseXML", "<Challenge><Options>" + selOptions
					+ "</Options></Challenge>");
			object.put("ChallengeId", getIntent().getExtras().getString("id",
					""));
			object.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			RESTServiceCall.callPostMethod(TakeChallenge.this,
					"Challenge/ManageChallengeResponseByUser", object,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String error_warning,
								JSONObject result) {
							// A blank warning, or a result without a non-blank retValue, shows
							// nothing and leaves the user on the last question.
							if (error_warning != null) {
								if (error_warning.trim().length() > 0) {
									Utils.showAlertDialog(TakeChallenge.this,
											error_warning);
								}
							} else if (result != null
									&& result.optJSONObject("ResultData") != null
									&& result.optJSONObject("ResultData")
											.optString("retValue") != null
									&& result.optJSONObject("ResultData")
											.optString("retValue").trim()
											.length() > 0) {
								// Success is any retValue containing success in any letter case;
								// the challenge list is then brought forward with CLEAR_TOP, which
								// closes activities above it if it is already in the task, and
								// this screen finishes.
								if (result.optJSONObject("ResultData")
										.optString("retValue").toLowerCase()
										.contains("success")) {
									Utils.showToast(
											TakeChallenge.this,
											result.optJSONObject("ResultData")
													.optString("DisplayMessage"));
									startActivity(new Intent(
											TakeChallenge.this,
											ChallengesActivity.class)
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
									finish();
								} else {
									Utils.showAlertDialog(
											TakeChallenge.this,
											result.optJSONObject("ResultData")
													.optString("DisplayMessage"));
								}
							}
						}
					});
		} catch (Exception e) {
			// JSONObject.put can throw JSONException, which is only printed, so nothing is sent
			// and the user sees no message.
			e.printStackTrace();
		}
	}
}
