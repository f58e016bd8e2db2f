package com.prirotia.tfutboltv.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Fragmento basico de un tab.
 *
 */
public class OnTvTabFragment extends SherlockFragment {

	private int layoutRes = 0;
	private int tabType = 0;
	private View view;

	public void onPageSelected() {
	}

	protected void setup(int layoutRes, int tabType) {
		this.layoutRes = layoutRes;
		this.tabType = tabType;
	}

	public int getTabType() {
		return tabType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Restores layout and type saved under l and i, since setup is not called again after
		// recreation.
		if(savedInstanceState != null) {
			layoutRes = savedInstanceState.getInt("l");
			tabType = savedInstanceState.getInt("i");
		}
		
		// The view is inflated once and reused; a reused view is detached from its old parent
		// first, if it still has one, because a view can have only one parent.
		if (view == null) {
			view = inflater.inflate(layoutRes, container, false);
		} else if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		return view;
	}
	
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("l", layoutRes);
		outState.putInt("i", tabType);
		super.onSaveInstanceState(outState);
	}

}
