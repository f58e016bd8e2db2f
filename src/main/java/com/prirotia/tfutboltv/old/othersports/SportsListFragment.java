/*
 * Shows one pager page of fixtures from the match store, with a date header row before the first
 * event of each day. UpdateHandler calls refreshList for each tab, and refreshList fills the
 * shared events list through loadEvents using getFilter(). The adapter is created on first use and
 * only notified afterwards. If the store is locked, loading posts 11111 to
 * OtherSportsFragment.handler, which requests data again through loadData. Calendar and share
 * intents are built from an event's row or list entry.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Fixture;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;

import java.util.ArrayList;
import java.util.List;

public class SportsListFragment extends RefreshableListFragment {
	private static final String TAG = SportsListFragment.class.getSimpleName();
	private View rootView;
	public static SportsListFragment instance;
	private ListView listView;
	private TextView emptyView;
	public ArrayList events;
	public ScheduleAdapter adapter;
	/**
	 * Kept apart from OtherSportsFragment's counter; it allows 31 retries of 151 ms each, then
	 * stops posting.
	 */
	int retryCount = 0;

	/**
	 * Returns -1 for every event, so each event's sport id is set to -1.
	 */
	private int resolveGroup(SportEvent event) {
		return -1;
	}

	/**
	 * On a locked store, out is left untouched, so the list keeps showing its previous events.
	 * Type 0 is passed to the store as true and any other type as false. The "otasd" preference
	 * selects whether the date goes into the time text.
	 */
	private void loadEvents(int type, ArrayList<SportEvent> out) {
		ScheduleDatabase matchStore = emlService.getMatchStore();

		if (matchStore.isLocked()) {
			if (++this.retryCount <= 31) {
				Message retryMessage = Message.obtain(OtherSportsFragment.handler, 11111);
				OtherSportsFragment.handler.sendMessageDelayed(retryMessage, 151L);
			}
		} else {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
			String code = preferences.getString("co", "EN");
			boolean showDateInTitle = preferences.getBoolean("otasd", false);
			out.clear();
			retryCount = 0;

			List matches = matchStore.getFixtures(type == 0, getString(R.string.current_language), code);
			String previousDate = "";
			if (matches != null) {
				for (Fixture match : (List<Fixture>) matches) {
					// The second constructor argument is 1 for event rows and 0 for the date
					// header rows below.
					SportEvent event = new SportEvent(getActivity(), 1);
					event.setIconRes(match.getIcon());
					event.setImage(match.getImage());
					event.setChannelNames(match.getChannelNames());
					event.setChannelTypes(match.getChannelTypes());
					event.setChannelIds(match.getChannelIds());
					event.setTeams(match.getTeams());
					event.setLeague(match.getStage());
					event.setRank(match.getSportId().intValue());
					event.setSportId(resolveGroup(event));
					event.updateChannels();
					event.setStartTime(match.getTime().intValue(), showDateInTitle);

					// a date header row precedes the first event of each day
					if (!previousDate.equals(event.getDateText())) {
						// For example, events on Monday, Monday and Tuesday give the rows header,
						// event, event, header, event.
						previousDate = event.getDateText();
						SportEvent dateHeader = new SportEvent(getActivity(), 0);
						dateHeader.setStartTime(match.getTime().intValue(), showDateInTitle);
						out.add(dateHeader);
					}
					out.add(event);
				}
			}
		}
	}

	/**
	 * Opens the calendar editor prefilled with a one-hour event: endTime is holder.time plus
	 * 3,600,000 ms.
	 */
	void addToCalendar(ScheduleViewHolder holder) {
		Intent intent = new Intent("android.intent.action.EDIT");
		intent.setType("vnd.android.cursor.item/event");
		intent.putExtra("beginTime", holder.time);
		intent.putExtra("endTime", holder.time + 3600000L);
		intent.putExtra("title", holder.teamsText.getText() + "\n / " + holder.leagueText.getText());
		intent.putExtra("description", getString(R.string.google_calendar_added_by) + getString(R.string.app_name));
		intent.putExtra("accessLevel", 0);
		intent.putExtra("availability", 1);
		intent.putExtra("allDay", false);
		getActivity().overridePendingTransition(0, 0);
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	/**
	 * item indexes events, which also holds date header rows, so it must point at an event row.
	 * The text uses the static instance's activity, which is set only while the fragment exists.
	 */
	final void shareEvent(int item) {
		String message = 
			getString(R.string.old_share_date) + " " + 
			AppUtils.formatDateSlashlessAlt(((SportEvent) events.get(item)).getTime(), instance.getActivity()) + " " +
			((SportEvent) events.get(item)).getTimeText() + " (" +
			AppUtils.formatWeekday(((SportEvent) events.get(item)).getTime(), instance.getActivity()) + ")\n" +
			((SportEvent) events.get(item)).getTeams() + "\n" + ((SportEvent) events.get(item)).getLeague() + "\n" + 
			getString(R.string.old_share_channels) + " " + ((SportEvent) events.get(item)).getChannelNameList() + "\n" +
			"\n\n" + getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
		Intent share = new Intent("android.intent.action.SEND");
		share.putExtra("android.intent.extra.TEXT", message);
		share.setType("text/plain");
		startActivity(Intent.createChooser(share, getString(R.string.share_match_using)));
	}

	private void setupViews() {
		// Created before any adapter, which is later bound to this same list object.
		events = new ArrayList();

		emptyView = (TextView) rootView.findViewById(R.id.other_sports_no_games_found);
		listView = (ListView) rootView.findViewById(R.id.emlListView);
		listView.setOnItemClickListener(new EventItemClickListener(this));
		setRefreshListener(new RefreshListener(this));
	}

	public void refreshList() {
		loadEvents(getFilter(), events);

		// The adapter wraps events itself, so later loads that change the list in place only need
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new ScheduleAdapter(getActivity(), R.layout.old_othersports_row, events);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		// The empty-state text shows whenever no rows remain, including when the store has no
		// fixtures.
		if (events.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContent(R.layout.old_othersports_fragment, this);

		rootView = super .onCreateView(inflater, container, savedInstanceState);

		instance = this;
		setupViews();

		return rootView;
	}

	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}
}
