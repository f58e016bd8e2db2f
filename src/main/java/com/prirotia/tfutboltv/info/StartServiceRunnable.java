/*
 * Starts emlService from a background thread. It uses the activity of MatchVideosFragment.instance
 * rather than the stored fragment, so instance must still be set when run executes.
 */
package com.prirotia.tfutboltv.info;

import android.content.Intent;

import com.prirotia.tfutboltv.old.service.emlService;

class StartServiceRunnable implements Runnable
{
	final MatchVideosFragment fragment;
	
	StartServiceRunnable(MatchVideosFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		Intent serviceIntent = new Intent(MatchVideosFragment.instance.getActivity(), emlService.class);
		MatchVideosFragment.instance.getActivity().startService(serviceIntent);
				
	}
}
