/*
 * Lists the attendees of the agenda session held in AgendaDetailsDialog.agendaBo. When the view is
 * created and the network is up, it requests Agenda/GetSessionMembersById with the conference,
 * logged-in person, session id and status "attendee". The callback parses ResultData.Data.Speakers
 * into mSpeaker_BOs, then either builds one row per entry or shows the empty-state layout. Tapping
 * a row's arrow or body opens person details by list index. Entries whose role is conference admin
 * carry person id "-1" and only raise a toast instead.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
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

public class SessionAttendeesFragment extends BaseFragment
{
    /**
     * list receives the generated rows and dividers; nodataLayout is the empty-state view, and
     * exactly one of the two is made visible after each successful response.
     */
    private LinearLayout list, nodataLayout;
    /**
     * Filled only by the response callback; row click handlers look entries up by position, so its
     * order must match the order rows were added.
     */
    private ArrayList<AgendaSpeaker_BO> mSpeaker_BOs = new ArrayList<>();

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View v = inflater.inflate(R.layout.persondetails_child, container,
                false);
        list = (LinearLayout) v.findViewById(R.id.list);
        nodataLayout = (LinearLayout) v.findViewById(R.id.nodataLayout);
        ((TextView) v.findViewById(R.id.nodataTextView)).
                setText(StringsModel.getValue(StringsModel.no_attenndee_found));
        // When offline no request is made, so list and nodataLayout keep whatever visibility the
        // layout declares.
        if (NetworkCheck.CheckNetwork(getActivity()))
            callGetSessionMembersById("attendee");
        else
            Utils.showNetworkOfFAlert(getActivity());
        return v;
    }


    private void callGetSessionMembersById(final String status) {
        Utils.showProgessBar(getActivity(), true);
        // A builder holding only query parameters produces a string starting with "?", which is
        // appended directly to the endpoint path; values are percent-encoded by the builder.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        // Reads a static field, so the agenda dialog must have set agendaBo before this fragment
        // is created.
        builder.appendQueryParameter("newsandEventsId", AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
        builder.appendQueryParameter("status", status);

        RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetSessionMembersById" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                // The progress bar is hidden on every branch: here on error, inside the try when
                // Data exists, and in the else when it does not.
                if (error != null) {
                    Utils.showAlertDialog(getActivity(), error);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    // Cleared before parsing so a second response replaces the list rather than
                    // appending to it.
                    mSpeaker_BOs.clear();
                    JSONObject jo_data = result.optJSONObject("ResultData");
                    if (jo_data != null && jo_data.optJSONObject("Data") != null){
                        try {
                            Utils.showProgessBar(getActivity(), false);

                            JSONArray ja_Speakers = jo_data.optJSONObject("Data").optJSONArray("Speakers");
                            if (ja_Speakers != null && ja_Speakers.length() > 0) {
                                for (int i_speaker = 0; i_speaker < ja_Speakers.length(); i_speaker++) {
                                    AgendaSpeaker_BO bo = new AgendaSpeaker_BO();
                                    JSONObject o_Speaker = ja_Speakers.optJSONObject(i_speaker);

                                    // Admin rows get the sentinel id "-1" that callPeopleDetails
                                    // checks; the comparison ignores case, so "ConferenceAdmin"
                                    // matches too.
                                    if (o_Speaker.optString("Role").equalsIgnoreCase("conferenceadmin"))
                                        bo.setpKPersonId("-1");
                                    else
                                        bo.setpKPersonId(o_Speaker.optString("PKPersonId"));
                                    bo.setPersonName(o_Speaker.optString("PersonName"));
                                    bo.setCompanyName(o_Speaker.optString("CompanyName"));
                                    bo.setfKNewsAndEventsId(o_Speaker.optString("FKNewsAndEventsId"));
                                    // Spaces in the photo URL are escaped so Picasso can load it,
                                    // e.g. "a b.jpg" becomes "a%20b.jpg".
                                    bo.setPhotoGuid(o_Speaker.optString("PhotoGuid").replaceAll(" ", "%20"));
                                    // A missing or non-numeric Rating falls back to 0.
                                    bo.setRating(o_Speaker.optInt("Rating", 0));
                                    bo.setRole(o_Speaker.optString("Role"));
                                    bo.setpKCompanyId(o_Speaker.optString("PKCompanyId"));
                                    bo.setJobTitle(o_Speaker.optString("JobTitle"));
                                    bo.setType(o_Speaker.optString("Type"));
                                    bo.setCommentCount(o_Speaker.optString("CommentCount"));
                                    bo.setPhotoGuidText(o_Speaker.optString("PhotoGuidText"));
                                    mSpeaker_BOs.add(bo);
                                }
                            }
                        } catch (Exception e) {
                            // An exception mid-loop keeps the entries already added, and those are
                            // still shown by the size check below.
                            e.printStackTrace();
                        }
                    } else Utils.showProgessBar(getActivity(), false);

                    // Runs after parsing on every non-error response, including one with no Data
                    // object, which ends in the empty state.
                    if (mSpeaker_BOs.size() > 0) {
                        nodataLayout.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        bindSpeakersOrAttendees(status);
                    } else {
                        list.setVisibility(View.GONE);
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the list from mSpeaker_BOs; removeAllViews first prevents duplicates on rebind.
     * Each entry adds a row and a divider, so three entries give six children.
     */
    void bindSpeakersOrAttendees(String status) {
        list.removeAllViews();
        for (int i = 0; i < mSpeaker_BOs.size(); i++) {
            View speaker_row = LayoutInflater.from(getActivity()).inflate(R.layout.agenda_speaker_row, null);
            TextView speakerTitle = (TextView) speaker_row.findViewById(R.id.listname);
            TextView noImage = (TextView) speaker_row.findViewById(R.id.nophoto_label);
            ImageView speakerPhoto = (ImageView) speaker_row.findViewById(R.id.viewedimage);
            TextView DashText = (TextView) speaker_row.findViewById(R.id.dashtext);
            TextView CompanyName = (TextView) speaker_row.findViewById(R.id.viewednext);

            ImageView arrowIcon = (ImageView) speaker_row.findViewById(R.id.arrowicon);
            // Comment count, rating and action controls are hidden so the row shows only photo,
            // name, job title and company.
            speaker_row.findViewById(R.id.commentCount).setVisibility(View.GONE);
            speaker_row.findViewById(R.id.iconLay_divider).setVisibility(View.GONE);
            speaker_row.findViewById(R.id.ratingText).setVisibility(View.GONE);
            speaker_row.findViewById(R.id.ratingBar1).setVisibility(View.GONE);
            speaker_row.findViewById(R.id.actionslayout).setVisibility(View.GONE);
            View layout1 = speaker_row.findViewById(R.id.layout1);

            speakerTitle.setTypeface(StaticData.typeface_bold);
            noImage.setTypeface(StaticData.typeface_bold);
            DashText.setTypeface(StaticData.typeface_italic);
            CompanyName.setTypeface(StaticData.typeface_regular);

            speakerTitle.setText(mSpeaker_BOs.get(i).getPersonName());
            // Copied into a final local so the anonymous listeners can capture this row's index.
            final int finalI = i;
            arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPeopleDetails(finalI);
                }
            });

            // Company line is hidden when null or only whitespace, e.g. "  ".
            if (mSpeaker_BOs.get(i).getCompanyName() == null || mSpeaker_BOs.get(i).getCompanyName().trim().length() <= 0)
                CompanyName.setVisibility(View.GONE);
            else {
                CompanyName.setText(mSpeaker_BOs.get(i).getCompanyName());
                CompanyName.setVisibility(View.VISIBLE);
            }

            // Job title comes from optString, which yields "" rather than null for a missing key,
            // so trim is called on a string.
            if (mSpeaker_BOs.get(i).getJobTitle().trim().length() > 0) {
                DashText.setVisibility(View.VISIBLE);
                DashText.setText(mSpeaker_BOs.get(i).getJobTitle());
            } else
                DashText.setVisibility(View.GONE);

            // A non-blank photo URL loads through Picasso with the same placeholder for loading
            // and failure; otherwise the PhotoGuidText label replaces the image and gets its
            // background from Utils.
            if (mSpeaker_BOs.get(i).getPhotoGuid().trim().length() > 0) {
                Picasso.with(getActivity()).load(mSpeaker_BOs.get(i).getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(speakerPhoto);
                noImage.setVisibility(View.GONE);
                speakerPhoto.setVisibility(View.VISIBLE);
            } else {
                speakerPhoto.setVisibility(View.GONE);
                noImage.setVisibility(View.VISIBLE);
                noImage.setText(mSpeaker_BOs.get(i).getPhotoGuidText());
                Utils.setBackgroundColor(noImage);
            }

            // The row body uses the same index as the arrow, so both open the same person.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPeopleDetails(finalI);
                }
            });
            list.addView(speaker_row);
            //divider
            View divider = new View(getActivity());
            // Dividers are plain views sized from the divider_height dimension and spanning the
            // full width.
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            list.addView(divider);
        }
    }

    void callPeopleDetails(int position){
        // The "-1" sentinel set during parsing blocks admin entries, showing the cannot_view_admin
        // string rather than opening details.
        if(mSpeaker_BOs.get(position).getpKPersonId().equals("-1"))
            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
        else if(NetworkCheck.CheckNetwork(getActivity())){
            // Both static fields on the details dialog are nulled before the request so values
            // left by an earlier opening are not carried into this one.
            PeopleDetailsDialog.speakerBO = null;
            PeopleDetailsDialog.sessionID = null;
            // Passes the entry's person and company ids; the network check above means this is
            // only reached while connected.
            PeopleMethods.callPersonDetails(getActivity(), mSpeaker_BOs.get(position).getpKPersonId(),
                    mSpeaker_BOs.get(position).getpKCompanyId(), 11, null, false);

        } else Utils.showNetworkOfFAlert(getActivity());

    }
}
