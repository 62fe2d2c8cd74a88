/*
 * Keeps the app's menu entries for each conference, each with a title, display title, order, icon
 * URL and hybrid flag. Reads return all entries of the current conference, look entries up by
 * title, list them with hybrid entries first, or test whether a title belongs to a hybrid entry.
 * Every query scopes by CONFERERNCE_ID against Utils.confId_customApp.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "MenuTable")
public class MenuTable extends TruncatableModel {
    @Column(name = "KEY_M_ID")
    public String KEY_M_ID = "";
    @Column(name = "MENUTABLEONE")
    public String MENUTABLEONE = "";
    @Column(name = "MENUTABLETWO")
    public String MENUTABLETWO = "";
    @Column(name = "MENUTABLETHREE")
    public String MENUTABLETHREE = "";
    /**
     * SQLite stores this flag as an integer, so queries can sort on it and use it on its own as a
     * true/false condition.
     */
    @Column(name = "ISHYBRIDMENU")
    public boolean ISHYBRIDMENU = false;
    @Column(name = "KEY_M_TITLE")
    public String KEY_M_TITLE = "";
    @Column(name = "KEY_M_DP_TITLE")
    public String KEY_M_DP_TITLE = "";
    @Column(name = "KEY_M_DP_ORDER")
    public String KEY_M_DP_ORDER = "";
    @Column(name = "KEY_M_ICON_URL")
    public String KEY_M_ICON_URL = "";

    public MenuTable() {
        super();
    }


    /**
     * Runs the same query as getAll: it returns every menu row of the conference, hybrid or not.
     */
    public static List<MenuTable> getHybridAll() {

        List<MenuTable> data = new Select()
                .all()
                .from(MenuTable.class).where("MenuTable.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
        return data;
    }

    public static List<MenuTable> getallHybridmenus() {

        // SQLite table names are case-insensitive, so Menutable reaches the MenuTable table; the
        // two titles are left out, and ORDER BY ISHYBRIDMENU DESC puts flagged rows (1) ahead of
        // the rest (0).
        String query = "SELECT * FROM " +
                "Menutable" + " WHERE " + "Menutable.CONFERERNCE_ID" + "= ? AND KEY_M_DP_TITLE!='Home' AND KEY_M_DP_TITLE!='Back to Events' ORDER BY (ISHYBRIDMENU) DESC";
        List<MenuTable> data = SQLiteUtils.rawQuery(MenuTable.class, query, new String[]{Utils.confId_customApp});
        return data;
    }

    public static boolean checkIsHybridTabByTitle(String title) {
        // A bare ISHYBRIDMENU in the condition is true for any non-zero value, so only flagged
        // rows with this exact title in this conference count.
        List<MenuTable> data = new Select()
                .from(MenuTable.class).where("KEY_M_TITLE = ? AND CONFERERNCE_ID = ? AND ISHYBRIDMENU ",
                        title, Utils.confId_customApp)
                .execute();
        return data != null && data.size() > 0;
    }

    public static List<MenuTable> getAll() {

        List<MenuTable> data = new Select()
                .all()
                .from(MenuTable.class).where("MenuTable.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();
        return data;
    }

    /**
     * Compares against KEY_M_TITLE exactly, not against the display title.
     */
    public static List<MenuTable> getTitle(String lMenuTitle) {
        List<MenuTable> data = new Select()

                .from(MenuTable.class).where("KEY_M_TITLE = ? AND MenuTable.CONFERERNCE_ID = ?",
                        lMenuTitle, Utils.confId_customApp)
                .execute();

        return data;

    }
}
