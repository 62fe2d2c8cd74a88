package com.alrira.listener;

import android.graphics.Bitmap;

/**
 * One Bitmap is delivered to onComplete.
 */
public interface BitmapAsyncDoneListener {
	public void onComplete(Bitmap bitmap);
}
