// Stand-in for ActiveAndroid's Select: starts a SELECT statement.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
	private boolean mDistinct;

	public Select all() {
		mDistinct = false;
		return this;
	}

	public Select distinct() {
		mDistinct = true;
		return this;
	}

	public From from(Class<? extends Model> table) {
		return new From(table, true, mDistinct);
	}
}
