package com.renveLia;

import android.app.Activity;
import android.content.Intent;

public class FirstActivity  extends Activity{

	
	@Override
	protected void onStart() {
		super.onStart();
		// Launches AlriRaDemoActivity with callLoadData set, then finishes so that back from it
		// does not start it again.
		AlriRaDemoActivity.callLoadData = true;
		Intent i = new Intent(FirstActivity.this,AlriRaDemoActivity.class);
		startActivity(i);
		finish();
	}
}
