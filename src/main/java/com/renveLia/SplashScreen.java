package com.renveLia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrira.AlriraMain;
import com.alrira.NetworkCheck;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

import alrira.com.R;

/**
 * The offline app's start: shows the event's splash image (downloaded by EventLogin) while the
 * user is authenticated and the data updates are checked, then opens AlriRaDemoActivity.
 */
public class SplashScreen extends AppCompatActivity {
	private static final int SPLASHTIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.splashscreen);
			if (AlriraMain.event != null && AlriraMain.event.ANDROIDSPLASH != null) {
				String splash = AlriraMain.event.ANDROIDSPLASH;
				Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck.getDataBaseDirectory(getApplicationContext())
						+ "SPLASH/" + splash.substring(splash.lastIndexOf("/") + 1));
				if (bitmap != null) {
					ImageView image = new ImageView(this);
					image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					image.setScaleType(ImageView.ScaleType.FIT_XY);
					image.setImageBitmap(bitmap);
					((LinearLayout) findViewById(R.id.splashscreen)).addView(image);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dashboard skips authentication and the update check when a splash was shown, so
		// they are done here.
		if (NetworkCheck.CheckNetwork(this)) {
			OfflineMethods.callAuthenticateUser(this, new AsyncDoneListener() {
				@Override
				public void onComplete() {
					OfflineMethods.callCheckDataUpdates(SplashScreen.this, new AsyncDoneListener() {
						@Override
						public void onComplete() {
							openDashboard();
						}
					});
				}
			});
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					openDashboard();
				}
			}, SPLASHTIME);
		}
	}

	private void openDashboard() {
		if (!isFinishing()) {
			startActivity(new Intent(this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		}
	}
}
