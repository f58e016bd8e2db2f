/*
 * Caches one favorite-sport row's views so recycled rows are rebound without repeated lookups.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FavoriteViewHolder {
	public RelativeLayout rowLayout;
	public CheckBox checkBox;
	public ImageView icon;
	public TextView title;
}
