package com.renveLia;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alrira.utils.ConfPrefData;

/** The offline app's screens without the side menu: the event's status bar colour; no online login needed. */
public class BaseActivityForNoMenu extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Utils.hasLollipop())
			getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
	}
}
