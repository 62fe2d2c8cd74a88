/*
 * Appends timestamped lines to a log file in the directory from NetworkCheck.getLogDirectory, and
 * reads the file back as one string. Both methods catch every exception. Without the storage
 * permission, writing does nothing and reading returns an empty string.
 */
package com.alrira.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.alrira.NetworkCheck;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Date;

public class WrireLogFile {

	private static String FILENAME = "ALRIRA-log.txt";

	public static void logStatusToStorage(Context mContext, String msg) {
		try {
			// A null Context skips the permission check and goes straight to the directory lookup.
			if (mContext==null||ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

				File dir = new File(NetworkCheck.getLogDirectory(mContext));

				File file = new File(dir, FILENAME);
				if(!file.exists()){
					file.createNewFile();
				}
				// The true flag opens the file in append mode, so each call adds one
				// "date,message" line after the earlier ones.
				FileWriter writer = new FileWriter(file.getAbsolutePath(),true);
				try {
					writer.append(new Date()+","+msg+"\n");
				} finally {
					writer.close();
				}
			}
		} catch (Exception e) {
			Log.e("WrireLogFile", "Log file error", e);
		}
	}
	
	
	public static String getLogFileText(Context mContext) {
		StringBuffer fileData = new StringBuffer();
		try {
			if (mContext==null||ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

				File dir = new File(NetworkCheck.getLogDirectory(mContext));

				File file = new File(dir, FILENAME);
				FileInputStream fstream = new FileInputStream(file);
				DataInputStream in = new DataInputStream(fstream);
				try {
					BufferedReader br = new BufferedReader(new InputStreamReader(in));
					String strLine;
					while ((strLine = br.readLine()) != null) {
						// readLine strips the line breaks and nothing is added between lines, so
						// all entries run together in the returned text.
						fileData.append(strLine);
					}
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileData.toString();
	}
}
