/*
 * Copies conference items (agenda sessions, programs, meetings and personal schedule entries) into
 * the device calendar and gives each copy one reminder. A local DatabaseHandler table maps item
 * id, type and conference id to the calendar event id. Most methods follow the same steps: stop if
 * WRITE_CALENDAR is missing on Android 6 or later, look up the mapped event id, ask CalendarUtils
 * whether that event still exists, then update, insert or delete it and replace its reminders. The
 * fields mId and type pick the item, and every lookup overwrites calEventId; the sync methods and
 * the AgendaMySchedules_BO overload also overwrite type.
 */
package com.alrira.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.MeetingBO;
import com.alrira.db.DatabaseHandler;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddOrRemoveCalUtils {
    /**
     * These type strings are stored with each mapping row; PROGRAM also selects different toast
     * texts.
     */
    public static final String AGENDA = "Agenda";
    public static final String PROGRAM = "Program";
    public static final String MEETING = "Meeting";
    public static final String PERSONAL_AGENDA = "PersonalAgenda";

    private Context context;
    /**
     * calEventId holds the calendar id from the latest lookup or insert; minutes is the reminder
     * text read from StringsModel and passed to addReminder by the sync methods.
     */
    private String calEventId, minutes;
    private boolean isShowAlerts;
    private String mId, type;

    /**
     * Leaves mId and type null and alerts off; the sync methods set type for each item themselves,
     * while the single-item methods read mId and type.
     */
    public AddOrRemoveCalUtils(Context context) {
        this.context = context;
        minutes = StringsModel.getValue(StringsModel.ten_min_before);
    }

    /**
     * For single-item methods: mId and type pick the mapping row, and isShowAlerts controls
     * whether toasts appear.
     */
    public AddOrRemoveCalUtils(Context context, String mId, String type, boolean isShowAlerts) {
        this.context = context;
        this.mId = mId;
        this.type = type;
        this.isShowAlerts = isShowAlerts;
        minutes = StringsModel.getValue(StringsModel.ten_min_before);
    }

    public void addOrUpdateToCalenderAndReminder(MeetingBO bo, String convertedDate, String slot) {
        try {
            // An empty slot or date falls back to the values in the BO, so callers can pass "" to
            // use the stored meeting.
            if (slot.length() <= 0)
                slot = bo.getSlot();
            if (convertedDate.length() <= 0)
                convertedDate = bo.getConvertedDate();
            Date meetingDate;
            try {
                // The date is tried first as yyyy-MM-dd and then as MM/dd/yyyy; if both fail, the
                // second ParseException reaches the outer catch and nothing is added.
                meetingDate = new SimpleDateFormat("yyyy-MM-dd").parse(convertedDate);
            } catch (ParseException e) {
                meetingDate = new SimpleDateFormat("MM/dd/yyyy").parse(convertedDate);
            }
            if (meetingDate == null)
                return;

            // A slot "09:00-10:00" gives start "09:00" and end "10:00", and the description
            // becomes subject, newline, desc. A slot with no dash, or "09:00-" (split drops the
            // trailing empty part), gives only a start and uses desc alone.
            if (slot.split("-").length > 1)
                addOrUpdateToCalenderAndReminder(slot.split("-")[0], slot.split("-")[1],
                        meetingDate, bo.getEventTitle(), bo.getSubject() + "\n" + bo.getDesc(), bo.getLocation());
            else
                addOrUpdateToCalenderAndReminder(slot.split("-")[0], "",
                        meetingDate, bo.getEventTitle(), bo.getDesc(), bo.getLocation());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits a "start-end" string the same way as the meeting overload and passes the parts to the
     * six-argument method.
     */
    public void addOrUpdateToCalenderAndReminder(String startTime, Date eventDate, String title, String description, String loctaion) {
        if (startTime.split("-").length > 1)
            addOrUpdateToCalenderAndReminder(startTime.split("-")[0], startTime.split("-")[1],
                    eventDate, title, description, loctaion);
        else
            addOrUpdateToCalenderAndReminder(startTime.split("-")[0], "",
                    eventDate, title, description, loctaion);
    }

    /**
     * Returns true only when addReminder reports success; it returns false when the permission is
     * missing or when any exception is caught, even if the event itself was written.
     */
    public boolean addOrUpdateToCalenderAndReminder(String startTime, String endTime, Date eventDate, String title, String description, String loctaion) {
        boolean isAdded = false;
        // On Android versions below 6, no runtime check is made, because calendar permission is
        // granted at install time.
        if (Utils.hasMarshmallow())
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                return isAdded;
        DatabaseHandler db = new DatabaseHandler(context, null);
        // Finds the calendar event id mapped to this item, type and conference; it is null or
        // empty when none is mapped.
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        try {
            long startTimeInMillis = 0;
            // An empty start leaves the time at 0; an empty end makes a zero-length event at the
            // start time.
            if (startTime != null && startTime.length() > 0)
                startTimeInMillis = CalendarUtils.AFterAddingTheTime(eventDate, startTime).getTime();
            long endTimeInMillis = startTimeInMillis;
            if (endTime != null && endTime.length() > 0)
                endTimeInMillis = CalendarUtils.AFterAddingTheTime(eventDate, endTime).getTime();
            // Three cases: a mapped event that is still present is updated in place; a mapped
            // event that was removed from the calendar is inserted again; an item with no mapping
            // is inserted. Only a new insert with a positive id is tracked.
            if (calEventId != null && calEventId.length() > 0) {
                if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                    CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                            title, description,
                            loctaion, startTimeInMillis, endTimeInMillis, calEventId);
                } else {
                    long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                            title, description,
                            loctaion, startTimeInMillis, endTimeInMillis);
                    if (eventId > 0) {
                        calEventId = String.valueOf(eventId);
                        TrackMobileUserMethods.callInsertTrackViewer(null, mId, "AddedToCalendar ", "Insert", null);
                    }
                }
            } else {
                long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                        title, description,
                        loctaion, startTimeInMillis, endTimeInMillis);
                if (eventId > 0) {
                    calEventId = String.valueOf(eventId);
                    TrackMobileUserMethods.callInsertTrackViewer(null, mId, "AddedToCalendar ", "Insert", null);

                }
            }
            // The mapping is written on every call, including updates; if an insert returned 0 or
            // less, calEventId keeps its previous value.
            db.insertDeviceCalendar(calEventId, mId, UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
            // Existing reminders are cleared first, so repeated adds do not pile up duplicate
            // reminders on one event.
            if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
            isAdded = CalendarUtils.addReminder
                    (context.getContentResolver(), StringsModel.getValue(StringsModel.ten_min_before),
                            calEventId, context);
            // Programs show a toast whenever alerts are on, even if the reminder failed, and use
            // the English text when the localized string is empty; other types show a toast only
            // when the reminder was added.
            if (type.equals(PROGRAM)) {
                if (isShowAlerts)
                    Utils.showToast(context,
                            StringsModel.getValue(StringsModel.alert_program_added_to_cal).length() > 0 ?
                                    StringsModel.getValue(StringsModel.alert_program_added_to_cal) :
                                    "Program added to device calendar successfully.");
            } else if (isAdded)
                if (isShowAlerts)
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.reminder_added_msg));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isAdded;
    }

    /**
     * Deletes the event's reminders but keeps the event and its mapping row; when alerts are on,
     * the toast shows success only if at least one reminder row was deleted.
     */
    public void removeOnlyReminder() {
        if (Utils.hasMarshmallow())
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                return;
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        if (calEventId != null && calEventId.length() > 0)
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                int res = CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
                if (isShowAlerts) {
                    if (res > 0)
                        Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_msg));
                    else
                        Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_error));
                }
            }
    }

    /**
     * True only when a mapping exists, the event is still present and it has at least one
     * reminder.
     */
    public boolean isReminderExists() {
        if (Utils.hasMarshmallow())
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                return false;
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        if (calEventId != null && calEventId.length() > 0)
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context))
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                    return true;
        return false;
    }

    /**
     * True when a mapping exists and the event is still present; reminders are not checked.
     */
    public boolean isEventExists() {
        if (Utils.hasMarshmallow())
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                return false;
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        if (calEventId != null && calEventId.length() > 0)
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context))
                return true;
        return false;
    }

    /**
     * Deletes the reminders and then the event. The mapping row is deleted at the end even when no
     * event was found, which clears stale mappings to events that were removed elsewhere.
     */
    public void removeFromCalendar() {
        if (Utils.hasMarshmallow())
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                return;
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        if (calEventId != null && calEventId.length() > 0)
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                    CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
                // calEventId must be numeric text here, because Long.parseLong throws on anything
                // else.
                int res = CalendarUtils.deleteEventFromCalendar(context.getContentResolver(), Long.parseLong(calEventId));
                if (res > 0)
                    if (isShowAlerts)
                        if (type.equals(PROGRAM))
                            Utils.showToast(context,
                                    StringsModel.getValue(StringsModel.alert_program_removed_from_cal).length() > 0 ?
                                            StringsModel.getValue(StringsModel.alert_program_removed_from_cal) :
                                            "Program removed from device calendar successfully.");
                        else
                            Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_msg));
            }
        db.deleteDeviceCalendarByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId());
    }

    /**
     * Works as a toggle for an agenda item: when a reminder exists, it removes either the reminder
     * or the whole event; when none exists, it adds the event and reminder.
     */
    public void removeReminderIfExistsElseAdd(Agenda_BO bo) {
        if (Utils.hasMarshmallow())
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                return;
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        boolean isReminderExists = false;
        if (calEventId != null && calEventId.length() > 0)
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context))
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                    isReminderExists = true;
        if (isReminderExists) {
            // An item that is neither in the schedule nor in the schedule queue loses the whole
            // event; otherwise the event stays and only the reminder is removed.
            if (!bo.isAddedSchedule() && !bo.isAddedtoScheduleQueue())
                removeFromCalendar();
            else
                removeOnlyReminder();
        } else
            try {
                // Agenda dates must be MM/dd/yyyy; a parse failure is logged and nothing is added.
                addOrUpdateToCalenderAndReminder(bo.getStartTime(), bo.getEndTime(),
                        new SimpleDateFormat("MM/dd/yyyy").parse(bo.getDate()),
                        bo.getTitle(), bo.getSummary(), bo.getLocation());
            } catch (ParseException e) {
                e.printStackTrace();
            }
    }

    /**
     * Works as a toggle for a personal schedule entry; unlike the Agenda_BO overload, an existing
     * reminder is always removed alone and the event stays.
     */
    public void removeReminderIfExistsElseAdd(AgendaMySchedules_BO bo) {
        if (Utils.hasMarshmallow())
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                return;
        // Replaces the constructor's type with one derived from the meeting category, and the
        // lookup below uses it.
        type = Utils.getScheduleType(bo.getMeetingCategory());
        DatabaseHandler db = new DatabaseHandler(context, null);
        calEventId = db.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
        boolean isReminderExists = false;
        if (calEventId != null && calEventId.length() > 0)
            if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context))
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                    isReminderExists = true;
        if (isReminderExists) {
            removeOnlyReminder();
        } else
            try {
                addOrUpdateToCalenderAndReminder(bo.getSlotTime(),
                        new SimpleDateFormat("MM/dd/yyyy").parse(bo.getMeetingDate()),
                        bo.getEventTitle(), bo.getDescription(), bo.getLocation());
            } catch (ParseException e) {
                e.printStackTrace();
            }
    }

    /**
     * Exports every schedule entry, keyed by each entry's own meeting id rather than mId. context
     * must be an Activity, because it is cast for the progress bar. Mappings are stored only for
     * new inserts, and each event's reminders are replaced with the minutes text.
     */
    public void syncMyschedule(ArrayList<AgendaMySchedules_BO> boList) {

        Utils.showProgessBar((Activity) context, true);
        DatabaseHandler db = new DatabaseHandler(context, null);
        ArrayList<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < boList.size(); i++) {
            type = Utils.getScheduleType(boList.get(i).getMeetingCategory());
            calEventId = db.getCalendarIdByEventId(boList.get(i).getMeetingId(),
                    type,
                    UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
            try {
                // A date that does not parse as MM/dd/yyyy skips only this entry; the loop goes
                // on.
                Date eventDate = new SimpleDateFormat("MM/dd/yyyy").parse(boList.get(i).getMeetingDate());
                long startTimeInMillis = 0, endTimeInMillis = 0;
                String startTime = null, endTime = null;
                if (boList.get(i).getSlotTime().split("-").length > 1) {
                    startTime = boList.get(i).getSlotTime().split("-")[0];
                    endTime = boList.get(i).getSlotTime().split("-")[1];
                } else
                    startTime = boList.get(i).getSlotTime().split("-")[0];

                if (startTime != null && startTime.length() > 0)
                    startTimeInMillis = CalendarUtils.AFterAddingTheTime(eventDate, startTime).getTime();
                // With no end time, the event ends when it starts.
                endTimeInMillis = startTimeInMillis;
                if (endTime != null && endTime.length() > 0)
                    endTimeInMillis = CalendarUtils.AFterAddingTheTime(eventDate, endTime).getTime();

                if (calEventId != null && calEventId.length() > 0) {
                    if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                        CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                                boList.get(i).getEventTitle(), boList.get(i).getDescription(),
                                boList.get(i).getLocation(), startTimeInMillis, endTimeInMillis, calEventId);
                    } else {
                        long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                                boList.get(i).getEventTitle(), boList.get(i).getDescription(),
                                boList.get(i).getLocation(), startTimeInMillis, endTimeInMillis);
                         // The index is counted before the id check, so an insert that returned 0
                         // or less still counts as newly exported.
                         indexList.add(i);
                        if (eventId > 0) {
                            calEventId = String.valueOf(eventId);
                            db.insertDeviceCalendar(String.valueOf(eventId), boList.get(i).getMeetingId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
                        }
                    }
                } else {
                    long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                            boList.get(i).getEventTitle(), boList.get(i).getDescription(),
                            boList.get(i).getLocation(), startTimeInMillis, endTimeInMillis);
                    indexList.add(i);
                    if (eventId > 0) {
                        calEventId = String.valueOf(eventId);
                        db.insertDeviceCalendar(String.valueOf(eventId), boList.get(i).getMeetingId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
                    }
                }
                // After a failed insert on an unmapped entry, calEventId may still be null or
                // empty when the reminder calls run.
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                    CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
                CalendarUtils.addReminder
                        (context.getContentResolver(), minutes, calEventId, context);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // If any entry was inserted, it shows the success toast and records tracking and
        // gamification once; if every entry was only updated, it shows the "already added"
        // message.
        if (indexList.size() > 0) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_event_export_success));
            TrackMobileUserMethods.callInsertTrackViewer(context, UservaluesModel.getLoginUserValues().getUserId(), "ExportToCalendar", "Insert", null);
            GamificationMethods.callManageGamificationTrack(context, "exportpersonalschedule", "0");
        }else {
            Utils.showToast(context, StringsModel.getValue(StringsModel.alert_schedule_already_added_cal));
        }
        Utils.showProgessBar((Activity) context, false);
    }

    /**
     * Like syncMyschedule, but for meetings: type is fixed to MEETING, dates must be yyyy-MM-dd,
     * and the description joins subject and desc with a newline. It shows no progress bar and
     * records no tracking or gamification.
     */
    public void syncConfirmedMeetings(ArrayList<MeetingBO> meetingBOList) {
        DatabaseHandler db = new DatabaseHandler(context, null);
        ArrayList<Integer> indexList = new ArrayList<>();
        type = MEETING;
        for (int i = 0; i < meetingBOList.size(); i++) {
            calEventId = db.getCalendarIdByEventId(meetingBOList.get(i).getMeetingId(),
                    type,
                    UservaluesModel.getLoginUserValues().getFkConferenceId(), "");
            try {
                // Only yyyy-MM-dd is accepted here, unlike the single-meeting overload, which also
                // accepts MM/dd/yyyy; a meeting that fails to parse is skipped.
                Date eventDate = new SimpleDateFormat("yyyy-MM-dd").parse(meetingBOList.get(i).getConvertedDate());
                long startTimeInMillis = 0, endTimeInMillis = 0;
                String startTime = null, endTime = null;
                if (meetingBOList.get(i).getSlot().split("-").length > 1) {
                    startTime = meetingBOList.get(i).getSlot().split("-")[0];
                    endTime = meetingBOList.get(i).getSlot().split("-")[1];
                } else
                    startTime = meetingBOList.get(i).getSlot().split("-")[0];

                if (startTime != null && startTime.length() > 0)
                    startTimeInMillis = CalendarUtils.AFterAddingTheTime(eventDate, startTime).getTime();
                endTimeInMillis = startTimeInMillis;
                if (endTime != null && endTime.length() > 0)
                    endTimeInMillis = CalendarUtils.AFterAddingTheTime(eventDate, endTime).getTime();

                if (calEventId != null && calEventId.length() > 0) {
                    if (CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
                        CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                                meetingBOList.get(i).getEventTitle(), meetingBOList.get(i).getSubject() + "\n" + meetingBOList.get(i).getDesc(),
                                meetingBOList.get(i).getLocation(), startTimeInMillis, endTimeInMillis, calEventId);
                    } else {
                          long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                                meetingBOList.get(i).getEventTitle(), meetingBOList.get(i).getSubject() + "\n" + meetingBOList.get(i).getDesc(),
                                meetingBOList.get(i).getLocation(), startTimeInMillis, endTimeInMillis);
                        // The index is counted whether or not the insert returned a positive id.
                        indexList.add(i);
                        if (eventId > 0){
                            calEventId = String.valueOf(eventId);
                            db.insertDeviceCalendar(String.valueOf(eventId), meetingBOList.get(i).getMeetingId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
                       }
                    }
                } else {
                    long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(),
                            meetingBOList.get(i).getEventTitle(), meetingBOList.get(i).getSubject() + "\n" + meetingBOList.get(i).getDesc(),
                            meetingBOList.get(i).getLocation(), startTimeInMillis, endTimeInMillis);
                    indexList.add(i);
                    if (eventId > 0){
                        calEventId = String.valueOf(eventId);
                        db.insertDeviceCalendar(String.valueOf(eventId), meetingBOList.get(i).getMeetingId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
                     }
                }
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                    CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
                CalendarUtils.addReminder
                        (context.getContentResolver(), minutes, calEventId, context);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The export toast appears when at least one meeting was inserted; otherwise the "already
        // added" toast appears.
        if (indexList.size() > 0 )
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_meetings_exported));
        else
            Utils.showToast(context, StringsModel.getValue(StringsModel.alert_meetings_already_added_to_cal));
    }
}
