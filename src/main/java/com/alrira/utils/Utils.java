package com.alrira.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.*;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.bo.ProgressBarType;
import com.alrira.bo.SocialFeedBO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.chat.ChatActivity;
import com.alrira.db.DatabaseHandler;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pdf.MyPDFViewer;
import com.alrira.pdf.MyPDFViewerDialog;
import com.renveLia.AlriRaDemoActivity;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Shared helpers of the online app, and its menu: the table that maps each server MenuId to its
 * first-level screen and default icon.
 */
public class Utils {

	public static final String ONLINE = "ONLINE";
	/** The menu entry whose screen is open; screens read its display name. */
	public static Menu_BO CURRENT_MENU;

	// Menu ids as the server sends them in Menu_BO.MenuId.
	public static final int MENU_MEETINGS = 2, MENU_AGENDA = 3, MENU_WHATSNEW = 4, MENU_MESSAGES = 5, MENU_FAVORITES = 6,
			MENU_SURVEYS = 7, MENU_FLOORPLANS = 8, MENU_SPONSORS = 9, MENU_NOTES = 10, MENU_ALERTS = 11, MENU_PEOPLE = 12,
			MENU_EXHIBITORS = 13, MENU_FAQS = 14, MENU_SOCIALMEDIA = 15, MENU_VIDEOS = 16, MENU_PHOTOS = 17,
			MENU_AROUNDME = 18, MENU_SPEAKERS = 19, MENU_PRESENTATIONS = 20, MENU_BUSINESSCARDS = 21, MENU_POLLS = 22,
			MENU_GROUPS = 23, MENU_LIVECOMMENTS = 24, MENU_FEEDBACK = 25, MENU_CHECKIN = 26, MENU_GAMIFICATION = 27,
			MENU_CHAT = 28, MENU_TECHNOLOGIES = 29, MENU_EXAMS = 30, MENU_CONTENTS = 31, MENU_ABOUT = 32,
			MENU_WEBPAGE = 33, MENU_OFFLINEAPP = 34, MENU_STATS = 35, MENU_MYACTIVITY = 36, MENU_FOLLOWING = 37,
			MENU_MYACCOUNT = 38, MENU_ABSTRACTS = 39, MENU_ASSIGNMENTS = 40, MENU_MYQRCODE = 41, MENU_MYSCHEDULE = 42,
			MENU_FOLLOWUS = 43, MENU_MANAGEACCOUNTS = 44, MENU_MYIMAGES = 45, MENU_SUBCONFERENCES = 46,
			MENU_VOTES = 80, MENU_VOTES2 = 84, MENU_COMMITTEES = 94, MENU_PROGRAMS = 95, MENU_ASKMEMBER = 96,
			MENU_LEADERBOARD = 116, MENU_CHALLENGES = 125;

	private static final SparseArray<Class<?>> MENU_SCREENS = new SparseArray<>();
	private static final SparseIntArray MENU_ICONS = new SparseIntArray();

	private static void menu(int id, Class<?> screen, int icon) {
		MENU_SCREENS.put(id, screen);
		MENU_ICONS.put(id, icon);
	}

	static {
		menu(MENU_MEETINGS, MyMeetingsActivity.class, R.drawable.f_t_meetings);
		menu(MENU_AGENDA, Agenda.class, R.drawable.f_t_agenda);
		menu(MENU_WHATSNEW, Jams.class, R.drawable.ic_menu_post);
		menu(MENU_MESSAGES, MyMessagesActivity.class, R.drawable.msg_unread);
		menu(MENU_FAVORITES, Favorites.class, R.drawable.f_t_favorites);
		menu(MENU_SURVEYS, Survey.class, R.drawable.f_t_survey);
		menu(MENU_FLOORPLANS, FloorPlanList.class, R.drawable.floorplandeflt);
		menu(MENU_SPONSORS, Sponsers.class, R.drawable.no_company);
		menu(MENU_NOTES, MyNotesActivity.class, R.drawable.f_t_notes);
		menu(MENU_ALERTS, ShowAlerts.class, R.drawable.reminder);
		menu(MENU_PEOPLE, People.class, R.drawable.f_t_people);
		menu(MENU_EXHIBITORS, People.class, R.drawable.f_t_organization);
		menu(MENU_FAQS, Faqs.class, R.drawable.ques_mark_alert);
		menu(MENU_SOCIALMEDIA, SocialMediaActivity.class, R.drawable.share_new);
		menu(MENU_VIDEOS, VideosActivity.class, R.drawable.strip_youtube);
		menu(MENU_PHOTOS, ImageGridActivity.class, R.drawable.empty_photo);
		menu(MENU_AROUNDME, AroundMeActivity.class, R.drawable.sidearoundme);
		menu(MENU_SPEAKERS, People.class, R.drawable.strip_people);
		menu(MENU_PRESENTATIONS, BuildConfig.BUILDTYPE == BuildType.CNSSummit ? CNSPresentationsListActivity.class : PresentationsListActivity.class, R.drawable.presentation_pdf);
		menu(MENU_BUSINESSCARDS, BusinesscardActivity.class, R.drawable.f_t_vcard);
		menu(MENU_POLLS, PollingActivity.class, R.drawable.lc_question);
		menu(MENU_GROUPS, GroupsMain.class, R.drawable.group_join);
		menu(MENU_LIVECOMMENTS, LiveCommentsOptions.class, R.drawable.lc_comment);
		menu(MENU_FEEDBACK, Feedback.class, R.drawable.speaker_survey);
		menu(MENU_CHECKIN, CheckInActivity.class, R.drawable.checkin_blue);
		menu(MENU_GAMIFICATION, InAppGamificationActivity.class, R.drawable.coin_sel);
		menu(MENU_CHAT, ChatActivity.class, R.drawable.ic_menu_chatpeople);
		menu(MENU_TECHNOLOGIES, BuildConfig.BUILDTYPE == BuildType.AUTM ? AUTMTechnologiesActivity.class : TechnologiesActivity.class, R.drawable.f_t_content);
		menu(MENU_EXAMS, ExamsList.class, R.drawable.checkbox_status_completed);
		menu(MENU_CONTENTS, ContentsActivity.class, R.drawable.f_t_content);
		menu(MENU_ABOUT, com.alrira.dialog.AbtAppDialog.class, R.drawable.settings);
		menu(MENU_WEBPAGE, FloorPlan.class, R.drawable.presentation_web);
		menu(MENU_OFFLINEAPP, AlriRaDemoActivity.class, R.drawable.device);
		menu(MENU_STATS, MyStatsWebView.class, R.drawable.whoview);
		menu(MENU_MYACTIVITY, MyActivity.class, R.drawable.txt_person);
		menu(MENU_FOLLOWING, PeopleIamFollowing.class, R.drawable.people_follow);
		menu(MENU_MYACCOUNT, MyAccount.class, R.drawable.edit_profile);
		menu(MENU_ABSTRACTS, Abstracts.class, R.drawable.presentation_text);
		menu(MENU_ASSIGNMENTS, MyAssignments.class, R.drawable.edit_note);
		menu(MENU_MYQRCODE, MyQRCodeActivity.class, R.drawable.ic_menu_qr_code);
		menu(MENU_MYSCHEDULE, com.alrira.dialog.MyScheduleDialog.class, R.drawable.add_personal_agenda);
		menu(MENU_FOLLOWUS, com.alrira.dialog.FollowUsDialog.class, R.drawable.strip_fb);
		menu(MENU_MANAGEACCOUNTS, com.alrira.dialog.ManageAccountsDialog.class, R.drawable.settings);
		menu(MENU_MYIMAGES, com.alrira.dialog.MyImagesDialog.class, R.drawable.nophoto_square);
		menu(MENU_SUBCONFERENCES, SponsorOptions.class, R.drawable.strip_agenda);
		menu(MENU_VOTES, PollingActivity.class, R.drawable.unlock_passcode_button);
		menu(MENU_VOTES2, PollingActivity.class, R.drawable.unlock_passcode_button);
		menu(MENU_COMMITTEES, CommittesActivity.class, R.drawable.txt_people);
		menu(MENU_PROGRAMS, ProgramsListActivity.class, R.drawable.program_going);
		menu(MENU_ASKMEMBER, AskAMemberActivity.class, R.drawable.lc_question);
		menu(MENU_LEADERBOARD, InAppGamificationActivity.class, R.drawable.coin_sel);
		menu(MENU_CHALLENGES, ChallengesActivity.class, R.drawable.correct_answer);
	}

