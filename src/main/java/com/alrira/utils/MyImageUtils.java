/*
 * Loads and downsizes images. loadImage sends GIF URLs to Glide and all other URLs to Picasso. The
 * decode path first reads only the image bounds, then picks a power-of-two sample size with
 * calculateInSampleSize, then decodes again at that size, from either a local path or an
 * http/https URL. The scaling helpers fit an existing Bitmap into a box while keeping its aspect
 * ratio, and the byte helpers compress the result to PNG or JPEG.
 */
package com.alrira.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class MyImageUtils {

    public static void loadImage(Context mContext, String imageUrl, int defaultImage, ImageView imgview) {

        // The extension test ignores case and surrounding spaces, so " photo.GIF " counts as a
        // GIF. A null URL throws at trim.
        if (imageUrl.trim().toLowerCase().endsWith(".gif")) {
            // A defaultImage of 0 means no placeholder or error drawable is set.
            if (defaultImage != 0) {
                Glide.with(mContext).load(imageUrl).placeholder(defaultImage).error(defaultImage).into(imgview);
            } else {
                Glide.with(mContext).load(imageUrl).into(imgview);
            }
        } else {
            if (defaultImage != 0) {
                Picasso.with(mContext).load(imageUrl).transform(new JImageTransformation()).placeholder(defaultImage).error(defaultImage).into(imgview);
            } else {
                Picasso.with(mContext).load(imageUrl).transform(new JImageTransformation()).into(imgview);
            }
        }

    }

    public static Bitmap getImageBitmap(String filePath, int reqWidth, int reqHeight) {
        return decodeBitmapFromFile(filePath, reqWidth, reqHeight);
    }

    /**
     * Synchronized on the class. The stream is converted even after a failure, so the result is an
     * empty array when decoding yields null or compression throws.
     */
    public static synchronized byte[] getImagebytesFromBitmap(String filePath, int reqWidth, int reqHeight) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            Bitmap bitmap = getImageBitmap(filePath, reqWidth, reqHeight);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return stream.toByteArray();
    }

    /**
     * Decodes the image at the URL and closes its stream.
     */
    public static Bitmap decode(String url, BitmapFactory.Options options) throws IOException {
        // If the URL cannot be opened, the IOException reaches the caller; only a failure while
        // closing the stream is ignored.
        InputStream in = new URL(url).openStream();
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Bitmap decodeBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        // A path containing "http:" or "https:" is treated as a URL and opened twice, first to
        // fill the bounds into options and then to decode with the sample size. Any IOException
        // yields null.
        if (filePath.contains("http:") || filePath.contains("https:")) {
            try {
                decode(filePath, options);
                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                return decode(filePath, options);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            BitmapFactory.decodeFile(filePath, options);
            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            return BitmapFactory.decodeFile(filePath, options);
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 image requested at 1000x750 gives halves of 2000 and 1500. At a
        // sample size of 1 both halves exceed the request, so the size doubles to 2. Then 1500/2 =
        // 750 is not above 750, so 2 is returned and the decode is 2000x1500.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * This scales up as well as down. A 2000x1000 bitmap fitted into 500x500 uses min(0.25, 0.5) =
     * 0.25 and gives 500x250. A 100x50 bitmap uses 5 and also gives 500x250. The int casts
     * truncate fractions.
     */
    public static Bitmap scaleBimtap(Bitmap bm, int maxWidth, int maxHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        // Fit inside maxWidth x maxHeight keeping the aspect ratio
        float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);

        int finalWidth = (int) ((float) width * scale);
        int finalHeight = (int) ((float) height * scale);
        bm = Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);
        return bm;
    }

    /**
     * Applies the same fit as scaleBimtap, then compresses the scaled bitmap to JPEG at quality
     * 100.
     */
    public static byte[] getScaledImageBytes(Bitmap bm, int maxWidth, int maxHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        // Fit inside maxWidth x maxHeight keeping the aspect ratio
        float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);

        int finalWidth = (int) ((float) width * scale);
        int finalHeight = (int) ((float) height * scale);
        bm = Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (bm != null) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        return stream.toByteArray();
    }
}
