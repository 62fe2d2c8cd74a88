/*
 * Shows a list of people fetched from one of four REST endpoints, chosen by the static `cmgfrm`
 * value, with the static `statusId` used as the id or date for that endpoint. `initUi` picks the
 * loader. Each loader's callback clears the shared static `mPeople` list, turns the returned JSON
 * array into `People_BO` objects and then either attaches a new `Viewadapter` or shows the no-data
 * layout. The adapter reads `mPeople` by position to bind each row. Tapping a row opens person
 * details, and tapping the company name opens company details. Both `cmgfrm` and `statusId` have
 * to be assigned before the view is created, because `onCreateView` and the loaders read them
 * right away.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.BaseFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose rows come from `mPeople`; which server list fills it depends on `cmgfrm`, and the
 * meaning of `statusId` changes with that value (a status, comment, session discussion or group
 * discussion id, or a date for profile updates).
 */
public class PersonLikesFragment extends BaseFragment {

    static Viewadapter viewadapter;
    private ListView likes_ListView;
    private View rootView;

    /**
     * Static, so every instance of this fragment shares one list. Each successful response clears
     * it and refills it. `Viewadapter` indexes into it directly instead of keeping its own copy.
     */
    private static ArrayList<People_BO> mPeople = new ArrayList<People_BO>();
    //statusId is the variable for status id, speaker comment ID
    public static String statusId;

    int exception = 0;

