/*
 * Shows the social-media links of the conference, or of one chosen sub-conference, and opens each
 * link in a screen picked by its key and type. onCreate sets the title and calls callSocialMedia.
 * Its callback stores the fetched list in socialmedia_BOs and binds a new Viewadapter. The static
 * subConfId decides whether the menu offers a sub-conference filter and whether back leaves the
 * screen or goes to SponsorOptions. Picking a row in the filter dialog (MySubConfAdapter) changes
 * subConfId and pageTitle and fetches again. Screens opened from a row get their URL and header
 * through static fields set just before startActivity.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.SubConfBo;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class SocialMediaActivity extends BaseActivity {
	private ListView					lv;
	/**
	 * Static, so a value picked in the filter dialog outlives this activity and applies to the
	 * next instance; "0" selects the top-level list.
	 */
	public static String				subConfId			= "0";
	/**
	 * Used as the screen title only when subConfId is not "0"; the filter dialog sets it to the
	 * sub-conference name plus title.
	 */
	public static String				pageTitle			= "";
	private String						title;
	/**
	 * Replaced as a whole by each fetch; Viewadapter reads this field on every call, so rows
	 * always follow the list assigned last.
	 */
	private ArrayList<Socialmedia_BO>	socialmedia_BOs		= new ArrayList<>();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.homeButton).setVisible(false);
		// At top level the filter entry is hidden; under a sub-conference the search item is
		// reused as the filter entry.
		if (subConfId.equalsIgnoreCase("0"))
			menu.findItem(R.id.searchButton).setVisible(false);
		else
			menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_filter).setTitle(StringsModel.getStrings().optString(StringsModel.adv_filter_conference)).setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.backButton:
				onBackPressed();
				return true;
			case R.id.searchButton:
				// The dialog lists the sub-conferences and is pinned to the top-right corner, just
				// under the action bar when there is one.
				MyDialog d = new MyDialog(this, R.style.dialog_options);
				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				d.setContentView(R.layout.dialog_listview);
				ListView lv = (ListView) d.findViewById(R.id.listView1);
				MySubConfAdapter adapter = new MySubConfAdapter(this, d);
				lv.setAdapter(adapter);

				WindowManager.LayoutParams wmlp = d.getWindow().getAttributes();
				wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
				wmlp.x = 0; // x position
				if (getSupportActionBar() != null)
					wmlp.y = getSupportActionBar().getHeight(); // y position
				wmlp.width = LayoutParams.WRAP_CONTENT;
				wmlp.height = LayoutParams.WRAP_CONTENT;
				d.getWindow().setAttributes(wmlp);

				new CustomFont().overrideFonts(d.findViewById(android.R.id.content));
				d.show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MenudrawerSupport().intializeMenudrawer(this, R.layout.profiles);
		((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
		// A configured display name for this tab takes precedence over the localized default
		// title.
		String tabDPname = Utils.getTabDPNameById(15);
		if (tabDPname != null)
			title = tabDPname;
		else
			title = StringsModel.getStrings().optString(StringsModel.social_media_title);

		if (subConfId.equals("0"))
			setTitle(title);
		else
			setTitle(pageTitle);
		new TrackDetails(this, "SocialMedia");
		lv = (ListView) findViewById(android.R.id.list);
		callSocialMedia();

	}

	/**
	 * Requests the "socialfeed" links for the current subConfId, but only when the network check
	 * passes; otherwise an alert is shown and the list stays as it was. The result is also saved
	 * in the app settings.
	 */
	void callSocialMedia() {
		if (NetworkCheck.CheckNetwork(getApplicationContext()))
			MobileConfUrlMethods.callGetConferenceUrls(this, "socialfeed", 0, subConfId, new ConfUrlsListener() {
				public void onComplete(ArrayList<Socialmedia_BO> arraylist) {
					socialmedia_BOs = arraylist;
					UservaluesModel.getAppSettings().setSocialmediaLinks(arraylist);
					if (socialmedia_BOs.size() == 0) {
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_social_media));
						// An adapter is still set on an empty list so rows from an earlier
						// sub-conference disappear under the no-data message.
						lv.setAdapter(new Viewadapter(SocialMediaActivity.this));
					} else {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						lv.setAdapter(new Viewadapter(SocialMediaActivity.this));
					}
				}

			});
		else
			Utils.showNetworkOfFAlert(SocialMediaActivity.this);
	}

	/**
	 * At top level, Utils decides whether leaving is allowed, and the activity finishes only on
	 * true. Under a sub-conference, the flags tell SponsorOptions it was reached from social
	 * media, and CLEAR_TOP returns to that screen.
	 */
	public void onBackPressed() {
		if (subConfId.equalsIgnoreCase("0")) {
			if (Utils.onBackPressedFromFirstLevelScreens(this))
				finish();
		} else {
			SponsorOptions.isFromAgenda = false;
			SponsorOptions.isFromSocialMedia = true;
			Intent intent = new Intent(getApplicationContext(), SponsorOptions.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	private class Viewadapter extends BaseAdapter {
		private LayoutInflater	mInflater;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return socialmedia_BOs.size();
		}

		/**
		 * Returns the position, not the Socialmedia_BO; callers must index socialmedia_BOs
		 * themselves.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * One holder field is shared by all rows and reassigned on every getView call, so it is
		 * only valid within that call.
		 */
		ViewHolder	holder;

		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.listrow, null);
					holder = new ViewHolder();
					holder.text = (TextView) convertView.findViewById(R.id.listname);
					holder.number = (TextView) convertView.findViewById(R.id.listcount);
					// The count label of the shared row layout is not used for social links.
					holder.number.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
					holder.text.setTypeface(StaticData.typeface_regular);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Kept final so the click listener can pass it on as the header of the opened
				// screen.
				final String displayText = Utils.getDisplayNameByKey(socialmedia_BOs.get(position));
				holder.text.setText(displayText);

				String keyName = socialmedia_BOs.get(position).getKeyName();
				// Keys are matched ignoring case; an unknown key sets resource 0, which clears the
				// icon a recycled row may still show.
				if (keyName.equalsIgnoreCase("Facebook"))
					holder.icon.setImageResource(R.drawable.strip_fb);
				else if (keyName.equalsIgnoreCase("Blog"))
					holder.icon.setImageResource(R.drawable.strip_blog);
				else if (keyName.equalsIgnoreCase("Flickr"))
					holder.icon.setImageResource(R.drawable.strip_flickr);
				else if (keyName.equalsIgnoreCase("YouTube"))
					holder.icon.setImageResource(R.drawable.strip_youtube);
				else if (keyName.equalsIgnoreCase("Pinterest"))
					holder.icon.setImageResource(R.drawable.strip_pinterest);
				else if (keyName.equalsIgnoreCase("Linkedin"))
					holder.icon.setImageResource(R.drawable.strip_linkedin);
				else if (keyName.equalsIgnoreCase("Instagram"))
					holder.icon.setImageResource(R.drawable.strip_instagram);
				else if (keyName.equalsIgnoreCase("Twitter"))
					holder.icon.setImageResource(R.drawable.strip_twitter);
				else if (keyName.equalsIgnoreCase("Tumblr"))
					holder.icon.setImageResource(R.drawable.strip_tumblr);
				else if (keyName.equalsIgnoreCase("Google+"))
					holder.icon.setImageResource(R.drawable.strip_googleplus);
				else if (keyName.equalsIgnoreCase("Hashtag"))
					holder.icon.setImageResource(R.drawable.strip_hash);
				else
					holder.icon.setImageResource(0);

				// Set again on every bind so a recycled view opens the link of its current
				// position.
				convertView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Values of one character or less, after trimming, count as missing and
						// lead to the toast below.
						String source = socialmedia_BOs.get(position).getValue().trim();
						if (source.length() > 1) {
							// "&amp;" entities from the feed are turned back into "&" before the
							// URL is used.
							if (source.contains("&amp;"))
								source = source.replaceAll("&amp;", "&");
							if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("YouTube")) {
								if (source.contains("http://") || source.contains("https://"))
									WebviewFroYouTube.pdf = source;
								else
									WebviewFroYouTube.pdf = "http://" + source;
								WebviewFroYouTube.header = displayText;
								startActivity(new Intent(SocialMediaActivity.this, WebviewFroYouTube.class));
							} else if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("Blog") && socialmedia_BOs.get(position).getType().trim().equalsIgnoreCase("xml")) {
								BloggerActivity.url = source;
								startActivity(new Intent(SocialMediaActivity.this, BloggerActivity.class));
							} else {
								if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("Hashtag")) {
									if (socialmedia_BOs.get(position).getValue().contains("twitter.com/hashtag/"))
										FloorPlan.pdf = source;
									else
										FloorPlan.pdf = "https://twitter.com/hashtag/" + source;
								} else
									FloorPlan.pdf = source;
								FloorPlan.headerString = displayText;
								if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("Facebook"))
									FloorPlan.am_count = 16;
								else
									FloorPlan.am_count = 11;
								FloorPlan.isShowHome = true;
								startActivity(new Intent(SocialMediaActivity.this, FloorPlan.class).putExtra("showDialog", true));
							}
						} else
							Utils.showToast(SocialMediaActivity.this, socialmedia_BOs.get(position).getKeyName() + "url not found.");
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		class ViewHolder {
			TextView	text, number, date, dashtext;
			ImageView	icon;
		}
	}

	/**
	 * Feeds the filter dialog with the sub-conferences of type "SOCIAL" and keeps the dialog so it
	 * can close it when a row is picked.
	 */
	private class MySubConfAdapter extends BaseAdapter {
		private LayoutInflater	mInflater;
		ViewHolder				holder;
		String					separatorValue		= "";
		ArrayList<SubConfBo>	mSubCOnf;
		MyDialog				dialog;

		public MySubConfAdapter(Context context, MyDialog dialog) {
			mInflater = LayoutInflater.from(context);
			this.dialog = dialog;
			// Loaded once per adapter; a new adapter and dialog are built each time the filter is
			// opened, so the list is read again on each opening.
			mSubCOnf = (ArrayList) SubConfBo.getSubConfListByType("SOCIAL");

		}

		public int getCount() {
			return mSubCOnf.size();
		}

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
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
				params.height = LayoutParams.WRAP_CONTENT;
				// The icon width is fixed and the height wraps; adjustViewBounds keeps the logo's
				// aspect ratio.
				params.width = getResources().getDimensionPixelSize(R.dimen.people_image_height);
				holder.icon.setLayoutParams(params);
				holder.icon.setAdjustViewBounds(true);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			try {

				// A blank logo URL shows the nologo2 drawable directly; otherwise Picasso loads it
				// with nologo2 as placeholder and error image. Both branches replace a recycled
				// row's old image.
				if (mSubCOnf.get(position).getLogo().trim().length() > 0)
					Picasso.with(SocialMediaActivity.this).load((mSubCOnf.get(position).getLogo())).placeholder(R.drawable.nologo2).error(R.drawable.nologo2).into(holder.icon);
				else
					holder.icon.setImageResource(R.drawable.nologo2);
				holder.text.setText(mSubCOnf.get(position).getName() + ' ' + title);

				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Picking a row closes the dialog. It then stores the row's id and title,
						// updates the action-bar title view if present, and fetches the links for
						// that sub-conference.
						dialog.dismiss();
						if (subConfId != mSubCOnf.get(position).getSubConfId()) {
							subConfId = mSubCOnf.get(position).getSubConfId();
							pageTitle = mSubCOnf.get(position).getName() + " " + title;
							if (findViewById(R.id.action_bar_title1) != null)
								((TextView) findViewById(R.id.action_bar_title1)).setText(pageTitle);
							callSocialMedia();
						}

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView		text, number, type, separator;
			RelativeLayout	rLayout;
			ImageView		icon, arrow;
		}
	}

}
