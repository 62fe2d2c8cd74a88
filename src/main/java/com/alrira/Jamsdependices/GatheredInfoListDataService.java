package com.alrira.Jamsdependices;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alrira.Jams;
import com.alrira.model.UservaluesModel;

/**
 * Loads the posts the user follows ("information I am gathering"), one page of
 * Jams.firstindex..Jams.lastindex, into Jams.feeds and shows them in the list.
 */
public class GatheredInfoListDataService {
	private final Activity activity;
	private final GatheredInfoViewadapter adapter;
	private final RecyclerView listView;
	private final SwipeRefreshLayout swipeLayout;

	public GatheredInfoListDataService(Activity activity, GatheredInfoViewadapter adapter, RecyclerView listView, SwipeRefreshLayout swipeLayout) {
		this.activity = activity;
		this.adapter = adapter;
		this.listView = listView;
		this.swipeLayout = swipeLayout;
	}

	/** isRefresh empties the list first; otherwise the page is appended. */
	public void callGetInformationIamGathering(boolean isRefresh) {
		Uri.Builder b = new Uri.Builder();
		b.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		b.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		b.appendQueryParameter("startIndex", "" + Jams.firstindex);
		b.appendQueryParameter("endIndex", "" + Jams.lastindex);
		JamsListDataFormService.loadFeeds(activity, "Jams/GetInformationIamGathering" + b.toString(), isRefresh, new Runnable() {
			@Override
			public void run() {
				swipeLayout.setRefreshing(false);
				if (listView.getAdapter() != adapter)
					listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				adapter.setLoaded();
			}
		});
	}
}
