package com.renveLia;

import android.app.Activity;
import android.content.Intent;

public class FirstActivity  extends Activity{

	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, relaunching AlriRaDemoActivity with callLoadData set.
		AlriRaDemoActivity.callLoadData = true;
		Intent i = new Intent(FirstActivity.this,AlriRaDemoActivity.class);
		startActivity(i);
	}
}
