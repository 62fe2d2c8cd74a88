package com.alrira.listener;

import android.graphics.Bitmap;

/**
 * One Bitmap is delivered to onComplete, and its parameter shares the type's name.
 */
public interface BitmapAsyncDoneListener {
	public void onComplete(Bitmap Bitmap);
}
