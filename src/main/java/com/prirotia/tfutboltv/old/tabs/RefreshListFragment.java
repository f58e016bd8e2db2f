/*
 * Base pager page. It holds a layout resource, inflates it once into a kept root view, and exposes
 * the pull-to-refresh list found inside it. Subclasses call setContent before the view is created,
 * and the pager calls refresh on cached pages.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.prirotia.tfutboltv.R;

import eu.erikw.PullToRefreshListView;

public class RefreshListFragment extends SherlockFragment {
    public static final String TAG = RefreshListFragment.class.getSimpleName();
    private PullToRefreshListView listView;
    private View rootView;
    private Fragment tabFragment = null;
    private int layoutRes = 0;
    private int tabIndex = 0;

    /**
     * Does nothing here; subclasses such as TablesFragment can override it.
     */
    public void refresh() {
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    /**
     * Must run before onCreateView, since layoutRes stays 0 until it is set.
     */
    protected void setContent(int layoutRes, Fragment fragment) {
        this.layoutRes = layoutRes;
        this.tabFragment = fragment;
    }

    /**
     * Only works after onCreateView, because listView is assigned only there.
     */
    public void setOnRefreshListener(PullToRefreshListView.OnRefreshListener listener) {
        this.listView.setOnRefreshListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and kept, so later calls return the same view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(this.layoutRes, container, false);
            // The layout passed to setContent must contain a PullToRefreshListView with id
            // emlListView.
            this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.emlListView);
        } else if (this.rootView.getParent() != null) {
            // reuse the inflated view, detaching it from its previous parent if it still has one
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        return this.rootView;
    }
}
