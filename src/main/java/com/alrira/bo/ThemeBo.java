/*
 * Maps the Themetable table through ActiveAndroid, one row of theme strings (URLs, button colors,
 * button texts) per conference. Both static helpers filter on the conference id in
 * Utils.confId_customApp, so deleting and loading touch only the current conference's rows.
 */
package com.alrira.bo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.renveLia.Utils;
import com.renveLia.db.TruncatableModel;

import java.io.Serializable;

@Table(name = "Themetable")
public class ThemeBo extends TruncatableModel implements Serializable {
    @Column(name = "theme_one")
    public String theme_one;

    @Column(name = "theme_two")
    public String theme_two;

    @Column(name = "loginUrl")
    public String loginUrl;

    @Column(name = "dbUrl")
    public String dbUrl;

    /**
     * The color fields start with hex defaults, which hold for an object built in code until they
     * are overwritten.
     */
    @Column(name = "loginBtnColor")
    public String loginBtnColor = "#d7152f";
    @Column(name = "remeberColor")

    public String remeberColor = "#291b14";
    @Column(name = "retrieveBtnColor")

    public String retrieveBtnColor = "#291b14";
    @Column(name = "loginBtnText")

    public String loginBtnText;
    @Column(name = "remeberText")

    public String remeberText;
    @Column(name = "retrieveBtnText")

    public String retrieveBtnText;

    @Column(name = "personNameFontColor")
    public String personNameFontColor = "#000000";

    @Column(name = "happeningNowStripColor")
    public String happeningNowStripColor = "#000000";


    /**
     * This used to delete already exist data in the
     * app
     */
    public static void deleteThemeSettings() {
        // The column is qualified with the table name, and only rows whose CONFERERNCE_ID equals
        // the current id are removed.
        new Delete().from(ThemeBo.class).where("Themetable.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
    }

    /**
     * This used to get the theme settings data from the
     * data base
     * @return ThemeBo
     */
    public static ThemeBo getAllThemeSettings() {
        // executeSingle returns the first matching row, or null when this conference has no stored
        // theme.
        return new Select().from(ThemeBo.class).where("Themetable.CONFERERNCE_ID = ?", Utils.confId_customApp).executeSingle();
    }
}
