package com.prirotia.tfutboltv.team_general;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;

/**
 * Applies the loader's result to the fragment it names while that is still
 * TeamDetailsFragment.instance. Messages that arrive after it is cleared or replaced are dropped.
 */
class UpdateHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		// intercept the message from the
		// async thread - if it is the case
		if(TeamDetailsFragment.instance != null && msg.obj == TeamDetailsFragment.instance) {
			switch(msg.what) {
			// This must be the same code that LoadTeamRunnable posts.
			case 10315:
				// remove the loading thread
				TeamDetailsFragment.instance.loaderThread = null;
				// set the progress bar invisible
				TeamDetailsFragment.instance.progressBar.setVisibility(View.GONE);
				TeamDetailsFragment.instance.nothingToShowView.setVisibility(View.GONE);
				
				// on success parse the json
				// in case of an error show it
				if(TeamDetailsFragment.instance.status == 0 && TeamDetailsFragment.instance.jsonResponse != null) {
					// A literal "null" body means the team has no data, so it shows the
					// empty-state text instead of an error.
					if(TeamDetailsFragment.instance.jsonResponse.equals("null")) {
						TeamDetailsFragment.instance.progressBar.setVisibility(View.GONE);
						TeamDetailsFragment.instance.nothingToShowView.setVisibility(View.VISIBLE);
					}
					else if(TeamDetailsFragment.instance.parser.load(TeamDetailsFragment.instance.jsonResponse)) {
						// initViews clears the adapter whenever it makes a new parser, so an adapter
						// still here was built on this parser's items list and notifying it is enough.
						if(TeamDetailsFragment.instance.adapter != null) {
							// notify adapter that changed
							TeamDetailsFragment.instance.adapter.notifyDataSetChanged();
						}
						else {
							TeamDetailsFragment.instance.adapter = new TeamGeneralAdapter(TeamDetailsFragment.instance.getActivity(),
									R.layout.team_details_general_row, TeamDetailsFragment.instance.parser.getItems());
							TeamDetailsFragment.instance.listView.setAdapter(TeamDetailsFragment.instance.adapter);
						}
					}
				}
				else {
					// error downloading json
					Toast.makeText(TeamDetailsFragment.instance.getActivity(), 
							TeamDetailsFragment.instance.getString(R.string.error_downloading_json), Toast.LENGTH_LONG).show();
					TeamDetailsFragment.instance.progressBar.setVisibility(View.GONE);
					TeamDetailsFragment.instance.nothingToShowView.setVisibility(View.VISIBLE);
				}
				break;
				
			default:
				super.handleMessage(msg);
				break;
			}
		}
	}
}
