package com.prirotia.tfutboltv.teams;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Hides the soft keyboard when the search box reports the Done action.
 */
final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final SearchFavoriteTeams activity;

    SearchEditorActionListener(SearchFavoriteTeams searchfavoriteteams) {
        activity = searchfavoriteteams;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // Action 6 is EditorInfo.IME_ACTION_DONE and mode 2 is SOFT_INPUT_STATE_HIDDEN.
        if(i == 6)
            activity.getWindow().setSoftInputMode(2);
        // Returning false leaves the default handling of the action in place.
        return false;
    }
}
