package com.prirotia.tfutboltv.settings;

import android.content.Intent;
import android.view.View;

import com.prirotia.tfutboltv.R;

/**
 * Shares the app's name and store link through the chooser, like the match shares end.
 */
class ShareClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	ShareClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String message = fragment.getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, message);
		share.setType("text/plain");
		fragment.startActivity(Intent.createChooser(share, null));
	}
}
