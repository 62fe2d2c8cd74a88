package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.DialogActivity;
import com.renveLia.PresentationsListActivity;
import com.renveLia.pdf.MyPDFViewer;
import com.renveLia.db.AgendaInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** The offline app (com.renveLia): opened from the event login, it downloads the event into its tables. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h5000dp")
public class OfflineJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		com.renveLia.Utils.CURRENT_MENU = null;
		com.renveLia.endpoints.RESTServiceCall.AUTH_TOKEN = "";
		com.renveLia.ApplicationExt.isImagesDownloading = false;
		com.renveLia.NotesDashBoard.noteType = null;
		com.renveLia.bo.SelectedSubConf.selectedSubConf = null;
		com.renveLia.Agenda.myScheduleSelected = false;
		com.renveLia.Agenda.selectedOption = 0;
		com.renveLia.NoteFragment.isBack = false; // a PDF viewer's note sets them
		com.renveLia.NoteFragment.isFragment = true;
		host.edit("api/Login/GetEventsByCode", "\"AppType\":\"Online\"", "\"AppType\":\"Offline\"");
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** Splash, then the offline event picked at the event login; returns the offline dashboard. */
	Activity openOfflineApp() {
		host.pickEvent();
		return host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn)); // accepts the terms
	}

	@Test
	public void offlineAppDownloadsTheEventIntoItsTablesAndShowsItsDashboard() {
		Activity a = openOfflineApp();
		String shown = AppHost.describe(a);
		assertEquals(AlriRaDemoActivity.class, a.getClass());
		assertFalse(new Select().from(AgendaInfo.class).execute().isEmpty());
		assertTrue(shown, shown.contains("Agenda"));
	}

	/** Signed in to the offline app earlier in the run, the attendee opens it again; the server has no terms for the event and answers Result false. */
	@Test
	public void termsRefusedByTheServerAreAskedOnceMoreThenTheDashboardShows() throws Exception {
		com.renveLia.endpoints.RESTServiceCall.AUTH_TOKEN = "token-offline-1"; // from the earlier sign-in
		host.answer("api/MobileConferenceUrl/GetConferenceUrls_V2", "{\"Result\":false,\"Message\":\"No terms for this event.\"}");
		Activity a = host.pickEvent();
		assertEquals(AlriRaDemoActivity.class, a.getClass());
		assertTrue(AppHost.describe(a), AppHost.describe(a).contains("Agenda"));
		assertEquals(host.server.requests().toString(), 2, host.server.requests().stream().filter(r -> r.path.endsWith("/GetConferenceUrls_V2")).count());
	}

	/** Two menu icons the server doesn't have: a minute on the offline dashboard keeps one refresh of its side menu waiting at most. */
	@Test
	public void offlineDashboardWithMenuIconsMissingKeepsOneRefreshWaiting() throws Exception {
		for (String title : new String[] {"Speakers\",\"DisplayOrder\":2", "Profiles\",\"DisplayOrder\":3"})
			host.edit("api/OfflineApp/GetMobileAppSettings", title + ",\"IsHybridMenu\":false,\"IconURL\":\"" + host.server.url() + "/img/icon.png", title + ",\"IsHybridMenu\":false,\"IconURL\":\"" + host.server.url() + "/img/gone.png");
		openOfflineApp();
		for (int s = 0; s < 60; s += 5) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
			assertTrue("after " + (s + 5) + " s: " + ContentJobsTest.waiting(), ContentJobsTest.waiting().values().stream().allMatch(n -> n <= 1));
		}
	}

	@Test
	public void offlineEventsFilesAreDownloadedIntoTheirFolders() {
		openOfflineApp();
		String root = com.alrira.NetworkCheck.getRootDirectory(RuntimeEnvironment.getApplication());
		for (String f : new String[] {"floorplan/sample.pdf", "menuIcons/icon.png", "sponsors/logo.png", "speakers/person.png", "attendees/person.png", "companies/logo.png"})
			assertTrue(f, new java.io.File(root + f).length() > 0);
	}

	/** Taps the dashboard's menu row with this title, as a user does; the tap only (no follow). */
	void tapMenu(Activity dash, String title) {
		View row = AppHost.find(dash.findViewById(R.id.menuListView), title);
		if (row == null) throw new AssertionError("no menu row " + title + "\n" + AppHost.describe(dash));
		host.tap(row);
	}

	/** Opens the offline app and the screen of one of its menu rows. */
	Activity open(String title) {
		tapMenu(openOfflineApp(), title);
		return host.follow();
	}

	@Test
	public void networkLostDuringADownloadShowsTheNetworkDialog() {
		openOfflineApp();
		com.renveLia.ApplicationExt.isImagesDownloading = true; // the images service of the download is running
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Activity a = host.follow();
		assertEquals(DialogActivity.class, a.getClass());
		assertEquals(a.getString(R.string.networkmessage), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.al_msg)).getText().toString());
		assertFalse(com.renveLia.ApplicationExt.isImagesDownloading);
	}

	/** The network lost while the menu icons download, then lost again later while nothing downloads: only the first loss shows the dialog. */
	@Test
	public void networkLostAgainWhileIdleAfterAMenuIconsDownloadShowsNoDialog() {
		openOfflineApp();
		com.renveLia.ApplicationExt.isMenuItemsDownloaading = true; // the menu icons service of the download is running
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(DialogActivity.class, host.follow().getClass());
		host.tapAlert(R.id.pos_btn);
		for (android.net.NetworkInfo now : new android.net.NetworkInfo[] {network, null}) { // back, then lost again
			shadowOf(cm).setActiveNetworkInfo(now);
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		host.follow();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void agendaListsTheDownloadedSessionsByDay() {
		String shown = AppHost.describe(open("Agenda"));
		assertTrue(shown, shown.contains("Opening Keynote") && shown.contains("Main Hall"));
		assertTrue(shown, shown.contains("Thu, Jun 11") && shown.contains("Closing Panel"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void speakersListsTheSpeakers() throws Exception {
		String row = "{\"PKPersonId\":\"%s\",\"PersonName\":\"%s\",\"ParticipationName\":\"Speaker\",\"CompanyName\":\"Northwind Apps\",\"JobTitle\":\"Developer\",\"Email\":\"team@example.org\",\"CellPhone\":\"555-0104\"},";
		host.edit("api/OfflineApp/GetSpeakerList", "\"Table\":[", "\"Table\":[" + String.format(row, "103", "Casey Demo") + String.format(row, "104", "Jamie Colleague"));
		String shown = AppHost.describe(open("Speakers"));
		assertTrue(shown, shown.contains("Casey Demo") && shown.contains("Jamie Colleague") && shown.contains("Robin Example") && shown.contains("Chief Architect"));
		assertFalse(shown, shown.contains("Alex Sample"));
	}

	/** The speakers' pager (the list's image option) still shows them once the screen turns. */
	@Test
	public void thePeoplePagerKeepsItsPeopleWhenTheScreenTurns() {
		Activity speakers = open("Speakers");
		shadowOf(speakers).clickMenuItem(R.id.imageButton);
		Activity pager = host.follow();
		assertEquals(com.renveLia.PeopleCoverFlow.class, pager.getClass());
		assertTrue(AppHost.describe(pager), AppHost.describe(pager).contains("Robin Example"));
		pager.recreate();
		host.settle();
		pager = ContentJobsTest.resumed(com.renveLia.PeopleCoverFlow.class);
		assertTrue(AppHost.describe(pager), AppHost.describe(pager).contains("Robin Example"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void profilesListsTheAttendees() {
		String shown = AppHost.describe(open("Profiles"));
		assertTrue(shown, shown.contains("Alex Sample") && shown.contains("Casey Demo"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void exhibitorsListsTheCompanies() {
		String shown = AppHost.describe(open("Exhibitors"));
		assertTrue(shown, shown.contains("Bluefield Labs") && shown.contains("Harbor Widgets"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void exhibitorsReopenedAfterASearchListOnlyItsMatches() throws Exception {
		java.lang.reflect.Field query = com.renveLia.ExhibitorsActivity.class.getDeclaredField("searchValue");
		query.setAccessible(true);
		try {
			Activity list = open("Exhibitors");
			((EditText) list.findViewById(R.id.searchkey)).setText("Harbor");
			host.settle();
			list.onBackPressed();
			tapMenu(host.follow(), "Exhibitors");
			String shown = AppHost.describe(host.follow());
			assertTrue(shown, shown.contains("Harbor Widgets") && !shown.contains("Bluefield Labs"));
		} finally {
			query.set(null, ""); // the screen keeps the query for its next opening
		}
	}

	/** The FAQs list their questions, each whole beside its expand indicator. */
	@Test
	public void faqsListTheQuestions() {
		Activity faqs = open("FAQ's");
		String shown = AppHost.describe(faqs);
		assertTrue(shown, shown.contains("Where is registration?") && shown.contains("Is there Wi-Fi?"));
		ContentJobsTest.questionStartsBesideItsIndicator(faqs, "Where is registration?");
	}

	@Test
	public void announcementsListTheAlerts() {
		String shown = AppHost.describe(open("Alerts"));
		assertTrue(shown, shown.contains("Welcome to the Sample Tech Summit.") && shown.contains("Room change"));
	}

	@Test
	public void notesDashboardShowsTheFilterAndNoNotesYet() {
		String shown = AppHost.describe(open("My Notes"));
		assertTrue(shown, shown.contains("Filter by") && shown.contains("You have no notes."));
	}

	@Test
	public void socialMediaListsTheEventsLinks() {
		String shown = AppHost.describe(open("Social Media"));
		assertTrue(shown, shown.contains("Twitter") && shown.contains("Facebook"));
	}

	@Test
	public void socialMediaWithItsOnlyLinkBlankStopsItsSpinner() throws Exception {
		for (String other : new String[] {"Facebook", "TwitterFeed"}) // its only link: Twitter
			host.edit("api/OfflineApp/GetMiscData", "{\"KeyName\":\"" + other + "\"", "{\"KeyName\":\"Other\"");
		host.edit("api/OfflineApp/GetMiscData", "{\"KeyName\":\"Twitter\",\"Title\":\"Twitter\",\"Value\":\"http://social.example.com/summit\"", "{\"KeyName\":\"Twitter\",\"Title\":\"Twitter\",\"Value\":\"\"");
		Activity page = open("Social Media");
		assertEquals("Twitterurl not found.", ShadowToast.getTextOfLatestToast());
		assertFalse(page.findViewById(R.id.progressBar).isShown());
	}

	@Test
	public void floorPlansOpenTheOnlyPlan() {
		Activity a = open("Floor Plans");
		assertEquals(com.renveLia.FloorPlan.class, a.getClass());
		assertTrue(com.renveLia.FloorPlan.pdf, com.renveLia.FloorPlan.pdf.endsWith("img/floorplan.png"));
	}

	/** The only floor plan opens once: no second copy of it waits behind it for back. */
	@Test
	public void floorPlansOpenTheOnlyPlanOnce() {
		host.press(AppHost.find(openOfflineApp().findViewById(R.id.menuListView), "Floor Plans"));
		host.settle();
		host.launch(com.renveLia.FloorPlanList.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		java.util.List<String> started = new java.util.ArrayList<>();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i.getComponent().getShortClassName());
		assertEquals("[com.renveLia.FloorPlan]", started.toString());
	}

	/** Presentations from the dashboard; returns the viewer that the list asks for, not started. */
	Intent presentationsViewer() {
		return presentationsViewer(openOfflineApp());
	}

	Intent presentationsViewer(Activity dash) {
		// the menu row is tapped without following: the viewer that the list starts can't run here
		ListView menu = (ListView) dash.findViewById(R.id.menuListView);
		host.press(AppHost.find(menu, "Presentations"));
		host.settle();
		Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		host.launch(PresentationsListActivity.class, list);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void presentationsOpenTheOnlyFileInThePdfViewer() {
		// the viewer itself renders with android.graphics.pdf, which Robolectric cannot run
		Intent viewer = presentationsViewer();
		assertEquals(MyPDFViewer.class.getName(), viewer.getComponent().getClassName());
		assertTrue(viewer.getStringExtra("PATH"), viewer.getStringExtra("PATH").endsWith("floorplan/sample.pdf"));
	}

	/** The only presentation, not yet on the phone, is downloaded as it opens: the viewer then shows as it does for a file on disk, in the menu drawer with the footer, not as a dialog. */
	@Test
	public void theOnlyPresentationDownloadedAsItOpensShowsInTheDrawerViewer() {
		Activity dash = openOfflineApp();
		assertTrue(new java.io.File(com.alrira.NetworkCheck.getRootDirectory(RuntimeEnvironment.getApplication()) + "floorplan/sample.pdf").delete());
		Intent viewer = presentationsViewer(dash).setClass(RuntimeEnvironment.getApplication(), com.renveLia.MyMuPDFActivity.class);
		Activity pdf = host.launch(com.renveLia.MyMuPDFActivity.class, viewer);
		assertTrue(AppHost.describe(pdf), pdf.findViewById(R.id.footer_profiles).isShown() && !pdf.findViewById(R.id.closeView).isShown());
	}

	/** The only presentation is slides that the phone doesn't have: shown online, then refreshed, they are downloaded before the phone's viewer is asked for them. */
	@Test
	public void slidesNotOnThePhoneAreDownloadedBeforeTheViewerOpensThem() throws Exception {
		host.edit("api/OfflineApp/GetMiscData", "docs/sample.pdf", "docs/deck.pptx");
		java.nio.file.Files.write(new java.io.File(host.data, "docs/deck.pptx").toPath(), "slides".getBytes("UTF-8"));
		Activity dash = openOfflineApp();
		new java.io.File(com.alrira.NetworkCheck.getRootDirectory(RuntimeEnvironment.getApplication()) + "floorplan/deck.pptx").delete();
		tapMenu(dash, "Presentations");
		Activity plan = host.follow();
		assertEquals(com.renveLia.FloorPlan.class, plan.getClass());
		shadowOf(plan).clickMenuItem(R.id.refreshButton);
		host.follow();
		Intent viewer = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertTrue(viewer.getData().getPath(), new java.io.File(viewer.getData().getPath()).length() > 0);
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void theMuPdfViewersAddNoteImageOpensTheNoteForm() throws Exception {
		// a phone without android.graphics.pdf (before Lollipop) is given the MuPDF viewer with the same extras
		Activity dash = openOfflineApp();
		Intent viewer = presentationsViewer(dash).setClass(RuntimeEnvironment.getApplication(), com.renveLia.MyMuPDFActivity.class);
		assertTrue(viewer.getBooleanExtra("ISNOTE", false));
		presentationNoteShowsInMyNotes(dash, host.launch(com.renveLia.MyMuPDFActivity.class, viewer), "Check slide four");
	}

	/** The viewer's add-note image: this note is saved, then found under "Keynote slides" in My Notes from the dashboard. */
	void presentationNoteShowsInMyNotes(Activity dash, Activity pdf, String text) {
		Activity form = host.tap(pdf.findViewById(R.id.add_note));
		assertEquals(com.renveLia.NotesDialog.class, form.getClass());
		((EditText) form.findViewById(R.id.descriptionedit)).setText(text);
		host.tap(form, "Save");
		assertEquals("Note added successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// back on the dashboard: it starts and resumes again
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(dash);
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(dash);
		ListView menu = (ListView) dash.findViewById(R.id.menuListView);
		menu.setSelection(menu.getCount() - 1); // scrolled to the menu's end, where My Notes lies on a phone
		host.settle();
		tapMenu(dash, "My Notes");
		Activity notes = host.follow();
		assertTrue(AppHost.describe(notes), AppHost.describe(notes).contains("presentation Notes"));
		form = host.tap(notes, "Keynote slides");
		assertEquals(text, ((EditText) form.findViewById(R.id.descriptionedit)).getText().toString());
	}

	/** A session's file, on a phone given the MuPDF viewer: opened with its back image, it shows its title, its file and its add-note image. */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void aSessionsFileOpensInTheMuPdfViewerWithItsTitleAndItsNote() throws Exception {
		Activity dash = openOfflineApp();
		tapMenu(dash, "Agenda");
		Activity session = openSession(host.follow(), "Opening Keynote");
		host.press(AppHost.find(session.getWindow().getDecorView(), "Keynote slides"));
		host.settle();
		Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(viewer.getBooleanExtra("ISBACK", false));
		Activity pdf = host.launch(com.renveLia.MyMuPDFActivity.class, viewer.setClass(RuntimeEnvironment.getApplication(), com.renveLia.MyMuPDFActivity.class));
		String shown = AppHost.describe(pdf);
		assertTrue(shown, shown.contains("Keynote slides") && shown.contains("sample.pdf"));
		presentationNoteShowsInMyNotes(dash, pdf, "Ask for the handout");
	}

	/** After a presentation's note (saved once, cancelled once), a speaker's note form shows no back image of the viewer's; Save and the screen's back work. */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void aSpeakersNoteFormAfterAPresentationsNoteShowsNoBackImage() throws Exception {
		withNoteOptions();
		Activity dash = openOfflineApp();
		Activity pdf = host.launch(com.renveLia.MyMuPDFActivity.class, presentationsViewer(dash).setClass(RuntimeEnvironment.getApplication(), com.renveLia.MyMuPDFActivity.class));
		Activity form = host.tap(pdf.findViewById(R.id.add_note));
		((EditText) form.findViewById(R.id.descriptionedit)).setText("Check slide four");
		host.tap(form, "Save");
		host.tap(host.tap(pdf.findViewById(R.id.add_note)), "Cancel");
		Activity speaker = speakersNoteForm(dash);
		assertFalse(speaker.findViewById(R.id.backButton_dialog).isShown());
		((EditText) speaker.findViewById(R.id.descriptionedit)).setText("Ask about tools");
		host.tap(speaker, "Save");
		assertFalse(speaker.findViewById(R.id.backButton_dialog).isShown());
		speaker.onBackPressed();
		assertTrue(speaker.isFinishing());
	}

	/** After a presentation's note form left by the back key, a speaker's note form shows no back image, and Save returns to the speaker's details. */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void aSpeakersNoteFormAfterAPresentationsNoteLeftByBackSavesOnTheDetails() throws Exception {
		withNoteOptions();
		Activity dash = openOfflineApp();
		Activity pdf = host.launch(com.renveLia.MyMuPDFActivity.class, presentationsViewer(dash).setClass(RuntimeEnvironment.getApplication(), com.renveLia.MyMuPDFActivity.class));
		Activity form = host.tap(pdf.findViewById(R.id.add_note));
		form.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		form.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(form.isFinishing());
		Activity speaker = speakersNoteForm(dash);
		assertFalse(speaker.findViewById(R.id.backButton_dialog).isShown());
		((EditText) speaker.findViewById(R.id.descriptionedit)).setText("Ask about tools");
		host.tap(speaker, "Save");
		String shown = AppHost.describe(speaker);
		assertTrue(shown, !speaker.isFinishing() && shown.contains("Ask about tools") && AppHost.find(speaker.getWindow().getDecorView(), "Speaker Details") != null);
	}

	/** Back on the dashboard (it starts and resumes again): Speakers > Robin Example > options > the note form; returns the speaker's screen. */
	Activity speakersNoteForm(Activity dash) {
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(dash);
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(dash);
		host.settle();
		tapMenu(dash, "Speakers");
		Activity speaker = tapRow(host.follow(), "Robin Example");
		noteForm(speaker, speaker.findViewById(R.id.more));
		return speaker;
	}

	/** Opens the offline agenda and taps the session with this title; returns the session details screen. */
	Activity openSession(String title) {
		return openSession(open("Agenda"), title);
	}

	Activity openSession(Activity agenda, String title) {
		return host.tap(agenda, title);
	}

	@Test
	public void sessionDetailsShowTheSessionAndItsSpeakers() {
		String shown = AppHost.describe(openSession("Opening Keynote"));
		assertTrue(shown, shown.contains("Welcome and the year ahead.") && shown.contains("Robin Example"));
	}

	@Test
	public void aSessionsSpeakerKeepsHerTypeBesideALinkToNobody() throws Exception {
		host.edit("api/OfflineApp/GetAgendaSpeakers", "\"Table\":[", "\"Table\":[{\"PKNewsAndEventsId\":\"301\",\"FKPersonId\":\"999\",\"DisplayOrder\":\"0\",\"PersonType\":\"Moderator\"},");
		String shown = AppHost.describe(openSession("Opening Keynote"));
		assertTrue(shown, shown.contains("Robin Example (Speaker)"));
	}

	/** A view of the session details fragment on its screen. */
	static View details(Activity screen, int id) {
		return screen.getFragmentManager().findFragmentByTag("fragment_agendadetails").getView().findViewById(id);
	}

	@Test
	public void addToMyScheduleSavesTheSession() {
		Activity screen = openSession("Opening Keynote");
		host.tap(details(screen, R.id.addtoschedule));
		assertEquals("Added to schedule successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("301", ((com.renveLia.db.MySchedule) new Select().from(com.renveLia.db.MySchedule.class).executeSingle()).KEY_MY_SESSIONID);
	}

	@Test
	public void myScheduleListsOnlyTheAddedSessions() {
		Activity agenda = open("Agenda");
		host.tap(details(openSession(agenda, "Opening Keynote"), R.id.addtoschedule));
		host.tap(agenda, "My Schedule");
		String shown = AppHost.describe(agenda);
		assertTrue(shown, shown.contains("Opening Keynote") && !shown.contains("Workshop: Building Small Apps"));
	}

	@Test
	public void reminderPutsTheSessionInTheDeviceCalendar() throws Exception {
		host.edit("api/OfflineApp/GetOptions", "\"Session\":[", "\"Session\":[{\"Option\":\"Reminder\",\"DisplayOption\":\"Reminder\",\"IconURL\":\"\"},");
		AgendaJobsTest.CalendarStandIn calendar = Robolectric.setupContentProvider(AgendaJobsTest.CalendarStandIn.class, android.provider.CalendarContract.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR);
		Activity screen = openSession("Opening Keynote");
		host.tap(details(screen, R.id.more));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reminder));
		assertEquals("Reminder added successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("Opening Keynote|10", calendar.rows());
	}

	/** A session in the hour after midnight: its calendar event starts then, not at noon. */
	@Test
	public void reminderOfASessionAfterMidnightStartsItsEventAfterMidnight() throws Exception {
		host.edit("api/OfflineApp/GetOptions", "\"Session\":[", "\"Session\":[{\"Option\":\"Reminder\",\"DisplayOption\":\"Reminder\",\"IconURL\":\"\"},");
		host.edit("api/OfflineApp/GetConferenceAgenda", "\"StartTime\":\"09:00 AM\",\"EndTime\":\"10:00 AM\"", "\"StartTime\":\"12:30 AM\",\"EndTime\":\"01:30 AM\"");
		AgendaJobsTest.CalendarStandIn calendar = Robolectric.setupContentProvider(AgendaJobsTest.CalendarStandIn.class, android.provider.CalendarContract.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR);
		host.tap(details(openSession("Opening Keynote"), R.id.more));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reminder));
		android.database.Cursor c = calendar.db.rawQuery("SELECT dtstart FROM events", null);
		c.moveToFirst();
		assertEquals(new java.util.GregorianCalendar(2026, java.util.Calendar.JUNE, 10, 0, 30).getTime(), new java.util.Date(c.getLong(0)));
		c.close();
	}

	/** My schedule exported, its event deleted in the device's calendar, exported again: a third export finds it there. */
	@Test
	public void myScheduleExportedAgainAfterItsEventWasDeletedIsNotExportedTwice() throws Exception {
		AgendaJobsTest.CalendarStandIn calendar = Robolectric.setupContentProvider(AgendaJobsTest.CalendarStandIn.class, android.provider.CalendarContract.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR);
		Activity agenda = open("Agenda");
		host.tap(details(openSession(agenda, "Opening Keynote"), R.id.addtoschedule));
		host.tap(agenda, "My Schedule");
		for (int export = 1; export <= 3; export++) {
			if (export == 2) { // in the calendar app the attendee adds an event of her own and deletes the session's
				calendar.db.execSQL("INSERT INTO events (title) VALUES ('Dentist')");
				calendar.db.delete("events", "title = 'Opening Keynote'", null);
			}
			shadowOf(agenda).clickMenuItem(R.id.imageButton);
			host.tapAlert(R.id.pos_btn);
			assertEquals("export " + export, export == 1 ? "Opening Keynote|null" : "Dentist|null;Opening Keynote|null", calendar.rows());
		}
		assertTrue(AppHost.describe(agenda), AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your personal schedule is already added to your calendar.") != null);
	}

	@Test
	public void abstractOfASessionOpensFromItsDetails() {
		Activity screen = openSession("Opening Keynote");
		tapRow(screen, "Fast lists on small phones");
		View shown = screen.getFragmentManager().findFragmentByTag("AbstractDetailsTAG").getView();
		String text = ((TextView) shown.findViewById(R.id.author)).getText() + "|" + ((TextView) shown.findViewById(R.id.title_text)).getText();
		assertEquals("Author: Casey Demo|Opening Keynote", text);
		assertTrue(shadowOf((android.webkit.WebView) shown.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("How to keep long lists quick."));
	}

	/** Taps the list row showing this text on the screen. */
	Activity tapRow(Activity a, String text) {
		return host.tap(a, text);
	}

	@Test
	public void companyProfileOpensFromTheExhibitors() {
		String shown = AppHost.describe(tapRow(open("Exhibitors"), "Bluefield Labs"));
		assertTrue(shown, shown.contains("Makes small useful things."));
	}

	@Test
	public void aCompanysAddressKeepsTheCommasOfItsLine() throws Exception {
		host.edit("api/OfflineApp/GetExhibitors", "\"AddressLine1\":\"2 Harbor Way\"", "\"AddressLine1\":\"2 Harbor Way, Suite 4\"");
		String shown = AppHost.describe(tapRow(open("Exhibitors"), "Bluefield Labs"));
		assertTrue(shown, shown.contains("2 Harbor Way, Suite 4 Sample City, Exampleland"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void anExhibitorsOptionsOpenFromTheImageOnItsDetails() throws Exception {
		withNoteOptions();
		Activity company = tapRow(open("Exhibitors"), "Bluefield Labs");
		noteForm(company, company.findViewById(R.id.more));
	}

	@Test
	public void speakerDescriptionShowsTheProfileAndSessions() {
		String shown = AppHost.describe(tapRow(open("Speakers"), "Robin Example"));
		assertTrue(shown, shown.contains("Likes small tools.") && shown.contains("Opening Keynote"));
	}

	/** Writes a note on the session "Opening Keynote" from its details, then opens My Notes from the dashboard. */
	Activity notesWithASessionNote(String text) {
		Activity dash = openOfflineApp();
		tapMenu(dash, "Agenda");
		Activity screen = openSession(host.follow(), "Opening Keynote");
		host.tap(details(screen, R.id.more));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.note));
		View note = screen.getFragmentManager().findFragmentByTag("fragment_notes").getView();
		((EditText) note.findViewById(R.id.descriptionedit)).setText(text);
		host.tap(note.findViewById(R.id.update));
		// back on the dashboard: it starts and resumes again
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(dash);
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(dash);
		host.settle();
		tapMenu(dash, "My Notes");
		return host.follow();
	}

	@Test
	public void noteOfASessionIsSearchedAndMailedFromMyNotes() {
		Activity notes = notesWithASessionNote("Bring the slides");
		EditText search = (EditText) notes.findViewById(R.id.searchkey);
		search.setText("zzz");
		host.settle();
		assertTrue(AppHost.describe(notes).contains("You have no notes."));
		search.setText("Keynote");
		host.settle();
		assertTrue(AppHost.describe(notes), AppHost.describe(notes).contains("Opening Keynote"));
		shadowOf(notes).clickMenuItem(R.id.refreshButton);
		host.tapAlert(R.id.pos_btn);
		Intent mail = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Bring the slides"));
	}

	@Test
	public void myNotesSearchedToNoneOfferNoEmptyEmail() {
		Activity notes = notesWithASessionNote("Bring the slides");
		((EditText) notes.findViewById(R.id.searchkey)).setText("zzz");
		host.settle();
		assertTrue(AppHost.describe(notes).contains("You have no notes."));
		int sent = host.outside.size();
		host.tap(notes.findViewById(R.id.refreshButton)); // the email item still shows
		assertEquals("No Notes Found.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.al_msg)).getText().toString());
		assertEquals(sent, host.outside.size());
	}

	@Test
	public void aroundMeListsTheCategoriesThenThePlacesNearTheAttendee() {
		Activity categories = open("Around Me");
		host.locate(10.0, 20.0);
		assertTrue(AppHost.describe(categories), AppHost.describe(categories).contains("Hotels"));
		String shown = AppHost.describe(host.tap(categories, "Restaurants"));
		assertTrue(shown, shown.contains("Harbor Cafe") && shown.contains("155.74 meters") && shown.contains("Pier Bistro"));
	}

	/** Picks this label in the notes' filter dialog. */
	void filterNotes(Activity notes, String label) {
		pick(notes, "Filter by", label);
	}

	/** Taps the filter's visible text on the screen, then this label in the dialog it opens. */
	void pick(Activity screen, String filter, String label) {
		host.tap(screen, filter);
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
	}

	@Test
	public void agendaFilterShowsTheChosenDaysSessions() {
		Activity agenda = open("Agenda");
		pick(agenda, "Date", "Thu, Jun 11");
		String shown = AppHost.describe(agenda);
		assertTrue(shown, shown.contains("Closing Panel") && !shown.contains("Opening Keynote"));
	}

	@Test
	public void agendaReopenedAfterByTrackListsTheFirstTracksSessions() {
		Activity agenda = open("Agenda");
		host.tap(agenda.findViewById(R.id.bytrack));
		agenda.onBackPressed();
		tapMenu(host.follow(), "Agenda");
		String shown = AppHost.describe(host.follow());
		assertTrue(shown, shown.contains("Opening Keynote") && !shown.contains("Workshop: Building Small Apps"));
	}

	@Test
	public void notesFilterShowsOnlyTheNotesOfItsType() {
		Activity notes = notesWithASessionNote("Bring the slides");
		filterNotes(notes, "Speakers Notes");
		assertFalse(AppHost.describe(notes), AppHost.describe(notes).contains("Opening Keynote"));
		filterNotes(notes, "Agenda Notes");
		assertTrue(AppHost.describe(notes), AppHost.describe(notes).contains("Opening Keynote"));
	}

	@Test
	public void searchingNotesUnderAFilterKeepsTheFilteredNotes() {
		Activity notes = notesWithASessionNote("Bring the slides");
		filterNotes(notes, "Agenda Notes");
		((EditText) notes.findViewById(R.id.searchkey)).setText("Keynote");
		host.settle();
		assertTrue(AppHost.describe(notes), AppHost.describe(notes).contains("Opening Keynote"));
	}

	@Test
	public void refreshRunsOnceTheTermsAreAccepted() {
		Activity dash = openOfflineApp(); // the terms are accepted on the way
		host.tap(dash, "Refresh");
		android.app.Dialog asked = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to refresh the data?", ((TextView) asked.findViewById(R.id.al_msg)).getText().toString());
		int before = host.server.requests().size();
		host.tapAlert(R.id.pos_btn);
		host.settle();
		assertTrue(host.server.requests().toString(), host.server.requests().subList(before, host.server.requests().size()).toString().contains("OfflineApp/GetMobileAppSettings"));
	}

	@Test
	public void sponsorsListTheSponsorsByLevelAndOpenTheirDetails() {
		Activity list = open("Sponsors");
		String shown = AppHost.describe(list);
		assertEquals(com.renveLia.Sponsers.class, list.getClass());
		assertTrue(shown, shown.contains("Gold") && shown.contains("Bluefield Labs") && shown.contains("Silver") && shown.contains("Harbor Widgets"));
		String details = AppHost.describe(tapRow(list, "Harbor Widgets"));
		assertTrue(details, details.contains("About Harbor Widgets") && details.contains("Silver sponsor."));
	}

	@Test
	public void sponsorsOfASubConferenceOpenFromItsOptions() throws Exception {
		host.edit("api/OfflineApp/GetMobileAppSettings", "{\"SettingId\":39,\"Value\":\"0\"}", "{\"SettingId\":39,\"Value\":\"1\"}");
		host.edit("api/OfflineApp/GetSponsors", "\"SubConfId\":\"0\",\"DisplayOrder\":\"2\"", "\"SubConfId\":\"1\",\"DisplayOrder\":\"2\"");
		Activity options = open("Sponsors");
		assertEquals(com.renveLia.SponsorOptions.class, options.getClass());
		String shown = AppHost.describe(tapRow(options, "Main Track Day"));
		assertTrue(shown, shown.contains("Harbor Widgets") && !shown.contains("Bluefield Labs"));
	}

	@Test
	public void announcementDetailsOpenFromTheAlerts() {
		Activity alerts = open("Alerts");
		tapRow(alerts, "Room change");
		View details = alerts.getFragmentManager().findFragmentByTag("fragment_offlineannouncementdetails").getView();
		assertEquals("The workshop moved to Room 2.", ((TextView) details.findViewById(R.id.descView)).getText().toString());
		assertEquals("Alert Details", ((TextView) alerts.findViewById(R.id.jujamatitle)).getText().toString());
	}

	@Test
	public void floorPlanOfSeveralOpensInTheApp() throws Exception {
		host.edit("api/OfflineApp/GetMiscData", "{\"KeyName\":\"Presentation files\"",
				"{\"KeyName\":\"Floor Plans\",\"Title\":\"Harbor Hall, first floor\",\"Value\":\"" + host.server.url() + "/img/floorplan.png\",\"Type\":\"URL\",\"SubConferenceId\":\"0\"},{\"KeyName\":\"Presentation files\"");
		Activity plan = tapRow(open("Floor Plans"), "Harbor Hall, first floor");
		assertEquals(com.renveLia.FloorPlan.class, plan.getClass());
		assertEquals("Harbor Hall, first floor", com.renveLia.FloorPlan.sptitle);
	}

	@Test
	public void programmeHighlightsShowTheirPage() {
		Activity page = open("Programme Highlights");
		assertEquals(com.renveLia.ProgrameHighlights.class, page.getClass());
		String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("Opening Keynote at nine in the Main Hall."));
	}

	@Test
	public void abstractsAreSearchedAndOpened() {
		Activity list = open("Abstracts");
		((EditText) list.findViewById(R.id.searchkey)).setText("offline");
		host.settle();
		String shown = AppHost.describe(list);
		assertTrue(shown, shown.contains("Offline first") && !shown.contains("Fast lists on small phones"));
		Activity details = tapRow(list, "Offline first");
		View fragment = details.getFragmentManager().findFragmentByTag("AbstractDetailsTAG").getView();
		assertEquals("Author: Robin Example", ((TextView) fragment.findViewById(R.id.author)).getText().toString());
	}

	/** The event has sub-conferences ("Main Track Day", id 1) for the rows that list them. */
	void withSubConferences() throws Exception {
		host.edit("api/OfflineApp/GetMobileAppSettings", "{\"SettingId\":39,\"Value\":\"0\"}", "{\"SettingId\":39,\"Value\":\"1\"}");
	}

	/** Opens a menu row through its sub-conferences: the row, then "Main Track Day"; back twice returns to a new dashboard. */
	Activity[] openSubConference(Activity dash, String row) {
		tapMenu(dash, row);
		Activity options = host.follow();
		return new Activity[] { options, host.tap(options, "Main Track Day") };
	}

	/** Back from a sub-conference's screen and from its options, as a user does; returns the dashboard. */
	Activity backToDashboard(Activity[] opened) {
		opened[1].onBackPressed();
		opened[0].onBackPressed();
		return host.follow();
	}

	@Test
	public void agendaAndSocialMediaOfASubConferenceOpenFromItsOptions() throws Exception {
		withSubConferences();
		host.edit("api/OfflineApp/GetConferenceAgenda", "\"PKNewsAndEventsId\":\"303\",\"SubConfId\":\"0\"", "\"PKNewsAndEventsId\":\"303\",\"SubConfId\":\"1\"");
		Activity[] agenda = openSubConference(openOfflineApp(), "Agenda");
		String shown = AppHost.describe(agenda[1]);
		assertEquals(com.renveLia.Agenda.class, agenda[1].getClass());
		assertTrue(shown, shown.contains("Main Track Day") && shown.contains("Closing Panel") && !shown.contains("Opening Keynote"));
		Activity social = openSubConference(backToDashboard(agenda), "Social Media")[1];
		assertEquals(com.renveLia.Sociamedia.class, social.getClass());
		assertTrue(AppHost.describe(social), AppHost.describe(social).contains("Main Track Day"));
	}

	@Test
	public void aRowOpenedFromTheMenuShowsTheWholeEventAfterASponsorSubConference() throws Exception {
		withSubConferences();
		host.edit("api/People/GetAllSubConferencesByConferenceId", "\"CanDisplayInAgenda\":true", "\"CanDisplayInAgenda\":false");
		Activity dash = backToDashboard(openSubConference(openOfflineApp(), "Sponsors"));
		tapMenu(dash, "Agenda");
		String shown = AppHost.describe(host.follow());
		assertTrue(shown, shown.contains("Opening Keynote") && shown.contains("Closing Panel") && !shown.contains("Main Track Day"));
	}

	@Test
	public void myNotesReopenedAfterAFilterSearchesAllNotes() {
		Activity notes = notesWithASessionNote("Bring the slides");
		filterNotes(notes, "Speakers Notes");
		notes.onBackPressed();
		tapMenu(host.follow(), "My Notes");
		notes = host.follow();
		((EditText) notes.findViewById(R.id.searchkey)).setText("Keynote");
		host.settle();
		String shown = AppHost.describe(notes);
		assertTrue(shown, shown.contains("All") && shown.contains("Opening Keynote"));
	}

	@Test
	public void sessionOptionsOpenFromTheAgendaRowsImage() {
		Activity agenda = open("Agenda");
		View row = AppHost.find(agenda.getWindow().getDecorView(), "Opening Keynote");
		while (row.getId() != R.id.agendalay) row = (View) row.getParent();
		host.tap(((View) row.getParent()).findViewById(R.id.more));
		android.app.Dialog options = ShadowDialog.getLatestDialog();
		assertTrue(options.isShowing());
		assertEquals("Notes", ((TextView) options.findViewById(R.id.note)).getText().toString());
		assertTrue(options.findViewById(R.id.note).isShown());
	}

	@Test
	public void aPlaceOpenedTwiceShowsItsMapAndDetails() {
		Activity categories = open("Around Me");
		host.locate(10.0, 20.0);
		Activity places = host.tap(categories, "Restaurants");
		for (int i = 0; i < 2; i++) {
			host.tap(places, "Harbor Cafe");
			android.app.Dialog place = ShadowDialog.getLatestDialog();
			String shown = AppHost.describe(places);
			View map = place.findViewById(R.id.map_button), details = place.findViewById(R.id.details_button);
			assertTrue(place.isShowing() && map.isShown() && details.isShown());
			assertEquals("Map|Details", ((TextView) map).getText() + "|" + ((TextView) details).getText());
			assertTrue(shown, ((android.support.v4.app.FragmentActivity) places).getSupportFragmentManager().findFragmentById(R.id.map) != null);
			host.tap(place.findViewById(R.id.backButton));
			assertFalse(place.isShowing());
		}
	}

	/** The event's people and companies offer notes in their options. */
	void withNoteOptions() throws Exception {
		host.edit("api/OfflineApp/GetOptions", "\"Person\":[", "\"Person\":[{\"Option\":\"Notes\",\"DisplayOption\":\"Notes\",\"IconURL\":\"\"},");
		host.edit("api/OfflineApp/GetOptions", "\"Company\":[", "\"Company\":[{\"Option\":\"Notes\",\"DisplayOption\":\"Notes\",\"IconURL\":\"\"},");
	}

	/** From a list's row, its options' Notes: an empty note is refused, then this one is saved; returns the dashboard that back opens. */
	Activity writeNote(Activity dash, String menu, String row, String text) {
		tapMenu(dash, menu);
		Activity list = host.follow();
		View name = AppHost.find(list.getWindow().getDecorView(), row);
		while (name.findViewById(R.id.arrowicon) == null) name = (View) name.getParent();
		host.tap(name.findViewById(R.id.arrowicon));
		Activity form = host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Notes"));
		assertEquals(com.renveLia.NoteFragmentDialog.class, form.getClass());
		host.tap(form, "Save");
		assertEquals("Please enter note.", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.descriptionedit)).setText(text);
		host.tap(form, "Save");
		assertEquals("Note added successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		list.onBackPressed();
		return host.follow();
	}

	@Test
	public void notesFromTheSpeakersAttendeesAndExhibitorsAreSavedAndShowInMyNotes() throws Exception {
		withNoteOptions();
		Activity dash = writeNote(openOfflineApp(), "Speakers", "Robin Example", "Ask about tools");
		dash = writeNote(dash, "Profiles", "Casey Demo", "Share the designs");
		tapMenu(writeNote(dash, "Exhibitors", "Harbor Widgets", "Visit booth B2"), "My Notes");
		Activity notes = host.follow();
		String shown = AppHost.describe(notes);
		assertTrue(shown, shown.contains("Robin Example") && shown.contains("Casey Demo") && shown.contains("Harbor Widgets"));
		Activity form = host.tap(notes, "Harbor Widgets");
		assertEquals("Visit booth B2", ((EditText) form.findViewById(R.id.descriptionedit)).getText().toString());
		((EditText) form.findViewById(R.id.descriptionedit)).setText(" ");
		host.tap(form, "Save");
		assertEquals("Please enter note.", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.descriptionedit)).setText("Visit booth B2 at ten");
		host.tap(form, "Save");
		assertEquals("Note updated successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		assertEquals("Visit booth B2 at ten", ((com.renveLia.db.Note) new Select().from(com.renveLia.db.Note.class).where("KEY_NOTE_NAME = ?", "Harbor Widgets").executeSingle()).KEY_NOTE);
	}

	@Test
	public void aNoteDeletedFromSearchedNotesLeavesTheOtherShown() throws Exception {
		withNoteOptions();
		Activity dash = writeNote(openOfflineApp(), "Speakers", "Robin Example", "Ask about tools");
		tapMenu(writeNote(dash, "Profiles", "Casey Demo", "Share the designs"), "My Notes");
		Activity notes = host.follow();
		((EditText) notes.findViewById(R.id.searchkey)).setText("e");
		host.settle();
		View row = AppHost.find(notes.getWindow().getDecorView(), "Robin Example");
		while (row.findViewById(R.id.delete_notes) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.delete_notes));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete Note"));
		String shown = AppHost.describe(notes);
		assertTrue(shown, shown.contains("Casey Demo") && !shown.contains("Robin Example"));
	}

	/** On a details screen, its options' Notes: the form that opens over the details. */
	void noteForm(Activity screen, View more) {
		host.tap(more);
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Notes"));
		assertTrue(AppHost.describe(screen), AppHost.find(screen.getWindow().getDecorView(), "Cancel") != null);
	}

	@Test
	public void aNoteFormOverASessionsOrASpeakersDetailsClosesOnSaveAndCancel() throws Exception {
		withNoteOptions();
		Activity dash = openOfflineApp();
		tapMenu(dash, "Agenda");
		Activity agenda = host.follow(), screen = openSession(agenda, "Opening Keynote");
		noteForm(screen, details(screen, R.id.more));
		host.tap(screen, "Save");
		assertEquals("Please enter note.", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.descriptionedit)).setText("Bring the slides");
		host.tap(screen, "Save");
		assertEquals("Note added successfully.", ShadowToast.getTextOfLatestToast());
		String shown = AppHost.describe(screen);
		assertTrue(shown, !shown.contains("Cancel") && shown.contains("Welcome and the year ahead.") && shown.contains("Bring the slides"));
		screen.onBackPressed();
		agenda.onBackPressed();
		tapMenu(host.follow(), "Speakers");
		Activity speakers = host.follow(), speaker = tapRow(speakers, "Robin Example");
		noteForm(speaker, speaker.findViewById(R.id.more));
		((EditText) speaker.findViewById(R.id.descriptionedit)).setText("Not this one");
		host.tap(speaker, "Cancel");
		noteForm(speaker, speaker.findViewById(R.id.more));
		((EditText) speaker.findViewById(R.id.descriptionedit)).setText("Ask about tools");
		host.tap(speaker, "Save");
		shown = AppHost.describe(speaker);
		assertTrue(shown, !shown.contains("Cancel") && shown.contains("Likes small tools.") && shown.contains("Ask about tools") && !shown.contains("Not this one"));
		speaker.onBackPressed();
		speakers.onBackPressed();
		tapMenu(host.follow(), "My Notes");
		shown = AppHost.describe(host.follow());
		assertTrue(shown, shown.contains("Opening Keynote") && shown.contains("Robin Example") && !shown.contains("Not this one"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void aSpeakersDetailsShowTheirTitleAgainOnceTheNoteFormCloses() throws Exception {
		withNoteOptions();
		Activity speaker = tapRow(open("Speakers"), "Robin Example");
		noteForm(speaker, speaker.findViewById(R.id.more));
		assertTrue(AppHost.describe(speaker), AppHost.find(speaker.getWindow().getDecorView(), "Add Note") != null);
		host.tap(speaker, "Cancel");
		assertTrue(AppHost.describe(speaker), AppHost.find(speaker.getWindow().getDecorView(), "Speaker Details") != null);
		noteForm(speaker, speaker.findViewById(R.id.more));
		((EditText) speaker.findViewById(R.id.descriptionedit)).setText("Ask about tools");
		host.tap(speaker, "Save");
		String shown = AppHost.describe(speaker);
		assertTrue(shown, shown.contains("Ask about tools") && AppHost.find(speaker.getWindow().getDecorView(), "Speaker Details") != null);
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void aSessionsSpeakerAndHerNoteFormHideTheScreensUnderThem() throws Exception {
		withNoteOptions();
		Activity screen = openSession("Opening Keynote");
		host.tap(screen, "Robin Example (Speaker)");
		assertTrue("the session shows through the speaker's details", MeetingsJobsTest.shot(screen).sameAs(MeetingsJobsTest.shotWithout(screen, false)));
		noteForm(screen, screen.getFragmentManager().findFragmentByTag("fragment_peopledescription").getView().findViewById(R.id.more));
		assertTrue("the session or the speaker shows through the note form", MeetingsJobsTest.shot(screen).sameAs(MeetingsJobsTest.shotWithout(screen, false)));
		// a touch on the form's blank part, where the speaker's "See 1 More" lies under it, reaches nothing under the form
		String shown = AppHost.describe(screen);
		View more = AppHost.find(screen.getWindow().getDecorView(), "See 1 More");
		int[] at = new int[2];
		more.getLocationInWindow(at);
		MeetingsJobsTest.touch(host, screen, at[0] + more.getWidth() / 2f, at[1] + more.getHeight() / 2f);
		assertEquals(shown, AppHost.describe(screen));
	}

	@Test
	public void aSpeakersDetailsShowTheirTitle() {
		Activity details = tapRow(open("Speakers"), "Robin Example");
		assertEquals("Speaker Details", ((TextView) details.findViewById(R.id.jujamatitle)).getText().toString());
	}

	/** Session 301 has three speakers, company 201 three attendees (shown as the Profiles menu is hybrid), speaker 102 three sessions. */
	void threeOfEach() throws Exception {
		host.edit("api/OfflineApp/GetMobileAppSettings", "\"Title\":\"Profiles\",\"DisplayTitle\":\"Profiles\",\"DisplayOrder\":3,\"IsHybridMenu\":false", "\"Title\":\"Profiles\",\"DisplayTitle\":\"Profiles\",\"DisplayOrder\":3,\"IsHybridMenu\":true");
		host.edit("api/OfflineApp/GetSpeakerList", "\"Table\":[", "\"Table\":[{\"PKPersonId\":\"104\",\"PersonName\":\"Sam Speaker\",\"FirstName\":\"Sam\",\"LastName\":\"Speaker\",\"ParticipationName\":\"Speaker\"},"
				+ "{\"PKPersonId\":\"105\",\"PersonName\":\"Jo Speaker\",\"FirstName\":\"Jo\",\"LastName\":\"Speaker\",\"ParticipationName\":\"Speaker\"},");
		host.edit("api/OfflineApp/GetAgendaSpeakers", "\"Table\":[", "\"Table\":[{\"PKNewsAndEventsId\":\"301\",\"FKPersonId\":\"104\",\"DisplayOrder\":\"2\",\"PersonType\":\"Speaker\"},"
				+ "{\"PKNewsAndEventsId\":\"301\",\"FKPersonId\":\"105\",\"DisplayOrder\":\"3\",\"PersonType\":\"Speaker\"},{\"PKNewsAndEventsId\":\"303\",\"FKPersonId\":\"102\",\"DisplayOrder\":\"1\",\"PersonType\":\"Speaker\"},");
		host.edit("api/OfflineApp/GetAttendeeList", "\"PKPersonId\":\"102\",\"FKCompanyId\":\"202\"", "\"PKPersonId\":\"102\",\"FKCompanyId\":\"201\"");
	}

	/** "See 2 More" lists all three rows and shows "See less", which folds them to one again. */
	void seeMoreAndLess(Activity screen, String... rows) {
		assertEquals(AppHost.describe(screen), 1, shownOf(screen, rows));
		host.tap(screen, "See 2 More");
		assertEquals(AppHost.describe(screen), 3, shownOf(screen, rows));
		host.tap(screen, "See less");
		assertEquals(AppHost.describe(screen), 1, shownOf(screen, rows));
		assertTrue(AppHost.describe(screen).contains("See 2 More"));
	}

	static int shownOf(Activity screen, String... rows) {
		int n = 0;
		for (String row : rows) if (AppHost.describe(screen).contains(row)) n++;
		return n;
	}

	@Test
	public void aSpeakerWithANoteShowsHerNoteAndHerSessionsOnce() throws Exception {
		threeOfEach();
		withNoteOptions();
		tapMenu(writeNote(openOfflineApp(), "Speakers", "Robin Example", "Ask about tools"), "Speakers");
		Activity speaker = tapRow(host.follow(), "Robin Example");
		String shown = AppHost.describe(speaker);
		assertEquals(shown, 3, java.util.Arrays.stream(shown.split("\n")).filter(l -> l.trim().matches("Ask about tools|Opening Keynote|See 2 More")).count());
		seeMoreAndLess(speaker, "Opening Keynote", "Workshop: Building Small Apps", "Closing Panel");
	}

	@Test
	public void seeMoreListsTheRestAndSeeLessFoldsThemOnASessionACompanyAndASpeaker() throws Exception {
		threeOfEach();
		Activity dash = openOfflineApp();
		tapMenu(dash, "Agenda");
		Activity agenda = host.follow();
		seeMoreAndLess(openSession(agenda, "Opening Keynote"), "Robin Example", "Sam Speaker", "Jo Speaker");
		host.current.onBackPressed();
		agenda.onBackPressed();
		tapMenu(host.follow(), "Exhibitors");
		Activity exhibitors = host.follow();
		seeMoreAndLess(tapRow(exhibitors, "Bluefield Labs"), "Alex Sample", "Casey Demo", "Robin Example");
		host.current.onBackPressed();
		exhibitors.onBackPressed();
		tapMenu(host.follow(), "Speakers");
		seeMoreAndLess(tapRow(host.follow(), "Robin Example"), "Opening Keynote", "Workshop: Building Small Apps", "Closing Panel");
	}

	/** Scrolls the screen until the view showing this text is wholly in the window, as a person does; returns it. */
	View scrolledTo(Activity screen, String text) {
		View v = AppHost.find(screen.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no " + text + " in\n" + AppHost.describe(screen));
		v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
		host.settle();
		android.graphics.Rect shown = new android.graphics.Rect();
		assertTrue(text + " is out of the window", v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight());
		return v;
	}

	/** Speaker 102 has a fourth session, 304: more than a phone's screen holds once they are all listed. */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void aSpeakerWithFourSessionsScrollsToThemAllAndToSeeLess() throws Exception {
		host.edit("api/OfflineApp/GetConferenceAgenda", "\"Table\":[", "\"Table\":[{\"PKNewsAndEventsId\":\"304\",\"SubConfId\":\"0\",\"Title\":\"Lightning Talks\",\"Summary\":\"Five minutes each.\",\"StartTime\":\"05:00 PM\",\"EndTime\":\"06:00 PM\",\"Date\":\"Jun 11, 2026\",\"AgendaDate\":\"06/11/2026\",\"Location\":\"Room 2\",\"DisplayAgendaDate\":\"Thu, Jun 11\",\"IsLink\":\"0\",\"AgendaSponsors\":\"\"},");
		host.edit("api/OfflineApp/GetAgendaSpeakers", "\"Table\":[", "\"Table\":[{\"PKNewsAndEventsId\":\"303\",\"FKPersonId\":\"102\",\"DisplayOrder\":\"1\",\"PersonType\":\"Speaker\"},{\"PKNewsAndEventsId\":\"304\",\"FKPersonId\":\"102\",\"DisplayOrder\":\"1\",\"PersonType\":\"Speaker\"},");
		Activity speaker = tapRow(open("Speakers"), "Robin Example");
		host.tap(scrolledTo(speaker, "See 3 More"));
		for (String session : new String[] {"Opening Keynote", "Workshop: Building Small Apps", "Closing Panel", "Lightning Talks"})
			scrolledTo(speaker, session);
		host.tap(scrolledTo(speaker, "See less"));
		scrolledTo(speaker, "See 3 More");
		assertEquals(AppHost.describe(speaker), 1, shownOf(speaker, "Opening Keynote", "Workshop: Building Small Apps", "Closing Panel", "Lightning Talks"));
	}

}
