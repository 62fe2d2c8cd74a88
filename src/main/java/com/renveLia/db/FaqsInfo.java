/*
 * Stores FAQ question and answer rows in an ActiveAndroid table and returns those that belong to
 * the current conference.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "FaqsInfo")
public class FaqsInfo extends TruncatableModel {

    @Column(name = "KEY_fAQID")
    public String KEY_fAQID = "";
    @Column(name = "FAQSINFOONE")
    public String FAQSINFOONE = "";
    @Column(name = "FAQSINFOTWO")
    public String FAQSINFOTWO = "";
    @Column(name = "FAQSINFOTHREE")
    public String FAQSINFOTHREE = "";
    @Column(name = "KEY_QUESTION")
    public String KEY_QUESTION = "";
    @Column(name = "KEY_ANSWER")
    public String KEY_ANSWER = "";

    public FaqsInfo() {
        super();
    }


    /**
     * Matches CONFERERNCE_ID against Utils.confId_customApp and applies no orderBy, so the FAQs
     * come back in whatever order the database yields them.
     */
    public static List<FaqsInfo> getAll() {

        List<FaqsInfo> data = new Select()
                .all()
                .from(FaqsInfo.class).where("FaqsInfo.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();
        return data;
    }
}
