/*
 * Turns a tapped push notification into an on-screen action. Each launch or new intent runs
 * activityLaunched, which cancels the notification whose id came in the intent and calls
 * readDatFromIntent to build a Push_alert_BO from the extras. It then passes that alert to
 * handleNotificationOnclick, which routes it; a chat alert first shows a confirmation. Text and
 * alert items are fetched by id, and media items open PushAlertDetailsActivity. Other types go to
 * chat or to Utils' generic handler, or restart AlriraMain when no user is logged in or the
 * conference differs. The overridden startActivity sends VIEW intents that carry data to FloorPlan
 * while a user is logged in.
 */
package com.alrira.gcm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;

import com.alrira.FloorPlan;
import com.alrira.AlriraMain;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.Push_alert_BO;
import com.alrira.chat.ChatActivity;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

/**
 * Handles the PushAlerts Notification
 * 
 */

public class ShowPopupDialog extends Activity {

	/**
	 * Message text of the current alert, rebuilt by readDatFromIntent on every parsed intent.
	 */
	private String data = "";
	/**
	 * Alert parsed from the latest intent; it is null until the first parse and again after
	 * clearAllValuesAndFinish.
	 */
	Push_alert_BO push_alert_bo;
	private static final String TAG = "SHOWPOPUP";
	private Intent intent;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes activityLaunched read this push rather than the one from
		// onCreate, so a push reaching the running popup is handled like a fresh launch.
		this.intent = intent;
		if (this.intent != null)
			activityLaunched();

	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			intent = getIntent();
			activityLaunched();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private void activityLaunched() {
		try {
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(
					Context.NOTIFICATION_SERVICE);
			// With no MY_NOTIF_ID extra the id falls back to -1.
			mNotificationManager.cancel(intent.getIntExtra("MY_NOTIF_ID", -1));
			readDatFromIntent(intent);
			// The final copy is what the anonymous listener captures, so a later intent that
			// replaces push_alert_bo does not change the alert the chat button opens.
			final Push_alert_BO alert_bo = push_alert_bo;
			if (alert_bo != null && "chat".equalsIgnoreCase(alert_bo.getType())) {
				// A chat push shows its message first; the chat opens on its button.
				MyAlertUtils.showConfirmationAlert(this, alert_bo.getData(),
						StringsModel.getStrings().optString(StringsModel.chat_btn),
						StringsModel.getStrings().optString(StringsModel.cancel_btn), 0,
						new MyAlertListener() {

							@Override
							public void posBtnClicked() {
								handleNotificationOnclick(alert_bo);
							}

							@Override
							public void negBtnClicked() {
								clearAllValuesAndFinish();
							}
						});
			} else if (push_alert_bo != null) {
				// Non-chat alerts are routed at once, with no prompt.
				handleNotificationOnclick(push_alert_bo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The Type extra picks which fields are read. Example: Type "chat", SN "X" and payload "hi"
	 * give data "X <says_colon text> hi" plus a ChatPeopleBO built from SID and SN. Type
	 * "MeetingComment", or EntityType Meeting or Session, keeps EntityId and EntityType. Anything
	 * else takes its id from Id or EntityId.
	 */
	private void readDatFromIntent(Intent intent) {

		if (intent != null) {
			Push_alert_BO alert_bo = new Push_alert_BO();
			if (intent.getStringExtra("Type") != null
					&& intent.getStringExtra("Type").equalsIgnoreCase("chat")) {
				data = intent.getStringExtra("SN")
						+ " "
						+ StringsModel.getStrings().optString(
								StringsModel.says_colon) + " "
						+ intent.getStringExtra("payload");
				ChatPeopleBO cBo = new ChatPeopleBO();
				cBo.setPersonId(intent.getExtras().getString("SID"));
				cBo.setPersonName(intent.getExtras().getString("SN"));
				alert_bo.setChatPpl(cBo);
			} else if (intent.getStringExtra("Type") != null
					&& intent.getStringExtra("Type").equalsIgnoreCase("Video")) {
				data = intent.getStringExtra("payload");
				alert_bo.setVideoId(intent.getExtras().getString("VideoId"));
				alert_bo.setStatusId(intent.getExtras().getString("StatusId"));
				alert_bo.setYoutubeId(intent.getExtras().getString(
						"YoutubeVideoId"));
				alert_bo.setVideoType(intent.getExtras().getString("VideoType"));
			} else if ((intent.getStringExtra("Type") != null && intent
					.getStringExtra("Type")
					.equalsIgnoreCase("MeetingComment"))
					|| (intent.getStringExtra("EntityType") != null && (intent
							.getStringExtra("EntityType").equalsIgnoreCase(
									"Meeting") || intent.getStringExtra(
							"EntityType").equalsIgnoreCase("Session")))) {
				data = intent.getStringExtra("payload").trim();
				alert_bo.setEntityId(intent.getExtras().getString("EntityId"));
				alert_bo.setEntityType(intent.getExtras().getString(
						"EntityType"));
			} else {
				// A non-empty Id wins; a missing or empty Id falls back to EntityId.
				if ((intent.getExtras().getString("Id") != null)
						&& (intent.getExtras().getString("Id").length() > 0)) {
					alert_bo.setEntityId(intent.getExtras().getString("Id"));

				} else {
					alert_bo.setEntityId(intent.getExtras()
							.getString("EntityId"));

				}

				alert_bo.setEntityType(intent.getExtras()
						.getString("EntityType"));
				data = intent.getExtras().getString("payload");
			}
			alert_bo.setData(data);
			// The fields from here on are filled for every branch above.
			alert_bo.setConfId((intent.getExtras().getString("ConferenceId") != null) ? intent
					.getExtras().getString("ConferenceId").trim() : null);
			alert_bo.setAlertTitle(intent.getExtras().getString(
					"PushAlertHeader", ""));
			alert_bo.setAlertValue(intent.getExtras().getString("AlertValue"));
			// A missing Type defaults to "Alerts", which handleNotificationOnclick treats the same
			// as "text".
			if (intent.getExtras().getString("Type") != null)
				alert_bo.setType(intent.getExtras().getString("Type").trim());
			else
				alert_bo.setType("Alerts");
			// IsPoll defaults to "0" and PollURL to "", while a non-blank PollURL is stored as its
			// Base64-decoded text; handleNotificationOnclick calls trim on both, so neither is
			// left null here.
			alert_bo.setIsPoll((intent.getExtras().getString("IsPoll") != null) ? intent
					.getExtras().getString("IsPoll").trim() : "0");
			alert_bo.setPollURL((intent.getExtras().getString("PollURL") != null && intent
					.getExtras().getString("PollURL").trim().length() > 0) ? new String(
					Base64.decode(intent.getExtras().getString("PollURL")
							.trim(), Base64.DEFAULT)) : "");

			// The alert is published to the field only after all of its fields are set.
			push_alert_bo = alert_bo;

		}

	}

	public void clearAllValuesAndFinish() {
		push_alert_bo = null;
		finish();
	}

	/**
	 * A non-empty AlertValue is required and becomes the URL for PushAlertDetailsActivity, which
	 * receives its inputs through static fields set just before the launch.
	 */
	void openLinks(Push_alert_BO alert_bo) {
		if (alert_bo != null && alert_bo.getAlertValue() != null
				&& alert_bo.getAlertValue().length() > 0) {
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				PushAlertDetailsActivity.pushAlertBo = alert_bo;
				PushAlertDetailsActivity.alertBO = null;
				PushAlertDetailsActivity.url = alert_bo.getAlertValue();
				// This goes through the overridden startActivity, but the intent has no VIEW
				// action, so it reaches the platform unchanged.
				startActivity(new Intent(this, PushAlertDetailsActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				this.finish();
			} else {
				showNoInternet();
			}
		} else {
			showNoDataAlert();
		}

	}

	/**
	 * Only the positive button closes the popup; the negative one leaves it open.
	 */
	private void showNoInternet() {
		Utils.showNetworkOfFAlert(ShowPopupDialog.this, new MyAlertListener() {

			@Override
			public void posBtnClicked() {
				clearAllValuesAndFinish();
			}

			@Override
			public void negBtnClicked() {

			}
		});
	}

	private void showNoDataAlert() {
		MyAlertUtils.showInfoAlert(ShowPopupDialog.this,
				StringsModel.getValue(StringsModel.nodatafound),
				new MyAlertListener() {

					@Override
					public void posBtnClicked() {
						clearAllValuesAndFinish();
					}

					@Override
					public void negBtnClicked() {

					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Handle the notification onclick event
	 * 
	 * @param push_alert_bo
	 */
	void handleNotificationOnclick(Push_alert_BO push_alert_bo) {
		// Three routes follow: a text or alert fetch by id, a media link, or a
		// conference-dependent launch.
		if (push_alert_bo != null) {

			// Matches type text or alerts that is not an active poll and whose entity is not a
			// Session or Meeting. Example: Type "Alerts" with IsPoll "1" and PollURL "" still
			// matches, because an empty PollURL cancels the poll.
			if (push_alert_bo.getType() != null
					&& (push_alert_bo.getType().equalsIgnoreCase("text") || push_alert_bo
							.getType().equalsIgnoreCase("alerts"))
					&& (!push_alert_bo.getIsPoll().trim().equals("1") || (push_alert_bo
							.getPollURL().trim().length() <= 0))
							&& (push_alert_bo.getEntityType()==null || (!push_alert_bo.getEntityType().equalsIgnoreCase("Session") && !push_alert_bo.getEntityType().equalsIgnoreCase("Meeting")))) {
				if (push_alert_bo.getEntityId() != null) {

					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						// The static alert is set before the details request starts.
						PushAlertDetailsActivity.pushAlertBo = push_alert_bo;
						PushAlertMethonds.callGetNotificationDetailsById(this,
								push_alert_bo.getEntityId(),true,"PUSH");

					} else {
						showNoInternet();
					}

				} else {
					showNoDataAlert();
				}
			}

			else if (push_alert_bo.getType() != null
					&& (push_alert_bo.getType().equalsIgnoreCase("video")
							|| push_alert_bo.getType().equalsIgnoreCase(
									"document") || push_alert_bo.getType()
							.equalsIgnoreCase("Photo"))) {
				// Video, document and Photo alerts open AlertValue as a link.
				openLinks(push_alert_bo);
			} else {
				// The remaining types are handled in place only when a user is logged in, menu
				// items are loaded and the alert's ConferenceId equals the logged-in conference;
				// otherwise AlriraMain is restarted.
				if (UservaluesModel.getLoginUserValues() != null
						&& UservaluesModel.getMenuItems() != null
						&& push_alert_bo.getConfId() != null
						&& UservaluesModel.getLoginUserValues()
								.getFkConferenceId()
								.equals(push_alert_bo.getConfId())) {

					if (push_alert_bo != null
							&& push_alert_bo.getType() != null
							&& push_alert_bo.getType()
									.equalsIgnoreCase("chat")) {
						// ChatActivity takes its peer from static peopleBOGlobal, so the peer is
						// set and the adapter cleared before the launch.
						ChatActivity.peopleBOGlobal = push_alert_bo
								.getChatPpl();
						ChatActivity.chatListAdapter = null;
						// When the tab with id 28 exists, its display name and menu position are
						// recorded; otherwise the chat title string names the tab.
						String chatDPName = Utils.getTabDPNameById(28);
						if (chatDPName != null) {
							TrackDetails.tabName = chatDPName;
							// Getting position of Chat ID
							Utils.CURRENT_MENU = Utils.checkTabExistsById(28);
						} else
							TrackDetails.tabName = StringsModel.getStrings()
									.optString(StringsModel.chat_title);

						Intent intent = new Intent(this, ChatActivity.class);
						startActivity(intent);
						clearAllValuesAndFinish();
					} else if (!StaticData.isActivityVisible()
							&& !StaticData.isChatActivity()) {
						// The fifth argument is "" when no app activity is visible and chat is not
						// showing, and "pushAlerts" otherwise; this path does not finish the popup
						// here.
						Utils.handleNotificationClick(this,
								push_alert_bo.getType(),
								push_alert_bo.getEntityId(),
								push_alert_bo.getEntityType(), "", push_alert_bo
										.getIsPoll(), push_alert_bo
										.getPollURL(), false);
					} else {
						Utils.handleNotificationClick(this,
								push_alert_bo.getType(),
								push_alert_bo.getEntityId(),
								push_alert_bo.getEntityType(),
								"pushAlerts", push_alert_bo.getIsPoll(),
								push_alert_bo.getPollURL(), false);
					}

				} else {
					// Another conference, or no login, restarts AlriraMain. The alert details go
					// along only when a ConferenceId is present. Otherwise a plain launch is used.
					Intent mIntent = null;
					if (push_alert_bo.getConfId() != null
							&& push_alert_bo.getConfId().length() > 0) {
						mIntent = new Intent(this, AlriraMain.class);
						mIntent.putExtra("EntityId",
								push_alert_bo.getEntityId());
						mIntent.putExtra("EntityType",
								push_alert_bo.getEntityType());
						mIntent.putExtra("launchFor", push_alert_bo.getType());
						mIntent.putExtra("IsPoll", push_alert_bo.getIsPoll());
						mIntent.putExtra("PollURL", push_alert_bo.getPollURL());
						mIntent.putExtra("ConferenceId",
								push_alert_bo.getConfId());
						// NEW_TASK with CLEAR_TASK wipes the existing back stack, so AlriraMain
						// starts fresh with these extras.
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					} else
						mIntent = new Intent(this, AlriraMain.class);
					startActivity(mIntent);
					clearAllValuesAndFinish();
				}
			}
		}

	}

	@Override
	public void startActivity(Intent intent) {
		// While a user is logged in and menu items are loaded, any VIEW intent with a data string
		// is shown inside FloorPlan through its static fields instead of going to the platform;
		// every other intent passes through to super.
		if (UservaluesModel.getLoginUserValues() != null
				&& UservaluesModel.getMenuItems() != null
				&& TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
				&& intent.getDataString() != null) {
			FloorPlan.am_count = 11;
			FloorPlan.headerString = StringsModel.getStrings().optString(
					StringsModel.alert_detail_title);
			FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent
					.getDataString());
			FloorPlan.isShowHome = true;
			Intent in = new Intent(this, FloorPlan.class).putExtra(
					"showDialog", true);
			// The FloorPlan intent has no VIEW action, so this nested call takes the super path.
			startActivity(in);
			ShowPopupDialog.this.finish();
		} else
			super.startActivity(intent);
	}
}
