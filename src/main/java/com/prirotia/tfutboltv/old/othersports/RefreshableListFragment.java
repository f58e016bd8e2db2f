/*
 * Base fragment hosting a pull-to-refresh list. A subclass calls setContent before the view is
 * created, since onCreateView inflates that layout id. The view is inflated only once and kept,
 * and setRefreshListener needs the list found in it, so it works only after onCreateView. The
 * filter value is set from outside and kept for callers to read, and reload is an empty hook for
 * subclasses.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.prirotia.tfutboltv.R;

import eu.erikw.PullToRefreshListView;

public class RefreshableListFragment extends SherlockFragment {

	private View rootView;
	private Fragment childFragment = null;
	private PullToRefreshListView listView;
	private int layoutId = 0;
	private int filter = 0;

	public void setFilter(int filter) {
		this.filter = filter;
	}
	
	protected void setContent(int layoutId, Fragment childFragment) {
		this.layoutId = layoutId;
		this.childFragment = childFragment;
	}
	
	public void setRefreshListener(PullToRefreshListView.OnRefreshListener refreshListener) {
		listView.setOnRefreshListener(refreshListener);
	}
	
	public int getFilter() {
		return filter;
	}
	
	public void reload() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// Inflated only on the first call, so the list and its state survive the fragment's
			// view being recreated.
			rootView = inflater.inflate(layoutId, container, false);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.emlListView);
		}
        else if (rootView.getParent() != null) {
            // Reuse the existing view: detach it from its old parent first, if it still has one.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
		return rootView;
	}
	
	public static final String logTag = RefreshableListFragment.class.getSimpleName();
}
