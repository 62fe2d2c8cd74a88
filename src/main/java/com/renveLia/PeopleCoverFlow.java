package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.renveLia.db.AttendeesInfo;
import com.renveLia.db.SpeakersInfo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Pages through the people that People (mPeoples) or Attendees (mPeoplesAttendees) hand over, one
 * card each; a card opens that person's description.
 */
public class PeopleCoverFlow extends BaseActivity {
	public static List<SpeakersInfo> mPeoples;
	public static List<AttendeesInfo> mPeoplesAttendees;
	private final List<SpeakersInfo> people = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.createMenuView(this, R.layout.people_coverflow);
		if (mPeoplesAttendees != null && mPeoplesAttendees.size() > 0) {
			// PeopleDescription takes a SpeakersInfo, so each attendee is copied into one.
			for (AttendeesInfo a : mPeoplesAttendees) {
				SpeakersInfo s = new SpeakersInfo();
				s.KEY_PERSONID = a.KEY_PERSONID;
				s.KEY_COMPANYID = a.KEY_COMPANYID;
				s.KEY_FIRSTNAME = a.KEY_FIRSTNAME;
				s.KEY_LASTNAME = a.KEY_LASTNAME;
				s.KEY_NAME = a.KEY_NAME;
				s.KEY_JOBTITLE = a.KEY_JOBTITLE;
				s.KEY_COMPANYNAME = a.KEY_COMPANYNAME;
				s.KEY_ADDRESS = a.KEY_ADDRESS;
				s.KEY_TYPE = a.KEY_TYPE;
				s.KEY_IMAGEURL = a.KEY_IMAGEURL;
				s.KEY_DESC = a.KEY_DESC;
				s.KEY_EMAIL = a.KEY_EMAIL;
				s.KEY_PHONE = a.KEY_PHONE;
				people.add(s);
			}
		} else if (mPeoples != null) {
			people.addAll(mPeoples);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.padding));
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return people.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				final SpeakersInfo person = people.get(position);
				LinearLayout card = new LinearLayout(PeopleCoverFlow.this);
				card.setOrientation(LinearLayout.VERTICAL);
				card.setGravity(Gravity.CENTER);
				ImageView photo = new ImageView(PeopleCoverFlow.this);
				photo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
				photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				File file = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "speakers/" + person.KEY_IMAGEURL);
				if (person.KEY_IMAGEURL.length() > 0 && file.exists())
					Picasso.with(PeopleCoverFlow.this).load(file).placeholder(R.drawable.nophoto).into(photo);
				else
					photo.setImageResource(R.drawable.nophoto);
				card.addView(photo);
				String[] texts = {person.KEY_NAME, person.KEY_JOBTITLE, person.KEY_COMPANYNAME};
				for (String t : texts) {
					if (t != null && t.trim().length() > 0) {
						TextView text = new TextView(PeopleCoverFlow.this);
						text.setGravity(Gravity.CENTER);
						text.setTypeface(StaticData.typeface_regular);
						text.setText(t.trim());
						card.addView(text);
					}
				}
				card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PeopleDescription.people_BO = person;
						startActivity(new Intent(PeopleCoverFlow.this, PeopleDescriptionDialog.class));
					}
				});
				container.addView(card);
				return card;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each caller sets only its own list, so both are cleared for the next opening once the
		// pager is left; a pager re-created as the screen turns still reads them.
		if (isFinishing()) {
			mPeoples = null;
			mPeoplesAttendees = null;
		}
	}
}
