/*
 * Runs LinkedIn's OAuth flow. The constructor makes the OAuth service and a request token and
 * reloads any saved access token. authorize fetches the authorization URL on a worker thread, and
 * the Handler opens LinkedinDialog on its own thread. When the dialog returns the callback URL,
 * processToken pulls out the verifier and trades it for an access token off-thread. It then builds
 * the shared API client and saves the token before telling the listener. setListener must be
 * called before authorize, because every result reaches mListener.
 */
package com.alrira.linkedin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.alrira.endpoints.SocialMediaMethods;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class Linkedin_Handler {

	/**
	 * Only one listener at a time: each setListener call replaces the previous one, and it is
	 * invoked from handleMessage.
	 */
	private LinkedinDialogListener mListener;
	private LinkedInOAuthService oAuthService;
	private final Activity context;
	private ProgressDialog mProgressDlg;
	/**
	 * Static and shared by all instances; the sharing tasks call the API through it once a token
	 * exists.
	 */
	public static LinkedInApiClient linkedInApiClient;
	LinkedInApiClientFactory factory;
	/**
	 * Loaded from the session at construction and replaced on the worker thread in processToken;
	 * null means no token.
	 */
	private LinkedInAccessToken mlinkedinAccessToken;
	private LinkedinSession mSession;
	/**
	 * Made once in the constructor and used by both authorize and processToken, so all attempts by
	 * one handler use the same request token.
	 */
	LinkedInRequestToken liToken;

	/**
	 * what: 0 = success, 1 = error; arg1: 1 = request token step, 2 = access
	 * token step.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is closed first, whatever the result.
			if (mProgressDlg != null) {
                mProgressDlg.dismiss();
            }
			if (msg.what == 1) {
				if (msg.arg1 == 1) {
					mListener.onError("Error getting request token");
				} else {
					mListener.onError("Error getting access token");
				}
			} else {
				if (msg.arg1 == 1) {
					// The authorization URL fetched by authorize travels in obj.
					showLoginDialog((String) msg.obj);
				} else {
					// After the access token step succeeds, the listener gets an empty string, not
					// the callback URL.
					mListener.onComplete("");
				}
			}
		}
	};

	public Linkedin_Handler(Activity context, String consumerKey,
			String consumerSecret) {

		this.context = context;
		// If any step throws, construction stops there silently and the fields after it stay null.
		try {
			oAuthService = LinkedInOAuthServiceFactory.getInstance()
					.createLinkedInOAuthService(consumerKey, consumerSecret);
			liToken = oAuthService
					.getOAuthRequestToken("https://www.linkedin.com/oauth/callback");
			factory = LinkedInApiClientFactory.newInstance(consumerKey,
					consumerSecret);
			mSession = new LinkedinSession(context);
			mProgressDlg = new ProgressDialog(context);
			mProgressDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mlinkedinAccessToken = mSession.getAccessToken();
			// With a saved token, the shared API client is usable right away, without signing in
			// again.
			configureToken();
		} catch (Exception e) {
		}
	}

	public void setListener(LinkedinDialogListener listener) {

		mListener = listener;
	}

	private void configureToken() {
		if (mlinkedinAccessToken != null) {
			// Builds the client from the current token. processToken calls this after the
			// exchange, so a later token replaces the shared client.
			linkedInApiClient = factory.createLinkedInApiClient(mlinkedinAccessToken);
		}

	}

	public boolean hasAccessToken() {

		return (null == mlinkedinAccessToken) ? false : true;
	}

	public void resetAccessToken() {
		if (mlinkedinAccessToken != null) {
			// Clears both the stored copy and the in-memory token, so hasAccessToken returns false
			// afterwards.
			mSession.resetAccessToken();

			mlinkedinAccessToken = null;
		}
	}

	public void authorize() {
		if (mProgressDlg != null) {
			mProgressDlg.setMessage("Loading ...");
			mProgressDlg.show();
		}
		// The URL is read from the request token on a worker thread. On failure, what becomes 1
		// and the URL stays "".
		new Thread() {
			@Override
			public void run() {

				String url = "";
				int what = 0;
				try {

					url = liToken.getAuthorizationUrl();
				} catch (Exception e) {
					e.printStackTrace();
					what = 1;
				}
				mHandler.sendMessage(mHandler.obtainMessage(what, 1, 0, url));
			}
		}.start();

	}

	public void processToken(String callbackUrl) {

		if (mProgressDlg != null) {
			mProgressDlg.setMessage("Finalizing ...");
			mProgressDlg.show();
		}

		// The verifier is parsed on the calling thread before the worker starts, and the worker
		// and the server call both capture it.
		final String verifier = getVerifier(callbackUrl);

		try {
			// The access token is fetched, the client built and the token persisted off the
			// calling (UI) thread; the keys go to the server from the UI thread. The result is
			// posted with arg1 2.
			new Thread() {

				@Override
				public void run() {
					int what = 0;
					try {
						// If the exchange throws, the field keeps its earlier value and the
						// message reports what 1.
						mlinkedinAccessToken = oAuthService.getOAuthAccessToken(liToken,
								verifier);
						final String token = mlinkedinAccessToken.getToken();
						final String tokenSecret = mlinkedinAccessToken.getTokenSecret();
						/*********** Store the Linkedin Access Key ************/
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								SocialMediaMethods.callInsertSocialMediaKeys(context, token,
										tokenSecret, verifier, 2);
							}
						});
						// The client is rebuilt before the token is saved, and both happen before
						// the success message, so the listener sees a usable client.
						configureToken();
						mSession.storeAccessToken(mlinkedinAccessToken);

					} catch (Exception e) {
						e.printStackTrace();
						what = 1;
					}

					mHandler.sendMessage(mHandler.obtainMessage(what, 2, 0));
				}
			}.start();

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(1, 2, 0));
		}

	}

	/** Reads the oauth_verifier query parameter from the callback URL. */
	private String getVerifier(String callbackUrl) {

		String verifier = "";

		try {
			URL url = new URL(callbackUrl);
			// A callback URL containing "connect-two-step", or a query with no oauth_verifier
			// parameter, gives "". For example, "…/callback?oauth_token=a&oauth_verifier=b" splits
			// into "oauth_token=a" and "oauth_verifier=b", and the second gives "b".
			if (!callbackUrl.contains("connect-two-step")) {
				String query = url.getQuery();
				String array[] = query.split("&");

				for (String parameter : array) {
					String v[] = parameter.split("=");

					if (URLDecoder.decode(v[0]).equals("oauth_verifier")) {
						verifier = URLDecoder.decode(v[1]);
						break;
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return verifier;
	}

	private void showLoginDialog(String url) {
		Log.e("showLoginDialog", "showLoginDialog: " + url);
		// Wraps the caller's listener. A successful callback goes on to processToken, so mListener
		// hears of success only after the access token is saved. Errors other than back press
		// become one generic message.
		final LinkedinDialogListener listener = new LinkedinDialogListener() {

			@Override
			public void onComplete(String value) {

				processToken(value);
			}

			@Override
			public void onError(String value) {
				if (value.toLowerCase().contains("back pressed")) {
					mListener.onError(value);
				} else {
					mListener.onError("Failed opening authorization page");
				}
			}
		};

		Dialog dialog = new LinkedinDialog(context, url, listener);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// copyFrom keeps the dialog's other window attributes, and only the width is widened to
		// the full screen.
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.show();
		// Applied after show(), which has created the dialog's content by then.
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * onComplete receives the callback URL from the dialog, or "" from the handler. onError
	 * receives a text that callers check for "back pressed".
	 */
	public static interface LinkedinDialogListener {
		public void onComplete(String value);

		public void onError(String value);
	}

}
