/*
 * Records which sessions the user has added to their schedule, one row per session id, and reads
 * them back as rows or as a list of ids.
 */
package com.renveLia.db;

import android.util.Log;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.ArrayList;
import java.util.List;

@Table(name = "MySchedule")
public class MySchedule extends TruncatableModel {
    /**
     * The unique constraint with REPLACE means that saving a session id already stored replaces
     * the old row, so the table never holds two rows with the same id.
     */
    @Column(name = "KEY_MY_SESSIONID", notNull = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String KEY_MY_SESSIONID = "";

    public MySchedule() {

    }



    /**
     * distinct collapses identical rows; the where clause names MySchedule, so table must map to
     * that table.
     */
    public static List<MySchedule> getAll(Class table) {
        List<MySchedule> data = new Select()
                .distinct()
                .from(table)
                .where("MySchedule.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();
        return data;
    }

    public static List<MySchedule> removeMyschedule(Class table, String sessionID) {
        // Deletes the matching rows whatever their conference, with MySchedule.class as the
        // target.
        List<MySchedule> data = new Delete().from(MySchedule.class).where("KEY_MY_SESSIONID = ?", sessionID).execute();
        return data;
    }

    public static ArrayList<String> getAllKEY_MY_SESSIONID(Class table) {
        ArrayList<String> keySessionIDs = new ArrayList<>();
        // No conference filter is applied here, so ids from every conference are collected.
        List<MySchedule> data = new Select()
                .from(table)
                .execute();

        for (int i = 0; i < data.size(); i++) {
            String sessionId = data.get(i).KEY_MY_SESSIONID;
            // contains scans the list so far, which keeps first-seen order and skips repeats.
            if (!keySessionIDs.contains(sessionId)) {
                keySessionIDs.add(sessionId);
            }
            Log.i("TAG", sessionId);
        }

        return keySessionIDs;
    }
}
