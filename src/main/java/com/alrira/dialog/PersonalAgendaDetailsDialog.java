/*
 * Shows the details of one personal agenda entry, taken from the static mySchedulesBo that a
 * caller must set before starting this Activity. onCreate fills the title, date, time, location
 * and description. Any exception there, such as a null entry, shows a toast and finishes the
 * screen. A "more" button opens a bottom sheet with three actions: edit, which only explains why
 * editing is not possible; delete; and a calendar reminder toggle. The reminder path checks
 * WRITE_CALENDAR on Marshmallow and above and continues in onRequestPermissionsResult when it has
 * to ask. A successful delete returns RESULT_OK.
 */
package com.alrira.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class PersonalAgendaDetailsDialog extends BaseActivityForNoMenu {
	/**
	 * Static, so it is shared by every instance and keeps the last entry assigned. Each method
	 * here reads it without a null check.
	 */
	public static AgendaMySchedules_BO mySchedulesBo;
	/**
	 * Request code passed to requestPermissions and matched again in
	 * checkCalendarPermissionEnabled and onRequestPermissionsResult.
	 */
	private final int PERMI_CAL_ADDREMINDER_MY_SCH = 161;
	/**
	 * Recomputed each time the bottom sheet opens, and only used to pick the reminder label.
	 */
	private boolean isCalendarPermissionEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		// Any setup failure is printed, reported to the user and closes the screen.
		try {
			setContentView(R.layout.personalagendadetails);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			TextView title = (TextView) findViewById(R.id.jujamatitle);
			title.setTypeface(StaticData.typeface_regular);
			title.setText(StringsModel
					.getValue(StringsModel.session_details_title));
			findViewById(R.id.closeView).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PersonalAgendaDetailsDialog.this.onBackPressed();
						}
					});
			TextView desctag = (TextView) findViewById(R.id.desctag);
			desctag.setTypeface(StaticData.typeface_bold);
			desctag.setText(StringsModel.getValue(StringsModel.about_session));
			TextView to = (TextView) findViewById(R.id.to);
			to.setTypeface(StaticData.typeface_bold);
			TextView subject = (TextView) findViewById(R.id.subject);
			TextView time = (TextView) findViewById(R.id.time);
			TextView location = (TextView) findViewById(R.id.location);
			TextView desc = (TextView) findViewById(R.id.desc);
			subject.setTypeface(StaticData.typeface_regular);
			time.setTypeface(StaticData.typeface_regular);
			location.setTypeface(StaticData.typeface_regular);
			desc.setTypeface(StaticData.typeface_regular);
			to.setText(mySchedulesBo.getEventTitle());
			// Each row is a bold localized label followed by its value, passed through
			// convertHTMLTEXT; the date value first goes through getLocalizedMonth.
			subject.setText(Utils.convertHTMLTEXT("<b>"
					+ StringsModel.getStrings().optString(
							StringsModel.date_colon)
					+ " </b>"
					+ Utils.getLocalizedMonth(mySchedulesBo.getFormatedDate())));
			time.setText(Utils.convertHTMLTEXT("<b>"
					+ StringsModel.getStrings().optString(
							StringsModel.time_colon)
					+ " </b>"
					+ mySchedulesBo.getSlotTime()));
			// A null or blank location hides the row instead of showing an empty label.
			if (mySchedulesBo.getLocation() == null
					|| mySchedulesBo.getLocation().trim().length() == 0) {
				location.setVisibility(View.GONE);
			} else {
				location.setText(Utils
						.convertHTMLTEXT("<b>"
								+ StringsModel.getStrings().optString(
										StringsModel.adv_location)
								+ " </b>"
								+ mySchedulesBo.getLocation()));
			}
			// A non-blank description is rendered as HTML with clickable links; a blank or null
			// one shows the nodatafound text instead.
			if (mySchedulesBo.getDescription() != null
					&& mySchedulesBo.getDescription().trim().length() > 0) {
				desc.setText(Utils.convertHTMLDescriptions(mySchedulesBo.getDescription()));
				desc.setMovementMethod(LinkMovementMethod.getInstance());
			} else
				desc.setText(StringsModel.getStrings()
						.optString(StringsModel.nodatafound));
			findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Built anew on every tap, so the reminder label and permission state
							// reflect the moment the sheet opens.
							final BottomSheetDialog dialog = new BottomSheetDialog(
									PersonalAgendaDetailsDialog.this);
							dialog.setContentView(R.layout.people_options);
							TextView title = (TextView) dialog
									.findViewById(R.id.dialogTitleView);
							// Converted twice so an escaped title such as "&lt;b&gt;Talk" first
							// becomes "<b>Talk" and is then shown as bold "Talk".
							title.setText(Utils.convertHTMLTEXT(Utils
									.convertHTMLTEXT(mySchedulesBo
											.getEventTitle()).toString()));
							title.setTypeface(StaticData.typeface_bold);
							TextView requestMeetingView = (TextView) dialog
									.findViewById(R.id.requestMetting);
							TextView sendMessageView = (TextView) dialog
									.findViewById(R.id.sendMessage);
							TextView fav = (TextView) dialog
									.findViewById(R.id.fav);
							fav.setVisibility(View.GONE);

							TextView remindMeView = (TextView) dialog
									.findViewById(R.id.follow);
							dialog.findViewById(R.id.note).setVisibility(
									View.GONE);
							dialog.findViewById(R.id.likeView).setVisibility(
									View.GONE);
							requestMeetingView.setVisibility(View.GONE);
							requestMeetingView.setVisibility(View.VISIBLE);
							sendMessageView.setVisibility(View.VISIBLE);

							// The shared options layout's request-meeting and send-message rows
							// are reused here as Edit and Delete, with their own text and icons.
							requestMeetingView
									.setText(StringsModel.getStrings()
											.optString(StringsModel.edit));
							requestMeetingView
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.edit_personal_agenda, 0,
											0, 0);
							sendMessageView.setText(StringsModel.getStrings()
									.optString(StringsModel.delete));
							sendMessageView
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.delete_personalagenda,
											0, 0, 0);

							// determine whether calendar write permission is granted
							if (Utils.hasMarshmallow()) {
								// Marshmallow+
								int permissionCheck = ContextCompat
										.checkSelfPermission(
												PersonalAgendaDetailsDialog.this,
												Manifest.permission.WRITE_CALENDAR);
								if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
									isCalendarPermissionEnabled = true;
								} else {
									isCalendarPermissionEnabled = false;
								}
							} else {
								// Below Marshmallow there are no runtime permissions, so
								// permission is treated as granted.
								isCalendarPermissionEnabled = true;
							}
							remindMeView.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.reminder, 0, 0, 0);

							// If a reminder already exists, the label offers removal whatever the
							// permission state. Otherwise it offers to set one, and when
							// permission is missing a red italic denial note is appended.
							if (new AddOrRemoveCalUtils(
									PersonalAgendaDetailsDialog.this,
									mySchedulesBo.getMeetingId(),
									Utils.getScheduleType(mySchedulesBo
											.getMeetingCategory()), false)
									.isReminderExists())
								remindMeView
										.setText(StringsModel.getStrings()
												.optString(
														StringsModel.agenda_remove_reminder));
							else if (isCalendarPermissionEnabled)
								remindMeView
										.setText(StringsModel.getStrings()
												.optString(
														StringsModel.agenda_set_reminder));
							else
								remindMeView
										.setText(Html
												.fromHtml(StringsModel
														.getStrings()
														.optString(
																StringsModel.agenda_set_reminder)
														+ "<font color=#B40431> <i>"
														+ StringsModel
																.getStrings()
																.optString(
																		StringsModel.cal_permission_denied_msg)
														+ "</i></font>"));

							requestMeetingView
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											// Edit never changes anything here. It shows the
											// localized notice, or the built-in English text when
											// that string is empty.
											Utils.showAlertDialog(
													PersonalAgendaDetailsDialog.this,
													StringsModel
															.getValue(
																	StringsModel.alert_CanEditFromSchedule_off)
															.length() > 0 ? StringsModel
															.getValue(StringsModel.alert_CanEditFromSchedule_off)
															: "This item cannot be edited from your personal schedule as it is assigned by your conference organizer.");
										}
									});
							sendMessageView
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											showAlertForRemovePersonalAgenda();
										}
									});
							remindMeView
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											// From Marshmallow on, the toggle waits for the
											// permission check; older versions go straight to the
											// toggle.
											if (Utils.hasMarshmallow()) {
												try {
													// checking permission
													checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER_MY_SCH);
												} catch (Exception e) {
													e.printStackTrace();
												}
											} else
												showDialogForAddOrRemoveReminder();
										}
									});
							dialog.show();
							CustomFont cusfont = new CustomFont();
							cusfont.overrideFonts(dialog
									.findViewById(android.R.id.content));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			Utils.showToast(PersonalAgendaDetailsDialog.this, StringsModel
					.getStrings().optString(StringsModel.nodatafound));
			finish();
		}
	}

	/**
	 * Without permission, write and read calendar access are requested together, and the flow
	 * resumes in onRequestPermissionsResult. With permission already granted, the toggle runs at
	 * once, but only for code 161.
	 */
	void checkCalendarPermissionEnabled(int requestCode) {
		try {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] {
						Manifest.permission.WRITE_CALENDAR,
						Manifest.permission.READ_CALENDAR }, requestCode);
			} else {
				isCalendarPermissionEnabled = true;
				if (requestCode == PERMI_CAL_ADDREMINDER_MY_SCH) {
					showDialogForAddOrRemoveReminder();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == PERMI_CAL_ADDREMINDER_MY_SCH) {
			// Only the first result is checked, which is WRITE_CALENDAR by the request's array
			// order. An empty array, as from an interrupted request, goes to the denied alert.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showDialogForAddOrRemoveReminder();
			} else
				Utils.checkAndShowPermissionDeniedAlert(this,
						Manifest.permission.WRITE_CALENDAR);
		}
	}

	void showAlertForRemovePersonalAgenda() {
		// Removal is allowed only when the flag equals 1; any other value shows the organiser-lock
		// alert instead.
		if (mySchedulesBo.getCanRemoveFromSchedule() == 1) {
			if (NetworkCheck.CheckNetwork(PersonalAgendaDetailsDialog.this)) {
				// The slot time must contain "-", or taking index 1 throws. For example, "9:00AM -
				// 10:30AM" splits into "9:00AM" and "10:30AM".
				String meetingStartTime = mySchedulesBo.getSlotTime().trim()
						.split("-")[0].trim();
				String meetingEndTime = mySchedulesBo.getSlotTime().trim()
						.toString().split("-")[1].trim();
				if (meetingStartTime.contains(":")) {
					String time = meetingStartTime.split(":")[0];
					// A one-digit hour gets a leading zero, so "9:00AM" becomes "09:00AM". This
					// puts the minutes at positions 3 to 4 for the split below.
					if (time.trim().length() == 1) {
						time = ("0" + time);
						meetingStartTime = time + ":"
								+ meetingStartTime.split(":")[1];
					}
				}
				if (meetingEndTime.contains(":")) {
					String time = meetingEndTime.split(":")[0];
					if (time.trim().length() == 1) {
						time = ("0" + time);
						meetingEndTime = time + ":"
								+ meetingEndTime.split(":")[1];
					}
				}
				// Inserts a space after the first five characters, turning "09:00AM" into "09:00
				// AM" and "10:30AM" into "10:30 AM". Each part must be at least five characters
				// long after padding, or substring throws.
				meetingStartTime = (meetingStartTime.substring(0,
						5) + " " + meetingStartTime.substring(5));
				meetingEndTime=(meetingEndTime.substring(0,
						5) + " " + meetingEndTime.substring(5));
				AgendaMethods.callManagePersonalAgenda(
						PersonalAgendaDetailsDialog.this,
						mySchedulesBo.getMeetingId(),
						mySchedulesBo.getMeetingDate(), meetingStartTime,
						meetingEndTime, mySchedulesBo.getSubject(),
						mySchedulesBo.getLocation(),
						mySchedulesBo.getDescription(), "delete",
						new AsyncDoneListener() {
							@Override
							public void onComplete(String message) {
								Utils.showToast(
										PersonalAgendaDetailsDialog.this,
										message);
								// Success is judged by a case-insensitive "success" anywhere in
								// the server message. On any other message the toast is shown and
								// the screen stays open.
								if (message.toLowerCase()
										.contains("success")) {
									PersonalAgendaDetailsDialog.this
											.setResult(RESULT_OK);
									PersonalAgendaDetailsDialog.this.finish();
								}
							}
						});
			} else
				Utils.showNetworkOfFAlert(PersonalAgendaDetailsDialog.this);
		} else
			Utils.showAlertDialog(PersonalAgendaDetailsDialog.this, StringsModel
					.getValue(StringsModel.alert_CanRemoveFromSchedule_off));

	}

	void showDialogForAddOrRemoveReminder() {
		// Passes this entry's meeting id and the schedule type derived from its category, then
		// calls removeReminderIfExistsElseAdd with the entry.
		new AddOrRemoveCalUtils(PersonalAgendaDetailsDialog.this,
				mySchedulesBo.getMeetingId(),
				Utils.getScheduleType(mySchedulesBo.getMeetingCategory()), true)
				.removeReminderIfExistsElseAdd(mySchedulesBo);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.setResult(RESULT_CANCELED);
		this.finish();
	}
}
