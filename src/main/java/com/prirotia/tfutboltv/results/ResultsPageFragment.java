package com.prirotia.tfutboltv.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Base for result pages. refresh() does nothing unless overridden and runs when the page is
 * selected.
 */
public class ResultsPageFragment extends SherlockFragment {

	private View rootView;
	
	public void refresh() {}

	private int layoutRes = 0;
	private int position = 0;
	
	/**
	 * Kept only in fields. onSaveInstanceState stores them under "l" and "i" so a re-created
	 * fragment restores them.
	 */
	protected void setArgs(final int layoutRes, final int position) {
		this.layoutRes = layoutRes;
		this.position = position;
	}
	
	public int getPosition() {
		return position;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			layoutRes = savedInstanceState.getInt("l");
			position = savedInstanceState.getInt("i");
		}
		// The view is reused across calls. It must be detached from its old parent first, if it
		// still has one, since a view with a parent cannot be added again.
		if (rootView == null) {
			rootView = inflater.inflate(layoutRes, container, false);
		}
		else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		
		return rootView;
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		outState.putInt("l", layoutRes);
		outState.putInt("i", position);
		super.onSaveInstanceState(outState);
	}
}
