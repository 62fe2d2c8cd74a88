/*
 * Shows the notes for the company held in CompanyDetailsDialog.detailsBo, with a header of company
 * name, address and logo, and lets the user add, edit and delete notes. onCreateView either
 * reloads the notes from the server or shows the notes already on detailsBo, depending on a static
 * flag set by newInstance. refreshNotes fetches the company, replaces detailsBo's notes list and
 * calls bindNotesView, which rebuilds one row per note. Adding, editing and deleting all go
 * through dialogs whose success callbacks call refreshNotes again, so the list on screen is always
 * rebuilt from the server's latest reply.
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

import com.bumptech.glide.Glide;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.MyDialog;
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

public class CompanyNotesFragment extends BaseFragment {

    /**
     * Holds one inflated row plus one divider view per note; bindNotesView empties and refills it.
     */
    private LinearLayout notesList;
    /**
     * Shown when there are no notes and hidden once at least one note is bound.
     */
    private LinearLayout nodataLayout;
    /**
     * Static, so it is shared by every instance and holds the value passed to the latest
     * newInstance call; onCreateView reads it to decide between a server reload and the cached
     * notes.
     */
    private static boolean refreshNote;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the generic person details layout, so the job title, viewed image and other
        // person-only views are hidden below.
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_note_found));
        notesList = (LinearLayout) view.findViewById(R.id.list);
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        view.findViewById(R.id.speakerLayout).setVisibility(View.VISIBLE);
        // The header reads from CompanyDetailsDialog.detailsBo, so that dialog must have set
        // detailsBo before this fragment is created.
        CompanyProfile_BO detailsBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
        ((TextView) view.findViewById(R.id.name)).setText(detailsBo.getCompanyName());
        ((TextView) view.findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);

        view.findViewById(R.id.jobtitle).setVisibility(View.GONE);


        TextView addnote = ((TextView) view.findViewById(R.id.add_note));
        addnote.setText(StringsModel.getValue(StringsModel.add_note));
        TextView companyname = ((TextView) view.findViewById(R.id.companyname));
        companyname.setTextColor(getResources().getColor(R.color.slate));

        String companyAddress = "";
        if (detailsBo.getAddressLine1().trim().length() > 0) {
            companyAddress = detailsBo.getAddressLine1() + ",\n";
        }

        if (detailsBo.getCity().trim().length() > 0) {
            companyAddress += detailsBo.getCity() + ", ";
        }

        if (detailsBo.getState().trim().length() > 0) {
            companyAddress += detailsBo.getState();
        }
        // Cuts the trailing comma left when the state is blank, so "1 Main St,\n" alone becomes "1
        // Main St". Trimming here also drops the trailing space and the newline.
        if (companyAddress.trim().endsWith(",")){
            companyAddress = companyAddress.trim().substring(0,companyAddress.trim().length()-1);
        }
        if (detailsBo.getCountry().trim().length() > 0) {
            // The country gets a ", " separator only when something precedes it, so a country-only
            // address has no leading comma.
            if (companyAddress.trim().length() > 0) {
                companyAddress += ", " + detailsBo.getCountry();
            } else {
                companyAddress += detailsBo.getCountry();
            }
        }

        // If every part was blank, the address line is hidden rather than left as an empty text
        // view.
        if (companyAddress.trim().length() > 0) {
            companyname.setText(companyAddress);
        } else {
            companyname.setVisibility(View.GONE);
        }

        view.findViewById(R.id.viewedimage).setVisibility(View.GONE);
        ImageView companyLogoImg = (ImageView) view.findViewById(R.id.companyLogo);
        // The logo shows unless am_count is 16 and the app settings turn exhibitor logos off; in
        // that case it keeps the visibility set by the layout.
        if (CompanyDetailsDialog.am_count!=16 || UservaluesModel.getAppSettings().isDisplayExhibitorLogos()) {
            companyLogoImg.setVisibility(View.VISIBLE);
            if (detailsBo.getLogoGuid() != null && detailsBo.getLogoGuid().trim().length() > 0) {
                // GIF logos load through Glide. Every other URL loads through Picasso, which
                // shrinks the image to fit within 512 by 216 but never enlarges it. Both show
                // no_company while loading and on error.
                if (detailsBo.getLogoGuid().trim().toLowerCase().endsWith(".gif")) {
                    Glide.with(getActivity()).load(detailsBo.getLogoGuid()).placeholder(R.drawable.no_company).error(R.drawable.no_company).into(companyLogoImg);
                } else {
                    Picasso.with(getActivity()).load(detailsBo.getLogoGuid()).resize(512, 216).onlyScaleDown().centerInside().placeholder(R.drawable.no_company).error(R.drawable.no_company).into(companyLogoImg);
                }
            } else {
                // With no logo URL, the bitmap already held on the profile object is used instead.
                companyLogoImg.setImageBitmap(detailsBo.getCompanyIMage());

            }
        }

        // A network check comes first. Offline, only an alert is shown and the notes list stays
        // empty.
        if (refreshNote) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                refreshNotes();
            }else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        } else {
            // Without a reload, the notes already on detailsBo are shown. If there are none, the
            // add note dialog opens straight away with position -1, meaning a new note.
            if (CompanyDetailsDialog.detailsBo.getNotes() != null && CompanyDetailsDialog.detailsBo.getNotes().size() > 0) {
                nodataLayout.setVisibility(View.GONE);
                bindNotesView();
            } else {
                nodataLayout.setVisibility(View.VISIBLE);
                showAlertForAddNotes(-1);
            }
        }



        addnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForAddNotes(-1);
            }
        });

        return view;
    }

    /**
     * Rebuilds the notes list from detailsBo's notes, adding a row and then a divider for each
     * note in list order. Each row's click and its delete icon capture the note's index, so they
     * rely on the list not being reordered until the next rebuild.
     */
    void bindNotesView() {
        // Removing old views first keeps repeated calls after each refresh from stacking duplicate
        // rows.
        notesList.removeAllViews();
        for (int i = 0; i < CompanyDetailsDialog.detailsBo.getNotes().size(); i++) {
            View generalnotesRow = LayoutInflater.from(getActivity()).inflate(R.layout.noteslist, null);
            // Clearing the background and hiding the arrow and separator adapts the shared notes
            // row layout to this plain list.
            generalnotesRow.findViewById(R.id.listrow).setBackgroundResource(0);
            generalnotesRow.findViewById(R.id.arrowicon).setVisibility(View.GONE);

            TextView subject = (TextView) generalnotesRow.findViewById(R.id.subject);
            subject.setTypeface(StaticData.typeface_regular);
            ((TextView) generalnotesRow.findViewById(R.id.separator)).setVisibility(View.GONE);
            ImageView delete = (ImageView) generalnotesRow.findViewById(R.id.delete_notes);
            TextView date = ((TextView) generalnotesRow.findViewById(R.id.date));
            date.setTypeface(StaticData.typeface_italic);
            // Copied into a final local so the click listeners below can capture the index.
            final int position = i;
            try {
                final Notes_bo noteBO = CompanyDetailsDialog.detailsBo.getNotes().get(i);
                // Notes are stored as HTML and converted for display.
                subject.setText(Utils.convertHTMLTEXT(noteBO.getNote()));
                // The date line appears only when a creation moment is present. It is prefixed
                // with the localized "last updated" string, and the value is formatted by
                // Utils.getLocalizedMonth.
                if (noteBO.getCreationMoment() != null && noteBO.getCreationMoment().trim().length() > 0) {
                    date.setText(StringsModel.getStrings().optString(StringsModel.lastUpdated) + " " + Utils.getLocalizedMonth(noteBO.getCreationMoment()));
                    date.setVisibility(View.VISIBLE);
                } else {
                    date.setVisibility(View.GONE);
                }
                // Tapping the row opens the same dialog as the edit option, with this note's id
                // and text filled in.
                generalnotesRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlertForAddNotes(position);
                    }
                });
                // the delete icon opens an edit/delete options dialog
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reuses the people options layout. Its meeting and message entries are
                        // relabelled as edit and delete, and its other entries are hidden.
                        final MyDialog dialog = new MyDialog(getActivity());
                        dialog.setTitle(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getCompanyName());
                        dialog.setContentView(R.layout.people_options);
                        TextView edit = (TextView) dialog.findViewById(R.id.requestMetting);
                        TextView delete = (TextView) dialog.findViewById(R.id.sendMessage);
                        dialog.findViewById(R.id.fav).setVisibility(View.GONE);
                        dialog.findViewById(R.id.follow).setVisibility(View.GONE);
                        dialog.findViewById(R.id.note).setVisibility(View.GONE);
                        dialog.findViewById(R.id.likeView).setVisibility(View.GONE);

                        edit.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
                        edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);

                        delete.setText(StringsModel.getStrings().optString(StringsModel.delete_note));
                        delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);

                        edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showAlertForAddNotes(position);
                            }
                        });

                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Deletion asks for confirmation first. It checks the network
                                // before and after the delete call, and it refreshes only when the
                                // reply contains "success", in any letter case.
                                MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.prompt_note_detele), null, null, 0, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        if (NetworkCheck.CheckNetwork(getActivity())) {
                                            // Sends the note id with the "company" type. The note
                                            // is read by its captured index at the time of
                                            // confirmation.
                                            NotesMethods.callDeleteNotes(getActivity(), CompanyDetailsDialog.detailsBo.getNotes().get(position).getNoteId(), "company", new AsyncDoneListener() {
                                                @Override
                                                public void onComplete(String output) {
                                                    if (output.toLowerCase().contains("success")) {
                                                        if (NetworkCheck.CheckNetwork(getActivity())) {
                                                            refreshNotes();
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
                                        dialog.dismiss();
                                    }
                                });

                            }
                        });
                        dialog.show();
                        // Applies the app's custom font to the dialog content, which exists only
                        // once the dialog is shown.
                        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));



                    }
                });

            } catch (Exception e) {

            }
            // The row and its divider are added even if filling the row threw, so every note gets
            // a slot.
            notesList.addView(generalnotesRow);
            View divider = new View(getActivity());
            // The divider spans the full width, and its height comes from the divider_height
            // dimension.
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            notesList.addView(divider);

        }
    }


    /**
     * Shows the progress bar and requests the company by id for the login user's conference and
     * user, with an empty type. The callback hides the progress bar on each path, including
     * exceptions.
     */
    void refreshNotes() {
        Utils.showProgessBar(getActivity(), true);
        RESTServiceCall.callGETMethod(getActivity(), "Company/GetCompanyById?companyId=" + CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() + "&type=", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jsonObject) {
                try {
                    ArrayList<Notes_bo> notesbo = new ArrayList<>();

                    // A non-null result string is an error message and goes into an alert when not
                    // blank. A null result together with a JSON body means a reply to parse.
                    if (result != null) {
                        Utils.showProgessBar(getActivity(), false);
                        if (result.trim().length() > 0) {
                            Utils.showAlertDialog(getActivity(), result);
                        }
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        // The notes are read from ResultData.Data.notes. Each entry's Id, Message
                        // and DisplayDate map to the note id, text and creation moment, and
                        // optString gives "" for missing keys.
                        JSONObject dataObj = jsonObject.optJSONObject("ResultData").optJSONObject("Data");
                        if (dataObj != null) {
                            // optJSONArray returns null if "notes" is absent, which is treated
                            // as a company with no notes.
                            JSONArray notesArray = dataObj.optJSONArray("notes");

                            if (notesArray != null && notesArray.length() > 0) {
                                for (int i = 0; i < notesArray.length(); i++) {
                                    JSONObject notesObj = (JSONObject) notesArray.get(i);
                                    if (notesObj != null) {
                                        Notes_bo note = new Notes_bo();
                                        note.setNoteId(notesObj.optString("Id"));
                                        note.setNote(notesObj.optString("Message"));
                                        note.setCreationMoment(notesObj.optString("DisplayDate"));
                                        notesbo.add(note);
                                    }
                                }
                            }
                        }
                        // Replaces the notes on detailsBo even when Data is missing. In that case
                        // the list becomes empty and the no data view shows.
                        CompanyDetailsDialog.detailsBo.setNotes(notesbo);
                        Utils.showProgessBar(getActivity(), false);

                        // Only the notes list is rebuilt here; the header views set in
                        // onCreateView stay as they are.
                        if (CompanyDetailsDialog.detailsBo.getNotes() != null && CompanyDetailsDialog.detailsBo.getNotes().size() > 0) {
                            nodataLayout.setVisibility(View.GONE);
                            bindNotesView();
                        } else {
                            nodataLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showProgessBar(getActivity(), false);
                }
            }
        });
    }


    /**
     * A position of -1 opens the dialog for a new note, with id "0" and empty text. Any other
     * position passes that note's id and text for editing. A reply containing "success", in any
     * letter case, reloads the notes if the network is available.
     */
    void showAlertForAddNotes(int position) {
        AddOrUpdateNoteDialogFragment.newInstance(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getCompanyName(),
                "company",
                position == -1 ?
                        "0" : CompanyDetailsDialog.detailsBo.getNotes().get(position).getNoteId(),
                CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId(), position == -1 ? "" : CompanyDetailsDialog.detailsBo.getNotes().get(position).getNote(), true, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String output) {
                        if (output.toLowerCase().contains("success")) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                refreshNotes();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }).show(getFragmentManager(), "add_note");
    }

    /**
     * Stores the flag on the class rather than in the fragment's arguments, so it is read at
     * whatever value it holds when onCreateView runs.
     */
    public static CompanyNotesFragment newInstance(boolean refreshNotes) {
        CompanyNotesFragment companyNotesFragment = new CompanyNotesFragment();
        refreshNote = refreshNotes;
        return companyNotesFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
    }
}
