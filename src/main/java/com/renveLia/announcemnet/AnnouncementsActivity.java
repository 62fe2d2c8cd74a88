/*
 * Lists the stored announcements from AnouncementsInfo.getAll() in a ListView inside the
 * menu-drawer layout. The screen title and the refresh prompt use the display name DatabaseHandler
 * returns for "Alerts". The refresh item checks the network and asks for confirmation. It then
 * calls OfflineMethods.callGetAnnouncements and reloads the list only in that call's completion
 * callback. Tapping a row stores the item in AnnouncementDetails.announcement. It then starts
 * AnnouncementDetailsFragmentDialog, or adds an AnnouncementDetails fragment when the layout has a
 * dialogContainer.
 */
package com.renveLia.announcemnet;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.AnnouncementDetailsFragmentDialog;
import com.renveLia.BaseActivity;
import com.renveLia.Utils;
import com.renveLia.db.AnouncementsInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

@SuppressLint("NewApi")
public class AnnouncementsActivity extends BaseActivity {

	private ListView lv;
	/**
	 * loadData replaces this reference, and the adapter reads the field on every call, so each new
	 * adapter sees the latest list.
	 */
	private List<AnouncementsInfo> announcements = new ArrayList<>();
	private DatabaseHandler dbHandler;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// The home item from the shared menu is hidden on this screen.
		menu.findItem(R.id.homeButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every handled case falls through to the superclass call at the end.
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			break;
        case R.id.refreshButton:
            if (NetworkCheck.CheckNetwork(this)) {
				// The question embeds the display name, so "Alerts" gives "Are you sure you want
				// to refresh the Alerts?".
				MyAlertUtils.showConfirmationAlert(this,
						"Are you sure you want to refresh the " + dbHandler.getMenuDPNameByTitle("Alerts") + "?",null, null, 0,
						new MyAlertListener() {

							@Override
							public void posBtnClicked() {
								// The list is reloaded only once the download reports completion,
								// not as soon as the request starts.
								OfflineMethods.callGetAnnouncements(AnnouncementsActivity.this, new AsyncDoneListener() {

																	@Override
																	public void onComplete() {
																		loadData();
																	}
																});
							}

							// Cancelling leaves the current list unchanged.
							@Override
							public void negBtnClicked() {

							}
						});
			} else {
                Utils.showNoNetworkDialog(this);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Sets up the drawer around the content layout, which must be in place before the
			// findViewById calls below.
			new MenudrawerSupport().intializeMenudrawer(this,
					R.layout.surveyhome_offline);
			// Created before setTitle and before any refresh prompt, since both read the display
			// name through it.
			dbHandler = new DatabaseHandler(this, null);
			setTitle(dbHandler.getMenuDPNameByTitle("Alerts"));

			// The list uses the platform id android.R.id.list rather than an app id.
			lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			// Fills the list on first creation, reading from local storage only.
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The adapter reads the announcements field directly. An empty result shows both no-data
	 * views, and either result gets a new adapter.
	 */
	void loadData() {
		try {
			// If this query or the view lookups throw, the previous adapter and no-data visibility
			// stay as they were.
			announcements = AnouncementsInfo.getAll();
			if (announcements.size() == 0) {
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
				lv.setAdapter(new AnnouncementsAdapter(
						AnnouncementsActivity.this));
			} else {
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				findViewById(R.id.nodatalay).setVisibility(View.GONE);
				lv.setAdapter(new AnnouncementsAdapter(
						AnnouncementsActivity.this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		onBackPressedFn(this);
	}

	private class AnnouncementsAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ViewHolder holder;

		public AnnouncementsAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return announcements.size();
		}

		/**
		 * Returns the position itself rather than the record, and getItemId does the same. Rows
		 * read the record straight from the announcements field.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
                            ViewGroup parent) {
			// Typefaces and link masks are set only when a row is inflated, since they are the
			// same for every item.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.announcementlist_offline, null);
				holder = new ViewHolder();
				holder.text = ((TextView) convertView.findViewById(R.id.title));
				holder.desc = ((TextView) convertView.findViewById(R.id.description));
				holder.posted = ((TextView) convertView.findViewById(R.id.postedOn));
				holder.posted.setTypeface(StaticData.typeface_regular);
				holder.desc.setTypeface(StaticData.typeface_regular);
				// Web URLs in the title and description become tappable links.
				holder.text.setAutoLinkMask(Linkify.WEB_URLS);
				holder.desc.setAutoLinkMask(Linkify.WEB_URLS);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				holder.text.setText(announcements.get(position).KEY_TITLE);
				holder.posted.setText(announcements.get(position).KEY_CREATED_AT);
				// The description view is hidden when Utils.checkNUll returns true for it. Both
				// branches set visibility because a recycled row may have been hidden before.
				if (!Utils.checkNUll(announcements.get(position).KEY_DESC)) {
					holder.desc.setVisibility(View.VISIBLE);
					holder.desc.setText(announcements.get(position).KEY_DESC);
				} else {
					holder.desc.setVisibility(View.GONE);
				}
				convertView
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// Set before either path below, since AnnouncementDetails
									// reads this static in onCreateView.
									AnnouncementDetails.announcement = announcements.get(position);
									// Without a dialogContainer in this layout, the details open
									// in their own activity. Otherwise, the fragment is created in
									// place under the tag "fragment_offlineannouncementdetails".
									if (findViewById(R.id.dialogContainer) == null) {
										startActivity(new Intent(
												AnnouncementsActivity.this,
												AnnouncementDetailsFragmentDialog.class));
									} else {
										FragmentManager manager = getFragmentManager();
										AnnouncementDetails agenda = (AnnouncementDetails) manager
												.findFragmentByTag("fragment_agendadetails");
										AnnouncementDetails announcementDetails = new AnnouncementDetails();
										com.alrira.utils.Utils
												.createFragment(
														announcementDetails,
														"fragment_offlineannouncementdetails",
														manager);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView text, desc, posted;
		}
	}
}
