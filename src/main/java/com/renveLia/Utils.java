package com.renveLia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alrira.AlriraMain;
import com.alrira.JExceptionHandler;
import com.alrira.JamsImageDetailActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.StaticData;
import com.alrira.bo.SubConfBo;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.announcemnet.AnnouncementsActivity;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.AgendaInfo;
import com.renveLia.db.AgendaOptions;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.ExhibitorOptions;
import com.renveLia.db.MenuTable;
import com.renveLia.db.Note;
import com.renveLia.db.PersonOptions;

import butterknife.ButterKnife;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * Shared helpers of the offline app (app type, conference, menu, options and alerts).
 */
public class Utils {

	/** The conference the offline data belongs to; every table query filters on it. */
	public static String confId_customApp = "";
	/** "OFFLINE" or "HYBRID" (offline data, the rest in the online app). */
	public static String APPMAINTYPE = "";
	public static MenuTable CURRENT_MENU;
	public static int ACTIVITYINDEX = 0;
	public static boolean isCoseView = false, isFloorPlan = false, isMisc = false;

	public enum PROGRESSDIALOG_TYPE {
		NEXUSROTATIONCROSS_DRAWABLE
	}

	public static boolean checkHybrid() {
		return APPMAINTYPE.equals("HYBRID");
	}

	public static boolean checkOffline() {
		return APPMAINTYPE.equals("OFFLINE");
	}

	/**
	 * True when, in a hybrid app, the action (ADDNOTE: notes, ADDEDTOSCHEDULE: my schedule)
	 * belongs to the online app because its menu is not offline.
	 */
	public static boolean checkHybrid(Activity activity, String key) {
		return checkHybrid() && !MenuTable.checkIsHybridTabByTitle(key.equals("ADDNOTE") ? "My Notes" : "Agenda");
	}

