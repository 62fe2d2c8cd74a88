/*
 * Keeps one bitmap and its file path in a static instance that the static getter creates on first
 * call, so the code that stores an image and the code that reads it work on the same object.
 */
package com.alrira.bo;

import android.graphics.Bitmap;

public class SelectedGalleryOrCamImage 
{
	public static SelectedGalleryOrCamImage selectedGalleryOrCamImage = null;
	private Bitmap selectedGalleryOrCamBitmap = null;
	private String image_FilePath = "";

	public static SelectedGalleryOrCamImage getSelectedGalleryOrCamImage()
	{
		if(selectedGalleryOrCamImage == null)
			selectedGalleryOrCamImage = new SelectedGalleryOrCamImage();
		
		return selectedGalleryOrCamImage;
	}
	/**
	 * Returns both fields to their starting values: a null bitmap and an empty path.
	 */
	public void ClearImage()
	{	
		setSelectedGalleryOrCamImage(null);
		setimageFilePath("");
	}	
	
	public void setSelectedGalleryOrCamImage(Bitmap selectedGalleryOrCamBitmap)
	{
		
		this.selectedGalleryOrCamBitmap = selectedGalleryOrCamBitmap;
	}	
	public void setimageFilePath(String image_FilePath)
	{
		this.image_FilePath = image_FilePath;
	}	
	public String getImage_FilePath()	{		
		return image_FilePath;
	}	
	public Bitmap getSelectedGalleryOrCamBitmap()	{		
		return selectedGalleryOrCamBitmap;
	}
	
}
