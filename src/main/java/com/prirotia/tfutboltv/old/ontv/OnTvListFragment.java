/*
 * Shows one tab of the On TV list and registers itself in a static three-slot array indexed by its
 * tab type, which OnTvHandler checks before handling messages. onCreateView registers the
 * fragment, creates the handler and calls initViews, which builds the adapter over a list this
 * fragment owns. refreshList refills that list from emlService.gamesList for this tab, and
 * applyFilter turns a bookmark into a filter constraint. Both use the adapter and views, so they
 * must run after onCreateView.
 */
package com.prirotia.tfutboltv.old.ontv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Bookmark;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.OnTvTabFragment;
import com.prirotia.tfutboltv.old.service.emlService;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.util.ArrayList;

public class OnTvListFragment extends OnTvTabFragment {

    private static final String TAG = OnTvListFragment.class.getSimpleName();
    /**
     * One slot per tab, so getTabType must return 0, 1 or 2.
     */
    static OnTvListFragment[] instances = new OnTvListFragment[3];

    private ScheduleDatabase dataSource = null;

    private View rootView;
    private TextView emptyView;
    private ActionSlideExpandableListView listView;
    private OnTvAdapter adapter;
    private OnTvHandler handler;
    private ArrayList items = null;

    private void initViews() {
        emptyView = (TextView) rootView.findViewById(R.id.fragment_on_tv_nothing_on_tv);

        listView = (ActionSlideExpandableListView) rootView.findViewById(android.R.id.list);
        items = new ArrayList<OnTvItem>();
        // The adapter keeps this same list as both items and allItems, so refreshList can change
        // it in place.
        adapter = new OnTvAdapter(getActivity(), R.layout.on_tv_row, items);
        listView.setAdapter(adapter);
    }

    /**
     * Filter content of listView using provided bookmark
     */
    public void applyFilter(Bookmark bookmark) {
        if (bookmark == null) {
            // An empty constraint brings back the full unfiltered list.
            adapter.getFilter().filter("");
        } else {
            if (bookmark.isFavoriteLeague()) {
                adapter.getFilter().filter("#l#"
                        + String.valueOf(bookmark.getLeagueId()));
            } else if (bookmark.isFavoriteTeam()) {
                adapter.getFilter().filter("#t#"
                        + String.valueOf(bookmark.getLeagueId()));
            } else {
                adapter.getFilter().filter(bookmark.getText());
            }
        }
    }

    public void refreshList() {
        if (emlService.gamesList.get(getTabType()) != null) {
            // The list is cleared and refilled in place rather than replaced, so the adapter's
            // allItems still points to it.
            items.clear();
            // An empty game list shows the empty view; a null entry for this tab leaves the list
            // and views unchanged.
            if (((ArrayList) emlService.gamesList.get(getTabType())).size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                for (OnTvItem item : (ArrayList<OnTvItem>) emlService.gamesList
                        .get(getTabType())) {
                    items.add(item);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        instances[getTabType()] = this;
        handler = new OnTvHandler();
        handler.setIndex(getTabType());
        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clearing the slot makes OnTvHandler ignore messages once this fragment is destroyed.
        instances[getTabType()] = null;
        if (adapter != null) {
            adapter.clear();
        }
        if (dataSource != null) {
            dataSource.close();
        }
        super.onDestroy();
    }
}
