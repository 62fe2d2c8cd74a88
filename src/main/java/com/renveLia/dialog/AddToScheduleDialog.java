/*
 * Dialog for adding a session to the schedule, with an optional calendar entry and a reminder
 * chosen from seven radio options. Two check box listeners keep the choices consistent: a reminder
 * implies a calendar entry, and the radio group is shown only while the reminder box is checked.
 * The radio button ids equal their list positions, so reminderSelectedPosition indexes mReminders
 * directly.
 */
package com.renveLia.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renveLia.db.AgendaInfo;

import java.util.ArrayList;

import alrira.com.R;

public class AddToScheduleDialog extends Dialog {

	private Context context;
	TextView yes;
	CheckBox addToCalender, addReminder;
	RadioGroup radioGroup;
	/**
	 * Starts at 0 to match the first button, which loadRemindersdata pre-checks. The group
	 * listener is attached after loading, so that initial check does not fire it.
	 */
	int reminderSelectedPosition = 0;
	private ArrayList<String> mReminders = new ArrayList<String>();
	AgendaInfo session;
	int requrestCode;

	public AddToScheduleDialog(Context context, AgendaInfo session, int requrestcode) {
		super(context);
		this.context=context;
		this.session = session;
		this.requrestCode = requrestcode;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Window features must be requested before setContentView; Android throws if this is
			// done afterwards.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.addtoschedule_dialog_offline);
			((TextView)findViewById(R.id.jujamatitle)).setText("Add to schedule");
			yes = (TextView) findViewById(R.id.yes);
			addToCalender = (CheckBox) findViewById(R.id.addToCalender);
			addReminder = (CheckBox) findViewById(R.id.addReminder);
			radioGroup = (RadioGroup) findViewById(R.id.reminders_radiogroup);
			// Must run after radioGroup is looked up, because it adds buttons to that group.
			loadRemindersdata();
			yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			addToCalender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Clearing the reminder box fires its listener, which hides the radio group.
					if (!isChecked)
						addReminder.setChecked(false);
				}
			});
			addReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						// This fires the calendar listener with isChecked true, which does
						// nothing, so the two listeners do not loop.
						addToCalender.setChecked(true);
						radioGroup.setVisibility(View.VISIBLE);
					} else
						radioGroup.setVisibility(View.GONE);
				}
			});
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Because each button's id is its index, tapping "30 minutes before" stores 3.
					reminderSelectedPosition = checkedId;
				}
			});
		} catch (Exception e) {
			// A failure part-way through setup is only printed, so the dialog can show with some
			// listeners missing.
			e.printStackTrace();
		}
	}
	
	void loadRemindersdata() {
		// Clearing both the list and the group first means repeated calls rebuild seven buttons
		// rather than adding more.
		mReminders.clear();
		radioGroup.removeAllViews();
        mReminders.add("5 minutes before");
        mReminders.add("10 minutes before");
        mReminders.add("15 minutes before");
        mReminders.add("30 minutes before");
        mReminders.add("45 minutes before");
        mReminders.add("1 hour before");
        mReminders.add("2 hours before");
		for (int i = 0; i < mReminders.size(); i++) {
			RadioButton radioButton = new RadioButton(context);
			radioButton.setText(mReminders.get(i));
			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimensionPixelSize(R.dimen.text_size_offline_medium));
			radioButton.setTextColor(Color.BLACK);
			// The button id doubles as the reminder position
			radioButton.setId(i);
			// Pre-checking the first option ensures one reminder is always selected.
			if (i == 0)
				radioButton.setChecked(true);
			radioGroup.addView(radioButton);
		}
	}
	
	public interface AddToScheduleDialogListener {
		public void onYesClicked(boolean addToCalender, boolean addReminder,
				String reminderTime);
	}


	/**
	 * The No button also routes here, so both paths just dismiss the dialog.
	 */
	@Override
	public void onBackPressed() {
		this.dismiss();
	}
	


}
