/*
 * Starts the feedback mail from the settings row that offers it, through the fragment.
 */
package com.prirotia.tfutboltv.settings;

import android.view.View;

class SendMailClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	SendMailClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.sendFeedbackMail();
	}
}
