package com.alrira;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.alrira.asynctask.DocumentGetterAsyncTask;
import com.alrira.dialog.UploadDocumentDialog;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.DocumentGetterAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the documents on the device, uploads the one picked through UploadDocumentDialog
 * (extras COMINGFROM and GROUPID) and returns RESULT_OK once the upload succeeds.
 */
public class SelectFileActivity extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new DocumentGetterAsyncTask(this, new DocumentGetterAsyncDoneListener() {
			@Override
			public void onComplete(final ArrayList<String> names, final ArrayList<String> paths) {
				if (names == null || names.isEmpty()) {
					Utils.showToast(SelectFileActivity.this, StringsModel.getValue(StringsModel.no_documents_to_upload));
					finish();
					return;
				}
				new AlertDialog.Builder(SelectFileActivity.this)
						.setTitle(StringsModel.getValue(StringsModel.select_document))
						.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								upload(names.get(which).trim(), new File(paths.get(which)));
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface d) {
								finish();
							}
						}).show();
			}
		}).execute();
	}

	private void upload(String name, File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				byte[] b = new byte[8192];
				int read;
				while ((read = in.read(b)) != -1)
					bos.write(b, 0, read);
			} finally {
				in.close();
			}
			UploadDocumentDialog dialog = new UploadDocumentDialog(this, getIntent().getStringExtra("COMINGFROM"),
					getIntent().getStringExtra("GROUPID"), name, name.substring(name.lastIndexOf(".")), file.length(),
					bos.toByteArray(), new AsyncDoneListener() {
						@Override
						public void onComplete(String result) {
							if (result.toLowerCase(Locale.getDefault()).contains("success"))
								setResult(RESULT_OK);
							finish();
						}
					});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					finish();
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
		}
	}
}
