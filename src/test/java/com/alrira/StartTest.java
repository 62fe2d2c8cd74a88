package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import alrira.com.R;

/**
 * The start: the launcher's activity under Robolectric against the stand-in server and the data
 * of stubs/data, through the app's own flow (splash, event login, attendee login, dashboard).
 * Prints what each screen shows and saves a PNG of the last one in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class StartTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** Splash, event login and attendee login, up to the dashboard; returns the dashboard. */
	static Activity loginToDashboard(AppHost host, String password) {
		host.launch(SplashScreen.class);
		Activity a = host.follow();
		System.out.println(AppHost.describe(a));
		assertEquals(EventLogin.class, a.getClass());
		((EditText) a.findViewById(R.id.eventEditText)).setText("STS26");
		host.settle();
		ListView events = (ListView) a.findViewById(R.id.auto_list);
		events.getChildAt(0).performClick();
		a = host.follow();
		host.logRequests();
		System.out.println(AppHost.describe(a));
		assertEquals(AlriraMain.class, a.getClass());
		((EditText) a.findViewById(R.id.loginname)).setText("attendee@example.org");
		((EditText) a.findViewById(R.id.loginpassword)).setText(password);
		a.findViewById(R.id.homeloginbutton).performClick();
		return host.follow();
	}

	@Test
	public void launchReachesTheDashboardWithTheEventsMenu() throws Exception {
		Activity dashboard = loginToDashboard(host, "secret1");
		String shown = AppHost.describe(dashboard);
		System.out.println(shown);
		AppHost.png(dashboard, new File("target/start.png"));
		assertEquals(HomeScreen.class, dashboard.getClass());
		assertTrue(shown, shown.contains("Agenda"));
	}
}
