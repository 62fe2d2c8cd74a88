/*
 * Opens a piece of content whose location is a stored string, choosing a screen by what that
 * string ends with: the ProgrameHighlights screen for HTML, an in-app PDF viewer, an external app
 * for listed file types, or the FloorPlan screen for anything else. The constructor looks the
 * string up by key in DatabaseHandler, while the openFile methods take it in a KeyValues and
 * openFileWithoutKeyName takes it as a raw string. For PDFs and listed file types, the text after
 * the last slash names a file in the root directory's floorplan folder. When that file is missing
 * and the network is up, it is downloaded first behind a non-cancelable progress dialog, and the
 * screen is opened from the download listener. Screens receive their data either through intent
 * extras or through static fields set just before they start, and every cast needs context to be
 * an Activity.
 */
package com.renveLia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.alrira.NetworkCheck;
import com.renveLia.FloorPlan;
import com.renveLia.IConstants;
import com.renveLia.MyMuPDFActivity;
import com.renveLia.ProgrameHighlights;
import com.renveLia.Utils;
import com.renveLia.async.DownloadsingleFileTask;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.pdf.MyPDFViewer;

import java.io.File;
import java.util.Locale;

/**
 * Holds no fields, so an instance only gives access to the open methods; the argument constructor
 * does its whole job before returning.
 */
public class LaunchWithKeyName {

	/**
	 * Does nothing, so a caller can reach openFile and openFileWithoutKeyName without the database
	 * lookup that the other constructor performs.
	 */
	public LaunchWithKeyName() {

	}
	
