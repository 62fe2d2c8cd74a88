/*
 * Shows a PDF, whose path comes from the "PATH" intent extra, in a MuPDF fragment, with header,
 * menu and footer buttons switched on by the intent's boolean extras. With "showDialog" set, the
 * screen uses a dialog theme and its own header with close and back buttons; otherwise it builds a
 * menu drawer and shows the footer. Notes are keyed by the "Name" extra: the note button and menu
 * item read them from the database and open NotesDialog for a result, handing the note over
 * through NoteFragment's static fields. A refresh reloads data for the "KEYNAME" group and then
 * reopens the document or a list screen, and a child result of 111 closes this screen too.
 */
package com.renveLia;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFFragment;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;
import com.alrira.view.FooterLayoutRelative;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.Note;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.List;

import alrira.com.R;

public class MyMuPDFActivity extends com.renveLia.BaseActivity implements NotesUpdateListner, NotePDFCommunicator
{
    private Note note;
    /**
     * Read from the "PATH" extra in onCreate; being static, it is shared by all instances and
     * holds the path from the latest one created.
     */
    public static String fileURL;
    /**
     * From the "Name" extra: used as the title, as the presentation name the notes are stored
     * under, and in the refresh prompt.
     */
    private String mPdfFileName;
    /**
     * Null until onCreateOptionsMenu runs; onCreate only touches item visibility if it is already
     * set.
     */
    private Menu menu;

    /**
     * These four flags come from the ISBACK, ISHOME, ISNOTE and ISREFRESH extras, and each is
     * false when its extra is absent.
     */
    private boolean isBackVisible;
    private boolean isHomeVisible;
    private boolean isNoteVisible;
    private boolean isRefreshVisible;
    /**
     * Found and shown only when notes are enabled outside floor-plan mode; otherwise it stays
     * null, which PdfUpdate and loadNotes check for.
     */
    private ImageView addnotes;

    /**
     * Set on the same path as addnotes and used by its click listener.
     */
    private DatabaseHandler dbHandler;
    /**
     * From the "KEYNAME" extra; chooses the table checked for updates and the data group
     * callRefresh fetches.
     */
    private String keyName;
    /**
     * Header title view; found in the dialog branch, or looked up later in onCreate.
     */
    private TextView title;

