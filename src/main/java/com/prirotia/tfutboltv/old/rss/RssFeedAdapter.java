/*
 * Binds RssItem objects to rows holding a title and an image, reusing row views through
 * RssViewHolder tags. ImageLoader loads images from URLs and is built with the same retro TV
 * drawable that rows without a URL show directly.
 */
package com.prirotia.tfutboltv.old.rss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.images.ImageLoader;

import java.util.ArrayList;

public class RssFeedAdapter extends ArrayAdapter {
	private ArrayList items;
	private int layoutId;
	private Context context;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	
	public RssFeedAdapter(Context context, int textViewResourceId, ArrayList items) {
		super(context, textViewResourceId, items);
		
		this.items = items;
		this.context = context;
		this.layoutId = textViewResourceId;
		
		imageLoader = new ImageLoader(this.context, R.drawable.old_retro_tv);
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Every RssItem reports view type 0, since only its constructor sets it, so this stays
		// within the single type declared below.
		return ((RssItem) items.get(position)).getViewType();
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RssViewHolder holder;
		if (convertView == null) {
			holder = new RssViewHolder(this);
			
			// Inflated without a parent, so the root layout parameters from the layout file are
			// not applied.
			convertView = inflater.inflate(layoutId, null);
			holder.title = (TextView) convertView.findViewById(R.id.rss_title);
			holder.image = (ImageView) convertView.findViewById(R.id.rss_image);
			
			convertView.setTag(holder);
		} else {
			holder = (RssViewHolder) convertView.getTag();
		}
		
		holder.title.setText(((RssItem) items.get(position)).getTitle());
		// equals needs a non-null URL; RssItem starts with "", so only a null passed to
		// setImageUrl breaks it.
		if (!((RssItem) items.get(position)).getImageUrl().equals("")) {
			imageLoader.displayImage(((RssItem) items.get(position)).getImageUrl(), holder.image);
		} else {
			holder.image.setImageResource(R.drawable.old_retro_tv);
		}
		
		return convertView;
	}
	
	@Override
	public void clear() {
		// Also clears ImageLoader's cache along with the items.
		super.clear();
		
		if (imageLoader != null) {
			imageLoader.clearCache();
		}
	}
}
