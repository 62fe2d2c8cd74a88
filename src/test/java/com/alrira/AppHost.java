package com.alrira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import alrira.com.R;
import conference.StandInServer;

/**
 * Does the host's part for a run of the app under Robolectric: serves a copy of stubs/data through
 * the stand-in server, points the app at it ("alrira.server"), starts activities the way the
 * system would when the app asks, and lets the main looper and the network settle in between.
 */
public class AppHost implements AutoCloseable {

	public final File data;
	public final StandInServer server;
	public Activity current;
	/** The device's location, once locate gave it one. */
	private Location location;
	/** Print what each screen shows once it has settled. */
	public boolean show = Boolean.getBoolean("host.log");
	private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
	/** What the app asked other apps for (mail, a browser, ...), in turn. */
	public final List<Intent> outside = new ArrayList<>();
	/** The app's services that run, one of each class as on Android, and the number of starts handed to them. */
	private final Map<String, ServiceController<? extends android.app.Service>> services = new HashMap<>();
	private int starts;

	public AppHost() throws Exception {
		// a fresh process: the app keeps the login, the event and its settings in static fields
		AlriraMain.event = null;
		SplashScreen.splashBitmap = null;
		EventLogin.ISSPLASHAVAILABLE = false;
		com.alrira.model.UservaluesModel.clearAllUserValues();
		com.alrira.model.UservaluesModel.setLoginUserValues(null);
		com.alrira.model.UservaluesModel.setAppSettings(null);
		com.alrira.endpoints.RESTServiceCall.AUTH_TOKEN = "";
		com.renveLia.endpoints.RESTServiceCall.AUTH_TOKEN = "";
		com.alrira.utils.Utils.CURRENT_MENU = null;
		com.alrira.model.StringsModel.clearStrings();
		com.renveLia.Utils.CURRENT_MENU = null;
		CNSPresentationsListActivity.clearAll();
		forgetPreferences(com.alrira.pref.LoginPref.class, com.alrira.utils.AppData.class, com.alrira.utils.ConfPrefData.class);
		data = Files.createTempDirectory("conference-data").toFile();
		server = new StandInServer(data);
		// file links in the data name the files host; they point at the stand-in as the API does
		Path from = Paths.get("stubs/data");
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path to = data.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to);
				else if (p.toString().endsWith(".json"))
					Files.write(to, new String(Files.readAllBytes(p), "UTF-8").replace("http://files.eventapp.example", server.url()).getBytes("UTF-8"));
				else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		System.setProperty("alrira.server", server.url());
		// a phone that a person has touched: its windows are in touch mode
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		if (Boolean.getBoolean("host.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
		// the device's own id, which a real device has
		android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID, "5f2b9c1d7e3a4b60");
	}

