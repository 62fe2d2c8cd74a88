/*
 * Lists the sub-conferences of one kind, agenda, social media or sponsor, chosen by the static
 * SelectedSubConf.SUBCONFRENCETYPE. onCreate picks the list and the page title for that kind, then
 * hands the list to MySubConfAdapter. Each row shows a logo and a name. Tapping a row records that
 * entry in the SelectedSubConf singleton and opens the matching screen. Both the back menu item
 * and the Back key leave through Utils.callBackToAlriraDemoActivity with no transition animation.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.StaticData;
import com.alrira.bo.SubConfBo;
import com.alrira.model.StringsModel;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class SponsorOptions extends BaseActivity {

	private ListView lv;
	private ArrayList<SubConfBo> mSubConfList;
	/**
	 * Read once in onCreate; the row click handler switches on this stored copy.
	 */
	SelectedSubConf.SUBCONFRENCETYPE subConfType;
	private String pageTitle;
	private DatabaseHandler dbHandler;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// Hides the home and search items of the shared h_menu.
		menu.findItem(R.id.homeButton).setVisible(
				false);
		menu.findItem(R.id.searchButton).setVisible(
				false);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {

		// Routes the action-bar back item through onBackPressed so both exits behave alike.
		case R.id.backButton: {
			onBackPressed();
			return true;
		}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this,
					R.layout.profiles);
			dbHandler = new DatabaseHandler(this, null);

			SelectedSubConf.getInstance();
			subConfType = SelectedSubConf.SUBCONFRENCETYPE;
			// Each case loads the list by its type key and takes the title from the database menu
			// name. When that name is null, it falls back to fixed text.
			switch (subConfType) {
			case TYPE_AGENDA:
				mSubConfList = (ArrayList<SubConfBo>) SubConfBo.getSubConfListByType("AGENDA");
				if (dbHandler.getMenuDPNameByTitle("Agenda") != null)
					pageTitle = dbHandler.getMenuDPNameByTitle("Agenda");
				else
					pageTitle = "Agenda";
				break;
			case TYPE_SOCIALMEDIA:
				mSubConfList = (ArrayList<SubConfBo>) SubConfBo.getSubConfListByType("SOCIAL");
				if (dbHandler.getMenuDPNameByTitle("Social Media") != null)
					pageTitle = dbHandler.getMenuDPNameByTitle("Social Media");
				else
					pageTitle ="Social Media";
				break;
			case TYPE_SPONCER:
				mSubConfList = (ArrayList<SubConfBo>) SubConfBo.getSubConfListByType("SPONSOR");
				// The sponsor fallback comes from StringsModel's strings instead of a literal.
				if (dbHandler.getMenuDPNameByTitle("Sponsors") != null)
					pageTitle = dbHandler.getMenuDPNameByTitle("Sponsors");
				else
					pageTitle = StringsModel.getStrings().optString(
							StringsModel.tab_sponsors);
				break;
			default:
				break;
			}
			setTitle(pageTitle);
			lv = (ListView) findViewById(android.R.id.list);

			// The adapter reads mSubConfList on every call, so the switch above must have filled
			// it first.
			lv.setAdapter(new MySubConfAdapter(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		Utils.callBackToAlriraDemoActivity(this);
		// Passing 0, 0 suppresses the transition animation.
		overridePendingTransition(0, 0);

	}

	/***********************************************
	 * 
	 * Adapter for the sub-conference list view
	 * 
	 ***********************************************/
	public class MySubConfAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		/* *********************************
		 * We use the holder pattern It makes the view faster and avoid finding
		 * the component
		 * **********************************/

		ViewHolder holder;
		String separatorValue = "";

		public MySubConfAdapter(Context context) {

			mInflater = LayoutInflater.from(context);

		}

		public int getCount() {
			return mSubConfList.size();
		}

		public Object getItem(int position) {
			// Returns the position itself rather than the SubConfBo; getItemId does the same.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			/* for launch icon and title display */

			if (convertView == null) {
				// A row is inflated only when no recycled view is given. The holder is stored as
				// the tag so later rows skip findViewById.
				convertView = mInflater.inflate(R.layout.listrow, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView
						.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.listicon);
				holder.icon.setAdjustViewBounds(true);
				holder.text.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				// A logo with a non-blank trimmed URL loads through Picasso, showing empty_photo
				// while loading and on error. A blank one shows empty_photo directly, so a
				// recycled row never keeps an old image.
				if (mSubConfList.get(position).getLogo().trim().length() > 0) {
					Picasso.with(SponsorOptions.this).load(mSubConfList.get(position).getLogo())
							.placeholder(R.drawable.empty_photo)
							.error(R.drawable.empty_photo).into(holder.icon);

				} else {
					holder.icon.setImageResource(R.drawable.empty_photo);

				}
				holder.text.setText(mSubConfList.get(position).getName());

				// The listener is reattached on each bind so a recycled row captures its current
				// position.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The tapped entry is stored in the singleton before the next screen
						// starts.
						SelectedSubConf.getInstance().setSelectedSubConf(
								mSubConfList.get(position));
						switch (subConfType) {
						case TYPE_AGENDA:
                            // Resets Agenda's static selection fields to 0, 0, -1, -1 and false
                            // before starting it.
                            Agenda.selectedOption=0;
                            Agenda.agendaClickedPosition = 0;
                            Agenda.selectedTabPosition = -1;
                            Agenda.selectedDatePosition = -1;
                            Agenda.myScheduleSelected = false;
							startActivity(new Intent(SponsorOptions.this, Agenda.class));
							
							break;
						case TYPE_SOCIALMEDIA:
							startActivity(new Intent(SponsorOptions.this, Sociamedia.class));
							break;
						case TYPE_SPONCER:
							startActivity(new Intent(SponsorOptions.this,Sponsers.class));
							break;
						default:
							break;
						}

					}

				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/* class for holder pattern */

		class ViewHolder {

			/**
			 * Only icon and text are assigned in getView; the other fields stay null.
			 */
			ImageView icon;

			ImageView arrow;
			RelativeLayout rLayout;

			TextView text;
			TextView number;
			TextView separator;
			TextView type;
		}

	}

}
