/*
 * Callback for a JSON request; callers here treat a non-null error as failure and otherwise read
 * json.
 */
package com.alrira.endpoints;

import org.json.JSONObject;

public interface AsyncJsonDoneListener {
	public void  resultJson(String error,JSONObject json);
}
