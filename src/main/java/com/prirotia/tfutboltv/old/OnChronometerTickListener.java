package com.prirotia.tfutboltv.old;

/**
 * Called by a running CustomChronometer when it starts and then once a second, after its text has
 * been updated.
 */
public interface OnChronometerTickListener {
	void onTick(CustomChronometer chronometer);
}
