/*
 * Plays the tapped row's video from the disclaimer popup's watch button, then closes the popup.
 * The position is fixed when the popup is built, and preferences are not touched.
 */
package com.prirotia.tfutboltv.info;

import android.view.View;
import android.widget.PopupWindow;

class WatchVideoClickListener implements View.OnClickListener
{
	private final PopupWindow popupWindow;
	private final int position;
	final VideoItemClickListener outer;

	WatchVideoClickListener(VideoItemClickListener outer, int position, PopupWindow popupWindow) 
	{
		this.outer = outer;
		this.position = position;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) 
	{
    	outer.fragment.playVideo(position);
    	popupWindow.dismiss();
	}
}
