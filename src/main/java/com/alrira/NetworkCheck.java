/*
 * Static helpers for connectivity and storage paths. CheckNetwork and getDeviceDataType read the
 * active network from ConnectivityManager. The directory getters build paths under the
 * app-specific external files directory, or under internal files storage when the external one is
 * null. Root paths add a hidden folder made of "." plus the package name, then optionally a
 * conference id folder, and end in "/".
 */
package com.alrira;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renveLia.Utils;

public class NetworkCheck {

	public static String getDeviceDataType(Context context) {
		String deviceDataType;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// Only a connected network counts: Wi-Fi gives "WiFi Data" and mobile gives "Cellular
		// Data". Any other type, or no network, gives "".
		if (activeNetwork != null && activeNetwork.isConnected()) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				deviceDataType = "WiFi Data";
			} else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				deviceDataType = "Cellular Data";
			} else
				deviceDataType = "";
		} else
			deviceDataType = "";

		return deviceDataType;
	}

	public static boolean CheckNetwork(Context context) {
		boolean data_available = false;
		// A null context yields false instead of failing.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

			if (activeNetwork != null && activeNetwork.isConnected()) {
				data_available = true;
			}
		}

		return data_available;
	}

	public static String getImageCapFolder(Context context) {
		if(context.getExternalFilesDir(null) != null)
			return context.getExternalFilesDir(null).getPath() + "";
		else return context.getFilesDir().getPath() + "";
	}

	public static  String getRootDirectory(Context context) {
		// For an external dir of /data/files, a package of a.b and a confId_customApp of c, this
		// returns "/data/files/.a.b/c/".
		if(context.getExternalFilesDir(null) != null)
			return context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName() + "/" + Utils.confId_customApp + "/";
		else return context.getFilesDir().getPath() + "/." + context.getPackageName() + "/" + Utils.confId_customApp + "/";
	}

	/**
	 * Same layout as the method above, but with the given confID in place of
	 * Utils.confId_customApp.
	 */
	public static String getRootDirectory(Context context, String confID) {
		if(context.getExternalFilesDir(null) != null)
			return context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName() + "/" + confID + "/";
		else return context.getFilesDir().getPath() + "/." + context.getPackageName() + "/" + confID + "/";
	}

	public static  String getCommonRootDirectory(Context context) {
		if(context.getExternalFilesDir(null) != null)
			return context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName() + "/";
		else return context.getFilesDir().getPath() + "/." + context.getPackageName() + "/";
	}

	/**
	 * Returns exactly the same path as getCommonRootDirectory.
	 */
	public static String getDataBaseDirectory(Context context) {
		if(context.getExternalFilesDir(null) != null)
			return context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName() + "/";
		else return context.getFilesDir().getPath() + "/." + context.getPackageName() + "/";
	}

	/**
	 * The plain files directory with a trailing slash, without the package folder.
	 */
	public static String getLogDirectory(Context context) {
		if(context.getExternalFilesDir(null) != null)
			return context.getExternalFilesDir(null).getPath() + "/";
		else return context.getFilesDir().getPath() + "/";
	}
}
