package com.alrira.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the list's scroll listener so that onScroll can start loading the next page.
 */
public class QuickMeetingSetupFragment extends BaseFragment implements AbsListView.OnScrollListener {

    /**
     * Maps person id to whether that person is ticked. It is static and newInstance replaces it
     * with the caller's map, and the same map object is passed on to SendQuickMeetingFragment and
     * AfterEventHoursFragment. getPeople adds an entry for each person it loads, and the adapters
     * and toggle methods read that entry back by person id.
     */
    private static HashMap<String, Boolean> mSelected = new HashMap<>();
    /**
     * Holds the rows from every page loaded so far, in server order. getPeople clears it only when
     * the request window is the first page (0 to 15), so later pages are appended after the
     * earlier ones.
     */
    private ArrayList<People_BO> mPeoples = new ArrayList<People_BO>();

    /**
     * Sent as the companyId query parameter only when BaseComingFrom is "sponsors", "exhibitors"
     * or contains "company"; in every other case "0" is sent.
     */
    public static String companyId;
    /**
     * The value "after" switches the whole screen to after-hours mode: the button shows a
     * different label, the meeting-type row is hidden, AfterHoursViewadapter is used and the
     * selection goes to callAfterEventHoursFragment.
     */
    private static String meetingType = "";

    private LinearLayout indexLayout;
    private Button addToInviteList;
    private ImageView search_close;
    private EditText adv;
    private TextView hintText;
    /**
     * Paging window sent as startIndex and endIndex. 0 and 15 mean a fresh search, which also
     * clears mPeoples; onScroll moves the window forward as 0..15, then 16..30, then 31..45.
     */
    private int firstindex = 0, lastindex = 15;
    /**
     * The selected index letter. "All" or the localized "all" label means no letter filter, and
     * getPeople then sends an empty alphabet parameter.
     */
    private String advAlphabet = "All";
    private LinearLayout noDataLayout;
    private ListView lv;
    private TextView noDataTextView;
    private Viewadapter viewadapter;
    private AfterHoursViewadapter afterHoursViewadapter;
    private RadioButton groupmeetingCheck, one2onemeetingCheck;
    private People_BO mSelPeople;
    /**
     * Static flags set by newInstance. They are read only once, to choose which radio starts
     * checked; after that the radios themselves carry the meeting type.
     */
    private static boolean groupmeeting = false, one2onemeeting = false;
    private AdvSrchSelValues_BO advSrchSelValues;
    /**
     * Row to scroll to after the adapter is rebuilt. onScroll sets it to firstindex - 2, for
     * example 14 when the next page starts at 16, so the view stays near where the user was
     * reading.
     */
    private int listPosition = 0;
    /**
     * False while a people request is in flight and true once its callback finishes. onScroll
     * pages only when it is true, so the repeated scroll events at the list end cannot start
     * duplicate requests.
     */
    private boolean scrollList = false;
    /**
     * The "Totalcount" value from the last parsed row, used as the number of matches on the
     * server. onScroll keeps paging only while it is greater than lastindex.
     */
    int check_propertyCount;
    /**
     * Index labels: the localized "all" label followed by the letters A to Z, 27 entries in all.
     */
    private ArrayList<String> alphabetList = new ArrayList<>();


    /**
     * Writes every argument into the static fields rather than into an arguments Bundle, so the
     * values belong to the class. A later call overwrites them for every instance, and the
     * returned fragment holds none of them itself.
     */
    public static QuickMeetingSetupFragment newInstance(String selectedMeetingType,
                                                        String selectedCompanyId,
                                                        HashMap<String, Boolean> selectedPersonsList, boolean isGroupCheck, boolean isOne2OneCheck) {
        meetingType = selectedMeetingType;
        companyId = selectedCompanyId;
        mSelected = selectedPersonsList;
        groupmeeting = isGroupCheck;
        one2onemeeting = isOne2OneCheck;

        QuickMeetingSetupFragment quickMeetingSetupFragment = new QuickMeetingSetupFragment();
        return quickMeetingSetupFragment;
    }


