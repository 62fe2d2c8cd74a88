/*
 * Hosts the messages screen, where two tabs switch between a message-list fragment and a compose
 * fragment. Both fragments are added on top of one container, each with a back-stack entry.
 * onCreate builds the drawer layout, titles and tab labels, and may open a conversation dialog for
 * an entity passed in the intent. It then posts a simulated list-tab click, so the list appears
 * after onCreate returns. The isInMsgList flag is shared by both click handlers, callComposeMsg
 * and onAttachFragment, and decides which tab a click may act on.
 */
package com.alrira;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.fragments.ComposeMsgFragment;
import com.alrira.fragments.MessagesFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import alrira.com.BuildConfig;
import alrira.com.R;

public class MyMessagesActivity extends BaseActivity {

	public static String selectedType;

	private final String MSG_LIST_FRAGMET_TAG = "MessageListTAG";

	private final String COMPOSE_MSG_FRAGMET_TAG = "ComposeMessageTAG";

	/**
	 * Replaced by a new instance on each list-tab click that acts; being static, it outlives this
	 * activity instance.
	 */
	public static MessagesFragment messageFragment;

	public static boolean isFromGamification = false;

	/**
	 * Overwritten from the launchFor extra on every onCreate, so it is null when the extra is
	 * absent; onBackPressed checks for null before comparing.
	 */
	private static String comingFrom = "";

	private AlarmManager alarmManager;

	private PendingIntent pendingIntent;

	private String entityId;

	private String entityName;

