/*
 * Runs on the IntentService worker thread and saves each image URL from the "IMAGESLIST" extra
 * into the "DIRECTORY" folder. URLs ending in ".gif" are handed to Utils; all others are decoded
 * to a Bitmap and written as PNG under the last path segment of the URL. Files that already exist
 * with content are skipped, so repeated requests only fetch what is missing. When decoding runs
 * out of memory, it retries at smaller sample sizes.
 */
package com.alrira.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrira.utils.Utils;
import com.alrira.utils.MyImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class DownloadSponsorImagesService extends IntentService {
    /**
     * Static and replaced by the list from each new intent.
     */
    static ArrayList<String> urlList;

    public DownloadSponsorImagesService() {
        super("Download Images");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        urlList = intent.getStringArrayListExtra("IMAGESLIST");
        File myDir = new File(intent.getStringExtra("DIRECTORY"));
        // The directory is created even when the list turns out to be null.
        if (!myDir.exists())
            myDir.mkdirs();
        if (urlList == null)
            return;
        for (String each : urlList) {
            if (each.length() <= 0)
                continue;
            // The check ignores case and trailing spaces, so "IMG.GIF " also goes to the gif path.
            if (each.trim().toLowerCase().endsWith(".gif")) {
                Utils.checkAndDownloadGif(myDir, each);
            } else {
                // Takes the text after the last slash, e.g. "img/logo.png" gives "logo.png";
                // images whose URLs share a last segment write to the same file.
                String fileName = each.substring(each.lastIndexOf("/") + 1);
                File output = new File(myDir, fileName);
                // A zero-length file left by an earlier failed attempt is deleted, so the image is
                // fetched again.
                if (output.exists() && output.length() == 0)
                    output.delete();
                if (!output.exists()) {
                    try {
                        // The file is created before decoding, so a failed decode leaves an empty
                        // file that the check above removes on the next run.
                        output.createNewFile();
                        Bitmap bmp = null;
                        try {
                            bmp = MyImageUtils.decode(each, null);
                        } catch (OutOfMemoryError e) {
                            // retry with smaller sample sizes when memory runs out
                            System.gc();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inSampleSize 2 halves the width and height, a quarter of the pixels;
                            // the next retry uses 4, a sixteenth.
                            options.inSampleSize = 2;
                            try {
                                bmp = MyImageUtils.decode(each, options);
                            } catch (OutOfMemoryError el) {
                                options.inSampleSize = 4;
                                try {
                                    bmp = MyImageUtils.decode(each, options);
                                } catch (OutOfMemoryError el2) {
                                }
                            }
                        }
                        // If all three decode attempts fail, bmp stays null and the file stays
                        // empty.
                        if (bmp != null) {
                            FileOutputStream fos = new FileOutputStream(output);
                            // For PNG the quality argument is ignored, since the format is
                            // lossless.
                            bmp.compress(Bitmap.CompressFormat.PNG, 50, fos);
                            fos.flush();
                            fos.close();
                        }
                    } catch (Exception ex) {
                        // The error is logged and the loop goes on with the next URL.
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
