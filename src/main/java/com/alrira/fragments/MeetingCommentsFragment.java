/*
 * Shows a full-screen dialog that lists a meeting's comments and posts new ones. newInstance
 * stores the meeting type and id in static fields, so every instance shares the last values
 * passed. Loading fetches Meeting/GetMeetingComments using that type and the id held by
 * Meetingdetails.meetingBo, fills the comments list, and then renders rows or a no-data message.
 * Posting sends the static id to Meeting/InsertMeetingComment. On a success reply it raises the
 * comment count on Meetingdetails.meetingBo and loads the list again. Network callbacks do nothing
 * once the fragment has no activity.
 */
package com.alrira.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingCommentBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetingCommentsFragment extends DialogFragment{
	private EditText editView ; 
	private Button postComment; 
	private LinearLayout listContent,noDataLayout ;
	private TextView noDataView ;
	/**
	 * Static, so these hold whatever the most recent newInstance call set, across all instances.
	 */
	static String meetingCategory ,meetingId;
	/**
	 * Cleared at the start of each fetch, filled by its callback, and read by bindCommentsView.
	 */
	private ArrayList<MeetingCommentBo> comments = new ArrayList<MeetingCommentBo>();

	public static MeetingCommentsFragment newInstance(String meetingType,String meetingid) {
		meetingCategory=meetingType;
		meetingId=meetingid;
		MeetingCommentsFragment frag = new MeetingCommentsFragment();
		// Dialog has no title bar; the layout supplies its own title text and close and back
		// controls.
		frag.setStyle(DialogFragment.STYLE_NO_TITLE,0);
		return frag;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.meeting_comments, container, false);
		// All view setup is inside one try: an exception is only printed, and the view comes back
		// with whatever was wired before it.
		try{
			((TextView) view.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.messages_title));
			((TextView) view.findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);
			listContent = (LinearLayout) view.findViewById(R.id.list);
			noDataView = (TextView) view.findViewById(R.id.nodataTextView);
			noDataView.setTypeface(StaticData.typeface_regular);
			noDataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);

			// Close and back do the same thing: hide the keyboard using editView's window token,
			// then dismiss.
			view.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(getActivity() != null){
						InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
						dismiss();
					}
				}
			});
			view.findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
			view.findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(getActivity() != null){
						InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
						dismiss();
					}
				}
			});

			postComment = (Button) view.findViewById(R.id.send);
			editView = (EditText) view.findViewById(R.id.editView);
			editView.setTypeface(StaticData.typeface_regular);
			postComment.setText(StringsModel.getValue(StringsModel.send_btn));
			postComment.setTypeface(StaticData.typeface_bold);
			editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));

			// Initial load starts as soon as the views exist; without a network only the offline
			// alert is shown.
			if(getActivity() != null){
				if (NetworkCheck.CheckNetwork(getActivity())) {
					callGetMeetingComments();
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}
			}


			postComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Text is trimmed first, so input of only spaces shows the enter-comment toast
					// instead of posting.
					if(editView.getText().toString().trim().length() > 0){
						if(getActivity() != null){
							InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
							if (NetworkCheck.CheckNetwork(getActivity())) {
								insertMeetingComment(editView.getText().toString().trim());
								// Cleared as soon as the request is started, before the server
								// replies, so text from a failed post is not kept in the field.
								editView.setText(null);
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}else{
						if(getActivity() != null)
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
					}
				}
			});

		}catch(Exception e){e.printStackTrace();}
		return view;
	}
	
	void callGetMeetingComments(){
		if(getActivity() != null){
			// The progress bar turned on here is turned off in the callback only while an activity
			// is still attached.
			Utils.showProgessBar(getActivity(), true);
			comments.clear();
			// A builder with only query parameters produces a string starting with "?". For type
			// "A" and id "7" the path becomes "Meeting/GetMeetingComments?type=A&meetingId=7",
			// with values URL-encoded.
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("type", meetingCategory);
			builder.appendQueryParameter("meetingId", Meetingdetails.meetingBo.getMeetingId());
			RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetMeetingComments"+builder.toString(), null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String result, JSONObject jsonObject) {
					if(getActivity() != null){
						// A non-empty result string is treated as an error text and shown. The
						// list stays empty, so the no-data message follows.
						if(result != null && result.trim().length() > 0){
							Utils.showAlertDialog(getActivity(), result);
						}else if(jsonObject != null && jsonObject.optJSONObject("ResultData") != null &&
								jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null){
							// Comments are read from ResultData.Data.Table. Each non-null entry
							// becomes one comment from Description and DisplayHistoryDate; a
							// missing key gives an empty string through optString.
							JSONArray dataArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
							if(dataArray != null){
								for (int i = 0; i < dataArray.length(); i++) {
									JSONObject obj =  dataArray.optJSONObject(i);
									if(obj != null){
										MeetingCommentBo commentBO = new MeetingCommentBo();
										commentBO.setComment(obj.optString("Description"));
										commentBO.setDate(obj.optString("DisplayHistoryDate"));
										comments.add(commentBO);
									}
								}
							}
						}
						Utils.showProgessBar(getActivity(), false);
						// An empty list after any path, whether error, no data or an empty table,
						// shows the no-data message instead of the list.
						if(comments.size() > 0){
							listContent.setVisibility(View.VISIBLE);
							noDataLayout.setVisibility(View.GONE);
							if(getActivity() != null)
								bindCommentsView();
						}else{
							listContent.setVisibility(View.GONE);
							noDataLayout.setVisibility(View.VISIBLE);
							noDataView.setText(StringsModel.getStrings().optString(StringsModel.no_messages_found));
						}
					}
				}
			});
		}
	}

	void bindCommentsView(){
		// Old rows are removed first, so a reload after posting does not duplicate comments.
		listContent.removeAllViews();
		for (int i = 0; i < comments.size(); i++) {
			// Each comment adds two children: a row with its separator, arrow and delete icon
			// hidden, and then a gray divider view. Three comments give six children.
			View listItemView = LayoutInflater.from(getActivity()).inflate(R.layout.noteslist, null);
			TextView title = (TextView) listItemView.findViewById(R.id.subject);
			TextView date = (TextView) listItemView.findViewById(R.id.date);
			title.setTypeface(StaticData.typeface_bold);
			date.setTypeface(StaticData.typeface_regular);
			listItemView.findViewById(R.id.separator).setVisibility(View.GONE);
			listItemView.findViewById(R.id.arrowicon).setVisibility(View.GONE);
			listItemView.findViewById(R.id.delete_notes).setVisibility(View.GONE);
			// Web URLs in the comment text, which is converted from HTML, become tappable links.
			title.setAutoLinkMask(Linkify.WEB_URLS);
			try{
				title.setText(Utils.convertHTMLTEXT(comments.get(i).getComment()));
				// The date line is shown only when the stored date is non-blank, and its month is
				// localized.
				if(comments.get(i).getDate() != null && comments.get(i).getDate().trim().length() > 0){
					date.setText(Utils.getLocalizedMonth(comments.get(i).getDate()));
					date.setVisibility(View.VISIBLE);
				}else{
					date.setVisibility(View.GONE);
				}
			}catch(Exception e){e.printStackTrace();}
			listContent.addView(listItemView);
			View view = new View(getActivity());
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
			view.setBackgroundColor(getResources().getColor(R.color.gray));
			listContent.addView(view);
		}
	}
	
	/**
	 * The post body carries the logged-in user's id and conference id from UservaluesModel, plus
	 * the static meeting id and type.
	 */
	void insertMeetingComment(String message){
		if(getActivity() != null){
			Utils.showProgessBar(getActivity(), true);
			try{
				JSONObject jsonobj = new JSONObject();
				jsonobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
				jsonobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				jsonobj.put("meetingId", meetingId);
				jsonobj.put("description", message);
				jsonobj.put("meetingType", meetingCategory);
				RESTServiceCall.callPostMethod(getActivity(), "Meeting/InsertMeetingComment", jsonobj, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result, JSONObject jsonObject) {
						if(getActivity() != null){
							Utils.showProgessBar(getActivity(),false);
							if(result != null && result.trim().length() > 0){
								Utils.showAlertDialog(getActivity(), result);
							}else{
								if(jsonObject != null && jsonObject.optJSONObject("ResultData") != null){
									// Success means ResultMessage contains "success" in any case.
									// Any other message is shown in an alert and the list is not
									// reloaded.
									if(jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
										Utils.showToast(getActivity(), jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
										if(Meetingdetails.meetingBo != null){
											int commentsCount = 0;
											// A null or blank count starts at 0, so "" becomes "1"
											// and "4" becomes "5". The count is stored back as a
											// string.
											if (Meetingdetails.meetingBo.getCommentsCount() != null
													&& Meetingdetails.meetingBo.getCommentsCount().trim().length() > 0) {
												commentsCount = Integer.valueOf(Meetingdetails.meetingBo.getCommentsCount());
											}
											commentsCount ++;
											Meetingdetails.meetingBo.setCommentsCount(""+commentsCount); 
										}
										// The list is reloaded from the server rather than
										// appending the new comment locally.
										callGetMeetingComments();
									}else{
										Utils.showAlertDialog(getActivity(), jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
									}
								}
							}
						}
					}
				});
			}catch(Exception e){
				// Reached when building the JSON body or starting the call throws; the progress
				// bar is hidden and a retrieval-error toast is shown.
				if(getActivity() != null){
					Utils.showProgessBar(getActivity(), false);
					Utils.showToast(getActivity(),StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
				}
			}
		}
	}

	@Override
	public void onResume() {
		// The dialog window is stretched to match its parent in both directions on each resume,
		// before super.onResume. The cast works because the window's attributes are
		// WindowManager.LayoutParams.
		ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
		super.onResume();
	}
	
}
