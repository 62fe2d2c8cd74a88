/*
 * Shows a full-screen dialog where the user builds a presentation search filter from five text
 * fields (title, location, keyword, speaker, moderator), one date and one track. The text fields
 * and the starting date and track come from the filter object passed in. The left list switches
 * between the text-field layout and a right list of choices. Tapping a choice updates dateSelPos
 * or trackSelPos and redraws both lists, and each left row shows a marker while its filter is set.
 * The date and track lists are static, so a GET fills them only when empty and later dialogs reuse
 * them until clearStaticData runs. Search passes a new filter built from the fields and the
 * selected positions to the listener, Clear all passes an empty one, and both dismiss the dialog
 * only when a listener exists.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Selection state is kept as indexes into the static parallel lists, so the chosen index must be
 * valid in both lists of a pair.
 */
public class PresentationAdvSearchDialog extends AppCompatDialog {

    private Context context;
    /**
     * The filter the dialog was opened with. It fills the text fields and the starting positions,
     * and Search falls back to its date and track when no valid position exists. The dialog never
     * changes it, because Search and Clear all each build a new object.
     */
    private PresentationAdvSearchBO bo;
    /**
     * May be null. Search then does nothing at all, and Clear all only hides the keyboard, so
     * neither one dismisses.
     */
    private PresentaionAdvSearchListener listener;

    private ListView typeList, valuesList;
    private EditText titleEdit, locationEdit, keywordEdit, speakerEdit, moderatorEdit;
    private TypesAdapter typesAdapter;
    private TypesValuesAdapter valuesAdapter;
    /**
     * Labels of the left list: basic search, date and track, in that order. The track label is
     * removed when the track list holds only the "all" entry.
     */
    private ArrayList<String> mTypes = new ArrayList<>();
    /**
     * Label of the highlighted left row, starting at basic search. It is compared
     * case-insensitively with the localized labels to decide which choices the right list shows
     * and which position a tap changes.
     */
    private String selType = StringsModel.getValue(StringsModel.basic_srch);
    private View basicSrchLayout;

    /**
     * dates and displayDates are parallel: entry i of dates is the value sent in the filter, and
     * entry i of displayDates is its shown text. Index 0 of both is the localized "all" string.
     */
    private static ArrayList<String> dates = new ArrayList<>();
    private static ArrayList<String> displayDates = new ArrayList<>();
    /**
     * Index into dates. 0 means "all", and -1 means the incoming date was not found by indexOf.
     */
    private int dateSelPos = 0;

    /**
     * Points at the same list object as trackNames or displayDates after a type tap, not at a
     * copy. It stays empty until then.
     */
    private ArrayList<String> mValues = new ArrayList<>();
    /**
     * trackNames and trackIds are parallel, with index 0 holding "all" and id 0. Being static,
     * they are shared by every dialog instance.
     */
    private static ArrayList<String> trackNames = new ArrayList<>();
    private static ArrayList<Integer> trackIds = new ArrayList<>();
    /**
     * Index into trackIds. 0 means "all", and -1 means the incoming track id was not in the list.
     */
    private int trackSelPos;

    /**
     * selValue is the highlighted choice: an entry of dates for the date type and a track name for
     * the track type. confId goes into both request URLs.
     */
    private String selValue, confId;

    /**
     * Takes the conference id from the logged-in user's values.
     */
    public PresentationAdvSearchDialog(Context context,PresentationAdvSearchBO bo,PresentaionAdvSearchListener listener) {
        super(context,R.style.full_screen_dialog);
        this.context = context;
        this.bo = bo;
        dateSelPos = 0;
        trackSelPos = 0;
        this.listener = listener;
        confId = UservaluesModel.getLoginUserValues().getFkConferenceId();
    }

    /**
     * Uses the given conference id instead of the logged-in user's.
     */
    public PresentationAdvSearchDialog(Context context,String confId,PresentationAdvSearchBO bo,PresentaionAdvSearchListener listener) {
        super(context,R.style.full_screen_dialog);
        this.context = context;
        this.bo = bo;
        dateSelPos = 0;
        trackSelPos = 0;
        this.listener = listener;
        this.confId = confId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.presentation_adv_srch_layout);
            // Stretches the window to full width and height.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));

