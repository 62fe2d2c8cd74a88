/*
 * Keeps the app's local data in one SQLite database: registered chat people, chat messages, the
 * logged-in user per conference as JSON, device calendar event mappings, notification payloads,
 * one localization blob, device contact mappings and beacon visit logs. The constructor takes the
 * file path and schema version from resources. onCreate builds eight tables, and onUpgrade drops
 * all of them and builds them again. Most methods open the database, do one read or write and
 * close it again before returning, so callers need no open or close order. The login, calendar and
 * beacon tables use UNIQUE ... ON CONFLICT REPLACE, so inserting an existing key replaces the
 * earlier row.
 */
package com.alrira.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.bo.ChatBO;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.DeviceCalendar_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.gimbal.Beacon_BO;
import com.renveLia.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * As a SQLiteOpenHelper, the database file is created or upgraded only when getWritableDatabase or
 * getReadableDatabase is first called, and that happens inside the data methods, not in the
 * constructor.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * These strings are the table names on disk, one of them spelled DeviceCalender. Renaming a
	 * constant without raising the schema version leaves existing installs without a table of the
	 * new name, because onCreate runs only for a new file or from onUpgrade.
	 */
	private static final String TABLE_REG_PEOPLES = "Reg_peopleInfo";
	private static final String TABLE_CHAT_LIST = "ChatList";
	private static final String TABLE_USER_LOGIN = "LoginUserValues";
	private static final String TABLE_DEVICE_CALENDAR = "DeviceCalender";
	private static final String TABLE_NOTIFICATION = "Notification_Table";
	private static final String TABLE_LOCALIZATION = "Localization_Table";
	private static final String TABLE_DEVICE_CONTACTS = "Contacts_Table";
	private static final String TABLE_BEACONLOG= "BeaconLog";
	
	
	/**
	 * Every table uses this column as its AUTOINCREMENT primary key, so ids within a table only
	 * grow; getAllNotifData sorts on it to list the newest first.
	 */
	private static final String KEY_ID = "_Id";
	private static final String KEY_PERSONID= "personId";
	private static final String KEY_PERSONNAME = "personName";
	private static final String KEY_PERSONSTATUS = "personStatus";
	private static final String KEY_FROMPERSONID = "fromPersonId";
	private static final String KEY_FROMPERSONNAME = "fromPersonName";
	private static final String KEY_TOPERSONID = "toPersonId";
	private static final String KEY_TOPERSONNAME = "toPersonName";
	private static final String KEY_MESSAGE = "chatMessage";
	/**
	 * Holds epoch milliseconds as text. retrieveChat parses it back with Long.valueOf, so a
	 * non-numeric value makes that call throw NumberFormatException.
	 */
	private static final String KEY_MESSAGETIME = "messageTime";
	private static final String KEY_IMG_URL = "imageUrl";
	/**
	 * Holds a whole LoginUserValues object serialized by Gson. The login table keeps all user
	 * details only in this column.
	 */
	private static final String KEY_JSON = "JSON";
	private static final String KEY_CALENDARID = "calendarId";
	/**
	 * The constant and column names differ: the column is eventId and holds the calendar entity id
	 * passed to the calendar methods.
	 */
	private static final String KEY_ENTITY_ID = "eventId";
	/**
	 * This column is declared INTEGER in the login table but TEXT in the calendar and contacts
	 * tables, so the same id gets a different type affinity in each table.
	 */
	private static final String KEY_CONFERENCEID = "fkConferenceId";
	private static final String KEY_EVENTTYPE = "eventType";
	private static final String KEY_CALENDARTYPE = "calendarType";
	private static final String KEY_NOTIF_DATA = "notif_data";
	private static final String KEY_LANGUAGE_DATA = "language_data";
	private static final String KEY_CONTACTID = "contactId";
	private static final String KEY_BEACONID="BeaconId";
	private static final String KEY_TRACKID="TrackId";
	private static final String KEY_REGID="regId";
	/**
	 * Stored as text. insertBeaconLog starts it at "0", and getLeftNotUpdatedBeaconsData hands it
	 * back without parsing.
	 */
	private static final String KEY_DWELLTIME="dwellTime";
	/**
	 * Holds the strings "true" or "false", not a SQLite boolean; getLeftNotUpdatedBeaconsData
	 * matches the literal 'true'.
	 */
	private static final String KEY_IS_ALREADY_LEFT="IsAlreadyLeft";

    /**
     * The file sits in the folder that NetworkCheck.getDataBaseDirectory returns, joined directly
     * to the name resource, so any separator must be part of the folder string. The version comes
     * from an integer resource, and raising it makes the helper run onUpgrade, which discards all
     * stored rows.
     */
    public DatabaseHandler(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context,NetworkCheck.getDataBaseDirectory(context) + context.getString(R.string.old_db_name), factory,context.getResources().getInteger(R.integer.old_db_version));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {


		// The people table has no unique constraint, so each insert adds a row even for a person
		// id already stored. The regId column is created here, but no method in this class writes
		// it.
		String CREATE_REG_PEOPLES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_REG_PEOPLES + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + KEY_PERSONID + " TEXT," + KEY_IMG_URL + " TEXT," + KEY_REGID + " TEXT," + KEY_PERSONSTATUS + " TEXT," + KEY_PERSONNAME + " TEXT" + ")";
		db.execSQL(CREATE_REG_PEOPLES_TABLE);

		// Both directions of a conversation sit in one table; retrieveChat and deleteChat select a
		// pair of users by matching either column.
		String CREATE_USER_CHAT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CHAT_LIST + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + KEY_FROMPERSONID + " TEXT," + KEY_FROMPERSONNAME + " TEXT," + KEY_TOPERSONID + " TEXT," + KEY_TOPERSONNAME + " TEXT," + KEY_MESSAGE + " TEXT," + KEY_MESSAGETIME + " TEXT " + ")";
		db.execSQL(CREATE_USER_CHAT_TABLE);

		// ON CONFLICT REPLACE on (personId, fkConferenceId) means a second addToLoginTable for the
		// same user and conference deletes the old row and inserts a new one with a new _Id. This
		// leaves at most one login per user per conference when both ids are non-null.
		String CREATE_USER_LOGIN_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_USER_LOGIN + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + KEY_PERSONID + " INTEGER," + KEY_CONFERENCEID + " INTEGER," + KEY_JSON + " TEXT, UNIQUE (" + KEY_PERSONID + "," + KEY_CONFERENCEID + ") ON CONFLICT REPLACE)";
		db.execSQL(CREATE_USER_LOGIN_TABLE);

		// The same replace rule, keyed on event id, conference and event type. calendarType is not
		// part of the key, so storing the same event under a second calendar type overwrites the
		// first.
		String CREATE_DEVICE_CALENDAR_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_DEVICE_CALENDAR + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + KEY_ENTITY_ID + " TEXT," + KEY_CONFERENCEID + " TEXT," + KEY_EVENTTYPE + " TEXT," + KEY_CALENDARID + " TEXT," + KEY_CALENDARTYPE + " TEXT, UNIQUE (" + KEY_ENTITY_ID + "," + KEY_CONFERENCEID + "," + KEY_EVENTTYPE + ") ON CONFLICT REPLACE)";
		db.execSQL(CREATE_DEVICE_CALENDAR_TABLE);

		String CREATE_NOTIF_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + KEY_NOTIF_DATA + " TEXT" + ")";
		db.execSQL(CREATE_NOTIF_TABLE);

		// Meant to hold a single row, because insertLocalizationData deletes everything before it
		// inserts.
		String CREATE_LOCALE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCALIZATION + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + KEY_LANGUAGE_DATA + " TEXT" + ")";
		db.execSQL(CREATE_LOCALE_TABLE);

		// Unlike the calendar table, this one has no unique constraint, so insertDeviceContact can
		// add several rows for the same person and conference.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_DEVICE_CONTACTS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," + KEY_CONTACTID + " TEXT," + KEY_PERSONID + " TEXT," + KEY_CONFERENCEID + " TEXT" + ")";
		db.execSQL(CREATE_CONTACTS_TABLE);

		// One row per beacon and person: inserting a pair again replaces the old row and resets
		// its track id, dwell time and left flag.
		String CREATE_BEACONLOG_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_BEACONLOG + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," +KEY_BEACONID + " TEXT,"+  KEY_DWELLTIME + " TEXT," +  KEY_PERSONID + " TEXT," +KEY_TRACKID + " TEXT,"+ KEY_IS_ALREADY_LEFT+ " TEXT, UNIQUE (" + KEY_BEACONID + "," + KEY_PERSONID  + ") ON CONFLICT REPLACE" + ")";
		db.execSQL(CREATE_BEACONLOG_TABLE);

	}

    /**
     * Runs when the resource version is higher than the file's version. Every table is dropped and
     * then rebuilt by onCreate, so chat history, the stored login and all other rows are lost each
     * time the version goes up. A table added to onCreate also needs a DROP line here, or IF NOT
     * EXISTS keeps its old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REG_PEOPLES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_LOGIN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEVICE_CALENDAR);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCALIZATION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEVICE_CONTACTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BEACONLOG);

        // Create tables again
        onCreate(db);
    }

	/**
	 * Adding Peoples
	 * */
    public void addPeoples(ArrayList<ChatPeopleBO> peopleList) {

        // getWritableDatabase returns the helper's cached connection while it is open. Closing
        // that connection at the end makes the next method open a fresh one.
        SQLiteDatabase db = this.getWritableDatabase();

        // Each person is a separate insert outside any transaction, so a failure part way through
        // keeps the people already stored. A null id or name throws NullPointerException at trim.
        for (ChatPeopleBO people : peopleList){

            ContentValues values = new ContentValues();
            values.put(KEY_PERSONID, people.getPersonId().trim()); // Contact Id
            values.put(KEY_PERSONNAME, people.getPersonName().trim()); // Contact Name
            values.put(KEY_IMG_URL,people.getImgUrl()); // Contact image URL
            values.put(KEY_PERSONSTATUS,people.getStatus()); // Contact status
            // insert returns -1 on failure instead of throwing, and the result is not checked, so
            // a failed row is skipped without notice.
            db.insert(TABLE_REG_PEOPLES, null, values);
        }
        if(db != null && db.isOpen()) db.close(); // Closing database connection
    }

    /**
     * Getting All People
     * */
    public ArrayList<ChatPeopleBO> getALLPersons() {

		ArrayList<ChatPeopleBO> peopleList = new ArrayList<ChatPeopleBO>();
		SQLiteDatabase db = this.getWritableDatabase();
		// There is no ORDER BY, so people come back in whatever order SQLite scans the table.
		String selectQuery = "SELECT  * FROM " + TABLE_REG_PEOPLES;
		Cursor cursor = db.rawQuery(selectQuery, null);
		// On an empty table moveToFirst is false and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				ChatPeopleBO people = new ChatPeopleBO();
				people.setPersonId(cursor.getString(cursor.getColumnIndex(KEY_PERSONID)));
				people.setPersonName(cursor.getString(cursor.getColumnIndex(KEY_PERSONNAME)));
				people.setImgUrl(cursor.getString(cursor.getColumnIndex(KEY_IMG_URL)));
				people.setStatus(cursor.getString(cursor.getColumnIndex(KEY_PERSONSTATUS)));
				peopleList.add(people);
			} while (cursor.moveToNext());
		}

		if(cursor != null) cursor.close();
		if(db != null && db.isOpen()) db.close();

		return peopleList;
	}

    /**
     * Deleting All People
     * */
    public void deleteAllPeoples() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REG_PEOPLES, null, null);
        if(db != null && db.isOpen()) db.close();
    }

    /**
     * Adding To Chat List
     * */
    public void addToChatList(ChatBO chatbo) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROMPERSONID,chatbo.getFromId().trim()); // From Person Id
        values.put(KEY_FROMPERSONNAME,chatbo.getFromName().trim()); // From Person Name
        values.put(KEY_TOPERSONID,chatbo.getToId().trim()); // To Person Id
        values.put(KEY_TOPERSONNAME,chatbo.getToName().trim()); // To Person Name
        values.put(KEY_MESSAGE,chatbo.getMessage()); // Chat Message
        // Only the message text is stored untrimmed. Ids, names and the time string are trimmed,
        // and a null in any of them throws at trim before anything is written.
        values.put(KEY_MESSAGETIME,chatbo.getLongDate().trim()); // Chat Message Time

        db.insert(TABLE_CHAT_LIST, null, values);
        if(db != null && db.isOpen()) db.close(); // Closing database connection
    }

    /**
     * Getting Conversation With Particular Person
     * */
    public ArrayList<ChatBO> retrieveChat(String myId,String toId) {

        ArrayList<ChatBO> chatList = new ArrayList<ChatBO>();
        SQLiteDatabase db = this.getWritableDatabase();

        // Both clauses must hold: the row must have myId on either side and toId on either side.
        // For myId A and toId B, rows A→B and B→A match, while A→C fails the second clause. When
        // both ids are equal, any row with that id on either side matches.
        String selectQuery = "SELECT  * FROM " + TABLE_CHAT_LIST+ " WHERE ("+KEY_FROMPERSONID +" = ? OR "+KEY_TOPERSONID+" = ? ) AND ( "+KEY_FROMPERSONID +" = ? OR "+KEY_TOPERSONID+" = ? )";

        // String.valueOf turns a null id into the text "null", which is then matched literally
        // instead of failing.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ String.valueOf(myId), String.valueOf(myId), String.valueOf(toId), String.valueOf(toId) });
        if (cursor.moveToFirst()) {
            do {
                ChatBO chat = new ChatBO();
                chat.setFromId(cursor.getString(cursor.getColumnIndex(KEY_FROMPERSONID)));
                chat.setFromName(cursor.getString(cursor.getColumnIndex(KEY_FROMPERSONNAME)));
                chat.setToId(cursor.getString(cursor.getColumnIndex(KEY_TOPERSONID)));
                chat.setToName(cursor.getString(cursor.getColumnIndex(KEY_TOPERSONNAME)));
                chat.setMessage(cursor.getString(cursor.getColumnIndex(KEY_MESSAGE)));
                // The stored millisecond text is parsed twice, once for the clock time and once
                // for the date, both in the device's default time zone and locale.
                chat.setTime(getCurrentTime(Long.valueOf(cursor.getString(cursor.getColumnIndex(KEY_MESSAGETIME)))));
                chat.setDate(getCurrentDate(Long.valueOf(cursor.getString(cursor.getColumnIndex(KEY_MESSAGETIME)))));

                chatList.add(chat);
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(db != null && db.isOpen()) db.close();

        return chatList;
    }

    /**
     * Deleting Particular Conversation
     * */
    public void deleteChat(String myId,String toId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses the same two-clause match as retrieveChat, so for the same ids it removes exactly
        // the rows that method would return.
        String deleteQuery = "DELETE FROM " + TABLE_CHAT_LIST+ " WHERE ("+KEY_FROMPERSONID +" = ? OR " + KEY_TOPERSONID+ " = ?"
                + " ) AND ( " + KEY_FROMPERSONID + " = ? OR " + KEY_TOPERSONID + " = ? )";
        db.execSQL(deleteQuery, new Object[]{ String.valueOf(myId), String.valueOf(myId), String.valueOf(toId), String.valueOf(toId) });
        if(db != null && db.isOpen()) db.close();
    }

    /**
     * Getting Current Time Format
     * */
    public String getCurrentTime(long milliSec) {

        String strDate = "";

        try {
            Date currDate = new Date(milliSec);
            // hh and aa give 12-hour time with an AM/PM marker; for example, 0 ms in a UTC zone
            // formats as "12:00 AM". Building a new formatter on each call avoids sharing a
            // SimpleDateFormat, which is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            strDate = sdf.format(currDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is an empty string only if formatting throws.
        return strDate;
    }

    /**
     * Getting Current Date Format
     * */
    public String getCurrentDate(long milliSec) {

        String strDate = "";

        try {
            Date currDate = new Date(milliSec);
            // There is no space after the comma: 0 ms in a UTC zone gives "Jan 01,1970" under an
            // English locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy", Locale.getDefault());
            strDate = sdf.format(currDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Getting Peoples Whose Name Contains Search Text
     * */
    public ArrayList<ChatPeopleBO> getPersonsByname(String searchText) {

        ArrayList<ChatPeopleBO> peopleList = new ArrayList<ChatPeopleBO>();
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_REG_PEOPLES+ " where "+KEY_PERSONNAME +" Like ?";

        // Wrapping the text in % makes it a contains match. SQLite LIKE ignores ASCII case by
        // default, and any % or _ the user types also acts as a wildcard. An empty search text
        // matches every row with a non-null name.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ "%" + searchText + "%" });
        if (cursor.moveToFirst()) {
            do {

                ChatPeopleBO people = new ChatPeopleBO();
                people.setPersonId(cursor.getString(cursor.getColumnIndex(KEY_PERSONID)));
                people.setPersonName(cursor.getString(cursor.getColumnIndex(KEY_PERSONNAME)));
                people.setImgUrl(cursor.getString(cursor.getColumnIndex(KEY_IMG_URL)));
				people.setStatus(cursor.getString(cursor.getColumnIndex(KEY_PERSONSTATUS)));
                peopleList.add(people);

            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(db != null && db.isOpen()) db.close();

        return peopleList;
    }

	/*
	* User_login table
	* */

	public void addToLoginTable(LoginUserValues user_data){
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// These two columns form the unique key, so they must be set for the replace rule to work.
		// The Gson JSON below carries the full object, both ids included.
		values.put(KEY_PERSONID, user_data.getUserId());
		values.put(KEY_CONFERENCEID, user_data.getFkConferenceId());
		values.put(KEY_JSON, new Gson().toJson(user_data)); // user data json

		db.insert(TABLE_USER_LOGIN, null, values);
		if(db != null && db.isOpen()) db.close(); // Closing database connection
	}

	public LoginUserValues getLoginUserValues(){

		// When Utils.checkNUll is true for the current conference id, no query runs and null is
		// returned.
		if(!Utils.checkNUll(Utils.confId_customApp)) {

			SQLiteDatabase db = this.getReadableDatabase();
			LoginUserValues user_data = null;

			try {
				// Only the first row stored for the current conference is read, whatever its
				// person id.
				String selectQuery = "SELECT * FROM " + TABLE_USER_LOGIN + " WHERE " + KEY_CONFERENCEID + " = " + Utils.confId_customApp;

				Cursor cursor = db.rawQuery(selectQuery, null);
				// With no row, user_data stays null, so callers get null both when nobody is
				// logged in and when the stored row cannot be read.
				if (cursor.moveToFirst()) {
					user_data = new LoginUserValues();

					String jsonString = cursor.getString(cursor.getColumnIndex(KEY_JSON));
					JSONObject jsonObj = new JSONObject(jsonString);

					// The text is parsed into a JSONObject first, so text that is not a JSON
					// object throws. That is caught below and user_data is set back to null.
					user_data = new Gson().fromJson(String.valueOf(jsonObj), LoginUserValues.class);
				}

				if (cursor != null) cursor.close();
				if (db != null && db.isOpen()) db.close();
			}catch (Exception e){
				user_data = null;
				e.printStackTrace();
			}

			return user_data;
		}else {
			return null;
		}

	}

	/**
	 * Deleting Login User Data
	 * */
	public void deleteLoginUserData() {
		// Clears the stored login for the conference in Utils.confId_customApp, the same id that
		// getLoginUserValues reads.
		deleteLoginUserData(Utils.confId_customApp);
	}

	public void deleteLoginUserData(String cId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes the login row of every user for that conference, because the person id is not
		// part of the condition.
		db.delete(TABLE_USER_LOGIN, KEY_CONFERENCEID + " = ? " ,  new String[]{ cId });
		if(db != null && db.isOpen()) db.close();
	}


	/*
* Device Calendar Delete
* */
	public void deleteAllDeviceCalendarData() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Empties the whole calendar mapping table across all conferences.
		db.delete(TABLE_DEVICE_CALENDAR, null, null);
		if(db != null && db.isOpen()) db.close();
	}

	public long insertDeviceCalendar(String calendarId , String entity_id , String conference_id , String event_type , String calendar_type){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CALENDARID,calendarId);
		values.put(KEY_ENTITY_ID,entity_id);
		values.put(KEY_CONFERENCEID,conference_id);
		values.put(KEY_EVENTTYPE,event_type);
		values.put(KEY_CALENDARTYPE,calendar_type);

		// Returns the new row id, or -1 if the insert fails. A row with the same event id,
		// conference and event type is replaced, not kept alongside.
		long rowId = db.insert(TABLE_DEVICE_CALENDAR, null, values);
		if(db != null && db.isOpen()) db.close();
		return rowId;
	}

	public String getCalendarIdByEventId(String entity_id , String eventType , String conferenceId , String calendarType){

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor;

		// A blank calendarType drops that column from the filter. Because event id, type and
		// conference are unique together, the three-key query finds at most one row, and adding
		// the calendar type can only turn that into no match. A null calendarType throws at trim.
		if(calendarType.trim().length()>0){
			cursor = db.rawQuery("select * from " + TABLE_DEVICE_CALENDAR + " where " +
					KEY_ENTITY_ID + " = ? AND  " +
					KEY_EVENTTYPE + " = ? AND  " +
					KEY_CONFERENCEID + " = ? AND  " +
					KEY_CALENDARTYPE + " = ?"  ,
					new String[] { entity_id , eventType , conferenceId, calendarType });

		}else {
			cursor = db.rawQuery("select * from " + TABLE_DEVICE_CALENDAR + " where " +
							KEY_ENTITY_ID + " = ? AND  " +
							KEY_EVENTTYPE + " = ? AND  " +
							KEY_CONFERENCEID + " = ?"  ,
					new String[] { entity_id , eventType , conferenceId });

		}

		// An empty string, not null, signals that no mapping exists.
		String calendarId = "";
		if (cursor.moveToFirst()) {
			calendarId = cursor.getString(cursor.getColumnIndex(KEY_CALENDARID));
		}

		cursor.close();
		if(db != null && db.isOpen()) db.close();
		return calendarId;
	}

	/**
	 * The parameters come in the order id, entity, type, conference, but the WHERE binds entity,
	 * conference, type; keep the array in step if the clause changes. Returns the number of rows
	 * changed, 0 when nothing matches.
	 */
	public int updateDeviceCalendarByEventId(String cId,String entity_id , String event_type , String conference_id){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CALENDARID, cId);
		int countRow = db.update(TABLE_DEVICE_CALENDAR, values, KEY_ENTITY_ID + " = ? AND "+ KEY_CONFERENCEID+ " = ? " +" AND "+ KEY_EVENTTYPE+ " = ?" , new String[]{ entity_id ,  conference_id , event_type });
		if(db != null && db.isOpen()) db.close();
		return countRow;
	}

	public int deleteDeviceCalendarByEventId(String entity_id , String event_type , String conference_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns how many rows were removed; with the unique key this is 0 or 1.
		return db.delete(TABLE_DEVICE_CALENDAR, KEY_ENTITY_ID + " = ? AND "+ KEY_CONFERENCEID+ " = ? " +" AND "+ KEY_EVENTTYPE+ " = ?" ,  new String[]{ entity_id ,  conference_id , event_type });
	}

	public ArrayList<DeviceCalendar_BO> getAllDeviceCalenderIds(){
		ArrayList<DeviceCalendar_BO> deviceCalendarList = new ArrayList<DeviceCalendar_BO>();
		SQLiteDatabase db = this.getWritableDatabase();

		// Returns every mapping, across all conferences and calendar types.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_DEVICE_CALENDAR, null);
		if (cursor.moveToFirst()) {
			do {
				DeviceCalendar_BO calendarObj = new DeviceCalendar_BO();
				calendarObj.setCalendarId(cursor.getString(cursor.getColumnIndex(KEY_CALENDARID)));
				calendarObj.setCalendarType(cursor.getString(cursor.getColumnIndex(KEY_CALENDARTYPE)));
				calendarObj.setEventId(cursor.getString(cursor.getColumnIndex(KEY_ENTITY_ID)));
				calendarObj.setEventType(cursor.getString(cursor.getColumnIndex(KEY_EVENTTYPE)));
				calendarObj.setConferencId(cursor.getString(cursor.getColumnIndex(KEY_CONFERENCEID)));
				deviceCalendarList.add(calendarObj);
			} while (cursor.moveToNext());
		}

		cursor.close();
		if(db != null && db.isOpen()) db.close();

		return deviceCalendarList;
	}

	public void updateLoginUserImageInDB(String imgUrl ,String userId,String conId){
		SQLiteDatabase db = this.getWritableDatabase();
		// The login table keeps the user only as JSON, so the image URL is set inside that JSON.
		Cursor cursor = db.query(TABLE_USER_LOGIN, new String[]{ KEY_JSON }, KEY_PERSONID + " = ? AND "+ KEY_CONFERENCEID+" = ? " , new String[]{ userId,conId }, null, null, null);
		// Writes only when the user's row exists; the unique key means at most one row matches.
		if (cursor.moveToFirst()) {
			// Column 0 is the JSON because the query selects only that column.
			LoginUserValues user_data = new Gson().fromJson(cursor.getString(0), LoginUserValues.class);
			user_data.setUserImageUrl(imgUrl);
			ContentValues values = new ContentValues();
			values.put(KEY_JSON, new Gson().toJson(user_data));
			// Updating in place keeps the row's _Id, unlike addToLoginTable, whose replace gives
			// the row a new id.
			db.update(TABLE_USER_LOGIN, values,KEY_PERSONID + " = ? AND "+ KEY_CONFERENCEID+" = ? " , new String[]{ userId,conId });
		}
		cursor.close();
		if(db != null && db.isOpen()) db.close();
	}

	/*
	* Notifications tabe methods
	* */

	public void insertNotifData(String notif_data){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NOTIF_DATA,notif_data);
		db.insert(TABLE_NOTIFICATION, null, values);
		if(db != null && db.isOpen()) db.close();
	}

	public ArrayList<String> getAllNotifData(){
		ArrayList<String> list = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();

		// _Id only grows, so sorting it in descending order lists the most recently inserted
		// notification first.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NOTIFICATION+" ORDER BY "+KEY_ID+" DESC", null);
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(cursor.getColumnIndex(KEY_NOTIF_DATA)));
			} while (cursor.moveToNext());
		}

		cursor.close();
		if(db != null && db.isOpen()) db.close();

		return list;
	}

	public void deleteNotifData() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes all notifications at once; this class has no delete for a single item.
		db.delete(TABLE_NOTIFICATION, null, null);
		if (db != null && db.isOpen()) db.close();
	}

	/*
	* localization table methods
	* */

	public void insertLocalizationData(String language_data){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_LANGUAGE_DATA,language_data);
		// Deleting before inserting keeps at most one row, which getLocalizationData reads with
		// moveToFirst. The two steps are not in a transaction, so a failed insert leaves the table
		// empty.
		db.delete(TABLE_LOCALIZATION,null,null);
		db.insert(TABLE_LOCALIZATION, null, values);

		if(db != null && db.isOpen()) db.close();
	}

	public JSONObject getLocalizationData() throws Exception{
		String languageData = "";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_LOCALIZATION, null);
		if (cursor.moveToFirst()) {
			languageData = cursor.getString(cursor.getColumnIndex(KEY_LANGUAGE_DATA));
		}
		cursor.close();

		if(db != null && db.isOpen()) db.close();

		// A missing row or blank text gives null. Text that is not a JSON object throws
		// JSONException to the caller, as the throws clause allows.
		if(languageData!=null && languageData.trim().length()>0) return new JSONObject(languageData);

		return null;
	}

	/**
	 * Contact table methods
	 *
	 */
	public long insertDeviceContact(String contactId , String personId , String conferenceId){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CONTACTID,contactId);
        values.put(KEY_PERSONID,personId);
        values.put(KEY_CONFERENCEID,conferenceId);

		// Returns the new row id, or -1 on failure. Rows are never replaced, so repeating a call
		// stores a duplicate.
		long rowId = db.insert(TABLE_DEVICE_CONTACTS, null, values);
		if(db != null && db.isOpen()) db.close();
		return rowId;
	}

	public String getDeviceContactIdByPersonId(String personId , String conferenceId) {
		String contactId="";
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT " + KEY_CONTACTID + " FROM " + TABLE_DEVICE_CONTACTS + " WHERE " + KEY_PERSONID + " = ? AND " + KEY_CONFERENCEID + " = ? ";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{personId , conferenceId});

		// When duplicates exist, only the first row returned is used; no match gives an empty
		// string.
		if (cursor.moveToFirst()) {
			contactId = cursor.getString(cursor.getColumnIndex(KEY_CONTACTID));
		}
		cursor.close();

            if (db != null && db.isOpen()) db.close();

        return contactId;
    }

    public void updateContactIdByPersonId(String personId, String conId, String contactId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CONTACTID, contactId);
        // Changes the contact id on every row for this person and conference, so duplicates all
        // get the same value.
        db.update(TABLE_DEVICE_CONTACTS, values, KEY_PERSONID + " = ? AND "+ KEY_CONFERENCEID+" = ? " , new String[]{ personId , conId });
        if(db != null && db.isOpen()) db.close();
    }

	public void deleteContact(String contactId , String personId , String conferenceId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// All three values must match; a row whose stored contact id differs from the one passed
		// is kept.
		db.delete(TABLE_DEVICE_CONTACTS, KEY_CONTACTID + " = ? AND "+ KEY_PERSONID+ " = ? " +" AND "+ KEY_CONFERENCEID + " = ?", new String[]{ contactId ,  personId , conferenceId });
		if(db != null && db.isOpen()) db.close();

	}


	/*
	*
	* Beacon Database
	* */
	public long insertBeaconLog(String beaconId , String personId , String trackId){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_BEACONID,beaconId);
		values.put(KEY_PERSONID,personId);
		values.put(KEY_TRACKID,trackId);
		// A new or replaced row always starts as not left with zero dwell time, both stored as
		// text.
		values.put(KEY_IS_ALREADY_LEFT,"false");
		values.put(KEY_DWELLTIME,"0");




		// Because beacon and person are unique together, this replaces any earlier row for the
		// same pair and returns the new row id, or -1 on failure.
		long rowId = db.insert(TABLE_BEACONLOG, null, values);
		if(db != null && db.isOpen()) db.close();
		return rowId;
	}

	public String getTrackIdByBeaconId(String beaconId , String personId ) {
		String TrackId="";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor;

		cursor = db.rawQuery("SELECT "+ KEY_TRACKID+" FROM " + TABLE_BEACONLOG + " where " +
				KEY_BEACONID + " = ? AND  " +
                KEY_PERSONID + " = ? ",

				new String[] { beaconId , personId });

		// moveToLast picks the last row returned; with the unique key there is normally only one.
		// No match returns an empty string.
		if (cursor.moveToLast()) {
			TrackId = cursor.getString(cursor.getColumnIndex(KEY_TRACKID));
		}
		cursor.close();
		if(db != null && db.isOpen()) db.close();

		return TrackId;
	}
	public void deleteBeaconLog( String beaconId,  String personId,  String trackId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The track id must match as well, so a row replaced by a later insertBeaconLog with a
		// different track id is left alone.
		db.delete(TABLE_BEACONLOG, KEY_BEACONID + " = ? AND "+ KEY_PERSONID+ " = ? " +" AND "+ KEY_TRACKID+" = ? ", new String[]{ beaconId ,  personId , trackId });
		if(db != null && db.isOpen()) db.close();
	}

	public ArrayList<Beacon_BO> getLeftNotUpdatedBeaconsData() {
		ArrayList<Beacon_BO> post_Beacons_list = new ArrayList<Beacon_BO>();
		SQLiteDatabase db = this.getWritableDatabase();
		// Matches the literal text 'true'. Rows from insertBeaconLog start as 'false' and are not
		// returned until that column changes.
		String selectQuery = "SELECT  * FROM " + TABLE_BEACONLOG + " where "+ KEY_IS_ALREADY_LEFT+" = 'true' " ;
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Beacon_BO beacon_bo = new Beacon_BO();
				beacon_bo.setBeaconId(cursor.getString(cursor.getColumnIndex(KEY_BEACONID)));
				beacon_bo.setTrackId(cursor.getString(cursor.getColumnIndex(KEY_TRACKID)));
				beacon_bo.setPersonId(cursor.getString(cursor.getColumnIndex(KEY_PERSONID)));
				beacon_bo.setDwellTime(cursor.getString(cursor.getColumnIndex(KEY_DWELLTIME)));
				// Rows with a null or blank track id are skipped, so every returned beacon has a
				// non-blank track id.
				if(beacon_bo.getTrackId()!=null && beacon_bo.getTrackId().trim().length()>0){
                    post_Beacons_list.add(beacon_bo);
                }

			} while (cursor.moveToNext());
		}
		cursor.close();
		if(db != null && db.isOpen()) db.close();

		return post_Beacons_list;
	}

}
