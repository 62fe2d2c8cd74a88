/*
 * Sends a composed message as a POST to the Message/ComposeMessage_V3 endpoint while showing a
 * progress view. The listener receives the server's result and gamification messages only when the
 * result reports success. Any other reply ends in an alert or a toast.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alrira.listener.MessageSendDoneListener;
import com.alrira.utils.Utils;

import org.json.JSONObject;

/**
 * @descr End Point Class for Messages
 *
 */
public class MessageMethods {

	/**
	 * The context must be an Activity, because it is cast to one to show and hide the progress
	 * view.
	 */
	public static void callComposeMessage_V2(final Context context, JSONObject object, final ViewGroup progress, final MessageSendDoneListener listener) {
		Utils.showProgessBar((Activity) context, true,progress);
		
		RESTServiceCall.callPostMethod(context,"Message/ComposeMessage_V3", object, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error,JSONObject resultJson) {
				// The progress view is hidden before any branch runs, so it goes away on every
				// reply.
				Utils.showProgessBar((Activity) context, false,progress);

				if(error!=null&&error.trim().length()>0){
					Utils.showAlertDialog(context, error);
				}else if(resultJson!=null&&resultJson.optJSONObject("ResultData")!=null){
					// Success is detected by a case-insensitive "success" substring in
					// ResultMessage. Otherwise a non-empty DisplayMessage is shown as a toast and
					// the listener is not called.
					if(resultJson.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
						listener.onComplete(resultJson.optJSONObject("ResultData").optString("ResultMessage"), resultJson.optJSONObject("ResultData").optString("GamificationMessage"));
					}else if(resultJson.optJSONObject("ResultData").optString("DisplayMessage").length()>0){
						Utils.showToast(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
					}
				}
			}
		});

	}
	
}
