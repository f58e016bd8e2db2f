/*
 * Handles the Disagree button of the disclaimer shown from the options menu. It sets "vsd" to
 * true, so the next row tap shows the disclaimer again, and then closes the popup.
 */
package com.prirotia.tfutboltv.info;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

class FragmentDisagreeListener implements View.OnClickListener
{
    private final SharedPreferences preferences;
    private final PopupWindow popupWindow;
	final MatchVideosFragment fragment;

    FragmentDisagreeListener(MatchVideosFragment fragment, SharedPreferences preferences, PopupWindow popupWindow)
    {
        this.fragment = fragment;
        this.preferences = preferences;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) 
    {
        preferences.edit().putBoolean("vsd", true).commit();

    	popupWindow.dismiss();
}
}
