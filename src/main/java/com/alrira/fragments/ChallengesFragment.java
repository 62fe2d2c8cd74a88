/*
 * Shows the logged-in user's profile header above an expandable list of challenges loaded from a
 * REST endpoint. onCreateView fills the header from UservaluesModel and the cached
 * HomeScreen.userPhoto, then calls callGetAllChallenges if a network is available.
 * callGetAllChallenges rebuilds the shared mChallengeBos list from the JSON reply, updates the
 * incomplete-count label and the no-data layout, and attaches a new Viewadapter that reads
 * mChallengeBos directly. Each challenge is one group with exactly one child row holding an action
 * link. Launching a challenge's web view sets isChallengeOpened, so onResume reloads the list once
 * when the user comes back.
 */
package com.alrira.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.HomeScreen;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Challenge_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment state is shared between the network callback, which writes the list and count, and the
 * adapter, which reads them by group position.
 */
public class ChallengesFragment extends BaseFragment {

    private ExpandableListView expList;
    private Viewadapter viewadapter;
    private TextView count;
    /**
     * -1 means no group has been expanded yet; the expand listener reads it to collapse the
     * previous group.
     */
    private int lastExpandedPosition = -1;
    private LinearLayout noDataLayout;
    /**
     * Assigned only when a reply carries ResultData and is not reset before a request, so an error
     * reply leaves the previous value on the label.
     */
    private int incompletedChallengesCount;
    /**
     * The callback clears and refills this list; the adapter uses group positions as direct
     * indexes into it.
     */
    private ArrayList<Challenge_BO> mChallengeBos = new ArrayList<Challenge_BO>();
    /**
     * Set just before the challenge web view opens and cleared in onResume, so each launch
     * triggers at most one reload.
     */
    private boolean isChallengeOpened = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The badges section of this layout is hidden below, leaving only the header and the
        // challenge list.
        View view = inflater.inflate(R.layout.inapp_points_lay, container, false);
        // All setup runs in one try block, so any exception is printed and the view is returned as
        // far as it was set up.
        try {

            ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
            view.findViewById(R.id.badges_layout).setVisibility(View.GONE);

            TextView challengeTitle = (TextView) view.findViewById(R.id.mission);
            challengeTitle.setTypeface(StaticData.typeface_bold);
            challengeTitle.setText(StringsModel.getStrings().optString(StringsModel.challenges_title));
            TextView completed = (TextView) view.findViewById(R.id.completed);
            completed.setTypeface(StaticData.typeface_bold);
            completed.setText(StringsModel.getStrings().optString(StringsModel.completed));
            count = (TextView) view.findViewById(R.id.incmpl_challenge_count);
            count.setTypeface(StaticData.typeface_bold);
            final ImageView icon = (ImageView) view.findViewById(R.id.viewedimage);
            final TextView noPhotoLabel = (TextView) view.findViewById(R.id.nophoto_label);
            ProgressBar mBar = (ProgressBar) view.findViewById(R.id.progressBar);

            // Photo source order: the bitmap already cached on HomeScreen, then a download from
            // the user's image URL if it is not blank, otherwise the text placeholder.
            if (HomeScreen.userPhoto != null) {
                icon.setImageBitmap(HomeScreen.userPhoto);
            } else if (UservaluesModel.getLoginUserValues() != null
                    && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0) {
                // Downloads asynchronously while the progress bar is shown; a decoded bitmap is
                // stored on HomeScreen.userPhoto so later screens can reuse it without downloading
                // again.
                GetImageBitmapFromURL imageTask = new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), mBar, new BitmapAsyncDoneListener() {
                    @Override
                    public void onComplete(Bitmap mBitmap) {

                        // A null bitmap means the download or decode failed; the icon is hidden
                        // and the guidance text is shown in its place.
                        if (mBitmap != null) {
                            HomeScreen.userPhoto = mBitmap;
                            icon.setImageBitmap(HomeScreen.userPhoto);
                            noPhotoLabel.setVisibility(View.GONE);
                        } else {
                            icon.setVisibility(View.GONE);
                            noPhotoLabel.setVisibility(View.VISIBLE);
                            Utils.setBackgroundColor(noPhotoLabel);
                            noPhotoLabel.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
                        }
                    }
                });

