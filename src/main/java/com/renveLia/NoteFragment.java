/*
 * Note editor that adds a new note or updates an existing one for a document, taking its input
 * from static fields the caller fills in before showing it. Save writes through DatabaseHandler
 * (an insert when the note is null or has id 0, an update otherwise), shows a toast, tells
 * loadNotesListner, and then closes: with isFragment true it removes itself, and otherwise it
 * finishes the host activity and resets the static flags. Cancel saves nothing, and it chooses how
 * to close by whether a notes listener is set. While shown, it replaces the host's header title
 * and restores it in onDestroyView.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrira.fragments.BaseFragment;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.Note;

import alrira.com.R;

public class NoteFragment extends BaseFragment {
    private View view;
    /**
     * The note to edit, or null (or id 0) for a new one; it is static, so the caller sets it
     * before the view is created, and all instances share it.
     */
    public static Note note;
    /**
     * Copied into a new note as its name, person/session ID and type.
     */
    public static  String session_KEY_TITLE;
    public static  String session_KEY_SESSIONID;
    public static  String note_KEY_TYPE;
    /**
     * Told after a successful save; when it is set, cancel removes the fragment instead of
     * finishing the activity.
     */
    public NotesUpdateListner loadNotesListner;
    /**
     * Told when the editor is cancelled.
     */
    public NotePDFCommunicator communicator;
    /**
     * When true, onStart wires the host's back and close buttons; it goes back to false whenever
     * the editor finishes its activity.
     */
    public static boolean isBack=false;
    /**
     * True by default, when the editor sits in a fragment container; false when it runs as its own
     * dialog activity and should finish it.
     */
    public static boolean isFragment=true;
    /**
     * The host's title as the form opened ("Speaker Details", ...): the form shows its own and
     * puts this one back as it closes.
     */
    private CharSequence hostTitle;

    @Override
    public void onStart()
    {
        super.onStart();
        // Back returns result 20 and close returns 111, which makes a MyMuPDFActivity caller close
        // as well.
        if(isBack)
        {
            ImageView backButton_dialog= (ImageView) getActivity().findViewById(R.id.backButton_dialog);
            ImageView closeView= (ImageView) getActivity().findViewById(R.id.closeView);
            backButton_dialog.setVisibility(View.VISIBLE);

            backButton_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isFragment)
                    {
                        // While isBack still holds, this finishes with result 20; otherwise it
                        // pops the fragment back stack.
                        if(isFragment && isBack){
                            Intent intent = new Intent();
                            intent.putExtra("Result", "Done");
                            getActivity().setResult(20, intent);
                            getActivity().finish();
                            isFragment=true;
                            isBack=false;
                        }else {
                            getActivity().getFragmentManager().popBackStack();
                        }
                    }
                    else
                    {

                        // Dialog-activity case: it sends result 20, goes back and finishes, then
                        // resets the static flags for the next opening.
                        final Intent intent = new Intent();
                        intent.putExtra("Result", "Done");
                        getActivity().setResult(20, intent);
                        getActivity().onBackPressed();
                        getActivity().finish();

                        isFragment=true;
                        isBack=false;
                    }
                }
            });

            // Works like back, but returns result 111.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isFragment)
                    {
                        if(isFragment && isBack){
                            Intent intent = new Intent();
                            intent.putExtra("Result", "Done");
                            getActivity().setResult(111, intent);
                            getActivity().finish();
                            isFragment=true;
                            isBack=false;
                        }else {
                            getActivity().getFragmentManager().popBackStack();
                        }
                    }
                    else
                    {
                        final Intent intent = new Intent();
                        intent.putExtra("Result", "Done");
                        getActivity().setResult(111, intent);
                        getActivity().finish();
                        isFragment=true;
                        isBack=false;
                    }
                }
            });



        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any setup failure is only printed, and the view, which may be null, is still returned.
        try{
            view = inflater.inflate(R.layout.updatepopdialog_offline,
                    container, false);

            // MATCH_PARENT both ways makes the host window fill the screen.
            getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            final EditText notesText= (EditText) view.findViewById(R.id.descriptionedit);
            notesText.setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_ACTION_DONE);

            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Asks for the soft keyboard on the note field.
            imm.showSoftInput(notesText, 0);

            Button update= (Button) view.findViewById(R.id.update);
            final TextView title =(TextView)getActivity().findViewById(R.id.jujamatitle);
            // Saved before the title is replaced, so onDestroyView can put it back.
            hostTitle = title.getText();

            // An id of 0 counts as unsaved, so such a note opens as "Add Note" with an empty
            // field.
            if (note != null&&note.getId()!=0) {
                title.setText("Update Note");
                update.setText("Save");
                notesText.setText(note.KEY_NOTE);
            }
            else
            {
                title.setText("Add Note");
                notesText.setText("");
                notesText.setHint("Enter note");
                update.setText("Save");
            }
            update.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The text is trimmed, so a note of only spaces counts as empty and is refused
                    // with a toast.
                    String description=notesText.getText().toString().trim();
                    if(description.length()>0)
                    {
                        try{

                            DatabaseHandler dbHandler = new DatabaseHandler(getActivity(), null);
                            long no_id;
                            // Insert path: a fresh Note gets the text, the static session ID, name
                            // and type, and the current time.
                            if(note==null||note.getId()==0)
                            {
                                // This local shadows the static field, which stays as it was. So
                                // the messages below still say "inserting" and "added".
                                Note note = new Note();
                                note.KEY_NOTE = description;
                                note.KEY_TO_PERSONID = session_KEY_SESSIONID;
                                note.KEY_NOTE_NAME = session_KEY_TITLE;
                                note.KEY_TYPE = note_KEY_TYPE;
                                note.KEY_CREATED_AT = Utils.getTime();

                                no_id = dbHandler.addNote(note);
                            }
                            else
                            {
                                // Update path keeps the note's id and other fields and replaces
                                // only its text and time.
                                note.KEY_NOTE = description;
                                note.KEY_CREATED_AT = Utils.getTime();

                                no_id = dbHandler.updateNote(note);
                            }



                            // A result of -1 counts as a failed write for both insert and update,
                            // and the editor stays open.
                            if(no_id==-1)
                            {
                                Toast toast;
                                if (note==null||note.getId()==0)
                                    toast=Toast.makeText(getActivity(), "Error while inserting note.Please try again.", Toast.LENGTH_SHORT);
                                else
                                    toast=Toast.makeText(getActivity(), "Error while updating note.Please try again.", Toast.LENGTH_SHORT);

                                toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
                                toast.show();
                            }
                            else
                            {
                                // On success, the keyboard is hidden before the editor closes.
                                InputMethodManager inputManager = (InputMethodManager) getActivity()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                                inputManager.hideSoftInputFromWindow(notesText
                                                .getWindowToken(),
                                        0);
                                Toast toast;
                                if(note==null||note.getId()==0)
                                    toast = Toast.makeText(getActivity(), "Note added successfully.",
                                            Toast.LENGTH_SHORT);
                                else
                                    toast =Toast.makeText(getActivity(), "Note updated successfully.", Toast.LENGTH_SHORT);

                                toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
                                toast.show();
                                // Lets the host reload its notes; MyMuPDFActivity's version shows
                                // the note button and title again.
                                if(loadNotesListner != null) {
                                    loadNotesListner.loadNotes(true);
                                }
                                // Inside a fragment container the editor removes itself. As a
                                // stand-alone dialog activity it finishes and resets isFragment.
                                if(isFragment)
                                    getFragmentManager().beginTransaction().remove(NoteFragment.this).commit();
                                else
                                {
                                    getActivity().finish();
                                    isFragment=true;
                                    isBack=false;
                                }
                            }
                        }catch(Exception e)
                        {
                            // Any exception from the database or the UI calls shows a generic
                            // error toast and leaves the editor open.
                            e.printStackTrace();
                            Toast toast = Toast.makeText(getActivity(), "Error while saving note.Please try again.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
                            toast.show();
                        }
                    }
                    else
                    {
                        Toast toast = Toast.makeText(getActivity(),"Please enter note.",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
                        toast.show();
                    }
                }
            });

            Button cancel= (Button) view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(notesText
                                    .getWindowToken(),
                            0);
                    // Cancel hides the keyboard and tells the communicator before closing.
                    if(communicator!=null) {

                        communicator.PdfUpdate();

                    }
                    // A set notes listener means the editor sits in a fragment container, so it
                    // removes itself. Otherwise it finishes its activity.
                    if(loadNotesListner!=null) {

                        getFragmentManager().beginTransaction().remove(NoteFragment.this).commit();
                    }
                    else
                    {

                        getActivity().finish();
                        isFragment=true;
                        isBack=false;
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the host's header title saved in onCreateView; this is skipped if setup failed
        // before the title was saved.
        if (hostTitle != null)
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(hostTitle);
    }

    /**
     * Sets the listener that is told on cancel.
     */
    public void setCommunicator(NotePDFCommunicator communicator) {
        this.communicator = communicator;
    }


}
