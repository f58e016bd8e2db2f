/*
 * Receives the results of feed downloads on the thread that created it and applies them to the
 * owning RssFeedFragment. Message 11113 shows an error toast and hides the spinner; message 11111
 * carries a "url" and "data" bundle and is parsed only when its URL matches the selected feed.
 */
package com.prirotia.tfutboltv.old.rss;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;

@SuppressLint("HandlerLeak")
class RssDownloadHandler extends Handler {
	
	final RssFeedFragment feedFragment;
	int tabIndex = 0;
	
	RssDownloadHandler(RssFeedFragment feedFragment) {
		super();
		this.feedFragment = feedFragment;
	}

	public void setTabIndex(int i) {
		tabIndex = i;
	}

	@Override
	public void handleMessage(Message msg) {
		// instance is cleared in onDestroy, so messages arriving after the fragment is destroyed
		// are ignored.
		if (feedFragment.instance == null) {
			return;
		}
		switch (msg.what) {
		case 11113:
			Toast.makeText(feedFragment.getActivity(), feedFragment.getString(R.string.error_downloading_rss),
					Toast.LENGTH_LONG).show();
			feedFragment.progressBar.setVisibility(View.GONE);
			break;
		case 11111:
			// A feed that is no longer the selected one is dropped; the selected one's own
			// download follows.
			if (!msg.getData().getString("url").equals(feedFragment.feeds.get(feedFragment.selectedFeed).getUrl())) {
				break;
			}
			// The raw feed text replaces the grid contents; parseFeed also hides the progress bar.
			feedFragment.parseFeed(msg.getData().getString("data"));
			feedFragment.progressBar.setVisibility(View.GONE);
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
