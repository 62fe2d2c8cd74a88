/*
 * Lists nearby places of one category around a stored position, and opens a map and details dialog
 * for the place the user taps. onCreate reads the static category, display name and coordinates,
 * builds a nearby-search query ranked by distance, and fills six parallel lists from the JSON
 * "results" array: name, vicinity, latitude, longitude, reference and a formatted distance.
 * ViewAdapter draws rows from those lists by index. A row tap runs GetDetailsList, which fetches
 * that place's details by its reference off the UI thread and then calls showAroundMeMapDialog.
 * Every step reads the lists by the same position, so they must keep the same order.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.Window;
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
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.renveLia.async.TrackDetails;
import com.renveLia.endpoints.AsyncJsonDoneListener;
import com.renveLia.endpoints.RESTServiceCall;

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
	
	private ListView lv;
	/**
	 * Parallel lists: entry i of each list describes the same place. The search callback fills
	 * them together, and the adapter, details task and map dialog read them by index.
	 */
	private ArrayList<String> title = new ArrayList<String>();
	private ArrayList<Double> latitudes = new ArrayList<Double>();
	private ArrayList<Double> longitudes = new ArrayList<Double>();
	private ArrayList<String> address = new ArrayList<String>();
	private ArrayList<String> reference = new ArrayList<String>();
	private ArrayList<String> mDistances = new ArrayList<String>();
	
	/**
	 * Read by onCreate without null checks, so they must be set before the activity starts. A null
	 * selectedCategory throws at the category mapping, the outer catch swallows it, and no list is
	 * built. selectedCategory is rewritten in place for three display names.
	 */
	public static String selectedCategory;
	public static String selectedCategoryDisplay;
	/**
	 * Search origin. It is also the start point for each distance and for the directions URL.
	 */
	public static double latitude;
	public static double longitude;
        
	/**
	 * Query pieces. onCreate joins httpLink1, the coordinates, httpLink2, the encoded category and
	 * httpLink3.
	 */
	public static String httpLink2= "&type=";
	public String httpLink1= "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=YOUR_API_KEY&location=";
	public static String httpLink4= "&name=";
        public String httpLink3= "&rankby=distance";
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// Only the back item is shown in this screen's menu.
		MenuItem refreshItem = menu.findItem(R.id.refreshButton);
		refreshItem.setVisible(false);
		MenuItem homeItem = menu.findItem(R.id.homeButton);
		homeItem.setVisible(false);
		MenuItem backItem = menu.findItem(R.id.backButton);
		backItem.setVisible(true);
		MenuItem imageItem = menu.findItem(R.id.imageButton);
		imageItem.setVisible(false);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Back goes through onBackPressed, which clears the lists and finishes.
		if (id == R.id.backButton) {
			onBackPressed();
			return true;
		}else if(id == R.id.homeButton){
			// Clears all six lists, then returns to AlriRaDemoActivity. CLEAR_TOP finishes any
			// activities above it if it is already in the task.
			title.clear();
			latitudes.clear();
			longitudes.clear();
			address.clear();
			reference.clear();
			mDistances.clear();
			Intent i = new Intent(this,AlriRaDemoActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, as does setTheme below, so both apply to the window being
        // created.
        DeviceOreoSetting.changeOreoOrentation(this);
		try{
			try {
				// Only a true "showDialog" extra gives the drawer layout with its header hidden. A
				// false or missing extra takes the popup layout. With no extras, getExtras()
				// returns null, the call throws, and the catch also takes the popup layout. Each
				// path calls super.onCreate itself.
				if(getIntent().getExtras().getBoolean("showDialog",false)){
					setTheme(R.style.AppTheme_NoActionBar);
					super.onCreate(savedInstanceState);
					new MenudrawerSupport().intializeMenudrawer(this,R.layout.profiles_offline);
					findViewById(R.id.header).setVisibility(View.GONE);
				}
				else{
					showInPopUp(savedInstanceState);
				}
			} catch (Exception e) {
				showInPopUp(savedInstanceState);
            }
		((TextView)findViewById(R.id.nodataTextView)).setText("No data found.");
		setTitle(selectedCategoryDisplay);
		((TextView)findViewById(R.id.jujamatitle)).setText(selectedCategoryDisplay);
		new TrackDetails(AroundMeOptionsList.this, "Around Me List");
		
		// Maps three display names to query terms, e.g. "Hotels" is sent as type=lodging. Any
		// other category goes out unchanged.
		if(selectedCategory.toString().equals("Hotels")){
			selectedCategory = "lodging";
		}else if(selectedCategory.toString().equals("Movie Theaters")){
			selectedCategory = "Movie Theater";
		}else if(selectedCategory.toString().equals("Shopping Malls")){
			selectedCategory = "Shopping Mall";
		}
		
		lv = (ListView) findViewById(android.R.id.list);
		// The divider and background share the gray color, so the rows sit on gray with gaps of
		// divider_height_offline.
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setTextFilterEnabled(true);
		lv.setDrawSelectorOnTop(true);
		lv.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.divider_height_offline));
		lv.setDivider(new ColorDrawable(AroundMeOptionsList.this.getResources().getColor(R.color.gray)));
		lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height_offline));
		lv.setBackgroundColor(AroundMeOptionsList.this.getResources().getColor(R.color.gray));
		
		// Offline means an alert is shown and no request is made.
		if(NetworkCheck.CheckNetwork(getApplicationContext()))
		{
			try{
				
                // Example: latitude 40.5, longitude -3.7 and category "lodging" give
                // "...location=40.5,-3.7&type=lodging&rankby=distance". Uri.encode turns the space
                // in "Movie Theater" into %20.
                String url=httpLink1+latitude+","+longitude+httpLink2+Uri.encode(selectedCategory)+httpLink3;
				// Log the query without the API key
				Log.d("ArroundMeList", latitude+","+longitude+httpLink2+httpLink3);
				
				// The loader is hidden again in the callback on an error, on a null body, and
				// after a results array is parsed.
				Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
				RESTServiceCall.callGETMethod_withoutURL(AroundMeOptionsList.this, url, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject jsonObject) {
						// Clearing first keeps a repeated response from appending to old rows and
						// breaking the index match.
						title.clear();
						address.clear();
						latitudes.clear();
						longitudes.clear();
						reference.clear();
						mDistances.clear();

						// A non-null error string wins over any JSON and is shown as an alert.
						if(error != null) {
							Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
							Utils.showAlertDialog(AroundMeOptionsList.this, error);
						}else if (jsonObject != null) {
							try {
								JSONArray listArray = jsonObject.optJSONArray("results");
								if(listArray != null)
								{
									for (int i = 0; i < listArray.length(); i++) {
										JSONObject listObj = listArray.optJSONObject(i);
										JSONObject geometryObj = listObj.optJSONObject("geometry");
										// optString yields "" for a missing name, vicinity or
										// reference, so the row still lines up with its
										// coordinates.
										title.add(listObj.optString("name"));
										address.add(listObj.optString("vicinity"));
										reference.add(listObj.optString("reference"));

										latitudes.add(geometryObj.getJSONObject("location").optDouble("lat"));
										longitudes.add(geometryObj.optJSONObject("location").optDouble("lng"));

										// Location.distanceTo gives the straight-line distance in
										// meters from the search origin to this result.
										Location locationA = new Location("point A");

										locationA.setLatitude(latitude);
										locationA.setLongitude(longitude);

										Location locationB = new Location("point B");

										locationB.setLatitude(geometryObj.getJSONObject("location").optDouble("lat"));
										locationB.setLongitude(geometryObj.optJSONObject("location").optDouble("lng")); 

										float distance = locationA.distanceTo(locationB);
										// With the kilometer setting, 2345.6 m shows "2.35
										// kilometers" and 845.2 m shows "845.20 meters". Otherwise
										// meters are turned into miles: 1609.34 × 0.00062137 shows
										// "1.00 miles". String.format uses the default locale, so
										// the decimal mark may be a comma.
										if(ConfPrefData.getAroundMeDistanceInKM(AroundMeOptionsList.this)){
											if(distance>= 1000){
												mDistances.add(String.format("%.2f", distance/1000)+" kilometers");
											}else{
												mDistances.add(String.format("%.2f", distance)+" meters");
											}
										}else{
											double milesConvert = 0.00062137;
											mDistances.add(String.format("%.2f", (distance*milesConvert))+" miles");	
										}
									}
									Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
									// The adapter is attached only when at least one place came
									// back. An empty results array shows the no-data layout
									// instead.
									if(title.size()>0){
										lv.setAdapter(new ViewAdapter(AroundMeOptionsList.this));
										findViewById(R.id.nodataLayout).setVisibility(View.GONE);
									}else{
										findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
									}
								}
							}catch (JSONException e) {
								e.printStackTrace();
							}
						}else{
							Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
						}
					}
				});
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		else
			Utils.showNetworkOfFAlert(AroundMeOptionsList.this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Popup path of onCreate. It calls super.onCreate here, so that call happens once on this path
	 * too. It then sets a full-window layout with a visible header and puts the title to the right
	 * of the back button.
	 */
	private void showInPopUp(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.profiles_offline);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		findViewById(R.id.header).setVisibility(View.VISIBLE);
	
		TextView  titleView =  (TextView) findViewById(R.id.jujamatitle);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.padding);
		lp.addRule(RelativeLayout.RIGHT_OF,R.id.backButton_dialog);
		titleView.setLayoutParams(lp);
		 
		// The close icon behaves like back: it clears the lists and finishes.
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	@Override
	public void onBackPressed(){
		title.clear();
		latitudes.clear();
		longitudes.clear();
		address.clear();
		reference.clear();
		finish();	
		
	}
	
	
	/**
	 * Binds one row per found place. getCount follows title, so the other lists must be at least
	 * as long.
	 */
	private class ViewAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
		/**
		 * One holder field is shared by all calls and reassigned on each getView before use.
		 */
		private ViewHolder holder;
		
		public ViewAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		
		/**
		 * The number of items in the list is the number of places found.
		 *
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {

			return title.size();
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return 0;
		}
		

		/**
		 * Make a view to hold each row.
		 *
		 * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row.
			
			try {
				// When convertView is not null, we can reuse it directly, there is no need to re-inflate it. We only inflate a new View when
				// the  widget    collection is first created and there is no  convertView
				if (convertView != null) 
				{
					// A recycled row already carries the holder made for it when it was inflated.
					holder = (ViewHolder) convertView.getTag();
				}
				else {

					convertView = mInflater.inflate(R.layout.alertslist_offline, null);
					// Creates a ViewHolder and store references to the children views we want to bind data to.
					holder = new ViewHolder();
					holder.title = (TextView) convertView.findViewById(R.id.title);
					holder.title.setTextColor(getResources().getColor(R.color.black));
					holder.title.setMaxLines(2);
					holder.title.setEllipsize(TextUtils.TruncateAt.END);
					
					// The row layout is reused: its postedOn view is hidden, its distance view is
					// kept in holder.postedOn and shows the distance string, and the icon is
					// hidden.
					convertView.findViewById(R.id.postedOn).setVisibility(View.GONE);
					holder.postedOn = (TextView) convertView.findViewById(R.id.distance);
					holder.postedOn.setVisibility(View.VISIBLE);
					
					holder.desc = (TextView) convertView.findViewById(R.id.description);
					holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
					holder.icon.setVisibility(View.GONE);
					convertView.setTag(holder);
				}

				// Bind the data efficiently with the holder.
				holder.title.setText(title.get(position).toString());
				holder.desc.setText(address.get(position).toString());

				// Bind the data efficiently with the holder.
				holder.postedOn.setText(mDistances.get(position));
				
				// The listener is set again on every bind, so a recycled row opens the place now
				// at its position, not the one it first showed.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Network is checked per tap. Each tap starts a new one-shot task, since
						// an AsyncTask can run only once.
						if(NetworkCheck.CheckNetwork(AroundMeOptionsList.this))
							new GetDetailsList(position).execute();
						else
							Utils.showNetworkOfFAlert(AroundMeOptionsList.this);
						
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView title;
			TextView postedOn;
			TextView desc;
			ImageView icon;
		}
	}


	/**
	 * onPreExecute shows the loader on the UI thread. doInBackground fetches the details JSON.
	 * onPostExecute hides the loader and opens the dialog. The dialog opens even when the fetch
	 * failed and jsonObject is still null.
	 */
	class GetDetailsList extends AsyncTask<Void, Void, Void>{

		private JSONObject jsonObject;
		private int position;
		private ProgressDialog dlg;

		public GetDetailsList(int position){
			this.position= position;

		}

		@Override
		protected void onPreExecute() {
			dlg = Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,true);
		};

		@Override
		protected Void doInBackground(Void... params) {

			BufferedReader reader = null;
			try {
				// The URL is built from the tapped place's stored reference and passed through
				// StaticData.serverUrl before it is opened.
				URL url = new URL(com.alrira.StaticData.serverUrl("https://maps.googleapis.com/maps/api/place/details/json"+"?sensor=true&key=YOUR_API_KEY&reference="+reference.get(position)));
				reader = new BufferedReader(new InputStreamReader(url.openStream()));

				StringBuilder sb = new StringBuilder();
				String line = "";

				// Lines are rejoined with newlines. The body is parsed only if it is longer than 2
				// characters when trimmed, so an empty body or "{}" leaves jsonObject null.
				while((line = reader.readLine()) != null){
					sb.append(line+"\n");
				}
				if(sb != null && sb.toString().trim().length()> 2 && !sb.toString().trim().equals(""))
				{
					try{
						JSONObject jsonObj = new JSONObject(sb.toString());
						// Only the "result" object is kept. optJSONObject returns null when that
						// key is absent.
						jsonObject= jsonObj.optJSONObject("result");
					}catch(JSONException e){
						e.printStackTrace();
					}
				}
				if(reader != null)
					reader.close();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes the reader on every exit path, including after an exception.
				if(reader != null)
					try { reader.close(); } catch (IOException e) { e.printStackTrace(); }
			}
			return null;
		}

		/**
		 * Runs on the UI thread, so it can build and show the dialog.
		 */
		protected void onPostExecute(Void result) {
			try{
				Utils.showGoogle_Loader(AroundMeOptionsList.this, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE,false);
				showAroundMeMapDialog(position, jsonObject);
			}catch(Exception e){
				e.printStackTrace();
			}
		};
	}