	/**
	 * Looks keyname up and at once launches a screen or shows an alert, all inside the
	 * constructor. When isFinish is set, the calling screen is closed after a launch, which
	 * requires context to be an Activity. isrefresh is passed on to whichever screen opens.
	 */
	public LaunchWithKeyName(String keyname, final String title,
			final Context context, boolean isrefresh, boolean isFinish) {

		final DatabaseHandler dbHandler = new DatabaseHandler(context, null);
		// Both a null result and a blank value end in the "No data found." alert at the bottom.
		KeyValues values = dbHandler.getMiscDataByKey(keyname);

		if (values != null && values.getValues().trim().length() > 0) {
			// HTML content reaches ProgrameHighlights through its static fields rather than
			// through extras, so they must be set before startActivity is called.
			if (values.getType().equalsIgnoreCase("html")) {
				ProgrameHighlights.values = values;
				ProgrameHighlights.headerTitle = title;
				ProgrameHighlights.keyName = keyname;
				ProgrameHighlights.isRefresh = isrefresh;
				Intent i = new Intent(context, ProgrameHighlights.class);
				i.putExtra("showDialog", false);
				context.startActivity(i);
				if (isFinish) {
					((Activity) context).finish();
				}
			} else {
				// The local copy is named by the text after the last slash, so "a/b/plan.pdf"
				// becomes root + "floorplan/plan.pdf". A value with no slash keeps its whole text,
				// because lastIndexOf returns -1 and the substring then starts at 0.
				final String filePath = NetworkCheck.getRootDirectory(context)
						+ "floorplan/"
						+ values.getValues()
								.substring(
										values.getValues().lastIndexOf("/") + 1)
								.trim();
				// The test is on "pdf" without a dot, after trimming and lower-casing, so
				// "PLAN.PDF" also counts.
				if (values.getValues().trim().toLowerCase(Locale.getDefault())
						.endsWith("pdf")) {
					final File f = new File(filePath);
					if (f.exists()) {
						Intent i = null;
						if (Utils.hasLollipop()) {
							i = new Intent(context, MyPDFViewer.class);
						} else {
							i = new Intent(context, MyMuPDFActivity.class);
						}
						i.putExtra("PATH", filePath);
						i.putExtra("Name", title);
						i.putExtra("ISBACK", false);
						i.putExtra("ISHOME", true);
						i.putExtra("KEYNAME", keyname);
						i.putExtra("ISREFRESH", isrefresh);

						context.startActivity(i);
						if (isFinish) {
							((Activity) context).finish();
						}
					} else {
						// Without network the missing PDF cannot be fetched, so the user gets "No
						// data found." and nothing opens.
						if (NetworkCheck.CheckNetwork(context)) {
							final File ff = new File(
									NetworkCheck.getRootDirectory(context
											.getApplicationContext())
											+ "floorplan/");
							// The target folder is created before the download task is given it.
							if (!ff.exists()) {
								ff.mkdirs();
							}
							// The dialog cannot be dismissed by touch or back, so the screen stays
							// blocked until onComplete dismisses it.
							final ProgressDialog dlg = new ProgressDialog(
									context);
							dlg.setMessage("Loading Please wait....");
							dlg.setCanceledOnTouchOutside(false);
							dlg.setCancelable(false);
							dlg.show();
							final DownloadsingleFileTask task = new DownloadsingleFileTask(
									((Activity) context), ff,
									values.getValues(), values.getValues()
											.substring(
													values.getValues()
															.lastIndexOf("/") + 1),
									new AsyncDoneListener() {

										// Builds the same intent as the on-disk branch, using
										// filePath worked out before the download, so it relies on
										// the task saving the file under that last-segment name.
										@Override
										public void onComplete() {
											dlg.dismiss();
											Intent i = null;
											if (Utils.hasLollipop()) {
												i = new Intent(context,
														MyPDFViewer.class);
											} else {
												i = new Intent(context,
														MyMuPDFActivity.class);
											}
											i.putExtra("PATH", filePath);
											i.putExtra("Name", title);
											i.putExtra("ISBACK", false);
											i.putExtra("ISHOME", true);
											i.putExtra("KEYNAME", keyname);
											i.putExtra("ISREFRESH", isrefresh);
											context.startActivity(i);
											if (isFinish) {
												((Activity) context).finish();
											}
										}
									});
							task.execute();
						} else {
							Utils.showAlertDialog(context, "No data found.");
							return;
						}
					}

				} else {
					// This normalised copy is used only for the extension checks; the raw value is
					// still what gets downloaded and stored.
					final String val = values.getValues().trim()
							.toLowerCase(Locale.getDefault());
					// These office types open in an external app, each sent with the MIME type for
					// its extension; a file not yet on the phone is downloaded first, as a PDF is.
					if (val.endsWith(".doc") || val.endsWith(".docx")
							|| val.endsWith(".xls") || val.endsWith(".xlsx")
							|| val.endsWith(".txt") || val.endsWith(".ppt")
							|| val.endsWith(".pptx")) {
						final Intent in = new Intent(Intent.ACTION_VIEW);
						in.addCategory(Intent.CATEGORY_DEFAULT);
						// FLAG_ACTIVITY_NEW_TASK starts the receiving activity in its own task.
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						final File f = new File(filePath);
						// The lookup key is the text after the last dot, so "report.xlsx" looks up
						// "xlsx". getMimeTypeFromExtension returns null for an unknown extension,
						// and the wildcard below is then used instead.
						final String mime = MimeTypeMap.getSingleton()
								.getMimeTypeFromExtension(
										val.substring(val.lastIndexOf(".") + 1));
						in.setDataAndType(Uri.fromFile(f),
								mime != null ? mime : "application/*");
						if (!f.exists()) {
							if (!NetworkCheck.CheckNetwork(context)) {
								Utils.showAlertDialog(context, "No data found.");
								return;
							}
							final ProgressDialog dlg = new ProgressDialog(context);
							dlg.setMessage("Loading Please wait....");
							dlg.setCanceledOnTouchOutside(false);
							dlg.setCancelable(false);
							dlg.show();
							// Downloads into the file's own parent folder under its own name, so
							// the file lands exactly where the prepared intent's Uri already
							// points.
							new DownloadsingleFileTask(((Activity) context),
									f.getParentFile(), values.getValues(), f.getName(),
									new AsyncDoneListener() {

										@Override
										public void onComplete() {
											dlg.dismiss();
											context.startActivity(in);
											if (isFinish) {
												((Activity) context).finish();
											}
										}
									}).execute();
							// Returns here so the intent is started only from the listener, once
							// the download has finished.
							return;
						}
						context.startActivity(in);
						if (isFinish) {
							((Activity) context).finish();
						}
						return;
					} else {
						// Any other extension goes to FloorPlan, which is configured through
						// static fields and is opened only when the network is up.
						if (NetworkCheck.CheckNetwork(context)) {
							FloorPlan.pdf = values.getValues();
							FloorPlan.sptitle = title;
							FloorPlan.keyName = keyname;
							FloorPlan.am_count = 11;
							FloorPlan.floorplan = null;
							FloorPlan.isRefresh = isrefresh;
							final Intent i = new Intent(context,
									FloorPlan.class);
							i.putExtra("showDialog", true);
							context.startActivity(i);
							if (isFinish) {
								((Activity) context).finish();
							}
						} else {
							Utils.showNoNetworkDialog(context);
						}
					}
				}
			}
		} else {
			// Reached when the key has no row or its value is blank.
			Utils.showAlertDialog(context, "No data found.");
		}

	}

