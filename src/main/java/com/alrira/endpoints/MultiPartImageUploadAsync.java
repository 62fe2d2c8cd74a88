/*
 * Uploads image or document bytes as a multipart form on a background thread and hands the parsed
 * JSON reply to an AsyncJsonDoneListener. doInBackground opens the connection with the
 * constructor's map and adds each entry of the first map given to execute as a form field. It then
 * picks the file part names by methodName, finishes the body and reads the response text.
 * onPostExecute turns that text into the listener call, with null as the error message and either
 * a JSONObject or null.
 */
package com.alrira.endpoints;

import com.alrira.gallery.util.AsyncTask;
import com.alrira.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiPartImageUploadAsync extends
        AsyncTask<Map<String, String>, Void, String> {
    private final AsyncJsonDoneListener asyncJsonDoneListener;
    private final Map<String, String> map;
    private String url__ = "";
    private String methodName = "";
    private String KeyName = "";
    private byte[] orginaml_image = null;
    private byte[] thumb = null;

    public MultiPartImageUploadAsync(String url, String methodName,
                                     byte[] image, byte[] thumb, Map<String, String> map,
                                     AsyncJsonDoneListener asyncJsonDoneListener) {
        this.url__ = url;
        this.methodName = methodName;
        this.KeyName = KeyName;
        this.orginaml_image = image;
        this.thumb = thumb;
        this.map = map;
        this.asyncJsonDoneListener = asyncJsonDoneListener;
    }

    /**
     * Lets the caller choose the form field name used for the single file part of the card and
     * document methods.
     */
    public MultiPartImageUploadAsync(String url, String methodName,
                                     byte[] image, byte[] thumb, Map<String, String> map
            , String keyName,
                                     AsyncJsonDoneListener asyncJsonDoneListener) {
        this.url__ = url;
        this.methodName = methodName;
        this.KeyName = keyName;
        this.orginaml_image = image;
        this.thumb = thumb;
        this.map = map;
        this.asyncJsonDoneListener = asyncJsonDoneListener;
    }

    @Override
    protected String doInBackground(Map<String, String>... params) {
        try {

            HttpClient httpClient = new HttpClient(url__, map);
            httpClient.connectForMultipart();

            // Requires execute to be given at least one map: params[0] supplies the text fields,
            // while the constructor map only goes to the HttpClient constructor.
            for (Map.Entry<String, String> entry : params[0].entrySet()) {
                httpClient.addFormPart(entry.getKey(), entry.getValue());
            }

            // For these three methods only the original bytes are sent, under KeyName, and only
            // when non-empty; thumb is ignored even if set.
            if (methodName.equals("BusinessCard/ManageBusinessCard_V2") ||
                    methodName.equals("BusinessCard/ManageScannedBusinessCards_V2")
                    || methodName.equals("Group/UploadDocument_V2")) {
                if (orginaml_image != null && orginaml_image.length > 0) {
                    httpClient.addFilePart(KeyName, "alrira", orginaml_image);
                }

            } else if (methodName.equals("Group/UploadPhoto_V2")) {
                if (orginaml_image != null) {
                    httpClient.addFilePart("originalImage", "alrira", orginaml_image);//To upload
                    // original image
                }
                if (thumb != null) {
                    httpClient.addFilePart("thumbnailImage", "alrira", thumb);//To upload thumb
                    // image
                }
            } else {
                // Any other method name sends the original under actualImageORdocpath; as in the
                // photo branch, a null array skips its part but an empty one is still added.
                if (orginaml_image != null) {
                    httpClient.addFilePart("actualImageORdocpath", "alrira", orginaml_image);//To upload original image
                }
                if (thumb != null) {
                    httpClient.addFilePart("thumbnailImage", "alrira", thumb);
                    //To upload thumb image
                }

            }

            // The body is finished before getResponse reads the reply; any exception on the way
            // makes the task return null.
            httpClient.finishMultipart();

            return httpClient.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A reply that is not valid JSON ends in resultJson(null, null), the same signal as a
        // failed request.
        if (!Utils.checkNUll(result)) {
            try {
                asyncJsonDoneListener.resultJson(null, new JSONObject(
                        result));
            } catch (JSONException e) {
                e.printStackTrace();
                asyncJsonDoneListener.resultJson(null, null);
            } catch (Exception e) {
            }
        } else {
            asyncJsonDoneListener.resultJson(null, null);
        }
    }
}
