// Stand-in for the ActiveAndroid ORM: annotated Model classes stored in one SQLite database.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
	private ActiveAndroid() {
	}

	public static void initialize(Context context) {
		Cache.initialize(context);
	}

	public static void dispose() {
		Cache.dispose();
	}

	public static SQLiteDatabase getDatabase() {
		return Cache.openDatabase();
	}

	public static void beginTransaction() {
		getDatabase().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		getDatabase().setTransactionSuccessful();
	}

	public static void endTransaction() {
		getDatabase().endTransaction();
	}

	public static void execSQL(String sql) {
		getDatabase().execSQL(sql);
	}

	public static void execSQL(String sql, Object[] bindArgs) {
		getDatabase().execSQL(sql, com.activeandroid.util.SQLiteUtils.toBindArgs(bindArgs));
	}
}
