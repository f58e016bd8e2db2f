/*
 * Click handler for the sliding menu's Settings button: it posts message 13713 with arg1 6, taking
 * the same switch path as the list rows.
 */
package com.prirotia.tfutboltv;

import android.os.Message;
import android.view.View;

class SettingsClickListener implements View.OnClickListener
{

	final SlidingMenuFragment fragment;
	
	SettingsClickListener( SlidingMenuFragment s)
	{
		fragment = s;
	}
	
		@Override
		public void onClick (View v)
		{
	    	Message message = Message.obtain(EMLSlidingMenuSwitcher.handler, 13713);
	    	message.arg1 = 6; // settings
	    	message.arg2 = 0;
	    	EMLSlidingMenuSwitcher.handler.sendMessage(message);
		}
}
