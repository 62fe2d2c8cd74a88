/*
 * Shows a business card form in one of three modes picked by static flags the caller sets first:
 * creating a card prefilled from profile_BO, editing the user's own card from businesscard_BO, or
 * editing a received card with notes and labels. onCreate localizes captions, prefills fields, and
 * wires the checkbox listeners and a create button that validates and then posts JSON through
 * RESTServiceCall. A photo picked in ImageUploadActivity returns through onActivityResult into
 * fields that callManageBusinessCard reads. On a reply reporting success the screen opens
 * BusinesscardActivity and finishes. Because the static flags outlive the screen, the success
 * paths and onBackPressed clear them.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * All mode state lives in the public static fields below. Other screens write them before
 * launching this one, and they persist from one instance to the next.
 */
public class CreateBusinessCardActivity extends BaseActivityForNoMenu {

	/**
	 * For job title, address, secondary email, office, mobile, website, LinkedIn, Facebook and
	 * Twitter, an unchecked toggle makes callManageBusinessCard send "NA" instead of the text. An
	 * unchecked userimgCheck sends Photo "NA", and qrCodeCheck is sent as a boolean.
	 */
	private CheckBox userimgCheck, jobtitleCheckBox, companyNameCheckBox, addressCheckBox,
			secondaryEmailCheckBox, officeCheckBox, mobileCheckBox, websiteCheckBox,
			linkedinCheckBox, facebookCheckBox, twitterCheckBox,qrCodeCheck;
	/**
	 * notesEdit and lablesEdit are read only by callManageNotesOnPersonBusinessCard. cardTitleEdit
	 * is read only by callManageBusinessCard.
	 */
	private EditText cardTitleEdit, fnameEdit, lnameEdit, jobtitleEdit,
			companyNameEdit, addressEdit, primaryEmailEdit,
			secondaryEmailEdit, officeEdit, mobileEdit, websiteEdit,
			linkedinEdit, facebookEdit, twitterEdit, notesEdit,lablesEdit;

	/**
	 * Handed to GetImageBitmapFromURL while the saved card photo downloads in manage-card mode.
	 */
	private ProgressBar progressBar;
	/**
	 * Shows the downloaded or profile photo, the nophoto drawable, or the bitmap decoded in
	 * onActivityResult. Tapping it opens the same picker as uploadphotoBtn.
	 */
	private ImageView userimageView;

	private Button uploadphotoBtn;

	/**
	 * If both flags are true, onCreate prefills as a managed card but the create button still
	 * takes the notes path, because the two places test the flags in opposite order.
	 */
	public static boolean isManageNotes = false;

	/**
	 * Prefill source in create mode. callManageBusinessCard also reads its photo GUID when
	 * creating a card without a new upload.
	 */
	public static Profile_BO profile_BO = null;
	/**
	 * When true, the request carries the managed card's id instead of "0", and the
	 * empty-when-checked checks on optional fields are skipped.
	 */
	public static boolean isManageCard = false;

	/**
	 * The card edited in both manage modes. Notes mode sends its getReceivedCardId, and
	 * manage-card mode sends its getBusinessCardId.
	 */
	public static Businesscard_BO businesscard_BO = null;

	/**
	 * When non-blank, the create button reads create_share_btn unless a manage mode overrides it,
	 * and the id is sent as ToPersonId. onBackPressed does not clear it.
	 */
	public static String toPersonId="";

	/**
	 * Matched in onActivityResult to recognise a return from ImageUploadActivity.
	 */
	final int REQUESTCODE = 222;
	/**
	 * The "imgurl" extra from the upload result. The text after its last dot becomes
	 * FileExtension.
	 */
	String photoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before a content view is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Any exception in the setup below is printed, and every setup step after the failing one
		// is skipped.
		try{

			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.businesscard);
			// Forces the window to fill the screen in both directions.
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// Either manage mode shows the manage title. Only create mode shows the create title.
			if (isManageCard||isManageNotes)
				((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
						.getStrings().optString(
								StringsModel.manage_vcard_title));
			else
				((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
						.getStrings().optString(
								StringsModel.create_vcard_title));

			// The close control goes through onBackPressed, so it also clears the mode flags.
			findViewById(R.id.closeView).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});

			cardTitleEdit = (EditText) findViewById(R.id.cardTitleEdit);

			TextView personal_info = (TextView) findViewById(R.id.sociallinks);
			personal_info.setText(StringsModel.getValue(StringsModel.social_links));
			personal_info.setTypeface(StaticData.typeface_bold);

			TextView basic_info = (TextView) findViewById(R.id.basic_info);
			basic_info.setText(StringsModel.getValue(StringsModel.basic_info));
			basic_info.setTypeface(StaticData.typeface_bold);

			TextView personalinfo = (TextView) findViewById(R.id.personal_info);
			personalinfo.setText(StringsModel.getValue(StringsModel.personal_info));
			personalinfo.setTypeface(StaticData.typeface_bold);

			TextView org_info = (TextView) findViewById(R.id.org_info);
			org_info.setText(StringsModel.getValue(StringsModel.organization_info));
			org_info.setTypeface(StaticData.typeface_bold);

			TextView notestitle = (TextView) findViewById(R.id.notes);
			notestitle.setText(StringsModel.getValue(StringsModel.notes_title));
			notestitle.setTypeface(StaticData.typeface_bold);


			TextView carttitle = (TextView) findViewById(R.id.textname);
			carttitle.setTypeface(StaticData.typeface_bold);
			carttitle.setText(StringsModel.getStrings().optString(
					StringsModel.card_title));


			// Captions read through optString fall back to an empty string when StringsModel lacks
			// the key, so a missing key gives a blank caption rather than an error.
			TextView userImageLable = (TextView) findViewById(R.id.userImageLable);
			userImageLable.setText(StringsModel.getStrings().optString(
					StringsModel.include_profile_photo));

			TextView fnamelable = (TextView) findViewById(R.id.fnamelable);
			fnamelable.setTypeface(StaticData.typeface_bold);
			fnamelable.setText(StringsModel.getStrings().optString(
					StringsModel.first_name));

			TextView lnamelable = (TextView) findViewById(R.id.lnamelable);
			lnamelable.setTypeface(StaticData.typeface_bold);
			lnamelable.setText(StringsModel.getStrings().optString(
					StringsModel.last_name));

