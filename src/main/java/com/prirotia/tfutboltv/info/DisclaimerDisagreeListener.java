/*
 * Handles the disagree button of the popup shown before a row's video plays. It stores "vsd" as
 * true, which VideoItemClickListener reads as "show the disclaimer on the next tap", then closes
 * the popup without playing anything.
 */
package com.prirotia.tfutboltv.info;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

class DisclaimerDisagreeListener implements View.OnClickListener
{
    private final SharedPreferences preferences;
    private final PopupWindow popupWindow;
	final VideoItemClickListener outer;

    DisclaimerDisagreeListener(VideoItemClickListener outer, SharedPreferences preferences, PopupWindow popupWindow)
    {
        this.outer = outer;
        this.preferences = preferences;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) 
    {
        // commit writes synchronously, so the flag is saved before the popup goes away.
        preferences.edit().putBoolean("vsd", true).commit();

    	popupWindow.dismiss();
}
}
