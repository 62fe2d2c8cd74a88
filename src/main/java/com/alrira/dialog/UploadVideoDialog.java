package com.alrira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.TwitterPost;
import com.alrira.endpoints.VideoMethods;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Posts a YouTube/Vimeo link with a title to the videos (VideoMethods.callUploadVideo), and
 * shares it on Twitter and LinkedIn when the caller's flags say so.
 */
public class UploadVideoDialog extends AppCompatDialog {
	private final Activity activity;
	private final String comingFrom;
	private final boolean twitter, linkedIn;
	private final AsyncDoneListener listener;

	public UploadVideoDialog(Activity activity, String comingFrom, boolean twitter_seleted, boolean linkedIn_seleted, AsyncDoneListener listener) {
		super(activity);
		this.activity = activity;
		this.comingFrom = comingFrom;
		this.twitter = twitter_seleted;
		this.linkedIn = linkedIn_seleted;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_uploadvideo);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.upload_video));
		final EditText url = (EditText) findViewById(R.id.editText1);
		final EditText title = (EditText) findViewById(R.id.editText2);
		url.setHint(StringsModel.getValue(StringsModel.youtube_vimeo_url).length() > 0 ? StringsModel.getValue(StringsModel.youtube_vimeo_url) : "Youtube/Vimeo URL");
		title.setHint(StringsModel.getValue(StringsModel.hint_title));
		((TextView) findViewById(R.id.help_text)).setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.help_upload_video)));
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		findViewById(R.id.closeView).setOnClickListener(close);
		((TextView) findViewById(R.id.cancelButton)).setText(StringsModel.getValue(StringsModel.cancel_btn));
		findViewById(R.id.cancelButton).setOnClickListener(close);
		((TextView) findViewById(R.id.submitButton)).setText(StringsModel.getValue(StringsModel.post));
		findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String link = url.getText().toString().trim();
				final String header = title.getText().toString().trim();
				if (link.length() == 0 || !Patterns.WEB_URL.matcher(link).matches()) {
					Utils.showToast(activity, StringsModel.getValue(StringsModel.hint_valid_video_url));
				} else if (!NetworkCheck.CheckNetwork(activity)) {
					Utils.showNetworkOfFAlert(activity);
				} else {
					dismiss();
					VideoMethods.callUploadVideo(activity, header, link, "", new AsyncDoneListener() {
						@Override
						public void onComplete(String result) {
							String msg = header.length() > 0 ? header + "\n" + link : link;
							if (twitter)
								new TwitterPost().twitterShareFromWhatsNew(activity, msg);
							if (linkedIn)
								new Linkedin_Sharing(activity).shareinLinkedin(msg);
							listener.onComplete(comingFrom);
						}
					});
				}
			}
		});
	}
}
