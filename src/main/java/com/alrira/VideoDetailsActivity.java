/*
 * Shows one video's title, HTML description, view count and thumbnail from static fields the
 * caller sets before launch, and opens a YouTube or Vimeo player when the thumbnail is tapped. A
 * tap first reports the view through TrackMobileUserMethods and, once that call completes, raises
 * the shown count locally, except in the CNSSummit build type. The cmgfrm field steers the close
 * and back buttons: "MyVideos" shows the back button and sets result code 1011 on close, while
 * "PeopleDescription" makes onBackPressed add one to the matching entry's count in
 * PeopleDetailsDialog.detailsBo.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.player.VimeoVideoPlayerActivity;
import com.alrira.utils.BuildType;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import alrira.com.BuildConfig;
import alrira.com.R;

public class VideoDetailsActivity extends BaseActivityForNoMenu {
	/**
	 * These static inputs are read in onCreate, so they must be set before the activity starts,
	 * and they keep their values across launches until reassigned.
	 */
	public static String headertitle;
	public static String description;
	public static String viewsCount;
	public static String id;
	public static String cmgfrm="";
	public static String thumnailPath;
	public static boolean isYoutubeVideo;
	/**
	 * Index into PeopleDetailsDialog.detailsBo's video list, read by onBackPressed only when
	 * cmgfrm is "PeopleDescription".
	 */
	public static int videoPosition;
	private TextView desc, viewcount, videoTitle;
	private ProgressBar progressBar;
	private ImageView icon;
	private RelativeLayout thumbLayout;
	/**
	 * The listener does nothing on focus changes; it is the handle passed to both
	 * requestAudioFocus and abandonAudioFocus, so both calls refer to the same request.
	 */
	private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
		}
	};

	/**
	 * Null, blank or "0" hides the label; "1" gets the singular view string and any other value
	 * the plural, so "5" shows "5" followed by the views string.
	 */
	void setViewCount() {
		if(viewsCount!=null && viewsCount.trim().length()>0 && !viewsCount.equalsIgnoreCase("0")){
			viewcount.setVisibility(View.VISIBLE);
			if(viewsCount.trim().equals("1")){
				viewcount.setText(viewsCount+" "+StringsModel.getStrings().optString(StringsModel.view));
			}else{
				viewcount.setText(viewsCount+" "+StringsModel.getStrings().optString(StringsModel.views));
			}
		}else{
			viewcount.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		try{
			setContentView(R.layout.video_details_activity);
			// Forces the window to fill the screen in both directions whatever size the layout
			// asks for.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			TextView headerTitleTextView=(TextView)findViewById(R.id.jujamatitle);
			headerTitleTextView.setText(StringsModel.getStrings().optString(StringsModel.video_details_title));
			videoTitle=(TextView) this.findViewById(R.id.videoTitle);
			viewcount=(TextView) this.findViewById(R.id.viewcount);
			desc=(TextView) this.findViewById(R.id.desc);
			icon=(ImageView) this.findViewById(R.id.thumbimageView);
			thumbLayout=(RelativeLayout)this.findViewById(R.id.thumblarge_layout);
			progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
			videoTitle.setText(headertitle);
			// A blank description leaves the text view untouched; LinkMovementMethod lets links in
			// the converted HTML respond to taps.
			if(description!=null && description.trim().length()>0){
				desc.setText(Utils.convertHTMLDescriptions(description));
				desc.setMovementMethod(LinkMovementMethod.getInstance());
			}
			setViewCount();
			// A missing path falls back to video_empty, which Picasso also shows while loading and
			// when the load fails.
			if(thumnailPath!=null && thumnailPath.trim().length()>0){
				Picasso.with(this).load(thumnailPath)
						.placeholder(R.drawable.video_empty).error(R.drawable.video_empty).into(icon);
			}else{
				icon.setImageResource(R.drawable.video_empty);
			}

			thumbLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					TrackMobileUserMethods.callInsertTrackViewer(VideoDetailsActivity.this, id, "Video", "Insert", new AsyncDoneListener() {
						@Override
						public void onComplete(String result) {
							// The count changes only after the tracking call returns: "7" becomes
							// "8", while null, blank or "0" becomes "1".
							if(BuildConfig.BUILDTYPE != BuildType.CNSSummit) {
								if (viewsCount != null && viewsCount.trim().length() > 0 && !viewsCount.trim().equalsIgnoreCase("0")) {
									viewsCount = String.valueOf(Integer.parseInt(viewsCount.trim()) + 1);
								} else {
									viewsCount = "1";
								}
								setViewCount();
							}
						}
					});
					// The player starts right away without waiting for the tracking callback;
					// YouTube receives the raw id, Vimeo an embed URL built from it.
					if (isYoutubeVideo) {
						Intent videoIntent = new Intent(VideoDetailsActivity.this, com.alrira.player.YoutubeVideoPlayerActivity.class);
						videoIntent.putExtra("id", id);
						videoIntent.putExtra("title", headertitle);
						startActivity(videoIntent);
					} else {
						Intent videoIntent = new Intent(VideoDetailsActivity.this, VimeoVideoPlayerActivity.class);
						videoIntent.putExtra("url", Utils.getEmbededVimeoUrl(id));
						videoIntent.putExtra("title", headertitle);
						startActivity(videoIntent);
					}
				}
			});

			// On click Close button
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Result code 1011 is set only when the screen was opened from "MyVideos";
					// every other source just goes back.
					if (cmgfrm.equals("MyVideos")) {
						setResult(1011);
					}
					onBackPressed();
				}
			});

			// The back button is shown only for "MyVideos", though its click listener is attached
			// in every case.
			if (cmgfrm.equals("MyVideos")) {
				findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onBackPressed();
				}
			});
		}catch(Exception ee){
			ee.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Transient audio focus is requested when the activity is paused; onResume and onDestroy
		// give it up again through the same listener.
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusListener);
	}

	@Override
	protected void onDestroy() {
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusListener);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// "Videos", "MyVideos" and any unmatched value simply finish; only "PeopleDescription"
		// also updates the stored count first.
		if(!cmgfrm.equals("Videos") && !cmgfrm.equals("MyVideos")){
			if(cmgfrm.equals("PeopleDescription")){
				int viewCount = 0;
				// An out-of-range videoPosition skips the update; a stored "3" becomes "4", and
				// null or blank becomes "1".
				if (PeopleDetailsDialog.detailsBo.getVideos_bos().size() > videoPosition) {
					if (PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount() != null && PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount().trim().length() > 0) {
						viewCount = Integer.parseInt(PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount().trim());
					}
					viewCount += 1;
					PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).setViewsCount(String.valueOf(viewCount));
				}
				finish();
			}else{
				finish();
			}
		}else{
			finish();
		}
	}
}
