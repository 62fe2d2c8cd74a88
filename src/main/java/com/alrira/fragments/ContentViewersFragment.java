/*
 * Lists the people who viewed one document or video. newInstance stores the content's id and type
 * as arguments. onCreateView inflates the layout and, when a network is available, sends a GET
 * request. Its callback rebuilds mViewers from the JSON, writes the count into
 * ContentDetailFragment.video and calls bindViewersView. bindViewersView adds one clickable row
 * and one divider per viewer, or shows the no-data layout when the list is empty. onResume sets
 * the activity's title text each time the fragment becomes visible.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentViewersFragment extends BaseFragment {
  

	/**
	 * Filled only by the request callback, which clears it first, so each response replaces the
	 * previous entries rather than adding to them.
	 */
	private ArrayList<People_BO> mViewers = new ArrayList<People_BO>();
	/**
	 * Assigned in onCreateView before the request is sent; bindViewersView shows exactly one of
	 * the two.
	 */
	private LinearLayout listLayout, nodataLayout;
	
  public static ContentViewersFragment newInstance(Videos_BO video) {
    ContentViewersFragment fragment = new ContentViewersFragment();
    // The id and type are kept in the arguments so they survive recreation of the fragment.
    Bundle args = new Bundle();
    args.putString("videoId", video.getVideoId());
    args.putString("type", video.getType());
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.persondetails_child, container,
        false);

    ((TextView) rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_data_found));
    nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);
    listLayout = (LinearLayout) rootView.findViewById(R.id.list);
    // Without a network no request is made, so both layouts keep their inflated visibility and
    // mViewers stays empty.
    if(NetworkCheck.CheckNetwork(getActivity())) {
      callGetAllVideoViewedPeople();
    }
    else {
      Utils.showNetworkOfFAlert(getActivity());
    }
		return rootView;
  }

 
	void callGetAllVideoViewedPeople() {
    Utils.showProgessBar(getActivity(), true);
  String contentType = "";
  // The stored type must be non-null, since equalsIgnoreCase is called on it directly.
  String type = getArguments().getString("type");
  // Case-insensitive match, so "Admin Videos" or "video" both give "video"; a type matching none
  // of the six names leaves contentType empty and it is still sent.
  if(type.equalsIgnoreCase("Document") || type.equalsIgnoreCase("User Documents") || type.equalsIgnoreCase("Admin Documents"))
      contentType = "document";
    else if(type.equalsIgnoreCase("Video") || type.equalsIgnoreCase("User Videos") || type.equalsIgnoreCase("Admin Videos"))
      contentType = "video";
    // The builder has no scheme or path, so toString yields only the "?videoId=...&..." query,
    // which is appended to the relative endpoint path below.
    Uri.Builder builder = new Uri.Builder();
    builder.appendQueryParameter("videoId", getArguments().getString("videoId"));
    builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
    builder.appendQueryParameter("personName", "");
    builder.appendQueryParameter("companyName", "");
    builder.appendQueryParameter("participationType", "0");
    builder.appendQueryParameter("startIndex", "0");
    builder.appendQueryParameter("endIndex", "0");
    builder.appendQueryParameter("contentType", contentType);
    RESTServiceCall.callGETMethod(
        getActivity(),
        "Video/GetAllVideoViewedPeople" + builder.toString(),
        null,
        new AsyncJsonDoneListener() {
          @Override
          public void resultJson(String error, JSONObject joJson) {
            try {
              // Clearing before anything else means an error or empty response ends with zero
              // viewers, a count of 0 and the no-data layout.
              mViewers.clear();
              Utils.showProgessBar(getActivity(), false);
              // A non-null but blank error shows no dialog, yet still falls through to the count
              // update and rebinding below.
              if (error != null) {
                if (error.trim().length() > 0)
                  Utils.showAlertDialog(getActivity(), error);
              } else {
                // optJSONObject returns null for a missing key, so each level is checked; if any
                // level is absent the list stays empty.
                if(joJson != null && joJson.optJSONObject("ResultData") != null && joJson.optJSONObject("ResultData").optJSONObject("Data") != null) {
                  JSONArray jArray = joJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ViewedPeople");
                  if(jArray != null && jArray.length() > 0) {
                    for(int i = 0; i < jArray.length(); i++) {
                      JSONObject dataObj = jArray.optJSONObject(i);
                      // Array items that are not JSON objects are skipped silently.
                      if(dataObj != null) {
                        People_BO viewerObj = new People_BO();
                        viewerObj.setPersonId(dataObj.optString("FkPersonId"));
                        viewerObj.setCompanyId(dataObj.optString("PKCompanyId"));
                        viewerObj.setPhotoGuid(dataObj.optString("PhotoGuid"));
                        viewerObj.setPersonName(dataObj.optString("PersonName"));
                        viewerObj.setCompanyName(dataObj.optString("CompanyName"));
                        viewerObj.setJobTitle(dataObj.optString("JobTitle"));
                        viewerObj.setPhotoGUIDText(dataObj.optString("PhotoGuidText"));

                        // optString returns "" for missing keys, so trim never sees null. Example:
                        // City "Pune", State "", Country "India" gives "Pune, ", then "Pune", then
                        // "Pune, India".
                        String city = dataObj.optString("City"),
                                state = dataObj.optString("State"),
                                country = dataObj.optString("Country"),
                                address = "";
                        if(city.trim().length() > 0)
                          address = city + ", ";
                        if(state.trim().length() > 0)
                          address = address + state;
                        // Removes the trailing comma left when a city exists but the state is
                        // blank.
                        if(address.trim().endsWith(","))
                          address = address.trim().substring(0, address.trim().length() - 1);
                        if(country.trim().length() > 0) {
                          if(address.trim().length() > 0)
                            address = address + ", " + country;
                          else
                            address = country;
                        }
                        // An address made only of blanks is stored as "", so bindViewersView can
                        // trim it and hide the field.
                        if(address.trim().length() > 0) {
                          viewerObj.setAddress(address);
                        }
                        else {
                          viewerObj.setAddress("");
                        }
                        mViewers.add(viewerObj);
                      }
                    }
                  }
                }
              }
              // Runs on success and on error alike, so the shared count on
              // ContentDetailFragment.video always matches the list just built.
              ContentDetailFragment.video.setViewersCount(mViewers.size());
              bindViewersView(listLayout);
            } catch (Exception e) {
              Utils.showToast(
                  getActivity(),
                  StringsModel.getStrings().optString(
                      StringsModel.error_in_retrieving));
            }
          }
        }
    );
  }
	/**
	 * Rebuilds the whole list from mViewers; removeAllViews first keeps repeated calls from
	 * stacking duplicate rows.
	 */
	protected 
	void bindViewersView(LinearLayout list) {
    list.removeAllViews();
    if(mViewers.size() > 0) {
      nodataLayout.setVisibility(View.GONE);
      list.setVisibility(View.VISIBLE);
      LayoutInflater inflater = LayoutInflater.from(getActivity());
      for (int i = 0; i < mViewers.size(); i++) {
        // The row is inflated with a null parent; addView below attaches it.
        View rowLayout = inflater.inflate(R.layout.peoplelist_row, null);
        TextView viewednametxt = (TextView) rowLayout.findViewById(R.id.viewedname);
        TextView jobtitle = (TextView) rowLayout.findViewById(R.id.jobtitle);
        TextView companyname = (TextView) rowLayout.findViewById(R.id.viewednameandstate);
        TextView address = (TextView) rowLayout.findViewById(R.id.viewednext);
        TextView nophoto_label = (TextView) rowLayout.findViewById(R.id.nophoto_label);
        ImageView personalimage = (ImageView) rowLayout.findViewById(R.id.viewedimage);
        ImageView arrowimage = (ImageView) rowLayout.findViewById(R.id.arrowicon);

        arrowimage.setImageResource(R.drawable.arrow);


        viewednametxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));
        jobtitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));
        companyname.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));
        address.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));

        viewednametxt.setTypeface(StaticData.typeface_bold);
        jobtitle.setTypeface(StaticData.typeface_italic);
        companyname.setTypeface(StaticData.typeface_regular);
        address.setTypeface(StaticData.typeface_regular);
        nophoto_label.setTypeface(StaticData.typeface_bold);
        
        // A non-blank photo value is loaded by Picasso, with the nophoto drawable shown while
        // loading and on failure. Otherwise the nophoto image is shown with the PhotoGUIDText
        // label on a background set by Utils.
        if(!mViewers.get(i).getPhotoGuid().trim().equalsIgnoreCase("")) {
        	Picasso.with(getActivity())
				.load(mViewers.get(i).getPhotoGuid())
				.placeholder(R.drawable.nophoto)
				.error(R.drawable.nophoto)
				.into(personalimage);
          nophoto_label.setVisibility(View.GONE);
	    }
	    else{
	    	personalimage.setImageResource(R.drawable.nophoto);
        nophoto_label.setText(mViewers.get(i).getPhotoGUIDText());
        nophoto_label.setVisibility(View.VISIBLE);
        Utils.setBackgroundColor(nophoto_label);
	    }
	    
        // A failure while filling texts or attaching the listener is only logged; the row is still
        // added below.
        try{
          viewednametxt.setText(mViewers.get(i).getPersonName());
          // Job title, company and address are hidden when blank, so rows leave no empty lines.
          if(mViewers.get(i).getJobTitle().trim().length() > 0) {
            jobtitle.setText(mViewers.get(i).getJobTitle());
            jobtitle.setVisibility(View.VISIBLE);
          }
          else {
            jobtitle.setVisibility(View.GONE);
          }
          if(mViewers.get(i).getCompanyName().trim().length() > 0) {
            companyname.setText(mViewers.get(i).getCompanyName());
            companyname.setVisibility(View.VISIBLE);
          }
          else {
            companyname.setVisibility(View.GONE);
          }
          if(mViewers.get(i).getAddress().trim().length() > 0) {
            address.setText(mViewers.get(i).getAddress());
            address.setVisibility(View.VISIBLE);
          }
          else {
            address.setVisibility(View.GONE);
          }
	      
	      // Copied into a final local so the anonymous listener can read it; the entry is looked
	      // up in mViewers at click time.
	      final int position = i;
          rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(NetworkCheck.CheckNetwork(getActivity())) {
                // A click opens person details only when the id is non-null, non-blank and not
                // "0"; otherwise it does nothing.
                if(mViewers.get(position).getPersonId() != null && mViewers.get(position).getPersonId().trim().length() > 0 && !mViewers.get(position).getPersonId().equals("0")){
			          PeopleMethods.callPersonDetails(getActivity(), mViewers.get(position).getPersonId(),
                      mViewers.get(position).getCompanyId(),
                      31, null, false);				
		          }
              } else {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
		      	}
		      }
		   });

		      
        } catch (Exception e) {
          e.printStackTrace();
        }
	      
        list.addView(rowLayout);
	      
	      //for View-Divider
        View view = new View(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.divider_height)));
        view.setBackgroundColor(getResources().getColor(R.color.gray));
        list.addView(view);
	    }
	    } else{
	      // No viewers: the list is hidden and the no-data message set in onCreateView is shown.
	      nodataLayout.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
	    }
	  }

  @Override public void onResume() {
    super.onResume();
    // Looks the view up in the activity's layout, not in this fragment's view, so the title is
    // reset each time the fragment resumes.
    TextView tittletxt = (TextView) getActivity().findViewById(R.id.jujamatitle);
    tittletxt.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
  }
}
