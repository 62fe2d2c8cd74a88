/*
 * Shows the same PDF view as MyMuPDFActivity, but as a full-window screen without the drawer. Its
 * own header holds the title, close, an optional back button and an optional add-note button. It
 * writes the PATH extra into the static MyMuPDFActivity.fileURL and builds the MuPDFFragment from
 * that field. The add-note button requests notes for DOCID and toasts the reply, passing an empty
 * name.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFFragment;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MyMuPDFDialogActivity extends BaseActivityForNoMenu {
	
	// for Notes
		private String presentationId;
		private boolean isNoteVisible,  isBackVisible;
		private String mPdfFileName;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			try {
				DeviceOreoSetting.changeOreoOrentation(MyMuPDFDialogActivity.this);
				setContentView(R.layout.mupdf_layout);
				getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
				
				Intent intent = getIntent();
				MyMuPDFActivity.fileURL = intent.getStringExtra("PATH");
				mPdfFileName = intent.getStringExtra("Name");
				presentationId = intent.getStringExtra("DOCID");
				isBackVisible = intent.getBooleanExtra("ISBACK", false);
				isNoteVisible = intent.getBooleanExtra("ISNOTE", false);

				TextView titleTxt = (TextView) findViewById(R.id.jujamatitle);

				titleTxt.setText(mPdfFileName);

				findViewById(R.id.header).setVisibility(View.VISIBLE);

				findViewById(R.id.closeView).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Only the close button sets this result, so a caller sees 1011
								// only from close with ISBACK set; the back button leaves the
								// result unchanged.
								if(isBackVisible)
									setResult(1011);
								onBackPressed();
							}
						});
				if(isBackVisible)
				findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);				
				findViewById(R.id.backButton_dialog).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								onBackPressed();
							}
						});

				ImageView addNoteImg = (ImageView) findViewById(R.id.add_note_dialog);
				if(isNoteVisible && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {
					// With the back button shown, the note icon moves to its right and drops its
					// left padding so the two sit side by side. The other three sides take
					// R.dimen.padding.
					if(isBackVisible)
					{
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)addNoteImg.getLayoutParams();
						layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
						addNoteImg.setLayoutParams(layoutParams);

						int imgPadding=getResources().getDimensionPixelSize(R.dimen.padding);
						addNoteImg.setPadding(0, imgPadding, imgPadding, imgPadding);
					}
					addNoteImg.setVisibility(View.VISIBLE);
				}
				// The listener is attached even when the icon stays hidden, but a hidden view
				// receives no taps.
				addNoteImg
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (NetworkCheck
										.CheckNetwork(getApplicationContext())) {
									NotesMethods
											.callGetPresentationNotesById(
													MyMuPDFDialogActivity.this,
													presentationId,
													"",
													new AsyncDoneListener() {
														@Override
														public void onComplete(
																String results) {
															Utils.showToast(MyMuPDFDialogActivity.this, results);
														}
													});
								} else {
									Utils.showNetworkOfFAlert(MyMuPDFDialogActivity.this);
								}
							}
						});
				
				// The fragment is added only on a fresh start; on recreation the fragment manager
				// restores the existing one, so no duplicate appears.
				if (savedInstanceState == null) {
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction transaction = fm.beginTransaction();
					transaction.add(R.id.fragment_container, MuPDFFragment.newInstance(MyMuPDFActivity.fileURL, true));
					transaction.commit();
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
