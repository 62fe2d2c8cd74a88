/*
 * Shows the logged-in user's full schedule of agenda sessions, personal agenda items and meetings
 * as a list grouped by date, and lets each row be opened, removed, cancelled or given a calendar
 * reminder. Loading runs through callGetPersonalSchedule_V3. It clears the shared static
 * mySchedules list, fetches the schedule from the server and refreshes MyScheduleAdapter, which
 * reads its row count and contents from that same list. Row taps and bottom-sheet options first
 * store the row index in agendaClickedPositon. They then launch another screen, a server call or a
 * permission request. The answer comes back through onActivityResult, a listener or
 * onRequestPermissionsResult, which either removes the stored row or reloads the whole list.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.AddorRemoveSchedule;
import com.alrira.CustomFont;
import com.alrira.ManagePersonalAgenda;
import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PersonalAgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list data and the adapter are static, so every instance and the inner adapter work on one
 * shared list. The empty-state and tip views are looked up on the hosting activity, not on the
 * fragment's own view.
 */
public class MYScheduleFragment extends BaseFragment {
    /**
     * This list is the only source the adapter reads. It is cleared at the start of every reload
     * and edited in place on removals, so each change must be followed by notifyDataSetChanged.
     */
    public static ArrayList<AgendaMySchedules_BO> mySchedules = new ArrayList<>();
    /**
     * Replaced in onCreateView, and again inside the load callback when no adapter is attached to
     * the list.
     */
    public static MyScheduleAdapter myScheduleAdapter;
    /**
     * Request code passed to requestPermissions for the reminder action;
     * onRequestPermissionsResult only acts on this code.
     */
    public static final int PERMI_CAL_ADDREMINDER_MY_SCH = 161;
    /**
     * Index of the row the user last acted on. Removal after a result, the reminder toggle and the
     * scroll after a reload all read it, so it must be set before those flows start. The load
     * callback resets it to 0.
     */
    private int agendaClickedPositon;
    /**
     * Request codes that tell onActivityResult which screen returned: the agenda removal screen,
     * the personal agenda details screen or the personal agenda editor.
     */
    private final int REQUEST_REMOVESCHEDULE_CODE = 4444,
            REQUEST_REFRESH_DATA = 8888, MANAGE_PERSONAL_AGENDA_CODE = 6666;
    private RecyclerView recyclerView;
    /**
     * Whether WRITE_CALENDAR is granted. It is refreshed each time a row's option sheet opens and
     * is only used to choose the reminder label.
     */
    private boolean isCalendarPermissionEnabled;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from AddorRemoveSchedule deletes the stored row locally instead of
        // reloading. The size check keeps a stale index from going past the end, and a null data
        // intent leaves the list unchanged.
        if (requestCode == REQUEST_REMOVESCHEDULE_CODE && resultCode == Activity.RESULT_OK) {

            if (data != null && mySchedules.size() > agendaClickedPositon)
                mySchedules.remove(agendaClickedPositon);

            // If rows remain, the adapter redraws. If none remain, the activity's empty-state
            // layout and tip are filled with localized texts and shown, and the list is hidden.
            if (mySchedules.size() > 0)
                myScheduleAdapter.notifyDataSetChanged();
            else {
                getActivity().findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                ((TextView) getActivity().findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));

                ((TextView) getActivity().findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_myschedule));
                ((TextView) getActivity().findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                getActivity().findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);