    /**
     * Builds the screen. It sets up the search field, the advanced search link, the meeting-type
     * radios with their limit hint, the add and cancel buttons and the list, then starts the first
     * fetch. The letter index is built right after that fetch is sent.
     */
    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.quickmeetingsetup, container, false);

        // Everything up to the return sits in one try block, so any failure during setup is only
        // printed, and the partly configured view is still returned.
        try {
            TextView advSearchView = ((TextView) view.findViewById(R.id.advsearchView));
            advSearchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advSearchView.setVisibility(View.VISIBLE);
            advSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAdvSearch();
                }
            });


            noDataTextView = ((TextView) view.findViewById(R.id.nodataTextView));
            noDataTextView.setText(StringsModel.getStrings().optString(
                    StringsModel.nodatafound));
            noDataLayout = ((LinearLayout) view.findViewById(R.id.nodataLayout));

            // Clears the dialog's static attendee filter fields every time this view is created.
            AdvancedSearchDialog.mFilterAttendeeId = null;
            AdvancedSearchDialog.mFilterAttendeeName = null;

            View searchLayout = view.findViewById(R.id.searchlayout);
            searchLayout.setVisibility(View.VISIBLE);
            hintText = (TextView) view.findViewById(R.id.hint_text);
            adv = (EditText) view.findViewById(R.id.searchkeyword);
            // The hint text depends on the keyword-search preference read through ConfPrefData.
            if (ConfPrefData.hasKeywordSearch(getActivity()))
                adv.setHint(StringsModel.getStrings().optString(
                        StringsModel.hint_search_by_name_company_keyword));
            else
                adv.setHint(StringsModel.getStrings().optString(
                        StringsModel.hint_search_by_name_company));
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setSingleLine(true);
            // The keyboard is hidden for any editor action, but only the search action starts a
            // fetch. Returning false leaves the action to the default handling as well.
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Resetting to 0..15 makes getPeople treat this as a new search and clear
                        // the rows already shown.
                        firstindex = 0;
                        lastindex = 15;
                        // The search values object may not exist before the first search, so the
                        // defaults are loaded before the keyword is stored in it.
                        if (advSrchSelValues == null)
                            loadAdvSrchDefaultParams();
                        advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            getPeople(true);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                    return false;
                }
            });

            // While the box has non-blank text, the arrow drawable is removed and the close icon
            // shown; when the text is blank again they swap back. search_close is looked up only
            // below, so no text may be set on the box before that assignment runs.
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);

                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);

                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The close icon clears the box and hides itself. A new fetch is made only when a
            // keyword had actually been applied, because without one the current results are
            // already unfiltered.
            search_close = (ImageView) view.findViewById(R.id.searchclose);
            search_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);

                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    if (advSrchSelValues != null)
                        if (advSrchSelValues.getAdvKeyword().trim().length() > 0) {

                            if (advSrchSelValues == null) {
                                loadAdvSrchDefaultParams();
                            }
                            advSrchSelValues.setAdvKeyword("");
                            firstindex = 0;
                            lastindex = 15;
                            // listPosition is reset as well, so the new result list opens at its
                            // top.
                            listPosition = 0;
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                getPeople(true);
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                }
            });
            // advSrchSelValues is an instance field, so it is non-null here only when this same
            // fragment already searched before its view was created again; the applied keyword is
            // then put back into the box.
            if (advSrchSelValues != null) {
                if (advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                    adv.setText(advSrchSelValues.getAdvKeyword());
                }
            }
            groupmeetingCheck = (RadioButton) view.findViewById(R.id.meetingtypegroup);
            groupmeetingCheck.setText(StringsModel.getStrings().optString(
                    StringsModel.group_meeting));


            one2onemeetingCheck = (RadioButton) view.findViewById(R.id.meetingtypeone2one);
            one2onemeetingCheck.setText(StringsModel.getStrings().optString(
                    StringsModel.one_one_meeting));


            // Group wins when both flags are true. One-to-one is checked both when only its flag
            // is set and when neither flag is set.
            if (groupmeeting) {
                groupmeetingCheck.setChecked(true);
            } else if (one2onemeeting) {
                one2onemeetingCheck.setChecked(true);
            } else {
                one2onemeetingCheck.setChecked(true);
            }
            // The limit hint appears only when a maximum meeting count is configured (> 0) and the
            // screen was not opened from sponsors. With restriction on and one-to-one checked, it
            // shows "limit reached" for 0 remaining, the remaining count for a positive number
            // (for example 3 is formatted into the text) and is hidden when the remaining value is
            // negative. In the other two cases it shows the maximum count.
            if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0
                    && !QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors")) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setTextColor(getResources().getColor(R.color.black));

                if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                    if (one2onemeetingCheck.isChecked()) {
                        if (UservaluesModel.getAppSettings().getRemainMeetings() >= 0) {
                            if (UservaluesModel.getAppSettings().getRemainMeetings() == 0) {
                                hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(
                                        StringsModel.note_colon)
                                        + " <i>"
                                        + StringsModel.getStrings().optString(
                                        StringsModel.note_meeting_invitation_limit_reached) + "</i>"));
                            } else {
                                hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(
                                        StringsModel.note_colon)
                                        + " <i>"
                                        + String.format(StringsModel.getStrings().optString(
                                        StringsModel.note_reamining_meetings_count),
                                        UservaluesModel.getAppSettings().getRemainMeetings()) + "</i>"));
                            }

                        } else {
                            hintText.setVisibility(View.GONE);
                        }

                    } else {
                        hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(
                                StringsModel.note_colon)
                                + " <i>"
                                + String.format(StringsModel.getStrings().optString(
                                StringsModel.note_max_meetings_count),
                                UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) + "</i>"));

                    }
                } else {
                    hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(
                            StringsModel.note_colon)
                            + " <i>"
                            + String.format(StringsModel.getStrings().optString(
                            StringsModel.note_max_meetings_count), UservaluesModel
                            .getAppSettings().getMaxMeetingsAllowed()) + "</i>"));


                }
            } else
                hintText.setVisibility(View.GONE);

            // setChecked on the other radio runs that radio's listener at once, before this one
            // goes on. When group is tapped, the one-to-one listener runs first and may set its
            // remaining-count hint, and then this listener sets the maximum-count text, which is
            // the one that stays. Changing the type sets every existing entry to false (the keys
            // stay) and redraws the list, because the limits differ per type.
            groupmeetingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (groupmeetingCheck.isChecked()) {
                        one2onemeetingCheck.setChecked(false);
                    } else {
                        one2onemeetingCheck.setChecked(true);
                    }
                    // Only values are replaced while iterating over keySet, which does not change
                    // the map's structure.
                    if (mSelected.size() > 0) {
                        for (String key : mSelected.keySet()) {
                            mSelected.put(key, false);
                        }
                    }
                    if (viewadapter != null)
                        viewadapter.notifyDataSetChanged();

                    if (UservaluesModel.getAppSettings().isRestrictMeeting()
                            && UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0
                            && !QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors")) {
                        hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(
                                StringsModel.note_colon)
                                + " <i>"
                                + String.format(StringsModel.getStrings().optString(
                                StringsModel.note_max_meetings_count),
                                UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) + "</i>"));
                        hintText.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Mirrors the group listener. Tapping one-to-one first runs the group listener through
            // setChecked(false), which writes the maximum-count hint; this listener then
            // overwrites it with the remaining-count or limit-reached text, or hides it when the
            // remaining value is negative.
            one2onemeetingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (one2onemeetingCheck.isChecked()) {
                        groupmeetingCheck.setChecked(false);
                    } else {
                        groupmeetingCheck.setChecked(true);
                    }
                    if (mSelected.size() > 0) {
                        for (String key : mSelected.keySet()) {
                            mSelected.put(key, false);
                        }
                    }
                    // Only viewadapter is refreshed. In after-hours mode the meeting-type row is
                    // hidden, so these radios are not used there.
                    if (viewadapter != null)
                        viewadapter.notifyDataSetChanged();
                    if (UservaluesModel.getAppSettings().isRestrictMeeting()
                            && UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0
                            && !QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors")) {
                        if (UservaluesModel.getAppSettings().getRemainMeetings() >= 0) {
                            hintText.setVisibility(View.VISIBLE);
                            if (UservaluesModel.getAppSettings().getRemainMeetings() == 0) {
                                hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(
                                        StringsModel.note_colon)
                                        + " <i>"
                                        + StringsModel.getStrings().optString(
                                        StringsModel.note_meeting_invitation_limit_reached) + "</i>"));
                            } else {
                                hintText.setText(Html.fromHtml(StringsModel.getStrings().optString(
                                        StringsModel.note_colon)
                                        + " <i>"
                                        + String.format(StringsModel.getStrings().optString(
                                        StringsModel.note_reamining_meetings_count),
                                        UservaluesModel.getAppSettings().getRemainMeetings()) + "</i>"));
                            }

                        } else {
                            hintText.setVisibility(View.GONE);
                        }
                    }
                }
            });


            addToInviteList = (Button) view.findViewById(R.id.addtoinvitelist);
            addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.add_btn));
            addToInviteList.setTypeface(StaticData.typeface_bold);

            // After-hours mode needs no meeting type, so the radio row is hidden and the button
            // sends the request directly.
            if (meetingType.equals("after")) {
                addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.send_meeting_req_btn));
                view.findViewById(R.id.meeting_type_lay).setVisibility(View.GONE);
            } else {
                TextView meetingTypeLabel = (TextView) view.findViewById(R.id.selectMeetingType);
                meetingTypeLabel.setText(StringsModel.getStrings().optString(StringsModel.select_meetingtype_colon));
                meetingTypeLabel.setVisibility(View.VISIBLE);
            }


            // The fragment is the scroll listener for paging. The cache colour hint is
            // transparent, so scrolling does not paint a solid background.
            lv = (ListView) view.findViewById(android.R.id.list);
            lv.setOnScrollListener(this);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setVerticalScrollBarEnabled(false);
            // The first fetch starts here. When the device is offline, only a toast is shown, and
            // the list stays empty until the user searches again.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                getPeople(true);
            } else {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }
            // The index is drawn right away. getPeople's callback calls displayIndex again, so the
            // highlight also follows later letter changes.
            indexLayout = (LinearLayout) (view.findViewById(R.id.indexLayout));
            getIndexList();
            displayIndex();
            indexLayout.setVisibility(View.VISIBLE);

            Button cancel = (Button) view.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

            // Cancel goes through the activity's back handling instead of removing this fragment
            // directly.
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });


            // Builds a comma-separated list of the ticked ids. For example, {a:true, b:false,
            // c:true} gives "a,c," and then "a,c" with count 2; the order follows HashMap
            // iteration and is not fixed. After-hours mode sends any non-empty selection. Group
            // needs at least two ids, which the code checks by looking for a comma. One-to-one
            // accepts any non-empty selection.
            addToInviteList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (mSelected.containsValue(true)) {
                        int count = 0;
                        String attendId = "";
                        if (mSelected.size() > 0) {
                            for (String key : mSelected.keySet()) {
                                if (mSelected.get(key).equals(true)) {
                                    attendId += key + ",";
                                    count++;
                                }
                            }
                        }
                        // containsValue(true) guarantees that at least one id and its trailing
                        // comma were appended, so lastIndexOf finds a comma and the substring
                        // removes only that last one.
                        attendId = attendId.substring(0,
                                attendId.lastIndexOf(","));
                        if (meetingType.equals("after")) {
                            callAfterEventHoursFragment(attendId, count, false);

                        } else if (groupmeetingCheck.isChecked()
                                && attendId.trim().length() != 0) {

                            if (attendId.contains(",")) {
                                callSendQuickMeetingFragment(attendId, count, true);
                            } else {
                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                        StringsModel.alert_select_atleast_two_people));
                            }


                        } else if (one2onemeetingCheck.isChecked() && attendId.trim().length() != 0) {
                            callSendQuickMeetingFragment(attendId, count, false);
                        } else {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                    StringsModel.alert_select_meetingtype));
                        }
                    } else {
                        // With nothing ticked, the alert asks for at least two people only in
                        // after-hours mode when the group radio is checked. In every other case it
                        // asks the user to select people.
                        if (meetingType.equals("after")) {
                            if (groupmeetingCheck.isChecked()) {
                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                        StringsModel.alert_select_atleast_two_people));
                            } else {
                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                        StringsModel.alert_select_people));
                            }

                        } else {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                    StringsModel.alert_select_people));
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
     * Adds SendQuickMeetingFragment to dialogContainer only when no fragment with this tag exists
     * yet, so a second tap cannot stack another copy. The back stack entry makes the back action
     * return to this list. The shared mSelected map, the id string and the count are passed, along
     * with isMultipleRequest and its negation.
     */
    void callSendQuickMeetingFragment(String attendId, int count, boolean isMultipleRequest) {
        FragmentManager fm = getFragmentManager();
        SendQuickMeetingFragment sendQuickMeetingFragment = (SendQuickMeetingFragment) fm
                .findFragmentByTag("SendQuickMeetingFragmentTAG");
        if (null == sendQuickMeetingFragment) {
            sendQuickMeetingFragment = new SendQuickMeetingFragment();
            sendQuickMeetingFragment = SendQuickMeetingFragment.newInstance(mSelected, attendId,
                    count, isMultipleRequest, !isMultipleRequest);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.dialogContainer, sendQuickMeetingFragment, "SendQuickMeetingFragmentTAG");
            ft.addToBackStack("SendQuickMeetingFragmentTAG");
            ft.commit();
        }
    }

    /**
     * Same single-instance rule as callSendQuickMeetingFragment, using the after-hours tag. The
     * first argument is a label made from the count and the localized recipients text; for
     * example, 3 gives "3 " followed by that text. "meeting" is passed as a fixed value.
     */
    void callAfterEventHoursFragment(String attendId, int count, boolean isMultipleRequest) {
        FragmentManager fm = getFragmentManager();
        AfterEventHoursFragment afterEventHoursFragment = (AfterEventHoursFragment) fm
                .findFragmentByTag("AfterEventHoursFragmentTAG");
        if (null == afterEventHoursFragment) {
            afterEventHoursFragment = new AfterEventHoursFragment();
            int recipentsCount = count;
            afterEventHoursFragment = AfterEventHoursFragment
                    .newInstance(
                            recipentsCount
                                    + " "
                                    + StringsModel.getValue(StringsModel.recipints_selected),
                            attendId, "meeting", mSelected);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.dialogContainer, afterEventHoursFragment, "AfterEventHoursFragmentTAG");
            ft.addToBackStack("AfterEventHoursFragmentTAG");
            ft.commit();
        }
    }


    /**
     * Puts the paging window back to the first page and clears both static meeting-type flags.
     */
    void clearAll() {
        firstindex = 0;
        lastindex = 15;
        one2onemeeting = false;
        groupmeeting = false;
    }


    /**
     * Rebuilds every index label from alphabetList each time it is called. The check for
     * getActivity() lets the network callback call it safely after the fragment has left its
     * activity. The selected label is blue and the others dark gray. When advAlphabet is "All", it
     * is compared with the localized "all" label instead, ignoring case.
     */
    private void displayIndex() {
        if (getActivity() != null) {
            indexLayout.removeAllViews();
            TextView textView;
            for (int i = 0; i < alphabetList.size(); i++) {
                final String alphabet = alphabetList.get(i);

                textView = ((TextView) LayoutInflater.from(getActivity()).inflate(
                        R.layout.side_index_item, indexLayout, false));
                textView.setTypeface(StaticData.typeface_bold);
                textView.setText(alphabet);

                if ((advAlphabet.trim().length() > 0 && advAlphabet.equals("All") ? StringsModel
                        .getStrings().optString(StringsModel.all)
                        : advAlphabet).equalsIgnoreCase(alphabet))
                    textView.setTextColor(getResources().getColor(R.color.blue));
                else
                    textView.setTextColor(getResources().getColor(R.color.darkgray));

                // Choosing a letter while online resets the paging and the scroll position,
                // redraws the index so the highlight moves, and fetches again. When offline,
                // advAlphabet stays as it was and only a toast is shown.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (advAlphabet != alphabet) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                advAlphabet = alphabet;
                                firstindex = 0;
                                lastindex = 15;
                                listPosition = 0;
                                displayIndex();
                                getPeople(true);
                            } else {
                                Utils.showToast(
                                        getActivity(),
                                        StringsModel.getStrings().optString(
                                                StringsModel.network_alert_message));
                            }
                        }
                    }
                });
                indexLayout.addView(textView);
            }
        }
    }

    /**
     * Rebuilds the list from empty, so repeated calls never duplicate entries. The result is the
     * localized "all" label followed by A to Z.
     */
    private void getIndexList() {

        alphabetList.clear();
        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
        for (int t = 0; t < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); t++) {
            String letter = String
                    .valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(t));
            alphabetList.add(letter);
        }
    }

    /**
     * These "no filter" values ("All", "0", "-1" and empty strings) are exactly what getPeople and
     * the empty-result check compare against. If a default changes here, those comparisons must
     * change with it.
     */
    void loadAdvSrchDefaultParams() {
        if (advSrchSelValues == null) {
            advSrchSelValues = new AdvSrchSelValues_BO();
        }
        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId("All");
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<String>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");

        advSrchSelValues.setSegment("");
        advSrchSelValues.setIndustry("");
        advSrchSelValues.setRegion("");
        advSrchSelValues.setPractice("");
        advSrchSelValues.setPracticeId("");
    }


    /**
     * The dialog gets "people_org_meeting" when BaseComingFrom is "company" or "companyProfile",
     * and "people" otherwise. On completion, a null result means the filters were reset, so the
     * defaults are reloaded; otherwise the returned values are adopted. The keyword is then copied
     * into the box, which lets the text watcher switch the icons, and the list reloads from its
     * first page.
     */
    void showAdvSearch() {
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        AdvancedSearchDialog advSearchDialog = new AdvancedSearchDialog(getActivity(),
                (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("company")
                        || QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("companyProfile") ?
                        "people_org_meeting" : "people"), advSrchSelValues, new AdvSearchListener() {

            @Override
            public void onComplete(AdvSrchSelValues_BO advSrchSelectedVals) {
                if (advSrchSelectedVals == null) {
                    loadAdvSrchDefaultParams();
                } else {
                    advSrchSelValues = advSrchSelectedVals;
                }
                adv.setText(advSrchSelValues.getAdvKeyword());
                firstindex = 0;
                lastindex = 15;
                listPosition = 0;
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    getPeople(true);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }

            }
        });
        advSearchDialog.show();

    }

    /**
     * Sends the current filters and paging window to People/GetAllPeople. The builder has only
     * query parameters, so its string starts with "?" and is appended directly to the path, with
     * each value encoded by appendQueryParameter. The tagId is always "-1", whatever the stored
     * filter says.
     */
    void getPeople(final boolean isShowProgressDialog) {
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues()
                .getFkConferenceId());
        builder.appendQueryParameter("currentUserParticipationId", UservaluesModel
                .getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
        builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
        builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());

        builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
        builder.appendQueryParameter("updatesFrom", "");
        builder.appendQueryParameter("contextParam", "");

        builder.appendQueryParameter("tagId", "-1");
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
        builder.appendQueryParameter("orderBy", "LastName,FirstName");

        // contains("company") matches both "company" and "companyProfile", so both send the stored
        // companyId; every other origin not named here sends "0".
        if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors") ||
                QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("exhibitors") ||
                QuickMeetingSetupDialog.BaseComingFrom.contains("company")) {
            builder.appendQueryParameter("companyId", companyId);
        } else {
            builder.appendQueryParameter("companyId", "0");
        }

        // Both the literal "All" and the localized label mean no letter filter, because
        // advAlphabet can hold either one depending on how it was set.
        if (advAlphabet.equalsIgnoreCase("All")
                || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(
                StringsModel.all)))
            builder.appendQueryParameter("alphabet", "");
        else
            builder.appendQueryParameter("alphabet", advAlphabet);

        // Joins the interest ids with commas, for example ["4", "9"] gives "4,9", and sends them
        // as profileInterests. The "interests" parameter is always sent empty.
        String interestIds = "";
        for (int i = 0; i < advSrchSelValues.getInterestIds().size(); i++) {
            if (i == 0)
                interestIds = advSrchSelValues.getInterestIds().get(i);
            else
                interestIds += "," + advSrchSelValues.getInterestIds().get(i);
        }
        builder.appendQueryParameter("interests", "");
        builder.appendQueryParameter("profileInterests", interestIds);

        if (advSrchSelValues.getCountry().equalsIgnoreCase("All")
                || advSrchSelValues.getCountry().equalsIgnoreCase(
                StringsModel.getValue(StringsModel.all)))
            builder.appendQueryParameter("Country", "");
        else
            builder.appendQueryParameter("Country", advSrchSelValues.getCountry());

        // These four extra filters are sent only when the login user's conference id equals this
        // one fixed value. The parameter names are written exactly as the server receives them.
        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
            builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
            builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
            builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
            builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
        }

        // Only a first-page request clears the list, so later pages are appended. scrollList is
        // turned off until the callback finishes. A first load shows the full progress bar, and
        // paging shows the smaller load-more indicator.
        if (firstindex == 0 && lastindex == 15) {
            mPeoples.clear();
        }
        scrollList = false;
        if (isShowProgressDialog) {
            Utils.showProgessBar(getActivity(), true);
        } else {
            Utils.progressLoadMore(getActivity(), true);
        }


        RESTServiceCall.callGETMethod(getActivity(), "People/GetAllPeople"
                + builder.toString(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject jsonObject) {

                try {
                    // A non-blank error is shown in an alert. Any error, blank or not, hides the
                    // letter index, which is drawn again by displayIndex in the finally block.
                    if (error != null) {
                        if (error.trim().length() > 0)
                            Utils.showAlertDialog(getActivity(), error);
                        indexLayout.setVisibility(View.GONE);
                    } else if (jsonObject != null) {
                        // The rows are read from ResultData.Data.PeopleList. If either wrapping
                        // object is missing, nothing is added and the finally block shows the
                        // empty state.
                        if (jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectSub = (JSONObject) jsonArray.get(i);

                                if (jsonObjectSub != null) {
                                    // Every row carries the same total, so this value is
                                    // overwritten on each row, and after the loop it holds the one
                                    // from the last row.
                                    check_propertyCount = jsonObjectSub.optInt("Totalcount");
                                    People_BO people_BO = new People_BO();

                                    String city = jsonObjectSub.optString("City");
                                    String state = jsonObjectSub.optString("State");
                                    String country = jsonObjectSub.optString("Country");
                                    String attendeeId = jsonObjectSub.optString("PKPersonId");
                                    String canReceiveMeetingRequest = jsonObjectSub
                                            .optString("CanReceiveMeetingRequest");

                                    // A missing or blank setting is stored as "false", so the
                                    // eligibility checks later treat it as "not allowed".
                                    String canRequestMeetingParticipationSetting = jsonObjectSub
                                            .optString("CanRequestMeetingParticipationSetting");
                                    if (canRequestMeetingParticipationSetting.trim().length() == 0)
                                        canRequestMeetingParticipationSetting = "false";
                                    people_BO.setParticipationId(jsonObjectSub
                                            .optString("PKParticipationId"));
                                    people_BO.setPersonId(attendeeId);
                                    people_BO.setMobileUser(jsonObjectSub.optBoolean("IsMobileUser"));
                                    people_BO.setCanReceiveMeetingRequest(canReceiveMeetingRequest);
                                    people_BO.setRequestedCount(jsonObjectSub.optInt("RequestedCount"));
                                    people_BO.setReceivedCount(jsonObjectSub.optInt("ReceivedCount"));
                                    people_BO.setConfirmedCount(jsonObjectSub.optInt("ConfirmedCount"));
                                    people_BO.setProspect(jsonObjectSub.optBoolean("Prospect"));

                                    people_BO.setFollow(jsonObjectSub.optBoolean("IsPersonFollow"));
                                    people_BO.setCanSendMessage(jsonObjectSub.optBoolean("CanSendMessage"));
                                    people_BO.setCanRequestMeetingParticipationSetting(canRequestMeetingParticipationSetting);
                                    people_BO.setCompanyId(jsonObjectSub.optString("FKCompanyId"));

                                    people_BO.setPhotoGuid(jsonObjectSub.optString("PhotoGuid"));
                                    people_BO.setPersonName(jsonObjectSub.optString("PersonName"));
                                    people_BO.setPhotoGUIDText(jsonObjectSub.optString("PhotoGUIDText"));
                                    people_BO.setRating(jsonObjectSub.optInt("Rating"));
                                    people_BO.setCompanyName(jsonObjectSub.optString("CompanyName"));
                                    people_BO.setJobTitle(jsonObjectSub.optString("JobTitle"));
                                    people_BO.setSentAlready(jsonObjectSub.optString("SentAlready"));
                                    people_BO.setProfileInterests(jsonObjectSub.optString("ProfileInterests"));
                                    people_BO.setEmail(jsonObjectSub.optString("Email"));
                                    // The cell phone number is preferred; the plain phone number
                                    // is used only when the cell phone is blank.
                                    if (jsonObjectSub.optString("CellPhone").trim().length() > 0)
                                        people_BO.setPhone(jsonObjectSub.optString("CellPhone"));
                                    else
                                        people_BO.setPhone(jsonObjectSub.optString("Phone"));
                                    // Any positive IsPersonLike count marks the person as liked;
                                    // zero or a missing value means not liked.
                                    if ((jsonObjectSub.optInt("IsPersonLike")) > 0)
                                        people_BO.setLiked(true);
                                    else
                                        people_BO.setLiked(false);

                                    people_BO.setLikeCount(jsonObjectSub.optInt("LikesCount"));

                                    // Builds "city, state" and then the country on its own line.
                                    // For example, city "Lyon", state "" and country "France"
                                    // first give "Lyon, ", then the trailing comma is removed to
                                    // give "Lyon", and finally "Lyon\nFrance". When all three
                                    // parts are blank, the address is an empty string.
                                    String address = "";
                                    if (city.trim().length() > 0)
                                        address += city + ", ";

                                    if (state.trim().length() > 0)
                                        address += state;

                                    if (address.trim().endsWith(",")) {
                                        address = address.trim().substring(0, address.trim().length() - 1);

                                    }


                                    if (country.trim().length() > 0) {
                                        if (address.trim().length() > 0)
                                            address += "\n" + country;
                                        else
                                            address = country;
                                    }


                                    people_BO.setAddress(address.trim());

                                    mPeoples.add(people_BO);

                                    // This branch tests cmgfrm, not BaseComingFrom. When cmgfrm is
                                    // "sponsors", each row's entry is overwritten with a preset
                                    // value. In group mode, every other person who can receive
                                    // requests and whose request setting is not "false" is ticked.
                                    // One-to-one mode also requires no requested or received
                                    // meetings with that person. In every other case, an entry is
                                    // added only for new ids, so ticks from earlier pages or from
                                    // the caller's map are kept.
                                    if (QuickMeetingSetupDialog.cmgfrm.equalsIgnoreCase("sponsors")) {
                                        if (groupmeetingCheck.isChecked()) {
                                            if (!attendeeId.equals(UservaluesModel.getLoginUserValues().getUserId())
                                                    && !canReceiveMeetingRequest.equals("false") &&
                                                    !canRequestMeetingParticipationSetting.equals("false")) {
                                                mSelected.put(attendeeId.toString(), true);

                                            } else
                                                mSelected.put(attendeeId.toString(), false);
                                        } else {

                                            if (!attendeeId.equals(UservaluesModel.getLoginUserValues().getUserId())
                                                    && !canReceiveMeetingRequest.equals("false") &&
                                                    !canRequestMeetingParticipationSetting.equals("false") &&
                                                    people_BO.getRequestedCount() == 0 &&
                                                    people_BO.getReceivedCount() == 0) {
                                                mSelected.put(attendeeId.toString(), true);

                                            } else
                                                mSelected.put(attendeeId.toString(), false);
                                        }

                                    } else if (!mSelected.containsKey(attendeeId.toString())) {
                                        mSelected.put(attendeeId.toString(), false);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (isShowProgressDialog) {
                        Utils.showProgessBar(getActivity(), false);
                    } else {
                        Utils.progressLoadMore(getActivity(), false);
                    }
                    displayIndex();
                    if (mPeoples.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);

                        // A new adapter is set on every response, and it reads the whole of
                        // mPeoples. If the fragment has left its activity, the old adapter stays
                        // in place.
                        if (meetingType.equals("after")) {
                            if (getActivity() != null) {
                                afterHoursViewadapter = new AfterHoursViewadapter(getActivity());
                                lv.setAdapter(afterHoursViewadapter);
                            }
                        } else {
                            if (getActivity() != null) {
                                viewadapter = new Viewadapter(getActivity());
                                lv.setAdapter(viewadapter);
                            }
                        }

                        // Jumps back to listPosition only when that row exists. On a first page
                        // this is 0; after paging it is two rows before the new page's first
                        // index.
                        if (lv.getAdapter() != null) {
                            if (lv.getAdapter().getCount() > listPosition)
                                lv.setSelection(listPosition);
                        }
                    } else {

                        // The "no people found" text is shown only when no filter is active at
                        // all: no company, no letter, no keyword, no name, participation type
                        // "All", country "All", filter option "0" and no interests. Any active
                        // filter shows the general "no data" text instead.
                        noDataLayout.setVisibility(View.VISIBLE);
                        String advCompanyName = advSrchSelValues.getAdvCompanyName();

                        if (!((!advCompanyName.trim().isEmpty()) || !(advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))))
                                && advSrchSelValues.getAdvKeyword().trim().length() <= 0
                                && advSrchSelValues.getAdvPersonName().trim().length() <= 0
                                && advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All")
                                && advSrchSelValues.getCountry().equalsIgnoreCase("All")
                                && advSrchSelValues.getFilterOptId().equals("0")
                                && advSrchSelValues.getInterestIds().size() <= 0) {
                            noDataTextView.setText(StringsModel.getStrings().optString(
                                    StringsModel.thr_no_people_found));
                            lv.setVisibility(View.GONE);
                        } else {
                            noDataTextView.setText(StringsModel.getStrings().optString(
                                    StringsModel.no_data_found));
                            lv.setVisibility(View.GONE);
                        }


                    }
                    scrollList = true;
                }
            }
        });
    }


    /**
     * Flips one person's tick for normal meetings and returns the new state, true meaning now
     * ticked. It also returns false when the tick is refused, when the row is the current user or
     * when the position is beyond the loaded rows, and in those cases mSelected is left as it was.
     * The callers use the result only to choose the checkbox drawable.
     */
    boolean isPersonAddedorRemoved(int position) {
        if (mPeoples.size() > position) {
            if (!mPeoples.get(position).getPersonId()
                    .equals((UservaluesModel.getLoginUserValues().getUserId()))) {

                // Only in the BuildType.CNSSummit build, three gates come first: the current user
                // must be allowed to request meetings, the person's request setting must be
                // "true", and the person must accept requests. Each refusal shows an alert chosen
                // by premium status and returns false without touching mSelected.
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {

                    if (!UservaluesModel.getLoginUserValues().getCanRequestMeeting().trim().equalsIgnoreCase("true")) {

                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));

                        } else {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        }
                        return false;
                    }

                    if (!mPeoples.get(position).getCanRequestMeetingParticipationSetting().trim().equalsIgnoreCase("true")) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {

                            if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(position).getParticipationId()))
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                            else
                                Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                        } else {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        }
                        return false;
                    }
                    if (!mPeoples.get(position).getCanReceiveMeetingRequest().equalsIgnoreCase("true")) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(position).getParticipationId())) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                        } else {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                        }
                        return false;
                    }

                }

                // For one-to-one, a person who cannot receive requests, or who already has
                // requested or received meetings with the user, is ignored silently. Adding
                // someone is capped only when a maximum is set. With restriction on and a
                // remaining value of 0 or more, the tick is allowed while the ticked count is
                // below the remaining value. For example, with 2 remaining and 2 already ticked,
                // the plural alert is shown; with 1 remaining, the singular one. A negative
                // remaining value means no cap. Without restriction, the cap is the maximum
                // itself.
                if (!groupmeetingCheck.isChecked()) {
                    if (!mPeoples.get(position)
                            .getCanReceiveMeetingRequest().equals("false") &&
                            mPeoples.get(position).getRequestedCount() == 0 &&
                            mPeoples.get(position).getReceivedCount() == 0) {
                        if (mSelected.get(mPeoples.get(position).getPersonId()).equals(false)) {
                            if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0) {
                                int count = 0;
                                // Counts every true entry in the shared map, including people
                                // ticked on earlier pages or passed in by the caller.
                                for (boolean value : mSelected.values()) {
                                    if (value) {
                                        count += 1;
                                    }
                                }
                                if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                                    if (UservaluesModel.getAppSettings().getRemainMeetings() >= 0) {
                                        if (count < UservaluesModel.getAppSettings().getRemainMeetings()) {
                                            mSelected.put(mPeoples.get(position).getPersonId(), true);
                                            return true;
                                        } else {
                                            if (UservaluesModel.getAppSettings().getRemainMeetings() == 0)
                                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                                        StringsModel.note_meeting_invitation_limit_reached));
                                            else if (UservaluesModel.getAppSettings().getRemainMeetings() == 1) {
                                                Utils.showAlertDialog(getActivity(), String.format(StringsModel.getStrings().optString(
                                                        StringsModel.alert_maximum_person_meeting), UservaluesModel.getAppSettings().getRemainMeetings()));
                                            } else {
                                                Utils.showAlertDialog(getActivity(), String.format(StringsModel.getStrings().optString(
                                                        StringsModel.alert_maximum_persons_meeting), UservaluesModel.getAppSettings().getRemainMeetings()));
                                            }


                                        }
                                    } else {
                                        mSelected.put(mPeoples.get(position).getPersonId(), true);
                                        return true;
                                    }

                                } else {
                                    if (count < UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) {
                                        mSelected.put(mPeoples.get(position).getPersonId(), true);
                                        return true;
                                    } else {
                                        Utils.showAlertDialog(getActivity(), String.format(StringsModel.getStrings().optString(
                                                StringsModel.alert_maximum_persons_a_meeting), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()));
                                    }

                                }
                            } else {
                                mSelected.put(mPeoples.get(position).getPersonId(), true);
                                return true;
                            }

                        } else {
                            mSelected.put(mPeoples.get(position).getPersonId(), false);
                            return false;
                        }
                    }
                } else {
                    // For a group meeting, only a "false" receive flag blocks a person; existing
                    // requested or received meetings do not. Opening from sponsors skips the cap.
                    // Otherwise the ticked count must stay below the maximum when a maximum is
                    // set.
                    if (!mPeoples.get(position).getCanReceiveMeetingRequest().equals("false")) {
                        if (mSelected.get(mPeoples.get(position).getPersonId()).equals(false)) {
                            if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("sponsors")) {
                                mSelected.put(mPeoples.get(position).getPersonId(), true);
                                return true;
                            } else if (UservaluesModel.getAppSettings().getMaxMeetingsAllowed() > 0) {
                                int count = 0;
                                for (boolean value : mSelected.values()) {
                                    if (value) {
                                        count += 1;
                                    }
                                }
                                if (count < UservaluesModel.getAppSettings().getMaxMeetingsAllowed()) {
                                    mSelected.put(mPeoples.get(position).getPersonId(), true);
                                    return true;
                                } else {
                                    Utils.showAlertDialog(getActivity(), String.format(StringsModel.getStrings().optString(
                                            StringsModel.alert_maximum_persons_a_meeting), UservaluesModel.getAppSettings().getMaxMeetingsAllowed()));
                                }
                            } else {
                                mSelected.put(mPeoples.get(position).getPersonId(), true);
                                return true;
                            }
                        } else {
                            mSelected.put(mPeoples.get(position).getPersonId(), false);
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The after-hours toggle has no count limit. In the BuildType.CNSSummit build, a person whose
     * receive flag or request setting is "false" gets an alert and returns false. Otherwise the
     * same silent eligibility rule as one-to-one applies, and the tick simply flips.
     */
    boolean isPersonAddedorRemovedForAfterhours(int position) {
        if (mPeoples.size() > position) {
            if (!mPeoples.get(position).getPersonId()
                    .equals((UservaluesModel.getLoginUserValues().getUserId()))) {

                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                    if (mPeoples.get(position).getCanReceiveMeetingRequest().equals("false") ||
                            mPeoples.get(position).getCanRequestMeetingParticipationSetting().equals("false")) {
                        if (UservaluesModel.getLoginUserValues().isCNSPremiumUser(mPeoples.get(position).getParticipationId())) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));

                        } else {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                        }
                        return false;
                    }
                }
                if (!mPeoples.get(position)
                        .getCanReceiveMeetingRequest().equals("false") &&
                        mPeoples.get(position).getRequestedCount() == 0 &&
                        mPeoples.get(position).getReceivedCount() == 0) {

                    if (mSelected.get(mPeoples.get(position).getPersonId()).equals(false)) {
                        mSelected.put(mPeoples.get(position).getPersonId(), true);
                        return true;
                    } else {
                        mSelected.put(mPeoples.get(position).getPersonId(), false);
                        return false;
                    }
                }


            }
        }
        return false;
    }


    /**
     * Row adapter for one-to-one and group mode. It reads mPeoples and mSelected directly, so the
     * fragment changes them and calls notifyDataSetChanged, or sets a new adapter, to redraw.
     * getItem returns the position itself rather than the person.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mPeoples.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // A new row is inflated on every call and convertView is ignored, so every listener
            // below is bound to this call's position.
            view = mInflater.inflate(R.layout.addmorelistview, null);
            holder = new ViewHolder();
            holder.text = ((TextView) view.findViewById(R.id.viewedname));
            holder.nophoto_label = ((TextView) (view.findViewById(R.id.nophoto_label)));
            holder.number = ((TextView) (view.findViewById(R.id.viewednameandstate)));
            holder.icon = (ImageView) view.findViewById(R.id.viewedimage);
            holder.statusTxt = ((TextView) (view.findViewById(R.id.statusText)));
            holder.jobTitle = ((TextView) (view.findViewById(R.id.jobTitle)));

            holder.text.setTypeface(StaticData.typeface_bold);
            holder.nophoto_label.setTypeface(StaticData.typeface_bold);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.statusTxt.setTypeface(StaticData.typeface_regular);
            holder.jobTitle.setTypeface(StaticData.typeface_italic);

            // The status line always uses the "cannot send" colour. It shows only the reason text
            // for why a person cannot be selected.
            holder.statusTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.cannotsend_color));

            view.setTag(holder);

            try {
                final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox1);


                // Adds three spaces to the name and places the device icon over the last two. For
                // example, "Ann" becomes "Ann   " with length 6, and the span covers 4 to 6, which
                // leaves one plain space before the icon.
                if (mPeoples.get(position).isMobileUser()) {
                    Drawable d = getResources().getDrawable(R.drawable.device);
                    d.setBounds(0, 0, d.getIntrinsicWidth(),
                            d.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

                    String personName = mPeoples.get(position).getPersonName() + "   ";
                    SpannableString ss = new SpannableString(personName);
                    ss.setSpan(span, ss.length() - 2, ss.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.text.setText(ss);
                } else {
                    holder.text.setText(mPeoples.get(position).getPersonName());

                }




                if (mPeoples.get(position).getCompanyName() != null
                        && mPeoples.get(position).getCompanyName().trim().length() > 0) {
                    holder.number.setText(mPeoples.get(position).getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }

                if (mPeoples.get(position).getJobTitle() != null
                        && mPeoples.get(position).getJobTitle().trim().length() > 0) {
                    holder.jobTitle.setText(mPeoples.get(position).getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobTitle.setVisibility(View.GONE);
                }

                // A non-blank PhotoGuid is loaded with Picasso, which shows the no-photo image
                // while loading and on failure. Otherwise the image is hidden and the
                // PhotoGUIDText label is shown on a background set by Utils.
                if (mPeoples.get(position).getPhotoGuid().trim().length() > 0) {
                    Picasso.with(getActivity()).load(mPeoples.get(position).getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);

                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(mPeoples.get(position).getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.nophoto_label);
                }

                // The current user's own row has no checkbox and gets the "you" suffix. This
                // setText replaces any device-icon span set above.
                if (mPeoples.get(position).getPersonId()
                        .equals((UservaluesModel.getLoginUserValues().getUserId()))) {
                    checkbox.setVisibility(View.GONE);
                    holder.text.setText(mPeoples.get(position).getPersonName()
                            + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
                    holder.statusTxt.setVisibility(View.GONE);

                } else {
                    // Outside the BuildType.CNSSummit build, an ineligible person gets no checkbox
                    // and shows the reason. In that build the checkbox stays, and
                    // isPersonAddedorRemoved shows the alert when it is tapped. One-to-one mode
                    // also hides the checkbox for people who already have requested or received
                    // meetings; group mode shows it for everyone else.
                    if (BuildConfig.BUILDTYPE != BuildType.CNSSummit &&
                            (mPeoples.get(position).getCanReceiveMeetingRequest().equals("false") ||
                                    mPeoples.get(position).getCanRequestMeetingParticipationSetting().equals("false"))) {
                        checkbox.setVisibility(View.GONE);
                        holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else if (!groupmeetingCheck.isChecked()) {
                        if (mPeoples.get(position).getRequestedCount() > 0) {
                            checkbox.setVisibility(View.GONE);
                            holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alert_already_req_meeting));
                            holder.statusTxt.setVisibility(View.VISIBLE);
                        } else if (mPeoples.get(position).getReceivedCount() > 0) {
                            checkbox.setVisibility(View.GONE);
                            holder.statusTxt.setText(StringsModel.getStrings().optString(StringsModel.alert_already_received_meeting));
                            holder.statusTxt.setVisibility(View.VISIBLE);
                        } else {
                            checkbox.setVisibility(View.VISIBLE);
                            holder.statusTxt.setVisibility(View.GONE);
                        }
                    } else {
                        checkbox.setVisibility(View.VISIBLE);
                        holder.statusTxt.setVisibility(View.GONE);
                    }
                }

                // The tick is shown by swapping the button drawable from mSelected, not through
                // the CheckBox's own checked state, so the map remains the only source of truth.
                if (mSelected.size() > 0) {
                    if (mSelected.get(mPeoples.get(position)
                            .getPersonId()).equals(true)) {
                        checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                    } else {
                        checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                    }
                } else {
                    checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }

                // The drawable follows the toggle's result, so a refused tick keeps the box
                // showing unticked.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPersonAddedorRemoved(position)) {
                            checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                        } else {
                            checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        }
                    }
                });

                // A tap anywhere on the row toggles only when the checkbox is visible, so hidden
                // rows such as the user's own row or ineligible people cannot be ticked this way.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
                            if (checkBox != null) {
                                if (checkBox.getVisibility() == View.VISIBLE) {

                                    if (isPersonAddedorRemoved(position)) {
                                        checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                                    } else {
                                        checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Tapping the name opens the person's details instead of toggling the tick.
                // Offline, only a toast is shown.
                holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(),
                                    mPeoples.get(position)
                                            .getPersonId(), mPeoples.get(position).getCompanyId(), 14, null, false);
                        } else {
                            Utils.showToast(
                                    getActivity(),
                                    StringsModel.getStrings().optString(
                                            StringsModel.network_alert_message));
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        class ViewHolder {
            TextView text;
            TextView number, nophoto_label;
            ImageView icon;
            TextView statusTxt, jobTitle;
        }
    }

    /**
     * Row adapter for after-hours mode. It uses the same row layout but hides radioButton1, and it
     * does not depend on the meeting-type radios. Existing requested or received meetings always
     * block a person, and the status text is coloured through an HTML font tag.
     */
    public class AfterHoursViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public AfterHoursViewadapter(Context context) {
            mInflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return mPeoples.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            view = mInflater.inflate(R.layout.addmorelistview, null);
            holder = new ViewHolder();
            holder.text = ((TextView) view.findViewById(R.id.viewedname));
            holder.nophoto_label = ((TextView) (view.findViewById(R.id.nophoto_label)));
            // The no-photo label's background is set once here for every row, whether or not a
            // photo exists.
            Utils.setBackgroundColor(holder.nophoto_label);
            holder.number = ((TextView) (view.findViewById(R.id.viewednameandstate)));
            holder.icon = (ImageView) view.findViewById(R.id.viewedimage);
            holder.statusTxt = ((TextView) (view.findViewById(R.id.statusText)));
            holder.jobTitle = ((TextView) (view.findViewById(R.id.jobTitle)));
            view.findViewById(R.id.radioButton1).setVisibility(View.GONE);

            holder.statusTxt.setTypeface(StaticData.typeface_regular);
            holder.text.setTypeface(StaticData.typeface_bold);
            holder.nophoto_label.setTypeface(StaticData.typeface_bold);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.jobTitle.setTypeface(StaticData.typeface_italic);

            view.setTag(holder);

            try {
                final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox1);


                if (mPeoples.get(position).isMobileUser()) {
                    Drawable d = getResources().getDrawable(R.drawable.device);
                    d.setBounds(0, 0, d.getIntrinsicWidth(),
                            d.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

                    String personName = mPeoples.get(position).getPersonName() + "   ";
                    SpannableString ss = new SpannableString(personName);
                    ss.setSpan(span, ss.length() - 2, ss.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.text.setText(ss);
                } else {
                    holder.text.setText(mPeoples.get(position).getPersonName());

                }


                if (mPeoples.get(position).getCompanyName() != null
                        && mPeoples.get(position).getCompanyName().trim().length() > 0) {
                    holder.number.setText(mPeoples.get(position).getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }

                if (mPeoples.get(position).getJobTitle() != null &&
                        mPeoples.get(position).getJobTitle().trim().length() > 0) {
                    holder.jobTitle.setText(mPeoples.get(position).getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobTitle.setVisibility(View.GONE);
                }
                if (mPeoples.get(position).getPhotoGuid().trim().length() > 0) {
                    Picasso.with(getActivity()).load(mPeoples.get(position).getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);

                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(mPeoples.get(position).getPhotoGUIDText());
                }

                // As in the other adapter, the user's own row has no checkbox, and its plain-text
                // name replaces any device-icon span.
                if (mPeoples.get(position).getPersonId()
                        .equals((UservaluesModel.getLoginUserValues().getUserId()))) {
                    checkbox.setVisibility(View.GONE);

                    holder.text.setText(mPeoples.get(position).getPersonName()
                            + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
                    holder.statusTxt.setVisibility(View.GONE);

                } else {
                    // The same build-type rule applies as in Viewadapter; after that, existing
                    // requested or received meetings hide the checkbox, whatever the meeting type.
                    if (BuildConfig.BUILDTYPE != BuildType.CNSSummit &&
                            (mPeoples.get(position).getCanReceiveMeetingRequest().equals("false") ||
                                    mPeoples.get(position).getCanRequestMeetingParticipationSetting().equals("false"))) {
                        checkbox.setVisibility(View.GONE);
                        holder.statusTxt.setText(Html.fromHtml("<font color=#cc0029>" +
                                StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee) +
                                "</font>"));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else if (mPeoples.get(position).getRequestedCount() > 0) {
                        checkbox.setVisibility(View.GONE);
                        holder.statusTxt.setText(Html.fromHtml("<font color=#cc0029>" +
                                StringsModel.getStrings().optString(StringsModel.alert_already_req_meeting) +
                                "</font>"));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else if (mPeoples.get(position).getReceivedCount() > 0) {
                        checkbox.setVisibility(View.GONE);
                        holder.statusTxt.setText(Html.fromHtml("<font color=#cc0029>" +
                                StringsModel.getStrings().optString(StringsModel.alert_already_received_meeting) +
                                "</font>"));
                        holder.statusTxt.setVisibility(View.VISIBLE);
                    } else {
                        checkbox.setVisibility(View.VISIBLE);
                        holder.statusTxt.setVisibility(View.GONE);
                    }
                }

                // As in Viewadapter, the tick is drawn from the shared map and not from the
                // CheckBox's checked state.
                if (mSelected.size() > 0) {
                    if (mSelected.get(mPeoples.get(position)
                            .getPersonId()).equals(true)) {
                        checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                    } else {
                        checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                    }
                } else {
                    checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                }

                // Both the checkbox and the row tap use the after-hours toggle, which has no count
                // cap.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPersonAddedorRemovedForAfterhours(position)) {
                            checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                        } else {
                            checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
                            if (checkBox != null) {
                                if (checkBox.getVisibility() == View.VISIBLE) {
                                    if (isPersonAddedorRemovedForAfterhours(position)) {
                                        checkBox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                                    } else {
                                        checkBox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(),
                                    mPeoples.get(position)
                                            .getPersonId(), mPeoples.get(position).getCompanyId(), 14, null, false);
                        } else {
                            Utils.showToast(
                                    getActivity(),
                                    StringsModel.getStrings().optString(
                                            StringsModel.network_alert_message));
                        }

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        class ViewHolder {
            TextView text;
            TextView number, nophoto_label;
            ImageView icon;
            TextView statusTxt, jobTitle;
        }
    }

    /**
     * Nothing happens on a scroll state change; all paging is decided in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Runs on every scroll event, so the checks below must stay cheap and must not start a request
     * while one is already loading.
     */
    @Override
    public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Load the next page of 15 once the end of the list is reached and more results remain
        if (view.getAdapter() != null
                && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
            // A next page is requested only when the loaded row count equals lastindex, the server
            // total is larger, and no request is in flight. For example, with 15 rows and a total
            // of 40, the window becomes 16..30 and listPosition becomes 14. If a page comes back
            // short, the row count no longer equals lastindex, so paging stops.
            if ((lastindex == totalItemCount)
                    && check_propertyCount > lastindex) {
                if (scrollList) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        firstindex = lastindex + 1;
                        lastindex = lastindex + 15;
                        listPosition = firstindex - 2;
                        getPeople(false);
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            }
        }
    }
}
