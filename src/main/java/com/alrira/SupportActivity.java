/*
 * Shows a contact-support form on the profile-edit layout, relabels its fields with StringsModel
 * texts and sends the form to the server. Submit checks that name, organisation, email and message
 * are filled, that the email is well formed and that the network is up, then hides the keyboard
 * and calls callSendSupportEmail. That method posts the trimmed fields as JSON to
 * "Support/SendSupportEmail". The reply's ResultData.retValue decides whether the alert shows a
 * success icon and whether confirming it closes the screen.
 */
package com.alrira;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class SupportActivity extends BaseActivityForNoMenu {

	private EditText nameEdit, emailEdit, phoneEdit, msgEdit, orgEdit;
	private LinearLayout support_layout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the helper's setting applies before the form is built.
		DeviceOreoSetting.changeOreoOrentation(SupportActivity.this);
		try {

			setContentView(R.layout.editprofile);
			// Stretches the window to fill the screen in both directions.
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// The header is optional in the layout; without it the title and close button are
			// skipped.
			if (findViewById(R.id.header) != null) {
				findViewById(R.id.header).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
						.getValue(StringsModel.contact_support_title));

				findViewById(R.id.closeView).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								SupportActivity.this.finish();
							}
						});
			}

			nameEdit = (EditText) this.findViewById(R.id.firstnameedit);
			nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			nameEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_name));
			nameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

			emailEdit = (EditText) this.findViewById(R.id.emailedit);
			emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			emailEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_email));
			emailEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

			// Ids from the profile layout are reused: jobtitleedit holds the phone and lastnamedit
			// the organisation.
			phoneEdit = (EditText) this.findViewById(R.id.jobtitleedit);
			phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
			phoneEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_phone));
			phoneEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

			orgEdit = (EditText) this.findViewById(R.id.lastnamedit);
			orgEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			orgEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

			orgEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_orgn));

			msgEdit = (EditText) this.findViewById(R.id.profiledescription);
			msgEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			msgEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_msg));
			// Multi-line input with a Done action, as the last field.
			msgEdit.setSingleLine(false);
			msgEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

			support_layout = (LinearLayout) this
					.findViewById(R.id.support_layout);
			// This block of the shared layout is not used by the support form.
			support_layout.setVisibility(View.GONE);

			Button cancel = (Button) this.findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SupportActivity.this.onBackPressed();
				}
			});

			Button submit = (Button) this.findViewById(R.id.edit);
			submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
			submit.setTypeface(StaticData.typeface_bold);
			submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checks run in order and the first failure shows its toast; phone is optional
					// and never checked.
					if (nameEdit.getText().toString().trim().length() == 0
							|| orgEdit.getText().toString().trim().length() == 0
							|| emailEdit.getText().toString().trim().length() == 0
							|| msgEdit.getText().toString().trim().length() == 0) {

						Utils.showToast(
								SupportActivity.this,
								StringsModel.getStrings().optString(StringsModel.alert_fill_all_req_fileds));

					} else if (!Patterns.EMAIL_ADDRESS.matcher(
									emailEdit.getText().toString().trim())
							.matches()) {
						// The trimmed email must match Patterns.EMAIL_ADDRESS before the network
						// is checked.
						Utils.showToast(SupportActivity.this ,StringsModel.getStrings().optString(StringsModel.alert_valid_email));
					} else if (!NetworkCheck.CheckNetwork(getApplicationContext())) {
						Utils.showNetworkOfFAlert(SupportActivity.this);
					} else {
						// Keyboard is hidden via the message field's window token before the
						// request starts.
						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager
								.hideSoftInputFromWindow(
										msgEdit.getWindowToken(),
										InputMethodManager.RESULT_UNCHANGED_SHOWN);
						callSendSupportEmail();
					}
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void callSendSupportEmail() {

		try {
			// The progress bar is shown here and hidden only in the error and data branches; when
			// the reply has a blank error and null data, or an exception is thrown before the
			// call, it stays shown.
			Utils.showProgessBar(SupportActivity.this, true);
			JSONObject object = new JSONObject();
			object.put("name", nameEdit.getText().toString().trim());
			object.put("company", orgEdit.getText().toString().trim());
			object.put("telephone", phoneEdit.getText().toString().trim());
			object.put("email", emailEdit.getText().toString().trim());
			object.put("message", msgEdit.getText().toString().trim());
			object.put("subject", "");
			// conferenceEmail is a fixed value and subject is always empty; neither comes from the
			// form.
			object.put("conferenceEmail", "support@company.example");

			RESTServiceCall.callPostMethod(SupportActivity.this, "Support/SendSupportEmail", object, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject data) {
					// A non-blank error wins over any data and is shown as a dialog.
					if (error != null && error.trim().length() > 0) {
						Utils.showProgessBar(SupportActivity.this, false);
						Utils.showAlertDialog(SupportActivity.this, error);
					} else if (data != null) {
						try {
							Utils.showProgessBar(SupportActivity.this, false);
							JSONObject object = data.optJSONObject("ResultData");
							if (object != null) {
								final String retValue = object.optString("retValue");
								// An empty or missing retValue shows nothing.
								if (retValue.length() > 0 ) {

									boolean isSuccess = false;
									// Success when retValue equals the thank-you text, ignoring
									// case, or contains "success" once lowercased, e.g. "Email
									// Sent Successfully".
									if(retValue.equalsIgnoreCase("Thank you for your feedback. We will be contacting you shortly!") || retValue.toLowerCase().contains("success")){
										isSuccess = true;
									}
									final boolean success = isSuccess;
									// The alert shows DisplayMessage, not retValue; icon 0 means
									// no icon for a failure.
									MyAlertUtils.showInfoAlert(SupportActivity.this, object.optString("DisplayMessage"), success?R.drawable.success_alert:0, new MyAlertListener() {

										@Override
										public void posBtnClicked() {
											// Only a successful send closes the screen; otherwise
											// the user can edit and resubmit.
											if(success){
												finish();
											}
										}

										@Override
										public void negBtnClicked() {
										}
									});
								}

							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
