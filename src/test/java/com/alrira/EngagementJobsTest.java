package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alrira.model.StringsModel;

import alrira.com.R;
import conference.StandInServer;

/** The engagement jobs: surveys, polls and votes, exams, challenges, gamification, live comments, ask a member, assignments, favorites, notes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h5000dp")
public class EngagementJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** The last request that reached the server on this path. */
	StandInServer.Recorded request(String path) {
		StandInServer.Recorded found = null;
		for (StandInServer.Recorded r : host.server.requests()) if (r.toString().contains(path)) found = r;
		if (found == null) throw new AssertionError("no request " + path);
		return found;
	}

	@Test
	public void surveyIsAnsweredAndSent() {
		Activity survey = host.tap(host.openFromDashboard("Surveys"), "Event feedback");
		assertEquals(SurveyQuestions.class, survey.getClass());
		host.tap(survey, "Good");
		host.tap(survey.findViewById(R.id.submit));
		host.settle();
		((EditText) ((android.view.ViewGroup) survey.findViewById(R.id.listContainer)).getChildAt(1).findViewById(R.id.sedittext__)).setText("More demos");
		host.tap(survey.findViewById(R.id.submit));
		Activity after = host.follow();
		String sent = request("Survey/UpdateUserResponse_V3").toString();
		assertTrue(sent, sent.contains("SurveyOptionId=\\\"1612\\\"") && sent.contains("AnswerText=\\\"More demos\\\""));
		assertEquals("Thank you for your response.", ShadowToast.getTextOfLatestToast());
		assertEquals(Survey.class, after.getClass());
	}

	/** An answer typed with an ampersand shows as typed when the person steps back to its page. */
	@Test
	public void surveyAnswerWithAmpersandShowsAsTypedOnPrevious() throws Exception {
		host.answer("api/Survey/GetConferenceSurvey", "{\"Result\":true,\"Message\":\"Success\",\"ResultData\":{\"IsTokenValid\":true,\"ResultMessage\":\"Success\",\"DisplayMessage\":\"Done.\",\"retVal\":0,\"DisclaimerText\":\"\",\"Data\":["
				+ "{\"QuestionId\":\"1602\",\"Question\":\"What should we add?\",\"AnswerType\":\"TextBox\",\"IsMandatory\":false,\"AreCommentsAllow\":false,\"CommentLabel\":\"\",\"MaxSelectionCount\":0,\"OptionTexts\":[]},"
				+ "{\"QuestionId\":\"1601\",\"Question\":\"How was the event?\",\"AnswerType\":\"RadioButton\",\"IsMandatory\":true,\"AreCommentsAllow\":false,\"CommentLabel\":\"\",\"MaxSelectionCount\":0,\"OptionTexts\":[{\"OptionId\":\"1611\",\"OptionText\":\"Great\"}]}]}}");
		Activity survey = host.tap(host.openFromDashboard("Surveys"), "Event feedback");
		((EditText) ((android.view.ViewGroup) survey.findViewById(R.id.listContainer)).getChildAt(1).findViewById(R.id.sedittext__)).setText("R&D talks");
		host.tap(survey, "NEXT");
		host.tap(survey, "Great");
		host.tap(survey, "PREVIOUS");
		assertNotNull(AppHost.describe(survey), AppHost.find(survey.getWindow().getDecorView(), "R&D talks"));
	}

	/** On a phone, a survey of ten questions is paged to the last one, whose twenty check boxes are more than the screen holds: it scrolls, each box beside its text, and SUBMIT shows. */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void surveyOfTenQuestionsScrollsToTheLastAndIsSent() throws Exception {
		StringBuilder questions = new StringBuilder();
		for (int q = 1; q <= 10; q++) {
			StringBuilder options = new StringBuilder();
			for (int o = 1; o <= (q < 10 ? 2 : 20); o++)
				options.append(o == 1 ? "" : ",").append("{\"OptionId\":\"" + (3000 + 100 * q + o) + "\",\"OptionText\":\"Choice " + o + " of question " + q + "\"}");
			questions.append(q == 1 ? "" : ",").append("{\"QuestionId\":\"" + (2900 + q) + "\",\"Question\":\"Question " + q + "?\",\"AnswerType\":\"" + (q < 10 ? "RadioButton" : "CheckBox") + "\","
					+ "\"IsMandatory\":true,\"AreCommentsAllow\":false,\"CommentLabel\":\"\",\"MaxSelectionCount\":0,\"OptionTexts\":[" + options + "]}");
		}
		host.answer("api/Survey/GetConferenceSurvey", "{\"Result\":true,\"Message\":\"Success\",\"ResultData\":{\"IsTokenValid\":true,\"ResultMessage\":\"Success\","
				+ "\"DisplayMessage\":\"Done.\",\"retVal\":0,\"DisclaimerText\":\"\",\"Data\":[" + questions + "]}}");
		Activity survey = host.tap(host.openFromDashboard("Surveys"), "Event feedback");
		for (int q = 1; q < 10; q++) {
			host.tap(survey, "Choice 1 of question " + q);
			host.tap(survey, "NEXT");
		}
		View lastChoice = AppHost.find(survey.getWindow().getDecorView(), "Choice 20 of question 10");
		lastChoice.requestRectangleOnScreen(new android.graphics.Rect(0, 0, lastChoice.getWidth(), lastChoice.getHeight()), true);
		host.settle();
		assertTrue("the last choice is out of the window", lastChoice.getGlobalVisibleRect(new android.graphics.Rect()));
		android.graphics.Rect box = new android.graphics.Rect(), text = new android.graphics.Rect();
		android.view.ViewGroup row = (android.view.ViewGroup) lastChoice.getParent();
		for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof android.widget.CheckBox) row.getChildAt(i).getGlobalVisibleRect(box);
		lastChoice.getGlobalVisibleRect(text);
		assertTrue("the box " + box + " lies under its text " + text, !box.isEmpty() && !android.graphics.Rect.intersects(box, text));
		host.tap(lastChoice);
		assertTrue("SUBMIT is out of the window", survey.findViewById(R.id.submit).getGlobalVisibleRect(new android.graphics.Rect()));
		host.tap(survey, "SUBMIT");
		String sent = request("Survey/UpdateUserResponse_V3").toString();
		assertTrue(sent, sent.contains("SurveyOptionId=\\\"3101\\\"") && sent.contains("SurveyOptionId=\\\"4020\\\""));
	}

	@Test
	public void sessionSurveyIsSentForItsSession() {
		Activity survey = host.tap(host.openFromDashboard("Surveys"), "Opening Keynote");
		host.tap(survey, "Slides");
		host.tap(survey.findViewById(R.id.submit));
		host.follow();
		String sent = request("Survey/UpdateUserResponseforSessionSurvey_V3").toString();
		assertTrue(sent, sent.contains("SurveyOptionId=\\\"1632\\\"") && sent.contains("\"sessionId\":\"301\""));
	}

	@Test
	public void sessionSurveyWithoutASessionShowsItsOwnTitle() throws Exception {
		host.edit("api/Survey/GetAllSurveysByConferenceId_Mobile", "\"PKNewsAndEventsId\":\"301\",", "");
		Activity list = host.openFromDashboard("Surveys");
		assertTrue(AppHost.describe(list), AppHost.describe(list).contains("Keynote rating"));
	}

	@Test
	public void pollOpensItsPageAndHelpExplainsUnlocking() {
		Activity polls = host.openFromDashboard("Polls");
		View help = polls.findViewById(R.id.help_text);
		help.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, help.getWidth() - 5, help.getHeight() / 2, 0));
		Activity alert = host.follow();
		assertEquals(AlriraHelpAlert.class, alert.getClass());
		assertTrue(AppHost.describe(alert).contains("Poll unlock codes will be provided during the session."));
		Activity page = host.tap(polls, "Opening Keynote - Which topic next year?");
		assertEquals(FloorPlan.class, page.getClass());
		assertEquals(host.server.url() + "/docs/terms.html", FloorPlan.pdf);
	}

	@Test
	public void voteIsUnlockedWithAPasscode() {
		Activity votes = host.openFromDashboard("Votes");
		((EditText) votes.findViewById(R.id.passcode)).setText("VOTE26");
		host.tap(votes.findViewById(R.id.verify_passcode));
		host.settle();
		assertTrue(request("Polling/UnlockPolls").body.contains("\"AccessCode\":\"VOTE26\""));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("\"VOTE26\""));
	}

	@Test
	public void examIsTakenAndItsResultShown() {
		Activity exams = host.openFromDashboard("Exams");
		host.tap(exams, "Summit quiz");
		Activity paper = host.tapAlert(R.id.pos_btn);
		assertEquals(ExamPaper.class, paper.getClass());
		host.tap(paper, "Main Hall");
		host.tap(paper, "Two");
		Activity result = host.tap(paper.findViewById(R.id.next));
		assertTrue(request("Exam/UpdateUserResponse").body.contains("QuestionId=\\\"1701\\\" OptionId=\\\"1711\\\""));
		assertEquals(ExamResult.class, result.getClass());
		String shown = AppHost.describe(result);
		assertTrue(shown, shown.contains("How many days is the summit?") && shown.contains("50"));
	}

	@Test
	public void examResultShowsTheMaxMarks() throws Exception {
		host.edit("api/Exam/GetExamResults", "\"MaxMarks\":2", "\"MaxMarks\":20");
		host.tap(host.openFromDashboard("Exams"), "Summit quiz");
		Activity paper = host.tapAlert(R.id.pos_btn);
		host.tap(paper, "Main Hall");
		host.tap(paper, "Two");
		Activity result = host.tap(paper.findViewById(R.id.next));
		assertTrue(AppHost.describe(result), AppHost.find(result.getWindow().getDecorView(), "20") != null);
	}

	@Test
	public void examIsTakenQuestionByQuestion() throws Exception {
		host.edit("api/Exam/GetExamsList", "\"CanDisplayAllQuestions\":true,\"Duration\":10", "\"CanDisplayAllQuestions\":false,\"Duration\":0");
		host.tap(host.openFromDashboard("Exams"), "Summit quiz");
		Activity paper = host.tapAlert(R.id.pos_btn);
		assertEquals(ExamPaper.class, paper.getClass());
		assertTrue(request("Exam/GetExamQuestionByQuestion").query.contains("questionNumber=1"));
		// each settling multiplies the footer's icon refreshes of the screens below (BaseActivity.setFooter): the options are pressed, not settled
		host.press(AppHost.find(paper.getWindow().getDecorView(), "Main Hall"));
		// the server's second question
		host.answer("api/Exam/GetExamQuestionByQuestion", "{\"Result\":true,\"ResultData\":{\"IsTokenValid\":true,\"Data\":{\"ExamQuestions\":["
				+ "{\"QuestionId\":1702,\"Question\":\"How many days is the summit?\",\"OptionId\":1721,\"OptionText\":\"One\",\"AnsweredOption\":\"\"},"
				+ "{\"QuestionId\":1702,\"Question\":\"How many days is the summit?\",\"OptionId\":1722,\"OptionText\":\"Two\",\"AnsweredOption\":\"\"}]}}}");
		host.tap(paper, "Next");
		assertTrue(request("Exam/UpdateUserResponseQbyQ").body.contains("QuestionId=\\\"1701\\\" OptionId=\\\"1711\\\""));
		assertTrue(AppHost.describe(paper), AppHost.find(paper.getWindow().getDecorView(), "2) How many days is the summit?") != null);
		host.press(AppHost.find(paper.getWindow().getDecorView(), "Two"));
		Activity result = host.tap(paper, "Finish");
		assertTrue(request("Exam/UpdateUserResponseQbyQ").body.contains("QuestionId=\\\"1702\\\" OptionId=\\\"1722\\\""));
		assertEquals(ExamResult.class, result.getClass());
	}

	@Test
	public void challengesListsTheOpenChallenges() {
		String shown = AppHost.describe(host.openFromDashboard("Challenges"));
		assertTrue(shown, shown.contains("Visit three booths") && shown.contains("Incompleted Challenges 1"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void challengesLeaderboardListsItsRows() {
		Activity challenges = host.openFromDashboard("Challenges");
		host.tap(challenges, "Leaderboard");
		String shown = AppHost.describe(challenges);
		assertTrue(shown, shown.contains("Robin Example\n  Chief Architect\n  Harbor Widgets\n  30\n  #1\n  Casey Demo"));
		assertTrue(request("Challenge/GetLeaderBoardReport").query.contains("conferenceId=1&personName=&companyName=&participationtype=0&startindex=1&endIndex=15"));
	}

	@Test
	public void gamificationShowsMyPointsAndTheLeaderboard() {
		Activity game = host.openFromDashboard("Gamification");
		assertTrue(AppHost.describe(game).contains("My Points: 25"));
		host.tap(game, "Leaderboard");
		String shown = AppHost.describe(game);
		assertTrue(shown, shown.contains("Robin Example") && shown.contains("Casey Demo"));
	}

	@Test
	public void liveCommentIsPosted() throws Exception {
		host.edit("api/Login/AuthenticateUser", "\"CanRequestMeeting\"", "\"IsLivecommentsApproved\":\"1\",\"CanRequestMeeting\"");
		Activity comments = host.tap(host.openFromDashboard("Live Comments"), "Conference Comments");
		assertTrue(AppHost.describe(comments).contains("Will the slides be shared?"));
		org.robolectric.Shadows.shadowOf(comments).clickMenuItem(R.id.searchButton);
		host.settle();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, d.findViewById(R.id.livecomment_note).getVisibility());
		((EditText) d.findViewById(R.id.descriptionedit)).setText("Thanks for the demo");
		host.tap(d.findViewById(R.id.post));
		host.settle();
		String sent = request("LiveComments/ManageLiveComment").body;
		assertTrue(sent, sent.contains("\"message\":\"Thanks for the demo\"") && sent.contains("\"sessionId\":\"0\""));
	}

	/** A comment posted in the afternoon, e.g. "06/10/2026 02:40:00 PM", shows how long ago it was, not twelve hours more. */
	@Test
	public void liveCommentPostedInTheAfternoonShowsHowLongAgo() throws Exception {
		java.util.Calendar posted = java.util.Calendar.getInstance();
		posted.add(java.util.Calendar.MINUTE, -90);
		while (posted.get(java.util.Calendar.HOUR_OF_DAY) < 13) posted.add(java.util.Calendar.HOUR_OF_DAY, -1);
		String date = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", java.util.Locale.ENGLISH).format(posted.getTime());
		host.edit("api/LiveComments/GetAllLiveCommentsByConferenceId", "\"PostedDate\":\"06/10/2026\",\"PostedText\":\"5 min ago\"", "\"PostedDate\":\"" + date + "\",\"PostedText\":\"5 min ago\"");
		Activity comments = host.tap(host.openFromDashboard("Live Comments"), "Conference Comments");
		String ago = android.text.format.DateUtils.getRelativeTimeSpanString(posted.getTimeInMillis(), System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
		View row = AppHost.find(comments.getWindow().getDecorView(), "Will the slides be shared?");
		while (row.findViewById(R.id.daysago) == null) row = (View) row.getParent();
		assertEquals(ago, ((android.widget.TextView) row.findViewById(R.id.daysago)).getText().toString());
	}

	@Test
	public void assignmentsShowMyShifts() {
		String shown = AppHost.describe(host.openFromDashboard("Assignments"));
		assertTrue(shown, shown.contains("Volunteer shift") && shown.contains("Table"));
		assertTrue(request("People/GetPersonAssignments").query.contains("personId=101"));
	}

	@Test
	public void favoritesListMyFavoritePeople() {
		String shown = AppHost.describe(host.openFromDashboard("Favorites"));
		assertTrue(shown, shown.contains("Robin Example") && shown.contains("Harbor Widgets"));
	}

	@Test
	public void notesListMyNotes() {
		String shown = AppHost.describe(host.openFromDashboard("My Notes"));
		assertTrue(shown, shown.contains("Keynote") && shown.contains("Robin"));
	}

	@Test
	public void favoritesAreFilteredByATag() {
		Activity favorites = host.openFromDashboard("Favorites");
		host.tap(favorites.findViewById(R.id.advsearchView));
		View search = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		host.tap(AppHost.find(search, StringsModel.getValue(StringsModel.adv_filter_by_tag)));
		host.tap(AppHost.find(search, "Partners"));
		host.tap(search.findViewById(R.id.search));
		assertTrue(request("People/Mobile_GetAllFavorites").query, request("People/Mobile_GetAllFavorites").query.contains("tagId=902"));
	}

	@Test
	public void notesAreSentByEmailAndExported() {
		Activity notes = host.openFromDashboard("My Notes");
		host.tap(notes, StringsModel.getValue(StringsModel.email_notes));
		assertEquals("Your notes have been sent to your e-mail.", ShadowToast.getTextOfLatestToast());
		host.tap(notes, StringsModel.getValue(StringsModel.export_notes));
		assertTrue(request("Notes/SendNotesAsEmailWithAttachment").query.contains("personId=101"));
		assertEquals(StringsModel.getValue(StringsModel.alert_email_sent_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noteIsDeletedFromMyNotes() {
		Activity notes = host.openFromDashboard("My Notes");
		View row = AppHost.find(notes.getWindow().getDecorView(), "Robin");
		while (row.findViewById(R.id.delete_notes) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.delete_notes));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.delete_note)));
		assertTrue(request("Notes/DeleteNotes").toString().contains("\"noteId\":\"1902\""));
		assertTrue(AppHost.describe(notes), AppHost.find(notes.getWindow().getDecorView(), "Robin") == null);
	}

	/** An edited note, once saved, shows its new text when it is opened again. */
	@Test
	public void noteEditedShowsItsNewTextWhenOpenedAgain() {
		Activity notes = host.openFromDashboard("My Notes");
		host.tap(notes, "Robin");
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.descriptionedit)).setText("Call on Friday");
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.update));
		host.tap(notes, "Robin");
		assertEquals("Call on Friday", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.descriptionedit)).getText().toString());
	}

	/** One press of back on an edited note asks once whether to save it, and yes saves it. */
	@Test
	public void noteEditedAndLeftWithBackAsksOnceAndYesSavesIt() {
		Activity notes = host.openFromDashboard("My Notes");
		host.tap(notes, "Robin");
		android.app.Dialog note = ShadowDialog.getLatestDialog();
		((EditText) note.findViewById(R.id.descriptionedit)).setText("Call on Friday");
		note.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		note.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		host.settle();
		int asked = 0;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && AppHost.find(d.getWindow().getDecorView(), "Do you want to save this note?") != null) asked++;
		assertEquals(1, asked);
		host.tapAlert(R.id.pos_btn);
		assertTrue(!note.isShowing());
		host.tap(notes, "Robin");
		assertEquals("Call on Friday", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.descriptionedit)).getText().toString());
	}

	/** A new note typed and left twice for another app is saved once, when the app is first left. */
	@Test
	public void newNoteLeftTwiceForAnotherAppIsAddedOnce() {
		Activity notes = host.openFromDashboard("My Notes");
		host.tap(notes, StringsModel.getValue(StringsModel.add_note));
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.descriptionedit)).setText("Call on Friday");
		host.controllerOf(notes).pause().stop().restart().resume().pause().stop();
		host.settle();
		int added = 0;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.toString().contains("Notes/ManageNotes") && r.body.contains("\"note\":\"Call on Friday\"")) added++;
		assertEquals(1, added);
	}

	@Test
	public void memberQuestionIsAsked() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"MenuId\":34,", "{\"MenuId\":96,\"Title\":\"Ask a Member\",\"DisplayTitle\":\"Ask a Member\",\"DisplayOrder\":35},{\"MenuId\":34,");
		Activity ask = host.openFromDashboard("Ask a Member");
		assertTrue(AppHost.describe(ask).contains("Who is presenting the robotics demo?"));
		host.tap(ask.findViewById(R.id.searchkeyword));
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.descriptionedit)).setText("Where is the demo room?");
		host.tap(d.findViewById(R.id.post));
		host.settle();
		String sent = request("Committee/ManageCircleQuestion").body;
		assertTrue(sent, sent.contains("\"Question\":\"Where is the demo room?\"") && sent.contains("\"actionType\":\"Insert\""));
	}

	@Test
	public void myCartShowsItsItemsAndTotal() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"MenuId\":34,", "{\"MenuId\":116,\"Title\":\"Game\",\"DisplayTitle\":\"Game\",\"DisplayOrder\":35},{\"MenuId\":34,");
		Activity game = host.openFromDashboard("Game");
		host.tap(game, "Scavenger Hunt");
		String shown = AppHost.describe(game);
		assertTrue(shown, shown.contains("Summit mug  (40)") && shown.contains("My Current Cart Total: 40"));
		assertTrue(request("ShoppingCart/GetMyCart").query.contains("personId=101"));
	}

	@Test
	public void challengeIsTakenOnItsPage() {
		Activity challenges = host.openFromDashboard("Challenges");
		android.widget.ExpandableListView list = (android.widget.ExpandableListView) challenges.findViewById(R.id.points_list);
		host.tap(list.getChildAt(0));
		host.settle();
		host.tap(challenges.findViewById(R.id.gotolink));
		Activity page = host.follow();
		assertEquals(FloorPlan.class, page.getClass());
		assertTrue(FloorPlan.pdf, FloorPlan.pdf.contains("/Challenge/Details?ConferenceId=1&ChallengeId=1401&PersonId=101"));
		assertEquals("Visit three booths", FloorPlan.headerString);
	}

	@Test
	public void memberQuestionIsAnswered() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"MenuId\":34,", "{\"MenuId\":96,\"Title\":\"Ask a Member\",\"DisplayTitle\":\"Ask a Member\",\"DisplayOrder\":35},{\"MenuId\":34,");
		Activity ask = host.openFromDashboard("Ask a Member");
		Activity answers = host.tap(ask, "Answer");
		assertEquals(CircleAnswersActivity.class, answers.getClass());
		((EditText) answers.findViewById(R.id.editView)).setText("Casey, at two");
		host.tap(answers.findViewById(R.id.send));
		host.settle();
		String sent = request("Committee/ManageCircleAnswer").body;
		assertTrue(sent, sent.contains("\"QuestionId\":\"1801\"") && sent.contains("\"Answer\":\"Casey, at two\"") && sent.contains("\"actionType\":\"insert\""));
		assertEquals("", ((EditText) answers.findViewById(R.id.editView)).getText().toString());
	}

	/** The only answer, deleted by its author, leaves the list. */
	@Test
	public void memberAnswerDeletedLeavesTheList() throws Exception {
		String answer = "{\"Id\":\"1811\",\"PKPersonId\":\"101\",\"Answer\":\"Lab three\",\"PersonName\":\"Pat\",\"PostedOn\":\"Jun 11\",\"PhotoGuidText\":\"P\",\"CompanyName\":\"Acme\",\"PKCompanyId\":\"0\"}";
		host.edit("api/Login/GetMobileAppSettings", "{\"MenuId\":34,", "{\"MenuId\":96,\"Title\":\"Ask a Member\",\"DisplayTitle\":\"Ask a Member\",\"DisplayOrder\":35},{\"MenuId\":34,");
		host.edit("api/Committee/GetAllCircleQuestionsByConferenceId", "\"AnswersList\":[]", "\"AnswersList\":[" + answer + "]");
		Activity answers = host.tap(host.openFromDashboard("Ask a Member"), "Answer");
		View row = AppHost.find(answers.getWindow().getDecorView(), "Lab three");
		while (row.findViewById(R.id.listicon) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.listicon));
		host.edit("api/Committee/GetAllCircleQuestionsByConferenceId", answer, "");
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.delete)));
		assertTrue(AppHost.describe(answers), AppHost.find(answers.getWindow().getDecorView(), "Lab three") == null);
	}

	@Test
	public void businessCardRowsOpenTheRequestersProfileAndThePhotoCard() throws Exception {
		Activity cards = host.openFromDashboard("Business Cards");
		host.tap(cards, "Requests");
		host.tap(cards, "Casey Demo");
		assertTrue(request("People/GetPersonById").query.contains("personId=103"));
		host.tap(cards, "My Collections");
		host.tap(cards, "Cards Received");
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Photo Cards"));
		host.settle();
		assertEquals(JamsImageDetailActivity.class, host.tap(cards, "Met at booth A1").getClass());
	}

	@Test
	public void liveCommentsOfASessionOpenForThatSession() {
		Activity sessions = host.tap(host.openFromDashboard("Live Comments"), "Session Comments");
		assertEquals(LiveCommentsSessions.class, sessions.getClass());
		Activity comments = host.tap(sessions, "Opening Keynote");
		assertEquals(LiveCommentsActivity.class, comments.getClass());
		assertEquals("301", LiveCommentsActivity.sessionId);
		assertTrue(request("LiveComments/GetAllLiveCommentsByConferenceId").query.contains("sessionId=301"));
	}

	/** On the other areas' screen size (this class's is taller): the badges take one row and leave the missions list its room. */
	@Test
	@Config(qualifiers = "w411dp-h2400dp")
	public void gamificationMissionsListShowsItsRows() {
		Activity game = host.openFromDashboard("Gamification");
		android.widget.ExpandableListView missions = (android.widget.ExpandableListView) game.findViewById(R.id.points_list);
		View row = AppHost.find(missions, "Log in");
		assertTrue(AppHost.describe(game), row != null);
		assertTrue("the missions list is " + missions.getHeight() + " px high", missions.getHeight() >= ((View) row.getParent()).getHeight());
	}
}
