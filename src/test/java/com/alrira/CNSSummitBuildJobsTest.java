package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.alrira.utils.BuildType;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * The jobs of the CNSSummit build. BuildConfig.BUILDTYPE is fixed when the app is built, so this
 * class runs in a build of that flavour alone (.ci/run: -Dalrira.buildtype=CNSSummit
 * -Dtest=CNSSummitBuildJobsTest); the default build leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class CNSSummitBuildJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		assertEquals("a build made with -Dalrira.buildtype=CNSSummit", BuildType.CNSSummit, BuildConfig.BUILDTYPE);
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void videoSplashPlaysAfterLoginThenTheDashboard() {
		Activity splash = host.loginToDashboard("secret1");
		assertEquals(CNSVideoSplash.class, splash.getClass());
		VideoView video = (VideoView) splash.findViewById(R.id.videoView);
		assertEquals("android.resource://alrira.com/" + R.raw.cns_splash_video, shadowOf(video).getVideoURIString());
		assertEquals(HomeScreen.class, host.tap(splash.findViewById(R.id.skip_splash)).getClass());
	}

	@Test
	public void presentationsFromTheDashboardListTheFirstYearsPresentations() {
		Activity splash = host.loginToDashboard("secret1");
		Activity home = host.tap(splash.findViewById(R.id.skip_splash));
		Activity list = host.openFrom(home, "Presentations");
		assertEquals(CNSPresentationsListActivity.class, list.getClass());
		assertNotNull(AppHost.find(list.getWindow().getDecorView(), "2025"));
		assertTrue(host.server.requests().toString().contains("Agenda/GetPresentations_v2?conferenceId=9&"));
		assertNotNull(AppHost.describe(list), AppHost.find(list.getWindow().getDecorView(), "Keynote slides"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void presentationsVideosListTheCnsVideosOfTheYearPicked() {
		Activity splash = host.loginToDashboard("secret1");
		Activity list = host.openFrom(host.tap(splash.findViewById(R.id.skip_splash)), "Presentations");
		host.tap(list, "Videos");
		assertTrue(host.server.requests().toString().contains("Video/GetAllCNSEventVideos?conferenceId=9&year=2025"));
		assertNotNull(AppHost.describe(list), AppHost.find(list.getWindow().getDecorView(), "Opening keynote recording"));
		host.tap(list, "2025");
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2026"));
		assertTrue(host.server.requests().toString().contains("Video/GetAllCNSEventVideos?conferenceId=1&year=2026"));
		String shown = AppHost.describe(list);
		assertTrue(shown, shown.contains("2026") && shown.contains("Panel highlights") && shown.contains("06/11/2026"));
	}
}
