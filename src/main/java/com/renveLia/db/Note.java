/*
 * Stores notes the user writes about people or other items. Each note is keyed by KEY_TO_PERSONID,
 * has a type, a name and a creation time, and is scoped to a conference. Reads filter by target id
 * and type, by type alone, by exact name, or by a name search. Writes update all notes of one
 * target or delete by name and text, and deletion reports completion through a listener.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.activeandroid.util.SQLiteUtils;
import com.renveLia.Utils;
import com.renveLia.listener.ActionCompleteListner;

import java.util.List;

@Table(name = "Note")
public class Note extends TruncatableModel {

    @Column(name = "KEY_NOTE")
    public String KEY_NOTE = "";
    @Column(name = "NOTEONE")
    public String NOTEONE = "";
    @Column(name = "NOTETWO")
    public String NOTETWO = "";
    @Column(name = "NOTETHREE")
    public String NOTETHREE = "";
    @Column(name = "KEY_TO_PERSONID")
    public String KEY_TO_PERSONID = "";
    @Column(name = "KEY_CREATED_AT")
    public String KEY_CREATED_AT = "";
    @Column(name = "KEY_TYPE")
    public String KEY_TYPE = "";
    @Column(name = "KEY_NOTE_NAME")
    public String KEY_NOTE_NAME = "";

    public Note() {
        super();
    }


    /**
     * Writes the given note's values into every row of the current conference whose
     * KEY_TO_PERSONID matches, so all notes for that target are overwritten, KEY_TYPE included; it
     * reads only the argument, never this instance's fields.
     */
    public void updateTable(Note noteTbl) {
        Update update = new Update(Note.class);
        update.set("KEY_NOTE = ?,KEY_TO_PERSONID = ?,KEY_CREATED_AT = ?,KEY_TYPE = ?,KEY_NOTE_NAME = ? ",
                noteTbl.KEY_NOTE, noteTbl.KEY_TO_PERSONID, noteTbl.KEY_CREATED_AT, noteTbl.KEY_TYPE, noteTbl.KEY_NOTE_NAME)
                .where("KEY_TO_PERSONID = ? AND Note.CONFERERNCE_ID = ?", noteTbl.KEY_TO_PERSONID, Utils.confId_customApp)
                .execute();
    }

    public static List<Note> getAll() {

        List<Note> data = new Select()
                .from(Note.class).where("Note.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();


        return data;
    }

    /**
     * The sessionId argument is matched against KEY_TO_PERSONID, so it is the id the note was
     * attached to.
     */
    public static List<Note> getNotesById(String sessionId, String type) {

        List<Note> data = new Select()
                .from(Note.class).where("KEY_TO_PERSONID = ? AND Note.CONFERERNCE_ID = ? AND KEY_TYPE = ?",
                        sessionId, Utils.confId_customApp, type)
                .execute();


        return data;
    }

    /**
     * Filters by KEY_TYPE within the current conference only and reads no fields of this instance.
     */
    public List<Note> getNotesById(String type) {

        List<Note> data = new Select()
                .from(Note.class).where("KEY_TYPE = ? AND Note.CONFERERNCE_ID = ?",
                        type, Utils.confId_customApp)
                .execute();


        return data;
    }

    /**
     * The type argument is compared with KEY_NOTE_NAME for an exact match.
     */
    public List<Note> getNotesByName(String type) {

        List<Note> data = new Select()
                .from(Note.class).where("KEY_NOTE_NAME = ? AND Note.CONFERERNCE_ID = ?",
                        type, Utils.confId_customApp)
                .execute();


        return data;
    }


    public static List<Note> getnotefromsearch(Class table, String lastkeyword) {
        // The keyword is bound as a parameter wrapped in %, so "mee" matches a note named "Team
        // meeting".
        String query = "SELECT * FROM " +
                "Note" + " WHERE " + "Note.CONFERERNCE_ID" + "= ?  AND KEY_NOTE_NAME Like ?";
        List<Note> data = SQLiteUtils.rawQuery(Note.class, query, new String[]{Utils.confId_customApp, "%" + lastkeyword + "%"});
        return data;
    }


    public static void deleteNoteByID(String lnotetypeID, String lnoteId, ActionCompleteListner actionCompleteListner) {
        // Matches on name and note text only, with no conference condition, so identical notes in
        // other conferences are removed as well.
        new Delete().from(Note.class)
                .where("KEY_NOTE_NAME = ? AND Note.KEY_NOTE = ?",
                        lnotetypeID, lnoteId).execute();
        // Runs right after the delete returns, on the same thread; the listener must be non-null,
        // because a null one throws only after the rows are already gone.
        actionCompleteListner.onComplete();
    }
}
