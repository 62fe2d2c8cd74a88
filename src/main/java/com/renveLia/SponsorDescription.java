/*
 * Shows the details of one sponsor, read from the static sponsor field, which must be set before
 * the fragment builds its view. onCreateView inflates the layout and then fills it top to bottom:
 * a logo or a text header, the website button, the address and the description. The website click
 * and the overridden startActivity both need a network connection. They hand a URL to a floor plan
 * screen through static fields that are set before it opens. settitle names the host activity's
 * title bar from a menu name stored in the database, both at creation and on every resume.
 */
package com.renveLia;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.JImageTransformation;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.Sponsors;
import com.squareup.picasso.Picasso;

import java.io.File;

import alrira.com.R;

public class SponsorDescription extends BaseFragment {
	/**
	 * Static, so the caller assigns it before showing the fragment; onCreateView and the website
	 * click handler read it directly.
	 */
	public static Sponsors sponsor;
	private View rootView;
	private DatabaseHandler dbHandler;
	private ImageView viewedimage;

	public void onResume() {

		super.onResume();
		// settitle depends on dbHandler, which only onCreateView assigns, so this call repeats the
		// title once the view exists.
		settitle();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		try {

			rootView = inflater.inflate(R.layout.sponserdetails_offline,
					container, false);
			// Stretches the host window to full width and height.
			getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Created before the settitle call so its dbHandler null check passes on the first
			// call.
			dbHandler = new DatabaseHandler(getActivity(), null);
			settitle();
			viewedimage = (ImageView) rootView.findViewById(R.id.logo);

			TextView descLabel = (TextView) rootView
					.findViewById(R.id.desc_label);
			TextView title = (TextView) rootView.findViewById(R.id.title);
			TextView addressText = (TextView) rootView
					.findViewById(R.id.addressText);
			FrameLayout logoLay = (FrameLayout) rootView
					.findViewById(R.id.logolayout);
			LinearLayout titleLay = (LinearLayout) rootView
					.findViewById(R.id.titleLay);
			TextView addressd = (TextView) rootView.findViewById(R.id.address);
			// When this preference is off, the else branch hides the divider and the whole top
			// block, so neither logo nor header is shown.
			if (ConfPrefData.getDisplaySponcerLogo(getActivity())) {
				logoLay.setVisibility(View.VISIBLE);
				titleLay.setVisibility(View.GONE);
				String imagePath = NetworkCheck.getRootDirectory(getActivity()
						.getApplicationContext()) + "sponsors/" + sponsor.sponsor_Img_Url;

				// When Utils.checkNUll holds for the image name, the logo frame is swapped for a
				// text header showing the sponsor's name and address.
				if (Utils.checkNUll(sponsor.sponsor_Img_Url)) {
					logoLay.setVisibility(View.GONE);
					titleLay.setVisibility(View.VISIBLE);
					if (!Utils.checkNUll(sponsor.sponsors_Address)) {
						addressText.setText(sponsor.sponsors_Address);
						addressText.setVisibility(View.VISIBLE);
					} else {
						addressText.setVisibility(View.GONE);
					}


					title.setTypeface(StaticData.typeface_bold);
					if (!Utils.checkNUll(sponsor.sponsors_Name)) {
						title.setText(sponsor.sponsors_Name);
						title.setVisibility(View.VISIBLE);
					} else {
						title.setVisibility(View.GONE);
					}

				} else {
					if (imagePath != null) {
						// GIF names go to Glide, which loads the stored image value itself; other
						// names load the local file through Picasso with JImageTransformation.
						// Both show no_company while loading and on error.
						if (sponsor.sponsor_Img_Url.toLowerCase().endsWith(
								".gif")) {
							Glide.with(getActivity())
									.load(sponsor.sponsor_Img_Url)
									.placeholder(R.drawable.no_company)
									.error(R.drawable.no_company)
									.into(viewedimage);
						} else {
							Picasso.with(getActivity()).load(new File(imagePath))
									.transform(new JImageTransformation())
									.placeholder(R.drawable.no_company)
									.error(R.drawable.no_company)
									.into(viewedimage);
						}
					}

				}
			} else {
				rootView.findViewById(R.id.dividerView).setVisibility(View.GONE);
				rootView.findViewById(R.id.top_lay).setVisibility(View.GONE);
			}
			// For a name such as "Acme" the label reads "About Acme"; otherwise it keeps the
			// layout's text.
			if (!Utils.checkNUll(sponsor.sponsors_Name))
				descLabel.setText("About " + sponsor.sponsors_Name);

			// A null or blank website hides the button; setup continues with the address and
			// description.
			if (!Utils.checkNUll(sponsor.sponsor_Website) && !Utils.checkNUll((sponsor.sponsor_Website).trim())) {
				((Button) rootView.findViewById(R.id.website))
						.setText(StringsModel
								.getValue(StringsModel.visit_website));
				rootView.findViewById(R.id.website).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.website).setVisibility(View.GONE);
			}

			// The listener is attached even when the button is hidden.
			rootView.findViewById(R.id.website).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							try {
								if (NetworkCheck
										.CheckNetwork(getActivity())) {
									FloorPlanFragment.am_count = 12;
									FloorPlanFragment.headerString = sponsor.sponsors_Name;
									if (sponsor.sponsor_Website
											.contains("http://")
											|| sponsor.sponsor_Website
													.contains("https://"))
										FloorPlanFragment.pdf = sponsor.sponsor_Website;
									else
										FloorPlanFragment.pdf = "http://"
												+ sponsor.sponsor_Website;
									if (!Utils.checkNUll(sponsor.sponsor_Website)) {
										new FloorPlanFragment();
										FloorPlanFragment fragment = FloorPlanFragment.newInstance(
												11, FloorPlanFragment.pdf,
												FloorPlanFragment.headerString);
										FragmentTransaction transaction = getFragmentManager()
												.beginTransaction();
										// Added on top of dialogContainer rather than replacing
										// it, and pushed on the back stack under the same tag so
										// Back removes it.
										transaction.add(R.id.dialogContainer, fragment, "FloorplanFragmentTAG");
										transaction.addToBackStack("FloorplanFragmentTAG");
										transaction.commit();
									}

								} else {
									Utils.showAlertDialog(getActivity(),
											R.string.networkmessage);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			// Only a non-blank address is shown; otherwise the view is hidden.
			if (!Utils.checkNUll(sponsor.sponsors_Address) && !Utils.checkNUll((sponsor.sponsors_Address).trim())) {
				addressd.setText(sponsor.sponsors_Address);
			} else {
				addressd.setVisibility(View.GONE);
			}

			TextView des = (TextView) rootView.findViewById(R.id.desc);
			// Both null and whitespace-only descriptions get the placeholder text.
			if (Utils.checkNUll(sponsor.sponsor_Des) || Utils.checkNUll(sponsor.sponsor_Des.trim())) {
				des.setText("No Data Found.");
			} else {
				des.setText(com.alrira.utils.Utils.convertHTMLDescriptions(sponsor.sponsor_Des));
				// Lets links inside the converted HTML respond to taps.
				des.setMovementMethod(LinkMovementMethod.getInstance());
			}

		} catch (Exception e) {

		}
		return rootView;
	}

	private void settitle() {

		try {
			// If the stored menu name contains "Sponsor", the title is fixed text. Otherwise it is
			// the name plus " Details"; for example, "Partners" gives "Partners Details".
			if (dbHandler != null
					&& dbHandler.getMenuDPNameByTitle("Sponsors").contains(
							"Sponsor"))
				((TextView) getActivity().findViewById(R.id.jujamatitle))
						.setText("Sponsor Details");
			else
				((TextView) getActivity().findViewById(R.id.jujamatitle))
						.setText(dbHandler.getMenuDPNameByTitle("Sponsors")
								+ " Details");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void startActivity(Intent intent) {
		// Passes through any intent that is not ACTION_VIEW, has no data string, or whose URL
		// canOverrideIntent rejects.
		if (!TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
				|| (intent.getDataString() == null)
				|| (!com.alrira.utils.Utils.canOverrideIntent(intent.getDataString()))) {
			super.startActivity(intent);
		} else if (NetworkCheck.CheckNetwork(getActivity())) {
			try {
				if (intent.getDataString() != null) {
					// pdf gets the URL rewritten by getExtnBasedCustomUrl, while sptitle keeps the
					// raw URL.
					FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(intent.getDataString());
				
					FloorPlan.sptitle = intent.getDataString();
					FloorPlan.am_count = 11;

					FloorPlan.floorplan = null;

					FloorPlan.isRefresh = false;
					// This inner intent has no action, so the re-entrant call takes the first
					// branch and reaches super.startActivity.
					startActivity(new Intent(getActivity(),
							FloorPlan.class));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Utils.showNoNetworkDialog(getActivity());
		}
	}
}
