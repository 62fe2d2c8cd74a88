/*
 * Shows a form for requesting a virtual meeting with one invitee, and optionally more people, on a
 * conference date and time slot. Tapping the date field fetches the available dates once and shows
 * them in a wheel. Picking a date resets the time fields, and tapping the start field fetches that
 * date's slots. The end wheel then offers only the slots after the chosen start. The invite button
 * checks the input, asks the server about clashing meetings, posts the request and then leaves the
 * screen according to requestfrom. Arguments arrive through static fields set by newInstance, and
 * extra people arrive through AddMorePeople's static fields and its activity result.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.AddMorePeople;
import com.alrira.MyMeetingsActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the whole form state in fields: three wheel pickers, each paired with a text field and an
 * open flag, the date and slot lists from the server, and the current selections.
 */
public class AfterEventHoursFragment extends BaseFragment{
    private TextView morePeopleTxt, addMore;
    private EditText dateText, endTimeText, stTimeText;
    private WheelPicker dateWPicker, endTimePicker, stTimePicker;
    /**
     * The two date lists are filled together, one entry each per server row, so a wheel position
     * indexes both: mAvailabledates holds the value sent to the server and mAvailDisplyDates holds
     * the label shown.
     */
    private ArrayList<String> mAvailabledates = new ArrayList<>();
    private ArrayList<String> mAvailDisplyDates = new ArrayList<>();
    /**
     * mStartTime holds the slot strings for the selected date; mEndTime is rebuilt on each
     * end-field tap from the mStartTime entries after the chosen start.
     */
    private ArrayList<String> mStartTime = new ArrayList<>();
    private ArrayList<String> mEndTime = new ArrayList<>();
    /**
     * A flag lets a second tap on the same field close its wheel; opening any wheel closes the
     * other two and clears their flags, so at most one is open.
     */
    private boolean isDatePickVisible = false, isEndTimePickVisible = false, isStTimePickVisible = false;
    /**
     * Null means not chosen yet; the invite button needs both values to be non-null.
     */
    private String sel_startTIme = null, sel_EndTime = null;
    /**
     * Index in mStartTime of the chosen start; the end list begins at stTimeSelPos + 1.
     */
    private int stTimeSelPos = 0;
    /**
     * An empty string means no date is chosen; loadDefaultSpinnerHInts sets it during
     * onCreateView, before any click handler calls length() on it.
     */
    private String selected_date;
    /**
     * Comma-separated ids returned by AddMorePeople; stays empty until that activity returns
     * RESULT_OK.
     */
    private String people = "";
    private EditText location, subject, description;
    /**
     * These statics are written by newInstance and read by every instance, so a later newInstance
     * call changes what an existing fragment sends.
     */
    public static String InviteId;
    public static String Invitename;
    public static String requestfrom = "";
    private Button inviteMeeting;
    /**
     * Copied into AddMorePeople.mSelected before that screen opens, and cleared when the send
     * request gets its response.
     */
    public static HashMap Selected_people = new HashMap();

    /**
     * Stores the arguments in static fields instead of a Bundle and returns a fragment with no
     * arguments. It must be called before onCreateView, which reads Invitename and requestfrom.
     */
    public static AfterEventHoursFragment newInstance(String Name, String Id, String fromActivity,HashMap selected_people) {
        InviteId = Id; Invitename = Name;requestfrom = fromActivity;Selected_people=selected_people;
        return new AfterEventHoursFragment();
    }

