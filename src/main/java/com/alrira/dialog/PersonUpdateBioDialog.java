/*
 * Edits a profile's free-text description and keywords for either a person or a company, in a
 * dialog that fills the whole window. The constructor that is called decides the case by setting
 * just one of two profile fields, and onCreate fills both inputs from whichever is non-null.
 * Cancel, the back button and back-press hide the keyboard and dismiss. Close also finishes the
 * host, so the context must be an Activity. Save checks the network first, then dismisses and
 * sends a JSON body through PeopleMethods when a person profile is set, and through CompanyMethods
 * otherwise.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class PersonUpdateBioDialog extends AppCompatDialog {
	private EditText profile_descption, keywords;
	Context context;
	/**
	 * Set only by the first constructor; when non-null it selects the person save path.
	 */
	private Profile_BO profileBo;
	/**
	 * Set only by the second constructor; it is used on save only when profileBo is null.
	 */
	private CompanyProfile_BO companyProfileBo;

	public PersonUpdateBioDialog(Context context, Profile_BO profile) {
		super(context);
		this.context = context;
		profileBo = profile;
	}

	public PersonUpdateBioDialog(Context context, CompanyProfile_BO profile) {
		super(context);
		this.context = context;
		companyProfileBo = profile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatepopdialog);
		// MATCH_PARENT both ways, so the dialog fills the whole window.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
				.getValue(StringsModel.bio));
		((TextView) this.findViewById(R.id.jujamatitle))
				.setTypeface(StaticData.typeface_regular);
		this.profile_descption = (EditText) this
				.findViewById(R.id.descriptionedit);
		this.keywords = (EditText) this.findViewById(R.id.keywordEdit);
		profile_descption.setHint(StringsModel.getStrings().optString(
				StringsModel.description));
		keywords.setHint(StringsModel.getStrings().optString(
				StringsModel.keywords));
		profile_descption.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		keywords.setImeOptions(EditorInfo.IME_ACTION_DONE);
		keywords.setInputType(InputType.TYPE_CLASS_TEXT);
		keywords.setVisibility(View.VISIBLE);
		// If neither profile is set, both fields stay empty, and saving takes the company path.
		if (profileBo != null) {
			profile_descption.setText(profileBo.getPersonalProfile());
			keywords.setText(profileBo.getKeywords());
		} else if (companyProfileBo != null) {
			profile_descption.setText(companyProfileBo.getProfile());
			keywords.setText(companyProfileBo.getKeywords());
		}
		View backButton = findViewById(R.id.backButton_dialog);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonUpdateBioDialog.this.onBackPressed();
			}
		});
		findViewById(R.id.closeView).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Unlike back and cancel, close also finishes the hosting Activity, so the
						// context must be an Activity or the cast throws.
						InputMethodManager inputManager = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(
								keywords.getWindowToken(), 0);
						PersonUpdateBioDialog.this.dismiss();
						((Activity) context).finish();
					}
				});
		final Button tab_mywall = (Button) findViewById(R.id.cancel);
		final Button tab_contacts = (Button) findViewById(R.id.update);
		tab_mywall.setText(StringsModel.getValue(StringsModel.cancel_btn));
		tab_contacts.setText(StringsModel.getValue(StringsModel.save_btn));
		tab_contacts.setTypeface(StaticData.typeface_bold);
		tab_mywall.setTypeface(StaticData.typeface_regular);
		profile_descption.setTypeface(StaticData.typeface_regular);
		keywords.setTypeface(StaticData.typeface_regular);
		tab_mywall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				PersonUpdateBioDialog.this.onBackPressed();
			}
		});
		tab_contacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(keywords.getWindowToken(),
						0);
				// The network is checked before dismissing, so when offline the dialog stays open
				// with the user's edits while the alert is shown.
				if (NetworkCheck.CheckNetwork(context)) {
					dismiss();
					// Any dialog without a person profile is saved as a company profile.
					if (profileBo != null) {
						callUpdateProfile();
					} else {
						callUpdateCompanyProfile();
					}
				} else {
					Utils.showNetworkOfFAlert(context);
				}

			}
		});

	}

	@Override
	public void onBackPressed() {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keywords field's window token belongs to this dialog's window, so this hides the
		// keyboard whichever field has focus.
		inputManager.hideSoftInputFromWindow(keywords.getWindowToken(), 0);
		PersonUpdateBioDialog.this.dismiss();
	}

	// Sends the edited bio description and keywords of the person
	void callUpdateProfile() {
		// The progress bar is started before the request body is built.
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "Description");
			// The person request wraps both ids in Integer.valueOf and uses the keys "description"
			// and "keywords". Any exception thrown while building or sending ends in the toast
			// below.
			jsonObject.put("personId", Integer.valueOf(UservaluesModel
					.getLoginUserValues().getUserId()));
			jsonObject.put("conferenceId", Integer.valueOf(UservaluesModel
					.getLoginUserValues().getFkConferenceId()));
			jsonObject.put("description", profile_descption.getText()
					.toString().trim());
			jsonObject.put("keywords", keywords.getText().toString().trim());
			PeopleMethods.callUpdatePersonProfile_Mobile(context, jsonObject,
					false);
		} catch (Exception e) {
			Utils.showToast(context,
					StringsModel.getStrings().optString(
							StringsModel.error_in_retrieving));
		}
	}

	/**
	 * Builds the company request: the ids are put as returned, with no Integer.valueOf, plus
	 * "companyId", and the text goes under "profile" and a capitalised "Keywords". Any exception
	 * ends in the same error toast as the person path.
	 */
	void callUpdateCompanyProfile() {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "Description");
			jsonObject.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jsonObject.put("conferenceId", UservaluesModel
					.getLoginUserValues().getFkConferenceId());
			jsonObject.put("companyId", companyProfileBo.getPkCompanyId());
			jsonObject.put("profile", profile_descption.getText().toString()
					.trim());
			jsonObject.put("Keywords", keywords.getText().toString().trim());
			CompanyMethods.callUpdateCompanyProfile_Mobile(context, jsonObject);
		} catch (Exception e) {
			Utils.showToast(context,
					StringsModel.getStrings().optString(
							StringsModel.error_in_retrieving));
		}
	}
}
