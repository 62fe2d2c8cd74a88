/*
 * Shows a searchable, expandable list of FAQs for the logged-in user's conference. On create it
 * sets the title and the search box. If the network is up it fetches the FAQs over REST into
 * faq_boslist. The mPositions list holds the indexes of the entries currently shown, and the inner
 * adapter always reads through it, so a search only rebuilds that index list and notifies the
 * adapter. Each entry is one group (the question) with a single child (the answer), and only one
 * group stays expanded at a time. Link taps that Utils accepts are sent to the FloorPlan screen.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alrira.bo.FAQ_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class Faqs extends BaseActivity {

    private ExpandableListView exListView;
    MyExpandAdapter faqsListAdapter;
    /**
     * Every loaded FAQ in server order; it is cleared and refilled on each fetch.
     */
    private ArrayList<FAQ_BO> faq_boslist = new ArrayList<FAQ_BO>();
    /**
     * Indexes into faq_boslist of the visible entries, in ascending order; group n shows
     * faq_boslist.get(mPositions.get(n)).
     */
    private ArrayList<Integer> mPositions = new ArrayList<Integer>();
    /**
     * Index of the last expanded group, used to collapse it when a different group opens.
     */
    int previousGroup = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Only these two items are hidden; other items in the inflated menu, such as back, stay
        // visible.
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.backButton) {
            onBackPressed();
            return true;
        } else if (id == R.id.homeButton) {
            Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            new MenudrawerSupport().intializeMenudrawer(this, R.layout.faqs_lay);

            // When a tab display name for id 14 exists it replaces the default FAQ title string.
            String headerName=Utils.getTabDPNameById(14);
            if(headerName!=null)
                setTitle(headerName);
            else
			setTitle(StringsModel.getStrings().optString(StringsModel.faq_title));

            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            exListView = (ExpandableListView) findViewById(R.id.expandableList);
            exListView.setGroupIndicator(getResources().getDrawable(R.drawable.expandablelist_indicator));

            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            final EditText seacrh = (EditText) findViewById(R.id.searchkeyword);
            seacrh.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
            seacrh.setTypeface(StaticData.typeface_italic);
            seacrh.setImeOptions(EditorInfo.IME_ACTION_DONE);

            seacrh.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on every keystroke. Trimming stops stray outer spaces from blocking
                    // matches, and an empty query matches every entry because contains("") is
                    // true.
                    searchInFaq(s.toString().trim());
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });

            // With no network nothing is fetched, so both lists stay empty and faqsListAdapter
            // stays null.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                callGetAllFAQs();

            } else {
                Utils.showNetworkOfFAlert(Faqs.this);
            }

            exListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {
                    //collapse the old expanded group, if not the same
                    //as new group to expand

                    if (previousGroup != -1 && groupPosition != previousGroup) {
                        exListView.collapseGroup(previousGroup);
                    }
                    // Recorded after the collapse so the next expand compares against this group.
                    previousGroup = groupPosition;

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds mPositions with the entries whose question or answer contains txt, ignoring case
     * and keeping the original order. For example, with three FAQs where only entry 2's answer
     * contains "wifi", mPositions becomes [2] and one group is shown. Before any load the list is
     * empty, so the no-data layout shows.
     */
    void searchInFaq(String txt) {
        mPositions.clear();
        for (int p = 0; p < faq_boslist.size(); p++) {
            if (faq_boslist.get(p).getQuestion().toLowerCase().contains(txt.toLowerCase()) ||
                    faq_boslist.get(p).getAnswer().toLowerCase().contains(txt.toLowerCase())) {
                mPositions.add(p);
            }
        }
        if (mPositions.size() == 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
        }
        // The adapter exists only after a load that found FAQs; until then there is nothing to
        // refresh.
        if (faqsListAdapter != null)
            faqsListAdapter.notifyDataSetChanged();

    }

    private void callGetAllFAQs() {
        Utils.showProgessBar(Faqs.this, true);

        // A relative path; the conference id comes from the stored login values.
        String URI = "Support/GetAllFAQs?conferenceId=" + UservaluesModel
                .getLoginUserValues().getFkConferenceId();

        RESTServiceCall.callGETMethod(this, URI, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject dataObj) {
                try {
                    // Both lists are cleared before the error check, so a failed call leaves no
                    // FAQs loaded.
                    faq_boslist.clear();

                    mPositions.clear();
                    // The progress bar is hidden on success and on error alike.
                    Utils.showProgessBar(Faqs.this, false);
                    // A non-empty error message is shown and nothing is
                    // loaded.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(Faqs.this, error);
                    } else {
                        if (dataObj != null) {
                            // Expects the shape ResultData.Data.FAQ. If ResultData or Data is
                            // missing, no list or no-data state is changed.
                            if (dataObj.optJSONObject("ResultData") != null && dataObj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray faqlistArray = dataObj.optJSONObject("ResultData")
                                        .optJSONObject("Data").optJSONArray("FAQ");
                                if (faqlistArray != null && faqlistArray.length() > 0) {

                                    for (int i = 0; i < faqlistArray.length(); i++) {
                                        // Array elements that are not objects are skipped;
                                        // optString yields "" for a missing Question or Answer.
                                        if (faqlistArray.optJSONObject(i) != null) {
                                            FAQ_BO faq_bo = new FAQ_BO();
                                            faq_bo.setQuestion(faqlistArray.optJSONObject(i).optString("Question"));
                                            faq_bo.setAnswer(faqlistArray.optJSONObject(i).optString("Answer"));
                                            // positions index into faq_boslist, not into the JSON array
                                            mPositions.add(faq_boslist.size());
                                            faq_boslist.add(faq_bo);

                                        }
                                    }

                                }
                                // Here mPositions covers every loaded entry, so the new adapter
                                // starts unfiltered.
                                if (faq_boslist.size() > 0) {
                                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                    // A fresh adapter is set on each load that found FAQs.
                                    faqsListAdapter = new MyExpandAdapter();
                                    exListView.setAdapter(faqsListAdapter);
                                } else {
                                    // With no FAQs at all, the search bar is hidden and a distinct
                                    // initial no-FAQs message replaces the no-data text.
                                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                    findViewById(R.id.searchlayout).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.nodataTextView))
                                            .setText(StringsModel.getStrings().optString(
                                                    StringsModel.initial_no_faqs));
                                }
                            }

                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void startActivity(Intent intent) {
        // Tapping a link in an answer (via LinkMovementMethod) starts an ACTION_VIEW intent, which
        // lands here. URLs that Utils accepts are opened in FloorPlan through its static fields
        // instead of leaving the app.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.headerString = StringsModel.getStrings().optString(
                    StringsModel.faq_title);
            FloorPlan.isShowHome = true;
            // This intent has no action, so the recursive call falls through to
            // super.startActivity.
            startActivity(new Intent(this, FloorPlan.class).putExtra(
                    "showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Groups come from mPositions, and every group has exactly one child holding its answer.
     */
    private class MyExpandAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // childPosition is ignored because each group has a single child.
            return faq_boslist.get(mPositions.get(groupPosition));
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are all 0 and hasStableIds is false, so the list does not rely on them.
            return 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; only its contents are reset below.
            if (convertView == null)
                convertView = ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.faqchild, null);

            FAQ_BO faq_bo = faq_boslist.get(mPositions.get(groupPosition));

            // The shared child layout has a gamification view that this screen never uses.
            convertView.findViewById(R.id.gamificationView).setVisibility(
                    View.GONE);
            TextView txt = (TextView) convertView.findViewById(R.id.dashtext);
            txt.setTypeface(StaticData.typeface_regular);
            // Makes links in the HTML-converted answer tappable; taps go through startActivity
            // above.
            txt.setMovementMethod(LinkMovementMethod.getInstance());
            txt.setText(Utils.convertHTMLDescriptions(faq_bo.getAnswer()));
            return convertView;

        }

        @Override
        public Object getGroup(int groupPosition) {
            return faq_boslist.get(mPositions.get(groupPosition));
        }

        @Override
        public int getGroupCount() {
            return mPositions.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Group rows reuse the gamification group layout, restyled below.
            if (convertView == null)
                convertView = ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.gamification_group, null);

            convertView.findViewById(R.id.listrow).setBackgroundColor(ContextCompat.getColor(Faqs.this,R.color.personListbackColor));
            TextView txt = (TextView) convertView.findViewById(R.id.listname);
            txt.setTypeface(StaticData.typeface_bold);
            // Web URLs in the question text are turned into links.
            txt.setAutoLinkMask(Linkify.WEB_URLS);
            txt.setText(Utils.convertHTMLTEXT(faq_boslist.get(mPositions.get(groupPosition)).getQuestion()));

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Answer rows react only to their links, not to row selection.
            return false;
        }
    }


    @Override
    public void onBackPressed() {
        // Back is handled by a shared helper for first-level screens rather than by the default
        // finish.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }
}
