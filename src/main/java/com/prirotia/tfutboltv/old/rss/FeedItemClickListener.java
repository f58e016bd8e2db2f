/*
 * Opens a popup over the feed grid when an item is tapped, showing that item's image, title, date
 * and description, with one button that closes the popup and one that opens the item's link. The
 * item is read from the owning RssFeedFragment's items list by the tapped position, so the list
 * must still hold that position. Key handling, closing and viewing are each passed to a small
 * listener that receives this listener and the popup.
 */
package com.prirotia.tfutboltv.old.rss;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.TextViewEx;
import com.prirotia.tfutboltv.old.images.ImageLoader;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
	
	final RssFeedFragment feedFragment;
	
	FeedItemClickListener(RssFeedFragment feedFragment) {
		super();
		this.feedFragment = feedFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, final int position, long id) {
		LayoutInflater inflater = (LayoutInflater) feedFragment.instance.getActivity().getBaseContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.rss_popup,
				(ViewGroup) feedFragment.getActivity().findViewById(R.id.rss_main));
		final PopupWindow popup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(false);
		// Making the popup focusable and its content focusable in touch mode lets the content view
		// receive the key events handled by PopupKeyListener.
		popup.setFocusable(true);
		popup.getContentView().setFocusableInTouchMode(true);
		popup.getContentView().setOnKeyListener(new PopupKeyListener(this, popup));
		ImageView image = (ImageView) layout.findViewById(R.id.rss_popup_feed_image);
		ImageLoader imgLoader = new ImageLoader(feedFragment.getActivity(), R.drawable.old_retro_tv);
		// parseFeed leaves the image URL empty when no image was found in the item.
		imgLoader.displayImage(feedFragment.items.get(position).getImageUrl(), image);
		((TextView) layout.findViewById(R.id.rss_popup_feed_title)).setText(feedFragment.items.get(position).getTitle());
		((TextView) layout.findViewById(R.id.rss_popup_feed_date)).setText(feedFragment.items.get(position).getDate());
		((TextViewEx) layout.findViewById(R.id.rss_popup_feed_description)).setText(feedFragment.items.get(position)
				.getDescription());
		((Button) layout.findViewById(R.id.rss_popup_return_to_main_view)).setOnClickListener(new PopupDismissListener(
				this, popup));
		((Button) layout.findViewById(R.id.rss_popup_view_feed)).setOnClickListener(new PopupViewFeedListener(this,
				popup, position));
		// Centred over the grid and shifted 10 pixels down.
		popup.showAtLocation(feedFragment.gridView, Gravity.CENTER, 0, 10);
	}
}
