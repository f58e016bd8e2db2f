/*
 * Static main-thread handler for tab-level events, reached through RssTabsFragment.messageHandler.
 * 11111 reloads the feed of one tab, 501 follows a sources update, and 1511 reports no internet,
 * clears loadingFlag and stops the action bar spinner. Messages that arrive while no
 * RssTabsFragment exists are dropped.
 */
package com.prirotia.tfutboltv.old.rss;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;

class RssMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (RssTabsFragment.instance == null) {
			return;
		}

		switch (msg.what) {
		case 11111:
			// arg1 is passed through indexOfType to get the pager position of the fragment to
			// reload.
			RssFeedFragment fragment = (RssFeedFragment) RssTabsFragment.instance.pagerAdapter
					.getFragment(RssTabsFragment.instance.tabs.indexOfType(msg.arg1));
			fragment.reloadSelectedFeed();
			break;
		case 501:
			// arg1 of 0 (sources stored) re-reads the language and feed list on every tab and loads
			// the shown page's feed. Any value turns the progress spinner off.
			if (msg.arg1 == 0) {
				for (int i = 0; i < RssTabsFragment.instance.tabs.getTabCount(); i++) {
					fragment = (RssFeedFragment) RssTabsFragment.instance.pagerAdapter
							.getFragment(RssTabsFragment.instance.tabs.indexOfType(i));
					fragment.selectLanguage();
				}
				// After every tab has its feed list, only the shown page is refreshed; refresh
				// downloads only if that page's grid is still empty.
				RssTabsFragment.instance.pagerAdapter.refreshFragment(RssTabsFragment.instance.pager.getCurrentItem());
			}
			RssTabsFragment.instance.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
			break;
		case 1511:
			RssTabsFragment.instance.loadingFlag = false;
			Toast.makeText(RssTabsFragment.instance.getActivity(),
					RssTabsFragment.instance.getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
			RssTabsFragment.instance.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
			break;
		}
	}

}
