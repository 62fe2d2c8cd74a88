/*
 * Shows a feedback form for the logged-in user's conference: it fetches the questions from a web
 * service, builds input views for each one, and posts the answers back as an XML string.
 * callGetFeedbackQuestions fills four parallel lists indexed by question, and dynamicForm turns
 * them into views appended in order to formLayout: a numbered TextView whose id is the question
 * id, a speaker icon, then a RadioGroup, CheckBoxes or an EditText. The submit handler walks
 * formLayout's children in that same order, so each answer view takes the question id of the
 * TextView before it. It writes the answers into textXMLData, which callUpdateUserResponse then
 * sends.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class Feedback extends BaseActivity{
	/**
	 * The four lists are parallel: index i of each holds the id, text, answer type and option
	 * array of the same question, in the order the service returned them. The option entry is null
	 * when a question has no OptionTexts array.
	 */
	private ArrayList<String> mQuestionId=new ArrayList<String>();
	private ArrayList<String> mQuestion=new ArrayList<String>();
	private ArrayList<String> mAnswerType=new ArrayList<String>();
	/**
	 * Holds the generated form; the submit handler depends on the child order that dynamicForm
	 * gives it.
	 */
	private LinearLayout formLayout;
	private ArrayList<JSONArray> mOptionTexts=new ArrayList<JSONArray>();
	/**
	 * Rebuilt on every submit click and read by callUpdateUserResponse, so it always holds the
	 * answers of the latest click.
	 */
	private StringBuffer textXMLData;
	private Button submit;
	/**
	 * Inflates the shared menu and hides its search and home items on this screen.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item){
		// The back item goes through onBackPressed so that any speech in progress stops before
		// leaving.
		if(item.getItemId()==R.id.backButton){
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			MenudrawerSupport menudrawerSupport=new MenudrawerSupport();
			menudrawerSupport.intializeMenudrawer(this, R.layout.surveyquestions);
			if(findViewById(R.id.header)!=null){
				findViewById(R.id.header).setVisibility(View.GONE);
			}
			new TrackDetails(this, "Feedback");
			// Uses the display name of tab 25 when that lookup returns non-null, otherwise the
			// localized feedback title string.
			String feedBackTitle=Utils.getTabDPNameById(25);
			if(feedBackTitle!=null){
				setTitle(feedBackTitle);
			}else{
				setTitle(StringsModel.getStrings().optString(StringsModel.feedback_title));
			}
			findViewById(R.id.progressLay).setVisibility(View.GONE);
			findViewById(R.id.titleLay).setVisibility(View.GONE);
			formLayout=(LinearLayout)findViewById(R.id.listContainer);
			// Reuses the container's existing params, so the container must sit in a LinearLayout
			// or this cast throws ClassCastException.
			LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)formLayout.getLayoutParams();
			int marginDimen=getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin);
			lp.setMargins(marginDimen, marginDimen, marginDimen, marginDimen);
			formLayout.setLayoutParams(lp);
			ScrollView scrollView=(ScrollView)findViewById(R.id.surveyquestionscroll);
			LinearLayout.LayoutParams scrollParams=(LinearLayout.LayoutParams)scrollView.getLayoutParams();
			scrollParams.setMargins(0,0,0,0);
			scrollView.setLayoutParams(scrollParams);
			Button cancel=(Button)findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			submit=(Button)findViewById(R.id.submit);
			submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
			submit.setTypeface(StaticData.typeface_bold);
			// Turns the current form state into one XML document of Option elements, one per
			// answer, each carrying conference id, user id, question id and answer text.
			submit.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("unused")
				@Override
				public void onClick(View v) {
					stopSpeaker();
					boolean isAtLeatOneChoiceSelected=false;
					boolean isCheckBoxAvailable=false;
					// Holds the id of the most recent question TextView; every answer view after
					// it is tagged with this id until the next question starts.
					String question_Id="";
					try{
						ArrayList<Integer> choicesArray=new ArrayList<Integer>();
						// A fresh buffer per click keeps answers from an earlier submit from being
						// sent again.
						textXMLData=new StringBuffer();
						textXMLData.append("<AppFeedback><Options>");
						boolean emptyTextvisited=false;
						for(int i=0;i<formLayout.getChildCount();i++){
							// Dispatch compares runtime class names such as "class
							// android.widget.EditText". EditText and CheckBox names do not contain
							// "android.widget.TextView", so they skip this branch even though they
							// extend TextView. Speaker ImageViews match no branch and are skipped.
							if(formLayout.getChildAt(i).getClass().toString().contains("android.widget.TextView")){
								if(emptyTextvisited||i==0){
									emptyTextvisited=false;
								}
								question_Id=String.valueOf(formLayout.getChildAt(i).getId());
							}else if(formLayout.getChildAt(i).getClass().toString().contains("android.widget.RadioGroup")){
								RadioGroup radioGroup=(RadioGroup)formLayout.getChildAt(i);
								int selectValue=radioGroup.getCheckedRadioButtonId();
								// -1 means nothing is checked in the group; the question is still
								// sent, with answer "--", and does not count as answered.
								if(selectValue!=-1){
									emptyTextvisited=true;
									// The checked id is looked up inside this group only, so
									// the answer text comes from this question's own option.
									RadioButton r=(RadioButton)radioGroup.findViewById(selectValue);
									isAtLeatOneChoiceSelected=true;
									textXMLData.append("<Option ConferenceId=\""+ UservaluesModel.getLoginUserValues().getFkConferenceId()+"\" PersonId=\""+ UservaluesModel.getLoginUserValues().getUserId()+"\" QuestionId=\""+question_Id+"\" Answer=\""+r.getText().toString().replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;")+"\" />");
								}else{
									textXMLData.append("<Option ConferenceId=\""+ UservaluesModel.getLoginUserValues().getFkConferenceId()+"\" PersonId=\""+ UservaluesModel.getLoginUserValues().getUserId()+"\" QuestionId=\""+question_Id+"\" Answer=\"--\" />");
								}
							}else if(formLayout.getChildAt(i).getClass().toString().contains("android.widget.CheckBox")){
								// Seeing any CheckBox turns on the fill step after the loop.
								// Unchecked boxes append nothing here.
								isCheckBoxAvailable=true;
								CheckBox choice=(CheckBox)formLayout.getChildAt(i); 
								if(choice.isChecked()){
									isAtLeatOneChoiceSelected=true;
									emptyTextvisited=true;
									choicesArray.add(formLayout.getChildAt(i).getId());
									CheckBox t=(CheckBox)formLayout.getChildAt(i);
									textXMLData.append("<Option ConferenceId=\""+ UservaluesModel.getLoginUserValues().getFkConferenceId()+"\" PersonId=\""+ UservaluesModel.getLoginUserValues().getUserId()+"\" QuestionId=\""+question_Id+"\" Answer=\""+t.getText().toString().replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;")+"\" />");
								}
							}else if(formLayout.getChildAt(i).getClass().toString().contains("android.widget.EditText")){
								EditText e=(EditText)formLayout.getChildAt(i);
								// Blank or whitespace-only text is sent as "--" and does not
								// satisfy the at-least-one rule.
								if(e.getEditableText().toString().trim().length()==0){
									textXMLData.append("<Option ConferenceId=\""+ UservaluesModel.getLoginUserValues().getFkConferenceId()+"\" PersonId=\""+ UservaluesModel.getLoginUserValues().getUserId()+"\" QuestionId=\""+question_Id+"\" Answer=\"--\" />");
								}else{
									isAtLeatOneChoiceSelected=true;
									emptyTextvisited=true;
									// Ampersands are replaced first so the entities added after
									// them are not escaped twice. For example, a<b&c becomes
									// a&lt;b&amp;c.
									String feedBack=e.getText().toString().trim().replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;");
									textXMLData.append("<Option ConferenceId=\""+ UservaluesModel.getLoginUserValues().getFkConferenceId()+"\" PersonId=\""+ UservaluesModel.getLoginUserValues().getUserId()+"\" QuestionId=\""+question_Id+"\" Answer=\""+feedBack+"\" />");
								}
							}
						}
						// Fill step: a CheckBox question with no box ticked has no Option yet, so
						// every question id missing from the buffer gets an "--" entry. The search
						// includes the surrounding QuestionId and Answer text, so id 12 is not
						// matched by an Option for 123. Example: questions 5 and 7, only 5
						// answered, gives one extra "--" Option for 7.
						if(isCheckBoxAvailable){
						for(int i=0;i<mQuestionId.size();i++){
							if(!textXMLData.toString().contains("\" QuestionId=\""+mQuestionId.get(i)+"\" Answer=\"")){
								textXMLData.append("<Option ConferenceId=\""+ UservaluesModel.getLoginUserValues().getFkConferenceId()+"\" PersonId=\""+ UservaluesModel.getLoginUserValues().getUserId()+"\" QuestionId=\""+mQuestionId.get(i)+"\" Answer=\"--\" />");
							}
						}}
						// The closing tags go after the fill step so the added Options stay inside
						// Options.
						textXMLData.append("</Options></AppFeedback>");
						// Sends only when at least one radio choice, ticked box or non-blank text
						// exists; otherwise a toast is shown and nothing is posted.
						if(isAtLeatOneChoiceSelected){
							if (NetworkCheck.CheckNetwork(getApplicationContext())) {
								 callUpdateUserResponse();
							} else {
								Utils.showNetworkOfFAlert(Feedback.this);
							}
						}else{
							Utils.showToast(Feedback.this, StringsModel.getStrings().optString(
															StringsModel.alert_fill_atleast_one));
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Questions load once per creation and only when the network check passes; otherwise
			// an alert is shown and the form stays empty.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				callGetFeedbackQuestions();
			} else {
				Utils.showNetworkOfFAlert(this);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Null-checked because the footer view may not be in the layout; it is hidden again on
		// every resume.
		if(findViewById(R.id.footer_profiles)!=null){
			findViewById(R.id.footer_profiles).setVisibility(View.GONE);
		}
	}
	/*
	 * Loads the feedback questions from the web service and builds the form.
	 */
	private void callGetFeedbackQuestions() {
		// The progress bar shown here is hidden in both branches of the callback.
		Utils.showProgessBar(this, true);
		RESTServiceCall.callGETMethod(this,"Feedback/GetFeedbackQuestions?" + "conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId(),null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error,final JSONObject object) {
						// A non-null error is a message to show. A null error means
						// the result is in object.
						if (error != null) {
							Utils.showProgessBar(Feedback.this, false);
							Utils.showAlertDialog(Feedback.this, error);
						} else {
							Utils.showProgessBar(Feedback.this, false);
							// All four lists are cleared together so their indexes stay aligned
							// after a reload.
							mQuestionId.clear();
							mQuestion.clear();
							mAnswerType.clear();
							mOptionTexts.clear();
							JSONObject resultData=object.optJSONObject("ResultData");
							if(resultData!=null){
								if(resultData.optJSONArray("Data")!=null) {
									JSONArray searchJsonArray = resultData.optJSONArray("Data");
									if (searchJsonArray != null) {
										for (int i = 0; i < searchJsonArray.length(); i++) {
											// Entries of Data that are not objects are skipped,
											// and each kept entry adds to all four lists.
											// optString gives "" for a missing key and
											// optJSONArray gives null, so a question can have an
											// empty type or null options.
											if (searchJsonArray.optJSONObject(i) != null) {
												mQuestionId.add(searchJsonArray.optJSONObject(i).optString("QuestionId"));
												mQuestion.add(searchJsonArray.optJSONObject(i).optString("Question"));
												mAnswerType.add(searchJsonArray.optJSONObject(i).optString("AnswerType"));
												mOptionTexts.add(searchJsonArray.optJSONObject(i).optJSONArray("OptionTexts"));
											}
										}
									}
								}
							}
							// With no questions the screen shows a no-data toast and closes
							// itself.
							if(mQuestion.size()>0){
								dynamicForm();
							}else{
								Utils.showToast(Feedback.this, StringsModel.getStrings().optString(
										StringsModel.no_data_found));
								finish();
							}
						}
				}
		});	
	}
	@SuppressLint("NewApi")
	public void dynamicForm() {
		// Margins are in pixels. Widths of 300 or less get (0,20,18,0); every other width gets
		// (0,30,40,0), for example 480 falls to the last branch.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(getWindowManager().getDefaultDisplay().getWidth()>=600){
			lp.setMargins(0, 30, 40, 0);
		}else if(getWindowManager().getDefaultDisplay().getWidth()<=300){
			lp.setMargins(0, 20, 18, 0);
		}else{
			lp.setMargins(0, 30, 40, 0);
		}
		// One params object is shared by every speaker icon. The negative top margin shifts the
		// icon up toward its question line. For widths of 300 or less, or 600 and above, the loop
		// changes it to (10,-17,5,5) before the first icon is added; widths from 301 to 599 keep
		// (10,-23,5,5).
		LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(10, -23, 5, 5);
		lp1.gravity=Gravity.RIGHT;
		for (int i = 0; i < mQuestionId.size(); i++) {
			TextView dynamicTextView =new TextView(this);
			ImageView speaker=new ImageView(this);
			
			if(getWindowManager().getDefaultDisplay().getWidth()<=300){
				lp1.setMargins(10, -17, 5, 5);
				lp1.gravity=Gravity.RIGHT;
			}else if(getWindowManager().getDefaultDisplay().getWidth()>=600){
				lp1.setMargins(10, -17, 5, 5);
				lp1.gravity=Gravity.RIGHT;
			}
			speaker.setImageResource(R.drawable.speaker_survey);
			speaker.setLayoutParams(lp1);
			dynamicTextView.setLayoutParams(lp);
			// The question id becomes the TextView id, which the submit handler reads back as
			// QuestionId. parseInt throws NumberFormatException for a non-numeric id.
			dynamicTextView.setId(Integer.parseInt(mQuestionId.get(i)));
			dynamicTextView.setText(""+(i+1)+")"+" "+mQuestion.get(i));
			dynamicTextView.setTextColor(getResources().getColor(R.color.black));
			dynamicTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
			dynamicTextView.setTypeface(StaticData.typeface_bold);
			
			// The speaker id is the list index, not the question id, because the click handler
			// uses it to index mQuestion.
			speaker.setId(i);
			speaker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When the speech service runs, a click speaks the question if idle or stops
					// it if speaking. Otherwise it starts the Speaker service with the question
					// text as the "message" extra.
					if(Speaker.isServiceRunning()){
						if(!Speaker.isSpeaking()){
							Speaker.speakText(mQuestion.get(v.getId()));
						}else{
							Speaker.stop();
						}
					}else{
						Intent speech=new Intent(Feedback.this,Speaker.class);
						speech.putExtra("message",mQuestion.get(v.getId()));
						startService(speech);
					}
				}
			});
			// The TextView goes first so the submit handler meets a question before its answer
			// views.
			formLayout.addView(dynamicTextView);
			formLayout.addView(speaker);
			// Radio and checkbox blocks need a non-null, non-empty option array; otherwise the
			// question gets only its TextView and speaker and no answer view.
			if (mAnswerType.get(i).equals("RadioButton")&&mOptionTexts.get(i)!=null&&mOptionTexts.get(i).length()>0) {
				final RadioGroup rg = new RadioGroup(this); // create the RadioGroup
				for (int j = 0; j < mOptionTexts.get(i).length(); j++) {
					RadioButton rbn = new RadioButton(this); // create a RadioButton instance
					rbn.setText(mOptionTexts.get(i).optString(j).toString());
					// The id is the question id digits followed by the option index: question
					// "12", option 3 gives "123", that is 123. A concatenation beyond the int
					// range makes parseInt throw.
					rbn.setId(Integer.parseInt(mQuestionId.get(i).trim()+String.valueOf(j)));
					rbn.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
					rbn.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
					rbn.setTextColor(getResources().getColor(R.color.black));
					rbn.setTypeface(StaticData.typeface_regular);
					rbn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
					RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
					rprms.setMargins(0, getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
					rbn.setLayoutParams(rprms);
					// Tapping a choice closes a soft keyboard left open by a text field.
					rbn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isAcceptingText()){
                                imm.hideSoftInputFromWindow(Feedback.this.getWindow().getDecorView()
                                        .getWindowToken(), 0);
                            }

						}
					});
					rg.addView(rbn); // add RadioButton to RadioGroup
				}
				formLayout.addView(rg); // add RadioGroup to layout
			}else if (mAnswerType.get(i).equals("CheckBox")&&mOptionTexts.get(i)!=null&&mOptionTexts.get(i).length()>0) {
				// Checkboxes are added straight to formLayout, one per option, and each ticked box
				// becomes its own Option with the same QuestionId.
				for (int j = 0; j < mOptionTexts.get(i).length(); j++) {
					final CheckBox chk=new CheckBox(Feedback.this);
					chk.setText(mOptionTexts.get(i).optString(j).toString());
					chk.setId(Integer.parseInt(mQuestionId.get(i).trim()+String.valueOf(j)));
					LinearLayout.LayoutParams checklp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					checklp.setMargins(getResources().getDimensionPixelSize(R.dimen.padding),getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
					chk.setLayoutParams(checklp);
					chk.setTextColor(ContextCompat.getColor(Feedback.this,R.color.black));
					chk.setTypeface(StaticData.typeface_regular);
					chk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
					chk.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
					chk.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
					chk.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isAcceptingText()){
                                imm.hideSoftInputFromWindow(Feedback.this.getWindow().getDecorView()
                                        .getWindowToken(), 0);
                            }
						}
					});
					formLayout.addView(chk);
				}
			}else if(mAnswerType.get(i).equals("TextArea")||mAnswerType.get(i).equals("TextBox")){
				EditText edit=new EditText(Feedback.this);
				LinearLayout.LayoutParams editlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if(mAnswerType.get(i).equals("TextBox")){
					edit.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.advsearch_edittext_height));
				}else{
					edit.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.description_edittext_height));
				}
				edit.setLayoutParams(editlp);
				edit.setTextColor(getResources().getColor(R.color.black));
				edit.setTypeface(StaticData.typeface_regular);
				edit.setGravity(Gravity.TOP);
				edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				edit.setSingleLine(false);
				edit.setHorizontalScrollBarEnabled(false);
				edit.setHorizontallyScrolling(false);
				edit.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_small), 0,
								getResources().getDimensionPixelSize(R.dimen.padding_small), 0);
				edit.setBackground(ContextCompat.getDrawable(Feedback.this, R.drawable.customedittextback));
				edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
				// The filter stops input at 2000 characters, and the watcher below shows an alert
				// whenever a change leaves the text at that length.
				edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2000) });
	            edit.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
	            		if(s.length()>=2000){
	            			Utils.showAlertDialog(
									Feedback.this,
									StringsModel.getStrings().optString(
											StringsModel.char_limit_reached_2000));
	            		}
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
			                int after) {
					}
				    @Override  
				    public void afterTextChanged(Editable s) {  
				    }
				});
	            formLayout.addView(edit);
			}
		}
	}
	/*
	 * Posts the collected answers to the web service.
	 */
	private void callUpdateUserResponse() {
		// Only called from the submit handler, after textXMLData has been completed.
		try{
			Utils.showProgessBar(this, true);
			JSONObject object=new JSONObject();
			// The XML buffer goes into the POST body under the key "answerText".
			object.put("answerText", textXMLData);
			RESTServiceCall.callPostMethod(this, "Feedback/UpdateUserResponse", object,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject object) {
						if (error != null) {
							Utils.showProgessBar(Feedback.this, false);
							Utils.showAlertDialog(Feedback.this, error);
						} else {
							Utils.showProgessBar(Feedback.this, false);
							// A null object or a missing ResultData only hides the progress bar,
							// with no message.
							if (object != null) {
								JSONObject resultData=object.optJSONObject("ResultData");
								if(resultData!=null){
									// Tracking is logged whenever ResultData is present, whether
									// or not the result reports success.
									new TrackDetails(Feedback.this, "Feedback Submitted");
									// Success is a case-insensitive substring test, so "Success"
									// or "SUCCESS" matches. On success the display message is
									// toasted and the screen closes. Otherwise an info alert is
									// shown and the form stays open with its answers.
									if(resultData.optString("ResultMessage").toLowerCase().contains("success")){
										Utils.showToast(Feedback.this,
												resultData.optString("DisplayMessage"));
										onBackPressed();
									}else{
										MyAlertUtils.showInfoAlert(Feedback.this,
												resultData.optString("DisplayMessage"), null);
									}
								}
							}
						}
					}
			});	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void stopSpeaker(){
		// Stops only while the service runs and is speaking; called before a submit and when
		// leaving.
		if(Speaker.isServiceRunning()&&Speaker.isSpeaking()){
			Speaker.stop();
		}
	}
	@Override
	public void onBackPressed() {
		// Speech is stopped before navigating away so it does not continue after the screen
		// closes.
		stopSpeaker();
		Utils.onBackPressedFromFirstLevelScreens(this);
	}
}
