/*
 * Calls ResultsFragment.refresh on any tick where the chronometer text is exactly "00" or starts
 * with a minus sign, which ends each auto-update countdown.
 */
package com.prirotia.tfutboltv.results;

import com.prirotia.tfutboltv.old.CustomChronometer;
import com.prirotia.tfutboltv.old.OnChronometerTickListener;

class ChronometerListener implements OnChronometerTickListener {
	
	final ResultsFragment fragment;

	ChronometerListener (ResultsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTick(final CustomChronometer chronometer) {
		if ((chronometer.getText().equals("00")) || (chronometer.getText().subSequence(0,1).equals("-"))) {
			fragment.refresh();
		}
	}

}
