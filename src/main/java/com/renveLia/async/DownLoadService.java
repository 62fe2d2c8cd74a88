/*
 * Downloads every presentation file listed in the local database into the floorplan folder and
 * reports progress through a single notification on the "Downloads" channel. onHandleIntent builds
 * the notification, fetches each missing or empty file in list order, and updates the progress bar
 * after each one; getNotificationPendingIntent supplies the tap action that opens
 * AlriRaDemoActivity. When the network check fails for a file, the notification reports the lost
 * connection instead. Only a final check that succeeds marks the download complete and clears
 * ApplicationExt.isServiceCalling.
 */
package com.renveLia.async;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.utils.Utils;
import com.renveLia.ApplicationExt;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import alrira.com.R;

public class DownLoadService extends IntentService {
	int fsize;
	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;
	/**
	 * Fixed notification id, so each notify call replaces the same notification rather than adding
	 * another.
	 */
	int id = 1111;
	private ArrayList<KeyValues> presentationsList;


	public DownLoadService() {
		super("Download Presentations");
	}


	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this, "Downloads");
		mBuilder.setContentTitle("Presentations Download").setContentText(
				"Download in progress")
				.setSmallIcon(Utils.hasLollipop()?R.drawable.notification_white:R.mipmap.ic_launcher)
				.setColor(ContextCompat.getColor(this, R.color.noti_back_color));
		PendingIntent contentIntent = getNotificationPendingIntent();
		// Any existing matching PendingIntent is cancelled before a fresh one is built and
		// attached.
		contentIntent.cancel();
		mBuilder.setContentIntent(getNotificationPendingIntent());

		// On Oreo and later the channel must exist before notifications on it can show; its sound
		// is turned off so repeated progress updates stay silent.
		if(Utils.hasOreo()) {
			int importance = NotificationManager.IMPORTANCE_DEFAULT;

			NotificationChannel notificationChannel = new NotificationChannel("Downloads", "Downloads", importance);
			notificationChannel.setSound(null, null);
			mNotifyManager.createNotificationChannel(notificationChannel);

		}

		DatabaseHandler db = new DatabaseHandler(getApplicationContext(), null);
		presentationsList = db.getFloorplansList("Presentation files");

		// With an empty list nothing is posted and the method returns without any notification.
		if (presentationsList.size() > 0) {
			File directory = new File(NetworkCheck.getRootDirectory(getApplicationContext())+"floorplan/");
			if (!directory.exists())
				directory.mkdirs();
			for (int i = 0; i < presentationsList.size(); i++) {
				mBuilder.setProgress(presentationsList.size(), i, false);
				// Displays the progress bar for the first time.
				mNotifyManager.notify(id, mBuilder.build());

				// The local file name is the URL text after the last slash.
				File file = new File(directory, presentationsList.get(i)
						.getValues().substring(
								presentationsList.get(i).getValues()
										.lastIndexOf("/") + 1));
				if (file.exists() && file.length() == 0l) {
					file.delete();
				}
				if (!file.exists()) {
					InputStream input = null;
					OutputStream output = null;
					try {
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							URL url = new URL(presentationsList.get(i)
									.getValues());
							URLConnection conexion = url.openConnection();
							conexion.connect();
							input = new BufferedInputStream(
									url.openStream());
							// getContentLength returns -1 when the length is unknown, and the size
							// check below then keeps the file.
							fsize = conexion.getContentLength();
							output = new FileOutputStream(file);
							byte data[] = new byte[1024];
							int count;
							while ((count = input.read(data)) != -1) {
								output.write(data, 0, count);
							}
							output.flush();
							output.close();
							input.close();
							// A short transfer is dropped: 4096 bytes read against a declared 5000
							// deletes the file.
							if (file.length() < fsize && file.exists()) {
								file.delete();
							}
							mBuilder.setProgress(presentationsList.size(), i, false);
							mNotifyManager.notify(id, mBuilder.build());
						}else{
							// Offline, this file is skipped and the progress bar hidden; the loop
							// still moves on, and each later missing file shows the same message.
							mBuilder.setContentText("Device data connection lost.Check your data connection.Please try again.").setProgress(0, 0, false);;
							mNotifyManager.notify(id, mBuilder.build());
						}
					} catch (Exception e) {
						Utils.closeQuietly(output);
						Utils.closeQuietly(input);
						// A file left by a failed transfer is deleted so a later run fetches it again.
						if (file.exists()) {
							file.delete();
						}
						e.printStackTrace();
					}
				}
			}

			// Inside the loop progress only reaches size-1 of size; this final update hides the
			// bar and lets a tap dismiss the notification.
			try {
				if (NetworkCheck
						.CheckNetwork(getApplicationContext())) {
					ApplicationExt.isServiceCalling=false;
					mBuilder.setAutoCancel(true).setContentText("Download complete").setProgress(0, 0, false);;
					mNotifyManager.notify(id, mBuilder.build());
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * The back stack comes from AlriRaDemoActivity's declared parent. FLAG_UPDATE_CURRENT reuses a
	 * matching PendingIntent with this intent's extras.
	 */
	private PendingIntent getNotificationPendingIntent() {
		Intent intent = new Intent(this, AlriRaDemoActivity.class);
		TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
		taskStackBuilder.addParentStack(AlriRaDemoActivity.class);
		taskStackBuilder.addNextIntent(intent);
		PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}

}
