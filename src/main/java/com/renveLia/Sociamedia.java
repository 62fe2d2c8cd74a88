/*
 * Shows a conference's social media links, read from the local database's misc data, as a list of
 * tappable rows, as one page embedded in a WebView, or as a no-data message. onCreate sets the
 * drawer layout and the title. It renders stored data at once when the MiscData table is marked
 * updated or there is no network; otherwise it fetches first through OfflineMethods and renders in
 * that callback. loadData filters and renames keys into socialmedia_BOs, the list the inner
 * adapter reads. The adapter picks each row's icon and, on tap, sets static fields on the target
 * screen before starting it. The refresh menu item checks for updates and restarts the activity
 * when done.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.BloggerActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.WebviewFroYouTube;
import com.alrira.bo.SubConfBo;
import com.alrira.utils.ConfPrefData;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.KeyValues;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class Sociamedia extends BaseActivity {
	/**
	 * Entries kept by loadData; the adapter reads this list live through getCount and
	 * get(position), so its contents at bind and tap time decide what each row shows and opens.
	 */
	private ArrayList<KeyValues> socialmedia_BOs;
	private WebView web_view;
	private DatabaseHandler dbHandler;
	private ProgressBar dialog;
	private ListView lv;

	/**
	 * Created here so loadData can clear it on the first call.
	 */
	public Sociamedia() {
		socialmedia_BOs = new ArrayList<KeyValues>();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		// Only refresh is offered here; the back item is hidden, though its case is still handled
		// below.
		menu.findItem(R.id.refreshButton).setVisible(true);
		menu.findItem(R.id.backButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.homeButton:
			// CLEAR_TOP returns to an existing home activity instead of stacking a new one, and
			// finish drops this screen.
			startActivity(new Intent(this, AlriRaDemoActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		case R.id.refreshButton:
			RefreshBuilder.Builder refb = new RefreshBuilder.Builder(Sociamedia.this);
			// Checks the "Social Media" data in the MiscData table; on completion the activity
			// starts a fresh copy of itself with no animation, so onCreate runs again and renders
			// the new data.
			refb.checkUpdate(dbHandler, "Social Media", "MiscData")
					.onCompleteListener(new RefreshBuilder.OnCompleted() {
						@Override
						public void onComplete() {
							startActivity(new Intent(Sociamedia.this,
									Sociamedia.class));
							finish();
							overridePendingTransition(0, 0);
						}
					});
			break;

		default:
			break;
		}
		// super is called for every item, handled or not.
		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
			// Sets up the menu drawer with the offline layout id before the view lookups below.
			menudrawerSupport.intializeMenudrawer(Sociamedia.this,
					R.layout.surveyhome_offline);
			dbHandler = new DatabaseHandler(Sociamedia.this, null);
			// The selected sub-conference name is the title only when filters exist and at least
			// one SOCIAL sub-conference is listed; otherwise the menu display name stored for
			// "Social Media" is used.
			if (ConfPrefData.hasSubConferenceFilters(Sociamedia.this) && SubConfBo.getSubConfListByType("SOCIAL").size() > 0) {
				setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
			} else setTitle(dbHandler.getMenuDPNameByTitle("Social Media"));
			lv = (ListView) findViewById(android.R.id.list);
			web_view = (WebView) findViewById(R.id.web_view);
			dialog = (ProgressBar) findViewById(R.id.progressBar);
			lv.setCacheColorHint(00000000);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			// Local data is shown straight away if the table is already updated or the device is
			// offline; only when online and not updated is a fetch made first.
			if (new DatabaseHandler(Sociamedia.this, null).isDataUpdatedByTabName("MiscData")
					|| !NetworkCheck.CheckNetwork(getApplicationContext()))
				loadData();
			else callSocialMedia();
		} catch (Exception e) {
			// Any failure during setup is only printed, so the screen may stay partly set up.
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the "Social Media" misc data, then renders it once the async call reports
	 * completion.
	 */
	private void callSocialMedia() {
		OfflineMethods.callGetMiscData(this, "Social Media",
				new AsyncDoneListener() {

					@Override
					public void onComplete() {
						loadData();
					}
				});
	}

	/**
	 * Rebuilds socialmedia_BOs from the database, then picks one of three layouts by how many
	 * entries were kept: none, exactly one, or several.
	 */
	void loadData() {
		try {
			// Cleared first so repeated calls, such as after a fetch, do not add duplicates.
			socialmedia_BOs.clear();
			ArrayList<KeyValues> socialMedia_list = dbHandler.getAllMiscData();
			for (int i = 0; i < socialMedia_list.size(); i++) {
				KeyValues keyvalues = new KeyValues();
				String key = socialMedia_list.get(i).getKey();
				// Keys are matched ignoring case; "Tumbler" is stored as "Tumblr" and "GooglePlus"
				// or "Google+" as "Google+", and any key not listed is dropped. Example: keys
				// Facebook, Tumbler, Weather give two entries, Facebook and Tumblr, so the list
				// layout is used.
				if (key.equalsIgnoreCase("Twitter")) {
					keyvalues.setKey("Twitter");
					keyvalues.setValues(socialMedia_list.get(i).getValues());
					socialmedia_BOs.add(keyvalues);
				} else if (key.equalsIgnoreCase("Tumbler")) {
					keyvalues.setKey("Tumblr");
					keyvalues.setValues(socialMedia_list.get(i).getValues());
					socialmedia_BOs.add(keyvalues);
				} else if (key.equalsIgnoreCase("GooglePlus")
						|| key.equalsIgnoreCase("Google+")) {
					keyvalues.setKey("Google+");
					keyvalues.setValues(socialMedia_list.get(i).getValues());
					socialmedia_BOs.add(keyvalues);
				} else if (key.equalsIgnoreCase("Facebook")
						|| key.equalsIgnoreCase("Blog")
						|| key.equalsIgnoreCase("Flickr")
						|| key.equalsIgnoreCase("YouTube")
						|| key.equalsIgnoreCase("Pinterest")
						|| key.equalsIgnoreCase("Linkedin")
						|| key.equalsIgnoreCase("Instagram")
						|| key.equalsIgnoreCase("Hashtag")) {
					// Keeps the stored casing, e.g. "facebook" stays lowercase; the adapter
					// compares keys ignoring case, so it still gets the right icon.
					keyvalues.setKey(key);
					keyvalues.setValues(socialMedia_list.get(i).getValues());
					socialmedia_BOs.add(keyvalues);
				}
			}
			// Visible by default; the zero and one cases below hide it again.
			lv.setVisibility(View.VISIBLE);
			// No recognised entries, so the list and web view are hidden and the no-data message
			// is shown.
			if (socialmedia_BOs.size() == 0) {
				lv.setVisibility(View.GONE);
				web_view.setVisibility(View.GONE);
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.nodataTextView))
						.setText("Please check back soon for an updated list of social media.");
			} else if (socialmedia_BOs.size() == 1) {
				// With a single entry the page opens directly in the web view instead of a one-row
				// list, and the progress bar shows while it loads.
				dialog.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				findViewById(R.id.nodatalay).setVisibility(View.GONE);
				web_view.setVisibility(View.VISIBLE);
				String url = socialmedia_BOs.get(0).getValues().trim();
				// Values of one character or fewer count as a missing link.
				if (url.length() > 1) {
					if (!url.contains("http://")
							&& !url.contains("https://"))
						url = "http://" + url;
					// Unescapes HTML-encoded ampersands, e.g. "a?x=1&amp;y=2" becomes "a?x=1&y=2".
					if (url.contains("&amp;"))
						url = url.replaceAll("&amp;", "&");
					// Network is checked again here, since loadData can also run on the offline
					// path.
					if (NetworkCheck.CheckNetwork(Sociamedia.this)) {
						web_view.getSettings().setJavaScriptEnabled(true);
						web_view.getSettings().setPluginState(
								WebSettings.PluginState.ON_DEMAND);
						web_view.getSettings().setLoadWithOverviewMode(true);
						web_view.getSettings().setUseWideViewPort(true);
						web_view.setWebChromeClient(new WebChromeClient() {
							public void onProgressChanged(WebView view,
									int progress) {

								// The chrome client reports load progress from 0 to 100 into the
								// progress bar.
								dialog.setProgress(progress);

							}
						});
						web_view.setOnTouchListener(new View.OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								// Returning false leaves every touch to the web view's own
								// handling.
								return false;
							}
						});

						web_view.setWebViewClient(new WebViewClient() {
							// These two flags let a finish event that belongs to a redirect leave
							// the progress bar up until the final page finishes.
							Boolean loadingFinished = true;
							Boolean redirect = false;

							public void onPageStarted(WebView view,
									String url, Bitmap favicon) {
									dialog.setVisibility(View.VISIBLE);
								loadingFinished = false;
								super.onPageStarted(view, url, favicon);
							}

							// Trace: onPageStarted clears loadingFinished; a finish with redirect
							// false sets it true and hides the bar. If a navigation is intercepted
							// while still loading, redirect becomes true, so the next finish keeps
							// the bar and resets redirect, and the following finish hides it.
							public void onPageFinished(WebView view, String url) {
								super.onPageFinished(view, url);
								if (!redirect)
									loadingFinished = true;
								if (loadingFinished && !redirect) {
								    dialog.setVisibility(View.GONE);
								} else {
									redirect = false;
								}
								// After each finish, a script hides the page elements with ids
								// 'dd-url' and 'desktop-url'.
								web_view.loadUrl("javascript:(function() { document.getElementById('dd-url').style.display = 'none'; document.getElementById('desktop-url').style.display = 'none'; })()");
							}

							@Override
							public void onReceivedError(WebView view,
									int errorCode, String description,
									String failingUrl) {
								// On a load error only the progress bar is hidden; no message is
								// shown.
								dialog.setVisibility(View.GONE);
							}

							public boolean shouldOverrideUrlLoading(
									WebView view, String url1) {
								Log.i("URL::", url1);
								// A navigation that starts before the current load finished is
								// treated as a redirect.
								if (!loadingFinished) {
									redirect = true;
								}
								loadingFinished = false;
								if (url1.toLowerCase(Locale.getDefault())
										.startsWith("tel:")) {
									// tel: links open the dialer with the number filled in rather
									// than placing a call; if no activity can start, the error is
									// only printed.
									Intent callIntent = new Intent(
											Intent.ACTION_DIAL);
									callIntent.setData(Uri.parse(url1));
									try {
										startActivity(callIntent);
									} catch (Exception e) {
										e.printStackTrace();
									}
									return true;
								} else if (url1.toLowerCase(Locale.getDefault())
										.startsWith("mailto:")) {
									// Strips the scheme and decodes "%40" only, e.g.
									// "mailto:a%40b" gives "a@b"; other encoded characters stay as
									// they are.
									String email = url1.replace("mailto:", "");
									email = email.replaceAll("%40", "@");
									Intent intent = new Intent(
											Intent.ACTION_SEND);
									intent.putExtra(Intent.EXTRA_EMAIL,
											new String[] { email });
									// The message/rfc822 type limits the chooser to email-capable
									// apps.
									intent.setType("message/rfc822");
									startActivity(Intent
											.createChooser(intent,
													"Select an Email Client:"));
									return true;
								} else {
									// Any other link loads in the same web view; returning true
									// tells the web view the app handled it.
									view.loadUrl(url1);
								}
								return true;
							}
						});
						web_view.loadUrl(url);
					} else {
						// Offline: the bar is hidden and the no-network dialog is shown instead of
						// loading.
						dialog.setVisibility(View.GONE);
						Utils.showNoNetworkDialog(Sociamedia.this);
					}
				} else {
					dialog.setVisibility(View.GONE);
					Utils.showToast(Sociamedia.this,
							socialmedia_BOs.get(0).getKey() + "url not found.");
				}
			} else {
				web_view.setVisibility(View.GONE);
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				findViewById(R.id.nodatalay).setVisibility(View.GONE);
				// Two or more entries are shown as a list backed by the adapter below.
				lv.setAdapter(new SocialMediaAdapter(getApplicationContext()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Row positions map directly onto socialmedia_BOs; getItem and getItemId both return the
	 * position rather than the entry.
	 */
	public class SocialMediaAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * A single holder field is reassigned on every getView call instead of being a local per
		 * row.
		 */
		ViewHolder holder;

		public SocialMediaAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		public int getCount() {
			return socialmedia_BOs.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView date, text, dashtext, number;
			ImageView icon;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			try {
				if (convertView != null) {
					holder = (ViewHolder) convertView.getTag();
				} else {
					convertView = mInflater
							.inflate(R.layout.listrow_offline, null);
					holder = new ViewHolder();
					holder.text = (TextView) convertView
							.findViewById(R.id.listname);
					holder.number = (TextView) convertView
							.findViewById(R.id.listcount);
					// Hidden once when a row is created; recycled rows keep it hidden.
					holder.number.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView
							.findViewById(R.id.listicon);
					convertView.setTag(holder);
				}
				String key =  socialmedia_BOs.get(position).getKey();
				// A hashtag label is "#" plus the text after the last slash when the value holds
				// the hashtag path, otherwise "#" plus the whole value; e.g. ".../hashtag/events"
				// and "events" both show "#events".
				if(key.equalsIgnoreCase("Hashtag")){
					if(socialmedia_BOs.get(position).getValues().contains("twitter.com/hashtag/")) {
                        int wantedPosition = socialmedia_BOs.get(position).getValues().trim().lastIndexOf("/");
                        String	 urlString= socialmedia_BOs.get(position).getValues().trim().substring(wantedPosition+1);
                        holder.text.setText("#"+urlString);
                    }else holder.text.setText("#"+socialmedia_BOs.get(position).getValues());
                }else
				holder.text.setText(key);

				// The icon is chosen by key ignoring case; an unmatched key gets resource 0, which
				// clears any image left on a recycled row.
				if (key.equalsIgnoreCase("Facebook"))

					holder.icon.setImageResource(R.drawable.strip_fb);
                else if (key.equalsIgnoreCase("Blog"))
                    holder.icon.setImageResource(R.drawable.strip_blog);
                else if (key.equalsIgnoreCase("Flickr"))
                    holder.icon.setImageResource(R.drawable.strip_flickr);
                else if (key.equalsIgnoreCase("YouTube"))

                    holder.icon.setImageResource(R.drawable.strip_youtube);
                else if (key.equalsIgnoreCase("Pinterest"))

                    holder.icon.setImageResource(R.drawable.strip_pinterest);
                else if (key.equalsIgnoreCase("Linkedin"))
                    holder.icon.setImageResource(R.drawable.strip_linkedin);
                else if (key.equalsIgnoreCase("Instagram"))
                    holder.icon.setImageResource(R.drawable.strip_instagram);
                else if (key.equalsIgnoreCase("Twitter"))

                    holder.icon.setImageResource(R.drawable.strip_twitter);
                else if (key.equalsIgnoreCase("Tumblr"))

                    holder.icon.setImageResource(R.drawable.strip_tumblr);
                else if(key.equalsIgnoreCase("Google+"))
					holder.icon.setImageResource(R.drawable.strip_googleplus);
				else if(key.equalsIgnoreCase("Hashtag"))
					holder.icon.setImageResource(R.drawable.strip_hash);
				else holder.icon.setImageResource(0);
				// A new listener is set on each bind so it captures this row's position.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String keyValue = socialmedia_BOs
								.get(position).getValues().trim();
						// Same rule as the single-entry case: one character or fewer means no
						// link.
						if (keyValue.length() > 1) {
							if (NetworkCheck.CheckNetwork(Sociamedia.this)) {
								if (keyValue.contains("&amp;"))
									keyValue = keyValue
											.replaceAll("&amp;", "&");

								if (socialmedia_BOs.get(position)
										.getKey().equalsIgnoreCase("YouTube")) {
									// YouTube links go to the dedicated viewer through its static
									// fields, which must be set before the activity starts.
									if (keyValue.contains("http://")||keyValue.contains("https://"))
										WebviewFroYouTube.pdf = keyValue;
									else
										WebviewFroYouTube.pdf = "http://"
												+ keyValue;
									WebviewFroYouTube.header = socialmedia_BOs
											.get(position).getKey();
									startActivity(new Intent(
											Sociamedia.this,
											WebviewFroYouTube.class));
									overridePendingTransition(0, 0);

								} else if (socialmedia_BOs
										.get(position).getKey()
										.equalsIgnoreCase("Blog")) {
									// Blog links open the blogger screen with the "showDialog"
									// extra set to true.
									if (keyValue.contains("http://") || keyValue.contains("https://"))
										BloggerActivity.url = keyValue;
									else
										BloggerActivity.url = "http://"
												+ keyValue;
									startActivity(new Intent(
											Sociamedia.this,
											BloggerActivity.class)
											.putExtra(
													"showDialog",
													true));
									overridePendingTransition(0, 0);

								} else {

									if (socialmedia_BOs
											.get(position)
											.getKey()
											.equalsIgnoreCase("Hashtag")) {
										if (socialmedia_BOs
												.get(position)
												.getValues()
												.contains(
														"twitter.com/hashtag/")) {
											// A hashtag value that already holds the hashtag path
											// is used as the link, and the title is "#" plus the
											// text after the last slash.
											if (keyValue.contains("http://") || keyValue.contains("https://"))
												FloorPlan.pdf = keyValue;
											else
												FloorPlan.pdf = "http://"
														+ keyValue;
											FloorPlan.sptitle = ("#"+ socialmedia_BOs.get(position).getValues().trim().substring((socialmedia_BOs.get(position).getValues().trim().lastIndexOf("/")) + 1));
										} else {

											// A bare hashtag is appended, untrimmed, to the
											// hashtag base path; e.g. "events" gives title
											// "#events".
											FloorPlan.pdf = "https://twitter.com/hashtag/"
													+ socialmedia_BOs.get(
															position)
															.getValues();
											FloorPlan.sptitle = ("#" + socialmedia_BOs
													.get(position).getValues());
										}
									} else {
										// Any other key opens its link, with a scheme added if
										// needed, under the key as title.
										if (keyValue.contains("http://") || keyValue.contains("https://"))
											FloorPlan.pdf = keyValue;
										else
											FloorPlan.pdf = "http://"
													+ keyValue;
										FloorPlan.sptitle = (socialmedia_BOs
												.get(position).getKey());
									}
									// FloorPlan reads these static fields when it starts, so they
									// are all set before startActivity.
									FloorPlan.am_count = 11;
									FloorPlan.floorplan = null;
									FloorPlan.isRefresh = false;
									startActivity(new Intent(
											Sociamedia.this,
											FloorPlan.class));
									overridePendingTransition(0, 0);
								}
							} else {
								// Taps while offline only show the no-network dialog.
								Utils.showNoNetworkDialog(Sociamedia.this);
							}
						} else {
							// The key name is prefixed to the message so the user sees which link
							// is missing.
							Utils.showToast(Sociamedia.this,
									socialmedia_BOs.get(position)
											.getKey() + "url not found.");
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
		// With sub-conference filters the screen simply closes; otherwise the shared back handler
		// decides where to go.
		if(ConfPrefData.hasSubConferenceFilters(this)) finish();
		else onBackPressedFn(Sociamedia.this);
	}

}
