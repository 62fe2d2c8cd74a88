/*
 * Shares posts to LinkedIn and pulls the user's LinkedIn profile, signing in first when needed.
 * Each public entry point sets a listener on one shared Linkedin_Handler. If a token already
 * exists it starts the work at once; otherwise it calls authorize, and the listener starts the
 * work after sign-in. Posting and profile reads run in AsyncTasks through the handler's static API
 * client, with a progress bar shown meanwhile. Results are shown as toasts or passed to a
 * PullProfileDialog. The message fields are shared state: each share call overwrites them, and
 * each post task copies them when it is created.
 */
package com.alrira.linkedin;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.CheckBox;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.VisibilityType;
import com.alrira.ContentsActivity;
import com.alrira.ImageUploadActivity;
import com.alrira.Jams;
import com.alrira.Jamsdependices.SocialShares;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.SessionShareOnSocialMediaDialog;
import com.alrira.dialog.UploadDocumentDialog;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.VideosListFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.EnumSet;

import alrira.com.R;

public class Linkedin_Sharing {

	private final Activity activity;
	/**
	 * One handler per instance, and its one listener slot is reused: the last entry point called
	 * decides who hears the sign-in result.
	 */
	private final Linkedin_Handler mlinkedinHandler;
	private String linkedin_msg = "";
	private String desc = "";
	private String subUrl = "";
	private String subImageUrl = "";

	public Linkedin_Sharing(Activity activity) {
		this.activity = activity;
		mlinkedinHandler = new Linkedin_Handler(this.activity, "YOUR_LINKEDIN_API_KEY",
				"YOUR_LINKEDIN_API_SECRET");

	}

	public void shareinLinkedin(String msg) {
		// Clears the description and link left over from an earlier share so that only the message
		// is posted.
		linkedin_msg = msg;
		desc = "";
		subUrl = "";
		subImageUrl = null;

		// The listener is set before the token check so that, once the handler signs in, it posts
		// this message.
		mlinkedinHandler.setListener(mlinkedinLoginDialogListener);
		if (mlinkedinHandler.hasAccessToken()) {

			showLinkedPostDialog();
		} else {
			mlinkedinHandler.authorize();
		}

	}

	public void pullLinkedinProfile(final PullProfileDialog pullProfileDialog) {

		if (mlinkedinHandler.hasAccessToken()) {
			// With a token already present, the profile is read at once with no sign-in.
			new PullDataAsync(pullProfileDialog).execute();
		} else {
			mlinkedinHandler
					.setListener(new Linkedin_Handler.LinkedinDialogListener() {

						@Override
						public void onError(String value) {
							// A failed or cancelled sign-in drops any stored token, and the error
							// text goes to the dialog unchanged.
							mlinkedinHandler.resetAccessToken();
							pullProfileDialog.error(value);
						}

						@Override
						public void onComplete(String value) {
							new PullDataAsync(pullProfileDialog).execute();
						}
					});
			mlinkedinHandler.authorize();
		}

	}

	public void shareinLinkedin(String msg, String desc, String subUrl,
			String subImageUrl) {

		linkedin_msg = msg;
		this.desc = desc;
		this.subUrl = subUrl;
		this.subImageUrl = null;

		mlinkedinHandler.setListener(mlinkedinLoginDialogListener);
		if (mlinkedinHandler.hasAccessToken()) {

			showLinkedPostDialog();
		} else {
			mlinkedinHandler.authorize();
		}
	}

