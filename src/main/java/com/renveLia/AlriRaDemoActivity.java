/*
 * Runs the landing dashboard screen. On creation it sets up single-event settings, inflates the
 * offline layout, and wires the footer, back-to-events and refresh controls. It then starts a
 * network chain that may show terms and conditions, fetch app settings, check for data updates and
 * download either the menu or the entire data set. Each resume picks a background image (a cached
 * theme file, a downloaded one or a bundled drawable) and rebuilds the sponsor banner flipper,
 * whose images come from local files or URLs and can be swiped. A shared progress bar is shown
 * while loading and hidden when there is nothing to load or a menu-only load completes.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.alrira.EventLogin;
import com.alrira.AlriraMain;
import com.alrira.NetworkCheck;
import com.alrira.WebviewWithoutLogin;
import com.alrira.bo.ThemeBo;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.JGestureDetector;
import com.alrira.utils.JGestureDetector.SwipeHandler;
import com.alrira.utils.AlriraProgressBar;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.async.ColorChangeListenr;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.ActiveAndroidManager;
import com.renveLia.db.DashboardSponsorTable;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.MenuTable;
import com.renveLia.endpoints.AsyncJsonDoneListener;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

/**
 * Landing activity; it implements the colour-change callback to recolour the bars and the loader
 * show/hide callbacks used by the loading chain.
 */
