/*
 * Handles binding callbacks for the local service: on connect it keeps the binder on the switcher,
 * publishes the service in a static field and posts message 1333 to the service's handler after
 * 111 ms; on disconnect it clears that static reference.
 */
package com.prirotia.tfutboltv;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.prirotia.tfutboltv.old.service.LocalBinder;
import com.prirotia.tfutboltv.old.service.emlService;

class EmlServiceConnection implements ServiceConnection
{
	final EMLSlidingMenuSwitcher switcher;
	
	EmlServiceConnection (EMLSlidingMenuSwitcher s)
	{
		switcher = s;
	}
	
	/** Defines callbacks for service binding, passed to bindService() */
	@Override
	public void onServiceConnected(ComponentName className ,IBinder service)
	{		
		switcher.serviceBinder = (LocalBinder) service;
		EMLSlidingMenuSwitcher.service = switcher.serviceBinder.getService();		

		emlService.handler.sendMessageDelayed(Message.obtain(emlService.handler, 1333), 111);
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {    	
    	EMLSlidingMenuSwitcher.service = null;
    }
};
