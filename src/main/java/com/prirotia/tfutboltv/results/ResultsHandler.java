/*
 * Static handler for ResultsFragment that drops every message while no fragment instance exists:
 * 1317 hides the progress bar, 1511 hides it and shows a no-internet toast, 131311 shows it, and
 * 131313 shows the next-update row and refreshes.
 */
package com.prirotia.tfutboltv.results;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;

class ResultsHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			
			if (ResultsFragment.instance != null) {
				switch (msg.what) {
				case 1317:
					ResultsFragment.progressBar.setVisibility(View.GONE);
					break;
				case 1511:
					ResultsFragment.progressBar.setVisibility(View.GONE);
					Toast.makeText(ResultsFragment.instance.getActivity(), ResultsFragment.instance.getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
					break;
				case 131311:
					ResultsFragment.progressBar.setVisibility(View.VISIBLE);
					break;
				case 131313:
					ResultsFragment.instance.nextUpdateLayout.setVisibility(View.VISIBLE);
					ResultsFragment.instance.refresh();
					break;
				}
			}
		}
}
