package com.prirotia.tfutboltv.match_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.prirotia.tfutboltv.R;

/**
 * Base of the match details tabs: a list with a progress circle and a "nothing to show" text.
 * A loading tab opens with the circle shown and the text hidden, any other tab the other way
 * round. The choice is kept in the arguments, so a recreated tab opens the same way.
 */
public class MatchFragment extends SherlockFragment {

    public void setLoading(boolean loading) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("l", loading);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_match_details, container, false);
        boolean loading = getArguments().getBoolean("l");
        rootView.findViewById(R.id.indeterminate_circle).setVisibility(loading ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.fragment_match_details_nothing_to_show).setVisibility(loading ? View.GONE : View.VISIBLE);
        return rootView;
    }
}
