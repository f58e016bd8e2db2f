package com.prirotia.tfutboltv.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, the same link the shares carry.
 */
class RateUsClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	RateUsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName())));
	}
}
