/*
 * Lets the signed-in user pick profile interests from a grouped list and save them to the server.
 * onCreate first fetches the user's saved interest ids, and only then requests the interest
 * catalogue, so the list adapter sees the stored selection on its first draw. The selInterestIds
 * list is shared by the adapter rows, the button colouring and the save call, which joins it into
 * one comma separated string. The static cmgFrom value switches the screen into a login flow: the
 * close button is hidden, back presses are ignored, and a save moves on to the home or default
 * screen.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.ProfileInterests_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageInterests extends BaseActivityForNoMenu {

	private ListView listView;
	private Button save, seeMatches;
	private ArrayList<ProfileInterests_BO> mprofileInterests_BOs;
	/**
	 * Ids the user has picked. Rows test membership with contains, and toggling adds or removes an
	 * entry, so the list keeps the order in which ids were added.
	 */
	private ArrayList<String> selInterestIds = new ArrayList<String>();
	private InterestsAdapter adapter;

	/**
	 * Static, so callers set it before starting the activity and it persists across instances; the
	 * value "login" is checked in onCreate, the close button, onBackPressed and gotoHOmeScreen.
	 */
	public static String cmgFrom = "";


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.manage_interests);
			// Stretches the window to the full screen whatever size the layout or theme would give
			// it.
			getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
					WindowManager.LayoutParams.FILL_PARENT);

			listView = (ListView) findViewById(android.R.id.list);
			save = (Button) findViewById(R.id.save);
			seeMatches = (Button) findViewById(R.id.seematches);

			((TextView)findViewById(R.id.welcome_txt)).setText(String.format(StringsModel.getStrings().optString(StringsModel.manage_interest_welcome_text), UservaluesModel.getLoginUserValues().getConfDisplayName()));
			((TextView)findViewById(R.id.welcome_txt)).setTypeface(StaticData.typeface_bold);
			((TextView)findViewById(R.id.help_text)).setText(StringsModel.getStrings().optString(StringsModel.manage_interest_help_text));

			save.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
			save.setTypeface(StaticData.typeface_bold);
			seeMatches.setTypeface(StaticData.typeface_bold);
			seeMatches.setText(StringsModel.getStrings().optString(StringsModel.save_and_see_matches));

			ImageView close = (ImageView) findViewById(R.id.closeBtn);
			// In the login flow the close button is hidden, so the user moves on by saving.
			if (cmgFrom.equals("login")) {
				close.setVisibility(View.GONE);
			}

			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cmgFrom.equals("login")) {
						gotoHOmeScreen();
					} else {
						onBackPressed();
					}
				}
			});

			// Only this branch loads any data; when interests are not editable the list stays
			// empty, and a login arrival skips straight past the screen.
			if (UservaluesModel.getAppSettings().isHasIntrestEditableCount()) {
				// interests are editable: load the current selection

				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					callGetPersonInterestsById();
				} else {
					Utils.showNetworkOfFAlert(this);
				}

			} else {
				// hide save and seeMatch Buttons and open HomeScreen if from login
				if (cmgFrom.equals("login")) {
					gotoHOmeScreen();
				} else {
					save.setVisibility(View.GONE);
					seeMatches.setVisibility(View.GONE);
				}
			}

			save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// false saves and then goes to the home screen; the seeMatches button below
					// passes true to open the matches list instead.
					updateInterests(false);
				}
			});

			seeMatches.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					updateInterests(true);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a GET query from the login user's conference id and user id, then reads
	 * ResultData.Data.Table[0].ProfileInterests. A missing level, an error or a parse exception
	 * leaves interests null, which is handled like an empty selection, and the catalogue is still
	 * requested.
	 */
	void callGetPersonInterestsById() {
		String url = "People/GetPersonInterestsById?conferenceId="
				+ UservaluesModel.getLoginUserValues().getFkConferenceId()
				+ "&personId="
				+ UservaluesModel.getLoginUserValues().getUserId();

		RESTServiceCall.callGETMethod(this, url, null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String error, JSONObject json) {

						String interests = null;
						if (error == null && json != null) {
							try {

								if (json.optJSONObject("ResultData") != null
										&& json.optJSONObject("ResultData")
										.optJSONObject("Data") != null) {
									JSONArray jsonArray = json
											.optJSONObject("ResultData")
											.optJSONObject("Data").optJSONArray(
													"Table");

									if (jsonArray != null
											&& jsonArray.length() > 0) {
										JSONObject jObj = (JSONObject) jsonArray
												.get(0);
										if (jObj != null) {

											interests = jObj
													.optString("ProfileInterests");

										}
									}

								}

							} catch (Exception e) {
								e.printStackTrace();

							}
						}

						// the stored selection is a comma separated list of interest ids
						if (interests != null
								&& interests.length() > 0) {
							// Example: "12,7" adds "12" and "7"; a value with no comma such as
							// "12" is added whole.
							if (interests.contains(",")) {
								String[] intrestIds = interests.split(",");
								for (int i = 0; i < intrestIds.length; i++) {
									selInterestIds.add((intrestIds[i]));
								}
							} else {
								selInterestIds.add(interests);

							}
						}
						// Colours the buttons from the stored selection before the catalogue
						// arrives.
						updateButtons();
						// Nested in this callback so the catalogue request starts only after
						// selInterestIds has been filled.
						PeopleMethods
								.callGetProfileIntrests(
										ManageInterests.this,
										new ProfileIntrestsAsyncDoneListener() {

											@Override
											public void onComplete(
													ArrayList<ProfileInterests_BO> mainArrList) {
												mprofileInterests_BOs = mainArrList;
												// With an empty catalogue no adapter is set and the
												// no-data message is shown instead.
												if ((mprofileInterests_BOs.size()) > 0) {
													adapter = new InterestsAdapter();
													listView.setAdapter(adapter);
												} else {
													findViewById(R.id.nodataLayout).setVisibility(
															View.VISIBLE);
													((TextView) findViewById(R.id.nodataTextView))
															.setText(StringsModel.getValue(StringsModel.nodatafound));
												}

											}
										});
					}
				});

	}

	/**
	 * Blue means at least one interest is chosen and gray means none; the buttons stay clickable
	 * either way, and updateInterests shows an alert for an empty selection.
	 */
	void updateButtons() {
		if (selInterestIds.size() > 0) {
			save.setBackgroundResource(R.drawable.blue_button);
			seeMatches.setBackgroundResource(R.drawable.blue_button);
		} else {
			save.setBackgroundResource(R.drawable.gray_button);
			seeMatches.setBackgroundResource(R.drawable.gray_button);
		}
	}

	/**
	 * Must be constructed only after mprofileInterests_BOs is set, because the constructor walks
	 * that list.
	 */
	public class InterestsAdapter extends BaseAdapter {

		class ViewHolder {
			TextView separator;
			TextView text;
			ImageView icon;
		}

		String separatorValue = "";
        /**
         * One entry per row: 1 means the row starts a group and shows its header, 0 means it
         * continues the group of the row above.
         */
        ArrayList<Integer> mSeparator = new ArrayList<Integer>();
		ViewHolder holder;
		private LayoutInflater mInflater;

		public InterestsAdapter() {
			mInflater = LayoutInflater.from(ManageInterests.this);
			// mark the first row of each group so its header is shown
			for(int loop = 0; loop < mprofileInterests_BOs.size(); loop++) {
				String title = mprofileInterests_BOs.get(loop).getName().toString();
				// Only consecutive rows are merged. Example: names A, A, B, A give 1, 0, 1, 1. The
				// first row gets 1 unless its name is an empty string.
				if (separatorValue.equals(title)) {
					separatorValue = title;
					mSeparator.add(0);
				} else {
					separatorValue = title;
					mSeparator.add(1);
				}
			}
		}

		@Override
		public int getCount() {
			return mprofileInterests_BOs.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the interest object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View v = convertView;

			// Rows are recycled. A new row is inflated and its views are cached in a ViewHolder
			// tag, and a reused row reads them back, so every per-row property below must be set
			// in both the selected and unselected cases.
			if (v == null) {

				v = mInflater.inflate(R.layout.interests_row, null);
				holder = new ViewHolder();
				holder.text = (TextView) v.findViewById(R.id.interest_name);
				holder.separator = (TextView) v.findViewById(R.id.separator);
				holder.icon = (ImageView) v.findViewById(R.id.icon);

				holder.separator.setTypeface(StaticData.typeface_bold);
				holder.text.setTypeface(StaticData.typeface_regular);

				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			holder.text.setText((mprofileInterests_BOs.get(position)
					.getInterest()));

			if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
				holder.separator.setVisibility(View.GONE);
			} else {
				holder.separator.setText((mprofileInterests_BOs.get(position)
						.getName()));
				holder.separator.setVisibility(View.VISIBLE);
			}

			// A row is drawn as selected when its interest id is in selInterestIds, with a tinted
			// background and the selected icon.
			if (selInterestIds.size() > 0
					&& selInterestIds.contains(mprofileInterests_BOs
							.get(position).getInterestId())) {
				v.findViewById(R.id.interest_layout).setBackgroundColor(Color.parseColor("#e0ebf1"));
				holder.icon.setImageResource(R.drawable.interest_seleted);
			} else {
				v.findViewById(R.id.interest_layout).setBackgroundColor(Color.TRANSPARENT);
				holder.icon.setImageResource(R.drawable.interest_unseleted);
			}

			// A new listener is attached on each bind and captures this row's position, so a
			// recycled view toggles the interest it currently shows.
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (selInterestIds.contains(mprofileInterests_BOs.get(
							position).getInterestId())) {
						selInterestIds.remove(mprofileInterests_BOs.get(
								position).getInterestId());
					} else {

						selInterestIds.add(mprofileInterests_BOs.get(position)
								.getInterestId());
					}

					// Redraws every visible row so the highlight follows the change; this uses the
					// outer adapter field, which is the instance set on the list.
					adapter.notifyDataSetChanged();

					updateButtons();
				}
			});

			return v;

		}

	}

	@Override
	public void onBackPressed() {
		// In the login flow the back press is swallowed; otherwise the screen finishes.
		if (!cmgFrom.equals("login")) {
			finish();
		}
	}

	/**
	 * An empty selection shows an alert and no network shows the network alert; otherwise the
	 * selection is posted. The ids are joined in list order, so ["3","9","14"] becomes "3,9,14",
	 * the same format that callGetPersonInterestsById splits.
	 */
	void updateInterests(final boolean isFromSeeMatches) {
		if (selInterestIds.size() > 0) {
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				try {

					String ids = "";
					for (int i = 0; i < selInterestIds.size(); i++) {
						if (i == 0) {
							ids = selInterestIds.get(i);
						} else {
							ids = ids + "," + selInterestIds.get(i);
						}
					}

					JSONObject jsonObj = new JSONObject();
					jsonObj.put("conferenceId", UservaluesModel
							.getLoginUserValues().getFkConferenceId());
					jsonObj.put("personId", UservaluesModel.getLoginUserValues()
							.getUserId());
					jsonObj.put("interests", ids);

					String url = "People/ManagePersonInterests";

					RESTServiceCall.callPostMethod(this, url, jsonObj,
							new AsyncJsonDoneListener() {

								@Override
								public void resultJson(String error,
													   JSONObject json) {

									if (error == null && json != null) {
										if (json.optJSONObject("ResultData") != null) {
											String status = json.optJSONObject(
													"ResultData").optString(
													"ResultMessage");
											// Success is taken to be a non-blank
											// ResultData.ResultMessage. Errors or a blank message
											// leave the user on this screen with no feedback.
											if (status != null
													&& status.trim().length() > 0) {

												// Reports the update through LoginMethods before
												// navigating away.
												LoginMethods.callManageIsUserInterestsUpdated(ManageInterests.this);

												if (isFromSeeMatches) {
													// Resets People's static state and configures it for
													// a matches search started from here, with the
													// current selection as the interest filter.
													People.clearStaticValues();
													People.totalCount = 1000;
													People.titleName = "Matches";
													People.comingfrom = "manageInterests";
													People.isInPeople = true;

													// Default search parameters are loaded first when
													// none exist, so setInterestIds has an object to
													// write to.
													if (People.advSrchSelValues == null) {
														People.loadAdvSrchDefaultParams();
													}

													People.advSrchSelValues
															.setInterestIds(selInterestIds);

													Intent intentPc = new Intent(
															ManageInterests.this,
															People.class);
													startActivity(intentPc);
												} else {
													gotoHOmeScreen();
												}
											}
										}
									}
								}
							});

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				Utils.showNetworkOfFAlert(this);
			}
		} else {
			Utils.showAlertDialog(this, StringsModel.getStrings().optString(StringsModel.alert_select_atleast_one_interest));
		}
	}

	/**
	 * If the launching intent carries a non-blank launchFor extra, the user is routed through
	 * handleNotificationClick with the entity and poll extras. Otherwise, in the login flow, the
	 * default navigation screen from app settings is used unless it is blank or "NA", and it is
	 * resolved to a menu stored in CURRENT_MENU. Every other case opens HomeScreen. This activity
	 * is not finished here.
	 */
	private void gotoHOmeScreen() {
		String launchFor = getIntent().getStringExtra("launchFor");
		String EntityId = getIntent().getStringExtra("EntityId");
		String EntityType = getIntent().getStringExtra("EntityType");
		String IsPoll = getIntent().getStringExtra("IsPoll");
		String PollUrl = getIntent().getStringExtra("PollURL");

		if (launchFor != null && launchFor.trim().length() > 0) {
			Utils.handleNotificationClick(this, launchFor, EntityId,
					EntityType, "", IsPoll, PollUrl, true);
		} else {
			if (cmgFrom.equalsIgnoreCase("login")) {
				if (UservaluesModel.getAppSettings() != null
						&& UservaluesModel.getAppSettings().getDefaultNavScreen()
						.trim().length() > 0
						&& !UservaluesModel.getAppSettings()
						.getDefaultNavScreen().trim()
						.equalsIgnoreCase("NA")) {
					Utils.CURRENT_MENU = UservaluesModel
							.getMenuByTitle(UservaluesModel.getAppSettings()
									.getDefaultNavScreen());
					Utils.launchDefNavScreen(this);
				} else {
					Intent i = new Intent(this, HomeScreen.class);
					startActivity(i);
				}

			} else {
				Intent i = new Intent(this, HomeScreen.class);
				startActivity(i);
			}
		}
	}
}
