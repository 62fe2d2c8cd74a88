package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.MeetingActions;
import com.alrira.dialog.MeetingParticipantsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that lists the signed-in user's meetings for one status (a "type") at a time. From here
 * the user can filter by keyword, request a new meeting, act on a meeting, print the confirmed
 * list and export it to the device calendar. Several fields are static, so the selected status,
 * keyword, list and clicked position outlive one instance of the screen. clearAllvalues resets all
 * of them except selectedType.
 */
public class MyMeetingsActivity extends BaseActivity {

    /**
     * tabsDispalyNames and tabsTypes are parallel lists. Index i holds the label shown in the
     * filter dialog and the status sent to the server for the same tab. loadMeetingTypes only ever
     * appends to both together.
     */
    private ArrayList<String> tabsDispalyNames;
    private ArrayList<String> tabsTypes;
    /**
     * loadMeetingTypes adds one entry per server row, including rows whose status is not
     * recognised. Its indices therefore follow the server rows, not tabsTypes.
     */
    private ArrayList<Integer> tabsCounts;
    private ListView lv;
    private TextView ftValueView;
    /**
     * Status of the tab being shown. It is null until the first types response is handled; after
     * that it holds one of the constants below, taken from tabsTypes. It is kept across instances
     * so the same tab reopens.
     */
    public static String selectedType;
    /**
     * Position in meetingList of the row last clicked or opened in the options dialog; -1 means
     * none. The calendar permission callback reads it to find which meeting gets a reminder.
     */
    public static int listClickPosition = -1;
    /**
     * Sent as the "status" query value. The count service labels this status "Awaiting
     * Confirmation" with a space, and loadMeetingTypes maps that label to this constant.
     */
    public static final String AWAITING_MEETINGS = "AwaitingConfirmation";
    public static final String ALL_MEETINGS = "All";
    public static final String REQUESTED_MEETINGS = "Requested";
    public static final String CONFIRMED_MEETINGS = "Confirmed";
    public static final String DECLINED_MEETINGS = "Declined";
    public static final String CANCELLED_MEETINGS = "Cancelled";
    public static final String TRANSFFERED_MEETINGS = "Transferred";
    public static MeetingViewadapter viewadapter;
    public static ConfirmedMeetingsAdapter confMeetingsAdapter;
    /**
     * Shared by both adapters and by the permission callback, which all index it by list position.
     * It is cleared and refilled on every load, so a position is only valid for the adapter
     * created by the same load.
     */
    public static ArrayList<MeetingBO> meetingList = new ArrayList<MeetingBO>();
    private ImageView search_close;
    private EditText adv;
    /**
     * Keyword applied to the last request, not the text currently in the box. It is "" when no
     * filter is active and survives the screen being recreated.
     */
    private static String advKeyword = "";
    public static boolean isFromGamification = false;
    /**
     * Launch source taken from the "launchFor" extra. onBackPressed resets it to "" after handling
     * "pushAlerts", so a later visit is not treated as opened from a push.
     */
    private static String comingFrom = "";
    /**
     * Whether the meeting in the open options dialog already has a reminder. It is set when the
     * dialog opens and read later by callAddOrRemoveReminder to choose between removing and
     * adding.
     */
    private boolean isReminderAdded;
    private boolean isCalendarPermissionEnabled;
    /**
     * Request codes that tell onRequestPermissionsResult whether to continue with a reminder or
     * with a calendar export after the permission prompt.
     */
    private final int PERMI_CAL_ADDCALENDAR = 131;
    private final int PERMI_EXPORT_CAL = 141;
    private ArrayList<Integer> indexs = new ArrayList<Integer>();
    private WebView printWebView;

    /**
     * Tab lists start empty and are filled only by loadMeetingTypes.
     */
    public MyMeetingsActivity() {
        tabsDispalyNames = new ArrayList<String>();
        tabsTypes = new ArrayList<String>();
        tabsCounts = new ArrayList<Integer>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Every view below is looked up after this call, which receives the mymeetings layout.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.mymeetings);
            // Tab id 2 is this screen's menu entry. When it is configured, its display name is
            // used for tracking and as the title; otherwise the localized meetings title is used.
            String tabName = Utils.getTabDPNameById(2);
            if (tabName != null) {
                TrackDetails.tabName = tabName;
                Utils.CURRENT_MENU = Utils
                        .checkTabExistsById(2);
            } else {
                TrackDetails.tabName = StringsModel.getStrings().optString(
                        StringsModel.meetings_title);
            }

            // A gamification payload passed in by the launcher is shown only when the extra is
            // present and not blank.
            if (getIntent().getExtras() != null
                    && getIntent().getExtras().getString("gameData") != null
                    && getIntent().getExtras().getString("gameData").trim()
                    .length() > 0) {
                Utils.showGamificationAlert(this, getIntent().getExtras()
                        .getString("gameData"));
            }

