/*
 * Downloads a list of image URLs into a directory as downsampled PNG files, one after another on
 * the IntentService worker thread. URLs whose file already exists with content are skipped, and
 * each missing one is decoded through decodeSampledBitmapFromURL, which uses calculateInSampleSize
 * to pick a power-of-two reduction. The shared ApplicationExt.isImagesDownloading flag is cleared
 * when there is no list, or after the loop if the network check passes.
 */
package com.alrira.asynctask;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrira.NetworkCheck;
import com.alrira.utils.MyImageUtils;
import com.renveLia.ApplicationExt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import alrira.com.R;

public class DownloadattendesAsync extends IntentService {

	int REQ_SIZE;
	static ArrayList<String> urlList;

	public DownloadattendesAsync() {
		super("Download Images");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent == null)
			return;

		urlList = intent.getStringArrayListExtra("IMAGESLIST");
		// Width and height both come from this one dimension, so images are reduced toward a
		// square bound.
		REQ_SIZE = getResources().getDimensionPixelSize(R.dimen.coverflow_image_size_offline);
		String path = intent.getStringExtra("DIRECTORY");

		File root = new File(path);

		if (!root.exists())
			root.mkdirs();
		if (urlList == null) {
			ApplicationExt.isImagesDownloading = false;
			return;
		}
		for (String filePath : urlList) {

			if (filePath.length() > 0) {

				// The name is the text after the last slash, so two URLs ending in the same name
				// share one file and the later one is skipped.
				String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
				File f = new File(root, fileName);

				// Remove empty leftovers from earlier failed downloads
				if (f.exists() && f.length() == 0) {
					f.delete();
				}
				if (!f.exists()) {
					try {
						f.createNewFile();
						FileOutputStream out = new FileOutputStream(f);
						try {
							Bitmap bmp = decodeSampledBitmapFromURL(filePath, REQ_SIZE, REQ_SIZE);
							// If decoding gives null the file stays empty, and the next run
							// deletes it at the top of the loop and tries again.
							if (bmp != null) {
								bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
								out.flush();
							}
						} finally {
							out.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			ApplicationExt.isImagesDownloading = false;
		}
	}

	public static Bitmap decodeSampledBitmapFromURL(String url, int reqWidth, int reqHeight) throws Exception {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		MyImageUtils.decode(url, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return MyImageUtils.decode(url, options);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: for 1000x800 with 200x200 requested, the halves are 500x400, so factor 2 is
		// taken; at 2, 250 exceeds 200 but 200 does not, so 2 is returned.
		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
}
