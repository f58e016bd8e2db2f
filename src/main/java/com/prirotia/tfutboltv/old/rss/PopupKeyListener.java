/*
 * Closes the feed item popup when the Back key reaches its content view.
 */
package com.prirotia.tfutboltv.old.rss;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupKeyListener implements View.OnKeyListener {
	
	final FeedItemClickListener itemClickListener;
	private final PopupWindow popup;
	
	PopupKeyListener(FeedItemClickListener itemClickListener, PopupWindow popup) {
		super();
		this.itemClickListener = itemClickListener;
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning true only for Back consumes that key, so it does not also go to the activity;
		// other keys return false and pass on.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popup.dismiss();
			result = true;
		}
		return result;
	}
}
