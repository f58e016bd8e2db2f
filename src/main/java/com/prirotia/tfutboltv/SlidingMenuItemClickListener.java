/*
 * Turns a tap on a sliding menu row into message 13713 for the main handler.
 */
package com.prirotia.tfutboltv;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class SlidingMenuItemClickListener implements AdapterView.OnItemClickListener
{

	final SlidingMenuFragment fragment;
	
	SlidingMenuItemClickListener (SlidingMenuFragment s)
	{
		fragment = s;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	// ask the main handler to switch to the chosen section
    	Message message = Message.obtain(EMLSlidingMenuSwitcher.handler, 13713);
    	// The position is mapped through the current adapter. In the English list, for example,
    	// position 2 sends news (id 3), not other sports.
    	message.arg1 = SlidingMenuFragment.currentAdapter.getItem(position).getMenuId();
    	message.arg2 = 0;
    	EMLSlidingMenuSwitcher.handler.sendMessage(message);
    } 
}
