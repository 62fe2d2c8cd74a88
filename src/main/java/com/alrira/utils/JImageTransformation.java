/*
 * A Picasso transformation that scales each loaded bitmap to 256 pixels wide while keeping its
 * aspect ratio, and recycles the source when a new bitmap was created.
 */
package com.alrira.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class JImageTransformation implements Transformation {
    @Override public Bitmap transform(Bitmap source) {
        int targetWidth = 256;

        double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
        // For example, a 512x768 source gives a ratio of 1.5 and a height of 384.
        int targetHeight = (int) (targetWidth * aspectRatio);
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (result != source) {
            // Same bitmap is returned if sizes are the same
            source.recycle();
        }
        return result;
    }

    @Override public String key() {
        return "cropPosterTransformation256";
    }
}
