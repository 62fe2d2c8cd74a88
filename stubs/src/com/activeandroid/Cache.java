// Stand-in for ActiveAndroid's Cache: holds the database and the table info of each Model class.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.activeandroid.annotation.Table;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class Cache {
	public static final String DATABASE_NAME = "Application.db";
	private static final String TABLE_MARK = "Lcom/activeandroid/annotation/Table;";
	private static SQLiteOpenHelper sHelper;
	private static Context sContext;
	private static final Map<Class<?>, TableInfo> sTables = new HashMap<Class<?>, TableInfo>();

	private Cache() {
	}

	/** A second call with the same application does nothing; with another application (a new test) it starts over. */
	static synchronized void initialize(Context context) {
		if (sHelper != null && sContext == context.getApplicationContext()) return;
		dispose();
		sContext = context.getApplicationContext();
		sHelper = new SQLiteOpenHelper(sContext, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		for (Class<? extends Model> type : findModels()) getTableInfo(type);
	}

	static synchronized void dispose() {
		if (sHelper != null) sHelper.close();
		sHelper = null;
		sContext = null;
		sTables.clear();
	}

	public static synchronized SQLiteDatabase openDatabase() {
		if (sHelper == null) throw new IllegalStateException("ActiveAndroid.initialize was not called");
		return sHelper.getWritableDatabase();
	}

	/** The table of a Model class; its table is created the first time the class is seen. */
	public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
		TableInfo info = sTables.get(type);
		if (info == null) {
			info = new TableInfo(type);
			openDatabase().execSQL(info.getCreateSql());
			sTables.put(type, info);
		}
		return info;
	}

	/** The @Table classes beside this one on the class path (a folder or a jar), so that all tables exist from the start. */
	@SuppressWarnings("unchecked")
	private static List<Class<? extends Model>> findModels() {
		List<Class<? extends Model>> models = new ArrayList<Class<? extends Model>>();
		ClassLoader loader = Cache.class.getClassLoader();
		List<String> names = new ArrayList<String>();
		try {
			URL self = loader.getResource("com/activeandroid/Cache.class");
			if (self != null && "file".equals(self.getProtocol())) {
				File root = new File(self.toURI()).getParentFile().getParentFile().getParentFile();
				collect(root, "", names);
			} else if (self != null && "jar".equals(self.getProtocol())) {
				JarFile jar = ((JarURLConnection) self.openConnection()).getJarFile();
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
					JarEntry entry = e.nextElement();
					if (entry.getName().endsWith(".class") && hasTableMark(jar.getInputStream(entry)))
						names.add(entry.getName().replace('/', '.').substring(0, entry.getName().length() - 6));
				}
			}
			for (String name : names) {
				Class<?> c = Class.forName(name, false, loader);
				if (Model.class.isAssignableFrom(c) && c.isAnnotationPresent(Table.class)) models.add((Class<? extends Model>) c);
			}
		} catch (Exception e) {
			Log.w("ActiveAndroid", "Model classes not found on the class path; tables are made on first use", e);
		}
		return models;
	}

	private static void collect(File dir, String pkg, List<String> names) throws Exception {
		File[] files = dir.listFiles();
		if (files == null) return;
		for (File f : files) {
			if (f.isDirectory()) collect(f, pkg + f.getName() + ".", names);
			else if (f.getName().endsWith(".class") && hasTableMark(new java.io.FileInputStream(f)))
				names.add(pkg + f.getName().substring(0, f.getName().length() - 6));
		}
	}

	private static boolean hasTableMark(InputStream in) throws Exception {
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			return new String(out.toByteArray(), "ISO-8859-1").contains(TABLE_MARK);
		} finally {
			in.close();
		}
	}
}