	/** Hides the action's view where it does not apply: schedule when the event turns it off. */
	public static void checkHybrid(Activity activity, View view, String key) {
		boolean hide = key.equals("ADDEDTOSCHEDULE") ? !ConfPrefData.getAddtoPersonSchedule(activity) : checkHybrid(activity, key);
		view.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/** The "my schedule" filter shows only where the schedule is kept offline. */
	public static void checkHybrid(View button, Activity activity) {
		button.setVisibility(checkHybrid(activity, "ADDEDTOSCHEDULE") || !ConfPrefData.getAddtoPersonSchedule(activity) ? View.GONE : View.VISIBLE);
	}

	/** A content table is loaded when the event's menu has its entry (in a hybrid app, an offline one). */
	public static boolean checkAllConditions(String title, DatabaseHandler dbHandler) {
		return checkHybrid() ? dbHandler.checkHybridMenu(title) : dbHandler.isMenuItemExists(title);
	}

	/** The sub-conference filter appended to a table query, or "" when none is chosen. */
	public static String getSubConCheck(String column) {
		String id = SelectedSubConf.getInstance().getSelectedSf().getSubConfId();
		if (checkNUll(id) || id.equals("0"))
			return "";
		return " AND " + column + " = " + DatabaseUtils.sqlEscapeString(id);
	}

	public static boolean checkNUll(String s) {
		return com.alrira.utils.Utils.checkNUll(s);
	}

	/**
	 * Opens the offline screen of a menu entry. The ids are those of the online menu table
	 * (com.alrira.utils.Utils); any other entry is misc data stored under the entry's title
	 * (programme highlights, other pages and files), which FloorPlanList opens.
	 */
	public static void menuItemsClick(Activity activity, String menuId, String title, String dpTitle) {
		int id;
		try {
			id = Integer.parseInt(menuId.trim());
		} catch (Exception e) {
			id = -1;
		}
		Class<?> screen = null;
		// a row opened from the menu shows the whole event until SponsorOptions chooses a sub-conference
		SelectedSubConf.getInstance().setSelectedSubConf(null);
		switch (id) {
			case com.alrira.utils.Utils.MENU_AGENDA:
				SelectedSubConf.SUBCONFRENCETYPE = SelectedSubConf.SUBCONFRENCETYPE.TYPE_AGENDA;
				screen = ConfPrefData.hasSubConferenceFilters(activity) && SubConfBo.getSubConfListByType("AGENDA").size() > 0
						? SponsorOptions.class : Agenda.class;
				break;
			case com.alrira.utils.Utils.MENU_SPEAKERS:
				screen = People.class;
				break;
			case com.alrira.utils.Utils.MENU_PEOPLE:
				screen = Attendees.class;
				break;
			case com.alrira.utils.Utils.MENU_EXHIBITORS:
				screen = ExhibitorsActivity.class;
				break;
			case com.alrira.utils.Utils.MENU_SPONSORS:
				SelectedSubConf.SUBCONFRENCETYPE = SelectedSubConf.SUBCONFRENCETYPE.TYPE_SPONCER;
				// the sub-conferences first, when the event has sponsor sub-conferences
				screen = ConfPrefData.hasSubConferenceFilters(activity) && SubConfBo.getSubConfListByType("SPONSOR").size() > 0
						? SponsorOptions.class : Sponsers.class;
				break;
			case com.alrira.utils.Utils.MENU_FAQS:
				screen = Faqs.class;
				break;
			case com.alrira.utils.Utils.MENU_NOTES:
				screen = NotesDashBoard.class;
				break;
			case com.alrira.utils.Utils.MENU_FLOORPLANS:
				isMisc = false;
				screen = FloorPlanList.class;
				break;
			case com.alrira.utils.Utils.MENU_SOCIALMEDIA:
				SelectedSubConf.SUBCONFRENCETYPE = SelectedSubConf.SUBCONFRENCETYPE.TYPE_SOCIALMEDIA;
				screen = ConfPrefData.hasSubConferenceFilters(activity) && SubConfBo.getSubConfListByType("SOCIAL").size() > 0
						? SponsorOptions.class : Sociamedia.class;
				break;
			case com.alrira.utils.Utils.MENU_AROUNDME:
				com.alrira.AroundMeActivity.title = dpTitle;
				com.alrira.AroundMeActivity.offline = true;
				screen = com.alrira.AroundMeActivity.class;
				break;
			case com.alrira.utils.Utils.MENU_ALERTS:
				screen = AnnouncementsActivity.class;
				break;
			case com.alrira.utils.Utils.MENU_PRESENTATIONS:
				screen = PresentationsListActivity.class;
				break;
			case com.alrira.utils.Utils.MENU_ABSTRACTS:
				screen = AbstractsOffline.class;
				break;
			default:
				isMisc = true;
				screen = FloorPlanList.class;
		}
		activity.startActivity(new Intent(activity, screen).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.overridePendingTransition(0, 0);
	}

	/** Back from an offline screen returns to the offline dashboard. */
	public static void callBackToAlriraDemoActivity(Activity activity) {
		CURRENT_MENU = null;
		activity.startActivity(new Intent(activity, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}

	/** The online part of a hybrid app: its login for the same conference. */
	public static void callOnlineApp(Activity activity) {
		activity.startActivity(new Intent(activity, AlriraMain.class).putExtra("comingFrom", "HYBRID"));
	}

	/** Crashes restart the app at its entry screen (JExceptionHandler). */
	public static void setThreadHandler(Activity activity) {
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof JExceptionHandler))
			Thread.setDefaultUncaughtExceptionHandler(new JExceptionHandler(activity));
	}

	/** A screen with the side menu around its layout. */
	public static void createMenuView(Activity activity, int layout) {
		new MenudrawerSupport().intializeMenudrawer(activity, layout);
		ButterKnife.bind(activity);
		setToolbar(activity);
	}

	/** A screen whose layout holds its own menu list (the offline dashboard). */
	public static void createView(Activity activity, int layout) {
		activity.setContentView(layout);
		ButterKnife.bind(activity);
		setToolbar(activity);
	}

	private static void setToolbar(Activity activity) {
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		if (toolbar != null && activity instanceof AppCompatActivity) {
			toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(activity)));
			((AppCompatActivity) activity).setSupportActionBar(toolbar);
		}
	}

