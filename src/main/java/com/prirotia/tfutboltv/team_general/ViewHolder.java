package com.prirotia.tfutboltv.team_general;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's child views so that getView skips repeated lookups.
 */
public class ViewHolder {
	public TextView titleView;
	public TextView valueView;
	public ImageView flagView;
}
