/*
 * Gives subclass activities a shared toolbar setup that runs on every onStart. When the layout
 * contains R.id.toolbar, the toolbar is tinted with ConfPrefData's top color, made the support
 * action bar with an up arrow, and shows the stored page title in its own TextView. When
 * R.id.drawer_layout also exists, a custom navigation icon opens the left drawer. setTitle only
 * records the text and blanks the system title, so it must run before onStart for the title to
 * appear.
 */
package com.alrira.utils;

import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alrira.com.R;

/**
 * Adds a toolbar with drawer for all decendent activities
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Stays null when the layout has no R.id.toolbar, so subclasses must check it before use.
     */
    protected Toolbar toolbar = null;
    protected TextView action_bar_title;
    private String toolbar_title;
    /**
     * Makes the width adjustment in setPageTitle run once per activity instance, even though
     * onStart repeats on every restart.
     */
    private boolean isAlrdyTitleSet = false;

    @Override
    protected void onStart() {
        super.onStart();
        if (findViewById(R.id.toolbar) != null) {
            toolbar = findViewById(R.id.toolbar);
            setPageTitle();
            toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
            setSupportActionBar(toolbar);
            if(getSupportActionBar()!=null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            if (findViewById(R.id.drawer_layout) != null) {
                final DrawerLayout drawer = findViewById(R.id.drawer_layout);
                final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.addDrawerListener(toggle);
                // The toggle's own indicator is turned off; the icon and click handler set below
                // replace it.
                toggle.setDrawerIndicatorEnabled(false);
                toggle.syncState();

                toolbar.setNavigationIcon(R.drawable.ic_drawer_alrira);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawer.openDrawer(Gravity.LEFT);
                    }
                });
            }
        }
    }

    private void setPageTitle(){
        if (findViewById(R.id.action_bar_title1) != null) {
            action_bar_title = findViewById(R.id.action_bar_title1);
            action_bar_title.setText(toolbar_title);
            // Posted to the toolbar's queue so it runs after layout, when getWidth() returns
            // measured sizes.
            toolbar.postDelayed(new Runnable() {

                public void run() {
                    if(!isAlrdyTitleSet) {
                        int toolbarwidth = toolbar.getWidth();
                        int textwidth = action_bar_title.getWidth();
                        int nonscrollwidth = (toolbarwidth - textwidth);
                        if (nonscrollwidth > 0) {
                            // Example: a 1000 px toolbar and 600 px text give nonscrollwidth 400,
                            // so the minimum width becomes 1000 - 800 = 200. Nothing changes when
                            // the text fills or exceeds the toolbar.
                            action_bar_title.setMinimumWidth(toolbarwidth - (2 * nonscrollwidth));
                            ViewGroup.LayoutParams lp = action_bar_title.getLayoutParams();
                            lp.width = toolbarwidth - (2 * nonscrollwidth);
                        }
                        isAlrdyTitleSet =true;
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title keeps the previously stored text.
        if(title!=null)
            toolbar_title = title.toString();
        // The system title is blanked so that only the custom TextView shows the text.
        super.setTitle("");
    }
}
