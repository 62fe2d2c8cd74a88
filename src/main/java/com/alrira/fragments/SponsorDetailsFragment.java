/*
 * Shows the details of the sponsor held in the static SponserDetails.sponsor: name, address, HTML
 * description, advertising image, optional logo and a website button. Each text or image field is
 * shown only when its value is non-null and non-blank; otherwise its view is hidden. When the app
 * settings enable sponsor logos and the sponsor has one, the logo layout replaces the title
 * layout, and in all other cases the title layout shows. The website button opens the site in a
 * WebviewFragment. Any exception during setup is printed, and the partly filled view is still
 * returned.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class SponsorDetailsFragment extends BaseFragment {

	private ImageView advertiseLogo;
	private TextView description;
	private TextView name;
	private TextView desc_label;
	private Button webBtn;
	private TextView addressText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sponsor_details, container, false);
		// If anything below throws, for example when the sponsor is null, the views set up before
		// the failure keep their values and the rest keep their layout defaults.
		try {
			addressText = (TextView) rootView.findViewById(R.id.address);
			if (SponserDetails.sponsor.getAddress() != null && SponserDetails.sponsor.getAddress().trim().length() > 0) {
				addressText.setText(SponserDetails.sponsor.getAddress());
				addressText.setVisibility(View.VISIBLE);
			} else
				addressText.setVisibility(View.GONE);

			// Instantiating the components defined in layout
			/** Name **/
			name = (TextView) rootView.findViewById(R.id.title);
			desc_label = (TextView) rootView.findViewById(R.id.desc_label);
			// The label text is set here in all cases; it becomes visible only when the
			// description is non-blank.
			desc_label.setText(StringsModel.getValue(StringsModel.about) + " " + SponserDetails.sponsor.getsName());
			/** Description **/
			description = (TextView) rootView.findViewById(R.id.desc);
			/** Advertise Logo **/
			advertiseLogo = (ImageView) rootView.findViewById(R.id.advertise_logo);

			webBtn = (Button) rootView.findViewById(R.id.website);

			// initilaizing the components for the fields with data from
			// Sponsor_BO
			name.setTypeface(StaticData.typeface_bold);
			desc_label.setTypeface(StaticData.typeface_bold);

			// Name
			if (SponserDetails.sponsor.getsName() != null && SponserDetails.sponsor.getsName().trim().length() > 0) {
				name.setText(SponserDetails.sponsor.getsName());
				name.setVisibility(View.VISIBLE);
			} else
				name.setVisibility(View.GONE);

			// Description
			if (SponserDetails.sponsor.getDescription() != null && SponserDetails.sponsor.getDescription().trim().length() > 0) {
				// The description is converted from HTML, and the movement method set next makes
				// the links in it tappable.
				description.setText(Utils.convertHTMLDescriptions(SponserDetails.sponsor.getDescription()));
				description.setMovementMethod(LinkMovementMethod.getInstance());
				description.setVisibility(View.VISIBLE);
				desc_label.setVisibility(View.VISIBLE);
			} else {
				description.setVisibility(View.GONE);
				desc_label.setVisibility(View.GONE);
			}

			/**
			 * Get URL image from Sponsor_BO And Loading adverticeLogo
			 **/
			ProgressBar mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_advertise_logo);

			// A blank advertise-logo value hides the image view, while a failed load falls back to
			// the no_company drawable inside loadImage.
			if (SponserDetails.sponsor.getAdvertiseLogo() != null && SponserDetails.sponsor.getAdvertiseLogo().trim().length() > 0) {
				MyImageUtils.loadImage(getActivity(), SponserDetails.sponsor.getAdvertiseLogo(), R.drawable.no_company, advertiseLogo);
			} else {
				advertiseLogo.setVisibility(View.GONE);
			}

			// Get logo image
			if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
				ProgressBar mLogoProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_logo);
				ImageView mLoggoView = (ImageView) rootView.findViewById(R.id.logo);
				if (SponserDetails.sponsor.getLogo() != null && SponserDetails.sponsor.getLogo().trim().length() > 0) {
					MyImageUtils.loadImage(getActivity(), SponserDetails.sponsor.getLogo(), R.drawable.no_company, mLoggoView);

					rootView.findViewById(R.id.logolayout).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.titleLay).setVisibility(View.GONE);
				} else {
					rootView.findViewById(R.id.logolayout).setVisibility(View.GONE);
					rootView.findViewById(R.id.titleLay).setVisibility(View.VISIBLE);
				}

			} else {
				rootView.findViewById(R.id.logolayout).setVisibility(View.GONE);
				rootView.findViewById(R.id.titleLay).setVisibility(View.VISIBLE);
			}

			if (SponserDetails.sponsor.getWebsite() != null && SponserDetails.sponsor.getWebsite().trim().length() > 0) {
				webBtn.setText(StringsModel.getValue(StringsModel.visit_website));
				webBtn.setTypeface(StaticData.typeface_bold);
				webBtn.setVisibility(View.VISIBLE);
			} else
				webBtn.setVisibility(View.GONE);

			webBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The website is read again at click time, and nothing happens if it has
					// become blank.
					if (SponserDetails.sponsor.getWebsite() != null && SponserDetails.sponsor.getWebsite().trim().length() > 0) {
						WebviewFragment fragment = new WebviewFragment();
						Bundle b = new Bundle();
						b.putString("title", StringsModel.getStrings().optString(StringsModel.sponsor_detail_title));
						if (SponserDetails.sponsor.getWebsite().contains("http://") || SponserDetails.sponsor.getWebsite().contains("https://"))
							b.putString("url", SponserDetails.sponsor.getWebsite().trim());
						else
							b.putString("url", "http://" + SponserDetails.sponsor.getWebsite().trim());
						b.putBoolean("enabledomstorage", true);
						fragment.setArguments(b);
						// Added rather than replaced, so this fragment stays underneath and
						// pressing back pops the web view off the back stack.
						getFragmentManager().beginTransaction().add(R.id.dialogContainer, fragment, "fragment_weblink").addToBackStack("fragment_weblink")
								.commit();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}
}
