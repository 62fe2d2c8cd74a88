/*
 * Builds the post-login dashboard and keeps it current. onCreate picks a grid or list layout from
 * the app settings, applies the background and colours by build type, event theme or settings, and
 * fills the profile header, the sponsor banner and the "happening now" strip. Sponsor images come
 * from the local sponsors folder. Any image that fails to decode is marked false in
 * imageDownloadStatus, and a delayed handler message retries it until it decodes or onPause drops
 * the message. onResume fetches the current sessions into the static mcurrentSessions list and
 * rebuilds the session flipper. A photo picked in ImageUploadActivity returns through
 * onActivityResult to be uploaded or deleted.
 */
package com.alrira;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.ProgressBarType;
import com.alrira.bo.ThemeBo;
import com.alrira.dialog.CurrentSessionsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.MenuGridFragment;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.CalendarUtils;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.JGestureDetector;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.renveLia.MyLocation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreen extends BaseActivity {

	protected static final String TAG = "HOMESCREEN";
	public static String AlertsCount;
	public static String BusinessCardsCount;
	public static String GroupInvitations;
	public static String MeetingsCount;
	public static String MessagesCount;
	public static String businessCardReqReceivedCount;
	public static String businessCardReqSentCount;
	public static String myBusinessCardCount;
	public static String myCollectionCount;
	private ImageView editProfile, logout;
	/**
	 * Static, so it holds the view from whichever HomeScreen instance ran onCreate most recently.
	 */
	public static ImageView userImageView;
	private TextView username, home_footer_copyrights;
	private ProgressBar progressBar;
	private ViewFlipper viewFlipper, sponsorFlipper;
	private LinearLayout sponsorFlipperLayout;
	private ViewPager menuGridView;
	private LinearLayout gridLayout, menuListLayout, dotsLayout;
	/**
	 * Static cache of the rounded profile photo. It is filled when the URL download succeeds and
	 * reused by the next onCreate, which then skips the download. Logout clears it, and its
	 * presence adds SHOW_DELETE to the photo picker intent.
	 */
	public static Bitmap userPhoto;
	/**
	 * Static and shared. callCurretnSessions clears it and refills it from each response, and
	 * displayCurrentSessions opens the dialog only while it has entries.
	 */
	public static ArrayList<Agenda_BO> mcurrentSessions = new ArrayList<Agenda_BO>();
	public static boolean isGimbalSetupCalled = false;
	/**
	 * Milliseconds between sponsor flips, used when the banner time setting is empty or cannot be
	 * parsed.
	 */
	private static final int DEFAULT_SPONCER_IMAGE_DELAY = 2500;
	private ImageView blankView, dashlogoView;
	/**
	 * Pairs the ImageUploadActivity launch with its branch in onActivityResult.
	 */
	final int REQUEST_CODE = 111;
	private final int BLUETOOTH_REQUEST_CODE = 22222;
	/**
	 * Matched in onRequestPermissionsResult to tell the location request apart from other
	 * permission results.
	 */
	private final int MY_PERMISSIONS_REQUEST_MAPS = 1313;
	/**
	 * Menu items per grid page. It starts at 9, and onCreate replaces it from a resource for Grid
	 * dashboards before the pager is created. setDots, PagerAdapter.getCount and MenuGridFragment
	 * all page with this value, so it must not change once the pager exists.
	 */
	private int GRIDMENU_COUNT_PER_PAGE = 9;
	/**
	 * One entry per sponsor with a non-empty key: true once its view is in the flipper, false
	 * while its file cannot be decoded. The handler retries only the false entries, so a sponsor
	 * never appears twice.
	 */
	private HashMap<KeyValues_BO, Boolean> imageDownloadStatus = new HashMap<KeyValues_BO, Boolean>();

	/**
	 * Milliseconds between sponsor retry passes, used by callFlipperRefresh.
	 */
	private int delayTime = 3000;
	/**
	 * Runs a sponsor retry pass on the main thread. It decodes the images that failed before, adds
	 * any that now decode, starts flipping once there are enough views, and queues another pass
	 * while failures remain.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The flipper fields are null when onCreate returned early for a logged-out user or
			// threw before assigning them. In that case a queued message does nothing.
			if (msg.what == handler_msg && sponsorFlipper != null && sponsorFlipperLayout != null) {
				// Captured before adding views, so that auto-flip starts only on the pass where
				// the count first rises above one. For example, with one image shown earlier and
				// one recovered now, the count goes from 1 to 2 and flipping starts.
				boolean wasFlipAvailable = sponsorFlipper.getChildCount() > 1;
				boolean isImagePrepareError = false;

				// Retry the sponsor images that could not be decoded before
				for (final KeyValues_BO sponsor : imageDownloadStatus.keySet()) {
					// Overwriting the value of an existing key is not a structural change to a
					// HashMap, so the put below does not break this keySet iteration.
					if (!imageDownloadStatus.get(sponsor)) {
						// Cached file name is the part of the key after its last '/'. For example,
						// "a/b/logo.png" gives "sponsors/logo.png". A key with no '/' gives
						// lastIndexOf -1, so substring starts at 0 and the whole key is used.
						String sponsorPath = NetworkCheck.getRootDirectory(getApplicationContext()) + "sponsors/" + sponsor.getKey().substring(sponsor.getKey().lastIndexOf("/") + 1);

						Bitmap bm = null;
						// Decodes at full size first. On OutOfMemoryError it retries with
						// inSampleSize 2 (half width and height, a quarter of the pixels) and then
						// 4. A third OutOfMemoryError is not caught here. A missing or unreadable
						// file gives null rather than an exception.
						try {
							bm = BitmapFactory.decodeFile(sponsorPath);
						} catch (OutOfMemoryError e) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 2;
							try {
								bm = BitmapFactory.decodeFile(sponsorPath, options);
							} catch (OutOfMemoryError e1) {
								options = new BitmapFactory.Options();
								options.inSampleSize = 4;
								bm = BitmapFactory.decodeFile(sponsorPath, options);
							}
						}

						if (bm != null) {
							ImageView imageView = new ImageView(HomeScreen.this);
							imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							imageView.setImageBitmap(bm);
							imageView.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// A sponsor with no link value ignores taps. Otherwise the
									// link opens only when the network check passes, and shows the
									// offline alert when it does not.
									if (sponsor.getValue() != null && sponsor.getValue().length() > 0) {
										if (NetworkCheck.CheckNetwork(HomeScreen.this))
											Utils.openAndTrackSponsorLink(HomeScreen.this, sponsor.getValue(), StringsModel.getValue(StringsModel.sponsor_website_title));
										else
											Utils.showNetworkOfFAlert(HomeScreen.this);
									}
								}
							});

							sponsorFlipper.addView(imageView);
							// Marked true so later passes skip this sponsor and do not add a
							// second view for it.
							imageDownloadStatus.put(sponsor, true);
						} else {
							// Any failure on this pass queues another pass below. Retries
							// therefore repeat every delayTime until every image decodes or
							// onPause removes the message.
							isImagePrepareError = true;
						}
					}
				}

				// Animations are set here because the first flip has to slide the same way as the
				// ones onCreate configures.
				if (!wasFlipAvailable && sponsorFlipper.getChildCount() > 1) {
					setSponsorFlipInterval();
					sponsorFlipper.startFlipping();
					sponsorFlipper.setInAnimation(HomeScreen.this, R.anim.slide_in_from_right);
					sponsorFlipper.setOutAnimation(HomeScreen.this, R.anim.slide_out_to_left);
				}

				// The banner can be hidden by onCreate when no image decoded at first. It becomes
				// visible again once a retry succeeds.
				if (sponsorFlipper.getChildCount() != 0)
					sponsorFlipperLayout.setVisibility(View.VISIBLE);

				if (isImagePrepareError)
					callFlipperRefresh();
			}
		}
	};
	private int handler_msg = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Without a logged-in user the activity opens AlriraMain on a cleared task and returns
			// before setContentView. None of the views below exist on that path.
			if (UservaluesModel.getLoginUserValues() == null) {
				startActivity(new Intent(HomeScreen.this, AlriraMain.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK));
				return;
			} else if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
				GRIDMENU_COUNT_PER_PAGE = getResources().getInteger(R.integer.h_g_page_items);
			}

			setContentView(R.layout.j_dashboard);

			blankView = (ImageView) findViewById(R.id.blankView);
			// With no soft-button bar height reported, the background is inset below the status
			// bar and stretched with FIT_XY. Otherwise it is centre-cropped.
			int bottomHeight = Utils.getSoftbuttonsbarHeight(this);

			username = (TextView) findViewById(R.id.usernameText);
			if (bottomHeight <= 0) {
				CoordinatorLayout.LayoutParams parms = (CoordinatorLayout.LayoutParams) blankView.getLayoutParams();
				parms.setMargins(0, Utils.getStatusBarHeight(HomeScreen.this), 0, bottomHeight);
				blankView.setLayoutParams(parms);
				blankView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				blankView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}

			dashlogoView = (ImageView) findViewById(R.id.dashlogoView);

			home_footer_copyrights = (TextView) findViewById(R.id.jujamafooter);

			try {
				// An unparsable colour makes Color.parseColor throw. The empty catch keeps the
				// layout's default text colour.
				if (ConfPrefData.getPersonNameColor(this) != null && ConfPrefData.getPersonNameColor(this).length() > 0)
					username.setTextColor(Color.parseColor(ConfPrefData.getPersonNameColor(this)));
			} catch (Exception e) {
			}

			// These build types use the bundled dashboard background, and two of them also force a
			// white user name.
			if (BuildConfig.BUILDTYPE == BuildType.SUPERRETURN || BuildConfig.BUILDTYPE == BuildType.KNET || BuildConfig.BUILDTYPE == BuildType.TERRAPINN || BuildConfig.BUILDTYPE == BuildType.AUTM || BuildConfig.BUILDTYPE == BuildType.CEDTech) {
				blankView.setBackgroundResource(R.drawable.dashboard_bg);
				if (BuildConfig.BUILDTYPE == BuildType.KNET || BuildConfig.BUILDTYPE == BuildType.SUPERRETURN)
					username.setTextColor(ContextCompat.getColor(HomeScreen.this, R.color.fullwhite));
			}

			if (BuildConfig.BUILDTYPE == BuildType.AUTM || BuildConfig.BUILDTYPE == BuildType.MT_ADVAMED || BuildConfig.BUILDTYPE == BuildType.Upswell) {
				home_footer_copyrights.setVisibility(View.GONE);
			}

			// Background precedence: a single-event app uses the bundled drawable, one build type
			// puts it on innerTopLay, then the event's custom theme applies, and the dashboard
			// logo is the fallback.
			if (getResources().getBoolean(R.bool.is_single_event_app)) {
				blankView.setBackgroundResource(R.drawable.dashboard_bg);
			} else if (BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE) {
				findViewById(R.id.innerTopLay).setBackgroundResource(R.drawable.dashboard_bg);
			} else {
				ThemeBo themeBo = ThemeBo.getAllThemeSettings();
				if (AlriraMain.event != null && AlriraMain.event.IsCustomTheme && themeBo != null) {
					if (themeBo.dbUrl != null && themeBo.dbUrl.length() > 1) {
						// Theme images are cached under "Theme/" by the URL's last path segment,
						// trimmed. A cached file is decoded with the same downsampling fallback as
						// sponsors. Otherwise the image is downloaded behind the progress bar and
						// set when it arrives.
						File themefile = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "Theme/" + themeBo.dbUrl.substring(themeBo.dbUrl.lastIndexOf("/") + 1).trim());
						if (themefile.exists()) {
							Bitmap bitmap = null;
							try {
								bitmap = BitmapFactory.decodeFile(themefile.getAbsolutePath());
							} catch (OutOfMemoryError e) {
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inSampleSize = 2;
								try {
									bitmap = BitmapFactory.decodeFile(themefile.getAbsolutePath(), options);
								} catch (OutOfMemoryError e1) {
									options = new BitmapFactory.Options();
									options.inSampleSize = 4;
									bitmap = BitmapFactory.decodeFile(themefile.getAbsolutePath(), options);
								}
							}

							if (bitmap != null)
								blankView.setImageBitmap(bitmap);
						} else {
							Utils.showProgessBar(HomeScreen.this, true);
							LoginMethods.downloadThemeImage(HomeScreen.this, themeBo.dbUrl, new BitmapAsyncDoneListener() {
								@Override
								public void onComplete(Bitmap bitmap) {
									Utils.showProgessBar(HomeScreen.this, false);
									if (bitmap != null)
										blankView.setImageBitmap(bitmap);
								}
							});
						}
					}

					// Theme colours are optional strings. An unparsable one is logged and that
					// element keeps its current colour.
					if (themeBo.personNameFontColor != null && themeBo.personNameFontColor.length() > 0) {
						try {
							username.setTextColor(Color.parseColor(themeBo.personNameFontColor));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (themeBo.happeningNowStripColor != null && themeBo.happeningNowStripColor.length() > 0) {
						try {
							findViewById(R.id.menuDownBtn_layout).setBackgroundColor(Color.parseColor(themeBo.happeningNowStripColor));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} else {
					// Without a custom theme the logo view is shown and loaded with Picasso only
					// when a logo URL is set.
					dashlogoView.setVisibility(View.VISIBLE);
					if (UservaluesModel.getLoginUserValues().getDashBoardLogo() != null && UservaluesModel.getLoginUserValues().getDashBoardLogo().length() > 0) {
						Picasso.with(this).load(UservaluesModel.getLoginUserValues().getDashBoardLogo()).into(dashlogoView);
					}
				}
			}

			editProfile = (ImageView) findViewById(R.id.editProfile);
			logout = (ImageView) findViewById(R.id.logout);
			userImageView = (ImageView) findViewById(R.id.userimage);
			progressBar = (ProgressBar) findViewById(R.id.progressBar);

			menuGridView = (ViewPager) findViewById(R.id.menuGrid);
			gridLayout = (LinearLayout) findViewById(R.id.grid_layout);
			menuListLayout = (LinearLayout) findViewById(R.id.menuListLayout);
			dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);

			// Both buttons share one tinted drawable instance. The tint comes from the configured
			// colour, or from the default login button colour when parsing throws.
			if (!getResources().getBoolean(R.bool.is_edit_logout_fixed)) {
				Drawable bfontDrawable = ContextCompat.getDrawable(HomeScreen.this, R.drawable.logout_bg);
				try {
					bfontDrawable.setColorFilter(Color.parseColor(ConfPrefData.getLogoutEditColor(HomeScreen.this)), PorterDuff.Mode.SRC_IN);
				} catch (Exception e) {
					bfontDrawable.setColorFilter(ContextCompat.getColor(this, R.color.default_login_btn_color), PorterDuff.Mode.SRC_IN);
				}

				editProfile.setBackground(bfontDrawable);
				logout.setBackground(bfontDrawable);
			}

			// Grid mode shows a banner image, or the conference name on the unselected colour when
			// no banner URL is set. It hides the list menu and header, attaches the paged menu
			// with its dots, and adds a "happening now" button.
			if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
				ImageView gridBannerView = (ImageView) findViewById(R.id.appBannerView);
				View gridBannerLay = findViewById(R.id.gridBannerLay);
				gridBannerLay.setVisibility(View.VISIBLE);

				if (UservaluesModel.getAppSettings().getGridBanner() != null && UservaluesModel.getAppSettings().getGridBanner().length() > 0) {
					Picasso.with(getApplicationContext()).load(UservaluesModel.getAppSettings().getGridBanner()).placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(gridBannerView);
					gridBannerView.setVisibility(View.VISIBLE);
				} else {
					gridBannerView.setVisibility(View.GONE);
					final TextView gridConfNameView = (TextView) findViewById(R.id.gridConfNameTxt);
					gridConfNameView.setVisibility(View.VISIBLE);
					gridBannerLay.setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
					gridConfNameView.setTypeface(StaticData.typeface_bold);
					gridConfNameView.setText(UservaluesModel.getLoginUserValues().getConfDisplayName());
				}

				menuListLayout.setVisibility(View.GONE);
				gridLayout.setVisibility(View.VISIBLE);
				menuGridView.setAdapter(new PagerAdapter(getSupportFragmentManager()));

				// Draws the dots for the first page, because onPageSelected fires only on a later
				// page change.
				setDots(0);
				menuGridView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						setDots(position);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});

				findViewById(R.id.relativeHeader).setVisibility(View.GONE);

				TextView happeningBtn = ((TextView) findViewById(R.id.happeningBtn));
				happeningBtn.setText(StringsModel.getValue(StringsModel.happening_now));
				happeningBtn.getBackground().setColorFilter(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()), PorterDuff.Mode.SRC_IN);

				happeningBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						displayCurrentSessions();
					}
				});

				findViewById(R.id.textView1).setVisibility(View.GONE);

			} else {
				((TextView) findViewById(R.id.textView1)).setText(StringsModel.getValue(StringsModel.happening_now) + ":");
				((TextView) findViewById(R.id.textView1)).setTypeface(StaticData.typeface_bold);

				// List mode. When the preference hides the profile, the whole header goes and none
				// of the photo, name, edit or logout handlers are attached.
				if (ConfPrefData.isHideProfileDisplayOnDB(HomeScreen.this)) {
					findViewById(R.id.relativeHeader).setVisibility(View.GONE);
				} else {

					// Photo source order: the cached userPhoto, then a download from the profile
					// URL, then the nophoto_square placeholder. Each is rounded with the
					// padding_small radius.
					if (userPhoto != null) {
						userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(userPhoto, getResources().getDimensionPixelSize(R.dimen.padding_small)));
					} else if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getUserImageUrl() != null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0) {
						Utils.setProgressBarProperties(HomeScreen.this, progressBar, ProgressBarType.ProgressBar_Type.SMALL);
						// Runs as an AsyncTask and reports on onComplete. A successful result is
						// cached rounded in userPhoto, and a null result shows the rounded
						// placeholder.
						new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progressBar, new BitmapAsyncDoneListener() {

							@Override
							public void onComplete(Bitmap resultBitmap) {
								if (resultBitmap != null) {
									userPhoto = resultBitmap;
									userPhoto = Utils.getRoundedCornerBitmap(userPhoto, getResources().getDimensionPixelSize(R.dimen.padding_small));
									userImageView.setImageBitmap(userPhoto);
								} else {
									userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nophoto_square), getResources().getDimensionPixelSize(R.dimen.padding_small)));
								}
							}
						}).execute();
					} else {
						userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nophoto_square), getResources().getDimensionPixelSize(R.dimen.padding_small)));
					}

					username.setText("" + UservaluesModel.getLoginUserValues().getName());

					if (!ConfPrefData.isUsersCanEditPersonalProfile(this))
						editProfile.setVisibility(View.GONE);

					editProfile.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (NetworkCheck.CheckNetwork(getApplicationContext())) {
								PeopleMethods.callPersonDetails(HomeScreen.this, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 22, null);
							} else {
								Utils.showNetworkOfFAlert(HomeScreen.this);
							}
						}
					});

					// Opens the picker only when profile editing is allowed. SHOW_DELETE is added
					// only when a cached photo exists, and the outcome returns to onActivityResult
					// under REQUEST_CODE.
					userImageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if (ConfPrefData.isUsersCanEditPersonalProfile(HomeScreen.this)) {
								ImageUploadActivity.comingFrom = "homescreen";
								Intent photoIntent = new Intent(getApplicationContext(), ImageUploadActivity.class);
								if (userPhoto != null)
									photoIntent.putExtra("SHOW_DELETE", true);
								startActivityForResult(photoIntent, REQUEST_CODE);
							}

						}
					});

					logout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Cleared first so that the next onCreate after a new login does not
							// reuse this user's cached photo.
							userPhoto = null;
							Utils.logoutUser(HomeScreen.this);

						}
					});
				}
			}

			// The strip, the footer and the grid button all go through displayCurrentSessions, so
			// none of them opens anything while the sessions list is empty.
			findViewById(R.id.menuDownBtn_layout).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					displayCurrentSessions();
				}
			});

			findViewById(R.id.home_footer).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					displayCurrentSessions();
				}
			});

			viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

			Utils.CURRENT_MENU = null;

			if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
				home_footer_copyrights.setText("Powered by Northwind");
			} else {
				try {
					home_footer_copyrights.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg), UservaluesModel.getLoginUserValues().getServerDateTime().trim().substring(6, 10))));
				} catch (Exception e) {
					try {
						home_footer_copyrights.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.copyright_msg), "2018")));
						e.printStackTrace();
					} catch (Exception e1) {
						e.printStackTrace();
					}
				}
			}

			// When "happening now" or sessions are disabled, every session entry point is hidden.
			// The layout type then only decides which sponsor flipper is used: set 1 for Grid, set
			// 2 for list.
			if ((UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isHappeningNowEnabled()) || !UservaluesModel.getAppSettings().isSessionsEnabled()) {
				findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);
				findViewById(R.id.home_footer).setVisibility(View.GONE);
				findViewById(R.id.happeningBtn).setVisibility(View.GONE);
				if (UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
					sponsorFlipper = (ViewFlipper) findViewById(R.id.sponsorFlipper1);
					sponsorFlipperLayout = (LinearLayout) findViewById(R.id.sponsorFlipper_layout1);
				} else {
					sponsorFlipper = (ViewFlipper) findViewById(R.id.sponsorFlipper2);
					sponsorFlipperLayout = (LinearLayout) findViewById(R.id.sponsorFlipper_layout2);
				}
			} else {
				// Grid mode keeps only the footer as a session entry. List mode shows both the
				// strip and the footer.
				if (UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
					findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);
					findViewById(R.id.home_footer).setVisibility(View.VISIBLE);
					sponsorFlipper = (ViewFlipper) findViewById(R.id.sponsorFlipper1);
					sponsorFlipperLayout = (LinearLayout) findViewById(R.id.sponsorFlipper_layout1);
				} else {
					findViewById(R.id.menuDownBtn_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.home_footer).setVisibility(View.VISIBLE);
					sponsorFlipper = (ViewFlipper) findViewById(R.id.sponsorFlipper2);
					sponsorFlipperLayout = (LinearLayout) findViewById(R.id.sponsorFlipper_layout2);
				}
			}

			// Builds the sponsor banner from getDbSponsors. It clears any old views, decodes each
			// cached image, adds one tappable, swipeable view per image, and records each result
			// in imageDownloadStatus for the retry handler.
			if (sponsorFlipperLayout != null) {
				@SuppressWarnings("unchecked")
				final ArrayList<KeyValues_BO> sponsorImageUrls = UservaluesModel.getDbSponsors();

				if (sponsorImageUrls != null && sponsorImageUrls.size() > 0) {
					sponsorFlipperLayout.setVisibility(View.VISIBLE);

					if (sponsorFlipper != null) {

						boolean isImagePrepareError = false;
						sponsorFlipper.removeAllViews();
						sponsorFlipper.stopFlipping();

						for (int i = 0; i < sponsorImageUrls.size(); i++) {
							// Entries with an empty key are skipped and get no status entry, so
							// the handler never retries them.
							if (sponsorImageUrls.get(i).getKey().length() > 0) {

								Bitmap bm = null;
								try {
									bm = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "sponsors/" + sponsorImageUrls.get(i).getKey().substring(sponsorImageUrls.get(i).getKey().lastIndexOf("/") + 1));

								} catch (OutOfMemoryError e) {
									BitmapFactory.Options options = new BitmapFactory.Options();
									options.inSampleSize = 2;
									try {
										bm = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "sponsors/" + sponsorImageUrls.get(i).getKey().substring(sponsorImageUrls.get(i).getKey().lastIndexOf("/") + 1), options);
									} catch (OutOfMemoryError e1) {
										options = new BitmapFactory.Options();
										options.inSampleSize = 4;
										bm = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "sponsors/" + sponsorImageUrls.get(i).getKey().substring(sponsorImageUrls.get(i).getKey().lastIndexOf("/") + 1), options);
									}
								}

								// Copied into a final local because the anonymous listener cannot
								// capture the changing loop variable.
								final int finalI = i;
								if (bm != null) {

									final ImageView imageView = new ImageView(HomeScreen.this);
									imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
									imageView.setScaleType(ImageView.ScaleType.FIT_XY);
									imageView.setImageBitmap(bm);
									imageView.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (sponsorImageUrls.get(finalI).getValue() != null && sponsorImageUrls.get(finalI).getValue().length() > 0) {
												if (NetworkCheck.CheckNetwork(HomeScreen.this))
													Utils.openAndTrackSponsorLink(HomeScreen.this, sponsorImageUrls.get(finalI).getValue(), StringsModel.getValue(StringsModel.sponsor_website_title));
												else
													Utils.showNetworkOfFAlert(HomeScreen.this);
											}
										}
									});

									sponsorFlipper.addView(imageView);
									imageDownloadStatus.put(sponsorImageUrls.get(i), true);

									// Each image gets its own detector. Swipe right shows the
									// previous image with reversed slides, swipe left shows the
									// next one, and a long press pauses flipping until it is
									// released.
									JGestureDetector jGestureDetector = new JGestureDetector();
									final GestureDetector mDetector = new GestureDetector(this, jGestureDetector);

									jGestureDetector.setHandler(new JGestureDetector.SwipeHandler() {

										@Override
										public void onRight() {
											if (isFlipAvailable()) {
												sponsorFlipper.setInAnimation(HomeScreen.this, R.anim.slide_in_from_left);
												sponsorFlipper.setOutAnimation(HomeScreen.this, R.anim.slide_out_to_right);
												sponsorFlipper.showPrevious();

												// Posted so that the reversed animations apply only
												// to this showPrevious. The forward slides are
												// restored afterwards for auto-flip, and flipping
												// resumes.
												imageView.post(new Runnable() {
													public void run() {

														sponsorFlipper.setInAnimation(HomeScreen.this, R.anim.slide_in_from_right);
														sponsorFlipper.setOutAnimation(HomeScreen.this, R.anim.slide_out_to_left);
														if (!sponsorFlipper.isFlipping())
															sponsorFlipper.startFlipping();
													}
												});

											}

										}

										@Override
										public void onLeft() {

											if (isFlipAvailable()) {
												sponsorFlipper.stopFlipping();
												sponsorFlipper.setInAnimation(HomeScreen.this, R.anim.slide_in_from_right);
												sponsorFlipper.setOutAnimation(HomeScreen.this, R.anim.slide_out_to_left);
												sponsorFlipper.showNext();

												imageView.post(new Runnable() {
													public void run() {

														if (!sponsorFlipper.isFlipping())
															sponsorFlipper.startFlipping();
													}
												});

											}
										}

										@Override
										public void onLongPress() {
											sponsorFlipper.stopFlipping();
										}

										@Override
										public void onLongPressRelease() {
											sponsorFlipper.startFlipping();
										}

									});

									imageView.setOnTouchListener(new View.OnTouchListener() {
										public boolean onTouch(View view, MotionEvent event) {
											if (event.getAction() == MotionEvent.ACTION_UP) {
												// Resume auto-flipping once the finger is released
												sponsorFlipper.startFlipping();
											}

											// Touches the detector does not consume fall through
											// to the activity's own onTouchEvent, keeping the
											// normal handling.
											if (mDetector.onTouchEvent(event))
												return true;

											return HomeScreen.super.onTouchEvent(event);

										}
									});

								} else {
									// False makes the handler pass retry this sponsor.
									imageDownloadStatus.put(sponsorImageUrls.get(i), false);
									isImagePrepareError = true;
								}
							}
						}

						// Auto-flip needs at least two images. With none the banner is hidden, and
						// with exactly one it stays visible as a static image.
						if (isFlipAvailable()) {
							sponsorFlipper.setInAnimation(HomeScreen.this, R.anim.slide_in_from_right);
							sponsorFlipper.setOutAnimation(HomeScreen.this, R.anim.slide_out_to_left);
							setSponsorFlipInterval();
							sponsorFlipper.startFlipping();
						} else if (sponsorFlipper.getChildCount() == 0) {
							sponsorFlipperLayout.setVisibility(View.GONE);
						}

						// The retry pass runs after delayTime. onResume also queues one, and
						// onPause removes both.
						if (isImagePrepareError)
							callFlipperRefresh();
					}
				} else {
					sponsorFlipperLayout.setVisibility(View.GONE);

				}
			}

			Utils.checkAndRegisterGCM(HomeScreen.this);

			((TextView) findViewById(R.id.title)).setText(StringsModel.getStrings().optString(StringsModel.no_current_sessions));
		} catch (Exception e) {
			// Any exception during setup is only logged, so the screen stays as far as it had been
			// built.
			e.printStackTrace();
		}
	}

	/** Sets the sponsor banner's flip interval from the app setting, in seconds, or DEFAULT_SPONCER_IMAGE_DELAY. */
	private void setSponsorFlipInterval() {
		try {
			// The setting is in seconds. For example, "5" gives 5000 ms. A non-numeric value
			// throws NumberFormatException and falls back to the default.
			if (!Utils.checkNUll(UservaluesModel.getAppSettings().get_homeScreens_sponcer_banner_time()))
				sponsorFlipper.setFlipInterval(Integer.parseInt(UservaluesModel.getAppSettings().get_homeScreens_sponcer_banner_time()) * 1000);
			else
				sponsorFlipper.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
		} catch (Exception e) {
			e.printStackTrace();
			sponsorFlipper.setFlipInterval(DEFAULT_SPONCER_IMAGE_DELAY);
		}
	}

	private boolean isFlipAvailable() {
		// True only for a non-null flipper with two or more children. One image cannot flip.
		return sponsorFlipper != null ? (sponsorFlipper.getChildCount() > 1 ? true : false) : false;

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only the first result is checked, which is fine location, the first permission in the
		// request. An empty array means the request was cancelled and nothing happens.
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_MAPS: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					enableLocation();
				}
			}
		}
	}

	/**
	 * Static, so the location request is made at most once while the class stays loaded, even
	 * across new HomeScreen instances.
	 */
	public static boolean isMapsPermissionRequested = false;

	void checkMapsPermissionenabled() {
		if (!isMapsPermissionRequested) {
			isMapsPermissionRequested = true;
			// On Marshmallow and later, a missing fine-location grant triggers the runtime
			// request, and enableLocation follows from the callback. Otherwise location is enabled
			// directly.
			if (Utils.hasMarshmallow()) {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(HomeScreen.this,
							new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
							MY_PERMISSIONS_REQUEST_MAPS);
				} else {
					enableLocation();
				}
			} else {
				enableLocation();
			}
		}
	}

	private void displayCurrentSessions() {
		// Taps before the fetch completes, or when no sessions are running, do nothing.
		if (mcurrentSessions.size() > 0)
			startActivity(new Intent(HomeScreen.this, CurrentSessionsDialog.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the photo picker counts. A "delete" flag asks for confirmation
		// and then sends a delete with empty data. Otherwise the image bytes are read from the
		// intent and uploaded as JPEG, but only when they are non-empty and the device is online.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			if (data.getBooleanExtra("delete", false)) {
				MyAlertUtils.showConfirmationAlert(this, StringsModel.getValue(StringsModel.prompt_delete_profile_pic), null, null, 0, new MyAlertListener() {

					@Override
					public void posBtnClicked() {
						if (NetworkCheck.CheckNetwork(getApplicationContext()))
							PhotoMethods.callUploadProfilePicture(HomeScreen.this, "", null, "delete", "homescreen", null);
						else
							Utils.showNetworkOfFAlert(HomeScreen.this);

					}

					@Override
					public void negBtnClicked() {
					}
				});
			} else {
				byte[] imgbyte = DeviceOreoSetting.getCamImagebyteArray(data);

				if (imgbyte != null && imgbyte.length > 0) {
					if (NetworkCheck.CheckNetwork(getApplicationContext()))
						PhotoMethods.callUploadProfilePicture(this, ".JPEG", imgbyte, "ADD", "homescreen", null);
					else
						Utils.showNetworkOfFAlert(HomeScreen.this);
				}

			}
		}
	}

	/**
	 * When MyLocation reports that it cannot get a location, asks the user whether to open the
	 * system location settings.
	 */
	void enableLocation() {
		MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
			}
		};
		MyLocation myLocation = new MyLocation();
		if (!myLocation.getLocation(HomeScreen.this, locationResult)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
			builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										final DialogInterface dialog,
										final int id) {
									startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
								}
							})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.cancel();
						}
					});
			final AlertDialog alert = builder.create();

			alert.show();
			// Fonts are applied after show(), once the dialog's content views exist.
			new CustomFont().overrideFonts(alert.findViewById(android.R.id.content));


		}
	}

	/**
	 * Each call queues a new message. Several can be pending at once, and onPause removes all of
	 * them by their what value.
	 */
	void callFlipperRefresh() {
		Message msg = new Message();
		msg.what = handler_msg;
		handler.sendMessageDelayed(msg, delayTime);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops the sponsor retries while the screen is not visible. onResume queues them again.
		if (handler != null)
			handler.removeMessages(handler_msg);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();

		if (UservaluesModel.getLoginUserValues() != null) {
			// Refreshes the current sessions on every resume, but only when both the "happening
			// now" and sessions features are enabled.
			if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHappeningNowEnabled() && UservaluesModel.getAppSettings().isSessionsEnabled())
				callCurretnSessions();
		}

		if (handler != null)
			callFlipperRefresh();
	}

	/**
	 * Fetches the sessions running now for this user and conference and rebuilds the dashboard's
	 * session flipper from them. In Grid mode with sponsors, it hides the session strip and footer
	 * instead.
	 */
	void callCurretnSessions() {

		if (UservaluesModel.getLoginUserValues() == null)
			return;

		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// Cleared before the request, so the list stays empty until a successful response and
			// remains empty after a failed one.
			mcurrentSessions.clear();
			String url = "Agenda/GetCurrentSessions?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&languageId=";

			SharedPreferences langPref = getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);

			// The language comes from a per-conference preferences file. English sends 0, and any
			// other language sends its stored language_id, which defaults to "0".
			if (langPref.getString("language_name", "").equalsIgnoreCase("English"))
				url += "0";
			else
				url += langPref.getString("language_id", "0");

			RESTServiceCall.callGETMethod(HomeScreen.this, url, null, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String message, JSONObject object) {
					try {
						// Sessions are parsed only when message is null and the body has
						// ResultData.Data.Sessions. Any other response leaves the list empty,
						// which shows the no-sessions row.
						if (message == null) {
							if (object != null) {
								if (object.optJSONObject("ResultData") != null) {
									JSONObject dataObj = object.optJSONObject("ResultData")
											.optJSONObject("Data");
									if (dataObj != null) {
										JSONArray sessions = dataObj.optJSONArray("Sessions");
										if (sessions != null) {
											if (sessions.length() > 0) {
												JSONObject json;
												Agenda_BO _agenda_BO;
												for (int i = 0; i < sessions.length(); i++) {
													json = (JSONObject) sessions.get(i);
													_agenda_BO = new Agenda_BO();
													_agenda_BO.setTitle(json.optString("Title"));
													_agenda_BO.setDate(json.optString("Date"));
													_agenda_BO.setSummary(json.optString("Summary"));
													// Location text arrives with "&" encoded as "&amp;"
													// and is decoded here.
													_agenda_BO.setLocation(json.optString("Location").replaceAll("&amp;", "&"));
													_agenda_BO.setPkNewsAndEventsId(json.optString("PKNewsAndEventsId"));
													_agenda_BO.setStartTime(json.optString("StartTime"));
													_agenda_BO.setEndTime(json.optString("EndTime"));
													// optString turns a JSON null into the text "null",
													// so isNull is checked first. For example, "10:00"
													// and "11:00" give "10:00 - 11:00", and a missing
													// end time gives "10:00".
													if (!json.isNull("EndTime") && json.optString("EndTime").length() > 0)
														_agenda_BO.setTime(json.optString("StartTime") + " - " + json.optString("EndTime"));
													else
														_agenda_BO.setTime(json.optString("StartTime"));
													_agenda_BO.setAddedSchedule(json.optBoolean("CheckSchedule"));
													_agenda_BO.setSpeaker(json.optString("Speakers"));
													_agenda_BO.setModerator(json.optString("Moderators"));
													_agenda_BO.setTrackName(json.optString("TrackName"));
													_agenda_BO.setFormatedDate(json.optString("AgendaDate"));

													_agenda_BO.setDuration(CalendarUtils.calculateDuration(_agenda_BO.getStartTime(), _agenda_BO.getEndTime()));
													mcurrentSessions.add(_agenda_BO);
												}
											}
										}
									}
								}
							}
						}

						// Grid dashboards with sponsors hide both session entry points and skip
						// building rows.
						if (UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid") && UservaluesModel.getDbSponsors() != null && UservaluesModel.getDbSponsors().size() > 0) {
							findViewById(R.id.menuDownBtn_layout).setVisibility(View.GONE);
							findViewById(R.id.home_footer).setVisibility(View.GONE);
						} else {
							if (viewFlipper == null) {
								viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
							}

							if (viewFlipper != null) {
								// Rebuilt from scratch on each response, so repeated resumes do
								// not stack duplicate rows.
								viewFlipper.removeAllViews();
								viewFlipper.stopFlipping();

								if (mcurrentSessions.size() > 0) {


									for (int i = 0; i < mcurrentSessions.size(); i++) {
										View view = LayoutInflater.from(HomeScreen.this).inflate(R.layout.current_session_row, null);
										TextView titleTxt = (TextView) view.findViewById(R.id.title);
										TextView timeTxt = (TextView) view.findViewById(R.id.time);

										titleTxt.setTypeface(StaticData.typeface_regular);
										timeTxt.setTypeface(StaticData.typeface_regular);


										titleTxt.setText(Utils.convertHTMLTEXT(mcurrentSessions.get(i).getTitle()));

										// The row subtitle is "location, localized month start
										// time", and it leaves out the location part when it is
										// blank.
										if (mcurrentSessions.get(i).getLocation() != null && mcurrentSessions.get(i).getLocation().trim().length() > 0) {
											timeTxt.setText(mcurrentSessions.get(i).getLocation() + ", " + Utils.getLocalizedMonth(mcurrentSessions.get(i).getFormatedDate()) + " " + mcurrentSessions.get(i).getStartTime());
										} else {
											timeTxt.setText(Utils.getLocalizedMonth(mcurrentSessions.get(i).getFormatedDate()) + " " + mcurrentSessions.get(i).getStartTime());
										}

										viewFlipper.addView(view);
									}

									// A single session stays put. Flipping starts only with two or
									// more.
									if (mcurrentSessions.size() > 1) {
										viewFlipper.startFlipping();
										viewFlipper.setInAnimation(HomeScreen.this, R.anim.slide_in_from_right);
										viewFlipper.setOutAnimation(HomeScreen.this, R.anim.slide_out_to_left);
									}
								} else {
									// No sessions: one row shows the no-current-sessions text. Its
									// time view is INVISIBLE, so it keeps its space in the row.
									View view = LayoutInflater.from(HomeScreen.this).inflate(R.layout.current_session_row, null);
									TextView titleTxt = (TextView) view.findViewById(R.id.title);
									titleTxt.setTypeface(StaticData.typeface_regular);
									view.findViewById(R.id.time).setVisibility(View.INVISIBLE);

									titleTxt.setText(StringsModel.getStrings().optString(StringsModel.no_current_sessions));

									viewFlipper.addView(view);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			// When offline the alert is shown and the existing list is left untouched, because
			// clearing happens only on the online path.
			Utils.showNetworkOfFAlert(HomeScreen.this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refreshes the notification counts into the list and adapter fields inherited from
		// BaseActivity each time the screen starts.
		Utils.refreshNotificationCounts(getApplicationContext(), baseListView, baseViewadapter);
	}

	@Override
	public void onBackPressed() {

	}

	/**
	 * Redraws the page indicator, with one dot per grid page and a small spacer between dots. The
	 * current page uses the unselected colour from settings and the others are gray.
	 */
	void setDots(int position) {
		dotsLayout.removeAllViews();

		// Pages are the item count divided by the page size, rounded up. For example, 20 items at
		// 9 per page gives 20 % 9 = 2, so 20 / 9 + 1 = 3 pages, while 18 items gives exactly 2.
		int pageCount = UservaluesModel.getMenuItems().size() % GRIDMENU_COUNT_PER_PAGE == 0 ? UservaluesModel.getMenuItems().size() / GRIDMENU_COUNT_PER_PAGE : UservaluesModel.getMenuItems().size() / GRIDMENU_COUNT_PER_PAGE + 1;
		int padding = getResources().getDimensionPixelOffset(R.dimen.padding);

		for (int i = 0; i < pageCount; i++) {
			if (i != 0) {
				View view = new View(this);
				view.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.padding_small), getResources().getDimensionPixelOffset(R.dimen.divider_height)));

				dotsLayout.addView(view);
			}

			ImageView dot = new ImageView(this);
			dot.setLayoutParams(new ViewGroup.LayoutParams(padding, padding));
			dot.setImageResource(R.drawable.grid_dot_circle);

			if (i == position) {
				// mutate() gives each dot its own drawable state, so tinting one dot does not
				// recolour the others that load the same resource.
				dot.getDrawable().mutate().setColorFilter(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()), PorterDuff.Mode.SRC_IN);
			} else {
				dot.getDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.gray), PorterDuff.Mode.SRC_IN);
			}

			dotsLayout.addView(dot);
		}
	}

	/**
	 * Pages the grid menu. Each page is a MenuGridFragment built from its index and the page size,
	 * and FragmentStatePagerAdapter discards off-screen pages and keeps only their saved state.
	 */
	class PagerAdapter extends FragmentStatePagerAdapter {
		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return MenuGridFragment.newInstance(position, GRIDMENU_COUNT_PER_PAGE);
		}

		@Override
		public int getCount() {
			// Same rounded-up page count as setDots, so dots and pages stay in step. It gives 0
			// pages when no user is logged in.
			return UservaluesModel.getLoginUserValues() != null ?
					(UservaluesModel.getMenuItems().size() % GRIDMENU_COUNT_PER_PAGE == 0 ? UservaluesModel.getMenuItems().size() / GRIDMENU_COUNT_PER_PAGE :
							(UservaluesModel.getMenuItems().size() / GRIDMENU_COUNT_PER_PAGE + 1)) : 0;
		}
	}

}