	/**
	 * Unlike the constructor, checks for the local file before looking at the extension. An
	 * existing or freshly downloaded PDF goes to openPDF and anything else goes to
	 * openRemaingFiles, with the title taken from values.getTitle(). hasNotes becomes the ISBACK
	 * extra and isfavoriteable becomes ISNOTE, while am_count is used only if the file ends up in
	 * FloorPlan.
	 */
	public void openFile(final KeyValues values, final Context context,
			int am_count, boolean hasNotes, boolean isfavoriteable,
			final String keyname, final boolean isrefresh, boolean isFinish) {
		if (values != null && values.getValues().trim().length() > 0) {
			final String filePath = NetworkCheck.getRootDirectory(context)
					+ "floorplan/"
					+ values.getValues()
							.substring(
									values.getValues().lastIndexOf("/") + 1)
							.trim();
			final File f = new File(filePath);
			if (f.exists()) {
				if (values.getValues().trim().toLowerCase(Locale.getDefault())
						.endsWith("pdf")) {
					openPDF(filePath, values.getTitle(), context, hasNotes,
							isfavoriteable, keyname, isrefresh, isFinish);
				} else {
					openRemaingFiles(values, filePath, values.getTitle(),
							context, am_count, isFinish);
				}
			} else {
				// Files that are not PDFs are downloaded too before routing, including ones that
				// openRemaingFiles then hands to FloorPlan.
				if (NetworkCheck.CheckNetwork(context)) {
					final File ff = new File(
							NetworkCheck.getRootDirectory(context
									.getApplicationContext()) + "floorplan/");
					if (!ff.exists()) {
						ff.mkdirs();
					}
					final ProgressDialog dlg = new ProgressDialog(context);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					final DownloadsingleFileTask task = new DownloadsingleFileTask(
							((Activity) context), ff, values.getValues(),
							values.getValues().substring(
									values.getValues().lastIndexOf("/") + 1),
							new AsyncDoneListener() {

								@Override
								public void onComplete() {
									dlg.dismiss();
									// The PDF-or-other decision is repeated after the download
									// because the earlier check ran only on the on-disk branch.
									if (values
											.getValues()
											.trim()
											.toLowerCase(Locale.getDefault())
											.endsWith("pdf")) {
										openPDF(filePath, values.getTitle(),
												context, hasNotes,
												isfavoriteable, keyname,
												isrefresh, isFinish);
									} else {
										openRemaingFiles(values, filePath,
												values.getTitle(), context,
												am_count, isFinish);
									}
								}
							});
					task.execute();
				} else {
					Utils.showNoNetworkDialog(context);
					return;
				}
			}

		} else {
			// Reached for a null KeyValues or a blank value string.
			Utils.showAlertDialog(context, "No Internent connection.");
		}
	}        

