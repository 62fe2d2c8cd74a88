package com.alrira.Jamsdependices;

import android.app.Activity;
import android.net.Uri;

import com.alrira.Jams;
import com.alrira.NetworkCheck;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the what's new feed (Jams.firstindex..Jams.lastindex, filtered by Jams.status
 * and Jams.keyword) into Jams.feeds and tells the listener.
 */
public class JamsListDataFormService {
	private final UpdateJamsListListner listener;
	private final Activity activity;

	public JamsListDataFormService(UpdateJamsListListner listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	/** isRefresh empties the list first (a new first page); otherwise the page is appended. */
	public void callGetAllStatus_V2(final boolean isRefresh) {
		Uri.Builder b = new Uri.Builder();
		b.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		b.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		b.appendQueryParameter("startIndex", "" + Jams.firstindex);
		b.appendQueryParameter("endIndex", "" + Jams.lastindex);
		b.appendQueryParameter("status", Jams.status);
		b.appendQueryParameter("keyword", Jams.keyword);
		loadFeeds(activity, "Jams/GetAllStatus_V2" + b.toString(), isRefresh, new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.updateJamsList(isRefresh);
			}
		});
	}

	/**
	 * Gets a feed page from methodPath, reads its Data.StatusDetails rows into Jams.feeds and
	 * Jams.jamstotal_count (each row's TotalCount), then runs done.
	 */
	static void loadFeeds(final Activity activity, String methodPath, final boolean isRefresh, final Runnable done) {
		if (isRefresh)
			Utils.showProgessBar(activity, true);
		RESTServiceCall.callGETMethod(activity, methodPath, null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject result) {
				Utils.showProgessBar(activity, false);
				if (error != null) {
					Utils.showAlertDialog(activity, error);
					return;
				}
				JSONObject data = result == null || result.optJSONObject("ResultData") == null ? null
						: result.optJSONObject("ResultData").optJSONObject("Data");
				if (isRefresh)
					Jams.feeds.clear();
				JSONArray rows = data == null ? null : data.optJSONArray("StatusDetails");
				if (rows != null) {
					File gifdir = new File(NetworkCheck.getRootDirectory(activity) + "gifimages/");
					if (!gifdir.exists())
						gifdir.mkdirs();
					for (int i = 0; i < rows.length(); i++) {
						JSONObject row = rows.optJSONObject(i);
						if (row != null) {
							Jams.jamstotal_count = row.optInt("TotalCount");
							Jams.feeds.add(readFeed(row, gifdir));
						}
					}
				}
				if (isRefresh && Jams.feeds.size() == 0)
					Jams.jamstotal_count = 0;
				done.run();
			}
		});
	}

	/** One status row, read as the comments screen reads a status (CommentFragment.readFeed). */
	static SocialFeedBO readFeed(JSONObject temp, File gifdir) {
		SocialFeedBO feed = new SocialFeedBO();
		feed.setRole(temp.optString("Role"));
		feed.setStatusUpdate(temp.optBoolean("IsStatusUpdate"));
		feed.setPhotoUpdate(temp.optBoolean("IsPhotoUpdate"));
		feed.setBlogUpdate(temp.optBoolean("IsBlogUpdate"));
		feed.setBlogId(temp.optString("FkBlogId"));
		feed.setPollPath(temp.optString("PollPath"));
		feed.setProfilePicUpdate(temp.optBoolean("IsProfilePicture"));
		feed.setDocUpdate(temp.optBoolean("IsDocumentUpdate"));
		feed.setVideoUpdate(temp.optBoolean("IsVideoUpdate"));
		String thumb = path(temp, "ThumbnailPath");
		feed.setThumbnailPath(thumb);
		Utils.checkAndDownloadGif(gifdir, thumb);
		String thumbimg = path(temp, "ThumbnailImage");
		if (isTrue(temp.optString("IsVideoUpdate"))) {
			// larger thumbnails: YouTube's hqdefault, Vimeo's 480x360
			if (isTrue(temp.optString("Isyoutubevideo"))) {
				if (thumbimg.contains("mqdefault"))
					thumbimg = thumbimg.replace("mqdefault", "hqdefault");
				else if (!thumbimg.contains("hqdefault") && thumbimg.contains("default"))
					thumbimg = thumbimg.replace("default", "hqdefault");
			} else {
				thumbimg = thumbimg.replace("200x150", "480x360");
			}
		}
		feed.setThumbnailImage(thumbimg);
		Utils.checkAndDownloadGif(gifdir, thumbimg);
		String ogpath = path(temp, "OriginalPath");
		feed.setOriginalPath(ogpath);
		Utils.checkAndDownloadGif(gifdir, ogpath);
		feed.setPath(temp.optString("Pdffilename"));
		feed.setPdffilename(temp.optString("DocTitle"));
		feed.setVideoTitle(temp.optString("Title"));
		feed.setVideoPath(temp.optString("VideoPath"));
		// admins' posts carry no person to open
		if (feed.getRole().equalsIgnoreCase("conferenceadmin") || feed.getRole().equalsIgnoreCase("superadmin"))
			feed.setPersonId("0");
		else
			feed.setPersonId(temp.optString("PKPersonId"));
		feed.setPostedDate(Utils.getLocalizedPostedAgo(temp.optString("PostedDate")));
		feed.setStatusId(temp.optString("PKStatusID"));
		feed.setPersonName(temp.optString("FirstName") + " " + temp.optString("LastName"));
		feed.setCompanyName(temp.optString("CompanyName"));
		feed.setAlbumId(temp.optString("AlbumId"));
		feed.setAlbumName(temp.optString("AlbumName"));
		String mess = temp.optString("Message").trim().replaceAll("&amp;", "&");
		if (mess.contains("<a") && (mess.contains("href=http://") || mess.contains("href='http://"))) {
			try {
				mess = mess.replace(mess.substring(mess.indexOf("<a"), mess.indexOf(">http://") + 1), "").replace("</a>", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		feed.setMessage(mess);
		feed.setLikeCount(temp.optInt("LikesCount"));
		feed.setLiked(temp.optString("Liked"));
		feed.setNoofComments(temp.optInt("NoofComments"));
		feed.setPhotoGuid(temp.optString("PhotoGuid"));
		feed.setYouVideoID(temp.optString("YouVideoID"));
		feed.setIsyoutubevideo(temp.optString("Isyoutubevideo"));
		feed.setDocId(temp.optString("fkDocumentId"));
		feed.setVideoId(temp.optString("fkVideoId"));
		feed.setImageId(temp.optString("FkImageId"));
		feed.setDate(temp.optString("Date"));
		feed.setMessageCount(temp.optInt("MessageCount"));
		feed.setFollowcount(temp.optString("Followcount"));
		feed.setPhotoGUIDText(temp.optString("PhotoGUIDText"));
		feed.setMsgDetails(temp.optJSONObject("MessageDetails"));
		feed.setProfileList(temp.optJSONArray("PersonProfilePictureUpdateList"));
		feed.setSponsor(temp.optBoolean("IsSponsor"));
		feed.setWebsiteURL(temp.optString("WebsiteURL"));
		return feed;
	}

	/** The server sends the text "null" for a missing path. */
	private static String path(JSONObject o, String key) {
		return o.optString(key).equalsIgnoreCase("null") ? "" : o.optString(key);
	}

	private static boolean isTrue(String s) {
		return s.trim().equalsIgnoreCase("true") || s.trim().equals("1");
	}
}
