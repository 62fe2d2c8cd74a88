/*
 * Rotates a bitmap by passing a Matrix rotation to Bitmap.createBitmap and shows the new bitmap in
 * an ImageView. rotateSelectedImage hides the soft keyboard first, always turns by 90 degrees, and
 * stores the result back into the SelectedGalleryOrCamImage holder. rotateImage takes any angle
 * and hands the result back to the caller to store.
 */
package com.alrira.bo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

public class SelectedPhotoRotate {
	
	public void rotateSelectedImage(Activity context, ImageView imageView) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(context.getWindow().getDecorView()
				.getWindowToken(), 0);
		
		Bitmap bm = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
				.getSelectedGalleryOrCamBitmap();
		if (bm != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			// The copy gets the rotated bounds, so a 400x300 bitmap comes out as 300x400; true
			// turns on smoothing.
			Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0,
					bm.getWidth(), bm.getHeight(), matrix, true);
			
			SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage()
			.setSelectedGalleryOrCamImage(rotatedBitmap);
			
			imageView.setImageBitmap(rotatedBitmap);
		}
	}
	
	public Bitmap rotateImage(float angle,Bitmap bm,ImageView imageView) {
		if (bm != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(angle);
			Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0,
					bm.getWidth(), bm.getHeight(), matrix, true);
			imageView.setImageBitmap(rotatedBitmap);
			return rotatedBitmap;
		}
		// With null input nothing is drawn and the ImageView keeps its current image.
		return null;
	}
}
