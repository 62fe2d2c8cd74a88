/*
 * Runs the login screen of a conference app: it builds the form, themes it from the current
 * event's custom theme or the build's defaults, and lets the user pick a language whose strings
 * are fetched and cached. A login goes from loginForAuthentication to callAuthentication, then
 * callAppSettings, the terms and privacy dialogs, checkToGoHome (or the one-time-password
 * activity), goForNextScreen, callSplash and checkAndStartSplash, and ends in SplashScreen or
 * launchHomeScreen. The static event, the three parallel language lists and comingFrom are shared
 * with other screens, as are RESTServiceCall's static token, conference id, culture and location.
 * The progress bar is shown when a request starts and hidden on the error branches and before the
 * next screen opens.
 */
package com.alrira;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.alrira.asynctask.DownloadPresentationFilesTask;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.bo.Evnts;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.ThemeBo;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.bo.Videos_BO;
import com.alrira.chat.ChatActivity;
import com.alrira.db.DatabaseHandler;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.endpoints.VideoMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncObjListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.listener.VideoDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.MyLocationUtils;
import com.alrira.utils.Utils;
import com.renveLia.MyLocation;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MyLocationUtils.MyLocationListener so that a location fix found after the permission
 * and settings prompts comes back through location(), where it is turned into a country name.
 */
public class AlriraMain extends Activity implements MyLocationUtils.MyLocationListener {
	private EditText username;
	private EditText password;
	private ImageView eventbannerImg;
	private Button loginbutton;
	private TextView retrievePwd, bannerwelcometxt, showWeb, diff_event_txt, eventbannertxt;
	private ImageView blankView;
	/**
	 * True while mHandleMessageReceiver is registered; onStop and the chat alert's positive button
	 * check it so the receiver is unregistered at most once per registration.
	 */
	private boolean isRegister = false;
	private DatabaseHandler databaseHandler;
	private LoginUserValues userValues;
	private SharedPreferences languagePrefs;
	/**
	 * mLanguages, mLanguageCodes and mLanguageIds are parallel lists indexed by spinner position,
	 * so index i in each describes the same language. They are static, so callLanguagesList clears
	 * all three before refilling them.
	 */
	public static ArrayList<String> mLanguages = new ArrayList<>();
	public static ArrayList<String> mLanguageCodes = new ArrayList<>(), mLanguageIds = new ArrayList<>();
	private Spinner languageSpinner;
	/**
	 * Set by the caller before launch; "HYBRID" turns this screen into a dialog-styled window with
	 * a close button, and back then only finishes it.
	 */
	public static String comingFrom = "";
	private CheckBox remember_pwd;
	/**
	 * The event being logged into, shared statically; when it is null getConfId falls back to the
	 * custom app conference id, and updateThemeUI sends the user to EventLogin in multi-event
	 * builds.
	 */
	public static Evnts event;
	private String isPoll, pollURL;
	private boolean isLoginServiceCalled = false;
	private String isFromchat = "";
	private String splashUrl;
	/**
	 * Both come from the user record in callAuthentication; if either is true, checkToGoHome
	 * routes through OneTimePWD before the user moves on.
	 */
	private boolean oneTimePwd = false, tempPwd = false;
	/**
	 * Matched in onActivityResult; only RESULT_OK from OneTimePWD continues to goForNextScreen.
	 */
	private static final int REQUESTCODE_OTP = 111;
	private boolean isFromOnCreate = false;
	private final String TAG = "AlriraMain";
	/**
	 * Read from the launching intent in onCreate and passed on to the splash, survey, interests or
	 * notification handling, so the target of a notification or link opens once login finishes.
	 */
	private String videoId, contentType, openFor, entityId, entityType;

	@Override
	public void onCreate(Bundle saveInstState) {
		super.onCreate(saveInstState);
		try {
			DeviceOreoSetting.changeOreoOrentation(AlriraMain.this);

			// A single-event online build sets the static conference id and app type before any
			// request is made. CULTURE is emptied so requests carry no culture until a spinner
			// selection sets one.
			if (getResources().getBoolean(R.bool.is_single_event_app)
					&& getString(R.string.app_type).equalsIgnoreCase(Utils.ONLINE)) {
				RESTServiceCall.CULTURE = "";
				RESTServiceCall.CONFERENCEID = getString(R.string.confId);
				com.renveLia.Utils.confId_customApp = getString(R.string.confId);
				com.renveLia.Utils.APPMAINTYPE = getString(R.string.app_type);
				Utils.getPackageVersionName(this);
				Fabric.with(this, new Crashlytics());
				com.renveLia.Utils.setThreadHandler(this);
			}

			// Resets the shared menu selection index, so the menu starts at position 0 after this
			// login.
			BaseActivity.menuClickPosition = 0;
			// setTheme is called before setContentView so the theme applies to the inflated
			// layout. In HYBRID mode the window is then sized to full width and content height, so
			// it looks like a dialog.
			if (comingFrom != null && comingFrom.equals("HYBRID")) {
				setTheme(R.style.appAlertdialogTheme);
				setContentView(R.layout.j_login);
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setTheme(R.style.AppTheme_NoActionBar);
				setContentView(R.layout.j_login);

				// Outside HYBRID mode the close button is hidden, so the listener attached below
				// only matters in the dialog form.
				if (findViewById(R.id.closeViewmain) != null)
					findViewById(R.id.closeViewmain).setVisibility(View.GONE);
			}

			if (findViewById(R.id.closeViewmain) != null)
				findViewById(R.id.closeViewmain).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});


