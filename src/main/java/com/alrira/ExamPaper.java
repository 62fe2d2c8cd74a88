/*
 * Runs a timed multiple-choice exam screen. It fetches questions from a REST service, posts the
 * chosen options as small XML documents, and then loads the results for the results screen. The
 * static fields set before launch choose between two modes: when canDisplayAllQuestions is true,
 * every question is fetched once and shown as a TextView plus RadioGroup pair in one scroll view
 * and submitted together; otherwise one question is fetched per number and each answer is posted
 * before the next fetch. Question and option ids travel as Android view ids, so submission reads
 * them back from the views. A single CountDownTimer is started after the first question load,
 * cancelled and nulled around every request, and rebuilt from the seconds that onTick wrote into
 * timeLeft. When it expires, performOnFinished submits what is there, at once if the screen is
 * visible or later from onResume, and finishExamTask fills ExamResult's statics and leaves for
 * ExamResult or ExamsList.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrira.bo.ExamResultBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamPaper extends BaseActivityForNoMenu {

    /**
     * Holds the current timer, or null. Every path that stops it cancels it, sets it to null and
     * clears timerHasStarted, so the next start builds a new timer from the seconds held in
     * timeLeft.
     */
    private CountDownTimer countDownTimer;
    /**
     * Static inputs read by onCreate, so they must be assigned before the activity starts. desc
     * must be non-null because its length is read directly, while logo may be null or blank, which
     * hides the logo; logo is also handed on to ExamResult.
     */
    static String subjectString, desc, logo;
    /**
     * Becomes true once any answer is posted in one-by-one mode. It decides whether leaving the
     * last question unanswered may still end the exam or only shows a prompt.
     */
    boolean answeredAtLeastOneQuestion = false;
    private TextView subjectName, descText, readMore;
    private TextView question;
    private ProgressBar progressBar;
    private ImageView backButton;
    private RadioGroup options;
    private Button previous, next;
    private TextView timeElapsed, queNumberText;
    /**
     * 1-based number of the question shown in one-by-one mode, sent as questionNumber. The next
     * handler increments it before deciding what to do, so a value one past totalNumberofQuestions
     * means the user has just left the last question.
     */
    private int presentQuestion = 1;
    /**
     * Maps question id to question text for all-at-once mode. LinkedHashMap keeps the server
     * order, which becomes the displayed numbering 1), 2) and so on.
     */
    private LinkedHashMap<Integer, String> dynamicQuestionsMap = new LinkedHashMap<>();
    /**
     * Maps question id to its option list. All-at-once mode fills it for every question;
     * one-by-one mode replaces the entry of the question just fetched.
     */
    private LinkedHashMap<Integer, ArrayList<AnswersBO>> dynamicAnswerssMap = new LinkedHashMap<>();
    /**
     * True only while countDownTimer is running. It is checked before each start so that a running
     * timer is never started twice.
     */
    private boolean timerHasStarted = false;
    /**
     * Tick period of 1,000 ms, so the time label updates once per second.
     */
    private final long interval = 1 * 1000;
    /**
     * timeLeft starts as the limit in minutes. Once the timer ticks, it holds the seconds
     * remaining.
     */
    static int totalNumberofQuestions, examId, timeLeft;
    /**
     * Chooses the mode: true shows all questions at once with a single submit button, false pages
     * through questions with previous and next.
     */
    static boolean canDisplayAllQuestions;
    /**
     * dynamicLayout holds the all-at-once question list and staticLayout the single-question
     * views; onCreate makes exactly one of them visible.
     */
    private ScrollView dynamicLayout, staticLayout;
    /**
     * isInSameScreen is true between onResume and onStop. isTimerCompleted records a timer expiry
     * that happened while the screen was stopped, so onResume can submit then instead.
     */
    private boolean isInSameScreen = false, isTimerCompleted = false;

    /**
     * These result fields are filled by finishExamTask from the last ExamResults row and copied to
     * ExamResult before it starts.
     */
    String correctAnswers;
    /**
     * Question and QuestionId hold the question last loaded in one-by-one mode. They survive
     * between fetches, so a fetch that yields no rows leaves the previous question's text and id
     * in place for rendering.
     */
    String Question = "";
    String maxQuestions;
    String examdate;
    String QuestionId = "";
    String attempedQuestions = "";
    String title;
    int maxMarks;
    int score;
    String percentageOfMarks;


    public ExamPaper() {
    }

    /**
     * Binds the views, fills the exam header from the static inputs, loads questions in the chosen
     * mode and wires the buttons. The whole setup sits in one try, so an exception at any step is
     * printed and the remaining setup is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceOreoSetting.changeOreoOrentation(this);


        try {
            setContentView(R.layout.exampaper);
            // Stretches the window to fill the screen in both directions once the layout is set.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.exam_paper_title));
            new TrackDetails(ExamPaper.this, "TestPaper");

            subjectName = (TextView) findViewById(R.id.testtitle);
            descText = (TextView) findViewById(R.id.desc);
            readMore = (TextView) findViewById(R.id.read_more);
            subjectName.setTypeface(StaticData.typeface_bold);
            descText.setTypeface(StaticData.typeface_regular);


            subjectName.setText(Utils.convertHTMLTEXT(subjectString));
            // An empty description hides the text. Otherwise it is rendered from HTML and passed
            // with the read-more view to Utils.checkAndDisplayReadMore.
            if (desc.length() > 0) {
                descText.setText(Utils.convertHTMLTEXT(desc));
                Utils.checkAndDisplayReadMore(ExamPaper.this, readMore, descText);
            } else {
                descText.setVisibility(View.GONE);
            }

            ImageView logoImage = (ImageView) findViewById(R.id.logo);
            // The logo URL is trimmed before loading, and nologo2 is shown while it loads and if
            // it fails. A null or blank URL hides the image altogether.
            if ((logo != null) && (logo.trim().length() > 0)) {
                Picasso.with(this).load(logo.trim()).error(R.drawable.nologo2).placeholder(R.drawable.nologo2).into(logoImage);
            } else {
                logoImage.setVisibility(View.GONE);
            }

            timeElapsed = (TextView) findViewById(R.id.timeelapsed);
            // A limit of 0 means no time limit: the label is hidden, and the question loaders
            // never start the timer because they require timeLeft > 0.
            if (timeLeft == 0) {
                timeElapsed.setVisibility(View.GONE);
            }
            question = (TextView) findViewById(R.id.question);
            backButton = (ImageView) findViewById(R.id.closeView);
            options = (RadioGroup) findViewById(R.id.options);
            dynamicLayout = (ScrollView) findViewById(R.id.dynamiclayout);
            staticLayout = (ScrollView) findViewById(R.id.staticlayout);
            previous = (Button) findViewById(R.id.previous);
            previous.setText(StringsModel.getStrings().optString(StringsModel.previous_btn));
            next = (Button) findViewById(R.id.next);
            next.setText(StringsModel.getStrings().optString(StringsModel.next_btn));
            previous.setTypeface(StaticData.typeface_bold);
            next.setTypeface(StaticData.typeface_bold);

            queNumberText = (TextView) findViewById(R.id.seek_title);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);


            // All-at-once mode hides the single-question layout and the previous button, and turns
            // next into a submit button without its arrow icon.
            if (canDisplayAllQuestions) {
                dynamicLayout.setVisibility(View.VISIBLE);
                staticLayout.setVisibility(View.GONE);
                previous.setVisibility(View.GONE);
                next.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
                next.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                next.setVisibility(View.VISIBLE);

                // Without a network the questions are never requested. Because only the loaders
                // start the timer, no countdown runs either.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    getAllQuestions();

                } else {
                    Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                }


            } else {
                // Paging mode shows the single-question layout; getOneByOneQuestion later sets
                // which of previous and next are visible for the current number.
                dynamicLayout.setVisibility(View.GONE);
                staticLayout.setVisibility(View.VISIBLE);
                previous.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);

                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    getOneByOneQuestion();

                } else {
                    Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                }

            }

            // The close icon leaves the screen the same way as the system back key.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();


                }
            });


            // Goes back one question without posting the current selection. The network check
            // comes first, so presentQuestion is only decremented when the fetch will be made. The
            // timer is cancelled during the fetch and rebuilt from the seconds left once the
            // question is shown, so loading time is not counted.
            previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        presentQuestion--;

                        if (timerHasStarted) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = null;
                            timerHasStarted = false;
                        }
                        getOneByOneQuestion();

                    } else {
                        Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    }

                }
            });

            // In all-at-once mode this is the submit button. In paging mode it posts the current
            // answer, skips an unanswered question, or ends the exam after the last one.
            next.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    if (canDisplayAllQuestions) {
                        // collect the selected option of every question
                        StringBuffer options = new StringBuffer();
                        options.append("<Exam><Options>");
                        // dynamicLayout holds one LinearLayout whose children alternate between a
                        // question TextView and its RadioGroup. The id read from a TextView is
                        // therefore the one used for the group that follows it.
                        for (int e = 0; e < dynamicLayout.getChildCount(); e++) {
                            View childView = dynamicLayout.getChildAt(e);

                            if (childView instanceof LinearLayout) {


                                LinearLayout childLayout = (LinearLayout) childView;

                                String currentQuestionId = "";

                                for (int linearCount = 0; linearCount < childLayout.getChildCount(); linearCount++) {
                                    // getClass().toString() yields text such as "class
                                    // android.widget.TextView". The radio buttons sit inside the
                                    // groups rather than directly in this layout, so only the
                                    // question labels and the groups match these checks.
                                    if (childLayout.getChildAt(linearCount).getClass().toString().contains("android.widget.TextView")) {
                                        currentQuestionId = String.valueOf(childLayout.getChildAt(linearCount).getId());
                                    } else if (childLayout.getChildAt(linearCount).getClass().toString().contains("android.widget.RadioGroup")) {
                                        // A button's view id is its OptionId, so the checked id is
                                        // sent as it is; -1 means nothing was chosen in this
                                        // group.
                                        int selectedId = ((RadioGroup) childLayout.getChildAt(linearCount)).getCheckedRadioButtonId();
                                        if (selectedId == -1) {
                                            // One unanswered question stops the whole submit
                                            // before the timer is touched, so the countdown keeps
                                            // running while the user completes it.
                                            Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.alert_fill_all_details));
                                            return;
                                        }
                                        // getUserId() is parsed with Integer.valueOf, so it must
                                        // be a decimal integer string. Each answered group adds
                                        // one element such as <Option PersonId="7" QuestionId="12"
                                        // OptionId="40" />.
                                        options.append("<Option PersonId=\"" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "\" QuestionId=\"" + currentQuestionId + "\" OptionId=\"" + selectedId + "\" />");
                                    }
                                }

                            }
                        }
                        options.append("</Options></Exam>");


                        // The timer is paused while the answers are posted. If there is no
                        // network, or the post returns an error message, restartTimer continues
                        // the countdown from the seconds left.
                        if (timerHasStarted) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = null;
                            timerHasStarted = false;
                        }


                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            updateUserResponseAllQuestion(options.toString());
                        } else {
                            Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            restartTimer();
                        }


                    } else {
                        // Incremented first so that the checks below can compare presentQuestion -
                        // 1 with the total, and so that a fetch asks for the next number. The
                        // offline, failed-post and never-answered-last paths decrement it again.
                        presentQuestion++;
                        // more questions
                        if ((options.getCheckedRadioButtonId()) != -1) {
                            // answered the current question, perform calls
                            if (timerHasStarted) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                countDownTimer = null;
                                timerHasStarted = false;
                            }
                            // From here the exam counts as attempted, which later lets an
                            // unanswered last question end the exam.
                            answeredAtLeastOneQuestion = true;

                            // question's view id was set to the loaded QuestionId, and the checked
                            // id is the OptionId. For example, question id 12 with option 40
                            // selected posts QuestionId="12" OptionId="40".
                            StringBuffer buffer = new StringBuffer().append("<Exam><Options>")
                                    .append("<Option PersonId=\"" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "\" QuestionId=\"" + question.getId() + "\" OptionId=\"" + options.getCheckedRadioButtonId() + "\" />")
                                    .append("</Options></Exam>");
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                updateUserResponseOneByOneQuestion(buffer.toString(), question.getId());
                            } else {
                                // Undo the increment and resume the countdown, leaving the user on
                                // the same question.
                                presentQuestion--;
                                Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                restartTimer();
                            }
                        } else {
                            // current question not answered
                            if (totalNumberofQuestions == (presentQuestion - 1)) {
                                // Example: with 5 questions, on number 5 with nothing checked,
                                // presentQuestion is now 6 and 5 == 6 - 1, so the user was on the
                                // last question. If no answer has been posted yet, the increment
                                // is undone and a prompt asks for an answer.
                                if (!answeredAtLeastOneQuestion) {
                                    // user on last question, not answered

                                     presentQuestion--;
                                    Utils.showAlertDialog(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.plz_ans_the_que_to_continue));


                                } else {
                                    // user has been attempted atleast one question


                                    if (timerHasStarted) {
                                        // At least one answer was posted, so an unanswered last
                                        // question ends the exam: the timer stops and results are
                                        // fetched without posting anything for this question.
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        countDownTimer = null;
                                        timerHasStarted = false;
                                    }

                                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                        finishExamTask();
                                    } else {
                                        Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                    }

                                }
                            } else {
                                // user not on the last question and chose not to answer it. let user to see next question
                                // no need of updating user response
                                if (timerHasStarted) {
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    countDownTimer = null;
                                    timerHasStarted = false;
                                }

                                // A skipped middle question posts nothing and fetches the next
                                // number. For example, leaving 3 of 5 unanswered makes
                                // presentQuestion 4, and the countdown resumes once that question
                                // loads.
                                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                    getOneByOneQuestion();
                                } else {
                                    Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }

                            }
                        }
                    }
                }
            });

            // timeLeft is read here as minutes, so 30 gives 30 * 60 * 1000 = 1,800,000 ms. The
            // product is computed in int before it widens to long, so it stays exact only up to
            // 35,791 minutes. The timer is only created here. It starts after the first question
            // load in getAllQuestions or getOneByOneQuestion.
            final long millisInFuture = (timeLeft * 60) * 1000;

            countDownTimer = new MyCountDownTimer(millisInFuture, interval);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the countdown after a failed submission. A nulled timer is rebuilt from timeLeft
     * read as seconds, using a long multiply, so 95 seconds left gives 95,000 ms. If the timer
     * from onCreate exists but was never started, it starts with its full length instead. The
     * method does nothing when there is no limit or a timer is already running.
     */
    private void restartTimer() {
        if (timeLeft > 0 && !timerHasStarted) {
            if (countDownTimer == null) {
                countDownTimer = new MyCountDownTimer((long) timeLeft * 1000, interval);
            }
            countDownTimer.start();
            timerHasStarted = true;
        }
    }

    /**
     * Empties both question maps before the activity finishes. The view tree and the static inputs
     * are left as they are.
     */
    public void ClearAll() {
        dynamicQuestionsMap.clear();
        dynamicAnswerssMap.clear();
        return;
    }

    /**
     * Fetches every question and option of the exam in one GET and fills the two maps. It then
     * builds one numbered label and radio group per question inside a new LinearLayout, adds that
     * layout to dynamicLayout and starts the timer. The progress indicator is shown before the
     * call and hidden first thing in the callback.
     */
    @SuppressWarnings("deprecation")
    private void getAllQuestions() {
        Utils.showProgessBar(ExamPaper.this, true);

        RESTServiceCall.callGETMethod(ExamPaper.this,
                "Exam/GetExamQuestions?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&examId=" + examId, null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String resultText, JSONObject response) {
                        Utils.showProgessBar(ExamPaper.this, false);

                        try {
                            // A non-empty resultText is treated as an error message and shown;
                            // response is only read when resultText is empty.
                            if (resultText != null && resultText.trim().length() > 0) {
                                Utils.showAlertDialog(ExamPaper.this, resultText);
                            } else if (response != null) {
                                JSONObject result = response.optJSONObject("ResultData");
                                if (result != null && result.optString("Data") != null) {
                                    // get the questions from the json array
                                    JSONObject dataObject = null;

                                    JSONObject questionObject = null;
                                    JSONArray questionArray = null;

                                    JSONObject optionObject = null;
                                    JSONArray optionArray = null;

                                    ArrayList<AnswersBO> answers = new ArrayList<>();

                                    // getJSONObject and getJSONArray throw JSONException when a
                                    // key is missing or of another type. That jumps to the outer
                                    // catch and skips the view building below, so neither a layout
                                    // nor a timer appears.
                                    dataObject = result.getJSONObject("Data");

                                    questionArray = dataObject.getJSONArray("ExamQuestions");
                                    // If a QuestionId appears twice, the map keeps its first
                                    // position but the last question text.
                                    for (int e = 0; e < questionArray.length(); e++) {
                                        questionObject = questionArray.optJSONObject(e);
                                        dynamicQuestionsMap.put(questionObject.optInt("QuestionId"),
                                                questionObject.optString("Question"));
                                    }

                                    optionArray = dataObject.getJSONArray("ExamQuestionOptions");
                                    // Options must arrive grouped by QuestionId, because when the
                                    // key already exists the loop appends to the list it created
                                    // last, not to the list stored under that key. Rows for
                                    // question 12, 12, then 13 give question 12 a two-item list
                                    // and 13 a new one.
                                    for (int e = 0; e < optionArray.length(); e++) {
                                        optionObject = optionArray.optJSONObject(e);
                                        if (!dynamicAnswerssMap.containsKey(optionObject.optInt("QuestionId"))) {
                                            // none existing key, create a new array list and add it to map
                                            answers = new ArrayList<AnswersBO>();
                                        }
                                        AnswersBO answer = new AnswersBO();
                                        // optInt gives 0 for a missing or non-numeric OptionId,
                                        // and any value not above 0 is stored as 0. The stored
                                        // value then becomes the radio button's view id.
                                        if (optionObject.optInt("OptionId") > 0) {
                                            answer.setAnswerId(optionObject.optInt("OptionId"));
                                        } else {
                                            answer.setAnswerId(0);
                                        }
                                        answer.setAnswerString(optionObject.optString("OptionText"));
                                        answers.add(answer);
                                        // Putting the same list object again changes nothing for
                                        // an existing key and stores the list for a new one.
                                        dynamicAnswerssMap.put(optionObject.optInt("QuestionId"), answers);

                                    }

                                }
                            }
                            // This build also runs after an error message or an empty response,
                            // giving an empty layout while still starting the timer; only a
                            // parsing exception above skips it.
                            try {
                                LinearLayout mainLayout = new LinearLayout(ExamPaper.this);
                                mainLayout.setOrientation(LinearLayout.VERTICAL);
                                // The padding is given in raw pixels, not dp.
                                mainLayout.setPadding(16, 0, 16, 0);
                                mainLayout.removeAllViews();


                                // set the values, each values has a question and list of answers.
                                int presentQuestionNumber = 1;
                                // Iteration follows map insertion order, so labels are numbered by
                                // server order: the third id read is shown as "3) ..." whatever
                                // its QuestionId is.
                                for (Integer questionId : dynamicQuestionsMap.keySet()) {
                                    String questionText = dynamicQuestionsMap.get(questionId);

                                    TextView questionTextView = new TextView(ExamPaper.this);
                                    questionTextView.setText(presentQuestionNumber + ") " + questionText);
                                    // The label's view id becomes the QuestionId, which the submit
                                    // button and performOnFinished read back as the id to send.
                                    questionTextView.setId(questionId);
                                    questionTextView.setTypeface(StaticData.typeface_bold);
                                    questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                                    questionTextView.setTextColor(ContextCompat.getColor(ExamPaper.this, R.color.slate));
                                    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    tvParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.padding_double), 0, 0);
                                    questionTextView.setLayoutParams(tvParams);


                                    // get options
                                    ArrayList<AnswersBO> currentAnswers = dynamicAnswerssMap.get(questionId);
                                    RadioGroup withRadioButtons = new RadioGroup(ExamPaper.this);
                                    LinearLayout.LayoutParams tr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    tr.setMargins(getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
                                    withRadioButtons.setLayoutParams(tr);


                                    View view1 = new View(ExamPaper.this);
                                    LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height));
                                    view1.setLayoutParams(viewParams);
                                    view1.setBackgroundColor(ContextCompat.getColor(ExamPaper.this, R.color.gray));
                                    // A divider is the group's first child and another follows
                                    // each button. Plain Views inside a RadioGroup take no part in
                                    // checking.
                                    withRadioButtons.addView(view1);


                                    RadioButton radioButton;
                                    LinearLayout.LayoutParams rbParams;
                                    // A question with no option rows has no map entry. In that
                                    // case currentAnswers is null, size() throws, and the catch
                                    // below ends the build before dynamicLayout receives any view.
                                    for (int rbs = 0; rbs < currentAnswers.size(); rbs++) {
                                        radioButton = new RadioButton(ExamPaper.this);
                                        rbParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // The button's view id is the OptionId, which is what
                                        // getCheckedRadioButtonId returns at submit time.
                                        radioButton.setId(currentAnswers.get(rbs).getAnswerId());
                                        radioButton.setText(currentAnswers.get(rbs).getAnswerString());
                                        radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                        radioButton.setTextColor(ContextCompat.getColor(ExamPaper.this, R.color.slate));
                                        rbParams.setMargins(getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
                                        radioButton.setLayoutParams(rbParams);

                                        // When Utils.hasKitkat() is true, the button is laid out
                                        // right to left while its text keeps left gravity.
                                        if (Utils.hasKitkat()) {
                                            radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                        }


                                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                getResources().getDimensionPixelSize(R.dimen.text_size));
                                        radioButton.setTypeface(StaticData.typeface_regular);

                                        withRadioButtons.addView(radioButton);

                                        View seperator = new View(ExamPaper.this);
                                        seperator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                getResources().getDimensionPixelSize(R.dimen.divider_height)));
                                        seperator.setBackgroundColor(ContextCompat.getColor(ExamPaper.this, R.color.gray));
                                        withRadioButtons.addView(seperator);
                                    }


                                    mainLayout.addView(questionTextView);
                                    mainLayout.addView(withRadioButtons);

                                    presentQuestionNumber++;
                                }

                                // ScrollView takes a single direct child, which is why the whole
                                // question list is wrapped in mainLayout before being added.
                                dynamicLayout.addView(mainLayout);


                                // The timer starts only when a limit exists and no timer is
                                // running. On the first load this is the unstarted timer built in
                                // onCreate.
                                if (timeLeft > 0) {
                                    if (!timerHasStarted) {
                                        if (countDownTimer == null) {
                                            // This runs only after a running timer was cancelled
                                            // and set to null. By then onTick has overwritten
                                            // timeLeft with the seconds still left, so the value
                                            // is read as seconds: 1,799 left gives a new timer of
                                            // 1,799,000 ms, which continues the countdown rather
                                            // than restarting it.
                                            final long millisInFuture = (timeLeft) * 1000;
                                            countDownTimer = new MyCountDownTimer(millisInFuture, interval);
                                        }
                                        countDownTimer.start();
                                        timerHasStarted = true;
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException jse) {
                            jse.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches question number presentQuestion together with the option this person chose before.
     * The response has one row per option of that question, each repeating the question fields. A
     * finally block then updates the counter, the buttons, the question text and the radio
     * buttons, and restarts the timer, even after a failure.
     */
    @SuppressWarnings("deprecation")
    private void getOneByOneQuestion() {
        Utils.showProgessBar(ExamPaper.this, true);


        // A Uri.Builder holding only query parameters yields just the encoded query, such as
        // "?conferenceId=3&questionNumber=2&personId=7&examId=9", which is appended to the path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("questionNumber", String.valueOf(presentQuestion));
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("examId", String.valueOf(examId));


        RESTServiceCall.callGETMethod(ExamPaper.this, "Exam/GetExamQuestionByQuestion" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String resultText, JSONObject response) {
                Utils.showProgessBar(ExamPaper.this, false);

                try {
                    if (resultText != null && resultText.trim().length() > 0) {
                        Utils.showAlertDialog(ExamPaper.this, resultText);
                    } else if (response != null) {
                        JSONObject result = response.optJSONObject("ResultData");
                        if (result != null && result.optString("Data") != null) {
                            // get the questions from the json array
                            JSONObject dataObject = null;

                            JSONArray questionArray = null;

                            ArrayList<AnswersBO> answers = new ArrayList<>();

                            dataObject = result.getJSONObject("Data");

                            questionArray = dataObject.getJSONArray("ExamQuestions");
                            for (int e = 0; e < questionArray.length(); e++) {

                                if (questionArray.getJSONObject(e) != null) {

                                    JSONObject questionData = questionArray.getJSONObject(e);

                                    // Every row repeats the question fields, so after the loop
                                    // these hold the last row's values.
                                    Question = questionData.optString("Question");
                                    QuestionId = questionData.optString("QuestionId").trim();
                                    // An empty id becomes "0" so that the parseInt calls here and
                                    // in the finally block get a number.
                                    if (QuestionId.trim().length() == 0) {
                                        QuestionId = "0";
                                    }

                                    AnswersBO answer = new AnswersBO();

                                    if (questionData.optString("OptionId").trim().length() == 0) {
                                        answer.setAnswerId(0);
                                    } else {
                                        // A non-numeric OptionId or AnsweredOption makes parseInt
                                        // throw. The catch prints it, and the finally block still
                                        // renders whatever was stored.
                                        answer.setAnswerId(Integer.parseInt(questionData.optString("OptionId").trim()));
                                    }
                                    answer.setAnswerString(questionData.optString("OptionText"));
                                    // AnsweredOption is the option this person chose earlier, or 0
                                    // when empty; it is used below to pre-check that button.
                                    if (questionData.optString("AnsweredOption").trim().length() == 0) {
                                        answer.setAnsweredOption(0);
                                    } else {
                                        answer.setAnsweredOption(Integer.parseInt(questionData.optString("AnsweredOption").trim()));
                                    }

                                    answers.add(answer);
                                    // The list is put again under the same key for each row.
                                    // Because answers is new on every call, this replaces any list
                                    // stored on an earlier visit to this question.
                                    dynamicAnswerssMap.put(Integer.parseInt(QuestionId), answers);

                                }
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                // Runs after success and failure alike, so the counter and buttons always follow
                // presentQuestion. When nothing new was parsed, the previous question is shown
                // again under the new number. On a first load with no rows, QuestionId is still
                // empty, so parseInt throws at setId and the catch skips the options and the
                // timer.
                try {
                    // The bar runs from 0 to totalNumberofQuestions, so question 3 of 10 fills it
                    // to 3/10.
                    progressBar.setMax(totalNumberofQuestions);
                    progressBar.setProgress(presentQuestion);
                    ArrayList<Integer> qprogess = new ArrayList<>();
                    qprogess.add(presentQuestion);
                    qprogess.add(totalNumberofQuestions);
                    // The format string receives presentQuestion and then totalNumberofQuestions
                    // as its two arguments.
                    queNumberText.setText(String.format(StringsModel.getValue(StringsModel.question_number_of_total),
                            qprogess.toArray()));

                    // On the last question, next becomes finish without an icon, and previous is
                    // shown unless the exam has only one question.
                    if (totalNumberofQuestions == presentQuestion) {
                        // on last question
                        next.setText(StringsModel.getStrings().optString(StringsModel.finish));
                        next.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        next.setVisibility(View.VISIBLE);
                        if (totalNumberofQuestions != 1) {
                            // more than 1 question is available
                            previous.setVisibility(View.VISIBLE);
                        } else {
                            previous.setVisibility(View.GONE);
                        }
                    } else {
                        // The first of several questions shows next with the fast-forward icon and
                        // hides previous. Every other number falls to the final else, which shows
                        // both buttons.
                        if (presentQuestion == 1) {
                            // on the first question
                            next.setText(StringsModel.getStrings().optString(StringsModel.next));
                            next.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    android.R.drawable.ic_media_ff, 0);
                            previous.setVisibility(View.GONE);
                            next.setVisibility(View.VISIBLE);
                        } else if (totalNumberofQuestions == 1 && presentQuestion == 1) {
                            next.setText(StringsModel.getStrings().optString(StringsModel.finish));
                            next.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            next.setVisibility(View.VISIBLE);
                            previous.setVisibility(View.GONE);
                        } else {
                            next.setText(StringsModel.getStrings().optString(StringsModel.next));
                            next.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    android.R.drawable.ic_media_ff, 0);
                            next.setVisibility(View.VISIBLE);
                            previous.setVisibility(View.VISIBLE);
                        }
                    }


                    // check(-1) clears the group's checked id, so a selection made on the previous
                    // question is not reported for this one.
                    options.removeAllViews();
                    options.check(-1);
                    options.invalidate();
                    RadioButton radioButton;
                    question.setText(presentQuestion + ") " + Question);
                    // The question view's id now carries the QuestionId that the next handler
                    // posts.
                    question.setId(Integer.parseInt(QuestionId.trim()));

                    // currentAnswers is null when no options are stored under this id. size() then
                    // throws, and the catch skips rendering options and starting the timer.
                    ArrayList<AnswersBO> currentAnswers = dynamicAnswerssMap.get(Integer.parseInt(QuestionId.trim()));


                    View view1 = new View(ExamPaper.this);
                    view1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
                    view1.setBackgroundColor(ContextCompat.getColor(ExamPaper.this, R.color.gray));
                    options.addView(view1);
                    for (int rbs = 0; rbs < currentAnswers.size(); rbs++) {
                        radioButton = new RadioButton(ExamPaper.this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        radioButton.setId(currentAnswers.get(rbs).getAnswerId());
                        radioButton.setText(currentAnswers.get(rbs).getAnswerString());

                        radioButton.setTextColor(ContextCompat.getColor(ExamPaper.this, R.color.slate));
                        radioButton.setTypeface(StaticData.typeface_regular);
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                        params.setMargins(getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double), getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
                        radioButton.setLayoutParams(params);

                        if (Utils.hasKitkat()) {
                            radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                        }

                        radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        // A previously saved answer is pre-checked, and RadioGroup.addView records
                        // a checked button as the group's selection, so pressing next resubmits
                        // it. With AnsweredOption 0, no button is checked unless an option's own
                        // id was also stored as 0.
                        if (currentAnswers.get(rbs).getAnswerId() == currentAnswers.get(rbs).getAnsweredOption()) {
                            radioButton.setChecked(true);
                        } else {
                            radioButton.setChecked(false);
                        }

                        options.addView(radioButton);

                        View view = new View(ExamPaper.this);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
                        view.setBackgroundColor(ContextCompat.getColor(ExamPaper.this, R.color.gray));
                        options.addView(view);
                    }

                    if (timeLeft > 0) {
                        if (!timerHasStarted) {
                            if (countDownTimer == null) {
                                // Same rule as in getAllQuestions. On the first load the timer
                                // from onCreate (minutes) is started. After navigation a new timer
                                // is built from the seconds left, which onTick stored in
                                // timeLeft.
                                final long millisInFuture = (timeLeft) * 1000;
                                countDownTimer = new MyCountDownTimer(millisInFuture, interval);
                            }
                            countDownTimer.start();
                            timerHasStarted = true;
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                }


            }
        });
    }


    /**
     * Posts one answer as JSON holding examId, the XML options string, questionId and personId. On
     * an error message, the increment made by the next handler is undone and the countdown
     * resumes. On success, it either ends the exam after the last question or fetches the next
     * one, and that load restarts the timer.
     */
    private void updateUserResponseOneByOneQuestion(String options, int questionId) {
        try {
            Utils.showProgessBar(ExamPaper.this, true);


            // send specific answers
            JSONObject param = new JSONObject();
            param.put("examId", examId);
            param.put("options", options);
            param.put("questionId", questionId);
            param.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));

            RESTServiceCall.callPostMethod(ExamPaper.this, "Exam/UpdateUserResponseQbyQ", param, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String resultText, JSONObject response) {

                    Utils.showProgessBar(ExamPaper.this, false);
                    try {
                        if (resultText != null && resultText.trim().length() > 0) {
                            presentQuestion--;
                            Utils.showAlertDialog(ExamPaper.this, resultText);
                            restartTimer();
                        } else if (response != null) {
                            response.optJSONObject("ResultData");

                            try {

                                // presentQuestion was already advanced, so equality with
                                // presentQuestion - 1 means the posted answer was for the last
                                // question.
                                if (totalNumberofQuestions == (presentQuestion - 1)) {
                                    // on last question
                                    if (!answeredAtLeastOneQuestion) {
                                        //current user hasn't attempted any question
                                        Utils.showAlertDialog(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.prompt_ans_atleast_one_que_to_view_ans));

                                        return;
                                    } else {
                                        // user has been attempted atleast one question

                                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                            finishExamTask();
                                        } else {
                                            Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                        }

                                    }
                                } else {

                                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                        getOneByOneQuestion();
                                    } else {
                                        Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            // A JSONException from put, or a NumberFormatException from parsing the user id, lands
            // here before any request is made.
            e.printStackTrace();
        }
    }


    /**
     * Posts the XML of every chosen option together with examId and personId. An error message
     * resumes the countdown, while a success fetches the results through finishExamTask. Both the
     * submit button and performOnFinished use it.
     */
    private void updateUserResponseAllQuestion(String options) {
        try {
            Utils.showProgessBar(ExamPaper.this, true);
            // send all answers

            JSONObject param = new JSONObject();

            param.put("examId", examId);

            param.put("options", options);


            param.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));


            RESTServiceCall.callPostMethod(ExamPaper.this, "Exam/UpdateUserResponse", param, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String resultText, JSONObject response) {

                    Utils.showProgessBar(ExamPaper.this, false);
                    try {
                        if (resultText != null && resultText.trim().length() > 0) {
                            Utils.showAlertDialog(ExamPaper.this, resultText);
                            restartTimer();
                        } else if (response != null) {
                            response.optJSONObject("ResultData");


                            try {

                                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                    finishExamTask();
                                } else {
                                    Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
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
    }


    /**
     * Represents one option of a question. answerId is the OptionId and becomes the RadioButton's
     * view id, and answerString is its label. AnsweredOption, filled only in one-by-one mode, is
     * the option this person chose earlier.
     */
    class AnswersBO {
        int AnsweredOption;

        public int getAnsweredOption() {
            return AnsweredOption;
        }

        public void setAnsweredOption(int answeredOption) {
            AnsweredOption = answeredOption;
        }

        int answerId;
        String answerString;

        public String getAnswerString() {
            return answerString;
        }

        public void setAnswerString(String answerString) {
            this.answerString = answerString;
        }

        public int getAnswerId() {
            return answerId;

        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }


    }


    /**
     * Called when time runs out. In all-at-once mode it sends only the groups that have a
     * selection, so unlike the submit button it never stops on an unanswered question; with none
     * answered it sends an empty Options element. In one-by-one mode the answers were already
     * posted per question, so it goes straight to the results.
     */
    void performOnFinished() {
        if (canDisplayAllQuestions) {
            // collect the answered questions only
            StringBuffer options = new StringBuffer();
            options.append("<Exam><Options>");
            for (int e = 0; e < dynamicLayout.getChildCount(); e++) {
                View childView = dynamicLayout.getChildAt(e);

                if (childView instanceof LinearLayout) {


                    LinearLayout childLayout = (LinearLayout) childView;

                    String currentQuestionId = "";

                    for (int linearCount = 0; linearCount < childLayout.getChildCount(); linearCount++) {
                        if (childLayout.getChildAt(linearCount).getClass().toString().contains("android.widget.TextView")) {
                            currentQuestionId = String.valueOf(childLayout.getChildAt(linearCount).getId());
                        } else if (childLayout.getChildAt(linearCount).getClass().toString().contains("android.widget.RadioGroup")) {
                            int selectedId = ((RadioGroup) childLayout.getChildAt(linearCount)).getCheckedRadioButtonId();
                            if (selectedId != -1) {
                                options.append("<Option PersonId=\"" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "\" QuestionId=\"" + currentQuestionId +
                                        "\" OptionId=\"" + selectedId + "\" />");
                            }

                        }
                    }

                }
            }
            options.append("</Options></Exam>");
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                updateUserResponseAllQuestion(options.toString());
            } else {
                Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }
        } else {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                finishExamTask();
            } else {
                Utils.showToast(ExamPaper.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }
        }
    }

    /**
     * Fetches this person's results for the exam. It keeps the summary from the ExamResults rows
     * in the fields and builds one ExamResultBO per QuestionAnswers row, then copies everything
     * into ExamResult's static fields and leaves this screen.
     */
    @SuppressWarnings("deprecation")
    private void finishExamTask() {
        Utils.showProgessBar(ExamPaper.this, true);

        // A new list is made for each call; the callback captures it and hands it to ExamResult.
        ArrayList<ExamResultBO> examResults = new ArrayList<>();

        RESTServiceCall.callGETMethod(ExamPaper.this, "Exam/GetExamResults?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()) + "&examId=" + examId, null, new AsyncJsonDoneListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void resultJson(String resultText, JSONObject response) {
                Utils.showProgessBar(ExamPaper.this, false);

                try {
                    if (resultText != null && resultText.trim().length() > 0) {
                        Utils.showAlertDialog(ExamPaper.this, resultText);
                    } else if (response != null) {
                        JSONObject result = response.optJSONObject("ResultData");
                        if (result != null && result.optString("Data") != null) {


                            JSONObject dataObject = null;

                            JSONObject questionanswerObject = null;
                            JSONArray questionanswerArray = null;

                            JSONArray examresultArray = null;


                            dataObject = result.getJSONObject("Data");

                            examresultArray = dataObject.getJSONArray("ExamResults");
                            // If several rows come back, each one overwrites the fields, so the
                            // last row's values are used.
                            for (int e = 0; e < examresultArray.length(); e++) {
                                if (examresultArray.getJSONObject(e) != null) {
                                    JSONObject examresultArrayData = examresultArray.getJSONObject(e);

                                    examdate = examresultArrayData.optString("ExamDate");
                                    maxQuestions = examresultArrayData.optString("MaxQuestions").trim();
                                    correctAnswers = examresultArrayData.optString("CorrectAnswers").trim();
                                    attempedQuestions = examresultArrayData.optString("AttempedQuestions").trim();
                                    score = examresultArrayData.optInt("Score");
                                    title = examresultArrayData.optString("Title").trim();
                                    maxMarks = examresultArrayData.optInt("MaxMarks");
                                    percentageOfMarks = examresultArrayData.optString("ResultPercentage");

                                }


                            }

                            questionanswerArray = dataObject.getJSONArray("QuestionAnswers");

                            for (int k = 0; k < questionanswerArray.length(); k++) {


                                questionanswerObject = questionanswerArray.getJSONObject(k);

                                ExamResultBO examBo = new ExamResultBO();
                                examBo.setQuestion(questionanswerObject.optString("Question"));
                                String selansr = questionanswerObject.optString("SelectedAnswer");
                                if (selansr == null) {
                                    selansr = "";
                                }
                                examBo.setSelectedAnswer(selansr);
                                // A row counts as correct only when IsCorrect, trimmed, equals
                                // "yes" in any letter case. Anything else, including a missing
                                // value, is stored as false.
                                if (questionanswerObject.optString("IsCorrect").trim().equalsIgnoreCase("yes")) {
                                    examBo.setCorrect(true);
                                } else {
                                    examBo.setCorrect(false);
                                }
                                examBo.setCorrectAnswer(questionanswerObject.optString("CorrectAnswer"));
                                examResults.add(examBo);


                            }


                        }


                    }


                    // Runs whether or not the response was parsed, so after an error message the
                    // fields keep their earlier values and navigation still happens.
                    try {
                        ExamResult.examResults = examResults;
                        ExamResult.testNametxt = title;
                        ExamResult.totalQuestionstxt = maxQuestions;
                        ExamResult.attemptedtxt = attempedQuestions;
                        ExamResult.correcttxt = correctAnswers;
                        ExamResult.maxmarkstxt = maxMarks;
                        ExamResult.marksObtainedtxt = score;
                        ExamResult.datetxt = examdate;

                        ExamResult.logo = logo;
                        ExamResult.percentageOfMarks = percentageOfMarks;


                        // An empty or blank attempted count goes back to the exam list. Otherwise
                        // the results screen opens with FLAG_ACTIVITY_CLEAR_TOP, which closes any
                        // activities above an existing ExamResult in the task. Both paths clear
                        // the maps and finish this activity.
                        if ((attempedQuestions.trim().length() == 0) && attempedQuestions.trim().equals("")) {

                            Intent myIntent = new Intent(ExamPaper.this, ExamsList.class);
                            startActivity(myIntent);


                            ClearAll();
                            finish();

                        } else {

                            Intent intent = new Intent(ExamPaper.this, ExamResult.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);


                            ClearAll();
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (JSONException jse) {
                    jse.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Drives the exam clock: each one-second tick stores the seconds left in timeLeft and redraws
     * the label, and expiry submits the answers.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * If the screen is visible, the answers are submitted at once. Otherwise the expiry is
         * only recorded, and onResume submits when the user returns.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onFinish() {
            Log.e("EXAM PAPER", "ON FINISHED" + isInSameScreen);
            if (isInSameScreen) {
                performOnFinished();
            } else {
                // set flag to true
                isTimerCompleted = true;
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // This overwrites the static timeLeft with whole seconds remaining, and the question
            // loaders rely on it to rebuild the timer after navigation. For example, 3,725,000 ms
            // left gives timeLeft 3725, hours 1, minutes 2, seconds 5, and the label "01 : 02 :
            // 05".
            timeLeft = (int) (millisUntilFinished / 1000);
            // Hours are not wrapped at 24, so a limit above a day shows 25 or more, while minutes
            // are taken modulo 60.
            int hours = (int) (millisUntilFinished / (1000 * 60 * 60));
            int minutes = (int) (millisUntilFinished / (1000 * 60)) % 60;
            int seconds = timeLeft % 60;
            timeElapsed.setText("" + (hours < 10 ? "0" + hours : hours) + " : "
                    + (minutes < 10 ? "0" + minutes : minutes) + " : "
                    + (seconds < 10 ? "0" + seconds : seconds));

        }

    }

    /**
     * Carries out a submission that onFinish deferred, then marks the screen visible so that later
     * expiries submit directly.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!isInSameScreen && isTimerCompleted) {
            performOnFinished();
        }

        isInSameScreen = true;

        Log.e("EXAM PAPER", "ON RESUME" + this.isInSameScreen);
    }

    /**
     * From here until onResume, an expiring timer only sets isTimerCompleted.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isInSameScreen = false;

        Log.e("EXAM PAPER", "ON STOP" + this.isInSameScreen);
    }

    /**
     * Leaving by the back key or the close icon stops a running timer, clears the maps and opens
     * the exam list without submitting anything. Selections not yet posted are dropped.
     */
    @Override
    public void onBackPressed() {
        try {
            if (timerHasStarted && countDownTimer != null) {
                countDownTimer.cancel();
                timerHasStarted = false;
            }

            ClearAll();
            Intent i = new Intent(ExamPaper.this, ExamsList.class);
            startActivity(i);
            finish();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
