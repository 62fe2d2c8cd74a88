/*
 * Holds key, title, value and type rows for each conference and reads them in two ways: all rows
 * of the conference, further narrowed by a sub-conference condition, or only the rows for one key.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "MISCInfo")
public class MISCInfo extends TruncatableModel {

    @Column(name = "KEY_MISC_KEY")
    public String KEY_MISC_KEY = "";
    /**
     * The Java field SUBCONFERENCEID is stored in the MISCINFOONE column, and that column name is
     * what the getAll query passes to Utils.getSubConCheck.
     */
    @Column(name = "MISCINFOONE")
    public String SUBCONFERENCEID = "";
    @Column(name = "MISCINFOTWO")
    public String MISCINFOTWO = "";
    @Column(name = "MISCINFOTHREE")
    public String MISCINFOTHREE = "";
    @Column(name = "KEY_MISC_TITLE")
    public String KEY_MISC_TITLE = "";
    @Column(name = "KEY_MISC_VALUE")
    public String KEY_MISC_VALUE = "";
    @Column(name = "KEY_TYPE")
    public String KEY_TYPE = "";

    public MISCInfo() {
        super();
    }


    public static List<MISCInfo> getAll() {

        // The text returned by Utils.getSubConCheck is appended straight after the conference
        // condition, so it must start with its own connector such as AND or add nothing at all.
        List<MISCInfo> data = new Select()
                .all()
                .from(MISCInfo.class).where("MISCInfo.CONFERERNCE_ID = ? " + Utils.getSubConCheck("MISCInfo.MISCINFOONE"), Utils.confId_customApp)
                .execute();
        return data;
    }

    /**
     * Returns every row of the current conference whose KEY_MISC_KEY equals the given key; unlike
     * getAll, it applies no sub-conference check.
     */
    public static List<MISCInfo> getdataBykey(String lEVENT_MENU) {

        List<MISCInfo> data = new Select()
                .from(MISCInfo.class).where("KEY_MISC_KEY = ? AND MISCInfo.CONFERERNCE_ID = ?", lEVENT_MENU, Utils.confId_customApp)
                .execute();
        return data;
    }

}
