/*
 * Maps exhibitor rows to an ActiveAndroid table and reads them back for the current conference
 * only. Each query filters the CONFERERNCE_ID column, which none of these fields declare, against
 * Utils.confId_customApp, so results follow whatever that value holds at call time. The getAll
 * variants return every exhibitor of that conference, and the search method narrows them by booth
 * number or company name.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "ExhibitorsInfo")
public class ExhibitorsInfo extends TruncatableModel {

    /**
     * Every column defaults to an empty string, so an unsaved or partly filled exhibitor reads as
     * "" rather than null.
     */
    @Column(name = "KEY_COMPANYID")
    public String KEY_COMPANYID = "";
    @Column(name = "EXHIBITORSINFOONE")
    public String EXHIBITORSINFOONE = "";
    @Column(name = "EXHIBITORSINFOTWO")
    public String EXHIBITORSINFOTWO = "";
    @Column(name = "EXHIBITORSINFOTHREE")
    public String EXHIBITORSINFOTHREE = "";
    @Column(name = "KEY_COMPANYNAME")
    public String KEY_COMPANYNAME = "";
    @Column(name = "KEY_ADDRESS")
    public String KEY_ADDRESS = "";
    @Column(name = "KEY_WEBSITEE")
    public String KEY_WEBSITEE = "";
    @Column(name = "KEY_BOOTHNO")
    public String KEY_BOOTHNO = "";
    @Column(name = "KEY_EMAIL")
    public String KEY_EMAIL = "";
    @Column(name = "KEY_PHONENO")
    public String KEY_PHONENO = "";
    @Column(name = "KEY_IMAGEURL")
    public String KEY_IMAGEURL = "";
    @Column(name = "KEY_DESC")
    public String KEY_DESC = "";
    @Column(name = "COMPANYCLASSIFICATIONS")
    public String COMPANYCLASSIFICATIONS = "";
    @Column(name = "LINKEDIN")
    public String LINKEDIN = "";
    @Column(name = "FACEBOOK")
    public String FACEBOOK = "";
    @Column(name = "TWITTER")
    public String TWITTER = "";
    @Column(name = "BLOG")
    public String BLOG = "";

    public ExhibitorsInfo() {
        super();
    }


    public static List<ExhibitorsInfo> getAll() {

        List<ExhibitorsInfo> data = new Select()
                .all()
                .from(ExhibitorsInfo.class).where("ExhibitorsInfo.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();
        return data;
    }

    /**
     * The where clause qualifies its column with ExhibitorsInfo, so the table passed in must map
     * to that table for the query to run.
     */
    public static List<ExhibitorsInfo> getAll(Class table) {
        List<ExhibitorsInfo> data = new Select()
                .from(table)
                .where("ExhibitorsInfo.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();
        return data;

    }

    public static List<ExhibitorsInfo> getExhibitorsBySessionsearch(Class table, String lastSearchKeyword) {
        // Wrapping the keyword in % lets LIKE match anywhere, so "12" finds booth "A12" and a
        // company named "Hall 12 Ltd"; a % or _ typed by the user also acts as a wildcard.
        String likePattern = "%" + lastSearchKeyword + "%";
        // The parentheses keep the conference filter applied to both LIKE tests; without them OR
        // would return name or booth matches from every conference.
        List<ExhibitorsInfo> data = new Select()
                .from(table)
                .where("ExhibitorsInfo.CONFERERNCE_ID = ? AND ( ExhibitorsInfo.KEY_BOOTHNO LIKE ? OR ExhibitorsInfo.KEY_COMPANYNAME LIKE ? )", Utils.confId_customApp, likePattern, likePattern)
                .execute();
        return data;

    }

}
