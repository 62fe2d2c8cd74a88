package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrira.dialog.AbtAppDialog;
import com.alrira.dialog.ManageAccountsDialog;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.linkedin.LinkedinSession;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import alrira.com.R;
import conference.StandInServer;

/** The start and account jobs: login errors, one-time password, credentials, terms, logout, settings, accounts, about, support, feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class AccountJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		// no answer of this test may reach the next one
		StaticData.getInstance().getRequestQueue().stop();
		host.close();
	}

	/** Splash and event login up to the attendee login screen. */
	private Activity loginScreen() {
		return host.pickEvent();
	}

	private Activity login(Activity main, String password) {
		((EditText) main.findViewById(R.id.loginname)).setText("attendee@example.org");
		((EditText) main.findViewById(R.id.loginpassword)).setText(password);
		host.tap(main.findViewById(R.id.homeloginbutton));
		return host.follow();
	}

	/** Puts a dashboard entry first in the event's menu. */
	private void menu(int id, String title) throws IOException {
		host.edit("api/Login/GetMobileAppSettings", "\"MenuTabs\":[", "\"MenuTabs\":[{\"MenuId\":" + id + ",\"Title\":\"" + title
				+ "\",\"DisplayTitle\":\"" + title + "\",\"DisplayOrder\":0,\"IconURL\":\"\"},");
	}

	private StandInServer.Recorded last(String method) {
		StandInServer.Recorded found = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith("/api/" + method)) found = r;
		if (found == null) throw new AssertionError("no request " + method + " in " + host.server.requests());
		return found;
	}

	/** Taps the list row that shows this text (side menu, option lists). */
	private void tapRow(Activity a, String text) {
		host.tap(a, text);
	}

	/**
	 * Taps a button of the alert as a phone shows it: a phone gives the alert its theme's minimum width
	 * (Theme.AppCompat.Light.Dialog), while Robolectric lays the wrap-content window out narrow and
	 * squeezes the buttons under a long message to no height.
	 */
	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static String alertText() {
		return ((TextView) dialog().findViewById(R.id.al_msg)).getText().toString();
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		host.answer("api/Login/AuthenticateUser", "{\"Result\":true,\"ResultData\":{\"IsAuthenticated\":false,\"IsTokenValid\":true,"
				+ "\"DisplayMessage\":\"The user name or password is incorrect.\"}}");
		Activity a = host.loginToDashboard("wrong");
		assertEquals(AlriraMain.class, a.getClass());
		assertEquals("The user name or password is incorrect.", alertText());
		assertNull(UservaluesModel.getLoginUserValues());
	}

	@Test
	public void termsAreShownAndAcceptedOnFirstLogin() throws Exception {
		host.edit("api/Login/AuthenticateUser", "\"IsUserAgreed\":true", "\"IsUserAgreed\":false");
		Activity main = loginScreen();
		assertSame(main, login(main, "secret1"));
		assertTrue(dialog() instanceof TermsAndConditionsDialog);
		// the terms link loads as a page
		assertEquals(host.server.url() + "/docs/terms.html", shadowOf((WebView) dialog().findViewById(R.id.webview)).getLastLoadedUrl());
		host.tap(dialog().findViewById(R.id.pos_btn));
		Activity home = host.follow();
		assertEquals(1, new JSONObject(last("Login/UpdateUserAgreement").body).getInt("IsUserAgreed"));
		assertEquals(HomeScreen.class, home.getClass());
	}

	@Test
	public void decliningTheTermsKeepsTheUserOut() throws Exception {
		host.edit("api/Login/AuthenticateUser", "\"IsUserAgreed\":true", "\"IsUserAgreed\":false");
		Activity main = loginScreen();
		login(main, "secret1");
		host.tap(dialog().findViewById(R.id.neg_btn));
		assertSame(main, host.follow());
		assertEquals(0, new JSONObject(last("Login/UpdateUserAgreement").body).getInt("IsUserAgreed"));
		assertNull(UservaluesModel.getLoginUserValues());
	}

	@Test
	public void profileSettingsHideTheProfile() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"Settings\":[", "\"Settings\":[{\"SettingId\":88,\"Value\":\"1\"},");
		menu(38, "My Account");
		Activity account = host.openFromDashboard("My Account");
		tapRow(account, StringsModel.getValue(StringsModel.my_profile));
		Activity profile = host.follow();
		assertEquals(MyProfile.class, profile.getClass());
		host.tap(profile.findViewById(R.id.settings));
		Activity s = host.follow();
		assertEquals(ProfileSettingsActivity.class, s.getClass());
		LinearLayout rows = (LinearLayout) s.findViewById(R.id.listContainer);
		assertEquals(4, rows.getChildCount());
		((CompoundButton) rows.getChildAt(2).findViewById(R.id.switch1)).setChecked(true);
		host.settle();
		JSONObject sent = new JSONObject(last("ProfileSetting/ManageProfileSettings").body);
		assertEquals("IsProfileHidden", sent.getString("KeyName"));
		assertTrue(sent.getBoolean("Value"));
		int loads = 0;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith("/GetProfileSettingsByPersonId_V2")) loads++;
		assertEquals("the settings are read again after hiding", 2, loads);
	}

	@Test
	public void oneTimePasswordIsReplacedBeforeTheDashboard() throws Exception {
		host.edit("api/Login/AuthenticateUser", "\"IsOneTimePassword\":false", "\"IsOneTimePassword\":true");
		Activity main = loginScreen();
		Activity otp = login(main, "secret1");
		assertEquals(OneTimePWD.class, otp.getClass());
		((EditText) otp.findViewById(R.id.pwdone)).setText("newpass1");
		((EditText) otp.findViewById(R.id.pwdconftwo)).setText("newpass1");
		host.tap(otp.findViewById(R.id.add));
		host.settle();
		assertEquals("newpass1", new JSONObject(last("Login/UpdateOneTimePassword").body).getString("password"));
		assertTrue(otp.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
		shadowOf(main).receiveResult(new Intent(main, OneTimePWD.class), Activity.RESULT_OK, null);
		assertEquals(HomeScreen.class, host.follow().getClass());
	}

	@Test
	public void retrieveCredentialsSendsThemByEmail() throws Exception {
		Activity main = loginScreen();
		host.tap(main.findViewById(R.id.retriveloginbutton));
		Activity r = host.follow();
		assertEquals(RetrieveLoginCredentials.class, r.getClass());
		// the reset is for the event's conference: no conference picker is shown
		assertNull(AppHost.describe(r), AppHost.find(r.getWindow().getDecorView(), StringsModel.getValue(StringsModel.select_conf)));
		((EditText) r.findViewById(R.id.email)).setText("Attendee@example.org");
		host.tap(r.findViewById(R.id.submit));
		host.settle();
		assertEquals("attendee@example.org", new JSONObject(last("Login/ResetCredentials").body).getString("email"));
		assertEquals("1", new JSONObject(last("Login/ResetCredentials").body).getString("conferenceId"));
		assertEquals("Your login details have been sent to your e-mail address.", alertText());
		host.tapAlert(R.id.pos_btn);
		assertTrue(r.isFinishing());
	}

	@Test
	public void manageAccountsRemovesTheLinkedInLogin() throws Exception {
		menu(44, "Manage Accounts");
		new LinkedinSession(RuntimeEnvironment.getApplication()).storeAccessToken(new LinkedInAccessToken("token", "secret"));
		Activity m = host.openFromDashboard("Manage Accounts");
		assertEquals(ManageAccountsDialog.class, m.getClass());
		ListView list = (ListView) m.findViewById(R.id.listView1);
		Button linkedIn = (Button) list.getChildAt(1).findViewById(R.id.icon);
		assertEquals(StringsModel.getValue(StringsModel.delete), linkedIn.getText().toString());
		host.tap(linkedIn);
		host.tapAlert(R.id.pos_btn);
		host.settle();
		assertNull(new LinkedinSession(RuntimeEnvironment.getApplication()).getAccessToken());
		assertEquals(StringsModel.getValue(StringsModel.imeoption_for_login),
				((Button) list.getChildAt(1).findViewById(R.id.icon)).getText().toString());
	}

	@Test
	public void aboutShowsTheAppAndDeviceAndSendsDiagnostics() throws Exception {
		menu(32, "About Us");
		host.openFromDashboard("About Us");
		Dialog about = dialog();
		assertTrue(about instanceof AbtAppDialog);
		assertEquals("About the App", text(about, R.id.jujamatitle));
		assertEquals("App Version Number: 1.0", text(about, R.id.app_ver_txt));
		assertEquals("Device Type: Android", text(about, R.id.dev_type_txt));
		// the build's time in the event's date format
		assertEquals("App Release Date: " + new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(alrira.com.BuildConfig.BUILD_TIME), text(about, R.id.rel_date_txt));
		host.tap(about.findViewById(R.id.diagnize_btn));
		host.settle();
		JSONObject sent = new JSONObject(last("Support/SendAppDiagnostics").body);
		assertEquals("1.0", sent.getString("appVersion"));
		assertEquals("attendee@example.org", sent.getString("personEmail"));
		assertEquals("Thank you. The diagnostics have been sent to our support team.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void supportFormIsSentFromEventLogin() throws Exception {
		host.launch(SplashScreen.class);
		Activity events = host.follow();
		host.tap(events.findViewById(R.id.support));
		Activity s = host.follow();
		assertEquals(SupportActivity.class, s.getClass());
		((EditText) s.findViewById(R.id.firstnameedit)).setText("Alex Sample");
		((EditText) s.findViewById(R.id.lastnamedit)).setText("Bluefield Labs");
		((EditText) s.findViewById(R.id.emailedit)).setText("attendee@example.org");
		((EditText) s.findViewById(R.id.profiledescription)).setText("I cannot find my event.");
		host.tap(s.findViewById(R.id.edit));
		host.settle();
		JSONObject sent = new JSONObject(last("Support/SendSupportEmail").body);
		assertEquals("I cannot find my event.", sent.getString("message"));
		assertEquals("Bluefield Labs", sent.getString("company"));
		assertEquals("Thank you. Our support team will contact you shortly.", alertText());
		host.tapAlert(R.id.pos_btn);
		assertTrue(s.isFinishing());
	}

	@Test
	public void feedbackAnswersAreSent() throws Exception {
		menu(25, "Feedback");
		Activity f = host.openFromDashboard("Feedback");
		assertEquals(Feedback.class, f.getClass());
		((RadioButton) f.findViewById(1010)).setChecked(true);
		LinearLayout form = (LinearLayout) f.findViewById(R.id.listContainer);
		((EditText) form.getChildAt(form.getChildCount() - 1)).setText("More seats");
		host.tap(f.findViewById(R.id.submit));
		host.settle();
		String answers = new JSONObject(last("Feedback/UpdateUserResponse").body).getString("answerText");
		assertTrue(answers, answers.contains("QuestionId=\"101\" Answer=\"Very useful\""));
		assertTrue(answers, answers.contains("QuestionId=\"102\" Answer=\"More seats\""));
		assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
	}

	/** On a phone, ten questions are more than the screen holds: the form scrolls to the last one, and SUBMIT shows. */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void feedbackOfTenQuestionsScrollsToTheLastAndIsSent() throws Exception {
		StringBuilder questions = new StringBuilder();
		for (int i = 1; i <= 10; i++)
			questions.append(i == 1 ? "" : ",").append("{\"QuestionId\":\"" + (200 + i) + "\",\"Question\":\"How was talk " + i
					+ "?\",\"AnswerType\":\"RadioButton\",\"OptionTexts\":[\"Talk " + i + " was good\",\"Talk " + i + " was poor\"]}");
		host.answer("api/Feedback/GetFeedbackQuestions", "{\"Result\":true,\"Message\":\"Success\",\"ResultData\":{\"IsTokenValid\":true,"
				+ "\"ResultMessage\":\"Success\",\"Data\":[" + questions + "]}}");
		menu(25, "Feedback");
		Activity f = host.openFromDashboard("Feedback");
		host.tap(f, "Talk 1 was good");
		View lastAnswer = AppHost.find(f.getWindow().getDecorView(), "Talk 10 was poor");
		lastAnswer.requestRectangleOnScreen(new android.graphics.Rect(0, 0, lastAnswer.getWidth(), lastAnswer.getHeight()), true);
		host.settle();
		assertTrue("the last question is out of the window", lastAnswer.getGlobalVisibleRect(new android.graphics.Rect()));
		host.tap(lastAnswer);
		assertTrue("SUBMIT is out of the window", f.findViewById(R.id.submit).getGlobalVisibleRect(new android.graphics.Rect()));
		host.tap(f, "SUBMIT");
		String answers = new JSONObject(last("Feedback/UpdateUserResponse").body).getString("answerText");
		assertTrue(answers, answers.contains("QuestionId=\"201\" Answer=\"Talk 1 was good\""));
		assertTrue(answers, answers.contains("QuestionId=\"210\" Answer=\"Talk 10 was poor\""));
	}

	@Test
	public void savedEventIsReopenedFromTheEventsList() throws Exception {
		Activity events = host.tap(loginScreen(), "Attending a different event?");
		assertEquals(EventLogin.class, events.getClass());
		assertEquals(AlriraMain.class, host.tap(events, "Sample Tech Summit 2026").getClass());
	}

	@Test
	public void aUserWithoutAPhotoIsNamedOnTheListDashboardAndCanLogOut() throws Exception {
		HomeScreen.userPhoto = null; // a fresh process
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":51,\"Value\":\"Grid\"}", "{\"SettingId\":51,\"Value\":\"List\"}");
		host.edit("api/Login/AuthenticateUser", "\"PhotoGuid\":\"" + host.server.url() + "/img/person.png\",", "");
		Activity home = host.loginToDashboard("secret1");
		assertEquals(AppHost.describe(home), "Alex Sample", ((TextView) home.findViewById(R.id.usernameText)).getText().toString());
		assertEquals(AlriraMain.class, host.tap(home.findViewById(R.id.logout)).getClass());
	}

	@Test
	public void logoutReturnsToTheLoginScreenAndForgetsTheUser() throws Exception {
		Activity agenda = host.openFromDashboard("Agenda");
		host.coverOthers();
		ListView side = (ListView) agenda.findViewById(R.id.menuListView);
		int pos = side.getHeaderViewsCount();
		while (!((BaseActivity) agenda).menuItems.get(pos - side.getHeaderViewsCount()).getDpName().equals("Log out")) pos++;
		side.performItemClick(null, pos, 0);
		Activity a = host.follow();
		assertEquals(AlriraMain.class, a.getClass());
		assertNull(UservaluesModel.getLoginUserValues());
		assertEquals("", RESTServiceCall.AUTH_TOKEN);
		assertEquals("1", new JSONObject(last("PushAlert/DeleteTokenByTokenId").body).getString("conferenceId"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLanguagePickedAtTheLoginShowsItsTexts() throws Exception {
		host.edit("api/Login/GetEventsByCode", "\"Languages\":\"\"", "\"Languages\":\"2\"");
		Activity main = loginScreen();
		host.tap(main, "English");
		android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
		View list = windows.getRootView(windows.getViewRootNames()[windows.getViewRootNames().length - 1]);
		host.tap(AppHost.find(list, "Español"));
		assertTrue(last("Login/GetLocalizationData_V2").query.startsWith("LanguageId=2&"));
		assertEquals("INICIAR SESIÓN", ((Button) main.findViewById(R.id.homeloginbutton)).getText().toString());
		assertEquals("Usuario", ((EditText) main.findViewById(R.id.loginname)).getHint().toString());
		assertEquals("Seleccionar idioma:", ((TextView) main.findViewById(R.id.language_label)).getText().toString());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void interestsAskedAfterTheLoginAreSavedBeforeTheDashboard() throws Exception {
		host.edit("api/Login/AuthenticateUser", "\"IsUserInterestsUpdated\":true", "\"IsUserInterestsUpdated\":false");
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":33,\"Value\":\"0\"}", "{\"SettingId\":33,\"Value\":\"1\"},{\"SettingId\":10007,\"Value\":\"1\"}");
		Activity interests = host.loginToDashboard("secret1");
		assertEquals(ManageInterests.class, interests.getClass());
		int[] group = new int[2], first = new int[2];
		AppHost.find(interests.getWindow().getDecorView(), "Topics").getLocationOnScreen(group);
		AppHost.find(interests.getWindow().getDecorView(), "Mobile").getLocationOnScreen(first);
		assertTrue("the group's name heads its interests", group[1] < first[1]);
		host.tap(interests, "Security");
		host.tap(interests, "Mobile");
		Activity home = host.tap(interests, "SAVE");
		assertEquals("32,33", new JSONObject(last("People/ManagePersonInterests").body).getString("interests"));
		assertEquals(1, new JSONObject(last("Login/ManageIsUserInterestsUpdated").body).getInt("isUserInterestsUpdated"));
		assertEquals(HomeScreen.class, home.getClass());
	}
}
