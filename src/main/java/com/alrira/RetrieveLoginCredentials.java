/*
 * Lets a user ask for their login credentials by email. The submit button lowercases and trims the
 * typed address, checks it against the platform email pattern and the network, then posts it with
 * a conference id to the reset endpoint. The response's message appears in an info alert whose
 * positive button closes the screen. A separate GET lookup of conference names by the same address
 * can turn the form into a conference spinner with its own submit button when more than one match
 * is returned. The email field is the state that both requests read.
 */
package com.alrira;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RetrieveLoginCredentials extends BaseActivityForNoMenu {

	/**
	 * email holds the last address accepted on submit and feeds both requests; confId is set from
	 * the spinner selection.
	 */
	private String email, confId;
	private ImageView back;
	private EditText emailEdit;
	private Button submit;

	/**
	 * Parallel lists: index i of mIds is the id for the name at index i of mNames, so a spinner
	 * position selects both.
	 */
	private ArrayList<String> mIds = new ArrayList<String>();
	private ArrayList<String> mNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.forgotpwd);
			// Set after the content view so the window fills the width but is only as tall as the
			// form, giving a dialog-style box.
			getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);


			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.retrieve_login_credentials_title));

			((TextView) findViewById(R.id.select)).setText(StringsModel.getStrings().optString(StringsModel.select_conf));

			TextView hintslogintext = (TextView) findViewById(R.id.hint_text);
			hintslogintext.setText(StringsModel.getStrings().optString(StringsModel.hint_retrive_pwd));
			// Made visible here whatever visibility the layout gives it.
			findViewById(R.id.hint_text).setVisibility(View.VISIBLE);

			emailEdit = (EditText) findViewById(R.id.email);
			emailEdit.setHint(StringsModel.getValue(StringsModel.please_enter_email));

			submit = (Button) findViewById(R.id.submit);
			submit.setTypeface(StaticData.typeface_bold);
			submit.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));


			submit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The keyboard is hidden on every tap, whether or not the address then passes
					// validation.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(emailEdit
							.getWindowToken(), 0);
					// Lowercasing with the default locale and trimming runs before matching, so
					// leading or trailing spaces do not make an otherwise valid address fail.
					email = emailEdit.getText().toString().toLowerCase(Locale.getDefault()).trim();
					if (Patterns.EMAIL_ADDRESS.matcher(email)
							.matches()) {
						// No request is sent while offline; the user only sees the network alert.
						if (NetworkCheck.CheckNetwork(RetrieveLoginCredentials.this)) {
							callResetCredentials();
						} else {
							Utils.showNetworkOfFAlert(RetrieveLoginCredentials.this);
						}

					} else {
						Utils.showToast(RetrieveLoginCredentials.this, StringsModel.getValue(StringsModel.alert_valid_email));
					}
				}
			});

			back = (ImageView) findViewById(R.id.closeView);
			back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			Button cancel = (Button) findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			// Runs after all texts and typefaces above are set, and walks the whole content tree.
			new CustomFont().overrideFonts(findViewById(android.R.id.content));

		} catch (Exception e) {
			// Any failure during setup is only printed, which can leave the form partly wired.
			e.printStackTrace();
		}
	}

	/**
	 * Shared by the system back key, the close icon and the cancel button: the keyboard is hidden,
	 * then the activity finishes directly without calling super.
	 */
	@Override
	public void onBackPressed() {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(emailEdit
				.getWindowToken(), 0);
		finish();

	}

	/**
	 * Shows the progress bar and sends the address as a GET query. The builder holds only a query,
	 * so its string is "?email=" plus the encoded address, appended straight to the endpoint path.
	 */
	private void getConfNamesByEmail() {
		Utils.showProgessBar(this, true);


		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("email", email);

		RESTServiceCall.callGETMethod(
				this,
				"Login/GetConferenceNamesByEmail"
						+ builder.toString(), null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorMessage, JSONObject resultObject) {

						if (errorMessage != null) {
							Utils.showAlertDialog(RetrieveLoginCredentials.this, errorMessage);
							Utils.showProgessBar(RetrieveLoginCredentials.this, false);
						} else {
							JSONObject json = resultObject.optJSONObject("ResultData");
							JSONArray conferenceArray = null;
							// Without ResultData or its Data array the progress bar is hidden and
							// the method returns with no message to the user.
							if (json != null && json.optJSONArray("Data") != null) {
								conferenceArray = json.optJSONArray("Data");
							} else {
								Utils.showProgessBar(RetrieveLoginCredentials.this, false);

								return;
							}

							Utils.showProgessBar(RetrieveLoginCredentials.this, false);
							try {
								// The branch follows the server's conferenceCount, not the array
								// length. More than one match swaps the first submit button for
								// the spinner and a second submit, and locks the email field so
								// the address sent later is the one that was looked up.
								if (json.optInt("conferenceCount") > 1) {
									findViewById(R.id.spinnerlayout).setVisibility(View.VISIBLE);
									submit.setVisibility(View.GONE);
									emailEdit.setEnabled(false);

									mIds.clear();
									mNames.clear();
									// Both lists are cleared first, so repeated lookups do not
									// append duplicates, and each entry adds its id and name at
									// the same index.
									for (int i = 0; i < conferenceArray.length(); i++) {
										mIds.add(conferenceArray.optJSONObject(i).optString("PKConferenceId"));
										mNames.add(conferenceArray.optJSONObject(i).optString("ConferenceName"));
									}
									Spinner spinner = (Spinner) findViewById(R.id.selectconference);
									// The wrapper applies the dialog theme to the views the
									// adapter inflates.
									Context contextThemeWrapper = new ContextThemeWrapper(RetrieveLoginCredentials.this, R.style.AlertDialogTheme);
									// create the ArrayAdapter object

									ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
											contextThemeWrapper,
											android.R.layout.simple_dropdown_item_1line, mNames) {
										// getView and getDropDownView apply the same pixel text
										// size, black colour and custom font, so the closed
										// spinner and its open list look alike.
										@Override
										public View getView(int position, View convertView,
															ViewGroup parent) {
											View v = super.getView(position, convertView, parent);
											((TextView) v.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
													getResources().getDimensionPixelSize(R.dimen.text_size));
											((TextView) v.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.black));
											new CustomFont().overrideFonts((TextView) v);
											return v;

										}

										@Override
										public View getDropDownView(int position, View convertView,
																	ViewGroup parent) {
											View v = super.getDropDownView(position, convertView, parent);
											((TextView) v.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
													getResources().getDimensionPixelSize(R.dimen.text_size));
											((TextView) v.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.black));
											new CustomFont().overrideFonts((TextView) v);
											return v;
										}

									};

									spinnerAdapter
											.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

									spinner.setAdapter(spinnerAdapter);
									spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

										@Override
										public void onItemSelected(
												AdapterView<?> parent, View view,
												int position, long id) {

											confId = mIds.get(position);

										}

										@Override
										public void onNothingSelected(
												AdapterView<?> parent) {

										}
									});

									Button submitBtn = (Button) findViewById(R.id.submitCOnference);
									submitBtn.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
									submitBtn.setTypeface(StaticData.typeface_bold);
									submitBtn.setVisibility(View.VISIBLE);
									submitBtn.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// The second submit takes the same network check and
											// reset call as the first.
											if (NetworkCheck.CheckNetwork(RetrieveLoginCredentials.this)) {
												callResetCredentials();
											} else {
												Utils.showNetworkOfFAlert(RetrieveLoginCredentials.this);
											}

										}
									});

								} else if (json.optInt("conferenceCount") == 1) {
									// With exactly one match the info alert's positive button
									// closes the screen; the negative button does nothing.
									MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, StringsModel.getValue(StringsModel.alert_credentails_sent_as_email), new MyAlertListener() {

										@Override
										public void posBtnClicked() {
											finish();

										}

										@Override
										public void negBtnClicked() {

										}
									});

								} else {
									// optInt gives 0 when conferenceCount is absent, so a missing,
									// zero or negative count all show the no-user alert, which has
									// no listener.
									MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, StringsModel.getValue(StringsModel.alert_no_user_found), null);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}


	/**
	 * Shows the progress bar, builds a JSON body with the typed email and a conference id, and
	 * posts it to the reset endpoint.
	 */
	void callResetCredentials() {

		try {
			Utils.showProgessBar(RetrieveLoginCredentials.this, true);

			JSONObject params = new JSONObject();
			params.put("email", email);
			// The conference id is read from com.renveLia.Utils.confId_customApp.
			params.put("conferenceId", com.renveLia.Utils.confId_customApp);

			RESTServiceCall.callPostMethod(RetrieveLoginCredentials.this,
					"Login/ResetCredentials", params,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errorMessage, JSONObject resultObject) {

							// Only a non-blank error message counts as a failure; a blank one with
							// a result present is handled as a response.
							if (errorMessage != null && errorMessage.trim().length() > 0) {
								Utils.showProgessBar(RetrieveLoginCredentials.this, false);

								Utils.showAlertDialog(RetrieveLoginCredentials.this, errorMessage);
							} else if (resultObject != null) {
								Utils.showProgessBar(RetrieveLoginCredentials.this, false);

								JSONObject resultData = resultObject.optJSONObject("ResultData");
								try {
									// DisplayMessage is required and getString throws if it is
									// absent, which is caught and printed after the progress bar
									// is already hidden. A returnValue of 1 selects the success
									// icon; any other value passes 0.
									MyAlertUtils.showInfoAlert(RetrieveLoginCredentials.this, resultData.getString("DisplayMessage"), resultData.optInt("returnValue") == 1 ? R.drawable.success_alert : 0, new MyAlertListener() {

										@Override
										public void posBtnClicked() {
											finish();
										}

										@Override
										public void negBtnClicked() {

										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		} catch (Exception e) {
			// Failures while building or sending the request are only printed.
			e.printStackTrace();
		}
	}
}
