/*
 * Starts ProximityReceiverActivity when the broadcast arrives and passes on only the "ID" and
 * "NAME" string extras, renamed to lowercase "id" and "name".
 */
package com.alrira.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrira.ProximityReceiverActivity;

public class MyProximityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent mIntent) {
        String id = mIntent.getStringExtra("ID");
        String name = mIntent.getStringExtra("NAME");
        Intent i = new Intent(mContext, ProximityReceiverActivity.class);
        // A receiver's Context is not an Activity, so a new task flag is needed to start one.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("id", id);
        i.putExtra("name", name);
        mContext.startActivity(i);
    }
}