	public static void setTitle(Activity activity, DatabaseHandler handler, String title) {
		String dp = CURRENT_MENU != null && CURRENT_MENU.KEY_M_TITLE.equals(title) ? CURRENT_MENU.KEY_M_DP_TITLE : handler.getMenuDPNameByTitle(title);
		activity.setTitle(checkNUll(dp) ? title : dp);
	}

	/** Opens a session's schedule handling (AddorRemoveSchedule) to add it. */
	public static void addSchedule(Activity activity, AgendaInfo session, int requestCode) {
		AddorRemoveSchedule.status = "Addtoschedule";
		AddorRemoveSchedule.session = session;
		AddorRemoveSchedule.isAddToCalender = false;
		AddorRemoveSchedule.isAddReminder = false;
		activity.startActivityForResult(new Intent(activity, AddorRemoveSchedule.class), requestCode);
	}

	/** True when a new note is to be written: there is none yet for the item. */
	public static boolean checkNotesEnable(List<Note> notes, Activity activity) {
		return notes == null || notes.size() == 0;
	}

	public static boolean checkOption(List<PersonOptions> options, String name) {
		return getPersonOption(options, name) != null;
	}

	public static String getOption(String name, List<PersonOptions> options) {
		PersonOptions o = getPersonOption(options, name);
		return o != null ? o.OPTIONDISPLAYNAME : null;
	}

	public static String getUrlPersonOptions(List<PersonOptions> options, String name) {
		PersonOptions o = getPersonOption(options, name);
		return o != null ? o.OPTIONURL : null;
	}

	private static PersonOptions getPersonOption(List<PersonOptions> options, String name) {
		if (options != null)
			for (PersonOptions o : options)
				if (o.OPTIONNAME.equalsIgnoreCase(name))
					return o;
		return null;
	}

	public static boolean checkOptionAgenda(List<AgendaOptions> options, String name) {
		return getAgendaOption(options, name) != null;
	}

	public static String getOptionAgenda(String name, List<AgendaOptions> options) {
		AgendaOptions o = getAgendaOption(options, name);
		return o != null ? o.OPTIONDISPLAYNAME : null;
	}

	public static String getUrlAgendaOptions(List<AgendaOptions> options, String name) {
		AgendaOptions o = getAgendaOption(options, name);
		return o != null ? o.OPTIONURL : null;
	}

	private static AgendaOptions getAgendaOption(List<AgendaOptions> options, String name) {
		if (options != null)
			for (AgendaOptions o : options)
				if (o.OPTIONNAME.equalsIgnoreCase(name))
					return o;
		return null;
	}

	public static boolean checkOptionExhibitors(List<ExhibitorOptions> options, String name) {
		return getExhibitorOption(options, name) != null;
	}

	public static String getOptionExhibitor(String name, List<ExhibitorOptions> options) {
		ExhibitorOptions o = getExhibitorOption(options, name);
		return o != null ? o.OPTIONDISPLAYNAME : null;
	}

	public static String getUrl(List<ExhibitorOptions> options, String name) {
		ExhibitorOptions o = getExhibitorOption(options, name);
		return o != null ? o.OPTIONURL : null;
	}

	private static ExhibitorOptions getExhibitorOption(List<ExhibitorOptions> options, String name) {
		if (options != null)
			for (ExhibitorOptions o : options)
				if (o.OPTIONNAME.equalsIgnoreCase(name))
					return o;
		return null;
	}

