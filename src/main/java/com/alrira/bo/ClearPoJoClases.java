/*
 * Clears the objects returned by six static accessors, one after another, in a single static call
 * that keeps no state of its own.
 */
package com.alrira.bo;

public class ClearPoJoClases {
	public static void clearPOJOClasses(){
		SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
		WhatsNewStatusType.getInstance().ClearStatus();
		SelectedVideoUrl.getInstance().clearUrl();
		SelectedPreview.getInstanceSelectedPreview().clearPreview();
		SelectedDocument.getInstnce().clearDocument();
		SelectedSocialTweens.getSelectedSocialTweens().clearData();
	}

}