	/**
	 * Same as the overload above, but open_dailog reaches the viewer, whether the file is already
	 * on disk or downloaded first.
	 */
	public void openFile(final KeyValues values, final Context context,
			int am_count, boolean hasNotes, boolean isfavoriteable,
			final String keyname, final boolean isrefresh, boolean isFinish,
			int open_dailog) {
		// Follows the same steps as the overload above; the only difference is the extra
		// open_dailog argument passed to openPDF.
		if (values != null && values.getValues().trim().length() > 0) {
			final String filePath = NetworkCheck.getRootDirectory(context)
					+ "floorplan/"
					+ values.getValues()
							.substring(
									values.getValues().lastIndexOf("/") + 1)
							.trim();
			final File f = new File(filePath);
			if (f.exists()) {
				if (values.getValues().trim().toLowerCase(Locale.getDefault())
						.endsWith("pdf")) {
					openPDF(filePath, values.getTitle(), context, hasNotes,
							isfavoriteable, keyname, isrefresh, isFinish,
							open_dailog);
				} else {
					openRemaingFiles(values, filePath, values.getTitle(),
							context, am_count, isFinish);
				}
			} else {
				if (NetworkCheck.CheckNetwork(context)) {
					final File ff = new File(
							NetworkCheck.getRootDirectory(context
									.getApplicationContext()) + "floorplan/");
					if (!ff.exists()) {
						ff.mkdirs();
					}
					final ProgressDialog dlg = new ProgressDialog(context);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					final DownloadsingleFileTask task = new DownloadsingleFileTask(
							((Activity) context), ff, values.getValues(),
							values.getValues().substring(
									values.getValues().lastIndexOf("/") + 1),
							new AsyncDoneListener() {

								@Override
								public void onComplete() {
									dlg.dismiss();
									if (values
											.getValues()
											.trim()
											.toLowerCase(Locale.getDefault())
											.endsWith("pdf")) {
										openPDF(filePath, values.getTitle(),
												context, hasNotes,
												isfavoriteable, keyname,
												isrefresh, isFinish, open_dailog);
									} else {
										openRemaingFiles(values, filePath,
												values.getTitle(), context,
												am_count, isFinish);
									}
								}
							});
					task.execute();
				} else {
					Utils.showNoNetworkDialog(context);
					return;
				}
			}

		} else {
			Utils.showAlertDialog(context, "No Internent connection.");
		}
	}

	/**
	 * Works with a raw location string and a title supplied by the caller. It passes a null
	 * keyname and a refresh flag of false to the PDF viewer. Offline it shows "No data found."
	 * where the openFile methods show the no-network dialog.
	 */
	public void openFileWithoutKeyName(final String title, final String values,
			final Context context, int am_count, boolean hasNotes,
			boolean isfavoriteable, boolean isFinish) {
		if (values != null && values.trim().length() > 0) {
			final String filePath = NetworkCheck.getRootDirectory(context)
					+ "floorplan/"
					+ values.substring(values.lastIndexOf("/") + 1).trim();
			final File f = new File(filePath);
			if (f.exists()) {
				if (values.trim().toLowerCase(Locale.getDefault())
						.endsWith("pdf")) {
					openPDF(filePath, title, context, hasNotes, isfavoriteable,
							null, false, isFinish);
				} else {
					openRemaingFiles(values, filePath, title, context,
							am_count, isFinish);
				}
			} else {
				if (NetworkCheck.CheckNetwork(context)) {
					final File ff = new File(
							NetworkCheck.getRootDirectory(context
									.getApplicationContext()) + "floorplan/");
					if (!ff.exists()) {
						ff.mkdirs();
					}
					final ProgressDialog dlg = new ProgressDialog(context);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					final DownloadsingleFileTask task = new DownloadsingleFileTask(
							((Activity) context), ff, values,
							values.substring(values.lastIndexOf("/") + 1),
							new AsyncDoneListener() {

								@Override
								public void onComplete() {
									dlg.dismiss();
									if (values
											.trim()
											.toLowerCase(Locale.getDefault())
											.endsWith("pdf")) {
										openPDF(filePath, title, context,
												hasNotes, isfavoriteable, null,
												false, isFinish);
									} else {
										openRemaingFiles(values, filePath,
												title, context, am_count,
												isFinish);
									}
								}
							});
					task.execute();
				} else {
					Utils.showAlertDialog(context, "No data found.");
					return;
				}
			}

		} else {
			Utils.showAlertDialog(context, "No data found.");
		}
	}

	/**
	 * Started with startActivityForResult and request code 111, which needs context to be an
	 * Activity. hasNotes maps to ISBACK and isfavoriteable to ISNOTE, and in this overload
	 * showDialog is set to true.
	 */
	private void openPDF(String filepath, String title, final Context context,
			boolean hasNotes, boolean isfavoriteable, String keyname,
			boolean isrefresh, boolean isFinish) {
		Intent i = null;
		if (Utils.hasLollipop()) {
			i = new Intent(context, MyPDFViewer.class);
		} else {
			i = new Intent(context, MyMuPDFActivity.class);
		}
		i.putExtra("PATH", filepath);
		i.putExtra("Name", title);
		i.putExtra("ISBACK", hasNotes);
		i.putExtra("ISHOME", true);
		i.putExtra("ISNOTE", isfavoriteable);
		i.putExtra("KEYNAME", keyname);
		i.putExtra("ISREFRESH", isrefresh);
		i.putExtra("showDialog", true);
		((Activity) context).startActivityForResult(i, 111);
		if (isFinish) {
			((Activity) context).finish();
		}
	}

