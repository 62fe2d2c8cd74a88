/*
 * Shows a form for creating a group, loads the privacy choices from the server, and posts the
 * finished group back to it. onCreate sets every label from StringsModel, fetches the privacy list
 * through callGetAllPrivacy, which adds one radio button per setting to the privacy group, and
 * wires the buttons. The upload button opens ImageUploadActivity, and onActivityResult keeps the
 * returned image bytes in a field and previews them. The create button checks that name and
 * description are filled; callAddEditGroup then sends those fields, the checked privacy button's
 * id and the stored image, and opens GroupsMain on success.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateNewGroupActivity extends BaseActivityForNoMenu {
	private EditText groupname, description;
	private Button uploadPhoto;
	private ImageView logo;
	/**
	 * Sent as GroupId in every request; nothing in this class changes it from 0.
	 */
	private int groupId = 0;
	/**
	 * Holds the last image returned by ImageUploadActivity; it stays null until one arrives, and
	 * callAddEditGroup reads it at submit time.
	 */
	byte[] imageBytes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and the remaining setup steps are skipped, so
		// views wired after the failing line get no listeners.
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.creategroup);
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);

			groupname = (EditText) findViewById(R.id.groupname);
			description = (EditText) findViewById(R.id.description);
			uploadPhoto = (Button) findViewById(R.id.uploadphoto);
			uploadPhoto.setText(StringsModel.getStrings().optString(StringsModel.upload_logo));
			uploadPhoto.setTypeface(StaticData.typeface_bold);

			final Button btnCreate = (Button) findViewById(R.id.create);
			btnCreate.setTypeface(StaticData.typeface_bold);
			btnCreate.setText(StringsModel.getStrings().optString(StringsModel.create_btn));
			final Button btnCancel = (Button) findViewById(R.id.cancel);
			btnCancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			final TextView txtTitle = (TextView) findViewById(R.id.jujamatitle);
			txtTitle.setText(StringsModel.getStrings().optString(StringsModel.create_group_title));
			TextView txtGrpName = (TextView) findViewById(R.id.grouptxtview);
			txtGrpName.setText(StringsModel.getStrings().optString(StringsModel.group_name_mandatory));
			TextView txtGrpDcp = (TextView) findViewById(R.id.descriptiontxtview);
			txtGrpDcp.setText(StringsModel.getStrings().optString(StringsModel.desc_star));
			TextView txtGrpLogo = (TextView) findViewById(R.id.logotxtview);
			txtGrpLogo.setText(StringsModel.getStrings().optString(StringsModel.logo));
			TextView txtGrpsaccess = (TextView) findViewById(R.id.access);
			txtGrpsaccess.setText(StringsModel.getStrings().optString(StringsModel.access));
			TextView txtGrpPrivacy = (TextView) findViewById(R.id.privacytxtview);
			txtGrpPrivacy.setText(StringsModel.getStrings().optString(StringsModel.privacy));
			logo = (ImageView) findViewById(R.id.photourl);
			final RadioGroup privacyRadioGroup = (RadioGroup) findViewById(R.id.privacygroup);
			final RadioButton rdAutoJoin = (RadioButton) findViewById(R.id.autojoin);
			
			// The label is wrapped in <b> and followed by its note text, and the combined HTML
			// string is passed to Utils.convertHTMLTEXT.
			String strAutoJoin = "<b>"+StringsModel.getStrings().optString(StringsModel.autojoin)+" </b>"+StringsModel.getStrings().optString(StringsModel.note_group_autojoin);
			rdAutoJoin.setText(Utils.convertHTMLTEXT(strAutoJoin));
			
			RadioButton rdRequestToJoin = (RadioButton) findViewById(R.id.requestjoin);
			String reqToJoin = "<b>"+StringsModel.getStrings().optString(StringsModel.requesttojoin)+" </b>"+StringsModel.getStrings().optString(StringsModel.note_group_requesttojoin);
			rdRequestToJoin.setText(Utils.convertHTMLTEXT(reqToJoin));

			// When offline, no privacy buttons are built, so the privacy group stays empty for the
			// rest of this screen.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				// call group privacy service
				callGetAllPrivacy(privacyRadioGroup, rdAutoJoin.getTextSize());
			} else {
				Utils.showNetworkOfFAlert(CreateNewGroupActivity.this);
			}

			// image upload button click
			uploadPhoto.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The static comingFrom is set before launch so the upload screen sees it;
					// request code 1 is what onActivityResult matches.
					ImageUploadActivity.comingFrom = "Group";
					Intent i = new Intent(CreateNewGroupActivity.this, ImageUploadActivity.class);
					startActivityForResult(i, 1);

				}
			});

			//close click
			findViewById(R.id.closeView).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							onBackPressed();
						}
					});
			//cancel click
			btnCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					onBackPressed();
				}
			});
			
			// create button click
			btnCreate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Both fields must be non-blank after trimming; for example a name of three
					// spaces trims to length 0 and shows the mandatory-fields toast.
					if (groupname.getEditableText().toString().trim().length() > 0
							&& description.getEditableText().toString().trim()
									.length() > 0) {
						// hide keyboard
						InputMethodManager imm = (InputMethodManager) CreateNewGroupActivity.this
								.getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								description.getWindowToken(), 0);

						// Boolean.valueOf is true only for "true" in any case, so "True" gives
						// Pending, while "1", "yes" or an empty string keep Approved.
						String status = "Approved";
						if (Boolean.valueOf(
								UservaluesModel.getLoginUserValues()
										.getIsModeratedGroup().trim())
								.booleanValue()) {
							status = "Pending";
						}
						String strGroupName = groupname.getEditableText()
								.toString().trim();
						String strDescription = description.getEditableText()
								.toString().trim();
						boolean autoJoin = rdAutoJoin.isChecked();
						// Each privacy button's view id was set to its server privacy id, so this
						// value is sent directly as GroupPrivacyId.
						int privacyId = privacyRadioGroup
								.getCheckedRadioButtonId();
						// call add edit group service
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callAddEditGroup(strGroupName, strDescription,
									autoJoin, privacyId, status);
						} else {
							Utils.showNetworkOfFAlert(CreateNewGroupActivity.this);
						}
					} else {
						Utils.showToast(
								CreateNewGroupActivity.this,
								StringsModel
										.getStrings()
										.optString(StringsModel.alert_fill_all_mondatory_fileds));
					}
				}
			});

			rdAutoJoin.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) CreateNewGroupActivity.this
							.getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

				}
			});

			findViewById(R.id.requestjoin).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							InputMethodManager imm = (InputMethodManager) CreateNewGroupActivity.this
									.getSystemService(Activity.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									description.getWindowToken(), 0);

						}
					});
			
			// This runs after the bold typefaces are set above; CustomFont keeps a view on
			// typeface_bold when it already holds that typeface.
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 with RESULT_OK is handled, so a cancelled pick leaves the earlier
		// image and preview unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
           
			// Whatever is returned here, including null, replaces any previously stored bytes
			// before the length check.
			imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
			if (imageBytes != null && imageBytes.length > 0) {
				// The decoded bitmap is only a preview; the raw bytes are what gets uploaded.
				Bitmap photo = BitmapFactory.decodeByteArray(imageBytes, 0,
						imageBytes.length);
				logo.setImageBitmap(photo);
				uploadPhoto.setText(StringsModel.getStrings().optString(StringsModel.updated_photo));
			}
		}
	}

	/**
	 * handle on press back
	 */
	@Override
	public void onBackPressed() {
		 // The close and cancel buttons both route here, so the keyboard is hidden on every exit
		 // path before the activity finishes.
		 InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
		this.finish();
		
	}

	/**
	 * Call Group add edit
	 * 
	 * @param name
	 * @param desciption
	 * @param autoJoin
	 * @param select
	 * @param status
	 */
	private void callAddEditGroup(String name, String desciption,
			boolean autoJoin, int select, String status) {
		try {
			// ConferenceId GroupId Logo Image GroupName Description IsAutoJoin
			// GroupPrivacyId Status currentUserId
			Utils.showProgessBar(CreateNewGroupActivity.this, true);
			// The payload always declares PNG as the file extension and an empty logo string,
			// whatever bytes were picked.
			JSONObject object = new JSONObject();
			object.put("ConferenceId",
					UservaluesModel.getLoginUserValues().getFkConferenceId());
			
			object.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
			object.put("GroupId", groupId);
			object.put("fileExtension", "PNG");
			// Bytes are Base64-encoded with NO_WRAP, so the string has no line breaks inside the
			// JSON value.
			if(imageBytes!=null){
			object.put("data", Base64.encodeToString(imageBytes, Base64.NO_WRAP));
			}else {
				// Android's JSONObject.put removes the key when the value is null, so a request
				// without an image carries no data field.
				object.put("data", imageBytes);
			}
			object.put("GroupName", name);
			object.put("Description", desciption);
			object.put("IsAutoJoin", autoJoin);
			object.put("GroupPrivacyId", select);
			object.put("Status", status);
			object.put("logo", "");
			// The progress bar shown above is hidden in both branches of the callback.
			RESTServiceCall.callPostMethod(CreateNewGroupActivity.this,
					"Group/AddEditGroup", object,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject result) {
							// Any non-null error string, even an empty one, is shown as an alert.
							if (error != null) {
								Utils.showProgessBar(CreateNewGroupActivity.this,
										false);
								Utils.showAlertDialog(CreateNewGroupActivity.this, error);
							} else {
								Utils.showProgessBar(CreateNewGroupActivity.this,
										false);
								// If the response or its ResultData is missing, the progress bar
								// is hidden but no message is shown.
								if (result != null && result.optJSONObject("ResultData")!= null) {
									    int resultValue = result.optJSONObject("ResultData").optInt(
												"ResultValue");
										// track the action
										new TrackDetails(CreateNewGroupActivity.this, "Add or Manage Groups");
										// Tracking has already run for every response that has
										// ResultData, whatever its value. A missing ResultValue
										// reads as 0.
										if (resultValue == -1) {
											Utils.showAlertDialog(
													CreateNewGroupActivity.this,
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.alert_grp_name_already_exists));
										} else if (resultValue > 1) {
											Utils.showToast(
													CreateNewGroupActivity.this,
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.alert_grp_created_successfully));
											// The static GroupsMain selectors are set to 0 before
											// it starts. finish() then removes this form, so going
											// back from GroupsMain does not return to it.
											GroupsMain.selBtn = 0;
											GroupsMain.selTab = 0;
											startActivity(new Intent(
													CreateNewGroupActivity.this,
													GroupsMain.class));
											finish();
										} else {
											Utils.showAlertDialog(
													CreateNewGroupActivity.this,
													StringsModel
															.getStrings()
															.optString(
																	StringsModel.alert_grp_created_error));
										}
									
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * callGetAllPrivacy service
	 * 
	 * @param privacyGroup
	 * @param textSize
	 */
	private void callGetAllPrivacy(final RadioGroup privacyGroup, final float textSize) {
		// The request is a GET with no payload; the callback builds the radio buttons directly
		// into privacyGroup.
		RESTServiceCall.callGETMethod(CreateNewGroupActivity.this,
				"Group/GetAllPrivacy", null,
				new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject result) {
						// An empty error string is treated as success and falls through to
						// parsing.
						if (error != null && error.length() > 0) {
							Utils.showAlertDialog(CreateNewGroupActivity.this,
									error);
						} else {
							ArrayList<Integer> grpId = new ArrayList<Integer>();
							ArrayList<String> grpName = new ArrayList<String>();
							try {
								grpId.clear();
								grpName.clear();
								// Settings are read from ResultData.Data.PrivacySettings; entries
								// that are not JSON objects are skipped, so the id and name lists
								// stay the same length.
								if (result != null
										&& result.optJSONObject("ResultData") != null
										&& result.optJSONObject("ResultData")
												.optJSONObject("Data") != null) {
									JSONArray resultArray = result
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("PrivacySettings");
									if(resultArray!=null){
										for (int i = 0; i < resultArray.length(); i++) {
											if (resultArray.optJSONObject(i) != null) {
												grpId.add(resultArray
														.optJSONObject(i).optInt(
																"PKGroupPrivacyId"));
												grpName.add(resultArray.optJSONObject(i)
														.optString("Description"));
											}
										}
									}
								}
							} catch (Exception e) {
								// If parsing stops partway, the entries already read are kept and
								// still become buttons.
								e.printStackTrace();
							}
							// Buttons are built when at least one setting arrives. With no
							// setting, the group stays empty and getCheckedRadioButtonId
							// later gives -1.
							if (grpId.size() > 0) {
								for (int i = 0; i < grpId.size(); i++) {
									RadioButton btn = new RadioButton(CreateNewGroupActivity.this);
									// The server's PKGroupPrivacyId becomes the view id, and a
									// missing id reads as 0 through optInt.
									btn.setId(Integer.parseInt(grpId.get(i).toString().trim()));
									// The three known English descriptions are matched ignoring
									// case and shown as the localized name followed by its help
									// text in parentheses; any other description is shown as
									// trimmed server text.
									if(grpName.get(i).equalsIgnoreCase("Open (Anyone can see the group, who's in it, and what members post.)")){
										btn.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_open)+" ("+StringsModel.getStrings().optString(StringsModel.group_privacy_open_help)+")");
									}else if(grpName.get(i).equalsIgnoreCase("Closed (Anyone can see the group and who's in it. Only members see posts.)")){
										btn.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_closed)+" ("+StringsModel.getStrings().optString(StringsModel.group_privacy_closed_help)+")");
									}else if(grpName.get(i).equalsIgnoreCase("Private (Only members see the group, who's in it, and what members post.)")){
										btn.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_private)+" ("+StringsModel.getStrings().optString(StringsModel.group_privacy_private_help)+")");
									}else {
										btn.setText(grpName.get(i).toString().trim());
									}
									btn.setTextColor(getResources().getColor(R.color.black));
									btn.setTypeface(StaticData.typeface_regular);
									// textSize is in pixels, so a 42 px source size stays 42 px
									// instead of being scaled again as sp.
									btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
									btn.setTextColor(getResources().getColor(R.color.black));
									btn.setGravity(Gravity.TOP);
									btn.setButtonDrawable(R.drawable.radio_button_small);
									LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									radioParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
									btn.setLayoutParams(radioParams);
									// The first setting starts checked; because it is checked
									// before addView, the RadioGroup records it as the checked id
									// when it is added.
									if (i == 0) {
										btn.setChecked(true);
									}
									btn.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View arg0) {
											InputMethodManager imm = (InputMethodManager) CreateNewGroupActivity.this
													.getSystemService(Activity.INPUT_METHOD_SERVICE);
											// The keyboard is hidden only when the input method is
											// accepting text, using the decor view's window token.
											if(imm.isAcceptingText()) {
											    imm.hideSoftInputFromWindow(CreateNewGroupActivity.this.getWindow().getDecorView().getWindowToken(),0);
											}
										}
									});
									privacyGroup.addView(btn);
								}
							} else {
								// This toast also appears when the response had no PrivacySettings
								// or when parsing failed before any entry was read.
								Utils.showToast(CreateNewGroupActivity.this,
										StringsModel.getStrings().optString(StringsModel.no_data_found));
							}
						}
					}
				});

	}

}
