/*
 * Shows the comment thread of one video and lets the user post a comment or delete one.
 * onCreateView reads the video and flag from the arguments, wires the post button and, when
 * online, calls callGetCommentsByStatusId; that fetch refills the shared comments list and hands
 * it to bindDiscussionsView, which rebuilds every row. Posting and deleting do not edit the list
 * locally: both end by fetching the whole thread again, so the rows on screen come from the latest
 * successful fetch. The isFromContentdetails flag decides whether the comment count is written
 * onto ContentDetailFragment.video or VideosListFragment.isCommentCountChanged is set, and which
 * title onResume shows.
 */
package com.alrira.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Comments_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are filled in onCreateView, and the listeners and network callbacks read them later, so
 * every path here assumes the view has already been created.
 */
public class ContentDiscussionsFragment extends BaseFragment{
    /**
     * Overwritten from the arguments in onCreateView; the default holds only before that.
     */
    public boolean isFromContentdetails = true;
    private LinearLayout listLayout, nodataLayout, postLayout;
    private Videos_BO video;
    private EditText editView;

    /**
     * Shared by the fetch callback, the row binder and the options dialog; row listeners keep an
     * index into it, which stays valid because each refetch clears it and rebinds in the same
     * callback.
     */
    private ArrayList<Comments_BO> comments = new ArrayList<>();

