// Stand-in for ActiveAndroid's Update: starts an UPDATE statement.
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.Model;

public final class Update {
	private final String mTable;

	public Update(Class<? extends Model> table) {
		mTable = Cache.getTableInfo(table).getTableName();
	}

	public Set set(String set, Object... args) {
		return new Set(mTable, set, args);
	}
}
