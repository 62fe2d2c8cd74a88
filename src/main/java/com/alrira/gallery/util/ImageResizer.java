package com.alrira.gallery.util;

import android.graphics.BitmapFactory;

/**
 * Sample sizes for decoding images no larger than needed.
 */
public class ImageResizer {

    /**
     * The largest power of 2 that keeps both sides of the decoded image at least as large as the
     * requested width and height.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