			// The preference file name includes the conference id, so each event keeps its own
			// chosen language id and name.
			languagePrefs = getSharedPreferences("localization_pref" + getConfId(), MODE_PRIVATE);
			isFromOnCreate = true;
			databaseHandler = new DatabaseHandler(this, null);
			// clearNotification uses databaseHandler, so it must run after the handler is created
			// on the line above.
			clearNotification();
			username = (EditText) findViewById(R.id.loginname);
			bannerwelcometxt = (TextView) findViewById(R.id.bannerwelcometxt);
			eventbannertxt = (TextView) findViewById(R.id.eventbannertxt);
			username.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			password = (EditText) findViewById(R.id.loginpassword);
			eventbannerImg = (ImageView) findViewById(R.id.eventbannerImg);
			password.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// The keyboard's Done key starts the same login as the button. Returning false leaves
			// the default editor-action handling in place.
			password.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						loginForAuthentication();
					}
					return false;
				}
			});
			showWeb = (TextView) findViewById(R.id.jujamafooter);
			showWeb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
						Utils.openPrivacyPolicyLink(AlriraMain.this);
					} else {
						Utils.showNetworkOfFAlert(AlriraMain.this);
					}
				}
			});
			remember_pwd = (CheckBox) findViewById(R.id.remember_pwd);
			remember_pwd.setChecked(true);
			// Converts 3dp to pixels and rounds to nearest: at density 2.0, 3 × 2 + 0.5 = 6.5,
			// which truncates to 6 extra pixels of left padding between the box and its label.
			final float scale = getResources().getDisplayMetrics().density;
			remember_pwd.setPadding(remember_pwd.getPaddingLeft() + (int) (3.0f * scale + 0.5f),
					remember_pwd.getPaddingTop(), remember_pwd.getPaddingRight(), remember_pwd.getPaddingBottom());

			diff_event_txt = (TextView) findViewById(R.id.diff_event_txt);

			// In single-event builds the "different event" link is hidden except in one build
			// type. INVISIBLE keeps its space and gets padding; GONE removes it from the layout.
			if (getResources().getBoolean(R.bool.is_single_event_app)) {
				if (BuildConfig.BUILDTYPE != BuildType.AfricaCSC) {
					if (getResources().getBoolean(R.bool.make_different_event_text_invisible)) {
						diff_event_txt.setVisibility(View.INVISIBLE);
						diff_event_txt.setPadding(0, getResources().getDimensionPixelSize(R.dimen.padding), 0,
								getResources().getDimensionPixelSize(R.dimen.padding));
					} else {
						diff_event_txt.setVisibility(View.GONE);
					}
				}
			}
			diff_event_txt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// For that one build type the link opens an external registration page in the
					// browser. Other builds go back to the event chooser with CLEAR_TOP and
					// isBackClicked set.
					if (BuildConfig.BUILDTYPE == BuildType.AfricaCSC) {
						if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
							startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
									"https://www.eventbrite.com/e/example-event-00000000000")));
						} else {
							Utils.showNetworkOfFAlert(AlriraMain.this);
						}

					} else {
						Intent I = new Intent(AlriraMain.this, EventLogin.class)
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						I.putExtra("isBackClicked", true);
						startActivity(I);
					}
				}
			});
			retrievePwd = (TextView) findViewById(R.id.retriveloginbutton);
			retrievePwd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(AlriraMain.this, RetrieveLoginCredentials.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			});
			loginbutton = (Button) findViewById(R.id.homeloginbutton);
			loginbutton.setTypeface(StaticData.typeface_regular);
			username.setTypeface(StaticData.typeface_italic);
			password.setTypeface(StaticData.typeface_italic);
			languageSpinner = (Spinner) findViewById(R.id.language_spinner);
			// Spinner fires this when a user picks an item and also after an adapter is set or
			// setSelection is called, so each load of the language list can start a localization
			// fetch.
			languageSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, final int pos, long arg3) {
					// Checks pos against both lists because callLanguagesList may have just
					// cleared them while the spinner still shows an older adapter.
					if (mLanguageIds != null && mLanguageIds.size() > pos && mLanguageCodes != null
							&& mLanguageCodes.size() > pos) {
						if (languagePrefs == null) {
							languagePrefs = getSharedPreferences("localization_pref" + getConfId(), MODE_PRIVATE);
						}
						// Culture and the stored language code and id are updated on every valid
						// selection, even when the fetch below is skipped.
						RESTServiceCall.CULTURE = mLanguageCodes.get(pos);
						ConfPrefData.setLangCode(AlriraMain.this, mLanguageCodes.get(pos));
						ConfPrefData.setLangId(AlriraMain.this, mLanguageIds.get(pos));
						// Fetches strings when the screen was not opened by a logout, when the
						// picked id differs from the stored one, or when no strings are loaded.
						// For example, after a logout with "0" stored, "0" picked and strings
						// present, all three checks fail and no request is made.
						if (((getIntent() != null && getIntent().getExtras() != null)
								? !getIntent().getExtras().getBoolean("isLogout", false) : true)
								|| (!languagePrefs.getString("language_id", "0").equals(mLanguageIds.get(pos))
										|| StringsModel.getStrings(AlriraMain.this) == null)) {
							// commit writes synchronously, so the new id and name are stored
							// before the response arrives and before later reads such as
							// loadThemeTexts.
							Editor e = languagePrefs.edit();
							e.putString("language_id", mLanguageIds.get(pos));
							e.putString("language_name", mLanguages.get(pos));
							e.commit();
							if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
								Utils.showProgessBar(AlriraMain.this, true);
								// The response must contain ResultData.Data.AndroidTags. That
								// object is saved in the database, installed into StringsModel and
								// then shown through loadDisplayTexts; if it is missing, the user
								// gets an alert instead.
								RESTServiceCall.callGETMethod(
										AlriraMain.this, "Login/GetLocalizationData_V2?LanguageId="
												+ mLanguageIds.get(pos) + "&DeviceType=Android",
										null, new AsyncJsonDoneListener() {
									@Override
									public void resultJson(String errMsg, JSONObject json) {
										Utils.showProgessBar(AlriraMain.this, false);
										try {
											if (errMsg != null && errMsg.trim().length() > 0) {
												Utils.showAlertDialog(AlriraMain.this, errMsg);
											} else {
												if (json != null) {

													JSONObject rDataJsonObj = json
															.optJSONObject("ResultData");
													if (rDataJsonObj != null && rDataJsonObj
															.optJSONObject("Data") != null
															&& rDataJsonObj.optJSONObject("Data")
																	.optJSONObject("AndroidTags") != null) {

														JSONObject androidTagsObj = rDataJsonObj
																.optJSONObject("Data")
																.optJSONObject("AndroidTags");
														if (androidTagsObj != null) {
															// Recreated here because the callback can run after
															// databaseHandler has been replaced or left null on
															// another path.
															if (databaseHandler == null) {
																databaseHandler = new DatabaseHandler(
																		AlriraMain.this,
																		null);
															}
															databaseHandler
																	.insertLocalizationData(
																			androidTagsObj
																					.toString());
															StringsModel.setJSONObject(
																	androidTagsObj);
															loadDisplayTexts();
														} else {
															Utils.showAlertDialog(
																	AlriraMain.this,
																	"Error while configuring the language.Please try again.");
														}
													} else {
														Utils.showAlertDialog(AlriraMain.this,
																"Error while configuring the language.Please try again.");
													}
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

							} else {
								Utils.showNetworkOfFAlert(AlriraMain.this);
							}
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			blankView = (ImageView) findViewById(R.id.blankView);

			if (!comingFrom.equals("HYBRID")) {
				// With no soft-button bar (height 0 or less), the background gets margins below
				// the status bar and at the bottom, and is stretched with FIT_XY. Otherwise, and
				// in HYBRID mode, it is center-cropped.
				int r = Utils.getSoftbuttonsbarHeight(this);

				if (r <= 0) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blankView.getLayoutParams();
					params.setMargins(0, Utils.getStatusBarHeight(this), 0, r);
					blankView.setLayoutParams(params);
					blankView.setScaleType(ScaleType.FIT_XY);
				} else {
					blankView.setScaleType(ScaleType.CENTER_CROP);
				}
			} else {
				blankView.setScaleType(ScaleType.CENTER_CROP);
			}

			// Runs before the intent extras are read. It may also start callLanguagesList, whose
			// later answer can trigger the spinner listener above.
			updateThemeUI();

			loginbutton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					loginForAuthentication();
				}

			});

			isFromchat = getIntent().getStringExtra("isFromChat");
			videoId = getIntent().getStringExtra("VideoId");
			contentType = getIntent().getStringExtra("VideoType");

			openFor = getIntent().getStringExtra("launchFor");

			entityId = getIntent().getStringExtra("EntityId");
			entityType = getIntent().getStringExtra("EntityType");
			isPoll = getIntent().getStringExtra("IsPoll");
			pollURL = getIntent().getStringExtra("PollURL");

			// Load login username, password if remember me is selected on
			// login screen
			if (LoginPref.getLoginUsername(this, getConfId()).trim().length() > 0
					&& LoginPref.getLoginPassword(this, getConfId()).trim().length() > 0) {
				username.setText(LoginPref.getLoginUsername(this, getConfId()));
				password.setText(LoginPref.getLoginPassword(this, getConfId()));
				// No extras at all means auto-login. With extras, it is skipped if isLogout is
				// true or the stored logout flag is set.
				if ((getIntent().getExtras() == null)
						|| (!getIntent().getExtras().getBoolean("isLogout", false) && !ConfPrefData
								.isFromLogout(AlriraMain.this))) {
					loginForAuthentication();
				}
			}
			// Fonts are overridden across the whole content tree after the views and texts above
			// are set up.
			new CustomFont().overrideFonts(this.findViewById(android.R.id.content));

			// Gives ChatActivity a static database handler before any chat screen can open from
			// this one.
			ChatActivity.dh = new DatabaseHandler(this, null);
			// The device id kept in StaticData is the platform's ANDROID_ID for this device and
			// app signing key.
			StaticData.deviceId = Secure.getString(this.getContentResolver(), Secure.ANDROID_ID);

			locationUtils = new MyLocationUtils(this, AlriraMain.this);

			// The location permission prompt appears only once: the flag is set right after
			// asking, whatever the user answers.
			if (Utils.hasMarshmallow() && !AppData.isLocPermissionAsked(this)) {
				locationUtils.checkMapsPermissionenabled();
				AppData.setIsLocPerm(this, true);
			}

			AppData.setBottomKeysHeight(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the server for the event's app type and theme timestamp. An offline app type stores
	 * those values and returns to the event chooser. A custom theme is fetched again when the
	 * timestamps differ or no local theme exists. Otherwise any local theme is deleted and the UI
	 * is refreshed with defaults. Nothing is done without a network.
	 */
	private void callThemeLastUpdated() {
		if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
			LoginMethods.callGetThemeLastUpdated(this, getConfId(), new AsyncObjListener() {
				@Override
				public void onCompleted(Object object) {
					if (object != null) {
						final ThemeLastUpdatedBo themeLastUdpatedBo = (ThemeLastUpdatedBo) object;
						if (themeLastUdpatedBo.appType.equalsIgnoreCase("offline")) {

							updateEventBoInDB(themeLastUdpatedBo);
							Intent I = new Intent(AlriraMain.this, EventLogin.class)
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							I.putExtra("isBackClicked", true);
							startActivity(I);

						} else if (themeLastUdpatedBo.isCustomTheme) {
							// An empty or missing timestamp leaves the custom-theme case
							// untouched, with no fetch and no refresh.
							if (themeLastUdpatedBo.lastUpdatedTime != null
									&& themeLastUdpatedBo.lastUpdatedTime.length() > 0) {
								// For example, stored "A" and server "B" call callTheme. A null
								// stored timestamp falls to the else branch, which fetches only if
								// no theme settings are saved locally.
								if (event.themeLastUpdated != null && !event.themeLastUpdated
										.equalsIgnoreCase(themeLastUdpatedBo.lastUpdatedTime)) {
									callTheme(themeLastUdpatedBo);

								} else {
									if (ThemeBo.getAllThemeSettings() != null) {
										updateEventBoInDB(themeLastUdpatedBo);
										updateThemeUI();
									} else {
										callTheme(themeLastUdpatedBo);
									}
								}
							}
						} else {
							ThemeBo.deleteThemeSettings();
							updateEventBoInDB(themeLastUdpatedBo);
							updateThemeUI();
						}
					}
				}
			});
		}
	}

	/**
	 * Copies the server's app type, theme flag and timestamp into the static event and persists it
	 * with save(); it does nothing when event is null.
	 */
	private void updateEventBoInDB(final ThemeLastUpdatedBo themeLastUdpatedBo) {
		if (event != null) {
			event.AppType = themeLastUdpatedBo.appType;
			event.IsCustomTheme = themeLastUdpatedBo.isCustomTheme;
			event.themeLastUpdated = themeLastUdpatedBo.lastUpdatedTime;
			event.save();
		}
	}

	/**
	 * The timestamp is written to the event only in the completion callback, after the theme
	 * request finishes, and the UI is then rebuilt from what was saved.
	 */
	private void callTheme(final ThemeLastUpdatedBo lastUdpatedBo) {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			Utils.showProgessBar(AlriraMain.this, true);
			LoginMethods.callGetMobileAppThemeSettings(this, new AsyncDoneListener() {
				@Override
				public void onComplete(String str) {
					Utils.showProgessBar(AlriraMain.this, false);
					updateEventBoInDB(lastUdpatedBo);
					updateThemeUI();
				}
			});
		}
	}

	/**
	 * Update all UI based on custom theme and event banner.
	 */
	private void updateThemeUI() {
		// Sets the localized labels first, so the theme code below can override colors and texts
		// on top of them.
		loadDisplayTexts();
		// The footer's visibility depends on build type; for builds that are not listed it keeps
		// its layout value.
		if (findViewById(R.id.foolterlay) != null) {
			if (BuildType.AUTM == BuildConfig.BUILDTYPE) {
				findViewById(R.id.foolterlay).setVisibility(View.INVISIBLE);
			}
			if (BuildType.AIworld == BuildConfig.BUILDTYPE || BuildType.BringItBack == BuildConfig.BUILDTYPE) {
				findViewById(R.id.foolterlay).setVisibility(View.VISIBLE);
			}
		}

		// One build type skips all theming, keeping only the texts set above.
		if (BuildType.ACADEMICEXCHANGE != BuildConfig.BUILDTYPE) {

			// Single-event builds use the bundled background and default colors and show the
			// language spinner only if the resource flag allows it.
			if (getResources().getBoolean(R.bool.is_single_event_app)) {

				blankView.setImageResource(R.drawable.login_back);
				loadDefaultColorForLoginButton();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					remember_pwd.setButtonTintList(
							ColorStateList.valueOf(ContextCompat.getColor(this, R.color.remember_pwd_color)));

				if (getResources().getBoolean(R.bool.show_language_spinner)) {

					callLanguagesList();
				}

			} else {
				// A ConferenceId extra chooses the event from local storage and replaces the
				// static event. When found, its id also becomes the custom app conference id used
				// by later requests.
				String conferenceId = getIntent().getStringExtra("ConferenceId");
				if (conferenceId != null && conferenceId.length() > 0) {
					event = Evnts.getEventDataByConfId(conferenceId);
					if (event != null && event.PKConferenceId != null) {
						com.renveLia.Utils.confId_customApp = event.PKConferenceId;
					}
				}
				// Starting EventLogin does not end this method; with event null the rest falls to
				// the final else, which only tints the login button.
				if (event == null) {
					Intent I = new Intent(AlriraMain.this, EventLogin.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					I.putExtra("isBackClicked", true);
					startActivity(I);

				}

				if (event != null) {
					// check for event theme
					ThemeBo themeBo = ThemeBo.getAllThemeSettings();
					// Custom theming needs both the event flag and saved theme settings. The
					// banner views are hidden because the theme image fills the background.
					if (event.IsCustomTheme && themeBo != null) {
						bannerwelcometxt.setVisibility(View.GONE);
						eventbannerImg.setVisibility(View.GONE);
						eventbannertxt.setVisibility(View.GONE);

						if (themeBo.loginUrl != null && themeBo.loginUrl.length() > 1) {
							// The cached theme image is named by the last path segment of loginUrl
							// under the Theme folder; for example "a/b/login.png" is looked up as
							// Theme/login.png.
							File f = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "Theme/"
									+ themeBo.loginUrl
											.substring((themeBo.loginUrl.lastIndexOf("/") + 1)).trim());
							if (BuildType.SUPERRETURN == BuildConfig.BUILDTYPE) {
								eventbannerImg.setVisibility(View.INVISIBLE);
							}
							// Decoding falls back on OutOfMemoryError: first full size, then
							// inSampleSize 2 (half width and height, a quarter of the pixels),
							// then inSampleSize 4 (a sixteenth).
							if (f.exists()) {
								Bitmap myBitmap = null;
								try {
									myBitmap = BitmapFactory.decodeFile(f.getPath());
								} catch (OutOfMemoryError e) {
									BitmapFactory.Options opts = new BitmapFactory.Options();
									opts.inSampleSize = 2;
									try {
										myBitmap = BitmapFactory.decodeFile(f.getPath(), opts);
									} catch (OutOfMemoryError e1) {
										BitmapFactory.Options opts1 = new BitmapFactory.Options();
										opts1.inSampleSize = 4;
										myBitmap = BitmapFactory.decodeFile(f.getPath(), opts1);
									}
								}
								if (myBitmap != null) {
									blankView.setImageBitmap(myBitmap);
								}
							} else {
								// When the image is not cached it is downloaded; the progress bar
								// is hidden and the image applied only if a bitmap arrives.
								Utils.showProgessBar(AlriraMain.this, true);
								LoginMethods.downloadThemeImage(this, themeBo.loginUrl, new BitmapAsyncDoneListener() {
									@Override
									public void onComplete(Bitmap bitmap) {
										Utils.showProgessBar(AlriraMain.this, false);
										if (bitmap != null) {
											blankView.setImageBitmap(bitmap);
										}
									}
								});
							}

							// Color.parseColor throws on a null or malformed value, and the empty
							// catch then skips the colors after the one that failed.
							try {
								// MULTIPLY tints the button's existing background drawable rather
								// than replacing it.
								loginbutton.getBackground().setColorFilter(Color.parseColor(themeBo.loginBtnColor),
										PorterDuff.Mode.MULTIPLY);
								remember_pwd.setTextColor(Color.parseColor(themeBo.remeberColor));
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
									remember_pwd.setButtonTintList(
											ColorStateList.valueOf(Color.parseColor(themeBo.remeberColor)));
								}
								retrievePwd.setTextColor(Color.parseColor(themeBo.retrieveBtnColor));
								diff_event_txt.setTextColor(Color.parseColor(themeBo.retrieveBtnColor));
							} catch (Exception e) {
							}
						} else {
							loadDefaultWhenNoTheme();
						}
						// Theme texts are applied in both branches of the login-image check, but
						// only when the custom theme is in use.
						loadThemeTexts();
					} else {
						loadDefaultWhenNoTheme();
					}

					// set Language spinner enable or disable based on event
					if (event.Languages != null && event.Languages.length() > 0 && !event.Languages.equalsIgnoreCase("-1")) {
						// call languages api
						callLanguagesList();
					} else {
						languageSpinner.setVisibility(View.GONE);
						if (languagePrefs == null) {
							languagePrefs = getSharedPreferences("localization_pref" + event.PKConferenceId, MODE_PRIVATE);
						}
						if (!languagePrefs.getString("language_id", "0").equals("0")) {
							Editor e = languagePrefs.edit();
							e.putString("language_id", "0");
							e.putString("language_name", "English");
							e.commit();
							StringsModel.clearStrings();
							loadDisplayTexts();
						}
					}
				} else {
					loginbutton.getBackground().setColorFilter(
							ContextCompat.getColor(this, R.color.default_login_btn_color), PorterDuff.Mode.MULTIPLY);
				}
			}
		}
	}

	/**
	 * Reached only from updateThemeUI's event != null branch, since it reads event fields
	 * directly. It shows the bundled background and the welcome and banner views, then adjusts
	 * them per build type.
	 */
	void loadDefaultWhenNoTheme() {
		blankView.setImageResource(R.drawable.login_back);
		// default
		bannerwelcometxt.setVisibility(View.VISIBLE);
		eventbannerImg.setVisibility(View.VISIBLE);

		if (BuildType.CEDTech == BuildConfig.BUILDTYPE) {
			blankView.setImageResource(R.drawable.login_back);
		} else if (BuildType.AUTM == BuildConfig.BUILDTYPE) {
			blankView.setImageResource(R.drawable.login_back);
			diff_event_txt.setPadding(0, getResources().getDimensionPixelSize(R.dimen.padding), 0,
					getResources().getDimensionPixelSize(R.dimen.padding_double));
		} else {

			bannerwelcometxt.setVisibility(View.VISIBLE);
			if (BuildType.TERRAPINN == BuildConfig.BUILDTYPE) {
				blankView.setImageResource(R.drawable.dashboard_bg);
			}

			if (event.ConferenceName != null && event.ConferenceName.length() > 0) {
				// The localized welcome template gets a line break followed by the event name, so
				// the name appears on its own line.
				bannerwelcometxt.setText(String.format(
						StringsModel.getValue(StringsModel.manage_interest_welcome_text), "\n" + event.ConferenceName));
				eventbannertxt.setText(event.ConferenceName);
			}

			if (event.Appbanner_Android != null && event.Appbanner_Android.length() > 0) {
				// Picasso shows a loading placeholder while the banner downloads; the error image
				// depends on build type.
				Picasso.with(this).load(event.Appbanner_Android).placeholder(R.drawable.app_banner_place_loading)
						.error((BuildType.ALRIRA == BuildConfig.BUILDTYPE
								|| BuildType.SUPERRETURN == BuildConfig.BUILDTYPE) ? R.drawable.app_banner_place
										: R.drawable.eventbanner)
						.into(eventbannerImg);
			} else {
				if (BuildType.SUPERRETURN == BuildConfig.BUILDTYPE) {
					eventbannerImg.setImageResource(R.drawable.app_banner_place);
				} else if (BuildType.KNET == BuildConfig.BUILDTYPE) {
					eventbannerImg.setImageResource(R.drawable.eventbanner);
				} else {
					// With no banner URL, in the remaining builds the event name is shown as text
					// on the event's login button color, or on the default color when that value
					// does not parse.
					eventbannerImg.setVisibility(View.GONE);
					eventbannertxt.setVisibility(View.VISIBLE);
					bannerwelcometxt.setVisibility(View.GONE);

					try {
						eventbannertxt.setBackgroundColor(Color.parseColor(event.loginButtonColor));
					} catch (Exception e2) {
						eventbannertxt
								.setBackgroundColor(ContextCompat.getColor(this, R.color.default_login_btn_color));
					}
				}
			}
		}

		loadDefaultColorForLoginButton();
	}

	/**
	 * Returns the event's conference id when an event is set, else the custom app id set in
	 * single-event builds.
	 */
	private String getConfId() {
		return (event != null) ? event.PKConferenceId : com.renveLia.Utils.confId_customApp;
	}

	/**
	 * Two groups of build types use fixed button drawables. The rest tint the button with the
	 * event color; when event is null or its color is invalid, the inner catch applies the default
	 * color.
	 */
	void loadDefaultColorForLoginButton() {
		try {
			if (BuildType.CNSSummit == BuildConfig.BUILDTYPE) {
				loginbutton.setBackgroundResource(R.drawable.button_rectangle);
			} else if (BuildType.SUPERRETURN == BuildConfig.BUILDTYPE || BuildType.Upswell == BuildConfig.BUILDTYPE) {
				loginbutton.setBackgroundResource(R.drawable.login_button);
			} else {
				try {
					loginbutton.getBackground().setColorFilter(Color.parseColor(event.loginButtonColor),
							PorterDuff.Mode.MULTIPLY);
				} catch (Exception e) {
					loginbutton.getBackground().setColorFilter(
							ContextCompat.getColor(this, R.color.default_login_btn_color), PorterDuff.Mode.MULTIPLY);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void loadThemeTexts() {

		// Theme texts are used only with a custom theme, saved settings and a stored language id
		// of "0" or "27"; any other language uses the localized strings instead. languagePrefs
		// must already be set, as onCreate does.
		if (event != null && event.IsCustomTheme && ThemeBo.getAllThemeSettings() != null
				&& (languagePrefs.getString("language_id", "0").equals("0")
						|| languagePrefs.getString("language_id", "0").equals("27"))) {
			// check for event theme
			ThemeBo themeBo = ThemeBo.getAllThemeSettings();

			// A theme text replaces the localized one only when it has more than one character;
			// the first two checks trim it first.
			if (themeBo.loginBtnText != null && themeBo.loginBtnText.trim().length() > 1) {
				loginbutton.setText(themeBo.loginBtnText);
			} else {
				loginbutton.setText(StringsModel.getStrings().optString(StringsModel.login_btn));
			}
			if (themeBo.remeberText != null && themeBo.remeberText.trim().length() > 1) {
				remember_pwd.setText(themeBo.remeberText);
			} else {
				remember_pwd.setText(StringsModel.getStrings().optString(StringsModel.rembr_pwd));
			}
			if (themeBo.retrieveBtnText != null && themeBo.retrieveBtnText.length() > 1) {
				retrievePwd.setText(themeBo.retrieveBtnText);
			} else {
				retrievePwd.setText(StringsModel.getStrings().optString(StringsModel.having_trouble_logging));
			}

		} else {
			remember_pwd.setText(StringsModel.getStrings().optString(StringsModel.rembr_pwd));
			retrievePwd.setText(StringsModel.getStrings().optString(StringsModel.having_trouble_logging));
			loginbutton.setText(StringsModel.getStrings().optString(StringsModel.login_btn));
		}
	}

	/**
	 * Rebuilds the language list for the custom app conference. When the server returns at least
	 * one language, English (code "en-Us", id "0") is put first; for example, two returned
	 * languages give three entries with English at index 0.
	 */
	void callLanguagesList() {
		mLanguageIds.clear();
		mLanguages.clear();
		mLanguageCodes.clear();
		// the spinner of an earlier call shows these lists: it is told that they are empty until the answer
		if (languageSpinner.getAdapter() != null)
			((BaseAdapter) languageSpinner.getAdapter()).notifyDataSetChanged();

		if (NetworkCheck.CheckNetwork(this)) {
			Utils.showProgessBar(AlriraMain.this, true);
			RESTServiceCall.callGETMethod(AlriraMain.this,
					"Login/GetLocalizationLanguages?conferenceId=" + com.renveLia.Utils.confId_customApp
							+ "&clientId=0", null,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String errMsg, JSONObject json) {
							Utils.showProgessBar(AlriraMain.this, false);
							try {
								if (errMsg != null && errMsg.trim().length() > 0) {
									Utils.showAlertDialog(AlriraMain.this, errMsg);

								} else {
									if (json != null) {
										JSONObject rDataJsonObj = json.optJSONObject("ResultData");
										if (rDataJsonObj != null) {
											JSONObject dObj = rDataJsonObj.optJSONObject("Data");
											if (dObj != null) {
												JSONArray contentArry = dObj.optJSONArray("Table");
												// An empty Table leaves all three lists empty, so
												// the spinner is hidden below.
												if (contentArry.length() > 0) {
													{
														mLanguages.add("English");
														mLanguageCodes.add("en-Us");
														mLanguageIds.add("0");

														for (int i = 0; i < contentArry.length(); i++) {
															JSONObject c = (JSONObject) contentArry.get(i);
															mLanguages.add(c.optString("LanguageName"));
															mLanguageCodes.add(c.optString("LanguageCode"));
															mLanguageIds.add(c.optString("Id"));
														}
													}
												}
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs after the catch, so a parse failure still sets the spinner's
							// visibility and never leaves an adapter on half-built lists.
							if (mLanguageIds.size() > 0) {
								languageSpinner.setVisibility(View.VISIBLE);
								assignLanguageAdapter();
							} else {
								languageSpinner.setVisibility(View.GONE);
							}
						}
					});
		} else {
			// Offline, hybrid apps get their own no-network dialog and other apps the standard
			// alert.
			if (com.renveLia.Utils.checkHybrid()) {
				com.renveLia.Utils.showNoNetworkDialog(AlriraMain.this);
			} else {
				Utils.showNetworkOfFAlert(AlriraMain.this);
			}
		}
	}

	/**
	 * Setting the adapter makes the spinner report a selection. The stored language name is
	 * restored when one exists, otherwise English if present, and the listener then decides
	 * whether to fetch strings.
	 */
	void assignLanguageAdapter() {
		languageSpinner.setAdapter(Utils.getArrayAdapterForSpinner(AlriraMain.this, mLanguages));

		if (languagePrefs == null) {
			languagePrefs = getSharedPreferences("localization_pref" + getConfId(), MODE_PRIVATE);
		}

		if (languagePrefs.getString("language_name", "").trim().length() > 0) {
			languageSpinner.setSelection(mLanguages.indexOf(languagePrefs.getString("language_name", "")));
		} else if (mLanguages.indexOf("English") != -1) {
			languageSpinner.setSelection(mLanguages.indexOf("English"));
		}
	}

	void loadDisplayTexts() {
		// The first call passes the activity to StringsModel.getStrings; later lines use the
		// no-argument form.
		password.setHint(StringsModel.getStrings(AlriraMain.this).optString(StringsModel.loginpass));
		password.setImeActionLabel(StringsModel.getStrings().optString(StringsModel.imeoption_for_login),
				EditorInfo.IME_ACTION_DONE);
		username.setHint(StringsModel.getStrings().optString(StringsModel.loginname));

		// Falls back to the English literal when no localized privacy-policy text is available.
		showWeb.setText(
				((StringsModel.getValue(StringsModel.privacy_policy).length() > 0)
						? StringsModel.getValue(StringsModel.privacy_policy) : "Privacy Policy"));
		showWeb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_privacypolicy, 0, 0, 0);

		((TextView) findViewById(R.id.language_label)).setText(StringsModel.getStrings().optString(StringsModel.select_language) + ":");

		if (BuildType.AfricaCSC == BuildConfig.BUILDTYPE) {
			diff_event_txt.setText("New user? Register first");
		} else {
			diff_event_txt.setText(StringsModel.getValue(StringsModel.attend_diff_event));
		}

		// Theme texts may override the button, remember and retrieve labels just set from the
		// localized strings.
		loadThemeTexts();

		// Three build types never show the welcome text; the others refresh it with the event name
		// when one is known.
		if (BuildType.ACADEMICEXCHANGE == BuildConfig.BUILDTYPE || BuildType.AUTM == BuildConfig.BUILDTYPE
				|| BuildType.CEDTech == BuildConfig.BUILDTYPE) {
			bannerwelcometxt.setVisibility(View.GONE);
		} else {
			if (event != null && event.ConferenceName != null && event.ConferenceName.length() > 0) {
				bannerwelcometxt.setText(String.format(
						StringsModel.getValue(StringsModel.manage_interest_welcome_text), "\n" + event.ConferenceName));
			}
		}
	}

	/**
	 * Created in onCreate and used to forward permission and location-settings results to
	 * MyLocationUtils.
	 */
	private MyLocationUtils locationUtils;

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
		// Only the maps permission request is forwarded; other request codes are ignored.
		case MyLocationUtils.MY_PERMISSIONS_REQUEST_MAPS: {
			if (locationUtils != null) {
				locationUtils.requestedPermissionsResultReceived(requestCode, permissions, grantResults);
			}
		}

		break;
		}
	}

	private void getCountryForTracking(final Context context) {
		// Runs on Marshmallow and later only when no country is stored and fine location is
		// granted. Once a country is saved, later resumes skip this lookup.
		if (Utils.hasMarshmallow() && AppData.getLocation(this).length() == 0) {
			if (ContextCompat.checkSelfPermission(context,
					android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				new MyLocation().getLocation(context, new MyLocation.LocationResult() {
					@Override
					public void gotLocation(Location location) {
						if (location != null) {
							try {
								// Asks Geocoder for one address at the fix. Its country name goes
								// into the static request location and AppData; a geocoder
								// exception is printed and ignored.
								List<Address> addresses = new Geocoder(context, Locale.getDefault())
										.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
								if (addresses.size() > 0) {
									RESTServiceCall.LOCATION = addresses.get(0).getCountryName();
									AppData.setLocation(AlriraMain.this, addresses.get(0).getCountryName());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
		}
	}

	// Start login
	private void loginForAuthentication() {
		// The keyboard is hidden before validation so alerts are not covered by it.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
		// Both fields are trimmed before the checks, so whitespace-only input counts as empty. A
		// blank username returns early; a blank password gets its own alert.
		if (username.getText().toString().trim().length() == 0) {
			Utils.showAlertDialog(AlriraMain.this, StringsModel.getStrings().optString(StringsModel.alert_enter_username));
			return;
		} else if (password.getText().toString().trim().length() == 0) {
			Utils.showAlertDialog(AlriraMain.this, StringsModel.getStrings().optString(StringsModel.alert_enter_pwd));
		} else {
			if (NetworkCheck.CheckNetwork(this)) {
				Utils.showProgessBar(AlriraMain.this, true);
				// The progress bar shown here stays up until the response handlers or a later step
				// hide it.
				isLoginServiceCalled = true;
				callAuthentication();
			} else {
				if (com.renveLia.Utils.checkHybrid()) {
					com.renveLia.Utils.showNoNetworkDialog(AlriraMain.this);
				} else {
					Utils.showAlertDialog(AlriraMain.this,
							StringsModel.getStrings().optString(StringsModel.network_alert_message));
				}
			}
		}
	}

	/**
	 * Handling Push Notification
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {

				// Reads sender id, sender name and message text from the broadcast extras. A
				// missing value or absent login values throw, and the outer catch only prints the
				// error.
				final String senderId = intent.getExtras().getString("SID");
				final String senderName = intent.getExtras().getString("SN");
				final String msg = intent.getExtras().getString("payload");

				// Messages sent by the logged-in user are ignored. Others get a confirmation alert
				// showing "name says: message".
				if (!senderId.equals(UservaluesModel.getLoginUserValues().getUserId())) {
					final ChatPeopleBO peopleBO = new ChatPeopleBO();
					peopleBO.setPersonId(senderId.trim());
					peopleBO.setPersonName(senderName.trim());
					MyAlertUtils.showConfirmationAlert(AlriraMain.this,
							senderName + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + msg,
							null, null, 0, new MyAlertListener() {

								@Override
								public void posBtnClicked() {
									// Accepting marks the session as coming from chat so
									// checkAndStartSplash passes isFromChat on, hands the sender
									// to ChatActivity, and stops listening for more messages.
									isFromchat = "true";
									ChatActivity.peopleBOGlobal = peopleBO;
									try {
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

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// With a known event, onStart refills the fields and the remember box from saved
			// preferences and starts listening for chat pushes.
			if (event != null) {
				username.setText(LoginPref.getLoginUsername(this, getConfId()));
				password.setText(LoginPref.getLoginPassword(this, getConfId()));
				remember_pwd.setChecked(LoginPref.isRemember(this, getConfId()));

				Utils.registerDisplayMessageReceiver(AlriraMain.this, mHandleMessageReceiver);
				isRegister = true;
			}
			isLoginServiceCalled = false;
			// Multi-event builds check the theme timestamp on each start, so theme changes on the
			// server show up when the user returns.
			if (!getResources().getBoolean(R.bool.is_single_event_app) && event != null) {
				// call Theme Last Updated
				callThemeLastUpdated();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Unregisters only when registered, matching the isRegister flag set in onStart and
			// cleared by the chat alert.
			if (mHandleMessageReceiver != null && isRegister) {
				unregisterReceiver(mHandleMessageReceiver);
				isRegister = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void callAuthentication() {
		// The button stays disabled until the response arrives, so a second tap cannot post the
		// credentials twice.
		loginbutton.setEnabled(false);
		try {
			// The token is cleared before the request, so the login call is sent without the
			// previous session's token.
			RESTServiceCall.AUTH_TOKEN = "";
			JSONObject postJObj = new JSONObject();
			postJObj.put("Username", username.getText().toString().trim());
			postJObj.put("Password", password.getText().toString().trim());
			RESTServiceCall.callPostMethod(AlriraMain.this, "Login/AuthenticateUser", postJObj,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String errMsg, JSONObject json) {
							loginbutton.setEnabled(true);
							if (errMsg != null && errMsg.trim().length() > 0) {
								Utils.showProgessBar(AlriraMain.this, false);
								// The generic fetch error is replaced with a login-specific
								// message; any other server message is shown as is.
								if (errMsg.equalsIgnoreCase("Error while fetching the data.")) {
									Utils.showAlertDialog(AlriraMain.this, "Error while login. Please try again.");
								} else {
									Utils.showAlertDialog(AlriraMain.this, errMsg);
								}
							} else if (json != null) {
								try {
									JSONObject responseObj = json.optJSONObject("ResultData");
									if (responseObj != null && responseObj.optBoolean("IsAuthenticated")) {
										// The token is kept both statically for requests and in
										// AppData so it survives process restarts.
										RESTServiceCall.AUTH_TOKEN = responseObj.optString("UserToken");
										AppData.setAuthToken(AlriraMain.this, RESTServiceCall.AUTH_TOKEN);
										if (responseObj.optJSONObject("Data") != null && responseObj
												.optJSONObject("Data").optJSONArray("User") != null) {
											JSONObject userValuesObj = responseObj.optJSONObject("Data")
													.optJSONArray("User").optJSONObject(0);
											if (userValuesObj != null) {
												// The user record is the first item of Data.User,
												// and its conference must equal the app's conference
												// id. Otherwise login values are cleared and the
												// user is told they are not authorised.
												if (userValuesObj.optString("FKConferenceId")
														.equalsIgnoreCase(com.renveLia.Utils.confId_customApp)) {
													// One build type accepts only key contacts and shows
													// the server's restriction text to everyone else.
													if (BuildType.CNSSummit == BuildConfig.BUILDTYPE
															&& !userValuesObj.optBoolean("IsKeyContact")) {
														UservaluesModel.clearLoginvalues(AlriraMain.this);
														Utils.showProgessBar(AlriraMain.this, false);
														Utils.showAlertDialog(AlriraMain.this,
																userValuesObj.optString("CNSAppRestriction"));
														return;
													}

													// Only an IsUserAccess of 1 continues; any other
													// value is treated as expired access.
													if (userValuesObj.optInt("IsUserAccess") == 1) {
														oneTimePwd = userValuesObj.optBoolean("IsOneTimePassword");
														tempPwd = userValuesObj.optBoolean("IsTemporaryPassword");
														// One build type ignores the one-time and temporary
														// password flags, so its users never see OneTimePWD.
														if (BuildType.MILKEN == BuildConfig.BUILDTYPE) {
															oneTimePwd = false;
															tempPwd = false;
														}

														Gson gson = new Gson();
														userValues = gson.fromJson(String.valueOf(userValuesObj),
																LoginUserValues.class);
														// Time zones are rewritten from "UTC" to "GMT" form,
														// for example "UTC+05:30" becomes "GMT+05:30".
														if (userValues.getTimeZone() != null) {
															userValues.setTimeZone(
																	userValues.getTimeZone().replace("UTC", "GMT"));
														}
														// Only the part of the server date-time before the
														// first 'T' is kept and passed to changeDateFormat;
														// a value without 'T' is left as is.
														if (userValues.getServerDateTime() != null
																&& userValues.getServerDateTime().contains("T")) {
															userValues.setServerDateTime(
																	MyDateUtils.changeDateFormat(
																			userValues
																					.getServerDateTime().substring(0,
																							userValues
																									.getServerDateTime()
																									.indexOf('T'))));
														}
														if (userValues.getMeetingStartDate() != null
																&& userValues.getMeetingStartDate().length() > 0) {
															userValues.setMeetingStartDate(MyDateUtils.changeDateFormat(
																	userValues.getMeetingStartDate()));
														}
														if (userValues.getStartDate() != null
																&& userValues.getStartDate().length() > 0) {
															userValues.setStartDate(MyDateUtils
																	.changeDateFormat(userValues.getStartDate()));
														}
														if (userValues.getEndDate() != null
																&& userValues.getEndDate().length() > 0) {
															userValues.setEndDate(MyDateUtils
																	.changeDateFormat(userValues.getEndDate()));
														}
														UservaluesModel.setLoginUserValues(userValues);

														// Tags crash reports with the user's id and name
														// through Crashlytics.
														Crashlytics.getInstance().core
																.setUserIdentifier(userValues.getUserId());
														Crashlytics.getInstance().core
																.setUserName(userValues.getName());
														// The username is always saved; the password is
														// saved only when "remember" is checked and is
														// otherwise stored as "", which stops auto-login
														// next time.
														LoginPref.setLoginPrefs(AlriraMain.this,
																userValues.getFkConferenceId(),
																username.getText().toString().trim(),
																remember_pwd.isChecked()
																		? password.getText().toString().trim() : "",
																remember_pwd.isChecked());
														callAppSettings();

													} else {
														UservaluesModel.clearLoginvalues(AlriraMain.this);
														Utils.showProgessBar(AlriraMain.this, false);
														Utils.showAlertDialog(AlriraMain.this, StringsModel
																.getStrings().optString(StringsModel.alert_access_expired));
														return;
													}

												} else {
													Utils.showProgessBar(AlriraMain.this, false);
													UservaluesModel.clearLoginvalues(AlriraMain.this);
													Utils.showAlertDialog(AlriraMain.this,
															StringsModel.getStrings().optString(
																	StringsModel.alert_not_authorized_to_access_conf));
													return;
												}
											}
										}
									} else {
										// With ResultData present but not authenticated, the
										// server's display message is shown. A missing ResultData
										// throws here and reaches the catch below, which shows the
										// generic error.
										invalidCredintials(responseObj.optString("DisplayMessage"));
									}
								} catch (Exception e) {
									Utils.showProgessBar(AlriraMain.this, false);
									e.printStackTrace();
									Utils.showAlertDialog(AlriraMain.this, "Something went wrong. Please try again.");
								}
							}
						}
					});

		} catch (Exception e1) {
			// Re-enables the button when building the request throws, since no callback will run.
			loginbutton.setEnabled(true);
			e1.printStackTrace();
		}
	}

	void callAppSettings() {
		LoginMethods.callAppSettings(AlriraMain.this, new AsyncDoneListener() {
			@Override
			public void onComplete(String status) {
				Utils.showProgessBar(AlriraMain.this, false);
				// Only the "success" status moves on; any other status just hides the progress bar
				// and leaves the user on this screen.
				if (status.equalsIgnoreCase("success")) {
					if (UservaluesModel.getLoginUserValues() != null
							&& UservaluesModel.getAppSettings().isCanCheckTermsAndConds()
							&& !UservaluesModel.getLoginUserValues().isUserAgreed()) {

						// A hybrid app that already recorded acceptance on this device skips the
						// dialog and re-posts the agreement online.
						if (com.renveLia.Utils.APPMAINTYPE.equals("HYBRID")
								&& ConfPrefData.getTermsConditionsAgreed(AlriraMain.this)) {
							if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
								afterTermAndconditionsAccepted();
							} else {
								Utils.showNetworkOfFAlert(AlriraMain.this);
							}
						} else {
							showTermsAlertDialog("Terms and Conditions");
						}

					} else {
						// When no terms are required, one build type still shows the privacy
						// policy until it has been accepted once.
						if ((BuildType.ISCT == BuildConfig.BUILDTYPE)
								&& !ConfPrefData.isPrivacyPolicyAccepted(AlriraMain.this)) {
							showTermsAlertDialog("Privacy Policy");
						} else {
							checkToGoHome();
						}
					}
				}
			}
		});
	}

	/**
	 * keyName chooses which conference URL to fetch and also decides what acceptance does.
	 * Declining or dismissing clears the login, and declining also posts 0 when online. When no
	 * URL comes back, login goes straight on to checkToGoHome.
	 */
	void showTermsAlertDialog(final String keyName) {

		if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
			MobileConfUrlMethods.callGetConferenceUrls(AlriraMain.this, keyName, new ConfUrlsListener() {
				@Override
				public void onComplete(ArrayList<Socialmedia_BO> arrayList) {
					if (arrayList != null && arrayList.size() > 0 && arrayList.get(0).getValue() != null
							&& arrayList.get(0).getValue().trim().length() > 0) {
						new TermsAndConditionsDialog(AlriraMain.this, arrayList.get(0).getValue().trim(), keyName,
								new TermsConditionsActionDoneListener() {
									@Override
									public void onAccepted() {
										if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
											if (keyName.equals("Terms and Conditions")) {
												afterTermAndconditionsAccepted();
											} else {
												checkToGoHome();
											}
										} else {
											Utils.showNetworkOfFAlert(AlriraMain.this);
										}
									}

									@Override
									public void onDeclined() {
										if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
											updateUserAgreementResponse(0);
										}
										Utils.showProgessBar(AlriraMain.this, false);
										UservaluesModel.clearLoginvalues(AlriraMain.this);
									}

									@Override
									public void onDismissed() {
										Utils.showProgessBar(AlriraMain.this, false);
										UservaluesModel.clearLoginvalues(AlriraMain.this);
									}

									@Override
									public void onEmailClicked() {
										callEmailTermsAndConditions();
									}
								}).show();
					} else {
						checkToGoHome();
					}
				}
			});
		} else {
			// Offline, the pending login is dropped and a toast explains why.
			UservaluesModel.clearLoginvalues(AlriraMain.this);
			Utils.showToast(AlriraMain.this,
					StringsModel.getStrings().optString(StringsModel.network_alert_message));
		}
	}

	void callEmailTermsAndConditions() {
		if (NetworkCheck.CheckNetwork(this)) {
			try {
				JSONObject reqDeleteJObj = new JSONObject();
				reqDeleteJObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
				reqDeleteJObj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				if (languagePrefs == null) {
					languagePrefs = getSharedPreferences("localization_pref" + getConfId(), MODE_PRIVATE);
				}
				// The stored language id is sent so the emailed text matches the chosen language;
				// it is "0" when none is stored.
				reqDeleteJObj.put("languageId", languagePrefs.getString("language_id", "0"));
				RESTServiceCall.callPostMethod(AlriraMain.this, "Login/SendTermsAndConditionsAsEmail", reqDeleteJObj,
						new AsyncJsonDoneListener() {
							@Override
							public void resultJson(String errMsg, JSONObject json) {
								if (errMsg != null) {
									Utils.showAlertDialog(AlriraMain.this, errMsg);
								} else if (json != null) {
									// Only the exact "Success" message counts as sent; any other
									// reply shows the retry alert.
									if (json.optString("Message") != null
											&& json.optString("Message").equals("Success")) {
										Utils.showToast(AlriraMain.this, StringsModel.getStrings()
												.optString(StringsModel.alert_email_send_success));
									} else {
										Utils.showAlertDialog(AlriraMain.this, StringsModel.getStrings()
												.optString(StringsModel.alert_error_while_email_tryagain));
									}
								}
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}

	void afterTermAndconditionsAccepted() {
		// The agreement is posted without waiting for its answer, and the next step starts at
		// once.
		updateUserAgreementResponse(1);
		if (BuildType.ISCT == BuildConfig.BUILDTYPE) {
			// For one build type the privacy flag is reset and the policy dialog shown next; its
			// acceptance leads to checkToGoHome, since its key is not the terms key.
			ConfPrefData.setPrivacyPolicyAccepted(AlriraMain.this, false);
			showTermsAlertDialog("Privacy Policy");
		} else {
			checkToGoHome();
		}
	}

	void checkToGoHome() {
		// Every path that reaches here marks the privacy policy accepted, including builds that
		// never showed it.
		ConfPrefData.setPrivacyPolicyAccepted(AlriraMain.this, true);
		if (oneTimePwd || tempPwd) {
			startActivityForResult(new Intent(this, OneTimePWD.class), REQUESTCODE_OTP);
		} else {
			// Fields are cleared only on the direct path; the one-time-password path keeps them
			// until it returns.
			username.setText("");
			password.setText("");
			goForNextScreen();
		}
	}

	void updateUserAgreementResponse(final int isAgreed) {
		try {
			JSONObject object = new JSONObject();
			object.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
			object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			object.put("IsUserAgreed", isAgreed);

			RESTServiceCall.callPostMethod(AlriraMain.this, "Login/UpdateUserAgreement", object,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String errMsg, JSONObject json) {
							// The local agreed flag is set for acceptances whether or not the
							// request reported an error; declines never touch it.
							if (isAgreed == 1) {
								ConfPrefData.setTermsConditionsAgreed(AlriraMain.this, true);
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void invalidCredintials(String message) {
		UservaluesModel.clearLoginvalues(AlriraMain.this);
		Utils.showProgessBar(AlriraMain.this, false);
		// An empty server message falls back to the localized invalid-credentials text.
		Utils.showAlertDialog(AlriraMain.this, (message.length() > 0) ? message
				: StringsModel.getStrings().optString(StringsModel.alert_invalid_credentials));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_OTP) {
			if (resultCode == Activity.RESULT_OK) {
				// Any result other than RESULT_OK just hides the progress bar and leaves the user
				// here.
				goForNextScreen();
			} else {
				Utils.showProgessBar(AlriraMain.this, false);
			}
		} else if (requestCode == MyLocationUtils.REQUEST_CHECK_SETTINGS && locationUtils != null) {
			locationUtils.acvityResultsRecevied(requestCode, resultCode, data);
		}

	}

	private void goForNextScreen() {
		// Clears the cached user photo so the next screen does not show the previous user's.
		HomeScreen.userPhoto = null;
		// userValues is null when this activity was recreated after login, so it is taken from
		// UservaluesModel.
		if (userValues == null)
			userValues = UservaluesModel.getLoginUserValues();
		if (userValues != null) {
			// Later requests use these static conference and person ids.
			RESTServiceCall.CONFERENCEID = userValues.getFkConferenceId();
			RESTServiceCall.PERSONID = userValues.getUserId();
			ConfPrefData.setLoginUserId(this, userValues.getUserId());
			if (databaseHandler == null) {
				databaseHandler = new DatabaseHandler(this, null);
			}
			databaseHandler.addToLoginTable(userValues);
			callSplash();
		}
	}

	void checkAndStartSplash() {
		try {
			// The splash screen opens only when both a URL and a decoded bitmap exist; otherwise
			// the user goes straight home. The notification and poll extras are passed on, but the
			// video extras are not.
			if (splashUrl != null && SplashScreen.splashBitmap != null) {
				Intent in = new Intent(AlriraMain.this, SplashScreen.class);
				if (isFromchat != null && isFromchat.equalsIgnoreCase("true")) {
					in.putExtra("isFromChat", "true");
				}
				in.putExtra("launchFor", openFor);
				in.putExtra("EntityId", entityId);
				in.putExtra("EntityType", entityType);
				in.putExtra("IsPoll", isPoll);
				in.putExtra("PollURL", pollURL);
				AlriraMain.this.startActivity(in);
				Utils.showProgessBar(AlriraMain.this, false);
			} else {
				launchHomeScreen();
			}
		} catch (Exception e) {
			Utils.showProgessBar(AlriraMain.this, false);
			e.printStackTrace();
			Utils.showToast(AlriraMain.this,
					StringsModel.getStrings().optString(StringsModel.alert_login_error));
		}
	}

	void callSplash() {
		try {

			// Push registration runs before the splash decision, so it happens on both paths.
			Utils.checkAndRegisterGCM(AlriraMain.this);

			// A value of "0" means no splash, so the home flow starts without a request.
			if (UservaluesModel.getLoginUserValues().getIsSplashAvailable() != null
					&& UservaluesModel.getLoginUserValues().getIsSplashAvailable().equalsIgnoreCase("0")) {
				Utils.showProgessBar(AlriraMain.this, false);
				launchHomeScreen();
			} else {
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					try {
						Utils.showProgessBar(AlriraMain.this, true);
						RESTServiceCall.callGETMethod(AlriraMain.this,
								"MobileConferenceUrl/GetConferenceUrls?conferenceId="
										+ UservaluesModel.getLoginUserValues().getFkConferenceId()
										+ "&deviceType=Android&KeyName=AndroidSplash",
								null, new AsyncJsonDoneListener() {
									@Override
									public void resultJson(String errMsg, JSONObject json) {
										if (errMsg != null) {
											Utils.showProgessBar(AlriraMain.this, false);
											Utils.showAlertDialog(AlriraMain.this, errMsg);
										} else if (json != null) {
											try {
												// Reset first so a link from an earlier login cannot
												// carry over. When several rows match AndroidSplash,
												// the last one sets both values.
												SplashScreen.splashOnClickLinkUrl = "";
												JSONObject resultData = json.optJSONObject("ResultData");
												if (resultData != null) {
													JSONObject table = resultData.optJSONObject("Data");
													if (table != null) {
														JSONArray contentArry = table.optJSONArray("Table");
														if (contentArry != null) {
															for (int i = 0; i < contentArry.length(); i++) {
																if (((JSONObject) contentArry.get(i))
																		.optString("KeyName")
																		.equalsIgnoreCase("AndroidSplash")) {
																	splashUrl = ((JSONObject) contentArry.get(i))
																			.optString("Value");
																	SplashScreen.splashOnClickLinkUrl = ((JSONObject) contentArry
																			.get(i)).optString("DisplayTitle");
																}
															}
														}
													}
												}
												userValues.setSplashURL(splashUrl);
												if (splashUrl != null && splashUrl.length() > 0) {
													// Spaces are encoded before the file name is taken,
													// so "my splash.png" is cached as "my%20splash.png".
													splashUrl = splashUrl.replaceAll(" ", "%20");
													File splashFolder = new File(
															NetworkCheck.getRootDirectory(getApplicationContext()) + "splash/");
													if (!splashFolder.exists()) {
														splashFolder.mkdirs();
													}

													final File splashFile = new File(splashFolder,
															splashUrl.substring((splashUrl.lastIndexOf("/") + 1)));
													// A zero-length cached file is removed so that it is
													// downloaded again instead of decoded.
													if (splashFile.exists() && splashFile.length() == 0) {
														splashFile.delete();
													}
													// Cached splash images use the same OutOfMemoryError
													// fallback of half, then quarter, sample size as the
													// theme image.
													if (splashFile.exists()) {
														try {
															SplashScreen.splashBitmap = BitmapFactory
																	.decodeFile(splashFile.getAbsolutePath());
														} catch (OutOfMemoryError e) {
															BitmapFactory.Options opts = new BitmapFactory.Options();
															opts.inSampleSize = 2;
															try {
																SplashScreen.splashBitmap = BitmapFactory.decodeFile(
																		splashFile.getAbsolutePath(), opts);
															} catch (OutOfMemoryError e1) {
																BitmapFactory.Options opts1 = new BitmapFactory.Options();
																opts1.inSampleSize = 4;
																SplashScreen.splashBitmap = BitmapFactory.decodeFile(
																		splashFile.getAbsolutePath(), opts1);
															}
														}
														checkAndStartSplash();
													} else {
														if (splashUrl.toLowerCase(Locale.getDefault())
																.endsWith(".gif")) {
															// GIF splashes are downloaded to the cache file, and
															// the bundled messagesend drawable becomes the
															// splash bitmap whatever the download status.
															new DownloadPresentationFilesTask(null, splashUrl,
																	splashFile, new AsyncDoneListener() {
																		@Override
																		public void onComplete(
																				String status) {
																			SplashScreen.splashBitmap = BitmapFactory
																					.decodeResource(
																							getResources(),
																							R.drawable.messagesend);
																			checkAndStartSplash();
																		}
																	}).execute();
														} else {
															new GetImageBitmapFromURL(splashUrl, null,
																	new BitmapAsyncDoneListener() {
																		@Override
																		public void onComplete(Bitmap bitmap) {
																			if (bitmap != null) {
																				try {
																					DisplayMetrics metrics = new DisplayMetrics();
																					getWindowManager()
																							.getDefaultDisplay()
																							.getMetrics(metrics);
																					int width = metrics.widthPixels;
																					// Scales the image to the screen width while keeping
																					// its aspect ratio: at 1080 pixels wide, a 540×960
																					// bitmap gives scale 2.0 and becomes 1080×1920.
																					float scale = ((float) width)
																							/ ((float) bitmap
																									.getWidth());
																					SplashScreen.splashBitmap = Bitmap
																							.createScaledBitmap(
																									bitmap,
																									width,
																									(int) (bitmap
																											.getHeight()
																											* scale),
																									true);

																					// cache the scaled splash image
																					FileOutputStream out = new FileOutputStream(
																							splashFile);
																					// The scaled image is cached as lossless PNG;
																					// quality 100 has no effect on PNG.
																					try {
																						SplashScreen.splashBitmap
																								.compress(Bitmap.CompressFormat.PNG,
																										100,
																										out);
																						out.flush();
																					} finally {
																						out.close();
																					}
																				} catch (Exception e) {
																					// On a failure the partial cache file is deleted, so
																					// the next login downloads it again.
																					if (splashFile.exists()) {
																						splashFile.delete();
																					}
																					e.printStackTrace();
																				}
																			}
																			// Runs even when no bitmap arrived, so login always
																			// moves on to the splash or home check.
																			checkAndStartSplash();
																		}
																	}).execute();
														}
													}
												} else {
													// Clearing the static bitmap makes
													// checkAndStartSplash go to the home flow rather
													// than show an old splash.
													SplashScreen.splashBitmap = null;
													checkAndStartSplash();
												}

											} catch (Exception e) {
												Utils.showProgessBar(AlriraMain.this, false);
												e.printStackTrace();
												Utils.showToast(AlriraMain.this,
														StringsModel.getStrings().optString(StringsModel.alert_login_error));
											}
										}
									}
								});

					} catch (Exception e) {
						Utils.showProgessBar(AlriraMain.this, false);
						e.printStackTrace();
						Utils.showToast(AlriraMain.this,
								StringsModel.getStrings().optString(StringsModel.alert_login_error));
					}
				} else {
					Utils.showProgessBar(AlriraMain.this, false);
					Utils.showNetworkOfFAlert(AlriraMain.this);
				}
			}
		} catch (Exception e) {
			Utils.showProgessBar(AlriraMain.this, false);
		}
	}

	void launchHomeScreen() {

		if (databaseHandler == null) {
			databaseHandler = new DatabaseHandler(this, null);
		}
		// Stores the logged-in user again here because this method is also reached directly from
		// callSplash.
		databaseHandler.addToLoginTable(userValues);

		// Clears the logout flag so the next launch can auto-login again.
		ConfPrefData.setIsFromLogout(AlriraMain.this, false);
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// A video id from the launching intent takes priority: the video is fetched, a view is
			// recorded, and the detail screen opens on the discussion tab.
			if (videoId != null && videoId.trim().length() > 0) {
				VideoMethods.callGetVideoDetailsById(AlriraMain.this, videoId, contentType, new VideoDoneListener() {
					@Override
					public void onComplete(final Videos_BO videoBo) {
						if (videoBo != null) {
							if (NetworkCheck.CheckNetwork(AlriraMain.this)) {
								TrackMobileUserMethods.callInsertTrackViewer(AlriraMain.this, videoBo.getVideoId(),
										contentType, "Insert", new AsyncDoneListener() {
											@Override
											public void onComplete(String status) {
												ContentDetailActivity.video = videoBo;
												ContentDetailActivity.selectTab = "discussion";
												startActivity(new Intent(AlriraMain.this, ContentDetailActivity.class));
											}
										});
							} else {
								Utils.showNetworkOfFAlert(AlriraMain.this);
							}
						} else {
							Utils.showAlertDialog(AlriraMain.this,
									StringsModel.getStrings().optString(StringsModel.no_data_found));
						}
					}
				});

			} else {
				// Otherwise the first matching case wins: a first-launch video splash for one
				// build type, a post-login survey not yet taken, interest matching not yet done, a
				// notification target, the configured default screen, and finally HomeScreen.
				if (BuildType.CNSSummit == BuildConfig.BUILDTYPE && AppData.isFirstTime(AlriraMain.this)) {
					Intent ins = new Intent(AlriraMain.this, CNSVideoSplash.class);
					ins.putExtra("launchFor", openFor);
					ins.putExtra("EntityId", entityId);
					ins.putExtra("EntityType", entityType);
					ins.putExtra("IsPoll", isPoll);
					ins.putExtra("PollURL", pollURL);
					startActivity(ins);
				} else if (UservaluesModel.getAppSettings() != null
						&& UservaluesModel.getAppSettings().getPostLoginSurveyId() != null
						&& UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0
						&& !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA")
						&& !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()) {
					SurveyQuestions.title = "";
					SurveyQuestions.sessiontitle = "";
					SurveyQuestions.surveyId = Integer
							.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
					SurveyQuestions.cmgFrom = "login";
					Intent ins = new Intent(AlriraMain.this, SurveyQuestions.class);
					ins.putExtra("launchFor", openFor);
					ins.putExtra("EntityId", entityId);
					ins.putExtra("EntityType", entityType);
					ins.putExtra("IsPoll", isPoll);
					ins.putExtra("PollURL", pollURL);
					startActivity(ins);
				} else if (UservaluesModel.getAppSettings().isInterestsMatching()
						&& !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()) {
					ManageInterests.cmgFrom = "login";
					Intent ins = new Intent(AlriraMain.this, ManageInterests.class);
					ins.putExtra("launchFor", openFor);
					ins.putExtra("EntityId", entityId);
					ins.putExtra("EntityType", entityType);
					ins.putExtra("IsPoll", isPoll);
					ins.putExtra("PollURL", pollURL);
					startActivity(ins);
				} else if (openFor != null && openFor.trim().length() > 0) {
					Utils.handleNotificationClick(AlriraMain.this, openFor, entityId, entityType, "", isPoll, pollURL,
							true);
				} else {
					if (UservaluesModel.getAppSettings() != null
							&& UservaluesModel.getAppSettings().getDefaultNavScreen() != null
							&& UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0
							&& !UservaluesModel.getAppSettings().getDefaultNavScreen().trim()
									.equalsIgnoreCase("NA")) {
						// The default screen's title is looked up in the menu, and its display
						// name becomes the tracking tab name before that screen opens.
						Utils.CURRENT_MENU = UservaluesModel
								.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen());
						TrackDetails.tabName = Utils.CURRENT_MENU.getDpName();
						Utils.launchDefNavScreen(AlriraMain.this);
					} else {
						startActivity(new Intent(AlriraMain.this, HomeScreen.class));
					}
				}
				// Hidden after the choice above. The video branch does not hide it here; that
				// branch opens its screen from callbacks.
				Utils.showProgessBar(AlriraMain.this, false);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Tells StaticData this activity is in the foreground; onPause reverses it.
			StaticData.activityResumed();
			if (userValues != null) {
				// Push registration is repeated only once a user has logged in during this
				// instance.
				Utils.checkAndRegisterGCM(AlriraMain.this);
			}
			getCountryForTracking(AlriraMain.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StaticData.activityPaused();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Focus is read before dispatch so the check only runs when a text field had focus as the
		// touch began.
		View v = getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(ev);

		// hide the keyboard when touching outside the focused text field
		if (v instanceof EditText && getCurrentFocus() != null) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Converts raw screen coordinates into the view's parent coordinates. For example, a
			// field at screen x 100 with left 40 and a touch at raw x 90 gives 90 + 40 − 100 = 30,
			// which is less than 40, so the keyboard is hidden on ACTION_UP.
			float x = ev.getRawX() + w.getLeft() - scrcoords[0];
			float y = ev.getRawY() + w.getTop() - scrcoords[1];

			if (ev.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
				InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
		}
		return ret;
	}

	void clearNotification() {
		// clear notification
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the app's notification with this fixed id and deletes the stored notification
		// data; databaseHandler must already exist.
		mNotificationManager.cancel(54321);
		databaseHandler.deleteNotifData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the progress bar so it does not outlive the activity.
		Utils.showProgessBar(AlriraMain.this, false);
	}

	@Override
	public void onBackPressed() {
		// HYBRID mode just closes this dialog-styled screen, single-event builds end the whole
		// process, and other builds return to the event chooser.
		if (comingFrom.equalsIgnoreCase("HYBRID")) {
			finish();
		} else if (getResources().getBoolean(R.bool.is_single_event_app)) {
			System.exit(0);
		} else {
			Intent i = new Intent(AlriraMain.this, EventLogin.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("isBackClicked", true);
			startActivity(i);
		}
	}



	@Override
	public void location(Location location) {
		// Uses the same one-address reverse geocoding as getCountryForTracking; the fix arrives
		// here from MyLocationUtils.
		if (location != null) {
			try {
				List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (addresses.size() > 0) {
					RESTServiceCall.LOCATION = addresses.get(0).getCountryName();
					AppData.setLocation(this, addresses.get(0).getCountryName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
