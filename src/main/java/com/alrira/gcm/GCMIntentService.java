/*
 * Handles incoming push messages and drops each one when the user's push setting is off. Chat
 * messages become an in-app alert, a stored chat row plus a popup broadcast, and a message to the
 * chat screen's handler. Every other type becomes a system notification, with a downloaded picture
 * for photo pushes. showNotification builds the notification, and showNotificationBelowJellyBean
 * gives it a random id that ties the body tap, the popup screen and the Dismiss action to that one
 * notification. The fields data, type and videoid are overwritten on each message.
 */
package com.alrira.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.alrira.StaticData;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.ChatBO;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.chat.ChatActivity;
import com.alrira.db.DatabaseHandler;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.utils.Utils;

import java.util.Random;

import alrira.com.R;

public class GCMIntentService extends GcmListenerService {
    private static final String TAG = "GCMIntentService";
    private static final int ALERT_NOTI_ID = 1111;
    private static final int MEETING_NOTI_ID = 2222;
    private static final int CHAT_NOTI_ID = 3333;
    private static final int MESSAGE_NOTI_ID = 4444;
    private static final int VIDEO_NOTI_ID = 5555;
    private String data, type, videoid;
    Context context;
    int notifDisplayCount = 3;
    String CHANNEL_ID = "channel_default";

