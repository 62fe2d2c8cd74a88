/*
 * Shows a conference agenda in one ListView and lets the user switch between sessions by date, by
 * track, by speaker and the personal schedule. onCreate wires the mode buttons and starts a
 * refresh for each table not yet updated. When no refresh starts it calls loadData; otherwise
 * onComplete calls loadData when a refresh reports back. Each mode fills the static picker lists
 * dpDates and trackColors and sets selectedOption and selectedTabPosition. GetAgendaFromDBTask
 * then loads the static agendas list, and updateAgenda binds Viewadapter or View2adapter to it.
 * Detail, note and schedule screens get their input through static fields set just before they
 * start.
 */
package com.renveLia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.SubConfBo;
import com.alrira.dialog.MyDialog;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.cover.containers.RenveLiaAgendaBottomSheet;
import com.renveLia.db.AgendaInfo;
import com.renveLia.db.AgendaOptions;
import com.renveLia.db.AgendaSpeakersInfo;
import com.renveLia.db.AgendaType;
import com.renveLia.db.AttendeesInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.MySchedule;
import com.renveLia.db.Note;
import com.renveLia.db.SpeakersInfo;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.listener.BottomSheetActionListner;
import com.renveLia.refresh.RefreshData;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import alrira.com.R;

public class Agenda extends BaseActivity implements AsyncDoneListener {

    /**
     * Index of the current picker entry. It means a position in dates in time and my-schedule
     * modes, in dpDates in track mode and in agendaSpeakersInfos in speaker mode. It is static, so
     * its value carries over into a new instance of this activity.
     */
    static int selectedTabPosition;
    /**
     * Current list mode: 0 by time, 1 by track, 2 by speaker, as set by the button handlers. The
     * picker dialog and loadData branch on it, and loadData treats any value other than 1 as time
     * mode.
     */
    public static int selectedOption;
    /**
     * True while the personal schedule is shown. It makes onCreateOptionsMenu, onResume and
     * loadData reload through getMyschedulesbyUsingDate and show the export button in place of
     * refresh.
     */
    public static boolean myScheduleSelected;
    /**
     * Shared by both adapters and every loader. It is reassigned in onCreate, so each new instance
     * binds to its own view.
     */
    private static ListView lv;
    /**
     * Date strings from AgendaInfo.getAllDates. Time-mode queries and my-schedule loads index it
     * with selectedTabPosition, and an empty list makes loadData show the no-data layout.
     */
    private ArrayList<String> dates = new ArrayList<String>();
    /**
     * Positions in agendas that addToCal exported during the current sync; a non-empty list after
     * the loop selects the success toast over the already-added alert.
     */
    private ArrayList<Integer> indexs = new ArrayList<Integer>();
    /**
     * Set when onCreate starts any refresh, so that loadData is left to onComplete instead of
     * running on data that is about to change. The Abstracts refresh does not set it.
     */
    private boolean isUpdate;
    /**
     * Request code given to schedule add and remove screens; onActivityResult answers it by
     * reloading the personal schedule or re-reading addedIds and redrawing the rows.
     */
    private final int REQUEST_BYTIME_CODE = 1111;
    private final int REQUEST_BYTRACK_CODE = 2222;
    /**
     * On an OK result under this code, onActivityResult reloads the personal schedule for the
     * current date.
     */
    private final int REQUEST_ADDORREMOVE_REMINDER_CODE = 3333;
    /**
     * Request code for the reminder screen started from the options dialog, and for the permission
     * request that precedes calendar export.
     */
    public final int PERMI_CAL_ADDREMINDER = 141;
    public final int PERMI_CAL_EXPORT = 121;
    /**
     * Sessions currently listed. Both adapters read it by position, and it is replaced by
     * GetAgendaFromDBTask, getMyschedulesbyUsingDate and synceventsToDeviceCalendar, so a position
     * is only meaningful for the list that was bound when it was taken.
     */
    public static List<AgendaInfo> agendas = new ArrayList<AgendaInfo>();
    private TextView ftValueView;
    /**
     * Static so that onResume can tell the adapter of this instance to redraw after another screen
     * changes the schedule; onCreate sets both to null first.
     */
    public static Viewadapter viewadapter;
    public static View2adapter viewadapter2;
    private Menu menu;
    /**
     * Session ids in the personal schedule. Rows pick the added or add icon by membership, and
     * addedToScheduleAction chooses remove or add from it, so it is re-read after every schedule
     * change.
     */
    public static ArrayList<String> addedIds = new ArrayList<String>();
    private DatabaseHandler dbHandler;
    /**
     * Event type stored with each device-calendar record; it is passed to every calendar id
     * lookup, insert and update.
     */
    private String TYPE_AGENDA = "Agenda";
    /**
     * Row to scroll back to after the list is rebuilt. It is set when a row is opened and reset to
     * 0 whenever the mode or picker entry changes.
     */
    static int agendaClickedPosition;
    private Button byTime, bySpeaker, byTrack, myschedule;
    /**
     * Mode keys passed to GetAgendaFromDBTask, which forwards them as the type argument of the
     * database query; updateAgenda also uses them to choose the adapter.
     */
    private final String BYTIME = "DATE", BYSPEAKER = "SPEAKER", BYTRACK = "TRACK";
    /**
     * Speakers shown in speaker mode, with attendees appended by swapeToSpeakers. dpDates is
     * filled with their names in the same order, so picker position i selects speaker i.
     */
    public static List<SpeakersInfo> agendaSpeakersInfos = new ArrayList<SpeakersInfo>();
    /**
     * Dates from getAllMAINDates; loadData searches it for today's date formatted as MM/dd/yyyy
     * and uses the index it finds as the picker position.
     */
    private ArrayList<String> typeDialogSelectiondates = new ArrayList<>();

    /**
     * Picker position chosen in the dialog; -1 means none yet, which lets loadData jump to today's
     * date. The refresh handler resets it to -1 before restarting.
     */
    static int selectedDatePosition = -1;
    /**
     * Picker labels for the current mode: "All" plus the dates, track names or speaker names.
     * trackColors, when not null, holds one color string per label at the same index.
     */
    public static ArrayList<String> dpDates = new ArrayList<String>();
    public static ArrayList<String> trackColors = new ArrayList<String>();

    private final String advTitle = "", advLocation = "", advSpeaker = "", advKeyword = "";
    /**
     * Kept in a field so each listener callback can dismiss the sheet before acting.
     */
    private RenveLiaAgendaBottomSheet bottomSheetDialog;
    /**
     * Notes loaded for the session whose note action was chosen; index 0 is passed to the note
     * editor when an existing note is edited.
     */
    private List<Note> notes;
    private final int PERMI_CAL_ADDSCHEDULE = 121;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        this.menu = menu;
        menu.findItem(R.id.backButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        // The generic image button is turned into the calendar export action; it stays hidden
        // outside the personal schedule.
        menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_export_cal).setVisible(false);
        if (myScheduleSelected) {
            if (menu != null) {
                menu.findItem(R.id.refreshButton).setVisible(false);
                menu.findItem(R.id.imageButton).setVisible(true);

            }
            // The menu can be created before loadData has filled dates, since dates starts as an
            // empty list, so the index is checked before use.
            if (selectedTabPosition < dates.size())
                getMyschedulesbyUsingDate(dates.get(selectedTabPosition));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem e) {
        // Refresh and export are handled here; for the refresh the work runs in the completion
        // listener, after RefreshBuilder has checked the Agenda table for updates.
        switch (e.getItemId()) {
            case R.id.homeButton:
                onBackPressed();
                break;
            case R.id.refreshButton:
                new RefreshBuilder.Builder(this)
                        .checkUpdate(dbHandler, "Agenda", "Agenda")
                        .onCompleteListener(new RefreshBuilder.OnCompleted() {
                            @Override
                            public void onComplete() {
                                // The mode fields are static, so they are reset to the default
                                // time mode before the activity restarts, or the new instance
                                // would reopen in the old mode.
                                trackColors = null;
                                myScheduleSelected = false;
                                selectedOption = 0;
                                selectedTabPosition = 0;
                                byTime.setBackgroundResource(R.drawable.selected_left);
                                if (myschedule.getVisibility() == View.VISIBLE)
                                    byTrack.setBackgroundResource(R.drawable.unselected_middle);
                                else
                                    byTrack.setBackgroundResource(R.drawable.unselected_right);
                                myschedule.setBackgroundResource(R.drawable.unselected_right);
                                // The tables are re-read to decide between restarting with the new
                                // data and showing the empty layout.
                                dates = AgendaInfo.getAllDates(AgendaInfo.class);
                                addedIds = MySchedule.getAllKEY_MY_SESSIONID(MySchedule.class);
                                if (dates != null && dates.size() > 0) {
                                    // Setting -1 lets the new instance's loadData select today's
                                    // date again.
                                    selectedDatePosition = -1;
                                    agendaClickedPosition = 0;
                                    // Restarting the activity without a transition makes onCreate
                                    // rebuild every list from the refreshed database.
                                    Intent intent = new Intent(Agenda.this, Agenda.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(0, 0);
                                } else {
                                    findViewById(R.id.nodataLayout2).setVisibility(View.VISIBLE);
                                }
                            }
                        });
                break;
            case R.id.imageButton:
                // On Marshmallow and later WRITE_CALENDAR is a runtime permission that must be
                // requested first; on older releases it is granted at install, so the sync starts
                // at once.
                if (Utils.hasMarshmallow()) {
                    checkCalendarPermissionEnabled();
                } else {
                    callCalendarSync();
                }
                break;
        }
        return super.onOptionsItemSelected(e);
    }

    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Utils.createMenuView(this, R.layout.agendamain_offline);
            // Adapters left from an earlier instance are dropped so that onResume does not notify
            // adapters bound to another list.
            viewadapter = null;
            viewadapter2 = null;
            byTime = (Button) findViewById(R.id.bytime);
            bySpeaker = (Button) findViewById(R.id.bySpeaker);

            byTrack = (Button) findViewById(R.id.bytrack);
            myschedule = (Button) findViewById(R.id.myschedule);

            // The mode button row takes the conference's top color from the configuration.
            findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
            findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);

