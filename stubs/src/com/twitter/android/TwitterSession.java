// Stand-in for the Twitter sign-in session: no account is ever signed in, so there is no access token.
package com.twitter.android;

import android.content.Context;

public class TwitterSession {
	public TwitterSession(Context context) {
	}

	public String getAccessToken() {
		return null;
	}

	public void resetAccessToken() {
	}
}
