package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyImagesDialog;
import com.alrira.dialog.PersonBasicInfoDialog;
import com.alrira.dialog.PersonLocationDialog;
import com.alrira.dialog.UpdateClassifacationsDialog;
import com.alrira.dialog.UpdatePersonProfileInterests;
import com.alrira.model.StringsModel;

import alrira.com.R;
import conference.StandInServer;

/** The people jobs: directory and search, person details, follow, notes, own profile and account screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class PeopleJobsTest {

	AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** The last request whose path ends with this, or an error. */
	StandInServer.Recorded last(String path) {
		StandInServer.Recorded found = null;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith(path)) found = r;
		if (found == null) throw new AssertionError("no request " + path + " in " + host.server.requests());
		return found;
	}

	/** The last shown dialog of this class (progress bars are dialogs too). */
	@SuppressWarnings("unchecked")
	static <T extends Dialog> T dialog(Class<T> cls) {
		T found = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (cls.isInstance(d)) found = (T) d;
		if (found == null) throw new AssertionError("no " + cls.getSimpleName() + " shown");
		return found;
	}

	void click(View root, String text) {
		View v = AppHost.find(root, text);
		if (v == null) throw new AssertionError("nothing shows " + text);
		host.tap(v);
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void peopleDirectoryListsAndSearchesByKeyword() throws Exception {
		Activity people = host.openFromDashboard("People");
		String shown = AppHost.describe(people);
		assertTrue(shown, shown.contains("Alex Sample") && shown.contains("Robin Example") && shown.contains("Harbor Widgets"));
		EditText keyword = (EditText) people.findViewById(R.id.searchkeyword);
		keyword.setText("Robin");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		host.settle();
		assertTrue(last("People/GetAllPeople_Mobile").query, last("People/GetAllPeople_Mobile").query.contains("keyword=Robin"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void peopleAndOrganizationsListsAreEmailed() throws Exception {
		// the event lets people export both lists
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":55,\"Value\":\"1\"},{\"SettingId\":56,\"Value\":\"1\"},{\"SettingId\":72");
		Activity people = host.openFromDashboard("People");
		// the export icon of the action bar
		host.tap(people.findViewById(R.id.searchButton));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Email Attendee List");
		assertEquals("Email sent successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(last("People/SendPeopleAsEmailWithAttachment").query, last("People/SendPeopleAsEmailWithAttachment").query.contains("personId=101&conferenceId=1"));
		ShadowToast.reset();
		host.tap(people, "Organizations");
		host.tap(people.findViewById(R.id.searchButton));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Email Organization List");
		assertEquals("Email sent successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(last("Company/SendCompanyAsEmailWithAttachment").query, last("Company/SendCompanyAsEmailWithAttachment").query.contains("orderBy=CompanyName"));
	}

	/**
	 * On a phone, the letter index stands beside the list with every letter down to "Z" in sight, in People, Send
	 * Request and a group's Invite People: "Z" tapped asks for its people, and the list shows them.
	 */
	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void peopleDirectoryListsThePeopleOfTheLetterTapped() throws Exception {
		Activity home = host.loginToDashboard("secret1");
		Activity people = host.openFrom(home, "People");
		host.edit("api/People/GetAllPeople_Mobile", "\"LastName\":\"Example\",\"PersonName\":\"Robin Example\"", "\"LastName\":\"Zeal\",\"PersonName\":\"Robin Zeal\"");
		tapZ(people, "People/GetAllPeople_Mobile");
		assertTrue(AppHost.describe(people), AppHost.describe(people).contains("Robin Zeal"));
		host.tap(host.openFrom(home, "Meetings").findViewById(R.id.requestBtn));
		tapZ(host.current, "People/GetAllPeople");
		Activity group = host.tap(host.openFrom(home, "Groups"), "Mobile builders");
		host.tap(group.findViewById(R.id.more));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
		tapZ(group, "Group/GetAllPeopleForInvite");
	}

	/** Checks that every letter of this screen's index shows with some height, taps "Z" and checks that it was asked for. */
	void tapZ(Activity a, String path) {
		android.view.ViewGroup index = (android.view.ViewGroup) a.findViewById(R.id.indexLayout);
		for (int i = 0; i < index.getChildCount(); i++)
			assertTrue(((TextView) index.getChildAt(i)).getText() + " has no height", index.getChildAt(i).getHeight() > 0);
		host.tap(AppHost.find(index, "Z"));
		assertTrue(last(path).query, last(path).query.contains("alphabet=Z"));
	}

	@Test
	public void peopleDirectoryFiltersByTypeAndOpensTheOrganizationsTab() throws Exception {
		// the event shows the participation types filter
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":67,\"Value\":\"1\"},{\"SettingId\":72");
		Activity people = host.openFromDashboard("People");
		host.tap(people, "TYPE");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Speaker");
		host.settle();
		assertTrue(last("People/GetAllPeople_Mobile").query, last("People/GetAllPeople_Mobile").query.contains("participationType=2"));
		host.tap(people, "Organizations");
		assertTrue(last("Company/GetAllCompanies").query, AppHost.describe(people).contains("Makes small useful things."));
	}

	@Test
	public void advancedSearchSendsTheNameTypedAndTheCountryPicked() throws Exception {
		Activity people = host.openFromDashboard("People");
		host.tap(people.findViewById(R.id.advsearchView));
		Dialog search = dialog(AdvancedSearchDialog.class);
		EditText name = (EditText) search.findViewById(R.id.personNameEdit);
		name.requestFocus();
		name.setText("Robin");
		// the category hides the name fields, the focused one with them
		click(search.getWindow().getDecorView(), StringsModel.getValue(StringsModel.adv_country));
		click(search.getWindow().getDecorView(), "Exampleland");
		host.tap(search.findViewById(R.id.search));
		String query = last("People/GetAllPeople_Mobile").query;
		assertTrue(query, query.contains("personName=Robin") && query.contains("Country=Exampleland"));
		assertTrue(AppHost.describe(people), AppHost.describe(people).contains("Robin Example"));
	}

	@Test
	public void advancedSearchSendsTheInterestPicked() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":10001,\"Value\":\"1\"},{\"SettingId\":72");
		Activity people = host.openFromDashboard("People");
		host.tap(people.findViewById(R.id.advsearchView));
		Dialog search = dialog(AdvancedSearchDialog.class);
		click(search.getWindow().getDecorView(), StringsModel.getValue(StringsModel.adv_interests));
		click(search.getWindow().getDecorView(), "Security");
		host.tap(search.findViewById(R.id.search));
		assertTrue(last("People/GetAllPeople_Mobile").query, last("People/GetAllPeople_Mobile").query.contains("profileInterests=33"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void advancedSearchAtTheFtiEventFillsItsListsAndSendsThePicks() throws Exception {
		// the event (and its user) of the conference id that the code gives these filters
		host.edit("api/Login/GetEventsByCode", "\"PKConferenceId\":\"1\"", "\"PKConferenceId\":\"3014\"");
		host.edit("api/Login/AuthenticateUser", "\"FKConferenceId\":\"1\"", "\"FKConferenceId\":\"3014\"");
		Activity people = host.openFromDashboard("People");
		host.tap(people.findViewById(R.id.advsearchView));
		View search = dialog(AdvancedSearchDialog.class).getWindow().getDecorView();
		for (String[] pick : new String[][] {{"Industry", "Manufacturing"}, {"Segments", "Small Business"}, {"Regions", "North Exampleland"}, {"Practices", "Security Review"}}) {
			click(search, pick[0]);
			click(search, pick[1]);
		}
		// a practice group's name (white) shows on its bar
		View group = AppHost.find(search, "Technology");
		android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(search.getWidth(), search.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		search.draw(new android.graphics.Canvas(shot));
		int[] at = new int[2];
		group.getLocationInWindow(at);
		java.util.Set<Integer> colors = new java.util.HashSet<>();
		for (int x = 0; x < group.getWidth(); x++)
			for (int y = 0; y < group.getHeight(); y++) colors.add(shot.getPixel(at[0] + x, at[1] + y));
		assertTrue("the practice group's name is white on white", colors.size() > 1);
		host.tap(search.findViewById(R.id.search));
		String query = last("People/GetAllPeople_Mobile").query;
		assertTrue(query, query.contains("industry=12&sigments=22&regions=31&practices=Security%20Review"));
	}

	@Test
	public void personDetailsShowAndFollow() throws Exception {
		Activity people = host.openFromDashboard("People");
		click(people.getWindow().getDecorView(), "Robin Example");
		Activity details = host.follow();
		String shown = AppHost.describe(details);
		System.out.println(shown);
		assertTrue(shown, shown.contains("Robin Example") && shown.contains("Chief Architect"));
		host.tap(details.findViewById(R.id.more));
		host.settle();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Follow");
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn));
		host.settle();
		assertTrue(last("People/ManagePersonFollow").body, last("People/ManagePersonFollow").body.contains("\"toPersonId\":\"102\""));
		assertEquals("You are now following this person.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void personDetailsShowAnInterestWithoutValues() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":10001,\"Value\":\"1\"},{\"SettingId\":72");
		host.edit("api/People/GetPersonById", "\"PersonInterests\":\"\"", "\"PersonInterests\":\"Topics^AI~Cloud$$Mentoring\"");
		Activity details = host.tap(host.openFromDashboard("People"), "Robin Example");
		String shown = ((TextView) details.findViewById(R.id.profileInterests)).getText().toString();
		assertTrue(shown, shown.contains("Topics: AI, Cloud") && shown.contains("Mentoring:"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ownDocumentIsDeletedFromAPersonsDetails() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":20,\"Value\":\"1\"},{\"SettingId\":72");
		host.edit("api/People/GetPersonById", "\"documents\":[", "\"documents\":[{\"PDFFileName\":\"notes.pdf\",\"Path\":\"http://files.eventapp.example/docs/sample.pdf\",\"PKPersonPDFId\":\"602\",\"Title\":\"My session notes\",\"FKPersonId\":\"101\",\"DisplayFileSize\":\"1 KB\",\"UploadedDate\":\"06/10/2026\"},");
		Activity details = host.tap(host.openFromDashboard("People"), "Alex Sample");
		View row = (View) AppHost.find(details.getWindow().getDecorView(), "My session notes").getParent();
		host.tap(row.findViewById(R.id.listicon));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.delete));
		host.settle();
		assertTrue(last("Document/DeleteDocumentById").body, last("Document/DeleteDocumentById").body.contains("\"documentId\":\"602\""));
		assertEquals("Document deleted.", ShadowToast.getTextOfLatestToast());
		String shown = AppHost.describe(details);
		assertTrue(shown, !shown.contains("My session notes") && shown.contains("Keynote slides"));
	}

	/** Robin Example's details and their options' entry with this text tapped. */
	Activity personOption(String option) throws Exception {
		Activity details = host.tap(host.openFromDashboard("People"), "Robin Example");
		host.tap(details.findViewById(R.id.more));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(option));
		host.settle();
		return details;
	}

	@Test
	public void personIsAddedToFavoritesUnderATagAndRemoved() throws Exception {
		Activity details = personOption(StringsModel.add_favorites_list);
		Dialog tags = dialog(AddtoProspectsDialog.class);
		click(tags.getWindow().getDecorView(), "Partners");
		host.tap(tags.findViewById(R.id.add));
		String body = last("People/ManagePersonFavorite").body;
		assertTrue(body, body.contains("\"favoritePersonId\":\"102\"") && body.contains("\"tagId\":\"902\"") && body.contains("\"action\":\"1\""));
		assertEquals("Your favorites are updated.", ShadowToast.getTextOfLatestToast());
		// the server now counts Robin among the favorites
		host.edit("api/People/GetpersonChecks", "\"Prospect\":\"\"", "\"Prospect\":true");
		host.tap(details.findViewById(R.id.more));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.remove_favorites_list));
		host.tapAlert(R.id.pos_btn);
		assertTrue(last("People/ManagePersonFavorite").body, last("People/ManagePersonFavorite").body.contains("\"action\":\"2\""));
	}

	@Test
	public void personIsAddedToFavoritesUnderANewTag() throws Exception {
		personOption(StringsModel.add_favorites_list);
		Dialog tags = dialog(AddtoProspectsDialog.class);
		host.tap(AppHost.find(tags.getWindow().getDecorView(), StringsModel.getValue(StringsModel.create_new_tag)));
		((EditText) tags.findViewById(R.id.tagname)).setText("Speakers to meet");
		host.tap(tags.findViewById(R.id.add));
		assertTrue(last("Tags/InsertNewTag").body, last("Tags/InsertNewTag").body.contains("\"tagName\":\"Speakers to meet\""));
		assertTrue(last("People/ManagePersonFavorite").body, last("People/ManagePersonFavorite").body.contains("\"tagId\":\"903\""));
		assertTrue(!tags.isShowing());
	}

	@Test
	public void personsVCardOpensANewContactFilledIn() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":59,\"Value\":\"1\"},{\"SettingId\":72");
		// the person has let the app write contacts
		org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.READ_CONTACTS);
		personOption(StringsModel.download_vcard);
		host.follow();
		Intent contact = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_INSERT, contact.getAction());
		assertEquals("Robin Example", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals("robin@example.org", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
	}

	@Test
	public void personsPhotoOpensInFullSize() throws Exception {
		Activity details = host.tap(host.openFromDashboard("People"), "Robin Example");
		Activity photo = host.tap(details.findViewById(R.id.viewedimage));
		assertEquals(JamsImageDetailActivity.class, photo.getClass());
		assertTrue(last("People/GetOriginalPhoto").query, last("People/GetOriginalPhoto").query.contains("entityId=102"));
		assertEquals(host.server.url() + "/img/person.png", JamsImageDetailActivity.url);
	}

	@Test
	public void personOptionsOpenAConversationWithThePerson() throws Exception {
		Activity details = host.tap(host.openFromDashboard("People"), "Robin Example");
		host.tap(details.findViewById(R.id.more));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.send_message));
		assertTrue(dialog(ConversationsDialog.class).isShowing());
		assertTrue(AppHost.find(dialog(ConversationsDialog.class).findViewById(R.id.r_view), "Nice to meet you at the keynote.") != null);
		assertTrue(last("Message/GetMessagesConversation").query, last("Message/GetMessagesConversation").query.contains("102"));
	}

	@Test
	public void personDetailsKeepTheirDataPointsBehindReadMore() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":10003,\"Value\":\"1\"},{\"SettingId\":72");
		host.edit("api/People/GetPersonById", "\"persondatapoints\":[]", "\"persondatapoints\":[],\"persondatapointsWebView\":[{\"persondatapoints\":\"<p>Hobby: Chess</p>\"}]");
		Activity people = host.openFromDashboard("People");
		Activity details = host.tap(people, "Robin Example");
		View points = details.findViewById(R.id.datapoints_new);
		assertTrue(!points.isShown());
		host.tap(details, "..." + StringsModel.getValue(StringsModel.read_more));
		assertTrue(points.isShown());
	}

	@Test
	public void personNoteIsAddedFromTheDetails() throws Exception {
		Activity people = host.openFromDashboard("People");
		click(people.getWindow().getDecorView(), "Robin Example");
		Activity details = host.follow();
		click(details.getWindow().getDecorView(), "Notes");
		host.settle();
		View note = details.getFragmentManager().findFragmentByTag("add_note").getView();
		((EditText) note.findViewById(R.id.descriptionedit)).setText("Ask about the keynote");
		host.tap(note.findViewById(R.id.update));
		host.settle();
		String body = last("Notes/ManageNotes").body;
		assertTrue(body, body.contains("\"targetID\":\"102\"") && body.contains("Ask about the keynote"));
		assertEquals("success", ShadowToast.getTextOfLatestToast());
	}

	/** My profile, as the people list's "Complete my profile" link opens it, for an event with interests and data points. */
	Activity myProfile() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":10003,\"Value\":\"1\"},{\"SettingId\":10007,\"Value\":\"1\"},{\"SettingId\":72");
		return host.tap(host.openFromDashboard("People"), "Complete my profile");
	}

	@Test
	public void myProfileBasicInfoIsSaved() throws Exception {
		Activity profile = myProfile();
		assertEquals(MyProfile.class, profile.getClass());
		host.tap(profile, "Edit");
		Dialog basic = dialog(PersonBasicInfoDialog.class);
		((EditText) basic.findViewById(R.id.jobtitle)).setText("Lead Architect");
		host.tap(basic.findViewById(R.id.save));
		host.settle();
		String body = last("People/UpdatePersonProfile_Mobile").body;
		assertTrue(body, body.contains("\"type\":\"BasicInformation\"") && body.contains("\"jobTitle\":\"Lead Architect\""));
		assertEquals("Your profile has been updated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myProfileBasicInfoDialogCloses() throws Exception {
		host.tap(myProfile(), "Edit");
		Dialog basic = dialog(PersonBasicInfoDialog.class);
		host.tap(basic.findViewById(R.id.closeView));
		assertTrue(!basic.isShowing());
	}

	@Test
	public void myProfileInterestsAreChosen() throws Exception {
		Activity profile = myProfile();
		host.tap(AppHost.find(profile.findViewById(R.id.profileinterests_layout), "Edit"));
		host.settle();
		Dialog interests = dialog(UpdatePersonProfileInterests.class);
		click(interests.getWindow().getDecorView(), "Security");
		host.tap(interests.findViewById(R.id.addtoinvitelist));
		host.settle();
		String body = last("People/UpdatePersonProfile_Mobile").body;
		assertTrue(body, body.contains("\"type\":\"Interests\"") && body.contains("33"));
	}

	@Test
	public void myProfileLocationTakesAStateOfTheCountry() throws Exception {
		host.tap(myProfile().findViewById(R.id.edit_location));
		Dialog location = dialog(PersonLocationDialog.class);
		assertTrue(last("Support/GetAllSatesByCountryId").query, last("Support/GetAllSatesByCountryId").query.contains("countryId=1"));
		host.tap(location.findViewById(R.id.state));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "South Province");
		assertEquals("South Province", ((TextView) location.findViewById(R.id.state)).getText().toString());
		host.tap(location.findViewById(R.id.save));
		String body = last("People/UpdatePersonProfile_Mobile").body;
		assertTrue(body, body.contains("\"type\":\"Location\"") && body.contains("\"stateId\":\"SP\""));
	}

	@Test
	public void myProfileDataPointsAreSaved() throws Exception {
		Activity profile = myProfile();
		host.tap(AppHost.find(profile.findViewById(R.id.datapointsLayout_outer), "Edit"));
		host.settle();
		Dialog points = dialog(UpdatePersonDatapoints.class);
		((EditText) AppHost.find(points.getWindow().getDecorView(), "Chess")).setText("Sailing");
		host.tap(points.findViewById(R.id.submit));
		host.settle();
		String body = last("People/UpdatePersonProfile_Mobile").body;
		assertTrue(body, body.contains("Option Id=\\\"71\\\" Description=\\\"Sailing\\\""));
	}

	@Test
	public void myProfileImageDataPointIsUploadedAndSaved() throws Exception {
		host.edit("api/People/GetPersonDataPoints", "\"Tags\":\"\"}]", "\"Tags\":\"\"},{\"Id\":72,\"Name\":\"Badge photo\",\"DataPointType\":\"Image\",\"data\":\"\",\"GroupName\":\"About me\",\"Tags\":\"\"}]");
		Activity profile = myProfile();
		host.tap(AppHost.find(profile.findViewById(R.id.datapointsLayout_outer), "Edit"));
		host.settle();
		Dialog points = dialog(UpdatePersonDatapoints.class);
		View row = AppHost.find(points.getWindow().getDecorView(), "Badge photo:");
		while (row.getId() != R.id.datapoint_row) row = (View) row.getParent();
		Activity upload = host.tap(row.findViewById(R.id.choose_image));
		host.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildAt(0));
		Intent photo = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888));
		org.robolectric.Shadows.shadowOf(upload).receiveResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, photo);
		org.robolectric.Shadows.shadowOf(profile).receiveResult(upload.getIntent(), Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(upload).getResultIntent());
		host.tap(points.findViewById(R.id.submit));
		host.settle();
		assertTrue(last("People/UploadImageAndGetAmazonPath").body.contains("\"imageExtension\":\".PNG\""));
		String body = last("People/UpdatePersonProfile_Mobile").body;
		assertTrue(body, body.contains(("Option Id=\\\"72\\\" Description=\\\"" + host.server.url() + "/img/photo.png\\\"").replace("/", "\\/")));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void myProfilePhotoIsReplacedByACapturedOne() throws Exception {
		Activity profile = myProfile();
		android.widget.ImageView photo = (android.widget.ImageView) profile.findViewById(R.id.userPhoto);
		Activity upload = host.tap(photo);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.capture_photo));
		Intent shot = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888));
		org.robolectric.Shadows.shadowOf(upload).receiveResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, shot);
		org.robolectric.Shadows.shadowOf(profile).receiveResult(upload.getIntent(), Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(upload).getResultIntent());
		host.settle();
		org.json.JSONObject sent = new org.json.JSONObject(last("Photo/UploadProfilePicture").body);
		assertEquals("ADD 101 " + host.server.url() + "/img/person.png", sent.getString("actionType") + " " + sent.getString("personOrCompanyId") + " " + sent.getString("oldPath"));
		assertEquals(64, ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
		assertEquals(host.server.url() + "/img/person_101.png", com.alrira.model.UservaluesModel.getLoginUserValues().getUserImageUrl());
	}

	/** My Account (menu id 38), put first on the event's dashboard menu, and one of its entries. */
	Activity myAccount(String entry) throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "\"MenuTabs\":[", "\"MenuTabs\":[{\"MenuId\":38,\"Title\":\"My Account\",\"DisplayTitle\":\"My Account\",\"DisplayOrder\":0,\"IconURL\":\"" + host.server.url() + "/img/icon.png\"},");
		Activity account = host.openFromDashboard("My Account");
		assertEquals(MyAccount.class, account.getClass());
		ListView list = (ListView) account.findViewById(android.R.id.list);
		return host.tap(AppHost.find(list, StringsModel.getValue(entry)));
	}

	@Test
	public void peopleIFollowListsAndUnfollows() throws Exception {
		Activity following = myAccount(StringsModel.people_i_follow);
		assertEquals(PeopleIamFollowing.class, following.getClass());
		assertTrue(last("People/GetAllPeople_Mobile").query, last("People/GetAllPeople_Mobile").query.contains("attendeesHaving=follow"));
		View row = AppHost.find(following.getWindow().getDecorView(), "Robin Example");
		while (row.getId() != R.id.listrow) row = (View) row.getParent();
		host.tap(row.findViewById(R.id.unfollowperson));
		host.settle();
		String body = last("People/ManagePersonFollow").body;
		assertTrue(body, body.contains("\"toPersonId\":\"102\"") && body.contains("\"action\":\"2\""));
		assertTrue(AppHost.describe(following), !AppHost.describe(following).contains("Robin Example"));
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void peopleIFollowAskAgainForAPageThatFailed() throws Exception {
		// the user follows 20 people; the first page holds 15 of them
		java.io.File file = new java.io.File(host.data, "api/People/GetAllPeople_Mobile.json");
		org.json.JSONObject answer = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
		org.json.JSONArray people = answer.getJSONObject("ResultData").getJSONObject("Data").getJSONArray("PeopleList");
		org.json.JSONArray page = new org.json.JSONArray();
		for (int i = 1; i <= 15; i++)
			page.put(new org.json.JSONObject(people.getJSONObject(1).toString()).put("PKPersonId", "" + (300 + i)).put("PersonName", "Followed " + i).put("Totalcount", 20));
		answer.getJSONObject("ResultData").getJSONObject("Data").put("PeopleList", page);
		host.answer("api/People/GetAllPeople_Mobile", answer.toString());
		Activity following = myAccount(StringsModel.people_i_follow);
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) following.findViewById(R.id.recycler_view);
		// the second page fails once
		java.io.File saved = new java.io.File(host.data, "saved.json");
		java.nio.file.Files.move(file.toPath(), saved.toPath());
		list.scrollToPosition(14);
		host.settle();
		java.nio.file.Files.move(saved.toPath(), file.toPath());
		list.scrollToPosition(0);
		host.settle();
		list.scrollToPosition(14);
		host.settle();
		int asked = 0;
		for (StandInServer.Recorded r : host.server.requests())
			if (r.path.endsWith("People/GetAllPeople_Mobile") && r.query.contains("startIndex=16")) asked++;
		assertEquals(2, asked);
	}

	@Test
	public void myActivityListsWhatIDid() throws Exception {
		Activity activity = myAccount(StringsModel.my_activity);
		assertEquals(MyActivity.class, activity.getClass());
		String shown = AppHost.describe(activity);
		assertTrue(shown, shown.contains("You commented on Opening Keynote") && shown.contains("You followed Robin Example"));
	}

	@Test
	public void myPicturesShowTheUsersPhotos() throws Exception {
		Activity pictures = myAccount(StringsModel.my_pictures);
		assertEquals(MyImagesDialog.class, pictures.getClass());
		assertTrue(last("Photo/GetAllPhotosByType").query, last("Photo/GetAllPhotosByType").query.contains("personId=101"));
		assertTrue(pictures.getFragmentManager().findFragmentByTag("ImagesFragmentTAG") != null);
		assertTrue(AppHost.describe(pictures), !AppHost.describe(pictures).contains(StringsModel.getValue(StringsModel.nodata_text_mypictures)));
	}

	@Test
	public void meetingHistoryIsShown() throws Exception {
		MyMeetingsActivity.selectedType = null;
		MyMeetingsActivity.clearAllvalues();
		Activity meetings = host.openFromDashboard("Meetings");
		host.tap(((ListView) meetings.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.more_options));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.view_mting_history));
		Activity history = host.follow();
		assertEquals(ViewHistory.class, history.getClass());
		assertTrue(last("Meeting/GetMeetingHistory").query, last("Meeting/GetMeetingHistory").query.contains("meetingId=" + ViewHistory.meetingId));
		String shown = AppHost.describe(history);
		assertTrue(shown, shown.contains("Robin Example requested the meeting") && shown.contains("Alex Sample accepted the meeting"));
	}

	@Test
	public void anotherPersonsHiddenProfileShowsTheServersNotice() throws Exception {
		host.answer("api/People/GetPersonById", "{\"Result\":true,\"ResultData\":{\"IsTokenValid\":true,\"ProfileHidden\":true,\"ProfileHiddenMsg\":\"This profile is private.\"}}");
		Activity people = host.openFromDashboard("People");
		click(people.getWindow().getDecorView(), "Robin Example");
		assertEquals(people, host.follow());
		TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.al_msg);
		assertEquals("This profile is private.", msg.getText().toString());
	}

	@Test
	public void ownOrganizationsClassificationsAreChosen() throws Exception {
		host.edit("api/Login/GetMobileAppSettings", "{\"SettingId\":72", "{\"SettingId\":68,\"Value\":\"1\"},{\"SettingId\":10002,\"Value\":\"1\"},{\"SettingId\":72");
		Activity exhibitors = host.openFromDashboard("Exhibitors");
		click(exhibitors.getWindow().getDecorView(), "Bluefield Labs");
		host.tap(host.follow().findViewById(R.id.edit));
		Activity edit = host.follow();
		host.tap(edit.findViewById(R.id.edit_prof_interests));
		host.settle();
		Dialog classifications = dialog(UpdateClassifacationsDialog.class);
		click(classifications.getWindow().getDecorView(), "Hardware");
		host.tap(classifications.findViewById(R.id.addtoinvitelist));
		host.settle();
		String body = last("Company/UpdateCompanyProfile_Mobile").body;
		assertTrue(body, body.contains("\"type\":\"Classifications\"") && body.contains("\"Classifications\":\"1,42\""));
	}

	@Test
	public void personsWebsiteOpensInTheirDetails() throws Exception {
		host.edit("api/People/GetPersonById", "\"Website\":\"\"", "\"Website\":\"www.robin.example.com\"");
		Activity people = host.openFromDashboard("People");
		click(people.getWindow().getDecorView(), "Robin Example");
		Activity details = host.follow();
		host.tap(details.findViewById(R.id.blogImage));
		host.settle();
		assertEquals("http://www.robin.example.com", org.robolectric.Shadows.shadowOf((android.webkit.WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