			TextView jobtitlelable = (TextView) findViewById(R.id.jobtitlelable);
			jobtitlelable.setTypeface(StaticData.typeface_bold);
			jobtitlelable.setText(StringsModel.getStrings().optString(
					StringsModel.job_title));

			TextView companyNamelable = (TextView) findViewById(R.id.companynamelable);
			companyNamelable.setTypeface(StaticData.typeface_bold);
			companyNamelable.setText(StringsModel.getStrings().optString(
					StringsModel.company_name));

			TextView addressLable = (TextView) findViewById(R.id.addresslable);
			addressLable.setTypeface(StaticData.typeface_bold);
			addressLable.setText(StringsModel.getStrings().optString(
					StringsModel.addr));

			TextView primarymail = (TextView) findViewById(R.id.primaryEmailLable);
			primarymail.setTypeface(StaticData.typeface_bold);
			primarymail.setText(StringsModel.getStrings().optString(
					StringsModel.primary_email));

			TextView secondayMail = (TextView) findViewById(R.id.secondaryEmailLable);
			secondayMail.setTypeface(StaticData.typeface_bold);
			secondayMail.setText(StringsModel.getStrings().optString(
					StringsModel.sec_email));

			TextView officephone = (TextView) findViewById(R.id.officephonelable);
			officephone.setTypeface(StaticData.typeface_bold);
			officephone.setText(StringsModel.getStrings().optString(
					StringsModel.off_phone));

			TextView mobileLable = (TextView) findViewById(R.id.mobilelable);
			mobileLable.setTypeface(StaticData.typeface_bold);
			mobileLable.setText(StringsModel.getStrings().optString(
					StringsModel.mob_phone));

			TextView website = (TextView) findViewById(R.id.websitelable);
			website.setTypeface(StaticData.typeface_bold);
			website.setText(StringsModel.getStrings().optString(
					StringsModel.website));

			TextView linkedincarttitle = (TextView) findViewById(R.id.linkedinlable);
			linkedincarttitle.setTypeface(StaticData.typeface_bold);
			linkedincarttitle.setText(StringsModel.getStrings().optString(
					StringsModel.linkedin));

			TextView facebooklable = (TextView) findViewById(R.id.facebooklable);
			facebooklable.setTypeface(StaticData.typeface_bold);
			facebooklable.setText(StringsModel.getStrings().optString(
					StringsModel.facebook));

			TextView twitterlable = (TextView) findViewById(R.id.twitterlable);
			twitterlable.setTypeface(StaticData.typeface_bold);
			// Only the Twitter caption gets a colon appended here.
			twitterlable.setText(StringsModel.getStrings().optString(
					StringsModel.twitter_url)+":");

			TextView noteslable = (TextView) findViewById(R.id.noteslable);
			noteslable.setTypeface(StaticData.typeface_bold);
			noteslable.setText(StringsModel.getStrings().optString(
					StringsModel.notes));

			TextView labels = (TextView) findViewById(R.id.lables);
			labels.setText(StringsModel.getStrings().optString(
					StringsModel.labels));
			labels.setTypeface(StaticData.typeface_bold);

			// The photo toggle starts checked. The manage-card branch below resets it from whether
			// the card has a photo.
			userimgCheck = (CheckBox) findViewById(R.id.userImageCheckBox);
			userimgCheck.setChecked(true);
			userimageView = (ImageView) findViewById(R.id.userImage);
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			uploadphotoBtn = (Button) findViewById(R.id.upload);

			uploadphotoBtn.setTypeface(StaticData.typeface_bold);
			// Reads update_photo in either manage mode and upload_photo in create mode,
			// upper-cased in the device locale.
			uploadphotoBtn.setText((isManageCard||isManageNotes)?StringsModel.getValue(StringsModel.update_photo).toUpperCase(Locale.getDefault()):StringsModel.getValue(StringsModel.upload_photo).toUpperCase(Locale.getDefault()));

			uploadphotoBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The static comingFrom is set before launching, so ImageUploadActivity sees
					// "businesscard" when it starts. Its result returns to onActivityResult under
					// REQUESTCODE.
					ImageUploadActivity.comingFrom="businesscard";

