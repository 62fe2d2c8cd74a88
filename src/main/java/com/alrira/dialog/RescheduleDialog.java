/*
 * Lets the user choose a new date and time slot for an existing meeting, plus a custom duration, a
 * start hour and a comment where enabled, and hands the choice to a ReschedulListener. onCreate
 * wires four EditText fields, and tapping each one toggles its own WheelPicker and hides the other
 * wheels. It also starts loading the available dates for all invitees. Choices flow from date to
 * duration to start hour to time slot; changing any earlier choice clears the cached slots, so the
 * next slot tap fetches them again with the current values. Confirm needs a date and a time, then
 * asks the server for the meeting type, passes the first returned ID to the listener and
 * dismisses.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.ReschedulListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RescheduleDialog extends AppCompatDialog {

	/**
	 * The meeting being rescheduled; its invitation list supplies the participant IDs for the date
	 * and slot requests, and it also supplies the organizer ID.
	 */
	private MeetingBO meetingBO;
	private Context context;
	/**
	 * mDate and mTimeSlot start as the values passed in, and mTimeSlot is sent as slotTime in the
	 * custom slot request; both are overwritten with the user's selection just before the listener
	 * is called. participantId stays null when the meeting has no invitations.
	 */
	private String mDate, mTimeSlot, participantId, organizerId;

	private EditText dateText, slotText, commentEdit, durationText, stHoursText;
	/**
	 * selected_date and selected_time start null, but duration and start hour start as empty
	 * strings because the slot handler calls length() on them without a null check.
	 */
	private String selected_date, selected_time, selected_duration = "",
			selected_StHours = "";
	/**
	 * mAvailabledates holds the values sent to the server, and mAvailDisplydates holds the labels
	 * shown in the date wheel; one wheel index reads both lists, so they must line up by position.
	 */
	private ArrayList<String> mAvailabledates = new ArrayList<>();
	private ArrayList<String> mAvailDisplydates = new ArrayList<>();
	/**
	 * An empty list means no slots are loaded for the current choices: the slot field fetches when
	 * the list is empty, and loadDefaultForTimeSlots empties it.
	 */
	private ArrayList<String> mAvailabletimes = new ArrayList<String>();
	private ArrayList<String> mAvailableDurations = new ArrayList<String>();
	/**
	 * Names fill the start-hour wheel, and the value at the same index becomes selected_StHours,
	 * which is sent as startTime.
	 */
	private ArrayList<String> mStartHoursNames = new ArrayList<String>();
	private ArrayList<String> mStartHoursValues = new ArrayList<String>();
	/**
	 * Filled from the meeting-type response; only the first ID reaches the listener.
	 */
	private ArrayList<String> mAvailabletypes = new ArrayList<>();
	private ArrayList<String> mAvailableIds = new ArrayList<>();
	private Boolean isShowComment;
	/**
	 * Each flag records whether its wheel is open. The click handlers flip their own flag and
	 * reset the others, so at most one wheel counts as open.
	 */
	private boolean isDatePickVisible = false, isTimePickVisible = false,
			isDurationPickVisible = false, isStHoursPickVisible = false;
	private WheelPicker dateWPicker, timeWPicker, durationPicker,
			stHoursPicker;
	/**
	 * Receives the chosen date, the slot, the meeting type ID (or -2 when none came back) and the
	 * trimmed comment.
	 */
	private ReschedulListener listener;
	private Button confirm;
	private Button cancel;

	/**
	 * Only stores state; views are looked up later in onCreate, so none of the view fields can be
	 * used before the dialog is created.
	 */
	public RescheduleDialog(Context context, MeetingBO mBo, String date,
			String timeslot, boolean isShowComment, ReschedulListener listener) {
		super(context);
		this.context = context;
		this.meetingBO = mBo;
		this.mDate = date;
		this.mTimeSlot = timeslot;
		this.isShowComment = isShowComment;
		this.listener = listener;
		if (meetingBO.getInvitationsList().size() > 0) {
			participantId = meetingBO.getInvitationsList().get(0)
					.getParticipantId();
		}
		organizerId = meetingBO.getOrganizerId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content is added, which is why it comes
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Any exception while building the views is only printed, so the dialog can still appear
		// with only part of it wired up.
		try {

			setContentView(R.layout.reschedule);
			// Stretches the dialog window to fill the screen in both directions.
			getWindow()
					.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);

			TextView textView = (TextView) findViewById(R.id.jujamatitle);
			textView.setText(StringsModel
					.getValue(StringsModel.reschedule_meeting_title));

			dateText = (EditText) findViewById(R.id.selectdate);
			slotText = (EditText) findViewById(R.id.selecttime);
			durationText = (EditText) findViewById(R.id.selectduration);
			stHoursText = (EditText) findViewById(R.id.select_sthours);

			commentEdit = (EditText) findViewById(R.id.commentEdit);

			if (isShowComment) {
				commentEdit.setVisibility(View.VISIBLE);
				commentEdit.setHint(StringsModel
						.getValue(StringsModel.hint_enter_comment));
			} else {
				commentEdit.setVisibility(View.GONE);
			}

			dateText.setHint(StringsModel.getValue(StringsModel.meeting_date));
			slotText.setHint(StringsModel.getValue(StringsModel.timeslot));
			durationText.setHint(StringsModel
					.getValue(StringsModel.hint_select_duration));
			stHoursText.setHint(StringsModel
					.getValue(StringsModel.meeting_hour_starts));

			dateWPicker = (WheelPicker) findViewById(R.id.p1);
			timeWPicker = (WheelPicker) findViewById(R.id.time_w_picker);
			durationPicker = (WheelPicker) findViewById(R.id.duration_picker);
			stHoursPicker = (WheelPicker) findViewById(R.id.sthours_picker);

			// The duration field shows only when the user's AllowCustomDuration string, trimmed,
			// equals "true" in any case; for example " TRUE " shows it, while null or "yes" hides
			// it. The start-hour field also needs the app's start-time dropdown setting.
			if (UservaluesModel.getLoginUserValues()
					.getAllowCustomDuration() != null
					&& UservaluesModel.getLoginUserValues()
							.getAllowCustomDuration().trim()
							.equalsIgnoreCase("true")) {
				durationText.setVisibility(View.VISIBLE);
				if (UservaluesModel.getAppSettings()
						.isDisplayMeetingStartTimeDropdown()) {
					stHoursText.setVisibility(View.VISIBLE);
				}
			}
			// Touching the comment box closes every wheel and clears all flags. Returning false
			// lets the EditText still take the touch, so it gains focus and the keyboard.
			commentEdit.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dateWPicker.setVisibility(View.GONE);
					timeWPicker.setVisibility(View.GONE);
					durationPicker.setVisibility(View.GONE);
					stHoursPicker.setVisibility(View.GONE);
					isDatePickVisible = false;
					isTimePickVisible = false;
					isDurationPickVisible = false;
					isStHoursPickVisible = false;
					return false;
				}
			});
			// The date field only toggles the date wheel, because the dates are already loaded
			// when the dialog opens; every other wheel is closed.
			dateText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isDatePickVisible) {
						dateWPicker.setVisibility(View.GONE);
					} else {
						dateWPicker.setVisibility(View.VISIBLE);
					}
					isDatePickVisible = !isDatePickVisible;
					durationPicker.setVisibility(View.GONE);
					isDurationPickVisible = false;
					stHoursPicker.setVisibility(View.GONE);
					isStHoursPickVisible = false;
					timeWPicker.setVisibility(View.GONE);
					isTimePickVisible = false;
				}
			});

			// A duration needs a date first. The early return skips the flag flip, so the picker
			// state stays unchanged after the alert.
			durationText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isDurationPickVisible) {
						durationPicker.setVisibility(View.GONE);
					} else {
						if (selected_date == null
								|| (selected_date != null && selected_date
										.length() == 0)) {
							Utils.showAlertDialog(
									context,
									StringsModel
											.getValue(StringsModel.alert_select_date));
							return;
						}

						// The first open fetches the durations, and the wheel appears only when
						// that callback runs. If nothing comes back, the callback resets the flag
						// that is flipped just below.
						if (mAvailableDurations.size() == 0) {
							if (NetworkCheck.CheckNetwork(context)) {
								getConferenceCustomMeetingDurations();
							} else {
								Utils.showNetworkOfFAlert(context);
							}
						} else {
							durationPicker.setVisibility(View.VISIBLE);
							durationPicker.setData(mAvailableDurations);
						}
					}
					// The flag is flipped even when a fetch was started or the network alert was
					// shown instead of the wheel.
					isDurationPickVisible = !isDurationPickVisible;
					dateWPicker.setVisibility(View.GONE);
					timeWPicker.setVisibility(View.GONE);
					stHoursPicker.setVisibility(View.GONE);
					isDatePickVisible = false;
					isTimePickVisible = false;
					isStHoursPickVisible = false;
				}
			});

			stHoursText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isStHoursPickVisible) {
						stHoursPicker.setVisibility(View.GONE);
					} else {
						// Start hours load once and are then reused; unlike the duration field,
						// this field does not need a date.
						if (mStartHoursValues.size() == 0) {
							if (NetworkCheck.CheckNetwork(context)) {
								callMeetingStHours();
							} else {
								Utils.showNetworkOfFAlert(context);
							}
						} else {
							stHoursPicker.setVisibility(View.VISIBLE);
							stHoursPicker.setData(mStartHoursNames);
						}
					}
					isStHoursPickVisible = !isStHoursPickVisible;
					dateWPicker.setVisibility(View.GONE);
					timeWPicker.setVisibility(View.GONE);
					durationPicker.setVisibility(View.GONE);
					isDatePickVisible = false;
					isTimePickVisible = false;
					isDurationPickVisible = false;
				}
			});

			// Without a date, the field only shows an alert and leaves every wheel and flag as it
			// was.
			slotText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (selected_date != null && selected_date.length() > 0) {
						if (isTimePickVisible) {
							timeWPicker.setVisibility(View.GONE);
						} else {

							// When custom durations are on, a duration must be chosen first, and a
							// start hour too if the dropdown setting is on, because the custom
							// slot request sends both.
							if (UservaluesModel.getLoginUserValues()
									.getAllowCustomDuration() != null
									&& UservaluesModel.getLoginUserValues()
											.getAllowCustomDuration().trim()
											.equalsIgnoreCase("true")) {
								if (selected_duration.length() == 0) {
									Utils.showAlertDialog(
											context,
											StringsModel
													.getValue(StringsModel.alert_select_duration));
									return;
								}
								if (UservaluesModel.getAppSettings()
										.isDisplayMeetingStartTimeDropdown()) {
									if (selected_StHours.length() == 0) {
										Utils.showAlertDialog(
												context,
												StringsModel
														.getValue(StringsModel.alert_select_sthours));
										return;
									}
								}
							}
							// An empty list triggers a fetch: the custom endpoint when custom
							// durations are allowed, otherwise the standard one. A list that is
							// already loaded is shown without asking the server again.
							if (mAvailabletimes.size() == 0) {
								if (NetworkCheck.CheckNetwork(context)) {
									if (UservaluesModel.getLoginUserValues()
											.getAllowCustomDuration() != null
											&& UservaluesModel.getLoginUserValues()
											.getAllowCustomDuration().trim()
											.equalsIgnoreCase("true")) {
										callReschedule_GetCustomTimeSlots();
									} else {
										callReschedule_GetAvailableSlots();
									}
								} else {
									Utils.showNetworkOfFAlert(context);
								}
							} else {
								timeWPicker.setData(mAvailabletimes);
								timeWPicker.setVisibility(View.VISIBLE);
							}
						}
						// Runs on every path that got past the date check and the early returns,
						// including when a fetch was only started.
						isTimePickVisible = !isTimePickVisible;
						dateWPicker.setVisibility(View.GONE);
						isDatePickVisible = false;
						durationPicker.setVisibility(View.GONE);
						isDurationPickVisible = false;
						stHoursPicker.setVisibility(View.GONE);
						isStHoursPickVisible = false;
					} else {
						Utils.showAlertDialog(
								context,
								StringsModel
										.getValue(StringsModel.alert_select_date));
					}
				}
			});

			// All four wheels get the same look, and each gets a selection listener once.
			setWheelSpinnerProperties(dateWPicker);
			setWheelSpinnerProperties(timeWPicker);
			setWheelSpinnerProperties(durationPicker);
			setWheelSpinnerProperties(stHoursPicker);
			dateWPickerListner();
			durationWPickerListner();
			stHoursWPickerListner();
			timeWPickerListner();

			findViewById(R.id.closeView).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dismiss();
						}
					});

			// Dates are requested as soon as the dialog is built; on success the callback opens
			// the date wheel and selects the first date.
			if (NetworkCheck.CheckNetwork(context)) {
				getMeetingDates();
			} else {
				Utils.showNetworkOfFAlert(context);
			}

			confirm = (Button) findViewById(R.id.add);
			confirm.setText(StringsModel.getValue(StringsModel.confirm_btn));
			confirm.setTypeface(StaticData.typeface_bold);
			confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both values must be non-blank. selected_time is "" after
					// loadDefaultForTimeSlots and null when no slots were found, so either case
					// gets the alert.
					if (selected_date != null
							&& selected_date.trim().length() > 0
							&& selected_time != null
							&& selected_time.trim().length() > 0) {
						if (NetworkCheck.CheckNetwork(context)) {
							getMeetingType();
						} else {
							Utils.showNetworkOfFAlert(context);
						}
					} else {
						Utils.showAlertDialog(
								context,
								StringsModel
										.getValue(StringsModel.alert_select_date_time));
					}
				}
			});

			cancel = (Button) findViewById(R.id.cancel);
			// The label is read with optString straight from the strings object.
			cancel.setText(StringsModel.getStrings().optString(
					StringsModel.cancel_btn));
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			// Applies the app's custom fonts across the whole content view after all the text has
			// been set.
			CustomFont cf = new CustomFont();
			cf.overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets the touch reach the views first. Then, if an EditText had focus before the touch and a
	 * view still has focus, it hides the soft keyboard when the touch ends outside the focused
	 * view.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		View v = getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(event);

		if (v instanceof EditText && getCurrentFocus() != null) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Converts raw screen coordinates into the focused view's parent frame so they can be
			// compared with getLeft..getRight. For example, a view at screen x 100 with left 20
			// and a raw touch at 150 gives x = 150 + 20 - 100 = 70, inside when 20 <= 70 < right.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];

			// Hide the keyboard when the touch ends outside the focused field
			if (event.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
							.getBottom())) {
				// HIDE_NOT_ALWAYS keeps the keyboard open if the user opened it explicitly.
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return ret;
	}

	/**
	 * Every wheel is non-cyclic, curved and atmospheric, with a black indicator and a transparent
	 * curtain. Alignment and text size come from dimension resources, and the 25dp item spacing is
	 * converted to pixels for the current screen.
	 */
	private void setWheelSpinnerProperties(WheelPicker wheelPicker) {
		wheelPicker.setCurtain(true);
		wheelPicker.setCyclic(false);
		wheelPicker.setAtmospheric(true);
		wheelPicker.setCurved(true);
		wheelPicker.setIndicator(true);
		wheelPicker.setItemTextColor(Color.GRAY);
		wheelPicker.setCurtainColor(Color.TRANSPARENT);
		wheelPicker.setIndicatorColor(Color.BLACK);
		wheelPicker.setItemAlign(context.getResources()
				.getDimensionPixelOffset(R.dimen.padding_double));
		wheelPicker.setItemTextSize(context.getResources()
				.getDimensionPixelOffset(R.dimen.text_size));
		Typeface typeface = StaticData.typeface_regular;
		wheelPicker.setTypeface(typeface);
		wheelPicker.setItemSpace((int) Utils.convertDpToPixel(25f, context));
	}

	/**
	 * When a date is chosen, the time wheel goes back to its first item and the date is stored
	 * through dateSelected.
	 */
	private void dateWPickerListner() {
		dateWPicker
				.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
					@Override
					public void onWheelScrolled(int offset) {
					}

					@Override
					public void onWheelSelected(int position) {
						// Resets the time wheel position so that an index from the old slot list
						// is not carried over to the new date.
						timeWPicker.setSelectedItemPosition(0);
						dateSelected(position);
					}

					@Override
					public void onWheelScrollStateChanged(int state) {
					}
				});
	}

	/**
	 * Passes the chosen wheel index to durationSelected.
	 */
	private void durationWPickerListner() {
		durationPicker
				.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
					@Override
					public void onWheelScrolled(int offset) {
					}

					@Override
					public void onWheelSelected(int position) {
						durationSelected(position);
					}

					@Override
					public void onWheelScrollStateChanged(int state) {
					}
				});
	}

	/**
	 * Passes the chosen wheel index to stHoursSelected.
	 */
	private void stHoursWPickerListner() {
		stHoursPicker
				.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
					@Override
					public void onWheelScrolled(int offset) {
					}

					@Override
					public void onWheelSelected(int position) {
						stHoursSelected(position);
					}

					@Override
					public void onWheelScrollStateChanged(int state) {
					}
				});
	}

	/**
	 * Passes the chosen wheel index to timeSelected.
	 */
	private void timeWPickerListner() {
		timeWPicker
				.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
					@Override
					public void onWheelScrolled(int offset) {
					}

					@Override
					public void onWheelSelected(int position) {
						timeSelected(position);
					}

					@Override
					public void onWheelScrollStateChanged(int state) {
					}
				});
	}

	/**
	 * There is no bounds check here, so the index must be valid for both date lists. Picking a
	 * date also clears any chosen slot.
	 */
	void dateSelected(int position) {
		selected_date = mAvailabledates.get(position);
		dateText.setText(mAvailDisplydates.get(position));
		loadDefaultForTimeSlots();
	}

	/**
	 * The index is checked against the list size, because the wheel can report a position after
	 * the list has been cleared for a new fetch.
	 */
	void durationSelected(int position) {
		if (mAvailableDurations.size() > position) {
			selected_duration = mAvailableDurations.get(position);
			durationText.setText(selected_duration);
			loadDefaultForTimeSlots();
		}
	}

	/**
	 * Stores the value and shows the name found at the same index.
	 */
	void stHoursSelected(int position) {
		if (mStartHoursValues.size() > position) {
			selected_StHours = mStartHoursValues.get(position);
			stHoursText.setText(mStartHoursNames.get(position));
			loadDefaultForTimeSlots();
		}
	}

	/**
	 * Resets the time choice so that a slot fetched for an earlier date, duration or start hour
	 * cannot be confirmed. Clearing the list makes the next slot tap fetch again.
	 */
	void loadDefaultForTimeSlots() {
		slotText.setText(null);
		slotText.setHint(StringsModel.getValue(StringsModel.select_time));
		selected_time = "";
		mAvailabletimes.clear();
	}

	/**
	 * Ignores indexes past the end of the list, leaving selected_time as it was.
	 */
	void timeSelected(int position) {
		if (mAvailabletimes.size() > position) {
			selected_time = mAvailabletimes.get(position);
			slotText.setText(selected_time);
		}
	}

	/**
	 * Joins every invitee's participant ID with commas, for example 5, 8 and 9 become "5,8,9"; an
	 * empty invitation list sends "".
	 */
	void getMeetingDates() {
		String participantsIdsList = "";
		for (int i = 0; i < meetingBO.getInvitationsList().size(); i++) {
			if (i != meetingBO.getInvitationsList().size() - 1) {
				participantsIdsList = participantsIdsList
						+ meetingBO.getInvitationsList().get(i)
								.getParticipantId() + ",";
			} else {
				participantsIdsList = participantsIdsList
						+ meetingBO.getInvitationsList().get(i)
								.getParticipantId();
			}
		}

		MeetingMethods.GetMeetingDates(context, participantsIdsList,
				meetingBO.getOrganizerId(), new AsyncDoneVarArgListner() {
					@Override
					public void onCompleted(ArrayList<String>... values) {
						// values[0] holds the display labels and values[1] the raw dates; if fewer
						// than two lists arrive, both stay as they were.
						if (values.length > 1) {
							mAvailDisplydates.addAll(values[0]);
							mAvailabledates.addAll(values[1]);
						}

						// The first date is selected automatically, which also clears any slot
						// selection.
						if (mAvailabledates.size() > 0) {
							dateWPicker.setVisibility(View.VISIBLE);
							dateWPicker.setData(mAvailDisplydates);
							dateSelected(0);
						} else {

							// Falls back to fixed English text when the localized alert string is
							// empty.
							Utils.showAlertDialog(
									context,
									StringsModel
											.getValue(
													StringsModel.alert_no_meeting_dates_avail)
											.length() > 0 ? StringsModel
											.getValue(StringsModel.alert_no_meeting_dates_avail)
											: "Meeting dates are not available.");

							dateWPicker.setVisibility(View.GONE);
							// With selected_date null, the slot and duration fields refuse to open
							// and confirm is rejected.
							selected_date = null;
						}
					}

					@Override
					public void onError(String message) {
						Utils.showToast(
								context,
								StringsModel.getStrings().optString(
										StringsModel.error_in_retrieving));
					}
				});
	}

	/**
	 * Shows the progress bar, clears the slot list and builds a query string that starts with "?"
	 * and is appended to the endpoint path. The callback fills mAvailabletimes from
	 * ResultData.Data.
	 */
	void callReschedule_GetAvailableSlots() {
		Utils.showProgessBar((Activity) context, true);
		try {
			mAvailabletimes.clear();
			Uri.Builder params = new Uri.Builder();
			params.appendQueryParameter("organizerId", organizerId);
			params.appendQueryParameter("conferenceId", UservaluesModel
					.getLoginUserValues().getFkConferenceId());
			params.appendQueryParameter("meetingDate", selected_date);

			// In a group meeting that the logged-in user did not organize, the user's own ID is
			// sent; otherwise the first invitee's ID is sent.
			if (meetingBO.isIsgroupmeeting()
					&& !organizerId.equalsIgnoreCase(UservaluesModel
							.getLoginUserValues().getUserId())) {
				params.appendQueryParameter("participantId", UservaluesModel
						.getLoginUserValues().getUserId());
			} else {
				params.appendQueryParameter("participantId", participantId);
			}
			RESTServiceCall.callGETMethod(context,
					"Meeting/Reschedule_GetAvailableSlots" + params.toString(),
					null, new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String err, JSONObject result) {
							// A server error is shown, and the code then still hides the progress
							// bar and, since the list is empty, shows the no-slots alert.
							if (err != null && err.trim().length() > 0) {
								Utils.showAlertDialog(context, err);
							} else if (result != null
									&& result.optJSONObject("ResultData") != null
									&& result.optJSONObject("ResultData")
											.optJSONArray("Data") != null) {
								JSONArray availabletimes = result.optJSONObject(
										"ResultData").optJSONArray("Data");
								for (int i = 0; i < availabletimes.length(); i++) {
									mAvailabletimes.add(availabletimes
											.optString(i));
								}
							}
							Utils.showProgessBar((Activity) context, false);

							// The first slot is selected automatically, so confirm works without
							// scrolling the wheel.
							if (mAvailabletimes.size() > 0) {
								timeWPicker.setData(mAvailabletimes);
								timeWPicker.setVisibility(View.VISIBLE);
								timeSelected(0);
							} else {
								Utils.showAlertDialog(
										context,
										StringsModel
												.getValue(StringsModel.alert_no_meeting_slots_avail));
								// null makes confirm show its alert, and the closed flag means the
								// next tap on the slot field fetches again.
								selected_time = null;
								timeWPicker.setVisibility(View.GONE);
								isTimePickVisible = false;
							}
						}
					});
		} catch (Exception e) {
			// Hides the progress bar if building or sending the request throws.
			Utils.showProgessBar((Activity) context, false);
		}
	}

	/**
	 * Works like the standard slot request but also sends the meeting's original slotTime, the
	 * chosen duration and the start hour. Every group meeting sends the logged-in user's ID,
	 * whether or not that user is the organizer.
	 */
	void callReschedule_GetCustomTimeSlots() {
		Utils.showProgessBar((Activity) context, true);
		try {
			mAvailabletimes.clear();
			Uri.Builder params = new Uri.Builder();
			params.appendQueryParameter("conferenceId", UservaluesModel
					.getLoginUserValues().getFkConferenceId());
			params.appendQueryParameter("organizerId", organizerId);
			params.appendQueryParameter("meetingDate", selected_date);
			params.appendQueryParameter("slotTime", mTimeSlot);
			params.appendQueryParameter("duration", selected_duration);
			params.appendQueryParameter("startTime", selected_StHours);
			if (meetingBO.isIsgroupmeeting()) {
				params.appendQueryParameter("participantId", UservaluesModel
						.getLoginUserValues().getUserId());
			} else {
				params.appendQueryParameter("participantId", participantId);
			}
			RESTServiceCall.callGETMethod(context,
					"Meeting/Reschedule_GetCustomTimeSlots" + params.toString(),
					null, new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String err, JSONObject result) {
							if (err != null && err.trim().length() > 0) {
								Utils.showAlertDialog(context, err);
							} else if (result != null
									&& result.optJSONObject("ResultData") != null
									&& result.optJSONObject("ResultData")
											.optJSONArray("Data") != null) {
								JSONArray availabletimes = result.optJSONObject(
										"ResultData").optJSONArray("Data");
								if (availabletimes != null) {
									if (availabletimes.length() > 0) {
										for (int i = 0; i < availabletimes
												.length(); i++) {
											mAvailabletimes.add(availabletimes
													.optString(i));
										}
									}
								}
							}
							Utils.showProgessBar((Activity) context, false);

							// The same handling as the standard slots: auto-select the first slot,
							// or clear the time and close the wheel.
							if (mAvailabletimes.size() > 0) {
								timeWPicker.setData(mAvailabletimes);
								timeWPicker.setVisibility(View.VISIBLE);
								timeSelected(0);
							} else {
								Utils.showAlertDialog(
										context,
										StringsModel
												.getValue(StringsModel.alert_no_meeting_slots_avail));
								selected_time = null;
								timeWPicker.setVisibility(View.GONE);
								isTimePickVisible = false;
							}
						}
					});
		} catch (Exception e) {
			Utils.showProgessBar((Activity) context, false);
		}
	}

	/**
	 * Sends the chosen date and time with "Response" to get the meeting types. On completion it
	 * copies the selection into mDate and mTimeSlot, reports them to the listener and dismisses.
	 * The first ID is parsed as an Integer, or -2 when the list is empty.
	 */
	void getMeetingType() {
		try {
			MeetingMethods.callGetMeetingType(context, selected_date,
					selected_time, "Response", new AsyncDoneListListner() {
						@Override
						public void onCompleted(ArrayList<String> tempIds,
								ArrayList<String> tempTypes) {
							try {
								// IDs and types replace those of any earlier request; only the
								// first ID is passed on.
								mAvailableIds.clear();
								mAvailabletypes.clear();
								mAvailableIds.addAll(tempIds);
								mAvailabletypes.addAll(tempTypes);

								// Set before the listener call so the dialog's fields match what
								// the listener receives.
								mDate = selected_date;
								mTimeSlot = selected_time;
								if (listener != null) {
									listener.onSelected(
											mDate,
											mTimeSlot,
											mAvailableIds.size() > 0 ? Integer
													.valueOf(mAvailableIds
															.get(0))
													: -2, commentEdit.getText()
													.toString().trim());
								}
								dismiss();
							} catch (Exception e) {
								Utils.showToast(
										context,
										StringsModel.getStrings().optString(
												StringsModel.error_in_retrieving));
							}
						}

						@Override
						public void onError(String message) {
							Utils.showToast(
									context,
									StringsModel.getStrings().optString(
											StringsModel.error_in_retrieving));
						}
					});
		} catch (Exception e) {
			Utils.showToast(
					context,
					StringsModel.getStrings().optString(
							StringsModel.error_in_retrieving));
		}
	}

	/**
	 * Fetches the conference's durations, reading the "Value" of each row in
	 * ResultData.Data.Table. It auto-selects the first duration, or alerts and resets the duration
	 * and its flag when none come back.
	 */
	void getConferenceCustomMeetingDurations() {
		Utils.showProgessBar((Activity) context, true);
		mAvailableDurations.clear();
		RESTServiceCall.callGETMethod(context,
				"Meeting/GetConferenceCustomMeetingDurations?conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId(), null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String err, JSONObject result) {
						if (err != null && err.trim().length() > 0) {
							Utils.showAlertDialog(context, err);
						} else if (result != null
								&& result.optJSONObject("ResultData") != null
								&& result.optJSONObject("ResultData")
										.optJSONObject("Data") != null) {
							JSONArray customDursTable = result.optJSONObject(
									"ResultData").optJSONObject("Data")
									.optJSONArray("Table");
							if (customDursTable != null) {
								for (int i = 0; i < customDursTable.length(); i++) {
									mAvailableDurations
											.add(customDursTable.optJSONObject(
													i).optString("Value"));
								}
							}
						}

						// Hidden on every path, the error path included, before the wheel is shown
						// or the alert appears.
						Utils.showProgessBar((Activity) context, false);

						if (mAvailableDurations.size() > 0) {
							durationPicker.setVisibility(View.VISIBLE);
							durationPicker.setData(mAvailableDurations);
							durationSelected(0);
						} else {
							Utils.showAlertDialog(
									context,
									StringsModel
											.getValue(StringsModel.alert_no_durations_avail));
							durationPicker.setVisibility(View.GONE);
							// Reset to "" rather than null, because the slot handler calls
							// length() on it.
							selected_duration = "";
							isDurationPickVisible = false;
						}
					}
				});
	}

	/**
	 * Both lists are cleared before the request so the callback's addAll does not duplicate
	 * entries. On success the first start hour is selected automatically; an empty result shows an
	 * alert and resets the start hour and its flag.
	 */
	void callMeetingStHours() {
		mStartHoursValues.clear();
		mStartHoursNames.clear();
		MeetingMethods.GetMeetingHourStarts(context,
				new AsyncDoneListListner() {
					@Override
					public void onCompleted(ArrayList<String> tempVal,
							ArrayList<String> tempName) {
						// Names and values are appended in response order, keeping their indexes
						// paired for stHoursSelected.
						mStartHoursNames.addAll(tempName);
						mStartHoursValues.addAll(tempVal);
						if (mStartHoursValues.size() > 0) {
							stHoursPicker.setVisibility(View.VISIBLE);
							stHoursPicker.setData(mStartHoursNames);
							stHoursSelected(0);
						} else {
							Utils.showAlertDialog(
									context,
									StringsModel
											.getValue(StringsModel.alert_no_sthours_avail));
							stHoursPicker.setVisibility(View.GONE);
							selected_StHours = "";
							isStHoursPickVisible = false;
						}
					}

					@Override
					public void onError(String message) {

					}
				});
	}
}
