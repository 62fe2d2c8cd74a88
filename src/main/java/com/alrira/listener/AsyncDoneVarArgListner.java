package com.alrira.listener;

import java.util.ArrayList;

/**
 * 
 * This interface can be used to provide callback instead of listener/observer
 * Implement this interface and override the methods when needed
 * 
 */
public interface AsyncDoneVarArgListner {
	/**
	 * Any number of lists may arrive, including none, and generic varargs draw unchecked warnings
	 * from callers.
	 */
	void onCompleted(ArrayList<String>... arrays);

	void onError(String error);
}
