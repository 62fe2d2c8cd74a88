/*
 * Links a string id to a Sponsors row, which ActiveAndroid stores as that row's id. It extends
 * Model directly rather than TruncatableModel.
 */
package com.renveLia.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "MenuTables")
public class MenuTables extends Model {
    @Column(name = "MenuTables_Id")
    public String MenuTables_Id;

    @Column(name = "Sponsors")
    public Sponsors Sponsors;

    public MenuTables() {
        super();
    }
}
