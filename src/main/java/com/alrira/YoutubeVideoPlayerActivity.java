/*
 * Player screen with a WebView field, a static url and detail fields set by the caller, plus
 * options-menu back and home actions. Back closes the screen; when it was opened from
 * "PeopleDescription", it first adds one to the view count of the video at videoPosition in
 * PeopleDetailsDialog.detailsBo.
 */
package com.alrira;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.dialog.PeopleDetailsDialog;

import alrira.com.R;

public class YoutubeVideoPlayerActivity extends BaseActivityForNoMenu {
	private WebView mWebView=null;
	static String url;
	public static String description;
	public static String viewsCount;
	public static String cmgfrm="";
	public static String headertitle;
	public static int videoPosition=0;
	TextView desc,viewcount,videoTitle;
	private ImageView backView,homeView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// The search action is hidden on this screen.
		MenuItem item=menu.findItem(R.id.searchButton);
		item.setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.backButton) {
			onBackPressed();
			return true;
		} else if (itemId == R.id.homeButton) {
			// Home opens HomeScreen without finishing this activity.
			Intent intent = new Intent(YoutubeVideoPlayerActivity.this, HomeScreen.class);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {

		if(mWebView!=null){
			mWebView.loadUrl("");
		}
		if(cmgfrm.equals("Videos")){
			finish();
		}else if(cmgfrm.equals("PeopleDescription")){
			int viewCount=0;
			// An out-of-range videoPosition skips the update; a stored "3" becomes "4", and null
			// or blank becomes "1".
			if(PeopleDetailsDialog.detailsBo.getVideos_bos().size()>videoPosition){
				if(PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount()!=null && PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount().trim().length()>0){
					viewCount=Integer.parseInt(PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount());

				}
				viewCount+=1;
				PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).setViewsCount(String.valueOf(viewCount));

			}
			finish();
		}else{
			finish();
		}
	}

}