	LinearLayout viewMsgTab, composeTab;
	/**
	 * True while the list tab is active; the click handlers act only on a change of tab, so
	 * repeated taps on the active tab stack no extra fragments.
	 */
	private boolean isInMsgList = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// When a configured tab name exists, it becomes both the tracked tab name and the
			// title, and CURRENT_MENU is set. Otherwise the localized messages title is used for
			// both.
			String newTabName = Utils.getTabDPNameById(5);
			if (newTabName != null) {
				TrackDetails.tabName = newTabName;
				Utils.CURRENT_MENU = Utils.checkTabExistsById(5);
			} else {
				TrackDetails.tabName = StringsModel.getStrings().optString(
						StringsModel.messages_title);
			}
			
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.mymessages);

			// A value of "pushAlerts" makes onBackPressed simply finish this activity.
			comingFrom = getIntent().getStringExtra("launchFor");

			entityId = getIntent().getStringExtra("EntityId");
			entityName = getIntent().getStringExtra("EntityType");

			if (newTabName != null)
				setTitle(newTabName);
			else
				setTitle(StringsModel.getStrings().optString(
						StringsModel.messages_title));

			findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(MyMessagesActivity.this)));

			new TrackDetails(MyMessagesActivity.this, "Messages");
			
	
			viewMsgTab = (LinearLayout) findViewById(R.id.viewMsg_tab);
			composeTab = (LinearLayout) findViewById(R.id.composeMsg_tab);
			
			TextView viewMsg = (TextView) findViewById(R.id.viewMsg_txt);
			viewMsg.setText(StringsModel
					.getValue(StringsModel.view_msgs));
			TextView composItem = (TextView) findViewById(R.id.composeMsg_txt);
			composItem.setText(StringsModel
					.getValue(StringsModel.compose_msg));

			// Outside the CNSSummit build, the whole tab bar is hidden when the restriction alert
			// text is "na" and canSendMessage is "false". In that state a compose click could only
			// show that alert text.
			if (BuildConfig.BUILDTYPE != BuildType.CNSSummit && UservaluesModel
					.getAppSettings().getMsgRestrictAlert()
					.equalsIgnoreCase("na")
					&& UservaluesModel.getLoginUserValues()
							.getCanSendMessage()
							.equalsIgnoreCase("false")) {
				findViewById(R.id.layout_actions).setVisibility(
						View.GONE);
			}
			viewMsgTab.setBackgroundResource(R.drawable.selected_left);
			composeTab.setBackgroundResource(R.drawable.unselected_right);
			viewMsgTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Acting only when the compose tab is active keeps a second list fragment from
					// being stacked; the post at the end of onCreate clears the flag so this
					// branch also runs on start.
					if (!isInMsgList) {
						viewMsgTab.setBackgroundResource(R.drawable.selected_left);
						composeTab.setBackgroundResource(R.drawable.unselected_right);
						isInMsgList = true;
						messageFragment = new MessagesFragment();
						// Using add rather than replace keeps any compose fragment underneath, and
						// the back-stack entry lets back remove the list again.
						getFragmentManager().beginTransaction().add(R.id.fragment_container, messageFragment, MSG_LIST_FRAGMET_TAG).addToBackStack(null).commit();
					}
				}
			});
			composeTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isInMsgList) {
						// Compose opens only after every gate passes: profile visibility must be
						// false, then on CNSSummit builds the user must be premium, then
						// canSendMessage must be "true" after trim, in any case. When message
						// restriction is on, a server check with a live network comes first. For
						// example, " TRUE " with restriction off goes straight to callComposeMsg.
						if (!Utils.checkProfileVisibility(MyMessagesActivity.this)) {
							if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser())
								Utils.showAlertDialog(MyMessagesActivity.this, UservaluesModel.getLoginUserValues().getCNSMessageAlert());
							else {
								if (UservaluesModel
										.getLoginUserValues()
										.getCanSendMessage()
										.trim()
										.equalsIgnoreCase("true")) {
									if (UservaluesModel.getAppSettings()
											.isRestrictMsg()) {
										if (NetworkCheck
												.CheckNetwork(getApplicationContext()))	{										
											LoginMethods.callCheckMeetingAndMessageRestrictions(
													MyMessagesActivity.this,"Message", "0", "0", 
													new AsyncDoneListener() {
														@Override
														public void onComplete(String result) {
															// The result string is not inspected; compose opens
															// whenever the restriction call reports completion.
															callComposeMsg();
														}
													});											
										} else {
											Utils.showNetworkOfFAlert(MyMessagesActivity.this);
										}
									}else callComposeMsg();
								} else {
									Utils.showAlertDialog(MyMessagesActivity.this,
											UservaluesModel.getAppSettings().getMsgRestrictAlert());

								}
							}
						}
					}
				}
			});

			// A non-empty EntityId extra opens its conversation dialog over this screen, with the
			// type taken from EntityType.
			if (entityId != null && entityId.length() > 0) {
				callCOnversionForPushAlert(this, entityId, 0, entityName);
			}
			// Open the message list once the tab is laid out
			viewMsgTab.post(new Runnable()
			 {
				 @Override
				 public void run()
				 {
					 // Clearing the flag lets the following click pass the list handler's guard,
					 // so the normal click path adds the first list fragment.
					 isInMsgList = false;
					 viewMsgTab.performClick();
				 }
			 });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the compose tab active and adds a fresh compose fragment above whatever the container
	 * holds. Clearing isInMsgList lets the next list-tab click add a list again.
	 */
	void callComposeMsg(){
		isInMsgList = false;
		viewMsgTab.setBackgroundResource(R.drawable.unselected_left);
		composeTab.setBackgroundResource(R.drawable.selected_right);
		getFragmentManager().beginTransaction().add(R.id.fragment_container, ComposeMsgFragment.newInstance(""), COMPOSE_MSG_FRAGMET_TAG).addToBackStack(null).commit();
	}

	/**
	 * Shows the conversation dialog at full screen. The copied attributes are applied only after
	 * show().
	 */
	private void callCOnversionForPushAlert(Context context, String entityId, int i, String entityName){

		try {
			ConversationsDialog conversationDialog = new ConversationsDialog(context, entityId, i, entityName, false);

			// Starting from a copy of the dialog's own window attributes keeps every other field
			// and changes only width and height to fill the screen.
			final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.copyFrom(conversationDialog.getWindow().getAttributes());
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

			conversationDialog.show();
			conversationDialog.getWindow().setAttributes(layoutParams);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Re-highlights the list tab when a list fragment attaches; the null checks skip this
		// while onCreate has not yet looked up the tab views.
		if(fragment.getTag().equals(MSG_LIST_FRAGMET_TAG) && viewMsgTab!=null &&
				composeTab!=null){
			isInMsgList = true;
			viewMsgTab.setBackgroundResource(R.drawable.selected_left);
			composeTab.setBackgroundResource(R.drawable.unselected_right);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		// The search slot and home are both hidden here, so the searchButton case below opens
		// MessageSettings only if that item is shown.
		menu.findItem(R.id.searchButton).setIcon(R.drawable.settings).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.searchButton:
			startActivity(new Intent(getApplicationContext(),
					MessageSettings.class));
			overridePendingTransition(0, 0);
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// A push-alert launch simply finishes, and resetting the static comingFrom first keeps it
		// from affecting a later back press. A gamification launch fetches the report when online,
		// or reopens InAppGamificationActivity with CLEAR_TOP when offline. Anything else runs the
		// shared first-level back handling.
		if (comingFrom != null && comingFrom.equalsIgnoreCase("pushAlerts")) {
			comingFrom = "";
			finish();
		} else if (isFromGamification) {
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				GamificationMethods.callGetGamificationReportByPerson(MyMessagesActivity.this);
			}else{
				startActivity(new Intent(getApplicationContext(), InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		} else {
			Utils.onBackPressedFromFirstLevelScreens(MyMessagesActivity.this);
		}
	}

    @Override
    public void startActivity(Intent intent) {
        // ACTION_VIEW links that Utils.canOverrideIntent accepts are shown in FloorPlan instead,
        // configured through its static fields before launch. The inner startActivity passes
        // through this method again, but its intent has no action, so it reaches super. Every
        // other intent goes to super unchanged.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString()!=null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count=16;
            FloorPlan.pdf= Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.headerString= StringsModel.getValue(StringsModel.message_detail_title);
			FloorPlan.isShowHome = true;
            startActivity(new Intent(this,FloorPlan.class).putExtra("showDialog",true));
        } else
            super.startActivity(intent);
    }

}
