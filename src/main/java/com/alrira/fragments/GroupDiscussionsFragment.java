/*
 * Shows a group's discussion feed in a paged list and lets the signed-in member post text, video
 * links, photos and documents, like, comment on and delete posts, and join, accept or decline the
 * group. The feed rows, the group id, the membership status and the posting permission live in
 * static fields, so every instance shares them, and newInstance or clearAllValues empties them
 * before a fresh load. Loads go through callGetAllDiscussionsOfGroup, which appends parsed rows to
 * mGDiscussions and then calls setActionButtonsVisibility. A successful post, video link, upload
 * or membership change clears the list, resets the window to rows 1–15 and loads again.
 * Viewadapter draws rows from that list and routes taps back to the request methods, which read
 * the target row id from the shared statusId field.
 */
package com.alrira.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrira.CustomFont;
import com.alrira.GroupDetails;
import com.alrira.GroupsMain;
import com.alrira.ImageUploadActivity;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.MyActivity;
import com.alrira.NetworkCheck;
import com.alrira.SelectFileActivity;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.asynctask.DocumentGetterAsyncTask;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.UploadDocumentDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.DocumentGetterAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the inner comments fragment's callback so that fragment can ask this list to redraw
 * through update(), and listens to its own list's scrolling to page in more rows.
 */
public class GroupDiscussionsFragment extends BaseFragment implements AbsListView.OnScrollListener,GroupDiscussionInnerCommentsFragment.FragmentPreviousCallBackInterface {

	private TextView errormessage;
	/**
	 * Host activity, cast in onAttach and told to update in onDetach.
	 */
	private FragmentPreviousCallBackInterface fragmentPreviousCallBackInterface;
	private TextView waitingforapproval;
	public static final String PREFS = "MyPrefsFile";
	 
	View acptViewLine;
	private ListView lv;
	/**
	 * Static, so all instances share them: newInstance sets the id, each load sets the type from
	 * PersonStatusTable, and clearAllValues blanks the type.
	 */
	private static String groupId ="",groupType="";
	/**
	 * Set in onDestroy so update() stops touching the adapter once the fragment is gone.
	 */
	private boolean isclose=false;
	/**
	 * Read from PersonStatusTable; decides whether the join button asks for Approved or Pending.
	 */
	private static boolean isAutoJoin=false;

	/**
	 * Row window sent as startIndex and endIndex; pages are 15 wide, so the window goes 1–15, then
	 * 16–30, and so on.
	 */
	private int firstindex = 1,lastindex = 15;
	/**
	 * Id of the discussion that the next like or delete request acts on; the row click handlers
	 * set it just before calling those requests, which read it when building the body.
	 */
	private String statusId;
	private Viewadapter adapter;
	private View nodataLayout;
	/**
	 * Server's TotalCount; onScroll asks for another page only while it exceeds lastindex.
	 */
	private static int jamstotal_count = 0;
	private Button join;
	TextView accept,decline;
	private View actionlayView;
	/**
	 * canpostDiscussion gates the posting bar and the row actions; scrollList turns true after the
	 * first non-empty load and lets onScroll page.
	 */
	private static boolean canpostDiscussion = false,scrollList=false;

	/**
	 * Row index recorded by paging, comment, like, delete and document taps.
	 */
	static int selectedPosition;
	/**
	 * Membership status from the last load; setActionButtonsVisibility branches on Approved,
	 * Pending, Invited, Declined and empty.
	 */
	private static String personStatus = "";

	private View actionsView;

	LinearLayout iconLayout;

	/**
	 * Request codes checked in onActivityResult; both lead to the same reload.
	 */
	private final int REQUEST_CODE_UPLOAD_IMAGE=3333,REQUEST_DOC_UPLOAD=4444;

	/**
	 * False while the list is moving; comment and like-count taps are ignored until it settles.
	 */
	private boolean isIdleState=true;

	/**
	 * Parallel lists filled by uploadDocument: entry i of doc_names is shown in the picker, and
	 * entry i of doc_paths is the file read when that entry is chosen.
	 */
	private ArrayList<String> doc_names=new ArrayList<String>(),doc_paths=new ArrayList<String>();

	public GroupDiscussionsFragment() {
	}

