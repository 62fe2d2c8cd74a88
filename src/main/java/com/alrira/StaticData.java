/*
 * Application subclass that prepares process-wide state at startup: the ActiveAndroid database, a
 * crash handler that reports to Crashlytics and then hands over to the previous handler, and four
 * typefaces picked by build type. Static fields expose the context, the instance, the typefaces
 * and visibility flags that activities flip from their lifecycle callbacks. It also owns one
 * lazily built Volley queue whose HTTP stack rewrites URLs through serverUrl, and
 * addToRequestQueue sets tag and retry policy before enqueuing. Typefaces, context and instance
 * are set only once onCreate has run.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.alrira.utils.BuildType;

import alrira.com.BuildConfig;

public class StaticData extends MultiDexApplication {

	/**
	 * Milliseconds, 20000; used as the initial timeout of every retry policy built below.
	 */
	public static final int SOCKT_TIMEOUT = 20 * 1000;

	/**
	 * Defaults only; onCreate reassigns all four file names by build type.
	 */
	public static String font_regular_file = "roboto_regular.ttf";
	public static String font_bold_file = "roboto_bold.ttf";
	public static String font_itatlic_file = "roboto_italic.ttf";
	public static String font_bolditatlic_file = "roboto_bolditalic.ttf";
	public static Typeface typeface_regular;
	public static Typeface typeface_bold;
	public static Typeface typeface_italic;
	public static Typeface typeface_boldItalic;

	public static Context context;
	public static StaticData staticData;
	public static String deviceId = "";

	// for header/footer text shadow
	public static float footerTextShadowwidth = 1.5f;
	public static float footerTextShadowRadius = 4f;

	/**
	 * Kept so crashes still reach the handler that was installed before this one.
	 */
	private Thread.UncaughtExceptionHandler androidDefaultUEH;

	private static boolean activityVisible;
	private static boolean chatActivityVisible;

	private static boolean showPopUpActivityVisible;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before code from secondary dex files is loaded.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);

		// The existing handler is read before replacing it so the new one can delegate to it.
		androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(handler);

		if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
			font_regular_file = "Montserrat-Regular.ttf";
			font_bold_file = "Montserrat-Bold.ttf";
			font_itatlic_file = "Montserrat-Italic.ttf";
			font_bolditatlic_file = "Montserrat-BoldItalic.ttf";
		} else if (BuildConfig.BUILDTYPE == BuildType.CCGKO) {
			font_regular_file = "italianplateno1_lt.otf";
			font_bold_file = "italianplateno1_dbd.otf";
			font_itatlic_file = "italianplateno1_lt.otf";
			font_bolditatlic_file = "italianplateno1_dbd.otf";
		} else {
			font_regular_file = "roboto_regular.ttf";
			font_bold_file = "roboto_bold.ttf";
			font_itatlic_file = "roboto_italic.ttf";
			font_bolditatlic_file = "roboto_bolditalic.ttf";
		}

		typeface_regular = Typeface.createFromAsset(getAssets(),
				font_regular_file);
		typeface_bold = Typeface.createFromAsset(getAssets(), font_bold_file);
		typeface_italic = Typeface
				.createFromAsset(getAssets(), font_itatlic_file);
		typeface_boldItalic = Typeface.createFromAsset(getAssets(),
				font_bolditatlic_file);

		// The application context is stored rather than this, so holders of it do not depend on
		// any activity.
		StaticData.context = getApplicationContext();
		staticData = this;
	}

	public static Context getContext() {
		return StaticData.context;
	}

	/**
	 * The three flag pairs are plain statics; each set is switched true by its resumed call and
	 * false by its paused call and read elsewhere.
	 */
	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void activityResumed() {
		activityVisible = true;
	}

	public static void activityPaused() {
		activityVisible = false;
	}

	public static boolean isChatActivity() {
		return chatActivityVisible;
	}

	public static void chatActivityResumed() {
		chatActivityVisible = true;
	}

	public static void chatActivityPaused() {
		chatActivityVisible = false;
	}

	
	public static boolean isShowPopUpActivityVisible() {
		return showPopUpActivityVisible;
	}

	public static void showPopUpActivityResumed() {
		showPopUpActivityVisible = true;
	}

	public static void showPopUpActivityPaused() {
		showPopUpActivityVisible = false;
	}

	private Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
		// Logs to Crashlytics first, then forwards to the previous handler; when there was none,
		// nothing more runs here.
		public void uncaughtException(Thread thread, Throwable ex) {
			Crashlytics.log("android log");
			Crashlytics.logException(ex);
			if (androidDefaultUEH != null) {
				androidDefaultUEH.uncaughtException(thread, ex);
			}
		}
	};

	@Override
	public void onTerminate() {
		super.onTerminate();
		ActiveAndroid.dispose();
	}

	public static synchronized StaticData getInstance() {
		// After onCreate this returns the running application; before it, a fresh object with no
		// context attached.
		return (staticData == null) ? new StaticData() : staticData;
	}

	private RequestQueue mRequestQueue;

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			// Built on first use; HurlStack runs every request URL through serverUrl before
			// connecting.
			mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(StaticData::serverUrl));
		}
		return mRequestQueue;
	}

	/**
	 * The setting "alrira.server" (a system property, e.g. http://127.0.0.1:8080) points every URL
	 * of the app's own hosts (those ending in ".example") and of the Google Places web service
	 * (maps.googleapis.com) at that server; unset, URLs stay.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("alrira.server");
		return server == null || url == null ? url : url.replaceFirst("^https?://([^/]*\\.example|maps\\.googleapis\\.com)(?=/|$)", server);
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// Defaults to one retry.
		addToRequestQueue(req, tag, 1);
	}

	public <T> void addToRequestQueue(Request<T> req, String tag,
			int requestCount) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? "ALRIRA" : tag);
		// requestCount becomes the retry count with the default backoff multiplier, e.g. 1 allows
		// one retry after the first attempt, with the timeout grown by the multiplier.
		req.setRetryPolicy(new DefaultRetryPolicy(SOCKT_TIMEOUT, requestCount,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		getRequestQueue().add(req);
	}

}
