package com.alrira;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.VideoDetailsFragment;
import com.alrira.player.VimeoVideoPlayerActivity;
import com.alrira.player.VimeoVideoPlayerDialogActivity;
import com.alrira.player.YoutubeVideoPlayerDialogActivity;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Opens a video player or the video details screen from the given context.
 */
public class LaunchVideoPlayer {

	/**
	 * The context of the calling activity
	 */
	private Context mContext;
	
	
	public LaunchVideoPlayer(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * 
	 * @param id
	 * @param youtubeid is for track view method
	 * @param title
	 * @param isYoutube true for youtube video plaer and false for vimeo player
	 * @param isPlayer true to launch player and false to launch videos details screen
	 * @param trackview true to insert track view else false
	 * @param isDialog true to launch the player as a dialog
	 */
	public void launchPlayer(String id, String youtubeid, String title, boolean isYoutube, boolean isPlayer, boolean trackview, boolean isDialog)
	{
		/**
		 * Inserting Video
		 */
		if ( (youtubeid.trim().length() > 0) && trackview) {
			// Tracking needs a non-blank youtubeid and trackview. Offline it shows an alert, but
			// the launch below still happens.
			if (NetworkCheck.CheckNetwork(mContext)) {
				TrackMobileUserMethods.callInsertTrackViewer(mContext, youtubeid, "Video", "Insert", null);
			} else {
				Utils.showNetworkOfFAlert(mContext);
			}
		}
		/**
		 * launch video player
		 */
		if (isPlayer) {
			if (isYoutube) {
				Intent intent;
				/**
				 * launch player as dialog or full screen
				 */
				if (isDialog) {
					intent = new Intent(mContext, YoutubeVideoPlayerDialogActivity.class);
				}else {
					intent = new Intent(mContext, com.alrira.player.YoutubeVideoPlayerActivity.class);
				}

				// YouTube players receive the raw id, while Vimeo players receive an embed URL
				// built from it.
				intent.putExtra("id", id);
				intent.putExtra("title", title);
				mContext.startActivity(intent);
				
			} else {
				Intent intent;
				/**
				 * launch player as dialog or full screen
				 */
				if (isDialog) {
					intent = new Intent(mContext, VimeoVideoPlayerDialogActivity.class);
				}else {
					intent = new Intent(mContext, VimeoVideoPlayerActivity.class);
				}
				intent.putExtra("url", Utils.getEmbededVimeoUrl(id));
				intent.putExtra("title", title);
				mContext.startActivity(intent);
			}
		}
		/**
		 * launch video details
		 */
		else {
			VideoDetailsActivity.headertitle = title;
			VideoDetailsActivity.id = id;
			VideoDetailsActivity.isYoutubeVideo = isYoutube;
			VideoDetailsActivity.description = null;
			VideoDetailsActivity.thumnailPath = null;
			VideoDetailsActivity.viewsCount = null;
			// The caller is identified from the context's toString, so renaming those classes
			// changes cmgfrm.
			if (mContext.toString().contains("VideosActivity") || mContext.toString().contains("MyVideosDialog")) {
				VideoDetailsActivity.cmgfrm = "Videos";
			}else if (mContext.toString().contains("PeopleDescription")) {
				VideoDetailsActivity.cmgfrm = "PeopleDescription";
			}else {
				VideoDetailsActivity.cmgfrm = "";
			}
			mContext.startActivity(new Intent(mContext, VideoDetailsActivity.class));
		}
		
	}
	
	/**
	 * launch video details screen 
	 * @param bo
	 * @param cmgfrm
	 * @param trackview
	 */
	public void launchPlayer(Videos_BO bo, String cmgfrm, boolean trackview)
	{
		// Unlike the overload above, this one tracks silently and gives no alert when offline.
		if ( (bo.getVideoId().trim().length() > 0) ) {
			
			if (trackview) {
				
			if (NetworkCheck.CheckNetwork(mContext)) {
				TrackMobileUserMethods.callInsertTrackViewer(mContext, bo.getVideoId().trim(), "Video", "Insert", null);
			}
			}
		}
		// VideoDetailsActivity reads these static fields, so all of them are set before it starts.
		VideoDetailsActivity.headertitle = bo.getVideoTitle();
		VideoDetailsActivity.cmgfrm = cmgfrm;
		VideoDetailsActivity.description = bo.getDescription();
		VideoDetailsActivity.viewsCount = bo.getViewsCount();
		
		VideoDetailsActivity.thumnailPath = bo.getThumbnailImage();
		
		// YouTube only when the value, trimmed, equals "true" ignoring case; anything else means
		// Vimeo.
		if (bo.getIsYoutubeVideo().trim().equalsIgnoreCase("true")) {
			VideoDetailsActivity.isYoutubeVideo = true;
		}
		else {
			VideoDetailsActivity.isYoutubeVideo = false;
		}
		VideoDetailsActivity.id = bo.getYoutubeId();
		
		// Request code 111 is used only for "MyVideos". This branch requires mContext to be an
		// Activity.
		if (cmgfrm.equals("MyVideos")) {
			((Activity)mContext).startActivityForResult(new Intent(mContext, VideoDetailsActivity.class), 111);
		}else {
			mContext.startActivity(new Intent(mContext, VideoDetailsActivity.class));
		}
	}
	
	
	public void launchPlayerDialog(Videos_BO bo, String cmgfrm, boolean trackview, int position)
	{
		
		VideoDetailsFragment videoDetails = VideoDetailsFragment.newInstance(bo, cmgfrm, position);
		
		// Requires mContext to be an AppCompatActivity whose layout has dialogContainer.
		FragmentTransaction ft = ((AppCompatActivity)mContext).getFragmentManager().beginTransaction();
		ft.add(R.id.dialogContainer, videoDetails, "fragment_video_details");
		// A named back stack entry lets back remove the details fragment.
		ft.addToBackStack("fragment_video_details");
		ft.commit();
		
	}
}
