/*
 * Callback contract mirroring an activity result: request code, result code and Intent.
 */
package com.alrira.listener;

import android.content.Intent;

public interface MyActivityResultListener {
	public void onActivityResultCalled(int requestCode, int resultCode, Intent data);
}
