/*
 * Holds a row's child views and is stored as the row's tag in VideosAdapter.getView, so recycled
 * rows skip findViewById.
 */
package com.prirotia.tfutboltv.info;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder
{
    public TextView title;
    public TextView duration;
    public TextView addedDate;
    public TextView siteName;
    public ImageView thumbnail;
    public ImageView menuButton;
}
