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
	static SocialFeedBO readFeed(JSONObject row, File gifdir) {
		SocialFeedBO feed = new SocialFeedBO();
		feed.setRole(row.optString("Role"));
		feed.setStatusUpdate(row.optBoolean("IsStatusUpdate"));
		feed.setPhotoUpdate(row.optBoolean("IsPhotoUpdate"));
		feed.setBlogUpdate(row.optBoolean("IsBlogUpdate"));
		feed.setBlogId(row.optString("FkBlogId"));
		feed.setPollPath(row.optString("PollPath"));
		feed.setProfilePicUpdate(row.optBoolean("IsProfilePicture"));
		feed.setDocUpdate(row.optBoolean("IsDocumentUpdate"));
		feed.setVideoUpdate(row.optBoolean("IsVideoUpdate"));
		String thumb = path(row, "ThumbnailPath");
		feed.setThumbnailPath(thumb);
		Utils.checkAndDownloadGif(gifdir, thumb);
		String thumbimg = path(row, "ThumbnailImage");
		if (isTrue(row.optString("IsVideoUpdate"))) {
			// larger thumbnails: YouTube's hqdefault, Vimeo's 480x360
			if (isTrue(row.optString("Isyoutubevideo"))) {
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
		String ogpath = path(row, "OriginalPath");
		feed.setOriginalPath(ogpath);
		Utils.checkAndDownloadGif(gifdir, ogpath);
		feed.setPath(row.optString("Pdffilename"));
		feed.setPdffilename(row.optString("DocTitle"));
		feed.setVideoTitle(row.optString("Title"));
		feed.setVideoPath(row.optString("VideoPath"));
		// admins' posts carry no person to open
		if (feed.getRole().equalsIgnoreCase("conferenceadmin") || feed.getRole().equalsIgnoreCase("superadmin"))
			feed.setPersonId("0");
		else
			feed.setPersonId(row.optString("PKPersonId"));
		feed.setPostedDate(Utils.getLocalizedPostedAgo(row.optString("PostedDate")));
		feed.setStatusId(row.optString("PKStatusID"));
		feed.setPersonName(row.optString("FirstName") + " " + row.optString("LastName"));
		feed.setCompanyName(row.optString("CompanyName"));
		feed.setAlbumId(row.optString("AlbumId"));
		feed.setAlbumName(row.optString("AlbumName"));
		String mess = row.optString("Message").trim().replaceAll("&amp;", "&");
		if (mess.contains("<a") && (mess.contains("href=http://") || mess.contains("href='http://"))) {
			try {
				mess = mess.replace(mess.substring(mess.indexOf("<a"), mess.indexOf(">http://") + 1), "").replace("</a>", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		feed.setMessage(mess);
		feed.setLikeCount(row.optInt("LikesCount"));
		feed.setLiked(row.optString("Liked"));
		feed.setNoofComments(row.optInt("NoofComments"));
		feed.setPhotoGuid(row.optString("PhotoGuid"));
		feed.setYouVideoID(row.optString("YouVideoID"));
		feed.setIsyoutubevideo(row.optString("Isyoutubevideo"));
		feed.setDocId(row.optString("fkDocumentId"));
		feed.setVideoId(row.optString("fkVideoId"));
		feed.setImageId(row.optString("FkImageId"));
		feed.setDate(row.optString("Date"));
		feed.setMessageCount(row.optInt("MessageCount"));
		feed.setFollowcount(row.optString("Followcount"));
		feed.setPhotoGUIDText(row.optString("PhotoGUIDText"));
		feed.setMsgDetails(row.optJSONObject("MessageDetails"));
		feed.setProfileList(row.optJSONArray("PersonProfilePictureUpdateList"));
		feed.setSponsor(row.optBoolean("IsSponsor"));
		feed.setWebsiteURL(row.optString("WebsiteURL"));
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