public class AlriRaDemoActivity extends BaseActivity implements
		ColorChangeListenr, Entirloaderlistenr {

	/**
	 * getAppSettigs does nothing unless this is true, and it is reset to false once the network
	 * and update-permission checks pass, so one set of the flag starts at most one settings chain.
	 */
	public static boolean callLoadData = false;
	/**
	 * Assigned to the current instance in inits so other code can reach its loader and colour
	 * callbacks.
	 */
	public static AlriRaDemoActivity entirloaderlistenr;

	/**
	 * Milliseconds; used when the configured sponsor image duration is missing or cannot be
	 * parsed.
	 */
	private static final int DEFAULT_SPONCER_IMAGE_DELAY = 2500;

	/**
	 * Static and replaced on every entireLoaderShow call, so entireLoaderHide only reaches the
	 * most recently created bar.
	 */
	private static AlriraProgressBar mProgressBarHandler = null;
	private ViewFlipper bannerviewflip;
	private ImageView blankView;
	private ImageView dashlogoView;
	private KeyValues sponsorValue;
	private DatabaseHandler dbHandler;
	private SharedPreferences sharedpreferences;
	/**
	 * Set by loadUpdates when it starts a load; while it stays false the loader is hidden at the
	 * end of that method.
	 */
	private boolean isAnyUpdate = false;
	/**
	 * Key in the TRACK_PREF preferences that records that the token insert callback has run.
	 */
	private final String isAleadyInsert = "ISALREADYINSERTED";
	/**
	 * Milliseconds between the repeated sponsor-logo file checks scheduled by callFlipperRefresh.
	 */
	private int delayTime = 3000;
	/**
	 * Message code that the handler checks before re-testing the sponsor logo file.
	 */
	private int handler_msg = 100;
	/**
	 * Looked up lazily in setRefreshImageViewColor; refreshData attaches its click listener only
	 * after that lookup.
	 */
	private RelativeLayout refreshImageView;
	/**
	 * inits looks up the same view id directly with findViewById rather than going through this
	 * field.
	 */
	@BindView(R.id.jujamafooter) TextView alrira_Footer;

	/**
	 * Order matters here: the layout must exist before inits and refreshData look up views, and
	 * the terms or settings chain starts only after the controls are wired.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Single-event builds take the conference id and app type from resources and clear the
			// culture before any request is made.
			if (getResources().getBoolean(R.bool.is_single_event_app)) {
				RESTServiceCall.CULTURE = "";
				RESTServiceCall.CONFERENCEID = getString(R.string.confId);
				Utils.confId_customApp = getString(R.string.confId);
				Utils.APPMAINTYPE = getString(R.string.app_type);
				com.alrira.utils.Utils.getPackageVersionName(this);
				Fabric.with(this, new Crashlytics());
				Utils.setThreadHandler(this);
			}
			// Crash reports are tagged with the custom-app conference id, which is only assigned
			// in the single-event branch above.
			Crashlytics.getInstance().core.setUserIdentifier(Utils.confId_customApp);
			Crashlytics.getInstance().core.setUserName("OFFLINE");
			Utils.createView(this, R.layout.main_offline);
			inits();
			FirstTimeDataInserCheck();
			refreshData();
			// Single-event builds put the settings load behind terms acceptance; other builds go
			// straight to getAppSettigs, which itself only runs when callLoadData is set.
			if (getResources().getBoolean(R.bool.is_single_event_app)) {
				checkTermsAndConditions();
			} else
				getAppSettigs();
			getDeviceId_2();
			com.alrira.utils.Utils.checkAndRegisterGCMOFFLINE(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on every return to the screen so that theme, logo and banners reflect data that
	 * loadData may have refreshed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Theming, logo and banners apply only to multi-event builds other than ACADEMICEXCHANGE;
		// all other builds get the bundled background and a hidden banner.
		if (!getResources().getBoolean(R.bool.is_single_event_app)
				&& BuildConfig.BUILDTYPE != BuildType.ACADEMICEXCHANGE) {
			ThemeBo tbo = ThemeBo.getAllThemeSettings();
			// A custom theme needs the current event flagged for it and a theme URL longer than
			// one character.
			if (AlriraMain.event != null && AlriraMain.event.IsCustomTheme
					&& tbo != null && tbo.dbUrl.length() > 1) {
				// The cached file is the last path segment of the URL under Theme/, e.g.
				// ".../img/bg.png" becomes root + "Theme/bg.png".
				File themeImageFile = new File(
						NetworkCheck.getRootDirectory(getApplicationContext())
								+ "Theme/"
								+ tbo.dbUrl.substring(
										tbo.dbUrl.lastIndexOf("/") + 1).trim());
				if (themeImageFile.exists()) {
					Bitmap bmp = null;
					// On OutOfMemoryError the decode is retried at inSampleSize 2 (half width and
					// height) and then at 4 (a quarter of each).
					try {
						bmp = BitmapFactory.decodeFile(themeImageFile.getAbsolutePath());
					} catch (OutOfMemoryError e) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 2;
						try {
							bmp = BitmapFactory.decodeFile(themeImageFile.getAbsolutePath(), options);
						} catch (OutOfMemoryError e1) {
							BitmapFactory.Options options1 = new BitmapFactory.Options();
							options1.inSampleSize = 4;
							bmp = BitmapFactory.decodeFile(themeImageFile.getAbsolutePath(), options1);
						}
					}

					if (bmp != null) {
						blankView.setImageBitmap(bmp);
					}
				} else {
					// When the image is not cached and the device is online it is downloaded with
					// a spinner shown; offline, the background is left unchanged.
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        com.alrira.utils.Utils.showProgessBar(this, true);
						LoginMethods.downloadThemeImage(this, tbo.dbUrl,
								new BitmapAsyncDoneListener() {
									@Override
									public void onComplete(Bitmap bBitmap) {
                                        com.alrira.utils.Utils.showProgessBar(AlriRaDemoActivity.this, false);
										if (bBitmap != null)
											blankView.setImageBitmap(bBitmap);
									}
								});
					}
				}
			} else {
				blankView.setImageResource(R.drawable.dashboard_bg);
			}
			showDashboardLogo();
			addBanner();
		} else {
			blankView.setImageResource(R.drawable.dashboard_bg);
			bannerviewflip.setVisibility(View.GONE);
		}
	}

	/**
	 * Reading back button press event to exit from landing
	 */
	@Override
	public void onBackPressed() {
		// Single-event builds end the process; other builds return to the event login, clearing
		// the activities above it and flagging that back was pressed.
		if(getResources().getBoolean(R.bool.is_single_event_app))
		{
			System.exit(0);
		}else{
			startActivity(new Intent(this, EventLogin.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra("isBackClicked",true));
			finish();
		}
	}

	/**
	 * Initializing values
	 */
	private void inits() {
		// Resets shared navigation state so the dashboard starts as the first screen with no floor
		// plan selected.
		Utils.ACTIVITYINDEX = 0;
		Utils.isCoseView = false;
		entirloaderlistenr = this;
		FloorPlan.floorplan = null;
		bannerviewflip = (ViewFlipper) findViewById(R.id.bannerviewflip);
		bannerviewflip.setVisibility(View.VISIBLE);
		bannerviewflip.removeAllViews();
		blankView = (ImageView) findViewById(R.id.blankView);
		dashlogoView = (ImageView) findViewById(R.id.dashlogoView);
		// With no soft button bar (height zero or less), the background is inset by the status bar
		// height and stretched with FIT_XY; otherwise it is centre-cropped with no margin change.
		int softBarHeight = com.alrira.utils.Utils.getSoftbuttonsbarHeight(this);
		if (softBarHeight <= 0) {
			CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) blankView
					.getLayoutParams();
			params.setMargins(0,
					com.alrira.utils.Utils.getStatusBarHeight(this),
					0,
					softBarHeight);
			blankView.setLayoutParams(params);
			blankView.setScaleType(ScaleType.FIT_XY);
		} else
			blankView.setScaleType(ScaleType.CENTER_CROP);
		// These build types always start from the bundled dashboard background.
		if (BuildConfig.BUILDTYPE == BuildType.KNET
				|| BuildConfig.BUILDTYPE == BuildType.TERRAPINN
				|| BuildConfig.BUILDTYPE == BuildType.CHOA)
			blankView.setImageResource(R.drawable.dashboard_bg);
		TextView jjmfooter = (TextView) findViewById(R.id.jujamafooter);
		if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
			jjmfooter.setText("Powered by Sample Partner");
		}
		else {
			if(getResources().getBoolean(R.bool.is_single_event_app))
				jjmfooter.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg), "2018")));
		}
		if (jjmfooter != null) {
			jjmfooter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// In non-BringItBack builds a footer tap opens a fixed vendor page in the web
					// view when online, or shows the no-network dialog.
					if (BuildConfig.BUILDTYPE != BuildType.BringItBack) {
						if (NetworkCheck
								.CheckNetwork(AlriRaDemoActivity.this)) {
							WebviewWithoutLogin.headerString = "Example Vendor Inc.,";
							WebviewWithoutLogin.path = "http://www.examplevendor.example/";
							startActivity(new Intent(AlriRaDemoActivity.this,
									WebviewWithoutLogin.class));
						} else
							Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
					}
				}
			});
		}
		TextView backtoEvents = (TextView) findViewById(R.id.backtoevents);
		// Single-event builds have no event list to return to, so the back link and its spacer are
		// hidden.
		if(getResources().getBoolean(R.bool.is_single_event_app))
		{
			backtoEvents.setVisibility(View.GONE);
			findViewById(R.id.emptyview).setVisibility(View.GONE);
		}
		if (backtoEvents != null) {
			backtoEvents.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(AlriRaDemoActivity.this, EventLogin.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.putExtra("isBackClicked",true));
					finish();
				}
			});
		}
	}

	/**
	 * Reading banner flipper from DB and reading banner image from location or
	 * backend
	 */
	private void addBanner() {
		// The flipper is cleared first so repeated calls from onResume and loadData do not
		// duplicate banners.
		try {
			bannerviewflip.setVisibility(View.VISIBLE);
			bannerviewflip.removeAllViews();
			List<DashboardSponsorTable> list = DashboardSponsorTable
					.getAllDashboardSponsorTables();
			if (list != null && list.size() > 0) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				// Every banner is resized to the full screen width by the app bar height.
				int imgWidth = displayMetrics.widthPixels;
				int imgHeight = (int) getResources().getDimension(
						R.dimen.app_bar_height);

				for (DashboardSponsorTable dashboardSponsorTable : list) {
					// The local cache path is menuIcons/ plus the last segment of the image URL,
					// e.g. ".../s/logo.png" gives root + "menuIcons/logo.png".
					String imageLocation = NetworkCheck
							.getRootDirectory(getApplicationContext())
							+ "menuIcons/"
							+ dashboardSponsorTable.KEY_IMAGEURL.substring(
									dashboardSponsorTable.KEY_IMAGEURL.lastIndexOf("/") + 1);
					File file = new File(imageLocation);
					ImageView imageView = new ImageView(this);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					imageView.setScaleType(ScaleType.FIT_XY);
					// A tap opens the sponsor's site only when its website value is non-empty.
					imageView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!Utils.checkNUll(dashboardSponsorTable.KEY_WEBSITEE)) {
								callBannerWeb(dashboardSponsorTable.KEY_WEBSITEE);
							}
						}
					});
					// A cached file is preferred; otherwise the image is fetched from its URL,
					// with placeholder and error drawables in both cases.
					if (file.exists()) {
						Picasso.with(this).load(file).resize(imgWidth, imgHeight)
								.placeholder(R.drawable.app_banner_place_loading)
								.error(R.drawable.empty_photo).into(imageView);

					} else {
						Picasso.with(this)
								.load(dashboardSponsorTable.KEY_IMAGEURL)
								.resize(imgWidth, imgHeight)
								.placeholder(R.drawable.app_banner_place_loading)
								.error(R.drawable.empty_photo).into(imageView);

					}
					addSwipeLeftAndRightGestures(imageView);
					bannerviewflip.addView(imageView);
				}
			}
			// Automatic flipping needs at least two banners; a single banner stays static and no
			// banners hides the flipper.
			if (isFlipAvailable()) {
				setBannerFlipInterVal();
				bannerviewflip.setVisibility(View.VISIBLE);
				bannerviewflip.startFlipping();
				bannerviewflip.setInAnimation(this,
							R.anim.slide_in_from_right);
				bannerviewflip
						.setOutAnimation(this,
								R.anim.slide_out_to_left);

			} else if (bannerviewflip.getChildCount() == 0) {
				bannerviewflip.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			bannerviewflip.setVisibility(View.GONE);
		}

	}

	/**
	 * Reading logo image from location or backend
	 */
	private void showDashboardLogo() {
		// Hidden by default; it becomes visible only when no custom theme applies and a logo path
		// is stored.
		dashlogoView.setVisibility(View.GONE);
		try {
			if (AlriraMain.event != null) {
				ThemeBo tbo = ThemeBo.getAllThemeSettings();
				// With a custom theme the logo stays hidden.
				if (AlriraMain.event.IsCustomTheme && tbo != null && tbo.dbUrl.length() > 1) {

				} else {
					String dashlogo = ConfPrefData.getDashboardLogo(this);
					if (dashlogo != null && dashlogo.length() > 0) {
						String imageLocation = NetworkCheck
								.getRootDirectory(getApplicationContext())
								+ "menuIcons/"
								+ dashlogo.substring(dashlogo.lastIndexOf("/") + 1);
						File file = new File(imageLocation);
						// It loads from the cached file or, when online, from the URL; the view is
						// shown even if neither applies.
						if (file.exists()) {
							Picasso.with(this).load(file).into(dashlogoView);
						} else {
							if (NetworkCheck.CheckNetwork(AlriRaDemoActivity.this)) {
								Picasso.with(this).load(dashlogo).into(dashlogoView);
							}
						}
						dashlogoView.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Setting banner flip interval value
	 */
	private void setBannerFlipInterVal() {
		if (bannerviewflip != null) {
			try {
				// The stored duration is in seconds and is converted to milliseconds, e.g. "4"
				// gives 4000; a missing value gives 2500, and a non-numeric value throws and also
				// falls back to 2500.
				if (!Utils.checkNUll(ConfPrefData
						.getSponcerImageDuration(this)))
					bannerviewflip
							.setFlipInterval(Integer.parseInt(ConfPrefData
									.getSponcerImageDuration(this)) * 1000);
				else
					bannerviewflip.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
			} catch (Exception e) {
				e.printStackTrace();
				bannerviewflip.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
			}
		}

	}

	/**
	 * Swipe event on banner
	 * @param imageView
	 */
	private void addSwipeLeftAndRightGestures(final ImageView imageView) {
		// JGestureDetector turns raw gestures into the swipe and long-press callbacks below via
		// its handler.
		JGestureDetector gestureListener = new JGestureDetector();
		final GestureDetector mDetector = new GestureDetector(this,
				gestureListener);
		gestureListener.setHandler(new SwipeHandler() {
			@Override
			public void onRight() {
				if (isFlipAvailable()) {
					bannerviewflip.setInAnimation(AlriRaDemoActivity.this,
							R.anim.slide_in_from_left);
					bannerviewflip
							.setOutAnimation(AlriRaDemoActivity.this,
									R.anim.slide_out_to_right);
					bannerviewflip.showPrevious();
					imageView.post(new Runnable() {
						@Override
						public void run() {
							bannerviewflip.setInAnimation(
									AlriRaDemoActivity.this,
									R.anim.slide_in_from_right);
							bannerviewflip.setOutAnimation(
									AlriRaDemoActivity.this,
									R.anim.slide_out_to_left);
							if (!bannerviewflip.isFlipping()) {
								bannerviewflip.startFlipping();
							}
						}
					});
				}
			}

			@Override
			public void onLeft() {
				if (isFlipAvailable()) {
					bannerviewflip.stopFlipping();
					bannerviewflip.setInAnimation(AlriRaDemoActivity.this,
							R.anim.slide_in_from_right);
					bannerviewflip
							.setOutAnimation(AlriRaDemoActivity.this,
									R.anim.slide_out_to_left);
					bannerviewflip.showNext();
					imageView.post(new Runnable() {
						@Override
						public void run() {
							if (!bannerviewflip.isFlipping()) {
								bannerviewflip.startFlipping();
							}
						}
					});
				}
			}

			@Override
			public void onLongPress() {
				bannerviewflip.stopFlipping();
			}

			@Override
			public void onLongPressRelease() {
				bannerviewflip.startFlipping();
			}
		});
		imageView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {

				// Lifting the finger always restarts flipping, before the gesture detector sees
				// the event.
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					bannerviewflip.startFlipping();
				}
				// Events the detector does not consume fall through to the activity's own touch
				// handling.
				if (mDetector.onTouchEvent(ev)) {
					return true;
				}
				return AlriRaDemoActivity.this.onTouchEvent(ev);
			}
		});
	}

	/**
	 * Method to check whether flipping is available or not based image count
	 * @return
	 */
	private boolean isFlipAvailable() {
		// True only when more than one banner is present.
		if (bannerviewflip != null) {
			return bannerviewflip.getChildCount() > 1 ? true : false;
		} else {
			return false;
		}
	}

	/**
	 * Calling WebView on click of Banner
	 * @param bannerWebLink
	 */
	private void callBannerWeb(String bannerWebLink) {
		if (NetworkCheck.CheckNetwork(AlriRaDemoActivity.this)) {
			if (!bannerWebLink.contains("http://")
					&& !bannerWebLink.contains("https://"))
				bannerWebLink = "http://" + bannerWebLink;
			WebviewWithoutLogin.headerString = "Sponsor";
			WebviewWithoutLogin.path = bannerWebLink;
			startActivity(new Intent(AlriRaDemoActivity.this,
					WebviewWithoutLogin.class));
		} else
			Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
	}

	/**
	 * Setting the current menu to the first menu item whose title contains the given text
	 * @param title
	 */
	private void currentMenu(String title) {
		// The first menu item whose title contains the text wins; matching is case-sensitive, and
		// menuItems comes from the base activity.
		for (MenuTable table : menuItems) {
			if (table.KEY_M_TITLE.contains(title)) {
				Utils.CURRENT_MENU = table;
				break;
			}
		}
	}

	/**
	 * Getting Device Id
	 */
	private void getDeviceId_2() {
		// A device id that is already set and non-blank is kept; otherwise the platform's
		// ANDROID_ID is stored.
		if (ApplicationExt.deviceId == null
				|| ApplicationExt.deviceId.trim().length() == 0) {
			ApplicationExt.deviceId = Settings.Secure.getString(
					getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	}

	/**
	 * Loading App Settings
	 */
	private void getAppSettigs() {
		// Requires callLoadData, network and the stored update allowance before anything is
		// requested.
		if (callLoadData) {
			Boolean isAllow = ConfPrefData.isAllowToCallUpdates(this);
			if (NetworkCheck.CheckNetwork(this) && isAllow) {
				callLoadData = false;
				// Without the splash flag the loader is shown and, if no auth token is held yet,
				// the user is authenticated first, then updates are checked; with the flag set it
				// goes straight to loadUpdates.
				if (!EventLogin.ISSPLASHAVAILABLE) {
					entireLoaderShow();
					if (com.renveLia.endpoints.RESTServiceCall.AUTH_TOKEN.length() == 0) {
						OfflineMethods.callAuthenticateUser(this, new AsyncDoneListener() {
							@Override
							public void onComplete() {
								callCheckUpdates();
							}
						});
					}else callCheckUpdates();
				} else
					loadUpdates();
			} else if (!NetworkCheck.CheckNetwork(this)
					&& !ActiveAndroidManager.getInstance().isDataExixts())
				Utils.showNoNetworkDialog(this);
		}
	}

	void checkTermsAndConditions() {
		// An earlier acceptance skips the terms request and goes straight to the settings chain.
		if (ConfPrefData.getTermsConditionsAgreed(this)) {
			getAppSettigs();
		} else {
			if (NetworkCheck.CheckNetwork(this)) {
				entireLoaderShow();
				OfflineMethods.callGetTermsConditions(this, new com.alrira.listener.AsyncDoneListener() {
					@Override
					public void onComplete(String result) {
						entireLoaderHide();
						// A null or empty terms text is treated as nothing to accept, so agreement
						// is recorded and loading continues.
						if (result != null && result.length() > 0) {
							showTermsAlertDialog(result);
						}else {
							ConfPrefData.setTermsConditionsAgreed(AlriRaDemoActivity.this,true);
							getAppSettigs();
						}
					}
				});
			} else Utils.showNoNetworkDialog(this);
		}
	}

	void showTermsAlertDialog(String result) {
		// Accepting stores the agreement and continues loading; declining or dismissing behave
		// like back, which ends the process in single-event builds.
		TermsAndConditionsDialog dialog = new TermsAndConditionsDialog(this, result, "Terms and Conditions",
				new TermsConditionsActionDoneListener() {
					@Override
					public void onAccepted() {
						ConfPrefData.setTermsConditionsAgreed(AlriRaDemoActivity.this, true);
						getAppSettigs();
					}

					@Override
					public void onDeclined() {
						onBackPressed();
					}

					@Override
					public void onDismissed() {
						onBackPressed();
					}

					@Override
					public void onEmailClicked() {

					}
				});
		dialog.show();
	}


	/**
	 * Checking data updates
	 */
	void callCheckUpdates() {
		// After the server update check finishes, loadUpdates decides what to fetch.
		OfflineMethods.callCheckDataUpdates(this,
				new AsyncDoneListener() {
					@Override
					public void onComplete() {
						loadUpdates();
					}
				});
	}

	/**
	 * Calling data method based on update status
	 */
	private void loadUpdates() {
		// No stored data leads to an ENTIRE load; stored data with a Menu table not yet marked
		// updated leads to a Menu-only load; otherwise nothing is loaded and the loader is hidden.
		isAnyUpdate = false;
		if (!ActiveAndroidManager.getInstance().isDataExixts()) {
			isAnyUpdate = true;
			if (NetworkCheck.CheckNetwork(this))
				loadData("ENTIRE");
			else
				Utils.showNoNetworkDialog(this);
		} else {
			DatabaseHandler dbHandler = new DatabaseHandler(
					getApplicationContext(), null);
			if (!dbHandler.isDataUpdatedByTabName("Menu")) {
				if (NetworkCheck.CheckNetwork(this)) {
					isAnyUpdate = true;
					if (NetworkCheck.CheckNetwork(this))
						loadData("Menu");
					else
						Utils.showNoNetworkDialog(this);
				}
			}
		}
		if (!isAnyUpdate)
			entireLoaderHide();
	}

	/**
	 * Scales only the alpha channel and keeps RGB, e.g. 0xFF336699 with ratio 0.5 gives alpha
	 * round(127.5) = 128, so 0x80336699.
	 */
	public static int getColorWithAlpha(int color, float ratio) {
		int newColor = 0;
		int alpha = Math.round(Color.alpha(color) * ratio);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		newColor = Color.argb(alpha, r, g, b);
		return newColor;
	}

	/**
	 * Refreshing
	 */
	private void refreshData() {
		try {
			// Colouring runs first because it also performs the lookup of refreshImageView that
			// the listener below needs.
			setRefreshImageViewColor();
			if (refreshImageView != null) {
				refreshImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Refresh needs network; before terms are agreed it reruns the terms flow
						// instead, and otherwise a confirmed prompt reloads all data.
						if (NetworkCheck.CheckNetwork(AlriRaDemoActivity.this)) {
							if (ConfPrefData.getTermsConditionsAgreed(AlriRaDemoActivity.this)) {
								MyAlertUtils.showConfirmationAlert(AlriRaDemoActivity.this,
										"Are you sure you want to refresh the data?", null, null,
										0, new MyAlertListener() {
											@Override
											public void posBtnClicked() {
												entireLoaderShow();
												loadData("ENTIRE");
											}
											@Override
											public void negBtnClicked() {
											}
										});

							} else
								checkTermsAndConditions();
						} else
							Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
					}

				});
			}
		} catch (Exception e) {

		}
	}

	private void FirstTimeDataInserCheck() {
		sharedpreferences = getSharedPreferences("TRACK_PREF",
				Context.MODE_PRIVATE);
		// The token insert is attempted only while online and until its callback records success,
		// so offline launches retry on the next creation; the callback does not inspect the
		// result.
		if (!sharedpreferences.getBoolean(isAleadyInsert, false)
				&& NetworkCheck.CheckNetwork(getApplicationContext())) {
			com.renveLia.endpoints.RESTServiceCall.callInsertTokens(this,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String result, JSONObject reposeJson) {
							Editor editor = sharedpreferences.edit();
							editor.putBoolean(isAleadyInsert, true);
							editor.commit();
						}
					});
		}
	}

	/**
	 * Getting data for the given tab name
	 *
	 * @param tabName
	 */
	void loadData(final String tabName) {
		// App settings are fetched first; their completion refreshes the logo, flip interval and
		// banners and fires background fetches of options, agenda sponsors and, when filters
		// exist, sub-conferences.
		if (NetworkCheck.CheckNetwork(AlriRaDemoActivity.this)) {
			OfflineMethods.callAppSettings(this, new AsyncDoneListener() {
				@Override
				public void onComplete() {
					showDashboardLogo();
					setBannerFlipInterVal();
					if (bannerviewflip != null) {
						if (DashboardSponsorTable
								.getAllDashboardSponsorTables() != null
								&& DashboardSponsorTable
										.getAllDashboardSponsorTables().size() > 0) {
								addBanner();
						} else {
							bannerviewflip.setVisibility(View.GONE);
						}
					}
					OfflineMethods.hybridGetOptions(AlriRaDemoActivity.this, null);
					OfflineMethods.getAgendaSponcers(AlriRaDemoActivity.this, null);
					if (ConfPrefData.hasSubConferenceFilters(AlriRaDemoActivity.this))
						OfflineMethods.getSubConferences(AlriRaDemoActivity.this,	null);
					if (dbHandler == null) {
						dbHandler = new DatabaseHandler(AlriRaDemoActivity.this,
								null);
					}
					// Marks the Menu table as updated, then reloads the menu items and rebuilds
					// the list adapter.
					dbHandler.updateDataTableByName("Menu");
					menuItems = MenuTable.getAll();
					adapter = new MenuViewAdapter();
					if (baseListView != null)
						baseListView.setAdapter(adapter);

					// A Menu load ends here and hides the loader; an ENTIRE load starts one fetch,
					// chosen by the first passing check in the order Speakers, Profiles, Agenda,
					// Exhibitors, Sponsors, FAQ's, Alerts, Abstracts, else misc data, and this
					// method does not hide the loader for it.
					if (tabName.equalsIgnoreCase("Menu")) {
						entireLoaderHide();
					} else {
						if (Utils.checkAllConditions("Speakers", dbHandler))
							OfflineMethods.callGetSpeakerList(AlriRaDemoActivity.this, "", null);
						else {
							if (Utils.checkAllConditions("Profiles", dbHandler)
									|| Utils.checkAllConditions("Profiles",	dbHandler)) {
								OfflineMethods.callGetAttendeeList(AlriRaDemoActivity.this, "",	null);
							} else {
								if (Utils.checkAllConditions("Agenda", dbHandler))
									OfflineMethods.callGetConferenceAgenda(AlriRaDemoActivity.this, null,
											"");
								else if (Utils.checkAllConditions("Exhibitors",dbHandler))
									OfflineMethods.callGetExhibitors(AlriRaDemoActivity.this, null);
								else if (Utils.checkAllConditions("Sponsors",dbHandler))
									OfflineMethods.callGetSponsors(AlriRaDemoActivity.this, null);
								else if (Utils.checkAllConditions("FAQ's",dbHandler))
									OfflineMethods.callGetFAQ(AlriRaDemoActivity.this, null);
								else if (Utils.checkAllConditions("Alerts",dbHandler))
									OfflineMethods.callGetAnnouncements(AlriRaDemoActivity.this, null);
								else if (Utils.checkAllConditions("Abstracts",dbHandler))
									OfflineMethods.callAbstracts(AlriRaDemoActivity.this, null, "");
								else
									OfflineMethods.callGetMiscData(AlriRaDemoActivity.this, "", null);
							}
						}
					}
				}
			}, AlriRaDemoActivity.this);
		} else{
			entireLoaderHide();
			Utils.showNoNetworkDialog(AlriRaDemoActivity.this);
		}
	}

	private void checkAndDisplayDashboardSponsors() {
		if (dbHandler == null)
			dbHandler = new DatabaseHandler(this, null);
		// If the SponsorLogo file under floorplan/ cannot be decoded yet, a delayed recheck is
		// scheduled.
		sponsorValue = dbHandler.getMiscDataByKey("SponsorLogo");
		if (sponsorValue != null && sponsorValue.getValues() != null) {
			Bitmap bm = BitmapFactory.decodeFile(NetworkCheck
					.getRootDirectory(getApplicationContext())
					+ "floorplan/"
					+ sponsorValue.getValues().substring(
							sponsorValue.getValues().lastIndexOf("/") + 1));
			if (bm == null) {
				callFlipperRefresh();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Disables the transition animation when the screen starts.
		overridePendingTransition(0, 0);
	}


	/**
	 * Rechecks the sponsor logo file and reschedules itself while it still fails to decode,
	 * polling every delayTime (3000 ms) until it decodes or no sponsor value is set.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == handler_msg && sponsorValue != null) {
				if (sponsorValue.getValues() != null) {
					Bitmap bm = BitmapFactory.decodeFile(NetworkCheck
							.getRootDirectory(getApplicationContext())
							+ "floorplan/"
							+ sponsorValue.getValues().substring(
									sponsorValue.getValues().lastIndexOf("/") + 1));
					if (bm == null) {
						callFlipperRefresh();
					}
				}
			}
		}
	};

	void callFlipperRefresh() {

		Message msg = new Message();
		msg.what = handler_msg;
		handler.sendMessageDelayed(msg, delayTime);
	}

	@Override
	public void entireLoaderShow() {
		// Posted to the UI thread so background callbacks can call it; each call creates a new bar
		// and overwrites the shared reference.
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBarHandler = null;
				mProgressBarHandler = new AlriraProgressBar(
						AlriRaDemoActivity.this, true);
				mProgressBarHandler.show();
			}
		});
	}

	@Override
	public void entireLoaderHide() {
		// Hides whichever bar was created last, calling it directly on the caller's thread.
		if (mProgressBarHandler != null)
			mProgressBarHandler.hide();
	}

	@Override
	public void changeColor() {
		// Colour-change callback: it reapplies the configured colours.
		setRefreshImageViewColor();
	}

	/**
	 * Set the color for to refresh imageview based on status and navigation bar
	 */
	private void setRefreshImageViewColor() {
		try {
			if (refreshImageView == null)
				refreshImageView = (RelativeLayout) findViewById(R.id.refreshImageView);
			// Colours are parsed from preference strings such as "#FF0000"; a missing or invalid
			// value throws, and the remaining colour steps are skipped. From Lollipop on, the
			// status bar takes the bottom colour.
			refreshImageView.setBackgroundColor(Color.parseColor(ConfPrefData
					.getBottomColor(this)));
			if (findViewById(R.id.toolbar) != null) {
				findViewById(R.id.toolbar).setBackgroundColor(
						Color.parseColor(ConfPrefData.getTopColor(this)));
			}
			if (Utils.hasLollipop())
				getWindow().setStatusBarColor(
						Color.parseColor(ConfPrefData.getBottomColor(this)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
