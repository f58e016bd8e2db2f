/*
 * Caches the child views of one inflated row; header rows leave checkBox null.
 */
package com.prirotia.tfutboltv.settings;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LeagueViewHolder {
	public TextView nameView;
	public ImageView logoView;
	public CheckBox checkBox;
	public RelativeLayout mainLayout;
}
