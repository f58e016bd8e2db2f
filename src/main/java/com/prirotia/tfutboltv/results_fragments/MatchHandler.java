/*
 * Handles the messages that reload and filter one results page. index picks the fragment's slot in
 * MatchesFragment.instances, and messages are dropped while that slot is null, such as after
 * onDestroy. Message 1331 reloads the page and hides the shared progress bar. Message 10105
 * filters to all matches and 10103 to live ones, each storing the mode so later refreshes reapply
 * it.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prirotia.tfutboltv.results.ResultsFragment;

class MatchHandler extends Handler {
	int index = 0;

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void handleMessage(Message msg) {
		if (MatchesFragment.instances[index] != null) {
			MatchesFragment fragment = MatchesFragment.instances[index];

			switch (msg.what) {
				case 1331: {
					// refresh posts a filter message itself, so this also reapplies the
					// current mode.
					fragment.refresh();

					if (ResultsFragment.progressBar != null) {
						ResultsFragment.progressBar.setVisibility(View.GONE);
					}
					break;
				}
				case 10105: {
					fragment.mode = 1;
					// The listener receives the filtered count and updates the fragment's empty
					// text.
					fragment.adapter.getFilter().filter("all", new AllFilterListener(this, fragment));
					break;
				}
				case 10103: {
					fragment.mode = 2;
					fragment.adapter.getFilter().filter("online", new OnlineFilterListener(this, fragment));
					break;
				}
				default: {
					super.handleMessage(msg);
				}
			}
		}
	}
}
