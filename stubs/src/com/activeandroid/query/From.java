// Stand-in for ActiveAndroid's From: the rest of a SELECT or DELETE, run with '?' arguments.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {
	private final Class<? extends Model> mType;
	private final String mTable;
	private final boolean mSelect, mDistinct;
	private final StringBuilder mJoins = new StringBuilder();
	private final List<Object> mArgs = new ArrayList<Object>();
	private String mWhere, mGroupBy, mOrderBy;

	From(Class<? extends Model> type, boolean select, boolean distinct) {
		mType = type;
		mTable = Cache.getTableInfo(type).getTableName();
		mSelect = select;
		mDistinct = distinct;
	}

	public Join innerJoin(Class<? extends Model> table) {
		return new Join(this, " INNER JOIN " + Cache.getTableInfo(table).getTableName());
	}

	From addJoin(String join) {
		mJoins.append(join);
		return this;
	}

	/** A second where() is joined to the first with AND. */
	public From where(String clause, Object... args) {
		mWhere = mWhere == null ? clause : "(" + mWhere + ") AND (" + clause + ")";
		mArgs.addAll(Arrays.asList(args));
		return this;
	}

	public From groupBy(String groupBy) {
		mGroupBy = groupBy;
		return this;
	}

	public From orderBy(String orderBy) {
		mOrderBy = orderBy;
		return this;
	}

	public String toSql() {
		StringBuilder sql = new StringBuilder(mSelect ? "SELECT " + (mDistinct ? "DISTINCT " : "") + mTable + ".*" : "DELETE");
		sql.append(" FROM ").append(mTable).append(mJoins);
		if (mWhere != null) sql.append(" WHERE ").append(mWhere);
		if (mGroupBy != null) sql.append(" GROUP BY ").append(mGroupBy);
		if (mOrderBy != null) sql.append(" ORDER BY ").append(mOrderBy);
		return sql.toString();
	}

	/** The matching rows as objects; a DELETE removes them and returns null. */
	public <T extends Model> List<T> execute() {
		if (!mSelect) {
			Cache.openDatabase().execSQL(toSql(), SQLiteUtils.toBindArgs(mArgs.toArray()));
			return null;
		}
		return query(toSql());
	}

	/** The first matching row, or null. */
	public <T extends Model> T executeSingle() {
		List<T> list = query(toSql() + " LIMIT 1");
		return list.isEmpty() ? null : list.get(0);
	}

	private <T extends Model> List<T> query(String sql) {
		Cursor cursor = Cache.openDatabase().rawQuery(sql, SQLiteUtils.toSelectionArgs(mArgs.toArray()));
		try {
			return SQLiteUtils.processCursor(mType, cursor);
		} finally {
			cursor.close();
		}
	}
}
