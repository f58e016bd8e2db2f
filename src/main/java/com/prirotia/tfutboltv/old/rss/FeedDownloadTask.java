/*
 * Runs on a worker thread started by downloadFeed. It fetches one feed URL with HttpClient and
 * posts the outcome to the fragment's downloadHandler: a 11111 message that carries the body and
 * the URL, or an empty 11113 message otherwise.
 */
package com.prirotia.tfutboltv.old.rss;

import android.os.Bundle;
import android.os.Message;

import com.prirotia.tfutboltv.old.net.HttpClient;

class FeedDownloadTask implements Runnable {
	
	final RssFeedFragment feedFragment;
	private final String url;
	
	FeedDownloadTask(RssFeedFragment feedFragment, String url) {
		super();
		this.feedFragment = feedFragment;
		this.url = url;
	}

	@Override
	public void run() {
		HttpClient client = new HttpClient();
		String result = null;
		Message msg;
		Bundle bundle;
		try {
			result = client.get(url);
			// 0 means the download succeeded
			if (client.getStatusCode() == 0) {
				bundle = new Bundle();
				bundle.putString("data", result);
				bundle.putString("url", url);
				// The URL goes with the body so that RssDownloadHandler can drop results for a
				// feed that is no longer selected.
				msg = Message.obtain(feedFragment.downloadHandler, 11111);
				msg.setData(bundle);
				feedFragment.downloadHandler.sendMessage(msg);
			} else {
				msg = Message.obtain(feedFragment.downloadHandler, 11113);
				feedFragment.downloadHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			// An exception posts no message at all, so the handler never hides the progress bar
			// for this download.
			e.printStackTrace();
		}
	}
}
