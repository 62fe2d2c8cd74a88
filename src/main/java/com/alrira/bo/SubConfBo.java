/*
 * Maps sub-conference rows in the SubConf_new table through ActiveAndroid, with Gson key names so
 * the same class can be filled from JSON. getSubConfListByType turns a screen type into a query on
 * one of four display flags, limited to the conference id in Utils.confId_customApp.
 * deleteSubConfData empties the whole table without looking at the conference id.
 */
package com.alrira.bo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;
import com.renveLia.Utils;
import com.renveLia.db.TruncatableModel;

import java.util.List;

@Table(name = "SubConf_new")
public class SubConfBo extends TruncatableModel {
    @Column(name = "SUBCONFID")
    @SerializedName("Id")
    public String subConfId;

    @Column(name = "SUBCONFERENCENAME")
    @SerializedName("SubConferenceName")
    public String name;

    @Column(name = "MOBILELOGO")
    @SerializedName("MobileLogo")
    public String logo;

    @Column(name = "SUBCONF_ONE")
    public String SUBCONF_ONE;

    @Column(name = "SUBCONF_TWO")
    public String SUBCONF_TWO;

    @Column(name = "SUBCONF_THREE")
    public String SUBCONF_THREE;

    /**
     * Stored as text, so a sort on this column orders "10" before "9".
     */
    @Column(name = "DISPLAY_ORDER")
    public String DISPLAY_ORDER;

    /**
     * Each display flag is a boolean column, and each is the filter for one type in
     * getSubConfListByType.
     */
    @Column(name = "CANDISPLAYINPROFILES")
    @SerializedName("CanDisplayInProfiles")
    public boolean CanDisplayInProfiles;

    public boolean isCanDisplayInProfiles() {
        return CanDisplayInProfiles;
    }

    @Column(name = "CANDISPLAYINAGENDA")
    @SerializedName("CanDisplayInAgenda")
    public boolean CanDisplayInAgenda;

    public boolean isCanDisplayInAgenda() {
        return CanDisplayInAgenda;
    }

    @Column(name = "CANDISPLAYINSPONSORS")
    @SerializedName("CanDisplayInSponsors")
    public boolean CanDisplayInSponsors;

    public boolean isCanDisplayInSponsors() {
        return CanDisplayInSponsors;
    }

    public void setCanDisplayInSponsors(boolean canDisplayInSponsors) {
        CanDisplayInSponsors = canDisplayInSponsors;
    }

    @Column(name = "CANDISPLAYINSOCIALMEDIA")
    @SerializedName("CanDisplayInSocialMedia")
    public boolean CanDisplayInSocialMedia;

    public boolean isCanDisplayInSocialMedia() {
        return CanDisplayInSocialMedia;
    }

    public void setCanDisplayInSocialMedia(boolean canDisplayInSocialMedia) {
        CanDisplayInSocialMedia = canDisplayInSocialMedia;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubConfId() {
        return subConfId;
    }

    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }

    /**
     * The type match ignores case, so "agenda" works like "AGENDA"; a type other than the four
     * returns null, not an empty list, and a null type throws at equalsIgnoreCase.
     */
    public static List<SubConfBo> getSubConfListByType(String type) {
        List<SubConfBo> listSubConfInfo = null;

        if (type.equalsIgnoreCase("PROFILE")) {
            // The bare flag column acts as the condition, so only rows where it is stored as
            // nonzero (true) match; the ? is bound to the current conference id.
            listSubConfInfo = new Select().all().from(SubConfBo.class).where("CONFERERNCE_ID = ? AND CANDISPLAYINPROFILES ", Utils.confId_customApp)
                    .execute();
        } else if (type.equalsIgnoreCase("AGENDA")) {
            listSubConfInfo = new Select().all().from(SubConfBo.class).where("CONFERERNCE_ID = ? AND CANDISPLAYINAGENDA ", Utils.confId_customApp)
                    .execute();
        } else if (type.equalsIgnoreCase("SOCIAL")) {
            listSubConfInfo = new Select().all().from(SubConfBo.class).where("CONFERERNCE_ID = ? AND CANDISPLAYINSOCIALMEDIA ", Utils.confId_customApp)
                    .execute();
        } else if (type.equalsIgnoreCase("SPONSOR")) {
            listSubConfInfo = new Select().all().from(SubConfBo.class).where("CONFERERNCE_ID = ? AND CANDISPLAYINSPONSORS ", Utils.confId_customApp)
                    .execute();
        }
        return listSubConfInfo;
    }

    /**
     * This used to delete all rows in the table
     */
    public static void deleteSubConfData() {
        // A failure is only printed and swallowed, so the caller cannot tell whether the rows were
        // removed.
        try {
            // Clears every row, for all conference ids, unlike the list query, which filters by
            // the current one.
            TruncatableModel.truncate(SubConfBo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
