/*
 * Opens a PDF file in a full activity, one page per pager item, with a page counter and a seek
 * bar. onCreate reads the intent extras, stores the path in the static filePath and in mFilePath,
 * and opens the file once only to count the pages. It then gives the pager a MyPageAdapter, which
 * creates a MyFragment for each page. Two listeners keep the pager, the counter text and the seek
 * bar in step. The options menu offers back, home and an add-note action that fetches notes for
 * the presentation id.
 */
package com.alrira.pdf;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrira.BaseActivity;
import com.alrira.HomeScreen;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

public class MyPDFViewer extends BaseActivity {



    /**
     * Set in onCreate from the renderer; the adapter reports it as its count, so it stays 0 if
     * opening the file fails.
     */
    int pagesSize;

    /**
     * Static and shared with MyPDFViewerDialog, which writes it and reads it in its own adapter;
     * it holds whichever path either activity wrote last.
     */
    public static String filePath;
    private SeekBar seekBar;
    private TextView pageCountView;
    private String mPdfFileName;
    private boolean isBackVisible, isHomeVisible, isNoteVisible;
    private String presentationId;
    /**
     * Instance copy of the path, read by this activity's adapter when it creates each page
     * fragment.
     */
    private String mFilePath;


     /**
      * Fragments are made on demand through getItem, one per index from 0 to pagesSize - 1.
      */
     class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment reopens the file on its own to draw its page.
            return MyFragment.newInstance(position, mFilePath);
        }

        @Override
        public int getCount() {
            return pagesSize;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.h_menu, menu);
        // The searchButton item is reused as the add-note action with a new icon and title, and is
        // shown only when the intent flag, the non-null app settings and the notes setting all
        // allow it.
        if (isNoteVisible && UservaluesModel.getAppSettings() !=null && UservaluesModel.getAppSettings().isNotesEnabled()) {
            menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_addnote).setTitle(StringsModel.getStrings().optString(StringsModel.add_note)).setVisible(true);
        }
        else
            menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeScreen
                // instead of stacking a new one on top.
                Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.searchButton:
                // Notes are fetched only when a network is present; the listener shows the
                // returned message as a toast.
                if (NetworkCheck.CheckNetwork(getApplicationContext()))
                {
                    NotesMethods.callGetPresentationNotesById(MyPDFViewer.this,presentationId,mPdfFileName, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String message) {
                            Utils.showToast(MyPDFViewer.this, message);
                        }
                    });
                }
                else {
                    Utils.showNetworkOfFAlert(MyPDFViewer.this);
                }
                break;
        }
        // Each handled item still falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @TargetApi(21)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // The helper installs activity_my as the layout, so it must run before the
            // findViewById calls below.
            new MenudrawerSupport().intializeMenudrawer(this,R.layout.activity_my);
            Intent i =  getIntent();
            filePath = i.getStringExtra("PATH");
            mFilePath = filePath;
            mPdfFileName =  i.getStringExtra("Name");
            isBackVisible = i.getBooleanExtra("ISBACK",false);
            isHomeVisible = i.getBooleanExtra("ISHOME", false);
            isNoteVisible= i.getBooleanExtra("ISNOTE",false);
            presentationId = i.getStringExtra("DOCID");
            setTitle(mPdfFileName);

            pageCountView = (TextView) findViewById(R.id.pageCount);
            seekBar = (SeekBar) findViewById(R.id.seekBar);
            // The renderer is opened here only to count the pages and is closed at once; the
            // fragments open their own.
            final PdfRenderer mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY));
            pagesSize = mPdfRenderer.getPageCount();
            mPdfRenderer.close();
            final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            // The adapter is set after pagesSize is read, so getCount returns the real number of
            // pages.
            viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));

            // With one page, the counter and seek bar keep the visibility given by the layout.
            if(pagesSize > 1)
            {
                pageCountView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                // The counter is 1-based while the pager and seek bar are 0-based; 10 pages give a
                // seek range of 0 to 9.
                pageCountView.setText("1" + "/" + pagesSize);
                seekBar.setMax(pagesSize - 1);
                seekBar.setProgress(0);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {

                    try {
                        // ++position turns the 0-based index into the label, and position-1
                        // restores it for the seek bar; index 3 of 10 shows 4/10 with progress 3.
                        pageCountView.setText(++position + "/" + pagesSize);
                        seekBar.setProgress(position-1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // The two listeners call each other: selecting a page sets the progress, which
                    // sets the same item on the pager again.
                    viewPager.setCurrentItem(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        } catch (Exception e) {
            // Any failure, such as a missing file, is only logged, leaving the views set up so
            // far.
            e.printStackTrace();
        }
    }

}
