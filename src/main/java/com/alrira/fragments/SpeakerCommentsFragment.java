/*
 * Shows one speaker's header (photo or photo-text label, name, job title, company) above a paged
 * list of comments about that speaker for one agenda item, and lets the user post, like, unlike
 * and delete comments or open a comment's replies. The speaker, the item id, the comment list and
 * the adapter live in static fields that newInstance sets, so a rebuilt view can show comments
 * that are already loaded without fetching them again. callGetSessionSpeakerComments fetches an
 * index window and either replaces or appends to mComments. callInsertDeleteSessionSpeakerComment
 * posts a change and, when it succeeds, reloads the first window. The adapter draws mComments and
 * sends row taps back into these two methods.
 */
package com.alrira.fragments;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaComment_BO;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *         This Class for inflates the Speaker Comments
 */

public class SpeakerCommentsFragment extends BaseFragment {
    /**
     * Static so that newInstance can hand the speaker to the instance it creates; every instance
     * shares it, and the last newInstance call wins.
     */
    static AgendaSpeaker_BO speakerBo;
    static String newsId;
    ListView lv;
    /**
     * Comments loaded so far, shared by all instances. newInstance empties it, a first-window load
     * empties it again before parsing, and later windows append to it. The adapter reads it
     * directly.
     */
    public static ArrayList<AgendaComment_BO> mComments = new ArrayList<>();
    /**
     * Shared adapter. onDestroy sets it to null, so the next view builds a fresh adapter from its
     * own activity.
     */
    static CommentsViewAdapter viewadapter;
    /**
     * Row whose replies were last opened; callInnerComments sets it.
     */
    public static int listClickedPosition;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    TextView commentCount;
    private View line_view;
    /**
     * Set true only after a load reply without error and false while a load is pending. onScroll
     * checks it, so reaching the bottom does not start a second page load while one is in flight.
     * An error reply leaves it false, so paging stays off until a later load succeeds.
     */
    boolean scrollList = false;
    /**
     * startIndex and endIndex form the window asked of the server. The window 0..15 marks a
     * first-page load, which clears the list. Each further page sets startIndex to endIndex + 1
     * and raises endIndex by 15, for example 16..30 and then 31..45.
     */
    private int startIndex = 0;
    private int endIndex = 15;
    /**
     * The server's TotalCount, taken from the last row of the latest non-empty page; onScroll
     * compares it with endIndex to decide whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * Numbers each comment load, so only the reply to the latest one is applied.
     */
    private int requestSeq = 0;

