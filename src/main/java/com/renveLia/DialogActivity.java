package com.renveLia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;

import alrira.com.R;

/**
 * Opened by NetworkReceiver when the network is lost during a download: tells the user and closes.
 */
public class DialogActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyAlertUtils.showInfoAlert(this, getString(R.string.networkmessage), new MyAlertListener() {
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
