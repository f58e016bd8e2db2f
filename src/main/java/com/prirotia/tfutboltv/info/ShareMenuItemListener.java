/*
 * Handles choices from a row's popup menu. Only the share item is acted on, and the method returns
 * true only for it, so any other item counts as unhandled.
 */
package com.prirotia.tfutboltv.info;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.prirotia.tfutboltv.R;

class ShareMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
	private final View view;
	final VideoMenuClickListener outer;

	ShareMenuItemListener(VideoMenuClickListener outer, View view)
	{
		this.outer = outer;
		this.view = view;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		boolean result = false;
        
		switch (item.getItemId()) 
        {
            case R.id.videos_popup_item_share: 
            	{
            		// The view is the row's menu button. VideosAdapter.getView sets its tag to
            		// that row's VideoInfo on every bind, so a recycled row shares the video it is
            		// showing now.
            		VideoInfo video = (VideoInfo) view.getTag();
            		VideosAdapter.shareVideo( video );
            	}
            	result = true;
            	break;
            default:
                break;
        }
        return result;
	}
}
