// Stand-in for the Twitter sign-in and sharing helper: sign-in never succeeds and nothing is posted.
package com.twitter.android;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alrira.listener.AsyncDoneListener;

import java.io.File;

public class Twitt_Sharing {
	public static final String NOT_LINKED = "No Twitter account is linked";
	private final Activity mActivity;

	public Twitt_Sharing(Activity activity) {
		mActivity = activity;
	}

	/** Sign-in fails at once: the check box (if any) is unticked and the listener (if any) gets "onError". */
	public void authorizeWithTwitter(CheckBox checkBox, String comingFrom, AsyncDoneListener listener) {
		if (checkBox != null) checkBox.setChecked(false);
		Toast.makeText(mActivity, NOT_LINKED, Toast.LENGTH_SHORT).show();
		if (listener != null) listener.onComplete("onError");
	}

	/** Nothing is posted, since no account is linked; the user is told so. */
	public void shareToTwitter(String message, File file) {
		Toast.makeText(mActivity, NOT_LINKED, Toast.LENGTH_SHORT).show();
	}
}
