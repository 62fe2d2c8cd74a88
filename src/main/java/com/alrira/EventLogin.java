/*
 * Lets the user find conferences by code, keep a stored list of them and open one, then hands
 * control to the online or offline part of the app. Typing in the search field queries the server
 * and fills three index-aligned suggestion lists. Choosing a suggestion either opens the event at
 * once or adds it to the saved list, depending on isFromGoBtn. The saved list lives in mEvents and
 * the Evnts table and is refreshed from the server by conference ids. Opening an event runs
 * launchNextScreen, then an optional password prompt, theme loading and terms acceptance, and
 * finally starts the next activity.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.crashlytics.android.Crashlytics;
import com.alrira.bo.Evnts;
import com.alrira.bo.ThemeBo;
import com.alrira.db.DatabaseHandler;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.Utils;
import com.renveLia.async.DownloadsingleFileTask;
import com.renveLia.db.TruncatableModel;
import com.renveLia.endpoints.OfflineMethods;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One view tree holds two layouts. The init screen (banner and code prompt) is shown before any
 * event is stored, and the list screen once events exist. displayInitScreen and displayListScreen
 * switch between them only by toggling visibility.
 */
public class EventLogin extends AppCompatActivity{

	private final String TAG = "EventLogin";

	/**
	 * getEventsFromServer fills these three lists together from the same table row and clears them
	 * together. Index i in confNames, confstDates and confIds therefore always describes one
	 * suggestion, and AutoEventsAdapter reads them by position.
	 */
	private ArrayList<String> confNames=new ArrayList<String>();
	private ArrayList<String> confstDates=new ArrayList<String>();
	private ArrayList<String> confIds=new ArrayList<String>();
	/**
	 * Events shown in the RecyclerView. EventsViewAdapter reads this field on every bind, so after
	 * the field is reassigned (as getEventsFromDB does) a notifyDataSetChanged is enough.
	 */
	ArrayList<Evnts> mEvents=new ArrayList<Evnts>();

    /**
     * True while the list is in edit mode. Edit mode shows each row's remove control and retitles
     * the menu item to Done.
     */
    private boolean eventEdit=false;
    /**
     * Set by callInitialScreens to record whether the splash route was taken. onCreate resets it
     * to false for single-event builds.
     */
    public static boolean ISSPLASHAVAILABLE=false;
    private EditText eventEditText;
    private Toolbar myToolbar;
    private RecyclerView eventsList;
    /**
     * Remembered from the tapped suggestion. goClick and getData accept the selection only while
     * the search text still equals selConfName, ignoring case.
     */
    private String selConfId="", selConfName="";
    private EventsViewAdapter eventsViewAdapter;
    private AutoEventsAdapter autoAdapter;
    private LinearLayout eventAutoListLayout;
    private ListView eventAutoList;
    /**
     * Decides what a suggestion tap does. True opens the matched event directly through goClick,
     * and false adds it to the stored list through addClick. It starts true on the init screen,
     * turns false once the list screen is shown, and goes back to true when the last event is
     * removed.
     */
    private boolean isFromGoBtn=true;
    private ImageView searchClose;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Status text set by checkOutDatedEvent whenever it returns true, then shown on that row's
     * outdated label.
     */
    private String eventText="";
    final Handler handler = new Handler();
    /**
     * Day-only format used to compare access dates. Values in SERVER_SIMPLEDATE_FORMATE are cut to
     * this form, dropping the time part.
     */
    public static final String REQUIRED_SIMPLEDATE_FORMATE="yyyy-MM-dd";
    public static final String SERVER_SIMPLEDATE_FORMATE="yyyy-MM-dd'T'HH:mm:ss";
    public static final String NOTATSTARTED="Event not yet started";

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to StaticData; onResume reports the matching resume.
        StaticData.activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StaticData.activityResumed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // requestWindowFeature has to run before setContentView, because the platform rejects
            // window features once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);

