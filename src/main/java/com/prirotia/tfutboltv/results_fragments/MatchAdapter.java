/*
 * Binds MatchItem rows in five view types chosen by getViewType: 0 is a league header, 1 a date
 * header, 2 a match with goal details, 3 a plain match and 4 an upcoming match. getView inflates a
 * layout per type only when no recycled row is offered, caches view lookups in a MatchViewHolder
 * tag, then fills the views. allItems holds the full list and visibleItems the rows shown;
 * MatchFilter replaces visibleItems and notifies. getCount, getItem, getView and the enabled
 * checks all index visibleItems, so they follow the current filter.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

import java.util.ArrayList;

public class MatchAdapter extends ArrayAdapter {
	private static final String TAG = MatchAdapter.class.getSimpleName();

	/**
	 * Set by MatchFilter to the last constraint string; it starts as "all".
	 */
	String filterMode = "all";
	private Context context;
	/**
	 * Both lists start as the same object passed to the constructor; a filter other than "all"
	 * points visibleItems at a new list.
	 */
	ArrayList allItems;
	ArrayList visibleItems;

	public MatchAdapter(Context context, int textViewResourceId, ArrayList items) {
		super(context, textViewResourceId, items);
		this.context = context;
		allItems = items;
		visibleItems = items;
	}

	/**
	 * The catch turns an out-of-range position into null; getItem goes through here, but getView
	 * and isEnabled index the list directly.
	 */
	public MatchItem getMatch(int position) {
		MatchItem item = null;
		try {
			item = (MatchItem) visibleItems.get(position);
		} catch (Exception ex) {
			// positions outside the visible list yield null
		}

		return item;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires getItemViewType to return 0 to this count minus one, so view types must
		// stay within 0 to 4.
		return 5;
	}

	@Override
	public int getCount() {
		return visibleItems == null ? 0 : visibleItems.size();
	}

	@Override
	public boolean isEmpty() {
		return visibleItems == null ? true : visibleItems.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		// header rows (types 0 and 1) are not clickable
		return ((MatchItem) visibleItems.get(position)).getViewType() != 1 &&
				((MatchItem) visibleItems.get(position)).getViewType() != 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returns false because header rows report disabled in isEnabled.
		return false;
	}

	@Override
	public Filter getFilter() {
		return new MatchFilter(this);
	}

	@Override
	public Object getItem(int position) {
		return getMatch(position);
	}

	@Override
	public int getItemViewType(int position) {
		// ListView only hands back a convertView of the same type, which is why the holder in its
		// tag has the fields that type's binding uses.
		return ((MatchItem) visibleItems.get(position)).getViewType();
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		MatchItem item = (MatchItem) visibleItems.get(position);

		MatchViewHolder holder = null;
		if (convertView == null) {
			// The context must be an Activity, or this cast fails.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			holder = new MatchViewHolder();

			switch (item.getViewType()) {
				case 0: { // league header
					row = inflater.inflate(R.layout.results_header, parent, false);
					holder.flag = (ImageView) row.findViewById(R.id.mainscreen_league_flag);
					holder.logo = (ImageView) row.findViewById(R.id.mainscreen_league_logo);
					holder.headerText = (TextView) row.findViewById(R.id.mainscreen_header_text);

					break;
				}
				case 1: { // calendar header
					row = inflater.inflate(R.layout.results_header_calendar, parent, false);
					holder.headerText = (TextView) row.findViewById(R.id.mainscreen_header_text);
					holder.weekday = (TextView) row.findViewById(R.id.mainscreen_header_text_weekday);
					break;
				}
				// With no break, type 4 falls into case 2. It skips inflation there because row is
				// already set, so both types share the lookups below. Ids absent from a layout
				// leave those holder fields null.
				case 4: { // upcoming match, shares the row views below
					row = inflater.inflate(R.layout.results_row_upcoming, parent, false);
					holder.logo = (ImageView) row.findViewById(R.id.mainscreen_league_logo);
				}
				case 2: { // match with goal details
					if (null == row) {
						row = inflater.inflate(R.layout.results_row_with_goals, parent, false);
					}

					// In goal rows the time is shown on the expandable toggle button rather than
					// on mainscreen_time.
					holder.timeText = (TextView) row.findViewById(R.id.expandable_toggle_button);
					holder.homeTeam = (TextView) row.findViewById(R.id.mainscreen_home_team);
					holder.awayTeam = (TextView) row.findViewById(R.id.mainscreen_away_team);

					holder.homeScore = (TextView) row.findViewById(R.id.mainscreen_home_score);
					holder.awayScore = (TextView) row.findViewById(R.id.mainscreen_away_score);
					holder.videos = (ImageView) row.findViewById(R.id.mainscreen_videos);
					holder.row = (LinearLayout) row.findViewById(R.id.mainscreen_ll_row);
					holder.goalInfo = (LinearLayout) row.findViewById(R.id.mainscreen_ll_row_goal_info);
					holder.homeScorerNames = (TextView) row.findViewById(R.id.home_scorer_names);
					holder.homeScorerTime = (TextView) row.findViewById(R.id.home_scorer_time);
					holder.visitorScorerNames = (TextView) row.findViewById(R.id.visitor_scorer_names);
					holder.visitorScorerTime = (TextView) row.findViewById(R.id.visitor_scorer_time);
					holder.infoMissing = (TextView) row.findViewById(R.id.mainscreen_row_information_missing);
					holder.scoreInfo = (TextView) row.findViewById(R.id.mainscreen_row_score_info);
					break;
				}
				// Covers type 3. This layout has no score or goal views, so only the shared time,
				// team, video and row fields are filled.
				default: { // match row without goal details
					row = inflater.inflate(R.layout.results_row_with_no_goals, parent, false);
					holder.timeText = (TextView) row.findViewById(R.id.mainscreen_time);
					holder.homeTeam = (TextView) row.findViewById(R.id.mainscreen_home_team);
					holder.awayTeam = (TextView) row.findViewById(R.id.mainscreen_away_team);
					holder.videos = (ImageView) row.findViewById(R.id.mainscreen_videos);
					holder.row = (LinearLayout) row.findViewById(R.id.mainscreen_ll_row);
				}
			}

			// Stores the holder so a recycled row skips every findViewById.
			row.setTag(holder);
		} else {
			holder = (MatchViewHolder) convertView.getTag();
			row = convertView;
		}

		holder.position = position;

		switch (item.getViewType()) {
			case 0: {
				holder.headerText.setText(item.getCompetition().toUpperCase());
				holder.flag.setImageResource(AppUtils.getCountryFlagIcon(item.getCountryCode()));
				// getLeagueLogo may be null. The logo is then hidden, so a recycled header does not
				// keep an old image.
				if (item.getLeagueLogo() == null) {
					holder.logo.setVisibility(View.GONE);
				} else {
					holder.logo.setVisibility(View.VISIBLE);
					holder.logo.setImageResource(item.getLeagueLogo());
				}
				break;
			}
			case 1: {
				holder.headerText.setText(item.getDateText());
				holder.weekday.setText(item.getWeekdayText());
				break;
			}
			case 2: {
				// Goal lines and the missing-information notice are mutually exclusive. The
				// visibility checks avoid redundant setVisibility calls on recycled rows.
				if (item.isDataLoaded()) {
					holder.homeScorerNames.setText(item.getHomeScorers());
					holder.homeScorerTime.setText(item.getHomeMinutes());
					holder.visitorScorerNames.setText(item.getAwayScorers());
					holder.visitorScorerTime.setText(item.getAwayMinutes());

					if (holder.goalInfo.getVisibility() != View.VISIBLE) {
						holder.goalInfo.setVisibility(View.VISIBLE);
					}

					if (holder.infoMissing.getVisibility() == View.VISIBLE) {
						holder.infoMissing.setVisibility(View.GONE);
					}
				} else {
					if (holder.goalInfo.getVisibility() == View.VISIBLE) {
						holder.goalInfo.setVisibility(View.GONE);
					}

					if (holder.infoMissing.getVisibility() != View.VISIBLE) {
						holder.infoMissing.setVisibility(View.VISIBLE);
					}
				}

				// The score line is hidden only when both away extra-time and penalty values are null.
				if (item.getAwayExtraTimeScore() == null && item.getAwayPenaltyScore() == null) {
					if (holder.scoreInfo.getVisibility() == View.VISIBLE) {
						holder.scoreInfo.setVisibility(View.GONE);
					}
				} else {
					if (holder.scoreInfo.getVisibility() != View.VISIBLE) {
						holder.scoreInfo.setVisibility(View.VISIBLE);
					}

					// With getHomeScore 2, getAwayScore 1, getHomeHalfTimeScore 1, getAwayHalfTimeScore 0
					// and both home extra-time and penalty values null, this builds "FT: [2-1]   HT: [1-0]   ".
					// Each later part is added only when its first value is non-null.
					String info = "FT: [" + item.getHomeScore() + "-" + item.getAwayScore() + "]   ";
					if (item.getHomeHalfTimeScore() != null) {
						info += "HT: [" + item.getHomeHalfTimeScore() + "-" + item.getAwayHalfTimeScore() + "]   ";
					}
					if (item.getHomeExtraTimeScore() != null) {
						info += "ET: [" + item.getHomeExtraTimeScore() + "-" + item.getAwayExtraTimeScore() + "]   ";
					}
					if (item.getHomePenaltyScore() != null) {
						info += "PEN: [" + item.getHomePenaltyScore() + "-" + item.getAwayPenaltyScore() + "]";
					}
					holder.scoreInfo.setText(info);
				}

				// The two score columns show getHomeScore and getAwayScore. Both are unboxed
				// below, so they must be non-null for type 2.
				holder.homeScore.setText(String.valueOf(item.getHomeScore()));
				holder.awayScore.setText(String.valueOf(item.getAwayScore()));

				// A score of 2-1 bolds the home side and leaves the away side normal; a draw sets
				// both to normal. Each branch resets the typeface so a recycled row does not keep
				// old bolding.
				if (item.getAwayScore() > item.getHomeScore()) {
					holder.awayTeam.setTypeface(null, Typeface.BOLD);
					holder.awayScore.setTypeface(null, Typeface.BOLD);
				} else {
					holder.awayTeam.setTypeface(null, Typeface.NORMAL);
					holder.awayScore.setTypeface(null, Typeface.NORMAL);
				}

				if (item.getAwayScore() < item.getHomeScore()) {
					holder.homeTeam.setTypeface(null, Typeface.BOLD);
					holder.homeScore.setTypeface(null, Typeface.BOLD);
				} else {
					holder.homeTeam.setTypeface(null, Typeface.NORMAL);
					holder.homeScore.setTypeface(null, Typeface.NORMAL);
				}
			}
			// Type 2 has no break after its own binding, so it continues here to set time, teams
			// and the video icon.
			case 3:
			case 4: {
				if (item.getViewType() == 4) {
					// Only type 4 binds a logo; clearing the drawable keeps a recycled row from
					// showing another league's logo.
					if (item.getLeagueLogo() != null) {
						holder.logo.setImageResource(item.getLeagueLogo());
					} else {
						holder.logo.setImageDrawable(null);
					}
				}

				// The video icon is toggled for types 2 and 3. INVISIBLE rather than GONE keeps
				// its space, so the row layout does not shift.
				if (item.getViewType() != 4) {
					if (item.isFinished()) {
						if (holder.videos.getVisibility() != View.VISIBLE) {
							holder.videos.setVisibility(View.VISIBLE);
						}
					} else {
						if (holder.videos.getVisibility() == View.VISIBLE) {
							holder.videos.setVisibility(View.INVISIBLE);
						}
					}
				}

				// Live matches get the ongoing time background and all others the normal one,
				// reset on every bind.
				if (item.isLive()) {
					holder.timeText.setBackgroundResource(R.drawable.results_time_ongoing);
				} else {
					holder.timeText.setBackgroundResource(R.drawable.results_time_normal);
				}
				holder.timeText.setText(item.getTimeText());
				holder.homeTeam.setText(item.getHomeTeam());
				holder.awayTeam.setText(item.getAwayTeam());
				break;
			}
		}

		return row;
	}
}
