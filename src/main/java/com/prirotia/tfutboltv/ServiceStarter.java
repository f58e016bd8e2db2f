/*
 * Runnable that starts emlService and then binds to it through the switcher's serviceConnection,
 * whose callback publishes the service.
 */
package com.prirotia.tfutboltv;

import android.content.Context;
import android.content.Intent;

import com.prirotia.tfutboltv.old.service.emlService;

class ServiceStarter implements Runnable
{

	final EMLSlidingMenuSwitcher switcher;
	
	ServiceStarter(EMLSlidingMenuSwitcher s)
	{
		switcher = s;
	}
	
	@Override
	public void run()
    {
        Intent i = new Intent(switcher, emlService.class);
        // Starting the service before binding keeps it running on its own after an unbind.
        switcher.startService(i);                
        switcher.bindService(i, switcher.serviceConnection, Context.BIND_ABOVE_CLIENT);
    }
	
};
