/*
 * Challenges screen with three tab buttons: the user's challenges, a leaderboard and an overview.
 * Each button swaps a fragment into inAppContainer. selButton records the active tab, so tapping
 * it again does nothing. The first tab is shown on create. Back does not pop the fragment stack;
 * it routes to the gamification report or screen, or to the shared first-level handling.
 */
package com.alrira;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alrira.endpoints.GamificationMethods;
import com.alrira.fragments.ChallengesFragment;
import com.alrira.fragments.GamiOverviewFragment;
import com.alrira.fragments.MyLeaderBoardFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ChallengesActivity extends BaseActivity {

    /**
     * 1 = my challenges, 2 = leaderboard, 3 = overview; it drives which button shows the selected
     * background.
     */
    private int selButton = 1;
    private Button myPoints, leaderBoard, overview;
    /**
     * A public static flag that changes what back does; it is read only in onBackPressed.
     */
    public static boolean isFromGamification = false;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.inapp_game_lay);
        this.findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
        // Tab id 125 supplies the configured title; when it returns null, the localized challenges
        // title is shown instead.
        String title = Utils.getTabDPNameById(125);
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(StringsModel.getStrings().optString(StringsModel.challenges_title));
        }
        // Receives the looked-up value even when the fallback title was used.
        TrackDetails.tabName = title;

        myPoints = (Button) findViewById(R.id.mypoints);
        leaderBoard = (Button) findViewById(R.id.leaderboard);
        overview = (Button) findViewById(R.id.overview);

        // The leaderboard button is hidden when the configuration turns it off, and the other two
        // stay.
        if(!ConfPrefData.displayChallengesLeaderBoard(this))
            leaderBoard.setVisibility(View.GONE);

        myPoints.setText(StringsModel.getValue(StringsModel.my_challenges));
        leaderBoard.setText(StringsModel.getValue(StringsModel.leaderboard));
        overview.setText(StringsModel.getValue(StringsModel.overview));

        // Shows the first tab straight away, before any listener is attached.
        myPointsClicked();

        myPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips a repeat replace of the fragment, and the extra back-stack entry it would
                // add, when the tab is already active.
                if (selButton != 1) {
                    myPointsClicked();
                }
            }
        });

        leaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selButton and the backgrounds are updated here before the fragment swap; for the
                // first tab, myPointsClicked does both.
                if (selButton != 2) {
                    selButton = 2;
                    myPoints.setBackgroundResource(R.drawable.unselected_left);
                    leaderBoard.setBackgroundResource(R.drawable.selected_middle);
                    overview.setBackgroundResource(R.drawable.unselected_right);
                    leaderBoardClicked();
                }
            }
        });

        overview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selButton != 3) {
                    selButton = 3;
                    myPoints.setBackgroundResource(R.drawable.unselected_left);
                    leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
                    overview.setBackgroundResource(R.drawable.selected_right);
                    overviewClicked();
                }
            }
        });
    }

    /**
     * Updates selection state and backgrounds itself, because it also runs from onCreate with no
     * click.
     */
    private void myPointsClicked() {
        selButton = 1;
        myPoints.setBackgroundResource(R.drawable.selected_left);
        leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
        overview.setBackgroundResource(R.drawable.unselected_right);
        ChallengesFragment challengesFragment = new ChallengesFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, challengesFragment, "MYPOINTS");
        // Each switch is added to the back stack, but onBackPressed below does not pop it.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void leaderBoardClicked(){
        MyLeaderBoardFragment myLeaderBoard = new MyLeaderBoardFragment().newInstance("Challenges");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, myLeaderBoard, "MYLEADERBOARD");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void overviewClicked() {
        GamiOverviewFragment gamificationOverview = new GamiOverviewFragment().newInstance("Challenges Overview");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, gamificationOverview, "GAMEOVERVIEW");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Reached from gamification: online, it asks GamificationMethods for the person's report;
        // offline, it reopens InAppGamificationActivity with CLEAR_TOP, which removes activities
        // above an existing instance.
        if (isFromGamification) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                GamificationMethods.callGetGamificationReportByPerson(this);
            } else {
                startActivity(new Intent(getApplicationContext(), InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            // Otherwise the shared first-level back behaviour applies, and super.onBackPressed is
            // not called.
            Utils.onBackPressedFromFirstLevelScreens(this);
        }
    }

}
