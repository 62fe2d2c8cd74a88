/*
 * Returns the given text unchanged; no tag conversion happens here.
 */
package com.alrira.utils;

public class EmojiUtils {

	public static String convertTag(String text) {
		return text;
	}
}
