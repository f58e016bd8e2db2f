/*
 * Closes the popup it was built with and does nothing else. The disclaimer opened from the options
 * menu uses it for Agree, since no video is waiting to play there.
 */
package com.prirotia.tfutboltv.info;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener
{
	private final PopupWindow popupWindow;
	final MatchVideosFragment fragment;

	DismissClickListener(MatchVideosFragment f, PopupWindow pw) 
	{
		fragment = f;
		popupWindow = pw;
	}

	@Override
	public void onClick(View v) 
	{
    	popupWindow.dismiss();
	}
}