	/**
	 * Called back by the inner comments fragment; redraws rows from the shared list unless this
	 * fragment has been destroyed.
	 */
	@Override
	public void update() {
		if (!isclose) {
			if (adapter!=null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onDetach() {
		// notify the host activity through its callback interface
		super.onDetach();
		fragmentPreviousCallBackInterface.update();
	}

	/**
	 * The host activity must implement this class's FragmentPreviousCallBackInterface; otherwise
	 * attaching fails with a ClassCastException naming the activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			fragmentPreviousCallBackInterface = (FragmentPreviousCallBackInterface) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement FragmentBCallBackInterface");
		}
	}

	/**
	 * Writes the group id and posting flag into static fields and empties the shared list, so the
	 * new instance's onCreateView finds no rows and loads from the first page.
	 */
	public static GroupDiscussionsFragment newInstance(String groupid,boolean canPostDisc) {
		groupId = groupid;
		canpostDiscussion =canPostDisc;
		mGDiscussions.clear();
		return new GroupDiscussionsFragment();
	}
	
	/**
	 * Handed to the inner comments fragment as its callback target in callComments.
	 */
	private GroupDiscussionsFragment groupDisObj;

	@Override
	public void onDestroy() {
		super.onDestroy();
		isclose = true;
	}

	/**
	 * Binds labels from StringsModel, shows each upload action only when it is allowed, wires the
	 * buttons, then either loads the first page or, if the shared list already holds rows,
	 * reattaches them without a request. Any exception while binding is logged and the partly
	 * bound view is still returned.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.groupdiscussionsnew, container,false);
		try {

			groupDisObj = this;

			actionlayView=v.findViewById(R.id.actionslayout);
			nodataLayout=v.findViewById(R.id.nodataLayout);
			acptViewLine=v.findViewById(R.id.acptViewLine);
			acptViewLine.setVisibility(View.GONE);

			TextView nodatatxt =(TextView)v.findViewById(R.id.nodataTextView);
			nodatatxt.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			lv = (ListView) v.findViewById(android.R.id.list);

			TextView photoTxt= (TextView)v.findViewById(R.id.photo);
			Utils.setTopTextviewDrawable(photoTxt);
			photoTxt.setText(StringsModel.getStrings().optString(StringsModel.upload_photo));

			// Photo upload depends only on the app setting; video and documents below also need
			// the signed-in user's own flag.
			if (UservaluesModel.getAppSettings()!=null&&UservaluesModel.getAppSettings().isCanUploadPictures()) {
				photoTxt.setVisibility(View.VISIBLE);
			}else{
				photoTxt.setVisibility(View.GONE);
				v.findViewById(R.id.photo_upload_img).setVisibility(View.GONE);
			}

			photoTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ImageUploadActivity reads its source and group from static fields, so they
					// are set before starting it.
					ImageUploadActivity.comingFrom="groupdiscussion";
					ImageUploadActivity.groupId=groupId;
					startActivityForResult(new Intent(getActivity(), ImageUploadActivity.class),REQUEST_CODE_UPLOAD_IMAGE);
				}
			});

			errormessage=(TextView)v.findViewById(R.id.errormessage);

			// Hides the posting bar up front; setActionButtonsVisibility may hide it again after
			// the load but never shows it.
			if (!canpostDiscussion) {
				v.findViewById(R.id.actionslayout).setVisibility(View.GONE);
			}

			join = (Button) v.findViewById(R.id.joinView);
			join.setText(StringsModel.getStrings().optString(StringsModel.join));

			waitingforapproval=(TextView)v.findViewById(R.id.waitingforapproval);
			waitingforapproval.setText(StringsModel.getStrings().optString(StringsModel.waiting_for_approval));

			accept=(TextView)v.findViewById(R.id.acceptView);
			accept.setText(StringsModel.getStrings().optString(StringsModel.accept_btn));

			iconLayout=(LinearLayout)v.findViewById(R.id.iconLayout);

			decline=(TextView)v.findViewById(R.id.declineView);
			decline.setText(StringsModel.getStrings().optString(StringsModel.decline));

			TextView disTxt = (TextView) v.findViewById(R.id.status);
			Utils.setTopTextviewDrawable(disTxt);
			disTxt.setText(StringsModel.getStrings().optString(StringsModel.share_with_group));

			((TextView) v.findViewById(R.id.share_hint)).setText(StringsModel.getStrings().optString(StringsModel.share_with_group));
			((TextView) v.findViewById(R.id.start_discussion_txt)).setText(StringsModel.getStrings().optString(StringsModel.hint_start_discussion));

			((TextView) v.findViewById(R.id.start_discussion_txt)).setTypeface(StaticData.typeface_regular);
			((TextView) v.findViewById(R.id.share_hint)).setTypeface(StaticData.typeface_regular);
			disTxt.setTypeface(StaticData.typeface_regular);

			disTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDiscussionPostDialog();
				}
			});

			TextView videoTxt= (TextView)v.findViewById(R.id.video);
			Utils.setTopTextviewDrawable(videoTxt);
			videoTxt.setText(StringsModel.getStrings().optString(StringsModel.upload_video));

			TextView documentTxt = (TextView)v.findViewById(R.id.document);
			Utils.setTopTextviewDrawable(documentTxt);
			documentTxt.setText(StringsModel.getStrings().optString(StringsModel.upload_document));

			documentTxt.setTypeface(StaticData.typeface_regular);
			photoTxt.setTypeface(StaticData.typeface_regular);
			videoTxt.setTypeface(StaticData.typeface_regular);

			if (UservaluesModel.getAppSettings()!=null&&UservaluesModel.getAppSettings().isCanUploadVideo()&&UservaluesModel.getLoginUserValues().isCanUploadVideo()) {
				videoTxt.setVisibility(View.VISIBLE);
			}else{
				v.findViewById(R.id.video_upload_img).setVisibility(View.GONE);
				videoTxt.setVisibility(View.GONE);
			}

			if (UservaluesModel.getAppSettings()!=null&&UservaluesModel.getAppSettings().isCanUploadDocument()&&UservaluesModel.getLoginUserValues().isCanUploadDocument()) {
				documentTxt.setVisibility(View.VISIBLE);
			}else{
				v.findViewById(R.id.file_upload_img).setVisibility(View.GONE);
				documentTxt.setVisibility(View.GONE);
			}

			videoTxt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupToUploadVideo();
				}
			});

			documentTxt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The chosen file's upload outcome comes back through onActivityResult with
					// REQUEST_DOC_UPLOAD.
					startActivityForResult(new Intent(getActivity(),SelectFileActivity.class).putExtra("COMINGFROM", "groupdiscussion").putExtra("GROUPID", groupId),REQUEST_DOC_UPLOAD);
				}

			});

			actionsView = v.findViewById(R.id.actions);
			v.findViewById(R.id.statuslayout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap toggles the upload actions.
					if (actionsView.getVisibility()==View.VISIBLE) {
						actionsView.setVisibility(View.GONE);
					}else {
						actionsView.setVisibility(View.VISIBLE);
					}

				}
			});

			View footerView = new View(getActivity());
			footerView.setMinimumHeight(1);

			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setSelector(android.R.color.transparent);
			// This fragment receives the list's scroll events both to page and to track the idle
			// state.
			lv.setOnScrollListener(this);
			iconLayout.setVisibility(View.GONE);
			// An empty shared list means a fresh instance or a cleared feed, so page one is
			// fetched; otherwise rows survive from an earlier view, and only the status bars and
			// adapter are restored.
			if (mGDiscussions.size() == 0) {
				if (NetworkCheck.CheckNetwork(getActivity()))
					callGetAllDiscussionsOfGroup();
				else
					Utils.showNetworkOfFAlert(getActivity());
				// The load's callback attaches this adapter when the list has none yet.
				adapter = new Viewadapter(getActivity());
			} else {
				setActionButtonsVisibility();
				if (adapter!=null) {
					lv.setAdapter(adapter);
				}else {
					adapter = new Viewadapter(getActivity());
					lv.setAdapter(adapter);
				}
			}

			join.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(getActivity())) {
						// Auto-join groups take the member straight to Approved; other groups ask
						// for Pending approval.
						if (isAutoJoin) {
							callJoinOrAcceptGroup("join","Approved");
						}else {
							callJoinOrAcceptGroup("join","Pending");
						}	
					} else
						Utils.showNetworkOfFAlert(getActivity());
				}
			});

			accept.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(getActivity())) {
						// Accept and decline send an empty action, which callJoinOrAcceptGroup
						// treats as answering an invitation.
						callJoinOrAcceptGroup("","Approved");
					}
					else
						Utils.showNetworkOfFAlert(getActivity());
				}
			});
			
			decline.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(getActivity())) {
						callJoinOrAcceptGroup("","Declined");						
					}
					else
						Utils.showNetworkOfFAlert(getActivity());
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	/**
	 * Asks for a single video link, since the layout's second field is hidden. The help text is
	 * drawn 3 px smaller than the input and ends with sample YouTube and Vimeo link shapes.
	 */
	void showPopupToUploadVideo(){

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_uploadvideo);

		((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.upload_video));

		final EditText descriptionTxt = (EditText)dialog.findViewById(R.id.editText1);
		// Falls back to a fixed English hint when the localized string is empty.
		descriptionTxt.setHint(StringsModel.getValue(StringsModel.youtube_vimeo_url).length()>0? StringsModel.getValue(StringsModel.youtube_vimeo_url):"Youtube/Vimeo URL");
		descriptionTxt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		descriptionTxt.setInputType(InputType.TYPE_CLASS_TEXT);

		EditText tags = (EditText)dialog.findViewById(R.id.editText2);
		tags.setVisibility(View.GONE);

		TextView text = (TextView)dialog.findViewById(R.id.help_text);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,descriptionTxt.getTextSize()-3);
		text.setText(Html.fromHtml(StringsModel.getValue(StringsModel.help_upload_video)));
		text.append(Utils.convertHTMLTEXT("<br/><br/>"+StringsModel.getValue(StringsModel.sample)+":<br/>"));
		text.append(Utils.convertHTMLTEXT("<b>YouTube: </b>"+"http://www.youtube.com/watch?v=videoid"+"<br/>"+"<b>Vimeo: </b>"+"https://vimeo.com/videoid"));

		dialog.findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(descriptionTxt.getWindowToken(),0);
				dialog.dismiss();
			}
		});

		Button cancel = (Button)dialog.findViewById(R.id.cancelButton);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(descriptionTxt.getWindowToken(),0);
				dialog.dismiss();
			}
		});


		Button postbtn = (Button)dialog.findViewById(R.id.submitButton);
		postbtn.setText(StringsModel.getValue(StringsModel.post));
		postbtn.setTypeface(StaticData.typeface_bold);
		postbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(descriptionTxt.getWindowToken(),0);

				String tagName = descriptionTxt.getText().toString().trim();

				// Only the platform WEB_URL pattern is checked here, not the host; the dialog
				// closes only on a match, so a bad entry keeps it open and shows a toast.
				if (tagName!=null&&tagName.length()>0&&Patterns.WEB_URL.matcher(tagName).matches()) {
					dialog.dismiss();
					if (NetworkCheck.CheckNetwork(getActivity())){
						callUploadVideo(tagName);

						if (actionsView!=null) {
							actionsView.setVisibility(View.GONE);
						}

					}else {
						Utils.showNetworkOfFAlert(getActivity());
					}
				}else {
					Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.hint_valid_video_url));
				}
			}
		});

		// The width is copied into fresh layout params before show and applied after it, so the
		// dialog spans the screen width.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Lists device documents in the background; the listener stores both lists before anything
	 * else, so the picker built by showAlertForDocuments reads the new entries. With no documents
	 * an alert is shown instead of the picker.
	 */
	void uploadDocument(){
		if (NetworkCheck.CheckNetwork(getActivity())){
			new DocumentGetterAsyncTask(getActivity(), new DocumentGetterAsyncDoneListener() {
				@Override
				public void onComplete(ArrayList<String> names, ArrayList<String> paths) {
					doc_names=names;
					doc_paths=paths;

					if (names!=null&&names.size()>0) {

						showAlertForDocuments();

						if (actionsView!=null) {
							actionsView.setVisibility(View.GONE);
						}

					}else {
						Utils.showAlertDialog(getActivity(),StringsModel.getStrings().optString(StringsModel.no_documents_to_upload));
					}
				}
			}).execute();
		}else {
			Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
		}
	}

	/**
	 * The title field is required and the details field optional; both are trimmed before posting.
	 */
	void showDiscussionPostDialog(){
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.groups_discussionpost_dialog);

		((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.post_discussion_title));

		final EditText sharetext = (EditText) dialog.findViewById(R.id.searchkey);
		sharetext.setHint(StringsModel.getStrings().optString(StringsModel.hint_start_discussion));
		sharetext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		final EditText description = (EditText) dialog.findViewById(R.id.description);
		description.setHint(StringsModel.getStrings().optString(StringsModel.hint_add_details));
		description.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// Posted with a 50 ms delay so the soft keyboard is requested after the dialog has been
		// shown, not during this method.
		sharetext.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(sharetext, 0);
			}
		}, 50);


		Button postbtn = (Button) dialog.findViewById(R.id.advsearch);
		postbtn.setText(StringsModel.getStrings().optString(StringsModel.post).toUpperCase(Locale.getDefault()));

		dialog.findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(sharetext.getWindowToken(),0);
				dialog.dismiss();
			}
		});

		postbtn.setTypeface(StaticData.typeface_bold);
		postbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(description.getWindowToken(),0);

				if (sharetext.getText().toString().trim().length() != 0) {
					dialog.dismiss();
					if (NetworkCheck.CheckNetwork(getActivity())) {
						callAddGroupDiscussion_V2(sharetext.getText().toString().trim(),description.getText().toString().trim());

						actionsView.setVisibility(View.GONE);

					} else {
						Utils.showNetworkOfFAlert(getActivity());
					}
				} else
					Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.enter_msg_to_share));

			}
		});

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;

		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(lp);

	}

	/**
	 * Feed rows shared by every instance and by the adapter; loads append to it, and
	 * clearAllValues or newInstance empty it.
	 */
	static ArrayList<GrpDiscutionBO> mGDiscussions = new ArrayList<GrpDiscutionBO>();

	/**
	 * Fetches rows firstindex to lastindex for this group and person and appends each parsed row
	 * to mGDiscussions without clearing, so callers empty the list first for a full reload and
	 * leave it as is for paging. It also refreshes the membership fields from PersonStatusTable,
	 * then redraws the status bars and publishes the row count to GroupDetails.
	 */
	private void callGetAllDiscussionsOfGroup() {

		Utils.showProgessBar(getActivity(), true);

		String url = "Group/GetAllDiscussionsOfGroup?"
				+"GroupID=" + groupId
				+"&PersonID=" + UservaluesModel.getLoginUserValues().getUserId()
				+"&startIndex=" + firstindex
				+"&endIndex=" + lastindex;

		RESTServiceCall.callGETMethod(getActivity(), url, null, new AsyncJsonDoneListener() {
			public void resultJson(String _error, JSONObject response) {

				// On a transport error only the alert is shown; the list and status bars are left
				// unchanged.
				if (_error != null) {
					Utils.showProgessBar(getActivity(), false);
					Utils.showAlertDialog(getActivity(), _error);
				}
				else {
					Utils.showProgessBar(getActivity(), false);
					// A missing ResultData or Data still falls through to the visibility update
					// and the empty-state check below.
					JSONObject resultData = response.optJSONObject("ResultData");
					if (resultData!=null&&resultData.optJSONObject("Data")!=null) {

						JSONArray discussionTable =resultData.optJSONObject("Data").optJSONArray("DiscussionsTable");

						if (discussionTable != null) {
							for (int i = 0; i < discussionTable.length(); i++) {
								JSONObject jobj = discussionTable.optJSONObject(i);
								
								if (jobj!=null) {
									GrpDiscutionBO bo = new GrpDiscutionBO();
									// Overwritten by every row, so the last row's TotalCount is
									// the one paging uses.
									jamstotal_count = jobj.optInt("TotalCount");

									String fileType = jobj.optString("FileType");
									bo.setTitle(jobj.optString("Title").trim());

									String imagePath = "";
									// Photo and video rows get a thumbnail; document and text rows
									// keep an empty one, which hides the media area in getView.
									if (fileType.trim().equalsIgnoreCase("Photo")) {
										imagePath = jobj.optString("ThumbnailPath");
									}else if (fileType.trim().equalsIgnoreCase("Video")||fileType.trim().equalsIgnoreCase("Vimeo")) {
										imagePath = jobj.optString("ThumbnailPath");

										// switch video thumbnails to a larger size
										if (fileType.trim().equalsIgnoreCase("Vimeo")) {
											// For example a thumbnail ending in 200x150.jpg
											// becomes one ending in 480x360.jpg.
											imagePath = imagePath.replace("200x150", "480x360");
										}else {
											// Example: .../mqdefault.jpg becomes
											// .../hqdefault.jpg, and .../default.jpg also becomes
											// .../hqdefault.jpg; a path already holding hqdefault
											// is left as it is.
											if (imagePath.contains("mqdefault")) {
												imagePath = imagePath.replace("mqdefault", "hqdefault");
											}else if (!imagePath.contains("hqdefault") && imagePath.contains("default")) {
												imagePath = imagePath.toString().replace("default", "hqdefault");
											}
										}
									}

									// A non-empty video path is what getView and
									// callThumbLargeClick use to tell a video row from an image
									// row.
									if (fileType.trim().equalsIgnoreCase("Video")||fileType.trim().equalsIgnoreCase("Vimeo")) {
										bo.setVideoPath(jobj.optString("OriginalPath"));
									}else {
										bo.setVideoPath("");
									}

									bo.setVideoType(fileType.trim());
									// OriginalPath1 is the id the player is launched with; a video
									// row without it gets the no-link alert when tapped.
									bo.setYoutubeId(jobj.optString("OriginalPath1"));

									// Documents keep a path for opening; video rows keep only the
									// file name, which is later passed to the player.
									if (fileType.trim().equalsIgnoreCase("Document")) {
										bo.setDocPath(jobj.optString("OriginalPath"));
										bo.setDocName(jobj.optString("FileName"));
									}else if (fileType.trim().equalsIgnoreCase("Video")||fileType.trim().equalsIgnoreCase("Vimeo")) {
										bo.setDocName(jobj.optString("FileName"));
										bo.setDocPath("");
									}else {
										bo.setDocName("");
										bo.setDocPath("");
									}

									bo.setOrginalImage(jobj.optString("OriginalPath"));
									bo.setThumbImage(imagePath);
									bo.setPersonId(jobj.optString("PKPersonId"));
									bo.setTime(Utils.getLocalizedPostedAgo(jobj.optString("DiscussionDate")));
									bo.setId(jobj.optString("DiscussionID"));
									bo.setPersonName(jobj.optString("PersonName"));
									String message = jobj.optString("Description").trim();

									// strip the anchor markup around plain http links
									if (message.contains("<a")&&(message.contains("href=http://"))||(message.contains("<a")&&message.contains("href='http://"))) {
										int startIndex = message.indexOf("<a");
										int endIndex = (message.indexOf(">http://")+1);

										if (endIndex > startIndex) {
											message = message.replace(message.substring(startIndex, endIndex),"");
											message = message.replace("</a>", "");
										}
									}

									bo.setMessage(message);
									bo.setLikeCount(jobj.optInt("LikeCount"));
									// Absent fields default to not liked and to a comment count of
									// -1; getView treats -1 the same as zero comments.
									bo.setIsLiked(jobj.optString("IsUserLikes","0"));
									bo.setCommentCount(jobj.optInt("CommentsCount",-1));
									bo.setPhotoGuid(jobj.optString("PhotoGuid"));
									bo.setPhotoGuidText(jobj.optString("PhotoGuidText"));
									mGDiscussions.add(bo);
								}

							}
						}

						// Each entry overwrites the same three fields, so the last entry's values
						// are kept.
						JSONArray personStatusTable = resultData.optJSONObject("Data").optJSONArray("PersonStatusTable");
						if (personStatusTable!=null) {
							for (int i = 0; i < personStatusTable.length(); i++) {
								if (personStatusTable.optJSONObject(i)!=null) {
									personStatus = personStatusTable.optJSONObject(i).optString("PersonStatus");
									isAutoJoin = personStatusTable.optJSONObject(i).optBoolean("IsAutoJoin");
									groupType = personStatusTable.optJSONObject(i).optString("GroupType");
								}
							}
						}
					}

					setActionButtonsVisibility();
					// The count published is the number of rows loaded so far, not TotalCount.
					GroupDetails.groups_BO.setDiscussionsCount(mGDiscussions.size());

					if (mGDiscussions.size() > 0) {
						nodataLayout.setVisibility(View.GONE);
						// The first load attaches the adapter; later pages only notify it, keeping
						// the scroll position.
						if (lv.getAdapter() != null) {
							adapter.notifyDataSetChanged();
						}else {
							lv.setAdapter(adapter);
						}
						lv.setVisibility(View.VISIBLE);
						// From now on onScroll is allowed to request further pages.
						scrollList = true;
					}else
						nodataLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onResume() {
		// Redraws rows from the shared list each time the fragment returns to the foreground.
		super.onResume();
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Maps personStatus to the bars shown and to canpostDiscussion. Approved and Pending are
	 * compared exactly; Invited, Declined and empty ignore case. A Private group with an empty or
	 * Declined status matches no branch, so the flag and the bars keep their previous state. The
	 * posting bar is only ever hidden here, never shown.
	 */
	void setActionButtonsVisibility(){
		if (personStatus.trim().equals("Approved")) {
			canpostDiscussion = true;
			errormessage.setVisibility(View.GONE);
			join.setVisibility(View.GONE);
			waitingforapproval.setVisibility(View.GONE);
			accept.setVisibility(View.GONE);
			decline.setVisibility(View.GONE);

		} else if (personStatus.trim().equals("Pending")) {
			canpostDiscussion = false;
			errormessage.setVisibility(View.GONE);
			join.setVisibility(View.GONE);
			waitingforapproval.setVisibility(View.VISIBLE);
			accept.setVisibility(View.GONE);
			decline.setVisibility(View.GONE);

		} else if (personStatus.trim().equalsIgnoreCase("Invited")) {
			// Invited members see accept, decline and a prompt, and cannot post until they accept.
			iconLayout.setVisibility(View.VISIBLE);
			acptViewLine.setVisibility(View.VISIBLE);
			accept.setVisibility(View.VISIBLE);
			decline.setVisibility(View.VISIBLE);
			waitingforapproval.setVisibility(View.GONE);
			join.setVisibility(View.GONE);
			canpostDiscussion = false;
			errormessage.setVisibility(View.VISIBLE);
			errormessage.setText(StringsModel.getStrings().optString(StringsModel.alert_accept_participate_in_discussion));

		} else if (personStatus.trim().equalsIgnoreCase("")|| (personStatus.trim().equalsIgnoreCase("Declined"))) {
			if (!groupType.trim().equalsIgnoreCase("Private")) {
				canpostDiscussion = false;
				errormessage.setVisibility(View.VISIBLE);
				errormessage.setText(StringsModel.getStrings().optString(StringsModel.alert_join_to_participate_in_discussion));
				join.setVisibility(View.VISIBLE);
				waitingforapproval.setVisibility(View.GONE);
				accept.setVisibility(View.GONE);
				decline.setVisibility(View.GONE);
			}
		}

		if (!canpostDiscussion) {
			actionlayView.setVisibility(View.GONE);
		}

	}

	/**
	 * Posts a new discussion. Success means a ResultMessage containing "success" in any case; the
	 * feed is then reloaded from page one, and MyActivity.hasDataChange is raised when
	 * GroupDetails.cmgFrm names MyActivity. Any other result shows the server's DisplayMessage.
	 */
	private void callAddGroupDiscussion_V2(String msg, String discription) {
		try {
			Utils.showProgessBar(getActivity(), true);

			JSONObject data =new JSONObject();
			data.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			data.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
			data.put("GroupId", groupId);
			data.put("Caption",msg);
			data.put("Description",discription);

			RESTServiceCall.callPostMethod(getActivity(),"Group/AddGroupDiscussion_V2", data,new AsyncJsonDoneListener() {
				public void resultJson(String _error, JSONObject response) {
					if (_error != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), _error);
					}
					else{
						Utils.showProgessBar(getActivity(), false);
						if (response!=null&&response.optJSONObject("ResultData")!=null) {
							String resultMSG= response.optJSONObject("ResultData").optString("ResultMessage");
							if (resultMSG.toLowerCase().contains("success")) {
								  Utils.showToast(getActivity(), response.optJSONObject("ResultData").optString("DisplayMessage"));
								 new TrackDetails(getActivity(),"PostGroupDiscussions");
								clearAllValues();
								firstindex = 1;
								lastindex = 15;
								if (NetworkCheck.CheckNetwork(getActivity()))
									callGetAllDiscussionsOfGroup();
								else
									Utils.showNetworkOfFAlert(getActivity());
								if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
									MyActivity.hasDataChange = true;
								}
							}else {
								Utils.showAlertDialog(getActivity(), response.optJSONObject("ResultData").optString("DisplayMessage"));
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
	 * Deletes the row whose id the caller put in statusId and, on success, removes the list entry
	 * at positiontoDelete without reloading. The two must refer to the same row; callDelete sets
	 * both from one position. The request type is sent as comment.
	 */
	private void callDeleteDiscussionOrComment(final int positiontoDelete) {
		try {
			Utils.showProgessBar(getActivity(), true);

			JSONObject data =new JSONObject();
			data.put("DiscussionOrCommentID", statusId);
			data.put("Type", "comment");

			RESTServiceCall.callPostMethod(getActivity(),"Group/DeleteDiscussionOrComment", data,new AsyncJsonDoneListener() {
				public void resultJson(String _error, JSONObject response) {
					if (_error != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), _error);
					} else {
						Utils.showProgessBar(getActivity(), false);
						if (response!=null) {
							JSONObject resultData = response.optJSONObject("ResultData");
							if (resultData!=null) {
								if (resultData.optString("ResultMessage").toLowerCase().contains("success")) {
									Utils.showToast(getActivity(), resultData.optString("DisplayMessage"));
									mGDiscussions.remove(positiontoDelete);
									GroupDetails.groups_BO.setDiscussionsCount(mGDiscussions.size());
									// Detaching and reattaching the adapter rebuilds every row;
									// the list then jumps to the row above the deleted one, so
									// deleting row 5 selects row 4.
									lv.setAdapter(null);
									lv.setAdapter(adapter);
									if (mGDiscussions.size() > 0) {
										lv.setSelection(positiontoDelete-1);
									}
									if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
										MyActivity.hasDataChange = true;
									}
								}else {
									Utils.showAlertDialog(getActivity(), resultData.optString("DisplayMessage"));
								}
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
	 * On any response without an error, the row is updated locally instead of reloading: LIKE sets
	 * the flag to 1 and adds one, UNLIKE sets it to 0 and subtracts one, so 3 likes become 4 or 2.
	 */
	private void callLikeOrUnlikeDiscussion(final int listposition,final String action) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject data =new JSONObject();
			data.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			data.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
			data.put("DiscussionID", statusId);
			data.put("Action", action);

			RESTServiceCall.callPostMethod(getActivity(),"Group/LikeOrUnlikeDiscussion", data,new AsyncJsonDoneListener() {
				public void resultJson(String _error, JSONObject response) {
					if (_error != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), _error);
					}
					else {
						Utils.showProgessBar(getActivity(), false);
						if (response!=null) {
							int likeCount = mGDiscussions.get(listposition).getLikeCount();
							if (action.equals("LIKE")) {
								
								mGDiscussions.get(listposition).setIsLiked("1");
								mGDiscussions.get(listposition).setLikeCount(likeCount + 1);
							}
							else {
								mGDiscussions.get(listposition).setIsLiked("0");
								mGDiscussions.get(listposition).setLikeCount(likeCount - 1);
							}
							adapter.notifyDataSetChanged();
							if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
								MyActivity.hasDataChange = true;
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
	 * Sends the link as Url; on success the feed reloads from page one, as after a new post.
	 */
	private void callUploadVideo(String tagName) {
		try {
			Utils.showProgessBar(getActivity(), true);

			JSONObject data =new JSONObject();
			data.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			data.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
			data.put("GroupId",groupId);
			data.put("Url", tagName);

			RESTServiceCall.callPostMethod(getActivity(),"Group/UploadVideo", data,new AsyncJsonDoneListener() {
				public void resultJson(String _error, JSONObject response) {
					if (_error != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), _error);
					}
					else {
						Utils.showProgessBar(getActivity(), false);
						if (response!=null) {
							JSONObject resultData = response.optJSONObject("ResultData");
							if (resultData!=null) {
								if (resultData.optString("ResultMessage").toLowerCase().contains("success")) {
									Utils.showToast(getActivity(), response.optJSONObject("ResultData").optString("DisplayMessage"));
									clearAllValues();
									firstindex = 1;
									lastindex = 15;
									if (NetworkCheck.CheckNetwork(getActivity()))
										callGetAllDiscussionsOfGroup();
									else
										Utils.showNetworkOfFAlert(getActivity());
									if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
										MyActivity.hasDataChange = true;
									}
								}else {
									Utils.showAlertDialog(getActivity(), response.optJSONObject("ResultData").optString("DisplayMessage"));
								}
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
	 * Photo and document uploads run in their own activities; RESULT_OK from either means a new
	 * row exists, so the feed is cleared and reloaded and the upload actions collapse. Any other
	 * result is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==REQUEST_CODE_UPLOAD_IMAGE||requestCode==REQUEST_DOC_UPLOAD) {
			if (resultCode==Activity.RESULT_OK) {
				clearAllValues();
				firstindex = 1;
				lastindex = 15;
				if (NetworkCheck.CheckNetwork(getActivity())) {
					callGetAllDiscussionsOfGroup();
					if (actionsView!=null) {
						actionsView.setVisibility(View.GONE);
					}
				}
				else
					Utils.showNetworkOfFAlert(getActivity());
			}
		}
	}

	/**
	 * action is join for the join button and empty for answering an invitation; Status is
	 * Approved, Pending or Declined. GroupsMain.anyChangeOccurs is raised before the request,
	 * whatever its outcome. On success the local group record's status and member count are
	 * updated and the feed is reloaded from page one.
	 */
	private void callJoinOrAcceptGroup(final String action,final String Status) {

		try {

			GroupsMain.anyChangeOccurs = true;
			Utils.showProgessBar(getActivity(), true);

			JSONObject data =new JSONObject();
			data.put("GroupId", groupId);
			data.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			data.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			data.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
			data.put("action", action);
			data.put("Status", Status);


			RESTServiceCall.callPostMethod(getActivity(),"Group/JoinOrAcceptGroup", data,new AsyncJsonDoneListener() {
				public void resultJson(String _error, JSONObject response) {
					if (_error != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), _error);
					}
					else {
						Utils.showProgessBar(getActivity(), false);
						if (response!=null) {
							JSONObject resultData = response.optJSONObject("ResultData");
							if (resultData!=null) {
								if (resultData.optString("ResultMessage").toLowerCase().contains("success")) {
									
									Utils.showToast(getActivity(), resultData.optString("DisplayMessage"));
									
									if (NetworkCheck.CheckNetwork(getActivity())) {
										// Unless the invitation was declined, the bar is shown and
										// posting is enabled straight away.
										// The fetch below then re-runs setActionButtonsVisibility,
										// which hides them again for Pending.
										if (!Status.trim().equalsIgnoreCase("Declined")) {
											actionlayView.setVisibility(View.VISIBLE);
											canpostDiscussion = true;
										}

										clearAllValues();
										firstindex = 1;
										lastindex = 15;

										if (action.trim().equalsIgnoreCase("join")) {
											if (isAutoJoin) {
												GroupDetails.groups_BO.setPersonStatus("Approved");
											} else {
												GroupDetails.groups_BO.setPersonStatus("Pending");

											}
											// The member count is stored as text; a null or empty
											// count is taken as 0, so joining turns 12 into 13 and
											// empty into 1.
											int joincount = 0;
											int membercount = 0;

											if (GroupDetails.groups_BO.getMemeberCount() != null && GroupDetails.groups_BO.getMemeberCount().trim().length()>0) {
												membercount = Integer.parseInt(GroupDetails.groups_BO.getMemeberCount().trim());
											}
											joincount = membercount + 1;
											GroupDetails.groups_BO.setMemeberCount(String.valueOf(joincount));
										} else if (action.trim().length()==0) {
											int joincount = 0;
											int membercount = 0;

											// Accepting an invitation adds a member, as joining
											// does; declining leaves the count unchanged.
											if (Status.trim().equalsIgnoreCase("Approved")) {
												GroupDetails.groups_BO.setPersonStatus("Approved");
												GroupDetails.groups_BO.setEditedBy(UservaluesModel.getLoginUserValues().getUserId());

												if (GroupDetails.groups_BO.getMemeberCount() != null && GroupDetails.groups_BO.getMemeberCount().trim().length()>0) {
													membercount = Integer.parseInt(GroupDetails.groups_BO.getMemeberCount().trim());
												}
												joincount = membercount + 1;
												GroupDetails.groups_BO.setMemeberCount(String.valueOf(joincount));

											}else if (Status.trim().equalsIgnoreCase("Declined")) {
												GroupDetails.groups_BO.setPersonStatus("Declined");
												GroupDetails.groups_BO.setEditedBy(UservaluesModel.getLoginUserValues().getUserId());
											}


										}

										// A second network check; if the connection dropped, the
										// cleared list stays empty until a later reload.
										if (NetworkCheck.CheckNetwork(getActivity())) {
											callGetAllDiscussionsOfGroup();
										}
										else
											Utils.showNetworkOfFAlert(getActivity());

										if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
											MyActivity.hasDataChange = true;
										}

									}else
										Utils.showNetworkOfFAlert(getActivity());

								}else {
									Utils.showAlertDialog(getActivity(), resultData.optString("DisplayMessage"));
								}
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
	 * When the last row is visible, more rows remain on the server and a non-empty load has
	 * happened, moves the window by one page and appends it. Example with TotalCount 40: windows
	 * 1–15, 16–30, 31–45, then 40 > 45 fails and paging stops. The window advances as the request
	 * is sent, so each qualifying scroll callback asks for the next page.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view.getAdapter() != null) {
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {
				// Every load, the first one included, asks from index 1, and each page moves
				// firstindex higher, so paging runs after any of them.
				if (firstindex >= 1 && lastindex > 1) {
					if (jamstotal_count > lastindex) {
						if (scrollList) {
							if (NetworkCheck.CheckNetwork(getActivity())) {
								firstindex = lastindex + 1;
								lastindex = lastindex + 15;
								selectedPosition = firstindex;
								callGetAllDiscussionsOfGroup();
							} else
								Utils.showNetworkOfFAlert(getActivity());
						}
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Records whether the list is at rest, for the tap handlers that check isIdleState.
		if (scrollState == SCROLL_STATE_IDLE) {
			isIdleState=true;
		}else {
			isIdleState=false;
		}

	}

	/**
	 * Resets the shared feed and membership state so the next load starts fresh; callers reset
	 * firstindex and lastindex themselves, since those are instance fields.
	 */
	public static void clearAllValues() {
		mGDiscussions.clear();
		personStatus = "";
		groupType = "";
		isAutoJoin = false;
	}
	
	public boolean isYoutubeURLvalidated(String url) {
		String pattern = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(url);
		if (m.matches())
			return true;
		return false;
	}

	public boolean isvimeoURLvalidated(String url) {
		String pattern = "((http://|https://){0,1}vimeo.com/(m/){0,1}){0,1}(\\d+)[^0-9]*";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(url);
		if (m.matches())
			return true;
		return false;
	}

	/**
	 * Draws each entry of the shared mGDiscussions list; getItem and getItemId return the
	 * position, and every handler reaches its row through that position.
	 */
	private class Viewadapter extends BaseAdapter {
		boolean more = true;
		private LayoutInflater mInflater;
		ViewHolder holder;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mGDiscussions.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, so each row is bound in full, including the
			// visibility resets below.
			convertView = mInflater.inflate(R.layout.jamsview_latest, null);
			holder = new ViewHolder();

			holder.text = (TextView) convertView.findViewById(R.id.name_text);
			convertView.findViewById(R.id.status_text).setVisibility(View.GONE);

			holder.number = (TextView) convertView.findViewById(R.id.caption_text);
			// Linkify.ALL is set here; the mask is narrowed to web links after the caption text is
			// bound.
			holder.number.setAutoLinkMask(Linkify.ALL);

			holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
			holder.videojams = (TextView) convertView.findViewById(R.id.document_text);
			holder.daysago = (TextView) convertView.findViewById(R.id.daysago_text);

			holder.like = (TextView) convertView.findViewById(R.id.like_txt);
			holder.comment = (TextView) convertView.findViewById(R.id.comment_txt);
			holder.comment.setText(StringsModel.getValue(StringsModel.comment));

			holder.likeCount = (TextView) convertView.findViewById(R.id.likeCount);
			holder.commentCount = (TextView) convertView.findViewById(R.id.commentCount);
            holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);

			convertView.findViewById(R.id.more_options).setVisibility(View.INVISIBLE);
			convertView.findViewById(R.id.share_txt).setVisibility(View.INVISIBLE);

			holder.deleteText = (TextView) convertView.findViewById(R.id.follow_txt);
			holder.deleteText.setText(StringsModel.getStrings().optString(StringsModel.delete));
			holder.deleteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);

            holder.dotIcon = (ImageView) convertView.findViewById(R.id.dotIcon);

            holder.thumbimagelarge = (ImageView) convertView.findViewById(R.id.thumbimageViewlarge);
			holder.playicon = (ImageView) convertView.findViewById(R.id.playicon);
			holder.imagesLayout = (RelativeLayout) convertView.findViewById(R.id.thumblarge_layout);

            holder.comment.setVisibility(View.VISIBLE);
			holder.likeCount.setVisibility(View.VISIBLE);
			holder.like.setVisibility(View.VISIBLE);
			holder.deleteText.setVisibility(View.VISIBLE);
			holder.commentCount.setVisibility(View.VISIBLE);
			holder.thumbimagelarge.setVisibility(View.VISIBLE);
			holder.imagesLayout.setVisibility(View.VISIBLE);


			holder.text.setTypeface(StaticData.typeface_regular);
			holder.nophoto_label.setTypeface(StaticData.typeface_bold);
			holder.number.setTypeface(StaticData.typeface_regular);
			holder.likeCount.setTypeface(StaticData.typeface_regular);
			holder.commentCount.setTypeface(StaticData.typeface_regular);
			holder.videojams.setTypeface(StaticData.typeface_regular);
			holder.daysago.setTypeface(StaticData.typeface_regular);
			holder.deleteText.setTypeface(StaticData.typeface_regular);
            holder.like.setTypeface(StaticData.typeface_regular);
            holder.comment.setTypeface(StaticData.typeface_regular);
            holder.deleteText.setTypeface(StaticData.typeface_regular);

            holder.videojams.setTextColor(getResources().getColor(R.color.black));
			convertView.setTag(holder);

			try {				
				// Like, comment and delete actions are shown only to members who may post.
				if (canpostDiscussion) {
					convertView.findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);
				}else {
					convertView.findViewById(R.id.layout_actions).setVisibility(View.GONE);
				}
				
				// GIF avatars go through Glide and others through Picasso; with no image, the
				// PhotoGuidText label stands in on a background set by Utils.
				if (mGDiscussions.get(position).getPhotoGuid().length() > 0) {

					if (mGDiscussions.get(position).getPhotoGuid().trim().toLowerCase().endsWith(".gif")) {
						Glide.with(getActivity()).load(mGDiscussions.get(position).getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);
					}else {
						Picasso.with(getActivity()).load(mGDiscussions.get(position).getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);
					}

					holder.icon.setVisibility(View.VISIBLE);
					holder.nophoto_label.setVisibility(View.GONE);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.nophoto_label.setVisibility(View.VISIBLE);
					holder.nophoto_label.setText(mGDiscussions.get(position).getPhotoGuidText());
					Utils.setBackgroundColor(holder.nophoto_label);
				}

				String colorTag ="<font color=\""+"#046fbf"+"\">"+mGDiscussions.get(position).getPersonName()+"</font>";

				// Person id 0 marks an admin post and gets the localized admin suffix.
				if (!Utils.checkNUll(mGDiscussions.get(position).getPersonName())) {
					if (mGDiscussions.get(position).getPersonId().equals("0")) {
						holder.text.setText(Html.fromHtml("<b>"+colorTag+"</b>" + "(" + StringsModel.getValue(StringsModel.admin) + ") "));
					}
					else {
						holder.text.setText(Html.fromHtml("<b>"+colorTag+"</b>"));
					}
				}
				
				// The fixed titles for new photos and documents read as a sentence after the name,
				// so the caption line is hidden.
				if (mGDiscussions.get(position).getTitle().equalsIgnoreCase("has added a new photo")||mGDiscussions.get(position).getTitle().equalsIgnoreCase("has added a new document")) {
					holder.number.setVisibility(View.GONE);
					holder.text.setText(Html.fromHtml("<b>"+colorTag+"</b> "+mGDiscussions.get(position).getTitle()));
				}else {
					holder.number.setVisibility(View.VISIBLE);
					if (mGDiscussions.get(position).getMessage().trim().length() > 0) {
						Spanned s = Utils.convertHTMLTEXT(mGDiscussions.get(position).getMessage());
						// Bold title, a line break, then the message with its markup flattened to
						// plain text by the Spanned round trip.
						holder.number.setText(Utils.convertHTMLTEXT("<font color=#000000><b>" + Utils.getLocalizedStatusUpdates(mGDiscussions.get(position).getTitle())+ "</b></font>" + "<br/>" + Utils.getLocalizedStatusUpdates(s.toString())));
					} else
						holder.number.setText(Utils.convertHTMLTEXT("<font color=#000000><b>" + Utils.getLocalizedStatusUpdates(mGDiscussions.get(position).getTitle())+ "</b></font>"));
				}

				holder.number.setAutoLinkMask(Linkify.WEB_URLS);

				// Rows with a thumbnail show the media area: a video path adds the play icon over
				// the thumbnail, otherwise the full image is loaded, with a placeholder when there
				// is no original path.
				if (mGDiscussions.get(position).getThumbImage().trim().length()>0) {

                    holder.thumbimagelarge.setVisibility(View.VISIBLE);
					holder.imagesLayout.setVisibility(View.VISIBLE);

					if (mGDiscussions.get(position).getVideoPath().trim().length() > 0)
					{
						holder.playicon.setVisibility(View.VISIBLE);

						if (mGDiscussions.get(position).getThumbImage().trim().endsWith(".gif")) {
							Glide.with(getActivity()).load(mGDiscussions.get(position).getThumbImage()).placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.thumbimagelarge);
						}else {
							Picasso.with(getActivity()).load(mGDiscussions.get(position).getThumbImage()).placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.thumbimagelarge);
						}
					}
					else {
						holder.playicon.setVisibility(View.GONE);
						

						if (mGDiscussions.get(position).getOrginalImage().trim().length()>0) {

							if (mGDiscussions.get(position).getOrginalImage().endsWith(".gif")) {
								Glide.with(getActivity()).load(mGDiscussions.get(position).getOrginalImage()).placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.thumbimagelarge);
							}else {
								Picasso.with(getActivity()).load(mGDiscussions.get(position).getOrginalImage()).placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.thumbimagelarge);
							}

						}else
							holder.thumbimagelarge.setImageResource(R.drawable.empty_photo_jams);
					}

                }else
                    holder.imagesLayout.setVisibility(View.GONE);

				// Document rows hide the image but keep its space, and show the file name as a
				// tappable attachment link.
				if (mGDiscussions.get(position).getVideoType().trim().equalsIgnoreCase("Document")) {
                    holder.thumbimagelarge.setVisibility(View.INVISIBLE);
					if (mGDiscussions.get(position).getDocName().trim().length() > 0) {
						String docname = "<font color=\"" + Color.parseColor(ConfPrefData.getTopColor(getActivity())) + "\">" + mGDiscussions.get(position).getDocName() + "</font>";
						holder.videojams.setText(Html.fromHtml(docname));
						holder.videojams.setVisibility(View.VISIBLE);
					}else {
						holder.videojams.setVisibility(View.GONE);
					}
					holder.videojams.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
					holder.videojams.setTextColor(getResources().getColor(R.color.blue));
				}else {
					holder.videojams.setVisibility(View.GONE);
				}

				// Only the poster sees delete; INVISIBLE keeps the action row's layout in place
				// for other rows.
				if (mGDiscussions.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
					holder.deleteText.setVisibility(View.VISIBLE);
				}
				else
					holder.deleteText.setVisibility(View.INVISIBLE);

				// Only the icon changes with the liked state; the label text is the same in both
				// branches.
				if (mGDiscussions.get(position).getIsLiked().equals("0")) {
					holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
					holder.like.setText(StringsModel.getValue(StringsModel.like));
				}
				else {
					holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
					holder.like.setText(StringsModel.getValue(StringsModel.like));
				}

				// With no likes and no comments both counters hide. Otherwise each counter uses
				// the singular word for 1, the plural above 1, and hides at 0 or below; 1 like and
				// 3 comments shows "1 like" and "3 comments".
				if (mGDiscussions.get(position).getLikeCount() <= 0 && mGDiscussions.get(position).getCommentCount()<=0) {
					holder.likeCount.setText("0 " + StringsModel.getStrings().optString(StringsModel.likes));
					holder.commentCount.setText("0 " + StringsModel.getStrings().optString(StringsModel.comments));
					holder.commentCount.setVisibility(View.INVISIBLE);
					holder.likeCount.setVisibility(View.INVISIBLE);
					holder.comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
				}
				else {
					if (mGDiscussions.get(position).getCommentCount()==1) {
						holder.commentCount.setText(mGDiscussions.get(position).getCommentCount()+" "+StringsModel.getStrings().optString(StringsModel.comment)+" ");
						holder.commentCount.setVisibility(View.VISIBLE);
						holder.comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
					}
					else if (mGDiscussions.get(position).getCommentCount()>1) {
                        holder.commentCount.setText(mGDiscussions.get(position).getCommentCount() + " "+ StringsModel.getStrings().optString(StringsModel.comments));
                        holder.commentCount.setVisibility(View.VISIBLE);
						holder.comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
					}else {
                        holder.commentCount.setText("0 "+ StringsModel.getStrings().optString(StringsModel.comments));
                        holder.commentCount.setVisibility(View.INVISIBLE);
						holder.comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
					}

					if (mGDiscussions.get(position).getLikeCount()<=0) {
                        holder.likeCount.setVisibility(View.INVISIBLE);
                        holder.likeCount.setText("0 "+StringsModel.getStrings().optString(StringsModel.likes));
					}else {
						if (mGDiscussions.get(position).getLikeCount()==1) {
                            holder.likeCount.setText(mGDiscussions.get(position).getLikeCount() + " "+ StringsModel.getStrings().optString(StringsModel.like)+" ");
						}else {
                            holder.likeCount.setText(mGDiscussions.get(position).getLikeCount() + " "+ StringsModel.getStrings().optString(StringsModel.likes));
						}
                        holder.likeCount.setVisibility(View.VISIBLE);
					}
				}

				// The separator dot appears only when both counters are shown.
				if (mGDiscussions.get(position).getLikeCount() > 0 && mGDiscussions.get(position).getCommentCount()>0) {
                    holder.dotIcon.setVisibility(View.VISIBLE);
				}else {
                    holder.dotIcon.setVisibility(View.GONE);
				}

				holder.daysago.setText(mGDiscussions.get(position).getTime());

                holder.thumbimagelarge.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callThumbLargeClick(position);
					}
				});

				holder.videojams.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selectedPosition = position;
						Utils.callReadDoc(getActivity(), mGDiscussions.get(position).getDocPath(), 5, mGDiscussions.get(position).getDocName(),false);
					}
				});
				
				holder.likeCount.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// The list of likers opens only when the list is at rest and the row has
						// at least one like.
						if (isIdleState) {
							if (mGDiscussions.get(position).getLikeCount()>0) {
								Utils.callPersonLikes(getActivity(), mGDiscussions.get(position).getId(),"groupdiscussion");
							}	
						}						
					}
				});

				holder.like.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							// Liking needs posting rights, otherwise the tap does nothing;
							// statusId is set first because the request reads it.
							if (canpostDiscussion) {
								statusId = mGDiscussions.get(position).getId();
								selectedPosition = 0;
								if (mGDiscussions.get(position).getIsLiked().equals("0")) {
									callLikeOrUnlikeDiscussion(position, "LIKE");
								} else {
									callLikeOrUnlikeDiscussion(position, "UNLIKE");
								}
							}
						}else
							Utils.showNetworkOfFAlert(getActivity());

					}
				});

				holder.comment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callComments(position);
					}
				});

				holder.commentCount.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callComments(position);
					}
				});
				
				holder.deleteText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callDelete(position);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
		
		/**
		 * Repeats the ownership check the button's visibility already makes, then asks for
		 * confirmation before deleting; cancelling does nothing.
		 */
		void callDelete(final int position){
			if (mGDiscussions.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
				MyAlertUtils.showConfirmationAlert(getActivity(),StringsModel.getStrings().optString(StringsModel.prompt_delete_discussion),null,null,0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            statusId = mGDiscussions.get(position).getId();
                            selectedPosition = 0;
                            callDeleteDiscussionOrComment(position);
                        } else Utils.showNetworkOfFAlert(getActivity());
                    }

                    @Override
                    public void negBtnClicked() {

                    }
                });
			}
		}
		
		/**
		 * Opens the inner comments fragment over this one, passing the row, a header of name,
		 * title and the message up to its first <br/> (Hi<br/>more gives Hi), the posting flag and
		 * this fragment for its callback. It is added, not replaced, and put on the back stack, so
		 * back returns to this list. Taps while the list moves are ignored.
		 */
		void callComments(int selectedposition){

			if (isIdleState) {
				String comment;
				if (mGDiscussions.get(selectedposition).getMessage().contains("<br/>")) {
					comment ="<font color=000><b>"+mGDiscussions.get(selectedposition).getPersonName()+"</b></font>"+ "<br/>"+ mGDiscussions.get(selectedposition).getTitle()+"<br/>"+ mGDiscussions.get(selectedposition).getMessage().substring(0,mGDiscussions.get(selectedposition).getMessage().indexOf("<br/>"));
				}else {
					comment ="<font color=000><b>"+mGDiscussions.get(selectedposition).getPersonName()+"</b></font>"+ "<br/>"+ mGDiscussions.get(selectedposition).getTitle()+"<br/>"+ mGDiscussions.get(selectedposition).getMessage();
				}

				GroupDiscussionInnerCommentsFragment fm =
						GroupDiscussionInnerCommentsFragment.newInstance(
								mGDiscussions.get(selectedposition),comment,canpostDiscussion,groupDisObj);

				FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
				ft.add(R.id.dialogContainer, fm, "GrpDiscInnerCommentsTAG");
				ft.addToBackStack("GrpDiscInnerCommentsTAG");
				ft.commit();

				selectedPosition = selectedposition;
			}
		}

		/**
		 * Video rows play through LaunchVideoPlayer with the OriginalPath1 id, flagged as video
		 * for the Video type and not for Vimeo; image rows open JamsImageDetailActivity, which
		 * takes its image and caption from static fields set just before it starts.
		 */
		void callThumbLargeClick(int position){
			if (mGDiscussions.get(position).getVideoPath().trim().length() > 0) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					if (mGDiscussions.get(position).getYoutubeId().length() > 0) {

						boolean isVideo = mGDiscussions.get(position).getVideoType().trim().equalsIgnoreCase("Video") ? true : false;
						LaunchVideoPlayer videoPlayer = new LaunchVideoPlayer(getActivity());
						videoPlayer.launchPlayer(mGDiscussions.get(position).getYoutubeId(), "",mGDiscussions.get(position).getDocName(),isVideo, true,false,false);

					} else {
						Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
					}	
				} else
					Utils.showNetworkOfFAlert(getActivity());
			}else {
				ImageDetailFragment.isFromJams = true;
				JamsImageDetailActivity.url=mGDiscussions.get(position).getOrginalImage();

				// The caption is cleared only when the title equals "has added a new photo",
				// compared case-insensitively after trimming. Every other title is used as the
				// caption.
				if (!mGDiscussions.get(position).getTitle().trim().equalsIgnoreCase("has added a new photo")) {
					JamsImageDetailActivity.caption=mGDiscussions.get(position).getTitle().trim();
				}else {
					JamsImageDetailActivity.caption=null;
				}

				startActivity(new Intent(getActivity(), JamsImageDetailActivity.class));
			}
		}

		/**
		 * Holds one row's views; it is stored as the row's tag, but getView always builds a new
		 * one.
		 */
		class ViewHolder {
			TextView text,number;
			TextView nophoto_label;
			ImageView thumbimagelarge;
			RelativeLayout imagesLayout;
			TextView like,comment;
			ImageView playicon;
			TextView videojams;
			TextView likeCount,deleteText,daysago,commentCount;
			ImageView icon,dotIcon;
		}
	}

	/**
	 * Host activities implement this so onDetach can tell them to refresh.
	 */
	public interface FragmentPreviousCallBackInterface {
		public void update();
	}

	/**
	 * Lists doc_names in the document picker; unlike the feed adapter, it reuses recycled rows
	 * through the holder tag.
	 */
	class DocumentsViewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;

		public DocumentsViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return doc_names.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		public View getView(final int position, View convertView,ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);

				ImageView listImage=(ImageView)convertView.findViewById(R.id.listicon);
				listImage.setVisibility(View.GONE);

				ImageView icon=(ImageView)convertView.findViewById(R.id.icon);
				icon.setVisibility(View.GONE);

				convertView.findViewById(R.id.divider).setVisibility(View.GONE);

				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			holder.text.setTypeface(StaticData.typeface_bold);
			holder.text.setText(doc_names.get(position));

			return convertView;
		}

		class ViewHolder {
			TextView text;
		}
	}

	/**
	 * Shows the documents found by uploadDocument; choosing one reads the whole file into memory
	 * and hands bytes, name, extension and size to UploadDocumentDialog, whose success result
	 * reloads the feed from page one.
	 */
	void showAlertForDocuments(){
		final MyDialog dialog = new MyDialog(getActivity());
		dialog.setTitle(StringsModel.getStrings().optString(StringsModel.select_document));
		dialog.setContentView(R.layout.alertdialoglist);

		dialog.findViewById(R.id.divider).setVisibility(View.VISIBLE);

		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		list.setAdapter(new DocumentsViewadapter(getActivity()));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				dialog.dismiss();

				// doc_paths and doc_names share indexes, so the tapped position picks both the
				// file and its shown name.
				final String filePath=	doc_paths.get(position);
				final File file= new File(filePath);

				try {
					FileInputStream f = new FileInputStream(file);

					// Reads in 8 KB chunks until read returns -1; the input stream is closed even
					// if a read fails.
					byte[] b = new byte[8192];
					int bytesRead;
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					try {
						while ((bytesRead = f.read(b)) !=-1){
							bos.write(b, 0, bytesRead);
						}
					} finally {
						f.close();
					}
					bos.close();
					byte[] bytes = bos.toByteArray();
					String name=doc_names.get(position).toString().trim();
					// Extension from the last dot, so report.final.pdf gives .pdf; the name must
					// contain a dot for this substring.
					String fname=name.substring(name.lastIndexOf("."));
					long filesize=file.length();

					UploadDocumentDialog udDialog = new UploadDocumentDialog(getActivity(),"groupdiscussion", groupId, name, fname , filesize, bytes,new AsyncDoneListener() {
						
						@Override
						public void onComplete(String result) {
							
							// Only a result containing "success", in any case, reloads; any other
							// result leaves the feed as it is.
							if (result.toLowerCase(Locale.getDefault()).contains("success")) {
								
								clearAllValues();
								firstindex = 1;
								lastindex = 15;
								if (NetworkCheck.CheckNetwork(getActivity()))
									callGetAllDiscussionsOfGroup();
								else
									Utils.showNetworkOfFAlert(getActivity());
								
							}
						}
					});

					udDialog.show();
					udDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});

		dialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				// Every key is consumed: back closes the dialog, and other keys are swallowed.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
				}
				return true;
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;

		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}

}
