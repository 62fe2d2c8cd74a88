package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.bo.Classification_BO;
import com.alrira.bo.CompanyDataPoint_BO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.dialog.CompanyContactInfoDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PersonAdditionalInfoDialog;
import com.alrira.dialog.PersonLocationDialog;
import com.alrira.dialog.PersonUpdateBioDialog;
import com.alrira.dialog.UpdateClassifacationsDialog;
import com.alrira.dialog.UpdateCompanyDatapoints;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.ClassifictionsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits the user's own company profile (CompanyDetailsDialog.detailsBo, loaded before start) in
 * the profile layout of MyProfile: each section opens the company mode of its edit dialog, whose
 * save reloads the company and restarts this screen.
 */
public class EditCompanyProfile extends BaseActivityForNoMenu {
	private final int REQUEST_CODE_LOGO_UPLOAD = 2223;
	private ImageView logo;
	private CompanyProfile_BO profileBo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.my_profile_latest);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			profileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_org_profile));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			// Person-only parts of the layout.
			for (int id : new int[]{R.id.designation, R.id.company, R.id.address, R.id.pcText, R.id.progressBar2, R.id.linkedin_btn,
					R.id.pull_linkedin_divider, R.id.settings, R.id.secondary_email, R.id.cell_phone})
				findViewById(id).setVisibility(View.GONE);

			setHeader(R.id.basic_info, StringsModel.getValue(StringsModel.contact_info));
			setHeader(R.id.locationText, StringsModel.getValue(StringsModel.location));
			setHeader(R.id.descriptionText, StringsModel.getValue(StringsModel.bio));
			setHeader(R.id.dataptsText, StringsModel.getValue(StringsModel.additional_info));
			setHeader(R.id.additionalText, StringsModel.getValue(StringsModel.social_links));
			String classifTitle = UservaluesModel.getAppSettings().getCompanyClassifTitle();
			setHeader(R.id.lookingforTxt2, classifTitle != null && classifTitle.trim().length() > 0 && !classifTitle.trim().equalsIgnoreCase("NA")
					? classifTitle : StringsModel.getValue(StringsModel.classification));

			TextView name = (TextView) findViewById(R.id.name);
			name.setTypeface(StaticData.typeface_bold);
			name.setText(profileBo.getCompanyName());
			logo = (ImageView) findViewById(R.id.userPhoto);
			findViewById(R.id.progressBar).setVisibility(View.GONE);
			if (profileBo.getCompanyIMage() != null)
				logo.setImageBitmap(profileBo.getCompanyIMage());
			else
				logo.setImageResource(R.drawable.no_company);
			TextView uploadLogo = (TextView) findViewById(R.id.uploadPhotoBtn);
			uploadLogo.setText(StringsModel.getValue(StringsModel.upload_org_logo));
			View.OnClickListener logoClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageUploadActivity.comingFrom = "company_logo";
					Intent intent = new Intent(getApplicationContext(), ImageUploadActivity.class);
					if (profileBo.getLogoGuid().trim().length() > 0)
						intent.putExtra("SHOW_DELETE", true);
					startActivityForResult(intent, REQUEST_CODE_LOGO_UPLOAD);
				}
			};
			uploadLogo.setOnClickListener(logoClick);
			logo.setOnClickListener(logoClick);

			loadCompanyDetails();

			findViewById(R.id.edit_basic_info).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new CompanyContactInfoDialog(EditCompanyProfile.this, profileBo).show();
				}
			});
			findViewById(R.id.edit_location).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new PersonLocationDialog(EditCompanyProfile.this, profileBo).show();
				}
			});
			findViewById(R.id.edit_desc).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new PersonUpdateBioDialog(EditCompanyProfile.this, profileBo).show();
				}
			});
			findViewById(R.id.edit_additional).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new PersonAdditionalInfoDialog(EditCompanyProfile.this, profileBo).show();
				}
			});
			findViewById(R.id.edit_prof_interests).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!NetworkCheck.CheckNetwork(EditCompanyProfile.this)) {
						Utils.showNetworkOfFAlert(EditCompanyProfile.this);
						return;
					}
					CompanyMethods.callGetCompanyClassifications(EditCompanyProfile.this, "", new ClassifictionsAsyncDoneListener() {
						@Override
						public void onComplete(ArrayList<Classification_BO> classifications, ArrayList<ArrayList<Classification_BO>> subClassifications) {
							if (classifications.size() > 0) {
								if (!isFinishing())
									new UpdateClassifacationsDialog(EditCompanyProfile.this, profileBo, classifications).show();
							} else {
								MyAlertUtils.showInfoAlert(EditCompanyProfile.this, StringsModel.getValue(StringsModel.nodatafound), null);
							}
						}
					});
				}
			});
			findViewById(R.id.edit_datapoints).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(EditCompanyProfile.this))
						callGetCompanyDataPoints();
					else
						Utils.showNetworkOfFAlert(EditCompanyProfile.this);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
			finish();
		}
	}

	private void setHeader(int id, String text) {
		TextView header = (TextView) findViewById(id);
		header.setText(text.toUpperCase(Locale.getDefault()));
		header.setTypeface(StaticData.typeface_bold);
	}

	/**
	 * Shows a value, or hides its view when the value is blank.
	 */
	private boolean show(int id, String value) {
		TextView view = (TextView) findViewById(id);
		boolean has = value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("all");
		view.setVisibility(has ? View.VISIBLE : View.GONE);
		if (has)
			view.setText(value.trim());
		return has;
	}

	/**
	 * Fills every section from the profile; an empty section shows its "update your ..." prompt.
	 */
	void loadCompanyDetails() {
		boolean contact = show(R.id.firstname, profileBo.getPhoneNumber()) | show(R.id.jobtitle, profileBo.getFax())
				| show(R.id.primary_email, profileBo.getEmailId()) | show(R.id.phone_number, profileBo.getWebsite());
		if (!contact)
			show(R.id.firstname, StringsModel.getValue(StringsModel.update_ur_contact_info));

		boolean location = show(R.id.addr_line1, profileBo.getAddressLine1()) | show(R.id.addr_line2, profileBo.getAddressLine2())
				| show(R.id.addr_line3, profileBo.getAddressLine3()) | show(R.id.city, profileBo.getCity())
				| show(R.id.country, profileBo.getCountry()) | show(R.id.state, profileBo.getState()) | show(R.id.zip_code, profileBo.getZipcode());
		if (!location)
			show(R.id.addr_line1, StringsModel.getValue(StringsModel.update_ur_location));

		TextView desc = (TextView) findViewById(R.id.myprofile_descripton_edit);
		if (profileBo.getProfile().trim().length() > 0) {
			desc.setText(Utils.convertHTMLDescriptions(profileBo.getProfile()));
			desc.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			desc.setText(StringsModel.getValue(StringsModel.update_ur_profile_description));
		}

		boolean social = show(R.id.additional_info_website, profileBo.getBlog()) | show(R.id.additional_info_twitter, profileBo.getTwitter())
				| show(R.id.additional_info_linkedin, profileBo.getLinkedIn()) | show(R.id.additional_info_facebook, profileBo.getFacebook());
		if (!social)
			show(R.id.additional_info_website, StringsModel.getValue(StringsModel.update_ur_social_links));

		if (UservaluesModel.getAppSettings().isHasClassificationCount()) {
			TextView classifications = (TextView) findViewById(R.id.profileInterests);
			classifications.setText(profileBo.getCompanyClassifications().trim().length() > 0
					? Utils.convertHTMLTEXT(profileBo.getCompanyClassifications()).toString()
					: StringsModel.getValue(StringsModel.update_ur_classifications));
		} else {
			findViewById(R.id.profileinterests_layout).setVisibility(View.GONE);
		}

		if (UservaluesModel.getAppSettings().isHasCompanyDataPointsCount()) {
			WebView datapointsView = (WebView) findViewById(R.id.datapoints_new);
			TextView noDatapointsView = (TextView) findViewById(R.id.no_datapoints_txt);
			boolean has = profileBo.getDataPointsDisplay().trim().length() > 0;
			datapointsView.setVisibility(has ? View.VISIBLE : View.GONE);
			noDatapointsView.setVisibility(has ? View.GONE : View.VISIBLE);
			if (has)
				datapointsView.loadDataWithBaseURL("", "<html><body>" + profileBo.getDataPointsDisplay() + "</body></html>", "text/html", "utf-8", "");
			else
				noDatapointsView.setText(StringsModel.getValue(StringsModel.update_ur_additional_info));
		} else {
			findViewById(R.id.datapointsLayout_outer).setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the company's data points with their values and opens them for editing.
	 */
	void callGetCompanyDataPoints() {
		Utils.showProgessBar(this, true);
		RESTServiceCall.callGETMethod(this, "Company/GetCompanyDataPoints?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
				+ "&companyId=" + profileBo.getPkCompanyId(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject result) {
				Utils.showProgessBar(EditCompanyProfile.this, false);
				ArrayList<CompanyDataPoint_BO> dataPoints = new ArrayList<CompanyDataPoint_BO>();
				if (error != null && error.trim().length() > 0) {
					Utils.showAlertDialog(EditCompanyProfile.this, error);
					return;
				}
				if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
					JSONArray table = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
					if (table != null)
						dataPoints = new Gson().fromJson(table.toString(), new TypeToken<ArrayList<CompanyDataPoint_BO>>() {
						}.getType());
				}
				if (dataPoints.size() > 0)
					new UpdateCompanyDatapoints(EditCompanyProfile.this, profileBo, dataPoints).show();
				else
					MyAlertUtils.showInfoAlert(EditCompanyProfile.this, StringsModel.getValue(StringsModel.nodatafound), null);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CODE_LOGO_UPLOAD || resultCode != RESULT_OK || data == null)
			return;
		final AsyncDoneListener showLogo = new AsyncDoneListener() {
			@Override
			public void onComplete(String result) {
				logo.setImageBitmap(profileBo.getCompanyIMage());
			}
		};
		if (data.getBooleanExtra("delete", false)) {
			MyAlertUtils.showConfirmationAlert(this, StringsModel.getValue(StringsModel.prompt_delete_org_logo), null, null, 0, new MyAlertListener() {
				@Override
				public void posBtnClicked() {
					if (NetworkCheck.CheckNetwork(EditCompanyProfile.this))
						PhotoMethods.callManageCompanyLogo(EditCompanyProfile.this, "", null, "DELETE", showLogo);
					else
						Utils.showNetworkOfFAlert(EditCompanyProfile.this);
				}

				@Override
				public void negBtnClicked() {
				}
			});
		} else {
			byte[] imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
			if (imageBytes != null && imageBytes.length > 0) {
				if (NetworkCheck.CheckNetwork(this))
					PhotoMethods.callManageCompanyLogo(this, ".JPEG", imageBytes, "ADD", showLogo);
				else
					Utils.showNetworkOfFAlert(this);
			}
		}
	}

	@Override
	public void onBackPressed() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(logo.getWindowToken(), 0);
		finish();
	}
}
