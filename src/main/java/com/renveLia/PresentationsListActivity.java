/*
 * Shows the stored presentation entries and opens them. On create it fetches the "Presentations"
 * data first when that tab is not marked updated and a network is available; otherwise it reads
 * what is already stored. loadData then branches on the entry count: with none it shows a no-data
 * message, with one it opens that entry at once, and with two or more it lists them. An entry
 * opens through LaunchWithKeyName, or through FloorPlan's static fields when it is not a PDF and
 * the device is online. The adapter reads the shared presentationsList field directly, so every
 * load must assign that field before the adapter is created or notified.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.ArrayList;

import alrira.com.R;

@SuppressLint("NewApi")
public class PresentationsListActivity extends BaseActivity {

	/**
	 * Shared with PresentationsAdapter, which reads it for both its count and its rows; loadData
	 * reassigns it on every run.
	 */
	private ArrayList<KeyValues> presentationsList;
	ListView lv;
	DatabaseHandler dbHandler;
	/**
	 * Created on the first load that finds two or more entries. Later loads only notify it, which
	 * works because it reads the field rather than holding its own copy.
	 */
	PresentationsAdapter adapter;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.backButton).setVisible(false);
		menu.findItem(R.id.refreshButton).setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refreshButton:
				// Refresh checks for updates to "Presentations", then restarts this activity
				// instead of reloading in place. The completion listener starts a fresh instance
				// and finishes this one.
				new RefreshBuilder.Builder(this).checkUpdate(dbHandler, "Presentations", "Presentations").onCompleteListener(new RefreshBuilder.OnCompleted() {
					@Override
					public void onComplete() {
						startActivity(new Intent(PresentationsListActivity.this,PresentationsListActivity.class));
						finish();
						// Passing zero for both animations hides the switch, so the restart looks
						// like an in-place reload.
						overridePendingTransition(0, 0);
					}					
				});
				break;
			case R.id.homeButton:
				// CLEAR_TOP brings an existing home activity forward and removes the activities
				// stacked above it.
				startActivity(new Intent(getApplicationContext(),AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this,R.layout.surveyhome_offline);
			// Must be assigned before loadData runs, because loadData queries it and the adapter's
			// data comes from it.
			dbHandler = new DatabaseHandler(this, null);
			setTitle(dbHandler.getMenuDPNameByTitle("Presentations"));
			lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			// Stored data that is stale but unreachable without a network still goes straight to
			// loadData and is shown as it is.
			if((!new DatabaseHandler(this,null).isDataUpdatedByTabName("Presentations")) && (NetworkCheck.CheckNetwork(getApplicationContext()))){
				callPresentations();
			}else{
				loadData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void callPresentations() {
		// The fetch runs asynchronously. loadData is called only from the listener, after the
		// fetch completes, so the list reads the freshly stored rows.
		OfflineMethods.callGetMiscData(this, "Presentations",
				new AsyncDoneListener() {
					@Override
					public void onComplete() {
						loadData();
					}
				});
	}
	
	
	void loadData(){
		try {
			// The rows are queried under "Presentation files", a different key from the
			// "Presentations" name used for menu titles and update checks.
			presentationsList = dbHandler.getFloorplansList("Presentation files");
			if (presentationsList.size() == 0) {
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_presentations));
			}else if(presentationsList.size() == 1){
				// Trimming lets a value such as "deck.pdf " match the ".pdf" suffix. endsWith is
				// case-sensitive, so "DECK.PDF" takes the non-PDF branch.
				String pdf=presentationsList.get(0).getValues().trim();
				if(pdf.endsWith(".pdf")){
					new LaunchWithKeyName().openFile(presentationsList.get(0), this, 6, false, true, "Presentation files", true,true,1);
				}else{
					if (NetworkCheck.CheckNetwork(this)) {
						// FloorPlan takes its inputs from these static fields, so every one must
						// be set before startActivity. This single-entry path sets isRefresh to
						// true and adds the showDialog extra, which the list-tap path does not.
						FloorPlan.am_count = 6;
						FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);
						FloorPlan.floorplan = presentationsList.get(0);
						FloorPlan.sptitle = presentationsList.get(0).getTitle();
						FloorPlan.isRefresh = true;
						FloorPlan.keyName = "Presentation files";
						Intent intent = new Intent(this, FloorPlan.class);
						intent.putExtra("showDialog", true);
						startActivity(intent);
						// Finishing means back from FloorPlan skips this screen, which would
						// otherwise reopen the single entry.
						finish();
					} else {
						// Offline, the non-PDF entry goes through the eight-argument openFile,
						// unlike the nine-argument call used for PDFs above.
						new LaunchWithKeyName().openFile(presentationsList.get(0), this, 6, false, true, "Presentation files", true,true);
					}
				}
			}else{
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				findViewById(R.id.nodatalay).setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					adapter = new PresentationsAdapter(this);
					lv.setAdapter(adapter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class PresentationsAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;

		public PresentationsAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return presentationsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the KeyValues entry; rows fetch their entry from
			// presentationsList by position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when no recycled view is offered. Its child views are
			// cached in a ViewHolder tag, so reused rows skip the findViewById calls.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.presentationrow_offline, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				KeyValues kvalues = presentationsList.get(position);
				holder.text.setText(kvalues.getTitle());
				// The icon follows the trimmed value's suffix. For example, ".pptx" gets the ppt
				// icon, while ".docx", an empty value or any unmatched suffix falls through to the
				// word icon.
				if(kvalues.getValues().trim().endsWith(".pdf")){
					holder.icon.setBackgroundResource(R.drawable.presentation_pdf);
				}else if(kvalues.getValues().trim().endsWith(".pptx") || kvalues.getValues().trim().endsWith(".ppt")){
					holder.icon.setBackgroundResource(R.drawable.presentation_ppt);
				}else if(kvalues.getValues().trim().endsWith(".xls") || kvalues.getValues().trim().endsWith(".xlsx")){
					holder.icon.setBackgroundResource(R.drawable.presentation_excel);
				}else if(kvalues.getValues().trim().endsWith(".txt")){
					holder.icon.setBackgroundResource(R.drawable.presentation_text);
				}else{
					holder.icon.setBackgroundResource(R.drawable.presentation_word);
				}
				// The listener is set again on every bind, so a recycled row opens the entry at
				// its current position, captured by the final parameter.
				convertView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String pdf=presentationsList.get(position).getValues().trim();
						// An empty value shows a "No data found." alert instead of trying to open
						// anything.
						if(pdf.trim().length()>0){
						if(pdf.endsWith(".pdf")){
							new LaunchWithKeyName().openFile(presentationsList.get(position),PresentationsListActivity.this, 6, false, true, null, false,false);
						}else{
							if (NetworkCheck.CheckNetwork(PresentationsListActivity.this)) {
								// Unlike the single-entry path, this sets isFromPresentationList
								// to true and isRefresh to false, adds no showDialog extra, and
								// keeps this activity alive so back returns to the list.
								FloorPlan.isFromPresentationList = true;
								FloorPlan.am_count = 6;
								FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);
								FloorPlan.floorplan = presentationsList.get(position);
								FloorPlan.sptitle = presentationsList.get(position).getTitle();
								FloorPlan.isRefresh = false;
								Intent intent = new Intent(PresentationsListActivity.this, FloorPlan.class);
								startActivity(intent);
							} else {
								new LaunchWithKeyName().openFile(presentationsList.get(position), PresentationsListActivity.this, 6, false, true, null, false,false);
							}
						   }
						  }else{
							   Utils.showAlertDialog(PresentationsListActivity.this, "No data found.");
							 }
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView text;
			ImageView icon;
		}

	}

	@Override
	public void onBackPressed() {
		// Back handling is delegated to the BaseActivity helper.
		onBackPressedFn(this);

	}
}
