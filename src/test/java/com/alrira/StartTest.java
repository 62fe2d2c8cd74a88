package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alrira.dialog.CurrentSessionsDialog;
import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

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
		host.show = true;
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void launchReachesTheDashboardWithTheEventsMenu() throws Exception {
		Activity dashboard = host.loginToDashboard("secret1");
		if (dashboard instanceof CNSVideoSplash) { // the CNSSummit build's video after the login, skipped as a user does
			dashboard = host.tap(dashboard.findViewById(alrira.com.R.id.skip_splash));
		}
		String shown = AppHost.describe(dashboard);
		AppHost.png(dashboard, new File("target/start.png"));
		assertEquals(HomeScreen.class, dashboard.getClass());
		assertTrue(shown, shown.contains("Agenda"));
	}

	@Test
	public void listDashboardsMenuStripAndFooterOpenTheirScreens() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":51,\"Value\":\"Grid\"}", "{\"SettingId\":51,\"Value\":\"List\"}");
		Activity home = host.loginToDashboard("secret1");
		assertEquals(CurrentSessionsDialog.class, host.tap(home, "Opening Keynote").getClass());
		assertEquals(CurrentSessionsDialog.class, host.tap(home, StringsModel.getValue(StringsModel.happening_now) + ":").getClass());
		assertEquals(Agenda.class, host.tap(home, "Agenda").getClass());
	}
}
