/*
 * Shows a PDF from the intent's PATH extra in a MuPDFFragment inside the drawer layout, titled
 * with the Name extra. The static fileURL is also written by MyMuPDFDialogActivity, so the last
 * screen opened decides its value. When the ISNOTE extra is set and notes are enabled in app
 * settings, the menu's search slot becomes an add-note item. That item requests notes for the
 * DOCID presentation and toasts the reply.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.artifex.mupdfdemo.MuPDFFragment;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MyMuPDFActivity extends BaseActivity{
	
	// for Notes
	private String presentationId;
	private boolean isNoteVisible, isHomeVisible, isBackVisible;
	/**
	 * Shared by both PDF activities, each of which overwrites it in onCreate.
	 */
	public static String fileURL;
	private String mPdfFileName;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		// The null check on app settings comes first, so a missing settings object hides the item
		// instead of failing.
		if(isNoteVisible && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled())
		menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_addnote).setTitle(StringsModel.getStrings().optString(StringsModel.add_note)).setVisible(true);
		else menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			break;

		case R.id.homeButton:
			startActivity(new Intent(getApplicationContext(), HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;

		case R.id.searchButton:
			// Without a connection only the offline alert shows, and no notes request is made.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				NotesMethods.callGetPresentationNotesById(MyMuPDFActivity.this, presentationId, mPdfFileName, new AsyncDoneListener() {
					@Override
					public void onComplete(String results) {
						Utils.showToast(MyMuPDFActivity.this, results);
					}
				});
			} else {
				Utils.showNetworkOfFAlert(MyMuPDFActivity.this);
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		try
		{
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.mupdf_layout);

			Intent  intent = getIntent();
			fileURL = intent.getStringExtra("PATH");
			mPdfFileName = intent.getStringExtra("Name");
			isBackVisible= intent.getBooleanExtra("ISBACK",false);
			isHomeVisible=intent.getBooleanExtra("ISHOME",false);
			isNoteVisible = intent.getBooleanExtra("ISNOTE",false);
			presentationId = intent.getStringExtra("DOCID");
			setTitle(mPdfFileName);
			
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// On recreation the fragment manager restores the existing fragment, so adding only on
			// a fresh start avoids a second copy; committing the empty transaction then changes
			// nothing.
			if (savedInstanceState == null)
				transaction.add(R.id.fragment_container, MuPDFFragment.newInstance(fileURL, true));
			transaction.commit();
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