	public void authorizeWithLinkedin(final CheckBox linkedIn_checkBox,
			final String comingFrom, final AsyncDoneListener listener) {
		mlinkedinHandler
				.setListener(new Linkedin_Handler.LinkedinDialogListener() {
					@Override
					public void onError(String value) {
						// The "Back Pressed." text from the dialog means the user cancelled, so no
						// failure toast is shown.
						if (!value.toLowerCase().contains("back pressed")) {
							showToast(StringsModel
									.getStrings()
									.optString(StringsModel.alert_login_failed));
						}
						mlinkedinHandler.resetAccessToken();

						// A listener, when given, takes the place of all checkbox handling and
						// gets the literal "onError".
						if (listener != null) {
							listener.onComplete("onError");
						} else if (linkedIn_checkBox == null
								&& linkedIn_checkBox == null) {
							return;
						} else if (comingFrom.equals("jams")) {
							SocialShares.linkedIn_seleted = false;
							linkedIn_checkBox
									.setButtonDrawable(R.drawable.checkbox_off_jams);
						} else if (comingFrom.equals("imageUpload")) {
							ImageUploadActivity.linkedIn_seleted = false;
							linkedIn_checkBox
									.setButtonDrawable(R.drawable.checkbox_off_small);
						} else if (comingFrom.equals("videoUpload")) {
							Jams.linkedIn_seleted_video = false;
							linkedIn_checkBox
									.setButtonDrawable(R.drawable.checkbox_off_small);
						} else if (comingFrom.equals("docUpload")) {
							UploadDocumentDialog.linkedIn_seleted = false;
							linkedIn_checkBox
									.setButtonDrawable(R.drawable.checkbox_off_small);
						} else if (comingFrom.equals("videos")) {
							VideosListFragment.linkedIn_seleted = false;
							linkedIn_checkBox
									.setButtonDrawable(R.drawable.checkbox_off_small);
						} else if (comingFrom.equals("agenda")) {
							SessionShareOnSocialMediaDialog.linkedIn_seleted = false;
							linkedIn_checkBox
									.setButtonDrawable(R.drawable.checkbox_off_jams);
						} else if (comingFrom.equals("content")) {
							ContentsActivity.linkedIn_seleted = false;
							linkedIn_checkBox
									.setButtonDrawable(R.drawable.checkbox_off_small);
						}

					}

					@Override
					public void onComplete(String value) {

						// A listener gets "success". With no listener and no checkbox, a toast is
						// shown only when the activity's toString contains "MyProfile".
						if (listener != null) {
							listener.onComplete("success");
						}

						else if (linkedIn_checkBox == null
								&& activity.toString().contains("MyProfile")) {
							showToast(StringsModel
									.getStrings()
									.optString(
											StringsModel.auth_success_can_pull_profile_now));

						}
					}
				});
		mlinkedinHandler.authorize();

	}

	public void authorizeWithLinkedin(final CheckBox linkedIn_checkBox,
			final String comingFrom) {
		authorizeWithLinkedin(linkedIn_checkBox, comingFrom, null);
	}

	/**
	 * Used by both shareinLinkedin overloads: after a successful sign-in it posts the fields saved
	 * by that call.
	 */
	private final Linkedin_Handler.LinkedinDialogListener mlinkedinLoginDialogListener = new Linkedin_Handler.LinkedinDialogListener() {
		@Override
		public void onError(String value) {

			if (!value.toLowerCase().contains("back pressed")) {
				showToast(StringsModel.getStrings().optString(
						StringsModel.alert_login_failed));
			}
			// Clears any saved token after every error, including a back press.
			mlinkedinHandler.resetAccessToken();

		}

		@Override
		public void onComplete(String value) {

			showLinkedPostDialog();

		}
	};

	private void showLinkedPostDialog() {

		// The argument is passed, but the task posts the values it copied when created.
		new PostLinkedinTask().execute(linkedin_msg);

	}

