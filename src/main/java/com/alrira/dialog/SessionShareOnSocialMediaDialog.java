package com.alrira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.FacebookPost;
import com.alrira.TwitterPost;
import com.alrira.bo.Agenda_BO;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.model.StringsModel;

import alrira.com.R;

/**
 * Shares a session (title, date, time, location) to the networks ticked: Twitter, Facebook and
 * LinkedIn. LinkedIn is authorised when ticked; Linkedin_Sharing clears linkedIn_seleted on failure.
 */
public class SessionShareOnSocialMediaDialog extends AppCompatDialog {
	public static boolean linkedIn_seleted = false;
	private final Activity activity;
	private final Agenda_BO agendaBo;

	public SessionShareOnSocialMediaDialog(Activity activity, Agenda_BO agendaBo) {
		super(activity);
		this.activity = activity;
		this.agendaBo = agendaBo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_share_dialog);
		linkedIn_seleted = false;
		((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.share));
		final EditText text = (EditText) findViewById(R.id.share_text);
		StringBuilder msg = new StringBuilder(agendaBo.getTitle());
		if (agendaBo.getFormatedDate() != null && agendaBo.getFormatedDate().trim().length() > 0)
			msg.append("\n").append(agendaBo.getFormatedDate().trim());
		if (agendaBo.getTime() != null && agendaBo.getTime().trim().length() > 0)
			msg.append(" ").append(agendaBo.getTime().trim());
		if (agendaBo.getLocation() != null && agendaBo.getLocation().trim().length() > 0)
			msg.append("\n").append(agendaBo.getLocation().trim());
		text.setText(msg.toString());
		final CheckBox twitter = (CheckBox) findViewById(R.id.twitter_check);
		final CheckBox facebook = (CheckBox) findViewById(R.id.facebook_check);
		final CheckBox linkedin = (CheckBox) findViewById(R.id.linkedin_check);
		linkedin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				linkedIn_seleted = isChecked;
				if (isChecked)
					new Linkedin_Sharing(activity).authorizeWithLinkedin(linkedin, "agenda", null);
			}
		});
		findViewById(R.id.neg_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.pos_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = text.getText().toString().trim();
				if (twitter.isChecked())
					new TwitterPost().twitterShareFromWhatsNew(activity, message);
				if (facebook.isChecked()) {
					Bundle parameters = new Bundle();
					parameters.putString("message", message);
					new FacebookPost().Post(activity, parameters);
				}
				if (linkedIn_seleted)
					new Linkedin_Sharing(activity).shareinLinkedin(message);
				linkedIn_seleted = false;
				dismiss();
			}
		});
	}
}
