/*
 * Shows a paged leaderboard in a ListView, filled by one of three remote services picked by the
 * static comingFrom value. onCreateView sets the column headers, then either rebinds rows it
 * already holds or starts a request through callLeaderBoardService. The request's listener
 * callback, onComplete, stores the returned list and total count, attaches or refreshes the
 * adapter, and re-enables paging. onScroll then moves the 15-entry request window forward when the
 * last row is visible and the reported total shows more rows remain. The adapter reads
 * mleaderboard_BOs directly on each bind, so the field must hold the current rows before
 * notifyDataSetChanged runs.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Leaderboard_BO;
import com.alrira.endpoints.ChallengesMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class MyLeaderBoardFragment extends BaseFragment implements AbsListView.OnScrollListener, GamificationLeaderboardAsyncDoneListener {

	private ListView leaderBoardList;
	private View nodataLayout;
	private ArrayList<Leaderboard_BO> mleaderboard_BOs;
	/**
	 * Bounds of the next request window, starting at 1 and 15; onScroll moves both by 15, so the
	 * second request asks for 16 to 30.
	 */
	private int firstindex = 1;
	private int lastindex = 15;
	/**
	 * Paging gate: callLeaderBoardService sets it false when a request starts and onComplete sets
	 * it true again, so scrolling cannot fire overlapping requests.
	 */
	private boolean scrollList = false;
	private LeaderBoardAdapter leaderBoardAdapter;
	private static String comingFrom;
	/**
	 * Total row count reported by the service; onScroll compares it with lastindex to decide
	 * whether another page exists.
	 */
	private int check_propertyCount;
	/**
	 * Filter values sent only with the Challenges request, and no code shown here changes them.
	 */
	private String advPersonName="", advCompanyName="", participationType="0";

	/**
	 * Runs on an existing instance: it writes the shared static field at once and also stores the
	 * value in the arguments, so onCreate can restore it when the system recreates the fragment.
	 */
	public MyLeaderBoardFragment newInstance(String comingFrom) {
		MyLeaderBoardFragment.comingFrom = comingFrom;
		MyLeaderBoardFragment fragment = new MyLeaderBoardFragment();
		Bundle args = new Bundle();
		args.putString("comingFrom", comingFrom);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Overwrites comingFrom only when the argument is present, so a fragment without arguments
		// keeps whatever value was last set.
		if (getArguments() != null && getArguments().getString("comingFrom") != null) {
			comingFrom = getArguments().getString("comingFrom");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.inapp_leaderboard_lay, container, false);
		try {
			TextView nodata = (TextView)rootView.findViewById(R.id.nodataTextView);
			nodata.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));

			TextView rankHeader = (TextView)rootView.findViewById(R.id.rank);
			rankHeader.setTypeface(StaticData.typeface_bold);
			rankHeader.setText(StringsModel.getStrings().optString(StringsModel.rank));

			TextView attendeeHeader = (TextView)rootView.findViewById(R.id.attendee);
			attendeeHeader.setTypeface(StaticData.typeface_bold);
			attendeeHeader.setText(StringsModel.getStrings().optString(StringsModel.tab_attendees));

			TextView pointsHeader = (TextView)rootView.findViewById(R.id.points);
			pointsHeader.setTypeface(StaticData.typeface_bold);
			pointsHeader.setText(StringsModel.getStrings().optString(StringsModel.Points_caps));

			nodataLayout = rootView.findViewById(R.id.nodataLayout);
			leaderBoardList = (ListView)rootView.findViewById(R.id.leaderboard_list);
			leaderBoardList.setOnScrollListener(this);

			// When the view is rebuilt with rows already loaded, no request is made; a freshly
			// inflated list has no adapter, so the else branch attaches a new one.
			if (null != mleaderboard_BOs && mleaderboard_BOs.size() > 0) {
				if (leaderBoardAdapter != null && leaderBoardList.getAdapter() != null) {
					leaderBoardAdapter.notifyDataSetChanged();
				} else {
					leaderBoardAdapter = new LeaderBoardAdapter();
					leaderBoardList.setAdapter(leaderBoardAdapter);
				}
			} else {
				// A null or empty list triggers a fetch of the current window, which is 1 to 15 on
				// the first load.
				callLeaderBoardService();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	/**
	 * Binds rows by position straight from mleaderboard_BOs; getItem and getItemId return fixed
	 * values, so nothing else reads them.
	 */
	class LeaderBoardAdapter extends BaseAdapter {
		LayoutInflater inflater;
		ViewHolder holder;
		public LeaderBoardAdapter() {
			inflater = LayoutInflater.from(getActivity());
		}

		@Override
		public int getCount() {
			return mleaderboard_BOs.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row reuses its holder; only a new row is inflated and given its
			// typefaces.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.leaderboard_row, null);
				holder = new ViewHolder();
				holder.icon = (ImageView)convertView.findViewById(R.id.icon);
				holder.name = (TextView)convertView.findViewById(R.id.name);
				holder.jobTitle = (TextView)convertView.findViewById(R.id.jobtitle);
				holder.company = (TextView)convertView.findViewById(R.id.company);
				holder.points = (TextView)convertView.findViewById(R.id.points);
				holder.rank = (TextView)convertView.findViewById(R.id.rank);
				holder.nophotoLabel=(TextView)convertView.findViewById(R.id.nophoto_label);
				holder.name.setTypeface(StaticData.typeface_bold);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);
				holder.company.setTypeface(StaticData.typeface_regular);
				holder.points.setTypeface(StaticData.typeface_regular);
				holder.rank.setTypeface(StaticData.typeface_bold);
				holder.nophotoLabel.setTypeface(StaticData.typeface_bold);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			try {
				// A non-blank photo value is loaded with Picasso, which shows the nophoto drawable
				// while loading and on error; otherwise the fallback image and a coloured text
				// label are shown.
				if (mleaderboard_BOs.get(position).getPhotoGUID().trim().length() > 0) {
					Picasso.with(getActivity()).load(mleaderboard_BOs.get(position).getPhotoGUID()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);
					holder.nophotoLabel.setVisibility(View.GONE);
				} else {
					holder.icon.setImageResource(R.drawable.nophoto);
					holder.nophotoLabel.setVisibility(View.VISIBLE);
					holder.nophotoLabel.setText(mleaderboard_BOs.get(position).getPhotoguidText());
					Utils.setBackgroundColor(holder.nophotoLabel);
				}
				holder.name.setText(mleaderboard_BOs.get(position).getPersonName());
				// Blank or null job titles and company names are hidden so the row collapses
				// instead of showing an empty line.
				if (mleaderboard_BOs.get(position).getJobTitle() != null && mleaderboard_BOs.get(position).getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(mleaderboard_BOs.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}
				if (mleaderboard_BOs.get(position).getCompanyName() != null && mleaderboard_BOs.get(position).getCompanyName().trim().length() > 0) {
					holder.company.setText(mleaderboard_BOs.get(position).getCompanyName());
					holder.company.setVisibility(View.VISIBLE);
				} else {
					holder.company.setVisibility(View.GONE);
				}
				holder.points.setText(mleaderboard_BOs.get(position).getPoints());
				// Rank is shown with a hash prefix, so rank 3 appears as "#3".
				holder.rank.setText("#"+mleaderboard_BOs.get(position).getRank());
				// The listener is replaced on every bind, so a recycled row opens the person at
				// its current position rather than the one it showed before.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							PeopleMethods.callPersonDetails(getActivity(), mleaderboard_BOs.get(position).getPersonid(), "0", 28, null);
						} else {
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView name, jobTitle, company, points, rank;
			ImageView icon;
			TextView nophotoLabel;
		}

	}

	@Override
	public void onComplete(ArrayList<Leaderboard_BO> mleaderboard_BOs, int check_propertyCount) {
		this.mleaderboard_BOs = mleaderboard_BOs;
		this.check_propertyCount = check_propertyCount;
		if (null != this.mleaderboard_BOs && this.mleaderboard_BOs.size() > 0) {
			if (leaderBoardAdapter != null && leaderBoardList.getAdapter() != null) {
				leaderBoardAdapter.notifyDataSetChanged();
			} else {
				leaderBoardAdapter = new LeaderBoardAdapter();
				leaderBoardList.setAdapter(leaderBoardAdapter);
			}
		} else {
			nodataLayout.setVisibility(View.VISIBLE);
		}
		// Paging is re-enabled even when no rows came back.
		scrollList = true;
	}

	/**
	 * Blocks further paging while a request runs and makes sure a list exists to pass to the
	 * service.
	 */
	void callLeaderBoardService() {
		if (NetworkCheck.CheckNetwork(getActivity())) {
			scrollList = false;
			if (mleaderboard_BOs == null) {
				mleaderboard_BOs = new ArrayList<Leaderboard_BO>();
			}
			// comingFrom is static, so the last newInstance or onCreate call sets it for every instance. It
			// must be set before this runs, and any value other than these three sends no request.
			if(comingFrom.equals("combinedGame")) {
				GamificationMethods.callGetCombinedLeaderboard(getActivity(), firstindex, lastindex, mleaderboard_BOs, this);
			} else if(comingFrom.equals("Gamification")) {
				GamificationMethods.callGetGamificationReport(getActivity(), firstindex, lastindex, mleaderboard_BOs, this);
			} else if(comingFrom.equals("Challenges")) {
				ChallengesMethods.callGetLeaderBoardReport_Challenge(getActivity(), firstindex, lastindex, advPersonName, advCompanyName, participationType, mleaderboard_BOs, this);
			}
		} else {
			Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
		}
	}

	// Requests the next page of 15 entries once the end of the list is reached
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: the first page fills 15 rows, so lastindex and totalItemCount are both 15; with
		// a reported total of 40 the window moves to 16 to 30. If a page brings fewer than 15
		// rows, the row count and lastindex differ and no more requests are sent.
		if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
			if (lastindex == totalItemCount && check_propertyCount > lastindex && scrollList) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					firstindex = lastindex + 1;
					lastindex = lastindex + 15;
					callLeaderBoardService();
				} else {
					Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
				}
			}
		}
	}

	/**
	 * Left empty; paging only needs onScroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