	private class PostLinkedinTask extends
			AsyncTask<String, Void, String> {

		/**
		 * Field initialisers run when the task is made on the calling thread, so a later share
		 * call cannot change the text of a post already queued.
		 */
		private final String shareMsg = linkedin_msg;
		private final String shareDesc = desc;
		private final String shareUrl = subUrl;
		private final String shareImageUrl = subImageUrl;

		protected void onPreExecute() {

			Utils.showProgessBar(activity, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... msg) {

			String successMessage = "";
			try {

				// Posts through the static client, so a token, and with it the client, must
				// already exist.
				Linkedin_Handler.linkedInApiClient.postShare(shareMsg, shareDesc,
						shareUrl, shareImageUrl, VisibilityType.ANYONE);
				successMessage = "success";

			} catch (Exception e) {

				// A failure whose message mentions "duplicate" gets its own localized text ending
				// in "..."; every other failure gets the generic text ending in "!!!".
				if (e.getMessage() != null && e.getMessage().contains("duplicate")) {
					successMessage = StringsModel.getStrings().optString(
							StringsModel.posting_failed_duplicate_msg)
							+ "...";
				} else {
					e.printStackTrace();
					successMessage = StringsModel.getStrings().optString(
							StringsModel.posting_failed)
							+ "!!!";
				}

			}

			return successMessage;

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {
				Utils.showProgessBar(activity, false);

				// The background step returns "success" only when the post went through; any other
				// result is a failure text and is shown as it is.
				if (result != null && result.equalsIgnoreCase("success")) {
					showToast(StringsModel.getStrings().optString(
							StringsModel.alert_linkedin_post_success));

					// When sharing from an agenda screen, a viewer-tracking record is written for
					// the current agenda item.
					if (activity.toString().contains("AgendaDetails")) {
						TrackMobileUserMethods.callInsertTrackViewer(activity,
								AgendaDetailsDialog.agendaBo
										.getPkNewsAndEventsId(),
								"SessionSharedOnLinkedIn", "Insert", null);

					}

				} else {

					showToast(result);

				}

			} catch (Exception e) {

			}

		}

	}

	private class PullDataAsync extends AsyncTask<Void, Void, Void> {

		/**
		 * May be null, in which case the result is dropped after the progress bar is hidden.
		 */
		private PullProfileDialog pullProfileDialog;
		private Person profile;
		private String errorMessage;
		public PullDataAsync(PullProfileDialog pullProfileDialog) {

			this.pullProfileDialog = pullProfileDialog;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			Utils.showProgessBar(activity, true);

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				// On failure, the error text is kept and error is called instead of
				// successfullyPulled.
				profile = Linkedin_Handler.linkedInApiClient.getProfileForCurrentUser(EnumSet
						.of(ProfileField.ID, ProfileField.FIRST_NAME,
								ProfileField.LAST_NAME, ProfileField.HEADLINE,
								ProfileField.INDUSTRY, ProfileField.PICTURE_URL,
								ProfileField.DATE_OF_BIRTH,
								ProfileField.LOCATION_NAME,
								ProfileField.MAIN_ADDRESS,
								ProfileField.LOCATION_COUNTRY,
								ProfileField.HEADLINE, ProfileField.SUMMARY,
								ProfileField.PUBLIC_PROFILE_URL,
								ProfileField.TWITTER_ACCOUNTS));

			} catch (Exception e) {

				e.printStackTrace();
				// Kept as the exception's toString text.
				errorMessage = e.toString();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			Utils.showProgessBar(activity, false);

			// A set errorMessage takes priority, so successfullyPulled is called only when the
			// read did not throw.
			if (pullProfileDialog != null) {
				if (errorMessage != null) {
					pullProfileDialog.error(errorMessage);
				} else {
					pullProfileDialog.successfullyPulled(profile);
				}
			}
		}

	}

	/**
	 * Posts to the UI thread, so it can be called from any thread.
	 */
	void showToast(final String string) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.showToast(activity, string);
			}
		});

	}

	/** Posts the stored message, description and link; the message argument is not used. */
	public void shareContentInLinkedin(String linkedin_msg,
			LinkedInApiClient linkedInApiClient) throws Exception {

		try {

			linkedInApiClient.postShare(this.linkedin_msg, desc, subUrl,
					subImageUrl, VisibilityType.ANYONE);

		} catch (Exception e) {

			e.printStackTrace();
			// The exception is printed and then rethrown, so the caller decides how to handle the
			// failure.
			throw e;
		}

	}

	/**
	 * Runs on the calling thread without a progress bar. Any exception from the client reaches the
	 * caller before successfullyPulled is called.
	 */
	public Person pullData(final PullProfileDialog pullProfileDialog){
		
		// HEADLINE appears twice, but EnumSet.of keeps each field only once.
		Person profile = Linkedin_Handler.linkedInApiClient.getProfileForCurrentUser(EnumSet
				.of(ProfileField.ID, ProfileField.FIRST_NAME,
						ProfileField.LAST_NAME, ProfileField.HEADLINE,
						ProfileField.INDUSTRY, ProfileField.PICTURE_URL,
						ProfileField.DATE_OF_BIRTH,
						ProfileField.LOCATION_NAME,
						ProfileField.MAIN_ADDRESS,
						ProfileField.LOCATION_COUNTRY,
						ProfileField.HEADLINE, ProfileField.SUMMARY,
						ProfileField.PUBLIC_PROFILE_URL,
						ProfileField.TWITTER_ACCOUNTS));
		
		pullProfileDialog.successfullyPulled(profile);
		
		return profile;
	}
	
	/**
	 * Receives either the pulled profile or an error text; the text can come from a failed sign-in
	 * or from a failed read.
	 */
	public interface PullProfileDialog {

		void successfullyPulled(Person profile);

		void error(String value);
	}

}
