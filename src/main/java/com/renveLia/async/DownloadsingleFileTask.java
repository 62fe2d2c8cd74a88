/*
 * Downloads one URL into the given directory under the given name unless that file already exists,
 * then reports to an optional AsyncDoneListener on the UI thread. doInBackground streams the body
 * in 1 KB chunks. Through a completed flag checked in finally, it deletes the file if the transfer
 * did not finish. onPostExecute also deletes a file shorter than the declared length before
 * notifying the listener.
 */
package com.renveLia.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.alrira.utils.Utils;
import com.renveLia.listener.AsyncDoneListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadsingleFileTask extends AsyncTask<Void, Void, Void> {
	File directory;
	String ImageUrl;
	String imgName;
	File file;
	Activity activity;
	private boolean isFileDownloading=false;
	int fsize;
	private AsyncDoneListener doneListener;

	public DownloadsingleFileTask(Activity activity,File directory,String ImageUrl,String imgName){
		this.directory=directory;
		this.ImageUrl=ImageUrl;
		this.imgName=imgName;
		this.activity=activity;
		// Without a listener, onPostExecute only does its cleanup.
		this.doneListener=null;
	}
	
	public DownloadsingleFileTask(Activity activity,File directory,String ImageUrl,String imgName, AsyncDoneListener doneListener){
		this.directory=directory;
		this.ImageUrl=ImageUrl;
		this.imgName=imgName;
		this.activity=activity;
		this.doneListener=doneListener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// An empty URL skips everything, leaving file null for onPostExecute.
		if(ImageUrl.length()>0){

			if(!directory.exists())
				directory.mkdirs();

			file=new File(directory,imgName);



			// Any existing file, even an empty one, is kept and not fetched again.
			if(!file.exists()){
				InputStream input = null;
				OutputStream output = null;
				URLConnection conexion = null;
				boolean completed = false;
				try {


					// Set before connecting, so the cleanup in finally and onPostExecute applies
					// only to an attempt that actually started.
					isFileDownloading=true;
					URL url = new URL(ImageUrl);
					conexion = url.openConnection();
					conexion.connect();
					input =  new BufferedInputStream(conexion.getInputStream());
					fsize = conexion.getContentLength();
					output = new FileOutputStream(file);
					byte data[] = new byte[1024];
					int count;
					while ((count = input.read(data)) != -1) {
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
					completed = true;

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Utils.closeQuietly(output);
					Utils.closeQuietly(input);
					if(conexion instanceof HttpURLConnection)
						((HttpURLConnection) conexion).disconnect();
					// remove a partially written file so it is fetched again next time
					if(!completed && isFileDownloading && file.exists())
						file.delete();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after doInBackground; an fsize of -1, from an unknown length,
		// never triggers the size-based deletion.
		super.onPostExecute(result);
		// remove a partially downloaded file
		if(file!=null && file.length()<fsize && isFileDownloading){
			if(file.exists())
				file.delete();
		}
		// The listener is called whether or not the download succeeded.
		if(doneListener != null){
			doneListener.onComplete();
		}
	}

}
