/*
 * Opens the favourite leagues screen for a result with request code 313, with transition
 * animations turned off. It then flags the fragment so that the fragment's next hide triggers a
 * refresh.
 */
package com.prirotia.tfutboltv.settings;

import android.content.Intent;
import android.view.View;

class FavoriteLeaguesClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	FavoriteLeaguesClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(fragment.getActivity(), FavoriteLeagues.class);

		fragment.getActivity().overridePendingTransition(0, 0);

		fragment.startActivityForResult(i, 313);
		fragment.getActivity().overridePendingTransition(0, 0);

		// SettingsFragment.onHiddenChanged reads this flag and then resets it.
		fragment.favoriteLeaguesOpened = true;
	}
}