            titleEdit = (EditText) findViewById(R.id.titleEdit);
            // optString gives an empty hint when a key is missing from the strings object.
            titleEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_title));
            locationEdit = (EditText) findViewById(R.id.locationEdit);
            locationEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_location));
            speakerEdit = (EditText) findViewById(R.id.speakerEdit);
            speakerEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_speaker));
            keywordEdit = (EditText) findViewById(R.id.keywordEdit);
            keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
            moderatorEdit = (EditText) findViewById(R.id.moderatorEdit);
            moderatorEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_moderator));

            // Restores the previous filter text so reopening the dialog shows what was searched
            // last.
            titleEdit.setText(bo.getTitle());
            locationEdit.setText(bo.getLocation());
            speakerEdit.setText(bo.getSpeaker());
            moderatorEdit.setText(bo.getModerator());
            keywordEdit.setText(bo.getKeyword());

            // One shared watcher redraws the left list after any edit, so the basic search marker
            // appears as soon as any field holds non-blank text and disappears when all are blank.
            TextWatcher refreshTypes = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    typesAdapter.notifyDataSetChanged();
                }
            };
            titleEdit.addTextChangedListener(refreshTypes);
            locationEdit.addTextChangedListener(refreshTypes);
            keywordEdit.addTextChangedListener(refreshTypes);
            speakerEdit.addTextChangedListener(refreshTypes);
            moderatorEdit.addTextChangedListener(refreshTypes);

            // Holds the text fields. It is visible while basic search is the selected type.
            basicSrchLayout = findViewById(R.id.basicLayout);

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    // Close only dismisses. The listener is not called, so edits made in this
                    // session are dropped.
                    dismiss();
                }
            });

            Button srchBtn = (Button) findViewById(R.id.search);
            srchBtn.setText(StringsModel.getValue(StringsModel.search_btn));
            srchBtn.setTypeface(StaticData.typeface_bold);
            srchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener the button has no effect, not even dismissing.
                    if (listener != null) {
                        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                        // This local shadows the field, so the incoming filter is reached through
                        // PresentationAdvSearchDialog.this.bo.
                        PresentationAdvSearchBO bo = new PresentationAdvSearchBO();

                        // Trimming turns whitespace-only input into an empty string.
                        bo.setTitle(titleEdit.getText().toString().trim());
                        bo.setLocation(locationEdit.getText().toString().trim());
                        bo.setKeyword(keywordEdit.getText().toString().trim());
                        bo.setSpeaker(speakerEdit.getText().toString().trim());
                        bo.setModerator(moderatorEdit.getText().toString().trim());

                        // Either the literal "All" or the localized "all" string at the selected
                        // position counts as no date filter, and is sent as an empty date. When no
                        // valid date position exists, the date the dialog was opened with is kept.
                        if (dateSelPos < 0 || dates.size() <= dateSelPos) {
                            bo.setDate(PresentationAdvSearchDialog.this.bo.getDate());
                        } else if(dates.get(dateSelPos).trim().equals("All") || dates.get(dateSelPos).trim().equals(StringsModel.getValue(StringsModel.all))){
                            bo.setDate("");
                        }else {
                            bo.setDate(dates.get(dateSelPos).trim());
                        }

                        // Example: with trackIds [0, 12, 15] and trackSelPos 2, the track id sent
                        // is 15, and position 0 sends 0 for "all". Before any tracks are loaded
                        // the size check fails, so the incoming track id is kept.
                        if (trackSelPos != -1 && trackIds.size() > trackSelPos) {
                            bo.setTrackid(trackIds.get(trackSelPos));
                        } else {
                            bo.setTrackid(PresentationAdvSearchDialog.this.bo.getTrackid());
                        }
                        // The listener gets the new filter before the dialog closes.
                        listener.onSearchDone(bo);

                        PresentationAdvSearchDialog.this.dismiss();
                    }
                }
            });

            Button clearBtn = (Button) findViewById(R.id.cancel);
            clearBtn.setText(StringsModel.getValue(StringsModel.clear_all_btn));
            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    // Sends a filter with empty strings and track id 0, the same id used for
                    // "all", then dismisses. The on-screen fields and positions are not reset
                    // because the dialog closes.
                    if (listener != null) {
                        PresentationAdvSearchBO bo = new PresentationAdvSearchBO();

                        bo.setTitle("");
                        bo.setLocation("");
                        bo.setKeyword("");
                        bo.setSpeaker("");
                        bo.setModerator("");
                        bo.setDate("");
                        bo.setTrackid(0);
                        listener.onSearchDone(bo);

                        PresentationAdvSearchDialog.this.dismiss();
                    }
                }
            });

            // Must run before the network block, which reads mTypes and calls typesAdapter.
            loadTypes();

            // When offline, an alert is shown, nothing is fetched and both positions stay at 0.
            if (NetworkCheck.CheckNetwork(context)) {
                // Fetches dates only while the cache is empty. Otherwise it finds the incoming
                // date in the cached list. For example, with dates ["all", d1, d2] and an incoming
                // d2, dateSelPos becomes 2. A date not in the list gives -1.
                if (dates.size() == 0) {
                    callGetAgendaDatesByConferenceId();
                } else {
                    // An empty incoming date leaves position 0, which is "all".
                    if (bo.getDate().length() > 0) {
                        dateSelPos = dates.indexOf(bo.getDate());
                    }
                }

                // Tracks are fetched only while the cache is empty and the track type is still
                // listed. A cache holding just the "all" entry means there are no real tracks, so
                // the type is dropped. Otherwise the incoming track id is located, giving -1 when
                // absent.
                if (trackIds.size() == 0 && mTypes.contains(StringsModel.getValue(StringsModel.adv_track))) {
                    callGetAgendaTracksByConferenceId();
                } else {
                    if (trackIds.size() == 1) {
                        mTypes.remove(StringsModel.getValue(StringsModel.adv_track));
                        typesAdapter.notifyDataSetChanged();
                    } else {
                        if (bo.getTrackid() != 0) {
                            trackSelPos = trackIds.indexOf(bo.getTrackid());
                        }
                    }
                }
            } else {
                Utils.showNetworkOfFAlert(context);
            }

            // Fonts are overridden after every view is built, so all views under the content view
            // are included.
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets mTypes to its three labels and binds the left list. The values adapter is created
     * here but only attached to the right list when a date or track row is tapped.
     */
    private void loadTypes() {
        mTypes.clear();
        mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
        mTypes.add(StringsModel.getValue(StringsModel.adv_date));
        mTypes.add(StringsModel.getValue(StringsModel.adv_track));

        typeList = (ListView) findViewById(R.id.advTypeList);
        valuesList = (ListView) findViewById(R.id.advValuesList);
        typesAdapter = new TypesAdapter();
        typeList.setAdapter(typesAdapter);
        valuesAdapter = new TypesValuesAdapter();
    }

    private void callGetAgendaDatesByConferenceId() {
        // The cast requires the dialog to be built with an Activity context, or this throws into
        // onCreate's catch.
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaDatesByConferenceId" + "?conferenceId=" + confId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                // A non-null error is shown as an alert. The cached lists are left as they were.
                if (error != null) {
                    Utils.showAlertDialog(context, error);
                    Utils.showProgessBar((Activity) context, false);
                } else {
                    // Both lists are cleared and seeded with "all" before the payload is checked.
                    // A response without Data therefore leaves a one-entry cache, which counts as
                    // loaded, so later dialogs do not fetch again.
                    PresentationAdvSearchDialog.dates.clear();
                    PresentationAdvSearchDialog.displayDates.clear();
                    PresentationAdvSearchDialog.dates.add(StringsModel.getStrings().optString(StringsModel.all));
                    PresentationAdvSearchDialog.displayDates.add(StringsModel.getStrings().optString(StringsModel.all));
                    JSONObject resultObj = json.optJSONObject("ResultData");

                    if (resultObj == null || resultObj.optJSONObject("Data") == null) {
                        Utils.showProgessBar((Activity) context, false);
                        return;
                    }

                    try {
                        Utils.showProgessBar((Activity) context, false);
                        JSONArray dataArry = resultObj.optJSONObject("Data").optJSONArray("AgendaDates");
                        if (dataArry != null && dataArry.length() > 0) {
                            for (int i = 0; i < dataArry.length(); i++) {
                                // Both lists get an entry for every array element, which keeps
                                // them parallel. optString yields an empty string for a missing
                                // key.
                                PresentationAdvSearchDialog.dates.add(dataArry.optJSONObject(i).optString("NewsDate"));
                                PresentationAdvSearchDialog.displayDates.add(dataArry.optJSONObject(i).optString("Date"));
                            }
                            // Maps the incoming date now that the list exists, the same way
                            // onCreate does for a cached list.
                            if (bo.getDate().length() > 0) {
                                dateSelPos = dates.indexOf(bo.getDate());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Loads tracks from ResultData.Data.Table, an array of objects with Name and Id, seeding the
     * lists with "all" and id 0 first, in the same way and with the same one-entry cache effect as
     * the dates request.
     */
    private void callGetAgendaTracksByConferenceId() {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaTracksByConferenceId" + "?conferenceId=" + confId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                if (error != null) {
                    Utils.showAlertDialog(context, error);
                    Utils.showProgessBar((Activity) context, false);
                } else {
                    PresentationAdvSearchDialog.trackNames.clear();
                    PresentationAdvSearchDialog.trackIds.clear();
                    PresentationAdvSearchDialog.trackNames.add(StringsModel.getStrings().optString(StringsModel.all));
                    PresentationAdvSearchDialog.trackIds.add(0);
                    JSONObject resultObj = json.optJSONObject("ResultData");

                    if (resultObj == null || resultObj.optJSONObject("Data") == null) {
                        Utils.showProgessBar((Activity) context, false);
                        return;
                    }

                    try {
                        Utils.showProgessBar((Activity) context, false);
                        JSONArray dataArry = resultObj.optJSONObject("Data").optJSONArray("Table");
                        if (dataArry != null && dataArry.length() > 0) {
                            for (int i = 0; i < dataArry.length(); i++) {
                                PresentationAdvSearchDialog.trackNames.add(dataArry.optJSONObject(i).optString("Name"));
                                // optInt yields 0 for a missing Id, which is the same value as the
                                // "all" id.
                                PresentationAdvSearchDialog.trackIds.add(dataArry.optJSONObject(i).optInt("Id"));
                            }
                            // An incoming id of 0 keeps position 0. An id not in the list gives
                            // -1, which Search treats as keeping the incoming id.
                            if (bo.getTrackid() != 0) {
                                trackSelPos = trackIds.indexOf(bo.getTrackid());
                            }
                        }
                        // Only the seed entry remains, so there is nothing to filter by and the
                        // track row is removed. A response without Data returns earlier, so in
                        // that case the row stays with just "all".
                        if(trackNames.size() == 1){
                            mTypes.remove(StringsModel.getValue(StringsModel.adv_track));
                            typesAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Draws the left list from mTypes by position. Rows are read directly from mTypes, so getItem
     * and getItemId return placeholders.
     */
    private class TypesAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given. The holder stored in the tag
            // saves repeated findViewById calls.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);

                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.name.setMaxLines(2);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.rb.setBackgroundResource(R.drawable.srch_sel);
                holder.name.setTypeface(StaticData.typeface_bold);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.name.setText(mTypes.get(position));

                // Gray marks the row whose label equals selType. Every other row gets the app
                // background, which also clears colors left on recycled rows.
                if (selType.equalsIgnoreCase(mTypes.get(position))) {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
                } else {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.app_back_color));
                }

                // The marker shows for basic search when any trimmed field is non-empty, and for
                // track or date when the position is above 0. Position 0 ("all") and -1 both count
                // as unset.
                if ((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && (titleEdit.getText().toString().trim().length() > 0 || locationEdit.getText().toString().trim().length() > 0
                        || keywordEdit.getText().toString().trim().length() > 0 || speakerEdit.getText().toString().trim().length() > 0 || moderatorEdit.getText().toString().trim().length() > 0))
                        || (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track)) && trackSelPos > 0)
                        || (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date)) && dateSelPos > 0)) {
                    holder.rb.setVisibility(View.VISIBLE);
                } else {
                    holder.rb.setVisibility(View.INVISIBLE);
                }
                // The listener is bound again on every getView because it captures this row's
                // position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selType = mTypes.get(position);

                        typesAdapter.notifyDataSetChanged();

                        // Basic search shows the fields. Any other type hides them, shows the
                        // values list and hides the keyboard.
                        if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))) {
                            basicSrchLayout.setVisibility(View.VISIBLE);
                            valuesList.setVisibility(View.GONE);
                        } else {
                            basicSrchLayout.setVisibility(View.GONE);
                            valuesList.setVisibility(View.VISIBLE);

                            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                            // Setting the adapter again on each tap rebuilds the right list from
                            // its first row.
                            valuesList.setAdapter(valuesAdapter);

                            if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
                                // mValues now shares trackNames, so the values adapter counts and
                                // shows track names.
                                mValues = trackNames;
                                // Before the list is loaded, trackSelPos can be past the end, and it
                                // is -1 when the incoming track id was not found. The highlighted
                                // value then falls back to the "All" string.
                                if (trackSelPos >= 0 && trackNames.size() > trackSelPos) {
                                    selValue = trackNames.get(trackSelPos);
                                } else {
                                    selValue = StringsModel.getStrings().optString(StringsModel.all);
                                }
                                valuesAdapter.notifyDataSetChanged();
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {
                                // Shown text comes from displayDates, but selValue is taken from
                                // dates. For example, with dateSelPos 2, row 2 shows
                                // displayDates[2] and is checked because dates[2] equals selValue.
                                mValues = displayDates;
                                if (dateSelPos >= 0 && dates.size() > dateSelPos) {
                                    selValue = dates.get(dateSelPos);
                                } else {
                                    selValue = StringsModel.getStrings().optString(StringsModel.all);
                                }
                                valuesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }

    /**
     * Draws the right list from mValues and records a tap as the new position for the selected
     * type.
     */
    private class TypesValuesAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        public TypesValuesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);

                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                // For dates, the check compares against dates rather than the displayed text.
                // Because the lists are parallel, the same position is compared.
                if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {

                    if (selValue.equalsIgnoreCase(dates.get(position))) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.radio_on);
                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.radio_off);
                    }
                } else {
                    // Tracks are matched by name, case-insensitively, so rows with equal names are
                    // all shown checked.
                    if (selValue.equalsIgnoreCase(mValues.get(position))) {
                        holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.rb.setImageResource(R.drawable.radio_on);
                    } else {
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.rb.setImageResource(R.drawable.radio_off);
                    }
                }
                holder.name.setText(Utils.convertHTMLTEXT(mValues.get(position)));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap stores both the value and its position. Redrawing the left list
                        // updates its marker, so choosing position 0 ("all") hides the marker.
                        if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
                            selValue = trackNames.get(position);
                            trackSelPos = position;
                        } else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_date))) {
                            selValue = dates.get(position);
                            dateSelPos = position;
                        }
                        valuesAdapter.notifyDataSetChanged();
                        typesAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }

    /**
     * Empties all four shared lists. Because the lists are fetched only when empty, this is what
     * makes the next dialog request dates and tracks again.
     */
    public static void clearStaticData() {
        PresentationAdvSearchDialog.trackIds.clear();
        PresentationAdvSearchDialog.trackNames.clear();
        PresentationAdvSearchDialog.dates.clear();
        PresentationAdvSearchDialog.displayDates.clear();
    }
}
