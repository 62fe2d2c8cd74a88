/*
 * Shows one circle question with its answers and lets the user post or delete answers. The
 * question comes from the static questionBo, which must be set before the activity starts;
 * onCreate binds views, fills the header from it, wires the send button and loads answers. Posting
 * and deleting both go through manageCircleAnswer, whose success reloads the list through
 * loadAnswers into the shared mAnswerBos list that AnswersAdapter reads. selPosition carries the
 * row of the last delete so the reloaded list scrolls back near it, and startActivity reroutes
 * some tapped links to FloorPlan.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.util.LinkifyCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrira.Jamsdependices.CustomMultiAutopTextView;
import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.Committeemethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CircleAnswersActivity extends BaseActivity {
    /**
     * Static and read throughout without a null check: if it is unset when onCreate runs,
     * initViews throws and the catch there leaves the screen without listeners or answers.
     */
    public static CircleQuestion_BO questionBo;
    @BindView(R.id.title)
    TextView name;
    @BindView(android.R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.date)
    TextView daysAgo;
    @BindView(R.id.companyNameView)
    TextView companyNameView;
    @BindView(R.id.personNameView)
    TextView question;
    @BindView(R.id.nophoto_label)
    TextView nophotoLabel;
    @BindView(R.id.viewedimage)
    ImageView iconView;
    @BindView(R.id.commentCount)
    TextView commentCount;
    @BindView(R.id.editView)
    EditText editView;
    @BindView(R.id.statusUpdate)
    CustomMultiAutopTextView autoTextView;
    @BindView(R.id.send)
    Button send;
    /**
     * Owned by the activity and read by AnswersAdapter through getItemCount and onBindViewHolder;
     * loadAnswers empties and refills it in place so the adapter keeps pointing at the same list.
     */
    ArrayList<CircleAnswer_BO> mAnswerBos = new ArrayList<>();
    private AnswersAdapter adapter;
    /**
     * Row of the most recent delete, 0 until then; loadAnswers scrolls to it after each reload.
     */
    private int selPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout id is handed over here, and ButterKnife.bind searches the window's views,
            // so binding has to come after this call.
            new MenudrawerSupport().intializeNoMenu(this, R.layout.commentsview_recyclerlayout);
            ButterKnife.bind(this);
            setTitle("Answers");
            // initViews reads questionBo, actionListeners needs the bound send button, and
            // loadAnswers needs the recycler set up by initViews, so this order matters.
            initViews();
            actionListeners();
            loadAnswers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initViews() {
        // The shared layout's company line and autocomplete box are hidden; the company name goes
        // into the title line instead.
        companyNameView.setVisibility(View.GONE);
        autoTextView.setVisibility(View.GONE);
        name.setTypeface(StaticData.typeface_regular);
        question.setTypeface(StaticData.typeface_regular);
        editView.setTypeface(StaticData.typeface_regular);
        editView.setHint("Write an answer..");
        editView.setVisibility(View.VISIBLE);
        send.setTypeface(StaticData.typeface_bold);
        send.setText(StringsModel.getValue(StringsModel.post));

        // This manager adds a slower smooth scroll and ignores index errors during layout; see
        // WrapContentLinearLayoutManager.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        // convertHTMLTEXT turns the markup into styled text: the person name in bold blue followed
        // by the company name in normal style.
        name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + questionBo.getPersonName() + "</font></b> " + questionBo.getCompanyName()));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A person id of "0" cannot be opened, so the user gets a toast instead of a
                // details request; otherwise the request is sent only when the network check
                // passes.
                if (!questionBo.getPersonId().equals("0")) {
                    if (NetworkCheck.CheckNetwork(CircleAnswersActivity.this)) {
                        PeopleMethods.callPersonDetails(CircleAnswersActivity.this, questionBo.getPersonId(), questionBo.getCompanyId(), 4, null);
                    } else {
                        Utils.showNetworkOfFAlert(CircleAnswersActivity.this);
                    }
                } else {
                    Utils.showToast(CircleAnswersActivity.this, StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                }
            }
        });
        question.setText(Utils.convertHTMLTEXT(questionBo.getQuestion()));
        // Linkify turns links such as web addresses, emails and phone numbers in the question into
        // clickable spans; tapping one calls startActivity, which this class overrides.
        LinkifyCompat.addLinks(question, Linkify.ALL);
        question.setLinkTextColor(ContextCompat.getColor(this, R.color.blue));
        question.setLinksClickable(true);

        daysAgo.setText(questionBo.getPostedDate());
        daysAgo.setVisibility(View.GONE);
        // A non-blank photo guid loads the image with nophoto as placeholder; a null, empty or
        // all-space guid shows the text label in its place.
        if (questionBo.getPhotoGuid() != null && questionBo.getPhotoGuid().trim().length() > 0) {
            iconView.setVisibility(View.VISIBLE);
            nophotoLabel.setVisibility(View.GONE);
            MyImageUtils.loadImage(CircleAnswersActivity.this, questionBo.getPhotoGuid(), R.drawable.nophoto, iconView);
        } else {
            iconView.setVisibility(View.GONE);
            nophotoLabel.setVisibility(View.VISIBLE);
            Utils.setBackgroundColor(nophotoLabel);
            nophotoLabel.setTypeface(StaticData.typeface_bold);
            nophotoLabel.setText(questionBo.getPhotoGUIDText());
        }
    }

    void actionListeners() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed first, so an answer of only spaces counts as empty and is not
                // sent.
                if (editView.getText().toString().trim().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
                    // A new answer is sent with action "insert" and Id "0"; deletes pass the
                    // answer's own id instead.
                    manageCircleAnswer(editView.getText().toString().trim(), "insert", "0");
                } else {
                    Utils.showToast(CircleAnswersActivity.this, "Please enter answer");
                }
            }
        });
    }

    /**
     * Sends one insert or delete request for an answer to Committee/ManageCircleAnswer, with the
     * question id and the logged-in user's id. Offline, it only shows the network alert; otherwise
     * the progress bar stays up until the callback.
     */
    void manageCircleAnswer(String answer, String actionType, String Id) {
        if (NetworkCheck.CheckNetwork(this)) {
            Utils.showProgessBar(this, true);
            try {
                JSONObject object = new JSONObject();
                object.put("Id", Id);
                object.put("QuestionId", questionBo.getId());
                object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                object.put("Answer", answer);
                object.put("actionType", actionType);
                RESTServiceCall.callPostMethod(this, "Committee/ManageCircleAnswer", object, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject json) {
                        Utils.showProgessBar(CircleAnswersActivity.this, false);
                        // The flag is raised on every response, including errors, before the
                        // result is checked.
                        AskAMemberActivity.hasModifiedAnswers = true;
                        // The input is cleared and the list reloaded only when error is null and the
                        // response carries ResultData.
                        if (error == null) {
                            if (json != null) {
                                if (json.optJSONObject("ResultData") != null) {
                                    editView.setText("");
                                    loadAnswers();
                                }
                            }
                        }
                    }
                });
            } catch (Exception ex) {
            }
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Empties the list before the request so the answers from the response replace rather than
     * extend the old ones; the callback's own mAnswerBos parameter shadows the field, hence the
     * qualified name.
     */
    void loadAnswers() {
        mAnswerBos.clear();
        Committeemethods.callGetAllCircleQuestionsByConferenceId(this, questionBo.getId(), 0, 0, new CircleQuestionListener() {
            @Override
            public void onComplete(ArrayList<CircleQuestion_BO> mQuestionBos, ArrayList<CircleAnswer_BO> mAnswerBos, int filterCount) {
                CircleAnswersActivity.this.mAnswerBos.addAll(mAnswerBos);
                if (CircleAnswersActivity.this.mAnswerBos.size() > 0) {
                    if (adapter == null) {
                        adapter = new AnswersAdapter();
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Scrolls back near a deleted row: with selPosition 2 and four answers left, 4
                    // >= 2 and the list scrolls to row 2. Before any delete selPosition is 0, so
                    // the list starts at the top.
                    if(adapter.getItemCount()>=selPosition)
                    {
                        recyclerView.scrollToPosition(selPosition);
                    }
                    // One answer reads "1 Answer"; three read "3 Answers".
                    if (CircleAnswersActivity.this.mAnswerBos.size() == 1) {
                        commentCount.setText("1 Answer");
                    } else {
                        commentCount.setText(CircleAnswersActivity.this.mAnswerBos.size() + " Answers");
                    }
                } else {
                    // With no answers the adapter is not created, but an existing one is notified
                    // so that rows of deleted answers go.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    commentCount.setText("No answers found");
                }
            }
        });
    }

    /**
     * Opens an options dialog for the answer at position, reusing a layout whose other actions are
     * hidden so only Delete and Cancel remain.
     */
    void showOptionsDialog(final int position) {
        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle("Answers");
        dialog.setContentView(R.layout.group_detalis);
        dialog.findViewById(R.id.accept).setVisibility(View.GONE);
        dialog.findViewById(R.id.decline).setVisibility(View.GONE);
        dialog.findViewById(R.id.reschedule).setVisibility(View.GONE);
        dialog.findViewById(R.id.transfer).setVisibility(View.GONE);
        TextView deleteText = (TextView) dialog.findViewById(R.id.reminder);
        deleteText.setText(StringsModel.getStrings().optString(StringsModel.delete));
        deleteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));
        dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Stored before the request so the reload after the delete scrolls to the same
                // row.
                selPosition = position;
                // Delete is sent only when the user asked the question or wrote this answer, the
                // same test that shows the more icon in onBindViewHolder.
                if (questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()) || mAnswerBos.get(position).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    manageCircleAnswer("", "delete", mAnswerBos.get(position).getId());
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void startActivity(Intent intent) {
        // Catches ACTION_VIEW intents such as those from tapped links; when
        // Utils.canOverrideIntent accepts the URL it is passed to FloorPlan through static fields
        // instead of the default handler.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 11;
            FloorPlan.headerString = intent.getDataString();
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            // The new explicit intent has no action, so this nested call takes the else branch and
            // reaches super.startActivity.
            startActivity(new Intent(CircleAnswersActivity.this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * LinearLayoutManager with a speed-tuned smooth scroll and a layout pass that tolerates index
     * errors.
     */
    class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Activity context, int vertical, boolean b) {
            super(context, vertical, b);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(CircleAnswersActivity.this) {
                private static final float SPEED = 200f;

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Returns milliseconds per pixel; one inch is densityDpi pixels, so every
                    // screen scrolls at 200 ms per inch, and at 400 dpi that is 200 / 400 = 0.5 ms
                    // per pixel.
                    return SPEED / displayMetrics.densityDpi;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // loadAnswers clears mAnswerBos before the adapter is notified, so a layout pass
                // in between can ask for rows past the list end; the IndexOutOfBoundsException is
                // dropped so that pass ends quietly and the later notify lays out again.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Binds each entry of mAnswerBos to a jamscomment row; it is created once, on the first
     * non-empty load, and notified on later loads.
     */
    public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(CircleAnswersActivity.this).inflate(R.layout.jamscomment, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // Each row repeats the header's rules: bold blue name with company, linkified
                // answer text, photo or text label, and a name tap that opens person details
                // unless the id is "0".
                final CircleAnswer_BO answerBo = mAnswerBos.get(position);
                holder.name.setText(Utils.convertHTMLTEXT("<b><font color=\"#046fbf\">" + answerBo.getPersonName() + "</font></b> " + answerBo.getCompanyName()));
                holder.answer.setText(Utils.convertHTMLTEXT(answerBo.getAnswer()));
                LinkifyCompat.addLinks(holder.answer, Linkify.ALL);
                holder.dayAgo.setText(answerBo.getPostedDate());
                // The more icon shows only for the question's author or the answer's author, the
                // users allowed to delete it.
                if (questionBo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()) || answerBo.getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    holder.more.setVisibility(View.VISIBLE);
                } else {
                    holder.more.setVisibility(View.GONE);
                }
                if (answerBo.getPhotoGuid() != null && answerBo.getPhotoGuid().trim().length() > 0) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setVisibility(View.GONE);
                    MyImageUtils.loadImage(CircleAnswersActivity.this, answerBo.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.noPhotoText.setVisibility(View.VISIBLE);
                    holder.noPhotoText.setText(answerBo.getPhotoGUIDText());
                }
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!answerBo.getpKPersonId().equals("0")) {
                            if (NetworkCheck.CheckNetwork(CircleAnswersActivity.this)) {
                                PeopleMethods.callPersonDetails(CircleAnswersActivity.this, answerBo.getpKPersonId(), answerBo.getCompanyId(), 4, null);
                            } else {
                                Utils.showNetworkOfFAlert(CircleAnswersActivity.this);
                            }
                        } else {
                            Utils.showToast(CircleAnswersActivity.this, StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                        }
                    }
                });
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the bind-time index captured by this listener;
                        // showOptionsDialog uses it to pick the answer from mAnswerBos.
                        showOptionsDialog(position);
                    }
                });
            } catch (Exception ex) {
            }
        }

        @Override
        public int getItemCount() {
            return mAnswerBos.size();
        }

        /**
         * Holds one row's views, bound through ButterKnife from the item view; fonts and link
         * styling are set once here rather than on every bind.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.viewedname)
            TextView name;
            @BindView(R.id.viewedimage)
            ImageView icon;
            @BindView(R.id.nophoto_label)
            TextView noPhotoText;
            @BindView(R.id.viewednext)
            TextView dayAgo;
            @BindView(R.id.viewednameandstate)
            TextView answer;
            @BindView(R.id.listicon)
            ImageView more;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                name.setTypeface(StaticData.typeface_regular);
                noPhotoText.setTypeface(StaticData.typeface_bold);
                dayAgo.setTypeface(StaticData.typeface_regular);
                question.setTypeface(StaticData.typeface_regular);
                Utils.setBackgroundColor(noPhotoText);
                answer.setLinkTextColor(ContextCompat.getColor(CircleAnswersActivity.this, R.color.blue));
                answer.setLinksClickable(true);
            }
        }
    }
}