	/** The screen class that a menu id opens, or null for an id the app does not know. */
	public static Class<?> getMenuScreen(int menuId) {
		return MENU_SCREENS.get(menuId);
	}

	/**
	 * Opens the first-level screen of a menu entry, setting the static fields it reads first.
	 */
	public static void menuItemsClick(AppCompatActivity activity, int menuId, String title) {
		Class<?> screen = MENU_SCREENS.get(menuId);
		if (screen == null) {
			showToast(activity, title);
			return;
		}
		String dpName = CURRENT_MENU != null && CURRENT_MENU.getDpName() != null ? CURRENT_MENU.getDpName() : title;
		switch (menuId) {
			case MENU_AGENDA:
				Agenda.cmgfrm = "";
				break;
			case MENU_PEOPLE:
			case MENU_EXHIBITORS:
			case MENU_SPEAKERS:
				People.clearStaticValues();
				People.titleName = dpName;
				People.isInPeople = menuId != MENU_EXHIBITORS;
				if (menuId == MENU_EXHIBITORS)
					People.comingfrom = "exhibitors";
				else if (menuId == MENU_SPEAKERS)
					People.contextParam = "speaker";
				break;
			case MENU_SPONSORS:
				Sponsers.subConfId = "0";
				Sponsers.pageTitle = dpName;
				break;
			case MENU_SOCIALMEDIA:
				SocialMediaActivity.subConfId = "0";
				break;
			case MENU_SUBCONFERENCES:
				SponsorOptions.isFromAgenda = false;
				SponsorOptions.isFromSocialMedia = false;
				break;
			case MENU_VIDEOS:
				VideosActivity.cmgFrm = "home";
				break;
			case MENU_PHOTOS:
				ImageGridActivity.cmg_frm = "home";
				break;
			case MENU_SURVEYS:
				Survey.isFromGamification = false;
				break;
			case MENU_CHALLENGES:
				ChallengesActivity.isFromGamification = false;
				break;
			case MENU_POLLS:
			case MENU_VOTES:
			case MENU_VOTES2:
				PollingActivity.isVote = menuId != MENU_POLLS;
				PollingActivity.comingFrom = "";
				break;
			case MENU_AROUNDME:
				AroundMeActivity.title = dpName;
				AroundMeActivity.offline = false;
				break;
			case MENU_CHAT:
				ChatActivity.peopleBOGlobal = null;
				ChatActivity.chatListAdapter = null;
				break;
			case MENU_ABOUT:
				// the About dialog: version, release date, device, network, send diagnostics
				new com.alrira.dialog.AbtAppDialog(activity).show();
				return;
			case MENU_OFFLINEAPP:
				com.renveLia.Utils.APPMAINTYPE = "HYBRID";
				AlriRaDemoActivity.callLoadData = true;
				break;
			case MENU_GAMIFICATION:
			case MENU_LEADERBOARD:
				InAppGamificationActivity.isFromCombinedGame = menuId == MENU_LEADERBOARD;
				if (menuId == MENU_GAMIFICATION) {
					if (NetworkCheck.CheckNetwork(activity))
						GamificationMethods.callGetGamificationReportByPerson(activity);
					else
						showNetworkOfFAlert(activity);
					return;
				}
				break;
			case MENU_WEBPAGE:
				openMenuWebPage(activity, menuId, title, dpName);
				return;
		}
		activity.startActivity(new Intent(activity, screen).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.overridePendingTransition(0, 0);
	}

	/** A web page entry: its URL is the conference URL stored under the entry's title. */
	private static void openMenuWebPage(final Activity activity, int menuId, String title, final String dpName) {
		if (!NetworkCheck.CheckNetwork(activity)) {
			showNetworkOfFAlert(activity);
			return;
		}
		MobileConfUrlMethods.callGetConferenceUrls(activity, title, menuId, new ConfUrlsListener() {
			@Override
			public void onComplete(ArrayList<Socialmedia_BO> list) {
				if (list == null || list.size() == 0 || checkNUll(list.get(0).getValue())) {
					showAlertDialog(activity, StringsModel.getValue(StringsModel.no_data_found));
					return;
				}
				FloorPlan.pdf = getExtnBasedCustomUrl(list.get(0).getValue().trim());
				FloorPlan.headerString = dpName;
				FloorPlan.am_count = 11;
				FloorPlan.isShowHome = false;
				activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
			}
		});
	}

	/** The default icon of a menu entry whose own icon is not on disk. */
	public static void assignDefaultImage(ImageView imageView, int menuId) {
		imageView.setImageResource(MENU_ICONS.get(menuId, R.drawable.more));
	}

	public static Menu_BO checkTabExistsById(int menuId) {
		ArrayList<Menu_BO> items = UservaluesModel.getMenuItems();
		if (items != null)
			for (Menu_BO m : items)
				if (m.getMenuId() == menuId)
					return m;
		return null;
	}

	/** The display name of the menu entry with this id, or null when the event has no such entry. */
	public static String getTabDPNameById(int menuId) {
		Menu_BO m = checkTabExistsById(menuId);
		return m != null ? m.getDpName() : null;
	}

	static boolean hasDefNavScreen() {
		return UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null
				&& UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
				&& !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA");
	}

	/** Opens the screen of CURRENT_MENU, which the caller set to the default navigation screen. */
	public static void launchDefNavScreen(Activity activity) {
		if (CURRENT_MENU != null && activity instanceof AppCompatActivity)
			menuItemsClick((AppCompatActivity) activity, CURRENT_MENU.getMenuId(), CURRENT_MENU.getTitle());
		else
			activity.startActivity(new Intent(activity, HomeScreen.class));
		activity.finish();
	}

	/** The first screen after login: the default navigation screen when set, else the dashboard. */
	public static void launchHomeScreen(Context context) {
		if (hasDefNavScreen() && context instanceof Activity) {
			CURRENT_MENU = UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen());
			if (CURRENT_MENU != null) {
				TrackDetails.tabName = CURRENT_MENU.getDpName();
				launchDefNavScreen((Activity) context);
				return;
			}
		}
		context.startActivity(new Intent(context, HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	/**
	 * Back from a first-level screen returns to the dashboard, or, when the event has a default
	 * navigation screen, to that one. Back from the default screen itself asks to leave the event.
	 * Returns true when the screen is left.
	 */
	public static boolean onBackPressedFromFirstLevelScreens(final Activity activity) {
		if (hasDefNavScreen()) {
			Menu_BO def = UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen());
			if (def != null && def != CURRENT_MENU) {
				CURRENT_MENU = def;
				TrackDetails.tabName = def.getDpName();
				launchDefNavScreen(activity);
				return true;
			}
			MyAlertUtils.showConfirmationAlert(activity, StringsModel.getValue(StringsModel.logout) + "?", null, null, 0, new MyAlertListener() {
				@Override
				public void posBtnClicked() {
					logoutUser(activity);
				}

				@Override
				public void negBtnClicked() {
				}
			});
			return false;
		}
		CURRENT_MENU = null;
		activity.startActivity(new Intent(activity, HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
		activity.overridePendingTransition(0, 0);
		return true;
	}

	/** Forgets the login and returns to the login screen of the event. */
	public static void logoutUser(Context context) {
		try {
			String userId = UservaluesModel.getLoginUserValues() != null ? UservaluesModel.getLoginUserValues().getUserId() : "";
			String token = ConfPrefData.getGCMToken(context, userId);
			if (token.length() > 0 && NetworkCheck.CheckNetwork(context))
				PushAlertMethonds.callDeleteTokenByTokenId(context, UservaluesModel.getLoginUserValues().getFkConferenceId(), token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ConfPrefData.setIsFromLogout(context, true);
		CURRENT_MENU = null;
		RESTServiceCall.AUTH_TOKEN = "";
		AppData.setAuthToken(context, "");
		UservaluesModel.clearLoginvalues(context);
		UservaluesModel.clearAllUserValues();
		context.startActivity(new Intent(context, AlriraMain.class).putExtra("isLogout", true)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
		if (context instanceof Activity)
			((Activity) context).finish();
	}

	public static void openPrivacyPolicyLink(final Activity activity) {
		if (!NetworkCheck.CheckNetwork(activity)) {
			showNetworkOfFAlert(activity);
			return;
		}
		MobileConfUrlMethods.callGetConferenceUrls(activity, "Privacy Policy", new ConfUrlsListener() {
			@Override
			public void onComplete(ArrayList<Socialmedia_BO> list) {
				if (list != null && list.size() > 0 && !checkNUll(list.get(0).getValue())) {
					WebviewWithoutLogin.headerString = StringsModel.getValue(StringsModel.privacy_policy);
					WebviewWithoutLogin.path = getExtnBasedCustomUrl(list.get(0).getValue().trim());
					activity.startActivity(new Intent(activity, WebviewWithoutLogin.class));
				} else
					showAlertDialog(activity, StringsModel.getValue(StringsModel.no_data_found));
			}
		});
	}

	/** Opens a sponsor's link inside the app and records the visit. */
	public static void openAndTrackSponsorLink(Activity activity, String url, String title) {
		TrackMobileUserMethods.trackSponsor(activity, url);
		FloorPlan.pdf = getExtnBasedCustomUrl(url.trim());
		FloorPlan.headerString = title;
		FloorPlan.am_count = 17;
		FloorPlan.isShowHome = false;
		activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
	}

	/**
	 * Opens the screen that a push notification or a launch link names. comingFrom goes to the
	 * screen as its "launchFor" extra ("pushAlerts" makes back just close it).
	 */
	public static void handleNotificationClick(Activity activity, String launchFor, String entityId, String entityType,
			String comingFrom, String isPoll, String pollUrl, boolean finish) {
		Intent intent = null;
		if (("true".equalsIgnoreCase(isPoll) || "1".equals(isPoll)) && !checkNUll(pollUrl)) {
			callPollsWebView(pollUrl, StringsModel.getValue(StringsModel.poll), activity);
		} else if (launchFor.equalsIgnoreCase("SocialFeed")) {
			callCommentsFromPushAlert(activity, entityId);
		} else if (launchFor.toLowerCase(Locale.ENGLISH).contains("meeting") || launchFor.equalsIgnoreCase("Partnering") || launchFor.equalsIgnoreCase("AfterHours")) {
			CURRENT_MENU = checkTabExistsById(MENU_MEETINGS);
			intent = new Intent(activity, MyMeetingsActivity.class);
		} else if (launchFor.equalsIgnoreCase("Message") || launchFor.equalsIgnoreCase("Messages")) {
			CURRENT_MENU = checkTabExistsById(MENU_MESSAGES);
			intent = new Intent(activity, MyMessagesActivity.class);
		} else if (launchFor.equalsIgnoreCase("BusinessCard")) {
			CURRENT_MENU = checkTabExistsById(MENU_BUSINESSCARDS);
			intent = new Intent(activity, BusinesscardActivity.class);
		} else if (launchFor.equalsIgnoreCase("chat")) {
			CURRENT_MENU = checkTabExistsById(MENU_CHAT);
			intent = new Intent(activity, ChatActivity.class);
		} else {
			CURRENT_MENU = checkTabExistsById(MENU_ALERTS);
			intent = new Intent(activity, ShowAlerts.class);
		}
		if (intent != null) {
			intent.putExtra("launchFor", comingFrom).putExtra("EntityId", entityId).putExtra("EntityType", entityType);
			activity.startActivity(intent);
		}
		if (finish)
			activity.finish();
	}

	// ---- comments, likes, polls, challenges, documents

	public static void callComments(Activity activity, String statusId, String personId, String cmgFrom, Documents_BO document,
			Videos_BO video, int position, String userIcon, SocialFeedBO feed) {
		CommentFragment.status_Id = statusId;
		CommentFragment.userId = personId;
		CommentFragment.cmgFrom = cmgFrom;
		CommentFragment.document = document;
		CommentFragment.video = video;
		CommentFragment.listClickedPosition = position;
		CommentFragment.userIcon = userIcon;
		CommentFragment.feed = feed;
		activity.startActivity(new Intent(activity, CommentsDialog.class));
	}

	/** The comments of a feed post that a notification or card names by its status id. */
	public static void callCommentsFromPushAlert(Context context, String statusId) {
		CommentFragment.status_Id = statusId;
		CommentFragment.cmgFrom = "pushAlert";
		CommentFragment.document = null;
		CommentFragment.video = null;
		CommentFragment.feed = null;
		context.startActivity(new Intent(context, CommentsDialog.class));
	}

	public static void callPersonLikes(Activity activity, String statusId, String cmgFrom) {
		PersonLikesFragment.statusId = statusId;
		PersonLikesFragment.cmgfrm = cmgFrom;
		activity.startActivity(new Intent(activity, PersonLikesDialog.class));
	}

	public static void callPostComment_V3(final Activity activity, String comment, int statusId, final AsyncDoneListener listener) {
		try {
			showProgessBar(activity, true);
			JSONObject param = new JSONObject();
			param.put("statusId", statusId);
			param.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			param.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			param.put("comment", comment);
			param.put("WebComment", comment);
			RESTServiceCall.callPostMethod(activity, "Jams/PostComment_V3", param, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {
					showProgessBar(activity, false);
					if (error != null && error.trim().length() > 0) {
						showAlertDialog(activity, error);
						return;
					}
					JSONObject json = result != null ? result.optJSONObject("ResultData") : null;
					if (json != null && json.optString("GamificationMessage").trim().length() > 0)
						showGamificationAlert(activity, json.optString("GamificationMessage"));
					if (listener != null)
						listener.onComplete(json != null ? json.optString("ResultMessage") : "");
				}
			});
		} catch (Exception e) {
			showProgessBar(activity, false);
			e.printStackTrace();
		}
	}

	/** The polls list, for a poll that needs its access code entered there. */
	public static void callPolls(Activity activity, String comingFrom, boolean isVote, boolean isWentDetailsPage) {
		PollingActivity.comingFrom = comingFrom;
		PollingActivity.isVote = isVote;
		PollingActivity.isWentDetailsPage = isWentDetailsPage;
		activity.startActivity(new Intent(activity, PollingActivity.class));
	}

	public static void callPollsWebView(String url, String title, Activity activity) {
		openInAppWeb(activity, url, title);
	}

	public static void callTakeChallengWebView(String url, String title, Activity activity) {
		openInAppWeb(activity, Uri.decode(url), title);
	}

	private static void openInAppWeb(Activity activity, String url, String title) {
		if (!NetworkCheck.CheckNetwork(activity)) {
			showNetworkOfFAlert(activity);
			return;
		}
		FloorPlan.pdf = getExtnBasedCustomUrl(url);
		FloorPlan.headerString = title;
		FloorPlan.am_count = 11;
		FloorPlan.isShowHome = false;
		activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
	}

	/** Reads a document (PDF or other) in the document dialog, which makes the viewer URL itself. */
	public static void callReadDoc(Activity activity, String url, int amCount, String title, boolean showNote) {
		ReadDocumentFragment.pdf = url;
		ReadDocumentFragment.headerString = title;
		ReadDocumentFragment.am_count = amCount;
		ReadDocumentFragment.showNote = showNote;
		activity.startActivity(new Intent(activity, ReadDocumentDialog.class));
	}

	/**
	 * Opens a PDF in the app's viewer: as a dialog or full screen, with back, home and notes
	 * buttons as asked. A PDF that needs the network is not opened without it. A remote PDF is
	 * first downloaded into documents/ (a copy already there is reused), as the viewer reads files.
	 */
	public static void openPDFDocuments(final Activity activity, String name, String path, boolean isBack, boolean isHome,
			boolean isNote, String docId, boolean asDialog, boolean needsNetwork) {
		if (needsNetwork && !NetworkCheck.CheckNetwork(activity)) {
			showNetworkOfFAlert(activity);
			return;
		}
		final Intent i = new Intent(activity, asDialog ? MyPDFViewerDialog.class : MyPDFViewer.class);
		i.putExtra("PATH", path).putExtra("Name", name).putExtra("ISBACK", isBack).putExtra("ISHOME", isHome)
				.putExtra("ISNOTE", isNote).putExtra("DOCID", docId);
		if (!path.toLowerCase(Locale.ENGLISH).startsWith("http")) {
			activity.startActivity(i);
			return;
		}
		File dir = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext()) + "documents/");
		dir.mkdirs();
		final File file = new File(dir, path.substring(path.lastIndexOf("/") + 1));
		new com.alrira.asynctask.DownloadPresentationFilesTask(activity, getExtnBasedCustomUrl(path), file, new AsyncDoneListener() {
			@Override
			public void onComplete(String result) {
				if (file.exists())
					activity.startActivity(i.putExtra("PATH", file.getAbsolutePath()));
				else
					showAlertDialog(activity, StringsModel.getValue(StringsModel.no_data_found));
			}
		}).execute();
	}

	/** Asks for a presentation access code; the listener gets the code that matches. */
	public static void showalertForPwd(final Activity activity, final AsyncDoneListener listener) {
		final android.support.v7.app.AppCompatDialog dialog = new android.support.v7.app.AppCompatDialog(activity);
		final EditText input = new EditText(activity);
		input.setHint(StringsModel.getValue(StringsModel.presentation_pwd_text));
		LinearLayout lay = new LinearLayout(activity);
		lay.setOrientation(LinearLayout.VERTICAL);
		int pad = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
		lay.setPadding(pad, pad, pad, pad);
		lay.addView(input);
		TextView ok = new TextView(activity);
		ok.setPadding(pad, pad, pad, pad);
		ok.setText(StringsModel.getValue(StringsModel.ok_btn));
		lay.addView(ok);
		dialog.setContentView(lay);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pwd = input.getText().toString().trim();
				String code = UservaluesModel.getAppSettings() != null ? UservaluesModel.getAppSettings().getPresentationAccessCode() : null;
				if (code == null || code.trim().equals(pwd)) {
					dialog.dismiss();
					if (listener != null)
						listener.onComplete(pwd);
				} else
					showToast(activity, StringsModel.getValue(StringsModel.enter_valid_pwd));
			}
		});
		dialog.show();
	}

	// ---- people, meetings, profiles

	public static People_BO assignProfileBOBasicDataToPeolpleBO(Profile_BO profile) {
		People_BO bo = new People_BO();
		bo.setPersonId(profile.getPkPersonId());
		bo.setPersonName(profile.getPersonName());
		bo.setJobTitle(profile.getJobTitle());
		bo.setEmail(profile.getEmail());
		bo.setPhone(profile.getPhone());
		bo.setAddress(profile.getAddress());
		bo.setPhotoGuid(profile.getPhotoGuid());
		return bo;
	}

	/**
	 * Fills the layout with one row per person (photo or initials, name, job title), three of
	 * them unless showAll; seeMore shows only when there are more.
	 */
	public static void bindMembers(final Activity activity, LinearLayout layout, final ArrayList<People_BO> members, TextView seeMore, boolean showAll) {
		layout.removeAllViews();
		if (members == null)
			return;
		int count = showAll ? members.size() : Math.min(3, members.size());
		for (int i = 0; i < count; i++) {
			final People_BO bo = members.get(i);
			View row = LayoutInflater.from(activity).inflate(R.layout.agenda_speaker_row, layout, false);
			((TextView) row.findViewById(R.id.listname)).setText(convertHTMLTEXT(bo.getPersonName()));
			((TextView) row.findViewById(R.id.viewednext)).setText(convertHTMLTEXT(bo.getJobTitle()));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PeopleMethods.callPersonDetails(activity, bo.getPersonId(), "", 0, "");
				}
			});
			layout.addView(row);
		}
		if (seeMore != null) {
			seeMore.setVisibility(members.size() > 3 ? View.VISIBLE : View.GONE);
			seeMore.setText(showAll ? StringsModel.getValue(StringsModel.see_less) : StringsModel.getValue(StringsModel.see_more));
		}
	}

	/**
	 * Fills the layout with one row per session (title, date and time, location). With
	 * canNavigate a row opens the session's details.
	 */
	public static void bindSpeakerSessionsView(List<Agenda_BO> sessions, LinearLayout layout, final Activity activity,
			final boolean canNavigate, final String cmgFrom) {
		layout.removeAllViews();
		if (sessions == null)
			return;
		for (int i = 0; i < sessions.size(); i++) {
			if (((List) sessions).get(i) instanceof com.renveLia.db.AgendaInfo) {
				// the offline app's sessions (its AgendaInfo rows), listed without navigation
				com.renveLia.db.AgendaInfo s = (com.renveLia.db.AgendaInfo) ((List) sessions).get(i);
				View row = LayoutInflater.from(activity).inflate(R.layout.agenda_list_row, layout, false);
				((TextView) row.findViewById(R.id.title_text)).setText(convertHTMLTEXT(s.KEY_TITLE));
				((TextView) row.findViewById(R.id.timeText)).setText(s.KEY_DATE + " " + s.KEY_STARTTIME);
				((TextView) row.findViewById(R.id.locTxt)).setText(s.KEY_LOCATION);
				layout.addView(row);
				continue;
			}
			final Agenda_BO bo = sessions.get(i);
			View row = LayoutInflater.from(activity).inflate(R.layout.agenda_list_row, layout, false);
			((TextView) row.findViewById(R.id.title_text)).setText(convertHTMLTEXT(bo.getTitle()));
			((TextView) row.findViewById(R.id.timeText)).setText(getLocalizedMonth(bo.getFormatedDate()) + " " + bo.getStartTime());
			TextView loc = (TextView) row.findViewById(R.id.locTxt);
			loc.setText(bo.getLocation());
			loc.setVisibility(checkNUll(bo.getLocation()) ? View.GONE : View.VISIBLE);
			if (canNavigate) {
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// from the check-in sessions: check attendees in to this session
						if (cmgFrom.startsWith("CheckIn")) {
							CheckInStatusActivity.agendaBo = bo;
							activity.startActivity(new Intent(activity, CheckInStatusActivity.class));
						} else if (NetworkCheck.CheckNetwork(activity))
							AgendaMethods.callGetSessionDetailsById(activity, bo.getPkNewsAndEventsId(), false, cmgFrom);
						else
							showNetworkOfFAlert(activity);
					}
				});
			}
			layout.addView(row);
		}
	}

	/** Asks the server how complete the user's (or, with isPerson false, the company's) profile is. */
	public static void callGetProfileCompleteness(Context context, boolean isPerson, final AsyncDoneListener listener) {
		try {
			JSONObject param = new JSONObject();
			param.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			param.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			param.put("isPerson", isPerson);
			RESTServiceCall.callPostMethod(context, "People/GetProfileCompleteness", param, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {
					if (error == null && result != null && result.optJSONObject("ResultData") != null && listener != null)
						listener.onComplete(result.optJSONObject("ResultData").toString());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void callManageMeetingStatusLog(String meetingId, String personId, Activity activity, AsyncDoneListener listener) {
		MeetingMethods.callManageMeetingStatusLog(activity, meetingId, personId, listener);
	}

	public static void sendReminderToParticipant(String meetingId, String participantId, final Activity activity) {
		if (!NetworkCheck.CheckNetwork(activity)) {
			showNetworkOfFAlert(activity);
			return;
		}
		MeetingMethods.callSendReminder(activity, meetingId, participantId, null);
	}

	/**
	 * True (after telling the user why) when the user's own profile is hidden, which bars
	 * meetings and messages.
	 */
	public static boolean checkProfileVisibility(Context context) {
		if (checkProfileVisibilityWithoutAlert()) {
			String msg = UservaluesModel.getLoginUserValues().getProfileHiddenRestrictedAlert();
			showAlertDialog(context, checkNUll(msg) ? StringsModel.getValue(StringsModel.cannot_view_admin) : msg);
			return true;
		}
		return false;
	}

	public static boolean checkProfileVisibilityWithoutAlert() {
		return UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getIsProfileHidden();
	}

	/** Shows a person's original photo full size. */
	public static void enlargeImage(final Context context, String photoGuid, String personId) {
		if (checkNUll(photoGuid))
			return;
		if (!NetworkCheck.CheckNetwork(context)) {
			showNetworkOfFAlert(context);
			return;
		}
		PeopleMethods.callGetOriginalPhoto(personId, context, new AsyncDoneListener() {
			@Override
			public void onComplete(String url) {
				if (checkNUll(url))
					return;
				JamsImageDetailActivity.url = url;
				context.startActivity(new Intent(context, JamsImageDetailActivity.class));
			}
		});
	}

	public static void setImageUrlInDB(String url, Context context) {
		UservaluesModel.getLoginUserValues().setUserImageUrl(url);
		new DatabaseHandler(context, null).addToLoginTable(UservaluesModel.getLoginUserValues());
	}

	// ---- push notifications

	public static void checkAndRegisterGCM(Activity activity) {
		if (UservaluesModel.getLoginUserValues() == null)
			return;
		String userId = UservaluesModel.getLoginUserValues().getUserId();
		String token = AppData.getDeviceId(activity);
		if (ConfPrefData.getGCMToken(activity, userId).length() == 0 && NetworkCheck.CheckNetwork(activity)) {
			ConfPrefData.setGCMToken(activity, userId, token);
			PushAlertMethonds.callInsertTokens(activity, token, ONLINE);
		}
	}

	public static void checkAndRegisterGCMOFFLINE(Activity activity) {
		String token = AppData.getDeviceId(activity);
		if (ConfPrefData.getGCMToken(activity, "0").length() == 0 && NetworkCheck.CheckNetwork(activity)) {
			ConfPrefData.setGCMToken(activity, "0", token);
			PushAlertMethonds.callInsertTokens(activity, token, "OFFLINE");
		}
	}

	public static void displayMessage(Context context, String message) {
		context.sendBroadcast(new Intent("alrira.com.DISPLAY_MESSAGE").putExtra("message", message));
	}

	/**
	 * Registers a receiver of the broadcast above so that only the app itself can deliver it: not
	 * exported from Android 13, and below that only for senders holding the app's signature
	 * permission.
	 */
	public static void registerDisplayMessageReceiver(Context context, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter("alrira.com.DISPLAY_MESSAGE");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter, "alrira.com.permission.DISPLAY_MESSAGE", null);
		}
	}

	/**
	 * A chat message from someone other than the open conversation: the push service's context
	 * can't hold a dialog, so the popup screen gets the chat push's extras, shows the message and
	 * offers to open the chat.
	 */
	public static void showAlertForAnotherMember(final Context context, String message, final String senderId, final String senderName,
			String receiverId, String receiverName, String date, String type) {
		context.startActivity(new Intent(context, com.alrira.gcm.ShowPopupDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("Type", type).putExtra("SID", senderId).putExtra("SN", senderName).putExtra("payload", message)
				.putExtra("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId()));
	}

	/** Reloads the badge counts of the dashboard menu. */
	public static void refreshNotificationCounts(Context context, final ListView listView, final BaseActivity.BaseViewadapter adapter) {
		if (UservaluesModel.getLoginUserValues() == null || !NetworkCheck.CheckNetwork(context))
			return;
		com.alrira.endpoints.LoginMethods.callGetNotificationList(context, new AsyncDoneListener() {
			@Override
			public void onComplete(String result) {
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		});
	}

	// ---- alerts, progress, toasts

	public static void showAlertDialog(Context context, String msg) {
		if (msg != null && msg.trim().length() > 0)
			MyAlertUtils.showInfoAlert(context, msg, null);
	}

	public static void showGamificationAlert(Context context, String msg) {
		MyAlertUtils.showInfoAlert(context, msg, R.drawable.coin_sel, null);
	}

	public static void showNetworkOfFAlert(Context context) {
		showNetworkOfFAlert(context, null);
	}

	public static void showNetworkOfFAlert(Context context, MyAlertListener listener) {
		MyAlertUtils.showInfoAlert(context, StringsModel.getValue(StringsModel.network_alert_title) + "<br/>"
				+ StringsModel.getValue(StringsModel.network_alert_message), listener);
	}

	public static void showToast(Context context, String msg) {
		if (context != null && msg != null && msg.trim().length() > 0)
			android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
	}

	public static void showOptionsDialog(Activity activity, String[] options, TypesDialog.SelTypeListener listener) {
		new TypesDialog(activity, "", new ArrayList<>(Arrays.asList(options)), listener).show();
	}

	private static AlriraProgressBar progressBar, loadMoreBar;
	private static Context progressContext, loadMoreContext;

	/** The centred loader of a screen; it blocks touches while shown. */
	public static void showProgessBar(Activity activity, boolean show) {
		if (show) {
			if (progressBar == null || progressContext != activity) {
				if (progressBar != null)
					progressBar.hide();
				progressBar = new AlriraProgressBar(activity, true);
				progressContext = activity;
			}
			progressBar.show();
		} else if (progressBar != null)
			progressBar.hide();
	}

	public static void showProgessBar(Activity activity, boolean show, ViewGroup parent) {
		if (show) {
			if (progressBar != null)
				progressBar.hide();
			progressBar = new AlriraProgressBar(activity, true, parent);
			progressContext = null;
			progressBar.show();
		} else if (progressBar != null)
			progressBar.hide();
	}

	/** The small loader at the bottom of a list while its next page loads. */
	public static void progressLoadMore(Activity activity, boolean show) {
		if (show) {
			if (loadMoreBar == null || loadMoreContext != activity) {
				if (loadMoreBar != null)
					loadMoreBar.hide();
				loadMoreBar = new AlriraProgressBar(activity, false);
				loadMoreContext = activity;
			}
			loadMoreBar.show();
		} else if (loadMoreBar != null)
			loadMoreBar.hide();
	}

	public static void setProgressBarProperties(Context context, ProgressBar bar, ProgressBarType.ProgressBar_Type type) {
		float scale = type == ProgressBarType.ProgressBar_Type.SMALL ? ProgressBarType.SMALL_SIZE
				: type == ProgressBarType.ProgressBar_Type.MEDIUM ? ProgressBarType.MEDIUM_SIZE : ProgressBarType.LARGE_SIZE;
		bar.setScaleX(scale);
		bar.setScaleY(scale);
		try {
			bar.getIndeterminateDrawable().setColorFilter(Color.parseColor(ConfPrefData.getTopColor(context)), PorterDuff.Mode.SRC_ATOP);
		} catch (Exception e) {
			bar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
		}
	}

	public static void checkAndShowPermissionDeniedAlert(Activity activity, String permission) {
		// The alert shows from the second denial on; the first is remembered.
		if (AppData.getIsPermissionDenied(activity, permission))
			MyAlertUtils.showPermissionDeniedAlert(activity, permission);
		else
			AppData.setPermissionDenied(activity, permission);
	}

	/** An SSL error stops the page; the user is told. */
	public static void handleSslError(Activity activity, SslErrorHandler handler, SslError error) {
		handler.cancel();
		if (activity != null)
			showToast(activity, StringsModel.getValue(StringsModel.alert_error_while_loading_link));
	}

	// ---- text

	public static boolean checkNUll(String s) {
		return s == null || s.trim().length() == 0 || s.trim().equalsIgnoreCase("null");
	}

	public static Spanned convertHTMLTEXT(String html) {
		if (html == null)
			html = "";
		return Html.fromHtml(html.replaceAll("\n", "<br/>"));
	}

	public static Spanned convertHTMLDescriptions(String html) {
		return convertHTMLTEXT(html == null ? "" : html.trim().replaceAll("(<br\\s*/?>\\s*)+$", ""));
	}

	/** A description with its links clickable in the text view. */
	public static Spanned convertHTMLDescriptions(String html, Activity activity, TextView textView) {
		textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
		return removeUnderlineForLinks(new SpannableString(convertHTMLDescriptions(html)));
	}

	public static SpannableString removeUnderlineForLinks(SpannableString s) {
		for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
			int start = s.getSpanStart(span), end = s.getSpanEnd(span);
			s.removeSpan(span);
			s.setSpan(new URLSpan(span.getURL()) {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}

	private static final Pattern LINK = Pattern.compile("(https?://|www\\.)[^\\s<>\"']+", Pattern.CASE_INSENSITIVE);

	public static String[] extractLinks(String text) {
		ArrayList<String> links = new ArrayList<>();
		if (text != null) {
			Matcher m = LINK.matcher(text);
			while (m.find())
				links.add(m.group());
		}
		return links.toArray(new String[links.size()]);
	}

	/** The text of the first &lt;title&gt; in an HTML fragment, or null. */
	public static String getHtmlTitleText(String html) {
		Matcher m = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
		return m.find() ? m.group(1).trim() : null;
	}

	/** Shows "read more" when the description is longer than the collapsed line count. */
	public static void checkAndDisplayReadMore(final Activity activity, final TextView readMore, final TextView desc) {
		final int max = activity.getResources().getInteger(R.integer.readmore_maxline_count);
		readMore.setText(StringsModel.getValue(StringsModel.read_more));
		desc.post(new Runnable() {
			@Override
			public void run() {
				if (desc.getLineCount() > max) {
					desc.setMaxLines(max);
					readMore.setVisibility(View.VISIBLE);
					readMore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							desc.setMaxLines(Integer.MAX_VALUE);
							readMore.setVisibility(View.GONE);
						}
					});
				} else
					readMore.setVisibility(View.GONE);
			}
		});
	}

	/** Collapses a text view to maxLines with a tappable suffix that expands it. */
	public static void makeTextViewResizable(final TextView tv, final int maxLines, final String expandText, boolean viewMore, boolean clickable) {
		tv.post(new Runnable() {
			@Override
			public void run() {
				if (tv.getLineCount() <= maxLines)
					return;
				int end = tv.getLayout().getLineEnd(maxLines - 1);
				final CharSequence full = tv.getText();
				String cut = full.subSequence(0, Math.max(0, end - expandText.length())) + " " + expandText;
				tv.setText(cut);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tv.setText(full);
						tv.setOnClickListener(null);
					}
				});
			}
		});
	}

	public static void setTopTextviewDrawable(TextView tv) {
		Drawable[] d = tv.getCompoundDrawables();
		for (Drawable each : d)
			if (each != null)
				each.mutate().setColorFilter(Color.parseColor(ConfPrefData.getTopColor(tv.getContext())), PorterDuff.Mode.SRC_ATOP);
		tv.setCompoundDrawables(d[0], d[1], d[2], d[3]);
	}

	/** The initials circle of a person without photo takes the event's top colour. */
	public static void setBackgroundColor(TextView tv) {
		setBackgroundColor(tv.getContext(), tv);
	}

	public static void setBackgroundColor(Context context, TextView tv) {
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		try {
			circle.setColor(Color.parseColor(ConfPrefData.getTopColor(context)));
		} catch (Exception e) {
			circle.setColor(Color.parseColor(context.getString(R.string.tab_top_color_str)));
		}
		tv.setBackground(circle);
		tv.setTextColor(Color.WHITE);
	}

	public static String getDisplayNameByKey(Socialmedia_BO bo) {
		return !checkNUll(bo.getDisplayTitle()) ? bo.getDisplayTitle() : bo.getKeyName();
	}

	/** "Posted via" text for shares: the event's name. */
	public static String getPRESTRING_SHARE(Activity activity) {
		return UservaluesModel.getLoginUserValues() != null && !checkNUll(UservaluesModel.getLoginUserValues().getConfDisplayName())
				? UservaluesModel.getLoginUserValues().getConfDisplayName() : activity.getString(R.string.app_name);
	}

	/** Status texts of the feed carry English phrases; they are shown in the user's language. */
	public static String getLocalizedStatusUpdates(String msg) {
		if (msg == null)
			return "";
		return msg.replace("has uploaded a video", StringsModel.getValue(StringsModel.has_uploaded_video));
	}

	/** A file size in bytes as "12.3 KB" or "1.2 MB"; other text is kept. */
	public static String getFileSize(String bytes) {
		try {
			double b = Double.parseDouble(bytes);
			if (b >= 1024 * 1024)
				return String.format(Locale.ENGLISH, "%.1f MB", b / (1024 * 1024));
			return String.format(Locale.ENGLISH, "%.1f KB", b / 1024);
		} catch (NumberFormatException e) {
			return bytes;
		}
	}

	// ---- dates

	private static final String[] DATE_PATTERNS = {"MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy", "dd MMM yyyy", "MMM dd, yyyy"};

	static Date parseDate(String s) {
		if (s == null)
			return null;
		for (String p : DATE_PATTERNS) {
			try {
				return new SimpleDateFormat(p, Locale.ENGLISH).parse(s.trim());
			} catch (Exception e) {
			}
		}
		return null;
	}

	private static final Pattern SHORT_MONTH = Pattern.compile("\\b(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)\\b");

	/** The month of a date text ("Jun 10, 02:40 PM") in the device language; the rest of the text is kept as given. */
	public static String getLocalizedMonth(String date) {
		Matcher m = SHORT_MONTH.matcher(date == null ? "" : date);
		if (!m.find())
			return date == null ? "" : date;
		String month = new java.text.DateFormatSymbols(Locale.getDefault()).getShortMonths()["JanFebMarAprMayJunJulAugSepOctNovDec".indexOf(m.group(1)) / 3];
		return date.substring(0, m.start()) + month + date.substring(m.end());
	}

	public static String getLocalizedMonthFullName(String date) {
		Date d = parseDate(date);
		return d == null ? (date == null ? "" : date) : new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault()).format(d);
	}

	/** "Monday, March 05": the date header of a day's meetings. */
	public static String getLocalizedDayAndMonthFullName(String date) {
		Date d = parseDate(date);
		return d == null ? (date == null ? "" : date) : new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault()).format(d);
	}

	/** "5 minutes ago" and the like for a posting date. */
	public static String getLocalizedPostedAgo(String date) {
		Date d = parseDate(date);
		if (d == null)
			return date == null ? "" : date;
		return DateUtils.getRelativeTimeSpanString(d.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
	}

	/** The calendar type under which a personal-agenda item's reminder is stored. */
	public static String getScheduleType(String meetingCategory) {
		if (meetingCategory == null)
			return "Session";
		if (meetingCategory.equalsIgnoreCase("Meeting") || meetingCategory.equalsIgnoreCase("Partnering"))
			return "Meeting";
		if (meetingCategory.equalsIgnoreCase("AfterHours"))
			return "AfterHours";
		if (meetingCategory.equalsIgnoreCase("Personal"))
			return "PersonalAgenda";
		return "Session";
	}

	// ---- links

	/** Links to the conference's own site open inside the app. */
	public static boolean canOverrideIntent(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	/**
	 * A URL the in-app browser can show: a scheme is added when missing, and office documents go
	 * through an online viewer.
	 */
	public static String getExtnBasedCustomUrl(String url) {
		if (url == null)
			return "";
		url = url.trim().replaceAll(" ", "%20");
		if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file:"))
			url = "http://" + url;
		String l = url.toLowerCase(Locale.ENGLISH);
		if (l.endsWith(".doc") || l.endsWith(".docx") || l.endsWith(".xls") || l.endsWith(".xlsx") || l.endsWith(".ppt") || l.endsWith(".pptx"))
			return "https://docs.google.com/gview?embedded=true&url=" + url;
		return url;
	}

	public static String getEmbededVimeoUrl(String videoId) {
		return "https://player.vimeo.com/video/" + videoId;
	}

	/** Stores a GIF from the web under dir, once. */
	public static void checkAndDownloadGif(final File dir, final String url) {
		if (checkNUll(url) || !url.toLowerCase(Locale.ENGLISH).endsWith(".gif"))
			return;
		final File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		if (file.exists() && file.length() > 0)
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream in = null;
				FileOutputStream out = null;
				try {
					dir.mkdirs();
					in = new URL(url.replaceAll(" ", "%20")).openStream();
					out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0)
						out.write(buf, 0, n);
					out.close();
					in.close();
				} catch (Exception e) {
					closeQuietly(out);
					closeQuietly(in);
					file.delete();
				}
			}
		}).start();
	}

	public static void closeQuietly(Closeable c) {
		if (c != null)
			try {
				c.close();
			} catch (Exception e) {
			}
	}

	// ---- fragments hosted in dialog activities

	public static void createFragment(android.app.Fragment fragment, String tag, FragmentManager fm) {
		if (fm.findFragmentByTag(tag) != null)
			fm.beginTransaction().remove(fm.findFragmentByTag(tag)).commitAllowingStateLoss();
		if (fragment instanceof android.app.DialogFragment)
			((android.app.DialogFragment) fragment).show(fm, tag);
		else
			fm.beginTransaction().add(R.id.dialogContainer, fragment, tag).commitAllowingStateLoss();
	}

	/** A dialog-styled screen: the dialog layout with its title in the top-coloured bar. */
	public static void createFragmentDialog(final Activity activity, String title) {
		activity.setContentView(R.layout.jams_comments_dialog_lay);
		android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar);
		if (toolbar == null)
			return;
		((TextView) activity.findViewById(R.id.jujamatitle)).setText(convertHTMLTEXT(title));
		toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(activity)));
		if (activity instanceof AppCompatActivity) {
			((AppCompatActivity) activity).setSupportActionBar(toolbar);
			if (((AppCompatActivity) activity).getSupportActionBar() != null)
				((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		toolbar.setNavigationIcon(R.drawable.ic_menu_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
	}

	/** Puts the fragment that the tag names into the dialog's container, as the first back-stack entry. */
	public static void fragmenttCrreation(Activity activity, String tag) {
		FragmentManager fm = activity.getFragmentManager();
		android.app.Fragment f = fragmentForTag(tag);
		if (f != null && fm.findFragmentByTag(tag) == null)
			fm.beginTransaction().add(R.id.dialogContainer, f, tag).addToBackStack(tag).commit();
	}

	private static android.app.Fragment fragmentForTag(String tag) {
		if (tag.equals("fragment_notes"))
			return new com.renveLia.NoteFragment();
		if (tag.equals("fragment_agendadetails"))
			return new com.renveLia.AgendaDetails();
		if (tag.equals("fragment_persondetails"))
			return new com.alrira.fragments.PersondetailsFragment();
		if (tag.equals("fragment_personlikes"))
			return new PersonLikesFragment();
		if (tag.equals("fragment_readdoc"))
			return new ReadDocumentFragment();
		if (tag.equals("FRAGMENT_COMMITTEEDETAILS"))
			return new com.alrira.fragments.CommitteedetailsFragment();
		if (tag.equals("FRAGMENT_PROGRAMDETAILS"))
			return new com.alrira.fragments.ProgramdetailsFragment();
		if (tag.equals("FRAGMENT_RSVP"))
			return new com.alrira.fragments.RSVPFragment();
		if (tag.equals("InvitePeopleForGroupsTAG"))
			return new InvitePeopleForGroupsFragment();
		return null;
	}

	public static ArrayAdapter<String> getArrayAdapterForSpinner(Context context, ArrayList<String> items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	// ---- device

	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean hasKitkat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean hasMarshmallow() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean hasOreo() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/** The height of the on-screen navigation keys: the real display height minus the usable one. */
	public static int getSoftbuttonsbarHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usable = metrics.heightPixels;
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		return metrics.heightPixels > usable ? metrics.heightPixels - usable : 0;
	}

	public static int getBootomKeysHeight(Activity activity) {
		return getSoftbuttonsbarHeight(activity);
	}

	/** Stores the app's version name (AppData.getVersionName) and returns it. */
	public static String getPackageVersionName(Activity activity) {
		try {
			String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			AppData.setVersionName(activity, name);
			return name;
		} catch (Exception e) {
			return "";
		}
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
