/*
 * Abstract base that gives each model a CONFERERNCE_ID column set to the current conference. Its
 * static helpers delete one conference's rows from a single table or from every table listed in
 * classes, and they clear each table's sqlite_sequence entry.
 */
package com.renveLia.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.alrira.bo.SubConfBo;
import com.alrira.bo.ThemeBo;
import com.renveLia.Utils;

public abstract class TruncatableModel extends Model {

	/**
	 * Read once per instance at construction, so a later change to Utils.confId_customApp does not
	 * retag objects that already exist.
	 */
	@Column(name = "CONFERERNCE_ID")
	public String CONFERERNCE_ID = Utils.confId_customApp; 

	/**
	 * truncateAll clears only the tables listed here; a model left out keeps its rows.
	 */
	private static Class[] classes = {
			AgendaInfo.class,
			AgendaPresentations.class,
			DataUpdatesTable.class,
			AgendaSpeakersInfo.class,
			AgendaType.class,
			ExhibitorsInfo.class,
			MenuTable.class,
			MySchedule.class,
			PersonNotes.class,
			SpeakersInfo.class,
			Sponsors.class,
			AttendeesInfo.class,
			Note.class,
			QRCodeInfo.class,
			MISCInfo.class,
			AnouncementsInfo.class,
			FaqsInfo.class,
			DeviceCalenderInfo.class,
			ThemeBo.class,
			SubConfBo.class,
			CrashInfoTable.class
			};
	

	/**
	 * Rows of other conferences survive. Once the sqlite_sequence entry is removed, SQLite
	 * rebuilds it from the largest remaining rowid, so new ids continue after those rows. Any
	 * failure is printed and swallowed.
	 */
	public static void truncate(Class<? extends Model> table) {
		try {
			final String tableName = Cache.getTableInfo(table).getTableName();
			ActiveAndroid.execSQL(String.format("DELETE FROM %s WHERE CONFERERNCE_ID= ?;", tableName), new Object[] { Utils.confId_customApp });
			ActiveAndroid.execSQL(String.format("DELETE FROM sqlite_sequence WHERE name='%s';", tableName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static void truncateAll(String conferenceId) {
		try {
			for (Class c : classes) {
				// The per-table try lets one failing table, for example one without a
				// CONFERERNCE_ID column, be skipped while the remaining tables are still cleared.
				try {
					Class<? extends Model> table =  c;
					final String tableName = Cache.getTableInfo(table)
							.getTableName();
					ActiveAndroid.execSQL(String.format(
							"DELETE FROM %s WHERE CONFERERNCE_ID=?;", tableName), new Object[] { conferenceId });
					ActiveAndroid.execSQL(String.format(
							"DELETE FROM sqlite_sequence WHERE name='%s';", tableName));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

	}

	public void isAllow() {
	}
}
