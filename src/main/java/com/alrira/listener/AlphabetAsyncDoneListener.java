/*
 * Callback contract that delivers a list of strings to onComplete.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface AlphabetAsyncDoneListener {
	public void onComplete(ArrayList<String> alpbets);
}
