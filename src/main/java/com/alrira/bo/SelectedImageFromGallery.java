/*
 * Keeps one bitmap, a description and a LinkedIn selection flag in a static instance created on
 * the first call to the static getter, so the code that sets them and the code that reads them
 * share one object.
 */
package com.alrira.bo;

import android.graphics.Bitmap;

public class SelectedImageFromGallery 
{
	public static SelectedImageFromGallery selectedImageFromGallery = null;
	private Bitmap selectedGalleryOrCamBitmap = null;
	private String image_Desc = "";
	/**
	 * Public as well as reachable through its getter and setter, so code can change it directly
	 * without the setter.
	 */
	public boolean linkedIn_seleted = false;
	
	

	public static SelectedImageFromGallery getSelectedImageFromGallery()
	{
		if(selectedImageFromGallery == null)
			selectedImageFromGallery = new SelectedImageFromGallery();
		
		return selectedImageFromGallery;
	}
	/**
	 * Returns all three fields to their initial values: null bitmap, empty description and false
	 * flag.
	 */
	public void ClearImage()
	{	
		setSelectedImageFromGallery(null);
		setimageDes("");
		setlinkedInSeleted(false);
	}	
	
	public void setlinkedInSeleted(boolean linkedIn_seleted)
	{
		this.linkedIn_seleted = linkedIn_seleted;
	}	
	
	public boolean getlinkedInSeleted() {
		return linkedIn_seleted;
	}
	public void setSelectedImageFromGallery(Bitmap selectedGalleryOrCamBitmap)
	{
		
		this.selectedGalleryOrCamBitmap = selectedGalleryOrCamBitmap;
	}	
	public void setimageDes(String image_Desc)
	{
		this.image_Desc = image_Desc;
	}	
	public String getImageDesc()	{		
		return image_Desc;
	}	
	public Bitmap getSelectedGalleryOrCamBitmap()	{		
		return selectedGalleryOrCamBitmap;
	}
	
}
