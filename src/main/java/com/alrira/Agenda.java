/*
 * Shows a conference's session list in a RecyclerView and lets the user browse it by date or by
 * track, search it, print or email it, and switch to a personal-schedule fragment. Static field
 * selectedOption holds the mode: 0 by date, 1 by track, 2 by level (sent to the server and used
 * for headers), and 3 for the personal schedule. Data flows from loadAgendaFilters, which fills
 * the parallel lists dates and dpDates from a REST call, to loadData, then to
 * callGetAllSessionsBySearch_V2, which fills the static agendas list, and finally to a new
 * AgendaAdapter that computes the group headers. Most state is static, so a re-created screen can
 * reuse lists loaded earlier until clearStaticValues resets them. Dialogs, child activities and
 * permission results report back through listeners, onActivityResult and
 * onRequestPermissionsResult, which find the affected row through agendaClickedPositon.
 */
package com.alrira;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.SubConfBo;
import com.alrira.dialog.AddToScheduleDialog;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.AgendaOptionsDialog;
import com.alrira.dialog.SessionShareOnSocialMediaDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.listener.AgendaAdvSearchListener;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.CalendarUtils;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity built on BaseActivity; the menu drawer set up in onCreate supplies its content layout.
 */
public class Agenda extends BaseActivity {
	/**
	 * cmgfrm picks the destination in onBackPressed; subConfId "0" means no sub-conference and is
	 * sent with every list request; pageTitle becomes the title whenever subConfId is not "0".
	 */
	public static String cmgfrm="",conferenceName="",subConfId="0",pageTitle="";
	/**
	 * Mode switch read throughout: 0 by date, 1 by track, 2 by level, 3 personal schedule.
	 */
	public static int selectedOption=0;
	/**
	 * Reset to 0 by clearStaticValues.
	 */
	public static int keywordsearch=0;
	/**
	 * Replaced with a new instance on every reload, so callbacks that outlive a reload notify
	 * whichever adapter is current through this static.
	 */
	public static AgendaAdapter viewadapter;
	private Button byTime,byTrack,mySchedule,addAgendaBtn,exportBtn,srchBtn,printBtn,emailBtn;
	private TextView ftValueView,ftText;
	/**
	 * Current search filters; null means none chosen, and it is created on first use by the search
	 * button, the filter picker and the session request.
	 */
	public static AgendaAdvSrchSelValues_BO advSrchSelValues;
	private View filterLay;
	/**
	 * Parallel lists: dates holds the value sent to the server (a date key or track id) and
	 * dpDates the label shown at the same index; after loading, index 0 is the "All" entry.
	 */
	public static ArrayList<String> dates = new ArrayList<String>() ,dpDates = new ArrayList<String>();
	/**
	 * -1 means nothing chosen yet, 0 means the "All" entry, and a value above 0 is a specific
	 * date; track mode keeps it at 0.
	 */
	static int selectedDatePosition=-1;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * agendas holds the rows on screen; past_agendas holds past sessions of a chosen date, kept
	 * hidden until the user pulls to refresh.
	 */
	public static ArrayList<Agenda_BO> agendas = new ArrayList<Agenda_BO>(),past_agendas = new ArrayList<>();
	/**
	 * Request codes passed to requestPermissions so onRequestPermissionsResult knows whether to
	 * export or toggle a reminder.
	 */
	private final int PERMI_CAL_ADDREMINDER=141,PERMI_CAL_EXPORT=121;
	static RecyclerView recyclerView;
	/**
	 * Index of the row last acted on; onActivityResult and showAlerttForReminderAddorRemove read
	 * it, so it must be set before either runs.
	 */
	public static int agendaClickedPositon;

	/**
	 * Filter keys passed to callGetAllSessionsBySearch_V2, which compares them case-insensitively.
	 */
	private final String BYTIME="DATE",BYTRACK="TRACK",BYLEVEL="LEVEL";

	/**
	 * Codes for child activities; onActivityResult updates the clicked row for the by-time and
	 * by-track codes and reloads the schedule for the personal-agenda code.
	 */
	private final int REQUEST_BYTIME_CODE=1111,REQUEST_BYTRACK_CODE=2222,REQUEST_BYLEVEL_CODE=3333,REQUEST_ADDORREMOVE_REMINDER_CODE=5555,
	MANAGE_PERSONAL_AGENDA_CODE=6666;

