/*
 * Callback contract with two outcomes: two string lists, or an error string.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface AsyncDoneListListner {
	void onCompleted(ArrayList<String> arr1, ArrayList<String> arr2);
	void onError(String error);
}
