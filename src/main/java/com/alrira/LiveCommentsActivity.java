/*
 * Shows a list of live comments and questions for a conference, optionally narrowed to one
 * session, and lets the user post a new one. getAllLiveCommentsByConferenceId fetches a page of
 * rows into mComments, and CommentsViewAdapter renders them. Scrolling to the bottom asks for the
 * next 15 indices. refreshHandler reloads from index 0 every 20 seconds while the screen is
 * resumed and no post is in flight. Opening the post dialog stops that timer, and
 * callManageLiveComment sends the post and then reloads from the start. The public static session
 * fields are shared with whatever opens this screen.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrira.bo.LiveComment_BO;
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

public class LiveCommentsActivity extends BaseActivity implements AbsListView.OnScrollListener {

	/**
	 * A value of "0" means no session filter. Any other value is sent as sessionId by both the
	 * load and the post calls, and enables the session header and the session-based back
	 * navigation.
	 */
	public static String sessionId="0";
	public static String sessionTitle,sessionTime;
	/**
	 * firstindex and lastindex are the startIndex and endIndex sent to the server, starting at 0
	 * and 15. totalCommentsCount holds the TotalCount of the last parsed row and tells onScroll
	 * whether more rows exist beyond lastindex.
	 */
	private int firstindex =  0, lastindex =15, totalCommentsCount =0,selectedPosition=0;
	private ListView lv;
	private CommentsViewAdapter adapter;
	/**
	 * scrollList gates paging in onScroll. It is false while a load or post runs and becomes true
	 * only after a load that left rows in the list, so one scroll to the bottom cannot start
	 * overlapping requests.
	 */
	private boolean scrollList=false,isQuestion=true;
	private ArrayList<LiveComment_BO> mComments = new ArrayList<LiveComment_BO>();
	/**
	 * Used only when a session is selected: if true, the post dialog shows the admin-approval
	 * note.
	 */
	public static boolean isLiveCommentsApproved=false;
	/**
	 * Milliseconds between automatic reloads, which is 20 seconds.
	 */
	private static final long REFRESH_INTERVAL = 20000;
	private static final int REFRESH_COMMENTS = 0;
	/**
	 * isLiveResumeState follows onResume/onPause so timer reloads happen only while visible.
	 * isInPostOperation blocks timer reloads from tapping Post until the post response arrives.
	 */
	private boolean isLiveResumeState = false,isInPostOperation=false;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.homeButton).setVisible(false);
		// The search item is reused as the post button, shown with the post icon.
		menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_post).setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.backButton) {
			onBackPressed();
			return true;
		}

		if (id == R.id.searchButton) {
			// The pending auto-reload is cancelled before the dialog opens. The dialog's cancel
			// and back paths re-arm it, and a post re-arms it through its own result handling.
			removeRefreshHandler();
			showPostQuestionOrCommentDialog();
		} 

		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try{
			new MenudrawerSupport().intializeMenudrawer(this,R.layout.live_comments);
			// Uses the configured tab display name as the title when one exists, otherwise the
			// localized default title.
			String tabName =Utils.getTabDPNameById(24);
			if(tabName != null){
				setTitle(tabName);
			} else {
				setTitle(StringsModel.getStrings().optString(StringsModel.live_comments_title));
			}
			TextView nodatatext = (TextView)findViewById(R.id.nodataTextView);
			nodatatext.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			new  TrackDetails(this, "Live Comments");
			// The session header is shown only when a session is selected and its title is
			// non-empty.
			if(!sessionId.equalsIgnoreCase("0") && sessionTitle.length()>0){
				TextView sessionTitleText=(TextView)findViewById(R.id.session_title_text);
				TextView sessionTimeText=(TextView)findViewById(R.id.session_timeText);
				sessionTitleText.setTypeface(StaticData.typeface_bold);
				sessionTimeText.setTypeface(StaticData.typeface_regular);
				sessionTitleText.setText(Utils.convertHTMLTEXT(sessionTitle));
				sessionTimeText.setText(sessionTime);
				findViewById(R.id.session_data_lay).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.session_data_lay).setVisibility(View.GONE);
			}
			lv=(ListView)findViewById(R.id.commentsList);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setSelector(android.R.color.transparent);
			lv.setOnScrollListener(this);
			// The first page loads only when the network is available. Otherwise an alert is shown
			// and the list stays empty until a swipe refresh.
			if(NetworkCheck.CheckNetwork(LiveCommentsActivity.this)){
				getAllLiveCommentsByConferenceId();
			}else{
				Utils.showNetworkOfFAlert(this);
			}

			mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override public void onRefresh() {
					// The swipe spinner is hidden at once, and the load shows its own progress bar
					// instead.
					mSwipeRefreshLayout.setRefreshing(false);
					if (NetworkCheck.CheckNetwork(LiveCommentsActivity.this)) {
						// Resetting only firstindex makes the load clear the list and start over,
						// while lastindex keeps its paged value. After two pages, lastindex is 30,
						// so the refresh requests 0 to 30.
						firstindex = 0;
						getAllLiveCommentsByConferenceId();  
					} else {
						Utils.showNetworkOfFAlert(LiveCommentsActivity.this);
					}
				}
			});
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**************************************************** Dialog To Post Question/Comment  ****************************************************/

	void showPostQuestionOrCommentDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.livecom_post_dialog);
		TextView title=(TextView)dialog.findViewById(R.id.dialog_title);
		title.setText(StringsModel.getValue(StringsModel.post_que_comnt));
		if(sessionId.equalsIgnoreCase("0")){
			// With no session selected, the approval note depends on the user's own
			// IsLivecommentsApproved value, trimmed, being "true" or "1". With a session selected,
			// the static flag decides instead.
			if(UservaluesModel.getLoginUserValues().getIsLivecommentsApproved().trim().length()>0 && (UservaluesModel.getLoginUserValues().getIsLivecommentsApproved().trim().equals("true") || UservaluesModel.getLoginUserValues().getIsLivecommentsApproved().trim().equals("1"))){
				TextView note=(TextView)dialog.findViewById(R.id.livecomment_note);
				note.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.note_colon)+"</b>"+" "+ StringsModel.getStrings().optString(StringsModel.display_comments_hint_admin_approval_msg)));
				note.setVisibility(View.VISIBLE);
			}
		} else {
			if(isLiveCommentsApproved){
				TextView note=(TextView)dialog.findViewById(R.id.livecomment_note);
				note.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.note_colon)+"</b>"+" "+ StringsModel.getStrings().optString(StringsModel.display_comments_hint_admin_approval_msg)));
				note.setVisibility(View.VISIBLE);
			}
		}
		final EditText editText=(EditText)dialog.findViewById(R.id.descriptionedit);
		TextView cancel=(TextView)dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				dialog.dismiss();
				addRefreshHandler();
			}
		});
		final TextView post=(TextView)dialog.findViewById(R.id.post);
		post.setText(StringsModel.getValue(StringsModel.post));
		// Keeps Post enabled only while the trimmed text is non-empty.
		editText.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				if(s.toString().trim().length()>0){
					post.setEnabled(true);	
				}else{
					post.setEnabled(false);	
				}
			}});
		RadioButton question=(RadioButton)dialog.findViewById(R.id.questionRadio);
		question.setText(StringsModel.getStrings().optString(StringsModel.question));
		final RadioButton commentRadioBtn=(RadioButton)dialog.findViewById(R.id.commentRadio);
		commentRadioBtn.setText(StringsModel.getStrings().optString(StringsModel.comment));
		// Comment is preselected, so a post counts as a question only if the user picks the
		// Question radio.
		commentRadioBtn.setChecked(true);
		post.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text is checked again on click. Empty input shows a toast and leaves the dialog
				// open.
				if(editText.getText().toString().trim().length()>0){
					// Set before the dialog closes, so any refresh message that fires before the
					// post response skips its reload.
					isInPostOperation = true;
					if(commentRadioBtn.isChecked()){
						isQuestion=false;
					} else {
						isQuestion=true;
					}
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					dialog.dismiss();
					callManageLiveComment(isQuestion,editText.getText().toString().trim());
				} else {
					Utils.showToast(LiveCommentsActivity.this,  StringsModel.getStrings().optString(StringsModel.alert_enter_comments_or_que));
				}
			}
		});
		// Back closes the dialog the same way Cancel does and returns true to consume the key, so
		// the activity's onBackPressed is not triggered as well.
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					dialog.dismiss();
					addRefreshHandler();
					return true;
				}
				return false;
			}
		});
		// The attributes are copied from the dialog window, widened to full screen, and applied
		// after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}

	@Override
	public void onBackPressed(){
		// Stops the timer first. When a session is selected, it returns to the sessions screen
		// with CLEAR_TOP; otherwise it just finishes.
		removeRefreshHandler();
		if(!sessionId.equalsIgnoreCase("0") && sessionTitle.length()>0) {
			startActivity(new Intent(LiveCommentsActivity.this,LiveCommentsSessions.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else {
			finish();
		}
	}

	/**************************************************** Api Call To Post Comment/Question ****************************************************/
	void callManageLiveComment(boolean isQuestion,String message){
		try{
			// Disables scroll paging while the post is in progress.
			scrollList=false;
			Utils.showProgessBar(LiveCommentsActivity.this, true);
			JSONObject params=new JSONObject();
			params.put("Id", "0");
			params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			params.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			params.put("message", message);
			params.put("isQuestion", isQuestion);
			params.put("sessionId",sessionId);
			params.put("isVisibleToEveryOne",true);
			RESTServiceCall.callPostMethod(LiveCommentsActivity.this,"LiveComments/ManageLiveComment" ,params,new AsyncJsonDoneListener(){
				@Override
				public void resultJson(String error, JSONObject result) {
					// A non-null error carries an error text for the user. A blank one is ignored.
					if(error != null){
						Utils.showProgessBar(LiveCommentsActivity.this, false);
						isInPostOperation = false;
						// On failure, the post flag is cleared and the timer is re-armed so auto
						// reloads resume. A blank error text is not shown.
						addRefreshHandler();
						if(error.trim().length()>0){
							Utils.showAlertDialog(LiveCommentsActivity.this,error);
						}
					} else if(result != null && result.optJSONObject("ResultData") != null){
						Utils.showProgessBar(LiveCommentsActivity.this, false);
						isInPostOperation = false;
						// Success is detected by ResultMessage containing "success" in any letter
						// case. The server's DisplayMessage is shown either as a toast or, on
						// failure, as an alert.
						if(result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
							Utils.showToast(LiveCommentsActivity.this, result.optJSONObject("ResultData").optString("DisplayMessage"));

							// Paging is reset to the first window so the reload replaces the list.
							// The reload runs after 500 ms, and its own completion re-arms the
							// timer.
							firstindex=0;
							lastindex=15;
							selectedPosition=firstindex;
							new Handler().postDelayed(new Runnable() {
								public void run() {
									getAllLiveCommentsByConferenceId();
								}
							}, 500);
						} else {
							Utils.showAlertDialog(LiveCommentsActivity.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
							// On a rejected post the timer is re-armed here, because no reload
							// follows.
							addRefreshHandler();
						}

					}
				}
			});
		} catch(Exception e){
			// Reached when building the JSON parameters throws, before any request is sent.
			Utils.showToast(LiveCommentsActivity.this, StringsModel.getStrings().optString(StringsModel.error_while_instering));
		}
	}

	/**************************************************** Api Call To Load Live comments ****************************************************/
	void getAllLiveCommentsByConferenceId(){
		// Disables paging and cancels the pending timer so they cannot start a second load while
		// this one runs.
		scrollList=false;
		removeRefreshHandler();
		Utils.showProgessBar(LiveCommentsActivity.this, true);
		// Only a load from index 0 clears the list. Later pages are appended to the rows already
		// present.
		if(firstindex==0){
			clearAllValues();
		}

		// The builder holds only query parameters, so toString yields a "?key=value&..." string
		// that is appended to the endpoint path.
		Uri.Builder builder=new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		builder.appendQueryParameter("sessionId", sessionId);
		RESTServiceCall.callGETMethod(LiveCommentsActivity.this,"LiveComments/GetAllLiveCommentsByConferenceId"+builder.toString(), null,new AsyncJsonDoneListener(){
			@Override
			public void resultJson(String error, JSONObject result) {
				try{
					if(error != null){
						if(error.trim().length()>0){
							Utils.showAlertDialog(LiveCommentsActivity.this,error);
						}
					} else if(result != null && result.optJSONObject("ResultData")!= null && result.optJSONObject("ResultData").optJSONObject("Data") != null ){
						// Rows are read from ResultData.Data.Table. Each row maps to one
						// LiveComment_BO, and PostedDate is turned into localized "posted ago"
						// text.
						JSONArray comments = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
						if(comments != null && comments.length() >0){
							for(int i = 0; i < comments.length();i++){
								JSONObject obj = (JSONObject) comments.get(i);
								LiveComment_BO bo;
								if(obj != null){
									bo = new LiveComment_BO();
									bo.setId(obj.optString("Id"));
									bo.setPersonId(obj.optString("PKPersonId"));
									bo.setPersonName(obj.optString("PersonName"));
									bo.setIsQuestion(obj.optString("IsQuestion"));
									bo.setImageUrl(obj.optString("PhotoGuid"));
									bo.setMessage(obj.optString("Message"));
									bo.setPostedAt(Utils.getLocalizedPostedAgo(obj.optString("PostedDate")));
									bo.setPostedText(obj.optString("PostedText"));
									bo.setPhotoGuidText(obj.optString("PhotoGuidText"));
									mComments.add(bo);
									// TotalCount is read from every row, so the last row's value
									// is kept.
									totalCommentsCount = obj.optInt("TotalCount");
								}

							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				} finally{
					Utils.showProgessBar(LiveCommentsActivity.this, false);
					if(mComments.size()>0){
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						// The existing adapter is notified when it is already attached to the
						// list; otherwise a new one is created and attached.
						if(adapter != null && lv.getAdapter() != null){
							adapter.notifyDataSetChanged();
						}else{
							adapter=new CommentsViewAdapter(LiveCommentsActivity.this);
							lv.setAdapter(adapter);
						}
						scrollList=true;
						addRefreshHandler();
					} else {
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						TextView nodataTextView=(TextView)findViewById(R.id.nodataTextView);
						nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_livecomments));
						TextView tipTextView=(TextView)findViewById(R.id.tipTextView);
						tipTextView.setText(StringsModel.getStrings().optString(StringsModel.tip_livecomments));
						TextView tipTxt=(TextView)findViewById(R.id.tipTxt);
						tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
						findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
						scrollList=false;
						addRefreshHandler();
					}
				}
			}
		});
	}

	/**
	 * Any pending refresh is removed before a new one is queued, so at most one is pending. Each
	 * call restarts the 20-second countdown.
	 */
	void addRefreshHandler() {
		Message msg = new Message();
		msg.what=REFRESH_COMMENTS;
		refreshHandler.removeMessages(msg.what);
		refreshHandler.sendMessageDelayed(msg,REFRESH_INTERVAL);
	}

	/**
	 * Only the message code matters here; the new Message object just carries REFRESH_COMMENTS to
	 * removeMessages.
	 */
	void removeRefreshHandler() {
		Message msg = new Message();
		msg.what=REFRESH_COMMENTS;
		refreshHandler.removeMessages(msg.what);
	}

	/**************************************************** Clear Loaded Comments ****************************************************/
	void clearAllValues(){
		// The adapter is notified so the list empties on screen before the new rows arrive.
		mComments.clear();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	/*
	 * Adapter
	 */
	private class CommentsViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * A single holder field is shared by all getView calls. Each call reassigns it before
		 * reading it.
		 */
		private ViewHolder holder;
		public CommentsViewAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * The adapter reads the activity's mComments directly, so any change to that list needs
		 * notifyDataSetChanged.
		 */
		public int getCount() {
			return mComments.size();
		}

		/**
		 * Returns the position itself rather than the comment; callers index mComments instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are inflated once and their children cached in the ViewHolder tag.
			// Recycled rows reuse them, so every field is rewritten below.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.livecomment_row, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.type);
				holder.title.setVisibility(View.VISIBLE);
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);
				holder.message = (TextView) convertView.findViewById(R.id.desc);
				holder.daysago = (TextView) convertView.findViewById(R.id.daysago);
				holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
				holder.typeIcon=(ImageView) convertView.findViewById(R.id.type_icon);
				holder.iconLabel=(TextView) convertView.findViewById(R.id.nophoto_label);
				holder.title.setTypeface(StaticData.typeface_regular);
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.message.setTypeface(StaticData.typeface_regular);
				holder.daysago.setTypeface(StaticData.typeface_regular);
				holder.iconLabel.setTypeface(StaticData.typeface_bold);
		
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try{
				holder.daysago.setTextColor(getResources().getColor(R.color.slate));
		
				// An IsQuestion value of "true" or "1", in any letter case, gets the red question
				// label and icon. Any other value is shown as a blue comment.
				if(mComments.get(position).getIsQuestion().equalsIgnoreCase("true") || mComments.get(position).getIsQuestion().equalsIgnoreCase("1")){
					holder.title.setText(StringsModel.getStrings().optString(StringsModel.question_caps));
					holder.title.setTextColor(ContextCompat.getColor(LiveCommentsActivity.this,R.color.redcolor));
					holder.typeIcon.setImageResource(R.drawable.lc_question);
				} else {
					holder.title.setText(StringsModel.getStrings().optString(StringsModel.comment_caps));
					holder.title.setTextColor(ContextCompat.getColor(LiveCommentsActivity.this,R.color.blue));
					holder.typeIcon.setImageResource(R.drawable.lc_comment);
				}
				holder.text.setText(mComments.get(position).getPersonName());			
				holder.daysago.setText(mComments.get(position).getPostedAt());
				holder.message.setText(Utils.convertHTMLTEXT(mComments.get(position).getMessage()));
				// A non-empty photo URL is loaded with the nophoto image as placeholder and
				// fallback, and the label is hidden. Otherwise the row shows nophoto plus the
				// PhotoGuidText label with a background color set by Utils.
				if(mComments.get(position).getImageUrl().trim().length()>0){
					Picasso.with(LiveCommentsActivity.this).load(mComments.get(position).getImageUrl()).
					placeholder(R.drawable.nophoto).
					error(R.drawable.nophoto).into(holder.icon);
					holder.iconLabel.setVisibility(View.GONE);
				} else {
					holder.icon.setImageResource(R.drawable.nophoto);
					holder.iconLabel.setVisibility(View.VISIBLE);
					holder.iconLabel.setText(mComments.get(position).getPhotoGuidText());
					Utils.setBackgroundColor(holder.iconLabel);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView text;
			TextView message;
			TextView daysago;
			ImageView icon,typeIcon;
			TextView title,iconLabel;
		}
	}

	/**
	 * Reloads from index 0 only when the screen is resumed and no post is pending. Otherwise the
	 * message is dropped without re-arming; onResume or the post result arms it again.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==REFRESH_COMMENTS){
				System.out.println("LiveCommentsActivity.:In Handler:Current TIme:::"+System.currentTimeMillis()+"isLiveResumeState"+isLiveResumeState+" isInPostOperation"+isInPostOperation);
				if(isLiveResumeState && !isInPostOperation){
					firstindex = 0;
					selectedPosition=firstindex;
					if(NetworkCheck.CheckNetwork(LiveCommentsActivity.this)){
						getAllLiveCommentsByConferenceId(); 
					} else {
						Utils.showNetworkOfFAlert(LiveCommentsActivity.this);
					}  
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last visible row reaches the end of the list.
		if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
			// The next page loads only when the row count equals lastindex, the server total is
			// larger and no load is running. With 15 rows and TotalCount 40, the next request is
			// for 16 to 30.
			if(lastindex==totalItemCount && totalCommentsCount>lastindex && scrollList){
				if (NetworkCheck.CheckNetwork(LiveCommentsActivity.this)) {
					firstindex = lastindex + 1;
					lastindex = lastindex+15;
					selectedPosition=firstindex;
					getAllLiveCommentsByConferenceId();  
				} else {
					Utils.showToast(LiveCommentsActivity.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Arms the timer each time the screen is shown. onPause only clears the flag, so a message
		// that is already queued still fires but does nothing.
		isLiveResumeState=true;
		addRefreshHandler();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isLiveResumeState=false;
	}

	//overriding startActivity so that supported links open inside FloorPlan
	@Override
	public void startActivity(Intent intent) {
		// Only VIEW intents whose URL Utils.canOverrideIntent accepts are redirected. FloorPlan is
		// configured through its static fields before it starts. The inner startActivity passes
		// through this method again, but its intent has no VIEW action, so it goes to super.
		if(TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())){
			FloorPlan.am_count=16;
			FloorPlan.pdf=Utils.getExtnBasedCustomUrl(intent.getDataString());
			FloorPlan.headerString=StringsModel.getValue(StringsModel.live_comments_title);
			FloorPlan.isShowHome=true;
			startActivity(new Intent(LiveCommentsActivity.this,FloorPlan.class).putExtra("showDialog", true));
		} else {
			super.startActivity(intent);
		}
	}
}
