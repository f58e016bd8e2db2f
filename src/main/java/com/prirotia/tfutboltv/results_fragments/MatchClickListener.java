/*
 * Opens the match detail screen when a match row is tapped. It reads the tapped MatchItem from the
 * fragment's adapter and packs its ids, team names and finished or live flags into intent extras.
 * For finished matches it also posts a delayed message to emlService's handler. The fragment's
 * clickLocked flag blocks further taps after the first, since nothing here clears it.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.prirotia.tfutboltv.match_details.EML_Match_Details;
import com.prirotia.tfutboltv.old.service.emlService;

class MatchClickListener implements AdapterView.OnItemClickListener {
	final MatchesFragment fragment;

	MatchClickListener(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Setting the lock before starting the activity makes repeated taps ignored until
		// something else resets clickLocked.
		if (!fragment.clickLocked) {
			fragment.clickLocked = true;
			Activity activity = MatchesFragment.instances[fragment.getPosition()].getActivity();

			Intent intent = new Intent(activity, EML_Match_Details.class);
			// Android requires FLAG_ACTIVITY_NEW_TASK here because the activity is started from
			// the application context, not from an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("v", fragment.adapter.getMatch(position).isFinished());

			intent.putExtra("id", fragment.adapter.getMatch(position).getMatchId());
			intent.putExtra("lid", fragment.adapter.getMatch(position).getLeagueId());
			intent.putExtra("gid", fragment.adapter.
					getMatch(position).getLeagueSportId());

			intent.putExtra("hid", fragment.adapter.getMatch(position).getHomeTeamId());
			intent.putExtra("hn", fragment.adapter.getMatch(position).getHomeTeam());
			intent.putExtra("vid", fragment.adapter.getMatch(position).getAwayTeamId());
			intent.putExtra("vn", fragment.adapter.getMatch(position).getAwayTeam());
			intent.putExtra("o", fragment.adapter.getMatch(position).isLive());

			if (fragment.adapter.getMatch(position).isFinished()) {
				// Only finished matches post this message, 75 ms later, carrying the match
				// id in arg1.
				Message msg = Message.obtain(emlService.handler, 1359);
				msg.arg1 = fragment.adapter.getMatch(position).getMatchId();
				emlService.handler.sendMessageDelayed(msg, 75L);
			}
			// The zero transitions are set both before and after the start call to suppress the
			// animation.
			activity.overridePendingTransition(0, 0);
			activity.getApplicationContext().startActivity(intent);
			activity.overridePendingTransition(0, 0);
		}
	}
}
