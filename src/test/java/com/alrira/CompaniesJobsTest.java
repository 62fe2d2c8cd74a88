package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.model.StringsModel;

import alrira.com.R;
import conference.StandInServer;

/** Companies: sponsors, exhibitors and their details, products, technologies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class CompaniesJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.logRequests();
		host.close();
	}

	/** Taps the row or button showing this text, as a user does; returns the screen that follows. */
	Activity tap(Activity a, String text) {
		return host.tap(a, text);
	}

	@Test
	public void sponsorsListShowsTheSponsorsByLevel() throws Exception {
		Activity a = host.openFromDashboard("Sponsors");
		String shown = AppHost.describe(a);
		assertEquals(Sponsers.class, a.getClass());
		assertTrue(shown, shown.contains("Bluefield Labs") && shown.contains("Harbor Widgets") && shown.contains("Silver"));
	}

	@Test
	public void sponsorWithoutACompanyOpensItsDetails() throws Exception {
		Activity d = tap(host.openFromDashboard("Sponsors"), "Harbor Widgets");
		assertEquals(SponserDetails.class, d.getClass());
		String shown = AppHost.describe(d);
		assertTrue(shown, shown.contains("Silver sponsor."));
	}

	@Test
	public void sponsorOfACompanyOpensTheCompanysDetails() throws Exception {
		Activity d = tap(host.openFromDashboard("Sponsors"), "Bluefield Labs");
		assertEquals(CompanyDetailsDialog.class, d.getClass());
		String shown = AppHost.describe(d);
		assertTrue(shown, shown.contains("Makes small useful things."));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void exhibitorsListOpensACompanysDetails() throws Exception {
		Activity home = host.loginToDashboard("secret1");
		// a phone shows the first five entries of the dashboard's page: a person scrolls down to the sixth
		((android.widget.GridView) home.findViewById(R.id.gridView)).setSelection(5);
		Activity a = host.openFrom(home, "Exhibitors");
		assertEquals(People.class, a.getClass());
		assertTrue(AppHost.describe(a), AppHost.describe(a).contains("Bluefield Labs") && AppHost.describe(a).contains("Harbor Widgets"));
		Activity d = tap(a, "Harbor Widgets");
		assertEquals(CompanyDetailsDialog.class, d.getClass());
		assertTrue(host.server.requests().toString().contains("Company/GetCompanyById?companyId=202"));
		String shown = AppHost.describe(d);
		assertTrue(shown, shown.contains("Makes small useful things.") && shown.contains("Alex Sample"));
	}

	@Test
	public void exhibitorIsAddedToFavoritesUnderATag() throws Exception {
		Activity list = host.openFromDashboard("Exhibitors");
		View row = AppHost.find(list.getWindow().getDecorView(), "Harbor Widgets");
		while (row.findViewById(R.id.arrowicon) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.arrowicon));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.add_favorites_list)));
		Dialog tags = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AddtoProspectsDialog) tags = d;
		host.tap(AppHost.find(tags.getWindow().getDecorView(), "Prospects"));
		host.tap(tags.findViewById(R.id.add));
		String sent = host.server.requests().toString();
		assertTrue(sent, sent.contains("Tags/GetAllTagsByPersonId?currentloginUserId=101&conferenceId=1&type=Company&currentId=202"));
		assertTrue(sent, sent.contains("\"favoriteCompanyId\":\"202\"") && sent.contains("\"tagId\":901"));
		assertEquals("Your favorites are updated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void technologiesListShowsTheLicensingCenter() throws Exception {
		Activity a = host.openFromDashboard("Technologies");
		assertEquals(TechnologiesActivity.class, a.getClass());
		Activity d = tap(a, "Low-power sensor tag");
		assertEquals(TechnologyDetails.class, d.getClass());
		assertTrue(host.server.requests().toString().contains("product/ALRIRA_GetLicensingDetailsById?licensingId=701"));
		String shown = AppHost.describe(d);
		assertTrue(shown, shown.contains("A sensor tag that runs for years on one cell."));
	}

	@Test
	public void subConferenceOptionsOpenThatSubConferencesSponsors() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"MenuId\":20,", "{\"MenuId\":46,\"Title\":\"Sponsor Tracks\",\"DisplayTitle\":\"Sponsor Tracks\",\"DisplayOrder\":6},{\"MenuId\":20,");
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":39,\"Value\":\"1\"},{\"SettingId\":72");
		Activity a = host.openFromDashboard("Sponsor Tracks");
		assertEquals(SponsorOptions.class, a.getClass());
		Activity s = tap(a, "Main Track Day");
		assertEquals(Sponsers.class, s.getClass());
		assertTrue(host.server.requests().toString().contains("Sponsor/GetAllSposors?conferenceId=1&subConferenceId=1"));
	}

	@Test
	public void ownCompanysContactInfoIsEditedAndSent() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":68,\"Value\":\"1\"},{\"SettingId\":72");
		Activity d = tap(host.openFromDashboard("Exhibitors"), "Bluefield Labs");
		host.tap(d.findViewById(R.id.edit));
		Activity edit = host.follow();
		assertEquals(EditCompanyProfile.class, edit.getClass());
		host.tap(edit.findViewById(R.id.edit_basic_info));
		Dialog info = ShadowDialog.getLatestDialog();
		((EditText) info.findViewById(R.id.firstname)).setText("555-0299");
		host.tap(info.findViewById(R.id.save));
		host.settle();
		String body = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith("Company/UpdateCompanyProfile_Mobile")) body = r.body;
		JSONObject sent = new JSONObject(body);
		assertEquals("ContactInfo", sent.getString("type"));
		assertEquals("555-0299", sent.getString("phoneNumber"));
		assertEquals("201", sent.getString("companyId"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ownCompanysLogoIsReplacedFromTheGalleryAndDeleted() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":68,\"Value\":\"1\"},{\"SettingId\":72");
		host.tap(tap(host.openFromDashboard("Exhibitors"), "Bluefield Labs").findViewById(R.id.edit));
		Activity edit = host.follow();
		ImageView logo = (ImageView) edit.findViewById(R.id.userPhoto);
		Activity upload = tap(edit, StringsModel.getValue(StringsModel.upload_org_logo));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.choose_from_gallery)));
		Uri picked = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(upload).receiveResult(host.outside.get(host.outside.size() - 1), Activity.RESULT_OK, new Intent().setData(picked));
		shadowOf(edit).receiveResult(upload.getIntent(), Activity.RESULT_OK, shadowOf(upload).getResultIntent());
		host.settle();
		assertEquals(24, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
		host.answer("api/Photo/ManageCompanyLogo", "{\"Result\":true,\"Message\":\"Success\",\"ResultData\":{\"IsTokenValid\":true,\"ResultMessage\":\"Success\",\"DisplayMessage\":\"Your organization logo has been removed.\"}}");
		upload = tap(edit, StringsModel.getValue(StringsModel.upload_org_logo));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.delete)));
		shadowOf(edit).receiveResult(upload.getIntent(), Activity.RESULT_OK, shadowOf(upload).getResultIntent());
		host.tapAlert(R.id.pos_btn);
		List<String> sent = new ArrayList<>();
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith("Photo/ManageCompanyLogo")) sent.add(new JSONObject(r.body).getString("actionType") + " " + new JSONObject(r.body).getString("personOrCompanyId") + " " + new JSONObject(r.body).getString("oldPath"));
		assertEquals(Arrays.asList("ADD 201 " + host.server.url() + "/img/logo.png", "DELETE 201 " + host.server.url() + "/img/logo_201.png"), sent);
		assertEquals("Your organization logo has been removed.", ShadowToast.getTextOfLatestToast());
		assertEquals(BitmapFactory.decodeResource(edit.getResources(), R.drawable.no_company).getWidth(), ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void companysTechnologiesAreListed() throws Exception {
		Activity d = tap(host.openFromDashboard("Exhibitors"), "Bluefield Labs");
		tap(d, "Technologies");
		assertTrue(host.server.requests().toString().contains("product/ALRIRA_GetLicensingCenter"));
		assertNotNull(AppHost.find(d.getWindow().getDecorView(), "Low-power sensor tag"));
	}

	@Test
	public void companysProductsAreListed() throws Exception {
		Activity d = tap(host.openFromDashboard("Exhibitors"), "Bluefield Labs");
		tap(d, "Products");
		assertNotNull(AppHost.find(d.getWindow().getDecorView(), "Sensor Kit"));
	}

	@Test
	public void ownCompanysDataPointsAreEditedAndSent() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":68,\"Value\":\"1\"},{\"SettingId\":10004,\"Value\":\"1\"},{\"SettingId\":72");
		Activity d = tap(host.openFromDashboard("Exhibitors"), "Bluefield Labs");
		host.tap(d.findViewById(R.id.edit));
		Activity edit = host.follow();
		host.tap(edit.findViewById(R.id.edit_datapoints));
		host.settle();
		Dialog points = ShadowDialog.getLatestDialog();
		android.widget.LinearLayout fields = (android.widget.LinearLayout) points.findViewById(R.id.listContainer);
		assertEquals("Founded:", ((android.widget.TextView) fields.getChildAt(0)).getText().toString());
		assertEquals("2019", ((EditText) fields.getChildAt(1)).getText().toString());
		((EditText) fields.getChildAt(1)).setText("2018");
		host.tap(points.findViewById(R.id.submit));
		host.settle();
		String body = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith("Company/UpdateCompanyProfile_Mobile")) body = r.body;
		JSONObject sent = new JSONObject(body);
		assertEquals("DataPoints", sent.getString("type"));
		assertEquals("81~2018", sent.getString("data"));
	}

	@Test
	public void sponsorsWebsiteOpensInItsDetails() throws Exception {
		Activity d = tap(tap(host.openFromDashboard("Sponsors"), "Harbor Widgets"), "VISIT WEBSITE");
		assertEquals(SponserDetails.class, d.getClass());
		assertEquals("http://www.harbor.example.com", shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
