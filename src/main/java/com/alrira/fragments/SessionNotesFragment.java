/*
 * Lists the current user's notes for either one speaker or the session in
 * AgendaDetailsDialog.agendaBo, and lets the user add, edit and delete them. onCreateView fills
 * the header from the fragment arguments or from agendaBo, wires the add button, then calls
 * callGetSessionNotesById when a network is available. That call builds a GET path for the current
 * mode and refills mNotesBos from the JSON reply. It then either shows the no-data layout, opening
 * the add dialog while addNote is true, or calls bindNotes to inflate one row per note. Each add,
 * edit or delete that reports success reloads through callGetSessionNotesById, so mNotesBos and
 * the row positions are rebuilt after every change.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the notes for either one speaker or the session held in AgendaDetailsDialog.agendaBo. The
 * speaker details are kept in the fragment's arguments, so each instance shows its own speaker.
 */
public class SessionNotesFragment extends BaseFragment {
    /**
     * Cleared and refilled on each reply without error; the edit and delete handlers built by
     * bindNotes index into it by row position, so it must match the rows on screen.
     */
    private ArrayList<Notes_bo> mNotesBos = new ArrayList<>();
    /**
     * After each reply without error, one of notesList and nodataLayout is made visible and the
     * other is hidden.
     */
    private LinearLayout notesList;
    private LinearLayout nodataLayout;
    /**
     * Picks the endpoint, the JSON keys, the header content and the "Speaker" or "Session" type
     * passed to the note dialogs; it stays false when the fragment has no arguments.
     */
    private boolean isSpeakerNotes;
    private String speakerId;
    private String photoGuidText;
    private String imageURL;
    private String speakerName;
    private String companyName;
    private String jobTitle;
    // When true, an empty note list opens the add-note dialog; turned off once a note is deleted.
    private boolean addNote = true;

    /**
     * Session mode: no arguments, so the speaker flag stays false and the speaker fields are not
     * read.
     */
    public static SessionNotesFragment newInstance() {
        return new SessionNotesFragment();
    }

    /**
     * Stores the speaker details in the fragment's arguments; onCreateView reads them back for
     * itself and the reload. In speaker mode imageURL must not be null, because it is trimmed.
     */
    public static SessionNotesFragment newInstance(boolean isSpeakerNotes, String speakerId, String speakerName,
                                                   String companyName, String jobTitle, String imageURL,
                                                   String photoGuidText) {
        SessionNotesFragment fragment = new SessionNotesFragment();
        // These keys must match the ones onCreateView reads back; a misspelt key would yield false
        // or null there.
        Bundle args = new Bundle();
        args.putBoolean("isSpeakerNotes", isSpeakerNotes);
        args.putString("speakerId", speakerId);
        args.putString("speakerName", speakerName);
        args.putString("companyName", companyName);
        args.putString("jobTitle", jobTitle);
        args.putString("imageURL", imageURL);
        args.putString("photoGuidText", photoGuidText);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.persondetails_child, container, false);
        // Null when the fragment was made by the no-argument newInstance, so the fields keep their
        // defaults and session mode is used.
        Bundle args = getArguments();
        if (args != null) {
            isSpeakerNotes = args.getBoolean("isSpeakerNotes");
            speakerId = args.getString("speakerId");
            speakerName = args.getString("speakerName");
            companyName = args.getString("companyName");
            jobTitle = args.getString("jobTitle");
            imageURL = args.getString("imageURL");
            photoGuidText = args.getString("photoGuidText");
        }
        notesList = rootView.findViewById(R.id.list);
        nodataLayout = rootView.findViewById(R.id.nodataLayout);
        TextView nodata_txt = rootView.findViewById(R.id.nodataTextView);
        nodata_txt.setText(StringsModel.getValue(StringsModel.no_note_found));

        // Shown in both modes; in session mode the same name, job title and company views hold the
        // session title, date and time instead.
        rootView.findViewById(R.id.speakerLayout).setVisibility(View.VISIBLE);

