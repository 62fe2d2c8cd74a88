/*
 * Lets the user add a new personal agenda entry or edit an existing one, depending on whether the
 * static mySchedulesBo is set before the screen opens. onCreate wires the views, preloads the
 * entry in edit mode and requests the conference's dates; the response fills two parallel lists
 * behind a wheel picker, with a placeholder at position 0. A date wheel and two inline time
 * pickers are shown one at a time through toggle counters. The time listeners keep start and end
 * both as 12-hour text and as minutes since midnight, so an end that is not after the start is
 * rejected. The submit button validates the form, sends it through AgendaMethods and closes with
 * RESULT_OK when the call completes.
 */
package com.alrira;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: This class is used for adding schedule for a user by entering subject, description and selects from and to timings.
 * <p/>
 */
public class ManagePersonalAgenda extends BaseActivityForNoMenu implements View.OnTouchListener {
    /**
     * class members declaration
     */
    public static AgendaMySchedules_BO mySchedulesBo;
    private TextView availabledates;
    private EditText endTime, startTime, subject_edit, location_edit, description_edit;
    /**
     * selected_date holds the raw Date value sent to the server, not the display text; selStTime
     * and selEndTime hold the "hh:mm AM" strings shown in the time fields, and these are parsed
     * back into 24-hour values whenever a picker is reopened.
     */
    private String selected_date, selStTime, selEndTime;
    private WheelPicker wheelPicker;
    /**
     * Parallel lists filled from the conference-dates response: the value at a position in
     * mAvailabledates is what is sent, and the text at the same position in mDisplydates is what
     * the wheel and the date field show. After loading, position 0 in both is a placeholder whose
     * value is the empty string.
     */
    private ArrayList<String> mAvailabledates = new ArrayList<>();
    private ArrayList<String> mDisplydates = new ArrayList<>();
    /**
     * Starts true and is changed only by checkStartEndTimes; the submit handler refuses to send
     * while it is false.
     */
    private boolean hoursCondition = true;
    /**
     * Toggle counters for the date wheel, start picker and end picker: a tap raises a counter to 1
     * and shows that picker, and the next tap resets it to 0 and hides it. Opening one picker
     * zeroes the other two counters, so a later tap on them opens rather than closes.
     */
    int index = 0, stindex = 0, etindex = 0;
    private Button add, cancelMeeting;
    private TimePicker StimePicker, EtimePicker;
    /**
     * 24-hour start parsed from an existing schedule; it is read only to compute stInMins.
     */
    private int startHours, startMinutes;
    /**
     * Start and end as minutes since midnight, e.g. 02:30 PM is 14 * 60 + 30 = 870. An endInMins
     * of 0 means no end has been chosen, and the start listener then skips its comparison.
     */
    private int stInMins = 0, endInMins = 0;
    /**
     * Minute step that DiffTime snaps both pickers to.
     */
    private static final int TIME_PICKER_INTERVAL = 5;
    /**
     * Set while DiffTime moves a picker's minute itself, so a listener call triggered by that move
     * returns at once instead of snapping again.
     */
    private boolean mIgnoreEvent = false;

