package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.alrira.utils.BuildType;

import alrira.com.BuildConfig;

/**
 * The jobs of the AUTM build. BuildConfig.BUILDTYPE is fixed when the app is built, so this class
 * runs in a build of that flavour alone (.ci/run: -Dalrira.buildtype=AUTM -Dtest=AUTMBuildJobsTest);
 * the default build leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class AUTMBuildJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		assertEquals("a build made with -Dalrira.buildtype=AUTM", BuildType.AUTM, BuildConfig.BUILDTYPE);
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void technologiesListOpensATechnologysDetails() throws Exception {
		Activity list = host.openFromDashboard("Technologies");
		assertEquals(AUTMTechnologiesActivity.class, list.getClass());
		String shown = AppHost.describe(list);
		assertTrue(shown, shown.contains("Water filter membrane") && shown.contains("Northgate University"));
		Activity details = host.tap(list, "Soil moisture probe");
		assertEquals(AUTMTechnologyDetails.class, details.getClass());
		assertTrue(host.server.requests().toString().contains("product/GetLicensingDetailsById?licensingId=711"));
		shown = AppHost.describe(details);
		assertTrue(shown, shown.contains("Irrigation"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anExhibitorsTechnologiesAreListedAndOpen() throws Exception {
		host.edit("api/Login/AuthenticateUser", "\"FKClientId\":\"1\"", "\"FKClientId\":\"63\"");
		Activity d = host.tap(host.openFromDashboard("Exhibitors"), "Bluefield Labs");
		host.tap(d, "Technologies");
		assertTrue(host.server.requests().toString().contains("Product/GetLicensingByCompanyId?companyId=201&conferenceId=1"));
		assertEquals(AUTMTechnologyDetails.class, host.tap(d, "Soil moisture probe").getClass());
		assertTrue(host.server.requests().toString().contains("product/GetLicensingDetailsById?licensingId=711"));
	}
}
