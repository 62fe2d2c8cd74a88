package com.alrira;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Helper class for a list of specified cropping applications
 */
public class CropOption {
	/**
	 * Label, icon and launch intent of one cropping app offered to the user.
	 */
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
}