            Utils.checkHybrid(myschedule, this);
            lv = (ListView) findViewById(android.R.id.list);
            ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.adv_date));
            ftValueView = ((TextView) findViewById(R.id.ft_value));
            ftValueView.setTypeface(StaticData.typeface_bold);
            ftValueView.setText("All");
            dbHandler = new DatabaseHandler(this, null);

            // The track button appears only when the per-conference TRACKSFILTER preference is
            // set; its label uses the configured word for a track.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("TRACKSFILTER" + Utils.confId_customApp, false)) {
                byTrack.setVisibility(View.VISIBLE);
                byTrack.setText("By " + ConfPrefData.getReferToTrackAs(Agenda.this));
            } else {
                byTrack.setVisibility(View.GONE);
                // Without a track button, the whole row is hidden in hybrid mode or when adding to
                // the personal schedule is off.
                if (Utils.APPMAINTYPE.equals("HYBRID") || !ConfPrefData.getAddtoPersonSchedule(this)) {
                    findViewById(R.id.layout_actions).setVisibility(View.GONE);
                }
            }
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            // A fresh instance starts at the top of the first picker entry with no refresh
            // pending.
            agendaClickedPosition = 0;
            selectedTabPosition = 0;
            isUpdate = false;
            // The title is the selected sub-conference's name when agenda sub-conference filters
            // exist, else the current menu's display title, else the menu name stored in the
            // database. onResume and loadData repeat this choice.
            if (ConfPrefData.hasSubConferenceFilters(this) && SubConfBo.getSubConfListByType("AGENDA").size() > 0) {
                setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
            } else {
                if (Utils.CURRENT_MENU != null) {
                    setTitle(Utils.CURRENT_MENU.KEY_M_DP_TITLE);
                } else {
                    setTitle(dbHandler.getMenuDPNameByTitle("Agenda"));
                }
            }
            // Each related table is refreshed only when it is not marked updated and the network
            // is up. This activity is passed as the completion listener, so loadData runs once the
            // refresh reports back.
            if (!dbHandler.isDataUpdatedByTabName("Agenda") && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshAgenda(this, this);
            }
            if (!dbHandler.isDataUpdatedByTabName("AgendaSpeakers") && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshAgendaSpeakers(this, this);
            }
            if (!dbHandler.isDataUpdatedByTabName("Attendees") && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshSpeakersFromAgenda(this, this);
            }
            if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refresSpeaskers(this, this);
            }
            if (!dbHandler.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshAgendaPresentations(this, this);
            }
            if (!dbHandler.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshPresentations(this, this);
            }
            if (!dbHandler.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshAgendaAbstractsFromAbstracts(this, this);
            }
            // Sponsors and AgendaSponsor share one refresh, which starts when either table is out
            // of date.
            if ((!new DatabaseHandler(this, null).isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(getApplicationContext()))
                    || (!dbHandler.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(getApplicationContext()))) {
                isUpdate = true;
                RefreshData.refreshAgendaSponcers(this, this);
            }
            // The Abstracts refresh leaves isUpdate unchanged, so it alone does not postpone
            // loadData.
            if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(getApplicationContext())) {
                RefreshData.refreshAbstracts(this, this);
            }
            // Offline, or with every table current, data is loaded straight from the database.
            if (!isUpdate) {
                loadData();
            }
            // Opens the picker over dpDates and trackColors with the current label. A new choice
            // updates the label and its color, then reloads the list for the current mode.
            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TypesDialog dialog = new TypesDialog(Agenda.this, ftValueView.getText().toString(), dpDates, trackColors, StringsModel.getStrings().optString(StringsModel.filter), new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int pos) {
                            // Choosing the entry that is already selected does nothing.
                            if (selectedTabPosition != pos) {
                                selectedDatePosition = pos;
                                if (selectedOption != 2) {
                                    ftValueView.setText(dpDates.get(pos));
                                    // Outside speaker mode the header text decides the color: any
                                    // header other than DATE reads trackColors at the chosen
                                    // position, which therefore must be parallel to dpDates; dates
                                    // and speakers use a fixed blue.
                                    if (!((TextView) findViewById(R.id.ft_text)).getText().toString().equalsIgnoreCase("DATE"))
                                        ftValueView.setTextColor(Color.parseColor(trackColors.get(pos).trim().toString()));
                                    else
                                        ftValueView.setTextColor(Color.parseColor("#3b5998"));
                                } else {
                                    ftValueView.setText(dpDates.get(pos));
                                    ftValueView.setTextColor(Color.parseColor("#3b5998"));
                                }
                                agendaClickedPosition = 0;
                                // The chosen position becomes the index used by the loaders; in
                                // my-schedule mode it indexes dates.
                                selectedTabPosition = selectedDatePosition;
                                if (myScheduleSelected)
                                    getMyschedulesbyUsingDate(dates.get(selectedTabPosition));
                                else if (selectedOption == 0) {
                                    GetAgendaFromDBTask(BYTIME);
                                } else if (selectedOption == 2) {
                                    GetAgendaFromDBTask(BYSPEAKER);
                                } else {
                                    GetAgendaFromDBTask(BYTRACK);
                                }
                            }
                        }
                    });
                    dialog.show();
                }
            });
            // Switches to speaker mode, builds the speaker list and loads the first speaker's
            // sessions. Nothing is loaded unless agenda dates exist.
            bySpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                    lv.setVisibility(View.VISIBLE);
                    myScheduleSelected = false;
                    selectedOption = 2;
                    selectedTabPosition = 0;
                    menu.findItem(R.id.refreshButton).setVisible(true);
                    menu.findItem(R.id.imageButton).setVisible(false);
                    bySpeaker.setBackgroundColor(getResources().getColor(R.color.gray_selected));
                    byTime.setBackgroundResource(R.drawable.unselected_left);
                    byTrack.setBackgroundColor(getResources().getColor(R.color.gray_unselected));
                    myschedule.setBackgroundResource(R.drawable.unselected_right);
                    if (dates.size() > 0 && selectedTabPosition >= 0) {
                        // addedIds is re-read from the database so the row icons match changes
                        // made since the last load.
                        addedIds = (new DatabaseHandler(Agenda.this, null)).getScheduledSessionsIds();
                        ((TextView) findViewById(R.id.ft_text)).setText("SPEAKER");
                        try {
                            // Each of the two loads swallows its own failure, so the list holds
                            // whatever the other step produced.
                            agendaSpeakersInfos = AgendaSpeakersInfo.getSpeakers();
                        } catch (Exception e) {

                        }
                        try {
                            List<AttendeesInfo> attendeesInfoslist = AgendaSpeakersInfo.getAttendees();
                            swapeToSpeakers(attendeesInfoslist);
                        } catch (Exception e) {

                        }
                        // Labels are rebuilt from agendaSpeakersInfos in order, and trackColors is
                        // set to null because speaker labels have no color.
                        dpDates.clear();
                        trackColors = null;
                        for (int i = 0; i < agendaSpeakersInfos.size(); i++) {
                            dpDates.add(agendaSpeakersInfos.get(i).KEY_NAME);
                        }
                        if (dpDates.size() > 0) {
                            ftValueView.setText(dpDates.get(0));
                        }
                        ftValueView.setTextColor(Color.parseColor("#3b5998"));
                        GetAgendaFromDBTask(BYSPEAKER);
                    }
                }
            });
            // Returns to time mode: restores the title and button backgrounds, copies dates
            // straight into dpDates so picker positions match indexes in dates, and loads the
            // first date.
            byTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                    if (ConfPrefData.hasSubConferenceFilters(Agenda.this) && SubConfBo.getSubConfListByType("AGENDA").size() > 0) {
                        setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
                    } else {
                        setTitle(dbHandler.getMenuDPNameByTitle("Agenda"));
                    }
                    agendaClickedPosition = 0;
                    menu.findItem(R.id.refreshButton).setVisible(true);
                    menu.findItem(R.id.imageButton).setVisible(false);
                    lv.setVisibility(View.VISIBLE);
                    myScheduleSelected = false;
                    selectedOption = 0;
                    selectedTabPosition = 0;
                    byTime.setBackgroundResource(R.drawable.selected_left);
                    bySpeaker.setBackgroundColor(getResources().getColor(R.color.gray_unselected));
                    // When the my-schedule button is visible the track button sits in the middle
                    // and takes the middle drawable; otherwise it is the right end.
                    if (myschedule.getVisibility() == View.VISIBLE)
                        byTrack.setBackgroundResource(R.drawable.unselected_middle);
                    else
                        byTrack.setBackgroundResource(R.drawable.unselected_right);
                    myschedule.setBackgroundResource(R.drawable.unselected_right);
                    dates = AgendaInfo.getAllDates(AgendaInfo.class);
                    dpDates.clear();
                    dpDates.addAll(dates);
                    if (dates.size() > 0 && selectedTabPosition >= 0) {
                        addedIds = (new DatabaseHandler(Agenda.this, null)).getScheduledSessionsIds();
                        ((TextView) findViewById(R.id.ft_text)).setText("DATE");
                        ftValueView.setText("All");
                        ftValueView.setTextColor(Color.parseColor("#3b5998"));
                        trackColors = null;
                        AgendaType.getAllTracks();
                        GetAgendaFromDBTask(BYTIME);
                    }
                }
            });
            // Switches to track mode. dpDates and trackColors are rebuilt in parallel from the
            // distinct tracks, the label shows the first track in its color, and sessions for that
            // track are loaded.
            byTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                    if (ConfPrefData.hasSubConferenceFilters(Agenda.this) && SubConfBo.getSubConfListByType("AGENDA").size() > 0) {
                        setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
                    } else {
                        setTitle(dbHandler.getMenuDPNameByTitle("Agenda"));
                    }
                    agendaClickedPosition = 0;
                    menu.findItem(R.id.refreshButton).setVisible(true);
                    menu.findItem(R.id.imageButton).setVisible(false);
                    lv.setVisibility(View.VISIBLE);
                    myScheduleSelected = false;
                    selectedOption = 1;
                    selectedTabPosition = 0;
                    byTime.setBackgroundResource(R.drawable.unselected_left);
                    if (myschedule.getVisibility() == View.VISIBLE)
                        byTrack.setBackgroundResource(R.drawable.selected_middle);
                    else
                        byTrack.setBackgroundResource(R.drawable.selected_right);
                    myschedule.setBackgroundResource(R.drawable.unselected_right);
                    bySpeaker.setBackgroundColor(getResources().getColor(R.color.gray_unselected));
                    if (dates.size() > 0 && selectedTabPosition >= 0) {
                        addedIds = (new DatabaseHandler(Agenda.this, null)).getScheduledSessionsIds();
                        ((TextView) findViewById(R.id.ft_text)).setText(ConfPrefData.getReferToTrackAs(Agenda.this));
                        dpDates.clear();
                        // trackColors can be null after a switch to time or speaker mode, so it is
                        // created on demand here.
                        if (trackColors != null)
                            trackColors.clear();
                        else
                            trackColors = new ArrayList<>();
                        List<AgendaType> distrintTracks = AgendaType.getAllDistrintTracks();
                        for (AgendaType tracks : distrintTracks) {
                            dpDates.add(tracks.KEY_AT_TRACKNAME);
                            trackColors.add(tracks.KEY_AT_COLORCODE);
                        }
                        if (dpDates.size() > 0) {
                            ftValueView.setText(dpDates.get(0));
                        }
                        if (trackColors.size() > 0) {
                            // The color is trimmed before parsing because it is stored as free
                            // text; Color.parseColor accepts only forms such as #RRGGBB.
                            ftValueView.setTextColor(Color.parseColor(trackColors.get(0).trim().toString()));
                        }
                        selectedTabPosition = 0;
                        GetAgendaFromDBTask(BYTRACK);
                    }
                }
            });
            // Shows the personal schedule for the first date. The picker is hidden and the list
            // stays hidden until getMyschedulesbyUsingDate finds sessions to show.
            myschedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.typeLayout).setVisibility(View.GONE);
                    agendaClickedPosition = 0;
                    myScheduleSelected = true;
                    selectedTabPosition = 0;
                    byTime.setBackgroundResource(R.drawable.unselected_left);
                    byTrack.setBackgroundResource(R.drawable.unselected_middle);
                    myschedule.setBackgroundResource(R.drawable.selected_right);
                    bySpeaker.setBackgroundColor(getResources().getColor(R.color.gray_unselected));
                    lv.setVisibility(View.GONE);
                    if (dates.size() > 0)
                        getMyschedulesbyUsingDate(dates.get(selectedTabPosition));
                }
            });
        } catch (Exception e) {

        }
    }

    protected void onResume() {
        // Reapplies the title and reloads or redraws the list, because a detail, note or schedule
        // screen may have changed the personal schedule while this one was paused.
        super.onResume();
        try {
            if (ConfPrefData.hasSubConferenceFilters(Agenda.this) && SubConfBo.getSubConfListByType("AGENDA").size() > 0) {
                setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
            } else {
                if (Utils.CURRENT_MENU != null) {
                    setTitle(Utils.CURRENT_MENU.KEY_M_DP_TITLE);
                } else {
                    setTitle(dbHandler.getMenuDPNameByTitle("Agenda"));
                }
            }
            if (myScheduleSelected) {
                if (menu != null) {
                    menu.findItem(R.id.refreshButton).setVisible(false);
                    menu.findItem(R.id.imageButton).setVisible(true);
                }
                // If dates is still empty this call throws, and the catch skips the tip and the
                // adapter notifications below.
                getMyschedulesbyUsingDate(dates.get(selectedTabPosition));
            }
            if (myScheduleSelected && agendas.size() == 0) {
                myScheduleTip();
            }
            // Redrawing makes the rows read addedIds again for their schedule icons.
            if (viewadapter != null)
                viewadapter.notifyDataSetChanged();
            if (viewadapter2 != null)
                viewadapter2.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Cancelled results leave the list as it is.
            if (requestCode == REQUEST_BYTIME_CODE && resultCode == RESULT_OK) {
                if (myScheduleSelected) {
                    getMyschedulesbyUsingDate(dates.get(selectedTabPosition));
                } else {
                    addedIds = dbHandler.getScheduledSessionsIds();
                    viewadapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_BYTRACK_CODE && resultCode == RESULT_OK) {
                addedIds = dbHandler.getScheduledSessionsIds();
                viewadapter2.notifyDataSetChanged();
            } else if (requestCode == REQUEST_ADDORREMOVE_REMINDER_CODE && resultCode == RESULT_OK) {
                getMyschedulesbyUsingDate(dates.get(selectedTabPosition));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onComplete() {
        try {
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onBackPressed() {
        // Resets the saved row so the next visit starts at the top. Sub-conference apps simply
        // close this screen; otherwise the base class's handler decides where to go.
        agendaClickedPosition = 0;

        if (ConfPrefData.hasSubConferenceFilters(this))
            finish();
        else
            onBackPressedFn(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // grantResults[0] belongs to WRITE_CALENDAR, the first permission asked for in
            // checkCalendarPermissionEnabled; the READ_CALENDAR result is not checked.
            case PERMI_CAL_EXPORT:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Success. Permission granted.
                    callCalendarSync();
                } else {
                    // Failed. Permission not granted.
                    com.alrira.utils.Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CALENDAR);
                }
                break;
        }
    }

    /**
     * Copies each attendee's fields onto a new SpeakersInfo and appends it to agendaSpeakersInfos,
     * so attendees appear in the speaker picker. A null or empty list adds nothing, and fields not
     * copied keep their SpeakersInfo defaults.
     */
    private void swapeToSpeakers(List<AttendeesInfo> attendeesInfoslist) {
        if (attendeesInfoslist != null && attendeesInfoslist.size() > 0) {
            for (AttendeesInfo attendee : attendeesInfoslist) {
                SpeakersInfo speaker = new SpeakersInfo();
                speaker.KEY_PERSONID = attendee.KEY_PERSONID;
                speaker.KEY_COMPANYID = attendee.KEY_COMPANYID;
                speaker.KEY_FIRSTNAME = attendee.KEY_FIRSTNAME;
                speaker.KEY_LASTNAME = attendee.KEY_LASTNAME;
                speaker.KEY_NAME = attendee.KEY_NAME;
                speaker.KEY_JOBTITLE = attendee.KEY_JOBTITLE;
                speaker.KEY_COMPANYNAME = attendee.KEY_COMPANYNAME;
                speaker.KEY_ADDRESS = attendee.KEY_ADDRESS;
                speaker.KEY_TYPE = attendee.KEY_TYPE;
                speaker.KEY_IMAGEURL = attendee.KEY_IMAGEURL;
                speaker.KEY_DESC = attendee.KEY_DESC;
                speaker.PHOTOGUIDTEXT = attendee.PHOTOGUIDTEXT;
                speaker.LINKEDIN = attendee.LINKEDIN;
                speaker.FACEBOOK = attendee.FACEBOOK;
                speaker.TWITTER = attendee.TWITTER;
                speaker.BLOG = attendee.BLOG;
                agendaSpeakersInfos.add(speaker);
            }
        }
    }

    /**
     * Row adapter for time, speaker and my-schedule modes. It reads agendas and the activity's
     * mSeparator by position, so intializeSeparatorsForViewAdapter must run for the current
     * agendas before it is bound.
     */
    public class Viewadapter extends BaseAdapter {
        String separatorValue = "";
        private LayoutInflater mInflater;
        /**
         * One holder field is shared by all rows and reassigned on every getView call.
         */
        ViewHolder holder;

        public Viewadapter(Context cntxt) {
            mInflater = LayoutInflater.from(cntxt);
        }

        @Override
        public int getCount() {
            return agendas.size();
        }

        /**
         * Returns the position rather than the session; click handlers index agendas themselves.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {

            public TextView text;
            public TextView number;
            public TextView trackname;
            public TextView time;
            public TextView agendatime;
            public TextView bytimes;
            public ImageView icon;
            public TextView separator;
            public ImageView addedToSchedule;
            public ImageView arrowicon;
            public LinearLayout agendalay;
            public TextView speakers;
        }

        /**
         * Binds one session row: schedule icon, description, time, location, tracks, listeners and
         * the date header. The whole body sits in a try, so an error leaves the row partly bound
         * and still returns the view.
         */
        public View getView(final int position, View convertview, ViewGroup parents) {

            try {

                // Work that does not depend on the session, such as typefaces, drawables and the
                // arrow's visibility, runs once per inflated view and is kept in the holder.
                if (convertview == null) {
                    convertview = mInflater.inflate(R.layout.agenda_list_row, null);
                    holder = new ViewHolder();

                    holder.text = (TextView) convertview.findViewById(R.id.title_text);
                    holder.text.setTypeface(StaticData.typeface_bold);

                    holder.bytimes = (TextView) convertview.findViewById(R.id.descText);
                    holder.bytimes.setTypeface(StaticData.typeface_regular);

                    holder.time = (TextView) convertview.findViewById(R.id.stTimeTxt);
                    holder.time.setTypeface(StaticData.typeface_regular);

                    holder.agendatime = (TextView) convertview.findViewById(R.id.timeText);
                    holder.agendatime.setTypeface(StaticData.typeface_regular);

                    holder.number = (TextView) convertview.findViewById(R.id.locTxt);
                    holder.number.setTypeface(StaticData.typeface_regular);
                    com.alrira.utils.Utils.setTopTextviewDrawable(holder.number);

                    holder.addedToSchedule = (ImageView) convertview.findViewById(R.id.add_to_schView);

                    holder.separator = (TextView) convertview.findViewById(R.id.separator);
                    holder.separator.setTypeface(StaticData.typeface_bold);

                    holder.trackname = (TextView) convertview.findViewById(R.id.trackText);
                    holder.trackname.setTypeface(StaticData.typeface_regular);
                    com.alrira.utils.Utils.setTopTextviewDrawable(holder.trackname);
                    holder.arrowicon = (ImageView) convertview.findViewById(R.id.more);

                    // The options arrow appears only when agenda options are configured; the
                    // choice is made at inflation and kept when the view is recycled.
                    if (AgendaOptions.getAll() != null && AgendaOptions.getAll().size() > 0) {

                        holder.arrowicon.setVisibility(View.VISIBLE);
                    } else {
                        holder.arrowicon.setVisibility(View.GONE);
                    }

                    holder.agendalay = (LinearLayout) convertview.findViewById(R.id.agendalay);
                    holder.trackname.setVisibility(View.GONE);
                    holder.addedToSchedule.setClickable(true);
                    holder.addedToSchedule.setVisibility(View.VISIBLE);
                    holder.speakers = (TextView) convertview.findViewById(R.id.speakers);
                    convertview.setTag(holder);

                } else {

                    holder = (ViewHolder) convertview.getTag();
                }
                final AgendaInfo session;


                session = agendas.get(position);

                // Recycled views keep their last image, so the icon is set on every bind from
                // addedIds.
                if (addedIds.contains(session.KEY_SESSIONID)) {
                    holder.addedToSchedule.setImageResource(R.drawable.added_to_sch);

                } else {
                    holder.addedToSchedule.setImageResource(R.drawable.add_to_sch);

                }

                if (!Utils.checkNUll(session.KEY_DESC)) {
                    holder.bytimes.setVisibility(View.VISIBLE);
                    holder.bytimes.setText(com.alrira.utils.Utils.convertHTMLDescriptions(session.KEY_DESC.trim()));
                } else {
                    holder.bytimes.setVisibility(View.GONE);
                }

                // Listeners are reassigned on every bind so that a recycled view acts on its new
                // session and position, not the one it was first bound to.
                holder.arrowicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreOptions(session, position);
                    }
                });
                holder.addedToSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hybrid apps open the online app; otherwise the session is added to or
                        // removed from the schedule locally.
                        if (Utils.checkHybrid())
                            gotoOnlineApp();
                        else
                            addedToScheduleAction(position);
                    }
                });
                Utils.checkHybrid(Agenda.this, holder.addedToSchedule, "ADDEDTOSCHEDULE");

                holder.text.setText(session.KEY_TITLE);

                // Shows the start alone, or "start - end" when an end time exists; with no start
                // the time line is hidden and the short time is cleared.
                if (!Utils.checkNUll(session.KEY_STARTTIME)) {
                    holder.agendatime.setVisibility(View.VISIBLE);
                    if (!Utils.checkNUll(session.KEY_ENDTIME)) {
                        holder.time.setText(session.KEY_STARTTIME.trim());
                        holder.agendatime.setText(session.KEY_STARTTIME.trim() + " - " + session.KEY_ENDTIME.trim());
                    } else {
                        holder.time.setText(session.KEY_STARTTIME.trim());
                        holder.agendatime.setText(session.KEY_STARTTIME.trim());
                    }

                } else {
                    holder.time.setText("");
                    holder.agendatime.setVisibility(View.GONE);
                }

                if (session.KEY_LOCATION.trim().length() > 0) {
                    holder.number.setText(Html.fromHtml(" " + session.KEY_LOCATION));
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }
                // Black is restored first because the fallback below may have left a session color
                // on a recycled view.
                holder.trackname.setTextColor(Color.BLACK);//default color
                if (session.KEY_TRACKNAME.trim().length() > 0) {
                    try {
                        StringBuffer sb = new StringBuffer();
                        // Track names are separated by '$'. Each is passed through
                        // getColoredSpanned and joined with ", ", so "Keynote$Workshop" becomes
                        // colored Keynote, a comma, then colored Workshop, shown as HTML after a
                        // leading space.
                        String[] trackStr = session.KEY_TRACKNAME.trim().split("\\$");
                        for (int i = 0; i < trackStr.length; i++) {
                            if (i == trackStr.length - 1)
                                sb.append(Utils.getColoredSpanned(trackStr[i]));
                            else
                                sb.append(Utils.getColoredSpanned(trackStr[i]) + ", ");
                        }
                        holder.trackname.setText(Html.fromHtml(" " + sb.toString()));
                        holder.trackname.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // If span building throws, the raw names are shown as converted HTML in
                        // the session's color. A color string that does not parse, such as a
                        // comma-separated list of several colors, makes parseColor throw, and the
                        // text falls back to black.
                        holder.trackname.setText(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TRACKNAME));
                        holder.trackname.setVisibility(View.VISIBLE);
                        try {
                            holder.trackname.setTextColor(Color.parseColor(session.KEY_AGENDA_COLORCODE.trim().toString()));
                        } catch (Exception exe) {
                            holder.trackname.setTextColor(ContextCompat.getColor(Agenda.this, R.color.black));
                        }
                    }

                } else
                    holder.trackname.setVisibility(View.GONE);


                holder.agendalay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening is posted to the main looper, so it runs after the current click
                        // dispatch completes.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // AgendaDetails reads the session and its source from these
                                    // static fields, so they must be set before the screen opens;
                                    // "myschedule" or "schedule" tells it which list the row came
                                    // from.
                                    agendaClickedPosition = position;
                                    AgendaDetails.cmgfrm = myScheduleSelected ? "myschedule" : "schedule";
                                    AgendaDetails.session = agendas.get(position);

                                    // Layouts without a dialogContainer open the details as a
                                    // separate activity; layouts with one add an AgendaDetails
                                    // fragment under the fragment_agendadetails tag.
                                    if (findViewById(R.id.dialogContainer) == null)
                                        startActivity(new Intent(Agenda.this, AgendaDetailsFragmentDialog.class));
                                    else {
                                        FragmentManager fragManager = getFragmentManager();
                                        AgendaDetails adf = (AgendaDetails) fragManager.findFragmentByTag("fragment_agendadetails");

                                        AgendaDetails agendaDetails = new AgendaDetails();
                                        com.alrira.utils.Utils.createFragment(agendaDetails, "fragment_agendadetails", fragManager);
                                    }
                                } catch (Exception e) {

                                }

                            }
                        });

                    }
                });

                if (session.KEY_AGENDA_COLORCODE.trim().length() > 0 && !session.KEY_AGENDA_COLORCODE.equalsIgnoreCase("#FFFFFF")) {

                    String tracksList[] = session.KEY_AGENDA_COLORCODE.split(",");
                    for (int i = 0; i < tracksList.length; i++) {

                        View view = new View(Agenda.this);
                        view.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.track_color_width_offline), ViewGroup.LayoutParams.MATCH_PARENT));
                        view.setBackgroundColor(Color.parseColor(tracksList[i].trim()));
                    }
                } else {
                    View view = new View(Agenda.this);
                    view.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.track_color_width_offline), ViewGroup.LayoutParams.MATCH_PARENT));
                    view.setBackgroundColor(getResources().getColor(R.color.track_color_default));
                }


                // A 1 marks the first row of a date group, which shows the date as a header; a 0
                // hides it. An mSeparator shorter than agendas throws here, and the catch leaves
                // the row partly bound.
                if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                    holder.separator.setVisibility(View.GONE);

                } else {

                    holder.separator.setVisibility(View.VISIBLE);

                    holder.separator.setText(Html.fromHtml(session.KEY_DATE));
                }

            } catch (Exception e) {

            }
            return convertview;
        }


    }

    // For BY TIME
    ArrayList<Integer> mSeparator = new ArrayList<Integer>();

    /**
     * Rebuilds mSeparator for the current agendas. A row gets 1 when its KEY_DATE differs from the
     * previous row's and 0 otherwise, so dates A, A, B give 1, 0, 1 and an empty list gives none.
     */
    void intializeSeparatorsForViewAdapter() {
        try {
            mSeparator.clear();
            String separatorValue = "";
            for (int j = 0; j < agendas.size(); j++) {
                // Only neighbouring rows are compared, so one header per date requires agendas to
                // be sorted by date; the first row gets 1 unless its date is the empty starting
                // value.
                if (separatorValue.equals(agendas.get(j).KEY_DATE)) {
                    separatorValue = agendas.get(j).KEY_DATE;
                    mSeparator.add(new Integer(0));
                } else {
                    separatorValue = agendas.get(j).KEY_DATE;
                    mSeparator.add(new Integer(1));
                }
            }
        } catch (Exception e) {

        }
    }

    /// Bottom Sheet
    void showBottomSheet(final AgendaInfo session, final int position) {

        // Opens a bottom sheet for one session whose callbacks toggle its schedule state, open its
        // note or close the sheet. Each callback dismisses the sheet before acting.
        bottomSheetDialog = RenveLiaAgendaBottomSheet.getInstance(this, session, new BottomSheetActionListner() {
            @Override
            public void OnMyScheduleSelcted() {
                bottomSheetDialog.dismiss();
                addedToScheduleAction(position);
            }

            @Override
            public void OnNoteCreateOrUpdate() {
                bottomSheetDialog.dismiss();
                if (!Utils.checkHybrid(Agenda.this, "ADDNOTE")) {
                    new DatabaseHandler(Agenda.this, null);
                    // Notes are looked up by session id with the type "Session".
                    notes = DatabaseHandler.getNotesById(session.KEY_SESSIONID, "Session");

                        // When checkNotesEnable returns true the editor opens with no note;
                        // otherwise it edits the first stored note, so that path needs notes to be
                        // non-empty.
                        if(Utils.checkNotesEnable(notes,Agenda.this)){
                            showNotesDialog(Agenda.this,null,session);
                        }else{
                            showNotesDialog(Agenda.this,notes.get(0),session);
                        }

                }
            }

            @Override
            public void OnCancel() {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show(getSupportFragmentManager(), "Agenda Options");
    }

     void showNotesDialog(Context context,Note note,AgendaInfo session) {

        // NoteFragment reads its note, session id, title and type from static fields, so they are
        // set before either screen is created.
        NoteFragment.note=note;
        NoteFragment.session_KEY_SESSIONID=session.KEY_SESSIONID;
        NoteFragment.session_KEY_TITLE=session.KEY_TITLE;
        NoteFragment.note_KEY_TYPE=getType();


        // Without a dialogContainer the note opens as a separate activity and isFragment is set
        // false; otherwise a new NoteFragment is added under the fragment_notes tag with no
        // loadNotesListner.
        if (findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment=false;
            startActivity(new Intent(this, NoteFragmentDialog.class));
        }else {
            FragmentManager fragManager = getFragmentManager();

            NoteFragment noteFragment = (NoteFragment) fragManager.findFragmentByTag("fragment_notes");
            noteFragment = new NoteFragment();


            NoteFragment.session_KEY_SESSIONID=session.KEY_SESSIONID;
            NoteFragment.session_KEY_TITLE=session.KEY_TITLE;
            NoteFragment.note_KEY_TYPE=getType();

            noteFragment.loadNotesListner=null;

            com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes", fragManager);
        }
    }

    private void addedToScheduleAction(int position) {
        try {
            // A session already in addedIds opens AddorRemoveSchedule set up for removal, with the
            // calendar flag on and no reminder. Otherwise Utils.addSchedule handles the add. Both
            // use REQUEST_BYTIME_CODE, so onActivityResult refreshes the schedule state.
            if (addedIds.contains(agendas.get(position).KEY_SESSIONID)) {
                // The row is remembered so the rebuilt list scrolls back to it after the schedule
                // screen returns.
                agendaClickedPosition = position;
                AddorRemoveSchedule.session = agendas.get(position);
                AddorRemoveSchedule.status = "RemoveFromSchedule";
                AddorRemoveSchedule.isAddToCalender = true;
                AddorRemoveSchedule.isAddReminder = false;
                AddorRemoveSchedule.reminderDuration = "";
                startActivityForResult(new Intent(Agenda.this, AddorRemoveSchedule.class), REQUEST_BYTIME_CODE);
            } else {
                Utils.addSchedule(this, agendas.get(position), REQUEST_BYTIME_CODE);
            }
        } catch (Exception e) {

        }
    }

    private void showMoreOptions(final AgendaInfo session, final int position) {
        // Builds the options dialog for one session. Each option appears only if the agenda
        // options list contains it, and its label comes from the configuration or a default
        // string. The calendar, like and favourite entries stay hidden. Permission status is read
        // once when the dialog opens.
        boolean calPermissionStatus = getCalPermissionStatus();
        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle(session.KEY_TITLE);
        dialog.setContentView(R.layout.agenda_options);
        final TextView addtoschedule = (TextView) dialog.findViewById(R.id.addtoschedule);
        final TextView addToCalender = (TextView) dialog.findViewById(R.id.addToCalender);
        final TextView reminder = (TextView) dialog.findViewById(R.id.reminder);
        final TextView like = (TextView) dialog.findViewById(R.id.like);
        final TextView checkin = (TextView) dialog.findViewById(R.id.checkin);
        final TextView addToFav = (TextView) dialog.findViewById(R.id.addToFav);
        final TextView note = (TextView) dialog.findViewById(R.id.note);
        final TextView share = (TextView) dialog.findViewById(R.id.share);
        final List<AgendaOptions> agendaOptionsList = AgendaOptions.getAll();
        addToCalender.setVisibility(View.GONE);
        like.setVisibility(View.GONE);
        addToFav.setVisibility(View.GONE);
        if (Utils.checkOptionAgenda(agendaOptionsList, "Schedule")) {
            addtoschedule.setVisibility(View.VISIBLE);
            // The configured label set here is replaced just below by the add or remove text,
            // chosen by whether the session is in addedIds.
            setMoreTabName(addtoschedule, "Schedule", agendaOptionsList, StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule), calPermissionStatus);
            Utils.checkHybrid(this, addtoschedule, "ADDEDTOSCHEDULE");
            if (addedIds != null && addedIds.contains(session.KEY_SESSIONID)) {
                addtoschedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
            } else {
                addtoschedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
            }
            try {
                setImage(addtoschedule, "Schedule", agendaOptionsList);
            } catch (Exception e) {

            }
        } else {
            addtoschedule.setVisibility(View.GONE);
        }
        if (Utils.checkOptionAgenda(agendaOptionsList, "Reminder")) {
            reminder.setVisibility(View.VISIBLE);
            setMoreTabName(reminder, "Reminder", agendaOptionsList, StringsModel.getStrings().optString(StringsModel.agenda_set_reminder), calPermissionStatus);
            // An empty id or "0" means no device event is recorded for the session. Otherwise, if
            // the event has reminders, the entry offers removal, with a red italic notice added
            // when calendar permission is missing.
            String calendarId = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA, Utils.confId_customApp, "");
            if (calendarId.trim().length() > 0 && !calendarId.equals("0")) {
                if (CalendarUtils.getCalendarEventReminders(getContentResolver(), calendarId).size() > 0) {
                    if (calPermissionStatus)
                        reminder.setText("Remove Reminder");
                    else
                        reminder.setText(Html.fromHtml("Remove Reminder<font color=#B40431> <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));

                }
            }
            try {
                setImage(reminder, "Reminder", agendaOptionsList);
            } catch (Exception e) {

            }
        } else {
            reminder.setVisibility(View.GONE);
        }
        // Check-in and share appear only in hybrid mode. Offline they are hidden, and in neither
        // mode the layout's own visibility is left.
        if (Utils.checkOptionAgenda(agendaOptionsList, "CheckIn")) {
            if (Utils.checkHybrid()) {
                checkin.setVisibility(View.VISIBLE);
                setMoreTabName(checkin, "CheckIn", agendaOptionsList, StringsModel.getStrings().optString(StringsModel.agenda_checkin), calPermissionStatus);
                try {
                    setImage(checkin, "CheckIn", agendaOptionsList);
                } catch (Exception e) {

                }
            } else if (Utils.checkOffline()) {
                checkin.setVisibility(View.GONE);
            }
        } else {
            checkin.setVisibility(View.GONE);
        }
        if (Utils.checkOptionAgenda(agendaOptionsList, "Notes")) {
            note.setVisibility(View.VISIBLE);
            setMoreTabName(note, "Notes", agendaOptionsList, StringsModel.getStrings().optString(StringsModel.agenda_add_note), calPermissionStatus);
            try {
                setImage(note, "Notes", agendaOptionsList);
            } catch (Exception e) {

            }
        } else {
            note.setVisibility(View.GONE);
        }
        if (Utils.checkOptionAgenda(agendaOptionsList, "SocialMedia")) {
            if (Utils.checkHybrid()) {
                share.setVisibility(View.VISIBLE);
                setMoreTabName(share, "SocialMedia", agendaOptionsList, StringsModel.getStrings().optString(StringsModel.share_on_social_media), calPermissionStatus);
                try {
                    setImage(share, "SocialMedia", agendaOptionsList);
                } catch (Exception e) {

                }
            } else if (Utils.checkOffline()) {
                share.setVisibility(View.GONE);
            }
        } else {
            share.setVisibility(View.GONE);
        }
        addtoschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Offline the schedule is changed locally; any other mode sends the user to the
                // online app.
                if (Utils.checkOffline())
                    addedToScheduleAction(position);
                else
                    gotoOnlineApp();
            }
        });
        reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Hybrid goes to the online app. Offline opens the reminder screen with
                // PERMI_CAL_ADDREMINDER as the request code. In neither mode nothing happens.
                if (Utils.checkHybrid())
                    gotoOnlineApp();
                else if (Utils.checkOffline()) {
                    try {
                        showAlerttForReminderAddorRemove(PERMI_CAL_ADDREMINDER, position);

                    } catch (Exception e) {
                    }
                }
            }
        });
        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                gotoOnlineApp();
            }
        });
        addToFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                gotoOnlineApp();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                gotoOnlineApp();
            }
        });
        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                    // Offline, and when the ADDNOTE check does not block it, the session's notes
                    // are loaded using the agenda menu name as the type and the editor is opened;
                    // other modes go to the online app.
                    if (Utils.checkOffline()) {
                        if (!Utils.checkHybrid(Agenda.this, "ADDNOTE")) {
                            new DatabaseHandler(Agenda.this, null);
                            notes = DatabaseHandler.getNotesById(session.KEY_SESSIONID, getType());
                            if(Utils.checkNotesEnable(notes,Agenda.this)){
                                showNotesDialog(Agenda.this,null,session);
                            }else{
                                showNotesDialog(Agenda.this,notes.get(0),session);
                            }
                        }
                    } else {

                        gotoOnlineApp();
                    }



            }
        });

        // Showing a dialog while the activity is finishing can throw a window token error, so the
        // dialog is skipped then.
        if (!isFinishing())
            dialog.show();

    }
    /**
     * Returns the agenda menu item's display name, or an empty string when no Agenda menu item
     * exists; notes use it as their type.
     */
    private String getType() {
        String type = "";
        if (dbHandler.isMenuItemExists("Agenda")) {
            type = dbHandler.getMenuDPNameByTitle("Agenda");
        }
        return type;
    }
    /**
     * Starts AddorRemoveSchedule in reminder mode for the session at position. The status starts
     * as SetRemainder and becomes RemoveRaminder when the recorded device event already has
     * reminders. Calendar add is off and reminder is on.
     */
    void showAlerttForReminderAddorRemove(int requestCode, int position) {
        try {
            AddorRemoveSchedule.status = "SetRemainder";
            String calendarId = dbHandler.getCalendarIdByEventId(agendas.get(position).KEY_SESSIONID, TYPE_AGENDA, Utils.confId_customApp, "");
            if (calendarId.trim().length() > 0 && !calendarId.equals("0")) {
                if (CalendarUtils.getCalendarEventReminders(getContentResolver(), calendarId).size() > 0)
                    AddorRemoveSchedule.status = "RemoveRaminder";
            }
            // Remembered so the list returns to this row after the reminder screen closes.
            agendaClickedPosition = position;
            AddorRemoveSchedule.session = agendas.get(position);
            AddorRemoveSchedule.isAddToCalender = false;
            AddorRemoveSchedule.isAddReminder = true;
            AddorRemoveSchedule.reminderDuration = "";
            startActivityForResult(new Intent(Agenda.this, AddorRemoveSchedule.class), requestCode);
        } catch (Exception e) {

        }
    }

    //image
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        // createScaledBitmap with filtering on; a null bitmap makes it throw, which setImage
        // catches.
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * Sets a configured option icon as the left drawable of a dialog entry. The file name is the
     * part of the option URL after the last slash, read from OptionsImgs under the app's root
     * directory, so a/b/note.png is read as OptionsImgs/note.png. A missing file makes decodeFile
     * return null, the scaling throws, and the entry stays without an icon.
     */
    private void setImage(TextView txt, String option, List<AgendaOptions> agendaOptionsList) {
        try {
            String url = Utils.getUrlAgendaOptions(agendaOptionsList, option);
            if (url != null && url.trim().length() > 0) {
                String toPath = NetworkCheck.getRootDirectory(getApplicationContext()) + "OptionsImgs/";
                String name = url.substring(url.lastIndexOf("/") + 1);
                Bitmap b = BitmapFactory.decodeFile(toPath + name);
                // Icons are scaled to a 27dp square, converted to pixels for the current screen
                // density.
                Bitmap b2 = getResizedBitmap(b, (int) Utils.convertDpToPixel(27, this), (int) Utils.convertDpToPixel(27, this));
                Drawable d = new BitmapDrawable(getResources(), b2);
                txt.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

            }
        } catch (Exception e) {

        }
    }

    private void gotoOnlineApp() {
        // Opening the online app needs a connection; without one a no-network dialog is shown
        // instead.
        if (NetworkCheck.CheckNetwork(this))
            Utils.callOnlineApp(this);
        else {
            Utils.showNoNetworkDialog(this);
        }
    }

    /**
     * Uses the configured title for the option when there is one, else defaultName. A configured
     * Reminder title without calendar permission gets the denied message appended in red italics,
     * rendered as HTML.
     */
    private void setMoreTabName(TextView txt, String name, List<AgendaOptions> agendaOptionsList, String defaultName, boolean calPermissionStatus) {
        String title = Utils.getOptionAgenda(name, agendaOptionsList);
        if (title != null && title.length() > 0) {
            if (name.equalsIgnoreCase("Reminder") && !calPermissionStatus)
                txt.setText(Html.fromHtml(title + "<font color=#B40431> <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
            else
                txt.setText(title);
        } else {
            txt.setText(defaultName);
        }
    }

    /**
     * Exports the personal schedule for dates.get(0) to the device calendar. A session with no
     * recorded event id ("" or "0") is added and recorded; one whose recorded event is missing
     * from the calendar is added again and its record updated; one still present is skipped.
     */
    void synceventsToDeviceCalendar() {
        try {
            // This replaces agendas, so the list reload at the end is needed to show the current
            // date's schedule again.
            agendas = AgendaInfo.getAllMysessions(AgendaInfo.class, dates.get(0));

            indexs.clear();
            for (int i = 0; i < agendas.size(); i++) {
                String calendarId = dbHandler.getCalendarIdByEventId(agendas.get(i).KEY_SESSIONID, TYPE_AGENDA, Utils.confId_customApp, "");
                if (calendarId.trim().length() == 0 || calendarId.equals("0")) {
                    addToCal(i, false, dbHandler);
                } else {
                    if (!CalendarUtils.isEventPresentInCalendar(getContentResolver(), calendarId, this)) {
                        addToCal(i, true, dbHandler);
                    }
                }
            }
            // Any exported session gives a success toast; none means every session was already in
            // the calendar.
            if (indexs.size() > 0) {
                Utils.showToast(Agenda.this, "Events exported successufully.");
            } else
                com.alrira.utils.Utils.showAlertDialog(Agenda.this, "Your personal schedule is already added to your calendar.");
            getMyschedulesbyUsingDate(dates.get(selectedTabPosition));
        } catch (Exception e) {

        }

    }

    /**
     * Builds start and end times for one session, pushes it to the device calendar and records the
     * returned event id. isExists chooses between updating and inserting the stored mapping.
     */
    void addToCal(int position, boolean isExists, DatabaseHandler dbHandler) {
        try {
            AgendaInfo session = agendas.get(position);
            long startTime = 0, endTime = 0;
            try {
                // KEY_DATE must match MMM dd, yyyy, a three-letter month, day and year. If it does
                // not parse, both times stay 0 and the event is still pushed with them.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                Date timenow = dateFormat.parse(session.KEY_DATE);

                String endDate = session.KEY_ENDTIME;
                // A KEY_ENDTIME holding a range such as "9:00 AM - 10:00 AM" supplies both ends:
                // the part before the dash is the start and "10:00 AM" the end. Without a dash,
                // KEY_STARTTIME is the start.
                if (endDate.contains("-")) {
                    long millisec = CalendarUtils.AFterAddingTheTime(timenow, endDate.substring(0, endDate.indexOf("-"))).getTime();
                    endTime = millisec;
                    endDate = endDate.substring(endDate.indexOf("-") + 1).trim();
                } else {
                    long millisec = CalendarUtils.AFterAddingTheTime(timenow, session.KEY_STARTTIME.trim()).getTime();
                    endTime = millisec;

                }
                // startTime, which carries the event end, is the session date plus KEY_ENDTIME, or
                // its part after the dash for a range. With no end time it equals the start, so
                // the event has zero length.
                if (!Utils.checkNUll(endDate)) {
                    long millisec = CalendarUtils.AFterAddingTheTime(timenow, endDate).getTime();
                    startTime = millisec;
                } else
                    startTime = endTime;
            } catch (ParseException e) {
            }

            // endTime holds the event start and startTime the event end
            long reventId = CalendarUtils.pushAppointmentsToCalender(getContentResolver(), session.KEY_TITLE, Html.fromHtml(session.KEY_DESC).toString(), session.KEY_LOCATION, endTime, startTime);
            // The device event id is stored against the session so later syncs can tell whether
            // the event still exists.
            if (isExists)
                dbHandler.updateDeviceCalendarByEventId(String.valueOf(reventId), session.KEY_SESSIONID, TYPE_AGENDA, Utils.confId_customApp);
            else
                dbHandler.insertDeviceCalendar(String.valueOf(reventId), session.KEY_SESSIONID, Utils.confId_customApp, TYPE_AGENDA, "");
            // Only exports that reach this point are counted; an exception skips the count for
            // this session.
            indexs.add(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the scheduled sessions for one date. With sessions it shows the export button,
     * rebuilds the separators, binds a new Viewadapter and scrolls back to the saved row; without
     * them it hides the list and export and shows the tip.
     */
    void getMyschedulesbyUsingDate(String date) {
        try {
            if (menu != null) {
                menu.findItem(R.id.refreshButton).setVisible(false);
            }
            findViewById(R.id.nodataLayout2).setVisibility(View.GONE);
            agendas = AgendaInfo.getAllMysessions(AgendaInfo.class, date);

            if (agendas.size() > 0) {
                if (menu != null) {
                    menu.findItem(R.id.refreshButton).setVisible(false);
                    menu.findItem(R.id.imageButton).setVisible(true);
                }
                findViewById(R.id.layout_tip).setVisibility(View.GONE);
                intializeSeparatorsForViewAdapter();
                viewadapter = new Viewadapter(this);
                lv.setVisibility(View.VISIBLE);
                lv.setAdapter(viewadapter);
                lv.setSelection(agendaClickedPosition);
            } else {
                if (menu != null) {
                    menu.findItem(R.id.imageButton).setVisible(false);
                }
                lv.setVisibility(View.GONE);
                myScheduleTip();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the empty personal-schedule message and tip in the configured language and hides the
     * generic no-data layout.
     */
    private void myScheduleTip() {
        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.nodataLayout2).setVisibility(View.GONE);
        findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));
        ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
        ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule_String_tip));
    }

    private void pushAppointmentsToCalender(ContentResolver curActivity, String title,
                                            String addInfo, String place, long startDate, long endDate) {
        String eventUriString = "content://com.android.calendar/events";
        ContentValues eventValues = new ContentValues();

        eventValues.put(CalendarContract.Events.CALENDAR_ID, 1); // primary calendar id
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, addInfo);
        eventValues.put(CalendarContract.Events.EVENT_LOCATION, place);

        eventValues.put(CalendarContract.Events.DTSTART, startDate);
        eventValues.put(CalendarContract.Events.DTEND, endDate);

        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        eventValues.put(CalendarContract.Events.STATUS, 1); // tentative (0), confirmed (1) or canceled (2)
        eventValues.put(CalendarContract.Events.HAS_ALARM, 0); // 0 for false, 1 for true
        Uri eventUri = curActivity.insert(Uri.parse(eventUriString), eventValues);
    }

    /**
     * Asks for both calendar permissions under PERMI_CAL_EXPORT, whose answer arrives in
     * onRequestPermissionsResult; if write access is already granted, the sync starts at once.
     */
    void checkCalendarPermissionEnabled() {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMI_CAL_EXPORT);
            } else {
                callCalendarSync();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Before Marshmallow calendar access is granted at install, so only later releases are checked
     * at run time.
     */
    boolean getCalPermissionStatus() {
        boolean hasPermission = true;
        if (com.alrira.utils.Utils.hasMarshmallow()) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
            hasPermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);
        }
        return hasPermission;

    }

    /**
     * Asks for confirmation before exporting when the current list has sessions, and only shows an
     * alert when it is empty. The export itself reloads the first date's schedule, so it does not
     * depend on which date is shown.
     */
    private void callCalendarSync() {
        if (agendas.size() > 0)
            MyAlertUtils.showConfirmationAlert(this, "Do you want to sync all this events to calendar ?", null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    Agenda.this.synceventsToDeviceCalendar();
                }

                @Override
                public void negBtnClicked() {

                }
            });
        else
            Utils.showAlertDialog(this, "No events found.");
    }

    /**
     * Reloads dates, the schedule ids and the picker lists from the database, selects today's date
     * if present, then restores the current mode's list. With no dates it shows an empty message
     * that depends on selectedOption instead.
     */
    void loadData() {
        try {
            dates = AgendaInfo.getAllDates(AgendaInfo.class);
            typeDialogSelectiondates = AgendaInfo.getAllMAINDates(AgendaInfo.class);
            addedIds = MySchedule.getAllKEY_MY_SESSIONID(MySchedule.class);
            if (dates.size() == 0) {
                findViewById(R.id.nodataLayout2).setVisibility(View.VISIBLE);
                if (selectedOption == 0)
                    ((TextView) findViewById(R.id.nodataTextView2)).setText("Please check back soon for an updated list of sessions.");
                else
                    ((TextView) findViewById(R.id.nodataTextView2)).setText("No tracks found.");
                if (!myScheduleSelected)
                    menu.findItem(R.id.imageButton).setVisible(false);
            } else {
                findViewById(R.id.nodataLayout2).setVisibility(View.GONE);
                if (selectedTabPosition == -1)
                    selectedTabPosition = 0;

                // dpDates gets "All" first and then each date except any "All", and trackColors
                // gets a black entry for each label so the two lists stay parallel for the picker.
                dpDates.clear();
                if (trackColors != null)
                    trackColors.clear();
                else
                    trackColors = new ArrayList<>();
                dpDates.add("All");
                trackColors.add("#000000");
                for (String date : dates) {
                    if (date.equalsIgnoreCase("All"))
                        continue;
                    try {
                        dpDates.add(date);
                        trackColors.add("#000000");
                    } catch (Exception e) {

                    }
                }
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    // Two-digit month and day with a four-digit year make exactly ten characters,
                    // so the substring keeps the whole formatted date.
                    String currentDate = dateFormat.format(new Date()).substring(0, 10);
                    // With no prior choice, today's index in typeDialogSelectiondates becomes both
                    // positions; if today is at index 2, both become 2 and the label shows
                    // dpDates.get(2). If today is missing, -1 becomes 0 and the label shows "All".
                    if (selectedDatePosition == -1 || selectedDatePosition == 0) {
                        if (typeDialogSelectiondates.contains(currentDate)) {
                            selectedDatePosition = typeDialogSelectiondates.indexOf(currentDate);
                            selectedTabPosition = selectedDatePosition;
                        }
                    }
                    if (selectedDatePosition == -1)
                        selectedDatePosition = 0;
                    if (selectedDatePosition > 0)
                        selectedTabPosition = selectedDatePosition;
                    ftValueView.setText(dpDates.get(selectedDatePosition));

                } catch (Exception e) {

                }


                // My-schedule mode restores its button states and menu and reloads the schedule
                // for the chosen date.
                if (myScheduleSelected) {
                    setTitle("My Schedule");
                    menu.findItem(R.id.refreshButton).setVisible(false);
                    menu.findItem(R.id.imageButton).setVisible(true);
                    byTime.setBackgroundResource(R.drawable.unselected_left);
                    byTrack.setBackgroundResource(R.drawable.unselected_middle);
                    myschedule.setBackgroundResource(R.drawable.selected_right);
                    getMyschedulesbyUsingDate(dates.get(selectedTabPosition));
                } else {
                    if (ConfPrefData.hasSubConferenceFilters(this) && SubConfBo.getSubConfListByType("AGENDA").size() > 0) {
                        setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
                    } else {
                        if (Utils.CURRENT_MENU != null) {
                            setTitle(Utils.CURRENT_MENU.KEY_M_DP_TITLE);
                        } else {
                            setTitle(dbHandler.getMenuDPNameByTitle("Agenda"));
                        }
                    }

                    myschedule.setBackgroundResource(R.drawable.unselected_right);
                    // Track mode rebuilds the picker from the distinct tracks exactly as the track
                    // button does and loads the first track.
                    if (selectedOption == 1) {
                        byTime.setBackgroundResource(R.drawable.unselected_left);
                        if (myschedule.getVisibility() == View.VISIBLE)
                            byTrack.setBackgroundResource(R.drawable.selected_middle);
                        else
                            byTrack.setBackgroundResource(R.drawable.selected_right);
                        lv.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.ft_text)).setText(ConfPrefData.getReferToTrackAs(Agenda.this));
                        dpDates.clear();
                        trackColors.clear();
                        for (AgendaType tracks : AgendaType.getAllDistrintTracks()) {
                            dpDates.add(tracks.KEY_AT_TRACKNAME);
                            trackColors.add(tracks.KEY_AT_COLORCODE);
                        }
                        selectedTabPosition = 0;
                        if (dpDates.size() > 0)
                            ftValueView.setText(dpDates.get(0));
                        GetAgendaFromDBTask(BYTRACK);
                    } else {
                        if (myschedule.getVisibility() == View.VISIBLE)
                            byTrack.setBackgroundResource(R.drawable.unselected_middle);
                        else
                            byTrack.setBackgroundResource(R.drawable.unselected_right);
                        byTime.setBackgroundResource(R.drawable.selected_left);
                        lv.setVisibility(View.VISIBLE);

                        GetAgendaFromDBTask(BYTIME);
                    }
                }
            }
        } catch (Exception e) {
            Utils.Log(e.toString());
        }
    }

    /**
     * Loads agendas for the given mode: by track the current label, with "All" sent as an empty
     * string; by speaker the selected speaker's person id; otherwise the current date. A mode
     * whose source list is empty leaves agendas empty, and updateAgenda then shows the empty
     * state.
     */
    public void GetAgendaFromDBTask(String type) {
        try {
            // Clearing first means a query that is skipped or fails leaves no sessions from the
            // previous mode behind.
            agendas.clear();
            if (type.equalsIgnoreCase(BYTRACK)) {
                if (dpDates.size() > 0) {
                    String track = dpDates.get(selectedTabPosition).equalsIgnoreCase("All") ? "" : dpDates.get(selectedTabPosition);
                    agendas = dbHandler.getAllAgendaByDateAndType(track, type, "", "", "", "");
                }
            } else if (type.equalsIgnoreCase(BYSPEAKER)) {
                if (agendaSpeakersInfos.size() > 0) {
                    agendas = new DatabaseHandler(this, null).getAllSeesionsByPersonId(agendaSpeakersInfos.get(selectedTabPosition).KEY_PERSONID, true);
                }
            } else {
                try {
                    if (dates != null && dates.size() > 0 && dates.get(selectedTabPosition) != null) {
                        agendas = dbHandler.getAllAgendaByDateAndType(dates.get(selectedTabPosition), type, "", "", "", "");
                    }
                } catch (Exception e) {

                }
            }
            updateAgenda(type);
        } catch (Exception e) {

        }
    }

    /**
     * Rebinds the list after agendas changes. Track mode gets a View2adapter and other modes a
     * Viewadapter, the saved row is restored when it is still in range, and the empty message and
     * picker visibility are set for the mode.
     */
    private void updateAgenda(String type) {
        try {
            // Viewadapter reads mSeparator, so it is rebuilt before the adapter is created.
            intializeSeparatorsForViewAdapter();
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            findViewById(R.id.nodataLayout2).setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            if (!type.equals(BYTIME) && !type.equals(BYSPEAKER)) {
                viewadapter2 = null;
                viewadapter2 = new View2adapter(this);
                lv.setAdapter(viewadapter2);
            } else {
                viewadapter = null;
                viewadapter = new Viewadapter(this);
                lv.setAdapter(viewadapter);
            }
            if (agendas.size() > agendaClickedPosition) {
                lv.setSelection(agendaClickedPosition);
            }
            if (agendas.size() == 0) {
                if (myScheduleSelected) {
                    myScheduleTip();
                } else {
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    findViewById(R.id.nodataLayout2).setVisibility(View.VISIBLE);
                    if (selectedOption == 0)
                        ((TextView) findViewById(R.id.nodataTextView2)).setText("Please check back soon for an updated list of sessions.");
                    else
                        ((TextView) findViewById(R.id.nodataTextView2)).setText("No tracks found.");
                }
            } else {
                findViewById(R.id.nodataLayout2).setVisibility(View.GONE);
                findViewById(R.id.layout_tip).setVisibility(View.GONE);
            }
            // Track and speaker modes show the picker when it has at least one entry; time mode
            // needs more than one.
            if (!type.equals(BYTIME)) {
                if (dpDates.size() >= 1)
                    findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.typeLayout).setVisibility(View.GONE);
            } else if (dpDates.size() > 1) {
                lv.setVisibility(View.VISIBLE);
                findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.typeLayout).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row adapter for track mode. It keeps its own separator list, built in the constructor from
     * agendas as they are at that moment, so a new instance is needed whenever agendas changes, as
     * updateAgenda does.
     */
    class View2adapter extends BaseAdapter {
        String separatorValue = "";
        /**
         * This list belongs to the adapter and is separate from the activity's mSeparator.
         */
        ArrayList<Integer> mSeparator = new ArrayList<Integer>();
        private LayoutInflater mInflater;
        ViewHolder holder;

        public View2adapter(Context cntxt) {
            mInflater = LayoutInflater.from(cntxt);
            try {

                for (int j = 0; j < agendas.size(); j++) {
                    if (separatorValue.equals(agendas.get(j).KEY_DATE)) {
                        separatorValue = agendas.get(j).KEY_DATE;
                        mSeparator.add(new Integer(0));
                    } else {
                        separatorValue = agendas.get(j).KEY_DATE;
                        mSeparator.add(new Integer(1));
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public int getCount() {
            return agendas.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            public TextView text;
            public TextView type;
            public TextView trackname;
            public TextView time;
            public TextView agendatime;
            public TextView bytimes;
            public ImageView icon;
            public TextView separator;
            public ImageView addedToSchedule;
            public ImageView arrowicon;
            public LinearLayout agendalay;
            public LinearLayout speakersLayout;
            public TextView speakers;
        }

        public View getView(final int position, View convertview, ViewGroup parents) {

            // As in Viewadapter, session-independent setup runs once per inflated view and is kept
            // in the holder.
            if (convertview == null) {
                convertview = mInflater.inflate(R.layout.agenda_list_row, null);
                holder = new ViewHolder();
                holder.trackname = (TextView) convertview.findViewById(R.id.trackText);
                holder.trackname.setTypeface(StaticData.typeface_regular);
                com.alrira.utils.Utils.setTopTextviewDrawable(holder.trackname);
                holder.trackname.setVisibility(View.GONE);
                holder.text = (TextView) convertview.findViewById(R.id.title_text);
                holder.text.setTypeface(StaticData.typeface_bold);

                holder.time = (TextView) convertview.findViewById(R.id.stTimeTxt);
                holder.time.setTypeface(StaticData.typeface_regular);

                holder.type = (TextView) convertview.findViewById(R.id.locTxt);
                holder.type.setTypeface(StaticData.typeface_regular);
                com.alrira.utils.Utils.setTopTextviewDrawable(holder.type);

                holder.agendatime = (TextView) convertview.findViewById(R.id.timeText);
                holder.agendatime.setTypeface(StaticData.typeface_regular);

                holder.bytimes = (TextView) convertview.findViewById(R.id.descText);
                holder.bytimes.setTypeface(StaticData.typeface_regular);
                holder.addedToSchedule = (ImageView) convertview.findViewById(R.id.add_to_schView);
                holder.separator = (TextView) convertview.findViewById(R.id.separator);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.arrowicon = (ImageView) convertview.findViewById(R.id.more);
                if (AgendaOptions.getAll() != null && AgendaOptions.getAll().size() > 0) {

                    holder.arrowicon.setVisibility(View.VISIBLE);
                } else {
                    holder.arrowicon.setVisibility(View.GONE);
                }

                holder.addedToSchedule.setVisibility(View.VISIBLE);
                holder.speakersLayout = (LinearLayout) convertview.findViewById(R.id.speakerLayout);
                holder.speakers = (TextView) convertview.findViewById(R.id.speakers);
                holder.agendalay = (LinearLayout) convertview.findViewById(R.id.agendalay);
                convertview.setTag(holder);

            } else {
                holder = (ViewHolder) convertview.getTag();
            }
            try {
                final AgendaInfo session = agendas.get(position);
                // Recycled views keep their last image, so the schedule icon is set on every bind.
                if (addedIds.contains(session.KEY_SESSIONID)) {
                    holder.addedToSchedule.setImageResource(R.drawable.added_to_sch);

                } else {
                    holder.addedToSchedule.setImageResource(R.drawable.add_to_sch);

                }
                if (!Utils.checkNUll(session.KEY_DESC)) {
                    holder.bytimes.setVisibility(View.VISIBLE);
                    holder.bytimes.setText(Html.fromHtml(session.KEY_DESC.trim()));
                } else {
                    holder.bytimes.setVisibility(View.GONE);
                }

                holder.trackname.setTextColor(Color.BLACK);//default color
                if (session.KEY_TRACKNAME.trim().length() > 0) {

                    try {
                        StringBuffer sb = new StringBuffer();
                        // Track names separated by '$' are colored one by one and joined with ",
                        // "; if that throws, the raw names are shown in the session color, or
                        // black when that color does not parse.
                        String[] trackStr = session.KEY_TRACKNAME.trim().split("\\$");
                        for (int i = 0; i < trackStr.length; i++) {
                            if (i == trackStr.length - 1)
                                sb.append(Utils.getColoredSpanned(trackStr[i]));
                            else
                                sb.append(Utils.getColoredSpanned(trackStr[i]) + ", ");
                        }
                        holder.trackname.setText(Html.fromHtml(" " + sb.toString()));

                        holder.trackname.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        holder.trackname.setText(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TRACKNAME));
                        holder.trackname.setVisibility(View.VISIBLE);
                        try {
                            holder.trackname.setTextColor(Color.parseColor(session.KEY_AGENDA_COLORCODE.trim().toString()));
                        } catch (Exception exe) {
                            holder.trackname.setTextColor(ContextCompat.getColor(Agenda.this, R.color.black));
                        }
                    }

                } else
                    holder.trackname.setVisibility(View.GONE);

                holder.arrowicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreOptions(session, position);

                    }
                });
                holder.addedToSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hybrid opens the online app and offline toggles the schedule; in neither
                        // mode the tap does nothing.
                        if (Utils.checkHybrid())
                            gotoOnlineApp();
                        else if (Utils.checkOffline()) {
                            addedToScheduleAction(position);
                        }
                    }
                });
                Utils.checkHybrid(Agenda.this, holder.addedToSchedule, "ADDEDTOSCHEDULE");
                holder.text.setText(session.KEY_TITLE);

                if (session.KEY_LOCATION.trim().length() > 0) {
                    holder.type.setText(Html.fromHtml(" " + session.KEY_LOCATION));
                    holder.type.setVisibility(View.VISIBLE);
                } else {
                    holder.type.setVisibility(View.GONE);
                }
                if (!session.KEY_STARTTIME.trim().equals("")) {
                    holder.agendatime.setVisibility(View.VISIBLE);
                    if (session.KEY_ENDTIME.trim().length() > 0) {
                        holder.time.setText(session.KEY_STARTTIME.trim());
                        holder.agendatime.setText(session.KEY_STARTTIME.trim() + " - " + session.KEY_ENDTIME.trim());
                    } else {
                        holder.time.setText(session.KEY_STARTTIME.trim());
                        holder.agendatime.setText(session.KEY_STARTTIME.trim());
                    }
                } else {
                    holder.time.setText("");
                    holder.agendatime.setVisibility(View.GONE);
                }

                if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                    holder.separator.setVisibility(View.GONE);
                } else {
                    // A row that starts a date group still hides its header when the session has
                    // no track name.
                    if (session.KEY_TRACKNAME.trim().equals("")) {
                        holder.separator.setVisibility(View.GONE);
                    } else {
                        holder.separator.setVisibility(View.VISIBLE);
                        try {
                            holder.separator.setText(Html.fromHtml(session.KEY_DATE));
                        } catch (Exception e) {

                        }
                    }
                }

                holder.agendalay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // AgendaDetails reads these static fields, so they are set before the
                            // screen opens; track-mode rows always report "schedule" as their
                            // source, and the screen opens directly without being posted.
                            agendaClickedPosition = position;
                            AgendaDetails.cmgfrm = "schedule";
                            AgendaDetails.session = agendas.get(position);
                            if (findViewById(R.id.dialogContainer) == null)
                                startActivity(new Intent(Agenda.this, AgendaDetailsFragmentDialog.class));
                            else {
                                FragmentManager fragManager = getFragmentManager();
                                AgendaDetails adf = (AgendaDetails) fragManager.findFragmentByTag("fragment_agendadetails");

                                AgendaDetails agendaDetails = new AgendaDetails();
                                com.alrira.utils.Utils.createFragment(agendaDetails, "fragment_agendadetails", fragManager);
                            }
                        } catch (Exception e) {

                        }

                    }
                });
            } catch (Exception e) {

            }
            return convertview;
        }

    }
}
