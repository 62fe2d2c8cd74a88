package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.bo.SubConfBo;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.Sponsors;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * The offline sponsors list: the downloaded sponsor rows (of the sub-conference chosen in
 * SponsorOptions, if any), headed by their sponsor level. A sponsor with a description opens
 * SponcerDesDialog; one without opens its website.
 */
public class Sponsers extends BaseActivity {

	private ListView lv;
	private List<Sponsors> sponsors = new ArrayList<Sponsors>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.surveyhome_offline);
			DatabaseHandler dbHandler = new DatabaseHandler(this, null);
			if (ConfPrefData.hasSubConferenceFilters(this) && SubConfBo.getSubConfListByType("SPONSOR").size() > 0)
				setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
			else
				setTitle(dbHandler.getMenuDPNameByTitle("Sponsors"));
			lv = (ListView) findViewById(android.R.id.list);
			if (!dbHandler.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(getApplicationContext())) {
				OfflineMethods.callGetSponsors(this, new AsyncDoneListener() {
					@Override
					public void onComplete() {
						loadData();
					}
				});
			} else {
				loadData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void loadData() {
		sponsors = Sponsors.getAll(Sponsors.class);
		boolean none = sponsors == null || sponsors.size() == 0;
		findViewById(R.id.nodataLayout).setVisibility(none ? View.VISIBLE : View.GONE);
		findViewById(R.id.nodatalay).setVisibility(none ? View.VISIBLE : View.GONE);
		lv.setVisibility(none ? View.GONE : View.VISIBLE);
		if (none)
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.alert_check_back_sponsors));
		else
			lv.setAdapter(new SponsorsAdapter(this));
	}

	private class SponsorsAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		SponsorsAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return sponsors.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = mInflater.inflate(R.layout.sponserslist_offline, null);
			final Sponsors sponsor = sponsors.get(position);
			((TextView) convertView.findViewById(R.id.viewedname)).setText(sponsor.sponsors_Name);
			// The level heads the first sponsor of each level.
			TextView separator = (TextView) convertView.findViewById(R.id.separator);
			boolean newLevel = !Utils.checkNUll(sponsor.sponsors_Type)
					&& (position == 0 || !sponsor.sponsors_Type.equals(sponsors.get(position - 1).sponsors_Type));
			separator.setText(sponsor.sponsors_Type);
			separator.setVisibility(newLevel ? View.VISIBLE : View.GONE);
			TextView address = (TextView) convertView.findViewById(R.id.viewednameandstate);
			address.setText(sponsor.sponsors_Address);
			address.setVisibility(Utils.checkNUll(sponsor.sponsors_Address) ? View.GONE : View.VISIBLE);
			convertView.findViewById(R.id.viewednext).setVisibility(View.GONE);
			ImageView logo = (ImageView) convertView.findViewById(R.id.viewedimage);
			File logoFile = new File(NetworkCheck.getRootDirectory(Sponsers.this) + "sponsors/" + sponsor.sponsor_Img_Url);
			if (!Utils.checkNUll(sponsor.sponsor_Img_Url) && logoFile.exists())
				Picasso.with(Sponsers.this).load(logoFile).placeholder(R.drawable.nologo2).into(logo);
			else
				logo.setImageResource(R.drawable.nologo2);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!Utils.checkNUll(sponsor.sponsor_Des)) {
						SponsorDescription.sponsor = sponsor;
						startActivity(new Intent(Sponsers.this, SponcerDesDialog.class));
					} else if (!Utils.checkNUll(sponsor.sponsor_Website)) {
						if (NetworkCheck.CheckNetwork(Sponsers.this)) {
							FloorPlan.am_count = 12;
							FloorPlan.sptitle = sponsor.sponsors_Name;
							FloorPlan.pdf = sponsor.sponsor_Website.contains("http://") || sponsor.sponsor_Website.contains("https://")
									? sponsor.sponsor_Website : "http://" + sponsor.sponsor_Website;
							FloorPlan.isRefresh = false;
							startActivity(new Intent(Sponsers.this, FloorPlan.class));
						} else {
							Utils.showNoNetworkDialog(Sponsers.this);
						}
					}
				}
			});
			return convertView;
		}
	}

	@Override
	public void onBackPressed() {
		// From a sub-conference chosen in SponsorOptions, back returns there.
		if (ConfPrefData.hasSubConferenceFilters(this))
			finish();
		else
			onBackPressedFn(this);
	}
}
