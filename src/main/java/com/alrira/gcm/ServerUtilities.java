/*
 * Registers and removes this device's push token on the app server for the logged-in user. Nothing
 * is sent when the device is offline or when nobody is logged in.
 */
package com.alrira.gcm;

import android.content.Context;
import android.util.Log;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

public final class ServerUtilities {
    private static final int MAX_ATTEMPTS = 5;
    private static final String TAG = "GCM";

    /**
     * Returns true whenever no exception is thrown, including when nothing was sent because the
     * device is offline or logged out. Only an exception shows the server-register error message
     * and returns false.
     */
    public static boolean register(final Context context, final String regId, final String type) {
        Log.i(TAG, "registering device (regId = " + regId + ")");
        try {
            if (NetworkCheck.CheckNetwork(context)) {
                if (UservaluesModel.getLoginUserValues() != null) {
                    PushAlertMethonds.callInsertTokens(context, regId, type);
                }

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Utils.displayMessage(context, StringsModel.getStrings().optString(StringsModel.server_register_error));
            return false;
        }

    }

    public static void unregister(final Context context, final String regId) {
        Log.i(TAG, "unregistering device (regId = " + regId + ")");
        try {
            // When offline, removal shows a network alert. A blank regId or no logged-in user
            // skips the call without notice.
            if (NetworkCheck.CheckNetwork(context)) {
                if (UservaluesModel.getLoginUserValues() != null) {
                    if (regId != null && regId.trim().length() > 0)
                        PushAlertMethonds.callDeleteToken(context, UservaluesModel.getLoginUserValues().getUserId(), regId);
                }
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
