// Stand-in for ActiveAndroid's TableInfo: a Model class's table name and its @Column fields.
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
	private final Class<? extends Model> mType;
	private final String mTableName;
	private final Map<Field, String> mColumns = new LinkedHashMap<Field, String>();

	TableInfo(Class<? extends Model> type) {
		mType = type;
		Table table = type.getAnnotation(Table.class);
		mTableName = table != null ? table.name() : type.getSimpleName();
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column == null || Modifier.isStatic(field.getModifiers())) continue;
				field.setAccessible(true);
				mColumns.put(field, column.name().length() > 0 ? column.name() : field.getName());
			}
		}
	}

	public Class<? extends Model> getType() {
		return mType;
	}

	public String getTableName() {
		return mTableName;
	}

	public Collection<Field> getFields() {
		return mColumns.keySet();
	}

	public String getColumnName(Field field) {
		return mColumns.get(field);
	}

	String getCreateSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + mTableName + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
		Map<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
		Map<String, Column.ConflictAction> groupActions = new LinkedHashMap<String, Column.ConflictAction>();
		for (Map.Entry<Field, String> e : mColumns.entrySet()) {
			Column column = e.getKey().getAnnotation(Column.class);
			sql.append(", ").append(e.getValue()).append(' ').append(sqlType(e.getKey().getType()));
			if (column.notNull()) sql.append(" NOT NULL");
			if (column.unique()) sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict());
			for (int i = 0; i < column.uniqueGroups().length; i++) {
				String group = column.uniqueGroups()[i];
				if (!groups.containsKey(group)) groups.put(group, new ArrayList<String>());
				groups.get(group).add(e.getValue());
				if (i < column.onUniqueConflicts().length) groupActions.put(group, column.onUniqueConflicts()[i]);
			}
		}
		for (Map.Entry<String, List<String>> g : groups.entrySet()) {
			Column.ConflictAction action = groupActions.get(g.getKey());
			sql.append(", UNIQUE (").append(android.text.TextUtils.join(", ", g.getValue())).append(") ON CONFLICT ")
					.append(action != null ? action : Column.ConflictAction.FAIL);
		}
		return sql.append(")").toString();
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) return "TEXT";
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
		if (t == byte[].class) return "BLOB";
		return "INTEGER";
	}
}
