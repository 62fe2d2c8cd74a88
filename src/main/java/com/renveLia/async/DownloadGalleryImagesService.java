/*
 * Saves each sponsor image URL from the intent as a PNG in the sponsors folder, skipping names
 * that already have content. After an OutOfMemoryError the image is decoded again at half and then
 * quarter scale; if every attempt fails, the created file stays empty and a later run deletes and
 * retries it. ApplicationExt.isSponsorImagesDownloading is cleared when no list arrives, or at the
 * end if the network check passes.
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

public class DownloadGalleryImagesService  extends IntentService {

	static ArrayList<String> urlList=null;
	public DownloadGalleryImagesService() {
		super("Download Images");
	}


	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent==null)
			return;
		// The extra key is the same text as the folder name.
		urlList=intent.getStringArrayListExtra("sponsors/");
		File directory=new File(NetworkCheck.getRootDirectory(getApplicationContext())+"sponsors/");
		if(!directory.exists())
			directory.mkdirs();

		if(urlList==null){
			ApplicationExt.isSponsorImagesDownloading = false;
			return ;
		}
		
		for(String str:urlList){
			if(str.length()>0){
				// Names come from the URL tail, so URLs ending in the same name share one file.
				String imgName=str.substring(str.lastIndexOf("/")+1);
				File file=new File(directory,imgName);
				if(file.exists() && file.length()==0l)
					file.delete();
				if(!file.exists()){
					try {
						file.createNewFile();
						Bitmap mBitmap=null;
						try {
							mBitmap=MyImageUtils.decode(str, null);
						} catch (OutOfMemoryError e) {
							System.gc();
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 2; //try 2, 4, 8 to find your optimal settings
							try {
								mBitmap=MyImageUtils.decode(str, options);
							} catch (OutOfMemoryError e2) {
								options.inSampleSize = 4; //try 2, 4, 8 to find your optimal settings
								try {
									mBitmap=MyImageUtils.decode(str, options);
								} catch (OutOfMemoryError e3) {
									
								}
							}
							
						}
						
						
						if(mBitmap!=null){
							FileOutputStream out = new FileOutputStream(file);
							try {
								// PNG is lossless, so the quality value 50 does not change the
								// output.
								mBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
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

		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			ApplicationExt.isSponsorImagesDownloading = false;
		}
	}

	
}
