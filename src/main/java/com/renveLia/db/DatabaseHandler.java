/*
 * Keeps a conference app's data in a local SQLite file: agenda sessions, speakers and their
 * session links, company attendees, exhibitors, sponsors, social feed posts, key/value miscellany,
 * device-calendar mappings, a personal schedule, and per-section update flags. Two styles of
 * storage sit side by side. Raw-SQL methods build ContentValues or rawQuery strings against the
 * table and column constants, and most of them open a database, use it and close it before
 * returning. The other style delegates to model classes such as Note, MISCInfo, MenuTable,
 * DataUpdatesTable and DeviceCalenderInfo, which do their own saving and lookups. Update tracking
 * runs as a cycle: loadDeFaultUpdatesValues seeds the flags, checkDataUpdates sets a flag to
 * "FALSE" when a new timestamp arrives, isDataUpdatedByTabName reads the flag, and
 * updateDataTableByName sets it back to "TRUE".
 */
package com.renveLia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alrira.NetworkCheck;
import com.renveLia.bo.AgendaPresentation_Bo;
import com.renveLia.bo.AgendaSpeaker;
import com.renveLia.bo.AgendaType_BO;
import com.renveLia.bo.Announcement_Bo;
import com.renveLia.bo.Company;
import com.renveLia.bo.DashboardSponsor_Bo;
import com.renveLia.bo.DeviceCalendar_BO;
import com.renveLia.bo.Faq_BO;
import com.renveLia.bo.KeyValues;
import com.renveLia.bo.Menu_BO;
import com.renveLia.bo.People_BO;
import com.renveLia.bo.Session;
import com.renveLia.bo.Sponsor_BO;
import com.renveLia.bo.Twitt;

import java.util.ArrayList;
import java.util.List;

