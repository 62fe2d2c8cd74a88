/*
 * Stores option entries for each conference, each with an internal name, a display name and a URL,
 * and returns all entries for the current conference. Every field defaults to an empty string, so
 * a missing value reads as "" rather than null.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "PersonOptions")
public class PersonOptions extends TruncatableModel {
    @Column(name = "MPERSONOPTIONSONE")
    public String MPERSONOPTIONSONE = "";
    @Column(name = "MPERSONOPTIONSTWO")
    public String MPERSONOPTIONSTWO = "";
    @Column(name = "MPERSONOPTIONSTHREE")
    public String MPERSONOPTIONSTHREE = "";
    @Column(name = "OPTIONDISPLAYNAME")
    public String OPTIONDISPLAYNAME = "";
    @Column(name = "OPTIONNAME")
    public String OPTIONNAME = "";
    @Column(name = "OPTIONURL")
    public String OPTIONURL = "";

    public PersonOptions() {
        super();
    }

    /**
     * Filters on CONFERERNCE_ID only, with no ordering applied.
     */
    public static List<PersonOptions> getAll() {

        List<PersonOptions> data = new Select()
                .all()
                .from(PersonOptions.class).where("PersonOptions.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();
        return data;
    }

}
