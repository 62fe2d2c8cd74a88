/*
 * Shows the Facebook statuses stored in the local database as a list, and opens a tapped status's
 * link in FloorPlan when the network is available. onCreate reads the statuses once into
 * statusList. The inner ViewAdapter takes both its row count and its row contents from that list.
 * When the list is empty, the no-data layout is shown and no adapter is set. The home menu item
 * goes to AlriRaDemoActivity, and back goes to Sociamedia.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.renveLia.bo.Twitt;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;

import alrira.com.R;

@SuppressLint("NewApi") public class FacebookActivity extends Activity{

	ListView lv;
	ProgressDialog dialog;
	 
	static int am_count;
	ArrayList<Twitt> statusList;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the shared menu. The back item routes through onBackPressed below, so it also
		// opens Sociamedia.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.backButton:
			onBackPressed();
			break;

		case R.id.homeButton:
			Intent homeIntent = new Intent(getApplicationContext(), AlriRaDemoActivity.class);
			startActivity(homeIntent);
			break;

		default:
			break;
		}
		// Handled items still fall through to the superclass call rather than returning true
		// directly.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// Window features must be requested before setContentView or the framework throws. Any
			// failure anywhere in this setup is caught below, which can leave the screen partly
			// built.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setProgressBarVisibility(true);
			getWindow().requestFeature(Window.FEATURE_PROGRESS);
			setContentView(R.layout.surveyhome_offline);

			DatabaseHandler dbh=new DatabaseHandler(this, null);
			// The statuses are read only once, here. The adapter has no other source, so rows
			// change only when the activity is created again.
			statusList=dbh.getFBStatusesResponse();

			setTitle("Facebook");

			((ImageView)findViewById(R.id.refreshButton)).setVisibility(View.GONE);

			lv=(ListView)findViewById(android.R.id.list);
			// One-pixel transparent views used as header and footer add spacing at both list
			// ends. setBackground exists only from API 16, hence the fallback.
			View view = new View(this);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				view.setBackground(new ColorDrawable( getResources().getColor(R.color.transp)));
			else	
				view.setBackgroundColor(getResources().getColor(R.color.transp));
			view.setMinimumHeight(1);
			lv.addHeaderView(view);
			View footerView = new View(this);
			footerView.setBackgroundColor(getResources().getColor(R.color.transp));
			footerView.setMinimumHeight(1);
			lv.addFooterView(footerView);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true); 
			lv.setPadding(3, 3, 3, 3);
			lv.setDivider(new ColorDrawable( getResources().getColor(R.color.transp)));
			lv.setDividerHeight(3);
			lv.setBackgroundColor(getResources().getColor(R.color.gray));

			// With zero statuses no adapter is attached, so the list stays empty behind the
			// no-data layout.
			if(statusList.size()>0){
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				ViewAdapter listAdapter = new ViewAdapter(FacebookActivity.this);
				lv.setAdapter(listAdapter);
			} else {
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}


	@Override
	public File getCacheDir() {
		return getApplicationContext().getCacheDir();
	}
	@Override
	public void onBackPressed() {

		// Back starts Sociamedia as a new activity instead of finishing this one through the
		// default behaviour.
		Intent backIntent = new Intent(getApplicationContext(), Sociamedia.class);
		startActivity(backIntent);
	}
	 @Override
	    protected void onDestroy() {
	        super.onDestroy();	
	        
	    }

	/**
	 * Row adapter over statusList. The holder field is reassigned on every getView call, so it
	 * only points at the row currently being bound.
	 */
	private class ViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ViewHolder holder;

		public ViewAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {

			return statusList.size();
		}

		/**
		 * Item and id are not used by this list. Rows are read straight from statusList by
		 * position.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {


			// A new row is inflated and styled once: the title is bold and black, limited to two
			// lines with an ellipsis at the end, and the icon and description are hidden. Recycled
			// rows keep that styling and reach their views through the tagged holder.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.alertslist_offline, null);
				holder = new ViewHolder();
				holder.title=(TextView)convertView.findViewById(R.id.title);

				holder.title.setTextColor(Color.BLACK);
				holder.title.setLines(2);
				holder.title.setEllipsize(TextUtils.TruncateAt.END);
				holder.title.setTypeface(null,Typeface.BOLD);

				holder.postedOn=(TextView)convertView.findViewById(R.id.postedOn);
				holder.desc=(TextView)convertView.findViewById(R.id.description);
				holder.desc.setMaxLines(2);
				holder.title.setMaxLines(2);
				holder.icon=(ImageView)convertView.findViewById(R.id.imageView1);
				holder.icon.setVisibility(View.GONE);
				holder.desc.setVisibility(View.GONE);
				convertView.setTag(holder);

			}else{
				holder=(ViewHolder)convertView.getTag();
			}

			// The title text may carry HTML markup, which is rendered as styled text.
			holder.title.setText(Html.fromHtml(statusList.get(position).getTitle().toString()));

			holder.postedOn.setText(statusList.get(position).getPostedOn());
			// A fresh listener is set on each bind, so a recycled row opens the link for its
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					if (NetworkCheck.CheckNetwork(FacebookActivity.this)) {
						// FloorPlan is configured through static fields before it starts: the
						// status link as the document, am_count 3, no floor plan and no refresh.
						FloorPlan.pdf = statusList.get(position).getLink();
						FloorPlan.am_count = 3;
						FloorPlan.floorplan = null;
						FloorPlan.isRefresh = false;
						startActivity(new Intent(FacebookActivity.this, com.renveLia.FloorPlan.class));
					}
					else
						Utils.showNoNetworkDialog(FacebookActivity.this);
				}
			});

			return convertView;

		}

		/**
		 * @description View holder for the fastness
		 * 
		 * 
		 */

		class ViewHolder {
			TextView title,desc,postedOn;
			ImageView icon;



		}
	}
}
