/*
 * Shows and edits the logged-in user's meeting availability, one list of time slots per meeting
 * date. On start the activity fetches the meeting dates, selects the first one and loads that
 * date's slots from the server into parallel lists that a list adapter renders as rows with
 * switches. Flipping a switch rewrites the slot's status in memory only, and the update button
 * later turns those statuses into two comma-joined id strings that are posted back. Picking
 * another date from the dialog replaces the slot lists, so toggles that were not posted are
 * discarded.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetingAvailabillity extends BaseActivityForNoMenu {

    private ListView lv;
    private AvailabilityViewadapter adapter;
    /**
     * Labels shown in the date picker; kept index-aligned with mAvailConfDates, which holds the
     * value sent to the server for the same date.
     */
    private ArrayList<String> mAvailDisplyDates = new ArrayList<String>();
    private ArrayList<String> mAvailConfDates = new ArrayList<String>();
    /**
     * Slot ids, times and statuses are three parallel lists: index i in each describes the same
     * slot, filled together from one server row.
     */
    private ArrayList<String> mAvailabletimeIDs = new ArrayList<String>();
    private ArrayList<String> mAvailabletimes = new ArrayList<String>();
    private ArrayList<String> mAvailabletimestatus = new ArrayList<String>();
    /**
     * Scratch lists rebuilt on every update click and then joined into availableids and
     * nonavailids.
     */
    private ArrayList<String> mAvailableIDs = new ArrayList<String>();
    private ArrayList<String> mNonAvailableIDs = new ArrayList<String>();

    private String availableids;
    private String nonavailids;
    /**
     * Index of the selected date, shared by the picker callback and loadSlots; it indexes both
     * date lists.
     */
    private int seltabPos = 0;
    private TextView ftValueView;
    private Button update;

    /**
     * Builds the screen, wires the date picker, close, update and cancel buttons, and starts the
     * date fetch only when the network check passes. Everything runs inside one try block, so a
     * failure partway leaves the later views unwired and only prints the stack trace.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);

        try {
            setContentView(R.layout.meetingavail);
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);


            ((TextView) findViewById(R.id.jujamatitle))
                    .setText(StringsModel.getStrings().optString(StringsModel.meeting_avail_title));

            ((TextView) findViewById(R.id.nodataTextView))
                    .setText(StringsModel.getStrings().optString(StringsModel.nodatafound));


            new TrackDetails(this, "MeetingAvailability");

            lv = (ListView) findViewById(R.id.list1);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setSelector(android.R.color.transparent);


            TextView dateTV = (TextView) findViewById(R.id.ft_text);
            dateTV.setText(StringsModel.getValue(StringsModel.adv_date));
            dateTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_agenda, 0);
            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);

            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the current label and the display dates; the chosen position
                    // is stored before loadSlots so the matching server date is used.
                    TypesDialog fromBox = new TypesDialog(MeetingAvailabillity.this, ftValueView.getText().toString(), mAvailDisplyDates, new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int position) {
                            seltabPos = position;
                            ftValueView.setText(mAvailDisplyDates.get(position));
                            loadSlots();
                        }
                    });
                    fromBox.show();
                }
            });

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                getMeetingDates();
            } else {
                Utils.showNetworkOfFAlert(this);
            }

            update = (Button) findViewById(R.id.add);
            update.setText(StringsModel.getStrings().optString(StringsModel.update_btn));
            update.setTypeface(StaticData.typeface_bold);
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Both lists and strings are reset first so ids from an earlier click are
                        // never sent twice.
                        mAvailableIDs.clear();
                        mNonAvailableIDs.clear();
                        availableids = "";
                        nonavailids = "";

                        if (mAvailDisplyDates.size() != 0) {
                            // Only slots the user can toggle are sent; confirmed, session and blocked ones are skipped
                            for (int i = 0; i < mAvailabletimestatus.size(); i++) {

                                // Any status other than exactly "Available" that passes this
                                // filter counts as not available. Example: ids [11, 12, 13, 14]
                                // with statuses [Available, Confirmed, NotAvailable, Available]
                                // give availableids "11,14" and nonavailids "13".
                                if (!mAvailabletimestatus.get(i).contains("Confirmed") && !mAvailabletimestatus.get(i).contains("Session") && !mAvailabletimestatus.get(i).contains("Blocked")) {
                                    if (mAvailabletimestatus.get(i) != null
                                            && mAvailabletimestatus.get(i).equals("Available")) {

                                        mAvailableIDs.add(mAvailabletimeIDs.get(i));
                                    } else {

                                        mNonAvailableIDs.add(mAvailabletimeIDs.get(i));
                                    }
                                }
                            }

                            // Joins ids with commas and no trailing separator; with no ids the
                            // string stays empty.
                            if (mAvailableIDs.size() > 0) {
                                availableids = mAvailableIDs.get(0);
                                for (int i = 1; i < mAvailableIDs.size(); i++) {
                                    availableids = availableids + "," + mAvailableIDs.get(i);
                                }

                            }
                            if (mNonAvailableIDs.size() > 0) {
                                nonavailids = mNonAvailableIDs.get(0);

                                for (int i = 1; i < mNonAvailableIDs.size(); i++) {
                                    nonavailids = nonavailids + "," + mNonAvailableIDs.get(i);
                                }
                            }

                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                callUpdatePersonAvailability();
                            } else {
                                Utils.showNetworkOfFAlert(MeetingAvailabillity.this);
                            }
                        } else {
                            // With no meeting dates loaded there are no slots to save, so only an
                            // alert is shown.
                            Utils.showAlertDialog(MeetingAvailabillity.this, StringsModel.getStrings().optString(StringsModel.alert_no_meeting_slots_avail));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            Button cancel=(Button) findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests slots for the server-side date at seltabPos; it assumes the date lists are filled
     * and seltabPos is in range.
     */
    void loadSlots() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            callGetPersonAvailability(mAvailConfDates.get(seltabPos));
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * The listener's first list is stored as display dates and the second as server dates; with
     * fewer than two lists both stay empty and the no-dates path runs.
     */
    void getMeetingDates() {
        MeetingMethods.GetMeetingDates(this, null, null, new AsyncDoneVarArgListner() {
            @Override
            public void onCompleted(ArrayList<String>... obj) {

                mAvailDisplyDates.clear();
                mAvailConfDates.clear();
                if (obj.length > 1) {
                    mAvailDisplyDates.addAll(obj[0]);
                    mAvailConfDates.addAll(obj[1]);
                }

                // With no dates the picker is hidden and the alert's positive button closes the
                // screen; a blank localized message falls back to the built-in English text.
                if (mAvailDisplyDates.size() == 0) {
                    findViewById(R.id.typeLayout).setVisibility(View.GONE);
                    MyAlertUtils.showInfoAlert(MeetingAvailabillity.this,
                            (StringsModel.getValue(StringsModel.alert_no_active_meeting_dates).trim().length() > 0)
                                    ? StringsModel.getValue(StringsModel.alert_no_active_meeting_dates)
                                    : "There are no active meeting dates.", new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    onBackPressed();
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                } else {
                    // Selecting index 0 both labels the picker and loads the first date's slots
                    // right away.
                    seltabPos = 0;
                    ftValueView.setText(mAvailDisplyDates.get(seltabPos));
                    loadSlots();
                }
            }

            @Override
            public void onError(String err) {
                Utils.showToast(MeetingAvailabillity.this,
                        StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            }
        });
    }

    /**
     * Fetches one date's slots and rebuilds the list. The builder has no scheme or path, so
     * toString yields only the query part, for example "?conferenceId=..&personId=..&date=..",
     * which is appended to the endpoint name.
     */
    private void callGetPersonAvailability(String date) {

        Utils.showProgessBar(this, true);
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("date", date);
        RESTServiceCall.callGETMethod(this, "Availability/GetPersonAvailability" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                Utils.showProgessBar(MeetingAvailabillity.this, false);

                // Lists are cleared before the error check, so a failed request also empties the
                // visible slots.
                mAvailabletimeIDs.clear();
                mAvailabletimes.clear();
                mAvailabletimestatus.clear();

                if (error != null) {
                    Utils.showAlertDialog(MeetingAvailabillity.this, error);
                } else {
                    // Rows are read from ResultData.Data.Table; missing levels simply leave the
                    // lists empty, and absent fields become empty strings via optString.
                    JSONObject resultData = result.optJSONObject("ResultData");
                    if (resultData != null && resultData.optJSONObject("Data") != null) {
                        JSONArray jsonArray = resultData.optJSONObject("Data").optJSONArray("Table");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                mAvailabletimeIDs.add(jsonArray.optJSONObject(i).optString("PKAvailabilityId"));
                                mAvailabletimes.add(jsonArray.optJSONObject(i).optString("SlotTime"));
                                mAvailabletimestatus.add(jsonArray.optJSONObject(i).optString("Status"));
                            }
                        }
                    }
                }


                // A fresh adapter is made for any non-empty result; otherwise the old adapter, if
                // any, is refreshed so it reports zero rows and the no-data layout shows.
                if (mAvailabletimes.size() > 0) {
                    adapter = new AvailabilityViewadapter(MeetingAvailabillity.this);
                    lv.setAdapter(adapter);

                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                } else {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                }


            }
        });
    }

    /**
     * Posts the joined id strings prepared by the update click; it must run after availableids and
     * nonavailids are built.
     */
    private void callUpdatePersonAvailability() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("avialableslots", availableids);
            mainObj.put("notAvailableslots", nonavailids);

            Utils.showProgessBar(this, true);
            RESTServiceCall.callPostMethod(this, "Availability/UpdatePersonAvailability", mainObj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    // The progress bar is hidden on both branches before any message is shown.
                    if (error != null) {
                        Utils.showProgessBar(MeetingAvailabillity.this, false);
                        Utils.showAlertDialog(MeetingAvailabillity.this, error);
                    } else {
                        Utils.showProgessBar(MeetingAvailabillity.this, false);
                        new TrackDetails(MeetingAvailabillity.this, "MeetingAvailabilityUpdated");

                        if (result.optJSONObject("ResultData") != null) {
                            // Success is detected by a case-insensitive "success" in
                            // ResultMessage; then DisplayMessage is toasted, otherwise it is shown
                            // as an alert. Without ResultData nothing is shown.
                            if(result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success"))
                                Utils.showToast(MeetingAvailabillity.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
                            else Utils.showAlertDialog(MeetingAvailabillity.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the activity directly; the close and cancel buttons and the no-dates alert all route
     * here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Renders the slot lists by index; getCount follows mAvailabletimes, so the three parallel
     * lists must stay the same length.
     */
    private class AvailabilityViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Holds the holder of the row most recently bound in getView, reassigned on every call.
         */
        ViewHolder holder;

        public AvailabilityViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mAvailabletimes.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a slot object; callers only get the index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows inflate and cache their views in a holder; recycled rows reuse the cached
            // holder from the view tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.availmeetingnew, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.selecttime);
                holder.confirmed = (TextView) convertView.findViewById(R.id.confirmed);
                holder.aSwitch = (Switch) convertView.findViewById(R.id.switch1);
                holder.confirmed.setTextColor(MeetingAvailabillity.this.getResources().getColor(R.color.green));

                holder.text.setTypeface(StaticData.typeface_regular);
                holder.confirmed.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(mAvailabletimes.get(position));

            // Detach the old listener so setting the state below does not trigger it
            holder.aSwitch.setOnCheckedChangeListener(null);

            // Only "Available" and "NotAvailable" slots get a visible switch, checked for the
            // first; every other status hides it.
            if (mAvailabletimestatus.get(position).equals("Available")) {
                holder.aSwitch.setChecked(true);
                holder.aSwitch.setVisibility(View.VISIBLE);
            } else if (mAvailabletimestatus.get(position).equals("NotAvailable")) {
                holder.aSwitch.setChecked(false);
                holder.aSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.aSwitch.setVisibility(View.GONE);
            }

            // Non-toggleable statuses get a label: Session and Confirmed use localized text in
            // orange and green, and any other status shows its raw text in orange.
            if (mAvailabletimestatus.get(position).equals("Available")) {
                holder.confirmed.setVisibility(View.GONE);
            } else if (mAvailabletimestatus.get(position).equals("NotAvailable")) {
                holder.confirmed.setVisibility(View.GONE);
            } else if (mAvailabletimestatus.get(position).equals("Session")) {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(StringsModel.getStrings().optString(StringsModel.attending_session));
                holder.confirmed.setTextColor(ContextCompat.getColor(MeetingAvailabillity.this, R.color.orange));
            } else if (mAvailabletimestatus.get(position).equals("Confirmed")) {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(StringsModel.getStrings().optString(StringsModel.confirmed_meeting));
                holder.confirmed.setTextColor(ContextCompat.getColor(MeetingAvailabillity.this, R.color.green));
            } else {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(mAvailabletimestatus.get(position));
                holder.confirmed.setTextColor(ContextCompat.getColor(MeetingAvailabillity.this, R.color.orange));
            }


            // The listener captures this row's position and writes the new status into
            // mAvailabletimestatus, which the update click later reads; nothing is sent until
            // then.
            holder.aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Slots marked confirmed, session or blocked are left unchanged even if a
                    // switch event arrives.
                    if (!mAvailabletimestatus.get(position).contains("Confirmed") && !mAvailabletimestatus.get(position).contains("Session")
                            && !mAvailabletimestatus.get(position).equalsIgnoreCase("Blocked")) {
                        if (isChecked) {
                            // The status is changed and the list refreshed only when it differs,
                            // so a repeated event with the same state does not trigger another
                            // refresh.
                            if (!mAvailabletimestatus.get(position).equalsIgnoreCase("Available")) {
                                mAvailabletimestatus.set(position, "Available");
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (!mAvailabletimestatus.get(position).equalsIgnoreCase("NotAvailable")) {
                                mAvailabletimestatus.set(position,
                                        "NotAvailable");
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches a row's time label, status label and switch so recycled rows skip the view
         * lookups.
         */
        class ViewHolder {
            TextView text;
            TextView confirmed;
            Switch aSwitch;
        }

    }
}
