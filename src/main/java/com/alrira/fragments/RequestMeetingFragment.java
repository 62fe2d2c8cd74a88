/*
 * Builds the screen where the signed-in user asks an invitee for a meeting. The user picks a date,
 * then, when custom durations are allowed, a duration and optionally a start hour, then a time
 * slot and a location type, and may add extra participants. Each wheel picker loads its options
 * from the server the first time it is opened, then reuses them, and selects the first entry as
 * soon as data arrives. An earlier choice clears every later one, so a stale slot or location is
 * never sent. The invite button checks the form, asks the server whether the slot clashes with an
 * existing meeting, and then posts a JSON request.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MeetingRequestDoneListener;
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

import static com.alrira.model.StringsModel.*;

/**
 * Form state lives in instance fields, while invitee and company data arrive through static fields
 * set by newInstance. The selection fields hold an empty string to mean "not chosen yet".
 */
public class RequestMeetingFragment extends BaseFragment {
    /**
     * Read-only text fields that act as buttons: tapping one opens or closes the wheel beneath it
     * instead of editing text.
     */
    private EditText dateText, timeslotText, locText,suggestLocationEdit;
    private WheelPicker dateWPicker, timeWPicker, locPicker;
    /**
     * These flags mirror whether each wheel is shown. A picker's tap handler flips its own flag
     * and forces the other four to false, and closeAllPickers clears all of them together.
     */
    private boolean isDatePickVisible = false, isTimePickVisible = false, isLocPickVisible = false, isSuggestLocation = false;
    private TextView inviteename;
    private TextView addMore;
    private EditText subject,description;
    private Button cancel, inviteMeeting;
    /**
     * Request code passed to startActivityForResult when AddMorePeople opens, and matched again in
     * onActivityResult.
     */
    public static final int addMorePeople = 1;
    /**
     * Static, so every instance reads the values from the most recent newInstance call rather than
     * from fragment arguments.
     */
    public static String Invitename, InviteId, companyID;
    /**
     * selected_date holds the value from mAvailConfDates, not the displayed text, and
     * selected_meetingType holds an id from mAvailableIds. Each is empty until a choice is made.
     */
    private String selected_date = "", selected_time = "", selected_meetingType = "";
    /**
     * Index-aligned with mAvailDisplyDates: entry i here is the value sent to the server for the
     * label at entry i there.
     */
    private ArrayList<String> mAvailConfDates = new ArrayList<String>();
    private ArrayList<String> mAvailDisplyDates=new ArrayList<String>();
    /**
     * Time slot strings are both shown in the wheel and sent as the selected value. The list is
     * cleared whenever date, duration or start hour changes, which forces a fresh fetch.
     */
    private ArrayList<String> mAvailabletimes=new ArrayList<String>();
    /**
     * The three type lists are index-aligned: raw server names, the labels shown in the wheel
     * (localised for two known names), and the ids that become selected_meetingType.
     */
    private ArrayList<String> mAvailabletypes=new ArrayList<String>();
    private ArrayList<String> mAvailabletypeDisplayNames=new ArrayList<String>();
    private ArrayList<String> mAvailableIds=new ArrayList<String>();
    /**
     * Participants picked in AddMorePeople, merged into that activity's own selection before it
     * opens. It is cleared whenever date, duration, start hour or time changes.
     */
    public static HashMap Selected_people = new HashMap();
    /**
     * Comma-separated ids returned by AddMorePeople. It is used as the participant list for slot
     * lookup, and the invitee id is appended to it when the request is sent.
     */
    private String people;
    private TextView morePeopleTxt;

    /**
     * The duration wheel and field are hidden unless the logged-in user allows custom durations.
     */
    private WheelPicker durationPicker;
    private EditText durationText;
    private ArrayList<String> mAvailableduration = new ArrayList<>();

    private String selected_duration="";
    private boolean isDurationPickVisible=false;

    /**
     * Start hour choices: names are shown in the wheel, and the value at the same index is passed
     * to the slot lookup.
     */
    private WheelPicker stHoursPicker;
    private EditText stHoursText;
    private String selected_stHours="";
    private boolean isStHoursPickVisible=false;
    private ArrayList<String> mStartHoursNames=new ArrayList<>();
    private ArrayList<String> mStartHoursValues=new ArrayList<>();

    /**
     * Stores the invitee, company and already-selected people in static fields, so the caller's
     * map object itself becomes Selected_people and is cleared by this fragment.
     */
    public static RequestMeetingFragment newInstance(String invitename, String inviteId, String companyId, HashMap selectedPeopleAlreadyInvolved) {
        Invitename = invitename;
        InviteId = inviteId;
        companyID = companyId;
        Selected_people = selectedPeopleAlreadyInvolved;

        RequestMeetingFragment fragment = new RequestMeetingFragment();
        return fragment;
    }

