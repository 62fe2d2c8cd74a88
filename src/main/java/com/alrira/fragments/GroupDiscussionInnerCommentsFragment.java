/*
 * Builds a discussion detail screen. onCreateView reads the discussion from the fragment
 * arguments, fills the header (author, attachment link, thumbnail) and starts
 * callGetAllCommentsOfDiscussion, which parses the server's comment table into mComments and binds
 * a new Viewadapter. Posting through callInsertCommentOnDiscussion_V2 and deleting through
 * showOptionsDialog and callDeleteDiscussionOrComment both clear mComments on success and reload
 * the whole thread, so the list mirrors the server's copy instead of being edited locally. After
 * each load, the comment count is also written into GroupDiscussionsFragment's static
 * mGDiscussions at selectedPosition. onDetach then asks the target fragment to update, which is
 * how the list screen learns of changes.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Comments_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one group discussion with its attached video, image or document and the comment thread,
 * and lets the user post comments and delete their own. The discussion comes from the arguments
 * that newInstance sets, so each instance shows its own, also when the system recreates it.
 */
public class GroupDiscussionInnerCommentsFragment  extends BaseFragment {

    /**
     * Gets a fresh Viewadapter after every successful load instead of being notified of changes.
     */
    private  ListView lv;
    /**
     * Comments of the discussion, in server order. callGetAllCommentsOfDiscussion only appends to
     * it, so the swipe, post and delete paths clear it before reloading. Viewadapter reads it
     * directly, so its size is the row count.
     */
    private ArrayList<Comments_BO> mComments = new ArrayList<>();

    /**
     * Header text passed to newInstance; shown in the person name view as localized HTML.
     */
    private String title = "";
    /**
     * Discussion id from the arguments; it is the DiscussionID for both the load request and the
     * insert request.
     */
    private String status_Id;

    private TextView commentCount;
    private String userId, photoGuid;

    private EditText editView;
    private Button postComment;
    private View line_view;

    private ImageView userIcon;
    private GrpDiscutionBO grpDiscution_BO;
    private TextView companyName_View;
    private ImageView videoThumbnail;
    private String photoGuidText;
    /**
     * When false, the comment input bar is hidden and the thread is read-only for this user.
     */
    private boolean canpostDiscussion;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Loads url into the thumbnail with Picasso when Utils.checkNUll(url) returns false, with the
     * empty-video drawable shown while loading and on failure; otherwise it sets that drawable
     * directly. FIT_XY stretches the loaded image to the view bounds.
     */
    private void setVideoThumbnail(String url){

        if (!Utils.checkNUll(url)) {
            videoThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(getActivity())
                    .load(url)
                    .placeholder(R.drawable.video_empty)
                    .error(R.drawable.video_empty)
                    .into(videoThumbnail);
        } else {
            videoThumbnail.setImageResource(R.drawable.video_empty);
        }
    }



