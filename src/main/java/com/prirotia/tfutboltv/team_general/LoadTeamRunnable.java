package com.prirotia.tfutboltv.team_general;

import android.os.Message;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.net.HttpClient;
import com.prirotia.tfutboltv.old.service.emlService;

/**
 * Downloads the venue JSON off the main thread, stores body, status and content length in the owning
 * fragment, then posts message 10315 to the handler.
 */
class LoadTeamRunnable implements Runnable {

	final TeamDetailsFragment owner;
	
	LoadTeamRunnable(TeamDetailsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		HttpClient fetcher = new HttpClient();
		// create the path to the team's corresponding json file:
		// the first part is the base path for the current language
		// the second part is the debug parameter
		// the third part is the t=
		// the last one is the i=s
		int requestedTeamId = owner.teamId; 
		// For team 42 the query ends in "&t=42&i=s", after the language path and the debug
		// parameter.
		String url = AppUtils.buildPathWithSegment(owner.getString(R.string.current_language))+emlService.debugParam+
				"&t="+requestedTeamId+"&i=s";
		// download the json response and set the information about the response 
		owner.jsonResponse = fetcher.get(url);
		// The handler reads these fields only after the message below is posted.
		owner.status = fetcher.getStatusCode();
		owner.contentLength = fetcher.getContentLength(); 
		
		// check if the team fragment instance is still the same
		// and notify the handler that the thread finished
		TeamDetailsFragment current = TeamDetailsFragment.instance;
		// A stale download still writes its result into owner. It only notifies while owner is the
		// current fragment, and names owner, so it cannot refresh a newer screen.
		if(current == owner && requestedTeamId == current.teamId)
			TeamDetailsFragment.handler.sendMessage(Message.obtain(TeamDetailsFragment.handler, 10315, owner));
	}
	
}
