package com.renveLia.async;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one image URL to directory/imgName unless that file already exists.
 */
public class CreateImageFilesTask extends AsyncTask<Void, Void, Void> {
	private final File directory;
	private final String imgName;
	private final String imageUrl;

	public CreateImageFilesTask(File directory, String imgName, String imageUrl) {
		this.directory = directory;
		this.imgName = imgName;
		this.imageUrl = imageUrl;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (!directory.exists())
			directory.mkdirs();
		File file = new File(directory, imgName);
		if (file.exists())
			return null;
		try {
			InputStream input = new URL(imageUrl).openStream();
			try {
				OutputStream output = new FileOutputStream(file);
				try {
					byte data[] = new byte[1024];
					int count;
					while ((count = input.read(data)) != -1) {
						output.write(data, 0, count);
					}
				} finally {
					output.close();
				}
			} finally {
				input.close();
			}
		} catch (Exception e) {
			// a partly written file would be taken as done next time
			file.delete();
			e.printStackTrace();
		}
		return null;
	}
}
