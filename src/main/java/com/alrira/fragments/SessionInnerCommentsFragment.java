/*
 * Shows the replies under one session comment or speaker comment, lets the logged-in user post a
 * reply and delete their own, and keeps the reply count in the parent list in step. newInstance
 * stores the parent id, header texts and a speaker-or-session flag in the arguments; onCreateView
 * reads them, builds the header, and either loads replies or rebinds replies already held in
 * mInnerComments. Posting and deleting go through callInsertDiscussionComment or
 * callInsertDeleteSessionSpeakerComment, chosen by the flag. After success, both schedule
 * callGetInnerComments, which refetches the list and writes the new count into the static list and
 * adapter of SessionCommentsFragment or SpeakerCommentsFragment. The speaker path also reads that
 * fragment's static speakerBo and newsId, so those must be set before a speaker reply is sent or
 * deleted.
 */
package com.alrira.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.AgendaComment_BO;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionInnerCommentsFragment extends BaseFragment{
	private Viewadapter viewadapter;
	private ListView lv;

	private EditText editView;
	private SwipeRefreshLayout mSwipeRefreshLayout;

	private TextView commentCount;
	private View line_view;
	
	/**
	 * status_Id is the parent comment's id: it goes into the GET query and is sent as the target
	 * when inserting, while deletes send the reply's own id instead.
	 */
	private String status_Id, userName="";
	/**
	 * Selects, in every request and parse step, between the speaker endpoints and JSON names and
	 * the session ones.
	 */
	private boolean isSpeakerInnerComments;

	/**
	 * photoGUIDText is shown as a coloured text label in the header in place of a photo when
	 * imageURL is blank.
	 */
	private String photoGUIDText="", title, imageURL;

	/**
	 * The adapter reads this list directly by index. It is a field of the fragment instance, so it
	 * outlives a recreated view, and onCreateView fetches only when it is empty.
	 */
	private ArrayList<AgendaComment_BO> mInnerComments = new ArrayList<AgendaComment_BO>();

	public static SessionInnerCommentsFragment newInstance(String Id, String message,
														   String name, 
														   String photoGuidText, String imgURL, 
														   boolean isSpeakerComments) {
		SessionInnerCommentsFragment f = new SessionInnerCommentsFragment();
		// The arguments are kept in a Bundle so each instance keeps its own values, also when
		// the system recreates the fragment. They are read back in onCreateView.
		Bundle args = new Bundle();
		args.putString("Id", Id);
		args.putString("fileName", message);
		args.putString("name", name);
		args.putString("photoguidtest", photoGuidText);
		args.putString("imgURL", imgURL);
		args.putBoolean("isSpeakerComments", isSpeakerComments);
		f.setArguments(args);

		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.commentsview_layout, container, false);

		Bundle args = getArguments();
		if (args != null) {
			status_Id = args.getString("Id");
			title = args.getString("fileName");
			userName = args.getString("name");
			photoGUIDText = args.getString("photoguidtest");
			imageURL = args.getString("imgURL");
			isSpeakerInnerComments = args.getBoolean("isSpeakerComments");
		}

		try {

			if(isSpeakerInnerComments){
				new TrackDetails(getActivity(), "Speaker inner comments");
			}else{
				new TrackDetails(getActivity(), "Session inner comments");
			}

			line_view = v.findViewById(R.id.line_View);
			v.findViewById(R.id.videoImage_layout).setVisibility(View.GONE);
			v.findViewById(R.id.personNameView).setVisibility(View.GONE);
			v.findViewById(R.id.companyNameView).setVisibility(View.GONE);
			v.findViewById(R.id.date).setVisibility(View.GONE);
			v.findViewById(R.id.commentCount_layout).setVisibility(View.VISIBLE);

			TextView fileNameText = (TextView)v.findViewById(R.id.title);
			fileNameText.setTypeface(StaticData.typeface_bold);
			fileNameText.setText(userName);
			lv = (ListView)v.findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);




			ImageView imageView = (ImageView) v.findViewById(R.id.viewedimage);

			// A non-blank URL is loaded with Picasso, with the nophoto drawable while loading and
			// on error; otherwise the image view is hidden and the text label takes its place.
			if(imageURL.trim().length()>0){

				Picasso.with(getActivity())
				.load(imageURL)
				.placeholder(R.drawable.nophoto)   // optional
				.error(R.drawable.nophoto)      // optional
				.into(imageView);

			}else{
				TextView textlabel = (TextView)v.findViewById(R.id.nophoto_label);
				textlabel.setTypeface(StaticData.typeface_bold);
				textlabel.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				textlabel.setText(photoGUIDText);
				Utils.setBackgroundColor(textlabel);

			}
			TextView filenameView = (TextView) v.findViewById(R.id.filename);
			filenameView.setVisibility(View.VISIBLE);
			filenameView.setText(Utils.convertHTMLTEXT(title));

			commentCount = (TextView)v.findViewById(R.id.commentCount);

			// An empty list means nothing is loaded yet, so replies are fetched; otherwise replies
			// from an earlier load are shown again in the new ListView.
			if(mInnerComments.size()==0){

				if(NetworkCheck.CheckNetwork(getActivity())){
					callGetInnerComments();

				}else{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}else{
				// lv was just inflated above and has not been given an adapter in this method, so
				// its adapter is null here and a new Viewadapter is attached.
				if (viewadapter != null && lv.getAdapter()!=null) {
					viewadapter.notifyDataSetChanged();
				}else{
					viewadapter = new Viewadapter(getActivity());
					lv.setAdapter(viewadapter);
				}
			}



			final Button sendButton = (Button)v.findViewById(R.id.send);

			editView = (EditText)v.findViewById(R.id.editView);
			sendButton.setText(StringsModel.getValue(StringsModel.send_btn));
			sendButton.setTypeface(StaticData.typeface_bold);

			editView.setHint(StringsModel.getValue(StringsModel.hint_wrtite_comment));

			/* --------  sendButton click ------*/
			sendButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {


					// Sending goes ahead only when Utils.checkProfileVisibility returns false;
					// blank or whitespace-only text shows a toast instead of sending.
					if(!Utils.checkProfileVisibility(getActivity())){

						if(editView.getText().toString().trim().length() > 0){

							InputMethodManager imm = (InputMethodManager)getActivity().getSystemService( 
									Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);


							if(NetworkCheck.CheckNetwork(getActivity())){

								// Speaker replies go out with status "INNERCOMMENT" and transType
								// "INSERT", session replies with status "INSERT"; both target the
								// parent id status_Id.
								if(isSpeakerInnerComments){
									callInsertDeleteSessionSpeakerComment(status_Id, "INNERCOMMENT", "INSERT", 
											editView.getText().toString().trim());
								}else{
									callInsertDiscussionComment(status_Id, editView.getText().toString().trim(), "INSERT");
								}


								// The field is cleared as soon as the request is started, before
								// the server answers, so the typed text is gone whatever the
								// result.
								editView.setText(null);

							}else 
								Utils.showNetworkOfFAlert(getActivity());

						}else{
							Utils.showToast(getActivity(), StringsModel.getStrings().
									optString(StringsModel.alert_enter_comment));
						}
					}
				}
			});

			mSwipeRefreshLayout = (SwipeRefreshLayout)
					v.findViewById(R.id.swipe_refresh_layout);
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// The swipe spinner is stopped at once; callGetInnerComments shows its own
					// progress bar while loading.
					mSwipeRefreshLayout.setRefreshing(false);

					if(NetworkCheck.CheckNetwork(getActivity()))
						callGetInnerComments();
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
	 * Builds one row per entry of mInnerComments; getItem and getItemId both just return the
	 * position, so rows are found by index only.
	 */
	private class Viewadapter extends BaseAdapter{

		private LayoutInflater mInflater;
		/**
		 * A single holder field is reassigned on every getView call; each row keeps its own holder
		 * in its view tag, which is what makes reuse work.
		 */
		ViewHolder holder;

		boolean more = true;

		public Viewadapter(Context context) {

			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {

			return mInnerComments.size();
		}

		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {



			// A new row view is inflated and its child views and typefaces set up only once;
			// recycled rows get their holder back from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.jamscomment, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);
				holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
				holder.next = (TextView) convertView.findViewById(R.id.viewednext);
				holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
				// Links of every kind in the message text become clickable.
				holder.number.setAutoLinkMask(Linkify.ALL);
				holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
				holder.delete = (ImageView) convertView.findViewById(R.id.listicon);

				holder.text.setTypeface(StaticData.typeface_bold);
				holder.nophoto_label.setTypeface(StaticData.typeface_bold);
				holder.next.setTypeface(StaticData.typeface_regular);
				holder.number.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(mInnerComments.get(position).getPersonName());

			// The PhotoGuid URL already has its spaces replaced by %20 during loading. Both
			// branches set the visibility of both views, because a recycled row may still carry
			// the other state.
			if(mInnerComments.get(position).getPhotoGuid().trim().length()>0){

				Picasso.with(getActivity())
				.load(mInnerComments.get(position).getPhotoGuid())
				.placeholder(R.drawable.nophoto)   // optional
				.error(R.drawable.nophoto)      // optional
				.into(holder.icon);

				holder.nophoto_label.setVisibility(View.GONE);
				holder.icon.setVisibility(View.VISIBLE);

			}else{
				holder.nophoto_label.setText(mInnerComments.get(position).getPhotoGuidText());
				holder.nophoto_label.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.GONE);

				Utils.setBackgroundColor(holder.nophoto_label);
			}

			holder.number.setText(Utils.convertHTMLTEXT(mInnerComments.get(position).getMessage()));
			holder.next.setText(mInnerComments.get(position).getPostedDate());


			// The delete icon is shown only on replies whose PKPersonId matches the logged-in
			// user's id.
			if(mInnerComments.get(position).getPersonId()
					.equals(UservaluesModel.getLoginUserValues().getUserId()))
				holder.delete.setVisibility(View.VISIBLE);
			else 
				holder.delete.setVisibility(View.GONE);


			// The listener captures this row's position. Choosing option 0 (delete) removes the
			// reply at that index by its id; option 1 (cancel) does nothing.
			holder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Utils.showOptionsDialog(getActivity(),new String[]{StringsModel.getValue(StringsModel.delete),
					StringsModel.getValue(StringsModel.cancel_btn)}, new TypesDialog.SelTypeListener() {												

						@Override
						public void selectedPos(int pos) {
							if(pos==0){

								if(NetworkCheck.CheckNetwork(getActivity())){

									if(isSpeakerInnerComments){
										// For a delete, the reply's own id takes the place that
										// status_Id has on insert, and the comment text is empty.
										callInsertDeleteSessionSpeakerComment(mInnerComments.get(position).getId(), 
												"INNERCOMMENT", "DELETE", "");
									}else{
										callInsertDiscussionComment(mInnerComments.get(position).getId(), "", "DELETE");
									}

								}else
									Utils.showNetworkOfFAlert(getActivity());
							}
						}
					});


				}
			});


			return convertView;
		}

		/**
		 * Caches a row's child views so getView does not look them up again on recycled rows.
		 */
		class ViewHolder {
			TextView text,nophoto_label;
			TextView number;
			TextView next;
			ImageView icon;
			ImageView delete;
		}
	}


	/**
	 * Loads the inner comments of the current session or speaker comment
	 * and updates the comment count in the parent list.
	 */
	private void callGetInnerComments() {
		Utils.showProgessBar(getActivity(), true);
		// Clearing the list and notifying the adapter empties the screen at once; rows are then
		// appended as the response is parsed.
		mInnerComments.clear();
		if (viewadapter != null)
			viewadapter.notifyDataSetChanged();
		
		// Speaker replies are fetched by speakercommentId; session replies by Id, asking for
		// indices 0 to 1000.
		RESTServiceCall.callGETMethod(getActivity(), isSpeakerInnerComments ? 
				"Agenda/GetSpeakerInnerComments?speakercommentId="+status_Id : "Agenda/GetAllInnerCommentsById?Id="+
		status_Id+"&startIndex=0&endIndex=1000", null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errorMsg, JSONObject jsonObject) {

				// On a request error, only the alert is shown: the list stays empty, and neither
				// the count nor the parent list is updated.
				if(errorMsg!=null){
					Utils.showAlertDialog(getActivity(), errorMsg);
					Utils.showProgessBar(getActivity(), false);
				}else{

					// Rows are expected at ResultData.Data under "SpeakerInnerComments" or
					// "Table". If either object is missing, the list stays empty and the count
					// below shows "no comments found".
					JSONObject mainResJson = jsonObject.optJSONObject("ResultData");
					if(mainResJson!=null && mainResJson.optJSONObject("Data")!=null){

						try {

							Utils.showProgessBar(getActivity(), false);
							JSONArray childArray = mainResJson.optJSONObject("Data").optJSONArray(
									isSpeakerInnerComments ? "SpeakerInnerComments" : "Table");
							if(childArray!=null && childArray.length()>0){

								for(int i=0; i<childArray.length();i++){
									JSONObject childObj = childArray.optJSONObject(i);
									AgendaComment_BO commentBO = new AgendaComment_BO();
									// Speaker rows join FirstName and LastName with one space, so
									// a row with "Ann" and "Lee" becomes "Ann Lee"; session rows
									// use PersonName as given.
									commentBO.setPersonName(isSpeakerInnerComments ? childObj.optString("FirstName")+" "+
									childObj.optString("LastName") : childObj.optString("PersonName"));
									commentBO.setMessage(childObj.optString("Comment"));
									commentBO.setPostedDate(Utils.getLocalizedPostedAgo(
											childObj.optString("PostedDate")));
									commentBO.setId(childObj.optString("Id"));
									commentBO.setPersonId(childObj.optString("PKPersonId"));
									commentBO.setPhotoGuidText(childObj.optString("PhotoGuidText"));
									// Spaces become %20 so the value can be loaded by Picasso as a
									// URL.
									commentBO.setPhotoGuid(childObj.optString("PhotoGuid").replaceAll(" ", "%20"));

									mInnerComments.add(commentBO);
								}
							}
						} catch (Exception e) {

							// A failure part-way through parsing keeps the rows added before it;
							// the count below reflects only those.
							e.printStackTrace();
						}
					}else{
						Utils.showProgessBar(getActivity(), false);
					}
					
					// Writes the fresh reply total into the parent entry at listClickedPosition,
					// where -1 means no entry was chosen, then refreshes the parent adapter so its
					// count changes too.
					if(isSpeakerInnerComments){
						
						if(SpeakerCommentsFragment.listClickedPosition!=-1 && 
								SpeakerCommentsFragment.mComments!=null && 
								SpeakerCommentsFragment.mComments.size()>0){
							
							AgendaComment_BO commentBO = SpeakerCommentsFragment.mComments.get(SpeakerCommentsFragment.listClickedPosition);
							commentBO.setCommentCount(mInnerComments.size());
							SpeakerCommentsFragment.mComments.set(SpeakerCommentsFragment.listClickedPosition, commentBO);
							if (SpeakerCommentsFragment.viewadapter != null)
								SpeakerCommentsFragment.viewadapter.notifyDataSetChanged();
						}
						
					}else if(SessionCommentsFragment.listClickedPosition!=-1 && 
							SessionCommentsFragment.mComments!=null && 
							SessionCommentsFragment.mComments.size()>0){
						
						AgendaComment_BO commentBO = SessionCommentsFragment.mComments.get(SessionCommentsFragment.listClickedPosition);
						commentBO.setCommentCount(mInnerComments.size());
						SessionCommentsFragment.mComments.set(SessionCommentsFragment.listClickedPosition, commentBO);
						SessionCommentsFragment.viewadapter.notifyDataSetChanged();
					}

					// One reply shows "1 " plus the singular comment string; three show "3 " plus
					// the plural string.
					if (mInnerComments.size() > 0) {
						if (mInnerComments.size() == 1)
							commentCount.setText(mInnerComments.size() + " " +
									StringsModel.getValue(StringsModel.comment));
						else
							commentCount.setText(mInnerComments.size() + " " + StringsModel.getValue(
									StringsModel.comments));
						
						// The adapter is created on the first non-empty result and only notified
						// on later ones; an empty result hides the list and the divider line
						// instead.
						if (viewadapter != null && lv.getAdapter() != null)
							viewadapter.notifyDataSetChanged();
						else {
							viewadapter = new Viewadapter(getActivity());
							lv.setAdapter(viewadapter);
						}

						lv.setVisibility(View.VISIBLE);
						line_view.setVisibility(View.VISIBLE);
					} else {

						commentCount.setText(StringsModel.getValue(
								StringsModel.no_comments_found));
						lv.setVisibility(View.GONE);
						line_view.setVisibility(View.GONE);

					}

				}
			}
		});
	}

	/************** set data to the server  ********************/
	void callInsertDiscussionComment(String sessionDiscussionId, String message, final String status){
		// Sends a session reply insert or delete. sessionDiscussionId is the parent id for
		// "INSERT" and the reply id for "DELETE"; message is empty on delete.
		try{
			Utils.showProgessBar(getActivity(), true);

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("sessionDiscussionId", sessionDiscussionId);
			jsonObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jsonObj.put("message", message);
			jsonObj.put("status", status);


			RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertDiscussionComment", jsonObj,
			new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject jsonObject) {

					// An error message that is blank shows no alert; the progress bar is still
					// hidden below.
					if(errorMsg!=null){

						if(errorMsg.trim().length()>0)
							Utils.showAlertDialog(getActivity(), errorMsg);

					}else if(jsonObject!=null){

						try {

							// After an insert, the refetch waits 500 ms; after a delete it runs
							// with no delay. The network is checked again when the delayed task
							// runs.
							long time = 0;
							if(status.equals("INSERT"))
								time = 500;

							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {

									if(NetworkCheck.CheckNetwork(getActivity())){
										callGetInnerComments();
									}else{
										Utils.showNetworkOfFAlert(getActivity());
									}
								}
							}, time);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// The progress bar is hidden whatever the result; callGetInnerComments turns
					// on its own when it runs.
					Utils.showProgessBar(getActivity(), false);

				}
			});
		}catch(Exception e){
			e.printStackTrace();	
		}
	}

	/*************** Insert or Delete Session Speaker comment  ********************/
	void callInsertDeleteSessionSpeakerComment(String commentId, String commentType, 
			final String transType, String comment){

		// Sends a speaker reply insert or delete: commentId is the parent id for "INSERT" and the
		// reply id for "DELETE", with commentType always "INNERCOMMENT" from this fragment.
		try{
			Utils.showProgessBar(getActivity(), true);

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("commentId", commentId);
			jsonObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			// The speaker and event ids come from static fields of SpeakerCommentsFragment, not
			// from this fragment's arguments.
			jsonObj.put("speakerId", SpeakerCommentsFragment.speakerBo.getpKPersonId());
			jsonObj.put("newsandEventsId", SpeakerCommentsFragment.newsId);
			jsonObj.put("comment", comment);
			jsonObj.put("status", commentType);
			jsonObj.put("transType", transType);


			RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertDeleteSessionSpeakerComment", 
					jsonObj, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject jsonObject) {

					// Here a blank error message is not treated as an error, so the response
					// object is examined instead.
					if(errorMsg!=null && errorMsg.trim().length()>0){
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMsg);
					}else{
						try {
							
							if(jsonObject!=null){
								
								Utils.showProgessBar(getActivity(), false);
								
								// Success is any ResultMessage containing "success" in any letter
								// case, for example "Success". Its DisplayMessage is toasted; any
								// other ResultMessage shows DisplayMessage in an alert and
								// triggers no reload.
								if(jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){

									Utils.showToast(getActivity(), jsonObject.optJSONObject("ResultData").optString(
											"DisplayMessage"));

									long time =0;
									// As with session replies, an insert waits 500 ms before the
									// refetch and a delete refetches at once; here the network is
									// checked before scheduling rather than when the task runs.
									if(transType.equalsIgnoreCase("INSERT"))
										time = 500;

									if(NetworkCheck.CheckNetwork(getActivity())){

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {

												callGetInnerComments();
											}
										}, time);

									}else{
										Utils.showNetworkOfFAlert(getActivity());
									}

								}else{
									Utils.showAlertDialog(getActivity(), jsonObject.optJSONObject("ResultData").optString(
											"DisplayMessage"));
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
						}												
					}
				}
			});

		}catch(Exception e){
			e.printStackTrace();
		}

	}
}
