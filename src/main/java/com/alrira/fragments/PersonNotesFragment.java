/*
 * Shows the notes the logged-in user keeps about one person, reading the profile and cached notes
 * from the static PeopleDetailsDialog.detailsBo shared with the surrounding dialog. onCreateView
 * fills a profile header, then either fetches notes from the server through refreshUserNotes or
 * draws the cached list with bindNotesView. Adding, editing and deleting each end in
 * refreshUserNotes after a success result. That call replaces the cached notes and rebuilds the
 * rows, so detailsBo stays the one list the rows are drawn from and the one that positions
 * captured in row listeners index into.
 */
package com.alrira.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Notes_bo;
import com.alrira.bo.Profile_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonNotesFragment extends BaseFragment  {

    private LinearLayout notesList;
    private LinearLayout nodataLayout;
    /**
     * Static, so the value passed to the most recent newInstance call applies to every instance
     * created afterwards, including instances the system recreates without calling newInstance.
     */
    private static boolean refreshNote;

    /**
     * Stores the flag in the static field, not in fragment arguments. True makes onCreateView load
     * notes from the server; false makes it use the notes already held in detailsBo.
     */
    public static PersonNotesFragment newInstance(boolean refresh) {
        refreshNote = refresh;
        PersonNotesFragment f = new PersonNotesFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.persondetails_child, container, false);
        notesList = (LinearLayout) rootView.findViewById(R.id.list);

        nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);
        ((TextView) rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_note_found));
        // Made visible here so the person header appears above the notes.
        rootView.findViewById(R.id.speakerLayout).setVisibility(View.VISIBLE);

        ImageView viewedimage = (ImageView) rootView.findViewById(R.id.viewedimage);
        TextView nameandstate = (TextView) rootView.findViewById(R.id.name);
        nameandstate.setTypeface(StaticData.typeface_bold);
        TextView jobTitle = (TextView) rootView.findViewById(R.id.jobtitle);
        TextView add_note = (TextView) rootView.findViewById(R.id.add_note);
        add_note.setText(StringsModel.getValue(StringsModel.add_note));
        add_note.setTypeface(StaticData.typeface_regular);

        // Assumes detailsBo and its profile are set before this view is created, and that
        // getPhotoGuid is non-null, since it is trimmed directly.
        Profile_BO profileBo = PeopleDetailsDialog.detailsBo.getProfile_BO();
        // A non-blank photo value is loaded as an image, with the nophoto drawable shown while
        // loading and on failure. A blank one shows a coloured text label instead of an image.
        if (profileBo.getPhotoGuid().trim().length() > 0) {
            Picasso.with(getActivity()).load(profileBo.getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(viewedimage);
        } else {
            TextView nophotoLbl = (TextView) rootView.findViewById(R.id.nophoto_label);
            nophotoLbl.setText(profileBo.getPhotoGuidText());
            nophotoLbl.setVisibility(View.VISIBLE);
            Utils.setBackgroundColor(nophotoLbl);
        }
        nameandstate.setText(profileBo.getPersonName());

        // Job title and company lines are hidden with GONE when null or blank, so the header
        // collapses instead of leaving empty rows.
        if (profileBo.getJobTitle() != null && profileBo.getJobTitle().trim().length() > 0) {
            jobTitle.setTypeface(StaticData.typeface_italic);
            jobTitle.setText(profileBo.getJobTitle());
        } else {
            jobTitle.setVisibility(View.GONE);
        }

        if (profileBo.getCompanyName() != null && profileBo.getCompanyName().trim().length() > 0) {
            ((TextView) rootView.findViewById(R.id.companyname)).setText(profileBo.getCompanyName());
            ((TextView) rootView.findViewById(R.id.companyname)).setTypeface(StaticData.typeface_regular);
        } else {
            rootView.findViewById(R.id.companyname).setVisibility(View.GONE);
        }

        // With refreshNote true the server copy is used and the cached list is ignored. Without a
        // network only an alert is shown, and the list stays empty until a later refresh.
        if(refreshNote){
            if (NetworkCheck.CheckNetwork(getActivity())) {
                refreshUserNotes();
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        }else {
            // Cached path: a null or empty note list shows the no-data panel and opens the
            // add-note dialog at once, where pos -1 means a new note.
            if (PeopleDetailsDialog.detailsBo.getNotes_bos() != null && PeopleDetailsDialog.detailsBo.getNotes_bos().size() > 0) {
                nodataLayout.setVisibility(View.GONE);
                bindNotesView();
            } else {
                nodataLayout.setVisibility(View.VISIBLE);
                showAlertForAddNotes(-1);
            }
        }
        add_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForAddNotes(-1);
            }
        });
        return rootView;
    }

    /**
     * Runs on each resume, so the shared title in the host activity switches back to the notes
     * label whenever this tab returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
    }

    /**
     * Rebuilds the rows from detailsBo's notes. It clears the container first so a refresh doesn't
     * append duplicates, then adds one row and one gray divider per note. Callers must first check
     * that the list is non-null, since size() is read on it directly.
     */
    void bindNotesView() {
        notesList.removeAllViews();
        for (int i = 0; i < PeopleDetailsDialog.detailsBo.getNotes_bos().size(); i++) {
            View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.noteslist, null);
            mainView.findViewById(R.id.listrow).setBackgroundResource(0);
            mainView.findViewById(R.id.arrowicon).setVisibility(View.GONE);

            TextView subject_tv = (TextView) mainView.findViewById(R.id.subject);
            subject_tv.setTypeface(StaticData.typeface_regular);
            TextView separator = (TextView) mainView.findViewById(R.id.separator);
            separator.setVisibility(View.GONE);

            final ImageView deleteNotes = (ImageView) mainView.findViewById(R.id.delete_notes);
            TextView date_tv = (TextView) mainView.findViewById(R.id.date);
            date_tv.setTypeface(StaticData.typeface_italic);
            // Any exception while filling a row is swallowed, and the row and its divider are
            // still added below, so one bad note leaves a partly filled row and the loop goes on.
            try {
                final Notes_bo notesBo = PeopleDetailsDialog.detailsBo.getNotes_bos().get(i);

                subject_tv.setText(Utils.convertHTMLTEXT(notesBo.getNote()));
                // The date line shows the localized "last updated" label followed by the formatted
                // creation moment, and is hidden when the moment is null or blank.
                if (notesBo.getCreationMoment() != null && notesBo.getCreationMoment().trim().length() > 0) {
                    date_tv.setText(StringsModel.getStrings().optString(StringsModel.lastUpdated) + " " + Utils.getLocalizedMonth(notesBo.getCreationMoment()));
                    date_tv.setVisibility(View.VISIBLE);
                } else {
                    date_tv.setVisibility(View.GONE);
                }
                // Listeners capture the index, not the note, so edit and delete look the note up
                // in detailsBo when clicked. This holds only while the list is unchanged since
                // binding, which is why every change ends in a full rebuild of the rows.
                final int j = i;
                deleteNotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reuses the people options layout as an edit/delete menu: the meeting
                        // entry becomes edit, the message entry becomes delete, and the other four
                        // entries are hidden.
                        final MyDialog dialog = new MyDialog(getActivity());
                        dialog.setTitle(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName());
                        dialog.setContentView(R.layout.people_options);
                        TextView requestMeeting = (TextView) dialog.findViewById(R.id.requestMetting);
                        TextView message = (TextView) dialog.findViewById(R.id.sendMessage);
                        dialog.findViewById(R.id.fav).setVisibility(View.GONE);
                        dialog.findViewById(R.id.follow).setVisibility(View.GONE);
                        dialog.findViewById(R.id.note).setVisibility(View.GONE);
                        dialog.findViewById(R.id.likeView).setVisibility(View.GONE);


                        requestMeeting.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
                        requestMeeting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);

                        message.setText(StringsModel.getStrings().optString(StringsModel.delete_note));
                        message.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);

                        requestMeeting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showAlertForAddNotes(j);
                            }
                        });

                        message.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Delete asks for confirmation first, and the negative button does
                                // nothing. On confirm, the note id at index j is sent with the
                                // "PERSON" type, and only a result containing "success" in any
                                // case reloads the list.
                                MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_note_detele),
                                        null, null, 0, new MyAlertListener() {
                                            @Override
                                            public void posBtnClicked() {
                                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                                    NotesMethods.callDeleteNotes(getActivity(), PeopleDetailsDialog.detailsBo.getNotes_bos().get(j).getNoteId(),
                                                            "PERSON", new AsyncDoneListener() {
                                                        @Override
                                                        public void onComplete(String result) {
                                                            if (result.toLowerCase().contains("success")) {
                                                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                                                    refreshUserNotes();
                                                                } else {
                                                                    Utils.showNetworkOfFAlert(getActivity());
                                                                }
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    Utils.showNetworkOfFAlert(getActivity());
                                                }
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void negBtnClicked() {
                                            }
                                        });


                            }
                        });

                        dialog.show();
                        // Fonts are applied after show() across the dialog's whole content view,
                        // covering the relabelled entries.
                        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
                    }
                });
                // Tapping anywhere on the row opens the same edit dialog as the menu's edit entry.
                mainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlertForAddNotes(j);
                    }
                });
            } catch (Exception ex) {
            }
            notesList.addView(mainView);

            View divider = new View(getActivity());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            notesList.addView(divider);
        }
    }

    /**
     * Reloads the person's details from the server and keeps only the notes from the response. The
     * progress bar is shown first, and each branch of the callback that doesn't throw hides it
     * again.
     */
    void refreshUserNotes() {
        Utils.showProgessBar(getActivity(), true);
        String _url = "People/GetPersonById?personId=" + PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId().trim();
        _url += "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        _url += "&currentUserId=" + UservaluesModel.getLoginUserValues().getUserId();
        _url += "&companyId=" + PeopleDetailsDialog.detailsBo.getProfile_BO().getFkCompanyId().trim();
        _url += "&type=";
        // English maps to language id 0; other languages use the stored id
        SharedPreferences languagePref = getActivity().getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), getActivity().MODE_PRIVATE);
        _url += "&languageId=" + (languagePref.getString("language_name", "").equalsIgnoreCase("English") ? "0" : languagePref.getString("language_id", "0"));
        RESTServiceCall.callGETMethod(getActivity(), _url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                // A fresh list is built for each response, so notes removed on the server also
                // disappear from the cache.
                ArrayList<Notes_bo> notes_bos = new ArrayList<Notes_bo>();
                try {
                    // A non-null error string means failure. A blank one hides the progress bar
                    // without showing an alert.
                    if (error != null) {
                        Utils.showProgessBar(getActivity(), false);
                        if (error.trim().length() > 0) {
                            Utils.showAlertDialog(getActivity(), error);
                        }
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        // Notes sit at ResultData.Data.notes. A missing Data object is handled
                        // like an empty notes array, and the cache is then set to an empty list.
                        JSONObject notes_json = result.optJSONObject("ResultData").optJSONObject("Data");
                        if (notes_json != null) {
                            // optJSONArray returns null when "notes" is absent, which is treated
                            // as a person with no notes.
                            JSONArray notes = notes_json.optJSONArray("notes");
                            if (notes != null && notes.length() > 0) {
                                for (int i = 0; i < notes.length(); i++) {
                                    JSONObject notesJson = (JSONObject) notes.get(i);
                                    if (notesJson != null) {
                                        Notes_bo notesBo = new Notes_bo();
                                        notesBo.setNoteId(notesJson.optString("Id"));
                                        // A JSON null Message becomes an empty note, since
                                        // optString would otherwise return the text "null".
                                        notesBo.setNote(notesJson.isNull("Message") ? "" : notesJson.optString("Message"));
                                        notesBo.setCreationMoment(notesJson.optString("DisplayDate"));

                                        notes_bos.add(notesBo);
                                    }
                                }
                            }
                        }

                        // The cache is replaced even when the new list is empty, so deleting the
                        // last note switches the view to the no-data panel.
                        PeopleDetailsDialog.detailsBo.setNotes_bos(notes_bos);

                        Utils.showProgessBar(getActivity(), false);
                        if (PeopleDetailsDialog.detailsBo.getNotes_bos() != null && PeopleDetailsDialog.detailsBo.getNotes_bos().size() > 0) {
                            nodataLayout.setVisibility(View.GONE);
                            bindNotesView();
                        } else {
                            nodataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Without ResultData, the cached notes and the drawn rows are left as they
                        // were.
                        Utils.showProgessBar(getActivity(), false);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * pos -1 opens the dialog for a new note with id "0" and empty text. Any other pos edits the
     * note at that index in detailsBo, passing its id and current text. A result containing
     * "success" reloads the list from the server, which picks up the saved change.
     */
    void showAlertForAddNotes(int pos) {
        AddOrUpdateNoteDialogFragment addNoteDialog = AddOrUpdateNoteDialogFragment.newInstance(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName(), "PERSON",
                (pos == -1 ? "0" : PeopleDetailsDialog.detailsBo.getNotes_bos().get(pos).getNoteId()),
                PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId(), (pos == -1 ? "" : PeopleDetailsDialog.detailsBo.getNotes_bos().get(pos).getNote()), true, new AsyncDoneListener() {
            @Override
            public void onComplete(String result) {
                if (result.toLowerCase().contains("success")) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        refreshUserNotes();
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            }
        });

        addNoteDialog.show(getFragmentManager(), "add_note");

    }
}
