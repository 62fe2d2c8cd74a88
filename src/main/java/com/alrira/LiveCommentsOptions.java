/*
 * Shows a two-row menu that leads to live comments for the whole conference or to a list of
 * sessions to pick from. onCreate builds the drawer layout, picks a title and attaches
 * MySubConfAdapter to the list. A tap on the first row writes the static session fields of
 * LiveCommentsActivity and starts it; a tap on the second row opens LiveCommentsSessions instead.
 * Back, from the menu or the device, goes through onBackPressed, which hands off to
 * Utils.onBackPressedFromFirstLevelScreens.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class LiveCommentsOptions extends BaseActivity {
	private ListView lv;
	private String pageTitle;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// Only the back button of h_menu stays visible, and onOptionsItemSelected handles it.
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);
			// A display name returned for tab 24 takes priority; on null the localized live
			// comments title is used.
			String tabName = Utils.getTabDPNameById(24);
			if (tabName != null) {
				setTitle(tabName);
			} else {
				setTitle(StringsModel.getValue(StringsModel.live_comments_title));
			}

			// This runs after intializeMenudrawer has set the profiles layout, so the list view
			// can be found.
			lv = (ListView) findViewById(android.R.id.list);
			lv.setAdapter(new MySubConfAdapter(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class MySubConfAdapter extends BaseAdapter {

		/***
		 * The Class ViewHolder.
		 */
		class ViewHolder {
			TextView text;
			TextView separator;
			TextView type;
			ImageView arrow;
			ImageView icon;
			TextView number;
			RelativeLayout rLayout;

		}

		private LayoutInflater mInflater;
		/**
		 * Each label falls back to an English default when its localized string is empty. The
		 * order matters: the click handler treats index 0 as conference comments and every other
		 * index as session comments.
		 */
		String types[] = {
				StringsModel.getValue(StringsModel.conference_comments).length() > 0 ? StringsModel.getValue(StringsModel.conference_comments) : "Conference Comments",
				StringsModel.getValue(StringsModel.session_comments).length() > 0 ? StringsModel.getValue(StringsModel.session_comments) : "Session Comments" };
		/**
		 * Shared across calls and reassigned on every getView, either freshly built or read back
		 * from the recycled row's tag.
		 */
		ViewHolder holder;

		/**
		 * Instantiates a new adapter listing the conference and session
		 * comment options.
		 * 
		 * @param context
		 *            the context
		 */
		public MySubConfAdapter(Context context) {

			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return types.length;
		}

		/**
		 * Returns the index itself, not the label text.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrow, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
				// Rows show text only, so the icon is removed from the layout.
				holder.icon.setVisibility(View.GONE);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				holder.text.setText(types[position]);
				// A new listener is set on every bind and captures the current position, so a
				// recycled row still opens the right screen.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (position == 0) {
							// Resets the shared static fields to "0", empty strings and false
							// before starting the activity, so values left from a previously
							// opened session are not carried over.
							LiveCommentsActivity.sessionId = "0";
							LiveCommentsActivity.sessionTitle = "";
							LiveCommentsActivity.sessionTime = "";
							LiveCommentsActivity.isLiveCommentsApproved = false;
							startActivity(new Intent(LiveCommentsOptions.this, LiveCommentsActivity.class));
						} else {
							startActivity(new Intent(LiveCommentsOptions.this, LiveCommentsSessions.class));
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}

	@Override
	public void onBackPressed() {
		Utils.onBackPressedFromFirstLevelScreens(LiveCommentsOptions.this);
	}
}
