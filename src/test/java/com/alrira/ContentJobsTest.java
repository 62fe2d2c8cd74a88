package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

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

import java.io.File;

import com.alrira.bo.ContentAdvSrchSelValues_BO;
import com.alrira.dialog.ContentAdvancedSearchDialog;
import com.alrira.listener.ContentAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.pdf.MyPDFViewer;
import com.alrira.player.VimeoVideoPlayerActivity;

import alrira.com.R;
import conference.StandInServer;

/**
 * The content jobs (presentations and documents, videos, photos, floor plans, web pages, FAQs),
 * from the dashboard, against the stand-in server. Native graphics: a bitmap that is still being
 * written decodes to null, as on a device, instead of throwing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class ContentJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** PdfRenderer has no Robolectric implementation: the test stops at the viewer's start. */
	@Test
	public void presentationsListOpensTheDownloadedDocumentInThePdfViewer() {
		Activity list = host.openFromDashboard("Presentations");
		assertNotNull(AppHost.describe(list), AppHost.find(list.getWindow().getDecorView(), "Workshop handout"));
		Intent viewer = tapAndCatch(list, "Keynote slides");
		assertEquals(MyPDFViewer.class.getName(), viewer.getComponent().getClassName());
		assertNotNull(request("/docs/sample.pdf"));
		assertTrue(new File(viewer.getStringExtra("PATH")).length() > 0);
	}

	@Test
	public void presentationsOtherDocumentsOpenInTheDocumentReader() throws Exception {
		host.edit("api/Agenda/GetPresentations_v2", "docs/sample.pdf", "docs/deck.pptx");
		Activity reader = host.tap(host.openFromDashboard("Presentations"), "Keynote slides");
		assertEquals(ReadDocumentDialog.class, reader.getClass());
		assertTrue(loaded(reader), loaded(reader).startsWith("https://docs.google.com/gview?embedded=true&url=" + host.server.url() + "/docs/deck.pptx"));
	}

	@Test
	public void presentationNoteIsAdded() {
		Activity list = host.openFromDashboard("Presentations");
		host.tap(list, StringsModel.getValue(StringsModel.add_a_note));
		assertTrue(request("/api/Notes/GetPresentationNotesById").query.contains("presentationId=501"));
		for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue("an alert shows", !d.isShowing() || d.findViewById(R.id.al_msg) == null);
		View note = list.getFragmentManager().findFragmentByTag("add_note").getView();
		((EditText) note.findViewById(R.id.descriptionedit)).setText("Check slide 4");
		host.tap(note.findViewById(R.id.update));
		String body = request("/api/Notes/ManageNotes").body;
		assertTrue(body, body.contains("\"targetID\":\"501\"") && body.contains("Check slide 4"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void presentationIsEmailedFromItsRow() throws Exception {
		Activity list = host.openFromDashboard("Presentations");
		host.tap(list, StringsModel.getValue(StringsModel.email_no_colon));
		JSONObject sent = new JSONObject(request("/api/Document/SendEmailPresentation").body);
		assertEquals("501 101 1", sent.optString("PresentationId") + " " + sent.optString("userId") + " " + sent.optString("conferenceId"));
		assertEquals("The presentation has been sent to your e-mail.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void presentationsCategoryWithoutPresentationsSaysNoneWereFound() throws Exception {
		Activity list = host.openFromDashboard("Presentations");
		host.answer("api/Agenda/GetPresentations_v2", "{\"Result\":true,\"Message\":\"Success\",\"ResultData\":{\"IsTokenValid\":true,\"ResultMessage\":\"Success\",\"DisplayMessage\":\"Done.\",\"Data\":{\"Presentations\":[]}}}");
		host.tap(list, "All");
		host.tap(inDialog(ShadowDialog.getLatestDialog(), "Workshops"));
		host.settle();
		assertNotNull(AppHost.describe(list), AppHost.find(list.getWindow().getDecorView(), "No Presentations found."));
	}

	@Test
	public void presentationsAreListedWhenTheCategoriesDoNotLoad() {
		new File(host.data, "api/Agenda/GetAllPresentationCategoriesByConferenceId.json").delete();
		Activity list = host.openFromDashboard("Presentations");
		assertNotNull(AppHost.describe(list), AppHost.find(list.getWindow().getDecorView(), "Keynote slides"));
	}

	@Test
	public void presentationsAdvancedSearchSendsTheFieldsAndTheTrack() {
		Activity list = host.openFromDashboard("Presentations");
		host.tap(list, "Advanced Search");
		Dialog d = ShadowDialog.getLatestDialog();
		// a person taps the keyword field (it takes the focus) and types; the track hides the fields
		d.findViewById(R.id.keywordEdit).requestFocus();
		((EditText) d.findViewById(R.id.keywordEdit)).setText("slides");
		((EditText) d.findViewById(R.id.speakerEdit)).setText("Robin");
		host.tap(inDialog(d, "Track"));
		host.tap(inDialog(d, "Hands-on"));
		host.tap(inDialog(d, "SEARCH"));
		StandInServer.Recorded r = request("/api/Agenda/GetPresentations_v2");
		assertTrue(r.toString(), r.query.contains("trackId=2") && r.query.contains("keyword=slides") && r.query.contains("speaker=Robin"));
		assertNotNull(AppHost.describe(list), AppHost.find(list.getWindow().getDecorView(), "Keynote slides"));
	}

	@Test
	public void presentationsAdvancedSearchStillSearchesWhenTheDatesDoNotLoad() {
		new File(host.data, "api/Agenda/GetAgendaDatesByConferenceId.json").delete();
		Activity list = host.openFromDashboard("Presentations");
		host.tap(list, "Advanced Search");
		Dialog d = null;
		for (Dialog x : ShadowDialog.getShownDialogs()) if (x.findViewById(R.id.keywordEdit) != null) d = x;
		((EditText) d.findViewById(R.id.keywordEdit)).setText("slides");
		host.tap(inDialog(d, "SEARCH"));
		assertTrue(request("/api/Agenda/GetPresentations_v2").query.contains("keyword=slides"));
		assertNotNull(AppHost.describe(list), AppHost.find(list.getWindow().getDecorView(), "Keynote slides"));
	}

	@Test
	public void contentsAdvancedSearchSendsTheKeywordAndTheContentType() {
		Activity contents = host.openFromDashboard("Documents");
		host.tap(contents, "Advanced Search");
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.keywordEdit).requestFocus();
		((EditText) d.findViewById(R.id.keywordEdit)).setText("guide");
		host.tap(inDialog(d, "Content Type"));
		host.tap(inDialog(d, "Documents"));
		host.tap(inDialog(d, "SEARCH"));
		StandInServer.Recorded r = request("/api/Video/GetAllContents");
		assertTrue(r.toString(), r.query.contains("keyword=guide") && r.query.contains("contentType=Document"));
		assertNotNull(AppHost.describe(contents), AppHost.find(contents.getWindow().getDecorView(), "Venue guide"));
	}

	/** Opened without earlier criteria, the advanced search starts blank and hands over what is typed. */
	@Test
	public void contentsAdvancedSearchWithoutEarlierCriteriaHandsOverTheKeyword() {
		Activity contents = host.openFromDashboard("Documents");
		final ContentAdvSrchSelValues_BO[] chosen = new ContentAdvSrchSelValues_BO[1];
		new ContentAdvancedSearchDialog(contents, null, new ContentAdvSearchListener() {
			@Override
			public void onComplete(ContentAdvSrchSelValues_BO selected) {
				chosen[0] = selected;
			}
		}).show();
		host.settle();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.keywordEdit).requestFocus();
		((EditText) d.findViewById(R.id.keywordEdit)).setText("guide");
		host.tap(inDialog(d, "Content Type"));
		host.tap(inDialog(d, StringsModel.getValue(StringsModel.all)));
		host.tap(inDialog(d, "SEARCH"));
		assertEquals("guide", chosen[0].getAdvKeyword());
		assertEquals(0, chosen[0].getContentType());
	}

	/** The view of this dialog showing this text. */
	static View inDialog(Dialog d, String text) {
		View v = AppHost.find(d.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no " + text + " in the dialog");
		return v;
	}

	@Test
	public void videoDetailsPlayTheVideoInThePlayer() {
		Activity videos = host.openFromDashboard("Videos");
		Activity details = host.tap(videos, "Summit welcome");
		assertEquals(VideoDetailsActivity.class, details.getClass());
		assertNotNull(AppHost.describe(details), AppHost.find(details.getWindow().getDecorView(), "A short hello."));
		Activity player = host.tap(details.findViewById(R.id.thumbimageView));
		assertEquals(VimeoVideoPlayerActivity.class, player.getClass());
		WebView web = (WebView) player.findViewById(R.id.webview);
		assertEquals("https://player.vimeo.com/video/100801", shadowOf(web).getLastLoadedUrl());
		assertTrue(host.server.requests().toString(), host.server.requests().toString().contains("\"entityId\":\"801\",\"entityType\":\"Video\""));
	}

	@Test
	public void videoThumbnailPlaysAYoutubeVideo() {
		Activity videos = host.openFromDashboard("Videos");
		View row = AppHost.find(videos.getWindow().getDecorView(), "Workshop recap");
		while (row.getId() != R.id.listrow) row = (View) row.getParent();
		Activity player = host.tap(row.findViewById(R.id.viewedimage));
		assertEquals(com.alrira.player.YoutubeVideoPlayerActivity.class, player.getClass());
		assertEquals("yt802", player.getIntent().getStringExtra("id"));
	}

	@Test
	public void videoOwnDeleted() throws Exception {
		Activity videos = host.openFromDashboard("Videos");
		host.tap(videos, "Delete");
		host.tapAlert(R.id.pos_btn);
		assertTrue(host.server.requests().toString(), host.server.requests().toString().contains("\"videoId\":\"803\""));
		assertEquals("Video deleted.", ShadowToast.getTextOfLatestToast());
		assertNull(AppHost.find(videos.getWindow().getDecorView(), "Booth tour"));
		assertNotNull(AppHost.find(videos.getWindow().getDecorView(), "Summit welcome"));
	}

	@Test
	public void videoWithNoViewsShowsOneViewAfterPlaying() {
		Activity details = host.tap(host.openFromDashboard("Videos"), "Booth tour");
		host.tap(details.findViewById(R.id.thumbimageView));
		assertNotNull(AppHost.describe(details), AppHost.find(details.getWindow().getDecorView(), "1 View"));
	}

	/** The URL that the WebView of this screen was asked to load. */
	static String loaded(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void photosGridOpensThePhoto() {
		Activity gallery = host.openFromDashboard("Photos");
		RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler_view);
		assertEquals(2, grid.getAdapter().getItemCount());
		Activity detail = host.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView));
		assertEquals(com.alrira.gallery.ImageDetailActivity.class, detail.getClass());
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void photosFromTheMenuAfterAFeedAlbumShowTheGalleryWithItsUploadButton() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":44,\"Value\":\"1\"},{\"SettingId\":72");
		String photo = host.server.url() + "/img/photo.png";
		host.edit("api/Jams/GetAllStatus_V2", "\"AlbumId\":\"0\",\"AlbumName\":\"\",\"Message\":\"See you", "\"AlbumId\":\"7\",\"AlbumName\":\"Day one\",\"ThumbnailPath\":\"" + photo + "\",\"OriginalPath\":\"" + photo + "\",\"Message\":\"See you");
		Jams.feeds.clear();
		Activity home = host.loginToDashboard("secret1");
		RecyclerView feed = (RecyclerView) host.openFrom(home, "What's New").findViewById(R.id.recycler_view);
		Activity album = host.tap(feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.thumbimageViewlarge));
		assertNotNull(AppHost.describe(album), AppHost.find(album.getWindow().getDecorView(), "Day one"));
		album.onBackPressed();
		Activity gallery = host.openFrom(home, "Photos");
		assertNotNull(AppHost.describe(gallery), AppHost.find(gallery.getWindow().getDecorView(), "Gallery"));
		assertTrue(request("/api/Photo/GetAllPhotosByType").query.contains("type=All&group=All&albumId=0"));
		assertTrue(com.alrira.gallery.ImageGridActivity.menu.findItem(R.id.searchButton).isVisible());
	}

	@Test
	public void floorPlansShowThePlanOrItsPdf() {
		Activity list = host.openFromDashboard("Floor Plans");
		Activity plan = host.tap(list, "Harbor Hall, ground floor");
		assertEquals(FloorPlan.class, plan.getClass());
		assertEquals(host.server.url() + "/img/floorplan.png", loaded(plan));
		plan.onBackPressed();
		Intent pdf = tapAndCatch(list, "Exhibit map");
		assertEquals(MyPDFViewer.class.getName(), pdf.getComponent().getClassName());
		assertTrue(new File(pdf.getStringExtra("PATH")).length() > 0);
	}

	@Test
	public void singleFloorPlanShowsTheSideMenuAndTheFooterTabs() throws Exception {
		// a single plan opens by itself, with the screen's footer
		host.answer("api/FloorPlan/GetAllFloorPlans", "{\"Result\":true,\"ResultData\":{\"IsTokenValid\":true,\"Data\":{\"FloorPlan\":[{\"Title\":\"Harbor Hall\",\"UrlPath\":\"" + host.server.url() + "/img/floorplan.png\"}]}}}");
		Activity plan = host.openFromDashboard("Floor Plans");
		assertEquals(FloorPlan.class, plan.getClass());
		ListView menu = (ListView) plan.findViewById(R.id.menuListView);
		assertTrue("the side menu has no rows", menu.getAdapter() != null && menu.getAdapter().getCount() > menu.getHeaderViewsCount() + 4);
		View footer = plan.findViewById(R.id.footer_tabs);
		assertNotNull(AppHost.describe(plan), AppHost.find(footer, "Agenda"));
		assertEquals(People.class, host.tap(AppHost.find(footer, "People")).getClass());
	}

	@Test
	public void singleFloorPlanKeepsItsFooterWhenTheScreenTurns() throws Exception {
		host.answer("api/FloorPlan/GetAllFloorPlans", "{\"Result\":true,\"ResultData\":{\"IsTokenValid\":true,\"Data\":{\"FloorPlan\":[{\"Title\":\"Harbor Hall\",\"UrlPath\":\"" + host.server.url() + "/img/floorplan.png\"}]}}}");
		host.openFromDashboard("Floor Plans").recreate();
		host.settle();
		Activity plan = null;
		for (Activity a : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED))
			if (a instanceof FloorPlan) plan = a;
		assertEquals(People.class, host.tap(AppHost.find(plan.findViewById(R.id.footer_tabs), "People")).getClass());
	}

	/** A minute of the app's clock on the feed, Groups and a floor plan: their footers get the served icons and stop refreshing. */
	@Test
	public void feedGroupsAndAFloorPlanStayOpenForAMinute() throws Exception {
		Activity home = host.loginToDashboard("secret1");
		host.tap(host.openFrom(home, "Floor Plans"), "Harbor Hall, ground floor");
		host.openFrom(home, "Groups");
		Activity feed = host.openFrom(home, "What's New");
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
		assertTrue(StartTest.showing(feed.getWindow().getDecorView(), android.graphics.BitmapFactory.decodeFile("stubs/data/img/icon.png"), new java.util.HashSet<>()).contains(R.id.footer_icon));
	}

	/**
	 * Two menu icons the server doesn't have (People, Meetings: in the footer, the side menu and the
	 * dashboard): two minutes each on Groups and the feed keep at most one refresh of each kind
	 * waiting; those two show their default images, the others the served icon, in the footer and
	 * in the side menu's rows.
	 */
	@Test
	public void groupsAndTheFeedWithMenuIconsMissingKeepOneRefreshWaiting() throws Exception {
		for (String title : new String[] {"People\",\"DisplayOrder\":2", "Meetings\",\"DisplayOrder\":3"})
			host.edit("api/Login/GetMobileAppSettings", title + ",\"IconURL\":\"" + host.server.url() + "/img/icon.png", title + ",\"IconURL\":\"" + host.server.url() + "/img/gone.png");
		Activity home = host.loginToDashboard("secret1");
		for (String screen : new String[] {"Groups", "What's New"}) {
			Activity open = host.openFrom(home, screen);
			for (int s = 0; s < 120; s += 5) {
				shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
				assertTrue(screen + " after " + (s + 5) + " s: " + waiting(), waiting().values().stream().allMatch(n -> n <= 1));
			}
			android.graphics.Bitmap people = android.graphics.BitmapFactory.decodeResource(open.getResources(), R.drawable.f_t_people);
			android.graphics.Bitmap served = android.graphics.BitmapFactory.decodeFile("stubs/data/img/icon.png");
			View footer = open.findViewById(R.id.footer_tabs);
			ListView menu = (ListView) open.findViewById(R.id.menuListView);
			assertTrue(StartTest.showing((View) AppHost.find(footer, "People").getParent(), people, new java.util.HashSet<>()).contains(R.id.footer_icon));
			assertTrue(StartTest.showing((View) AppHost.find(footer, "Agenda").getParent(), served, new java.util.HashSet<>()).contains(R.id.footer_icon));
			assertTrue(StartTest.showing(row(menu, "People"), people, new java.util.HashSet<>()).contains(R.id.listicon));
			assertTrue(StartTest.showing(row(menu, "Agenda"), served, new java.util.HashSet<>()).contains(R.id.listicon));
		}
	}

	/** The row of this list that shows this text (the list itself may be a closed drawer). */
	static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (AppHost.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
		throw new AssertionError("no row " + text);
	}

	/** The messages waiting in the main looper's queue, counted by kind (their handler and what). */
	static java.util.Map<String, Integer> waiting() {
		android.os.MessageQueue queue = android.os.Looper.getMainLooper().getQueue();
		java.util.Map<String, Integer> kinds = new java.util.TreeMap<>();
		synchronized (queue) {
			for (android.os.Message m = org.robolectric.util.ReflectionHelpers.getField(queue, "mMessages"); m != null; m = org.robolectric.util.ReflectionHelpers.getField(m, "next"))
				if (m.getTarget() != null && m.getCallback() == null)
					kinds.merge(m.getTarget() + " what=" + m.what, 1, Integer::sum);
		}
		return kinds;
	}

	/** Each question shows whole beside its expand indicator, and a question tapped shows its answer. */
	@Test
	public void faqsShowTheAnswerOfTheChosenQuestion() {
		Activity faqs = host.openFromDashboard("FAQs");
		assertNull(AppHost.find(faqs.getWindow().getDecorView(), "No data found."));
		questionStartsBesideItsIndicator(faqs, "Where is registration?");
		host.tap(faqs, "Is there Wi-Fi?");
		assertNotNull(AppHost.describe(faqs), AppHost.find(faqs.getWindow().getDecorView(), "Yes, the network is SummitGuest."));
	}

	/** A page title of a few words shows whole on one line in the toolbar. */
	@Test
	public void aPageTitleOfAFewWordsShowsOnOneLine() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"DisplayTitle\":\"FAQs\"", "\"DisplayTitle\":\"Questions Often Asked Today\"");
		android.widget.TextView title = (android.widget.TextView) host.openFromDashboard("Questions Often Asked Today").findViewById(R.id.action_bar_title1);
		host.settle();
		assertEquals("Questions Often Asked Today", title.getText().toString());
		assertEquals(1, title.getLineCount());
	}

	/** The question's first letter is drawn right of the expand indicator, which the list draws from its left edge (both apps' FAQs). */
	static void questionStartsBesideItsIndicator(Activity faqs, String question) {
		View list = faqs.findViewById(R.id.expandableList);
		android.widget.TextView q = (android.widget.TextView) AppHost.find(list, question);
		int[] listAt = new int[2], qAt = new int[2];
		list.getLocationInWindow(listAt);
		q.getLocationInWindow(qAt);
		int indicatorRight = faqs.getResources().getDrawable(R.drawable.expandablelist_indicator).getIntrinsicWidth();
		assertTrue(question + " starts under the indicator", qAt[0] - listAt[0] + q.getTotalPaddingLeft() + (int) q.getLayout().getLineLeft(0) >= indicatorRight);
	}

	@Test
	public void socialMediaOpensTheChosenLinkInTheWebPage() {
		Activity social = host.openFromDashboard("Social Media");
		Activity page = host.tap(social, "Facebook");
		assertEquals(FloorPlan.class, page.getClass());
		assertEquals("http://social.example.com/summit-page", loaded(page));
	}

	@Test
	public void socialMediaBlogListsThePostsOfItsFeed() throws Exception {
		host.edit("api/MobileConferenceUrl/GetConferenceUrls_V2", "]}}}", ", {\"KeyName\": \"Blog\", \"Orientation\": \"xml\", \"DisplayTitle\": \"Blog\", \"Value\": \"" + host.server.url() + "/docs/blog.xml\"}]}}}");
		Activity blog = host.tap(host.openFromDashboard("Social Media"), "Blog");
		assertEquals(BloggerActivity.class, blog.getClass());
		assertNotNull(AppHost.describe(blog), AppHost.find(blog.getWindow().getDecorView(), "Doors open at eight"));
	}

	@Test
	public void followUsOpensTheChosenLink() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"MenuTabs\":[", "\"MenuTabs\":[{\"MenuId\":43,\"Title\":\"Follow Us\",\"DisplayTitle\":\"Follow Us\",\"DisplayOrder\":0,\"IconURL\":\"\"},");
		Activity follow = host.openFromDashboard("Follow Us");
		assertTrue(request("/api/MobileConferenceUrl/GetConferenceUrls_V2").body.contains("\"KeyName\":\"followus\""));
		host.tap(follow, "Twitter");
		assertEquals("http://social.example.com/summit", loaded(follow));
	}

	@Test
	public void followUsHashtagOpensItsTwitterPage() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"MenuTabs\":[", "\"MenuTabs\":[{\"MenuId\":43,\"Title\":\"Follow Us\",\"DisplayTitle\":\"Follow Us\",\"DisplayOrder\":0,\"IconURL\":\"\"},");
		host.edit("api/MobileConferenceUrl/GetConferenceUrls_V2", "{\"KeyName\":\"Facebook\"", "{\"KeyName\":\"Hashtag\",\"Orientation\":\"Portrait\",\"DisplayTitle\":\"Hashtag\",\"Value\":\" summit2026\"},{\"KeyName\":\"Facebook\"");
		Activity follow = host.openFromDashboard("Follow Us");
		host.tap(follow, "Hashtag");
		assertEquals("https://twitter.com/hashtag/summit2026", loaded(follow));
	}

	@Test
	public void myStatsChartsTheCounts() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"MenuTabs\":[", "\"MenuTabs\":[{\"MenuId\":35,\"Title\":\"My Stats\",\"DisplayTitle\":\"My Stats\",\"DisplayOrder\":0,\"IconURL\":\"\"},");
		Activity stats = host.openFromDashboard("My Stats");
		assertEquals(MyStatsWebView.class, stats.getClass());
		assertNotNull(request("/api/People/PersonStats"));
		String chart = shadowOf((WebView) stats.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(chart, chart.contains("Profile Views") && chart.contains("12"));
	}

	@Test
	public void eventWebsiteOpensTheConferenceUrl() {
		Activity page = host.openFromDashboard("Event Website");
		assertEquals(FloorPlan.class, page.getClass());
		assertTrue(loaded(page), loaded(page).endsWith("/docs/terms.html"));
		String body = request("/api/MobileConferenceUrl/GetConferenceUrls_V2").body;
		assertTrue(body, body.contains("\"menuId\":33") && body.contains("\"KeyName\":\"Event Website\""));
	}

	@Test
	public void documentsListOpensTheContentDetails() {
		Activity contents = host.openFromDashboard("Documents");
		assertNotNull(AppHost.describe(contents), AppHost.find(contents.getWindow().getDecorView(), "Venue guide"));
		Activity detail = host.tap(contents, "Summit welcome");
		assertEquals(ContentDetailActivity.class, detail.getClass());
		assertTrue(request("/api/Video/GetVideoDetailsById").query.contains("videoId=801&contentType=video"));
		assertNotNull(AppHost.describe(detail), AppHost.find(detail.getWindow().getDecorView(), "A short hello."));
	}

	@Test
	public void contentViewersAndDiscussionsShowTheirPeople() {
		Activity detail = host.tap(host.openFromDashboard("Documents"), "Summit welcome");
		host.tap(detail, "Viewers (4)");
		assertNotNull(AppHost.describe(detail), AppHost.find(detail.getWindow().getDecorView(), "Casey Demo"));
		assertTrue(request("/api/Video/GetAllVideoViewedPeople").query.contains("videoId=801"));
		detail.onBackPressed();
		host.settle();
		host.tap(detail, "Discussions");
		assertNotNull(AppHost.describe(detail), AppHost.find(detail.getWindow().getDecorView(), "Thanks for sharing."));
	}

	@Test
	public void contentDiscussionOwnCommentDeleted() throws Exception {
		Activity detail = host.tap(host.openFromDashboard("Documents"), "Summit welcome");
		host.tap(detail, "Discussions");
		View row = AppHost.find(detail.getWindow().getDecorView(), "My slides are linked above.");
		while (row.findViewById(R.id.listicon) == null) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.listicon));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.requestMetting));
		host.settle();
		assertTrue(request("/api/Jams/DeleteComment").body, request("/api/Jams/DeleteComment").body.contains("\"commentId\":\"1722\""));
		assertEquals("Comment deleted.", ShadowToast.getTextOfLatestToast());
	}

	/** The system ended the process while the content details were open and re-creates them: they show the same item. */
	@Test
	public void contentDetailsShowTheirItemWhenTheSystemRecreatesThem() {
		Activity detail = host.tap(host.openFromDashboard("Documents"), "Summit welcome");
		// a fresh process: the screens' static fields hold nothing
		ContentDetailActivity.video = null;
		ContentDetailActivity.selectTab = null;
		com.alrira.fragments.ContentDetailFragment.video = null;
		com.alrira.fragments.ContentDetailFragment.selectTab = null;
		detail.recreate();
		host.settle();
		Activity again = resumed(ContentDetailActivity.class);
		String shown = AppHost.describe(again);
		assertTrue(shown, shown.contains("Summit welcome") && shown.contains("A short hello."));
		host.tap(again, "Discussions");
		assertNotNull(AppHost.describe(again), AppHost.find(again.getWindow().getDecorView(), "Thanks for sharing."));
	}

	/** The system ended the process while a session's video details were open and re-creates them: they show the same video. */
	@Test
	public void sessionVideoDetailsShowTheirVideoWhenTheSystemRecreatesThem() throws Exception {
		Activity agenda = host.openFromDashboard("Agenda");
		Activity details = host.tap(agenda, "Opening Keynote");
		host.tap(details, "Videos");
		host.tap(details, "Keynote highlights");
		// a fresh process: the video details' static fields hold nothing
		AppHost.forgetStatics(com.alrira.bo.Videos_BO.class, com.alrira.fragments.VideoDetailsFragment.class);
		details.recreate();
		host.settle();
		View video = resumed(details.getClass()).getFragmentManager().findFragmentByTag("fragment_video_details").getView();
		assertNotNull(AppHost.describe(resumed(details.getClass())), AppHost.find(video, "The best minutes of the opening keynote."));
	}

	/** The activity of this class that is resumed now (one that the system re-created). */
	static Activity resumed(Class<? extends Activity> cls) {
		for (Activity a : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED))
			if (cls.isInstance(a)) return a;
		throw new AssertionError("no " + cls.getSimpleName() + " resumed");
	}

	@Test
	public void uploadVideoPostsTheLinkAndReloadsTheList() {
		Activity videos = host.openFromDashboard("Videos");
		int loads = host.server.requests().toString().split("GetAllVideos").length;
		shadowOf(videos).clickMenuItem(R.id.upload);
		host.settle();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText1)).setText("https://vimeo.com/100803");
		((EditText) d.findViewById(R.id.editText2)).setText("Closing remarks");
		host.tap(d.findViewById(R.id.submitButton));
		String body = request("/api/Video/UploadVideo").body;
		assertTrue(body, body.contains("\"Url\":\"https:\\/\\/vimeo.com\\/100803\"") && body.contains("\"Title\":\"Closing remarks\""));
		assertEquals("Your video was posted.", ShadowToast.getTextOfLatestToast());
		assertTrue(host.server.requests().toString().split("GetAllVideos").length > loads);
	}

	/** Taps the view showing this text and returns the screen the app asked for, without starting it. */
	Intent tapAndCatch(Activity a, String text) {
		View v = AppHost.find(a.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no " + text + "\n" + AppHost.describe(a));
		host.press(v);
		host.settle();
		Intent next = null, i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) next = i;
		return next;
	}

	/** The last request that reached the server on a path starting so, or null. */
	StandInServer.Recorded request(String path) {
		StandInServer.Recorded last = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.startsWith(path)) last = r;
		return last;
	}

	@Test
	public void aroundMeListsTheCategoriesThenThePlacesNearTheAttendee() {
		Activity categories = host.openFromDashboard("Around Me");
		host.locate(10.0, 20.0);
		assertNotNull(AppHost.describe(categories), AppHost.find(categories.getWindow().getDecorView(), "Hotels"));
		String shown = AppHost.describe(host.tap(categories, "Restaurants"));
		assertTrue(shown, shown.contains("Harbor Cafe") && shown.contains("155.74 meters") && shown.contains("Pier Bistro"));
		assertTrue(request("/maps/api/place/nearbysearch/json").query, request("/maps/api/place/nearbysearch/json").query.contains("location=10.0,20.0&keyword=Restaurants"));
	}

	@Test
	public void aroundMePlaceOpensItsMapAndDetailsTwiceInARow() {
		Activity categories = host.openFromDashboard("Around Me");
		host.locate(10.0, 20.0);
		Activity places = host.tap(categories, "Restaurants");
		for (int i = 0; i < 2; i++) {
			host.tap(places, "Harbor Cafe");
			Dialog map = ShadowDialog.getLatestDialog();
			assertTrue(map.isShowing());
			assertNotNull(inDialog(map, "Map"));
			assertNotNull(inDialog(map, "Details"));
			assertNotNull("no map", ((android.support.v4.app.FragmentActivity) places).getSupportFragmentManager().findFragmentById(R.id.map));
			host.tap(map.findViewById(R.id.backButton_dialog));
			assertTrue(!map.isShowing());
		}
	}

	@Test
	public void documentOtherThanPdfOpensInTheContentDetailsWebPage() throws Exception {
		host.edit("api/Video/GetVideoDetailsById", "docs/sample.pdf", "docs/guide.docx");
		Activity detail = host.tap(host.openFromDashboard("Documents"), "Venue guide");
		assertTrue(request("/api/Video/GetVideoDetailsById").query.contains("videoId=851&contentType=document"));
		host.tap(detail, "Summit welcome");
		assertTrue(loaded(detail), loaded(detail).startsWith("https://docs.google.com/gview?embedded=true&url=" + host.server.url() + "/docs/guide.docx"));
	}

	@Test
	public void photosUploadButtonSendsThePictureFromTheImageUpload() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":44,\"Value\":\"1\"},{\"SettingId\":72");
		Activity gallery = host.openFromDashboard("Photos");
		assertTrue(com.alrira.gallery.ImageGridActivity.menu.findItem(R.id.searchButton).isVisible());
		shadowOf(gallery).clickMenuItem(R.id.searchButton);
		Activity upload = host.follow();
		assertEquals(ImageUploadActivity.class, upload.getClass());
		ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		host.tap(choices.getChildAt(0));
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		shadowOf(upload).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, new Intent().putExtra("data", picture));
		shadowOf(gallery).receiveResult(upload.getIntent(), Activity.RESULT_OK, shadowOf(upload).getResultIntent());
		host.settle();
		String body = request("/api/Jams/PostNewStatusUpdate_V5").body;
		assertTrue(body, body.contains("name=\"actualImageORdocpath\"") && body.contains("JFIF") && body.contains("name=\"type\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nimage\r\n"));
		assertEquals("Your post is shared.", ShadowToast.getTextOfLatestToast());
	}
}
