/*
 * Shows the committees of the logged-in user's conference in a RecyclerView, loaded from the
 * server 15 rows at a time and filtered by an optional search keyword. loadCommittees sends the
 * current firstindex..lastindex window, turns each returned JSON row into a Committe_BO with Gson
 * and appends it to mCommittes, which the adapter reads directly. A search or a cleared search
 * resets the window to 1..15, which empties the list before the request. Scrolling to the end
 * moves the window forward by 15. A request counter drops responses that are no longer the latest,
 * and the scrollList flag blocks a new page load while one is in flight.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alrira.bo.Committe_BO;
import com.alrira.dialog.CommitteeDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommittesActivity extends BaseActivity {
	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.searchlayout)	LinearLayout searchLayout;
	@BindView(R.id.nodataLayout)	LinearLayout nodataLayout;
	@BindView(R.id.searchkeyword)	EditText adv;
	@BindView(R.id.searchclose)		ImageView searchClose;
	@BindView(R.id.nodataTextView)	TextView nodataTextView;
	private MyLinearlayManager linearLayoutManager;
	@BindView(R.id.loadingLayout__)	LinearLayout loadingLayout;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		// Any exception during setup is printed and swallowed, so the screen stays open in
		// whatever state it reached.
		try{
			MenudrawerSupport menudrawerSupport =new MenudrawerSupport();
			// The drawer helper inflates the content layout, and this has to happen before
			// ButterKnife.bind, which needs those views to exist.
			menudrawerSupport.intializeMenudrawer(this, R.layout.recyclerview_layout);
			ButterKnife.bind(this);
			new TrackDetails(CommittesActivity.this, "Committees");
			// The title falls back from the tab's display name to the localized string, and then
			// to the literal "Committees" if that string is empty.
			String tabName = Utils.getTabDPNameById(94);
			if(tabName != null)
				setTitle(tabName);
			else
				setTitle(StringsModel.getValue(StringsModel.committees).length()>0? StringsModel.getValue(StringsModel.committees):"Committees");
			initViews();
			actionListeners();
			loadCommittees(true);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	void initViews(){
		linearLayoutManager = new MyLinearlayManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

		nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));

		adv.setTypeface(StaticData.typeface_italic);
		adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		adv.setSingleLine(true);
		adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));
	}

	/**
	 * mCommittes is the only data source for the adapter, and each page is appended to it.
	 */
	private ArrayList<Committe_BO> mCommittes= new ArrayList<Committe_BO>();
	private Viewadapter viewadapter;
	/**
	 * The first load asks for the window 0..15. A search or a clear resets it to 1..15, and each
	 * page after that moves both ends forward by 15.
	 */
	private int firstindex=0, lastindex=15;
	/**
	 * scrollList is false while a request is in flight and becomes true after the response is
	 * handled, which stops the scroll listener from starting overlapping page loads.
	 */
	private boolean scrollList = false;
	private String advSearchKeyword  = "";
	/**
	 * totalCount comes from the server's TotalCount field on the returned rows and tells the
	 * scroll listener whether more rows exist.
	 */
	private int totalCount  = 0;
	/**
	 * Each request takes the next number from requestCount, so only the most recently started
	 * request can match it when its response arrives.
	 */
	private int requestCount = 0;
	void loadCommittees(final boolean showDialog){
		if(NetworkCheck.CheckNetwork(CommittesActivity.this)){
			// Clearing only on the 1..15 window makes a search replace the list instead of adding
			// to it. The first load uses 0..15 and skips this, but the list is still empty at that
			// point.
			if(firstindex ==1 && lastindex==15)
				mCommittes.clear();
			final int requestNo = ++requestCount;
			// The size before the request shows afterwards whether a page added any rows.
			final int sizeBefore = mCommittes.size();

			 // The builder gets no scheme or path, so its string is just the encoded query part,
			 // and this is added to the endpoint path.
			 Uri.Builder builder = new Uri.Builder();
			 builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			 builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
			 builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
			 builder.appendQueryParameter("keyword", advSearchKeyword);
			 builder.appendQueryParameter("committeeName", "");
			 
			// Full loads show a blocking progress dialog, while page loads only show the inline
			// loading row under the list.
			if(showDialog)
				Utils.showProgessBar(CommittesActivity.this, true);
			else
				loadingLayout.setVisibility(View.VISIBLE);

			scrollList = false;

			RESTServiceCall.callGETMethod(this, "Committee/GetAllCommitteesByConferenceId" +builder.toString(), null, new AsyncJsonDoneListener() {
				
				@Override
				public void resultJson(String err, JSONObject jo) {
					// A response from an older request is dropped. For example, if a page load is
					// request 2 and a search then starts request 3, the late page-2 response fails
					// 2 != 3, only hides its loading row, and leaves the list and the window
					// alone.
					if(requestNo != requestCount){
						if(!showDialog)
							loadingLayout.setVisibility(View.GONE);
						return;
					}
					try {
						// On an error, the message is shown only if it is not blank, and no data
						// is read.
						if(err!=null){
							if(err.trim().length()>0)
								MyAlertUtils.showInfoAlert(CommittesActivity.this, err,null);
						}else if(jo!=null && jo.optJSONObject("ResultData") != null && 
								jo.optJSONObject("ResultData").optJSONObject("Data")!=null){
							// Rows are read from ResultData.Data."Committees List", and if any
							// level is missing nothing is added.
							JSONArray jsonarray = jo.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Committees List");
							if(jsonarray!=null && jsonarray.length()>0){
								for (int i = 0; i < jsonarray.length(); i++) {
									JSONObject object = jsonarray.optJSONObject(i);
									if(object!=null){
										Committe_BO committe_BO =  new Gson().fromJson(String.valueOf(object), Committe_BO.class);
										mCommittes.add(committe_BO);
										// totalCount is overwritten for each row, so the value
										// from the last row in the page is kept.
										totalCount = jsonarray.optJSONObject(i).optInt("TotalCount");
									}
								}
							}
						}
					}catch(Exception err1){
						err1.printStackTrace();
					}finally {

						// This cleanup runs even after a parse exception, so the spinner or
						// loading row is hidden for every response that gets this far.
						if(showDialog)
							Utils.showProgessBar(CommittesActivity.this, false);
						else
							loadingLayout.setVisibility(View.GONE);

						if(mCommittes.size()>0){

							nodataLayout.setVisibility(View.GONE);

							// The adapter is created the first time there is data and is then only
							// notified of changes.
							if(viewadapter!=null){
								viewadapter.notifyDataSetChanged();
							}else{
								viewadapter = new Viewadapter();
								recyclerView.setAdapter(viewadapter);
							}
						}else{
							nodataLayout.setVisibility(View.VISIBLE);
							if(viewadapter!=null)
								viewadapter.notifyDataSetChanged();
						}

						// If a page load added no rows, the window moves back one page so that the
						// next scroll asks for the same rows again. For example, the window 16..30
						// becomes 1..15.
						if(!showDialog && mCommittes.size()==sizeBefore){
							lastindex -= 15;
							firstindex = lastindex - 14;
						}

						// Page loads are allowed again only after the response has been fully
						// handled.
						scrollList = true;
					}

				}
			});
		}else{
			// With no network, no request is sent and the window, list and flags stay as they
			// were.
			Utils.showNetworkOfFAlert(this);
		}
	}

	void actionListeners(){
		adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			// The keyboard is hidden on every editor action, even one that does not start a
			// search.
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				hideSoftKey();
				boolean handled = false;
				// IME_NULL covers the Enter key when no IME action is sent.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
					// A search trims the keyword, resets the window to 1..15 and reloads with the
					// blocking dialog.
					advSearchKeyword  = adv.getText().toString().trim();
					intiIndex();
					loadCommittees(true);
					handled = true;
				}
				return handled;
			}
		});

		adv.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A non-blank field shows the close button and hides the arrow, and a blank field
				// does the opposite.
				if(s.toString().trim().length() > 0){
					showSearchClose();
				}else{
					hideSearchClose();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		searchClose.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				hideSoftKey();
				hideSearchClose();
				// Clearing the text makes the keyword empty, so the full list is reloaded from the
				// first page.
				adv.setText("");
				advSearchKeyword  = adv.getText().toString().trim();
				intiIndex();
				loadCommittees(true);
			}
		});

		// Load the next page when scrolled to the end of the list
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				
				// Only downward scrolls (dy > 0) can start a page load.
				if(dy > 0){
					// Despite its name, visibleItemCount is the total number of rows in the
					// adapter.
					int visibleItemCount = linearLayoutManager.getItemCount();
					// A load starts when the last row is on screen, the list holds exactly
					// lastindex rows, the server reports more than that, and no request is
					// pending. For example, with 15 rows, lastindex 15 and a TotalCount of 40, the
					// window moves to 16..30. If a page came back short, the row count no longer
					// equals lastindex and paging stops.
					if(recyclerView.getAdapter()!=null && 
							( linearLayoutManager.findFirstVisibleItemPosition()+ linearLayoutManager.getChildCount()) >=
							visibleItemCount && lastindex==visibleItemCount && totalCount >lastindex  && scrollList) {

						if(NetworkCheck.CheckNetwork(CommittesActivity.this)){
							firstindex = lastindex+1;
							lastindex += 15;
							loadCommittees(false);
						}else{
							Utils.showNetworkOfFAlert(CommittesActivity.this);
						}


					}
				}
			}
		});

	}

	
	/**
	 * Resets the window to the first page, and loadCommittees reads this as the signal to clear
	 * the list.
	 */
	void intiIndex(){
		firstindex = 1;
		lastindex = 15;
	}
	
	void hideSearchClose(){
		// Puts the arrow drawable back at the end of the search field and hides the close button.
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow ,0);
		searchClose.setVisibility(View.GONE);
	}
	
	void showSearchClose(){
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		searchClose.setVisibility(View.VISIBLE);
	}
	
	void hideSoftKey(){
		((InputMethodManager) CommittesActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow( adv.getWindowToken(), 0);
	}

	/**
	 * The adapter has no list of its own and reads mCommittes directly, so changes to that list
	 * must be followed by notifyDataSetChanged.
	 */
	public class Viewadapter extends RecyclerView.Adapter<Viewadapter.MyViewHolder> {

		class MyViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.txt_row) TextView title;
			@BindView(R.id.listrow_icon) ImageView icon;
			@BindView(R.id.listrow) LinearLayout listrow;
			public MyViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
				
				title.setTypeface(StaticData.typeface_bold);
			
			}
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(CommittesActivity.this).inflate(R.layout.committee_list_row,parent, false));
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder , final int position) {
			try {
				final Committe_BO committeBo=  mCommittes.get(position);
				// A badge that is null or blank shows the placeholder logo, and otherwise the
				// image is loaded with that same placeholder.
				if(committeBo.getBadge() != null && committeBo.getBadge().trim().length()>0)
					MyImageUtils.loadImage(CommittesActivity.this,committeBo.getBadge(), R.drawable.nologo2, holder.icon);
				else
					holder.icon.setImageResource(R.drawable.nologo2);

				holder.title.setText(Utils.convertHTMLTEXT(committeBo.getCommitteName()));

				holder.listrow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The tapped committee is handed to the details screen through a static
						// field, which is set before that screen starts.
						CommitteeDetailsDialog.committeBo = committeBo;
						startActivity(new Intent(CommittesActivity.this,CommitteeDetailsDialog.class));
					}
				});

			}catch(Exception err ){}
		}

		@Override
		public int getItemCount() {
			return mCommittes.size();
		}
	}

	@Override
	public void onBackPressed() {
		// The screen finishes only when Utils.onBackPressedFromFirstLevelScreens returns true, and
		// otherwise back does nothing here.
		if(Utils.onBackPressedFromFirstLevelScreens(this))
			finish();
	}

}
