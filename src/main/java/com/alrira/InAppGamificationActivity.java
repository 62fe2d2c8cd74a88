/*
 * Hosts the gamification screen as a three-button segmented bar that swaps fragments into one
 * container. The static isFromCombinedGame chooses between two modes. In combined mode the buttons
 * open points, cart and leaderboard; otherwise they open points, leaderboard and overview. The
 * static selButton records which segment is active, so taps on the active segment are ignored.
 * Each segment change restyles all three buttons with left/middle/right drawables, and a
 * permission result is forwarded to whatever fragment currently fills the container.
 */
package com.alrira;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.alrira.bo.GameReportBO;
import com.alrira.fragments.GamiOverviewFragment;
import com.alrira.fragments.MyCartFragment;
import com.alrira.fragments.MyLeaderBoardFragment;
import com.alrira.fragments.MyPointsFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class InAppGamificationActivity extends BaseActivity {

    /**
     * Callers set this before launching; it decides the title tab, button labels, hidden button,
     * drawables and fragment mapping for the whole screen.
     */
    public static boolean isFromCombinedGame = false;
    public static ArrayList<GameReportBO> reportBOs = new ArrayList<>();
    public static int totalpoints = 0;
    /**
     * Being static, the selection survives into the next instance; myPointsClicked,
     * handleSecondBtnClick and the third listener are the only writers in this class.
     */
    private static int selButton = 1; // 1-mypoints, 2-leaderboard, 3- overview
    private Button leaderBoard;
    private Button overview;
    private Button myPoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The layout id is handed to MenudrawerSupport, and the view lookups below expect its
            // views to be present afterwards.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.inapp_game_lay);

            // A lookup failure here or below is caught by the outer try, which skips all remaining
            // setup.
            View view = findViewById(R.id.layout_actions);
            // The colour comes from config. A malformed value is logged and the default
            // background is kept, so the remaining setup still runs.
            try {
                view.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
            } catch (Exception colorException) {
                colorException.printStackTrace();
            }

            String title;
            // Combined mode uses tab id 116 and plain gamification uses 27. When the tab exists,
            // its name becomes the title and the tracked tab name, and the tab becomes
            // Utils.CURRENT_MENU. When it is missing, a localized fallback title is shown and
            // CURRENT_MENU is left unchanged.
            if (isFromCombinedGame) {
                title = Utils.getTabDPNameById(116);
                if (title != null) {
                    TrackDetails.tabName = title;
                    setTitle(title);
                    Utils.CURRENT_MENU = Utils.checkTabExistsById(116);
                } else {
                    setTitle(StringsModel.getValue(StringsModel.gamification_title));
                }

            } else {
                title = Utils.getTabDPNameById(27);
                if (title != null) {
                    TrackDetails.tabName = title;
                    setTitle(title);
                    Utils.CURRENT_MENU = Utils.checkTabExistsById(27);
                } else {
                    setTitle(StringsModel.getValue(StringsModel.gamification_title));
                }

            }

            myPoints = (Button) findViewById(R.id.mypoints);
            leaderBoard = (Button) findViewById(R.id.leaderboard);
            overview = (Button) findViewById(R.id.overview);

            if (isFromCombinedGame) {
                myPoints.setText(StringsModel.getValue(StringsModel.inappgameing));
                leaderBoard.setText(StringsModel.getValue(StringsModel.scavengerhunt));
                overview.setText(StringsModel.getValue(StringsModel.leaderboard));
                // In combined mode the third button is the one hidden. That is why the second
                // button takes the right-end drawable whenever this leaderboard is off.
                if (!ConfPrefData.displayInAppGamingLeaderBoard(this)) {
                    overview.setVisibility(View.GONE);
                }

            } else {
                myPoints.setText(StringsModel.getValue(StringsModel.mypoints));
                leaderBoard.setText(StringsModel.getValue(StringsModel.leaderboard));
                overview.setText(StringsModel.getValue(StringsModel.overview));
                // In plain mode the second button is hidden instead, and the third keeps the
                // right-end drawable.
                if (!ConfPrefData.displayGamificationLeaderBoard(this)) {
                    leaderBoard.setVisibility(View.GONE);
                }
            }

            // The first segment shown is normally points. Only in combined mode with a non-empty
            // disabled message does the screen open on the second segment (the cart).
            if (isFromCombinedGame && UservaluesModel.getAppSettings().getGamificationDisabledMessage() != null && UservaluesModel.getAppSettings().getGamificationDisabledMessage().length() > 0) {
                handleSecondBtnClick();
            } else {
                myPointsClicked();
            }

            myPoints.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (selButton != 1) {

                        // The disabled-message check runs in both modes. When the message is
                        // non-empty, the alert is shown and the selection and fragment stay as
                        // they were.
                        if (UservaluesModel.getAppSettings().getGamificationDisabledMessage() != null && UservaluesModel.getAppSettings().getGamificationDisabledMessage().length() > 0) {
                            Utils.showAlertDialog(InAppGamificationActivity.this, UservaluesModel.getAppSettings().getGamificationDisabledMessage());
                        } else {
                            myPointsClicked();
                        }
                    }
                }
            });

            leaderBoard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The second segment has no disabled-message check, so it always switches.
                    if (selButton != 2) {

                        handleSecondBtnClick();
                    }
                }
            });

            overview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (selButton != 3) {
                        selButton = 3;
                        // Only one segment gets a "selected_" drawable; the other two get
                        // "unselected_" ones matching their position.
                        myPoints.setBackgroundResource(R.drawable.unselected_left);

                        if(isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(InAppGamificationActivity.this)){
                            leaderBoard.setBackgroundResource(R.drawable.unselected_right);
                        }else {
                            leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
                        }
                        overview.setBackgroundResource(R.drawable.selected_right);
                        // The third segment shows the leaderboard in combined mode and the
                        // overview otherwise.
                        if (isFromCombinedGame) {
                            leaderBoardClicked();
                        } else {
                            overviewClicked();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private so the first-screen choice in onCreate can reuse it. It sets selection 2 and
     * opens the cart in combined mode or the leaderboard otherwise.
     */
    void handleSecondBtnClick() {

        selButton = 2;
        myPoints.setBackgroundResource(R.drawable.unselected_left);
        if(isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(InAppGamificationActivity.this)){
            leaderBoard.setBackgroundResource(R.drawable.selected_right);
        }else {
            leaderBoard.setBackgroundResource(R.drawable.selected_middle);
        }
        overview.setBackgroundResource(R.drawable.unselected_right);
        if (isFromCombinedGame) {
            myCartClicked();
        } else {
            leaderBoardClicked();
        }
    }

    private void myPointsClicked() {
        selButton = 1;
        myPoints.setBackgroundResource(R.drawable.selected_left);
        if(isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(InAppGamificationActivity.this)){
            leaderBoard.setBackgroundResource(R.drawable.unselected_right);
        }else {
            leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
        }
        overview.setBackgroundResource(R.drawable.unselected_right);

        // Every segment change replaces the container's fragment under its own tag and records the
        // transaction on the back stack.
        MyPointsFragment myPointsFragment = new MyPointsFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, myPointsFragment, "MYPOINTS");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    private void myCartClicked() {
        MyCartFragment myCartFragment = new MyCartFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, myCartFragment, "MYCART");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void leaderBoardClicked() {
        MyLeaderBoardFragment leaderBoardFragment = new MyLeaderBoardFragment();
        // newInstance is called on a throwaway instance, and its result replaces it. The string
        // argument tells the fragment which mode it serves.
        leaderBoardFragment = leaderBoardFragment.newInstance(isFromCombinedGame ? "combinedGame" : "Gamification");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, leaderBoardFragment, "MYLEADERBOARD");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void overviewClicked() {
        GamiOverviewFragment gamiOverviewFragment = new GamiOverviewFragment();
        gamiOverviewFragment = gamiOverviewFragment.newInstance("GamificationOverview");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.inAppContainer, gamiOverviewFragment, "GAMEOVERVIEW");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Inflates the shared menu but hides home and search, leaving the back item.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.searchButton).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The back item is routed to onBackPressed, and super still runs afterwards for every
        // item.
        if (item.getItemId() == R.id.backButton)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does not call super; back navigation is handed entirely to
     * Utils.onBackPressedFromFirstLevelScreens.
     */
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The fragments were added through the framework FragmentManager, so the result is passed
        // on by hand. It is skipped when the container is empty.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.inAppContainer);
        if (fragment != null)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