        ImageView photo = rootView.findViewById(R.id.viewedimage);
        TextView name = rootView.findViewById(R.id.name);
        name.setTypeface(StaticData.typeface_bold);
        TextView jt = rootView.findViewById(R.id.jobtitle);
        TextView cname = rootView.findViewById(R.id.companyname);
        TextView add_note = rootView.findViewById(R.id.add_note);

        add_note.setText(StringsModel.getValue(StringsModel.add_a_note));
        add_note.setTypeface(StaticData.typeface_regular);

        if (isSpeakerNotes) {
            // With a blank URL no image is loaded; the nophoto label shows photoGuidText on a
            // background set by Utils.setBackgroundColor. Picasso falls back to the nophoto
            // drawable while loading and on failure.
            if (imageURL.trim().length() > 0) {
                Picasso.with(getActivity()).load(imageURL).placeholder(R.drawable.nophoto).error(R.drawable.nophoto)
                        .into(photo);
            } else {
                TextView nophoto_label = rootView.findViewById(R.id.nophoto_label);
                nophoto_label.setText(photoGuidText);
                nophoto_label.setVisibility(View.VISIBLE);
                Utils.setBackgroundColor(nophoto_label);
            }
            name.setText(speakerName);
            // Job title and company are each hidden when null or blank, so the header only shows
            // the lines that have text.
            if (jobTitle != null && jobTitle.trim().length() > 0) {
                jt.setTypeface(StaticData.typeface_italic);
                jt.setText(jobTitle);
            } else {
                jt.setVisibility(View.GONE);
            }
            if (companyName != null && companyName.trim().length() > 0) {
                TextView cn = rootView.findViewById(R.id.companyname);
                cn.setText(companyName);
            } else {
                rootView.findViewById(R.id.companyname).setVisibility(View.GONE);
            }
        } else {
            // Session header: no photo, the title is converted from HTML, and the company line
            // carries the time. For start " 09:00 " and end "10:30" it reads "09:00 - 10:30"; with
            // no end time it reads "09:00". The start time must not be null, since it is trimmed.
            photo.setVisibility(View.GONE);
            name.setText(Utils.convertHTMLTEXT(AgendaDetailsDialog.agendaBo.getTitle()));
            jt.setTypeface(StaticData.typeface_regular);
            jt.setText(AgendaDetailsDialog.agendaBo.getFormatedDate());

            if (AgendaDetailsDialog.agendaBo.getEndTime() != null && AgendaDetailsDialog.agendaBo.getEndTime().length() > 0) {
                cname.setText(AgendaDetailsDialog.agendaBo.getStartTime().trim() + " - " +
                        AgendaDetailsDialog.agendaBo.getEndTime().trim());
            } else {
                cname.setText(AgendaDetailsDialog.agendaBo.getStartTime().trim());
            }
            cname.setVisibility(View.VISIBLE);
        }

