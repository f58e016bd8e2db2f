/*
 * Closes the disclaimer popup opened from a video row when the back key reaches its content view,
 * and reports the key as consumed; any other key returns false so normal handling continues.
 */
package com.prirotia.tfutboltv.info;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class DisclaimerBackKeyListener implements View.OnKeyListener
{
    private final PopupWindow popupWindow;
	final VideoItemClickListener outer;

    DisclaimerBackKeyListener(VideoItemClickListener outer, PopupWindow popupWindow)
    {
                this.outer = outer;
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
