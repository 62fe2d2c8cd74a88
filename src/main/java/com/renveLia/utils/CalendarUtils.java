package com.renveLia.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.renveLia.Utils;
import com.renveLia.bo.Calendars_bo;
import com.renveLia.bo.Reminder_BO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

public class CalendarUtils {
    /**
     * Static cache shared by every caller. getDeviceDefaultCalID fills it only while it is null or
     * empty, so later calls reuse the first query's result. Being public, other code can clear it
     * to force a new query.
     */
    public static ArrayList<Calendars_bo> mCalendars;
    /**
     * Calendars URI used by getDeviceDefaultCalID when the pre-API-14 branch is taken.
     */
    public static final Uri CALENDAR_URI = Uri.parse("content://com.android.calendar/calendars");
    public static final String[] FIELDS = {"name",
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.VISIBLE};



    /**
     * Turns a calendar-table cursor into Calendars_bo items using the API 14 column names. It
     * skips any calendar whose display name contains "birthday", "holiday" or "contacts" in any
     * letter case, so a calendar named "Holidays" is dropped. The cursor is closed before
     * returning, so the caller must not use it again.
     */
    @TargetApi(14)
    public static ArrayList<Calendars_bo> parseCalendarvaluesAboveIcecreamSandwich(Cursor cursor) {
        ArrayList<Calendars_bo> calendars = new ArrayList<>();
        if (cursor.moveToFirst()){
            do{

                Calendars_bo calendar = new Calendars_bo();
                calendar.setDpName(cursor.getString(cursor.getColumnIndex("calendar_displayName")));
                if (!calendar.getDpName().toLowerCase().contains("birthday")
                        && !calendar.getDpName().toLowerCase().contains("holiday")&& !calendar.getDpName().toLowerCase().contains("contacts")){
                    // Id, account name and account type are read only for calendars that pass the
                    // name filter. getGoogleCalId later matches on the account name stored here.
                    calendar.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    calendar.setName(cursor.getString(cursor.getColumnIndex("account_name")));
                    calendar.setType(cursor.getString(cursor.getColumnIndex("account_type")));

                    calendars.add(calendar);
                }
            }while (cursor.moveToNext());
        }
        cursor.close();

        return calendars;

    }

    /**
     * Same filter as the API 14 parser, but it reads the older column names displayName,
     * _sync_account and _sync_account_type. Here the cursor is closed only inside the branch that
     * found a first row.
     */
    public static ArrayList<Calendars_bo> parseCalendarvaluesBelowIcecreamSandwich(Cursor cursor) {
        ArrayList<Calendars_bo> calendars = new ArrayList<>();
        if (cursor.moveToFirst()){
            do{

                Calendars_bo calendar = new Calendars_bo();
                calendar.setDpName(cursor.getString(cursor.getColumnIndex("displayName")));
                if (!calendar.getDpName().toLowerCase().contains("birthday")
                        && !calendar.getDpName().toLowerCase().contains("holiday")  && !calendar.getDpName().toLowerCase().contains("contacts")){
                    calendar.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    calendar.setName(cursor.getString(cursor.getColumnIndex("_sync_account")));
                    calendar.setType(cursor.getString(cursor.getColumnIndex("_sync_account_type")));

                    calendars.add(calendar);
                }
            }while (cursor.moveToNext());
            cursor.close();
        }

        return calendars;

    }



