/*
 * Groups a flat list of agenda sessions into buckets by start hour plus AM/PM marker and shows
 * each bucket as one group of an expandable list. newInstance does the grouping and stores the
 * buckets and an origin tag in static fields. onCreateView and the inner adapter later read those
 * fields, so newInstance must run before the view is created. Expanding a group collapses the one
 * expanded before it. Tapping a session opens live comments when the origin is "live" and requests
 * session details otherwise, while each row's icon posts a check-in for that session to the
 * server.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.LiveCommentsActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CurrentSessionsFragment extends BaseFragment {

    private ExpandableListView exListView;
    /**
     * Hour buckets built by newInstance, each holding consecutive input sessions that share the
     * same hour and AM/PM text, in input order. Being static, the field is shared by every
     * instance and replaced on each newInstance call.
     */
    private static ArrayList<ArrayList<Agenda_BO>> agendaBos;
    /**
     * Index of the group expanded last; it starts at 0 because onCreateView expands group 0 first.
     */
    int previousGroup = 0;

    /**
     * Origin tag set by newInstance; "live", compared ignoring case, hides the check-in icon and
     * sends row taps to the live comments screen.
     */
    private static String comingFrom;

    /**
     * A null list returns null and leaves both static fields untouched. Grouping only joins
     * neighbours, so two 9 AM sessions split by a 10 AM one end up in separate groups.
     */
    public static CurrentSessionsFragment newInstance(ArrayList<Agenda_BO> agendaBoList, String cmgfrom) {
        if (agendaBoList == null)
            return null;
        CurrentSessionsFragment f = new CurrentSessionsFragment();

        comingFrom = cmgfrom;

        agendaBos = new ArrayList<ArrayList<Agenda_BO>>();

        String previousHourWithAMPM = "", amPm, hour;
        ArrayList<Agenda_BO> mList = new ArrayList<Agenda_BO>();
        for (int k = 0; k < agendaBoList.size(); k++) {

            amPm = "";
            // The marker is the text after the first space, so "9:30 AM" gives "AM"; a start time
            // with no space gets an empty marker and is grouped by hour alone.
            if (agendaBoList.get(k).getStartTime().trim().contains(" ")) {
                amPm = agendaBoList.get(k).getStartTime().trim().split(" ")[1].trim();
            }
            // The hour is the text before the first colon, so "9:30 AM" gives "9" and the key
            // becomes "9 AM"; keys are compared as text, so "09" and "9" differ.
            hour = agendaBoList.get(k).getStartTime().trim().split(":")[0].trim();

            // Seeds the key from the first session so it joins the first bucket instead of closing
            // an empty one.
            if (k == 0) {
                previousHourWithAMPM = hour + " " + amPm;
            }

            if (previousHourWithAMPM.equals(hour + " " + amPm)) {
                mList.add(agendaBoList.get(k));
            } else {
                agendaBos.add(mList);
                mList = new ArrayList<Agenda_BO>();
                mList.add(agendaBoList.get(k));
                previousHourWithAMPM = hour + " " + amPm;
            }
            // The last session also closes the final bucket; an empty input never enters the loop,
            // so agendaBos stays empty.
            if (k == agendaBoList.size() - 1) {
                agendaBos.add(mList);
            }
        }

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.currentsessions_lay, container, false);

        exListView = (ExpandableListView) v.findViewById(R.id.expandableList);
        exListView.setGroupIndicator(null);
        exListView.setChildIndicator(null);
        // The adapter and expand listener are set only when at least one group exists; otherwise
        // the list stays empty.
        if (agendaBos != null && agendaBos.size() > 0) {
            exListView.setAdapter(new MyExpandAdapter());
            // Opening group 0 matches the initial previousGroup of 0, so the first other group
            // expanded collapses it.
            exListView.expandGroup(0);
            exListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Collapsing the previous group on each expand keeps at most one group open
                    // through expand events.
                    if (previousGroup != -1 && groupPosition != previousGroup) {
                        exListView.collapseGroup(previousGroup);
                    }
                    previousGroup = groupPosition;
                }
            });
        }

        return v;
    }

    private class MyExpandAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return agendaBos.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return agendaBos.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return agendaBos.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return agendaBos.get(groupPosition).get(childPosition);
        }

        /**
         * Every group and child id is 0; hasStableIds returning false tells the list not to rely
         * on these ids.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            // Reuses a recycled header view and inflates cs_title_row only when none is given.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.cs_title_row, null);
            }
            try {
                TextView textView = (TextView) view.findViewById(R.id.listname);
                textView.setTypeface(StaticData.typeface_bold);
                // The header text repeats the split used in newInstance on the group's first
                // session, so "9:30 AM" shows "9 AM", the same key that every session in the group
                // shares.
                String ampm = agendaBos.get(groupPosition).get(0).getStartTime().trim().contains(" ") ? agendaBos.get(groupPosition).get(0).getStartTime().trim().split(" ")[1].trim() : "";
                textView.setText(agendaBos.get(groupPosition).get(0).getStartTime().trim().split(":")[0].trim() + " " + ampm);
                // A minus icon marks an expanded group and a plus icon a collapsed one.
                if (isExpanded) {
                    ((ImageView) view.findViewById(R.id.imageView)).setImageResource(R.drawable.sc_minus);
                } else {
                    ((ImageView) view.findViewById(R.id.imageView)).setImageResource(R.drawable.sc_plus);
                }
            } catch (Exception e) {
                // Any failure is printed and the partly filled header is still returned.
                e.printStackTrace();
            }

            return view;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view,
                                 ViewGroup parent) {

            // Reuses a recycled session row and inflates agenda_list_row only when none is given.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.agenda_list_row, null);
            }

            try {
                ((TextView) view.findViewById(R.id.stTimeTxt)).setText(agendaBos.get(groupPosition).get(childPosition).getStartTime());
                ((TextView) view.findViewById(R.id.title_text)).setText(Utils.convertHTMLTEXT(agendaBos.get(groupPosition).get(childPosition).getTitle()));
                TextView descText = (TextView) view.findViewById(R.id.descText);
                // Each optional field sets VISIBLE or GONE on every call, because recycled rows
                // would otherwise keep the text and visibility of an earlier session. The summary
                // is rendered as HTML with clickable links.
                if (agendaBos.get(groupPosition).get(childPosition).getSummary().length() > 0) {
                    descText.setText(Utils.convertHTMLDescriptions(agendaBos.get(groupPosition).get(childPosition).getSummary()));
                    descText.setMovementMethod(LinkMovementMethod.getInstance());
                    descText.setVisibility(View.VISIBLE);
                } else {
                    descText.setVisibility(View.GONE);
                }
                ((TextView) view.findViewById(R.id.timeText)).setText(agendaBos.get(groupPosition).get(childPosition).getTime());
                TextView locText = ((TextView) view.findViewById(R.id.locTxt));
                if (agendaBos.get(groupPosition).get(childPosition).getLocation().length() > 0) {
                    locText.setText(agendaBos.get(groupPosition).get(childPosition).getLocation());
                    locText.setVisibility(View.VISIBLE);
                } else {
                    locText.setVisibility(View.GONE);
                }

                TextView trackText = ((TextView) view.findViewById(R.id.trackText));
                if (agendaBos.get(groupPosition).get(childPosition).getTrackName().length() > 0) {
                    trackText.setText(Utils.convertHTMLTEXT(agendaBos.get(groupPosition).get(childPosition).getTrackName()));
                    trackText.setVisibility(View.VISIBLE);
                } else {
                    trackText.setVisibility(View.GONE);
                }
                TextView speakText = (TextView) view.findViewById(R.id.speaker);
                if (agendaBos.get(groupPosition).get(childPosition).getSpeaker().length() > 0) {
                    // The speaker line prefixes a bold localized label from StringsModel before
                    // the speaker names; the moderator line below works the same way.
                    speakText.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.speakers_colon) + "</b> " + agendaBos.get(groupPosition).get(childPosition).getSpeaker()));
                    speakText.setVisibility(View.VISIBLE);
                } else {
                    speakText.setVisibility(View.GONE);
                }
                TextView moderText = (TextView) view.findViewById(R.id.moderator);
                if (agendaBos.get(groupPosition).get(childPosition).getModerator().length() > 0) {
                    moderText.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.moderators_colon) + "</b> " + agendaBos.get(groupPosition).get(childPosition).getModerator()));
                    moderText.setVisibility(View.VISIBLE);
                } else {
                    moderText.setVisibility(View.GONE);
                }
                ImageView add_to_sch = (ImageView) view.findViewById(R.id.add_to_schView);
                // Live sessions get no check-in icon; other origins show it with the check-in
                // image.
                if (comingFrom.equalsIgnoreCase("live")) {
                    add_to_sch.setVisibility(View.GONE);
                } else {
                    add_to_sch.setVisibility(View.VISIBLE);
                    add_to_sch.setImageResource(R.drawable.checkin_blue);
                }

                // The more control and separator are always hidden in this list.
                view.findViewById(R.id.more).setVisibility(View.GONE);
                view.findViewById(R.id.separator).setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a network, every tap shows the offline alert instead of acting.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            if (comingFrom.equalsIgnoreCase("live")) {
                                // The session's id, title, time and approval flag go through
                                // static fields on LiveCommentsActivity and are set before the
                                // activity is started.
                                LiveCommentsActivity.sessionId = agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId();
                                LiveCommentsActivity.sessionTitle = agendaBos.get(groupPosition).get(childPosition).getTitle();
                                // The displayed time joins the formatted date and the time text
                                // with a space.
                                LiveCommentsActivity.sessionTime = agendaBos.get(groupPosition).get(childPosition).getFormatedDate()
                                        + " " + agendaBos.get(groupPosition).get(childPosition).getTime();
                                LiveCommentsActivity.isLiveCommentsApproved = agendaBos.get(groupPosition).get(childPosition).isLiveCommentsApproved();
                                getActivity().startActivity(new Intent(getActivity(), LiveCommentsActivity.class));
                            } else {
                                // Marks the details dialog as opened from home before the session
                                // details are requested by id.
                                AgendaDetailsDialog.cmgfrm = "home";
                                AgendaMethods.callGetSessionDetailsById(getActivity(), agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId(), false, null);
                            }
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }

                    }
                });

                add_to_sch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Check-in needs a network; it shows a progress bar and posts the session
                        // id and the logged-in user's id to Agenda/InsertAgendaCheckInTime.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            try {
                                Utils.showProgessBar(getActivity(), true);
                                JSONObject object = new JSONObject();
                                object.put("newsandEventsId", agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId());
                                object.put("personId", UservaluesModel.getLoginUserValues().getUserId());

                                RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertAgendaCheckInTime", object,
                                        new AsyncJsonDoneListener() {
                                            @Override
                                            public void resultJson(String msg, JSONObject json) {
                                                // The progress bar is hidden first, whatever the
                                                // outcome. A non-null msg is shown as an error
                                                // dialog. Otherwise a ResultMessage containing
                                                // "success", in any case, shows DisplayMessage as a
                                                // toast, and any other ResultMessage shows it in a
                                                // dialog. A null json or missing ResultData shows
                                                // nothing.
                                                Utils.showProgessBar(getActivity(), false);
                                                if (msg != null) {
                                                    Utils.showAlertDialog(getActivity(), msg);
                                                } else if ((json != null) && (json.optJSONObject("ResultData") != null)) {
                                                    if (json.optJSONObject("ResultData").optString("ResultMessage")
                                                            .toLowerCase().contains("success")) {
                                                        Utils.showToast(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                                                    } else {
                                                        Utils.showAlertDialog(getActivity(), json.optJSONObject("ResultData").optString("DisplayMessage"));
                                                    }
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                // Errors while building the request are printed and no message is
                                // shown.
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });

            } catch (Exception e) {

            }
            // The outer catch ignores failures, so a row may come back partly filled.
            return view;
        }

        /**
         * Children report not selectable, so taps are handled by the click listener set on each
         * row view in getChildView.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
