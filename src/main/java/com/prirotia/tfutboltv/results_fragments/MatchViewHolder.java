package com.prirotia.tfutboltv.results_fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references cached on a results row through its tag. Each row type fills only the fields
 * MatchAdapter assigns for that type.
 */
public class MatchViewHolder {
	public ImageView flag;
	public ImageView logo;
	public TextView headerText;
	public TextView weekday;
	public TextView timeText;
	public TextView homeTeam;
	public TextView awayTeam;
	public TextView homeScore;
	public TextView awayScore;
	public ImageView videos;
	public LinearLayout row;
	public LinearLayout goalInfo;
	public TextView homeScorerNames;
	public TextView homeScorerTime;
	public TextView visitorScorerNames;
	public TextView visitorScorerTime;
	public TextView infoMissing;
	public TextView scoreInfo;
	public int position;
}
