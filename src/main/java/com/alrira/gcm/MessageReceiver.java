/*
 * Relays the extras of any received broadcast to a new ShowPopupDialog screen. The new-task flag
 * is required because a receiver's context is not an activity.
 */
package com.alrira.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent cIntent = new Intent(context, ShowPopupDialog.class);
            cIntent.putExtras(intent);
            cIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(cIntent);
    }
}
