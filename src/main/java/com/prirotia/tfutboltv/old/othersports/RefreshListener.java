/*
 * On a pull-to-refresh, shows the action bar's progress spinner, resets the fragment's retry count
 * and posts message 1311 to the shared service handler.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.os.Message;

import com.prirotia.tfutboltv.old.service.emlService;

import eu.erikw.PullToRefreshListView;

class RefreshListener implements PullToRefreshListView.OnRefreshListener {

	RefreshListener(SportsListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
		owner.retryCount = 0;
		Message msg = Message.obtain(emlService.handler, 1311);
		emlService.handler.sendMessage(msg);
	}

	final SportsListFragment owner;
}
