/*
 * Shows a paged list of gathered information in a RecyclerView with pull-to-refresh, reusing a
 * layout whose card and action panels it hides. The list data and the paging window live in static
 * fields of Jams, shared across instances. GatheredInfoListDataService fetches pages into
 * GatheredInfoViewadapter. Scrolling to the end advances the window by 15. Refreshing resets the
 * window and clears the feeds before fetching again.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrira.Jams;
import com.alrira.Jamsdependices.GatheredInfoListDataService;
import com.alrira.Jamsdependices.GatheredInfoViewadapter;
import com.alrira.Jamsdependices.OnLoadMoreListener;
import com.alrira.NetworkCheck;
import com.alrira.utils.Utils;

import alrira.com.R;

public class GatheredInfoFragment  extends BaseFragment {
    private View view;
    private RecyclerView GatheredInfListView;

    private SwipeRefreshLayout swipeLayout;
    private GatheredInfoListDataService gatheredInfoListDataService;


    private GatheredInfoViewadapter gatheredInfoViewadapter;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: setRecycleView creates the list and swipe layout that setadapter passes
        // to the data service, and loadData needs that service.
        view = inflater.inflate(R.layout.jams_new, container, false);
        initUi();
        setRecycleView();
        setadapter();
        loadData();

        return view;
    }

    private void loadData() {
        // Only fetches when the shared feed list is empty, so a recreated fragment reuses feeds
        // already held in Jams instead of requesting them again.
        if (Jams.feeds.size() == 0) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                gatheredInfoListDataService.callGetInformationIamGathering(true);

            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }

        }
    }

    private void setadapter() {
        gatheredInfoViewadapter = new GatheredInfoViewadapter(getActivity(), GatheredInfListView);
        gatheredInfoListDataService = new GatheredInfoListDataService(getActivity(),gatheredInfoViewadapter, GatheredInfListView,swipeLayout);

        setAdaptertoListView();

        gatheredInfoViewadapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging trace: with lastindex 15 and a total of 40, the next window is 16–30,
                // then 31–45; after that, 45 > 40 fails and no more loads are made.
                if (Jams.jamstotal_count > Jams.lastindex) {
                    Jams.firstindex = Jams.lastindex + 1;
                    Jams.lastindex = Jams.lastindex + 15;
                    Jams.selectedPosition=Jams.firstindex;
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        gatheredInfoListDataService.callGetInformationIamGathering(false);
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            }
        });

    }

    private void setAdaptertoListView() {
        GatheredInfListView.setAdapter(gatheredInfoViewadapter);

    }

    private void setRecycleView() {
        GatheredInfListView = (RecyclerView) view.findViewById(R.id.recycler_view);
        GatheredInfListView.setNestedScrollingEnabled(false);
        GatheredInfListView.setHasFixedSize(true);
        GatheredInfListView.setItemAnimator(new DefaultItemAnimator());
        // The first argument enables left and right drags, and the second enables left swipes
        // only.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT) {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning true reports every drag as a move, but the adapter's data is not
                // reordered here.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(GatheredInfListView);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the refresh spinner is stopped at once and the current list and
                // paging window are kept.
                if (!NetworkCheck.CheckNetwork(getActivity())) {
                    swipeLayout.setRefreshing(false);
                    Utils.showNetworkOfFAlert(getActivity());
                    return;
                }
                // Resets the window to the first page and empties the feeds, so the emptiness
                // check in loadData lets the fetch run.
                Jams.firstindex=0;
                Jams.lastindex=15;
                Jams.feeds.clear();
                loadData();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
     // Redraws the rows on return so they reflect the current shared data; the adapter exists only
     // after onCreateView.
     if (gatheredInfoViewadapter != null) {
            gatheredInfoViewadapter.notifyDataSetChanged();
        }
    }
    private void initUi() {
        // Hides the card stack, action bars and profile footer of the shared layout, leaving just
        // the list.
        view.findViewById(R.id.swipeStack2).setVisibility(View.GONE);
        view.findViewById(R.id.cardslayout).setVisibility(View.GONE);
        view.findViewById(R.id.actionslayout).setVisibility(View.GONE);
        view.findViewById(R.id.actionslayout1).setVisibility(View.GONE);
        view.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
    }
}
