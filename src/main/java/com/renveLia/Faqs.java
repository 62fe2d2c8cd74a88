/*
 * Lists FAQ questions and answers from the local database in an expandable list, with one answer
 * under each question, filtered live by a search box. onCreate loads the stored FAQs directly when
 * the FAQS table is marked updated or there is no network. Otherwise it first fetches them through
 * OfflineMethods and then loads them. faq_boslist holds every FAQ, and mPositions holds the
 * indices of those matching the current search. The adapter reads only through mPositions, so
 * searchInFaq rebuilds it and notifies the adapter. View intents with a URL, such as link taps,
 * are redirected to FloorPlan by the startActivity override.
 */
package com.renveLia;

import android.content.Context;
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

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.FaqsInfo;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * FAQ's class  used to retrieve the list of questions and answers from database and load the expandable list with FAQ's   *
 *
 *
 */

public class Faqs extends BaseActivity {

    private ExpandableListView exListView;
    private MyExpandAdapter faqsListAdapter;
    private List<FaqsInfo> faq_boslist =new ArrayList<FaqsInfo>();
    private DatabaseHandler dbHandler;
    /**
     * Maps each visible group position to an index in faq_boslist. For example, if only FAQs 1 and
     * 4 match a search it holds [1, 4], so group 0 shows FAQ 1.
     */
    private List<Integer> mPositions =new ArrayList<>();
    /**
     * Last expanded group, used to collapse it when another group opens. It starts at 0, so the
     * first expansion of any other group also collapses group 0, which has no effect if group 0 is
     * closed.
     */
    private int previousGroup = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Only refresh is visible on this screen; home and back are hidden.
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.backButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.homeButton:
                Intent homeIntent = new Intent(this, AlriRaDemoActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;

            case R.id.refreshButton:
                // RefreshBuilder is given the menu title and the FAQS table name. On completion
                // the activity restarts itself without animation, so onCreate reloads the list
                // from the database.
                new RefreshBuilder.Builder(this)

                        .checkUpdate(dbHandler, "FAQ's", "FAQS")
                        .onCompleteListener(new RefreshBuilder.OnCompleted() {
                            @Override
                            public void onComplete() {
                                startActivity(new Intent(Faqs.this,
                                        Faqs.class));
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        });
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this,
                    R.layout.faqs_lay);
            dbHandler=new DatabaseHandler(this, null);
            // If the display name stored for the FAQ's menu entry does not contain faq's (compared
            // in lower case), that stored name becomes the title. Otherwise the localized FAQ
            // title string is used.
            if (!(dbHandler.getMenuDPNameByTitle("FAQ's")
                    .toLowerCase(Locale.getDefault()))
                    .contains("faq's"))
                setTitle(dbHandler.getMenuDPNameByTitle("FAQ's"));
            else
                setTitle(StringsModel.getStrings().optString(
                        StringsModel.faq_title));
            ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            exListView = (ExpandableListView) findViewById(R.id.expandableList);
            exListView.setGroupIndicator(getResources().getDrawable(R.drawable.expandablelist_indicator));
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

            EditText edtSearch = (EditText) findViewById(R.id.searchkeyword);
            edtSearch.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            edtSearch.setSingleLine(true);
            edtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Each keystroke filters the list with the trimmed text. Before the FAQs are loaded
            // the adapter is null, so this only toggles the no-data layout.
            edtSearch.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    searchInFaq(s.toString().trim());
                }
            });
            // Stored data is shown when the table is already up to date or the device is offline.
            // Otherwise the FAQs are fetched first and loaded once the call completes.
            if(new DatabaseHandler(this,null).isDataUpdatedByTabName("FAQS")||!NetworkCheck.CheckNetwork(getApplicationContext())){
                loadFAQs();
            }else{
                callFAQs();
            }

            exListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                public void onGroupExpand(int groupPosition) {
                    // Keeps at most one group open: expanding a new group collapses the previous
                    // one. A previous value of -1 skips the collapse.
                    if (previousGroup != -1 && groupPosition != previousGroup)
                        exListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void callFAQs(){
        OfflineMethods.callGetFAQ(this, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                loadFAQs();
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Drops the loaded FAQs and finishes without a transition animation.
            faq_boslist.clear();
            finish();
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * search the expandable list *
     *
     * @param searchData used to store the searching characters*
     */

    void searchInFaq(String searchData) {
        try {
            // Rebuilds the matching indices from scratch. A FAQ matches when the search text
            // appears in its question or answer, ignoring case. An empty search matches every FAQ.
            mPositions.clear();
            for (int i = 0; i < faq_boslist.size(); i++) {
                if (faq_boslist.get(i).KEY_QUESTION.toLowerCase()
                        .contains(searchData.toLowerCase())
                        || faq_boslist.get(i).KEY_ANSWER.toLowerCase()
                        .contains(searchData.toLowerCase())) {
                    mPositions.add(i);
                }
            }

            // Zero matches shows the no-data layout over the list. The adapter is still notified,
            // so its group count drops to zero.
            if (mPositions.size() == 0) {
                findViewById(R.id.nodataLayout).setVisibility(
                        View.VISIBLE);
            } else{
                findViewById(R.id.nodataLayout).setVisibility(
                        View.GONE);
            }
            if (null != faqsListAdapter)
                faqsListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load the list of faqs into the expandable list view *
     */
    private void loadFAQs() {

        try {

            faq_boslist = dbHandler.getAllFaqs();

            // All FAQs start visible: with three FAQs, indices 0, 1 and 2 are appended. Any active
            // search text is then applied once the adapter is set.
            for (int i = 0; i < faq_boslist.size(); i++){
                mPositions.add(i);
            }

            if (faq_boslist.size() > 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                faqsListAdapter = new MyExpandAdapter();
                exListView.setAdapter(faqsListAdapter);
                // Reapplies any text already typed, so a search entered before the data arrived,
                // or before a refresh, still filters the new list.
                searchInFaq(((EditText) findViewById(R.id.searchkeyword)).getText().toString().trim());


            } else {
                // An empty database gets a distinct initial-no-FAQs message instead of the generic
                // no-data text set in onCreate.
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.initial_no_faqs));

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // View intents with a data string, such as those from tapping a link in an answer, go
            // to FloorPlan when the URL can be overridden. The FloorPlan statics are set first,
            // with am_count 12 and the FAQ title. The nested startActivity call re-enters this
            // method, but its intent has no action, so it goes to the superclass.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                    && intent.getDataString() != null) {
                if (com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
                    FloorPlan.am_count = 12;
                    FloorPlan.floorplan = null;
                    FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(intent
                            .getDataString());
                    FloorPlan.sptitle = StringsModel.getStrings().optString(
                            StringsModel.faq_title);
                    FloorPlan.isRefresh = false;
                    startActivity(new Intent(this, FloorPlan.class));
                } else
                    super.startActivity(intent);
            } else {
                super.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each visible group is one FAQ question with exactly one child, its answer. Both resolve
     * through mPositions, so groupPosition is never used directly on faq_boslist.
     */
    private class MyExpandAdapter extends BaseExpandableListAdapter {
        public Object getChild(int groupPosition, int childPosition) {

            return faq_boslist.get(mPositions.get(groupPosition));
        }

        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            try {

                if (convertView == null) {
                    convertView = ( (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.faqchild, null);
                }
                // The extra view in the child layout is hidden. Answers are rendered from HTML,
                // and their links become clickable through LinkMovementMethod.
                convertView.findViewById(R.id.gamificationView).setVisibility(View.GONE);

                TextView note = (TextView) convertView.findViewById(R.id.dashtext);
                note.setTypeface(StaticData.typeface_regular);
                note.setMovementMethod(LinkMovementMethod.getInstance());
                note.setText(com.alrira.utils.Utils
                        .convertHTMLDescriptions(faq_boslist.get(
                                mPositions.get(groupPosition)).KEY_ANSWER));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        public Object getGroup(int groupPosition) {
            return faq_boslist.get(mPositions.get(groupPosition));
        }

        public int getGroupCount() {
            return mPositions.size();
        }

        public long getGroupId(int groupPosition) {
            // Ids are declared unstable by hasStableIds, so the list does not rely on these zero
            // ids.
            return 0;
        }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            try {

                if (convertView == null) {
                    convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gamification_group, null);
                }

                convertView.findViewById(R.id.listrow).setBackgroundColor(ContextCompat.getColor(Faqs.this, R.color.personListbackColor ));

                TextView name = (TextView) convertView.findViewById(R.id.listname);
                name.setTypeface(StaticData.typeface_bold);
                // Bare web URLs in question text are turned into links, while answers take their
                // links from their HTML.
                name.setAutoLinkMask(Linkify.WEB_URLS);
                name.setText(com.alrira.utils.Utils.convertHTMLTEXT(faq_boslist.get(
                        mPositions.get(groupPosition)).KEY_QUESTION));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

}