    /**
     * Inflates the shared requestmeeting layout and hides its location text and wheel, showing the
     * free-text suggested-location field instead. Any exception during setup is printed, and the
     * partly set up view is still returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.requestmeeting, container, false);
        try {

            // The invitee name is drawn in bold, and in blue only when the fragment is attached.
            TextView name = (TextView) rootView.findViewById(R.id.inviteename);
            name.setTypeface(StaticData.typeface_bold);
            if (getActivity() != null)
                name.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
            name.setText(Invitename);

            morePeopleTxt = (TextView) rootView.findViewById(R.id.morePeopleTxt);
            dateText = (EditText) rootView.findViewById(R.id.dateText);
            endTimeText = (EditText) rootView.findViewById(R.id.timeText);
            stTimeText = (EditText) rootView.findViewById(R.id.durationText);

            dateText.setTypeface(StaticData.typeface_regular);
            endTimeText.setTypeface(StaticData.typeface_regular);
            stTimeText.setTypeface(StaticData.typeface_regular);

            // This form takes the location as free text, so the layout's location picker row is
            // hidden.
            rootView.findViewById(R.id.locationText).setVisibility(View.GONE);

            dateWPicker = (WheelPicker) rootView.findViewById(R.id.dateWheel);
            endTimePicker = (WheelPicker) rootView.findViewById(R.id.timeWheel);
            stTimePicker = (WheelPicker) rootView.findViewById(R.id.durationWheel);
            rootView.findViewById(R.id.locationWheel).setVisibility(View.GONE);

            // Must run after the three text fields are found, since it writes to them. It also
            // sets selected_date to an empty string, which the start and end handlers read.
            loadDefaultSpinnerHInts();
            setWheelSpinnerProperties(dateWPicker);
            setWheelSpinnerProperties(stTimePicker);
            setWheelSpinnerProperties(endTimePicker);
            // Each listener only forwards the selected wheel position to dateSelected,
            // startTimeSelected or endTimeSelected.
            dateWPickerListner();
            stTimePickerListner();
            endTimePickerListner();

            addMore = (TextView) rootView.findViewById(R.id.addPeopleView);
            // Extra people can't be added when the form was opened from "meeting"; the check
            // ignores case.
            if(requestfrom.equalsIgnoreCase("meeting")){addMore.setVisibility(View.GONE);}
            addMore.setText(StringsModel.getStrings().optString(StringsModel.add_person));

            location = (EditText) rootView.findViewById(R.id.suggestlocationfield);
            location.setVisibility(View.VISIBLE);
            location.setHint(StringsModel.getStrings().optString(StringsModel.hint_meeting_loc));
            location.setSingleLine(true);
            location.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject = (EditText) rootView.findViewById(R.id.subject);
            subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject.setSingleLine(true);
            subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
            description = (EditText) rootView.findViewById(R.id.description);
            description.setHint(StringsModel.getStrings().optString(StringsModel.desc));
            description.setImeOptions(EditorInfo.IME_ACTION_DONE);
            location.setTypeface(StaticData.typeface_regular);
            subject.setTypeface(StaticData.typeface_regular);
            description.setTypeface(StaticData.typeface_regular);

            // Closes any open wheel. While a finger is down it stops the parent from taking the
            // touch, so the field can scroll its own text inside a scrolling parent, and it
            // releases the parent on ACTION_UP. Returning false lets the field still handle focus
            // and the cursor.
            location.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.suggestlocationfield) {
                        closeAllPickers();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });
            // Same touch handling as the location field.
            description.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.description) {
                        closeAllPickers();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });
            // Same touch handling as the location field.
            subject.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.subject) {
                        closeAllPickers();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            // Hides the keyboard for the three text fields, then toggles the date wheel.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(location.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                    }
                    if (isDatePickVisible) {
                        dateWPicker.setVisibility(View.GONE);
                    } else {
                        // The first open fetches the dates, and getMeetingDates shows the wheel
                        // when they arrive; later opens reuse the cached lists until cancel clears
                        // them.
                        if (mAvailabledates.size() == 0) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    getMeetingDates();
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        } else {
                            dateWPicker.setVisibility(View.VISIBLE);
                            dateWPicker.setData(mAvailDisplyDates);
                        }
                    }
                    // The flag flips before the fetch returns, so a tap while it loads is treated
                    // as closing; getMeetingDates sets it back to false when no dates come back.
                    isDatePickVisible = !isDatePickVisible;
                    stTimePicker.setVisibility(View.GONE);
                    endTimePicker.setVisibility(View.GONE);
                    isStTimePickVisible = false;
                    isEndTimePickVisible = false;
                }
            });

            // Works like the date field, but for start times, and needs a date first.
            stTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                    }
                    if (isStTimePickVisible) {
                        stTimePicker.setVisibility(View.GONE);
                    } else {
                        // With no date chosen it alerts and returns before any flag changes, so
                        // the other wheels stay as they were.
                        if (selected_date.length() == 0) {
                            if (getActivity() != null)
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }
                        // dateSelected clears mStartTime through loadDefaultStimeHints, so after a
                        // date change this list is empty and the slots are fetched again for the
                        // new date.
                        if (mStartTime.size() == 0) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    getConferenceVirtualSlotsByDate();
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        } else {
                            stTimePicker.setVisibility(View.VISIBLE);
                            stTimePicker.setData(mStartTime);
                        }
                    }
                    isStTimePickVisible = !isStTimePickVisible;
                    dateWPicker.setVisibility(View.GONE);
                    endTimePicker.setVisibility(View.GONE);
                    isDatePickVisible = false;
                    isEndTimePickVisible = false;
                }
            });

            // Builds the end-time choices from the chosen start and opens that wheel.
            endTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                    }
                    if (isEndTimePickVisible) {
                        endTimePicker.setVisibility(View.GONE);
                    } else {
                        if (selected_date.length() == 0) {
                            if (getActivity() != null)
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }
                        // An end time can't be offered before a start time, since the end list
                        // depends on stTimeSelPos.
                        if (sel_startTIme == null || sel_startTIme.length() == 0) {
                            if (getActivity() != null)
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                            return;
                        }
                        // For example, with slots [9:00, 9:30, 10:00] and start index 0, the end
                        // list becomes [9:30, 10:00] and 9:30 is selected at once. If the last
                        // slot is the start, the list is empty: the wheel stays hidden, though the
                        // flag still flips.
                        mEndTime.clear();
                        for (int i = stTimeSelPos + 1; i < mStartTime.size(); i++) {
                            mEndTime.add(mStartTime.get(i));
                        }
                        if (mEndTime.size() > 0) {
                            endTimePicker.setData(mEndTime);
                            endTimePicker.setVisibility(View.VISIBLE);
                            endTimeSelected(0);
                        }
                    }
                    isEndTimePickVisible = !isEndTimePickVisible;
                    dateWPicker.setVisibility(View.GONE);
                    stTimePicker.setVisibility(View.GONE);
                    isDatePickVisible = false;
                    isStTimePickVisible = false;
                }
            });
            // Cancel drops the cached dates and slots. It pops this fragment when the back stack
            // holds more than one entry, and otherwise finishes the host activity.
            Button cancel = (Button) rootView.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setTypeface(StaticData.typeface_regular);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAvailabledates.clear();
                    mStartTime.clear();
                    mEndTime.clear();
                    if (getFragmentManager().getBackStackEntryCount() > 1) {
                        getFragmentManager().popBackStack();
                    } else {
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                }
            });
            // Sets AddMorePeople's static fields before starting it with request code 1, which
            // onActivityResult handles. putAll adds to whatever mSelected already holds.
            addMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddMorePeople.comingfrom ="Afterhours";
                    AddMorePeople.InviteId=InviteId;
                    AddMorePeople.mSelected.putAll(Selected_people);
                    AddMorePeople.alreadySent=null;
                    AddMorePeople.organizerId=null;
                    if (getActivity() != null) {
                        Intent peopleMore = new Intent(getActivity(), AddMorePeople.class);
                        startActivityForResult(peopleMore, 1);
                    }
                }
            });
            //invite button
            inviteMeeting = (Button) rootView.findViewById(R.id.invite);
            inviteMeeting.setText(StringsModel.getStrings().optString(StringsModel.invite_btn));
            inviteMeeting.setTypeface(StaticData.typeface_bold);
            inviteMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Start and end are compared after trimming. An equal pair only shows a toast;
                    // other cases go on to the required-field check.
                    if (sel_startTIme != null && sel_EndTime != null && sel_startTIme.trim().equals(sel_EndTime.trim())) {
                        if (getActivity() != null)
                            Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.alert_strt_time_end_time_same));
                    } else {
                        // The date, start, end, a non-blank subject and a non-blank location are
                        // all required; the description is optional.
                        if (selected_date != null && sel_startTIme != null && sel_EndTime != null
                                && !selected_date.equals("Select") && !subject.getEditableText().toString().trim().equals("")
                                && !location.getEditableText().toString().trim().equals("")) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    // A clash check runs first; checkHasAlreadyMeeting decides
                                    // whether to send.
                                    checkHasAlreadyMeeting();
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        } else if (getActivity() != null) {
                            Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;

    }

    /**
     * Used by the text fields' touch handlers, so typing and a wheel are never open at the same
     * time.
     */
    void closeAllPickers() {
        dateWPicker.setVisibility(View.GONE);
        stTimePicker.setVisibility(View.GONE);
        endTimePicker.setVisibility(View.GONE);
        isDatePickVisible = false;
        isStTimePickVisible = false;
        isEndTimePickVisible = false;
    }

