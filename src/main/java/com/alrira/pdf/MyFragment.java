/*
 * Shows one page of a PDF file as a zoomable image inside a pager. newInstance puts the page index
 * and file path into the fragment's arguments. onCreateView inflates the layout and passes the
 * image view, the progress bar and those arguments to render. render starts a task that shows the
 * progress bar, opens the file with PdfRenderer, picks a bitmap size, draws the page and closes
 * the renderer. When the task finishes, it hides the progress bar and sets the bitmap if one was
 * made.
 */
package com.alrira.pdf;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrira.gallery.util.AsyncTask;

import java.io.File;

import alrira.com.R;

public class MyFragment extends Fragment {

    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String EXTRA_PATH = "EXTRA_PATH";

    /**
     * Callers use this factory instead of the constructor, because Android keeps fragment
     * arguments when it recreates the fragment.
     */
    public static final MyFragment newInstance(int position, String path)
    {
        MyFragment f = new MyFragment();
        // The capacity of 1 is only a sizing hint; the Bundle still grows to hold both entries.
        Bundle bundle = new Bundle(1);
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putString(EXTRA_PATH, path);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.image_layout, container, false);
        PhotoView imageView = (PhotoView) v.findViewById(R.id.imageView);
        ProgressBar progressBar = (ProgressBar)v.findViewById(R.id.progressBar4);
        // The page index and path come from the argument bundle written by newInstance, not from
        // fields.
        render(imageView, getArguments().getInt(EXTRA_POSITION), getArguments().getString(EXTRA_PATH),progressBar);
        return v;
    }

    /**
     * PdfRenderer needs API 21; this annotation only silences lint and does not guard the call at
     * run time.
     */
    @TargetApi(21)
    private void render( final PhotoView imageView, final int position, final String path, final ProgressBar progressBar)
    {
        try {

            AsyncTask<Void, Void, Void> bitmapTask = new AsyncTask<Void, Void, Void>() {

                // Written in doInBackground and read in onPostExecute; it stays null if opening or
                // rendering throws, and then no image is set.
                Bitmap bitmap;
                // A mutable copy of the final parameter, so the range check below can adjust it.
                int currentPage = position;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if(progressBar != null){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // Each fragment opens its own renderer on the file and closes it once its
                        // page is drawn.
                        PdfRenderer mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
                        // A negative index becomes 0, and an index above the page count becomes
                        // the last page; for example, a count of 5 and an index of 7 give page 4.
                        if (currentPage < 0) {
                            currentPage = 0;
                        } else if (currentPage > mPdfRenderer.getPageCount()) {
                            currentPage = mPdfRenderer.getPageCount() - 1;
                        }
                        final PdfRenderer.Page mCurrentPage = mPdfRenderer.openPage(currentPage);
                        // A sample size above 1 shrinks both sides; for a 3000x2500 page the
                        // result is 2, so the bitmap is 1500x1250.
                        int sampleSize = calculateInSampleSize(mCurrentPage);
                        if (sampleSize > 1)
                            bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), mCurrentPage.getWidth() / sampleSize, mCurrentPage.getHeight() / sampleSize, Bitmap.Config.ARGB_8888);
                            //smaller than 512
                        else if (mCurrentPage.getWidth() < 512) {
                            // Pages narrower than 512 are scaled up by densityDpi/144; at 480 dpi
                            // the factor is about 3.33, so a 400x600 page becomes 1333x2000.
                            bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), (int) (getResources().getDisplayMetrics().densityDpi / 144f * mCurrentPage.getWidth()), (int) (getResources().getDisplayMetrics().densityDpi / 144f * mCurrentPage.getHeight()), Bitmap.Config.ARGB_8888);
                        } else {
                            // Pages at least 512 wide that need no sampling keep their own size,
                            // for example 800x1000 or 2000x3000.
                            bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
                        }
                        // With a null clip and a null transform, the page is scaled to fill the
                        // whole bitmap, whatever size was chosen above.
                        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        // The page is closed before its renderer.
                        mCurrentPage.close();
                        mPdfRenderer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                // Returns the largest power of two that keeps half of each side at or above 1024
                // after division. It returns 1 when both sides are at most 1024, or when either
                // half is already below 1024; for example, a 2000x3000 page has halves of 1000 and
                // 1500, so the result is 1.
                int calculateInSampleSize(PdfRenderer.Page page) {
                    int reqHeight = 1024;
                    int reqWidth = 1024;
                    // Raw height and width of image
                    final int height = page.getHeight();
                    final int width = page.getWidth();
                    int inSampleSize = 1;
                    if (height > reqHeight || width > reqWidth) {
                        final int halfHeight = height / 2;
                        final int halfWidth = width / 2;
                        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                        // height and width larger than the requested height and width.
                        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                            inSampleSize *= 2;
                        }
                    }
                    return inSampleSize;
                }
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if(progressBar != null){
                        progressBar.setVisibility(View.GONE);
                    }
                    // The progress bar is hidden even when rendering failed; the image is only
                    // replaced when a bitmap exists.
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.invalidate();
                    }
                }
            };
            // The outer catch covers only creating and starting the task; failures inside the task
            // are caught in doInBackground.
            bitmapTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
