/*
 * Decides which kind of content is pending upload from the shared selection singletons and reports
 * it as a type string. getPresntStatusType resets the status to text, then tests text, image,
 * video and document in turn, so later matches overwrite earlier ones. This gives the order
 * document over video over image over text. The result lands in the static CURRENT_STATUS, which
 * every instance shares, and is then mapped onto the WhatsNewStatusType singleton.
 */
package com.alrira.bo;

import com.alrira.utils.Utils;

public class PresentStatus {

	public static enum PRESNT_STATUS {UPLOAD_TEXT,UPLOAD_IMAGE,UPLOAD_VIDEO,UPLOAD_DOC};
	/**
	 * Static, so setPresentStatus on any instance changes the value every instance and
	 * getPresntStatusType see.
	 */
	public  static PRESNT_STATUS CURRENT_STATUS;

	/*
	 set the Present Status for the entity
	 */
	public void setPresentStatus(PRESNT_STATUS status) {
		this.CURRENT_STATUS = status;
	}

	/*
	 Works out which type of content is selected for uploading
	 */
	public WhatsNewStatusType getPresntStatusType(){

		PRESNT_STATUS previousStatus=this.CURRENT_STATUS;
		// Reset first so a status left over from an earlier call cannot survive when nothing is
		// now selected.
		CURRENT_STATUS=PRESNT_STATUS.UPLOAD_TEXT;
		WhatsNewStatusType stype=WhatsNewStatusType.getInstance();

		if(SelectedVideoUrl.getInstance().getEdittext() != null
				&& (!Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()))) {
			previousStatus=this.CURRENT_STATUS;
			CURRENT_STATUS = PRESNT_STATUS.UPLOAD_TEXT;
		}
		// Runs after the text check, so a selected image replaces UPLOAD_TEXT.
		if( SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() != null ) {
			previousStatus=this.CURRENT_STATUS;
			CURRENT_STATUS=PRESNT_STATUS.UPLOAD_IMAGE;
		}
		if(!Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl())){
			previousStatus=this.CURRENT_STATUS;
			CURRENT_STATUS=PRESNT_STATUS.UPLOAD_VIDEO;
		}
		// Last single check, so a chosen document wins even when an image or video is also
		// selected.
		if(!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)){
			previousStatus=this.CURRENT_STATUS;
			CURRENT_STATUS=PRESNT_STATUS.UPLOAD_DOC;
		}


		// text combined with an attachment
		if(SelectedVideoUrl.getInstance().getEdittext() != null
				&& (!Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()))
				&& SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() != null                              ) {
			CURRENT_STATUS=PRESNT_STATUS.UPLOAD_IMAGE;
		}

		if(SelectedVideoUrl.getInstance().getEdittext() != null
				&& (!Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()))
				&& !Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl())) {
			CURRENT_STATUS=PRESNT_STATUS.UPLOAD_VIDEO;
		}

		if(SelectedVideoUrl.getInstance().getEdittext() != null
				&& (!Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()))
				&& !Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {
			CURRENT_STATUS=PRESNT_STATUS.UPLOAD_DOC;
		}

		// Example: text plus a video URL ends as UPLOAD_VIDEO, so the type becomes "video". With
		// nothing selected it stays UPLOAD_TEXT and the type is the empty string.
		switch (CURRENT_STATUS){
			case UPLOAD_TEXT:
				stype.setType("");
				break;
			case UPLOAD_IMAGE:
				stype.setType("image");
				break;
			case UPLOAD_VIDEO:
				stype.setType("video");
				break;
			case UPLOAD_DOC:
				stype.setType("document");
				break;

		}
		return stype;
	}
}