					startActivityForResult(new Intent(CreateBusinessCardActivity.this,
							ImageUploadActivity.class), REQUESTCODE);

				}
			});
			// Tapping the photo starts the same picker in the same way as the upload button.
			userimageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					ImageUploadActivity.comingFrom="businesscard";

					startActivityForResult(new Intent(CreateBusinessCardActivity.this,
							ImageUploadActivity.class), REQUESTCODE);

				}
			});


			fnameEdit = (EditText) findViewById(R.id.fnameEdit);

			lnameEdit = (EditText) findViewById(R.id.lnameEdit);

			jobtitleCheckBox = (CheckBox) findViewById(R.id.jobtitleCheckBox);
			jobtitleCheckBox.setChecked(true);
			jobtitleEdit = (EditText) findViewById(R.id.jobTitleEdit);

			companyNameCheckBox = (CheckBox) findViewById(R.id.companyNameCheckBox);
			companyNameCheckBox.setChecked(true);
			companyNameEdit = (EditText) findViewById(R.id.companyNameEdit);

			addressCheckBox = (CheckBox) findViewById(R.id.addressCheckBox);
			addressCheckBox.setChecked(true);
			addressEdit = (EditText) findViewById(R.id.addressEdit);
			// The address is multi-line text anchored at the top.
			addressEdit.setGravity(Gravity.TOP);
			addressEdit.setSingleLine(false);

			primaryEmailEdit = (EditText) findViewById(R.id.primaryEmailEdit);

			secondaryEmailCheckBox = (CheckBox) findViewById(R.id.secondaryEmailCheckBox);
			secondaryEmailCheckBox.setChecked(true);
			secondaryEmailEdit = (EditText) findViewById(R.id.secondaryEmailEdit);

			officeCheckBox = (CheckBox) findViewById(R.id.officephoneCheckBox);
			officeCheckBox.setChecked(true);
			officeEdit = (EditText) findViewById(R.id.officephoneEdit);

			mobileCheckBox = (CheckBox) findViewById(R.id.mobileCheckBox);
			mobileCheckBox.setChecked(true);
			mobileEdit = (EditText) findViewById(R.id.mobileEdit);

			websiteCheckBox = (CheckBox) findViewById(R.id.websiteCheckBox);
			websiteCheckBox.setChecked(true);
			websiteEdit = (EditText) findViewById(R.id.websiteEdit);

			linkedinCheckBox = (CheckBox) findViewById(R.id.linkedinCheckBox);
			linkedinCheckBox.setChecked(true);
			linkedinEdit = (EditText) findViewById(R.id.linkedinEdit);

			facebookCheckBox = (CheckBox) findViewById(R.id.facebookCheckBox);
			facebookCheckBox.setChecked(true);
			facebookEdit = (EditText) findViewById(R.id.facebookEdit);

			twitterCheckBox = (CheckBox) findViewById(R.id.twitterCheckBox);
			twitterCheckBox.setChecked(true);
			twitterEdit = (EditText) findViewById(R.id.twitterEdit);

			lablesEdit = (EditText) findViewById(R.id.lablesEdit);
			notesEdit = (EditText) findViewById(R.id.notesEdit);
			qrCodeCheck=(CheckBox)findViewById(R.id.qrCodeCheck);
			qrCodeCheck.setTypeface(StaticData.typeface_bold);
			qrCodeCheck.setText(StringsModel.getStrings().optString(StringsModel.generate_qr_code));
			// QR generation starts on. Both manage branches below reset it from whether the card
			// already has a QR code URL.
			qrCodeCheck.setChecked(true);

			Button create = (Button) findViewById(R.id.create);
			create.setText(StringsModel.getStrings().optString(
					StringsModel.create_btn));
			create.setTypeface(StaticData.typeface_bold);

			Button cancel = (Button) findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(
					StringsModel.cancel_btn));

			// Label precedence: create_btn by default, then create_share_btn when sharing to a
			// person, then update_btn in either manage mode, because those branches set the text
			// after this.
			if(toPersonId!=null&&toPersonId.trim().length()>0){
				create.setText(StringsModel.getStrings().optString(StringsModel.create_share_btn));
			}

			// Manage-card mode. Required fields are filled whenever present. Each optional field
			// either fills its text and checks its toggle, or, when its value is null or "NA",
			// clears the text and unchecks the toggle.
			if (isManageCard) {

				create.setText(StringsModel.getStrings().optString(
						StringsModel.update_btn));
				if (businesscard_BO != null) {

					if (businesscard_BO.getCardTitle() != null) {

						cardTitleEdit.setText(businesscard_BO.getCardTitle());

					}
					// A null or blank value or "NA" means the card has no photo.
					if (businesscard_BO.getPhoto() != null&&businesscard_BO.getPhoto().trim().length() > 0&&!businesscard_BO.getPhoto().trim().equals("NA")) {

						//set the image
						new GetImageBitmapFromURL(
								businesscard_BO.getPhoto(), progressBar,
								new BitmapAsyncDoneListener() {

									@Override
									public void onComplete(Bitmap bitmap) {

										// A failed download yields a null bitmap, which falls back
										// to the nophoto drawable.
										if (bitmap != null) {

											userimageView.setImageBitmap(bitmap);

										} else {
											userimageView
													.setImageResource(R.drawable.nophoto);
										}

									}
								}).execute();

						// The toggle is checked as soon as the download starts. A submit made
						// before the bitmap arrives still sends the saved photo reference, because
						// callManageBusinessCard reads it from businesscard_BO.
						userimgCheck.setChecked(true);
					} else {
						userimgCheck.setChecked(false);
						// With no saved photo the toggle is unchecked, so a submit sends Photo
						// "NA" unless the user checks it again.
						userimageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nophoto));
					}

					// First name, last name, company and primary email have no toggle. A null or
					// "NA" value simply leaves the field untouched.
					if (businesscard_BO.getFirstName() != null&&!businesscard_BO.getFirstName().equals("NA")) {
						fnameEdit.setText(businesscard_BO.getFirstName());
					}
					if (businesscard_BO.getLastName() != null&&!businesscard_BO.getLastName().equals("NA")) {
						lnameEdit.setText(businesscard_BO.getLastName());
					}
					if (businesscard_BO.getJobTitle() != null&&!businesscard_BO.getJobTitle().equals("NA")) {
						jobtitleEdit.setText(businesscard_BO.getJobTitle());

						jobtitleCheckBox.setChecked(true);
					} else {
						jobtitleCheckBox.setChecked(false);
						jobtitleEdit.setText("");
					}
					if (businesscard_BO.getCompanyName() != null&&!businesscard_BO.getCompanyName().equals("NA")) {

						companyNameEdit.setText(businesscard_BO.getCompanyName());
					}

					if (businesscard_BO.getAddress() != null&&!businesscard_BO.getAddress().equals("NA")) {
						String address=businesscard_BO.getAddress();
						addressEdit
								.setText(address);

						addressCheckBox.setChecked(true);
					} else {
						addressCheckBox.setChecked(false);
						addressEdit.setText("");
					}
					if (businesscard_BO.getPrimaryEmail() != null&&!businesscard_BO.getPrimaryEmail().equals("NA")) {
						primaryEmailEdit.setText(businesscard_BO
								.getPrimaryEmail());
					}
					if (businesscard_BO.getSecondaryEmail() != null&&!businesscard_BO.getSecondaryEmail().equals("NA")) {
						secondaryEmailEdit.setText(businesscard_BO
								.getSecondaryEmail());

						secondaryEmailCheckBox.setChecked(true);
					} else {
						secondaryEmailCheckBox.setChecked(false);
						secondaryEmailEdit.setText("");
					}
					if (businesscard_BO.getOfficePhone() != null&&!businesscard_BO.getOfficePhone().equals("NA")) {
						officeEdit.setText(businesscard_BO.getOfficePhone());

						officeCheckBox.setChecked(true);
					} else {
						officeCheckBox.setChecked(false);
						officeEdit.setText("");
					}
					if (businesscard_BO.getMobilePhone() != null&&!businesscard_BO.getMobilePhone().equals("NA")) {

						mobileEdit.setText(businesscard_BO.getMobilePhone());
						mobileCheckBox.setChecked(true);
					} else {
						mobileCheckBox.setChecked(false);
						mobileEdit.setText("");
					}

					if (businesscard_BO.getWebsite() != null&&!businesscard_BO.getWebsite().equals("NA")) {

						websiteEdit.setText(businesscard_BO.getWebsite());

						websiteCheckBox.setChecked(true);
					} else {
						websiteCheckBox.setChecked(false);
						websiteEdit.setText("");
					}
					if (businesscard_BO.getLinkedIn() != null&&!businesscard_BO.getLinkedIn().equals("NA")) {
						linkedinEdit.setText(businesscard_BO.getLinkedIn());
						linkedinCheckBox.setChecked(true);
					} else {
						linkedinCheckBox.setChecked(false);
						linkedinEdit.setText("");
					}
					if (businesscard_BO.getFacebook() != null&&!businesscard_BO.getFacebook().equals("NA")) {
						facebookEdit.setText(businesscard_BO.getFacebook());
						facebookCheckBox.setChecked(true);
					} else {
						facebookCheckBox.setChecked(false);
						facebookEdit.setText("");
					}
					if (businesscard_BO.getTwitter() != null&&!businesscard_BO.getTwitter().equals("NA")) {
						twitterEdit.setText(businesscard_BO.getTwitter());
						twitterCheckBox.setChecked(true);
					} else {
						twitterCheckBox.setChecked(false);
						twitterEdit.setText("");
					}

					// The QR toggle mirrors whether the card already has a non-blank QR code URL.
					if(businesscard_BO.getQrCodeUrl()!=null&&businesscard_BO.getQrCodeUrl().trim().length()>0){
						qrCodeCheck.setChecked(true);
					}else{
						qrCodeCheck.setChecked(false);
					}

				}

			}else if (isManageNotes){

				// Notes mode hides every toggle, the card title and the photo controls. Its submit
				// path ignores the toggles and sends every field as typed.
				userimgCheck.setVisibility(View.GONE);
				jobtitleCheckBox.setVisibility(View.GONE);
				companyNameCheckBox.setVisibility(View.GONE);
				addressCheckBox.setVisibility(View.GONE);
				secondaryEmailCheckBox.setVisibility(View.GONE);
				officeCheckBox.setVisibility(View.GONE);
				mobileCheckBox.setVisibility(View.GONE);
				websiteCheckBox.setVisibility(View.GONE);
				linkedinCheckBox.setVisibility(View.GONE);
				facebookCheckBox.setVisibility(View.GONE);
				twitterCheckBox.setVisibility(View.GONE);
				cardTitleEdit.setVisibility(View.GONE);
				userImageLable.setVisibility(View.GONE);
				carttitle.setVisibility(View.GONE);
				userimageView.setVisibility(View.GONE);
				uploadphotoBtn.setVisibility(View.GONE);

				// The notes and labels section is shown only in this mode.
				findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.notes).setVisibility(View.VISIBLE);

				// Each edit receives the labels edit's own LayoutParams object rather than a copy.
				// All these fields therefore share one instance and take the same size and
				// margins.
				LinearLayout.LayoutParams editParams=(LinearLayout.LayoutParams)lablesEdit.getLayoutParams();
				fnameEdit.setLayoutParams(editParams);
				lnameEdit.setLayoutParams(editParams);
				jobtitleEdit.setLayoutParams(editParams);
				companyNameEdit.setLayoutParams(editParams);
				primaryEmailEdit.setLayoutParams(editParams);
				secondaryEmailEdit.setLayoutParams(editParams);
				officeEdit.setLayoutParams(editParams);
				mobileEdit.setLayoutParams(editParams);
				websiteEdit.setLayoutParams(editParams);
				linkedinEdit.setLayoutParams(editParams);
				facebookEdit.setLayoutParams(editParams);
				twitterEdit.setLayoutParams(editParams);

				// The address keeps its own LayoutParams, and so its own size, but takes the
				// labels edit's margins.
				LinearLayout.LayoutParams addressParams=(LinearLayout.LayoutParams)addressEdit.getLayoutParams();
				addressParams.setMargins(editParams.leftMargin,editParams.topMargin,editParams.rightMargin,editParams.bottomMargin);
				addressEdit.setLayoutParams(addressParams);

				// The field captions share the labels caption's LayoutParams instance in the same
				// way.
				LinearLayout.LayoutParams fnameParams=(LinearLayout.LayoutParams)labels.getLayoutParams();
				fnamelable.setLayoutParams(fnameParams);
				lnamelable.setLayoutParams(fnameParams);
				jobtitlelable.setLayoutParams(fnameParams);
				companyNamelable.setLayoutParams(fnameParams);
				addressLable.setLayoutParams(fnameParams);
				primarymail.setLayoutParams(fnameParams);
				secondayMail.setLayoutParams(fnameParams);
				officephone.setLayoutParams(fnameParams);
				mobileLable.setLayoutParams(fnameParams);
				website.setLayoutParams(fnameParams);
				linkedincarttitle.setLayoutParams(fnameParams);
				facebooklable.setLayoutParams(fnameParams);
				twitterlable.setLayoutParams(fnameParams);

				create.setText(StringsModel.getStrings().optString(StringsModel.update_btn));
				// Unlike the manage-card branch, fields are filled here without touching the
				// toggles. Labels and notes are filled whenever non-null, even when the value is
				// "NA".
				if (businesscard_BO != null) {

					if (businesscard_BO.getFirstName() != null&&!businesscard_BO.getFirstName().equals("NA")) {
						fnameEdit.setText(businesscard_BO.getFirstName());
					}
					if (businesscard_BO.getLastName() != null&&!businesscard_BO.getLastName().equals("NA")) {
						lnameEdit.setText(businesscard_BO.getLastName());
					}
					if (businesscard_BO.getJobTitle() != null&&!businesscard_BO.getJobTitle().equals("NA")) {
						jobtitleEdit.setText(businesscard_BO.getJobTitle());
					}
					if (businesscard_BO.getCompanyName() != null&&!businesscard_BO.getCompanyName().equals("NA")) {

						companyNameEdit.setText(businesscard_BO.getCompanyName());
					}

					if (businesscard_BO.getAddress() != null&&!businesscard_BO.getAddress().equals("NA")) {
						String address=businesscard_BO.getAddress();
						addressEdit
								.setText(address);

					}
					if (businesscard_BO.getPrimaryEmail() != null&&!businesscard_BO.getPrimaryEmail().equals("NA")) {
						primaryEmailEdit.setText(businesscard_BO
								.getPrimaryEmail());
					}
					if (businesscard_BO.getSecondaryEmail() != null&&!businesscard_BO.getSecondaryEmail().equals("NA")) {
						secondaryEmailEdit.setText(businesscard_BO
								.getSecondaryEmail());
					}
					if (businesscard_BO.getOfficePhone() != null&&!businesscard_BO.getOfficePhone().equals("NA")) {
						officeEdit.setText(businesscard_BO.getOfficePhone());

					}
					if (businesscard_BO.getMobilePhone() != null&&!businesscard_BO.getMobilePhone().equals("NA")) {

						mobileEdit.setText(businesscard_BO.getMobilePhone());
					}

					if (businesscard_BO.getWebsite() != null&&!businesscard_BO.getWebsite().equals("NA")) {

						websiteEdit.setText(businesscard_BO.getWebsite());

					}
					if (businesscard_BO.getLinkedIn() != null&&!businesscard_BO.getLinkedIn().equals("NA")) {
						linkedinEdit.setText(businesscard_BO.getLinkedIn());
					}
					if (businesscard_BO.getFacebook() != null&&!businesscard_BO.getFacebook().equals("NA")) {
						facebookEdit.setText(businesscard_BO.getFacebook());
					}
					if (businesscard_BO.getTwitter() != null&&!businesscard_BO.getTwitter().equals("NA")) {
						twitterEdit.setText(businesscard_BO.getTwitter());
					}
					if (businesscard_BO.getLables()!= null) {
						lablesEdit.setText(businesscard_BO.getLables());
					}
					if (businesscard_BO.getNotes()!= null) {
						notesEdit.setText(businesscard_BO.getNotes());
					}

					if(businesscard_BO.getQrCodeUrl()!=null&&businesscard_BO.getQrCodeUrl().trim().length()>0){
						qrCodeCheck.setChecked(true);
					}else{
						qrCodeCheck.setChecked(false);
					}

				}

			} else {

				// Create mode. Fields are filled from the user's profile with null checks only;
				// "NA" is not filtered here.
				if (profile_BO != null) {

					// A non-blank photo GUID is loaded by Picasso, which shows nophoto while
					// loading and on failure.
					if (profile_BO.getPhotoGuid().trim().length() > 0) {
						//set the image
						Picasso.with(this)
								.load(profile_BO.getPhotoGuid().trim())
								.error(R.drawable.nophoto)
								.placeholder(R.drawable.nophoto)
								.into(userimageView);

					} else {
						userimageView.setImageResource(R.drawable.nophoto);
					}

					if (profile_BO.getFirstname() != null) {
						fnameEdit.setText(profile_BO.getFirstname());
					}
					if (profile_BO.getLastname() != null) {
						lnameEdit.setText(profile_BO.getLastname());
					}
					if (profile_BO.getJobTitle() != null) {
						jobtitleEdit.setText(profile_BO.getJobTitle());
					}
					if (profile_BO.getCompanyName() != null) {

						companyNameEdit.setText(profile_BO.getCompanyName());
					}

					if (profile_BO.getAddress() != null) {
						String address=profile_BO.getAddress();
						addressEdit
								.setText(address);

					}
					if (profile_BO.getEmail() != null) {
						String email=profile_BO.getEmail();

						if(email.contains(",")){
							primaryEmailEdit.setText(email.split(",", -1)[0]);
							secondaryEmailEdit.setText(email.split(",", -1)[1]);
						}else{
							primaryEmailEdit.setText(profile_BO.getEmail());
							secondaryEmailEdit.setText("");
						}

					}
					if (profile_BO.getPhone() != null) {
						officeEdit.setText(profile_BO.getPhone());

					}
					if (profile_BO.getCellPhone() != null) {

						mobileEdit.setText(profile_BO.getCellPhone());
					}
					if (profile_BO.getWebsite() != null) {

						websiteEdit.setText(profile_BO.getWebsite());

					}
					if (profile_BO.getLinkedIn() != null) {
						linkedinEdit.setText(profile_BO.getLinkedIn());
					}
					if (profile_BO.getFacebook() != null) {
						facebookEdit.setText(profile_BO.getFacebook());
					}
					if (profile_BO.getTwitter() != null) {
						twitterEdit.setText(profile_BO.getTwitter());
					}

				}
			}

			// These listeners are attached after the prefill, so the setChecked calls above
			// neither fire them nor change count or the edits' enabled state. The photo listener
			// adjusts count only.
			userimgCheck
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked)
								count++;
							else
								count--;

						}
					});

			// Unchecking disables the paired edit, and checking re-enables it. The same pattern
			// repeats for each optional field below. The company toggle has no listener.
			jobtitleCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;

								jobtitleEdit.setEnabled(true);
								jobtitleEdit.setClickable(true);

							} else {
								count--;
								jobtitleEdit.setEnabled(false);
								jobtitleEdit.setClickable(false);
							}

						}
					});

			addressCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;
								addressEdit.setEnabled(true);
								addressEdit.setClickable(true);
							} else {
								count--;
								addressEdit.setEnabled(false);
								addressEdit.setClickable(false);
							}

						}
					});

			secondaryEmailCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;
								secondaryEmailEdit.setEnabled(true);
								secondaryEmailEdit.setClickable(true);
							} else {
								count--;
								secondaryEmailEdit.setEnabled(false);
								secondaryEmailEdit.setClickable(false);
							}

						}
					});

			officeCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;
								officeEdit.setEnabled(true);
								officeEdit.setClickable(true);
							} else {
								count--;
								officeEdit.setEnabled(false);
								officeEdit.setClickable(false);
							}

						}
					});

			mobileCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;
								mobileEdit.setEnabled(true);
								mobileEdit.setClickable(true);
							} else {
								count--;
								mobileEdit.setEnabled(false);
								mobileEdit.setClickable(false);
							}

						}
					});

			websiteCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;
								websiteEdit.setEnabled(true);
								websiteEdit.setClickable(true);
							} else {
								count--;
								websiteEdit.setEnabled(false);
								websiteEdit.setClickable(false);
							}

						}
					});

			linkedinCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;
								linkedinEdit.setEnabled(true);
								linkedinEdit.setClickable(true);
							} else {
								count--;
								linkedinEdit.setEnabled(false);
								linkedinEdit.setClickable(false);
							}

						}
					});

			facebookCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;
								facebookEdit.setEnabled(true);
								facebookEdit.setClickable(true);
							} else {
								count--;
								facebookEdit.setEnabled(false);
								facebookEdit.setClickable(false);
							}

						}
					});

			twitterCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {
							if (isChecked) {
								count++;
								twitterEdit.setEnabled(true);
								twitterEdit.setClickable(true);
							} else {
								count--;
								twitterEdit.setEnabled(false);
								twitterEdit.setClickable(false);
							}

						}
					});

			// Checks run in order and stop at the first failure, which shows a toast. A request
			// goes out only when every check passes and the network is up.
			create.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					// Notes mode requires first name, last name, primary email and company. The
					// other fields are checked only for format, and only when non-empty; no toggle
					// is consulted.
					if(isManageNotes){

						if(fnameEdit.getText().toString().trim().length()!=0&&lnameEdit.getText().toString().trim().length()!=0&&primaryEmailEdit.getText().toString().trim().length()!=0&&companyNameEdit.getText().toString().trim().length()!=0) {

							// The length test always holds here because the outer check already
							// required a primary email, so only the format decides this branch.
							if (primaryEmailEdit.getText().toString().trim().length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(primaryEmailEdit
									.getText().toString().trim()).matches()) {

								Utils.showToast(CreateBusinessCardActivity.this,
										StringsModel.getStrings()
												.optString(StringsModel.alert_valid_pri_email));

							} else if (secondaryEmailEdit.getText().toString().trim().length() != 0 && !Patterns.EMAIL_ADDRESS
									.matcher(secondaryEmailEdit.getText().toString().trim())
									.matches()) {

								Utils.showToast(
										CreateBusinessCardActivity.this,
										StringsModel.getStrings().optString(
												StringsModel.alert_valid_secondary_email));

							} else if (websiteEdit.getText().toString().trim().length() != 0 && !Patterns.WEB_URL
									.matcher(websiteEdit.getText().toString().trim())
									.matches()) {

								Utils.showToast(
										CreateBusinessCardActivity.this,
										StringsModel.getStrings().optString(
												StringsModel.alert_valid_website));

							} else if (linkedinEdit.getText().toString().trim().length() != 0 && !Patterns.WEB_URL
									.matcher(linkedinEdit.getText().toString().trim())
									.matches()) {

								Utils.showToast(
										CreateBusinessCardActivity.this,
										StringsModel.getStrings().optString(
												StringsModel.alert_valid_linkedin));

							} else if (facebookEdit.getText().toString().trim().length() != 0 && !Patterns.WEB_URL
									.matcher(facebookEdit.getText().toString().trim())
									.matches()) {

								Utils.showToast(
										CreateBusinessCardActivity.this,
										StringsModel.getStrings().optString(
												StringsModel.alert_valid_facebook));

							} else if (twitterEdit.getText().toString().trim().length() != 0 && !Patterns.WEB_URL
									.matcher(twitterEdit.getText().toString().trim())
									.matches()) {

								Utils.showToast(
										CreateBusinessCardActivity.this,
										StringsModel.getStrings().optString(
												StringsModel.alert_valid_twitter));

							} else {
								// With no network an alert is shown and nothing is sent.
								if (NetworkCheck.CheckNetwork(getApplicationContext())) {

									callManageNotesOnPersonBusinessCard();

								}
								else{

									Utils.showNetworkOfFAlert(CreateBusinessCardActivity.this);

								}
							}
						}else {

							Utils.showToast(
									CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(
											StringsModel.alert_fill_all_mondatory_fileds));
						}
					}else {

						// In both card modes, card title, first name, last name, primary email and
						// company are always required. The empty-when-checked checks on optional
						// fields run only when creating, while the format checks run in both card
						// modes.
						if (cardTitleEdit.getText().toString().trim().length() == 0) {

							Utils.showToast(
									CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_card_title));


						} else if (!isManageCard && userimgCheck.isChecked() && (isWentToUploadImage ? imageBytes == null : profile_BO.getPhotoGuid().trim().length() == 0)) {

							// Reached when creating with the photo toggle on but no photo. After a
							// visit to the upload screen it requires bytes returned from there;
							// otherwise it requires a non-blank profile photo GUID.
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getStrings()
											.optString(StringsModel.alert_upload_photo));
						} else if (fnameEdit.getText().toString().trim().length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getValue(StringsModel.alert_enter_first_name));

						} else if (lnameEdit.getText().toString().trim().length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getValue(StringsModel.alert_enter_last_name));

						} else if (!isManageCard && jobtitleCheckBox.isChecked()
								&& jobtitleEdit.getText().toString().trim()
								.length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getStrings()
											.optString(StringsModel.alert_enter_jobtitle));

						} else if (primaryEmailEdit.getText().toString().trim().length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getStrings()
											.optString(StringsModel.alert_enter_pri_email));

						} else if (!Patterns.EMAIL_ADDRESS.matcher(primaryEmailEdit
								.getText().toString().trim()).matches()) {

							// Format is checked after emptiness, so an empty field gets the
							// "enter" message rather than the "valid" one.
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings()
											.optString(StringsModel.alert_valid_pri_email));

						} else if ((!isManageCard) && secondaryEmailCheckBox.isChecked()
								&& secondaryEmailEdit.getText().toString().trim()
								.length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getStrings()
											.optString(StringsModel.alert_enter_sec_email));

						} else if (secondaryEmailCheckBox.isChecked()
								&& secondaryEmailEdit.getText().toString().trim()
								.length() != 0
								&& !Patterns.EMAIL_ADDRESS
								.matcher(
										secondaryEmailEdit.getText()
												.toString().trim())
								.matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getStrings()
											.optString(StringsModel.alert_valid_secondary_email));

						} else if ((!isManageCard) && mobileCheckBox.isChecked()
								&& mobileEdit.getText().toString().trim()
								.length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_phone));

						} else if ((!isManageCard) && addressCheckBox.isChecked() && addressEdit.getText().toString().trim().length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_address));

						} else if (companyNameEdit.getText().toString().trim()
								.length() == 0) {

							// Company is required in both card modes, and no toggle is tested.
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_org_name));

						} else if ((!isManageCard) && officeCheckBox.isChecked()
								&& officeEdit.getText().toString().trim()
								.length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_off_phone));

						} else if ((!isManageCard) && websiteCheckBox.isChecked()
								&& websiteEdit.getText().toString().trim()
								.length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_website));

						} else if (websiteCheckBox.isChecked()
								&& websiteEdit.getText().toString().trim()
								.length() != 0
								&& !Patterns.WEB_URL.matcher(
								websiteEdit.getText().toString().trim())
								.matches()) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(
											StringsModel.alert_valid_website));

						} else if ((!isManageCard) && linkedinCheckBox.isChecked()
								&& linkedinEdit.getText().toString().trim()
								.length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_linkedin));

						} else if (linkedinCheckBox.isChecked()
								&& linkedinEdit.getText().toString().trim()
								.length() != 0
								&& !Patterns.WEB_URL.matcher(
								linkedinEdit.getText().toString().trim())
								.matches()) {

							Utils.showToast(
									CreateBusinessCardActivity.this,
									StringsModel.getStrings()
											.optString(StringsModel.alert_valid_linkedin));

						} else if ((!isManageCard) && facebookCheckBox.isChecked()
								&& facebookEdit.getText().toString().trim()
								.length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getValue(StringsModel.alert_enter_facebook));

						} else if (facebookCheckBox.isChecked()
								&& facebookEdit.getText().toString().trim()
								.length() != 0
								&& !Patterns.WEB_URL.matcher(
								facebookEdit.getText().toString().trim())
								.matches()) {

							Utils.showToast(
									CreateBusinessCardActivity.this,
									StringsModel.getStrings()
											.optString(StringsModel.alert_valid_facebook));

						} else if ((!isManageCard) && twitterCheckBox.isChecked()
								&& twitterEdit.getText().toString().trim()
								.length() == 0) {

							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel
											.getValue(StringsModel.alert_enter_twitter));

						} else if (twitterCheckBox.isChecked()
								&& twitterEdit.getText().toString().trim()
								.length() != 0
								&& !Patterns.WEB_URL.matcher(
								twitterEdit.getText().toString().trim())
								.matches()) {

							Utils.showToast(
									CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_twitter));

						} else {
							// The same network gate applies as in notes mode.
							if (NetworkCheck.CheckNetwork(getApplicationContext())) {

								callManageBusinessCard();

							}
							else{

								Utils.showNetworkOfFAlert(CreateBusinessCardActivity.this);

							}
						}
					}

				}
			});

			// Cancel behaves like back and clears the mode flags.
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onBackPressed();
				}
			});

			// Fonts are overridden across the whole content view, after every view above has been
			// configured.
			new CustomFont().overrideFonts(findViewById(android.R.id.content));



		}catch(Exception e){

			e.printStackTrace();
		}
	}

	/**
	 * Null until a photo returns from ImageUploadActivity. It is Base64-encoded into the request
	 * as "Image".
	 */
	private byte[] imageBytes = null;
	/**
	 * Set once a photo comes back. From then on a submit sends the uploaded image instead of the
	 * saved or profile reference, and the create-mode photo check looks at imageBytes instead of
	 * the profile.
	 */
	private boolean isWentToUploadImage=false;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or unrelated results are ignored, so an earlier photo choice stays in place.
		if (requestCode == REQUESTCODE && resultCode ==RESULT_OK) {
			isWentToUploadImage=true;

			imageBytes=DeviceOreoSetting.getCamImagebyteArray(data);

			photoUrl=data.getStringExtra("imgurl");

			// The preview is decoded from the same bytes that a submit will upload.
			userimageView.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes,
					0, imageBytes.length));

		}
	}

	/**
	 * Raised by one each time a toggle with a listener is checked and lowered when one is
	 * unchecked. It starts at zero for each instance.
	 */
	int count=0;
	/**
	 * Builds the create or update request from the form and posts it to
	 * BusinessCard/ManageBusinessCard. The progress bar shown here is hidden in the callback. An
	 * exception while building the request is printed, and nothing is sent.
	 */
	private void callManageBusinessCard() {

		try {

			Utils.showProgessBar(CreateBusinessCardActivity.this, true);

			JSONObject jci = new JSONObject();

			// Creating sends cardId "0". Updating sends the trimmed id of the managed card.
			if(isManageCard)
				jci.put("cardId", businesscard_BO.getBusinessCardId().trim());
			else
				jci.put("cardId", "0");

			jci.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jci.put("personId",
					UservaluesModel.getLoginUserValues().getUserId());

			// Text is trimmed before sending, so surrounding spaces never go into the request.
			jci.put("CardTitle", cardTitleEdit.getText().toString().trim());
			jci.put("FirstName", fnameEdit.getText().toString().trim());
			jci.put("LastName", lnameEdit.getText().toString().trim());



			// Each optional field sends its trimmed text when its toggle is on and the literal
			// "NA" when it is off. onCreate treats that same marker as absent when prefilling.
			if (jobtitleCheckBox.isChecked()) {
				jci.put("JobTitle", jobtitleEdit.getText().toString().trim());
			} else {
				jci.put("JobTitle", "NA");
			}

			jci.put("CompanyName", companyNameEdit.getText().toString()
					.trim());



			if (addressCheckBox.isChecked()) {
				jci.put("Address", addressEdit.getText().toString()
						.trim());
			} else {
				jci.put("Address", "NA");

			}
			jci.put("PrimaryEmail", primaryEmailEdit.getText().toString().trim());

			if (secondaryEmailCheckBox.isChecked()) {
				jci.put("SecondaryEmail", secondaryEmailEdit.getText()
						.toString().trim());
			} else {
				jci.put("SecondaryEmail", "NA");

			}

			if (officeCheckBox.isChecked()) {
				jci.put("OfficePhone", officeEdit.getText().toString().trim());
			} else {
				jci.put("OfficePhone", "NA");

			}

			if (mobileCheckBox.isChecked()) {
				jci.put("MobilePhone", mobileEdit.getText().toString().trim());
			} else {
				jci.put("MobilePhone", "NA");

			}

			if (websiteCheckBox.isChecked()) {
				jci.put("Website", websiteEdit.getText().toString().trim());
			} else {
				jci.put("Website", "NA");

			}

			if (linkedinCheckBox.isChecked()) {
				jci.put("LinkedIn", linkedinEdit.getText().toString().trim());
			} else {
				jci.put("LinkedIn", "NA");

			}

			if (facebookCheckBox.isChecked()) {
				jci.put("Facebook", facebookEdit.getText().toString().trim());
			} else {
				jci.put("Facebook", "NA");

			}

			if (twitterCheckBox.isChecked()) {
				jci.put("Twitter", twitterEdit.getText().toString().trim());
			} else {
				jci.put("Twitter", "NA");

			}

			// Without a new upload, the saved reference is sent: the card photo when managing, the
			// profile GUID when creating. With an upload, the extension and Base64 bytes are sent
			// instead. With the toggle off, Photo is "NA" and both upload fields are empty.
			if (userimgCheck.isChecked()) {

				if (!isWentToUploadImage) {

					if(isManageCard)
						jci.put("Photo", businesscard_BO.getPhoto().trim());
					else
						jci.put("Photo", profile_BO.getPhotoGuid());

				}else {

					// The extension is the text after the last dot, so "img/pic.jpeg" gives
					// "jpeg". With no dot, lastIndexOf returns -1, the substring starts at 0, and
					// the whole string is sent.
					jci.put("FileExtension",photoUrl.length()>0?photoUrl.substring(photoUrl.lastIndexOf(".") + 1):"");
					// NO_WRAP keeps the Base64 text on a single line.
					jci.put("Image", imageBytes!=null?Base64.encodeToString(imageBytes,Base64.NO_WRAP):"");
				}
			}else {

				jci.put("Photo", "NA");
				jci.put("FileExtension", "");
				jci.put("Image", "");
			}

			// Sent as a JSON boolean.
			jci.put("QRCode",qrCodeCheck.isChecked());

			if(toPersonId!=null&&toPersonId.trim().length()>0){
				jci.put("ToPersonId", toPersonId);
			}

			// The listener runs once the post completes. Only there, on success, does the screen
			// leave.
			RESTServiceCall.callPostMethod(this, "BusinessCard/ManageBusinessCard", jci, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject json_data) {

					// A non-null error string is shown as-is in an alert. Only when it is null is
					// json_data inspected. The progress bar is hidden on both paths.
					if (error != null) {

						Utils.showProgessBar(CreateBusinessCardActivity.this, false);

						Utils.showAlertDialog(CreateBusinessCardActivity.this, error);
					} else {

						Utils.showProgessBar(CreateBusinessCardActivity.this, false);

						// A reply without ResultData shows no message. The progress bar has
						// already been hidden above.
						if (json_data != null&&json_data.optJSONObject("ResultData")!=null) {

							// Success is a case-insensitive substring match on ResultMessage, so
							// both "Success" and "Saved successfully" pass.
							if (json_data.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {

								Utils.showToast(CreateBusinessCardActivity.this, json_data.optJSONObject("ResultData").optString("DisplayMessage"));
								if(isManageCard)
									new TrackDetails(CreateBusinessCardActivity.this, "Businesscard Updated");
								else
									new TrackDetails(CreateBusinessCardActivity.this, "Businesscard Created");

								// When online, the notification list is refreshed with a null
								// listener before the screen leaves.
								if (NetworkCheck.CheckNetwork(CreateBusinessCardActivity.this)) {

									LoginMethods.callGetNotificationList(CreateBusinessCardActivity.this, null);
								}

								// Only isManageCard is reset here. The screen then opens the card
								// list and finishes.
								isManageCard = false;
								startActivity(new Intent(CreateBusinessCardActivity.this, BusinesscardActivity.class));
								finish();

							}else {
								Utils.showAlertDialog(CreateBusinessCardActivity.this, json_data.optJSONObject("ResultData").optString("DisplayMessage"));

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
	 * Posts the edited received card to BusinessCard/ManageNotesOnPersonBusinessCard. Every field
	 * is sent as typed, without "NA" substitution, along with notes, labels and the card's
	 * existing photo unchanged.
	 */
	private void callManageNotesOnPersonBusinessCard() {


		try{

			Utils.showProgessBar(this, true);

			JSONObject jsonObject=new JSONObject();
			// Keyed by the received card id, not the business card id used by
			// callManageBusinessCard.
			jsonObject.put("cardId",businesscard_BO.getReceivedCardId());
			jsonObject.put("personId",UservaluesModel.getLoginUserValues().getUserId());
			jsonObject.put("FirstName",fnameEdit.getText().toString().trim());
			jsonObject.put("LastName",lnameEdit.getText().toString().trim());
			jsonObject.put("JobTitle",jobtitleEdit.getText().toString().trim());
			jsonObject.put("CompanyName",companyNameEdit.getText().toString().trim());
			jsonObject.put("Address",addressEdit.getText().toString().trim());
			jsonObject.put("PrimaryEmail",primaryEmailEdit.getText().toString().trim());
			jsonObject.put("SecondaryEmail",secondaryEmailEdit.getText().toString().trim());
			jsonObject.put("OfficePhone",officeEdit.getText().toString().trim());
			jsonObject.put("MobilePhone",mobileEdit.getText().toString().trim());
			jsonObject.put("Website",websiteEdit.getText().toString().trim());
			jsonObject.put("LinkedIn",linkedinEdit.getText().toString().trim());
			jsonObject.put("Facebook",facebookEdit.getText().toString().trim());
			jsonObject.put("Twitter",twitterEdit.getText().toString().trim());
			jsonObject.put("Notes",notesEdit.getText().toString().trim());
			jsonObject.put("Lables",lablesEdit.getText().toString().trim());
			jsonObject.put("Photo",businesscard_BO.getPhoto());
			// The QR flag goes out under "QrCode", while callManageBusinessCard uses "QRCode".
			jsonObject.put("QrCode",qrCodeCheck.isChecked());


			RESTServiceCall.callPostMethod(this, "BusinessCard/ManageNotesOnPersonBusinessCard", jsonObject, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject json_data) {

					if (error != null) {

						Utils.showProgessBar(CreateBusinessCardActivity.this, false);

						Utils.showAlertDialog(CreateBusinessCardActivity.this, error);
					} else {

						Utils.showProgessBar(CreateBusinessCardActivity.this, false);


						if(json_data!=null){

							JSONObject resultObj=json_data.optJSONObject("ResultData");

							if(resultObj!=null){

								// Tracking is recorded whenever ResultData is present, before the
								// result is tested for success.
								new TrackDetails(CreateBusinessCardActivity.this,"Received Businesscard updated");

								if(resultObj.optString("ResultMessage").toLowerCase().contains("success")){

									Utils.showToast(CreateBusinessCardActivity.this,resultObj.optString("DisplayMessage"));

									// On success the notes flag is cleared and selTab is set to 0
									// before the card list opens.
									isManageNotes=false;
									BusinesscardActivity.selTab=0;
									startActivity(new Intent(CreateBusinessCardActivity.this, BusinesscardActivity.class));
									finish();

								}else{

									Utils.showAlertDialog(CreateBusinessCardActivity.this, resultObj.optString("DisplayMessage"));
								}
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
	 * Clears both mode flags, so the next launch starts in create mode unless the caller sets them
	 * again. It then hides the keyboard if needed and finishes without calling super.
	 */
	@Override
	public void onBackPressed() {

		isManageCard = false;
		isManageNotes=false;

		InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// isAcceptingText is true while an input field holds the keyboard connection, so the
		// keyboard is hidden only then.
		if (inputManager.isAcceptingText()) {
			inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
		}

		finish();

	}

}
