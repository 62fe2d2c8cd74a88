/*
 * A full-screen dialog for building an agenda search from four free-text fields and single-choice
 * filters (track, type, level, audience, category, filter-by and sub-conference). All edits go to
 * a private copy of the caller's selection, which is handed back through listener.onComplete.
 * Filter options live in static parallel id and name lists shared by every instance: onCreate
 * reuses them when any is filled and otherwise fetches them from the server, and loadTypes then
 * builds the category list. Tapping a category in TypesAdapter points mValues at that category's
 * names so TypesValuesAdapter can show them as radio rows. Tapping a value writes the matching id
 * into selValues and redraws both lists.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.Agenda;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.bo.SubConfBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AgendaAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Categories are identified everywhere by their display label from StringsModel, compared
 * case-insensitively, so no two categories may share a label or the first matching branch wins.
 */
public class AgendaAdvSearchDialog extends AppCompatDialog {
    private EditText titleEdit, locationEdit,speakerEdit,keywordEdit;
    /**
     * Labels of the category rows in display order, rebuilt by loadTypes; basic search is always
     * at index 0.
     */
    private ArrayList<String> mTypes = new ArrayList<String>();
    /**
     * Each ids list is index-aligned with its names list, so position i of both describes the same
     * option. After a successful fetch the track, type, level, audience and category lists start
     * with an entry labelled All that has an empty id, while filter-by has no such entry. Being
     * static, these lists outlive the dialog and serve later instances until clearStaticData or
     * the next fetch.
     */
    private static ArrayList<String> trackIds=new ArrayList<String>();
    private static ArrayList<String> trackNames=new ArrayList<String>();
    private static ArrayList<String> typeIds=new ArrayList<String>();
    private static ArrayList<String> typeNames=new ArrayList<String>();
    private static ArrayList<String> levelIds=new ArrayList<String>();
    private static ArrayList<String> levelNames=new ArrayList<String>();
    private static ArrayList<String> audienceIds=new ArrayList<String>();
    private static ArrayList<String> audienceNames=new ArrayList<String>();
    public static ArrayList<String> categoriesIds=new ArrayList<String>();
    public static ArrayList<String> categoriesNames=new ArrayList<String>();
    public static ArrayList<String> filterbyIds=new ArrayList<String>();
    public static ArrayList<String> filterbyNames=new ArrayList<String>();
    /**
     * The sub-conference names and ids are filled from SubConfBo the first time that category is
     * opened; the filter fetch never clears them, only clearStaticData does.
     */
    private static ArrayList<String> mSubConfList=new ArrayList<String>();
    private static ArrayList<String> mSubConfIds=new ArrayList<String>();
    /**
     * Label of the category shown on the right; starting at basic search makes the text fields the
     * first view.
     */
    private String selType=StringsModel.getValue(StringsModel.basic_srch);
    private TypesAdapter typesAdapter;
    /**
     * Not a copy: a category tap points it at one of the static names lists, so the values adapter
     * reads that list directly.
     */
    private ArrayList<String> mValues = new ArrayList<String>();
    private ListView typeList, valuesList;
    private TypesValuesAdapter valuesAdapter;
    /**
     * Name, not id, of the selected option in the open list; the values adapter marks rows by
     * comparing against it. Every non-basic category tap sets it before valuesAdapter is attached,
     * so it is non-null whenever that adapter draws.
     */
    private String selValue;
    private AgendaAdvSearchListener listener;
    private AgendaAdvSrchSelValues_BO selValues;
    private View basicSrchLayout;
    private Context context;
    /**
     * Compared with "favorites" to hide filter-by and skip the page-title update, and with
     * "AgendaOptions" to choose the cancel button's label and action.
     */
    private String comingFrom;

