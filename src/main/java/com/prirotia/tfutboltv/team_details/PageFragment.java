package com.prirotia.tfutboltv.team_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Fragment that inflates the layout set by init and keeps its view when the view is recreated.
 */
public class PageFragment extends SherlockFragment {
    private int layoutId;
    private int pageIndex;
    private View rootView;

    public PageFragment() {
        layoutId = 0;
        pageIndex = 0;
    }

    public void onSelected() {
    }

    protected void init(int layoutId, int index) {
        this.layoutId = layoutId;
        pageIndex = index;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // After recreation, the layout id and index come from the saved state, not from init.
        if(bundle != null) {
            layoutId = bundle.getInt("l");
            pageIndex = bundle.getInt("i");
        }
        // A kept view is detached from its old parent, if it still has one, before it is
        // returned again. A view may have only one parent.
        if(rootView == null) {
            rootView = layoutinflater.inflate(layoutId, viewgroup, false);
        } else if(rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Keys "l" and "i" must match those read in onCreateView.
        bundle.putInt("l", layoutId);
        bundle.putInt("i", pageIndex);
        super.onSaveInstanceState(bundle);
    }
}
