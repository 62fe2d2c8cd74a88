package com.alrira;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrira.bo.ThemeBo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * a) Activity called when launcher icon is clicked on by user
 * b) In this activity, only splash image is displayed for few seconds and 
 *    launches HomeScreen.java activity in the meantime 
 */
public class SplashScreen extends BaseActivityForNoMenu {

    private static final int STOPSPLASH = 0;
    private long SPLASHTIME = 5000;
    private boolean isServiceCallCompleted = false;
    private boolean isServiceCallFailed = false;
    private boolean isSplashStopped=false;
	/**
	 * Null means there is no custom splash image, and a white background or the custom theme login
	 * image is shown instead.
	 */
	static Bitmap splashBitmap;
	GifDrawable gifDrawable;
	static String splashOnClickLinkUrl = "";
	LinearLayout bg;
	ImageView skipSplash;
	private String isFromChat="";

	//handler for splash screen. Sends trigger to this only to start main activity
    private Handler splashHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		case STOPSPLASH:
    			isSplashStopped=true;
    			callHomeScreen();
    			break;
    		}
    		super.handleMessage(msg);
    	}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this stays ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.splashscreen);
            if(Utils.hasLollipop()) {
                // setStatusBarColor exists only from API 21, hence the version check.
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
            }
            bg = (LinearLayout) findViewById(R.id.splashscreen);
            skipSplash = (ImageView) findViewById(R.id.skip_splash);

            //check whether a custom splash image is available
            if (splashBitmap != null) {

                //if splash is gif, show it as gif drawable. Else show bitmap drawable
                if(UservaluesModel.getLoginUserValues()!=null && UservaluesModel.getLoginUserValues().getSplashURL()!=null && UservaluesModel.getLoginUserValues().getSplashURL().toLowerCase(Locale.getDefault()).endsWith(".gif")) {
                    File rootDirectory = new File(NetworkCheck.getRootDirectory(getApplicationContext())+"splash/");
                    // The local file name is the last path segment of the splash URL, e.g.
                    // ".../img/splash.gif" gives "splash.gif" in the splash folder; with no "/"
                    // the whole URL is used.
                    File gifPath = new File(rootDirectory, UservaluesModel.getLoginUserValues().getSplashURL().substring(UservaluesModel.getLoginUserValues().getSplashURL().lastIndexOf("/") + 1));

                    GifImageView image = new GifImageView(this);
                    image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    try {
                        gifDrawable=new GifDrawable(gifPath.getAbsolutePath());
                        image.setImageDrawable(gifDrawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                     bg.addView(image);

                }
                else {
                    ImageView image = new ImageView(this);
                    int barHeight = Utils.getSoftbuttonsbarHeight(SplashScreen.this);

                    if(barHeight>0) {
                        image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }else {
                        // Reached only when barHeight is zero or less, so the bottom margin is
                        // that value while the top margin keeps the image below the status bar.
                        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        parms.setMargins(0, Utils.getStatusBarHeight(SplashScreen.this), 0, barHeight);
                        image.setLayoutParams(parms);
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    image.setImageBitmap(splashBitmap);
                    bg.addView(image);
                }
            } else {
                bg.setBackgroundColor(Color.WHITE);

					ThemeBo themeBo = ThemeBo.getAllThemeSettings();
                    if (AlriraMain.event.IsCustomTheme && themeBo != null) {
                        // The theme image file name is the last segment of the theme login URL,
                        // trimmed.
                        File rootDirectory = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "Theme/" + themeBo.loginUrl.substring(themeBo.loginUrl.lastIndexOf("/") + 1).trim());

						if (rootDirectory.exists()) {

							Drawable d = new BitmapDrawable(getResources(), rootDirectory.getAbsolutePath());
							// setBackground exists only from API 16; older devices use the
							// deprecated setBackgroundDrawable.
							if (Utils.hasJellyBean())
								bg.setBackground(d);
							else
								bg.setBackgroundDrawable(d);
					}
				}
               // Without a custom splash image the delay posted in onStart becomes 1 ms, so only
               // the app settings call holds the screen.
               SPLASHTIME=1;
            }

            isFromChat=getIntent().getStringExtra("isFromChat");
            // call app setting service to get sponsor info
            if (UservaluesModel.getAppSettings() == null) {
                callAppSettings();
            }else{
                skipSplash.setColorFilter(Color.parseColor(ConfPrefData.getBottomColor(this).trim()), PorterDuff.Mode.MULTIPLY);
                skipSplash.setVisibility(View.VISIBLE);
                // Settings are already loaded, so only the splash time decides when the next
                // screen opens.
                isServiceCallCompleted = true;
            }

            skipSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the pending timer so it cannot call callHomeScreen after this launch
                    // has already started the next screen.
                    splashHandler.removeMessages(STOPSPLASH);
                    callStartActivity();
                }
            });

            bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
	                if(splashOnClickLinkUrl != null && splashOnClickLinkUrl.trim().length()>0) {

		                if(NetworkCheck.CheckNetwork(SplashScreen.this)) {

			                // The timer is cancelled so the splash does not move on while the
			                // sponsor link is open; when offline only an alert is shown and the
			                // timer keeps running.
			                splashHandler.removeMessages(STOPSPLASH);
			                Utils.openAndTrackSponsorLink(SplashScreen.this, splashOnClickLinkUrl, splashOnClickLinkUrl);
		                } else {
			                Utils.showNetworkOfFAlert(SplashScreen.this);
		                }

	                }
                }
            });
        } catch (Exception ex) {
            // Any failure during setup is only logged; onStart still posts the timer.
            ex.printStackTrace();
        }
    }

    // Back is disabled, unless the app settings call failed
    @Override
    public void onBackPressed() {
        if (isServiceCallFailed)
            finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Sends a message with a what value of STOPSPLASH
		Message msg = new Message();
		msg.what = STOPSPLASH;
		// onStop removes this message, so coming back to the activity posts it again with the full
		// SPLASHTIME rather than the time that was left.
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try{
            splashHandler.removeMessages(STOPSPLASH);
        }catch (Exception e){
        }
    }

    /**
     * Launches the next screen once the app settings call has completed and the splash time has elapsed.
     */
    void callHomeScreen() {
        // Both the delayed message and the app settings callback call this, so whichever of the
        // two finishes last is the one that launches the next screen.
        if(isServiceCallCompleted && isSplashStopped){
            //if gif drawable is running, wait only for half the time to ensure it loops only once;
            //a gif that loops forever (loop count 0) never stops running, so it is not waited for
            if(gifDrawable!=null && gifDrawable.isRunning() && gifDrawable.getLoopCount()!=0) {
                isSplashStopped=false;
                Message msg = new Message();
                msg.what = STOPSPLASH;
                // SPLASHTIME is not changed here, so with the default 5000 ms the check repeats
                // every 2500 ms until the drawable's last loop ends.
                splashHandler.sendMessageDelayed(msg, SPLASHTIME / 2);
            }
            else
                callStartActivity();
        }
    }

    /**
     * Destinations are tried in a fixed order: post login survey, interests, notification target,
     * default navigation screen, then home. The notification extras are passed on to the survey
     * and interests screens so the target is not lost.
     */
    void callStartActivity(){
        //To make isFromLogout value to false whenever open the application.
        ConfPrefData.setIsFromLogout(this, false);

        String launchFor = getIntent().getStringExtra("launchFor");
        String notId = getIntent().getStringExtra("EntityId");
        String type = getIntent().getStringExtra("EntityType");
        String isPoll = getIntent().getStringExtra("IsPoll");
        String pollUrl = getIntent().getStringExtra("PollURL");


            //check post login survey check.
            if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getPostLoginSurveyId()!=null && UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length()>0 && !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA") &&
                    !UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()) {
                SurveyQuestions.title = "";
                SurveyQuestions.sessiontitle = "";
                // Reached only with an id that is neither blank nor "NA", and that id has to be an
                // integer string.
                SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
                SurveyQuestions.cmgFrom = "login";
                Intent mainScreen = new Intent(this, SurveyQuestions.class);
                mainScreen.putExtra("launchFor", launchFor);
                mainScreen.putExtra("EntityId", notId);
                mainScreen.putExtra("EntityType", type);
                mainScreen.putExtra("IsPoll", isPoll);
                mainScreen.putExtra("PollURL", pollUrl);
                startActivity(mainScreen);
            }

            //if interests matching is enabled in app settings and the user has not updated interests, show them at start up
            else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isInterestsMatching() && (!UservaluesModel.getLoginUserValues().IsUserInterestsUpdated())) {
                ManageInterests.cmgFrom = "login";
                Intent mainScreen = new Intent(this, ManageInterests.class);
                mainScreen.putExtra("launchFor", launchFor);
                mainScreen.putExtra("EntityId", notId);
                mainScreen.putExtra("EntityType", type);
                mainScreen.putExtra("IsPoll", isPoll);
                mainScreen.putExtra("PollURL", pollUrl);
                startActivity(mainScreen);
            }

            //If launch for found launch requested screen or url
            else if (launchFor != null && launchFor.trim().length()>0) {
                Utils.handleNotificationClick(this, launchFor, notId, type, "", isPoll, pollUrl, true);

            }
            // Launch def screen, if exist in list  and default itself in home
            else if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 &&
                    !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                Utils.CURRENT_MENU = UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen());
                Utils.launchDefNavScreen(SplashScreen.this);
            }
            // Launch home screen itself
            else {
                Intent mainScreen = new Intent(this, HomeScreen.class);
                startActivity(mainScreen);
            }

        // Runs after every branch, so the splash never stays in the back stack.
        finish();
    }

    //Calling App Setting service; on success the skip button is shown and the next screen may be launched.
    void callAppSettings() {
        Utils.showProgessBar(this, true);
        LoginMethods.callAppSettings(this, new AsyncDoneListener() {

            @Override
            public void onComplete(String result) {
                Utils.showProgessBar(SplashScreen.this, false);
                isServiceCallFailed = !"success".equalsIgnoreCase(result);
                if (!Utils.checkNUll(result)) {
                    // Only a "success" result sets the flag and shows the skip button; any other
                    // result leaves isServiceCallCompleted false, so callHomeScreen launches
                    // nothing and back leaves the splash.
                    if (result.equalsIgnoreCase("success")) {
                        skipSplash.setColorFilter(Color.parseColor(ConfPrefData.getBottomColor(SplashScreen.this).trim()), PorterDuff.Mode.MULTIPLY);
                        skipSplash.setVisibility(View.VISIBLE);
                        isServiceCallCompleted = true;
                        callHomeScreen();
                    }
                }
            }
        });
    }

}
