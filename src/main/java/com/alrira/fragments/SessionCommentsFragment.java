/*
 * Shows one agenda session's header and its discussion, and lets the logged-in user post, delete,
 * like or unlike comments and open a comment's replies. onCreateView reads the session from the
 * arguments, fills the header, then either fetches the discussion or rebinds data already held in
 * the static mComments list. callGetSessionDiscussions rebuilds that list from the server and sets
 * the counter and list visibility. Posting or deleting goes through callInsertOrDeleteDiscussion,
 * which re-fetches the whole list on success, while a like or unlike only updates one entry in
 * place. The adapter reads mComments by position, so the list must change only together with a
 * notifyDataSetChanged call.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.MyActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaComment_BO;
import com.alrira.bo.Agenda_BO;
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
 * Holds the discussion list for one agenda session. The session is kept in the fragment's
 * arguments; the comment list and the adapter are static, so every instance shares them, and a new
 * instance replaces what the previous one showed.
 */
public class SessionCommentsFragment extends BaseFragment {
    /**
     * Session shown by this fragment; set from the arguments in onCreateView, and its id is sent
     * with every server call.
     */
    Agenda_BO agendaBo;
    /**
     * Shared by every instance and read directly by the adapter; newInstance, pull-to-refresh and
     * each fetch clear it, and a fetch appends rows in the order the server sends them.
     */
    public static ArrayList<AgendaComment_BO> mComments = new ArrayList<>();
    private ListView lv;
    /**
     * Static, so it can outlive the ListView it was attached to; callers therefore also check
     * lv.getAdapter() before reusing it.
     */
    static CommentsViewAdapter viewadapter;
    private TextView commentCount;
    private View line_view;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set to true after each completed fetch; no code in this class reads it.
     */
    boolean scrollList = false;
    /**
     * Written by callInnerComments with the row whose replies are opened; public and static, so
     * other code can read which comment was picked.
     */
    public static int listClickedPosition;

    /**
     * Clears the shared list and puts the session in the fragment's arguments, which onCreateView
     * reads back, also when the system re-creates the fragment.
     */
    public static SessionCommentsFragment newInstance(Agenda_BO agenda_BO) {
        SessionCommentsFragment f = new SessionCommentsFragment();
        // Emptying the list here makes onCreateView of the new instance fetch this session's
        // comments instead of showing the previous session's rows.
        mComments.clear();
        Bundle args = new Bundle();
        args.putSerializable("agendaBo", agenda_BO);
        f.setArguments(args);
        return f;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.commentsview_layout, container, false);
        // Needs the arguments Bundle that newInstance sets; a fragment built any other way has no
        // "agendaBo" entry to read.
        agendaBo = (Agenda_BO) getArguments().getSerializable("agendaBo");

        lv = (ListView) v.findViewById(android.R.id.list);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setTextFilterEnabled(true);
        lv.setDrawSelectorOnTop(true);
        line_view = v.findViewById(R.id.line_View);

