// Stand-in for ActiveAndroid's Model: a row of its class's table, saved and loaded through reflection.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.query.Select;

import java.lang.reflect.Field;
import java.util.Date;

public abstract class Model {
	private Long mId = null;

	public Model() {
	}

	public final Long getId() {
		return mId;
	}

	/** Inserts the row, or updates it once it has an id; returns the id (-1 when the insert failed). */
	public final Long save() {
		TableInfo info = Cache.getTableInfo(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : info.getFields()) put(values, info.getColumnName(field), field.get(this));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		if (mId == null) mId = Cache.openDatabase().insert(info.getTableName(), null, values);
		else Cache.openDatabase().update(info.getTableName(), values, "Id=?", new String[]{mId.toString()});
		return mId;
	}

	public final void delete() {
		if (mId == null) return;
		Cache.openDatabase().delete(Cache.getTableInfo(getClass()).getTableName(), "Id=?", new String[]{mId.toString()});
	}

	public static <T extends Model> T load(Class<T> type, long id) {
		return new Select().from(type).where("Id=?", id).executeSingle();
	}

	/** Fills the fields from the cursor's columns of the same names. */
	public final void loadFromCursor(Cursor cursor) {
		TableInfo info = Cache.getTableInfo(getClass());
		int idIndex = cursor.getColumnIndex("Id");
		if (idIndex >= 0 && !cursor.isNull(idIndex)) mId = cursor.getLong(idIndex);
		try {
			for (Field field : info.getFields()) {
				int i = cursor.getColumnIndex(info.getColumnName(field));
				if (i < 0) continue;
				Class<?> t = field.getType();
				if (cursor.isNull(i)) {
					if (!t.isPrimitive()) field.set(this, null);
				} else if (t == String.class) field.set(this, cursor.getString(i));
				else if (t == int.class || t == Integer.class) field.set(this, cursor.getInt(i));
				else if (t == long.class || t == Long.class) field.set(this, cursor.getLong(i));
				else if (t == short.class || t == Short.class) field.set(this, cursor.getShort(i));
				else if (t == boolean.class || t == Boolean.class) field.set(this, cursor.getInt(i) != 0);
				else if (t == double.class || t == Double.class) field.set(this, cursor.getDouble(i));
				else if (t == float.class || t == Float.class) field.set(this, cursor.getFloat(i));
				else if (t == byte[].class) field.set(this, cursor.getBlob(i));
				else if (t == Date.class) field.set(this, new Date(cursor.getLong(i)));
				else if (Model.class.isAssignableFrom(t)) field.set(this, load(t.asSubclass(Model.class), cursor.getLong(i)));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void put(ContentValues values, String key, Object value) {
		if (value == null) values.putNull(key);
		else if (value instanceof Boolean) values.put(key, (Boolean) value ? 1 : 0);
		else if (value instanceof Integer || value instanceof Long || value instanceof Short) values.put(key, ((Number) value).longValue());
		else if (value instanceof Double || value instanceof Float) values.put(key, ((Number) value).doubleValue());
		else if (value instanceof byte[]) values.put(key, (byte[]) value);
		else if (value instanceof Date) values.put(key, ((Date) value).getTime());
		else if (value instanceof Model) values.put(key, ((Model) value).getId());
		else values.put(key, value.toString());
	}
}