			Fabric.with(this, new Crashlytics());
            Utils.setThreadHandler(this);
            BaseActivity.menuClickPosition = 0;
            setContentView(R.layout.eventlogin);
            // Drops any user values left from a previous event before this screen decides where to
            // go.
            UservaluesModel.setLoginUserValues(null);
            // Single-event builds skip the picker entirely. The conference id comes from
            // resources, and the app type resource chooses AlriraMain for online or
            // AlriRaDemoActivity otherwise. This activity then finishes without a transition
            // animation.
            if (getResources().getBoolean(R.bool.is_single_event_app)) {
                RESTServiceCall.CULTURE = "";
                RESTServiceCall.CONFERENCEID = getString(R.string.confId);
                Utils.confId_customApp = getString(R.string.confId);
                AlriRaDemoActivity.callLoadData = true;
                Utils.APPMAINTYPE = getString(R.string.app_type);
                ISSPLASHAVAILABLE = false;
                Intent intent;
                if (getString(R.string.app_type).equalsIgnoreCase(com.alrira.utils.Utils.ONLINE))
                    intent = new Intent(this, AlriraMain.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                else
                    intent = new Intent(this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            } else {

                // initUi must run first, because displayInitScreen and displayListScreen use
                // eventsList and the views it binds. mSwipeRefreshLayout must also be assigned
                // before displayInitScreen, which disables it.
                initUi();
                mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
                // Pull to refresh stays off on the init screen; displayListScreen turns it on.
                mSwipeRefreshLayout.setEnabled(false);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is cleared at once. The reload paths below show their
                        // own progress bar when they fetch.
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (NetworkCheck.CheckNetwork(EventLogin.this)) {
                            // ACADEMICEXCHANGE, SUPERRETURN and CHOA builds fetch the full list
                            // for the configured event code. Other builds refetch only the
                            // conference ids already stored.
                            if(BuildConfig.BUILDTYPE== BuildType.ACADEMICEXCHANGE|| BuildConfig.BUILDTYPE==BuildType.SUPERRETURN
								|| BuildConfig.BUILDTYPE == BuildType.CHOA) {
                                loadEventsBasedOnBuildType();
                            }else {
                                getEventesAndRefresh("");
                            }
                        } else {
                            com.alrira.utils.Utils.showNetworkOfFAlert(EventLogin.this);
                        }
                    }
                });
                // The init screen is shown first; the calls below switch to the list screen once
                // there is something to list.
                displayInitScreen();
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    if(BuildConfig.BUILDTYPE== BuildType.ACADEMICEXCHANGE|| BuildConfig.BUILDTYPE==BuildType.SUPERRETURN
						|| BuildConfig.BUILDTYPE == BuildType.CHOA) {
                        loadEventsBasedOnBuildType();
                    }else {
                        getEventesAndRefresh("");
                    }
                } else {
                    // Without a network, only stored events can be shown. A single stored event
                    // opens directly when the intent carries extras without isBackClicked set.
                    // Otherwise any stored events are listed, and suggestion taps switch to
                    // adding.
                    mEvents = (ArrayList<Evnts>) Evnts.getAll();
                    if (mEvents.size() == 1 && getIntent().getExtras() != null &&
                            !getIntent().getExtras().getBoolean("isBackClicked", false)) {
                        launchNextScreen(mEvents.get(0));

                    } else {
                        if (mEvents.size() > 0) {
                            displayListScreen();
                            isFromGoBtn=false;
                        }
                    }
                }
            }
            // VERSION_NAME is cleared first, so a failed package lookup leaves it empty rather
            // than holding an older value.
            try{
                RESTServiceCall.VERSION_NAME="";
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                AppData.setVersionName(this,pInfo.versionName);
                RESTServiceCall.VERSION_NAME = pInfo.versionName;
            }catch (PackageManager.NameNotFoundException e){
                e.printStackTrace();
            }
            com.alrira.utils.Utils.getPackageVersionName(this);
            AppData.setBottomKeysHeight(EventLogin.this);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Lists the events for the resource event code with an empty conference id filter. isFromGoBtn
     * is cleared so the reply refreshes the list instead of opening the first event.
     */
    void loadEventsBasedOnBuildType(){
        displayListScreen();
        callGetEventsByConfIds("");
        isFromGoBtn=false;
    }

	/**
	 *	while adding event validate the input with confNames
	 */
	private void addClick() {
		// getData checks the selection and, if it matches, refetches the stored ids plus
		// selConfId. Clearing the text afterwards fires the watcher with an empty string, which
		// hides the suggestion list.
		getData();
		displayListScreen();
		isFromGoBtn=false;
		eventEditText.setText("");
	}

	/**
	 *	while retrieve event validate the input with confNames
	 */
	private void goClick() {
		// Empty text does nothing. While isFromGoBtn is true, the reply to callGetEventsByConfIds
		// opens the first event returned.
		if(eventEditText.getText().toString().length()>0){
			if(selConfId.length()>0 && selConfName.equalsIgnoreCase(eventEditText.getText().toString().trim())) {
				callGetEventsByConfIds(selConfId);
			} else{
				com.alrira.utils.Utils.showToast(EventLogin.this, "Please enter event name or code.");
			}
		}
	}

	/**
	 * Builds a comma list from confId, when one is given, followed by every stored conference id.
	 * For example, confId 7 with stored ids 3 and 5 gives "7,3,5,", which becomes "7,3,5" once the
	 * trailing comma is removed.
	 */
	private void getEventesAndRefresh(String confId) {
		StringBuffer conferenceIds = new StringBuffer();
		if(confId.length()>0) {
			conferenceIds.append(confId+",");
		}
		List<Evnts> events = Evnts.getAll();
		if(events!=null && events.size()>0){
			for (int i = 0; i < events.size(); i++) {
				conferenceIds.append(events.get(i).PKConferenceId + ",");
			}
		}
		// With no new id and exactly one stored event, that event opens at once unless the intent
		// says the user came back. The list screen is prepared just before the launch.
		if(confId.trim().length()==0 && events.size()==1 && (getIntent().getExtras() == null ||
				!getIntent().getExtras().getBoolean("isBackClicked", false))){
			displayListScreen();
			launchNextScreen(events.get(0));
		}else {
			// If nothing is stored and no id was given, the string stays empty and the screen is
			// left unchanged.
			if (conferenceIds.length() > 0) {
				conferenceIds.deleteCharAt(conferenceIds.length() - 1);
				displayListScreen();
				callGetEventsByConfIds(conferenceIds.toString());
				isFromGoBtn=false;
			}
		}
	}

	private void getData() {
		try {
			// The text must still equal the chosen suggestion's name, ignoring case and
			// surrounding spaces. Editing the text after choosing voids the selection.
			if (selConfId.length() > 0 && selConfName.equalsIgnoreCase(eventEditText.getText().toString().trim())) {
				getEventesAndRefresh(selConfId);
			} else {
				com.alrira.utils.Utils.showToast(EventLogin.this, "Please enter event name or code.");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {

       int id = item.getItemId();
       if (id == R.id.eventedit) {
           // While suggestions are open, the Edit item only closes them; edit mode toggles on the
           // next tap.
           if(eventAutoListLayout.getVisibility()==View.VISIBLE) {
               eventAutoListLayout.setVisibility(View.GONE);
               searchClose.setVisibility(View.GONE);
           }else {
               if (!eventEdit) {
                   eventEdit = true;
               } else {
                   eventEdit = false;
               }
               // The adapter may not exist yet if the list screen was never shown. Each row reads
               // eventEdit on bind to show or hide its remove control.
               if (eventsViewAdapter != null) {
                   eventsViewAdapter.notifyDataSetChanged();
               } else {
                   eventsViewAdapter = new EventsViewAdapter();
                   eventsList.setAdapter(eventsViewAdapter);
               }
               // Rebuilds the menu so onCreateOptionsMenu retitles the item to Done or Edit.
               invalidateOptionsMenu();
           }
           return true;
       }
       return super.onOptionsItemSelected(item);
   }

	@Override
	public void onBackPressed() {
		// Back first leaves edit mode. Only outside edit mode does it end the whole process
		// through System.exit.
		if(eventEdit) {
			eventEdit=false;
			if(eventsViewAdapter!=null) {
				eventsViewAdapter.notifyDataSetChanged();
			}else {
				eventsViewAdapter = new EventsViewAdapter();
				eventsList.setAdapter(eventsViewAdapter);
			}
			invalidateOptionsMenu();
		}else {
			System.exit(0);
		}

	}

	@Override
   public boolean onCreateOptionsMenu(Menu menu) {
       getMenuInflater().inflate(R.menu.h_menu, menu);
       // The Edit item is hidden while mEvents is empty, and titled Done or Edit from eventEdit
       // otherwise.
       if(mEvents.size()>0) {
           if(eventEdit) {
               menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.done)).setVisible(true);
           }else {
               menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.edit)).setVisible(true);
           }
       } else {
           menu.findItem(R.id.eventedit).setTitle(getResources().getString(R.string.edit)).setVisible(false);
       }
       return true;
   }

	private void displayInitScreen(){
        // TERRAPINN and CAASA builds have separate suggestion views on each screen. The fields are
        // rebound to the init screen's copies here and to the list screen's copies in
        // displayListScreen.
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            eventAutoList = (ListView) findViewById(R.id.auto_list_init);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout_int);
        }
        findViewById(R.id.eventbanner).setVisibility(View.VISIBLE);
        findViewById(R.id.entereventcode).setVisibility(View.VISIBLE);
        findViewById(R.id.support).setVisibility(View.VISIBLE);
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            findViewById(R.id.eventbanner_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.top_lay).setBackgroundResource(R.drawable.login_back);
        }else if(BuildConfig.BUILDTYPE== BuildType.ACADEMICEXCHANGE || BuildConfig.BUILDTYPE==BuildType.SUPERRETURN ||
				BuildConfig.BUILDTYPE == BuildType.CHOA) {
            // These three builds show only the banner, with no code prompt and no support link.
            findViewById(R.id.entereventcode).setVisibility(View.GONE);
            findViewById(R.id.support).setVisibility(View.GONE);
        }
        // The list, divider, add prompt and toolbar belong to the list screen and are hidden here.
        eventsList.setVisibility(View.GONE);
        findViewById(R.id.el_divider).setVisibility(View.GONE);
        findViewById(R.id.entereventcode__).setVisibility(View.GONE);
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(false);
    }

	private void displayListScreen(){
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            eventAutoList = (ListView) findViewById(R.id.auto_list);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout);
            findViewById(R.id.eventbanner_lay).setVisibility(View.GONE);
        }
        findViewById(R.id.eventbanner).setVisibility(View.GONE);
        findViewById(R.id.entereventcode).setVisibility(View.GONE);
        findViewById(R.id.support).setVisibility(View.GONE);
        findViewById(R.id.top_lay).setBackgroundResource(R.color.fullwhite);
        // Hides the keyboard when a view holds focus, using that view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(this.getWindow().getCurrentFocus()!=null) {
            imm.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
        }
        eventsList.setVisibility(View.VISIBLE);
        findViewById(R.id.el_divider).setVisibility(View.VISIBLE);
        // A new adapter is attached on every call, so the list is drawn from the current mEvents.
        eventsViewAdapter = new EventsViewAdapter();
        eventsList.setAdapter(eventsViewAdapter);
        findViewById(R.id.entereventcode__).setVisibility(View.VISIBLE);
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setVisibility(View.VISIBLE);
        // The toolbar becomes the action bar here, which is what lets onCreateOptionsMenu supply
        // the Edit item.
        setSupportActionBar(myToolbar);
        mSwipeRefreshLayout.setEnabled(true);
        // These three builds keep the banner and hide the toolbar, so neither the Edit item nor
        // the add prompt appears for them.
        if(BuildConfig.BUILDTYPE== BuildType.ACADEMICEXCHANGE || BuildConfig.BUILDTYPE==BuildType.SUPERRETURN ||
				BuildConfig.BUILDTYPE == BuildType.CHOA) {
            myToolbar.setVisibility(View.GONE);
            findViewById(R.id.entereventcode__).setVisibility(View.GONE);
            findViewById(R.id.eventbanner).setVisibility(View.VISIBLE);
        }

    }
	
    private void initUi() {
        // Before either screen switches, TERRAPINN and CAASA start with the init screen's
        // suggestion views. Other builds use a single pair throughout.
        if (BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.CAASA) {
            eventAutoList = (ListView) findViewById(R.id.auto_list_init);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout_int);
        }
        else {
            eventAutoList = (ListView) findViewById(R.id.auto_list);
            eventAutoListLayout = (LinearLayout) findViewById(R.id.auto_list_layout);
        }
        eventEditText = (EditText)findViewById(R.id.eventEditText);
       searchClose=(ImageView)findViewById(R.id.search_close);
        eventEditText.setHint(getResources().getString(R.string.hint_event_srch));
	    TextView eventhead=(TextView)findViewById(R.id.event_heading);
        eventhead.setText(getResources().getString(R.string.my_events));
		eventhead.setTypeface(StaticData.typeface_regular);
        eventEditText.setBackgroundResource(R.drawable.border);
        // Every change to the text, including setText calls from code, starts a server search. The
        // exception is text equal to the chosen suggestion's name, which is how picking a
        // suggestion avoids a new query.
        eventEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!selConfName.equalsIgnoreCase(s.toString())) {
                    getEventsFromServer(s.toString().trim());
                }else {
                    eventAutoListLayout.setVisibility(View.GONE);
                    searchClose.setVisibility(View.GONE);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Closing the search hides the keyboard and the suggestions and clears the text, so the
        // watcher then sees an empty query.
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (EventLogin.this.getWindow().getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(EventLogin.this.getWindow().getCurrentFocus().getWindowToken(), 0);
				}
                searchClose.setVisibility(View.GONE);
                eventAutoListLayout.setVisibility(View.GONE);
                eventEditText.setText("");

            }
        });
        // Nested scrolling is off so the list scrolls with its parent. Fixed size tells
        // RecyclerView that item changes do not resize the list itself.
        eventsList = (RecyclerView) findViewById(R.id.eventsList);
        eventsList.setNestedScrollingEnabled(false);
        eventsList.setHasFixedSize(true);
        eventsList.setLayoutManager(new MyLinearlayManager(this));
        eventsList.setNestedScrollingEnabled(false);
        eventsList.addItemDecoration(new SimpleDividerItemDecoration(this));
        ((TextView)findViewById(R.id.entereventcode)).setText(getResources().getString(R.string.enter_event_txt));
        ((TextView)findViewById(R.id.entereventcode__)).setText(getResources().getString(R.string.enter_event_to_add_list_txt));
        TextView support=(TextView)findViewById(R.id.support);
        support.setText(getResources().getString(R.string.xtra_support));
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           startActivity(new Intent(EventLogin.this,SupportActivity.class));
            }
        });

		TextView alrira_footer=(TextView)findViewById(R.id.jujamafooter);
		alrira_footer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_privacypolicy,0 , 0, 0);
		// Falls back to the literal label when the strings model has no privacy policy text.
		alrira_footer.setText(StringsModel.getValue(StringsModel.privacy_policy).length() > 0
				? StringsModel.getValue(StringsModel.privacy_policy) : "Privacy Policy");
		alrira_footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.alrira.utils.Utils.openPrivacyPolicyLink(EventLogin.this);
			}
		});
	}
	/**
	 * Searches the server for events matching the typed code and shows the matches as suggestions
	 * under the field.
	 */
	private void getEventsFromServer(String eventCode) {

        if(eventCode.length()>0) { // exist search
            if (NetworkCheck.CheckNetwork(this)) {

                Uri.Builder builder = new Uri.Builder();
				// Uri.Builder with only query parameters yields an encoded string starting with
				// "?", which is appended to the endpoint path. email and conferenceIds are sent
				// empty.
				builder.appendQueryParameter("eventCode",eventCode);
				builder.appendQueryParameter("email","");
				builder.appendQueryParameter("conferenceIds", "");
				builder.appendQueryParameter("clientName",getString(R.string.client_name));
				builder.appendQueryParameter("clientId",getString(R.string.client_id));

				RESTServiceCall.callEventsService(EventLogin.this, "Login/GetEventsByCode"+builder.toString(), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject mwjson) {
                        com.alrira.utils.Utils.showProgessBar(EventLogin.this, false);
                        confNames.clear();
                        confIds.clear();
                        confstDates.clear();
                        // The table is read only when error is empty and the ResultData.Data
                        // object is present. The three lists are cleared first, so a failed call
                        // leaves no stale suggestions.
                        if ((error == null || error.trim().length() <= 0) && mwjson!=null && mwjson.optJSONObject("ResultData")!=null
                                && mwjson.optJSONObject("ResultData").optJSONObject("Data")!=null){
                            JSONArray mArray=mwjson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
							if(mArray!=null && mArray.length()>0) {
								for (int i = 0; i < mArray.length(); i++) {
									confNames.add(mArray.optJSONObject(i).optString("ConferenceName"));
									confIds.add(mArray.optJSONObject(i).optString("PKConferenceId"));
									confstDates.add(mArray.optJSONObject(i).optString("StartDate"));
								}
							}
                        }
                        // Suggestions appear only if the field is still non-empty when the reply
                        // arrives. A reply to an earlier query therefore does not reopen the list
                        // after the field was cleared.
                        if(eventEditText.getText().toString().trim().length()>0 && confNames.size()>0){
                            autoAdapter = new AutoEventsAdapter();
                            eventAutoList.setAdapter(autoAdapter);
							eventAutoListLayout.setVisibility(View.VISIBLE);
							searchClose.setVisibility(View.VISIBLE);
						}else{
							eventAutoListLayout.setVisibility(View.GONE);
							searchClose.setVisibility(View.GONE);
						}


					}
                });

            } else {
                // Without a network the user gets a dialog, and the current suggestions stay as
                // they are.
                Utils.showNoNetworkDialog(this);
            }
		}else{
			eventAutoListLayout.setVisibility(View.GONE);
			searchClose.setVisibility(View.GONE);
		}
	}
		
    /**
     * Decides whether theme settings are fetched before the event opens. Every branch except an
     * Online event without a network continues to callActivityBasedonType.
     */
    private void checkThemes(final Evnts dataItem){
        if(dataItem.IsCustomTheme){
            if(NetworkCheck.CheckNetwork(getApplicationContext())) {
                com.alrira.utils.Utils.showProgessBar(EventLogin.this, true);
                // The next step runs when the call completes, whatever it returns, so a failed
                // theme fetch does not block the event.
                LoginMethods.callGetMobileAppThemeSettings(EventLogin.this, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
						com.alrira.utils.Utils.showProgessBar(EventLogin.this,false);
                        callActivityBasedonType(dataItem);
                    }
                });
            }else{
                // Without a network an Online event cannot open and the user gets an alert. Other
                // app types continue with whatever theme is already stored.
                if(dataItem.AppType.equals("Online")){
                    com.alrira.utils.Utils.showNetworkOfFAlert(EventLogin.this);
                }else{
                    callActivityBasedonType(dataItem);
                }

            }
        }else{
            // Events without a custom theme clear the stored theme settings before continuing.
            ThemeBo.deleteThemeSettings();
            callActivityBasedonType(dataItem);
        }

    }

    private void callActivityBasedonType(Evnts dataItem){
        // AppType is compared case-sensitively. Online goes straight to AlriraMain without a terms
        // check. Offline and Hybrid set the mode and pass through checkTermsAndConditions. Any
        // other value opens nothing.
        if (dataItem.AppType.equals("Online")) {
            startActivity(new Intent(EventLogin.this, AlriraMain.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        }  else if (dataItem.AppType.equals("Offline")) {
            Utils.APPMAINTYPE = "OFFLINE";
			AlriRaDemoActivity.callLoadData = true;
            checkTermsAndConditions(dataItem);

        }  else if (dataItem.AppType.equals("Hybrid")) {
            AlriRaDemoActivity.callLoadData = true;
            Utils.APPMAINTYPE = "HYBRID";
            checkTermsAndConditions(dataItem);

        }
    }

    void checkTermsAndConditions(final Evnts dataItem){

            // Once agreement is stored, the terms are not fetched again.
            if (ConfPrefData.getTermsConditionsAgreed(EventLogin.this)) {
                callInitialScreens(dataItem);
            } else {
                if(NetworkCheck.CheckNetwork(EventLogin.this)) {
                    OfflineMethods.callGetTermsConditions(EventLogin.this, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String termsUrl) {
                            // An empty terms URL counts as nothing to accept, so agreement is
                            // stored and the event opens. A non-empty URL must first be accepted
                            // in the dialog.
                            if (termsUrl != null && termsUrl.length() > 0) {
                                showTermsAlertDialog(termsUrl, dataItem);

                            } else {
                                ConfPrefData.setTermsConditionsAgreed(EventLogin.this, true);
                                callInitialScreens(dataItem);
                            }
                        }
                    });
                }else{
                    // Without a network and without prior agreement, the event does not open.
                    Utils.showNoNetworkDialog(EventLogin.this);
                }
            }



    }

    void showTermsAlertDialog(String privacyData,final Evnts dataItem){
        // Only onAccepted stores agreement and continues. Declining or dismissing returns to the
        // refreshed list, and the email action does nothing here.
        TermsAndConditionsDialog dialog=new TermsAndConditionsDialog(EventLogin.this, privacyData, "Terms and Conditions", new TermsConditionsActionDoneListener() {
            @Override
            public void onDeclined() {
                // just reload event list based on screen
                refreshListAfterDeclined();
            }

            @Override
            public void onAccepted() {
                ConfPrefData.setTermsConditionsAgreed(EventLogin.this, true);
                callInitialScreens(dataItem);
            }

            @Override
            public void onDismissed() {
                refreshListAfterDeclined();
            }
            @Override
            public void onEmailClicked() {

            }
        });
        dialog.show();
    }

    void refreshListAfterDeclined(){
       // Clearing the text fires the watcher with an empty query, which closes any suggestions.
       // The list is then reloaded from the database and redrawn with a new adapter.
       eventEditText.setText("");
        mEvents = (ArrayList<Evnts>) Evnts.getAll();
        displayListScreen();
    }

    private void callInitialScreens(Evnts dataItem){
        // When Utils.checkNUll returns false for the splash value, the splash activity starts
        // first; callGetEventsByConfIds downloads that image under SPLASH/. Both routes clear the
        // task, so this screen is not left beneath the next one.
        if (!Utils.checkNUll(dataItem.ANDROIDSPLASH)) {
            ISSPLASHAVAILABLE = true;
            startActivity(new Intent(EventLogin.this, com.renveLia.SplashScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            ISSPLASHAVAILABLE = false;
            startActivity(new Intent(EventLogin.this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    void launchNextScreen(Evnts dataItem){
		// Global state is reset for the chosen event before the prompt, theme and terms steps that
		// follow. This covers search filters, culture, the active conference id, the current
		// event, and cached strings and user values.
		clearAllStaticSearchvaluesInApp();
        RESTServiceCall.CULTURE = "";
        RESTServiceCall.CONFERENCEID = dataItem.PKConferenceId;
        Utils.confId_customApp = dataItem.PKConferenceId;
        AlriraMain.event = dataItem;
        AlriraMain.comingFrom = "";
        StringsModel.clearvaluesData();
        UservaluesModel.clearAllUserValues();

        // CHOA events whose code is set and not NA need the code typed once. The key ISEVENTLOGIN
        // plus the code records that it was entered (for code X1 the key is ISEVENTLOGINX1), so
        // later launches skip the prompt.
        if(BuildConfig.BUILDTYPE == BuildType.CHOA && !dataItem.EVENTCODE.toString().toUpperCase().equals("NA")&&
                !Utils.checkNUll(dataItem.EVENTCODE.toString())) {
            if (!PreferenceManager.getDefaultSharedPreferences(EventLogin.this).getBoolean("ISEVENTLOGIN"+dataItem.EVENTCODE, false)) {
                showalertForPwd(EventLogin.this, dataItem);
            }else{
                checkThemes(dataItem);
            }
        }else {
            checkThemes(dataItem);
        }
	}

    /**
     * Asks for the event code before a CHOA event opens. Cancel closes the dialog and hides the
     * keyboard, leaving the user on the list.
     */
    private void showalertForPwd(final Context ctx, final Evnts dataItem) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);
        final EditText pwdEdit = ((EditText)dialog.findViewById(R.id.pwdEdit));
        pwdEdit.setHint(StringsModel.getStrings().optString(StringsModel.password));
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm=(InputMethodManager)ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(),0);
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.notehint)).setText(StringsModel.getStrings().optString(StringsModel.event_pwd_text));
        Button btn = ((Button) dialog.findViewById(R.id.cancel));
        btn.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm=(InputMethodManager)ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(),0);
                dialog.dismiss();
            }
        });

        // The btn variable is reused for the verify button once the cancel label and listener are
        // set.
        btn = ((Button) dialog.findViewById(R.id.verify));
        btn.setText(StringsModel.getStrings().optString(StringsModel.verify_btn));
        btn.setTypeface(StaticData.typeface_bold);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String pwdedit = pwdEdit.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                    // The trimmed input must be non-empty, must not be NA, and must match
                    // EVENTCODE exactly, case included. A wrong entry shows an alert and leaves
                    // the dialog open for another try.
                    if (pwdedit.length() > 0 && !pwdedit.equals("NA") && pwdedit.equals(dataItem.EVENTCODE)) {
                        dialog.dismiss();
                        // commit writes synchronously, so the flag is stored before the theme step
                        // starts.
                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("ISEVENTLOGIN"+dataItem.EVENTCODE, true).commit();
                        checkThemes(dataItem);
                    }else{
                        com.alrira.utils.Utils.showAlertDialog(ctx,StringsModel.getStrings().optString(StringsModel.enter_valid_pwd));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Applies the app fonts to every view in the dialog's content after all texts are set.
        CustomFont mCustomFontUtils = new CustomFont();
        mCustomFontUtils.overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
	}
	
    /**
     * Fetches the events for the resource event code and the given comma list of conference ids,
     * and replaces the stored list with the reply. Without a network, the stored events are shown
     * instead.
     */
    private void callGetEventsByConfIds(String conferenceIds) {
        if(NetworkCheck.CheckNetwork(EventLogin.this)) {
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("eventCode",getString(R.string.event_code));
			builder.appendQueryParameter("email","");
			builder.appendQueryParameter("conferenceIds", conferenceIds);
			builder.appendQueryParameter("clientName",getString(R.string.client_name));
			builder.appendQueryParameter("clientId",getString(R.string.client_id));
            com.alrira.utils.Utils.showProgessBar(EventLogin.this, true);
            RESTServiceCall.callGETMethod(EventLogin.this, "Login/GetEventsByCode"+builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject mwjson) {
					com.alrira.utils.Utils.showProgessBar(EventLogin.this,false);
                    // A non-empty error is not parsed as an event table here; the list is
                    // reloaded from the local database instead.
                    if (error != null && error.trim().length() > 0) {
						getEventsFromDB();
                    } else if (mwjson!=null && mwjson.optJSONObject("ResultData")!=null
                            && mwjson.optJSONObject("ResultData").optJSONObject("Data")!=null){
                        JSONArray mArray=mwjson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        // An empty or missing table leaves both the database and mEvents as they
                        // were, so a reply with no rows never wipes the stored list.
                        if(mArray!=null && mArray.length()>0) {
							// Stored events are deleted only once rows are known to exist. Every
							// row is then saved again, so the table mirrors the latest reply.
							Evnts.deleteAllEvents();
							mEvents.clear();
                            for (int i = 0; i < mArray.length(); i++) {

                                Evnts data=new Evnts();
                                JSONObject eventjson=mArray.optJSONObject(i);
                                data.ConferenceName=getdatafromEvntJson(eventjson, "ConferenceName");
                                data.PKConferenceId=getdatafromEvntJson(eventjson, "PKConferenceId");
                                data.StartDate=getdatafromEvntJson(eventjson, "StartDate");
                                data.EndDate=getdatafromEvntJson(eventjson, "EndDate");
                                data.Location=getdatafromEvntJson(eventjson, "Location");
                                data.City=getdatafromEvntJson(eventjson, "City");
                                data.State=getdatafromEvntJson(eventjson, "State");
                                data.Country=getdatafromEvntJson(eventjson, "Country");
                                data.ConferenceIcon2x=getdatafromEvntJson(eventjson, "ConferenceIcon2x");
                                data.Appbanner_Android=getdatafromEvntJson(eventjson, "Appbanner_Android");
                                data.UserAccessStartDate=getdatafromEvntJson(eventjson, "UserAccessStartDate");
								data.UserAccessEndDate=getdatafromEvntJson(eventjson, "UserAccessEndDate");
								// A custom theme counts only when the flag is true and ThemeCount
								// is non-zero. A missing ThemeCount reads as 0 and turns the theme
								// off.
								data.IsCustomTheme = eventjson.isNull("IsCustomTheme")?false:eventjson.optBoolean("IsCustomTheme");
								if(eventjson.optInt("ThemeCount",0)==0)
									data.IsCustomTheme=false;
								data.Languages=getdatafromEvntJson(eventjson, "Languages");
                                // If start and end match, ignoring case, the end is blanked so the
                                // row shows one date instead of a range.
                                if(data.StartDate.equalsIgnoreCase(data.EndDate)){
                                    data.EndDate="";
                                }

                                data.ANDROIDSPLASH=getdatafromEvntJson(eventjson, "AndroidSplash");

                                data.EVENTCODE=getdatafromEvntJson(eventjson, "EventCode");

                                // Each event with a splash value downloads it into SPLASH/ under
                                // the directory from NetworkCheck.getDataBaseDirectory, creating
                                // the folder if needed. The file is named by the part after the
                                // last slash, so a/b/splash.png is saved as splash.png.
                                if (!Utils.checkNUll(data.ANDROIDSPLASH)) {
                                    File splashdirectory = new File(NetworkCheck.getDataBaseDirectory(getApplicationContext()) + "SPLASH/");
                                    if (!splashdirectory.exists()) {
                                        splashdirectory.mkdirs();
                                    }
                                   DownloadsingleFileTask mDownloadTask = new DownloadsingleFileTask(EventLogin.this, splashdirectory, data.ANDROIDSPLASH, data.ANDROIDSPLASH.substring(data.ANDROIDSPLASH.lastIndexOf("/") + 1));
                                  mDownloadTask.execute();
                                }

                                data.Appbanner_Android=getdatafromEvntJson(eventjson, "Appbanner_Android");
                                data.AppType=getdatafromEvntJson(eventjson, "AppType");
                                data.loginButtonColor=getdatafromEvntJson(eventjson, "LoginButtonColor");
                                data.themeLastUpdated=getdatafromEvntJson(eventjson, "ThemeLastUpdated");

                                mEvents.add(data);
                                data.save();


                            }
							com.renveLia.BaseActivity.footerItems=null;
							// After a Go selection the first returned event opens once and the
							// flag is cleared. Otherwise the list and the menu are refreshed.
							if(isFromGoBtn && mEvents.size()>0){
								isFromGoBtn=false;
								launchNextScreen(mEvents.get(0));
							}else {
								if (eventsViewAdapter != null) {
									eventsViewAdapter.notifyDataSetChanged();
								} else {
									eventsViewAdapter = new EventsViewAdapter();
									eventsList.setAdapter(eventsViewAdapter);
								}
								invalidateOptionsMenu();
							}
						}

                    }

                }
            });
        }else {
			getEventsFromDB();
       }
    }

	/**
	 * mEvents is replaced by the stored rows, and the adapter is refreshed or created. The menu is
	 * not rebuilt here.
	 */
	void getEventsFromDB(){
		mEvents.clear();
		mEvents = (ArrayList<Evnts>) Evnts.getAll();
		if (eventsViewAdapter != null) {
			eventsViewAdapter.notifyDataSetChanged();
		} else {
			eventsViewAdapter = new EventsViewAdapter();
			eventsList.setAdapter(eventsViewAdapter);
		}
	}


	/**
	 * org.json's isNull is true both for a missing key and for an explicit JSON null, so either
	 * case gives an empty string.
	 */
	private String getdatafromEvntJson(JSONObject json,String key){
        return json.isNull(key)?"":json.optString(key);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText && getCurrentFocus() != null) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen position into the view's parent coordinates. For example, a
            // view drawn at screen x 100 with left 20, touched at raw x 50, gives x = 50 + 20 -
            // 100 = -30, which is left of the view.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom()) ) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        return ret;
    }

	/**
	 * Resets the static filters of the three advanced search dialogs, so a newly opened event
	 * starts without the previous search.
	 */
	void clearAllStaticSearchvaluesInApp(){
		AdvancedSearchDialog.clearStaticData();
		AgendaAdvSearchDialog.clearStaticData();
		PresentationAdvSearchDialog.clearStaticData();
	}


	/* adapter for auto complete values of find events */
	private class AutoEventsAdapter extends BaseAdapter {
		/**
		 * One holder field shared across rows and reassigned on each getView; it only carries
		 * views within a single call.
		 */
		ViewHolder holder;
		LayoutInflater mInflater;
		public AutoEventsAdapter() {
			mInflater = LayoutInflater.from(EventLogin.this);

		}
		@Override
		public int getCount() {
			// One row per suggestion, counted from confNames. getItem and getItemId are not used
			// for lookups.
			return confNames.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.eventslist_auto, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.evnttitle);
				holder.stdate = (TextView) convertView.findViewById(R.id.eventdate);
				holder.add = (Button) convertView.findViewById(R.id.add);

				holder.name.setTypeface(StaticData.typeface_regular);
				holder.stdate.setTypeface(StaticData.typeface_regular);
				holder.add.setTypeface(StaticData.typeface_bold);
				holder.add.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
                holder.name.setText(confNames.get(position));
				holder.stdate.setText(confstDates.get(position));
				// The button reads Add once the list screen is active and Go on the init screen,
				// matching what a tap does.
				if(!isFromGoBtn)
					holder.add.setText(getResources().getString(R.string.add_btn));
				else
					holder.add.setText(getResources().getString(R.string.go_btn));

				// Row and button taps behave the same. selConfName is set before the text, so the
				// watcher sees matching text and sends no new search for a name without
				// surrounding spaces. goClick or addClick then validates the selection.
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						selConfId=confIds.get(position);
						selConfName=confNames.get(position).trim();
						eventAutoListLayout.setVisibility(View.GONE);
						searchClose.setVisibility(View.GONE);
						eventEditText.setText(confNames.get(position));
                        if(isFromGoBtn)
						    goClick();
                        else
                            addClick();
					}
				});
				holder.add.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						selConfId=confIds.get(position);
						selConfName=confNames.get(position).trim();
						eventAutoListLayout.setVisibility(View.GONE);
						searchClose.setVisibility(View.GONE);
						eventEditText.setText(confNames.get(position));
                        if(isFromGoBtn)
						    goClick();
                        else
                            addClick();
					}
				});
				
			} catch (Exception e) { 
				e.printStackTrace();
			} 
			return convertView;
		}
		
		class ViewHolder {			
			TextView name,stdate;
			Button add;
		}
	}
	
	/* adapter for recyclerview */
	class EventsViewAdapter extends RecyclerView.Adapter<EventsViewAdapter.MyViewHolder> {
		/**
		 * Holds one row's views, with fonts applied once when the holder is created.
		 */
		public class MyViewHolder extends RecyclerView.ViewHolder {
			private ImageView eventimg;
			private LinearLayout minimise;
			private TextView eventplace;
			private LinearLayout linearLayout;
			private TextView eventdate;
			private TextView evnttitle,event_outdated;

			public MyViewHolder(View view) {
				super(view);
				eventimg = (ImageView) view.findViewById(R.id.eventimg);
				linearLayout = (LinearLayout) view.findViewById(R.id.mainlayout);
				minimise = (LinearLayout) view.findViewById(R.id.minimise);
				evnttitle = (TextView) view.findViewById(R.id.evnttitle);
				event_outdated = (TextView) view.findViewById(R.id.event_outdated);
				evnttitle.setTypeface(StaticData.typeface_bold);
				eventplace = (TextView) view.findViewById(R.id.eventplace);
				eventplace.setTypeface(StaticData.typeface_regular);
				eventdate = (TextView) view.findViewById(R.id.eventdate);
				eventdate.setTypeface(StaticData.typeface_regular);
				
			}
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(
					LayoutInflater.from(parent.getContext()).inflate(R.layout.eventslist, parent, false));
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, int position) {
			try { 
				// Rows are rebuilt from mEvents on each bind. Listeners are reattached each time
				// so they capture the event currently at this position.
				final Evnts dataItem = mEvents.get(position);
                // Picasso shows the placeholder while loading and on failure. With no icon URL the
                // placeholder is set directly, so a reused view keeps no old image.
                if(!com.alrira.utils.Utils.checkNUll(dataItem.ConferenceIcon2x)) {
					Picasso.with(EventLogin.this).load(dataItem.ConferenceIcon2x).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(holder.eventimg);
                }else{
                    holder.eventimg.setImageResource(R.drawable.empty_photo);
                }
				holder.evnttitle.setText(dataItem.ConferenceName);
				if(eventEdit) {
					holder.minimise.setVisibility(View.VISIBLE);
				}else {
					holder.minimise.setVisibility(View.GONE);
				}
                // Tapping remove while suggestions are open only closes them; otherwise a
                // confirmation is asked first.
                holder.minimise.setOnClickListener(new OnClickListener() {
                    @Override
					public void onClick(View v) {
						if(eventAutoListLayout.getVisibility()==View.VISIBLE) {
							eventAutoListLayout.setVisibility(View.GONE);
							searchClose.setVisibility(View.GONE);
						}else {
							MyAlertUtils.showConfirmationAlert(EventLogin.this, getResources().getString(R.string.prompt_delete_event),
									getResources().getString(R.string.yes_btn_small), getResources().getString(R.string.no_btn), 0, new MyAlertListener() {
										@Override
										public void posBtnClicked() {
											// The push token for this conference is deleted on the
											// server only when one exists and a network is
											// available. Local data is removed in either case.
											String token = new AppData().getGCMTokenForDelete(EventLogin.this, dataItem.PKConferenceId);
											RESTServiceCall.myLog(TAG, "posBtnClicked: "+token);
											if (token.length() > 0) {
                                                if (NetworkCheck.CheckNetwork(getApplicationContext()))
												    PushAlertMethonds.callDeleteTokenByTokenId(EventLogin.this, dataItem.PKConferenceId, token);
											}
											new AppData().clearAllCOnfData(EventLogin.this, dataItem.PKConferenceId);
											// The row leaves the list before deleteCOnfData wipes
											// the conference's preferences, database rows and
											// files.
											mEvents.remove(dataItem);
											EventsViewAdapter.this.notifyDataSetChanged();
											deleteCOnfData(dataItem.PKConferenceId);
											// With no events left, edit mode ends and the menu
											// hides the Edit item. The init screen then returns
											// with isFromGoBtn true, so the next suggestion opens
											// directly.
											if (mEvents.size() == 0) {
												eventEdit = false;
											}
											invalidateOptionsMenu();
											if (mEvents.size() == 0) {
												displayInitScreen();
												isFromGoBtn=true;
											}
										}

										@Override
										public void negBtnClicked() {

										}
									});
						}
					}
				});
				// The outdated label is reset on every bind because views are reused. When the
				// access window has ended, the label shows eventText. The remove control is shown
				// too, even outside edit mode, unless the text is NOTATSTARTED.
				holder.event_outdated.setVisibility(View.GONE);
				if(checkOutDatedEvent(dataItem.UserAccessStartDate,dataItem.UserAccessEndDate)){
					holder.event_outdated.setText(eventText);
					holder.event_outdated.setVisibility(View.VISIBLE);
					if(!eventText.equals(NOTATSTARTED))
						holder.minimise.setVisibility(View.VISIBLE);
				}

				// EndDate is blank when it equalled StartDate at load time, giving a single date.
				// Otherwise the row shows start - end.
				if(dataItem.EndDate.length()>0) {
					holder.eventdate.setText(dataItem.StartDate + " - " + dataItem.EndDate);
				}else{
					holder.eventdate.setText(dataItem.StartDate);
				}
				holder.eventplace.setText(dataItem.Location);


				holder.linearLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(eventAutoListLayout.getVisibility()==View.VISIBLE) {
							eventAutoListLayout.setVisibility(View.GONE);
							searchClose.setVisibility(View.GONE);
						}else {
							launchNextScreen(dataItem);
						}
						}

					});

			} catch (Exception e) { 
				e.printStackTrace();
			} 
		} 

		@Override
		public int getItemViewType(int position) {
			// Each position gets its own view type, so RecyclerView never reuses one position's
			// holder for another.
			return position;
		}

		@Override
		public int getItemCount() {
			return mEvents.size();
		}
		/**
		 * Reformats a date string. Anything the current format cannot parse is returned unchanged,
		 * so a value already in day form passes through.
		 */
		private String changeFormateDate(String currentFormate,String requiredFormate,String dateString1){
			SimpleDateFormat sdf = new SimpleDateFormat(currentFormate);
			SimpleDateFormat sdf1 = new SimpleDateFormat(requiredFormate);
			Date date = null;
			try
			{
				date = sdf.parse(dateString1);
				return sdf1.format(date);
			}
			catch (Exception ex)
			{
				return dateString1;
			}
		}
		/**
		 * Compares days only. Today is formatted to yyyy-MM-dd and parsed back to midnight, and
		 * the end date is cut to its day the same way. The last day itself still counts as valid;
		 * only a later today returns true and sets eventText. Any parse failure, such as an empty
		 * date, returns false.
		 */
		private boolean checkOutDatedEvent(String userStartDate,String userEndDate)
		{
			try{
				SimpleDateFormat sdf = new SimpleDateFormat(REQUIRED_SIMPLEDATE_FORMATE);
				String todaDateStr=sdf.format(new Date());
				userStartDate=changeFormateDate(SERVER_SIMPLEDATE_FORMATE,REQUIRED_SIMPLEDATE_FORMATE,userStartDate);
				userEndDate=changeFormateDate(SERVER_SIMPLEDATE_FORMATE,REQUIRED_SIMPLEDATE_FORMATE,userEndDate);

				Date d1= sdf.parse(userEndDate);
				// the start date has to be parseable as well, otherwise the event is not treated as outdated
				sdf.parse(userStartDate);
				Date todayDate= sdf.parse(todaDateStr);
				long d1ms=d1.getTime();
				long todaydateMs=todayDate.getTime();
				if(todaydateMs==d1ms)
					return false;
				else  if(todaydateMs>d1ms){
					eventText="Event Expired";
					return true;
				}else return false;
			}catch(Exception e){
				return false;
			}
		}
		/**
		 * Removes everything kept for one conference. This covers login preferences, two update
		 * keys in DEVICE_PREF plus the id, login user rows, all truncatable tables, the Evnts row
		 * and the conference's files on disk.
		 */
		void deleteCOnfData(String confId){
			LoginPref.removeLoginPrefs(EventLogin.this,confId);
			SharedPreferences settings = getSharedPreferences("DEVICE_PREF" + confId, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.remove("UPDATE_INTERVAL").commit();
			editor.remove("lastCheckUpdatesTime1").commit();
			DatabaseHandler db=new DatabaseHandler(EventLogin.this ,null);
			db.deleteLoginUserData(confId);
			TruncatableModel.truncateAll(confId);
			new Delete().from(Evnts.class).where("PKConferenceId=?", confId).execute();
			deleteRecursive(new File(NetworkCheck.getRootDirectory(getApplicationContext(), confId)));
		}
		/**
		 * Deletes children first because File.delete only removes empty directories; a plain file
		 * is deleted directly.
		 */
		void deleteRecursive(File fileOrDirectory) {
			if (fileOrDirectory.isDirectory())
				for (File child : fileOrDirectory.listFiles())
					deleteRecursive(child);

			fileOrDirectory.delete();
		}
	}
	
}
