package com.renveLia;

/**
 * App-wide state of the offline app: the device id sent as the push token, and flags that tell
 * whether a data or image download is running (NetworkReceiver resets them when the network
 * returns).
 */
public class ApplicationExt {
	public static String deviceId;
	public static boolean isServiceCalling;
	public static boolean isImagesDownloading;
	public static boolean isGalleryImagesDownloading;
	public static boolean isSponsorImagesDownloading;
	public static boolean isMenuItemsDownloaading;
}
