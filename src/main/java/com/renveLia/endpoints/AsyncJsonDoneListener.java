/*
 * Callback that receives either an error message or a JSON response.
 */
package com.renveLia.endpoints;

import org.json.JSONObject;

public interface AsyncJsonDoneListener {
    void resultJson(String message, JSONObject response);
}
