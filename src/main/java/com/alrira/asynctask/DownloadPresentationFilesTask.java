package com.alrira.asynctask;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;

import com.alrira.NetworkCheck;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads url to a file once. An existing non-empty file is reused without network access.
 * Afterwards it either notifies the listener or opens the file in an external viewer; a failed
 * download is told to the listener as "Failure", or shown in an alert instead of opened.
 */
public class DownloadPresentationFilesTask extends
		AsyncTask<Void, Void, Void> {
	private Context context;
	private String url;
	private File file;
	private AsyncDoneListener listener;
	private int fsize;
	private boolean isCloseActivity;
	
	/**
	 * Only this constructor sets isCloseActivity; the others leave it false. With no listener,
	 * onPostExecute opens the file.
	 */
	public DownloadPresentationFilesTask(Context context, String url,
			boolean isCloseActivity) {
		super();
		this.context = context;
		this.url = url;
		this.isCloseActivity = isCloseActivity;
		this.listener = null;
		this.file = null;
	}
	
	public DownloadPresentationFilesTask(Context context, String url,
			AsyncDoneListener listener) {
		super();
		this.context = context;
		this.url = url;
		this.listener = listener;
		this.file = null;
	}

	public DownloadPresentationFilesTask(Context context, String url,
			File file) {
		super();
		this.context = context;
		this.url = url;
		this.listener = null;
		this.file = file;
	}
	
	public DownloadPresentationFilesTask(Context context, String url, File file,
			AsyncDoneListener listener) {
		super();
		this.context = context;
		this.url = url;
		this.listener = listener;
		this.file = file;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// context may be null. Then no progress bar is shown, and only the listener is notified.
		if (context != null) {
			Utils.showProgessBar((Activity) context, true);
		}
	};

	@Override
	protected Void doInBackground(Void... params) {
		// Retry the download up to three more times on socket errors
		try {
			downloadFile();
		} catch (SocketException e) {
			try {
				downloadFile();
			} catch (SocketException e2) {
				try {
					downloadFile();
				} catch (SocketException e3) {
					try {
						downloadFile();
					} catch (Exception e4) {
						e4.printStackTrace();
					}
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	void downloadFile() throws Exception {

		// With no explicit file, the target is documents/ under the root directory, named after
		// url's last path segment. A url ending in /slides/deck.pptx gives documents/deck.pptx.
		if (file == null) {
			File directory = new File(
					NetworkCheck.getRootDirectory(context.getApplicationContext()) + "documents/");
			if (!directory.exists()) {
				directory.mkdirs();
			}
			file = new File(directory,
					url.substring(url.lastIndexOf("/") + 1));
		}

		if (file != null) {
			// A zero-length file is left over from a failed attempt. Deleting it lets the download
			// run again instead of reusing it.
			if (file.exists() && file.length() == 0) {
				file.delete();
			}
		}
		if (!file.exists()) {
			URL u;
			DataInputStream stream = null;
			DataOutputStream fos = null;
			try {
				u = new URL(url);
				// getContentLength returns -1 when the server sends no length, and then the
				// size check after the copy deletes nothing.
				URLConnection connection = u.openConnection();
				fsize = connection.getContentLength();
				stream = new DataInputStream(connection.getInputStream());
				byte[] buffer = new byte[2048];
				fos = new DataOutputStream(
						new FileOutputStream(file));
				int read;
				while ((read = stream.read(buffer)) > 0) {
					fos.write(buffer, 0, read);
				}
				fos.flush();
				stream.close();
				fos.close();

				// Drop incomplete downloads
				if (file.length() < fsize) {
					if (file.exists()) {
						file.delete();
					}
				}
			} catch (Exception e) {
				Utils.closeQuietly(fos);
				Utils.closeQuietly(stream);
				// A partial file is removed so the next run downloads again instead of treating it
				// as complete.
				if (fsize < 0 || file.length() < fsize) {
					if (file.exists()) {
						file.delete();
					}
				}
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			// A failed download leaves no file or an empty one (downloadFile deletes a partial
			// file): the listener is told "Failure" and nothing is opened.
			boolean downloaded = file != null && file.length() > 0;
			if (context != null) {
				Utils.showProgessBar((Activity) context, false);
				if (listener != null) {
					listener.onComplete(downloaded ? "" : "Failure");
				} else if (!downloaded) {
					Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.no_data_found));
				} else {
					// The MIME type is picked by extension. Anything other than docx, pptx or xlsx
					// gets the type of its extension, or application/vnd.ms-powerpoint if unknown.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Uri uri = Uri.fromFile(file);
					System.out.println("DownloadPresentationFilesTask.onPostExecute()::"+uri);
					if (uri.toString().endsWith(".docx")) {
						intent.setDataAndType(
								uri,
								"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
					} else if (uri.toString()
							.endsWith(".pptx")) {
						intent.setDataAndType(
								uri,
								"application/vnd.openxmlformats-officedocument.presentationml.presentation");
					} else if (uri.toString()
							.endsWith(".xlsx")) {
						intent.setDataAndType(
								uri,
								"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
					} else {
						String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
								MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
						intent.setDataAndType(
								uri,
								mime != null ? mime : "application/vnd.ms-powerpoint");
					}
					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// Thrown when no installed app handles the type; the user is told by a
						// toast.
						Utils.showToast(context, 
								StringsModel.getStrings().optString(StringsModel.alert_unable_to_open_file_format));
					}
					if (isCloseActivity) {
						((Activity) context).finish();
					}
				}
			} else {
				if (listener != null) {
					listener.onComplete(downloaded ? "" : "Failure");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