	private void openPDF(String filepath, String title, final Context context,
			boolean hasNotes, boolean isfavoriteable, String keyname,
			boolean isrefresh, boolean isFinish, int open_dailog) {
		Intent i = null;
		if (Utils.hasLollipop()) {
			i = new Intent(context, MyPDFViewer.class);
		} else {
			i = new Intent(context, MyMuPDFActivity.class);
		}
		i.putExtra("PATH", filepath);
		i.putExtra("Name", title);
		i.putExtra("ISBACK", hasNotes);
		i.putExtra("ISHOME", true);
		i.putExtra("ISNOTE", isfavoriteable);
		i.putExtra("KEYNAME", keyname);
		i.putExtra("ISREFRESH", isrefresh);
		// An open_dailog of 1 turns showDialog off; any other number, such as 0 or 2, leaves it
		// on.
		if (open_dailog == 1)
			i.putExtra("showDialog", false);
		else
			i.putExtra("showDialog", true);
		((Activity) context).startActivityForResult(i, 111);
		if (isFinish) {
			((Activity) context).finish();
		}
	}

	private void openRemaingFiles(KeyValues values, String filePath,
			String sptitle, final Context context, int am_count,
			boolean isFinish) {
		final String val = values.getValues().trim()
				.toLowerCase(Locale.getDefault());
		boolean found = false;
		// One match is enough, so the loop stops at the first listed ending found.
		for (final String str : IConstants.downFileExtns) {
			if (val.endsWith(str)) {
				found = true;
				break;
			}
		}

		if (found) {
			final Intent in = new Intent(Intent.ACTION_VIEW);
			in.addCategory(Intent.CATEGORY_DEFAULT);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			final File f = new File(filePath);
			// Uri.fromFile produces a file: scheme Uri pointing at the local copy.
			in.setDataAndType(Uri.fromFile(f), "application/*");
			((Activity) context).startActivityForResult(in, 111);
			if (isFinish) {
				((Activity) context).finish();
			}
		} else {
			if (NetworkCheck.CheckNetwork(context)) {
				FloorPlan.pdf = values.getValues();
				FloorPlan.sptitle = sptitle;
				// Unlike the constructor, this path resets keyName to empty and isRefresh to
				// false, takes am_count from the caller, and leaves FloorPlan.floorplan as it was.
				FloorPlan.keyName = "";
				FloorPlan.am_count = am_count;
				FloorPlan.isRefresh = false;
				Intent intent = new Intent(context, FloorPlan.class);
				context.startActivity(intent);
				if (isFinish) {
					((Activity) context).finish();
				}
			} else {
				Utils.showNoNetworkDialog(context);
			}
		}

	}

	/**
	 * The raw string is trimmed and lower-cased before matching, so extension matching here is
	 * case-insensitive.
	 */
	private void openRemaingFiles(String values, String filePath,
			String sptitle, final Context context, int am_count,
			boolean isFinish) {

		boolean found = false;
		for (final String str : IConstants.downFileExtns) {
			// The raw string is trimmed and lower-cased again on every pass of the loop.
			if (values.trim().toLowerCase(Locale.getDefault()).endsWith(str)) {
				found = true;
				break;
			}
		}

		if (found) {
			final Intent in = new Intent(Intent.ACTION_VIEW);
			in.addCategory(Intent.CATEGORY_DEFAULT);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			final File f = new File(filePath);
			in.setDataAndType(Uri.fromFile(f), "application/*");
			((Activity) context).startActivityForResult(in, 111);
			if (isFinish) {
				((Activity) context).finish();
			}
		} else {
			if (NetworkCheck.CheckNetwork(context)) {
				// FloorPlan receives the untrimmed string exactly as the caller passed it.
				FloorPlan.pdf = values;
				FloorPlan.sptitle = sptitle;
				FloorPlan.keyName = "";
				FloorPlan.am_count = am_count;
				FloorPlan.isRefresh = false;
				context.startActivity(new Intent(context, FloorPlan.class));
				if (isFinish) {
					((Activity) context).finish();
				}
			} else {
				Utils.showNoNetworkDialog(context);
			}
		}

	}

}
