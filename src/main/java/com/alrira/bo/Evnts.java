/*
 * Maps an event to the ActiveAndroid table Evnts and offers static queries that read all rows,
 * read one row by conference id, or delete every row. Every String column has a non-null
 * initializer, so a saved instance whose fields were never set stores those initial values rather
 * than NULL.
 */
package com.alrira.bo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.renveLia.db.TruncatableModel;

import java.io.Serializable;
import java.util.List;

@Table(name = "Evnts")
public class Evnts extends TruncatableModel implements Serializable {
    @Column(name = "ConferenceLogoGuid")
    public String loginButtonColor = "#d7152f";
    /**
     * PKConferenceId is unique in group1 with REPLACE on conflict, so saving a second row with the
     * same id replaces the stored row instead of failing.
     */
    @Column(name = "PKConferenceId", uniqueGroups = {"group1"}, onUniqueConflicts = {Column.ConflictAction.REPLACE})
    public String PKConferenceId = "";
    @Column(name = "AppType")
    public String AppType = "";
    @Column(name = "UserAccessStartDate")
    public String UserAccessStartDate = "";
    @Column(name = "UserAccessEndDate")
    public String UserAccessEndDate = "";
    @Column(name = "EVENTCODE")
    public String EVENTCODE = "";
    @Column(name = "Languages")
    public String Languages = "";
    @Column(name = "EVNTTESTONE")
    public String themeLastUpdated = "";
    @Column(name = "EVENTTWO")
    public String EVENTTWO = "";
    @Column(name = "EVENTTHREE")
    public String EVENTTHREE = "";
    @Column(name = "ANDROIDSPLASH")
    public String ANDROIDSPLASH = "";
    @Column(name = "ConferenceName")
    public String ConferenceName = "";
    @Column(name = "StartDate")
    public String StartDate = "";
    @Column(name = "EndDate")
    public String EndDate = "";
    @Column(name = "Location")
    public String Location = "";
    @Column(name = "City")
    public String City = "";
    @Column(name = "State")
    public String State = "";
    @Column(name = "Country")
    public String Country = "";
    @Column(name = "ConferenceIcon2x")
    public String ConferenceIcon2x = "";
    @Column(name = "Appbanner_Android")
    public String Appbanner_Android= "";
    @Column(name = "IsCustomTheme")
    public boolean IsCustomTheme;

    /**
     * Uses SELECT DISTINCT, which drops only rows that are equal in every selected column.
     */
    public static List<Evnts> getAll() {
        return new Select().all().distinct().from(Evnts.class).execute();
    }

    /**
     * Binds the id as a query parameter. executeSingle yields the first match, or null when no row
     * matches.
     */
    public static Evnts getEventDataByConfId(String pkConferenceId) {
        return (Evnts) new Select().from(Evnts.class).where("Evnts.PKConferenceId = ?", new Object[]{pkConferenceId}).executeSingle();
    }

    public static void deleteAllEvents() {
        new Delete().from(Evnts.class).execute();
    }
}