    /**
     * True only when the login user's AllowCustomDuration string parses as true, which turns on
     * the duration step and makes it a precondition for time and location.
     */
    private boolean isAllCustomDurations=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every widget below comes from this one layout, and the whole setup runs inside a try
        // block, so a failure part way through is only printed and the partly wired view is still
        // returned.
        View view = inflater.inflate(R.layout.requestmeeting, container, false);

        try {
            // Boolean.valueOf accepts only "true" in any letter case; for example, "True" enables
            // custom durations, while "1" or "yes" leaves them off.
            if(UservaluesModel.getLoginUserValues().getAllowCustomDuration()!=null &&
                    Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowCustomDuration())){
                isAllCustomDurations=true;
            }

            inviteename = (TextView) view.findViewById(R.id.inviteename);
            inviteename.setTypeface(StaticData.typeface_bold);
            morePeopleTxt = (TextView) view.findViewById(R.id.morePeopleTxt);
            // Shows the localised invitee label followed by the name passed to newInstance.
            inviteename.setText(StringsModel.getValue(invitee) + ": " + Invitename);
            dateText = (EditText) view.findViewById(R.id.dateText);
            timeslotText = (EditText) view.findViewById(R.id.timeText);
            locText = (EditText) view.findViewById(R.id.locationText);
            durationText=(EditText)view.findViewById(R.id.durationText);
            stHoursText=(EditText)view.findViewById(R.id.select_sthours);

            dateText.setTypeface(StaticData.typeface_regular);
            timeslotText.setTypeface(StaticData.typeface_regular);
            locText.setTypeface(StaticData.typeface_regular);
            durationText.setTypeface(StaticData.typeface_regular);
            stHoursText.setTypeface(StaticData.typeface_regular);

            dateWPicker = (WheelPicker) view.findViewById(R.id.dateWheel);
            timeWPicker = (WheelPicker) view.findViewById(R.id.timeWheel);
            locPicker = (WheelPicker) view.findViewById(R.id.locationWheel);
            durationPicker=(WheelPicker)view.findViewById(R.id.durationWheel);
            stHoursPicker=(WheelPicker)view.findViewById(R.id.sthours_picker);

            // All five wheels share the same non-cyclic, curved style with a black indicator and
            // grey item text.
            setWheelSpinnerProperties(dateWPicker);
            setWheelSpinnerProperties(durationPicker);
            setWheelSpinnerProperties(timeWPicker);
            setWheelSpinnerProperties(locPicker);
            setWheelSpinnerProperties(stHoursPicker);

            // Each listener forwards the settled wheel position to its xxxSelected method, so
            // scrolling alone commits a choice without a confirm button.
            dateWPickerListner();
            durationWPickerListner();
            timeWPickerListner();
            locWPickerListner();
            stHoursWPickerListner();

            // load other layout components
            suggestLocationEdit=(EditText)view.findViewById(R.id.suggestlocationfield);
            suggestLocationEdit.setHint(getStrings().optString(hint_suggest_loc));
            addMore = (TextView) view.findViewById(R.id.addPeopleView);
            addMore.setText(getStrings().optString(add_person));

