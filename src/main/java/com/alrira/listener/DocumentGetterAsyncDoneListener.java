/*
 * Callback contract delivering two string lists, named arrName and arrFile.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface DocumentGetterAsyncDoneListener {
	public void onComplete(ArrayList<String> arrName,ArrayList<String> arrFile);
}