    /**
     * Selects the data source. "profile_updates", "agenda", "speaker" and "groupdiscussion" each
     * have their own loader, and any other value falls through to the Jams status loader. It is
     * compared with `equals`, so it must not be null when the view is created.
     */
    public static String cmgfrm;
    private TextView nodataTextView;
    private LinearLayout nodataLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment hands the inflated view back to its host
        // instead of adding it to `container` itself.
        rootView = inflater.inflate(R.layout.profilesdisplay, container, false);
        try {
            initUi();
            // Only the screen label passed to `TrackDetails` depends on `cmgfrm` here:
            // "ProfileUpdates" for profile updates and "PersonsLiked" for every other source. An
            // exception from `initUi` or this branch is swallowed, so the empty inflated layout is
            // still returned.
            if (cmgfrm.equals("profile_updates")) {
                new TrackDetails(getActivity(), "ProfileUpdates");
            } else {
                new TrackDetails(getActivity(), "PersonsLiked");
            }
        } catch (Exception e) {
        }
        return rootView;
    }



    /**
     * Finds the views, configures the list, then starts one network load. The view fields must be
     * set before the load starts, because the asynchronous callbacks write to `nodataLayout` and
     * `likes_ListView`.
     */
    private void initUi() {

        // Look up the views, hide the search bar and set the no-data text.
        rootView.findViewById(R.id.searchlayout).setVisibility(View.GONE);
        nodataTextView = (TextView) rootView.findViewById(R.id.nodataTextView);
        nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);
        nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));

        // Uses the framework list id, so the `profilesdisplay` layout must contain a `ListView`
        // with `android.R.id.list`.
        likes_ListView = (ListView) rootView.findViewById(android.R.id.list);
        likes_ListView.setCacheColorHint(Color.TRANSPARENT);
        likes_ListView.setTextFilterEnabled(true);
        likes_ListView.setDrawSelectorOnTop(true);
        likes_ListView.setTextFilterEnabled(true);
        likes_ListView.setSelector(android.R.color.transparent);

        // No request is sent while offline. The network alert is shown instead, and the list stays
        // without an adapter.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            if (cmgfrm.equals("profile_updates")) {
                callGetAllProfileUpdatedList();
            } else if (cmgfrm.equals("agenda") || cmgfrm.equals("speaker")) {
                callGetLikedPeopleByType();
            } else if (cmgfrm.equals("groupdiscussion")) {
                callGetAllLikedPersonsOfDiscussion_GRP();
            } else {
                callGetStatusLikedPersonDetails_JAMS();
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
        // Runs right after the request is started, not after it completes, so the footer is hidden
        // whatever the response turns out to be.
        rootView.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
    }


    /**
     * Loads people who liked a status from the Jams endpoint. This is the only loader that builds
     * a location line (city, state, country) for each person.
     */
    private void callGetStatusLikedPersonDetails_JAMS() {
        Utils.showProgessBar(getActivity(), true);
        // `statusId` is concatenated into the query string as it is, so it is expected to be
        // URL-safe already.
        RESTServiceCall.callGETMethod(getActivity(), "Jams/GetStatusLikedPersonDetails?statusId=" + statusId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject Json_resultdata) {
                // A non-null `result` is treated as an error message. It is shown in a dialog and
                // the progress bar is hidden, and the list keeps whatever it showed before.
                if (result != null) {
                    Utils.showAlertDialog(getActivity(), result);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    People_BO people;
                    // Clears before parsing so rows from an earlier load, possibly by another
                    // instance since the list is static, are not mixed in. Because of this, a
                    // response that fails to parse ends in the no-data view rather than in stale
                    // rows.
                    clearAllValues();
                    JSONObject resultdata = Json_resultdata.optJSONObject("ResultData");
                    // If `ResultData` or `Data` is missing, the `else` branch only hides the
                    // progress bar. The size check below then finds the cleared list empty and
                    // shows the no-data view.
                    if (resultdata != null && resultdata.optJSONObject("Data") != null) {
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            JSONObject data = resultdata.optJSONObject("Data");
                            JSONArray peopleArr = data.optJSONArray("Table");
                            if (peopleArr != null && peopleArr.length() > 0) {
                                JSONObject Json;
                                for (int i = 0; i < peopleArr.length(); i++) {
                                    String address = "";
                                    Json = peopleArr.optJSONObject(i);
                                    people = new People_BO();
                                    // The value is trimmed and inner spaces are replaced with %20
                                    // so Picasso gets a usable URL. For example, " a b.jpg "
                                    // becomes "a%20b.jpg".
                                    people.setPhotoGuid(Json.optString("PhotoGuid").trim().replaceAll(" ", "%20"));
                                    people.setPersonName(Json.optString("PersonName"));
                                    // The `isNull` check is needed because `optString` on a JSON
                                    // null returns the text "null". Without it, that word would be
                                    // shown as a company name.
                                    people.setCompanyName(Json.isNull("CompanyName") ? "" : Json.optString("CompanyName"));
                                    people.setJobTitle(Json.isNull("JobTitle") ? "" : Json.optString("JobTitle"));
                                    // Conference and super admins get person id "0", and the
                                    // adapter's click handler and arrow icon both check for that
                                    // value.
                                    if (Json.optString("Role").trim().equalsIgnoreCase("conferenceadmin") || Json.optString("Role").trim().equalsIgnoreCase("superadmin")) {
                                        people.setPersonId("0");
                                    } else {
                                        people.setPersonId(Json.optString("PKPersonId"));
                                    }
                                    people.setCompanyId(Json.optString("PKCompanyId"));
                                    // set photo char to profile
                                    people.setPhotoGUIDText(Json.optString("PhotoGuidText"));
                                    // Each part starts empty. City and state get a trailing comma
                                    // when present, and the checks below strip it back off before
                                    // the parts are joined with ", ".
                                    String city = "";
                                    String country = "";
                                    String state = "";
                                    if (!Json.isNull("City")) {
                                        city = Json.optString("City") + ",";
                                    }
                                    if (!Json.isNull("State")) {
                                        state = Json.optString("State") + ",";
                                    }
                                    if (!Json.isNull("Country")) {
                                        country = Json.optString("Country");
                                    }
                                    // A value that is only "," after trimming means the field held
                                    // an empty or blank string. For example, City "  " becomes "
                                    // ,", which trims to ",", so the city is dropped.
                                    if (city.trim().length() == 1) {
                                        city = "";
                                    }
                                    if (state.trim().length() == 1) {
                                        state = "";
                                    }
                                    if (city.trim().length() > 0) {
                                        // Strips the comma added above, so "Pune," becomes "Pune",
                                        // which then starts the address.
                                        if (city.trim().endsWith(",")) {
                                            city = city.trim().substring(0, city.trim().length() - 1);
                                        }
                                        address = city.trim();
                                    }
                                    if (state.trim().length() > 0) {
                                        if (state.trim().endsWith(",")) {
                                            state = state.trim().substring(0, state.trim().length() - 1);
                                        }
                                        // Adds state after a separator only if a city is already
                                        // in the address, so there is never a leading ", ".
                                        if (address.trim().length() > 0) {
                                            address = address + ", " + state.trim();
                                        } else {
                                            address = state.trim();
                                        }
                                    }
                                    // Country had no comma appended and goes last. For example,
                                    // City "Pune", State null and Country "India" give "Pune,
                                    // India".
                                    if (country.trim().length() > 0) {
                                        if (address.trim().length() > 0) {
                                            address = address + ", " + country.trim();
                                        } else {
                                            address = country.trim();
                                        }
                                    }
                                    people.setAddress(address);
                                    mPeople.add(people);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    // A new adapter is created on each load instead of refreshing an existing one,
                    // so the list always reflects the current contents of `mPeople`.
                    if (mPeople.size() > 0) {
                        nodataLayout.setVisibility(View.GONE);
                        likes_ListView.setAdapter(new Viewadapter(getActivity()));
                    } else {
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Loads people who liked a speaker comment or a session discussion. Both come from the Agenda
     * service and are read from a `LikedPeople` array instead of `Table`.
     */
    private void callGetLikedPeopleByType() {
        Utils.showProgessBar(getActivity(), true);
        String method_Name = "";
        // `initUi` calls this only for "speaker" and "agenda"; for any other value `method_Name`
        // would stay "".
        if (cmgfrm.equals("speaker")) {
            method_Name = "Agenda/GetSpeakerCommentLikePeopleById?speakerCommentId=";
        } else if (cmgfrm.equals("agenda")) {
            method_Name = "Agenda/GetDiscussionLikePeopleById?sessionDiscussionId=";
        }
        RESTServiceCall.callGETMethod(getActivity(), method_Name + statusId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject Json_resultdata) {
                if (result != null) {
                    Utils.showAlertDialog(getActivity(), result);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    People_BO people;
                    clearAllValues();
                    JSONObject resultdata = Json_resultdata.optJSONObject("ResultData");
                    if (resultdata != null && resultdata.optJSONObject("Data") != null) {
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            JSONObject data = resultdata.optJSONObject("Data");
                            // The array key here differs from the other loaders, which read
                            // `Data.Table`.
                            JSONArray peopleArr = data.optJSONArray("LikedPeople");
                            if (peopleArr != null && peopleArr.length() > 0) {
                                JSONObject Json;
                                for (int i = 0; i < peopleArr.length(); i++) {
                                    Json = peopleArr.optJSONObject(i);
                                    people = new People_BO();
                                    people.setPersonName(Json.optString("PersonName"));
                                    people.setCompanyName(Json.isNull("CompanyName") ? "" : Json.optString("CompanyName"));
                                    people.setJobTitle(Json.isNull("JobTitle") ? "" : Json.optString("JobTitle"));
                                    people.setCompanyId(Json.optString("FKCompanyId"));
                                    people.setPhotoGuid(Json.optString("PhotoGuid").trim().replaceAll(" ", "%20"));
                                    // This endpoint supplies no location. The address is set to ""
                                    // so the adapter's address check has a value to trim.
                                    people.setAddress("");
                                    if (Json.optString("Role").trim().equalsIgnoreCase("conferenceadmin")
                                            || Json.optString("Role").trim().equalsIgnoreCase("superadmin")) {
                                        // This endpoint marks admins with "-1" rather than "0".
                                        // The click handler refuses both values, and the arrow
                                        // icon is hidden for both.
                                        people.setPersonId("-1");
                                    } else {
                                        people.setPersonId(Json.optString("PKPersonId"));
                                    }
                                    people.setCompanyId(Json.optString("FKCompanyId"));
                                    // set photo char to profile
                                    people.setPhotoGUIDText(Json.optString("PhotoGuidText"));
                                    mPeople.add(people);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    if (mPeople.size() > 0) {
                        nodataLayout.setVisibility(View.GONE);
                        likes_ListView.setAdapter(new Viewadapter(getActivity()));
                    } else {
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Loads people who liked a group discussion. Rows get no address, and no admin mapping is
     * applied, so the person id is used exactly as the server returns it.
     */
    private void callGetAllLikedPersonsOfDiscussion_GRP() {
        Utils.showProgessBar(getActivity(), true);
        RESTServiceCall.callGETMethod(getActivity(), "Group/GetAllLikedPersonsOfDiscussion?DiscussionID=" + statusId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject Json_resultdata) {
                if (result != null) {
                    Utils.showAlertDialog(getActivity(), result);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    People_BO people;
                    clearAllValues();
                    JSONObject resultdata = Json_resultdata.optJSONObject("ResultData");
                    if (resultdata != null && resultdata.optJSONObject("Data") != null) {
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            JSONObject data = resultdata.optJSONObject("Data");
                            JSONArray peopleArr = data.optJSONArray("Table");

                            if (peopleArr != null && peopleArr.length() > 0) {
                                JSONObject Json;
                                for (int i = 0; i < peopleArr.length(); i++) {
                                    Json = peopleArr.optJSONObject(i);
                                    people = new People_BO();
                                    // `PhotoGuid` is stored as received, without the trimming and
                                    // %20 replacement that the other loaders apply.
                                    people.setPhotoGuid(Json.optString("PhotoGuid"));
                                    people.setCompanyName(Json.isNull("CompanyName") ? "" : Json.optString("CompanyName"));
                                    people.setPersonName(Json.optString("PersonName"));
                                    people.setJobTitle(Json.isNull("JobTitle") ? "" : Json.optString("JobTitle"));
                                    people.setAddress("");
                                    people.setCompanyId(Json.optString("PKCompanyId"));
                                    people.setPersonId(Json.optString("PKPersonId"));
                                    people.setPhotoGUIDText(Json.optString("PhotoGuidText"));
                                    mPeople.add(people);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    if (mPeople.size() > 0) {
                        nodataLayout.setVisibility(View.GONE);
                        likes_ListView.setAdapter(new Viewadapter(getActivity()));
                    } else {
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Loads people who updated their profiles. In this mode `statusId` carries the date sent to
     * the server, and each row shows its update date instead of an address.
     */
    private void callGetAllProfileUpdatedList() {
        Utils.showProgessBar(getActivity(), true);
        // A `Uri.Builder` given only query parameters prints as "?date=…&conferenceId=…" with the
        // values percent-encoded, so its `toString` can be appended straight after the endpoint
        // path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("date", statusId);
        // The conference id comes from the logged-in user's values, so this call needs those
        // values to be loaded already.
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        RESTServiceCall.callGETMethod(getActivity(), "Jams/GetAllProfileUpdatedList" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject Json_resultdata) {
                if (result != null) {
                    Utils.showAlertDialog(getActivity(), result);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    People_BO people;
                    clearAllValues();
                    JSONObject resultdata = Json_resultdata.optJSONObject("ResultData");
                    if (resultdata != null && resultdata.optJSONObject("Data") != null) {
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            JSONObject data = resultdata.optJSONObject("Data");
                            JSONArray peopleArr = data.optJSONArray("Table");
                            if (peopleArr != null && peopleArr.length() > 0) {
                                JSONObject Json;
                                for (int i = 0; i < peopleArr.length(); i++) {
                                    Json = peopleArr.optJSONObject(i);
                                    people = new People_BO();
                                    people.setPhotoGuid(Json.optString("PhotoGuid").trim().replaceAll(" ", "%20"));
                                    people.setPersonName(Json.optString("PersonName"));
                                    people.setCompanyName(Json.isNull("CompanyName") ? "" : Json.optString("CompanyName"));
                                    people.setJobTitle(Json.isNull("JobTitle") ? "" : Json.optString("JobTitle"));
                                    people.setPersonId(Json.optString("PKPersonId"));
                                    people.setCompanyId(Json.optString("FKCompanyId"));
                                    people.setPhotoGUIDText(Json.optString("PhotoGuidText"));
                                    // The adapter reads this date only when `cmgfrm` is
                                    // "profile_updates". No address is set in this loader, because
                                    // that mode never reads it.
                                    people.setUpdatedDate(Json.optString("Date"));
                                    mPeople.add(people);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    if (mPeople.size() > 0) {
                        nodataLayout.setVisibility(View.GONE);
                        likes_ListView.setAdapter(new Viewadapter(getActivity()));
                    } else {
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * This clear all values
     */
    void clearAllValues() {
        mPeople.clear();
    }

    /**
     * Binds `mPeople` to `attendee_row` views. The count is the current size of the shared list,
     * so the list must not change between the count and the binding of rows.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ViewHolder holder;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mPeople.size();
        }

        /**
         * Returns the position index itself, not the `People_BO`; code that needs the person must
         * use `mPeople.get(position)`.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds the row's views. `number` shows the company name and `next` shows either the
         * address or the update date.
         */
        class ViewHolder {
            TextView text, jobTitle, number, next, nophoto_label;
            ImageView icon;
        }

        /**
         * A fresh `attendee_row` is inflated for every call, so the `convertView` passed in is
         * replaced, and the holder is created anew and stored as the row's tag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = mInflater.inflate(R.layout.attendee_row, null);
            holder = new ViewHolder();
            holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
            holder.text = (TextView) convertView.findViewById(R.id.personNameView);
            holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitleView);
            // Despite the field name, this view is `companyNameView` and gets the company name; it
            // is also the tap target for company details.
            holder.number = (TextView) convertView.findViewById(R.id.companyNameView);
            holder.next = (TextView) convertView.findViewById(R.id.count);
            holder.icon = (ImageView) convertView.findViewById(R.id.peopleIcon);
            holder.text.setTypeface(StaticData.typeface_bold);
            holder.jobTitle.setTypeface(StaticData.typeface_italic);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.next.setTypeface(StaticData.typeface_regular);
            convertView.setTag(holder);
            try {
                final People_BO people = mPeople.get(position);
                holder.text.setText(people.getPersonName());
                // A row with a photo id loads the image, using `nophoto` while loading and on
                // error. Otherwise the image is hidden and a label with `PhotoGuidText` takes its
                // place.
                if (people.getPhotoGuid().trim().length() > 0) {
                    Picasso.with(getActivity()).load(people.getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    Utils.setBackgroundColor(holder.nophoto_label);
                    holder.nophoto_label.setText(people.getPhotoGUIDText());
                }
                if (people.getCompanyName().trim().length() > 0) {
                    holder.number.setText(people.getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }
                // `cmgfrm` is read at bind time, so the last text column is the update date for
                // profile updates and the address for all other sources.
                if (cmgfrm.equals("profile_updates")) {
                    if (people.getUpdatedDate().trim().length() > 0) {
                        holder.next.setText(people.getUpdatedDate());
                        holder.next.setVisibility(View.VISIBLE);
                    } else {
                        holder.next.setVisibility(View.GONE);
                    }
                } else {
                    if (people.getAddress().trim().length() > 0) {
                        holder.next.setText(people.getAddress());
                        holder.next.setVisibility(View.VISIBLE);
                    } else {
                        holder.next.setVisibility(View.GONE);
                    }
                }
                // Job title is null-checked here, while company name and address are trimmed
                // directly, so those two must be non-null for every row.
                if (people.getJobTitle() != null && people.getJobTitle().trim().length() > 0) {
                    holder.jobTitle.setText(people.getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobTitle.setVisibility(View.GONE);
                }
                // The admin ids "0" and "-1" hide the arrow.
                if (people.getPersonId().equals("0") || people.getPersonId().equals("-1")) {
                    convertView.findViewById(R.id.arrowicon).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
                }
                // `people` is captured as a final local, so the listener keeps the person this row
                // was bound to even if the list is refreshed later.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Admin rows show a toast instead of opening details. All other rows open
                        // person details, passing person and company id, when the network is
                        // available.
                        if (people.getPersonId().trim().equals("0") || people.getPersonId().trim().equals("-1")) {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                        } else {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                PeopleMethods.callPersonDetails(getActivity(), people.getPersonId(), people.getCompanyId(), 12, null);
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                });
                // This listener is set on every row, including rows where the company view is
                // hidden because the name is empty, and it passes the stored company id on.
                holder.number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            CompanyMethods.callCompanyDetails(getActivity(), people.getCompanyId(), 1, null);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }


}
