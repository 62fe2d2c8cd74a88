// Stand-in for ActiveAndroid's Set: the SET and WHERE parts of an UPDATE, run with '?' arguments.
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Set {
	private final String mTable, mSet;
	private final List<Object> mArgs = new ArrayList<Object>();
	private String mWhere;

	Set(String table, String set, Object[] args) {
		mTable = table;
		mSet = set;
		mArgs.addAll(Arrays.asList(args));
	}

	/** A second where() is joined to the first with AND. */
	public Set where(String clause, Object... args) {
		mWhere = mWhere == null ? clause : "(" + mWhere + ") AND (" + clause + ")";
		mArgs.addAll(Arrays.asList(args));
		return this;
	}

	public String toSql() {
		return "UPDATE " + mTable + " SET " + mSet + (mWhere != null ? " WHERE " + mWhere : "");
	}

	public void execute() {
		Cache.openDatabase().execSQL(toSql(), SQLiteUtils.toBindArgs(mArgs.toArray()));
	}
}
