/*
 * Full-screen dialog listing country names under a search box. Tapping a row reports the name to
 * the listener and closes; back reports cancellation. The full id and name lists are cached in
 * static fields shared by every instance and reused when they hold more than one entry; otherwise
 * they are fetched through SupportMethods when the network is up. countryIds and countryNames hold
 * the filtered rows the adapter shows, and searchInCountries rebuilds them from the cache on each
 * change to the search text.
 */
package com.alrira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.SupportMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class SelectCountryDialog extends Dialog {

    private Context context;
    private CountryAdapter countryAdapter;
    /**
     * Filtered rows for the adapter; index i of countryNames pairs with index i of countryIds.
     */
    private ArrayList<String> countryNames = new ArrayList<>();
    private ArrayList<String> countryIds = new ArrayList<>();
    /**
     * Cache of the full lists shared by every instance, replaced wholesale by each fetch; the two
     * lists run in parallel by index.
     */
    static ArrayList<String> mCountry_Ids = new ArrayList<>();
    static ArrayList<String> mCountry_names = new ArrayList<>();
    /**
     * Name to highlight in the list, compared without regard to case.
     */
    private String selCountry;
    private CountrySelectedListener listener;
    private ListView listView;

    public interface CountrySelectedListener{
        void selectedCountry(String countryName);
        void cancelled();
    }

    public SelectCountryDialog(Context context, String selCountry, CountrySelectedListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        // A blank value or "All" becomes the localized all string so that row is highlighted;
        // selCountry must not be null, since trim is called on it.
        if(selCountry.trim().length() > 0 && !selCountry.equalsIgnoreCase("All")){
            this.selCountry = selCountry;
        } else {
            this.selCountry = StringsModel.getStrings().optString(StringsModel.all);
        }
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.addmorepeople);
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

            listView = (ListView) findViewById(android.R.id.list);
            listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
            listView.setDividerHeight(1);
            countryIds.clear();
            countryNames.clear();
            // More than one cached entry is required, so a cache holding a single entry is fetched
            // again; for example, size 1 goes to the network branch.
            if (mCountry_Ids.size() > 1) {
                countryIds.addAll(mCountry_Ids);
                countryNames.addAll(mCountry_names);
                // The adapter is only reused if one already exists and the list still has it;
                // otherwise a new adapter is set.
                if(countryAdapter != null && listView.getAdapter() != null) {
                    countryAdapter.notifyDataSetChanged();
                }else {
                    countryAdapter = new CountryAdapter();
                    listView.setAdapter(countryAdapter);
                }
            } else {
                if (NetworkCheck.CheckNetwork(context)) {
                    // With no network an alert shows and the list stays empty, because nothing is
                    // fetched later.
                    callGetAllCountries();
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            }

            EditText searchKeyw = (EditText) findViewById(R.id.searchkeyword);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(R.id.searchkeyword).getWindowToken(), 0);
            searchKeyw.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_country));
            searchKeyw.setTypeface(StaticData.typeface_italic);

            searchKeyw.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit re-filters the cached list with the trimmed text.
                    searchInCountries(s.toString().trim());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // This layout's invite and cancel buttons are hidden because picking happens by
            // tapping a row.
            findViewById(R.id.addtoinvitelist).setVisibility(View.GONE);
            findViewById(R.id.cancel).setVisibility(View.GONE);

            // Applies the app's fonts to the whole dialog content.
            CustomFont cf = new CustomFont();
            cf.overrideFonts(findViewById(android.R.id.content));
        }catch (Exception e){e.printStackTrace();}
    }

    private void callGetAllCountries() {
        SupportMethods.callGetAllCountries(context, true, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> mCountry_Ids, ArrayList<String> mCountry_names) {
                // The fetched lists replace the static cache, so later dialogs skip the fetch as
                // long as it holds more than one entry.
                SelectCountryDialog.mCountry_Ids = mCountry_Ids;
                SelectCountryDialog.mCountry_names = mCountry_names;
                if (SelectCountryDialog.mCountry_Ids.size() > 0) {
                    // The rows filled here are cleared and rebuilt at once by searchInCountries,
                    // so any text typed while the fetch ran is still applied.
                    countryIds.addAll(SelectCountryDialog.mCountry_Ids);
                    countryNames.addAll(SelectCountryDialog.mCountry_names);
                    countryAdapter = new CountryAdapter();
                    listView.setAdapter(countryAdapter);
                    searchInCountries(((EditText) findViewById(R.id.searchkeyword)).getText().toString().trim());
                }
            }

            // A failed fetch is ignored and the list stays empty.
            @Override public void onError(String msg) {}
        });
    }


    /**
     * Case-insensitive substring match in the default locale against the cached names. An empty
     * keyword keeps every row, and "IN" keeps "India". Clearing first stops repeated calls from
     * adding duplicates.
     */
    void searchInCountries(String keyword) {
        countryIds.clear();
        countryNames.clear();
        for(int i=0; i<mCountry_Ids.size(); i++) {
            if(mCountry_names.get(i).toLowerCase(Locale.getDefault())
                    .contains(keyword.toLowerCase(Locale.getDefault()))) {
                countryIds.add(mCountry_Ids.get(i));
                countryNames.add(mCountry_names.get(i));
            }
        }
        if (countryAdapter != null) {
            countryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed closes the dialog, and then the listener is told nothing was chosen.
        listener.cancelled();
    }

    class CountryAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        ViewHolder holder;

        class ViewHolder {
            TextView name;
        }
        public CountryAdapter() {
            mInflater = LayoutInflater.from(SelectCountryDialog.this.context);
        }

        @Override
        public int getCount() {
            // The row count is the filtered size; getItem and getItemId return fixed values, so
            // rows are read only through getView.
            return countryIds.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is given; its unused parts are
            // hidden once and its holder is stored as the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow, null);

                holder = new ViewHolder();

                convertView.findViewById(R.id.listicon).setVisibility(View.GONE);
                convertView.findViewById(R.id.dashtext).setVisibility(View.GONE);
                convertView.findViewById(R.id.listcount).setVisibility(View.GONE);
                convertView.findViewById(R.id.icon).setVisibility(View.GONE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);

                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setTypeface(StaticData.typeface_bold);

                convertView.setTag(holder);

            } else {
                // A recycled row reuses its stored holder, so the hidden parts stay hidden.
                holder = (ViewHolder) convertView.getTag();
            }
            try{
                // The selected country is drawn blue and the others black; both colours are set
                // every time because recycled rows keep the last colour.
                if(selCountry.equalsIgnoreCase(countryNames.get(position))) {
                    holder.name.setTextColor(SelectCountryDialog.this.context.getResources().getColor(R.color.blue));
                } else {
                    holder.name.setTextColor(SelectCountryDialog.this.context.getResources().getColor(R.color.black));
                }

                holder.name.setText(countryNames.get(position));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(findViewById(R.id.searchkeyword).getWindowToken(), 0);
                        // The localized all row is reported as the literal "All", so callers get
                        // the same value whatever the language; any other row reports its shown
                        // name.
                        if (countryNames.get(position).equals(StringsModel.getStrings().optString(StringsModel.all))) {
                            listener.selectedCountry("All");
                        } else {
                            listener.selectedCountry(countryNames.get(position));
                        }
                        dismiss();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }

}
