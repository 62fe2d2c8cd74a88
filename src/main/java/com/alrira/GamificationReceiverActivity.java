package com.alrira;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;

/**
 * Shows the gamification message that GamificationReceiver hands over (its "message" extra) and
 * closes when it is acknowledged.
 */
public class GamificationReceiverActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String message = getIntent().getStringExtra("message");
		if (message == null || message.trim().length() == 0) {
			finish();
			return;
		}
		MyAlertUtils.showInfoAlert(this, message, new MyAlertListener() {
			@Override
			public void posBtnClicked() {
				finish();
			}

			@Override
			public void negBtnClicked() {
				finish();
			}
		});
	}
}
