/*
 * Dialog button listener that reaches the settings fragment through the about listener that
 * created it and starts the feedback mail.
 */
package com.prirotia.tfutboltv.settings;

import android.content.DialogInterface;

class MailDialogListener implements DialogInterface.OnClickListener {
	final AboutClickListener listener;

	MailDialogListener(AboutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.fragment.sendFeedbackMail();
	}

}
