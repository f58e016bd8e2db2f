/*
 * One page of the results pager, listing the matches that emlService.eventsList holds for this
 * page's position. Each page registers itself in the static instances array under that position,
 * where MatchHandler and MatchClickListener look it up. refresh copies the page's events into
 * items, the list the adapter was built with, and then posts a filter message for the current
 * mode. That message reapplies the all or live-only filter after each reload.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.results.ResultsPageFragment;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.util.ArrayList;

public class MatchesFragment extends ResultsPageFragment {
	private final static String TAG = MatchesFragment.class.getSimpleName();

	/**
	 * There are five slots indexed by getPosition, so page positions must fall between 0 and 4.
	 */
	static MatchesFragment[] instances = new MatchesFragment[5];

	TextView emptyText;
	private View view;
	MatchAdapter adapter;
	// 1 = all matches shown, 2 = only ongoing matches shown
	int mode;
	/**
	 * Set by MatchClickListener on a tap and cleared in initViews and onResume, so a second tap is
	 * ignored until the page is shown again.
	 */
	boolean clickLocked;
	private ActionSlideExpandableListView listView;
	AdapterView.OnItemClickListener clickListener = new MatchClickListener(this);
	private Handler handler;
	private ArrayList items;

	private void initViews() {
		mode = 1;
		emptyText = (TextView) view.findViewById(R.id.fragment_main_no_games_text);
		clickLocked = false;

		items = new ArrayList();
		listView = (ActionSlideExpandableListView) view.findViewById(android.R.id.list);
		// items is shared with the adapter as its full list, so refresh fills the adapter by
		// refilling items.
		adapter = new MatchAdapter(getActivity(), R.layout.results_row_with_goals, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);

		refresh();
	}

	public Handler getHandler() {
		return handler;
	}

	public void refresh() {
		// A null entry for this page leaves the list and empty text untouched, and no filter
		// message is posted.
		if (emlService.eventsList.get(getPosition()) != null) {
			items.clear();

			// Only visibility is set here; the text stays whatever a filter listener last set, or
			// the layout's own text before any filter has run.
			if (((ArrayList) emlService.eventsList.get(getPosition())).size() == 0) {
				emptyText.setVisibility(View.VISIBLE);
			} else {
				emptyText.setVisibility(View.GONE);

				for (MatchItem item :
						(ArrayList<MatchItem>) emlService.eventsList.get(getPosition())) {
					items.add(item);
				}

			}

			adapter.notifyDataSetChanged();

			if (mode == 1) {
				handler.sendMessage(Message.obtain(handler, 10105));
			} else if (mode == 2) {
				handler.sendMessage(Message.obtain(handler, 10103));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);

		// The page is registered and given its handler before initViews, because initViews calls
		// refresh, which posts to this handler and whose messages look up this slot.
		instances[getPosition()] = this;
		handler = new MatchHandler();
		((MatchHandler) handler).setIndex(getPosition());

		initViews();

		return view;
	}

	@Override
	public void onDestroy() {
		// Clearing the slot makes MatchHandler ignore any messages that arrive after destruction.
		instances[getPosition()] = null;
		items.clear();

		super.onDestroy();
	}

	@Override
	public void onResume() {
		clickLocked = false;

		super.onResume();
	}
}
