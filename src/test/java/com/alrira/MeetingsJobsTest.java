package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import alrira.com.R;
import conference.StandInServer;

/** The meetings jobs: my meetings and their actions, requests, quick meetings, availability. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class MeetingsJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		MyMeetingsActivity.selectedType = null;
		MyMeetingsActivity.clearAllvalues();
		// the no-show option of the event's meeting settings
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":69,\"Value\":\"1\"},{\"SettingId\":72");
	}

	@After
	public void tearDown() {
		host.logRequests();
		host.close();
	}

	/** Serves the data's meeting under another status, as the first tab. */
	void tab(String countStatus, String rowStatus) throws IOException {
		host.edit("api/Meeting/GetMeetingCount", "\"Confirmed\",\"Count\":1", "\"" + countStatus + "\",\"Count\":1");
		host.edit("api/Meeting/GetAllMeetingsByUser", "\"MeetingStatus\":\"Confirmed\"", "\"MeetingStatus\":\"" + rowStatus + "\"");
	}

	static View row(Activity meetings) {
		return ((ListView) meetings.findViewById(R.id.list)).getChildAt(0);
	}

	/** Taps the row (or other clickable view) that shows this text. */
	void tap(Activity a, String text) {
		tap(a.getWindow().getDecorView(), text);
	}

	/** Taps the clickable view that shows this text in a screen or dialog, as a person does. */
	void tap(View root, String text) {
		View v = AppHost.find(root, text);
		if (v == null) throw new AssertionError("no " + text);
		host.tap(v);
	}

	/** The list row that shows this text. */
	static View listRow(Activity a, String text) {
		View v = AppHost.find(a.getWindow().getDecorView(), text);
		while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
		return v;
	}

	/** The body of the last request to this API path. */
	String sent(String path) {
		String body = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith(path)) body = r.body;
		if (body == null) throw new AssertionError("no request to " + path);
		return body;
	}

	/** Types a comment in the reason dialog and taps its button. */
	void giveReason(String reason) {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.descriptionedit)).setText(reason);
		host.tap(d.findViewById(R.id.update));
		host.settle();
	}

	/** A user's upward drag far past the end of the wheel, which stops at its last item. */
	static void dragToEnd(WheelPicker wheel) {
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 3000, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 3000, 0));
	}

	/** A person's touch (down, then up) at this point of the screen. */
	static void touch(AppHost host, Activity a, float x, float y) {
		long t = SystemClock.uptimeMillis();
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		host.settle();
	}

	/** The screen as it is drawn. */
	static Bitmap shot(Activity a) {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}

	/** The screen drawn with the screens of the dialog's container hidden: all of them, or all but the top one. */
	static Bitmap shotWithout(Activity a, boolean top) {
		return shotWithout(a, R.id.dialogContainer, top);
	}

	/** The same for the screens of this container. */
	static Bitmap shotWithout(Activity a, int containerId, boolean top) {
		ViewGroup container = (ViewGroup) a.findViewById(containerId);
		int hidden = top ? container.getChildCount() : container.getChildCount() - 1;
		for (int i = 0; i < hidden; i++) container.getChildAt(i).setVisibility(View.INVISIBLE);
		Bitmap b = shot(a);
		for (int i = 0; i < hidden; i++) container.getChildAt(i).setVisibility(View.VISIBLE);
		return b;
	}

	/** This part of the screen as drawn. */
	static Bitmap part(Bitmap screen, View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return Bitmap.createBitmap(screen, at[0], at[1], v.getWidth(), v.getHeight());
	}

	@Test
	public void myMeetingsListsConfirmedMeetingsAndOpensDetails() {
		Activity a = host.openFromDashboard("Meetings");
		tap(a, "Robin Example, Harbor Widgets");
		Activity d = host.follow();
		assertEquals(Meetingdetails.class, d.getClass());
		String shown = AppHost.describe(d);
		assertTrue(shown, shown.contains("Quick intro to the widget line.") && shown.contains("Alex Sample (Accepted)"));
	}

	@Test
	public void meetingsFilterShowsAnotherStatus() {
		Activity a = host.openFromDashboard("Meetings");
		tap(a, "Confirmed Meetings (1)");
		host.settle();
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Requested Meetings");
		host.settle();
		String query = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith("Meeting/GetAllMeetingsByUser")) query = r.query;
		assertTrue(query, query.contains("status=Requested"));
	}

	@Test
	public void acceptAnAwaitingMeeting() throws Exception {
		tab("Awaiting Confirmation", "AwaitingConfirmation");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.acceptTxt));
		host.settle();
		assertEquals("Your response has been sent.", ShadowToast.getTextOfLatestToast());
		assertTrue(sent("RespondToMeetingRequest"), sent("RespondToMeetingRequest").contains("\"status\":\"Accepted\""));
	}

	@Test
	public void declineAnAwaitingMeetingWithAComment() throws Exception {
		tab("Awaiting Confirmation", "AwaitingConfirmation");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.declineTxt));
		giveReason("Booked then");
		String body = sent("RespondToMeetingRequest");
		assertTrue(body, body.contains("\"status\":\"Declined\"") && body.contains("\"remarks\":\"Booked then\""));
	}

	@Test
	public void cancelMyRequest() throws Exception {
		tab("Requested", "Requested");
		host.edit("api/Meeting/GetAllMeetingsByUser", "\"OrganizerId\":\"102\"", "\"OrganizerId\":\"101\"");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.declineTxt));
		giveReason("Plans changed");
		assertEquals("The meeting has been cancelled.", ShadowToast.getTextOfLatestToast());
		String body = sent("CancelMeeting");
		assertTrue(body, body.contains("\"IsCancelledByOrganizer\":true") && body.contains("\"reason\":\"Plans changed\""));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void rescheduleMyRequestToAnotherSlot() throws Exception {
		tab("Requested", "Requested");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.acceptTxt));
		host.settle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Jun 10", ((TextView) d.findViewById(R.id.selectdate)).getText().toString());
		assertTrue("CONFIRM is out of the window as the form opens", d.findViewById(R.id.add).getGlobalVisibleRect(new android.graphics.Rect()));
		host.tap(d.findViewById(R.id.selecttime));
		host.settle();
		dragToEnd((WheelPicker) d.findViewById(R.id.time_w_picker));
		assertEquals("03:00 PM - 03:30 PM", ((TextView) d.findViewById(R.id.selecttime)).getText().toString());
		host.tap(d.findViewById(R.id.add));
		host.settle();
		String body = sent("RespondToMeetingRequest");
		assertTrue(body, body.contains("\"status\":\"Rescheduled\"") && body.contains("\"timeSlot\":\"03:00 PM - 03:30 PM\"") && body.contains("06\\/10\\/2026"));
	}

	@Test
	public void groupMeetingShowsItsParticipants() throws Exception {
		host.edit("api/Meeting/GetAllMeetingsByUser", "\"IsGroupMeeting\":false", "\"IsGroupMeeting\":true");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.see_deatils));
		Activity p = host.follow();
		String shown = AppHost.describe(p);
		assertTrue(shown, shown.contains("Alex Sample") && shown.contains("Bluefield Labs"));
	}

	@Test
	public void reportANoShowLogsTheMeetingStatus() throws Exception {
		host.edit("api/Meeting/GetAllMeetingsByUser", "\"MeetingNotifyStatus\":\"\"", "\"MeetingNotifyStatus\":\"0\"");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.more_options));
		View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(null, AppHost.find(options, "Send Reminder"));
		tap(options, "No Show");
		host.settle();
		assertEquals("The no show has been reported.", ShadowToast.getTextOfLatestToast());
		String body = sent("ManageMeetingStatusLog");
		assertTrue(body, body.contains("\"meetingId\":\"2101\"") && body.contains("\"personId\":\"102\""));
	}

	@Test
	public void printConfirmedMeetingsAsksTheServerForThePrintout() {
		Activity a = host.openFromDashboard("Meetings");
		host.tap(a.findViewById(R.id.printView));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn));
		host.settle();
		StandInServer.Recorded last = host.server.requests().get(host.server.requests().size() - 1);
		assertEquals("/api/Meeting/PrintMeetings", last.path);
		assertTrue(last.query, last.query.contains("status=Confirmed"));
	}

	@Test
	public void transferAConfirmedMeetingToAColleague() {
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.more_options));
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Transfer Meeting");
		Activity t = host.follow();
		assertEquals(TransferMeeting.class, t.getClass());
		tap(t, "Jamie Colleague");
		host.tap(t.findViewById(R.id.addtoinvitelist));
		host.settle();
		String body = sent("TransferMeetingRequest");
		assertTrue(body, body.contains("\"participantIds\":\"104\"") && body.contains("\"meetingId\":\"2101\""));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void quickMeetingRequestToOnePerson() {
		Activity a = host.openFromDashboard("Meetings");
		host.tap(a.findViewById(R.id.requestBtn));
		Activity q = host.follow();
		assertTrue(AppHost.describe(q), AppHost.describe(q).contains("Alex Sample (YOU)") && AppHost.describe(q).contains("Robin Example"));
		host.tap(q.findViewById(R.id.meetingtypeone2one));
		host.tap(listRow(q, "Robin Example").findViewById(R.id.checkBox1));
		host.tap(q.findViewById(R.id.addtoinvitelist));
		host.settle();
		host.tap(q.findViewById(R.id.dateText));
		host.settle();
		host.tap(q.findViewById(R.id.timeText));
		host.settle();
		dragToEnd((WheelPicker) q.findViewById(R.id.timeWheel));
		host.tap(q.findViewById(R.id.locationText));
		host.settle();
		((EditText) q.findViewById(R.id.subject)).setText("Roadmap talk");
		host.tap(q.findViewById(R.id.invite));
		host.settle();
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.addtoinvitelist));
		host.settle();
		assertEquals("Your meeting requests have been sent.", ShadowToast.getTextOfLatestToast());
		String body = sent("SendNewBulkOnetoOneMeetingRequest_V2");
		assertTrue(body, body.contains("\"participantIds\":\"102\"") && body.contains("\"slotTime\":\"03:00 PM - 03:30 PM\"") && body.contains("Roadmap talk"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void quickGroupMeetingWithoutACapShowsNoMaximumNote() throws Exception {
		// meetings are restricted, but the event sets no maximum
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":7,\"Value\":\"10\"}", "{\"SettingId\":7,\"Value\":\"0\"},{\"SettingId\":45,\"Value\":\"1\"}");
		host.edit("api/Login/CheckMeetingAndMessageRestrictions", "\"ResultMessage\":\"Success\"", "\"ResultMessage\":\"\"");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(a.findViewById(R.id.requestBtn));
		Activity q = host.follow();
		host.tap(q.findViewById(R.id.meetingtypegroup));
		String shown = AppHost.describe(q);
		assertTrue(shown, shown.contains("Robin Example") && !shown.contains("Note:"));
	}

	@Test
	public void availabilityIsUpdatedSlotBySlot() {
		Activity meetings = host.openFromDashboard("Meetings");
		tap(meetings, "Update my availability settings");
		Activity a = host.follow();
		assertEquals(MeetingAvailabillity.class, a.getClass());
		assertTrue(AppHost.describe(a), AppHost.describe(a).contains("10:30 AM - 11:00 AM"));
		tap(a, "Jun 10");
		host.settle();
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Jun 11");
		host.settle();
		assertTrue(host.server.requests().toString(), host.server.requests().toString().contains("date=06%2F11%2F2026"));
		ListView slots = (ListView) a.findViewById(R.id.list1);
		host.tap(slots.getChildAt(0).findViewById(R.id.switch1));
		host.tap(slots.getChildAt(1).findViewById(R.id.switch1));
		host.tap(a.findViewById(R.id.add));
		host.settle();
		String body = sent("Availability/UpdatePersonAvailability");
		assertTrue(body, body.contains("\"avialableslots\":\"5002\"") && body.contains("\"notAvailableslots\":\"5001\""));
		assertEquals("Your availability has been updated.", ShadowToast.getTextOfLatestToast());
	}

	/** Logs in as a user whose flag is "true", opens Robin Example's details and taps its meeting request; returns the details. */
	Activity requestMeetingWithRobin(String flag) throws Exception {
		host.edit("api/Login/AuthenticateUser", "\"" + flag + "\":\"false\"", "\"" + flag + "\":\"true\"");
		host.edit("api/People/GetpersonChecks", "\"ConfirmedCount\":1", "\"ConfirmedCount\":0");
		tap(host.openFromDashboard("People"), "Robin Example");
		Activity details = host.follow();
		host.tap(details.findViewById(R.id.requestMeeting));
		host.settle();
		return details;
	}

	@Test
	public void afterHoursMeetingIsRequestedFromPersonDetails() throws Exception {
		Activity details = requestMeetingWithRobin("AllowAfterHours");
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "After Event Hours");
		host.settle();
		View f = details.getFragmentManager().findFragmentByTag("AfterEventHoursFragmentTAG").getView();
		for (int id : new int[] {R.id.dateText, R.id.durationText, R.id.timeText}) {
			host.tap(f.findViewById(id));
			host.settle();
		}
		((EditText) f.findViewById(R.id.subject)).setText("Dinner talk");
		((EditText) f.findViewById(R.id.suggestlocationfield)).setText("Harbor Grill");
		host.tap(f.findViewById(R.id.invite));
		host.settle();
		String body = sent("Meeting/SendNewVirtualMeetingRequest_V2");
		assertTrue(body, body.contains("\"participantIds\":\"102\"") && body.contains("\"meetingDate\":\"2026-06-10\"") && body.contains("\"startTime\":\"06:00 PM\"") && body.contains("\"endTime\":\"06:30 PM\""));
		assertEquals("Your meeting request has been sent.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void afterHoursMeetingRequestSentAgainAfterAFailureGoesToTheSameInvitee() throws Exception {
		Activity details = requestMeetingWithRobin("AllowAfterHours");
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "After Event Hours");
		View f = details.getFragmentManager().findFragmentByTag("AfterEventHoursFragmentTAG").getView();
		for (int id : new int[] {R.id.dateText, R.id.durationText, R.id.timeText})
			host.tap(f.findViewById(id));
		((EditText) f.findViewById(R.id.subject)).setText("Dinner talk");
		((EditText) f.findViewById(R.id.suggestlocationfield)).setText("Harbor Grill");
		host.answer("api/Meeting/SendNewVirtualMeetingRequest_V2", "Service unavailable");
		host.tap(f.findViewById(R.id.invite));
		host.tapAlert(R.id.pos_btn);
		host.tap(f.findViewById(R.id.invite));
		String body = sent("Meeting/SendNewVirtualMeetingRequest_V2");
		assertTrue(body, body.contains("\"participantIds\":\"102\""));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void afterHoursMeetingIsRequestedWithPeopleAddedFromTheEventsList() throws Exception {
		Activity details = requestMeetingWithRobin("AllowAfterHours");
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "After Event Hours");
		View f = details.getFragmentManager().findFragmentByTag("AfterEventHoursFragmentTAG").getView();
		Activity add = host.tap(f.findViewById(R.id.addPeopleView));
		assertTrue(AppHost.describe(add), AppHost.describe(add).contains("Alex Sample (YOU)") && AppHost.describe(add).contains("Jamie Colleague"));
		host.tap(listRow(add, "Casey Demo").findViewById(R.id.checkBox1));
		host.tap(add.findViewById(R.id.addtoinvitelist));
		org.robolectric.Shadows.shadowOf(details).receiveResult(add.getIntent(), Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(add).getResultIntent());
		host.settle();
		assertEquals("1 more recipient(s) selected", ((TextView) f.findViewById(R.id.morePeopleTxt)).getText().toString());
		for (int id : new int[] {R.id.dateText, R.id.durationText, R.id.timeText})
			host.tap(f.findViewById(id));
		((EditText) f.findViewById(R.id.subject)).setText("Team dinner");
		((EditText) f.findViewById(R.id.suggestlocationfield)).setText("Harbor Grill");
		host.tap(f.findViewById(R.id.invite));
		String body = sent("Meeting/SendNewVirtualMeetingRequest_V2");
		assertTrue(body, body.contains("\"participantIds\":\"103,102\"") && body.contains("\"IsGroupMeeting\":true"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void rescheduleWithACustomDurationOffersItsSlotsAndSendsThePickedOne() throws Exception {
		tab("Requested", "Requested");
		host.edit("api/Login/AuthenticateUser", "\"AllowCustomDuration\":\"false\"", "\"AllowCustomDuration\":\"true\"");
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":63,\"Value\":\"1\"},{\"SettingId\":72");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.acceptTxt));
		Dialog d = ShadowDialog.getLatestDialog();
		host.tap(d.findViewById(R.id.selectduration));
		host.tap(d.findViewById(R.id.select_sthours));
		assertEquals("10:00 AM", ((TextView) d.findViewById(R.id.select_sthours)).getText().toString());
		host.tap(d.findViewById(R.id.selecttime));
		dragToEnd((WheelPicker) d.findViewById(R.id.time_w_picker));
		assertEquals("10:30 AM - 10:45 AM", ((TextView) d.findViewById(R.id.selecttime)).getText().toString());
		host.tap(d.findViewById(R.id.add));
		assertTrue(host.server.requests().toString(), host.server.requests().toString().contains("duration=15&startTime=10%3A00"));
		String body = sent("RespondToMeetingRequest");
		assertTrue(body, body.contains("\"status\":\"Rescheduled\"") && body.contains("\"timeSlot\":\"10:30 AM - 10:45 AM\""));
	}

	@Test
	public void meetingIsRequestedWithAddedPeopleFromPersonDetails() throws Exception {
		host.edit("api/People/GetpersonChecks", "\"ConfirmedCount\":1", "\"ConfirmedCount\":0");
		Activity people = host.openFromDashboard("People");
		tap(people, "Robin Example");
		Activity details = host.follow();
		host.tap(details.findViewById(R.id.requestMeeting));
		host.settle();
		View f = details.getFragmentManager().findFragmentByTag("RequestMeetingFragmentTAG").getView();
		for (int id : new int[] {R.id.dateText, R.id.timeText, R.id.locationText}) {
			host.tap(f.findViewById(id));
			host.settle();
		}
		host.tap(f.findViewById(R.id.addPeopleView));
		Activity add = host.follow();
		host.tap(listRow(add, "Jamie Colleague").findViewById(R.id.checkBox1));
		host.tap(add.findViewById(R.id.addtoinvitelist));
		org.robolectric.Shadows.shadowOf(details).receiveResult(add.getIntent(), Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(add).getResultIntent());
		host.settle();
		((EditText) f.findViewById(R.id.subject)).setText("Team intro");
		host.tap(f.findViewById(R.id.invite));
		host.settle();
		String body = sent("Meeting/SendNewMeetingRequest_V2");
		assertTrue(body, body.contains("\"participantIds\":\"104,102\"") && body.contains("\"isGroupMeeting\":true") && body.contains("\"subject\":\"Team intro\""));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void personsRequestMeetingFormLeavesTheTitleBarAndHidesTheDetails() throws Exception {
		host.edit("api/People/GetpersonChecks", "\"ConfirmedCount\":1", "\"ConfirmedCount\":0");
		Activity details = host.tap(host.openFromDashboard("People"), "Robin Example");
		host.tap(details.findViewById(R.id.more));
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Request Meeting");
		host.settle();
		Bitmap screen = shot(details);
		assertTrue("the person's details show through the form", screen.sameAs(shotWithout(details, false)));
		View bar = details.findViewById(R.id.toolbar);
		assertTrue("the form covers the title bar", part(screen, bar).sameAs(part(shotWithout(details, true), bar)));
		assertEquals("Request Meeting", ((TextView) details.findViewById(R.id.jujamatitle)).getText().toString());
		View back = null;
		for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++)
			if (((ViewGroup) bar).getChildAt(i) instanceof android.widget.ImageButton) back = ((ViewGroup) bar).getChildAt(i);
		host.tap(back);
		assertTrue(AppHost.describe(details), AppHost.find(details.getWindow().getDecorView(), "INVITE") == null && AppHost.find(details.getWindow().getDecorView(), "Chief Architect") != null);
		assertTrue(!details.isFinishing());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void meetingIsRequestedFromASpeakersMeetMeOnceItHasASubject() throws Exception {
		host.edit("api/People/GetpersonChecks", "\"ConfirmedCount\":1", "\"ConfirmedCount\":0");
		tap(host.openFromDashboard("Agenda"), "Opening Keynote");
		Activity details = host.current;
		tap(details, "Robin Example(Speaker)");
		tap(details, "Meet Me");
		View f = details.getFragmentManager().findFragmentByTag("RequestMeetingFragmentTAG").getView();
		assertTrue("INVITE is out of the window as the form opens", f.findViewById(R.id.invite).getGlobalVisibleRect(new android.graphics.Rect()));
		for (int id : new int[] {R.id.dateText, R.id.timeText, R.id.locationText})
			host.tap(f.findViewById(id));
		host.tap(f.findViewById(R.id.invite));
		assertEquals("Please fill required fields.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.al_msg)).getText().toString());
		assertTrue(!host.server.requests().toString().contains("SendNewMeetingRequest_V2"));
		host.tapAlert(R.id.pos_btn);
		host.tap(f.findViewById(R.id.subject));
		((EditText) f.findViewById(R.id.subject)).setText("Speaker chat");
		host.tap(f.findViewById(R.id.invite));
		String body = sent("Meeting/SendNewMeetingRequest_V2");
		assertTrue(body, body.contains("\"participantIds\":\"102\"") && body.contains("\"subject\":\"Speaker chat\""));
		assertEquals("Your meeting request has been sent.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.al_msg)).getText().toString());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void speakersMeetMeFormHidesTheSessionAndTheSpeakerAndItsBackImageClosesIt() throws Exception {
		host.edit("api/People/GetpersonChecks", "\"ConfirmedCount\":1", "\"ConfirmedCount\":0");
		tap(host.openFromDashboard("Agenda"), "Opening Keynote");
		Activity details = host.current;
		tap(details, "Robin Example(Speaker)");
		assertTrue("the session's texts show through the speaker's details", shot(details).sameAs(shotWithout(details, false)));
		tap(details, "Meet Me");
		assertTrue("the session's or the speaker's texts show through the form", shot(details).sameAs(shotWithout(details, false)));
		TextView title = (TextView) details.findViewById(R.id.jujamatitle);
		assertEquals("Request Meeting", title.getText().toString());
		// a tap on the form's blank part, where the session's "Add a Note" lies under it, reaches nothing under the form
		ViewGroup screens = (ViewGroup) details.findViewById(R.id.dialogContainer);
		int[] at = new int[2];
		View note = AppHost.find(screens.getChildAt(0), "Add a Note");
		note.getLocationInWindow(at);
		touch(host, details, at[0] + note.getWidth() / 2f, at[1] + note.getHeight() / 2f);
		assertEquals("the tap reached the session's details under the form", 3, screens.getChildCount());
		assertEquals("Request Meeting", title.getText().toString());
		host.tap(details.findViewById(R.id.backButton_dialog));
		assertTrue(AppHost.describe(details), AppHost.find(details.getWindow().getDecorView(), "INVITE") == null && AppHost.find(details.getWindow().getDecorView(), "Chief Architect") != null);
		assertEquals("Speaker Details", title.getText().toString());
	}

	@Test
	public void meetingRequestOffersTheEventsCustomDurations() throws Exception {
		Activity details = requestMeetingWithRobin("AllowCustomDuration");
		View f = details.getFragmentManager().findFragmentByTag("RequestMeetingFragmentTAG").getView();
		host.tap(f.findViewById(R.id.dateText));
		host.tap(f.findViewById(R.id.durationText));
		TextView duration = (TextView) f.findViewById(R.id.durationText);
		assertEquals("15", duration.getText().toString());
		dragToEnd((WheelPicker) f.findViewById(R.id.durationWheel));
		assertEquals("60", duration.getText().toString());
		host.tap(f.findViewById(R.id.timeText));
		assertTrue(host.server.requests().toString(), host.server.requests().toString().contains("participantIds=102&duration=60"));
	}

	@Test
	public void meetingDetailsOpenTheMeetingsCommentsAndPostOne() {
		Activity a = host.openFromDashboard("Meetings");
		tap(a, "Robin Example, Harbor Widgets");
		Activity d = host.follow();
		tap(d, "VIEW MEETING COMMENTS");
		host.settle();
		Dialog c = ShadowDialog.getLatestDialog();
		assertTrue(host.server.requests().toString(), host.server.requests().toString().contains("Meeting/GetMeetingComments?type=One%20to%20One&meetingId=2101"));
		assertTrue(AppHost.find(c.getWindow().getDecorView(), "Robin Example: Looking forward to it, I will bring the samples.") != null);
		((EditText) c.findViewById(R.id.editView)).setText("See you at the lounge");
		host.tap(c.findViewById(R.id.send));
		host.settle();
		String body = sent("Meeting/InsertMeetingComment");
		assertTrue(body, body.contains("\"meetingId\":\"2101\"") && body.contains("\"description\":\"See you at the lounge\""));
		assertEquals("Your comment has been posted.", ShadowToast.getTextOfLatestToast());
		host.tap(c.findViewById(R.id.closeView));
		assertTrue(!c.isShowing());
	}

	@Test
	public void sendReminderToTheInviteeOfMyRequest() throws Exception {
		tab("Requested", "Requested");
		host.edit("api/Meeting/GetAllMeetingsByUser", "\"OrganizerId\":\"102\"", "\"OrganizerId\":\"101\"");
		Activity a = host.openFromDashboard("Meetings");
		host.tap(row(a).findViewById(R.id.moreIcon));
		Dialog options = ShadowDialog.getLatestDialog();
		assertEquals(null, AppHost.find(options.getWindow().getDecorView(), "No Show"));
		tap(options.getWindow().getDecorView(), "Send Reminder");
		host.settle();
		assertEquals("Your reminder has been sent.", ShadowToast.getTextOfLatestToast());
		assertEquals(options, ShadowDialog.getLatestDialog());
		String body = sent("Meeting/SendReminder");
		assertTrue(body, body.contains("\"meetingId\":\"2101\"") && body.contains("\"inviterId\":\"101\""));
	}
}