    /**
     * The menu is kept, and its items follow the intent flags. The "imageButton" item gets the
     * add-note icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        this.menu = menu;
        menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_add_note);
        menu.findItem(R.id.backButton).setVisible(isBackVisible);
        menu.findItem(R.id.homeButton).setVisible(isHomeVisible);
        menu.findItem(R.id.imageButton).setVisible(isNoteVisible);
        // Refresh is only ever made visible here, never hidden, so with the flag false it keeps
        // the menu resource's default.
        if(isRefreshVisible)
            menu.findItem(R.id.refreshButton).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            case R.id.homeButton:
                Intent intent = new Intent(getApplicationContext(), AlriRaDemoActivity.class);
                // CLEAR_TOP brings an existing AlriRaDemoActivity forward and finishes the
                // activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            case R.id.backButton:
                onBackPressed();
                break;

            case R.id.refreshButton:
                // Refresh asks for confirmation only when a network is available; offline it shows
                // the network message instead.
                if (NetworkCheck.CheckNetwork(this))
                {
                    MyAlertUtils.showConfirmationAlert(this, "Are you sure you want to refresh the " + mPdfFileName + "?", null, null, 0, new MyAlertListener()
                    {
                        @Override
                        public void posBtnClicked()
                        {
                            callRefresh();
                        }

                        @Override
                        public void negBtnClicked()
                        {

                        }
                    });
                }
                else
                    Utils.showAlertDialog(this,R.string.networkmessage);


                break;

            case R.id.imageButton:
                // Opens the editor on the first stored note for this document, so the existing
                // note is edited.
                List<Note> notes = new DatabaseHandler(this,null).getAllNotesByPresentationNAme(mPdfFileName);
                if(notes!=null)
                {
                    showNotesDialog(this, notes.get(0));
                }
                break;
        }
        // Every case falls through to the superclass, and its return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so a failure partway through leaves the
        // screen partly built.
        try
        {
            final Intent intent = getIntent();
            fileURL = intent.getStringExtra("PATH");
            mPdfFileName = intent.getStringExtra("Name");
            isBackVisible= intent.getBooleanExtra("ISBACK", false);
            isHomeVisible=intent.getBooleanExtra("ISHOME", false);
            isNoteVisible=intent.getBooleanExtra("ISNOTE", false);
            isRefreshVisible=intent.getBooleanExtra("ISREFRESH", false);
            keyName = intent.getStringExtra("KEYNAME");
            boolean isDialog = getIntent().getExtras().getBoolean("showDialog",false);
            if(isDialog)
            {
                // The theme has to be set before setContentView for the dialog look to apply.
                setTheme(R.style.appAlertdialogTheme);
                setContentView(R.layout.mupdf_layout_offline);
                // MATCH_PARENT both ways, so the dialog-themed window fills the screen.
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                findViewById(R.id.header).setVisibility(View.VISIBLE);
                title = (TextView) findViewById(R.id.jujamatitle);
                findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        // Result 111 tells the caller to close as well, just as onActivityResult
                        // here does when a child returns 111.
                        intent.putExtra("Result", "Done");
                        setResult(111, intent);
                        onBackPressed();
                        finish();
                    }
                });
                if(isBackVisible)
                {
                    findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
                    findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent();
                            intent.putExtra("Result", "Done");
                            // Result 20 marks a plain back, unlike the 111 sent by close.
                            setResult(20, intent);
                            settitle();
                            onBackPressed();
                            finish();
                        }
                    });
                }
                else {
                    findViewById(R.id.backButton_dialog).setVisibility(View.GONE);
                }


                // footer_profiles is a superclass field; it is looked up only if the base class
                // has not set it already.
                if(footer_profiles==null)
                    footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);

                footer_profiles.setVisibility(View.GONE);
            }
            else
            {
                // The menu drawer helper inflates the same layout; here the layout's own header is
                // hidden and the footer is shown.
                MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
                menudrawerSupport.intializeMenudrawer(this, R.layout.mupdf_layout_offline);
                findViewById(R.id.header).setVisibility(View.GONE);

                if (footer_profiles==null)
                    footer_profiles =  (FooterLayoutRelative) findViewById(R.id.footer_profiles);

                footer_profiles.setVisibility(View.VISIBLE);
            }

            // The note button is set up only outside floor-plan mode and only when ISNOTE is true.
            if(!Utils.isFloorPlan)
            {
                if(isNoteVisible)
                {
                    dbHandler=new DatabaseHandler(this, null);
                    addnotes = (ImageView) findViewById(R.id.add_note);

                    // When a back button is present, the note icon sits to its right and loses its
                    // left padding.
                    if (isBackVisible) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addnotes.getLayoutParams();
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                        addnotes.setLayoutParams(params);
                        int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                        addnotes.setPadding(0, padding, padding, padding);
                    }
                    addnotes.setVisibility(View.VISIBLE);
                    Utils.checkHybrid(this, addnotes, "ADDNOTE");
                    addnotes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            List<Note> notes = dbHandler.getAllNotesByPresentationNAme(mPdfFileName);
                            // Utils.checkNotesEnable picks between a blank editor and the first
                            // saved note.
                            if (Utils.checkNotesEnable(notes, MyMuPDFActivity.this))
                                showNotesDialog(MyMuPDFActivity.this, null);
                            else
                                showNotesDialog(MyMuPDFActivity.this, notes.get(0));
                        }
                    });
                }
            }

            setTitle(mPdfFileName);
            if(title ==null)
                title=(TextView)findViewById(R.id.jujamatitle);
            title.setText(mPdfFileName);
            title.setTypeface(StaticData.typeface_regular);
            // Only on first creation: after a restore, the fragment manager brings back the
            // existing MuPDFFragment, and adding it again would stack a second copy.
            if (savedInstanceState == null)
            {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.fragment_container, MuPDFFragment.newInstance(fileURL, true));
                ft.commit();
            }
            // While menu is still null, this block does nothing and onCreateOptionsMenu applies
            // the same flags later.
            if(menu!=null)
            {
                if(isBackVisible)
                    menu.findItem(R.id.backButton).setVisible(true);
                else
                    menu.findItem(R.id.backButton).setVisible(false);

                if(isHomeVisible)
                    menu.findItem(R.id.homeButton).setVisible(true);
                else
                    menu.findItem(R.id.homeButton).setVisible(false);

                if(isNoteVisible)
                    menu.findItem(R.id.imageButton).setVisible(true);
                else
                    menu.findItem(R.id.imageButton).setVisible(false);

                if(isRefreshVisible)
                    menu.findItem(R.id.refreshButton).setVisible(true);
            }
            // The key name maps to a table: "Presentation files" to Presentations, "Floor Plan" to
            // FloorPlan, anything else to MiscData. If that table is not marked updated and a
            // network is up, callRefresh runs without asking.
            if(isRefreshVisible)
            {
                DatabaseHandler dbHandler = new DatabaseHandler(this, null);
                String tabName = "";
                if(keyName.equalsIgnoreCase("Presentation files"))
                    tabName = "Presentations";
                else if(keyName.equalsIgnoreCase("Floor Plan"))
                    tabName = "FloorPlan";
                else
                    tabName = "MiscData";

                boolean isDataUpdatedByTabName = dbHandler.isDataUpdatedByTabName(tabName);
                if(!isDataUpdatedByTabName)
                {
                    if(NetworkCheck.CheckNetwork(getApplicationContext()))
                        callRefresh();
                }
            }


        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Puts the document name back into the window title and the header view after the note editor
     * has replaced the header text.
     */
    private void settitle() {
        TextView title=(TextView)findViewById(R.id.jujamatitle);
        setTitle(mPdfFileName);
        title.setText(mPdfFileName);
    }
    /**
     * Fetches the data for keyName through OfflineMethods. When that completes, a key with exactly
     * one entry reopens this document through LaunchWithKeyName; otherwise it opens the
     * presentations or floor-plan list with CLEAR_TOP, so an existing list activity is reused.
     */
    void callRefresh()
    {
        OfflineMethods.callGetMiscData(this, keyName, new AsyncDoneListener()
        {
            @Override
            public void onComplete()
            {
                // For example, one item from getFloorplansList relaunches the document, while 0 or
                // 3 items open the list.
                if (new DatabaseHandler(MyMuPDFActivity.this,null).getFloorplansList(keyName).size() == 1)
                    new LaunchWithKeyName(keyName,mPdfFileName,MyMuPDFActivity.this,true,true);
                else
                {
                    if(keyName.equalsIgnoreCase("Presentation files"))
                    {
                        Intent intent = new Intent(MyMuPDFActivity.this,PresentationsListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(MyMuPDFActivity.this,FloorPlanList.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * Hands the note and its context to NoteFragment through static fields, which NoteFragment
     * reads when its view is created, so they must be set before NotesDialog starts. A null note
     * opens a blank editor. With isFragment false, the editor finishes the dialog activity instead
     * of removing itself, and request code 111 sends its result back here.
     */
    void showNotesDialog(Context activity, Note note)
    {
        NoteFragment.note=note;
        // A new note gets an empty session ID, the document name as its name, and the type
        // "presentation".
        NoteFragment.session_KEY_SESSIONID="";
        NoteFragment.session_KEY_TITLE=mPdfFileName;
        NoteFragment.note_KEY_TYPE="presentation";
        NoteFragment.isBack = true;
        NoteFragment.isFragment = false;
        startActivityForResult(new Intent(MyMuPDFActivity.this, NotesDialog.class), 111);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 111 from a child, such as the editor's close button, closes this viewer too and
        // passes 111 up to its own caller. Any other result goes to the fragment in
        // dialogContainer, if there is one.
        if(resultCode==111) {
            final Intent intent1 = new Intent();
            intent1.putExtra("Result", "Done");
            setResult(111, intent1);
            finish();

        }
        else
        {
            Fragment frag = getFragmentManager().findFragmentById(R.id.dialogContainer);
            if(frag !=null)
            {
                frag.onActivityResult(requestCode,resultCode,data);
            }
        }
    }


    /**
     * Called when the note editor is cancelled; it shows the note button again and restores the
     * title the editor replaced.
     */
    @Override
    public void PdfUpdate()
    {
        if (addnotes!=null)
            addnotes.setVisibility(View.VISIBLE);

        settitle();
    }

    /**
     * Called after a note is saved, with the same effect as PdfUpdate.
     */
    @Override
    public void loadNotes(boolean isDefault) {
        if (addnotes!=null)
            addnotes.setVisibility(View.VISIBLE);

        settitle();
    }
}