    /**
     * Returns the id of the calendar that new events go into. It starts from "1" and replaces it
     * with the getGoogleCalId choice whenever the cached list has at least one calendar. If every
     * calendar was filtered out, or the query found none, the caller gets "1".
     */
    public static String getDeviceDefaultCalID(ContentResolver contentResolver) {
        String deviceCalendarId="1";
        Cursor cursor=null;

        // The provider is queried only when the cache is empty, so calendars added after the first
        // call are not seen until mCalendars is reset.
        if (mCalendars == null || mCalendars.size() == 0) {
            cursor = contentResolver.query(
                    Utils.hasIceCreamSandwich() ? CalendarContract.Calendars.CONTENT_URI : CALENDAR_URI,
                    null, null, null, null);

            if (Utils.hasIceCreamSandwich()) {
                mCalendars = parseCalendarvaluesAboveIcecreamSandwich(cursor);
            } else {
                mCalendars = parseCalendarvaluesBelowIcecreamSandwich(cursor);
            }
        }
        if (mCalendars != null && mCalendars.size() > 0) {
            deviceCalendarId = getGoogleCalId();
        }
        return deviceCalendarId;
    }

    private static String getGoogleCalId() {
        String googleId;

        for (Calendars_bo mCalendar :mCalendars) {
            if (mCalendar.getName().toLowerCase().contains("@gmail.com")) {
                googleId = mCalendar.getId();
                return googleId;
            }
        }

        googleId = mCalendars.get(0).getId();
        return googleId;
    }

    /**
     * Inserts a new event into the calendar chosen by getDeviceDefaultCalID and returns the id the
     * provider assigned. It always passes "0" as the event id, so it always inserts and never
     * updates.
     */
    public static long pushAppointmentsToCalender(ContentResolver contentResolver, String Title,String Description
            , String Location, long sDate, long eDate) {
        long cal = 0;
        String deviceDefaultCalendarID =getDeviceDefaultCalID(contentResolver);
        if ((Utils.hasIceCreamSandwich())) {
            cal=pushAppointmentsToCalenderAbove14(contentResolver,deviceDefaultCalendarID,Title,Description,Location,sDate,eDate,"0");
        }else{
            cal=pushAppointmentsToCalenderBelow14(contentResolver,deviceDefaultCalendarID,Title,Description,Location,sDate,eDate,"0");
        }

        return cal ;
    }




    /**
     * Builds the event row from the given title, text, location and start/end times in
     * milliseconds. An Eventid of "0" inserts a new row; any other value updates the row with that
     * _id. It returns the affected id either way.
     */
    @TargetApi(14)
    static long pushAppointmentsToCalenderAbove14(ContentResolver contentResolver, String calendarid, String Title, String Description, String Location, long sDate, long eDate,String Eventid) {

        ContentValues calEvent = new ContentValues();


        calEvent.put(Events.CALENDAR_ID, calendarid);




        calEvent.put(Events.TITLE, Title);
        calEvent.put(Events.DESCRIPTION, Description);
        calEvent.put(Events.EVENT_LOCATION, Location);
        calEvent.put(Events.DTSTART, sDate);
        calEvent.put(Events.DTEND, eDate);


        // The device's current default time zone id is stored as the event time zone.
        calEvent.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());


        // Status 1 is CalendarContract's confirmed status, and HAS_ALARM 0 marks the event as
        // having no reminders yet.
        calEvent.put(Events.STATUS, 1);
        calEvent.put(Events.HAS_ALARM, 0);

        long Id=0;
        Uri uri;
        if(!Eventid.equals("0")) {
            // The returned id comes from parsing Eventid, not from the update's row count, so it
            // is returned even if no row matched.
            Id=Long.parseLong(Eventid);
            contentResolver.update(Events.CONTENT_URI,calEvent,Events._ID + " =? ", new String[] { Eventid });
        }else {

            uri = contentResolver.insert(Events.CONTENT_URI, calEvent);
            // insert returns a URI ending in the new row id, so ".../events/42" yields 42.
            Id=Long.parseLong(uri.getLastPathSegment());
        }

