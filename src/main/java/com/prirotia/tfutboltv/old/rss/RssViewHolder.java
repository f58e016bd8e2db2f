/*
 * Caches one feed row's title and image views so RssFeedAdapter skips repeated lookups.
 */
package com.prirotia.tfutboltv.old.rss;

import android.widget.ImageView;
import android.widget.TextView;

public class RssViewHolder {
	final RssFeedAdapter adapter;
	public TextView title;
	public ImageView image;
	
	public RssViewHolder(RssFeedAdapter adapter) {
		this.adapter = adapter;
	}
}
