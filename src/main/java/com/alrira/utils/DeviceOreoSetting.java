/*
 * Chooses orientation, file URI, crop intent and image-byte handling by Android version. The
 * orientation helpers lock portrait or landscape only below API 26 and do nothing on newer
 * versions. getCamImagebyteArray prefers a byte array passed in the "imgdata" extra. Otherwise it
 * compresses the bitmap held in ImageUploadActivity.final_Bitmap as JPEG at quality 85.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.alrira.ImageUploadActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class DeviceOreoSetting
{
    public static void changeOreoOrentation(Activity activity)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    public static void changeOreoLandscapeOrentation(Activity activity)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static Uri changeOreoFileSettiongs(Activity activity, File file)
    {
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            uri = Uri.fromFile(file);
        else
            uri = FileProvider.getUriForFile(activity, "alrira.com.aiworld.provider", file);

        return uri;
    }
    public static Intent setCamCropSettingsToIntent(Intent intent, Uri contentUri)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setData(contentUri);
        } else {
            // From API 26 the MIME type is set together with the data and a "crop" extra is added;
            // below that only the data URI is set.
            intent.setDataAndType(contentUri, "image/*");
            intent.putExtra("crop", true);
        }
        return intent;
    }

    public static byte[] getCamImagebyteArray(Intent data)
    {
        byte[] imgdata;
        // data must not be null, since its extra is read directly.
        if(data.getByteArrayExtra("imgdata") == null)
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try
            {
                if (ImageUploadActivity.final_Bitmap != null)
                    ImageUploadActivity.final_Bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Yields an empty array when there is no bitmap or compression fails.
            imgdata = stream.toByteArray();
        }
        else
            imgdata = data.getByteArrayExtra("imgdata");

        return imgdata;
    }
}