    /**
     * The arguments go into the fragment's arguments bundle, read back in onCreateView, so each
     * instance keeps its own video and flag, also when the system recreates it.
     */
    public static ContentDiscussionsFragment newInstance(Videos_BO video, boolean isFromContentdetails) {
        ContentDiscussionsFragment fragment = new ContentDiscussionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        args.putBoolean("isFromContentdetails", isFromContentdetails);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The person-details child layout is reused here; its post bar is switched on below.
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        // Read back from the bundle set in newInstance each time the view is created.
        video = (Videos_BO) getArguments().getSerializable("video");
        isFromContentdetails = getArguments().getBoolean("isFromContentdetails");
        TextView noDataTextView = (TextView) view.findViewById(R.id.nodataTextView);
        noDataTextView.setText(StringsModel.getValue(StringsModel.no_data_found));

        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        listLayout = (LinearLayout) view.findViewById(R.id.list);
        postLayout = (LinearLayout) view.findViewById(R.id.postLayout);
        postLayout.setVisibility(View.VISIBLE);
        editView = (EditText) view.findViewById(R.id.editView);
        editView.setHint(StringsModel.getValue(StringsModel.hint_enter_comment));
        editView.setTypeface(StaticData.typeface_regular);

        Button postButton = (Button) view.findViewById(R.id.post);
        postButton.setText(StringsModel.getValue(StringsModel.post));
        postButton.setTypeface(StaticData.typeface_bold);

        // Offline, neither fetch nor bind runs, so the list and no-data views keep their inflated
        // state until a later fetch.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetCommentsByStatusId();
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Posting goes ahead only when Utils.checkProfileVisibility returns false;
                // otherwise the tap does nothing here.
                if (!Utils.checkProfileVisibility(getActivity())) {

                    // Text is trimmed first, so input of only spaces, such as "   ", has length 0
                    // and gets the enter-comment toast instead of a request.
                    if (editView.getText().toString().trim().length() > 0) {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                        // The keyboard is closed before the request so it does not cover the list
                        // that is rebuilt afterwards.
                        inputManager.hideSoftInputFromWindow(editView.getWindowToken(), 0);

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // The trimmed text is sent with the video's status id; the result
                            // string passed to onComplete is not inspected, so any completion
                            // leads to the steps below.
                            Utils.callPostComment_V3(getActivity(), editView.getText().toString().trim(), video.getpKStatusID(), new AsyncDoneListener() {
                                @Override
                                public void onComplete(String str) {
                                    // Outside the details screen a static flag is raised on
                                    // VideosListFragment; inside it, the count is written after
                                    // the refetch instead.
                                    if(!isFromContentdetails){
                                        VideosListFragment.isCommentCountChanged = true;
                                    }

                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        // The box is cleared only when the refetch can start;
                                        // offline at that moment, the typed text stays in place.
                                        editView.setText("");
                                        callGetCommentsByStatusId();
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            });
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
                    }
                }
            }
        });
        return view;
    }

    /**
     * Shows the progress bar, then loads all comments for the video's status id within the
     * logged-in user's conference; every branch of the callback hides the bar again.
     */
    private void callGetCommentsByStatusId() {
        Utils.showProgessBar(getActivity(), true);
        // Ids are joined into the query string as they are, without URL encoding.
        RESTServiceCall.callGETMethod(getActivity(), "Jams/GetCommentsByStatusId?statusId=" + video.getpKStatusID() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String status, JSONObject json) {
                // A non-null status carries an error message: the old list is left unchanged and
                // not rebound.
                if (status != null) {
                    Utils.showAlertDialog(getActivity(), status);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    // Cleared before parsing so a refetch replaces the rows instead of appending;
                    // if ResultData or Data is missing, the list stays empty and the no-data view
                    // is shown.
                    comments.clear();
                    JSONObject resJson = json.optJSONObject("ResultData");
                    if (resJson != null && resJson.optJSONObject("Data") != null) {
                        JSONArray callsArray;
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            // Rows are expected at ResultData.Data.Table; a missing or empty array
                            // leaves the list empty.
                            callsArray = resJson.optJSONObject("Data").optJSONArray("Table");
                            if (callsArray != null && callsArray.length() > 0) {

                                JSONObject callsdata;
                                for (int i = 0; i < callsArray.length(); i++) {
                                    callsdata = callsArray.optJSONObject(i);
                                    Comments_BO bo = new Comments_BO();
                                    bo.setComment(callsdata.optString("Comment"));
                                    bo.setCommentId(callsdata.optString("PKCommentID"));
                                    // isNull is true for JSON null and for a missing key, and both
                                    // become an empty string before reaching
                                    // getLocalizedPostedAgo.
                                    bo.setDate((callsdata.isNull("PostedDate")) ? "" : callsdata.optString("PostedDate"));
                                    bo.setPersonId(callsdata.optString("PKPersonId"));
                                    // First and last name are joined by one space, e.g. "Ann" and
                                    // "Lee" give "Ann Lee"; an empty last name leaves a trailing
                                    // space.
                                    bo.setPersonName(callsdata.optString("FirstName") + " " + callsdata.optString("LastName"));
                                    bo.setPersonLogo(callsdata.optString("PhotoGuid"));
                                    bo.setPhotoGuidText(callsdata.optString("PhotoGuidText"));
                                    comments.add(bo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    // Only when opened from the details screen, its static video gets the number
                    // of parsed rows, which is 0 when the thread is empty.
                    if(isFromContentdetails)
                    ContentDetailFragment.video.setCommentCount(comments.size());
                    bindDiscussionsView(listLayout);
                }
            }
        });
    }

    /**
     * Rebuilds the whole list from the comments field each time; the parameter shadows the field
     * of the same name, and the only caller passes that field.
     */
    void bindDiscussionsView(LinearLayout listLayout) {
        // Old rows go first so a refetch does not show duplicates.
        listLayout.removeAllViews();
        if (comments.size() > 0) {
            // The post bar gets the small bottom padding when rows follow and the larger padding
            // when the no-data view shows.
            postLayout.setPadding(0, 0, 0, getActivity().getResources().getDimensionPixelSize(R.dimen.padding_small));
            nodataLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            View commentRow;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < comments.size(); i++) {
                // Inflated without a parent, so the row's root layout attributes are not applied;
                // addView later gives it default parameters.
                commentRow = inflater.inflate(R.layout.jamscomment, null);
                TextView rightView = (TextView) commentRow.findViewById(R.id.viewedname);
                TextView nextView = (TextView) commentRow.findViewById(R.id.viewednext);
                TextView textView = (TextView) commentRow.findViewById(R.id.viewednameandstate);
                // Links, email addresses, phone numbers and map addresses in the comment text
                // become tappable.
                textView.setAutoLinkMask(Linkify.ALL);
                TextView noPhotoLabel = (TextView) commentRow.findViewById(R.id.nophoto_label);
                Utils.setBackgroundColor(noPhotoLabel);
                ImageView leftView = (ImageView) commentRow.findViewById(R.id.viewedimage);
                ImageView iconView = (ImageView) commentRow.findViewById(R.id.listicon);
                rightView.setTypeface(StaticData.typeface_bold);
                noPhotoLabel.setTypeface(StaticData.typeface_bold);
                nextView.setTypeface(StaticData.typeface_regular);
                textView.setTypeface(StaticData.typeface_regular);
                try {
                    // An empty photo value falls back to the nophoto image plus the PhotoGuidText
                    // label; otherwise the label is hidden.
                    if (comments.get(i).getPersonLogo().trim().length() > 0) {
                        // Picasso shows nophoto while loading and keeps it if the load fails.
                        Picasso.with(getActivity()).load(comments.get(i).getPersonLogo()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(leftView);
                        noPhotoLabel.setVisibility(View.GONE);
                    } else {
                        leftView.setImageResource(R.drawable.nophoto);
                        noPhotoLabel.setText(comments.get(i).getPhotoGuidText());
                        noPhotoLabel.setVisibility(View.VISIBLE);
                    }
                    rightView.setText(comments.get(i).getPersonName());
                    nextView.setText(Utils.getLocalizedPostedAgo(comments.get(i).getDate()));
                    textView.setText(comments.get(i).getComment());
                    // Options are shown to the video owner and to the comment's author
                    if (video.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()))
                        iconView.setVisibility(View.VISIBLE);
                    else if (comments.get(i).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()))
                        iconView.setVisibility(View.VISIBLE);
                    else
                        iconView.setVisibility(View.GONE);

                    // A final copy of the loop index for the listeners, which look the comment up
                    // in the list at click time.
                    final int position = i;

                    iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The icon is visible only for the video owner or the comment's
                            // author, so only they reach the delete option.
                            showOptionsDialog(position);

                        }
                    });

                    rightView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                // Opening a profile needs the network; the comment's person id is
                                // passed with fixed remaining arguments.
                                PeopleMethods.callPersonDetails(getActivity(), comments.get(position).getPersonId(), "0", 36, null, false);
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure while filling a row is only logged, and the partly filled row is
                    // still added below.
                    e.printStackTrace();
                }

                // A divider follows every row, the last one included, so the layout holds two
                // children per comment.
                listLayout.addView(commentRow);
                View divider = new View(getActivity());
                // Full width, with the height taken from the divider_height dimension.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height));
                divider.setLayoutParams(params);
                divider.setBackgroundColor(getResources().getColor(R.color.gray));
                listLayout.addView(divider);
            }
        } else {
            postLayout.setPadding(0, 0, 0, getActivity().getResources().getDimensionPixelSize(R.dimen.padding));
            nodataLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the people_options dialog: four entries are hidden, requestMetting is relabelled as
     * delete and sendMessage as cancel.
     */
    void showOptionsDialog(final int position) {
        final MyDialog dialogView = new MyDialog(getActivity());
        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView.setContentView(R.layout.people_options);
        dialogView.findViewById(R.id.fav).setVisibility(View.GONE);
        dialogView.findViewById(R.id.follow).setVisibility(View.GONE);
        dialogView.findViewById(R.id.note).setVisibility(View.GONE);
        dialogView.findViewById(R.id.likeView).setVisibility(View.GONE);
        TextView deleteView = (TextView) dialogView.findViewById(R.id.requestMetting);
        deleteView.setText(StringsModel.getStrings().optString(StringsModel.delete));
        deleteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);

        TextView cancelView = (TextView) dialogView.findViewById(R.id.sendMessage);
        cancelView.setText(StringsModel.getStrings().optString(StringsModel.cancel));
        cancelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, so it is gone whether or not the delete request can be
                // sent.
                dialogView.dismiss();
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    // The id is looked up by the position captured when the row was bound.
                    callDeleteComment(comments.get(position).getCommentId());
                } else {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                }

            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView.dismiss();

            }
        });
        dialogView.show();
    }

    /**
     * Sends the comment id to the server; the server's answer decides success, and only a success
     * triggers a refetch.
     */
    void callDeleteComment(String commentId) {
        try {

            Utils.showProgessBar(getActivity(), true);
            JSONObject json = new JSONObject();
            // Body is {"commentId": id}; a JSON error here is caught below after the progress bar
            // was already shown.
            json.put("commentId", commentId);


            RESTServiceCall.callPostMethod(getActivity(), "Jams/DeleteComment", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson( String status, JSONObject rootObj) {
                    // Unlike the fetch, a status of only spaces counts as no error here and falls
                    // through to the response check.
                    if ((status != null) && (status.trim().length() > 0)) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), status);
                    } else if (rootObj != null) {
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            TrackDetails tr = new TrackDetails(getActivity(), "JamsCommentDeleted");
                            // Success is a case-insensitive substring test on ResultMessage, so
                            // "Success" and "Deleted successfully" both pass; any other message is
                            // shown as an alert.
                            if (rootObj.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(getActivity(), rootObj.optJSONObject("ResultData").optString("DisplayMessage"));

                                if(!isFromContentdetails){
                                    VideosListFragment.isCommentCountChanged = true;
                                }

                                // Refetching updates both the rows and, from the details screen,
                                // the stored comment count.
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    callGetCommentsByStatusId();
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }

                            } else {
                                Utils.showAlertDialog(getActivity(), rootObj.optJSONObject("ResultData").optString("DisplayMessage"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The title view belongs to the activity and is set on every resume, so coming back to
        // this fragment restores its own title.
        super.onResume();
        // The title follows the flag this instance was made with.
        if(isFromContentdetails){
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.cd_tab_discussions));
        }else{
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.comments_title));
        }
    }

}
