/*
 * Lists places near a stored coordinate that match a chosen category, fetched from the Places
 * nearby-search web service, and opens a map, details and directions dialog for a tapped row.
 * onCreate reads the static latitude, longitude and category fields, builds the request URL, and
 * its callback fills six parallel lists, one entry per result. ViewAdapter renders rows from those
 * lists by index. A row tap starts GetDetailsList, which fetches that place's details off the main
 * thread and then calls showAroundMeMapDialog with the parsed result. Every list must stay the
 * same length and index-aligned, because the adapter, the task and the dialog all read them by the
 * same position.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AroundMeOptionsList extends BaseActivity {
	/**
	 * Shared static origin: it is the search centre, the start point of every distance, and the
	 * saddr of the directions URL.
	 */
	public static double latitude, longitude;
	/**
	 * selectedCategoryDisplay is shown as the title, while selectedCategory is rewritten in
	 * onCreate into the keyword sent to the service.
	 */
	public static String selectedCategory, selectedCategoryDisplay;
	/**
	 * The search URL is built as httpLink1 + "lat,lng" + httpLink2 + encoded keyword + httpLink3.
	 */
	public String httpLink1 = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=YOUR_PLACES_API_KEY&location=";
	public static String httpLink2 = "&keyword=", httpLink4 = "&name=";
	/**
	 * rankby=distance asks the service to order results nearest first, so list order follows
	 * distance.
	 */
	public String httpLink3 = "&rankby=distance";

	private ListView lv;

	/**
	 * Parallel lists: index i of title, latitudes, longitudes, address, reference and mDistances
	 * all describe the i-th search result.
	 */
	private ArrayList<String> title = new ArrayList<String>();
	private ArrayList<Double> latitudes = new ArrayList<Double>(),
			longitudes = new ArrayList<Double>();
	private ArrayList<String> address = new ArrayList<String>();
	private ArrayList<String> reference = new ArrayList<String>();
	private ArrayList<String> mDistances = new ArrayList<String>();

	// Inflate the menu; this adds items to the action bar if it is present.

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Only the back item stays visible; refresh, home, image and search are hidden.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		MenuItem item = menu.findItem(R.id.refreshButton);
		item.setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.backButton).setVisible(true);
		menu.findItem(R.id.imageButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		// Back finishes through onBackPressed; home clears the lists and starts HomeScreen without
		// calling finish here.
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			return true;
		case R.id.homeButton:
			title.clear();
			latitudes.clear();
			longitudes.clear();
			address.clear();
			reference.clear();
			mDistances.clear();
			Intent intent = new Intent(this, HomeScreen.class);
			startActivity(intent);
			return true;

		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Alternative setup path that calls super.onCreate itself, so onCreate must not also call it
	 * on this path. It fills the window, shows the header, moves the title right of the back view,
	 * and makes the close view act as back.
	 */
	private void showInPopUp(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.profiles_offline);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		findViewById(R.id.header).setVisibility(View.VISIBLE);
		TextView titleTextView = (TextView) findViewById(R.id.jujamatitle);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleTextView
				.getLayoutParams();
		layoutParams.leftMargin = getResources().getDimensionPixelSize(
				R.dimen.padding);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
		titleTextView.setLayoutParams(layoutParams);

		findViewById(R.id.closeView).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is caught and only logged, so a failure leaves a partly built
		// screen rather than a crash.
		try {
			DeviceOreoSetting.changeOreoOrentation(AroundMeOptionsList.this);
			try {
				// A true showDialog extra selects the drawer layout without a header. A false
				// extra selects the popup layout, and so does missing extras, because getExtras()
				// then yields null, the call throws, and the catch runs showInPopUp.
				if (getIntent().getExtras().getBoolean("showDialog", false)) {
					setTheme(R.style.AppTheme_NoActionBar);
					super.onCreate(savedInstanceState);
					MenudrawerSupport mds = new MenudrawerSupport();
					mds.intializeMenudrawer(AroundMeOptionsList.this,
							R.layout.profiles_offline);
					findViewById(R.id.header).setVisibility(View.GONE);
				} else {
					showInPopUp(savedInstanceState);
				}
			} catch (Exception e) {
				showInPopUp(savedInstanceState);
			}

			((TextView) findViewById(R.id.nodataTextView))
					.setText(StringsModel.getStrings().optString(
							StringsModel.nodatafound));

			// Sets both the activity title and the header text from the display label.
			setTitle(selectedCategoryDisplay);
			((TextView) findViewById(R.id.jujamatitle))
					.setText(selectedCategoryDisplay);

			new TrackDetails(AroundMeOptionsList.this, "Around Me List");

			// Maps three display labels to search keywords, for example "Hotels" becomes
			// "lodging"; any other label is sent unchanged. Because the field is static, the
			// replacement persists for later launches.
			if (selectedCategory.toString().equals("Hotels")) {
				selectedCategory = "lodging";
			} else if (selectedCategory.toString().equals("Movie Theaters")) {
				selectedCategory = "Movie Theater";
			} else if (selectedCategory.toString().equals("Shopping Malls")) {
				selectedCategory = "Shopping Mall";
			}

			// Styles the list with a gray background and gray dividers, using divider_height for
			// both divider thickness and bottom padding.
			lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
					R.dimen.divider_height));
			lv.setDivider(new ColorDrawable(getResources().getColor(
					R.color.gray)));

			lv.setDividerHeight(getResources().getDimensionPixelSize(
					R.dimen.divider_height));
			lv.setBackgroundColor(getResources().getColor(R.color.gray));

			// The request is made only when a network is available; otherwise an alert is shown.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				try {
					// Example: origin 12.5,77.25 and keyword "Movie Theater" give
					// ...location=12.5,77.25&keyword=Movie%20Theater&rankby=distance, since
					// Uri.encode turns the space into %20.
					String httpLink = httpLink1 + latitude + "," + longitude
							+ httpLink2 + Uri.encode(selectedCategory) + httpLink3;

					Log.d("ArroundMeList", latitude + "," + longitude
							+ httpLink2 + httpLink3);
					// The progress bar is hidden on error, or once the results array has been
					// processed.
					Utils.showProgessBar(AroundMeOptionsList.this, true);
					RESTServiceCall.callGETMethod_withoutURL(
							AroundMeOptionsList.this, httpLink,
							new AsyncJsonDoneListener() {

								@Override
								public void resultJson(String error,
										JSONObject json) {
									// Clearing all six lists before refilling drops rows from any
									// earlier response and keeps the lists aligned.
									title.clear();
									address.clear();
									latitudes.clear();
									longitudes.clear();
									reference.clear();
									mDistances.clear();

									// A non-null error wins; the JSON is parsed only when there is
									// no error.
									if (error != null) {
										Utils.showProgessBar(
												AroundMeOptionsList.this, false);
										Utils.showAlertDialog(
												AroundMeOptionsList.this, error);
									} else if (json != null) {
										try {
											// When "results" is absent, nothing is added and the
											// adapter and no-data view are left as they were.
											JSONArray jsonArray = json
													.optJSONArray("results");
											if (jsonArray != null) {
												for (int i = 0; i < jsonArray
														.length(); i++) {
													JSONObject jsonObject = jsonArray
															.optJSONObject(i);
													// Coordinates come from geometry.location.
													// getJSONObject throws JSONException when location
													// is missing, which ends the loop in the catch
													// below.
													JSONObject geometry = jsonObject
															.optJSONObject("geometry");
													// optString yields an empty string for a missing
													// name, vicinity or reference, so the row still gets
													// an entry.
													title.add(jsonObject
															.optString("name"));
													address.add(jsonObject
															.optString("vicinity"));
													reference
															.add(jsonObject
																	.optString("reference"));
													latitudes.add(geometry
															.getJSONObject(
																	"location")
															.optDouble("lat"));
													longitudes
															.add(geometry
																	.optJSONObject(
																			"location")
																	.optDouble(
																			"lng"));

													// distanceTo returns the distance in meters between
													// the stored origin and this result's location.
													Location locationA = new Location(
															"point A");
													locationA
															.setLatitude(latitude);
													locationA
															.setLongitude(longitude);

													Location locationB = new Location(
															"point B");
													locationB
															.setLatitude(geometry
																	.getJSONObject(
																			"location")
																	.optDouble(
																			"lat"));
													locationB
															.setLongitude(geometry
																	.optJSONObject(
																			"location")
																	.optDouble(
																			"lng"));

													float distance = locationA
															.distanceTo(locationB);
													// The preference chooses the units. When it is true,
													// 1534 m gives "1.53 kilometers" and 850.5 m gives
													// "850.50 meters". When it is false, meters are
													// multiplied by 0.00062137, so 1534 m gives "0.95
													// miles". String.format uses the default locale, so
													// the decimal separator can vary.
													if (ConfPrefData
															.getAroundMeDistanceInKM(AroundMeOptionsList.this)) {
														if (distance >= 1000.0f)
															mDistances
																	.add(String
																			.format("%.2f",
																					distance / 1000.0f)
																			+ " kilometers");
														else
															mDistances
																	.add(String
																			.format("%.2f",
																					distance)
																			+ " meters");
													} else {
														mDistances
																.add(String
																		.format("%.2f",
																				distance * 0.00062137)
																		+ " miles");
													}

												}
												Utils.showProgessBar(
														AroundMeOptionsList.this,
														false);
												// With results, a new adapter replaces the list
												// content and the no-data view is hidden. With none,
												// the no-data view is shown with the no_data_found
												// text, a different key from the nodatafound text
												// set at startup.
												if (title.size() > 0) {
													ViewAdapter adapter = new ViewAdapter(
															AroundMeOptionsList.this);
													lv.setAdapter(adapter);
													findViewById(
															R.id.nodataLayout)
															.setVisibility(
																	View.GONE);
												} else {
													findViewById(
															R.id.nodataLayout)
															.setVisibility(
																	View.VISIBLE);
													((TextView) findViewById(R.id.nodataTextView))
															.setText(StringsModel
																	.getStrings()
																	.optString(
																			StringsModel.no_data_found));
												}

											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

								}

							});

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Shown instead of making the request when there is no network.
				Utils.showNetworkOfFAlert(this);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Clears the lists and finishes directly instead of calling super.onBackPressed.
		title.clear();
		latitudes.clear();
		longitudes.clear();
		address.clear();
		reference.clear();
		finish();
	}

	

	

	

	/**
	 * Row count is title.size(), and each row reads the parallel lists at its position. getItem
	 * returns null and getItemId returns 0, so taps are handled by the per-row click listeners
	 * rather than through item ids.
	 */
	private class ViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * A single holder field is reused across getView calls and is reassigned on every call,
		 * from the tag when a row is recycled.
		 */
		private ViewHolder holder;

		public ViewAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return title.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			try {
				// A new row is inflated and styled once and its holder stored with setTag; a
				// recycled row takes its holder back from the tag.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.alertslist, null);
					holder = new ViewHolder();

					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTextColor(getResources().getColor(
							R.color.black));
					holder.title.setMaxLines(2);
					holder.title.setEllipsize(TextUtils.TruncateAt.END);
					holder.title.setTypeface(StaticData.typeface_bold);

					// The postedOn view is hidden. The distance view is stored in holder.postedOn
					// and shows the distance text, and the icon is hidden.
					convertView.findViewById(R.id.postedOn).setVisibility(
							View.GONE);
					holder.postedOn = (TextView) convertView
							.findViewById(R.id.distance);
					holder.postedOn.setTypeface(StaticData.typeface_regular);
					holder.postedOn.setVisibility(View.VISIBLE);

					holder.desc = (TextView) convertView
							.findViewById(R.id.description);
					holder.desc.setTypeface(StaticData.typeface_regular);

					holder.icon = (ImageView) convertView
							.findViewById(R.id.imageView1);
					holder.icon.setVisibility(View.GONE);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.title.setText(title.get(position).toString());
				holder.desc.setText(address.get(position).toString());
				holder.postedOn.setText(mDistances.get(position));

				// The listener is replaced on every bind, so a recycled row always opens the
				// position it currently shows.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (NetworkCheck
								.CheckNetwork(AroundMeOptionsList.this)) {
							new GetDetailsList(position).execute();
						} else {
							Utils.showNetworkOfFAlert(AroundMeOptionsList.this);
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			public TextView title;
			public ImageView icon;
			public TextView desc;
			public TextView postedOn;

		}
	}

	/**
	 * Builds and shows a full-window dialog for the place at position, with map and details tabs
	 * and a directions web view. result is the place-details object and may be null, in which case
	 * the address and hours views keep their layout defaults.
	 */
	public void showAroundMeMapDialog(final int position, JSONObject result) {
		final Dialog dialog_map = new Dialog(AroundMeOptionsList.this,
				R.style.dialog_with_animations);
		dialog_map.setContentView(R.layout.mapv2);

		try {
			ImageView close_btn = (ImageView) dialog_map
					.findViewById(R.id.closeView);

			final ImageView back_btn = (ImageView) dialog_map
					.findViewById(R.id.backButton_dialog);
			back_btn.setVisibility(View.VISIBLE);

			back_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog_map.dismiss();
				}
			});

			final Button btn_map = (Button) dialog_map
					.findViewById(R.id.map_button);
			final Button btn_details = (Button) dialog_map
					.findViewById(R.id.details_button);
			dialog_map.findViewById(R.id.actionslayout).setBackgroundColor(
					Color.parseColor(ConfPrefData
							.getTopColor(AroundMeOptionsList.this)));

			btn_map.setText(StringsModel.getValue(StringsModel.map));
			btn_details.setText(StringsModel
					.getValue(StringsModel.tab_details));

			// The dialog opens with the map tab highlighted.
			btn_map.setBackgroundResource(R.drawable.selected_left);
			btn_details.setBackgroundResource(R.drawable.unselected_right);

			final FrameLayout map_layout = (FrameLayout) dialog_map
					.findViewById(R.id.map_layout);
			final LinearLayout details_layout = (LinearLayout) dialog_map
					.findViewById(R.id.details_layout);
			final LinearLayout webviewlayout = (LinearLayout) dialog_map
					.findViewById(R.id.webviewlayout);

			final ProgressBar progressBar = (ProgressBar) dialog_map
					.findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);
			final WebView webview = (WebView) dialog_map
					.findViewById(R.id.webview);
			StringBuilder navigationUrl = new StringBuilder();
			navigationUrl.append("https://maps.google.com/maps?f=d&hl=en");
			navigationUrl.append("&source=s_d&saddr=");
			navigationUrl.append(latitude);
			navigationUrl.append(",");
			navigationUrl.append(longitude);
			navigationUrl.append("&daddr=");
			navigationUrl.append(latitudes.get(position));
			navigationUrl.append(",");
			navigationUrl.append(longitudes.get(position));
			// JavaScript must be on for the script that onPageFinished injects to run.
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

			TextView hours_monday_txt = (TextView) dialog_map
					.findViewById(R.id.hours_monday_txt);
			final TextView hours_header_txt = (TextView) dialog_map
					.findViewById(R.id.hours_header_txt);
			hours_header_txt.setText(StringsModel
					.getValue(StringsModel.hours));
			
			((TextView) dialog_map.findViewById(R.id.address_header_txt))
					.setText(StringsModel.getValue(StringsModel.addr));
			TextView address_detail_txt = (TextView) dialog_map
					.findViewById(R.id.address_detail_txt);

			((TextView) dialog_map.findViewById(R.id.jujamatitle))
					.setText(title.get(position).toString());

			if (result != null) {
				// A blank formatted_address shows the no_address_found text instead.
				if (result.optString("formatted_address").trim().length() > 0) {
					address_detail_txt.setText(result
							.optString("formatted_address"));
				} else {
					address_detail_txt.setText(StringsModel
							.getValue(StringsModel.no_address_found));
				}

				// weekday_text entries are joined with a blank line between them, so ["Mon:
				// 9-5","Tue: 9-5"] becomes "Mon: 9-5\n\nTue: 9-5". Without opening_hours or
				// weekday_text, both the hours header and the hours text are hidden.
				if (result.optJSONObject("opening_hours") != null) {
					JSONArray weekdayTxt = result.optJSONObject(
							"opening_hours").optJSONArray("weekday_text");
					String hoursStr = "";
					if (weekdayTxt != null) {
						for (int i = 0; i < weekdayTxt.length(); i++) {
							if (i != 0) {
								hoursStr = hoursStr + "\n\n";
							}
							hoursStr = hoursStr + weekdayTxt.get(i);
						}
						hours_monday_txt.setText(hoursStr);
					} else {
						hours_monday_txt.setVisibility(View.GONE);
						hours_header_txt.setVisibility(View.GONE);
					}
				} else {
					hours_monday_txt.setVisibility(View.GONE);
					hours_header_txt.setVisibility(View.GONE);
				}
			}
			// Close dismisses the dialog and also finishes the activity, while the back view only
			// dismisses the dialog.
			close_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog_map.dismiss();
					finish();
				}
			});

			final ImageView direcView = (ImageView) dialog_map
					.findViewById(R.id.directionsView);
			// The directions view hides the map and details panes and shows the web view pane,
			// which starts loading when the dialog opens.
			direcView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						details_layout.setVisibility(View.GONE);
						map_layout.setVisibility(View.GONE);
						webviewlayout.setVisibility(View.VISIBLE);
						back_btn.setVisibility(View.VISIBLE);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			webview.getSettings().setBuiltInZoomControls(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setUseWideViewPort(true);

			webview.setWebChromeClient(new WebChromeClient() {

				public void onProgressChanged(WebView view, int progress) {
					// Feeds the page-load percentage into the same progress bar that onPageStarted
					// shows.
					progressBar.setProgress(progress);
					Log.v("Progress", "Progress " + progress);

				}
			});

			// Returning false leaves every touch to the web view's own handling.
			webview.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});

			// The progress bar is shown when a page starts and hidden when it finishes or fails.
			webview.setWebViewClient(new WebViewClient() {
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					progressBar.setVisibility(View.VISIBLE);
					super.onPageStarted(view, url, favicon);
				}

				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					progressBar.setVisibility(View.GONE);

					// Hide the link elements of the directions page
					webview.loadUrl("javascript:(function() { "
							+ "document.getElementById('dd-url').style.display = 'none';"
							+ " document.getElementById('desktop-url').style.display = 'none';"
							+ " })()");

				}

				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					progressBar.setVisibility(View.GONE);
				}

				// Delegating to super leaves link navigation inside this web view.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					return super.shouldOverrideUrlLoading(view, url);
				}
			});
			webview.loadUrl(navigationUrl.toString());

			btn_map.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Shows the map pane and marks the map button as selected, the details button
					// as unselected.
					details_layout.setVisibility(View.GONE);
					map_layout.setVisibility(View.VISIBLE);

					btn_map.setBackgroundResource(R.drawable.selected_left);
					btn_details
							.setBackgroundResource(R.drawable.unselected_right);
					back_btn.setVisibility(View.VISIBLE);
				}
			});

			btn_details.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Shows the details pane and swaps the button highlights to the details
					// button.
					map_layout.setVisibility(View.GONE);
					details_layout.setVisibility(View.VISIBLE);

					btn_map.setBackgroundResource(R.drawable.unselected_left);
					btn_details
							.setBackgroundResource(R.drawable.selected_right);
					back_btn.setVisibility(View.VISIBLE);
				}
			});

			new TrackDetails(AroundMeOptionsList.this, "Map");

			((SupportMapFragment) getSupportFragmentManager().findFragmentById(
					R.id.map)).getMapAsync(new OnMapReadyCallback() {

				@Override
				public void onMapReady(GoogleMap googleMap) {
					if (googleMap != null) {
						LatLng latLng1 = new LatLng(latitudes.get(position),
								longitudes.get(position));
						Marker startMarker = googleMap
								.addMarker(new MarkerOptions().position(
										latLng1).title(
												title.get(position)));
						startMarker.showInfoWindow();
						googleMap.moveCamera(CameraUpdateFactory
								.newLatLngZoom(latLng1, 16));

						googleMap.animateCamera(CameraUpdateFactory.zoomIn());
						// Animate to zoom level 16 over 2 seconds.
						googleMap.animateCamera(
								CameraUpdateFactory.zoomTo(16), 2000, null);
						try {
							// Throws SecurityException when location permission is not granted; it
							// is caught, so the map still shows without the user location.
							googleMap.setMyLocationEnabled(true);
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Applies the custom fonts to the content view, then sizes the window to match the parent
		// before showing it.
		CustomFont cf = new CustomFont();
		cf.overrideFonts(dialog_map.findViewById(android.R.id.content));
		WindowManager.LayoutParams wmlp = dialog_map.getWindow()
				.getAttributes();

		dialog_map.getWindow().setAttributes(wmlp);
		dialog_map.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		dialog_map.show();
		// When the dialog closes, the map fragment is removed from the fragment manager, so a
		// later dialog starts without the previous one's fragment still registered under R.id.map.
		dialog_map.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				FragmentManager fm = getSupportFragmentManager();
				Fragment xmlFragment = null;
				xmlFragment = fm.findFragmentById(R.id.map);
				if (xmlFragment != null) {
					FragmentTransaction ft = fm.beginTransaction();
					ft.remove(xmlFragment);
					ft.commit();
				}

			}
		});
	};

	/**
	 * Fetches place details on a background thread and then opens the map dialog on the main
	 * thread. The parsed "result" object is passed from doInBackground to onPostExecute through
	 * the jsonObject field.
	 */
	class GetDetailsList extends AsyncTask<Void, Void, Void> {
		private int position;
		private JSONObject jsonObject;
		private String placeReference;

		public GetDetailsList(int position) {
			this.position = position;
			// The reference is read here, on the main thread, so the background work never touches
			// the shared list.
			this.placeReference = reference.get(position);

		}

		@Override
		protected void onPreExecute() {
			Utils.showProgessBar(AroundMeOptionsList.this, true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			BufferedReader reader = null;
			try {
				String httpLink = "https://maps.googleapis.com/maps/api/place/details/json?"
						+ "sensor=true&key=YOUR_PLACES_API_KEY"
						+ "&reference=" + placeReference;
				// The details link is passed through StaticData.serverUrl before the stream is
				// opened.
				URL url = new URL(StaticData.serverUrl(httpLink));
				reader = new BufferedReader(
						new InputStreamReader(url.openStream()));

				StringBuilder buil = new StringBuilder();
				String line;

				// Reads the whole response body, re-adding a newline after each line.
				while ((line = reader.readLine()) != null) {
					buil.append(line + "\n");
				}

				// Parses only a trimmed body longer than two characters. jsonObject stays null on
				// a short body, a parse failure or an I/O error.
				if (buil.toString().trim().length() > 2
						&& !(buil.toString().trim().equals(""))) {
					try {
						JSONObject object = new JSONObject(buil.toString());
						jsonObject = object.optJSONObject("result");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (reader != null) {
					// This is skipped if reading throws; the finally block closes the reader then.
					reader.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes the reader on every path, including after an exception part way through
				// reading.
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Returns null; the outcome travels in the jsonObject field instead.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				Utils.showProgessBar(AroundMeOptionsList.this, false);
				// Opens the dialog even when jsonObject is null, so the map and directions still
				// appear without the address and hours details.
				showAroundMeMapDialog(position, jsonObject);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