            comingFrom = getIntent().getStringExtra("launchFor");
            new TrackDetails(this, "Meetings");
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(
                    StringsModel.nodatafound));
            lv = (ListView) findViewById(R.id.list);
            TextView availTxt = (TextView) findViewById(R.id.availText);
            availTxt.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));
            availTxt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
                        startActivity(new Intent(MyMeetingsActivity.this, MeetingAvailabillity.class));
                }
            });
            if (tabName != null) {
                setTitle(tabName);
            } else {
                setTitle(StringsModel.getStrings().optString(
                        StringsModel.meetings_title));
            }

            // No list request is made here directly. The types response resolves selectedType and
            // then calls loadMeetings.
            loadMeetingTypes();
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);

            TextView ftBtn = (TextView) findViewById(R.id.ft_text);
            ftBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.f_t_meetings, 0);
            ftBtn.setText(StringsModel.getValue(StringsModel.filter));
            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);
            adv = (EditText) findViewById(R.id.searchkeyword);
            search_close = (ImageView) findViewById(R.id.searchclose);
            // The filter dialog receives the current label and the display-name list. The index it
            // returns is used for both parallel lists.
            findViewById(R.id.typeLayout).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            new TypesDialog(MyMeetingsActivity.this,
                                    ftValueView.getText().toString(), tabsDispalyNames,
                                    new TypesDialog.SelTypeListener() {
                                        @Override
                                        public void selectedPos(int position) {
                                            selectedType = tabsTypes
                                                    .get(position);
                                            ftValueView
                                                    .setText(tabsDispalyNames.get(position));
                                            // Switching status drops the old rows and the keyword,
                                            // so the new tab always starts unfiltered. The box
                                            // goes back to the arrow icon and the clear button is
                                            // hidden.
                                            meetingList.clear();
                                            advKeyword = "";
                                            adv.setText("");
                                            adv.setCompoundDrawablesWithIntrinsicBounds(
                                                    0, 0, R.drawable.arrow, 0);
                                            search_close
                                                    .setVisibility(View.GONE);
                                            loadMeetings();
                                        }
                                    }).show();
                        }
                    });
            // advKeyword is static, so a keyword applied before the screen was recreated is put
            // back into the box with the clear button. This keeps the box in line with the filter
            // loadMeetings will send.
            if (advKeyword != null && advKeyword.trim().length() > 0) {
                adv.setText(advKeyword);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
            }
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setHint(StringsModel.getStrings().optString(
                    StringsModel.hint_search_by_name_company));
            adv.setTypeface(StaticData.typeface_italic);
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    ((InputMethodManager) getSystemService("input_method"))
                            .hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    // Only these action ids start a search; typing alone never does. The keyboard
                    // is hidden for every action, handled or not.
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                        case EditorInfo.IME_ACTION_UNSPECIFIED:
                        case EditorInfo.IME_FLAG_NO_ENTER_ACTION:
                            // The text is trimmed before storing, so input of only spaces searches
                            // with an empty keyword.
                            advKeyword = adv.getText().toString().trim();
                            loadMeetings();
                            return true;
                    }
                    return false;
                }
            });
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Only swaps the arrow icon for the clear button while the box has non-blank
                    // text. It does not touch advKeyword or reload.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    // Reloads only when a keyword had actually been applied. Clearing text that
                    // was typed but never searched makes no request.
                    if (advKeyword.trim().length() > 0) {
                        advKeyword = "";
                        loadMeetings();
                    }
                }
            });
            Button requestMeetingButton = (Button) findViewById(R.id.requestBtn);
            requestMeetingButton.setText(StringsModel.getStrings().optString(
                    StringsModel.send_req));
            // Outside the CNSSummit build, the button and its divider are hidden only when the
            // restrict alert is "na" and the user cannot request meetings. In every other case the
            // button stays, and the click handler shows the restriction text instead.
            if (BuildConfig.BUILDTYPE != BuildType.CNSSummit) {
                if (UservaluesModel.getAppSettings()
                        .getMeetingRestrictAlert().equalsIgnoreCase("na")
                        && UservaluesModel.getLoginUserValues()
                        .getCanRequestMeeting().equalsIgnoreCase("false")) {
                    requestMeetingButton.setVisibility(View.GONE);
                    findViewById(R.id.requestBtn_divider).setVisibility(
                            View.GONE);
                }
            }
            requestMeetingButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!Utils.checkProfileVisibility(MyMeetingsActivity.this)) {
                        // The start, end and server times are parsed with this pattern first and
                        // then cut down to the calendar day below. The checks therefore compare
                        // days and ignore the time of day.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
                        Date mtgStartDate = null, mtgEndDate = null, servernerDate = null;
                        try {
                            mtgStartDate = dateFormat.parse(UservaluesModel
                                    .getLoginUserValues().getMeetingStartDate()
                                    .trim());
                            mtgEndDate = dateFormat.parse(UservaluesModel
                                    .getLoginUserValues().getEndDate().trim());
                            servernerDate = dateFormat.parse(UservaluesModel
                                    .getLoginUserValues().getServerDateTime()
                                    .trim());
                            // Compare by day only
                            dateFormat = new SimpleDateFormat("MM-dd-yyyy",
                                    Locale.getDefault());
                            // Formatting to "MM-dd-yyyy" and parsing back gives midnight of the
                            // same day. A server time late on the start day then compares equal to
                            // the start day.
                            mtgStartDate = dateFormat.parse(dateFormat
                                    .format(mtgStartDate));
                            mtgEndDate = dateFormat.parse(dateFormat
                                    .format(mtgEndDate));
                            servernerDate = dateFormat.parse(dateFormat
                                    .format(servernerDate));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Date.compareTo yields -1, 0 or 1. A start day after today means requests
                        // are not open yet, and the alert shows the start day in the conference's
                        // date format.
                        if (mtgStartDate.compareTo(servernerDate) == 1) {
                            Utils.showAlertDialog(
                                    MyMeetingsActivity.this,
                                    StringsModel.getStrings().optString(
                                            StringsModel.featur_open)
                                            + " "
                                            + (new SimpleDateFormat(
                                            UservaluesModel
                                                    .getAppSettings()
                                                    .getDateFormat(),
                                            Locale.getDefault()))
                                            .format(mtgStartDate));
                        } else if (mtgStartDate
                                .compareTo(servernerDate) == -1
                                && mtgEndDate.compareTo(servernerDate) == -1) {
                            // Here both the start and end day lie before today, so the request
                            // window has closed. In every other case today falls inside the window
                            // and the checks below run.
                            Utils.showAlertDialog(MyMeetingsActivity.this,
                                    StringsModel.getStrings().optString(
                                            StringsModel.feature_ended));
                        } else {
                            // In the CNSSummit build only premium users may request. Others see
                            // the build's own meeting alert and nothing else runs.
                            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                                if (!UservaluesModel.getLoginUserValues()
                                        .isCNSPremiumUser()) {
                                    Utils.showAlertDialog(MyMeetingsActivity.this,
                                            UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                                    return;
                                }
                            }
                            // The flag is a string compared with "True" ignoring case. Any other
                            // value, including null, shows the conference's restriction alert.
                            if (UservaluesModel.getLoginUserValues()
                                    .getCanRequestMeeting() != null
                                    && UservaluesModel.getLoginUserValues()
                                    .getCanRequestMeeting()
                                    .equalsIgnoreCase("True")) {
                                // With restrictions on, the server decides first; without them the
                                // request flow starts at once.
                                if (UservaluesModel.getAppSettings()
                                        .isRestrictMeeting()) {
                                    if (NetworkCheck
                                            .CheckNetwork(getApplicationContext())) {
                                        LoginMethods
                                                .callCheckMeetingAndMessageRestrictions(
                                                        MyMeetingsActivity.this,
                                                        "Meeting", "0", "0",
                                                        new AsyncDoneListener() {
                                                            @Override
                                                            public void onComplete(
                                                                    String response) {
                                                                // A non-blank reply means the user is blocked and
                                                                // the reply is the reason. A blank reply means the
                                                                // request may go ahead.
                                                                if (response.trim().length() > 0) {
                                                                    // This exact server sentence is replaced by the
                                                                    // localized limit message. Any other reason is shown
                                                                    // as the server sent it.
                                                                    if (response
                                                                            .equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                                                        Utils.showAlertDialog(
                                                                                MyMeetingsActivity.this,
                                                                                StringsModel
                                                                                        .getStrings()
                                                                                        .optString(
                                                                                                StringsModel.note_meeting_invitation_limit_reached));
                                                                    } else {
                                                                        Utils.showAlertDialog(
                                                                                MyMeetingsActivity.this,
                                                                                response);
                                                                    }
                                                                } else {
                                                                    checkAndShowMeetingTypeAlert();
                                                                }
                                                            }
                                                        });
                                    } else {
                                        Utils.showNetworkOfFAlert(MyMeetingsActivity.this);
                                    }
                                } else {
                                    checkAndShowMeetingTypeAlert();
                                }
                            } else {
                                Utils.showAlertDialog(
                                        MyMeetingsActivity.this,
                                        UservaluesModel.getAppSettings()
                                                .getMeetingRestrictAlert());
                            }
                        }
                    } else {
                        return;
                    }
                }
            });

            Button printBtn = (Button) findViewById(R.id.printView);
            printBtn.setText(StringsModel.getStrings().optString(
                    StringsModel.print_meetings));
            printBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Printing is offered only on the Confirmed tab. The server request also asks
                    // only for confirmed meetings, whatever keyword is applied.
                    if (CONFIRMED_MEETINGS.equalsIgnoreCase(selectedType)) {
                        // KitKat is the first level with PrintManager and
                        // WebView.createPrintDocumentAdapter, which print() and createPrintJob()
                        // use.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            // Checks the rows loaded on this screen, so a keyword that filtered
                            // out every meeting also blocks printing.
                            if (meetingList.size() > 0) {
                                MyAlertUtils.showConfirmationAlert(MyMeetingsActivity.this,
                                        StringsModel.getStrings().optString(
                                                StringsModel.prompt_print_meetings), null, null, 0, new MyAlertListener() {

                                            @Override
                                            public void posBtnClicked() {
                                                if (NetworkCheck.CheckNetwork(MyMeetingsActivity.this)) {
                                                    callPrintMeetings();
                                                } else {
                                                    Utils.showNetworkOfFAlert(MyMeetingsActivity.this);
                                                }
                                            }

                                            @Override
                                            public void negBtnClicked() {
                                            }
                                        });

                            } else {
                                Utils.showAlertDialog(
                                        MyMeetingsActivity.this,
                                        StringsModel.getStrings().optString(
                                                StringsModel.alert_no_meetings_to_print));
                            }

                        } else {
                            Utils.showAlertDialog(
                                    MyMeetingsActivity.this,
                                    StringsModel.getStrings().optString(
                                            StringsModel.not_support_print));
                        }
                    } else {
                        Utils.showAlertDialog(
                                MyMeetingsActivity.this,
                                StringsModel.getValue((StringsModel.alert_print_only_confirmed_meetings)));
                    }
                }
            });

            Button exportCalBtn = (Button) findViewById(R.id.exportCalView);
            exportCalBtn.setText(StringsModel.getStrings().optString(StringsModel.export_cal));
            exportCalBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Export only runs on the Confirmed tab, where meetingList holds the confirmed
                    // meetings that callSyncDeviceCalendar passes on.
                    if (CONFIRMED_MEETINGS.equalsIgnoreCase(selectedType)) {
                        // From Marshmallow on, calendar access is a runtime permission.
                        // checkCalendarPermissionEnabled either exports at once or lets
                        // onRequestPermissionsResult continue. Earlier versions grant the
                        // permission at install time.
                        if (Utils.hasMarshmallow()) {
                            try {
                                checkCalendarPermissionEnabled(PERMI_EXPORT_CAL);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            callSyncDeviceCalendar();
                        }
                    } else {
                        Utils.showAlertDialog(MyMeetingsActivity.this, StringsModel.getValue(StringsModel.alert_export_only_confirmed_meetings));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new meeting request. When after-hours meetings are allowed, the user first picks a
     * category. Otherwise the quick setup opens directly for a meeting during hours.
     */
    void checkAndShowMeetingTypeAlert() {
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null
                && UservaluesModel.getLoginUserValues().getAllowAfterHours()
                .equalsIgnoreCase("true")) {
            new MeetingCategoryOptions(MyMeetingsActivity.this, "meetings", "0")
                    .show();
        } else {
            // QuickMeetingSetupDialog and AdvancedSearchDialog keep their inputs in static fields.
            // They are set, and the previous selection and search cleared, before each launch so
            // the last request's choices do not reappear.
            QuickMeetingSetupDialog.cmgfrm = "meetings";
            QuickMeetingSetupDialog.meetingType = "during";
            QuickMeetingSetupDialog.companyId = "0";
            QuickMeetingSetupDialog.BaseComingFrom = "meetings";
            QuickMeetingSetupDialog.mSelected.clear();
            AdvancedSearchDialog.clearStaticData();
            startActivity(new Intent(getApplicationContext(),
                    QuickMeetingSetupDialog.class));
        }
    }

    /**
     * Syncs whatever is in meetingList, and callers only reach this from the Confirmed tab. An
     * empty list shows an alert and touches no calendar.
     */
    void callSyncDeviceCalendar() {
        if (meetingList.size() > 0) {
            new AddOrRemoveCalUtils(this).syncConfirmedMeetings(meetingList);
        } else {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_no_meetings_to_sync));
        }
    }

    /**
     * Returns the index in tabsTypes whose status matches type ignoring case, or 0 when none
     * matches. A null type also yields 0, which is how the first tab is chosen on a first visit.
     */
    int getTabPositionByType(String type) {
        int pos = 0;
        for (int i = 0; i < tabsTypes.size(); i++) {
            if (tabsTypes.get(i).equalsIgnoreCase(type)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Fetches the meetings for selectedType and advKeyword, rebuilds meetingList and a new
     * adapter, and sets the empty-state text. selectedType must be set first, because the adapters
     * and the empty-state text compare it.
     */
    void loadMeetings() {
        Utils.showProgessBar(this, true);
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            try {
                // The list is cleared before the request, so rows from the previous tab or keyword
                // are dropped whatever the reply is.
                meetingList.clear();
                if (lv.getAdapter() != null) {
                    ((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
                }
                // Uri.Builder encodes the values. With no scheme or path, its string form is just
                // "?conferenceId=..&personId=..&status=..&keyword=..", which is appended to the
                // endpoint. An empty keyword is still sent, as "keyword=".
                Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("conferenceId", UservaluesModel
                        .getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("personId", UservaluesModel
                        .getLoginUserValues().getUserId());
                builder.appendQueryParameter("status", selectedType);
                builder.appendQueryParameter("keyword", advKeyword);
                RESTServiceCall.callGETMethod(this,
                        "Meeting/GetAllMeetingsByUser" + builder.toString(),
                        null, new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String errorMsg,
                                                   JSONObject response) {
                                Utils.showProgessBar(MyMeetingsActivity.this, false);
                                // A non-blank error is shown as an alert and the list stays empty.
                                // The empty-state block below still runs.
                                if (errorMsg != null
                                        && errorMsg.trim().length() > 0) {
                                    Utils.showAlertDialog(MyMeetingsActivity.this,
                                            errorMsg);
                                } else if (response != null
                                        && response.optJSONObject("ResultData") != null) {
                                    JSONArray data = response.optJSONObject(
                                            "ResultData").optJSONArray(
                                            "Data");
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject jsonObject = data
                                                    .optJSONObject(i);
                                            if (jsonObject != null) {
                                                MeetingBO bo = new MeetingBO();
                                                bo.setMeetingId(jsonObject
                                                        .optString("MeetingId"));
                                                bo.setOrganizerId(jsonObject
                                                        .optString("OrganizerId"));
                                                bo.setSubject(jsonObject
                                                        .optString("Subject")
                                                        .trim());
                                                bo.setDesc(jsonObject
                                                        .optString("Description")
                                                        .trim());
                                                // The person's name and company are stored both as
                                                // organizer fields and as the name and orgName the
                                                // rows display.
                                                bo.setOrganizerName(jsonObject
                                                        .optString("Name"));
                                                bo.setOrganizerCompanyName(jsonObject
                                                        .optString("Company"));
                                                bo.setCategory(jsonObject
                                                        .optString("MeetingCategory"));
                                                bo.setSlot(jsonObject
                                                        .optString("SlotTime"));
                                                bo.setPrefferdMeetingPoint(jsonObject
                                                        .optString("PreferredMeetingPoint"));
                                                bo.setIsgroupmeeting(jsonObject
                                                        .optBoolean("IsGroupMeeting",
                                                                false));
                                                bo.setParticipantsCount(jsonObject
                                                        .optString("ParticipantsCount"));
                                                bo.setCommentsCount(jsonObject
                                                        .optString("CommentsCount"));

                                                bo.setName(jsonObject
                                                        .optString("Name"));
                                                // org.json's optString turns a JSON null into the
                                                // text "null", so these nullable fields are checked
                                                // with isNull and mapped to "" first. Rows test
                                                // orgName for "" to decide whether to show a
                                                // company.
                                                bo.setOrgName(jsonObject
                                                        .isNull("Company") ? ""
                                                        : jsonObject
                                                        .optString("Company"));
                                                bo.setImgUrl(jsonObject
                                                        .optString("Photo"));
                                                bo.setPhotoTxt(jsonObject
                                                        .optString("PhotoText"));
                                                bo.setInvitationId(jsonObject
                                                        .optString("InvitationId"));
                                                bo.setDsplyTimeLabel(jsonObject
                                                        .optString("DisplayTimeLabel"));

                                                bo.setDisplayMeetingDate(jsonObject
                                                        .optString("DisplayMeetingDate"));

                                                bo.setDuration(jsonObject
                                                        .optInt("MeetingDuration"));
                                                bo.setPersonProfile(jsonObject
                                                        .isNull("PersonProfile") ? ""
                                                        : jsonObject
                                                        .optString("PersonProfile"));
                                                bo.setCompanyProfile(jsonObject
                                                        .isNull("CompanyProfile") ? ""
                                                        : jsonObject
                                                        .optString("CompanyProfile"));
                                                bo.setLocation(jsonObject
                                                        .optString("Location"));
                                                // On the Requested tab the row's status is forced to
                                                // Requested, because showOptionsDialog chooses
                                                // actions by this status rather than by the tab.
                                                if (selectedType
                                                        .equalsIgnoreCase(REQUESTED_MEETINGS)) {
                                                    bo.setmStatus(REQUESTED_MEETINGS);
                                                } else {
                                                    bo.setmStatus(jsonObject
                                                            .optString("MeetingStatus"));
                                                }
                                                bo.setDate(jsonObject
                                                        .optString("MeetingDate"));
                                                // Built from the name and orgName set above, so
                                                // those must be set first.
                                                bo.setEventTitle("You have confirmed meeting with "
                                                        + bo.getName()
                                                        + " ("
                                                        + bo.getOrgName()
                                                        + ")");
                                                bo.setConvertedDate(MyDateUtils
                                                        .changeDateFormatToMeetingDate(jsonObject
                                                                .optString("MeetingDate")));
                                                // Invitations are attached only when the array is
                                                // present. Null entries inside it are skipped, so
                                                // list positions can differ from the JSON indices.
                                                JSONArray meetingInvitation = jsonObject
                                                        .optJSONArray("MeetingInvitations");
                                                if (meetingInvitation != null) {
                                                    ArrayList<MeetingInvitationBO> invitationsList = new ArrayList<MeetingInvitationBO>();
                                                    for (int j = 0; j < meetingInvitation
                                                            .length(); j++) {
                                                        JSONObject invitationJsonObj = meetingInvitation
                                                                .optJSONObject(j);
                                                        if (invitationJsonObj != null) {
                                                            MeetingInvitationBO invitationBO = new MeetingInvitationBO();
                                                            invitationBO.setmInvitationId(invitationJsonObj
                                                                    .optString("MeetingInvitationId"));
                                                            invitationBO.setMeetingId(invitationJsonObj
                                                                    .optString("MeetingId"));
                                                            invitationBO.setParticipantId(invitationJsonObj
                                                                    .optString("ParticipantId"));
                                                            invitationBO.setMeetingCategory(invitationJsonObj
                                                                    .optString("MeetingCategory"));
                                                            invitationBO.setPhotoGuid(invitationJsonObj
                                                                    .optString("PhotoGuid"));
                                                            invitationBO.setStatus(invitationJsonObj
                                                                    .optString("Status"));
                                                            invitationBO.setParticipantName(invitationJsonObj
                                                                    .optString("ParticipantName"));
                                                            invitationBO.setOrganizerId(invitationJsonObj
                                                                    .optString("OrganizerId"));
                                                            invitationBO.setCompanyName(invitationJsonObj
                                                                    .optString("CompanyName"));
                                                            invitationBO.setjTitle(invitationJsonObj
                                                                    .optString("JobTitle"));
                                                            invitationBO.setEmail(invitationJsonObj
                                                                    .optString("Email"));

                                                            invitationBO.setPhotoGuidText(invitationJsonObj
                                                                    .optString("PhotoGuidText"));

                                                            invitationBO.setMeetingNotifyStatus(invitationJsonObj.optString("MeetingNotifyStatus"));
                                                            invitationsList
                                                                    .add(invitationBO);
                                                        }
                                                    }
                                                    bo.setInvitationsList(invitationsList);
                                                }
                                                meetingList.add(bo);
                                            }
                                        }
                                    }
                                    // A new adapter is created on every load.
                                    // ConfirmedMeetingsAdapter computes its date headers once in
                                    // its constructor, and setAdapter drops recycled rows whose
                                    // button labels were fixed for the old tab. The exact equals
                                    // works because selectedType always comes from the constants.
                                    if (selectedType
                                            .equals(CONFIRMED_MEETINGS)) {
                                        confMeetingsAdapter = new ConfirmedMeetingsAdapter(
                                                MyMeetingsActivity.this);
                                        lv.setAdapter(confMeetingsAdapter);
                                    } else {
                                        viewadapter = new MeetingViewadapter(
                                                MyMeetingsActivity.this);
                                        lv.setAdapter(viewadapter);
                                    }
                                }
                                // This block runs for error replies too, so a failed load shows
                                // the empty state.
                                if (meetingList.size() > 0) {
                                    findViewById(R.id.nodataLayout)
                                            .setVisibility(View.GONE);
                                } else {
                                    findViewById(R.id.nodataLayout)
                                            .setVisibility(View.VISIBLE);
                                    // With a keyword applied, the generic no-result text is shown
                                    // without a tip, because the filter caused the empty list
                                    // rather than the status.
                                    if (advKeyword.length() > 0) {
                                        findViewById(R.id.layout_tip)
                                                .setVisibility(View.GONE);
                                        ((TextView) (findViewById(R.id.nodataTextView)))
                                                .setText(StringsModel
                                                        .getStrings()
                                                        .optString(
                                                                StringsModel.no_data_found));
                                    } else {
                                        ((TextView) (findViewById(R.id.tipTxt)))
                                                .setText(StringsModel
                                                        .getStrings()
                                                        .optString(
                                                                StringsModel.tip));
                                        // Awaiting, Confirmed and Requested each get their own
                                        // empty text and a tip. Declined, Cancelled and
                                        // Transferred get their own text, but the tip is hidden.
                                        if (selectedType != null) {
                                            if (selectedType
                                                    .equalsIgnoreCase(AWAITING_MEETINGS)) {
                                                ((TextView) findViewById(R.id.nodataTextView))
                                                        .setText(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.nodata_text_awaiting_meetings));
                                                ((TextView) findViewById(R.id.tipTextView))
                                                        .setText(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.tip_awaiting_meetings));
                                                findViewById(
                                                        R.id.layout_tip)
                                                        .setVisibility(
                                                                View.VISIBLE);
                                            } else if (selectedType
                                                    .equalsIgnoreCase(CONFIRMED_MEETINGS)) {
                                                ((TextView) findViewById(R.id.nodataTextView))
                                                        .setText(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.nodata_text_confirmed_meetings));
                                                ((TextView) findViewById(R.id.tipTextView))
                                                        .setText(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.tip_confirmed_meetings));
                                                findViewById(
                                                        R.id.layout_tip)
                                                        .setVisibility(
                                                                View.VISIBLE);
                                            } else if (selectedType
                                                    .equalsIgnoreCase(REQUESTED_MEETINGS)) {
                                                ((TextView) findViewById(R.id.nodataTextView))
                                                        .setText(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.nodata_text_requested_meetings));
                                                ((TextView) findViewById(R.id.tipTextView))
                                                        .setText(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.tip_requested_meetings));
                                                findViewById(
                                                        R.id.layout_tip)
                                                        .setVisibility(
                                                                View.VISIBLE);
                                            } else {
                                                findViewById(R.id.layout_tip)
                                                        .setVisibility(
                                                                View.GONE);
                                                if (selectedType
                                                        .equalsIgnoreCase(DECLINED_MEETINGS)) {
                                                    ((TextView) findViewById(R.id.nodataTextView))
                                                            .setText(StringsModel
                                                                    .getStrings()
                                                                    .optString(
                                                                            StringsModel.nodata_text_declined_meetings));
                                                } else if (selectedType
                                                        .equalsIgnoreCase(CANCELLED_MEETINGS)) {
                                                    ((TextView) findViewById(R.id.nodataTextView))
                                                            .setText(StringsModel
                                                                    .getStrings()
                                                                    .optString(
                                                                            StringsModel.nodata_text_cancelled_meetings));
                                                } else if (selectedType
                                                        .equalsIgnoreCase(TRANSFFERED_MEETINGS)) {
                                                    ((TextView) findViewById(R.id.nodataTextView))
                                                            .setText(StringsModel
                                                                    .getStrings()
                                                                    .optString(
                                                                            StringsModel.nodata_text_transferred_meetings));
                                                }
                                            }
                                        } else {
                                            ((TextView) findViewById(R.id.nodataTextView))
                                                    .setText(StringsModel
                                                            .getStrings()
                                                            .optString(
                                                                    StringsModel.nodatafound));
                                        }
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Loads the per-status counts and rebuilds the three tab lists. It keeps the current tab if it
     * is still offered, else the first, and then loads that tab's meetings. Every meeting action
     * reloads through here, so counts and list refresh together.
     */
    private void loadMeetingTypes() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.showProgessBar(this, true);
            RESTServiceCall.callGETMethod(this, "Meeting/GetMeetingCount?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject response) {
                    try {
                        Utils.showProgessBar(MyMeetingsActivity.this, false);
                        // All three lists are cleared before parsing, so an error reply leaves
                        // them empty.
                        tabsDispalyNames.clear();
                        tabsTypes.clear();
                        tabsCounts.clear();
                        if (errorMsg != null && errorMsg.trim().length() > 0) {
                            Utils.showAlertDialog(MyMeetingsActivity.this, errorMsg);
                        } else if (response != null && response.optJSONObject("ResultData") != null) {
                            JSONArray data = response.optJSONObject("ResultData").optJSONArray("Data");
                            if (data != null) {
                                for (int j = 0; j < data.length(); j++) {
                                    if (data.optJSONObject(j) != null) {
                                        tabsCounts.add(data.optJSONObject(j)
                                                .optInt("Count"));
                                        // The count service labels this status "Awaiting
                                        // Confirmation" with a space, unlike the other statuses,
                                        // which match their constants. It is stored as
                                        // AWAITING_MEETINGS. Rows with any other status get no
                                        // tab.
                                        if (data.optJSONObject(j)
                                                .optString("MeetingStatus")
                                                .equalsIgnoreCase(
                                                        "Awaiting Confirmation")) {
                                            // HomeScreen.MeetingsCount takes the awaiting count as
                                            // text. The shared list is redrawn only when both it
                                            // and its adapter are attached.
                                            HomeScreen.MeetingsCount = data
                                                    .optJSONObject(j)
                                                    .optString("Count");
                                            if (baseViewadapter != null
                                                    && baseListView != null
                                                    && baseListView.getAdapter() != null) {
                                                baseViewadapter
                                                        .notifyDataSetChanged();
                                            }
                                            // A count above 0 is appended to the label: 3 gives
                                            // "<awaiting label> (3)", while 0 shows the bare
                                            // label. The same rule applies to every status below.
                                            if (data.optJSONObject(j).optInt(
                                                    "Count") > 0) {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.awaiting_confirm)
                                                                + " ("
                                                                + data.optJSONObject(
                                                                j).optInt("Count")
                                                                + ")");
                                            } else {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.awaiting_confirm));
                                            }
                                            tabsTypes
                                                    .add(AWAITING_MEETINGS);
                                        } else if (data.optJSONObject(j)
                                                .optString("MeetingStatus")
                                                .equalsIgnoreCase(
                                                        REQUESTED_MEETINGS)) {
                                            if (data.optJSONObject(j)
                                                    .optInt("Count") > 0) {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.requested)
                                                                + " ("
                                                                + data.optJSONObject(
                                                                j).optInt("Count")
                                                                + ")");
                                            } else {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.requested));
                                            }
                                            tabsTypes
                                                    .add(REQUESTED_MEETINGS);
                                        } else if (data.optJSONObject(j)
                                                .optString("MeetingStatus")
                                                .equalsIgnoreCase(
                                                        CONFIRMED_MEETINGS)) {
                                            if (data.optJSONObject(j)
                                                    .optInt("Count") > 0) {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.confirmed)
                                                                + " ("
                                                                + data.optJSONObject(
                                                                j).optInt("Count")
                                                                + ")");
                                            } else {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.confirmed));
                                            }
                                            tabsTypes
                                                    .add(CONFIRMED_MEETINGS);
                                        } else if (data.optJSONObject(j)
                                                .optString("MeetingStatus")
                                                .equalsIgnoreCase(
                                                        DECLINED_MEETINGS)) {
                                            if (data.optJSONObject(j)
                                                    .optInt("Count") > 0) {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.declined_meetings)
                                                                + " ("
                                                                + data.optJSONObject(
                                                                j).optInt("Count")
                                                                + ")");
                                            } else {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.declined_meetings));
                                            }
                                            tabsTypes
                                                    .add(DECLINED_MEETINGS);
                                        } else if (data.optJSONObject(j)
                                                .optString("MeetingStatus")
                                                .equalsIgnoreCase(
                                                        CANCELLED_MEETINGS)) {
                                            if (data.optJSONObject(j)
                                                    .optInt("Count") > 0) {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.cancelled)
                                                                + " ("
                                                                + data.optJSONObject(
                                                                j).optInt("Count")
                                                                + ")");
                                            } else {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.cancelled));
                                            }
                                            tabsTypes
                                                    .add(CANCELLED_MEETINGS);
                                        } else if (data.optJSONObject(j)
                                                .optString("MeetingStatus")
                                                .equalsIgnoreCase(
                                                        TRANSFFERED_MEETINGS)) {
                                            if (data.optJSONObject(j)
                                                    .optInt("Count") > 0) {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.transferred)
                                                                + " ("
                                                                + data.optJSONObject(
                                                                j).optInt("Count")
                                                                + ")");
                                            } else {
                                                tabsDispalyNames
                                                        .add(StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.transferred));
                                            }
                                            tabsTypes
                                                    .add(TRANSFFERED_MEETINGS);
                                        }
                                    }
                                }
                                // Keeps the previously shown tab when it is still offered, else
                                // falls back to index 0. On a first visit this is where
                                // selectedType first gets a value. It runs only when Data was
                                // present.
                                int pos = getTabPositionByType(selectedType);
                                selectedType = tabsTypes.get(pos);
                                ftValueView.setText(tabsDispalyNames.get(pos));
                                loadMeetings();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Reloads only when the reply contains "success" in any case. A failed decline leaves the list
     * as it is.
     */
    private void callDeclineMeeting(int position) {
        new MeetingActions(this, meetingList.get(position),
                new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        if (result.toLowerCase(Locale.getDefault()).contains(
                                "success")) {
                            loadMeetingTypes();
                        }
                    }
                }).declineMeeting();
    }

    /**
     * Reloads after every cancel reply, whatever it says.
     */
    private void callCancelMeeting(int position) {
        new MeetingActions(this, meetingList.get(position),
                new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        loadMeetingTypes();
                    }
                }).cancelMeeting();
    }

    /**
     * The reply may carry a gamification payload after the marker "gameData". The text before the
     * marker decides whether to reload; the text after it, when not blank, is shown as a
     * gamification alert. For example, "Success gameData{..}" reloads and then shows "{..}".
     */
    private void callRescheduleMeeting(int positon) {
        new MeetingActions(this, meetingList.get(positon),
                new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        if (result != null) {
                            String[] gData = result.split("gameData");
                            if (gData[0].toLowerCase(Locale.getDefault())
                                    .contains("success")) {
                                loadMeetingTypes();
                            }
                            if (gData.length > 1
                                    && gData[1].trim().length() > 0) {
                                Utils.showGamificationAlert(
                                        MyMeetingsActivity.this, gData[1]);
                            }
                        }
                    }
                }).callrescheduleMeeting();
    }

    /**
     * Uses the same reply format as callRescheduleMeeting.
     */
    private void callAcceptMeeting(int positon) {
        new MeetingActions(this, meetingList.get(positon),
                new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        if (result != null) {
                            String[] gData = result.split("gameData");
                            if (gData[0].toLowerCase(Locale.getDefault())
                                    .contains("success")) {
                                loadMeetingTypes();
                            }
                            if (gData.length > 1
                                    && gData[1].trim().length() > 0) {
                                Utils.showGamificationAlert(
                                        MyMeetingsActivity.this, gData[1]);
                            }
                        }
                    }
                }).acceptMeeting();
    }

    /**
     * Asks the server for an HTML rendering of the confirmed meetings and hands it to print(). The
     * keyword filter is not sent.
     */
    private void callPrintMeetings() {

        Utils.showProgessBar(this, true);

        RESTServiceCall.callGETMethod(this, "Meeting/PrintMeetings?conferenceId="
                        + UservaluesModel.getLoginUserValues().getFkConferenceId()
                        + "&personId=" + UservaluesModel.getLoginUserValues().getUserId()
                        + "&status=Confirmed",
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMsg, JSONObject response) {
                        Utils.showProgessBar(MyMeetingsActivity.this, false);
                        // Unlike the list loads, any non-null error counts as failure here, even a
                        // blank one.
                        if (errorMsg != null) {
                            Utils.showAlertDialog(MyMeetingsActivity.this,
                                    errorMsg);
                        } else {
                            // ResultData.Data holds the HTML text. A missing or empty value is
                            // reported as nothing to print.
                            JSONObject data = response.optJSONObject("ResultData");
                            if (data != null
                                    && data.optString("Data").length() > 0) {
                                print(data.optString("Data"));
                            } else {
                                Utils.showAlertDialog(
                                        MyMeetingsActivity.this,
                                        StringsModel.getStrings().optString(
                                                StringsModel.alert_no_meetings_to_print));
                            }
                        }
                    }
                });
    }

    /**
     * Renders the HTML in an off-screen WebView and starts the print job only after loading
     * finishes, because the print adapter prints what the WebView has rendered.
     */
    void print(String printContent) {
        WebView webView = new WebView(this);
        printWebView = webView;
        // The font size comes from resources, so the printout follows the same text size setting
        // as the app.
        final int defaultTextSize = getResources().getInteger(R.integer.text_size);
        webView.getSettings().setDefaultFontSize(defaultTextSize);
        webView.setWebViewClient(new WebViewClient() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets any link load inside this WebView instead of opening
                // another app.
                return false;
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPageFinished(WebView view, String url) {
                createPrintJob(view);
            }
        });

        // There is no base URL, so relative links in the HTML do not resolve to a server.
        webView.loadDataWithBaseURL(null, printContent, "text/HTML", "UTF-8",
                null);
    }

    /**
     * Opens the system print dialog. The default attributes leave paper size and orientation to
     * the user, and the job name is the app name followed by " Meetings".
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void createPrintJob(WebView view) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter();
        String jobName = getResources().getString(R.string.app_name) + " Meetings";
        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }

    /**
     * Back behaviour depends on how the screen was opened. From a push alert it just closes; from
     * gamification it returns there; otherwise the shared first-level handling decides.
     */
    @Override
    public void onBackPressed() {
        if (comingFrom != null && comingFrom.equalsIgnoreCase("pushAlerts")) {
            clearAllvalues();
            comingFrom = "";
            finish();
        } else if (isFromGamification) {
            clearAllvalues();
            // Online, the gamification report is fetched through GamificationMethods. Offline, the
            // gamification screen is reopened, and CLEAR_TOP removes the screens above it.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                GamificationMethods.callGetGamificationReportByPerson(this);
            } else {
                startActivity(new Intent(getApplicationContext(),
                        InAppGamificationActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            // The static state is cleared only when this helper returns true; otherwise the
            // keyword and list are kept.
            if (Utils.onBackPressedFromFirstLevelScreens(this)) {
                clearAllvalues();
            }
        }

    }

    /**
     * Resets the shared list, clicked position and keyword. selectedType is kept so the same tab
     * opens next time.
     */
    public static void clearAllvalues() {
        meetingList.clear();
        listClickPosition = -1;
        advKeyword = "";
    }

    /**
     * Checks only WRITE_CALENDAR but asks for read and write together. When the permission is
     * already granted, it continues at once with the action the request code stands for. Otherwise
     * onRequestPermissionsResult continues it.
     */
    void checkCalendarPermissionEnabled(int requestCode) {
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            } else {
                if (requestCode == PERMI_EXPORT_CAL) {
                    callSyncDeviceCalendar();
                } else if (requestCode == PERMI_CAL_ADDCALENDAR) {
                    reminderBtnClicked(listClickPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the first result is checked, which is WRITE_CALENDAR given the order the permissions
     * are requested in. The reminder path relies on listClickPosition, set when the options dialog
     * opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDCALENDAR: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reminderBtnClicked(listClickPosition);
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CALENDAR);
                }
            }
            break;

            case PERMI_EXPORT_CAL: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callSyncDeviceCalendar();
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CALENDAR);

                }
            }
            break;

        }
    }

    /**
     * Adapter for the Confirmed tab. Rows are grouped under a date header shown on the first row
     * of each DisplayMeetingDate. Rows with the same date must be adjacent in meetingList,
     * otherwise a header repeats.
     */
    public class ConfirmedMeetingsAdapter extends BaseAdapter {

        String separatorValue = "";
        ArrayList<Integer> mSeparator = new ArrayList<Integer>();
        private LayoutInflater mInflater;
        ViewHolder holder;

        /**
         * One separator flag per row is computed here, once. meetingList must not change while
         * this adapter is shown, or flags and rows drift apart.
         */
        public ConfirmedMeetingsAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            // 1 marks the first row of each meeting date, which shows a date header
            for (int i = 0; i < meetingList.size(); i++) {
                // Each row is compared with the previous row's date. For dates A, A, B, A the
                // flags are 1, 0, 1, 1. The first row gets 1 unless its date is "", the starting
                // value.
                if (separatorValue.equals(meetingList.get(i)
                        .getDisplayMeetingDate())) {
                    separatorValue = meetingList.get(i)
                            .getDisplayMeetingDate();
                    mSeparator.add(0);
                } else {
                    separatorValue = meetingList.get(i)
                            .getDisplayMeetingDate();
                    mSeparator.add(1);
                }
            }
        }

        @Override
        public int getCount() {
            return meetingList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; rows read meetingList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Views are inflated once and reused. Every field is set again on each bind, because a
            // recycled row still holds the previous meeting's text and visibility.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.conf_meeting_row, null);
                holder = new ViewHolder();
                holder.nameTxt = (TextView) convertView
                        .findViewById(R.id.inviteename);
                holder.meetingdate = (TextView) convertView
                        .findViewById(R.id.date);
                holder.meetingTime = (TextView) convertView
                        .findViewById(R.id.timeslotactual);
                holder.sgstTxt = (TextView) convertView
                        .findViewById(R.id.starttime);
                holder.meetingwith = (TextView) convertView
                        .findViewById(R.id.meetingwith);
                holder.moreIcon = (ImageView) convertView
                        .findViewById(R.id.more_options);
                holder.location_text = (TextView) convertView
                        .findViewById(R.id.locationtext);
                holder.seeDetails = (TextView) convertView
                        .findViewById(R.id.see_deatils);
                holder.separator = (TextView) convertView
                        .findViewById(R.id.separator);

                holder.nameTxt.setTypeface(StaticData.typeface_regular);
                holder.sgstTxt.setTypeface(StaticData.typeface_regular);
                holder.meetingdate.setTypeface(StaticData.typeface_regular);
                holder.meetingTime.setTypeface(StaticData.typeface_regular);
                holder.meetingwith.setTypeface(StaticData.typeface_regular);
                holder.location_text.setTypeface(StaticData.typeface_regular);
                holder.seeDetails.setTypeface(StaticData.typeface_regular);
                holder.separator.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // orgName is "" when the company was missing or null, and then the comma is left
                // out.
                if (meetingList.get(position).getOrgName().length() > 0) {
                    holder.nameTxt.setText(Utils.convertHTMLTEXT("<b>"
                            + meetingList.get(position).getName()
                            + ",</b> "
                            + meetingList
                            .get(position)
                            .getOrgName()));
                } else {
                    holder.nameTxt.setText(Utils.convertHTMLTEXT("<b>"
                            + meetingList.get(position).getName()
                            + "</b>"));
                }

                // The date is always hidden here, because the separator header carries it.
                holder.meetingdate.setVisibility(View.GONE);
                holder.meetingTime.setText(Utils.convertHTMLTEXT(meetingList
                        .get(position).getSlot()));
                // Shows the start of the slot, the part before the first "-": "10:00 - 10:30"
                // shows "10:00". Slots without "-" are shown whole.
                if (meetingList.get(position).getSlot().contains("-")) {
                    holder.sgstTxt.setText(Utils.convertHTMLTEXT(meetingList
                            .get(position).getSlot().split("-")[0].trim()));
                } else {
                    holder.sgstTxt.setText(Utils.convertHTMLTEXT(meetingList
                            .get(position).getSlot()));
                }
                if (meetingList.get(position).getLocation().trim().length() > 0) {
                    holder.location_text.setText(Utils.convertHTMLTEXT(meetingList
                            .get(position).getLocation()));
                    holder.location_text.setVisibility(View.VISIBLE);
                } else {
                    holder.location_text.setVisibility(View.GONE);
                }
                if (meetingList.get(position).isIsgroupmeeting()) {
                    holder.meetingwith.setVisibility(View.VISIBLE);
                    // When the user organized the meeting, one is subtracted: a ParticipantsCount
                    // of 4 shows 3 to the organizer and 4 to anyone else. A non-numeric count
                    // throws, and the catch below leaves the rest of the row unbound.
                    if (meetingList
                            .get(position)
                            .getOrganizerId()
                            .equalsIgnoreCase(
                                    UservaluesModel.getLoginUserValues()
                                            .getUserId()))
                        holder.meetingwith.setText(String
                                .format(StringsModel
                                        .getValue(StringsModel.with_others),
                                        (Integer.parseInt(meetingList
                                                .get(position)
                                                .getParticipantsCount()) - 1)));
                    else
                        holder.meetingwith
                                .setText(String
                                        .format(StringsModel
                                                        .getValue(StringsModel.with_others),
                                                (Integer.parseInt(meetingList
                                                        .get(position)
                                                        .getParticipantsCount()))));
                    holder.seeDetails.setText(StringsModel
                            .getValue(StringsModel.see_deatils));
                    holder.seeDetails.setVisibility(View.VISIBLE);
                } else {
                    holder.meetingwith.setVisibility(View.GONE);
                    holder.seeDetails.setVisibility(View.GONE);
                }
                holder.seeDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MeetingParticipantsDialog.meetingBO = meetingList
                                .get(position);
                        startActivity(new Intent(getApplicationContext(),
                                MeetingParticipantsDialog.class));
                    }
                });

                // 1 shows the date header over this row; 0 hides it.
                if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                    holder.separator.setVisibility(View.GONE);
                } else {
                    holder.separator.setText(Utils
                            .getLocalizedDayAndMonthFullName(meetingList
                                    .get(position).getDisplayMeetingDate()));
                    holder.separator.setVisibility(View.VISIBLE);
                }

                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        showOptionsDialog(meetingList.get(position), position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        listClickPosition = position;
                        Meetingdetails.cmgfrom = 0;
                        // Uses the first invitation's participant, so the meeting must have at
                        // least one invitation.
                        Meetingdetails.participantId = meetingList.get(position)
                                .getInvitationsList().get(0).getParticipantId();
                        Meetingdetails.isFromMySchedule = false;
                        // Online, fresh details are fetched before opening. Offline, the list's
                        // copy is shown instead.
                        if (NetworkCheck.CheckNetwork(MyMeetingsActivity.this)) {
                            MeetingMethods.callMobile_GetMeetingDetailsById(
                                    MyMeetingsActivity.this,
                                    meetingList.get(position).getMeetingId(),
                                    meetingList.get(position).getCategory(),
                                    new MeetingDetailsAsyncDoneListener() {
                                        @Override
                                        public void onComplete(
                                                MeetingBO response) {
                                            Meetingdetails.meetingBo = response;
                                            startActivity(new Intent(
                                                    getApplicationContext(),
                                                    Meetingdetails.class));
                                        }
                                    });
                        } else {
                            Meetingdetails.meetingBo = meetingList
                                    .get(position);
                            startActivity(new Intent(getApplicationContext(),
                                    Meetingdetails.class));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {
            TextView nameTxt;
            TextView meetingdate;
            TextView meetingTime;
            TextView sgstTxt;
            TextView meetingwith;
            ImageView moreIcon;
            TextView location_text;
            TextView seeDetails;
            TextView separator;
        }

    }

    /**
     * Builds the per-meeting action dialog, applying visibility in layers. Finished statuses lose
     * every action first, Confirmed sets the reminder entry, then each status hides what does not
     * apply. Finally, transfer is hidden for users who cannot request meetings. No show and send
     * reminder are only ever turned on here, never off.
     */
    void showOptionsDialog(final MeetingBO meetingBo, final int position) {
        // Stored so the permission callback can add the reminder for this meeting after the
        // prompt.
        listClickPosition = position;
        final MyDialog dialog = new MyDialog(this);
        dialog.setContentView(R.layout.meetingdetail_options);
        dialog.setTitle(meetingBo.getName());

        TextView acceptTxt = (TextView) dialog.findViewById(R.id.accept);
        TextView declineTxt = (TextView) dialog.findViewById(R.id.decline);
        TextView rescheduleTxt = (TextView) dialog
                .findViewById(R.id.reschedule);
        TextView cancelTxt = (TextView) dialog.findViewById(R.id.cancel);
        TextView transferTxt = (TextView) dialog.findViewById(R.id.transfer);
        TextView reminderTxt = (TextView) dialog.findViewById(R.id.reminder);
        TextView viewHistory = (TextView) dialog
                .findViewById(R.id.meeting_history);
        TextView sendReminder = (TextView) dialog
                .findViewById(R.id.send_reminder);
        TextView noShow = (TextView) dialog.findViewById(R.id.no_show);

        acceptTxt.setText(StringsModel.getStrings().optString(
                StringsModel.acpt_meeting));
        declineTxt.setText(StringsModel.getStrings().optString(
                StringsModel.decline_meeting));
        rescheduleTxt.setText(StringsModel.getStrings().optString(
                StringsModel.reschdule_meeting));
        cancelTxt.setText(StringsModel.getStrings().optString(
                StringsModel.cncl_meeting));
        transferTxt.setText(StringsModel.getStrings().optString(
                StringsModel.trnsfr_meeting));
        reminderTxt.setText(StringsModel.getStrings().optString(
                StringsModel.add_reminder));
        viewHistory.setText(StringsModel.getStrings().optString(
                StringsModel.view_mting_history));
        sendReminder.setText(StringsModel.getStrings().optString(
                StringsModel.sendReminder));
        noShow.setText(StringsModel.getStrings().optString(StringsModel.no_show));
        // Declined, Cancelled and Transferred meetings allow no further action on the meeting
        // itself. None of the status branches below match them, so nothing is turned back on.
        if (meetingBo.getmStatus() != null
                && (meetingBo.getmStatus().equals(DECLINED_MEETINGS)
                || meetingBo.getmStatus().equals(CANCELLED_MEETINGS) || meetingBo
                .getmStatus().equals(TRANSFFERED_MEETINGS))) {
            acceptTxt.setVisibility(View.GONE);
            declineTxt.setVisibility(View.GONE);
            rescheduleTxt.setVisibility(View.GONE);
            transferTxt.setVisibility(View.GONE);
            cancelTxt.setVisibility(View.GONE);
            reminderTxt.setVisibility(View.GONE);
        }
        if (meetingBo.getmStatus() != null
                && meetingBo.getmStatus().equalsIgnoreCase(CONFIRMED_MEETINGS)) {
            // Below Marshmallow the permission is granted at install time, so it counts as
            // enabled.
            if (Utils.hasMarshmallow()) {
                isCalendarPermissionEnabled = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
            } else {
                isCalendarPermissionEnabled = true;
            }
            // No show is offered only for non-group confirmed meetings, when the setting allows it
            // and the first invitation's notify status is "0". After a successful report the
            // status is set to "1" locally, so the entry stays hidden until the next load.
            if (UservaluesModel.getAppSettings()
                    .isDisplayNoShowOptioninMeetings() == true && meetingBo.isIsgroupmeeting() == false && meetingBo.getInvitationsList().get(0).getMeetingNotifyStatus().equalsIgnoreCase("0")) {
                noShow.setVisibility(View.VISIBLE);
            }
            // The answer is kept in isReminderAdded so the click toggles: an existing reminder is
            // removed and a missing one is added.
            isReminderAdded = new AddOrRemoveCalUtils(this,
                    meetingBo.getMeetingId(), "Meeting",
                    false).isReminderExists();
            if (isReminderAdded) {
                reminderTxt.setText(StringsModel.getStrings().optString(
                        StringsModel.remove_meeting_reminder));
            } else {
                if (isCalendarPermissionEnabled) {
                    reminderTxt.setText(StringsModel.getStrings().optString(
                            StringsModel.add_meeting_reminder));
                } else {
                    // Without calendar permission the add entry still shows, with the denial note
                    // appended in red italics.
                    reminderTxt.setText(Html.fromHtml(StringsModel.getStrings().optString(
                            StringsModel.add_meeting_reminder)
                            + "<font color=#B40431> <i>"
                            + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
                }
            }
        } else {
            reminderTxt.setVisibility(View.GONE);
        }
        // Confirmed after-hours meetings cannot be rescheduled or transferred. For other confirmed
        // meetings, the organizer cannot transfer their own meeting, and a group meeting with any
        // confirmed invitation cannot be rescheduled.
        if (meetingBo.getmStatus().equalsIgnoreCase(CONFIRMED_MEETINGS)) {
            if (meetingBo.getCategory().trim()
                    .equalsIgnoreCase("AfterHours")) {
                acceptTxt.setVisibility(View.GONE);
                declineTxt.setVisibility(View.GONE);
                rescheduleTxt.setVisibility(View.GONE);
                transferTxt.setVisibility(View.GONE);
            } else {
                acceptTxt.setVisibility(View.GONE);
                declineTxt.setVisibility(View.GONE);
                if (meetingBo
                        .getOrganizerId()
                        .equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    transferTxt.setVisibility(View.GONE);
                }
                if (meetingBo.isIsgroupmeeting() == true) {
                    if (isAnyOneConfirmed(meetingBo)) {
                        rescheduleTxt.setVisibility(View.GONE);
                    }
                }
            }
        } else if (meetingBo.getmStatus().equalsIgnoreCase(
                AWAITING_MEETINGS)) {
            // For awaiting after-hours meetings only accept and decline remain. For other awaiting
            // meetings only the organizer may cancel, and group meetings cannot be rescheduled.
            if (meetingBo.getCategory().trim()
                    .equalsIgnoreCase("AfterHours")) {
                transferTxt.setVisibility(View.GONE);
                rescheduleTxt.setVisibility(View.GONE);
                cancelTxt.setVisibility(View.GONE);
            } else {
                if (!meetingBo
                        .getOrganizerId()
                        .equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    cancelTxt.setVisibility(View.GONE);
                }

                if (meetingBo.isIsgroupmeeting() == true) {
                    rescheduleTxt.setVisibility(View.GONE);
                }
            }
        } else if (meetingBo.getmStatus().equalsIgnoreCase(
                REQUESTED_MEETINGS)) {
            // A send-reminder entry is offered only to the organizer of a one-to-one request.
            if (meetingBo.isIsgroupmeeting() == false
                    && meetingBo
                    .getOrganizerId()
                    .equals(UservaluesModel.getLoginUserValues().getUserId())) {
                sendReminder.setVisibility(View.VISIBLE);
            }
            if (meetingBo.getCategory().equalsIgnoreCase(
                    "AfterHours")) {
                acceptTxt.setVisibility(View.GONE);
                declineTxt.setVisibility(View.GONE);
                transferTxt.setVisibility(View.GONE);
                rescheduleTxt.setVisibility(View.GONE);
            } else {
                acceptTxt.setVisibility(View.GONE);
                declineTxt.setVisibility(View.GONE);
                if (meetingBo
                        .getOrganizerId()
                        .equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    transferTxt.setVisibility(View.GONE);
                }
                if (meetingBo.isIsgroupmeeting() == true) {
                    rescheduleTxt.setVisibility(View.GONE);
                    transferTxt.setVisibility(View.GONE);
                }

            }
        }
        // Transfer needs the same right as sending a request, whatever the status.
        if (!UservaluesModel.getLoginUserValues().getCanRequestMeeting()
                .equalsIgnoreCase("True")) {
            transferTxt.setVisibility(View.GONE);
        }
        noShow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The no-show report names the other side: the first participant when the user
                // organized the meeting, the organizer otherwise.
                if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
                    Utils.callManageMeetingStatusLog(meetingBo.getMeetingId(), (meetingBo.getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId()) ? meetingBo.getInvitationsList().get(0).getParticipantId() : meetingBo.getOrganizerId()), MyMeetingsActivity.this, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String response) {
                            if (response != null && response.trim().toLowerCase(Locale.getDefault()).contains("success")) {
                                meetingBo.getInvitationsList().get(0).setMeetingNotifyStatus("1");
                            }
                        }
                    });
            }
        });
        sendReminder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
                    Utils.sendReminderToParticipant(meetingBo.getMeetingId(), meetingBo.getInvitationsList().get(0).getParticipantId(),
                            MyMeetingsActivity.this);
            }
        });
        acceptTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
                    callAcceptMeeting(position);
            }
        });
        declineTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
                    callDeclineMeeting(position);
            }
        });
        rescheduleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
                    callRescheduleMeeting(position);
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
                    callCancelMeeting(position);
            }
        });
        transferTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (!Utils.checkProfileVisibility(MyMeetingsActivity.this))
                    transferBtnClicked(position);
            }
        });
        reminderTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // From Marshmallow on, the reminder goes through the permission check, which uses
                // listClickPosition. Earlier versions use the position directly. Both hold the
                // same value, set when the dialog opened.
                if (Utils.hasMarshmallow()) {
                    try {
                        checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    reminderBtnClicked(position);
                }
            }
        });
        viewHistory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                ViewHistory.meetingId = meetingBo.getMeetingId();
                ViewHistory.category = meetingBo.getCategory();
                startActivity(new Intent(getApplicationContext(),
                        ViewHistory.class));
            }
        });
        dialog.show();
    }

    /**
     * TransferMeeting reads its input from static fields. They are set, and its previous selection
     * and people lists cleared, before each launch.
     */
    void transferBtnClicked(int position) {
        TransferMeeting.meetingId = meetingList.get(position)
                .getMeetingId();
        TransferMeeting.cmgfrom = 10;
        TransferMeeting.host = meetingList.get(position).getOrganizerId();
        TransferMeeting.isFromMySchedule = false;
        TransferMeeting.mSelected.clear();
        TransferMeeting.mPeopleList.clear();
        TransferMeeting.mPersonIds_check.clear();
        startActivity(new Intent(MyMeetingsActivity.this, TransferMeeting.class));
    }

    void reminderBtnClicked(int position) {
        callAddOrRemoveReminder(position);
    }

    /**
     * The choice follows isReminderAdded as measured when the options dialog opened.
     */
    void callAddOrRemoveReminder(int position) {
        if (isReminderAdded) {
            new AddOrRemoveCalUtils(this, meetingList.get(position)
                    .getMeetingId(), "Meeting", true)
                    .removeOnlyReminder();
        } else {
            new AddOrRemoveCalUtils(this, meetingList.get(position).getMeetingId(),
                    "Meeting", true)
                    .addOrUpdateToCalenderAndReminder(meetingList.get(position), "", "");
        }
    }

    /**
     * Returns true when any invitation has status Confirmed, ignoring case. A meeting with no
     * invitations gives false.
     */
    boolean isAnyOneConfirmed(MeetingBO bo) {
        for (MeetingInvitationBO sbo : bo.getInvitationsList()) {
            if (sbo.getStatus().equalsIgnoreCase("Confirmed")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adapter for every tab except Confirmed. It shows one row per meeting with photo, subject,
     * time and two quick action buttons whose meaning depends on the tab.
     */
    public class MeetingViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public MeetingViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return meetingList.size();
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.meetinglist_row, null);
                holder = new ViewHolder();
                holder.nameTxt = (TextView) convertView
                        .findViewById(R.id.nameTxt);
                holder.descTxt = (TextView) convertView
                        .findViewById(R.id.descTxt);
                holder.grpmeetingTxt = (TextView) convertView
                        .findViewById(R.id.grpmeetingTxt);
                holder.seeDetailsTxt = (TextView) convertView
                        .findViewById(R.id.see_deatils);
                holder.sgstTxt = (TextView) convertView
                        .findViewById(R.id.sgstTxt);
                holder.nophoto_label = (TextView) convertView
                        .findViewById(R.id.nophoto_label);
                Utils.setBackgroundColor(holder.nophoto_label);

                holder.declineTxt = (TextView) convertView
                        .findViewById(R.id.declineTxt);
                holder.acceptTxt = (TextView) convertView
                        .findViewById(R.id.acceptTxt);
                holder.moreTxt = (TextView) convertView
                        .findViewById(R.id.moreTxt);
                holder.moreTxt.setText(StringsModel.getValue(StringsModel.f_more) + "...");
                holder.moreIcon = (ImageView) convertView
                        .findViewById(R.id.moreIcon);
                holder.peopleIcon = (ImageView) convertView
                        .findViewById(R.id.peopleIcon);
                holder.grayView = (View) convertView.findViewById(R.id.grayView);
                holder.iconLayout = (View) convertView
                        .findViewById(R.id.iconLayout);

                holder.nameTxt.setTypeface(StaticData.typeface_regular);
                holder.descTxt.setTypeface(StaticData.typeface_regular);
                holder.grpmeetingTxt.setTypeface(StaticData.typeface_regular);
                holder.seeDetailsTxt.setTypeface(StaticData.typeface_regular);
                holder.sgstTxt.setTypeface(StaticData.typeface_regular);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.declineTxt.setTypeface(StaticData.typeface_bold);
                holder.acceptTxt.setTypeface(StaticData.typeface_bold);
                holder.moreTxt.setTypeface(StaticData.typeface_bold);

                holder.grpmeetingTxt.setText(StringsModel
                        .getValue(StringsModel.group_meeting));
                holder.seeDetailsTxt.setText(StringsModel
                        .getValue(StringsModel.see_deatils));
                // Labels are fixed only when a row is inflated. On Requested the buttons mean
                // cancel and reschedule; elsewhere they mean decline and accept. This holds
                // because each load sets a new adapter, which discards recycled rows from the
                // previous tab.
                if (selectedType.equalsIgnoreCase(REQUESTED_MEETINGS)) {
                    holder.declineTxt.setText(StringsModel
                            .getValue(StringsModel.cancel_btn));
                    holder.acceptTxt.setText(StringsModel
                            .getValue(StringsModel.reschedule));
                } else {
                    holder.declineTxt.setText(StringsModel
                            .getValue(StringsModel.decline));
                    holder.acceptTxt.setText(StringsModel
                            .getValue(StringsModel.accept_btn));
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // Same name and company layout as the confirmed rows, with the name forced to
                // black.
                if (meetingList.get(position).getOrgName().length() > 0) {
                    holder.nameTxt
                            .setText(Utils
                                    .convertHTMLTEXT("<b><font color='#000000'>"
                                            + meetingList.get(position)
                                            .getName()
                                            + "</font>,</b> "
                                            + meetingList
                                            .get(position)
                                            .getOrgName()));
                } else {
                    holder.nameTxt
                            .setText(Utils
                                    .convertHTMLTEXT("<b><font color='#000000'>"
                                            + meetingList.get(position)
                                            .getName()
                                            + "</font></b>"));
                }

                if (meetingList.get(position).getSubject().length() > 0) {
                    holder.descTxt.setText(Utils.convertHTMLTEXT(meetingList
                            .get(position).getSubject()));
                    holder.descTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.descTxt.setVisibility(View.GONE);
                }
                if (meetingList.get(position).isIsgroupmeeting()) {
                    holder.seeDetailsTxt.setVisibility(View.VISIBLE);
                    holder.grpmeetingTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.seeDetailsTxt.setVisibility(View.GONE);
                    holder.grpmeetingTxt.setVisibility(View.GONE);
                }
                holder.seeDetailsTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MeetingParticipantsDialog.meetingBO = meetingList
                                .get(position);
                        startActivity(new Intent(getApplicationContext(),
                                MeetingParticipantsDialog.class));
                    }
                });
                // "Suggested time" is replaced with the localized text; other labels are shown
                // unchanged.
                if (meetingList.get(position).getDsplyTimeLabel().length() > 0) {
                    if (meetingList.get(position).getDsplyTimeLabel()
                            .contains("Suggested time")) {
                        holder.sgstTxt.setText(meetingList.get(position)
                                .getDsplyTimeLabel()
                                .replace("Suggested time",
                                        StringsModel.getValue(StringsModel.suggested_time)));
                    } else {
                        holder.sgstTxt.setText(meetingList.get(position)
                                .getDsplyTimeLabel());
                    }
                    // A duration above 0 adds a second line: 30 gives "<duration label>: 30 min".
                    if (meetingList.get(position).getDuration() > 0) {
                        holder.sgstTxt
                                .append("\n"
                                        + StringsModel
                                        .getValue(StringsModel.suggest_duration)
                                        + ": "
                                        + meetingList.get(position)
                                        .getDuration() + " min");
                    }
                    holder.sgstTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.sgstTxt.setVisibility(View.GONE);
                }

                // With a photo URL, Picasso loads it and falls back to the default image on error.
                // Without one, the PhotoText label is shown in its place.
                if (meetingList.get(position).getImgUrl().trim()
                        .length() > 0) {
                    Picasso.with(MyMeetingsActivity.this)
                            .load(meetingList.get(position).getImgUrl())
                            .placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.peopleIcon);
                    holder.peopleIcon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.peopleIcon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(meetingList.get(position)
                            .getPhotoTxt());
                }
                // Declined, Cancelled and Transferred rows get no quick actions. On Requested,
                // after-hours and group requests cannot be rescheduled, so the reschedule button
                // is hidden.
                if (selectedType.equals(DECLINED_MEETINGS)
                        || selectedType.equals(CANCELLED_MEETINGS)
                        || selectedType.equals(TRANSFFERED_MEETINGS)) {
                    holder.grayView.setVisibility(View.GONE);
                    holder.iconLayout.setVisibility(View.GONE);
                } else {
                    holder.grayView.setVisibility(View.VISIBLE);
                    holder.iconLayout.setVisibility(View.VISIBLE);
                    if (selectedType.equalsIgnoreCase(REQUESTED_MEETINGS)
                            && (meetingList.get(position).getCategory()
                            .equalsIgnoreCase("AfterHours") || meetingList
                            .get(position).isIsgroupmeeting())) {
                        holder.acceptTxt.setVisibility(View.GONE);
                    } else {
                        holder.acceptTxt.setVisibility(View.VISIBLE);
                    }
                }

                holder.declineTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!Utils.checkProfileVisibility(MyMeetingsActivity.this)) {
                            // On the Requested tab the left button cancels the user's own request;
                            // on other tabs it declines an invitation.
                            if (selectedType
                                    .equalsIgnoreCase(REQUESTED_MEETINGS)) {
                                callCancelMeeting(position);
                            } else {
                                callDeclineMeeting(position);
                            }
                        } else {
                            return;
                        }
                    }
                });
                holder.acceptTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!Utils.checkProfileVisibility(MyMeetingsActivity.this)) {
                            // On the Requested tab the right button reschedules; on other tabs it
                            // accepts.
                            if (selectedType
                                    .equalsIgnoreCase(REQUESTED_MEETINGS)) {
                                callRescheduleMeeting(position);
                            } else {
                                callAcceptMeeting(position);
                            }
                        } else {
                            return;
                        }
                    }
                });
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        showOptionsDialog(meetingList.get(position), position);
                    }
                });
                holder.moreTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptionsDialog(meetingList.get(position), position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        listClickPosition = position;
                        // Meetingdetails.cmgfrom records which tab the row came from, with each
                        // status mapped to a fixed value.
                        if (selectedType.equalsIgnoreCase(ALL_MEETINGS)) {
                            Meetingdetails.cmgfrom = 2;
                        } else if (selectedType
                                .equalsIgnoreCase(AWAITING_MEETINGS)) {
                            Meetingdetails.cmgfrom = 1;
                        } else if (selectedType
                                .equalsIgnoreCase(CONFIRMED_MEETINGS)) {
                            Meetingdetails.cmgfrom = 0;
                        } else if (selectedType
                                .equalsIgnoreCase(REQUESTED_MEETINGS)) {
                            Meetingdetails.cmgfrom = 3;
                        } else if (selectedType
                                .equalsIgnoreCase(DECLINED_MEETINGS)) {
                            Meetingdetails.cmgfrom = 4;
                        } else if (selectedType
                                .equalsIgnoreCase(CANCELLED_MEETINGS)) {
                            Meetingdetails.cmgfrom = 5;
                        } else if (selectedType
                                .equalsIgnoreCase(TRANSFFERED_MEETINGS)) {
                            Meetingdetails.cmgfrom = 6;
                        }
                        // With no invitations there is no participant to pass, so null is stored.
                        if (meetingList.get(position).getInvitationsList() != null && meetingList.get(position).getInvitationsList().size() > 0) {
                            Meetingdetails.participantId = meetingList
                                    .get(position).getInvitationsList().get(0)
                                    .getParticipantId();
                        } else {
                            Meetingdetails.participantId = null;
                        }

                        Meetingdetails.isFromMySchedule = false;
                        if (NetworkCheck.CheckNetwork(MyMeetingsActivity.this)) {
                            MeetingMethods.callMobile_GetMeetingDetailsById(
                                    MyMeetingsActivity.this,
                                    meetingList.get(position).getMeetingId(),
                                    meetingList.get(position).getCategory(),
                                    new MeetingDetailsAsyncDoneListener() {
                                        @Override
                                        public void onComplete(
                                                MeetingBO response) {
                                            Meetingdetails.meetingBo = response;
                                            startActivity(new Intent(
                                                    getApplicationContext(),
                                                    Meetingdetails.class));
                                        }
                                    });
                        } else {
                            Meetingdetails.meetingBo = meetingList
                                    .get(position);
                            startActivity(new Intent(getApplicationContext(),
                                    Meetingdetails.class));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameTxt;
            TextView descTxt;
            TextView sgstTxt;
            TextView seeDetailsTxt;
            TextView grpmeetingTxt;
            ImageView peopleIcon;
            TextView nophoto_label;
            TextView declineTxt;
            TextView acceptTxt;
            TextView moreTxt;
            ImageView moreIcon;
            View grayView;
            View iconLayout;
        }
    }

}
