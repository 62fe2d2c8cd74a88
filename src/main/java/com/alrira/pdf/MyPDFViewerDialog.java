/*
 * Shows a PDF file in a dialog-styled activity with its own header instead of the options menu and
 * drawer. onCreate sets the layout, stretches the window, reads the intent extras and writes the
 * path into the static MyPDFViewer.filePath. The header wires close, back and add-note buttons
 * according to the intent flags and the app settings. The file is opened once to count the pages.
 * The pager's adapter then reads the shared static path each time it makes a page fragment, while
 * listeners keep the counter, the seek bar and the pager in step as in MyPDFViewer.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

/**
 * Stores the page count and header flags in fields that the listeners and the adapter read after
 * onCreate returns.
 */
public class MyPDFViewerDialog extends BaseActivityForNoMenu {

    private TextView pageCountView;
    int pagesSize;
    private String mPdfFileName;
    private SeekBar seekBar;
    private boolean showBack, isNoteVisible;
    private String presentationId;

    @TargetApi(21)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The orientation helper runs before the content view is set.
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.activity_my);
            // Both dimensions are set to match parent, so the dialog-styled window fills the
            // screen.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            Intent i = getIntent();
            // The path goes into the static shared with MyPDFViewer; this activity's adapter reads
            // it again for each page, so it sees any later write by either activity.
            MyPDFViewer.filePath = i.getStringExtra("PATH");
            mPdfFileName = i.getStringExtra("Name");
            presentationId = i.getStringExtra("DOCID");
            showBack = i.getBooleanExtra("ISBACK", false);
            isNoteVisible = i.getBooleanExtra("ISNOTE", false);

            TextView title = (TextView) findViewById(R.id.jujamatitle);
            title.setText(mPdfFileName);
            pageCountView = (TextView) findViewById(R.id.pageCount);
            seekBar = (SeekBar) findViewById(R.id.seekBar);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button sets result code 1011 for the caller only when the back
                    // flag is set; the back button never sets a result.
                    if (showBack) {
                        setResult(1011);
                    }
                    onBackPressed();
                }
            });
            // The back button is shown only when the flag is set, but its click listener is
            // attached in every case.
            if (showBack)
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            ImageView addNoteView = (ImageView) findViewById(R.id.add_note_dialog);
            if (isNoteVisible && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {
                // When the back button is visible, the add-note icon is placed to its right and
                // loses its left padding.
                if (showBack) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addNoteView.getLayoutParams();
                    params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                    addNoteView.setLayoutParams(params);
                    int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                    addNoteView.setPadding(0, padding, padding, padding);
                }
                addNoteView.setVisibility(View.VISIBLE);
            }
            addNoteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        // An empty name is passed here, where MyPDFViewer passes the file name.
                        NotesMethods.callGetPresentationNotesById(MyPDFViewerDialog.this, presentationId, "", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String message) {
                                Utils.showToast(MyPDFViewerDialog.this, message);
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(MyPDFViewerDialog.this);
                    }
                }
            });
            // The page count comes from the shared static path that was just written.
            final PdfRenderer mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(MyPDFViewer.filePath), ParcelFileDescriptor.MODE_READ_ONLY));
            pagesSize = mPdfRenderer.getPageCount();
            mPdfRenderer.close();
            final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            // This uses this class's own adapter, not the one nested in MyPDFViewer.
            viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));

            if (pagesSize > 1) {
                pageCountView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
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
                        // Same mapping as in MyPDFViewer: index 0 shows 1/N and sets progress 0.
                        pageCountView.setText(++position + "/" + pagesSize);
                        seekBar.setProgress(position - 1);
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
                    // Dragging the seek bar moves the pager, and each page change calls back into
                    // onPageSelected.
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
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unlike MyPDFViewer's adapter, this one reads the static path each time getItem is called,
     * instead of an instance field.
     */
    class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MyFragment.newInstance(position, MyPDFViewer.filePath);
        }

        @Override
        public int getCount() {
            return pagesSize;
        }


    }

}
