/*
 * isFbSessionValid returns false for any context, while autherizefb and Post return without using
 * their arguments or the two fields.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

/**
 * Placeholder for Facebook posting; the methods are not implemented.
 */
public class FacebookPost {
	private Activity context;
	private SharedPreferences mfb_preferences;

	public boolean isFbSessionValid(Context context) {
		return false;

	}

	public void autherizefb(Jams pm, CheckBox socialShareCheckBox) {

	}

	public void Post(Activity activity, Bundle fbExtras) {

	}

}