    /**
     * Opens the attachment behind the thumbnail. A non-blank video path means a video: it needs
     * network and a YouTube id, and is launched as public only when the video type is "Video" in
     * any case. Anything else is treated as an image and opened in JamsImageDetailActivity.
     */
    void callThumbLargeClick() {
        if (grpDiscution_BO.getVideoPath().trim().length() > 0) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                // A video path without a YouTube id can't be played, so an alert is shown instead.
                if (grpDiscution_BO.getYoutubeId().length() > 0) {
                    boolean ispublic = false;
                    if (grpDiscution_BO.getVideoType().trim().equalsIgnoreCase("Video")) {
                        ispublic = true;
                    }

                    LaunchVideoPlayer launchVideoPlayer = new LaunchVideoPlayer(getActivity());
                    launchVideoPlayer.launchPlayer(grpDiscution_BO.getYoutubeId(), "", grpDiscution_BO.getDocName(), ispublic, true, false, false);
                } else {
                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
                }
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        } else {
            // JamsImageDetailActivity takes its url and caption from static fields, so they must
            // be assigned before startActivity below.
            ImageDetailFragment.isFromJams = true;
            JamsImageDetailActivity.url = grpDiscution_BO.getOrginalImage();

            // The default "has added a new photo" title is not shown as a caption, so the caption
            // is set to null.
            if (!grpDiscution_BO.getTitle()
                    .trim().equalsIgnoreCase("has added a new photo")) {

                JamsImageDetailActivity.caption = grpDiscution_BO.getTitle().trim();
            } else {
                JamsImageDetailActivity.caption = null;
            }
            startActivity(new Intent(getActivity(), JamsImageDetailActivity.class));
        }
    }

    /**
     * Stores its arguments in the returned fragment's arguments Bundle, and previus as its target
     * fragment, which the system restores with it. previus must not be null, because onDetach
     * calls back into it unconditionally.
     */
    public static GroupDiscussionInnerCommentsFragment newInstance(GrpDiscutionBO discutionBO, String s
            , boolean canpostDiscussion_, GroupDiscussionsFragment previus

    ) {
        GroupDiscussionInnerCommentsFragment fragment = new GroupDiscussionInnerCommentsFragment();
        Bundle args = new Bundle();
        args.putSerializable("discussion", discutionBO);
        args.putString("title", s);
        args.putBoolean("canpostDiscussion", canpostDiscussion_);
        fragment.setArguments(args);
        fragment.setTargetFragment(previus, 0);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commentsview_layout, container, false);
        // Arguments are read before the try block, so a Bundle without "discussion" fails here
        // with an exception instead of being caught below.
        grpDiscution_BO = (GrpDiscutionBO) getArguments().getSerializable("discussion");
        status_Id = grpDiscution_BO.getId();
        userId = grpDiscution_BO.getPersonId();
        photoGuid = grpDiscution_BO.getPhotoGuid();
        title = getArguments().getString("title");
        photoGuidText = grpDiscution_BO.getPhotoGuidText();
        canpostDiscussion = getArguments().getBoolean("canpostDiscussion");

        // Any exception during view setup is printed and swallowed, and the view is returned as
        // far as it got. A failure therefore leaves part of the screen unconfigured instead of
        // crashing.
        try {

            lv = (ListView) view.findViewById(android.R.id.list);
            line_view = view.findViewById(R.id.line_View);
            commentCount = (TextView) view.findViewById(R.id.commentCount);
            videoThumbnail = (ImageView) view.findViewById(R.id.videoImageView);

            // Defaults for the shared commentsview_layout: the count row is visible, while the
            // thumbnail, title and attachment link stay hidden until the discussion data below
            // says otherwise.
            view.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
            view.findViewById(R.id.title).setVisibility(View.GONE);
            companyName_View = (TextView) view.findViewById(R.id.companyNameView);
            companyName_View.setVisibility(View.GONE);


            companyName_View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
            companyName_View.setCompoundDrawablePadding((int) Utils.convertDpToPixel(5, getActivity()));

            String videoTitle = grpDiscution_BO.getDocName();

            // Only a "Document" discussion with a non-blank name shows the attachment link,
            // coloured with the configured top colour. Color.parseColor throws
            // IllegalArgumentException for an unparsable colour, which the surrounding catch
            // swallows, skipping the rest of the setup.
            if (grpDiscution_BO.getVideoType().trim().equalsIgnoreCase("Document")) {
                if (videoTitle.trim().length() > 0) {
                    String color = ConfPrefData.getTopColor(getActivity());
                    String str = "<font color=\"" + Color.parseColor(color) + "\">"
                            + grpDiscution_BO.getDocName()
                            + "</font>";

                    companyName_View.setText(Html.fromHtml(str));
                    companyName_View.setVisibility(View.VISIBLE);
                } else {
                    companyName_View.setVisibility(View.GONE);
                }
            }


            // A thumbnail is shown only when the discussion has one. The play icon stays only when
            // there is also a video path, which matches callThumbLargeClick: it plays a video in
            // that case and opens the image otherwise.
            if (grpDiscution_BO.getThumbImage().trim().length() > 0) {


                if (!(grpDiscution_BO.getVideoPath().trim().length() > 0)) {
                    view.findViewById(R.id.playIconView).setVisibility(View.GONE);
                }


                view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
                setVideoThumbnail(grpDiscution_BO.getThumbImage());

                videoThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callThumbLargeClick();
                    }
                });
            }
            // The listener is set for every discussion, but a GONE view gets no clicks, so the
            // link only acts for named documents.
            companyName_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the document at the discussion's path, under its name, through
                    // Utils.callReadDoc.
                    Utils.callReadDoc(getActivity(), grpDiscution_BO.getDocPath(), 5, grpDiscution_BO.getDocName(), false);
                }
            });

            view.findViewById(R.id.date).setVisibility(View.GONE);

            TextView name = (TextView) view.findViewById(R.id.personNameView);
            name.setTypeface(StaticData.typeface_regular);
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
            // Name view shows the title passed through Utils.getLocalizedStatusUpdates and
            // rendered as HTML, cut to two lines with an ending ellipsis.
            name.setText(Html.fromHtml(Utils.getLocalizedStatusUpdates(title)));

            userIcon = (ImageView) view.findViewById(R.id.viewedimage);
            // Without a photo url, the avatar is hidden and replaced by a text label holding
            // photoGuidText, with its background set by Utils.setBackgroundColor.
            if (photoGuid != null && photoGuid.trim().length() > 0) {

                Picasso.with(getActivity())
                        .load(photoGuid)
                        .placeholder(R.drawable.nophoto)
                        .error(R.drawable.nophoto)
                        .into(userIcon);


            } else {
                final TextView nophothoLabel = (TextView) view
                        .findViewById(R.id.nophoto_label);
                nophothoLabel.setTypeface(StaticData.typeface_bold);

                userIcon.setVisibility(View.GONE);
                nophothoLabel.setVisibility(View.VISIBLE);
                nophothoLabel.setText((photoGuidText));

                Utils.setBackgroundColor(nophothoLabel);

            }

            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            // The first load runs only with network; offline, the thread stays unloaded until a
            // swipe refresh succeeds.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                callGetAllCommentsOfDiscussion();
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }

            postComment = (Button) view.findViewById(R.id.send);
            editView = (EditText) view.findViewById(R.id.editView);

            postComment.setText(StringsModel.getValue(StringsModel.send_btn));
            postComment.setTypeface(StaticData.typeface_bold);
            editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));

            postComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whitespace-only input is rejected with a toast. The keyboard is hidden
                    // before the network check. The box is cleared only when the request is
                    // actually sent, so text typed offline stays for another try. The sent comment
                    // is trimmed.
                    if (editView.getText().toString().trim().length() > 0) {
                        InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm1.hideSoftInputFromWindow(editView.getWindowToken(), 0);
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            callInsertCommentOnDiscussion_V2(editView.getText().toString().trim());
                            editView.setText(null);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
                    }
                }
            });

            // Without posting rights the whole input bar is hidden; loading and deleting own
            // comments are unaffected.
            if (!canpostDiscussion) {

                view.findViewById(R.id.bottomlay).setVisibility(View.GONE);

            }


            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // The swipe spinner is stopped at once because callGetAllCommentsOfDiscussion
                    // shows its own progress bar. The list is cleared before the reload because
                    // loading appends; offline, the old list stays.
                    mSwipeRefreshLayout.setRefreshing(false);

                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        mComments.clear();
                        callGetAllCommentsOfDiscussion();
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();

        // Tells the list screen to refresh, for example with a changed comment count.
        ((FragmentPreviousCallBackInterface) getTargetFragment()).update();
    }

    /**
     * Fetches the thread with a GET on Group/GetAllCommentsOfDiscussion for status_Id and appends
     * each object in ResultData.Data.Table to mComments, skipping entries that are not objects. A
     * missing ResultData, Data or Table adds nothing. It then updates the count label, the list
     * and the list screen's shared row.
     */
    private void callGetAllCommentsOfDiscussion() {
        Utils.showProgessBar(getActivity(), true);
        String getAllCommentsOfDiscussion = "Group/GetAllCommentsOfDiscussion?DiscussionID=";

        RESTServiceCall.callGETMethod(getActivity(), getAllCommentsOfDiscussion + status_Id, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                // The progress bar is hidden on every branch, so a failed request never leaves it
                // showing. The user may have left this screen before the answer came; then only
                // the progress bar is hidden.
                if (getActivity() == null) {
                    Utils.showProgessBar(null, false);
                } else if (error != null) {
                    Utils.showProgessBar(getActivity(), false);
                    Utils.showAlertDialog(getActivity(), error);
                } else {
                    Utils.showProgessBar(getActivity(), false);
                    JSONArray jsonArray = null;
                    JSONObject jsonObject = json.optJSONObject("ResultData");

                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null) {
                        jsonArray = jsonObject.optJSONObject("Data").optJSONArray("Table");
                        if (jsonArray != null) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (jsonArray.optJSONObject(i) != null) {
                                    Comments_BO comments_BO = new Comments_BO();
                                    // Each field is read with optString, so a missing key gives an
                                    // empty string instead of an exception. The date text is
                                    // converted by Utils.getLocalizedPostedAgo before it is
                                    // stored.
                                    comments_BO.setDate(Utils.getLocalizedPostedAgo(jsonArray.optJSONObject(i).optString("CommentedDateCustom")));

                                    comments_BO.setPersonLogo(jsonArray.optJSONObject(i).optString("CommentedPhotoGuid"));
                                    comments_BO.setComment(jsonArray.optJSONObject(i).optString("Comment"));

                                    comments_BO.setCommentId(jsonArray.optJSONObject(i).optString("CommentID"));
                                    comments_BO.setPersonName(jsonArray.optJSONObject(i).optString("CommentedUserName"));

                                    // CommentedPersonID is later compared with the logged-in
                                    // user's id to decide whether the row shows a delete icon.
                                    comments_BO.setPersonId(jsonArray.optJSONObject(i).optString("CommentedPersonID"));
                                    comments_BO.setPhotoGuidText(jsonArray.optJSONObject(i).optString("PhotoGuidText"));
                                    mComments.add(comments_BO);
                                }
                            }
                        }
                    }

                    // The label uses the singular string for exactly one comment. For example, 1
                    // gives "1 " plus the comment string, and 3 gives "3 " plus the comments
                    // string. Zero shows the no-comments text and hides the list and divider.
                    if (mComments.size() > 0) {

                        if (mComments.size() == 1) {
                            commentCount.setText(mComments.size() + " " + StringsModel.getValue(StringsModel.comment));
                        } else {
                            commentCount.setText(mComments.size() + " " + StringsModel.getValue(StringsModel.comments));
                        }
                        // Writes the count into the list screen's static data, only when
                        // selectedPosition falls inside mGDiscussions. For example,
                        // selectedPosition 2 with five discussions and four comments sets item 2's
                        // count to 4.
                        if(GroupDiscussionsFragment.selectedPosition >= 0
                                && GroupDiscussionsFragment.mGDiscussions.size() > GroupDiscussionsFragment.selectedPosition) {
                            GroupDiscussionsFragment.mGDiscussions.get(GroupDiscussionsFragment.selectedPosition).setCommentCount(mComments.size());
                        }
                        lv.setVisibility(View.VISIBLE);
                        lv.setAdapter(new Viewadapter(getActivity()));

                        line_view.setVisibility(View.VISIBLE);
                    } else {
                        commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));
                        lv.setVisibility(View.GONE);
                        line_view.setVisibility(View.GONE);


                    }

                    // This second write also runs when there are no comments, so a thread emptied
                    // by a delete sets the shared row's count to 0.
                    if (GroupDiscussionsFragment.selectedPosition != -1) {
                        if (GroupDiscussionsFragment.mGDiscussions.size() > 0 && GroupDiscussionsFragment.mGDiscussions.get(GroupDiscussionsFragment.selectedPosition) != null)
                            GroupDiscussionsFragment.mGDiscussions.get(GroupDiscussionsFragment.selectedPosition).setCommentCount(mComments.size());
                    }
                }
            }
        });
    }


    /**
     * Adapter over mComments. getItem and getItemId both return the position, so rows are looked
     * up through mComments directly. Click listeners are reattached on every bind, so a recycled
     * row acts on its current position.
     */
    private class Viewadapter extends BaseAdapter {

        /**
         * Shared across getView calls and reassigned for each row, either newly created or taken
         * from the recycled view's tag.
         */
        ViewHolder holder;
        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);

        }

        public int getCount() {

            return mComments.size();
        }

        public Object getItem(int position) {

            return position;
        }

        public long getItemId(int position) {

            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are found and styled once per inflated row and kept in a ViewHolder tag;
            // recycled rows skip this step.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.jamscomment, null);
                holder = new ViewHolder();

                holder.text = (TextView) convertView.findViewById(R.id.viewedname);
                holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.next = (TextView) convertView.findViewById(R.id.viewednext);
                holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
                // Web addresses, email addresses, phone numbers and map addresses in the comment
                // text become clickable links.
                holder.number.setAutoLinkMask(Linkify.ALL);
                holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
                holder.delete = (ImageView) convertView.findViewById(R.id.listicon);

                holder.text.setTextColor(getResources().getColor(R.color.blue));
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.next.setTypeface(StaticData.typeface_regular);
                holder.number.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(mComments.get(position).getPersonName());
            // Tapping the name opens that commenter's details through
            // PeopleMethods.callPersonDetails, which needs network.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        PeopleMethods.callPersonDetails(getActivity(), mComments.get(position).getPersonId(), "0", 4, null, false);
                    } else {

                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    }
                }
            });

            // Same avatar rule as the header: a Picasso photo when a logo url exists, otherwise
            // the text label. Both visibilities are set in each branch because a recycled row may
            // carry the other state.
            if (mComments.get(position).getPersonLogo().trim().length() > 0) {

                Picasso.with(getActivity())
                        .load(mComments.get(position).getPersonLogo())
                        .placeholder(R.drawable.nophoto)
                        .error(R.drawable.nophoto)
                        .into(holder.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.nophoto_label.setVisibility(View.GONE);

            } else {

                holder.icon.setVisibility(View.GONE);
                holder.nophoto_label.setVisibility(View.VISIBLE);
                holder.nophoto_label.setText(mComments.get(position).getPhotoGuidText());

                Utils.setBackgroundColor(holder.nophoto_label);


            }

            // The comment goes through Utils.convertHTMLTEXT, then the plain text of that Spanned
            // is converted again, and only the second result is shown.
            Spanned txtSp = Utils.convertHTMLTEXT(mComments.get(position).getComment());

            holder.number.setText(Utils.convertHTMLTEXT(txtSp.toString()));
            holder.next.setText(mComments.get(position).getDate());

            // The delete icon appears only on comments whose person id equals the logged-in user's
            // id. The listener below is attached to every row but can only be reached where the
            // icon is visible.
            if (mComments.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues()
                    .getUserId())) {

                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showOptionsDialog(position);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView text, next, number, nophoto_label;
            ImageView icon, delete;

        }
    }

    /**
     * Posts the comment with the discussion id, the logged-in person id and the conference id.
     * Success means ResultMessage contains "success" in any case, for example "Success" or
     * "Inserted successfully". Then the server's DisplayMessage is toasted and the whole thread is
     * reloaded. Any other message is shown as an alert, and a null body or missing ResultData only
     * hides the progress bar.
     */
    private void callInsertCommentOnDiscussion_V2(String comment) {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DiscussionID", status_Id);
            jsonObject.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("Comment", comment);

            RESTServiceCall.callPostMethod(getActivity(), "Group/InsertCommentOnDiscussion_V2", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (error != null) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        Utils.showProgessBar(getActivity(), false);

                        if (json != null && json.optJSONObject("ResultData") != null) {
                            if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                                // Clearing first matters because callGetAllCommentsOfDiscussion
                                // appends; without it, every existing comment would be listed
                                // twice after the reload.
                                mComments.clear();
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    callGetAllCommentsOfDiscussion();
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            } else {
                                Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            // JSONObject.put can throw JSONException; it and anything else thrown while building
            // or sending the request are printed here.
            e.printStackTrace();
        }
    }

    /**
     * Deletes one comment by its id, sent as DiscussionOrCommentID with Type "innercomment".
     * Success handling matches the insert: DisplayMessage is toasted on a "success" ResultMessage
     * and the thread is reloaded; otherwise it is shown as an alert.
     */
    private void callDeleteDiscussionOrComment(String commentID) {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DiscussionOrCommentID", commentID);
            jsonObject.put("Type", "innercomment");

            RESTServiceCall.callPostMethod(getActivity(), "Group/DeleteDiscussionOrComment", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (error != null) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        Utils.showProgessBar(getActivity(), false);

                        if (json != null && json.optJSONObject("ResultData") != null) {
                            if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                                // The full reload drops the deleted row and also brings in any
                                // comments added on the server meanwhile.
                                mComments.clear();

                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    callGetAllCommentsOfDiscussion();
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }

                            } else {
                                Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


   /**
    * Confirms deletion of the comment at position. It reuses the group_detalis dialog layout: each
    * unrelated action is hidden, and the reminder entry is relabelled as delete with a trash icon.
    */
   void showOptionsDialog(final int position) {
        final MyDialog dialog = new MyDialog(getActivity());
        dialog.setTitle("Comments");
        dialog.setContentView(R.layout.group_detalis);

        TextView accept = (TextView) dialog.findViewById(R.id.accept);
        accept.setVisibility(View.GONE);
        TextView decline = (TextView) dialog.findViewById(R.id.decline);
        decline.setVisibility(View.GONE);
        TextView pending = (TextView) dialog.findViewById(R.id.reschedule);
        pending.setVisibility(View.GONE);
        TextView transfer = (TextView) dialog.findViewById(R.id.transfer);
        transfer.setVisibility(View.GONE);
        TextView delete = (TextView) dialog.findViewById(R.id.reminder);
        delete.setText(StringsModel.getStrings().optString(StringsModel.delete));
        delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));

        dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the network check, so offline only the network alert
                // remains. The comment id is read from mComments at click time, using the position
                // captured when the dialog opened.
                dialog.dismiss();

                if(NetworkCheck.CheckNetwork(getActivity())){
                    callDeleteDiscussionOrComment(mComments.get(position).getCommentId());
                }
                else{
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The target fragment given to newInstance must implement this, since onDetach casts to it
     * without a check. update is the list screen's signal to refresh.
     */
    public interface FragmentPreviousCallBackInterface {
        void update();
    }
}
