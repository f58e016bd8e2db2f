/*
 * Closes the disclaimer popup opened from the fragment's options menu when the back key reaches
 * its content view, and consumes that key; other keys return false and pass through.
 */
package com.prirotia.tfutboltv.info;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class FragmentBackKeyListener implements View.OnKeyListener
{
    private final PopupWindow popupWindow;
	final MatchVideosFragment fragment;

    FragmentBackKeyListener(MatchVideosFragment fragment, PopupWindow popupWindow)
    {
                this.fragment = fragment;
                this.popupWindow = popupWindow;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) 
    {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
            popupWindow.dismiss();
            result = true;
        }
        return result;
    }
}