    /**
     * Stores its arguments in static fields rather than in an arguments bundle, and clears the
     * shared list so the new view finds it empty and fetches the first page.
     */
    public static SpeakerCommentsFragment newInstance(AgendaSpeaker_BO speakerbo, String newsid) {
        SpeakerCommentsFragment mCommentsView = new SpeakerCommentsFragment();
        SpeakerCommentsFragment.mComments.clear();
        speakerBo = speakerbo;
        newsId = newsid;
        return mCommentsView;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.commentsview_layout, container, false);
        line_view = v.findViewById(R.id.line_View);
        lv = (ListView) v.findViewById(android.R.id.list);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setTextFilterEnabled(true);
        lv.setDrawSelectorOnTop(true);
        // Endless scrolling: a new page is requested from this listener, never from
        // onScrollStateChanged.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No adapter means the first load has not yet shown any rows.
                if (view.getAdapter() != null) {
                    // Fires when the last row is on screen. endIndex == totalItemCount holds only
                    // while every row asked for so far has arrived. For example, after a first
                    // page of 15 rows with TotalCount 40, 15 == 15 and 40 > 15, so rows 16..30 are
                    // requested. A short last page breaks the equality, so further scrolling asks
                    // for nothing more.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        if ((endIndex == totalItemCount)) {
                            if (totalCount > endIndex) {
                                if (scrollList) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        startIndex = endIndex + 1;
                                        endIndex = endIndex + 15;
                                        callGetSessionSpeakerComments();
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        ImageView personimage = (ImageView) v.findViewById(R.id.viewedimage);
        // A non-blank photo URL is loaded by Picasso, with the nophoto drawable shown while it
        // loads and if it fails. Otherwise the label shows the speaker's photo text on a
        // background colour set by Utils.setBackgroundColor.
        if (speakerBo.getPhotoGuid().trim().length() > 0) {
            Picasso.with(getActivity()).
                    load(speakerBo.getPhotoGuid()).placeholder(
                    R.drawable.nophoto)
                    .error(R.drawable.nophoto).into(personimage);
        }else{
            TextView textView = (TextView) v.findViewById(R.id.nophoto_label);
            textView.setText(speakerBo.getPhotoGuidText());
            textView.setVisibility(View.VISIBLE);
            Utils.setBackgroundColor(textView);
        }
        // This shared header layout has video, date and company-name parts that do not apply here,
        // so they are hidden and the comment-count row is shown instead.
        v.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
        v.findViewById(R.id.date).setVisibility(View.GONE);
        v.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);

        TextView personNameView = (TextView) v.findViewById(R.id.title);
        personNameView.setTypeface(StaticData.typeface_bold);
        personNameView.setText(Utils.convertHTMLTEXT(speakerBo.getPersonName()));
        commentCount = (TextView) v.findViewById(R.id.commentCount);

        TextView jobTitle = (TextView) v.findViewById(R.id.filename);
        // Job title is shown only when it is present and not blank; company name is hidden when
        // blank.
        if (speakerBo.getJobTitle() != null && speakerBo.getJobTitle().trim().length() > 0) {
            jobTitle.setVisibility(View.VISIBLE);
            jobTitle.setTypeface(StaticData.typeface_italic);
            jobTitle.setText(speakerBo.getJobTitle());
            jobTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
        }
        TextView companynName = (TextView) v.findViewById(R.id.personNameView);
        companynName.setTypeface(StaticData.typeface_regular);
        if (speakerBo.getCompanyName().trim().length() == 0) {
            companynName.setVisibility(View.GONE);

        } else {
            companynName.setText(speakerBo.getCompanyName());
            companynName.setVisibility(View.VISIBLE);
            companynName.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
        }
        v.findViewById(R.id.companyNameView).setVisibility(View.GONE);
        v.findViewById(R.id.date).setVisibility(View.GONE);
        // An empty shared list means nothing has been loaded since newInstance, so a fetch starts.
        // Otherwise the comments already loaded are shown without a network call; because lv was
        // just inflated and has no adapter yet, a new adapter is bound here.
        if (mComments.size() == 0) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                callGetSessionSpeakerComments();
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        } else {
            if (viewadapter != null && lv.getAdapter() != null) {
                viewadapter.notifyDataSetChanged();
            } else {
                viewadapter = new CommentsViewAdapter();
                lv.setAdapter(viewadapter);
            }
        }
        final Button sendbtn = (Button) v.findViewById(R.id.send);
        final EditText editview = (EditText) v.findViewById(R.id.editView);

