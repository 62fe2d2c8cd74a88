/*
 * Shows a list of video entries in a RecyclerView, one row per Videos_BO, and connects each row's
 * controls to network actions. onBindViewHolder fills a row from the list item at its position. It
 * then attaches click listeners that call callLike, callComments, callDeleteVideo or
 * launchPlayerorDetails with that position. Those methods send requests through
 * TrackMobileUserMethods or VideoMethods, and their completion callbacks change the shared
 * videos_boList entry (liked flag, like count, view count, or removal) and then call
 * notifyDataSetChanged so every row is bound again. The adapter keeps the caller's list object
 * itself, so both sides see the same entries.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.endpoints.VideoMethods;
import com.alrira.fragments.ContentDiscussionsFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import alrira.com.R;

public class VideosListAdapter extends RecyclerView.Adapter<VideosListAdapter.VideosHolder> {
	List<Videos_BO> videos_boList;
	Context context;
	/**
	 * Made visible only after a deletion empties the list; nothing in this adapter hides it again.
	 */
	View noDataLyout;
	/**
	 * Compared with "MyVideos" to hide the owner line and, ignoring case, with "home" to choose
	 * the source tag for the details screen. equals is called on it in every bind, so the
	 * constructor must receive a non-null value.
	 */
	private String cmgFrm = "";
	/**
	 * Holds the operation of the latest like request. Each request keeps its own copy, which its
	 * completion callback reads to decide whether to add or remove a like.
	 */
	private String action = "INSERT";

	/**
	 * The context is later cast to Activity for the likes screen and the discussion fragment, so
	 * it has to be an Activity; the holder also reads dimensions and colours from it.
	 */
	public VideosListAdapter(Context context, List<Videos_BO> videos_boList,
							 View noDataLyout, String cmgFrm) {
		this.context = context;
		this.videos_boList = videos_boList;
		this.noDataLyout = noDataLyout;
		this.cmgFrm = cmgFrm;
	}

	@Override
	public VideosHolder onCreateViewHolder(final ViewGroup parent, int i) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.newvideorow_latest, parent, false);
		return new VideosHolder(view);
	}

	@Override
	public void onBindViewHolder(final VideosHolder holder, final int position) {

		holder.deleteText.setText(StringsModel.getStrings().optString(StringsModel.delete));
		holder.text.setText(Utils.convertHTMLTEXT(videos_boList.get(
				position).getVideoTitle()));
		// An exact "MyVideos" match hides the owner line. Otherwise the person name is shown, plus
		// the company in parentheses when the company is not blank, e.g. "Name (Company)".
		if (cmgFrm.equals("MyVideos")){
			holder.number.setVisibility(View.GONE);
		}else {
			if (videos_boList.get(position).getCompanyName().trim().length() > 0) {
				holder.number.setText(videos_boList.get(position).getPersonName()
						+ " (" + videos_boList.get(position).getCompanyName() + ")");
			} else {
				holder.number.setText(videos_boList.get(position).getPersonName());
			}
		}
		holder.date
				.setText(videos_boList.get(position).getDate());
		// A blank or "0" view count makes the label INVISIBLE, which keeps its space in the
		// layout, and hides the dot. "1" takes the singular label; e.g. "12" shows "12 " plus the
		// plural label. The dot after the view count appears only when a like or comment count
		// follows it.
		if (videos_boList.get(
				position).getViewsCount().trim()
				.length() > 0 && !videos_boList.get(position).getViewsCount().trim().equals("0")) {
			if (videos_boList.get(
					position).getViewsCount().trim()
					.equalsIgnoreCase("1")) {
				holder.viewcount.setText(videos_boList.get(
						position).getViewsCount().trim()
						+ " "
						+ StringsModel
						.getValue(StringsModel.view));
			} else {
				holder.viewcount.setText(videos_boList.get(
						position).getViewsCount().trim()
						+ " "
						+ StringsModel
						.getValue(StringsModel.views));
			}
			if (videos_boList.get(position).getLikeCount() > 0
					|| videos_boList.get(position).getCommentCount() > 0) {
				holder.dotViewCount.setVisibility(View.VISIBLE);
			} else {
				holder.dotViewCount.setVisibility(View.GONE);
			}
			holder.viewcount.setVisibility(View.VISIBLE);
		} else {
			holder.viewcount
					.setText("0 "
							+ StringsModel.getStrings().optString(StringsModel.views));
			holder.viewcount.setVisibility(View.INVISIBLE);
			holder.dotViewCount.setVisibility(View.GONE);
		}

		// Comment controls appear only when pKStatusID is positive; callComments and the likes
		// list check the same ID. With comments present, the icon switches to the selected
		// drawable, and the dot before the count shows only when likes also exist.
		if (videos_boList.get(
				position).getpKStatusID() > 0) {
			if (videos_boList.get(position).getCommentCount() > 0) {

				if (videos_boList.get(position).getLikeCount() > 0) {
					holder.dotComCountt.setVisibility(View.VISIBLE);
				} else {
					holder.dotComCountt.setVisibility(View.GONE);
				}
				holder.commentcount.setVisibility(View.VISIBLE);
				holder.commentIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
				if (videos_boList.get(position).getCommentCount() > 1) {
					holder.commentcount
							.setText(videos_boList.get(position)
									.getCommentCount()
									+ " "
									+ StringsModel
									.getValue(StringsModel.comments));
				} else {
					// A count of exactly 1 takes the singular label with a trailing space.
					holder.commentcount
							.setText(videos_boList.get(position)
									.getCommentCount()
									+ " "
									+ StringsModel
									.getValue(StringsModel.comment)
									+ " ");
				}
			} else {
				holder.commentcount.setVisibility(View.GONE);
				holder.commentIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
				holder.dotComCountt.setVisibility(View.GONE);
			}
			holder.commentIcon.setVisibility(View.VISIBLE);
		} else {
			holder.commentcount.setVisibility(View.GONE);
			holder.dotComCountt.setVisibility(View.GONE);
			holder.commentIcon.setVisibility(View.GONE);
		}

		// The delete control shows only to the video's owner; callDeleteVideo checks ownership
		// again before prompting.
		if (videos_boList.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
			holder.deleteText.setVisibility(View.VISIBLE);
		} else {
			holder.deleteText.setVisibility(View.GONE);
		}

		if (videos_boList.get(position).getDescription().trim().length() > 0) {
			holder.desc
					.setText(Utils
							.convertHTMLTEXT(videos_boList.get(
									position).getDescription()));
			holder.desc.setVisibility(View.VISIBLE);
		} else {
			holder.desc.setVisibility(View.GONE);
		}

		if (videos_boList.get(position).getDuration().trim().length() > 0) {
			holder.videoduration
					.setText(videos_boList.get(position).getDuration());
			holder.videoduration.setVisibility(View.VISIBLE);
		} else {
			holder.videoduration.setVisibility(View.GONE);
		}
		// A URL containing "mqdefault" or "hqdefault" loads as is. Any other URL has each "default"
		// replaced, e.g. ".../default.jpg" loads ".../mqdefault.jpg". A blank URL shows the empty
		// placeholder.
		if (videos_boList.get(
				position).getThumbnailImage().trim()
				.length() > 0) {
			if (videos_boList.get(
					position).getThumbnailImage()
					.contains("mqdefault") || videos_boList.get(position)
					.getThumbnailImage().contains("hqdefault")) {
				Picasso.with(context)
						.load(videos_boList.get(
								position).getThumbnailImage())
						.placeholder(R.drawable.video_empty)
						.error(R.drawable.video_empty)
						.into(holder.thumbnail);
			} else {
				Picasso.with(context)
						.load(videos_boList
								.get(position)
								.getThumbnailImage()
								.replace("default", "mqdefault"))
						.placeholder(R.drawable.video_empty)
						.error(R.drawable.video_empty)
						.into(holder.thumbnail);
			}
		} else {
			holder.thumbnail.setImageResource(R.drawable.video_empty);
		}
		// An exception in this block is printed, and the listeners after the failing statement are
		// not attached for this row.
		try {
			// Clears any click listener left on the view count, which has no action in this list.
			holder.viewcount.setOnClickListener(null);
			// The divider is hidden only under the last row.
			if (position == videos_boList.size() - 1) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			holder.deleteText.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callDeleteVideo(position);
				}
			});
			if (videos_boList.get(position).isLiked()) {
				holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
			} else {
				holder.likeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
			}
			// A like count of 0 hides the label, 1 takes the singular word, and larger counts take
			// the plural.
			if (videos_boList.get(position).getLikeCount() == 0) {
				holder.likeCount.setVisibility(View.GONE);
			} else {
				if (videos_boList.get(position).getLikeCount() == 1) {
					holder.likeCount.setText(videos_boList.get(position).getLikeCount() + " " + StringsModel.getValue(StringsModel.like));
				} else {
					holder.likeCount.setText(videos_boList.get(position).getLikeCount() + " " + StringsModel.getValue(StringsModel.likes));
				}
				holder.likeCount.setVisibility(View.VISIBLE);
			}
			holder.likeCount.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The likes screen opens only when there is at least one like and a positive
					// status ID to look the likes up by.
					if (videos_boList.get(position).getLikeCount() > 0
							&& videos_boList.get(position).getpKStatusID() > 0) {
						Utils.callPersonLikes((Activity) context,
								String.valueOf(videos_boList.get(position)
										.getpKStatusID()), "videos");
					}
				}
			});
			holder.likeIcon.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Liking goes ahead only when checkProfileVisibility returns false.
					if (!Utils.checkProfileVisibility(context)) {
						callLike(position);
					}
				}
			});
			holder.commentcount.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callComments(position);
				}
			});
			holder.commentIcon.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callComments(position);
				}
			});
			holder.thumbnail
					.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The thumbnail opens the player (true), while a tap elsewhere on the
							// row opens the details view (false).
							launchPlayerorDetails(position, true);

						}
					});
			holder.totalRow
					.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							launchPlayerorDetails(position, false);

						}
					});
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Chooses DELETE or INSERT from the current liked flag. The local entry changes only in the
	 * completion callback, and the result text is not inspected: e.g. a liked video with 3 likes
	 * sends DELETE and then becomes unliked with 2. When offline, only an alert is shown and
	 * nothing is sent.
	 */
	void callLike(final int position) {
		if (videos_boList.get(position).isLiked()) {
			action = "DELETE";
		} else {
			action = "INSERT";
		}
		// The field is shared by all rows, and another tap may overwrite it before this request
		// completes, so the callback reads this local snapshot.
		final String requestAction = action;
		if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {

			TrackMobileUserMethods.callInsertTrackViewer(
					context,
					videos_boList.get(position).getVideoId(),
					"VideoLike", requestAction, new AsyncDoneListener() {

						@Override
						public void onComplete(String result) {
							if (requestAction.equals("INSERT")) {
								videos_boList.get(position).setLiked(true);
								videos_boList
										.get(position)
										.setLikeCount(
												videos_boList
														.get(position)
														.getLikeCount() + 1);
							} else {
								videos_boList.get(position).setLiked(false);
								videos_boList
										.get(position)
										.setLikeCount(
												videos_boList
														.get(position)
														.getLikeCount() - 1);
							}
							notifyDataSetChanged();

						}
					});

		} else {
			Utils.showNetworkOfFAlert(context.getApplicationContext());
		}

	}

	/**
	 * Needs a non-blank YouTube ID; otherwise it shows the no-link alert. It records a view and
	 * opens the player or details screen right away, without waiting for the tracking call. The
	 * callback then adds one to the view count, e.g. "41" becomes "42", while a blank or "0" count
	 * becomes "1".
	 */
	private void launchPlayerorDetails(final int position, boolean isplayer) {
		if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
			if (videos_boList.get(position).getYoutubeId().trim()
					.length() > 0) {

				TrackMobileUserMethods.callInsertTrackViewer(
						context,
						videos_boList.get(position)
								.getVideoId(),
						"Video", "Insert", new AsyncDoneListener() {

							@Override
							public void onComplete(String result) {
								if (videos_boList.get(position)
										.getViewsCount().trim()
										.length() > 0 && !videos_boList.get(position)
										.getViewsCount().trim()
										.equalsIgnoreCase("0")) {
									int n = Integer.parseInt(videos_boList.get(position)
											.getViewsCount().trim());
									videos_boList
											.get(position)
											.setViewsCount(
													String.valueOf(n + 1));
								} else {
									videos_boList.get(
											position)
											.setViewsCount("1");
								}
								notifyDataSetChanged();
							}
						});

				// True only when the flag text, trimmed, equals "true" in any letter case.
				boolean isYoutube = videos_boList.get(position)
						.getIsYoutubeVideo().trim()
						.equalsIgnoreCase("true") ? true : false;
				// The player route passes the YouTube ID, video ID and title separately. The
				// details route passes the whole entry and a source tag, with "home" mapped to
				// "Videos" and any other cmgFrm passed through unchanged.
				if (isplayer) {
					LaunchVideoPlayer launchPlayer = new LaunchVideoPlayer(
							context);
					launchPlayer.launchPlayer(videos_boList.get(
							position).getYoutubeId().trim(),
							videos_boList.get(position)
									.getVideoId().trim(),
							videos_boList.get(position)
									.getVideoTitle().trim(),
							isYoutube, isplayer, false, false);
				} else {
					LaunchVideoPlayer launchPlayer = new LaunchVideoPlayer(
							context);
					launchPlayer
							.launchPlayer(
									videos_boList.get(position),
									cmgFrm.equalsIgnoreCase("home") ? "Videos"
											: cmgFrm, false);
				}
			} else {
				Utils.showAlertDialog(context,StringsModel.getStrings().optString(StringsModel.alert_no_video_link));

			}
		} else {
			// Unlike callLike, the offline alert here receives the adapter's context rather than
			// the application context.
			Utils.showNetworkOfFAlert(context);
		}
	}

	@Override
	public int getItemCount() {
		return videos_boList.size();
	}

	/**
	 * Does nothing for videos the user does not own. For owned videos, the confirmation comes
	 * first, and the network is checked only after the positive button is pressed.
	 */
	void callDeleteVideo(final int position) {
		//check user own video or not
		if (videos_boList.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
			MyAlertUtils.showConfirmationAlert(context, StringsModel.getStrings().optString(StringsModel.prompt_delete_video), null, null, 0, new MyAlertListener() {
				@Override
				public void posBtnClicked() {
					if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
						VideoMethods.callDeleteVideoById(context, videos_boList.get(position) .getVideoId(), new AsyncDoneListener() {
							@Override
							public void onComplete(String result) {
								String s = result.toLowerCase();
								// The row is removed only when the lowercased response contains
								// "success". When the last row goes, the no-data view is shown
								// as well as a refresh.
								if (s.contains("success")) {
									// Removes by the position captured when the row was bound.
									videos_boList.remove(position);
									if (videos_boList.size() > 0){
										notifyDataSetChanged();
									}else {
										notifyDataSetChanged();
										noDataLyout.setVisibility(View.VISIBLE);
									}
								}
							}
						});
					} else {
						Utils.showNetworkOfFAlert(context);
					}
				}

				@Override
				public void negBtnClicked() {

				}
			});
		}
	}

	/**
	 * Does nothing unless the entry has a positive status ID. Otherwise the discussion fragment is
	 * added on top of the current content in dialogContainer, and a back-stack entry is recorded
	 * so Back removes it. The Activity's layout must contain that container.
	 */
	void callComments(final int position) {
		if (videos_boList.get(position).getpKStatusID() > 0) {
			ContentDiscussionsFragment fragment = ContentDiscussionsFragment.newInstance(videos_boList.get(position),false);
			FragmentTransaction transaction = ((Activity) context).getFragmentManager().beginTransaction();
			transaction.add(R.id.dialogContainer, fragment, "fragment_content_discussions");
			transaction.addToBackStack("fragment_content_discussions");
			transaction.commit();
		}
	}

	/**
	 * Looks up every child view once and applies the styling that is the same for all rows: icons,
	 * padding, fixed labels and typefaces. As a non-static inner class it uses the adapter's
	 * context for resources.
	 */
	class VideosHolder extends RecyclerView.ViewHolder {

		LinearLayout listRow;
		TextView text;
		TextView desc;
		TextView number;
		ImageView thumbnail;
		TextView date;
		TextView videoduration;
		TextView viewcount;
        TextView likeIcon;
        TextView likeCount;
        TextView commentIcon;
        TextView commentcount;
        View totalRow;
        View dotComCountt;
        View dotViewCount;
		View dividerView;
		TextView deleteText;

		public VideosHolder(View mainHolder) {
			super(mainHolder);

            dotComCountt =  mainHolder.findViewById(R.id.dotIcon);
            dotViewCount =  mainHolder.findViewById(R.id.dotIconView);
            // totalRow and listRow both refer to the same listrow view; only totalRow receives a
            // click listener.
            totalRow = mainHolder.findViewById(R.id.listrow);
            listRow = (LinearLayout) mainHolder.findViewById(R.id.listrow);
			text = (TextView) mainHolder.findViewById(R.id.viewedname);
			desc = (TextView) mainHolder.findViewById(R.id.desc);
			number = (TextView) mainHolder
					.findViewById(R.id.viewednameandstate);
			number.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_person, 0, 0, 0);
			number.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.padding_small));
			// The next-arrow view is hidden on every row and is never shown again.
			mainHolder.findViewById(R.id.viewednext).setVisibility(View.GONE);
			thumbnail = (ImageView) mainHolder.findViewById(R.id.viewedimage);
			date = (TextView) mainHolder.findViewById(R.id.date);

			date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_date, 0, 0, 0);
			date.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.padding_small));
			videoduration = (TextView) mainHolder
					.findViewById(R.id.videoduration);
			viewcount = (TextView) mainHolder.findViewById(R.id.viewcount);

            likeIcon = (TextView) mainHolder.findViewById(R.id.like_txt);
            likeCount = (TextView) mainHolder.findViewById(R.id.likeCount);
            commentIcon = (TextView) mainHolder.findViewById(R.id.comment_txt);
            commentcount = (TextView) mainHolder.findViewById(R.id.commentCount);
			// The delete control reuses the follow_txt view, with a trash icon set here and its
			// visibility decided per row in onBindViewHolder.
			deleteText = (TextView) mainHolder.findViewById(R.id.follow_txt);
			deleteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
			// The share view is hidden on every row.
			mainHolder.findViewById(R.id.share_txt).setVisibility(View.GONE);
			dividerView = mainHolder.findViewById(R.id.videoitem_divider2);

			// These labels are set once per holder; onBindViewHolder sets the delete text again on
			// each bind.
			commentIcon.setText(StringsModel.getValue(StringsModel.comment));
			likeIcon.setText(StringsModel.getValue(StringsModel.like));
			deleteText.setText(StringsModel.getValue(StringsModel.delete));

			text.setTypeface(StaticData.typeface_bold);
			desc.setTypeface(StaticData.typeface_regular);
			number.setTextColor(ContextCompat.getColor(context, R.color.black));
			number.setTypeface(StaticData.typeface_regular);
			viewcount.setTypeface(StaticData.typeface_regular);
			date.setTypeface(StaticData.typeface_regular);
			videoduration.setTypeface(StaticData.typeface_regular);
			likeCount.setTypeface(StaticData.typeface_regular);
			likeIcon.setTypeface(StaticData.typeface_regular);
			commentIcon.setTypeface(StaticData.typeface_regular);
			deleteText.setTypeface(StaticData.typeface_regular);
			commentcount.setTypeface(StaticData.typeface_regular);


		}
	}
}
