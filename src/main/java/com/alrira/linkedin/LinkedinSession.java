/*
 * Keeps a LinkedIn OAuth access token, both the token and its secret, in a private preferences
 * file so the session outlasts the app process. It gives the token back only when both parts are
 * present.
 */
package com.alrira.linkedin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;

public class LinkedinSession {

	private final SharedPreferences sharedPref;
	/**
	 * One editor is made in the constructor and reused for every write; each write method commits
	 * on its own.
	 */
	private final SharedPreferences.Editor editor;

	public LinkedinSession(Context context) {
		this.sharedPref = context.getSharedPreferences("Linkedin_Preferences",
				Context.MODE_PRIVATE);
		this.editor = sharedPref.edit();

	}

	public void storeAccessToken(LinkedInAccessToken accessToken) {

		editor.putString("linked_auth_key", accessToken.getToken());
		editor.putString("linked_auth_secret_key", accessToken.getTokenSecret());
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	public void resetAccessToken() {

		// putString with null removes the key, so getAccessToken returns null afterwards.
		editor.putString("linked_auth_key", null);
		editor.putString("linked_auth_secret_key", null);
		editor.putString("linked_user_name", null);
		editor.commit();

	}

	public String getUsername() {

		// Returns "" when no name is stored.
		return sharedPref.getString("linked_user_name", "");
	}

	public LinkedInAccessToken getAccessToken() {
		String token = sharedPref.getString("linked_auth_key", null);
		String secret = sharedPref.getString("linked_auth_secret_key", null);

		// If either part is missing the token counts as absent, so a half-written entry is never
		// used.
		if (token != null && secret != null) {
			return new LinkedInAccessToken(token, secret);
		} else
			return null;
	}

}
