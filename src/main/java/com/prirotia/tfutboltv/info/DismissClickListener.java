/*
 * Closes the disclaimer popup opened from the options menu when its agree button is pressed;
 * unlike the row popup, nothing is stored and no video starts.
 */
package com.prirotia.tfutboltv.info;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener
{
	private final PopupWindow popupWindow;
	final MatchVideosFragment fragment;

	DismissClickListener(MatchVideosFragment fragment, PopupWindow popupWindow) 
	{
		this.fragment = fragment;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) 
	{
    	popupWindow.dismiss();
	}
}
