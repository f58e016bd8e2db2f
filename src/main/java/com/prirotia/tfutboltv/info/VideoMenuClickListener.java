/*
 * Opens a row's popup menu when its menu button is tapped and passes the choice, along with the
 * tapped button, to ShareMenuItemListener. VideosAdapter only wires this listener on API 11 and
 * above, where PopupMenu exists, hence the lint suppression.
 */
package com.prirotia.tfutboltv.info;

import android.annotation.SuppressLint;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.prirotia.tfutboltv.R;

class VideoMenuClickListener implements View.OnClickListener
{
	final VideosAdapter adapter;

	VideoMenuClickListener(VideosAdapter adapter)
	{
		this.adapter = adapter;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view)
	{
        // Uses the static VideosAdapter.context, which is the context of the most recently created
        // adapter.
        PopupMenu popup = new PopupMenu(VideosAdapter.context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.videos_button_popup_menu, popup.getMenu());
        
        popup.setOnMenuItemClickListener(new ShareMenuItemListener(this, view));
        popup.show();
	}
	
}
