/*
 * Mirrors the popup's don't-show-again checkbox into preferences. Checking it clears "vsd" and
 * stamps "vlds" with the current time, which VideoItemClickListener compares against a three-week
 * window; unchecking sets "vsd" back to true.
 */
package com.prirotia.tfutboltv.info;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

class DontShowAgainListener implements View.OnClickListener
{
    private final SharedPreferences preferences;
	final VideoItemClickListener outer;

    DontShowAgainListener(VideoItemClickListener outer, SharedPreferences preferences)
    {
        this.outer = outer;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) 
    {
        boolean checked = ((CheckBox) v).isChecked();

        if (checked)
        {
            preferences.edit().putBoolean("vsd", false).commit();
            // The stamp is taken when the box is ticked, so the three weeks count from the tick,
            // not from when the popup closes.
            preferences.edit().putLong("vlds", System.currentTimeMillis()).commit();
        }
        else
        {
            preferences.edit().putBoolean("vsd", true).commit();
        }
    }
}
