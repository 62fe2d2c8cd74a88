/*
 * Dialog that edits a company's phone, fax, email and website and sends them to the server. It
 * reuses the my_profile_basicinfo layout, relabels its first four fields, hides the rest and fills
 * them in from the given CompanyProfile_BO. Save checks that the website is empty or a valid URL
 * and that the network is up. It then dismisses the dialog and calls callUpdateProfile, which
 * posts the values and, when the server reports success, reloads the company details. Every close
 * path first hides the soft keyboard using the website field's window token.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class CompanyContactInfoDialog extends AppCompatDialog {

	/**
	 * The fields are filled in only when this is non-null; callUpdateProfile reads its company id.
	 */
	private CompanyProfile_BO companyProfileBo;
	/**
	 * Cast to Activity in several places, so it has to be an Activity.
	 */
	Context context;
	private EditText phone_no;
	private EditText fax;
	private EditText email;
	private EditText website;

	public CompanyContactInfoDialog(Context context,
			CompanyProfile_BO companyProfileBo) {
		super(context);
		this.context = context;
		this.companyProfileBo = companyProfileBo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile_basicinfo);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
				.getValue(StringsModel.contact_info));
		// The layout ids come from a profile form: firstname holds the phone number, lastname the
		// fax, jobtitle the email and primary_email the website.
		phone_no = (EditText) findViewById(R.id.firstname);
		fax = (EditText) findViewById(R.id.lastname);
		email = (EditText) findViewById(R.id.jobtitle);
		website = (EditText) findViewById(R.id.primary_email);
		findViewById(R.id.secondary_email).setVisibility(View.GONE);
		findViewById(R.id.secondaryEmailLable).setVisibility(View.GONE);
		findViewById(R.id.phone_number).setVisibility(View.GONE);
		findViewById(R.id.phone_numberText).setVisibility(View.GONE);
		findViewById(R.id.cell_phone).setVisibility(View.GONE);
		findViewById(R.id.cell_phoneText).setVisibility(View.GONE);
		((TextView)findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.phone_num));
		((TextView)findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.fax));
		((TextView)findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.email));
		((TextView)findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.website));
		// The IME actions move focus from field to field and finish on the website field.
		phone_no.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		fax.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		email.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		website.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Phone and fax get a phone keypad; email and website get a plain text keyboard.
		phone_no.setInputType(InputType.TYPE_CLASS_PHONE);
		fax.setInputType(InputType.TYPE_CLASS_PHONE);
		email.setInputType(InputType.TYPE_CLASS_TEXT);
		website.setInputType(InputType.TYPE_CLASS_TEXT);

		if (companyProfileBo != null) {
			phone_no.setText(companyProfileBo.getPhoneNumber());
			fax.setText(companyProfileBo.getFax());
			email.setText(companyProfileBo.getEmailId());
			website.setText(companyProfileBo.getWebsite());
		}

		final View closeView = findViewById(R.id.backButton_dialog);
		closeView.setVisibility(View.VISIBLE);

		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		// This close control also finishes the host activity, while the back button and cancel
		// only dismiss the dialog.
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager mgr = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(website.getWindowToken(), 0);
				dismiss();
				((Activity) (context))
						.finish();
			}
		});
		Button btn_cancel, btn_save;
		btn_cancel = (Button) findViewById(R.id.cancel);
		btn_save = (Button) findViewById(R.id.save);

		btn_cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		btn_save.setText(StringsModel.getValue(StringsModel.save_btn));

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InputMethodManager mgr = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(website.getWindowToken(), 0);
				// An empty website passes without a URL check and is sent as an empty string. A
				// non-empty value must fully match Patterns.WEB_URL, or only the toast appears and
				// the dialog stays open.
				if ((website.getText().toString().trim().length() == 0)
						|| Patterns.WEB_URL.matcher(
								website.getText().toString().trim()).matches()) {
					// With no network the dialog stays open and an alert appears. Otherwise the
					// dialog is dismissed before the request starts, so the results show over the
					// activity.
					if (NetworkCheck.CheckNetwork(context)) {
						// call Web service for update profile
						dismiss();
						callUpdateProfile();
					} else {
						Utils.showNetworkOfFAlert(context);
					}
				} else {
					Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_website));
				}

			}
		});
	}

	/**
	 * Hides the keyboard before dismissing. This closes only the dialog and not the activity.
	 */
	@Override
	public void onBackPressed() {
		InputMethodManager mgr = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(website.getWindowToken(), 0);
		dismiss();
	}

	void callUpdateProfile() {
		// The progress bar shown here is hidden in the callback on every response and also in the
		// catch block.
		Utils.showProgessBar((Activity)context, true);	
		try {
			JSONObject json = new JSONObject();
			// The payload pairs the logged-in user and conference with the company id and the
			// trimmed field values; type is fixed to ContactInfo.
			json.put("type", "ContactInfo");
				json.put("personId",
						UservaluesModel.getLoginUserValues().getUserId());
				json.put("conferenceId",
						UservaluesModel.getLoginUserValues().getFkConferenceId());
			 
			json.put("companyId", companyProfileBo.getPkCompanyId());
			json.put("fax", fax.getText().toString().trim());
			json.put("phoneNumber", phone_no.getText().toString().trim());
			json.put("emailId", email.getText().toString().trim());
			json.put("website", website.getText().toString().trim());

			RESTServiceCall.callPostMethod(context,
					"Company/UpdateCompanyProfile_Mobile", json,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject result) {
							Utils.showProgessBar((Activity)context, false);
							// An error, or a response without a ResultData object, only hides the
							// progress bar.
							if (error == null && result != null
									&& result.optJSONObject("ResultData") != null) {
								// Tracking runs for any response with ResultData, before success
								// is checked.
								new TrackDetails(context, "CompanyProfile updated");
								// Success is judged by a case-insensitive substring, so "Success"
								// and "Updated successfully" both count.
								if (result.optJSONObject("ResultData")
										.optString("ResultMessage")
										.toLowerCase().contains("success")) {
									
									Utils.showToast(
											context,
											result.optJSONObject("ResultData")
													.optString("DisplayMessage"));
									if(NetworkCheck.CheckNetwork(context))
									{
										// Reloads the details using the logged-in user's company
										// id and CompanyDetailsDialog.am_count, and passes on the
										// server's GamificationMessage.
										CompanyMethods.callCompanyDetails(context,
												UservaluesModel
														.getLoginUserValues()
														.getFkCompanyId(),
												CompanyDetailsDialog.am_count,result.optJSONObject("ResultData")
												.optString("GamificationMessage"),true);
									}
									else
									{
										Utils.showNetworkOfFAlert(context);
									}
									
									
								} else {
									Utils.showAlertDialog(
											context,
											result.optJSONObject("ResultData")
													.optString("DisplayMessage"));
								}
							}

						}
					});

		} catch (Exception e) {
			// Reached when building the JSON or starting the call throws; it hides the progress
			// bar shown above.
			Utils.showProgessBar((Activity)context, false);
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}

}
