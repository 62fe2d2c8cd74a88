package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.ReschedulListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Accept, decline, cancel and reschedule of one meeting. Accept and reschedule report
 * "DisplayMessage" + "gameData" + GamificationMessage to the listener, the others the server's
 * message.
 */
public class MeetingActions {
	private final Activity activity;
	private final MeetingBO meetingBO;
	private final AsyncDoneListener listener;

	public MeetingActions(Activity activity, MeetingBO meetingBO, AsyncDoneListener listener) {
		this.activity = activity;
		this.meetingBO = meetingBO;
		this.listener = listener;
	}

	public void acceptMeeting() {
		respond("Accepted", "", "", "");
	}

	public void declineMeeting() {
		askReason(StringsModel.getValue(StringsModel.decline), new AsyncDoneListener() {
			@Override
			public void onComplete(String reason) {
				respond("Declined", "", "", reason);
			}
		});
	}

	public void cancelMeeting() {
		askReason(StringsModel.getValue(StringsModel.cancel_meeting_btn), new AsyncDoneListener() {
			@Override
			public void onComplete(String reason) {
				boolean isOrganizer = meetingBO.getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId());
				MeetingMethods.callCancelMeeting(activity, isOrganizer, meetingBO.getInvitationId(), meetingBO.getMeetingId(), reason, listener);
			}
		});
	}

	public void callrescheduleMeeting() {
		new RescheduleDialog(activity, meetingBO, meetingBO.getDate(), meetingBO.getSlot(), true, new ReschedulListener() {
			@Override
			public void onSelected(String selectedDate, String time, int requestID, String remarks) {
				respond("Rescheduled", selectedDate, time, remarks);
			}
		}).show();
	}

	private void respond(String status, String date, String slot, String remarks) {
		if (!NetworkCheck.CheckNetwork(activity)) {
			Utils.showNetworkOfFAlert(activity);
			return;
		}
		try {
			JSONObject obj = new JSONObject();
			obj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			obj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			obj.put("meetingId", meetingBO.getMeetingId());
			obj.put("meetingInvitationId", meetingBO.getInvitationId());
			obj.put("status", status);
			obj.put("meetingDate", date);
			obj.put("timeSlot", slot);
			obj.put("remarks", remarks);
			MeetingMethods.callRespondToMeetingRequest(activity, obj, new MeetingRequestDoneListener() {
				@Override
				public void onComplete(String message, String gameMessage, boolean a, boolean b, boolean c, boolean d, String displayMessage) {
					if (message != null && message.length() > 0)
						Utils.showToast(activity, displayMessage);
					listener.onComplete(message + "gameData" + gameMessage);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Asks an optional comment, then hands it to done. */
	private void askReason(String action, final AsyncDoneListener done) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.updatepopdialog);
		dialog.findViewById(R.id.notehint).setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.your_comment));
		final EditText text = (EditText) dialog.findViewById(R.id.descriptionedit);
		text.setHint(StringsModel.getValue(StringsModel.hint_enter_comment));
		Button done_btn = (Button) dialog.findViewById(R.id.update);
		done_btn.setText(action);
		done_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkCheck.CheckNetwork(activity)) {
					dialog.dismiss();
					done.onComplete(text.getText().toString().trim());
				} else {
					Utils.showNetworkOfFAlert(activity);
				}
			}
		});
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.findViewById(R.id.closeView).setOnClickListener(close);
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getValue(StringsModel.close));
		cancel.setOnClickListener(close);
		dialog.show();
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
