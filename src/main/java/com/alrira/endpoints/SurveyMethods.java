/*
 * Provides the survey flow: loading questions over REST, showing one question per page, collecting
 * answers and submitting them. Questions come from a JSON "Data" array and are parsed into
 * SurveyQues_BO objects. createForm inflates the views for a single question into formLayout.
 * nextQuestion walks those views, checks mandatory answers, turns the answer into escaped XML
 * fragments inside a SurveyData, stores it in the caller's answer list and draws the next page;
 * after the last question it joins every stored fragment and posts the result. previousQuestions
 * stores the current page's captured answer and redraws the page before it from its saved
 * SurveyData. The static indices, formLayout, radiobuttons and checkedCount carry state from one
 * of these calls to the next.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.HomeScreen;
import com.alrira.ManageInterests;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.SurveyQuestions;
import com.alrira.TrackDetails;
import com.alrira.bo.SurveyQues_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers for paged surveys: fetching questions, drawing one question at a time into
 * formLayout, reading answers back as XML fragments, and submitting them. All paging state
 * is static, so only one survey can be in progress at a time.
 */
public class SurveyMethods {

    /**
     * Number of checked option boxes for the CheckBox question on screen. createForm resets it to
     * 0, then adds one for each option it pre-checks from saved data. The click listeners add or
     * subtract one as boxes change, and compare it against MaxSelectionCount.
     */
    static int checkedCount = 0;
    /**
     * Container that createForm fills and nextQuestion scans. dynamicForm and previousQuestions
     * point it at the activity's listContainer view. nextQuestion reads it with no null check, so
     * a page must be drawn before the first nextQuestion call.
     */
    public static LinearLayout formLayout;
    /**
     * Radio buttons of the most recently drawn RadioButton question. Their shared check listener
     * uses this list to uncheck the other buttons, and nextQuestion searches it for the button
     * tagged as the final choice.
     */
    public static ArrayList<RadioButton> radiobuttons;
    /**
     * Holds the class name of the child view being inspected; it is used only for the log lines in
     * nextQuestion.
     */
    private static String lay_Name;
    /**
     * Answer captured by nextQuestion while isPrevious is false. previousQuestions writes it back
     * into the answer list before stepping back, and does nothing while it is null.
     */
    public static SurveyData precsurveyData;
    /**
     * When true, nextQuestion validates, stores and advances. When false it only records the
     * page's answer in precsurveyData and returns without changing the page.
     */
    public static boolean isPrevious = true;
    /**
     * Starts at 1 and goes up by one each time nextQuestion appends or replaces an answer, so it
     * tracks the number of the page on screen. previousQuestions lowers it by one and redraws that
     * question number.
     */
    public static int Previous_Survey_Index = 1;
    /**
     * 1-based number of the next question to draw. createDynamicForm draws that question and then
     * increments it, so starting from 1 the first draw shows question 1 and leaves the value at 2.
     */
    public static int survey_Index = 1;

