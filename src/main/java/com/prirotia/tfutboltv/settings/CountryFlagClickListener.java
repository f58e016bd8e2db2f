/*
 * Passes a tapped flag's tag, which must be a String country code, to the fragment's
 * selectCountry.
 */
package com.prirotia.tfutboltv.settings;

import android.view.View;

class CountryFlagClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	CountryFlagClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.selectCountry((String) view.getTag());
	}
}