        sendbtn.setText(StringsModel.getValue(StringsModel.send_btn));
        sendbtn.setTypeface(StaticData.typeface_bold);
        editview.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));
        sendbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When Utils.checkProfileVisibility returns true, the tap does nothing. A blank or
                // whitespace-only entry shows a toast instead of posting.
                if (!Utils.checkProfileVisibility(getActivity())) {

                    if (editview.getText().toString().trim().length() > 0) {
                        // The keyboard is hidden before the request so the list is visible when
                        // the reload arrives.
                        InputMethodManager imm = (InputMethodManager) getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editview.getWindowToken(), 0);
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // Comment id "0" with COMMENT/INSERT posts a new comment. The box is
                            // cleared as soon as the request is sent, not when the reply arrives.
                            callInsertDeleteSessionSpeakerComment("0", "COMMENT",
                                    "INSERT", editview.getText().toString().trim());
                            editview.setText(null);

                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().
                                optString(StringsModel.alert_enter_comment));
                    }
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; Utils.showProgessBar inside the load shows
                // progress instead. Resetting the window to 0..15 makes the reply replace the list
                // instead of appending to it.
                mSwipeRefreshLayout.setRefreshing(false);
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    startIndex = 0;
                    endIndex = 15;
                    callGetSessionSpeakerComments();
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared adapter, which holds this activity's inflater, so a later view does not
        // reuse it.
        viewadapter = null;
    }

    /**
     * Requests comments startIndex..endIndex for the speaker, the logged-in user and the agenda
     * item, turns each SpeakerComments entry into an AgendaComment_BO in mComments, then refreshes
     * the count label and the list. Each load takes a new number from requestSeq, and a reply
     * whose number is no longer current is dropped. For example, a refresh (load 3) started while
     * page two (load 2) is pending makes load 2's reply return early.
     */
    private void callGetSessionSpeakerComments() {
        Utils.showProgessBar(getActivity(), true);
        // Blocks further paging until this load's reply comes back without error.
        scrollList = false;
        final int requestId = ++requestSeq;
        RESTServiceCall.callGETMethod(getActivity(), "Agenda/" +
                "GetSessionSpeakerComments?speakerId=" + speakerBo.getpKPersonId() +
                "&personId=" + UservaluesModel.getLoginUserValues().getUserId()
                + "&newsandEventsId=" + newsId +
                "&startIndex=" + startIndex + "&endIndex=" + endIndex,
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject result) {
                        // A newer load has started since this one; its reply handles the list.
                        if (requestId != requestSeq)
                            return;
                        if (error != null) {
                            Utils.showAlertDialog(getActivity(), error);
                            Utils.showProgessBar(getActivity(), false);
                        } else {
                            // Only a first-window load replaces the list. Clearing comes before
                            // parsing, so a reply without ResultData.Data leaves the list empty
                            // and the no-comments state is shown.
                            if (startIndex == 0 && endIndex == 15)
                                mComments.clear();
                            JSONObject jSonObject = result.optJSONObject("ResultData");
                            if (jSonObject != null && jSonObject.optJSONObject("Data") != null) {
                                try {
                                    Utils.showProgessBar(getActivity(), false);
                                    JSONObject jobj = null;
                                    JSONArray jarr = jSonObject.optJSONObject("Data").
                                            optJSONArray("SpeakerComments");
                                    if (jarr != null && jarr.length() > 0) {
                                        for (int i = 0; i < jarr.length(); i++) {
                                            jobj = jarr.optJSONObject(i);

                                            AgendaComment_BO bo = new AgendaComment_BO();
                                            bo.setId(jobj.optString("Id"));
                                            bo.setPersonName(jobj.optString("PersonName"));
                                            bo.setMessage(jobj.optString("Comment"));
                                            bo.setLikedCount(jobj.optInt("LikedCount"));
                                            bo.setLiked(jobj.optString("Liked"));
                                            bo.setPostedDate(Utils.getLocalizedPostedAgo
                                                    (jobj.optString("PostedDate")));
                                            bo.setpKCompanyId(jobj.optString("FkCompanyId"));
                                            bo.setCommentCount(jobj.optInt("CommentCount"));
                                            bo.setPhotoGuidText(jobj.optString("PhotoGuidText"));
                                            // Spaces in the photo path become %20 so Picasso
                                            // receives a loadable URL.
                                            bo.setPhotoGuid(jobj.optString("PhotoGuid").replaceAll(" ", "%20"));
                                            // Admin comments get a placeholder id so their profile can't be opened
                                            if (jobj.optString("Role").equals("conferenceadmin")) {
                                                bo.setPersonId("-1");
                                            } else {
                                                bo.setPersonId(jobj.optString("PersonId"));
                                            }
                                            mComments.add(bo);
                                            // Every row carries TotalCount; the value from the
                                            // last row parsed is kept.
                                            totalCount = jobj.optInt("TotalCount");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Utils.showProgessBar(getActivity(), false);
                            }
                            // The label counts rows loaded so far, not TotalCount: with 15 of 40
                            // loaded it shows 15. The singular word is used only for exactly one.
                            if (mComments.size() > 0) {
                                if (mComments.size() == 1) {
                                    commentCount.setText(mComments.size() + " " +
                                            StringsModel.getValue(StringsModel.comment));
                                } else {
                                    commentCount.setText(mComments.size() + " " +
                                            StringsModel.getValue(StringsModel.comments));
                                }
                                // Appended or replaced rows reach the screen through
                                // notifyDataSetChanged when the adapter is already attached;
                                // otherwise a new adapter is bound.
                                if (viewadapter != null && lv.getAdapter() != null) {
                                    viewadapter.notifyDataSetChanged();
                                } else {
                                    viewadapter = new CommentsViewAdapter();
                                    lv.setAdapter(viewadapter);
                                }
                                lv.setVisibility(View.VISIBLE);
                                line_view.setVisibility(View.VISIBLE);
                            } else {
                                commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));
                                lv.setVisibility(View.GONE);
                                line_view.setVisibility(View.GONE);
                            }
                            // Re-enables paging now that this window is in the list.
                            scrollList = true;
                        }
                    }
                });
    }

    /**
     * Draws mComments rows, keeping a view holder in each row's tag. getItem and getItemId both
     * return the position, not the comment.
     */
    class CommentsViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public CommentsViewAdapter() {
            mInflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return mComments.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Views are looked up and fonts set only when a row is inflated; recycled rows take
            // their holder from the tag. Every listener below is bound again on each call, so a
            // recycled row acts on the comment now at its position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.comment_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.name_text);
                holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.number = (TextView) convertView.findViewById(R.id.caption_text);

                holder.daysago = (TextView) convertView
                        .findViewById(R.id.daysago_text);
                holder.commentCount = (TextView) convertView.findViewById(R.id.commentCount);
                holder.commentView = (TextView) convertView.findViewById(R.id.comment_txt);
                holder.likeicon = (TextView) convertView.findViewById(R.id.like_txt);
                holder.likeCOunt = (TextView) convertView.findViewById(R.id.likeCount);
                holder.more = (ImageView) convertView.findViewById(R.id.more_options);
                holder.dotIcon = (ImageView) convertView.findViewById(R.id.dotIcon);

                holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.daysago.setTypeface(StaticData.typeface_regular);
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.commentCount.setTypeface(StaticData.typeface_regular);
                holder.likeCOunt.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(mComments.get(position).getPersonName());
            holder.number.setText(Utils.convertHTMLTEXT(mComments.get(position).getMessage().trim()));
            // The options button appears only when the comment's person id equals the logged-in
            // user's id.
            if (mComments.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                holder.more.setVisibility(View.VISIBLE);
            } else {
                holder.more.setVisibility(View.GONE);
            }
            // A positive reply count shows the count label and the comment_sel icon; zero hides
            // the label and uses comment_jams.
            if (mComments.get(position).getCommentCount() > 0) {
                holder.commentCount.setVisibility(View.VISIBLE);
                if (mComments.get(position).getCommentCount() == 1) {
                    holder.commentCount.setText(mComments.get(position).
                            getCommentCount() + " " + StringsModel.getStrings()
                            .optString(StringsModel.comment));
                } else {
                    holder.commentCount.setText(mComments.get(position).
                            getCommentCount() + " " + StringsModel.getStrings().
                            optString(StringsModel.comments));
                }
                holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
            } else {
                holder.commentCount.setVisibility(View.GONE);
                holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
            }
            if (mComments.get(position).getLikedCount() > 0) {
                holder.likeCOunt.setVisibility(View.VISIBLE);
                if (mComments.get(position).getLikedCount() == 1) {
                    holder.likeCOunt.setText(mComments.get(position).getLikedCount() + " " +
                            StringsModel.getStrings().optString(StringsModel.like));
                } else {
                    holder.likeCOunt.setText(mComments.get(position).getLikedCount() + " " +
                            StringsModel.getStrings().optString(StringsModel.likes));
                }
            } else {
                holder.likeCOunt.setVisibility(View.GONE);
            }
            // The dot icon appears only when both the like count and the reply count are shown.
            if (mComments.get(position).getLikedCount() > 0 && mComments.get(position).getCommentCount() > 0) {
                convertView.findViewById(R.id.dotIcon).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.dotIcon).setVisibility(View.GONE);
            }
            holder.daysago.setText(mComments.get(position).getPostedDate());
            if (mComments.get(position).getPhotoGuid().trim().length() > 0) {
                Picasso.with(getActivity()).
                        load(mComments.get(position).getPhotoGuid())
                        .placeholder(
                                R.drawable.nophoto)
                        .error(R.drawable.nophoto)
                        .into(holder.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.nophoto_label.setVisibility(View.GONE);
            }else{
                holder.icon.setVisibility(View.GONE);
                holder.nophoto_label.setVisibility(View.VISIBLE);
                holder.nophoto_label.setText(mComments.get(position).getPhotoGuidText());
                Utils.setBackgroundColor(holder.nophoto_label);
            }
            holder.text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // A person id of -1 marks an admin comment: a toast is shown instead of
                        // opening the profile.
                        if (!mComments.get(position).getPersonId().equalsIgnoreCase("-1")) {
                            PeopleMethods.callPersonDetails(getActivity(),
                                    mComments.get(position).getPersonId(),
                                    mComments.get(position).getpKCompanyId(), 19,
                                    null);
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().
                                    optString(StringsModel.cannot_view_admin));
                        }
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });
            // Liked counts as set unless it equals False, no or 0 in any letter case. The like
            // listener uses the same test to choose UNLIKE/DELETE or LIKE/INSERT, so the icon and
            // the action agree.
            if (!mComments.get(position).getLiked().equalsIgnoreCase("False")
                    && !mComments.get(position).getLiked().equalsIgnoreCase("no")
                    && !mComments.get(position).getLiked().equalsIgnoreCase("0")) {
                holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
            } else {
                holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
            }
            holder.likeCOunt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Opens the list of likers for this comment only when it has at least one
                    // like.
                    if (mComments.get(position).getLikedCount() > 0) {
                        Utils.callPersonLikes(getActivity(), mComments.
                                get(position).getId(), "speaker");
                    }
                }
            });
            holder.likeicon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // As with sending, a true result from Utils.checkProfileVisibility makes the
                    // tap do nothing.
                    if (!Utils.checkProfileVisibility(getActivity())) {

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            if (!mComments.get(position).getLiked().equalsIgnoreCase("False")
                                    && !mComments.get(position).getLiked().equalsIgnoreCase("no")
                                    && !mComments.get(position).getLiked().equalsIgnoreCase("0")) {
                                callInsertDeleteSessionSpeakerComment(mComments.get(position).getId(),
                                        "UNLIKE", "DELETE", "");
                            } else {
                                callInsertDeleteSessionSpeakerComment(mComments.get(position).getId(),
                                        "LIKE", "INSERT", "");
                            }

                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });

            // Both the comment icon and the reply-count label open the replies for this row.
            holder.commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callInnerComments(position);
                }
            });
            holder.commentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callInnerComments(position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showOptionsDialog(getActivity(), new String[]{StringsModel
                                    .getValue(StringsModel.delete), StringsModel.getValue(StringsModel.cancel_btn)},
                            new TypesDialog.SelTypeListener() {
                                @Override
                                public void selectedPos(int pos) {
                                    // Position 0 is Delete; any other position does nothing.
                                    if (pos == 0) {
                                        if (NetworkCheck.CheckNetwork(getActivity())) {
                                            callInsertDeleteSessionSpeakerComment(mComments.get(position).getId(),
                                                    "COMMENT", "DELETE", "");
                                        } else {
                                            Utils.showNetworkOfFAlert(getActivity());
                                        }
                                    }
                                }
                            });
                }
            });
            return convertView;
        }

        /**
         * Records the row, builds the replies fragment from the comment's id, text, author name
         * and photo, and adds it over this one in dialogContainer. Because it is added rather than
         * replaced and placed on the back stack, Back removes it and shows this list again.
         */
        void callInnerComments(int position) {
            listClickedPosition = position;
            SessionInnerCommentsFragment mInnerCommentsFragment = new SessionInnerCommentsFragment();
            mInnerCommentsFragment = SessionInnerCommentsFragment.newInstance(mComments.get(position).getId(),
                    mComments.get(position).getMessage(),
                    mComments.get(position).getPersonName(), mComments.get(position).getPhotoGuidText(),
                    mComments.get(position).getPhotoGuid(), true);
            FragmentTransaction transaction = getActivity()
                    .getFragmentManager().beginTransaction();
            transaction.add(R.id.dialogContainer, mInnerCommentsFragment,
                    "fragment_sessioncomments");
            transaction.addToBackStack("fragment_sessioncomments");
            transaction.commit();
        }

        /**
         * Caches a row's child views so getView skips findViewById on recycled rows.
         */
        class ViewHolder {
            TextView text, number, nophoto_label;
            TextView daysago;
            TextView likeicon;
            TextView commentView;
            TextView likeCOunt;
            TextView commentCount;
            ImageView icon, more, dotIcon;
        }
    }

    /**
     * Posts a change to a comment. The pairs used here are id 0 with COMMENT/INSERT for a new
     * comment, LIKE/INSERT and UNLIKE/DELETE for likes, and COMMENT/DELETE for removing one's own
     * comment. The comment text is empty except when inserting.
     */
    void callInsertDeleteSessionSpeakerComment(String id, String status, String transType,
                                               String comment) {
        // JSONObject.put can throw JSONException; the outer catch covers it.
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject jobj = new JSONObject();
            jobj.put("commentId", id);
            jobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jobj.put("speakerId", speakerBo.getpKPersonId());
            jobj.put("newsandEventsId", newsId);
            jobj.put("comment", comment);
            jobj.put("status", status);
            jobj.put("transType", transType);

            RESTServiceCall.callPostMethod(getActivity(), "Agenda/" +
                    "InsertDeleteSessionSpeakerComment", jobj, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject Json) {

                    // Only a non-blank error string is treated as a failure.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        if (Json != null) {
                            try {
                                Utils.showProgessBar(getActivity(), false);

                                JSONObject jobject = Json.optJSONObject("ResultData");
                                // Success means ResultMessage contains "success" in any letter
                                // case. Otherwise the server's DisplayMessage is shown and nothing
                                // reloads.
                                if (!jobject.optString("ResultMessage").toLowerCase().contains("success")) {
                                    Utils.showAlertDialog(getActivity(),
                                            Json.optJSONObject("ResultData").optString("DisplayMessage"));

                                } else {

                                    // Give the server a moment to persist a new entry before reloading
                                    long delay = 0;
                                    // Inserts wait 500 ms before the reload; deletes and unlikes
                                    // reload at once.
                                    if (transType.equalsIgnoreCase("INSERT")) {
                                        delay = 500;
                                    }
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        // Handler() binds to the looper of the thread running this
                                        // callback. The reload resets the window to 0..15, so the
                                        // reply replaces the list with the first page, and pages
                                        // loaded before that come back only through scrolling
                                        // again.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                startIndex = 0;
                                                endIndex = 15;
                                                callGetSessionSpeakerComments();
                                            }
                                        }, delay);
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