/**
 * Because this extends SQLiteOpenHelper, the framework calls onCreate the first time the file is
 * opened and onUpgrade when the version constant is higher than the version stored in the file.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int version = 1;
	/**
	 * The constructor prefixes this name with the directory returned by
	 * NetworkCheck.getRootDirectory, so the file sits in that directory and not under a bare name.
	 */
	private static final String DATABASE_NAME = "MCM_2016_DB";
	// Table names
	private static final String TABLE_NOTES = "PersonNotes";
	private static final String TABLE_AGENDA = "AgendaInfo";
	private static final String TABLE_SPEAKERS = "SpeakersInfo";
	private static final String TABLE_AGENDASPEAKERS = "AgendaSpeakersInfo";
	private static final String TABLE_EXHIBITORS = "ExhibitorsInfo";
	private static final String TABLE_SPONSORS = "Sponsors";
	private static final String TABLE_MISC = "MISCInfo";
	private static final String TABLE_COMPANY_ATTENDEES = "CompanyAttendeesInfo";
	private static final String TABLE_FAQ = "FaqsInfo";
	private static final String TABLE_AGENDA_PRESENTATIONS = "AgendaPresentations";
	private static final String TABLE_TWITTER = "TwitterInfo";
	private static final String TABLE_FACEBOOK = "FacebookInfo";
	private static final String TABLE_ANNOUNCEMENTS = "AnnouncemnetsInfo";
	private static final String TABLE_AGENDA_TYPE = "AgendaType";
	private static final String TABLE_MY_SCHEDULE = "MySchedule";
	private static final String TABLE_DEVICE_CALENDAR = "DeviceCalender";
	private static final String TABLE_DASHBOARD_SPONSOR = "DashboardSponsorTable";

	// Table column names
	private static final String KEY_ID = "id";
	private static final String KEY_NOTE = "note";
	private static final String KEY_NOTE_NAME = "name";
	private static final String KEY_TYPE = "type";
	/**
	 * PersonNotes field name; noteCreation fills it from the note's person id.
	 */
	private static final String KEY_TO_PERSONID = "toPersonID";
	private static final String KEY_CREATED_AT = "createdAt";

	private static final String KEY_PERSONID = "personId";
	private static final String KEY_PERSONTYPE = "personType";
	/**
	 * Holds the same column name as KEY_EVENTID ("eventId"). AgendaInfo, AgendaSpeakersInfo and
	 * AgendaPresentations all use this one name, which is what the joins match on.
	 */
	public static final String KEY_SESSIONID = "eventId";
	/**
	 * Full display name column; getSpeakersByName runs its LIKE search on this column.
	 */
	private static final String KEY_NAME = "PersonName";
	private static final String KEY_FIRSTNAME = "firstName";
	private static final String KEY_LASTNAME = "lastName";
	public static final String KEY_COMPANYNAME = "CompanyName";
	private static final String KEY_JOBTITLE = "JobTitle";
	private static final String KEY_ADDRESS = "Address";
	/**
	 * Image column shared by speakers, exhibitors, sponsors and dashboard sponsors under the same
	 * name, "photoguid".
	 */
	private static final String KEY_IMAGEURL = "photoguid";
	public static final String KEY_DESC = "description";
	public static final String KEY_STARTTIME = "StartTime";
	public static final String KEY_ENDTIME = "EndTime";
	public static final String KEY_DATE = "date";
	public static final String KEY_LOCATION = "location";
	public static final String KEY_AGENDASPONSORS = "agendasponsors";
	private static final String KEY_WEBSITEE = "website";
	public static final String KEY_TRACKNAME = "TrackName";
	private static final String KEY_COMPANYID = "companyId";
	public static final String KEY_BOOTHNO = "boothNos";
	private static final String KEY_PHONENO = "phoneno";
	private static final String KEY_EMAIL = "email";
	public static final String KEY_TIME = "time";
	public static final String KEY_TITLE = "title";
	/**
	 * Column names in this group with public access can be used by code outside this class to read
	 * cursors built on the same tables.
	 */
	public static final String KEY_TIMEINSEC = "timeinsec";
	public static final String KEY_TRACKIMAGE = "TrackImage";
	public static final String KEY_SUMMARY = "summary";

	// Table Auto Update String
	public static final String KEY_TAB_NAME = "TableName";
	public static final String KEY_LAST_UPDATE = "LastUpdateDate";
	public static final String KEY_IS_UPDATED = "IsUpdatedInApp";
	
	/**
	 * isDataExixts checks these five tables in this order and stops at the first one that holds
	 * any row.
	 */
	private String tables[] = {TABLE_SPEAKERS,TABLE_SPONSORS,TABLE_AGENDA,TABLE_MISC,TABLE_ANNOUNCEMENTS};
	public static final String KEY_ISLINK = "IsLink";
	//TableColomns
	private static final String KEY_MISC_KEY = "key";
	/**
	 * Has the same value as KEY_TITLE ("title"), so misc rows and agenda rows share that column
	 * name.
	 */
	private static final String KEY_MISC_TITLE = "title";
	private static final String KEY_MISC_VALUE = "value";
	
	private static final String KEY_SPID = "SponsorId";
	private static final String KEY_SNAME = "SponsorName";
	
	/**
	 * Announcement id column. getAllAnnouncements reads it together with the shared title,
	 * description and createdAt names.
	 */
	private static final String KEY_ANNOUNCEMENT_ID = "announcementId";
	
	public static final String KEY_M_ID = "menuID";
	public static final String KEY_M_TITLE = "menuTitle";
	public static final String KEY_M_DP_TITLE = "menuDpTitle";
	public static final String KEY_M_ICON_URL = "menuIconUrl";
	public static final String KEY_M_DP_ORDER = "menuDpOrder";
	
	/**
	 * Device-calendar columns. insertDeviceCalendar writes them, and getAllDeviceCalenderIds reads
	 * them back into DeviceCalendar_BO.
	 */
	private static final String KEY_EVENTTYPE= "eventType";
	private static final String KEY_CALENDARID = "calendarId";
	private static final String KEY_CALENDARTYPE = "calendarType";
	private static final String KEY_CONFERENCEID = "fkConferenceId";
	
	// AgendaType Table Columns
	private static final String KEY_AT_SESSIONID = "at_sessionId";
	private static final String KEY_AT_COLORCODE = "at_colorCode";
	private static final String KEY_AT_IMAGEURL = "at_imageUrl";
	private static final String KEY_AT_TRACKNAME = "at_trackName";
	/**
	 * AgendaInfo's own colour column; getPersonSeesions reads it directly, not through the
	 * AgendaType join.
	 */
	public static final String KEY_AGENDA_COLORCODE = "ColorCode";

	// MySchedule Table Columns
	private static final String KEY_MY_SESSIONID = "my_sessionId";
	
	//Table Columns names
	private static final String KEY_T_TITLE = "title";
	private static final String KEY_T_DESC = "desc";
	private static final String KEY_T_LINK = "link";
	private static final String KEY_T_POSTEDON = "postedOn";
	
	private static final String KEY_fAQID = "faqId";
	private static final String KEY_QUESTION = "question";
	private static final String KEY_ANSWER = "answer";
	/**
	 * Sort column. getSpeakersBySessionId orders speakers by it, and sponsors store it as well.
	 */
	private static final String KEY_DP_ORDER = "displayOrder";
	
	/**
	 * The same column as KEY_SESSIONID. Agenda presentations are filed under the session's
	 * eventId.
	 */
	private static final String KEY_EVENTID = "eventId";
	private static final String KEY_FILE_NAME = "filename";
	private static final String KEY_FILE_PATH = "filepath";
	
	/**
	 * Version 1 is passed to the helper, so onUpgrade runs only after the constant above is
	 * raised.
	 */
	public DatabaseHandler(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, NetworkCheck.getRootDirectory(context) + DATABASE_NAME, factory, version);
	}
	
	

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates the company attendees table: an auto-increment id plus companyId and personId,
		// both stored as TEXT. onUpgrade does not drop this table, so IF NOT EXISTS is what lets
		// the later onCreate call run without an error when the table is still there.
		String CREATE_COMPANY_ATTENDEES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_COMPANY_ATTENDEES + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL"+ ",companyId TEXT,personId TEXT "  + ")";
		db.execSQL(CREATE_COMPANY_ATTENDEES_TABLE);
		
		// Dashboard sponsor table holding image and website text. onUpgrade drops it, and this
		// statement recreates it empty.
		String CREATE_DASHBOARD_SPONSOR_TABLE = "CREATE TABLE IF NOT EXISTS "+ TABLE_DASHBOARD_SPONSOR+ " ("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL" + ",photoguid TEXT,website TEXT"
				+ ")";
		db.execSQL(CREATE_DASHBOARD_SPONSOR_TABLE);

	}

	/**
	 * Seeds or refreshes the update-flag rows for fifteen fixed section keys. Any exception is
	 * caught and only logged, so a failure partway through leaves the rows that were already
	 * processed as they are.
	 */
	public void loadDeFaultUpdatesValues() {
		try{
			List<DataUpdatesTable> mList = DataUpdatesTable.getAll();
			// Fifteen section names. In the else branch, row i of the stored list is paired with
			// keys[i] by position, so this order must match the order in which the rows were first
			// saved.
			String keys[] = {"Attendees","Speakers","Agenda","AgendaSpeakers","Exhibitors","Sponsors","MiscData", 
					"FloorPlan", "Presentations", "FAQS", "Menu", 
					"AgendaPresentations", "AgendaSponsor", "Abstracts", "AgendaAbstracts"};
			
			// An empty table means this is the first run: one row is saved per key, with an empty
			// timestamp and the flag set to "TRUE".
			if(mList.size() == 0){
				for (String key : keys) {
					DataUpdatesTable mTable = new DataUpdatesTable();
					mTable.KEY_TAB_NAME = key;
					// An empty stored timestamp makes the first real timestamp look new. In
					// checkDataUpdates, "" against any non-empty value fails equalsIgnoreCase, so
					// the flag becomes "FALSE".
					mTable.KEY_LAST_UPDATE = "";
					mTable.KEY_IS_UPDATED = "TRUE";
					mTable.save();
				}
			}else{
				// Assumes at least fifteen stored rows. With fewer, mList.get throws, and the
				// catch below logs the exception and stops the loop.
				for(int i = 0; i < keys.length; i++){
					DataUpdatesTable mTable = mList.get(i);
					// Only rows currently flagged "TRUE" get their name rewritten. Rows flagged
					// "FALSE" keep their name and their pending state.
					if(mTable.KEY_IS_UPDATED.equals("TRUE")){
						mTable.KEY_TAB_NAME = keys[i];
						mTable.KEY_IS_UPDATED = "TRUE";
						DataUpdatesTable.UpdateData(mTable);
					}
				}
			}
		}catch(Exception e){
			// Exceptions are logged at info level under the tag "TAG" and are not passed on to the
			// caller.
			Log.i("TAG", e.toString());
		}
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
		// Tables missing from this drop list, such as company attendees and device calendar, keep
		// their rows through an upgrade. The onCreate call that follows only recreates the tables
		// it defines.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENDA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPEAKERS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENDASPEAKERS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MISC);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAQ);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENDA_PRESENTATIONS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TWITTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FACEBOOK);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EXHIBITORS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPONSORS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANNOUNCEMENTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENDA_TYPE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_SCHEDULE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DASHBOARD_SPONSOR);
		// Create tables again
		onCreate(db);
	}

	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */

	// Adding new note
	public long addNote(Note note) {
			// Returns whatever Note.save returns; this class adds no logic of its own.
			return note.save();
	}

	public List<Note> getAllNotes() {
		List<Note> noteList = new ArrayList<Note>();
		Note note = new Note();
		// The empty list built above is replaced by the list Note.getAll returns, so the caller
		// receives exactly that list.
		noteList = note.getAll();
		return noteList;
	}
	public List<Note> getAllNotesByType(String type) {
		List<Note> noteList = new ArrayList<Note>();
		Note note = new Note();
		// Uses the one-argument getNotesById with the type string as the lookup value.
		noteList = note.getNotesById(type);
		return noteList;
	}
	public List<Note> getAllNotesByPresentationNAme(String name) {
		return (new Note()).getNotesByName(name);
	}
	/**
	 * Static, so it can be called without a helper instance. It passes both values to Note's
	 * two-argument lookup.
	 */
	public static List<Note> getNotesById(String type, String name) {
		List<Note> noteList = new ArrayList<Note>();
		Note note = new Note();
		noteList = note.getNotesById(type, name);

		return noteList;
	}

	// Updating single note
	public int updateNote(Note note) {
		// Always returns 0 whatever updateTable does, so callers cannot tell from the result
		// whether a row changed.
		note.updateTable(note);
		return 0;
	}

	/**
	 * Copies five fields from the business-object note into a PersonNotes record. No row id is
	 * copied, so PersonNotes.DeleteNote gets only these field values to find the note.
	 */
	public PersonNotes noteCreation(com.renveLia.bo.Note note) {

		PersonNotes pnote = new PersonNotes();
		pnote.KEY_NOTE = note.getNote();
		pnote.KEY_TO_PERSONID = note.getPersonId();
		pnote.KEY_CREATED_AT = note.getCreatedAt();
		pnote.KEY_TYPE = note.getType();
		
		pnote.KEY_NOTE_NAME = note.getName();

		return pnote;

	}

	// Deleting single note
	public void deleteNote(com.renveLia.bo.Note note) {
		PersonNotes pnote = noteCreation(note);
		PersonNotes.DeleteNote(pnote);
	}

	// Getting notes count
	public int getNotesCount() {
		// Loads every note row only to count them. The count comes from Cursor.getCount, not from
		// a COUNT(*) query.
		String countQuery = "SELECT  * FROM " + TABLE_NOTES;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		// return count
		return count;
	}
	
	
	// Adding agenda rows
	public void insertIntoAgendaValues(ArrayList<ContentValues> cv) {
		// Inserts each ContentValues as its own row, with no transaction around the loop.
		// SQLiteDatabase.insert returns -1 on failure without throwing, so the loop carries on
		// with the next row.
		SQLiteDatabase db = this.getWritableDatabase();
		for (ContentValues values : cv) {
		db.insert(TABLE_AGENDA, null, values);
		}
		
		// The connection is closed only while it is still open.
		if(db.isOpen())
		db.close(); // Closing database connection
	}
	
	//Agenda

	public List<Session> getPersonSeesions(String startDate) {

		// Returns the scheduled sessions for one date, built from the agenda rows whose eventId
		// appears in MySchedule.
		List<Session> sessions = new ArrayList<Session>();

		SQLiteDatabase db = this.getWritableDatabase();

		// Prints the requested date to standard output on each call.
		System.out.println("Date::"+ startDate);
		
		// DISTINCT lists a session only once even if it was added to MySchedule more than once.
		// Rows are ordered by AgendaInfo.id, which is insertion order, and the date is bound as a
		// parameter.
		String selectQuery = "SELECT DISTINCT A.eventId,A.location,A.StartTime,A.EndTime,A.description,A.date,A.title,A.agendasponsors,A.TrackName,A.ColorCode,A.IsLink FROM AgendaInfo A INNER JOIN MySchedule B ON A.eventId= B.my_sessionId WHERE A.date = ?  ORDER BY A.id";

		Cursor cursor = db.rawQuery(selectQuery, new String[]{startDate});

		if (cursor.moveToFirst()) {
			do {
				Session session = new Session();
				session.setPkNewsAndEventsId(cursor.getString(cursor.getColumnIndex(KEY_SESSIONID)));
				session.setLocation(cursor.getString(cursor.getColumnIndex(KEY_LOCATION)));
				session.setStartTime(cursor.getString(cursor.getColumnIndex(KEY_STARTTIME)));

				session.setEndTime(cursor.getString(cursor.getColumnIndex(KEY_ENDTIME)));
				session.setSummary(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
				// The date column fills both newsDate and date on the Session.
				session.setNewsDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
				session.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
				session.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
				session.setAgendaSponsors(cursor.getString(cursor.getColumnIndex(KEY_AGENDASPONSORS)));
				session.setTrackName((cursor.getString(cursor.getColumnIndex(KEY_TRACKNAME))));
				
				// The query selects no track image, so the image is set to an empty string.
				session.setTrackImage((""));
				session.setColorCode((cursor.getString(cursor.getColumnIndex(KEY_AGENDA_COLORCODE))));
				session.setIsLink((cursor.getString(cursor.getColumnIndex(KEY_ISLINK))));

				// Builds the display time. Start "09:00" with end "10:00" gives "09:00 - 10:00"; a
				// null or all-blank end time gives "09:00" alone.
				if(session.getEndTime() != null && session.getEndTime().trim().length() > 0){
					session.setTime(session.getStartTime()+" - "+session.getEndTime());
				}else{
					session.setTime(session.getStartTime());
				}
				sessions.add(session);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return sessions;

	}
	
	/**
	 * Searches people of one type whose PersonName contains the given text. Results are sorted
	 * case-insensitively by last name.
	 */
	public ArrayList<People_BO> getSpeakersByName(String name, String type) {

		ArrayList<People_BO> speakers = new ArrayList<People_BO>();

		SQLiteDatabase db = this.getWritableDatabase();
		
		// Any casing of "speaker" becomes "Speaker", because the type test below uses "=", which
		// is case-sensitive in SQLite by default. Other types are passed through unchanged and
		// must match the stored casing exactly.
		if (type.equalsIgnoreCase("speaker")) {
			type = "Speaker";
		} 
		
		// Doubles single quotes so the name stays a valid SQL string literal inside the LIKE
		// pattern. For example, O'Neil becomes O''Neil, which SQLite reads back as O'Neil.
		if(name.contains("'")){
			name = name.replaceAll("'", "''");
		}

		// With '%name%' the text may appear anywhere in PersonName. An empty name therefore
		// matches every person of the type.
		String selectQuery = "SELECT * FROM " + TABLE_SPEAKERS + " where type  = ?  AND PersonName Like '%" + name
				+ "%' ORDER BY UPPER( lastName )";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { type });

		if (cursor.moveToFirst()) {
			do {
				People_BO person = new People_BO();
				// Integer.parseInt throws NumberFormatException if the id column is not a decimal
				// integer string.
				person.setId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(KEY_ID))));
				person.setPersonId(cursor.getString(cursor
						.getColumnIndex(KEY_PERSONID)));
				person.setName(cursor.getString(cursor
						.getColumnIndex(KEY_NAME)));

				person.setFirstName(cursor.getString(cursor
						.getColumnIndex(KEY_FIRSTNAME)));
				person.setLastName(cursor.getString(cursor
						.getColumnIndex(KEY_LASTNAME)));
				person.setJobTitle(cursor.getString(cursor
						.getColumnIndex(KEY_JOBTITLE)));
				person.setCompanyName(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYNAME)));
				person.setAddress(cursor.getString(cursor
						.getColumnIndex(KEY_ADDRESS)));
				person.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
				person.setImgurl(cursor.getString(cursor
						.getColumnIndex(KEY_IMAGEURL)));

				person.setDescription(cursor.getString(cursor
						.getColumnIndex(KEY_DESC)));
				person.setCompanyId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
				speakers.add(person);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return speakers;
	}
	/**
	 * Chooses one of four AgendaInfo lookups from date and speakerType. Each lookup failure is
	 * only logged and leaves the list null, so callers must be ready for a null return.
	 */
	public List<AgendaInfo> getAllAgendaByDateAndType(String date,String speakerType, String day, String stage, String time, String track) {
		try{
		List<AgendaInfo> agendaList = null;
		// speakerType "TRACK" in any case chooses the track queries. An empty date then uses the
		// filter variant, and any other date uses getAllTracks with that date.
		if (speakerType.equalsIgnoreCase("TRACK")) {
			if (date.equalsIgnoreCase("")) {
				try{
				agendaList = AgendaInfo.getAllTracksFilter(AgendaInfo.class,
						date);
				}catch(Exception e){
					Log.i("TAG", ""+e.toString());
				}
			} else {
				try{
				agendaList = AgendaInfo.getAllTracks(AgendaInfo.class, date);
				}catch(Exception e){
					Log.i("TAG", ""+e.toString());
				}
			}
		} else {
			// "All" in any case returns every agenda row. Any other value is used as the date to
			// filter on.
			if (date.equalsIgnoreCase("All")) {
				try{
					agendaList = AgendaInfo.getAll(AgendaInfo.class);
				}catch(Exception e){
					Log.i("TAG", ""+e.toString());
				}
			} else {
				try{

					agendaList = AgendaInfo.getAll(AgendaInfo.class, new String(
							date));
				}catch(Exception e){
					Log.i("TAG", ""+e.toString());
				}
			}
		}

			return agendaList;
		}catch(Exception e){
			// Any exception not caught by the inner blocks lands here, and the method returns
			// null.
			e.printStackTrace();
		}
		
		return null;

	}
	/**
	 * Returns each distinct track name in AgendaType, leaving out names that are blank after
	 * trimming. A NULL at_trackName would reach trim, so the column is expected to hold text on
	 * every row.
	 */
	public ArrayList<String> getTrackList() {
		ArrayList<String> mList = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery("SELECT DISTINCT( " + KEY_AT_TRACKNAME + ") FROM "+TABLE_AGENDA_TYPE, null);
		
		if (cursor.moveToFirst()) {
			do {
				// Reads the column twice: once to test it after trimming, and once to add the
				// untrimmed value. So " Tech " is kept with its spaces.
				if(cursor.getString(cursor.getColumnIndex(KEY_AT_TRACKNAME)).trim().length() > 0){
					mList.add(cursor.getString(cursor.getColumnIndex(KEY_AT_TRACKNAME)));
				}
			} while (cursor.moveToNext());
		}
		
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		
		return mList;
	}
	public ArrayList<String> getAllAgendaDates() {
		// Overload with no track filter; AgendaInfo builds the date list.
		return AgendaInfo.getAllDates(AgendaInfo.class);
	}
	
	//Agenda Speakers
	public void addAgendaSpeakers(ArrayList<AgendaSpeaker> agendaSps) {

		// Maps each AgendaSpeaker to a link row: agendaId goes into eventId, speakerId into
		// personId, dpOrder into displayOrder, and type into personType.
		SQLiteDatabase db = this.getWritableDatabase();
		
		for(AgendaSpeaker speaker: agendaSps){
			ContentValues values = new ContentValues();
			values.put(KEY_SESSIONID, speaker.getAgendaId());
			values.put(KEY_PERSONID, speaker.getSpeakerId()); 
			values.put(KEY_DP_ORDER, speaker.getDpOrder()); 
			values.put(KEY_PERSONTYPE, speaker.getType()); 

			// Inserting Row
			db.insert(TABLE_AGENDASPEAKERS, null, values);
		}
		
		if(db != null)
		db.close(); // Closing database connection

	}
	/**
	 * Lists the people linked to one session in displayOrder. If an open db is passed in, it is
	 * reused; otherwise a readable database is opened. isCloseDb decides whether the connection
	 * used is closed before returning, and that includes a connection the caller passed in.
	 */
	public ArrayList<People_BO> getSpeakersBySessionId(String sessionId, SQLiteDatabase db, boolean isCloseDb) {

		ArrayList<People_BO> speakers = new ArrayList<People_BO>();

		// Implicit join of speakers to links on personId, filtered by the bound eventId. DISTINCT
		// drops exact duplicate rows, but one person linked twice with different personType values
		// still appears twice.
		String selectQuery = "SELECT DISTINCT A.id,B.personType,A.personId,A.PersonName,"
				+ "A.firstName,A.lastName,A.JobTitle,A.CompanyName,A.type,A.Address,A.photoguid,"
				+ "A.description,A.companyId FROM " + TABLE_SPEAKERS+" A ,"+TABLE_AGENDASPEAKERS+" B " +" " +
						" where  A.personId = B.personId AND  B.eventId =  ? ORDER BY " +
						"B.displayOrder";

		SQLiteDatabase dbb = null;
		if (db != null && db.isOpen()) {
			dbb = db;
		} else {
			dbb = this.getReadableDatabase();
		}

		Cursor cursor = dbb.rawQuery(selectQuery, new String[] { String.valueOf(sessionId) });

		if (cursor.moveToFirst()) {
			do {
				People_BO person = new People_BO();
				person.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
				person.setPersonId(cursor.getString(cursor	.getColumnIndex(KEY_PERSONID)));
				String type = cursor.getString(cursor.getColumnIndex("personType"));
				// A role that does not contain "speaker" in any case is appended to the name. "Ann
				// Lee" with role "Moderator" becomes "Ann Lee (Moderator)", while "Keynote
				// Speaker" or a null role leaves the name as it is.
				if(type != null && !type.toLowerCase().trim().contains("speaker")){
					person.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME))+" "+"("+type+")");
				}else{
					person.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
				}

				person.setFirstName(cursor.getString(cursor.getColumnIndex(KEY_FIRSTNAME)));
				person.setLastName(cursor.getString(cursor.getColumnIndex(KEY_LASTNAME)));
				person.setJobTitle(cursor.getString(cursor.getColumnIndex(KEY_JOBTITLE)));
				person.setCompanyName(cursor.getString(cursor.getColumnIndex(KEY_COMPANYNAME)));
				person.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
				person.setAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
				person.setImgurl(cursor.getString(cursor.getColumnIndex(KEY_IMAGEURL)));
				person.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
				person.setCompanyId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
				
				speakers.add(person);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		// With isCloseDb false the connection stays open and the caller must close it.
		if (dbb != null && isCloseDb)
			dbb.close();
		return speakers;
	}

	/**
	 * Returns agenda entries for a person, as listed by AgendaInfo.getAllAgendaSpeakers.
	 */
	public List<AgendaInfo> getAllSeesionsByPersonId(String personId, boolean isExhibitor) {
		List<AgendaInfo> agendas = new ArrayList<AgendaInfo>();
		List<String> sessionIds = new ArrayList<String>();
		List<AgendaInfo> filterTag = new ArrayList<AgendaInfo>();
		AgendaInfo agendaInfo = new AgendaInfo();
		filterTag = agendaInfo.getAllAgendaSpeakers(personId, isExhibitor);
		for (int i = 0; i < filterTag.size(); i++) {
			sessionIds.add(filterTag.get(i).KEY_SESSIONID);
		}
		// Keep only the first of each run of entries sharing a session id
		String ids = "";
		// Only neighbouring repeats are dropped, so the input order matters. Session ids A, A, B,
		// A give A, B, A, because the last A follows a B.
		for (int i = 0; i < filterTag.size(); i++) {
			if (!ids.equals(filterTag.get(i).KEY_SESSIONID)) {
				ids = filterTag.get(i).KEY_SESSIONID;
				agendas.add(filterTag.get(i));
			}
		}

		return agendas;
	}

	//End Agenda Speakers
	
	//Start : MISC Table
	public void addMISCData(ArrayList<KeyValues> list) {

		// Saves one MISCInfo row per KeyValues. Nothing here checks whether a key is already
		// stored.
		for(KeyValues data: list){
			MISCInfo info = new MISCInfo();
			info.KEY_MISC_KEY = data.getKey();
			info.KEY_MISC_TITLE = data.getTitle();
			info.KEY_MISC_VALUE = data.getValues();
			info.KEY_TYPE = data.getType();
			info.SUBCONFERENCEID = data.getSubConferenceId();
			
			info.save();
		}

	}
	/**
	 * Returns the value of the last row with the given key, because each pass through the loop
	 * overwrites keyValue. It returns null when no row matches. If key "x" has values "1" then
	 * "2", the result is "2".
	 */
	public String getMISCData(String key) {
		String keyValue = null;

		String selectQuery = "SELECT  " 
				+ KEY_MISC_VALUE  + " FROM " + TABLE_MISC
				+" where " + KEY_MISC_KEY + " = ? ";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{key});

		if (cursor.moveToFirst()) {
			do {
				keyValue = cursor.getString(cursor.getColumnIndex(KEY_MISC_VALUE));
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return keyValue;
	}
	/**
	 * Builds a KeyValues from the last MISCInfo row that matches the key, or returns null when
	 * none match or the list is null. The sub-conference id is not copied here, unlike in
	 * getAllMiscData.
	 */
	public KeyValues getMiscDataByKey(String key) {
		KeyValues keyValue = null;
		
		List<MISCInfo> mList = MISCInfo.getdataBykey(key);
		
		if(mList != null){
			for(MISCInfo data : mList){
				keyValue = new KeyValues();
				keyValue.setKey(data.KEY_MISC_KEY);
				keyValue.setTitle(data.KEY_MISC_TITLE);
				keyValue.setValues(data.KEY_MISC_VALUE);
				keyValue.setType(data.KEY_TYPE);
			}
		}

		return keyValue;
	}
	
	public ArrayList<KeyValues> getFloorplansList(String key) {
		ArrayList<KeyValues> mList = new ArrayList<KeyValues>();
		
		// The plural "Surveys" in any case is changed to the stored key "Survey". Every other key
		// is looked up exactly as given.
		if(key.equalsIgnoreCase("Surveys"))
			key =  "Survey";
		// Returns every matching row in list order. The result is an empty list when nothing
		// matches or the lookup returns null.
		List<MISCInfo> miscList = MISCInfo.getdataBykey(key);
		
		if(miscList != null){
			for(MISCInfo data : miscList){
				KeyValues keyValue = new KeyValues();
				keyValue.setKey(data.KEY_MISC_KEY);
				keyValue.setTitle(data.KEY_MISC_TITLE);
				keyValue.setValues(data.KEY_MISC_VALUE);
				keyValue.setType(data.KEY_TYPE);
				
				mList.add(keyValue);
			}
		}
		
		return mList;
	}
	
	/**
	 * Copies all misc rows, including their sub-conference id, into KeyValues objects.
	 */
	public ArrayList<KeyValues> getAllMiscData() {
		ArrayList<KeyValues> floorPlanslist = new ArrayList<KeyValues>();
		
		List<MISCInfo> miscList = MISCInfo.getAll();
		
		if(miscList != null){
			for(MISCInfo data : miscList){
				KeyValues keyValue = new KeyValues();
				keyValue.setKey(data.KEY_MISC_KEY);
				keyValue.setTitle(data.KEY_MISC_TITLE);
				keyValue.setValues(data.KEY_MISC_VALUE);
				keyValue.setSubConferenceId(data.SUBCONFERENCEID);
				keyValue.setType(data.KEY_TYPE);
				
				floorPlanslist.add(keyValue);
			}
		}
		
		return floorPlanslist;
	}
	
	//End : MISC Table
	
	//COMPANY ATTENDEES
	public void addCompanyAttendees(ArrayList<AgendaSpeaker> attendees) {

		SQLiteDatabase db = this.getWritableDatabase();
		
		for(AgendaSpeaker speaker : attendees){
			ContentValues values = new ContentValues();
			// The AgendaSpeaker object is reused here: its agendaId carries the company id, and
			// its speakerId carries the person id.
			values.put(KEY_COMPANYID, speaker.getAgendaId());
			values.put(KEY_PERSONID, speaker.getSpeakerId()); 

			// Inserting Row
			db.insert(TABLE_COMPANY_ATTENDEES, null, values);
		}
		
		
		if(db != null)
			db.close(); // Closing database connection
	}
	public ArrayList<People_BO> getAttendeesByCompanyId(String companyId) {

		ArrayList<People_BO> speakers = new ArrayList<People_BO>();

		// Joins speakers to company attendees on personId, with the company id bound as a
		// parameter. SELECT * returns the columns of both tables, and both have an id column.
		String selectQuery = "SELECT * FROM " + TABLE_SPEAKERS+" A ,"+TABLE_COMPANY_ATTENDEES+" B " +" " +
						" where  A.personId = B.personId AND  B.companyId =  ?";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(companyId) });	

		if (cursor.moveToFirst()) {
			do {
				People_BO person = new People_BO();
				person.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
				person.setPersonId(cursor.getString(cursor
						.getColumnIndex(KEY_PERSONID)));
				person.setName(cursor.getString(cursor
						.getColumnIndex(KEY_NAME)));
				
				person.setFirstName(cursor.getString(cursor
						.getColumnIndex(KEY_FIRSTNAME)));
				person.setLastName(cursor.getString(cursor
						.getColumnIndex(KEY_LASTNAME)));
				person.setJobTitle(cursor.getString(cursor
						.getColumnIndex(KEY_JOBTITLE)));
				person.setCompanyName(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYNAME)));
				person.setType(cursor.getString(cursor
						.getColumnIndex(KEY_TYPE)));
				person.setAddress(cursor.getString(cursor
						.getColumnIndex(KEY_ADDRESS)));
				person.setImgurl(cursor.getString(cursor
						.getColumnIndex(KEY_IMAGEURL)));
				person.setDescription(cursor.getString(cursor
						.getColumnIndex(KEY_DESC)));
				person.setCompanyId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
				
				speakers.add(person);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return speakers;
	}
	//END COMPANY ATTENDEES
	
	
	public void addAllFaqs(ArrayList<Faq_BO> faqs){
		SQLiteDatabase db = this.getWritableDatabase();
		
		for(Faq_BO faq: faqs){
		}
		
		db.close(); // Closing database connection
	}
	/**
	 * FaqsInfo.getAll supplies the rows; the list created here is replaced by that result.
	 */
	public List<FaqsInfo> getAllFaqs() {
		List<FaqsInfo> faqList = new ArrayList<FaqsInfo>();
		faqList = FaqsInfo.getAll();
		return faqList;
	}
	
	public void addAllAgendaPresentations(ArrayList<AgendaPresentation_Bo> presentations) {

		SQLiteDatabase db = this.getWritableDatabase();
		
		for(AgendaPresentation_Bo presentation: presentations){
			ContentValues values = new ContentValues();
			// Presentations are keyed by the session's eventId.
			// getAllAgendaPresentationsBysessionId looks them up by the same id.
			values.put(KEY_EVENTID, presentation.getEventId()); 
			values.put(KEY_FILE_NAME, presentation.getFileName());
			values.put(KEY_FILE_PATH, presentation.getFilePath()); 
			
			// Inserting Row
			db.insert(TABLE_AGENDA_PRESENTATIONS, null, values);
		}
		
		
			db.close(); // Closing database connection
	}
	/**
	 * Returns every presentation file stored under one eventId. The result is an empty list when
	 * there are none.
	 */
	public ArrayList<AgendaPresentation_Bo> getAllAgendaPresentationsBysessionId(String id) {

		ArrayList<AgendaPresentation_Bo> presentations = new ArrayList<AgendaPresentation_Bo>();

		String selectQuery = "SELECT  " 
				+ "*" + " FROM " + TABLE_AGENDA_PRESENTATIONS
				+" where " + KEY_EVENTID + " = ? ";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{id});

		if (cursor.moveToFirst()) {
			do {
				AgendaPresentation_Bo presentation = new AgendaPresentation_Bo();
				presentation.setEventId(cursor.getString(cursor
						.getColumnIndex(KEY_EVENTID)));
				presentation.setFileName((cursor.getString(cursor
						.getColumnIndex(KEY_FILE_NAME))));
				presentation.setFilePath((cursor.getString(cursor
						.getColumnIndex(KEY_FILE_PATH))));
				
				presentations.add(presentation);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return presentations;
	}
	
	public void deleteAllSPeakers(String peopleName) {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null whereClause makes SQLiteDatabase.delete remove every row in the table. The other
		// deleteAll methods below clear their tables the same way.
		db.delete(TABLE_SPEAKERS, null, null);

		if (db != null)
			db.close();
	}
	public void deleteAllCompanyAttendees() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_COMPANY_ATTENDEES, null, null);

		if (db != null)
			db.close();
	}
	public void deleteAllAgenda() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_AGENDA, null, null);

		if (db != null)
			db.close();
	}
	public void deleteAllAgendaSpeakers() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_AGENDASPEAKERS, null, null);

		if (db != null)
			db.close();
	}
	public void deleteAllFaqs() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_FAQ, null, null);

		if (db != null)
			db.close();
	}
	public void deleteAllAgendaPresentations() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_AGENDA_PRESENTATIONS, null, null);

		if (db != null)
			db.close();
	}
	
	/**
	 * Facebook posts use the same four Twitt columns as the Twitter table, and each post becomes
	 * one inserted row.
	 */
	public void addFBStatuses(ArrayList<Twitt> twttes) {

		SQLiteDatabase db = this.getWritableDatabase();
		
		for(Twitt twet: twttes){
			ContentValues values = new ContentValues();
			values.put(KEY_T_TITLE, twet.getTitle()); 
			values.put(KEY_T_DESC, twet.getDesc());
			values.put(KEY_T_LINK, twet.getLink()); 
			values.put(KEY_T_POSTEDON, twet.getPostedOn());

			// Inserting Row
			db.insert(TABLE_FACEBOOK, null, values);
		}
		
		
			db.close(); // Closing database connection
	}
	
	//Exhibitors
	public void addExhibitor(ArrayList<Company> companies) {

		SQLiteDatabase db = this.getWritableDatabase();
		
		for(Company company : companies){
			ContentValues values = new ContentValues();
			// Company data is stored under the shared column names, so exhibitors and speakers use
			// the same companyId, CompanyName and photoguid names.
			values.put(KEY_COMPANYID, company.getcId());
			values.put(KEY_COMPANYNAME, company.getcName()); 
			values.put(KEY_IMAGEURL, company.getcLogo()); 
			values.put(KEY_ADDRESS, company.getcAddress()); 
			values.put(KEY_WEBSITEE, company.getcWebsite()); 
			values.put(KEY_BOOTHNO, company.getcBoothNo()); 
			values.put(KEY_PHONENO, company.getPhoneNumber()); 
			values.put(KEY_EMAIL, company.getEmail()); 
			values.put(KEY_DESC, company.getDescription()); 

			// Inserting Row
			db.insert(TABLE_EXHIBITORS, null, values);
		}
		
		
			db.close(); // Closing database connection
	}
	public ArrayList<Company> getAllExhibitors() {

		ArrayList<Company> companies = new ArrayList<Company>();

		// There is no ORDER BY, so the row order is whatever SQLite returns.
		String selectQuery = "SELECT * FROM " + TABLE_EXHIBITORS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);	

		if (cursor.moveToFirst()) {
			do {
				Company company = new Company();
				
				company.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
				company.setcId(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYID)));
				company.setcName(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYNAME)));
				company.setcAddress(cursor.getString(cursor
						.getColumnIndex(KEY_ADDRESS)));
				
				company.setcBoothNo(cursor.getString(cursor
						.getColumnIndex(KEY_BOOTHNO)));
				company.setcWebsite(cursor.getString(cursor
						.getColumnIndex(KEY_WEBSITEE)));
				company.setPhoneNumber(cursor.getString(cursor
						.getColumnIndex(KEY_PHONENO)));
				company.setEmail(cursor.getString(cursor
						.getColumnIndex(KEY_EMAIL)));
				company.setDescription(cursor.getString(cursor
						.getColumnIndex(KEY_DESC)));
				company.setcLogo(cursor.getString(cursor
						.getColumnIndex(KEY_IMAGEURL)));
				
				companies.add(company);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return companies;
	}
	
	/**
	 * Matches exhibitors whose name contains the text anywhere, or whose booth number starts with
	 * it. For example, "A1" matches booth "A12" but not booth "BA1". Results are sorted by company
	 * name.
	 */
	public ArrayList<Company> getAllExhibitorsByName(String name) {

		ArrayList<Company> companies = new ArrayList<Company>();
		// Doubles single quotes so the text stays inside the quoted LIKE literals.
		if(name.contains("'")){
			name = name.replaceAll("'", "''");
		}
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_EXHIBITORS+" where "
		+KEY_COMPANYNAME+" Like '%" + name+"%' OR "+KEY_BOOTHNO+" Like '" + name+"%' "
		+" ORDER BY "+KEY_COMPANYNAME
		, null);	

		if (cursor.moveToFirst()) {
			do {
				Company company = new Company();
				
				company.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
				company.setcId(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYID)));
				company.setcName(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYNAME)));
				company.setcAddress(cursor.getString(cursor
						.getColumnIndex(KEY_ADDRESS)));
				
				company.setcBoothNo(cursor.getString(cursor
						.getColumnIndex(KEY_BOOTHNO)));
				company.setcWebsite(cursor.getString(cursor
						.getColumnIndex(KEY_WEBSITEE)));
				company.setPhoneNumber(cursor.getString(cursor
						.getColumnIndex(KEY_PHONENO)));
				company.setEmail(cursor.getString(cursor
						.getColumnIndex(KEY_EMAIL)));
				company.setDescription(cursor.getString(cursor
						.getColumnIndex(KEY_DESC)));
				company.setcLogo(cursor.getString(cursor
						.getColumnIndex(KEY_IMAGEURL)));
				
				companies.add(company);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return companies;
	}
	
	public ArrayList<Company> getAllExhibitorsByOrder() {

		ArrayList<Company> companies = new ArrayList<Company>();

		// ORDER BY uses SQLite's default binary collation, so uppercase letters sort before
		// lowercase: "Zeta" comes before "apple".
		String selectQuery = "SELECT * FROM " + TABLE_EXHIBITORS+ " "
		+" ORDER BY "+KEY_COMPANYNAME;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);	

		if (cursor.moveToFirst()) {
			do {
				Company company = new Company();
				
				company.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
				company.setcId(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYID)));
				company.setcName(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYNAME)));
				company.setcAddress(cursor.getString(cursor
						.getColumnIndex(KEY_ADDRESS)));
				
				company.setcBoothNo(cursor.getString(cursor
						.getColumnIndex(KEY_BOOTHNO)));
				company.setcWebsite(cursor.getString(cursor
						.getColumnIndex(KEY_WEBSITEE)));
				company.setPhoneNumber(cursor.getString(cursor
						.getColumnIndex(KEY_PHONENO)));
				company.setEmail(cursor.getString(cursor
						.getColumnIndex(KEY_EMAIL)));
				company.setDescription(cursor.getString(cursor
						.getColumnIndex(KEY_DESC)));
				company.setcLogo(cursor.getString(cursor
						.getColumnIndex(KEY_IMAGEURL)));
				
				companies.add(company);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return companies;
	}
	//END Exhibitors
	
	public ArrayList<Menu_BO> getAllMenuItems() {
		ArrayList<Menu_BO> menus = new ArrayList<Menu_BO>();
		return menus;
	}
	
	public ArrayList<Twitt> getFBStatusesResponse() {

		ArrayList<Twitt> twetts = new ArrayList<Twitt>();

		String selectQuery = "SELECT  " 
				+ "*" + " FROM " + TABLE_FACEBOOK;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Twitt twitt = new Twitt();
				twitt.setTitle(cursor.getString(cursor
						.getColumnIndex(KEY_T_TITLE)));
				twitt.setDesc((cursor.getString(cursor
						.getColumnIndex(KEY_T_DESC))));
				twitt.setLink((cursor.getString(cursor
						.getColumnIndex(KEY_T_LINK))));
				twitt.setPostedOn((cursor.getString(cursor
						.getColumnIndex(KEY_T_POSTEDON))));
				
				twetts.add(twitt);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return twetts;
	}
	
	/**
	 * Returns the MenuTable rows with the given title, or null if the lookup throws.
	 */
	public List<MenuTable> getTableFromTitle(String title){
		List<MenuTable> m = null;
		try{
			m = MenuTable.getTitle(title);
		}catch(Exception e){
			
		}
		
		return m;
	}
	
	/**
	 * Returns the display title of the first matching menu row. If there is no match, get(0)
	 * throws, the exception is caught, and the method returns "".
	 */
	public String getMenuDPNameByTitle(String title) {
		String menuTitle = "";
		try{
		List<MenuTable> mList = MenuTable.getTitle(title);
		menuTitle = mList.get(0).KEY_M_DP_TITLE;
		}catch(Exception e){
			return menuTitle;
		}
		return menuTitle;
	}
	/**
	 * Reports whether at least one menu row has the title. A lookup failure counts as false.
	 */
	public boolean isMenuItemExists(String title) {
		try{
			List<MenuTable> mList = MenuTable.getTitle(title);
			
			if(mList.size() > 0){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			return false;
		}
	}
	/**
	 * Reads ISHYBRIDMENU from the first row with the given title. It returns false when there is
	 * no row or the lookup throws.
	 */
	public boolean checkHybridMenu(String title) {
		
		try{
			boolean isFavorite = false;
			
			List<MenuTable> mList = MenuTable.getTitle(title);
			isFavorite = mList.get(0).ISHYBRIDMENU;
			
			if(isFavorite){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			return false;
		}
	}
	//Dash Board Sponsor
	public void addDashboardSponsor(ArrayList<DashboardSponsor_Bo> sponsors) {

		// Saves one DashboardSponsorTable record for each sponsor, holding only the image URL and
		// the website.
		for(DashboardSponsor_Bo sponsor: sponsors){
			DashboardSponsorTable table = new DashboardSponsorTable();
			table.KEY_IMAGEURL = sponsor.getImgURL();
			table.KEY_WEBSITEE = sponsor.getWebsiteURL();
			table.save();
		}

	}
	public void deleteAlldbSponsors() {
		try{
		// Clears the dashboard sponsor table through the model class. Any exception is discarded
		// silently.
		DashboardSponsorTable.truncate(DashboardSponsorTable.class);
		}catch(Exception e){
		}
	}
	
	public void addSponsors(ArrayList<Sponsor_BO> sponsors) {

		SQLiteDatabase db = this.getWritableDatabase();
		
		for(Sponsor_BO sponsor : sponsors){
			ContentValues values = new ContentValues();
			// Maps each Sponsor_BO to a row in the sponsors table; the display order is stored in
			// the shared displayOrder column.
			values.put(KEY_SPID, sponsor.getSpId()); 
			values.put(KEY_COMPANYID, sponsor.getcId()); 
			values.put(KEY_TYPE, sponsor.getType());
			values.put(KEY_SNAME, sponsor.getsName()); 
			values.put(KEY_ADDRESS, sponsor.getAddress()); 
			values.put(KEY_WEBSITEE, sponsor.getWebsite());
			
			values.put(KEY_DP_ORDER, sponsor.getDisplayOrder()); 
			values.put(KEY_DESC, sponsor.getDescription()); 
			values.put(KEY_IMAGEURL, sponsor.getLogo());
			
			// Inserting Row
			db.insert(TABLE_SPONSORS, null, values);
		}
		
		
		db.close(); // Closing database connection
	}
	/**
	 * Reads back every sponsor. The display order comes back as a string, and there is no ORDER
	 * BY, so it does not affect row order.
	 */
	public ArrayList<Sponsor_BO> getAllSponsors() {

		ArrayList<Sponsor_BO> sponsors = new ArrayList<Sponsor_BO>();

		String selectQuery = "SELECT * FROM " + TABLE_SPONSORS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);	

		if (cursor.moveToFirst()) {
			do {
				Sponsor_BO sponsor = new Sponsor_BO();
				
				sponsor.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
				sponsor.setSpId(cursor.getString(cursor
						.getColumnIndex(KEY_SPID)));
				sponsor.setcId(cursor.getString(cursor
						.getColumnIndex(KEY_COMPANYID)));
				sponsor.setsName(cursor.getString(cursor
						.getColumnIndex(KEY_SNAME)));
				sponsor.setAddress(cursor.getString(cursor
						.getColumnIndex(KEY_ADDRESS)));
				
				sponsor.setDisplayOrder(cursor.getString(cursor
						.getColumnIndex(KEY_DP_ORDER)));
				sponsor.setWebsite(cursor.getString(cursor
						.getColumnIndex(KEY_WEBSITEE)));
				sponsor.setDescription(cursor.getString(cursor
						.getColumnIndex(KEY_DESC)));
				sponsor.setType(cursor.getString(cursor
						.getColumnIndex(KEY_TYPE)));
				sponsor.setLogo(cursor.getString(cursor
						.getColumnIndex(KEY_IMAGEURL)));
				
				sponsors.add(sponsor);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return sponsors;
	}
	
	//END
	public void addTwitterReponse(ArrayList<Twitt> twttes) {

		SQLiteDatabase db = this.getWritableDatabase();
		
		// Each Twitt becomes one inserted row in the Twitter table, using the same four columns as
		// the Facebook table.
		for(Twitt twet: twttes){
			ContentValues values = new ContentValues();
			values.put(KEY_T_TITLE, twet.getTitle()); 
			values.put(KEY_T_DESC, twet.getDesc());
			values.put(KEY_T_LINK, twet.getLink()); 
			values.put(KEY_T_POSTEDON, twet.getPostedOn());

			// Inserting Row
			db.insert(TABLE_TWITTER, null, values);
		}
		
		
			db.close(); // Closing database connection
	}
	/**
	 * Reads every Twitter row back into Twitt objects, with no ORDER BY.
	 */
	public ArrayList<Twitt> getTwitterResponse() {

		ArrayList<Twitt> twetts = new ArrayList<Twitt>();

		String selectQuery = "SELECT  " 
				+ "*" + " FROM " + TABLE_TWITTER;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Twitt twitt = new Twitt();
				twitt.setTitle(cursor.getString(cursor
						.getColumnIndex(KEY_T_TITLE)));
				twitt.setDesc((cursor.getString(cursor
						.getColumnIndex(KEY_T_DESC))));
				twitt.setLink((cursor.getString(cursor
						.getColumnIndex(KEY_T_LINK))));
				twitt.setPostedOn((cursor.getString(cursor
						.getColumnIndex(KEY_T_POSTEDON))));
				
				twetts.add(twitt);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return twetts;
	}
	public void deleteAllExhibitors() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_EXHIBITORS, null, null);

		if (db != null)
			db.close();
	}	
	public void deleteAllTwitts() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_TWITTER, null, null);

		if (db != null)
			db.close();
	}
	
	public void deleteAllSocialUrls() {
	}	
	
	public void deleteAllFBStatus() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_FACEBOOK, null, null);

		if (db != null)
			db.close();
	}
	public void deleteAllSponsors() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SPONSORS, null, null);

		if (db != null)
			db.close();
	}
	
	/**
	 * Returns the distinct dates of agenda rows for one track. The track name is bound as a
	 * parameter and must match exactly.
	 */
	public ArrayList<String> getAllAgendaDates(String TrackName) {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<String> dates = new ArrayList<String>();
		Cursor cursor = db.rawQuery("SELECT distinct( " + KEY_DATE + " ) FROM "+TABLE_AGENDA+" WHERE "+KEY_TRACKNAME+" = ? ", new String[] {TrackName});

		

		if (cursor.moveToFirst()) {
			do {
				dates.add(cursor.getString(cursor.getColumnIndex(KEY_DATE)));

			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return dates;
	}
	
	
	//DeviceCalender
	public void deleteAllDeviceCalendarData() {
		SQLiteDatabase sqLiteDatabase =  this.getWritableDatabase();
	        // Clears every device-calendar mapping. The connection is closed only while it is
	        // still open.
	        sqLiteDatabase.delete(TABLE_DEVICE_CALENDAR, null, null);
	        
	        if(sqLiteDatabase != null){
	        	if(sqLiteDatabase.isOpen()){
	        		sqLiteDatabase.close();	
	        	}
	        }
	}
	// Adding new deviceCalendar Ids
		public long insertDeviceCalendar(String calendarId, String eventId, String ConferenceId, String eventType, String calendarType) {

			DeviceCalenderInfo info = new DeviceCalenderInfo();
			info.KEY_CALENDARID = calendarId;
			info.KEY_EVENTID = eventId;
			info.KEY_CONFERENCEID = ConferenceId;
			info.KEY_EVENTTYPE = eventType;
			info.KEY_CALENDARTYPE = calendarType;
			
			return info.save();
		}
		
		/**
		 * Returns the calendar id of the first mapping found for these values. It returns "" when
		 * the lookup returns null or an empty list.
		 */
		public String getCalendarIdByEventId(String calendarId, String eventId, String ConferenceId, String eventType) {
			List<DeviceCalenderInfo> mList;
			
			if(eventType.trim().length() > 0){
				mList = DeviceCalenderInfo.getCalendarIdByEventId(calendarId, eventId, ConferenceId, eventType);
				
			}else{
				mList = DeviceCalenderInfo.getCalendarIdByEventId(calendarId, eventId, ConferenceId, eventType);
			}
			
			if(mList != null){
				if(mList.size()> 0 ){
					DeviceCalenderInfo info = mList.get(0);
					return info.KEY_CALENDARID;
				}
			}
			return "";
		}
		
		
		// Updating device calendar entry
		public int updateDeviceCalendarByEventId(String calendarId, String eventId, String ConferenceId, String eventType) {

			DeviceCalenderInfo cInfo = new DeviceCalenderInfo();
			cInfo.KEY_CALENDARID = calendarId;
			cInfo.KEY_EVENTID = eventId;
			// Callers pass the type third and the conference fourth (insertDeviceCalendar takes
			// them the other way round), so each goes to the column insertDeviceCalendar fills.
			cInfo.KEY_CONFERENCEID = eventType;
			cInfo.KEY_EVENTTYPE = ConferenceId;
			
			DeviceCalenderInfo.UpdateCalenderID(cInfo);
			// Always returns 1, whatever UpdateCalenderID did.
			return 1;

		}
		
		public void deleteDeviceCalendarByEventId(String calendarId, String eventId, String ConferenceId, String eventType) {
			// The mapping is removed by calendarId alone.
			DeviceCalenderInfo.DeleteContent(calendarId);
		}
		
		/**
		 * Reads every device-calendar row into DeviceCalendar_BO, copying all five columns.
		 */
		public ArrayList<DeviceCalendar_BO> getAllDeviceCalenderIds() {

			ArrayList<DeviceCalendar_BO> calendars = new ArrayList<DeviceCalendar_BO>();

			String selectQuery = "SELECT * FROM " + TABLE_DEVICE_CALENDAR;

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);	

			if (cursor.moveToFirst()) {
				do {
					DeviceCalendar_BO calendar = new DeviceCalendar_BO();
					calendar.setCalendarId(cursor.getString(cursor.getColumnIndex(KEY_CALENDARID)));
					calendar.setCalendarType(cursor.getString(cursor	.getColumnIndex(KEY_CALENDARTYPE)));
					calendar.setEventId(cursor.getString(cursor	.getColumnIndex(KEY_EVENTID)));
					calendar.setEventType(cursor	.getString(cursor.getColumnIndex(KEY_EVENTTYPE)));
					calendar.setConferencId(cursor.getString(cursor	.getColumnIndex(KEY_CONFERENCEID)));
					
					calendars.add(calendar);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();
			if (db != null && db.isOpen())
				db.close();
			return calendars;
		}
	public void addAllAnnouncements(ArrayList<AnouncementsInfo> anouncements) {

		for(AnouncementsInfo anouncement: anouncements){
		}

	}
	/**
	 * Reads every announcement row. The id, title, description and createdAt values are copied as
	 * strings.
	 */
	public ArrayList<Announcement_Bo> getAllAnnouncements() {

		ArrayList<Announcement_Bo> anouncements = new ArrayList<Announcement_Bo>();

		String selectQuery = "SELECT * FROM " + TABLE_ANNOUNCEMENTS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);	

		if (cursor.moveToFirst()) {
			do {
				Announcement_Bo announcement = new Announcement_Bo();
				
				announcement.setId((cursor.getString(cursor
						.getColumnIndex(KEY_ANNOUNCEMENT_ID))));
				announcement.setTitle(cursor.getString(cursor
						.getColumnIndex(KEY_TITLE)));
				announcement.setDesc(cursor.getString(cursor
						.getColumnIndex(KEY_DESC)));
				announcement.setCreatedAt(cursor.getString(cursor
						.getColumnIndex(KEY_CREATED_AT)));
				
				
				anouncements.add(announcement);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
		return anouncements;
	}
	
	// Delete Announcements
	public void deleteAllAnnouncements() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ANNOUNCEMENTS, null, null);

		if (db != null)
			db.close();
	}	
	
	public void addMenuItems(ArrayList<ContentValues> cv) {
	}

	public void deleteAllMenuItems() {
	}	

	/**
	 * Each AgendaType_BO becomes one AgendaType row: session id, colour code, image URL, and its
	 * name as the track name.
	 */
	public void addAgendaTypes(ArrayList<AgendaType_BO> cv) {

		SQLiteDatabase db = this.getWritableDatabase();
		
		for(AgendaType_BO menu: cv){
			ContentValues values = new ContentValues();
			values.put(KEY_AT_SESSIONID, menu.getPKNewsAndEventsId());
			values.put(KEY_AT_COLORCODE, menu.getColorCode());
			values.put(KEY_AT_IMAGEURL, menu.getImageURL());
			values.put(KEY_AT_TRACKNAME, menu.getName());

			// Inserting Row
			db.insert(TABLE_AGENDA_TYPE, null, values);
		}
		
		if(db != null)
		db.close(); // Closing database connection

	}
	
	// Delete agenda Types
	public void deleteAllAgendaTypes() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_AGENDA_TYPE, null, null);

		if (db != null)
			db.close();
	}

		/**
		 * Turns a cursor of agenda rows into Session objects and leaves the cursor open for the
		 * caller to close. The cursor must contain every column read here; which track columns are
		 * needed depends on time.
		 */
		ArrayList<Session> retrieveAgendasDataFromCursor(Cursor cursor, String time) {
			ArrayList<Session> agendas = new ArrayList<Session>();
			if (cursor.moveToFirst()) {
				do {
					Session session = new Session();
					session.setPkNewsAndEventsId(cursor.getString(cursor.getColumnIndex(KEY_SESSIONID)));
					session.setLocation(cursor.getString(cursor.getColumnIndex(KEY_LOCATION)));
					session.setStartTime(cursor.getString(cursor.getColumnIndex(KEY_STARTTIME)));

					session.setEndTime(cursor.getString(cursor.getColumnIndex(KEY_ENDTIME)));
					session.setSummary(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
					session.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
					session.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
					session.setAgendaSponsors(cursor.getString(cursor.getColumnIndex(KEY_AGENDASPONSORS)));
					session.setIsLink(cursor.getString(cursor.getColumnIndex(KEY_ISLINK)));
					
					// With "track" in any case, the track name and image come from the joined
					// AgendaType columns (at_trackName and at_imageUrl). Otherwise they come from
					// AgendaInfo's own TrackName and TrackImage.
					if(time.equalsIgnoreCase("track")){
						session.setTrackName((cursor.getString(cursor.getColumnIndex(KEY_AT_TRACKNAME))));
						session.setTrackImage((cursor.getString(cursor.getColumnIndex(KEY_AT_IMAGEURL))));
					}else{
						session.setTrackName((cursor.getString(cursor.getColumnIndex(KEY_TRACKNAME))));
						session.setTrackImage((cursor.getString(cursor.getColumnIndex(KEY_TRACKIMAGE))));
					}
					
					// Builds the same "start - end" display time as getPersonSeesions, and uses
					// the start time alone when the end is blank.
					if(session.getEndTime() != null && session.getEndTime().trim().length() > 0){
						session.setTime(session.getStartTime()+" - "+session.getEndTime());
					}else{
						session.setTime(session.getStartTime());
					}
					
					agendas.add(session);
				} while (cursor.moveToNext());
			}
			return agendas;
		}
	
	//Shedule
	public long addSessionToSchedule(String sessionId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_MY_SESSIONID, sessionId);
		// insert returns the new row id, or -1 if SQLite rejects the row.
		long id = db.insert(TABLE_MY_SCHEDULE, null, values);
		if(db != null)
		db.close();
		return id;
	}
	public int deleteSessionFromSchedule(String sessionId) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Removes every schedule row for the session and returns how many rows were deleted; 0
		// means it was not scheduled.
		int rowAffected	= db.delete(TABLE_MY_SCHEDULE, KEY_MY_SESSIONID + " = ?", new String[] { sessionId });

		if(db != null)
		db.close();
		return rowAffected;
	}

	public ArrayList<String> getScheduledSessionsIds() {
		return MySchedule.getAllKEY_MY_SESSIONID(MySchedule.class);
	}
	
	/**
	 * Returns true as soon as any of the five listed tables holds a row, and false only when all
	 * five are empty. For example, with speakers empty and sponsors holding 3 rows, it returns
	 * true after the second query. The connection is closed on both return paths.
	 */
	public boolean isDataExixts(){
		SQLiteDatabase db = this.getWritableDatabase();
		
		for (int i = 0; i < tables.length; i++) {
			// Selects every row and uses only Cursor.getCount as the count.
			Cursor countCursor = db.rawQuery("SELECT * FROM "+ tables[i], null);
			if(countCursor.getCount() > 0){
				countCursor.close();
				db.close();
				return true;
			}
			countCursor.close();
		}
		db.close();
		
		
		
		return false;
	}
	
	/**
	 * keys and values are parallel lists, and values must be at least as long as keys. For each
	 * key, the first stored row with the same name is checked. If its stored timestamp is not
	 * null, differs from the new value ignoring case, and the row is flagged "TRUE", the new
	 * timestamp is stored and the flag becomes "FALSE".
	 */
	public void checkDataUpdates(ArrayList<String> keys, ArrayList<String> values){
		List<DataUpdatesTable> tablesValue = DataUpdatesTable.getAll();
		for(int i = 0; i < keys.size(); i++){
			for(int j = 0; j < tablesValue.size(); j++){
				DataUpdatesTable mTable = tablesValue.get(j);
				if(mTable.KEY_TAB_NAME.equals(keys.get(i))){
					if(mTable.KEY_LAST_UPDATE != null && !mTable.KEY_LAST_UPDATE.equalsIgnoreCase(values.get(i))){
						// A row that is already "FALSE" keeps its old timestamp here. So after
						// updateDataTableByName sets it back to "TRUE", the next check still sees
						// the newer value as a change.
						if(mTable.KEY_IS_UPDATED.equals("TRUE")){
							mTable.KEY_TAB_NAME = keys.get(i);
							mTable.KEY_LAST_UPDATE = values.get(i);
							mTable.KEY_IS_UPDATED = "FALSE";
							DataUpdatesTable.UpdateData(mTable);
						}
					}
					// Stops at the first row with a matching name, so a second row with the same
					// name is never checked.
					break;
				}
			}
		}
	}
	
	/**
	 * Same as the two-argument version except there is no "TRUE" test: any row whose timestamp
	 * differs gets the new timestamp and the "FALSE" flag, even if it was already "FALSE".
	 */
	public void checkDataUpdates(ArrayList<String> keys, ArrayList<String> values, String caClicked){
		List<DataUpdatesTable> tablesValue = DataUpdatesTable.getAll();
		for(int i = 0; i < keys.size(); i++){
			for(int j = 0; j < tablesValue.size(); j++){
				DataUpdatesTable mTable = tablesValue.get(j);
				if(mTable.KEY_TAB_NAME.equals(keys.get(i))){
					if(mTable.KEY_LAST_UPDATE != null && !mTable.KEY_LAST_UPDATE.equalsIgnoreCase(values.get(i))){
							mTable.KEY_TAB_NAME = keys.get(i);
							mTable.KEY_LAST_UPDATE = values.get(i);
							mTable.KEY_IS_UPDATED = "FALSE";
							DataUpdatesTable.UpdateData(mTable);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Reports whether the section is up to date. It returns false only when the first row for the
	 * key holds "FALSE" in any case; a missing row or any exception counts as up to date.
	 */
	public boolean isDataUpdatedByTabName(String key){
		try{
			List<DataUpdatesTable> tablesValue = DataUpdatesTable.getAll(key);
			DataUpdatesTable mTable = tablesValue.get(0);
			return !mTable.KEY_IS_UPDATED.equalsIgnoreCase("FALSE");
		}catch(Exception e){
			return true;
		}
	}
	
	/**
	 * Sets a section's flag back to "TRUE" and writes back the timestamp it already has, which is
	 * read first so UpdateData does not receive an empty one.
	 */
	public void updateDataTableByName(String key) {
		DataUpdatesTable mTable = new DataUpdatesTable();
		mTable.KEY_TAB_NAME = key;
		mTable.KEY_LAST_UPDATE = getLastUpdatedTimeByTab(key);
		mTable.KEY_IS_UPDATED = "TRUE";
		DataUpdatesTable.UpdateData(mTable);
	}
	
	/**
	 * Returns the stored timestamp of the first row whose name equals the key. It returns "" when
	 * no row matches or the lookup throws.
	 */
	private String getLastUpdatedTimeByTab(String key){
		try{
			String lastUpdtedTime = "";
			List<DataUpdatesTable> tablesValue = DataUpdatesTable.getAll();
			for (int j = 0; j < tablesValue.size(); j++) {
				DataUpdatesTable mTable = tablesValue.get(j);
				if (mTable.KEY_TAB_NAME.equals(key)) {
					lastUpdtedTime = mTable.KEY_LAST_UPDATE;
					break;
				}
			}
			
			return lastUpdtedTime;
		}catch(Exception e){
			return "";
		}
	}
	
	private void insertOrUpdate(SQLiteDatabase db, String tableName, String lastUpdated){
		
	}
}
