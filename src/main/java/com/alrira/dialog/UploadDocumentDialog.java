package com.alrira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.HashMap;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Uploads one picked document (bytes, name, extension, size) to a group with a title and
 * description, optionally sharing it on LinkedIn. The listener gets the server's ResultMessage.
 */
public class UploadDocumentDialog extends AppCompatDialog {
	public static boolean linkedIn_seleted = false;
	private static final String METHOD = "Group/UploadDocument_V2";
	private final Activity activity;
	private final String comingFrom, groupId, name, extension;
	private final long fileSize;
	private final byte[] bytes;
	private final AsyncDoneListener listener;

	public UploadDocumentDialog(Activity activity, String comingFrom, String groupId, String name, String extension,
			long fileSize, byte[] bytes, AsyncDoneListener listener) {
		super(activity);
		this.activity = activity;
		this.comingFrom = comingFrom;
		this.groupId = groupId;
		this.name = name;
		this.extension = extension;
		this.fileSize = fileSize;
		this.bytes = bytes;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_uploadvideo);
		linkedIn_seleted = false;
		((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.upload_document));
		final EditText title = (EditText) findViewById(R.id.editText1);
		final EditText desc = (EditText) findViewById(R.id.editText2);
		title.setText(name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name);
		desc.setHint(StringsModel.getValue(StringsModel.description));
		TextView help = (TextView) findViewById(R.id.help_text);
		help.setText(name);
		final CheckBox linkedin = new CheckBox(activity);
		linkedin.setText(StringsModel.getValue(StringsModel.linkedin));
		((ViewGroup) help.getParent()).addView(linkedin, ((ViewGroup) help.getParent()).indexOfChild(help) + 1);
		linkedin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				linkedIn_seleted = isChecked;
				if (isChecked)
					new Linkedin_Sharing(activity).authorizeWithLinkedin(linkedin, "docUpload");
			}
		});
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		};
		findViewById(R.id.closeView).setOnClickListener(close);
		((TextView) findViewById(R.id.cancelButton)).setText(StringsModel.getValue(StringsModel.cancel_btn));
		findViewById(R.id.cancelButton).setOnClickListener(close);
		((TextView) findViewById(R.id.submitButton)).setText(StringsModel.getValue(StringsModel.post));
		findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkCheck.CheckNetwork(activity)) {
					dismiss();
					upload(title.getText().toString().trim(), desc.getText().toString().trim());
				} else {
					Utils.showNetworkOfFAlert(activity);
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void upload(final String title, String description) {
		HashMap<String, String> params = new HashMap<>();
		params.put("groupId", groupId);
		params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
		params.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		params.put("comingFrom", comingFrom);
		params.put("title", title.length() > 0 ? title : name);
		params.put("description", description);
		params.put("fileName", name);
		params.put("fileExtension", extension);
		params.put("fileSize", String.valueOf(fileSize));
		Utils.showProgessBar(activity, true);
		new MultiPartImageUploadAsync("https://mobileservices.eventapp.example/api/" + METHOD, METHOD, bytes, null,
				RESTServiceCall.generateHeadersImageUpload(activity), "document", new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject json) {
						Utils.showProgessBar(activity, false);
						JSONObject result = json != null ? json.optJSONObject("ResultData") : null;
						if (result == null) {
							Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
							return;
						}
						Utils.showToast(activity, result.optString("DisplayMessage"));
						if (result.optString("ResultMessage").toLowerCase().contains("success") && linkedIn_seleted)
							new Linkedin_Sharing(activity).shareinLinkedin(title);
						linkedIn_seleted = false;
						listener.onComplete(result.optString("ResultMessage"));
					}
				}).execute(params);
	}
}
