/*
 * Listens for editor actions on the search box. The Done action sets the window's soft input mode
 * to hidden, and every action returns false so the default editor behaviour still runs.
 */
package com.prirotia.tfutboltv.teams;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final SearchFavoriteTeams activity;

    SearchEditorActionListener(SearchFavoriteTeams searchfavoriteteams) {
        activity = searchfavoriteteams;
    }

    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        // Done hides the keyboard. Returning false keeps the default handling.
        if(actionId == EditorInfo.IME_ACTION_DONE)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return false;
    }
}
