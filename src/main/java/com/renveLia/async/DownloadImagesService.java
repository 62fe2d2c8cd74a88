/*
 * Fetches each image URL passed in the intent, scales it towards a dimension-resource size, and
 * writes a PNG into the directory the intent names. Any file whose image decodes to null, or whose
 * save throws, is deleted at once, so only written images remain. decodeSampledBitmapFromURL
 * measures the image, gets a power-of-two factor from calculateInSampleSize and decodes again.
 * ApplicationExt.isImagesDownloading is cleared for a missing list, or after the loop when online.
 */
package com.renveLia.async;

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

public class DownloadImagesService extends IntentService {

	static ArrayList<String> urlList = null;
	int REQ_SIZE;

	public DownloadImagesService() {
		super("Download Images");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null)
			return;
		urlList = intent.getStringArrayListExtra("IMAGESLIST");
		REQ_SIZE = this.getResources().getDimensionPixelSize(R.dimen.coverflow_image_size_offline);
		File directory = new File(intent.getStringExtra("DIRECTORY"));
		if (!directory.exists())
			directory.mkdirs();

		if (urlList == null) {
			ApplicationExt.isImagesDownloading = false;
			return;
		}

		for (String str : urlList) {
			if (str.length() > 0) {
				String imgName = str.substring(str.lastIndexOf("/") + 1);
				File file = new File(directory, imgName);
				// A zero-length file from an interrupted run is deleted so it is fetched again.
				if (file.exists() && file.length() == 0l)
					file.delete();
				if (!file.exists()) {
					try {
						file.createNewFile();

						FileOutputStream out = new FileOutputStream(file);
						try {
							Bitmap bmp = decodeSampledBitmapFromURL(str, REQ_SIZE,
									REQ_SIZE);
							if (bmp != null) {
								bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
								out.flush();
							}else{
								file.delete();
							}
						} finally {
							out.close();
						}

					} catch (Exception e) {
						e.printStackTrace();
						file.delete();
					}
				}
			}
		}

		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			ApplicationExt.isImagesDownloading = false;
		}
	}

	public static Bitmap decodeSampledBitmapFromURL(String url, int reqWidth,
			int reqHeight) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass sets inJustDecodeBounds so that only the size is read into options.
		options.inJustDecodeBounds = true;
		MyImageUtils.decode(url, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return MyImageUtils.decode(url, options);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// An image no larger than the target on both sides keeps factor 1; one at 400x300 with a
		// 300 target enters, but halves of 200 and 150 do not both exceed 300, so 1 is still
		// returned.
		if (height > reqHeight || width > reqWidth) {

			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