    @Override
    public void onMessageReceived(String from, final Bundle extras) {
        context = getApplicationContext();
        // A missing setting counts as enabled, so pushes stop only when the stored value is
        // something other than "true".
        SharedPreferences sharedPreferences = context.getSharedPreferences("profile_setting_pref", Context.MODE_PRIVATE);
        if (!sharedPreferences.getString("push_notification", "true").equalsIgnoreCase("true")) {
            return;
        }
        data = extras.getString("payload");
        // Only messages with a non-blank payload are handled; anything else is ignored without
        // notice.
        if (data != null && data.trim().length() > 0) {
            type = extras.getString("Type");
            videoid = extras.getString("VideoId");
            if (type != null && type.trim().equalsIgnoreCase("chat")) {
                try {
                    final String sId = extras.getString("SID");
                    final String sName = extras.getString("SN");
                    final String rId = extras.getString("RID");
                    final String rName = extras.getString("RN");
                    final String date = extras.getString("DT");
                    // When the chat screen is open with a person other than the sender, the
                    // message appears as an alert instead of landing in the open conversation.
                    if (StaticData.isChatActivity() && ChatActivity.peopleBOGlobal != null && !ChatActivity.peopleBOGlobal.getPersonId().trim().equalsIgnoreCase(sId.trim())) {
                        Utils.showAlertForAnotherMember(context, data, sId, sName, rId, rName, date, type);
                    }
                    // While the app or its popup is in the foreground, an alert is shown unless
                    // the chat screen is open. On the chat screen an alert appears only when no
                    // conversation is selected, so a message for the open conversation gets no
                    // alert here.
                    if (StaticData.isActivityVisible() || StaticData.isShowPopUpActivityVisible()) {
                        if (StaticData.isChatActivity()) {
                            if (StaticData.isChatActivity() && ChatActivity.peopleBOGlobal == null) {
                                Utils.showAlertForAnotherMember(context, data, sId, sName, rId, rName, date, type);
                            }
                        } else {
                            Utils.showAlertForAnotherMember(context, data, sId, sName, rId, rName, date, type);
                        }
                    } else {
                        // In the background the sender becomes the chat screen's current person.
                        // The message is saved to the local chat list only when ChatActivity.dh is
                        // null. A broadcast limited to this package, carrying all push extras,
                        // then asks for the popup dialog.
                        ChatPeopleBO chatPeopleBO = new ChatPeopleBO();
                        chatPeopleBO.setPersonId(sId);
                        chatPeopleBO.setPersonName(sName);
                        ChatActivity.peopleBOGlobal = chatPeopleBO;
                        if (ChatActivity.dh == null) {
                            ChatBO chatBO = new ChatBO();
                            chatBO.setFromId(sId);
                            chatBO.setFromName(sName);
                            chatBO.setMessage(data);
                            chatBO.setToId(rId);
                            chatBO.setToName(rName);
                            chatBO.setLongDate(date);
                            DatabaseHandler db = new DatabaseHandler(getApplicationContext(), null);
                            db.addToChatList(chatBO);
                        }
                        Intent dialogIntent = new Intent(context.getPackageName() + ".displaydialog");
                        dialogIntent.setPackage(context.getPackageName());
                        dialogIntent.putExtras(extras);
                        sendBroadcast(dialogIntent);
                    }
                    // In every chat case the message is also sent as MESSAGE_READ with the sender,
                    // receiver, text and date. The worker prepares a Looper and loops on it, and
                    // the posted task queues a quit on its current Looper once the message is
                    // sent, so Looper.loop can return.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            Looper.prepare();
                            ChatActivity chatActivity = new ChatActivity();
                            chatActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sId", sId);
                                    bundle.putString("sName", sName);
                                    bundle.putString("message", data);
                                    bundle.putString("rId", rId);
                                    bundle.putString("rName", rName);
                                    bundle.putString("date", date);
                                    // Uses the handler a live chat screen has registered, or else
                                    // the handler of a fresh instance.
                                    Handler chatHandler = ChatActivity.createdHandler != null ? ChatActivity.createdHandler : new ChatActivity().handler;
                                    Message message = chatHandler.obtainMessage(ChatActivity.MESSAGE_READ);
                                    message.setData(bundle);
                                    chatHandler.sendMessage(message);
                                    final Looper looper = Looper.myLooper();
                                    new Handler(looper).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            looper.quit();
                                        }
                                    });

                                }
                            });
                            Looper.loop();
                        }
                    };
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // A photo push with an image address in AlertValue waits for the download and
                    // shows the notification from the callback. Other types, and photos with no
                    // address, show a text notification at once.
                    if ("Photo".equalsIgnoreCase(type) && extras.getString("AlertValue", "").length() > 0) {
                        // These copies are taken now because the shared fields may be overwritten
                        // by another message before the download completes.
                        final String pushData = data;
                        final String pushType = type;
                        new GetImageBitmapFromURL(extras.getString("AlertValue", ""), null, new BitmapAsyncDoneListener() {
                            @Override
                            public void onComplete(Bitmap bitmap) {
                                showNotification(pushData, pushType, extras, bitmap);
                            }
                        }).execute();
                    } else {
                        showNotification(data, type, extras, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    void showNotification(String push_message, String type, Bundle extras, Bitmap bitmap) {
        // The header falls back to the app name when it is absent or set to the literal "NA".
        String title = extras.getString("PushAlertHeader", getString(R.string.app_name));
        if (title.equalsIgnoreCase("NA")) {
            title = getString(R.string.app_name);
        }
        // The channel id "Notifications" matches the channel that is created before posting on
        // Oreo and later.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "Notifications")
                        .setSmallIcon(Utils.hasLollipop() ? R.drawable.notification_white : R.mipmap.ic_launcher)
                        .setColor(ContextCompat.getColor(context, R.color.noti_back_color))
                        .setContentTitle(title)
                        .setContentText(push_message)
                        .setSound(
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_MAX);
        // A downloaded bitmap switches the notification to the big-picture style. The posted id is
        // chosen inside the called method.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
            s.bigPicture(bitmap);
            builder.setStyle(s);
            showNotificationBelowJellyBean(55321, extras, builder);
        } else {
            showNotificationBelowJellyBean(54321, extras, builder);
        }
    }

    private void showNotificationBelowJellyBean(int notIdeo, Bundle extras, NotificationCompat.Builder builder) {
        Random rand = new Random();
        // The value lies in 0 to 9999. The same number serves as the PendingIntent request code,
        // the notify id and the MY_NOTIF_ID that the popup and the Dismiss action receive, so all
        // of them refer to this one notification.
        int notificationId = rand.nextInt(10000);
        extras.putInt("MY_NOTIF_ID", notificationId);
        Intent intentNotification = new Intent(this, ShowPopupDialog.class);
        // A unique action keeps this intent from matching an earlier one, so FLAG_UPDATE_CURRENT
        // creates a new PendingIntent instead of overwriting the extras of an older notification.
        intentNotification.setAction(Long.toString(System.currentTimeMillis()));

        PendingIntent pIntent = PendingIntent.getActivity(context,
                notificationId, intentNotification.putExtras(extras),
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);

        builder.addAction(0, "View", pIntent);
        //    Dismiss PendingIntent
        builder.addAction(0, "Dismiss", DismissNotification.getDismissIntent(notificationId, context));
        // Auto-cancel removes the notification on a body tap. The Dismiss button clears it through
        // DismissNotification instead.
        builder.setAutoCancel(true);
        NotificationManager mNM = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Utils.hasOreo()) {
            // Creating a channel whose id already exists leaves a single channel, so this runs for
            // each notification without adding channels.
            NotificationChannel mChannel = new NotificationChannel(
                    "Notifications", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            mNM.createNotificationChannel(mChannel);
        }
        mNM.notify(notificationId, builder.build());
    }
}
