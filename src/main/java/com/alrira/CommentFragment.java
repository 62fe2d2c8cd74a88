/*
 * Shows the comments on one social post, document or video, and lets the user post or delete
 * comments. Before the view is created, callers set the static fields (cmgFrom, document, video,
 * feed, status_Id, userId, userIcon), and dataAssign uses them to choose which header to draw.
 * onCreateView builds the views and wires the listeners, then calls callGetCommentsByStatusId.
 * That call fills mComments from the server and calls showData, which attaches a new Viewadapter.
 * Posting and deleting each call a REST endpoint; on success they clear mComments and fetch the
 * whole list again. Link taps in the header and in comments are routed through callScrrns or
 * gotoHasScreens.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.util.LinkifyCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.Jamsdependices.AutoCompleteTextViewMaintance;
import com.alrira.Jamsdependices.CustomMultiAutopTextView;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.AlriraTextLinkHandle;
import com.alrira.bo.Comments_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.SocialFeedBO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.BaseFragment;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The static fields are shared by every instance. They must be set before the view is created,
 * because onCreateView reads them straight away through initUi and dataAssign.
 */
public class CommentFragment extends BaseFragment {
	private TextView  companyName, personName,date,title,filename, commentCount;
	private RecyclerView commentsList;
	/**
	 * Backing list for Viewadapter, which reads it directly by position. The fetch callback
	 * appends to it, so every caller clears it first; otherwise rows would appear twice after a
	 * refresh.
	 */
	private ArrayList<Comments_BO> mComments = new ArrayList<>();
	/**
	 * dataAssign uses at most one of these three, chosen by cmgFrom and then checked for null.
	 */
	public static Documents_BO document = null;
	public static Videos_BO video = null;
	public static SocialFeedBO feed = null;
	/**
	 * status_Id keys both the comment fetch and the post call. userId is compared with the
	 * logged-in user to decide delete rights. A null userIcon hides the avatar block, and an empty
	 * one shows a placeholder.
	 */
	public static String status_Id, userId, userIcon;
	/**
	 * The cmgFrom values compared in this class are "documents", "videos", "youtubeplayer",
	 * "videoplayer", "jams" and "pushAlert". comment_Id is written just before callDeleteComment
	 * reads it.
	 */
	public static String cmgFrom ,comment_Id; 
	private ImageView videoThumbnail;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private EditText editView;
	private Button postComment;
	private ImageView iconView;
	public View rootView;
	private WebView webview;
	/**
	 * Separator between an id and its type in tagged links, for example "42~Person". Used by
	 * callScrrns and gotoHasScreens.
	 */
	public static String SPECIALONE="~";
	private CustomMultiAutopTextView edittext_statusUpdate;
	private AutoCompleteTextViewMaintance autoCompleteTextViewMaintance;
	public static int listClickedPosition;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment host attaches the returned view itself.
		View view = inflater.inflate(R.layout.commentsview_recyclerlayout,
				container, false);
		rootView = view;
		try {

			// This must be created before initUi, because initUi calls
			// setAdapterOnItemCliclListner and setAdaper on it.
			if(getActivity()!=null) {
				autoCompleteTextViewMaintance= new AutoCompleteTextViewMaintance(getActivity());
			}
			// Order matters: initUi finds the views that setCommentsListViewProperties and
			// HandleListners then configure.
			initUi(rootView);
			setCommentsListViewProperties();
			HandleListners(view);
			mSwipeRefreshLayout = (SwipeRefreshLayout) view
					.findViewById(R.id.swipe_refresh_layout);
			mSwipeRefreshLayout
					.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							// The swipe spinner is stopped at once; loading progress is shown by
							// Utils.showProgessBar inside the fetch instead.
							mSwipeRefreshLayout.setRefreshing(false);
							if (NetworkCheck.CheckNetwork(getActivity())) {
								// Cleared before the refetch because the fetch callback appends
								// rows rather than replacing them.
								mComments.clear();
								callGetCommentsByStatusId();
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					});
			// Initial load. If there is no network, an alert is shown and the list stays empty.
			if (NetworkCheck.CheckNetwork(getActivity())) {
				callGetCommentsByStatusId();
			} else {
				Utils.showNetworkOfFAlert(getActivity());
			}
		} catch (Exception e) {
			// Any failure while building the screen is only printed; the view is still returned,
			// possibly only partly set up.
			e.printStackTrace();

		}
		return view;
	}

	/**
	 * Wires the two click handlers. The header image plays a video or opens a photo, and the send
	 * button posts the typed comment.
	 */
	private void HandleListners(final View view) {
		videoThumbnail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					// The video branch needs both a video-type cmgFrom and a non-null video. In
					// every other case the header image acts on feed, if it is set.
					if (((cmgFrom.equals("videos"))
							|| ((cmgFrom.equals("youtubeplayer")) || (cmgFrom
							.equals("videoplayer")))) && video != null) {

						if (video.getYoutubeId().trim().length() > 0) {
							// For a video, only "true" (in any case) counts as a YouTube video;
							// the feed branch below also accepts "1".
							boolean isYouVideo=video.getIsYoutubeVideo().trim().equalsIgnoreCase("true")?true:false;
							LaunchVideoPlayer pl=new LaunchVideoPlayer(getActivity());
							pl.launchPlayer(video.getYoutubeId().trim(),video.getVideoId().trim(), video.getVideoTitle().trim(),isYouVideo,true,false,false);

							// After the view is recorded, the local view count is updated whatever
							// error message comes back. For example "5" becomes "6", and "" or "0"
							// becomes "1".
							TrackMobileUserMethods.callInsertTrackViewer(getActivity(),video.getVideoId(),"Video","Insert",new AsyncDoneListener() {
								@Override
								public void onComplete(String errorMessage) {
									if(video.getViewsCount().trim().length()>0&&!video.getViewsCount().trim().equalsIgnoreCase("0")){
										video.setViewsCount(String.valueOf(Integer.parseInt(video.getViewsCount().trim())+1));
									}else{
										video.setViewsCount("1");
									}
								}
							});
						
						} else {
							Utils.showAlertDialog(getActivity(),StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
						}
					
					} else {

						if (feed != null) {
							if (feed.isVideoUpdate()) {

								if (feed.getYouVideoID().trim().length() > 0) {
									boolean isYouVideo=(feed.getIsyoutubevideo().trim().equalsIgnoreCase("1")||feed.getIsyoutubevideo().trim().equalsIgnoreCase("true"))?true:false;
									LaunchVideoPlayer pl=new LaunchVideoPlayer(getActivity());
									pl.launchPlayer(feed.getYouVideoID().trim(),feed.getVideoId().trim(), feed.getVideoTitle().trim(),isYouVideo,true,true,false);
								} else {
									Utils.showAlertDialog(getActivity(),StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
								}
							
								
							}else{
								if (feed.isPhotoUpdate()) {
									
									// A photo that has an album name and an album id above 0 opens
									// the album grid; otherwise the single image opens. Both
									// screens get their data through static fields that are set
									// before startActivity.
									if(feed.getOriginalPath().toString().trim().length()>0){
										if(feed.getAlbumName()!=null && feed.getAlbumName().trim().length()>0
												&& Integer.valueOf(feed.getAlbumId().trim())>0){
											ImageGridActivity.cmg_frm="JAM_ALBUM";
											ImageGridActivity.jamsAlbumId=feed.getAlbumId().trim();
											ImageGridActivity.albumName=feed.getAlbumName().trim();
											startActivity(new Intent(getActivity(),ImageGridActivity.class));
										}else{
											ImageDetailFragment.isFromJams=true;
											JamsImageDetailActivity.url=feed.getOriginalPath();
											// The caption is dropped when the message is exactly
											// the default text "added a new photo" (ignoring
											// case), so that text is not shown as a caption.
											if(!feed.getMessage().trim().equalsIgnoreCase("added a new photo")){
												JamsImageDetailActivity.caption=feed.getMessage().trim();
											}else{
												JamsImageDetailActivity.caption = null;
												
											}
											JamsImageDetailActivity.postedDate=feed.getDate();
											JamsImageDetailActivity.postedBy = feed.getPersonName();
											startActivity(new Intent(getActivity(),JamsImageDetailActivity.class));
										}
									}
								}
							}
						}
					}
				} else {

					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		});

		postComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				
				// When checkProfileVisibility returns true, the click does nothing here. Posting
				// only goes ahead when it returns false and the trimmed text is non-empty.
				if (Utils.checkProfileVisibility(getActivity())) {
				}else
				if (edittext_statusUpdate.getText().toString().trim().length() > 0) {
					// hide virtual keyboard
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);

					// The mention tracker gives two forms of the same text, a plain one and a web
					// one. Both are sent to the server.
					String msg=autoCompleteTextViewMaintance.getPostedText("msg");
					String webmsg=autoCompleteTextViewMaintance.getPostedTextWEB("webmsg");
					
					if (NetworkCheck.CheckNetwork(getActivity())) {
						callPostComment_V3(msg,webmsg,view);
					} else {
						Utils.showNetworkOfFAlert(getActivity());

					}

				} else {
					Utils.showToast(getActivity(),
							StringsModel.getStrings().optString(
									StringsModel.alert_enter_comment));

				}

			}
		});

		
	}

	private void setCommentsListViewProperties() {
		// The custom manager gives a slower smooth scroll and drops index errors during layout;
		// see the class below.
		WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(
				getActivity(), LinearLayoutManager.VERTICAL, false);
		mLayoutManager.setSmoothScrollbarEnabled(true);
		commentsList.setLayoutManager(mLayoutManager);
		// With nested scrolling off, the list does not send its own nested scroll events to a
		// scrolling parent.
		commentsList.setNestedScrollingEnabled(false);
		commentsList.addItemDecoration(new SimpleDividerItemDecoration(
				getActivity()));
	}

	/**
	 * Finds every view, applies typefaces and localized strings, and sets up the mention dropdown,
	 * then fills the header through dataAssign.
	 */
	private void initUi(View view) {
		commentsList = (RecyclerView) view
				.findViewById(android.R.id.list);
		title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(StaticData.typeface_bold);
		filename = (TextView) view.findViewById(R.id.filename);

		webview=(WebView) view.findViewById(R.id.webview);
		// The WebView used for table messages gets the same integer text size resource as the
		// app's text.
		webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
		date = (TextView) view.findViewById(R.id.date);
		personName = (TextView) view.findViewById(R.id.personNameView);
		LinkifyCompat.addLinks(personName,Linkify.WEB_URLS);
		companyName = (TextView) view.findViewById(R.id.companyNameView);
		commentCount = (TextView) view.findViewById(R.id.commentCount);
		videoThumbnail = (ImageView) view
				.findViewById(R.id.videoImageView);
		iconView = (ImageView) view.findViewById(R.id.viewedimage);
		postComment = (Button) view.findViewById(R.id.send);
		editView = (EditText) view.findViewById(R.id.editView);
		postComment.setText(StringsModel.getValue(StringsModel.send_btn));
		postComment.setTypeface(StaticData.typeface_bold);
		editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));
		title.setTypeface(StaticData.typeface_bold);
		personName.setTypeface(StaticData.typeface_regular);
		editView.setTypeface(StaticData.typeface_regular);
		
		edittext_statusUpdate = (CustomMultiAutopTextView) view.findViewById(R.id.statusUpdate);
		edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));
		// A 150dp drop-down height is converted to pixels for the device density.
		edittext_statusUpdate.setDropDownHeight((int)Utils.convertDpToPixel(150,getActivity()));
		autoCompleteTextViewMaintance.setAdapterOnItemCliclListner(edittext_statusUpdate);
		// The suggestion adapter starts with empty lists.
		autoCompleteTextViewMaintance.setAdaper(new ArrayList<>(),new ArrayList<>(),"","BOTTOM_TOP");
		edittext_statusUpdate.setMovementMethod(LinkMovementMethod.getInstance());
		edittext_statusUpdate.setSelection(0); 
		
		
		// Must run last, because dataAssign writes into the views found above.
		dataAssign(view);

	}
	// Tagged links come as "id~Type"; anything else is treated as a mail, PDF or web link
	private void callScrrns(String json){
		try{
			if(json.contains(SPECIALONE)){
				// "42~".split("~") gives just ["42"], so arr[1] throws; the catch at the bottom
				// ignores that, and nothing opens.
				String[] arr=json.split("~");

				String text=arr[1];
				switch (text) {
					case "Person":
						PeopleMethods.callPersonDetails(getActivity(), arr[0], "0", 3, null);
						break;
					case "Company":
						CompanyMethods.callCompanyDetails(getActivity(), arr[0], 111, null);
						break;
					case "Session":
						AgendaMethods.callGetSessionDetailsById(getActivity(),arr[0],false, null);
						break;
				}
					

			}else if(!com.renveLia.Utils.checkNUll(json)){
				if(json.contains("mailto:")){
					// The prefix is stripped and "%40" is decoded, so "mailto:name%40host" becomes
					// "name@host" before the mail chooser opens.
					json=json.replace("mailto:","").replaceAll("%40","@");
					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL, new String[]{ json});
					email.setType("message/rfc822");
					getActivity().startActivity(Intent.createChooser(email, "Select an Email Client:"));
				}else if(json.toLowerCase(Locale.getDefault()).endsWith(".pdf") ){
					// PDF links are opened with the static JamsWhatsNew.Jamsactivity rather than
					// this fragment's activity.
					Utils.openPDFDocuments(JamsWhatsNew.Jamsactivity, json, json, false, true, false, null, false, true);
				}else if (NetworkCheck.CheckNetwork(getActivity())) {
					// Any other non-empty link opens in FloorPlan, whose inputs are set through
					// static fields before it starts.
					FloorPlan.am_count=11;
					FloorPlan.headerString=json;
					FloorPlan.pdf=json;
					FloorPlan.isShowHome=true;
					getActivity().startActivity(new Intent(getActivity(),FloorPlan.class).putExtra("showDialog", true));
				}  else {
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		}catch (Exception e) {

		}
	}

	/**
	 * Fills the header from the static fields. It is called from initUi and again from readFeed
	 * once a push-alert feed has arrived, so it must be safe to run twice on the same views.
	 */
	private void dataAssign(View view) {
		if (userIcon != null) {
			view.findViewById(R.id.viewedimage_layout).setVisibility(View.VISIBLE);
			if (userIcon.trim().length() > 0) {
				Picasso
				.with(getActivity())
				.load(userIcon)
				.error(R.drawable.nophoto)
				.placeholder(R.drawable.nophoto)
				.into(iconView);
			} else {
				// With an empty icon, a feed post shows its text label on a colored background
				// instead of an image; any other source shows the no-photo drawable.
				if(feed!=null){
					TextView nophoto_label = (TextView) view
							.findViewById(R.id.nophoto_label);
					nophoto_label.setTypeface(StaticData.typeface_bold);
					nophoto_label.setText(feed
							.getPhotoGUIDText());
					nophoto_label
					.setVisibility(View.VISIBLE);

					Utils.setBackgroundColor(nophoto_label);
				}else{
					iconView
							.setImageResource(R.drawable.nophoto);
				}

			}
		} else {
			view.findViewById(R.id.viewedimage_layout)
					.setVisibility(View.GONE);
		}

		// For a document, the company goes in parentheses after the person, as in "Name
		// (Company)". That is why the separate company row is cleared.
		if (cmgFrom.equals("documents") && document != null) {
			setTitle1(document.getTitle());
			if(document.getDocCompanyName()!=null && document.getDocCompanyName().trim().length()>0){
				setPersonName(document.getDocPersonName()+" ("+document.getDocCompanyName()+")");
			}else{
			setPersonName(document.getDocPersonName());
			}
			setCompanyName("");
			setDate(document.getDate());
			String fName = document.getPdfName();
			// A non-blank size is shown on a second line under the file name.
			if (document.getSize().trim().length() > 0) {
				filename.setText(fName + "\n" + document.getSize());
			} else {
				filename.setText(fName);
			}
			filename.setVisibility(View.VISIBLE);
			view.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
		} else if (((cmgFrom.equals("videos"))
				|| ((cmgFrom.equals("youtubeplayer")) || (cmgFrom
				.equals("videoplayer")))) && video != null) {
			setVideoThumbnail(video.getThumbnailImage());
			setTitle1(video.getVideoTitle());
			if(video.getCompanyName()!=null && video.getCompanyName().trim().length()>0){
				setPersonName(video.getPersonName()+" ("+video.getCompanyName()+")");
			}else{
			setPersonName(video.getPersonName());
			}
			setCompanyName("");
			setDate(video.getDate());
			filename.setVisibility(View.GONE);
			view.findViewById(R.id.videoImage_layout).setVisibility(View.VISIBLE);
		} else if (cmgFrom.equalsIgnoreCase("jams") || cmgFrom.equalsIgnoreCase("pushAlert")) {
			if (feed != null) {
				date.setVisibility(View.GONE);
				companyName.setVisibility(View.GONE);
				filename.setVisibility(View.GONE);
				setTitle1(feed.getPersonName());
				// Table messages are split. Text before the first "<br/>" shows as linked text,
				// and everything from "<table" on loads in the WebView. Without a "<br/>", the
				// text before "<table" is used.
				if(feed.getMessage().contains("<table")){
					webview.setVisibility(View.VISIBLE);

					// Example: for "Hi<br/>see<table>…", brIndex is 2, so "Hi" becomes the linked
					// text and mess2 starts at "<table".
					int brIndex=feed.getMessage().indexOf("<br/>");
					if(brIndex<0){
						brIndex=feed.getMessage().indexOf("<table");
					}
					String mess=feed.getMessage().substring(0, brIndex).replaceAll("<br/>","");
					mess=getLinksAppendedWithAnchorTag(mess);
					String mess2=feed.getMessage().substring(feed.getMessage().indexOf("<table"),feed.getMessage().length());

					try {
						// When getHtmlTitleText returns non-blank text, that text replaces the
						// table HTML as the WebView content. If it throws, the table is kept.
						String title = Utils.getHtmlTitleText(mess2.toString());
						if(title!=null && title.trim().length()>0) {
							mess2 = title;
						}
					}catch (Exception e){

					}
					webview.loadDataWithBaseURL("", mess2, "text/html", "utf-8", "");
					// This hides the line, and the next lines set it again directly with the split
					// text. The underline removal and link routing are the same as in
					// setPersonName.
					setPersonName(null);
					personName.setText(Utils.convertHTMLTEXT(mess));
					personName.setVisibility(View.VISIBLE);
					SpannableString spannable=new SpannableString(personName.getText());
					personName.setText(Utils.removeUnderlineForLinks(spannable));
					personName.setMovementMethod(new AlriraTextLinkHandle() {
						@Override
						public void onLinkClick(String link) {
							callScrrns(link);
						}
					});
				}else{
					if (feed.isDocUpdate()) {
						// Document posts opened from "myaccountInfo" show the Description from the
						// message details. If that is missing, the literal text "null" is passed
						// on.
						if (!Jams.comingfrom.equalsIgnoreCase("myaccountInfo")) {
							setPersonName(getLinksAppendedWithAnchorTag(Utils.getLocalizedStatusUpdates(feed.getMessage())));
						}else{
							if(feed.getMsgDetails() != null && feed.getMsgDetails().optString("Description").trim().length()>0){
								setPersonName(getLinksAppendedWithAnchorTag(feed.getMsgDetails().optString("Description").trim()));
							}else{
								setPersonName("null");
							}
						}
					}else{
						setPersonName(getLinksAppendedWithAnchorTag(Utils.getLocalizedStatusUpdates(feed.getMessage())));
					}
				}
				// A video thumbnail uses ThumbnailImage first and ThumbnailPath second. If both
				// are blank, the layout's visibility is left unchanged.
				if (feed.isVideoUpdate()) {
					if (feed.getThumbnailImage() != null
							&& feed.getThumbnailImage().trim().length() > 0) {
						setVideoThumbnail(feed.getThumbnailImage());
						view.findViewById(R.id.videoImage_layout).setVisibility(
								View.VISIBLE);
					} else if (feed.getThumbnailPath() != null
							&& feed.getThumbnailPath().trim().length() > 0) {
						setVideoThumbnail(feed.getThumbnailPath());
						view.findViewById(R.id.videoImage_layout).setVisibility(
								View.VISIBLE);
					}
				} else if (feed.isDocUpdate()) {
					if (feed.getPdffilename() != null
							&& feed.getPdffilename().trim().length() > 0) {
						companyName.setVisibility(View.VISIBLE);
						// The file name is wrapped in a font tag whose color comes from the
						// theme's top color, parsed to an int, and is shown with an attachment
						// icon.
						String pdf = "<font color=\""+Color.parseColor(ConfPrefData.getTopColor(getActivity()))+"\">" + feed.getPdffilename().trim() + "</font>";
						companyName.setText(Html
								.fromHtml(
										pdf));

						companyName
						.setTypeface(StaticData.typeface_regular);

						companyName
								.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.attachment, 0, 0, 0);
						companyName
								.setCompoundDrawablePadding((int) Utils.convertDpToPixel(5, getActivity()));

						companyName.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View clicked) {
								if (feed.isDocUpdate()) {
									if (NetworkCheck.CheckNetwork(getActivity())) {

										// The id sent for tracking comes from getVideoId, which
										// readFeed fills from "fkVideoId".
										TrackMobileUserMethods.callInsertTrackViewer(getActivity(),feed.getVideoId().trim(),"Document","Insert",null);

										// readFeed stores the server's "Pdffilename" as the path,
										// so that is preferred here; the thumbnail path is the
										// fallback.
										String url = feed.getPath()!=null && feed.getPath().trim().length()>0?feed.getPath():feed.getThumbnailPath();
										Utils.callReadDoc(getActivity(), url, 3, feed.getPdffilename(), false);
									} else {
										Utils.showNetworkOfFAlert(getActivity());
									}
								}
							}
						});

					}
					view.findViewById(R.id.videoImage_layout).setVisibility(
							View.GONE);
				} else if (feed.isPhotoUpdate()) {
					// A photo uses the original image first, then the thumbnail, and otherwise a
					// placeholder. The play icon is hidden because this is not a video.
					if(feed.getOriginalPath()!=null && feed.getOriginalPath().trim().length()>0){
						Picasso.with(getActivity())
								.load(feed.getOriginalPath())
								.placeholder(R.drawable.empty_photo)
								.error(R.drawable.empty_photo)
								.into(videoThumbnail);
					}else if (feed.getThumbnailPath().trim().length()>0) {
						Picasso.with(getActivity())
								.load(feed.getThumbnailPath())
								.placeholder(R.drawable.empty_photo)
								.error(R.drawable.empty_photo)
								.into(videoThumbnail);

					}else{
						videoThumbnail
								.setImageResource(R.drawable.empty_photo);
					}

					view.findViewById(R.id.videoImage_layout).setVisibility(
							View.VISIBLE);
					view.findViewById(R.id.playIconView)
							.setVisibility(View.GONE);
				} else {
					view.findViewById(R.id.videoImage_layout)
					.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Shows the title, or hides the row when Utils.checkNUll reports no value. setCompanyName and
	 * setDate below follow the same pattern.
	 */
	void setTitle1(String videoTitle) {
		if (!Utils.checkNUll(videoTitle)) {
			title.setText(videoTitle);
			title.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns HTML into styled text, removes link underlines and sends link taps to callScrrns. The
	 * line is hidden when there is no value.
	 */
	private void setPersonName(String personName1) {
		if (!Utils.checkNUll(personName1)) {
			personName.setText(Utils.convertHTMLTEXT(personName1));
			personName.setVisibility(View.VISIBLE);
			SpannableString spannable=new SpannableString(personName.getText());
			personName.setText(Utils.removeUnderlineForLinks(spannable));
			personName.setMovementMethod(new AlriraTextLinkHandle() {
				@Override
				public void onLinkClick(String link) {
					callScrrns(link);
				}
			});
		} else {
			personName.setVisibility(View.GONE);
		}
	}

	/**
	 * The parameter has the same name as the field, so the field is reached through this.
	 */
	private void setVideoThumbnail(String videoThumbnail) {
		if (!Utils.checkNUll(videoThumbnail)) {
			Picasso.with(getActivity()).load(videoThumbnail)
					.placeholder(R.drawable.video_empty).error(R.drawable.video_empty)
					.into(this.videoThumbnail);
		} else {
			this.videoThumbnail.setImageResource(R.drawable.video_empty);
		}
	}

	void setCompanyName(String companyName1) {
		if (!Utils.checkNUll(companyName1)) {
			companyName.setText(companyName1);
			companyName.setVisibility(View.VISIBLE);
		} else {
			companyName.setVisibility(View.GONE);
		}
	}

	private void setDate(String date1) {
		if (!Utils.checkNUll(date1)) {
			date.setText(date1);
			date.setVisibility(View.VISIBLE);
		} else {
			date.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches comments for status_Id in the user's conference, turns each row of
	 * ResultData.Data.Table into a Comments_BO and appends it to mComments, then redraws. The
	 * progress bar is hidden on every path.
	 */
	private void callGetCommentsByStatusId() {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall
				.callGETMethod(
						getActivity(),
						"Jams/GetCommentsByStatusId?statusId=" + status_Id
								+ "&conferenceId="
								+ UservaluesModel.getLoginUserValues().getFkConferenceId(), null,
						new AsyncJsonDoneListener() {
							@Override
							public void resultJson(String error,
									JSONObject result) {
								// On error, the alert is shown and showData is not called, so the
								// list keeps whatever it showed before.
								if (error != null) {
									Utils.showAlertDialog(getActivity(), error);
									Utils.showProgessBar(getActivity(), false);
								} else {
									JSONObject jObject = result
											.optJSONObject("ResultData");
									if (jObject != null
											&& jObject.optJSONObject("Data") != null) {

										try {
											Utils.showProgessBar(getActivity(),false);

											// A push alert arrives without a feed, so the first
											// response also builds the header from its
											// StatusDetails.
											if(feed==null &&  cmgFrom.equalsIgnoreCase("pushAlert")){
												readFeed(jObject);

											}

											JSONArray m = jObject.optJSONObject(
													"Data").optJSONArray("Table");
											if (m != null && m.length() > 0) {
												for (int i = 0; i < m.length(); i++) {
													JSONObject jsonObject = m
															.optJSONObject(i);
													Comments_BO mBo = new Comments_BO();
													// A JSON null date becomes "" before it is
													// localized.
													String t=jsonObject.isNull("PostedDate") ? "" : jsonObject
															.optString("PostedDate");
													mBo.setDate(Utils.getLocalizedPostedAgo(t));
													mBo.setPersonLogo(jsonObject
															.optString("PhotoGuid"));
													mBo.setComment(jsonObject
															.optString("Comment"));
													mBo.setCompanyName(jsonObject
															.optString("CompanyName"));
													mBo.setCommentId(jsonObject
															.optString("PKCommentID"));
													mBo.setPhotoGuidText(jsonObject
															.optString("PhotoGuidText"));
													mBo.setPersonName(jsonObject
															.optString("FirstName")
															+ " "
															+ jsonObject.optString("LastName"));
													// Admin roles get person id "0". The adapter then
													// blocks opening their profile and hides their
													// delete button for non-owners.
													if (jsonObject.optString("Role").equalsIgnoreCase("conferenceadmin") || jsonObject.optString("Role").equalsIgnoreCase("superadmin"))
														mBo.setPersonId("0");
													else
														mBo.setPersonId(jsonObject.optString("PKPersonId"));
													mComments.add(mBo);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}

									} else {

										Utils.showProgessBar(getActivity(),
												false);
									}
                                    // This also runs when Data is missing, so an empty list shows
                                    // the "no comments" text.
                                    showData();
                                    // Writes the fresh count back into the shared feed list; for
                                    // example, 3 fetched rows set that feed's comment count to 3.
                                    if(Jams.selectedPosition!=-1 && Jams.feeds.size()>0 && Jams.feeds.get(Jams.selectedPosition)!=null) {
                                        Jams.feeds.get(Jams.selectedPosition).setNoofComments(mComments.size());
                                    }
								}
							}

						});

	}

	/**
	 * A new adapter is attached on each call rather than notifying the old one. The count text
	 * uses the singular string only when there is exactly 1 comment. Errors are ignored.
	 */
	void showData() {
		try {
			if (mComments.size() > 0) {
				rootView.findViewById(R.id.line_View).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);
				Viewadapter mAdapter = new Viewadapter(getActivity());
				commentsList.setAdapter(mAdapter);
				if (mComments.size() == 1) {
					commentCount.setText(mComments.size() + " "
							+ StringsModel.getValue(StringsModel.comment));
				} else {
					commentCount.setText(mComments.size() + " "
							+ StringsModel.getValue(StringsModel.comments));
				}
				commentsList.setVisibility(View.VISIBLE);
			} else {
				commentsList.setVisibility(View.GONE);
				commentCount.setText(StringsModel.getValue(StringsModel.no_comments_found));

				rootView.findViewById(R.id.line_View).setVisibility(View.GONE);
			}

		} catch (Exception e) {
		}
	}
	/**
	 * Builds a SocialFeedBO from each StatusDetails entry and assigns it to the static feed, so
	 * with several entries the last one stays. Each pass also sets userIcon and redraws the
	 * header.
	 */
	private void readFeed(JSONObject data) {
		JSONArray feeds = data.optJSONObject("Data").optJSONArray("StatusDetails");
		if (feeds != null && feeds.length() > 0) {

			// The GIF folder is created before any checkAndDownloadGif call writes into it.
			File gifdir =new File(NetworkCheck.getRootDirectory(getActivity())+ "gifimages/");
			if (!gifdir.exists()){
				gifdir.mkdirs();
			}
			for (int i = 0; i < feeds.length(); i++) {
				JSONObject temp = feeds.optJSONObject(i);
				if (temp != null) {
					feed = new SocialFeedBO();

					feed.setRole(temp.optString("Role"));
					feed.setStatusUpdate(temp
							.optBoolean("IsStatusUpdate"));
					feed.setPhotoUpdate(temp
							.optBoolean("IsPhotoUpdate"));
					feed.setBlogUpdate(temp.optBoolean("IsBlogUpdate"));
					feed.setBlogId(temp.optString("FkBlogId"));
					feed.setPollPath(temp.optString("PollPath"));
					feed.setProfilePicUpdate(temp
							.optBoolean("IsProfilePicture"));
					feed.setDocUpdate(temp
							.optBoolean("IsDocumentUpdate"));
					feed.setVideoUpdate(temp
							.optBoolean("IsVideoUpdate"));
					{
						// The server can send the text "null"; it is stored as "" so that the
						// later length checks treat it as missing.
						String thumb =temp.optString("ThumbnailPath").equalsIgnoreCase("null")?"":temp
								.optString("ThumbnailPath");
						feed.setThumbnailPath(thumb);
						Utils.checkAndDownloadGif(gifdir, thumb);
					}

					{
						String thumbimg =temp
								.optString("ThumbnailImage").equalsIgnoreCase("null")?"":temp
								.optString("ThumbnailImage");
						// Upgrades video thumbnails. For YouTube, "mqdefault" becomes "hqdefault"
						// and a plain "default" becomes "hqdefault". The "hqdefault" check stops
						// "hqdefault" from turning into "hqhqdefault". Other videos have "200x150"
						// swapped for "480x360".
						if(temp.optString("IsVideoUpdate").trim().equalsIgnoreCase("true")||temp.optString("IsVideoUpdate").trim().equals("1")){
							if(temp.optString("Isyoutubevideo").trim().equalsIgnoreCase("true")||temp.optString("Isyoutubevideo").trim().equals("1")){
								if(thumbimg.contains("mqdefault")){
									thumbimg=thumbimg.replace("mqdefault","hqdefault");
								} else if (!thumbimg.contains("hqdefault") && thumbimg.contains("default") ){
									thumbimg=thumbimg.replace("default", "hqdefault");
								}
							}else{
								thumbimg=thumbimg.replace("200x150","480x360");
							}}
						feed.setThumbnailImage(thumbimg);
						Utils.checkAndDownloadGif(gifdir, thumbimg);
					}

					{
						String ogpath =temp
								.optString("OriginalPath").equalsIgnoreCase("null")?"":temp
								.optString("OriginalPath");
						feed.setOriginalPath(ogpath);
						Utils.checkAndDownloadGif(gifdir, ogpath);
					}

					// The server's "Pdffilename" is stored as the path and "DocTitle" as the file
					// name. The attachment label in dataAssign therefore shows DocTitle.
					feed.setPath(temp
							.optString("Pdffilename"));
					feed.setPdffilename(temp
							.optString("DocTitle"));
					feed.setVideoTitle(temp
							.optString("Title"));
					feed.setVideoPath(temp
							.optString("VideoPath"));
					if (feed.getRole().equalsIgnoreCase("conferenceadmin")
							|| feed.getRole().equalsIgnoreCase("superadmin"))
						feed.setPersonId("0");
					else
						feed.setPersonId(temp
								.optString("PKPersonId"));

					feed.setPostedDate(Utils.getLocalizedPostedAgo(temp
							.optString("PostedDate")));
					feed.setStatusId(temp
							.optString("PKStatusID"));
					feed.setPersonName(temp
							.optString("FirstName")
							+ " "
							+ temp.optString("LastName"));
					String mess=temp.optString("Message").trim().replaceAll("&amp;","&");
					if(mess.contains("<a") && mess.contains("href=http://")||mess.contains("<a") && mess.contains("href='http://")){
						try {
							String link = mess.substring(mess.indexOf("<a"), mess.indexOf(">http://")+1);
							mess = mess.replace(link, "");
							mess = mess.replace("</a>", "");
						}catch (Exception e){
							e.printStackTrace();
						}
					}
					feed.setMessage(mess.toString());
					feed.setLikeCount(temp
							.optInt("LikesCount"));
					feed.setLiked(temp.optString("Liked"));
					feed.setNoofComments(temp
							.optInt("NoofComments"));
					feed.setPhotoGuid(temp
							.optString("PhotoGuid"));
					feed.setYouVideoID(temp
							.optString("YouVideoID"));
					feed.setIsyoutubevideo(temp
							.optString("Isyoutubevideo"));
					
					feed.setDocId(temp
							.optString("fkDocumentId"));
					feed.setVideoId(temp
							.optString("fkVideoId"));
					feed.setImageId(temp
							.optString("FkImageId"));
					
					feed.setDate(temp.optString("Date"));
					feed.setMessageCount(temp
							.optInt("MessageCount"));
					feed.setFollowcount(temp.optString("Followcount"));
					feed.setPhotoGUIDText(temp
							.optString("PhotoGUIDText"));
					feed.setMsgDetails(temp.optJSONObject(
							"MessageDetails"));
					feed.setProfileList(temp.optJSONArray("PersonProfilePictureUpdateList"));
					feed.setSponsor(temp.optBoolean("IsSponsor"));
					feed.setWebsiteURL(temp.optString("WebsiteURL"));

					// userIcon is set before dataAssign so the avatar block appears for this feed.
					userIcon=feed.getPhotoGuid();
					dataAssign(rootView);

				}
			}
		}

	}
	private void clearPostCommentView(){
		// Clears the input and resets the mention tracker, so tags from this comment are not
		// carried into the next one.
		edittext_statusUpdate.setText(null);
		autoCompleteTextViewMaintance.initilizations();
	}
	/**
	 * Sends the comment with the ids of tagged people, companies, sessions and floor plans. On
	 * success, it clears the input and reloads the list.
	 */
	void callPostComment_V3(String msg,String webmsg,final View v) {
		try {
			// Called first, before the tagged id fields are read below.
			autoCompleteTextViewMaintance.getemailIds();

			Utils.showProgessBar(getActivity(), true);
			JSONObject param = new JSONObject();
			param.put("statusId", status_Id);
			param.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			param.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			param.put("comment", msg);
			param.put("WebComment", webmsg);
			param.put("taggedPersonIds",autoCompleteTextViewMaintance.personId);
			param.put("taggedCompanyIds",autoCompleteTextViewMaintance.companyID);
			param.put("taggedSessionIds",autoCompleteTextViewMaintance.sessionID);
			param.put("taggedFloorplanIds",autoCompleteTextViewMaintance.FloorPlanId);
			RESTServiceCall.callPostMethod(getActivity(), "Jams/PostComment_V3", param,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String error, JSONObject result) {
							// A blank error string is treated like no error.
							if (error != null && error.trim().length()>0) {
								Utils.showProgessBar(getActivity(), false);
								Utils.showAlertDialog(getActivity(), error);
							} else {
								if (result != null) {
									try {
										Utils.showProgessBar(getActivity(), false);
										new TrackDetails(getActivity(),"JamsCommentPosted");
										JSONObject json = result
												.optJSONObject("ResultData");
										if (json != null) {

											if(json.optString("GamificationMessage").trim().length()>0){
												Utils.showGamificationAlert(getActivity(),json.optString("GamificationMessage"));
											}

											// Success is detected by "success" appearing anywhere
											// in ResultMessage.
											if (json.optString("ResultMessage").contains("success")) {
												clearPostCommentView();
												Utils.showToast(getActivity(),
														json.optString("DisplayMessage"));
												if (cmgFrom
														.equalsIgnoreCase("jams") && Jams.feeds.size()>0 && Jams.feeds.get(Jams.selectedPosition)!=null) {
													// Adds one to the feed's count for now. The refetch
													// below then overwrites it with the real number of
													// rows.
													Jams.feeds.get(Jams.selectedPosition).setNoofComments(feed.getNoofComments()+1);
												}
												mComments.clear();
												if (NetworkCheck
														.CheckNetwork(getActivity()))
													callGetCommentsByStatusId();
												else
													Utils.showNetworkOfFAlert(getActivity());
												MyActivity.hasDataChange=true;
											} else {
												Utils.showAlertDialog(getActivity(), json.optString("DisplayMessage"));
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}

					});
		} catch (Exception e) {
			e.printStackTrace();

		}

	}


	/**
	 * Stable ids equal the positions. Because every position has its own view type, a row's holder
	 * is never reused for a different position.
	 */
	class Viewadapter
			extends
				RecyclerView.Adapter<MyViewHolder> {
		MyViewHolder holder;

		Viewadapter() {
			setHasStableIds(true);
		}

		public Viewadapter(Context context) {
			setHasStableIds(true);
		}

		@Override
		public int getItemCount() {
			return mComments.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, final  int position) {
            // The name is shown in bold blue, followed by the company when there is one.
            String name="<font color=\"#046fbf\">"+mComments.get(position).getPersonName()+"</font>";
			if (!Utils.checkNUll(mComments.get(position)
					.getCompanyName())) {
					holder.nameText.setText(Html.fromHtml("<b>"+name + "</b>"+" "
							+ mComments.get(position).getCompanyName()));
					} else {
					holder.nameText.setText(Html.fromHtml("<b>"+name+"</b>"+" "));
					}
			holder.commentText.setText(Utils.convertHTMLTEXT(mComments.get(position).getComment()));
			SpannableString spannable=new SpannableString(holder.commentText.getText());
			holder.commentText.setText(Utils.removeUnderlineForLinks(spannable));
			holder.commentText.setMovementMethod(new AlriraTextLinkHandle() {
				@Override
				public void onLinkClick(String link) {
					// Links in comments go through gotoHasScreens, which drops hashtag links
					// before handing the rest to callScrrns.
					gotoHasScreens(link);
				}
			});

			holder.nameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Admin rows (id "0") show a toast instead of opening a profile.
					if(!mComments.get(position).getPersonId().equals("0"))
					 {
						
					 if (NetworkCheck.CheckNetwork(getActivity())){
						 PeopleMethods.callPersonDetails(getActivity(), mComments.get(position).getPersonId(),"0",4,null);
					 }  else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					}else
					{
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
					}
				}
			});
			if(mComments.get(position).getPersonLogo().trim().length()>0 ){
				Picasso
				.with(getActivity())
				.load(mComments.get(position).getPersonLogo())
				.placeholder(R.drawable.nophoto)
				.error(R.drawable.nophoto)
				.into(holder.icon);
				
				holder.icon.setVisibility(View.VISIBLE);
				holder.nophoto_label.setVisibility(View.GONE);
							
			}else
			{
				holder.icon.setVisibility(View.GONE);
				holder.nophoto_label.setVisibility(View.VISIBLE);
				Utils.setBackgroundColor(holder.nophoto_label);
				holder.nophoto_label.setText(mComments.get(position).getPhotoGuidText());
			}

			holder.dateText.setText(mComments.get(position).getDate());
			// The owner of the post sees delete on every comment. Anyone else sees it only on
			// their own comments, and never on admin rows.
			if (userId
					.equals(UservaluesModel.getLoginUserValues()
							.getUserId())) {
				holder.delete.setVisibility(View.VISIBLE);
			} else {
				if (mComments.get(position).getPersonId().equals("0"))
					holder.delete.setVisibility(View.GONE);
				else if (mComments.get(position).getPersonId()
						.equals(UservaluesModel.getLoginUserValues()
								.getUserId()))
					holder.delete.setVisibility(View.VISIBLE);
				else
					holder.delete.setVisibility(View.GONE);
			}
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured at bind time, which matches mComments because the list
					// is replaced by a new adapter after each change.
					showOptionsDialog(position);
				}
			});
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup holder,
				int viewType) {
			return new MyViewHolder(LayoutInflater.from(holder.getContext())
					.inflate(R.layout.jamscomment, holder, false));
		}

	}


	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView nameText, dateText, commentText,nophoto_label;
		private ImageView icon, delete;
		MyViewHolder(View v) {
			super(v);
			nameText = (TextView) v.findViewById(R.id.viewedname);
			nophoto_label=(TextView) v.findViewById(R.id.nophoto_label);
			dateText = (TextView) v.findViewById(R.id.viewednext);
			commentText = (TextView) v
					.findViewById(R.id.viewednameandstate);
			icon = (ImageView) v.findViewById(R.id.viewedimage);
			delete = (ImageView) v.findViewById(R.id.listicon);

			nameText.setTypeface(StaticData.typeface_regular);
			nophoto_label.setTypeface(StaticData.typeface_bold);
			dateText.setTypeface(StaticData.typeface_regular);
			commentText.setTypeface(StaticData.typeface_regular);
			LinkifyCompat.addLinks(commentText,Linkify.WEB_URLS);
		}

	}

	/**
	 * Reuses a shared options layout. It hides the four unrelated actions and the history row, and
	 * turns the reminder row into Delete.
	 */
	void showOptionsDialog(final int position) {

		final MyDialog dialog = new MyDialog(getActivity());
		dialog.setTitle("Comments");
		dialog.setContentView(R.layout.group_detalis);

		TextView accept = (TextView) dialog.findViewById(R.id.accept);
		accept.setVisibility(View.GONE);
		TextView decline = (TextView) dialog.findViewById(R.id.decline);
		decline.setVisibility(View.GONE);
		TextView reschedule = (TextView) dialog.findViewById(R.id.reschedule);
		reschedule.setVisibility(View.GONE);
		TextView transfer = (TextView) dialog.findViewById(R.id.transfer);
		transfer.setVisibility(View.GONE);

		final TextView delete = (TextView) dialog.findViewById(R.id.reminder);
		delete.setText(StringsModel.getStrings().optString(StringsModel.delete));
		delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);

		final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel));

		dialog.findViewById(R.id.meeting_history).setVisibility(View.GONE);

		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (NetworkCheck.CheckNetwork(getActivity())) {
					// The id is stored in the static field that callDeleteComment sends.
					comment_Id = mComments.get(position).getCommentId();
					callDeleteComment();
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}
			}

		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

		dialog.show();

	}


	/**
	 * Deletes the comment in comment_Id. On success, it clears and refetches the list, and that
	 * refetch also syncs the feed's comment count.
	 */
	void callDeleteComment() {

		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject param = new JSONObject();
			param.put("commentId", comment_Id);

			RESTServiceCall.callPostMethod(getActivity(), "Jams/DeleteComment", param,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String error, JSONObject result) {
							if (error != null && error.trim().length()>0) {

								Utils.showProgessBar(getActivity(), false);
								Utils.showAlertDialog(getActivity(), error);
							} else {
								if (result != null) {
									try {
										Utils.showProgessBar(getActivity(), false);
										new TrackDetails(getActivity(),"JamsCommentDeleted");
										JSONObject json = result
												.optJSONObject("ResultData");
										if (json != null) {

											if (json.optString("ResultMessage").contains("success")) {

												Utils.showToast(getActivity(),
														json.optString("DisplayMessage"));
												mComments.clear();
												MyActivity.hasDataChange=true;
												if (NetworkCheck
														.CheckNetwork(getActivity()))
													callGetCommentsByStatusId();
												else
													Utils.showNetworkOfFAlert(getActivity());
											} else {
												Utils.showAlertDialog(getActivity(), json.optString("DisplayMessage"));

											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}

					});
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is only set when the host activity has that header view.
		if (getActivity().findViewById(R.id.jujamatitle) != null)
			((TextView) getActivity().findViewById(R.id.jujamatitle))
					.setText(StringsModel.getValue(StringsModel.comments_title));
	}
	/**
	 * A layout manager that scrolls smoothly at a fixed speed and drops IndexOutOfBoundsException
	 * during layout, instead of letting it escape.
	 */
	public class WrapContentLinearLayoutManager extends
			LinearLayoutManager {
		WrapContentLinearLayoutManager(Activity context, int orientation,
				boolean reverseLayout) {
			super(context, orientation, reverseLayout);
		}

		@Override
		public void smoothScrollToPosition(RecyclerView recyclerView,
				RecyclerView.State state, final int position) {

			final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(
					getActivity()) {
				private static final float SPEED = 200f;

				@Override
				protected float calculateSpeedPerPixel(
						DisplayMetrics displayMetrics) {
					// Milliseconds per pixel; for example, at 400 dpi this gives 200/400 = 0.5 ms
					// for each pixel scrolled.
					return SPEED / displayMetrics.densityDpi;
				}
			};

			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);
		}

		@Override
		public void onLayoutChildren(RecyclerView.Recycler recycler,
				RecyclerView.State state) {
			try {
				// A layout pass that throws IndexOutOfBoundsException is skipped, and the list
				// keeps its last layout.
				super.onLayoutChildren(recycler, state);
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}
	private void gotoHasScreens(String json){
		if(json!=null && json.length()>0){
			if(json.contains("http://")){
				if (NetworkCheck.CheckNetwork(getActivity())) {
					FloorPlan.am_count=11;
					FloorPlan.headerString=json;
					FloorPlan.pdf=json;
					FloorPlan.isShowHome=true;
					startActivity(new Intent(getActivity(),FloorPlan.class).putExtra("showDialog", true));
				}  else {
					Utils.showNetworkOfFAlert(getActivity());
				}
			}else if(json.contains(SPECIALONE)){
				String arr []=json.split(SPECIALONE);
				if(arr.length>1&&arr[1]!=null&&arr[1].equals("HashTag"))
				{
				}else{
					callScrrns(json);
				}
			}
		}
	}
	/**
	 * Wraps each link found in the text in an anchor. Addresses with "@" get "mailto:", and others
	 * are mapped by getExtnBasedCustomUrl. The first loop blanks any link equal to the one just
	 * before it, for example ["a","a","b"] becomes ["a","","b"].
	 */
	String getLinksAppendedWithAnchorTag(String text) {
		String links[] = Utils.extractLinks(text);
		if(links!=null && links.length>0) {
			int i = 0, j = 1;
			try {
				while (i < links.length) {
					if (j < links.length) {
						if (links[j] != null) {
							if (links[i].equals(links[j])) {
								if (links[i].equals(links[j])) {
									links[j] = "";
								}
							}
						}

					}
					i++;
					j++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (int z = 0; z < links.length; z++) {

				if (links[z].length() > 0) {
					// replace rewrites every occurrence, so a repeated link is wrapped wherever it
					// appears in the text.
					if (text.contains(links[z])) {
						String url="";
						if(links[z].contains("@")){
							url="mailto:" + links[z];
						}else {
							url = Utils.getExtnBasedCustomUrl(links[z]);
						}
						 // URLs that contain this fixed storage host prefix are left as plain
						 // text.
						 if(!url.contains("http://s3.amazonaws.com/"))
							text = text.replace(links[z], "<a  href=\""
									+ url
									+ "\" >" + links[z] + "</a>");
					}
				}
			}
		}
		return text;
	}
}