	/**
	 * One entry per row of agendas: 1 shows a group header above the row, 0 hides it; it must be
	 * rebuilt whenever agendas changes or the indexes no longer match.
	 */
	ArrayList<Integer> mSeparator = new ArrayList<>();
	/**
	 * Ids and display names of the sub-conferences of type AGENDA, filled in onCreate when
	 * sub-conferences are enabled.
	 */
	private ArrayList<String> mSubConfIds = new ArrayList<>(), mSubConfNames = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The drawer helper inflates the agendanew layout, so it must run before any findViewById
		// below.
		super.onCreate(savedInstanceState);
		try {
			MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
			menudrawerSupport.intializeMenudrawer(this, R.layout.agendanew);
			// Tab id 3 is this screen's tab; the current menu and tab name are only replaced when
			// they differ from the existing entry.
			String curTabdpName= Utils.getTabDPNameById(3);
			Menu_BO agenda_bo=Utils.checkTabExistsById(3);
			if(Utils.CURRENT_MENU!=agenda_bo){
				TrackDetails.tabName=curTabdpName;
				Utils.CURRENT_MENU=agenda_bo;
			}

			ftText=(TextView)findViewById(R.id.ft_text);
			ftText.setText(StringsModel.getValue(StringsModel.adv_date));
			ftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_agenda, 0);
			filterLay=findViewById(R.id.typeLayout);
			TrackDetails trackDetails=new TrackDetails(this,"Agenda");
			findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
			// Collects sub-conference ids and names in matching order; both lists are cleared
			// first so a second onCreate does not duplicate them.
			if (UservaluesModel.getAppSettings().isSubConfEnabled()) {
				mSubConfIds.clear();
				mSubConfNames.clear();
				ArrayList<SubConfBo> subConfBos = (ArrayList<SubConfBo>) SubConfBo.getSubConfListByType("AGENDA");
				if (subConfBos != null && subConfBos.size() > 0) {
					for (SubConfBo subConfBo : subConfBos) {
						mSubConfIds.add(subConfBo.getSubConfId());
						mSubConfNames.add(subConfBo.getName());
					}
				}
			}
			((TextView)findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
			((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			printBtn =(Button)findViewById(R.id.print_btn);
			printBtn.setText(StringsModel.getStrings().optString(StringsModel.print_agenda));
			emailBtn =(Button)findViewById(R.id.email_btn);
			emailBtn.setText(StringsModel.getStrings().optString(StringsModel.email_agenda));
			addAgendaBtn=(Button)findViewById(R.id.add_agenda_btn);
			addAgendaBtn.setText(StringsModel.getStrings().optString(StringsModel.add_agenda));
			exportBtn=(Button)findViewById(R.id.export_cal_btn);
			exportBtn.setText(StringsModel.getStrings().optString(StringsModel.export_cal));
			srchBtn=(Button)findViewById(R.id.search_btn);
			srchBtn.setText(StringsModel.getStrings().optString(StringsModel.search_agenda));
			exportBtn.setVisibility(View.GONE);
			srchBtn.setVisibility(View.VISIBLE);
			byTime=(Button)findViewById(R.id.bytime);
			byTrack=(Button)findViewById(R.id.bytrack);
			mySchedule=(Button)findViewById(R.id.myschedule);
			byTime.setText(StringsModel.getStrings().optString(StringsModel.by_time));
			byTrack.setText(StringsModel.getStrings().optString(StringsModel.by_track));
			mySchedule.setText(StringsModel.getStrings().optString(StringsModel.my_schedule));
			mySchedule.setBackgroundResource(R.drawable.unselected_right);

			// Printing needs the KitKat print framework; in schedule mode it checks the personal
			// schedule list, otherwise the agenda list, and shows an alert instead of printing an
			// empty document.
			printBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
						if(selectedOption==3&&MYScheduleFragment.mySchedules.size()==0){
							Utils.showAlertDialog(Agenda.this, StringsModel.getStrings().optString(StringsModel.alert_no_schedule_print));
						}else if(selectedOption!=3&&agendas.size()==0){
							Utils.showAlertDialog(Agenda.this, StringsModel.getStrings().optString(StringsModel.alert_no_agenda_to_print));

						}else{
							callPrintAgenda();
						}
					}
					else{
						Utils.showAlertDialog(Agenda.this, StringsModel.getStrings().optString(StringsModel.not_support_print));
					}
				}
			});

			// Emails either the personal schedule (mode 3, only if it has entries) or the agenda;
			// both need a network connection.
			emailBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						if(selectedOption==3){
							if(MYScheduleFragment.mySchedules.size()>0){
								AgendaMethods.callSendPersonalScheduleAsEmail(Agenda.this);
							}else{
								Utils.showAlertDialog(Agenda.this, StringsModel.getValue(StringsModel.alert_email_schedule_error));
							}
						}else{
							AgendaMethods.callSendAgendaAsEmail(Agenda.this);
						}
					}else {
						Utils.showNetworkOfFAlert(Agenda.this);
					}
				}
			});

			// Clears the shared schedule object so the editor starts without a previous entry; a
			// RESULT_OK return reloads the schedule in onActivityResult.
			addAgendaBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ManagePersonalAgenda.mySchedulesBo=null;
					startActivityForResult(new Intent(getApplicationContext(),
							ManagePersonalAgenda.class),MANAGE_PERSONAL_AGENDA_CODE);
				}
			});

			// Exporting writes to the device calendar, so on the newer-platform path it goes
			// through the permission check first; callSyncDeviceCalendar runs once permission is
			// held.
			exportBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(Utils.hasMarshmallow()){
						try{
							checkCalendarPermissionEnabled(PERMI_CAL_EXPORT);
						}catch(Exception e){
							e.printStackTrace();
						}
					}else{
						callSyncDeviceCalendar();
					}


				}
			});

			// Makes sure a filter object exists and stamps it with the current sub-conference
			// before the dialog edits it.
			srchBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(advSrchSelValues==null)
						advSrchSelValues=new AgendaAdvSrchSelValues_BO();
					advSrchSelValues.setSubConfId(subConfId);
					new AgendaAdvSearchDialog(Agenda.this,"", advSrchSelValues,new AgendaAdvSearchListener() {

						@Override
						public void onComplete(AgendaAdvSrchSelValues_BO srchSelValues) {
							// A null result means the filters were cleared, so a fresh object tied
							// to the current sub-conference replaces the old one.
							if(srchSelValues==null){
								advSrchSelValues=new AgendaAdvSrchSelValues_BO();
								advSrchSelValues.setSubConfId(subConfId);
							}
							else
								advSrchSelValues=srchSelValues;

							// In track mode the filter label follows the chosen track: an empty id
							// shows "All", otherwise the label at the id's index in dates, skipped
							// if the id is not in the list.
							if(selectedOption==1){
								if(advSrchSelValues.getSelTrackId().length()==0){
									ftValueView.setText(StringsModel.getValue(StringsModel.all));
								}else{
									if(dpDates.size()>0) {
										int pos = dates.indexOf(advSrchSelValues.getSelTrackId());

										if (pos >= 0) {
											String txtDispaly = dpDates.get(pos);
											ftValueView.setText(Utils.convertHTMLTEXT(txtDispaly));
										}
									}
								}
							}
							if(NetworkCheck.CheckNetwork(getApplicationContext())){
								// Only when sub-conferences are enabled and some exist can the
								// dialog change the sub-conference; a change clears the dialog's
								// statics, resets the title and, in track mode, refreshes the
								// track list without a spinner and without reloading sessions.
								if (UservaluesModel.getAppSettings().isSubConfEnabled()&&SubConfBo.getSubConfListByType("AGENDA").size()>0) {

									if(!subConfId.equalsIgnoreCase(advSrchSelValues.getSubConfId())){
										subConfId = advSrchSelValues.getSubConfId();
										AgendaAdvSearchDialog.clearStaticData();
										if(findViewById(R.id.action_bar_title1)!=null)
											((TextView)findViewById(R.id.action_bar_title1)).setText(pageTitle);
										setTitle(pageTitle);
										if(selectedOption==1)
											callGetAgendaTracksByConferenceId(true);
									}
								}

								else {
									// With no sub-conferences the request always goes out for "0".
									subConfId = "0";
								}

								// Reruns the search in the current mode; mode 3 has no list
								// request here.
								if(selectedOption==0){
									callGetAllSessionsBySearch_V2(BYTIME);
								}else if(selectedOption==1){
									callGetAllSessionsBySearch_V2(BYTRACK);
								}else if(selectedOption==2){
									callGetAllSessionsBySearch_V2(BYLEVEL);
								}
							}else {
								Utils.showNetworkOfFAlert(Agenda.this);
							}

						}
					}).show();
				}
			});
			// Fixed size lets the RecyclerView skip relayout when only item contents change.
			recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(new MyLinearlayManager(this));

			ftValueView=(TextView)findViewById(R.id.ft_value);
			ftValueView.setMaxLines(1);
			ftValueView.setEllipsize(TextUtils.TruncateAt.END);
			// Starts at "All" until a filter list has loaded and picked a value.
			ftValueView.setText(StringsModel.getValue(StringsModel.all));
			ftValueView.setTypeface(StaticData.typeface_bold);
			mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
			// Pull-to-refresh stays off until a date load moves sessions into past_agendas.
			mSwipeRefreshLayout.setEnabled(false);
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Refresh reveals the past sessions once: it turns itself off, puts them
					// before the current ones, and builds a new adapter so the headers are
					// recomputed for the longer list.
					mSwipeRefreshLayout.setEnabled(false);
					mSwipeRefreshLayout.setRefreshing(false);
					agendas.addAll(0,past_agendas);
					viewadapter = new AgendaAdapter();
					recyclerView.setAdapter(viewadapter);
				}
			});
			// This build type hides the action button bar; every other build shows it.
			if(BuildConfig.BUILDTYPE==BuildType.CCGKO){
				findViewById(R.id.layout_actions).setVisibility(View.GONE);
			}else
				findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);
			// An empty dpDates means the filters have not been loaded since the last reset, so
			// they are fetched; otherwise the static lists from an earlier visit are reused.
			if (dpDates.size() == 0) {
				if(!NetworkCheck.CheckNetwork(getApplicationContext())){
					Utils.showNetworkOfFAlert(Agenda.this);
				} else {
					loadAgendaFilters();
				}
			}else{
				// Takes the first ten characters of the server time and looks for an equal entry
				// in dates, so a first visit opens on today's date when the agenda has one, and on
				// "All" otherwise.
				String currentdate= UservaluesModel.getLoginUserValues().getServerDateTime().substring(0, 10);

				if(selectedDatePosition==-1&&dates.contains(currentdate)){
					selectedDatePosition = dates.indexOf(currentdate);
				}
				if(selectedDatePosition==-1){
					selectedDatePosition=0;
				}
				// Reuses cached sessions if any are left, else fetches them; both paths need the
				// network.
				if(selectedOption==0){
					ftValueView.setText(dpDates.get(selectedDatePosition));
					if(NetworkCheck.CheckNetwork(this)){
						if(agendas.size()>0){
							recyclerView.setVisibility(View.VISIBLE);
							viewadapter=new AgendaAdapter();
							recyclerView.setAdapter(viewadapter);
							agendaClickedPositon=0;
						}
						else
							callGetAllSessionsBySearch_V2(BYTIME);
					}else
						Utils.showNetworkOfFAlert(Agenda.this);
				}else if(selectedOption==1){
					// Same reuse rule for track mode; no date label is set here because the label
					// follows the track.
					if(!NetworkCheck.CheckNetwork(this)){
						Utils.showNetworkOfFAlert(Agenda.this);
					}else if(agendas.size()>0){
						recyclerView.setVisibility(View.VISIBLE);
						viewadapter=new AgendaAdapter();
						recyclerView.setAdapter(viewadapter);
						agendaClickedPositon=0;
					}else
						callGetAllSessionsBySearch_V2(BYTRACK);
				}else if(selectedOption==3){
					loadMySchedule();
				}
			}

			// Without a sub-conference the title is the tab's display name, or "Agenda" if that
			// name is null.
			if (subConfId.equalsIgnoreCase("0")) {
				if (curTabdpName != null) {
					setTitle(curTabdpName);
				} else {
					setTitle("Agenda");
				}
			}else {
				setTitle(pageTitle);
			}
			// Mode 3 leaves these two unselected, since loadMySchedule sets all three backgrounds
			// itself.
			if(selectedOption==1){
				byTime.setBackgroundResource(R.drawable.unselected_left);
				byTrack.setBackgroundResource(R.drawable.selected_middle);
			}else if(selectedOption!=3){
				byTime.setBackgroundResource(R.drawable.selected_left);
				byTrack.setBackgroundResource(R.drawable.unselected_middle);
			}


			// Acts only when switching modes: it resets the filters and the date choice to -1, so
			// loading the dates can pick today again.
			byTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (selectedOption != 0) {
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {

							findViewById(R.id.myscheduleContainer).setVisibility(View.GONE);
							byTime.setBackgroundResource(R.drawable.selected_left);
							byTrack.setBackgroundResource(R.drawable.unselected_middle);
							mySchedule.setBackgroundResource(R.drawable.unselected_right);
							selectedOption = 0;
							advSrchSelValues = new AgendaAdvSrchSelValues_BO();
							exportBtn.setVisibility(View.GONE);
							srchBtn.setVisibility(View.VISIBLE);
							filterLay.setVisibility(View.VISIBLE);
							selectedDatePosition = -1;
							((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.adv_date));
							loadAgendaFilters();
						} else {
							Utils.showNetworkOfFAlert(Agenda.this);
						}
					}
				}
			});


			// Switching to track mode resets the filters; callGetAgendaTracksByConferenceId then
			// sets the position to 0 and selects the "All" track.
			byTrack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (selectedOption != 1) {
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							findViewById(R.id.myscheduleContainer).setVisibility(View.GONE);
							byTime.setBackgroundResource(R.drawable.unselected_left);
							byTrack.setBackgroundResource(R.drawable.selected_middle);
							mySchedule.setBackgroundResource(R.drawable.unselected_right);
							selectedOption = 1;
							advSrchSelValues = new AgendaAdvSrchSelValues_BO();
							exportBtn.setVisibility(View.GONE);
							srchBtn.setVisibility(View.VISIBLE);
							filterLay.setVisibility(View.VISIBLE);
							((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.adv_track));
							loadAgendaFilters();
						} else {
							Utils.showNetworkOfFAlert(Agenda.this);
						}
					}
				}
			});
			// Tapping the schedule tab again while it is shown does nothing.
			mySchedule.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (selectedOption != 3) {
						loadMySchedule();
					}
				}
			});

			// Without tracks the by-time button takes the tab's name and is the only list mode
			// left.
			if (!UservaluesModel.getAppSettings().isAgendaTracksEnabled()) {
				byTime.setText(curTabdpName);
				byTrack.setVisibility(View.GONE);
			}

			filterLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// In track mode the picker opens on the label of the selected track id;
					// otherwise it opens on the text already shown.
					int pos;
					if(selectedOption==1){
						pos = dates.indexOf(advSrchSelValues.getSelTrackId());
					}else{
						pos=-1;
					}
					String seltext = pos >=0?dpDates.get(pos):ftValueView.getText().toString();

					TypesDialog typesDialog=new TypesDialog(Agenda.this,seltext , dpDates, new TypesDialog.SelTypeListener() {
						@Override
						public void selectedPos(int postition) {
							try {
								if(NetworkCheck.CheckNetwork(getApplicationContext())){
									// In track mode the choice is a track, so the date goes back
									// to "All" (0) and the track id is stored; in date mode the
									// choice is the date index itself.
									if(selectedOption==1){
										selectedDatePosition=0;
										if(advSrchSelValues==null)
											advSrchSelValues=new AgendaAdvSrchSelValues_BO();
										advSrchSelValues.setSelTrackId(dates.get(postition));
									}else{
										selectedDatePosition=postition;
									}
									ftValueView.setText(Utils.convertHTMLTEXT(dpDates.get(postition)));
									// loadData clears the lists and requests sessions for the new
									// choice.
									loadData();
								}else{
									Utils.showNetworkOfFAlert(Agenda.this);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});
					typesDialog.show();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the list while the filter values load; track mode loads tracks, every other mode loads
	 * dates, and both loaders then call loadData.
	 */
	void loadAgendaFilters(){
		recyclerView.setVisibility(View.GONE);
		if(selectedOption==1){
			callGetAgendaTracksByConferenceId(false);
		}else{
			callGetAgendaDatesByConferenceId();
		}

	}
	/**
	 * Switches to mode 3 and shows the schedule in a fragment container, hiding the search and
	 * filter bar and showing the export button.
	 */
	void loadMySchedule(){
		if(NetworkCheck.CheckNetwork(getApplicationContext())){
			mSwipeRefreshLayout.setEnabled(false);
			recyclerView.setVisibility(View.GONE);
			selectedOption=3;
			byTime.setBackgroundResource(R.drawable.unselected_left);
			byTrack.setBackgroundResource(R.drawable.unselected_middle);
			mySchedule.setBackgroundResource(R.drawable.selected_right);
			exportBtn.setVisibility(View.VISIBLE);
			srchBtn.setVisibility(View.GONE);
			findViewById(R.id.typeLayout).setVisibility(View.GONE);
			findViewById(R.id.myscheduleContainer).setVisibility(View.VISIBLE);
			// Clearing the fragment's static adapter makes the new fragment build a fresh one.
			MYScheduleFragment.myScheduleAdapter=null;
			// Removes any fragment with the same tag in the same transaction, so only one schedule
			// fragment is ever added to the container.
			MYScheduleFragment myScheduleFragment=(MYScheduleFragment)getFragmentManager().findFragmentByTag("MyscheduleFragmentTAG");
			FragmentTransaction myScheduleFragTransaction=getFragmentManager().beginTransaction();
			if(myScheduleFragment!=null){
				myScheduleFragTransaction.remove(myScheduleFragment);
			}
			myScheduleFragTransaction.add(R.id.myscheduleContainer,new MYScheduleFragment(),"MyscheduleFragmentTAG");
			myScheduleFragTransaction.addToBackStack("MyscheduleFragmentTAG");
			myScheduleFragTransaction.commit();

		}else{
			Utils.showNetworkOfFAlert(Agenda.this);
		}
	}
	/**
	 * Empties both lists and notifies the old adapter first, so stale rows disappear before the
	 * request returns; with zero items no row is bound against the old separator list.
	 */
	void loadData(){
		agendas.clear();
		past_agendas.clear();
		if(viewadapter!=null)
			viewadapter.notifyDataSetChanged();
		if(NetworkCheck.CheckNetwork(this)){

			if(selectedOption==1){
				callGetAllSessionsBySearch_V2(BYTRACK);
			}else if(selectedOption==2){
				callGetAllSessionsBySearch_V2(BYLEVEL);
			}else if(selectedOption==3){
				loadMySchedule();
			}else{
				callGetAllSessionsBySearch_V2(BYTIME);
			}
		}else{
			Utils.showNetworkOfFAlert(this);
		}
	}

	/**
	 * Child screens that add or remove a schedule entry return the new flags as extras; they are
	 * applied to the clicked row, guarded against an index past the end of the list or missing
	 * data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_BYTIME_CODE||requestCode==REQUEST_BYTRACK_CODE){
			if(resultCode==RESULT_OK){
				if(agendas.size()>agendaClickedPositon&&data!=null){
					Agenda_BO agenda_bo=agendas.get(agendaClickedPositon);
					agenda_bo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
					agenda_bo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
					agendas.set(agendaClickedPositon, agenda_bo);
					viewadapter.notifyDataSetChanged();
				}

			}
		}else if(requestCode==MANAGE_PERSONAL_AGENDA_CODE){
			if(resultCode==RESULT_OK){
				loadMySchedule();
			}
		}

	}
	/**
	 * Reads the static agendas list directly instead of keeping its own copy.
	 */
	public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.MyViewHolder> {

		/**
		 * Each new adapter rebuilds the header flags, which keeps mSeparator the same length as
		 * agendas.
		 */
		AgendaAdapter(){
			intializeSeparatorsForViewAdapter();
		}
		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.agenda_list_row, parent, false);

			return new MyViewHolder(v);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, final int position) {
			try {
				Agenda_BO agendas2=agendas.get(position);
				holder.titleTxt.setText(Utils.convertHTMLTEXT(agendas2.getTitle()));
				// An empty summary hides the description line instead of leaving a blank gap.
				if(agendas2.getSummary().length()>0){
					holder.descTxt.setText(Utils.convertHTMLDescriptions(agendas2.getSummary()));
					holder.descTxt.setVisibility(View.VISIBLE);
				}else{
					holder.descTxt.setVisibility(View.GONE);
				}
				// Records the row and opens the options dialog; each callback writes its result
				// back into agendas at this position.
				holder.arrowicon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						agendaClickedPositon=position;
						AgendaOptionsDialog.getInstance(Agenda.this, agendas.get(position), "agenda", new AgendaOptionsListener() {
							@Override
							public void onNotes(Agenda_BO agenda_bo2) {

							}

							@Override
							public void onlike(Agenda_BO agenda_bo2) {
								agendas.set(position, agenda_bo2);
								Agenda.viewadapter.notifyDataSetChanged();

							}

							@Override
							public void onFav(Agenda_BO agenda_bo2) {
								// When the active filter id is "2", the changed row is removed
								// along with its flag, and the full flag rebuild then decides
								// whether the next row needs a header.
								if(advSrchSelValues!=null&&advSrchSelValues.getSelFilterbyId().equals("2")) {
									agendas.remove(position);
									mSeparator.remove(position);
									intializeSeparatorsForViewAdapter();
									Agenda.viewadapter.notifyDataSetChanged();
								}else{
									agendas.set(position, agenda_bo2);
									Agenda.viewadapter.notifyDataSetChanged();
								}
							}

							@Override
							public void onOthers(Agenda_BO agenda_bo2) {

							}

							@Override
							public void addOrRemoveSchedule() {
								showAlertForAddorRemoveSchedule(position);
							}

							// Toggling a reminder writes to the calendar, so the newer-platform
							// path checks permission first; agendaClickedPositon set above tells
							// the reminder code which session to use.
							@Override
							public void addOrRemoveReminder() {
								if(Utils.hasMarshmallow()){
									try{
										checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER);
									}catch(Exception e){
										e.printStackTrace();
									}
								}else{
									showAlerttForReminderAddorRemove();
								}

							}

							@Override
							public void onShareClicked() {
								new SessionShareOnSocialMediaDialog(Agenda.this, agendas.get(position)).show();
							}
						}).show(getSupportFragmentManager(), "Agenda Options");
					}
				});

				if(agendas2.getEndTime().trim().length()>0) // endtime has values means time will display from to end time and start time
					holder.timeTxt.setText(agendas2.getStartTime()+" - "+agendas2.getEndTime());
				else
					holder.timeTxt.setText(agendas2.getStartTime());// it only contains start time
				// The start time appears twice: once with the end time in the row and once in the
				// side block.
				holder.stTimeTxt.setText(agendas2.getStartTime());
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
						holder.stLayout.getLayoutParams();
				// A session icon is shown only when the user values exist, the app setting allows
				// icons and the URL is not blank; the side block then wraps its content and, from
				// API 17, the schedule icon is placed below the session icon.
				if(UservaluesModel.getLoginUserValues()!=null&&UservaluesModel.getAppSettings().isCanDisplaySessionIcons()&&
						agendas2.getIconURL()!=null&&agendas2.getIconURL().trim().length()>0){
					Picasso.with(Agenda.this).load(agendas2.getIconURL()).into(holder.agendaIcon);
					holder.agendaIcon.setVisibility(View.VISIBLE);
					layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						RelativeLayout.LayoutParams layoutParams1
								= (RelativeLayout.LayoutParams) holder.addTosche.getLayoutParams();
						layoutParams1.addRule(RelativeLayout.BELOW, R.id.icon);
						holder.addTosche.setLayoutParams(layoutParams1);
					}

				}else{
					// Without an icon the side block fills the row height.
					holder.agendaIcon.setVisibility(View.GONE);
					layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
				}
				holder.stLayout.setLayoutParams(layoutParams);
				if(agendas2.getLocation().trim().length()>0){
					holder.locTxt.setText(agendas2.getLocation());
					holder.locTxt.setVisibility(View.VISIBLE);
				}else{
					holder.locTxt.setVisibility(View.GONE);
				}

				// Flag 0 means this row belongs to the same group as the one above it, so its
				// header is hidden.
				if(Integer.parseInt(mSeparator.get(position).toString()) == 0) {

					holder.separator.setVisibility(View.GONE);
				}
				else {
					// Date mode on "All" groups by date; on a single date it groups by session
					// status when the row has one, else by hour, e.g. "10:30 AM" gives hour "10"
					// and suffix "AM", shown as "10 AM".
					if(selectedOption==0) {
						if(selectedDatePosition==0){
							holder.separator.setText(agendas.get(position).getFormatedDate());
						}else{
							if(agendas.get(position).getSessionStatus().length()>0){
								holder.separator.setText(agendas.get(position).getSessionStatus());
							}else{
								String stTime=agendas2.getStartTime().trim();
								String AM_PM;
								if(stTime.contains(" ")){
									AM_PM = stTime.split(" ")[1].trim();

								}else{
									AM_PM = "";
								}
								String stTimeHr;
								if(stTime.contains(":")){
									stTimeHr = stTime.split(":")[0].trim();

								}else{
									// With no colon, such as "9 AM", the hour is the part before
									// the space, which still gives "9 AM".
									stTimeHr = stTime.split(" ")[0].trim();
								}
								holder.separator.setText(stTimeHr+ " " + AM_PM);
							}
						}

					}else if(selectedOption==1) {
						holder.separator.setText(agendas.get(position).getFormatedDate());
					}else {
						holder.separator.setText(agendas.get(position).getLevelName());
					}
					holder.separator.setVisibility(View.VISIBLE);
				}
				if(agendas2.getTrackName().trim().length()>0) {

					holder.trackTxt.setText(Utils.convertHTMLTEXT(agendas2.getTrackName()));
					holder.trackTxt.setVisibility(View.VISIBLE);
				}
				else {
					holder.trackTxt.setVisibility(View.GONE);
				}

				// The schedule icon appears only when the setting is on and the session allows
				// adding; its image shows whether the session is already added or queued.
				if(UservaluesModel.getAppSettings() !=null&&
						UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled()&&agendas2.isCanAddToSchedule()){
					if (agendas2.isAddedSchedule() || agendas2.isAddedtoScheduleQueue()) {
						holder.addTosche.setImageResource(R.drawable.added_to_sch);
						holder.addTosche.setVisibility(View.VISIBLE);
					} else {
						holder.addTosche.setImageResource(R.drawable.add_to_sch);
						holder.addTosche.setVisibility(View.VISIBLE);
					}
					holder.addTosche.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							showAlertForAddorRemoveSchedule(position);

						}
					});
				}else{
					holder.addTosche.setVisibility(View.GONE);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public int getItemCount() {
			return agendas.size();
		}

		/**
		 * Caches the row views and applies fonts and colours once per holder, not on every bind.
		 */
		class MyViewHolder extends RecyclerView.ViewHolder {
			View stLayout;
			TextView titleTxt , descTxt , timeTxt , stTimeTxt , locTxt , separator,trackTxt;
			ImageView icon , arrowicon,agendaIcon,addTosche;


			public MyViewHolder(View view) {
				super(view);
				stLayout=view.findViewById(R.id.starttime_layout);
				titleTxt = (TextView) view.findViewById(R.id.title_text);
				descTxt = (TextView) view.findViewById(R.id.descText);
				timeTxt = (TextView) view.findViewById(R.id.timeText);
				stTimeTxt = (TextView) view.findViewById(R.id.stTimeTxt);
				locTxt = (TextView) view.findViewById(R.id.locTxt);
				separator = (TextView) view.findViewById(R.id.separator);
				trackTxt = (TextView) view.findViewById(R.id.trackText);
				Utils.setTopTextviewDrawable(trackTxt);
				Utils.setTopTextviewDrawable(locTxt);
				arrowicon = (ImageView) view.findViewById(R.id.more);
				arrowicon.setImageResource(R.drawable.more);
				timeTxt.setTextColor(ContextCompat.getColor(Agenda.this, R.color.white));
				locTxt.setTextColor(ContextCompat.getColor(Agenda.this, R.color.white));
				titleTxt.setTypeface(StaticData.typeface_bold);
				separator.setTypeface(StaticData.typeface_bold);
				descTxt.setTypeface(StaticData.typeface_regular);
				timeTxt.setTypeface(StaticData.typeface_regular);
				stTimeTxt.setTypeface(StaticData.typeface_regular);
				locTxt.setTypeface(StaticData.typeface_regular);

				trackTxt.setTypeface(StaticData.typeface_regular);
				agendaIcon = (ImageView) view.findViewById(R.id.icon);
				addTosche = (ImageView) view.findViewById(R.id.add_to_schView);
				// Uses getAdapterPosition so the click maps to the row's current place even after
				// removals; the details dialog reads the static flags set here.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						agendaClickedPositon=getAdapterPosition();
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							AgendaDetailsDialog.cmgfrm="schedule";
							AgendaDetailsDialog.positioninArrayList=getAdapterPosition();
							AgendaMethods.callGetSessionDetailsById(Agenda.this, agendas.get(getAdapterPosition()).getPkNewsAndEventsId(),false,null);

						} else {
							Utils.showNetworkOfFAlert(Agenda.this);
						}
					}
				});
			}
		}
	}


	/**
	 * Walks agendas in order and compares each row's group key with the previous one: a new key
	 * adds 1, a repeat adds 0. Keys A, A, B give 1, 0, 1; the previous key starts empty, so the
	 * first row gets a header unless its key is also empty.
	 */
	void intializeSeparatorsForViewAdapter() {
		try {

		mSeparator.clear();
		String stTimeStr= "";
		for (int i=0; i< agendas.size(); i++) {
			if(selectedOption==0) {

				if(selectedDatePosition==0){
					if(stTimeStr.equals( agendas.get(i).getFormatedDate())) {

						stTimeStr = agendas.get(i).getFormatedDate();
						mSeparator.add(0);
					} else {
						stTimeStr = agendas.get(i).getFormatedDate();
						mSeparator.add(1);
					}
				}else{
					// The choice between status and hour keys looks only at the first row, so the
					// whole list uses one kind of key.
					if(agendas.get(0).getSessionStatus().length()>0){
						if(stTimeStr.equals( agendas.get(i).getSessionStatus())) {

							stTimeStr = agendas.get(i).getSessionStatus();
							mSeparator.add(0);
						} else {
							stTimeStr = agendas.get(i).getSessionStatus();
							mSeparator.add(1);
						}
					}else{
						String stTime=agendas.get(i).getStartTime().trim();
						String AM_PM;
						if(stTime.contains(" ")){
							AM_PM = stTime.split(" ")[1].trim();

						}else{
							AM_PM = "";
						}
						// The hour key is the text before the first colon plus the suffix, e.g.
						// "10:30 AM" and "10:45 AM" both give "10 AM" and fall in one group.
						String stTimeHr = stTime.split(":")[0].trim();

						if(stTimeStr.equals(stTimeHr+ " " + AM_PM)) {
							stTimeStr = stTimeHr+ " " + AM_PM;
							mSeparator.add(0);
						} else {
							stTimeStr = stTimeHr+ " " + AM_PM;
							mSeparator.add(1);
						}
					}
				}

			}else if(selectedOption==1) {
				// Track mode groups by display date, matching the header text set in
				// onBindViewHolder.
				if(stTimeStr.equals( agendas.get(i).getFormatedDate())) {
					stTimeStr = agendas.get(i).getFormatedDate();
					mSeparator.add(0);
				} else {
					stTimeStr = agendas.get(i).getFormatedDate();
					mSeparator.add(1);
				}
			}else {
				// Any other mode groups by level name.
				if(stTimeStr.equals( agendas.get(i).getLevelName())) {
					stTimeStr = agendas.get(i).getLevelName();
					mSeparator.add(new Integer(0));
				} else {
					stTimeStr = agendas.get(i).getLevelName();
					mSeparator.add(new Integer(1));
				}
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Requests both calendar permissions, using the action code as the request code, when write
	 * access is missing; the action then runs from onRequestPermissionsResult. If access is
	 * already held, the action runs at once.
	 */
	void checkCalendarPermissionEnabled(int permissionFor){
		try {

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR}, permissionFor);
		} else {
			if (permissionFor == PERMI_CAL_EXPORT) {
				callSyncDeviceCalendar();
			}else if (permissionFor == PERMI_CAL_ADDREMINDER) {
				showAlerttForReminderAddorRemove();
			}

		}
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Only the first result is checked; a denial shows the permission alert and runs no
		// action.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED){
			Utils.checkAndShowPermissionDeniedAlert(this,Manifest.permission.WRITE_CALENDAR);
		}else{
			// The original request code decides which action to resume: calendar export or
			// reminder toggle.
			if (requestCode == PERMI_CAL_EXPORT) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callSyncDeviceCalendar();
				}
			}else if (requestCode == PERMI_CAL_ADDREMINDER) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showAlerttForReminderAddorRemove();
				}

			}else if (requestCode == MYScheduleFragment.PERMI_CAL_ADDREMINDER_MY_SCH) {
				// request raised by the my schedule fragment
				Fragment fragment = getFragmentManager().findFragmentById(R.id.myscheduleContainer);
				// The schedule fragment's own requests come back to this activity, so they are
				// passed on to the fragment in the schedule container if it still exists.
				if (fragment != null) {
					fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}


			}
		}
	}

	/**
	 * Resets the shared static state so the next visit loads filters and sessions again; it also
	 * empties the schedule fragment's list and the search dialog's statics.
	 */
	public static void clearStaticValues() {
		selectedDatePosition=-1;
		agendas.clear();
		past_agendas.clear();
		dates.clear();
		dpDates.clear();
		cmgfrm="homescreen";
		conferenceName ="";
		selectedOption=0;
		keywordsearch=0;

		subConfId="0";
		advSrchSelValues=null;
		MYScheduleFragment.mySchedules.clear();
		MYScheduleFragment.myScheduleAdapter=null;
		AgendaAdvSearchDialog.clearStaticData();
	}
	/**
	 * Three cases: an added session is removed if the session allows it, a queued session is
	 * removed from the queue after confirmation, and any other session opens the add dialog. The
	 * request code follows the mode, so onActivityResult can update the row.
	 */
	void showAlertForAddorRemoveSchedule(final int position) {
		try{
			if (agendas.get(position).isAddedSchedule()) {
				if(agendas.get(position).isCanRemoveFromSchedule()){
					// The remove screen reads its input from these statics, so they must be set
					// before it starts; the row index is saved for the result.
					AddorRemoveSchedule.agenda_BO = agendas.get(position);
					AddorRemoveSchedule.status = "RemovefromSchedule";
					AddorRemoveSchedule.cmgfrm="";
					agendaClickedPositon=position;
					if(selectedOption==0){
						startActivityForResult(new Intent(Agenda.this, AddorRemoveSchedule.class), REQUEST_BYTIME_CODE);
					}else if(selectedOption==1){
						startActivityForResult(new Intent(Agenda.this, AddorRemoveSchedule.class), REQUEST_BYTRACK_CODE);
					}else if(selectedOption==2){
						startActivityForResult(new Intent(Agenda.this, AddorRemoveSchedule.class), REQUEST_BYLEVEL_CODE);
					}

				}else{
					Utils.showAlertDialog(Agenda.this, StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
				}
			} else if (agendas.get(position).isAddedtoScheduleQueue()) {
				MyAlertUtils.showConfirmationAlert(Agenda.this,StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist),null,null,0, new MyAlertListener() {
					@Override
					public void posBtnClicked() {
						AddorRemoveSchedule.agenda_BO = agendas.get(position);
						AddorRemoveSchedule.status = "RemovefromScheduleQueue";
						AddorRemoveSchedule.cmgfrm="";
						agendaClickedPositon=position;
						if(selectedOption==0){
							startActivityForResult(new Intent(Agenda.this, AddorRemoveSchedule.class), REQUEST_BYTIME_CODE);
						}else if(selectedOption==1){
							startActivityForResult(new Intent(Agenda.this, AddorRemoveSchedule.class), REQUEST_BYTRACK_CODE);
						}else if(selectedOption==2){
							startActivityForResult(new Intent(Agenda.this, AddorRemoveSchedule.class), REQUEST_BYLEVEL_CODE);
						}

					}

					@Override
					public void negBtnClicked() {

					}
				});

			} else {
				agendaClickedPositon=position;
				// Stays 0 when the mode is 3 or any other value.
				int requestC=0;
				if(selectedOption==0){
					requestC= REQUEST_BYTIME_CODE;
				}else if(selectedOption==1){
					requestC= REQUEST_BYTRACK_CODE;
				}else if(selectedOption==2){
					requestC= REQUEST_BYLEVEL_CODE;
				}
				new AddToScheduleDialog(this, agendas.get(position), requestC,"").call();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Acts on the row at agendaClickedPositon; the add-or-remove utility adds a reminder for the
	 * session or removes one that already exists.
	 */
	void showAlerttForReminderAddorRemove(){
		AddOrRemoveCalUtils addOrRemoveCalUtils=new AddOrRemoveCalUtils(this,agendas.get(agendaClickedPositon).getPkNewsAndEventsId(),"Agenda",true);
		addOrRemoveCalUtils.removeReminderIfExistsElseAdd(agendas.get(agendaClickedPositon));
	}
	@Override
	public void onBackPressed() {
		try {
			// cmgfrm records which screen opened this one; a matching case goes back to that
			// screen and closes this one.
			if (cmgfrm.equalsIgnoreCase("myaccount")) {
				startActivity(new Intent(getApplicationContext(),MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			}else if (cmgfrm.equalsIgnoreCase("Gamification")) {
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					// Online, the gamification report is requested; offline, the gamification
					// screen is opened directly. This screen is closed either way.
					GamificationMethods.callGetGamificationReportByPerson(Agenda.this);
				}else {
					startActivity(new Intent(getApplicationContext(), InAppGamificationActivity.class).
							setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				finish();
			}else if (cmgfrm.equalsIgnoreCase("subconflist")) {
				// Flags on the sponsor screen tell it how to behave when reached from here; this
				// screen is not finished.
				SponsorOptions.isFromAgenda=true;
				SponsorOptions.isFromSocialMedia=false;
				startActivity(new Intent(getApplicationContext(), SponsorOptions.class));
			} else {
				Utils.onBackPressedFromFirstLevelScreens(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * When isForRefreshTracks is true, the track list is rebuilt silently: no spinner, no change
	 * of selection and no session reload.
	 */
	private void callGetAgendaTracksByConferenceId(final boolean isForRefreshTracks) {

		if(!isForRefreshTracks)
			Utils.showProgessBar(this, true);
		RESTServiceCall.callGETMethod(this, "Agenda/GetAgendaTracksByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()+"&subconferenceId="+subConfId,
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String error, JSONObject jsonObject) {
						// Both lists are cleared before the error check, so a failed request
						// leaves them empty.
						dpDates.clear();
						dates.clear();
						if(!isForRefreshTracks)
							Utils.showProgessBar(Agenda.this, false);
						if (error!=null) {
							Utils.showAlertDialog(Agenda.this,error);
						}else {
							try {
								// Index 0 pairs an empty track id with the "All" label; an empty
								// id later sends empty TrackIds, meaning no track filter.
								dates.add("");
								dpDates.add(StringsModel.getValue(StringsModel.all));
								String colorStr="";
								JSONObject responceObject = jsonObject.optJSONObject("ResultData");
								if (responceObject!=null
										&&responceObject.optJSONObject("Data")!=null) {
									JSONObject object= responceObject.optJSONObject("Data");
									JSONArray datesArray = object.optJSONArray("Table");

									if (datesArray != null
											&&datesArray.length()>0) {
										for (int i = 0; i < datesArray.length(); i++) {
											// Each label is HTML with the track colour, default
											// "#000", and is converted by Utils.convertHTMLTEXT
											// wherever it is shown.
											colorStr = datesArray.optJSONObject(i).optString("ColorCode","#000");
											dpDates.add("<font color="+colorStr+">"+datesArray.optJSONObject(i).optString("Name") + "</font>");
											dates.add(datesArray.optJSONObject(i).optString("Id"));
										}
									}
								}
								// An initial load selects "All", stores its empty id in the
								// filters and loads sessions; the picker is shown only when at
								// least one real track exists besides "All".
								if(!isForRefreshTracks){

									if(dpDates.size()>0){
										selectedDatePosition=0;
										ftValueView.setText(Utils.convertHTMLTEXT(dpDates.get(selectedDatePosition)));
										if(advSrchSelValues==null)
											advSrchSelValues=new AgendaAdvSrchSelValues_BO();
										advSrchSelValues.setSelTrackId(dates.get(selectedDatePosition));

										if(dpDates.size()>1)
											filterLay.setVisibility(View.VISIBLE);
										else
											filterLay.setVisibility(View.GONE);
										loadData();
									}else{
										findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
										((TextView)findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), Utils.getTabDPNameById(3)));
										findViewById(R.id.typeLayout).setVisibility(View.GONE);
										findViewById(R.id.layout_tip).setVisibility(View.GONE);
									}

								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
		});
	}

	private void callGetAgendaDatesByConferenceId() {
		Utils.showProgessBar(this, true);
		RESTServiceCall.callGETMethod(this, "Agenda/GetAgendaDatesByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()+"&subconferenceId="+subConfId,
				null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject jsonObject) {
				// On error the spinner is hidden after the alert, and the lists keep their old
				// values.
				if (error!=null) {
					Utils.showAlertDialog(Agenda.this,error);
					Utils.showProgessBar(Agenda.this, false);
				}else {
					JSONObject responceObject = jsonObject.optJSONObject("ResultData");
					dpDates.clear();
					dates.clear();
					if(responceObject!=null&&responceObject.optJSONObject("Data")!=null){
						// Json string parsing
						try{
							Utils.showProgessBar(Agenda.this, false);
							// Each entry gives a request key (NewsDate) and a label
							// (DisplayAgendaDate) at the same index.
							JSONArray datesArray = responceObject.optJSONObject("Data").optJSONArray("AgendaDates");
							if (datesArray!=null&&datesArray.length()>0) {
								for (int i = 0; i < datesArray.length(); i++) {
									dates.add(datesArray.optJSONObject(i).optString("NewsDate"));
									dpDates.add(datesArray.optJSONObject(i).optString("DisplayAgendaDate"));
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}else{
						Utils.showProgessBar(Agenda.this, false);
					}
					// "All" is inserted at index 0 of both lists only when at least one date came
					// back; an empty agenda shows the "check back soon" message with the tab name
					// instead.
					if(dpDates.size()>0){

						// In date mode the "All" label is stored in dates too, but the session
						// request only sends dates entries above index 0, so it never reaches the
						// server.
						dates.add(0, StringsModel.getValue(StringsModel.all));
						dpDates.add(0, StringsModel.getValue(StringsModel.all));
						String currentdate= UservaluesModel.getLoginUserValues().getServerDateTime().substring(0, 10);

						// A date already chosen is kept; otherwise today's date is used if
						// present, else "All".
						if(selectedDatePosition==-1&&dates.contains(currentdate)){
							selectedDatePosition = dates.indexOf(currentdate);
						}
						if(selectedDatePosition==-1){
							selectedDatePosition=0;
						}
						ftValueView.setText(dpDates.get(selectedDatePosition));
						loadData();
					}else{
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), Utils.getTabDPNameById(3)));
						findViewById(R.id.typeLayout).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Builds the search body from the filters and the chosen date or track, posts it, and replaces
	 * agendas and past_agendas with the results.
	 */
	void callGetAllSessionsBySearch_V2(final String filterdBy){
		try {
			Utils.showProgessBar(Agenda.this, true);
			JSONObject jsonObject = new JSONObject();
			if(advSrchSelValues==null)
				advSrchSelValues=new AgendaAdvSrchSelValues_BO();
		jsonObject.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
		// A date is sent only when a specific date (index above 0) is chosen and the mode is not
		// track mode, since track mode always spans all dates.
		if(dpDates.size()>0&&selectedDatePosition>0&&(!(selectedOption==1))){

			jsonObject.put("date", dates.get(selectedDatePosition));
		}else{
			jsonObject.put("date", "");
		}
			jsonObject.put("Title", advSrchSelValues.getAdvTitle());
			jsonObject.put("Location", advSrchSelValues.getAdvLocation());
			jsonObject.put("member", advSrchSelValues.getAdvSpeaker());
			jsonObject.put("Keyword", advSrchSelValues.getAdvKeyword());
		// OrderBy is "track" or "level" for those filters and empty for date order.
		if(filterdBy.equalsIgnoreCase(this.BYTRACK)) {
			jsonObject.put("OrderBy", "track");
		} else if(filterdBy.equalsIgnoreCase(this.BYLEVEL)) {
			jsonObject.put("OrderBy", "level");
		} else {
			jsonObject.put("OrderBy", "");
		}
			jsonObject.put("levelIds", advSrchSelValues.getSelLevelId());
			jsonObject.put("AudienceIds", advSrchSelValues.getSelAudienceId());
			jsonObject.put("typeIds", advSrchSelValues.getSelTypeId());
			jsonObject.put("categoryIds", advSrchSelValues.getSelCategoryId());
		// A track id of "0" is sent as empty, the same as no track filter.
		if(advSrchSelValues.getSelTrackId().equalsIgnoreCase("0"))
			jsonObject.put("TrackIds", "");
		else
			jsonObject.put("TrackIds",advSrchSelValues.getSelTrackId());
			jsonObject.put("filterBy",advSrchSelValues.getSelFilterbyId());
			jsonObject.put("subConferenceId",subConfId);

			// Language preferences are kept per conference; English always sends "0", any other
			// language sends the stored id, defaulting to "0".
			SharedPreferences sharedPreferences = getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), MODE_PRIVATE);
			String sessionLang = "";
			if(sharedPreferences.getString("language_name", "").equalsIgnoreCase("English")){
				sessionLang = "0";
			} else {
				sessionLang = sharedPreferences.getString("language_id", "0");
			}
			jsonObject.put("languageId",sessionLang);

			RESTServiceCall.callPostMethod(Agenda.this, "Agenda/GetAllSessionsBySearch_V2_Mobile", jsonObject
					, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject responeObject) {
							// The list is made visible before parsing; the no-data branch below
							// hides it again if nothing is left.
							recyclerView.setVisibility(View.VISIBLE);
							if(error!=null&&error.trim().length()>0){
								Utils.showProgessBar(Agenda.this, false);
								Utils.showAlertDialog(Agenda.this,error);

							}else if(responeObject!=null){
								// Both lists are cleared only on a successful response, so an
								// error keeps the previous rows.
								agendas.clear();
								past_agendas.clear();
								Utils.showProgessBar(Agenda.this, false);
								JSONObject responceObject = responeObject.optJSONObject("ResultData");
								if(responceObject!=null&&responceObject.optJSONArray("Data")!=null) {
									Agenda_BO agendas2;
									JSONObject jsonObject;
									JSONArray datesArray = responceObject.optJSONArray("Data");
									if (datesArray!=null&&datesArray.length()>0) {

										for (int i = 0; i < datesArray.length(); i++) {
											agendas2 = new Agenda_BO();
											jsonObject = datesArray.optJSONObject(i);
											agendas2.setPkNewsAndEventsId(jsonObject.optString("PKNewsAndEventsId"));
											// replaceAll takes a regex, and "\\&" in the
											// replacement is a literal ampersand, so every "&amp;"
											// becomes "&".
											agendas2.setTitle(jsonObject.optString("Title").replaceAll("\\&amp;", "\\&"));
											agendas2.setSummary(jsonObject.optString("Summary").replaceAll("\\&amp;", "\\&"));
											// isNull turns a JSON null into an empty string, which
											// the row binding treats as "no end time".
											agendas2.setEndTime(jsonObject.isNull("EndTime") ? "" : jsonObject.optString("EndTime"));
											agendas2.setStartTime(jsonObject.optString("StartTime"));
											agendas2.setLocation(jsonObject.optString("Location").replaceAll("\\&amp;", "\\&"));
											agendas2.setTrackName(jsonObject.isNull("TrackName") ? "" : jsonObject.optString("TrackName").replaceAll("\\&amp;", "\\&"));
											agendas2.setCommentCount(jsonObject.optString("CommentCount"));
											agendas2.setAgendaSponsors(jsonObject.optString("AgendaSponsors"));
											agendas2.setLevelName(jsonObject.optString("LevelName").replaceAll("\\&amp;", "\\&"));
											agendas2.setColorCode(jsonObject.optString("ColorCode"));
											// Only "1" or "true", after trimming, count as liked;
											// any other value, or none, is false.
											String isLiked = jsonObject.optString("IsLiked");
											if (isLiked.trim().length() > 0) {
												if (isLiked.trim().equals("1") || isLiked.trim().equals("true"))
												{
													agendas2.setLiked(true);
												} else {
													agendas2.setLiked(false);
												}
											}else{
												agendas2.setLiked(false);
											}
											agendas2.setLikeCount(jsonObject.optInt("LikesCount"));
											agendas2.setSessionTypes(jsonObject.optString("SessionTypes"));
											agendas2.setSessionLevels(jsonObject.optString("SessionLevels"));
											agendas2.setSesisonAudience(jsonObject.optString("SesisonAudience"));
											agendas2.setSesisonCategories(jsonObject.optString("SesisonCategories"));
											agendas2.setSesisonTags(jsonObject.optString("SesisonTags"));
											agendas2.setAddedToFav(jsonObject.optBoolean("IsAddedToFav"));
											agendas2.setAllColorCodes(jsonObject.isNull("AllColorCodes") ? "" : jsonObject.optString("AllColorCodes"));
											agendas2.setFormatedDate(jsonObject.optString("DisplayDate"));
											agendas2.setDate(jsonObject.optString("AgendaDate"));
											agendas2.setAddedSchedule(jsonObject.optBoolean("IsAddedToSchedule"));
											agendas2.setAttendeeCount(jsonObject.optInt("AttendeesCount"));
											agendas2.setMaxAttendees(jsonObject.optInt("MaxAttendees"));
											agendas2.setAddedtoScheduleQueue(jsonObject.optBoolean("IsAddedToQueuedSchedule"));
											agendas2.setIconURL(jsonObject.optString("IconURL"));
											agendas2.setSessionStatus(jsonObject.optString("SessionStatus"));
											agendas2.setCanRemoveFromSchedule(jsonObject.optBoolean("CanRemoveFromSchedule"));
											agendas2.setCanAddToSchedule(jsonObject.optBoolean("CanAddToSchedule"));

											// A TracksList array overrides the TrackName read
											// above with comma-joined coloured HTML spans, e.g.
											// two tracks give "<font color=#f00>A</font>, <font
											// color=#000>B</font>"; without the array the track
											// name becomes empty.
											if (jsonObject.optJSONArray("TracksList") != null) {
												StringBuffer stringBuffer = new StringBuffer();
												for (int j = 0; j < jsonObject.optJSONArray("TracksList").length(); j++) {
													if (jsonObject.optJSONArray("TracksList").optJSONObject(j) != null) {
														if (j > 0) {
															stringBuffer.append(", ");
														}

														stringBuffer.append("<font color=" + jsonObject.optJSONArray("TracksList").optJSONObject(j).optString("TrackColorCode", "#000") + ">" +
																jsonObject.optJSONArray("TracksList").optJSONObject(j).optString("TrackName", "") + "</font>");
													}


												}
												agendas2.setTrackName(stringBuffer.toString());
											} else {
												agendas2.setTrackName("");
											}
											//calculate duration here
											agendas2.setDuration(CalendarUtils.calculateDuration(agendas2.getStartTime(), agendas2.getEndTime()));

											// Track order keeps only sessions with a track name,
											// and level order only those with a level name;
											// sessions without one are dropped.
											if (filterdBy.equalsIgnoreCase(BYTRACK)) {
												if (agendas2.getTrackName().toString().trim().length() > 0) {
													agendas.add(agendas2);
												}

											}else if(filterdBy.equalsIgnoreCase(BYLEVEL)){
												if (agendas2.getLevelName().toString().trim().length() > 0) {
													agendas.add(agendas2);
												}
											}else{
												// On a specific date, sessions whose status contains
												// "past" (case-insensitive) are held back and
												// pull-to-refresh is turned on to reveal them.
												if (selectedDatePosition>0&&agendas2.getSessionStatus().toLowerCase().contains("past")) {
													past_agendas.add(agendas2);
													mSwipeRefreshLayout.setEnabled(true);
												}else{
													agendas.add(agendas2);
												}
											}
										}
									}

								}

								// When every session is past, they are shown directly and refresh
								// is turned off, e.g. 0 current and 3 past gives 3 rows.
								if (agendas.size()==0&&past_agendas.size()>0){
									agendas.addAll(past_agendas);
									mSwipeRefreshLayout.setEnabled(false);
								}
								recyclerView.setVisibility(View.VISIBLE);
								// A new adapter recomputes the headers for the new list, and the
								// clicked index goes back to the first row.
								viewadapter = new AgendaAdapter();
								recyclerView.setAdapter(viewadapter);
								agendaClickedPositon = 0;
								// An empty result hides the list and the tip and shows the "no
								// sessions" message.
								if (agendas.size()==0) {
									recyclerView.setVisibility(View.GONE);
									findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
									findViewById(R.id.layout_tip).setVisibility(View.GONE);
									((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_sessions_found));
								}else{
									findViewById(R.id.nodataLayout).setVisibility(View.GONE);
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Exports the personal schedule list to the device calendar, or shows an alert when it is
	 * empty.
	 */
	void callSyncDeviceCalendar() {
		if(MYScheduleFragment.mySchedules.size()>0){
			new AddOrRemoveCalUtils(this).syncMyschedule(MYScheduleFragment.mySchedules);
		}else{
			Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_no_schedule_sync));
		}
	}
	/**
	 * Mode 3 asks for the printable personal schedule, whose status value is already URL-encoded;
	 * other modes ask for the whole agenda in the user's language. A non-empty Data string is
	 * treated as HTML and printed.
	 */
	private void callPrintAgenda(){
		Utils.showProgessBar(this, true);
		String urlStr;
		if(selectedOption==3) {
			urlStr="Agenda/PrintPersonalSchedule?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&personId="+UservaluesModel.getLoginUserValues().getUserId()+"&status=Full%20Schedule";
		}else{
			urlStr="Agenda/PrintAgenda?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()+"&languageId=";
			SharedPreferences sharedPreferences = getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), MODE_PRIVATE);
			String sessionLang = "";
			// Same language rule as the session search: English sends "0", others the stored id,
			// defaulting to "0".
			if(sharedPreferences.getString("language_name", "").equalsIgnoreCase("English")){
				sessionLang = "0";
			} else {
				sessionLang = sharedPreferences.getString("language_id", "0");
			}
			urlStr+=sessionLang;
		}
		RESTServiceCall.callGETMethod(this,urlStr, null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error , JSONObject jsonObject) {
				Utils.showProgessBar(Agenda.this, false);
				if (error!=null) {
					Utils.showAlertDialog(Agenda.this,error );
				}else {
					JSONObject responceObject = jsonObject.optJSONObject("ResultData");
					if(responceObject!=null&&responceObject.optString("Data").length()>0){
						print(responceObject.optString("Data"));
					}else{
						Utils.showAlertDialog(Agenda.this, StringsModel.getValue(StringsModel.no_data_found));
					}
				}
			}
		});
	}

	/**
	 * Renders the HTML in a WebView that is never added to the screen; the print job starts only
	 * after the page finishes loading, because the print adapter prints what the WebView has
	 * rendered.
	 */
	void print(String data){
		WebView webView =new WebView(this);
		// Font size comes from an integer resource so the printout matches the app's text size.
		webView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
		webView.setWebViewClient(new WebViewClient() {
			@RequiresApi(api = Build.VERSION_CODES.KITKAT)
			@Override
			public void onPageFinished(WebView view, String url) {
				createPrintJob(view);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning false lets the WebView load any link itself instead of handing it to
				// another app.
				return false;
			}
		});
		// A null base URL loads the HTML from the string with no page address to resolve links
		// against.
		webView.loadDataWithBaseURL(null, data,"text/HTML", "UTF-8", null);
	}
	/**
	 * The job name is the app name with "Print Schedule" or "Agenda" appended directly, without a
	 * space; default print attributes let the system dialog pick paper and layout.
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void createPrintJob(WebView webViewN) {

		// Get a PrintManager instance
		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

		PrintDocumentAdapter printAdapter = webViewN.createPrintDocumentAdapter();
		// Create a print job with name and adapter instance
		if(selectedOption==3){
			printManager.print( getResources().getString(R.string.app_name)+ "Print Schedule", printAdapter,
					new PrintAttributes.Builder().build());
		}else{
			printManager.print( getResources().getString(R.string.app_name)+ "Agenda", printAdapter,
					new PrintAttributes.Builder().build());
		}
	}
}