    /**
     * The selection is copied field by field into a new object. Edits made in the dialog therefore
     * reach the caller only through listener.onComplete. When selValues is null, no copy is made
     * and the field holds a new, empty selection.
     */
    public AgendaAdvSearchDialog(Context context, String comingFrom, AgendaAdvSrchSelValues_BO selValues, AgendaAdvSearchListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.comingFrom=comingFrom;
        this.selValues=new AgendaAdvSrchSelValues_BO();
        if (selValues!=null){
            this.selValues= new AgendaAdvSrchSelValues_BO();
            this.selValues.setAdvTitle(selValues.getAdvTitle());
            this.selValues.setAdvLocation(selValues.getAdvLocation());
            this.selValues.setAdvSpeaker(selValues.getAdvSpeaker());
            this.selValues.setAdvKeyword(selValues.getAdvKeyword());
            this.selValues.setSelTrackId(selValues.getSelTrackId());
            this.selValues.setSelTypeId(selValues.getSelTypeId());
            this.selValues.setSelLevelId(selValues.getSelLevelId());
            this.selValues.setSelAudienceId(selValues.getSelAudienceId());
            this.selValues.setSelCategoryId(selValues.getSelCategoryId());
            this.selValues.setSelFilterbyId(selValues.getSelFilterbyId());
            this.selValues.setSubConfId(selValues.getSubConfId());
        }
        this.listener=listener;
    }

