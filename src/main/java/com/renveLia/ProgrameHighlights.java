/*
 * Renders one stored HTML snippet in a WebView, titled with headerTitle. Callers set the static
 * values, keyName, headerTitle and isRefresh fields before launching it. The screen opens either
 * as a dialog-themed full-screen window, when the showDialog extra is true, or inside the menu
 * drawer layout. In the page, tel: links open the dialer and mailto: links open an email chooser.
 * Any other link loads inside the WebView when online, and back then restores the stored HTML.
 * When isRefresh is set, the refresh menu item re-fetches the data and decides again how to
 * present it.
 */
package com.renveLia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.utils.LaunchWithKeyName;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class ProgrameHighlights extends BaseActivity{
	private ProgressBar dialog;
	private WebView webview;
	private ImageView backButton;
	/**
	 * Supplied by the launching screen; loadData and onBackPressed both read its value text.
	 */
	public static KeyValues values;
	public static boolean isRefresh;
	public static String keyName="";
	public static String headerTitle;
	/**
	 * True while the WebView shows a followed link instead of the stored HTML; onBackPressed uses
	 * it to decide between restoring the snippet and leaving.
	 */
	private boolean linkclicked=false;
	public ProgrameHighlights() {
		webview=null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		// Refreshable screens show refresh instead of back; the two items are never visible
		// together.
		if(isRefresh){
			menu.findItem(R.id.backButton).setVisible(false);
			menu.findItem(R.id.refreshButton).setVisible(true);
		}else{
			menu.findItem(R.id.backButton).setVisible(true);
			menu.findItem(R.id.refreshButton).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:	
			onBackPressed();
			break;
		case R.id.refreshButton:
			if(NetworkCheck.CheckNetwork(ProgrameHighlights.this)){
			// The confirmation is shown only when online; offline, the network message is shown
			// instead and nothing is fetched.
			MyAlertUtils.showConfirmationAlert(this,"Are you sure you want to refresh the "+headerTitle+"?",null, null, 0,new MyAlertListener() {
				@Override
				public void posBtnClicked() {
					// Data is fetched under headerTitle as the tab name, then the record is read
					// back by keyName.
					OfflineMethods.callGetMiscData(ProgrameHighlights.this, headerTitle,new AsyncDoneListener() {
						@Override
						public void onComplete() {
							DatabaseHandler db = new DatabaseHandler(ProgrameHighlights.this, null);
							KeyValues values = db.getMiscDataByKey(keyName);
							// With a "url" type, the floor-plan count decides: more than one opens
							// FloorPlanList, exactly one goes to LaunchWithKeyName, and zero opens
							// FloorPlanList with CLEAR_TOP. Any other type replaces the displayed
							// snippet. A null or blank record shows an alert and closes.
							if(values!=null && values.getValues().trim().length()>0){
								if(values.getType().equalsIgnoreCase("url")){
									ArrayList<KeyValues> pdflist = db.getFloorplansList(keyName);
									if(pdflist.size()>1){
										startActivity(new Intent(ProgrameHighlights.this,FloorPlanList.class));
										finish();
									}else if(pdflist.size()==1){
										// The constructor is called only for its effect; the
										// instance is not kept.
										new LaunchWithKeyName(keyName, headerTitle, ProgrameHighlights.this,true,true);
									}else{
										startActivity(new Intent(ProgrameHighlights.this,FloorPlanList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
										finish();
									}
								}else{
									// The local variable shadows the static field, so it is copied
									// into the field explicitly, because loadData reads
									// ProgrameHighlights.values.
									ProgrameHighlights.values = values;
									loadData();
								}
							}else{
								Utils.showAlertDialog(ProgrameHighlights.this, "No data found.");
								finish();
							}
						}
					});
				}
				@Override
				public void negBtnClicked() {
					
				}
			});
			}else{
				Utils.showAlertDialog(ProgrameHighlights.this, R.string.networkmessage);
			}
			break;
		case R.id.homeButton:
			// Unlike the other screens' home handling, this one does not finish, so it stays in
			// the back stack below the home activity.
			startActivity(new Intent(getApplicationContext(),AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this call comes
		// before super.onCreate and the layout setup below.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);
		try {
			// The dialog variant shows the header with its own close view and hides the footer.
			// The drawer variant hides the header.
			if (getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("showDialog", false)) {
				setTheme(R.style.appAlertdialogTheme);
				setContentView(R.layout.readdocument_offline);
				getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				findViewById(R.id.header).setVisibility(View.VISIBLE);
				findViewById(R.id.footer_container).setVisibility(View.GONE);
				findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
			}else{
				new MenudrawerSupport().intializeMenudrawer(ProgrameHighlights.this,R.layout.readdocument_offline);
				findViewById(R.id.header).setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			// If the dialog setup throws, the drawer layout is tried instead. If that also fails,
			// onCreate returns without wiring any views.
			try {
				new MenudrawerSupport().intializeMenudrawer(this,R.layout.readdocument_offline);
				findViewById(R.id.header).setVisibility(View.GONE);
			} catch (Exception e2) {
				e2.printStackTrace();
				return;
			}
		}
		try {
			// This replaces any close listener set above, so in both layouts the close view
			// finishes directly instead of going through onBackPressed.
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		dialog = (ProgressBar) findViewById(R.id.progressBar);
		dialog.setVisibility(View.VISIBLE);
		setTitle(headerTitle);
		((TextView)findViewById(R.id.jujamatitle)).setText(headerTitle);
		((TextView)findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);
		webview = (WebView) findViewById(R.id.webview);
		backButton=(ImageView)findViewById(R.id.backButton_dialog);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webview.getSettings().setDomStorageEnabled(true);
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				dialog.setProgress(progress);
				if (progress == 100) {
					dialog.setVisibility(View.GONE);
				}
			}
		});
		loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void loadData(){
		// The value is wrapped in a minimal document, so "<p>Hi</p>" becomes
		// "<html><body><p>Hi</p></body></html>", loaded with a null base URL.
		if(values.getValues().trim().length()>0){
			String value = "<html><body>" + values.getValues();
			value = value + "</body></html>";
			webview.loadDataWithBaseURL(null, value.toString(), "text/html", "utf-8", null);
			// The client is attached after the load call starts and governs every link the user
			// follows from the snippet.
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning true keeps the WebView from navigating; the tel: URL is handed to
					// the dialer unchanged.
					if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
						Intent phonecallIntent = new Intent(Intent.ACTION_DIAL);
						phonecallIntent.setData(Uri.parse(url));
						try {
							startActivity(phonecallIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					} else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
						url = url.replace("mailto:", "");
						url = url.replaceAll("%40", "@");
						Intent sendMailIntent = new Intent(Intent.ACTION_SEND);
						sendMailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { url });
						sendMailIntent.setType("message/rfc822");
						startActivity(Intent.createChooser(sendMailIntent,"Select an Email Client:"));
						return true;
					}else{
						// Returning false lets the WebView load the link itself. The flag and the
						// back button let the user return to the stored snippet.
						if(NetworkCheck.CheckNetwork(ProgrameHighlights.this)){
							linkclicked=true;
							dialog.setVisibility(View.VISIBLE);
							if(backButton!=null)
								backButton.setVisibility(View.VISIBLE);
							return false;
						}else{
							Utils.showNoNetworkDialog(ProgrameHighlights.this);
							return true;
						}
					}
				}
			});
		}else{
			com.alrira.utils.Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.no_data_found));
		}
	}
	
	@Override
	public File getCacheDir() {
		// Returns the application context's cache directory instead of this activity's.
		return getApplicationContext().getCacheDir();
	}
	
	@Override
	public void onBackPressed() {
		// The first back after following a link reloads the stored snippet and hides the back
		// button; a back with no link followed closes the screen.
		if(linkclicked){
		if(values.getValues().trim().length()>0){
			String value = "<html><body>" + values.getValues();
			value = value + "</body></html>";
			webview.loadDataWithBaseURL(null, value, "text/html", "utf-8", null);
		}
		linkclicked=false;
		backButton.setVisibility(View.GONE);
		}else{
		finish();
		overridePendingTransition(0,0);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