                recyclerView.setVisibility(View.GONE);
            }

        } else if (requestCode == MANAGE_PERSONAL_AGENDA_CODE && resultCode == Activity.RESULT_OK) {
            // A return from the personal agenda editor reloads the whole schedule rather than
            // patching one row. When offline, only the network alert is shown and the list keeps
            // its old contents.
            if (NetworkCheck.CheckNetwork(getActivity()))
                callGetPersonalSchedule_V3();
            else Utils.showNetworkOfFAlert(getActivity());
        } else if (requestCode == REQUEST_REFRESH_DATA && resultCode == Activity.RESULT_OK) {
            // The details screen started with REQUEST_REFRESH_DATA gets the same full reload.
            if (NetworkCheck.CheckNetwork(getActivity()))
                callGetPersonalSchedule_V3();
            else Utils.showNetworkOfFAlert(getActivity());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list gets an adapter before the first load finishes, so it has one from the start.
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new MyLinearlayManager(getActivity()));
        myScheduleAdapter = new MyScheduleAdapter();
        recyclerView.setAdapter(myScheduleAdapter);
        // Loading starts every time the view is created. When offline, the new adapter shows
        // whatever the static mySchedules already holds.
        if (NetworkCheck.CheckNetwork(getActivity()))
            callGetPersonalSchedule_V3();
        else
            Utils.showNetworkOfFAlert(getActivity());

        return v;
    }

    /**
     * Fetches the full personal schedule and rebuilds mySchedules from it. Does nothing when no
     * user is logged in.
     */
    private void callGetPersonalSchedule_V3() {
        if (UservaluesModel.getLoginUserValues() != null) {
            Utils.showProgessBar(getActivity(), true);
            // The list is emptied and the adapter notified before the request, so rows that the
            // response will replace are not shown; the progress bar covers the wait.
            mySchedules.clear();
            if (myScheduleAdapter != null)
                myScheduleAdapter.notifyDataSetChanged();
            // The query carries the user's conference id, user id and device id. The status value
            // is already URL-encoded, with %20 for the space.
            String requestUrl = "Agenda/GetPersonalSchedule_V3?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                    + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&deviceId=" + StaticData.deviceId + "&status=Full%20Schedule";
            // The listener runs when the call finishes, and each of its paths hides the progress
            // bar.
            RESTServiceCall.callGETMethod(getActivity(), requestUrl, null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String response, JSONObject resultJsonObj) {
                            // The list is made visible before parsing; the empty-state branch
                            // further down may hide it again.
                            recyclerView.setVisibility(View.VISIBLE);
                            // A non-null response string is shown as an alert. resultJsonObj is
                            // only read when that string is null.
                            if (response != null) {
                                Utils.showAlertDialog(getActivity(), response);
                                Utils.showProgessBar(getActivity(), false);
                            } else {
                                JSONObject resultDataJson = resultJsonObj.optJSONObject("ResultData");
                                // Rows are only read when ResultData.Data exists. Otherwise the
                                // matching else only hides the progress bar, and the list stays
                                // empty.
                                if (resultDataJson != null && resultDataJson.optJSONObject("Data") != null)
                                    try {

                                        Utils.showProgessBar(getActivity(), false);
                                        // A missing or empty PersonalSchedule array leaves
                                        // mySchedules empty, which leads to the empty-state view
                                        // below.
                                        JSONArray jsonArray = resultDataJson.optJSONObject("Data").optJSONArray("PersonalSchedule");
                                        if (jsonArray != null)
                                            if (jsonArray.length() > 0)
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                                    AgendaMySchedules_BO myScheduleBO = new AgendaMySchedules_BO();
                                                    // Each JSON object becomes one AgendaMySchedules_BO.
                                                    // optString, optInt and optBoolean give empty text,
                                                    // 0 or false for missing keys, so a missing field
                                                    // does not stop the row from being added.
                                                    myScheduleBO.setMeetingInvitationId(jsonObject.optString("MeetingInvitationId"));
                                                    myScheduleBO.setMeetingId(jsonObject.optString("PKNewsAndEventsId"));
                                                    myScheduleBO.setRequestType(jsonObject.optString("RequestType"));
                                                    myScheduleBO.setOrganizerName(jsonObject.optString("OrganizerName"));
                                                    myScheduleBO.setOrganizerId(jsonObject.optString("OrganizerId"));
                                                    myScheduleBO.setBoothNumberId(jsonObject.optString("BoothNumberId"));
                                                    myScheduleBO.setMeetingType(jsonObject.optString("MeetingType"));
                                                    // Title, Summary, SlotTime and Location are tested
                                                    // with isNull so that a JSON null is stored as an
                                                    // empty string. Later code calls length, split and
                                                    // contains on these values.
                                                    myScheduleBO.setSubject(jsonObject.isNull("Title") ? "" : jsonObject.optString("Title"));
                                                    myScheduleBO.setDescription(jsonObject.isNull("Summary") ? "" : jsonObject.optString("Summary"));
                                                    myScheduleBO.setGroupMeeting(jsonObject.optBoolean("IsGroupMeeting"));
                                                    myScheduleBO.setParticipants(jsonObject.optString("Participants"));
                                                    // Only the value 1 enables the remove, delete and
                                                    // edit actions elsewhere in this class.
                                                    myScheduleBO.setCanRemoveFromSchedule(jsonObject.optInt("CanRemoveFromSchedule"));
                                                    myScheduleBO.setSlotTime(jsonObject.isNull("SlotTime") ? "" : jsonObject.optString("SlotTime"));
                                                    // HTML ampersand entities in the location are
                                                    // decoded, so "R&amp;D Hall" is stored as "R&D
                                                    // Hall".
                                                    myScheduleBO.setLocation(jsonObject.isNull("Location") ? "" : jsonObject.optString("Location").replaceAll("&amp;", "&"));
                                                    // The server's English confirmation phrase inside
                                                    // EventTitle is replaced with the localized text;
                                                    // the rest of the title is kept.
                                                    myScheduleBO.setEventTitle(jsonObject.optString("EventTitle").replace("You have a confirmed meeting with", StringsModel.getStrings().optString(StringsModel.you_have_confirmed_meeting_with)));
                                                    // The category defaults to Agenda when the key is
                                                    // absent. It decides the waitlist labels, the
                                                    // reminder type and which cancel call is used.
                                                    myScheduleBO.setMeetingCategory(jsonObject.optString("MeetingCategory", "Agenda"));
                                                    // The meeting date is stored without seconds; this
                                                    // stored form is what callManagePersonalAgenda
                                                    // receives on delete.
                                                    myScheduleBO.setMeetingDate(MyDateUtils.changeDateFormatwithOutSeconds(jsonObject.optString("MeetingDate")));
                                                    // An AdminAgendaId of 0, together with removability,
                                                    // lets a personal item open in ManagePersonalAgenda.
                                                    // Any other value sends it to
                                                    // PersonalAgendaDetailsDialog instead.
                                                    myScheduleBO.setAdminAgendaId(jsonObject.optInt("AdminAgendaId"));
                                                    myScheduleBO.setLanguageId(jsonObject.optString("LanguageId"));
                                                    myScheduleBO.setTrackName(jsonObject.optString("TrackName"));
                                                    // DisplayDate is the value onBindViewHolder compares
                                                    // to decide where date headers go.
                                                    myScheduleBO.setFormatedDate(jsonObject.optString("DisplayDate"));
                                                    mySchedules.add(myScheduleBO);
                                                }
                                    } catch (Exception e) {
                                        // A parse failure stops adding rows but keeps the rows
                                        // already added; the UI update below still runs.
                                        e.printStackTrace();
                                    }
                                else Utils.showProgessBar(getActivity(), false);

                                // If the adapter is missing or detached, a new one is attached
                                // instead of notifying the old one.
                                if (myScheduleAdapter != null && recyclerView.getAdapter() != null)
                                    myScheduleAdapter.notifyDataSetChanged();
                                else {
                                    myScheduleAdapter = new MyScheduleAdapter();
                                    recyclerView.setAdapter(myScheduleAdapter);
                                }
                                // After a reload the list scrolls back to the row the user acted
                                // on, if that index still exists, and the index then goes back to
                                // 0.
                                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > agendaClickedPositon)
                                    recyclerView.scrollToPosition(agendaClickedPositon);
                                agendaClickedPositon = 0;
                                // The empty-state views belong to the activity. Any exception
                                // while looking them up or setting them is caught here, so it does
                                // not escape the callback.
                                try {

                                    if (mySchedules.size() == 0) {
                                        getActivity().findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        ((TextView) getActivity().findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));

                                        ((TextView) getActivity().findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_myschedule));
                                        ((TextView) getActivity().findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                                        getActivity().findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    } else {
                                        getActivity().findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });

        }
    }

    /**
     * Sends a removable agenda session to AddorRemoveSchedule. A row whose CanRemoveFromSchedule
     * is not 1 only gets an alert.
     */
    void showDialogToRemoveFromMySchedule(int position) {
        if (mySchedules.get(position).getCanRemoveFromSchedule() == 1) {
            agendaClickedPositon = position;
            //This is for agenda
            Agenda_BO agenda_BO = new Agenda_BO();
            agenda_BO.setPkNewsAndEventsId(mySchedules.get(position).getMeetingId());
            agenda_BO.setTitle(mySchedules.get(position).getSubject());
            agenda_BO.setSummary(mySchedules.get(position).getDescription());
            agenda_BO.setLocation(mySchedules.get(position).getLocation());
            agenda_BO.setTrackName("");

            String startTime, endTime = "";
            // Slot times are split at the first dash. For "10:00 AM - 11:00 AM" the dash is at
            // index 9, so the start is characters 0 to 7, "10:00 AM", and the end is " 11:00 AM"
            // with its leading space. Without a dash the whole text becomes the start and the end
            // stays empty.
            if (mySchedules.get(position).getSlotTime().contains("-")) {
                startTime = mySchedules.get(position).getSlotTime().substring(0, mySchedules.get(position).getSlotTime().indexOf("-") - 1);
                endTime = mySchedules.get(position).getSlotTime().substring(mySchedules.get(position).getSlotTime().indexOf("-") + 1);
            } else
                startTime = mySchedules.get(position).getSlotTime();

            agenda_BO.setStartTime(startTime);
            agenda_BO.setEndTime(endTime);
            // The removal screen reads its input from these static fields, so they must be set
            // before startActivityForResult.
            AddorRemoveSchedule.agenda_BO = agenda_BO;
            // Waitlisted sessions, whose category contains "agenda waitlist" in any case, are
            // removed from the queue rather than from the schedule.
            if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist"))
                AddorRemoveSchedule.status = "RemovefromScheduleQueue";
            else AddorRemoveSchedule.status = "RemovefromSchedule";
            // The result comes back to onActivityResult under REQUEST_REMOVESCHEDULE_CODE, which
            // drops the row at agendaClickedPositon.
            startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_REMOVESCHEDULE_CODE);

        } else
            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));

    }

    /**
     * Deletes a personal agenda item on the server. The slot time must contain a dash, because
     * element 1 of the split is read.
     */
    void showAlertForRemovePersonalAgenda(final int position) {
        if (mySchedules.get(position).getCanRemoveFromSchedule() == 1) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                agendaClickedPositon = position;
                // Both times are given a two-digit hour and a space before the suffix. For "9:30AM
                // - 10:00AM", the start "9:30AM" has a one-character hour and becomes "09:30AM",
                // then "09:30" + " " + "AM" gives "09:30 AM". The end "10:00AM" is not padded and
                // becomes "10:00 AM".
                String starttime = mySchedules.get(position).getSlotTime().trim().split("-")[0].trim();
                String endtime = mySchedules.get(position).getSlotTime().trim().toString().split("-")[1].trim();

                if (starttime.contains(":")) {
                    String hrs = null;
                    hrs = starttime.split(":")[0];
                    if (hrs.trim().length() == 1) {
                        hrs = "0" + hrs;
                        starttime = hrs + ":" + starttime.split(":")[1];
                    }

                }
                if (endtime.contains(":")) {
                    String hrs = null;
                    hrs = endtime.split(":")[0];
                    if (hrs.trim().length() == 1) {
                        hrs = "0" + hrs;
                        endtime = hrs + ":" + endtime.split(":")[1];
                    }
                }
                // Each time must be at least five characters long at this point, or substring
                // throws.
                starttime = starttime.substring(0, 5) + " " + starttime.substring(5);
                endtime = endtime.substring(0, 5) + " " + endtime.substring(5);

                // The delete action sends the row's id, stored date, normalised times, title,
                // location and description. The callback works on agendaClickedPositon, not on
                // position.
                AgendaMethods.callManagePersonalAgenda(getActivity(), mySchedules.get(position).getMeetingId(), mySchedules.get(position).getMeetingDate(),
                        starttime, endtime, mySchedules.get(position).getSubject(), mySchedules.get(position).getLocation(),
                        mySchedules.get(position).getDescription(), "delete", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String response) {

                                // The server reply is always shown as a toast. Only a reply
                                // containing "success", in any case, removes the row locally.
                                Utils.showToast(getActivity(), response);
                                if (response.toLowerCase().contains("success")) {

                                    // Removal uses the stored index, with a guard so a shorter
                                    // list is not indexed past its end. An empty list switches to
                                    // the same empty state that onActivityResult uses.
                                    if (mySchedules.size() > agendaClickedPositon)
                                        mySchedules.remove(agendaClickedPositon);

                                    if (mySchedules.size() > 0)
                                        myScheduleAdapter.notifyDataSetChanged();
                                    else {
                                        getActivity().findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        ((TextView) getActivity().findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));
                                        ((TextView) getActivity().findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_myschedule));
                                        ((TextView) getActivity().findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                                        getActivity().findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });

            } else
                Utils.showNetworkOfFAlert(getActivity());

        } else
            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
    }

    /**
     * Asks for a comment before cancelling a Partnering meeting; the trimmed text becomes the
     * cancellation reason.
     */
    void showAlertForReason(final int pos) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.updatepopdialog);
        // The note hint from the shared layout is hidden, and the keyboard is requested for the
        // comment field right away.
        dialog.findViewById(R.id.notehint).setVisibility(View.GONE);
        final EditText notesText = (EditText) dialog.findViewById(R.id.descriptionedit);
        notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(notesText, 0);


        // The confirm button carries the cancel-meeting label. The close view and the
        // close-labelled cancel button only dismiss the dialog.
        Button done = (Button) dialog.findViewById(R.id.update);
        done.setTypeface(StaticData.typeface_bold);
        ((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.your_comment));
        notesText.setText("");
        notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_comment));
        done.setText(StringsModel.getStrings().optString(StringsModel.cancel_meeting_btn));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                // When offline the dialog stays open with the text still entered. When online it
                // dismisses after the cancel call starts.
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callCancelMeeting(pos, notesText.getText().toString().trim());
                    dialog.dismiss();
                } else
                    Utils.showNetworkOfFAlert(getActivity());

            }
        });
        dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each way out hides the keyboard first, so it does not stay open after the dialog
                // closes.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                dialog.dismiss();
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.close));
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                dialog.dismiss();

            }
        });
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        // The window's current attributes are copied with only the width set to match the parent,
        // and they are applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Cancels a meeting with the given reason. The user counts as organizer when the row's
     * OrganizerId equals their user id.
     */
    void callCancelMeeting(final int pos, final String reason) {

        boolean isOrganizer = mySchedules.get(pos).getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId());
        MeetingMethods.callCancelMeeting(getActivity(), isOrganizer, mySchedules.get(pos).getMeetingInvitationId(), mySchedules.get(pos).getMeetingId(),
                reason,
                new AsyncDoneListener() {

                    @Override
                    public void onComplete(String response) {
                        // The schedule is reloaded whatever the response text is.
                        if (NetworkCheck.CheckNetwork(getActivity()))
                            callGetPersonalSchedule_V3();
                        else Utils.showNetworkOfFAlert(getActivity());
                    }
                });

    }

    /**
     * Chooses a cancel path by category. Partnering asks for a reason first. AfterHours meetings
     * organized by the current user are cancelled outright. Every other meeting gets a "Cancelled"
     * response to its invitation.
     */
    void showAlertForCancelMeering(final int pos) {

        if (NetworkCheck.CheckNetwork(getActivity())) {
            agendaClickedPositon = pos;
            if (mySchedules.get(pos).getMeetingCategory().trim().equals("Partnering")) {
                showAlertForReason(pos);
            } else if (mySchedules.get(pos).getMeetingCategory().trim().equals("AfterHours")
                    && mySchedules.get(pos).getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId())) {

                MeetingMethods.callCancelVirtualMeetingRequest(getActivity(), mySchedules.get(pos).getMeetingId(), new AsyncDoneListener() {
                    @Override
                    public void onComplete(String response) {
                        // On success the calendar entry is removed before the reload. The reload
                        // clears mySchedules, so the row at pos could no longer be read
                        // afterwards.
                        if (response.toLowerCase().contains("success")) {
                            new AddOrRemoveCalUtils(getActivity(), mySchedules.get(pos).getMeetingId(), "PersonalAgenda", false).removeFromCalendar();
                            if (NetworkCheck.CheckNetwork(getActivity()))
                                callGetPersonalSchedule_V3();
                            else Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });

            } else
                MeetingMethods.callRespondToVirtualMeetingRequest(getActivity(), mySchedules.get(pos).getMeetingInvitationId(),
                        "Cancelled", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String response) {

                                // Only this exact reply text, ignoring case, counts as success
                                // here. Any other reply leaves the list and the calendar
                                // unchanged.
                                if (response.equalsIgnoreCase("Meeting cancelled successfully.")) {
                                    new AddOrRemoveCalUtils(getActivity(), mySchedules.get(pos).getMeetingId(), "PersonalAgenda", false).removeFromCalendar();

                                    if (NetworkCheck.CheckNetwork(getActivity()))
                                        callGetPersonalSchedule_V3();
                                    else Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        });


        } else
            Utils.showNetworkOfFAlert(getActivity());
    }

    //--------Method to check whether calendar permission is enabled or not---
    void checkCalendarPermissionEnabled(int requestCode) {
        // When write access is missing, asks for both read and write calendar access; the answer
        // arrives in onRequestPermissionsResult with the same code. When access is already
        // granted, the reminder toggle runs at once for PERMI_CAL_ADDREMINDER_MY_SCH.
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, requestCode);
            } else {
                isCalendarPermissionEnabled = true;
                if (requestCode == PERMI_CAL_ADDREMINDER_MY_SCH)
                    showDialogForAddOrRemoveReminder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a reminder for the stored row, or removes one that already exists. The schedule type
     * comes from the row's category, so agendaClickedPositon must point at the right row.
     */
    void showDialogForAddOrRemoveReminder() {

        new AddOrRemoveCalUtils(getActivity(), mySchedules.get(agendaClickedPositon).getMeetingId(),
                Utils.getScheduleType(mySchedules.get(agendaClickedPositon).getMeetingCategory()), true)
                .removeReminderIfExistsElseAdd(mySchedules.get(agendaClickedPositon));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDREMINDER_MY_SCH:
                // Only the first result is checked, which is WRITE_CALENDAR because it comes first
                // in the requested array. A denial or an empty result shows the permission-denied
                // alert.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDialogForAddOrRemoveReminder();
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.WRITE_CALENDAR);
                }
                break;
        }
    }


    // ===========================================================================
    // My schedule adapter
    public class MyScheduleAdapter extends RecyclerView.Adapter<MyScheduleAdapter.MyViewHolder> {
        String separatorValue = "";
        ArrayList<Integer> mSeparator = new ArrayList<>();


        /**
         * The row click listener is attached once per holder and reads the row through
         * getAdapterPosition, so it follows whichever row the holder currently shows.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleTxt, descTxt, timeTxt, stTimeTxt, trackTxt;
            ImageView icon, arrowicon, agendaIcon, addTosche;
            TextView locTxt, separator;


            public MyViewHolder(View view) {
                super(view);
                titleTxt = (TextView) view.findViewById(R.id.title_text);
                descTxt = (TextView) view.findViewById(R.id.descText);
                timeTxt = (TextView) view.findViewById(R.id.timeText);
                stTimeTxt = (TextView) view.findViewById(R.id.stTimeTxt);
                locTxt = (TextView) view.findViewById(R.id.locTxt);
                separator = (TextView) view.findViewById(R.id.separator);
                trackTxt = (TextView) view.findViewById(R.id.trackText);
                // The track text and the add-to-schedule icon from the shared row layout are
                // hidden on every row of this screen.
                trackTxt.setVisibility(View.GONE);
                arrowicon = (ImageView) view.findViewById(R.id.more);
                arrowicon.setImageResource(R.drawable.more);
                titleTxt.setTypeface(StaticData.typeface_bold);
                separator.setTypeface(StaticData.typeface_bold);
                descTxt.setTypeface(StaticData.typeface_regular);
                timeTxt.setTypeface(StaticData.typeface_regular);
                stTimeTxt.setTypeface(StaticData.typeface_regular);
                locTxt.setTypeface(StaticData.typeface_regular);

                agendaIcon = (ImageView) view.findViewById(R.id.icon);
                addTosche = (ImageView) view.findViewById(R.id.add_to_schView);
                addTosche.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The tapped index is stored before any branch so that later results and
                        // callbacks know which row was opened.
                        final int position = getAdapterPosition();
                        agendaClickedPositon = position;

                        // The request type decides what opens. Agenda sessions load their details
                        // by id, after static markers are set on AgendaDetailsDialog. Personal
                        // items open an editor or a details screen. Anything else is treated as a
                        // meeting.
                        if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                AgendaDetailsDialog.cmgfrm = "agenda_myschedule";
                                AgendaDetailsDialog.positioninArrayList = position;
                                AgendaMethods.callGetSessionDetailsById(getActivity(), mySchedules.get(position).getMeetingId(),
                                        false, null);
                            } else Utils.showNetworkOfFAlert(getActivity());
                        } else if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Personal Agenda")) {
                            agendaClickedPositon = position;
                            // A personal item can be edited only when it is removable (1) and has
                            // AdminAgendaId 0. Both screens return through onActivityResult, which
                            // reloads the list.
                            if (mySchedules.get(position).getCanRemoveFromSchedule() == 1 && mySchedules.get(position).getAdminAgendaId() == 0) {
                                ManagePersonalAgenda.mySchedulesBo = mySchedules.get(position);
                                startActivityForResult(new Intent(getActivity(), ManagePersonalAgenda.class), MANAGE_PERSONAL_AGENDA_CODE);
                            } else {
                                PersonalAgendaDetailsDialog.mySchedulesBo = mySchedules.get(position);
                                startActivityForResult(new Intent(getActivity(), PersonalAgendaDetailsDialog.class), REQUEST_REFRESH_DATA);
                            }


                        } else
                            MeetingMethods.callMobile_GetMeetingDetailsById(getActivity(),
                                    mySchedules.get(position).getMeetingId(), mySchedules.get(position).getMeetingCategory().trim(),
                                    new MeetingDetailsAsyncDoneListener() {
                                        @Override
                                        public void onComplete(MeetingBO meetingBo) {
                                            // A null meeting result opens nothing. Otherwise the
                                            // details screen's static fields are set before it
                                            // starts.
                                            if (meetingBo != null) {
                                                Meetingdetails.participantId = meetingBo.getParticipantId_detail();
                                                Meetingdetails.cmgfrom = 0;
                                                Meetingdetails.isFromMySchedule = true;
                                                Meetingdetails.meetingBo = meetingBo;
                                                startActivity(new Intent(getActivity(), Meetingdetails.class));
                                            }
                                        }
                                    });


                    }
                });
            }
        }


        @Override
        public MyScheduleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mSeparator.clear();
            for (int i = 0; i < mySchedules.size(); i++) {
                if (separatorValue.equals(mySchedules.get(i).getFormatedDate())) {
                    separatorValue = mySchedules.get(i).getFormatedDate();
                    mSeparator.add(0);
                } else {
                    separatorValue = mySchedules.get(i).getFormatedDate();
                    mSeparator.add(1);
                }
            }
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.agenda_list_row, parent, false);
            return new MyScheduleAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyScheduleAdapter.MyViewHolder holder, final int position) {
            try {
                // Group meetings have each ^ in the event title turned into a comma and a space,
                // so "Ann^Ben" shows as "Ann, Ben". Waitlisted rows get an orange localized
                // waitlist suffix, and the title is rendered as HTML.
                if (mySchedules.get(position).isGroupMeeting()) {
                    String title = mySchedules.get(position).getEventTitle().replaceAll("\\^", "\\, ");
                    if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist"))
                        holder.titleTxt.setText(Utils.convertHTMLTEXT(title + "<font color=#ff9a00> (" + StringsModel.getStrings().optString(StringsModel.waitlist) + ")</font>"));
                    else
                        holder.titleTxt.setText(Utils.convertHTMLTEXT(title));
                } else if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist"))
                    holder.titleTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getEventTitle() + "<font color=#ff9a00> (" + StringsModel.getStrings().optString(StringsModel.waitlist) + ")</font>"));
                else holder.titleTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getEventTitle()));

                // The full slot goes to timeTxt, and the part before the first dash goes to
                // stTimeTxt. "10:00 AM - 11:00 AM" gives "10:00 AM " with its trailing space, and
                // a slot without a dash shows whole.
                holder.timeTxt.setText(mySchedules.get(position).getSlotTime());
                holder.stTimeTxt.setText(mySchedules.get(position).getSlotTime().split("-")[0]);


                // An empty location hides the location line.
                if (mySchedules.get(position).getLocation().length() > 0) {
                    holder.locTxt.setText(mySchedules.get(position).getLocation());
                    holder.locTxt.setVisibility(View.VISIBLE);
                } else holder.locTxt.setVisibility(View.GONE);

                // Rows whose request type contains "Agenda", which includes "Personal Agenda",
                // show their description, and other rows show their subject. The line is hidden
                // when the chosen text is empty.
                if (mySchedules.get(position).getRequestType().trim().contains("Agenda") && mySchedules.get(position).getDescription().length() > 0) {
                    holder.descTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getDescription()));
                    holder.descTxt.setVisibility(View.VISIBLE);
                } else if (!mySchedules.get(position).getRequestType().trim().contains("Agenda") && mySchedules.get(position).getSubject().length() > 0) {
                    holder.descTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getSubject()));
                    holder.descTxt.setVisibility(View.VISIBLE);
                } else holder.descTxt.setVisibility(View.GONE);


                // A date header appears above row 0 and above any row whose DisplayDate differs,
                // ignoring case, from the row before. Dates A, A, B give headers on rows 0 and 2
                // only, so grouping relies on the server's order.
                if (mySchedules.get(position).getFormatedDate() != null) {
                    if (position == 0 || (position > 0 && !mySchedules.get(position - 1).getFormatedDate().equalsIgnoreCase(mySchedules.get(position).getFormatedDate()))) {
                        holder.separator.setText(Utils.getLocalizedMonth(mySchedules.get(position).getFormatedDate()));
                        holder.separator.setVisibility(View.VISIBLE);
                    } else {
                        holder.separator.setVisibility(View.GONE);
                    }
                } else holder.separator.setVisibility(View.GONE);

                // The option sheet is built on each tap from the shared people_options layout,
                // with unrelated entries hidden. The listener uses the position captured at this
                // bind.
                holder.arrowicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        dialog.setContentView(R.layout.people_options);
                        final TextView dialogTitleView = (TextView) dialog.findViewById(R.id.dialogTitleView);

                        dialogTitleView.setText(Utils.convertHTMLTEXT(Utils.convertHTMLTEXT(mySchedules.get(position).getEventTitle()).toString()));
                        dialogTitleView.setTypeface(StaticData.typeface_bold);
                        final TextView meetingRequest = (TextView) dialog.findViewById(R.id.requestMetting);
                        final TextView msg = (TextView) dialog.findViewById(R.id.sendMessage);
                        TextView fav = (TextView) dialog.findViewById(R.id.fav);
                        TextView followTxtView = (TextView) dialog.findViewById(R.id.follow);
                        dialog.findViewById(R.id.note).setVisibility(View.GONE);
                        dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
                        fav.setVisibility(View.GONE);
                        meetingRequest.setVisibility(View.GONE);
                        // Agenda rows offer removal only when removable, worded for the waitlist
                        // where needed. Personal items offer edit and delete, and other rows offer
                        // cancel meeting.
                        if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {
                            if (mySchedules.get(position).getCanRemoveFromSchedule() == 1) {
                                if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist"))
                                    msg.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule_waitlist));
                                else
                                    msg.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
                                msg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
                                msg.setVisibility(View.VISIBLE);
                            } else msg.setVisibility(View.GONE);
                        } else {
                            //for Personal agenda
                            if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Personal Agenda")) {
                                meetingRequest.setVisibility(View.VISIBLE);
                                msg.setVisibility(View.VISIBLE);
                                meetingRequest.setText(StringsModel.getStrings().optString(StringsModel.edit));
                                meetingRequest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_personal_agenda, 0, 0, 0);
                                msg.setText(StringsModel.getStrings().optString(StringsModel.delete));
                                msg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
                            } else {
                                msg.setText(StringsModel.getStrings().optString(StringsModel.cncl_meeting));
                                msg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
                            }
                        }
                        // Runtime permissions exist only from Marshmallow on, so older versions
                        // count calendar access as granted.
                        if (Utils.hasMarshmallow()) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED)
                                isCalendarPermissionEnabled = true;
                            else isCalendarPermissionEnabled = false;
                        } else isCalendarPermissionEnabled = true;

                        followTxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reminder, 0, 0, 0);
                        // The reminder entry offers removal when a reminder already exists for
                        // this id and schedule type. Otherwise it offers to set one, with a red
                        // italic note appended when calendar access is missing.
                        if (new AddOrRemoveCalUtils(getActivity(), mySchedules.get(position).getMeetingId(),
                                Utils.getScheduleType(mySchedules.get(position).getMeetingCategory()), false)
                                .isReminderExists())
                            followTxtView.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_reminder));
                        else {
                            if (isCalendarPermissionEnabled)
                                followTxtView.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));
                            else
                                followTxtView.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder) + "<font color=#B40431> <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
                        }

                        meetingRequest.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                                // Edit follows the same rule as tapping a personal row; otherwise
                                // an alert says the item cannot be changed.
                                if (mySchedules.get(position).getCanRemoveFromSchedule() == 1 && mySchedules.get(position).getAdminAgendaId() == 0) {
                                    agendaClickedPositon = position;
                                    ManagePersonalAgenda.mySchedulesBo = mySchedules.get(position);
                                    startActivityForResult(new Intent(getActivity(), ManagePersonalAgenda.class), MANAGE_PERSONAL_AGENDA_CODE);
                                } else
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
                            }
                        });

                        msg.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Each sheet action dismisses the sheet, stores the row and then
                                // calls the remove, delete or cancel flow for that request type.
                                dialog.dismiss();
                                agendaClickedPositon = position;

                                if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda"))
                                    showDialogToRemoveFromMySchedule(position);

                                else if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Personal Agenda"))
                                    showAlertForRemovePersonalAgenda(position);

                                else
                                    showAlertForCancelMeering(position);
                            }
                        });

                        followTxtView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {


                                dialog.dismiss();
                                agendaClickedPositon = position;


                                // On Marshmallow and later the permission check runs first and may
                                // wait for the user's answer before toggling. Earlier versions
                                // toggle at once.
                                if (Utils.hasMarshmallow()) {
                                    try {
                                        checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER_MY_SCH);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else
                                    showDialogForAddOrRemoveReminder();

                            }
                        });

                        dialog.show();
                        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
                    }
                });
            } catch (Exception e) {
                // A failure while binding a row is logged, and that row may be left partly filled.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count is read straight from the shared static list, so the adapter keeps no copy
            // of the rows.
            return mySchedules.size();
        }

    }


}
