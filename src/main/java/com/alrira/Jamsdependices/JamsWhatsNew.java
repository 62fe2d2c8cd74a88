/*
 * Builds and runs the full-screen status-post dialog. Tapping the layout opens it. Typed text can
 * start a link-preview request. An attached image or document is sent with the text as one
 * multipart upload, and the selected Twitter, LinkedIn and Facebook shares follow. State is held
 * in static fields (the activity and the list-refresh listener) and in singletons for the selected
 * image, document, video URL, preview and status type. initJamsWhatsLay must run first and
 * showStatusPostDialog then builds the dialog. The post button calls shareStatusClicked, then
 * PostMessage_V4, then callPostNewStatusUpdate_V5, whose callback finishes the document and image
 * shares and reloads the list.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.FacebookPost;
import com.alrira.HomeScreen;
import com.alrira.Jams;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.TwitterPost;
import com.alrira.bo.ClearPoJoClases;
import com.alrira.bo.PreviewLayoutOnWhatsNewPopUp;
import com.alrira.bo.SelectedDocument;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SelectedPhotoRotate;
import com.alrira.bo.SelectedPreview;
import com.alrira.bo.SelectedVideoUrl;
import com.alrira.bo.WhatsNewStatusType;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class JamsWhatsNew {
	/**
	 * Public keys for the four tag kinds. The *_ID_KEY values start with "&", so they can be
	 * joined directly onto a query string.
	 */
	public static final String FLOORPLANKEY = "Floorplan";
	public static final String COMPANY_KEY = "Company";
	public static final String PERSON_KEY = "Person";
	public static final String SESSION_KEY = "Session";
	public static final String FLOORPLAN_ID_KEY = "&floorplanIds";
	public static final String COMPANY_ID_KEY = "&companyids";
	public static final String PERSON_ID_KEY = "&personIds";
	public static final String SESSION_ID__KEY = "&sessionids";

	private static final boolean ISINTESTING_MODE = true;

	public static String SPECIALONE = "~";
	private static LinearLayout whatsnewLayout;
	private LinearLayout actionsView;
	/**
	 * Static, so every callback in this class uses the activity from the latest initJamsWhatsLay
	 * call for system services, toasts and dialogs.
	 */
	public static Activity Jamsactivity;
	/**
	 * Static listener handed to JamsListDataFormService after a successful post so the list can be
	 * reloaded. It is also passed to the video and document upload helper.
	 */
	public static UpdateJamsListListner updateJamsListListner__;
	private CustomMultiAutopTextView edittext_statusUpdate;
	private ImageView icon, gallery_image, gallery_close, gallery_rotate;
	private FrameLayout gallery_layout;
	private TextView cancel, post;

	public ArrayList<Item> tagItems = new ArrayList<Item>();
	public List<String> data = null;
	String tweet_msg = "";
	String normalData = "";
	String fileName = "";
	/**
	 * Rebuilt on each post. out_Array holds the document bytes or the full-size JPEG, and
	 * thumb_out_Array holds the resampled JPEG thumbnail. A post with no attachment leaves both
	 * null.
	 */
	private byte[] out_Array = null, thumb_out_Array = null;
	private ProgressBar pProgress;
	/**
	 * HTML_POSTDATA holds the preview's MobileHtmlData, which is appended to the mobile message.
	 * PostTextHTMLData holds its WebHtmlData, which is appended to the web message. initParamters
	 * resets both to empty, and PostText is the final text sent from the post button.
	 */
	private String HTML_POSTDATA, PostText, PostTextHTMLData;
	/**
	 * Set when a URL in the text starts a preview request. While it is set, later keystrokes send
	 * no more requests until initParamters(true) clears it.
	 */
	private boolean isUrl;
	public PreviewLayoutOnWhatsNewPopUp previewLayoutOnWhatsNewPopUp;
	private AutoCompleteTextViewMaintance autoCompleteTextViewMaintance;
	private SocialShares socialShares;
	private AutocompleteCustomArrayAdapter adapter;
	private UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument;

	// *********************************************************************************************************************************************************************************************************************
	// ********************************************************* initialize the whats new layout/dialog****************************************************
	// ****************************************************these methods available in this class *************************************************************
	// *****************************************************initJamsWhatsLay,initWhatsNewDialog,setBitmap**********************************************
	// *********************************************************************************************************************************************************************************************************************

	public void initJamsWhatsLay(final Activity activity, int layId,
			UpdateJamsListListner updateJamsListListner_) {
		// Stored statically before the listener is attached, because showStatusPostDialog and
		// every later callback read the activity from this field and not from the parameter.
		Jamsactivity = activity;
		whatsnewLayout = (LinearLayout) Jamsactivity.findViewById(layId);
		actionsView = (LinearLayout) Jamsactivity.findViewById(R.id.actions);
		updateJamsListListner__ = updateJamsListListner_;
		whatsnewLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog opens only when Utils.checkProfileVisibility returns false. In that
				// case ClearPoJoClases resets its state first, and then a new dialog is built on
				// every tap.
				if (!Utils.checkProfileVisibility(activity)) {
					ClearPoJoClases.clearPOJOClasses();
					showStatusPostDialog();
				}
			}
		});
	}

	public void showStatusPostDialog() {
		// Created before initWhatsNewDialog because that method wires the text field and its
		// adapter into this helper. A new helper is made for each dialog.
		autoCompleteTextViewMaintance = new AutoCompleteTextViewMaintance(
				Jamsactivity);
		initWhatsNewDialog();
		previewLayoutOnWhatsNewPopUp = new PreviewLayoutOnWhatsNewPopUp();
		previewLayoutOnWhatsNewPopUp.init(Jamsactivity, JamsWhatsNew.this);
		// Passing true also clears isUrl, so a newly opened dialog can request a preview again.
		initParamters(true);

		// The lookup only works here, after initWhatsNewDialog has assigned Jams.statusPostDialog.
		// pProgress is shared by the preview and upload code.
		pProgress = (ProgressBar) Jams.statusPostDialog
				.findViewById(R.id.progress__);

		socialShares = new SocialShares();
		socialShares.initSocialSharsinit(Jams.statusPostDialog);

		uploadsWhatsnewVideoDocument = new UploadsWhatsnewVideoDocument();
		uploadsWhatsnewVideoDocument.init(Jams.statusPostDialog,
				updateJamsListListner__);

		// Gives the video-URL singleton a reference to this dialog's text field.
		SelectedVideoUrl.getInstance().setEdit(edittext_statusUpdate);

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				InputMethodManager inputManager = (InputMethodManager) Jamsactivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(
						edittext_statusUpdate.getWindowToken(), 0);
				Jams.statusPostDialog.dismiss();
			}
		});
		post.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				InputMethodManager inputManager = (InputMethodManager) Jamsactivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(
						edittext_statusUpdate.getWindowToken(), 0);

				// The message is the helper's tagged-text form, trimmed, followed by the preview's
				// mobile HTML. HTML_POSTDATA is never null here because initParamters has already
				// set it to an empty string.
				String PostText_ = autoCompleteTextViewMaintance
						.getPostedText("msg");
				PostText_ = PostText_.trim();
				PostText = PostText_ + HTML_POSTDATA.toString();
				shareStatusClicked(PostText, Jams.statusPostDialog,
						socialShares.twitter_checkBox,
						socialShares.linkedIn_checkBox,
						socialShares.facebook_checkBox);
			}
		});

		((LinearLayout) Jams.statusPostDialog
				.findViewById(R.id.actionslayout1))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							InputMethodManager imm = (InputMethodManager) Jamsactivity
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							// Toggles the soft keyboard only while an input field reports it is
							// accepting text. Any exception is printed and the tap is otherwise
							// ignored.
							if (imm.isAcceptingText()) {
								imm.toggleSoftInput(
										InputMethodManager.SHOW_IMPLICIT, 0);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}// onclick
				});

		new CustomFont().overrideFonts(Jams.statusPostDialog
				.findViewById(android.R.id.content));
		// The window attributes are read and written back unchanged. The setLayout call below is
		// what makes the dialog fill the screen, and ADJUST_PAN pans the content instead of
		// resizing it when the keyboard opens.
		Window window = Jams.statusPostDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.setAttributes(wlp);
		Jams.statusPostDialog.getWindow().setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		Jams.statusPostDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Shown last, after every listener, font and window setting is in place.
		Jams.statusPostDialog.show();
	}// showStatusPostDialog

	/**
	 * isCalledFromCreate decides whether the preview flag isUrl is cleared as well. Every call in
	 * this class passes true, so the flag and both HTML fields are reset together.
	 */
	public void initParamters(boolean isCalledFromCreate) {
		if (isCalledFromCreate) {
			isUrl = false;
		}
		HTML_POSTDATA = "";
		PostTextHTMLData = "";
	}

	private void initWhatsNewDialog() {
		// Assigned to the static field on Jams, which the rest of this class and the share and
		// upload helpers use to find views in the dialog.
		Jams.statusPostDialog = new Dialog(Jamsactivity,
				R.style.full_screen_dialog);
		Jams.statusPostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Jams.statusPostDialog
				.setContentView(R.layout.jams_whatsnew_options_dialog);

		// When app settings are loaded and social sharing is off, the header text is blanked. When
		// no settings are loaded, the hint string is shown.
		if (UservaluesModel.getAppSettings() != null
				&& !UservaluesModel.getAppSettings().isSocialMediaSharing()) {
			((TextView) Jams.statusPostDialog.findViewById(R.id.whatsnewText))
					.setText("");
		} else {
			((TextView) Jams.statusPostDialog.findViewById(R.id.whatsnewText))
					.setText(StringsModel
							.getValue(StringsModel.hint_add_post));
		}
		icon = (ImageView) Jams.statusPostDialog.findViewById(R.id.imageView3);
		gallery_image = (ImageView) Jams.statusPostDialog
				.findViewById(R.id.gallery_image);
		gallery_close = (ImageView) Jams.statusPostDialog
				.findViewById(R.id.gallery_close);
		gallery_rotate = (ImageView) Jams.statusPostDialog
				.findViewById(R.id.gallery_rotate);
		gallery_layout = (FrameLayout) Jams.statusPostDialog
				.findViewById(R.id.gallery_layout);
		// One rotator per dialog, held in a final local so each click rotates the same
		// gallery_image view.
		final SelectedPhotoRotate selectedPhotoRotate = new SelectedPhotoRotate();
		gallery_rotate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedPhotoRotate.rotateSelectedImage(Jamsactivity,
						gallery_image);
			}
		});

		// The profile picture uses the cached HomeScreen.userPhoto first, then the login user's
		// image URL, and otherwise a text label.
		Jamsactivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (HomeScreen.userPhoto != null) {
					icon.setImageBitmap(HomeScreen.userPhoto);
				} else {
					// With no cached photo and a null or blank URL, the icon is hidden and the
					// user's photo-guide text appears on a colored label. Otherwise Picasso loads
					// the URL and uses the no-photo drawable as both placeholder and error image.
					if (UservaluesModel.getLoginUserValues().getUserImageUrl() == null
							|| UservaluesModel.getLoginUserValues()
									.getUserImageUrl().trim().length() <= 0) {
						icon.setVisibility(View.GONE);
						TextView photo_lable = (TextView) Jams.statusPostDialog
								.findViewById(R.id.nophoto_label);
						photo_lable.setText(UservaluesModel.getLoginUserValues()
								.getPhotoGuidText());
						photo_lable.setTypeface(StaticData.typeface_bold);
						Utils.setBackgroundColor(photo_lable);
						photo_lable.setVisibility(View.VISIBLE);
					} else {
						Picasso.with(Jamsactivity)
								.load(UservaluesModel.getLoginUserValues()
										.getUserImageUrl())
								.placeholder(R.drawable.nophoto)
								.error(R.drawable.nophoto).into(icon);
					}
				}
			}
		});
		TextView name = (TextView) Jams.statusPostDialog
				.findViewById(R.id.name);
		name.setTypeface(StaticData.typeface_bold);
		TextView jobTitle = (TextView) Jams.statusPostDialog
				.findViewById(R.id.jobtitle);
		jobTitle.setTypeface(StaticData.typeface_italic);
		TextView company = (TextView) Jams.statusPostDialog
				.findViewById(R.id.company);
		company.setTypeface(StaticData.typeface_regular);
		name.setText(UservaluesModel.getLoginUserValues().getName());

		// A null or blank job title or company name hides that view instead of leaving an empty
		// line.
		if (UservaluesModel.getLoginUserValues().getJobTitle() == null
				|| UservaluesModel.getLoginUserValues().getJobTitle().trim()
						.length() <= 0)
			jobTitle.setVisibility(View.GONE);
		else
			jobTitle.setText(UservaluesModel.getLoginUserValues().getJobTitle());
		if (UservaluesModel.getLoginUserValues().getCompanyName() == null
				|| UservaluesModel.getLoginUserValues().getCompanyName().trim()
						.length() <= 0)
			company.setVisibility(View.GONE);
		else
			company.setText(UservaluesModel.getLoginUserValues()
					.getCompanyName());
		edittext_statusUpdate = (CustomMultiAutopTextView) Jams.statusPostDialog
				.findViewById(R.id.statusUpdate);
		// Limits the suggestion dropdown to 200 dp, converted to pixels for the current screen.
		edittext_statusUpdate.setDropDownHeight((int) Utils.convertDpToPixel(
				200f, Jamsactivity));

		tagItems.add(new Item("", "Java", "", "", "", "", ""));
		// The helper attaches its item-click handling to the field. It is then given empty lists,
		// an empty string and "TOP_BOTTOM" as its starting adapter data.
		autoCompleteTextViewMaintance.setAdapterOnItemCliclListner(edittext_statusUpdate);
		autoCompleteTextViewMaintance.setAdaper(new ArrayList<>(),new ArrayList<>(),"","TOP_BOTTOM");

		edittext_statusUpdate
				.setMovementMethod(android.text.method.LinkMovementMethod
						.getInstance());

		// Every change, deletions included, goes to OnPreview. That method either removes the
		// preview when the field is empty or looks for a URL to preview.
		edittext_statusUpdate.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				OnPreview(s.toString());
			}
		});
		edittext_statusUpdate.setHint(StringsModel
				.getValue(StringsModel.whats_new));

		edittext_statusUpdate.requestFocus();
		edittext_statusUpdate.setSelection(0);

		Handler handler = new Handler();
		// The Handler is created on the calling thread and runs its task 100 ms later. By then
		// showStatusPostDialog has finished and called show(), so the keyboard is forced open
		// against a window that exists.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) Jamsactivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInputFromWindow(
						edittext_statusUpdate.getWindowToken(),
						InputMethodManager.SHOW_FORCED, 0);
			}
		}, 100);
		TextView tv = (TextView) Jams.statusPostDialog
				.findViewById(R.id.dialog_title);
		tv.setTypeface(StaticData.typeface_bold);
		tv.setText(StringsModel.getValue(StringsModel.whats_new));

		// cancel and post must be assigned here, because showStatusPostDialog attaches their click
		// listeners as soon as this method returns.
		cancel = (TextView) Jams.statusPostDialog.findViewById(R.id.cancel);
		post = (TextView) Jams.statusPostDialog.findViewById(R.id.post);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		post.setText(StringsModel.getValue(StringsModel.whatsNewPost));

	}// initWhatsNewDialog

	/**
	 * Shows the chosen gallery or camera image in the dialog. It does nothing unless an image is
	 * selected and previewLayoutOnWhatsNewPopUp exists, which happens only after
	 * showStatusPostDialog.
	 */
	public void setBitmap() {
		final SelectedGalleryOrCamImage selectedGalleryOrCamImage = SelectedGalleryOrCamImage
				.getSelectedGalleryOrCamImage();
		if (selectedGalleryOrCamImage.getSelectedGalleryOrCamBitmap() != null
				&& previewLayoutOnWhatsNewPopUp != null) {
			// An image replaces the link preview, so the preview layout is hidden and the hint
			// asks for accompanying text.
			previewLayoutOnWhatsNewPopUp.previewLay
					.setVisibility(View.GONE);
			edittext_statusUpdate.setHint(StringsModel
					.getValue(StringsModel.whats_new_say_something));
			gallery_layout.setVisibility(View.VISIBLE);
			// Closing the image clears the shared selection as well as the view. After that,
			// callPostNewStatusUpdate_V5 attaches no image and sends no ".jpg" extension.
			gallery_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					edittext_statusUpdate.setHint(StringsModel
							.getValue(StringsModel.whats_new));
					SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
							.ClearImage();
					gallery_image.setImageBitmap(null);
					gallery_layout.setVisibility(View.GONE);
				}
			});
			gallery_image.setImageBitmap(selectedGalleryOrCamImage
					.getSelectedGalleryOrCamBitmap());
		}
	}

	// ***************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************
	// ***************************************************preview and image/document/video upload********************************************************************
	//
	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************

	private void OnPreview(String text) {

		// An emptied field removes the preview and resets isUrl, but only when Utils.checkNUll
		// reports that no preview has been selected.
		if (text.toString().length() == 0) {
			if (Utils.checkNUll(SelectedPreview
					.getInstanceSelectedPreview().getSelectedPreview())) {
				initParamters(true);
				previewLayoutOnWhatsNewPopUp.LayoutGone();
			}
		} else if (Utils.checkNUll(SelectedPreview
				.getInstanceSelectedPreview().getSelectedPreview())
				&& Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {
			// The text is split on runs of whitespace, so "a  b\tc" gives three words. Each word
			// is then trimmed and tested with Jams.checkURL.
			String[] words = text.toString().split("\\s+");
			if (words != null && words.length > 0) {
				for (int i = 0; i < words.length; i++) {
					if (Jams.checkURL(words[i].toString().trim())) {
						// Only the first URL found starts a request. The isUrl guard also stops
						// later keystrokes from sending repeat requests until initParamters(true)
						// clears it.
						if (!isUrl) {
							isUrl = true;
							pProgress.setVisibility(View.VISIBLE);
							previewLayoutOnWhatsNewPopUp.LayoutVisible();
							// The builder holds only a query, so it renders as "?Url=" followed by
							// the encoded word, which is appended straight to the
							// service path.
							Uri.Builder b = new Uri.Builder();
							b.appendQueryParameter("Url", words[i]
									.toString().trim());
							// If building or sending the request throws, isUrl is cleared and the
							// preview hidden, so a later edit can try again.
							try {
								callPreviewPost("https://mobileservices.eventapp.example/api/Jams/GetURLInformation" + b.toString());
							} catch (Exception e) {
								isUrl = false;
								previewLayoutOnWhatsNewPopUp.LayoutGone();
							}
						}
					}
				}
			}
		}
	}

	void shareStatusClicked(String postText, final Dialog dialog,
			CheckBox twitter_checkBox, CheckBox linkedIn_checkBox,
			CheckBox facebook_checkBox) {
		// With no network, a toast is shown and nothing is sent or shared.
		if (NetworkCheck.CheckNetwork(Jamsactivity)) {
			// The post is accepted when the status type is not the empty literal (an attachment is
			// set) or the text is non-empty. Otherwise the "enter a message" toast is shown.
			boolean validate = (WhatsNewStatusType.getInstance().getStatusType() != "" || postText
					.length() != 0) ? true : false;
			if (validate) {
				
				// tweet_msg is the plain text of the HTML post, then one space, then the app's
				// sharing hashtags. If settings are absent, an empty string takes the place of the
				// hashtags.
				tweet_msg = Html.fromHtml(postText) + " "+(UservaluesModel.getAppSettings() != null ? UservaluesModel.getAppSettings().getHashTagsForSharing() : "");
				
				// Only applies when Twitter is selected. For example, a 150-character message is
				// cut with substring(0, 139) to 139 characters, and the hashtags are cut along
				// with the rest.
				if (SocialShares.twitter_seleted && tweet_msg.trim().length() > 140) {
					tweet_msg = tweet_msg.substring(0, 139);
				}
				
				// When the helper has tagged items, the web message uses its tagged web form.
				// Otherwise it uses the raw field text. The preview's web HTML is appended
				// afterward.
				String web_ = (autoCompleteTextViewMaintance.postedArray.size()>0)?autoCompleteTextViewMaintance.getPostedTextWEB("webmsg"):edittext_statusUpdate.getText().toString();
				// When an attachment type is set, the link preview's web HTML is left out of the
				// web message.
				if(WhatsNewStatusType.getInstance().getStatusType() != ""){
					PostTextHTMLData = "";
				}
				PostMessage_V4(
						postText, web_+PostTextHTMLData, tweet_msg, dialog,
						twitter_checkBox, linkedIn_checkBox, facebook_checkBox);

			} else {
				Utils.showToast(Jamsactivity, StringsModel
						.getValue(StringsModel.enter_msg_to_share));
			}
		} else {
			Utils.showToast(Jamsactivity,
					StringsModel.getValue(StringsModel.network_alert_message));
		}
	}// shareStatusClicked

	/**
	 * Starts the server upload first, then runs the shares that need only text. The document
	 * shares, and the LinkedIn share for images, need the uploaded file's path, so their flags are
	 * left set for the upload callback.
	 */
	void PostMessage_V4(String postText, String webText,
			String tweet_msg, final Dialog dialog,
			CheckBox twitter_checkBox, CheckBox linkedIn_checkBox,
			CheckBox facebook_checkBox) {

		callPostNewStatusUpdate_V5(postText, webText, dialog);
		if (SocialShares.twitter_seleted) {
			// A video tweet carries the selected video URL after a blank line.
			// Jams.twitter_seleted_video records that this kind of tweet was sent.
			if (WhatsNewStatusType.getInstance().getStatusType() == "video") {
				if (SocialShares.twitter_seleted) {
					SocialShares.twitter_seleted = false;

					if (NetworkCheck.CheckNetwork(Jamsactivity)) {
						if (NetworkCheck.CheckNetwork(Jamsactivity)) {
							Jams.twitter_seleted_video = true;
							new TwitterPost().Post(Jamsactivity, tweet_msg
									+ 	
									"\n\n"
									+ SelectedVideoUrl.getInstance()
											.getSelectedUrl(), null);
						} else {
							Utils.showNetworkOfFAlert(Jamsactivity);
						}
					} else {
						Utils.showNetworkOfFAlert(Jamsactivity);
					}
					SocialShares.twitter_seleted = false;
				} else {
					Jams.twitter_seleted_video = false;
					twitter_checkBox
							.setButtonDrawable(R.drawable.checkbox_off_small);
				}
			} else if (WhatsNewStatusType.getInstance().getStatusType() == "image"
					|| WhatsNewStatusType.getInstance().getStatusType() == ""){
					new TwitterPost().twitterShareFromWhatsNew(Jamsactivity,
							tweet_msg);
				SocialShares.twitter_seleted = false;
			}
			// Still true only when the status type matched neither branch, such as a document. The
			// flag stays set for shareOnTwitter in the upload callback, and only the checkbox
			// image is reset.
			if (SocialShares.twitter_seleted) {
				twitter_checkBox
						.setButtonDrawable(R.drawable.checkbox_off_jams);
			}
		}

		if (SocialShares.linkedIn_seleted) {
			if (SocialShares.linkedIn_seleted)
				linkedIn_checkBox
						.setButtonDrawable(R.drawable.checkbox_off_jams);
			// LinkedIn is shared here only for video or plain-text posts. For image and document
			// posts the flag stays set and the upload callback does the share.
			if (WhatsNewStatusType.getInstance().getStatusType() == "video"
					|| WhatsNewStatusType.getInstance().getStatusType() == "") {

				String shareCommentWithOutScrpts = "";
				shareCommentWithOutScrpts = tweet_msg;
				try {
					// Worked example: 700 characters plus the trailing space is over 695, so the
					// first 695 characters are kept and "..." is added, giving 698.
					if ((shareCommentWithOutScrpts + " ").length() > 695) {
						shareCommentWithOutScrpts = shareCommentWithOutScrpts
								.substring(0, 695) + "...";
					}

					// strips the four encoded bytes of %F0%9F%98 emoji characters
					shareCommentWithOutScrpts = URLEncoder.encode(
							shareCommentWithOutScrpts, "UTF-8");

					// The text is URL-encoded, every match of that prefix plus one more encoded
					// byte is removed, and the result is decoded back. Any exception is logged,
					// and the text as processed up to that point is used.
					if (shareCommentWithOutScrpts
							.contains("%F0%9F%98"))
						shareCommentWithOutScrpts = shareCommentWithOutScrpts
								.replaceAll("%F0%9F%98%[0-9A-F]{2}", "");
					shareCommentWithOutScrpts = URLDecoder.decode(
							shareCommentWithOutScrpts, "UTF-8");

				} catch (Exception e) {
					RESTServiceCall.myLog("TAG", e.toString());
				}
				// Overwriting tweet_msg means that, when Facebook is also selected, it receives
				// this shortened and stripped text.
				tweet_msg = shareCommentWithOutScrpts;
				// The shared link defaults to the app's site. When a video URL has been selected,
				// that URL is used instead.
				String linkUrl = "http://www.eventapp.example";
				if(!Utils.checkNUll(SelectedVideoUrl
						.getInstance().getSelectedUrl()))
					linkUrl = SelectedVideoUrl
					.getInstance().getSelectedUrl();	
				
				new Linkedin_Sharing(Jamsactivity).shareinLinkedin(shareCommentWithOutScrpts + " ", "",
						linkUrl, "");
				Jams.linkedIn_seleted_video = false;
			}
		}

		if (SocialShares.facebook_seleted) {
			Bundle parameters = new Bundle();
			// Each "&" becomes "%26" before the text goes into the "message" bundle entry. The via
			// line and hashtags are added after a line break.
			tweet_msg = tweet_msg.replaceAll("\\&", "%26");
			parameters.putString("message", tweet_msg + "\n - Posted via "
					+ Utils.getPRESTRING_SHARE(Jamsactivity) + " "+(UservaluesModel.getAppSettings() != null ? UservaluesModel.getAppSettings().getHashTagsForSharing() : ""));
			new FacebookPost().Post(Jamsactivity, parameters);
			SocialShares.facebook_seleted = false;
			facebook_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
		}
	}// PostMessage_V4

	/**
	 * Older path. It sends the post as JSON through callPostNewStatusUpdate_V3 and shares the text
	 * on every selected network at once, with no attachment-specific handling.
	 */
	void PostMessage(String postText, String webText,
			String tweet_msg, final Dialog dialog,
			CheckBox twitter_checkBox, CheckBox linkedIn_checkBox,
			CheckBox facebook_checkBox) {

		callPostNewStatusUpdate_V3(postText, webText, dialog);
		if (SocialShares.twitter_seleted) {
			new TwitterPost().Post(Jamsactivity, tweet_msg, null);
			if (SocialShares.twitter_seleted) {
				SocialShares.twitter_seleted = false;
				twitter_checkBox
						.setButtonDrawable(R.drawable.checkbox_off_jams);
			}
		}

		if (SocialShares.linkedIn_seleted) {

			String shareCommentWithOutScrpts = "";

			// Parsing through Html
			String fromHTMLCommentText = Html.fromHtml(postText).toString();

			// "&" is escaped as "&amp;" for the LinkedIn text.
			shareCommentWithOutScrpts = fromHTMLCommentText.replaceAll("\\&",
					"&amp;").trim();

			String appendWithString = "\n - Posted via "
					+ Utils.getPRESTRING_SHARE(Jamsactivity) + " "+UservaluesModel.getAppSettings().getHashTagsForSharing();
			// Worked example: with a 40-character suffix and 700 characters of text, 740 is over
			// 695. The text is cut to 655 characters, then "..." and the suffix are added, giving
			// 698.
			if ((shareCommentWithOutScrpts + appendWithString).length() > 695) {
				new Linkedin_Sharing(Jamsactivity)
						.shareinLinkedin(shareCommentWithOutScrpts.substring(
								0, 695 - appendWithString.length())
								+ "..." + appendWithString, "",
								"http://eventapp.example", "");
			} else {
				new Linkedin_Sharing(Jamsactivity).shareinLinkedin(
						shareCommentWithOutScrpts + appendWithString, "",
						"http://eventapp.example", "");
			}

			if (SocialShares.linkedIn_seleted) {
				SocialShares.linkedIn_seleted = false;
				linkedIn_checkBox
						.setButtonDrawable(R.drawable.checkbox_off_jams);
			}
		}

		if (SocialShares.facebook_seleted) {
			Bundle parameters = new Bundle();
			// Unlike PostMessage_V4, the Facebook message here is built from the raw postText,
			// which may still contain HTML, and not from tweet_msg.
			tweet_msg = postText.replaceAll("\\&", "%26");
			parameters.putString("message", tweet_msg + "\n - Posted via "
					+ Utils.getPRESTRING_SHARE(Jamsactivity) + " "+UservaluesModel.getAppSettings().getHashTagsForSharing());
			new FacebookPost().Post(Jamsactivity, parameters);
			SocialShares.facebook_seleted = false;
			facebook_checkBox.setButtonDrawable(R.drawable.checkbox_off_jams);
		}
	}// PostMessage

	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************
	// ********************************get image From app *****************************************************************************************
	// *****************
	//
	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************

	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		// The size is taken from the selected bitmap, not from the options argument. With no
		// bitmap selected it returns 1, meaning no reduction.
		final Bitmap selgioci = SelectedGalleryOrCamImage
				.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap();

		if (selgioci == null)
			return 1;

		final int height = SelectedGalleryOrCamImage
				.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap()
				.getHeight();
		final int width = SelectedGalleryOrCamImage
				.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap()
				.getWidth();
		int inSampleSize = 1;

		// Only the longer side is checked, and the factor doubles while half that side divided by
		// the factor still exceeds the target. For example, a height of 1000 with reqHeight 128
		// gives 500/1, then 500/2=250, both over 128, so the loop stops at 4 because 500/4=125.
		if (height > width) {
			if (height > reqHeight) {
				final int halfHeight = height / 2;
				while ((halfHeight / inSampleSize) > reqHeight) {
					inSampleSize *= 2;
				}
			}
		} else {
			if (width > reqWidth) {
				final int halfWidth = width / 2;
				while ((halfWidth / inSampleSize) > reqWidth) {
					inSampleSize *= 2;
				}
			}
		}
		return inSampleSize;
	}

	/**
	 * Re-encodes the selected bitmap as JPEG at quality 100, then decodes it with the computed
	 * sample size. For example, a 1000x500 image with a 128x128 target comes back at about
	 * 250x125.
	 */
	private Bitmap decodeBitmapFromFile(int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		ByteArrayOutputStream origstream = new ByteArrayOutputStream();
		SelectedGalleryOrCamImage
				.getSelectedGalleryOrCamImage()
				.getSelectedGalleryOrCamBitmap()
				.compress(Bitmap.CompressFormat.JPEG, 100, origstream);
		return BitmapFactory.decodeByteArray(origstream.toByteArray(), 0,
				origstream.toByteArray().length, options);
	}

	/**
	 * A reqWidth of 0 skips resampling and compresses the bitmap as it is. Otherwise the bitmap is
	 * resampled first. Output is JPEG at quality 75. A null bitmap shows an alert and returns
	 * null. Any other exception is printed, and whatever bytes were already written are returned.
	 */
	private byte[] getImagebytesFromBitmap(int reqWidth, int reqHeight) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		Bitmap bitmap = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
				.getSelectedGalleryOrCamBitmap();
		try {
			if (reqWidth != 0)
				bitmap = decodeBitmapFromFile(reqWidth, reqHeight);
			if (bitmap == null) {
				Utils.showAlertDialog(Jamsactivity,
						StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
				return null;
			}
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stream.toByteArray();
	}

	// ***************************************************************************************************************************************************************************************************************
	// ***************post as multipart *****************************************
	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************

	private void callPostNewStatusUpdate_V5(String postText, String webText,
			final Dialog dialog) {
		try {

			// Runs before the tagged id fields are read into the request parameters below.
			autoCompleteTextViewMaintance.getemailIds();

			pProgress.setVisibility(View.VISIBLE);
			Map<String, String> params = new HashMap<String, String>();
			params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			params.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			// In the Jams feed, the message and web message are sent separately. Otherwise the
			// text is sent with a check-in prefix and no web message.
			if (Jams.isjams) {
				normalData = "";
				// For an attachment post whose text contains a table, the mobile Message is only
				// the part before the first "<br/>". The rest of postText is not sent in Message.
				if (postText.contains("<table")) {
					if (WhatsNewStatusType.getInstance().getStatusType() != "") {
						normalData = postText.substring(0,
								postText.indexOf("<br/>"));
					} else {
						normalData = postText;
					}
				} else {
					normalData = postText;
				}

				params.put("Message", normalData);
				params.put("WebMessage", webText);
			} else {
				params.put("Message", "has Checked-In at:\n" + postText);
			}

			params.put("type", WhatsNewStatusType.getInstance().getStatusType());
			out_Array = null;
			thumb_out_Array = null;
			// A document takes precedence over an image: its stored bytes are sent and no
			// thumbnail is built. An image sends a full-size JPEG plus a thumbnail resampled
			// toward 128x128.
			if (!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {
				out_Array = SelectedDocument.getInstnce().getDocument().fileData;
			} else {
				if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
						.getSelectedGalleryOrCamBitmap() != null)
					out_Array = getImagebytesFromBitmap(0, 0);
				if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
						.getSelectedGalleryOrCamBitmap() != null)
					thumb_out_Array = getImagebytesFromBitmap(128, 128);
			}
			// The extension is "." plus the document's fileType, or ".jpg" for an image. With no
			// attachment it stays empty.
			String fileExtension = "";
			if (!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName))
				fileExtension = "." + SelectedDocument.getInstnce().getDocument().fileType;
			else {
				if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
						.getSelectedGalleryOrCamBitmap() != null)
					fileExtension = ".jpg";
			}

			params.put("fileExtension", fileExtension);
			params.put("caption", "");
			params.put("Url", SelectedVideoUrl.getInstance().getSelectedUrl());
			// isYoutubeVideo type is boolean
			params.put("isYoutubeVideo", ""
					+ SelectedVideoUrl.getInstance().isYoutube());

			fileName = SelectedDocument.getInstnce().getDocument().fileName;
			// Keeps only the part after the last "/", so "/docs/report.pdf" gives "report.pdf". A
			// name with no slash is kept whole, because lastIndexOf returns -1 and adding 1 gives
			// 0.
			if (!Utils.checkNUll(fileName)) {
				try {
					fileName = fileName.substring(
							fileName.lastIndexOf("/") + 1, fileName.length());
				} catch (Exception e) {
					// If trimming fails, the title falls back to "tmp " followed by the document
					// type.
					fileName = "tmp "
							+ SelectedDocument.getInstnce().getDocument().fileType;
				}

			}

			params.put("title", fileName);
			params.put("description", "");
			params.put("taggedPersonIds",
					autoCompleteTextViewMaintance.personId);
			params.put("taggedCompanyIds",
					autoCompleteTextViewMaintance.companyID);
			params.put("taggedSessionIds",
					autoCompleteTextViewMaintance.sessionID);
			params.put("taggedFloorplanIds",
					autoCompleteTextViewMaintance.FloorPlanId);
			params.put("fileName", fileName);
			params.put("fileSize", ""
					+ SelectedDocument.getInstnce().getDocument().fileSize);
			params.put("location", "");
			params.put("geoLocation", "");

			// The full endpoint URL and the relative service name are both passed, together with
			// the two byte arrays (either may be null) and the image-upload headers. The params
			// map is handed to execute().
			new MultiPartImageUploadAsync("https://mobileservices.eventapp.example/api/"
					+ "Jams/PostNewStatusUpdate_V5",
					"Jams/PostNewStatusUpdate_V5", out_Array, thumb_out_Array,
					RESTServiceCall.generateHeadersImageUpload(Jamsactivity),
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String error, JSONObject json) {
							// The dialog is dismissed as soon as any response arrives, whether it
							// is an error or a success.
							if (dialog.isShowing())
								dialog.dismiss();
							if (error != null && error.trim().length() > 0) {
								pProgress.setVisibility(View.GONE);
								Utils.showAlertDialog(Jamsactivity, error);
							} else {
								if (json != null) {
									try {

										pProgress.setVisibility(View.GONE);
										new TrackDetails(Jamsactivity,
												"PostJams");

										JSONObject myJsonRs = json
												.optJSONObject("ResultData");
										// The follow-up shares below rely on flags that
										// PostMessage_V4 left set, and they use originalPath from
										// this response as the link.
										if (myJsonRs != null) {
											if (SocialShares.linkedIn_seleted
													|| SocialShares.twitter_seleted) {
												if (WhatsNewStatusType
														.getInstance()
														.getStatusType() == "document") {

													if (SocialShares.linkedIn_seleted) {
														String status = fileName
																.toString()
																.trim();
														String append_;
														String fileName_In = fileName
																.toString()
																.trim();
														// fileName_In is never empty after trimming when a
														// document was chosen, so the suffix normally starts
														// on a new line.
														if (fileName_In.length() > 0) {
															append_ = "\n - Posted via "
																	+ Utils.getPRESTRING_SHARE(Jamsactivity)
																	+ " "+UservaluesModel.getAppSettings().getHashTagsForSharing();
														} else {
															append_ = "Posted via "
																	+ Utils.getPRESTRING_SHARE(Jamsactivity)
																	+ " "+UservaluesModel.getAppSettings().getHashTagsForSharing();
														}

														String title_ = Html
																.fromHtml(
																		normalData)
																.toString();
														title_ += append_;

														new Linkedin_Sharing(
																Jamsactivity)
																.shareinLinkedin(
																		title_,
																		"",
																		myJsonRs.optString("originalPath"),
																		myJsonRs.optString("originalPath"));

														SocialShares.linkedIn_seleted = false;
													}// linkedIn_seleted

													// With Twitter selected, the document tweet is sent
													// through shareOnTwitter. Otherwise the server's
													// DisplayMessage is shown as a toast.
													if (SocialShares.twitter_seleted) {
														shareOnTwitter(
																myJsonRs.optString("DisplayMessage"),
																myJsonRs.optString("originalPath"));
													} else {
														Utils.showToast(
																Jamsactivity,
																myJsonRs.optString("DisplayMessage"));
													}
												}// Document

												if (WhatsNewStatusType
														.getInstance()
														.getStatusType() == "image") {
													if (SocialShares.linkedIn_seleted) {
														SocialShares.linkedIn_seleted = false;

														String origPath_ = json
																.optJSONObject(
																		"ResultData")
																.optString(
																		"originalPath")
																.trim();
														// An image is shared to LinkedIn only when the
														// server returned a non-empty originalPath. The
														// linkedIn flag is cleared before this check.
														if (origPath_.length() > 0) {
															String title_ = Html
																	.fromHtml(
																			postText)
																	.toString();
															title_ = title_
																	.replaceAll(
																			"\\&",
																			"&amp;");
															title_ = title_
																	.trim();
															String append_;
															String append = "\n - Posted via "
																	+ Utils.getPRESTRING_SHARE(Jamsactivity)
																	+ " "+UservaluesModel.getAppSettings().getHashTagsForSharing();
															if (append
																	.trim()
																	.length() > 0)
																append_ = "\n - Posted via "
																		+ Utils.getPRESTRING_SHARE(Jamsactivity)
																		+ " "+UservaluesModel.getAppSettings().getHashTagsForSharing();
															else
																append_ = "Posted via "
																		+ Utils.getPRESTRING_SHARE(Jamsactivity)
																		+ " "+UservaluesModel.getAppSettings().getHashTagsForSharing();

															// The text sent is rebuilt from normalData plus the
															// suffix, so the escaped title_ computed above is
															// replaced before the share.
															title_ = Html
																	.fromHtml(
																			normalData)
																	.toString();
															title_ += append_;

															new Linkedin_Sharing(
																	Jamsactivity)
																	.shareinLinkedin(
																			title_,
																			"",
																			json.optJSONObject(
																					"ResultData")
																					.optString(
																							"originalPath"),
																			json.optJSONObject(
																					"ResultData")
																					.optString(
																							"originalPath"));
														}
													}
												}
											}

											// Success means ResultMessage contains "success" after
											// lowercasing in the default locale. Any other value
											// shows DisplayMessage in an alert.
											if (myJsonRs
													.optString("ResultMessage")
													.toLowerCase(
															Locale.getDefault())
													.contains("success")) {
												// Resets the list paging to the first 16 entries
												// (indexes 0 to 15) before the list is fetched
												// again.
												Jams.firstindex = 0;
												Jams.lastindex = 15;

												if (NetworkCheck
														.CheckNetwork(Jamsactivity)) {
													JamsListDataFormService jamsListDataFormService = new JamsListDataFormService(
															updateJamsListListner__,
															Jamsactivity);
													jamsListDataFormService.callGetAllStatus_V2(true);
												} else {
													Utils.showNetworkOfFAlert(Jamsactivity);
												}
												// A non-empty GamificationMessage is shown in its
												// own alert after the list reload has started.
												if (myJsonRs.optString(
														"GamificationMessage")
														.length() > 0)
													Utils.showGamificationAlert(
															Jamsactivity,
															myJsonRs.optString("GamificationMessage"));
											} else {
												Utils.showAlertDialog(
														Jamsactivity,
														myJsonRs.optString("DisplayMessage"));

											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else
									pProgress.setVisibility(View.GONE);

							}
						}

					}).execute(params);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}// callPostNewStatusUpdate_V5

	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************
	// ***************shareOnTwitter from upload file*****************************************
	// *****************
	//
	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************

	void shareOnTwitter(String DisplayMessage, String originalPath) {

		// The tweet joins the file's originalPath, the plain-text message and the file name with
		// line breaks. For example, a 150-character title is cut to 139 characters and then the
		// hashtags are appended, so the final tweet length also depends on the hashtags.
		String title = originalPath + "\n" + Html.fromHtml(normalData).toString() + "\n" + fileName.toString().trim();
		if ((title+" "+UservaluesModel.getAppSettings().getHashTagsForSharing()).trim().length() > 140) {
			title = title.substring(0, Math.min(139, title.length()));
		}
		new TwitterPost().Post(Jamsactivity, title + " "+UservaluesModel.getAppSettings().getHashTagsForSharing(), null);
	}

	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************
	// ******************************************************Method to call the
	// service *******************************************
	//
	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************

	private void callPostNewStatusUpdate_V3(String postText, String webMessage,
			final Dialog dialog) {
		// Text-only counterpart of callPostNewStatusUpdate_V5. It sends one JSON body with no file
		// or type fields, and uses the app-wide progress bar instead of pProgress.
		try {

			autoCompleteTextViewMaintance.getemailIds();
			Utils.showProgessBar(Jamsactivity, true);
			final JSONObject inputData_Img = new JSONObject();
			inputData_Img.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			inputData_Img.put("conferenceId", UservaluesModel
					.getLoginUserValues().getFkConferenceId());
			if (Jams.isjams) {
				inputData_Img.put("Message", postText);
				inputData_Img.put("WebMessage", webMessage);
			} else
				inputData_Img.put("Message", "has Checked-In at:\n" + postText);
			inputData_Img.put("taggedPersonIds",
					autoCompleteTextViewMaintance.personId);
			inputData_Img.put("taggedCompanyIds",
					autoCompleteTextViewMaintance.companyID);
			inputData_Img.put("taggedSessionIds",
					autoCompleteTextViewMaintance.sessionID);
			inputData_Img.put("taggedFloorplanIds",
					autoCompleteTextViewMaintance.FloorPlanId);

			RESTServiceCall.callPostMethod(Jamsactivity,
					"Jams/PostNewStatusUpdate_V3", inputData_Img,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject json) {
							if (dialog.isShowing())
								dialog.dismiss();
							if (error != null && error.trim().length() > 0) {
								Utils.showProgessBar(Jamsactivity, false);
								Utils.showAlertDialog(Jamsactivity, error);
							} else {
								if (json != null) {
									try {
										Utils.showProgessBar(Jamsactivity, false);
										new TrackDetails(Jamsactivity, "PostJams");
										JSONObject myJsonRs = json.optJSONObject("ResultData");
										if (myJsonRs != null) {
											if (myJsonRs
													.optString("ResultMessage")
													.toLowerCase(
															Locale.getDefault())
													.contains("success")) {
												Jams.firstindex = 0;
												Jams.lastindex = 15;

												if (NetworkCheck
														.CheckNetwork(Jamsactivity)) {
													JamsListDataFormService jamsListDataFormService = new JamsListDataFormService(
															updateJamsListListner__,
															Jamsactivity);
													jamsListDataFormService.callGetAllStatus_V2(true);
												} else {
													Utils.showNetworkOfFAlert(Jamsactivity);
												}
												// A successful post shows DisplayMessage as a toast,
												// starts a list reload and shows any gamification
												// alert.
												Utils.showToast(Jamsactivity,
														myJsonRs.optString("DisplayMessage"));
												if (myJsonRs.optString(
														"GamificationMessage")
														.length() > 0)
													Utils.showGamificationAlert(
															Jamsactivity,
															myJsonRs.optString("GamificationMessage"));
											} else {
												Utils.showAlertDialog(
														Jamsactivity,
														myJsonRs.optString("DisplayMessage"));
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************
	// ******************************************************Pre view************************************************************************************
	//
	// *************************************************************************************************************************************************************
	// *************************************************************************************************************************************************************

	private void callPreviewPost(String servicePath) {
		// The path is already a full URL with the query attached, so the call that takes no base
		// URL is used.
		RESTServiceCall.callGETMethod_withoutURL(Jamsactivity,
				servicePath, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String error, JSONObject json) {
						try {
							pProgress.setVisibility(View.GONE);
							if (json != null) {
								String Message_ = json.optString("Message");
								JSONObject Resultobj = json
										.optJSONObject("ResultData");
								// The response may nest its data in ResultData.JSONData. Without
								// ResultData, the top-level object is read directly.
								JSONObject js = json;
								if (Resultobj != null) {
									js = Resultobj.optJSONObject("JSONData");
								}
								String des, url, image, desMin;
								// A Message containing "error", or a missing title, resets the
								// preview state and hides the layout so another URL can be tried.
								if (Message_.contains("error")
										|| js.optString("title") == null
										|| js.optString("title") == "null") {
									initParamters(true);
									previewLayoutOnWhatsNewPopUp.LayoutGone();
								} else {
									previewLayoutOnWhatsNewPopUp.clear();
									PostTextHTMLData = "";
									// The two HTML forms are read from ResultData when it is
									// present, otherwise from the top-level object. The post
									// button appends them to the mobile and web messages.
									PostTextHTMLData = (Resultobj != null ? Resultobj : json)
											.optString("WebHtmlData");
									url = js.optString("url");
									previewLayoutOnWhatsNewPopUp.setTitle(url);
									JSONArray ImgList = js.optJSONArray("images");
									if (ImgList != null && ImgList.length() > 0) {
										// Only the first entry of the images array is shown, and
										// the whole preview object is passed along with its URL.
										image = ImgList.optJSONObject(0).optString("url");
										previewLayoutOnWhatsNewPopUp.setImage(image,
												js);
									}
									des = js.optString("description");
									previewLayoutOnWhatsNewPopUp.setDes(des);
									desMin = js.optString("title");
									previewLayoutOnWhatsNewPopUp.setDesMin(desMin);
									HTML_POSTDATA = (Resultobj != null ? Resultobj : json)
											.optString("MobileHtmlData");
									// Once the preview is filled in, the keyboard is hidden so the
									// preview can be seen.
									InputMethodManager inputManager = (InputMethodManager) Jamsactivity
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									inputManager.hideSoftInputFromWindow(
											edittext_statusUpdate
													.getWindowToken(), 0);
								}
							}
						} catch (Exception e) {
							// Any exception while parsing or filling in the preview clears isUrl
							// and the HTML fields and hides the preview layout.
							initParamters(true);
							previewLayoutOnWhatsNewPopUp.LayoutGone();
						}
					}
				});
	}

}// class
