package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.alrira.gcm.GCMIntentService;
import com.alrira.chat.ChatActivity;
import com.alrira.gcm.PushAlertDetailsActivity;

import alrira.com.R;
import conference.StandInServer;

/** Messages: message list and conversation, compose, settings, chat, push alerts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class MessagesJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// a fresh process: no conversation open, no chat database yet
		ChatActivity.peopleBOGlobal = null;
		ChatActivity.dh = null;
		ChatActivity.createdHandler = null;
	}

	@After
	public void tearDown() {
		host.logRequests();
		host.close();
	}

	/** Taps the row or button showing this text, as a user does; returns the screen that follows. */
	Activity tap(View root, String text) {
		View v = AppHost.find(root, text);
		if (v == null) throw new AssertionError("no " + text);
		return host.tap(v);
	}

	/** The body of the last request to this API path. */
	String sent(String path) {
		String body = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith(path)) body = r.body;
		if (body == null) throw new AssertionError("no request to " + path);
		return body;
	}

	@Test
	public void messageListShowsTheInbox() throws Exception {
		Activity a = host.openFromDashboard("Messages");
		String shown = AppHost.describe(a);
		assertEquals(MyMessagesActivity.class, a.getClass());
		assertTrue(shown, shown.contains("Robin Example, Harbor Widgets") && shown.contains("Nice to meet you at the keynote."));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void conversationShowsTheMessagesAndSendsAReply() throws Exception {
		Activity a = host.openFromDashboard("Messages");
		tap(a.getWindow().getDecorView(), "Nice to meet you at the keynote.");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(sent("Message/UpdateMessageStatus").contains("\"messageId\":\"2301\""));
		assertTrue(host.server.requests().toString().contains("Message/GetMessagesConversation?conferenceId=1&CurrentUserId=101&personId=102"));
		assertNotNull(AppHost.find(d.findViewById(R.id.r_view), "Nice to meet you at the keynote."));
		assertEquals(View.GONE, d.findViewById(R.id.nodataLayout).getVisibility());
		((EditText) d.findViewById(R.id.editView)).setText("See you at lunch.");
		host.tap(d.findViewById(R.id.send));
		host.settle();
		JSONObject body = new JSONObject(sent("Message/ComposeMessage_V3"));
		assertEquals("102", body.getString("toPersonIds"));
		assertEquals("See you at lunch.", body.getString("message"));
		assertTrue(body.getBoolean("isReplyMessage"));
		assertNotNull(AppHost.find(d.findViewById(R.id.r_view), "Nice to meet you at the keynote."));
	}

	@Test
	public void alertListOpensTheAlertsDetails() throws Exception {
		Activity a = host.openFromDashboard("Alerts");
		assertEquals(ShowAlerts.class, a.getClass());
		Activity desc = tap(a.getWindow().getDecorView(), "Welcome");
		assertEquals(ShowAlertDesc.class, desc.getClass());
		assertTrue(sent("PushAlert/UpdateUserPushNotificationStatus").contains("2001"));
		String shown = AppHost.describe(desc);
		assertTrue(shown, shown.contains("Welcome to the Sample Tech Summit."));
	}

	/** A push message as the push service hands it to the app. */
	static Bundle push(String type, String payload) {
		Bundle b = new Bundle();
		b.putString("payload", payload);
		b.putString("Type", type);
		b.putString("EntityId", "2001");
		b.putString("ConferenceId", "1");
		b.putString("PushAlertHeader", "Sample Tech Summit 2026");
		return b;
	}

	@Test
	public void pushAlertShowsANotificationThatOpensItsDetails() throws Exception {
		host.loginToDashboard("secret1");
		Robolectric.setupService(GCMIntentService.class).onMessageReceived("sender", push("Text", "Keynote starts in 10 minutes."));
		host.settle();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Keynote starts in 10 minutes.", shadowOf(n).getContentText().toString());
		n.contentIntent.send();
		Activity details = host.follow();
		assertEquals(PushAlertDetailsActivity.class, details.getClass());
		String shown = AppHost.describe(details);
		assertTrue(shown, shown.contains("Welcome to the Sample Tech Summit."));
	}

	@Test
	public void pushAlertWithoutAConferenceIdOpensItsDetails() throws Exception {
		host.loginToDashboard("secret1");
		Bundle b = push("Text", "Keynote starts in 10 minutes.");
		b.remove("ConferenceId");
		Robolectric.setupService(GCMIntentService.class).onMessageReceived("sender", b);
		host.settle();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
		Activity details = host.follow();
		assertEquals(AppHost.describe(details), PushAlertDetailsActivity.class, details.getClass());
		String shown = AppHost.describe(details);
		assertTrue(shown, shown.contains("Welcome to the Sample Tech Summit."));
	}

	@Test
	public void pushAlertWithoutATypeShowsItsNotification() throws Exception {
		host.loginToDashboard("secret1");
		Bundle b = push("Text", "Keynote starts in 10 minutes.");
		b.remove("Type");
		Robolectric.setupService(GCMIntentService.class).onMessageReceived("sender", b);
		host.settle();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("[Keynote starts in 10 minutes.]", texts(shadowOf(nm).getAllNotifications()));
	}

	/** The texts of the notifications shown. */
	static String texts(java.util.List<Notification> shown) {
		java.util.List<String> t = new java.util.ArrayList<>();
		for (Notification n : shown) t.add(String.valueOf(shadowOf(n).getContentText()));
		return t.toString();
	}

	/** Chat from the dashboard (menu 28), with the drawer of people open. */
	Activity openChat() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"MenuId\":20,", "{\"MenuId\":28,\"Title\":\"Chat\",\"DisplayTitle\":\"Chat\",\"DisplayOrder\":6},{\"MenuId\":20,");
		Activity a = host.openFromDashboard("Chat");
		assertEquals(ChatActivity.class, a.getClass());
		return a;
	}

	/** A row of the event's people list. */
	static String person(String id, String name, boolean usesTheApp) {
		return "{\"PKPersonId\":\"" + id + "\",\"PersonName\":\"" + name + "\",\"PhotoGuid\":\"\",\"IsMobileUser\":" + usesTheApp + "}";
	}

	@Test
	public void chatListsThePeopleWhoUseTheAppAndSendsToTheOneFound() throws Exception {
		host.answer("api/People/GetAllPeople_Mobile", "{\"Result\":true,\"ResultData\":{\"IsTokenValid\":true,\"Data\":{\"PeopleList\":["
				+ person("102", "Robin Example", true) + ","
				+ person("103", "Casey Demo", false) + "," + person("104", "Sam Sample", true) + "]}}}");
		Activity chat = openChat();
		String shown = AppHost.describe(chat);
		assertTrue(shown, shown.contains("Robin Example") && shown.contains("Sam Sample") && !shown.contains("Casey Demo"));
		// the search's clear image shows once text is typed, and clears the search
		((EditText) chat.findViewById(R.id.searchkeyword)).setText("Robin");
		host.settle();
		assertTrue(!AppHost.describe(chat).contains("Sam Sample"));
		host.tap(chat.findViewById(R.id.searchclose));
		assertEquals("", ((EditText) chat.findViewById(R.id.searchkeyword)).getText().toString());
		assertTrue(AppHost.describe(chat).contains("Sam Sample"));
		((EditText) chat.findViewById(R.id.searchkeyword)).setText("Sam");
		host.settle();
		shown = AppHost.describe(chat);
		assertTrue(shown, shown.contains("Sam Sample") && !shown.contains("Robin Example"));
		host.tap(chat, "Sam Sample");
		assertEquals("Sam Sample", chat.getTitle().toString());
		((EditText) chat.findViewById(R.id.msgEditText)).setText("Coffee after the keynote?");
		host.tap(chat, "Send");
		StandInServer.Recorded soap = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.equals("/PushNotificationService.asmx")) soap = r;
		assertNotNull(host.server.requests().toString(), soap);
		assertTrue(soap.body, soap.body.contains("<toId>104</toId><toName>Sam Sample</toName><message>Coffee after the keynote?</message>"));
		assertTrue(AppHost.describe(chat).contains("Coffee after the keynote?"));
	}

	@Test
	public void chatMessageTheServerDidNotTakeIsNotShownAsSent() throws Exception {
		host.answer("api/People/GetAllPeople_Mobile", "{\"Result\":true,\"ResultData\":{\"IsTokenValid\":true,\"Data\":{\"PeopleList\":["
				+ person("104", "Sam Sample", true) + "]}}}");
		// the chat service is down: it has no answer for the message
		new java.io.File(host.data, "PushNotificationService.asmx/SendChatMessage.xml").delete();
		Activity chat = openChat();
		host.tap(chat, "Sam Sample");
		((EditText) chat.findViewById(R.id.msgEditText)).setText("Coffee after the keynote?");
		host.tap(chat, "Send");
		String shown = AppHost.describe(chat);
		assertTrue(shown, !shown.contains("Coffee after the keynote?"));
	}

	@Test
	public void chatPushThatStartsTheAppIsInTheChatLater() throws Exception {
		// the app not running: the push starts it, and Chat has not been opened
		Robolectric.setupService(GCMIntentService.class).onMessageReceived("sender", chatPush("Are you at the booth?"));
		host.follow();
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		assertEquals("Robin Example says: Are you at the booth?", ((TextView) d.findViewById(R.id.al_msg)).getText().toString());
		tap(d.getWindow().getDecorView(), "Cancel");
		Activity chat = host.tap(openChat(), "Robin Example");
		String shown = AppHost.describe(chat);
		assertTrue(shown, shown.contains("Are you at the booth?"));
	}

	@Test
	public void chatPushWhileChatShowsThePeopleShowsTheMessageAndTheChatStays() throws Exception {
		Activity chat = openChat();
		// the app leaves the foreground with Chat showing the people, nobody chosen
		StaticData.activityPaused();
		Robolectric.setupService(GCMIntentService.class).onMessageReceived("sender", chatPush("Lunch at noon?"));
		host.follow();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Robin Example says: Lunch at noon?", ((TextView) d.findViewById(R.id.al_msg)).getText().toString());
		tap(d.getWindow().getDecorView(), "Cancel");
		assertTrue(!chat.isFinishing());
		String shown = AppHost.describe(chat);
		assertTrue(shown, shown.contains("Lunch at noon?"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void composeSendsAMessageToTheSelectedPeople() throws Exception {
		host.edit("api/Message/GetPeopleForComposeMessage", "\"TotalCount\":1}", "\"TotalCount\":2},{\"PKPersonId\":\"104\",\"PersonName\":\"Jordan Placeholder\",\"CompanyName\":\"Northwind Apps\",\"PhotoGuidText\":\"JP\",\"PKParticipationId\":\"1\",\"CanSendMessage\":1,\"SentAlready\":\"No\",\"JobTitle\":\"Developer\",\"AllowMessage\":1,\"TotalCount\":2}");
		Activity a = host.openFromDashboard("Messages");
		tap(a.getWindow().getDecorView(), "Compose Message");
		assertTrue("the message list shows through the form", MeetingsJobsTest.shot(a).sameAs(MeetingsJobsTest.shotWithout(a, R.id.fragment_container, false)));
		tap(a.getWindow().getDecorView(), "To");
		Dialog people = ShadowDialog.getLatestDialog();
		assertNotNull(AppHost.find(people.getWindow().getDecorView(), "Robin Example"));
		assertNotNull(AppHost.find(people.getWindow().getDecorView(), "Jordan Placeholder"));
		host.tap(people.findViewById(R.id.check));
		host.tap(people.findViewById(R.id.doneButton));
		assertEquals("Robin Example", ((TextView) a.findViewById(R.id.peopleedit)).getText().toString().trim());
		((EditText) a.findViewById(R.id.descriptionedit)).setText("Shall we meet at the booth?");
		host.tap(a.findViewById(R.id.send));
		host.settle();
		JSONObject body = new JSONObject(sent("Message/ComposeMessage_V3"));
		assertEquals("102", body.getString("toPersonIds"));
		assertEquals("Shall we meet at the booth?", body.getString("message"));
		// back to the list, loaded again
		assertEquals(2, host.server.requests().toString().split("Message/GetMessages\\?").length - 1);
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void composeDropsTheRecipientTickedInDeletePeople() throws Exception {
		host.edit("api/Message/GetPeopleForComposeMessage", "\"TotalCount\":1}", "\"TotalCount\":3},{\"PKPersonId\":\"104\",\"PersonName\":\"Jordan Placeholder\",\"CompanyName\":\"Northwind Apps\",\"PhotoGuidText\":\"JP\",\"PKParticipationId\":\"1\",\"CanSendMessage\":1,\"SentAlready\":\"No\",\"JobTitle\":\"Developer\",\"AllowMessage\":1,\"TotalCount\":3},"
				+ "{\"PKPersonId\":\"105\",\"PersonName\":\"Sam Sample\",\"CompanyName\":\"Contoso Labs\",\"PhotoGuidText\":\"SS\",\"PKParticipationId\":\"1\",\"CanSendMessage\":1,\"SentAlready\":\"No\",\"JobTitle\":\"Designer\",\"AllowMessage\":1,\"TotalCount\":3}");
		Activity a = host.openFromDashboard("Messages");
		tap(a.getWindow().getDecorView(), "Compose Message");
		tap(a.getWindow().getDecorView(), "To");
		Dialog people = ShadowDialog.getLatestDialog();
		for (String company : new String[] {"Harbor Widgets", "Northwind Apps", "Contoso Labs"})
			tap(people.getWindow().getDecorView(), company);
		host.tap(people.findViewById(R.id.doneButton));
		tap(a.getWindow().getDecorView(), "(2 more selected)");
		Dialog d = ShadowDialog.getLatestDialog();
		for (String name : new String[] {"Robin Example", "Jordan Placeholder", "Sam Sample"})
			assertNotNull(name, AppHost.find(d.getWindow().getDecorView(), name));
		tap(d.getWindow().getDecorView(), "Jordan Placeholder");
		tap(d.getWindow().getDecorView(), "DELETE");
		assertEquals("Robin Example", ((TextView) a.findViewById(R.id.peopleedit)).getText().toString().trim());
		assertNotNull(AppHost.find(a.findViewById(R.id.to_layout), "(1 more selected)"));
		((EditText) a.findViewById(R.id.descriptionedit)).setText("Shall we meet at the booth?");
		host.tap(a.findViewById(R.id.send));
		host.settle();
		assertEquals("102~105", new JSONObject(sent("Message/ComposeMessage_V3")).getString("toPersonIds"));
	}

	/** Enter on a hardware keyboard in the people search of Compose sends one search: each person shows once. */
	@Test
	public void composePeopleSearchedWithEnterShowEachPersonOnce() throws Exception {
		Activity a = host.openFromDashboard("Messages");
		tap(a.getWindow().getDecorView(), "Compose Message");
		tap(a.getWindow().getDecorView(), "To");
		Dialog people = ShadowDialog.getLatestDialog();
		EditText search = (EditText) people.findViewById(R.id.searchkeyword);
		search.setText("Robin");
		search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
		host.settle();
		assertEquals(1, shown(people.getWindow().getDecorView(), "Robin Example"));
	}

	/** How many visible views show exactly this text. */
	static int shown(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return 0;
		int n = v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text) ? 1 : 0;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n += shown(((android.view.ViewGroup) v).getChildAt(i), text);
		return n;
	}

	/** A chat push from Robin Example, as the push service hands it to the app. */
	static Bundle chatPush(String payload) {
		Bundle b = push("chat", payload);
		b.putString("SID", "102");
		b.putString("SN", "Robin Example");
		b.putString("RID", "101");
		b.putString("RN", "Alex Sample");
		b.putString("DT", "1781085600000");
		return b;
	}

	/** The popup shows the push's message; its Chat button opens the chat with the sender. */
	Activity chatFromThePopup(String message) {
		host.follow();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Robin Example says: " + message, ((TextView) d.findViewById(R.id.al_msg)).getText().toString());
		Activity chat = tap(d.getWindow().getDecorView(), "Chat");
		assertEquals(ChatActivity.class, chat.getClass());
		assertEquals("102", ChatActivity.peopleBOGlobal.getPersonId());
		return chat;
	}

	@Test
	public void chatPushWhileAwayOpensTheChatAndTheReplyReachesTheServer() throws Exception {
		host.loginToDashboard("secret1");
		StaticData.activityPaused();
		Robolectric.setupService(GCMIntentService.class).onMessageReceived("sender", chatPush("Are you at the booth?"));
		// the popup (through MessageReceiver)
		Activity chat = chatFromThePopup("Are you at the booth?");
		String shown = AppHost.describe(chat);
		assertTrue(shown, shown.contains("Robin Example") && shown.contains("Are you at the booth?"));
		((EditText) chat.findViewById(R.id.msgEditText)).setText("On my way & almost there.");
		host.tap(chat.findViewById(R.id.send));
		host.settle();
		StandInServer.Recorded soap = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.equals("/PushNotificationService.asmx")) soap = r;
		assertNotNull(host.server.requests().toString(), soap);
		assertEquals("\"http://tempuri.org/SendChatMessage\"", soap.headers.get("SOAPAction").get(0));
		assertTrue(soap.body, soap.body.contains("<SendChatMessage xmlns=\"http://tempuri.org/\"><fromId>101</fromId>")
				&& soap.body.contains("<toId>102</toId><toName>Robin Example</toName><message>On my way &amp; almost there.</message>"));
		shown = AppHost.describe(chat);
		assertTrue(shown, shown.contains("On my way & almost there."));
	}

	@Test
	public void chatPushOnAnotherScreenShowsTheMessageOnceAndOpensTheChat() throws Exception {
		host.loginToDashboard("secret1");
		// an earlier conversation with someone else stays selected after the chat screen closes
		com.alrira.bo.ChatPeopleBO earlier = new com.alrira.bo.ChatPeopleBO();
		earlier.setPersonId("103");
		earlier.setPersonName("Sam Sample");
		ChatActivity.peopleBOGlobal = earlier;
		Robolectric.setupService(GCMIntentService.class).onMessageReceived("sender", chatPush("Lunch at noon?"));
		chatFromThePopup("Lunch at noon?");
		int popups = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.findViewById(R.id.al_msg) != null && ((TextView) d.findViewById(R.id.al_msg)).getText().toString().endsWith("Lunch at noon?")) popups++;
		assertEquals(1, popups);
	}

	@Test
	public void alertListShowsEachAlertsDayAndTimeAsSent() throws Exception {
		Activity a = host.openFromDashboard("Alerts");
		String shown = AppHost.describe(a);
		assertTrue(shown, shown.contains("Jun 10, 08:00 AM") && shown.contains("Jun 10, 10:30 AM"));
	}
}
