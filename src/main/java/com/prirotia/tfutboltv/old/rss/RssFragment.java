package com.prirotia.tfutboltv.old.rss;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.prirotia.tfutboltv.R;

import eu.erikw.PullToRefreshListView;

/**
 * setContent must run before onCreateView; while layoutId is still 0, inflation fails.
 */
public class RssFragment extends SherlockFragment {
	public static final String TAG = RssFragment.class.getSimpleName();
	private View rootView;
	@SuppressWarnings("unused")
	private PullToRefreshListView listView;
	private int category = 0;
	private Fragment child = null;
	private int layoutId = 0;
	
	
	public void refresh() {
	}

	public void setCategory(int cat) {
		category = cat;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and reused. On later calls it is first detached from its old
		// parent, if it still has one, because a view that has a parent cannot be added to
		// another.
		if (rootView == null) {
			rootView = inflater.inflate(layoutId, container, false);

			listView = (PullToRefreshListView) rootView.findViewById(R.id.emlListView);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);			
		}

		return rootView;
	}

	protected void setContent(int layoutId, Fragment fragment) {
		this.layoutId = layoutId;
		this.child = fragment;
	}

	public int getCategory(){
		return category;
	}
}
