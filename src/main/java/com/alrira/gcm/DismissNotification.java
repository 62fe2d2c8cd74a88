/*
 * Cancels a single notification when its Dismiss action is tapped. getDismissIntent wraps the
 * notification id in an activity PendingIntent. When that intent arrives, through onCreate for a
 * new instance or onNewIntent for a reused one, activityLaunched reads the id, cancels that
 * notification and finishes.
 */
package com.alrira.gcm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.utils.DeviceOreoSetting;

public class DismissNotification extends Activity {
    private String data = "";
    private Intent intent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        if (intent != null) {
            activityLaunched();
        }
    }

    /**
     * The notification id doubles as the request code, so each id gets its own PendingIntent, and
     * FLAG_CANCEL_CURRENT replaces any earlier one that has that code.
     */
    public static PendingIntent getDismissIntent(int notificationId, Context context) {
        Intent intent = new Intent(context, DismissNotification.class);
        intent.putExtra("MY_NOTIF_ID", notificationId);
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(DismissNotification.this);
        intent = getIntent();
        activityLaunched();
    }

    private void activityLaunched() {
        RESTServiceCall.myLog("DismissNotification", "activityLaunched: " + intent.getIntExtra("MY_NOTIF_ID", -1));
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(intent.getIntExtra("MY_NOTIF_ID", -1));
        finish();
    }

}