    /**
     * Gives all three wheels the same look. They are non-cyclic, so scrolling stops at the first
     * and last items. The 25 dp item spacing is converted to pixels only when attached.
     */
    private void setWheelSpinnerProperties(WheelPicker spinner) {
        spinner.setCurtain(true);
        spinner.setCyclic(false);
        spinner.setAtmospheric(true);
        spinner.setCurved(true);
        spinner.setIndicator(true);
        spinner.setItemTextColor(Color.GRAY);
        spinner.setCurtainColor(Color.TRANSPARENT);
        spinner.setIndicatorColor(Color.BLACK);
        spinner.setItemAlign(getResources().getDimensionPixelOffset(R.dimen.padding_double));
        spinner.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
        spinner.setTypeface(StaticData.typeface_regular);
        if (getActivity() != null)
            spinner.setItemSpace((int) Utils.convertDpToPixel(25, getActivity()));
    }

    /**
     * Only onWheelSelected acts; the scroll callbacks are left empty.
     */
    private void dateWPickerListner() {
        dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                dateSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    private void stTimePickerListner() {
        stTimePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                startTimeSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    private void endTimePickerListner() {
        endTimePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                endTimeSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The position indexes both date lists at once. Choosing a date resets the start and end
     * fields and clears the cached slots, so the next start tap fetches again.
     */
    void dateSelected(int position) {
        selected_date = mAvailabledates.get(position);
        dateText.setText(mAvailDisplyDates.get(position));
        loadDefaultStimeHints();
    }

    /**
     * A new start always clears the end choice, because the valid end slots depend on this
     * position.
     */
    void startTimeSelected(int position) {
        stTimeSelPos = position;
        sel_startTIme = mStartTime.get(position);
        stTimeText.setText(sel_startTIme);
        sel_EndTime = null;
        loadDefaultEndTimeHints();
    }

    /**
     * The stored end time is trimmed, so the same-time check on the invite button compares trimmed
     * values.
     */
    void endTimeSelected(int position) {
        sel_EndTime = mEndTime.get(position).trim();
        endTimeText.setText(sel_EndTime);
    }

    /**
     * The resets cascade: date calls start, and start calls end, so clearing a level also clears
     * every level below it.
     */
    void loadDefaultSpinnerHInts() {
        dateText.setText(null);
        dateText.setHint(StringsModel.getValue(StringsModel.hint_select_date));
        selected_date = "";
        loadDefaultStimeHints();
    }

    /**
     * Clears the slot list along with the text, so the start field fetches again on its next open.
     */
    void loadDefaultStimeHints() {
        stTimeText.setText(null);
        stTimeText.setHint(StringsModel.getValue(StringsModel.alert_select_start_time));
        sel_startTIme = null;
        stTimeSelPos = 0;
        mStartTime.clear();
        loadDefaultEndTimeHints();
    }

    void loadDefaultEndTimeHints() {
        endTimeText.setText(null);
        endTimeText.setHint(StringsModel.getValue(StringsModel.alert_select_end_time));
        sel_EndTime = null;
        mEndTime.clear();
    }

    /**
     * Handles request code 1 from the add-people link. On RESULT_OK it reads the "people" extra
     * and shows a count. For example, "12,34" splits into 2 and shows "2" plus the recipients
     * label. Java's split drops trailing empty strings, so "12,34," also counts 2. Result code
     * 1011 finishes the host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                people = extras.getString("people");
                if (people.length()>0&&!people.equals("")) {
                    String[] mPeople=people.split(",");
                    if (mPeople.length > 0) {
                        morePeopleTxt.setText(mPeople.length + " " + StringsModel.getValue(StringsModel.more_recepients));
                        morePeopleTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    morePeopleTxt.setVisibility(View.GONE);
                }
            } else if (resultCode == 1011) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        }
    }

    /**
     * Shows progress, clears both date lists and GETs the dates for the logged-in user's
     * conference. The rows are read from ResultData.Data.Table.
     */
    void getMeetingDates() {
        //Meeting/GetConferenceVirtualMeetingDates
        if (getActivity() != null)
            Utils.showProgessBar(getActivity(), true);
        mAvailabledates.clear();
        mAvailDisplyDates.clear();
        if (getActivity() != null) {
            String url = "Meeting/GetConferenceVirtualMeetingDates?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
            RESTServiceCall.callGETMethod(getActivity(), url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String response, JSONObject resultJso) {
                    try {
                        // A non-empty response string is treated as an error message and shown as
                        // is; the JSON is then ignored.
                        if (response != null && response.trim().length() > 0) {
                            if (getActivity() != null)
                                Utils.showAlertDialog(getActivity(), response);
                        } else {
                            if (resultJso != null && resultJso.optJSONObject("ResultData") != null && resultJso.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray mDatas = resultJso.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (mDatas != null) {
                                    for (int i = 0; i < mDatas.length(); i++) {
                                        JSONObject mRes = mDatas.optJSONObject(i);
                                        if (mRes != null) {
                                            mAvailDisplyDates.add(mRes.optString("DisplayMeetingDate"));
                                            // Only the first ten characters of ConferenceDate are
                                            // kept and later sent as meetingDate. A shorter string
                                            // throws, and the catch below handles it.
                                            mAvailabledates.add(mRes.optString("ConferenceDate").substring(0, 10));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getActivity() != null)
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    } finally {
                        if (getActivity() != null)
                            Utils.showProgessBar(getActivity(), false);
                        // When dates arrived, the wheel opens and the first date is selected right
                        // away, which also resets the time fields.
                        if (mAvailabledates.size() > 0) {
                            dateWPicker.setVisibility(View.VISIBLE);
                            dateWPicker.setData(mAvailDisplyDates);
                            dateSelected(0);
                        } else {
                            // Falls back to fixed English text when the localized message is
                            // empty, then closes the wheel and clears the date and its flag.
                            if (getActivity() != null)
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail).length() > 0 ? StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail) : "Meeting dates are not available.");
                            dateWPicker.setVisibility(View.GONE);
                            selected_date = "";
                            isDatePickVisible = false;
                        }
                    }
                }
            });
        }
    }


    /**
     * Fetches the time slots for selected_date. The Uri.Builder has only query parameters, so
     * toString gives a "?conferenceId=...&conferenceDate=..." string with both values encoded,
     * which is appended to the path.
     */
    void getConferenceVirtualSlotsByDate() {
        if (getActivity() != null)
            Utils.showProgessBar(getActivity(), true);
        try {
            mStartTime.clear();
            mEndTime.clear();
            if (getActivity() != null) {
                Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("conferenceDate", selected_date);
                RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceVirtualSlotsByDate" + builder.toString(), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String response, JSONObject resultJ) {
                        if (response != null && response.trim().length() > 0) {
                            if (getActivity() != null)
                                Utils.showAlertDialog(getActivity(), response);
                        } else {
                            // Slots come from ResultData.Data as an array of objects, and only
                            // each object's TimeSlot string is kept.
                            if (resultJ != null && resultJ.optJSONObject("ResultData") != null && resultJ.optJSONObject("ResultData").optJSONArray("Data") != null) {
                                JSONArray mDatas = resultJ.optJSONObject("ResultData").optJSONArray("Data");
                                if (mDatas != null) {
                                    for (int i = 0; i < mDatas.length(); i++) {
                                        mStartTime.add(mDatas.optJSONObject(i).optString("TimeSlot"));
                                    }
                                }
                            }
                        }
                        if (getActivity() != null)
                            Utils.showProgessBar(getActivity(), false);
                        // The first slot is selected at once, which also empties the end choice
                        // until the end field is tapped.
                        if (mStartTime.size() > 0) {
                            stTimePicker.setVisibility(View.VISIBLE);
                            stTimePicker.setData(mStartTime);
                            startTimeSelected(0);
                        } else {
                            if (getActivity() != null)
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_time_slots_avail));
                            stTimePicker.setVisibility(View.GONE);
                            sel_EndTime = null;
                            isDatePickVisible = false;
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (getActivity() != null)
                Utils.showProgessBar(getActivity(), false);
        }
    }

    /**
     * Sends the date and the range "start - end", with the type "Request", to the clash check. A
     * non-empty response means a clash, and a confirmation asks whether to send anyway; the
     * negative button does nothing. An empty response sends straight away.
     */
    void checkHasAlreadyMeeting() {
        if (getActivity() != null)
            MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(), selected_date, sel_startTIme + " - " + sel_EndTime, "Request", new AsyncDoneListener() {
                @Override
                public void onComplete(String response) {
                    if (response.trim().length() > 0) {
                        if (getActivity() != null) {
                            MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.alertForSendMeetingIfAlreadySession), null, null, 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    if (getActivity() != null) {
                                        if (NetworkCheck.CheckNetwork(getActivity())) {
                                            sendNewVirtualMeetingRequest();
                                        } else {
                                            Utils.showNetworkOfFAlert(getActivity());
                                        }
                                    }
                                }

                                @Override
                                public void negBtnClicked() {
                                }
                            });
                        }
                    } else {
                        if (getActivity() != null) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                sendNewVirtualMeetingRequest();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }
            });
    }

    /**
     * Builds the JSON body from the logged-in user, the form fields and the participant ids, then
     * posts it. The location is sent untrimmed, while the subject and description are trimmed.
     */
    void sendNewVirtualMeetingRequest() {
        if (getActivity() != null)
            Utils.showProgessBar(getActivity(), true);
        try {
            JSONObject data = new JSONObject();
            // people holds the comma-separated ids returned by AddMorePeople, and the invitee id
            // is appended to it. For example, "12,34," becomes "12,34,56", and an empty string
            // becomes just the invitee id. people itself is kept, so a second send is the same.
            String participantIds = people + InviteId;
            data.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            data.put("participantIds", participantIds);
            data.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            data.put("subject", subject.getText().toString().trim());
            data.put("description", description.getText().toString().trim());
            data.put("meetingDate", selected_date);
            data.put("startTime", sel_startTIme);
            data.put("endTime", sel_EndTime);
            data.put("location", location.getEditableText().toString());
            // The request counts as a group meeting when there is more than one id. For example,
            // "56" splits into 1 and gives false, while "12,56" gives true.
            if (participantIds.split(",").length > 1) {
                data.put("IsGroupMeeting", true);
            } else {
                data.put("IsGroupMeeting", false);
            }
            if (getActivity() != null) {
                RESTServiceCall.callPostMethod(getActivity(), "Meeting/SendNewVirtualMeetingRequest_V2", data, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String response, JSONObject resultObj) {
                        // Nothing is handled once the fragment is detached. Otherwise the progress
                        // bar is hidden and Selected_people is cleared whatever the outcome.
                        if (getActivity() != null) {
                            Utils.showProgessBar(getActivity(), false);
                            Selected_people.clear();
                            if (response != null && response.trim().length() > 0) {
                                Utils.showAlertDialog(getActivity(), response);
                            } else if (resultObj != null && resultObj.optJSONObject("ResultData") != null) {
                                final String message = resultObj.optJSONObject("ResultData").optString("ResultMessage");
                                final String gamMessage = resultObj.optJSONObject("ResultData").optString("GamificationMessage");
                                // Success is found by a case-insensitive search for "success" in
                                // ResultMessage. It records a tracking event, shows DisplayMessage
                                // and leaves the screen. Any other result shows DisplayMessage in
                                // an info alert and leaves only after its positive button.
                                if (message.toLowerCase().contains("success")) {
                                    new TrackDetails(getActivity(), "AfterhoursMeetingRequest");
                                    Utils.showToast(getActivity(), resultObj.optJSONObject("ResultData").optString("DisplayMessage"));
                                    gobackAFterMeetingSetn(gamMessage);
                                } else {
                                    MyAlertUtils.showInfoAlert(getActivity(), resultObj.optJSONObject("ResultData").optString("DisplayMessage"), new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            gobackAFterMeetingSetn(gamMessage);
                                        }

                                        @Override
                                        public void negBtnClicked() {
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // The exception is printed and the progress bar hidden; no message is shown.
            e.printStackTrace();
            if (getActivity() != null)
                Utils.showProgessBar(getActivity(), false);
        }

    }

    /**
     * Leaves the screen based on requestfrom. "meeting" clears QuickMeetingSetupDialog.mSelPeople
     * and, unless BaseComingFrom is sponsors, company or companyProfile, opens MyMeetingsActivity
     * on the "Requested" tab with CLEAR_TOP. Every other source finishes the host activity.
     */
    void gobackAFterMeetingSetn(String message) {
        if (!requestfrom.equals("peopleDescription")) {
            if (requestfrom.equals("meeting")) {
                QuickMeetingSetupDialog.mSelPeople = null;
                if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors") || QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("company")||QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("companyProfile")) {
                } else {
                    MyMeetingsActivity.selectedType = "Requested";
                    if (getActivity() != null) {
                        Intent i = new Intent(getActivity(), MyMeetingsActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                }
            } else if (requestfrom.equalsIgnoreCase("people")) {

            }
        }
        // The "meeting" check here is case-sensitive, so only the exact value keeps the host
        // activity open.
        if (!requestfrom.equals("meeting")) {
            if (getActivity() != null)
                getActivity().finish();
        }
        // finish() doesn't end this method, so a non-blank gamification message is still passed to
        // the alert after the activity is told to finish.
        if (message != null && message.trim().length() > 0) {
            if (getActivity() != null) {
                Utils.showGamificationAlert(getActivity(), message);
            }
        }
    }


}
