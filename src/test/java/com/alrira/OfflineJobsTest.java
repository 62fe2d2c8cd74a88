package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.activeandroid.query.Select;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.db.AgendaInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The offline app (com.renveLia): opened from the event login, it downloads the event into its tables. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		host.edit("api/Login/GetEventsByCode", "\"AppType\":\"Online\"", "\"AppType\":\"Offline\"");
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** Splash, then the offline event picked at the event login; returns the offline dashboard. */
	Activity openOfflineApp() {
		host.launch(SplashScreen.class);
		Activity a = host.follow();
		((EditText) a.findViewById(R.id.eventEditText)).setText("STS26");
		host.settle();
		((ListView) a.findViewById(R.id.auto_list)).getChildAt(0).performClick();
		host.follow();
		ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick(); // accepts the terms
		return host.follow();
	}

	@Test
	public void offlineAppDownloadsTheEventIntoItsTablesAndShowsItsDashboard() {
		Activity a = openOfflineApp();
		String shown = AppHost.describe(a);
		assertEquals(AlriRaDemoActivity.class, a.getClass());
		assertFalse(new Select().from(AgendaInfo.class).execute().isEmpty());
		assertTrue(shown, shown.contains("Agenda"));
	}
}
