// Stand-in for ActiveAndroid's SQLiteUtils: raw queries mapped to Model objects, and bind-argument conversion.
package com.activeandroid.util;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SQLiteUtils {
	private SQLiteUtils() {
	}

	public static <T extends Model> List<T> rawQuery(Class<? extends Model> type, String sql, String[] selectionArgs) {
		Cache.getTableInfo(type);
		Cursor cursor = Cache.openDatabase().rawQuery(sql, selectionArgs);
		try {
			return processCursor(type, cursor);
		} finally {
			cursor.close();
		}
	}

	/** One new object of type per row, filled from the row's columns. */
	@SuppressWarnings("unchecked")
	public static <T extends Model> List<T> processCursor(Class<? extends Model> type, Cursor cursor) {
		List<T> list = new ArrayList<T>();
		try {
			Constructor<? extends Model> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				Model model = constructor.newInstance();
				model.loadFromCursor(cursor);
				list.add((T) model);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot make a " + type.getName() + " from a row", e);
		}
		return list;
	}

	/** SQLite values for bind arguments: booleans as 1/0, dates as milliseconds, models as their ids. */
	public static Object[] toBindArgs(Object[] args) {
		if (args == null) return new Object[0];
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			if (a instanceof Boolean) out[i] = (Boolean) a ? 1L : 0L;
			else if (a instanceof Date) out[i] = ((Date) a).getTime();
			else if (a instanceof Model) out[i] = ((Model) a).getId();
			else if (a instanceof Integer || a instanceof Short || a instanceof Byte) out[i] = ((Number) a).longValue();
			else if (a instanceof Float) out[i] = ((Float) a).doubleValue();
			else out[i] = a;
		}
		return out;
	}

	public static String[] toSelectionArgs(Object[] args) {
		Object[] bind = toBindArgs(args);
		String[] out = new String[bind.length];
		for (int i = 0; i < bind.length; i++) out[i] = bind[i] == null ? null : bind[i].toString();
		return out;
	}
}
