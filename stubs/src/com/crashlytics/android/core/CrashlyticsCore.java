// Stand-in for the Crashlytics core kit: user details are accepted and dropped.
package com.crashlytics.android.core;

public class CrashlyticsCore {
	public void setUserIdentifier(String identifier) {
	}

	public void setUserName(String name) {
	}
}
