/*
 * Builds the shared chrome for the app's screens: each time a screen starts, it checks that login
 * values, app settings and menu items are loaded, and otherwise clears the login state and starts
 * AlriraMain. When they are loaded, it builds the menu list, the footer (a sponsor flipper, a
 * fixed logo or a tab bar) and a header row with social links. BaseViewadapter draws the shared
 * menuItems list. A row or footer tab whose icon file is not on disk yet queues a delayed Handler
 * message that redraws it later. A broadcast receiver is registered in onStart and unregistered in
 * onStop, and it shows each incoming chat message as a confirmation alert. The static
 * menuClickPosition and Utils.CURRENT_MENU carry the chosen menu from one screen to the next.
 */
package com.alrira;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.chat.ChatActivity;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Views are looked up in onStart, so a subclass must have set its content view by then. Each
 * lookup is null-checked, so a layout without the menu list, footer or toolbar banner just skips
 * that part.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {
	ListView baseListView;
	BaseViewadapter baseViewadapter;
	/**
	 * Static, so it is shared by every screen. A side menu click stores the menuItems index here,
	 * with the header row already subtracted, and a footer click stores the footer index. onStart
	 * scrolls a new list to this row when the value is above 0.
	 */
	public static int menuClickPosition;
	/**
	 * Filled from UservaluesModel in onStart only while it is empty. On every list except the
	 * list-type home dashboard, the fixed Home, Back to Events, Logout and Privacy Policy entries
	 * are added around the server items. The adapter reads this list by position.
	 */
	public ArrayList<Menu_BO> menuItems = new ArrayList<>();
	/**
	 * Wait in milliseconds before a queued menu refresh runs, so 3000 is three seconds.
	 */
	private int delayTime = 3000;
	/**
	 * The "what" code of a menu refresh message. callNotify, handler and onPause all use it, so a
	 * pending refresh can be found and removed.
	 */
	private int handler_msg = 100;
	final int REQUEST_CODE_UPLOAD_PROFILE_PIC = 111;
	/**
	 * True only between registerDisplayMessageReceiver in onStart and the first unregisterReceiver
	 * call. Unregistering a receiver that is not registered throws, so every unregister path
	 * checks this flag.
	 */
	private boolean isRegister = false;

	/**
	 * Draws menuItems as rows. Whether the owning context's toString contains HomeScreen and the
	 * dashboard is not Grid decides the path. If so, rows are tall full-width tiles with a
	 * gradient shape; otherwise they are plain side menu or grid rows.
	 */
	public class BaseViewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		ViewHolder holder;
		Context context;
		/**
		 * Built from the first inflated home row's shape image and reused by every later row, so
		 * the gradient is painted once per adapter.
		 */
		Bitmap gradientBitmap;

		public BaseViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		/**
		 * One row per menu item. A header view added to the ListView is counted by the ListView
		 * itself, not here.
		 */
		public int getCount() {
			return menuItems.size();

		}

		/**
		 * Returns the position, not the Menu_BO; click handling reads menuItems directly.
		 */
		public Object getItem(int position) {

			return position;

		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Sets up a row only when convertView is null and keeps its ViewHolder as the tag. Every
		 * call then refreshes the text, badge, icon and tint, because a recycled row may have
		 * shown another item. Any exception is printed and the row is returned as it stands.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				if (convertView == null) {
					// The home list dashboard uses the tall menurow layout; the side menu and the
					// grid dashboard use sidemenurow.
					if (context.toString().contains("HomeScreen") && !UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
						convertView = mInflater.inflate(R.layout.menurow, null);
					} else {
						convertView = mInflater.inflate(R.layout.sidemenurow, null);
					}
					holder = new ViewHolder();
					holder.text = (TextView) convertView.findViewById(R.id.listname);
					holder.text.setTypeface(StaticData.typeface_regular);
					holder.badge = (TextView) convertView.findViewById(R.id.badge);
					holder.badge.setTypeface(StaticData.typeface_regular);
					// Hidden by default; the badge step below shows it only for an item with a
					// positive count.
					holder.badge.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
					holder.gifImageView = (GifImageView) convertView.findViewById(R.id.listicon_gif);
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
					if (context.toString().contains("HomeScreen") && !(UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid"))) {
						// The BringItBack build keeps the plain shape here, and later tints the
						// icon with a fixed resource color.
						if (BuildConfig.BUILDTYPE != BuildType.BringItBack) {
							// Color.parseColor throws IllegalArgumentException when the top or
							// bottom color string cannot be parsed. The catch then gives the shape
							// a fixed dark multiply filter instead of the gradient.
							try {
								// The first row builds the gradient from the shape's drawable,
								// which must be a BitmapDrawable for the cast to work. Later rows
								// reuse the cached bitmap.
								if(gradientBitmap==null) {
									// Draw gradient bitmap on ImageView
									gradientBitmap = addMenuGradient(((BitmapDrawable) ((ImageView) convertView
											.findViewById(R.id.shape)).getDrawable()).getBitmap());
								}
								((ImageView) convertView.findViewById(R.id.shape))
										.setImageBitmap(gradientBitmap);
							} catch (IllegalArgumentException e) {
								((ImageView) convertView.findViewById(R.id.shape))
										.setColorFilter(Color.parseColor("#373739"), Mode.MULTIPLY);
							}
						}
					}
					convertView.setTag(holder);
					// With eight items or fewer, the home tiles share the free screen height; with
					// more, each tile gets the fixed menurow_height and the list scrolls.
					if (getCount() <= 8) {
						//dynamic height

						if (context.toString().contains("HomeScreen") && !(UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid"))) {
							// Starts from the full display height in pixels.
							Display display = getWindowManager().getDefaultDisplay();
							RelativeLayout.LayoutParams params=null;
							int height=0;
							Point size = new Point();
							display.getSize(size);
								height = size.y;
								ArrayList<KeyValues_BO> moreSponsors = UservaluesModel
										.getDbSponsors();
								// Takes away the space of the sponsor strip and the happening-now
								// bar when they are shown. With sponsors and both settings on, it
								// subtracts app_bar_height_db twice, plus padding_double and
								// padding. With only one of the two present, it subtracts
								// app_bar_height_db once, plus the paddings. With neither, it
								// subtracts only padding_double.
								if(moreSponsors!=null && moreSponsors.size()>0 && UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isHappeningNowEnabled() && UservaluesModel.getAppSettings().isSessionsEnabled()) {
									height = (int) (height - getResources()
											.getDimension(R.dimen.app_bar_height_db));
									height = (int) (height - getResources()
											.getDimension(R.dimen.app_bar_height_db));
									height = (int) (height - getResources()
											.getDimension(R.dimen.padding_double));
									height = (int) (height - getResources()
											.getDimension(R.dimen.padding));
								}
								else if(moreSponsors!=null && moreSponsors.size()>0){
									height = (int) (height - getResources()
											.getDimension(R.dimen.app_bar_height_db));
									height = (int) (height - getResources()
											.getDimension(R.dimen.padding_double));
									height = (int) (height - getResources()
											.getDimension(R.dimen.padding));
								}
								else if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isHappeningNowEnabled() && UservaluesModel.getAppSettings().isSessionsEnabled()){
									height = (int) (height - getResources()
											.getDimension(R.dimen.app_bar_height_db));
									height = (int) (height - getResources()
											.getDimension(R.dimen.padding_double));
									height = (int) (height - getResources()
											.getDimension(R.dimen.padding));
								}
								else {
									height = (int) (height - getResources()
											.getDimension(R.dimen.padding_double));
								}
								// On tablets, padding_double and padding are added back after the
								// cut above.
								if(getResources().getBoolean(R.bool.isTablet)){
									height = (int) (height + getResources()
											.getDimension(R.dimen.padding_double));
									height = (int) (height + getResources()
											.getDimension(R.dimen.padding));
								}
							// Each tile gets an equal share of what is left. For example, 1600 px
							// with 8 items gives 200 px per tile; integer division drops any
							// remainder.
							params = new RelativeLayout.LayoutParams(
									android.view.ViewGroup.LayoutParams.MATCH_PARENT,
									height/ getCount());
							params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(params);

						}

					} else {

						if (context.toString().contains("HomeScreen") && !(UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid"))) {

							// With more than eight items, the tile height no longer depends on the
							// screen.
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
									android.view.ViewGroup.LayoutParams.MATCH_PARENT,
									(int) getResources().getDimension(R.dimen.menurow_height));
							params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(params);

						}
					}
				} else {
					// A recycled row already has its views found; only its content is refreshed
					// below.
					holder = (ViewHolder) convertView.getTag();
				}

				// The grid dashboard shows no badges, only the display name.
				if (context.toString().contains("HomeScreen") && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid")) {
					removeBadge(holder.badge);
					holder.text.setText(menuItems.get(position).getDpName());

				} else {
					// Counts are strings kept in static fields on HomeScreen. A badge shows only
					// when its string is non-blank and parses above zero: "3" shows 3, while "0"
					// or "" hides it. Titles are matched without regard to case.
					if (menuItems.get(position).getTitle().equalsIgnoreCase("Meetings")) {
						if (HomeScreen.MeetingsCount != null && HomeScreen.MeetingsCount.trim().length() > 0 && Integer.parseInt(HomeScreen.MeetingsCount) > 0) {
							setBadge(holder.badge, HomeScreen.MeetingsCount);
						} else
							removeBadge(holder.badge);
					} else if (menuItems.get(position).getTitle().equalsIgnoreCase("Messages")) {
						if (HomeScreen.MessagesCount != null && HomeScreen.MessagesCount.trim().length() > 0 && Integer.parseInt(HomeScreen.MessagesCount) > 0) {

							setBadge(holder.badge, HomeScreen.MessagesCount);
						} else
							removeBadge(holder.badge);
					} else if (menuItems.get(position).getTitle().equalsIgnoreCase("Groups")) {
						if (HomeScreen.GroupInvitations != null && HomeScreen.GroupInvitations.trim().length() > 0 && Integer.parseInt(HomeScreen.GroupInvitations) > 0) {
							setBadge(holder.badge, HomeScreen.GroupInvitations);
						} else
							removeBadge(holder.badge);
					} else if (menuItems.get(position).getTitle().equalsIgnoreCase("Alerts")) {
						if (HomeScreen.AlertsCount != null && HomeScreen.AlertsCount.trim().length() > 0 && Integer.parseInt(HomeScreen.AlertsCount) > 0) {

							setBadge(holder.badge, HomeScreen.AlertsCount);
						} else
							removeBadge(holder.badge);
					} else if (menuItems.get(position).getTitle().equalsIgnoreCase("Business Cards")) {
						if (HomeScreen.BusinessCardsCount != null && HomeScreen.BusinessCardsCount.trim().length() > 0 && Integer.parseInt(HomeScreen.BusinessCardsCount) > 0) {

							setBadge(holder.badge, HomeScreen.BusinessCardsCount);
						} else
							removeBadge(holder.badge);
					} else {
						removeBadge(holder.badge);
					}
					holder.text.setText(menuItems.get(position).getDpName());
				}
				// The icon file name is the part of iconURL after the last slash, looked up in the
				// menu icons directory. For example, a/b/agenda.png reads agenda.png there.
				String iconURL = menuItems.get(position).getIconURL();
				if (iconURL != null && iconURL.trim().length() > 0) {
					// GIF icons play in the GifImageView, and the still image is cleared first so
					// the two don't overlap.
					if(iconURL.trim().toLowerCase().endsWith(".gif")) {
						holder.icon.setImageBitmap(null);
						File file = new File(DirectoryUtils.getMenuIconsDir(context), iconURL.substring(iconURL.lastIndexOf("/") + 1));
						if(file.exists()) {
							try {
								// If the GIF cannot be opened, the same file is decoded as a still
								// bitmap. If that also fails, the default icon for the menu id is
								// used and a refresh is queued.
								GifDrawable gifDrawable = new GifDrawable(file.getAbsolutePath());
								holder.gifImageView.setImageDrawable(gifDrawable);
								holder.progressBar.setVisibility(View.GONE);
								holder.gifImageView.setVisibility(View.VISIBLE);
							}catch(Exception e){
								holder.gifImageView.setVisibility(View.GONE);
								Bitmap bitmap = BitmapFactory.decodeFile(DirectoryUtils.getMenuIconsDir(context) + iconURL.substring(iconURL.lastIndexOf("/") + 1));
								if (bitmap != null) {
									holder.icon.setImageBitmap(bitmap);
									holder.progressBar.setVisibility(View.GONE);
								} else {
									Utils.assignDefaultImage(holder.icon, menuItems.get(position).getMenuId());
									holder.progressBar.setVisibility(View.GONE);
									callNotify();
								}
							}
						} else {
							// The file is not there yet, so the spinner stays and a refresh is
							// queued to try this row again later.
							holder.progressBar.setVisibility(View.VISIBLE);
							callNotify();
						}
					} else {
						holder.gifImageView.setVisibility(View.GONE);
						// decodeFile returns null for a missing or unreadable file. In that case
						// the default icon shows for now and a refresh is queued, so the real icon
						// can replace it once the file exists.
						Bitmap bitmap = BitmapFactory.decodeFile(DirectoryUtils.getMenuIconsDir(context) + iconURL.substring(iconURL.lastIndexOf("/") + 1));
						if (bitmap != null) {
							holder.icon.setImageBitmap(bitmap);
							holder.progressBar.setVisibility(View.GONE);
						} else {
							Utils.assignDefaultImage(holder.icon, menuItems.get(position).getMenuId());
							holder.progressBar.setVisibility(View.GONE);
							callNotify();
						}
					}
				} else {
					// Items without an icon URL get the default image for their menu id. The four
					// fixed entries added in onStart then replace it with their own drawables,
					// matched by title.
					holder.gifImageView.setVisibility(View.GONE);
					Utils.assignDefaultImage(holder.icon, menuItems.get(position).getMenuId());
					holder.progressBar.setVisibility(View.GONE);
					if(menuItems.get(position).getTitle().equalsIgnoreCase("home")){
						holder.icon.setImageResource(R.drawable.sidehome);
					} else if(menuItems.get(position).getTitle().equalsIgnoreCase("logout")){
						holder.icon.setImageResource(R.drawable.sidelogout);
					} else if(menuItems.get(position).getTitle().equalsIgnoreCase("Back to Events")){
						holder.icon.setImageResource(R.drawable.sideback);
					} else if(menuItems.get(position).getTitle().equalsIgnoreCase("Privacy Policy")){
						holder.icon.setImageResource(R.drawable.sideprivacypolicy);
					}

				}

				// Every icon gets a multiply tint. The BringItBack home list uses a fixed resource
				// color, and every other case uses the configured dashboard icon color.
				if(BuildConfig.BUILDTYPE==BuildType.BringItBack && context.toString().contains("HomeScreen") && !(UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid"))){
					holder.icon.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.default_login_btn_color), Mode.MULTIPLY);
				} else {
					holder.icon.setColorFilter(
							Color.parseColor(ConfPrefData.getDashboardMenuIconColor(BaseActivity.this)), Mode.MULTIPLY);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Holds a row's views so that recycled rows skip findViewById.
		 */
		class ViewHolder {
			 TextView text, number, badge, dashtext,date;
			 ProgressBar progressBar;
			 ImageView icon;
			 GifImageView gifImageView;

		}

	}


	/**
	 * Makes the toolbar's navigation button a back arrow that finishes this screen. Nothing
	 * happens when no toolbar is set.
	 */
	protected void changeActionBarMenu() {
		if (toolbar != null) {
			toolbar.setNavigationIcon(R.drawable.ic_menu_back);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The action bar's home button behaves like the system back button.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An unparsable bottom color throws here; the catch prints it and the status bar keeps its
		// default color.
		try {
			if (Utils.hasLollipop()) {
				// enable status bar color changes only for lollipop plus OS versions
				getWindow().setStatusBarColor(
						Color.parseColor(ConfPrefData.getBottomColor(BaseActivity.this)));
			}
			com.renveLia.Utils.setThreadHandler(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs every time the screen becomes visible, so guards keep the menu from being built twice.
	 * menuItems is filled only while empty, and the header and fixed entries are added only while
	 * the list has no adapter.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		try {
		// The screen cannot be built without login values, settings and menu items. Their absence
		// clears the login state and starts AlriraMain before anything else runs.
		if(UservaluesModel.getLoginUserValues(getApplicationContext())==null|| UservaluesModel.getAppSettings()==null || UservaluesModel.getMenuItems()==null){
			UservaluesModel.clearLoginvalues(getApplicationContext());
			startActivity(new Intent(this, AlriraMain.class));
			return;
		}
		// The receiver is a final field with an initializer, so it already exists by onStart. The
		// flag marks it for onStop.
		if (mHandleMessageReceiver != null) {
			Utils.registerDisplayMessageReceiver(this, mHandleMessageReceiver);
			isRegister = true;
		}
		// The home menu list takes the configured bottom color as its background.
		if (findViewById(R.id.menuListView_home) != null) {
			baseListView = (ListView) findViewById(R.id.menuListView_home);
			if (baseListView != null) {
				// An unparsable bottom color falls back to the tab_bottom_color resource.
				try {
					baseListView.setBackgroundColor(Color
							.parseColor(ConfPrefData.getBottomColor(BaseActivity.this)));
				} catch (IllegalArgumentException e) {
					baseListView.setBackgroundColor( ContextCompat.getColor(this, R.color.tab_bottom_color));
				}

				if(BuildConfig.BUILDTYPE==BuildType.BringItBack) {
					baseListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
					baseListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
				}
			}
		}

		// When menuListView is in the layout, it replaces any list found above.
		if (findViewById(R.id.menuListView) != null) {
			baseListView = (ListView) findViewById(R.id.menuListView);
		}
		// Applies only when the list's context name contains Jams and the Jams launch setting is
		// on. The title is cleared and the toolbar made transparent over a banner image.
		if (baseListView != null && UservaluesModel.getLoginUserValues(getApplicationContext())!=null && UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isLaunchJams() && baseListView.getContext().toString().contains("Jams")) {
			String jams_banner_url="";
			if(UservaluesModel.getSocialFeedSponsors().size()>0){
				jams_banner_url=UservaluesModel.getSocialFeedSponsors().get(0)
						.getKey();
			}
			setTitle("");
			if (findViewById(R.id.j_h_back_view) != null) {
				ImageView toolbarImg = (ImageView) findViewById(R.id.j_h_back_view);
					// The banner URL is the key of the first social feed sponsor. Picasso loads it
					// with a placeholder and an error drawable; with no sponsor, the empty banner
					// drawable is used.
					if ((jams_banner_url != null) && !jams_banner_url.equals("")) {
						Picasso.with(getApplicationContext()).load(jams_banner_url).placeholder(R.drawable.app_banner_place_loading)
								.error(R.drawable.empty_photo_jams).
								into(toolbarImg);
					} else {
						toolbarImg.setBackgroundResource(R.drawable.empty_photo_jams);
					}
				if (toolbar != null) {
					toolbar.setBackgroundColor(Color.TRANSPARENT);
				}
				Drawable drawable = getResources().getDrawable(R.drawable.ic_drawer_alrira_1);
				drawable.setColorFilter(Color.parseColor(ConfPrefData.getMenuDrawerColor(BaseActivity.this)), Mode.MULTIPLY);
				toolbar.setNavigationIcon(drawable);
				//set header title null
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
		}
		if (UservaluesModel.getLoginUserValues(getApplicationContext()) != null && UservaluesModel.getAppSettings() != null && UservaluesModel.getMenuItems() != null) {
			// Server menu items are copied in once; later starts keep the list with the fixed
			// entries already added.
			if (menuItems.size() == 0) {
				menuItems.addAll(UservaluesModel.getMenuItems());
			}

			// Kept in a field because the footer refresh handler rebuilds the tabs from it later.
			footerTabs = (LinearLayout) findViewById(R.id.footer_tabs);
			if (findViewById(R.id.footer_profiles) != null && UservaluesModel.getAppSettings() != null ) {
				// The BringItBack build hides the tabs and shows a single fixed logo in the
				// flipper on a dark strip.
				if(BuildConfig.BUILDTYPE==BuildType.BringItBack) {
					if(footerTabs!=null) {
						footerTabs.setVisibility(View.GONE);
					}
					ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
					if (viewFlipper != null) {
						viewFlipper.removeAllViews();
						ImageView imageView = new ImageView(BaseActivity.this);
						imageView.setImageResource(R.drawable.footer_logo);
						viewFlipper.addView(imageView);
						if (findViewById(R.id.footer_sponsors) != null) {
							findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);
							findViewById(R.id.footer_sponsors).setBackgroundColor(Color.parseColor("#0D0E10"));
						}
					}
				} else {
					// With footer sponsors enabled, the tab bar gives way to a flipper of sponsor
					// images.
					if (UservaluesModel.getAppSettings().isFooterSponsorEnabled() ) {
						if (footerTabs != null) {
							footerTabs.setVisibility(View.GONE);
						}
						final ArrayList<KeyValues_BO> footerSponsors = UservaluesModel.getFooterSponsors();
						if (footerSponsors != null && footerSponsors.size() > 0) {
							if (findViewById(R.id.footer_sponsors) != null) {
								findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);
							}
							ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
							if (viewFlipper != null) {
								viewFlipper.removeAllViews();
								// Flipping is stopped and the old images removed before the
								// flipper is rebuilt.
								viewFlipper.stopFlipping();
								for (int k = 0; k < footerSponsors.size(); k++) {
									ImageView img = new ImageView(BaseActivity.this);
									img.setScaleType(ImageView.ScaleType.FIT_XY);
									// Images are read from the sponsors folder under the root
									// directory, by the key's file name after the last slash. A
									// sponsor with an empty key or a missing file adds no view to
									// the flipper, though a click listener is still made for it.
									if (footerSponsors.get(k).getKey().length() > 0) {
										Bitmap yourSelectedImage = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "sponsors/" + footerSponsors.get(k).getKey().substring(footerSponsors.get(k).getKey().lastIndexOf('/') + 1));
										if (yourSelectedImage != null) {
											img.setImageBitmap(yourSelectedImage);
											viewFlipper.addView(img);
										}
									}
									// Copies the loop index into a final local, so each listener
									// reads its own sponsor.
									final int finalK = k;
									img.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											// Only a sponsor with a non-blank value opens. With a
											// network connection, it creates a TrackDetails tagged
											// DashboardSponsor and opens FloorPlan on the value;
											// without one, it shows the offline alert.
											if (footerSponsors.get(finalK).getValue() != null && footerSponsors.get(finalK).getValue().trim().length() > 0) {
												if (NetworkCheck.CheckNetwork(BaseActivity.this.getApplicationContext())) {
													new TrackDetails(getApplicationContext(), footerSponsors.get(finalK).getValue(), "DashboardSponsor");
													// The value and header reach FloorPlan through its
													// static fields, set here before startActivity.
													FloorPlan.pdf = footerSponsors.get(finalK).getValue();
													FloorPlan.am_count = 17;
													FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.sponsor_website_title);
													FloorPlan.isShowHome=false;
													startActivity(new Intent(BaseActivity.this, FloorPlan.class).putExtra("showDialog", true));
												} else {
													Utils.showNetworkOfFAlert(BaseActivity.this);
												}
											}
										}
									});
								}

								// Flips only with more than one sponsor, sliding in from the right
								// and out to the left.
								if (footerSponsors.size() > 1) {
									viewFlipper.startFlipping();
									viewFlipper.setInAnimation(BaseActivity.this, R.anim.slide_in_from_right);
									viewFlipper.setOutAnimation(BaseActivity.this, R.anim.slide_out_to_left);
								}
							}
						} else {
							// Sponsors are enabled but none are loaded, so the whole footer area
							// is hidden.
							findViewById(R.id.footer_profiles).setVisibility(View.GONE);
						}
					} else if( UservaluesModel.getFooterItems()!=null && UservaluesModel.getAppSettings().isBottomtabEnabled()) {
						// Without sponsors, the tab bar is built when footer items exist and
						// bottom tabs are enabled; otherwise the footer is hidden.
						callSetFooterTabs();
					} else {
						findViewById(R.id.footer_profiles).setVisibility(View.GONE);
					}
				}
			}

			// This is the only path that sets the adapter and click listener; without a list, the
			// screen only gets the footer.
			if (baseListView != null) {
				// The header view and the fixed menu items are added once, except on the list type home dashboard
				if ((!baseListView.getContext().toString().contains("HomeScreen") || (baseListView.getContext().toString().contains("HomeScreen") && UservaluesModel.getAppSettings().getDashboardType().equalsIgnoreCase("Grid"))) && baseListView.getAdapter() == null) {

						// Home is put first only when no default navigation screen is set (null,
						// blank or NA).
						if (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().getDefaultNavScreen() == null || UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() <= 0 || UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {

							Menu_BO menu_bo2 = new Menu_BO();
							menu_bo2.setDpName(StringsModel.getValue(StringsModel.home).trim().length() > 0 ? StringsModel.getValue(StringsModel.home) : "Home");
							// Every fixed entry gets display order -1 and an empty icon URL. The
							// adapter then picks its built-in drawable by title.
							menu_bo2.setDpOrder(-1);
							menu_bo2.setTitle("Home");
							menu_bo2.setIconURL("");

							menuItems.add(0, menu_bo2);
						}
						// Apps built for more than one event get a Back to Events entry after the
						// server items.
						if (!getResources().getBoolean(R.bool.is_single_event_app)) {
							Menu_BO menu_bo2 = new Menu_BO();
							menu_bo2.setDpName(StringsModel.getValue(StringsModel.back_to_events).trim().length() > 0 ? StringsModel.getValue(StringsModel.back_to_events) : "Back to My Events");
							menu_bo2.setDpOrder(-1);
							menu_bo2.setTitle("Back to Events");
							menu_bo2.setIconURL("");

							menuItems.add(menu_bo2);
						}
						// Logout is always added, followed by Privacy Policy as the last entry.
						Menu_BO menu_bo1 = new Menu_BO();
						menu_bo1.setDpName(StringsModel.getValue(StringsModel.logout).trim().length() > 0 ? StringsModel.getValue(StringsModel.logout) : "Log out");
						menu_bo1.setDpOrder(-1);
						menu_bo1.setTitle("Logout");
						menu_bo1.setIconURL("");

						menuItems.add(menu_bo1);
						Menu_BO menu_bo = new Menu_BO();
						menu_bo.setDpName(StringsModel.getValue(StringsModel.privacy_policy).trim().length() > 0 ? StringsModel.getValue(StringsModel.privacy_policy) : "Privacy Policy");
						menu_bo.setDpOrder(-1);
						menu_bo.setTitle("Privacy Policy");
						menu_bo.setIconURL("");


						menuItems.add(menu_bo);

						// The header shows the welcome line with the conference display name and
						// the social links row.
						LinearLayout headerView = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.menu_headerview, null);
						TextView confnameText = (TextView) headerView.findViewById(R.id.confnameText);
						TextView connectText = (TextView) headerView.findViewById(R.id.connectText);
						connectText.setText(StringsModel.getValue(StringsModel.connect_on_social_media));
						confnameText.setTypeface(StaticData.typeface_bold);
						connectText.setTypeface(StaticData.typeface_regular);
						if (UservaluesModel.getLoginUserValues() != null) {
							confnameText.setText(String.format(StringsModel.getStrings().optString(StringsModel.welcome_to_the), UservaluesModel.getLoginUserValues().getConfDisplayName()));
						}
						LinearLayout socialMediaLay = (LinearLayout) headerView.findViewById(R.id.socialLinksLay);
						generateSocialIcons(socialMediaLay, connectText);

						// The header takes list position 0, which is why the click handler
						// subtracts one on these lists.
						baseListView.addHeaderView(headerView);
					}


				// A transparent selector hides the default press highlight on rows.
				baseListView.setSelector(android.R.color.transparent);
				baseViewadapter = new BaseViewadapter(BaseActivity.this);
				baseListView.setAdapter(baseViewadapter);
				// Returns the list to the row chosen last.
				if (menuClickPosition > 0)
					baseListView.setSelection(menuClickPosition);
				baseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, final int position, long arg3) {

						// Login state may have been cleared while the screen was open; in that
						// case the click sends the user back to AlriraMain.
						if(UservaluesModel.getLoginUserValues(getApplicationContext())!=null && UservaluesModel.getAppSettings()!=null && menuItems!=null){
							// On lists with a header, position 1 (the first menu row) becomes
							// index 0, and a header click gives -1 and is ignored.
							int tempPostion = position;
							// skip the header view row where one was added
							if (!baseListView.getContext().toString().contains("HomeScreen") || (baseListView.getContext().toString().contains("HomeScreen") && UservaluesModel.getAppSettings().getDashboardType() != null && UservaluesModel.getAppSettings().getDashboardType()
									.equalsIgnoreCase("Grid"))) {
								tempPostion = position - 1;
							}
							menuClickPosition = tempPostion;
							if(menuClickPosition!=-1) {
								// When a default navigation screen is set, Home opens that menu
								// through menuItemsClick. The click is skipped when that menu is
								// already Utils.CURRENT_MENU, compared by reference.
								if (menuItems.get(menuClickPosition).getTitle().equalsIgnoreCase("Home")) {
										if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null && UservaluesModel.getAppSettings().getDefaultNavScreen()
												.trim().length() > 0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
											Menu_BO menuBo = UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen());
											if (Utils.CURRENT_MENU != menuBo) {
												TrackDetails.tabName = menuBo.getDpName();
												Utils.CURRENT_MENU = menuBo;
												Utils.menuItemsClick(BaseActivity.this, menuBo.getMenuId(), menuBo.getTitle());
											}
										} else {
											// CLEAR_TOP returns to an existing HomeScreen instead
											// of stacking a new one.
											startActivity(new Intent(BaseActivity.this, HomeScreen.class).setFlags(
													Intent.FLAG_ACTIVITY_CLEAR_TOP));
										}
								} else if (menuItems.get(menuClickPosition).getTitle().equalsIgnoreCase("Back to Events")) {
											// Goes back to EventLogin with isBackClicked set,
											// clearing the screens above it.
											startActivity(new Intent(
													BaseActivity.this, EventLogin.class)
													.setFlags(
															Intent.FLAG_ACTIVITY_CLEAR_TOP)
													.putExtra("isBackClicked", true));
								} else if (menuItems.get(menuClickPosition).getTitle().equalsIgnoreCase("logout")) {
									// Logout and Privacy Policy hand off to Utils and return at
									// once.
									Utils.logoutUser(BaseActivity.this);
									return;
								} else if (menuItems.get(menuClickPosition).getTitle().equalsIgnoreCase("Privacy Policy")) {
									Utils.openPrivacyPolicyLink(BaseActivity.this);
									return;

								}
								else {
									// Every other item becomes the current menu and is opened by
									// its menu id and title.
									TrackDetails.tabName = menuItems.get(menuClickPosition).getDpName();
									Utils.CURRENT_MENU = menuItems.get(menuClickPosition);
									Utils.menuItemsClick(BaseActivity.this, menuItems.get(menuClickPosition).getMenuId(), menuItems.get(menuClickPosition).getTitle());
								}
							}
						} else {
							UservaluesModel
									.clearLoginvalues(getApplicationContext());
							startActivity(new Intent(BaseActivity.this,
									AlriraMain.class));

						}

					}
				});

			}
		}
		else {
			// The login values disappeared during the checks above, so the user is sent back to
			// AlriraMain.
			UservaluesModel.clearLoginvalues(getApplicationContext());
			startActivity(new Intent(BaseActivity.this,
					AlriraMain.class));

		}
		// font overriding
		new CustomFont().overrideFonts(findViewById(android.R.id.content));
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Puts one icon per configured social link in the header row and shows the connect label. When
	 * sub-conferences are on, no links exist or the row is missing, it only hides the label. A key
	 * without a matching drawable still gets an empty, clickable ImageView.
	 */
	private void generateSocialIcons(LinearLayout socialMediaLay, View connectText) {
		final ArrayList<Socialmedia_BO> links = UservaluesModel.getAppSettings().getSocialmediaLinks();
		if(!UservaluesModel.getAppSettings().isSubConfEnabled() && links !=null && links.size() != 0 && socialMediaLay != null) {
			socialMediaLay.removeAllViews();
			if(connectText!=null) {
				connectText.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < links.size(); i++) {
				ImageView iconIv = new ImageView(BaseActivity.this);
				// Right padding of padding_double spaces the icons in the row.
				iconIv.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
				if (links.get(i).getKeyName().equalsIgnoreCase("Facebook")) {
					iconIv.setImageResource(R.drawable.strip_fb_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Blog")) {
					iconIv.setImageResource(R.drawable.strip_blog_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Flickr")) {
					iconIv.setImageResource(R.drawable.strip_flickr_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("YouTube")) {
					iconIv.setImageResource(R.drawable.strip_youtube_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Pinterest")) {
					iconIv.setImageResource(R.drawable.strip_pinterest_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Linkedin")) {
					iconIv.setImageResource(R.drawable.strip_linkedin_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Instagram")) {
					iconIv.setImageResource(R.drawable.strip_instagram_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Twitter")) {
					iconIv.setImageResource(R.drawable.strip_twitter_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Tumblr")) {
					iconIv.setImageResource(R.drawable.strip_tumblr_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Google+")) {
					iconIv.setImageResource(R.drawable.strip_googleplus_white);
				} else if (links.get(i).getKeyName().equalsIgnoreCase("Hashtag")) {
					iconIv.setImageResource(R.drawable.strip_hash_white);
				}


				final int finalI = i;
				iconIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A trimmed value of one character or less counts as missing, and the user
						// gets a toast instead.
						String socialUrl = links.get(finalI).getValue().trim();
						if (socialUrl.length() > 1) {
							// &amp; entities in the configured value are turned back into a plain
							// &.
							if (socialUrl.contains("&amp;")) {
								socialUrl = socialUrl.replaceAll("&amp;", "&");
							}
							if (links.get(finalI).getKeyName().equalsIgnoreCase("YouTube")) {
								if (socialUrl.contains("http://") || socialUrl.contains("https://")) {
									WebviewFroYouTube.pdf = socialUrl;
								} else {
									WebviewFroYouTube.pdf = "http://" + socialUrl;
								}
								WebviewFroYouTube.header = links.get(finalI).getKeyName();
								startActivity(new Intent(BaseActivity.this, WebviewFroYouTube.class));
							} else if (links.get(finalI).getKeyName().equalsIgnoreCase("Blog") && links.get(finalI).getType().trim().equalsIgnoreCase("xml")) {
								BloggerActivity.url = socialUrl;
								startActivity(new Intent(BaseActivity.this, BloggerActivity.class));
							} else {
								// A hashtag value that already holds the hashtag path is used as
								// it is. Otherwise the link's raw value is appended to the hashtag
								// base URL.
								if (links.get(finalI).getKeyName().equalsIgnoreCase("Hashtag")) {
									if (links.get(finalI).getValue().contains("twitter.com/hashtag/")) {
										FloorPlan.pdf = socialUrl;
									} else {
										FloorPlan.pdf = "https://twitter.com/hashtag/" + links.get(finalI).getValue();
									}
								} else {
									FloorPlan.pdf = socialUrl;
								}
								FloorPlan.headerString = Utils.getDisplayNameByKey(links.get(finalI));
								// am_count is 16 for one key and 11 for every other key.
								if (links.get(finalI).getKeyName().equalsIgnoreCase("Facebook")) {
									FloorPlan.am_count = 16;
								} else {
									FloorPlan.am_count = 11;
								}
								FloorPlan.isShowHome=false;
								startActivity(new Intent(BaseActivity.this, FloorPlan.class).putExtra("showDialog", true));
							}
						} else {
							Utils.showToast(BaseActivity.this, links.get(finalI).getKeyName() + "url not found.");
						}
					}
				});

				socialMediaLay.addView(iconIv);
			}

		} else {
			if(connectText!=null) {
				connectText.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Cancels a pending footer refresh and unregisters the chat receiver once; the flag stops a
	 * second unregister, which would throw.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (footerHandler != null)
			footerHandler.removeMessages(200);
		try {
			if (mHandleMessageReceiver != null && isRegister) {
				unregisterReceiver(mHandleMessageReceiver);
				isRegister = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the sender id (SID), sender name (SN) and payload extras. Messages from the logged-in
	 * user's own id are ignored. Any exception, such as one from a missing extra, is printed and
	 * the broadcast is dropped.
	 */
	public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String senderId = intent.getExtras().getString("SID");
				String senderName = intent.getExtras().getString("SN");
				String payload = intent.getExtras().getString("payload");
				// The alert quotes the sender and text, with Chat and Cancel buttons.
				if (!senderId.equals(UservaluesModel.getLoginUserValues().getUserId())) {
					final ChatPeopleBO peopleBO = new ChatPeopleBO();
					peopleBO.setPersonId(senderId.trim());
					peopleBO.setPersonName(senderName.trim());
					MyAlertUtils.showConfirmationAlert(context, senderName + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + payload, StringsModel.getStrings().optString(StringsModel.chat_btn), StringsModel.getStrings().optString(StringsModel.cancel_btn), 0, new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							try {
								// The chosen peer reaches ChatActivity through its static fields,
								// with its old list adapter cleared. The receiver is then
								// unregistered, and the flag keeps onStop from doing it again.
								ChatActivity.peopleBOGlobal = peopleBO;
								ChatActivity.chatListAdapter = null;
								startActivity(new Intent(context, ChatActivity.class));
								if (mHandleMessageReceiver != null && isRegister) {
									unregisterReceiver(mHandleMessageReceiver);
									isRegister = false;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void negBtnClicked() {

						}
					});
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Removes a queued menu refresh so it does not run while the screen is paused. The next
	 * getView that finds a missing icon queues a new one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StaticData.activityPaused();// On Pause notify the Application
		if (handler != null)
			handler.removeMessages(handler_msg);
	}

	/**
	 * Hides the soft keyboard for whatever view has focus when the screen comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			StaticData.activityResumed();// On Resume notify the Application
			if (getWindow().getCurrentFocus() != null)
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Set in onStart from footer_tabs. callSetFooterTabs reads it directly, and the footer handler
	 * checks it for null first.
	 */
	private LinearLayout footerTabs;

	/**
	 * Maps footer items by index onto four fixed tab views. A fifth item (index 4) turns the last
	 * tab into a More button, and items after index 4 are ignored. With fewer than five items, the
	 * More tab is not set up here.
	 */
	void callSetFooterTabs(){
		if(UservaluesModel.getFooterItems()!=null) {
			for (int i = 0; i < UservaluesModel.getFooterItems().size(); i++) {
				switch (i) {
					case 0:
						setFooter(footerTabs.findViewById(R.id.profile), i);
						break;
					case 1:
						setFooter(footerTabs.findViewById(R.id.meetings), i);
						break;
					case 2:
						setFooter(footerTabs.findViewById(R.id.message), i);
						break;
					case 3:
						setFooter(footerTabs.findViewById(R.id.agenda), i);
						break;
					// The More tab is highlighted unless the current menu is one of the first four
					// footer items; for example, on a menu reached only from the drawer, More
					// lights up.
					case 4:
						if (Utils.CURRENT_MENU != null && (Utils.CURRENT_MENU == UservaluesModel.getFooterItems().get(0)
								|| Utils.CURRENT_MENU == UservaluesModel.getFooterItems().get(1)
								|| Utils.CURRENT_MENU == UservaluesModel.getFooterItems().get(2)
								|| Utils.CURRENT_MENU == UservaluesModel.getFooterItems().get(3))) {
							addMoreMenu(footerTabs.findViewById(R.id.prospectus), false);
						} else {
							addMoreMenu(footerTabs.findViewById(R.id.prospectus), true);
						}
						break;
				}
			}
		}
	}


	/**
	 * Labels the tab with the localized More string and tints the more_h icon with the top color
	 * when active, or with the plain footer color otherwise. A tap opens the navigation drawer
	 * from the start edge when the layout has one.
	 */
	void addMoreMenu(View view, boolean isClicked){
		ImageView image_menu = (ImageView) view.findViewById(R.id.footer_icon);
		TextView text = (TextView) view.findViewById(R.id.footer_button);
		text.setSingleLine(true);
		text.setText(StringsModel.getStrings().optString(StringsModel.f_more));
		// mutate() gives this drawable its own state, so the color filter does not tint other
		// users of the same resource.
		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.more_h).mutate();
		if (isClicked) {
			drawable.setColorFilter(Color.parseColor(
					ConfPrefData.getTopColor(BaseActivity.this)), Mode.MULTIPLY);
			image_menu.setImageDrawable(drawable);
			text.setTextColor(Color.parseColor(
					ConfPrefData.getTopColor(BaseActivity.this)));
		} else {

			drawable.setColorFilter(ContextCompat.getColor(this, R.color.footeroptionstextcolor), Mode.MULTIPLY);
			image_menu.setImageDrawable(drawable);
			text.setTextColor(ContextCompat.getColor(this, R.color.footeroptionstextcolor));

		}

		// The More tab does not change the current menu; it only opens the drawer.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
				if (drawer != null) {
					drawer.openDrawer(Gravity.START);
				}
			}
		});

	}

	/**
	 * Fills one footer tab from footerItems at position with its display name and icon. The icon
	 * and text take the top color when that item is Utils.CURRENT_MENU, compared by reference.
	 */
	void setFooter(View view, final int position) {
		final ArrayList<Menu_BO> footerItems = UservaluesModel.getFooterItems();
		View image = view.findViewById(R.id.footer_icon);
		ProgressBar menu_progressbar = (ProgressBar) view.findViewById(R.id.progressBar);
		TextView textView = (TextView) view.findViewById(R.id.footer_button);
		textView.setSingleLine(true);
		textView.setText(footerItems.get(position).getDpName());
		String iconURL = footerItems.get(position).getIconURL();
		Bitmap bitmap = null;
		if (iconURL != null && iconURL.trim().length() > 0) {
			String bitmapPath = DirectoryUtils.getMenuIconsDir(getApplicationContext()) + iconURL.substring(iconURL.lastIndexOf("/") + 1);
			// Icons come from the menu icons directory under the URL's file name after the last
			// slash.
			try {
				bitmap = BitmapFactory.decodeFile(bitmapPath);
			} catch (OutOfMemoryError ex) {
				// After an OutOfMemoryError, decodes once more at half width and height
				// (inSampleSize 2): a 400x400 icon comes out at 200x200, a quarter of the pixels.
				// A second failure leaves bitmap null.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				bitmap = null;
				try {
					bitmap = BitmapFactory.decodeFile(bitmapPath, options);
				} catch (OutOfMemoryError ex1) {
					// leave bitmap null so the default icon is used
				}
			}
			if (bitmap != null) {
				menu_progressbar.setVisibility(View.GONE);
				Drawable drawable = new BitmapDrawable(getResources(), bitmap).mutate();
				// Mutated, so tinting this tab's icon leaves any other copy of it untouched.
				if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU == footerItems.get(position)) {
					drawable.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(BaseActivity.this)), Mode.MULTIPLY);
					((ImageView) image).setImageDrawable(drawable);
				} else {
					drawable.setColorFilter(ContextCompat.getColor(this, R.color.footeroptionstextcolor), Mode.MULTIPLY);
					((ImageView) image).setImageDrawable(drawable);
				}
			} else {
				// A missing or undecodable icon shows the default image and queues a footer
				// refresh that tries again later.
				Utils.assignDefaultImage((ImageView) image, footerItems.get(position).getMenuId());
				menu_progressbar.setVisibility(View.GONE);
				callNotifyFooter();
			}
		}
		else {
			Utils.assignDefaultImage((ImageView) image, footerItems.get(position).getMenuId());
			menu_progressbar.setVisibility(View.GONE);
		}

		if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU == footerItems.get(position)) {
			textView.setTextColor(Color.parseColor(ConfPrefData.getTopColor(BaseActivity.this)));
		} else {
			textView.setTextColor(ContextCompat.getColor(this, R.color.footeroptionstextcolor));
		}

		// A tap stores the footer index in the shared menuClickPosition, makes the item current
		// and opens it by menu id and title.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				menuClickPosition = position;
				TrackDetails.tabName = footerItems.get(position).getDpName();
				Utils.CURRENT_MENU = footerItems.get(position);
				Utils.menuItemsClick(BaseActivity.this, footerItems.get(position).getMenuId(), footerItems.get(position).getTitle());
			}
		});

	}

	/**
	 * Hides the badge; setBadge shows it with the given count text.
	 */
	private void removeBadge(TextView target) {
		target.setVisibility(View.GONE);
	}

	private void setBadge(TextView target, String count) {
		target.setVisibility(View.VISIBLE);
		target.setText(count);
	}

	/**
	 * Copies src into a new ARGB_8888 bitmap and paints a vertical gradient from the top color to
	 * the bottom color over it with SRC_IN. The gradient shows only where src has pixels, so the
	 * shape's outline is kept.
	 */
	private Bitmap addMenuGradient(Bitmap src) {
		int w = src.getWidth();
		int h = src.getHeight();
		Bitmap mutableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mutableBitmap);
		canvas.drawBitmap(src, 0, 0, null);
		Paint paint = new Paint();
		// The gradient ends at 60% of the height, and CLAMP holds the bottom color below it; for h
		// = 200, it ends at y = 120. An unparsable color throws IllegalArgumentException to the
		// caller.
		LinearGradient shader = new LinearGradient(0, 0, 0, (int) (h * 0.6), Color.parseColor(ConfPrefData.getTopColor(this)), Color.parseColor(ConfPrefData.getBottomColor(this)), Shader.TileMode.CLAMP);
		paint.setShader(shader);
		// SRC_IN keeps the existing alpha and replaces the color, so transparent areas stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawRect(0, 0, w, h, paint);
		return mutableBitmap;
	}

	/**
	 * getView calls this for each row whose icon is missing, so many rows can ask for a refresh in
	 * one pass.
	 */
	void callNotify() {
		if (handler.hasMessages(handler_msg))
			return;// one refresh waits at a time, however many icons are missing
		Message message = new Message();
		message.what = handler_msg;
		handler.sendMessageDelayed(message, delayTime);// refresh the menu icons after a delay
	}

	/**
	 * Created without a Looper argument, so it is tied to the thread that builds the activity.
	 * notifyDataSetChanged makes the list call getView again for visible rows, which retries the
	 * missing icons.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == handler_msg) {
				baseViewadapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Uses "what" code 200, which onStop also removes.
	 */
	void callNotifyFooter() {
		if (footerHandler.hasMessages(200))
			return;// one refresh waits at a time, however many icons are missing
		Message message = new Message();
		message.what = 200;
		footerHandler.sendMessageDelayed(message, 5000);// refresh the footer icons after 5 seconds
	}

	/**
	 * Rebuilds every footer tab, which reads the icon files again.
	 */
	private Handler footerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (footerTabs != null)
					callSetFooterTabs();
			}
		}
	};

	/**
	 * Passes the touch on first. Then, if an EditText had focus before it and a view still has
	 * focus, a finger lift outside that view's bounds hides the soft keyboard.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final View currentView = getCurrentFocus();

		boolean ret = false;
		try {
			ret = super.dispatchTouchEvent(ev);
			if (currentView instanceof EditText && getCurrentFocus() != null) {
				View w = getCurrentFocus();
				int scrcoords[] = new int[2];
				w.getLocationOnScreen(scrcoords);
				// Converts the raw screen point into the coordinates of the focused view's parent,
				// to match getLeft and getRight. For a view at screen x 100 with left 20, a tap at
				// raw x 90 gives x 10, which is left of 20 and so counts as outside.
				float x = ev.getRawX() + w.getLeft() - scrcoords[0];
				float y = ev.getRawY() + w.getTop() - scrcoords[1];

				// Only ACTION_UP counts, so dragging or scrolling does not close the keyboard
				// before the finger lifts.
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							getWindow().getDecorView().getWindowToken(), 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
