/*
 * Sends one multipart POST through Volley, with text fields and up to two image byte arrays, and
 * reports the outcome through AsyncJsonDoneListener. The constructor captures the bytes, the form
 * fields and an optional part name. UploadImage builds the request and adds it to StaticData's
 * request queue. The request's overrides supply headers from RESTServiceCall, the form fields, and
 * file parts chosen by methodName. Success bodies are parsed as JSON, and failures become a short
 * message.
 */
package com.alrira.endpoints;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.alrira.StaticData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyImageUpload {
    /**
     * Passed to RESTServiceCall when building the upload headers.
     */
    private final Context context;
    /**
     * Either array may be null. Which ones are sent depends on methodName in getByteData.
     */
    private final byte[] orginaml_image, thumb;
    private Map<String, String> jsonParams;
    /**
     * Part name for the single-image methods. It stays "" when the four-argument constructor is
     * used.
     */
    private String KeyName = "";

    /**
     * Leaves KeyName empty, so it suits methods whose parts do not use that name.
     */
    public VolleyImageUpload(Context context, byte[] orginaml_image, byte[] thumb, Map<String, String> jsonParams) {

        this.orginaml_image = orginaml_image;
        this.thumb = thumb;
        this.context = context;
        this.jsonParams = jsonParams;
    }

    public VolleyImageUpload(Context context, String keyname, byte[] orginaml_image, byte[] thumb, Map<String, String> jsonParams) {

        this.orginaml_image = orginaml_image;
        this.thumb = thumb;
        this.context = context;
        this.jsonParams = jsonParams;
        KeyName = keyname;
    }

    /**
     * URL is the full request address, and methodName only picks the part names. The listener is
     * called with a null result string and the parsed JSON on success, or with an error message
     * and null JSON on failure.
     */
    public void UploadImage(String URL, final String methodName, final AsyncJsonDoneListener asyncDoneListener) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, URL,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The bytes are decoded with the platform default charset. A body that is
                        // not a JSON object is reported as "Invalid response".
                        String resultResponse = new String(response.data);
                        Log.e("registr", resultResponse);
                        {
                            try {
                                JSONObject result = new JSONObject(resultResponse);
                                asyncDoneListener.resultJson(null, result);
                            } catch (Exception e) {
                                e.printStackTrace();
                                asyncDoneListener.resultJson("Invalid response", null);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        String errorMessage = "Unknown error";
                        // Without a network response, only the exact TimeoutError and
                        // NoConnectionError classes get their own message. getClass().equals does
                        // not match subclasses, so they keep "Unknown error".
                        if (networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                errorMessage = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                errorMessage = "Failed to connect server";
                            }
                        } else {
                            String result = new String(networkResponse.data);
                            try {
                                JSONObject response = new JSONObject(result);
                                // getString throws if status or message is missing. That skips the
                                // status-code mapping and leaves "Unknown error".
                                String status = response.getString("status");
                                String message = response.getString("message");

                                Log.e("Error Status", status);
                                Log.e("Error Message", message);

                                // Codes other than 404, 401, 400 and 500 keep "Unknown error". For
                                // example, a 401 body with message "Session ended" gives "Session
                                // ended Please login again".
                                if (networkResponse.statusCode == 404) {
                                    errorMessage = "Resource not found";
                                } else if (networkResponse.statusCode == 401) {
                                    errorMessage = message + " Please login again";
                                } else if (networkResponse.statusCode == 400) {
                                    errorMessage = message + " Check your inputs";
                                } else if (networkResponse.statusCode == 500) {
                                    errorMessage = message + " Something is getting wrong";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("Error", errorMessage);
                        error.printStackTrace();
                        asyncDoneListener.resultJson(errorMessage, null);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return RESTServiceCall.generateHeadersImageUpload(context);
            }

            @Override
            protected Map<String, String> getParams() {
                // Returned as plain multipart form fields alongside the file parts.
                return jsonParams;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();

                // These three methods send one part named by KeyName, and only when the image has
                // at least one byte. The thumbnail is ignored.
                if (methodName.equals("BusinessCard/ManageBusinessCard_V2") || methodName.equals("BusinessCard/ManageScannedBusinessCards_V2") || methodName.equals("Group/UploadDocument_V2")) {
                    if (orginaml_image != null && orginaml_image.length > 0)
                        params.put(KeyName, new DataPart("image", orginaml_image));
                } else if (methodName.equals("Group/UploadPhoto_V2")) {
                    if (orginaml_image != null)
                        params.put("originalImage", new DataPart("image", orginaml_image));
                    if (thumb != null)
                        params.put("thumbnailImage", new DataPart("image", thumb));
                } else {
                    if (orginaml_image != null)
                        params.put("actualImageORdocpath", new DataPart("image", orginaml_image));
                    if (thumb != null)
                        params.put("thumbnailImage", new DataPart("image", thumb));
                }

                return params;
            }

        };

        // Queued with an empty tag and -1 as the further arguments, which StaticData interprets.
        StaticData.getInstance().addToRequestQueue(multipartRequest, "", -1);
    }

}
