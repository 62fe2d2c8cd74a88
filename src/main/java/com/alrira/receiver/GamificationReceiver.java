/*
 * Forwards every extra of the received broadcast unchanged to GamificationReceiverActivity and
 * starts that activity.
 */
package com.alrira.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrira.GamificationReceiverActivity;

public class GamificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent targetIntent=new Intent(context, GamificationReceiverActivity.class);
        targetIntent.putExtras(intent);
        // A receiver's Context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(targetIntent);
    }
}
