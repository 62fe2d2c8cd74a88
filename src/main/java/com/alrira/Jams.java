package com.alrira;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;

import com.alrira.Jamsdependices.JamsListDataFormService;
import com.alrira.Jamsdependices.JamsViesAdapterMaintanance;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.UpdateJamsListListner;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The what's new feed: the post bar (JamsWhatsNew) over the list of posts
 * (JamsViesAdapterMaintanance), loaded a page of 15 at a time by JamsListDataFormService. The
 * feed, its paging window and the current post are static, shared with the feed's adapters.
 */
public class Jams extends BaseActivity implements UpdateJamsListListner {
	public static ArrayList<SocialFeedBO> feeds = new ArrayList<>();
	public static Dialog statusPostDialog;
	public static int selectedPosition = -1;
	public static String statusId = "";
	public static int firstindex = 0, lastindex = 15, jamstotal_count = 0;
	/** The screen the feed was opened from, e.g. "gamification", "myaccount". */
	public static String comingfrom = "";
	/** The filter ("All", "Shares", "Documents", "Videos", "Photos") and the search keyword. */
	public static String status = "All", keyword = "";
	public static boolean isIdleState = true, isjams = true;
	public static boolean twitter_seleted_video = false, linkedIn_seleted_video = false;

	private JamsViesAdapterMaintanance jamsAdapter;
	private JamsListDataFormService dataService;
	private SwipeRefreshLayout swipeLayout;

	/** True when the text is a web address. */
	public static boolean checkURL(String text) {
		return text != null && Patterns.WEB_URL.matcher(text).matches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MenudrawerSupport().intializeMenudrawer(this, R.layout.jams_new, true);
		isjams = true;
		findViewById(R.id.swipeStack2).setVisibility(View.GONE);
		findViewById(R.id.cardslayout).setVisibility(View.GONE);
		findViewById(R.id.actionslayout1).setVisibility(View.GONE);
		new JamsWhatsNew().initJamsWhatsLay(this, R.id.actionslayout, this);
		dataService = new JamsListDataFormService(this, this);
		RecyclerView listView = (RecyclerView) findViewById(R.id.recycler_view);
		jamsAdapter = new JamsViesAdapterMaintanance();
		jamsAdapter.initAdapter(this, listView, dataService, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String hashTag, JSONObject json) {
				// A tapped hashtag filters the feed by it.
				keyword = hashTag;
				loadFirstPage();
			}
		});
		jamsAdapter.setAdaptre();
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadFirstPage();
			}
		});
		if (feeds.size() == 0)
			loadFirstPage();
	}

	private void loadFirstPage() {
		firstindex = 0;
		lastindex = 15;
		if (NetworkCheck.CheckNetwork(this)) {
			dataService.callGetAllStatus_V2(true);
		} else {
			swipeLayout.setRefreshing(false);
			Utils.showNetworkOfFAlert(this);
		}
	}

	@Override
	public void updateJamsList(boolean isRefresh) {
		swipeLayout.setRefreshing(false);
		jamsAdapter.setLoad();
		jamsAdapter.notifyDataChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Comments and likes change the shared feed while this screen is paused.
		if (jamsAdapter != null)
			jamsAdapter.notifyDataChanged();
	}
}