        return Id;
    }




    /**
     * Pre-API-14 twin of the method above. It writes the same values under literal column names to
     * the events URI, with the same "0"-means-insert rule.
     */
    static long pushAppointmentsToCalenderBelow14(ContentResolver contentResolver, String calendarid, String Title, String Description, String Location, long sDate, long eDate,String Eventid) {

        Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
        ContentValues calEvent = new ContentValues();


        calEvent.put("calendar_id", calendarid);




        calEvent.put("title", Title);
        calEvent.put("description", Description);
        calEvent.put("eventLocation", Location);
        calEvent.put("dtstart", sDate);
        calEvent.put("dtend", eDate );


        calEvent.put("eventTimezone", TimeZone.getDefault().getID());


        calEvent.put("eventStatus", 1);
        calEvent.put("hasAlarm", 0);
        long Id=0;
        Uri uri;
        if(!Eventid.equals("0")) {
            Id=Long.parseLong(Eventid);
            contentResolver.update(EVENTS_URI,calEvent,"_id =? ", new String[] { Eventid });
        }else {

            uri = contentResolver.insert(EVENTS_URI, calEvent);
            Id=Long.parseLong(uri.getLastPathSegment());
        }

        return Id;
    }



    //Get last event id after save event on calendar so further token will use next id

    public static long getNewEventId(ContentResolver cr) {
        // The result is one more than the largest existing event _id. If the highest id is 42,
        // this returns 43.
        long newId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newId = getNewEventIdAboveAPI14(cr);
        } else {
            newId = getNewEventIdBelowAPI14(cr);
        }



        return newId+1;
    }

    /**
     * Asks the provider for MAX(_id) through a computed projection column aliased max_id, so the
     * cursor holds a single row. A SecurityException is caught and leaves the value at 0, which
     * makes getNewEventId return 1.
     */
    @TargetApi(14)
    private static long getNewEventIdAboveAPI14(ContentResolver cr) {
        long newId=0;
        String projection[] = {"MAX(" + Events._ID + ") as max_id"};
        try {
            Cursor cursor = cr.query(Events.CONTENT_URI, projection, null, null, Events._ID);
            cursor.moveToFirst();
            //This  will return the latest id, add 1 to insert as next
            newId = cursor.getLong(cursor.getColumnIndex("max_id"));
            cursor.close();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return newId;
    }

    /**
     * Same MAX(_id) query against the literal events URI. A SecurityException is not caught here.
     */
    private static long getNewEventIdBelowAPI14(ContentResolver cr) {
        Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
        String projection[] = {"MAX(" + "_id" + ") as max_id"};
        Cursor cursor = cr.query(EVENTS_URI, projection, null, null, "_id");
        cursor.moveToFirst();
        //This  will return the latest id, add 1 to insert as next
        long newId = cursor.getLong(cursor.getColumnIndex("max_id"));
        cursor.close();

        return newId;
    }


    /**
     * Deletes one event by id and returns the provider's count of deleted rows, which is 0 when no
     * event has that id.
     */
    public static int deleteEventFromCalendar(ContentResolver cr, long eventId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return deleteEventFromCalendarAboveAPI14(cr, eventId);
        } else {
            return deleteEventFromCalendarBelowAPI14(cr, eventId);
        }

    }

    @TargetApi(14)
    private static int deleteEventFromCalendarAboveAPI14(ContentResolver cr,
                                                         long eventId) {
        int iNumRowsDeleted = 0;

        Uri eventsUri = Events.CONTENT_URI;
        // Appending the id makes a single-row URI such as ".../events/42", so no selection is
        // needed.
        Uri eventUri = ContentUris
                .withAppendedId(eventsUri, eventId);
        iNumRowsDeleted = cr.delete(eventUri, null, null);
        return iNumRowsDeleted;

    }

    private static int deleteEventFromCalendarBelowAPI14(ContentResolver cr,
                                                         long eventId) {
        int iNumRowsDeleted = 0;

        Uri eventsUri = Uri.parse("content://com.android.calendar/events");
        Uri eventUri = ContentUris
                .withAppendedId(eventsUri, eventId);
        iNumRowsDeleted = cr.delete(eventUri, null, null);
        return iNumRowsDeleted;

    }


    /**
     * Returns every event _id visible to this app as strings in ascending id order. The list is
     * empty when no events are visible.
     */
    public static ArrayList<String> getAllEventIdsFromCalendar(ContentResolver cr) {
        ArrayList<String> eventIds = new ArrayList<String>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            eventIds =  getAllEventIdsFromCalendarAboveAPI14(cr);
        } else {
            eventIds = getAllEventIdsFromCalendarBelowAPI14(cr);
        }

        return eventIds;
    }


    /**
     * Reports whether an event with the given numeric id exists. eventIDStr must parse as a long,
     * or Long.parseLong throws NumberFormatException. The Context argument is passed through to
     * both variants.
     */
    @SuppressLint("NewApi")
    public static boolean isEventPresentInCalendar(ContentResolver contentResolver, String eventIDStr, Context mContext) {
        boolean isPresent = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            isPresent =  isEventPresentInCalendarAboveAPI14(contentResolver, eventIDStr, mContext);
        } else {
            isPresent = isEventPresentInCalendarBelowAPI14(contentResolver, eventIDStr, mContext);
        }

        return isPresent;
    }

    @TargetApi(14)
    private static boolean isEventPresentInCalendarAboveAPI14(ContentResolver contentResolver, String eventIDStr, Context mContext) {

        long eventID = Long.parseLong(eventIDStr);

        String[] EVENT_PROJECTION = new String[]{
                Events._ID,                            // 0
                Events.DTSTART,                        // 1
                Events.DTEND,                          // 2
                Events.RRULE,                          // 3
                Events.TITLE                           // 4
        };

        Cursor cur = null;
        boolean present = false;
        Uri uri = Events.CONTENT_URI;
        String selection = Events._ID + " = ? ";
        // Parsing and formatting again normalizes the id, so "007" is matched as "7".
        String[] selectionArgs = new String[]{Long.toString(eventID)};
        // Submit the query and get a Cursor object back.

        try {
            cur = contentResolver.query(uri, EVENT_PROJECTION, selection, selectionArgs, null);
            // The loop body runs at most once because of the break, so any returned row counts as
            // present.
            while (cur.moveToFirst()) {
                present = true;
                break;
            }
            cur.close();
        } catch (SecurityException e) {
            e.printStackTrace();
        }


        return present;
    }

    private static boolean isEventPresentInCalendarBelowAPI14(ContentResolver contentResolver, String eventIDStr, Context mContext) {

        long eventID = Long.parseLong(eventIDStr);

        String[] EVENT_PROJECTION = new String[]{
                "_id",                            // 0
                "dtstart",                        // 1
                "dtend",                          // 2
                "rrule",                          // 3
                "title"                           // 4
        };

        Cursor cur = null;
        boolean present = false;
        Uri uri = Uri.parse("content://com.android.calendar/events");
        String selection = "_id" + " = ? ";
        String[] selectionArgs = new String[]{Long.toString(eventID)};
        // Submit the query and get a Cursor object back.
        cur = contentResolver.query(uri, EVENT_PROJECTION, selection, selectionArgs, null);
        while (cur.moveToFirst()) {
            present = true;
            break;
        }
        cur.close();

        return present;
    }

    /**
     * Queries all columns of the events table sorted by _id and keeps only the _id of each row.
     */
    @TargetApi(14)
    private static ArrayList<String> getAllEventIdsFromCalendarAboveAPI14(ContentResolver cr) {
        ArrayList<String> eventIds = new ArrayList<String>();

        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;

        String sortOrder = Events._ID;
        Cursor cursor = cr.query(Events.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor.moveToFirst()) {
            // The do/while runs only after moveToFirst succeeded, so an empty table gives an empty
            // list.
            do {
                String eventId = cursor.getString(cursor.getColumnIndex(Events._ID));
                eventIds.add(eventId);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return eventIds;
    }

    private static ArrayList<String> getAllEventIdsFromCalendarBelowAPI14(ContentResolver cr) {
        ArrayList<String> eventIds = new ArrayList<String>();
        Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");

        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;

        String sortOrder = "_id";
        Cursor cursor = cr.query(EVENTS_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor.moveToFirst()) {
            do {
                String eventId = cursor.getString(cursor.getColumnIndex("_id"));
                eventIds.add(eventId);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return eventIds;
    }


    /*
     * REMINDERS
     *
     *
     */

    /*
     *
     * add and delete event reminder
     *
     *
     */

    public static ArrayList<Reminder_BO> getCalendarEventReminders(ContentResolver cr, String eventId) {
        // Returns the reminders stored for one event. Any exception is printed and turns into an
        // empty or partial list rather than reaching the caller.
        ArrayList<Reminder_BO> results = new ArrayList<Reminder_BO>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                results = getCalendarEventRemindersAboveAPI14(cr, eventId);
            } else {
                results = getCalendarEventRemindersBelowAPI14(cr, eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return results;
    }

    private static ArrayList<Reminder_BO> getCalendarEventRemindersBelowAPI14(ContentResolver cr, String eventId) {
        ArrayList<Reminder_BO> results = new ArrayList<Reminder_BO>();
        try {
            Uri REMINDERS_URI = Uri.parse("content://com.android.calendar/reminders");

            // These names are used only to find columns in the cursor. The query itself passes a
            // null projection and so returns every column.
            String ContentProviderStuff[] = {
                    "_id",
                    "event_id",
                    "minutes",
                    "method",
            };

            String whereClauseStuff = "event_id = ?";

            String[] selectionArgs = new String[]{eventId};

            Cursor cursor = cr.query(REMINDERS_URI, null, whereClauseStuff, selectionArgs, null);
            // The null check on the cursor covers a provider that returns no cursor. In that case
            // the list stays empty, and the exception from the close that follows is caught below.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Reminder_BO reminderObj = new Reminder_BO();
                    reminderObj.set_id(cursor.getString(cursor.getColumnIndex(ContentProviderStuff[0])));
                    reminderObj.setEvent_id(cursor.getString(cursor.getColumnIndex(ContentProviderStuff[1])));
                    reminderObj.setMinutes(cursor.getString(cursor.getColumnIndex(ContentProviderStuff[2])));
                    reminderObj.setMethod(cursor.getString(cursor.getColumnIndex(ContentProviderStuff[3])));
                    results.add(reminderObj);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return results;
    }

    /**
     * API 14 twin of the method above. It uses the Reminders constants and has the same catch-all
     * behaviour.
     */
    @TargetApi(14)
    private static ArrayList<Reminder_BO> getCalendarEventRemindersAboveAPI14(ContentResolver cr, String eventId) {

        ArrayList<Reminder_BO> results = new ArrayList<Reminder_BO>();
        try {
            Uri REMINDERS_URI = Reminders.CONTENT_URI;

            String ContentProviderStuff[] = {
                    Reminders._ID,
                    Reminders.EVENT_ID,
                    Reminders.MINUTES,
                    Reminders.METHOD,
            };

            String whereClauseStuff = Reminders.EVENT_ID + " = ?";

            String[] selectionArgs = new String[]{eventId};

            Cursor cursor = cr.query(REMINDERS_URI, null, whereClauseStuff, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Reminder_BO reminderObj = new Reminder_BO();
                    reminderObj.set_id(cursor.getString(cursor.getColumnIndex(ContentProviderStuff[0])));
                    reminderObj.setEvent_id(cursor.getString(cursor.getColumnIndex(ContentProviderStuff[1])));
                    reminderObj.setMinutes(cursor.getString(cursor.getColumnIndex(ContentProviderStuff[2])));
                    reminderObj.setMethod(cursor.getString(cursor.getColumnIndex(ContentProviderStuff[3])));
                    results.add(reminderObj);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return results;

    }


    /**
     * Adds one default-method reminder to the event and always returns true, whichever variant
     * ran.
     */
    public static boolean addReminder(ContentResolver cr, String timetxt, String eventId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            addReminderAbove14(cr, timetxt, eventId);
        } else {
            addReminderBelowAPI14(cr, timetxt, eventId);
        }

        return true;
    }

    /**
     * Turns a label into minutes: "1 hour before" gives "60" and "2 hours before" gives "120" in
     * any case. Otherwise the text before the first space is kept, so "30 minutes before" gives
     * "30". The value is stored as text and is not checked as a number.
     */
    private static boolean addReminderBelowAPI14(ContentResolver cr, String timetxt, String eventId) {

        boolean addReminder = false;
        Uri REMINDERS_URI = Uri.parse("content://com.android.calendar/reminders");
        String minuteStr = timetxt;
        if (minuteStr.equalsIgnoreCase("1 hour before")){
            minuteStr = "60";
        }else if (minuteStr.equalsIgnoreCase("2 hours before")){
            minuteStr = "120";
        }else if (minuteStr.contains(" ")) {
            int pos = minuteStr.indexOf(" ");
            minuteStr = minuteStr.substring(0, pos);
        }

        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        // Method 0 is the provider's default reminder method.
        values.put("method", 0);
        values.put("minutes", minuteStr);
        cr.insert(REMINDERS_URI, values);
        addReminder = true;    // TODO:  Check for this result to see if insert really happened.

        return addReminder;
    }

    /**
     * Unlike the older variant, this one converts the minutes with Integer.parseInt, so a
     * NumberFormatException from a bad label reaches the caller.
     */
    @TargetApi(14)
    private static boolean addReminderAbove14(ContentResolver cr, String timetxt, String eventId) {

        boolean addReminder = false;
        Uri REMINDERS_URI = Reminders.CONTENT_URI;
        String minuteStr = timetxt;
        // The two hour labels become minutes. Otherwise only the leading token is kept, so
        // "15 minutes" gives 15. A leading token that is not a number makes Integer.parseInt throw.
        if (minuteStr.equalsIgnoreCase("1 hour before")){
            minuteStr = "60";
        }else if (minuteStr.equalsIgnoreCase("2 hours before")){
            minuteStr = "120";
        }else if (minuteStr.contains(" ")){
            int pos = minuteStr.indexOf(" ");
            minuteStr = minuteStr.substring(0,pos);
        }

        ContentValues values = new ContentValues();
        values.put(Reminders.EVENT_ID, eventId);
        values.put(Reminders.METHOD, 0);
        // Reminders.MINUTES counts minutes before the event start. "120" means two hours ahead.
        values.put(Reminders.MINUTES, Integer.parseInt(minuteStr));
        cr.insert(REMINDERS_URI, values);
        addReminder = true;    // TODO:  Check for this result to see if insert really happened.


        return addReminder;
    }


    /**
     * Deletes only the reminder whose _id and event_id both match. It returns the deleted-row
     * count, which is 0 if the reminder belongs to another event.
     */
    public static int deleteReminderOfEvent(ContentResolver cr, String eventId, String reminderId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return deleteReminderOfEventAboveAPI14(cr, eventId, reminderId);
        } else {
            return deleteReminderOfEventBelowAPI14(cr, eventId, reminderId);
        }

    }

    @TargetApi(14)
    private static int deleteReminderOfEventAboveAPI14(ContentResolver cr, String eventId, String reminderId) {
        return cr.delete(Reminders.CONTENT_URI, Reminders.EVENT_ID + " = ? and " + Reminders._ID + " = ?", new String[]{eventId, reminderId});
    }

    private static int deleteReminderOfEventBelowAPI14(ContentResolver cr, String eventId, String reminderId) {
        Uri REMINDERS_URI = Uri.parse("content://com.android.calendar/reminders");
        return cr.delete(REMINDERS_URI, "event_id = ? and _id = ?", new String[]{eventId, reminderId});
    }


    /**
     * Deletes every reminder of the event and returns how many rows went.
     */
    public static int deleteAllReminderOfEvent(ContentResolver cr, String eventId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return deleteAllReminderOfEventAboveAPI14(cr, eventId);
        } else {
            return deleteAllReminderOfEventBelowAPI14(cr, eventId);
        }
    }

    @TargetApi(14)
    private static int deleteAllReminderOfEventAboveAPI14(ContentResolver cr, String eventId) {
        return cr.delete(Reminders.CONTENT_URI, Reminders.EVENT_ID + " = ?", new String[]{eventId});
    }

    private static int deleteAllReminderOfEventBelowAPI14(ContentResolver cr, String eventId) {
        Uri REMINDERS_URI = Uri.parse("content://com.android.calendar/reminders");
        return cr.delete(REMINDERS_URI, "event_id = ?", new String[]{eventId});
    }


    /**
     * Sets the hour and minute of the given Date from a string such as "3:30 PM" and returns that
     * same Date object. Seconds and the day are left unchanged. The string needs a colon and an
     * uppercase "M" right after the A or P, or a substring call throws.
     */
    public static Date AFterAddingTheTime(Date DateTime,String time)
    {

        // A leading minus sign is dropped, so "- 3:30 PM" is read as "3:30 PM".
        if (time.trim().startsWith("-"))
            time=time.substring(time.indexOf("-")+1).trim();

        String hour = time.substring(0, time.indexOf(":")).trim();
        int hours=Integer.parseInt(hour);
        // For "3:30 PM", ":" is at 1 and "M" at 6, so minutes is substring(2, 5), which is "30 "
        // before trimming. The meridiem text is substring(5, 7), which is "PM".
        String minutes = time.substring(time.indexOf(":") + 1, time.indexOf("M") - 1);

        String str  =time.substring(time.indexOf("M") - 1, time.indexOf("M")+ 1).toLowerCase();
        // Anything that is not "am" moves hours below 12 forward by 12, so "3:30 PM" becomes
        // 15:30. "12:15 PM" stays at 12, and "12:15 AM" becomes 0:15.
        boolean found = !(str.contains("am")) && hours < 12;
        if(found)
            hours = hours + 12;
        else if (str.contains("am") && hours == 12)
            hours = 0;
        // Date.setHours and setMinutes interpret the values in the default time zone and mutate
        // the caller's Date in place.
        DateTime.setHours(hours);
        DateTime.setMinutes(Integer.parseInt(minutes.trim()));




        return DateTime;


    }




    /**
     * Resolver stored by the constructor.
     */
    ContentResolver contentResolver;

    /**
     * Holds event start times as text. Being a Set, two events with the same start time appear
     * once.
     */
    Set<String> calendars = new HashSet<String>();

    public CalendarUtils(ContentResolver contentResolver)  {
        this.contentResolver = contentResolver;
    }

    /**
     * Queries every event through the given context's resolver and returns the set of their
     * dtstart values in milliseconds, as strings. The returned object is this instance's field, so
     * the next call clears what an earlier caller still holds.
     */
    public Set<String> getEvents(Context context){

        calendars.clear();
        // This local Uri shares its name with the field, which is why the field is reached through
        // this.calendars below.
        Uri calendars = Uri.parse("content://com.android.calendar/events");
        ContentResolver cr = context.getContentResolver();
        String[] projection =new String[]{"calendar_id","title","description","dtstart","dtend","eventLocation"};

        Cursor managedCursor = cr.query(calendars,
                projection, null, null, null);
        managedCursor.moveToFirst();
        String[] CalName = new String[managedCursor.getCount()];
        // The loop runs once per cursor row, with the array used only for its length. Index 3 in
        // the projection is dtstart.
        for (int i = 0; i < CalName.length; i++) {

            // column 3 is dtstart
            this.calendars.add(managedCursor.getString(3));
            managedCursor.moveToNext();

        }
        managedCursor.close();
        return this.calendars;
    }



}
