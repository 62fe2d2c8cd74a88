package com.alrira.asynctask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.utils.MyImageUtils;

/**
 * Loads a bitmap from imageURL off the UI thread while progressBar is shown. The listener gets
 * null if every attempt fails.
 */
public class GetImageBitmapFromURL  extends AsyncTask<Void,Void,Bitmap>{
	
	private String imageURL;
	private BitmapAsyncDoneListener listener;
	private ProgressBar progressBar;

	public GetImageBitmapFromURL(String imageURL,ProgressBar progressBar, BitmapAsyncDoneListener listener) {
		this.imageURL = imageURL;
		this.progressBar = progressBar;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		Bitmap bmp = null;
		// On out-of-memory, retry with progressively larger sample sizes
		try {
			
			// Raises the priority of the executor thread running this task and does not restore
			// it.
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
			 bmp = MyImageUtils.decode(imageURL, null);
		} catch (OutOfMemoryError e) {
			// Each retry downloads the stream again. Sample size 2 keeps a quarter of the pixels
			// and 4 keeps one sixteenth, so 4000x3000 becomes 1000x750.
			System.gc();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			try {
				bmp = MyImageUtils.decode(imageURL, options);
			} catch (OutOfMemoryError e2) {
				System.gc();
				BitmapFactory.Options options1 = new BitmapFactory.Options();
				options1.inSampleSize = 4;
				try {
					bmp = MyImageUtils.decode(imageURL, options1);
				} catch (OutOfMemoryError e3) {
					e3.printStackTrace();
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bmp;
	}

		
	/**
	 * 
	 * @param bitmap
	 *            Bitmap to which the border is to be added
	 * @param borderWidth
	 *            Width of the border, also the thickness of the border
	 * @param color
	 *            Color of the border
	 * @return a new bitmap with the border drawn around the original
	 */
	private Bitmap addBorder(Bitmap bitmap, int borderWidth, int color) {
		// The result is 2*borderWidth larger in each dimension; 100x80 with border 5 gives 110x90.
		// The input bitmap is left unchanged.
		Bitmap borderImage = Bitmap.createBitmap(bitmap.getWidth()
				+ borderWidth * 2, bitmap.getHeight() + borderWidth * 2,
				bitmap.getConfig());
		Canvas canvas = new Canvas(borderImage);
		canvas.drawColor(color);
		canvas.drawBitmap(bitmap, borderWidth, borderWidth, null);
		return borderImage;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		// result may be null. The listener runs before the progress bar is hidden.
		if(listener != null){
			listener.onComplete(result);
		}
		if(progressBar != null){
			progressBar.setVisibility(View.GONE);
		}
	}
		

}
