/*
 * Shows an about dialog for the settings fragment. The dialog cannot be cancelled, so it closes
 * only through its buttons: OK goes to CancelDialogListener, and the other button, labelled with a
 * mail string, goes to MailDialogListener.
 */
package com.prirotia.tfutboltv.settings;

import android.app.AlertDialog;
import android.view.View;

import com.prirotia.tfutboltv.R;

class AboutClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	AboutClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder aboutDialogBuilder = new AlertDialog.Builder(
				fragment.getActivity());
		aboutDialogBuilder
				.setTitle( fragment.getString(R.string.old_about_title) )
				.setMessage( fragment.getString(R.string.old_about_text) )
				.setCancelable( false )
				.setPositiveButton("OK", new CancelDialogListener( this ))
				.setNegativeButton(fragment.getActivity().getString( R.string.old_mail_email ), new MailDialogListener( this ));
		aboutDialogBuilder.create().show();

	}
}
