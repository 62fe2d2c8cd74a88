/*
 * Keeps per-person notes for the current conference. Rows are read all at once, updated in place
 * by person id, or deleted by person id. Update and delete both select rows by KEY_TO_PERSONID, so
 * each acts on every note stored for that person.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "PersonNotes")
public class PersonNotes extends TruncatableModel {
    @Column(name = "KEY_NOTE")
    public String KEY_NOTE = "";
    @Column(name = "PERSONNOTESONE")
    public String PERSONNOTESONE = "";
    @Column(name = "PERSONNOTESTWO")
    public String PERSONNOTESTWO = "";
    @Column(name = "PERSONNOTESTHREE")
    public String PERSONNOTESTHREE = "";
    @Column(name = "KEY_TYPE")
    public String KEY_TYPE = "";
    @Column(name = "KEY_NOTE_NAME")
    public String KEY_NOTE_NAME = "";
    @Column(name = "KEY_TO_PERSONID")
    public String KEY_TO_PERSONID = "";
    @Column(name = "KEY_CREATED_AT")
    public String KEY_CREATED_AT = "";

    public PersonNotes() {
        super();
    }

    public static List<PersonNotes> getAll() {

        List<PersonNotes> data = new Select()
                .all()
                .from(PersonNotes.class).where("PersonNotes.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();
        return data;
    }

    /**
     * The where clause names PersonNotes, so table must map to that table.
     */
    public static List<PersonNotes> getAll(Class table) {

        List<PersonNotes> data = new Select()
                .from(table)
                .where("PersonNotes.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();
        return data;
    }

    public static void UpdateNotes(PersonNotes personNotes) {
        // Overwrites five columns in every row of the conference with the given KEY_TO_PERSONID;
        // no insert follows, so an object with no matching row changes nothing.
        Update update = new Update(PersonNotes.class);
        update.set("KEY_NOTE = ?,KEY_TYPE = ?,KEY_NOTE_NAME = ?,KEY_TO_PERSONID = ?,KEY_CREATED_AT = ? ",
                personNotes.KEY_NOTE,
                personNotes.KEY_TYPE,
                personNotes.KEY_NOTE_NAME,
                personNotes.KEY_TO_PERSONID,
                personNotes.KEY_CREATED_AT).where("PersonNotes.CONFERERNCE_ID = ? AND KEY_TO_PERSONID = ?",
                        Utils.confId_customApp, personNotes.KEY_TO_PERSONID)
                .execute();
    }

    public static void DeleteNote(PersonNotes personNotes) {
        // Deletes by person id alone, so that person's notes are removed from every conference,
        // not just the current one.
        new Delete().from(PersonNotes.class).where("KEY_TO_PERSONID = ?",
                personNotes.KEY_TO_PERSONID).execute();
    }


}
