/*
 * Drives the link-preview panel inside the status-post dialog held in Jams.statusPostDialog. init
 * must run first, because it binds every view field that the other methods use. The setters fill
 * the title, description and image. setImage posts its Picasso loads to the UI thread through the
 * stored activity. The close button resets the post parameters and clears the shared video URL and
 * document selection before calling LayoutGone. LayoutGone hides the panel only when neither a URL
 * nor a document file name remains.
 */
package com.alrira.bo;

import android.app.Activity;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.Jams;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import alrira.com.R;

import org.json.JSONObject;

public class PreviewLayoutOnWhatsNewPopUp {

	public  RelativeLayout previewLay;
	public  TextView pTitile;
	public  TextView pdes_;
	public  TextView pdes__sub;
	public  ImageView pImg;
	public  ImageView close_preview;
	public  ProgressBar pProgress;
	public  Activity Jamsactivity;


	/**
	 * Looks up views in the dialog, not the activity, so the dialog's layout must already be set
	 * before this call.
	 */
	public  void init(Activity Jamsactivity,JamsWhatsNew jamsWhatsNew){
		this.Jamsactivity=Jamsactivity;
		previewLay=(RelativeLayout)Jams.statusPostDialog.findViewById(R.id.previewLay);
		pTitile=(TextView)Jams.statusPostDialog.findViewById(R.id.ptitle);
		pProgress=(ProgressBar)Jams.statusPostDialog.findViewById(R.id.progress__);
		Utils.setProgressBarProperties(Jamsactivity, pProgress,ProgressBarType.ProgressBar_Type.LARGE);
		pdes_=(TextView)Jams.statusPostDialog.findViewById(R.id.pdes_);
		pdes__sub=(TextView)Jams.statusPostDialog.findViewById(R.id.pdes__sub);
		pImg=(ImageView)Jams.statusPostDialog.findViewById(R.id.pimg);
		close_preview=(ImageView)Jams.statusPostDialog.findViewById(R.id.close_preview);
		// Linkify marks links only in the current text, which is why setTitle and setDes run it
		// again after each setText.
		Linkify.addLinks(pdes__sub, Linkify.WEB_URLS);
		Linkify.addLinks(pTitile, Linkify.WEB_URLS);

		close_preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(jamsWhatsNew!=null){
					jamsWhatsNew.initParamters(false);
				}
				// The selection is cleared before LayoutGone, because that method hides the panel
				// only when both URL and document name are empty.
				SelectedVideoUrl.getInstance().setSelectedVideoUrl("");
				SelectedDocument.getInstnce().clearDocument();
				LayoutGone();
			}
		});

	}

	public  void LayoutGone(){

		// Specific scenario to check that prevent the layout gone
		// when user already selected for document or video. if this then don't gone immediately
		if(Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl())&&
				Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)){

			if(!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)){
				SelectedDocument.getInstnce().clearDocument();
			}
			WhatsNewStatusType.getInstance().setType("");
			SelectedVideoUrl.getInstance().clearUrl();
			SelectedPreview.getInstanceSelectedPreview().clearPreview();
			previewLay.setVisibility(View.GONE);

			if( SelectedVideoUrl.getInstance().getEdittext() != null ) {
				// Restores the input's default hint once the preview is dismissed.
				SelectedVideoUrl.getInstance().getEdittext().setHint(StringsModel.getValue(StringsModel.whats_new));
			}
		}
	}



	/**
	 * If init has not run, the views are null and the resulting exception is swallowed, so the
	 * call does nothing.
	 */
	public  void clear() {
		try {
			pTitile.setText("");
			pdes_.setText("");
			pdes__sub.setText("");
			pImg.setBackground(null);
		} catch (Exception ex) {
		}
	}

	public  void LayoutVisible(){
		previewLay.setVisibility(View.VISIBLE);
	}

	public  void setTitle(String st){
		if(st!=null){
			pTitile.setText(Html.fromHtml(st));
			Linkify.addLinks(pTitile, Linkify.WEB_URLS);
		}
	}

	/**
	 * A non-null URL is loaded directly. With a null URL, the favicon_url from result is used, and
	 * optString gives "" when that key is absent, so nothing loads.
	 */
	public  void setImage(final String st,final JSONObject result){

		Jamsactivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(st==null&&result!=null){
					String fav=result.optString("favicon_url");
					if(!fav.isEmpty()){
						Picasso.with(Jamsactivity).load(fav).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(pImg);
					}
				}

				if(st!=null){
					Picasso.with(Jamsactivity).load(st).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(pImg);
				}
			}
		});
	}

	/**
	 * Loads a drawable resource id through Picasso, on the UI thread, like the string overload.
	 */
	public  void setImage(final int st,final JSONObject result){

		Jamsactivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Picasso.with(Jamsactivity).load(st).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(pImg);
			}
		});
	}

	public  void setDes(String st){
		if(st!=null){
			pdes__sub.setText(Html.fromHtml(st));
			Linkify.addLinks(pdes__sub, Linkify.WEB_URLS);
		}
	}
	/**
	 * Unlike setDes, this does not linkify, so URLs in the short description stay plain text.
	 */
	public void setDesMin(String st){
		if(st!=null){
			pdes_.setText(Html.fromHtml(st));
		}
	}


}
