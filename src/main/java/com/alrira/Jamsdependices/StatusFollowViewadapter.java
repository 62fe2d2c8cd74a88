/*
 * Binds one entry of the shared static list Jams.feeds into a GatheredInfoViewadapter.MyViewHolder
 * row and wires that row's click actions. showbindview reads the SocialFeedBO at the given
 * position, picks between an HTML preview layout and plain text, video, document, photo or album
 * captions, loads images through Picasso or Glide, and attaches listeners. Those listeners call
 * the helpers here, which open comments, image detail, the video player or documents, or post like
 * and unfollow requests through RESTServiceCall. On a response, the callbacks change Jams.feeds
 * and call notifyDataSetChanged on the owning adapter so rows rebind. Several screens receive
 * their data through static fields that must be set before startActivity.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.util.LinkifyCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrira.FloorPlan;
import com.alrira.Jams;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class StatusFollowViewadapter {

	private final Activity activity;
	private final GatheredInfoViewadapter gatherdAdapter;
	private String HTML_POSTDATA_MAIN;
	private LayoutInflater mInflater;
	/**
	 * Reassigned on every bind with the image chosen for the row being bound, and read only later
	 * in that same bind.
	 */
	String thumbnail = "";

	/**
	 * The activity is the context for image loaders, dialogs, network checks and starting screens;
	 * gatherdAdapter is refreshed after a like or unfollow changes the list.
	 */
	public StatusFollowViewadapter(Activity activity,GatheredInfoViewadapter gatherdAdapter) {
		this.activity = activity;
		this.gatherdAdapter = gatherdAdapter;
	}

	class ViewHolder {

	}

	/**
	 * Stores the position in Jams.selectedPosition, then passes the row's status id, person id,
	 * photo GUID and the feed object itself to Utils.callComments with "jams" as the source tag.
	 */
	void callCommentsClicked(int selectedPosition) {
		Jams.selectedPosition = selectedPosition;
		Utils.callComments(activity, Jams.feeds.get(selectedPosition).getStatusId(), Jams.feeds.get(selectedPosition).getPersonId(), "jams", null, null, selectedPosition, Jams.feeds.get(selectedPosition).getPhotoGuid(), Jams.feeds.get(selectedPosition));
	}

	/**
	 * Makes a three-way choice. A row with an original image path (non-blank and not the literal
	 * string "null") opens JamsImageDetailActivity, filling its static fields first. Otherwise,
	 * when online, a row with a video id starts the player and one without shows the no-video
	 * alert. When offline, the network alert is shown.
	 */
	void callThumbImageLargeClick(int position) {
		if (Jams.feeds.get(position).getOriginalPath().trim().length() > 0 && !Jams.feeds.get(position).getOriginalPath().equalsIgnoreCase("null")) {
			ImageDetailFragment.isFromJams = true;
			JamsImageDetailActivity.url = Jams.feeds.get(position).getOriginalPath();
			// The default text "added a new photo" is not shown as a caption; the caption field is
			// set to null instead.
			if (!Jams.feeds.get(position).getMessage().trim().equalsIgnoreCase("added a new photo")) {
				JamsImageDetailActivity.caption = Jams.feeds.get(position).getMessage().trim();
			} else {
				JamsImageDetailActivity.caption = null;
			}
			JamsImageDetailActivity.postedBy = Jams.feeds.get(position).getPersonName();
			JamsImageDetailActivity.postedDate = Jams.feeds.get(position).getDate();
			activity.startActivity(new Intent(activity, JamsImageDetailActivity.class));
		} else if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
			if (Jams.feeds.get(position).getYouVideoID().length() > 0) {
				// The YouTube flag counts only "1" or "true", ignoring case and surrounding
				// spaces; any other value launches the player as non-YouTube.
				boolean isYoutube = Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("1") || Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("true");
				new LaunchVideoPlayer(activity).launchPlayer(Jams.feeds.get(position).getYouVideoID().trim(), Jams.feeds.get(position).getVideoId().trim(), Jams.feeds.get(position).getVideoTitle().trim(), isYoutube, true, true, false);
			} else {
				Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_no_video_link));
			}
		} else
			Utils.showNetworkOfFAlert(activity);
	}

	/**
	 * Posts personId, statusId and the follow type to Jams/FollowOrUnfollowPosts while the
	 * progress bar is shown; each response branch hides the bar before acting.
	 */
	private void callFollowOrUnfollowPosts(final int listposition, final String type) {
		try {
			Utils.showProgessBar(activity, true);
			JSONObject object = new JSONObject();
			object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			object.put("statusId", Jams.feeds.get(listposition).getStatusId());
			object.put("Type", type);
			RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts", object, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject obj) {
					if (error != null && error.trim().length() > 0) {
						Utils.showProgessBar(activity, false);
						Utils.showAlertDialog(activity, error);
					} else if (obj != null) {
						try {
							Utils.showProgessBar(activity, false);
							JSONObject resultData = obj.optJSONObject("ResultData");
							if (resultData != null) {
								// A successful response removes the row only when the feed was
								// opened from an account screen; "success" is matched
								// case-insensitively anywhere in ResultMessage, and the row is
								// removed by the position captured when the listener was bound.
								if (Jams.comingfrom.equals("myaccount") || Jams.comingfrom.equals("myaccountInfo")) {
									if (resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
										Utils.showToast(activity, resultData.optString("DisplayMessage"));
										Jams.feeds.remove(listposition);
										gatherdAdapter.notifyDataSetChanged();
										// Removing the last row reveals the activity's empty-state
										// layout.
										if (Jams.feeds.size() == 0)
											activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
									} else
										Utils.showAlertDialog(activity, resultData.optString("DisplayMessage"));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void callUnfollow(int position) {
		// Jams.statusId is recorded even when the device is offline and no request is sent.
		Jams.statusId = Jams.feeds.get(position).getStatusId();
		if (NetworkCheck.CheckNetwork(activity))
			callFollowOrUnfollowPosts(position, "unfollow");
		else
			Utils.showNetworkOfFAlert(activity);
	}

	/**
	 * A blank URL sets the fallback image directly without calling Picasso; for a real URL the
	 * same image serves as placeholder and error image.
	 */
	void loadProfileImages(String url, ImageView img) {
		if (url.trim().length() > 0) {
			Picasso.with(activity).load(url).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(img);
		} else
			img.setImageResource(R.drawable.nophoto);
	}

	/**
	 * Sends the status id held in Jams.statusId rather than the row's own id, so the caller must
	 * set Jams.statusId first, as the like listener does. On any non-error response the local row
	 * is updated without waiting for ResultData: with a count of 4, LIKE sets Liked to "Yes" and
	 * the count to 5, and UNLIKE from 5 sets "No" and 4. The change is also sent to tracking as an
	 * insert or delete.
	 */
	private void callLikeOrUnlikeTheStatus_V2(final int listposition, final String action) {
		try {
			Utils.showProgessBar(activity, true);
			JSONObject object = new JSONObject();
			object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			object.put("statusId", Jams.statusId);
			object.put("action", action);
			RESTServiceCall.callPostMethod(activity, "Jams/LikeOrUnlikeTheStatus_V2", object, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject obj) {
					if (error != null && error.trim().length() > 0) {
						Utils.showProgessBar(activity, false);
						Utils.showAlertDialog(activity, error);
					} else if (obj != null) {
						try {
							Utils.showProgessBar(activity, false);
							int count = Jams.feeds.get(listposition).getLikeCount();
							if (action.equals("LIKE")) {
								Jams.feeds.get(listposition).setLiked("Yes");
								Jams.feeds.get(listposition).setLikeCount(count + 1);
								TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Insert", null);
							} else {
								Jams.feeds.get(listposition).setLiked("No");
								Jams.feeds.get(listposition).setLikeCount(count - 1);
								TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Delete", null);
							}
							// Rebinds rows so the new icon and count appear; after that, any
							// GamificationMessage in ResultData is shown.
							gatherdAdapter.notifyDataSetChanged();
							JSONObject resultData = obj.optJSONObject("ResultData");
							if (resultData != null) {
								if (resultData.optString("GamificationMessage").length() > 0)
									Utils.showGamificationAlert(activity, resultData.optString("GamificationMessage"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void callScrrns(String headerString) {
		try {
			// Special links have the form "id~Type" and open the matching details
			// screen; any other link is opened in FloorPlan
			if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
				// Part 0 of the split is the id and part 1 the type; an unknown type does nothing.
				String[] splittedtext = headerString.split("~");
				switch (splittedtext[1]) {
				case "Session":
					AgendaMethods.callGetSessionDetailsById(activity, splittedtext[0], false, null);
					break;
				case "Person":
					PeopleMethods.callPersonDetails(activity, splittedtext[0], "0", 3, null);
					break;
				case "Company":
					CompanyMethods.callCompanyDetails(activity, splittedtext[0], 111, null);
					break;
				default:
					break;
				}
			} else {
				if (NetworkCheck.CheckNetwork(activity)) {
					// FloorPlan reads these static fields when it starts, so they are set before
					// the intent; the link is passed as both headerString and pdf.
					FloorPlan.am_count = 11;
					FloorPlan.headerString = headerString;
					FloorPlan.pdf = headerString;
					FloorPlan.isShowHome = true;
					Intent intent = new Intent(activity, FloorPlan.class);
					intent.putExtra("showDialog", true);
					activity.startActivity(intent);
				} else
					Utils.showNetworkOfFAlert(activity);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Views are recycled, so each branch sets the visibility of the views it uses explicitly; this
	 * keeps a row from showing leftovers from the row previously bound to the same holder.
	 */
	public void showbindview(final GatheredInfoViewadapter.MyViewHolder holder, final int position) {
		try {
			holder.number.setLinkTextColor(ContextCompat.getColor(activity, R.color.blue));
			holder.daysAgo.setTextColor(ContextCompat.getColor(activity, R.color.black));
			holder.number.setTextColor(ContextCompat.getColor(activity, R.color.black));
			holder.captionText.setTextColor(ContextCompat.getColor(activity, R.color.black));
			// Web URLs in the caption become links, and the custom movement method sends their
			// clicks to callScrrns instead of the default handler.
			LinkifyCompat.addLinks(holder.captionText, Linkify.WEB_URLS);
			holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
				@Override
				public void onLinkClick(String data) {
					callScrrns(data);
				}
			});
			holder.InnerRelativeLayout.setVisibility(View.GONE);

			final SocialFeedBO feedBO = Jams.feeds.get(position);
			// With a photo GUID the profile image is loaded and the text label hidden; without
			// one, the label shows getPhotoGUIDText over the fallback image.
			if (feedBO.getPhotoGuid().trim().length() > 0) {
				loadProfileImages(feedBO.getPhotoGuid(), holder.icon);
				holder.noPhotolabel.setVisibility(View.GONE);
			} else {
				holder.noPhotolabel.setVisibility(View.VISIBLE);
				holder.noPhotolabel.setText(feedBO.getPhotoGUIDText());
				holder.icon.setImageResource(R.drawable.nophoto);
			}

			if (feedBO.getPostedDate().trim().length() > 0) {
				holder.daysAgo.setText(feedBO.getPostedDate());
				holder.daysAgo.setVisibility(View.VISIBLE);
			} else {
				holder.daysAgo.setVisibility(View.GONE);
			}

			// The person name is HTML-escaped before it is wrapped in font and bold tags, so
			// characters such as "<" in a name are shown rather than parsed.
			String personHtml = "<font color=\"#046fbf\">" + TextUtils.htmlEncode(feedBO.getPersonName()) + "</font>";
			holder.text.setText(Html.fromHtml("<b>" + personHtml + "</b>"));

			// Messages containing "<table" or "<div" are rich posts: the text before the markup
			// becomes a linkified caption and the markup is rendered in the webview.
			if (feedBO.getMessage().contains("<table") || feedBO.getMessage().contains("<div")) {
				holder.number.setVisibility(View.GONE);
				holder.captionText.setVisibility(View.GONE);
				holder.preview_view.setVisibility(View.VISIBLE);

				String message = feedBO.getMessage();
				int contentStart = message.indexOf("<table") >= 0 ? message.indexOf("<table") : message.indexOf("<div");
				int brIndex = message.indexOf("<br/>");
				String linkMessage = message.substring(0, brIndex >= 0 ? brIndex : contentStart).replaceAll("<br/>", "");

				String[] links = Utils.extractLinks(linkMessage);
				if (links != null && links.length > 0) {
					try {
						int index = 0;
						// Each link equal to the one just before it is blanked, so [a, a, b]
						// becomes [a, "", b]; the replacement loop below skips blank entries.
						for (int i = 1; i < links.length; i++, index++) {

							if (links.length > i && links[i] != null)
								if (links[index].equals(links[i]))
									if (links[index].equals(links[i]))
										links[i] = "";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Each remaining link found in the text is replaced, at every occurrence, with
					// an anchor to Utils.getExtnBasedCustomUrl's result that shows the original
					// link as its text; links whose custom URL contains the S3 host prefix stay
					// plain.
					for (int j = 0; j < links.length; j++) {
						if (links[j].length() > 0 && linkMessage.contains(links[j])) {
							String extnBasedCustomUrl = Utils.getExtnBasedCustomUrl(links[j]);
							if (!extnBasedCustomUrl.contains("http://s3.amazonaws.com/"))
								linkMessage = linkMessage.replace(links[j], "<a  href=\"" + extnBasedCustomUrl + "\" >" + links[j] + "</a>");
						}
					}
				}
				// The webview gets the markup from its start to the end of the message; a
				// non-blank title from Utils.getHtmlTitleText replaces it, and any failure keeps
				// the full markup.
				String toLoadContent = message.substring(contentStart, message.length());
				try {
					String title = Utils.getHtmlTitleText(toLoadContent.toString());
					if (title != null && title.trim().length() > 0)
						toLoadContent = title;
				} catch (Exception e) {

				}
				holder.webview.loadDataWithBaseURL("", toLoadContent, "text/html", "utf-8", "");
				holder.captionText.setText(Utils.convertHTMLTEXT(linkMessage));
				holder.captionText.setVisibility(View.VISIBLE);
				// Setting the text again without link underlines drops the earlier movement
				// method, so the link handler is attached again.
				SpannableString underLineString = new SpannableString(holder.captionText.getText());
				holder.captionText.setText(Utils.removeUnderlineForLinks(underLineString));
				holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
					@Override
					public void onLinkClick(String data) {
						callScrrns(data);
					}
				});

			} else {
				holder.preview_view.setVisibility(View.GONE);
				// Plain posts take the first matching case: a video with a title, then a document,
				// then a photo, then an album with a positive id. Any other post shows the message
				// as the caption with the header line hidden.
				if (feedBO.getVideoTitle().trim().length() > 0 && feedBO.isVideoUpdate()) {
					holder.number.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));

					holder.captionText.setText(feedBO.getVideoTitle());
					holder.captionText.setVisibility(View.VISIBLE);
					holder.number.setVisibility(View.VISIBLE);
				} else if (feedBO.isDocUpdate()) {
					// Document rows take Caption and Description from the message details JSON; a
					// blank description hides the caption line.
					holder.number.setText(feedBO.getMsgDetails().optString("Caption"));
					if (feedBO.getMsgDetails().optString("Description").trim().length() > 0) {
						holder.captionText.setVisibility(View.VISIBLE);
						holder.captionText.setText(feedBO.getMsgDetails().optString("Description").trim());
					} else
						holder.captionText.setVisibility(View.GONE);
					holder.number.setVisibility(View.VISIBLE);
				} else if (feedBO.isPhotoUpdate()) {
					// A message that is exactly a default photo phrase becomes the localized
					// header with no caption; any other message is treated as the user's caption
					// under the localized "added a new photo" label.
					if (feedBO.getMessage().equalsIgnoreCase("has added a new photo") || feedBO.getMessage().equalsIgnoreCase("added a new photo")) {
						holder.number.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
						holder.captionText.setVisibility(View.GONE);
					} else {
						holder.number.setText(StringsModel.getValue(StringsModel.added_a_new_photo));
						holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
						holder.captionText.setVisibility(View.VISIBLE);
					}
					holder.number.setVisibility(View.VISIBLE);
				} else if (feedBO.getAlbumName().trim().length() > 0 && Integer.valueOf(feedBO.getAlbumId().trim()) > 0) {
					holder.number.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
					holder.captionText.setText(feedBO.getAlbumName());
					holder.captionText.setVisibility(View.VISIBLE);
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.captionText.setVisibility(View.VISIBLE);
					holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));

					SpannableString underLineString = new SpannableString(holder.captionText.getText());
					holder.captionText.setText(Utils.removeUnderlineForLinks(underLineString));

					holder.number.setVisibility(View.GONE);
				}
			}

			// Photos and albums use the thumbnail path; every other post uses the thumbnail image
			// field.
			if (feedBO.isPhotoUpdate()) {
				thumbnail = feedBO.getThumbnailPath();
			} else if (feedBO.getAlbumName().length() > 0 && Integer.valueOf(feedBO.getAlbumId().trim()) > 0) {
				thumbnail = feedBO.getThumbnailPath();
			} else {
				thumbnail = feedBO.getThumbnailImage();
			}

			// The large image shows only for a non-blank thumbnail other than "null". When an
			// original path exists it is loaded and the play icon hidden; otherwise the thumbnail
			// is loaded with the play icon shown. Paths ending in ".gif" go to Glide and all
			// others to Picasso.
			if (thumbnail.trim().length() > 0 && !thumbnail.equalsIgnoreCase("null")) {
				try {
					holder.thumbimagelarge.setVisibility(View.VISIBLE);

					if (feedBO.getOriginalPath().length() > 0 && !feedBO.getOriginalPath().equalsIgnoreCase("null")) {
						holder.playicon.setVisibility(View.GONE);
						if (feedBO.getOriginalPath().trim().toLowerCase().endsWith(".gif")) {
							Glide.with(activity).load(feedBO.getOriginalPath()).placeholder(R.drawable.empty_plain).error(R.drawable.empty_plain).into(holder.thumbimagelarge);
						} else {
							Picasso.with(activity).load(feedBO.getOriginalPath()).placeholder(R.drawable.empty_plain).error(R.drawable.empty_plain).into(holder.thumbimagelarge);
						}
					} else {
						holder.playicon.setVisibility(View.VISIBLE);
						if (thumbnail.trim().toLowerCase().endsWith(".gif")) {
							Glide.with(activity).load(thumbnail).placeholder(R.drawable.empty_plain).error(R.drawable.empty_plain).into(holder.thumbimagelarge);
						} else {
							Picasso.with(activity).load(thumbnail).placeholder(R.drawable.empty_plain).error(R.drawable.empty_plain).into(holder.thumbimagelarge);
						}
					}
				} catch (Exception e) {
				}
			} else {
				holder.thumbimagelarge.setVisibility(View.GONE);
				holder.playicon.setVisibility(View.GONE);
			}

			if (feedBO.isDocUpdate()) {
				// The literal string "null" as the file name means no attachment; otherwise the
				// HTML-escaped name is shown in the conference top colour with an attachment icon.
				if (!feedBO.getPdffilename().equalsIgnoreCase("null")) {
					holder.document_text.setText(Utils.convertHTMLTEXT("<font color=\"" + Color.parseColor(ConfPrefData.getTopColor(activity)) + "\">" + TextUtils.htmlEncode(feedBO.getPdffilename()) + "</font>"));
					holder.document_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
					holder.document_text.setVisibility(View.VISIBLE);
				} else
					holder.document_text.setVisibility(View.GONE);
			} else
				holder.document_text.setVisibility(View.GONE);

			// One comment uses the singular label and more than one the plural; zero makes the
			// count INVISIBLE, which keeps its space, and shows the unselected comment icon.
			if (feedBO.getNoofComments() == 1) {
				holder.commentCount.setVisibility(View.VISIBLE);
				holder.commentCount.setText(feedBO.getNoofComments() + " " + StringsModel.getValue(StringsModel.comment));
				holder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
			} else if (feedBO.getNoofComments() > 1) {
				holder.commentCount.setVisibility(View.VISIBLE);
				holder.commentCount.setText(feedBO.getNoofComments() + " " + StringsModel.getValue(StringsModel.comments));
				holder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
			} else {
				holder.commentCount.setVisibility(View.INVISIBLE);
				holder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
			}
			// Any value other than "No", ignoring case, shows the liked icon.
			if (feedBO.getLiked().equalsIgnoreCase("No"))
				holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
			else
				holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);

			// A count of 0 hides the label, 1 uses the singular word, and any other count uses the
			// plural, for example "3 likes".
			if (feedBO.getLikeCount() == 0) {
				holder.likeCount.setVisibility(View.GONE);
			} else if (feedBO.getLikeCount() == 1) {
				holder.likeCount.setText(feedBO.getLikeCount() + " " + StringsModel.getValue(StringsModel.like));
				holder.likeCount.setVisibility(View.VISIBLE);
			} else {
				holder.likeCount.setText(feedBO.getLikeCount() + " " + StringsModel.getValue(StringsModel.likes));
				holder.likeCount.setVisibility(View.VISIBLE);
			}

			// The separator dot appears only when both the like and comment counts are positive.
			if (feedBO.getLikeCount() > 0 && feedBO.getNoofComments() > 0)
				holder.dotIcon.setVisibility(View.VISIBLE);
			else
				holder.dotIcon.setVisibility(View.GONE);

			holder.likeCount.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the list of likers only when the count, read from the feed object
					// captured at bind time, is positive.
					if (feedBO.getLikeCount() > 0) {
						Jams.selectedPosition = position;
						Utils.callPersonLikes(activity, feedBO.getStatusId(), "jams");
					}
				}
			});
			holder.likeText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks are ignored when Utils.checkProfileVisibility returns true; otherwise
					// Jams.statusId is set for the request and the action is chosen from the
					// current liked flag.
					if (!Utils.checkProfileVisibility(activity)) {
						if (NetworkCheck.CheckNetwork(activity)) {
							Jams.statusId = feedBO.getStatusId();
							Jams.selectedPosition = 0;
							if (feedBO.getLiked().equalsIgnoreCase("No"))
								callLikeOrUnlikeTheStatus_V2(position, "LIKE");
							else
								callLikeOrUnlikeTheStatus_V2(position, "UNLIKE");
						} else
							Utils.showNetworkOfFAlert(activity);
					}
				}
			});

			holder.thumbimagelarge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callThumbImageLargeClick(position);
				}
			});
			holder.document_text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Records a document view in tracking before opening the file through
					// Utils.callReadDoc; when offline, this action shows a toast instead of the
					// network dialog.
					if (NetworkCheck.CheckNetwork(activity)) {
						Jams.selectedPosition = position;
						TrackMobileUserMethods.callInsertTrackViewer(activity, feedBO.getDocId().trim(), "Document", "Insert", null);
						Utils.callReadDoc(activity, feedBO.getPath(), 3, feedBO.getPdffilename(), false);
					} else
						Utils.showToast(activity, StringsModel.getValue(StringsModel.network_alert_message));
				}
			});
			holder.commentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Comment clicks act only while Jams.isIdleState is true.
					if (Jams.isIdleState)
						callCommentsClicked(position);
				}
			});
			holder.commentCount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Jams.isIdleState)
						callCommentsClicked(position);
				}
			});

			holder.unfollowText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callUnfollow(position);
				}
			});
		} catch (Exception e) {
			// Any exception while binding is printed, and the views set before the failure keep
			// their new state.
			e.printStackTrace();
		}
	}
}
