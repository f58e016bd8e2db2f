/*
 * Posted to the root view in TablesFragment.onCreateView; calls refresh when the view's queue runs
 * it.
 */
package com.prirotia.tfutboltv.old.tabs;

class RefreshRunnable implements Runnable {
    final TablesFragment fragment;

    RefreshRunnable(TablesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