    /**
     * Empties every shared option list, so the next dialog finds all names lists empty and fetches
     * filters again. The sub-conference lists are cleared here too, which the fetch itself never
     * does.
     */
    public static void clearStaticData() {

        trackIds.clear();
        trackNames.clear();
        typeIds.clear();
        typeNames.clear();
        levelIds.clear();
        levelNames.clear();
        audienceIds.clear();
        audienceNames.clear();
        categoriesIds.clear();
        categoriesNames.clear();
        filterbyIds.clear();
        filterbyNames.clear();
        mSubConfIds.clear();
        mSubConfList.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.agenda_adv_srch_layout);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));

            titleEdit = (EditText) findViewById(R.id.titleEdit);
            titleEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_title));
            locationEdit = (EditText) findViewById(R.id.locationEdit);
            locationEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_location));
            speakerEdit = (EditText) findViewById(R.id.speakerEdit);
            speakerEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_speaker));
            keywordEdit = (EditText) findViewById(R.id.keywordEdit);
            keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));

            // The text is set before the watchers below are attached, so pre-filling does not fire
            // them.
            if (selValues != null)
            {
                titleEdit.setText(selValues.getAdvTitle());
                locationEdit.setText(selValues.getAdvLocation());
                speakerEdit.setText(selValues.getAdvSpeaker());
                keywordEdit.setText(selValues.getAdvKeyword());
            }

            // Each watcher writes its field straight into selValues and redraws the category list,
            // so the basic search check mark follows the typing. typesAdapter is null until
            // loadTypes runs, for example while the fetch is still pending.
            titleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvTitle(s.toString());
                    if (typesAdapter!=null) {
                        typesAdapter.notifyDataSetChanged();
                    }
                }
            });

            locationEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvLocation(s.toString());
                    if (typesAdapter!=null) {
                        typesAdapter.notifyDataSetChanged();
                    }
                }
            });

            keywordEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvKeyword(s.toString());
                    if (typesAdapter!=null) {
                        typesAdapter.notifyDataSetChanged();
                    }
                }
            });

            speakerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selValues.setAdvSpeaker(s.toString());
                    if (typesAdapter!=null) {
                        typesAdapter.notifyDataSetChanged();
                    }
                }
            });

            basicSrchLayout =  findViewById(R.id.basicLayout);
            // Close hides the keyboard and dismisses without calling the listener, so edits made
            // on the private copy are dropped.
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    dismiss();
                }
            });

            Button btn=(Button) findViewById(R.id.search);
            btn.setText(StringsModel.getValue(StringsModel.search_btn));
            btn.setTypeface(StaticData.typeface_bold);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener the button does nothing, not even dismiss.
                    if (listener != null) {
                        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                        // The agenda page title changes only when sub-conferences are enabled and
                        // exist for AGENDA, the dialog was not opened from favorites, and the
                        // sub-conference list has been loaded. That list is loaded the first time
                        // its category is opened in this dialog or an earlier one.
                        if (UservaluesModel.getAppSettings().isSubConfEnabled() && SubConfBo.getSubConfListByType("AGENDA").size()>0 &&
                                !comingFrom.equalsIgnoreCase("favorites") && mSubConfList.size()>0){
                            // getPositionById falls back to 0 when nothing matches, so the id at
                            // that position is compared again to tell a real match from the
                            // fallback. Example: id "7" with ids ["3","5"] yields 0; "7" differs
                            // from "3", so position becomes -1 and the title is left alone.
                            int position=getPositionById(selValues.getSubConfId(),mSubConfIds);
                            if (!selValues.getSubConfId().equalsIgnoreCase(mSubConfIds.get(position))){
                                position=-1;
                            }
                            if (position != -1 && mSubConfList.size()>position){
                                // The title is the sub-conference name, a space, then the tab name
                                // Utils returns for 3.
                                Agenda.pageTitle=mSubConfList.get(position)+" "+ Utils.getTabDPNameById(3);
                            }
                        }

                        // The listener receives this dialog's own selection object just before the
                        // dialog is dismissed.
                        listener.onComplete(selValues);
                        dismiss();


                    }
                }
            });

            Button cancelBtn=(Button) findViewById(R.id.cancel);
            // Opened from AgendaOptions, the button only cancels; anywhere else it acts as
            // clear-all and hands null to the listener instead of a selection.
            if(comingFrom.equalsIgnoreCase("AgendaOptions")){
                cancelBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
            }else{
                cancelBtn.setText(StringsModel.getValue(StringsModel.clear_all_btn));
            }
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    if (comingFrom.equalsIgnoreCase("AgendaOptions")){
                        dismiss();
                    }else {
                        if (listener != null) {
                            listener.onComplete(null);
                            dismiss();
                        }
                    }
                }
            });

            // Any non-empty names list counts as cached. A successful fetch leaves at least the
            // All entry in five lists, so later dialogs skip the network until clearStaticData
            // runs, even when the server returned no options.
            if (trackNames.size() > 0 || typeNames.size() > 0 || levelNames.size() > 0  || audienceNames.size() > 0  || categoriesNames.size() > 0  || filterbyNames.size() > 0){
                loadTypes();
            }else {
                if (NetworkCheck.CheckNetwork(context)) {
                    // The fetch is asynchronous and loadTypes runs from its callback, so the
                    // category list stays empty until the reply arrives.
                    callGetAgendaFiltersByconferenceId();
                } else {
                    // Offline with nothing cached, loadTypes never runs and this dialog shows no
                    // categories.
                    Utils.showNetworkOfFAlert(context);
                }
            }

            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the category labels from the current option lists, then attaches a fresh
     * TypesAdapter. Lists led by All need more than one element to be offered, while filter-by has
     * no All entry, so one option is enough. Example: levelNames ["All"] hides Level;
     * ["All","Intro"] shows it.
     */
    private void loadTypes() {
        mTypes.clear();
        mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
        if (!comingFrom.equals("favorites")){
            if (filterbyNames.size()>0){
                mTypes.add(StringsModel.getValue(StringsModel.adv_filter_by));
            }
        }

        if (audienceNames.size()>1){
            mTypes.add(StringsModel.getValue(StringsModel.adv_audience));
        }
        if (categoriesNames.size()>1){
            mTypes.add(StringsModel.getValue(StringsModel.adv_category));
        }

        if (levelNames.size()>1){
            mTypes.add(StringsModel.getValue(StringsModel.adv_level));
        }

        if (trackNames.size()>1){
            mTypes.add(StringsModel.getValue(StringsModel.adv_track));
            // A saved track id that is no longer among the fetched tracks is cleared, so no stale
            // check mark shows and the id is not returned.
            if (selValues.getSelTrackId().length()>0){
                if (trackIds.indexOf(selValues.getSelTrackId())==-1){
                    selValues.setSelTrackId("");
                }
            }
        }

        if (typeNames.size()>1){
            mTypes.add(StringsModel.getValue(StringsModel.adv_type));
        }

        // The sub-conference category is offered from favorites too, unlike filter-by.
        if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isSubConfEnabled() && SubConfBo.getSubConfListByType("AGENDA").size()>0){
            mTypes.add(StringsModel.getValue(StringsModel.adv_filter_conference));
        }

        typeList=(ListView)findViewById(R.id.advTypeList);
        valuesList=(ListView)findViewById(R.id.advValuesList);
        typesAdapter=new TypesAdapter();
        typeList.setAdapter(typesAdapter);
        // valuesAdapter is created here but attached to valuesList only when a non-basic category
        // is tapped.
        valuesAdapter=new TypesValuesAdapter();
    }

    /**
     * Linear, case-insensitive search that returns the first matching index, or 0 when nothing
     * matches or the list is empty. For lists led by All, 0 is the All entry, so an unknown id
     * shows as All; for filter-by and sub-conferences, 0 is the first real option. id must not be
     * null when posIds has elements.
     */
    private int getPositionById(String id, ArrayList<String> posIds){
        int position=0;
        for (int i=0;i<posIds.size();i++){
            if (id.equalsIgnoreCase(posIds.get(i))){
                position=i;
                break;
            }
        }
        return position;
    }

    private void callGetAgendaFiltersByconferenceId() {
        // context is cast to Activity for the progress bar, so the dialog must be built with an
        // Activity context.
        Utils.showProgessBar((Activity) context, true);
        // Filters are requested for the login's conference and the sub-conference id currently
        // held in selValues.
        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaFiltersByconferenceId?conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId() +"&SubConferenceId="+ selValues.getSubConfId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject data) {
                if (error == null) {
                    final JSONObject resultJson = data.optJSONObject("ResultData");
                    // A reply without error resets every shared list except the sub-conference
                    // ones before the payload is checked, so a missing Data object leaves only the
                    // All entries.
                    trackIds.clear();
                    trackNames.clear();
                    typeIds.clear();
                    typeNames.clear();
                    levelIds.clear();
                    levelNames.clear();
                    audienceIds.clear();
                    audienceNames.clear();
                    categoriesIds.clear();
                    categoriesNames.clear();
                    filterbyIds.clear();
                    filterbyNames.clear();
                    // Seeding index 0 with an empty id labelled All makes both the fallback of 0
                    // in getPositionById and the size>1 checks in loadTypes work; filter-by gets
                    // no such seed.
                    trackIds.add("");
                    trackNames.add(StringsModel.getStrings().optString(StringsModel.all));
                    typeIds.add("");
                    typeNames.add(StringsModel.getStrings().optString(StringsModel.all));
                    levelIds.add("");
                    levelNames.add(StringsModel.getStrings().optString(StringsModel.all));
                    audienceIds.add("");
                    audienceNames.add(StringsModel.getStrings().optString(StringsModel.all));
                    categoriesIds.add("");
                    categoriesNames.add(StringsModel.getStrings().optString(StringsModel.all));
                    if (resultJson != null && resultJson.optJSONObject("Data")!=null) {
                        try {
                            // The progress bar is hidden on every path: here before parsing, below
                            // when Data is missing, and in the error branch.
                            Utils.showProgessBar((Activity) context, false);
                            JSONArray tracksJA = null, typesJA = null, levelsJA = null, audienceJA = null, categoriesJA = null, filterByJA =null;
                            JSONObject dataJO=resultJson.optJSONObject("Data");
                            tracksJA = dataJO.optJSONArray("Tracks");
                            // Ids and names are appended in the same iteration so the two lists
                            // stay index-aligned, and a track without ColorCode is coloured #000.
                            // An element that is not a JSON object throws inside this try, which
                            // keeps whatever was appended so far and skips the remaining
                            // categories.
                            if (tracksJA != null && tracksJA.length() > 0) {
                                for (int i = 0; i < tracksJA.length(); i++) {
                                    trackIds.add(tracksJA.optJSONObject(i).optString("Id"));
                                    // track names carry their colour as HTML markup
                                    trackNames.add("<font color="+tracksJA.optJSONObject(i).optString("ColorCode","#000")+">" + tracksJA.optJSONObject(i).optString("Name") + "</font>");
                                }
                            }
                            typesJA = dataJO.optJSONArray("Types");
                            if (typesJA!=null && typesJA.length()>0){
                                for (int i=0;i<typesJA.length();i++){
                                    typeIds.add(typesJA.optJSONObject(i).optString("Id"));
                                    typeNames.add(typesJA.optJSONObject(i).optString("Name"));
                                }
                            }
                            levelsJA = dataJO.optJSONArray("Levels");
                            if (levelsJA!=null && levelsJA.length()>0){
                                for (int i=0;i<levelsJA.length();i++){
                                    levelIds.add(levelsJA.optJSONObject(i).optString("Id"));
                                    levelNames.add(levelsJA.optJSONObject(i).optString("Name"));
                                }
                            }
                            audienceJA = dataJO.optJSONArray("Audience");
                            if (audienceJA!=null && audienceJA.length()>0){
                                for (int i=0;i<audienceJA.length();i++){
                                    audienceIds.add(audienceJA.optJSONObject(i).optString("Id"));
                                    audienceNames.add(audienceJA.optJSONObject(i).optString("Name"));
                                }
                            }
                            categoriesJA = dataJO.optJSONArray("Categories");
                            if (categoriesJA!=null && categoriesJA.length()>0){
                                for (int i=0;i<categoriesJA.length();i++){
                                    categoriesIds.add(categoriesJA.optJSONObject(i).optString("Id"));
                                    categoriesNames.add(categoriesJA.optJSONObject(i).optString("Name"));
                                }
                            }
                            filterByJA = dataJO.optJSONArray("FilterBy");
                            if (filterByJA!=null && filterByJA.length()>0){
                                for (int i=0;i<filterByJA.length();i++){
                                    filterbyIds.add(filterByJA.optJSONObject(i).optString("Id"));
                                    filterbyNames.add(filterByJA.optJSONObject(i).optString("Name"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{
                        Utils.showProgessBar((Activity) context, false);
                    }
                } else {
                    // On error the alert is shown and the lists keep their earlier contents;
                    // loadTypes still runs below, so the dialog offers whatever was cached.
                    Utils.showAlertDialog(context, error);
                    Utils.showProgessBar((Activity) context, false);
                }
                loadTypes();
            }
        });
    }


    /**
     * Left-hand list of categories. The open one gets a gray background, and any category with a
     * value chosen shows the srch_sel image.
     */
    private class TypesAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        /**
         * One holder field is shared by all rows but reloaded from the row's tag on every getView,
         * so it always refers to the row being drawn.
         */
        ViewHolder holder;

        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mTypes.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = ((TextView) convertView.findViewById(R.id.listname));
                holder.name.setSingleLine(false);
                holder.name.setMaxLines(2);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.rb.setBackgroundResource(R.drawable.srch_sel);
                holder.name.setTypeface(StaticData.typeface_bold);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.name.setText(mTypes.get(position));
                // selType is matched by label, so the highlight follows the category tapped last.
                if (selType.equalsIgnoreCase(mTypes.get(position))) {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
                } else {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.app_back_color));
                }
                // A category counts as set when its stored value is non-empty; for track,
                // filter-by and sub-conference an id of "0" also counts as unset. Basic search
                // counts as set when any of the four text fields has text.
                if ((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)) && (selValues.getAdvTitle().length()>0 || selValues.getAdvSpeaker().length()>0 || selValues.getAdvLocation().length()>0 || selValues.getAdvKeyword().length()>0)) ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track)) && selValues.getSelTrackId().length()>0 && !selValues.getSelTrackId().equalsIgnoreCase("0")) ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by)) && !selValues.getSelFilterbyId().equalsIgnoreCase("0") && selValues.getSelFilterbyId().length()>0) ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type)) && selValues.getSelTypeId().length()>0) ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level)) && selValues.getSelLevelId().length()>0) ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience)) && selValues.getSelAudienceId().length()>0) ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category)) && selValues.getSelCategoryId().length()>0) ||
                        (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference)) && !selValues.getSubConfId().equalsIgnoreCase("0") && selValues.getSubConfId().length()>0)){
                    holder.rb.setVisibility(View.VISIBLE);
                } else {
                    holder.rb.setVisibility(View.INVISIBLE);
                }

                // The listener is replaced on every bind, so it captures the position the recycled
                // row now shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap stores the category's label, redraws this list for the highlight,
                        // and swaps the right-hand area between the text fields and the values
                        // list.
                        selType = mTypes.get(position);
                        typesAdapter.notifyDataSetChanged();
                        if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))) {
                            basicSrchLayout.setVisibility(View.VISIBLE);
                            valuesList.setVisibility(View.GONE);
                        } else {
                            basicSrchLayout.setVisibility(View.GONE);
                            valuesList.setVisibility(View.VISIBLE);
                            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            valuesList.setAdapter(valuesAdapter);
                            if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
                                // mValues becomes the static list itself, and selValue becomes the
                                // name at the stored id's position, falling back to index 0.
                                // Example: level id "9" with levelIds ["","4"] marks All as
                                // selected.
                                mValues = trackNames;
                                selValue=trackNames.get(getPositionById(selValues.getSelTrackId(),trackIds));
                                valuesAdapter.notifyDataSetChanged();
                            }else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
                                mValues = filterbyNames;
                                // With no All entry, an empty or unknown filter-by id marks the
                                // first option as selected while selValues keeps the unmatched id.
                                selValue=filterbyNames.get(getPositionById(selValues.getSelFilterbyId(),filterbyIds));
                                valuesAdapter.notifyDataSetChanged();
                            } else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type))) {
                                mValues = typeNames;
                                selValue=typeNames.get(getPositionById(selValues.getSelTypeId(),typeIds));
                                valuesAdapter.notifyDataSetChanged();
                            }else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level))) {
                                mValues = levelNames;
                                selValue=levelNames.get(getPositionById(selValues.getSelLevelId(),levelIds));
                                valuesAdapter.notifyDataSetChanged();
                            }else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience))) {
                                mValues = audienceNames;
                                selValue=audienceNames.get(getPositionById(selValues.getSelAudienceId(),audienceIds));
                                valuesAdapter.notifyDataSetChanged();
                            }else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category))) {
                                mValues = categoriesNames;
                                selValue=categoriesNames.get(getPositionById(selValues.getSelCategoryId(),categoriesIds));
                                valuesAdapter.notifyDataSetChanged();
                            }else if (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))) {
                                // The sub-conference lists are built once from SubConfBo's AGENDA
                                // entries and then reused; names and ids are appended together to
                                // keep them aligned.
                                if (mSubConfList==null || mSubConfList.size()<=0){
                                    ArrayList<SubConfBo> subConfBOS=(ArrayList<SubConfBo>) SubConfBo.getSubConfListByType("AGENDA");
                                    if (subConfBOS!=null){
                                        for (SubConfBo subConfBO:subConfBOS){
                                            mSubConfList.add(subConfBO.getName());
                                            mSubConfIds.add(subConfBO.getSubConfId());
                                        }
                                    }
                                }

                                mValues = mSubConfList;
                                selValue=mSubConfList.get(getPositionById(selValues.getSubConfId(),mSubConfIds));
                                valuesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }

    }
    /**
     * Right-hand radio list over mValues. A tap writes the chosen option's id into selValues under
     * the category named by selType.
     */
    private class TypesValuesAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        ViewHolder holder;

        public TypesValuesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = ((TextView) convertView.findViewById(R.id.listname));
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // Rows are matched to selValue by name, case-insensitively, so two options with
                // the same name both show as selected.
                if (selValue.equalsIgnoreCase(mValues.get(position))) {
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                    holder.rb.setImageResource(R.drawable.radio_on);
                } else {
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                // Names pass through Utils.convertHTMLTEXT so the font markup on track names is
                // rendered rather than shown as text.
                holder.name.setText(Utils.convertHTMLTEXT(mValues.get(position)));

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position indexes both the names and ids lists of the open category,
                        // which relies on them being index-aligned. selType picks the pair, and it
                        // names the same category whose list mValues points at, because a category
                        // tap sets both.
                        if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_track))) {
                            selValue=trackNames.get(position);
                            selValues.setSelTrackId(trackIds.get(position));
                        }else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_by))) {
                            selValue=filterbyNames.get(position);
                            selValues.setSelFilterbyId(filterbyIds.get(position));
                        }else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_type))) {
                            selValue=typeNames.get(position);
                            selValues.setSelTypeId(typeIds.get(position));
                        }else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_level))) {
                            selValue=levelNames.get(position);
                            selValues.setSelLevelId(levelIds.get(position));
                        }else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_audience))) {
                            selValue=audienceNames.get(position);
                            selValues.setSelAudienceId(audienceIds.get(position));
                        }else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_category))) {
                            selValue=categoriesNames.get(position);
                            selValues.setSelCategoryId(categoriesIds.get(position));
                        }else if (selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_filter_conference))) {
                            selValue=mSubConfList.get(position);
                            selValues.setSubConfId(mSubConfIds.get(position));
                        }
                        // Both lists are redrawn: this one moves the radio mark, and the category
                        // list updates its check mark.
                        valuesAdapter.notifyDataSetChanged();
                        typesAdapter.notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }

    }
}