	/** Replaces one answer of the data copy, e.g. answer("api/Login/X", "{...}"). */
	public void answer(String path, String json) throws IOException {
		File f = new File(data, path + ".json");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), json.getBytes("UTF-8"));
	}

	/** Changes one answer of the data copy in place, replacing the text from by to. */
	public void edit(String path, String from, String to) throws IOException {
		File f = new File(data, path + ".json");
		String json = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		if (!json.contains(from) && !json.contains(to)) throw new IllegalArgumentException(from + " not in " + path);
		if (!json.contains(from)) return; // the data has it already
		Files.write(f.toPath(), json.replace(from, to).getBytes("UTF-8"));
	}

	public <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent);
		controllers.add(c);
		current = c.setup().get();
		settle();
		if (show) System.out.println(describe(current));
		return (T) current;
	}

	/**
	 * Gives the device a location, as its GPS does: location on, a fix for each listener of the app;
	 * the current screen, if it asked to read it, is allowed to, as the user allows it.
	 */
	public void locate(double latitude, double longitude) {
		location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
		if (asked != null) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
			int[] granted = new int[asked.requestedPermissions.length];
			java.util.Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_GRANTED);
			current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
		}
		settle();
	}

	private static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
	}

	/** Runs the main looper, its timers included, and the services that the app starts, until no request has reached the server for a while. */
	public void settle() {
		int quiet = 0, seen = server.requests().size();
		for (int i = 0; i < 400 && quiet < 10; i++) {
			boolean working = runServices();
			if (location != null && !shadowOf(locationManager()).getLocationUpdateListeners().isEmpty())
				shadowOf(locationManager()).simulateLocation(location);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			pause(50);
			int now = server.requests().size();
			quiet = now == seen && !working && !server.busy() && !requestsPending() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			seen = now;
		}
	}

	/** Whether the app has a request out whose answer it hasn't been handed yet (its request queue holds each till then). */
	private static boolean requestsPending() {
		com.android.volley.RequestQueue queue = appRequestQueue();
		if (queue == null) return false;
		java.util.Set<?> current = org.robolectric.util.ReflectionHelpers.getField(queue, "mCurrentRequests");
		synchronized (current) {
			return !current.isEmpty();
		}
	}

	/** The app's request queue (one a process, made at its first request); null before that. */
	private static com.android.volley.RequestQueue appRequestQueue() {
		return org.robolectric.util.ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mRequestQueue");
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Runs each service that the app has started as Android does: created once, each start handed to it (an
	 * IntentService handles it on its own worker thread); one that stopped itself and has nothing left to do is
	 * destroyed. Returns whether an IntentService is still at work.
	 */
	private boolean runServices() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			ServiceController<? extends android.app.Service> c = services.get(next.getComponent().getClassName());
			try {
				if (c == null) services.put(next.getComponent().getClassName(), c = Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Service.class), next).create());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			c.withIntent(next).startCommand(0, ++starts);
		}
		// the main thread waits (up to a minute) while the workers handle what they were handed, so that the two
		// don't run at once and a run goes the same way on a slow machine as on a fast one
		awaitWorkers(60_000);
		boolean working = false;
		for (java.util.Iterator<ServiceController<? extends android.app.Service>> it = services.values().iterator(); it.hasNext(); ) {
			ServiceController<? extends android.app.Service> c = it.next();
			boolean busy = handling(c);
			working |= busy;
			if (!busy && shadowOf(c.get()).isStoppedBySelf()) {
				c.destroy();
				it.remove();
			}
		}
		return working;
	}

	/** The worker thread's looper of an IntentService; null for a plain service. */
	private static Looper worker(ServiceController<? extends android.app.Service> c) {
		return c.get() instanceof android.app.IntentService ? org.robolectric.util.ReflectionHelpers.getField(c.get(), "mServiceLooper") : null;
	}

	/** Whether this service's worker is handling an intent (a plain service has none). */
	private static boolean handling(ServiceController<? extends android.app.Service> c) {
		Looper worker = worker(c);
		return worker != null && !shadowOf(worker).isIdle();
	}

	/** Waits, up to millis, until no worker is handling an intent. */
	private void awaitWorkers(long millis) {
		for (long end = System.currentTimeMillis() + millis; services.values().stream().anyMatch(AppHost::handling) && System.currentTimeMillis() < end; )
			pause(20);
	}

	/** Prints the requests that reached the server, with -Dhost.log=true. */
	public void logRequests() {
		if (Boolean.getBoolean("host.log"))
			for (StandInServer.Recorded r : server.requests()) System.out.println("  server: " + r);
	}

	/** Starts each activity that the app has asked for, in turn; returns the last one. */
	public Activity follow() {
		settle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) {
				System.out.println("(outside the app: " + next + ")");
				outside.add(next);
				continue;
			}
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				launch(cls, next);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return current;
	}

	/**
	 * The start, as a user does it: splash, event login with the event code, attendee login with
	 * the data's user and the given password; returns the screen that follows the login.
	 */
	public Activity loginToDashboard(String password) {
		Activity a = pickEvent();
		((EditText) a.findViewById(R.id.loginname)).setText("attendee@example.org");
		((EditText) a.findViewById(R.id.loginpassword)).setText(password);
		a.findViewById(R.id.homeloginbutton).performClick();
		return follow();
	}

	/** Splash, then the event found by its code at the event login, as a user picks it; returns the screen that follows. */
	public Activity pickEvent() {
		launch(SplashScreen.class);
		Activity a = follow();
		((EditText) a.findViewById(R.id.eventEditText)).setText("STS26");
		ListView events = (ListView) a.findViewById(R.id.auto_list);
		// the first request of a process may take a while to leave (Volley's cache starts first)
		for (int i = 0; i < 20 && events.getChildCount() == 0; i++) settle();
		events.getChildAt(0).performClick();
		return follow();
	}

	/**
	 * Logs in and opens a dashboard entry by its title, turning the dashboard's pages until it
	 * shows, as a user does; returns the screen.
	 */
	public Activity openFromDashboard(String title) {
		return openFrom(loginToDashboard("secret1"), title);
	}

	/** Opens an entry of this dashboard by its title, turning its pages until it shows; returns the screen. */
	public Activity openFrom(Activity home, String title) {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) home.findViewById(R.id.menuGrid);
		for (int p = 0; find(home.getWindow().getDecorView(), title) == null && pager != null && p < pager.getAdapter().getCount(); p++) {
			pager.setCurrentItem(p);
			settle();
		}
		return tap(home, title);
	}

	/** Taps the view showing this text (or its first clickable parent, or its row of a list); returns the screen that follows. */
	public Activity tap(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no " + text + " in\n" + describe(a));
		return tap(v);
	}

	/**
	 * Taps this view as a person does: it must show (shown, of some size, with a word or an image in it
	 * or its children); its first clickable parent reacts, or its row of a list; returns the screen that follows.
	 */
	public Activity tap(View v) {
		press(v);
		return follow();
	}

	/** Taps this view as tap does, but starts nothing that the app asks for (the tap's intents stay to be read). */
	public void press(View v) {
		if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !showsSomething(v))
			throw new AssertionError("a person can't see " + v + " to tap it");
		while (!v.isClickable() && v.getParent() instanceof View) {
			if (v.getParent() instanceof android.widget.AdapterView && !(v.getParent() instanceof android.widget.Spinner)) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** Whether this view or one of its visible children shows a word or an image. */
	static boolean showsSomething(View v) {
		if (v.getVisibility() != View.VISIBLE) return false;
		if (v instanceof TextView) {
			if (v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).getButtonDrawable() != null) return true;
			if (v instanceof android.widget.Switch && ((android.widget.Switch) v).getTrackDrawable() != null) return true;
			for (android.graphics.drawable.Drawable d : ((TextView) v).getCompoundDrawables())
				if (d != null) return true;
			TextView t = (TextView) v;
			return t.getText().toString().trim().length() > 0 || t.length() == 0 && t.getHint() != null && t.getHint().toString().trim().length() > 0;
		}
		if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (showsSomething(((ViewGroup) v).getChildAt(i))) return true;
			return false;
		}
		return v.getBackground() != null;
	}

	/**
	 * Taps a button of the app's alert (MyAlertUtils) as a person does. Robolectric measures the text of
	 * the alert's wrap-content window as next to nothing, so the window first gets the width that a
	 * phone's dialog has.
	 */
	public Activity tapAlert(int button) {
		android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		alert.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		settle();
		return tap(alert.findViewById(button));
	}

	/** The first visible view showing exactly this text, or null. */
	public static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	/** What a screen shows: its class, title and the texts of its visible views, one a line. */
	public static String describe(Activity a) {
		StringBuilder b = new StringBuilder("== " + a.getClass().getName() + " \"" + a.getTitle() + "\"\n");
		texts(a.getWindow().getDecorView(), b);
		return b.toString();
	}

	private static void texts(View v, StringBuilder b) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
			b.append("  ").append(((TextView) v).getText().toString().trim().replace('\n', ' ')).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
	}

	public static void png(Activity a, File file) throws IOException {
		View root = a.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Ends every activity of the run, as the end of the process does, so no window of it lives on into the next test;
	 * the services first end the work in hand, and their worker threads end with them.
	 */
	public void finishAll() {
		awaitWorkers(120_000);
		for (ServiceController<? extends android.app.Service> c : services.values()) {
			Looper worker = worker(c);
			c.destroy();
			for (int i = 0; worker != null && worker.getThread().isAlive() && i < 200; i++) pause(50);
		}
		services.clear();
		for (ActivityController<? extends Activity> c : controllers) {
			try {
				c.get().getWindowManager().removeViewImmediate(c.get().getWindow().getDecorView());
			} catch (RuntimeException e) {
				// a window already gone
			}
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// one that the app had already ended
			}
		}
	}

	/** Ends the run's activities (an old dashboard left attached would be measured in the next test), then the server. */
	@Override
	public void close() {
		finishAll();
		// the app's request queue (one a process) and its threads end with the process
		com.android.volley.RequestQueue queue = appRequestQueue();
		if (queue != null) queue.stop();
		server.close();
		System.clearProperty("alrira.server");
	}

	/**
	 * A fresh process for the app's preference holders: forgets the SharedPreferences that these
	 * classes keep in static fields (an earlier test's, whose files are gone).
	 */
	public static void forgetPreferences(Class<?>... holders) throws IllegalAccessException {
		forgetStatics(android.content.SharedPreferences.class, holders);
	}

	/** A fresh process for these classes' static fields of this type: they hold nothing. */
	public static void forgetStatics(Class<?> type, Class<?>... holders) throws IllegalAccessException {
		for (Class<?> c : holders)
			for (java.lang.reflect.Field f : c.getDeclaredFields())
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == type) {
					f.setAccessible(true);
					f.set(null, null);
				}
	}

	/** The controller that runs this activity, to move it through its lifecycle as the system does. */
	public ActivityController<? extends Activity> controllerOf(Activity a) {
		for (ActivityController<? extends Activity> c : controllers)
			if (c.get() == a) return c;
		throw new AssertionError("no controller runs " + a);
	}

	/** Marks the windows under the current activity stopped, as the system does with screens a full-screen one covers: they are no longer laid out. */
	public void coverOthers() {
		for (ActivityController<? extends Activity> c : controllers)
			if (c.get() != current && !c.get().isDestroyed())
				android.view.WindowManagerGlobal.getInstance().setStoppedState(c.get().getActivityToken(), true);
	}
}
