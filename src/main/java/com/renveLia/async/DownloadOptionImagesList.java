/*
 * Saves each options image URL from the OPTIONSIMAGESLIST extra as a full-quality PNG in the
 * OptionsImgs folder, skipping files that already have content. Decoding falls back to half, then
 * quarter scale after an OutOfMemoryError; if all attempts fail, the created file stays empty
 * until a later run deletes and retries it. It clears ApplicationExt.isMenuItemsDownloaading, the
 * same flag the menu icon download uses, so whichever finishes sets it false.
 */
package com.renveLia.async;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;
import com.alrira.utils.MyImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import alrira.com.R;

public class DownloadOptionImagesList extends IntentService {

	static ArrayList<String> urlList=null;
	int REQ_SIZE;
	public DownloadOptionImagesList() {
		super("Download menu Icons");
	}


	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent==null)
			return;
		urlList=intent.getStringArrayListExtra("OPTIONSIMAGESLIST");
		REQ_SIZE =this.getResources().getDimensionPixelSize(R.dimen.coverflow_image_size_offline);

		File directory=new File(NetworkCheck.getRootDirectory(getApplicationContext())+"OptionsImgs/");
		if(!directory.exists())
			directory.mkdirs();

		if(urlList==null){
			ApplicationExt.isMenuItemsDownloaading = false;
			return ;
		}

		for(String str:urlList){
			if(str.length()>0){
				// Names come from the URL text after the last slash.
				String imgName=str.substring(str.lastIndexOf("/")+1);
				File file=new File(directory,imgName);
				// Removing a zero-length file lets a failed earlier decode be retried.
				if(file.exists() && file.length()==0l)
					file.delete();
				if(!file.exists()){
					try {
						file.createNewFile();

						Bitmap bmp=null;
						try {
							bmp=MyImageUtils.decode(str, null);
						} catch (OutOfMemoryError e) {
							System.gc();
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 2; //try 2, 4, 8 to find your optimal settings
							try {
								bmp=MyImageUtils.decode(str, options);
							} catch (OutOfMemoryError e2) {
								options.inSampleSize = 4; //try 2, 4, 8 to find your optimal settings
								try {
									bmp=MyImageUtils.decode(str, options);
								} catch (OutOfMemoryError e3) {
									
								}
							}
							
						}
						// A null bitmap writes nothing, leaving the created file at zero length.
						if(bmp!=null){
							FileOutputStream out = new FileOutputStream(file);
							try {
								bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
								out.flush();
							} finally {
								out.close();
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Offline, the flag stays set after the loop.
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			ApplicationExt.isMenuItemsDownloaading = false;
		}
	}

	
}
