/*
 * Positive-button handler for the about dialog that closes the dialog by cancelling the
 * DialogInterface it is given.
 */
package com.prirotia.tfutboltv.settings;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final AboutClickListener listener;

	CancelDialogListener(AboutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