            // Clears date, duration and start hour. Through the cascade this also clears time slot
            // and location, so the form starts with hints only.
            loadDefaultSpinnerHInts();
            // Without custom durations both the duration field and wheel are hidden. The start
            // hour field is made visible only when custom durations are on and the app setting
            // asks for the dropdown; otherwise it keeps its layout visibility.
            if(!isAllCustomDurations){
                durationText.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);
            }else if(UservaluesModel.getAppSettings().isDisplayMeetingStartTimeDropdown()){
                stHoursText.setVisibility(View.VISIBLE);
            }

            // Tapping the date field toggles the date wheel, fetching dates on the first open.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        // The keyboard is dismissed from both text inputs so it does not cover the
                        // wheel that is about to appear.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        // selections cleared
                        Selected_people.clear();
                        people = "";

                        // When the wheel is open it is just hidden. Otherwise, an empty cache
                        // starts a fetch, which shows the wheel itself on success, and a filled
                        // cache is shown at once.
                        if (isDatePickVisible) {
                            dateWPicker.setVisibility(View.GONE);
                        } else {
                            if (mAvailConfDates.size() == 0) {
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
                        // The flag flips after every tap, whether the wheel was shown, a fetch was
                        // started or the network alert appeared.
                        isDatePickVisible = !isDatePickVisible;
                        // for other pickers
                        durationPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);
                        isDurationPickVisible=false;
                        isTimePickVisible = false;
                        isLocPickVisible = false;
                        isStHoursPickVisible=false;
                    }
                }
            });



            //durationPicker
            durationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        // A date must be chosen before durations can be opened. The return leaves
                        // all visibility flags untouched.
                        if (isDurationPickVisible) {
                            durationPicker.setVisibility(View.GONE);
                        } else {
                            if(selected_date.length()==0){
                                if (getActivity() != null) {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(alert_select_date));
                                }
                                return;
                            }
                            // Durations depend only on the conference, so after one successful
                            // load the cached list is reused for every date.
                            if (mAvailableduration.size() == 0) {
                                if (getActivity() != null) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        getConferenceCustomMeetingDurations();
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            } else {
                                durationPicker.setVisibility(View.VISIBLE);
                                durationPicker.setData(mAvailableduration);
                            }
                        }
                        isDurationPickVisible = !isDurationPickVisible;
                        dateWPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);

                        isDatePickVisible = false;
                        isTimePickVisible = false;
                        isLocPickVisible = false;
                        isStHoursPickVisible=false;
                    }
                }
            });

            // The start hour picker has no date precondition and, like the others, loads its list
            // once and then reuses it.
            stHoursText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if (isStHoursPickVisible) {
                            stHoursPicker.setVisibility(View.GONE);
                        } else {
                            // Emptiness is tested on the value list; the name list is filled
                            // alongside it in callMeetingStHours.
                            if(mStartHoursValues.size()==0){

                                if(getActivity()!=null) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        callMeetingStHours();
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            }else{
                                stHoursPicker.setVisibility(View.VISIBLE);
                                stHoursPicker.setData(mStartHoursNames);
                            }
                        }
                        isStHoursPickVisible = !isStHoursPickVisible;
                        dateWPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        durationPicker.setVisibility(View.GONE);

                        isDatePickVisible = false;
                        isTimePickVisible = false;
                        isLocPickVisible = false;
                        isDurationPickVisible=false;
                    }
                }
            });

            // Opening the slot wheel requires a date and, with custom durations, a duration; the
            // start hour is optional and passed as empty when unset.
            timeslotText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if (isTimePickVisible) {
                            timeWPicker.setVisibility(View.GONE);
                        } else {
                            if (selected_date.length()==0) {
                                if (getActivity() != null) {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(alert_select_date));
                                }
                                return;
                            }
                            if (isAllCustomDurations && selected_duration.length()==0) {
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(hint_select_duration));
                                return;
                            }
                            // mAvailabletimes is emptied by loadDefaultForTimeSlots after any
                            // date, duration or start hour change, so a slot list always matches
                            // the current choices.
                            if (mAvailabletimes.size() == 0) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    if(isAllCustomDurations){
                                        getTimeSlotsForMeetingBlast(selected_duration,selected_stHours);
                                    }else {
                                        // With custom durations off, the slot lookup receives
                                        // duration "0" and an empty start time.
                                        getTimeSlotsForMeetingBlast("0", "");
                                    }
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            } else {
                                timeWPicker.setVisibility(View.VISIBLE);
                                timeWPicker.setData(mAvailabletimes);
                            }
                        }
                        isTimePickVisible = !isTimePickVisible;
                        dateWPicker.setVisibility(View.GONE);
                        durationPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);

                        isDatePickVisible = false;
                        isDurationPickVisible=false;
                        isLocPickVisible = false;
                        isStHoursPickVisible=false;
                    }
                }
            });
            // Unlike the other pickers, the preconditions are checked before the visibility flag,
            // so even closing the location wheel needs a date, a duration when custom durations
            // are on, and a time.
            locText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if (selected_date.length()==0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(alert_select_date));
                            return;
                        }
                        if (isAllCustomDurations && selected_duration.length()==0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(hint_select_duration));
                            return;
                        }
                        if (selected_time.length()==0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(hint_select_timeslot));
                            return;
                        }
                        if (isLocPickVisible) {
                            locPicker.setVisibility(View.GONE);
                        } else {
                            // The type lists are emptied by loadDafultFOrLocation whenever the
                            // time slot changes, because available location types are fetched per
                            // date and time.
                            if (mAvailabletypeDisplayNames.size() == 0) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    getMeetingType();
                                } else {
                                    if(getActivity()!=null) {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            } else {
                                locPicker.setVisibility(View.VISIBLE);
                                locPicker.setData(mAvailabletypeDisplayNames);
                            }
                        }
                        isLocPickVisible = !isLocPickVisible;
                        dateWPicker.setVisibility(View.GONE);
                        durationPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);

                        isDatePickVisible = false;
                        isDurationPickVisible=false;
                        isTimePickVisible = false;
                        isStHoursPickVisible=false;
                    }
                }
            });

            // Keeps the suggested location on one line.
            suggestLocationEdit.setSingleLine(true);
            // Adding people needs the same date, duration and time choices as location, because
            // AddMorePeople receives the chosen date and slot.
            addMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        if (selected_date.length()==0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(alert_select_date));
                            return;
                        }
                        if (isAllCustomDurations && selected_duration.length()==0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(hint_select_duration));
                            return;
                        }
                        if (selected_time.length()==0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(hint_select_timeslot));
                            return;
                        }
                        // AddMorePeople is configured entirely through its static fields before
                        // launch. putAll only adds the current selection to mSelected, and
                        // alreadySent and organizerId are reset to null.
                        AddMorePeople.comingfrom = "Requestmeeting";
                        AddMorePeople.meetingDate = selected_date;
                        AddMorePeople.slotTime = selected_time;
                        AddMorePeople.InviteId = InviteId;
                        AddMorePeople.mSelected.putAll(Selected_people);
                        AddMorePeople.alreadySent=null;
                        AddMorePeople.organizerId=null;
                        Intent intent = new Intent(getActivity(), AddMorePeople.class);
                        // The result comes back in onActivityResult under the addMorePeople
                        // request code.
                        startActivityForResult(intent, addMorePeople);
                    }
                }
            });

            cancel = (Button) view.findViewById(R.id.cancel);
            // Button label text comes from the localised strings object, as for the other labels
            // here.
            cancel.setText(getStrings().optString(cancel_btn));

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        // Cancel behaves like the system back key on the host activity.
                        getActivity().onBackPressed();
                    }
                }
            });

            subject = (EditText) view.findViewById(R.id.subject);
            subject.setHint(getStrings().optString(subject_moditory));
            // IME_ACTION_NEXT moves focus from subject to the next field, and the description's
            // IME_ACTION_DONE closes the keyboard.
            subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject.setSingleLine(true);
            description = (EditText) view.findViewById(R.id.description);
            description.setHint(getStrings().optString(desc));
            description.setImeOptions(EditorInfo.IME_ACTION_DONE);

            cancel.setTypeface(StaticData.typeface_regular);
            subject.setTypeface(StaticData.typeface_regular);
            description.setTypeface(StaticData.typeface_regular);


            // Touching the suggested location closes every wheel. Returning false lets the
            // EditText still handle the touch and take focus.
            suggestLocationEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.suggestlocationfield) {
                        closeAllPickers();
                    }
                    return false;
                }
            });
            // Besides closing wheels, the description asks its parent not to intercept the
            // gesture, so the text itself can scroll. The request is released on ACTION_UP;
            // masking with ACTION_MASK strips the pointer index bits before comparing.
            description.setOnTouchListener(new View.OnTouchListener() {
                @Override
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

            // The subject applies the same close-wheels and disallow-intercept handling as the
            // description.
            subject.setOnTouchListener(new View.OnTouchListener() {
                @Override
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

            inviteMeeting = (Button) view.findViewById(R.id.invite);
            inviteMeeting.setText(getStrings().optString(invite_btn));
            inviteMeeting.setTypeface(StaticData.typeface_bold);
            // The send flow is: validate the form, then check for a clashing meeting, then send.
            inviteMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        // Date, time and meeting type must be non-null and non-empty, with the
                        // date also not equal to the "Select Date" text. Each field is checked
                        // separately, so an unset time is reported even when a date exists.
                        if (selected_date  == null || selected_time  == null || selected_meetingType  == null ||
                                selected_date.equals("Select Date") || selected_time.equals("") || selected_meetingType.equals(""))
                        {
                            Utils.showAlertDialog(getActivity(), getStrings().optString(alert_fill_all_req_fileds));
                        } else if (subject.getEditableText().toString().trim().equals(""))
                        {
                            Utils.showAlertDialog(getActivity(), getStrings().optString(alert_fill_all_req_fileds));
                        } else if (isSuggestLocation && suggestLocationEdit.getEditableText().toString().trim().equals(""))
                        {
                            Utils.showAlertDialog(getActivity(), getStrings().optString(alert_enter_suggest_location));
                        } else {
                            if(NetworkCheck.CheckNetwork(getActivity())){
                                // The conflict check runs first, and sendNewMeetingRequest is
                                // reached only from its callback.
                                checkHasAlreadyMeeting();
                            }else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Hides all five wheels and resets their flags, leaving every selection as it is.
     */
    void closeAllPickers(){
        dateWPicker.setVisibility(View.GONE);
        timeWPicker.setVisibility(View.GONE);
        durationPicker.setVisibility(View.GONE);
        locPicker.setVisibility(View.GONE);
        stHoursPicker.setVisibility(View.GONE);
        isDatePickVisible = false;
        isDurationPickVisible=false;
        isTimePickVisible = false;
        isLocPickVisible = false;
        isStHoursPickVisible=false;
    }

    private void setWheelSpinnerProperties(WheelPicker wPicker) {
        wPicker.setCurtain(true);
        wPicker.setCyclic(false);
        wPicker.setAtmospheric(true);
        wPicker.setCurved(true);
        wPicker.setIndicator(true);
        wPicker.setItemTextColor(Color.GRAY);
        wPicker.setCurtainColor(Color.TRANSPARENT);
        wPicker.setIndicatorColor(Color.BLACK);
        // Alignment and text size come from dimension resources in pixels, while item spacing is
        // 25 dp converted with the activity's display metrics, so it is skipped when the fragment
        // is detached.
        wPicker.setItemAlign(getResources().getDimensionPixelOffset(R.dimen.padding_double));
        wPicker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
        wPicker.setTypeface(StaticData.typeface_regular);
        if(getActivity()!=null)
            wPicker.setItemSpace((int) Utils.convertDpToPixel(25f, getActivity()));
    }

    /**
     * Only onWheelSelected is used; scroll offset and scroll state events are ignored.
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

    private void durationWPickerListner() {
        durationPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                durationSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    private void timeWPickerListner() {
        timeWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                timeSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    private void locWPickerListner() {
        locPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                locSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    private void stHoursWPickerListner() {
        stHoursPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                stHoursSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * index is the wheel position into the parallel date lists. Choosing a date keeps duration and
     * start hour but clears the time slot, location and extra participants.
     */
    void dateSelected(int index){
        selected_date =mAvailConfDates.get(index);
        dateText.setText(mAvailDisplyDates.get(index));

        // after selection from roster selection made empty
        loadDefaultForTimeSlots();

        // selections cleared
        Selected_people.clear();
        people = "";
    }

    void durationSelected(int index){
        // The size check guards against a stale wheel position after the list was cleared and
        // refilled with fewer entries.
        if(mAvailableduration.size()>index) {
            selected_duration = mAvailableduration.get(index);
            durationText.setText(selected_duration);

            // after selection from roster selection made empty
            loadDefaultForTimeSlots();

            // selections cleared
            Selected_people.clear();
            people = "";
        }
    }

    void stHoursSelected(int index){
        if(mStartHoursValues.size()>index) {
            // The value is kept for the slot lookup while the name is shown, and the time slot and
            // location are cleared as they depend on it.
            selected_stHours = mStartHoursValues.get(index);
            stHoursText.setText(mStartHoursNames.get(index));

            // after selection from roster selection made empty
            loadDefaultForTimeSlots();

            // selections cleared
            Selected_people.clear();
            people = "";
        }
    }

    /**
     * A new slot clears only the location choice and type lists; the fetched slot list stays
     * cached for the same date.
     */
    void timeSelected(int index){
        if(mAvailabletimes.size()>index) {
            selected_time = mAvailabletimes.get(index);
            timeslotText.setText(selected_time);
            loadDafultFOrLocation();
            // selections cleared
            Selected_people.clear();
            people = "";
        }
    }

    void locSelected(int index){
        // mAvailableIds and mAvailabletypeDisplayNames are index-aligned, so the same index gives
        // the id to send and the label to show.
        selected_meetingType=mAvailableIds.get(index);
        locText.setText(mAvailabletypeDisplayNames.get(index));
        // Only the id "SuggestedLocation" shows the free-text field and makes it required in the
        // invite check.
        if(selected_meetingType.equals("SuggestedLocation")){
            // load suggest location edit text
            isSuggestLocation=true;
            suggestLocationEdit.setVisibility(View.VISIBLE);
        }else{
            isSuggestLocation=false;
            suggestLocationEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Resetting runs date, then duration, then start hour, each ending in loadDefaultForTimeSlots.
     * The second run only repeats the same clearing, so the final state is identical.
     */
    void loadDefaultSpinnerHInts(){
        dateText.setText(null);
        dateText.setHint(StringsModel.getValue(hint_select_date));
        selected_date ="";
        loadDurationSpinnerHInts();
        loadstHoursSpinnerHInts();
    }

    void loadDurationSpinnerHInts(){
        durationText.setText(null);
        durationText.setHint(StringsModel.getValue(hint_select_duration));
        selected_duration="";
        loadDefaultForTimeSlots();
    }

    void loadstHoursSpinnerHInts(){
        stHoursText.setText(null);
        stHoursText.setHint(StringsModel.getValue(meeting_hour_starts));
        selected_stHours="";
        loadDefaultForTimeSlots();
    }

    /**
     * Clearing mAvailabletimes makes the next tap on the slot field fetch slots for the current
     * choices, and the location is reset with it.
     */
    void loadDefaultForTimeSlots(){
        timeslotText.setText(null);
        timeslotText.setHint(StringsModel.getValue(hint_select_timeslot));
        selected_time = "";
        mAvailabletimes.clear();
        loadDafultFOrLocation();
    }

    /**
     * All three type lists are emptied together so they stay index-aligned for the next fetch.
     */
    void loadDafultFOrLocation(){
        locText.setText(null);
        locText.setHint(StringsModel.getValue(hint_select_location));
        selected_meetingType="";
        mAvailabletypes.clear();
        mAvailabletypeDisplayNames.clear();
        mAvailableIds.clear();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the AddMorePeople result is handled here; other request codes only reach the
        // superclass.
        if (requestCode == addMorePeople) {
            if (resultCode == Activity.RESULT_OK) {
                // Example: a returned "people" of "12,34,56" splits into three ids, shows "3"
                // followed by the more-recipients label, and locks the date, duration, start hour
                // and time fields.
                people = data.getExtras().getString("people");
                if (people.length() > 0 && !people.equals("")) {
                    String[] peopleIds = people.split(",");
                    if (peopleIds.length > 0) {
                        morePeopleTxt.setText(peopleIds.length + " " + StringsModel.getValue(StringsModel.more_recepients));
                        morePeopleTxt.setVisibility(View.VISIBLE);
                        // Once extra people are chosen, date, duration, start hour and time are
                        // locked so the slot stays the one they were picked for.
                        if (peopleIds.length >= 1) {
                            dateText.setEnabled(false);
                            durationText.setEnabled(false);
                            stHoursText.setEnabled(false);
                            timeslotText.setEnabled(false);
                        }
                    }

                } else {
                    morePeopleTxt.setVisibility(View.GONE);
                    dateText.setEnabled(true);
                    durationText.setEnabled(true);
                    stHoursText.setEnabled(true);
                    timeslotText.setEnabled(true);
                }
            }
            else if(resultCode == 1011)
            {
                // Result code 1011 closes the host activity instead of returning to this form.
                if(getActivity()!=null)
                    getActivity().finish();
            }
        }


    }

    /**
     * Loads available dates for the invitee and the logged-in user. The callback receives at least
     * two lists, display labels first and server values second, and anything shorter leaves both
     * lists empty.
     */
    void getMeetingDates(){
        if(getActivity()!=null) {
            MeetingMethods.GetMeetingDates(getActivity(), InviteId, UservaluesModel.getLoginUserValues().getUserId(), new AsyncDoneVarArgListner() {
                @Override
                public void onCompleted(ArrayList<String>... dates) {
                    mAvailConfDates.clear();
                    mAvailDisplyDates.clear();
                    if(dates.length > 1) {
                        mAvailDisplyDates.addAll(dates[0]);
                        mAvailConfDates.addAll(dates[1]);
                    }
                    // With data, the wheel shows and the first date is selected at once through
                    // dateSelected, which also fills the field and resets later choices.
                    if (mAvailConfDates.size() > 0) {
                        dateWPicker.setVisibility(View.VISIBLE);
                        dateWPicker.setData(mAvailDisplyDates);
                        // present one selection moment
                        dateSelected(0);
                    } else {
                        if(getActivity()!=null) {
                            // When the localised "no dates" text is empty, a fixed English
                            // sentence is shown instead.
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(alert_no_meeting_dates_avail).length() > 0 ?
                                    StringsModel.getValue(alert_no_meeting_dates_avail) : "Meeting dates are not available.");
                        }
                        // With no dates, the wheel is hidden and its flag reset, so the next tap
                        // tries the fetch again.
                        dateWPicker.setVisibility(View.GONE);
                        selected_date ="";
                        isDatePickVisible = false;
                    }
                }
                @Override
                public void onError(String message) {
                    if(getActivity()!=null) {
                        // On error only a toast is shown; the cached lists stay empty, so the next
                        // open fetches again.
                        Utils.showToast(getActivity(), getStrings().optString(error_in_retrieving));
                    }
                }
            });
        }
    }

    /**
     * Fetches custom durations for the login user's conference with a GET call and a progress bar,
     * which is hidden again in the callback.
     */
    void getConferenceCustomMeetingDurations(){
        if(getActivity()!=null) {
            Utils.showProgessBar(getActivity(), true);
            // Cleared before the request, so a failed or empty response leaves no old durations
            // behind.
            mAvailableduration.clear();
            RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceCustomMeetingDurations?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if(getActivity()!=null) {
                        Utils.showProgessBar(getActivity(), false);
                        // A non-empty error string is shown as an alert. The list then stays
                        // empty, so the no-durations alert follows it.
                        if (error != null && error.trim().length() > 0) {
                            Utils.showAlertDialog(getActivity(), error);
                        } else {
                            if (json != null) {
                                if (json.optJSONObject("ResultData") != null) {
                                    if (json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                        // Reads ResultData.Data.Table; for example,
                                        // {"ResultData":{"Data":{"Table":[{"Value":"15"},{"Value":"30"}]}}}
                                        // gives ["15","30"], and "15" is then selected.
                                        JSONArray meetings = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                        if (meetings != null) {
                                            for (int i = 0; i < meetings.length(); i++) {
                                                mAvailableduration.add(meetings.optJSONObject(i).optString("Value"));
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        // Durations that load are shown, and the first is committed through
                        // durationSelected, which resets the slot and location.
                        if (mAvailableduration.size() > 0) {
                            durationPicker.setVisibility(View.VISIBLE);
                            //presented first
                            durationPicker.setData(mAvailableduration);
                            durationSelected(0);
                        } else {
                            if (getActivity() != null) {
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(alert_no_durations_avail));
                            }
                            durationPicker.setVisibility(View.GONE);
                            selected_duration = "";
                            isDurationPickVisible = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches free slots for the chosen date. The participant list is the returned extra-people
     * string when non-empty, otherwise just the invitee id.
     */
    void getTimeSlotsForMeetingBlast(String duration, String startTime){
        // The previous slot and list are cleared before the call, so the time field cannot keep a
        // slot from an older combination.
        selected_time = "";
        mAvailabletimes.clear();
        if(getActivity()!=null) {
            MeetingMethods.callMobile_GetTimeSlotsForMeetingBlast(getActivity(), selected_date, (people.length() > 0 ? people : InviteId), duration, startTime, new AsyncDoneListListner() {
                @Override
                public void onCompleted(ArrayList<String> timeSlots, ArrayList<String> labels) {
                    mAvailabletimes.addAll(timeSlots);
                    // Non-empty slots show the wheel and select the first one, which also resets
                    // the location.
                    if (mAvailabletimes.size() > 0) {
                        timeWPicker.setVisibility(View.VISIBLE);
                        timeWPicker.setData(mAvailabletimes);
                        // present first selection moment
                        timeSelected(0);
                    } else {
                        // With no slots, an alert is shown and the wheel closes; here the reset is
                        // skipped if the fragment has detached.
                        if(getActivity()!=null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(alert_no_timeslots_avail));
                            timeWPicker.setVisibility(View.GONE);
                            selected_time = "";
                            isTimePickVisible = false;
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if(getActivity()!=null) {
                        Utils.showToast(getActivity(), getStrings().optString(error_in_retrieving));
                    }
                }
            });
        }
    }

    /**
     * Loads the location types allowed for the chosen date and slot in "Request" mode, clearing
     * the three aligned lists first.
     */
    void getMeetingType() {
        try {
            mAvailabletypes.clear();
            mAvailabletypeDisplayNames.clear();
            mAvailableIds.clear();
            if(getActivity()!=null) {
                MeetingMethods.callGetMeetingType(getActivity(), selected_date, selected_time, "Request", new AsyncDoneListListner() {
                    @Override
                    public void onCompleted(ArrayList<String> ids, ArrayList<String> types) {
                        mAvailableIds.addAll(ids);
                        mAvailabletypes.addAll(types);
                        // Two known raw names, matched ignoring case, get localised labels, and
                        // any other type name is shown as sent.
                        for (String type : types) {
                            if (type.equalsIgnoreCase("Suggest Location")) {
                                mAvailabletypeDisplayNames.add(getStrings().optString(suggest_location));
                            } else if (type.equalsIgnoreCase("Assign me a location")) {
                                mAvailabletypeDisplayNames.add(getStrings().optString(assign_location));
                            } else {
                                mAvailabletypeDisplayNames.add(type);
                            }
                        }
                        if (mAvailabletypes.size() == 0) {
                            if(getActivity()!=null) {
                                Utils.showAlertDialog(getActivity(),getStrings().optString(alert_no_meetingtypes_avail));
                            }
                            locPicker.setVisibility(View.GONE);
                            isLocPickVisible = false;
                        } else {
                            // The flag is reset before locSelected(0), which sets it again from
                            // the first id and toggles the suggestion field.
                            isSuggestLocation = false;
                            locSelected(0);
                            // When the only type is SuggestedLocation, the wheel stays hidden and
                            // the text field is shown directly, since there is nothing to choose.
                            if (mAvailabletypes.size() == 1 && mAvailableIds.get(0).toString().equals("SuggestedLocation")) {
                                isSuggestLocation = true;
                                selected_meetingType = mAvailableIds.get(0);
                                locPicker.setVisibility(View.GONE);
                                isLocPickVisible = false;
                                suggestLocationEdit.setVisibility(View.VISIBLE);
                            } else {
                                locPicker.setVisibility(View.VISIBLE);
                                locPicker.setData(mAvailabletypeDisplayNames);
                                suggestLocationEdit.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if(getActivity()!=null) {
                            Utils.showToast(getActivity(), getStrings().optString(error_in_retrieving));
                        }
                        // On error the flag is reset so the next tap tries to open, and fetch,
                        // again.
                        isLocPickVisible = false;
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while starting the request shows the same retrieval-error toast
            // as a server error.
            if(getActivity()!=null) {
                Utils.showToast(getActivity(), getStrings().optString(error_in_retrieving));
            }
        }
    }

    /**
     * Asks the server whether the user already has something at the chosen date and slot.
     */
    void checkHasAlreadyMeeting() {
        if(getActivity()!=null) {


            MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(), selected_date, selected_time, "Request", new AsyncDoneListener() {
                @Override
                public void onComplete(String response) {
                    // A non-empty response means a clash: the user must confirm before sending,
                    // and the negative button does nothing. An empty response sends at once.
                    if (response.trim().length() > 0) {
                        if (getActivity() != null) {
                            MyAlertUtils.showConfirmationAlert(getActivity(), getStrings().optString(alertForSendMeetingIfAlreadySession), null, null, 0,
                                    new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                sendNewMeetingRequest();
                                            } else {
                                                Utils.showToast(getActivity(), getStrings().optString(network_alert_message));
                                            }
                                        }

                                        @Override
                                        public void negBtnClicked() {

                                        }
                                    });
                        }
                    } else {
                        if(getActivity()!=null) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                sendNewMeetingRequest();
                            } else {
                                Utils.showToast(getActivity(), getStrings().optString(network_alert_message));
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Builds and posts the meeting request from the current form state.
     */
    void sendNewMeetingRequest(){


        try {
            // The invitee id is appended to the extra-people string. With no extra people, people
            // is "" and becomes just the invitee id, for example "56", which has no comma, so
            // isGroupMeeting is false.
            people += InviteId;
            boolean groupFlag = people.contains(",");
            String suggestLoc = "";
            // Suggested text is sent only for the SuggestedLocation type; otherwise an empty
            // string is sent.
            if (selected_meetingType.equals("SuggestedLocation")) {
                suggestLoc = suggestLocationEdit.getEditableText().toString();
            }
            JSONObject json = new JSONObject();
            // Organizer and conference come from the login values, and preferredMeetinPoint
            // carries the selected type id.
            json.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("participantIds", people);
            json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("meetingDate", selected_date);
            json.put("slotTime", selected_time.toString());
            json.put("subject", subject.getText().toString().trim());
            json.put("description", description.getText().toString().trim());
            json.put("preferredMeetinPoint", selected_meetingType);
            json.put("isGroupMeeting", groupFlag);
            json.put("meetingTypeId", 0);
            json.put("suggestedLocation", suggestLoc);
            if(getActivity()!=null) {
                MeetingMethods.callSendNewMeetingRequest(getActivity(), json, new MeetingRequestDoneListener() {
                    @Override
                    public void onComplete(final String theResponse, final String theGamification, boolean isGamification, final boolean isBounce, final boolean isOnLeave, final boolean isSelfMeeting, final String theMessage) {
                        // selections cleared
                        Selected_people.clear();
                        suggestLocationEdit.setText("");

                        if (getActivity() != null) {
                            new TrackDetails(getActivity(), "MeetingRequest");
                            // The server message is shown. Pressing OK clears people, shows a
                            // gamification alert when its text is non-empty, and then closes the
                            // host activity.
                            MyAlertUtils.showInfoAlert(getActivity(), theMessage, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    if (getActivity() != null) {
                                        people = "";
                                        if (theGamification != null && theGamification.trim().length() > 0) {
                                            Utils.showGamificationAlert(getActivity(), theGamification);
                                        }
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads start hour names and values, clearing both lists first so they stay index-aligned.
     */
    void callMeetingStHours(){
        mStartHoursValues.clear();
        mStartHoursNames.clear();
        if(getActivity()!=null){
            MeetingMethods.GetMeetingHourStarts(getActivity(), new AsyncDoneListListner() {
                @Override
                public void onCompleted(ArrayList<String> meetingStartHoursValues, ArrayList<String> meetingStartHoursNames) {
                    mStartHoursNames.addAll(meetingStartHoursNames);
                    mStartHoursValues.addAll(meetingStartHoursValues);
                    // Loaded hours show the wheel and select the first one. An empty result shows
                    // an alert, hides the wheel and resets its flag, so the next tap fetches
                    // again.
                    if (mStartHoursValues.size() > 0) {
                        stHoursPicker.setVisibility(View.VISIBLE);
                        stHoursPicker.setData(mStartHoursNames);
                        // present first selection moment
                        stHoursSelected(0);
                    } else {
                        if(getActivity()!=null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(alert_no_sthours_avail));
                        }
                        stHoursPicker.setVisibility(View.GONE);
                        selected_stHours = "";
                        isStHoursPickVisible = false;
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
        }
    }

}
