/*
 * Full-screen splash that loops a bundled video until the user taps skip, then routes to the first
 * post-login screen and finishes. The routing in callStartActivity checks in turn for a pending
 * post-login survey, an interest update, a notification launch carried in the intent extras, and a
 * configured default navigation screen, and falls back to HomeScreen. The five notification extras
 * are passed on unchanged to whichever screen opens.
 */
package com.alrira;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.Utils;

import alrira.com.R;

public class CNSVideoSplash extends BaseActivityForNoMenu {
    /**
     * The only way forward: back is ignored, so this click is the one route to callStartActivity.
     */
    View skipSplash;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The title and full-screen flags are set before super.onCreate and setContentView,
        // because window features cannot be requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //enable full screen
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.videosplashscreen);
            skipSplash = findViewById(R.id.skip_splash);

            VideoView simpleVideoView = (VideoView) findViewById(R.id.videoView);

            simpleVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is set after preparation, so the clip repeats until the user skips.
                    mp.setLooping(true);
                }
            });

            // An android.resource URI that points at the raw video packaged in this app.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cns_splash_video);
            simpleVideoView.setVideoURI(video);
            simpleVideoView.start();

            skipSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callStartActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routing order: survey, then interests, then notification, then default screen, then
     * HomeScreen; every path ends with finish(). It reads UservaluesModel, so login data must
     * already be loaded.
     */
    void callStartActivity()
    {
        // Clears the first-time flag before any screen opens.
        AppData.setIsFirstTime(this,false);
        String launchFor = getIntent().getStringExtra("launchFor");
        String EntityId = getIntent().getStringExtra("EntityId");
        String EntityType = getIntent().getStringExtra("EntityType");
        String IsPoll = getIntent().getStringExtra("IsPoll");
        String PollURL = getIntent().getStringExtra("PollURL");

        // A survey id counts only when it is non-null, non-blank and not "NA" in any letter case;
        // " 12 " is trimmed to "12".
        if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getPostLoginSurveyId()!=null && UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().length() > 0 && !UservaluesModel.getAppSettings().getPostLoginSurveyId().trim().equalsIgnoreCase("NA")){

            if(!UservaluesModel.getAppSettings().isAlreadyTakenPostSurvey()){
                SurveyQuestions.title = "";
                SurveyQuestions.sessiontitle = "";
                // parseInt runs on the trimmed id, so " 12 " gives 12; a non-numeric id throws
                // NumberFormatException here.
                SurveyQuestions.surveyId = Integer.parseInt(UservaluesModel.getAppSettings().getPostLoginSurveyId().trim());
                SurveyQuestions.cmgFrom = "login";


                Intent surveyact = new Intent(CNSVideoSplash.this, SurveyQuestions.class);
                surveyact.putExtra("launchFor", launchFor);
                surveyact.putExtra("EntityId",EntityId);
                surveyact.putExtra("EntityType",EntityType);
                surveyact.putExtra("IsPoll",IsPoll);
                surveyact.putExtra("PollURL",PollURL);
                startActivity(surveyact);
            }else{

                // Shows interest selection when the app uses interest matching and the user has
                // not updated their interests.
                if(UservaluesModel.getAppSettings().isInterestsMatching() && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()){
                    ManageInterests.cmgFrom = "login";
                    Intent landingActivity = new Intent(CNSVideoSplash.this, ManageInterests.class);
                    landingActivity.putExtra("launchFor", launchFor);
                    landingActivity.putExtra("EntityId",EntityId);
                    landingActivity.putExtra("EntityType",EntityType);
                    landingActivity.putExtra("IsPoll",IsPoll);
                    landingActivity.putExtra("PollURL",PollURL);
                    startActivity(landingActivity);
                }
                else {

                    // A non-blank launchFor means the app was opened from a notification, and the
                    // details are handed to Utils.handleNotificationClick.
                    if (launchFor != null && launchFor.trim().length() > 0) {
                        Utils.handleNotificationClick(CNSVideoSplash.this, launchFor, EntityId, EntityType, "", IsPoll, PollURL, true);

                    } else {
                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
                            // The default screen is looked up by title, and its display name
                            // becomes the tracked tab before launchDefNavScreen runs.
                            Utils.CURRENT_MENU = UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen());
                            TrackDetails.tabName = Utils.CURRENT_MENU.getDpName();

                            Utils.launchDefNavScreen(CNSVideoSplash.this);

                        } else {
                            startActivity(new Intent(CNSVideoSplash.this, HomeScreen.class));
                        }
                    }
                }
            }
        }else{

            // With no survey configured, the same chain runs without the survey step; the settings
            // null check comes first here, because this branch is also reached when
            // getAppSettings() is null.
            if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isInterestsMatching() && !UservaluesModel.getLoginUserValues().IsUserInterestsUpdated()){
                ManageInterests.cmgFrom = "login";
                Intent landingActivity = new Intent(CNSVideoSplash.this, ManageInterests.class);
                landingActivity.putExtra("launchFor", launchFor);
                landingActivity.putExtra("EntityId",EntityId);
                landingActivity.putExtra("EntityType",EntityType);
                landingActivity.putExtra("IsPoll",IsPoll);
                landingActivity.putExtra("PollURL",PollURL);
                startActivity(landingActivity);
            }
            else {

                if (launchFor != null && launchFor.trim().length() > 0) {
                    Utils.handleNotificationClick(CNSVideoSplash.this, launchFor, EntityId, EntityType, "", IsPoll, PollURL, true);

                }else {
                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {

                        Utils.CURRENT_MENU = UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen());
                        TrackDetails.tabName = Utils.CURRENT_MENU.getDpName();

                        Utils.launchDefNavScreen(CNSVideoSplash.this);

                    } else {
                        startActivity(new Intent(CNSVideoSplash.this, HomeScreen.class));
                    }
                }
            }
        }
        // The splash is always removed, so back from the next screen does not return to it.
        finish();
    }

    /**
     * Left empty so that back does not close the splash.
     */
    @Override
    public void onBackPressed() {
    }
}
