/*
 * Lists the attendees given to newInstance as rows with a photo, a name and a job title, and each
 * row opens that person's details when the network is available. A null or empty list shows the
 * no-data layout instead. onResume puts the attendees heading into the hosting activity's title
 * view.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class AttendeesFragment extends BaseFragment {

	private LinearLayout nodataLayout;

	/**
	 * Static, so every instance shares it and a later newInstance call replaces it for a fragment
	 * that is already showing.
	 */
	private static ArrayList<People_BO> attendees;

	public static AttendeesFragment newInstance(ArrayList<People_BO> attendees) {
		AttendeesFragment.attendees = attendees;
		AttendeesFragment f = new AttendeesFragment();
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;
		v = inflater.inflate(R.layout.persondetails_child, container, false);
		((TextView) (v.findViewById(R.id.nodataTextView)))
				.setText(StringsModel
						.getValue(StringsModel.no_attenndee_found));
		nodataLayout = (LinearLayout) v.findViewById(R.id.nodataLayout);
		if (attendees != null && attendees.size() > 0) {
			nodataLayout.setVisibility(View.GONE);
			bindAttendeesView((LinearLayout) v.findViewById(R.id.list));
		} else {
			nodataLayout.setVisibility(View.VISIBLE);
		}
		return v;
	}

	@Override
	public void onResume() {
		// Runs on each resume, so the heading is restored after another screen changed it. The
		// activity's layout must contain a view with id jujamatitle.
		super.onResume();
		((TextView) getActivity().findViewById(R.id.jujamatitle))
				.setText(StringsModel.getValue(StringsModel.tab_attendees));
	}

	void bindAttendeesView(LinearLayout list) {
		// Clears old rows first, so each call starts from an empty list.
		list.removeAllViews();
		for (int i = 0; i < attendees.size(); i++) {
			// Inflated with a null parent, so the row layout's own root layout parameters are not
			// applied, and the LinearLayout uses its defaults.
			View fullRowlayout = LayoutInflater.from(getActivity()).inflate(
					R.layout.attendee_row, null);
			TextView nameView = (TextView) fullRowlayout
					.findViewById(R.id.personNameView);
			ImageView peopleIcon = (ImageView) fullRowlayout
					.findViewById(R.id.peopleIcon);
			TextView jobTitleView = (TextView) fullRowlayout
					.findViewById(R.id.jobTitleView);
			nameView.setTypeface(StaticData.typeface_bold);
			jobTitleView.setTypeface(StaticData.typeface_italic);
			// Row inflation happens before this try. If an attendee fails here, its row is not
			// added to the list.
			try {
				final People_BO attendee = attendees.get(i);
				// The photo guid is passed to Picasso as the image source. A null or blank guid uses
				// the placeholder directly.
				if (attendee.getPhotoGuid() != null && attendee.getPhotoGuid().trim().length() > 0) {
					Picasso.with(getActivity())
							.load(attendee.getPhotoGuid())
							.placeholder(R.drawable.nophoto)
							.error(R.drawable.nophoto).into(peopleIcon);
				} else {
					peopleIcon.setImageResource(R.drawable.nophoto);
				}
				nameView.setText(attendee.getPersonName());
				jobTitleView.setTextColor(getResources().getColor(R.color.slate));
				jobTitleView.setText(attendee.getJobTitle());
				fullRowlayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Connectivity is checked at tap time, not when the row is built.
						if (NetworkCheck.CheckNetwork(getActivity())) {
							PeopleMethods.callPersonDetails(getActivity(),
									attendee.getPersonId(),
									attendee.getCompanyId(), 13, null, false);
						} else {
							Utils.showToast(
									getActivity(),
									StringsModel.getStrings().optString(
											StringsModel.network_alert_message));
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				// Skips both the row and its separator for this attendee.
				continue;
			}
			list.addView(fullRowlayout);
			// A one-pixel gray line follows every row, including the last, so three attendees add
			// six child views.
			View seperator = new View(getActivity());
			seperator.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			seperator.setBackgroundColor(getResources().getColor(R.color.gray));
			list.addView(seperator);
		}
	}
}
