/*
 * Closes the feed item popup when its return-to-main-view button is clicked.
 */
package com.prirotia.tfutboltv.old.rss;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
	
	final FeedItemClickListener itemClickListener;
	private final PopupWindow popup;
	
	PopupDismissListener(FeedItemClickListener itemClickListener, PopupWindow popup) {
		super();
		this.itemClickListener = itemClickListener;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