/**
 * Builds a full-screen dialog with three panes: the map (shown first), the details, and a
 * directions WebView. The buttons and icons switch between them. The position indexes the parallel
 * lists, and mJson may be null.
 */
public void showAroundMeMapDialog(final int position, JSONObject mJson) {
	final Dialog dialogMap;

	dialogMap = new Dialog(AroundMeOptionsList.this,R.style.dialog_with_animations);
	dialogMap.setContentView(R.layout.mapv2_offline);
	
	try{
		// Color.parseColor throws on an invalid stored color. The outer catch then skips the rest
		// of the setup, but the dialog is still shown below it.
		dialogMap.findViewById(R.id.actionslayout).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(AroundMeOptionsList.this)));
		final ImageView closeView_dialog = (ImageView) dialogMap.findViewById(R.id.closeView);
		// The field names cross over: backButton_dialog holds R.id.backButton and dismisses the
		// dialog, while backButton holds R.id.backButton_dialog and returns from directions to the
		// map.
		final ImageView backButton_dialog = (ImageView) dialogMap.findViewById(R.id.backButton);
		backButton_dialog.setVisibility(View.VISIBLE);
		backButton_dialog.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				dialogMap.dismiss();
			}
		});
		final ImageView backButton = (ImageView) dialogMap.findViewById(R.id.backButton_dialog);
		final Button btn_map = (Button)dialogMap.findViewById(R.id.map_button);
		final Button btn_details = (Button)dialogMap.findViewById(R.id.details_button);
		
			
		btn_map.setText("Map");
		btn_details.setText("Details");
			
		final FrameLayout map_layoutId= (FrameLayout) dialogMap.findViewById(R.id.map_layout);
		final LinearLayout detailsLyout= (LinearLayout) dialogMap.findViewById(R.id.details_layout);
		btn_map.setBackgroundResource(R.drawable.selected_left);
		btn_details.setBackgroundResource(R.drawable.unselected_right);
		final LinearLayout webviewlayout = (LinearLayout) dialogMap.findViewById(R.id.webviewlayout);
		final ProgressBar mProgressBar = (ProgressBar) dialogMap.findViewById(R.id.progressBar);
		mProgressBar.setVisibility(View.VISIBLE);
		final WebView webview = (WebView) dialogMap.findViewById(R.id.webview);
		// Example: origin 40.5,-3.7 and place 40.51,-3.69 give
		// "...&saddr=40.5,-3.7&daddr=40.51,-3.69".
		final String  mUrl = "https://maps.google.com/maps?f=d&hl=en"+"&source=s_d&saddr="+latitude+","+longitude+"&daddr="+latitudes.get(position)+","+longitudes.get(position);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		final ImageView directionsView = (ImageView) dialogMap.findViewById(R.id.directionsView);
		// Shows only the directions pane and swaps the back icons, so back leads to the map and
		// not out of the dialog.
		directionsView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{

					detailsLyout.setVisibility(View.GONE);
					map_layoutId.setVisibility(View.GONE);
					webviewlayout.setVisibility(View.VISIBLE);
					backButton.setVisibility(View.VISIBLE);
					backButton_dialog.setVisibility(View.GONE);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		});
		webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webview.getSettings().setBuiltInZoomControls (true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);

		// Feeds the page's load percentage into the progress bar.
		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) 
			{
				mProgressBar.setProgress(progress);
				Log.v("Progress", "Progress "+progress);
			}
		});

		webview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mProgressBar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
				mProgressBar.setVisibility(View.GONE);
				
				// After each page loads, a script hides the elements with ids 'dd-url' and
				// 'desktop-url'. If either is missing, getElementById returns null and the script
				// fails inside the page only.
				webview.loadUrl("javascript:(function() { " +
		                "document.getElementById('dd-url').style.display = 'none';" +
		                "document.getElementById('desktop-url').style.display = 'none';" +
		                "})()");
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				
				mProgressBar.setVisibility(View.GONE);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			
		});

		// Loads the page right away while its pane is still hidden, so directions are ready when
		// the pane opens.
		webview.loadUrl(mUrl);
					
		// Map and details are switched by visibility. The button backgrounds mark which one is
		// selected, and the dismiss icon is restored.
		btn_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				detailsLyout.setVisibility(View.GONE);
				map_layoutId.setVisibility(View.VISIBLE);
				btn_map.setBackgroundResource(R.drawable.selected_left);
				btn_details.setBackgroundResource(R.drawable.unselected_right);
				backButton.setVisibility(View.GONE);
				backButton_dialog.setVisibility(View.VISIBLE);
			}

		});
		btn_details.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				map_layoutId.setVisibility(View.GONE);
				detailsLyout.setVisibility(View.VISIBLE);
				btn_map.setBackgroundResource(R.drawable.unselected_left);
				btn_details.setBackgroundResource(R.drawable.selected_right);
				backButton.setVisibility(View.GONE);
				backButton_dialog.setVisibility(View.VISIBLE);
			}
		});
											
		final TextView hours_monday = (TextView) dialogMap.findViewById(R.id.hours_monday_txt);
		final TextView hours_monday_hdr = (TextView) dialogMap.findViewById(R.id.hours_header_txt);
		hours_monday_hdr.setText("Hours");

		((TextView) dialogMap.findViewById(R.id.address_header_txt)).setText("Address");
		final TextView address_detail = (TextView) dialogMap.findViewById(R.id.address_detail_txt);
		
		((TextView) dialogMap.findViewById(R.id.jujamatitle)).setText(title.get(position).toString());
		
				// A null mJson leaves the address and hours views as the layout defines them.
				if(mJson != null)
				{
					if(mJson.optString("formatted_address").trim().length()> 0)
						address_detail.setText(mJson.optString("formatted_address"));
					else
						address_detail.setText("No Address Found.");
					
					if(mJson.optJSONObject("opening_hours")!= null)
					{	
						// The weekday_text lines are joined with blank lines, e.g. two entries
						// become "Monday: ...\n\nTuesday: ...". A missing hours object or array
						// hides both the hours text and its header.
						JSONArray openHourJsonArray = mJson.optJSONObject("opening_hours").optJSONArray("weekday_text");
						if (openHourJsonArray != null){
						
							String hoursDetails="";
							for(int i=0;i<openHourJsonArray.length();i++){
								if(i!=0)
								hoursDetails+="\n\n";
								hoursDetails+=openHourJsonArray.get(i);
							}
							hours_monday.setText(hoursDetails);
						}
						else{
							hours_monday.setVisibility(View.GONE);
							hours_monday_hdr.setVisibility(View.GONE);
						}
					}
					else{
						hours_monday.setVisibility(View.GONE);
						hours_monday_hdr.setVisibility(View.GONE);
					}
					
				}
			
			// Close dismisses the dialog and also finishes the activity, going back past the list.
			closeView_dialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogMap.dismiss();
					finish();
				}
			});

			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					map_layoutId.setVisibility(View.VISIBLE);
					webviewlayout.setVisibility(View.GONE);
					backButton.setVisibility(View.GONE);
					backButton_dialog.setVisibility(View.VISIBLE);
				}
			});


			new TrackDetails(AroundMeOptionsList.this, "Map");

			// The map fragment comes from the dialog's layout but is looked up in the activity's
			// fragment manager. It is removed on dismiss so a later dialog can inflate it again
			// under the same id.
			SupportMapFragment frgMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			frgMap.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					if (googleMap != null) {
						// Places a titled marker on the place and jumps to zoom 16. zoomIn starts
						// an animation, and the zoomTo(16) call that follows replaces it, easing
						// back to 16 over 2000 ms.
						LatLng latLng = new LatLng(latitudes.get(position), longitudes.get(position));
						Marker mMarker = googleMap.addMarker(new MarkerOptions().position(latLng).title(title.get(position).toString()));
						mMarker.showInfoWindow();
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
						googleMap.animateCamera(CameraUpdateFactory.zoomIn());
						googleMap.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);
						// Throws SecurityException without location permission. Catching it keeps
						// the map and marker on screen.
						try {
                        	googleMap.setMyLocationEnabled(true);
                        } catch (SecurityException exc) {
                            exc.printStackTrace();
                        }catch (Exception e) {
                			e.printStackTrace();
                		}
					}
				}
			});
	}catch(Exception e){
		e.printStackTrace();
	}
	Window window = dialogMap.getWindow();
	window.setAttributes(window.getAttributes());
	// Widens the dialog to the full screen before it is shown.
	dialogMap.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	dialogMap.show();
	// Set after show. On any dismissal it removes the map fragment, if one was found, so it does
	// not outlive the dialog.
	dialogMap.setOnDismissListener(new DialogInterface.OnDismissListener() {
	    @Override
	    public void onDismiss(DialogInterface dialog) {
		        FragmentManager fragManager = getSupportFragmentManager();
		        Fragment frag = fragManager.findFragmentById(R.id.map);
		        if (frag != null) {
		            FragmentTransaction ft = fragManager.beginTransaction();
		            ft.remove(frag).commit();
		        }
	    }
	});

}

}