    /**
     * Sets up the screen for inserting or updating a schedule for the user
     *
     * @param savedInstanceState for restoring actvitiy data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(ManagePersonalAgenda.this);
            setContentView(R.layout.manage_personal_agenda);
            this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            SendTrackDetails();
            setTitleForView();
            // initUI must run before fnFromMySchdules, because it fills selStTime and selEndTime
            // and finds the views that the later calls use. The dates requested by getAllConfDates
            // come back through a callback that restores the date selection.
            initUI();
            // A non-null mySchedulesBo marks edit mode: the form is preloaded from it and the save
            // action becomes UPDATE.
            if (mySchedulesBo != null)
                fnFromMySchdules();
            getAllConfDates();
            startAndEndTimeClickListeners();
            startAndEndTimePickerTimeChangeListners();
            setWheelSpinnerProperties();
            wheelPickerListner();
            availabledatesListener();
            CancelMeetingFns();
            InsertOrUpdateButton();
            submitDataToServer();
        } catch (Exception w) {
            w.printStackTrace();
        }

    }

    /**
     * method on insert and update button
     */
    private void submitDataToServer() {
        // The add button checks the form in a fixed order and shows the first failure as an alert:
        // a real date (not empty and neither placeholder text), then a start time, an end time,
        // the hoursCondition flag and a non-empty subject. Location and description may be left
        // empty.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(description_edit.getWindowToken(), 0);
                if (selected_date != null && selected_date.trim().length() != 0
                        && !selected_date.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.hint_select_date))
                        && !selected_date.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.select_date))) {

                    if (startTime.getText().toString().trim().length() == 0)
                        Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_start_time));
                    else if (endTime.getText().toString().trim().length() == 0)
                        Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_end_time));
                    else if (!hoursCondition)
                        Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_strt_time_must_lessthan_endtime));
                    else if (subject_edit.getEditableText().toString().trim().length() == 0)
                        Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_enter_subject));
                    else {
                        try {

                            // An insert sends meeting id "0" with the INSERT action, and an edit
                            // sends the loaded schedule's id with UPDATE. The times go as the
                            // "hh:mm AM" text in the fields, and the date as the raw Date value
                            // from the server list.
                            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                                AgendaMethods.callManagePersonalAgenda(ManagePersonalAgenda.this, mySchedulesBo != null ? mySchedulesBo.getMeetingId() : "0", selected_date.toString(), startTime.getText().toString().trim(), endTime.getText().toString().trim(), subject_edit.getText().toString().trim(), location_edit.getText().toString().trim(), description_edit.getText().toString().trim(), mySchedulesBo != null ? "UPDATE" : "INSERT",
                                        new AsyncDoneListener() {
                                            @Override
                                            public void onComplete(String message) {
                                                /**
                                                 * Tracking customer details
                                                 */
                                                if (mySchedulesBo == null) {
                                                    // On completion it records a tracking event for the
                                                    // add or the update, shows the server message, and
                                                    // returns RESULT_OK to the caller before closing.
                                                    new TrackDetails(ManagePersonalAgenda.this, "PersonalAgendaAdded");
                                                } else {
                                                    new TrackDetails(ManagePersonalAgenda.this, "PersonalAgendaUpdated");
                                                }

                                                Utils.showToast(ManagePersonalAgenda.this, message);
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            }
                                        });
                            else
                                Utils.showNetworkOfFAlert(ManagePersonalAgenda.this);
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                    }
                } else {
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_date));
                }
            }
        });
    }

    /**
     * Labels the submit button "update" or "add" to match the mode that mySchedulesBo sets.
     */
    private void InsertOrUpdateButton() {
        /**
         * setting add and update
         */
        if (mySchedulesBo != null) {
            add.setText(StringsModel.getStrings().optString(StringsModel.update_btn));
        } else {
            add.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
        }
    }

    /**
     * Cancel goes through onBackPressed, so it hides the keyboard and returns RESULT_CANCELED
     * exactly as the back key does.
     */
    private void CancelMeetingFns() {
        cancelMeeting.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

        cancelMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void availabledatesListener() {
        /**
         * availabled dates Array list listener.
         */
        availabledates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date field toggles the wheel; when the wheel opens, both time
                // pickers are hidden and their counters reset.
                index++;
                wheelPicker.setVisibility(View.VISIBLE);
                if (index == 1) {
                    wheelPicker.setVisibility(View.VISIBLE);
                    StimePicker.setVisibility(View.GONE);
                    EtimePicker.setVisibility(View.GONE);
                    stindex = 0;
                    etindex = 0;

                } else {
                    index = 0;
                    wheelPicker.setVisibility(View.GONE);

                }
                // When a date is already chosen, the wheel moves to it and the field shows its
                // display text. If the chosen value is not in the loaded list, the first entry
                // (the placeholder once dates have loaded) becomes the selection. Because the
                // placeholder value is the empty string, this block does nothing while no date is
                // chosen.
                if (selected_date != null && selected_date.trim().length() != 0) {
                    if (mAvailabledates.contains(selected_date)) {
                        wheelPicker.setSelectedItemPosition(mAvailabledates.indexOf(selected_date));
                        availabledates.setText(mDisplydates.get(mAvailabledates.indexOf(selected_date)));
                        selected_date = mAvailabledates.get(mAvailabledates.indexOf(selected_date));
                    } else if (!mAvailabledates.isEmpty()) {
                        wheelPicker.setData(mDisplydates);
                        availabledates.setText(mDisplydates.get(0).toString());
                        selected_date = mAvailabledates.get(0).toString();
                    }
                }
            }
        });
    }

    private void wheelPickerListner() {
        // Scrolling the wheel sets both the shown text and selected_date from the same position in
        // the parallel lists. Stopping on position 0 restores the empty placeholder value, which
        // the submit checks reject.
        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }

            @Override
            public void onWheelSelected(int position) {
                // Any exception from a position outside the lists is swallowed, and the previous
                // selection is kept.
                try {
                    availabledates.setText(mDisplydates.get(position));
                    selected_date = mAvailabledates.get(position);
                } catch (Exception w) {
                }
            }
        });

    }

    private void startAndEndTimePickerTimeChangeListners() {
        // End listener: snaps the minute through DiffTime, then accepts the time only if it is
        // strictly after stInMins; otherwise it clears the end field and shows the select-end
        // hint. Example: with a start of 09:00 AM (540), picking 09:00 gives 540, which is not
        // after it, so the field is cleared; picking 10:30 gives 630 and shows "10:30 AM".
        EtimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int currentHour, int currentMinute) {
                String av = "AM";
                currentMinute = DiffTime(EtimePicker, currentMinute, endTime, av, currentHour);
                // This local endTime shadows the field, which is why the field is reached as
                // ManagePersonalAgenda.this.endTime below.
                int endTime = currentHour * 60 + currentMinute;
                if (stInMins >= endTime) {
                    // End time is not after the start time
                    ManagePersonalAgenda.this.endTime.setText("");
                    ManagePersonalAgenda.this.endTime.setHint(StringsModel.getValue(StringsModel.alert_select_end_time));
                } else {
                    endInMins = endTime;
                    av = "AM";
                    // Converts 24-hour to 12-hour text: hours 12 to 23 get PM, and 13 to 23 also
                    // lose 12, so 14 shows as "02" and 12 as "12". Hours 0 to 11 keep their value
                    // with AM, so 0 shows as "00".
                    if (currentHour > 11) {
                        if (currentHour > 12) {
                            currentHour = currentHour - 12;
                        }
                        av = "PM";
                    }
                    ManagePersonalAgenda.this.endTime.setText(setHrMns(currentHour) + ":" + setHrMns(currentMinute) + " " + av);
                    // selEndTime keeps the shown text so that the end field's click handler can
                    // parse it back into the picker.
                    selEndTime = ManagePersonalAgenda.this.endTime.getText().toString();
                }
            }
        });

        // Start listener: stores the start in stInMins and always shows it, because a start has no
        // lower bound. It then clears an already chosen end that is no longer after the new start
        // and resets endInMins to 0. Example: an end of 10:00 AM (600) followed by a new start of
        // 10:15 AM (615) clears the end.
        StimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int currentHour, int currentMinute) {
                String av = "AM";
                currentMinute = DiffTime(StimePicker, currentMinute, startTime, av, currentHour);
                stInMins = currentHour * 60 + currentMinute;
                if (currentHour > 11) {
                    if (currentHour > 12) {
                        currentHour = currentHour - 12;

                    }
                    av = "PM";
                }

                startTime.setText(setHrMns(currentHour) + ":" + setHrMns(currentMinute) + " " + av);
                selStTime = startTime.getText().toString();
                if (endInMins != 0) {
                    if (stInMins >= endInMins) {
                        // End time is not after the start time
                        endTime.setText("");
                        endTime.setHint(StringsModel.getValue(StringsModel.alert_select_end_time));
                        endInMins = 0;
                        selEndTime = "";

                    }
                }
            }
        });
    }

    private void startAndEndTimeClickListeners() {
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither time field opens a picker until a date is chosen; until then a toast
                // asks for the date.
                if (selected_date == null || selected_date.trim().length() == 0 || selected_date.toString().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.hint_select_date))) {

                    Utils.showToast(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_date));
                } else {
                    int hours = 0;
                    int minutes = 0;

                    // Parses the shown "hh:mm AM" text back to 24-hour values so the picker
                    // reopens on the current choice. Example: "02:30 PM" splits into "02" and "30
                    // PM"; 2 is below 12 and the text ends in PM, so the hour becomes 14, and the
                    // minutes are the first two characters, 30. An hour of 12 is kept as 12
                    // whether the text says AM or PM.
                    if (selStTime != null && selStTime.trim().length() > 0) {
                        if (Integer.parseInt(selStTime.trim().toString().split(":")[0]) < 12 &&
                                selStTime.trim().toString().split(":")[1].trim().substring(selStTime.trim().toString().split(":")[1].length() - 2, selStTime.trim().toString().split(":")[1].length()).equals("PM")) {
                            hours = Integer.parseInt(selStTime.trim().toString().split(":")[0]) + 12;
                            minutes = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));

                        } else {
                            hours = Integer.parseInt(selStTime.trim().toString().split(":")[0]);
                            minutes = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
                        }
                    }

                    // With no start chosen yet, the picker keeps whatever time it already shows.
                    if (selStTime != null && selStTime.trim().length() != 0) {
                        StimePicker.setCurrentHour(hours);
                        StimePicker.setCurrentMinute(minutes);
                    }

                    // Same toggle as the date wheel: opening this picker hides the other two and
                    // resets their counters.
                    stindex++;
                    if (stindex == 1) {
                        StimePicker.setVisibility(View.VISIBLE);
                        wheelPicker.setVisibility(View.GONE);
                        EtimePicker.setVisibility(View.GONE);
                        index = 0;
                        etindex = 0;
                    } else {
                        stindex = 0;
                        StimePicker.setVisibility(View.GONE);
                    }
                }
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_date == null || selected_date.trim().length() == 0 || selected_date.toString().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.hint_select_date))) {

                    Utils.showToast(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_select_date));
                } else {
                    int hours1 = 0;
                    int minutes1 = 0;

                    // Same parsing as for the start field, applied to selEndTime.
                    if (selEndTime != null && selEndTime.trim().length() > 0) {
                        if (Integer.parseInt(selEndTime.trim().toString().split(":")[0]) < 12 &&
                                selEndTime.trim().toString().split(":")[1].trim().substring(selEndTime.trim().toString().split(":")[1].length() - 2, selEndTime.trim().toString().split(":")[1].length()).equals("PM")) {
                            hours1 = Integer.parseInt(selEndTime.trim().toString().split(":")[0]) + 12;
                            minutes1 = Integer.parseInt(selEndTime.trim().toString().split(":")[1].trim().substring(0, 2));
                        } else {
                            hours1 = Integer.parseInt(selEndTime.trim().toString().split(":")[0]);
                            minutes1 = Integer.parseInt(selEndTime.trim().toString().split(":")[1].trim().substring(0, 2));
                        }
                    }

                    if (selEndTime != null && selEndTime.trim().length() != 0) {
                        // From Marshmallow on, setHour and setMinute are used; older platforms
                        // provide only setCurrentHour and setCurrentMinute.
                        if (Utils.hasMarshmallow()) {
                            EtimePicker.setHour(hours1);
                            EtimePicker.setMinute(minutes1);
                        } else {
                            EtimePicker.setCurrentHour(hours1);
                            EtimePicker.setCurrentMinute(minutes1);
                        }
                    }
                    // Same toggle: opening the end picker hides the wheel and the start picker and
                    // resets their counters.
                    etindex++;
                    if (etindex == 1) {
                        EtimePicker.setVisibility(View.VISIBLE);
                        StimePicker.setVisibility(View.GONE);
                        wheelPicker.setVisibility(View.GONE);
                        index = 0;
                        stindex = 0;
                    } else {
                        etindex = 0;
                        EtimePicker.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Must run after initUI, which fills selStTime and selEndTime from mySchedulesBo. It sets
     * stInMins and endInMins so the time pickers compare against the loaded times.
     */
    private void fnFromMySchdules() {

        if (selStTime != null && selStTime.trim().length() > 0) {
            // Same 12-hour parsing as in the click handlers; "09:00 AM" gives 9 and 0, so stInMins
            // becomes 540.
            if (Integer.parseInt(selStTime.trim().toString().split(":")[0]) < 12 &&
                    selStTime.trim().toString().split(":")[1].trim().substring(selStTime.trim().toString().split(":")[1].length() - 2, selStTime.trim().toString().split(":")[1].length()).equals("PM")) {
                startHours = Integer.parseInt(selStTime.trim().toString().split(":")[0]) + 12;
                startMinutes = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
            } else {
                startHours = Integer.parseInt(selStTime.trim().toString().split(":")[0]);
                startMinutes = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
            }
        }
        // If selStTime is empty, startHours and startMinutes keep their defaults of 0, so stInMins is 0.
        stInMins = startHours * 60 + startMinutes;
        if (selEndTime != null && selEndTime.trim().length() > 0) {
            // The end is parsed the same way, except that PM is checked on the whole string;
            // "10:30 AM" gives 630. An empty end leaves endInMins at 0, so the start listener
            // skips its end comparison.
            int endHours = Integer.parseInt(selEndTime.trim().split(":")[0]);
            if (endHours < 12 && selEndTime.trim().endsWith("PM"))
                endHours += 12;
            endInMins = endHours * 60 + Integer.parseInt(selEndTime.trim().split(":")[1].trim().substring(0, 2));
        }

        // Only the text fields are filled here, because initUI has already taken the date and
        // times from the same object.
        if (mySchedulesBo != null) {
            location_edit.setText(mySchedulesBo.getLocation());
            subject_edit.setText(mySchedulesBo.getEventTitle());
            description_edit.setText(mySchedulesBo.getDescription());
        }
    }

    private void getAllConfDates() {
        // With no network an offline alert is shown and the conference dates are not requested, so
        // the wheel gets no data.
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
            callGetAllConferenceDates();
        else
            Utils.showNetworkOfFAlert(ManagePersonalAgenda.this);
    }

    private void initUI() {
        // The slot string is split on "-": "09:00 AM - 10:30 AM" gives "09:00 AM" and "10:30 AM".
        // A slot without a "-" throws at index 1, and the exception ends the setup inside
        // onCreate's catch.
        if (mySchedulesBo != null) {
            selected_date = mySchedulesBo.getMeetingDate();
            selStTime = mySchedulesBo.getSlotTime().trim().split("-")[0].trim();
            selEndTime = mySchedulesBo.getSlotTime().trim().toString().split("-")[1].trim();
        }

        availabledates = (TextView) findViewById(R.id.date);
        startTime = (EditText) findViewById(R.id.starttime);
        endTime = (EditText) findViewById(R.id.endtime);
        // In insert mode both values are null, so the fields stay empty and show their hints.
        startTime.setText(selStTime);
        endTime.setText(selEndTime);
        startTime.setVisibility(View.VISIBLE);
        endTime.setVisibility(View.VISIBLE);
        startTime.setHint(StringsModel.getStrings().optString(StringsModel.alert_select_start_time));
        endTime.setHint(StringsModel.getStrings().optString(StringsModel.alert_select_end_time));

        StimePicker = (TimePicker) findViewById(R.id.timePicker);
        EtimePicker = (TimePicker) findViewById(R.id.etimePicker);
        // 12-hour display matches the AM/PM text that the time listeners write.
        EtimePicker.setIs24HourView(false);
        StimePicker.setIs24HourView(false);
        location_edit = (EditText) findViewById(R.id.location);
        location_edit.setSingleLine(true);
        location_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        location_edit.setHint(StringsModel.getStrings().optString(StringsModel.location));
        subject_edit = (EditText) findViewById(R.id.subject);
        subject_edit.setHint(StringsModel.getStrings().optString(StringsModel.subject));
        subject_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        description_edit = (EditText) findViewById(R.id.desc);
        description_edit.setHint(StringsModel.getStrings().optString(StringsModel.desc));
        location_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        subject_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        location_edit.setTypeface(StaticData.typeface_regular);
        wheelPicker = (WheelPicker) findViewById(R.id.p1);
        cancelMeeting = (Button) findViewById(R.id.cancel);
        add = (Button) findViewById(R.id.add);

        add.setTypeface(StaticData.typeface_bold);
        // Touching any of the three text fields hides every picker through onTouch.
        location_edit.setOnTouchListener(this);
        subject_edit.setOnTouchListener(this);
        description_edit.setOnTouchListener(this);
    }

    /**
     * Description: This method is used to set Title for this View
     */
    private void setTitleForView() {
        TextView jujamatitle = (TextView) findViewById(R.id.jujamatitle);
        // The title reads "add" or "manage" according to the same mySchedulesBo test used for the
        // button and the action.
        if (mySchedulesBo == null) {
            jujamatitle.setText(StringsModel.getValue(StringsModel.add_personal_agenda_title));
        } else {
            jujamatitle.setText(StringsModel.getValue(StringsModel.manage_personal_agenda_title));
        }

    }

    /**
     * Description: This method to update the track details
     */
    private void SendTrackDetails() {
        /**
         * Tracking customer details
         */
        new TrackDetails(ManagePersonalAgenda.this, "Add Personal Agenda");
    }

    /**
     * Description: This method is used to set two digit hours and minutes.
     *
     * @param num expects an intger number
     * @return returns a string as formatted
     */
    private String setHrMns(int num) {
        // Pads a single-digit number with one leading zero: 5 gives "05" and 12 stays "12".
        return ((("" + num).length() == 1) ? "0" : "") + num;
    }

    private void setWheelSpinnerProperties() {
        // Styles the date wheel as non-cyclic and curved, with a visible indicator and a
        // transparent curtain; the item spacing is 25 dp converted to pixels for the device.
        wheelPicker.setCurtain(true);
        wheelPicker.setCyclic(false);
        wheelPicker.setAtmospheric(true);
        wheelPicker.setCurved(true);
        wheelPicker.setIndicator(true);
        wheelPicker.setItemTextColor(Color.GRAY);
        wheelPicker.setCurtainColor(Color.TRANSPARENT);
        wheelPicker.setIndicatorColor(Color.BLACK);
        wheelPicker.setItemAlign(getResources().getDimensionPixelOffset(R.dimen.padding_double));
        wheelPicker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
        wheelPicker.setItemSpace((int) Utils.convertDpToPixel(25, ManagePersonalAgenda.this));
        wheelPicker.setTypeface(StaticData.typeface_regular);
    }

    /**
     * Snaps the picked minute to the picker interval and returns it
     */
    private int DiffTime(TimePicker mTimePicker, int currentMinute, EditText timer, String av, int currentHour) {
        // Returns the snapped minute; currentHour, av and timer play no part in the result.
        int minute = currentMinute;
        // During the picker move below, the nested listener call gets 0 and writes values with
        // minute 0. The outer listener call then continues after setCurrentMinute returns and
        // writes the final values with the snapped minute.
        if (mIgnoreEvent)
            return 0;
        // A minute already on the interval passes through unchanged. Any other minute drops to the
        // interval below, except a minute exactly one above an interval, which moves up to the
        // next one, as a one-step increment on the spinner would give. So 7 becomes 5, 59 becomes
        // 55, 6 becomes 10, and 56 becomes 60, which wraps to 0 without changing the hour.
        if (minute % TIME_PICKER_INTERVAL != 0) {
            int minuteFloor = minute - (minute % TIME_PICKER_INTERVAL);
            minute = minuteFloor + (minute == minuteFloor + 1 ? TIME_PICKER_INTERVAL : 0);
            if (minute == 60)
                minute = 0;
            // The flag stays set only around setCurrentMinute, which covers the one listener call
            // that this move may trigger.
            mIgnoreEvent = true;
            mTimePicker.setCurrentMinute(minute);
            mIgnoreEvent = false;
        }
        return minute;
    }

    /**
     * method for getting how many dates are there for this conference
     */
    private void callGetAllConferenceDates() {
        try {
            Utils.showProgessBar(ManagePersonalAgenda.this, true);
            // The dates are requested for the conference id of the logged-in user.
            String subUrl = "Agenda/GetAllConferenceDates?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
            RESTServiceCall.callGETMethod(ManagePersonalAgenda.this, subUrl, null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject myJsonObject) {
                            // A non-null error is shown to the user as an error message, and the
                            // list is left untouched.
                            if (error != null) {
                                // On an error the message is shown and the lists and the wheel
                                // keep their current contents.
                                Utils.showAlertDialog(ManagePersonalAgenda.this, error);
                                Utils.showProgessBar(ManagePersonalAgenda.this, false);
                            } else {
                                try {
                                    Utils.showProgessBar(ManagePersonalAgenda.this, false);
                                    // Expected shape: ResultData.Data.ConferenceDates, an array of
                                    // objects whose Date goes into mAvailabledates and whose
                                    // DisplayDate goes into mDisplydates at the same index. If the
                                    // object or the array is missing, nothing is added.
                                    mAvailabledates.clear();
                                    JSONObject jsonObject = myJsonObject.optJSONObject("ResultData");
                                    if (jsonObject != null && jsonObject.optJSONObject("Data") != null) {
                                        try {
                                            JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("ConferenceDates");
                                            if (jsonArray != null && jsonArray.length() > 0) {
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    mDisplydates.add(jsonArray.optJSONObject(i).optString("DisplayDate"));
                                                    mAvailabledates.add(jsonArray.optJSONObject(i).optString("Date"));
                                                }
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                    // With no dates the screen shows a toast and calls finish;
                                    // finish only schedules the close, so the code below still
                                    // runs.
                                    if (mAvailabledates.size() <= 0) {
                                        Utils.showToast(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.no_dates_found));
                                        finish();
                                    }

                                    // Inserting the placeholder at position 0 in both lists shifts
                                    // every real date up one place and keeps wheel positions and
                                    // list indices aligned. With two dates, positions 1 and 2 hold
                                    // them and position 0 maps to the empty value.
                                    mAvailabledates.add(0, "");
                                    mDisplydates.add(0, StringsModel.getValue(StringsModel.select_date));
                                    wheelPicker.setData(mDisplydates);

                                    // In edit mode the loaded meeting date is selected on the
                                    // wheel if it is among the conference dates. Otherwise, and
                                    // always in insert mode, the placeholder is shown and
                                    // selected_date becomes the empty string, which blocks the
                                    // time pickers and the submit until a date is picked.
                                    if (selected_date != null && selected_date.length() > 0) {
                                        if (mAvailabledates.contains(selected_date)) {
                                            wheelPicker.setSelectedItemPosition(mAvailabledates.indexOf(selected_date));
                                            availabledates.setText(mDisplydates.get(mAvailabledates.indexOf(selected_date)));
                                            selected_date = mAvailabledates.get(mAvailabledates.indexOf(selected_date));
                                        } else {
                                            availabledates.setText(mDisplydates.get(0).toString());
                                            selected_date = mAvailabledates.get(0).toString();
                                        }
                                    } else {
                                        availabledates.setText(mDisplydates.get(0).toString());
                                        selected_date = mAvailabledates.get(0).toString();
                                    }

                                } catch (Exception w) {
                                    w.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    /**
     * method for checking tha start time of the meeting
     *
     * @param stTime takes the starting time
     * @param endTime takes the ending time
     */
    void checkStartEndTimes(String stTime, String endTime) {
        try {
            // Joins selected_date with each time and parses both with the pattern "MM/dd/yyyy
            // hh:mm a" in the US locale. Only when the start is strictly before the end are both
            // fields written and hoursCondition set to true; otherwise the flag turns false and an
            // alert is shown. For example, a start of "09:00 AM" against an end of "08:30 AM" sets
            // the flag to false. A parse failure is caught and changes nothing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
            String strDateToBeChecked = selected_date + " " + stTime;
            String endDateToBeChecked = selected_date + " " + endTime;
            if ((simpleDateFormat.parse(strDateToBeChecked).before(simpleDateFormat.parse(endDateToBeChecked)))) {
                hoursCondition = true;
                this.startTime.setText(stTime);
                this.endTime.setText(endTime);
            } else {
                hoursCondition = false;
                Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel.getStrings().optString(StringsModel.alert_strt_time_must_lessthan_endtime));
            }
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    /**
     * It is used to set the time in a proper format
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timerPicker, int hour, int minute) {
            String Str_endTime = "";
            try {
                if (hour >= 12) {
                    if (hour == 12) {
                        Str_endTime = Stringformat(hour)
                                + ":" + Stringformat(minute)
                                + " PM";
                    } else {
                        Str_endTime = Stringformat(hour - 12) + ":"
                                + Stringformat(minute) + " PM";
                    }
                } else {
                    Str_endTime = Stringformat(hour) + ":"
                            + Stringformat(minute) + " AM";
                }
                if (startTime.getText().toString().trim().length() > 0)
                    checkStartEndTimes(startTime.getText().toString().trim(), Str_endTime);
                else
                    endTime.setText(Str_endTime);

            } catch (Exception w) {
                w.printStackTrace();
            }
        }
    };

    /**
     * Formats the time in proper format
     *
     * @param value accepts an integer value
     * @return returns the string as formatted
     */
    protected String Stringformat(int value) {
        String reValue = "";
        // Same padding as setHrMns: a single-digit value gets one leading zero, so 7 gives "07".
        if (String.valueOf(value).length() == 1) {
            reValue = "0" + String.valueOf(value);
        } else {
            reValue = String.valueOf(value);
        }
        return reValue;
    }

    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timerPicker, int hour, int minute) {
            String Str_startTime = "";
            try {
                if (hour >= 12) {

                    if (hour == 12) {
                        Str_startTime = Stringformat(hour)
                                + ":" + Stringformat(minute)
                                + " PM";
                    } else {
                        Str_startTime = Stringformat(hour - 12) + ":"
                                + Stringformat(minute) + " PM";
                    }
                } else {
                    Str_startTime = Stringformat(hour) + ":"
                            + Stringformat(minute) + " AM";
                }
                if (endTime.getText().toString().trim().length() > 0)
                    checkStartEndTimes(Str_startTime, endTime.getText().toString().trim());
                else
                    startTime.setText(Str_startTime);

            } catch (Exception w) {
                w.printStackTrace();
            }
        }
    };

    /**
     * hides the keyboard and closes the screen without a result
     */
    @Override
    public void onBackPressed() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(description_edit.getWindowToken(), 0);
        // Clears the date list, hides the keyboard and returns RESULT_CANCELED, so the caller sees
        // that nothing was saved.
        mAvailabledates.clear();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides every picker when a text field is touched, then returns false so that the field
        // still handles the touch itself for focus and the cursor.
        wheelPicker.setVisibility(View.GONE);
        StimePicker.setVisibility(View.GONE);
        EtimePicker.setVisibility(View.GONE);
        return false;
    }
}
