/*
 * Fetches each image URL passed in the intent, scales it down towards a size from a dimension
 * resource, and stores it as a PNG in the directory the intent names. decodeSampledBitmapFromURL
 * reads the image size first, asks calculateInSampleSize for a power-of-two factor, then decodes
 * again with that factor. ApplicationExt.isImagesDownloading is cleared when no list arrives, or
 * after the loop if the network check passes.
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

public class CompaniesImagesDownloader  extends IntentService {

	static ArrayList<String> urlList=null;
	int REQ_SIZE;
	public CompaniesImagesDownloader() {
		super("Download Images");
	}


	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent==null)
			return;
		urlList=intent.getStringArrayListExtra("IMAGESLIST");
		REQ_SIZE =this.getResources().getDimensionPixelSize(R.dimen.coverflow_image_size_offline);

		File directory=new File(intent.getStringExtra("DIRECTORY"));
		if(!directory.exists())
			directory.mkdirs();

		if(urlList==null){
			ApplicationExt.isImagesDownloading = false;
			return ;
		}

		for(String str:urlList){
			if(str.length()>0){
				String imgName=str.substring(str.lastIndexOf("/")+1);
				File file=new File(directory,imgName);
				// A zero-length file, such as one left when decoding returned null, is deleted so
				// this run fetches it again.
				if(file.exists() && file.length()==0l)
					file.delete();
				if(!file.exists()){
					try {
						file.createNewFile();

						FileOutputStream out = new FileOutputStream(file);
						try {
							Bitmap bmp=decodeSampledBitmapFromURL(str,REQ_SIZE,REQ_SIZE);

							if(bmp!=null){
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

	public static Bitmap decodeSampledBitmapFromURL(String url,
													int reqWidth, int reqHeight) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		MyImageUtils.decode(url, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);
		options.inJustDecodeBounds = false;
		return MyImageUtils.decode(url, options);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options,
											int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			int halfHeight = height / 2;
			int halfWidth = width / 2;
			// Doubles the factor while both halved sides still exceed the target: a 1000x800 image
			// with a 200 target gives halves of 500 and 400, which both exceed 200 at factor 1, so
			// the factor becomes 2; then 250 and 200, and 200 is not above 200, so 2 is returned.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