        // Position -1 makes showAlertForAddNotes open an empty dialog with note id "0", the
        // new-note case.
        add_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSpeakerNotes) {
                    showAlertForAddNotes(-1, "Speaker", speakerName, speakerId);
                } else {
                    showAlertForAddNotes(-1, "Session", AgendaDetailsDialog.agendaBo.getTitle(),
                            AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
                }
            }
        });

        // Offline, only an alert is shown and no request is made, so both list views keep their
        // layout defaults.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetSessionNotesById();
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

        return rootView;
    }

    /**
     * Shows the progress bar, then sends a GET for the notes. Speaker mode asks
     * People/GetPersonById with type=notes and reads the array "notes" with "DisplayDate"; session
     * mode asks Agenda/GetSessionNotesById and reads "SessionNotes" with "DisplayDateNew". Each
     * branch of the reply handler hides the progress bar once.
     */
    private void callGetSessionNotesById() {
        Utils.showProgessBar(getActivity(), true);
        String method;
        if (isSpeakerNotes) {
            method = "People/GetPersonById?personId=" + speakerId + "&conferenceId=" + UservaluesModel
                    .getLoginUserValues().getFkConferenceId() + "&currentUserId=" + UservaluesModel.getLoginUserValues()
                    .getUserId() + "&companyId=0&type=notes&languageId=0";
        } else {
            method = "Agenda/GetSessionNotesById?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&newsandEventsId=" + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId();
        }

        RESTServiceCall.callGETMethod(getActivity(), method, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                // The user may have left this screen before the answer came; then only the
                // progress bar is hidden. On an error the previous notes and views stay as they were.
                if (getActivity() == null) {
                    Utils.showProgessBar(null, false);
                } else if (error != null) {
                    Utils.showAlertDialog(getActivity(), error);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    // Cleared before parsing, so a reply missing ResultData or Data leads to an
                    // empty list and the no-data view.
                    mNotesBos.clear();
                    JSONObject resultData = result.optJSONObject("ResultData");
                    if (resultData != null) {
                        if (resultData.optJSONObject("Data") != null) {
                            try {
                                // Hidden before parsing, so an exception while reading the array
                                // still leaves the bar closed.
                                Utils.showProgessBar(getActivity(), false);
                                JSONObject Data = resultData.optJSONObject("Data");
                                JSONArray sessionNotes;

                                if (isSpeakerNotes) {
                                    sessionNotes = Data.optJSONArray("notes");
                                } else {
                                    sessionNotes = Data.optJSONArray("SessionNotes");
                                }

                                // A missing or empty array adds no notes, which takes the
                                // empty-list branch below.
                                if (sessionNotes != null && sessionNotes.length() > 0) {
                                    for (int i = 0; i < sessionNotes.length(); i++) {
                                        Notes_bo noteBo = new Notes_bo();
                                        // optString returns "" for an absent key, so such a note
                                        // gets an empty id or text. An element that is not an
                                        // object makes optJSONObject return null; the exception
                                        // that follows is caught below and the notes parsed so far
                                        // are kept.
                                        noteBo.setNoteId(sessionNotes.optJSONObject(i).optString("Id"));
                                        noteBo.setNote(sessionNotes.optJSONObject(i).optString("Message"));

                                        if (isSpeakerNotes) {
                                            noteBo.setCreationMoment(sessionNotes.optJSONObject(i).optString("DisplayDate"));
                                        } else {
                                            noteBo.setCreationMoment(sessionNotes.optJSONObject(i).optString("DisplayDateNew"));
                                        }

                                        mNotesBos.add(noteBo);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showProgessBar(getActivity(), false);
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    // On an empty result the add dialog opens while addNote is true, as on the
                    // first load. A delete sets addNote to false first, so removing the last note
                    // shows the no-data view without popping the dialog.
                    if (mNotesBos.size() == 0) {
                        if (addNote) {
                            if (isSpeakerNotes) {
                                showAlertForAddNotes(-1, "Speaker", speakerName, speakerId);
                            } else {
                                showAlertForAddNotes(-1, "Session", AgendaDetailsDialog.agendaBo.getTitle(),
                                        AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
                            }
                        }
                        notesList.setVisibility(View.GONE);
                        nodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        notesList.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);
                        bindNotes();
                    }
                }
            }
        });
    }


    /**
     * Rebuilds notesList from mNotesBos, adding a row and then a gray divider for each note, so
     * the layout holds two children per note. The date line reads the lastUpdated label followed
     * by the creation moment, and is hidden when that moment is null or blank.
     */
    void bindNotes() {
        notesList.removeAllViews();
        for (int i = 0; i < mNotesBos.size(); i++) {
            View vw = LayoutInflater.from(getActivity()).inflate(R.layout.noteslist, null);
            TextView subject = vw.findViewById(R.id.subject);
            View seperator = vw.findViewById(R.id.separator);
            seperator.setVisibility(View.GONE);
            TextView date = vw.findViewById(R.id.date);
            date.setVisibility(View.VISIBLE);
            ImageView delete_notes = vw.findViewById(R.id.delete_notes);
            subject.setTypeface(StaticData.typeface_regular);

            subject.setText(Utils.convertHTMLTEXT(mNotesBos.get(i).getNote()));
            if (mNotesBos.get(i).getCreationMoment() != null && mNotesBos.get(i).getCreationMoment().trim().length() > 0) {

                date.setText(StringsModel.getStrings().optString(StringsModel.lastUpdated) + " " + mNotesBos.get(i).getCreationMoment());
            } else {
                date.setVisibility(View.GONE);
            }

            // Captured per row for the edit and delete handlers; it stays valid because every
            // successful change reloads and rebinds the whole list.
            final int position = i;
            delete_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses the people_options layout: the request-meeting entry becomes "edit
                    // note", the send-message entry becomes "delete note", and the other four
                    // entries are hidden.
                    final MyDialog peopleOptions = new MyDialog(getActivity());
                    peopleOptions.setTitle(Utils.convertHTMLTEXT(isSpeakerNotes ? speakerName : AgendaDetailsDialog.agendaBo.getTitle()));
                    peopleOptions.setContentView(R.layout.people_options);
                    TextView request = peopleOptions.findViewById(R.id.requestMetting);
                    TextView message = peopleOptions.findViewById(R.id.sendMessage);
                    peopleOptions.findViewById(R.id.fav).setVisibility(View.GONE);
                    peopleOptions.findViewById(R.id.follow).setVisibility(View.GONE);
                    peopleOptions.findViewById(R.id.note).setVisibility(View.GONE);
                    peopleOptions.findViewById(R.id.likeView).setVisibility(View.GONE);

                    request.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
                    request.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
                    message.setText(StringsModel.getStrings().optString(StringsModel.delete_note));
                    message.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
                    request.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            peopleOptions.dismiss();
                            // Passing the row position makes the dialog start with that note's id
                            // and text, so saving updates it instead of adding a new one.
                            if (isSpeakerNotes) {
                                showAlertForAddNotes(position, "Speaker", speakerName, speakerId);
                            } else {
                                showAlertForAddNotes(position, "Session", AgendaDetailsDialog.agendaBo.getTitle(),
                                        AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
                            }
                        }
                    });
                    message.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            peopleOptions.dismiss();
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                // Cleared before the delete so that the reload that follows does
                                // not open the add dialog when the list has become empty.
                                addNote = false;
                                // Deletes by the note's id with the "Speaker" or "Session" type;
                                // only a result containing "success", in any letter case, triggers
                                // the reload, and any other result leaves the list as it is.
                                NotesMethods.callDeleteNotes(getActivity(), mNotesBos.get(position).getNoteId(),
                                        isSpeakerNotes ? "Speaker" : "Session", new AsyncDoneListener() {
                                            @Override
                                            public void onComplete(String result) {
                                                if (result.toLowerCase().contains("success")) {
                                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                                        callGetSessionNotesById();
                                                    } else {
                                                        Utils.showNetworkOfFAlert(getActivity());
                                                    }
                                                }
                                            }
                                        });
                                peopleOptions.dismiss();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    });
                    peopleOptions.show();
                }
            });
            notesList.addView(vw);


            // Width -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the divider spans the row; its
            // height comes from the divider_height dimension.
            View view = new View(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, getResources()
                    .getDimensionPixelSize(R.dimen.divider_height)));
            view.setBackgroundColor(getResources().getColor(R.color.gray));
            notesList.addView(view);
        }
    }


    /**
     * Position -1 means a new note with id "0" and empty text; otherwise the id and text come from
     * mNotesBos at that index, for example position 2 edits the third note. The dialog's listener
     * reloads the list when its result contains "success". The dialog is not shown at all when the
     * activity is gone or finishing.
     */
    void showAlertForAddNotes(int position, String personType, String personName, String linkId) {
        String noteId;
        String notes;
        if (position == -1) {
            noteId = "0";
            notes = "";
        } else {
            noteId = mNotesBos.get(position).getNoteId();
            notes = mNotesBos.get(position).getNote();
        }

        AddOrUpdateNoteDialogFragment addOrUpdateNoteDialogFragment = AddOrUpdateNoteDialogFragment.newInstance
                (personName, personType, noteId, linkId, notes, true, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        if (result.toLowerCase().contains("success")) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callGetSessionNotesById();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                });

        if (getActivity() != null && !getActivity().isFinishing())
            addOrUpdateNoteDialogFragment.show(getActivity().getFragmentManager(), "add_note");

    }
}
