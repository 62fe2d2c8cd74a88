/*
 * Scans the external storage tree on a background thread and collects each file whose path ends,
 * ignoring case, in .doc, .docx, .pdf, .txt, .xls, .xlsx, .ppt or .pptx. onPreExecute shows a
 * progress bar. doInBackground checks the top level and hands each subdirectory to the recursive
 * walkdir, and both append to the shared doc_names and doc_paths lists. onPostExecute hides the
 * bar and passes both lists to the listener. The context must be an Activity, since both UI
 * callbacks cast it.
 */
package com.alrira.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.alrira.listener.DocumentGetterAsyncDoneListener;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DocumentGetterAsyncTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private DocumentGetterAsyncDoneListener listener;
	/**
	 * Filled in step with doc_paths, so index i of both lists describes the same file, such as
	 * "report.pdf" and its full path.
	 */
	private ArrayList<String> doc_names = new ArrayList<String>();
	private ArrayList<String> doc_paths = new ArrayList<String>();

	public DocumentGetterAsyncTask(Context context,
			DocumentGetterAsyncDoneListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Utils.showProgessBar((Activity) context, true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// listFiles returns null when the storage root can't be read, and then the listener gets
		// two empty lists.
		File file[] = Environment.getExternalStorageDirectory().listFiles();
		doc_names.clear();
		doc_paths.clear();
		if (file != null) {
			for (int i = 0; i < file.length; i++) {
				if (file[i].isDirectory()) {
					walkdir(file[i]);
				} else {
					// The absolute path is lowercased before the suffix test, so "Notes.TXT"
					// matches as "notes.txt".
					if (file[i]
							.getAbsolutePath()
							.toLowerCase(Locale.getDefault())
							.endsWith(".doc")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".docx")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".pdf")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".txt")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".xls")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".xlsx")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".ppt")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".pptx")) {
						doc_names.add(file[i].getName());
						doc_paths.add(file[i].getAbsolutePath());
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Utils.showProgessBar((Activity) context, false);
		// Runs only after the whole walk has finished, so the lists are complete when the listener
		// gets them.
		listener.onComplete(doc_names, doc_paths);
	}

	public void walkdir(File dir) {

		File file[] = dir.listFiles();
		// A directory that can't be listed gives null and is skipped, and the scan carries on.
		if (file != null) {
			for (int i = 0; i < file.length; i++) {
				if (file[i].isDirectory()) {
					walkdir(file[i]);
				} else {
					if (file[i]
							.getAbsolutePath()
							.toLowerCase(Locale.getDefault())
							.endsWith(".doc")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".docx")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".pdf")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".txt")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".xls")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".xlsx")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".ppt")
							|| file[i]
									.getAbsolutePath()
									.toLowerCase(Locale.getDefault())
									.endsWith(".pptx")) {
						doc_names.add(file[i].getName());
						doc_paths.add(file[i].getAbsolutePath());
					}
				}
			}
		}
	}
}