	/** The "more" arrow of an exhibitor shows only when the event gives exhibitor options. */
	public static void exhibitorMoreVisible(ImageView more) {
		List<ExhibitorOptions> options = ExhibitorOptions.getAll();
		more.setVisibility(options != null && options.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/** A track name in the event's top colour, as HTML. */
	public static String getColoredSpanned(String text) {
		String color = "#000000";
		try {
			color = String.format("#%06X", 0xFFFFFF & Color.parseColor(ConfPrefData.getTopColor(StaticData.getContext())));
		} catch (Exception e) {
		}
		return "<font color='" + color + "'>" + text + "</font>";
	}

	/** The initial of a name, upper case; "" for none. */
	public static String getFLName(String name) {
		return checkNUll(name) ? "" : name.trim().substring(0, 1).toUpperCase(Locale.getDefault());
	}

	/** The time a note is written, as stored in its KEY_CREATED_AT. */
	public static String getTime() {
		return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH).format(new Date());
	}

	/** A web page: an http(s) or www address that does not name a file (an image or a document). */
	public static boolean checkIsWebUrl(String url) {
		if (url == null)
			return false;
		String u = url.trim().toLowerCase(Locale.ENGLISH);
		for (String extn : IConstants.imgeExtns)
			if (u.endsWith(extn))
				return false;
		for (String extn : IConstants.downFileExtns)
			if (u.endsWith(extn))
				return false;
		return u.startsWith("http://") || u.startsWith("https://") || u.startsWith("www.");
	}

	public static void ScrolBottom(ScrollView scrollView) {
		scrollView.fullScroll(View.FOCUS_DOWN);
	}

	/** Shows a downloaded profile picture full size. */
	public static void ShowProfilePic(Activity activity, File file) {
		JamsImageDetailActivity.url = Uri.fromFile(file).toString();
		JamsImageDetailActivity.caption = "";
		activity.startActivity(new Intent(activity, JamsImageDetailActivity.class));
	}

	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null)
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static float convertDpToPixel(float dp, Context context) {
		return com.alrira.utils.Utils.convertDpToPixel(dp, context);
	}

	public static boolean hasIceCreamSandwich() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean hasMarshmallow() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static void Log(String msg) {
		android.util.Log.e("Utils", msg);
	}

	// ---- alerts and loaders

	public static void showAlertDialog(Context context, String msg) {
		com.alrira.utils.Utils.showAlertDialog(context, msg);
	}

	public static void showAlertDialog(Context context, int msgId) {
		showAlertDialog(context, context.getString(msgId));
	}

	public static void showToast(Context context, String msg) {
		com.alrira.utils.Utils.showToast(context, msg);
	}

	public static void showNetworkOfFAlert(Context context) {
		com.alrira.utils.Utils.showNetworkOfFAlert(context);
	}

	/** No network: the offline app works on its stored data; this only tells the user. */
	public static void showNoNetworkDialog(Context context) {
		MyAlertUtils.showInfoAlert(context, StringsModel.getValue(StringsModel.network_alert_message) + "<br/>"
				+ StringsModel.getValue(StringsModel.network_alert_message_hint), null);
	}

	/** A download step failed: the full-screen loader of the dashboard goes away. */
	public static void serviceError(Activity activity) {
		showGoogle_Loader(activity, PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
		if (activity instanceof AlriRaDemoActivity)
			((AlriRaDemoActivity) activity).entireLoaderHide();
	}

	private static ProgressDialog loader;

	/** Shows (a fresh one) or hides the full-screen loader; returns the one showing, or null. */
	public static ProgressDialog showGoogle_Loader(Context context, PROGRESSDIALOG_TYPE type, boolean show) {
		if (loader != null && loader.isShowing())
			loader.dismiss();
		loader = null;
		if (show) {
			loader = new ProgressDialog(context);
			loader.setCancelable(false);
			loader.show();
		}
		return loader;
	}
}