        // Hides the blocks of this layout that a session does not use and shows the comment
        // counter instead.
        v.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
        v.findViewById(R.id.viewedimage_layout).setVisibility(View.GONE);
        v.findViewById(R.id.date).setVisibility(View.GONE);
        v.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);

        TextView rtitle = (TextView) v.findViewById(R.id.title);
        rtitle.setTypeface(StaticData.typeface_bold);
        rtitle.setText(Utils.convertHTMLTEXT(agendaBo.getTitle()));
        commentCount = (TextView) v.findViewById(R.id.commentCount);
        // Here the view with id filename carries the session date, and the view with id time
        // carries its time range.
        TextView rDate = (TextView) v.findViewById(R.id.filename);
        TextView rTime = (TextView) v.findViewById(R.id.time);
        rDate.setVisibility(View.VISIBLE);
        rDate.setTypeface(StaticData.typeface_regular);
        rDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        rTime.setVisibility(View.VISIBLE);
        rTime.setTypeface(StaticData.typeface_regular);
        rTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        rDate.setText(agendaBo.getFormatedDate());
        // With an end time, shows for example "09:00 - 10:30"; with a null or empty end time only
        // the trimmed start time, which must not be null.
        if (agendaBo.getEndTime() != null && agendaBo.getEndTime().length() > 0)
            rTime.setText(agendaBo.getStartTime().trim() + " - " + agendaBo.getEndTime().trim());
        else
            rTime.setText(agendaBo.getStartTime().trim());
        TextView rPersonName = (TextView) v.findViewById(R.id.personNameView);
        rPersonName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        rPersonName.setTypeface(StaticData.typeface_regular);
        // The location is shown in the person-name view with a location icon; the view is hidden
        // when the trimmed location is empty.
        if(agendaBo.getLocation().trim().length()==0)
            rPersonName.setVisibility(View.GONE);
        else {
            rPersonName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_loc, 0, 0, 0);
            rPersonName.setText(Utils.convertHTMLTEXT(agendaBo.getLocation()));
            rPersonName.setVisibility(View.VISIBLE);
        }
        Utils.setTopTextviewDrawable(rPersonName);

        TextView rCompanyName = (TextView) v.findViewById(R.id.companyNameView);
        rCompanyName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        rCompanyName.setTypeface(StaticData.typeface_regular);
        // The track name is shown in the company-name view with a track icon, only when it is not
        // blank after trimming.
        if(agendaBo.getTrackName().trim().length()>0) {
            rCompanyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_track, 0, 0, 0);
            rCompanyName.setText(Utils.convertHTMLTEXT(agendaBo.getTrackName().trim()));
            rCompanyName.setVisibility(View.VISIBLE);
        }
        else
            rCompanyName.setVisibility(View.GONE);
        Utils.setTopTextviewDrawable(rCompanyName);

        // An empty shared list means nothing is loaded for this session yet, so it is fetched;
        // otherwise the held rows are bound again without a network call, as when the view is
        // rebuilt on return from the back stack.
        if (mComments.size() == 0) {
            if (NetworkCheck.CheckNetwork(getActivity()))
                callGetSessionDiscussions();
            else
                Utils.showNetworkOfFAlert(getActivity());
        } else {
            // A freshly inflated ListView has no adapter, so a new one is needed even if the
            // static adapter still exists; otherwise a refresh is enough.
            if (viewadapter == null || lv.getAdapter() == null) {
                viewadapter = new CommentsViewAdapter();
                lv.setAdapter(viewadapter);
            } else {
                viewadapter.notifyDataSetChanged();

            }
        }


        final Button btnSend = (Button) v.findViewById(R.id.send);
        btnSend.setTypeface(StaticData.typeface_bold);
        btnSend.setText(StringsModel.getValue(StringsModel.send_btn));
        final EditText editText = (EditText) v.findViewById(R.id.editView);
        editText.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));
        // Sends only when Utils.checkProfileVisibility returns false and the trimmed text is not
        // blank; the keyboard is hidden and the field is cleared at once, before the server
        // answers, while blank text only shows a toast.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!Utils.checkProfileVisibility(getActivity())){
                    if (editText.getText().toString().trim().length() > 0) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // For INSERT the first argument is the session id; the delete path
                            // passes a comment id in the same place.
                            callInsertOrDeleteDiscussion(agendaBo.getPkNewsAndEventsId(), editText.getText().toString().trim(), "INSERT");
                            editText.setText(null);
                        } else
                            Utils.showNetworkOfFAlert(getActivity());
                    } else
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
                }

            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout)v. findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is stopped at once because callGetSessionDiscussions
                        // shows its own progress bar.
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (NetworkCheck.CheckNetwork(getActivity())){
                            mComments.clear();
                            callGetSessionDiscussions();
                        }
                        else
                            Utils.showNetworkOfFAlert(getActivity());

                    }
                }
        );
        return v;
    }
    /**
     * Posts the item id, the user id, the message and the status ("INSERT" or "DELETE") to
     * Agenda/InsertOrDeleteDiscussion. On success it shows the server's DisplayMessage, sets
     * MyActivity.hasDataChange and reloads the whole list; otherwise the DisplayMessage is shown
     * in an alert. Exceptions while building or handling the request are only printed.
     */
    void callInsertOrDeleteDiscussion(final String newsandEventsId, String Message, final String Status) {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject sendData = new JSONObject();
            sendData.put("newsandEventsId", newsandEventsId);
            sendData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            sendData.put("message", Message);
            sendData.put("status", Status);
            RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertOrDeleteDiscussion", sendData, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject response) {
                    // A null or blank error string counts as no error here, unlike the GET
                    // callback below.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        if (response != null) {
                            try {
                                Utils.showProgessBar(getActivity(), false);
                                // Success means ResultMessage contains "success" in any case, so
                                // both "Success" and "Insert successful" match.
                                if (response.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    Utils.showToast(getActivity(), response.optJSONObject("ResultData").optString("DisplayMessage"));

                                    // An insert waits 500 ms before reloading and a delete reloads
                                    // with no delay; the network is checked again when the delayed
                                    // task runs.
                                    long delay = 0;
                                    if(Status.equals("INSERT")){
                                        delay = 500;
                                    }
                                    new Handler().postDelayed(new Runnable() {

                                        public void run() {
                                            if(NetworkCheck.CheckNetwork(getActivity())){
                                                callGetSessionDiscussions();
                                            }else
                                                Utils.showNetworkOfFAlert(getActivity());

                                        }
                                    }, delay);
                                    MyActivity.hasDataChange = true;
                                } else {
                                    Utils.showAlertDialog(getActivity(), response.optJSONObject("ResultData").optString("DisplayMessage"));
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


    /**
     * Empties the list and refreshes the adapter so old rows vanish while loading, then requests
     * this user's discussion for the session. Each returned item becomes one AgendaComment_BO
     * appended to mComments, after which the counter text and the visibility of the list and
     * divider are set from the final count.
     */
    private void callGetSessionDiscussions() {
        Utils.showProgessBar(getActivity(), true);
        mComments.clear();
        if (viewadapter != null)
            viewadapter.notifyDataSetChanged();
        // Both ids are concatenated straight into the query, with startIndex and endIndex both
        // sent as 0.
        RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetSessionDiscussions?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&newsandEventsId=" + agendaBo.getPkNewsAndEventsId() + "&startIndex=0&endIndex=0", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject response) {
                // The user may have left this screen before the answer came; then only the
                // progress bar is hidden. Unlike the post callbacks, any non-null error counts,
                // even a blank one. When error is null, the response is read without a null check.
                if (getActivity() == null) {
                    Utils.showProgessBar(null, false);
                } else if (error != null) {
                    Utils.showAlertDialog(getActivity(), error);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    // When ResultData or its Data object is missing, no rows are added; the
                    // progress bar is hidden and, as the list was cleared, the no-comments branch
                    // below runs.
                    JSONObject obj = response.optJSONObject("ResultData");
                    if (obj != null && obj.optJSONObject("Data") != null) {
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            // A missing or empty SessionDiscussions array also leaves the list
                            // empty.
                            JSONArray dataArray = obj.optJSONObject("Data").optJSONArray("SessionDiscussions");
                            if (dataArray != null && dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.optJSONObject(i);
                                    AgendaComment_BO model = new AgendaComment_BO();
                                    model.setId(dataObj.optString("Id"));
                                    model.setPersonName(dataObj.optString("PersonName"));
                                    model.setMessage(dataObj.optString("Message"));
                                    model.setLikedCount(dataObj.optInt("LikedCount"));
                                    model.setLiked(dataObj.optString("Liked"));
                                    // The raw PostedDate is turned by Utils into localized
                                    // relative text before storing, so the row shows it as given.
                                    model.setPostedDate(Utils.getLocalizedPostedAgo(dataObj.optString("PostedDate")));
                                    model.setpKCompanyId(dataObj.optString("PKCompanyId"));
                                    model.setCommentCount(dataObj.optInt("CommentCount"));
                                    model.setPhotoGuidText(dataObj.optString("PhotoGuidText"));

                                    // Spaces in the photo address become %20 before loading, so "a
                                    // b.jpg" is stored as "a%20b.jpg".
                                    model.setPhotoGuid(dataObj.optString("PhotoGuid").replaceAll(" ", "%20"));
                                    // admin posts get "-1" so their profile is not opened
                                    if (dataObj.optString("Role").equals("conferenceadmin"))
                                        model.setPersonId("-1");
                                    else
                                        model.setPersonId(dataObj.optString("PersonId"));
                                    mComments.add(model);
                                }

                            }
                        } catch (Exception e) {
                            // An exception part way through the loop keeps the rows already added,
                            // and the counter below reflects only those.
                            e.printStackTrace();
                        }

                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    // Exactly one comment uses the singular string, so 1 gives "1 " plus the
                    // comment text and 3 gives "3 " plus the comments text.
                    if (mComments.size() > 0) {
                        if (mComments.size() == 1)
                            commentCount.setText(mComments.size() + " " + StringsModel.getValue(StringsModel.comment));
                        else
                            commentCount.setText(mComments.size() + " " + StringsModel.getValue(StringsModel.comments));
                        if (viewadapter == null || lv.getAdapter() == null) {
                            viewadapter = new CommentsViewAdapter();
                            lv.setAdapter(viewadapter);
                        } else {
                            viewadapter.notifyDataSetChanged();
                        }
                        lv.setVisibility(View.VISIBLE);
                        line_view.setVisibility(View.VISIBLE);
                    } else {
                        // With no rows, the list and the divider are hidden and the counter shows
                        // the no-comments text.
                        commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));
                        lv.setVisibility(View.GONE);
                        line_view.setVisibility(View.GONE);
                    }
                    scrollList = true;
                }
            }
        });
    }

    /**
     * Reads rows straight from the static mComments, so any change to that list appears after
     * notifyDataSetChanged. Recycled rows keep their ViewHolder in the view tag, and all data and
     * listeners are set again on each bind.
     */
    class CommentsViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Holds the holder of the row bound last; getView reassigns it on every call.
         */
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
            // Returns the position itself rather than the comment; row code reads mComments by
            // position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;

            // Sub-views, typefaces and fixed labels are set up only when a row is first inflated;
            // the per-comment values below are set on every bind, as a recycled row still carries
            // another comment's state.
            if (vi == null) {
                vi = mInflater.inflate(R.layout.comment_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) vi.findViewById(R.id.name_text);
                holder.nophoto_label = (TextView) vi.findViewById(R.id.nophoto_label);

                Utils.setBackgroundColor(holder.nophoto_label);
                holder.number = (TextView) vi.findViewById(R.id.caption_text);
                holder.daysago = (TextView) vi.findViewById(R.id.daysago_text);
                holder.commentCount = (TextView) vi.findViewById(R.id.commentCount);
                holder.commentView = (TextView) vi.findViewById(R.id.comment_txt);
                holder.commentView.setText(StringsModel.getValue(StringsModel.comment));
                holder.likeicon = (TextView) vi.findViewById(R.id.like_txt);
                holder.likeicon.setText(StringsModel.getValue(StringsModel.like));
                holder.likeCOunt = (TextView) vi.findViewById(R.id.likeCount);
                holder.more = (ImageView) vi.findViewById(R.id.more_options);
                holder.dotIcon = (ImageView) vi.findViewById(R.id.dotIcon);
                holder.icon = (ImageView) vi.findViewById(R.id.viewedimage);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.daysago.setTypeface(StaticData.typeface_regular);
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.commentCount.setTypeface(StaticData.typeface_regular);

                holder.likeCOunt.setTypeface(StaticData.typeface_regular);

                vi.setTag(holder);

            } else
                holder = (ViewHolder) vi.getTag();

            holder.text.setText(mComments.get(position).getPersonName());

            holder.number.setText(Utils.convertHTMLTEXT(mComments.get(position).getMessage().trim()));

            // The more-options (delete) button appears only on the logged-in user's own comments;
            // admin posts carry the id "-1".
            if (mComments.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())){
                holder.more.setVisibility(View.VISIBLE);
            }else
                holder.more.setVisibility(View.GONE);
            // The reply counter appears only above zero, and the comment icon switches to the
            // selected drawable; at zero the counter is hidden and the plain icon used.
            if (mComments.get(position).getCommentCount() > 0) {
                holder.commentCount.setVisibility(View.VISIBLE);
                if (mComments.get(position).getCommentCount() == 1)
                    holder.commentCount.setText(mComments.get(position).getCommentCount() + " " + StringsModel.getStrings().optString(StringsModel.comment));
                else
                    holder.commentCount.setText(mComments.get(position).getCommentCount() + " " + StringsModel.getStrings().optString(StringsModel.comments));

                holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
            } else {
                holder.commentCount.setVisibility(View.GONE);
                holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
            }
            // Same singular and plural rule as the reply counter: 1 gives "1 " plus the like text,
            // and 0 hides the counter.
            if (mComments.get(position).getLikedCount() > 0) {
                holder.likeCOunt.setVisibility(View.VISIBLE);
                if (mComments.get(position).getLikedCount() == 1)
                    holder.likeCOunt.setText(mComments.get(position).getLikedCount() + " " + StringsModel.getStrings().optString(StringsModel.like));
                else
                    holder.likeCOunt.setText(mComments.get(position).getLikedCount() + " " + StringsModel.getStrings().optString(StringsModel.likes));
            } else {
                holder.likeCOunt.setVisibility(View.GONE);

            }
            // The separator dot shows only when both the like counter and the reply counter are
            // visible.
            if (mComments.get(position).getLikedCount() > 0 && mComments.get(position).getCommentCount() > 0)
                vi.findViewById(R.id.dotIcon).setVisibility(View.VISIBLE);
            else
                vi.findViewById(R.id.dotIcon).setVisibility(View.GONE);


            holder.daysago.setText(mComments.get(position).getPostedDate());
            // With a blank photo address the image is hidden and the PhotoGuidText label shown
            // instead; Picasso shows the nophoto drawable while loading and if loading fails.
            if (mComments.get(position).getPhotoGuid().trim().length() > 0) {
                Picasso
                        .with(getActivity())
                        .load(mComments.get(position).getPhotoGuid())
                        .placeholder(R.drawable.nophoto)
                        .error(R.drawable.nophoto)
                        .into(holder.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.nophoto_label.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.nophoto_label.setVisibility(View.VISIBLE);
                holder.nophoto_label.setText(mComments.get(position).getPhotoGuidText());
            }
            // Listeners are set again on each bind so they capture this row's position, not the
            // one a recycled view held before; tapping an admin's name shows a toast instead of
            // opening a profile.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        if (!mComments.get(position).getPersonId().equalsIgnoreCase("-1"))
                            PeopleMethods.callPersonDetails(getActivity(), mComments.get(position).getPersonId(), mComments.get(position).getpKCompanyId(), 33, null);
                        else
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }

                }
            });
            // "False", "no" and "0", in any case, mean not liked; any other value, including an
            // empty one, shows the liked icon, and the like click below uses the same test.
            if (mComments.get(position).getLiked().equalsIgnoreCase("False"))
                holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
            else if (mComments.get(position).getLiked().equalsIgnoreCase("no"))
                holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
            else if (mComments.get(position).getLiked().equalsIgnoreCase("0"))
                holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
            else
                holder.likeicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
            holder.likeCOunt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The likers list opens only when there is at least one like.
                    if (mComments.get(position).getLikedCount() > 0)
                        Utils.callPersonLikes(getActivity(), mComments.get(position).getId(), "agenda");
                }
            });
            holder.likeicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Utils.checkProfileVisibility(getActivity())){
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // like if not liked yet, otherwise unlike
                            if (mComments.get(position).getLiked().equalsIgnoreCase("False") || mComments.get(position).getLiked().equalsIgnoreCase("no") || mComments.get(position).getLiked().equalsIgnoreCase("0"))
                                callInsertUpdateDiscussionLike(mComments.get(position).getId(), "LIKE", position);
                            else
                                callInsertUpdateDiscussionLike(mComments.get(position).getId(), "UNLIKE", position);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });
            // The reply label and the reply counter both open the same replies screen for this
            // row.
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
                public void onClick(View view) {
                    // Index 0 is Delete; picking Cancel, index 1, does nothing.
                    Utils.showOptionsDialog(getActivity(), new String[]{StringsModel.getValue(StringsModel.delete), StringsModel.getValue(StringsModel.cancel_btn)}, new TypesDialog.SelTypeListener() {

                        @Override
                        public void selectedPos(int type) {
                            if (type == 0) {
                                // Deleting passes the comment's id with an empty message and the
                                // "DELETE" status.
                                if (NetworkCheck.CheckNetwork(getActivity()))
                                    callInsertOrDeleteDiscussion(mComments.get(position).getId(), "", "DELETE");
                                else
                                    Utils.showNetworkOfFAlert(getActivity());

                            }
                        }
                    });
                }
            });
            return vi;
        }

        /**
         * Records the row in listClickedPosition, builds the replies fragment from that comment's
         * id, message, author name, photo text and photo address, and adds it into
         * dialogContainer. Adding instead of replacing keeps this fragment's view underneath, and
         * the back-stack entry lets Back return here.
         */
        void callInnerComments(int position) {
            listClickedPosition=position;
            SessionInnerCommentsFragment innerCommentsView = new SessionInnerCommentsFragment();
            innerCommentsView = innerCommentsView.newInstance(mComments.get(position).getId(), mComments.get(position).getMessage(),
                    mComments.get(position).getPersonName(), mComments.get(position).getPhotoGuidText(),
                    mComments.get(position).getPhotoGuid(), false);
            FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
            ft.add(R.id.dialogContainer, innerCommentsView, "fragment_sessioncomments");
            ft.addToBackStack("fragment_sessioncomments");
            ft.commit();

        }

        /**
         * Caches each row's sub-views so findViewById runs only when the row is inflated.
         */
        class ViewHolder {
            public ImageView more;
            public ImageView icon;
            TextView text;
            TextView nophoto_label;
            TextView number;
            TextView daysago;
            TextView commentCount;
            TextView commentView;
            TextView likeicon;
            TextView likeCOunt;
            ImageView dotIcon;
        }
    }


    /**
     * Posts the comment id, the user id and "LIKE" or "UNLIKE" to
     * Agenda/InsertUpdateDiscussionLike. Any response without an error updates the row in place,
     * without reloading the list; ResultMessage is not read here.
     */
    void callInsertUpdateDiscussionLike(final String sessionDiscussionId, final String Status, final int position) {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject sendData = new JSONObject();
            sendData.put("sessionDiscussionId", sessionDiscussionId);
            sendData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            sendData.put("status", Status);
            RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertUpdateDiscussionLike", sendData, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject response) {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        if (response != null) {
                            try {
                                Utils.showProgessBar(getActivity(), false);

                                // "false" and "true" fit the adapter's tests: "false" equals
                                // "False" ignoring case, so the row shows the unliked icon, and
                                // "true" falls through to the liked icon.
                                if (Status.equalsIgnoreCase("UNLIKE"))
                                    mComments.get(position).setLiked("false");
                                else
                                    mComments.get(position).setLiked("true");
                                // Without ResultData the count is left as it was; if ResultData
                                // has no likesCount, optInt sets it to 0.
                                if (response.optJSONObject("ResultData") != null)
                                    mComments.get(position).setLikedCount(response.optJSONObject("ResultData").optInt("likesCount"));
                                // Only the data under this position changed, but the whole list is
                                // redrawn from mComments.
                                viewadapter.notifyDataSetChanged();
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
