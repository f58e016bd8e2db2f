package com.prirotia.tfutboltv.old;

import android.view.View;

/**
 * The banner slot of a screen. Ads are a stand-in (stubs/, com.google.android.gms.ads) that never
 * loads one, so no banner is added and the screen keeps its whole height.
 */
public class AdBanner {

	final View root;

	public AdBanner(View root) {
		this.root = root;
	}
}
