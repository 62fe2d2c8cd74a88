package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import alrira.com.R;
import conference.StandInServer;

/** The agenda's jobs, from the dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class AgendaJobsTest {

	AppHost host;
	CalendarStandIn calendar;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		Agenda.clearStaticValues();
		com.alrira.dialog.ProgramAdvSearchDialog.clearStaticData();
		com.alrira.utils.CalendarUtils.mCalendars = null;
		// the device: its calendar, which the attendee lets the app use
		calendar = Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
	}

	@After
	public void tearDown() {
		host.logRequests();
		host.close();
	}

	@Test
	public void agendaByDayShowsTheChosenDay() {
		Activity agenda = host.openFromDashboard("Agenda");
		assertNotNull(AppHost.describe(agenda), AppHost.find(root(agenda), "Opening Keynote"));
		tap(AppHost.find(root(agenda), "Date"));
		tap(dialogView("Jun 11"));
		assertEquals("Jun 11", ((TextView) agenda.findViewById(R.id.ft_value)).getText().toString());
		assertTrue(last("Agenda/GetAllSessionsBySearch_V2_Mobile").body.contains("\"date\":\"06\\/11\\/2026\""));
	}

	@Test
	public void agendaByTrackSendsTheChosenTrack() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "By Track"));
		assertNotNull(last("Agenda/GetAgendaTracksByConferenceId"));
		tap(AppHost.find(root(agenda), "Track"));
		tap(dialogView("Hands-on"));
		String body = last("Agenda/GetAllSessionsBySearch_V2_Mobile").body;
		assertTrue(body, body.contains("\"TrackIds\":\"2\"") && body.contains("\"OrderBy\":\"track\""));
		assertNotNull(AppHost.find(root(agenda), "Workshop: Building Small Apps"));
	}

	@Test
	public void agendaReopenedByTrackShowsItsSessions() {
		Activity home = host.loginToDashboard("secret1");
		tap(AppHost.find(root(host.openFrom(home, "Agenda")), "By Track"));
		Activity again = host.openFrom(home, "Agenda");
		assertNotNull(AppHost.describe(again), AppHost.find(root(again), "Workshop: Building Small Apps"));
	}

	@Test
	public void searchAndAdvancedSearchSendTheirValues() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Search Agenda"));
		Dialog d = ShadowDialog.getLatestDialog();
		// a person taps the field (it takes the focus) and types
		d.findViewById(R.id.keywordEdit).requestFocus();
		((EditText) d.findViewById(R.id.keywordEdit)).setText("keynote");
		tap(dialogView("Types"));
		tap(dialogView("Workshop"));
		tap(d.findViewById(R.id.search));
		String body = last("Agenda/GetAllSessionsBySearch_V2_Mobile").body;
		assertTrue(body, body.contains("\"Keyword\":\"keynote\"") && body.contains("\"typeIds\":\"6\""));
		assertNotNull(AppHost.describe(agenda), AppHost.find(root(agenda), "Opening Keynote"));
	}

	@Test
	public void advancedSearchByTypeAloneSendsTheTypeAndShowsTheSessions() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Search Agenda"));
		Dialog d = ShadowDialog.getLatestDialog();
		tap(dialogView("Types"));
		tap(dialogView("Workshop"));
		tap(d.findViewById(R.id.search));
		String body = last("Agenda/GetAllSessionsBySearch_V2_Mobile").body;
		assertTrue(body, body.contains("\"Keyword\":\"\"") && body.contains("\"typeIds\":\"6\""));
		assertNotNull(AppHost.describe(agenda), AppHost.find(root(agenda), "Workshop: Building Small Apps"));
	}

	@Test
	public void sessionDetailsShowTheSessionAndItsSpeakers() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Opening Keynote"));
		String shown = AppHost.describe(host.current);
		assertTrue(shown, shown.contains("Welcome and the year ahead.") && shown.contains("Robin Example"));
		assertTrue(shown, shown.contains("Comments") && shown.contains("Presentations"));
		assertTrue(last("Agenda/GetSessionDetailsById").query.contains("newsandEventsId=301"));
	}

	@Test
	public void addToScheduleWritesTheSessionToTheDeviceCalendar() {
		Activity agenda = host.openFromDashboard("Agenda");
		View row = AppHost.find(root(agenda), "Workshop: Building Small Apps");
		while (row.findViewById(R.id.add_to_schView) == null) row = (View) row.getParent();
		tap(row.findViewById(R.id.add_to_schView));
		String body = last("Agenda/AddOrRemoveSession").body;
		assertTrue(body, body.contains("\"newsandEventsId\":\"302\"") && body.contains("\"status\":\"Addtoschedule\""));
		assertEquals("Your schedule is updated.", ShadowToast.getTextOfLatestToast());
		assertEquals("Workshop: Building Small Apps|10", calendar.rows());
	}

	@Test
	public void removeFromScheduleTellsTheServer() {
		Activity agenda = host.openFromDashboard("Agenda");
		View row = AppHost.find(root(agenda), "Opening Keynote");
		while (row.findViewById(R.id.add_to_schView) == null) row = (View) row.getParent();
		tap(row.findViewById(R.id.add_to_schView));
		assertTrue(last("Agenda/AddOrRemoveSession").body.contains("\"status\":\"RemovefromSchedule\""));
		assertEquals("Your schedule is updated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reminderFromTheSessionOptions() {
		rowOption(host.openFromDashboard("Agenda"), "Opening Keynote", "Set a Reminder");
		assertEquals("Reminder Added successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("Opening Keynote|10", calendar.rows());
	}

	@Test
	public void checkInToASessionFromItsOptions() {
		rowOption(host.openFromDashboard("Agenda"), "Opening Keynote", "Check In");
		String body = last("Agenda/InsertAgendaCheckInTime").body;
		assertTrue(body, body.contains("\"newsandEventsId\":\"301\"") && body.contains("\"personId\":\"101\""));
		assertEquals("You are checked in to the session.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mySchedulePersonalAgendaListsTheAttendeesSessions() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "My Schedule"));
		assertTrue(last("Agenda/GetPersonalSchedule_V3").query.contains("personId=101"));
		String shown = AppHost.describe(agenda);
		assertTrue(shown, shown.contains("Opening Keynote") && shown.contains("Main Hall"));
	}

	@Test
	public void theAgendaAndMyScheduleAreSentByEmail() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Email Agenda"));
		assertTrue(last("Agenda/SendAgendaAsEmail").body.contains("\"email\":\"attendee@example.org\""));
		assertEquals("The agenda has been sent to your e-mail.", ShadowToast.getTextOfLatestToast());
		tap(AppHost.find(root(agenda), "My Schedule"));
		tap(AppHost.find(root(agenda), "Email Agenda"));
		assertTrue(last("Agenda/SendPersonalScheduleAsEmail").body.contains("\"Email\":\"attendee@example.org\""));
		assertEquals("Your schedule has been sent to your e-mail.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void afterHoursMeetingsAreCancelledFromMySchedule() throws Exception {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "My Schedule"));
		// my own request is cancelled; an invitation is answered "Cancelled"
		rowOption(agenda, "Dinner with Robin Example", "Cancel Meeting");
		assertTrue(last("Meeting/CancelVirtualMeetingRequest").body.contains("\"virtualMeetingId\":\"2102\""));
		assertEquals("The meeting has been cancelled.", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		rowOption(agenda, "Drinks with Robin Example", "Cancel Meeting");
		String body = last("Meeting/RespondToVirtualMeetingRequest").body;
		assertTrue(body, body.contains("\"virtualMeetingInvitationId\":\"2203\"") && body.contains("\"status\":\"Cancelled\""));
		assertEquals("The meeting has been cancelled.", ShadowToast.getTextOfLatestToast());
	}

	/** Taps the options image of the row showing this title, then the option. */
	void rowOption(Activity agenda, String title, String option) {
		View row = AppHost.find(root(agenda), title);
		while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
		tap(row.findViewById(R.id.more));
		tap(dialogView(option));
	}

	@Test
	public void happeningNowOnTheDashboardOpensTheCurrentSessions() {
		Activity home = host.loginToDashboard("secret1");
		tap(home.findViewById(R.id.happeningBtn));
		assertEquals(com.alrira.dialog.CurrentSessionsDialog.class, host.current.getClass());
		assertNotNull(AppHost.describe(host.current), AppHost.find(root(host.current), "Opening Keynote"));
	}

	@Test
	public void checkInToASessionHappeningNow() {
		Activity home = host.loginToDashboard("secret1");
		tap(home.findViewById(R.id.happeningBtn));
		View row = AppHost.find(root(host.current), "Opening Keynote");
		while (row.findViewById(R.id.add_to_schView) == null) row = (View) row.getParent();
		tap(row.findViewById(R.id.add_to_schView));
		assertTrue(last("Agenda/InsertAgendaCheckInTime").body.contains("\"newsandEventsId\":\"301\""));
		assertEquals("You are checked in to the session.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void programsListAndDetails() {
		openProgram();
		assertTrue(last("Program/GetProgramDetailsByUserId").query.contains("2501"));
		String shown = AppHost.describe(host.current);
		assertTrue(shown, shown.contains("Program Details") && shown.contains("Pier 4") && shown.contains("Robin Example"));
		assertTrue(shown, shown.contains("Signup by: Jun 11, 2026") && shown.contains("An evening on the water.") && shown.contains("Chief Architect"));
		// the attendee is not a member: no answers to give
		assertTrue(shown, AppHost.find(root(host.current), "Yes") == null);
	}

	@Test
	public void programWhoseDetailsFailToLoadSaysSo() throws Exception {
		host.answer("api/Program/GetProgramDetailsByUserId", "{\"Result\":false,\"ResultData\":{\"IsTokenValid\":true,\"ResultMessage\":\"Failed\"}}");
		Activity programs = open("Programs");
		tap(AppHost.find(root(programs), "An evening on the water."));
		assertEquals("Unable to get the details.", ShadowToast.getTextOfLatestToast());
		assertEquals(programs, host.current);
	}

	@Test
	public void sessionLeftBeforeItsPresentationsCommentsOrASpeakersNotesArriveShowsTheSession() throws Exception {
		host.edit("api/People/GetPersonById", "\"notes\":[]", "\"notes\":[{\"Id\":\"901\",\"Message\":\"Ask about the slides\",\"DisplayDate\":\"Jun 10\"}]");
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Opening Keynote"));
		Activity details = host.current;
		for (String entry : new String[] { "Presentations", "Comments", "Add a Note" }) {
			host.press(AppHost.find(root(details), entry));
			details.getFragmentManager().executePendingTransactions();
			details.onBackPressed();
			details.getFragmentManager().executePendingTransactions();
			host.settle();
		}
		assertTrue(AppHost.describe(details), AppHost.describe(details).contains("Welcome and the year ahead."));
	}

	@Test
	public void sessionOptionsCloseWhenTheAgendaIsMadeAgainAndOpenOnTheNewOne() {
		Activity agenda = host.openFromDashboard("Agenda");
		View row = AppHost.find(root(agenda), "Opening Keynote");
		while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
		tap(row.findViewById(R.id.more));
		assertNotNull(dialogView("Check In"));
		// the screen turns: the system makes the agenda and its open sheet again
		agenda.recreate();
		host.settle();
		Activity again = ContentJobsTest.resumed(Agenda.class);
		assertTrue(alert(), !alert().contains("Check In"));
		rowOption(again, "Opening Keynote", "Check In");
		assertTrue(last("Agenda/InsertAgendaCheckInTime").body.contains("\"newsandEventsId\":\"301\""));
	}

	@Test
	public void committeesListTheirMembers() {
		Activity committees = open("Committees");
		tap(AppHost.find(root(committees), "Program committee"));
		assertTrue(AppHost.describe(host.current), last("Committee/GetAllAttendeesByCommitteeId").query.contains("2401"));
	}

	@Test
	public void abstractsListAndDetails() {
		Activity abstracts = open("Abstracts");
		tap(AppHost.find(root(abstracts), "Fast lists on small phones"));
		assertTrue(last("Agenda/GetAbstractDetailsById_V2").query.contains("701"));
		String shown = AppHost.describe(host.current);
		assertTrue(shown, shown.contains("Fast lists on small phones") && shown.contains("Author: Casey Demo"));
	}

	@Test
	public void commentIsPostedOnASession() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Opening Keynote"));
		Activity details = host.current;
		tap(AppHost.find(root(details), "Comments"));
		assertNotNull(AppHost.describe(details), AppHost.find(root(details), "Great start to the day."));
		((EditText) details.findViewById(R.id.editView)).setText("See you at the workshop");
		tap(details.findViewById(R.id.send));
		String body = last("Agenda/InsertOrDeleteDiscussion").body;
		assertTrue(body, body.contains("\"newsandEventsId\":\"301\"") && body.contains("\"message\":\"See you at the workshop\"") && body.contains("\"status\":\"INSERT\""));
		assertEquals("Your comment has been posted.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sessionCommentIsLikedAndRepliedTo() throws Exception {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Opening Keynote"));
		Activity details = host.current;
		tap(AppHost.find(root(details), "Comments"));
		View comments = details.getFragmentManager().findFragmentByTag("fragment_sessioncomments").getView();
		tap(AppHost.find(comments, "Like"));
		assertTrue(last("Agenda/InsertUpdateDiscussionLike").body.contains("\"status\":\"LIKE\""));
		assertNotNull(AppHost.describe(details), AppHost.find(comments, "2 Likes"));
		tap(AppHost.find(comments, "Comment"));
		View replies = details.getFragmentManager().findFragmentByTag("fragment_sessioncomments").getView();
		assertNotNull(AppHost.describe(details), AppHost.find(replies, "Glad you enjoyed it."));
		// the server has the reply once it is posted
		host.edit("api/Agenda/GetAllInnerCommentsById", "\"Table\":[", "\"Table\":[{\"Id\":\"3112\",\"PKPersonId\":\"101\",\"PersonName\":\"Alex Sample\",\"Comment\":\"Same here\",\"PostedDate\":\"2026-06-10T09:50:00\",\"PhotoGuid\":\"\",\"PhotoGuidText\":\"AS\"},");
		((EditText) replies.findViewById(R.id.editView)).setText("Same here");
		tap(replies.findViewById(R.id.send));
		String body = last("Agenda/InsertDiscussionComment").body;
		assertTrue(body, body.contains("\"sessionDiscussionId\":\"3101\"") && body.contains("\"message\":\"Same here\"") && body.contains("\"status\":\"INSERT\""));
		assertNotNull(AppHost.describe(details), AppHost.find(replies, "Same here"));
	}

	@Test
	public void speakerIsRatedAndCommentedOn() throws Exception {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Opening Keynote"));
		Activity details = host.current;
		android.widget.RatingBar stars = (android.widget.RatingBar) details.findViewById(R.id.ratingBar1);
		float x = stars.getPaddingLeft() + (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) * 0.8f, y = stars.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		stars.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		stars.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		float chosen = stars.getRating();
		host.settle();
		String body = last("Agenda/InsertSessionSpeakerRating").body;
		assertTrue(body, body.contains("\"speakerId\":102") && body.contains("\"rating\":" + (int) chosen) && body.contains("\"transType\":\"INSERT\""));
		// saved: the stars stay as chosen (a failure puts them back)
		assertTrue(chosen >= 4 && stars.getRating() == chosen);
		tap(details.findViewById(R.id.comment));
		// a speaker comment's comment icon (no word beside it here)
		tap(details.getFragmentManager().findFragmentByTag("fragment_speakercomments").getView().findViewById(R.id.comment_txt));
		View replies = details.getFragmentManager().findFragmentByTag("fragment_sessioncomments").getView();
		assertNotNull(AppHost.describe(details), AppHost.find(replies, "Thank you, slides are online."));
		((EditText) replies.findViewById(R.id.editView)).setText("Where can I find them?");
		tap(replies.findViewById(R.id.send));
		body = last("Agenda/InsertDeleteSessionSpeakerComment").body;
		assertTrue(body, body.contains("\"commentId\":\"3201\"") && body.contains("\"comment\":\"Where can I find them?\"") && body.contains("\"status\":\"INNERCOMMENT\""));
		assertEquals("Your comments are updated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noteIsSavedOnASession() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Opening Keynote"));
		Activity details = host.current;
		tap(AppHost.find(root(details), "Notes"));
		assertTrue(last("Notes/GetNotesByEntityType").query.contains("entityType=SESSION"));
		View note = details.getFragmentManager().findFragmentByTag("add_note").getView();
		((EditText) note.findViewById(R.id.descriptionedit)).setText("Ask about the roadmap");
		tap(note.findViewById(R.id.update));
		String body = last("Notes/ManageNotes").body;
		assertTrue(body, body.contains("\"targetID\":\"301\"") && body.contains("Ask about the roadmap"));
	}

	@Test
	public void programRsvpSavesTheCardPaymentAndOpensThePaymentPage() throws Exception {
		String path = "api/Program/GetProgramDetailsByUserId";
		host.edit(path, "\"MemberStatus\":\"\",\"IsMember\":0,\"PaymentStatus\":\"\"", "\"MemberStatus\":\"Accepted\",\"IsMember\":1,\"PaymentStatus\":\"Pending\"");
		host.edit(path, "\"PayOnline\":false", "\"PayOnline\":true,\"MemberInvitationId\":\"2601\"");
		Activity details = openProgram();
		tap(AppHost.find(root(details), "RSVP Form"));
		View rsvp = details.getFragmentManager().findFragmentByTag("FRAGMENT_RSVP").getView();
		tap(AppHost.find(rsvp, "Select Payment Type"));
		tap(dialogView("Credit Card"));
		assertNotNull(AppHost.find(root(details), "Pay on the next page."));
		tap(rsvp.findViewById(R.id.submit));
		String body = last("Program/UpdateProgramInvitationPaymentOption").body;
		assertTrue(body, body.contains("\"InvitationId\":\"2601\"") && body.contains("\"PaymentTypeId\":\"2702\""));
		assertEquals(PaymentWebView.class, host.current.getClass());
	}

	@Test
	public void programRsvpStaysOpenWhenTheServerFailsToSaveThePayment() throws Exception {
		String path = "api/Program/GetProgramDetailsByUserId";
		host.edit(path, "\"MemberStatus\":\"\",\"IsMember\":0,\"PaymentStatus\":\"\"", "\"MemberStatus\":\"Accepted\",\"IsMember\":1,\"PaymentStatus\":\"Pending\"");
		host.edit(path, "\"PayOnline\":false", "\"PayOnline\":true,\"MemberInvitationId\":\"2601\"");
		new java.io.File(host.data, "api/Program/UpdateProgramInvitationPaymentOption.json").delete();
		Activity details = openProgram();
		tap(AppHost.find(root(details), "RSVP Form"));
		View rsvp = details.getFragmentManager().findFragmentByTag("FRAGMENT_RSVP").getView();
		tap(AppHost.find(rsvp, "Select Payment Type"));
		tap(dialogView("Credit Card"));
		tap(rsvp.findViewById(R.id.submit));
		assertTrue(alert(), alert().contains("Something went wrong. Please try again."));
		assertEquals(details, host.current);
		assertNotNull(AppHost.find(root(details), "Pay on the next page."));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void personalAgendaItemIsAddedToTheScheduleAndCalendar() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(agenda.findViewById(R.id.add_agenda_btn));
		Activity manage = host.current;
		assertEquals(ManagePersonalAgenda.class, manage.getClass());
		// the subject first, as the form opens
		tap(manage.findViewById(R.id.subject));
		((EditText) manage.findViewById(R.id.subject)).setText("Team lunch");
		tap(manage.findViewById(R.id.date));
		com.aigestudio.wheelpicker.WheelPicker wheel = (com.aigestudio.wheelpicker.WheelPicker) manage.findViewById(R.id.p1);
		long t = android.os.SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y - 3000, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y - 3000, 0));
		tap((EditText) manage.findViewById(R.id.starttime));
		((android.widget.TimePicker) manage.findViewById(R.id.timePicker)).setHour(10);
		((android.widget.TimePicker) manage.findViewById(R.id.timePicker)).setMinute(0);
		tap((EditText) manage.findViewById(R.id.endtime));
		((android.widget.TimePicker) manage.findViewById(R.id.etimePicker)).setHour(11);
		((android.widget.TimePicker) manage.findViewById(R.id.etimePicker)).setMinute(0);
		tap(manage.findViewById(R.id.add));
		String body = last("Agenda/ManagePersonalAgenda").body;
		assertTrue(body, body.contains("\"eventDate\":\"06\\/11\\/2026\"") && body.contains("\"startTime\":\"10:00 AM\"") && body.contains("\"endTime\":\"11:00 AM\"") && body.contains("\"actionType\":\"INSERT\""));
		assertEquals("Your personal agenda is saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(calendar.rows(), calendar.rows().startsWith("Team lunch"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void theLikesOfASessionCommentAndOfASpeakerCommentListWhoLiked() throws Exception {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Opening Keynote"));
		Activity details = host.current;
		tap(AppHost.find(root(details), "Comments"));
		tap(AppHost.find(details.getFragmentManager().findFragmentByTag("fragment_sessioncomments").getView(), "1 Like"));
		assertTrue(last("Agenda/GetDiscussionLikePeopleById").query.contains("sessionDiscussionId=3101"));
		assertNotNull(AppHost.describe(host.current), AppHost.find(root(host.current), "Robin Example"));
		host.current.onBackPressed();
		details.onBackPressed();
		tap(details.findViewById(R.id.comment));
		View speaker = details.getFragmentManager().findFragmentByTag("fragment_speakercomments").getView();
		// the server has the like once it is sent; the like image has no word beside it
		host.edit("api/Agenda/GetSessionSpeakerComments", "\"LikedCount\":0,\"Liked\":\"0\"", "\"LikedCount\":1,\"Liked\":\"1\"");
		tap(speaker.findViewById(R.id.like_txt));
		tap(AppHost.find(speaker, "1 Like"));
		assertTrue(last("Agenda/GetSpeakerCommentLikePeopleById").query.contains("speakerCommentId=3201"));
		assertNotNull(AppHost.describe(host.current), AppHost.find(root(host.current), "Alex Sample"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void theAgendaAndMyScheduleAreHandedToThePrinter() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Print Agenda"));
		assertTrue(last("Agenda/PrintAgenda").query.contains("conferenceId=1&languageId=0"));
		assertEquals("", alert());
		tap(AppHost.find(root(agenda), "My Schedule"));
		tap(AppHost.find(root(agenda), "Print Agenda"));
		assertTrue(last("Agenda/PrintPersonalSchedule").query.contains("personId=101&status=Full%20Schedule"));
		assertEquals("", alert());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void programsAdvancedSearchOffersTheCategoriesAndSendsTheChosenOne() {
		Activity programs = open("Programs");
		tap(AppHost.find(root(programs), "Advanced Search"));
		tap(dialogView("Category"));
		tap(dialogView("Social"));
		tap(dialogView("SEARCH"));
		assertTrue(last("Program/GetAllProgramsBySearch").query.contains("categoryid=1"));
		assertNotNull(AppHost.describe(programs), AppHost.find(root(programs), "An evening on the water."));
	}

	/**
	 * The device's calendar (CalendarContract): calendars, events and reminders in an in-memory
	 * SQLite database, as the system's calendar provider keeps them.
	 */
	public static class CalendarStandIn extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, account_type TEXT)");
			db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id TEXT, title TEXT, description TEXT, eventLocation TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, eventStatus INTEGER, hasAlarm INTEGER, rrule TEXT)");
			db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id TEXT, method INTEGER, minutes TEXT)");
			db.execSQL("INSERT INTO calendars VALUES (1, 'attendee@example.org', 'attendee@example.org', 'com.google')");
			return true;
		}

		String table(Uri uri) {
			return uri.getPathSegments().get(0);
		}

		String where(Uri uri, String selection) {
			return uri.getPathSegments().size() > 1 ? "_id = " + Long.parseLong(uri.getLastPathSegment()) : selection;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query(table(uri), projection, where(uri, selection), args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update(table(uri), values, where(uri, selection), args);
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete(table(uri), where(uri, selection), args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/** Each event with its reminders' minutes, e.g. "Opening Keynote|10". */
		String rows() {
			Cursor c = db.rawQuery("SELECT title, group_concat(minutes) FROM events LEFT JOIN reminders ON reminders.event_id = events._id GROUP BY events._id", null);
			StringBuilder b = new StringBuilder();
			while (c.moveToNext()) b.append(b.length() > 0 ? ";" : "").append(c.getString(0)).append('|').append(c.getString(1));
			c.close();
			return b.toString();
		}
	}

	/** Logs in and taps a dashboard entry, turning the dashboard's pages until it shows. */
	Activity open(String title) {
		return host.openFromDashboard(title);
	}

	/** Opens the programs list from the dashboard, then the program "An evening on the water."; returns its screen. */
	Activity openProgram() {
		tap(AppHost.find(root(open("Programs")), "An evening on the water."));
		return host.current;
	}

	StandInServer.Recorded last(String path) {
		StandInServer.Recorded found = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith(path)) found = r;
		return found;
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	static View dialogView(String text) {
		View v = AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no " + text + " in the dialog " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		return v;
	}

	/** The texts of the alert that shows, or "" when none does. */
	static String alert() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
	}

	static String texts(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) b.append('|').append(((TextView) v).getText());
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** Taps a view as a person does (it must show), or the nearest clickable view holding it, and lets the app settle. */
	void tap(View v) {
		host.tap(v);
	}

	/**
	 * Taps an empty field that a person sees by its hint (AppHost.tap counts words and images, not
	 * hints): it must show, with a hint.
	 */
	@Test
	public void sessionTabsListTheSessionsVideosAbstractsAndAttendees() {
		Activity agenda = host.openFromDashboard("Agenda");
		tap(AppHost.find(root(agenda), "Opening Keynote"));
		Activity details = host.current;
		tap(AppHost.find(root(details), "Videos"));
		assertNotNull(AppHost.describe(details), AppHost.find(root(details), "Keynote highlights"));
		details.onBackPressed();
		tap(AppHost.find(root(details), "Abstracts"));
		assertNotNull(AppHost.describe(details), AppHost.find(root(details), "Fast lists on small phones"));
		details.onBackPressed();
		tap(AppHost.find(root(details), "Who is Attending"));
		assertTrue(last("Agenda/GetSessionMembersById").query.contains("newsandEventsId=301&status=attendee"));
		// tapping the attendee's name opens the person
		tap(AppHost.find(root(details), "Casey Demo"));
		assertTrue(last("People/GetPersonById").query.contains("personId=103"));
		assertNotNull(details.getFragmentManager().findFragmentByTag("fragment_persondetails"));
	}

	@Test
	public void programInvitationAnsweredYesShowsTheAnswer() throws Exception {
		String path = "api/Program/GetProgramDetailsByUserId";
		host.edit(path, "\"MemberStatus\":\"\",\"IsMember\":0", "\"MemberStatus\":\"\",\"IsMember\":1");
		host.edit(path, "\"InvitationId\":\"\"", "\"MemberInvitationId\":\"2602\"");
		Activity details = openProgram();
		String respond = "Please respond to the program invitation by clicking one of the buttons below.";
		assertNotNull(AppHost.describe(details), AppHost.find(root(details), respond));
		// the server now has the attendee as accepted
		host.edit(path, "\"MemberStatus\":\"\"", "\"MemberStatus\":\"Accepted\"");
		tap(AppHost.find(root(details), "Yes"));
		String body = last("Program/RespondToProgramInvitation").body;
		assertTrue(body, body.contains("\"InvitationId\":\"2602\"") && body.contains("\"action\":\"Accepted\""));
		assertNotNull(dialogView("Thank you for your response."));
		assertTrue(AppHost.describe(details), AppHost.find(root(details), respond) == null && AppHost.find(root(details), "Yes") == null);
	}

	@Test
	public void programRegistrationClosedOffersNoAnswers() throws Exception {
		host.edit("api/Program/GetProgramDetailsByUserId", "\"IsMember\":0", "\"IsMember\":1");
		host.edit("api/Program/GetProgramDetailsByUserId", "\"IsMaxReached\":0", "\"IsMaxReached\":1");
		openProgram();
		assertNotNull(AppHost.describe(host.current), AppHost.find(root(host.current), "Registration closed."));
		assertTrue(AppHost.describe(host.current), AppHost.find(root(host.current), "Yes") == null);
	}

	@Test
	public void agendaShowsNoEmptyPanelBesideItsSessions() {
		Activity agenda = host.openFromDashboard("Agenda");
		String shown = AppHost.describe(agenda);
		assertNotNull(shown, AppHost.find(root(agenda), "Opening Keynote"));
		assertTrue(shown, !shown.contains(com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.nodatafound)));
		assertTrue(shown, !shown.contains(com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.tip)));
	}
}
