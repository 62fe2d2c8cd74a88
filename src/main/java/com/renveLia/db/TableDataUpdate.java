/*
 * ActiveAndroid model that records a table name with its last-update value and an updated flag,
 * all as strings; it has no conference id column and is not in TruncatableModel's truncate list.
 */
package com.renveLia.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TableDataUpdate")
public class TableDataUpdate extends Model {

	@Column(name = "KEY_TAB_NAME")
	public String KEY_TAB_NAME = "";
	@Column(name = "KEY_LAST_UPDATE")
	public String KEY_LAST_UPDATE = "";
	@Column(name = "KEY_IS_UPDATED")
	public String KEY_IS_UPDATED = "";
	
	public TableDataUpdate() {
		super();
	}

}