    /**
     * Shows the progress bar and GETs the session survey for the logged-in user's conference and
     * person id, then hides the bar when the reply arrives. A non-blank error is shown in an alert
     * and the listener is not called. Otherwise the listener gets the JSON. Exceptions thrown
     * inside the callback, including ones from the listener, are printed and do not propagate.
     */
    public static void callGetConferenceSessionSurvey(final Context context, String sessionId, final AsyncJsonDoneListener listener){
        Utils.showProgessBar((Activity) context, true);

        String serviceUrl = "Survey/GetConferenceSessionSurvey"
                +"?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()
                +"&sessionId="+sessionId
                +"&personId="+UservaluesModel.getLoginUserValues().getUserId();
        RESTServiceCall.callGETMethod(context, serviceUrl, null, new AsyncJsonDoneListener() {
            @Override public void resultJson(String error, JSONObject json) {
                try {
                    Utils.showProgessBar((Activity) context, false);
                    // A null or whitespace-only error string counts as success.
                    if(error!=null && error.trim().length()>0){
                        Utils.showAlertDialog(context, error);
                    }else{
                        listener.resultJson(null, json);
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
        });
    }

    /**
     * Posts the three XML documents built from the answers. When cmgFrom is "sessionsurvey" it
     * uses the session endpoint and adds sessionId. Any other value uses the general endpoint and
     * ignores sessionId. cmgFrom must not be null, because equals is called on it.
     */
    public static void callUpdateResponse(final Context context, final String cmgFrom, final int surveyId,
                                          String sessionId, final String optionsXML, final String textXML, final String commentXML, final AsyncDoneListener listener){
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject params = new JSONObject();
            params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            params.put("surveyId", surveyId);
            params.put("responseXML", optionsXML);
            params.put("answerText", textXML);
            params.put("Comments", commentXML);

            String serviceUrl = "Survey/UpdateUserResponse_V3";
            if(cmgFrom.equals("sessionsurvey")){
                serviceUrl = "Survey/UpdateUserResponseforSessionSurvey_V3";
                params.put("sessionId", sessionId);
            }

            RESTServiceCall.callPostMethod(context, serviceUrl, params, new AsyncJsonDoneListener() {
                @Override public void resultJson(String error, JSONObject json) {
                    // The bar is hidden before the reply is examined, so every reply path clears
                    // it.
                    Utils.showProgessBar((Activity) context, false);
                    if(error!=null && error.trim().length()>0){
                        Utils.showAlertDialog(context, error);
                    }else if(json!=null && json.optJSONObject("ResultData")!=null){
                        // Lowercasing with the default locale lets a retValue such as "Success"
                        // match. contains() also accepts any value that merely includes "success".
                        String result = json.optJSONObject("ResultData").optString("retValue").toLowerCase(Locale.getDefault());
                        if(result.contains("success")){
                            // TrackDetails is constructed only for its side effect. The event name
                            // depends on whether this was a session survey.
                            if(cmgFrom.equals("sessionsurvey")) new TrackDetails(context,"SessionSurveySubmitted");
                            else new TrackDetails(context,"SurveySubmitted");

                            Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                            // The listener receives retValue in its original case. A null listener
                            // is allowed, and in that case only the toast and any gamification
                            // alert appear.
                            if(listener!=null) listener.onComplete(json.optJSONObject("ResultData").optString("retValue"));

                            // The gamification alert appears only when the message is non-blank
                            // after trimming.
                            if(json.optJSONObject("ResultData").optString("GamificationMessage").trim().length()>0){
                                Utils.showGamificationAlert(context, json.optJSONObject("ResultData").optString("GamificationMessage"));
                            }
                        }else{
                            // Any retValue that does not contain "success" shows DisplayMessage as
                            // an alert, and the listener is not called.
                            Utils.showAlertDialog(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
        }});
    } catch(Exception e){e.printStackTrace();}
    }

    /**
     * Maps each object in the "Data" array to a SurveyQues_BO, keeping the server's order. A
     * missing array gives an empty list, and non-object entries are skipped. Missing text fields
     * become empty strings through optString. Missing flags become false, and a missing
     * MaxSelectionCount becomes 0.
     */
    public static ArrayList<SurveyQues_BO> pareseQuestions(JSONObject json){
        ArrayList<SurveyQues_BO> mSurveyList = new ArrayList<SurveyQues_BO>();
        JSONArray mQuestionsArray = json.optJSONArray("Data");

        // The null test sits in the loop condition, so an absent "Data" array ends the loop before
        // any element is read.
        for(int i=0; mQuestionsArray!=null && i<mQuestionsArray.length(); i++){
            if(mQuestionsArray.optJSONObject(i)!=null){
                SurveyQues_BO surveyQuesBo = new SurveyQues_BO();
                surveyQuesBo.setqId(mQuestionsArray.optJSONObject(i).optString("QuestionId"));
                surveyQuesBo.setQues(mQuestionsArray.optJSONObject(i).optString("Question"));
                surveyQuesBo.setAnsType(mQuestionsArray.optJSONObject(i).optString("AnswerType"));
                surveyQuesBo.setCommentlable(mQuestionsArray.optJSONObject(i).optString("CommentLabel"));

                surveyQuesBo.setMandatory(mQuestionsArray.optJSONObject(i).optBoolean("IsMandatory", false));
                surveyQuesBo.setAreCommnetsAllow(mQuestionsArray.optJSONObject(i).optBoolean("AreCommentsAllow", false));
                surveyQuesBo.setMaxSelectionCount(mQuestionsArray.optJSONObject(i).optInt("MaxSelectionCount",0));

                // Options are stored as two parallel lists, with OptionId and OptionText at the
                // same index. They are set only when OptionTexts has at least one entry.
                JSONArray mOptionsArray = mQuestionsArray.optJSONObject(i).optJSONArray("OptionTexts");
                if(mOptionsArray!=null && mOptionsArray.length()>0){
                    ArrayList<String> optIds = new ArrayList<String>();
                    ArrayList<String> optns = new ArrayList<String>();
                    for(int j=0; j<mOptionsArray.length(); j++){
                        // A non-object option is skipped in both lists together, so the ids and
                        // texts stay aligned index for index.
                        if(mOptionsArray.optJSONObject(j)!=null){
                            optIds.add(mOptionsArray.optJSONObject(j).optString("OptionId"));
                            optns.add(mOptionsArray.optJSONObject(j).optString("OptionText"));
                        }
                    }
                    surveyQuesBo.setOptIds(optIds);
                    surveyQuesBo.setOptns(optns);
                }
                mSurveyList.add(surveyQuesBo);
            }
        }
        return mSurveyList;
    }

    /**
     * Draws one question: the loop runs once, for x = selectionpostion - 1, so selectionpostion is
     * 1-based. Views are appended to formLayout without clearing it first, so callers clear it
     * beforehand. data is the page's saved answer, used to pre-check options and refill text. It
     * may be null. AnswerType is compared ignoring case, and any other type shows only the
     * question heading.
     */
    public static void createForm(final Context context, final LinearLayout formLayout,
                                  final ArrayList<SurveyQues_BO> mQuestions, int selectionpostion, SurveyData data) {

        for (int x = selectionpostion-1; x < selectionpostion; x++) {
            // Heading row: the layout's EditText is hidden and its TextView shows the question.
            View questionLayout = LayoutInflater.from(context).inflate(R.layout.surveyedittextlay, null, false);
            formLayout.addView(questionLayout);
            TextView surveyTxt_comment = (TextView) questionLayout.findViewById(R.id.scomment__);
            surveyTxt_comment.setVisibility(View.VISIBLE);

            EditText editText = (EditText) questionLayout.findViewById(R.id.sedittext__);
            editText.setVisibility(View.GONE);
            // The heading's view id becomes the numeric question id, so nextQuestion can read it
            // back with getId. A qId that is not an integer throws NumberFormatException out of
            // this method.
            surveyTxt_comment.setId(Integer.parseInt(mQuestions.get(x).getqId()));
            if(mQuestions.get(x).isMandatory()){
                // Mandatory questions get a red asterisk through HTML, which convertHTMLTEXT
                // renders.
                String mndry = "<font color='red'>* </font>";
                String newQues = mndry + mQuestions.get(x).getQues();
                surveyTxt_comment.setText(Utils.convertHTMLTEXT(newQues));
            }else{
                surveyTxt_comment.setText(Utils.convertHTMLTEXT(mQuestions.get(x).getQues().toString()));
            }
            // nextQuestion treats only visible TextViews carrying this tag as question headings.
            // The label TextViews in comment rows are hidden and never get this tag.
            surveyTxt_comment.setTag("QUESTIONTAG");
            surveyTxt_comment.setTextColor(context.getResources().getColor(R.color.black));
            // The dimension is already in pixels, so COMPLEX_UNIT_PX stops a second scaling step.
            surveyTxt_comment.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
            surveyTxt_comment.setTypeface(StaticData.typeface_bold);

            // The radio branch needs at least one option id. A RadioButton question without
            // options falls through to the later type checks.
            if (mQuestions.get(x).getAnsType().equalsIgnoreCase("RadioButton") && mQuestions.get(x).getOptIds().size() > 0) {
                if (radiobuttons != null) radiobuttons.clear();

                // A single checkboxlay row hosts the RadioGroup, and its own checkbox and label
                // are hidden. nextQuestion finds the group by looking inside RelativeLayout
                // children of the rows.
                final View radiobutton = LayoutInflater.from(context).inflate(R.layout.checkboxlay, null, false);
                formLayout.addView(radiobutton);

                CheckBox checkbox_ = (CheckBox) radiobutton.findViewById(R.id.checkbox_);
                LinearLayout radiolay = (LinearLayout) radiobutton.findViewById(R.id.radiolay);
                RadioGroup radioGroup = (RadioGroup) radiobutton.findViewById(R.id.rediogroup_);
                checkbox_.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                TextView textView = (TextView) radiobutton.findViewById(R.id.checkboxtxt);
                textView.setVisibility(View.GONE);
                ArrayList<String> optns = mQuestions.get(x).getOptns();

                ArrayList<String> optIds = mQuestions.get(x).getOptIds();
                radiobuttons = new ArrayList<RadioButton>();
                // Inflates one surveyradiobutton view per option into radiolay.
                for (int i = 0; i < mQuestions.get(x).getOptIds().size(); i++) {
                    View scr = LayoutInflater.from(context).inflate(R.layout.surveyradiobutton, null, false);
                    radiolay.addView(scr);

                    RadioButton radioButton = (RadioButton) radiobutton.findViewById(R.id.radiobutton);
                    radioButton.setVisibility(View.VISIBLE);
                    radioButton.setTag("" + i);
                    // Makes the choice exclusive by hand across the radiobuttons list. When a
                    // button becomes checked, every button's tag is cleared and each is unchecked,
                    // then this button gets the "FINALRADIOBUTTON" tag and is re-checked.
                    // nextQuestion finds the answer by this tag, not by checked state.
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                for(RadioButton radiobtn:radiobuttons){
                                    radiobtn.setTag("");
                                    radiobtn.setChecked(false);
                                }
                                radioButton.setTag("FINALRADIOBUTTON");
                                radioButton.setChecked(true);
                            }
                    }});

                    // The tag is reset after the listener is attached, so no button counts as
                    // chosen until a check event sets the marker.
                    radioButton.setTag("");
                    radiobuttons.add(radioButton);
                    radioButton.setText(Utils.convertHTMLTEXT(optns.get(i).toString()));
                    radioButton.setTextColor(context.getResources().getColor(R.color.black));
                    radioButton.setTypeface(StaticData.typeface_regular);
                    // The option id becomes the view id, and nextQuestion sends it as
                    // SurveyOptionId.
                    radioButton.setId(Integer.parseInt(optIds.get(i).toString()));
                    if (data != null) {
                        try {
                            // SurveyOptionId holds Integers, so the option id is parsed before the
                            // lookup. Pre-checking happens after the listener is attached, so a
                            // restored choice also gets the FINALRADIOBUTTON tag. Any exception
                            // leaves the button unchecked.
                            if (data.SurveyOptionId.contains(Integer.parseInt(optIds.get(i).toString()))) {
                                radioButton.setChecked(true);
                            }
                        } catch (Exception ignored) { }
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                    // Choosing an option closes the soft keyboard if it is open, for example after
                    // typing in the comment box.
                    radioButton.setOnClickListener(new OnClickListener() {

                        @Override public void onClick(View arg0) {
                            InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (keyboard.isAcceptingText()) {
                                keyboard.hideSoftInputFromWindow(formLayout.getWindowToken(), 0);
                            }
                        }
                    });
                }

                // Optional comment box under the options. Its label is INVISIBLE rather than GONE,
                // so it still takes up space, and the hint comes from CommentLabel.
                if (mQuestions.get(x).isAreCommnetsAllow()) {
                    final View checkbox = LayoutInflater.from(context).inflate(
                            R.layout.surveyedittextlay, null, false);
                    formLayout.addView(checkbox);

                    TextView textView1 = (TextView) checkbox
                            .findViewById(R.id.scomment__);
                    textView1.setVisibility(View.INVISIBLE);
                    EditText editText1 = (EditText) checkbox
                            .findViewById(R.id.sedittext__);
                    editText1.setHint(Utils.convertHTMLTEXT(mQuestions.get(x)
                            .getCommentlable()));
                    editText1.setTextColor(context.getResources().getColor(
                            R.color.black));
                    editText1.setTypeface(StaticData.typeface_regular);
                    editText1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText1.setSingleLine(false);
                    editText1.setHorizontalScrollBarEnabled(false);
                    editText1.setHorizontallyScrolling(false);
                    // The "comment" tag makes nextQuestion write this text as a Comments element
                    // rather than an answer.
                    editText1.setTag("comment");
                    if (data != null) {
                        try {
                            // The saved text is restored only when the saved answer lists this
                            // question id. data.comment holds the last text nextQuestion read on
                            // that page.
                            if (data.surveyQuestionId.contains(mQuestions.get(x).getqId())) {
                                editText1.setText(data.comment);
                            }
                        } catch (Exception ignored) { }
                    }
                    editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                    // LengthFilter stops input at 2000 characters. The watcher shows a toast after
                    // any change that leaves 2000 or more characters.
                    editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});

                    editText1.addTextChangedListener(new TextWatcher() {
                        @Override public void onTextChanged(CharSequence s, int start,
                                                            int before, int count) {
                            if (s.length() >= 2000) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override public void afterTextChanged(Editable s) {
                        }
                    });

                }
            } else if (mQuestions.get(x).getAnsType().equalsIgnoreCase("CheckBox") && mQuestions.get(x).getOptIds().size() > 0) {

                // The count restarts for this question and then counts the options pre-checked
                // from saved data.
                checkedCount = 0;
                ArrayList<String> optns = mQuestions.get(x).getOptns();
                ArrayList<String> optIds = mQuestions.get(x).getOptIds();
                // Each option gets its own checkboxlay row as a direct child of formLayout.
                for (int i = 0; i < mQuestions.get(x).getOptIds().size(); i++) {
                    final View checkbox = LayoutInflater.from(context).inflate(
                            R.layout.checkboxlay, null, false);
                    formLayout.addView(checkbox);

                    TextView textView = (TextView) checkbox.findViewById(R.id.checkboxtxt);
                    textView.setText(Utils.convertHTMLTEXT(optns.get(i).toString()));
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                    textView.setTypeface(StaticData.typeface_regular);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                    final CheckBox checkbox_ = (CheckBox) checkbox.findViewById(R.id.checkbox_);
                    final View view = checkbox.findViewById(R.id.view__);
                    // The checkbox's id becomes the option id, and nextQuestion reads it back as
                    // SurveyOptionId.
                    checkbox_.setId(Integer.parseInt(optIds.get(i).toString()));
                    // the new id leaves the text's toRightOf rule without its anchor: the rule follows it
                    ((RelativeLayout.LayoutParams) textView.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, checkbox_.getId());

                    // view__ is shown only in the row of the last option.
                    if (i == (mQuestions.get(x).getOptIds().size() - 1)) {
                        view.setVisibility(View.VISIBLE);
                    }
                    try {
                        if (data != null) {
                            if (data.SurveyOptionId.contains(Integer.parseInt(optIds.get(i).toString()))) {
                                checkbox_.setChecked(true);
                                checkedCount++;
                            }
                        }
                    } catch(Exception ignored){}

                    // Copy of x that the click listeners can capture.
                    final int surveyIndex = x;
                    // A tap on the row toggles the box in code. Before checking, it tests the
                    // limit: MaxSelectionCount 0 means no limit, a negative value blocks every
                    // selection, and a positive value blocks once checkedCount has reached it.
                    // Example: with a limit of 2 and 2 boxes checked, the alert shows and the box
                    // stays unchecked; with 1 checked, the box is checked and the count becomes 2.
                    checkbox.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if(!checkbox_.isChecked()){
                                if (mQuestions.get(surveyIndex).getMaxSelectionCount() != 0
                                        && (mQuestions.get(surveyIndex).getMaxSelectionCount() <= 0 || mQuestions.get(surveyIndex).getMaxSelectionCount() <= checkedCount)) {
                                    showSurveyMaxSelOptionsAlert(context, mQuestions.get(surveyIndex));
                                } else {
                                    checkbox_.setChecked(true);
                                    checkedCount++;
                                }
                            }else{
                                checkbox_.setChecked(false);
                                checkedCount--;
                            }

                            InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (keyboard.isAcceptingText()) {
                                keyboard.hideSoftInputFromWindow(formLayout.getWindowToken(), 0);
                            }
                        }});

                    // A tap on the box itself has already flipped its state when this runs, so
                    // isChecked() true means it was just checked. If that breaks the same limit
                    // rule, the check is undone and the alert shows. Otherwise the count follows
                    // the new state.
                    checkbox_.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if(checkbox_.isChecked()){
                                if (mQuestions.get(surveyIndex).getMaxSelectionCount() != 0 && (mQuestions.get(surveyIndex).getMaxSelectionCount() <= 0 || mQuestions.get(surveyIndex).getMaxSelectionCount() <= checkedCount)) {
                                    checkbox_.setChecked(false);
                                    showSurveyMaxSelOptionsAlert(context, mQuestions.get(surveyIndex));
                                } else {
                                    checkedCount++;
                                }
                            }else{
                                checkedCount--;
                            }

                            InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (keyboard.isAcceptingText()) {
                                keyboard.hideSoftInputFromWindow(formLayout.getWindowToken(), 0);
                            }
                        }
                    });
                }

                // Comment box for CheckBox questions, built the same way as the one for radio
                // questions, with the "comment" tag, 2000-character cap and restore rule.
                if (mQuestions.get(x).isAreCommnetsAllow()) {
                    View textbox1 = LayoutInflater.from(context).inflate(
                            R.layout.surveyedittextlay, null, false);
                    formLayout.addView(textbox1);
                    TextView textView1 = (TextView) textbox1.findViewById(R.id.scomment__);
                    textView1.setVisibility(View.INVISIBLE);

                    final EditText editText1 = (EditText) textbox1.findViewById(R.id.sedittext__);
                    editText1.setHint(Utils.convertHTMLTEXT(mQuestions.get(x).getCommentlable()));
                    editText1.setTextColor(context.getResources().getColor(R.color.black));
                    editText1.setTypeface(StaticData.typeface_regular);
                    editText1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText1.setSingleLine(false);
                    editText1.setHorizontalScrollBarEnabled(false);
                    editText1.setHorizontallyScrolling(false);
                    editText1.setTag("comment");

                    if (data != null) {
                        try {
                            if (data.surveyQuestionId.contains(mQuestions.get(x).getqId())) {
                                editText1.setText(data.comment);
                            }
                        } catch (Exception ignored) { }
                    }

                    editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                    editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                    editText1.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            if (s.length() >= 2000) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {}

                        @Override public void afterTextChanged(Editable s) {}
                    });
                }

            } else if (mQuestions.get(x).getAnsType().equalsIgnoreCase("TextArea") || mQuestions.get(x).getAnsType().equalsIgnoreCase("TextBox")) {
                // Free-text answer row with its label hidden. The "comment" tag is set on that
                // TextView, not on the EditText, so nextQuestion reads this EditText as an answer
                // unless the layout itself tags it "comment".
                View textbox1 = LayoutInflater.from(context).inflate(R.layout.surveyedittextlay, null, false);
                formLayout.addView(textbox1);
                TextView textView1 = (TextView) textbox1.findViewById(R.id.scomment__);
                textView1.setVisibility(View.GONE);
                EditText textbox = (EditText) textbox1.findViewById(R.id.sedittext__);
                textbox.setTextColor(context.getResources().getColor(R.color.black));
                textbox.setTypeface(StaticData.typeface_regular);
                textbox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                textbox.setSingleLine(false);
                textbox.setHorizontalScrollBarEnabled(false);
                textbox.setHorizontallyScrolling(false);
                textView1.setTag("comment");

                textbox.setTextColor(context.getResources().getColor(R.color.black));
                textbox.setTypeface(StaticData.typeface_regular);
                // TOP gravity starts the text at the top of a tall multi-line box instead of
                // centering it vertically.
                textbox.setGravity(Gravity.TOP);
                textbox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                textbox.setSingleLine(false);

                if (data != null) {
                    try {
                        if (data.surveyQuestionId.contains(mQuestions.get(x).getqId())) {
                            // Restores the typed answer when the saved answer belongs to this
                            // question.
                            textbox.setText(data.comment);
                        }
                    } catch (Exception ignored) { }
                }

                textbox.setHorizontalScrollBarEnabled(false);
                textbox.setHorizontallyScrolling(false);
                textbox.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                textbox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                textbox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() >= 2000) {
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.char_limit_reached_2000));
                        }
                    }

                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override public void afterTextChanged(Editable s) { }
                });

            }
        }
    }

    /**
     * Builds the limit message. A non-empty localized string is used as a format pattern that
     * receives MaxSelectionCount. An empty string falls back to English text, so a limit of 3
     * gives "Please select maximum 3 option(s)".
     */
    private static void showSurveyMaxSelOptionsAlert(Context context, SurveyQues_BO surveyQuesBo){
        String str = StringsModel.getValue(StringsModel.alert_surveyoption_max_sel_count);
        if(str.length()>0){
            str = String.format(StringsModel.getValue(StringsModel.alert_surveyoption_max_sel_count), surveyQuesBo.getMaxSelectionCount());
        }else{
            str = "Please select maximum "+surveyQuesBo.getMaxSelectionCount()+" option(s)";
        }
        MyAlertUtils.showInfoAlert(context, str, null);
    }

    /**
     * Linear search that ignores case and returns the index of the first question with this id, or
     * -1. questionId must not be null.
     */
    public static int getPositionByQuestionId(String questionId, ArrayList<SurveyQues_BO> mSurveyList) {
        for (int i = 0; i < mSurveyList.size(); i++) {
            if (questionId.equalsIgnoreCase(mSurveyList.get(i).getqId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the drawn page back out of formLayout, enforces mandatory answers, and builds this
     * page's SurveyData. Then, depending on isPrevious and survey_Index, it only captures the
     * answer, draws the next question, or submits everything. Any validation failure shows a toast
     * and returns with the page unchanged. Exceptions are printed and also leave the page as it
     * is.
     */
    public static void nextQuestion(final Activity activity, ArrayList<SurveyQues_BO> list, Button next,
                                    final List<Map<Integer, SurveyData>> mSurveyanswers, ProgressBar progressBar,
                                    boolean canAddtoList, Button previousBtn,  final TextView question, final String cmgFrom, final int surveyId,
                                    final String sessionId) {
        // Each call starts a new SurveyData, so a page's answer always replaces the stored one and
        // never merges with it.
        final SurveyData surveyData = new SurveyData();
        try {
            // Collects checked option ids plus 0 markers. Only whether it is empty matters later.
            ArrayList<Integer> dynmicRadio = new ArrayList<Integer>();
            int count = formLayout.getChildCount();
            // Whether an answer view has been read since the last question heading.
            boolean hasQueAns = false;
            // set once a visible option checkbox has been read
            boolean hasCheckBoxes = false;
            // Id of the most recent question heading. Every XML fragment written after it uses
            // this id as SurveyQuestionId.
            String questionid_error = "";
            // Mandatory flag of the current question. Reading a radio choice or any checked box
            // clears it.
            boolean commntCompulsory = false;

            // Scans two levels, formLayout rows and then their children, and goes one level deeper
            // into RelativeLayout children. Views are matched by the text of their class name, so
            // only the AppCompat TextView, EditText and CheckBox classes and the platform
            // RadioGroup and RelativeLayout are recognized.
            for (int i = 0; i < count; i++) {
                final View v = formLayout.getChildAt(i);
                if (v != null) {
                    // Every direct child of formLayout is expected to be a LinearLayout
                    // row. Any other type throws, and the outer catch ends the method without
                    // advancing.
                    LinearLayout l = (LinearLayout) v;
                    if (l != null) {
                        for (int x = 0; x < l.getChildCount(); x++) {
                            lay_Name = l.getChildAt(x).getClass().toString();
                            Log.i("TAG",lay_Name);
                            if (l.getChildAt(x).getClass().toString().contains("class android.support.v7.widget.AppCompatTextView")) {
                                // Hidden labels and untagged TextViews are skipped, so only the
                                // question heading starts a new question.
                                if (l.getChildAt(x).getVisibility() == View.VISIBLE && l.getChildAt(x).getTag() != null && l.getChildAt(x).getTag().equals("QUESTIONTAG")) {
                                    questionid_error = String.valueOf(l.getChildAt(x).getId());
                                    // The mandatory flag is looked up by the heading's id. If the
                                    // id is not found, the index is -1, the get throws, and the
                                    // outer catch ends the call.
                                    commntCompulsory = list.get(getPositionByQuestionId(questionid_error.trim(), list)).isMandatory();
                                    // A heading at index 0 of its row skips this check. After the
                                    // check, hasQueAns is reset for the question just entered.
                                    if (!hasQueAns && x != 0 && commntCompulsory) {
                                        Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));
                                        return;
                                    }
                                    hasQueAns = false;
                                }
                            } else if (l.getChildAt(x).getClass().toString().contains("class android.support.v7.widget.AppCompatEditText")) {
                                // Only visible EditTexts are read. The "comment" tag decides
                                // whether the text becomes a Comments element or an answer.
                                EditText textbox = (EditText) l.getChildAt(x);
                                if (textbox.getVisibility() == View.VISIBLE) {
                                    if (textbox.getTag() != null && textbox.getTag().toString().equals("comment")) {
                                        // The & must be replaced first. Otherwise the entities
                                        // made by the later replacements would be escaped again,
                                        // turning "<" into "&amp;lt;" instead of "&lt;". Double
                                        // quotes are escaped because the text goes inside a quoted
                                        // XML attribute.
                                        String comment = textbox.getText().toString().trim()
                                                .replaceAll("\\&", "&amp;")
                                                .replaceAll("\"", "&quot;")
                                                .replaceAll("\\<", "&lt;")
                                                .replaceAll("\\>", "&gt;");
                                        // Integer.valueOf parses the user id. A non-numeric id
                                        // throws and ends the call through the outer catch.
                                        String txt_comments = "<Comments PersonId=\""+Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())+"\" " +
                                                "SurveyQuestionId=\"" + questionid_error + "\" Comment=\"" + comment + "\" />";
                                        surveyData.commentsXMLData.append(txt_comments);
                                        if (!surveyData.surveyQuestionId.contains(questionid_error)) {
                                            surveyData.surveyQuestionId.add(questionid_error);
                                        }
                                        // Keeps the unescaped text so createForm can put it back
                                        // into the box when this page is redrawn.
                                        surveyData.comment = textbox.getText().toString().trim();
                                    } else {
                                        // A mandatory text answer that is blank after trimming
                                        // stops the call before anything is stored.
                                        if (commntCompulsory && textbox.getEditableText().toString().trim().length() == 0) {
                                            Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));
                                            return;
                                        }
                                        String textNode = textbox.getText().toString().trim()
                                                .replaceAll("\\&", "&amp;")
                                                .replaceAll("\"", "&quot;")
                                                .replaceAll("\\<", "&lt;")
                                                .replaceAll("\\>", "&gt;");
                                        // The typed answer is stored as an Option element with
                                        // AnswerText and kept separate from choice answers in
                                        // textXMLData.
                                        String answerText = "<Option PersonId=\"" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "\" SurveyQuestionId=\"" + questionid_error + "\" AnswerText=\"" + textNode + "\" />";
                                        surveyData.textXMLData.append(answerText);
                                        if (!surveyData.surveyQuestionId.contains(questionid_error)) {
                                            surveyData.surveyQuestionId.add(questionid_error);
                                        }
                                        surveyData.comment = textbox.getText().toString().trim();
                                    }
                                    hasQueAns = true;
                                }
                            }
                            else if (l.getChildAt(x).getClass().toString().contains("class android.widget.RelativeLayout")) {
                                // RelativeLayout children hold either the radio group or an option
                                // checkbox, and are scanned one level deeper.
                                RelativeLayout child = null;
                                try{
                                    child = (RelativeLayout) l.getChildAt(x);
                                }catch(Exception ignored){}

                                if(child!=null){
                                    for (int j = 0; j < child.getChildCount(); j++) {
                                        lay_Name = child.getChildAt(j).getClass().toString();
                                        Log.i("TAG",lay_Name);
                                        if (child.getChildAt(j).getClass().toString().contains("android.widget.RadioGroup")) {
                                            RadioGroup radio = (RadioGroup) child.getChildAt(j);
                                            if (radio.getVisibility() == View.VISIBLE) {
                                                int radioselectedId = -1;
                                                // The chosen button is the one tagged
                                                // FINALRADIOBUTTON, and if several carry the tag the
                                                // last one wins. -1 means no choice. radiobuttons
                                                // must be the list createForm built for this page.
                                                for(RadioButton rb: radiobuttons){
                                                    if(rb.getTag().equals("FINALRADIOBUTTON")) radioselectedId = rb.getId();
                                                }

                                                // A mandatory question with no choice stops here. A
                                                // non-mandatory one with no choice still writes an
                                                // Option with SurveyOptionId "-1".
                                                if (radioselectedId == -1 && commntCompulsory) {
                                                    Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));
                                                    return;
                                                }
                                                surveyData.optionsXMLData.append("<Option PersonId=\""+Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())+"\" SurveyQuestionId=\""+questionid_error+"\" SurveyOptionId=\""+radioselectedId+"\" />" );
                                                if(!surveyData.surveyQuestionId.contains(questionid_error)) surveyData.surveyQuestionId.add(questionid_error);
                                                if(!surveyData.SurveyOptionId.contains(radioselectedId)) surveyData.SurveyOptionId.add(radioselectedId);
                                                // Clearing the flag lets later checks for this
                                                // question pass.
                                                commntCompulsory = false;
                                                hasQueAns = true;
                                            }
                                        } else if (child.getChildAt(j).getClass().toString().contains("class android.support.v7.widget.AppCompatCheckBox")) {
                                            CheckBox checkBox = (CheckBox) child.getChildAt(j);
                                            if (checkBox.getVisibility() == View.VISIBLE) {
                                                // Each checked box contributes its option id as an
                                                // Option element and to SurveyOptionId.
                                                if (((CheckBox) child.getChildAt(j)).isChecked()) {
                                                    commntCompulsory = false;
                                                    dynmicRadio.add(child.getChildAt(j).getId());
                                                    surveyData.optionsXMLData.append(
                                                            "<Option PersonId=\"" + (Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())) + "\" SurveyQuestionId=\"" + (questionid_error) + "\" SurveyOptionId=\"" + (checkBox.getId()) + "\" />");
                                                    if (!surveyData.surveyQuestionId.contains(questionid_error))
                                                        surveyData.surveyQuestionId.add(questionid_error);
                                                    if (!surveyData.SurveyOptionId.contains(child.getChildAt(j).getId()))
                                                        surveyData.SurveyOptionId.add(child.getChildAt(j).getId());
                                                }
                                                // Every visible box records the question id, even
                                                // unchecked, so the page still matches its stored
                                                // entry when nothing is checked.
                                                if (!surveyData.surveyQuestionId.contains(questionid_error)) surveyData.surveyQuestionId.add(questionid_error);
                                                // A 0 marker is added for each visible box once the
                                                // question is not, or no longer, mandatory. Example:
                                                // a mandatory question with three boxes and none
                                                // checked adds nothing, so the emptiness test below
                                                // rejects the page; checking any one box clears the
                                                // flag and fills the list.
                                                if (!commntCompulsory) dynmicRadio.add(0);
                                                hasQueAns = true;
                                                hasCheckBoxes = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // In capture mode the answer is kept for previousQuestions. Because isPrevious is
            // false, everything below is skipped and the page stays.
            if (!isPrevious) {
                precsurveyData = null;
                precsurveyData = surveyData;
            }

            if (isPrevious) {
                if (hasCheckBoxes) {
                    if (dynmicRadio.size() <= 0) {
                        Utils.showToast(activity, StringsModel.getValue(StringsModel.plz_ans_the_que_to_continue));
                        return;
                    }else{
                        ArrayList<SurveyQues_BO> mSurveyList = list;
                        // For each CheckBox question, the question id is searched for as text in
                        // this page's XML, and the call stops if the mandatory flag is still set
                        // for a question that is not found.
                        for (int i = 0; i < mSurveyList.size(); i++) {
                            if (mSurveyList.get(i).getAnsType().equalsIgnoreCase("CheckBox")) {
                                if ((surveyData.optionsXMLData.toString().contains(mSurveyList.get(i).getqId()) || (surveyData.textXMLData.toString().contains(mSurveyList.get(i).getqId())))) {
                                    commntCompulsory = false;
                                } else {
                                    if (commntCompulsory) {
                                        Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // With no network an alert shows and nothing is stored, so the user can retry from
                // the same page.
                if(!NetworkCheck.CheckNetwork(activity)){
                    Utils.showNetworkOfFAlert(activity);
                    return;
                }else{
                    // When the question about to be drawn is the last one, the button becomes
                    // Submit. Example: with 5 questions, after answering question 4 survey_Index
                    // is 5, so the label changes and question 5 is drawn.
                    if (survey_Index == list.size()) {
                        next.setText(StringsModel.getValue(StringsModel.submit_btn));
                    }

                    // survey_Index equal to size + 1 means the last question was just answered, so
                    // the else branch submits. Any other value means the next page is drawn.
                    if (survey_Index != (list.size()+1)) {
                        formLayout.removeAllViews();

                        // Progress is set to the number of the question about to be drawn.
                        progressBar.setProgress(survey_Index);
                        SurveyData existingAnswerObj = null;
                        boolean isPrevArrayChange = false;
                        // Each stored map is keyed by its own list position, which is why
                        // get(i).get(i) reads it. An entry counts as the same page when one of its
                        // question ids is also in the new answer.
                        for (int i = 0; i < mSurveyanswers.size(); i++) {
                            existingAnswerObj = mSurveyanswers.get(i).get(i);
                            isPrevArrayChange = false;
                            for (int j = 0; existingAnswerObj.surveyQuestionId.size() > j; j++) {
                                if(existingAnswerObj.surveyQuestionId.contains(surveyData.surveyQuestionId.get(j))){
                                    isPrevArrayChange = true;
                                }
                            }
                            // A revisited page is replaced in place under the same key, keeping
                            // the key equal to the position. The entry after it, or the same one
                            // if it is last, is then used to prefill the next page.
                            if(isPrevArrayChange){
                                Map<Integer, SurveyData> questionMap = new HashMap<Integer, SurveyData>();
                                questionMap.put(i, surveyData);
                                mSurveyanswers.set(i, questionMap);
                                Previous_Survey_Index++;
                                // The literal "NEXT" is compared ignoring case against the button
                                // label.
                                if (next.getText().toString().equalsIgnoreCase("NEXT")) previousBtn.setVisibility(View.VISIBLE);

                                if(i < (mSurveyanswers.size()-1)){
                                    existingAnswerObj = mSurveyanswers.get(i+1).get(i+1);
                                }else{
                                    existingAnswerObj = mSurveyanswers.get(i).get(i);
                                }
                                break;
                            }
                        }

                        previousBtn.setVisibility(View.VISIBLE);
                        if(isPrevArrayChange){
                            createDynamicForm(activity, existingAnswerObj, question, list);
                        }else{
                            // A page not stored before is appended, and the next page is drawn
                            // empty.
                            addtoList(surveyData, survey_Index, mSurveyanswers, next, previousBtn);
                            existingAnswerObj = null;
                            createDynamicForm(activity, existingAnswerObj, question, list);
                        }
                    } else {
                        // Submit branch. The same search only decides whether the last page must
                        // be appended before the full list is posted.
                        SurveyData existingAnswerObj = null;
                        boolean isPrevArrayChange = false;
                        for (int i = 0; i < mSurveyanswers.size(); i++) {
                            existingAnswerObj = mSurveyanswers.get(i).get(i);
                            isPrevArrayChange = false;
                            for (int j = 0; existingAnswerObj.surveyQuestionId.size() > j; j++) {
                                if (existingAnswerObj.surveyQuestionId.contains(surveyData.surveyQuestionId.get(j))) {
                                    isPrevArrayChange = true;
                                }
                            }
                            if (isPrevArrayChange) {
                                if (i < (mSurveyanswers.size() - 1)) {
                                    existingAnswerObj = mSurveyanswers.get(i + 1).get(i + 1);
                                } else {
                                    existingAnswerObj = mSurveyanswers.get(i).get(i);
                                }
                                break;
                            }
                        }
                        // When the last page is already stored, this call's answer is not written
                        // into the list, and the list is posted as it stands.
                        if (!isPrevArrayChange) addtoList(surveyData, survey_Index, mSurveyanswers, next, previousBtn);
                        callUpdateResponse(activity, mSurveyanswers, list, cmgFrom, surveyId, sessionId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates each page's three fragment kinds in list order and wraps each kind in a
     * Survey/Options root, so a kind with no answers becomes an empty wrapper. It then posts them.
     * On success a "login" origin clears the questions, records the survey as done and routes
     * onward; any other origin goes back.
     */
    public static void callUpdateResponse(final Activity activity, final List<Map<Integer, SurveyData>> mSurveyanswers, final ArrayList<SurveyQues_BO> questions, final String cmgFrom, final int surveyId, String sessionId){
        StringBuffer xmlData = new StringBuffer();
        StringBuffer textData = new StringBuffer();
        StringBuffer commentData = new StringBuffer();

        for (int i = 0; i < mSurveyanswers.size(); i++) {
            SurveyData data = mSurveyanswers.get(i).get(i);
            xmlData.append(data.optionsXMLData);
            textData.append(data.textXMLData);
            commentData.append(data.commentsXMLData);
        }
        String optionsXML = "<Survey><Options>"+xmlData.toString()+"</Options></Survey>";
        String textXML = "<Survey><Options>"+textData.toString()+"</Options></Survey>";
        String commentXML = "<Survey><Options>"+commentData.toString()+"</Options></Survey>";

        String optXML = optionsXML;
        String ptXML = textXML;
        String cmntXML = commentXML;
        callUpdateResponse(activity, cmgFrom, surveyId, sessionId, optXML, ptXML, cmntXML, new AsyncDoneListener() {
            @Override public void onComplete(String retVal) {
                if (cmgFrom.equalsIgnoreCase("login")) {
                    // Empties the caller's question list.
                    questions.clear();
                    if (formLayout!=null) {
                        formLayout.invalidate();
                    }
                    SurveyQuestions.cmgFrom = "";
                    // Marks this survey as done under a key made by joining surveyId and the user
                    // id with +. commit() writes the value synchronously before the screen
                    // changes.
                    activity.getSharedPreferences("postlogin_survey_prefs", Context.MODE_PRIVATE).edit()
                            .putBoolean(surveyId+UservaluesModel.getLoginUserValues().getUserId(), true)
                            .commit();

                    // The current activity's launch extras are passed on so a pending notification
                    // target still opens after the survey.
                    String launchFor = activity.getIntent().getStringExtra("launchFor");
                    String entityId = activity.getIntent().getStringExtra("EntityId");
                    String entityType = activity.getIntent().getStringExtra("EntityType");
                    String pollURL = activity.getIntent().getStringExtra("PollURL");
                    String isPoll = activity.getIntent().getStringExtra("IsPoll");

                    // Routing order: first the interests screen if matching is on and interests
                    // are not yet updated, then a pending launch target, then a configured default
                    // screen, then HomeScreen.
                    if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isInterestsMatching() && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()){
                        ManageInterests.cmgFrom = "login";
                        Intent interestsPage = new Intent(activity, ManageInterests.class);
                        interestsPage.putExtra("launchFor", launchFor);
                        interestsPage.putExtra("EntityId", entityId);
                        interestsPage.putExtra("EntityType", entityType);
                        interestsPage.putExtra("PollURL", pollURL);
                        interestsPage.putExtra("IsPoll", isPoll);
                        activity.startActivity(interestsPage);
                    }else if(launchFor!=null && launchFor.trim().length()>0){
                        Utils.handleNotificationClick(activity, launchFor, entityId, entityType, "", isPoll, pollURL, true);
                    }else if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length()>0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")){
                        Utils.CURRENT_MENU = UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen());
                        Utils.launchDefNavScreen(activity);
                    }else{
                        activity.startActivity(new Intent(activity, HomeScreen.class));
                    }
                } else {
                    // Origins other than "login" just close the survey with a back press.
                    activity.onBackPressed();
                }
            }
        });
        }

    /**
     * Draws question survey_Index, sets the "QUESTION n of m" heading, then increments. Example:
     * with 3 questions and survey_Index 3 the heading reads "QUESTION 3 of 3" and the index
     * becomes 4, which is size + 1, so the next nextQuestion call submits.
     */
    public static void createDynamicForm(Activity activity, SurveyData data, TextView question, ArrayList<SurveyQues_BO> list) {
        dynamicForm(survey_Index, data,  activity,list);
        question.setText("QUESTION " + survey_Index + " of " + list.size());
        survey_Index++;
       }

    /**
     * The parameter survey_Index hides the static field. formLayout is looked up again each time
     * so it points at the current activity's container.
     */
    public static void dynamicForm(int survey_Index, SurveyData data, Activity activity, ArrayList<SurveyQues_BO> list) {
        formLayout = (LinearLayout) activity.findViewById(R.id.listContainer);
        createForm(activity, formLayout, list, survey_Index,data);
    }

    /**
     * The key i - 2 keeps each entry's key equal to its list position. Example: after answering
     * question 1, survey_Index is 2, so the answer is keyed 0 and appended at position 0, where
     * get(0).get(0) finds it.
     */
    public static void addtoList(SurveyData surveyData, int i, List<Map<Integer, SurveyData>> list, Button next, Button previous) {
        Map<Integer, SurveyData> questionMap = new HashMap<Integer, SurveyData>();
        questionMap.put(i - 2, surveyData);
        list.add(questionMap);
        Previous_Survey_Index++;
        if(next.getText().toString().equalsIgnoreCase("NEXT")) previous.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when nextQuestion has just captured the page in capture mode and at least one
     * answer is stored. The captured answer is stored under key Previous_Survey_Index - 1,
     * replacing an existing entry if its question is already stored or appending it otherwise, and
     * then the page before it is redrawn.
     */
    public static void previousQuestions(Activity activity, List<Map<Integer, SurveyData>> mSurveyanswers, ArrayList<SurveyQues_BO> mSurveyList, TextView question, Button next, Button previous) {

        if(precsurveyData!=null){
            if (mSurveyanswers.size() > 0) {
                Map<Integer, SurveyData> questionMap = new HashMap<Integer, SurveyData>();
                questionMap.put(Previous_Survey_Index - 1, precsurveyData);

                boolean isPrevArrayChange = false;
                SurveyData existingAnswerObj = null;
                for (int i = 0; mSurveyanswers.size() > i; i++) {
                    existingAnswerObj = mSurveyanswers.get(i).get(i);
                    for (int j = 0; existingAnswerObj.surveyQuestionId.size() > j; j++) {
                        if(existingAnswerObj.surveyQuestionId.contains(precsurveyData.surveyQuestionId.get(j))){
                            isPrevArrayChange = true;
                        }
                    }
                }
                // Replacement targets position Previous_Survey_Index - 1, matching the key put in
                // the map above.
                if(isPrevArrayChange) mSurveyanswers.set(Previous_Survey_Index - 1, questionMap);
                else mSurveyanswers.add(questionMap);

                // The old views are cleared before createForm runs, because createForm only
                // appends.
                formLayout.removeAllViews();
                formLayout.invalidate();
                formLayout = (LinearLayout) activity.findViewById(R.id.listContainer);

                // Example: on page 3, survey_Index is 4 and Previous_Survey_Index is 3. After this
                // step survey_Index is 3 and Previous_Survey_Index is 2, so question 2 is drawn
                // from the answer at position 1, and the next forward step draws question 3.
                survey_Index = Previous_Survey_Index;
                Previous_Survey_Index--;

                question.setText("QUESTION " + Previous_Survey_Index + " of " + mSurveyList.size());
                createForm(activity, formLayout, mSurveyList, Previous_Survey_Index, mSurveyanswers.get(Previous_Survey_Index - 1).get(Previous_Survey_Index - 1)
                );

                // survey_Index 2 means question 1 is on screen, so Previous is hidden.
                if(survey_Index == 2) previous.setVisibility(View.GONE);
                else previous.setVisibility(View.VISIBLE);
                // Stepping back always leaves a later question, so the button goes back to Next
                // even if it read Submit.
                next.setText(StringsModel.getValue(StringsModel.next_btn));
            }
        }
    }
}
