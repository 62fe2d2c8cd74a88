/*
 * Runs the survey attached to the agenda item in AgendaDetailsDialog.agendaBo, one question at a
 * time. onCreateView resets SurveyMethods' static indexes, wires the Next/Submit and Previous
 * buttons, and requests the session survey when the network is available. The request callback
 * stores the survey id, title and parsed questions. It then either builds the form through
 * SurveyMethods.createDynamicForm or shows a no-survey or already-taken message. The buttons pass
 * the questions, the answer list and the views to SurveyMethods.nextQuestion and previousQuestions
 * alongside SurveyMethods' static flags. callSurveyResponse joins the collected answers into three
 * XML strings and posts them.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.SurveyQuestions;
import com.alrira.bo.SurveyQues_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.SurveyMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.SurveyData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONObject;

public class SessionSurveyFragment  extends BaseFragment  {
	/**
	 * Replaced by the parsed list on each successful response. The handlers read the field when
	 * clicked, so they see the new list.
	 */
	private ArrayList<SurveyQues_BO> mQuestions = new ArrayList<SurveyQues_BO>();
	private Button submit,cancel;
	private LinearLayout nodataLayout;
	private TextView no_results,seek_title,disclaimerTextView,readMore;
	private ProgressBar progressBar;
	/**
	 * Holds one single-entry map per stored answer, keyed by question index; addtoList with
	 * survey_Index 3 stores key 1.
	 */
	private List<Map<Integer, SurveyData>> SurysDataList = new ArrayList<Map<Integer, SurveyData>>();
	/**
	 * Not assigned in this class, so both handlers pass its default false to nextQuestion.
	 */
	private boolean canAddtoList;
	/**
	 * Static, so the heading and survey id are shared by every instance and outlive this fragment.
	 */
	static String surveyHeading = "";
	static int surveyId;
	private TextView surveyHeadingView;
	/**
	 * Kept as a field because the survey callback looks up listContainer in it after onCreateView
	 * has returned.
	 */
	private View view;

	
	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_survey_layout, container, false);

        // Both indexes restart at 1 each time the view is created.
        SurveyMethods.Previous_Survey_Index = 1;
        SurveyMethods.survey_Index = 1;
        
		nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
		disclaimerTextView = (TextView) view.findViewById(R.id.disclaimerText);
		readMore = (TextView) view.findViewById(R.id.read_more);

		surveyHeadingView = (TextView) view.findViewById(R.id.surveyheading);
		surveyHeadingView.setVisibility(View.GONE);
		cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings().optString(StringsModel.prev_btn));
		cancel.setVisibility(View.GONE);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		// Progress starts at 1; its maximum is set to the question count once the questions
		// arrive.
		progressBar.setProgress(1);
		seek_title = (TextView) view.findViewById(R.id.seek_title);

		no_results = (TextView) view.findViewById(R.id.nodataTextView);
		submit = (Button) view.findViewById(R.id.submit);
		submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
		submit.setTypeface(StaticData.typeface_bold);
		submit.setVisibility(View.GONE);
		cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings()
				.optString(StringsModel.prev_btn));
		cancel.setVisibility(View.GONE);
		// nextQuestion runs first, with isPrevious cleared, precsurveyData null and
		// SurveyQuestions.sessionId. previousQuestions then runs on the same answer list and
		// views.
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SurveyMethods.isPrevious = false;
				SurveyMethods.precsurveyData = null;
				SurveyMethods.nextQuestion(getActivity(),
						mQuestions, submit, SurysDataList, progressBar, canAddtoList,
						cancel, seek_title,"sessionsurvey",surveyId,SurveyQuestions.sessionId);
				SurveyMethods.previousQuestions(getActivity(), SurysDataList,
						mQuestions, seek_title, cancel, submit);
			}
		});

        // Offline, the disclaimer, the read-more link and the submit button are hidden and only an
        // alert is shown.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetConferenceSessionSurvey();
		} else {
            disclaimerTextView.setVisibility(View.GONE);
			readMore.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
			Utils.showNetworkOfFAlert(getActivity());
		}

		// Submit sets isPrevious true before nextQuestion. Unlike Previous, it passes the agenda
		// item's id as the session id.
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SurveyMethods.isPrevious = true;
				SurveyMethods.nextQuestion(getActivity(), mQuestions, submit,
						SurysDataList, progressBar, canAddtoList, cancel,
						seek_title, "sessionsurvey", surveyId,AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
			}
		});
        return view;
    }

	/**
	 * Stores an answer under survey_Index minus 2 and advances Previous_Survey_Index by one.
	 * Previous is shown only while the submit button reads NEXT, ignoring case.
	 */
	private void addtoList(SurveyData data) {
		Map<Integer, SurveyData> mymap = new HashMap<Integer, SurveyData>();
		mymap.put(SurveyMethods.survey_Index - 2, data);
		SurysDataList.add(mymap);

		SurveyMethods.Previous_Survey_Index = SurveyMethods.Previous_Survey_Index + 1;
		/* ===== make Previous button visible =======*/
		if (submit.getText().toString().equalsIgnoreCase("NEXT"))
			cancel.setVisibility(View.VISIBLE);
	}

	private void callGetConferenceSessionSurvey() {

            SurveyMethods.callGetConferenceSessionSurvey(getActivity(), AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(),new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error, JSONObject json) {
				JSONObject jObject1;
                // retval defaults to 0, so an error response reaches the mQuestions check with an
                // emptied list and shows the no-survey text beneath the alert.
                int retval = 0;
                String disclaimerText = "";
				try {
                    mQuestions.clear();
					// A null or blank error string counts as success.
					if (error != null&&error.trim().length()>0) {
						Utils.showAlertDialog(getActivity(), error);
					} else {
					    jObject1 = json.optJSONObject("ResultData");
                        // A non-zero retVal leads to the already-taken branch below.
                        retval = jObject1.optInt("retVal",0);
						disclaimerText = jObject1.optString("DisclaimerText");
						surveyId = jObject1.optInt("surveyId");
						surveyHeading = jObject1.optString("surveyTitle");
						mQuestions = SurveyMethods.pareseQuestions(jObject1);
					}
                    if(retval ==0) {

                        if (mQuestions.size() > 0) {
                            submit.setVisibility(View.VISIBLE);
                            submit.setText(StringsModel.getValue(StringsModel.next_btn));
                            if(disclaimerText!=null&&disclaimerText.trim().length()>0) {
                                disclaimerTextView.setText(Utils.convertHTMLTEXT(disclaimerText));
                                disclaimerTextView.setVisibility(View.VISIBLE);
                                Utils.checkAndDisplayReadMore(getActivity(),readMore,disclaimerTextView);
                            }
                            // The progress maximum equals the question count, so five questions
                            // give steps 1 to 5.
                            progressBar.setMax(mQuestions.size());
                            // With a single question the first button already reads submit instead
                            // of next.
                            if (mQuestions.size() == 1)
                                submit.setText(StringsModel
                                        .getValue(StringsModel.submit_btn));

                            SurveyMethods.createDynamicForm(
                                    getActivity(),
                                    null,
                                    seek_title, mQuestions);
                            nodataLayout.setVisibility(View.GONE);

                            // The form becomes visible through the static SurveyMethods.formLayout
                            // once createDynamicForm has run on the questions.
                            SurveyMethods.formLayout
                                    .setVisibility(View.VISIBLE);
                        } else {
                           // tab 7 holds the evaluations
                           if(Utils.getTabDPNameById(7).toLowerCase(Locale.getDefault()).contains("eval"))
                               no_results.setText(StringsModel
                                       .getStrings().optString(
                                               StringsModel.no_eval_found));
                           else
                               no_results.setText(StringsModel
                                       .getStrings().optString(
                                               StringsModel.no_survey_found));
                            nodataLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
						// On this path formLayout is taken from this fragment's
						// listContainer before it is cleared and hidden.
						SurveyMethods.formLayout = (LinearLayout) view.findViewById(R.id.listContainer);
						SurveyMethods.formLayout.removeAllViews();
						SurveyMethods.formLayout
								.setVisibility(View.GONE);
                        // This is the same test as in the empty case. A tab 7 name such as
                        // "Session Evaluation" selects the eval wording; anything else selects the
                        // survey wording.
                        if(Utils.getTabDPNameById(7).toLowerCase(Locale.getDefault()).contains("eval"))
                            no_results.setText(StringsModel
                                    .getStrings().optString(
                                            StringsModel.alert_eval_already_taken));
                        else
                            no_results.setText(StringsModel
                                    .getStrings().optString(
                                            StringsModel.alert_survey_already_taken));

						nodataLayout.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					// A missing ResultData throws at the optInt call and ends here, leaving the
					// views as they were.
					e.printStackTrace();
				}
			}

		});
	}

	

	/**
	 * Concatenates each answer's options, text and comments fragments in list order and wraps each
	 * set in Survey/Options tags; with no answers, three empty wrappers are sent.
	 */
	void callSurveyResponse() {
		StringBuffer optionsBuffer = new StringBuffer();
		StringBuffer textBuffer = new StringBuffer();
		StringBuffer commentsBuffer = new StringBuffer();

		for (int i = 0; i < SurysDataList.size(); i++) {
			SurveyData data = SurysDataList.get(i).get(i);
			optionsBuffer.append(data.optionsXMLData);
			textBuffer.append(data.textXMLData);
			commentsBuffer.append(data.commentsXMLData);
		}
		String optionXMLData = "<Survey><Options>" + optionsBuffer.toString() + "</Options></Survey>";
		String textXMLData = "<Survey><Options>" + textBuffer.toString() + "</Options></Survey>";
		String CommentXMLData = "<Survey><Options>" + commentsBuffer.toString() + "</Options></Survey>";

		SurveyMethods.callUpdateResponse(getActivity(), "sessionsurvey",
				surveyId, AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(),
				optionXMLData, textXMLData, CommentXMLData, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String json) {
                        // Only a reply containing "success", ignoring case, clears the form and
                        // questions and shows the reply itself as the message. Any other reply
                        // leaves the survey on screen.
                        if((json.toLowerCase(Locale.getDefault()).contains("success"))){
                            SurveyMethods.formLayout.removeAllViews();
                            SurveyMethods.formLayout.setVisibility(View.GONE);
                            submit.setVisibility(View.GONE);
                            disclaimerTextView.setVisibility(View.GONE);
                            no_results.setText(json);
                            nodataLayout.setVisibility(View.VISIBLE);
                            mQuestions.clear();
                        }
                    }
                });

	}

	@Override
	public void onResume() {
        super.onResume();
    }
}
