/*
 * Callback contract that hands a single result string to onComplete.
 */
package com.alrira.listener;

public interface AsyncDoneListener {
	public void onComplete(String result);
}
