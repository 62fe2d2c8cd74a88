/*
 * Reads and writes the device calendar through Android's CalendarContract provider. The calendar
 * list is read once into the static mCalendars cache. getDeviceDefaultCalID picks the target
 * calendar from it: the first Gmail account, else the first listed calendar, else "1".
 * pushAppointmentsToCalender inserts a new event or updates one by id and returns that id, which
 * the presence, delete and reminder helpers then take as input. AFterAddingTheTime and
 * calculateDuration work apart from the provider, turning "h:mm AM/PM" text into clock times and a
 * duration label.
 */
package com.alrira.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.alrira.bo.Calendars_bo;
import com.alrira.bo.Reminder_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtils {

    /**
     * Filled by getDeviceDefaultCalID only while it is null or empty. Once it holds calendars it
     * is not re-read, so calendars added later are not seen while it stays filled.
     */
    public static ArrayList<Calendars_bo> mCalendars;
    private static final String TAG = "CalendarUtils";

    /**
     * Builds one Calendars_bo per cursor row with id, display name, account name and account type,
     * and closes the cursor before returning. mCursor must not be null, since moveToFirst is
     * called before the null check.
     */
    public static ArrayList<Calendars_bo> parseCalendarvalues(Context _context,
                                                              Cursor mCursor) {
        ArrayList<Calendars_bo> EventList = new ArrayList<>();
        if (mCursor.moveToFirst()) {
            do {
                Calendars_bo calendar_bo = new Calendars_bo();
                // A continue inside this do-while jumps to the while condition, so skipped rows
                // still advance the cursor.
                calendar_bo.setDpName(mCursor.getString(mCursor
                        .getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)));
                // Skip birthday, holiday and contacts calendars
                if (calendar_bo.getDpName().toLowerCase().contains("birthday")|| calendar_bo.getDpName().toLowerCase().contains("holiday")
                        || calendar_bo.getDpName().toLowerCase().contains("contacts"))
                    continue;
                calendar_bo.setId(mCursor.getString(mCursor.getColumnIndex(CalendarContract.Calendars._ID)));
                calendar_bo.setName(mCursor.getString(mCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)));
                calendar_bo.setType(mCursor.getString(mCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE)));

                EventList.add(calendar_bo);

            } while (mCursor.moveToNext());
        }
        if (mCursor != null) {
            mCursor.close();
        }
        return EventList;
    }

    public static long pushAppointmentsToCalender(Context context, ContentResolver contentResolver, String strTitle,
                                                  String strDescription, String strlocation, long startDate, long endDate) {
        // Passing eventId "0" makes the main overload always insert a new event.
        return pushAppointmentsToCalender(context, contentResolver, strTitle, strDescription, strlocation, startDate, endDate, "0");
    }

    public static long pushAppointmentsToCalender(Context context, ContentResolver contentResolver, String strTitle,
                                                  String strDescription, String strlocation, long startDate, long endDate, String eventId) {
        /***************** Event: note(without alert) *******************/
        String calenderId = getDeviceDefaultCalID(context, contentResolver);

        TimeZone timeZone = null;
        try {
            if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getTimeZone() != null
                    && UservaluesModel.getLoginUserValues().getTimeZone().length() > 0) {
                // Re-expresses the times in the logged-in user's zone. Each instant is formatted
                // and parsed back with the same zone, so the instant is kept and only its
                // milliseconds are dropped; for example, 90,500 ms becomes 90,000 ms. Unknown zone
                // IDs resolve to GMT in TimeZone.getTimeZone.
                timeZone = TimeZone.getTimeZone(UservaluesModel.getLoginUserValues().getTimeZone());
                if (timeZone == null) timeZone = TimeZone.getDefault();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
                sdf.setTimeZone(timeZone);
                String startDate_format = sdf.format(new Date(startDate));
                String endDate_format = sdf.format(new Date(endDate));
                Date d = sdf.parse(startDate_format);
                Date d1 = sdf.parse(endDate_format);
                startDate = d.getTime();
                endDate = d1.getTime();
            }
        } catch (Exception ex) {
            // On any failure the times stay as passed in; timeZone may already be set and is still
            // used below.
            ex.printStackTrace();
        }

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calenderId);
        // Title and description are stored as plain text converted from HTML by
        // Utils.convertHTMLTEXT; the location is stored as given.
        values.put(CalendarContract.Events.TITLE, (Utils.convertHTMLTEXT(strTitle).toString()));
        values.put(CalendarContract.Events.DESCRIPTION, (Utils.convertHTMLTEXT(strDescription).toString()));
        values.put(CalendarContract.Events.EVENT_LOCATION, strlocation);
        values.put(CalendarContract.Events.DTSTART, startDate);
        values.put(CalendarContract.Events.DTEND, endDate);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone != null ? timeZone.getID() : TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        // No alarm flag is set here; reminders are added separately through addReminder.
        values.put(CalendarContract.Events.HAS_ALARM, 0);

        // eventId must be a decimal long; a bad string throws NumberFormatException, which is not
        // caught.
        long calEventId = Long.parseLong(eventId);
        //eventId == 0 means no event exists for the schedule_id
        //an existing event is updated, otherwise a new one is inserted and its id returned
        try {
            // A positive id updates that row by _ID and returns the same id, without checking how
            // many rows changed.
            if (calEventId > 0) {
                contentResolver.update(CalendarContract.Events.CONTENT_URI, values, CalendarContract.Events._ID +
                        " =? ", new String[]{eventId});
            } else {

                // The inserted row's id is the last path segment of the returned Uri, so
                // .../events/57 gives 57. A null Uri leaves the parsed input id, which is 0 for
                // the short overload.
                Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
                if (uri != null)
                    calEventId = Long.parseLong(uri.getLastPathSegment());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return calEventId;
    }

    /**
     * Predicts the next event id as the highest existing _ID plus one, so 56 gives 57. The query
     * does not reserve that id.
     */
    public static long getNewEventId(ContentResolver contentResolver) {
        long id = 0;
        Cursor eventCursor = contentResolver.query(CalendarContract.Events.CONTENT_URI,
                new String[]{"MAX(" + CalendarContract.Events._ID + ") as max_id"}, null, null, CalendarContract.Events._ID);
        eventCursor.moveToFirst();
        id = eventCursor.getLong(eventCursor.getColumnIndex("max_id"));
        if (eventCursor != null) {
            eventCursor.close();
        }
        id = id + 1;
        return id;
    }

    /**
     * Deletes by appending the id to the Events URI and returns the number of rows removed, which
     * is 0 if none matched.
     */
    public static int deleteEventFromCalendar(ContentResolver contentResolver, long eventId) {
        Uri eventsUri = CalendarContract.Events.CONTENT_URI;
        Uri eventIdUri = ContentUris.withAppendedId(eventsUri, eventId);
        return contentResolver.delete(eventIdUri, null, null);
    }
	
	@SuppressLint("NewApi")
    public static boolean isEventPresentInCalendar(ContentResolver contentResolver, String eventID, Context mContext) {
        // Returns true only when a row with that _ID exists; the row's fields are not checked. A
        // SecurityException leaves the result false.
        boolean isEventPresent = false;
        long calEventId = Long.parseLong(eventID);
        try {
            String strProjections[] = {CalendarContract.Events._ID, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.RRULE, CalendarContract.Events.TITLE};
            String strSelection = CalendarContract.Events._ID + " = ? ";
            String[] selectionArgs = new String[]{Long.toString(calEventId)};
            Cursor reminderCursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, strProjections, strSelection, selectionArgs, null);
            isEventPresent = reminderCursor.moveToFirst();
            if (reminderCursor != null) {
                reminderCursor.close();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return isEventPresent;
    }

    /**
     * This method will fetch all event IDs from android calendar in a loop.
     *
     * @param contentResolver resolver used to query the calendar provider
     * @return allEvent Ids present in Calendar
     */
    public static ArrayList<String> getAllEventIdsFromCalendar(ContentResolver contentResolver) {
        ArrayList<String> arrayListCalendarEventIDs = new ArrayList<>();
        // A null projection fetches every column, though only _ID is read; ids come back as
        // strings ordered by _ID.
        Cursor calendarCursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, CalendarContract.Events._ID);

        if (calendarCursor.moveToFirst()) {
            do {
                arrayListCalendarEventIDs.add(calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Events._ID)));
            } while (calendarCursor.moveToNext());
        }
        if (calendarCursor != null) {
            calendarCursor.close();
        }
        return arrayListCalendarEventIDs;
    }

    @SuppressLint("MissingPermission")
    public static ArrayList<Reminder_BO> getCalendarEventReminders(ContentResolver contentResolver, String eventID) {
        // Each reminder row becomes a Reminder_BO holding its _id, event id, minutes and method as
        // strings. Any exception returns the rows read so far, possibly none.
        ArrayList<Reminder_BO> arrlistEvents = new ArrayList<>();
        try {
            Cursor cursor = contentResolver.query(CalendarContract.Reminders.CONTENT_URI, null, CalendarContract.Reminders.EVENT_ID + " = ?",
                    new String[]{eventID}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Reminder_BO reminder = new Reminder_BO();
                    reminder.set_id(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders._ID)));
                    reminder.setEvent_id(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID)));
                    reminder.setMinutes(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES)));
                    reminder.setMethod(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.METHOD)));
                    arrlistEvents.add(reminder);
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrlistEvents;
    }

    @SuppressLint("MissingPermission")
    public static boolean addReminder(ContentResolver contentResolver, String remindtime, String eventID, Context mCOntext) {

        // Turns the reminder label into minutes. The StringsModel texts for one and two hours
        // become "60" and "120"; any other label keeps the text before its first space, so "15
        // minutes" gives "15". The method always returns true; the insert result is not checked.
        if (remindtime.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.one_hr_before))) {
            remindtime = "60";
        } else if (remindtime.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.two_hr_before))) {
            remindtime = "120";
        } else {
            if (remindtime.contains(" ")) {
                remindtime = remindtime.substring(0, remindtime.indexOf(" "));
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT);
        values.put(CalendarContract.Reminders.MINUTES, remindtime);
        contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
        return true;
    }

    @SuppressLint("MissingPermission")
    public static int deleteReminderOfEvent(ContentResolver contentResolver, String event_id, String _id) {
        Uri uri = CalendarContract.Reminders.CONTENT_URI;
        // Both the event id and the reminder _id must match, so only that one reminder is removed.
        String where = CalendarContract.Reminders.EVENT_ID + " = ? and " + CalendarContract.Reminders._ID + " = ?";
        String[] args = new String[]{event_id, _id};
        return contentResolver.delete(uri, where, args);
    }

    @SuppressLint("MissingPermission")
    public static int deleteAllReminderOfEvent(ContentResolver contentResolver, String event_id) {
        Uri uri = CalendarContract.Reminders.CONTENT_URI;
        // Removes every reminder of the event and returns the count.
        String where = CalendarContract.Reminders.EVENT_ID + " = ?";
        String[] args = new String[]{event_id};
        return contentResolver.delete(uri, where, args);
    }

    /**
     * Parses a time such as "2:30 PM" and writes it onto the given Date, which is changed in place
     * and returned. Trace: hours is 2, minutesPart is "30 " (the text between ':' and the
     * character before 'M'), and the two letters ending at 'M' are "PM", so hours becomes 14 and
     * the result is 14:30. "12:15 AM" gives 0:15. A leading "-" is stripped first, and an
     * uppercase 'M' is required. The Date's seconds and milliseconds are kept.
     */
    public static Date AFterAddingTheTime(Date EventStartDate, String minuts) {
        if (minuts.trim().startsWith("-"))
            minuts = minuts.substring(minuts.indexOf("-") + 1).trim();
        int hours = Integer.parseInt(minuts.substring(0, minuts.indexOf(":")).trim());
        String minutesPart = minuts.substring(minuts.indexOf(":") + 1, minuts.indexOf("M") - 1);
        if (!minuts.substring(minuts.indexOf("M") - 1, minuts.indexOf("M") + 1).toLowerCase().contains("am") && hours < 12)
            hours = hours + 12;
        else if (minuts.substring(minuts.indexOf("M") - 1, minuts.indexOf("M") + 1).toLowerCase().contains("am") && hours == 12)
            hours = 0;
        EventStartDate.setHours(hours);
        EventStartDate.setMinutes(Integer.parseInt(minutesPart.trim()));
        return EventStartDate;
    }

    public static String calculateDuration(String startdate, String enddate) {
        String durations = "";
        if (startdate.length() > 0 && enddate.length() > 0) {
            Date startdate_Date = new Date();
            Date enddate_Date = new Date();
            startdate_Date = AFterAddingTheTime(startdate_Date, startdate);
            enddate_Date = AFterAddingTheTime(enddate_Date, enddate);
            // Gives the difference in whole minutes between the two times on the current date. For
            // example, "9:00 AM" to "10:45 AM" gives 105, which yields "1h" then "45m", making
            // "1h45m". Exactly 60 gives "1h"; zero, or an end before the start, gives "".
            long diff = (enddate_Date.getTime() - startdate_Date.getTime()) / (60 * 1000);
            if (diff >= 60)
                durations = (diff / 60) + "h";
            diff = diff % 60;
            if (diff > 0)
                durations = durations + diff + "m";
        }
        return durations;
    }

    public static String getDeviceDefaultCalID(Context context, ContentResolver contentResolver) {
        // Queries the provider only when the cache is empty; with no usable calendars it falls
        // back to the id "1".
        if (mCalendars == null || mCalendars.size() == 0) {
            Cursor cursors = contentResolver.query(Uri.parse("content://com.android.calendar/calendars"),
                    null, null, null, null);
            mCalendars = CalendarUtils.parseCalendarvalues(context, cursors);
            if (cursors != null)
                cursors.close();
            if (mCalendars != null && mCalendars.size() > 0) {
                return getGoogleCalId();
            }
        } else {
            return getGoogleCalId();
        }
        return "1";
    }

    // Prefers a Gmail account calendar, otherwise the first one
    private static String getGoogleCalId() {
        // Account names are matched case-insensitively. mCalendars must be non-empty, which
        // getDeviceDefaultCalID ensures before each call.
        for (Calendars_bo contactsBO : mCalendars) {
            if (contactsBO.getName().toLowerCase().contains("@gmail.com"))
                return contactsBO.getId();
        }
        return mCalendars.get(0).getId();
    }
}
