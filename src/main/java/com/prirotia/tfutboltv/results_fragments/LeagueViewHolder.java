/*
 * Caches the views of one league row, so LeagueAdapter.getView can rebind a recycled row through
 * its tag without searching by id again.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LeagueViewHolder {
	public TextView title;
	public ImageView flag;
	public ImageView dragHandle;
	public RelativeLayout container;
}