                imageTask.execute();
            } else {

                // Reached when there is no photo URL; the same placeholder is shown as for a
                // failed download.
                icon.setVisibility(View.GONE);
                noPhotoLabel.setVisibility(View.VISIBLE);
                Utils.setBackgroundColor(noPhotoLabel);

                noPhotoLabel.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
            }

            TextView name = (TextView) view.findViewById(R.id.personNameView);
            name.setText(UservaluesModel.getLoginUserValues().getName());
            name.setTypeface(StaticData.typeface_bold);

            TextView companyNameView = (TextView) view.findViewById(R.id.companyNameView);
            companyNameView.setText(UservaluesModel.getLoginUserValues().getCompanyName());

            TextView jobtitle = (TextView) view.findViewById(R.id.jobTitle);

            // A blank job title hides its view entirely instead of leaving an empty line.
            if (UservaluesModel.getLoginUserValues().getJobTitle().trim().length() > 0) {
                jobtitle.setText(UservaluesModel.getLoginUserValues().getJobTitle());
                jobtitle.setTypeface(StaticData.typeface_italic);
                jobtitle.setVisibility(View.VISIBLE);
            } else {
                jobtitle.setVisibility(View.GONE);
            }

            expList = (ExpandableListView) view.findViewById(R.id.points_list);
            // A transparent cache hint keeps list rows from flashing a solid colour while
            // scrolling.
            expList.setCacheColorHint(Color.TRANSPARENT);
            expList.setTextFilterEnabled(true);
            expList.setDrawSelectorOnTop(true);

            noDataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);

            // Without a network only an alert is shown and no request is made, so the list stays
            // empty.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                callGetAllChallenges();
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }


            // Keep only one group expanded at a time
            expList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Example: with group 2 open, expanding group 5 collapses 2 and stores 5;
                    // expanding group 5 again collapses nothing. Collapsing an already collapsed
                    // group has no effect.
                    if (lastExpandedPosition != -1 && lastExpandedPosition != groupPosition) {
                        expList.collapseGroup(lastExpandedPosition);
                    }

                    lastExpandedPosition = groupPosition;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a later resume without a new launch does not
        // fetch again.
        if (isChallengeOpened) {
            isChallengeOpened = false;
            callGetAllChallenges();
        }
    }

    /**
     * Sends a GET with the conference and person ids in the query string; the progress bar stays
     * up until the callback runs.
     */
    void callGetAllChallenges() {

        Utils.showProgessBar(getActivity(), true);
        RESTServiceCall.callGETMethod(getActivity(), "Challenge/GetAllChallengesByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMessage, JSONObject mObject) {
                Utils.showProgessBar(getActivity(), false);

                // The list is emptied before the reply is examined, so an error or a reply without
                // data leaves an empty list.
                mChallengeBos.clear();

                // A non-null message means the call failed; a blank message fails silently with no
                // dialog.
                if (errorMessage != null) {
                    if (errorMessage.trim().length() > 0) {
                        Utils.showAlertDialog(getActivity(), errorMessage);
                    }
                } else {
                    // Without ResultData neither the list nor the count is updated.
                    if (mObject != null && mObject.optJSONObject("ResultData") != null) {

                        // optInt yields 0 when the key is missing, which hides the count label
                        // below.
                        incompletedChallengesCount = mObject.optJSONObject("ResultData").optInt("IncompletedChallengesCount");

                        if (mObject.optJSONObject("ResultData").optJSONObject("Data") != null && mObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("List") != null) {
                            JSONArray mArray = mObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("List");

                            for (int i = 0; i < mArray.length(); i++) {

                                // Entries that are not JSON objects are skipped instead of
                                // stopping the loop.
                                JSONObject mJsonObject = mArray.optJSONObject(i);

                                if (mJsonObject != null) {

                                    // Dates keep only their part before the "T" of the timestamp
                                    Challenge_BO challenge_bo = new Challenge_BO();
                                    challenge_bo.setId(mJsonObject.optString("Id"));
                                    challenge_bo.setTitle(mJsonObject.optString("Title"));
                                    // A value like "yyyy-MM-ddTHH:mm:ss" keeps only "yyyy-MM-dd",
                                    // the form the adapter later parses; values without "T" are
                                    // kept as they are.
                                    challenge_bo.setFromDate(mJsonObject.optString("FromDate").contains("T") ? mJsonObject.optString("FromDate").split("T")[0] : mJsonObject.optString("FromDate"));
                                    challenge_bo.setToDate(mJsonObject.optString("ToDate").contains("T") ? mJsonObject.optString("ToDate").split("T")[0] : mJsonObject.optString("ToDate"));
                                    challenge_bo.setDescription(mJsonObject.optString("Description"));
                                    challenge_bo.setActive(mJsonObject.optBoolean("IsActive"));
                                    challenge_bo.setQuestions(mJsonObject.optString("Questions"));
                                    challenge_bo.setTotalPoints(mJsonObject.optString("TotalPoints"));
                                    challenge_bo.setTodayDate(mJsonObject.optString("TodayDate").contains("T") ? mJsonObject.optString("TodayDate").split("T")[0] : mJsonObject.optString("TodayDate"));
                                    challenge_bo.setDisplayFromDate(mJsonObject.optString("DisplayFromDate"));
                                    challenge_bo.setDisplayToDate(mJsonObject.optString("DisplayToDate"));
                                    // 0 means the user has not taken the challenge; the adapter
                                    // uses this for the status icon, the link visibility and the
                                    // click handling.
                                    challenge_bo.setChallengeTaken(mJsonObject.optInt("ChallengeTaken"));
                                    challenge_bo.setChallengeStatus(mJsonObject.optString("ChallengeStatus"));
                                    // optString returns the text "null" for a JSON null, so the
                                    // isNull check stores an empty string instead, giving "/50
                                    // pts." rather than "null/50 pts.".
                                    challenge_bo.setPoints(mJsonObject.isNull("Points") ? "" : mJsonObject.optString("Points"));

                                    mChallengeBos.add(challenge_bo);
                                }
                            }
                        }


                    }
                }


                // The localized label is used when it is not blank, otherwise the English
                // fallback; for a count of 3 this reads "<label> 3".
                if (incompletedChallengesCount > 0) {
                    count.setVisibility(View.VISIBLE);
                    count.setText((StringsModel.getValue(StringsModel.incompleted_challenges).trim().length() > 0 ? StringsModel.getValue(StringsModel.incompleted_challenges) : "Incompleted Challenges") + " " + incompletedChallengesCount);
                } else {
                    count.setVisibility(View.GONE);
                }

                // For an empty list the existing adapter, if any, is notified so it reads a group
                // count of 0 and drops its rows.
                if (mChallengeBos.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (viewadapter != null) {
                        viewadapter.notifyDataSetChanged();
                    }
                } else {

                    // A fresh adapter is set for each non-empty reply, which also discards the
                    // list's current expansion state.
                    viewadapter = new Viewadapter(getActivity());
                    expList.setAdapter(viewadapter);

                }
            }
        });
    }

    /**
     * Builds one group per element of mChallengeBos, each with a single detail child; the group
     * and child objects and ids are not used.
     */
    private class Viewadapter extends BaseExpandableListAdapter {

        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // Recycled views are reused, so every field set below must be set on every call or old
            // values remain.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.faqchild, null);
            }

            try {
                // With one child per group, the group position alone selects the challenge.
                final Challenge_BO mChallenge_bo = mChallengeBos.get(groupPosition);
                TextView tv = (TextView) convertView.findViewById(R.id.dashtext);
                TextView stv = (TextView) convertView.findViewById(R.id.points);
                TextView date = (TextView) convertView.findViewById(R.id.date);
                TextView gotolink = (TextView) convertView.findViewById(R.id.gotolink);

                tv.setText(Utils.convertHTMLTEXT(mChallenge_bo.getDescription()));
                // Example: Points "20" and TotalPoints "50" give "20/50 pts."; an empty Points
                // gives "/50 pts.".
                stv.setText(mChallenge_bo.getPoints() + "/" + mChallenge_bo.getTotalPoints() + " pts.");

                convertView.findViewById(R.id.gamificationView).setVisibility(View.VISIBLE);
                date.setTypeface(StaticData.typeface_italic);
                tv.setTypeface(StaticData.typeface_regular);
                stv.setTypeface(StaticData.typeface_regular);
                gotolink.setTypeface(StaticData.typeface_bold);

                // INVISIBLE keeps the link's space in the layout, so taken and untaken rows line
                // up.
                if (mChallenge_bo.getChallengeTaken() == 0) {
                    gotolink.setVisibility(View.VISIBLE);
                } else {
                    gotolink.setVisibility(View.INVISIBLE);
                }

                date.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.ends) + ": " + mChallenge_bo.getDisplayToDate()));
                date.setVisibility(View.VISIBLE);

                // All three dates must be in yyyy-MM-dd form; any parse failure is caught below
                // and skips setting the link text and click listener.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                try {

                    final Date from = format.parse(mChallenge_bo.getFromDate());
                    final Date to = format.parse(mChallenge_bo.getToDate());

                    final Date present = format.parse(mChallenge_bo.getTodayDate());

                    // Date.compareTo returns -1, 0 or 1. A start after today, or both start and
                    // end before today, shows the server status text; every other case shows the
                    // take-challenge label. Example: start today and end tomorrow shows the
                    // take-challenge label.
                    if (from.compareTo(present) == 1) {
                        gotolink.setText(mChallenge_bo.getChallengeStatus());
                    } else if (from.compareTo(present) == -1 && to.compareTo(present) == -1) {
                        gotolink.setText(mChallenge_bo.getChallengeStatus());
                    } else {
                        gotolink.setText(StringsModel.getValue(StringsModel.take_challenge));
                    }

                    gotolink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                // Repeats the label's cases on click: before the start, an alert
                                // with the display start date; after the end, a closed message;
                                // within the window, the web view or an already-taken message.
                                if (from.compareTo(present) == 1) {

                                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.opens_from) + " " + mChallenge_bo.getDisplayFromDate());

                                } else if (from.compareTo(present) == -1 && to.compareTo(present) == -1) {
                                    // A status equal to "Challenge Closed." after trimming,
                                    // ignoring case, is replaced by the localized closed text with
                                    // a period; any other status is shown unchanged.
                                    Utils.showAlertDialog(getActivity(), mChallenge_bo.getChallengeStatus().trim().toLowerCase().equalsIgnoreCase("Challenge Closed.") ? StringsModel.getStrings().optString(StringsModel.challenge_closed) + "." : mChallenge_bo.getChallengeStatus());
                                } else if ((from.compareTo(present) == -1 || from.compareTo(present) == 0) && (to.compareTo(present) == 1 || to.compareTo(present) == 0)) {
                                    if (mChallenge_bo.getChallengeTaken() == 0) {
                                        // Set before the web view opens so that onResume reloads
                                        // the list and picks up the new status when the user
                                        // returns.
                                        isChallengeOpened = true;

                                        // Uri.encode leaves the listed characters as they are, so
                                        // the scheme, path, query separators and existing percent
                                        // escapes survive while other characters, such as spaces,
                                        // are escaped.
                                        String url = Uri.encode("https://m.eventapp.example/Challenge/Details?ConferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&ChallengeId=" + mChallenge_bo.getId() + "&PersonId=" + UservaluesModel.getLoginUserValues().getUserId() + "&AccessToken=" + RESTServiceCall.getAUTHTOKEN(getActivity()) + "&culture=" + ConfPrefData.getLangCode(getActivity()), "@#&=*+-_.,:!?()/~'%");
                                        Utils.callTakeChallengWebView(url, mChallenge_bo.getTitle(), getActivity());
                                    } else {
                                        // Only the exact English already-taken sentence, ignoring
                                        // case, is swapped for its localized text; any other
                                        // status is shown unchanged.
                                        Utils.showAlertDialog(getActivity(), mChallenge_bo.getChallengeStatus().equalsIgnoreCase("You have already taken this challenge.") ? StringsModel.getStrings().optString(StringsModel.alert_chanllenge_already_taken) : mChallenge_bo.getChallengeStatus());
                                    }
                                }
                            } else {
                                // Without a network no dialog or web view is opened for the
                                // challenge, only the offline alert.
                                Utils.showNetworkOfFAlert(getActivity());
                            }

                        }
                    });

                } catch (ParseException pe) {
                    pe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Every challenge has exactly one detail row.
            return 1;
        }

        @Override
        public int getGroupCount() {

            // The group count follows the shared list's size, so clearing the list and notifying
            // the adapter empties the view.
            return mChallengeBos.size();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The group row shows the title, a status icon that is yellow unchecked when the
            // challenge is not taken and completed otherwise, and a white background while
            // expanded versus light grey while collapsed.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.gamification_group, null);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.listname);
            tv.setText(Utils.convertHTMLTEXT(mChallengeBos.get(groupPosition).getTitle()));
            tv.setTypeface(StaticData.typeface_bold);
            ImageView status = (ImageView) convertView.findViewById(R.id.status);
            status.setVisibility(View.VISIBLE);

            if (mChallengeBos.get(groupPosition).getChallengeTaken() == 0) {
                status.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
            } else {
                status.setBackgroundResource(R.drawable.checkbox_status_completed);
            }

            if (isExpanded) {
                convertView.findViewById(R.id.groupView).setBackgroundColor(Color.WHITE);
            } else {
                convertView.findViewById(R.id.groupView).setBackgroundColor(Color.parseColor("#f4f4f4"));
            }

            return convertView;
        }


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns null because the views read mChallengeBos directly instead of going through
            // these accessors.
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every id is 0, which matches hasStableIds returning false.
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // The child row as a whole cannot be selected; only the link inside it responds,
            // through its own click listener.
            return false;
        }
    }
}
