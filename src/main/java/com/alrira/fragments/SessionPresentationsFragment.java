/*
 * Loads the presentations of the session in AgendaDetailsDialog.agendaBo and lists them as
 * tappable rows. onCreateView checks the network and calls callGetPresentationsByEventId, which
 * fills mDocuments from the reply's Data.Presentations array. It then calls bindPresentations, or
 * shows the no-data layout when nothing came back. Each row picks its icon from the file path's
 * extension. Tapping a PDF opens it through Utils.openPDFDocuments; other files are first recorded
 * through TrackMobileUserMethods and then opened in a WebviewFragment added to dialogContainer on
 * the back stack.
 */
package com.alrira.fragments;

import android.app.FragmentTransaction;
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
import com.alrira.bo.Documents_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionPresentationsFragment extends BaseFragment {
    /**
     * Cleared and refilled on each reply without error; the click handlers built by
     * bindPresentations index into it by row position.
     */
    private ArrayList<Documents_BO> mDocuments = new ArrayList<>();
    private LinearLayout list, nodataLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.persondetails_child, container, false);
        list = rootView.findViewById(R.id.list);

        nodataLayout = rootView.findViewById(R.id.nodataLayout);
        TextView nodata_txt = rootView.findViewById(R.id.nodataTextView);
        nodata_txt.setText(StringsModel.getValue(StringsModel.no_presentation_found));

        // Offline, only an alert is shown and no request is made.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetPresentationsByEventId();
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
        return rootView;
    }

    /**
     * Shows the progress bar and asks Agenda/GetPresentationsByEventId for the current conference,
     * user and session. Each branch of the reply handler hides the bar once; on an error the
     * earlier list stays as it was.
     */
    private void callGetPresentationsByEventId() {
        Utils.showProgessBar(getActivity(), true);
        String method = "Agenda/GetPresentationsByEventId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&newsandEventsId=" +
                AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId();

        RESTServiceCall.callGETMethod(getActivity(), method, null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {
                        // The user may have left this screen before the answer came; then only
                        // the progress bar is hidden.
                        if (getActivity() == null) {
                            Utils.showProgessBar(null, false);
                        } else if (error != null) {
                            Utils.showAlertDialog(getActivity(), error);
                            Utils.showProgessBar(getActivity(), false);
                        } else {
                            // Cleared before parsing, so a reply missing ResultData or Data ends
                            // in the no-data view.
                            mDocuments.clear();
                            JSONObject resultData = result.optJSONObject("ResultData");
                            if (resultData != null) {
                                if (resultData.optJSONObject("Data") != null) {
                                    try {
                                        Utils.showProgessBar(getActivity(), false);
                                        JSONObject Data = resultData.optJSONObject("Data");

                                        JSONArray presentations = Data.optJSONArray("Presentations");
                                        if (presentations != null && presentations.length() > 0) {
                                            for (int i = 0; i < presentations.length(); i++) {
                                                Documents_BO doc = new Documents_BO();
                                                // optString returns "" for an absent key, so a
                                                // missing Title becomes "" and bindPresentations
                                                // shows the FileName instead.
                                                JSONObject documentinfo = presentations.optJSONObject(i);
                                                doc.setDocId(documentinfo.optString("Id"));
                                                doc.setPdfName(documentinfo.optString("FileName"));
                                                doc.setPath(documentinfo.optString("FilePath"));
                                                doc.setTitle(documentinfo.optString("Title"));
                                                mDocuments.add(doc);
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

                            if (mDocuments.size() > 0) {
                                list.setVisibility(View.VISIBLE);
                                bindPresentations();
                            } else {
                                list.setVisibility(View.GONE);
                                nodataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

    }

    /**
     * Rebuilds the list from mDocuments, adding a row and then a gray full-width divider for each
     * document.
     */
    void bindPresentations() {
        list.removeAllViews();
        for (int i = 0; i < mDocuments.size(); i++) {
            View vw = LayoutInflater.from(getActivity()).inflate(R.layout.presentation_row_new, null);
            TextView title = vw.findViewById(R.id.title);
            ImageView icon = vw.findViewById(R.id.icon);
            title.setTypeface(StaticData.typeface_bold);
            // Lower-casing lets the extension check ignore case: "Deck.PPTX" becomes "deck.pptx"
            // and gets the ppt icon. A path with no listed extension gets the web icon.
            String path = mDocuments.get(i).getPath().toLowerCase(Locale.getDefault());
            if (path.endsWith(".pdf")) {
                icon.setImageResource(R.drawable.presentation_pdf);
            } else if (path.endsWith(".pptx") || path.endsWith(".ppt")) {
                icon.setImageResource(R.drawable.presentation_ppt);
            } else if (path.endsWith(".doc") || path.endsWith(".docx")) {
                icon.setImageResource(R.drawable.presentation_word);
            } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
                icon.setImageResource(R.drawable.presentation_excel);
            } else if (path.endsWith(".txt")) {
                icon.setImageResource(R.drawable.presentation_text);
            } else {
                icon.setImageResource(R.drawable.presentation_web);
            }

            // A blank title falls back to the file name. getTitle must not return null, since it
            // is trimmed.
            if (mDocuments.get(i).getTitle().trim().length() > 0) {
                title.setText(mDocuments.get(i).getTitle());
            } else {
                title.setText(mDocuments.get(i).getPdfName());
            }

            final int position = i;
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The PDF test is repeated on the stored path at tap time, so it always agrees
                    // with the icon chosen above.
                    if (mDocuments.get(position).getPath().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                        Utils.openPDFDocuments(getActivity(),
                                StringsModel.getValue(StringsModel.presentation_details),
                                mDocuments.get(position).getPath(),
                                true, true, true, mDocuments.get(position).getDocId(),
                                false, true);
                    } else {
                        // Non-PDF files need a network. The web view gets a URL built by
                        // Utils.getExtnBasedCustomUrl from the path, with DOM storage off. The
                        // view is recorded as a "SessionDocument" insert using the trimmed
                        // document id before the fragment is added.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", StringsModel.getValue(StringsModel.presentation_details));
                            bundle.putString("DOCID", mDocuments.get(position).getDocId());

                            bundle.putString("url", Utils.getExtnBasedCustomUrl(mDocuments.get(position).getPath()));
                            bundle.putBoolean("enabledomstorage", false);
                            TrackMobileUserMethods.callInsertTrackViewer(getActivity(), mDocuments.get(position).getDocId().trim(), "SessionDocument", "Insert", null);
                            WebviewFragment webviewFragment = new WebviewFragment();
                            webviewFragment.setArguments(bundle);
                            FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                            ft.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
                            // On the back stack, so pressing back removes the web view and shows
                            // this list again.
                            ft.addToBackStack("fragment_weblink");
                            ft.commit();
                        } else {
                            // Offline, only a toast appears and no document is opened or recorded.
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                }
            });

            list.addView(vw);

            View view = new View(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelSize
                    (R.dimen.divider_height)));
            view.setBackgroundColor(getResources().getColor(R.color.gray));
            list.addView(view);
        }
    }
}
