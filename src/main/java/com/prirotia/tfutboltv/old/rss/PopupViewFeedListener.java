/*
 * Handles the popup's view-feed button by closing the popup and opening the item's link with an
 * ACTION_VIEW intent. The item is looked up by the index captured when the popup was built.
 */
package com.prirotia.tfutboltv.old.rss;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

class PopupViewFeedListener implements View.OnClickListener {
	
	final FeedItemClickListener itemClickListener;
	private final PopupWindow popup;
	private final int itemIndex;
	
	PopupViewFeedListener(FeedItemClickListener itemClickListener, PopupWindow popup, int itemIndex) {
		this.itemClickListener = itemClickListener;
		this.popup = popup;
		this.itemIndex = itemIndex;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
		Intent i_news = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(itemClickListener.feedFragment.items
				.get(itemIndex).getLink()));
		itemClickListener.feedFragment.instance.getActivity().overridePendingTransition(0, 0);
		// The link opens in a new task, is kept out of the activity history and is excluded from
		// the recents list.
		i_news.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i_news.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		i_news.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		itemClickListener.feedFragment.startActivity(i_news);
		// Passing 0 for both animations asks for no transition animation.
		itemClickListener.feedFragment.instance.getActivity().overridePendingTransition(0, 0);
	}
}
