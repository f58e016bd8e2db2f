/*
 * Reacts to a new choice in the feed spinner by storing it for the current language, clearing the
 * grid and downloading the chosen feed in the background. The result comes back through
 * RssDownloadHandler, which discards any download whose URL is no longer the selected one.
 */
package com.prirotia.tfutboltv.old.rss;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FeedSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final RssFeedFragment feedFragment;
	
	FeedSpinnerListener(RssFeedFragment feedFragment) {
		super();
		this.feedFragment = feedFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Choosing the feed that is already selected does nothing, so no second download starts.
		if (feedFragment.selectedFeed == position) {
			return;
		}
		feedFragment.selectedFeed = position;
		// Child 0 is the view showing the current choice; it is recoloured to the same light grey
		// populateFeedSpinner uses.
		TextView spinnerText = (TextView) parent.getChildAt(0);
		spinnerText.setTextColor(Color.parseColor("#eeeeee"));
		feedFragment.progressBar.setVisibility(View.VISIBLE);
		if (feedFragment.adapter != null) {
			feedFragment.adapter.clear();
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(feedFragment.getActivity());
		// The key is "rlfr" plus "ES" or "EN", the one selectLanguage reads, so each language
		// keeps its own choice.
		prefs.edit()
				.putInt(
						"rlfr" + feedFragment.currentLanguage,
						feedFragment.selectedFeed).commit();
		feedFragment.downloadFeed(feedFragment.feeds.get(feedFragment.selectedFeed).getUrl());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
