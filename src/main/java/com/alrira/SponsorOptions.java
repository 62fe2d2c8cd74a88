/*
 * Shows a list of sub-conference entries of one type (agenda, social media or sponsor) and opens
 * the matching detail screen when a row is tapped. Two static flags, set by the caller before
 * launch, choose the type; isFromAgenda is checked before isFromSocialMedia. onCreate loads the
 * list through SubConfBo, sets the title from a tab display name with a fallback, and attaches the
 * adapter. A row tap writes the chosen sub-conference id and a combined title into static fields
 * of the target activity before starting it, so those fields carry the data between the two
 * screens.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.bo.SubConfBo;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class SponsorOptions extends BaseActivity {
	private String pageTitle;
	private ArrayList<SubConfBo> mSubConfList;
	/**
	 * Read both in onCreate and in every row tap; they keep their value across later launches
	 * until a caller changes them.
	 */
	public static boolean isFromAgenda = false;
	public static boolean isFromSocialMedia = false;
	private ListView lv;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		// Only the back item stays useful here; home and search are hidden from the shared menu.
		menu.findItem(R.id.homeButton).setVisible(false);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			// Routes to the overridden onBackPressed below rather than the default finish.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			MenudrawerSupport supportMenu = new MenudrawerSupport();
			supportMenu.intializeMenudrawer(this, R.layout.profiles);

			if (isFromAgenda) {
				mSubConfList = (ArrayList<SubConfBo>) SubConfBo
						.getSubConfListByType("AGENDA");
				// Tab ids 3, 15 and 9 give the agenda, social and sponsor display names; a null
				// name falls back to fixed text or the localized sponsors string.
				String tabName = Utils.getTabDPNameById(3);
				if (tabName != null) {
					pageTitle = tabName;
				} else {
					pageTitle = "Agenda";
				}
				// The instance is not kept; it is built only for its constructor's effect, with a
				// per-screen label.
				new TrackDetails(this,
						"Agenda");
			} else if (isFromSocialMedia) {
				mSubConfList = (ArrayList<SubConfBo>) SubConfBo
						.getSubConfListByType("SOCIAL");
				String tabName = Utils.getTabDPNameById(15);
				if (tabName != null) {
					pageTitle = tabName;
				} else {
					pageTitle = "Social Media";
				}
				new TrackDetails(this,
						"Social Media");
			} else {
				mSubConfList = (ArrayList<SubConfBo>) SubConfBo
						.getSubConfListByType("SPONSOR");
				String tabName = Utils.getTabDPNameById(9);
				if (tabName != null) {
					pageTitle = tabName;
				} else {
					pageTitle = StringsModel.getStrings().optString(StringsModel.tab_sponsors);
				}

				new TrackDetails(this,
						"Sponsers");
			}

			setTitle(pageTitle);
			// The profiles layout must hold a ListView with android.R.id.list, and mSubConfList
			// must already be set because the adapter reads it on every call.
			lv = (ListView) this.findViewById(android.R.id.list);
			lv.setAdapter(new MySubConfAdapter(this));
		} catch (Exception e) {
			// Any failure above is only printed, so the activity stays open with whatever was set
			// up before it.
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Uses the shared helper for first-level screens instead of simply finishing.
		Utils.onBackPressedFromFirstLevelScreens(this);
	}

	public class MySubConfAdapter extends BaseAdapter {
		ViewHolder holder;
		String separatorValue = "";
		private LayoutInflater mInflater;

		public MySubConfAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// getItem and getItemId below return the position itself, not the SubConfBo.
			return mSubConfList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// New rows are inflated once and keep their ViewHolder in the tag; recycled rows reuse
			// it, so only binding runs again.
			if (convertView == null) {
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

				// A logo that is blank after trimming shows nologo2 at once; otherwise Picasso
				// loads it with nologo2 as both placeholder and error image, e.g. "  " trims to
				// length 0 and skips the load.
				if (mSubConfList.get(position).getLogo().trim().length() > 0)
					Picasso.with(SponsorOptions.this)
							.load(mSubConfList.get(position).getLogo())
							.placeholder(R.drawable.nologo2)
							.error(R.drawable.nologo2)
							.into(holder.icon);
				else
					holder.icon.setImageResource(R.drawable.nologo2);

				holder.text.setText(mSubConfList.get(position).getName());

				// A new listener is set on each bind, replacing the one a recycled row carried,
				// and it captures this row's final position.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isFromAgenda) {
							// Agenda's static state is reset before the new values go in, so an
							// earlier selection or date list does not carry over.
							Agenda.agendaClickedPositon = 0;
							Agenda.dates.clear();
							Agenda.clearStaticValues();
							Agenda.cmgfrm = "subconflist";
							Agenda.subConfId = mSubConfList.get(position)
									.getSubConfId();
							// The title joins the row name and this screen's title, e.g. "Main
							// Hall" and "Agenda" give "Main Hall Agenda".
							Agenda.pageTitle = mSubConfList.get(position)
									.getName()
									+ " "
									+ pageTitle;
							startActivity(new Intent(SponsorOptions.this,
									Agenda.class));
						} else if (isFromSocialMedia) {
							SocialMediaActivity.subConfId = mSubConfList.get(
									position).getSubConfId();
							SocialMediaActivity.pageTitle = mSubConfList.get(
									position).getName()
									+ " " + pageTitle;
							startActivity(new Intent(SponsorOptions.this,
									SocialMediaActivity.class));
						} else {
							Sponsers.subConfId = mSubConfList.get(position)
									.getSubConfId();
							Sponsers.pageTitle = mSubConfList.get(position)
									.getName()
									+ " " + pageTitle;
							startActivity(new Intent(SponsorOptions.this,
									Sponsers.class));
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Only icon and text are assigned in getView.
		 */
		class ViewHolder {
			RelativeLayout rLayout;
			ImageView icon, arrow;
			TextView text, separator, number, type;
		}
	}
}
