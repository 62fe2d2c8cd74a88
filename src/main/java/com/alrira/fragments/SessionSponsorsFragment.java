/*
 * Fetches the sponsors of the agenda item held in AgendaDetailsDialog.agendaBo and shows them as
 * rows in a LinearLayout. onCreateView inflates the layout and, when the network check passes,
 * starts the GET request. The request callback fills the sponsors field from the JSON, then either
 * shows the no-data layout or calls bindSponsors. bindSponsors rebuilds the rows from that field.
 * Each row's click handler then requests company details, opens SponserDetails or opens a
 * WebviewFragment, depending on which sponsor fields are filled.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.Agenda;
import com.alrira.NetworkCheck;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionSponsorsFragment extends BaseFragment{
	
	/**
	 * list holds the sponsor rows; nodataLayout is shown in their place when the request yields no
	 * sponsors.
	 */
	private LinearLayout list,nodataLayout;
	/**
	 * Filled by the request callback and read by bindSponsors and by the click handlers each row
	 * keeps.
	 */
	private ArrayList<Sponsor_BO> sponsors = new ArrayList<Sponsor_BO>();

	
	 	@Nullable
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.persondetails_child, container, false);
		 	list = ((LinearLayout) view.findViewById(R.id.list));
            nodataLayout = ((LinearLayout) view.findViewById(R.id.nodataLayout));
            TextView no_results =  ((TextView) view.findViewById(R.id.nodataTextView));
            // The empty-state text is set up front so it is ready whenever nodataLayout is later
            // made visible.
            no_results.setText(StringsModel.getValue(StringsModel.no_sponsors_found));
            // With no network only an alert is shown and no request is made, so list and
            // nodataLayout keep the visibility set in the layout.
            if(NetworkCheck.CheckNetwork(getActivity()))
	    		callGetAllSponsersBySessionId();	
            else
            	Utils.showNetworkOfFAlert(getActivity());
            return view;
		}
	 
	 ////////////////------- Get All Sponsers By SessionId--------------///////////////////
		private void callGetAllSponsersBySessionId() {
			// The progress bar stays up for the request; every path through the callback hides it
			// again.
			Utils.showProgessBar(getActivity(), true);
			// For example conference id 3, agenda item 42 and Agenda.subConfId 5 give
			// "Agenda/GetAllSponsersBySessionId?conferenceId=3&sessionId=42&subconferenceId=5".
			String query = "Agenda/GetAllSponsersBySessionId?conferenceId="
					+ UservaluesModel.getLoginUserValues().getFkConferenceId()
					+ "&sessionId=" + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId()+"&subconferenceId="+Agenda.subConfId;
			RESTServiceCall.callGETMethod(getActivity(), query, null,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject json) {
							// On error only the alert is shown, and the list and no-data views are
							// left as they were.
							if (error != null) {
								Utils.showAlertDialog(getActivity(), error);
								Utils.showProgessBar(getActivity(), false);
							} else {
								// Cleared before parsing so that a repeated response replaces the
								// earlier sponsors instead of appending to them.
								sponsors.clear();
								JSONObject jObject1 = json
										.optJSONObject("ResultData");
								// Sponsors are read from ResultData.Data.Sponsors. If either
								// object is missing, the list stays empty and the no-data view is
								// shown below.
								if (jObject1 != null
										&& jObject1.optJSONObject("Data") != null) {
									try {
										Utils.showProgessBar(getActivity(), false);
										JSONObject data = jObject1
												.optJSONObject("Data");
										
										JSONArray spsonser = data
												.optJSONArray("Sponsors");
										if (spsonser != null
												&& spsonser.length() > 0) {
											// Each array entry becomes one Sponsor_BO. An absent
											// key gives an empty string from optString, so
											// bindSponsors can trim and measure these fields.
											for (int i = 0; i < spsonser.length(); i++) {
												JSONObject object = spsonser
														.optJSONObject(i);
												Sponsor_BO bo = new Sponsor_BO();
												// Name and website are trimmed here; the other
												// fields are stored as received and trimmed where
												// bindSponsors tests them.
												bo.setsName(object
														.optString("CompanyName").trim());
												bo.setWebsite(object
														.optString("Website").trim());
												bo.setcId(object
														.optString("PKCompanyId"));
												bo.setDescription(object
														.optString("Description"));
												bo.setLogo(object
														.optString("LogoGuid"));
												bo.setAdvertiseLogo(object.optString("AdvertiseLogo"));
												bo.setAddress(object
														.optString("Address"));
												sponsors.add(bo);
											}
										} 
									} catch (Exception e) {
										// After a parse failure, the sponsors added before it are
										// kept and the visibility check below still runs.
										e.printStackTrace();

									}

								} 
								else
									Utils.showProgessBar(getActivity(), false);
								// Runs for both the missing-data path and the parsed path.
								if(sponsors.size()==0)
                                {
                                    list.setVisibility(View.GONE);
                                    nodataLayout.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    list.setVisibility(View.VISIBLE);
                                    bindSponsors();
                                }
							}
						}
					});
		}
		//////////-------------------------bind the Sponsors ---------------------------------/////
		void bindSponsors() {
			// Clears earlier rows so that rebinding does not duplicate them.
			list.removeAllViews();
			for (int i = 0; i < sponsors.size(); i++) {
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				// Each sponsor adds two children to list: this inflated sponserslist row and a
				// gray divider view.
				final View sp = inflater.inflate(R.layout.sponserslist, null);
				TextView spName = (TextView) sp.findViewById(R.id.viewedname);
				TextView website = (TextView) sp
						.findViewById(R.id.viewednameandstate);
				TextView address = (TextView) sp
						.findViewById(R.id.viewednext);
				ImageView sponserImg = (ImageView) sp
						.findViewById(R.id.viewedimage);
				ImageView arrowIcon = (ImageView) sp.findViewById(R.id.arrowicon);		
		          
				spName.setTypeface(StaticData.typeface_bold);
				website.setTypeface(StaticData.typeface_regular);
				address.setTypeface(StaticData.typeface_regular);
				website.setTextColor(getResources().getColor(R.color.blue));				
				sp.findViewById(R.id.separator).setVisibility(View.GONE);
				sp.findViewById(R.id.moreIcon).setVisibility(View.GONE);

				
				final Sponsor_BO sponsor = sponsors.get(i);
				spName.setText(sponsor.getsName());				
				
				// The website line is always hidden; the website is reachable only through the
				// click handlers below.
				website.setVisibility(View.GONE);
				if (!sponsor.getAddress().trim().equals("")) {
					address.setText(sponsor.getAddress());
					address.setVisibility(View.VISIBLE);
				} else {
					address.setVisibility(View.GONE);
				}

				// Logos are shown only when app settings exist and enable them. An empty logo
				// value sets the no_company drawable without starting a Picasso load.
				if (UservaluesModel.getAppSettings() != null
						&& UservaluesModel.getAppSettings()
								.isDisplaySponsorLogos()) {
					if (sponsor.getLogo().trim().length() > 0)
						Picasso.with(getActivity())
								.load(sponsor.getLogo())
								.placeholder(R.drawable.no_company)
								.error( R.drawable.no_company)
								.into(sponserImg);
					else
						sponserImg.setImageResource(R.drawable.no_company);
					sponserImg.setVisibility(View.VISIBLE);
				} else
					sponserImg.setVisibility(View.GONE);

				// The arrow marks rows whose tap does something. That means a company id other
				// than empty, "0" or "-1", a website, or a description, the same three tests the
				// row click makes. For example, cId "0" with only a description still shows the
				// arrow and opens SponserDetails.
				if (sponsor.getcId().trim().length() > 0&&!sponsor.getcId().trim().equals("0")&&!sponsor.getcId().trim().equals("-1")
						|| sponsor.getWebsite().trim().length() > 0
						|| sponsor.getDescription().trim().length() > 0) {
					arrowIcon.setVisibility(View.VISIBLE);
				} else
					arrowIcon.setVisibility(View.GONE);

				// Tapping the logo opens only the website, if one is set, whatever the company id.
				sponserImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (sponsor.getWebsite().trim().length() > 0) {
							WebviewFragment fragment = new WebviewFragment();
							Bundle b = new Bundle();
							b.putString("title", sponsor.getsName().trim());
							if (sponsor.getWebsite().contains("http://")|| sponsor.getWebsite().contains("https://"))
								b.putString("url", sponsor.getWebsite().trim());
							else
								b.putString("url", "http://"+ sponsor.getWebsite().trim());
							
							b.putBoolean("enabledomstorage", true);
							fragment.setArguments(b);
							// The web view is added over R.id.dialogContainer, not put in place of
							// what is there. It goes on the back stack, so Back removes it.
							getFragmentManager().beginTransaction()
									.add(R.id.dialogContainer, fragment,
											"fragment_weblink")
									.addToBackStack(
											"fragment_weblink")
									.commit();
						}
					}
				});
				sp.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Checks run in this order: a valid company id fetches company details,
						// else a description opens SponserDetails, else a website opens the web
						// view. A row with none of these does nothing.
						if (NetworkCheck.CheckNetwork(getActivity())) {
							if (sponsor.getcId().trim().length() > 0&&!sponsor.getcId().trim().equals("0")&&!sponsor.getcId().trim().equals("-1")) {
								CompanyMethods.callCompanyDetails(getActivity(), sponsor.getcId(), 15, null);
							} else if (sponsor.getDescription().trim()
									.length() > 0) {
								// SponserDetails gets the chosen sponsor through this static
								// field, so it is set before the activity starts.
								SponserDetails.sponsor = sponsor;
								startActivity(new Intent(getActivity(),
										SponserDetails.class));
							} else if (sponsor.getWebsite().trim().length() > 0) {
								WebviewFragment fragment = new WebviewFragment();
								Bundle b = new Bundle();
								b.putString("title", sponsor.getsName().trim());
								if (sponsor.getWebsite().contains("http://")|| sponsor.getWebsite().contains("https://"))
									b.putString("url", sponsor.getWebsite().trim());
								else
									b.putString("url", "http://"+ sponsor.getWebsite().trim());
								b.putBoolean("enabledomstorage", true);
								fragment.setArguments(b);
								getFragmentManager().beginTransaction()
										.add(R.id.dialogContainer, fragment,
												"fragment_weblink")
										.addToBackStack(
												"fragment_weblink")
										.commit();
							}
						} else
							Utils.showNetworkOfFAlert(getActivity());
					}
				});

				list.addView(sp);
				// The divider spans the full width, with its height taken from
				// R.dimen.divider_height.
				View view = new View(getActivity());
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						getResources().getDimensionPixelSize(
								R.dimen.divider_height)));
				view.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				list.addView(view);
			}
		}
		
		


}
