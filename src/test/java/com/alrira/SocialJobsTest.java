package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alrira.Jamsdependices.SocialShares;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** Engagement: groups, the what's new feed, sharing, business cards, check-in, proximity, CNS. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class SocialJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// screens' lists and tabs that live in static fields
		GroupsMain.groups.clear();
		Jams.feeds.clear();
		BusinesscardActivity.selTab = 0;
	}

	@After
	public void tearDown() {
		host.close();
	}

	Activity click(Activity a, int id) {
		return host.tap(a.findViewById(id));
	}

	String shown() {
		return AppHost.describe(host.current);
	}

	void assertShows(String text) {
		String shown = shown();
		assertTrue(text + " not in\n" + shown, shown.contains(text));
	}

	@Test
	public void groupsListDetailsMembersAndDiscussions() throws Exception {
		Activity a = host.openFromDashboard("Groups");
		assertShows("Coffee club");
		a = host.tap(a, "Mobile builders");
		assertEquals(GroupDetails.class, a.getClass());
		assertShows("People who build apps.");
		a = host.tap(a, "Members (3)");
		assertShows("Robin Example");
		a.onBackPressed();
		a = host.tap(a, "Discussions (2)");
		assertShows("Who is going to the build workshop?");
	}

	/**
	 * With bottom tabs on (setting 14), Groups and the feed show their side menu's rows and, at the screen's bottom,
	 * the footer tabs, which open their screens.
	 */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void groupsAndTheFeedShowTheSideMenuAndFooterTabs() throws Exception {
		Activity home = host.loginToDashboard("secret1");
		for (String screen : new String[] {"Groups", "What's New"}) {
			Activity a = host.openFrom(home, screen);
			android.widget.ListView side = (android.widget.ListView) a.findViewById(R.id.menuListView);
			assertTrue(screen, side.getAdapter().getCount() > side.getHeaderViewsCount() + 5);
			View content = a.findViewById(android.R.id.content), tabs = a.findViewById(R.id.footer_tabs);
			int[] contentAt = new int[2], tabsAt = new int[2];
			content.getLocationInWindow(contentAt);
			tabs.getLocationInWindow(tabsAt);
			assertEquals(screen + "'s footer tabs at the screen's bottom", contentAt[1] + content.getHeight(), tabsAt[1] + tabs.getHeight());
			assertEquals(screen, People.class, host.tap(AppHost.find(a.findViewById(R.id.footer_tabs), "People")).getClass());
		}
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void groupsInvitePeople() throws Exception {
		Activity a = click(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), R.id.more);
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
		host.settle();
		assertShows("Robin Example");
		host.tap(a, "Jordan Placeholder");
		click(a, R.id.addtoinvitelist);
		String body = sent("Group/InvitePeople");
		assertTrue(body, body.contains("\"PersonIDs\":\"104\"") && body.contains("\"GroupId\":\"1601\""));
		assertEquals("Invitations sent.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void groupsCreate() throws Exception {
		Activity a = host.tap(host.openFromDashboard("Groups"), "Create Group");
		assertEquals(CreateNewGroupActivity.class, a.getClass());
		((EditText) a.findViewById(R.id.groupname)).setText("Night owls");
		((EditText) a.findViewById(R.id.description)).setText("Late sessions.");
		a = click(a, R.id.create);
		String body = sent("Group/AddEditGroup");
		assertTrue(body, body.contains("\"GroupName\":\"Night owls\"") && body.contains("\"Description\":\"Late sessions.\""));
		assertEquals(GroupsMain.class, a.getClass());
	}

	@Test
	public void groupsCreateWithTheOnlyPrivacySetting() throws Exception {
		host.answer("api/Group/GetAllPrivacy", "{\"Result\":true,\"ResultData\":{\"IsTokenValid\":true,\"Data\":{\"PrivacySettings\":[{\"PKGroupPrivacyId\":1,\"Description\":\"Open\"}]}}}");
		Activity a = host.tap(host.openFromDashboard("Groups"), "Create Group");
		assertTrue(shown(), AppHost.find(a.getWindow().getDecorView(), "Open") != null);
		((EditText) a.findViewById(R.id.groupname)).setText("Night owls");
		((EditText) a.findViewById(R.id.description)).setText("Late sessions.");
		click(a, R.id.create);
		String body = sent("Group/AddEditGroup");
		assertTrue(body, body.contains("\"GroupPrivacyId\":1"));
	}

	@Test
	public void groupDiscussionLikeLikersAndPost() throws Exception {
		Activity a = host.tap(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), "Discussions (2)");
		host.tap(a, "Like");
		assertShows("3 Likes");
		assertEquals(PersonLikesDialog.class, host.tap(a, "3 Likes").getClass());
		assertShows("Casey Demo");
		assertShows("Robin Example");
		host.current.onBackPressed();
		host.tap(a.findViewById(R.id.status));
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.searchkey)).setText("Slides from the workshop");
		host.tap(d.findViewById(R.id.advsearch));
		host.settle();
		assertTrue(sent("Group/AddGroupDiscussion_V2"), sent("Group/AddGroupDiscussion_V2").contains("\"Caption\":\"Slides from the workshop\""));
		assertEquals("Discussion posted.", ShadowToast.getTextOfLatestToast());
	}

	/** A discussion whose link shows words of its own rather than its address. */
	@Test
	public void groupDiscussionWithANamedLinkIsListed() throws Exception {
		host.edit("api/Group/GetAllDiscussionsOfGroup", "are in the shared folder.", "are in <a href=http://files.example/notes>the shared folder</a>.");
		host.tap(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), "Discussions (2)");
		assertShows("Who is going to the build workshop?");
		assertShows("Notes from the build workshop are in the shared folder.");
	}

	@Test
	public void groupDiscussionCommentPostAndDelete() throws Exception {
		Activity a = host.tap(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), "Discussions (2)");
		host.tap(a, "1 Comment");
		assertShows("I am, see you there.");
		((EditText) a.findViewById(R.id.editView)).setText("Count me in");
		host.tap(a.findViewById(R.id.send));
		assertEquals("Comment posted.", ShadowToast.getTextOfLatestToast());
		host.tap(a.findViewById(R.id.listicon));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reminder));
		host.settle();
		assertTrue(sent("Group/DeleteDiscussionOrComment"), sent("Group/DeleteDiscussionOrComment").contains("\"DiscussionOrCommentID\":\"1711\""));
		assertEquals("Deleted.", ShadowToast.getTextOfLatestToast());
	}

	/** A group with more discussions than one page: scrolling to the end of the list shows the next page. */
	@Test
	public void groupDiscussionsShowTheirNextPageAtTheEnd() throws Exception {
		host.answer("api/Group/GetAllDiscussionsOfGroup", discussions(1, 15, 17));
		Activity a = host.tap(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), "Discussions (2)");
		host.answer("api/Group/GetAllDiscussionsOfGroup", discussions(16, 17, 17));
		View row = AppHost.find(a.getWindow().getDecorView(), "Discussion 1");
		while (!(row instanceof android.widget.ListView)) row = (View) row.getParent();
		android.widget.ListView list = (android.widget.ListView) row;
		for (int i = 0; i < 2; i++) {
			list.setSelection(list.getCount() - 1);
			host.settle();
		}
		assertShows("Discussion 17");
	}

	/** A group's discussions from first to last, of total, as the server lists them. */
	static String discussions(int first, int last, int total) {
		StringBuilder rows = new StringBuilder();
		for (int i = first; i <= last; i++)
			rows.append(i > first ? "," : "").append("{\"TotalCount\":").append(total).append(",\"DiscussionID\":\"").append(1800 + i)
					.append("\",\"Title\":\"\",\"Description\":\"Discussion ").append(i).append("\",\"FileType\":\"\",\"OriginalPath\":\"\",\"PKPersonId\":\"102\",")
					.append("\"PersonName\":\"Robin Example\",\"DiscussionDate\":\"2026-06-10T09:00:00\",\"LikeCount\":0,\"IsUserLikes\":\"0\",\"CommentsCount\":0,\"PhotoGuid\":\"\",\"PhotoGuidText\":\"RE\"}");
		return "{\"Result\":true,\"Message\":\"Success\",\"ResultData\":{\"IsTokenValid\":true,\"ResultMessage\":\"Success\",\"DisplayMessage\":\"Done.\",\"Data\":{\"DiscussionsTable\":["
				+ rows + "],\"PersonStatusTable\":[{\"PersonStatus\":\"Approved\",\"IsAutoJoin\":true,\"GroupType\":\"Open\"}]}}}";
	}

	/** A discussion's comments left before they arrive: the discussions show as they were. */
	@Test
	public void groupDiscussionCommentsLeftBeforeTheyArrive() throws Exception {
		Activity a = host.tap(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), "Discussions (2)");
		host.press(AppHost.find(a.getWindow().getDecorView(), "1 Comment"));
		a.getFragmentManager().executePendingTransactions();
		a.onBackPressed();
		a.getFragmentManager().executePendingTransactions();
		host.settle();
		assertShows("Who is going to the build workshop?");
	}

	/**
	 * A discussion's comments that the system re-creates after the app's process ended: the group screen, which has
	 * no group then, closes.
	 */
	@Test
	public void groupDiscussionCommentsRecreatedAfterTheProcessEnded() throws Exception {
		Activity a = host.tap(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), "Discussions (2)");
		host.tap(a, "1 Comment");
		assertShows("I am, see you there.");
		android.os.Bundle state = new android.os.Bundle();
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, state);
		android.os.Parcel saved = android.os.Parcel.obtain();
		saved.writeBundle(state);
		saved.setDataPosition(0);
		state = saved.readBundle(getClass().getClassLoader());
		// a fresh process: the group screen's and the comments' static fields at their start
		GroupDetails.groups_BO = null;
		for (java.lang.reflect.Field f : com.alrira.fragments.GroupDiscussionInnerCommentsFragment.class.getDeclaredFields())
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
				f.setAccessible(true);
				f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
			}
		org.robolectric.android.controller.ActivityController<GroupDetails> again = org.robolectric.Robolectric.buildActivity(GroupDetails.class, a.getIntent()).create(state);
		assertTrue(again.get().isFinishing());
		again.destroy();
	}

	@Test
	public void groupDiscussionOwnDeletedAndVideoLinkUploaded() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"Settings\":[{\"SettingId\":1,\"Value\":\"1\"}", "\"Settings\":[{\"SettingId\":1,\"Value\":\"1\"},{\"SettingId\":21,\"Value\":\"1\"}");
		Activity a = host.tap(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), "Discussions (2)");
		host.tap(a, "Delete");
		host.tapAlert(R.id.pos_btn);
		assertEquals("Deleted.", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(), !shown().contains("Notes from the build workshop are in the shared folder.") && shown().contains("Who is going to the build workshop?"));
		host.tap(a.findViewById(R.id.statuslayout));
		host.tap(a, "Upload Video");
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText1)).setText("https://www.youtube.com/watch?v=abc123");
		host.tap(d.findViewById(R.id.submitButton));
		host.settle();
		assertTrue(sent("Group/UploadVideo"), sent("Group/UploadVideo").contains("\"Url\":\"https:\\/\\/www.youtube.com\\/watch?v=abc123\""));
		assertEquals("Your video was posted.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void groupDiscussionDocumentAndPhotoUploaded() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"Settings\":[{\"SettingId\":1,\"Value\":\"1\"}", "\"Settings\":[{\"SettingId\":1,\"Value\":\"1\"},{\"SettingId\":20,\"Value\":\"1\"},{\"SettingId\":44,\"Value\":\"1\"}");
		java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "minutes.pdf").toPath(), "%PDF-1.4 minutes".getBytes("UTF-8"));
		Activity a = host.tap(host.tap(host.openFromDashboard("Groups"), "Mobile builders"), "Discussions (2)");
		host.tap(a.findViewById(R.id.share_hint));
		Activity files = host.tap(a, "Upload Document");
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "minutes.pdf"));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.submitButton));
		host.settle();
		String body = sent("Group/UploadDocument_V2");
		assertTrue(body, "1601".equals(part(body, "groupId")) && "minutes.pdf".equals(part(body, "fileName")) && body.contains("%PDF-1.4 minutes"));
		assertEquals("Your document was uploaded.", ShadowToast.getTextOfLatestToast());
		assertTrue(files.isFinishing());
		Activity upload = host.tap(a, "Upload Photo");
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Capture Photo"));
		android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
		shadowOf(upload).receiveResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, new Intent().putExtra("data", picture));
		host.settle();
		body = sent("Group/UploadPhoto_V2");
		assertTrue(body, "1601".equals(part(body, "groupId")) && body.contains("name=\"originalImage\"") && body.contains("name=\"thumbnailImage\""));
		assertEquals("Your photo was uploaded.", ShadowToast.getTextOfLatestToast());
		assertTrue(upload.isFinishing());
	}

	/** A group that the user hasn't joined: its details as the server gives them. */
	@Test
	public void groupJoin() throws Exception {
		host.edit("api/Group/GetGroupById", "\"GroupName\":\"Mobile builders\"", "\"GroupName\":\"Coffee club\"");
		host.edit("api/Group/GetGroupById", "\"FKOwnerID\":\"101\",\"OwnerName\":\"Alex Sample\"", "\"FKOwnerID\":\"102\",\"OwnerName\":\"Robin Example\"");
		host.edit("api/Group/GetGroupById", "\"PersonStatus\":\"Approved\"", "\"PersonStatus\":\"\"");
		Activity a = host.tap(host.openFromDashboard("Groups"), "Coffee club");
		host.tap(a, "Join");
		assertTrue(sent("Group/JoinOrAcceptGroup"), sent("Group/JoinOrAcceptGroup").contains("\"action\":\"join\",\"Status\":\"Approved\""));
		assertEquals("Membership updated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void groupOwnLogoAndGroupDeleted() throws Exception {
		Activity a = host.tap(host.openFromDashboard("Groups"), "Mobile builders");
		host.tap(a.findViewById(R.id.deletelogo));
		host.tapAlert(R.id.pos_btn);
		assertTrue(sent("Group/DeleteGroupLogo"), sent("Group/DeleteGroupLogo").contains("\"GroupId\":\"1601\""));
		assertEquals("Group logo removed.", ShadowToast.getTextOfLatestToast());
		click(a, R.id.more);
		a = host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reminder));
		assertEquals("Group deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals(GroupsMain.class, a.getClass());
	}

	/** The last request that reached the server for this API path. */
	String sent(String path) {
		String last = null;
		for (conference.StandInServer.Recorded r : host.server.requests())
			if (r.path.equals("/api/" + path)) last = r.body;
		return last;
	}

	@Test
	public void whatsNewPostText() throws Exception {
		host.tap(host.openFromDashboard("What's New"), "What's on your mind?");
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.statusUpdate)).setText("Hello from the hall");
		host.tap(d.findViewById(R.id.post));
		host.settle();
		String body = sent("Jams/PostNewStatusUpdate_V5");
		assertTrue(body, body.contains("name=\"Message\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nHello from the hall"));
		assertTrue(!d.isShowing());
	}

	/** The suggestions' drop-down as a device shows it: a window of its own (Robolectric's own shadows never add it). */
	@org.robolectric.annotation.Implements(android.widget.ListPopupWindow.class)
	public static class ShownDropDown {
	}

	@org.robolectric.annotation.Implements(android.widget.PopupWindow.class)
	public static class ShownPopup {
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp", shadows = { ShownDropDown.class, ShownPopup.class })
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void whatsNewPostTagsAPersonPickedFromTheSuggestions() throws Exception {
		host.tap(host.openFromDashboard("What's New"), "What's on your mind?");
		Dialog d = ShadowDialog.getLatestDialog();
		// the shown dialog has the window focus, as on a device
		((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(d.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
		EditText e = (EditText) d.findViewById(R.id.statusUpdate);
		e.getText().insert(e.getSelectionEnd(), "Ro");
		host.settle();
		View suggestion = null;
		for (View w : android.view.WindowManagerGlobal.getInstance().getWindowViews()) if (suggestion == null) suggestion = AppHost.find(w, "Robin Example");
		assertTrue("no suggestion shows", suggestion != null);
		host.tap(suggestion);
		host.tap(d.findViewById(R.id.post));
		host.settle();
		String body = sent("Jams/PostNewStatusUpdate_V5");
		assertEquals("102", part(body, "taggedPersonIds"));
		assertTrue(body, part(body, "Message").startsWith("<a href=\"102~Person\" style=\"text-decoration:none\">Robin Example</a>"));
	}

	@Test
	public void whatsNewLikeAndComment() throws Exception {
		Activity a = host.openFromDashboard("What's New");
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
		host.tap(list.getChildAt(0).findViewById(R.id.like_txt));
		host.settle();
		String body = sent("Jams/LikeOrUnlikeTheStatus_V2");
		assertTrue(body, body.contains("\"statusId\":\"1701\"") && body.contains("\"action\":\"LIKE\""));
		assertEquals(2, Jams.feeds.get(0).getLikeCount());
		host.tap(list.getChildAt(0).findViewById(R.id.comment_txt));
		a = host.follow();
		assertShows("Thanks for sharing.");
		((EditText) a.findViewById(R.id.statusUpdate)).setText("Count me in");
		host.tap(a.findViewById(R.id.send));
		host.settle();
		assertTrue(sent("Jams/PostComment_V3"), sent("Jams/PostComment_V3").contains("\"comment\":\"Count me in\""));
		assertEquals("Comment posted.", ShadowToast.getTextOfLatestToast());
	}

	/** A status's comments on a phone: its author's initials on a round badge, its text above the comments, one field to write in, whose comment is posted. */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void whatsNewCommentsShowTheStatusAboveItsCommentsAndOneFieldToWriteIn() throws Exception {
		host.edit("api/Jams/GetAllStatus_V2", "\"PhotoGuid\":\"" + host.server.url() + "/img/person.png\",\"YouVideoID\"", "\"PhotoGuid\":\"\",\"YouVideoID\"");
		Activity a = host.openFromDashboard("What's New");
		a = host.tap(((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.comment_txt));
		View initials = AppHost.find(a.getWindow().getDecorView(), "CD");
		assertEquals(initials.getWidth(), initials.getHeight());
		java.util.List<View> fields = new java.util.ArrayList<>();
		shownWithHint(a.getWindow().getDecorView(), "Write a comment...", fields);
		assertEquals(AppHost.describe(a), 1, fields.size());
		assertTrue(top(a, "Coffee is ready in the lobby.") < top(a, "Thanks for sharing.") && top(a, "Thanks for sharing.") < top(fields.get(0)));
		host.tap(fields.get(0));
		((EditText) fields.get(0)).setText("Saving you a seat");
		host.tap(a, com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.send_btn));
		assertTrue(sent("Jams/PostComment_V3"), sent("Jams/PostComment_V3").contains("\"comment\":\"Saving you a seat\""));
		assertEquals("Comment posted.", ShadowToast.getTextOfLatestToast());
	}

	static void shownWithHint(View v, String hint, java.util.List<View> found) {
		if (v instanceof EditText && v.isShown() && hint.equals(String.valueOf(((EditText) v).getHint()))) found.add(v);
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
			shownWithHint(((android.view.ViewGroup) v).getChildAt(i), hint, found);
	}

	static int top(Activity a, String text) {
		return top(AppHost.find(a.getWindow().getDecorView(), text));
	}

	static int top(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return at[1];
	}

	@Test
	public void whatsNewLikesCountListsWhoLiked() throws Exception {
		Activity a = host.openFromDashboard("What's New");
		a = host.tap(a, "1 " + com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.like));
		assertEquals(PersonLikesDialog.class, a.getClass());
		assertShows("Casey Demo");
	}

	@Test
	public void whatsNewFollowAPost() throws Exception {
		Activity a = host.openFromDashboard("What's New");
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
		host.tap(list.getChildAt(0).findViewById(R.id.follow_txt));
		host.settle();
		assertEquals("Follow updated.", ShadowToast.getTextOfLatestToast());
		assertEquals("Unfollow", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.follow_txt)).getText().toString());
	}

	/** The user's own post: the user's comment on it and then the post itself are deleted. */
	@Test
	public void whatsNewOwnPostCommentAndPostDeleted() throws Exception {
		Activity a = host.openFromDashboard("What's New");
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
		Activity comments = host.tap(list.getChildAt(2).findViewById(R.id.comment_txt));
		View row = AppHost.find(comments.getWindow().getDecorView(), "My slides are linked above.");
		while (row.findViewById(R.id.listicon) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.listicon));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
		host.settle();
		assertTrue(sent("Jams/DeleteComment"), sent("Jams/DeleteComment").contains("\"commentId\":\"1722\""));
		assertEquals("Comment deleted.", ShadowToast.getTextOfLatestToast());
		comments.onBackPressed();
		host.settle();
		host.tap(list.getChildAt(2).findViewById(R.id.more_options));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete post"));
		host.settle();
		assertTrue(sent("Jams/DeleteStatus"), sent("Jams/DeleteStatus").contains("\"StatusId\":\"1703\""));
		assertTrue(AppHost.describe(a), AppHost.find(list, "Slides from my talk are on the portal.") == null && AppHost.find(list, "See you at the keynote!") != null);
	}

	@Test
	public void whatsNewProfileUpdatesListWhoUpdated() throws Exception {
		Activity a = host.openFromDashboard("What's New");
		assertEquals(PersonLikesDialog.class, host.tap(a, "+1").getClass());
		assertShows("Alex Sample");
		assertShows("Casey Demo");
	}

	@Test
	public void businessCardsOpen() throws Exception {
		host.openFromDashboard("Business Cards");
		assertShows("Robin Example");
		assertShows("Harbor Widgets");
	}

	@Test
	public void checkInDashboardShowsTheCounts() throws Exception {
		host.openFromDashboard("Check-In");
		assertShows("Checked In");
		assertShows("Sample Tech Summit 2026");
	}

	@Test
	public void businessCardsMine() throws Exception {
		click(host.openFromDashboard("Business Cards"), R.id.cards_txt);
		assertShows("Alex Sample");
		assertShows("Bluefield Labs");
		assertTrue(shown(), !shown().contains("Robin Example"));
	}

	/** Scrolls the form until this control is in the window, as a person does, and taps it. */
	Activity scrollAndTap(View v) {
		v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
		host.settle();
		assertTrue(v + " is out of the window", v.getGlobalVisibleRect(new android.graphics.Rect()));
		return host.tap(v);
	}

	/**
	 * The view of this kind that a person takes for the label's own, as the form shows: the first one beside
	 * the label or under it, no further below it than a line.
	 */
	View labelled(Activity a, String label, Class<? extends View> kind) {
		View l = AppHost.find(a.getWindow().getDecorView(), label);
		int[] at = new int[2], p = new int[2];
		l.getLocationOnScreen(at);
		View found = null;
		int top = Integer.MAX_VALUE;
		java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(a.getWindow().getDecorView()));
		while (!views.isEmpty()) {
			View v = views.pop();
			if (v instanceof android.view.ViewGroup)
				for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.push(((android.view.ViewGroup) v).getChildAt(i));
			v.getLocationOnScreen(p);
			if (kind.isInstance(v) && v.isShown() && p[1] + v.getHeight() > at[1] && p[1] < top) {
				found = v;
				top = p[1];
			}
		}
		assertTrue("no " + kind.getSimpleName() + " by " + label, found != null && top - at[1] - l.getHeight() < l.getHeight());
		return found;
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void businessCardsCreate() throws Exception {
		Activity a = click(click(host.openFromDashboard("Business Cards"), R.id.cards_txt), R.id.create_card);
		assertEquals(CreateBusinessCardActivity.class, a.getClass());
		// each label stands by its own field, and by its own checkbox where the field has one
		String[] labels = {"* Card Title:", "* First Name:", "* Last Name:", "Job Title:", "* Organization Name:", "Address:", "* Primary Email:",
				"Secondary Email:", "Office Phone:", "Mobile Phone:", "Website:", "LinkedIn:", "Facebook:", "Twitter Url:"};
		int[] fields = {R.id.cardTitleEdit, R.id.fnameEdit, R.id.lnameEdit, R.id.jobTitleEdit, R.id.companyNameEdit, R.id.addressEdit, R.id.primaryEmailEdit,
				R.id.secondaryEmailEdit, R.id.officephoneEdit, R.id.mobileEdit, R.id.websiteEdit, R.id.linkedinEdit, R.id.facebookEdit, R.id.twitterEdit};
		int[] boxes = {0, 0, 0, R.id.jobtitleCheckBox, R.id.companyNameCheckBox, R.id.addressCheckBox, 0,
				R.id.secondaryEmailCheckBox, R.id.officephoneCheckBox, R.id.mobileCheckBox, R.id.websiteCheckBox, R.id.linkedinCheckBox, R.id.facebookCheckBox, R.id.twitterCheckBox};
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], a.findViewById(fields[i]), labelled(a, labels[i], EditText.class));
			if (boxes[i] != 0) assertEquals(labels[i], a.findViewById(boxes[i]), labelled(a, labels[i], android.widget.CheckBox.class));
		}
		assertEquals(a.findViewById(R.id.userImageCheckBox), labelled(a, "Include Profile Photo:", android.widget.CheckBox.class));
		((EditText) labelled(a, "* Card Title:", EditText.class)).setText("Event card");
		// the profile has no secondary email, mobile, website or social links: leave them off the card
		for (String label : new String[] {"Secondary Email:", "Mobile Phone:", "Website:", "LinkedIn:", "Facebook:", "Twitter Url:"})
			scrollAndTap(labelled(a, label, android.widget.CheckBox.class));
		a = scrollAndTap(a.findViewById(R.id.create));
		String body = sent("BusinessCard/ManageBusinessCard");
		assertTrue(body, body.contains("\"CardTitle\":\"Event card\"") && body.contains("\"FirstName\":\"Alex\"") && body.contains("\"cardId\":\"0\""));
		assertTrue(body, body.contains("\"MobilePhone\":\"NA\"") && body.contains("\"OfficePhone\":\"555-0101\""));
		assertEquals(BusinesscardActivity.class, a.getClass());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void businessCardsEdit() throws Exception {
		Activity cards = click(host.openFromDashboard("Business Cards"), R.id.cards_txt);
		View row = AppHost.find(cards.getWindow().getDecorView(), "Work card");
		while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.more));
		Activity a = host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.likeView));
		assertEquals("Work card", ((EditText) a.findViewById(R.id.cardTitleEdit)).getText().toString());
		((EditText) a.findViewById(R.id.cardTitleEdit)).setText("Summit card");
		scrollAndTap(AppHost.find(a.getWindow().getDecorView(), "UPDATE"));
		String body = sent("BusinessCard/ManageBusinessCard");
		assertTrue(body, body.contains("\"cardId\":\"1801\"") && body.contains("\"CardTitle\":\"Summit card\""));
		assertEquals("Card saved.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void businessCardsRequest() throws Exception {
		host.edit("api/BusinessCard/GetAllPeopleForBusinessCardRequest", "\"Table\":[", "\"Table\":[{\"PKPersonId\":\"104\",\"PersonName\":\"Jordan Placeholder\",\"PhotoGUID\":\"\",\"CompanyName\":\"Northwind Apps\",\"JobTitle\":\"Developer\",\"ReceivedCount\":\"0\",\"PhotoGuidText\":\"JP\",\"TotalRecords\":2,\"RestrictedCount\":5},");
		Activity a = click(host.openFromDashboard("Business Cards"), R.id.create_card);
		assertEquals(RequestBusineesCard.class, a.getClass());
		assertShows("Jordan Placeholder");
		host.tap(a, "Casey Sample");
		a = click(a, R.id.addtoinvitelist);
		String body = sent("BusinessCard/ManageBusinessCardRequest");
		assertTrue(body, body.contains("\"ReceiverIds\":\"105\"") && body.contains("\"SenderId\":\"101\""));
		assertEquals(BusinesscardActivity.class, a.getClass());
		assertEquals(2, BusinesscardActivity.selTab);
	}

	@Test
	public void businessCardReceivedByNfcIsAccepted() throws Exception {
		host.loginToDashboard("secret1");
		android.nfc.NdefMessage beam = new android.nfc.NdefMessage(android.nfc.NdefRecord.createMime("application/alrira.com", samsCard().getBytes("UTF-8")));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BusinesscardActivity.class)
				.setAction(android.nfc.NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_NDEF_MESSAGES, new android.os.Parcelable[] {beam});
		host.launch(BusinesscardActivity.class, i);
		acceptSamsCard();
	}

	/** The card another attendee's app sends (over NFC or Bluetooth), as JSON. */
	static String samsCard() throws Exception {
		org.json.JSONObject card = new org.json.JSONObject();
		for (String k : new String[] {"ConferenceId", "Photo", "Address", "Facebook", "Twitter", "LinkedIn", "MobilePhone", "OfficePhone", "SecondaryEmail", "Website", "QrCodeUrl"})
			card.put(k, "");
		return card.put("CardTitle", "Sam's card").put("PersonId", "107").put("FirstName", "Sam").put("LastName", "Sender").put("CompanyName", "Sender Labs")
				.put("JobTitle", "Buyer").put("PrimaryEmail", "sam@example.org").put("CardId", "1850").put("LoggedInUserId", "107").toString();
	}

	/** The received card is offered in a dialog; accepting it tells the server. */
	void acceptSamsCard() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(AppHost.find(d.getWindow().getDecorView(), "Sam Sender") != null && AppHost.find(d.getWindow().getDecorView(), "Sender Labs") != null);
		host.tap(d.findViewById(R.id.accept));
		host.settle();
		String body = sent("BusinessCard/ManagePersonBusinessCard_V2");
		assertTrue(body, body.contains("\"cardId\":\"1850\"") && body.contains("\"senderId\":\"107\"") && body.contains("\"receiverIds\":\"101\""));
	}

	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void businessCardReceivedByBluetoothIsAccepted() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) app.getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
		Activity a = host.openFromDashboard("Business Cards");
		// the screen listens for a peer; one connects and sends its card as a line of JSON
		android.bluetooth.BluetoothServerSocket listening = (android.bluetooth.BluetoothServerSocket) field(field(field(a, "mChatService"), "mAcceptThread"), "mmServerSocket");
		android.bluetooth.BluetoothSocket peer = shadowOf(listening).deviceConnected(adapter.getRemoteDevice("00:11:22:33:44:55"));
		shadowOf(peer).getInputStreamFeeder().write((samsCard() + "\n").getBytes("UTF-8"));
		for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sam Sender") == null); i++) {
			Thread.sleep(100);
			host.settle();
		}
		acceptSamsCard();
	}

	/** Taps the check-in mark on the row of this person. */
	void checkIn(Activity a, String person) {
		View v = AppHost.find(a.findViewById(R.id.recycler_view), person);
		while (v.findViewById(R.id.unfollowperson) == null) v = (View) v.getParent();
		host.tap(v.findViewById(R.id.unfollowperson));
		host.settle();
	}

	@Test
	public void checkInAttendee() throws Exception {
		Activity a = host.tap(host.openFromDashboard("Check-In"), "Attendees");
		assertEquals(CheckInStatusActivity.class, a.getClass());
		assertShows("Casey Demo");
		checkIn(a, "Jamie Sample");
		String body = sent("People/ManageCheckIn");
		assertTrue(body, body.contains("\"personId\":\"106\"") && body.contains("\"checkinType\":\"Person\"") && body.contains("\"sessionId\":\"0\""));
		assertEquals("Checked in.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkInSessionSearchWithNoMatchShowsNoSessions() throws Exception {
		Activity a = host.tap(host.openFromDashboard("Check-In"), "Sessions");
		assertShows("Opening Keynote");
		EditText keyword = (EditText) a.findViewById(R.id.searchkeyword);
		keyword.setText("no such session");
		keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		host.settle();
		assertTrue(shown(), !shown().contains("Opening Keynote"));
	}

	@Test
	public void checkInSessionAttendees() throws Exception {
		Activity a = host.tap(host.openFromDashboard("Check-In"), "Sessions");
		assertEquals(CheckInSessionsActivity.class, a.getClass());
		a = host.tap(a, "Opening Keynote");
		assertEquals(CheckInStatusActivity.class, a.getClass());
		assertShows("Opening Keynote");
		checkIn(a, "Jamie Sample");
		String body = sent("People/ManageCheckIn");
		assertTrue(body, body.contains("\"personId\":\"106\"") && body.contains("\"checkinType\":\"Session\"") && body.contains("\"sessionId\":\"301\""));
	}

	@Test
	public void checkInByScanningTheAttendeesCode() throws Exception {
		Activity a = host.tap(host.openFromDashboard("Check-In"), "Attendees");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
		shadowOf(a).clickMenuItem(R.id.searchButton);
		// the scanner is started for a result: start it so, with this screen as its caller
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		org.robolectric.android.controller.ActivityController<MyQRCodeActivity> c = org.robolectric.Robolectric.buildActivity(MyQRCodeActivity.class, asked.intent);
		shadowOf(c.get()).setCallingActivity(a.getComponentName());
		MyQRCodeActivity scan = c.setup().get();
		((EditText) scan.findViewById(R.id.qr_input)).setText("106");
		host.tap(scan.findViewById(R.id.qr_submit));
		assertTrue(scan.isFinishing());
		shadowOf(a).receiveResult(asked.intent, shadowOf(scan).getResultCode(), null);
		c.destroy();
		host.settle();
		String body = sent("People/ManageCheckInWithQRScanning");
		assertTrue(body, body.contains("\"qrCodeValue\":\"106\"") && body.contains("\"sessionId\":\"0\""));
	}

	/** Opens the what's new post dialog and types a message. */
	Dialog postDialog(String text) throws Exception {
		host.tap(host.openFromDashboard("What's New"), "What's on your mind?");
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.statusUpdate)).setText(text);
		return d;
	}

	/** The value of one part of a multipart body. */
	static String part(String body, String name) {
		int at = body.indexOf("name=\"" + name + "\"");
		if (at < 0) return null;
		int from = body.indexOf("\r\n\r\n", at) + 4;
		return body.substring(from, body.indexOf("\r\n", from));
	}

	@Test
	public void whatsNewShareOnTwitterReportsNoAccount() throws Exception {
		Dialog d = postDialog("Hello from the hall");
		host.tap(d.findViewById(R.id.twitter_checkBox));
		host.tap(d.findViewById(R.id.post));
		host.settle();
		assertTrue(ShadowToast.showedToast(com.twitter.android.Twitt_Sharing.NOT_LINKED));
		assertEquals("Hello from the hall", part(sent("Jams/PostNewStatusUpdate_V5"), "Message"));
		assertTrue(!SocialShares.twitter_seleted);
	}

	@Test
	public void whatsNewPostVideoLink() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"Settings\":[{\"SettingId\":1,\"Value\":\"1\"}", "\"Settings\":[{\"SettingId\":1,\"Value\":\"1\"},{\"SettingId\":21,\"Value\":\"1\"}");
		Dialog d = postDialog("Watch this");
		host.tap(d.findViewById(R.id.video));
		Dialog link = ShadowDialog.getLatestDialog();
		((EditText) link.findViewById(R.id.editText1)).setText("https://www.youtube.com/watch?v=abc123");
		host.tap(link.findViewById(R.id.submitButton));
		host.tap(d.findViewById(R.id.post));
		host.settle();
		String body = sent("Jams/PostNewStatusUpdate_V5");
		assertEquals("https://www.youtube.com/watch?v=abc123", part(body, "Url"));
		assertEquals("true", part(body, "isYoutubeVideo"));
		assertEquals("video", part(body, "type"));
	}

	@Test
	public void whatsNewPostDocument() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"Settings\":[{\"SettingId\":1,\"Value\":\"1\"}", "\"Settings\":[{\"SettingId\":1,\"Value\":\"1\"},{\"SettingId\":20,\"Value\":\"1\"}");
		java.io.File doc = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "agenda.pdf");
		java.nio.file.Files.write(doc.toPath(), "%PDF-1.4 sample".getBytes("UTF-8"));
		Dialog d = postDialog("Slides attached");
		host.tap(d.findViewById(R.id.document));
		host.settle();
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		host.tap(d.findViewById(R.id.post));
		host.settle();
		String body = sent("Jams/PostNewStatusUpdate_V5");
		assertEquals(".pdf", part(body, "fileExtension"));
		assertEquals("agenda.pdf", part(body, "title"));
		assertTrue(body, body.contains("%PDF-1.4 sample"));
	}

	@Test
	public void businessCardsShowQrCode() throws Exception {
		Activity a = click(host.openFromDashboard("Business Cards"), R.id.cards_txt);
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
		host.tap(list.getChildAt(0).findViewById(R.id.qrCodeView));
		host.settle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		android.widget.ImageView qr = (android.widget.ImageView) d.findViewById(R.id.qrCodeImage);
		assertEquals(a.getResources().getDimensionPixelSize(R.dimen.qrCodeImageWIdth), ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void cnsVideoSplashPlaysItsVideoThenOpensTheDashboard() throws Exception {
		host.loginToDashboard("secret1");
		// as AlriraMain opens it after the login in the CNS build
		Activity a = host.launch(CNSVideoSplash.class);
		android.widget.VideoView video = (android.widget.VideoView) a.findViewById(R.id.videoView);
		String uri = shadowOf(video).getVideoURIString();
		assertEquals("android.resource://alrira.com/" + R.raw.cns_splash_video, uri);
		assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		a = click(a, R.id.skip_splash);
		assertEquals(HomeScreen.class, a.getClass());
		assertTrue(!com.alrira.utils.AppData.isFirstTime(a));
	}

	@Test
	public void proximityBeaconShowsItsContent() throws Exception {
		host.loginToDashboard("secret1");
		// the beacon SDK (a device service) hands the beacon it saw to the app's receiver
		Intent beacon = new Intent().putExtra("ID", "b-7").putExtra("NAME", "Hall A entrance");
		new com.alrira.receiver.MyProximityReceiver().onReceive(RuntimeEnvironment.getApplication(), beacon);
		Activity a = host.follow();
		assertEquals(ProximityReceiverActivity.class, a.getClass());
		assertShows("Hall A entrance");
		conference.StandInServer.Recorded soap = null;
		for (conference.StandInServer.Recorded r : host.server.requests())
			if (r.path.equals("/BeaconsService.asmx")) soap = r;
		assertEquals("\"http://tempuri.org/GetAllBeaconsByConferenceId\"", soap.headers.get("SOAPAction").get(0));
		assertTrue(soap.body, soap.body.contains("<conferenceId>1</conferenceId><beaconId>b-7</beaconId>"));
		String page = shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<b>Welcome to Hall A</b><br/>The keynote starts here at 9:00.<hr/><b>Coffee corner</b><br/>Free coffee at the Harbor Widgets booth."));
	}

	@Test
	public void whatsNewShareOnFacebookPostsAndClearsTheTick() throws Exception {
		Dialog d = postDialog("Hello from the hall");
		host.tap(d.findViewById(R.id.facebook_checkBox));
		assertTrue(SocialShares.facebook_seleted);
		host.tap(d.findViewById(R.id.post));
		host.settle();
		assertEquals("Hello from the hall", part(sent("Jams/PostNewStatusUpdate_V5"), "Message"));
		assertTrue(!SocialShares.facebook_seleted);
	}

	@Test
	public void cnsPresentationsListsTheFirstYearsSessionFiles() throws Exception {
		host.loginToDashboard("secret1");
		CNSPresentationsListActivity.SEL_TYPE = 0;
		// the CNS build opens it from the Presentations entry of the dashboard
		Activity a = host.launch(CNSPresentationsListActivity.class);
		a = click(a, R.id.presenView);
		assertShows("2025");
		assertShows("Keynote slides");
		String query = null;
		for (conference.StandInServer.Recorded r : host.server.requests())
			if (r.path.equals("/api/Agenda/GetPresentations_v2")) query = r.query;
		assertTrue(query, query.contains("conferenceId=9") && query.contains("fileType=session"));
	}

	@Test
	public void businessCardSharedViaAppToAChosenPerson() throws Exception {
		Activity a = click(host.openFromDashboard("Business Cards"), R.id.cards_txt);
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
		host.tap(list.getChildAt(0).findViewById(R.id.more));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.requestMetting));
		Activity share = host.follow();
		assertEquals(ShareBusinessCard.class, share.getClass());
		assertShows("Casey Demo");
		host.tap(share, "Robin Example");
		host.tap(share.findViewById(R.id.addtoinvitelist));
		host.settle();
		String body = sent("BusinessCard/ManagePersonBusinessCard_V2");
		assertTrue(body, body.contains("\"cardId\":\"1801\"") && body.contains("\"receiverIds\":\"102\""));
	}

	@Test
	public void businessCardsAreDeletedFromTheCollectionAndFromMyCards() throws Exception {
		Activity a = host.openFromDashboard("Business Cards");
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
		host.tap(list.getChildAt(0).findViewById(R.id.more));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
		assertTrue(sent("BusinessCard/DeleteReceivedBusinessCard").contains("\"cardId\":\"1901\""));
		assertEquals("The card has been removed from your collection.", ShadowToast.getTextOfLatestToast());
		click(a, R.id.cards_txt);
		host.tap(list.getChildAt(0).findViewById(R.id.more));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
		assertTrue(sent("BusinessCard/DeleteBusinessCard").contains("\"cardId\":\"1801\""));
		assertEquals("The card has been deleted.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void receivedBusinessCardIsEditedWithNotes() throws Exception {
		Activity a = host.openFromDashboard("Business Cards");
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
		host.tap(list.getChildAt(0).findViewById(R.id.more));
		Activity edit = host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit"));
		assertEquals(CreateBusinessCardActivity.class, edit.getClass());
		((EditText) edit.findViewById(R.id.notesEdit)).setText("Met at the keynote");
		a = click(edit, R.id.create);
		String body = sent("BusinessCard/ManageNotesOnPersonBusinessCard");
		assertTrue(body, body.contains("\"cardId\":\"1901\"") && body.contains("\"FirstName\":\"Robin\"") && body.contains("\"Notes\":\"Met at the keynote\""));
		assertEquals("The card has been updated.", ShadowToast.getTextOfLatestToast());
		assertEquals(BusinesscardActivity.class, a.getClass());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void businessCardsCollectionIsEmailed() throws Exception {
		host.tap(host.openFromDashboard("Business Cards"), "Export Cards");
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Email Cards"));
		assertEquals("Email sent successfully.", ShadowToast.getTextOfLatestToast());
		String query = null;
		for (conference.StandInServer.Recorded r : host.server.requests())
			if (r.path.equals("/api/BusinessCard/SendMyCollectionAsEmailWithAttachment")) query = r.query;
		assertTrue(query, query.contains("PersonId=101&conferenceId=1&FromPersonID=0"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void ownBusinessCardIsSharedByEmailAsAVCard() throws Exception {
		Activity a = host.tap(host.openFromDashboard("Business Cards"), "My Cards");
		View row = AppHost.find(a.getWindow().getDecorView(), "Work card");
		while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.more));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share via Email"));
		Intent send = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/x-vcard", send.getType());
		android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertEquals("alrira.com.provider", uri.getAuthority());
		String vcf = new String(a.getContentResolver().openInputStream(uri).readAllBytes(), "UTF-8");
		for (String line : new String[] {"N:Sample;Alex", "FN:Alex Sample", "TEL;TYPE=WORK,VOICE:555-0101",
				"EMAIL;TYPE=PREF,INTERNET:attendee@example.org", "ORG:Bluefield Labs"})
			assertTrue(vcf, vcf.contains("\r\n" + line + "\r\n"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void photoCardIsAddedAndDeleted() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
		Activity a = host.tap(host.openFromDashboard("Business Cards"), "Cards Received");
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Photo Cards"));
		assertShows("Met at booth A1");
		host.press(AppHost.find(a.getWindow().getDecorView(), "Photo Card"));
		// the camera app writes its picture where it is asked to, and returns
		org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		android.net.Uri out = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		try (java.io.OutputStream o = a.getContentResolver().openOutputStream(out)) {
			android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
		}
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
		host.settle();
		Dialog caption = ShadowDialog.getLatestDialog();
		EditText name = (EditText) caption.findViewById(R.id.remarks);
		assertEquals("Name this card", name.getHint().toString());
		name.setText("Lunch with Lee");
		host.tap(AppHost.find(caption.getWindow().getDecorView(), "SAVE"));
		String body = sent("BusinessCard/ManageScannedBusinessCards_V2");
		assertEquals("insert", part(body, "actionType"));
		assertEquals("Lunch with Lee", part(body, "Remarks"));
		assertTrue(body, body.contains("name=\"ScannedCopy\"") && body.contains("PNG"));
		assertEquals("Photo cards updated.", ShadowToast.getTextOfLatestToast());
		View row = AppHost.find(a.findViewById(R.id.recycler_view), "Met at booth A1");
		while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.more));
		host.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
		body = sent("BusinessCard/ManageScannedBusinessCards_V2");
		assertEquals("delete", part(body, "actionType"));
		assertEquals("1901", part(body, "Id"));
	}
}
