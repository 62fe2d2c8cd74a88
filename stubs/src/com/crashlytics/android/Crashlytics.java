// Stand-in for the Crashlytics crash reporter: every call is a no-op.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
	private static final Crashlytics INSTANCE = new Crashlytics();
	public final CrashlyticsCore core = new CrashlyticsCore();

	public static Crashlytics getInstance() {
		return INSTANCE;
	}

	public static void log(String message) {
	}

	public static void logException(Throwable throwable) {
	}
}
