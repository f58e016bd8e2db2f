/*
 * Pull-to-refresh hook for TablesFragment's list: each pull starts a fetch with showTour false.
 */
package com.prirotia.tfutboltv.old.tabs;

import eu.erikw.PullToRefreshListView;

class RefreshCallback implements PullToRefreshListView.OnRefreshListener {
    final TablesFragment fragment;

    RefreshCallback(TablesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchTables(false);
    }
}
